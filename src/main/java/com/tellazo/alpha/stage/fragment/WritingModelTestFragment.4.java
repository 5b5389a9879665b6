package com.tellazo.alpha.stage.fragment;

import android.text.TextUtils;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.FeedbackCommentAdapter;
import com.tellazo.alpha.adapter.SquareTwoAdapter;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.LayoutWriteTextFragmentBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for a writing test that requests playback of a written answer, turns the result into a
 * spoken comment list, and shows a feedback panel whose state is rebuilt from earlier feedback
 * records.
 */
public class WritingModelTestFragment extends WritingBaseFragment<LayoutWriteTextFragmentBinding> {

    private WritingController writingController = null;
    private SquareTwoAdapter squareAdapter = null;
    private AreaPointModel areaPointModel = null;
    private int writPosition = -1;
    List<FeedbackCheckModel> feedbackCheckModelScore = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelComment = new ArrayList<>();
    public FeedbackCommentAdapter feedbackCommentAdapter;
    private boolean isFeedback = false;

    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;
    PlayBackModel playBackModel;
    int position;

    public void changeFeedBackContinuedPracticeIm() {
        // The button image reflects whether any feedback result is showing: with the score result
        // and both comment results gone it offers continued practice, otherwise it shows the
        // commit image.
        if (databing.feedbackScoreResultTv.getVisibility() == View.GONE && databing.feedbackCommentResult1Tv.getVisibility() == View.GONE
                && databing.feedbackCommentResult2Tv.getVisibility() == View.GONE) {
            databing.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_continued_practice);
        } else {
            databing.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_commit_bg);
        }
    }

    private void dialogShow() {
        // writPosition stays -1 until a square is written; any other value means some squares with
        // a standard character are still empty, so those squares flash red and the same message is
        // shown and spoken.
        if (writPosition != -1) {
            squareAdapter.startAllRedAnimition();
            ToastUtils.toastMessageTop("所有有标准字的格子都需要完成书写，才可以提交哦");
            KDXFUtils.getKdxfUtils().text2Video("所有有标准字的格子都需要完成书写，才可以提交哦");
        } else {
            KDXFUtils.getKdxfUtils().text2Video("全部完成才可以提交哦");
            DialogBuilder dialogBuilder = DialogBuilder.builder()
                    .layoutId(R.layout.dialog_only_view_close)
                    .message("全部完成才可以提交哦")
                    .confirmText("好的")
                    .dialogInterface(new DialogInterface() {
                        @Override
                        public void confirm() {
                            dismmisLoadingDialog();
                        }
                    }).build();
            CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getActivity(), dialogBuilder);
            // Speech started for the prompt keeps playing unless stopped, so closing the dialog by
            // any route stops it.
            centralMessageDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(android.content.DialogInterface dialog) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                }
            });
            centralMessageDialog.show();
        }
    }

    private void playback(int position, AreaPointModel.AreaDataItemModel writingCheckBO) {
        String test_word = writingCheckBO.test_word;
        int page_id = writingCheckBO.getPage_id();
        int page_type = writingCheckBO.getPage_type();
        int question_id = writingCheckBO.getQuestion_id();
        int child_question_id = writingCheckBO.getChild_question_id();
        // Category and log id come from the area model held by this fragment, so showFeedBack or
        // another setter must have assigned areaPointModel before playback is called.
        int log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();
        showLoadingDialog();
        // Both ids are sent as strings; an int of 0 becomes "0" rather than an empty value.
        writingController.playback(test_word, page_id, page_type, question_id,
                child_question_id, category + "", log_id + "")
                .compose(bindToLife())
                .doOnNext(playBackModel -> checkPlayBack(position, playBackModel))
                .subscribe(new EmRxJava());
    }

    boolean isLoadBackPlay;

    private void checkPlayBack(int position, PlayBackModel playBackModel) {
        isLoadBackPlay = true;
        text2Voice(position, playBackModel);
    }

    private void text2Voice(int position, PlayBackModel playBackModel) {
        List<PlayBackText2VoiceBO> playBackText2VoiceBOS = new ArrayList<>();
        // Builds the ordered items to voice. With no comments only the summary is voiced, at
        // position 0.
        if (!playBackModel.getComments().isEmpty()) {
            // A single comment whose summary equals the overall summary is voiced once instead of
            // twice, keeping its type name as the base text.
            if (playBackModel.getComments().size() == 1 && TextUtils.equals(playBackModel.getComments().get(0).getSummary(), playBackModel.getSummary())) {
                PlayBackText2VoiceBO model = PlayBackText2VoiceBO.builder()
                        .text(playBackModel.getComments().get(0).getSummary())
                        .baseText(playBackModel.getComments().get(0).getType_name())
                        .position(0)
                        .build();
                playBackText2VoiceBOS.add(model);
            } else {
                PlayBackText2VoiceBO sumPlayBackText2VoiceBO = PlayBackText2VoiceBO.builder()
                        .position(0)
                        .text(playBackModel.getSummary())
                        .build();
                playBackText2VoiceBOS.add(sumPlayBackText2VoiceBO);
                // Otherwise position 0 is the overall summary, position 1 the score title, and
                // comments follow from position 2; for example three comments take positions 2, 3
                // and 4.
                String checkCommentTitle = checkCommentTitle(playBackModel.getScore());
                PlayBackText2VoiceBO scorePlayBackText2VoiceBO = PlayBackText2VoiceBO.builder()
                        .position(1)
                        .text(checkCommentTitle)
                        .build();
                playBackText2VoiceBOS.add(scorePlayBackText2VoiceBO);
                int i = 2;
                for (PlayBackModel.PlayBackComment comment : playBackModel.getComments()) {
                    PlayBackText2VoiceBO commentPlayBackText2VoiceBO =
                            PlayBackText2VoiceBO.builder()
                                    .text(comment.getSummary())
                                    .baseText(comment.getType_name())
                                    .position(i)
                                    .score(Double.valueOf(TextUtils.isEmpty(comment.getScore()) ? 0d : Double.valueOf(comment.getScore())))
                                    .build();
                    playBackText2VoiceBOS.add(commentPlayBackText2VoiceBO);
                    i++;
                }
            }
        } else {
            PlayBackText2VoiceBO model =
                    PlayBackText2VoiceBO.builder()
                            .text(playBackModel.getSummary())
                            .baseText("")
                            .position(0)
                            .build();
            playBackText2VoiceBOS.add(model);
        }
        showNewMarkCommentDialog(position, playBackModel, playBackText2VoiceBOS);
    }

    /**
     * Returns false as soon as any comment summary equals the overall summary. A comment whose
     * summary is null throws here.
     */
    public boolean checkSummary(PlayBackModel playBackModel) {
        boolean isSummary = true;
        for (int i = 0; i < playBackModel.getComments().size(); i++) {
            if (playBackModel.getComments().get(i).getSummary().equals(playBackModel.getSummary())) {
                isSummary = false;
                return isSummary;
            }
        }
        return isSummary;
    }

    public void showFeedBack(List<AreaPointModel.AreaDataItemModel> areaDataItemModels, AreaPointModel areaPointModel,
                             PlayBackModel playBackModel, int position, List<FeedbackCheckModel> feedbackCheckModels) {
        // Runs only while the panel is hidden, so repeated calls while it is open change nothing.
        if (databing.feedbackBackgroundRl.getVisibility() == View.GONE) {
            databing.feedbackBackgroundRl.setVisibility(View.VISIBLE);
            databing.feedbackMainRl.setVisibility(View.VISIBLE);
            MMKVManager.setFeedback(true);
            clearFeedback();
            this.mAreaDataItemModels = areaDataItemModels;
            this.playBackModel = playBackModel;
            this.position = position;
            this.areaPointModel = areaPointModel;
            // When no comment repeats the summary, the summary is inserted as the first comment.
            // This changes the caller's comment list in place, so a second showFeedBack with the
            // same model finds the summary and adds no duplicate.
            if (checkSummary(playBackModel)) {
                PlayBackModel.PlayBackComment summaryComment = new PlayBackModel.PlayBackComment();
                summaryComment.setSummary(playBackModel.getSummary());
                this.playBackModel.getComments().add(0, summaryComment);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            databing.feedbackCommentRy.setLayoutManager(layoutManager);
            feedbackCommentAdapter = new FeedbackCommentAdapter(getContext(), null);
            databing.feedbackCommentRy.setAdapter(feedbackCommentAdapter);
            // Cleared again after the new adapter is set, so the lists filled below begin empty.
            clearFeedback();
            // Earlier feedback records are split by opinion type: 1 goes to the score list and 2
            // to the comment list; other types are ignored.
            if (feedbackCheckModels != null && feedbackCheckModels.size() != 0) {
                isFeedback = true;
                databing.feedBackAgainTipTv.setVisibility(View.VISIBLE);
                for (int i = 0; i < feedbackCheckModels.size(); i++) {
                    if (feedbackCheckModels.get(i).getOpinion_type() == 1) {
                        feedbackCheckModelScore.add(feedbackCheckModels.get(i));
                    }
                }
                changeScoreStatus(feedbackCheckModelScore);
                for (int i = 0; i < feedbackCheckModels.size(); i++) {
                    if (feedbackCheckModels.get(i).getOpinion_type() == 2) {
                        feedbackCheckModelComment.add(feedbackCheckModels.get(i));
                    }
                }
                changeCommentStatus(feedbackCheckModelComment);
            }
        }
    }

    public void changeScoreStatus(List<FeedbackCheckModel> list) {
        // Each type 1 entry overwrites the result text, so with several entries the last tag name
        // is shown.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getOpinion_type() == 1) {
                databing.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                databing.feedbackScoreTv.setTextColor(getResources().getColor(R.color.white));
                databing.feedbackScoreResultTv.setVisibility(View.VISIBLE);
                databing.feedbackScoreResultTv.setText(list.get(i).getTag_name());
            }
        }
    }
}
