/*
 * Maps the view ids of activity_video_help onto ActivityVideoHelpBinding. mapBindings fills a
 * 15-slot array from the root using the static table, and the private constructor casts each slot
 * into the parent constructor's parameters. The root is a RelativeLayout in slot 0. Nothing is
 * bound to data, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * mDirtyFlags under the binding's lock.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of activity_video_help to the fields of
 * ActivityVideoHelpBinding.
 */
public class ActivityVideoHelpBindingImpl extends ActivityVideoHelpBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The fourteen ids take slots 1 to 14, leaving 0 for the root.
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvPaintType, 3);
        sViewsWithIds.put(R.id.videoTipImage, 4);
        sViewsWithIds.put(R.id.videoTipName, 5);
        sViewsWithIds.put(R.id.videoPlay, 6);
        sViewsWithIds.put(R.id.videoList, 7);
        sViewsWithIds.put(R.id.lvSelectType, 8);
        sViewsWithIds.put(R.id.tvW10, 9);
        sViewsWithIds.put(R.id.tvW20, 10);
        sViewsWithIds.put(R.id.backView, 11);
        sViewsWithIds.put(R.id.tipView, 12);
        sViewsWithIds.put(R.id.tipTextView, 13);
        sViewsWithIds.put(R.id.tipLayoutView, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVideoHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the 14 table slots plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityVideoHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor, not the slots. Its first argument is slot 11,
        // from R.id.backView, and slot 4, from R.id.videoTipImage, is cast to RoundedImageView.
        // Slot 13, from R.id.tipTextView, is cast to RelativeLayout, so that id must sit on a
        // RelativeLayout or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root must be a RelativeLayout for this cast to succeed.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the single flag bit, and any nonzero value makes hasPendingBindings report
                // true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered 0 observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
