/*
 * Handles a tap on a row of the class-switch list. It shows the chosen class name in the top
 * label, hides that list, reloads the task list for the chosen class through initRyEnter, and then
 * marks the row through the adapter's update. The response given at construction supplies both the
 * name and the school_class_id.
 */
package com.tellazo.alpha.activity.classes;

import android.view.View;

import com.tellazo.alpha.adapter.MyClassStudentAssignmentTwoAdapter;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.MyClassJoinClassModel;

class MyClassStudentAssignmentActivityClassSwitchClick implements MyClassStudentAssignmentTwoAdapter.MyItemOnClickListener {
    final MyClassStudentAssignmentActivity activity;
    /**
     * The tapped position indexes getData().getData() of this response, so the adapter's rows must
     * follow that list's order.
     */
    final BaseModel<MyClassJoinClassModel> joinClassModel;

    MyClassStudentAssignmentActivityClassSwitchClick(MyClassStudentAssignmentActivity activity, BaseModel<MyClassJoinClassModel> joinClassModel) {
        this.activity = activity;
        this.joinClassModel = joinClassModel;
    }

    @Override
    public void onItemOnClick(int position) {
        activity.binding.myClassStudentAssignmentTopTv2.setText(joinClassModel.getData().getData().get(position).getClass_name());
        activity.binding.myClassStudentAssignmentRy2.setVisibility(View.GONE);
        // Runs before the adapter update, unlike MyClassStudentAssignmentActivityPassedClassSwitchClick,
        // which updates the adapter first and then reloads.
        activity.initRyEnter(joinClassModel.getData().getData().get(position).getSchool_class_id());
        activity.myClassStudentAssignmentTwoAdapter.update(position);
    }
}
