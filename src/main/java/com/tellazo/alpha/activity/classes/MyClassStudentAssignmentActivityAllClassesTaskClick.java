package com.tellazo.alpha.activity.classes;

import android.os.Bundle;
import android.view.View;

import com.tellazo.alpha.adapter.MyClassStudentAssignmentEnterAdapter;

/**
 * Opens a task from the first task list with schoolClassId fixed at 0, while
 * MyClassStudentAssignmentActivityClassTaskClick passes the class id of the tapped task.
 */
class MyClassStudentAssignmentActivityAllClassesTaskClick implements MyClassStudentAssignmentEnterAdapter.MyItemOnClickListener {
    /**
     * The activity's fields are read when a row is tapped, not when this listener is built, so
     * filter changes made in between are forwarded.
     */
    final MyClassStudentAssignmentActivity activity;

    MyClassStudentAssignmentActivityAllClassesTaskClick(MyClassStudentAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemOnClick(int position) {
        Bundle bundle = new Bundle();
        // position is used directly as an index into myClassStudentTaskListDataModelList, so that
        // list must match the rows shown.
        bundle.putSerializable("content", activity.myClassStudentTaskListDataModelList.get(position));
        // Always 0 here; MyClassStudentAssignmentActivityClassTaskClick sends the task's own class
        // id under the same key.
        bundle.putInt("schoolClassId", 0);
        bundle.putString("finalStatus", activity.finalStatus);
        bundle.putString("startDate", activity.startDate);
        bundle.putString("endDate", activity.endDate);
        // The filter fields are forwarded so the next screen receives the same status and date
        // range.
        activity.toActivityAndClose(MyClassStudentTaskActivity.class, bundle);
    }

    /**
     * A touch on a row closes both dropdown lists; a list that is not visible is left as it is.
     */
    @Override
    public void onItemOnTouch() {
        if (activity.binding.myClassStudentAssignmentRy1.getVisibility() == View.VISIBLE)
            activity.binding.myClassStudentAssignmentRy1.setVisibility(View.GONE);
        if (activity.binding.myClassStudentAssignmentRy2.getVisibility() == View.VISIBLE)
            activity.binding.myClassStudentAssignmentRy2.setVisibility(View.GONE);
    }
}
