/*
 * Turns an inflated activity_class_ranking tree into a binding. mapBindings fills a 21-slot array
 * from the id table. The private constructor casts slots 1 to 20 to the parent's view types, in
 * the parent's parameter order, and keeps slot 0 as the root LinearLayout. A single dirty bit
 * records whether a pass is owed: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings zeroes it, each under the object's lock. No variables or observed fields exist,
 * so a pass changes no view.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of activity_class_ranking to views and clears the
 * dirty flag on each pass.
 */
public class ActivityClassRankingBindingImpl extends ActivityClassRankingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this put order, so the Top2 group (slots 8 to 11) comes before Top1 (12 to
        // 14) and Top3 (15 to 18).
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_class_name, 2);
        sViewsWithIds.put(R.id.tv_class_personnel_number, 3);
        sViewsWithIds.put(R.id.tv_task_number, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.lv_content, 7);
        sViewsWithIds.put(R.id.slout_top2, 8);
        sViewsWithIds.put(R.id.iv_user_icon_top2, 9);
        sViewsWithIds.put(R.id.tv_user_name_top2, 10);
        sViewsWithIds.put(R.id.tv_user_number_top2, 11);
        sViewsWithIds.put(R.id.iv_user_icon_top1, 12);
        sViewsWithIds.put(R.id.tv_user_name_top1, 13);
        sViewsWithIds.put(R.id.tv_user_number_top1, 14);
        sViewsWithIds.put(R.id.slout_top3, 15);
        sViewsWithIds.put(R.id.iv_user_icon_top3, 16);
        sViewsWithIds.put(R.id.tv_user_name_top3, 17);
        sViewsWithIds.put(R.id.tv_user_number_top3, 18);
        sViewsWithIds.put(R.id.rv_personnel, 19);
        sViewsWithIds.put(R.id.lv_not_record_view, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityClassRankingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 21 is the root slot plus the twenty ids above, and the array is indexed by
        // those slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityClassRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument lines up with a parent parameter, not a slot; for example, tvUserNameTop1
        // is slot 13 and tvUserNumberTop1 is slot 14. Swapping two TextView slots would not fail
        // at runtime, while a slot of another type would throw ClassCastException on its cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.lihang.ShadowLayout) bindings[8]
            , (com.lihang.ShadowLayout) bindings[15]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set all 64 bits, and leaves only bit 0 set before
        // the first pass is requested.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and nothing is stored, because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever marks a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
