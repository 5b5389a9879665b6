/*
 * Builds the binding for layout_write_text_fragment in a fixed sequence. A static table assigns
 * each id a slot, mapBindings walks the tree once to fill an array by those slots, and the private
 * constructor reorders the slots into the base constructor's parameter order. No variables are
 * bound, so the only state is a dirty flag. invalidateAll sets that flag and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it without touching views. The
 * constructor ends with invalidateAll, so each new binding starts with one pending pass.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of layout_write_text_fragment to views and clears the
 * dirty flag on each pass.
 */
public class LayoutWriteTextFragmentBindingImpl extends LayoutWriteTextFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids are numbered from 1 to 33; the root plus these ids
        // give the array size of 34.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.roomView, 1);
        sViewsWithIds.put(R.id.rvView, 2);
        sViewsWithIds.put(R.id.submitWork, 3);
        sViewsWithIds.put(R.id.feedback_background_rl, 4);
        sViewsWithIds.put(R.id.feedback_main_rl, 5);
        sViewsWithIds.put(R.id.feedback_score_tv, 6);
        sViewsWithIds.put(R.id.feedback_score_result_tv, 7);
        sViewsWithIds.put(R.id.feedback_comment_tv, 8);
        sViewsWithIds.put(R.id.feedback_comment_result1_tv, 9);
        sViewsWithIds.put(R.id.feedback_comment_result2_tv, 10);
        sViewsWithIds.put(R.id.feedback_comment_result3_tv, 11);
        sViewsWithIds.put(R.id.feedback_comment_result4_tv, 12);
        sViewsWithIds.put(R.id.feed_back_again_tip_tv, 13);
        sViewsWithIds.put(R.id.feed_back_continued_practice_im, 14);
        sViewsWithIds.put(R.id.feed_back_close_im, 15);
        sViewsWithIds.put(R.id.feedback_score_rl, 16);
        sViewsWithIds.put(R.id.feedback_score_tag1_tv, 17);
        sViewsWithIds.put(R.id.feedback_score_tag2_tv, 18);
        sViewsWithIds.put(R.id.feedback_score_tag3_tv, 19);
        sViewsWithIds.put(R.id.feedback_score_tag4_tv, 20);
        sViewsWithIds.put(R.id.feed_back_score_back_im, 21);
        sViewsWithIds.put(R.id.feed_back_score_enter_im, 22);
        sViewsWithIds.put(R.id.feed_back_check_score_back_im, 23);
        sViewsWithIds.put(R.id.feedback_comment_rl, 24);
        sViewsWithIds.put(R.id.feedback_comment_title, 25);
        sViewsWithIds.put(R.id.feedback_comment_ry, 26);
        sViewsWithIds.put(R.id.feed_back_comment_back_im, 27);
        sViewsWithIds.put(R.id.feed_back_comment_enter_im, 28);
        sViewsWithIds.put(R.id.feed_back_check_comment_back_im, 29);
        sViewsWithIds.put(R.id.feedback_score_no_comment_tip_rl, 30);
        sViewsWithIds.put(R.id.feedback_score_no_comment_tip_commit_im, 31);
        sViewsWithIds.put(R.id.feedback_score_no_comment_tip_back_im, 32);
        sViewsWithIds.put(R.id.feedback_score_no_comment_tip_close_im, 33);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutWriteTextFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Each view whose id is in the table lands at its slot; for example, submitWork goes to
        // bindings[3] and roomView to bindings[1].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private LayoutWriteTextFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. Order follows the base constructor, not the slots: the
        // first argument is bindings[13], the feed_back_again_tip_tv view, and the last is
        // bindings[3].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag serves only while mapBindings finds views. After it is cleared,
        // setRootTag stores this binding on the root so a later bind call returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value marks a pending pass. The lock keeps this write consistent with
                // the reads and clears in hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // sIncludes is null, so there are no child bindings to ask, and the flag alone decides
            // the answer.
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
        // With nothing observable, no change is ever reported, so this path never queues a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does, because the layout has no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
