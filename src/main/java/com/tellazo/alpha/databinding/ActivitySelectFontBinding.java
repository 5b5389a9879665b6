/*
 * Declares the typed view references for the font-selection layout, along with static entry points
 * that inflate that layout or bind a view already inflated from it. Each public final field is set
 * once by the protected constructor, which a concrete subclass calls with views it has located in
 * the tree. Callers then read these fields instead of calling findViewById. The inflate and bind
 * methods all pass this layout's resource id to the data binding runtime, supplying the default
 * binding component when the caller gives none. Each returns the created binding as this type.
 */
package com.tellazo.alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * 选字页面
 */
public abstract class ActivitySelectFontBinding extends ViewDataBinding {
    /**
     * Every field below is final and assigned once in the constructor; NonNull states that the
     * matching view is expected to exist in the layout.
     */
    @NonNull
    public final android.widget.LinearLayout bottomUpDownLl;
    /**
     * Unlike the other fields, clRootView is the layout's root view itself, taken from slot 0 of
     * the subclass's mapped array.
     */
    @NonNull
    public final android.widget.FrameLayout clRootView;
    /**
     * Typed as the app's own player view class, so callers reach its members without casting.
     */
    @NonNull
    public final com.tellazo.alpha.view.MyNormalGSYVideoPlayer detailPlayer;
    @NonNull
    public final com.tellazo.alpha.view.FocusFragLayout flContent;
    @NonNull
    public final android.widget.FrameLayout flView;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivBackground;
    @NonNull
    public final android.widget.ImageView ivBackground1;
    @NonNull
    public final android.widget.ImageView ivBackground2;
    @NonNull
    public final android.widget.ImageView ivEmp;
    /**
     * ivImageCenten, ivBackground, tvFont, tvPingyin and tvStart each come in three copies,
     * unsuffixed, 1 and 2, each matching an id with the same suffix, such as tv_font_1 for
     * tvFont1.
     */
    @NonNull
    public final android.widget.ImageView ivImageCenten;
    @NonNull
    public final android.widget.ImageView ivImageCenten1;
    @NonNull
    public final android.widget.ImageView ivImageCenten2;
    @NonNull
    public final android.widget.ImageView ivVideoPic;
    @NonNull
    public final android.widget.ImageView ivVideoState;
    @NonNull
    public final android.widget.LinearLayout lvContent;
    @NonNull
    public final android.widget.LinearLayout lvLeft;
    @NonNull
    public final android.widget.LinearLayout lvNotRecordView;
    @NonNull
    public final android.widget.LinearLayout lvNotVideoView;
    @NonNull
    public final android.widget.LinearLayout lvRightContent;
    @NonNull
    public final android.widget.LinearLayout rlRight;
    @NonNull
    public final android.widget.RelativeLayout rlViewLeft;
    @NonNull
    public final android.widget.RelativeLayout rlViewRight;
    /**
     * The only RecyclerView in this layout, looked up through the rv_record id.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecord;
    @NonNull
    public final com.tellazo.alpha.view.FontStyleTextView tvFont;
    @NonNull
    public final com.tellazo.alpha.view.FontStyleTextView tvFont1;
    @NonNull
    public final com.tellazo.alpha.view.FontStyleTextView tvFont2;
    @NonNull
    public final android.widget.TextView tvPingyin;
    @NonNull
    public final android.widget.TextView tvPingyin1;
    @NonNull
    public final android.widget.TextView tvPingyin2;
    @NonNull
    public final android.widget.TextView tvStart;
    @NonNull
    public final android.widget.TextView tvStart1;
    @NonNull
    public final android.widget.TextView tvStart2;
    @NonNull
    public final android.widget.TextView tvStore;
    @NonNull
    public final android.widget.TextView tvVideoText;

    /**
     * Parameters come in field-name order, and the subclass passes views from its mapped array in
     * exactly this order, so adding a parameter means changing both constructors together.
     */
    protected ActivitySelectFontBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bottomUpDownLl, android.widget.FrameLayout clRootView, com.tellazo.alpha.view.MyNormalGSYVideoPlayer detailPlayer, com.tellazo.alpha.view.FocusFragLayout flContent, android.widget.FrameLayout flView, android.widget.ImageView ivBack
        , android.widget.ImageView ivBackground, android.widget.ImageView ivBackground1, android.widget.ImageView ivBackground2, android.widget.ImageView ivEmp, android.widget.ImageView ivImageCenten, android.widget.ImageView ivImageCenten1, android.widget.ImageView ivImageCenten2
        , android.widget.ImageView ivVideoPic, android.widget.ImageView ivVideoState, android.widget.LinearLayout lvContent, android.widget.LinearLayout lvLeft, android.widget.LinearLayout lvNotRecordView, android.widget.LinearLayout lvNotVideoView, android.widget.LinearLayout lvRightContent
        , android.widget.LinearLayout rlRight, android.widget.RelativeLayout rlViewLeft, android.widget.RelativeLayout rlViewRight, androidx.recyclerview.widget.RecyclerView rvRecord, com.tellazo.alpha.view.FontStyleTextView tvFont, com.tellazo.alpha.view.FontStyleTextView tvFont1, com.tellazo.alpha.view.FontStyleTextView tvFont2
        , android.widget.TextView tvPingyin, android.widget.TextView tvPingyin1, android.widget.TextView tvPingyin2, android.widget.TextView tvStart, android.widget.TextView tvStart1, android.widget.TextView tvStart2, android.widget.TextView tvStore
        , android.widget.TextView tvVideoText) {
        // _localFieldCount tells the runtime how many observed fields to track; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomUpDownLl = bottomUpDownLl;
        this.clRootView = clRootView;
        this.detailPlayer = detailPlayer;
        this.flContent = flContent;
        this.flView = flView;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivBackground1 = ivBackground1;
        this.ivBackground2 = ivBackground2;
        this.ivEmp = ivEmp;
        this.ivImageCenten = ivImageCenten;
        this.ivImageCenten1 = ivImageCenten1;
        this.ivImageCenten2 = ivImageCenten2;
        this.ivVideoPic = ivVideoPic;
        this.ivVideoState = ivVideoState;
        this.lvContent = lvContent;
        this.lvLeft = lvLeft;
        this.lvNotRecordView = lvNotRecordView;
        this.lvNotVideoView = lvNotVideoView;
        this.lvRightContent = lvRightContent;
        this.rlRight = rlRight;
        this.rlViewLeft = rlViewLeft;
        this.rlViewRight = rlViewRight;
        this.rvRecord = rvRecord;
        this.tvFont = tvFont;
        this.tvFont1 = tvFont1;
        this.tvFont2 = tvFont2;
        this.tvPingyin = tvPingyin;
        this.tvPingyin1 = tvPingyin1;
        this.tvPingyin2 = tvPingyin2;
        this.tvStart = tvStart;
        this.tvStart1 = tvStart1;
        this.tvStart2 = tvStart2;
        this.tvStore = tvStore;
        this.tvVideoText = tvVideoText;
    }

    /**
     * Uses the default binding component, which DataBindingUtil returns when one has been set and
     * null otherwise.
     */
    @NonNull
    public static ActivitySelectFontBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ActivitySelectFontBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_select_font under root, attaching only if attachToRoot is true, and
        // returns the binding the runtime created for that tree.
        return androidx.databinding.ViewDataBinding.<ActivitySelectFontBinding>inflateInternal(inflater, com.tellazo.alpha.R.layout.activity_select_font, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySelectFontBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the overload that inflates without a parent, so no parent's layout params
        // are applied to the root.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ActivitySelectFontBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller places the returned root view itself, for
        // instance with setContentView(getRoot()).
        return androidx.databinding.ViewDataBinding.<ActivitySelectFontBinding>inflateInternal(inflater, com.tellazo.alpha.R.layout.activity_select_font, null, false, component);
    }
    @NonNull
    public static ActivitySelectFontBinding bind(@NonNull android.view.View view) {
        // Meant for a view already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link #bind(View)}
     */
    @Deprecated
    @NonNull
    public static ActivitySelectFontBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds because the runtime builds the binding class registered for the
        // activity_select_font layout id.
        return (ActivitySelectFontBinding)bind(component, view, com.tellazo.alpha.R.layout.activity_select_font);
    }
}
