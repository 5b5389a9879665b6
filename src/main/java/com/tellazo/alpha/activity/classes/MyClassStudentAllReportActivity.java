/*
 * Builds a student's full study report screen for a chosen date range, defaulting to the seven
 * days before today. Each range change runs getStudyReportData. It fires four report requests
 * joined by one zip that drives a counted loading dialog, plus a user lookup and two trend
 * requests. Each result fills its own part of the page through setView, setDaysView,
 * setStatisticDesc and checkPointData, which also keep the data checked by checkShare. Several
 * results are handed to ReportShareActivity through static setters, which onDestroy clears.
 */
package com.tellazo.alpha.activity.classes;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.personal.ReportShareActivity;
import com.tellazo.alpha.adapter.SelectDateDialogWekkDaysAdapter;
import com.tellazo.alpha.adapter.SquareTwoAdapter;
import com.tellazo.alpha.adapter.StrengthenPracticeAdapter;
import com.tellazo.alpha.adapter.SynthesizeCommentAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.bo.StudySpreadViewBO;
import com.tellazo.alpha.contor.classes.MyClassController;
import com.tellazo.alpha.contor.stage.TrendDetailControl;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityMyClassStudentAllReportBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.StudyReportDataSelectDialog;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.StudyDaysReportModel;
import com.tellazo.alpha.model.StudyReportAppraiseModel;
import com.tellazo.alpha.model.StudyReportModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.stage.model.TrendDetailItemModel;
import com.tellazo.alpha.utils.DateUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function4;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads its student id ("uid") and "schoolId" from the launching intent's extras, kept in
 * bundleReceiver.
 */
public class MyClassStudentAllReportActivity extends BaseActivity<ActivityMyClassStudentAllReportBinding> {

    /**
     * Grid adapter for the filtered work items; checkPointData feeds it both the item list and the
     * stroke dots drawn into each cell.
     */
    private SquareTwoAdapter squareAdapter =null;
    private MyClassController myClassController;
    public Bundle bundleReceiver;
    /**
     * Range bounds as "yyyy-MM-dd"-style strings, sent to every report request; initSearchTime
     * builds them without zero-padding the month.
     */
    private String startDate,endDate;
    private StudyReportModel mStudyReportData;
    /**
     * The work items shown in the grid; after filtering it holds only items whose question id is 3
     * or 4, and checkShare treats a non-empty list as shareable.
     */
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels =null;
    private StrengthenPracticeAdapter strengthenPracticeAdapter;
    /**
     * Dimensions of the latest report; the spread view's click index selects one of them for
     * showDesDialog.
     */
    private List<StudyReportModel.Dimension> dimension;
    private AreaPointModel areaPointModel =null;
    private StudyDaysReportModel  studyDaysReportModel ;
    /**
     * Copied from the days report so the share screen receives them without reading the model
     * again.
     */
    private int continueDays,totalDays;
    private StudyReportAppraiseModel studyReportAppraiseModel;
    private SynthesizeCommentAdapter mSynthesizeCommentAdapter;
    /**
     * Year and month of the range start, passed to the date dialog as the month it first shows.
     */
    private int startYears =0 ,startMonth=0;
    /**
     * Epoch-millisecond bounds of the selected range, also pushed into
     * SelectDateDialogWekkDaysAdapter's static selection.
     */
    private long startSelectTime ,endSelectTime;
    /**
     * Number of report loads in flight; the loading dialog is shown on the first and dismissed
     * only when it drops back to zero.
     */
    private int requestCount = 0 ;
    /**
     * X-axis labels of the last trend response; besides the chart, checkShare uses its size as one
     * share condition.
     */
    private ArrayList<String> strList;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_class_student_all_report;
    }


    @Override
    protected void initView() {
        super.initView();
        // Clears the static selection shared with the date dialog, and resetDate does the same on
        // the dialog; initSearchTime sets the selection again to the default week.
        SelectDateDialogWekkDaysAdapter.setSelectData(0L,0L);
        //强化练习
        LinearLayoutManager linearLayout1 = new LinearLayoutManager(MyClassStudentAllReportActivity.this);
        linearLayout1.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvStoreView.setLayoutManager(linearLayout1);
        binding.rvStoreView.setNestedScrollingEnabled(true);
        strengthenPracticeAdapter = new StrengthenPracticeAdapter();
        binding.rvStoreView.setAdapter(strengthenPracticeAdapter);
        StudyReportDataSelectDialog.resetDate();
        //AI识字
        binding.studySpreadView.setShowDimensionTitle(true);
        binding.studySpreadView.setTitleMarkVisibility(true);
        binding.studySpreadView.setTitleTextSize(8);
        binding.studySpreadView.setShouldReplaceTypeName(true);

        // Six-column grid for the work cells; the 50-view cache keeps inflated cells, which the
        // dot drawing in checkPointData updates by position.
        GridLayoutManager layoutManager=new GridLayoutManager(MyClassStudentAllReportActivity.this,6) {
        };
        binding.rvView.setLayoutManager(layoutManager);
        squareAdapter = new SquareTwoAdapter();
        binding.rvView.setAdapter(squareAdapter);
        binding.rvView.setItemViewCacheSize(50);
        //折线图

        binding.lineView.setTextY(0,100,5,"");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvChComment.setLayoutManager(manager);
        mSynthesizeCommentAdapter = new SynthesizeCommentAdapter();
        binding.rvChComment.setAdapter(mSynthesizeCommentAdapter);
    }

    /**
     * Wires three actions: a dimension tap opens its detail dialog, the date text opens the range
     * picker, and the share text opens the share screen only when checkShare finds something to
     * show.
     */
    @Override
    protected void onClick() {
        super.onClick();
        // The listener receives the tapped dimension's index, used directly into the dimension
        // list; with no report loaded it only shows a toast.
        binding.studySpreadView.setSpreadTextClickLinter(integer -> {
            if (dimension == null || dimension.isEmpty()){
                ToastUtils.toastMessage("暂无数据");
                return;
            }
            showDesDialog(dimension.get(integer));
        });
        binding.tvDate.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                StudyReportDataSelectDialog.showDialog(getSupportFragmentManager(), new StudyReportDataSelectDialog.IDateSelectedCallback() {
                    @Override
                    public void onDaySelected(long startSelectTime, long endSelectTime) {
                        // A non-positive start means nothing was picked, so the current range is
                        // kept; a missing end makes a single-day range equal to the start.
                        if (startSelectTime <=0) {
                            return;
                        }
                        if (endSelectTime<=0) {
                            endSelectTime = startSelectTime;
                        }
                        MyClassStudentAllReportActivity.this.startSelectTime = startSelectTime;
                        MyClassStudentAllReportActivity.this.endSelectTime = endSelectTime;
                        // Reformats both bounds, e.g. a start formatted as "Y-05-03" gives the
                        // label part "05月03日", and the start's year and month become the dialog's
                        // next opening month.
                        startDate = DateUtils.time2Str(startSelectTime,"yyyy-MM-dd");
                        endDate = DateUtils.time2Str(MyClassStudentAllReportActivity.this.endSelectTime,"yyyy-MM-dd");
                        String[] date1 = startDate.split("-");
                        String d1 = date1[1] + "月" + date1[2] + "日";
                        startYears = Integer.valueOf(date1[0]);
                        startMonth = Integer.valueOf(date1[1]);
                        String[] date2 = endDate.split("-");
                        String d2 = date2[1] + "月" + date2[2] + "日";
                        binding.tvDate.setText(d1 + "-" + d2);
                        // Reloads every section for the new range; the loading counter covers any
                        // request still running from the previous range.
                        getStudyReportData();
                    }
                },startYears,startMonth);
            }
        });
        //分享
        binding.tvShare.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (checkShare()) {
                    // The two models are passed as Serializable extras, the appraisal model as a
                    // Gson JSON string, and the day counts as ints; -1 is passed as the request
                    // code.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",mStudyReportData);
                    bundle.putSerializable("studyReport",studyDaysReportModel);
                    bundle.putInt("totalDays",totalDays);
                    bundle.putInt("continueDays",continueDays);
                    bundle.putString("studyReportAppraiseModel",new Gson().toJson(studyReportAppraiseModel));
                    toActivity(ReportShareActivity.class,bundle,-1);
                }else{
                    ToastUtils.toastMessage("您所选择的时间范围内没有可分享的数据");
                }

            }
        });
    }

    /**
     * 核心素养详细浮动
     */
    private void showDesDialog(StudyReportModel.Dimension dimension) {
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_score_shows)
                .bgResId(R.drawable.shape_white_radio_22)
                .message(dimension.getDescribe())
                .title(dimension.getName())
                .confirmText("好的")
                .build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, dialogBuilder);
        centralMessageDialog.show();
        LinearLayout linearLayout =centralMessageDialog.findViewById(R.id.fl_view);
        ImageView iv_close = centralMessageDialog.findViewById(com.toycloud.write.R.id.iv_close);
        iv_close.setVisibility(View.VISIBLE);
        iv_close.setOnClickListener((v)->{
            centralMessageDialog.dismiss();
        });
        List<StudyReportModel.DimensionItem> itemChilds = dimension.getItem_child();
        if (itemChilds != null && !itemChilds.isEmpty()) {
            for (StudyReportModel.DimensionItem itemChild : itemChilds) {
                View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_score_item_progress, null);
                TextView tv_title = view.findViewById(R.id.tv_title);
                ProgressBar pb_number = view.findViewById(R.id.pb_number);
                tv_title.setText(itemChild.getName());
                pb_number.setMax(itemChild.getFull_score());
                BigDecimal bigDecimal1 = new BigDecimal(itemChild.getScore().doubleValue());
                pb_number.setProgress(bigDecimal1.intValue());
                linearLayout.addView(view);
            }
        }
    }

    @Override
    protected void initData() {
        bundleReceiver=getIntent().getExtras();
        initSearchTime();
        getStudyReportData();
    }

    /**
     * Sets the default range to the seven days ending today and writes the matching label and
     * millisecond bounds. For day 10 of month 5 the start is day 3 of month 5 and the label reads
     * "05月03日-05月10日". When today is day 7 or earlier, the start falls in the previous month: on
     * day 3 of month 3, with 28 days given for month 2, the start is 28 - (7 - 3) = 24 of month 2.
     * In January it moves to December of the previous year. It also creates the controller used by
     * getStudyReportData.
     */
    private void initSearchTime(){
        //默认加载
        int year= DateUtils.getCurrentYear();
        int month= DateUtils.getCurrentMonth();
        int day= DateUtils.getCurrentDay();
        endDate = startYears +"-"+startMonth+"-"+"0"+0;
        int limit =DateUtils.getDaysByYearMonth(startMonth);
        // Only a positive difference stays in the current month; on day 7 exactly, 7 - 7 = 0, so
        // the previous month's last day is used.
        if (day-7>0) {
            startDate = year+"-"+(month)+"-"+((day-7)<10?"0"+(day-7):(day-7));
            limit = day-7;
            startYears = year;
            startMonth = month;
        }else{
            if (month>1){
                startDate = year+"-"+(month-1)+"-"+(DateUtils.getDaysByYearMonth(month - 1) - (7 - day)<10?"0"+(DateUtils.getDaysByYearMonth(month - 1) - (7 - day)):(DateUtils.getDaysByYearMonth(month - 1) - (7 - day)));
                limit =DateUtils.getDaysByYearMonth(month - 1) - (7 - day);
                startYears = year;
                startMonth = (month - 1);
            }else{
                limit =DateUtils.getDaysByYearMonth(12) - (7 - day);
                startDate = (year-1)+"-"+"12"+"-"+(DateUtils.getDaysByYearMonth(12) - (7 - day)<10?"0"+(DateUtils.getDaysByYearMonth(12) - (7 - day)):(DateUtils.getDaysByYearMonth(12) - (7 - day)));
                startYears = year-1;
                startMonth = 12;
            }
        }
        // The end date is today, with only the day zero-padded.
        endDate =year+"-"+month+"-"+(day<10?"0"+day:day);
        binding.tvDate.setText((startMonth<10?"0"+startMonth:startMonth)+"月"+(limit<10?"0"+limit:limit)+"日"+"-"+(month<10?"0"+month:month)+"月"+(day<10?"0"+day:day)+"日");
        // limit holds the start day number, so both timestamps are parsed from the same unpadded
        // "year-month-day" pattern.
        startSelectTime = DateUtils.dateTimeToStampLong(startYears +"-"+startMonth+"-"+limit,"yyyy-MM-dd");
        endSelectTime = DateUtils.dateTimeToStampLong(year+"-"+month+"-"+day,"yyyy-MM-dd");
        SelectDateDialogWekkDaysAdapter.setSelectData(startSelectTime,endSelectTime);
        myClassController = new MyClassController();
    }

    /**
     * 展示loading
     **/
    private void showLoadingView(){
        // Shows the dialog only on the transition from zero to one pending load, so overlapping
        // reloads never stack dialogs.
        if (requestCount == 0) {
            showLoadingDialog();
        }
        requestCount++;
    }

    /**
     * 关闭loading
     **/
    private void closeLoadingView(){
        // Must be called exactly once per showLoadingView; the zip in getStudyReportData does so
        // on either success or error.
        requestCount--;
        if (requestCount == 0) {
            dismmisLoadingDialog();
        }
    }

    /**
     * Loads every section for the current startDate and endDate. Only the four joined requests
     * count toward the loading dialog: the name and avatar lookup and both trend requests run on
     * their own subscriptions. Results are applied by doOnNext side effects, so the zip's Boolean
     * value carries nothing.
     */
    private void getStudyReportData(){
        showLoadingView();
        // A school id of "0" loads the student's profile directly; otherwise the class roster is
        // scanned for the entry whose uid matches and the scan stops at the first match.
        if (bundleReceiver.getString("schoolId").equals("0"))   {
            myClassController.getUserInfo(bundleReceiver.getString("uid"))
                    .doOnNext(userInfoModel -> {
                        String userName = userInfoModel.getData().getUser().getNickname();
                        binding.userName.setText(userName);
                        ImageLoad.loadLocalImage(userInfoModel.getData().getUser().getAvatar_url(), binding.ivUser, R.mipmap.ic_head);
                    })
                    .subscribe(new EmRxJava<>());
        }else {
            myClassController.getClassStudent(bundleReceiver.getString("schoolId"))
                    .doOnNext(model -> {
                        for (int i = 0; i < model.getData().getList().size(); i++) {
                            if (model.getData().getList().get(i).getUid().equals(bundleReceiver.getString("uid"))) {
                                String username = model.getData().getList().get(i).getNickname();
                                binding.userName.setText(username);
                                ImageLoad.loadLocalImage(model.getData().getList().get(i).getAvatar(), binding.ivUser, R.mipmap.ic_head);
                                break;
                            }
                        }
                    })
                    .subscribe(new EmRxJava<>());
        }
        // A failed report request still calls setView(null) so the empty state is shown.
        Observable<StudyReportModel> studyReportModelObservable = myClassController.studyReport(startDate, endDate, bundleReceiver.getString("uid")).doOnNext(model ->setView(model))
                .doOnError(e->setView(null));
        Observable<StudyDaysReportModel> studyDaysReportObservable = myClassController.studyDays(startDate, endDate, bundleReceiver.getString("uid")).doOnNext(studyDaysReportModel -> setDaysView(studyDaysReportModel));
        // The appraisal request takes a parameter map; the dates are added only when set, and
        // "channel" is fixed at "2".
        Map<String, String> map = new HashMap<>();
        map.put("channel","2");
        if (startDate != null){
            map.put("start_date", startDate);
        }
        if (endDate != null){
            map.put("end_date",endDate);
        }
        map.put("uid",bundleReceiver.getString("uid"));
        Observable<StudyReportAppraiseModel> studyReportAppraiseModelObservable = myClassController.studyReportAppraise(map).doOnNext(model -> setStatisticDesc(model));
        // 优秀作品
        Observable<BaseModel<AreaPointModel>> areaPointModelObservable = myClassController.perfectWorks(startDate, endDate, bundleReceiver.getString("uid")).doOnNext(model -> {
            // The inner data field decides the grid: present, it is passed to checkPointData and
            // shared with ReportShareActivity; absent, the grid shows its empty view and the
            // shared model is cleared.
            if (model.getData().getData() != null) {
                mAreaDataItemModels = model.getData().getData().getArea_data();
                // 处理展示list即可
                checkPointData(model.getData());
                areaPointModel = model.getData();
                ReportShareActivity.setAreaPointModel(model.getData());
            }else{
                mAreaDataItemModels=null;
                ReportShareActivity.setAreaPointModel(null);
                checkPointData(null);
            }
        }).doOnError(e->{
            checkPointData(null);
        });
        // zip emits only after all four requests emit once, and ends with an error as soon as any
        // of them fails, so the loading counter is decremented on either path.
        Observable.zip(studyReportModelObservable, studyDaysReportObservable, studyReportAppraiseModelObservable, areaPointModelObservable, new Function4<StudyReportModel, StudyDaysReportModel, StudyReportAppraiseModel, BaseModel<AreaPointModel>, Boolean>() {
            @Override
            public Boolean apply(StudyReportModel studyReportModel, StudyDaysReportModel studyDaysReportModel, StudyReportAppraiseModel studyReportAppraiseModel, BaseModel<AreaPointModel> apmo) throws Throwable {
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(t->closeLoadingView())
                .doOnError(e->closeLoadingView())
                .subscribe(new EmRxJava<Boolean>());
        // The trend request with an empty type drives the on-screen chart; each point's label is
        // the test date after its first five characters.
        TrendDetailControl trendDetailControl =new TrendDetailControl();
        trendDetailControl.getTrendDetail4StudyReport(startDate,endDate,"",bundleReceiver.getString("uid"))
                .doOnNext(action->{
                    strList = new ArrayList<>();
                    List<TrendDetailItemModel> list = action.data;
                    float[] data = new float[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        data[i] = Float.parseFloat(list.get(i).getAvg_score().toString());
                        strList.add(list.get(i).getTest_date().substring(5));
                    }
                    // A line needs at least two points; with one point or none the chart area is
                    // hidden.
                    if (strList.size()>1){
                        binding.rvLineView.setVisibility(View.VISIBLE);
                        binding.lineView.setBrokenData(data);
                        binding.lineView.setTextX(strList);
                    }else{
                        binding.rvLineView.setVisibility(View.GONE);
                    }
                })
                .subscribe(new EmRxJava<>());
        // The same request with type "1" only stores labels and scores on ReportShareActivity for
        // the share screen, and onDestroy clears them.
        trendDetailControl.getTrendDetail4StudyReport(startDate,endDate,"1",bundleReceiver.getString("uid"))
                .doOnNext(action->{
                    ArrayList<String> strList = new ArrayList<>();
                    List<TrendDetailItemModel> list = action.data;
                    float[] data = new float[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        data[i] = Float.parseFloat(list.get(i).getAvg_score().toString());
                        strList.add(list.get(i).getTest_date().substring(5));
                    }
                    ReportShareActivity.setStrList(strList);
                    ReportShareActivity.setScore(data);
                })
                .subscribe(new EmRxJava<>());
    }

    /**
     * Stores the appraisal for sharing. A null model makes the comment block INVISIBLE, so it
     * keeps its space. Otherwise the good and bad parts are each hidden when their text is empty
     * and shown with their title when not.
     */
    private void setStatisticDesc(StudyReportAppraiseModel model) {
        studyReportAppraiseModel = model;
        if (model != null) {
            binding.lvCommentZh.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(model.getComments().getGood())) {
                binding.tvGoodTitle.setVisibility(View.GONE);
                binding.tvGood.setVisibility(View.GONE);
            } else{
                binding.tvGoodTitle.setVisibility(View.VISIBLE);
                binding.tvGood.setVisibility(View.VISIBLE);
                binding.tvGood.setText(model.getComments().getGood());
                binding.tvGoodTitle.setText(model.getComments().getGood_title());
            }
            if (TextUtils.isEmpty(model.getComments().getBad())) {
                binding.tvBadTitle.setVisibility(View.GONE);
                binding.tvPoor.setVisibility(View.GONE);
            } else{
                binding.tvBadTitle.setVisibility(View.VISIBLE);
                binding.tvPoor.setVisibility(View.VISIBLE);
                binding.tvBadTitle.setText(model.getComments().getBad_title());
                binding.tvPoor.setText(model.getComments().getBad());
            }
        }else {
            binding.lvCommentZh.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the empty view when there is no work data. Otherwise the items with question id 3 or 4
     * replace the adapter's list and mAreaDataItemModels. Because fromIterable without a scheduler
     * emits synchronously, both are updated before the delayed drawing step reads them.
     */
    private void checkPointData(AreaPointModel data){
        if(data==null||data.getData().getArea_data()==null||data.getData().getArea_data().isEmpty()){
            binding.rvView.setVisibility(View.GONE);
            binding.llEmptyWords.setVisibility(View.VISIBLE);
        }else{
            binding.rvView.setVisibility(View.VISIBLE);
            binding.llEmptyWords.setVisibility(View.GONE);
            Observable.fromIterable(data.getData().getArea_data()).
                    filter(area_data->(area_data.getQuestion_id()==3||area_data.getQuestion_id()==4)).toList().toObservable()
                    .doOnNext(showData -> {
                        squareAdapter.update(showData);
                        mAreaDataItemModels = showData;
            }).subscribe(new EmRxJava<>());
            // After a 10 ms post, each item with stroke data gets its dots added at the same
            // adapter position. The cell size is the box width and height truncated to int: a top
            // x of 12.5 and bottom x of 60.9 give 48.
            binding.cupCount.postDelayed(() -> {
                for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                    if (mAreaDataItemModels.get(i).getWord_point_data() == null || mAreaDataItemModels.get(i).getWord_point_data().isEmpty()) {
                        continue;
                    }
                    List<AFDot> afDots = DrawBusinessUtils.WordPointDataItem2AFDotList(
                            mAreaDataItemModels.get(i).getTop_x(),
                            mAreaDataItemModels.get(i).getTop_y(),
                            DrawBusinessUtils.areaDataString2Point(
                                    mAreaDataItemModels.get(i).getWord_point_data()
                            )
                    );
                    squareAdapter.addDot(i, afDots,
                            (int) (mAreaDataItemModels.get(i).getBottom_x().doubleValue() - mAreaDataItemModels.get(i).getTop_x().doubleValue())
                            , (int) (mAreaDataItemModels.get(i).getBottom_y().doubleValue() - mAreaDataItemModels.get(i).getTop_y().doubleValue()));
                }
                squareAdapter.notifyDataSetChanged();
            },10);

        }
    }

    /**
     * Stores the day counts for sharing, then writes two summaries. The short tip gets a
     * "month-day" range prefix when a start date is set, and its final text is passed to
     * ReportShareActivity.
     */
    private void setDaysView(StudyDaysReportModel model) {
        studyDaysReportModel = model;
        totalDays = model.getTotal_day_num();
        continueDays = model.getContinue_day_num();
        binding.tvTip.setText(Html.fromHtml("你已累计练习 <font color='#FFA040'>" + model.getTotal_day_num() + "</font> 天，连续练习 <font color='#FFA040'>" + model.getContinue_day_num() + "</font> 天<br>加油，继续努力哦！"));
        if (!TextUtils.isEmpty(startDate)) {
            binding.tip.setText( getDateStr(startDate) + "-" + getDateStr(endDate) + "你已累计练习了" + model.getTotal_day_num() + "天，连续练习" + model.getContinue_day_num() + "天");
        }else{
            binding.tip.setText("你已累计练习了" + model.getTotal_day_num() + "天，连续练习" + model.getContinue_day_num() + "天");
        }
        ReportShareActivity.setTipStr(binding.tip.getText().toString());
    }

    /**
     * A null report, from an empty result or a failed request, shows the empty view; a non-null
     * one is stored for sharing and checkShare before the three sections are filled.
     */
    private void setView(StudyReportModel mStudyReportData){
        if(mStudyReportData == null){
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.studySpreadView.setVisibility(View.GONE);
            return;
        }
        this.mStudyReportData=mStudyReportData;
        setStatisticalView(mStudyReportData);
        setNeedPractice(mStudyReportData);
        setAIView(mStudyReportData);

    }

    /**
     * Fills the counters and the colored summary lines from the report. The star and trophy row
     * shows the trophy views even when stars are zero.
     */
    private void setStatisticalView(StudyReportModel data){
        //统计
        binding.tvTotalChinese.setText(Html.fromHtml("总共练习<font color='#FFA040'>"+data.getWord_num()+"</font>个汉字"));
        binding.tvAverageFs.setText(Html.fromHtml("平均得分<font color='#FFA040'>"+data.getAvg_score()+"</font>分"));
        binding.tvNumberReport.setText(data.getPractice_num() + "");
        binding.tvNumberStars.setText(data.getStar_num() + "");
        binding.tvNumberJb.setText(data.getTrophy_num() + "");
        binding.writeCount.setText(Html.fromHtml("共练习<font color='#FFA040'>"+data.getWord_num()+"</font>个字"));
        binding.score.setText(Html.fromHtml("平均得分<font color='#FFA040'>"+data.getAvg_score()+"</font>分"));
        // The star and trophy row is hidden only when both counts are zero or less. A zero star
        // count alone hides only the star views, and the trophies are still shown.
        if (( data.getStar_num()<=0)&&(data.getTrophy_num() <= 0)) {
            binding.lvStarJbView.setVisibility(View.GONE);
            binding.viewV.setVisibility(View.GONE);
        }else{
            binding.lvStarJbView.setVisibility(View.VISIBLE);
            binding.viewV.setVisibility(View.VISIBLE);
            if (data.getStar_num() <=0) {
                binding.ivStarsCount.setVisibility(View.INVISIBLE);
                binding.starsCount.setVisibility(View.INVISIBLE);
                binding.lvCupview.setVisibility(View.VISIBLE);
                binding.cupCount.setVisibility(View.VISIBLE);
                binding.ivCupCount.setVisibility(View.VISIBLE);
                binding.cupCount.setText(Html.fromHtml("奖杯<font color='#FFA040'>" + data.getTrophy_num() + "</font>座"));
            }else if(data.getTrophy_num() <= 0){
                binding.ivStarsCount.setVisibility(View.VISIBLE);
                binding.starsCount.setVisibility(View.VISIBLE);
                binding.lvCupview.setVisibility(View.GONE);
                binding.starsCount.setText(Html.fromHtml("星星<font color='#FFA040'>" + data.getStar_num() + "</font>颗"));
            }else{
                binding.lvCupview.setVisibility(View.VISIBLE);
                binding.ivStarsCount.setVisibility(View.VISIBLE);
                binding.starsCount.setVisibility(View.VISIBLE);
                binding.cupCount.setVisibility(View.VISIBLE);
                binding.ivCupCount.setVisibility(View.VISIBLE);
                binding.starsCount.setText(Html.fromHtml("星星<font color='#FFA040'>" + data.getStar_num() + "</font>颗"));
                binding.cupCount.setText(Html.fromHtml("奖杯<font color='#FFA040'>" + data.getTrophy_num() + "</font>座"));
            }
        }
    }

    /**
     * Turns "Y-5-03" into "5月03日"; null input or a string without exactly three dash-separated
     * parts gives null.
     */
    private String getDateStr(String dateStr) {
        if (dateStr == null) {
            return null;
        }
        String[] dates = dateStr.split("-");
        if (dates.length == 3) {
            return dates[1] + "月" + dates[2] + "日";
        }
        return null;
    }

    /**
     * Keeps the dimension list for taps and checkShare. With no dimensions the chart gets an empty
     * list and the empty view is shown. Otherwise each dimension becomes one chart entry with its
     * score, full score, item id and name, in list order.
     */
    private void setAIView(StudyReportModel data){
        if (mStudyReportData == null) {
            return;
        }
        dimension =data.getDimension();
        binding.llEmpty.setVisibility(View.GONE);
        binding.studySpreadView.setVisibility(View.VISIBLE);
        if(dimension==null||dimension.isEmpty()){
            binding.studySpreadView.setStudySpreadViewBOS(new ArrayList<>());
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.studySpreadView.setVisibility(View.INVISIBLE);
            return;
        }
        Observable.fromIterable(data.getDimension())
                .map(dimension->StudySpreadViewBO.builder()
                            .current(dimension.getScore())
                            .max(dimension.getFull_score())
                            .id(dimension.getItem())
                            .title(dimension.getName())
                            .build())
                .toList().toObservable()
                .doOnNext(
                        list-> binding.studySpreadView.setStudySpreadViewBOS(list)
                ).subscribe(new EmRxJava<>());
    }

    private void setNeedPractice(StudyReportModel data){
        // Shows the "no data" view for an empty practice list; otherwise the horizontal list gets
        // the report's items.
        if (data.getNeed_practice().isEmpty()) {
            binding.lvNotData.setVisibility(View.VISIBLE);
            binding.rvStoreView.setVisibility(View.GONE);
        }else{
            binding.lvNotData.setVisibility(View.GONE);
            binding.rvStoreView.setVisibility(View.VISIBLE);
            strengthenPracticeAdapter.update(data.getNeed_practice());
        }
    }

    /**
     * 检测是否有可分享的数据
     * @return
     */
    private boolean checkShare(){
        if (mStudyReportData==null) {
            return false;
        }
       boolean star =false,areaData = false,dimension_flag = false,strlistflag=false;
       if (mStudyReportData.getStar_num()> 0) {
           star = true;
       }
        if (mAreaDataItemModels != null && mAreaDataItemModels.size() > 0) {
            areaData = true;
        }
        if (dimension != null && !dimension.isEmpty()) {
            dimension_flag = true;
        }
        if (strList != null && strList.size()>5) {
            strlistflag = true;
        }
        if(star||areaData||dimension_flag||strlistflag){
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Clears the static trend data this screen handed to ReportShareActivity so a later report
        // cannot show it.
        super.onDestroy();
        ReportShareActivity.setStrList(null);
        ReportShareActivity.setScore(null);
    }
}
