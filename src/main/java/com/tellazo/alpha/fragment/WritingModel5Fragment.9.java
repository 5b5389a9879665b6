package com.tellazo.alpha.fragment;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.databinding.FragmentWritingModel5Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.SubmitWorkModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.BizierEvaluator2;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.FasterAnimationsContainer;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.SoundPoolUtils;
import com.tellazo.alpha.utils.SystemUiUtils;
import com.tellazo.alpha.utils.ToastUtils;
import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WritingModel5Fragment extends WritingBaseFragment<FragmentWritingModel5Binding> {
    /**
     * 是否已加载回放数据
     */
    boolean isLoadBackPlay;
    AreaPointModel areaPointModel;
    /**
     * 用户书写时长
     */
    private int totalTime;
    /**
     * 网络不稳定提示弹框（可勾选不再提示）
     */
    private CentralMessageDialog networdAlert;
    /**
     * 是否需要弹出“当前网络不稳定”弹框
     */
    private boolean mShowNetworkFailureDialog = true;
    /**
     * “当前网络不稳定”弹框是否已经显示
     */
    private boolean netWorkAlertIsShowing = false;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    LetterInfoModel mLetterInfoModels;
    private int log_id;
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private boolean iswrite;
    private boolean isPost;
    CentralMessageDialog exitCentralMessageDialog;
    public CentralMessageDialog markCommentDialog;
    CentralMessageDialog showPostJobDialog;

    private boolean isExitPostScore = false;
    private WritingInterface writingInterface;
    private Handler handler = new Handler();
    private boolean isOffline;
    String offlineWork;
    String offlinePageId;
    String offlinePageType;
    String offLinePracticeIndex;
    int offlineCategory;
    String offlineLetter_id;

    private void playStarAnimation(int position) {
        // No animation runs while scores are posted for exit, while the comment dialog is open, or
        // for a teacher-opened screen.
        if (isExitPostScore){
            return;
        }
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            return;
        }

        if (((WritingActivity) getBaseActivity()).formTeacher) {
            return;
        }

        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setClippingEnabled(false);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.toast_star_view, null);
        popupWindow.setContentView(inflate);
        popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView gifView = (ImageView) inflate.findViewById(R.id.gifView);
        FasterAnimationsContainer animationsContainer = new FasterAnimationsContainer(gifView);
        // Each frame lasts 40 ms. The final added frame holds the first star image at the end of
        // the sequence.
        animationsContainer.addAllFrames(IMAGE_STAR_RESOURCES, 40);
        animationsContainer.addFrame(R.drawable.starjy01, 40);
        animationsContainer.start();
        // After 1200 ms the frame animation is replaced by a static star. It is resized to the
        // scaled size and then flown to ivStar.
        gifView.postDelayed(() -> {
            animationsContainer.stop();
            gifView.setBackground(null);
            gifView.setImageResource(R.mipmap.ic_star_01);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) gifView.getLayoutParams();
            int standDeverSize = SystemUiUtils.getRealPx(mActivity, 812, 36);
            layoutParams.width = standDeverSize;
            layoutParams.height = standDeverSize;
            gifView.setLayoutParams(layoutParams);

            final int[] fiv_location = new int[2];
            // The start point is horizontally centred in the popup, at the vertical middle of the
            // star view.
            fiv_location[0] = inflate.getWidth() / 2 - standDeverSize / 2;
            fiv_location[1] = gifView.getTop() + layoutParams.height / 2;


            int[] linTargetposition = new int[2];
            ((FragmentWritingModel5Binding) databing).ivStar.getLocationInWindow(linTargetposition);
            final Point P0 = new Point(fiv_location[0], fiv_location[1]);
            final Point P2 = new Point(linTargetposition[0] - ((FragmentWritingModel5Binding) (databing)).ivStar.getWidth() / 2, (linTargetposition[1] - ((FragmentWritingModel5Binding) (databing)).ivStar.getHeight() / 2));
            // 贝塞尔曲线控制点
            int cx = (P0.x + P2.x) / 2 - 100;
            int cy = P0.y - 200;
            final Point P1 = new Point(cx, cy);
            final ValueAnimator valueAnimator1 = ValueAnimator.ofObject(new BizierEvaluator2(P1), P0, P2);
            // The flight takes 800 ms. Listener 51 receives the popup, so it can close it when the
            // animation ends.
            valueAnimator1.setDuration(800);
            valueAnimator1.start();

            valueAnimator1.addUpdateListener(new WritingModel5FragmentClosure50(this, gifView));

            //进行动画监听的设置
            valueAnimator1.addListener(new WritingModel5FragmentClosure51(this, popupWindow));

        }, 1200);

        // The sound plays right away, at the same moment as the frame animation, not after the
        // flight.
        SoundPoolUtils.getSoundPoolUtils().playStar();

        ((WritingActivity) getBaseActivity()).showImTeacherSound(MMKVManager.isSoundOpen());
    }


    private void jbPlay(SubmitWorkModel model) {

        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.toast_gif_view)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.MATCH_PARENT)
                .bgResId(R.drawable.shape_transparent)
                .build();
        CentralMessageDialog dialog = new CentralMessageDialog(getContext(), dialogBuilder);
        dialog.show();
        ImageView gifView = (ImageView) dialog.findViewById(R.id.gifView);
        FasterAnimationsContainer animationsContainer = new FasterAnimationsContainer(gifView);
        // Each frame shows for 90 ms and the last one holds for 810 ms. The dialog is closed at
        // 4500 ms, and only then does the submit dialog appear.
        animationsContainer.addAllFrames(IMAGE_RESOURCES, 90);
        animationsContainer.addFrame(R.drawable.apngframe42, 810);
        animationsContainer.start();
        gifView.postDelayed(() -> {
            animationsContainer.stop();
            dialog.dismiss();
            showPostJobDialog(model);
        }, 4500);
        // The sound plays only while isRuning is set. Otherwise any current playback is stopped.
        if (isRuning) {
            try {
                AssetFileDescriptor fileDescriptor = getContext().getAssets().openFd("jb.ogg");
                MediaPlayUtils.getMediaPlayUtils().setResPaly(fileDescriptor);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            MediaPlayUtils.getMediaPlayUtils().stop();
        }
    }

    private void playback(int position) {

        // position indexes mAreaDataItemModels, so it must be within that list.
        String yq_id = mAreaDataItemModels.get(position).getYq_id();
        int page_id = mAreaDataItemModels.get(position).getPage_id();
        int page_type = mAreaDataItemModels.get(position).getPage_type();
        int question_id = mAreaDataItemModels.get(position).getQuestion_id();
        int child_question_id = mAreaDataItemModels.get(position).getChild_question_id();
        int log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();
        showLoadingDialog();
        writingController.playback(yq_id, page_id, page_type, question_id, child_question_id, category + "", log_id + "")
                .compose(bindToLife())
                .doOnNext(model -> checkPlayBack(position, model))
                .doOnError(throwable -> dismmisLoadingDialog())
                .doOnError(throwable -> ToastUtils.toastMessage("未找到回放数据"))
                .subscribe(new EmRxJava());

    }

    private void text2Voice(int position, PlayBackModel playBackModel) {

        List<PlayBackText2VoiceBO> text2VoiceBOList = new ArrayList<>();

        // The list can take three shapes. With no comments, it holds the summary alone. With a
        // single comment whose summary matches the overall summary, it holds that comment with its
        // type name. Otherwise it holds the summary, a title chosen by score, and then each
        // comment from position 2 on.
        if (playBackModel.getComments().isEmpty()) {
            text2VoiceBOList.add(PlayBackText2VoiceBO.builder().text(playBackModel.getSummary()).baseText("").position(0).build());
        } else {
            if (playBackModel.getComments().size() == 1 && TextUtils.equals(playBackModel.getComments().get(0).getSummary(), playBackModel.getSummary())) {
                text2VoiceBOList.add(PlayBackText2VoiceBO.builder().text(playBackModel.getComments().get(0).getSummary()).baseText(playBackModel.getComments().get(0).getType_name()).position(0).build());
            } else {
                text2VoiceBOList.add(PlayBackText2VoiceBO.builder().position(0).text(playBackModel.getSummary()).build());
                String commintTitle = checkCommentTitle(playBackModel.getScore());
                text2VoiceBOList.add(PlayBackText2VoiceBO.builder().position(1).text(commintTitle).build());
                int index = 2;
                for (PlayBackModel.PlayBackComment comment : playBackModel.getComments()) {
                    // An empty comment score is read as 0. A non-empty one must parse as a double.
                    text2VoiceBOList.add(PlayBackText2VoiceBO.builder().text(comment.getSummary()).baseText(comment.getType_name()).position(index).score(TextUtils.isEmpty(comment.getScore()) ? 0 : Double.valueOf(comment.getScore())).build());
                    index++;
                }
            }
        }
        showNewMarkCommentDialog(position, playBackModel, text2VoiceBOList);
    }

    private void checkPlayBack(int position, PlayBackModel playBackModel) {
        isLoadBackPlay = true;
        text2Voice(position, playBackModel);
    }

    @Override
    public void setContentList(LetterInfoModel mLetterInfoModels) {
        this.mLetterInfoModels = mLetterInfoModels;
    }

    @Override
    public void setLog_ID(int id) {
        this.log_id = id;
    }


    @Override
    public void setWritingInterface(WritingInterface writingInterface) {
        this.writingInterface = writingInterface;
    }

    @Override
    public void setOfflineWork(String offlineWork, String offlinePageId, String offlinePageType, String offLinePracticeIndex, int offlineCategory, String offlineLetter_id) {
        this.offlineWork = offlineWork;
        this.offlinePageId = offlinePageId;
        this.offlinePageType = offlinePageType;
        this.offLinePracticeIndex = offLinePracticeIndex;
        this.offlineCategory = offlineCategory;
        this.offlineLetter_id = offlineLetter_id;
    }

    /**
     * 弹出网络不稳定提示（网络差，评分会有延迟）
     * 勾选“不再提示”后不再需要弹出
     */
    private void showNetworkFailureDialog() {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_score_failure_alert_view)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("知道了")
                .message("当前网络不稳定，评分会有延迟\n可以点击田字格手动再次请求评分")
                .build();
        // The dialog needs an attached activity. If the fragment is detached, nothing is shown.
        if (getActivity() == null) {
            return;
        }

        networdAlert = new CentralMessageDialog(getActivity(), builder);
        networdAlert.setCancelable(false);
        networdAlert.setCanceledOnTouchOutside(false);
        networdAlert.show();
        netWorkAlertIsShowing = true;
        networdAlert.setCloseListener(v -> {
            // Closing with the close control turns the prompt back on, whatever the checkbox says.
            mShowNetworkFailureDialog = true;
        });
        ((CheckBox) networdAlert.findViewById(R.id.rb_agreement)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking "do not show again" turns off later prompts. Unchecking turns them back
                // on.
                mShowNetworkFailureDialog = !isChecked;
            }
        });
        networdAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                netWorkAlertIsShowing = false;
            }
        });
    }


    @Override
    public void isOffline(boolean offline) {
        isOffline = offline;
    }

    @Override
    public void exit() {
        // Dialogs are shown only when something was written, the session is online and the work
        // has not been posted. In every other case pending handler work is cleared and the
        // activity closes at once.
        if (iswrite && !isOffline && !isPost) {
            if (iswrite) {
                // Status 0 asks the user to keep practising, and leaving just finishes. Status 1
                // offers submit. Any other status offers a pause, and leaving goes through
                // exitEvent so that scores and writing time are sent first.
                if (getWrittingStatus() == 0) {
                    KDXFUtils.getKdxfUtils().text2Video("还未进行练习，是否再坚持一下？");
                    DialogBuilder dialogBuilder = DialogBuilder.builder()
                            .layoutId(R.layout.dialog_writing_message)
                            .bgResId(R.drawable.shape_white_radio_22)
                            .confirmText("继续练习")
                            .cancleText("退出练习")
                            .title("温馨提示")
                            .message("还未进行练习，是否再坚持一下？")
                            .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                                @Override
                                public void cancle() {
                                    mActivity.finish();
                                }
                            }).build();
                    exitCentralMessageDialog = new CentralMessageDialog(getContext(), dialogBuilder);
                    exitCentralMessageDialog.show();
                    // Stops the spoken prompt however the dialog closes.
                    exitCentralMessageDialog.setOnDismissListener(dialogInterface -> KDXFUtils.getKdxfUtils().stopPlay());
                } else if (getWrittingStatus() == 1) {
                    showExitDialog4Finish();
                } else {
                    KDXFUtils.getKdxfUtils().text2Video("是否再坚持一下？");
                    DialogBuilder dialogBuilder = DialogBuilder.builder()
                            .layoutId(R.layout.dialog_login_alert_small)
                            .bgResId(R.drawable.shape_white_radio_22)
                            .title("温馨提示")
                            .message("是否再坚持一下？")
                            .confirmText("继续练习")
                            .cancleText("暂时退出")
                            .confirmBg(R.drawable.shape_dalog_cancle)
                            .cancleBg(R.drawable.shape_comp_bg)
                            .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                                @Override
                                public void cancle() {
                                    //获取分数
                                    exitEvent();
                                }
                            }).build();
                    exitCentralMessageDialog = new CentralMessageDialog(getContext(), dialogBuilder);
                    exitCentralMessageDialog.show();
                    exitCentralMessageDialog.setOnDismissListener(dialogInterface -> KDXFUtils.getKdxfUtils().stopPlay());
                }
            } else {
                showExitDialog4Finish();
            }
        } else {
            handler.removeCallbacksAndMessages(null);
            getBaseActivity().finish();
        }
    }

    private void postWorkEvent(boolean exit) {
        if (exitCheck()) {
            // A teacher-opened screen submits with the task user and content ids. Otherwise it
            // submits with the exit flag and course version.
            if ((((WritingActivity) getBaseActivity()).formTeacher)) {
                subWork(mLetterInfoModels.getName(), areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(), areaPointModel.getData().getQuestion_id(), areaPointModel.getData().getChild_question_id(), areaPointModel.getCategory() + "", getLog_id() + "", ((WritingActivity) getBaseActivity()).taskUserID, ((WritingActivity) getBaseActivity()).taskUserContentID);
            } else {
                subWork(mLetterInfoModels.getName(), areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(), areaPointModel.getData().getQuestion_id(), areaPointModel.getData().getChild_question_id(), areaPointModel.getCategory() + "", log_id + "", exit, areaPointModel.getCourse_version_id());
            }
            return;
        }
        //等待所有待评分的题目评分结束后再提交
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (maxNotScoreNumber == sucessScoreNumber) {
                    isExitPostScore = false;
                    handler.removeCallbacks(this);
                    if ((((WritingActivity) getBaseActivity()).formTeacher)) {
                        subWork(mLetterInfoModels.getName(), areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(), areaPointModel.getData().getQuestion_id(), areaPointModel.getData().getChild_question_id(), areaPointModel.getCategory() + "", getLog_id() + "", ((WritingActivity) getBaseActivity()).taskUserID, ((WritingActivity) getBaseActivity()).taskUserContentID);
                    } else {
                        subWork(mLetterInfoModels.getName(), areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(), areaPointModel.getData().getQuestion_id(), areaPointModel.getData().getChild_question_id(), areaPointModel.getCategory() + "", log_id + "", exit, areaPointModel.getCourse_version_id());
                    }
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        }, 800);
    }

    private void exitEvent() {
        if (exitCheck()) {
            // Pending score polls are dropped first, so no queued runnable acts after the activity
            // finishes.
            handler.removeCallbacksAndMessages(null);
            // The activity finishes on success and on error alike, so a failed time upload never
            // keeps the user on this screen.
            writingTimeLenght().compose(closeLoadingDialog())
                    .doOnNext(model -> getBaseActivity().finish())
                    .doOnError(throwable -> getBaseActivity().finish())
                    .subscribe(new EmRxJava());
            return;
        }
        //等待所有待评分的题目评分结束后再退出
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (maxNotScoreNumber == sucessScoreNumber) {
                    handler.removeCallbacks(this);
                    showLoadingDialog();
                    writingTimeLenght().compose(closeLoadingDialog())
                            .doOnNext(model -> getBaseActivity().finish())
                            .doOnError(throwable -> getBaseActivity().finish())
                            .subscribe(new EmRxJava());
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        }, 800);
    }

    private int maxNotScoreNumber;
    private int sucessScoreNumber;

    /**
     * Returns true when nothing is waiting for a score, so the caller may act at once. Both
     * counters are reset on every call, so a later call restarts the count.
     */
    private boolean exitCheck() {
        if (mAreaDataItemModels == null) {
            return true;
        }
        // These must be cleared before counting. Leftover values from an earlier call would make
        // the pollers' equality check pass too soon or never pass.
        maxNotScoreNumber = 0;
        sucessScoreNumber = 0;
        /**
         * if(mAreaDataItemModels.get(i).getScore_status()==1){ 进去了  已经评分成功
         * if(listSparseArray.get(i) == null || listSparseArray.get(i).isEmpty()){ 进去了 这道题已经没有线了
         * if(!TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())){} 进去了 有过错误，且未解决
         *
         * 走else代表，这道题有过写的痕迹，且接口没成功，接口也没错误
         */
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            // A question counts as still pending only if it has no successful score, still has
            // strokes on record, and has no unresolved error message. Questions with no strokes or
            // with an error are left out, so they never block exit or submit.
            if (mAreaDataItemModels.get(i).getScore_status() != 1
                    && listSparseArray.get(i) != null
                    && !listSparseArray.get(i).isEmpty()
                    && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())
            ) {
                maxNotScoreNumber++;
            }
        }
        if (maxNotScoreNumber == 0) {
            return true;
        }
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            if (mAreaDataItemModels.get(i).getScore_status() != 1
                    && listSparseArray.get(i) != null
                    && !listSparseArray.get(i).isEmpty()
                    && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())
            ) {
                // One score request is sent per pending question. Success and failure both bump
                // sucessScoreNumber, so the polling in exitEvent and postWorkEvent ends once every
                // request has answered, whatever its result.
                showLoadingDialog();
                // While this is true, playStarAnimation returns early, so no star animations start
                // during the scoring that runs before exit or submit. It is reset only on the
                // postWorkEvent path.
                isExitPostScore = true;
                postSocre(i, true)
                        .doOnNext(model -> sucessScoreNumber++)
                        .doOnError(throwable -> sucessScoreNumber++)
                        .subscribe(new EmRxJava());


            }
        }

        // False means score requests are in flight. Callers must poll until sucessScoreNumber
        // reaches maxNotScoreNumber before they continue.
        return false;
    }

    private void showExitDialog4Finish() {
        KDXFUtils.getKdxfUtils().text2Video("本次练习已完成，是否提交？");
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_writing_message)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("提交练习")
                .cancleText("暂时退出")
                .title("温馨提示")
                .message("本次练习已完成，是否提交？")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {

                    @Override
                    public void cancle() {
                        exitEvent();
                    }

                    @Override
                    public void confirm() {
                        postWorkEvent(false);
                    }
                }).build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), dialogBuilder);
        centralMessageDialog.show();
        centralMessageDialog.setOnDismissListener(dialogInterface -> KDXFUtils.getKdxfUtils().stopPlay());
    }

    private Observable<BaseModel> writingTimeLenght() {
        long time = totalTimeJs();
        if (time == 0) {
            // With no points to report, a placeholder result is emitted and no request is sent.
            // The caller's finish step still runs.
            return Observable.just(new BaseModel());
        }
        return writingController.writeTimeLen(log_id + "", time).compose(bindToLife());

    }

    /**
     * 按每个点15毫秒估算书写时长（秒），有点时至少为1
     */
    private int totalTimeJs() {
        int originPoints = 0;
        // Points already stored on the server for each area are added to the strokes held locally
        // in listSparseArray.
        for (AreaPointModel.AreaDataItemModel item : areaPointModel.getData().getArea_data()) {
            if (item.getWord_point_data() != null) {
                originPoints += DrawBusinessUtils.areaDataString2Point(item.getWord_point_data()).size();
            }
        }
        for (int i = 0; i < listSparseArray.size(); i++) {
            if (listSparseArray.get(i) != null) {
                originPoints += listSparseArray.get(i).size();
            }
        }
        int total = originPoints * 15 / 1000;
        if (total <= 0 && originPoints > 0) {
            total = 1;
        }
        return total;
    }

    private void loadUserWritingTime() {
        writingController.queryUserWriteTimelen(getLog_id() + "", null, null)
                .doOnNext(model -> totalTime = model.getData().getWrite_time_len())
                .subscribe(new EmRxJava());
    }


}
