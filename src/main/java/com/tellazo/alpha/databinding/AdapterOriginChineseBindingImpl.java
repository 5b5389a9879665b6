/*
 * Concrete binding for adapter_origin_chinese that finds the root LinearLayout and rv_item in one
 * pass over the hierarchy and keeps a single dirty flag. invalidateAll sets the flag and requests
 * a rebind, hasPendingBindings reads it under the object lock, and executeBindings resets it to
 * zero without writing to any view.
 */
package com.tellazo.alpha.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;

public class AdapterOriginChineseBindingImpl extends AdapterOriginChineseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // rv_item takes index 1; index 0 is the root.
        sViewsWithIds.put(R.id.rv_item, 1);
    }
    private final LinearLayout mboundView0;

    public AdapterOriginChineseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2: one slot for the root and one for rv_item.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AdapterOriginChineseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Resets the root's tag to null once the views have been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the same lock that hasPendingBindings and executeBindings use, so a rebind
        // on another thread sees a consistent flag.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
