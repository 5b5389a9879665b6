/*
 * Connects the activity_study_report layout to ActivityStudyReportBinding by finding each view
 * with an id once and handing it to the parent constructor. The static table gives each of those
 * ids a slot in the array that mapBindings fills, with slot 0 holding the root LinearLayout. The
 * private constructor then casts each slot to its view type. No variables or observables are
 * bound, so the rebind cycle only raises and clears mDirtyFlags: invalidateAll sets it and
 * schedules a pass, executeBindings clears it, and hasPendingBindings reports whether it is still
 * set.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of activity_study_report to the fields of
 * ActivityStudyReportBinding.
 */
public class ActivityStudyReportBindingImpl extends ActivityStudyReportBinding  {

    /**
     * Null, so mapBindings is given no included-layout descriptions for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 52 here because
        // 0 is kept for the root, and the private constructor below reads each number back.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_yw, 3);
        sViewsWithIds.put(R.id.tv_share, 4);
        sViewsWithIds.put(R.id.iv_user, 5);
        sViewsWithIds.put(R.id.userName, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
        sViewsWithIds.put(R.id.tip, 8);
        sViewsWithIds.put(R.id.tv_tip, 9);
        sViewsWithIds.put(R.id.lv_not_data, 10);
        sViewsWithIds.put(R.id.frame1, 11);
        sViewsWithIds.put(R.id.iv1, 12);
        sViewsWithIds.put(R.id.tv_number_report, 13);
        sViewsWithIds.put(R.id.writeCount, 14);
        sViewsWithIds.put(R.id.frame2, 15);
        sViewsWithIds.put(R.id.iv2, 16);
        sViewsWithIds.put(R.id.tv_number_stars, 17);
        sViewsWithIds.put(R.id.tv_total_chinese, 18);
        sViewsWithIds.put(R.id.frame3, 19);
        sViewsWithIds.put(R.id.iv3, 20);
        sViewsWithIds.put(R.id.tv_number_jb, 21);
        sViewsWithIds.put(R.id.tv_average_fs, 22);
        sViewsWithIds.put(R.id.lv_star_jb_view, 23);
        sViewsWithIds.put(R.id.iv_stars_count, 24);
        sViewsWithIds.put(R.id.starsCount, 25);
        sViewsWithIds.put(R.id.lvCupview, 26);
        sViewsWithIds.put(R.id.iv_cup_count, 27);
        sViewsWithIds.put(R.id.cupCount, 28);
        sViewsWithIds.put(R.id.view_top1, 29);
        sViewsWithIds.put(R.id.leftFrame, 30);
        sViewsWithIds.put(R.id.tableTitle, 31);
        sViewsWithIds.put(R.id.score, 32);
        sViewsWithIds.put(R.id.rv_line_view, 33);
        sViewsWithIds.put(R.id.lineView, 34);
        sViewsWithIds.put(R.id.ll_empty_table, 35);
        sViewsWithIds.put(R.id.view_v, 36);
        sViewsWithIds.put(R.id.ll_scores, 37);
        sViewsWithIds.put(R.id.tv_hz_title, 38);
        sViewsWithIds.put(R.id.studySpreadView, 39);
        sViewsWithIds.put(R.id.ll_empty, 40);
        sViewsWithIds.put(R.id.view_top3, 41);
        sViewsWithIds.put(R.id.lv_comment_zh, 42);
        sViewsWithIds.put(R.id.iv_type1, 43);
        sViewsWithIds.put(R.id.tv_good_title, 44);
        sViewsWithIds.put(R.id.tv_good, 45);
        sViewsWithIds.put(R.id.rv_view, 46);
        sViewsWithIds.put(R.id.iv_type3, 47);
        sViewsWithIds.put(R.id.tv_bad_title, 48);
        sViewsWithIds.put(R.id.tv_poor, 49);
        sViewsWithIds.put(R.id.rv_store_view, 50);
        sViewsWithIds.put(R.id.rv_ch_comment, 51);
        sViewsWithIds.put(R.id.ll_empty_words, 52);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 53 is the array length: the 52 slots in sViewsWithIds plus slot 0 for the root. An id given
     * slot 53 would not fit unless this count is raised to match.
     */
    public ActivityStudyReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private ActivityStudyReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order. For
        // example, R.id.cupCount maps to 28, so bindings[28] becomes the first argument, a
        // TextView. The 0 is the count of observable fields, which matches onFieldChange handling
        // none. A view whose type differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[47]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[30]
            , (com.tellazo.alpha.stage.view.BrokenLineView) bindings[34]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[51]
            , (android.widget.RelativeLayout) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[50]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[25]
            , (com.tellazo.alpha.view.StudySpreadViewSmall4StudyReport) bindings[39]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[36]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 holds the root, cast to LinearLayout, so the layout's root must be that type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's view tag once mapBindings has run.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this object instead of mapping again.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass. Before this call, mDirtyFlags
        // still holds the all-bits-set value from its initializer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and any nonzero value means a pass is pending. The lock
                // keeps this write from interleaving with the clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. The base class schedules the pass that reaches executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock the writers use. There are no child bindings to ask,
        // so the flag alone decides the answer.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled: nothing is stored, and true is returned for any id or
        // value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark the binding dirty, and false
        // is returned for every field.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flag. After that,
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
