package com.tellazo.alpha.stage.fragment;

import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.databinding.LayoutWritingExperienceBinding;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.PlayBackModel;
import java.util.ArrayList;
import java.util.List;

/**
 * 评语
 */
public class WritingExperienceFragment extends WritingBaseFragment<LayoutWritingExperienceBinding> {

    PlayBackModel playBackModel;

    //所有带标签的评语的分步
    List<FeedbackCheckModel> feedbackCheckModelNew = new ArrayList<>();

    /**
     * 根据评语修改评语的反馈
     */
    public void changeCommentStatus(final List<FeedbackCheckModel> feedbackCheckModels){
        // Copies the incoming steps into the field list before any "写意见" entries are inserted. The
        // field list is never cleared here, so a second call appends to whatever an earlier call
        // left behind.
        for (int i = 0; i < feedbackCheckModels.size(); i++) {
            feedbackCheckModelNew.add(feedbackCheckModels.get(i));
        }
        //填充一条“写意见”的数据
        for (int i = 0; i < feedbackCheckModels.size(); i++) {
            // Only a step with non-empty content that is not itself item 7 gets a companion entry.
            // The entries inserted here carry item id 7, and this check keeps them from being
            // duplicated.
            if (!feedbackCheckModels.get(i).getContent().equals("")&&!feedbackCheckModels.get(i).getContent().isEmpty()&&feedbackCheckModels.get(i).getScore_feedback_item_id()!=7){
                FeedbackCheckModel feedbackCheckModel = new FeedbackCheckModel();
                feedbackCheckModel.setId(feedbackCheckModels.get(i).getId());
                feedbackCheckModel.setScore_feedback_id(feedbackCheckModels.get(i).getScore_feedback_id());
                feedbackCheckModel.setOpinion_type(feedbackCheckModels.get(i).getOpinion_type());
                // Item id 7 marks an entry whose label is its own content rather than a tag name.
                // Every display branch below tests for 7 to choose getContent() over
                // getTag_name().
                feedbackCheckModel.setScore_feedback_item_id(7);
                feedbackCheckModel.setExtra_tag_id(feedbackCheckModels.get(i).getExtra_tag_id());
                feedbackCheckModel.setContent(feedbackCheckModels.get(i).getContent());
                feedbackCheckModel.setScore_comment(feedbackCheckModels.get(i).getScore_comment());
                feedbackCheckModel.setCreate_time(feedbackCheckModels.get(i).getCreate_time());
                feedbackCheckModel.setUpdate_time(feedbackCheckModels.get(i).getUpdate_time());
                feedbackCheckModel.setOpinion_type_text(feedbackCheckModels.get(i).getOpinion_type_text());
                feedbackCheckModel.setTag_name("写意见");
                feedbackCheckModel.setTag_extra_name(feedbackCheckModels.get(i).getTag_extra_name());
                // The insert position is an index into the grown list, not the source list. Once
                // an earlier entry has been inserted, later positions no longer line up one-to-one
                // with source steps.
                feedbackCheckModelNew.add(i+1,feedbackCheckModel);
            }
        }
        // Only entries with opinion_type 2 drive the comment labels. The loop stops after index 2,
        // so at most the first three list positions are shown, whatever their type.
        for (int i = 0; i < feedbackCheckModelNew.size(); i++) {
            if (feedbackCheckModelNew.get(i).getOpinion_type()==2){
                //改变按钮的样式为选中
                ((LayoutWritingExperienceBinding)databing).feedbackCommentTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                ((LayoutWritingExperienceBinding)databing).feedbackCommentTv.setTextColor(getResources().getColor(R.color.white));
                //控制评语标签的显示
                if (i > 2) break;
                // The first position always goes into result1, numbered 1. It only appears when
                // its score_comment matches the summary of some playback comment.
                if (i == 0) {
                    // The summary test is repeated for every playback comment. Duplicate summaries
                    // set the same view again with the same text, which has no further effect.
                    for (int j = 0; j < playBackModel.getComments().size(); j++) {
                        if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
                            ((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.setVisibility(View.VISIBLE);
                            if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7)
                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.setText(i + 1 + "." + feedbackCheckModelNew.get(i).getContent());
                            else
                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.setText(i + 1 + "." + feedbackCheckModelNew.get(i).getTag_name());
                        }
                    }
                }
                // The second position goes into result2, or into result3 when result1 turns out to
                // be wide. The number shown depends on whether this entry shares a score_comment
                // with the first one.
                if (i == 1) {
                    for (int j = 0; j < playBackModel.getComments().size(); j++) {
                        // Copied into a final local so the Runnables posted below can read the
                        // index.
                        final int finalI = i;
                        if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
                          // Same score_comment as the previous entry means both belong to one
                          // comment. In that case the number printed is i rather than i+1, so both
                          // lines show 1.
                          if (feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment())) {
                             // When the previous entry is a "写意见" line, its width is only known
                             // after layout. The decision is therefore posted to the view's
                             // message queue instead of being made immediately.
                             if(feedbackCheckModelNew.get(i-1).getScore_feedback_item_id() == 7) {
                                 ((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         // If result1 takes more than half the width of the
                                         // comment button, there is no room beside it. The entry
                                         // then goes to result3 instead of result2.
                                         if (((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.getWidth() > ((LayoutWritingExperienceBinding)databing).feedbackCommentTv.getWidth()/2){
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                        if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7)
                                            ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
                                        else
                                            ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                         } else {
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                         if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7)
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
                                         else
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                        }
                                     }
                                 });
                             }else if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7){
                                 ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                 // This test is always true inside this branch, so the content
                                 // text is the one used.
                                 if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7)
                                     ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getContent());
                                 else
                                     ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getTag_name());
                                 ((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         // Half the button width is the limit. For example, with a
                                         // 400 px button, any result2 wider than 200 px is moved
                                         // to result3.
                                         if (((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.getWidth() > ((LayoutWritingExperienceBinding)databing).feedbackCommentTv.getWidth()/2){
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.GONE);
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                             if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7)
                                                 ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
                                             else
                                                 ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                         }else {
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                         if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7)
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
                                         else
                                             ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                        }
                                     }
                                 });
                             } else {
                                 ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                 if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7)
                                     ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getContent());
                                 else
                                     ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getTag_name());
                             }
                          } else {
                            //原来是item_id==7的评语的时候,同时还可以进行类型的判断
                            if(feedbackCheckModelNew.get(i-1).getScore_feedback_item_id() == 7) {
                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.getWidth() > ((LayoutWritingExperienceBinding)databing).feedbackCommentTv.getWidth()/2){
                                            ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                            if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7)
                                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(finalI + 1 + "." + feedbackCheckModelNew.get(finalI).getContent());
                                            else
                                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(finalI + 1 + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                        } else {
                                            ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                            if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7)
                                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(finalI + 1 + "." + feedbackCheckModelNew.get(finalI).getContent());
                                            else
                                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(finalI + 1 + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                        }
                                    }
                                });
                            }else if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7){
                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(feedbackCheckModelNew.get(i).getContent());
                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult1Tv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.getWidth() > ((LayoutWritingExperienceBinding)databing).feedbackCommentTv.getWidth()/2){
                                            ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.GONE);
                                            ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                            if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7)
                                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(finalI + 1 + "." + feedbackCheckModelNew.get(finalI).getContent());
                                            else
                                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(finalI + 1 + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                        }else {
                                            ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                            if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7)
                                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(finalI + 1 + "." + feedbackCheckModelNew.get(finalI).getContent());
                                            else
                                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(finalI + 1 + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                        }
                                    }
                                });
                            }else {
                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                // This is the immediate case: neither this entry nor the previous
                                // one is a "写意见" line, so no width check is needed.
                                if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7){
                                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(i + 1 + "." + feedbackCheckModelNew.get(i).getContent());
                                } else {
                                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult2Tv.setText(i + 1 + "." + feedbackCheckModelNew.get(i).getTag_name());
                                }
                            }
                          }
                        }
                    }
                }

                // The third position only fills result3 while result3 is still GONE. That keeps it
                // from replacing text placed there by the posted Runnables of the second position.
                // The posted Runnables run after this code, however, so they can still overwrite
                // result3 afterwards.
                if (i == 2){
                    for (int j = 0; j < playBackModel.getComments().size(); j++) {
                        if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
                            // The number shown depends on how many of the preceding entries share
                            // this score_comment. If all three match, the number is i-1 (1). If
                            // only the previous two match, it is i (2). Otherwise it is i+1 (3).
                            if (feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment()) && feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModels.get(i - 2).getScore_comment())) {
                                // The visibility check reads the state before any posted Runnables
                                // from the second position have run.
                                if ( ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                    if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7)
                                        ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(i - 1 + "." + feedbackCheckModelNew.get(i).getContent());
                                    else
                                        ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(i - 1+ "." + feedbackCheckModelNew.get(i).getTag_name());
                                }
                            }else if (feedbackCheckModelNew.get(i - 2).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment()) ){
                                // The first two entries form one comment, so this entry is the
                                // second comment and is numbered 2.
                                if ( ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                    if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7)
                                        ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(i + "." + feedbackCheckModelNew.get(i).getContent());
                                    else
                                        ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(i + "." + feedbackCheckModelNew.get(i).getTag_name());
                                }
                            } else if ( ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                // All three entries are different comments, so this one is
                                // numbered 3.
                                if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7)
                                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(i + 1 + "." + feedbackCheckModelNew.get(i).getContent());
                                else
                                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.setText(i + 1 + "." + feedbackCheckModelNew.get(i).getTag_name());
                            }
                        }
                    }
                }
            }
        }
        // This counts every opinion_type 2 entry, including inserted "写意见" lines, not only the
        // three that are displayed.
        int persent = 0;
        // The count covers the whole list, so it can exceed three even though only three positions
        // are rendered.
        for (int i = 0; i < feedbackCheckModelNew.size(); i++) {
            if (feedbackCheckModelNew.get(i).getOpinion_type() == 2)
                persent++;
        }
        // Copied into a final local so the posted Runnable can use it.
        final int finalNum = persent;
        ((LayoutWritingExperienceBinding)databing).feedbackCommentResult3Tv.post(new Runnable() {
            @Override
            public void run() {
                // More than three entries means some were not shown, so result4 is made visible.
                // With exactly three, the isShowPointPointPoint() result decides. This runs as a
                // posted Runnable, after any layout-dependent placement queued earlier on the same
                // thread.
                if (finalNum > 3)
                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                else if (finalNum == 3 && isShowPointPointPoint())
                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                else
                    ((LayoutWritingExperienceBinding)databing).feedbackCommentResult4Tv.setVisibility(View.GONE);
            }
        });

    }
}
