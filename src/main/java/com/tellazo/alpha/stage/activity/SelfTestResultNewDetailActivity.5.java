package com.tellazo.alpha.stage.activity;

import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.databinding.ActivitySelfTestDetailBinding;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.FeedbackTagsModel;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SelfTestResultNewDetailActivity extends BaseActivity<ActivitySelfTestDetailBinding> {
    List<FeedbackTagsModel> feedbackScore = new ArrayList<>();
    private boolean isSelectScoreTag1 = false;
    private boolean isSelectScoreTag2 = false;
    private boolean isSelectScoreTag3 = false;
    private boolean isSelectScoreTag4 = false;

    /**
     * These flags are kept apart from the selection flags above and are reset together with them.
     */
    private boolean isSelectScoreTag1Enter = false;
    private boolean isSelectScoreTag2Enter = false;
    private boolean isSelectScoreTag3Enter = false;
    private boolean isSelectScoreTag4Enter = false;

    private boolean isClickScoreEnter = false;


    JSONArray jsonArray = new JSONArray();
    private boolean isFeedback = false;
    List<FeedbackCheckModel> feedbackCheckModelScore = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelComment = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelNew = new ArrayList<>();

    /**
     * Only these two views are read: the result is true only when result 2 is gone and result 3 is
     * visible. After clearFeedback() both are gone, so this returns false.
     */
    public boolean isShowPointPointPoint() {
        if (binding.feedbackCommentResult2Tv.getVisibility() == View.GONE && binding.feedbackCommentResult3Tv.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Puts the feedback panel back to its unselected state. The flags, the tag and tab styling,
     * and the hidden result and arrow views are reset together so that state and display agree.
     */
    public void clearFeedback() {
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

        // Hiding every result view here means none shows until feedback is chosen again.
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

        // Clearing first empties the old list object itself, so any other holder of that reference
        // also sees it empty; the reassignment then gives this activity a fresh list.
        feedbackScore.clear();
        feedbackScore = new ArrayList<>();
        // A new array drops all entries collected so far; the old array object is left unchanged.
        jsonArray = new JSONArray();
        // These are replaced rather than cleared, so a previously handed-out list keeps its
        // contents.
        feedbackCheckModelScore = new ArrayList<>();
        feedbackCheckModelComment = new ArrayList<>();
        feedbackCheckModelNew = new ArrayList<>();
    }

}
