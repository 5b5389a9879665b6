package com.tellazo.alpha.stage.fragment;

import android.view.View;
import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.FeedbackCommentAdapter;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.LayoutWritingExperienceBinding;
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

public class WritingExperienceFragment extends WritingBaseFragment<LayoutWritingExperienceBinding> {
    private WritingController writingController = null;
    PlayBackModel playBackModel;

    public FeedbackCommentAdapter feedbackCommentAdapter;

    CentralMessageDialog markCommentDialog;

    private AreaPointModel areaPointModel = null;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;

    List<FeedbackTagsModel> feedbackScore = new ArrayList<>();

    private boolean isSelectScoreTag1 = false;
    private boolean isSelectScoreTag2 = false;
    private boolean isSelectScoreTag3 = false;
    private boolean isSelectScoreTag4 = false;
    private boolean isSelectScoreTag1Enter = false;
    private boolean isSelectScoreTag2Enter = false;
    private boolean isSelectScoreTag3Enter = false;
    private boolean isSelectScoreTag4Enter = false;
    private boolean isClickScoreEnter = false;

    JSONArray jsonArray = new JSONArray();

    int position;

    private boolean isFeedback = false;

    List<FeedbackCheckModel> feedbackCheckModelScore = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelNew = new ArrayList<>();


    // Sets the click listeners for the score, comment and close controls of the feedback panel.
    @Override
    protected void onClick() {
        databing.feedBackContinuedPracticeIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In review mode (isFeedback) nothing is submitted; this button only closes the
                // overlay.
                if (isFeedback) {
                    markCommentDialog.show();
                    databing.feedbackBackgroundRl.setVisibility(View.GONE);
                    MMKVManager.setFeedback(false);
                    // Only the head entry is removed, and only when the list is non-empty. That
                    // keeps remove(0) from throwing on an empty list.
                    if (playBackModel.getComments().size() != 0) {
                        playBackModel.getComments().remove(0);
                    }
                } else {
                    // Only a score has been chosen, with no comment shown. Instead of submitting,
                    // this shows the prompt that offers to submit the score alone or go back and
                    // add a comment.
                    if (databing.feedbackCommentResult1Tv.getVisibility() == View.GONE
                            && databing.feedbackCommentResult2Tv.getVisibility() == View.GONE
                            && databing.feedbackCommentResult3Tv.getVisibility() == View.GONE
                            && databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                        if (databing.feedbackScoreNoCommentTipRl.getVisibility() == View.GONE) {
                            databing.feedbackScoreNoCommentTipRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Submission picks one of three calls based on which result views are
                        // visible. The score uses type 1 with jsonArray, and the comment uses type
                        // 2 with the adapter's comment JSON. When both are present,
                        // commitFeedbackAll sends them together.
                        if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE
                                || databing.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE
                                || databing.feedbackCommentResult2Tv.getVisibility() == View.VISIBLE
                                || databing.feedbackCommentResult3Tv.getVisibility() == View.VISIBLE) {
                            if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE
                                    && databing.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE) {
                                try {
                                    // The log id comes from areaPointModel, and the question ids
                                    // come from the item at position. Both must be set before this
                                    // listener fires, or this throws.
                                    writingController.commitFeedbackAll(
                                            2,
                                            1,
                                            2,
                                            areaPointModel.getLog_id(),
                                            mAreaDataItemModels.get(position).getQuestion_id(),
                                            mAreaDataItemModels.get(position).getChild_question_id(),
                                            jsonArray.toString(),
                                            feedbackCommentAdapter.getComment().toString()
                                    ).doOnNext(model -> {

                                    }).subscribe(new EmRxJava<>());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE
                                    && databing.feedbackCommentResult1Tv.getVisibility() == View.GONE) {
                                writingController.commitFeedback(
                                        2,
                                        1,
                                        areaPointModel.getLog_id(),
                                        mAreaDataItemModels.get(position).getQuestion_id(),
                                        mAreaDataItemModels.get(position).getChild_question_id(),
                                        jsonArray.toString()
                                ).doOnNext(model -> {

                                }).subscribe(new EmRxJava<>());
                            }

                            if (databing.feedbackScoreResultTv.getVisibility() == View.GONE
                                    && databing.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE) {
                                try {
                                    writingController.commitFeedback(
                                            2,
                                            2,
                                            areaPointModel.getLog_id(),
                                            mAreaDataItemModels.get(position).getQuestion_id(),
                                            mAreaDataItemModels.get(position).getChild_question_id(),
                                            feedbackCommentAdapter.getComment().toString()
                                    ).doOnNext(model -> {

                                    }).subscribe(new EmRxJava<>());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The success toast is shown right away; it does not wait for the
                            // server response.
                            ToastUtils.toastMessage1(View.inflate(getContext(), R.layout.feedback_success_toast_layout, null));
                        }

                        // This closing sequence runs whether or not anything was submitted. It
                        // shows the dialog, hides the feedback overlay, clears the stored feedback
                        // flag, and drops the first entry of the playback comments if there is
                        // one.
                        markCommentDialog.show();
                        databing.feedbackBackgroundRl.setVisibility(View.GONE);
                        MMKVManager.setFeedback(false);
                        if (playBackModel.getComments().size() != 0) {
                            playBackModel.getComments().remove(0);
                        }
                    }
                }

            }
        });

        databing.feedbackScoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In review mode the tag list is only displayed. A tag is highlighted when its
                // name equals the tag name of the first stored score check, and tag clicks are
                // ignored further down.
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
                        // The tag list is mapped by index onto four fixed views. Entries past the
                        // fourth are not shown, and views for missing entries keep their old text.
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

                    }).subscribe(new EmRxJava<>());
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

                        // Reopening the score panel discards any unconfirmed choice. Working
                        // selection is reset to the last confirmed one, and backgrounds are
                        // redrawn from it.
                        isSelectScoreTag1 = isSelectScoreTag1Enter;
                        isSelectScoreTag2 = isSelectScoreTag2Enter;
                        isSelectScoreTag3 = isSelectScoreTag3Enter;
                        isSelectScoreTag4 = isSelectScoreTag4Enter;

                        // All four tags are cleared first so that at most one ends up highlighted
                        // below.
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

                    }).subscribe(new EmRxJava<>());
                }
            }
        });

        // Going back from the score panel does not confirm anything. The working selection stays
        // as it is until the panel is reopened, when it is reset from the Enter flags.
        databing.feedBackScoreBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeFeedBackContinuedPracticeIm runs only when the main panel actually becomes
                // visible again.
                if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                    databing.feedbackMainRl.setVisibility(View.VISIBLE);
                    changeFeedBackContinuedPracticeIm();
                }
                if (databing.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackScoreRl.setVisibility(View.GONE);
                }
            }
        });

        // The review-mode back button only swaps panels; there is no state to refresh.
        databing.feedBackCheckScoreBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                    databing.feedbackMainRl.setVisibility(View.VISIBLE);
                }
                if (databing.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackScoreRl.setVisibility(View.GONE);
                }
            }
        });

        //评分进入
        databing.feedBackScoreEnterIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming without a selected tag only shows a toast; the panel stays open.
                if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    ToastUtils.toastMessage1(View.inflate(getContext(), R.layout.feedback_score_unselect_enter_toast_layout, null));
                } else {
                    // isClickScoreEnter is set once a score has been confirmed.
                    isClickScoreEnter = true;

                    if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                        databing.feedbackMainRl.setVisibility(View.VISIBLE);
                        // This always holds here because of the outer check, so the else branch
                        // below does not run from this path.
                        if (isSelectScoreTag1 || isSelectScoreTag2 || isSelectScoreTag3 || isSelectScoreTag4) {
                            databing.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                            databing.feedbackScoreTv.setTextColor(getResources().getColor(R.color.white));
                            databing.feedbackScoreResultTv.setVisibility(View.VISIBLE);
                            // Exactly one isSelectScoreTag flag is true at a time, so exactly one
                            // of these blocks runs. It records the confirmed choice in the
                            // matching Enter flag and shows the tag name as the result.
                            if (isSelectScoreTag1) {
                                // feedbackScore must still hold the score tags at this point, with
                                // at least as many entries as the chosen index plus one.
                                databing.feedbackScoreResultTv.setText(feedbackScore.get(0).getName());
                                isSelectScoreTag1Enter = true;
                                isSelectScoreTag2Enter = false;
                                isSelectScoreTag3Enter = false;
                                isSelectScoreTag4Enter = false;
                                //数据回传
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    // Each tag entry is sent as {"tag_id": id as a string,
                                    // "content": name}. For example, id 3 becomes "3".
                                    jsonObject.put("tag_id", String.valueOf(feedbackScore.get(0).getId()));
                                    jsonObject.put("content", feedbackScore.get(0).getName());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The entry is appended to jsonArray, which is never cleared in
                                // this file. Every confirm adds one more element to the score
                                // payload.
                                jsonArray.put(jsonObject);

                            }
                            if (isSelectScoreTag2) {
                                databing.feedbackScoreResultTv.setText(feedbackScore.get(1).getName());
                                isSelectScoreTag1Enter = false;
                                isSelectScoreTag2Enter = true;
                                isSelectScoreTag3Enter = false;
                                isSelectScoreTag4Enter = false;
                                //数据回传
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
                                //数据回传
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
                                //数据回传
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("tag_id", String.valueOf(feedbackScore.get(3).getId()));
                                    jsonObject.put("content", feedbackScore.get(3).getName());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);

                            }
                        } else {
                            databing.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
                            databing.feedbackScoreTv.setTextColor(getResources().getColor(R.color.feedback_black));
                            databing.feedbackScoreResultTv.setVisibility(View.GONE);
                        }
                        changeFeedBackContinuedPracticeIm();
                    }

                    if (databing.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                        databing.feedbackScoreRl.setVisibility(View.GONE);
                    }

                }
            }
        });

        databing.feedbackCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

                        // feedbackScore is overwritten with the comment tags here. After this, it
                        // no longer holds the score tags.
                        feedbackScore = model.getData();

                        feedbackCommentAdapter.updateTags(model.getData());
                        // In review mode the adapter receives the stored check comments and the
                        // review flag, rather than editable comments.
                        feedbackCommentAdapter.updateCheckComments(playBackModel.getComments(), feedbackCheckModelNew, isFeedback);

                        feedbackCommentAdapter.notifyDataSetChanged();
                    }).subscribe(new EmRxJava<>());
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

                        // Comment tags also replace feedbackScore on this path. The comment entry
                        // code later matches against this list.
                        feedbackScore = model.getData();

                        // Comments must be set before tags, and notifyDataSetChanged must come
                        // after both, so the list redraws with consistent data.
                        feedbackCommentAdapter.updateComments(playBackModel.getComments());
                        feedbackCommentAdapter.updateTags(model.getData());

                        feedbackCommentAdapter.notifyDataSetChanged();
                    }).subscribe(new EmRxJava<>());
                }
            }
        });

        databing.feedBackCheckCommentBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                    databing.feedbackMainRl.setVisibility(View.VISIBLE);
                }
                if (databing.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackCommentRl.setVisibility(View.GONE);
                }
            }
        });

        // Leaving the comment panel without entering keeps whatever the adapter holds; nothing is
        // copied into the result views.
        databing.feedBackCommentBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                    databing.feedbackMainRl.setVisibility(View.VISIBLE);
                    changeFeedBackContinuedPracticeIm();
                }
                if (databing.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackCommentRl.setVisibility(View.GONE);
                }
            }
        });

        databing.feedBackCommentEnterIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering is refused when nothing is selected or when the adapter reports
                // isSelectQuestion(). The toast explains this, and the panel stays open.
                if (feedbackCommentAdapter.getCommentDetail().size() == 0 || feedbackCommentAdapter.isSelectQuestion()) {
                    ToastUtils.toastMessage1(View.inflate(getContext(), R.layout.feedback_comment_unselect_enter_toast_layout, null));
                } else {
                    if (databing.feedbackMainRl.getVisibility() == View.GONE) {
                        databing.feedbackMainRl.setVisibility(View.VISIBLE);
                        // Unreachable in practice: the guard above already rejected an empty
                        // selection. It would reset the comment button to its unselected look.
                        if (feedbackCommentAdapter.getCommentDetail().size() == 0) {
                            databing.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
                            databing.feedbackCommentTv.setTextColor(getResources().getColor(R.color.feedback_black));
                            databing.feedbackCommentResult1Tv.setVisibility(View.GONE);
                            databing.feedbackCommentResult2Tv.setVisibility(View.GONE);
                            databing.feedbackCommentResult3Tv.setVisibility(View.GONE);
                            databing.feedbackCommentResult4Tv.setVisibility(View.GONE);
                        } else {
                            //retain previous status
                            feedbackCommentAdapter.keepEnterStatus();
                            // All three result slots are cleared before being refilled, so
                            // comments from an earlier entry do not linger.
                            databing.feedbackCommentResult1Tv.setVisibility(View.GONE);
                            databing.feedbackCommentResult2Tv.setVisibility(View.GONE);
                            databing.feedbackCommentResult3Tv.setVisibility(View.GONE);
                            databing.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                            databing.feedbackCommentTv.setTextColor(getResources().getColor(R.color.white));
                            for (int i = 0; i < feedbackCommentAdapter.getCommentDetail().size(); i++) {
                                // Only the first three selected comments get a result slot. Any
                                // extra ones are signalled only by the fourth result view.
                                if (i > 2) {
                                    break;
                                }
                                if (i == 0) {
                                    // A comment is shown only if its tag id matches a tag in
                                    // feedbackScore. That list holds the tags from the most recent
                                    // getFeedbackTags call, which for this panel is the comment
                                    // tag list.
                                    for (int j = 0; j < feedbackScore.size(); j++) {
                                        if (feedbackScore.get(j).getId() == feedbackCommentAdapter.getCommentDetail().get(i).getTag_id()) {
                                            databing.feedbackCommentResult1Tv.setVisibility(View.VISIBLE);
                                            databing.feedbackCommentResult1Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());
                                        }
                                    }

                                }
                                if (i == 1) {
                                    for (int j = 0; j < feedbackScore.size(); j++) {
                                        if (feedbackScore.get(j).getId() == feedbackCommentAdapter.getCommentDetail().get(i).getTag_id()) {
                                            // When the first comment has tag id 7, where this
                                            // second comment goes depends on the rendered width of
                                            // the first one. That width is only known after
                                            // layout, so the check is posted to run after the next
                                            // layout pass. Wider than half the comment button
                                            // sends it to the third slot; otherwise it goes to the
                                            // second.
                                            if (feedbackCommentAdapter.getCommentDetail().get(i - 1).getTag_id() == 7) {
                                                int finalI = i;
                                                databing.feedbackCommentResult1Tv.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (databing.feedbackCommentResult1Tv.getWidth() > (databing.feedbackCommentTv.getWidth() / 2)) {
                                                            databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                            databing.feedbackCommentResult3Tv.setText(feedbackCommentAdapter.getCommentDetail().get(finalI).getContent());
                                                        } else {
                                                            databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                            databing.feedbackCommentResult2Tv.setText(feedbackCommentAdapter.getCommentDetail().get(finalI).getContent());
                                                        }
                                                    }
                                                });
                                            } else if (feedbackCommentAdapter.getCommentDetail().get(i).getTag_id() == 7) {
                                                databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                databing.feedbackCommentResult2Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());
                                                int finalI = i;
                                                // Here the second comment itself has tag id 7. It is
                                                // shown in the second slot first so that it gets
                                                // measured. The posted check then moves it to the
                                                // third slot if it came out wider than half the
                                                // comment button.
                                                databing.feedbackCommentResult1Tv.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (databing.feedbackCommentResult2Tv.getWidth() > (databing.feedbackCommentTv.getWidth() / 2)) {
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
                                if (i == 2) {
                                    for (int j = 0; j < feedbackScore.size(); j++) {
                                        if (feedbackScore.get(j).getId() == feedbackCommentAdapter.getCommentDetail().get(i).getTag_id()) {
                                            // The third comment only fills the third slot if it is
                                            // still empty. A posted width check for the second
                                            // comment may claim that slot later and overwrite it.
                                            if (databing.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                                databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                databing.feedbackCommentResult3Tv.setText(feedbackCommentAdapter.getCommentDetail().get(i).getContent());
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // This is posted so that it runs after the result views above, including
                        // any posted width checks queued earlier on the same handler, have been
                        // laid out. The "more" indicator appears with more than three comments, or
                        // with exactly three when isShowPointPointPoint() reports true.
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

        databing.feedbackScoreTag1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags are read-only in review mode.
                if (isFeedback) {
                    return;
                } else {
                    // The four tag listeners form a single-choice toggle. From none selected, the
                    // tapped tag becomes selected. Tapping the selected tag clears it. Tapping a
                    // different tag moves the selection. Any state with more than one flag set is
                    // left unchanged.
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

        databing.feedbackScoreTag2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFeedback) {
                    return;
                } else {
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

        databing.feedbackScoreTag3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFeedback) {
                    return;
                } else {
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

        databing.feedbackScoreTag4Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFeedback) {
                    return;
                } else {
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

        databing.feedBackCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the close button is tapped on the main panel, the overlay closes through
                // the same sequence as after submitting. Submission itself is skipped.
                if (databing.feedbackMainRl.getVisibility() == View.VISIBLE) {
                    markCommentDialog.show();
                    databing.feedbackBackgroundRl.setVisibility(View.GONE);
                    MMKVManager.setFeedback(false);
                    if (playBackModel.getComments().size() != 0) {
                        playBackModel.getComments().remove(0);
                    }
                }
                // When a sub-panel is open, closing returns to the main panel instead of closing
                // the overlay. The continue button is refreshed only outside review mode.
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

        databing.feedbackScoreNoCommentTipCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (databing.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                    databing.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                }
            }
        });

        databing.feedbackScoreNoCommentTipCommitIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inner check repeats the outer one. The score is submitted alone, as type 1,
                // only when a score result is shown.
                if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                    if (databing.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                        writingController.commitFeedback(
                                2,
                                1,
                                areaPointModel.getLog_id(),
                                mAreaDataItemModels.get(position).getQuestion_id(),
                                mAreaDataItemModels.get(position).getChild_question_id(),
                                jsonArray.toString()
                        ).doOnNext(model -> {

                        }).subscribe(new EmRxJava<>());
                    }
                    ToastUtils.toastMessage1(View.inflate(getContext(), R.layout.feedback_success_toast_layout, null));
                }
                // The overlay closes even when no score was shown, so this button always ends the
                // feedback flow.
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

        databing.feedbackScoreNoCommentTipBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back from the prompt reloads the comment tags and opens the comment panel
                // so a comment can be added before submitting.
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

                    // feedbackScore ends up holding the comment tags, which the comment entry code
                    // matches against.
                    feedbackScore = model.getData();

                    feedbackCommentAdapter.updateComments(playBackModel.getComments());
                    feedbackCommentAdapter.updateTags(model.getData());

                    feedbackCommentAdapter.notifyDataSetChanged();
                }).subscribe(new EmRxJava<>());
            }
        });
    }

}
