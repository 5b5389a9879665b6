/*
 * Supplies the concrete binding for the layout_view_square_item_stre_w2 layout by filling the
 * seventeen view fields of LayoutViewSquareItemStreW2Binding. mapBindings collects each view whose
 * id appears in the static table into an 18-entry array, with slot 0 kept for the root
 * FrameLayout. The private constructor casts each slot to the type the superclass expects and
 * passes them in its parameter order. No variables or observable fields exist, so a dirty flag
 * under the instance lock is the only mutable state.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

public class LayoutViewSquareItemStreW2BindingImpl extends LayoutViewSquareItemStreW2Binding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot order here differs from the constructor's argument order; for example R.id.view_h
        // takes slot 1, and bindings[1] is the last argument, cast to View, becoming viewH.
        sViewsWithIds.put(R.id.view_h, 1);
        sViewsWithIds.put(R.id.im_error_bg, 2);
        sViewsWithIds.put(R.id.signature_view, 3);
        sViewsWithIds.put(R.id.im_error_warning, 4);
        sViewsWithIds.put(R.id.rl_error_bg, 5);
        sViewsWithIds.put(R.id.rl_error_bg_bishun, 6);
        sViewsWithIds.put(R.id.iv_tian_error, 7);
        // Both this slot and slot 3 (signature_view) are cast to SignatureForIntroduction, so the
        // layout must use that view type at both ids.
        sViewsWithIds.put(R.id.error_show, 8);
        sViewsWithIds.put(R.id.iv_not_record, 9);
        sViewsWithIds.put(R.id.iv_teacher_record, 10);
        sViewsWithIds.put(R.id.tv_tag_des, 11);
        sViewsWithIds.put(R.id.tv_teacher_tag_des, 12);
        sViewsWithIds.put(R.id.pb_progress, 13);
        sViewsWithIds.put(R.id.lv_clear_item, 14);
        sViewsWithIds.put(R.id.iv_clear, 15);
        sViewsWithIds.put(R.id.im_error_close, 16);
        sViewsWithIds.put(R.id.im_error_close_play, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutViewSquareItemStreW2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus the 17 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutViewSquareItemStreW2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tellazo.alpha.paint.write.old.SignatureForIntroduction) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.tellazo.alpha.paint.write.old.SignatureForIntroduction) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; the flag drops from all bits to 1 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value counts as pending.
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
                // No variable is kept, and every id and value yields true.
                boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked, so changes never request a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no expressions, so it only resets the dirty flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
