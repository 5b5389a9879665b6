package com.tellazo.alpha.stage.fragment;

import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.databinding.LayoutWriteTextFragmentBinding;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.FeedbackTagsModel;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

public class WritingModelTestFragment extends WritingBaseFragment<LayoutWriteTextFragmentBinding> {

    /**
     * Cleared in place and then replaced by clearFeedback.
     */
    List<FeedbackTagsModel> feedbackScore = new ArrayList<>();

    /**
     * 评分标签选中标志位
     */
    private boolean isSelectScoreTag1 = false;
    private boolean isSelectScoreTag2 = false;
    private boolean isSelectScoreTag3 = false;
    private boolean isSelectScoreTag4 = false;

    /**
     * Kept apart from the plain selection flags, and reset alongside them in clearFeedback.
     */
    private boolean isSelectScoreTag1Enter = false;
    private boolean isSelectScoreTag2Enter = false;
    private boolean isSelectScoreTag3Enter = false;
    private boolean isSelectScoreTag4Enter = false;

    private boolean isClickScoreEnter = false;

    JSONArray jsonArray = new JSONArray();

    /**
     * 是否显示了评分或评语反馈
     */
    private boolean isFeedback = false;

    //反馈选项model的集合
    List<FeedbackCheckModel> feedbackCheckModelScore = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelComment = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelNew = new ArrayList<>();

    /**
     * 评语结果2隐藏且评语结果3显示时返回true
     */
    public boolean isShowPointPointPoint(){
        // True only while result 2 is GONE and result 3 is VISIBLE; any other visibility of result
        // 3, including INVISIBLE, gives false.
        return databing.feedbackCommentResult2Tv.getVisibility()==View.GONE&&databing.feedbackCommentResult3Tv.getVisibility()==View.VISIBLE?true:false;
    }

    /**
     * 重置反馈状态、视图和数据
     */
    public void clearFeedback() {
        // Each selection flag and its Enter counterpart must be reset together, or a later tap
        // could treat a tag as already chosen.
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

        // All four score tags fall back to the unselected background to match the flags cleared
        // above.
        databing.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        databing.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        databing.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        databing.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        databing.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_continued_practice);
        databing.feedbackScoreTv.setTextColor(getResources().getColor(R.color.feedback_black));
        databing.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
        databing.feedbackCommentTv.setTextColor(getResources().getColor(R.color.feedback_black));
        databing.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_unselect_bg);

        // Hiding every result, tip and enter/back view returns the panel to its state before
        // feedback; isShowPointPointPoint reports false after this.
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

        // The old list is emptied before being replaced, so any other holder of that list
        // reference also sees it empty, while this field gets a fresh list.
        feedbackScore.clear();
        feedbackScore = new ArrayList<>();
        // Assigning new collections here, rather than clearing, leaves any list or array handed
        // out earlier untouched except feedbackScore.
        jsonArray = new JSONArray();
        feedbackCheckModelScore = new ArrayList<>();
        feedbackCheckModelComment = new ArrayList<>();
        feedbackCheckModelNew = new ArrayList<>();
    }


}
