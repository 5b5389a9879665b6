/*
 * Concrete binding for the student assignment layout. It finds the root and the nine views that
 * have ids in a single pass, then passes them to the abstract base in a fixed order. It keeps one
 * dirty-flag word that only records whether bindings are pending, because this class has no
 * variables and observes no fields.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class ActivityMyClassStudentAssignmentBindingImpl extends ActivityMyClassStudentAssignmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
        // the constructor casts to RelativeLayout and stores as myClassStudentAssignmentMainRl.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_class_student_assignment_back_im, 1);
        sViewsWithIds.put(R.id.my_class_student_assignment_top_tv1, 2);
        sViewsWithIds.put(R.id.my_class_student_assignment_top_tv2, 3);
        sViewsWithIds.put(R.id.my_class_student_assignment_top_ll, 4);
        sViewsWithIds.put(R.id.my_class_student_assignment_top_tv3, 5);
        sViewsWithIds.put(R.id.my_class_student_assignment_no_content_tv, 6);
        sViewsWithIds.put(R.id.my_class_student_assignment_ry, 7);
        sViewsWithIds.put(R.id.my_class_student_assignment_ry1, 8);
        sViewsWithIds.put(R.id.my_class_student_assignment_ry2, 9);
    }

    public ActivityMyClassStudentAssignmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 10: slot 0 for the root and slots 1 to 9 for the ids registered in the
        // static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMyClassStudentAssignmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root's tag before setRootTag stores this binding on the root view, so the
        // view can later be traced back to this binding.
        this.myClassStudentAssignmentMainRl.setTag(null);
        setRootTag(root);
        // Field initializers run before this part of the constructor, so the all-ones start value
        // of mDirtyFlags is replaced by 1 here. hasPendingBindings then returns true until
        // executeBindings sets the flag to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings as pending, and 1 is enough because there is
                // only one thing to bind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Every read and write of mDirtyFlags locks this instance, so these methods always see the
        // same flag value.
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
            // No variable fields exist, so nothing is stored and the result is true for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no observed field can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so executing bindings only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
