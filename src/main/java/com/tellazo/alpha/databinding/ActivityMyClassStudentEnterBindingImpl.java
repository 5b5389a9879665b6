/*
 * Maps the views of activity_my_class_student_enter to the eleven fields of its parent binding.
 * The static id table fixes each view's slot, and mapBindings fills an array of that size from the
 * inflated tree. The private constructor then hands the slots to the parent in its parameter
 * order. With no variables, invalidateAll, hasPendingBindings and executeBindings only set, read
 * and clear one dirty flag, each under the lock on this.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of activity_my_class_student_enter to views and
 * clears the dirty flag on each pass.
 */
public class ActivityMyClassStudentEnterBindingImpl extends ActivityMyClassStudentEnterBinding  {

    /**
     * Null because no included layouts need child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 11 are for ids and slot 0 is the root, so mapBindings below is sized 12.
        sViewsWithIds.put(R.id.my_class_enter_back_im, 1);
        sViewsWithIds.put(R.id.my_class_enter_et, 2);
        sViewsWithIds.put(R.id.my_class_enter_enter_im, 3);
        sViewsWithIds.put(R.id.my_class_enter_dialog_rl, 4);
        sViewsWithIds.put(R.id.my_class_enter_dialog_close_im, 5);
        sViewsWithIds.put(R.id.my_class_enter_dialog_teacher_tv, 6);
        sViewsWithIds.put(R.id.my_class_enter_dialog_school_tv, 7);
        sViewsWithIds.put(R.id.my_class_enter_dialog_class_tv, 8);
        sViewsWithIds.put(R.id.my_class_enter_dialog_date_tv, 9);
        sViewsWithIds.put(R.id.my_class_enter_dialog_cancel_tv, 10);
        sViewsWithIds.put(R.id.my_class_enter_dialog_enter_tv, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMyClassStudentEnterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMyClassStudentEnterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order: the second,
        // myClassEnterDialogCancelTv, takes slot 10, which the table gave
        // my_class_enter_dialog_cancel_tv.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        // The root is a RelativeLayout in slot 0; setRootTag below attaches this binding to it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the first pass sees all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single dirty bit; during construction it replaces the field's
                // all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and reports it as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no change can request a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has nothing to write to the views and only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
