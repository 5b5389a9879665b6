/*
 * Shows a study report for a chosen date range, filling statistic, comment, practice, dimension
 * chart, handwriting sample and score trend views from several server responses. initView prepares
 * the lists and chart views, initData computes a default range ending today and loads it, and
 * getStudyReportData is the one refresh path, used again by the date dialog and by each resume
 * after a pause. Fields such as mStudyReportData, dimension, mAreaDataItemModels and strList keep
 * the latest responses and decide whether sharing is allowed. Several results are also pushed into
 * static setters on ReportShareActivity for the share screen, and onDestroy clears the trend ones.
 */
package com.tellazo.alpha.activity.personal;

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
import com.tellazo.alpha.adapter.SelectDateDialogWekkDaysAdapter;
import com.tellazo.alpha.adapter.SquareTwoAdapter;
import com.tellazo.alpha.adapter.StrengthenPracticeAdapter;
import com.tellazo.alpha.adapter.SynthesizeCommentAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.bo.StudySpreadViewBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.center.PersonalCenterController;
import com.tellazo.alpha.contor.stage.TrendDetailControl;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityStudyReportBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.StudyReportDataSelectDialog;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.StudyDaysReportModel;
import com.tellazo.alpha.model.StudyReportAppraiseModel;
import com.tellazo.alpha.model.StudyReportModel;
import com.tellazo.alpha.model.UserModel;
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
 * Screen built on BaseActivity with a generated view binding. It reads the current user from
 * MMKVManager and talks to the server through PersonalCenterController and TrendDetailControl.
 */
public class StudyReportActivity extends BaseActivity<ActivityStudyReportBinding> {

    private SynthesizeCommentAdapter synthesizeCommentAdapter;
    private StrengthenPracticeAdapter strengthenPracticeAdapter;
    /**
     * Created in initSearchTime rather than initView, so it is null until initData has run;
     * getStudyReportData needs it.
     */
    private PersonalCenterController personalCenterController;
    private SquareTwoAdapter squareAdapter = null;

    /**
     * Dimension list of the latest report, set in setAIView. The chart click handler indexes it by
     * position and checkShare tests it.
     */
    private List<StudyReportModel.Dimension> dimension;
    /**
     * Range sent to every request as text. initSearchTime builds the default values, and the date
     * dialog callback replaces them with zero-padded yyyy-MM-dd strings.
     */
    private String endDate, startDate;
    private StudyReportModel mStudyReportData;

    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;
    private AreaPointModel areaPointModel = null;

    /**
     * Epoch values of the selected range, handed to SelectDateDialogWekkDaysAdapter so the
     * calendar can mark it.
     */
    private long startSelectTime, endSelectTime;

    private int startMonth,startYears;//点击日期选择后，选标日历开始月份
    private StudyDaysReportModel studyDaysReportModel;
    private int totalDays, continueDays;
    /**
     * Cleared in onPause, so onResume reloads only once the screen has been left at least once.
     */
    private boolean isFirstIn = true;
    /**
     * Axis labels from the latest full-range trend request; checkShare needs more than five of
     * them.
     */
    private ArrayList<String> strList;
    private StudyReportAppraiseModel studyReportAppraiseModel;

    private UserModel.User user;


    @Override
    protected void initView() {
        // Shows the stored user's nickname and avatar when a user is cached; otherwise the layout
        // defaults stay.
        super.initView();
        user=MMKVManager.getUser();
        if (user!=null){
            String nickName= user.getNickname();
            binding.userName.setText(nickName);
            ImageLoad.loadLocalImage(user.getAvatar(),binding.ivUser,R.mipmap.ic_head);
        }
        // Clears the static calendar selection before initSearchTime sets the real range, so a
        // range left from an earlier visit is not shown.
        SelectDateDialogWekkDaysAdapter.setSelectData(0l, 0l);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvStoreView.setLayoutManager(linearLayoutManager);
        binding.rvStoreView.setNestedScrollingEnabled(true);
        strengthenPracticeAdapter = new StrengthenPracticeAdapter();
        binding.rvStoreView.setAdapter(strengthenPracticeAdapter);

        // Resets static date state kept by the select dialog, for the same reason as the adapter
        // reset above.
        StudyReportDataSelectDialog.resetDate();
        binding.studySpreadView.setShowDimensionTitle(true);
        binding.studySpreadView.setTitleMarkVisibility(true);
        binding.studySpreadView.setTitleTextSize(8);
        binding.studySpreadView.setShouldReplaceTypeName(true);

        // Handwriting samples are laid out six per row; a cache of 50 views keeps the drawn dots
        // from being rebuilt while scrolling.
        int columnCount = 6;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columnCount) {
        };
        binding.rvView.setLayoutManager(gridLayoutManager);
        squareAdapter = new SquareTwoAdapter();
        binding.rvView.setAdapter(squareAdapter);
        binding.rvView.setItemViewCacheSize(50);

        binding.lineView.setTextY(0,100,5,"");


        //合成评语
        LinearLayoutManager chComManger = new LinearLayoutManager(this);
        chComManger.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvChComment.setLayoutManager(chComManger);
        synthesizeCommentAdapter = new SynthesizeCommentAdapter();
        binding.rvChComment.setAdapter(synthesizeCommentAdapter);

    }

    @Override
    protected void onClick() {
        super.onClick();

        // Tapping a dimension title opens its detail dialog. The position comes from the chart and
        // is used directly as an index into dimension, so the chart must be fed from that same
        // list, as setAIView does.
        binding.studySpreadView.setSpreadTextClickLinter(position -> {
            if (dimension!=null&&!dimension.isEmpty()){
                showDesDialog(dimension.get(position));
            }else ToastUtils.toastMessage("暂无数据");
            });

        binding.tvDate.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // The dialog opens on startYears/startMonth, which come from the default range or
                // the last pick.
                StudyReportDataSelectDialog.showDialog(getSupportFragmentManager(), new StudyReportDataSelectDialog.IDateSelectedCallback() {
                    @Override
                    public void onDaySelected(long startTime, long endTime) {
                        // A pick without a start is ignored. A pick without an end becomes a
                        // single-day range, so both ends share one timestamp.
                        if (startTime <= 0) return;
                        if (endTime <= 0) endTime = startTime;
                        startSelectTime = startTime;
                        endSelectTime = endTime;
                        startDate = DateUtils.time2Str(startTime, "yyyy-MM-dd");
                        endDate = DateUtils.time2Str(endSelectTime, "yyyy-MM-dd");
                        // The dates are split on "-" to build the label as MM月dd日-MM月dd日. The year
                        // and month of the start are kept so the next dialog opens on that month.
                        String[] dateStartArr = startDate.split("-");
                        String textTime = dateStartArr[1] + "月" + dateStartArr[2] + "日";
                        startYears= Integer.valueOf(dateStartArr[0]);
                        startMonth= Integer.valueOf(dateStartArr[1]);
                        String[] dateEndArr = endDate.split("-");
                        String textEnd = dateEndArr[1] + "月" + dateEndArr[2] + "日";
                        binding.tvDate.setText(textTime + "-" + textEnd);
                        // Reloads every section for the new range.
                        getStudyReportData();
                    }
                },startYears,startMonth);
            }
        });

        binding.tvShare.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Sharing is blocked with a toast unless checkShare finds at least one non-empty
                // section.
                if (!checkShare()) {
                    ToastUtils.toastMessage("您所选择的时间范围内没有可分享的数据");
                    return;
                }
                Bundle data = new Bundle();
                data.putSerializable("data", mStudyReportData);
                data.putSerializable("studyReport", studyDaysReportModel);
                data.putInt("totalDays", totalDays);
                data.putInt("continueDays", continueDays);
                // The appraise model is passed as a Gson JSON string, while the report and days
                // models go into the Bundle as Serializable.
                data.putString("studyReportAppraiseModel",new Gson().toJson(studyReportAppraiseModel));
                toActivity(ReportShareActivity.class, data, -1);
            }
        });


         binding.ivYw.setOnClickListener(new CustomOnClickListener() {
             @Override
             public void onClickNext(View v) {
                showStronsDoubtDialig();
            }
         });




    }

    /**
     * Shows a fixed help dialog from its own layout, with only a confirm button.
     */
    private void showStronsDoubtDialig() {
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dailog_strons_doubt)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("知道了")
                .build();
        CentralMessageDialog messageDialog = new CentralMessageDialog(StudyReportActivity.this, dialogBuilder);
        messageDialog.show();

    }

    /**
     * Detail dialog for one dimension: its name and description, then one progress row per child
     * item added into the fl_view container.
     */
    private void showDesDialog(StudyReportModel.Dimension dimension) {
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_score_shows)
                .bgResId(R.drawable.shape_white_radio_22)
                .message(dimension.getDescribe())
                .title(dimension.getName())
                .confirmText("好的")
                .build();
        CentralMessageDialog messageDialog = new CentralMessageDialog(StudyReportActivity.this, dialogBuilder);
        messageDialog.show();
        LinearLayout llite = messageDialog.findViewById(R.id.fl_view);
        // The close icon is looked up by an id from another package's R class, made visible and
        // wired to dismiss.
        ImageView iv_close= messageDialog.findViewById(com.toycloud.write.R.id.iv_close);
        iv_close.setVisibility(View.VISIBLE);
        iv_close.setOnClickListener(v -> {
            messageDialog.dismiss();
        });
        List<StudyReportModel.DimensionItem> strList = dimension.getItem_child();
        // Without child items the dialog keeps only the title and description.
        if (strList == null || strList.isEmpty()) return;
        for (StudyReportModel.DimensionItem item : strList) {
            View appraiseItem = LayoutInflater.from(this).inflate(R.layout.view_dialog_score_item_progress, null);
            TextView tv_title = appraiseItem.findViewById(R.id.tv_title);
            ProgressBar progressBar = appraiseItem.findViewById(R.id.pb_number);
            tv_title.setText(item.getName());
            progressBar.setMax(item.getFull_score());
            // The score is cut to an int by BigDecimal.intValue, so 7.8 out of a full score of 10
            // shows as 7 of 10.
            progressBar.setProgress(new BigDecimal(item.getScore().doubleValue()).intValue());
            llite.addView(appraiseItem);
        }
    }

    @Override
    protected void initData() {
        // Range setup must come first because it also creates personalCenterController, which
        // getStudyReportData uses.
        initSearchTime();
        getStudyReportData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume is skipped because isFirstIn is still true then. After any pause,
        // each resume reloads so data changed elsewhere is shown.
        if (!isFirstIn) {
            getStudyReportData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFirstIn = false;
    }

    /**
     * Builds a default range of the last seven days ending today and stores it as text, as
     * calendar timestamps and in the calendar adapter.
     */
    private void initSearchTime() {
        int year= DateUtils.getCurrentYear();
        int month= DateUtils.getCurrentMonth();
        int day= DateUtils.getCurrentDay();
        int endDay = day;
        int endMonth = month;
        endDate= String.valueOf(startYears)+"-"+String.valueOf(startMonth)+"-"+"0"+0;
        DateUtils.getDaysByYearMonth(startMonth);
        // Subtracting seven from today's day decides whether the range crosses into the previous
        // month.
        int startDay = day - 7;//开始日期
        if (startDay > 0) {//开始月和结束月月份重合 直接减去天数
            startMonth =month;
            startYears=year;
        } else if (month> 1){//开始月和结束日期不在同月份 当月到上个月的天数
            startYears=year;
            int days = DateUtils.getDaysByYearMonth(startMonth = month - 1);//开始月天数
            startDay = day + (days - 7);
        }else {
            startYears=year-1;
            startMonth =12;
            int days = DateUtils.getDaysByYearMonth(12);//开始月天数
            startDay = day + (days - 7);
        }
        // Here the month is not zero-padded while the day is, so month 5, day 26 gives year-5-26.
        // That differs from the yyyy-MM-dd text set by the date dialog.
        startDate=String.valueOf(startYears)+"-"+String.valueOf(startMonth)+"-"+(startDay < 10?"0"+startDay:startDay);
        endDate =String.valueOf(year) + "-" + month + "-" + (endDay < 10?"0"+endDay:endDay);
        // The label pads both month and day to two digits.
        binding.tvDate.setText((startMonth<10?"0"+startMonth+"月":startMonth+"月") + (startDay < 10?"0"+startDay+"日":startDay+"日")+  "-"+
                (endMonth<10?"0"+endMonth+"月":endMonth+"月") + (endDay < 10?"0"+endDay+"日":endDay+"日"));
        // Timestamps for the calendar adapter are parsed from the same unpadded text with the
        // yyyy-MM-dd pattern.
        startSelectTime = DateUtils.dateTimeToStampLong(startYears + "-" + startMonth + "-" + startDay, "yyyy-MM-dd");
        endSelectTime = DateUtils.dateTimeToStampLong(year + "-" + month + "-" + endDay, "yyyy-MM-dd");
        SelectDateDialogWekkDaysAdapter.setSelectData(startSelectTime, endSelectTime);
        personalCenterController = new PersonalCenterController();
    }

    /**
     * Number of tracked loads in flight. The loading dialog opens on the first and closes when the
     * count returns to zero, so overlapping refreshes share one dialog.
     */
    private int requestCount = 0;

    private void showLoadingView() {
        if (requestCount == 0) showLoadingDialog();
        requestCount++;
    }

    private void closeLoadingView() {
        requestCount--;
        if (requestCount == 0) dismmisLoadingDialog();
    }

    /**
     * Refreshes all sections for startDate..endDate. Four requests are zipped behind the loading
     * dialog, and each fills its own views through doOnNext as it arrives. Two trend requests run
     * outside that tracking.
     */
    private void getStudyReportData() {
        showLoadingView();
        Observable<StudyReportModel> report = personalCenterController.studyReport(startDate, endDate)
                .doOnNext(this::setView)
                .doOnError(throwable -> setView(null));
        Observable<StudyDaysReportModel> days = personalCenterController.studyDays(startDate, endDate)
                .doOnNext(this::setDaysView);
        Map<String,String> queryParams= new HashMap<>();
        // The appraise query always sends channel 2 and adds the date keys only when set.
        queryParams.put("channel","2");
        if (startDate!=null)
        queryParams.put("start_date",startDate);
        if (endDate!=null)
        queryParams.put("end_date",endDate);
        Observable<StudyReportAppraiseModel> studyReportAppraiseModelObservable = personalCenterController.studyReportAppraise(queryParams)
                    .doOnNext(this::setStatisticDesc);

        // Handwriting sample data. When the inner data is present, it is kept for checkShare,
        // rendered by checkPointData and handed to the share screen; otherwise both are cleared.
        Observable<BaseModel<AreaPointModel>> areaPoint = personalCenterController.perfectWorks(startDate, endDate).doOnNext(areaPointModelModel -> {
            if (areaPointModelModel.getData().getData() != null) {
                mAreaDataItemModels = areaPointModelModel.getData().getData().getArea_data();
                checkPointData(areaPointModelModel.getData());
                areaPointModel = areaPointModelModel.getData();
                ReportShareActivity.setAreaPointModel(areaPointModelModel.getData());
            } else {
                mAreaDataItemModels = null;
                ReportShareActivity.setAreaPointModel(null);
                checkPointData(null);
            }
        }).doOnError(throwable -> checkPointData(null));
        // The zip result is only a signal that all four responses arrived. Its value is ignored,
        // and the views are filled by each source's own doOnNext.
        Observable zip = Observable
                .zip(report, days,studyReportAppraiseModelObservable, areaPoint, new Function4<StudyReportModel, StudyDaysReportModel,StudyReportAppraiseModel, BaseModel<AreaPointModel>, Boolean>() {
                    @Override
                    public Boolean apply(StudyReportModel statisticalModel, StudyDaysReportModel studyDaysReportModel,StudyReportAppraiseModel studyReportAppraiseModel, BaseModel<AreaPointModel> areaPointModelBaseModel) throws Throwable {
                        return true;
                    }
                });


        // The loading count drops once on the combined result or on the first error of any source.
        zip.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> closeLoadingView())
                .doOnError(throwable -> closeLoadingView())
                .subscribe(new EmRxJava());
        TrendDetailControl control = new TrendDetailControl();
        // Trend request with an empty type string. Its scores feed the on-screen line chart and
        // its labels go into the strList field.
        control.getTrendDetail4StudyReport(startDate, endDate, "", null).doOnNext(trendDetailModel -> {
            strList = new ArrayList<>();
            List<TrendDetailItemModel> dataList = (List<TrendDetailItemModel>) trendDetailModel.data;
            float[] broken = new float[dataList.size()];
            for (int i = 0; i < dataList.size(); i++) {
                // Each average score is parsed through its string form. Each label drops the first
                // five characters of the test date, so a yyyy-MM-dd value keeps MM-dd.
                broken[i] = Float.parseFloat(dataList.get(i).getAvg_score().toString());
                strList.add(dataList.get(i).getTest_date().substring(5));
            }
            // A line needs at least two points; with one point or none the empty placeholder is
            // shown instead.
            if (strList.size() > 1) {
                binding.llEmptyTable.setVisibility(View.GONE);
                binding.lineView.setBrokenData(broken);
                binding.lineView.setTextX(strList);
            } else {
                binding.llEmptyTable.setVisibility(View.VISIBLE);
            }
        }).subscribe(new EmRxJava());

        // Same request with type "1". Its labels and scores go only to the share screen's static
        // setters and do not touch strList.
        control.getTrendDetail4StudyReport(startDate, endDate, "1", null).doOnNext(trendDetailModel -> {
            ArrayList<String> strList = new ArrayList<>();
            List<TrendDetailItemModel> dataList = (List<TrendDetailItemModel>) trendDetailModel.data;
            float[] broken = new float[dataList.size()];
            for (int i = 0; i < dataList.size(); i++) {
                broken[i] = Float.parseFloat(dataList.get(i).getAvg_score().toString());
                strList.add(dataList.get(i).getTest_date().substring(5));
            }
            ReportShareActivity.setStrList(strList);
            ReportShareActivity.setScore(broken);
        }).subscribe(new EmRxJava());

    }

    /**
     * Keeps the appraise model for sharing, then shows the good and bad comment blocks
     * independently. If both are empty or the model is null, the comment panel is hidden and the
     * empty placeholder replaces the dimension chart.
     */
    private void setStatisticDesc(StudyReportAppraiseModel studyReportAppraiseModels) {
        this.studyReportAppraiseModel=studyReportAppraiseModels;
        if (studyReportAppraiseModels!=null){
            if (TextUtils.isEmpty(studyReportAppraiseModels.getComments().getGood())&&
                    TextUtils.isEmpty(studyReportAppraiseModels.getComments().getBad())){
                // llEmpty and studySpreadView are also toggled by setView and setAIView, so
                // whichever response is handled last decides their final state.
                binding.lvCommentZh.setVisibility(View.INVISIBLE);
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.studySpreadView.setVisibility(View.INVISIBLE);
            }else {
                binding.lvCommentZh.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(studyReportAppraiseModels.getComments().getGood())){
                    binding.tvGoodTitle.setVisibility(View.GONE);
                    binding.tvGood.setVisibility(View.GONE);
                }else {
                    binding.tvGoodTitle.setVisibility(View.VISIBLE);
                    binding.tvGood.setVisibility(View.VISIBLE);
                    binding.tvGood.setText(studyReportAppraiseModels.getComments().getGood());
                    binding.tvGoodTitle.setText(studyReportAppraiseModels.getComments().getGood_title());
                }
                if (TextUtils.isEmpty(studyReportAppraiseModels.getComments().getBad())){
                    binding.tvBadTitle.setVisibility(View.GONE);
                    binding.tvPoor.setVisibility(View.GONE);
                }else{
                    binding.tvBadTitle.setVisibility(View.VISIBLE);
                    binding.tvPoor.setVisibility(View.VISIBLE);
                    binding.tvBadTitle.setText(studyReportAppraiseModels.getComments().getBad_title());
                    binding.tvPoor.setText(studyReportAppraiseModels.getComments().getBad());
                }
            }

        }else {
            binding.lvCommentZh.setVisibility(View.INVISIBLE);
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.studySpreadView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 检查完美表现数据
     */
    private void checkPointData(AreaPointModel model) {
        // The sample grid is hidden when the model, its area list or that list's contents are
        // missing.
        if (model == null || model.getData().getArea_data()==null||model.getData().getArea_data().isEmpty()) {
            binding.rvView.setVisibility(View.GONE);
            binding.llEmptyWords.setVisibility(View.VISIBLE);
        } else {
            binding.rvView.setVisibility(View.VISIBLE);
            binding.llEmptyWords.setVisibility(View.GONE);

            // Only entries whose question_id is 3 or 4 are kept. The filtered list replaces
            // mAreaDataItemModels, so adapter positions and list indexes line up below.
            Observable.fromIterable(model.getData().getArea_data())
                    .filter(in ->
                            in.getQuestion_id() == 3 || in.getQuestion_id() == 4
                    ).toList().toObservable()
                    .doOnNext(inModels -> {
                        squareAdapter.update(inModels);
                        mAreaDataItemModels = inModels;
                    }).subscribe(new EmRxJava());

            // Runs after a 10 ms post, after the synchronous filter above has stored the list.
            // Each entry with point data gets dots placed relative to its top corner, sized by
            // bottom minus top. For example, a bottom_x of 150.7 and a top_x of 20.2 give a width
            // of 130.
            binding.cupCount.postDelayed(() -> {
                for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                    if (mAreaDataItemModels.get(i).getWord_point_data() == null || mAreaDataItemModels.get(i).getWord_point_data().isEmpty()) {
                        continue;
                    }
                    List<AFDot> afDots = DrawBusinessUtils
                            .WordPointDataItem2AFDotList(mAreaDataItemModels.get(i).getTop_x(), mAreaDataItemModels.get(i).getTop_y(),
                                    DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i).getWord_point_data()));
                    squareAdapter.addDot(i, afDots,
                            (int) (mAreaDataItemModels.get(i).getBottom_x().doubleValue() - mAreaDataItemModels.get(i).getTop_x().doubleValue()),
                            (int) (mAreaDataItemModels.get(i).getBottom_y().doubleValue() - mAreaDataItemModels.get(i).getTop_y().doubleValue()));
                }
                // A single full refresh after all dots are added redraws the grid once.
                squareAdapter.notifyDataSetChanged();
            }, 10);

        }
    }


    /**
     * 学习报告数据
     *
     * @param studyDaysReportModel
     */

    private void setDaysView(StudyDaysReportModel studyDaysReportModel) {
        // Total and continuous day counts are kept for the share Bundle.
        this.studyDaysReportModel = studyDaysReportModel;
        totalDays = studyDaysReportModel.getTotal_day_num();
        continueDays = studyDaysReportModel.getContinue_day_num();
        binding.tvTip.setText(Html.fromHtml("你已累计练习 <font color='#FFA040'>" + studyDaysReportModel.getTotal_day_num() + "</font> 天，连续练习 <font color='#FFA040'>" + studyDaysReportModel.getContinue_day_num() + "</font> 天<br>加油，继续努力哦！"));
        // With a start date the tip is prefixed by the range as 月/日 text; otherwise only the
        // counts are shown. The resulting text is also handed to the share screen.
        if(!TextUtils.isEmpty(startDate))
         binding.tip.setText(getDateStr(startDate)+"-"+getDateStr(endDate)
               +"你已累计练习了"+studyDaysReportModel.getTotal_day_num()+"天，连续练习"+studyDaysReportModel.getContinue_day_num()+"天");
        else  binding.tip.setText("你已累计练习了"+studyDaysReportModel.getTotal_day_num()+"天，连续练习"+studyDaysReportModel.getContinue_day_num()+"天");
        ReportShareActivity.setTipStr(binding.tip.getText().toString());
    }

    /**
     * Returns the second and third "-" separated parts as month and day, so text from
     * initSearchTime with month 5 and day 26 gives 5月26日. It returns null for null input or any
     * other part count.
     */
    private String getDateStr(String startDate) {
        if(startDate!=null){
            String [] str=startDate.split("-");
            if(str.length==3){
               return str[1]+"月"+ str[2]+"日";
            }
        }
        return null;
    }

    /**
     * 学习报告数据
     *
     * @param studyReportModel
     */
    private void setView(StudyReportModel studyReportModel) {
        // A null model comes from the error path and shows only the empty placeholder. The earlier
        // mStudyReportData is kept.
        if (studyReportModel == null) {
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.studySpreadView.setVisibility(View.GONE);
            return;
        }
        mStudyReportData = studyReportModel;
        // 数据视图
        setStatisticalView(studyReportModel);
        // 需要练习板块
        setNeedPractice(studyReportModel);
        // 人工智能提升板块
        setAIView(studyReportModel);
    }

    /**
     * 学习报告中的数据统计视图
     *
     * @param statisticalModel
     */
    private void setStatisticalView(StudyReportModel statisticalModel) {

        // Counts are placed into HTML font tags and rendered with Html.fromHtml so the numbers are
        // coloured.
        binding.tvTotalChinese.setText(Html.fromHtml("总共练习<font color='#FFA040'>"+statisticalModel.getWord_num()+"</font>个汉字"));
        binding.tvAverageFs. setText(Html.fromHtml("平均得分<font color='#FFA040'>"+statisticalModel.getAvg_score()+"</font>分"));
        binding.tvNumberReport.setText("" + statisticalModel.getPractice_num());
        binding.tvNumberStars.setText("" + statisticalModel.getStar_num());
        binding.tvNumberJb.setText("" + statisticalModel.getTrophy_num());

        binding.writeCount.setText(Html.fromHtml("共练习<font color='#FFA040'>"+statisticalModel.getPractice_num()+"</font>课"));//练习题
        binding.score.setText(Html.fromHtml("平均得分<font color='#FFA040'>" + statisticalModel.getAvg_score()+ "</font>分"));
        // With neither stars nor trophies, the whole star/trophy row and its divider are hidden
        // and nothing else here is updated.
        if (statisticalModel.getStar_num()<=0&&statisticalModel.getTrophy_num()<=0){
            binding.lvStarJbView.setVisibility(View.GONE);
            binding.viewV.setVisibility(View.GONE);
            return;
        }else {
            binding.lvStarJbView.setVisibility(View.VISIBLE);
            binding.viewV.setVisibility(View.VISIBLE);
            // No stars but some trophies: the star views are made invisible, not gone, so the row
            // keeps its layout, and the trophies are shown.
            if (statisticalModel.getStar_num()<=0){
                binding.ivStarsCount.setVisibility(View.INVISIBLE);
                binding.starsCount.setVisibility(View.INVISIBLE);
                binding.lvCupview.setVisibility(View.VISIBLE);
                binding.cupCount.setVisibility(View.VISIBLE);
                binding.ivCupCount.setVisibility(View.VISIBLE);
                binding.cupCount.setText(Html.fromHtml("奖杯<font color='#FFA040'>"+statisticalModel.getTrophy_num()+"</font>座"));
            }else {
                // Stars without trophies: the trophy group is removed entirely, unlike the stars
                // case above, which keeps its space.
                if (statisticalModel.getTrophy_num()<=0){
                    binding.ivStarsCount.setVisibility(View.VISIBLE);
                    binding.starsCount.setVisibility(View.VISIBLE);
                    binding.lvCupview.setVisibility(View.GONE);
                    binding.starsCount.setText(Html.fromHtml("星星<font color='#FFA040'>"+statisticalModel.getStar_num()+"</font>颗"));
                }else {
                    binding.lvCupview.setVisibility(View.VISIBLE);
                    binding.ivStarsCount.setVisibility(View.VISIBLE);
                    binding.starsCount.setVisibility(View.VISIBLE);
                    binding.cupCount.setVisibility(View.VISIBLE);
                    binding.ivCupCount.setVisibility(View.VISIBLE);
                    binding.starsCount.setText(Html.fromHtml("星星<font color='#FFA040'>"+statisticalModel.getStar_num()+"</font>颗"));
                    binding.cupCount.setText(Html.fromHtml("奖杯<font color='#FFA040'>"+statisticalModel.getTrophy_num()+"</font>座"));
                }
            }

        }
    }

    /**
     * 学习报告中的人工智能总体评估
     *
     * @param studyReportModel
     */
    private void setAIView(StudyReportModel studyReportModel) {
        // The guard relies on setView having stored the model before this call.
        if (mStudyReportData == null) return;
        dimension= studyReportModel.getDimension();
        binding.llEmpty.setVisibility(View.GONE);
        binding.studySpreadView.setVisibility(View.VISIBLE);
        // An empty dimension list clears the chart and shows the empty placeholder in its place.
        if (dimension==null||dimension.isEmpty()){
            binding.studySpreadView.setStudySpreadViewBOS(new ArrayList<>());
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.studySpreadView.setVisibility(View.INVISIBLE);
            return;
        }
        // Each dimension becomes one chart entry, with its score as the current value, its full
        // score as the maximum, its item as id and its name as title, in the same order as the
        // dimension list the click handler indexes.
        Observable.fromIterable(studyReportModel.getDimension())
                .map(studyReportModeld -> StudySpreadViewBO.builder()
                        .current(studyReportModeld.getScore())
                        .max(studyReportModeld.getFull_score())
                        .id(studyReportModeld.getItem())
                        .title(studyReportModeld.getName())
                        .build())
                .toList().toObservable()
                .doOnNext(studySpreadViewBOS -> {
                    binding.studySpreadView.setStudySpreadViewBOS(studySpreadViewBOS);
                }).subscribe(new EmRxJava());
    }

    /**
     * 学习报告中需要需要加强的练习
     *
     * @param studyReportModel
     */
    private void setNeedPractice(StudyReportModel studyReportModel) {

        // The practice list is not null-checked here, so the response must always carry it; an
        // empty list shows the no-data view.
        if (studyReportModel.getNeed_practice().isEmpty()) {
            binding.lvNotData.setVisibility(View.VISIBLE);
            binding.rvStoreView.setVisibility(View.GONE);
        } else {
            binding.lvNotData.setVisibility(View.GONE);
            binding.rvStoreView.setVisibility(View.VISIBLE);
            strengthenPracticeAdapter.update(studyReportModel.getNeed_practice());
        }

    }

    /**
     * 检查报告分享的前置条件：自学报告是否为空
     */
    private boolean checkShare() {
        // Sharing needs a loaded report plus at least one of these: stars, handwriting samples, AI
        // dimensions or more than five trend labels.
        if (mStudyReportData == null) return false;
        int hasStars = mStudyReportData.getStar_num() > 0 ? 1 : 0;
        int hasAreaData = mAreaDataItemModels != null && mAreaDataItemModels.size() > 0 ? 1 : 0;
        int hasDimension = dimension != null && !dimension.isEmpty() ? 1 : 0;
        int hasTrend = strList != null && strList.size() > 5 ? 1 : 0;
        return hasStars != 0 || hasAreaData != 0 || hasDimension != 0 || hasTrend != 0;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_report;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static trend data given to the share screen so it does not outlive this
        // report.
        ReportShareActivity.setStrList(null);
        ReportShareActivity.setScore(null);
    }
}
