/*
 * Concrete binding for `activity_my_class_student_all_report`. A static table gives fifty view ids
 * the slots 1 to 50, and `mapBindings` walks the root view to fill a 51-entry array by that table.
 * The private constructor then casts each entry and passes it to the parent constructor, which
 * stores it in a field; the root FrameLayout is slot 0. There are no variables or expressions, so
 * the dirty flag only tracks whether `invalidateAll` has run since the last `executeBindings`.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

public class ActivityMyClassStudentAllReportBindingImpl extends ActivityMyClassStudentAllReportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets one slot from 1 to 50, and slot 0 is left for the root. A slot number must
        // match the index the private constructor reads for the field of that view. For example,
        // `R.id.cupCount` maps to 20, and `bindings[20]` is passed as `cupCount`.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_type_1, 1);
        sViewsWithIds.put(R.id.ll_scores, 2);
        sViewsWithIds.put(R.id.tv_number_report, 3);
        sViewsWithIds.put(R.id.tv_number_stars, 4);
        sViewsWithIds.put(R.id.tv_number_jb, 5);
        sViewsWithIds.put(R.id.tv_total_chinese, 6);
        sViewsWithIds.put(R.id.tv_average_fs, 7);
        sViewsWithIds.put(R.id.tv_tip, 8);
        sViewsWithIds.put(R.id.view_top1, 9);
        sViewsWithIds.put(R.id.userName, 10);
        sViewsWithIds.put(R.id.tip, 11);
        sViewsWithIds.put(R.id.view_v, 12);
        sViewsWithIds.put(R.id.writeCount, 13);
        sViewsWithIds.put(R.id.score, 14);
        sViewsWithIds.put(R.id.lv_star_jb_view, 15);
        sViewsWithIds.put(R.id.iv_starsCount, 16);
        sViewsWithIds.put(R.id.starsCount, 17);
        sViewsWithIds.put(R.id.lvCupview, 18);
        sViewsWithIds.put(R.id.iv_cupCount, 19);
        sViewsWithIds.put(R.id.cupCount, 20);
        sViewsWithIds.put(R.id.iv_user, 21);
        sViewsWithIds.put(R.id.frame1, 22);
        sViewsWithIds.put(R.id.ll_empty_words, 23);
        sViewsWithIds.put(R.id.rvView, 24);
        sViewsWithIds.put(R.id.iv1, 25);
        sViewsWithIds.put(R.id.frame2, 26);
        sViewsWithIds.put(R.id.leftFrame, 27);
        sViewsWithIds.put(R.id.study_SpreadView, 28);
        sViewsWithIds.put(R.id.lv_comment_zh, 29);
        sViewsWithIds.put(R.id.tv_good_title, 30);
        sViewsWithIds.put(R.id.tv_good, 31);
        sViewsWithIds.put(R.id.tv_bad_title, 32);
        sViewsWithIds.put(R.id.tv_poor, 33);
        sViewsWithIds.put(R.id.rv_ch_comment, 34);
        sViewsWithIds.put(R.id.ll_empty, 35);
        sViewsWithIds.put(R.id.iv2, 36);
        sViewsWithIds.put(R.id.rv_line_view, 37);
        sViewsWithIds.put(R.id.frame3, 38);
        sViewsWithIds.put(R.id.tableTitle, 39);
        sViewsWithIds.put(R.id.lineView, 40);
        sViewsWithIds.put(R.id.ll_empty_table, 41);
        sViewsWithIds.put(R.id.iv3, 42);
        sViewsWithIds.put(R.id.view_top3, 43);
        sViewsWithIds.put(R.id.iv_type_3, 44);
        sViewsWithIds.put(R.id.lv_not_data, 45);
        sViewsWithIds.put(R.id.rv_store_view, 46);
        sViewsWithIds.put(R.id.iv_back, 47);
        sViewsWithIds.put(R.id.tv_title, 48);
        sViewsWithIds.put(R.id.tv_date, 49);
        sViewsWithIds.put(R.id.tv_share, 50);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityMyClassStudentAllReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifty-one slots: the root plus fifty ids; the size must exceed the highest slot number
        // in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ActivityMyClassStudentAllReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order. So
        // `cupCount` (slot 20) comes first, and `ivType1` (slot 1) is the eleventh view argument.
        // Every slot from 1 to 50 is read exactly once, and the casts must match the view classes
        // at those ids or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[44]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[27]
            , (com.tellazo.alpha.stage.view.BrokenLineView) bindings[40]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.RelativeLayout) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (com.tellazo.alpha.view.StudySpreadViewSmall4StudyReport) bindings[28]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 holds the root view, which `mapBindings` fills without a table entry; it is cast
        // to FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the tag left on the root view once it has been mapped.
        this.mboundView0.setTag(null);
        // Links this binding to the root so it can be found from that view; this happens before
        // `invalidateAll` schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the 64-bit flag, whose plain reads and writes are not atomic in Java,
        // against threads that call `invalidateAll` while a rebind runs.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any `invalidateAll` until `executeBindings` next runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to evaluate, running the bindings only clears the flag, so
        // `hasPendingBindings` then returns false until the next `invalidateAll`.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
