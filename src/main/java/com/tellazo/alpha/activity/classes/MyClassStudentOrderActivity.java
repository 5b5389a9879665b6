/*
 * Shows the activity_my_class_student_order layout and loads no data, since initData is empty.
 */
package com.tellazo.alpha.activity.classes;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.databinding.ActivityMyClassStudentOrderBinding;

public class MyClassStudentOrderActivity extends BaseActivity<ActivityMyClassStudentOrderBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_class_student_order;
    }

    @Override
    protected void initData() {

    }
}
