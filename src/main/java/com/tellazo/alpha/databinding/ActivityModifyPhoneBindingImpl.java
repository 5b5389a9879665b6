/*
 * Concrete binding for `activity_modify_phone`. A static table gives six view ids the slots 1 to
 * 6, and `mapBindings` walks the root view to fill an array by that table. The private constructor
 * then passes the array entries to the parent's fields, with the root FrameLayout in slot 0. There
 * are no variables or expressions, so the dirty flag only records whether `invalidateAll` has run
 * since the last `executeBindings`.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

public class ActivityModifyPhoneBindingImpl extends ActivityModifyPhoneBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the indices read in the private constructor; for example
        // `R.id.ed_code` maps to 2, and `bindings[2]` is passed as `edCode`.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ed_phone, 1);
        sViewsWithIds.put(R.id.ed_code, 2);
        sViewsWithIds.put(R.id.tv_send_code, 3);
        sViewsWithIds.put(R.id.tv_done, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.tv_back, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityModifyPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six ids; the size must exceed the highest slot number in the
        // table or mapping runs past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityModifyPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so `edCode`
        // (slot 2) is passed before `edPhone` (slot 1); each slot from 1 to 6 is read once.
        super(bindingComponent, root, 0
            , (com.tellazo.alpha.view.PasteCheckEditText) bindings[2]
            , (com.tellazo.alpha.view.PasteCheckEditText) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root so it can be found from that view; this is done before
        // `invalidateAll` schedules the first rebind.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is evaluated; clearing the flag is all a rebind does, so `hasPendingBindings` is
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
