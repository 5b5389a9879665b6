/*
 * Concrete binding for the assignment layout. The constructor has the library walk the inflated
 * tree once, collect the views that have ids into a 29-slot array, and pass them to the base
 * constructor in its parameter order. No variables or expressions are handled here, so the rebind
 * cycle does no view work. invalidateAll marks the binding dirty and requests a rebind,
 * executeBindings only clears that mark, and hasPendingBindings reports whether it is still set.
 * Every read and write of the dirty flags happens inside a block synchronized on the binding
 * itself.
 */
package com.tellazo.alpha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class ActivityMyClassTeacherAssignmentBindingImpl extends ActivityMyClassTeacherAssignmentBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings has no include entries to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not in this map; it is
        // filled with the root. That is why the 28 ids take slots 1 to 28 and the array size
        // passed to mapBindings is 29.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_class_teacher_assignment_top_rl, 1);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_back_im, 2);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_top_tv1, 3);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_top_tv2, 4);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_top_tv3, 5);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_top_tv4, 6);
        sViewsWithIds.put(R.id.view_w, 7);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_enter_rl, 8);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_enter_ry, 9);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_enter_ed, 10);
        sViewsWithIds.put(R.id.lv_my_class_teacher_assignment_choose_tv1, 11);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_choose_tv1, 12);
        sViewsWithIds.put(R.id.sl_ry1, 13);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_choose_ry1, 14);
        sViewsWithIds.put(R.id.lv_my_class_teacher_assignment_choose_tv2, 15);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_choose_tv2, 16);
        sViewsWithIds.put(R.id.sl_ry2, 17);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_choose_ry2, 18);
        sViewsWithIds.put(R.id.lv_my_class_teacher_assignment_choose_tv3, 19);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_choose_tv3, 20);
        sViewsWithIds.put(R.id.sl_ry3, 21);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_choose_ry3, 22);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_enter_tv, 23);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_again_rl, 24);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_again_tv, 25);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_again_tv1, 26);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_again_tv2, 27);
        sViewsWithIds.put(R.id.my_class_teacher_assignment_again_im, 28);
    }

    public ActivityMyClassTeacherAssignmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id my_class_teacher_assignment_back_im is stored in
        // bindings[2] and becomes the field myClassTeacherAssignmentBackIm.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityMyClassTeacherAssignmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction fails with a
        // ClassCastException. The arguments follow the base constructor's parameter order, not
        // slot order: bindings[11] comes first because its field name sorts first.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.lihang.ShadowLayout) bindings[13]
            , (com.lihang.ShadowLayout) bindings[17]
            , (com.lihang.ShadowLayout) bindings[21]
            , (android.view.View) bindings[7]
            );
        // The root's tag was needed only while mapping, so it is cleared.
        this.myClassTeacherMainRl.setTag(null);
        // Stores this binding on the root view, so later lookups from that view, such as
        // DataBindingUtil.getBinding, return this same object.
        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0 is the only flag this class ever sets.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The variable id is ignored and nothing is stored; every call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given 0 local fields, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; there are no expressions to evaluate or views to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
