/*
 * Concrete binding for activity_practice_record. mapBindings places the nine id-bearing views into
 * a 10-slot array, with the root FrameLayout in slot 0, and the private constructor casts the
 * slots into the parent's fields. One dirty bit is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings, and nothing observable is bound to the views.
 */
package com.tellazo.alpha.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

public class ActivityPracticeRecordBindingImpl extends ActivityPracticeRecordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 (lv_not_data) to 9 (lv_start_search_view); for example, rv_data is slot 3,
     * and slot 0 belongs to the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lv_not_data, 1);
        sViewsWithIds.put(R.id.iv_emp, 2);
        sViewsWithIds.put(R.id.rv_data, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.lv_search_view, 5);
        sViewsWithIds.put(R.id.iv_close_search, 6);
        sViewsWithIds.put(R.id.ed_font, 7);
        sViewsWithIds.put(R.id.tv_search, 8);
        sViewsWithIds.put(R.id.lv_start_search_view, 9);
    }

    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Starts with all bits set until the constructor narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityPracticeRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The size 10 is the nine mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityPracticeRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // edFont is bindings[7] because R.id.ed_font maps to 7. The casts follow the parent's
        // parameter order, not slot order.
        super(bindingComponent, root, 0,
                (android.widget.EditText) bindings[7],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[2],
                (android.widget.LinearLayout) bindings[1],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.LinearLayout) bindings[9],
                (androidx.recyclerview.widget.RecyclerView) bindings[3],
                (android.widget.TextView) bindings[8]);
        // The cast requires the layout's top-level view to stay a FrameLayout.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings stores 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view is written.
            mDirtyFlags = 0;
        }
    }
}
