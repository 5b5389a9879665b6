/*
 * Concrete binding for activity_my_class_teacher_create. mapBindings fills a 17-slot array from 16
 * id-to-slot entries plus the root. The private constructor then casts the slots into the parent's
 * final fields and keeps the root in a private field. After construction, only a dirty-flag word
 * changes: invalidateAll sets it to 1, and executeBindings clears it without touching any view.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class ActivityMyClassTeacherCreateBindingImpl extends ActivityMyClassTeacherCreateBinding {

    /**
     * Null means no slot holds a nested include binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 1 because mapBindings puts the root in slot 0, and that slot becomes
        // mboundView0.
        sViewsWithIds.put(R.id.my_class_teacher_create_top_rl, 1);
        sViewsWithIds.put(R.id.my_class_teacher_create_back_im, 2);
        sViewsWithIds.put(R.id.my_class_teacher_create_content_rl1, 3);
        sViewsWithIds.put(R.id.my_class_teacher_create_tv1, 4);
        sViewsWithIds.put(R.id.my_class_teacher_create_copy_im, 5);
        sViewsWithIds.put(R.id.my_class_teacher_create_tv4, 6);
        sViewsWithIds.put(R.id.my_class_teacher_create_tv2, 7);
        sViewsWithIds.put(R.id.my_class_teacher_create_more_im, 8);
        sViewsWithIds.put(R.id.my_class_teacher_create_tv3, 9);
        sViewsWithIds.put(R.id.my_class_teacher_create_enter_tv, 10);
        sViewsWithIds.put(R.id.my_class_teacher_create_content_rl2, 11);
        sViewsWithIds.put(R.id.my_class_teacher_create_enter_ed, 12);
        sViewsWithIds.put(R.id.my_class_teacher_create_enter_tv3, 13);
        sViewsWithIds.put(R.id.my_class_teacher_create_enter_tv2, 14);
        sViewsWithIds.put(R.id.sl_ry1, 15);
        // Slot 16 is the highest, hence the 17 passed to mapBindings below.
        sViewsWithIds.put(R.id.my_class_teacher_create_ry, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMyClassTeacherCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once; a slot whose id is not found stays null, and the
        // NonNull fields would then hold null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMyClassTeacherCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not the slot numbers; the 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (com.tellazo.alpha.view.MaxHeightRecycle) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (com.lihang.ShadowLayout) bindings[15]
            );
        // The root has no entry in the id table, so it is read from slot 0 and kept here instead
        // of being passed to the parent; its tag is cleared because mapBindings has already used
        // it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil lookups on that view return this
        // instance.
        setRootTag(root);
        // Sets the flag and schedules the first rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Held under the same lock that hasPendingBindings and executeBindings use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero, including the initial all-ones value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Always reports success without storing the variable, since executeBindings reads
            // none.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here, which makes hasPendingBindings false
            // until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
