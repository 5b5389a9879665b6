/*
 * Concrete binding for activity_report_share. A static table gives each of the 37 view ids a slot
 * from 1 to 37. mapBindings walks the inflated tree into a 38-element array, with slot 0 holding
 * the root FrameLayout. The private constructor casts the slots into the parent's fields, keeps
 * the root locally, tags it and marks the binding dirty. No variables or observed fields are
 * handled, so executeBindings only clears the dirty flag that invalidateAll set.
 */
package com.tellazo.alpha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class ActivityReportShareBindingImpl extends ActivityReportShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are numbered in the order of these puts, not in field order. A new id needs the
        // next free slot, a matching cast in the constructor, and a larger array size passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.rv_top_content, 3);
        sViewsWithIds.put(R.id.lv_top_center_view, 4);
        sViewsWithIds.put(R.id.lv_v2, 5);
        sViewsWithIds.put(R.id.writeCount, 6);
        sViewsWithIds.put(R.id.score, 7);
        sViewsWithIds.put(R.id.lv_star_Count, 8);
        sViewsWithIds.put(R.id.starsCount, 9);
        sViewsWithIds.put(R.id.lv_cupCount, 10);
        sViewsWithIds.put(R.id.cupCount, 11);
        sViewsWithIds.put(R.id.tip, 12);
        sViewsWithIds.put(R.id.userName, 13);
        sViewsWithIds.put(R.id.iv_user, 14);
        sViewsWithIds.put(R.id.rv_good_work, 15);
        sViewsWithIds.put(R.id.frame1, 16);
        sViewsWithIds.put(R.id.rvView, 17);
        sViewsWithIds.put(R.id.iv1, 18);
        sViewsWithIds.put(R.id.frame2, 19);
        sViewsWithIds.put(R.id.study_SpreadView, 20);
        sViewsWithIds.put(R.id.tv_good_title, 21);
        sViewsWithIds.put(R.id.tv_good, 22);
        sViewsWithIds.put(R.id.tv_bad_title, 23);
        sViewsWithIds.put(R.id.tv_poor, 24);
        sViewsWithIds.put(R.id.iv2, 25);
        sViewsWithIds.put(R.id.rv_cz_view, 26);
        sViewsWithIds.put(R.id.frame3, 27);
        sViewsWithIds.put(R.id.tableTitle, 28);
        sViewsWithIds.put(R.id.lineView, 29);
        sViewsWithIds.put(R.id.ll_empty_table, 30);
        sViewsWithIds.put(R.id.iv3, 31);
        sViewsWithIds.put(R.id.iv_code, 32);
        sViewsWithIds.put(R.id.h_view, 33);
        sViewsWithIds.put(R.id.lv_buttom, 34);
        sViewsWithIds.put(R.id.ll_save, 35);
        sViewsWithIds.put(R.id.ll_wechat, 36);
        sViewsWithIds.put(R.id.ll_friend, 37);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityReportShareBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is slot 0 for the root plus the 37 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityReportShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot of its id. For example, cupCount is first in the parameter
        // list but sits in slot 11, and ivBack is in slot 1. A mismatched index or type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.view.View) bindings[33]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[32]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[14]
            , (com.tellazo.alpha.stage.view.BrokenLineView) bindings[29]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.tellazo.alpha.view.StudySpreadViewSmall4StudyReport) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            );
        // The root is slot 0. Its tag is cleared, and setRootTag then stores this binding on the
        // root so a later bind can find it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings even if nothing else changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set, but any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, when every bit is set, until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is recognised. The method stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so no change notification can be consumed here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate. Clearing the flags under the same lock used by
            // invalidateAll and hasPendingBindings is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
