/*
 * Shows a student's practice totals and the classes they have joined, and routes to the join,
 * ranking, assignment and record screens. updateData sends two independent requests: one fills the
 * summary texts, the other chooses between the joined-class list and the empty panel. updateData
 * runs from initData and again on resume. The isToRecord flag, shared between the click handlers
 * and onResume, suppresses that refresh when coming back from the ranking or record screens.
 * onClick wires the back button and a More popup whose entries hide it after navigating.
 */
package com.tellazo.alpha.activity.classes;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.MyClassChildrenAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.classes.MyClassController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityMyClassStudentBinding;
import com.tellazo.alpha.model.MyClassMyCreatedDataModel;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.rxjava.EmRxJava;

public class MyClassStudentActivity extends BaseActivity<ActivityMyClassStudentBinding> {
    /**
     * Read from MMKVManager in initData. Its nickname goes into the greeting and its uid into the
     * record screen, so both depend on initData having run.
     */
    private UserModel.User user;
    public MyClassController myClassController;
    public MyClassChildrenAdapter myClassChildrenAdapter;
    /**
     * Set before opening the ranking or record screen so onResume skips the refresh on return;
     * onResume clears it again, so later resumes refresh.
     */
    boolean isToRecord = false;

    @Override
    protected void initView() {
        super.initView();
        // Horizontal orientation keeps the joined classes in a single sideways-scrolling row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.myClassInRy.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        user = MMKVManager.getUser();
        myClassController = new MyClassController();
        updateData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips the refresh until initData has created the controller. The flag is
        // reset in every case, so only the one return after a ranking or record visit is skipped.
        if (!isToRecord && myClassController != null)
            updateData();
        isToRecord = false;
    }

    private void updateData() {
        /**
         * 顶部
         * */
        myClassController.getClassStudentPracticeInfo().doOnNext(model -> {
            binding.myClassInTv1.setText("亲爱的" + user.getNickname() + "您好，您一共练习" + model.getData().getWrite_minute() + "分钟汉字，累计完成打卡" + model.getData().getPractice_num() +
                    "次啦!");
            binding.myClassInTv2.setText("平均分：" + model.getData().getAvg_score() + "分");
            binding.myClassInTv3.setText("共获得星星：" + model.getData().getStar_num() + "颗");
            binding.myClassInTv4.setText("共获得奖杯：" + model.getData().getTrophy_num() + "座");

        }).subscribe(new EmRxJava());

        /**
         * 中部
         * */
        myClassController.getMyJoinClass().doOnNext(model -> {
            // A total of 0 shows the join prompt and hides the list. Otherwise a new adapter is
            // built on every refresh, replacing the previous one.
            if (model.getData().getTotal() == 0) {
                binding.myClassNotInBgRl.setVisibility(View.VISIBLE);
                binding.myClassInBgRl.setVisibility(View.GONE);
            } else {
                binding.myClassInBgRl.setVisibility(View.VISIBLE);
                binding.myClassNotInBgRl.setVisibility(View.GONE);

                myClassChildrenAdapter = new MyClassChildrenAdapter(this, model.getData().getData());
                binding.myClassInRy.setAdapter(myClassChildrenAdapter);

                myClassChildrenAdapter.setOnItemClickListener(new MyClassChildrenAdapter.MyItemOnClickListener() {
                    @Override
                    public void onItemOnClick(int position) {
                        // Set before navigating so returning from the ranking screen does not
                        // reload. The class fields are copied into MyClassMyCreatedDataModel, with
                        // school_class_id as id and task_num as user_task_total.
                        isToRecord = true;
                        MyClassMyCreatedDataModel dataModel = new MyClassMyCreatedDataModel();
                        dataModel.setId(model.getData().getData().get(position).getSchool_class_id());
                        dataModel.setName(model.getData().getData().get(position).getClass_name());
                        dataModel.setStudent_num(model.getData().getData().get(position).getStudent_num());
                        dataModel.setUser_task_total(model.getData().getData().get(position).getTask_num());

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("myclassCreateDataModel", dataModel);
                        toActivity(MyClassRankingActivity.class, bundle, -1);
                    }

                    @Override
                    public void onItemOnClickOne(int position) {
                        // Marks the class as read on the server first, and opens the assignment
                        // screen with the class id only when that call emits. isToRecord stays
                        // false, so returning from there refreshes the data.
                        myClassController.setStudentReaded(model.getData().getData().get(position).getSchool_class_id() + "")
                                .doOnNext(model1 -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("schoolClassId", model.getData().getData().get(position).getSchool_class_id());
                                    toActivity(MyClassStudentAssignmentActivity.class, bundle, -1);
                                }).subscribe(new EmRxJava());
                    }
                });
            }
        }).subscribe(new EmRxJava());
    }

    @Override
    protected void onClick() {
        super.onClick();
        /**
         * 返回
         * */
        binding.myClassBackIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                finish();
            }
        });
        /**
         * 去加入班级
         * */
        binding.myClassNotInTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                toActivity(MyClassStudentEnterActivity.class, -1);
            }
        });
        /**
         * 更多
         * */
        binding.myClassMoreTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // Toggles the More popup between GONE and VISIBLE.
                if (binding.myClassMoreRl.getVisibility() == View.GONE) {
                    binding.myClassMoreRl.setVisibility(View.VISIBLE);
                } else {
                    binding.myClassMoreRl.setVisibility(View.GONE);
                }
            }
        });
        /**
         * 加入班级
         * */
        binding.myClassMoreTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                toActivity(MyClassStudentEnterActivity.class, -1);
                binding.myClassMoreRl.setVisibility(View.GONE);
            }
        });
        /**
         * 作业
         * */
        binding.myClassMoreTv2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // Opened without a class id, unlike the assignment screen reached from a list
                // item.
                toActivity(MyClassStudentAssignmentActivity.class, -1);
                binding.myClassMoreRl.setVisibility(View.GONE);
            }
        });
        /**
         * 记录
         * */
        binding.myClassMoreTv3.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // Record screen for the current user, with an empty nickname and school id "0".
                // The flag keeps onResume from reloading on return.
                isToRecord = true;
                if (binding.myClassMoreRl.getVisibility() == View.VISIBLE) {
                    binding.myClassMoreRl.setVisibility(View.GONE);
                }
                Bundle bundle = new Bundle();
                bundle.putString("uid", user.getUid());
                bundle.putString("nickName", "");
                bundle.putString("schoolId", "0");
                toActivity(MyClassStudentRecordActivity.class, bundle, -1);
            }
        });
        // Tapping anywhere on the main layout closes the More popup if it is open.
        binding.myClassMainRl.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                if (binding.myClassMoreRl.getVisibility() == View.VISIBLE) {
                    binding.myClassMoreRl.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_class_student;
    }
}
