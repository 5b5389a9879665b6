package com.tellazo.alpha.stage.activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.FeedbackCommentAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.bo.StudySpreadViewBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.contor.stage.LearnResultControl;
import com.tellazo.alpha.contor.stage.TrendDetailControl;
import com.tellazo.alpha.contor.stage.WriteDateControl;
import com.tellazo.alpha.databinding.ActivitySelfTestDetailBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.StudyReportModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.stage.model.LearnResultDetailModel;
import com.tellazo.alpha.stage.model.TrendDetailItemModel;
import com.tellazo.alpha.stage.view.BrokenLineView;
import com.tellazo.alpha.utils.DPUtils;
import io.reactivex.rxjava3.core.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SelfTestResultNewDetailActivity extends BaseActivity<ActivitySelfTestDetailBinding> {
    private List<StudyReportModel.Dimension> dimension;

    int position;
    PlayBackModel playBackModel;

    /**
     * The continue-practice image shows only while no score result and neither comment result is
     * visible. Any visible result switches it to the commit image.
     */
    public void changeFeedBackContinuedPracticeIm() {
        if (binding.feedbackScoreResultTv.getVisibility() == View.GONE && binding.feedbackCommentResult1Tv.getVisibility() == View.GONE && binding.feedbackCommentResult2Tv.getVisibility() == View.GONE) {
            binding.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_continued_practice);
        } else {
            binding.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_commit_bg);
        }
    }

    private void requestData() {
        control.getLearnResultDetail(String.valueOf(logID), test_rank).doOnNext(this::bindData)
                .compose(bindToLife())
                .doOnError(throwable -> {
                }).subscribe(new EmRxJava<>());
    }

    private void bindData(LearnResultDetailModel model) {
        binding.scoreTv.setText(model.getNowTimeResult().getScore() + "");
        binding.summary.setText("评语：" + model.getNowTimeResult().getSummary());
        // is_pass 0 means not passed. A zero or negative remaining score means the total is high
        // enough, so the cause is shown as the count of characters below the pass score. Any
        // is_pass value other than 0 or 1 hides the line.
        if (model.getNowTimeResult().is_pass() == 0) {
            binding.scoreSummary.setVisibility(View.VISIBLE);
            if (model.getNowTimeResult().getSurplus_pass_score() <= 0) {
                binding.scoreSummary.setText("有" + model.getNowTimeResult().getLess_score_word_num() + "个字低于" + model.getPass_score() + "分");
            } else {
                binding.scoreSummary.setText("离通过本次测试还差" + model.getNowTimeResult().getSurplus_pass_score() + "分");
            }
        } else if (model.getNowTimeResult().is_pass() == 1) {
            binding.scoreSummary.setVisibility(View.VISIBLE);
            if (model.getNowTimeResult().getLess_score_word_num() > 0) {
                binding.scoreSummary.setText("有" + model.getNowTimeResult().getLess_score_word_num() + "个字低于" + model.getPass_score() + "分");
            } else {
                // A pass with no weak characters shows congratulations only when first_pass is
                // nonzero. A zero hides the line.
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
        if (model.getNowTimeResult().getAdd_score() > 0) {
            binding.arrow.setVisibility(View.VISIBLE);
            binding.updateTv.setText("较上次提升了 " + model.getNowTimeResult().getAdd_score() + "分");
        } else if (model.getNowTimeResult().getAdd_score() < 0) {
            // The arrow is rotated 90 degrees only for a drop. The rise branch never resets the
            // rotation, so it relies on a fresh view.
            binding.arrow.setRotation(90);
            binding.arrow.setVisibility(View.VISIBLE);
            binding.updateTv.setText("较上次下降了 " + Math.abs(model.getNowTimeResult().getAdd_score()) + "分");
        } else {
            binding.arrow.setVisibility(View.GONE);
            binding.updateTv.setText("与上次分数一致");
        }

        //雷达图判断
        if (model.getLastTimeResult().getDimension().isEmpty() && model.getNowTimeResult().getAdd_score() == 0) {
            binding.view.setVisibility(View.GONE);
        } else {
            binding.view.setVisibility(View.VISIBLE);
        }
        setAIView(model);
    }

    private void setAIView(LearnResultDetailModel model) {

        List<StudyReportModel.Dimension> dimension = model.getNowTimeResult().getDimension();
        // The current dimensions are kept in a field so that later dimension lookups use the list
        // that is drawn.
        this.dimension = dimension;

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

        // The last-time dimensions go to the same chart as the earlier layer, mapped the same way
        // as the current ones.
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

    private void showDesDialog(StudyReportModel.Dimension dimensionItem) {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_score_shows)
                .bgResId(R.drawable.shape_white_radio_22)
                .message(dimensionItem.getDescribe())
                .title(dimensionItem.getName())
                .build();
        CentralMessageDialog dialog = new CentralMessageDialog(this, builder);
        dialog.show();
        // The lookup happens after show() because the dialog content is inflated only once it is
        // shown.
        LinearLayout viewGroup = dialog.findViewById(R.id.fl_view);

        List<StudyReportModel.DimensionItem> item_child = dimensionItem.getItem_child();

        // Sub-items are optional. Null or empty leaves the dialog with only the title and
        // description.
        if (item_child != null && !item_child.isEmpty()) {

            for (StudyReportModel.DimensionItem dimensionItem1 : item_child) {
                View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_score_item_progress, null);
                TextView mTv = view.findViewById(R.id.tv_title);
                ProgressBar mPsBar = view.findViewById(R.id.pb_number);

                mTv.setText(dimensionItem1.getName());
                mPsBar.setMax(dimensionItem1.getFull_score());
                // The progress bar takes an int, so the score is truncated toward zero: 7.8
                // becomes 7.
                mPsBar.setProgress(new BigDecimal(dimensionItem1.getScore().doubleValue()).intValue());

                viewGroup.addView(view);
            }
        }
    }

    private void playback(int position, AreaPointModel.AreaDataItemModel model) {
        String word = model.test_word;
        int page_id = model.getPage_id();
        int page_type = model.getPage_type();
        int question_id = model.getQuestion_id();
        int child_question_id = model.getChild_question_id();
        int log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();
        // The loading dialog opens here before the request. Playback results continue in
        // checkPlayBack.
        showLoadingDialog();
        writingController.playback(word, page_id, page_type, question_id, child_question_id, "" + category, "" + log_id)
                .compose(bindToLife())
                .doOnNext(playBackModel -> {
                    checkPlayBack(position, playBackModel);
                })
                .subscribe(new EmRxJava<>());
    }

    boolean isLoadBackPlay;

    private void checkPlayBack(int position, PlayBackModel playBackModel) {
        // This flag records that a playback result has arrived before the voice list is built.
        isLoadBackPlay = true;
        text2Voice(position, playBackModel);
    }

    private void text2Voice(int position, PlayBackModel playBackModel) {
        List<PlayBackText2VoiceBO> text2VoiceBOS = new ArrayList<>();

        if (!playBackModel.getComments().isEmpty()) {
            // When the only comment repeats the overall summary, it is read once at position 0
            // with its type name, so the same text is not spoken twice.
            if (playBackModel.getComments().size() == 1 && TextUtils.equals(
                    playBackModel.getComments().get(0).getSummary(),
                    playBackModel.getSummary())) {
                text2VoiceBOS.add(PlayBackText2VoiceBO.builder()
                        .text(playBackModel.getComments().get(0).getSummary())
                        .baseText(playBackModel.getComments().get(0).getType_name())
                        .position(0)
                        .build());
            } else {
                // Otherwise the order is fixed: the summary at position 0, the score-based title
                // at 1, then each comment from position 2 upward.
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
            // With no comments, only the summary is queued, with an empty base text.
            text2VoiceBOS.add(PlayBackText2VoiceBO.builder().text(playBackModel.getSummary()).baseText("").position(0).build());
        }
        showNewMarkCommentDialog(position, playBackModel, text2VoiceBOS);
    }

    private String startDate = "";
    private String endDate = "";

    private void requestDate() {
        new WriteDateControl()
                .getWriteDateList(1, test_rank)
                .doOnNext(stringListBaseResp -> {
                    final List<String> list = stringListBaseResp.data;
                    // An empty list leaves startDate and endDate as empty strings, and
                    // requestLineData then sends those empty bounds.
                    if (list.size() == 0) {
                        return;
                    }
                    // Picks the 12th entry when at least 12 dates exist, otherwise the last one,
                    // so with 5 dates the index is 4. The range runs from this older date to
                    // list.get(0), which assumes the list is newest first.
                    startDate = list.get((list.size() >= 12) ? 11 : (list.size() - 1));
                    endDate = list.get(0);
                }).subscribe(new EmRxJava<>());
    }


    private String item = "total";
    private String word = "";

    private void refreshTopView(LinearLayout llTop, int position) {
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

    /**
     * Tab index maps to the trend item key: 0 total, 1 base, 2 stroke, 3 shape, 4 face, 5 fluent.
     * An unknown index keeps the previous key but still reloads.
     */
    private void refreshBottomView(int position) {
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
        new TrendDetailControl().getTrendDetail(startDate, endDate, item, word, test_rank)
                .doOnNext(trendDetailModelBaseResp -> {
                    ArrayList<String> xVals = new ArrayList<>();
                    List<TrendDetailItemModel> list = trendDetailModelBaseResp.data;
                    float[] array = new float[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        // The average score is parsed through its string form, so a value whose
                        // toString is not a plain number throws NumberFormatException.
                        array[i] = Float.parseFloat(list.get(i).getAvg_score().toString());
                        // substring(5) drops the first five characters of the test date, so a
                        // value shaped like "2020-03-15" is labelled "03-15". Any date shorter
                        // than five characters throws here.
                        xVals.add(list.get(i).getTest_date().substring(5));
                    }
                    // A line needs at least two points, so zero or one result shows the empty view
                    // instead of the chart.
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

    private BrokenLineView lineView;
    private LinearLayout emptyView;


    /**
     * The rectangle uses the view's window x position plus its width and the scroll height. The
     * result depends only on whether the scroll view has any visible local area for that
     * rectangle.
     */
    public boolean getLocalVisibleRect(View view, View scroll, int height) {
        int[] pos = new int[2];
        view.getLocationInWindow(pos);
        int bottom = pos[0] + view.getWidth();
        int top = pos[0] + scroll.getHeight();
        Rect rect = new Rect(0, 0, bottom, top);

        int[] screen = new int[2];
        // This offset is written into the array before getLocationInWindow overwrites it.
        screen[1] += DPUtils.dip2px(this, height);
        scroll.getLocationInWindow(screen);

        boolean result = scroll.getLocalVisibleRect(rect);
        if (result) {
            return true;
        }
        return false;
    }


    /**
     * Returns false as soon as any comment summary equals the overall summary. An empty comment
     * list returns true.
     */
    public boolean checkSummary(PlayBackModel playBackModel){
        for (int i = 0; i < playBackModel.getComments().size(); i++) {
            if (playBackModel.getComments().get(i).getSummary().equals(playBackModel.getSummary())) {
                return false;
            }
        }
        return true;
    }


    private LearnResultControl control = null;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;
    private WritingController writingController = null;
    private int logID = 0;
    private String test_rank = "1";
    private AreaPointModel areaPointModel = null;
    private boolean isFeedback = false;

    List<FeedbackCheckModel> feedbackCheckModelScore = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelComment = new ArrayList<>();
    public FeedbackCommentAdapter feedbackCommentAdapter;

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
        // Everything below runs only while the panel is hidden, so a second call while it is open
        // does nothing and the first data is kept.
        if (binding.feedbackBackgroundRl.getVisibility() == View.GONE) {
            binding.feedbackBackgroundRl.setVisibility(View.VISIBLE);
            binding.feedbackMainRl.setVisibility(View.VISIBLE);
            MMKVManager.setFeedback(true);
            clearFeedback();

            this.mAreaDataItemModels = mAreaDataItemModels;
            this.playBackModel = playBackModel;
            this.position = position;
            this.areaPointModel = areaPointModel;
            // The summary is added as the first comment only when no existing comment already has
            // the same text, so it never appears twice. This changes the comment list of the
            // passed-in model itself.
            if (checkSummary(playBackModel)) {
                PlayBackModel.PlayBackComment playBackComment = new PlayBackModel.PlayBackComment();
                playBackComment.setSummary(playBackModel.getSummary());
                this.playBackModel.getComments().add(0, playBackComment);
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            binding.feedbackCommentRy.setLayoutManager(linearLayoutManager);

            feedbackCommentAdapter = new FeedbackCommentAdapter(this, null);
            binding.feedbackCommentRy.setAdapter(feedbackCommentAdapter);

            // clearFeedback runs a second time after the adapter is set up. The score and comment
            // lists are filled only after it, so the second call must stay before the loops.
            clearFeedback();
            // A null or empty list means there is no earlier feedback. Otherwise the "again" tip
            // is shown and the earlier choices are split by opinion type: 1 for score, 2 for
            // comment.
            if (lisFeedbackCheckModels != null && lisFeedbackCheckModels.size() != 0) {
                isFeedback = true;
                binding.feedBackAgainTipTv.setVisibility(View.VISIBLE);
                for (int i = 0; i < lisFeedbackCheckModels.size(); i++) {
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

  /**
   * The button and result label are restyled once for each type-1 entry. When there are several,
   * the last entry's tag name is the one left in the label.
   */
  public void changeScoreStatus(List<FeedbackCheckModel> lisFeedbackCheckModels){
        for (int i = 0 ;i<lisFeedbackCheckModels.size(); i++){
            if (lisFeedbackCheckModels.get(i).getOpinion_type() == 1){
                binding.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                binding.feedbackScoreTv.setTextColor(getResources().getColor(R.color.white));
                binding.feedbackScoreResultTv.setVisibility(View.VISIBLE);
                binding.feedbackScoreResultTv.setText(lisFeedbackCheckModels.get(i).getTag_name());
            }
        }
  }

}
