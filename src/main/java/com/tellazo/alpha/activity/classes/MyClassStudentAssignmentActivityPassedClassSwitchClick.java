package com.tellazo.alpha.activity.classes;

import android.view.View;

import com.tellazo.alpha.adapter.MyClassStudentAssignmentTwoAdapter;
import com.tellazo.alpha.model.MyClassJoinClassDataModel;

import java.util.List;

/**
 * Same as MyClassStudentAssignmentActivityClassSwitchClick, but the list is passed in directly;
 * the raw List field means each get needs a cast to MyClassJoinClassDataModel.
 */
class MyClassStudentAssignmentActivityPassedClassSwitchClick implements MyClassStudentAssignmentTwoAdapter.MyItemOnClickListener {
    final MyClassStudentAssignmentActivity activity;
    /**
     * This holds the caller's list object itself, so each click sees any later changes the caller
     * makes to that list.
     */
    final List myClassJoinClassDataModels;

    MyClassStudentAssignmentActivityPassedClassSwitchClick(MyClassStudentAssignmentActivity activity, List<MyClassJoinClassDataModel> myClassJoinClassDataModels) {
        this.activity = activity;
        this.myClassJoinClassDataModels = myClassJoinClassDataModels;
    }

    @Override
    public void onItemOnClick(int position) {
        // position indexes this list directly, so the list must be in the adapter's row order.
        activity.binding.myClassStudentAssignmentTopTv2.setText(((MyClassJoinClassDataModel)myClassJoinClassDataModels.get(position)).getClass_name());
        activity.binding.myClassStudentAssignmentRy2.setVisibility(View.GONE);
        // Marks the row before the reload, the reverse of
        // MyClassStudentAssignmentActivityClassSwitchClick; keep the order in mind if
        // update or initRyEnter start to depend on each other.
        activity.myClassStudentAssignmentTwoAdapter.update(position);
        // The id comes from the same element as the header name, so the shown class and the loaded
        // class agree.
        activity.initRyEnter(((MyClassJoinClassDataModel)myClassJoinClassDataModels.get(position)).getSchool_class_id());
    }
}
