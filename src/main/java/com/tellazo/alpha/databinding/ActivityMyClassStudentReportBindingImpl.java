/*
 * Builds the student report binding from an inflated view tree. The public constructor has
 * mapBindings fill a 21-slot array using the static id table. The private constructor casts those
 * slots into the superclass fields, tags the root and marks the binding dirty. After that,
 * invalidateAll, hasPendingBindings and executeBindings share one dirty bit, guarded by the
 * binding's own lock. No variables or observable fields exist, so a pass only clears that bit.
 */
package com.tellazo.alpha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.R;

/**
 * Binding with no variables: it maps the ids of activity_my_class_student_report to views and
 * clears the dirty flag on each pass.
 */
public class ActivityMyClassStudentReportBindingImpl extends ActivityMyClassStudentReportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 1 to 20; slot 0 is kept for the root LinearLayout, which
        // has no entry in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_class_student_report_iv_back, 1);
        sViewsWithIds.put(R.id.check_height_view, 2);
        sViewsWithIds.put(R.id.iv_content, 3);
        sViewsWithIds.put(R.id.writing_area_bg, 4);
        sViewsWithIds.put(R.id.signature_view, 5);
        sViewsWithIds.put(R.id.fl_content_view, 6);
        sViewsWithIds.put(R.id.my_class_student_report_show_content_ll, 7);
        sViewsWithIds.put(R.id.my_class_student_report_show_view_sl, 8);
        sViewsWithIds.put(R.id.my_student_class_report_score_tv, 9);
        sViewsWithIds.put(R.id.my_student_class_report_star_tv, 10);
        sViewsWithIds.put(R.id.my_student_class_report_trophy_tv, 11);
        sViewsWithIds.put(R.id.my_student_class_report_time_tv, 12);
        sViewsWithIds.put(R.id.my_class_student_record_ai_title_tv, 13);
        sViewsWithIds.put(R.id.my_class_student_record_ai_tv, 14);
        sViewsWithIds.put(R.id.my_class_student_record_ai_title_tv1, 15);
        sViewsWithIds.put(R.id.my_class_student_record_ai_tv1, 16);
        sViewsWithIds.put(R.id.my_class_student_record_ai_title_tv2, 17);
        sViewsWithIds.put(R.id.my_class_student_record_ai_tv2, 18);
        sViewsWithIds.put(R.id.my_class_student_record_ai_tv3, 19);
        sViewsWithIds.put(R.id.tg_view, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The size 21 is the root slot plus the 20 ids in sViewsWithIds.
     */
    public ActivityMyClassStudentReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityMyClassStudentReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The first is slot 2
        // (check_height_view) cast to View, and the back ImageView from slot 1 comes eleventh. The
        // leading 0 means no observable fields are tracked. A cast throws ClassCastException if a
        // view in the layout changes type.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.lihang.ShadowLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.tellazo.alpha.paint.write.SignatureView) bindings[5]
            , (com.tellazo.alpha.view.TagCloudView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            );
        // Slot 0 is the root. Its marker tag is cleared, and setRootTag then stores this binding
        // on the root so it can be looked up from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Narrows the flags to bit 0, the only one used, then asks the base class to schedule a pass.
     * The field starts with all 64 bits set, so a pass already counts as pending before the
     * constructor's call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * For example, 0x1 after invalidateAll gives true, and 0 after executeBindings gives false.
     */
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
     * No variables exist: the value is ignored and true is returned for any id.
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
     * Nothing is written to views. Zeroing the flags under the same lock that invalidateAll takes
     * is what ends the pending state.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
