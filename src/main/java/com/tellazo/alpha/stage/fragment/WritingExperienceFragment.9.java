package com.tellazo.alpha.stage.fragment;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.ExperienceAdapter;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.LayoutWritingExperienceBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.ToastUtils;
import io.reactivex.rxjava3.functions.Consumer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WritingExperienceFragment extends WritingBaseFragment<LayoutWritingExperienceBinding> {

    private int log_id;

    private int maxNotScoreNumber;

    private int sucessScoreNumber;

    public void startPlayback(TextView tip, List<AreaPointModel.WordPointDataItem> mvpModel, List<AreaPointModel.WordPointDataItem> svpModel
            , AtomicBoolean dynamicWipeMode, SignatureView userTrail
            , AtomicBoolean standTrailMode, Double userScaleX, Double userScaleY, int offsetX, int offsetY, PlayBackModel playBackModel
            , AtomicBoolean isPause, List<PlayBackText2VoiceBO> texts, LinearLayout commentLayout, LinearLayout answerLayout
            , SignatureView dynamicTrail, OrgSignatureView commentSignature, OrgSignatureView myselfAnswer
            , OrgSignatureView evaluationWord, OrgSignatureView roleAnswer, OrgSignatureView explainAnswer
            , OrgSignatureView highlightAnswer, Double standScaleX, Double standScaleY, int standOffsetX, int standOffsetY, ScrollView scrollView) {
        if (!isLoadBackPlay)
            return;

        // Drops any loop or restart still queued from an earlier replay before the shared
        // positions are reset to 0.
        drawHanler.removeCallbacksAndMessages(null);

        // Both positions are fields shared with the draw loops, so a replay always starts from the
        // first point of each list.
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        tip.setText("正在回放");
        int userSleepTime;
        int standSleepTime;
        // Each replay is squeezed into about 5000 ms: above 333 points (333 * 15 = 4995) the
        // per-point delay becomes 5000 / size rounded down, e.g. 1000 points give 5 ms, otherwise
        // 15 ms is used.
        if (mvpModel.size() * 15 > 5000) {
            BigDecimal standLong = new BigDecimal("5000");
            userSleepTime = standLong.divide(new BigDecimal(mvpModel.size()), RoundingMode.DOWN).intValue();
        } else {
            userSleepTime = 15;
        }
        // Integer division means this only turns true at 400 or more points (400 * 15 / 1000 = 6),
        // so between 334 and 399 points the stand trail keeps 15 ms while the user trail check
        // above would already shrink it.
        if (svpModel.size() * 15 / 1000 > 5) {
            BigDecimal standLong = new BigDecimal("5000");
            standSleepTime = standLong.divide(new BigDecimal(svpModel.size()), RoundingMode.DOWN).intValue();
        } else {
            standSleepTime = 15;
        }


        // A delay of exactly 15 means the short path, so the loop runs on drawHanler's thread; any
        // other delay gets its own thread. A computed 5000 / size can also land on 15 (for example
        // at 400 points), which then also runs on drawHanler's thread and blocks it with
        // Thread.sleep.
        if (standSleepTime == 15) {
            // Note the crossover: svpModel feeds drawUserStrokesLoop and mvpModel feeds
            // drawStandStrokesLoop, and the sleep time passed follows the list each loop receives.
            drawHanler.postDelayed(() -> drawUserStrokesLoop(dynamicWipeMode, svpModel, standTrailMode, userScaleX, userScaleY
                    , tip, userTrail, offsetX, offsetY, playBackModel, standSleepTime, isPause
                    , texts, commentLayout, answerLayout, dynamicTrail
                    , commentSignature, myselfAnswer, evaluationWord
                    , roleAnswer, explainAnswer, highlightAnswer
                    , standScaleX, standScaleY, standOffsetX, standOffsetY, scrollView), 0);
        } else {
            new Thread(() -> drawUserStrokesLoop(dynamicWipeMode, svpModel, standTrailMode, userScaleX, userScaleY
                    , tip, userTrail, offsetX, offsetY, playBackModel, standSleepTime, isPause
                    , texts, commentLayout, answerLayout, dynamicTrail
                    , commentSignature, myselfAnswer, evaluationWord
                    , roleAnswer, explainAnswer, highlightAnswer
                    , standScaleX, standScaleY, standOffsetX, standOffsetY, scrollView)).start();
        }


        if (userSleepTime == 15) {
            drawHanler.postDelayed(() -> {
                drawStandStrokesLoop(dynamicWipeMode, mvpModel, isPause, standScaleX, standScaleY
                        , dynamicTrail, standOffsetX, standOffsetY, playBackModel, userSleepTime, standTrailMode
                        , tip, texts, commentLayout, answerLayout, userTrail
                        , commentSignature, myselfAnswer, evaluationWord
                        , roleAnswer, explainAnswer, highlightAnswer, userScaleX, userScaleY
                        , offsetX, offsetY, scrollView);

            }, 0);
        } else {
            new Thread(() -> {
                drawStandStrokesLoop(dynamicWipeMode, mvpModel, isPause, standScaleX, standScaleY
                        , dynamicTrail, standOffsetX, standOffsetY, playBackModel, userSleepTime, standTrailMode
                        , tip, texts, commentLayout, answerLayout, userTrail
                        , commentSignature, myselfAnswer, evaluationWord
                        , roleAnswer, explainAnswer, highlightAnswer, userScaleX, userScaleY
                        , offsetX, offsetY, scrollView);
            }).start();
        }
        // Comment playback starts at index 0; the listener below advances this position as each
        // text finishes speaking.
        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new KDXFUtils.KdxfMediaPlayListener() {
            @Override
            public void start() {

            }

            @Override
            public void cancel() {
                // The pens are only restored when a pause was in effect, so a cancel during normal
                // playback leaves the pen colours untouched.
                if (isPause.get()) {
                    myselfAnswer.saveStartDrawColorPen();
                    explainAnswer.saveStartDrawColorPen();
                    evaluationWord.saveStartDrawColorPen();
                    roleAnswer.saveStartDrawColorPen();
                    commentSignature.saveStartDrawColorPen();
                    highlightAnswer.saveStartDrawColorPen();
                    isPause.set(false);
                }
            }

            @Override
            public void complaint() {
                // move on to the next comment text, or restore the pens once all were spoken
                playBackVideoUtils.setPlayPosition(playBackVideoUtils.getPlayPosition() + 1);
                showMoreComment = false;
                // Speaks the next text while any remain; after the last one the pens are restored
                // and the pause is lifted so the draw loops can restart playback.
                if (playBackVideoUtils.getPlayPosition() < texts.size()) {
                    KDXFUtils.getKdxfUtils().text2Video(texts.get(playBackVideoUtils.getPlayPosition()).getText());
                } else {
                    myselfAnswer.saveStartDrawColorPen();
                    explainAnswer.saveStartDrawColorPen();
                    evaluationWord.saveStartDrawColorPen();
                    roleAnswer.saveStartDrawColorPen();
                    commentSignature.saveStartDrawColorPen();
                    highlightAnswer.saveStartDrawColorPen();
                    isPause.set(false);
                }
            }

            @Override
            public void progress(int position, int offset) {

            }

            @Override
            public void pause() {

            }

            @Override
            public void error(int code) {

            }
        });
        // With comments present and at most one text, the position is set to -1 before playVideo.
        // With no comments and at least one text, only the first text is spoken here and the
        // listener speaks the rest.
        if (!playBackModel.getComments().isEmpty() && texts.size() <= 1) {
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(texts, commentLayout, answerLayout, userTrail, dynamicTrail, commentSignature, myselfAnswer, evaluationWord, roleAnswer, explainAnswer, highlightAnswer
                    , playBackModel, standScaleX, standScaleY, userScaleX, userScaleY, standOffsetX, standOffsetY, offsetX, offsetY, scrollView);

        } else if (texts.size() > 0) {
            KDXFUtils.getKdxfUtils().text2Video(texts.get(0).getText());
        }
    }

    /**
     * Replays one trail point by point until the list runs out, the flag is cleared or the comment
     * dialog is closed. It runs either on a worker thread or on drawHanler's thread, so each dot
     * is handed to the view through tip.post.
     */
    public void drawUserStrokesLoop(AtomicBoolean isChart, List<AreaPointModel.WordPointDataItem> svpModel, AtomicBoolean dynamicWipeMode, Double userScaleX, Double userScaleY
            , TextView tip, SignatureView userTrail, int offsetX, int offsetY, PlayBackModel playBackModel, int standSleepTime, AtomicBoolean isPause, List<PlayBackText2VoiceBO> texts
            , LinearLayout commentLayout, LinearLayout answerLayout, SignatureView dynamicTrail
            , OrgSignatureView commentSignature, OrgSignatureView myselfAnswer, OrgSignatureView evaluationWord
            , OrgSignatureView roleAnswer, OrgSignatureView explainAnswer, OrgSignatureView highlightAnswer
            , Double standScaleX, Double standScaleY, int standOffsetX, int standOffsetY, ScrollView scrollView) {
        while (true) {
            if (!isChart.get()) {
                break;
            }
            // Closing the dialog ends the loop at the next point, so drawing stops once the dialog
            // is gone.
            if (markCommentDialog == null || !markCommentDialog.isShowing())
                break;
            if (standarDrawPositon <  svpModel.size()) {
                dynamicWipeMode.set(true);
                AreaPointModel.WordPointDataItem point = svpModel.get(standarDrawPositon);
                standarDrawPositon++;
                AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userScaleX, userScaleY, point);

                tip.post(() -> userTrail.addDot(afDot, offsetX, offsetY, playBackModel.getStand_pen_version()));

                try {
                    // Dots of type 2 wait a fixed 200 ms instead of the computed delay, so they
                    // pause visibly. The extra 1 ms keeps the sleep above zero when 5000 / size
                    // rounds down to 0 on very long lists.
                    if (afDot.type == 2) {
                        Thread.sleep(200);
                    } else {
                        Thread.sleep(standSleepTime + 1);
                    }
                } catch (Exception e) {

                }


            } else {
                break;
            }
        }

        // A cleared flag means the replay was cancelled, so the partial trail is wiped and no
        // restart is queued.
        if (!isChart.get()) {
            tip.post(() -> userTrail.clear());

            return;
        }
        dynamicWipeMode.set(false);
        // Restart is only offered when not paused and the dialog is still open. It is posted so
        // that restartPlayback touches views on the main thread.
        if (!isPause.get()) {
            if (markCommentDialog == null || !markCommentDialog.isShowing())
                return;

            tip.post(new Runnable() {
                @Override
                public void run() {
                    restartPlayback(tip, texts, commentLayout, answerLayout, userTrail, dynamicTrail
                            , commentSignature, myselfAnswer, evaluationWord
                            , roleAnswer, explainAnswer, highlightAnswer, playBackModel, standScaleX, standScaleY
                            , userScaleX, userScaleY, standOffsetX, standOffsetY, offsetX, offsetY, scrollView
                    );

                }
            });
        }
    }

    /**
     * Relabels the tip and plays the comment video again, but only when no speech is active and no
     * extra comment is showing, so a restart never overlaps running audio.
     */
    public void restartPlayback(TextView tip, List<PlayBackText2VoiceBO> texts, LinearLayout commentLayout
            , LinearLayout answerLayout, SignatureView userTrail, SignatureView dynamicTrail
            , OrgSignatureView commentSignature, OrgSignatureView myselfAnswer, OrgSignatureView evaluationWord
            , OrgSignatureView roleAnswer, OrgSignatureView explainAnswer, OrgSignatureView highlightAnswer
            , PlayBackModel playBackModel, Double standScaleX, Double standScaleY
            , Double userScaleX, Double userScaleY, int standOffsetX, int standOffsetY
            , int offsetX, int offsetY, ScrollView scrollView) {
        tip.setText("重新回放");
        if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment) {
            playVideo(texts, commentLayout, answerLayout, userTrail, dynamicTrail, commentSignature, myselfAnswer, evaluationWord, roleAnswer, explainAnswer, highlightAnswer
                    , playBackModel, standScaleX, standScaleY, userScaleX, userScaleY, standOffsetX, standOffsetY, offsetX, offsetY, scrollView);

        }
    }

    private WritingController writingController = null;
    private ExperienceAdapter writingModelAdapter = null;
    /**
     * 识别结果
     */
    private AreaPointModel areaPointModel = null;
    /**
     * OCR过来的保存数据
     */
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;
    /**
     * 单字
     */
    private int writPosition = -1;

    /**
     * 每个字对应的离线笔迹数据
     */

    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();

    private int textNum = 0;


    boolean isLoadBackPlay;

    Handler drawHanler = new Handler();

    int standarDrawPositon = 0;

    int userStandDrawPositon = 0;

    /**
     * Mirror of drawUserStrokesLoop for the second trail; it posts through drawHanler instead of
     * tip and advances userStandDrawPositon.
     */
    public void drawStandStrokesLoop(AtomicBoolean isOrange, List<AreaPointModel.WordPointDataItem> mvpModel, AtomicBoolean standTrailMode, Double standScaleX, Double standScaleY
            , SignatureView dynamicTrail, int standOffsetX, int standOffsetY, PlayBackModel playBackModel, int standSleepTime, AtomicBoolean isPause, TextView tip
            , List<PlayBackText2VoiceBO> texts
            , LinearLayout commentLayout, LinearLayout answerLayout, SignatureView userTrail, OrgSignatureView commentSignature, OrgSignatureView myselfAnswer
            , OrgSignatureView evaluationWord, OrgSignatureView roleAnswer, OrgSignatureView explainAnswer, OrgSignatureView highlightAnswer
            , Double userScaleX, Double userScaleY, int offsetX, int offsetY, ScrollView scrollView) {
        while (true) {
            if (!isOrange.get())
                break;
            if (markCommentDialog == null || !markCommentDialog.isShowing())
                break;
            if (userStandDrawPositon < mvpModel.size()) {
                standTrailMode.set(true);
                AreaPointModel.WordPointDataItem point = mvpModel.get(userStandDrawPositon);
                userStandDrawPositon++;
                AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standScaleX, standScaleY, point);
                drawHanler.post(() -> dynamicTrail.addDot(afDot, standOffsetX, standOffsetY, playBackModel.getStand_pen_version()));
                try {
                    if (afDot.type == 2) {
                        Thread.sleep(200);
                    } else {
                        Thread.sleep(standSleepTime + 1);
                    }
                } catch (Exception e) {

                }

            } else {
                break;
            }
        }
        if (!isOrange.get()) {
            drawHanler.post(() -> dynamicTrail.clear());

            return;
        }

        standTrailMode.set(false);
        if (!isPause.get()) {
            if (markCommentDialog == null || !markCommentDialog.isShowing())
                return;
            drawHanler.post(() -> restartPlayback(tip, texts, commentLayout, answerLayout, userTrail, dynamicTrail
                    , commentSignature, myselfAnswer, evaluationWord
                    , roleAnswer, explainAnswer, highlightAnswer, playBackModel, standScaleX, standScaleY
                    , userScaleX, userScaleY, standOffsetX, standOffsetY, offsetX, offsetY, scrollView
            ));
        }
    }

    CentralMessageDialog markCommentDialog;
    boolean showMoreComment = false;

    private void startCommentAnimitionOut(FrameLayout standLL, LinearLayout answerLayout) {
        standLL.setVisibility(View.INVISIBLE);
        answerLayout.setVisibility(View.VISIBLE);
    }

    private void startCommentAnimitionForm(FrameLayout standLL, LinearLayout answerLayout) {
        standLL.setVisibility(View.VISIBLE);
        answerLayout.setVisibility(View.INVISIBLE);

    }

    private boolean isCanPlay = true;

    private Handler handler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaPlayUtils.getMediaPlayUtils().stop();
    }

    public boolean getLocalVisibleRect(View v, View baseView, int height) {
        int[] location = new int[2];
        v.getLocationInWindow(location);
        // Both coordinates come from location[0], the x value, so y here is x plus the base view's
        // height.
        int x = location[0] + v.getWidth();//最高右肩标
        int y = location[0] + baseView.getHeight();//最高y肩标
        Rect rect = new Rect(0, 0, x, y);

        int[] location2 = new int[2];
        // This addition is overwritten by the getLocationInWindow call that follows, and location2
        // is not read afterwards.
        location2[1] = location2[1] + DPUtils.dip2px(getContext(), height);
        baseView.getLocationInWindow(location2);

        // The result depends only on baseView.getLocalVisibleRect(rect); the height argument has
        // no effect on what is returned.
        if (baseView.getLocalVisibleRect(rect)) {//若baseView>rect，或者rect>baseView移除边界才会返回true
            return true;
        }
        return false;
    }

    private void playError(String data) {
        // This is a one-shot guard: after the first error message, later errors are neither
        // toasted nor spoken, since isCanPlay is never set back to true here.
        if (isCanPlay) {
            isCanPlay = false;

            ToastUtils.toastMessage(data);
            KDXFUtils.getKdxfUtils().text2Video(data);

        }
    }

    public void fresh() {
        postScore(writPosition, true);
    }

    public void reset() {
        if (areaPointModel == null) {
            resetClear();
            return;
        }
        // resetClear runs only after the server deletes the log. If the delete fails, the local
        // state is kept.
        writingController.delLog(areaPointModel.log_id).doOnNext(book -> resetClear()).compose(bindToLife()).subscribe(new EmRxJava<>());
    }

    public void toComp() {
        //代表全部都写完
        if (mAreaDataItemModels != null && areaPointModel != null && areaPointModel.getData() != null) {
            // An unscored current word is scored first and the page submitted afterwards. On
            // success or failure the activity finishes with result 100, so the caller always gets
            // this result.
            if (writPosition != -1 && mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
                showLoadingDialog();
                postSocre(writPosition, false).flatMap(model -> writingController.submit(areaPointModel.getData().yq_id, areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type()
                        , areaPointModel.getData().getQuestion_id(), areaPointModel.getData().getChild_question_id(), "" + areaPointModel.getCategory(), "" + areaPointModel.getLog_id(), new ArrayList<>())
                ).doOnNext(model -> dismmisLoadingDialog()).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        dismmisLoadingDialog();
                    }
                }).doOnNext(model -> {
                    getActivity().setResult(100);
                    getActivity().finish();
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                                getActivity().setResult(100);
                                getActivity().finish();
                    }
                }).subscribe(new EmRxJava<>());

            } else {
                showLoadingDialog();
                writingController.submit(areaPointModel.getData().yq_id, areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type()
                        , areaPointModel.getData().getQuestion_id(), areaPointModel.getData().getChild_question_id(), "" + areaPointModel.getCategory()
                        , "" + areaPointModel.getLog_id(), new ArrayList<>()).doOnNext(model -> dismmisLoadingDialog()).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        dismmisLoadingDialog();
                        getActivity().setResult(100);
                        getActivity().finish();
                    }
                }).doOnNext(model -> {
                    getActivity().setResult(100);
                    getActivity().finish();
                }).subscribe(new EmRxJava<>());
            }
        } else {
            getBaseActivity().setResult(100);
            getBaseActivity().finish();
        }


    }

    /**
     * 重置清除数据
     */
    private void resetClear() {
        textNum = 0;
        writPosition = -1;
        listSparseArray.clear();
        mAreaDataItemModels = null;
        writingModelAdapter.clear();
        ((LayoutWritingExperienceBinding) databing).tip.setVisibility(View.VISIBLE);
        MediaPlayUtils.getMediaPlayUtils().stop();
        ((LayoutWritingExperienceBinding) databing).totalView.setVisibility(View.GONE);
        ((LayoutWritingExperienceBinding) databing).tip.setText("*写完一个字，可点击该字进行评分或写下一个字会自动评分");
        ((LayoutWritingExperienceBinding) databing).tip.postDelayed(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, 200);
    }

    @Override
    public void exit() {
        ((LayoutWritingExperienceBinding) databing).ivBg.postDelayed(new Runnable() {
            @Override
            public void run() {
                // exitCheck both counts the words and starts their score requests, so it must run
                // only once per exit.
                if (exitCheck()) {
                    showLoadingDialog();
                    handler.removeCallbacksAndMessages(null);
                    getActivity().finish();
                } else {
                    // wait until every pending score request has returned
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Each score request adds one on success or on error, so this counter
                            // always reaches the target and the exit cannot hang on a failed
                            // request. The check repeats every second after the first 800 ms.
                            if (maxNotScoreNumber == sucessScoreNumber) {
                                handler.removeCallbacks(this);
                                getActivity().finish();
                            } else {
                                handler.postDelayed(this, 1000);
                            }
                        }
                    }, 800);
                }
            }
        }, 80);
    }

    /**
     * 提交还未评分的字，没有需要评分的字时返回true
     */
    private boolean exitCheck() {
        // A null list means nothing was written, so exit proceeds at once.
        if (mAreaDataItemModels == null) {
            return true;
        }
        // Both counters are reset before counting, so a repeated exit starts from zero.
        maxNotScoreNumber = 0;
        sucessScoreNumber = 0;
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            // Only words that are unscored, have pen data and have no error message count. The
            // same condition is repeated in the second loop below, so both loops must stay
            // identical or the counts will never match.
            if (mAreaDataItemModels.get(i).getScore_status() != 1 && listSparseArray.get(i) != null
                    && !listSparseArray.get(i).isEmpty() && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())) {
                maxNotScoreNumber++;
            }
        }
        if (maxNotScoreNumber == 0) {
            return true;
        }
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            if (mAreaDataItemModels.get(i).getScore_status() != 1 && listSparseArray.get(i) != null
                    && !listSparseArray.get(i).isEmpty() && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())) {
                showLoadingDialog();
                postSocre(i, true).doOnNext(model -> sucessScoreNumber++).doOnError(e -> sucessScoreNumber++)
                        .subscribe(new EmRxJava<>());
            }
        }
        return false;
    }

    private void ocrFeedback(int position, String text, AreaPointModel.AreaDataItemModel model) {
        int type;
        // An empty text is sent as feedback type 2, which only thanks the user. Non-empty text is
        // type 1, and that word is rescored and replayed.
        if (TextUtils.isEmpty(text)) {
            type = 2;
        } else {
            type = 1;
        }
        showLoadingDialog();
        int feedbackType = type;
        writingController.ocrFeedback("" + log_id, model.getQuestion_id(), model.getChild_question_id(), text, type)
                .compose(closeLoadingDialog()).flatMap(result -> postSocre(position, true)).doOnNext(score -> {
            if (feedbackType == 2) {
                ToastUtils.toastMessage("感谢您的反馈");
            } else {
                playback(position, model);
            }
        }).subscribe(new EmRxJava<>());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_writing_experience;
    }

    @Override
    public void setOfflineWork(String fileName, String userId, String title, String ownerId, int type, String hostZiCi) {
    }


}
