/*
 * Shows one self-test result. It loads the score summary and the dimension chart, draws each
 * tested character's strokes in a grid and, when a cell is tapped, fetches playback data and opens
 * a comment dialog. That dialog replays the standard and user strokes and speaks the comments.
 * From the dialog the feedback overlay opens through showFeedBack, where one score tag and several
 * comment tags are chosen and sent through WritingController. Feedback that was already given is
 * shown read-only. State passes between steps through shared fields: load and showFeedBack set the
 * area list, position, areaPointModel and playBackModel before the submit handlers index them, and
 * the two draw cursors are shared by Handler runnables and worker threads.
 */
package com.tellazo.alpha.stage.activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.adapter.FeedbackCommentAdapter;
import com.tellazo.alpha.adapter.SquareTwoAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.contor.stage.LearnResultControl;
import com.tellazo.alpha.databinding.ActivitySelfTestDetailBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.FeedbackTagsModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.StudyReportModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.stage.view.BrokenLineView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.PlayBackVideoUtils;
import com.google.gson.Gson;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import android.os.Bundle;
import com.tellazo.alpha.R;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.stage.view.StudySpreadNewView;
import com.tellazo.alpha.utils.ToastUtils;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.bo.StudySpreadViewBO;
import com.tellazo.alpha.contor.stage.TrendDetailControl;
import com.tellazo.alpha.contor.stage.WriteDateControl;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.stage.model.LearnResultDetailModel;
import com.tellazo.alpha.stage.model.TrendDetailItemModel;
import com.tellazo.alpha.utils.DPUtils;
import java.math.BigDecimal;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.tellazo.alpha.adapter.MarkCommentAdapter;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.math.RoundingMode;
import android.util.Log;
import com.tellazo.alpha.activity.VideoPlayActivity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.tellazo.alpha.event.KickOutEvent;
import com.google.common.eventbus.Subscribe;

// 自测结果详情页面
/**
 * Activity that shows a self-test result and hosts the feedback overlay. The overlay has a main
 * panel plus a score panel and a comment panel, and at most one of these is visible at a time.
 * Each handler below hides one panel and shows another. When isFeedback is true, the overlay only
 * displays feedback that was already given, and editing is blocked.
 * <p>
 * Self-test result detail screen. It merges feedback entries and shows up to three numbered
 * opinion labels, plus an overflow marker.
 */
public class SelfTestResultNewDetailActivity extends BaseActivity<ActivitySelfTestDetailBinding> {

    // 维度
    private List<StudyReportModel.Dimension> dimension ;

    /**
     * Assigned from the comment dialog layout together with lineView each time a dialog is built.
     * requestLineData switches between the two, so both are null until the first dialog has been
     * created.
     */
    private LinearLayout emptyView;
    /**
     * A new adapter is created by showFeedBack each time the overlay opens. The comment panel
     * handlers and both submit paths call it, so those handlers depend on showFeedBack having run
     * first.
     */
    public FeedbackCommentAdapter feedbackCommentAdapter;
    /**
     * Cleared whenever a comment dialog opens. Set when a comment entry is tapped and both glyphs
     * are redrawn at once.
     */
    boolean isClickDrawable;
    /**
     * Becomes true once the first playback response arrives, and nothing in this class clears it
     * again. Both dialog builders and both paced replay starters return early while it is false.
     */
    boolean isLoadBackPlay;
    /**
     * Trend chart inside the comment dialog built last. It is reassigned on every dialog build, so
     * a trend response draws into whichever dialog was built most recently.
     */
    private BrokenLineView lineView;
    /**
     * The comment dialog built last. Both builders return without building while it is still
     * showing. The feedback buttons hide it rather than dismiss it, so the overlay close paths can
     * show the same instance again. The worker-thread drawers read it to stop once it is gone or
     * hidden.
     */
    CentralMessageDialog markCommentDialog;
    /**
     * Playback data of the character whose feedback overlay is open, set by showFeedBack. Its
     * comments list may receive a summary-only entry at index 0; each overlay close path removes
     * that entry again when isSummaryInserted is set.
     */
    PlayBackModel playBackModel;
    /**
     * 视频播放实例
     */
    PlayBackVideoUtils playBackVideoUtils;
    /**
     * Index into mAreaDataItemModels of that same character. Every submit call reads the question
     * id and child question id at this index.
     */
    int position;
    /**
     * Requests the result detail; created in initView before initData runs requestData.
     */
    private LearnResultControl control = null;
    /**
     * load first stores the full area list here, then checkPointData replaces it with only the
     * entries whose question_id is 3 or 4. Grid positions, dialog positions and the submit calls
     * all index this filtered list.
     */
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;
    /**
     * Grid adapter. It receives the filtered entries and then the dots for each cell, added by
     * index.
     */
    private SquareTwoAdapter squareAdapter = null;

    // 书写控制器
    private WritingController writingController = null;

    // 标记
    private int logID = 0;
    /**
     * Rank sent with the detail, date-list and trend requests. initData falls back to "1" when the
     * intent carries none.
     */
    private String test_rank = "1";

    // 领区数据结构
    private AreaPointModel areaPointModel = null ;

    /**
     * Trend range, filled by requestDate. Both stay empty while the date list has not arrived or
     * is empty, and requestLineData then sends the empty strings.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * Dimension key for the trend request, set by the dialog tabs through refreshBottomView. It
     * starts as "total", the key for tab 0.
     */
    private String item = "total";
    /**
     * test_word of the grid cell tapped last; it filters the trend request to that character.
     */
    private String word = "";
    /**
     * Tag list from the latest getFeedbackTags response: type 1 when the score panel opened last,
     * type 2 when the comment panel did. Score confirmation reads indices 0 to 3 from it, and
     * comment confirmation matches tag ids against it, so each depends on its own panel having
     * filled it.
     */
    List<FeedbackTagsModel> feedbackScore = new ArrayList<>();

    /**
     * Working selection of the score panel. The four tag handlers only move between states in
     * which at most one of these flags is true.
     */
    private boolean isSelectScoreTag1 = false;
    private boolean isSelectScoreTag2 = false;
    private boolean isSelectScoreTag3 = false;
    private boolean isSelectScoreTag4 = false;

    /**
     * These hold the last confirmed score tag. Reopening the score panel copies them back into
     * isSelectScoreTag1..4, which restores both the highlight and the working selection.
     * These flags are kept apart from the selection flags above and are reset together with them.
     */
    private boolean isSelectScoreTag1Enter = false;
    /**
     * Only one Enter flag is ever true: the confirm handler sets one and clears the other three,
     * and clearFeedback clears all four.
     */
    private boolean isSelectScoreTag2Enter = false;
    private boolean isSelectScoreTag3Enter = false;
    private boolean isSelectScoreTag4Enter = false;
    private boolean isClickScoreEnter = false;

    /**
     * This holds the score payload sent with the submit calls. Each confirmation starts a new
     * array, so it holds only the last confirmed {"tag_id","content"} object.
     */
    JSONArray jsonArray = new JSONArray();
    /**
     * True while the overlay shows feedback that was already given. showFeedBack sets it when the
     * check response has entries, and clearFeedback clears it. While it is true, the tag handlers
     * return at once and the main button submits nothing.
     */
    private boolean isFeedback = false;
    /**
     * Set when showFeedBack prepended a summary-only entry to the playback comments. The close
     * paths check it before removing index 0.
     */
    private boolean isSummaryInserted = false;

    /**
     * Existing feedback split by opinion_type: type 1 entries go to the score list and type 2
     * entries to the comment list.
     */
    List<FeedbackCheckModel> feedbackCheckModelScore = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelComment = new ArrayList<>();

    /**
     * The comment feedback after changeCommentStatus has added a derived entry after each entry
     * that has written content. It drives the numbered labels and is passed to the adapter in
     * read-only mode.
     */
    List<FeedbackCheckModel> feedbackCheckModelNew = new ArrayList<>();
    /**
     * Built with the no-argument constructor on the thread that constructs the activity, which on
     * Android is the main thread, so runnables posted here draw on the UI thread. Every replay
     * path clears it with removeCallbacksAndMessages(null), which cancels all pending draw steps
     * of any dialog in one call.
     */
    Handler drawHanler = new Handler();
    /**
     * Replay cursors are fields shared by every handler of the current dialog; each replay resets
     * them, and chip clicks move them to the list ends.
     * 标准字帖画点当前位置
     */
    int standarDrawPositon = 0;
    /**
     * 用户笔迹画点当前位置
     */
    int userStandDrawPositon = 0;
    /**
     * 是否显示更多评语内容
     */
    boolean showMoreComment = false;

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // 实例化控制器
        control = new LearnResultControl();

        // Seven cells per row, one cell per character of the filtered area list.
        GridLayoutManager manager = new GridLayoutManager(this,7);
        binding.rvView.setLayoutManager(manager);
        squareAdapter = new SquareTwoAdapter();
        binding.rvView.setAdapter(squareAdapter);

        // 书写控制器
        writingController = new WritingController();


        // 各种类型意向事件
        squareAdapter.setItemClickListener(new SquareTwoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, AreaPointModel.AreaDataItemModel model) {
                // Keeps the tapped character for the trend request. The position indexes the
                // filtered list that checkPointData stored, which is the list the adapter shows.
                word = mAreaDataItemModels.get(position).test_word;
                // Fetches playback data for this cell; the comment dialog opens when the response
                // arrives.
                playback(position,model);
            }
        });

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // 获取标记
        logID = getIntent().getIntExtra("logId", 0);
        // A missing or empty rank becomes "1", so every later request carries a rank.
        test_rank = getIntent().getStringExtra("testRank");
        if(test_rank == null || TextUtils.isEmpty(test_rank)) {
            test_rank = "1";
        }

        // 时间戳
        int ctime = getIntent().getIntExtra("time", 0);
        String title = getIntent().getStringExtra("title");
        // The time extra is in seconds, so it is multiplied by 1000 for the millisecond formatter.
        // A value of zero or less leaves the title unchanged.
        if(ctime > 0) {
            binding.tvTitle.setText(timeStamp2Date(ctime * 1000L));
        }

        // Applied after the date, so a non-empty title extra replaces the formatted time.
        if(title != null && !TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }


        // 请求数据
        requestData();

        // The three requests are started independently. Each fills its own fields when its
        // response arrives, and none waits for another.
        requestDate();

        // 获取数据
        load();
    }

    /**
     * 格式化时间
     */
    private String timeStamp2Date(Long stamp) {
        // Formats the millisecond value as yyyy-MM-dd, parses that text back and formats it again,
        // which yields the same text. A ParseException gives an empty string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = simpleDateFormat.parse(simpleDateFormat.format(stamp));
            return  simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 数据下载
     */
    private void load() {
        // Shows the loading dialog, then fetches the phase test data for this log with type "1".
        // On success the grid is filled and drawn and the content view is made visible. On error
        // only the loading dialog is closed, so the content view keeps the visibility the layout
        // gave it.
        showLoadingDialog();
        writingController.phaseTestData(logID, "1").doOnNext(model -> {
              // Holds the full list only briefly; checkPointData below replaces it with the
              // filtered one.
              mAreaDataItemModels = model.getData().getData().getArea_data();
              // Runs before areaPointModel is stored. That order works because checkPointData
              // takes the model as its argument instead of reading the field.
              checkPointData(model.getData());
              // 暂存
              areaPointModel = model.getData();
              // The loading dialog closes once the grid has its entries; the dots are still drawn
              // 10 ms later.
              dismmisLoadingDialog();
              binding.contentView.setVisibility(View.VISIBLE);
        }).doOnError(throwable -> dismmisLoadingDialog()).subscribe(new EmRxJava<>());
    }

    /**
     *
     * 检查领区数据
     * @param model
     */
    private void checkPointData(AreaPointModel model){
        // fromIterable without a scheduler runs on the calling thread, so the adapter and
        // mAreaDataItemModels already hold the filtered list when the delayed drawing below is
        // scheduled. Example: question ids [1, 3, 4, 2] keep two entries, which become grid
        // positions 0 and 1.
        Observable.fromIterable(model.getData().getArea_data())
                .filter(new Predicate<AreaPointModel.AreaDataItemModel>() {
                    @Override
                    public boolean test(AreaPointModel.AreaDataItemModel model) throws Throwable {
                        return model.getQuestion_id() == 3 || model.getQuestion_id() == 4;
                    }
                })
                .toList()
                .toObservable()
                .doOnNext(new Consumer<List<AreaPointModel.AreaDataItemModel>>() {
                    @Override
                    public void accept(List<AreaPointModel.AreaDataItemModel> areaDataItemModels) throws Throwable {
                        // The adapter and the field get the same filtered list, so a grid position
                        // is a valid index into mAreaDataItemModels.
                        squareAdapter.update(areaDataItemModels);
                        mAreaDataItemModels = areaDataItemModels;
                    }
                }).subscribe(new EmRxJava<>());

        // 延迟绘制
        binding.scoreView.postDelayed(() -> {
            // 遍历绘制每个字的点
            for(int i = 0;i < mAreaDataItemModels.size(); ++i) {
                // Cells without point data are skipped, but the loop index still matches the
                // adapter position, so dots land in the right cell.
                if (mAreaDataItemModels.get(i).getWord_point_data() == null || mAreaDataItemModels.get(i).getWord_point_data().isEmpty())
                    continue;

                // 取出Dot
                List<AFDot> AFDots = DrawBusinessUtils.WordPointDataItem2AFDotList(mAreaDataItemModels.get(i).getTop_x(),mAreaDataItemModels.get(i).getTop_y(),
                        DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i).getWord_point_data()));
                Gson gson = new Gson();
                List points = (List) gson.fromJson(gson.toJson(DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i).getWord_point_data())),
                        new SelfTestResultNewDetailActivityOfflineDataListType(this).getType());
               // 宽高
                int w = (int) (mAreaDataItemModels.get(i).getBottom_x().doubleValue() - mAreaDataItemModels.get(i).getTop_x().doubleValue());
                int h = (int) (mAreaDataItemModels.get(i).getBottom_y().doubleValue() - mAreaDataItemModels.get(i).getTop_y().doubleValue());
                // Dots are added by index, so cell i receives the strokes of entry i of the
                // filtered list.
                squareAdapter.addDot(i, AFDots, w, h);
            }
        }, 10L);
    }

    /**
     * Registers every click handler once. The overlay handlers read the fields that showFeedBack
     * set last, so they act on the character whose overlay was opened most recently.
     */
    @Override
    protected void onClick() {
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When this screen was opened from a test, the report screen is started with
                // isFromTest before this one finishes; otherwise the screen just finishes.
                if (getIntent().getBooleanExtra("isFromTest", false)) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromTest", true);
                    toActivity(StageSelfTestReportActivity.class, bundle, RESULT_OK);
                }
                finish();
            }
        });
        binding.studySpreadView.setSpreadTextClickLinter(new StudySpreadNewView.SpreadTextClickLinter() {
            @Override
            public void onItemClick(int position) {
                // Guards taps that come before bindData has stored the dimensions. The tapped
                // position indexes that list.
                if (dimension == null || dimension.isEmpty()) {
                    ToastUtils.toastMessage("暂无数据");
                    return;
                }
                showDesDialog(dimension.get(position));
            }
        });
        binding.feedBackContinuedPracticeIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //继续本题练习
                if (isFeedback) {
                    // Read-only mode submits nothing. It shows again the comment dialog that the
                    // feedback button hid, closes the overlay, clears the stored flag and drops
                    // the inserted summary entry.
                    markCommentDialog.show();
                    binding.feedbackBackgroundRl.setVisibility(View.GONE);
                    MMKVManager.setFeedback(false);
                    if (isSummaryInserted && playBackModel.getComments().size() != 0) {
                        playBackModel.getComments().remove(0);
                    }
                } else {
                    // A score is confirmed but none of the first three comment labels shows, so
                    // the tip appears instead of a submission. Its buttons either submit the score
                    // alone or open the comment panel.
                    if (binding.feedbackCommentResult1Tv.getVisibility() == View.GONE && binding.feedbackCommentResult2Tv.getVisibility() == View.GONE && binding.feedbackCommentResult3Tv.getVisibility() == View.GONE && binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                        //只有评分没有点评时提示
                        if (binding.feedbackScoreNoCommentTipRl.getVisibility() == View.GONE) {
                            binding.feedbackScoreNoCommentTipRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //有评分或点评时提交反馈
                        if (binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE || binding.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE || binding.feedbackCommentResult2Tv.getVisibility() == View.VISIBLE || binding.feedbackCommentResult3Tv.getVisibility() == View.VISIBLE) {
                            //评分和点评都有
                            if (binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE && binding.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE) {
                                // The request sent depends on the score label and the first
                                // comment label. With both showing, score and comments go
                                // together. With the score only, type 1 is sent with the score
                                // JSON. With the comment only, type 2 is sent with the adapter's
                                // comments. A JSONException from getComment is only logged, and
                                // that request is not sent.
                                try {
                                    // showFeedBack set mAreaDataItemModels and position, so the
                                    // ids belong to the character whose overlay is open.
                                    writingController.commitFeedbackAll(2, 1, 2, areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id(), jsonArray.toString(), feedbackCommentAdapter.getComment().toString())
                                            .doOnNext(model -> {
                                            })
                                            .subscribe(new EmRxJava());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            //仅评分
                            if (binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE && binding.feedbackCommentResult1Tv.getVisibility() == View.GONE) {
                                // jsonArray holds only the last confirmed score tag, as built by
                                // the score confirm handler.
                                writingController.commitFeedback(2, 1, areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id(), jsonArray.toString())
                                        .doOnNext(model -> {
                                        })
                                        .subscribe(new EmRxJava());
                            }
                            //仅评论
                            if (binding.feedbackScoreResultTv.getVisibility() == View.GONE && binding.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE) {
                                try {
                                    writingController.commitFeedback(2, 2, areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id(), feedbackCommentAdapter.getComment().toString())
                                            .doOnNext(model -> {
                                            })
                                            .subscribe(new EmRxJava());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            // The success toast appears right after the requests are subscribed,
                            // without waiting for a response.
                            View toastView = View.inflate(getApplicationContext(), R.layout.feedback_success_toast_layout, null);
                            ToastUtils.toastMessage1(toastView);
                        }
                        // Dismissing the overlay. The mark-comment dialog is shown, the feedback
                        // flag is cleared, and the summary put first in the playback comments, if
                        // one was put there, is dropped. The size check stops remove(0) from
                        // throwing when the list is empty.
                        markCommentDialog.show();
                        binding.feedbackBackgroundRl.setVisibility(View.GONE);
                        MMKVManager.setFeedback(false);
                        if (isSummaryInserted && playBackModel.getComments().size() != 0) {
                            playBackModel.getComments().remove(0);
                        }
                    }
                }
            }
        });
        // Opens the score panel once the type 1 tags arrive. Both branches replace feedbackScore
        // with these tags. Read-only mode only highlights the tag named in the existing feedback;
        // edit mode restores the last confirmed choice.
        binding.feedbackScoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFeedback) {
                    // Read-only branch: it shows the check-back button but neither the confirm
                    // button nor the editable back button, so no choice can be made.
                    writingController.getFeedbackTags(1)
                            .doOnNext(model -> {
                                //评分界面
                                if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                                    binding.feedbackMainRl.setVisibility(View.GONE);
                                }
                                if (binding.feedbackScoreRl.getVisibility() == View.GONE) {
                                    binding.feedbackScoreRl.setVisibility(View.VISIBLE);
                                }
                                if (binding.feedBackCheckScoreBackIm.getVisibility() == View.GONE) {
                                    binding.feedBackCheckScoreBackIm.setVisibility(View.VISIBLE);
                                }
                                feedbackScore = model.getData();
                                // Only the first four tags have views. With fewer tags, the
                                // remaining views keep whatever text they had before.
                                for (int i = 0; i < model.getData().size(); i++) {
                                    switch (i) {
                                        case 0:
                                            binding.feedbackScoreTag1Tv.setText(model.getData().get(i).getName());
                                            if (feedbackCheckModelScore.size() > 0) {
                                                // Only the first existing score entry is compared,
                                                // and it is matched by tag name, not by id.
                                                if (feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                                }
                                            }
                                            break;
                                        case 1:
                                            binding.feedbackScoreTag2Tv.setText(model.getData().get(i).getName());
                                            if (feedbackCheckModelScore.size() > 0) {
                                                if (feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                                }
                                            }
                                            break;
                                        case 2:
                                            binding.feedbackScoreTag3Tv.setText(model.getData().get(i).getName());
                                            if (feedbackCheckModelScore.size() > 0) {
                                                if (feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                                }
                                            }
                                            break;
                                        case 3:
                                            binding.feedbackScoreTag4Tv.setText(model.getData().get(i).getName());
                                            if (feedbackCheckModelScore.size() > 0) {
                                                if (feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                                }
                                            }
                                            break;
                                    }
                                }
                            })
                            .subscribe(new EmRxJava());
                } else {
                    writingController.getFeedbackTags(1)
                            .doOnNext(model -> {
                                //评分界面
                                if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                                    binding.feedbackMainRl.setVisibility(View.GONE);
                                }
                                if (binding.feedbackScoreRl.getVisibility() == View.GONE) {
                                    binding.feedbackScoreRl.setVisibility(View.VISIBLE);
                                }
                                if (binding.feedBackScoreBackIm.getVisibility() == View.GONE) {
                                    binding.feedBackScoreBackIm.setVisibility(View.VISIBLE);
                                }
                                if (binding.feedBackScoreEnterIm.getVisibility() == View.GONE) {
                                    binding.feedBackScoreEnterIm.setVisibility(View.VISIBLE);
                                }

                                feedbackScore = model.getData();
                                // Copies the last confirmed choice into the working flags, so
                                // picks left unconfirmed by pressing back are dropped. Example:
                                // tag 2 is confirmed, then tag 3 is picked and back is pressed;
                                // reopening restores tag 2 as both selected and highlighted.
                                isSelectScoreTag1 = isSelectScoreTag1Enter;
                                isSelectScoreTag2 = isSelectScoreTag2Enter;
                                isSelectScoreTag3 = isSelectScoreTag3Enter;
                                isSelectScoreTag4 = isSelectScoreTag4Enter;
                                // Clears every highlight first. The loop then highlights at most
                                // one tag, because at most one Enter flag is true.
                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                for (int i = 0; i < model.getData().size(); i++) {
                                    switch (i) {
                                        case 0:
                                            binding.feedbackScoreTag1Tv.setText(model.getData().get(i).getName());
                                            // Each case also resets the other three highlights, so
                                            // the last confirmed tag is the only one shown as
                                            // selected.
                                            if (isSelectScoreTag1Enter) {
                                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                            }
                                            break;
                                        case 1:
                                            binding.feedbackScoreTag2Tv.setText(model.getData().get(i).getName());
                                            if (isSelectScoreTag2Enter) {
                                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                            }
                                            break;
                                        case 2:
                                            binding.feedbackScoreTag3Tv.setText(model.getData().get(i).getName());
                                            if (isSelectScoreTag3Enter) {
                                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                            }
                                            break;
                                        case 3:
                                            binding.feedbackScoreTag4Tv.setText(model.getData().get(i).getName());
                                            if (isSelectScoreTag4Enter) {
                                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                            }
                                            break;
                                    }
                                }
                            })
                            .subscribe(new EmRxJava());
                }
            }
        });
        // Back from the editable score panel without confirming. The icon is refreshed as the main
        // panel returns. The working flags stay as they are, but they are overwritten from the
        // Enter flags the next time the panel opens.
        binding.feedBackScoreBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                    binding.feedbackMainRl.setVisibility(View.VISIBLE);
                    changeFeedBackContinuedPracticeIm();
                }
                if (binding.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackScoreRl.setVisibility(View.GONE);
                }
            }
        });
        // Back from the read-only score panel. Nothing can change there, so the icon is not
        // refreshed.
        binding.feedBackCheckScoreBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                    binding.feedbackMainRl.setVisibility(View.VISIBLE);
                }
                if (binding.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackScoreRl.setVisibility(View.GONE);
                }
            }
        });
        binding.feedBackScoreEnterIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中评分标签
                if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    View toastView = View.inflate(getApplicationContext(), R.layout.feedback_score_unselect_enter_toast_layout, null);
                    ToastUtils.toastMessage1(toastView);
                } else {
                    isClickScoreEnter = true;
                    // While the score panel is open, the main panel is GONE, so this branch runs.
                    // It writes the label, the Enter flags and jsonArray before the panels swap.
                    if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                        binding.feedbackMainRl.setVisibility(View.VISIBLE);
                        if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                            binding.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
                            binding.feedbackScoreTv.setTextColor(getResources().getColor(R.color.feedback_black));
                            binding.feedbackScoreResultTv.setVisibility(View.GONE);
                        } else {
                            binding.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                            binding.feedbackScoreTv.setTextColor(getResources().getColor(R.color.white));
                            binding.feedbackScoreResultTv.setVisibility(View.VISIBLE);
                            jsonArray = new JSONArray();
                            // Each branch shows its tag name on the result label, keeps only its
                            // own Enter flag true, and appends one object taken from the same
                            // index of feedbackScore. Example: tag 3 chosen, with feedbackScore[2]
                            // having id 15 and name N, gives [{"tag_id":"15","content":"N"}]. This
                            // depends on feedbackScore still holding the score tags from this
                            // panel's fetch.
                            if (isSelectScoreTag1) {
                                binding.feedbackScoreResultTv.setText(feedbackScore.get(0).getName());
                                isSelectScoreTag1Enter = true;
                                isSelectScoreTag2Enter = false;
                                isSelectScoreTag3Enter = false;
                                isSelectScoreTag4Enter = false;
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    // The id is written as a string, not as a number.
                                    jsonObject.put("tag_id", String.valueOf(feedbackScore.get(0).getId()));
                                    jsonObject.put("content", feedbackScore.get(0).getName());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }
                            if (isSelectScoreTag2) {
                                binding.feedbackScoreResultTv.setText(feedbackScore.get(1).getName());
                                isSelectScoreTag1Enter = false;
                                isSelectScoreTag2Enter = true;
                                isSelectScoreTag3Enter = false;
                                isSelectScoreTag4Enter = false;
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("tag_id", String.valueOf(feedbackScore.get(1).getId()));
                                    jsonObject.put("content", feedbackScore.get(1).getName());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }
                            if (isSelectScoreTag3) {
                                binding.feedbackScoreResultTv.setText(feedbackScore.get(2).getName());
                                isSelectScoreTag1Enter = false;
                                isSelectScoreTag2Enter = false;
                                isSelectScoreTag3Enter = true;
                                isSelectScoreTag4Enter = false;
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("tag_id", String.valueOf(feedbackScore.get(2).getId()));
                                    jsonObject.put("content", feedbackScore.get(2).getName());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }
                            if (isSelectScoreTag4) {
                                binding.feedbackScoreResultTv.setText(feedbackScore.get(3).getName());
                                isSelectScoreTag1Enter = false;
                                isSelectScoreTag2Enter = false;
                                isSelectScoreTag3Enter = false;
                                isSelectScoreTag4Enter = true;
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("tag_id", String.valueOf(feedbackScore.get(3).getId()));
                                    jsonObject.put("content", feedbackScore.get(3).getName());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }
                        }

                        // The score label is now visible, so the icon switches to the commit
                        // image.
                        changeFeedBackContinuedPracticeIm();
                    }
                    // Closing the score panel completes the swap back to the main panel.
                    if (binding.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                        binding.feedbackScoreRl.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Opens the comment panel once the type 2 tags arrive. They replace feedbackScore, and the
        // comment confirm handler later matches selected tag ids against this list.
        binding.feedbackCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFeedback) {
                    writingController.getFeedbackTags(2)
                            .doOnNext(model -> {
                                //点评界面
                                if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                                    binding.feedbackMainRl.setVisibility(View.GONE);
                                }
                                if (binding.feedbackCommentRl.getVisibility() == View.GONE) {
                                    binding.feedbackCommentRl.setVisibility(View.VISIBLE);
                                }
                                if (binding.feedBackCheckCommentBackIm.getVisibility() == View.GONE) {
                                    binding.feedBackCheckCommentBackIm.setVisibility(View.VISIBLE);
                                }

                                feedbackScore = model.getData();
                                feedbackCommentAdapter.updateTags(model.getData());
                                // In read-only mode, the adapter also receives the merged list
                                // built by changeCommentStatus and the isFeedback flag.
                                feedbackCommentAdapter.updateCheckComments(playBackModel.getComments(), feedbackCheckModelNew, isFeedback);
                                feedbackCommentAdapter.notifyDataSetChanged();
                            })
                            .subscribe(new EmRxJava());
                } else {
                    writingController.getFeedbackTags(2)
                            .doOnNext(model -> {
                                //点评界面
                                if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                                    binding.feedbackMainRl.setVisibility(View.GONE);
                                }
                                if (binding.feedbackCommentRl.getVisibility() == View.GONE) {
                                    binding.feedbackCommentRl.setVisibility(View.VISIBLE);
                                }
                                if (binding.feedBackCommentEnterIm.getVisibility() == View.GONE) {
                                    binding.feedBackCommentEnterIm.setVisibility(View.VISIBLE);
                                }
                                if (binding.feedBackCommentBackIm.getVisibility() == View.GONE) {
                                    binding.feedBackCommentBackIm.setVisibility(View.VISIBLE);
                                }

                                feedbackScore = model.getData();
                                // Edit mode passes only the playback comments, which may begin
                                // with the summary entry inserted by showFeedBack.
                                feedbackCommentAdapter.updateComments(playBackModel.getComments());
                                feedbackCommentAdapter.updateTags(model.getData());

                                feedbackCommentAdapter.notifyDataSetChanged();
                            })
                            .subscribe(new EmRxJava());
                }
            }
        });
        // Back from the read-only comment panel, without refreshing the icon.
        binding.feedBackCheckCommentBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                    binding.feedbackMainRl.setVisibility(View.VISIBLE);
                }
                if (binding.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackCommentRl.setVisibility(View.GONE);
                }
            }
        });
        // Back from the editable comment panel. The icon is refreshed as the main panel returns,
        // and unconfirmed picks stay in the adapter.
        binding.feedBackCommentBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                    binding.feedbackMainRl.setVisibility(View.VISIBLE);
                    changeFeedBackContinuedPracticeIm();
                }
                if (binding.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackCommentRl.setVisibility(View.GONE);
                }
            }
        });
        binding.feedBackCommentEnterIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing chosen, or the adapter's isSelectQuestion reports true: a toast appears
                // and the panel stays open.
                if (feedbackCommentAdapter.getCommentDetail().size() == 0 || feedbackCommentAdapter.isSelectQuestion()) {
                    View toastView = View.inflate(getApplicationContext(), R.layout.feedback_comment_unselect_enter_toast_layout, null);
                    ToastUtils.toastMessage1(toastView);
                } else {
                    if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                        binding.feedbackMainRl.setVisibility(View.VISIBLE);
                        if (feedbackCommentAdapter.getCommentDetail().size() == 0) {
                            binding.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
                            binding.feedbackCommentTv.setTextColor(getResources().getColor(R.color.feedback_black));
                            binding.feedbackCommentResult1Tv.setVisibility(View.GONE);
                            binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                            binding.feedbackCommentResult3Tv.setVisibility(View.GONE);
                            binding.feedbackCommentResult4Tv.setVisibility(View.GONE);
                        } else {
                            // The adapter records its current choices as confirmed before the
                            // labels are rebuilt from them.
                            feedbackCommentAdapter.keepEnterStatus();
                            //显示前三个选中的点评标签
                            binding.feedbackCommentResult1Tv.setVisibility(View.GONE);
                            binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                            binding.feedbackCommentResult3Tv.setVisibility(View.GONE);
                            binding.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                            binding.feedbackCommentTv.setTextColor(getResources().getColor(R.color.white));
                            for (int i = 0; i < feedbackCommentAdapter.getCommentDetail().size(); i++) {
                                if (i > 2) {
                                    break;
                                }
                                // The first detail goes to label 1, but only when its tag_id
                                // appears in feedbackScore.
                                if (i == 0) {
                                    for (int j = 0; j < feedbackScore.size(); j++) {
                                        if (feedbackScore.get(j).getId() == feedbackCommentAdapter.getCommentDetail().get(i).getTag_id()) {
                                            binding.feedbackCommentResult1Tv.setVisibility(View.VISIBLE);
                                            binding.feedbackCommentResult1Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());
                                        }
                                    }
                                }
                                if (i == 1) {
                                    for (int j = 0; j < feedbackScore.size(); j++) {
                                        if (feedbackScore.get(j).getId() == feedbackCommentAdapter.getCommentDetail().get(i).getTag_id()) {
                                            // When the first detail has tag_id 7, the width of
                                            // label 1 decides where the second detail goes. post
                                            // runs after layout, so getWidth sees the new text.
                                            // Example: a comment button 600 px wide with label 1
                                            // at 320 px, more than 300, sends the second detail to
                                            // label 3; at 250 px it goes to label 2.
                                            if (feedbackCommentAdapter.getCommentDetail().get(i - 1).getTag_id() == 7) {
                                                int finalI = i;
                                                binding.feedbackCommentResult1Tv.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (binding.feedbackCommentResult1Tv.getWidth() > binding.feedbackCommentTv.getWidth() / 2) {
                                                            binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                            binding.feedbackCommentResult3Tv.setText(feedbackCommentAdapter.getCommentDetail().get(finalI).getContent());
                                                        } else {
                                                            binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                            binding.feedbackCommentResult2Tv.setText(feedbackCommentAdapter.getCommentDetail().get(finalI).getContent());
                                                        }
                                                    }
                                                });
                                            } else if (feedbackCommentAdapter.getCommentDetail().get(i).getTag_id() == 7) {
                                                binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                binding.feedbackCommentResult2Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());
                                                int finalI1 = i;
                                                binding.feedbackCommentResult1Tv.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (binding.feedbackCommentResult2Tv.getWidth() > binding.feedbackCommentTv.getWidth() / 2) {
                                                            binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                                                            binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                            binding.feedbackCommentResult3Tv.setText(feedbackCommentAdapter.getCommentDetail().get(finalI1).getContent());
                                                        } else {
                                                            binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                            binding.feedbackCommentResult2Tv.setText(feedbackCommentAdapter.getCommentDetail().get(finalI1).getContent());
                                                        }
                                                    }
                                                });
                                            } else {
                                                binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                binding.feedbackCommentResult2Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());
                                            }
                                        }
                                    }
                                }

                                // While label 3 is still GONE, the third detail takes it. A width
                                // check posted above for the second detail can later overwrite
                                // label 3 with the second detail.
                                if (i == 2) {
                                    for (int j = 0; j < feedbackScore.size(); j++) {
                                        if (feedbackScore.get(j).getId() == feedbackCommentAdapter.getCommentDetail().get(i).getTag_id()) {
                                            if (binding.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                                binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                binding.feedbackCommentResult3Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Posted after the width checks above, so it runs once they have placed
                        // the labels. Label 4 is the overflow marker. It shows for more than three
                        // details, or for exactly three when isShowPointPointPoint finds label 2
                        // hidden and label 3 shown. Example: three details with the second moved
                        // to label 3 make the marker appear.
                        binding.feedbackCommentResult2Tv.post(new Runnable() {
                            @Override
                            public void run() {
                                if (feedbackCommentAdapter.getCommentDetail().size() > 3) {
                                    binding.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                                } else {
                                    if (feedbackCommentAdapter.getCommentDetail().size() == 3) {
                                        if (isShowPointPointPoint()) {
                                            binding.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.feedbackCommentResult4Tv.setVisibility(View.GONE);
                                        }
                                    } else {
                                        binding.feedbackCommentResult4Tv.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });

                        // The icon is refreshed after the labels change, but the posted width
                        // checks may still move text afterwards.
                        changeFeedBackContinuedPracticeIm();
                    }
                    if (binding.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                        binding.feedbackCommentRl.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Tag 1 of the score panel; clicks are ignored in read-only mode. From no selection, it
        // selects tag 1. A second click deselects it. When another single tag is selected, the
        // selection moves to tag 1. States with several flags set pass through unchanged, and
        // these handlers never create such states.
        binding.feedbackScoreTag1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFeedback) {
                    return;
                }
                if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = true;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = false;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = true;
                    isSelectScoreTag2 = false;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = true;
                    isSelectScoreTag3 = false;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                    isSelectScoreTag1 = true;
                    isSelectScoreTag4 = false;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                }
            }
        });
        // Same transition rules as tag 1, applied to tag 2: select, deselect, or move the single
        // selection here.
        binding.feedbackScoreTag2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFeedback) {
                    return;
                }
                if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag2 = true;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag2 = false;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = false;
                    isSelectScoreTag2 = true;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag2 = true;
                    isSelectScoreTag3 = false;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                    isSelectScoreTag2 = true;
                    isSelectScoreTag4 = false;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                }
            }
        });
        // Same transition rules as tag 1, applied to tag 3.
        binding.feedbackScoreTag3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFeedback) {
                    return;
                }
                if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag3 = true;
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag3 = false;
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = false;
                    isSelectScoreTag3 = true;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag2 = false;
                    isSelectScoreTag3 = true;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                    isSelectScoreTag3 = true;
                    isSelectScoreTag4 = false;
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                }
            }
        });
        // Same transition rules as tag 1, applied to tag 4.
        binding.feedbackScoreTag4Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFeedback) {
                    return;
                }
                if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag4 = true;
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                    isSelectScoreTag4 = false;
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = false;
                    isSelectScoreTag4 = true;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag2 = false;
                    isSelectScoreTag4 = true;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag3 = false;
                    isSelectScoreTag4 = true;
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                }
            }
        });
        // Close button. On the main panel it closes the whole overlay and shows the comment dialog
        // again, as the submit path does. On the score or comment panel it only returns to the
        // main panel, and it refreshes the icon in edit mode only.
        binding.feedBackCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                    markCommentDialog.show();
                    binding.feedbackBackgroundRl.setVisibility(View.GONE);
                    MMKVManager.setFeedback(false);
                    if (isSummaryInserted && playBackModel.getComments().size() != 0) {
                        playBackModel.getComments().remove(0);
                    }
                }
                if (binding.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    if (isFeedback) {
                        if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                            binding.feedbackMainRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                            binding.feedbackMainRl.setVisibility(View.VISIBLE);
                            changeFeedBackContinuedPracticeIm();
                        }
                    }
                    if (binding.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                        binding.feedbackScoreRl.setVisibility(View.GONE);
                    }
                }
                if (binding.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    if (isFeedback) {
                        if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                            binding.feedbackMainRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                            binding.feedbackMainRl.setVisibility(View.VISIBLE);
                            changeFeedBackContinuedPracticeIm();
                        }
                    }
                    if (binding.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                        binding.feedbackCommentRl.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Hides the score-only tip without submitting anything.
        binding.feedbackScoreNoCommentTipCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                }
            }
        });
        // Submits the confirmed score alone and closes the overlay. The overlay closes and the
        // comment dialog shows again whether or not a score label was visible.
        binding.feedbackScoreNoCommentTipCommitIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //仅提交评分
                if (binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                    if (binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                        writingController.commitFeedback(2, 1, areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id(), jsonArray.toString())
                                .doOnNext(model -> {
                                })
                                .subscribe(new EmRxJava());
                    }
                    View toastView = View.inflate(getApplicationContext(), R.layout.feedback_success_toast_layout, null);
                    ToastUtils.toastMessage1(toastView);
                }
                markCommentDialog.show();
                binding.feedbackBackgroundRl.setVisibility(View.GONE);
                MMKVManager.setFeedback(false);
                if (isSummaryInserted && playBackModel.getComments().size() != 0) {
                    playBackModel.getComments().remove(0);
                }

                if (binding.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                }
            }
        });
        // Leaves the tip for the editable comment panel, so a comment can be added before
        // submitting.
        binding.feedbackScoreNoCommentTipBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writingController.getFeedbackTags(2)
                        .doOnNext(model -> {
                            //点评界面
                            if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                                binding.feedbackMainRl.setVisibility(View.GONE);
                            }
                            if (binding.feedbackCommentRl.getVisibility() == View.GONE) {
                                binding.feedbackCommentRl.setVisibility(View.VISIBLE);
                            }
                            if (binding.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                                binding.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                            }
                            if (binding.feedBackCommentEnterIm.getVisibility() == View.GONE) {
                                binding.feedBackCommentEnterIm.setVisibility(View.VISIBLE);
                            }
                            if (binding.feedBackCommentBackIm.getVisibility() == View.GONE) {
                                binding.feedBackCommentBackIm.setVisibility(View.VISIBLE);
                            }

                            feedbackScore = model.getData();
                            feedbackCommentAdapter.updateComments(playBackModel.getComments());
                            feedbackCommentAdapter.updateTags(model.getData());
                            feedbackCommentAdapter.notifyDataSetChanged();
                        })
                        .subscribe(new EmRxJava());
            }
        });
    }

    /**
     * Shows the commit image once the score label or one of the first two comment labels is
     * visible, and the continue image otherwise. Labels 3 and 4 are not checked.
     */
    public void changeFeedBackContinuedPracticeIm() {
        if (binding.feedbackScoreResultTv.getVisibility() == View.GONE && binding.feedbackCommentResult1Tv.getVisibility() == View.GONE && binding.feedbackCommentResult2Tv.getVisibility() == View.GONE) {
            binding.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_continued_practice);
        } else {
            binding.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_commit_bg);
        }
    }

    /**
     * Fetches the result detail for this log and rank. bindToLife ties the request to the activity
     * lifecycle. Errors are ignored, which leaves the views as they were.
     */
    private void requestData() {
        control.getLearnResultDetail(String.valueOf(logID), test_rank).doOnNext(this::bindData)
                .compose(bindToLife())
                .doOnError(throwable -> {
                }).subscribe(new EmRxJava<>());
    }

    private void bindData(LearnResultDetailModel model) {
        // Score and summary are written directly. The status line below depends on the pass state.
        binding.scoreTv.setText(model.getNowTimeResult().getScore() + "");
        binding.summary.setText("评语：" + model.getNowTimeResult().getSummary());
        // is_pass 0: when no points are still needed (surplus of 0 or less), the line tells how
        // many characters scored below the pass score; otherwise it tells how many points are
        // missing. Example: a surplus of 5 shows the missing-points text with 5.
        if (model.getNowTimeResult().is_pass() == 0) {
            binding.scoreSummary.setVisibility(View.VISIBLE);
            if (model.getNowTimeResult().getSurplus_pass_score() <= 0) {
                binding.scoreSummary.setText("有" + model.getNowTimeResult().getLess_score_word_num() + "个字低于" + model.getPass_score() + "分");
            } else {
                binding.scoreSummary.setText("离通过本次测试还差" + model.getNowTimeResult().getSurplus_pass_score() + "分");
            }
        } else if (model.getNowTimeResult().is_pass() == 1) {
            // Passed: characters under the pass score are reported first. When there are none, the
            // congratulation shows only when first_pass is non-zero. Any other is_pass value hides
            // the line.
            binding.scoreSummary.setVisibility(View.VISIBLE);
            if (model.getNowTimeResult().getLess_score_word_num() > 0) {
                binding.scoreSummary.setText("有" + model.getNowTimeResult().getLess_score_word_num() + "个字低于" + model.getPass_score() + "分");
            } else {
                if (model.getFirst_pass() == 0) {
                    binding.scoreSummary.setVisibility(View.GONE);
                } else {
                    binding.scoreSummary.setVisibility(View.VISIBLE);
                    binding.scoreSummary.setText("恭喜你通过本次测试");

                }
            }
        } else {
            binding.scoreSummary.setVisibility(View.GONE);
        }
        // A positive add_score shows the arrow with the rise. A negative one rotates the arrow by
        // 90 degrees and shows the absolute drop. Zero hides the arrow. Example: add_score -3
        // shows a drop of 3.
        if (model.getNowTimeResult().getAdd_score() > 0) {
            binding.arrow.setVisibility(View.VISIBLE);
            binding.updateTv.setText("较上次提升了 " + model.getNowTimeResult().getAdd_score() + "分");
        } else if (model.getNowTimeResult().getAdd_score() < 0) {
            binding.arrow.setRotation(90);
            binding.arrow.setVisibility(View.VISIBLE);
            binding.updateTv.setText("较上次下降了 " + Math.abs(model.getNowTimeResult().getAdd_score()) + "分");
        } else {
            binding.arrow.setVisibility(View.GONE);
            binding.updateTv.setText("与上次分数一致");
        }

        //雷达图判断
        if (model.getLastTimeResult().getDimension().isEmpty() && model.getNowTimeResult().getAdd_score() == 0) {
            // The comparison view is hidden only when the previous result has no dimensions and
            // the score is unchanged.
            binding.view.setVisibility(View.GONE);
        } else {
            binding.view.setVisibility(View.VISIBLE);
        }
        // The dimension chart is filled on every bind, whatever the pass state.
        setAIView(model);
    }

    private void setAIView(LearnResultDetailModel model) {

        // The list is also stored for the dimension tap handler, which opens a description dialog
        // by position.
        List<StudyReportModel.Dimension> dimension = model.getNowTimeResult().getDimension();
        this.dimension = dimension;

        // Each current dimension becomes a chart entry: score as current, full_score as max, the
        // item key as id and the name as title. The stream has no scheduler, so it completes
        // synchronously.
        Observable.fromIterable(dimension)
                .map(dimension1 -> StudySpreadViewBO.builder()
                        .current(dimension1.getScore())
                        .max(dimension1.getFull_score())
                        .id(dimension1.getItem())
                        .title(dimension1.getName())
                        .build()).toList().toObservable()
                .doOnNext(studySpreadViewBOS -> {
                    binding.studySpreadView.setStudySpreadViewBOS(studySpreadViewBOS);
                }).subscribe(new EmRxJava<>());

        // The previous result is mapped the same way into the comparison set. An empty previous
        // list gives an empty set.
        Observable.fromIterable(model.getLastTimeResult().getDimension()).map(dimension1 -> StudySpreadViewBO.builder()
                .current(dimension1.getScore())
                .max(dimension1.getFull_score())
                .id(dimension1.getItem())
                .title(dimension1.getName())
                .build()).toList().toObservable()
                .doOnNext(studySpreadViewBOS -> {
                    binding.studySpreadView.setLastStudySpreadViewBOS(studySpreadViewBOS);
                }).subscribe(new EmRxJava<>());

    }

    /**
     * Opens a dialog with the dimension's name and description, and adds one progress row per
     * sub-item into the layout's fl_view container. A null or empty sub-item list shows the text
     * only.
     */
    private void showDesDialog(StudyReportModel.Dimension dimensionItem) {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_score_shows)
                .bgResId(R.drawable.shape_white_radio_22)
                .message(dimensionItem.getDescribe())
                .title(dimensionItem.getName())
                .build();
        CentralMessageDialog dialog = new CentralMessageDialog(this, builder);
        dialog.show();
        LinearLayout viewGroup = dialog.findViewById(R.id.fl_view);

        List<StudyReportModel.DimensionItem> item_child = dimensionItem.getItem_child();

        if (item_child != null && !item_child.isEmpty()) {

            for (StudyReportModel.DimensionItem dimensionItem1 : item_child) {
                View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_score_item_progress, null);
                TextView mTv = view.findViewById(R.id.tv_title);
                ProgressBar mPsBar = view.findViewById(R.id.pb_number);

                mTv.setText(dimensionItem1.getName());
                mPsBar.setMax(dimensionItem1.getFull_score());
                // The score is truncated to an int for the bar. Example: 72.8 with full_score 100
                // gives progress 72 of 100.
                mPsBar.setProgress(new BigDecimal(dimensionItem1.getScore().doubleValue()).intValue());

                viewGroup.addView(view);
            }
        }
    }

    private void playback(int position, AreaPointModel.AreaDataItemModel model) {
        // Collects the tapped cell's ids plus the log id and category from areaPointModel, so load
        // must have finished first.
        String word = model.test_word;
        int page_id = model.getPage_id();
        int page_type = model.getPage_type();
        int question_id = model.getQuestion_id();
        int child_question_id = model.getChild_question_id();
        int log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();
        // The loading dialog shown here is closed by the dialog builder when the playback response
        // arrives.
        showLoadingDialog();
        // Category and log id are sent as strings. bindToLife ties the request to the activity
        // lifecycle.
        writingController.playback(word, page_id, page_type, question_id, child_question_id, "" + category, "" + log_id)
                .compose(bindToLife())
                .doOnNext(playBackModel -> {
                    checkPlayBack(position, playBackModel);
                })
                .subscribe(new EmRxJava<>());
    }

    private void checkPlayBack(int position, PlayBackModel playBackModel) {
        // Enables the dialog builders and the paced replays, which all return while this flag is
        // false.
        isLoadBackPlay = true;
        text2Voice(position, playBackModel);
    }

    private void text2Voice(int position, PlayBackModel playBackModel) {
        List<PlayBackText2VoiceBO> text2VoiceBOS = new ArrayList<>();

        // Builds the texts to speak and show. A single comment whose summary equals the overall
        // summary gives one entry, with that comment's type_name as its group. Otherwise the
        // summary goes at 0, checkCommentTitle's text at 1, and each comment from 2 up, with an
        // empty score read as 0. Example: two comments give positions 0 to 3. No comments give one
        // summary entry with an empty group.
        if (!playBackModel.getComments().isEmpty()) {
            if (playBackModel.getComments().size() == 1 && TextUtils.equals(
                    playBackModel.getComments().get(0).getSummary(),
                    playBackModel.getSummary())) {
                text2VoiceBOS.add(PlayBackText2VoiceBO.builder()
                        .text(playBackModel.getComments().get(0).getSummary())
                        .baseText(playBackModel.getComments().get(0).getType_name())
                        .position(0)
                        .build());
            } else {
                text2VoiceBOS.add(PlayBackText2VoiceBO.builder().position(0).text(playBackModel.getSummary()).build());
                String commentTitle = checkCommentTitle(playBackModel.getScore());
                text2VoiceBOS.add(PlayBackText2VoiceBO.builder().position(1).text(commentTitle).build());
                int i = 2;
                for (PlayBackModel.PlayBackComment comment : playBackModel.getComments()) {
                    text2VoiceBOS.add(PlayBackText2VoiceBO.builder()
                            .text(comment.getSummary())
                            .baseText(comment.getType_name())
                            .position(i++)
                            .score(TextUtils.isEmpty(comment.getScore()) ? 0 : Double.valueOf(comment.getScore()))
                            .build());
                }
            }
        } else {
            text2VoiceBOS.add(PlayBackText2VoiceBO.builder().text(playBackModel.getSummary()).baseText("").position(0).build());
        }
        // The list goes to the newer dialog, which sorts it by position before use.
        showNewMarkCommentDialog(position, playBackModel, text2VoiceBOS);
    }

    /**
     * Loads the date list for this rank to set the trend range.
     */
    private void requestDate() {
        new WriteDateControl()
                .getWriteDateList(1, test_rank)
                .doOnNext(stringListBaseResp -> {
                    final List<String> list = stringListBaseResp.data;
                    if (list.size() == 0) {
                        return;
                    }
                    // startDate is the 12th entry, or the last one when there are fewer; endDate
                    // is the first. Example: 5 dates give indices 4 and 0, and 20 dates give 11
                    // and 0. An empty list leaves both unchanged.
                    startDate = list.get((list.size() >= 12) ? 11 : (list.size() - 1));
                    endDate = list.get(0);
                }).subscribe(new EmRxJava<>());
    }

    private void refreshTopView(LinearLayout llTop, int position) {
        // Every child is cast to TextView. The tapped tab gets bold text in the darker color, and
        // all others are reset.
        for (int i = 0; i < llTop.getChildCount(); i++) {
            TextView view = (TextView) llTop.getChildAt(i);
            if (i == position) {
                // item 被选中
                view.setTextColor(Color.parseColor("#ff2d2822"));
                view.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                // item 未选中
                view.setTextColor(Color.parseColor("#ff5d574f"));
                view.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    private void refreshBottomView(int position) {
        // Tabs 0 to 5 map to the dimension keys. Any other position keeps the previous key but
        // still reloads the chart.
        switch (position) {
            case 0:
                item = "total";
                break;
            case 1:
                item = "base";
                break;
            case 2:
                item = "stroke";
                break;
            case 3:
                item = "shape";
                break;
            case 4:
                item = "face";
                break;
            case 5:
                item = "fluent";
                break;
            default:break;
        }
        requestLineData();
    }

    private void requestLineData() {
        // Requests the averages for the current range, dimension, character and rank, then draws
        // them on the latest dialog's chart.
        new TrendDetailControl().getTrendDetail(startDate, endDate, item, word, test_rank)
                .doOnNext(trendDetailModelBaseResp -> {
                    ArrayList<String> xVals = new ArrayList<>();
                    List<TrendDetailItemModel> list = trendDetailModelBaseResp.data;
                    float[] array = new float[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        // Each average is parsed from its text form, and the first five characters
                        // of each test date are dropped for the x-axis label.
                        array[i] = Float.parseFloat(list.get(i).getAvg_score().toString());
                        xVals.add(list.get(i).getTest_date().substring(5));
                    }
                    // A line needs at least two points. With zero or one, the empty view shows
                    // instead.
                    if (xVals.size() > 1) {
                        lineView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        lineView.setBrokenData(array);
                        lineView.setTextX(xVals);
                    } else {
                        lineView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }).subscribe(new EmRxJava<>());
    }


    /**
     * Returns View.getLocalVisibleRect on scroll, which is true when some part of it is visible.
     * That call writes the visible area into rect, replacing the values computed above.
     */
    public boolean getLocalVisibleRect(View view, View scroll, int height) {
        int[] pos = new int[2];
        view.getLocationInWindow(pos);
        int bottom = pos[0] + view.getWidth();
        int top = pos[0] + scroll.getHeight();
        Rect rect = new Rect(0, 0, bottom, top);

        int[] screen = new int[2];
        screen[1] += DPUtils.dip2px(this, height);
        scroll.getLocationInWindow(screen);

        boolean result = scroll.getLocalVisibleRect(rect);
        if (result) {
            return true;
        }
        return false;
    }


    /**
     * Returns true when no comment's summary equals the playback summary, which includes an empty
     * list. showFeedBack then prepends a summary-only entry. Example: summary S with comment
     * summaries [S, T] gives false.
     */
    public boolean checkSummary(PlayBackModel playBackModel){
        for (int i = 0; i < playBackModel.getComments().size(); i++) {
            if (playBackModel.getComments().get(i).getSummary().equals(playBackModel.getSummary())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 描述: 显示反馈内容
     *
     * @param mAreaDataItemModels
     * @param areaPointModel
     * @param playBackModel
     * @param position
     * @param lisFeedbackCheckModels
     */
    public void showFeedBack(List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels,
                             AreaPointModel areaPointModel,
                             PlayBackModel playBackModel,
                             int position,
                             List<FeedbackCheckModel> lisFeedbackCheckModels) {
        // Acts only when the overlay is hidden, so calls made while it is open are ignored.
        if (binding.feedbackBackgroundRl.getVisibility() == View.GONE) {
            binding.feedbackBackgroundRl.setVisibility(View.VISIBLE);
            binding.feedbackMainRl.setVisibility(View.VISIBLE);
            // The stored flag marks the overlay as open; each close path clears it again.
            MMKVManager.setFeedback(true);
            // Resets flags, labels and lists before the new character's data is stored.
            clearFeedback();

            this.mAreaDataItemModels = mAreaDataItemModels;
            this.playBackModel = playBackModel;
            this.position = position;
            this.areaPointModel = areaPointModel;
            // When no comment repeats the summary, the summary is prepended as comment 0. The
            // comment panel receives this list, and the close paths remove the entry again.
            isSummaryInserted = checkSummary(playBackModel);
            if (isSummaryInserted) {
                PlayBackModel.PlayBackComment playBackComment = new PlayBackModel.PlayBackComment();
                playBackComment.setSummary(playBackModel.getSummary());
                this.playBackModel.getComments().add(0, playBackComment);
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            binding.feedbackCommentRy.setLayoutManager(linearLayoutManager);

            // A new adapter is attached each time the overlay opens.
            feedbackCommentAdapter = new FeedbackCommentAdapter(this, null);
            binding.feedbackCommentRy.setAdapter(feedbackCommentAdapter);

            // A second reset after the adapter is in place; the score and comment lists filled
            // below start empty.
            clearFeedback();
            // Existing feedback switches the overlay to read-only mode and shows the
            // feedBackAgainTip view.
            if (lisFeedbackCheckModels != null && lisFeedbackCheckModels.size() != 0) {
                isFeedback = true;
                binding.feedBackAgainTipTv.setVisibility(View.VISIBLE);
                for (int i = 0; i < lisFeedbackCheckModels.size(); i++) {
                    // Entries of opinion_type 1 drive the score label, and type 2 entries drive
                    // the comment labels.
                    if (lisFeedbackCheckModels.get(i).getOpinion_type() == 1) {
                        feedbackCheckModelScore.add(lisFeedbackCheckModels.get(i));
                    }
                }

                changeScoreStatus(feedbackCheckModelScore);

                for (int i = 0; i < lisFeedbackCheckModels.size(); i++) {
                    if (lisFeedbackCheckModels.get(i).getOpinion_type() == 2) {
                        feedbackCheckModelComment.add(lisFeedbackCheckModels.get(i));
                    }
                }
                changeCommentStatus(feedbackCheckModelComment);

            }
        }
    }

  public void changeScoreStatus(List<FeedbackCheckModel> lisFeedbackCheckModels){
        // Every type 1 entry writes the score label, so the last entry's tag name is the one that
        // shows.
        for (int i = 0 ;i<lisFeedbackCheckModels.size(); i++){
            if (lisFeedbackCheckModels.get(i).getOpinion_type() == 1){
                binding.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                binding.feedbackScoreTv.setTextColor(getResources().getColor(R.color.white));
                binding.feedbackScoreResultTv.setVisibility(View.VISIBLE);
                binding.feedbackScoreResultTv.setText(lisFeedbackCheckModels.get(i).getTag_name());
            }
        }
  }

    /**
     * 合并反馈列表并刷新前三条意见标签的显示
     */
    public void changeCommentStatus(List<FeedbackCheckModel> feedbackCheckModels) {
        // All comment entries are copied first, so indexes match the source list until the first
        // insertion.
        for (int i = 0; i < feedbackCheckModels.size(); i++) {
            feedbackCheckModelNew.add(feedbackCheckModels.get(i));
        }

        //将填写的意见内容作为单独条目插入集合
        int insertedCount = 0;
        for (int i = 0; i < feedbackCheckModels.size(); i++) {
            if (!feedbackCheckModels.get(i).getContent().equals("") && !feedbackCheckModels.get(i).getContent().isEmpty()) {
                // Entries that already have item id 7 get no copy. Each copy keeps the source's
                // fields but gets item id 7 and the tag name 写意见. The label code shows written
                // content instead of the tag name for item id 7 entries.
                if (feedbackCheckModels.get(i).getScore_feedback_item_id() != 7) {
                    FeedbackCheckModel checkModel = new FeedbackCheckModel();
                    checkModel.setId(feedbackCheckModels.get(i).getId());
                    checkModel.setScore_feedback_id(feedbackCheckModels.get(i).getScore_feedback_id());
                    checkModel.setOpinion_type(feedbackCheckModels.get(i).getOpinion_type());
                    checkModel.setScore_feedback_item_id(7);
                    checkModel.setExtra_tag_id(feedbackCheckModels.get(i).getExtra_tag_id());
                    checkModel.setContent(feedbackCheckModels.get(i).getContent());
                    checkModel.setScore_comment(feedbackCheckModels.get(i).getScore_comment());
                    checkModel.setCreate_time(feedbackCheckModels.get(i).getCreate_time());
                    checkModel.setUpdate_time(feedbackCheckModels.get(i).getUpdate_time());
                    checkModel.setOpinion_type_text(feedbackCheckModels.get(i).getOpinion_type_text());
                    checkModel.setTag_name("写意见");
                    checkModel.setTag_extra_name(feedbackCheckModels.get(i).getTag_extra_name());
                    // The index counts the entries already inserted, so each entry lands right
                    // after its source: [A, B] becomes [A, A', B, B'].
                    feedbackCheckModelNew.add(i + 1 + insertedCount, checkModel);
                    insertedCount++;
                }
            }
        }

        // Only type 2 entries at indexes 0 to 2 are rendered, into labels 1 to 3. A label shows
        // only when some playback comment summary equals the entry's score_comment.
        for (int i = 0; i < feedbackCheckModelNew.size(); i++) {
            //反馈选项类型为2时才编辑tag
            if (feedbackCheckModelNew.get(i).getOpinion_type() == 2) {
                binding.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                binding.feedbackCommentTv.setTextColor(getResources().getColor(R.color.white));
                if (i <= 2) {
                    if (i == 0) {
                        for (int j = 0; j < playBackModel.getComments().size(); j++) {
                            if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
                                binding.feedbackCommentResult1Tv.setVisibility(View.VISIBLE);
                                if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                    // Label 1 is numbered 1. Item id 7 entries show their written
                                    // content, and the others show their tag name.
                                    binding.feedbackCommentResult1Tv.setText((i + 1) + ("." + feedbackCheckModelNew.get(i).getContent()));

                                } else {
                                    binding.feedbackCommentResult1Tv.setText((i + 1) + ("." + feedbackCheckModelNew.get(i).getTag_name()));
                                }
                            }
                        }
                    }
                    if (i == 1) {
                        for (int j = 0; j < playBackModel.getComments().size(); j++) {
                            if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
                                // At index 1, the number depends on whether the entry shares
                                // score_comment with the entry before it. Example: [A, A'], where
                                // A' is the copy of A, shows "1." on both, while [A, B] shows "2."
                                // for B.
                                if (feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment())) {
                                    if (feedbackCheckModelNew.get(i - 1).getScore_feedback_item_id() == 7) {

                                        //标签换行显示
                                        int finalI = i;
                                        // Measured after layout: if label 1 is wider than half the
                                        // comment button, this entry goes to label 3; otherwise it
                                        // goes to label 2.
                                        binding.feedbackCommentResult1Tv.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (binding.feedbackCommentResult1Tv.getWidth() > (binding.feedbackCommentTv.getWidth() / 2)) {
                                                    binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                } else {
                                                    binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                }
                                            }
                                        });

                                    } else if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                        binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                        if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                            binding.feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getContent());
                                        } else {
                                            binding.feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getTag_name());
                                        }
                                        //标签换行显示
                                        int finalI = i;
                                        // Shown on label 2 first, then moved to label 3 after
                                        // layout if it is wider than half the comment button.
                                        binding.feedbackCommentResult1Tv.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (binding.feedbackCommentResult2Tv.getWidth() > (binding.feedbackCommentTv.getWidth() / 2)) {
                                                    binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                                                    binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                } else {
                                                    binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                }

                                            }
                                        });

                                    } else {
                                        binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                        if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                            binding.feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getContent());
                                        } else {
                                            binding.feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getTag_name());
                                        }
                                    }
                                } else {
                                    if (feedbackCheckModelNew.get(i - 1).getScore_feedback_item_id() == 7) {
                                        //标签换行显示
                                        int finalI = i;
                                        binding.feedbackCommentResult1Tv.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (binding.feedbackCommentResult1Tv.getWidth() > (binding.feedbackCommentTv.getWidth() / 2)) {
                                                    binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult3Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult3Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }

                                                } else {
                                                    binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult2Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult2Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                }
                                            }
                                        });

                                    } else {
                                        if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                            //标签换行显示
                                            binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                            binding.feedbackCommentResult2Tv.setText(feedbackCheckModelNew.get(i).getContent());
                                            int finalI = i;
                                            binding.feedbackCommentResult1Tv.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (binding.feedbackCommentResult2Tv.getWidth() > (binding.feedbackCommentTv.getWidth() / 2)) {
                                                        binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                                                        binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                        if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                            binding.feedbackCommentResult3Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                        } else {
                                                            binding.feedbackCommentResult3Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                        }
                                                    } else {
                                                        binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                        if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                            binding.feedbackCommentResult2Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                        } else
                                                            binding.feedbackCommentResult2Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                }
                                            });
                                        } else {
                                            binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                            if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                                binding.feedbackCommentResult2Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getContent());
                                            } else {
                                                binding.feedbackCommentResult2Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // At index 2, the number counts groups of score_comment. Example: [A, A', B]
                    // gives "2." for B; three entries sharing one score_comment give "1."; three
                    // unrelated entries give "3.". The check two entries back reads the source
                    // list, not the merged one. Label 3 is written only while it is still GONE.
                    if (i == 2) {
                        for (int j = 0; j < playBackModel.getComments().size(); j++) {
                            if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
                                if (feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment())
                                        && feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModels.get(i - 2).getScore_comment())) {
                                    if (binding.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                        binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                        if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                            binding.feedbackCommentResult3Tv.setText((i - 1) + "." + feedbackCheckModelNew.get(i).getContent());
                                        } else {
                                            binding.feedbackCommentResult3Tv.setText((i - 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
                                        }
                                    }
                                } else {
                                    if (feedbackCheckModelNew.get(i - 2).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment())) {
                                        if (binding.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                            binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                            if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                                binding.feedbackCommentResult3Tv.setText(i + "." + feedbackCheckModelNew.get(i).getContent());
                                            } else {
                                                binding.feedbackCommentResult3Tv.setText(i + "." + feedbackCheckModelNew.get(i).getTag_name());
                                            }
                                        }
                                    } else {
                                        if (binding.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                            binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                            if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                                binding.feedbackCommentResult3Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getContent());
                                            } else {
                                                binding.feedbackCommentResult3Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        //判断是否显示....
        int num = 0;
        // Counts every type 2 entry of the merged list, the added copies included, because they
        // keep the source's opinion_type.
        for (int i = 0; i < feedbackCheckModelNew.size(); i++) {
            if (feedbackCheckModelNew.get(i).getOpinion_type() == 2) {
                num++;
            }
        }

        int finalNum = num;
        // Posted so it runs after the width checks queued above. Example: [A, A'] counts 2 and
        // hides the marker, while four or more entries show it.
        binding.feedbackCommentResult3Tv.post(new Runnable() {
            @Override
            public void run() {
                if (finalNum > 3) {
                    binding.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                } else if (finalNum == 3 && isShowPointPointPoint()) {
                    binding.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                } else {
                    binding.feedbackCommentResult4Tv.setVisibility(View.GONE);
                }
            }
        });


    }

    public boolean isShowPointPointPoint() {
        // True when label 2 is hidden but label 3 shows. That happens when a width check moved the
        // second entry to label 3. With exactly three entries, both label builders then show the
        // overflow marker.
        if (binding.feedbackCommentResult2Tv.getVisibility() == View.GONE && binding.feedbackCommentResult3Tv.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public void clearFeedback() {
        // Resets everything the overlay uses: selection and confirmed flags, tag highlights,
        // result labels, panel buttons and lists. It leaves playBackModel and the overlay
        // visibility alone.
        isFeedback = false;
        isSelectScoreTag1 = false;
        isSelectScoreTag2 = false;
        isSelectScoreTag3 = false;
        isSelectScoreTag4 = false;

        isSelectScoreTag1Enter = false;
        isSelectScoreTag2Enter = false;
        isSelectScoreTag3Enter = false;
        isSelectScoreTag4Enter = false;

        isClickScoreEnter = false;
        binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        binding.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_continued_practice);

        binding.feedbackScoreTv.setTextColor(getResources().getColor(R.color.feedback_black));
        binding.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
        binding.feedbackCommentTv.setTextColor(getResources().getColor(R.color.feedback_black));
        binding.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_unselect_bg);

        binding.feedbackScoreResultTv.setVisibility(View.GONE);
        binding.feedbackCommentResult1Tv.setVisibility(View.GONE);
        binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
        binding.feedbackCommentResult3Tv.setVisibility(View.GONE);
        binding.feedbackCommentResult4Tv.setVisibility(View.GONE);
        binding.feedBackAgainTipTv.setVisibility(View.GONE);
        binding.feedBackScoreEnterIm.setVisibility(View.GONE);
        binding.feedBackScoreBackIm.setVisibility(View.GONE);
        binding.feedBackCheckScoreBackIm.setVisibility(View.GONE);
        binding.feedBackCommentEnterIm.setVisibility(View.GONE);
        binding.feedBackCommentBackIm.setVisibility(View.GONE);
        binding.feedBackCheckCommentBackIm.setVisibility(View.GONE);

        // feedbackScore is emptied in place and then replaced. The payload and the feedback lists
        // are replaced with new instances.
        feedbackScore.clear();
        feedbackScore = new ArrayList<>();
        jsonArray = new JSONArray();
        feedbackCheckModelScore = new ArrayList<>();
        feedbackCheckModelComment = new ArrayList<>();
        feedbackCheckModelNew = new ArrayList<>();
    }

    //错误书写评论
    private void showMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> voiceBaseUrl) {
        // Builds a comment dialog for one character. The loading dialog is closed first. No dialog
        // is built while another is still showing or before playback data has arrived.
        dismmisLoadingDialog();
        isClickDrawable = false;
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            return;
        }
        if (!isLoadBackPlay) {
            return;
        }
        showMoreComment = false;
        // Created once, when first needed, and reused by later dialogs.
        if (playBackVideoUtils == null) {
            playBackVideoUtils = new PlayBackVideoUtils();
        }
        // Sorted by position, so index 0 holds the summary and index 1 the title entry from
        // text2Voice.
        Collections.sort(voiceBaseUrl, (o1, o2) -> o1.getPosition() - o2.getPosition());
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_error_show_writing_two)
                .bgResId(R.drawable.shape_transparent)
                .build();
        markCommentDialog = new CentralMessageDialog(this, builder);
        markCommentDialog.show();
        TextView tvCommentMark = markCommentDialog.findViewById(R.id.tv_comment_mark);
        TextView tvCheckBack = markCommentDialog.findViewById(R.id.tv_check_back);
        LinearLayout commentInfoLayout = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView ivMoreComment = markCommentDialog.findViewById(R.id.iv_more_comment);
        TextView tvPointsTitle = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout flViewInfo = markCommentDialog.findViewById(R.id.fl_view_info);

        ImageView feedbackIm = markCommentDialog.findViewById(R.id.feedback_im);
        feedbackIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // Stops speech and asks whether feedback can be given for this character. On
                // success it hides the dialog and opens the overlay with any existing feedback; on
                // failure the server message is toasted. hide, not dismiss, keeps the instance for
                // the overlay close paths to show again.
                KDXFUtils.getKdxfUtils().stopPlay();
                writingController.checkFeedback(areaPointModel.getLog_id(), mAreaDataItemModels.get(position)
                        .getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id())
                        .doOnNext(feedbackCheckResultModel -> {
                            if (feedbackCheckResultModel.getSuccess()) {
                                markCommentDialog.hide();
                                showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, feedbackCheckResultModel.getData());
                            } else {
                                ToastUtils.toastMessage(feedbackCheckResultModel.getMsg());
                            }
                        })
                        .subscribe(new EmRxJava());
            }
        });

        // Deduction entries, when present, fill the list, and the title states how many there are.
        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {
            RecyclerView points_item = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter adapter = new MarkCommentAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            points_item.setLayoutManager(layoutManager);
            points_item.setAdapter(adapter);
            adapter.update(playBackModel.getOrdinaryComments());
            commentInfoLayout.setVisibility(View.VISIBLE);
            tvPointsTitle.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() + "处扣分");
        }

        SignatureView standSignatureView = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signatureView = markCommentDialog.findViewById(R.id.signature_view);

        OrgSignatureView standSignatureErrorView = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signatureErrorView = markCommentDialog.findViewById(R.id.signature_error_view);


        OrgSignatureView standSignatureErrorViewButtom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signatureErrorViewButtom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);

        OrgSignatureView standSignatureErrorViewTop = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signatureErrorViewTop = markCommentDialog.findViewById(R.id.signature_error_view_top);

        // Standard glyph box: the integer corners are boxed as Double, and the size is bottom
        // minus top.
        Double standTopX = Double.valueOf(playBackModel.getTop_x());
        Double standTopY = Double.valueOf(playBackModel.getTop_y());
        int standWidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int standHeight = playBackModel.getBottom_y() - playBackModel.getTop_y();

        // User glyph box, taken from the area entry at the tapped position. The size is truncated
        // to int.
        Double userTopX = mAreaDataItemModels.get(position).getTop_x();
        Double userTopY = mAreaDataItemModels.get(position).getTop_y();
        int userDataWidht = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
        int userDataHeight = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());

        TextView textView = markCommentDialog.findViewById(R.id.tv_mark);
        textView.setText(playBackModel.getScore() + "");
        LinearLayout imageView = markCommentDialog.findViewById(R.id.iv_mark_state);
        // Score badge: 85 and above gets badge 4, 75 to 84 badge 3, 60 to 74 badge 2, exactly 0
        // hides it, and every other value, including 1 to 59, gets badge 1. Example: 74 fails the
        // > 74 test and gets badge 2.
        if (playBackModel.getScore() >= 85) {
            imageView.setBackgroundResource(R.mipmap.ic_score_4);
        } else if (playBackModel.getScore() > 74) {
            imageView.setBackgroundResource(R.mipmap.ic_score_3);
        } else if (playBackModel.getScore() > 59) {
            imageView.setBackgroundResource(R.mipmap.ic_score_2);
        } else if (playBackModel.getScore() == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setBackgroundResource(R.mipmap.ic_score_1);
        }


        TextView tvCommentPositive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tvCommentPositive.setText(playBackModel.getSummary());
        LinearLayout lv_other_comment = markCommentDialog.findViewById(R.id.lv_other_comment);
        TextView textView2 = markCommentDialog.findViewById(R.id.tv_improve_title);
        // No comments hides the divider and the improvement title. One speak entry at most hides
        // the summary text too. Otherwise the title shows the text of entry 1.
        if (playBackModel.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            markCommentDialog.findViewById(R.id.tv_improve_title).setVisibility(View.GONE);
        } else {
            if (voiceBaseUrl.size() <= 1) {
                tvCommentPositive.setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.tv_improve_title).setVisibility(View.GONE);
            } else {
                textView2.setText(voiceBaseUrl.get(1).getText());
            }
        }
        // Flags shared between the click handlers and the runnables built below. They live as long
        // as this dialog's handlers.
        AtomicBoolean isDrawStandard = new AtomicBoolean(false);
        AtomicBoolean isDrawError = new AtomicBoolean(false);
        AtomicBoolean isInitFrist = new AtomicBoolean(true);
        AtomicBoolean isDrawPlayback = new AtomicBoolean(false);
        List<AreaPointModel.WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
        List<AreaPointModel.WordPointDataItem> userWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
        if (!(userWorkPointList == null || userWorkPointList.isEmpty())) {
            // The last user point is flagged with islast = 1 before any drawing code receives the
            // list.
            userWorkPointList.get(userWorkPointList.size() - 1).islast = 1;
        }
        ScrollView scrollView = markCommentDialog.findViewById(R.id.sv_view);
        List<String> haveAdd = new ArrayList<>();

        // Fills the comment list. Entries without a group text are skipped. A group title is added
        // the first time its text appears, and each entry adds a content row tagged with its group
        // text and carrying its entry. Example: groups [P, P, Q] give title P, row, row, title Q,
        // row.
        for (int i = 0; i < voiceBaseUrl.size(); i++) {
            PlayBackText2VoiceBO playBackText2VoiceBO = voiceBaseUrl.get(i);
            if (TextUtils.isEmpty(playBackText2VoiceBO.getBaseText())) {
                continue;
            }
            if (!haveAdd.contains(playBackText2VoiceBO.getBaseText())) {
                TextView titleItem = (TextView) LayoutInflater.from(this).inflate(R.layout.view_play_back_title, null);
                titleItem.setText(playBackText2VoiceBO.getBaseText());
                titleItem.setTag(playBackText2VoiceBO.getBaseText());
                // tag_base marks this view as a title, which the row click handler uses to tell
                // titles from rows.
                titleItem.setTag(R.id.tag_base, true);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = DPUtils.dip2px(this, 1);
                layoutParams.topMargin = DPUtils.dip2px(this, 4);
                titleItem.setLayoutParams(layoutParams);
                lv_other_comment.addView(titleItem);
                haveAdd.add(playBackText2VoiceBO.getBaseText());
            }
            TextView contentItem = (TextView) LayoutInflater.from(this).inflate(R.layout.view_play_back_content, null);
            contentItem.setText(playBackText2VoiceBO.getText());
            contentItem.setTag(playBackText2VoiceBO.getBaseText());
            contentItem.setTag(R.id.tag_url, voiceBaseUrl.get(i));
            contentItem.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    TextView textViewTemp = (TextView) v;
                    // A row already in the highlight color is the one playing, so tapping it again
                    // does nothing.
                    if (textViewTemp.getCurrentTextColor() == Color.parseColor("#F55566")) {
                        return;
                    }
                    tvCommentMark.setText("正在点评");
                    tvCheckBack.setText("重新回放");

                    // Pending draw steps are cancelled and both cursors move to their ends, so a
                    // runnable or thread still reading them finds nothing left to draw. Both
                    // glyphs are then drawn whole.
                    drawHanler.removeCallbacksAndMessages(null);
                    isClickDrawable = true;
                    standarDrawPositon = standarWorkPointList.size();
                    userStandDrawPositon = userWorkPointList.size();
                    standSignatureView.clear();
                    signatureView.clear();
                    for (AreaPointModel.WordPointDataItem item : standarWorkPointList) {
                        AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, item);
                        standSignatureView.addDot(dot, standWidth, standHeight, playBackModel.getStand_pen_version());
                    }

                    for (AreaPointModel.WordPointDataItem item : userWorkPointList) {
                        AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, item);
                        signatureView.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                    }
                    // The listener restores the label when speech ends. The previous speech is
                    // stopped before this row's text is spoken.
                    KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> tvCommentMark.setText("重听点评"));
                    KDXFUtils.getKdxfUtils().stopPlay();
                    PlayBackText2VoiceBO callBack = (PlayBackText2VoiceBO) v.getTag(R.id.tag_url);
                    KDXFUtils.getKdxfUtils().text2Video(callBack.getText());
                    // Recolors the list: the title of the tapped row's group gets the highlight
                    // color, every other tagged view is reset, and then the tapped row itself is
                    // highlighted.
                    int childCount = lv_other_comment.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        View itemTextView = lv_other_comment.getChildAt(j);
                        if (itemTextView.getTag() == null) {
                            continue;
                        }
                        if (itemTextView.getTag().toString().equals(callBack.getBaseText())) {
                            if (itemTextView.getTag(R.id.tag_base) != null) {
                                ((TextView) itemTextView).setTextColor(Color.parseColor("#F55566"));
                                continue;
                            }
                        }
                        ((TextView) itemTextView).setTextColor(Color.parseColor("#C8690A"));
                    }
                    textViewTemp.setTextColor(Color.parseColor("#F55566"));
                    // Plays the stroke highlight for this entry over the glyphs that were just
                    // drawn.
                    List<PlayBackModel.PlayBackComment> playBackModels = playBackModel.getComments();
                    playBackVideoUtils.textClickPlayVideo(playBackModels, callBack
                            , standSignatureView, signatureView,
                            standSignatureErrorView, signatureErrorView,
                            standSignatureErrorViewButtom, signatureErrorViewButtom, standSignatureErrorViewTop,
                            signatureErrorViewTop
                            , userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView
                            , playBackModel);
                }

            });
            lv_other_comment.addView(contentItem);
        }
        // A score of 85 or more adds a star at the end of the list.
        if (playBackModel.getScore() >= 85) {
            ImageView starIv = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.topMargin = DPUtils.dip2px(this, 25);
            layoutParams.bottomMargin = DPUtils.dip2px(this, 25);
            starIv.setLayoutParams(layoutParams);
            starIv.setImageResource(R.mipmap.ic_star_max);
            lv_other_comment.addView(starIv);
        }
        lv_other_comment.invalidate();


        // once the dialog is laid out, show both the standard and the user's strokes
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(new MarkCommentRunnable18(this, tvCheckBack, userWorkPointList,
                standarWorkPointList, isDrawPlayback, standSignatureView, isDrawStandard, standTopX, standTopY, standWidth, standHeight,
                playBackModel, isDrawError, voiceBaseUrl, lv_other_comment, signatureView, standSignatureErrorView, signatureErrorView,
                standSignatureErrorViewButtom, signatureErrorViewButtom, standSignatureErrorViewTop, signatureErrorViewTop,
                userTopX, userTopY, userDataWidht, userDataHeight, scrollView, tvCommentMark), 500L);

        // The replay button's handler receives the same flags, views and point lists as the
        // delayed opening draw.
        markCommentDialog.findViewById(R.id.lv_comp_back).setOnClickListener(new SelfTestResultNewDetailActivityMarkCommentReplayClick(this, isInitFrist,
                isDrawPlayback, isDrawStandard, isDrawError, tvCheckBack, tvCommentMark, standarWorkPointList, userWorkPointList, voiceBaseUrl,
                lv_other_comment, standSignatureView, signatureView, standSignatureErrorView, signatureErrorView, standSignatureErrorViewButtom,
                signatureErrorViewButtom, standSignatureErrorViewTop, signatureErrorViewTop, playBackModel, standTopX, standTopY, standWidth,
                standHeight, userTopX, userTopY, userDataWidht, userDataHeight, scrollView));

        markCommentDialog.findViewById(R.id.lv_comment_mark).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {

                // The first tap on the comment header stops an opening replay that is still
                // playing media. The flags are cleared, all eight views are emptied and pending
                // draws are cancelled. isInitFrist then stays false, so later taps only toggle.
                if (isInitFrist.get()) {
                    isInitFrist.set(false);
                    if (MediaPlayUtils.getMediaPlayUtils().isPlaying()) {
                        isDrawPlayback.set(false);
                        isDrawStandard.set(false);
                        isDrawError.set(false);
                        MediaPlayUtils.getMediaPlayUtils().stop();
                        standSignatureErrorView.clear();
                        standSignatureErrorViewTop.clear();
                        standSignatureErrorViewButtom.clear();
                        signatureErrorView.clear();
                        signatureErrorViewTop.clear();
                        signatureErrorViewButtom.clear();
                        standSignatureView.clear();
                        signatureView.clear();
                        drawHanler.removeCallbacksAndMessages(null);
                    }
                }
                // When the extra comments are closed, speech stops, the info frame is shown while
                // the list is hidden, and the label changes. Otherwise the list comes back. While
                // showMoreComment is true, the replay finishers skip speech.
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    ivMoreComment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(flViewInfo, lv_other_comment);
                    tvCommentMark.setText("重听点评");
                } else {
                    ivMoreComment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(flViewInfo, lv_other_comment);
                }
                showMoreComment = !showMoreComment;
            }
        });
        // Same toggle as the header, without the check that stops an opening replay.
        commentInfoLayout.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    ivMoreComment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(flViewInfo, lv_other_comment);
                    tvCommentMark.setText("重听点评");
                } else {
                    ivMoreComment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(flViewInfo, lv_other_comment);
                }
                showMoreComment = !showMoreComment;
            }
        });
        TextView tvDs = markCommentDialog.findViewById(R.id.tv_ds);
        tvDs.setCompoundDrawables(null,null,null,null);

        // Dismissing the dialog cancels pending draws, stops media and speech, removes their
        // listeners and clears the two flags, so a drawing thread or runnable that checks them
        // stops.
        markCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                drawHanler.removeCallbacksAndMessages(null);
                MediaPlayUtils.getMediaPlayUtils().stop();
                MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
                KDXFUtils.getKdxfUtils().stopPlay();
                KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
                isDrawPlayback.set(false);
                isInitFrist.set(false);
            }
        });

        // The chart fields now point at this dialog's views; the next trend response draws here.
        lineView = markCommentDialog.findViewById(R.id.lineView);
        emptyView = markCommentDialog.findViewById(com.toycloud.write.R.id.emptyView);
        lineView.setTextY(0,100,5,"");

        LinearLayout topView = markCommentDialog.findViewById(R.id.titleView);
        // Each tab is a TextView. pos is copied per iteration, so each handler keeps its own
        // index.
        for (int i = 0; i < topView.getChildCount(); i ++){
            int pos = i;
            ((TextView) topView.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshTopView(topView, pos);
                    refreshBottomView(pos);
                }
            });
        }
        View detailView = markCommentDialog.findViewById(R.id.detailView);
        View lineTotalView = markCommentDialog.findViewById(R.id.lineTotalView);
        lineTotalView.setVisibility(View.VISIBLE);
        View leftView = markCommentDialog.findViewById(R.id.leftView);
        // Closing the detail part stops playback and hides it along with the left arrow. The
        // dialog itself is dismissed only when the trend part was already closed; the trend close
        // below mirrors this.
        markCommentDialog.findViewById(R.id.detailClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawHanler.removeCallbacksAndMessages(null);
                MediaPlayUtils.getMediaPlayUtils().stop();
                MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
                KDXFUtils.getKdxfUtils().stopPlay();
                KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
                detailView.setVisibility(View.GONE);
                leftView.setVisibility(View.GONE);
                if (lineTotalView.getVisibility() == View.GONE){
                    markCommentDialog.dismiss();
                }
            }
        });
        markCommentDialog.findViewById(R.id.trendViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineTotalView.setVisibility(View.GONE);
                leftView.setVisibility(View.GONE);
                if (detailView.getVisibility() == View.GONE){
                    markCommentDialog.dismiss();
                }
            }
        });
        // Loads the total trend when the dialog opens; the tab highlight is not changed here.
        refreshBottomView(0);
    }


    /**
     * Starts a paced replay of both point lists with speech. Each list is drawn either by a
     * Handler runnable or by a worker thread, depending on whether its pace had to be sped up. The
     * cursors are reset first, so both lists start from their first dot.
     */
    public void startPlayBack(TextView textView, List<AreaPointModel.WordPointDataItem> standardDots, List<AreaPointModel.WordPointDataItem> userDots, AtomicBoolean atomicBoolean, SignatureView standSignatureView, AtomicBoolean atomicBoolean1, Double scaleX, Double scaleY, int DRAW_TYPE_USER, int device_id, PlayBackModel playBackModel, AtomicBoolean atomicBoolean2, List<PlayBackText2VoiceBO> playBackText2VoiceBOS, LinearLayout commentLinearLayout, SignatureView drawUserSignatureView,
                               OrgSignatureView orgSignatureViewA, OrgSignatureView orgSignatureViewB, OrgSignatureView orgSignatureViewC, OrgSignatureView orgSignatureViewD, OrgSignatureView orgSignatureViewE, OrgSignatureView orgSignatureViewF, Double offsetX, Double offsetY, int frameDelay, int ORG_FRAME_DELAY, ScrollView scrollView,TextView groundTView) {
        if(!isLoadBackPlay){
            return;
        }
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        textView.setText("正在回放");
        // Long strokes are sped up so that a replay takes at most about five seconds
        int timeSpace = 15;
        // Example: 500 standard dots take 7500 ms at 15 ms each, so the interval becomes 5000 /
        // 500 = 10 ms, rounded down.
        if ((standardDots.size() * 15) > 5000){
            timeSpace = new BigDecimal(5000).divide(new BigDecimal(standardDots.size()), RoundingMode.DOWN).intValue();
        }
        int timeSpace2 = 15;
        // The user check divides by 1000 in integer arithmetic, so it only changes the pace from
        // 400 dots up. 380 dots give 5700 / 1000 = 5, which is not more than 5, so they keep 15 ms
        // even though that takes 5.7 s.
        if ((((userDots.size() * 15))/1000) > 5){
            timeSpace2 = new BigDecimal(5000).divide(new BigDecimal(userDots.size()), RoundingMode.DOWN).intValue();
        }
        // At the unchanged pace the list runs on drawHanler; at a sped-up pace drawStandardDots
        // runs on a new thread and sleeps between dots. userDots go to the view passed as
        // standSignatureView in both branches.
        if(timeSpace2 == 15){
            drawHanler.postDelayed(new SelfTestResultNewDetailActivityPlayBackStandardCanvasDraw(this, atomicBoolean, standSignatureView, userDots, atomicBoolean1, scaleX, scaleY, DRAW_TYPE_USER, device_id, playBackModel, timeSpace2, atomicBoolean2, textView, playBackText2VoiceBOS, commentLinearLayout, drawUserSignatureView, orgSignatureViewA, orgSignatureViewB, orgSignatureViewC, orgSignatureViewD, orgSignatureViewE, orgSignatureViewF, offsetX, offsetY, frameDelay, ORG_FRAME_DELAY, scrollView),0);
        }else {
            int finalTimeSpace2 = timeSpace2;
            new Thread(
                    () -> drawStandardDots( atomicBoolean, userDots, atomicBoolean1, scaleX, scaleY, textView, standSignatureView,DRAW_TYPE_USER,device_id,playBackModel,finalTimeSpace2,atomicBoolean2, playBackText2VoiceBOS, commentLinearLayout, drawUserSignatureView, orgSignatureViewA, orgSignatureViewB, orgSignatureViewC, orgSignatureViewD, orgSignatureViewE, orgSignatureViewF, offsetX, offsetY, frameDelay, ORG_FRAME_DELAY, scrollView)
            ).start();
        }
        // The same choice for standardDots, which are drawn into drawUserSignatureView and paced
        // by timeSpace.
        if(timeSpace == 15){
            drawHanler.postDelayed(new SelfTestResultNewDetailActivityPlayBackUserCanvasDraw(this, atomicBoolean, drawUserSignatureView, standardDots, atomicBoolean2, offsetX, offsetY, frameDelay, ORG_FRAME_DELAY, playBackModel, timeSpace, atomicBoolean1, textView, playBackText2VoiceBOS, commentLinearLayout, standSignatureView, orgSignatureViewA, orgSignatureViewB, orgSignatureViewC, orgSignatureViewD, orgSignatureViewE, orgSignatureViewF, scaleX, scaleY, DRAW_TYPE_USER, device_id, scrollView),0);
        }else {
            new Thread(
                    new SelfTestResultNewDetailActivityPlayBackUserCanvasDrawThread(this, atomicBoolean, standardDots, atomicBoolean2, offsetX, offsetY, timeSpace, textView, drawUserSignatureView, frameDelay, ORG_FRAME_DELAY, playBackModel, atomicBoolean1, playBackText2VoiceBOS, commentLinearLayout, standSignatureView, orgSignatureViewA, orgSignatureViewB, orgSignatureViewC, orgSignatureViewD, orgSignatureViewE, orgSignatureViewF, scaleX, scaleY, DRAW_TYPE_USER, device_id, scrollView)
            ).start();
        }
        // The speech position and the listener are set before any text is spoken.
        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().
                setKdxfPlayListener(new SelfTestResultNewDetailActivityPlayBackVoiceListener(this, playBackText2VoiceBOS, groundTView, orgSignatureViewA, orgSignatureViewE, orgSignatureViewB, orgSignatureViewC, orgSignatureViewD, orgSignatureViewF, atomicBoolean2, atomicBoolean1, commentLinearLayout, standSignatureView, drawUserSignatureView, playBackModel, offsetX, offsetY, scaleX, scaleY, frameDelay, ORG_FRAME_DELAY, DRAW_TYPE_USER, device_id, scrollView));
        // When comments exist but there is at most one speak entry, playback starts through
        // playBackVideoUtils from position -1. Otherwise, when any entry exists, only the first
        // entry's text is spoken here.
        if(!playBackModel.getComments().isEmpty()&&playBackText2VoiceBOS.size() <= 1){
            playBackVideoUtils.setPlayPosition(-1);
            playBackVideoUtils.playVideo(playBackText2VoiceBOS,commentLinearLayout,standSignatureView,drawUserSignatureView, orgSignatureViewA, orgSignatureViewB, orgSignatureViewC, orgSignatureViewD, orgSignatureViewE, orgSignatureViewF,playBackModel,offsetX, offsetY, scaleX, scaleY, frameDelay, ORG_FRAME_DELAY, DRAW_TYPE_USER, device_id,scrollView);
        }else if(playBackText2VoiceBOS.size() > 0){
            KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBOS.get(0).getText());
        }
    }

    public void drawStandardDots(AtomicBoolean drawState, List<AreaPointModel.WordPointDataItem> userDots, AtomicBoolean userDrawSate,  Double dotOffsetX , Double dotOffsetY ,TextView textView, SignatureView standSignatureView,int DRAW_TYPE_USER,int device_id,PlayBackModel playBackModel,int timeSpace,AtomicBoolean atomicBoolean2, List<PlayBackText2VoiceBO> playBackText2VoiceBOS, LinearLayout commentLinearLayout, SignatureView drawSignatureView,
                                 OrgSignatureView orgSignatureViewA, OrgSignatureView orgSignatureViewB, OrgSignatureView orgSignatureViewC, OrgSignatureView orgSignatureViewD, OrgSignatureView orgSignatureViewE, OrgSignatureView orgSignatureViewF, Double offsetX, Double offsetY, int frameDelay,int ORG_FRAME_DELAY, ScrollView scrollView){
        // Runs on a worker thread and draws one dot per step while drawState stays true and the
        // shared cursor has dots left. The dialog is copied into a local each time, so the null
        // check and isShowing see the same instance.
        while (drawState.get() && standarDrawPositon < userDots.size()){
            CentralMessageDialog markCommentDialog = this.markCommentDialog;
            if(markCommentDialog == null|| !markCommentDialog.isShowing()){
                break;
            }
            // Marks this drawer as active while the loop runs.
            userDrawSate.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = userDots.get(standarDrawPositon);
            // The cursor is advanced here, off the UI thread, while the main-thread paths reset
            // it. The dot itself is added on the UI thread.
            standarDrawPositon++;
            AFDot afDot =DrawBusinessUtils.WordPointDataItem2AFDot(dotOffsetX, dotOffsetY,wordPointDataItem);
            AFDot finalAfDot = afDot;
            textView.post(()->standSignatureView.addDot(finalAfDot,DRAW_TYPE_USER,device_id,playBackModel.getStand_pen_version()));
            try {
                // A dot of type 2 waits 200 ms; other dots wait timeSpace + 1. Example: timeSpace
                // 10 gives 11 ms per dot.
                if(afDot.type == 2){
                    Thread.sleep(200);
                }else {
                    Thread.sleep(timeSpace+1);
                }
            }catch (Exception e){

            }
        }
        // Stopped from outside: the view is cleared on the UI thread and nothing more runs.
        if(!drawState.get()){
            textView.post(new SelfTestResultNewDetailActivityStandardDotsClear(this, standSignatureView));
            return;
        }
        userDrawSate.set(false);
        // startPlayBack also passes atomicBoolean2 to the other drawing task. While that flag is
        // set, this method ends without starting the comment replay.
        if(atomicBoolean2.get()){
           return;
        }
        CentralMessageDialog markCommentDialog = this.markCommentDialog;
        if(markCommentDialog!=null &&markCommentDialog.isShowing()){
            // Posts replayPlayBack to the UI thread, but only while the dialog still shows.
            textView.post(()-> replayPlayBack(textView,playBackText2VoiceBOS,commentLinearLayout,standSignatureView,drawSignatureView, orgSignatureViewA, orgSignatureViewB, orgSignatureViewC, orgSignatureViewD, orgSignatureViewE, orgSignatureViewF,playBackModel,offsetX, offsetY,dotOffsetX , dotOffsetY,frameDelay,ORG_FRAME_DELAY,DRAW_TYPE_USER, device_id,scrollView));
        }
    }

    public void replayPlayBack(TextView textView, List<PlayBackText2VoiceBO> playBackText2VoiceBOS, LinearLayout commentLinearLayout, SignatureView standSignatureView, SignatureView drawSignatureView, OrgSignatureView orgSignatureViewA, OrgSignatureView orgSignatureViewB, OrgSignatureView orgSignatureViewC, OrgSignatureView orgSignatureViewD, OrgSignatureView orgSignatureViewE, OrgSignatureView orgSignatureViewF, PlayBackModel playBackModel, Double scaleX, Double scaleY, Double offsetX, Double offsetY, int DRAW_TYPE_USER, int device_id, int frameDelay, int ORG_FRAME_DELAY, ScrollView scrollView){
        // Sets the label, then starts the comment playback unless speech is already playing or the
        // extra comments are open.
        textView.setText("重新回放");
        if(KDXFUtils.getKdxfUtils().isPlay()||showMoreComment) return;
        playBackVideoUtils.playVideo(playBackText2VoiceBOS,commentLinearLayout,standSignatureView,drawSignatureView, orgSignatureViewA, orgSignatureViewB, orgSignatureViewC, orgSignatureViewD, orgSignatureViewE, orgSignatureViewF,playBackModel,scaleX,scaleY,offsetX,offsetY,DRAW_TYPE_USER, device_id,frameDelay,ORG_FRAME_DELAY,scrollView);
    }
    /**
     * Builds the newer comment dialog, the one opened after a grid tap. It applies the same
     * guards: no new dialog while one shows and none before playback data arrives.
     */
    private void showNewMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> KdxfToVolist) {
        dismmisLoadingDialog();
        isClickDrawable  = false;
        if (markCommentDialog != null) {
            if (markCommentDialog.isShowing()) {
                return;
            }
        }

        if (!isLoadBackPlay) {
            return;
        }
        showMoreComment = false;
        if (playBackVideoUtils == null) {
            playBackVideoUtils = new PlayBackVideoUtils();
        }
        // Sorted by position, so index 0 holds the summary and index 1 the title entry.
        Collections.sort(KdxfToVolist, (bo1, bo2) -> bo1.getPosition() - bo2.getPosition());
        DialogBuilder build = DialogBuilder.builder()
                .layoutId(R.layout.dialog_new_error_show_writing3)
                .bgResId(R.drawable.shape_transparent)
                .build();
        markCommentDialog = new CentralMessageDialog(this, build);
        markCommentDialog.show();
        TextView tv_check_back = markCommentDialog.findViewById(R.id.tv_check_back);
        LinearLayout tv_comment_info = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView iv_more_comment = markCommentDialog.findViewById(R.id.iv_more_comment);
        TextView tv_points_title = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout fl_view_info = markCommentDialog.findViewById(R.id.fl_view_info);
        ImageView feedback_im = markCommentDialog.findViewById(R.id.feedback_im);
        RelativeLayout lv_comment_video = markCommentDialog.findViewById(R.id.lv_comment_video);

        // The video entry appears only for a non-null, non-empty url.
        if(!(playBackModel.getVideo_url() == null)) {
            if(!playBackModel.getVideo_url().isEmpty()) {
                if(!playBackModel.getVideo_url().equals("")) {
                    lv_comment_video.setVisibility(View.VISIBLE);
                }
            }
        }
        lv_comment_video.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // The static flag on VideoPlayActivity is set before the url is passed, and -1 is
                // the request code given to toActivity.
                VideoPlayActivity.WRIT_FROM = true;
                Bundle bundle = new Bundle();
                bundle.putString("url", playBackModel.getVideo_url());
                toActivity(VideoPlayActivity.class, bundle, -1);
            }
        });
        feedback_im.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                //让它发马上反馈的请求
                KDXFUtils.getKdxfUtils().stopPlay();
                // Same feedback check as the other dialog. On success the dialog is hidden, not
                // dismissed, and the overlay opens with the returned entries.
                writingController.checkFeedback(areaPointModel.getLog_id(),
                        mAreaDataItemModels.get(position).getQuestion_id(),
                        mAreaDataItemModels.get(position).getChild_question_id())
                        .doOnNext(feedbackCheckResult -> {
                            if (feedbackCheckResult.getSuccess()) {
                                markCommentDialog.hide();
                                showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, feedbackCheckResult.getData());
                            } else {
                                ToastUtils.toastMessage(feedbackCheckResult.getMsg());
                            }
                        }).subscribe(new EmRxJava<>());
            }
        });

        if(!(playBackModel.getOrdinaryComments() == null)) {
            if(playBackModel.getOrdinaryComments().size() > 0) {
                RecyclerView rv_points_item = markCommentDialog.findViewById(R.id.rv_points_item);
                MarkCommentAdapter mLeftListAdapter = new MarkCommentAdapter();
                LinearLayoutManager mManager = new LinearLayoutManager(this);
                mManager.setOrientation(RecyclerView.VERTICAL);
                rv_points_item.setLayoutManager(mManager);
                rv_points_item.setAdapter(mLeftListAdapter);
                mLeftListAdapter.update(playBackModel.getOrdinaryComments());
                tv_comment_info.setVisibility(View.VISIBLE);
                tv_points_title.setText("本次书写总共有"+playBackModel.getOrdinaryComments().size()+"处扣分");
            }
        }



        // 标准字 和 用户字信息
        SignatureView stand_signature_view = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signature_view = markCommentDialog.findViewById(R.id.signature_view);

        OrgSignatureView stand_signature_error_view = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signature_error_view = markCommentDialog.findViewById(R.id.signature_error_view);
        OrgSignatureView stand_signature_error_view_buttom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signature_error_view_buttom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);

        OrgSignatureView stand_signature_error_view_top = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signature_error_view_top = markCommentDialog.findViewById(R.id.signature_error_view_top);

        // Adding 0.0 turns the integer corners into Doubles for the dot conversion.
        Double stand_topx = playBackModel.getTop_x() + 0.0;
        Double stand_topy = playBackModel.getTop_y() + 0.0;
        int stand_bgwidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int stand_bgheight = playBackModel.getBottom_y()- playBackModel.getTop_y();

        Double user_topx = mAreaDataItemModels.get(position).getTop_x();
        Double user_topy = mAreaDataItemModels.get(position).getTop_y();
        // The user box size is truncated to int, as in the other dialog.
        int user_bgwidth = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
        int user_bgheight =  (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());

        TextView tv_mark = markCommentDialog.findViewById(R.id.tv_mark);
        tv_mark.setText(playBackModel.getScore()+"");

        LinearLayout iv_mark_state = markCommentDialog.findViewById(R.id.iv_mark_state);
        // Same badge thresholds as the other dialog: 85 and above, 75 to 84, 60 to 74, exactly 0
        // hidden, and any other value badge 1.
        if (playBackModel.getScore() >= 85){
            iv_mark_state.setBackgroundResource(R.mipmap.ic_score_4);
        }else if(playBackModel.getScore() > 74) {
            iv_mark_state.setBackgroundResource(R.mipmap.ic_score_3);
        }else if(playBackModel.getScore() > 59) {
            iv_mark_state.setBackgroundResource(R.mipmap.ic_score_2);
        }else if(playBackModel.getScore() == 0) {
            iv_mark_state.setVisibility(View.GONE);
        }else {
            iv_mark_state.setBackgroundResource(R.mipmap.ic_score_1);
        }

        TextView tv_comment_positive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tv_comment_positive.setText(playBackModel.getSummary());
        LinearLayout root_layout = markCommentDialog.findViewById(R.id.lv_other_comment);

        TextView tv_improve_title = markCommentDialog.findViewById(R.id.tv_improve_title);
        TextView tv_tip_text = markCommentDialog.findViewById(R.id.tip_tv);
        // No comments hides the divider and the title. With more than one speak entry, the text of
        // entry 1 becomes the title. Otherwise the summary, divider and title are all hidden.
        if (playBackModel.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            markCommentDialog.findViewById(R.id.tv_improve_title).setVisibility(View.GONE);
        } else {
            if(KdxfToVolist.size() > 1) {
                tv_improve_title.setText(KdxfToVolist.get(1).getText());
            }else{
                tv_comment_positive.setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.tv_improve_title).setVisibility(View.GONE);
            }
        }

        AtomicBoolean isStandardDrawing = new AtomicBoolean(false);
        AtomicBoolean isDrawError = new AtomicBoolean(false);
        AtomicBoolean isInitFirst = new AtomicBoolean(true);
        AtomicBoolean isDrawPlayback = new AtomicBoolean(false);

        int userDataWidht = user_bgwidth;
        int userDataHeight = user_bgheight;
        List<AreaPointModel.WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
        List<AreaPointModel.WordPointDataItem> userWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
        if (userWorkPointList != null && !userWorkPointList.isEmpty()) {
            userWorkPointList.get(userWorkPointList.size() - 1).islast = 1;
        }

        // 看这个是否有
        for (int i = 0; i < KdxfToVolist.size(); i ++) {
            // The tip shows the first speak text that is non-empty and differs from the summary.
            // Example: after sorting, the summary is at 0 and the title at 1 is empty, because
            // checkCommentTitle returns "", so the first comment's text is used.
            if (!KdxfToVolist.get(i).getText().isEmpty() && !KdxfToVolist.get(i).getText().equals("") && !KdxfToVolist.get(i).getText().equals(playBackModel.getSummary())) {
                tv_tip_text.setText(KdxfToVolist.get(i).getText());
                break;
            }
        }

        // Chip-click redraws use this stored pen choice, 2 or 1, while the replays use the pen
        // versions from playBackModel.
        int penVersion =  MMKVManager.getIsNewPen()? 2 : 1;
        ScrollView scrollViews = markCommentDialog.findViewById(R.id.sv_view);


        LinearLayout lv_other_comment1 = markCommentDialog.findViewById(R.id.lv_other_comment1);

        List<String> stringListData = new ArrayList<>();
        // One chip per entry that has a group text. Each chip's plain tag is its entry's text, and
        // tag_base holds the entry itself.
        for (int i = 0; i < KdxfToVolist.size(); i ++) {
            PlayBackText2VoiceBO item = KdxfToVolist.get(i);
            if (!TextUtils.isEmpty(item.getBaseText())) {
                TextView mfendingTxtView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_play_back_title, null);
                mfendingTxtView.setText(item.getBaseText());
                mfendingTxtView.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                mfendingTxtView.setPadding(20, 10, 20, 10);
                mfendingTxtView.setTag(KdxfToVolist.get(i).getText());
                mfendingTxtView.setTag(R.id.tag_base, KdxfToVolist.get(i));
                LinearLayout.LayoutParams mfendingParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mfendingParams.leftMargin = DPUtils.dip2px(this, 5);
                mfendingParams.gravity = Gravity.CENTER;
                mfendingTxtView.setLayoutParams(mfendingParams);
                root_layout.addView(mfendingTxtView);
                stringListData.add(item.getBaseText());

                CustomOnClickListener customOnClickListener;
                mfendingTxtView.setOnClickListener(customOnClickListener =new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View v) {
                        TextView textView = (TextView) v;
                        // White text marks the selected chip, so tapping it again does nothing.
                        if (textView.getCurrentTextColor() == Color.parseColor("#FFFFFF")) {
                            return;
                        }
                        PlayBackText2VoiceBO value = (PlayBackText2VoiceBO) v.getTag(R.id.tag_base);
                        int childCount = root_layout.getChildCount();
                        // Every tagged child is restyled: the chip whose text and entry match
                        // turns white on the highlight shape, and all others return to the plain
                        // style. Each pass also replaces the detail area with one row of the
                        // tapped entry's text, so the area ends with exactly that row.
                        for (int po = 0; po < childCount; po++) {
                            View childAt = root_layout.getChildAt(po);
                            if (childAt.getTag() != null) {
                                if (!(childAt.getTag().toString().equals(value.getText()) && childAt.getTag(R.id.tag_base) != null)) {
                                    ((TextView) childAt).setTextColor(Color.parseColor("#c8690a"));
                                    childAt.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                                    lv_other_comment1.removeAllViews();
                                    TextView mfendingTxtView1 = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_play_back_content, null);
                                    mfendingTxtView1.setText(value.getText());
                                    mfendingTxtView1.setTextColor(Color.parseColor("#c8690a"));
                                    lv_other_comment1.addView(mfendingTxtView1);
                                } else {
                                    ((TextView) childAt).setTextColor(Color.parseColor("#FFFFFF"));
                                    childAt.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                                    lv_other_comment1.removeAllViews();
                                    TextView mfendingTxtView1 = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_play_back_content, null);
                                    mfendingTxtView1.setText(value.getText());
                                    mfendingTxtView1.setTextColor(Color.parseColor("#c8690a"));
                                    lv_other_comment1.addView(mfendingTxtView1);
                                }
                            }
                        }
                        ((TextView) v).setTextColor(Color.parseColor("#FFFFFF"));
                        v.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                        //添加播放事件 获取播放的 tag
                        KDXFUtils.getKdxfUtils().stopPlay();
                        KDXFUtils.getKdxfUtils().text2Video(value.getText());
                        tv_check_back.setText("重新回放");
                        isInitFirst.set(false);
                        isDrawPlayback.set(false);
                        // After 210 ms, which is longer than the 200 ms pause the replay steps use
                        // after a type 2 dot, pending draws are cancelled, both cursors move to
                        // their ends and both glyphs are redrawn at once.
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickDrawable = true;
                                standarDrawPositon = standarWorkPointList.size();
                                userStandDrawPositon = userWorkPointList.size();
                                drawHanler.removeCallbacksAndMessages(null);
                                stand_signature_view.clear();
                                signature_view.setBackground(null);
                                signature_view.clear();
                                stand_signature_view.setBackground(null);
                                // 绘制标准字
                                float[] minX = {0};
                                // Standard dots are converted on an io thread and added together
                                // on the main thread. On completion, the stroke highlight for the
                                // tapped entry runs inside the create block, which executes during
                                // subscription on the main thread.
                                Observable.fromIterable(standarWorkPointList)
                                        .subscribeOn(Schedulers.io())
                                        .map(item ->{
                                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(stand_topx, stand_topy, item);
                                            if(minX[0] == 0 || dot.X < minX[0]) {
                                                minX[0] = dot.X;
                                            }
                                            return dot;
                                        })
                                        .toList().toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable {
                                                stand_signature_view.addDots(afDots, stand_bgwidth, stand_bgheight, penVersion);
                                            }
                                        })
                                        .doOnComplete(new Action() {
                                            @Override
                                            public void run() throws Throwable {
                                                Log.d("doOnComplete", "doOnComplete");
                                                Observable.create(v -> {
                                                    playBackVideoUtils.textClickPlayVideo(playBackModel.getComments(), value, stand_signature_view, signature_view,
                                                            stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom,
                                                            signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top,
                                                            user_topx, user_topy, stand_topx, stand_topy, userDataWidht, userDataHeight,
                                                            stand_bgwidth, stand_bgheight, scrollViews, playBackModel);
                                                    v.onNext("");
                                                }).subscribe(new EmRxJava<>());
                                            }
                                        }).subscribe(new EmRxJava<>());
                                // User dots take the same path without a completion step. The two
                                // conversions run independently of each other.
                                Observable.fromIterable(userWorkPointList)
                                        .subscribeOn(Schedulers.io())
                                        .map(item ->{
                                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(user_topx, user_topy, item);
                                            return dot;
                                        })
                                        .toList()
                                        .toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable {
                                                signature_view.addDots(afDots, userDataWidht, userDataHeight, penVersion);
                                            }
                                        })
                                        .subscribe(new EmRxJava<>());
                            }
                        }, 210);

                    }
                });
            }
        }

        root_layout.invalidate();
        lv_other_comment1.invalidate();
        // The dialog's gif view is used to post the opening replay 500 ms after the dialog shows.
        View lv_gif_view = markCommentDialog.findViewById(R.id.lv_gif_view);

        // 弹窗布局完成后自动回放标准字和用户字, 首次回放被打断后停止
        lv_gif_view.postDelayed(new SelfTestResultNewDetailMarkTask23(this, tv_check_back, userWorkPointList, standarWorkPointList,
                isInitFirst, stand_signature_view, isStandardDrawing, stand_topx, stand_topy, stand_bgwidth, stand_bgheight, playBackModel,
                isDrawError, KdxfToVolist, root_layout, lv_other_comment1, signature_view, stand_signature_error_view, signature_error_view,
                stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top,
                user_topx, user_topy, userDataWidht, userDataHeight, scrollViews), 500);

        // Replay button: replays both glyphs with two runnables on drawHanler, one per cursor, at
        // 15 ms per dot and 200 ms after a type 2 dot. If the opening replay is still flagged, it
        // is stopped and the start waits 200 ms.
        markCommentDialog.findViewById(R.id.tv_age_watch).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                int delayTime = 0;
                if (isInitFirst.get()) {
                    isInitFirst.set(false);
                    delayTime = 200;
                }
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing this flag stops a worker-thread replay from an earlier press
                        // before the views are cleared.
                        isDrawPlayback.set(false);
                        //关闭播放
                        MediaPlayUtils.getMediaPlayUtils().stop();
                        KDXFUtils.getKdxfUtils().stopPlay();
                        stand_signature_error_view.clear();
                        stand_signature_error_view_top.clear();
                        stand_signature_error_view_buttom.clear();
                        signature_error_view.clear();
                        signature_error_view_top.clear();
                        signature_error_view_buttom.clear();
                        stand_signature_view.clear();
                        signature_view.clear();
                        drawHanler.removeCallbacksAndMessages(null);
                        // Both cursors restart at the first dot because the two runnables below
                        // read them.
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                        tv_check_back.setText("正在回放");
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Each runnable advances only its own cursor. When its list is
                                // done, it sets the label only if the other cursor is done too, so
                                // whichever runnable finishes last sets it. Example: with 40
                                // standard and 60 user dots of other types, the user runnable ends
                                // last and sets the label.
                                if (standarDrawPositon < standarWorkPointList.size()) {
                                    AreaPointModel.WordPointDataItem item = standarWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon++;
                                    AFDot standardDot = DrawBusinessUtils.WordPointDataItem2AFDot(stand_topx, stand_topy, item);
                                    stand_signature_view.addDot(standardDot, stand_bgwidth, stand_bgheight, playBackModel.getStand_pen_version());
                                    if (standardDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else
                                        drawHanler.postDelayed(this, 15);
                                } else if (userStandDrawPositon >= userWorkPointList.size()) {
                                    tv_check_back.setText("重新回放");
                                }
                            }
                        }, 0);

                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (userStandDrawPositon < userWorkPointList.size()) {
                                    isDrawError.set(true);
                                    AreaPointModel.WordPointDataItem item = userWorkPointList.get(userStandDrawPositon);
                                    userStandDrawPositon++;
                                    AFDot standardDot = DrawBusinessUtils.WordPointDataItem2AFDot(user_topx, user_topy, item);
                                    signature_view.addDot(standardDot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                                    if (standardDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else
                                        drawHanler.postDelayed(this, 15);
                                } else if(standarDrawPositon >= standarWorkPointList.size()) {
                                    tv_check_back.setText("重新回放");
                                }
                            }
                        }, 0);
                    }
                }, delayTime);
            }
        });

        // The restart button's handler receives this dialog's views, flags and point lists.
        markCommentDialog.findViewById(R.id.lv_comment_restart).setOnClickListener(new SelfTestResultNewDetailActivityNewMarkCommentRestartClick(this,
                isInitFirst, isDrawPlayback, isDrawError, isStandardDrawing, stand_signature_error_view,
                stand_signature_error_view_top, stand_signature_error_view_buttom, signature_error_view,
                signature_error_view_top, signature_error_view_buttom, stand_signature_view, signature_view,
                iv_more_comment, fl_view_info, root_layout, lv_other_comment1, KdxfToVolist, playBackModel,
                tv_tip_text, tv_check_back, userWorkPointList, standarWorkPointList, stand_topx, stand_topy,
                stand_bgwidth, stand_bgheight, user_topx, user_topy, userDataWidht, userDataHeight, scrollViews));

        // Toggles the info frame and the comment chips, with the same rule as the other dialog's
        // info bar.
        tv_comment_info.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    iv_more_comment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(fl_view_info, root_layout);
                } else {
                    iv_more_comment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(fl_view_info, root_layout);
                }
                showMoreComment = !showMoreComment;
            }
        });
        ((TextView) markCommentDialog.findViewById(R.id.tv_ds)).setCompoundDrawables(null, null, null, null);

        // Dismissal cancels draws, stops media and speech, removes their listeners and clears the
        // flags, so a worker thread or runnable that checks them stops.
        markCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //重置状态
                drawHanler.removeCallbacksAndMessages(null);
                MediaPlayUtils.getMediaPlayUtils().stop();
                MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
                KDXFUtils.getKdxfUtils().stopPlay();
                KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
                isDrawPlayback.set(false);
                isInitFirst.set(false);
            }
        });
        // The chart, tabs and close buttons are set up the same way as in showMarkCommentDialog.
        lineView = markCommentDialog.findViewById(R.id.lineView);
        emptyView = markCommentDialog.findViewById(com.toycloud.write.R.id.emptyView);
        lineView.setTextY(0, 100, 5, "");
        //顶部标题
        LinearLayout topView = markCommentDialog.findViewById(R.id.titleView);
        for (int i = 0; i < topView.getChildCount(); i++) {
            final int pos = i;
            TextView textView = (TextView) topView.getChildAt(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshTopView(topView,pos);
                    refreshBottomView(pos);
                }
            });
        }
        //详情页关闭
        View detailView = markCommentDialog.findViewById(R.id.detailView);
        //趋势图
        View lineTotalView = markCommentDialog.findViewById(R.id.lineTotalView);
        lineTotalView.setVisibility(View.VISIBLE);
        //左箭头
        View leftView =  markCommentDialog.findViewById(R.id.leftView);
        markCommentDialog.findViewById(R.id.detailClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置状态

                drawHanler.removeCallbacksAndMessages(null);
                MediaPlayUtils.getMediaPlayUtils().stop();
                MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
                KDXFUtils.getKdxfUtils().stopPlay();
                KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);

                detailView.setVisibility(View.GONE);
                leftView.setVisibility(View.GONE);

                if(lineTotalView.getVisibility() == View.GONE){
                    markCommentDialog.dismiss();
                }
            }
        });
        markCommentDialog.findViewById(R.id.trendViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lineTotalView.setVisibility(View.GONE);
                leftView.setVisibility(View.GONE);

                if(detailView.getVisibility() == View.GONE){
                    markCommentDialog.dismiss();
                }
            }
        });
        // Loads the total trend for tab 0 when the dialog opens.
        refreshBottomView(0);

    }

    /**
     * Paced replay of both glyphs with speech, set up like startPlayBack: the cursors are reset,
     * and each list is paced at 15 ms or sped up to fit about five seconds. A list at the default
     * pace is drawn by a Handler runnable; a sped-up list is drawn by a worker thread.
     */
    void playBackAnimation(final TextView status_tv, final List<AreaPointModel.WordPointDataItem> standard_pointList,
                           final List<AreaPointModel.WordPointDataItem> user_pointList, final AtomicBoolean isRunnableStandard, final SignatureView standard_signature, final AtomicBoolean isRunnableUser, final Double standardRatio_x, final Double standardRatio_y, final int standardStartX, final int standardStartY,
                           final PlayBackModel playBackModel, final AtomicBoolean playBackStatus, final List<PlayBackText2VoiceBO> commentVideoList, final LinearLayout markCommentDialogBottom, final LinearLayout markCommentDialogBottomB,
                           final SignatureView user_signature, final OrgSignatureView voiceA, final OrgSignatureView voiceB, final OrgSignatureView voiceC,
                           final OrgSignatureView voiceD, final OrgSignatureView voiceE, final OrgSignatureView voiceF, final Double user_ratio_x, final Double user_ratio_y, final int userStartX,
                           final int userStartY, final ScrollView slide_scrollView) {

        if (!isLoadBackPlay) return;
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        status_tv.setText("正在回放");
        int standardItv = 15;
        int userItv = 15;
        //超过五秒自动调整字帖画点间隔时间
        if (standard_pointList.size() * 15 > 5000) {
            standardItv = new BigDecimal(5000).divide(new BigDecimal(standard_pointList.size()), RoundingMode.DOWN).intValue();
        }
        // Integer seconds again: 390 user dots give 5850 / 1000 = 5 and keep 15 ms, while 400 dots
        // give 6 and become 5000 / 400 = 12 ms.
        if (user_pointList.size() * 15 / 1000 > 5) {
            userItv = new BigDecimal(5000).divide(new BigDecimal(user_pointList.size()), RoundingMode.DOWN).intValue();
        }
        final int finalUserItv = userItv;
        //间隔为默认值时通过 Handler 执行画点，否则在新线程中执行
        if (userItv == 15) {
            // user_pointList is paced by userItv and drawn into standard_signature in both
            // branches.
            drawHanler.postDelayed(new SelfTestResultNewDetailActivityAnimationStandardCanvasDraw(this, isRunnableStandard, standard_signature, user_pointList, isRunnableUser,
                    standardRatio_x, standardRatio_y, standardStartX, standardStartY, playBackModel, userItv, playBackStatus, status_tv, commentVideoList,
                    markCommentDialogBottom, markCommentDialogBottomB, user_signature, voiceA, voiceB, voiceC, voiceD, voiceE, voiceF,
                    user_ratio_x, user_ratio_y, userStartX, userStartY, slide_scrollView), 0L);
        } else {
            new Thread(() -> drawDotsAnimation(isRunnableStandard, user_pointList, isRunnableUser, standardRatio_x, standardRatio_y,
                    status_tv, standard_signature, standardStartX, standardStartY, playBackModel, finalUserItv, playBackStatus, commentVideoList, markCommentDialogBottom, markCommentDialogBottomB,
                    user_signature, voiceA, voiceB, voiceC, voiceD, voiceE, voiceF, user_ratio_x, user_ratio_y, userStartX, userStartY, slide_scrollView)).start();
        }

        // standard_pointList is paced by standardItv and drawn into user_signature in both
        // branches.
        if (standardItv == 15) {
            drawHanler.postDelayed(new SelfTestResultNewDetailActivityAnimationUserCanvasDraw(this, isRunnableStandard, user_signature, standard_pointList, playBackStatus,
                    user_ratio_x, user_ratio_y, userStartX, userStartY, playBackModel, standardItv, isRunnableUser, status_tv, commentVideoList,
                    markCommentDialogBottom, markCommentDialogBottomB, standard_signature, voiceA, voiceB, voiceC, voiceD, voiceE, voiceF,
                    standardRatio_x, standardRatio_y, standardStartX, standardStartY, slide_scrollView), 0L);
        } else {
            SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread standardDrawTask = new SelfTestResultNewDetailActivityAnimationUserCanvasDrawThread(this, isRunnableStandard, standard_pointList,
                    playBackStatus, user_ratio_x, user_ratio_y, standardItv, status_tv, user_signature, userStartX, userStartY, playBackModel,
                    isRunnableUser, commentVideoList, markCommentDialogBottom, markCommentDialogBottomB, standard_signature, voiceA, voiceB, voiceC,
                    voiceD, voiceE, voiceF, standardRatio_x, standardRatio_y, standardStartX, standardStartY, slide_scrollView);
            new Thread(standardDrawTask).start();
        }
        // The speech position and the listener are set before any text is spoken.
        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new SelfTestResultNewDetailActivityAnimationVoiceListener(this, voiceA, voiceE, voiceB, voiceC, voiceD,
                voiceF, playBackStatus, isRunnableUser, commentVideoList, markCommentDialogBottom, markCommentDialogBottomB, standard_signature,
                user_signature, playBackModel, user_ratio_x, user_ratio_y, standardRatio_x, standardRatio_y, userStartX, userStartY,
                standardStartX, standardStartY, slide_scrollView));

        // When comments exist but there is at most one speak entry, playback starts through
        // playBackVideoUtils from position -1. Otherwise the first entry's text is spoken, when
        // there is one.
        if (!playBackModel.getComments().isEmpty() && commentVideoList.size() <= 1) {
            playBackVideoUtils.setPlayPosition(-1);
            playBackVideoUtils.playVideo(commentVideoList, markCommentDialogBottom, markCommentDialogBottomB, standard_signature, user_signature, voiceA, voiceB, voiceC,
                    voiceD, voiceE, voiceF, playBackModel, user_ratio_x, user_ratio_y, standardRatio_x, standardRatio_y, userStartX, userStartY, standardStartX,
                    standardStartY, slide_scrollView);
        } else {
            if (commentVideoList.size() > 0) {
                KDXFUtils.getKdxfUtils().text2Video(commentVideoList.get(0).getText());
            }
        }
    }

    /**
     * 执行字迹笔画回放动画
     *
     * @param isRunnableUser   为 false 时停止画点
     * @param pointList        画点对应点集
     * @param playBackStatus   画点进行中的标记
     * @param ratio_x          点集处于该容器的比例（X轴）
     * @param ratio_y          点集处于该容器的比例（Y轴）
     * @param status_tv        状态描述文本
     * @param signatureView    输出至某个画布对象中
     * @param startX           画点x轴开始坐标位置
     * @param startY           画点y轴开始坐标位置
     * @param item             回放字帖对象
     * @param itv              间隔时间
     * @param isStop           另一画布画点进行中的标记
     * @param commentVideoList 评语对象
     */
    void drawDotsAnimation(AtomicBoolean isRunnableUser, final List<AreaPointModel.WordPointDataItem> pointList,
                           AtomicBoolean playBackStatus, Double ratio_x, Double ratio_y, TextView status_tv, final SignatureView signatureView,
                           final int startX, final int startY, PlayBackModel item, final int itv, final AtomicBoolean isStop, final List<PlayBackText2VoiceBO> commentVideoList, final LinearLayout markCommentDialogBottom,
                           final LinearLayout markCommentDialogBottomB, final SignatureView user_signature,
                           OrgSignatureView voiceA, OrgSignatureView voiceB, OrgSignatureView voiceC, OrgSignatureView voiceD, OrgSignatureView voiceE, OrgSignatureView voiceF, Double ratio_x2,
                           Double ratio_y2, int startX2, int startY2, ScrollView slide_scrollView) {

        // Worker-thread loop: it draws one dot per step from the shared standarDrawPositon while
        // isRunnableUser stays true, and stops early when the dialog is gone or hidden.
        while (isRunnableUser.get()) {
            if (standarDrawPositon < pointList.size()) {
                if (markCommentDialog == null || !markCommentDialog.isShowing()) break;
                playBackStatus.set(true);
                final AreaPointModel.WordPointDataItem afd = pointList.get(standarDrawPositon);
                ++standarDrawPositon;
                // 将点数据转换为画布上的点
                final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(ratio_x, ratio_y, afd);
                status_tv.post(() ->
                {
                    // The dot is added on the UI thread. The sleep below sets the pace: 200 ms
                    // after a type 2 dot, and itv + 1 ms otherwise.
                    signatureView.addDot(dot, startX, startY, item.getStand_pen_version());
                });
                try {
                    if (dot.type == 2) {
                        Thread.sleep(200);
                    } else {
                        Thread.sleep(itv + 1);
                    }
                } catch (Exception e) {
                }
            } else {
                break;
            }
        }
        // Stopped from outside: the canvas is cleared on the UI thread.
        if (!isRunnableUser.get()) {
            status_tv.post(new SelfTestResultNewDetailActivityDotsAnimationClear(this, signatureView));
            return;
        }
        playBackStatus.set(false);
        // isStop is the playBackStatus flag that playBackAnimation also passes to the other
        // drawing task. The comment replay is posted only when that flag is clear and the dialog
        // still shows.
        if (!isStop.get()) {
            if (markCommentDialog != null && markCommentDialog.isShowing()) {
                status_tv.post(() -> replayAnimation(status_tv, commentVideoList, markCommentDialogBottom, markCommentDialogBottomB, signatureView, user_signature,
                        voiceA, voiceB, voiceC, voiceD, voiceE, voiceF, item, ratio_x2, ratio_y2, ratio_x, ratio_y, startX2, startY2, startX,
                        startY, slide_scrollView));
            }
        }
    }

    /**
     * 重新回放评语
     *
     * @param status_tv               状态描述文本
     * @param commentVideoList        回放评语信息
     * @param markCommentDialogBottom 评语容器
     */
    void replayAnimation(TextView status_tv, List<PlayBackText2VoiceBO> commentVideoList, LinearLayout markCommentDialogBottom, LinearLayout markCommentDialogBottomB, SignatureView voice7, SignatureView signatureView, OrgSignatureView voiceA,
                         OrgSignatureView voiceB, OrgSignatureView voiceC, OrgSignatureView voiceD, OrgSignatureView voiceE, OrgSignatureView voiceF, PlayBackModel playBackModel,
                         Double standardRatio_x, Double standardRatio_y, Double userRatio_x, Double userRatio_y, int standardStartX, int standardStartY, int userStartX, int userStartY,
                         ScrollView slide_scrollView) {
        // Sets the label, then restarts the comment playback unless speech is playing or the extra
        // comments are open.
        status_tv.setText("重新回放");
        //语音播放中或展开更多评语时不重新回放
        if (!KDXFUtils.getKdxfUtils().isPlay()) {
            if (!showMoreComment) {
                playBackVideoUtils.playVideo(commentVideoList, markCommentDialogBottom, markCommentDialogBottomB, voice7, signatureView, voiceA, voiceB, voiceC, voiceD, voiceE, voiceF, playBackModel, standardRatio_x, standardRatio_y, userRatio_x, userRatio_y, standardStartX, standardStartY, userStartX, userStartY, slide_scrollView);
            }
        }
    }

    /** The first comment dialog's opening draw (lambda 18 of showMarkCommentDialog, run by
     *  MarkCommentRunnable18 500 ms after the dialog shows). */
    public void drawMarkCommentStrokesAtOnce(TextView tvCheckBack, List<AreaPointModel.WordPointDataItem> userWorkPointList,
            List<AreaPointModel.WordPointDataItem> standarWorkPointList, AtomicBoolean isDrawPlayback, SignatureView standSignatureView, AtomicBoolean isDrawStandard,
            Double standTopX, Double standTopY, int standWidth, int standHeight, PlayBackModel playBackModel, AtomicBoolean isDrawError,
            List voiceBaseUrl, LinearLayout lv_other_comment, SignatureView signatureView,
            OrgSignatureView standSignatureErrorView, OrgSignatureView signatureErrorView, OrgSignatureView standSignatureErrorViewButtom,
            OrgSignatureView signatureErrorViewButtom, OrgSignatureView standSignatureErrorViewTop, OrgSignatureView signatureErrorViewTop,
            Double userTopX, Double userTopY, int userDataWidht, int userDataHeight, ScrollView scrollView, TextView tvCommentMark) {
        // Draws both glyphs whole, without pacing: every standard dot into the standard view and
        // every user dot into the user view, each with its own pen version.
        standSignatureView.clear();
        signatureView.clear();
        for (AreaPointModel.WordPointDataItem item : standarWorkPointList) {
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, item);
            standSignatureView.addDot(dot, standWidth, standHeight, playBackModel.getStand_pen_version());
        }
        for (AreaPointModel.WordPointDataItem item : userWorkPointList) {
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, item);
            signatureView.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
        }
}

    /** The comment dialog's automatic replay (lambda 23 of showNewMarkCommentDialog, run by
     *  SelfTestResultNewDetailMarkTask23 500 ms after the dialog shows). */
    public void autoPlayNewMarkComment(TextView tv_check_back, List<AreaPointModel.WordPointDataItem> userWorkPointList,
            List<AreaPointModel.WordPointDataItem> standarWorkPointList, AtomicBoolean isInitFirst, SignatureView stand_signature_view, AtomicBoolean isStandardDrawing,
            Double stand_topx, Double stand_topy, int stand_bgwidth, int stand_bgheight, PlayBackModel playBackModel, AtomicBoolean isDrawError,
            List KdxfToVolist, LinearLayout root_layout, LinearLayout lv_other_comment1, SignatureView signature_view,
            OrgSignatureView stand_signature_error_view, OrgSignatureView signature_error_view, OrgSignatureView stand_signature_error_view_buttom,
            OrgSignatureView signature_error_view_buttom, OrgSignatureView stand_signature_error_view_top, OrgSignatureView signature_error_view_top,
            Double user_topx, Double user_topy, int userDataWidht, int userDataHeight, ScrollView scrollViews) {
        // The opening replay runs only while isInitFirst is still true, and each step checks it
        // again, so tapping a chip or the replay button stops it within one step.
        if (!isInitFirst.get()) {
            return;
        }
        isStandardDrawing.set(true);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        tv_check_back.setText("正在回放");
        drawHanler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isInitFirst.get()) {
                    isStandardDrawing.set(false);
                    return;
                }
                // One runnable draws the standard glyph first and the user glyph after it, at 15
                // ms per dot and 200 ms after a type 2 dot. Example: 3 standard and 2 user dots of
                // other types take five steps at 15 ms, and a sixth step sets the label and clears
                // isInitFirst.
                if (standarDrawPositon < standarWorkPointList.size()) {
                    AreaPointModel.WordPointDataItem item = standarWorkPointList.get(standarDrawPositon);
                    standarDrawPositon++;
                    AFDot standardDot = DrawBusinessUtils.WordPointDataItem2AFDot(stand_topx, stand_topy, item);
                    stand_signature_view.addDot(standardDot, stand_bgwidth, stand_bgheight, playBackModel.getStand_pen_version());
                    if (standardDot.type == 2) {
                        drawHanler.postDelayed(this, 200);
                    } else
                        drawHanler.postDelayed(this, 15);
                } else if (userStandDrawPositon < userWorkPointList.size()) {
                    // isStandardDrawing is cleared once the runnable moves on to the user glyph,
                    // and isDrawError is set from that point on.
                    isStandardDrawing.set(false);
                    isDrawError.set(true);
                    AreaPointModel.WordPointDataItem item = userWorkPointList.get(userStandDrawPositon);
                    userStandDrawPositon++;
                    AFDot userDot = DrawBusinessUtils.WordPointDataItem2AFDot(user_topx, user_topy, item);
                    signature_view.addDot(userDot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                    if (userDot.type == 2) {
                        drawHanler.postDelayed(this, 200);
                    } else
                        drawHanler.postDelayed(this, 15);
                } else {
                    isStandardDrawing.set(false);
                    isInitFirst.set(false);
                    tv_check_back.setText("重新回放");
                }
            }
        }, 0);
}

    /** Shows "重新回放" and, when nothing is being spoken and the extra comments are closed, starts the
     *  spoken comments (lambda 16 of showMarkCommentDialog, run by MarkCommentRunnable16 once the user
     *  replay on a worker thread ends; the same step as the first lambda of
     *  SelfTestResultNewDetailActivityMarkCommentReplayStart). */
    public void finishMarkCommentReplay(TextView tvCheckBack, List playBackText2VoiceBOList, LinearLayout lvContent,
            SignatureView standardSignatureView, SignatureView signatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
            OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop,
            OrgSignatureView signatureErrorViewTop, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY,
            int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
        // Sets the label, then starts the comment playback unless speech is playing or the extra
        // comments are open.
        tvCheckBack.setText("重新回放");
        if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment) {
            playBackVideoUtils.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView,
                    standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel,
                    userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
        }
    }

    /** The user replay on a worker thread (lambda 17 of showMarkCommentDialog, run by
     *  SelfTestResultNewDetailCommentTask17; the same step as the second lambda of
     *  SelfTestResultNewDetailActivityMarkCommentReplayStart): one dot per
     *  step, 100 ms after a pen-up dot and userPaintTime ms after any other, each drawn on the UI
     *  thread; once the standard replay is done too, the spoken comments follow. */
    public void drawMarkCommentUserOnThread(AtomicBoolean isDrawPlayback, List userWorkPointList, AtomicBoolean isDrawError,
            Double userTopX, Double userTopY, TextView tvCheckBack, SignatureView signatureView, int userDataWidht, int userDataHeight,
            PlayBackModel playBackModel, int userPaintTime, AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent,
            SignatureView standardSignatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
            OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop,
            OrgSignatureView signatureErrorViewTop, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
        // Worker-thread loop over the shared user cursor, running while the playback flag holds
        // and the dialog shows. Unlike drawStandardDots, it sleeps before posting each dot: 100 ms
        // for a type 2 dot, userPaintTime otherwise.
        while (isDrawPlayback.get() && userStandDrawPositon < userWorkPointList.size() && markCommentDialog != null && markCommentDialog.isShowing()) {
            isDrawError.set(true);
            AreaPointModel.WordPointDataItem point = (AreaPointModel.WordPointDataItem) userWorkPointList.get(userStandDrawPositon);
            userStandDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, point);
            try {
                Thread.sleep(dot.type == 2 ? 100 : userPaintTime);
            } catch (Exception e) {
            }
            // The dot is added on the UI thread; the cursor was already advanced on this thread.
            tvCheckBack.post(() -> signatureView.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version()));
        }
        // Stopped from outside: the user view is cleared on the UI thread, and the thread sets its
        // own interrupt flag as it ends.
        if (!isDrawPlayback.get()) {
            tvCheckBack.post(() -> signatureView.clear());
            Thread.currentThread().interrupt();
            return;
        }
        isDrawError.set(false);
        // Moves on to the comment playback only when the standard drawer is no longer active and
        // the dialog still shows.
        if (!isDrawStand.get() && markCommentDialog != null && markCommentDialog.isShowing()) {
            tvCheckBack.post(new MarkCommentRunnable16(this, tvCheckBack, playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView,
                    standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop,
                    signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView));
        }
        // Sets this thread's interrupt flag just before the thread ends.
        Thread.currentThread().interrupt();
    }

    /** Shows "重新回放" and, when nothing is being spoken and the extra comments are closed, starts the
     *  spoken comments (lambda 21 of showNewMarkCommentDialog, run by NewMarkCommentRunnable when the
     *  replay button's user replay on a worker thread ends). */
    public void finishNewMarkCommentReplay(TextView textView, List list2, LinearLayout linearLayout, LinearLayout linearLayout2,
            SignatureView signatureView2, SignatureView signatureView, OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2,
            OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6,
            PlayBackModel playBackModel, Double d, Double d2, Double d3, Double d4, int i2, int i3, int i4, int i5, ScrollView scrollView) {
        // Same final step as replayAnimation, used by the newer dialog's replay button.
        textView.setText("重新回放");
        if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment) {
            playBackVideoUtils.playVideo(list2, linearLayout, linearLayout2, signatureView2, signatureView, orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel, d, d2, d3, d4, i2, i3, i4, i5, scrollView);
        }
    }

    /** The replay button's user replay on a worker thread (lambda 22 of showNewMarkCommentDialog, run by
     *  SelfTestResultNewDetailMarkTask22 when the user's character has too many points for the 15 ms pace). */
    public void drawNewMarkCommentUserOnThread(AtomicBoolean atomicBoolean, List list, AtomicBoolean atomicBoolean2,
            Double d, Double d2, TextView textView, SignatureView signatureView, int i2, int i3, PlayBackModel playBackModel, int userPaintTime,
            AtomicBoolean atomicBoolean3, List list2, LinearLayout linearLayout, LinearLayout linearLayout2, SignatureView signatureView2,
            OrgSignatureView orgSignatureView, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4,
            OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double d3, Double d4, int i4, int i5, ScrollView scrollView) {
        // Same loop as drawMarkCommentUserOnThread, used by the newer dialog's replay button: the
        // cursor advances, the thread sleeps, then the dot is posted.
        while (atomicBoolean.get() && userStandDrawPositon < list.size() && markCommentDialog != null && markCommentDialog.isShowing()) {
            atomicBoolean2.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = (AreaPointModel.WordPointDataItem) list.get(userStandDrawPositon);
            userStandDrawPositon = userStandDrawPositon + 1;
            final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(d, d2, wordPointDataItem);
            try {
                if (dot.type == 2) {
                    Thread.sleep(100);
                } else {
                    Thread.sleep((long) userPaintTime);
                }
            } catch (Exception e) {
            }
            textView.post(new Runnable() {
                public void run() {
                    signatureView.addDot(dot, i2, i3, playBackModel.getPen_version());
                }
            });
        }
        if (!atomicBoolean.get()) {
            textView.post(new Runnable() {
                public void run() {
                    signatureView.clear();
                }
            });
            Thread.currentThread().interrupt();
            return;
        }
        atomicBoolean2.set(false);
        // The replay continues only when the standard drawer has finished and the dialog still
        // shows.
        if (!atomicBoolean3.get() && markCommentDialog != null && markCommentDialog.isShowing()) {
            textView.post(new NewMarkCommentRunnable(this, textView, list2, linearLayout, linearLayout2, signatureView2, signatureView,
                    orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6,
                    playBackModel, d, d2, d3, d4, i2, i3, i4, i5, scrollView));
        }
        Thread.currentThread().interrupt();
    }

    /**
     * 隐藏第一个面板，显示第二个面板
     */
    final void startCommentAnimitionOut(FrameLayout markCommentDialogLayout, LinearLayout markCommentDialogLayoutB) {
        markCommentDialogLayout.setVisibility(View.INVISIBLE);
        markCommentDialogLayoutB.setVisibility(View.VISIBLE);
    }

    /**
     * 显示第一个面板，隐藏第二个面板
     */
    private void startCommentAnimitionForm(FrameLayout markCommentDialogLayout, LinearLayout markCommentDialogLayoutB) {
        // INVISIBLE rather than GONE keeps each view's layout space, so the frame and the list
        // swap places without shifting the layout.
        markCommentDialogLayout.setVisibility(View.VISIBLE);
        markCommentDialogLayoutB.setVisibility(View.INVISIBLE);
    }

    /**
     * Receives KickOutEvent posts and closes this screen; isEventBus below returns true for this
     * screen.
     */
    @Subscribe()
    public void onKickOutEvent(KickOutEvent kickOutEvent) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_test_detail;
    }

    @Override
    protected boolean isEventBus() {
        return true;
    }

    /**
     * Returns an empty title for every score, and a subclass can override it. text2Voice uses it
     * for the entry at position 1, so that entry's text is empty here.
     */
    protected String checkCommentTitle(int index) {
        return "";
    }


}
