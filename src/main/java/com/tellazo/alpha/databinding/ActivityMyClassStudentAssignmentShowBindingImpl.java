/*
 * Connects ActivityMyClassStudentAssignmentShowBinding to its view tree. mapBindings walks root
 * and fills a forty-slot array: the RelativeLayout root goes in slot 0 and the thirty-nine views
 * with ids in slots 1 to 39. The private constructor casts each slot into the superclass
 * constructor. Unlike the other Impl classes here, it hands the root to the superclass as one of
 * the views instead of keeping a private field, and it clears the tag through a superclass field.
 * The binding holds no variables; invalidateAll sets its dirty flag and executeBindings clears it
 * without changing any view.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of activity_my_class_student_assignment_show to the
 * fields of ActivityMyClassStudentAssignmentShowBinding.
 */
public class ActivityMyClassStudentAssignmentShowBindingImpl extends ActivityMyClassStudentAssignmentShowBinding  {

    /**
     * Null, so mapBindings resolves no included layouts for this tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are the only link between these ids and the casts below, so renumbering an id
        // means moving its cast in the constructor too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_class_student_assignment_show_back_im, 1);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_report_tv, 2);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_left_ll, 3);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_writing_area_bg, 4);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_zi_im, 5);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_paint_srot_ll, 6);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_paint_srot_im, 7);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_left_lll, 8);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_pingyin_tv, 9);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_bh_tv, 10);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_bs_tv, 11);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_structure_tv, 12);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_video_exp_left_ll, 13);
        sViewsWithIds.put(R.id.check_height_view, 14);
        sViewsWithIds.put(R.id.sv_view, 15);
        sViewsWithIds.put(R.id.fl_cview, 16);
        sViewsWithIds.put(R.id.iv_content, 17);
        sViewsWithIds.put(R.id.writing_area_bg, 18);
        sViewsWithIds.put(R.id.signature_view, 19);
        sViewsWithIds.put(R.id.fl_content_view, 20);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_view_sl, 21);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_content_ll, 22);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_teacher_tip_im, 23);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_teacher_tip_tv, 24);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_teacher_tip_tv1, 25);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_right_rl, 26);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_right_tv, 27);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_right_record_rl, 28);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_right_record_im, 29);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_right_record_im1, 30);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_right_record_sb, 31);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_im5, 32);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_page_tv, 33);
        sViewsWithIds.put(R.id.my_class_student_assignment_show_im6, 34);
        sViewsWithIds.put(R.id.my_class_student_assignment_teacher_tip_rl, 35);
        sViewsWithIds.put(R.id.my_class_student_assignment_teacher_tip_rl_tv, 36);
        sViewsWithIds.put(R.id.my_class_student_assignment_teacher_tip_rl_tv1, 37);
        sViewsWithIds.put(R.id.my_class_student_assignment_teacher_tip_rl_tv2, 38);
        sViewsWithIds.put(R.id.my_class_student_assignment_teacher_tip_rl_tv5, 39);
    }

    public ActivityMyClassStudentAssignmentShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the highest slot, 39, plus one; an id added at slot 40 needs this raised to 41, or
        // the array is too short to hold it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityMyClassStudentAssignmentShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the superclass parameter order. The first, slot 14, is
        // R.id.check_height_view as a plain View. Slots 17 and 19 are cast to RoundRectImageView
        // and SignatureView, so the layout must use those classes for R.id.iv_content and
        // R.id.signature_view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[14]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[16]
            , (com.tellazo.alpha.view.RoundRectImageView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.SeekBar) bindings[31]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ScrollView) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (com.tellazo.alpha.paint.write.SignatureView) bindings[19]
            , (android.widget.ScrollView) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            );
        // Clears the tag through the superclass's main layout field before setRootTag stores this
        // binding on root; there is no private root field here to do it.
        this.myClassStudentAssignmentShowMainRl.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules a pass, so a new binding reports pending work until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; with no variables, every invalidation comes down to the same
                // single flag.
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
        // Accepts and ignores any variable id and value, always returning true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag; no view is written, so repeated passes cost nothing
            // beyond the lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
