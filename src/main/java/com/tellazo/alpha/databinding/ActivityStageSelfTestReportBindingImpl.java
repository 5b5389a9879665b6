/*
 * Concrete binding for the self-test report layout. A static table maps each view id to a slot,
 * mapBindings walks the inflated tree into a ten-slot array, and the constructor casts those slots
 * into the parent's fields. The layout declares no variables or expressions, so the rebind cycle
 * only touches mDirtyFlags: invalidateAll sets it and schedules a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether that clearing has happened yet.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class ActivityStageSelfTestReportBindingImpl extends ActivityStageSelfTestReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root view, so these ids take slots 1 through 9 and mapBindings is asked
        // for 10 slots. Adding an id needs the next free slot and a larger count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(com.toycloud.write.R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.trend, 3);
        sViewsWithIds.put(R.id.pageView, 4);
        sViewsWithIds.put(com.toycloud.write.R.id.pageNumber, 5);
        sViewsWithIds.put(com.toycloud.write.R.id.gradeParentView, 6);
        sViewsWithIds.put(com.toycloud.write.R.id.gradeView, 7);
        sViewsWithIds.put(R.id.contentRv, 8);
        sViewsWithIds.put(com.toycloud.write.R.id.emptyView, 9);
    }

    public ActivityStageSelfTestReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityStageSelfTestReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.tellazo.alpha.stage.view.BaseEmptyView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root ConstraintLayout in slot 0 becomes allView. Its layout tag is cleared once
        // mapping is done, and setRootTag stores this binding on the root so a later bind call on
        // the same view finds it.
        this.allView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock covers mDirtyFlags because invalidateAll can be called from a thread other than
        // the one running executeBindings.
        synchronized(this) {
                // The field starts with every bit set; narrowing it to one bit still counts as
                // pending until executeBindings runs.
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
        // With no variables in this layout, every id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so no observable is watched and false means
        // no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
