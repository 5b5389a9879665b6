package com.tellazo.alpha.fragment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.adapter.ChangeScoreAdapter;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.databinding.FragmentWritingModel3Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;

public class WritingModel3Fragment extends WritingBaseFragment<FragmentWritingModel3Binding> {

    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    public SparseArray<ProgressBar> progressArray = new SparseArray<>();

    private boolean iswrite;
    private boolean isPost;
    private int maxNotScoreNumber; //需要提交的字
    private int sucessScoreNumber;  //提交成功的字
    private Handler handler = new Handler();

    CentralMessageDialog exitCentralMessageDialog; // 退出提示框
    CentralMessageDialog runbberDialog;

    LetterInfoModel mLetterInfoModels;
    private boolean isOffline;
    private boolean isExitPostScore = false;
    private WritingInterface writingInterface;
    private boolean rubberEnable;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    private int log_id;
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();

    AreaPointModel areaPointModel;

    @Override
    public void setWritingInterface(WritingInterface writingInterface) {
        this.writingInterface = writingInterface;
    }

    String offlineWork;
    String offlinePageId;
    String offlinePageType;
    String offLinePracticeIndex;
    int offlineCategory;
    String offlineLetter_id;

    @Override
    public void setOfflineWork(String offlineWork, String offlinePageId, String offlinePageType, String offLinePracticeIndex, int offlineCategory, String offlineLetter_id) {
        this.offlineWork = offlineWork;
        this.offlinePageId = offlinePageId;
        this.offlinePageType = offlinePageType;
        this.offLinePracticeIndex = offLinePracticeIndex;
        this.offlineCategory = offlineCategory;
        this.offlineLetter_id = offlineLetter_id;
    }

    // 退出提示框
    private void showExitDialog() {
        String message;
        int writtingStatus = getWrittingStatus();
        if (writtingStatus == 0) { // 尚未作答
            message = "还未进行练习，是否再坚持一下？";
        } else {
            message = "还未完成练习，是否再坚持一下？";
        }
        KDXFUtils.getKdxfUtils().text2Video(message);
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_writing_message)
                .bgResId(R.drawable.shape_white_radio_22)
                .title("温馨提示")
                .message(message)
                .confirmText("继续练习")
                .cancleText(writtingStatus == 0 ? "退出练习" : "暂时退出")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void cancle() {
                        exitEvent();
                    }
                }).build();
        exitCentralMessageDialog = new CentralMessageDialog(getContext(), builder);
        exitCentralMessageDialog.show();
        exitCentralMessageDialog.setOnDismissListener(dialog -> KDXFUtils.getKdxfUtils().stopPlay());
    }


    // 点击退出
    @Override
    public void exit() {
        // The exit prompt only appears for online writing that has strokes and has not been
        // submitted; otherwise the screen closes straight away.
        if (iswrite && !isOffline && !isPost) {
            // A writing status of 1 means every character is answered, so the user is offered to
            // submit; any other status gets the keep-practising prompt.
            if (getWrittingStatus() == 1) {
                // 完成所有作答
                showFinsihExitDialog();
            } else {
                // 未完成所有作答
                showExitDialog();
            }
        } else {
            // Drops any pending score poll so it cannot submit or finish after the activity is
            // closed.
            handler.removeCallbacksAndMessages(null);
            if(mActivity == null){
                mActivity = getBaseActivity();
            }
            mActivity.finish();
        }
    }

    // 离开界面提交的逻辑
    private void postWorkEvent() {
        boolean isPostSuccess = exitCheck();
        if (isPostSuccess) {
            // 全部提交成功
            if (((WritingActivity)getBaseActivity()).formTeacher)
                subWork(mLetterInfoModels.getName(), areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(), areaPointModel.getData().getQuestion_id(),areaPointModel.getData().getChild_question_id(), areaPointModel.getCategory() + "",getLog_id()+"",((WritingActivity)getBaseActivity()).taskUserID,((WritingActivity)getBaseActivity()).taskUserContentID);
            else
                subWork(mLetterInfoModels.getName(), areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(), areaPointModel.getData().getQuestion_id(),areaPointModel.getData().getChild_question_id(), areaPointModel.getCategory() + "",getLog_id()+"");
        } else {
            // 轮询直到全部评测完成，再提交作业
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Polls every second after a first 800 ms delay until all score requests have
                    // come back; there is no timeout, so it keeps polling while any reply is
                    // missing.
                    if (maxNotScoreNumber == sucessScoreNumber) {
                        isExitPostScore = false;
                        // The runnable is not posted again on this branch, so it stops here before
                        // submitting the work.
                        handler.removeCallbacks(this);
                        if (((WritingActivity)getBaseActivity()).formTeacher)
                            subWork(mLetterInfoModels.getName(), areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(), areaPointModel.getData().getQuestion_id(),areaPointModel.getData().getChild_question_id(), areaPointModel.getCategory() + "",getLog_id()+"",((WritingActivity)getBaseActivity()).taskUserID,((WritingActivity)getBaseActivity()).taskUserContentID);
                        else
                            subWork(mLetterInfoModels.getName(), areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(), areaPointModel.getData().getQuestion_id(),areaPointModel.getData().getChild_question_id(), areaPointModel.getCategory() + "",getLog_id()+"");
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 800);
        }

    }

    // 点击退出提示框继续退出
    private void exitEvent() {
        boolean isPostSuccess = exitCheck();
        if (isPostSuccess) {
            // The loading dialog is closed by closeLoadingDialog on the time-length request below;
            // in the polling branch exitCheck has already shown it.
            showLoadingDialog();
            handler.removeCallbacksAndMessages(null);
            writingTimeLenght()
                    .compose(closeLoadingDialog())
                    .doOnNext(baseModel -> getBaseActivity().finish())
                    .doOnError(throwable -> getBaseActivity().finish())
                    .subscribe(new EmRxJava());
        } else {
            // 轮询直到全部评测完成，关闭加载框，界面关闭
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (maxNotScoreNumber == sucessScoreNumber) {
                        handler.removeCallbacks(this);
                        writingTimeLenght()
                                .doOnNext(baseModel -> getBaseActivity().finish())
                                .doOnError(throwable -> getBaseActivity().finish())
                                .compose(closeLoadingDialog())
                                .subscribe(new EmRxJava());
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 800);
        }
    }

    /**
     * 校验所有汉字是否都评测提交
     */
    private boolean exitCheck() {
        // With no area items loaded there is nothing to score, so exit goes ahead at once.
        if (mAreaDataItemModels == null) {
            return true;
        }
        // Both counters reset on every call, so a later exitCheck restarts the count and any score
        // reply still in flight from an earlier call adds to the new tally.
        maxNotScoreNumber = 0;
        sucessScoreNumber = 0;
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            // 已作答且未评分
            if (mAreaDataItemModels.get(i).getScore_status() != 1 && null != listSparseArray.get(i) && !listSparseArray.get(i).isEmpty() && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())) {
                maxNotScoreNumber++;
            }
        }
        // Nothing pending means every written character is already scored, so the caller may
        // submit or close without waiting.
        if (maxNotScoreNumber == 0) {
            return true;
        }
        // 不是全部提交成功 去评测前面的字
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            // 已作答且未评分
            if (mAreaDataItemModels.get(i).getScore_status() != 1 && null != listSparseArray.get(i) && !listSparseArray.get(i).isEmpty() && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())) {
                showLoadingDialog();
                isExitPostScore = true;
                postSocre(i, true)
                        .doOnNext(scoreModel -> {
                            // Success and error both bump the counter, so one failed score request
                            // still lets the exit poll reach maxNotScoreNumber and go on.
                            sucessScoreNumber++;
                        })
                        .doOnError(throwable -> {
                            sucessScoreNumber++;
                        })
                        .subscribe(new EmRxJava());
            }
        }
        return false;
    }

    /**
     * 完成作答提交框
     */
    private void showFinsihExitDialog() {
        KDXFUtils.getKdxfUtils().text2Video("本次练习已完成，是否提交");
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_writing_message)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("提交练习")
                .cancleText("暂时退出")
                .title("温馨提示")
                .confirmBg(R.drawable.shape_dalog_cancle)
                .cancleBg(R.drawable.shape_comp_bg)
                .message("本次练习已完成，是否提交？")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        postWorkEvent();
                    }

                    @Override
                    public void cancle() {
                        exitEvent();
                    }
                }).build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), builder);
        centralMessageDialog.show();
        centralMessageDialog.setOnDismissListener(dialog -> KDXFUtils.getKdxfUtils().stopPlay());
    }

    /**
     * 退出时计算记录时长
     */
    private Observable<BaseModel> writingTimeLenght() {
        // A total of zero skips the network call and emits an empty BaseModel, so the exit chain
        // still runs its finish step.
        long totalTime = totalTimeJs();
        if (totalTime == 0) {
            return Observable.just(new BaseModel());
        }
        return writingController.writeTimeLen(log_id + "", totalTime)
                .compose(bindToLife());
    }

    private int totalTimeJs() {
        int totalTime = 0;
        //最小单位是15毫秒
        for (AreaPointModel.AreaDataItemModel areaDataItemModel : areaPointModel.getData().getArea_data()) {
            // Only area items with question_id 3 or 4 add their stored point data to the total;
            // points recorded in this session are added from listSparseArray below.
            if (null != areaDataItemModel.getWord_point_data() && (areaDataItemModel.getQuestion_id() == 3 || areaDataItemModel.getQuestion_id() == 4)) {
                List<AreaPointModel.AreaDataItemModel.PageDatasModel.MarkPoints> markPoints = DrawBusinessUtils.areaDataString2Point(areaDataItemModel.getWord_point_data());
                totalTime += markPoints.size();
            }
        }
        // Indexes run 0..size-1 with get(index), so this reads keys by position and assumes the
        // keys are dense from 0.
        for (int index = 0; index < listSparseArray.size(); index++) {
            if (null != listSparseArray.get(index)) {
                totalTime += listSparseArray.get(index).size();
            }
        }
        return (totalTime * 15) / 1000;
    }


    private void showChangeScoreDialog(int position, AreaPointModel.AreaDataItemModel areaDataItemModel) {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_change_score_dialog)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("都不对，我要反馈")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        ocrFeedback(position, "", areaDataItemModel);
                    }
                }).build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), builder);
        centralMessageDialog.show();
        RecyclerView view = centralMessageDialog.findViewById(R.id.rv_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.setLayoutManager(linearLayoutManager);
        ChangeScoreAdapter changeScoreAdapter = new ChangeScoreAdapter();
        view.setAdapter(changeScoreAdapter);
        // The current OCR index is preselected; picking that same entry closes the dialog without
        // sending feedback.
        changeScoreAdapter.setDefSelectPosition(areaDataItemModel.getCurrent_orc_index());
        changeScoreAdapter.setChangeScoreItemClick(new ChangeScoreAdapter.ChangeScoreItemClick() {
            @Override
            public void onItemClick(int innerPosition, String word) {
                // 不等于当前 则提交反馈 等于当前则无需求提交
                if (innerPosition != areaDataItemModel.getCurrent_orc_index()) {
                    ocrFeedback(position, word, areaDataItemModel);
                }
                centralMessageDialog.dismiss();
            }
        });
        changeScoreAdapter.update(areaDataItemModel.getOcr_word());
    }


    private void ocrFeedback(int position, String word, AreaPointModel.AreaDataItemModel areaDataItemModel) {
        int feedbackType;
        // An empty word means none of the OCR candidates was right, which is sent as feedback type
        // 2; a chosen word is type 1.
        if (TextUtils.isEmpty(word)) {
            // 不对，反馈
            feedbackType = 2;
        } else {
            feedbackType = 1;
        }
        showLoadingDialog();
        writingController.ocrFeedback(getLog_id() + "", areaDataItemModel.getQuestion_id(), areaDataItemModel.getChild_question_id(), word, feedbackType)
                .compose(closeLoadingDialog())
                .flatMap(scoreModel ->
                        postSocre(position, true)
                )
                .doOnNext(scoreModel -> {
                    if (feedbackType == 2) {
                        ToastUtils.toastMessage("感谢您的反馈");
                    } else {
                        playback(position);
                    }
                })
                .subscribe(new EmRxJava());
    }

    // 是否进入橡皮状态
    @Override
    public void rubber(boolean enable) {
        // Eraser mode is ignored for offline work.
        if (isOffline)
            return;
        rubberEnable = enable;
        // The eraser marker is only shown for slots whose SignatureView has dots; this reads
        // signatureViewSparseArray at each index of scoreImageArray, so both arrays need the same
        // keys.
        for (int i = 0; i < scoreImageArray.size(); i++) {
            if (!signatureViewSparseArray.get(i).getAfDot().isEmpty()) {
                scoreImageArray.get(i).setVisibility(enable ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 擦除确认框
     */
    private void rubberDialog(int position) {
        // Only one erase prompt is shown at a time.
        if (null != runbberDialog && runbberDialog.isShowing())
            return;
        // A visible progress bar means that character is being scored, and erasing it then is
        // refused.
        if (progressArray.get(position).getVisibility() == View.VISIBLE) {
            ToastUtils.toastMessage("评测中，不允许擦除");
            return;
        }
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_message_hint)
                .title("确定擦除吗？")
                .confirmText("擦除")
                .cancleText("取消")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        clearItem(position);
                    }
                }).build();
        runbberDialog = new CentralMessageDialog(getContext(), builder);
        runbberDialog.show();
    }


}
