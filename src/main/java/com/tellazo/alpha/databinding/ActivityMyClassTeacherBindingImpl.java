/*
 * Builds the teacher class binding. The public constructor lets mapBindings fill 11 slots, and the
 * private one casts them into the superclass fields, including the root RelativeLayout from slot 0
 * as rootView. It then clears the root's tag through that field, stores itself on the root and
 * calls invalidateAll. From then on, the single dirty bit decides whether a pass is pending.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of activity_my_class_teacher to views and clears the
 * dirty flag on each pass.
 */
public class ActivityMyClassTeacherBindingImpl extends ActivityMyClassTeacherBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids map to slots 1 to 10; the root needs no entry because it takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_class_teacher_back_im, 1);
        sViewsWithIds.put(R.id.my_class_teacher_more_tv, 2);
        sViewsWithIds.put(R.id.my_class_teacher_in_bg_rl, 3);
        sViewsWithIds.put(R.id.my_class_teacher_tv1, 4);
        sViewsWithIds.put(R.id.my_class_teacher_tv2, 5);
        sViewsWithIds.put(R.id.my_class_teacher_ry, 6);
        sViewsWithIds.put(R.id.my_class_teacher_not_in_bg_rl, 7);
        sViewsWithIds.put(R.id.my_class_teacher_not_in_tv, 8);
        sViewsWithIds.put(R.id.my_class_teacher_more_rl, 9);
        sViewsWithIds.put(R.id.my_class_teacher_more_tv1, 10);
    }

    public ActivityMyClassTeacherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMyClassTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order, not slot order: slot 1 (the back image) comes first, slot 3 second,
        // and slot 0, the root, last for rootView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // rootView was already set by the super call, so the root's tag is cleared through it.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0 is the only flag; the initial all-ones value already counts as pending.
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
     * Any id is accepted and ignored, and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A pass only resets the flags: for example, 0x1 becomes 0, so hasPendingBindings turns false.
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
