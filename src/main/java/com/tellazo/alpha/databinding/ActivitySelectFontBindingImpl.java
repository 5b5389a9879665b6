/*
 * Concrete binding for the font-selection layout. It locates 34 id-bearing views plus the root in
 * one pass over the tree, then passes them, cast to their declared types, into the parent class's
 * fields. The root is itself a typed field here (clRootView), so no separate root reference is
 * kept. The dirty flag is set on construction and by invalidateAll, and cleared by
 * executeBindings, which has no expressions to apply.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * 选字页面
 */
public class ActivitySelectFontBindingImpl extends ActivitySelectFontBinding {

    /**
     * Null because the layout has no included layouts with their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Id-to-slot table read by mapBindings: slots 1 to 34 hold the views, and slot 0 holds the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.lv_content, 2);
        sViewsWithIds.put(R.id.lv_left, 3);
        sViewsWithIds.put(R.id.detail_player, 4);
        sViewsWithIds.put(R.id.iv_video_state, 5);
        sViewsWithIds.put(R.id.lv_not_video_view, 6);
        sViewsWithIds.put(R.id.iv_video_pic, 7);
        sViewsWithIds.put(R.id.tv_video_text, 8);
        sViewsWithIds.put(R.id.lv_not_record_view, 9);
        sViewsWithIds.put(R.id.iv_emp, 10);
        sViewsWithIds.put(R.id.rv_record, 11);
        sViewsWithIds.put(R.id.rl_right, 12);
        sViewsWithIds.put(R.id.lv_right_content, 13);
        sViewsWithIds.put(R.id.tv_pingyin, 14);
        sViewsWithIds.put(R.id.fl_view, 15);
        sViewsWithIds.put(R.id.iv_background, 16);
        sViewsWithIds.put(R.id.iv_image_centen, 17);
        sViewsWithIds.put(R.id.tv_font, 18);
        sViewsWithIds.put(R.id.tv_start, 19);
        sViewsWithIds.put(R.id.tv_store, 20);
        sViewsWithIds.put(R.id.bottom_up_down_ll, 21);
        sViewsWithIds.put(R.id.rl_view_left, 22);
        sViewsWithIds.put(R.id.tv_pingyin_1, 23);
        sViewsWithIds.put(R.id.iv_background1, 24);
        sViewsWithIds.put(R.id.iv_image_centen1, 25);
        sViewsWithIds.put(R.id.tv_font_1, 26);
        sViewsWithIds.put(R.id.tv_start_1, 27);
        sViewsWithIds.put(R.id.rl_view_right, 28);
        sViewsWithIds.put(R.id.tv_pingyin_2, 29);
        sViewsWithIds.put(R.id.iv_background2, 30);
        sViewsWithIds.put(R.id.iv_image_centen2, 31);
        sViewsWithIds.put(R.id.tv_font_2, 32);
        sViewsWithIds.put(R.id.tv_start_2, 33);
        sViewsWithIds.put(R.id.fl_content, 34);
    }

    public ActivitySelectFontBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 slots: the root in slot 0 plus 34 mapped ids, so a slot index of 35 or more would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivitySelectFontBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, not the slots: bottomUpDownLl comes first from
        // slot 21, then clRootView from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[0]
            , (com.tellazo.alpha.view.MyNormalGSYVideoPlayer) bindings[4]
            , (com.tellazo.alpha.view.FocusFragLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.tellazo.alpha.view.FontStyleTextView) bindings[18]
            , (com.tellazo.alpha.view.FontStyleTextView) bindings[26]
            , (com.tellazo.alpha.view.FontStyleTextView) bindings[32]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            );
        // clRootView is bindings[0], the root, so this clears the tag the inflated layout set on
        // it for mapping.
        this.clRootView.setTag(null);
        // Attaches this binding to the root so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first pass; the flags go from all ones, set by the field initializer, to
        // bit 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value counts as pending work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards the writes in invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is kept and true comes back for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to run, a pass just clears the flags, and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
