/*
 * Fills the fields of ActivitySelfTestDetailBinding from an inflated activity_self_test_detail
 * view tree. A static table pairs each view id with a slot number. mapBindings walks the tree and
 * places each matching view in a 49-slot Object array, with slot 0 holding the root
 * ConstraintLayout, and the private constructor casts each slot into the parent constructor's
 * argument list. No variables or observed fields exist here, so rebinding only tracks a dirty
 * flag: invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it
 * without touching any view.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;

public class ActivitySelfTestDetailBindingImpl extends ActivitySelfTestDetailBinding  {

    /**
     * Null, so mapBindings treats no part of this tree as an included layout with its own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to the slot it fills in the bindings array. The slots run from 1 to 48
        // with no gaps or repeats, and slot 0 is kept for the root, which is why mapBindings is
        // asked for 49 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(com.toycloud.write.R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(com.toycloud.write.R.id.contentView, 4);
        sViewsWithIds.put(R.id.topTipView, 5);
        sViewsWithIds.put(R.id.evaluateTip, 6);
        sViewsWithIds.put(R.id.scoreView, 7);
        sViewsWithIds.put(R.id.scoreTv, 8);
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.arrow, 10);
        sViewsWithIds.put(R.id.updateTv, 11);
        sViewsWithIds.put(R.id.scoreSummary, 12);
        sViewsWithIds.put(R.id.summary, 13);
        sViewsWithIds.put(R.id.statisticsView, 14);
        sViewsWithIds.put(R.id.statisticsTip, 15);
        sViewsWithIds.put(R.id.allNew, 16);
        sViewsWithIds.put(R.id.allLast, 17);
        sViewsWithIds.put(R.id.studySpreadView, 18);
        sViewsWithIds.put(R.id.rvView, 19);
        sViewsWithIds.put(R.id.feedback_background_rl, 20);
        sViewsWithIds.put(R.id.feedback_main_rl, 21);
        sViewsWithIds.put(R.id.feedback_score_tv, 22);
        sViewsWithIds.put(R.id.feedback_score_result_tv, 23);
        sViewsWithIds.put(R.id.feedback_comment_tv, 24);
        sViewsWithIds.put(R.id.feedback_comment_result1_tv, 25);
        sViewsWithIds.put(R.id.feedback_comment_result2_tv, 26);
        sViewsWithIds.put(R.id.feedback_comment_result3_tv, 27);
        sViewsWithIds.put(R.id.feedback_comment_result4_tv, 28);
        sViewsWithIds.put(R.id.feed_back_again_tip_tv, 29);
        sViewsWithIds.put(R.id.feed_back_continued_practice_im, 30);
        sViewsWithIds.put(R.id.feedback_score_rl, 31);
        sViewsWithIds.put(R.id.feedback_score_tag1_tv, 32);
        sViewsWithIds.put(R.id.feedback_score_tag2_tv, 33);
        sViewsWithIds.put(R.id.feedback_score_tag3_tv, 34);
        sViewsWithIds.put(R.id.feedback_score_tag4_tv, 35);
        sViewsWithIds.put(R.id.feed_back_score_back_im, 36);
        sViewsWithIds.put(R.id.feed_back_score_enter_im, 37);
        sViewsWithIds.put(R.id.feed_back_check_score_back_im, 38);
        sViewsWithIds.put(R.id.feedback_comment_rl, 39);
        sViewsWithIds.put(R.id.feedback_comment_ry, 40);
        sViewsWithIds.put(R.id.feed_back_comment_back_im, 41);
        sViewsWithIds.put(R.id.feed_back_comment_enter_im, 42);
        sViewsWithIds.put(R.id.feed_back_check_comment_back_im, 43);
        sViewsWithIds.put(R.id.feed_back_close_im, 44);
        sViewsWithIds.put(R.id.feedback_score_no_comment_tip_rl, 45);
        sViewsWithIds.put(R.id.feedback_score_no_comment_tip_commit_im, 46);
        sViewsWithIds.put(R.id.feedback_score_no_comment_tip_back_im, 47);
        sViewsWithIds.put(R.id.feedback_score_no_comment_tip_close_im, 48);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySelfTestDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run inside the this(...) call, because the views must be found before
        // the superclass constructor, and Java requires that call to come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private ActivitySelfTestDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is registered. Each argument is one slot
        // cast to its parameter's type, in the parent's alphabetical order. For example, allLast
        // is the first parameter and reads slot 17 because R.id.allLast was put at 17 above, while
        // ivClose, much later in the list, reads slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.tellazo.alpha.stage.view.StudySpreadNewView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Slot 0 is the root of the tree; it is kept privately as a ConstraintLayout because the
        // parent exposes no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root view; setRootTag then records this binding on the root
        // so it can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings stays true until
        // the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Reads and writes of the flag lock on this binding, because invalidation and rebinding
        // can happen on different threads.
        synchronized(this) {
                // A single bit is enough because no variable or expression needs a flag of its
                // own; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations before the next frame cause one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is checked, because it has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, yet every id is reported as set; both arguments are
        // ignored and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind; with a local field count
        // of 0, none is tracked anyway.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset, because no expression pushes values into the views. The flag
            // starts with all bits set, the constructor's invalidateAll narrows it to 0x1, and
            // this pass brings it to 0, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
