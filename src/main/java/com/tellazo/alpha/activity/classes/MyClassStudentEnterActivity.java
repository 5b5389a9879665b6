/*
 * Lets a student look up a class by its number and join it. The enter button checks the input
 * length, then calls searchBySn; a match shows a panel with teacher, school, class and date and
 * stores the class id in classId. The panel's enter button calls join with that id and closes the
 * screen, while close and cancel only hide the panel. The label prefixes read in initView and
 * classId are the state these handlers share.
 */
package com.tellazo.alpha.activity.classes;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.contor.classes.MyClassController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityMyClassStudentEnterBinding;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ToastUtils;

public class MyClassStudentEnterActivity extends BaseActivity<ActivityMyClassStudentEnterBinding> {

    public MyClassController myClassController;
    /**
     * Written only by a successful search and read by the join button; it stays 0 until a search
     * finds a class.
     */
    public int classId;

    /**
     * Layout text of the four panel labels, kept so that each search writes prefix plus value
     * instead of adding onto the previous result.
     */
    private String teacherPrefix;
    private String schoolPrefix;
    private String classPrefix;
    private String datePrefix;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_class_student_enter;
    }

    @Override
    protected void initData() {
        myClassController = new MyClassController();
    }

    @Override
    protected void initView() {
        super.initView();

        // Shows the typed characters as plain text instead of masking them.
        binding.myClassEnterEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        // Must run before any search fills these labels, or the filled text would be taken as the
        // prefix.
        teacherPrefix = binding.myClassEnterDialogTeacherTv.getText().toString();
        schoolPrefix = binding.myClassEnterDialogSchoolTv.getText().toString();
        classPrefix = binding.myClassEnterDialogClassTv.getText().toString();
        datePrefix = binding.myClassEnterDialogDateTv.getText().toString();
    }

    @Override
    protected void onClick() {
        super.onClick();

        binding.myClassEnterBackIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                finish();
            }
        });

        binding.myClassEnterEnterIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Only the length is checked; for example, 11 characters stops here with a toast
                // and no request is sent.
                if (binding.myClassEnterEt.getText().length() < 12){
                    ToastUtils.toastMessage("班级编号只能为12位数字");
                    return;
                }

                // While the panel is showing, taps do nothing, so a new search can't replace the
                // class being confirmed.
                if (binding.myClassEnterDialogRl.getVisibility() != View.GONE){
                    return;
                }

                myClassController.searchBySn(binding.myClassEnterEt.getText().toString())
                        .doOnNext(model ->{
                        // Null inner data means no class has this number; the panel stays hidden
                        // and classId keeps its previous value.
                        if (model.getData().getData() == null) ToastUtils.toastMessage("您输入的班级编号不存在");
                        else {
                            binding.myClassEnterDialogRl.setVisibility(View.VISIBLE);

                            // Each field is appended to the label's layout text, saved in
                            // initView, which acts as a prefix.
                            binding.myClassEnterDialogTeacherTv.setText(
                                    teacherPrefix + model.getData().getData().getTeacher_name());

                            binding.myClassEnterDialogSchoolTv.setText(
                                    schoolPrefix + model.getData().getData().getSchool_name());

                            binding.myClassEnterDialogClassTv.setText(
                                    classPrefix + model.getData().getData().getName());

                            binding.myClassEnterDialogDateTv.setText(
                                    datePrefix + model.getData().getData().getDate_text());

                            classId = model.getData().getData().getId();
                        }
                }).subscribe(new EmRxJava());
            }
        });

        binding.myClassEnterDialogCloseIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Close and cancel only hide the panel; classId keeps the found id until the next
                // successful search.
                if (binding.myClassEnterDialogRl.getVisibility() != View.VISIBLE){
                    return;
                }

                binding.myClassEnterDialogRl.setVisibility(View.GONE);
            }
        });

        binding.myClassEnterDialogCancelTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.myClassEnterDialogRl.getVisibility() != View.VISIBLE){
                    return;
                }

                binding.myClassEnterDialogRl.setVisibility(View.GONE);
            }
        });

        binding.myClassEnterDialogEnterTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Joins whatever classId holds at tap time, which is the class shown in the panel.
                myClassController.join(classId).doOnNext(model -> {
                    if (binding.myClassEnterDialogRl.getVisibility() == View.VISIBLE){
                        binding.myClassEnterDialogRl.setVisibility(View.GONE);
                    }

                    // Runs for any response that reaches doOnNext; the model's content is not
                    // checked before closing.
                    finish();
                }).subscribe(new EmRxJava());
            }
        });
    }
}
