package com.tellazo.alpha.fragment;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.adapter.ChangeScoreAdapter;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.FragmentWritingModel4Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.event.RecordUpdateEvent;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.ScoreModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WritingModel4Fragment extends WritingBaseFragment<FragmentWritingModel4Binding> {
    List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    private int log_id;
    private AreaPointModel areaPointModel;
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    CentralMessageDialog writDailog;

    SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();
    Handler drawHanler = new Handler();

    private int sucessScoreNumber;

    boolean showMoreComment = false;

    CentralMessageDialog exitCentralMessageDialog;

    public CentralMessageDialog markCommentDialog;

    boolean isLoadBackPlay;
    boolean isOffline;

    private int maxNotScoreNumber;

    private LetterInfoModel mLetterInfoModels;
    private WritingController writingController;

    ObjectAnimator objectAnimato1;
    ObjectAnimator objectAnimato2;

    public void _lambda$showNewMarkCommentDialog$55$WritingModel4Fragment(TextView tvPlayStatus,
                              List<DealOfflineDataBO.WordPointDataBean> areaItemDataBeans,
                              List<AreaPointModel.AreaDataItemModel> orgDataItemModels,
                              AtomicBoolean isReDraw,
                              List<PlayBackText2VoiceBO> textToVoice,
                              LinearLayout commitScoreLayout,
                              LinearLayout commitScore8Layout,
                              SignatureView userSignatureView,
                              SignatureView userSignatureView8,
                              OrgSignatureView org1SignatureView,
                              OrgSignatureView org2SignatureView,
                              OrgSignatureView org3SignatureView,
                              OrgSignatureView org1SignatureView8,
                              OrgSignatureView org2SignatureView8,
                              OrgSignatureView org3SignatureView8,
                              PlayBackModel orgPlayBackModels,
                              Double w1, Double h1,
                              Double w2, Double h2,
                              int posNumber,
                              int isCurrentTxet,
                              int isCurrentVioce,
                              int size1,
                              ScrollView mScrollView,
                              AtomicBoolean isPause,
                              AtomicBoolean stopBack) {
        // Does nothing until playback data has been loaded.
        if(!isLoadBackPlay){
            return;
        }
        AtomicBoolean stopBackPlay = stopBack;
        // Clears pending draw steps from any earlier replay before the draw positions are reset.
        // Otherwise the old steps would keep drawing over the new replay.
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon =0;
        tvPlayStatus.setText("正在回放");
        //************是否快速回放************
        speedinessPlay(areaItemDataBeans,orgDataItemModels,isReDraw,textToVoice,
                commitScoreLayout, commitScore8Layout,
                userSignatureView,userSignatureView8,
                org1SignatureView,org2SignatureView,org3SignatureView,org1SignatureView8,org2SignatureView8,org3SignatureView8,
                orgPlayBackModels,
                w1,h1,
                w2,h2,
                posNumber,isCurrentTxet,isCurrentVioce,size1,mScrollView,isPause,stopBackPlay,tvPlayStatus,drawHanler,markCommentDialog,showMoreComment);


        // The play position starts at 0 here. It is set to -1 below only when the styled playback
        // path is taken.
        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModel4FragmentClosure39(this,
                org1SignatureView, org2SignatureView8, org2SignatureView, org3SignatureView, org1SignatureView8,
                org3SignatureView8, stopBackPlay, isPause, textToVoice, commitScoreLayout, commitScore8Layout,
                userSignatureView, userSignatureView8, orgPlayBackModels, w1, h1, w2, h2, posNumber, isCurrentTxet,
                isCurrentVioce, size1, mScrollView));
        // Comments with at most one voice text go through the styled playback path. Otherwise only
        // the first voice text is spoken, and nothing plays when the list is empty.
        if (!orgPlayBackModels.getComments().isEmpty() && textToVoice.size() <= 1) {
            //加样式语音，样式播放
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(textToVoice,commitScoreLayout,commitScore8Layout,userSignatureView,userSignatureView8,org1SignatureView,org2SignatureView,org3SignatureView,
                    org1SignatureView8,org2SignatureView8,org3SignatureView8,orgPlayBackModels,w1,h1,w2,h2,posNumber,isCurrentTxet,isCurrentVioce,size1,mScrollView);
        } else if (textToVoice.size() > 0) {
            //只播放语音
            KDXFUtils.getKdxfUtils().text2Video(textToVoice.get(0).getText());
        }
    }


    @Override
    protected void eventPaintDisConnect() {
        // When the pen disconnects, the comment dialog closes and its voice is stopped. Speech is
        // stopped only when that dialog was showing.
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            markCommentDialog.dismiss();
            KDXFUtils.getKdxfUtils().stopPlay();
        }
    }






    final void startCommentAnimitionOut(  FrameLayout commitScoreLayout, LinearLayout commitScore8Layout ) {
        commitScoreLayout.setVisibility(View.INVISIBLE);
        commitScore8Layout.setVisibility(View.VISIBLE);
    }






    private void startCommentAnimitionForm( FrameLayout commitScoreLayout, LinearLayout commitScore8Layout ) {
        commitScoreLayout.setVisibility(View.VISIBLE);
        commitScore8Layout.setVisibility(View.INVISIBLE);
    }


    /**
     * Cancels only animators that are running, then drops both references so later checks see no
     * animation.
     */
    private void stopAnimationComment() {
        if (objectAnimato1 != null) {
            if (objectAnimato1.isRunning()) {
                objectAnimato1.cancel();
            }
        }
        objectAnimato1 = null;
        if (objectAnimato2 != null) {
            if (objectAnimato2.isRunning()) {
                objectAnimato2.cancel();
            }
        }
        objectAnimato2 = null;
    }


    private void showWritDialog() {
        // Keeps a second submit prompt, and its voice, from stacking on a visible one.
        if (writDailog != null && writDailog.isShowing()) {
            return;
        }
        KDXFUtils.getKdxfUtils().text2Video("提交本次练习后,才能记录你接下来的笔迹");
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_login_alert_simple)
                .bgResId(R.drawable.shape_white_radio_22)
                .cancleText("稍后提交")
                .confirmText("提交练习")
                .title("请先提交练习哦")
                .message("提交本次练习后,才能记录你接下来的笔迹")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        WritingModel4Fragment.this.postWorkEvent(true);
                    }
                })
                .build();

        // A fresh dialog is built each time. The earlier reference is replaced only once it is no
        // longer showing.
        writDailog = new CentralMessageDialog(getContext(), builder);
        writDailog.show();
    }


    //笔迹状态
    @Override
    public boolean getWriteStatus() {
        int writtingStatus = getWrittingStatus();
        return writtingStatus == 1 || writtingStatus == 2;
    }

    //是否有保存的数据
    public boolean isHaveSaveDate() {
        for (AreaPointModel.AreaDataItemModel areaDataItemModel : mAreaDataItemModels) {
            if (areaDataItemModel.getWord_point_data() != null) {
                List<DealOfflineDataBO.WordPointDataBean> list = DrawBusinessUtils
                        .areaDataString2Point(areaDataItemModel.getWord_point_data());
                if (list.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    //0 未开始 1 完成 2半完成
    private int getWrittingStatus() {
        int writtingNumber = 0;
        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            SignatureView writeView = signatureViewSparseArray.get(i);
            if (writeView != null && writeView.getAfDot()!=null && !writeView.getAfDot().isEmpty()) {
               writtingNumber++;
            }
        }

        if (writtingNumber == 0) {
            return 0;
        } else if (writtingNumber == signatureViewSparseArray.size()) {
            return 1;
        } else {
            return 2;
        }
    }


    @Override
    public void exit() {
        // A page whose status is not 1 asks before leaving. Offline sessions and other pages close
        // straight away after clearing pending handler tasks.
        if (areaPointModel != null && areaPointModel.getStatus() != 1) {
            if (isOffline) {
                handler.removeCallbacksAndMessages(null);
                mActivity.finish();
                return;
            }
            // The status is read again for each branch, so the dialog chosen follows the dots
            // present at this moment.
            if (getWrittingStatus() == 0) {
                KDXFUtils.getKdxfUtils().text2Video("还未进行练习，是否再坚持一下？");
                DialogBuilder builder = DialogBuilder.builder()
                        .layoutId(R.layout.dialog_login_alert_small)
                        .bgResId(R.drawable.shape_white_radio_22)
                        .title("温馨提示")
                        .message("还未进行练习，是否再坚持一下？")
                        .confirmText("继续练习")
                        .cancleText("退出练习")
                        .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                            @Override
                            public void cancle() {
                                // Nothing has been written yet, so the activity closes without
                                // uploading time or scores.
                                mActivity.finish();
                            }

                            @Override
                            public void confirm() {
                            }
                        })
                        .build();
                exitCentralMessageDialog = new CentralMessageDialog(getBaseActivity(), builder);
                exitCentralMessageDialog.show();
                // The dismiss listener stops the voice prompt started above, whichever button
                // closed the dialog.
                exitCentralMessageDialog.setOnDismissListener(dialog -> KDXFUtils.getKdxfUtils().stopPlay());
            } else if (getWrittingStatus() == 1) {
                KDXFUtils.getKdxfUtils().text2Video("你已完成本页全部练习，是否提交");
                DialogBuilder builder = DialogBuilder.builder()
                        .layoutId(R.layout.dialog_login_alert_small)
                        .bgResId(R.drawable.shape_white_radio_22)
                        .title("温馨提示")
                        .message("你已完成本页全部练习，是否提交？")
                        .confirmText("确定提交")
                        .cancleText("暂时退出")
                        .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                            @Override
                            public void confirm() {
                                postWorkEvent(true);
                            }

                            @Override
                            public void cancle() {
                                exitEvent();
                            }
                        })
                        .build();

                exitCentralMessageDialog = new CentralMessageDialog(getContext(), builder);
                exitCentralMessageDialog.show();
                exitCentralMessageDialog.setOnDismissListener(dialog -> KDXFUtils.getKdxfUtils().stopPlay());
            } else {
                KDXFUtils.getKdxfUtils().text2Video("是否再坚持一下");
                DialogBuilder builder = DialogBuilder.builder()
                        .layoutId(R.layout.dialog_login_alert_small)
                        .bgResId(R.drawable.shape_white_radio_22)
                        .title("温馨提示")
                        .message("是否再坚持一下？")
                        .confirmText("继续练习")
                        .cancleText("暂时退出")
                        .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                            @Override
                            public void cancle() {
                                exitEvent();
                            }

                            @Override
                            public void confirm() {
                            }
                        })
                        .build();

                exitCentralMessageDialog = new CentralMessageDialog(getContext(), builder);
                exitCentralMessageDialog.show();
                exitCentralMessageDialog.setOnDismissListener(dialog -> KDXFUtils.getKdxfUtils().stopPlay());
            }
        } else {
            handler.removeCallbacksAndMessages(null);
            mActivity.finish();
        }
    }


    private void exitEvent() {
        if (exitCheck()) {
            handler.removeCallbacksAndMessages(null);
            // Finishes the activity on both success and error, so a failed time upload never traps
            // the user on the page. RecordUpdateEvent is posted only on success.
            writingTimeLenght().doOnNext(baseModel -> {
                EventBusCenter.getInstance().post(new RecordUpdateEvent());
            }).doOnNext(baseModel -> {
                getBaseActivity().finish();
            }).doOnError(throwable -> {
                getBaseActivity().finish();
            }).subscribe(new EmRxJava<>());
        } else {
            // Polls after 800 ms and then every second until every started score upload has
            // answered. If an upload never emits or errors, this keeps reposting until the handler
            // is cleared.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Equality is the only exit condition, so an overshoot from overlapping
                    // exitCheck calls never ends the loop.
                    if (maxNotScoreNumber == sucessScoreNumber) {
                        handler.removeCallbacks(this);
                        writingTimeLenght().doOnNext(baseModel -> {
                            EventBusCenter.getInstance().post(new RecordUpdateEvent());
                        }).doOnNext(baseModel -> {
                            getBaseActivity().finish();
                        }).doOnError(throwable -> {
                            getBaseActivity().finish();
                        }).subscribe(new EmRxJava<>());
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 800);
        }
    }

    private boolean isExitPostScore = false;
    private Handler handler = new Handler();

    /**
     * Returns true when nothing is left to score, so the caller can proceed at once. Otherwise it
     * starts one score upload per unscored area that has pen points and no error message, and
     * returns false. The caller must then poll until sucessScoreNumber reaches maxNotScoreNumber.
     */
    private boolean exitCheck() {
        if (mAreaDataItemModels == null) {
            return true;
        }
        // Both counters are reset on every call, so a second call restarts the count. Uploads
        // still in flight from an earlier call can then push sucessScoreNumber past the new
        // target.
        maxNotScoreNumber = 0;
        sucessScoreNumber = 0;
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            if (mAreaDataItemModels.get(i).getScore_status() != 1) {
                if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()&& TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())) {
                    // The counting rule must match the upload loop below exactly. If they differ,
                    // the polling loops wait forever or stop too early.
                    maxNotScoreNumber++;
                }
            }
        }
        if (maxNotScoreNumber == 0) {
            return true;
        }
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            if (mAreaDataItemModels.get(i).getScore_status() != 1) {
                if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()&& TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())) {
                    isExitPostScore = true;
                    postSocre(i, true).doOnNext(new Consumer<ScoreModel>() {
                        @Override
                        public void accept(ScoreModel scoreModel) throws Throwable {
                            // Success and failure both count as finished. A failed upload still
                            // lets exit or submit go ahead instead of blocking the poll.
                            sucessScoreNumber++;
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            sucessScoreNumber++;
                        }
                    }).subscribe(new EmRxJava<>());
                }
            }
        }
        return false;
    }


    /**
     * Stops the scoring timer first so no new score request starts while submission waits on
     * exitCheck.
     */
    private void postWorkEvent(boolean test) {
        stopScoreTiming();
        if (exitCheck()) {
            String yq_id = "";
            // The letter name, when a letter model is set, takes priority over the page's yq_id.
            if (mLetterInfoModels == null) {
                yq_id = areaPointModel.getData().getYq_id();
            } else {
                yq_id = mLetterInfoModels.getName();
            }
            // Work opened from the teacher side also carries the task user id.
            if (((WritingActivity) getBaseActivity()).formTeacher) {
                subWork(yq_id, areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(),
                        areaPointModel.getData().getQuestion_id(),
                        areaPointModel.getData().getChild_question_id(),
                        areaPointModel.getCategory() + "", getLog_id() + "", new ArrayList<>(), test, ((WritingActivity) getBaseActivity()).taskUserID);
            } else {
                subWork(yq_id, areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(),
                        areaPointModel.getData().getQuestion_id(),
                        areaPointModel.getData().getChild_question_id(),
                        areaPointModel.getCategory() + "", getLog_id() + "", new ArrayList<>(), test);
            }
        } else {
            // Same polling as exitEvent. Submission waits for pending scores so the work is sent
            // with final results.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (maxNotScoreNumber == sucessScoreNumber) {
                        isExitPostScore = false;
                        handler.removeCallbacks(this);
                        String yq_id = "";
                        if (mLetterInfoModels == null) {
                            yq_id = areaPointModel.getData().getYq_id();
                        } else {
                            yq_id = mLetterInfoModels.getName();
                        }
                        if (((WritingActivity) getBaseActivity()).formTeacher) {
                            subWork(yq_id, areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(),
                                    areaPointModel.getData().getQuestion_id(),
                                    areaPointModel.getData().getChild_question_id(),
                                    areaPointModel.getCategory() + "", getLog_id() + "", new ArrayList<>(), test, ((WritingActivity) getBaseActivity()).taskUserID);
                        } else {
                            subWork(yq_id, areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(),
                                    areaPointModel.getData().getQuestion_id(),
                                    areaPointModel.getData().getChild_question_id(),
                                    areaPointModel.getCategory() + "", getLog_id() + "", new ArrayList<>(), test);
                        }
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 800);
        }

    }

    final Observable<BaseModel> writingTimeLenght() {
        long timeLenght = totalTimeJs();
        // Zero seconds skips the network call and emits a blank BaseModel, so the exit chain still
        // reaches finish().
        if (timeLenght == 0) {
            return Observable.just(new BaseModel());
        }
        return writingController.writeTimeLen(
                log_id + "", timeLenght).compose(bindToLife());
    }

    //按每个点15毫秒估算书写时长，单位秒，有点时至少1秒
    private int totalTimeJs() {
        int totalTime = 0;
        for (AreaPointModel.AreaDataItemModel areaDataItemModel : areaPointModel.getData().getArea_data()) {
            if (areaDataItemModel.getWord_point_data() != null) {
                List<DealOfflineDataBO.WordPointDataBean> areaItemDataBeans
                        = DrawBusinessUtils.areaDataString2Point(areaDataItemModel.getWord_point_data());
                totalTime = totalTime + areaItemDataBeans.size();
            }
        }
        for (int i = 0; i < listSparseArray.size(); i++) {
            if (listSparseArray.get(i) != null) {
                totalTime = totalTime + listSparseArray.get(i).size();
            }
        }
        // Estimates writing time at 15 ms per point: 250 points give 3750 ms, which truncates to 3
        // s. Saved and pending points are summed, so the same stroke can be counted twice if it is
        // in both.
        int mesT = totalTime * 15;
        int S = mesT / 1000;
        // A non-empty set under 67 points would round down to 0 s; force 1 s so any writing is
        // reported. With no points at all this returns 0.
        if (S <= 0 && totalTime > 0) {
            S = 1;
        }
        return S;
    }


    final void showChangeScoreDialog(int position, AreaPointModel.AreaDataItemModel areaDataItemModel, boolean isOvrWritting) {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_change_score_dialog)
                .bgResId(R.drawable.shape_white_radio_22)
                .title(isOvrWritting ? "手写识别结果切换" : "切换书写示范")
                .message(isOvrWritting ? "选择你认为正确的结果重新评分" : "")
                .confirmText("都不对，我要反馈")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        if (markCommentDialog != null && markCommentDialog.isShowing()) {
                            markCommentDialog.dismiss();
                        }
                        ocrFeedback(0, position, "", areaDataItemModel);

                    }
                })
                .build();

        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), builder);
        centralMessageDialog.show();
        RecyclerView rvView = centralMessageDialog.findViewById(R.id.rv_view);
        LinearLayoutManager layoutM = new LinearLayoutManager(getContext());
        layoutM.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvView.setLayoutManager(layoutM);
        ChangeScoreAdapter adapter = new ChangeScoreAdapter();
        rvView.setAdapter(adapter);
        adapter.setChangeScoreItemClick(new ChangeScoreAdapter.ChangeScoreItemClick() {
            @Override
            public void onItemClick(int index, String word) {
                if (markCommentDialog != null && markCommentDialog.isShowing()) {
                    markCommentDialog.dismiss();
                }
                // Picking the current result again closes the dialogs without sending feedback or
                // rescoring.
                if (index != areaDataItemModel.getCurrent_orc_index()) {
                    ocrFeedback(index, position, word, areaDataItemModel);
                }
                centralMessageDialog.dismiss();
            }
        });

        adapter.update(areaDataItemModel.getOcr_word());
        adapter.setDefSelectPosition(areaDataItemModel.getCurrent_orc_index());
        // Scrolls one item past the current choice when one exists, so the neighbouring item stays
        // in view. The last item scrolls to itself.
        if (areaDataItemModel.getCurrent_orc_index()+1 < adapter.getItemCount()) {
            rvView.smoothScrollToPosition(areaDataItemModel.getCurrent_orc_index()+1);
        } else {
            rvView.smoothScrollToPosition(areaDataItemModel.getCurrent_orc_index());
        }
    }


    /**
     * An empty word means "none are right". That sends feedback type 2 and skips rescoring. A
     * non-empty word uses type 1, updates the chosen OCR index and scores again.
     */
    private void ocrFeedback(int index, int position, String word, AreaPointModel.AreaDataItemModel model) {
        int modelType = 1;
        if (TextUtils.isEmpty(word)) {
            modelType = 2;
        }
        int finalModelType = modelType;
        showLoadingDialog();
        writingController.ocrFeedback("" + getLog_id(),
                model.getQuestion_id(),
                model.getChild_question_id(),
                word
                , modelType).compose(closeLoadingDialog()).flatMap(new Function<BaseModel, ObservableSource<ScoreModel>>() {
            @Override
            public ObservableSource<ScoreModel> apply(BaseModel baseModel) throws Throwable {
                if (finalModelType == 2) {
                    return Observable.just(new ScoreModel());
                }
                // The index is changed only after feedback succeeds, so a failed request keeps the
                // old selection.
                model.setCurrent_orc_index(index);
                return agaPostSocre(position, word);
            }
        })
                .doOnNext(new Consumer<ScoreModel>() {
                    @Override
                    public void accept(ScoreModel baseModel) throws Throwable {
                        // Any message other than the success text is shown to the user.
                        if (!TextUtils.equals("请求成功", baseModel.getMessage())) {
                            ToastUtils.toastMessage(baseModel.getMessage());
                        }
                    }
                })
                .doOnNext(new Consumer<ScoreModel>() {
                    @Override
                    public void accept(ScoreModel baseModel) throws Throwable {
                        if (finalModelType == 2) {
                            ToastUtils.toastMessage("感谢您的反馈");
                        } else if (baseModel.isSuccess() && baseModel.getData() != null && baseModel.getData().getEvaluateScore() > 0) {
                            playback(position, true);
                        }

                    }
                })
                .subscribe(new EmRxJava<>());
    }


}
