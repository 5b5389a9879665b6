/*
 * Maps the sixteen views of activity_my_class_student_record into its parent binding through a
 * static table of id-to-slot numbers. The public constructor has mapBindings gather the views of
 * the inflated tree into a 17-entry array. The private constructor casts each slot and passes it
 * in the parent's parameter order, then tags the root and marks the binding dirty. No variables
 * are bound, so a binding pass only clears the flag.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of activity_my_class_student_record to views and
 * clears the dirty flag on each pass.
 */
public class ActivityMyClassStudentRecordBindingImpl extends ActivityMyClassStudentRecordBinding  {

    /**
     * No included layouts, so no child bindings are created.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 16 are for ids; slot 0 is kept for the root LinearLayout.
        sViewsWithIds.put(R.id.my_class_student_record_back_im, 1);
        sViewsWithIds.put(R.id.my_class_student_record_top_tv1, 2);
        sViewsWithIds.put(R.id.my_class_student_record_top_tv2, 3);
        // my_class_student_task_top_tv3 sits between the top tv2 and tv4 ids at slot 4, yet it
        // fills the parent's last parameter.
        sViewsWithIds.put(R.id.my_class_student_task_top_tv3, 4);
        sViewsWithIds.put(R.id.my_class_student_record_top_tv4, 5);
        sViewsWithIds.put(R.id.my_class_student_record_top_lv_search_view, 6);
        sViewsWithIds.put(R.id.my_class_student_record_top_ed_text_search, 7);
        sViewsWithIds.put(R.id.my_class_student_record_top_iv_close_search, 8);
        sViewsWithIds.put(R.id.my_class_student_record_top_search, 9);
        sViewsWithIds.put(R.id.my_class_student_record_tv1, 10);
        sViewsWithIds.put(R.id.my_class_student_record_tv2, 11);
        sViewsWithIds.put(R.id.my_class_student_record_tv3, 12);
        sViewsWithIds.put(R.id.my_class_student_record_tv4, 13);
        sViewsWithIds.put(R.id.my_class_student_record_data_tv3, 14);
        sViewsWithIds.put(R.id.my_class_student_record_ry, 15);
        sViewsWithIds.put(R.id.my_class_student_record_lv_not_data, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyClassStudentRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is 16 id slots plus root slot 0; the array is indexed by those slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMyClassStudentRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are by slot, for example slot 16 (my_class_student_record_lv_not_data) to
        // LinearLayout and slot 15 to RecyclerView; a mismatch with the layout throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root view; clearing its tag and calling setRootTag leaves this binding
        // attached to the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requested last, once every view field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting flag with the single bit 0x1L.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables to set; any id is accepted and reported as set.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (0 in the constructor), so there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; only the flag is reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
