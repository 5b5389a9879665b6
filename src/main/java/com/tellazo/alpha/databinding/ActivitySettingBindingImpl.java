/*
 * Fills the fields of ActivitySettingBinding from an inflated activity_setting tree. The static
 * table gives each view id a slot from 1 to 21, mapBindings collects the views into a 22-slot
 * array with the root RelativeLayout at slot 0, and the private constructor casts the slots into
 * the parent's arguments. No variables or observed fields exist here, so the dirty flag is set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings, and the binding
 * never updates a view itself.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its own slot; the slots run from 1 to 21 with none repeated, leaving 0 for
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sl_account_safety, 1);
        sViewsWithIds.put(R.id.sl_network_check, 2);
        sViewsWithIds.put(R.id.iv_arrow9, 3);
        sViewsWithIds.put(R.id.android_text, 4);
        sViewsWithIds.put(R.id.sl_check_update, 5);
        sViewsWithIds.put(R.id.iv_arror1, 6);
        sViewsWithIds.put(R.id.view_update, 7);
        sViewsWithIds.put(R.id.tv_version, 8);
        sViewsWithIds.put(R.id.sl_notice, 9);
        sViewsWithIds.put(R.id.iv_switch, 10);
        sViewsWithIds.put(R.id.sl_clear_cache, 11);
        sViewsWithIds.put(R.id.iv_arrow3, 12);
        sViewsWithIds.put(R.id.tv_cache_size, 13);
        sViewsWithIds.put(R.id.sl_check_beian, 14);
        sViewsWithIds.put(R.id.iv_arrow5, 15);
        sViewsWithIds.put(R.id.tv_version_beian, 16);
        sViewsWithIds.put(R.id.view_update_new, 17);
        sViewsWithIds.put(R.id.sl_logout, 18);
        sViewsWithIds.put(R.id.sl_log_upload, 19);
        sViewsWithIds.put(R.id.iv_back, 20);
        sViewsWithIds.put(R.id.tv_title, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the 21 ids in the table plus slot 0 for the root. The lookup runs inside this(...)
        // because the superclass call must come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Pairing relies only on the slot numbers: the ids use underscores while the fields use
        // camel case. For example, androidText, the first parameter, reads slot 4 because
        // R.id.android_text was put at 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (com.lihang.ShadowLayout) bindings[1]
            , (com.lihang.ShadowLayout) bindings[14]
            , (com.lihang.ShadowLayout) bindings[5]
            , (com.lihang.ShadowLayout) bindings[11]
            , (com.lihang.ShadowLayout) bindings[19]
            , (com.lihang.ShadowLayout) bindings[18]
            , (com.lihang.ShadowLayout) bindings[2]
            , (com.lihang.ShadowLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[17]
            );
        // Kept privately as a RelativeLayout, because the parent has no field for the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root so it can
        // be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding marked pending, so a rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked on this binding so that a flag change from one thread is seen by a rebind on
        // another.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of calling it, so repeated invalidations before the
        // next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-bits-set start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout; every id is reported as set, and both arguments are
        // ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is all a pass does here. The flag goes from its start value to 0x1
            // after invalidateAll and to 0 after this pass, at which point hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
