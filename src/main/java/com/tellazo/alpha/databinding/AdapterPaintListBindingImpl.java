/*
 * Concrete binding for adapter_paint_list. The static table gives the seven child ids slots 1 to
 * 7, mapBindings fills an eight-slot array from the inflated tree, and the private constructor
 * casts each slot into the parent's fields. The root FrameLayout in slot 0 becomes the public
 * flContent. The layout observes no fields, so the only state is a dirty flag, read and written
 * under the object's lock.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of adapter_paint_list to views and clears the dirty
 * flag on each pass.
 */
public class AdapterPaintListBindingImpl extends AdapterPaintListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_paint_image, 1);
        sViewsWithIds.put(R.id.tv_paint_name, 2);
        sViewsWithIds.put(R.id.tv_mac_address, 3);
        sViewsWithIds.put(R.id.tv_power_title, 4);
        sViewsWithIds.put(R.id.tv_power, 5);
        sViewsWithIds.put(R.id.tv_connect_state, 6);
        // Example: R.id.iv_remove gets slot 7, and bindings[7] becomes ivRemove, the third
        // constructor argument.
        sViewsWithIds.put(R.id.iv_remove, 7);
    }

    public AdapterPaintListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven child ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterPaintListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to FrameLayout, so the layout root must be of that type.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's plain tag through the public field, before setRootTag records this
        // binding on root.
        this.flContent.setTag(null);
        setRootTag(root);
        // Last step, so a rebind is only requested once all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used; any nonzero value counts as pending.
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
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound; the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
