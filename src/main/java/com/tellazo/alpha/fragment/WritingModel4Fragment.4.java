package com.tellazo.alpha.fragment;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.FreeWritingHomeActivity;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentWritingModel4Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.event.CloaseSelectFontEvent;
import com.tellazo.alpha.event.PracticeCompEvent;
import com.tellazo.alpha.event.RecordUpdateEvent;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.SubmitWorkModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DateUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * Writing screen fragment that submits a practice, shows the score dialogs and replays or voices
 * the per-character feedback. Per-cell state lives in the SparseArrays below, all keyed by item
 * position, and ageDraw clears every one of them before redrawing.
 */
public class WritingModel4Fragment extends WritingBaseFragment<FragmentWritingModel4Binding> {
    private int totalTime;
    private boolean iswrite = true;
    private WritingController writingController;
    protected boolean stop;
    CentralMessageDialog showPostJobDialog;
    CentralMessageDialog queryScoreCentralDialog;
    private int log_id;
    private LetterInfoModel mLetterInfoModels;
    private AreaPointModel areaPointModel;
    private boolean isPostSucess;
    List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();
    private SubmitWorkModel submitWorkModel;
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private SparseArray<String> ocrResult = new SparseArray<>();
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    public SparseArray<ProgressBar> progressArray = new SparseArray<>();
    boolean isOffline;
    boolean isLoadBackPlay;
    WritingInterface writingInterface;
    int positionShow = 0;
    private boolean isFinished = false;
    Handler teacherHandler = new Handler();

    /**
     * Fetches playback data for the item at position. With isPlayBack true it builds the voiced
     * comment dialog; otherwise it animates the standard strokes inside the returned box. position
     * must be a valid index into mAreaDataItemModels, or get throws before any request is made.
     */
    final void playback(int position, boolean isPlayBack) {
        String yq_id = mAreaDataItemModels.get(position).getYq_id();
        int page_id = mAreaDataItemModels.get(position).getPage_id();
        int page_type = mAreaDataItemModels.get(position).getPage_type();
        int question_id = mAreaDataItemModels.get(position).getQuestion_id();
        int child_question_id = mAreaDataItemModels.get(position).getChild_question_id();
        // This local shadows the log_id field; the request uses the id carried by areaPointModel,
        // not the one set through setLog_ID.
        int log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();
        showLoadingDialog();
        // category and log_id are sent as strings; for example category 3 is sent as "3".
        writingController.playback(yq_id, page_id, page_type, question_id, child_question_id, category + "", log_id + "")
                .doOnError(throwable -> {
                    dismmisLoadingDialog();
                })
                .compose(bindToLife())
                .doOnNext(playBackModel -> {
                    if (isPlayBack) {
                        checkPlayBack(position, playBackModel);
                    } else {
                        // The box is given by its top-left and bottom-right corners. For example,
                        // top (100, 40) and bottom (260, 200) give a width of 160 and a height of
                        // 160.
                        Double start_x = (double) playBackModel.getTop_x();
                        Double start_y = (double) playBackModel.getTop_y();
                        int width = playBackModel.getBottom_x() - playBackModel.getTop_x();
                        int height = playBackModel.getBottom_y() - playBackModel.getTop_y();
                        // Restarts the stroke replay from the first point.
                        positionShow = 0;
                        List<AreaPointModel.WordPointDataItem> list = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
                        // Drops any replay still queued from an earlier call, so two animations
                        // never run on the handler at once.
                        teacherHandler.removeCallbacksAndMessages(null);
                        // Replays the standard strokes step by step
                        teacherHandler.postDelayed(new WritingModel4FragmentClosure19(this, list, start_x, start_y, position, width, height, playBackModel), 0L);
                    }
                })
                .doOnError(throwable -> {
                    dismmisLoadingDialog();
                })
                .subscribe(new EmRxJava<>());
    }

    private void checkPlayBack(int position, PlayBackModel playBackModel) {
        isLoadBackPlay = true;
        text2Voice(position, playBackModel);
    }

    /**
     * Builds the ordered list of texts to voice. If the only comment repeats the overall summary,
     * just that comment is kept at position 0. Otherwise the list is the summary at 0, the score
     * title at 1, and each comment from 2 upward. With no comments at all, only the summary is
     * voiced.
     */
    private void text2Voice(int position, PlayBackModel playBackModel) {
        List<PlayBackText2VoiceBO> list = new ArrayList<>();
        if (!playBackModel.getComments().isEmpty()) {
            if (playBackModel.getComments().size() == 1 && TextUtils.equals(playBackModel.getComments().get(0).getSummary(), playBackModel.getSummary())) {
                list.add(PlayBackText2VoiceBO.builder().text(playBackModel.getComments().get(0).getSummary()).baseText(playBackModel.getComments().get(0).getType_name()).position(0).build());
            } else {
                list.add(PlayBackText2VoiceBO.builder().position(0).text(playBackModel.getSummary()).build());
                String scoreText = checkCommentTitle(playBackModel.getScore());
                list.add(PlayBackText2VoiceBO.builder().position(1).text(scoreText).build());
                int i = 2;
                for (PlayBackModel.PlayBackComment playBackComment : playBackModel.getComments()) {
                    // A blank comment score counts as 0. Any other non-numeric text makes
                    // Double.valueOf throw NumberFormatException.
                    list.add(PlayBackText2VoiceBO.builder().text(playBackComment.getSummary()).baseText(playBackComment.getType_name()).position(i).score(TextUtils.isEmpty(playBackComment.getScore()) ? 0 : Double.valueOf(playBackComment.getScore())).build());
                    i++;
                }
            }
        } else {
            list.add(PlayBackText2VoiceBO.builder().text(playBackModel.getSummary()).baseText("").position(0).build());
        }
        showNewMarkCommentDialog(position, playBackModel, list);
    }


    private CentralMessageDialog networdAlert;
    private boolean mShowNetworkFailureDialog = true;
    private boolean netWorkAlertIsShowing = false;

    /**
     * Explains that scoring is delayed on a weak network and lets the user tap a cell to request
     * the score again. The checkbox controls whether the alert may be shown again, and the close
     * button re-enables it.
     */
    private void showNetworkFailureDialog() {
        DialogBuilder dialogBuilder = DialogBuilder
                .builder()
                .layoutId(R.layout.dialog_post_score_failure_alert_view)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("知道了")
                .message("当前网络不稳定，评分会有延迟\n可以点击田字格手动再次请求评分")
                .build();
        // Nothing is shown once the fragment is detached, so netWorkAlertIsShowing stays false in
        // that case.
        if (getActivity() != null) {
            networdAlert = new CentralMessageDialog(getActivity(), dialogBuilder);
            networdAlert.setCancelable(false);
            networdAlert.setCanceledOnTouchOutside(false);
            networdAlert.show();
            netWorkAlertIsShowing = true;
            networdAlert.setCloseListener((v) -> {
                mShowNetworkFailureDialog = true;
            });
            CheckBox cb_checkBox = networdAlert.findViewById(R.id.rb_agreement);

            cb_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // A checked box turns off later network alerts.
                    mShowNetworkFailureDialog = !b;
                }
            });

            networdAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    netWorkAlertIsShowing = false;
                }
            });
        }
    }

    /**
     * Final result dialog with restart and finish buttons. A null result is ignored. The summary
     * is voiced only while isRuning is set.
     */
    private void showPostJobDialog(SubmitWorkModel obj) {
        if (obj == null) {
            return;
        }
        isPostSucess = true;
        isFinished = false;
        if (isRuning) {
            KDXFUtils.getKdxfUtils().text2Video(obj.getSummary());
        }
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_job_view)
                .bgResId(R.drawable.shape_transparent)
                .title(obj.getAvg_score() < 60 ? "还需加强练习" : "恭喜你")
                .cancleText("重新练习")
                .confirmText("完成练习")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                    @Override
                    public void confirm() {
                        // For a system task, the font picker is closed, the flag is cleared and
                        // the screen finishes without opening the free-writing home. Otherwise the
                        // practice is marked finished and the user goes to the free-writing home.
                        if (MMKVManager.isSystemTask()) {
                            //关闭字库
                            EventBusCenter.getInstance().post(new CloaseSelectFontEvent());
                            MMKVManager.setSystemTask(false);
                            isFinished = true;
                            mActivity.finish();
                            return;
                        }
                        isFinished = true;
                        MMKVManager.isWriteFinish(true);
                        mActivity.finish();
                        toActivity(FreeWritingHomeActivity.class, -1);
                    }

                    @Override
                    public void cancle() {
                        ageDraw();
                    }
                }).build();
        showPostJobDialog = new CentralMessageDialog(getContext(), dialogBuilder);
        showPostJobDialog.show();
        ImageView gifView = showPostJobDialog.findViewById(R.id.gifView);
        AssetStreamLoader streamLoader = new AssetStreamLoader(getContext(), "ispt.png");
        final APNGDrawable apngDrawable = new APNGDrawable(streamLoader);
        gifView.setImageDrawable(apngDrawable);
        // A loop limit of 0 is passed to the animation; the dismiss listener stops it.
        apngDrawable.setLoopLimit(0);
        // Closing leaves the page in the "view score" state so the result can be opened again.
        showPostJobDialog.setCloseListener((v) -> {
            ((FragmentWritingModel4Binding) databing).tvPost.setText("查看评分");
            ((FragmentWritingModel4Binding) databing).ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
            KDXFUtils.getKdxfUtils().stopPlay();
        });
        TextView tv_writing_time_lenght = showPostJobDialog.findViewById(R.id.tv_writing_time_lenght);
        tv_writing_time_lenght.setText("本次书写时长为: " + obj.getTime_duration());
        TextView tv_fs = showPostJobDialog.findViewById(R.id.tv_fs);
        tv_fs.setText(obj.getAvg_score() + "");
        TextView tv_comment = showPostJobDialog.findViewById(R.id.tv_comment);
        tv_comment.setText("评语：" + obj.getSummary());

        TextView tv_xingxing_number = showPostJobDialog.findViewById(R.id.tv_xingxing_number);
        tv_xingxing_number.setText(obj.getStar_num() + "");

        TextView tv_cup_number = showPostJobDialog.findViewById(R.id.tv_cup_number);

        LinearLayout ll_cup = showPostJobDialog.findViewById(R.id.ll_cup);
        ll_cup.setVisibility(obj.getTrophy_num() > 0 ? View.VISIBLE : View.GONE);
        tv_cup_number.setText(obj.getTrophy_num() + "");

        showPostJobDialog.findViewById(R.id.lv_share).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                toShare();
            }
        });
        // Any way of dismissing stops the sound, the speech and the animation.
        showPostJobDialog.setOnDismissListener(dialog -> {
            isFinished = true;
            MediaPlayUtils.getMediaPlayUtils().stop();
            KDXFUtils.getKdxfUtils().stopPlay();
            apngDrawable.stop();
        });
    }

    /**
     * Restarts the practice. It wipes each item's strokes, score, error text and score status,
     * clears every per-position cache, redraws the cells and releases the eraser and teacher
     * controls on the activity. mAreaDataItemModels and areaPointModel must already be set.
     */
    private void ageDraw() {
        isPostSucess = true;
        isFinished = false;
        iswrite = true;
        ((FragmentWritingModel4Binding) databing).tvLikeNumber.setText("0");
        ((FragmentWritingModel4Binding) databing).tvPage.setText("");
        areaPointModel.setStatus(0);
        ((FragmentWritingModel4Binding) databing).lvShare.setVisibility(View.GONE);
        ((FragmentWritingModel4Binding) databing).lvContent.removeAllViews();
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            mAreaDataItemModels.get(i).setWord_point_data("");
            mAreaDataItemModels.get(i).setScore("");
            mAreaDataItemModels.get(i).setErr_msg("");
            mAreaDataItemModels.get(i).setScore_status(0);
        }
        ((FragmentWritingModel4Binding) databing).tvPost.setText("提交练习");
        ((FragmentWritingModel4Binding) databing).ivStateIcon.setImageResource(R.mipmap.ic_practice);
        signatureViewSparseArray.clear();
        scoreImageArray.clear();
        scoreTextArray.clear();
        listSparseArray.clear();
        notRecordIv.clear();
        progressArray.clear();
        ocrResult.clear();
        // The array is replaced after clearing, so any reference to the old instance held
        // elsewhere no longer sees new results.
        ocrResult = new SparseArray<>();
        drawItem();
        if (showPostJobDialog != null && showPostJobDialog.isShowing()) {
            showPostJobDialog.dismiss();
        }
        if (mActivity != null) {
            ((WritingActivity) mActivity).changeRunbberText();
            ((WritingActivity) mActivity).hoidRunbber(false);
            ((WritingActivity) mActivity).holdTeacher(false);
        }
    }

    /**
     * Read-only result view with the action buttons hidden. If the same dialog is already showing,
     * the call returns early, so repeated queries never stack dialogs.
     */
    private void showPostJobDialogWithoutBtn(SubmitWorkModel obj) {
        isFinished = false;
        if (queryScoreCentralDialog != null && queryScoreCentralDialog.isShowing()) {
            return;
        }
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_job_view)
                .bgResId(R.drawable.shape_transparent)
                .title(obj.getAvg_score() < 60 ? "还需加强练习" : "恭喜你")
                .cancleText("重新练习")
                .confirmText("完成练习")
                .build();
        queryScoreCentralDialog = new CentralMessageDialog(getContext(), dialogBuilder);
        queryScoreCentralDialog.show();
        queryScoreCentralDialog.findViewById(R.id.lv_bt).setVisibility(View.GONE);
        queryScoreCentralDialog.setCloseListener((v) -> {
            ((FragmentWritingModel4Binding) databing).tvPost.setText("查看评分");
            ((FragmentWritingModel4Binding) databing).ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
        });
        queryScoreCentralDialog.findViewById(R.id.lv_share).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                toShare();
            }
        });
        TextView tv_writing_time_lenght = queryScoreCentralDialog.findViewById(R.id.tv_writing_time_lenght);
        // A write time of 0 from the server falls back to the locally counted totalTime in
        // seconds.
        if (obj.getWrite_time_len() != 0) {
            tv_writing_time_lenght.setText("本次书写时长为: " + obj.getTime_duration());
        } else {
            tv_writing_time_lenght.setText("本次书写时长为: " + DateUtils.second2Time(totalTime));
        }
        TextView tv_fs = queryScoreCentralDialog.findViewById(R.id.tv_fs);
        tv_fs.setText(obj.getAvg_score() + "");
        TextView tv_comment = queryScoreCentralDialog.findViewById(R.id.tv_comment);
        tv_comment.setText("评语：" + obj.getSummary());

        TextView tv_xingxing_number = queryScoreCentralDialog.findViewById(R.id.tv_xingxing_number);
        tv_xingxing_number.setText(obj.getStar_num() + "");

        TextView tv_cup_number = queryScoreCentralDialog.findViewById(R.id.tv_cup_number);

        LinearLayout ll_cup = queryScoreCentralDialog.findViewById(R.id.ll_cup);
        ll_cup.setVisibility(obj.getTrophy_num() > 0 ? View.VISIBLE : View.GONE);
        tv_cup_number.setText(obj.getTrophy_num() + "");
        queryScoreCentralDialog.setOnDismissListener(dialog -> {
            isFinished = true;
            MediaPlayUtils.getMediaPlayUtils().stop();
        });
    }

    /**
     * Submits the writing after the time length is recorded. The loading dialog is skipped when
     * the activity was opened from the teacher side. Result handling runs in this order: broadcast
     * completion, lock the page into the "view score" state, then decide what to show.
     */
    private void subWork(String file, int page_id, int page_type, int question_id, int child_question_id, String category, String yq_id, List<DealOfflineDataBO> list, boolean isTestFragment) {
        if (!((WritingActivity) getBaseActivity()).formTeacher) {
            showLoadingDialog();
        }
        writingTimeLenght()
                .flatMap(value -> {
                    return writingController.submit(file, page_id, page_type, question_id, child_question_id, category + "", yq_id, list);
                })
                .compose(closeLoadingDialog())
                .compose(bindToLife())
                .doOnNext(workModel -> {
                    EventBusCenter.getInstance().post(PracticeCompEvent.builder().work(file).build());
                })
                .doOnNext(model -> {
                    long key = System.currentTimeMillis();
                    Log.d("testTime", " submit out  -- " + key);
                    Log.d("testTime", " submit out - in  -- " + (key - MMKVManager.getTest()));
                    // Status 1 marks the area as submitted; ageDraw sets it back to 0.
                    areaPointModel.setStatus(1);
                    ((FragmentWritingModel4Binding) databing).tvPost.setText("查看评分");
                    // The activity cast can fail when the host is not a WritingActivity. The
                    // failure is swallowed so the rest of the UI update still runs.
                    try {
                        ((WritingActivity) mActivity).hoidRunbber(true);
                        ((WritingActivity) mActivity).holdTeacher(true);
                    } catch (Exception e) {

                    }
                    ((FragmentWritingModel4Binding) databing).ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
                    ((FragmentWritingModel4Binding) databing).lvShare.setVisibility(View.VISIBLE);
                    // Blocks further writing until the user restarts.
                    iswrite = false;
                })
                .doOnNext(workModel -> {
                    submitWorkModel = workModel;
                    // While offline the result is only stored, and no dialog or event follows.
                    if (isOffline) {//离线等待
                        return;
                    }
                    if (isTestFragment) {
                        EventBusCenter.getInstance().post(new RecordUpdateEvent());
                        submitWorkModel = workModel;
                        if (((WritingActivity) getBaseActivity()).formTeacher) {
                            mActivity.finish();
                        } else {
                            // A trophy result plays its effect first. Without a trophy, the dialog
                            // is shown directly.
                            if (workModel.getTrophy_num() > 0) {
                                jbPlay(workModel);
                            } else {
                                showPostJobDialog(workModel);
                            }
                        }
                    }
                })
                .doOnError(throwable -> {
                    // Errors are shown to the user only for the test fragment; otherwise they pass
                    // silently to the subscriber.
                    if (isTestFragment) {
                        ToastUtils.toastMessage(throwable.getMessage());
                    }
                })
                .subscribe(new EmRxJava<>());
    }

    /**
     * Same flow as the overload above, but the submission also carries teacher_folder_id.
     */
    private void subWork(String file, int page_id, int page_type, int question_id, int child_question_id, String category, String yq_id, List<DealOfflineDataBO> list, boolean isTestFragment, String teacher_folder_id) {
        if (!((WritingActivity) getBaseActivity()).formTeacher) {
            showLoadingDialog();
        }

        writingTimeLenght()
                .flatMap(value -> {
                    return writingController.submit(file, page_id, page_type, question_id, child_question_id, category + "", yq_id, list, teacher_folder_id);
                })
                .compose(closeLoadingDialog())
                .compose(bindToLife())
                .doOnNext(workModel -> {
                    EventBusCenter.getInstance().post(PracticeCompEvent.builder().work(file).build());
                })
                .doOnNext(model -> {
                    long key = System.currentTimeMillis();
                    Log.d("testTime", " submit out  -- " + key);
                    Log.d("testTime", " submit out - in  -- " + (key - MMKVManager.getTest()));
                    areaPointModel.setStatus(1);
                    ((FragmentWritingModel4Binding) databing).tvPost.setText("查看评分");
                    try {
                        ((WritingActivity) mActivity).hoidRunbber(true);
                        ((WritingActivity) mActivity).holdTeacher(true);
                    } catch (Exception e) {

                    }
                    ((FragmentWritingModel4Binding) databing).ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
                    ((FragmentWritingModel4Binding) databing).lvShare.setVisibility(View.VISIBLE);
                    iswrite = false;
                })
                .doOnNext(workModel -> {
                    submitWorkModel = workModel;
                    if (isOffline) {//离线等待
                        return;
                    }
                    if (isTestFragment) {
                        EventBusCenter.getInstance().post(new RecordUpdateEvent());
                        submitWorkModel = workModel;
                        if (((WritingActivity) getBaseActivity()).formTeacher) {
                            mActivity.finish();
                        } else {
                            if (workModel.getTrophy_num() > 0) {
                                jbPlay(workModel);
                            } else {
                                showPostJobDialog(workModel);
                            }
                        }
                    }

                })
                .doOnError(throwable -> {
                    if (isTestFragment) {

                        ToastUtils.toastMessage(throwable.getMessage());
                    }
                })
                .subscribe(new EmRxJava<>());
    }

    @Override
    public void setContentList(LetterInfoModel mLetterInfoModels) {
        this.mLetterInfoModels = mLetterInfoModels;
    }

    @Override
    public void setLog_ID(int log_id) {
        this.log_id = log_id;
    }

    @Override
    public void setWritingInterface(WritingInterface instance) {
        this.writingInterface = instance;
    }

}
