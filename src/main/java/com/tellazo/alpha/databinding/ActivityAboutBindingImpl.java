/*
 * The concrete binding for activity_about. A static table gives each view id a slot number,
 * mapBindings walks the inflated tree and fills an array with those views, and the private
 * constructor casts each slot to the matching field of ActivityAboutBinding. Slot 0 holds the root
 * RelativeLayout. The class holds no variables or observed fields, so the dirty-flag methods only
 * track whether the one initial bind has run.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each view id maps to a slot from 1 to 29, and slot 0 is kept for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Example: R.id.sl_account_safety maps to slot 1, so bindings[1] becomes slAccountSafety
        // in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sl_account_safety, 1);
        sViewsWithIds.put(R.id.tv_banben, 2);
        sViewsWithIds.put(R.id.iv_arrow10, 3);
        sViewsWithIds.put(R.id.view_update_new, 4);
        sViewsWithIds.put(R.id.sl_network_check, 5);
        sViewsWithIds.put(R.id.tv_number, 6);
        sViewsWithIds.put(R.id.iv_arrow9, 7);
        sViewsWithIds.put(R.id.sl_check_update, 8);
        sViewsWithIds.put(R.id.iv_arror1, 9);
        sViewsWithIds.put(R.id.view_update, 10);
        sViewsWithIds.put(R.id.tv_version, 11);
        sViewsWithIds.put(R.id.sl_notice, 12);
        sViewsWithIds.put(R.id.iv_switch, 13);
        sViewsWithIds.put(R.id.sl_clear_cache, 14);
        sViewsWithIds.put(R.id.iv_arrow3, 15);
        sViewsWithIds.put(R.id.tv_cache_size, 16);
        sViewsWithIds.put(R.id.sl_yinsi, 17);
        sViewsWithIds.put(R.id.iv_arrow8, 18);
        sViewsWithIds.put(R.id.tv_yinsi, 19);
        sViewsWithIds.put(R.id.sl_grqd, 20);
        sViewsWithIds.put(R.id.iv_arrow11, 21);
        sViewsWithIds.put(R.id.sl_sdk, 22);
        sViewsWithIds.put(R.id.iv_arrow12, 23);
        sViewsWithIds.put(R.id.sl_check_beian, 24);
        sViewsWithIds.put(R.id.iv_arrow5, 25);
        sViewsWithIds.put(R.id.tv_version_beian, 26);
        sViewsWithIds.put(R.id.title_ll, 27);
        sViewsWithIds.put(R.id.iv_back, 28);
        sViewsWithIds.put(R.id.tv_title, 29);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array size: the root in slot 0 plus the 29 id slots put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parameter order of ActivityAboutBinding's constructor. The
        // first view, bindings[9], is iv_arror1 by the static map, and bindings[3] is iv_arrow10.
        // The 0 means no observable local fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[13]
            , (com.lihang.ShadowLayout) bindings[1]
            , (com.lihang.ShadowLayout) bindings[24]
            , (com.lihang.ShadowLayout) bindings[8]
            , (com.lihang.ShadowLayout) bindings[14]
            , (com.lihang.ShadowLayout) bindings[20]
            , (com.lihang.ShadowLayout) bindings[5]
            , (com.lihang.ShadowLayout) bindings[12]
            , (com.lihang.ShadowLayout) bindings[22]
            , (com.lihang.ShadowLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag, the tag the layout file set on it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there are no variables to track separately.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set but stores nothing, since this class has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, since no observable fields are registered.
        return false;
    }
    @Override
    protected void executeBindings() {
        // Clearing the flags is all a bind does here. After this, hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true from construction until the first
     * executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
