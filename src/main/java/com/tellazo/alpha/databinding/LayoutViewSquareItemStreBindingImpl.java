/*
 * Supplies the concrete binding for the layout_view_square_item_stre layout by filling the fifteen
 * view fields of LayoutViewSquareItemStreBinding. mapBindings walks the root and puts each view
 * whose id is in the static table into the matching slot of a 16-entry array. The private
 * constructor casts those slots in the superclass's parameter order. No variables or observable
 * fields are held, so the only state is a dirty flag guarded by the instance lock.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

public class LayoutViewSquareItemStreBindingImpl extends LayoutViewSquareItemStreBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers follow this table, not the field order, and slot 0 is the root; for example
        // R.id.im_error_close_play maps to 15, and bindings[15] is the third view argument, so it
        // becomes imErrorClosePlay.
        sViewsWithIds.put(R.id.iv_tian, 1);
        sViewsWithIds.put(R.id.im_error_bg, 2);
        sViewsWithIds.put(R.id.signature_view, 3);
        sViewsWithIds.put(R.id.rl_error_bg, 4);
        sViewsWithIds.put(R.id.teacher_error_im, 5);
        sViewsWithIds.put(R.id.teacher_enter_im, 6);
        sViewsWithIds.put(R.id.lv_clear_item, 7);
        sViewsWithIds.put(R.id.iv_not_record, 8);
        sViewsWithIds.put(R.id.iv_teacher_record, 9);
        sViewsWithIds.put(R.id.tv_tag_des, 10);
        sViewsWithIds.put(R.id.tv_teacher_tag_des, 11);
        sViewsWithIds.put(R.id.pb_progress, 12);
        sViewsWithIds.put(R.id.iv_clear, 13);
        sViewsWithIds.put(R.id.im_error_close, 14);
        sViewsWithIds.put(R.id.im_error_close_play, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutViewSquareItemStreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root FrameLayout plus the 15 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutViewSquareItemStreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.tellazo.alpha.paint.write.SignatureView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules its first pass once the root is tagged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending; only bit 0 is ever set here.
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
                // Nothing is stored, and true is returned for every id.
                boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the superclass gets a count of 0), so no change
        // notification ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
