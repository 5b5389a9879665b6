package com.tellazo.alpha.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.databinding.FragmentWritingModel2Binding;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.ToastUtils;
import java.util.ArrayList;
import java.util.List;

public class WritingModel2Fragment extends WritingBaseFragment<FragmentWritingModel2Binding> {


    private boolean isLoadAnimition;

    /**
     * Shows flicker markers only for slots whose signature view is missing or has no dots; the
     * flag blocks a second run until a delayed callback clears it.
     */
    private void startAllRedAnimition() {

        if (isLoadAnimition) {
            return;
        } else {
            isLoadAnimition = true;
        }
        // signatureViewSparseArray and imageViewSparseArray1 are read by key i here, so keys must
        // run 0..size-1 and both arrays must hold the same keys.
        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            SignatureForIntroduction signatureView = signatureViewSparseArray.get(i);
            if (signatureView == null || signatureView.getAfDot() == null || signatureView.getAfDot().isEmpty()) {
                imageViewSparseArray1.get(i).setVisibility(View.VISIBLE);
                flicker(imageViewSparseArray1.get(i));
                int index = i;
                // Each marker stops itself after 5 seconds (5 * 1000 ms), and each of these
                // callbacks resets the flag.
                imageViewSparseArray1.get(i).postDelayed(() -> {
                    clearAnimation(imageViewSparseArray1.get(index));
                    imageViewSparseArray1.get(index).setVisibility(View.GONE);
                    isLoadAnimition = false;
                }, 5 * 1000);
            }
        }
    }

    private void clearAllAnimition() {
        for (int i = 0; i < imageViewSparseArray1.size(); i++) {
            if (imageViewSparseArray1.get(i) == null) {
                continue;
            }
            clearAnimation(imageViewSparseArray1.get(i));
            imageViewSparseArray1.get(i).setVisibility(View.GONE);

        }
    }

    String offLinePracticeIndex;
    private AreaPointModel areaPointModel;
    private boolean isOffline;

    @Override
    public boolean getWriteStatus() {

        // True as soon as any slot has server point data or offline data stored under the same
        // index in listSparseArray. An empty list gives false.
        for (int i = 0; i < drawItemContList.size(); i++) {
            if (drawItemContList.get(i).getWord_point_data() != null
                    && !drawItemContList.get(i).getWord_point_data().isEmpty()) {
                return true;
            } else if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A slot counts as done if it was scored (score_status 1), has an error message, has point
     * data, or has offline data at its index. Any slot that is not done gives false; an empty list
     * gives true.
     */
    private boolean checkWriteComplete() {

        // In category 2, items with question_id 8 are left out of the completeness check.
        if (areaPointModel.getCategory() == 2) {
            for (int i = 0; i < drawItemContList.size(); i++) {
                AreaPointModel.AreaDataItemModel areaDataItemModel = drawItemContList.get(i);
                if (areaDataItemModel.getQuestion_id() == 8) {
                    continue;
                }
                // The ternary is the inverse of "done", so true here means the slot still needs
                // writing.
                boolean isWriteByTablet = areaDataItemModel.score_status == 1
                        || !TextUtils.isEmpty(areaDataItemModel.err_msg)
                        || (areaDataItemModel.getWord_point_data() != null
                        && !areaDataItemModel.getWord_point_data().isEmpty())
                        || (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) ? false : true;
                if (isWriteByTablet) {
                    return false;
                }
            }
        } else {
            for (int i = 0; i < drawItemContList.size(); i++) {
                AreaPointModel.AreaDataItemModel areaDataItemModel = drawItemContList.get(i);
                boolean isWriteByTablet = areaDataItemModel.score_status == 1
                        || !TextUtils.isEmpty(areaDataItemModel.err_msg)
                        || (areaDataItemModel.getWord_point_data() != null
                        && !areaDataItemModel.getWord_point_data().isEmpty())
                        || (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) ? false : true;
                if (isWriteByTablet) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the first slot with no dots. It also returns 0 when every slot has dots, so 0 alone
     * does not mean slot 0 is empty.
     */
    private int getNotWritPosition() {

        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            SignatureView signatureView = signatureViewSparseArray.get(i);
            if (signatureView == null || signatureView.getAfDot() == null || signatureView.getAfDot().isEmpty()) {

                return i;
            }
        }
        return 0;
    }

    /**
     * The offline playback request sends offLinePracticeIndex where the online request sends the
     * exercise log id.
     */
    private void playBackOffline(int position) {

        String stroke_standard = drawItemContList.get(position).getChild_word();
        int page_id = drawItemContList.get(position).getPage_id();
        int textbook_type = drawItemContList.get(position).getPage_type();
        int question_id = drawItemContList.get(position).getQuestion_id();
        int child_question_id = drawItemContList.get(position).getChild_question_id();
        int student_exercise_log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();
        showLoadingDialog();

        // The loading dialog is only closed here on error. On success, checkPlayBack takes over
        // and shows the comment dialog.
        writingController.playbackOffline(stroke_standard, page_id, textbook_type, question_id, child_question_id,
                category + "", offLinePracticeIndex + "")
                .compose(bindToLife())
                .doOnNext(playBackModel -> {
                    checkPlayBack(position, playBackModel);
                })
                .doOnError(throwable -> {
                    dismmisLoadingDialog();
                }).subscribe(new EmRxJava<>());
    }

    Handler teacherHandler = new Handler();
    int positionShow = 0;

    /**
     * 调用后台接口播放老师回放
     */
    private void playback(int position, boolean isBack) {
        String yq_id = drawItemContList.get(position).getYq_id();
        int page_id = drawItemContList.get(position).getPage_id();
        int textbook_type = drawItemContList.get(position).getPage_type();
        int question_id = drawItemContList.get(position).getQuestion_id();
        int child_question_id = drawItemContList.get(position).getChild_question_id();
        int student_exercise_log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();
        // With isBack true the result goes to the comment dialog. With isBack false the teacher's
        // standard word is drawn instead.
        if (isBack) {
            showLoadingDialog();
        }
        writingController.specialPlayback(yq_id, page_id, textbook_type, question_id, child_question_id,
                category + "", student_exercise_log_id + "")
                .compose(bindToLife())
                .compose(closeLoadingDialog())
                .doOnNext(playBackModel -> {
                    if (isBack) {
                        checkPlayBack(position, playBackModel);
                    } else {
                        Double start_x = (double) playBackModel.getTop_x();
                        Double start_y = (double) playBackModel.getTop_y();
                        // The box size comes from the two corners. For example, top_x 100 and
                        // bottom_x 250 give a width of 150.
                        int width = playBackModel.getBottom_x() - playBackModel.getTop_x();
                        int height = playBackModel.getBottom_y() - playBackModel.getTop_y();
                        // Each replay restarts from the first point.
                        positionShow = 0;
                        List<AreaPointModel.WordPointDataItem> dotItemsInform =
                                DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
                        // Pending teacher strokes are cancelled first, so two replays never draw
                        // at the same time.
                        teacherHandler.removeCallbacksAndMessages(null);
                        teacherHandler.postDelayed(new WritingModel2FragmentClosure16(this, dotItemsInform, start_x,
                                start_y, position, width, height), 0);
                    }


                })
                .doOnError(throwable -> {
                    dismmisLoadingDialog();
                })
                .doOnError(throwable -> ToastUtils.toastMessage("未找到回放数据"))
                .subscribe(new EmRxJava<>());
    }

    private void checkPlayBack(int position, PlayBackModel playBackModel) {

        text2Voice(position, playBackModel);
    }

    // Builds the list of texts to be read aloud for the playback comment dialog
    private void text2Voice(int position, PlayBackModel playBackModel) {
        List<PlayBackText2VoiceBO> list = new ArrayList<>();
        // Dialog order is the summary at 0, the score title at 1, and then the comments from 2 on.
        // A single comment whose text equals the summary is shown once, at 0, with its type name.
        if (!playBackModel.getComments().isEmpty()) {
            if (playBackModel.getComments().size() == 1
                    && TextUtils.equals(playBackModel.getComments().get(0).getSummary(), playBackModel.getSummary())) {
                list.add(PlayBackText2VoiceBO.builder()
                        .text(playBackModel.getComments().get(0).getSummary())
                        .baseText(playBackModel.getComments().get(0).getType_name())
                        .position(0)
                        .build());
            } else {
                list.add(PlayBackText2VoiceBO.builder().position(0).text(playBackModel.getSummary()).build());
                String title = checkCommentTitle(playBackModel.getScore());
                list.add(PlayBackText2VoiceBO.builder().position(1).text(title).build());
                int commentPosition = 2;
                for (PlayBackModel.PlayBackComment comment : playBackModel.getComments()) {
                    list.add(PlayBackText2VoiceBO.builder()
                            .text(comment.getSummary())
                            .baseText(comment.getType_name())
                            .position(commentPosition)
                            .build());
                    commentPosition++;
                }
            }
        } else if (isOffline && playBackModel.getSummary()
                .contains("\u5c0f\u670b\u53cb\uff0c\u4e66\u5199\u6709\u4e9b\u4e0d\u89c4\u8303\u54e6\uff0c\u5bf9\u7167\u4e0b\u4e66\u5199\u793a\u8303\u5427")) {
            list.add(PlayBackText2VoiceBO.builder()
                    .text(playBackModel.getSummary())
                    .baseText("\u9519\u522b\u5b57")
                    .position(0)
                    .build());
        } else {
            list.add(PlayBackText2VoiceBO.builder().text(playBackModel.getSummary()).baseText("").position(0).build());
        }
        showNewMarkCommentDialog(position, playBackModel, list);
    }

    private void postDialog() {
        postWorkEvent();
    }

    /**
     * Slot data is indexed by position. The sparse arrays below use the same positions as keys.
     */
    private List<AreaPointModel.AreaDataItemModel> drawItemContList = new ArrayList<>();
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private SparseArray<SignatureForIntroduction> signatureViewSparseArray = new SparseArray<>();
    public SparseArray<ImageView> imageViewSparseArray1 = new SparseArray<>();

}
