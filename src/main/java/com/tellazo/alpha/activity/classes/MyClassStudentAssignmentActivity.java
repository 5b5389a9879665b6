/*
 * Shows a student's tasks in a list that can be narrowed by completion status, by joined class and
 * by a date range, using two drop-down lists and a date dialog as the filters. On start the bundle
 * extras seed the filters and initDate fixes the date range. Then initRy1 builds the status list
 * and calls controllerRy2, which loads the joined classes and calls initRyEnter for the first task
 * request. The status and date handlers here change the shared fields finalStatus, finalClassId,
 * startDate and endDate and call initRyEnter again. Each response is filtered on the device by
 * status and shown through a fresh adapter, or the no-content text is shown instead.
 */
package com.tellazo.alpha.activity.classes;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.MyClassStudentAssignmentEnterAdapter;
import com.tellazo.alpha.adapter.MyClassStudentAssignmentOneAdapter;
import com.tellazo.alpha.adapter.MyClassStudentAssignmentTwoAdapter;
import com.tellazo.alpha.adapter.SelectDateDialogWekkDaysAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.contor.classes.MyClassController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityMyClassStudentAssignmentBinding;
import com.tellazo.alpha.dialog.StudyReportDataSelectDialog;
import com.tellazo.alpha.model.MyClassJoinClassDataModel;
import com.tellazo.alpha.model.MyClassStudentTaskListDataModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MyClassStudentAssignmentActivity extends BaseActivity<ActivityMyClassStudentAssignmentBinding> {
    Bundle bundleReceiver;
    /**
     * Status labels shown in Ry1. Their text is also what finalStatus is compared with in
     * initRyEnter's switch, so the labels and the switch cases must stay identical.
     */
    List<String> list  =new ArrayList<>();  // 筛选条件的状态
    public MyClassStudentAssignmentOneAdapter myClassStudentAssignmentOneAdapter;
    MyClassController myClassController;
    public MyClassStudentAssignmentTwoAdapter myClassStudentAssignmentTwoAdapter;
    /**
     * Class id from the extras. It is 0 when the extra or the whole bundle is missing, and 0 makes
     * controllerRy2 select the added all-classes entry.
     */
    private int schoolClassId = 0;  // 传入的班级Id
    /**
     * Rows handed to the task adapter. initRyEnter replaces this reference on every request.
     */
    List<MyClassStudentTaskListDataModel> myClassStudentTaskListDataModelList = new ArrayList<>();
    public MyClassStudentAssignmentEnterAdapter myClassStudentAssignmentEnterAdapter;

    /**
     * Epoch values of the chosen range, set together by the date dialog callback and by initDate's
     * default branch.
     */
    private long startSelectTime;
    private long endSelectTime;
    /**
     * Year and month of the start date, passed to StudyReportDataSelectDialog.showDialog when the
     * dialog is opened. Both are 0 until initDate sets them.
     */
    private int startYears;
    private int startMonth;
    /**
     * Class whose tasks were last requested, with 0 standing for all classes. initRyEnter stores
     * its argument here so that a status change or a new date range reloads the same class.
     */
    private int finalClassId = 0;  // 选中的班级
    /**
     * Status label in force. It is empty only when no bundle arrived, and in that case initRy1
     * sets it to the first label.
     */
    String finalStatus = "";   // 选中的状态
    /**
     * Range sent with each task request, as year-month-day strings joined by hyphens. initDate and
     * the date dialog overwrite these values.
     */
    String startDate = "";  //筛选请求条件
    String endDate = "";    // 筛选请求条件
    /**
     * Runs the setup chain. A missing bundle leaves the id at 0 and the status and both dates
     * empty, which initDate and initRy1 then fill with defaults.
     */
    @Override
    protected void initData() {
        bundleReceiver = this.getIntent().getExtras();
        if (bundleReceiver != null){
            schoolClassId = bundleReceiver.getInt("schoolClassId",0);  // 从上一个页面取到的班级Id
            // When a bundle exists but lacks this key, the first label is the default, so
            // initRy1's empty-status branch is reached only with no bundle at all.
            finalStatus = bundleReceiver.getString("finalStatus","全部"); // 选择的状态
            startDate =  bundleReceiver.getString("startDate",""); // 选择开始的时间
            endDate =  bundleReceiver.getString("endDate",""); // 选择结束的时间
        }
        // The controller must exist before initDate runs, because initDate ends in initRy1, whose
        // chain issues the class and task requests.
        myClassController = new MyClassController();

        initDate();   // 处理时间 (ends with initRy1)
    }





    /**
     * 展示状态ry1
     */
    public void initRy1(){

        // initRy1 is called once, from initDate. A second call would append the three labels
        // again, since list is never cleared.
        list.add("全部");
        list.add("已完成");
        list.add("未完成");
        myClassStudentAssignmentOneAdapter =new MyClassStudentAssignmentOneAdapter(this,list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.myClassStudentAssignmentRy1.setLayoutManager(linearLayoutManager);
        binding.myClassStudentAssignmentRy1.setAdapter(myClassStudentAssignmentOneAdapter);

        // 默认第一项被选中
        if (finalStatus.equals("")){
            myClassStudentAssignmentOneAdapter.update(0);
            binding.myClassStudentAssignmentTopTv1.setText(list.get(0));
            finalStatus = list.get(0);
        }else {
            // Marks the row whose label equals the passed status. If none matches, no row is
            // marked but the passed text still shows on the button, and initRyEnter's switch then
            // keeps no rows, so the no-content text appears.
            for (int i = 0; i < list.size(); i++) {
                if (finalStatus.equals(list.get(i))){
                    myClassStudentAssignmentOneAdapter.update(i);
                }
            }
            binding.myClassStudentAssignmentTopTv1.setText(finalStatus);
        }
        // Picking a status keeps the current class and dates and only refetches. finalClassId is
        // the value stored by the latest initRyEnter call.
        myClassStudentAssignmentOneAdapter.setOnItemClickListener(new MyClassStudentAssignmentOneAdapter.MyItemOnClickListener() {
            @Override
            public void onItemOnClick(int position) {
                binding.myClassStudentAssignmentTopTv1.setText(list.get(position));
                binding.myClassStudentAssignmentRy1.setVisibility(View.GONE);
                myClassStudentAssignmentOneAdapter.update(position);  // 选中样式修改
                finalStatus = list.get(position);  // 选中的状态

                // 最后填充展示数据
                initRyEnter(finalClassId);

            }
        });
        // Called only after finalStatus is resolved above, so the first task request filters with
        // the final status.
        controllerRy2(schoolClassId);
    }

    /**
     * 控制选中Ry2中的班级，以及展示数据Ry
     */
    public void controllerRy2(int schoolClassId){
        // 展示班级ry2
        if (schoolClassId == 0){ // 没有从上一个activity传过来班级Id

            // No class passed: the all-classes entry is inserted at index 0 of the response's own
            // list, so adapter positions match that list's indices. Entry 0 (id 0) is then
            // selected, which loads tasks across all classes.
            myClassController.getMyJoinClass()
                    .doOnNext(myClassListModel -> {

                        // 默认添加一个作业类型标志班级全部
                        MyClassJoinClassDataModel myClassJoinClassDataModel = new MyClassJoinClassDataModel();
                        myClassJoinClassDataModel.setClass_name("全部");
                        myClassJoinClassDataModel.setSchool_class_id(0);
                        myClassListModel.getData().getData().add(0,myClassJoinClassDataModel);

                        myClassStudentAssignmentTwoAdapter = new MyClassStudentAssignmentTwoAdapter(this,myClassListModel.getData().getData());
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
                        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                        binding.myClassStudentAssignmentRy2.setLayoutManager(linearLayoutManager2);
                        binding.myClassStudentAssignmentRy2.setAdapter(myClassStudentAssignmentTwoAdapter);

                        // 设置默认选中第一个班级，那个班级按钮也默认填充第一条班级数据
                        myClassStudentAssignmentTwoAdapter.update(0);
                        binding.myClassStudentAssignmentTopTv2.setText(myClassListModel.getData().getData().get(0).getClass_name());
                        // 点击切换班级
                        myClassStudentAssignmentTwoAdapter.setOnItemClickListener(new MyClassStudentAssignmentActivityClassSwitchClick(this, myClassListModel));

                        // 第一次加入数据Ry
                        initRyEnter(myClassListModel.getData().getData().get(0).getSchool_class_id());
                    }).subscribe(new EmRxJava());

        }else { // 有从上一个activity传过来的班级Id

            // A class was passed: a separate list is built with the all entry first and each
            // response class shifted up one index. For example, classes with ids 12 and 15 become
            // ids 0, 12, 15.
            List<MyClassJoinClassDataModel> myClassJoinClassDataModelList = new ArrayList<>();  // 最后的列表数据+全部

            // 先默认加一个全部
            MyClassJoinClassDataModel myClassJoinClassDataModel = new MyClassJoinClassDataModel();
            myClassJoinClassDataModel.setClass_name("全部");
            myClassJoinClassDataModel.setSchool_class_id(0);
            myClassJoinClassDataModelList.add(0,myClassJoinClassDataModel);

            myClassController.getMyJoinClass()
                    .doOnNext(myClassListModel -> {

                        // 拼接数据
                        for (int i = 0; i < myClassListModel.getData().getData().size(); i++) {
                            // Inserting at i+1 is the same as appending, because after i additions
                            // the list already holds i+1 items.
                            myClassJoinClassDataModelList.add(i+1,myClassListModel.getData().getData().get(i));
                        }

                        /**
                         * 查看布局加载哪一个班级数据
                         */
                        for (int i = 0; i < myClassJoinClassDataModelList.size(); i++) {

                            // Adapter, button text, selection and task request are all set up
                            // inside a match. If the passed id is not among the joined classes,
                            // Ry2 gets no adapter and no tasks are requested; each matching entry
                            // repeats the whole setup.
                            if (schoolClassId == myClassJoinClassDataModelList.get(i).getSchool_class_id()){
                                myClassStudentAssignmentTwoAdapter = new MyClassStudentAssignmentTwoAdapter(this,myClassJoinClassDataModelList);
                                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
                                linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                                binding.myClassStudentAssignmentRy2.setLayoutManager(linearLayoutManager2);
                                binding.myClassStudentAssignmentRy2.setAdapter(myClassStudentAssignmentTwoAdapter);

                                // 切换班级按钮文字
                                binding.myClassStudentAssignmentTopTv2.setText(myClassJoinClassDataModelList.get(i).getClass_name());
                                // 切换班级默认选中
                                myClassStudentAssignmentTwoAdapter.update(i);
                                // 点击切换班级
                                myClassStudentAssignmentTwoAdapter.setOnItemClickListener(new MyClassStudentAssignmentActivityPassedClassSwitchClick(this, myClassJoinClassDataModelList));

                                // 填充展示数据ry
                                initRyEnter(myClassJoinClassDataModelList.get(i).getSchool_class_id());

                            }


                        }


                    }).subscribe(new EmRxJava());

        }
    }

    // 展示开头ry
    public void initRyEnter(int finalClassId){

        // The list is cleared and then replaced. The adapter built by the previous request holds
        // the cleared list, so it is told. With the all-status case the list becomes the
        // response's list object directly, not a copy.
        myClassStudentTaskListDataModelList.clear();  // 清空数据
        if (myClassStudentAssignmentEnterAdapter != null) myClassStudentAssignmentEnterAdapter.notifyDataSetChanged();
        myClassStudentTaskListDataModelList = new ArrayList<>();  // 数据再次初始化
        // Stored before the request, so later status or date changes reuse this class even when
        // this request returns nothing.
        this.finalClassId = finalClassId;

        // 如果班级全部，则展示做任务全部
        if (finalClassId == 0){
            // 获取任务列表
            myClassController.getMyTaskAll(startDate,endDate)
                    .doOnNext(myClassStudentTaskListModel -> {
                        // The empty state is decided by the total the server reports, not by the
                        // list size. With a total of 0 only the visibility switches and no new
                        // adapter is attached.
                        if (myClassStudentTaskListModel.getData().getList().getTotal() == 0){
                            binding.myClassStudentAssignmentNoContentTv.setVisibility(View.VISIBLE);
                            if (binding.myClassStudentAssignmentRy.getVisibility() == View.VISIBLE){
                                binding.myClassStudentAssignmentRy.setVisibility(View.GONE);
                            }
                        }else {

                            // The rows are shown first and hidden again below if filtering leaves
                            // nothing, so each outcome ends with exactly one of the two views
                            // visible.
                            if (binding.myClassStudentAssignmentRy.getVisibility() == View.GONE){
                                binding.myClassStudentAssignmentRy.setVisibility(View.VISIBLE);
                            }
                            if (binding.myClassStudentAssignmentNoContentTv.getVisibility() == View.VISIBLE){
                                binding.myClassStudentAssignmentNoContentTv.setVisibility(View.GONE);
                            }

                            // 根据数据对状态进行分类展示
                            switch (finalStatus){
                                case "全部":
                                    myClassStudentTaskListDataModelList = myClassStudentTaskListModel.getData().getList().getData();
                                    break;
                                // Keeps items with status 1, while the next case keeps status 0.
                                // For statuses 1, 0, 1 this gives two rows here and one row there;
                                // any other status value is dropped by both cases.
                                case "已完成":
                                    for (int i = 0; i < myClassStudentTaskListModel.getData().getList().getData().size(); i++) {
                                        if (myClassStudentTaskListModel.getData().getList().getData().get(i).getStatus() == 1){
                                            myClassStudentTaskListDataModelList.add(myClassStudentTaskListModel.getData().getList().getData().get(i));
                                        }
                                    }
                                    break;
                                case "未完成":
                                    for (int i = 0; i < myClassStudentTaskListModel.getData().getList().getData().size(); i++) {
                                        if (myClassStudentTaskListModel.getData().getList().getData().get(i).getStatus() == 0){
                                            myClassStudentTaskListDataModelList.add(myClassStudentTaskListModel.getData().getList().getData().get(i));
                                        }
                                    }
                                    break;

                            }

                            // 筛选后数据对象为空，即显示没有更多内容
                            if (myClassStudentTaskListDataModelList.size() == 0){
                                binding.myClassStudentAssignmentNoContentTv.setVisibility(View.VISIBLE);
                                if (binding.myClassStudentAssignmentRy.getVisibility() == View.VISIBLE){
                                    binding.myClassStudentAssignmentRy.setVisibility(View.GONE);
                                }
                            }

                            // The adapter is rebuilt even when filtering left no rows. It receives
                            // the same list object this class keeps, so the next initRyEnter's
                            // clear empties what it shows.
                            myClassStudentAssignmentEnterAdapter = new MyClassStudentAssignmentEnterAdapter(this,myClassStudentTaskListDataModelList);
                            LinearLayoutManager linearLayoutManagerEnter = new LinearLayoutManager(this);
                            linearLayoutManagerEnter.setOrientation(LinearLayoutManager.VERTICAL);
                            binding.myClassStudentAssignmentRy.setLayoutManager(linearLayoutManagerEnter);
                            binding.myClassStudentAssignmentRy.setAdapter(myClassStudentAssignmentEnterAdapter);

                            // 点击任务项
                            myClassStudentAssignmentEnterAdapter.setOnItemClickListener(new MyClassStudentAssignmentActivityAllClassesTaskClick(this));

                        }

                    }).subscribe(new EmRxJava());

        }else {

            // 获取任务列表
            myClassController.getMyTask(""+finalClassId,startDate,endDate)
                    .doOnNext(myClassStudentTaskListModel -> {
                        // Same handling as the all-classes path. Only the request, which sends the
                        // class id as a decimal string, and the item click listener class differ.
                        if (myClassStudentTaskListModel.getData().getList().getTotal() == 0){
                            binding.myClassStudentAssignmentNoContentTv.setVisibility(View.VISIBLE);
                            if (binding.myClassStudentAssignmentRy.getVisibility() == View.VISIBLE){
                                binding.myClassStudentAssignmentRy.setVisibility(View.GONE);
                            }
                        }else {

                            if (binding.myClassStudentAssignmentRy.getVisibility() == View.GONE){
                                binding.myClassStudentAssignmentRy.setVisibility(View.VISIBLE);
                            }
                            if (binding.myClassStudentAssignmentNoContentTv.getVisibility() == View.VISIBLE){
                                binding.myClassStudentAssignmentNoContentTv.setVisibility(View.GONE);
                            }

                            // 根据数据对状态进行分类展示
                            switch (finalStatus){
                                case "全部":
                                    myClassStudentTaskListDataModelList = myClassStudentTaskListModel.getData().getList().getData();
                                    break;
                                case "已完成":
                                    for (int i = 0; i < myClassStudentTaskListModel.getData().getList().getData().size(); i++) {
                                        if (myClassStudentTaskListModel.getData().getList().getData().get(i).getStatus() == 1){
                                            myClassStudentTaskListDataModelList.add(myClassStudentTaskListModel.getData().getList().getData().get(i));
                                        }
                                    }
                                    break;
                                case "未完成":
                                    for (int i = 0; i < myClassStudentTaskListModel.getData().getList().getData().size(); i++) {
                                        if (myClassStudentTaskListModel.getData().getList().getData().get(i).getStatus() == 0){
                                            myClassStudentTaskListDataModelList.add(myClassStudentTaskListModel.getData().getList().getData().get(i));
                                        }
                                    }
                                    break;
                            }

                            // 筛选后数据对象为空，即显示没有更多内容
                            if (myClassStudentTaskListDataModelList.size() == 0){
                                binding.myClassStudentAssignmentNoContentTv.setVisibility(View.VISIBLE);
                                if (binding.myClassStudentAssignmentRy.getVisibility() == View.VISIBLE){
                                    binding.myClassStudentAssignmentRy.setVisibility(View.GONE);
                                }
                            }

                            // Item clicks here go to
                            // MyClassStudentAssignmentActivityClassTaskClick, while the
                            // all-classes path uses
                            // MyClassStudentAssignmentActivityAllClassesTaskClick; both receive
                            // this activity.
                            myClassStudentAssignmentEnterAdapter = new MyClassStudentAssignmentEnterAdapter(this,myClassStudentTaskListDataModelList);
                            LinearLayoutManager linearLayoutManagerEnter = new LinearLayoutManager(this);
                            linearLayoutManagerEnter.setOrientation(LinearLayoutManager.VERTICAL);
                            binding.myClassStudentAssignmentRy.setLayoutManager(linearLayoutManagerEnter);
                            binding.myClassStudentAssignmentRy.setAdapter(myClassStudentAssignmentEnterAdapter);

                            // 点击任务项
                            myClassStudentAssignmentEnterAdapter.setOnItemClickListener(new MyClassStudentAssignmentActivityClassTaskClick(this));

                        }

                    }).subscribe(new EmRxJava());

        }

    }

    /**
     * Wires the filter buttons after super.onClick(). Ry1 and Ry2 act as drop-downs that their
     * buttons toggle between VISIBLE and GONE, and a tap on the main layout closes both.
     */
    @Override
    protected void onClick() {
        super.onClick();
        //状态筛选
        binding.myClassStudentAssignmentTopTv1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                if (binding.myClassStudentAssignmentRy1.getVisibility() == View.GONE){
                    binding.myClassStudentAssignmentRy1.setVisibility(View.VISIBLE);
                }else{
                    binding.myClassStudentAssignmentRy1.setVisibility(View.GONE);
                }
            }
        });

        // 点击切换班级
        binding.myClassStudentAssignmentTopTv2.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                if (binding.myClassStudentAssignmentRy2.getVisibility() == View.GONE){
                    binding.myClassStudentAssignmentRy2.setVisibility(View.VISIBLE);
                }else{
                    binding.myClassStudentAssignmentRy2.setVisibility(View.GONE);
                }
            }
        });
        binding.myClassStudentAssignmentBackIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                finish();
            }
        });

        binding.myClassStudentAssignmentMainRl.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                if (binding.myClassStudentAssignmentRy1.getVisibility() == View.VISIBLE){
                    binding.myClassStudentAssignmentRy1.setVisibility(View.GONE);
                }
                if (binding.myClassStudentAssignmentRy2.getVisibility() == View.VISIBLE){
                    binding.myClassStudentAssignmentRy2.setVisibility(View.GONE);
                }
            }
        });

        // 根据时间筛选数据
        binding.myClassStudentAssignmentTopLl.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // Opens the date dialog with startYears and startMonth, the year and month of the
                // current start date.
                StudyReportDataSelectDialog.showDialog(getSupportFragmentManager(),
                        new StudyReportDataSelectDialog.IDateSelectedCallback() {
                    @Override
                    public void onDaySelected(long currentStartDate, long currentEndDate) {
                        // A non-positive start means nothing was chosen, so the filter is left
                        // unchanged. A non-positive end turns the choice into a one-day range.
                        if (currentStartDate <= 0) {
                            return;
                        }
                        if (currentEndDate <= 0) {
                            currentEndDate = currentStartDate;
                        }
                        startSelectTime = currentStartDate;
                        endSelectTime = currentEndDate;
                        // Both strings use the pattern given to time2Str, and the splits below
                        // expect three hyphen-separated parts from each.
                        startDate = DateUtils.time2Str(startSelectTime,"yyyy-MM-dd");  // 开始日期
                        endDate = DateUtils.time2Str(endSelectTime,"yyyy-MM-dd");      // 结束日期

                        // 展示开始的日期
                        String[] arrTwobs = startDate.split("-");
                        // The label uses the month and day parts as they are; for example, parts
                        // 03 and 05 give 03月05日.
                        String startDateInitialLetter = arrTwobs[1] +"月"+ arrTwobs[2] +"日";
                        // Remembered so the next dialog call receives the newly chosen start year
                        // and month.
                        startYears = Integer.valueOf(arrTwobs[0]);
                        startMonth = Integer.valueOf(arrTwobs[1]);

                        // 展示结束的日期
                        String[] arrTwobs2 = endDate.split("-");
                        String endDateInitialLetter = arrTwobs2[1] +"月"+ arrTwobs2[2] +"日";

                        // The button shows the start and end month-day labels joined by a hyphen,
                        // and then the task list is refetched for the stored finalClassId.
                        binding.myClassStudentAssignmentTopTv3.setText(startDateInitialLetter + "-" + endDateInitialLetter);

                        // 根据重新获取新的时间，进行筛选请求数据
                        initRyEnter(finalClassId);
                    }
                },startYears,startMonth);
            }
        });




    }

    /**
     * 初始化日期
     */
    public void initDate() {
        // If either date was supplied, both are taken from the extras, and each must split into
        // year, month and day. The default range is computed only when both dates are empty.
        if (!startDate.equals("") || !endDate.equals("")){
            // 展示开始的日期
            String[] arr1Twobs = startDate.split("-");
            String start1DateInitialLetter = arr1Twobs[1] +"月"+ arr1Twobs[2] +"日";

            // Parsed so the dialog receives the supplied start month. Integer.valueOf accepts
            // padded parts such as 03.
            startYears = Integer.valueOf(arr1Twobs[0]);
            startMonth = Integer.valueOf(arr1Twobs[1]);

            // 展示结束的日期
            String[] arr2Twobs = endDate.split("-");
            String endDateInitialLetter2= arr2Twobs[1] +"月"+ arr2Twobs[2] +"日";

            binding.myClassStudentAssignmentTopTv3.setText(start1DateInitialLetter+ "-" + endDateInitialLetter2);

        }else {
            /**
             * 处理筛选按钮中的日期,从上一个页面接数据，如果没有数据就初始化
             */
            int finalCurrentYear = DateUtils.getCurrentYear();  // 年
            int finalCurrentMonth = DateUtils.getCurrentMonth();  // 月
            int finalCurrentDay = DateUtils.getCurrentDay();  //当前天
            endDate = startYears + "-" + startMonth+ "-" + "0" + 0;

            /**
             * 设置默认，从当前日期倒退七天
             */
            int endDay;
            // The start day is seven days before today. If the result is above 0 it stays in the
            // current month; for example, day 20 gives 13.
            if (finalCurrentDay - 7 > 0){
                endDay = finalCurrentDay - 7;
                startYears = finalCurrentYear;
                startMonth = finalCurrentMonth;
            }else {
                // Otherwise the start falls in the previous month, at that month's length minus
                // the days still to go back. For example, day 5 with a 28-day previous month gives
                // 28 - 2 = 26, and day 7 gives that month's last day.
                if (finalCurrentMonth >1){
                    startYears = finalCurrentYear;
                    startMonth = finalCurrentMonth - 1;
                    // The month length comes from DateUtils.getDaysByYearMonth, called with the
                    // month alone as its argument.
                    int lastMonthDays = DateUtils.getDaysByYearMonth(startMonth);

                    endDay = lastMonthDays - (7 - finalCurrentDay);

                }else{     // 当月为1月份，应往前一年相隔
                    // In January the previous month is December of the year before.
                    startYears = finalCurrentYear - 1;
                    startMonth = 12;
                    int lastMonthDays = DateUtils.getDaysByYearMonth(startMonth);

                    endDay = lastMonthDays - (7 - finalCurrentDay);
                }
            }

            // endDay holds the start day here. The month is unpadded and the day padded, so month
            // 3 day 5 gives year-3-05; the end date below is built the same way from today.
            startDate = startYears+"-"+startMonth+"-"+(endDay<10? ("0"+endDay):endDay);

            // 当日作为结束时间
            endDate = finalCurrentYear+"-"+finalCurrentMonth+"-"+(finalCurrentDay<10? ("0"+finalCurrentDay):finalCurrentDay);

            // 展示筛选的日期范围
            binding.myClassStudentAssignmentTopTv3.setText((startMonth<10?("0"+startMonth):startMonth)+"月"+
                    (endDay<10?("0"+endDay):endDay)+"日"+"-"+
                    (finalCurrentMonth<10?("0"+finalCurrentMonth):finalCurrentMonth)+"月"+
                    (finalCurrentDay<10?("0"+finalCurrentDay):finalCurrentDay)+"日");

            // 初始化具体时间
            startSelectTime = DateUtils.dateTimeToStampLong(startYears+"-"+startMonth+"-"+endDay,"yyyy-MM-dd");
            // Both epoch values are parsed with the yyyy-MM-dd pattern from unpadded strings. Only
            // this default branch passes them to the static
            // SelectDateDialogWekkDaysAdapter.setSelectData.
            endSelectTime = DateUtils.dateTimeToStampLong(finalCurrentYear+"-"+finalCurrentMonth+"-"+finalCurrentDay,"yyyy-MM-dd");

            SelectDateDialogWekkDaysAdapter.setSelectData(startSelectTime,endSelectTime);

        }


        // Both branches end here, so the status list, the class list and the first task request
        // are built only after startDate and endDate are set.
        initRy1();
    }


    @Override
    protected int getLayoutId() {
        // Layout for this screen; its name matches the ActivityMyClassStudentAssignmentBinding
        // type of binding under view binding's naming rule.
        return R.layout.activity_my_class_student_assignment;
    }
}
