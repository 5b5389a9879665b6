/*
 * Shows a teacher's assignment list for one class, filtered either by an explicit date range or by
 * a range type picked from tabs. initView builds a default seven-day window ending today, shares
 * it with the week-days adapter as timestamps and sets up the tabs and list. initData reads the
 * class name, member count and classId from the intent extras, then loads the list. Picking a tab
 * clears the dates and sends range_type; picking dates in the dialog clears range_type. Each
 * response goes to checkData or checkError, which choose between replacing and appending depending
 * on whether page is 1.
 */
package com.tellazo.alpha.activity.classes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.ClassAssignmentListAdapter;
import com.tellazo.alpha.adapter.SelectDateDialogWekkDaysAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.contor.classes.MyClassController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityMyClassTeacherAssignmentListBinding;
import com.tellazo.alpha.dialog.StudyReportDataSelectDialog;
import com.tellazo.alpha.model.MyClassTeacherTaskDataModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DateUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 我的班级（老师）-作业信息
 */
public class MyClassTeacherAssignmentListActivity extends BaseActivity<ActivityMyClassTeacherAssignmentListBinding> {
    /**
     * Page number sent with each request; a value of 1 makes checkData and checkError treat the
     * result as a fresh load rather than an appended one.
     */
    private int page = 1;
    /**
     * Empty means no tab range is in effect; tab selection sets it to "1" through "4".
     */
    private String range_type = "";
    private String startData;
    private String endData;
    //传递过来的全部数据对象
    Bundle bundleReceiver;
    private ClassAssignmentListAdapter classAssignmentListAdapter;
    private MyClassController myClassController;

    /**
     * Millisecond timestamps of the selected window, handed to the week-days adapter and
     * overwritten by the date dialog.
     */
    private Long selectStartData = 0L;
    private Long selectEndData = 0l;

    /**
     * Numeric date parts that settingDateText formats into the time label; initView and the date
     * dialog both fill them.
     */
    private int startYears = 0;
    private int startMonth = 0;
    private int startDay = 0;

    private int endYears = 0;
    private int endtMonth = 0;
    private int endDay = 0;

    @Override
    protected void initView() {
        super.initView();
        StudyReportDataSelectDialog.resetDate();
        //时间处理---默认展示最近七天
        endYears = DateUtils.getCurrentYear();
        endtMonth = DateUtils.getCurrentMonth();
        endDay = DateUtils.getCurrentDay();
        startDay = 0;
        startData = startYears + "-" + startMonth + "-" + (startDay < 10 ? "0" + startDay : startDay);

        //开始日期为当前日期往前推七天，可能落在上个月或上一年
        if (endDay - 7 > 0) {
            //开始日期仍在本月
            startDay = endDay - 7;
            startYears = endYears;
            startMonth = endtMonth;
        } else if (endtMonth > 1) {
            //此时是上个月日期（2月-12月）
            startYears = endYears;
            startMonth = endtMonth - 1;
            int endUpmonthDay = DateUtils.getDaysByYearMonth(endtMonth - 1);
            startDay = endUpmonthDay - (7 - endDay);
        } else {
            //此时跨年了（一月）
            startYears = endYears - 1;
            startMonth = 12;
            int endUpmonthDay = DateUtils.getDaysByYearMonth(12);
            startDay = endUpmonthDay - (7 - endDay);
        }
        // Only the day is zero-padded here; the month keeps a single digit below October.
        startData = startYears + "-" + startMonth + "-" + (startDay < 10 ? "0" + startDay : startDay);
        endData = endYears + "-" + endtMonth + "-" + (endDay < 10 ? "0" + endDay : endDay);
        //将日期转为时间戳，方便判断选择展示
        selectStartData = DateUtils.dateTimeToStampLong(startData, "yyyy-MM-dd");
        selectEndData = DateUtils.dateTimeToStampLong(endData, "yyyy-MM-dd");
        // Publishes the default window so the date dialog's adapter can mark it as selected.
        SelectDateDialogWekkDaysAdapter.setSelectData(selectStartData, selectEndData);
        settingDateText();

        // Tabs are added unselected, so no request fires here; their order fixes range_type, since
        // onTabSelected uses position+1 (今日=1, 本周=2, 全年=3, 本月=4).
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("今日"), false);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("本周"), false);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("全年"), false);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("本月"), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvAssignment.setLayoutManager(linearLayoutManager);
        classAssignmentListAdapter = new ClassAssignmentListAdapter();
        binding.rvAssignment.setAdapter(classAssignmentListAdapter);

    }

    @Override
    protected void initData() {
        bundleReceiver = getIntent().getExtras();
        // The extras must carry className, studentNum and classId; getAssignmentList reads classId
        // from this same bundle, so initData must run before any fetch.
        binding.myClassTeacherAssignmentListTopTv1.setText(bundleReceiver.getString("className"));
        binding.myClassTeacherAssignmentListTopTv2.setText("成员：" + bundleReceiver.getString("studentNum") + "人");
        // Integer.valueOf throws if studentNum is present but not numeric; "0" is used only when
        // the key is absent.
        classAssignmentListAdapter.setMbNumber(Integer.valueOf(bundleReceiver.getString("studentNum", "0")));
        myClassController = new MyClassController();
        //获取作业列表数据
        getAssignmentList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_class_teacher_assignment_list;
    }

    @Override
    protected void onClick() {
        super.onClick();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //range_type=1(表示今日)range_type=2(表示本周)range_type=3(表示全年)range_type=4(表示本月)
                range_type = tab.getPosition() + 1 + "";
                // Clearing both dates makes the request rely on range_type alone.
                endData = "";
                startData = "";
                getAssignmentList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //时间选择
        binding.tvTime.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                selectData();
            }
        });
    }

    /**
     * 获取作业列表数据
     */
    private void getAssignmentList() {
        showLoadingDialog();
        // Sends the current page, class, date strings and range_type; whichever of dates or
        // range_type was cleared last is sent empty.
        myClassController.getMyTaskTeacher(page, bundleReceiver.getString("classId"), startData, endData, range_type)
                .doOnNext(model -> {
                    // The list is read from model.getData().getList().getData() and handed to
                    // checkData.
                    checkData(model.getData().getList().getData());
                })
                .doOnError(e -> {
                    checkError();
                })
                .compose(closeLoadingDialog())
                .subscribe(new EmRxJava<>());
    }

    /**
     * On page 1 the adapter contents are replaced and the empty view toggled; on later pages items
     * are appended and an empty page stops further loading.
     */
    private void checkData(List<MyClassTeacherTaskDataModel> list) {
        if (page == 1) {
            binding.swrView.finishRefresh();
            if (list.isEmpty()) {
                binding.swrView.setNoMoreData(true);
                binding.myClassTeacherAssignmentListNoListTv.setVisibility(View.VISIBLE);
                binding.swrView.setVisibility(View.GONE);
                classAssignmentListAdapter.update(list);
                // The "last fifteen days" wording is shown only when neither a tab range nor a
                // start date was sent.
                if (TextUtils.isEmpty(range_type) && TextUtils.isEmpty(startData)) {
                    binding.myClassTeacherAssignmentListNoListTv.setText("近十五天暂无记录");
                } else {
                    binding.myClassTeacherAssignmentListNoListTv.setText("暂无记录");
                }
            } else {
                binding.swrView.setNoMoreData(false);
                binding.myClassTeacherAssignmentListNoListTv.setVisibility(View.GONE);
                binding.swrView.setVisibility(View.VISIBLE);
                classAssignmentListAdapter.update(list);
            }
        } else {
            binding.swrView.finishLoadMore();
            classAssignmentListAdapter.addMore(list);
            if (list.isEmpty()) {
                binding.swrView.setNoMoreData(true);
            }
        }
    }

    /**
     * On a first-page failure the empty-state text is shown in place of the list; on later pages
     * loading is just marked finished with no more data.
     */
    private void checkError() {
        if (page == 1) {
            binding.swrView.finishRefresh();
            binding.myClassTeacherAssignmentListNoListTv.setVisibility(View.VISIBLE);
            binding.swrView.setVisibility(View.GONE);
        } else {
            binding.swrView.finishLoadMore();
            binding.swrView.setNoMoreData(true);
        }
    }

    private void selectData() {
        StudyReportDataSelectDialog.showDialog(getSupportFragmentManager(), new StudyReportDataSelectDialog.IDateSelectedCallback() {
            @Override
            public void onDaySelected(long startTime, long endTime) {
                selectStartData = startTime;
                // An endTime of 0 means a single day was chosen, so the window starts and ends on
                // that day.
                if (endTime == 0) {
                    selectEndData = selectStartData;
                } else {
                    selectEndData = endTime;
                }
                // Clearing range_type lets the explicit dates drive the request.
                range_type = "";
                startData = DateUtils.time2Str(selectStartData, "yyyy-MM-dd");
                endData = DateUtils.time2Str(selectEndData, "yyyy-MM-dd");
                // The formatted strings are split back into numbers so settingDateText can rebuild
                // the label from the same parts.
                String[] startDataArr = startData.split("-");
                String[] endDataArr = endData.split("-");
                startYears = Integer.valueOf(startDataArr[0]);
                startMonth = Integer.valueOf(startDataArr[1]);
                startDay = Integer.valueOf(startDataArr[2]);
                endYears = Integer.valueOf(endDataArr[0]);
                endtMonth = Integer.valueOf(endDataArr[1]);
                endDay = Integer.valueOf(endDataArr[2]);
                settingDateText();
                getAssignmentList();
            }
        }, 0, 0);
    }

    private void settingDateText() {
        // Example: start 2/24 and end 3/3 give the label "02月24日-03月03日".
        String month = startMonth < 10 ? "0" + startMonth + "月" : startMonth + "月";
        String day = startDay < 10 ? month + "0" + startDay + "日" : month + startDay + "日";
        String month2 = endtMonth < 10 ? "0" + endtMonth + "月" : endtMonth + "月";
        String day2 = endDay < 10 ? month2 + "0" + endDay + "日" : month2 + endDay + "日";
        binding.tvTime.setText(day + "-" + day2);
    }
}
