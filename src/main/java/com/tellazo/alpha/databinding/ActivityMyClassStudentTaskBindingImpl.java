/*
 * Creates the student task binding from an inflated tree. The public constructor has mapBindings
 * fill an 11-slot array using the id table. The private constructor casts the slots into the
 * superclass fields, clears the root's tag, stores itself on the root and requests a first pass.
 * Afterwards the dirty flag alone tracks whether a pass is due, and a pass just clears it.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of activity_my_class_student_task to views and clears
 * the dirty flag on each pass.
 */
public class ActivityMyClassStudentTaskBindingImpl extends ActivityMyClassStudentTaskBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids map to slots 1 to 10, making 11 slots in all with the root at slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_class_student_task_back_im, 1);
        sViewsWithIds.put(R.id.my_class_student_task_top_tv1, 2);
        sViewsWithIds.put(R.id.my_class_student_task_top_tv2, 3);
        sViewsWithIds.put(R.id.my_class_student_task_top_tv3, 4);
        sViewsWithIds.put(R.id.my_class_student_task_rl, 5);
        sViewsWithIds.put(R.id.my_class_student_task_ry, 6);
        sViewsWithIds.put(R.id.my_class_student_assignment_no_content_tv, 7);
        sViewsWithIds.put(R.id.my_class_student_task_rl1, 8);
        sViewsWithIds.put(R.id.my_class_student_task_tv, 9);
        sViewsWithIds.put(R.id.my_class_student_task_tv1, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyClassStudentTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMyClassStudentTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: first comes slot 7 (the no-content
        // TextView), then slot 1 (the back ImageView). The 0 says no fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only bit 0 is used. Setting it and calling requestRebind makes hasPendingBindings true until
     * the scheduled pass runs.
     */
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

    /**
     * Accepts any id and stores nothing; true is returned regardless.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags under the lock is the whole pass; no view is updated.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
