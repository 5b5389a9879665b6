/*
 * Concrete binding for adapter_offline_practice. The static id table gives each of the twelve
 * child ids a slot from 1 to 12, mapBindings fills a thirteen-slot array from the inflated tree,
 * and the private constructor casts each slot into the parent's fields. The root view in slot 0
 * becomes the public mShadowLayout, so no separate root field is kept. The layout observes no
 * fields, so a binding pass only clears the dirty flag, which is guarded by the object's lock.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of adapter_offline_practice to views and clears the
 * dirty flag on each pass.
 */
public class AdapterOfflinePracticeBindingImpl extends AdapterOfflinePracticeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.time, 1);
        // Example: R.id.tv_time gets slot 2, and bindings[2] is cast to the CheckBox stored as
        // tvTime.
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.iv_bg2, 4);
        sViewsWithIds.put(R.id.iv_zi, 5);
        sViewsWithIds.put(R.id.offline_bg_rl, 6);
        sViewsWithIds.put(R.id.pb_offline, 7);
        sViewsWithIds.put(R.id.pb_offline_count, 8);
        sViewsWithIds.put(R.id.tv_zi, 9);
        sViewsWithIds.put(R.id.tv_py, 10);
        sViewsWithIds.put(R.id.tv_offline_state, 11);
        sViewsWithIds.put(R.id.tv_des, 12);
    }

    public AdapterOfflinePracticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root in slot 0 plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AdapterOfflinePracticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the layout root and is cast to ShadowLayout, so the layout's outermost element
        // must be that type or the cast throws.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.lihang.ShadowLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // The root is reached through the public field here. Its plain tag is cleared before
        // setRootTag records this binding on root.
        this.mShadowLayout.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the rebind it requests sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag in use; hasPendingBindings treats any nonzero value as
                // pending.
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
        // No local fields are observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has nothing to write, so it only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
