package com.tellazo.alpha.stage.fragment;
import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.databinding.LayoutWritingExperienceBinding;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.FeedbackTagsModel;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Feedback panel on the writing-experience screen; state lives in the flags and lists below and is
 * wiped only by clearFeedback().
 */
public class WritingExperienceFragment extends WritingBaseFragment<LayoutWritingExperienceBinding> {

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
    JSONArray jsonArray= new JSONArray();
    private boolean isFeedback = false;

    List<FeedbackCheckModel> feedbackCheckModelScore = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelComment = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelNew = new ArrayList<>();

    //判断是否显示反馈建议过多的按钮
    public boolean isShowPointPointPoint(){
        // True only when the second comment result is hidden while the third is shown, meaning
        // results skipped a slot; any other combination, including all hidden, gives false.
        if (databing.feedbackCommentResult2Tv.getVisibility() == View.GONE&&
                databing.feedbackCommentResult3Tv.getVisibility() == View.VISIBLE){
            return true;
        }else {
            return false;
        }
    }



    /**
     * Returns every flag, tag background, button style and result view to the unselected, hidden
     * state and drops all collected feedback data, so the next round starts empty.
     */
    public void clearFeedback(){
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

        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        databing.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_continued_practice);
        databing.feedbackScoreTv.setTextColor(getResources().getColor(R.color.feedback_black));
        databing.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
        databing.feedbackCommentTv.setTextColor(getResources().getColor(R.color.feedback_black));
        databing.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_unselect_bg);

        databing.feedbackScoreResultTv.setVisibility(View.GONE);
        databing.feedbackCommentResult1Tv.setVisibility(View.GONE);
        databing.feedbackCommentResult2Tv.setVisibility(View.GONE);
        databing.feedbackCommentResult3Tv.setVisibility(View.GONE);
        databing.feedbackCommentResult4Tv.setVisibility(View.GONE);

        databing.feedBackAgainTipTv.setVisibility(View.GONE);

        databing.feedBackScoreEnterIm.setVisibility(View.GONE);
        databing.feedBackScoreBackIm.setVisibility(View.GONE);
        databing.feedBackCheckScoreBackIm.setVisibility(View.GONE);
        databing.feedBackCommentEnterIm.setVisibility(View.GONE);
        databing.feedBackCommentBackIm.setVisibility(View.GONE);
        databing.feedBackCheckCommentBackIm.setVisibility(View.GONE);

        // The list is cleared before being replaced, so any other holder of the old list reference
        // also sees it empty.
        feedbackScore.clear();
        feedbackScore = new ArrayList<>();
        jsonArray= new JSONArray();
        // These are replaced rather than cleared, so a list handed out earlier keeps its old
        // contents and no longer tracks this fragment.
        feedbackCheckModelScore = new ArrayList<>();
        feedbackCheckModelComment = new ArrayList<>();
        feedbackCheckModelNew = new ArrayList<>();
    }

}
