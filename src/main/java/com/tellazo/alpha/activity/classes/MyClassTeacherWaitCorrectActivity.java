/*
 * Shows one student's practices that are still waiting to be corrected in one class, along with a
 * count of them. The student, their nickname, the class name and the class id come from the
 * launching intent's extras. Those extras are read in initData and kept in bundleReceiver, uid and
 * schoolID for later requests. The list is fetched in initData and fetched again on every
 * onResume. An empty result shows a placeholder text instead of the horizontal list, while the
 * total count is shown in both cases. A link opens the student's full record screen.
 */
package com.tellazo.alpha.activity.classes;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.MyClassTeacherWaitCorrectAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.contor.classes.MyClassController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityMyClassTeacherWaitCorrectBinding;
import com.tellazo.alpha.rxjava.EmRxJava;

public class MyClassTeacherWaitCorrectActivity extends BaseActivity<ActivityMyClassTeacherWaitCorrectBinding> {
    public MyClassController myClassController;
    public MyClassTeacherWaitCorrectAdapter myClassTeacherWaitCorrectAdapter;
    public String uid = "";
    public int schoolID = 0;
    /**
     * Kept after initData so the record link can forward the same uid and nickName.
     */
    public Bundle bundleReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_class_teacher_wait_correct;
    }

    @Override
    protected void initData() {
        bundleReceiver = getIntent().getExtras();
        myClassController = new MyClassController();
        binding.myClassTeacherWaitCorrectTopTv1.setText(
                "姓名：" + bundleReceiver.getString("nickName"));
        binding.myClassTeacherWaitCorrectTopTv2.setText(
                "班级：" + bundleReceiver.getString("className"));
        uid = bundleReceiver.getString("uid");
        // The class id arrives as an int under "classId", and it is passed with uid to every
        // waiting-practice request.
        schoolID = bundleReceiver.getInt("classId");
        myClassController.getWaitCorrectPracticeLog(uid, schoolID).doOnNext(model -> {
            // With no entries, the list is hidden and the placeholder is shown. The total still
            // comes from the response, so the header count can differ from the number of items
            // shown.
            if (model.getData().getData().size()==0) {
                binding.myClassTeacherWaitCorrectRecordRy.setVisibility(View.GONE);
                binding.myClassTeacherWaitCorrectRecordTv.setVisibility(View.VISIBLE);
                String content = "总共有" + "<font color='#FF000A'>" + model.getData().getTotal() +
                        "</font>" + "篇练习没批阅";
                // The total is wrapped in a red font tag, so it must be rendered through
                // Html.fromHtml rather than set as plain text.
                binding.myClassTeacherWaitCorrectTopTv3.setText(Html.fromHtml(content));
            } else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                // Entries scroll sideways, and the same layout is rebuilt in onResume.
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                binding.myClassTeacherWaitCorrectRecordRy.setLayoutManager(linearLayoutManager);
                myClassTeacherWaitCorrectAdapter = new MyClassTeacherWaitCorrectAdapter(this, model.getData().getData());
                binding.myClassTeacherWaitCorrectRecordRy.setAdapter(myClassTeacherWaitCorrectAdapter);
                String content = "总共有" + "<font color='#FF000A'>" + model.getData().getTotal() + "</font>" + "篇练习没批阅";
                binding.myClassTeacherWaitCorrectTopTv3.setText(Html.fromHtml(content));
            }
        }).subscribe(new EmRxJava<>());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the list again on every resume, so entries corrected on another screen drop out
        // when the teacher returns here.
        myClassController.getWaitCorrectPracticeLog(uid, schoolID).doOnNext(model -> {
            if (model.getData().getData().size() == 0) {
                // Unlike initData, visibility is set in both directions here, because an earlier
                // load may have left the list shown.
                if (binding.myClassTeacherWaitCorrectRecordTv.getVisibility() == View.GONE) {
                    binding.myClassTeacherWaitCorrectRecordTv.setVisibility(View.VISIBLE);
                }
                if (binding.myClassTeacherWaitCorrectRecordRy.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherWaitCorrectRecordRy.setVisibility(View.GONE);
                }
                String content = "总共有" + "<font color='#FF000A'>" + model.getData().getTotal() + "</font>" + "篇练习没批阅";
                binding.myClassTeacherWaitCorrectTopTv3.setText(Html.fromHtml(content));
            } else {
                // The list is toggled visible here, and the adapter is rebuilt with the new data
                // so it is shown even if the first load was empty.
                if (binding.myClassTeacherWaitCorrectRecordRy.getVisibility() == View.GONE) {
                    binding.myClassTeacherWaitCorrectRecordRy.setVisibility(View.VISIBLE);
                }
                if (binding.myClassTeacherWaitCorrectRecordTv.getVisibility() == View.VISIBLE) {
                    binding.myClassTeacherWaitCorrectRecordTv.setVisibility(View.GONE);
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                binding.myClassTeacherWaitCorrectRecordRy.setLayoutManager(linearLayoutManager);
                myClassTeacherWaitCorrectAdapter = new MyClassTeacherWaitCorrectAdapter(this, model.getData().getData());
                binding.myClassTeacherWaitCorrectRecordRy.setAdapter(myClassTeacherWaitCorrectAdapter);
                String content = "总共有" + "<font color='#FF000A'>" + model.getData().getTotal() + "</font>" + "篇练习没批阅";
                binding.myClassTeacherWaitCorrectTopTv3.setText(Html.fromHtml(content));
            }
        }).subscribe(new EmRxJava<>());
    }

    @Override
    protected void onClick() {
        super.onClick();
        binding.myClassTeacherWaitCorrectBackIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                finish();
            }
        });
        binding.myClassTeacherWaitCorrectTopTv4.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", bundleReceiver.getString("uid"));
                bundle.putString("nickName", bundleReceiver.getString("nickName"));
                // The class id is forwarded as a string under the key "schoolId", not as the int
                // "classId" this screen received.
                bundle.putString("schoolId", schoolID + "");
                toActivity(MyClassStudentRecordActivity.class, bundle, -1);
            }
        });
    }
}
