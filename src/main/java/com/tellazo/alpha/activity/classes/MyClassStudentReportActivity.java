/*
 * Shows a student's practice report for the log id passed in the launching intent. Four controller
 * requests fill the summary numbers, the comment texts, the error tag cloud and the handwriting
 * area. The practice detail picks the layout: category 1, or category 2 with have_not_score equal
 * to 1, places each character over a background image, scaled from the data's coordinates; every
 * other case builds a grid of seven-cell rows. Both layouts store each cell's widgets in
 * SparseArrays keyed by item index. checkScore and checkItemType later read those arrays to show
 * scores, error tags and markers.
 */
package com.tellazo.alpha.activity.classes;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.contor.classes.MyClassController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityMyClassStudentReportBinding;
import com.tellazo.alpha.model.MyClassTeacherCorrectModel;
import com.tellazo.alpha.model.StudyReportAppraiseModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.view.TagCloudView;
import com.elvishew.xlog.XLog;

import io.reactivex.rxjava3.core.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyClassStudentReportActivity extends BaseActivity<ActivityMyClassStudentReportBinding> {

    /**
     * Extras of the launching intent; every request in initData reads the int "log_id" from them,
     * so starting without extras fails there.
     */
    Bundle bundleReceiver;

    /**
     * Items shown as cells, in display order; an item's index is the key used in every SparseArray
     * below, so the list and the arrays must stay in step.
     */
    private List<MyClassTeacherCorrectModel.Area_data> mAreaDataItemModels;
    public MyClassController myClassController;
    /**
     * Full practice detail, set by the first doOnNext of the detail request before any drawing
     * starts; checkScore, checkMatts and the positioned drawItem read it.
     */
    private MyClassTeacherCorrectModel myClassTeacherCorrectModel;
    /**
     * Collects the areas that are not shown as cells: every question id other than 3 and 4 in the
     * grid layout, and question id 2 in the positioned layout.
     */
    private List<MyClassTeacherCorrectModel.Area_data> buttonItemModelList = new ArrayList<>();
    /**
     * Main-thread handler that checkViewDrawHeight uses to poll every 500 ms until the background
     * image has a height.
     */
    private Handler handler = new Handler();
    /**
     * Per-index dot lists; a grid cell is drawn only while this holds no non-empty list for its
     * index.
     */
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    /**
     * Grid-layout drawing views keyed by cell index, which is row * 7 + column.
     */
    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();
    /**
     * Per-index widgets of each cell (score text, not-recorded icon, teacher record icon, tag
     * text, error and enter markers), filled by either drawItem and read by checkScore,
     * checkItemType and notScoreMattsIcon.
     */
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();
    public SparseArray<ImageView> ivTeacherRecordArray = new SparseArray<>();
    public SparseArray<TextView> tvTeacherDesArray = new SparseArray<>();
    public SparseArray<ImageView> tvTeacherErrorArray = new SparseArray<>();
    public SparseArray<ImageView> tvTeacherEnterArray = new SparseArray<>();

    /**
     * Positioned-layout drawing views keyed by item position; the grid layout uses
     * signatureViewSparseArray instead.
     */
    private SparseArray<SignatureForIntroduction> signatureViewSparseArray2 = new SparseArray<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_class_student_report;
    }

    @Override
    protected void initData() {
        // All four requests below use the same log id, and each one fills its own part of the
        // screen independently.
        bundleReceiver = getIntent().getExtras();
        myClassController = new MyClassController();

        myClassController.getClassStudentPracticeInfo(
                bundleReceiver.getInt("log_id")
        ).doOnNext(studentPracticeInfoModelBaseModel -> {
            String scoreStr = "<font color='#FFA040'>" + studentPracticeInfoModelBaseModel.getData().getAvg_score() + "</font> 平均分";
            binding.myStudentClassReportScoreTv.setText(Html.fromHtml(scoreStr));

            String starStr = "<font color='#FFA040'>" + studentPracticeInfoModelBaseModel.getData().getStar_num() + "</font> 颗";
            binding.myStudentClassReportStarTv.setText(Html.fromHtml(starStr));

            String trophyStr = "<font color='#FFA040'>" + studentPracticeInfoModelBaseModel.getData().getTrophy_num() + "</font> 座";
            binding.myStudentClassReportTrophyTv.setText(Html.fromHtml(trophyStr));

            String timeStr = "<font color='#FFA040'>" + changeSecondToMinute(studentPracticeInfoModelBaseModel.getData().getWrite_time_second()) + "</font>";
            binding.myStudentClassReportTimeTv.setText(Html.fromHtml(timeStr));


        }).subscribe(new EmRxJava<>());

        // The comment texts set here are the ones read back and joined by the speech button in
        // onClick.
        myClassController.getComprehensiveEvaluation(bundleReceiver.getInt("log_id")
        ).doOnNext(studyReportAppraiseModelBaseModel -> {
            setComment(studyReportAppraiseModelBaseModel.data);
        }).subscribe(new EmRxJava<>());


        myClassController.getSingleLetterPracticeErrorInfo(
                bundleReceiver.getInt("log_id")
        ).doOnNext(TagCloudModelBaseModel -> {
            binding.tgView.setTags(TagCloudModelBaseModel.getData());
        }).subscribe(new EmRxJava<>());

        // The two doOnNext steps run in order for each emission, so the detail model is stored
        // before checkPointDataForDraw needs it; closeLoadingDialog is composed only onto this
        // request, the one that drives the drawing.
        myClassController.getPracticeLogDetail(
                bundleReceiver.getInt("log_id")
        ).doOnNext(MyClassTeacherCorrectModelBaseModel -> {
            myClassTeacherCorrectModel = MyClassTeacherCorrectModelBaseModel.getData();
        }).doOnNext(MyClassTeacherCorrectModelBaseModel -> {
            checkPointDataForDraw(MyClassTeacherCorrectModelBaseModel.getData());
        }).compose(closeLoadingDialog()).subscribe(new EmRxJava<>());


    }

    @Override
    protected void onClick() {
        super.onClick();
        // Back button closes the report.
        binding.myClassStudentReportIvBack.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                finish();
            }
        });

        // Stops any speech already playing, then joins the three title/text pairs in on-screen
        // order into one string and passes it to text2Video.
        binding.myClassStudentRecordAiTv3.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (KDXFUtils.getKdxfUtils().isPlay()){
                    KDXFUtils.getKdxfUtils().stopPlay();
                }
                KDXFUtils.getKdxfUtils().text2Video(binding.myClassStudentRecordAiTitleTv.getText().toString() + binding.myClassStudentRecordAiTv.getText().toString()
                        + binding.myClassStudentRecordAiTitleTv1.getText().toString() + binding.myClassStudentRecordAiTv1.getText().toString()
                        + binding.myClassStudentRecordAiTitleTv2.getText().toString() + binding.myClassStudentRecordAiTv2.getText().toString());
            }
        });

        // A tag click passes its position to checkItemType, which compares it with each item's
        // type to choose which cells get a marker.
        binding.tgView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                checkItemType(position);
            }
        });


    }

    /**
     * Stops speech started from the comment button so it does not go on after the screen leaves
     * the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (KDXFUtils.getKdxfUtils().isPlay()){
            KDXFUtils.getKdxfUtils().stopPlay();
        }
    }


    /**
     * Fills the second and third title/text pairs from the comments object of the evaluation data.
     */
    private void setComment(StudyReportAppraiseModel item) {
        binding.myClassStudentRecordAiTitleTv1.setText(item.getComments().getBad_title());
        binding.myClassStudentRecordAiTv1.setText(item.getComments().getBad());
        binding.myClassStudentRecordAiTitleTv2.setText(item.getComments().getGood_title());
        binding.myClassStudentRecordAiTv2.setText(item.getComments().getGood());

    }


    /**
     * Splits seconds into whole minutes and leftover seconds after a fixed prefix; for example 125
     * gives "本次书写时长2分钟5秒", and 45 has zero minutes, so the minute part is dropped and it gives
     * "本次书写时长45秒".
     */
    private String changeSecondToMinute(int timeS) {
        int time1 = timeS / 60;
        int time2 = timeS % 60;

        String minuteStart = "本次书写时长";

        if (time1 == 0) {
            return minuteStart + time2 + "秒";
        } else {
            return minuteStart + time1 + "分钟" + time2 + "秒";
        }
    }

    /**
     * Chooses the layout: category 1, or category 2 with have_not_score 1, goes to the positioned
     * layout over the background image; any other combination builds the grid from question ids 3
     * and 4.
     */
    public void checkPointDataForDraw(MyClassTeacherCorrectModel MyClassTeacherCorrectModel) {


        if (MyClassTeacherCorrectModel.getCategory() == 1) {
            checkViewDrawHeight(MyClassTeacherCorrectModel);

        } else {
            if (MyClassTeacherCorrectModel.getCategory() == 2 && MyClassTeacherCorrectModel.getHave_not_score() == 1) {
                checkViewDrawHeight(MyClassTeacherCorrectModel);

            } else {
                // The filter has a side effect: each area that is not question 3 or 4 goes into
                // buttonItemModelList while the rest pass through. toList then collects them into
                // one list, so the three following steps run once, in order.
                Observable.fromIterable(MyClassTeacherCorrectModel.getData().getArea_data())
                        .filter(area_data -> {
                            if (area_data.getQuestion_id() == 3 || area_data.getQuestion_id() == 4) {

                                return true;
                            } else {
                                buttonItemModelList.add(area_data);
                                return false;
                            }
                        }).toList()
                        .toObservable()
                        .doOnNext(area_data -> {
                            mAreaDataItemModels = area_data;
                        })
                        .doOnNext(area_data -> {
                            // Cells must exist before checkScore runs, because checkScore reads
                            // the SparseArrays that drawItem fills.
                            drawItem();
                        }).doOnNext(area_data -> {
                            checkScore();
                        }).subscribe(new EmRxJava());
            }

        }
    }

    /**
     * Hides the scrolling grid and shows the writing area with the background image. The
     * positioned cells are scaled from the image's laid-out size, so layout must be done before
     * checkForNotScore runs.
     */
    private void checkViewDrawHeight(MyClassTeacherCorrectModel MyClassTeacherCorrectModel) {
        binding.myClassStudentReportShowViewSl.setVisibility(View.GONE);
        binding.writingAreaBg.setVisibility(View.VISIBLE);
        ImageLoad.loadLocalImageRadio(MyClassTeacherCorrectModel.getBackground(), binding.ivContent, 0);
        // The height is still 0 before the image view has been laid out, so the work is deferred
        // until it is not.
        if (binding.ivContent.getHeight() > 0) {
            checkForNotScore(MyClassTeacherCorrectModel);
        } else {

            // Poll until the background image has been laid out
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable stops polling by not posting itself again once the height is
                    // known; otherwise it checks again after another 500 ms.
                    if (binding.ivContent.getHeight() > 0) {
                        handler.removeCallbacks(this);
                        checkForNotScore(MyClassTeacherCorrectModel);
                    } else {
                        handler.postDelayed(this, 500);
                    }
                }
            }, 500);
        }
    }

    /**
     * First stretches the full-page drawing view to the image height. Then it sorts the areas by
     * question id: 2 goes to buttonItemModelList, 1, 6, 7 and 8 become cells, and any other id is
     * dropped. Each cell is positioned in list order, so the list index equals the position key.
     */
    public void checkForNotScore(MyClassTeacherCorrectModel item) {
        setSignatureViewHeight();
        mAreaDataItemModels = new ArrayList<>();

        for (MyClassTeacherCorrectModel.Area_data data : item.getData().getArea_data()) {
            if (data.getQuestion_id() == 2) {
                buttonItemModelList.add(data);
            } else if (data.getQuestion_id() == 1 || data.getQuestion_id() == 6 || data.getQuestion_id() == 7 || data.getQuestion_id() == 8) {
                mAreaDataItemModels.add(data);
            }
        }

        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            drawItem(mAreaDataItemModels.get(i), i);
        }
    }

    /**
     * For each item, the error and enter markers are hidden first. Then err_msg is checked against
     * the fixed keywords in order, and the first match sets the tag text; a message holding two
     * keywords shows only the earlier one. Only an item with no keyword reaches the score logic.
     */
    private void checkScore() {
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {

            tvTeacherEnterArray.get(i).setVisibility(View.GONE);
            tvTeacherErrorArray.get(i).setVisibility(View.GONE);
            if (mAreaDataItemModels.get(i).getErr_msg().contains("不规范")) {
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("不规范");
            } else if (mAreaDataItemModels.get(i).getErr_msg().contains("笔顺错误")) {
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("笔顺错误");
            } else if (mAreaDataItemModels.get(i).getErr_msg().contains("连笔")) {
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("连笔");
            } else if (mAreaDataItemModels.get(i).getErr_msg().contains("补笔")) {
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("补笔画");
            }else if (mAreaDataItemModels.get(i).getErr_msg().contains("多笔")) {
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("多笔画");
            }else if (mAreaDataItemModels.get(i).getErr_msg().contains("少笔")) {
                tvTeacherDesArray.get(i).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(i).setText("少笔画");
            } else {
                // While the whole practice is uncorrected (overall correct_status 0), only the
                // teacher-record icon is shown; a score is shown only for items whose own
                // correct_status is 1.
                if (myClassTeacherCorrectModel.getCorrect_status() == 0) {
                    ivTeacherRecordArray.get(i).setVisibility(View.VISIBLE);
                } else {
                    if (mAreaDataItemModels.get(i).getCorrect_status() == 1) {
                        TextView textView = scoreTextArray.get(i);
                        textView.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(String.valueOf(mAreaDataItemModels.get(i).getScore()))) {
                            int score = Integer.valueOf(mAreaDataItemModels.get(i).getScore());
                            textView.setText("" + mAreaDataItemModels.get(i).getScore());
                            // A score of 0 is replaced by err_msg unless the message is empty or
                            // exactly "标准字未录入"; in those two cases the not-recorded icon is shown
                            // and the score text is hidden.
                            if (score == 0) {
                                if (!TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg()) && !TextUtils.equals(mAreaDataItemModels.get(i).getErr_msg(), "标准字未录入")) {
                                    textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                                    textView.setText(mAreaDataItemModels.get(i).getErr_msg());
                                } else {
                                    notRecordIv.get(i).setVisibility(View.VISIBLE);
                                    textView.setVisibility(View.GONE);
                                }
                            }
                            // Background bands: 85 and up; 75 to 84 (above 74); 60 to 74; below
                            // 60. For example 80 gets shape_square_tag_lv_75 and 59 gets
                            // shape_square_tag_bg.
                            if (score >= 85) {
                                textView.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
                            } else if (score > 74) {
                                textView.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
                            } else if (score >= 60) {
                                textView.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
                            } else {
                                // A zero score with an empty err_msg ends up INVISIBLE here, after
                                // the branch above has already made it GONE.
                                if (score == 0 && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())) {
                                    textView.setVisibility(View.INVISIBLE);
                                } else {
                                    textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                                }

                            }
                        } else {
                            // Reached when the score text is empty; uses the same err_msg rule as
                            // a zero score.
                            if (!TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg()) && !TextUtils.equals(mAreaDataItemModels.get(i).getErr_msg(), "标准字未录入")) {
                                textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                                textView.setText(mAreaDataItemModels.get(i).getErr_msg());
                            } else {
                                notRecordIv.get(i).setVisibility(View.VISIBLE);
                                textView.setVisibility(View.GONE);
                            }

                        }
                    }

                }
            }
        }
    }


    /**
     * Grid layout: one row when there are exactly 7 items, three rows for up to 21, otherwise
     * seven rows. For example 5 or 14 items give 21 cells and 30 items give 49, and the cells past
     * the item count stay blank.
     */
    private void drawItem() {
        int m;
        if (mAreaDataItemModels.size() == 7) {
            m = 1;
        } else if (mAreaDataItemModels.size() <= 21) {
            m = 3;
        } else {
            m = 7;
        }
        for (int i = 0; i < m; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            binding.myClassStudentReportShowContentLl.addView(linearLayout);

            for (int j = 0; j < 7; j++) {
                // Cell key is row * 7 + column, so keys run 0 upward across rows and match item
                // indices.
                int record = j + i * 7;
                View view = LayoutInflater.from(this).inflate(R.layout.layout_view_square_item_stre, null, false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.sw_104dp), ViewGroup.LayoutParams.WRAP_CONTENT);

                layoutParams.leftMargin = DPUtils.dip2px(this, 9);
                layoutParams.bottomMargin = DPUtils.dip2px(this, 5);
                view.setLayoutParams(layoutParams);
                linearLayout.addView(view);
                view.setTag(record);

                SignatureView signatureView = (SignatureView) view.findViewById(R.id.signature_view);
                TextView scoreTextView = (TextView) view.findViewById(R.id.tv_tag_des);

                // The score text starts hidden; checkScore decides when to show it.
                scoreTextView.setVisibility(View.GONE);


                signatureViewSparseArray.put(record, signatureView);
                scoreTextArray.put(record, scoreTextView);
                ImageView noRecordIv = (ImageView) view.findViewById(R.id.iv_not_record);
                notRecordIv.put(record, noRecordIv);
                ImageView recordIv = (ImageView) view.findViewById(R.id.iv_teacher_record);
                ivTeacherRecordArray.put(record, recordIv);
                TextView tvTeacherDes = (TextView) view.findViewById(R.id.tv_teacher_tag_des);
                tvTeacherDesArray.put(record, tvTeacherDes);
                ImageView tvTeacherError = (ImageView) view.findViewById(R.id.teacher_error_im);
                tvTeacherErrorArray.put(record, tvTeacherError);

                ImageView tvTeacherEnterIv = (ImageView) view.findViewById(R.id.teacher_enter_im);
                tvTeacherEnterArray.put(record, tvTeacherEnterIv);
            }
        }

        // Strokes are drawn after a 300 ms delay, once the point-column data needed by the
        // converter arrives.
        binding.myClassStudentReportShowContentLl.postDelayed(() -> {
            myClassController.getPointColumns().doOnNext(PointColumnsModelBaseModel -> {
                // Loops over every created cell that has an item; cells past the end of
                // mAreaDataItemModels are left blank.
                for (int i = 0; i < signatureViewSparseArray.size() && i < mAreaDataItemModels.size(); i++) {

                    if (listSparseArray.get(i) == null || listSparseArray.get(i).isEmpty()) {
                        // Converts the item's stored point data into dots, using its top-left
                        // corner as the origin.
                        List<AFDot> dotArrayList = DrawBusinessUtils.WordPointDataItem2AFDotList(changeToDouble(mAreaDataItemModels.get(i).getTop_x()),
                                changeToDouble(mAreaDataItemModels.get(i).getTop_y()),
                                mAreaDataItemModels.get(i).getWord_point_data(),
                                PointColumnsModelBaseModel);

                        // Forces the final dot's type to 2 when it is not already; an empty list
                        // is left as is.
                        if (!dotArrayList.isEmpty()) {
                            if (dotArrayList.get(dotArrayList.size() - 1).type != 2) {
                                dotArrayList.get(dotArrayList.size() - 1).type = 2;
                            }
                        }
                        // The drawing area passed in is the item's width and height in data units
                        // (bottom minus top), cast to int, along with the item's pen version.
                        signatureViewSparseArray.get(i).addDots(dotArrayList,
                                (int) (changeToDouble(mAreaDataItemModels.get(i).getBottom_x()) - changeToDouble(mAreaDataItemModels.get(i).getTop_x())),
                                (int) (changeToDouble(mAreaDataItemModels.get(i).getBottom_y()) - changeToDouble(mAreaDataItemModels.get(i).getTop_y())),
                                mAreaDataItemModels.get(i).getPen_version()
                        );
                    }
                }
            }).subscribe(new EmRxJava<>());
        }, 300);

    }

    /**
     * Positioned layout: maps the item's rectangle from data coordinates onto the laid-out image.
     * Each size and offset is image pixels * data length / page data length, divided by BigDecimal
     * at scale 2 rounding down, then truncated to int. For example, item width 100 on a page 1000
     * wide shown at 800 px gives 80 px. A page width or height of zero makes the BigDecimal divide
     * throw ArithmeticException.
     */
    private void drawItem(MyClassTeacherCorrectModel.Area_data mAreaDataItemModel, int position) {
        Double itemWidth = Double.valueOf(mAreaDataItemModel.getBottom_x()) - Double.valueOf(mAreaDataItemModel.getTop_x());
        Double itemHeight = Double.valueOf(mAreaDataItemModel.getBottom_y()) - Double.valueOf(mAreaDataItemModel.getTop_y());

        // Page extent in data units, from the detail's own top and bottom corners; these values
        // are parsed with Integer.valueOf, while the item coordinates use Double.
        int width1 = Integer.valueOf(myClassTeacherCorrectModel.getData().getBottom_x()) - Integer.valueOf(myClassTeacherCorrectModel.getData().getTop_x());
        int height2 = Integer.valueOf(myClassTeacherCorrectModel.getData().getBottom_y()) - Integer.valueOf(myClassTeacherCorrectModel.getData().getTop_y());


        int realWidth = binding.ivContent.getWidth();
        int realHeight = binding.ivContent.getHeight();

        int widthDp = new BigDecimal(itemWidth * realWidth).divide(new BigDecimal(width1),2, BigDecimal.ROUND_DOWN).intValue();
        int heightDp = new BigDecimal(itemHeight * realHeight).divide(new BigDecimal(height2), 2,BigDecimal.ROUND_DOWN).intValue();

        // checkMatts adds 3 data units to the left offset.
        int m = 0;
        if (checkMatts()) {
            m = 3;
        }
        // Left offset example: item top_x 250, page top_x 50, no shift, image 800 px wide, page
        // width 1000, gives 800 * 200 / 1000 = 160 px.
        int leftMagin = new BigDecimal(Double.valueOf(realWidth) * (Double.valueOf(mAreaDataItemModel.getTop_x()) + m - Integer.valueOf(myClassTeacherCorrectModel.getData().getTop_x()))).divide(new BigDecimal(width1), 2, BigDecimal.ROUND_DOWN).intValue();
        int topMagin = new BigDecimal(Double.valueOf(realHeight) * (Double.valueOf(mAreaDataItemModel.getTop_y()) - Integer.valueOf(myClassTeacherCorrectModel.getData().getTop_y()))).divide(new BigDecimal(height2), 2, BigDecimal.ROUND_DOWN).intValue();

        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_view_my_class_teacher_correct_no_score,
                null, false);
        binding.flContentView.addView(view);
        SignatureForIntroduction signatureView = (SignatureForIntroduction) view.findViewById(R.id.signature_view);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) signatureView.getLayoutParams();

        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(widthDp, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.leftMargin = leftMagin;
        // The height of checkHeightView is taken off the top margin.
        layoutParams1.topMargin = topMagin - binding.checkHeightView.getHeight();
        // The outer cell takes the scaled width with wrapped height, while the inner drawing view
        // gets both scaled dimensions.
        layoutParams1.width = widthDp;
        view.setLayoutParams(layoutParams1);
        layoutParams.width = widthDp;
        layoutParams.height = heightDp;
        signatureView.setLayoutParams(layoutParams);
        // Each widget is registered under the item position so that checkScore and checkItemType
        // can find it by index.
        signatureViewSparseArray2.put(position, signatureView);

        view.setTag(position);

        TextView scoreTextView = (TextView) view.findViewById(R.id.tv_tag_des);
        scoreTextView.setVisibility(View.GONE);

        scoreTextArray.put(position, scoreTextView);
        ImageView recordIv = (ImageView) view.findViewById(R.id.iv_teacher_record);
        ivTeacherRecordArray.put(position, recordIv);
        TextView tvTeacherDes = (TextView) view.findViewById(R.id.tv_teacher_tag_des);
        tvTeacherDesArray.put(position, tvTeacherDes);

        ImageView tvTeacherError = (ImageView) view.findViewById(R.id.teacher_error_im);
        tvTeacherErrorArray.put(position, tvTeacherError);

        ImageView tvTeacherEnterIv = (ImageView) view.findViewById(R.id.teacher_enter_im);
        tvTeacherEnterArray.put(position, tvTeacherEnterIv);

        ImageView noRecordIv = (ImageView) view.findViewById(R.id.iv_not_record);
        notRecordIv.put(position, noRecordIv);

        // This runs 300 ms later, after every synchronous drawItem call in checkForNotScore has
        // returned, so all SparseArray entries exist by the time checkScore is posted.
        binding.writingAreaBg.postDelayed(new Runnable() {
            @Override
            public void run() {
                myClassController.getPointColumns().doOnNext(PointColumnsModelBaseModel -> {
                    // An item with empty point data draws nothing and gets no score or icon from
                    // this path.
                    if (mAreaDataItemModels.get(position).getWord_point_data().equals("")) {
                        return;
                    } else if (mAreaDataItemModels.get(position).getWord_point_data().length() == 0) {
                        XLog.d("position:" + position + "-----" + " addDto");
                        return;
                    } else {
                        List<AFDot> dotArrayList = DrawBusinessUtils.WordPointDataItem2AFDotList(changeToDouble(mAreaDataItemModels.get(position).getTop_x()),
                                changeToDouble(mAreaDataItemModels.get(position).getTop_y()),
                                mAreaDataItemModels.get(position).getWord_point_data(),
                                PointColumnsModelBaseModel);

                        // The area size in data units is passed as the drawing size; new
                        // BigDecimal(...).intValue() drops the fractional part.
                        Double areaWidth = Double.valueOf(mAreaDataItemModels.get(position).getBottom_x()) - Double.valueOf(mAreaDataItemModels.get(position).getTop_x());
                        Double areaHeight = Double.valueOf(mAreaDataItemModels.get(position).getBottom_y()) - Double.valueOf(mAreaDataItemModels.get(position).getTop_y());
                        signatureViewSparseArray2.get(position).addDots(dotArrayList, new BigDecimal(areaWidth).intValue(), new BigDecimal(areaHeight).intValue());


                        // Only items with correct_status 1 get a result. For any question id other
                        // than 7, 8 and 2, checkScore is posted, and that refreshes every item,
                        // not just this one. Otherwise only the not-recorded icon is shown.
                        if (mAreaDataItemModels.get(position).getCorrect_status() == 1) {
                            if (mAreaDataItemModels.get(position).getQuestion_id() != 7 &&
                                    mAreaDataItemModels.get(position).getQuestion_id() != 8 &&
                                    mAreaDataItemModels.get(position).getQuestion_id() != 2) {
                                binding.flContentView.post(() -> checkScore());
                            } else {
                                if (mAreaDataItemModels.get(position).getWord_point_data() != null && !mAreaDataItemModels.get(position).getWord_point_data().isEmpty()) {
                                    binding.flContentView.post(() -> notScoreMattsIcon(position, false));
                                }
                            }

                        }

                    }
                }).subscribe(new EmRxJava<>());
            }
        }, 300);

    }

    /**
     * Parses a coordinate string; Double.valueOf throws NumberFormatException on text it cannot
     * parse.
     */
    private double changeToDouble(String value) {

        return Double.valueOf(value);
    }


    /**
     * Stretches the full-page drawing view to the background image's current height, so it must
     * run after the image has been laid out.
     */
    private void setSignatureViewHeight() {

        int height = binding.ivContent.getHeight();

        FrameLayout.LayoutParams signatureViewParams = (FrameLayout.LayoutParams) binding.signatureView.getLayoutParams();

        signatureViewParams.height = height;

        binding.signatureView.setLayoutParams(signatureViewParams);
    }

    /**
     * True only when the detail has been loaded and its yq_id equals "认识田字格" exactly.
     */
    private boolean checkMatts() {

        if (myClassTeacherCorrectModel == null) {
            return false;
        } else {
            if (TextUtils.equals(myClassTeacherCorrectModel.getData().getYq_id(), "认识田字格")) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Shows the not-recorded icon for the position; the showIcon flag does not affect the result.
     */
    private void notScoreMattsIcon(int position, boolean showIcon) {
        notRecordIv.get(position).setVisibility(View.VISIBLE);

    }


    /**
     * Does nothing until the cells exist. For the value 10002, all error markers are hidden and
     * the enter marker is shown on items whose type equals it. For any other value, all enter
     * markers are hidden and the error marker is shown on matching items. Each click resets the
     * markers from the previous one.
     */
    private void checkItemType(int point) {

        if (mAreaDataItemModels == null) {
            return;
        }
        if (point == 10002) {
            for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                tvTeacherErrorArray.get(i).setVisibility(View.GONE);
                if (mAreaDataItemModels.get(i).getType() == point) {
                    tvTeacherEnterArray.get(i).setVisibility(View.VISIBLE);
                } else {
                    tvTeacherEnterArray.get(i).setVisibility(View.GONE);
                }
            }
        } else {
            for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                tvTeacherEnterArray.get(i).setVisibility(View.GONE);
                if (mAreaDataItemModels.get(i).getType() == point) {
                    tvTeacherErrorArray.get(i).setVisibility(View.VISIBLE);
                } else {
                    tvTeacherErrorArray.get(i).setVisibility(View.GONE);
                }
            }
        }
    }
}
