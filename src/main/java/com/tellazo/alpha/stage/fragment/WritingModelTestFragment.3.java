package com.tellazo.alpha.stage.fragment;

import android.text.TextUtils;
import android.view.View;
import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.FeedbackCommentAdapter;
import com.tellazo.alpha.adapter.SquareTwoAdapter;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.LayoutWriteTextFragmentBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.FeedbackTagsModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ToastUtils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writing-test fragment that drives the submit flow and a feedback panel with a score view and a
 * comment view. When isFeedback is true, the panel only shows feedback already given; otherwise
 * the user picks a score tag and comment tags and sends them.
 */
public class WritingModelTestFragment extends WritingBaseFragment<LayoutWriteTextFragmentBinding> {
    private WritingController writingController = null;
    private SquareTwoAdapter squareAdapter = null;
    private AreaPointModel areaPointModel = null;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;
    /**
     * -1 means no square has been written yet, so submit opens the dialog directly instead of
     * posting a score first.
     */
    private int writPosition = -1;
    List<FeedbackTagsModel> feedbackScore = new ArrayList<>();
    private boolean isSelectScoreTag1 = false;
    private boolean isSelectScoreTag2 = false;
    private boolean isSelectScoreTag3 = false;
    private boolean isSelectScoreTag4 = false;
    private boolean isSelectScoreTag1Enter = false;
    private boolean isSelectScoreTag2Enter = false;
    private boolean isSelectScoreTag3Enter = false;
    private boolean isSelectScoreTag4Enter = false;
    CentralMessageDialog markCommentDialog;
    private boolean isClickScoreEnter = false;
    /**
     * Score tags confirmed with the score Done button are appended here and sent as its string
     * form. It is never cleared in this class, so each confirmation adds one more entry.
     */
    JSONArray jsonArray = new JSONArray();
    public FeedbackCommentAdapter feedbackCommentAdapter;
    private boolean isFeedback = false;
    PlayBackModel playBackModel;
    List<FeedbackCheckModel> feedbackCheckModelScore= new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelNew = new ArrayList<>();
    /**
     * Index into mAreaDataItemModels whose question and child question ids go with every feedback
     * commit. It must be a valid index before any commit handler runs.
     */
    int position;


    @Override
    protected void onClick() {
        databing.submitWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean isFlag = true;
                // A square counts as unfinished when it has a non-empty test_word and its score
                // text is still INVISIBLE. scoreTextArray is indexed in step with
                // mAreaDataItemModels, so both must have the same length. isFlag stays true when
                // nothing is unfinished, including when the list is empty.
                for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                    if (mAreaDataItemModels.get(i) != null
                            && squareAdapter.scoreTextArray.get(i) != null
                            && !TextUtils.isEmpty(mAreaDataItemModels.get(i).test_word)
                            && squareAdapter.scoreTextArray.get(i).getVisibility() == View.INVISIBLE) {
                        isFlag = false;
                        break;
                    }
                }
                if (isFlag) {
                    showExitDialog();

                } else {
                    if (writPosition == -1) {
                        dialogShow();
                    } else {
                        // The current square's score is posted first, and the same check is
                        // repeated inside the callback. This way the square just scored counts as
                        // scored when choosing between the exit dialog and the plain dialog.
                        postSocre(writPosition, true)
                                .doOnNext(mScoreModel -> {
                                    Boolean isAllScored = true;
                                    for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                                        if (mAreaDataItemModels.get(i) != null
                                                && squareAdapter.scoreTextArray.get(i) != null
                                                && !TextUtils.isEmpty(mAreaDataItemModels.get(i).test_word)
                                                && squareAdapter.scoreTextArray.get(i).getVisibility() == View.INVISIBLE) {
                                            isAllScored = false;
                                            break;
                                        }
                                    }
                                    if (isAllScored) {
                                        showExitDialog();

                                    } else {
                                        dialogShow();
                                    }

                                })
                                .subscribe(new EmRxJava());

                    }
                }
            }
        });


        /**
         * 点击消息
         */
        databing.feedBackContinuedPracticeIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFeedback) {
                    markCommentDialog.show();

                    databing.feedbackBackgroundRl.setVisibility(View.GONE);
                    MMKVManager.setFeedback(false);

                    if (playBackModel.getComments().size() != 0) {
                        playBackModel.getComments().remove(0);
                    }

                } else {
                    // The score is confirmed but none of the first three comment rows is shown, so
                    // the "no comment yet" tip is shown instead of submitting.
                    if (databing.feedbackCommentResult1Tv.getVisibility() == View.GONE
                            && databing.feedbackCommentResult2Tv.getVisibility() == View.GONE
                            && databing.feedbackCommentResult3Tv.getVisibility() == View.GONE
                            && databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                        if (databing.feedbackScoreNoCommentTipRl.getVisibility() == View.GONE) {
                            databing.feedbackScoreNoCommentTipRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE
                                || databing.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE
                                || databing.feedbackCommentResult2Tv.getVisibility() == View.VISIBLE
                                || databing.feedbackCommentResult3Tv.getVisibility() == View.VISIBLE) {

                            // These three cases are exclusive. Score and comment together use
                            // commitFeedbackAll; score alone uses type 1 with jsonArray; comment
                            // alone uses type 2 with the adapter's comments. Whether a comment
                            // exists is judged only from feedbackCommentResult1Tv.
                            if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE && databing.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE) {
                                try {
                                    writingController.commitFeedbackAll(2, 1, 2,
                                            areaPointModel.getLog_id(),
                                            mAreaDataItemModels.get(position).getQuestion_id(),
                                            mAreaDataItemModels.get(position).getChild_question_id(), jsonArray.toString(), feedbackCommentAdapter.getComment().toString())
                                            .doOnNext(mScoreModel -> {

                                            })
                                            .subscribe(new EmRxJava());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE && databing.feedbackCommentResult1Tv.getVisibility() == View.GONE) {
                                writingController.commitFeedback(2, 1,
                                        areaPointModel.getLog_id(),
                                        mAreaDataItemModels.get(position).getQuestion_id(),
                                        mAreaDataItemModels.get(position).getChild_question_id(), jsonArray.toString())
                                        .doOnNext(mScoreModel -> {

                                        })
                                        .subscribe(new EmRxJava());
                            }
                            if (databing.feedbackScoreResultTv.getVisibility() == View.GONE && databing.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE) {
                                try {
                                    writingController.commitFeedback(2, 2,
                                            areaPointModel.getLog_id(),
                                            mAreaDataItemModels.get(position).getQuestion_id(),
                                            mAreaDataItemModels.get(position).getChild_question_id(), feedbackCommentAdapter.getComment().toString())
                                            .doOnNext(mScoreModel -> {

                                            })
                                            .subscribe(new EmRxJava());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The success toast is shown as soon as the requests are subscribed,
                            // not after they complete.
                            View contentView = View.inflate(getContext(), R.layout.feedback_success_toast_layout, null);
                            ToastUtils.toastMessage1(contentView);
                        }

                        // Closing always shows markCommentDialog, hides the feedback background,
                        // clears the stored feedback flag and drops the first pending comment from
                        // playBackModel. This same sequence is repeated in the close and
                        // tip-commit handlers.
                        markCommentDialog.show();

                        databing.feedbackBackgroundRl.setVisibility(View.GONE);
                        MMKVManager.setFeedback(false);

                        // The size check avoids removing from an empty list. Only the head entry
                        // is consumed per close.
                        if (playBackModel.getComments().size() != 0) {
                            playBackModel.getComments().remove(0);
                        }
                    }

                }


            }
        });


        /**
         * 点评分
         */
        databing.feedbackScoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read-only mode shows the check back button and highlights the tag whose name
                // equals the first entry of feedbackCheckModelScore. Edit mode shows the back and
                // Done buttons instead and restores the last confirmed selection.
                if (isFeedback) {
                    writingController.getFeedbackTags(1).doOnNext(model -> {
                        if (databing.feedbackMainRl.getVisibility() == View.VISIBLE) {
                            databing.feedbackMainRl.setVisibility(View.GONE);
                        }
                        if (databing.feedbackScoreRl.getVisibility() == View.GONE) {
                            databing.feedbackScoreRl.setVisibility(View.VISIBLE);
                        }
                        if (databing.feedBackCheckScoreBackIm.getVisibility() == View.GONE) {
                            databing.feedBackCheckScoreBackIm.setVisibility(View.VISIBLE);
                        }

                        feedbackScore = model.getData();
                        // Only the first four tags returned are shown, one per tag view; any more
                        // are ignored. Fewer than four leaves the remaining views with their old
                        // text.
                        for (int i = 0; i < model.getData().size(); i++) {

                            switch (i) {
                                case 0:
                                    databing.feedbackScoreTag1Tv.setText(model.getData().get(i).getName());
                                    if (feedbackCheckModelScore.size() > 0) {
                                        if (feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                            databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);

                                        }

                                    }
                                    break;
                                case 1:
                                    databing.feedbackScoreTag2Tv.setText(model.getData().get(i).getName());
                                    if (feedbackCheckModelScore.size() > 0) {
                                        if (feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                            databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                        }
                                    }
                                    break;
                                case 2:
                                    databing.feedbackScoreTag3Tv.setText(model.getData().get(i).getName());
                                    if (feedbackCheckModelScore.size() > 0) {
                                        if (feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                            databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                        }
                                    }
                                    break;
                                case 3:
                                    databing.feedbackScoreTag4Tv.setText(model.getData().get(i).getName());
                                    if (feedbackCheckModelScore.size() > 0) {
                                        if (feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                            databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                        }
                                    }
                                    break;
                            }
                        }

                    })
                            .subscribe(new EmRxJava());
                } else {
                    writingController.getFeedbackTags(1).doOnNext(model -> {
                        if (databing.feedbackMainRl.getVisibility() == View.VISIBLE) {
                            databing.feedbackMainRl.setVisibility(View.GONE);
                        }
                        if (databing.feedbackScoreRl.getVisibility() == View.GONE) {
                            databing.feedbackScoreRl.setVisibility(View.VISIBLE);
                        }
                        if (databing.feedBackScoreBackIm.getVisibility() == View.GONE) {
                            databing.feedBackScoreBackIm.setVisibility(View.VISIBLE);
                        }
                        if (databing.feedBackScoreEnterIm.getVisibility() == View.GONE) {
                            databing.feedBackScoreEnterIm.setVisibility(View.VISIBLE);
                        }
                        feedbackScore = model.getData();
                        // Working selection flags are reset to the last confirmed ones, so backing
                        // out of the score view discards unconfirmed clicks.
                        isSelectScoreTag1 = isSelectScoreTag1Enter;
                        isSelectScoreTag2 = isSelectScoreTag2Enter;
                        isSelectScoreTag3 = isSelectScoreTag3Enter;
                        isSelectScoreTag4 = isSelectScoreTag4Enter;

                        // All four are reset before the loop. This way, if a confirmed tag index
                        // is beyond the returned list, nothing stays highlighted from before.
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

                        for (int i = 0; i < model.getData().size(); i++) {
                            switch (i) {
                                case 0:
                                    databing.feedbackScoreTag1Tv.setText(model.getData().get(i).getName());
                                    if (isSelectScoreTag1Enter) {
                                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                    }
                                    break;
                                case 1:
                                    databing.feedbackScoreTag2Tv.setText(model.getData().get(i).getName());
                                    if (isSelectScoreTag2Enter) {
                                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                    }
                                    break;
                                case 2:
                                    databing.feedbackScoreTag3Tv.setText(model.getData().get(i).getName());
                                    if (isSelectScoreTag3Enter) {
                                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                    }
                                    break;
                                case 3:
                                    databing.feedbackScoreTag4Tv.setText(model.getData().get(i).getName());
                                    if (isSelectScoreTag4Enter) {
                                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                    }
                                    break;
                            }
                        }

                    })
                            .subscribe(new EmRxJava());
                }


            }
        });


        /**
         * 点评分返回按钮
         */
        databing.feedBackScoreBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                    databing.feedbackMainRl.setVisibility(View.VISIBLE);

                    // Only the edit-mode back button refreshes the continue icon. The check-mode
                    // back button below leaves it unchanged.
                    changeFeedBackContinuedPracticeIm();
                }
                if (databing.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackScoreRl.setVisibility(View.GONE);
                }

            }
        });

        /**
         * 点评分返回按钮
         */
        databing.feedBackCheckScoreBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                    databing.feedbackMainRl.setVisibility(View.VISIBLE);
                }
                if (databing.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackScoreRl.setVisibility(View.GONE);
                }

            }
        });


        /**
         * 点评分完成按钮
         */
        databing.feedBackScoreEnterIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isEnter = false;
                // At most one working flag is true, since the tag click handlers keep the
                // selection exclusive. Confirming with none selected only shows a toast and leaves
                // the score view open.
                if (isSelectScoreTag1 || isSelectScoreTag2 || isSelectScoreTag3 || isSelectScoreTag4) {
                    isEnter = true;
                }
                if (!isEnter) {
                    View contentView = View.inflate(getContext(), R.layout.feedback_score_unselect_enter_toast_layout, null);
                    ToastUtils.toastMessage1(contentView);

                } else {
                    // Set before the visibility check. It is therefore true even when the main
                    // panel was already visible.
                    isClickScoreEnter = true;
                    if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                        databing.feedbackMainRl.setVisibility(View.VISIBLE);
                        // This branch cannot be reached, because isEnter already guarantees at
                        // least one flag is set.
                        if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                            databing.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
                            databing.feedbackScoreTv.setTextColor(getResources().getColor(R.color.feedback_black));
                            databing.feedbackScoreResultTv.setVisibility(View.GONE);
                        } else {

                            databing.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                            databing.feedbackScoreTv.setTextColor(getResources().getColor(R.color.white));
                            databing.feedbackScoreResultTv.setVisibility(View.VISIBLE);
                            // The selected index maps to feedbackScore at the same index.
                            // feedbackScore must still hold the score tags loaded when the score
                            // view opened, because the comment view replaces it with comment tags.
                            if (isSelectScoreTag1) {
                                databing.feedbackScoreResultTv.setText(feedbackScore.get(0).getName());
                                isSelectScoreTag1Enter = true;
                                isSelectScoreTag2Enter = false;
                                isSelectScoreTag3Enter = false;
                                isSelectScoreTag4Enter = false;
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    // tag_id is sent as a string. content is the tag's display
                                    // name.
                                    jsonObject.put("tag_id", String.valueOf(feedbackScore.get(0).getId()));
                                    jsonObject.put("content", feedbackScore.get(0).getName());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }
                            if (isSelectScoreTag2) {
                                databing.feedbackScoreResultTv.setText(feedbackScore.get(1).getName());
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
                                databing.feedbackScoreResultTv.setText(feedbackScore.get(2).getName());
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
                                databing.feedbackScoreResultTv.setText(feedbackScore.get(3).getName());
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

                        changeFeedBackContinuedPracticeIm();
                    }
                    if (databing.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                        databing.feedbackScoreRl.setVisibility(View.GONE);
                    }
                }

            }
        });

        /**
         * 点评语
         */
        databing.feedbackCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFeedback) {
                    writingController.getFeedbackTags(2).doOnNext(model -> {
                        if (databing.feedbackMainRl.getVisibility() == View.VISIBLE) {
                            databing.feedbackMainRl.setVisibility(View.GONE);
                        }
                        if (databing.feedbackCommentRl.getVisibility() == View.GONE) {
                            databing.feedbackCommentRl.setVisibility(View.VISIBLE);
                        }
                        if (databing.feedBackCheckCommentBackIm.getVisibility() == View.GONE) {
                            databing.feedBackCheckCommentBackIm.setVisibility(View.VISIBLE);
                        }
                        feedbackScore = model.getData();
                        feedbackCommentAdapter.updateTags(model.getData());
                        feedbackCommentAdapter.updateCheckComments(playBackModel.getComments(), feedbackCheckModelNew, isFeedback);
                        feedbackCommentAdapter.notifyDataSetChanged();

                    })
                            .subscribe(new EmRxJava());
                } else {
                    writingController.getFeedbackTags(2).doOnNext(model -> {
                        if (databing.feedbackMainRl.getVisibility() == View.VISIBLE) {
                            databing.feedbackMainRl.setVisibility(View.GONE);
                        }
                        if (databing.feedbackCommentRl.getVisibility() == View.GONE) {
                            databing.feedbackCommentRl.setVisibility(View.VISIBLE);
                        }
                        if (databing.feedBackCommentEnterIm.getVisibility() == View.GONE) {
                            databing.feedBackCommentEnterIm.setVisibility(View.VISIBLE);
                        }
                        if (databing.feedBackCommentBackIm.getVisibility() == View.GONE) {
                            databing.feedBackCommentBackIm.setVisibility(View.VISIBLE);
                        }
                        feedbackScore = model.getData();
                        feedbackCommentAdapter.updateComments(playBackModel.getComments());
                        feedbackCommentAdapter.updateTags(model.getData());
                        feedbackCommentAdapter.notifyDataSetChanged();

                    })
                            .subscribe(new EmRxJava());
                }


            }
        });

        /**
         * 取消
         */
        databing.feedBackCheckCommentBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                    databing.feedbackMainRl.setVisibility(View.VISIBLE);
                }
                if (databing.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackCommentRl.setVisibility(View.GONE);
                }
            }
        });


        /**
         * 点评语返回按钮
         */
        databing.feedBackCommentBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                    databing.feedbackMainRl.setVisibility(View.VISIBLE);
                    changeFeedBackContinuedPracticeIm();

                }
                if (databing.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackCommentRl.setVisibility(View.GONE);
                }

            }
        });

        /**
         * 点评语完成按钮
         */
        databing.feedBackCommentEnterIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Confirmation is refused when no comment is chosen or when the adapter reports
                // isSelectQuestion.
                if (feedbackCommentAdapter.getCommentDetail().size() == 0 || feedbackCommentAdapter.isSelectQuestion()) {
                    View contentView = View.inflate(getContext(), R.layout.feedback_comment_unselect_enter_toast_layout, null);
                    ToastUtils.toastMessage1(contentView);

                } else {

                    if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                        databing.feedbackMainRl.setVisibility(View.VISIBLE);
                        // This check is always false here, since the empty case was already
                        // rejected above.
                        if (feedbackCommentAdapter.getCommentDetail().size() == 0) {
                            databing.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
                            databing.feedbackCommentTv.setTextColor(getResources().getColor(R.color.feedback_black));
                            databing.feedbackCommentResult1Tv.setVisibility(View.GONE);
                            databing.feedbackCommentResult2Tv.setVisibility(View.GONE);
                            databing.feedbackCommentResult3Tv.setVisibility(View.GONE);
                            databing.feedbackCommentResult4Tv.setVisibility(View.GONE);
                        } else {
                            // Rows 1 to 3 are hidden first so that rows from an earlier
                            // confirmation do not remain.
                            feedbackCommentAdapter.keepEnterStatus();
                            databing.feedbackCommentResult1Tv.setVisibility(View.GONE);
                            databing.feedbackCommentResult2Tv.setVisibility(View.GONE);
                            databing.feedbackCommentResult3Tv.setVisibility(View.GONE);

                            databing.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                            databing.feedbackCommentTv.setTextColor(getResources().getColor(R.color.white));
                            // Only the first three comments get their own rows. A fourth or later
                            // comment only turns on the overflow row set below. A comment is shown
                            // only if its tag_id matches an id in feedbackScore, which here holds
                            // the comment tags.
                            for (int i = 0; i < feedbackCommentAdapter.getCommentDetail().size(); i++) {
                                if (i <= 2) {
                                    if (i == 0) {
                                        for (int a = 0; a < feedbackScore.size(); a++) {
                                            if (feedbackScore.get(a).getId() == feedbackCommentAdapter.getCommentDetail().get(i).getTag_id()) {
                                                databing.feedbackCommentResult1Tv.setVisibility(View.VISIBLE);

                                                databing.feedbackCommentResult1Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());
                                            }
                                        }
                                    }
                                    if (i == 1) {

                                        for (int a = 0; a < feedbackScore.size(); a++) {
                                            if (feedbackScore.get(a).getId() == feedbackCommentAdapter.getCommentDetail().get(i).getTag_id()) {
                                                // When the first comment's tag_id is 7, the second
                                                // comment's row depends on the first row's laid-out
                                                // width. It is decided in a posted runnable because
                                                // widths are zero before layout. For example, with a
                                                // 600px comment button, a first row wider than 300px
                                                // pushes the second comment to row 3.
                                                if (feedbackCommentAdapter.getCommentDetail().get(i - 1).getTag_id() == 7) {
                                                    int finalI = i;
                                                    databing.feedbackCommentResult1Tv.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Once laid out, move the second comment to the next row if the first one is too wide
                                                            if (databing.feedbackCommentResult1Tv.getWidth() > databing.feedbackCommentTv.getWidth() / 2) {
                                                                databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                                databing.feedbackCommentResult3Tv.setText(feedbackCommentAdapter.getCommentDetail().get(finalI).getContent());
                                                            } else {
                                                                databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                                databing.feedbackCommentResult2Tv.setText(feedbackCommentAdapter.getCommentDetail().get(finalI).getContent());
                                                            }

                                                        }
                                                    });
                                                } else {
                                                    // When the second comment's own tag_id is 7, it is
                                                    // placed in row 2 first and then measured after
                                                    // layout. If wider than half the comment button, it
                                                    // moves to row 3.
                                                    if (feedbackCommentAdapter.getCommentDetail().get(i).getTag_id() == 7) {
                                                        databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                        databing.feedbackCommentResult2Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());

                                                        int finalI = i;
                                                        databing.feedbackCommentResult1Tv.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (databing.feedbackCommentResult2Tv.getWidth() > databing.feedbackCommentTv.getWidth() / 2) {
                                                                    databing.feedbackCommentResult2Tv.setVisibility(View.GONE);
                                                                    databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                                    databing.feedbackCommentResult3Tv.setText(feedbackCommentAdapter.getCommentDetail().get(finalI).getContent());
                                                                } else {
                                                                    databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                                    databing.feedbackCommentResult2Tv.setText(feedbackCommentAdapter.getCommentDetail().get(finalI).getContent());
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);

                                                        databing.feedbackCommentResult2Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());

                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (i == 2) {
                                        for (int a = 0; a < feedbackScore.size(); a++) {
                                            if (feedbackScore.get(a).getId() == feedbackCommentAdapter.getCommentDetail().get(i).getTag_id()) {
                                                // The third comment is skipped if row 3 was already
                                                // used by the second comment. Because the runnables
                                                // above run later, this check only sees rows set
                                                // synchronously.
                                                if (databing.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                                    databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                    databing.feedbackCommentResult3Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());
                                                }
                                            }
                                        }
                                    }

                                }
                            }

                        }
                        // Posted so that the overflow decision runs after the rows above are laid
                        // out. Four or more comments always show the overflow row; exactly three
                        // show it only when isShowPointPointPoint says so.
                        databing.feedbackCommentResult2Tv.post(new Runnable() {
                            @Override
                            public void run() {
                                if (feedbackCommentAdapter.getCommentDetail().size() > 3) {
                                    databing.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                                } else if (feedbackCommentAdapter.getCommentDetail().size() == 3 && isShowPointPointPoint()) {
                                    databing.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                                } else {
                                    databing.feedbackCommentResult4Tv.setVisibility(View.GONE);

                                }
                            }
                        });


                        changeFeedBackContinuedPracticeIm();


                    }
                    if (databing.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                        databing.feedbackCommentRl.setVisibility(View.GONE);
                    }

                }
            }
        });


        /**
         * 点击评分内部关键词1
         */
        databing.feedbackScoreTag1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tags cannot be changed in read-only mode.
                if (isFeedback) {

                } else {
                    // Single-choice toggle. Clicking a free tag selects it, clicking the selected
                    // tag clears it, and clicking while another is selected moves the selection.
                    // Any other flag combination matches no branch and changes nothing.
                    if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag1 = true;
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag1 = false;
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag1 = true;
                        isSelectScoreTag2 = false;
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag1 = true;
                        isSelectScoreTag3 = false;
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                        isSelectScoreTag1 = true;
                        isSelectScoreTag4 = false;
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    }
                }

            }
        });
        /**
         * 点击评分内部关键词2
         */
        databing.feedbackScoreTag2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFeedback) {

                } else {
                    // Same single-choice toggle as tag 1, applied to tag 2.
                    if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag2 = true;
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag2 = false;
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag1 = false;
                        isSelectScoreTag2 = true;
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag2 = true;
                        isSelectScoreTag3 = false;
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                        isSelectScoreTag2 = true;
                        isSelectScoreTag4 = false;
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    }
                }

            }
        });
        /**
         * 点击评分内部关键词3
         */
        databing.feedbackScoreTag3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFeedback) {

                } else {
                    // Same single-choice toggle as tag 1, applied to tag 3.
                    if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag3 = true;
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag3 = false;
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag1 = false;
                        isSelectScoreTag3 = true;
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag2 = false;
                        isSelectScoreTag3 = true;
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                        isSelectScoreTag3 = true;
                        isSelectScoreTag4 = false;
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    }
                }

            }
        });
        /**
         * 点击评分内部关键词4
         */
        databing.feedbackScoreTag4Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFeedback) {

                } else {
                    // Same single-choice toggle as tag 1, applied to tag 4.
                    if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag4 = true;
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                        isSelectScoreTag4 = false;
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag1 = false;
                        isSelectScoreTag4 = true;
                        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag2 = false;
                        isSelectScoreTag4 = true;
                        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                        isSelectScoreTag3 = false;
                        isSelectScoreTag4 = true;
                        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    }
                }


            }
        });


        /**
         * 关闭按钮
         */
        databing.feedBackCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button acts on whichever layer is open. On the main panel it ends
                // feedback; on the score or comment view it returns to the main panel.
                if (databing.feedbackMainRl.getVisibility() == View.VISIBLE) {
                    markCommentDialog.show();

                    databing.feedbackBackgroundRl.setVisibility(View.GONE);
                    MMKVManager.setFeedback(false);
                    if (playBackModel.getComments().size() != 0) {
                        playBackModel.getComments().remove(0);
                    }

                }
                if (databing.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    if (isFeedback) {
                        if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                            databing.feedbackMainRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                            databing.feedbackMainRl.setVisibility(View.VISIBLE);
                            changeFeedBackContinuedPracticeIm();

                        }
                    }
                    if (databing.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                        databing.feedbackScoreRl.setVisibility(View.GONE);
                    }


                }
                if (databing.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    if (isFeedback) {
                        if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                            databing.feedbackMainRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                            databing.feedbackMainRl.setVisibility(View.VISIBLE);
                            changeFeedBackContinuedPracticeIm();

                        }
                    }
                    if (databing.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                        databing.feedbackCommentRl.setVisibility(View.GONE);
                    }


                }

            }
        });


        /**
         * “未完成点评语”关闭按钮
         */
        databing.feedbackScoreNoCommentTipCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (databing.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                }
            }
        });

        /**
         * “未完成点评语”完成按钮
         */
        databing.feedbackScoreNoCommentTipCommitIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commits the confirmed score alone (type 1) before closing. The success toast is
                // shown only when a score result exists; the inner check repeats the outer one.
                if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                    if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                        writingController.commitFeedback(2, 1,
                                areaPointModel.getLog_id(),
                                mAreaDataItemModels.get(position).getQuestion_id(),
                                mAreaDataItemModels.get(position).getChild_question_id(), jsonArray.toString())
                                .doOnNext(mScoreModel -> {

                                })
                                .subscribe(new EmRxJava());
                    }
                    View contentView = View.inflate(getContext(), R.layout.feedback_success_toast_layout, null);
                    ToastUtils.toastMessage1(contentView);
                }
                // Closing runs even with no score, so the tip always ends the feedback session.
                markCommentDialog.show();

                databing.feedbackBackgroundRl.setVisibility(View.GONE);
                MMKVManager.setFeedback(false);
                if (playBackModel.getComments().size() != 0) {
                    playBackModel.getComments().remove(0);
                }
                if (databing.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                }


            }
        });


        /**
         * “未完成点评语”返回按钮
         */
        databing.feedbackScoreNoCommentTipBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back from the tip reopens the comment view in edit mode, with fresh
                // comment tags and the pending comments reloaded into the adapter.
                writingController.getFeedbackTags(2).doOnNext(model -> {
                    if (databing.feedbackMainRl.getVisibility() == View.VISIBLE) {
                        databing.feedbackMainRl.setVisibility(View.GONE);
                    }
                    if (databing.feedbackCommentRl.getVisibility() == View.GONE) {
                        databing.feedbackCommentRl.setVisibility(View.VISIBLE);
                    }
                    if (databing.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                        databing.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                    }
                    if (databing.feedBackCommentEnterIm.getVisibility() == View.GONE) {
                        databing.feedBackCommentEnterIm.setVisibility(View.VISIBLE);
                    }
                    if (databing.feedBackCommentBackIm.getVisibility() == View.GONE) {
                        databing.feedBackCommentBackIm.setVisibility(View.VISIBLE);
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

}
