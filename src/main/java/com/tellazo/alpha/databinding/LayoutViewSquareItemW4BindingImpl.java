/*
 * Builds the binding for layout_view_square_item_w4 in a fixed sequence. A static table gives each
 * id a slot, mapBindings walks the view tree once to fill an array by those slots, and the private
 * constructor passes the slots on in the base constructor's parameter order. With no variables,
 * the only state is a dirty flag: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reads it, and executeBindings clears it without touching any view. The constructor ends with
 * invalidateAll, so a new binding starts with one pass pending.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of layout_view_square_item_w4 to the fields of
 * LayoutViewSquareItemW4Binding.
 */
public class LayoutViewSquareItemW4BindingImpl extends LayoutViewSquareItemW4Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids start at 1. The fifteen entries plus the root give
        // the array size of 16 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_tian, 1);
        sViewsWithIds.put(R.id.im_error_bg, 2);
        sViewsWithIds.put(R.id.signature_view, 3);
        sViewsWithIds.put(R.id.rl_error_bg, 4);
        sViewsWithIds.put(R.id.iv_tian_error, 5);
        sViewsWithIds.put(R.id.error_show, 6);
        sViewsWithIds.put(R.id.rl_error_bg_bishun, 7);
        sViewsWithIds.put(R.id.lv_clear_item, 8);
        sViewsWithIds.put(R.id.iv_clear, 9);
        sViewsWithIds.put(R.id.iv_not_record, 10);
        sViewsWithIds.put(R.id.iv_teacher_record, 11);
        sViewsWithIds.put(R.id.tv_tag_des, 12);
        sViewsWithIds.put(R.id.tv_teacher_tag_des, 13);
        sViewsWithIds.put(R.id.pb_progress, 14);
        sViewsWithIds.put(R.id.im_error_close, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutViewSquareItemW4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is indexed by the slots above; for example, the iv_tian view lands in
        // bindings[1] and the error_show view in bindings[6].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutViewSquareItemW4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. Argument order follows the base constructor, not the
        // slots: the sixth argument is bindings[11], the iv_teacher_record view.
        super(bindingComponent, root, 0
            , (com.tellazo.alpha.paint.write.SignatureView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.tellazo.alpha.paint.write.SignatureView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is only needed while mapBindings locates views. setRootTag then stores
        // this binding on the root so a later bind call can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending pass. The lock keeps this write in step with
                // hasPendingBindings and executeBindings, which use the same field.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll; no view is updated because the layout has no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
