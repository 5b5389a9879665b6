/*
 * Closes the selection lists when the Enter adapter reports a touch: each of ChooseRy1, ChooseRy2
 * and ChooseRy3 that is VISIBLE is set to GONE, while one that is GONE or INVISIBLE is left as it
 * is.
 */
package com.tellazo.alpha.activity.classes;

import android.view.View;

import com.tellazo.alpha.adapter.MyClassTeacherAssignmentEnterAdapter;
import com.tellazo.alpha.databinding.ActivityMyClassTeacherAssignmentBinding;

class MyClassTeacherAssignmentActivityEnterTouch implements MyClassTeacherAssignmentEnterAdapter.MyItemOnClickListener {
    final MyClassTeacherAssignmentActivity activity;


    MyClassTeacherAssignmentActivityEnterTouch(MyClassTeacherAssignmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The three checks are independent, so their order does not matter; no stored position, list
     * or label changes here.
     */
    @Override
    public void onTouch() {
        if (((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseRy1.getVisibility() == View.VISIBLE) {
            ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseRy1.setVisibility(View.GONE);
        }
        if (((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseRy2.getVisibility() == View.VISIBLE) {
            ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseRy2.setVisibility(View.GONE);
        }
        if (((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseRy3.getVisibility() == View.VISIBLE) {
            ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseRy3.setVisibility(View.GONE);
        }
    }
}
