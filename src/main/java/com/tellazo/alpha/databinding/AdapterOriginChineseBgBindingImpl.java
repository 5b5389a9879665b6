/*
 * Concrete binding for adapter_origin_chinese_bg that finds the root LinearLayout and the two
 * id-bearing views in one pass, hands them to the abstract parent, and keeps a one-bit dirty
 * state. invalidateAll sets the flag and asks for a rebind, hasPendingBindings reads it, and
 * executeBindings clears it without touching any view. All three take the object lock.
 */
package com.tellazo.alpha.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class AdapterOriginChineseBgBindingImpl extends AdapterOriginChineseBgBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. Index 0 is kept for the root, so
     * view_item lands at 1 and tv_pingyin at 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_item, 1);
        sViewsWithIds.put(R.id.tv_pingyin, 2);
    }
    private final LinearLayout mboundView0;

    public AdapterOriginChineseBgBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 3 sizes the array for the root plus the two indices in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdapterOriginChineseBgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (View) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so a later bind on the same view can return this
        // instance.
        setRootTag(root);
        // Field initialisers run after super returns, so the flag is all ones at this point;
        // invalidateAll narrows it to 1 and queues the first rebind.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and returns true for any id.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
