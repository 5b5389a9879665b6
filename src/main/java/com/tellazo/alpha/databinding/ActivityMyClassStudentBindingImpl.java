/*
 * Links the activity_my_class_student layout to its binding object. A static table gives each view
 * id a slot number. The public constructor has ViewDataBinding.mapBindings collect the views of
 * the inflated tree into an array by slot, and the private constructor casts each slot and passes
 * the views to the parent. No variables or observable fields are bound, so a binding pass only
 * clears the dirty flag that invalidateAll sets and hasPendingBindings reads.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of activity_my_class_student to views and clears the
 * dirty flag on each pass.
 */
public class ActivityMyClassStudentBindingImpl extends ActivityMyClassStudentBinding  {

    /**
     * No included layouts are declared, so mapBindings creates no child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 15 and slot 0 is kept for the root view, so the array must hold 16
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_class_back_im, 1);
        sViewsWithIds.put(R.id.my_class_more_tv, 2);
        sViewsWithIds.put(R.id.my_class_main_rl, 3);
        sViewsWithIds.put(R.id.my_class_in_tv1, 4);
        sViewsWithIds.put(R.id.my_class_in_tv2, 5);
        sViewsWithIds.put(R.id.my_class_in_tv3, 6);
        sViewsWithIds.put(R.id.my_class_in_tv4, 7);
        sViewsWithIds.put(R.id.my_class_in_bg_rl, 8);
        sViewsWithIds.put(R.id.my_class_in_ry, 9);
        sViewsWithIds.put(R.id.my_class_not_in_bg_rl, 10);
        sViewsWithIds.put(R.id.my_class_not_in_tv, 11);
        sViewsWithIds.put(R.id.my_class_more_rl, 12);
        sViewsWithIds.put(R.id.my_class_more_tv1, 13);
        sViewsWithIds.put(R.id.my_class_more_tv2, 14);
        sViewsWithIds.put(R.id.my_class_more_tv3, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMyClassStudentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the 15 id slots plus root slot 0; a new table entry with slot 16 would need this
        // raised to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMyClassStudentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are watched. Each cast must match the view type the
        // layout gives that id, for example slot 9 (my_class_in_ry) to RecyclerView, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 is the root; after its tag is cleared, setRootTag stores this binding on the root
        // so it can be looked up from the view later.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind request comes after every view field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as hasPendingBindings and executeBindings, so reads and writes of the flag
        // from different threads do not interleave.
        synchronized(this) {
                // Only bit 0 exists, as there are no variables; any nonzero value means a pass is
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it here.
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
        // Stores nothing and returns true for any id, since no variable fields exist.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; hasPendingBindings then returns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
