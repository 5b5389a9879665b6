package com.tellazo.alpha.stage.fragment;

import android.text.TextUtils;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.FeedbackCommentAdapter;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.LayoutWritingExperienceBinding;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ToastUtils;
import java.util.ArrayList;
import java.util.List;

public class WritingExperienceFragment extends WritingBaseFragment<LayoutWritingExperienceBinding> {

    int position;
    boolean isLoadBackPlay;
    PlayBackModel playBackModel;
    public FeedbackCommentAdapter feedbackCommentAdapter;
    private WritingController writingController = null;
    private AreaPointModel areaPointModel = null;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;

    private boolean isFeedback = false;
    List<FeedbackCheckModel> feedbackCheckModelScore = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelComment = new ArrayList<>();

    public void changeFeedBackContinuedPracticeIm(){
        // Shows the continue-practice image only while none of the score or comment results are
        // visible; any visible result switches it to the commit image.
        if (databing.feedbackScoreResultTv.getVisibility() == View.GONE &&
                databing.feedbackCommentResult1Tv.getVisibility() == View.GONE && databing.feedbackCommentResult2Tv.getVisibility() == View.GONE){
            databing.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_continued_practice);
        } else {
            databing.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_commit_bg);
        }
    }

    private void playback(int position,AreaPointModel.AreaDataItemModel areaDataItemModel) {
        String test_word = areaDataItemModel.test_word;
        int page_id = areaDataItemModel.getPage_id();
        int page_type = areaDataItemModel.getPage_type();
        int question_id = areaDataItemModel.getQuestion_id();
        int child_question_id = areaDataItemModel.getChild_question_id();
        int log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();

        showLoadingDialog();
        writingController
                .playback(test_word, page_id, page_type, question_id, child_question_id, "" + category, "" + log_id)
                .compose(this.bindToLife())
                .doOnNext(playBackModel -> {
                    checkPlayBack(position, playBackModel);
                })
                .doOnError(throwable -> {
                    dismmisLoadingDialog();
                })
                .doOnError(throwable -> {
                    ToastUtils.toastMessage("未找到回放数据");
                })
                .subscribe(new EmRxJava());
    }

    private void checkPlayBack(int position, PlayBackModel playBackModel){
        isLoadBackPlay = true;
        text2Voice(position,playBackModel);
    }
    private void text2Voice(int position, PlayBackModel playBackModel){
        List<PlayBackText2VoiceBO> text2VoiceBOList = new ArrayList<>();
        // Positions are laid out in reading order: 0 for the summary, 1 for the score title, and
        // comments from 2 onward, so three comments take positions 2, 3 and 4.
        if (!playBackModel.getComments().isEmpty()) {
            // A single comment that repeats the summary is read out on its own
            if (playBackModel.getComments().size() == 1
                    && TextUtils.equals(playBackModel.getComments().get(0).getSummary(), playBackModel.getSummary())){
                text2VoiceBOList.add(PlayBackText2VoiceBO.builder().text(playBackModel.getComments().get(0).getSummary()).baseText(playBackModel.getComments()
                        .get(0).getType_name()).position(0).build());
            }else {
                text2VoiceBOList.add(PlayBackText2VoiceBO.builder().position(0).text(playBackModel.getSummary()).build());
                String title = checkCommentTitle(playBackModel.getScore());
                text2VoiceBOList.add(PlayBackText2VoiceBO.builder().position(1).text(title).build());
                int index = 2;
                for (PlayBackModel.PlayBackComment comment : playBackModel.getComments()) {
                    text2VoiceBOList.add(PlayBackText2VoiceBO
                            .builder().text(comment.getSummary()).baseText(comment.getType_name()).position(index)
                            .score(TextUtils.isEmpty(comment.getScore()) ? 0D : Double.valueOf(comment.getScore())).build());
                    index++;
                }
            }

        } else {
            text2VoiceBOList.add(PlayBackText2VoiceBO.builder().text(playBackModel.getSummary()).baseText("").position(0).build());
        }

        showNewMarkCommentDialog(position,playBackModel,text2VoiceBOList);
    }



    /**
     * Returns false as soon as one comment's summary equals the model summary, and true for an
     * empty comment list. A comment with a null summary throws here.
     */
    public boolean checkSummary(PlayBackModel playBackModel) {
        for (int i = 0; i < playBackModel.getComments().size(); i++){
            if (playBackModel.getComments().get(i).getSummary().equals(playBackModel.getSummary())){
                return false;
            }
        }
        return true;

    }

    public void showFeedBack(List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels,AreaPointModel areaPointModel,
                             PlayBackModel playBackModel,int position,List<FeedbackCheckModel> feedbackCheckModel) {
        // Runs only when the feedback panel is hidden, so repeated calls while it is open change
        // nothing and do not add the summary twice.
        if (databing.feedbackBackgroundRl.getVisibility() == View.GONE) {
            databing.feedbackBackgroundRl.setVisibility(View.VISIBLE);
            databing.feedbackMainRl.setVisibility(View.VISIBLE);
            // The feedback flag is stored before any state is reset or the list is built.
            MMKVManager.setFeedback(true);
            clearFeedback();

            this.mAreaDataItemModels = mAreaDataItemModels;
            this.playBackModel = playBackModel;
            this.position = position;
            this.areaPointModel = areaPointModel;
            // Put the summary in front of the comments when no comment repeats it
            if (checkSummary(playBackModel)){
                PlayBackModel.PlayBackComment playBackComment = new PlayBackModel.PlayBackComment();
                playBackComment.setSummary(playBackModel.getSummary());
                // This modifies the comment list of the model that was passed in, so the caller's
                // PlayBackModel also gains the summary entry at index 0.
                this.playBackModel.getComments().add(0,playBackComment);
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            databing.feedbackCommentRy.setLayoutManager(linearLayoutManager);
            // The adapter starts with no data and is rebuilt on every opening of the panel.
            feedbackCommentAdapter = new FeedbackCommentAdapter(getContext(),null);
            databing.feedbackCommentRy.setAdapter(feedbackCommentAdapter);

            clearFeedback();

            // A null or empty list leaves isFeedback unchanged and the again tip hidden.
            if (feedbackCheckModel != null && feedbackCheckModel.size() != 0){
                isFeedback = true;
                databing.feedBackAgainTipTv.setVisibility(View.VISIBLE);

                // Opinion type 1 entries are score feedback and type 2 entries are comment
                // feedback; other types are ignored. Entries are appended, so clearFeedback is
                // expected to have emptied both lists first.
                for (int i = 0; i < feedbackCheckModel.size(); i++){
                    if (feedbackCheckModel.get(i).getOpinion_type() == 1){
                        this.feedbackCheckModelScore.add(feedbackCheckModel.get(i));
                    }
                }
                changeScoreStatus(feedbackCheckModelScore);

                for (int i = 0; i < feedbackCheckModel.size(); i++){
                    if (feedbackCheckModel.get(i).getOpinion_type() == 2){
                        this.feedbackCheckModelComment.add(feedbackCheckModel.get(i));
                    }
                }
                changeCommentStatus(feedbackCheckModelComment);
            }



        }
    }

    public void changeScoreStatus(List<FeedbackCheckModel> mList) {
        // Every type 1 entry overwrites the result text, so the last one in the list is the one
        // shown.
        for (int i = 0; i < mList.size(); i++){
            if (mList.get(i).getOpinion_type() == 1){
                databing.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                databing.feedbackScoreTv.setTextColor(getResources().getColor(R.color.white));
                databing.feedbackScoreResultTv.setVisibility(View.VISIBLE);
                databing.feedbackScoreResultTv.setText(mList.get(i).getTag_name());
            }
        }
    }

}
