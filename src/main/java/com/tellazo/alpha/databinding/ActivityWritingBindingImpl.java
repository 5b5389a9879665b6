/*
 * Implements ActivityWritingBinding for a layout that has no binding variables or expressions. A
 * static table maps each view id to a slot number. The public constructor asks mapBindings to walk
 * the root and fill an 81-slot array from that table, and the private constructor casts each slot
 * into its typed field. A single dirty-flag field, read and written under the object's lock,
 * tracks whether a rebind is pending. executeBindings only clears that flag and then runs the
 * bindings of the ViewStub's content if the stub has been inflated.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

public class ActivityWritingBindingImpl extends ActivityWritingBinding {

    /**
     * Null because the layout contains no include tags whose bindings would need to be merged in.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view resource ids and values are slot indexes into the array built by mapBindings.
     * Slot 0 is absent from the table; the constructor reads it as rlRoot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Worked example: R.id.fl_view maps to 10, so mapBindings stores that FrameLayout at
        // bindings[10], and the private constructor casts bindings[10] into flView. Every index
        // from 1 to 80 appears exactly once, so each slot holds one view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.teacher_tip_tv1, 2);
        sViewsWithIds.put(R.id.teacher_tip_tv, 3);
        sViewsWithIds.put(R.id.teacher_tip_im, 4);
        sViewsWithIds.put(R.id.lv_start_search, 5);
        sViewsWithIds.put(R.id.iv_connect_state, 6);
        sViewsWithIds.put(R.id.tv_connect_text, 7);
        sViewsWithIds.put(R.id.writing_setting_im, 8);
        sViewsWithIds.put(R.id.tv_rubber, 9);
        sViewsWithIds.put(R.id.fl_view, 10);
        sViewsWithIds.put(R.id.pr_text, 11);
        sViewsWithIds.put(R.id.im_teacher, 12);
        sViewsWithIds.put(R.id.im_teacher_talk, 13);
        sViewsWithIds.put(R.id.im_teacher_sound_close, 14);
        sViewsWithIds.put(R.id.vstub_view, 15);
        sViewsWithIds.put(R.id.sv_view, 16);
        sViewsWithIds.put(R.id.feedback_background_rl, 17);
        sViewsWithIds.put(R.id.feedback_main_rl, 18);
        sViewsWithIds.put(R.id.feedback_score_tv, 19);
        sViewsWithIds.put(R.id.feedback_score_result_tv, 20);
        sViewsWithIds.put(R.id.feedback_comment_tv, 21);
        sViewsWithIds.put(R.id.feedback_comment_result1_tv, 22);
        sViewsWithIds.put(R.id.feedback_comment_result2_tv, 23);
        sViewsWithIds.put(R.id.feedback_comment_result3_tv, 24);
        sViewsWithIds.put(R.id.feedback_comment_result4_tv, 25);
        sViewsWithIds.put(R.id.feed_back_again_tip_tv, 26);
        sViewsWithIds.put(R.id.feed_back_continued_practice_im, 27);
        sViewsWithIds.put(R.id.feedback_score_rl, 28);
        sViewsWithIds.put(R.id.feedback_score_tag1_tv, 29);
        sViewsWithIds.put(R.id.feedback_score_tag2_tv, 30);
        sViewsWithIds.put(R.id.feedback_score_tag3_tv, 31);
        sViewsWithIds.put(R.id.feedback_score_tag4_tv, 32);
        sViewsWithIds.put(R.id.feed_back_score_back_im, 33);
        sViewsWithIds.put(R.id.feed_back_score_enter_im, 34);
        sViewsWithIds.put(R.id.feed_back_check_score_back_im, 35);
        sViewsWithIds.put(R.id.feedback_comment_rl, 36);
        sViewsWithIds.put(R.id.feedback_comment_title, 37);
        sViewsWithIds.put(R.id.feedback_comment_ry, 38);
        sViewsWithIds.put(R.id.feed_back_comment_back_im, 39);
        sViewsWithIds.put(R.id.feed_back_comment_enter_im, 40);
        sViewsWithIds.put(R.id.feed_back_check_comment_back_im, 41);
        sViewsWithIds.put(R.id.feed_back_close_im, 42);
        sViewsWithIds.put(R.id.feedback_score_no_comment_tip_rl, 43);
        sViewsWithIds.put(R.id.feedback_score_no_comment_tip_commit_im, 44);
        sViewsWithIds.put(R.id.feedback_score_no_comment_tip_back_im, 45);
        sViewsWithIds.put(R.id.feedback_score_no_comment_tip_close_im, 46);
        sViewsWithIds.put(R.id.t_view, 47);
        sViewsWithIds.put(R.id.tutor_rl, 48);
        sViewsWithIds.put(R.id.tutor_close_im, 49);
        sViewsWithIds.put(R.id.tutor_open_rl, 50);
        sViewsWithIds.put(R.id.tutor_open_oval_im, 51);
        sViewsWithIds.put(R.id.tutor_open_oval_im1, 52);
        sViewsWithIds.put(R.id.tutor_open_text_tv, 53);
        sViewsWithIds.put(R.id.tutor_close_rl, 54);
        sViewsWithIds.put(R.id.tutor_close_oval_im, 55);
        sViewsWithIds.put(R.id.tutor_close_oval_im1, 56);
        sViewsWithIds.put(R.id.tutor_close_text_tv, 57);
        sViewsWithIds.put(R.id.tutor_enter_bt, 58);
        sViewsWithIds.put(R.id.teacher_tip_rl, 59);
        sViewsWithIds.put(R.id.teacher_tip_rl_tv, 60);
        sViewsWithIds.put(R.id.teacher_tip_rl_tv1, 61);
        sViewsWithIds.put(R.id.teacher_tip_rl_tv2, 62);
        sViewsWithIds.put(R.id.teacher_tip_rl_tv3, 63);
        sViewsWithIds.put(R.id.teacher_tip_rl_tv4, 64);
        sViewsWithIds.put(R.id.teacher_tip_rl_tv5, 65);
        sViewsWithIds.put(R.id.writing_setting_bg, 66);
        sViewsWithIds.put(R.id.writing_setting_title_tv, 67);
        sViewsWithIds.put(R.id.writing_setting_close_im, 68);
        sViewsWithIds.put(R.id.writing_setting_tip1_rl, 69);
        sViewsWithIds.put(R.id.writing_setting_tip1_open_im, 70);
        sViewsWithIds.put(R.id.writing_setting_tip1_close_im, 71);
        sViewsWithIds.put(R.id.writing_setting_tip1_tv, 72);
        sViewsWithIds.put(R.id.writing_setting_tip2_rl, 73);
        sViewsWithIds.put(R.id.writing_setting_tip2_open_im, 74);
        sViewsWithIds.put(R.id.writing_setting_tip2_close_im, 75);
        sViewsWithIds.put(R.id.writing_setting_tip2_tv, 76);
        sViewsWithIds.put(R.id.writing_setting_tip3_rl, 77);
        sViewsWithIds.put(R.id.writing_setting_tip3_open_im, 78);
        sViewsWithIds.put(R.id.writing_setting_tip3_close_im, 79);
        sViewsWithIds.put(R.id.writing_setting_tip3_tv, 80);
    }

    /**
     * Entry point used when the layout is inflated or bound; the component may be null.
     */
    public ActivityWritingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 81 is the array size, which must be greater than the highest index in sViewsWithIds
        // (80). Adding a view means giving it a new index, raising this count, and adding the
        // matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 81, sIncludes, sViewsWithIds));
    }
    /**
     * Private so that the bindings array can only come from mapBindings with the matching table
     * and size.
     */
    private ActivityWritingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable objects are bound. Each cast below must
        // match the slot of the view with that id; a wrong index throws ClassCastException or
        // silently binds another view of the same type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (android.view.View) bindings[47]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.TextView) bindings[57]
            , (android.widget.Button) bindings[58]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.TextView) bindings[53]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[15])
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.RelativeLayout) bindings[69]
            , (android.widget.TextView) bindings[72]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.RelativeLayout) bindings[73]
            , (android.widget.TextView) bindings[76]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.RelativeLayout) bindings[77]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[67]
            );
        // Clears the tag on the root RelativeLayout, which is left over from locating views during
        // mapping, so it is free for the app to use.
        this.rlRoot.setTag(null);
        // Links the stub proxy to this binding, so that content inflated later from the stub can
        // be tied back to this binding.
        this.vstubView.setContainingBinding(this);
        // Stores this binding in the root's tag, so a later bind on the same root view can find
        // this instance.
        setRootTag(root);
        // Schedules the first binding pass; this also replaces the all-ones initial value of
        // mDirtyFlags with 0x1.
        invalidateAll();
    }

    /**
     * Marks everything dirty and asks ViewDataBinding to schedule executeBindings rather than
     * running it inline.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables; any nonzero value
                // means a pass is pending.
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
     * The layout declares no variables, so the argument is ignored and nothing is stored; the
     * return value is true for every variableId.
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
     * The field initializer runs after super() returns and before the constructor body, so this
     * all-ones value lasts only until invalidateAll sets 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding() stays null until the ViewStub is inflated; after that, the content's
        // bindings are executed in the same pass as this one.
        if (vstubView.getBinding() != null) {
            executeBindingsOn(vstubView.getBinding());
        }
    }
}
