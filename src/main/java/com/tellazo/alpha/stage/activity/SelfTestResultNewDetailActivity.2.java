package com.tellazo.alpha.stage.activity;

import android.os.Bundle;
import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.FeedbackCommentAdapter;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.ActivitySelfTestDetailBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.FeedbackTagsModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.StudyReportModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.stage.view.StudySpreadNewView;
import com.tellazo.alpha.utils.ToastUtils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that shows a self-test result and hosts the feedback overlay. The overlay has a main
 * panel plus a score panel and a comment panel, and at most one of these is visible at a time.
 * Each handler below hides one panel and shows another. When isFeedback is true, the overlay only
 * displays feedback that was already given, and editing is blocked.
 */
public class SelfTestResultNewDetailActivity extends BaseActivity<ActivitySelfTestDetailBinding> {

    private List<StudyReportModel.Dimension> dimension;

    public FeedbackCommentAdapter feedbackCommentAdapter;

    PlayBackModel playBackModel;

    int position;

    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;

    private WritingController writingController = null;

    private AreaPointModel areaPointModel = null;

    List<FeedbackTagsModel> feedbackScore = new ArrayList<>();

    /**
     * These are working selection flags for the four score tags. The tag click handlers keep at
     * most one of them true. They are committed into the *Enter flags only when the enter button
     * is pressed, so backing out of the score panel without confirming leaves the last confirmed
     * choice intact.
     */
    private boolean isSelectScoreTag1 = false;
    private boolean isSelectScoreTag2 = false;
    private boolean isSelectScoreTag3 = false;
    private boolean isSelectScoreTag4 = false;

    /**
     * These hold the last confirmed score tag. Reopening the score panel copies them back into
     * isSelectScoreTag1..4, which restores both the highlight and the working selection.
     */
    private boolean isSelectScoreTag1Enter = false;
    private boolean isSelectScoreTag2Enter = false;
    private boolean isSelectScoreTag3Enter = false;
    private boolean isSelectScoreTag4Enter = false;

    private boolean isClickScoreEnter = false;

    /**
     * This holds the score payload sent with the submit calls. A new entry is appended each time a
     * score is confirmed, and the array is never cleared here. Confirming twice therefore sends
     * two {"tag_id","content"} objects.
     */
    JSONArray jsonArray = new JSONArray();

    private boolean isFeedback = false;

    /**
     * Feedback that was already given for the score and comment kinds. feedbackCheckModelScore is
     * read when marking the previously given score tag. feedbackCheckModelNew is passed to the
     * comment adapter when the overlay is in display-only mode.
     */
    List<FeedbackCheckModel> feedbackCheckModelScore = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelNew = new ArrayList<>();

    @Override
    protected void onClick() {
        // Closing the screen. When it was opened from a test, the report screen is launched with
        // isFromTest first, and then this activity finishes.
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // An empty or null dimension list shows a toast instead of the dialog, so
                // get(position) is never called on an empty list.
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
                    markCommentDialog.show();
                    binding.feedbackBackgroundRl.setVisibility(View.GONE);
                    MMKVManager.setFeedback(false);
                    if (playBackModel.getComments().size() != 0) {
                        playBackModel.getComments().remove(0);
                    }
                } else {
                    // A score was chosen but no comment line is showing. The no-comment tip is
                    // shown instead of submitting, and the user then chooses to submit the score
                    // alone or to go back to commenting.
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
                                try {
                                    // The submit uses the question ids of mAreaDataItemModels at
                                    // the current position. That list and areaPointModel must
                                    // already be loaded, or this call throws.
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
                            // The success toast is shown right after subscribing, without waiting
                            // for the request to return.
                            View toastView = View.inflate(getApplicationContext(), R.layout.feedback_success_toast_layout, null);
                            ToastUtils.toastMessage1(toastView);
                        }
                        // Dismissing the overlay. The mark-comment dialog is shown, the feedback
                        // flag is cleared, and the first pending playback comment is dropped so
                        // that it is not offered again. The size check stops remove(0) from
                        // throwing when the list is empty.
                        markCommentDialog.show();
                        binding.feedbackBackgroundRl.setVisibility(View.GONE);
                        MMKVManager.setFeedback(false);
                        if (playBackModel.getComments().size() != 0) {
                            playBackModel.getComments().remove(0);
                        }
                    }
                }
            }
        });
        binding.feedbackScoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFeedback) {
                    // Kind 1 loads the score tags. In display-only mode the tags are labelled and
                    // the one whose name matches the score already given is highlighted. Only the
                    // check-back button is shown, not enter.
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
                                // Only four tag views exist. The switch ignores any tag past index
                                // 3, and with fewer than four tags the extra views keep their old
                                // text.
                                for (int i = 0; i < model.getData().size(); i++) {
                                    switch (i) {
                                        case 0:
                                            binding.feedbackScoreTag1Tv.setText(model.getData().get(i).getName());
                                            if (feedbackCheckModelScore.size() > 0) {
                                                // The match is by tag name, not by id, against the
                                                // first score already given.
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
                    // In editing mode the working selection is reset to the last confirmed one.
                    // This throws away any unconfirmed clicks from an earlier visit to the panel.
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
                                isSelectScoreTag1 = isSelectScoreTag1Enter;
                                isSelectScoreTag2 = isSelectScoreTag2Enter;
                                isSelectScoreTag3 = isSelectScoreTag3Enter;
                                isSelectScoreTag4 = isSelectScoreTag4Enter;
                                // All four tags are reset to unselected first. This way, if the
                                // confirmed tag's index is not present in the returned data, no
                                // stale highlight is left.
                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                for (int i = 0; i < model.getData().size(); i++) {
                                    switch (i) {
                                        case 0:
                                            binding.feedbackScoreTag1Tv.setText(model.getData().get(i).getName());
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
        // Going back from the score panel in editing mode. The main panel is shown again and the
        // submit button style is refreshed for the current state.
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
        // Going back in display-only mode. The button style is not touched, because nothing can
        // change here.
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
                    if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                        binding.feedbackMainRl.setVisibility(View.VISIBLE);
                        // This branch cannot be taken: the outer else already guarantees that a
                        // tag is selected.
                        if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                            binding.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
                            binding.feedbackScoreTv.setTextColor(getResources().getColor(R.color.feedback_black));
                            binding.feedbackScoreResultTv.setVisibility(View.GONE);
                        } else {
                            binding.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                            binding.feedbackScoreTv.setTextColor(getResources().getColor(R.color.white));
                            binding.feedbackScoreResultTv.setVisibility(View.VISIBLE);
                            // At most one of these four blocks runs, because the tag handlers keep
                            // at most one flag true. Each block shows the tag name, records it as
                            // the confirmed choice, and appends its tag payload.
                            if (isSelectScoreTag1) {
                                binding.feedbackScoreResultTv.setText(feedbackScore.get(0).getName());
                                isSelectScoreTag1Enter = true;
                                isSelectScoreTag2Enter = false;
                                isSelectScoreTag3Enter = false;
                                isSelectScoreTag4Enter = false;
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    // The tag id is sent as a string. For example, id 3 is sent as
                                    // "3".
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

                        // This runs only when the main panel was hidden. If it was already
                        // visible, the confirmation is not applied to the result view.
                        changeFeedBackContinuedPracticeIm();
                    }
                    if (binding.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                        binding.feedbackScoreRl.setVisibility(View.GONE);
                    }
                }
            }
        });

        binding.feedbackCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFeedback) {
                    // Kind 2 loads the comment tags. In display-only mode the adapter gets both
                    // the pending comments and the comments already given, with isFeedback set so
                    // that it renders read-only.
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
                                // In editing mode the adapter gets the pending playback comments
                                // before the tag list. Both are set before the refresh.
                                feedbackCommentAdapter.updateComments(playBackModel.getComments());
                                feedbackCommentAdapter.updateTags(model.getData());

                                feedbackCommentAdapter.notifyDataSetChanged();
                            })
                            .subscribe(new EmRxJava());
                }
            }
        });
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
                // Entry is blocked when no comment has been chosen, or when the adapter reports
                // isSelectQuestion.
                if (feedbackCommentAdapter.getCommentDetail().size() == 0 || feedbackCommentAdapter.isSelectQuestion()) {
                    View toastView = View.inflate(getApplicationContext(), R.layout.feedback_comment_unselect_enter_toast_layout, null);
                    ToastUtils.toastMessage1(toastView);
                } else {
                    if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                        binding.feedbackMainRl.setVisibility(View.VISIBLE);
                        // This branch cannot be taken, because the outer check already rejects an
                        // empty comment list.
                        if (feedbackCommentAdapter.getCommentDetail().size() == 0) {
                            binding.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
                            binding.feedbackCommentTv.setTextColor(getResources().getColor(R.color.feedback_black));
                            binding.feedbackCommentResult1Tv.setVisibility(View.GONE);
                            binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                            binding.feedbackCommentResult3Tv.setVisibility(View.GONE);
                            binding.feedbackCommentResult4Tv.setVisibility(View.GONE);
                        } else {
                            // keepEnterStatus is called before the result lines are rebuilt. All
                            // three lines are then cleared so that lines left over from a previous
                            // confirmation do not stay visible.
                            feedbackCommentAdapter.keepEnterStatus();
                            //显示前三个选中的点评标签
                            binding.feedbackCommentResult1Tv.setVisibility(View.GONE);
                            binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                            binding.feedbackCommentResult3Tv.setVisibility(View.GONE);
                            binding.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                            binding.feedbackCommentTv.setTextColor(getResources().getColor(R.color.white));
                            // Only the first three chosen comments are laid out, and a fourth or
                            // later one is shown only through the ellipsis view. A comment is
                            // displayed only if its tag_id is among the loaded tags.
                            for (int i = 0; i < feedbackCommentAdapter.getCommentDetail().size(); i++) {
                                if (i > 2) {
                                    break;
                                }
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
                                            // Tag id 7 is handled specially for layout, apparently
                                            // as a long entry. When the first comment has tag 7,
                                            // the second one is placed after line 1 is measured.
                                            // If line 1 is wider than half of feedbackCommentTv,
                                            // the second comment goes to line 3, and otherwise to
                                            // line 2.
                                            if (feedbackCommentAdapter.getCommentDetail().get(i - 1).getTag_id() == 7) {
                                                int finalI = i;
                                                // The check runs inside post(), so the widths are
                                                // read after layout. Right after setText the width
                                                // is not yet updated.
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
                                                // When the second comment itself has tag 7, it is
                                                // first put on line 2, and then after layout it is
                                                // moved to line 3 if it turned out wider than half
                                                // of feedbackCommentTv.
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

                                if (i == 2) {
                                    for (int j = 0; j < feedbackScore.size(); j++) {
                                        if (feedbackScore.get(j).getId() == feedbackCommentAdapter.getCommentDetail().get(i).getTag_id()) {
                                            // The third comment is dropped if line 3 is already
                                            // taken by a moved second comment. This keeps the
                                            // display to three lines.
                                            if (binding.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                                binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                binding.feedbackCommentResult3Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // This is posted so that it runs after the posted moves above. More than
                        // three comments always shows the ellipsis line. With exactly three,
                        // isShowPointPointPoint decides.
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

                        changeFeedBackContinuedPracticeIm();
                    }
                    if (binding.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                        binding.feedbackCommentRl.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Tag click rule, the same for all four tags. Clicking the selected tag deselects it.
        // Clicking another tag moves the single selection to it. With none selected, the clicked
        // tag is selected. Clicks are ignored in display-only mode.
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
        // Close behaves according to the visible panel. From the main panel, the overlay is
        // dismissed just as after a submit. From the score or comment panel, it only returns to
        // the main panel. In editing mode the button style is refreshed as well.
        binding.feedBackCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the main panel is dismissed here, the panel checks below find their panels
                // already hidden, so only one branch has any effect.
                if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                    markCommentDialog.show();
                    binding.feedbackBackgroundRl.setVisibility(View.GONE);
                    MMKVManager.setFeedback(false);
                    if (playBackModel.getComments().size() != 0) {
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
        binding.feedbackScoreNoCommentTipCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                }
            }
        });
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
                // The overlay is dismissed whether or not a score was sent. The tip itself is
                // hidden last.
                markCommentDialog.show();
                binding.feedbackBackgroundRl.setVisibility(View.GONE);
                MMKVManager.setFeedback(false);
                if (playBackModel.getComments().size() != 0) {
                    playBackModel.getComments().remove(0);
                }

                if (binding.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                }
            }
        });
        // Going back from the no-comment tip. The comment panel opens in editing mode with a fresh
        // tag list and the pending comments.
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

    CentralMessageDialog markCommentDialog;
}
