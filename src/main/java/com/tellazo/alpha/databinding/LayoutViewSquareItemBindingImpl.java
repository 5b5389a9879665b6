/*
 * Binds the views of one inflated square-item layout to the fields declared by
 * LayoutViewSquareItemBinding, with no variables or expressions involved. The static id table
 * tells mapBindings which slot of a 14-entry array each found view lands in. The private
 * constructor then hands those slots to the superclass in its parameter order and claims the root.
 * A dirty flag, read and written under the instance lock, records whether a binding pass is
 * pending: invalidateAll sets it and executeBindings clears it.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

public class LayoutViewSquareItemBindingImpl extends LayoutViewSquareItemBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is kept for the root FrameLayout, so the ids take slots 1 to 13, and the
        // constructor depends on these numbers; for example R.id.error_show sits in slot 6, and
        // bindings[6] is the first view passed to the superclass, cast to SignatureView.
        sViewsWithIds.put(R.id.im_error_bg, 1);
        sViewsWithIds.put(R.id.iv_tian, 2);
        sViewsWithIds.put(R.id.signature_view, 3);
        sViewsWithIds.put(R.id.rl_error_bg, 4);
        sViewsWithIds.put(R.id.iv_tian_error, 5);
        sViewsWithIds.put(R.id.error_show, 6);
        sViewsWithIds.put(R.id.rl_error_bg_bishun, 7);
        sViewsWithIds.put(R.id.lv_clear_item, 8);
        sViewsWithIds.put(R.id.iv_not_record, 9);
        sViewsWithIds.put(R.id.tv_tag_des, 10);
        sViewsWithIds.put(R.id.pb_progress, 11);
        sViewsWithIds.put(R.id.iv_clear, 12);
        sViewsWithIds.put(R.id.im_error_close, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutViewSquareItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the root plus the 13 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutViewSquareItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tellazo.alpha.paint.write.SignatureView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.tellazo.alpha.paint.write.SignatureView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view, then invalidateAll marks it dirty and schedules
        // the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
                // No variable is held here, so nothing is stored and true comes back whatever the
                // id or value.
                boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only marks the binding clean, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
