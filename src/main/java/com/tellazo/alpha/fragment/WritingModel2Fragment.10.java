package com.tellazo.alpha.fragment;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.databinding.FragmentWritingModel2Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WritingModel2Fragment extends WritingBaseFragment<FragmentWritingModel2Binding> {


    private WritingInterface writingInterface;

    private boolean isOffline;
    private boolean loadNewDataIng;

    private AreaPointModel areaPointModel;
    private LetterInfoModel mLetterInfoModels;
    private int log_id;

    String offlineWork;
    String offlinePageId;
    String offlinePageType;
    String offLinePracticeIndex;
    int offlineCategory;
    String offlineLetter_id;


    /**
     * 当前绘制区域内容集合
     */
    private List<AreaPointModel.AreaDataItemModel> drawItemContList = new ArrayList<>();



    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    List<DealOfflineDataBO> dealOfflineDataBOList = new ArrayList<>();

    private SparseArray<SignatureForIntroduction> signatureViewSparseArray = new SparseArray<>();
    public SparseArray<TextView> scoreTextArray = new SparseArray<TextView>();
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<LinearLayout>();
    public SparseArray<ProgressBar> progressArray = new SparseArray<ProgressBar>();
    public SparseArray<ImageView> notRecordIv = new SparseArray<ImageView>();
    public SparseArray<RelativeLayout> relativeLayoutSparseArray = new SparseArray<RelativeLayout>();


    public SparseArray<ImageView> imageViewSparseArray = new SparseArray<ImageView>();
    public SparseArray<ImageView> imageViewSparseArray1 = new SparseArray<ImageView>();
    public SparseArray<ImageView> imageViewSparseArray2 = new SparseArray<ImageView>();
    public SparseArray<RelativeLayout> relativeLayoutSparseArray1 = new SparseArray<RelativeLayout>();
    public SparseArray<SignatureForIntroduction> signatureViewSparseArray1 = new SparseArray<SignatureForIntroduction>();

    Handler drawHanler = new Handler();
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    boolean showMoreComment = false;
    public CentralMessageDialog markCommentDialog;


    /**
     * 开始回放动画
     */
    public void startReplayPlayback(TextView replay, final List<AreaPointModel.WordPointDataItem> standarLetterModelList, final List<AreaPointModel.WordPointDataItem> userLetterModel,
                                    final AtomicBoolean areaDrawing, SignatureForIntroduction orgSignature, AtomicBoolean isUserDrawing, Double userScaleX, Double userScaleY,
                                    int userTransX, int userTransY, AtomicBoolean isStop, List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout commentLayout,
                                    LinearLayout isPraticeLayout, SignatureForIntroduction userSignature, OrgSignatureIntroduction orgSignatureIntroduction1,
                                    OrgSignatureIntroduction orgSignatureIntroduction2, OrgSignatureIntroduction orgSignatureIntroduction3, OrgSignatureIntroduction orgSignatureIntroduction4,
                                    OrgSignatureIntroduction orgSignatureIntroduction5, OrgSignatureIntroduction orgSignatureIntroduction6, PlayBackModel playBackModel, Double orgScaleX, Double orgScaleY,
                                    int interval, int orgInterval, ScrollView scrollView) {
        // Cancels every pending step of an earlier replay on this handler before the position
        // counters are reset, so an old run cannot keep drawing with counters a new run has just
        // zeroed.
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        replay.setText("正在回放");

        // Each standard dot waits 15 ms unless that would take longer than 5000 ms in all. Then
        // the interval is 5000 divided by the dot count, rounded down. For 500 dots, 500 * 15 =
        // 7500 > 5000, so the interval is 5000 / 500 = 10 ms.
        int standInterval = 15;
        if (standarLetterModelList.size() * 15 > 5000) {
            standInterval = new BigDecimal(5000).divide(new BigDecimal(standarLetterModelList.size()), RoundingMode.DOWN).intValue();
        }

        int userStandardInterval;
        int userSize = userLetterModel.size();
        // Integer division means the budget is only exceeded once userSize * 15 reaches 6000. For
        // 400 dots, 6000 / 1000 = 6 > 5, so the interval is 5000 / 400 = 12 ms. At 350 dots, 5250
        // / 1000 = 5, so the interval stays at 15 ms even though the total is over 5000 ms.
        if (userSize * 15 / 1000 > 5) {
            userStandardInterval = new BigDecimal(5000).divide(new BigDecimal(userLetterModel.size()), RoundingMode.DOWN).intValue();
        } else {
            userStandardInterval = 15;
        }

        // The interval value picks the execution path. A 15 ms interval is posted to the handler.
        // A shortened interval runs drawWordDots on a new background thread that sleeps between
        // dots.
        if (userStandardInterval == 15) {
            drawHanler.postDelayed(new WritingModel2FragmentClosure31(this, areaDrawing, orgSignature, userLetterModel, isUserDrawing, userScaleX, userScaleY, userTransX, userTransY,
                    userStandardInterval, isStop, replay, playBackText2VoiceBOList, commentLayout, isPraticeLayout, userSignature, orgSignatureIntroduction1, orgSignatureIntroduction2,
                    orgSignatureIntroduction3, orgSignatureIntroduction4, orgSignatureIntroduction5, orgSignatureIntroduction6, playBackModel, orgScaleX, orgScaleY, interval, orgInterval, scrollView), 0);
        } else {
            // The user's dot list is passed as drawWordDots' standarLetterModelList parameter.
            // Both replays therefore advance the shared field standarDrawPositon, while
            // userStandDrawPositon is only reset here.
            Runnable orgTask = () -> drawWordDots(areaDrawing, replay, orgSignature, userLetterModel, isUserDrawing, userScaleX, userScaleY, userTransX, userTransY, userStandardInterval, isStop, playBackText2VoiceBOList, commentLayout, isPraticeLayout, userSignature, orgSignatureIntroduction1, orgSignatureIntroduction2,
                    orgSignatureIntroduction3, orgSignatureIntroduction4, orgSignatureIntroduction5, orgSignatureIntroduction6, playBackModel, orgScaleX, orgScaleY, interval, orgInterval, scrollView);
            new Thread(orgTask).start();
        }

        // Same path choice as above for the standard letter. The two replays run at the same time
        // and both read the areaDrawing, isUserDrawing and isStop flags.
        if (standInterval == 15) {
            drawHanler.postDelayed(new WritingModel2FragmentClosure33(this, areaDrawing, userSignature, standarLetterModelList, isStop, orgScaleX, orgScaleY, interval, orgInterval,
                    standInterval, isUserDrawing, replay, playBackText2VoiceBOList, commentLayout, isPraticeLayout, orgSignature, orgSignatureIntroduction1, orgSignatureIntroduction2,
                    orgSignatureIntroduction3, orgSignatureIntroduction4, orgSignatureIntroduction5, orgSignatureIntroduction6, playBackModel, userScaleX, userScaleY, userTransX, userTransY, scrollView), 0);
        } else {
            WritingModel2FragmentClosure34 userTask = new WritingModel2FragmentClosure34(this, areaDrawing, standarLetterModelList, isStop, orgScaleX, orgScaleY, standInterval, replay,
                    userSignature, interval, orgInterval, isUserDrawing, playBackText2VoiceBOList, commentLayout, isPraticeLayout, orgSignature, orgSignatureIntroduction1, orgSignatureIntroduction2,
                    orgSignatureIntroduction3, orgSignatureIntroduction4, orgSignatureIntroduction5, orgSignatureIntroduction6, playBackModel, userScaleX, userScaleY, userTransX, userTransY, scrollView);
            new Thread(userTask).start();
        }
        playBackVideoUtils.setPlayPosition(0);
        // The speech listener is registered before text2Video below, so that the callbacks of this
        // playback reach it.
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModel2FragmentClosure35(this, orgSignatureIntroduction1, orgSignatureIntroduction5, orgSignatureIntroduction2,
                orgSignatureIntroduction3, orgSignatureIntroduction4, orgSignatureIntroduction6, isStop, isUserDrawing, playBackText2VoiceBOList, commentLayout, isPraticeLayout,
                orgSignature, userSignature, playBackModel, orgScaleX, orgScaleY, userScaleX, userScaleY, interval, orgInterval, userTransX, userTransY, scrollView));
        // Speech starts with the first text when there are no comments or when there is more than
        // one speech entry. Otherwise the play position is set to -1 and playVideo drives
        // playback.
        if (playBackModel.getComments().isEmpty() || playBackText2VoiceBOList.size() > 1) {
            // An empty speech list starts no speech here.
            if (playBackText2VoiceBOList.size() > 0) {
                KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBOList.get(0).getText());
            }
        } else {
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(playBackText2VoiceBOList, commentLayout, isPraticeLayout, orgSignature, userSignature, orgSignatureIntroduction1, orgSignatureIntroduction2, orgSignatureIntroduction3, orgSignatureIntroduction4,
                    orgSignatureIntroduction5, orgSignatureIntroduction6, playBackModel, orgScaleX, orgScaleY, userScaleX, userScaleY, interval, orgInterval, userTransX, userTransY, scrollView);
        }


    }

    /**
     * Runs on a background thread, so every view update is posted through replay. The loop
     * advances the shared standarDrawPositon field without synchronization.
     */
    public void drawWordDots(AtomicBoolean areaDrawing, TextView replay, SignatureForIntroduction orgSignatureView, final List<AreaPointModel.WordPointDataItem> standarLetterModelList,
                             AtomicBoolean isUserDrawing, Double orgScaleX, Double orgScaleY, int orgTransX, int orgTransY, int interval, AtomicBoolean isStop,
                             List<PlayBackText2VoiceBO> speechContList, LinearLayout commentLayout, LinearLayout isPraticeLayout, SignatureForIntroduction orgSignature, OrgSignatureIntroduction orgSignatureIntroduction1,
                             OrgSignatureIntroduction orgSignatureIntroduction2, OrgSignatureIntroduction orgSignatureIntroduction3, OrgSignatureIntroduction orgSignatureIntroduction4, OrgSignatureIntroduction orgSignatureIntroduction5,
                             OrgSignatureIntroduction orgSignatureIntroduction6, PlayBackModel playBackModel, Double scaleX, Double scaleY, int translationX, int translationY, ScrollView scrollView) {
        // If area drawing is already off, no dots are drawn. The handling for orgSignatureView is
        // posted to the UI thread and the method returns at once.
        if (!areaDrawing.get()) {
            replay.post(new WritingModel2FragmentClosure32(this, orgSignatureView));
            return;
        }
        while (true) {
            // Drawing stops as soon as the list is used up, areaDrawing is cleared, or the comment
            // dialog is missing or closed. Closing the dialog ends the replay on its next step.
            if (standarDrawPositon < standarLetterModelList.size() && areaDrawing.get() && markCommentDialog != null && markCommentDialog.isShowing()) {
                isUserDrawing.set(true);
                AreaPointModel.WordPointDataItem standarItem = standarLetterModelList.get(standarDrawPositon);
                // The position is advanced before the dot is posted, so a concurrent run reading
                // the same field does not repeat this dot.
                standarDrawPositon = standarDrawPositon + 1;

                AFDot letterModel = DrawBusinessUtils.WordPointDataItem2AFDot(orgScaleX, orgScaleY, standarItem);
                // letterModel is created for each step, so each posted Runnable adds its own dot.
                replay.post(new Runnable() {
                    @Override
                    public void run() {
                        orgSignatureView.addDot(letterModel, orgTransX, orgTransY);
                    }
                });

                // Dots of type 2 get a fixed 200 ms pause instead of the interval. A thrown
                // interrupt is ignored and the loop goes on.
                if (letterModel.type == 2) {
                    try {
                        Thread.sleep(200);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        // One is added to the interval, so every non-type-2 dot waits at least 1
                        // ms.
                        Thread.sleep(interval + 1);
                    } catch (Exception e) {
                    }
                }
            } else {

                break;
            }
        }
        // Cleared once the loop ends, whatever the reason it ended.
        isUserDrawing.set(false);
        // The restart is offered only when the replay was not stopped and the dialog is still
        // showing.
        if (!isStop.get() && markCommentDialog != null && markCommentDialog.isShowing()) {
            replay.post(new Runnable() {
                @Override
                public void run() {
                    // orgScaleX/orgScaleY and orgTransX/orgTransY fill the slots that
                    // restartReplayPlayback names interval and orgInterval. The slots line up by
                    // position, not by name.
                    restartReplayPlayback(replay, speechContList, commentLayout, isPraticeLayout, orgSignatureView, orgSignature, orgSignatureIntroduction1, orgSignatureIntroduction2, orgSignatureIntroduction3, orgSignatureIntroduction4,
                            orgSignatureIntroduction5, orgSignatureIntroduction6, playBackModel, scaleX, scaleY, orgScaleX, orgScaleY, translationX, translationY, orgTransX, orgTransY, scrollView);
                }
            });

        }
    }

    /**
     * 重新回放
     */
    public void restartReplayPlayback(TextView replay, List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout commentLayout,
                                      LinearLayout isPraticeLayout, SignatureForIntroduction orgSignature, SignatureForIntroduction userSignature, OrgSignatureIntroduction orgSignatureIntroduction1,
                                      OrgSignatureIntroduction orgSignatureIntroduction2, OrgSignatureIntroduction orgSignatureIntroduction3, OrgSignatureIntroduction orgSignatureIntroduction4,
                                      OrgSignatureIntroduction orgSignatureIntroduction5, OrgSignatureIntroduction orgSignatureIntroduction6, PlayBackModel playBackModel, Double scaleX,
                                      Double scaleY, Double orgScaleX, Double orgScaleY, int translationX, int translationY, int interval, int orgInterval, ScrollView scrollView) {
        replay.setText("重新回放");

        // Playback continues only when no speech is playing and the extra comments are not shown.
        // Otherwise only the button text changes.
        if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment) {
            playVideo(playBackText2VoiceBOList, commentLayout, isPraticeLayout, orgSignature, userSignature, orgSignatureIntroduction1, orgSignatureIntroduction2, orgSignatureIntroduction3, orgSignatureIntroduction4,
                    orgSignatureIntroduction5, orgSignatureIntroduction6, playBackModel, scaleX, scaleY, orgScaleX, orgScaleY, translationX, translationY, interval, orgInterval, scrollView);
        }
    }

    @Override
    protected void eventPaintDisConnect() {
        // When the pen disconnects, the open replay dialog is closed and any speech is stopped.
        // Nothing happens if the dialog is not showing.
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            markCommentDialog.dismiss();
            KDXFUtils.getKdxfUtils().stopPlay();
        }
    }


    final void startCommentAnimitionOut(FrameLayout gridCommentVoice, LinearLayout animitionLayout) {
        gridCommentVoice.setVisibility(View.INVISIBLE);
        animitionLayout.setVisibility(View.VISIBLE);
    }

    private void startCommentAnimitionForm(FrameLayout gridCommentVoice, LinearLayout animitionLayout) {
        gridCommentVoice.setVisibility(View.VISIBLE);
        animitionLayout.setVisibility(View.INVISIBLE);
    }


    /**
     * 设置内容集合
     *
     * @param mLetter
     */
    @Override
    public void setContentList(LetterInfoModel mLetter) {
        this.mLetterInfoModels = mLetter;
    }

    @Override
    public void setLog_ID(int log_ID) {
        this.log_id = log_ID;
    }

    /**
     * 是否为离线模式
     *
     * @param offline TRUE：离线模式
     */
    @Override
    public void isOffline(boolean offline) {
        isOffline = offline;
    }

    @Override
    public void setOfflineWork(String work, String pageId, String pageType, String practiceIndex, int category, String letter_id) {
        this.offlineWork = work;
        this.offlinePageId = pageId;
        this.offlinePageType = pageType;
        this.offLinePracticeIndex = practiceIndex;
        this.offlineCategory = category;
        this.offlineLetter_id = letter_id;
    }

    @Override
    public void setWritingInterface(WritingInterface writingInterface) {
        this.writingInterface = writingInterface;
    }


    /**
     * 加载数据
     */
    private void loadData(String yq_id, String page_id, String page_type, String format_id, String letter_id) {
        showLoadingDialog();
        writingController.areaPointDataBook(yq_id, page_id, page_type, format_id, letter_id)
                .doOnNext(areaPointModelYsbResultEntity -> {
                    areaPointModel = areaPointModelYsbResultEntity.getData();
                })
                .doOnNext(areaPointModelYsbResultEntity -> checkViewDrawHeight())
                .compose(closeLoadingDialog())
                .doOnError(throwable -> ToastUtils.toastMessage("当前网络状况不佳，请检查网络"))
                .subscribe(new EmRxJava<>());
    }

    /**
     * 加载数据 模板
     */
    private void loadFormBook(String page_id, String page_type, String format_id, String letter_id) {
        // Guards against a second concurrent load. The flag is reset only through the error path
        // shown here.
        if (loadNewDataIng) return;
        loadNewDataIng = true;
        showLoadingDialog();
        clearView();
        // An empty yq_id is passed for this template request. The yq_id used for the word lookup
        // comes from the returned area data.
        writingController.areaPointDataBook("", page_id, page_type, format_id, letter_id)
                .doOnNext(areaPointModelYsbResultEntity -> {
                    areaPointModel = areaPointModelYsbResultEntity.getData();
                })
                .flatMap(areaPointModelYsbResultEntity -> {
                    return writingController.searchWordInfoByName(areaPointModel.getData().getYq_id(), areaPointModel.getCategory(), areaPointModel.getLetter_id()).map(ysbResultEntity -> {
                        return ysbResultEntity.getData();
                    });
                })
                .doOnNext(letterInfoModels -> {
                    // With an empty result, mLetterInfoModels keeps its previous value. The
                    // background load below then uses that value, and fails if it is null.
                    if (letterInfoModels.size() > 0) {
                        mLetterInfoModels = letterInfoModels.get(0);
                        searchText(mLetterInfoModels.getName(), mLetterInfoModels.getCategory());
                    }

                })
                .doOnNext(letterInfoModels -> {
                    ImageLoad.loadLocalImage(mLetterInfoModels.getBackground(), databing.ivContent);
                })
                .doOnNext(letterInfoModels -> checkViewDrawHeight())
                .doOnError(throwable -> loadNewDataIng = false)
                .compose(closeLoadingDialog())
                .doOnError(throwable -> ToastUtils.toastMessage("当前网络状况不佳，请检查网络"))
                .subscribe(new EmRxJava<>());
    }

    /**
     * Needs mLetterInfoModels to be set already, because its name and category are read before any
     * request is made.
     */
    private void loadNew() {
        if (loadNewDataIng) return;
        loadNewDataIng = true;
        clearView();
        // The text search starts at the same time as the point data request and does not wait for
        // it.
        searchText(mLetterInfoModels.getName(), mLetterInfoModels.getCategory());
        writingController.areaPointData(0, mLetterInfoModels.getName(), mLetterInfoModels.getCategory())
                .doOnNext(areaPointModelYsbResultEntity -> {
                    areaPointModel = areaPointModelYsbResultEntity.getData();
                })
                .doOnNext(areaPointModelYsbResultEntity -> checkPointData(areaPointModelYsbResultEntity.getData()))
                .doOnError(throwable -> loadNewDataIng = false)
                .subscribe(new EmRxJava<>());

    }

    /**
     * Resets all state for the current word: strokes, grouped offline data, log id (set to -1),
     * the submit button, every per-area view map and the content container.
     */
    private void clearView() {
        databing.signatureView.clear();
        listSparseArray.clear();
        dealOfflineDataBOList.clear();
        log_id = -1;
        databing.lvPost.setVisibility(View.VISIBLE);
        databing.tvPost.setText("提交练习");
        // Loops over indices 0 to size()-1 and looks each one up as a key. Views stored under keys
        // at or above the size are not cleared here; they are only dropped from the map below.
        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            if (signatureViewSparseArray.get(i) != null) {
                signatureViewSparseArray.get(i).clear();
            }
        }

        drawItemContList.clear();
        signatureViewSparseArray.clear();
        scoreTextArray.clear();
        scoreImageArray.clear();
        progressArray.clear();
        notRecordIv.clear();
        relativeLayoutSparseArray.clear();
        imageViewSparseArray.clear();
        imageViewSparseArray1.clear();
        imageViewSparseArray2.clear();
        relativeLayoutSparseArray1.clear();
        signatureViewSparseArray1.clear();


        // Runs after the maps are cleared, so no entry is left pointing at a view that has already
        // been removed.
        databing.flContentView.removeAllViews();
    }


}
