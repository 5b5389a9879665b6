/*
 * Fills in ActivityStageMainBinding by mapping three view ids to slots in an array that
 * mapBindings fills from the inflated tree, then casting those slots in the parent's field order.
 * A dirty-flag long, read and written under a lock, tracks a pending rebind: invalidateAll in the
 * constructor sets it, and executeBindings clears it. No variables or observable fields exist, so
 * those overrides do no other work.
 */
package com.tellazo.alpha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class ActivityStageMainBindingImpl extends ActivityStageMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The close icon goes to slot 1, the title to slot 2 and the list to slot 3. Slot 0 is
        // kept for the root.
        sViewsWithIds.put(R.id.ivClose, 1);
        // The title's id is read from a different R class than the other two. The view with that
        // id must exist in the tree for slot 2 to be filled.
        sViewsWithIds.put(com.toycloud.write.R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.contentRv, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityStageMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for four slots: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityStageMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: bindings[3] becomes contentRv, bindings[1] becomes ivClose, and bindings[2]
        // becomes tvTitle.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root must be a ConstraintLayout, or this cast throws. Its tag is cleared before
        // setRootTag links the root to this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass is scheduled here, and hasPendingBindings stays true until it runs.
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
        // Resets the flag only. No views are updated because no expressions reference them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
