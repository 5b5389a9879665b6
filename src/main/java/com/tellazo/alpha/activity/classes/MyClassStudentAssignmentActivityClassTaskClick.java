/*
 * Handles taps and touches on the task rows. A tap packs the tapped task, its class id and the
 * activity's current status and date filters into a Bundle, then opens MyClassStudentTaskActivity
 * through toActivityAndClose. A touch hides both drop-down lists.
 */
package com.tellazo.alpha.activity.classes;

import android.os.Bundle;
import android.view.View;

import com.tellazo.alpha.adapter.MyClassStudentAssignmentEnterAdapter;

/**
 * Like MyClassStudentAssignmentActivityAllClassesTaskClick, but the class id comes from the
 * tapped task, so the next screen gets a real class.
 */
class MyClassStudentAssignmentActivityClassTaskClick implements MyClassStudentAssignmentEnterAdapter.MyItemOnClickListener {
    final MyClassStudentAssignmentActivity activity;

    MyClassStudentAssignmentActivityClassTaskClick(MyClassStudentAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemOnClick(int position) {
        Bundle bundle = new Bundle();
        // position indexes the activity's shared task list, so that list must still match the
        // adapter's rows when the tap arrives.
        bundle.putSerializable("content", activity.myClassStudentTaskListDataModelList.get(position));
        bundle.putInt("schoolClassId", activity.myClassStudentTaskListDataModelList.get(position).getSchool_class_id());
        bundle.putString("finalStatus", activity.finalStatus);
        bundle.putString("startDate", activity.startDate);
        bundle.putString("endDate", activity.endDate);
        activity.toActivityAndClose(MyClassStudentTaskActivity.class, bundle);
    }

    @Override
    public void onItemOnTouch() {
        // The two checks are independent, so one touch closes whichever lists are open, including
        // both at once.
        if (activity.binding.myClassStudentAssignmentRy1.getVisibility() == View.VISIBLE)
            activity.binding.myClassStudentAssignmentRy1.setVisibility(View.GONE);
        if (activity.binding.myClassStudentAssignmentRy2.getVisibility() == View.VISIBLE)
            activity.binding.myClassStudentAssignmentRy2.setVisibility(View.GONE);
    }
}
