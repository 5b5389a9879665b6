package com.tellazo.alpha.fragment;

import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.databinding.FragmentWritingModel3Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WritingModel3Fragment extends WritingBaseFragment<FragmentWritingModel3Binding> {

    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();
    //不良项线条图片显示
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    //田字格
    public SparseArray<ImageView> ivTian = new SparseArray<>();

    boolean showMoreComment = false;
    //批改弹窗
    public CentralMessageDialog markCommentDialog;

    /**
     * 开始回放
     */
    public void startPlayBack(final TextView tvCommentType, final List<AreaPointModel.WordPointDataItem> standardDots,
                              final List<AreaPointModel.WordPointDataItem> userDots,
                              final AtomicBoolean isDrawBgByThread, final SignatureView bgPad,
                              final AtomicBoolean isDrawAlphaByThread, final Double formerBgPadWidth,
                              final Double formerBgPadLeftMargin, final int formerBgPadHeight,
                              final int formerAlphaPadHeight, final PlayBackModel playBackModel,
                              final AtomicBoolean playFinished, final List<PlayBackText2VoiceBO> texts,
                              LinearLayout llCommentVideo, LinearLayout llCommentText, final SignatureView alphaPad,
                              final OrgSignatureView alphaOrgSignatureView1, final OrgSignatureView alphaOrgSignatureView2,
                              final OrgSignatureView alphaOrgSignatureView3, final OrgSignatureView alphaOrgSignatureView4,
                              final OrgSignatureView alphaOrgSignatureView5, final OrgSignatureView alphaOrgSignatureView6,
                              final Double currentFormerAlphaPadWidth, final Double currentFormerAlphaPadLeftMargin,
                              final int currentFormerAlphaPadHeight, final int currentFormerBgPadheight,
                              final ScrollView rootfocusScrollview) {
        if(!isLoadBackPlay) {
            return;
        }
        // Drops pending draw callbacks from an earlier replay before the shared draw positions are
        // reset. Otherwise old and new runs would both advance them.
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        tvCommentType.setText("正在回放");
        int bgPadDelay = 15;
        // Standard strokes replay at 15 ms per dot unless that exceeds 5 seconds; then the delay
        // shrinks so the whole replay fits in 5000 ms. For example, 500 dots give 7500 ms, so the
        // delay becomes 5000/500 = 10 ms, rounded down.
        int totalStandardMillis = standardDots.size() * 15;
        if (totalStandardMillis > 5000) {
            BigDecimal standardDecimal = new BigDecimal(5000);
            bgPadDelay = standardDecimal.divide(new BigDecimal(standardDots.size()), RoundingMode.DOWN).intValue();
        }

        final int userDelay;
        // Integer division to whole seconds, so the cap only applies from 6 seconds on: 400 dots
        // gives 6000/1000 = 6 and a delay of 5000/400 = 12 ms, while 380 dots gives 5 and keeps 15
        // ms.
        int totalUserSeconds = userDots.size() * 15 / 1000;
        if (totalUserSeconds > 5) {
            BigDecimal userDecimal = new BigDecimal(5000);
            userDelay = userDecimal.divide(new BigDecimal(userDots.size()), RoundingMode.DOWN).intValue();
        } else {
            userDelay = 15;
        }

        // A delay of exactly 15 means the replay was not compressed, since a compressed delay is
        // always below 15. Only that case is scheduled on the main-thread handler; faster replays
        // run on their own thread.
        if (userDelay == 15) {
            drawHanler.postDelayed(new WritingModel3FragmentClosure35(this, isDrawBgByThread, bgPad, userDots,
                    isDrawAlphaByThread, formerBgPadWidth, formerBgPadLeftMargin, formerBgPadHeight,
                    formerAlphaPadHeight, playBackModel, userDelay, playFinished, tvCommentType, texts,
                    llCommentVideo, llCommentText, alphaPad, alphaOrgSignatureView1, alphaOrgSignatureView2,
                    alphaOrgSignatureView3, alphaOrgSignatureView4, alphaOrgSignatureView5, alphaOrgSignatureView6,
                    currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin, currentFormerAlphaPadHeight,
                    currentFormerBgPadheight, rootfocusScrollview), 0);
        } else {
            // The user's dots are passed as drawDotsStep's standardDots argument, so they are
            // drawn onto bgPad and advance standarDrawPositon.
            new Thread(() -> drawDotsStep(isDrawBgByThread, tvCommentType, bgPad, userDots, isDrawAlphaByThread,
                    formerBgPadWidth, formerBgPadLeftMargin, formerBgPadHeight, formerAlphaPadHeight,
                    playBackModel, userDelay, playFinished, texts, llCommentVideo, llCommentText, alphaPad,
                    alphaOrgSignatureView1, alphaOrgSignatureView2, alphaOrgSignatureView3,
                    alphaOrgSignatureView4, alphaOrgSignatureView5, alphaOrgSignatureView6,
                    currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin, currentFormerAlphaPadHeight,
                    currentFormerBgPadheight, rootfocusScrollview)).start();
        }

        if (bgPadDelay == 15) {
            drawHanler.postDelayed(new WritingModel3FragmentClosure37(this, isDrawBgByThread, alphaPad, standardDots,
                    playFinished, currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin,
                    currentFormerAlphaPadHeight, currentFormerBgPadheight, playBackModel, bgPadDelay,
                    isDrawAlphaByThread, tvCommentType, texts, llCommentVideo, llCommentText, bgPad,
                    alphaOrgSignatureView1, alphaOrgSignatureView2, alphaOrgSignatureView3, alphaOrgSignatureView4,
                    alphaOrgSignatureView5, alphaOrgSignatureView6, formerBgPadWidth, formerBgPadLeftMargin,
                    formerBgPadHeight, formerAlphaPadHeight, rootfocusScrollview), 0);
        } else {
            new Thread(new WritingModel3FragmentClosure38(this, isDrawBgByThread, standardDots, playFinished,
                    currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin, bgPadDelay, tvCommentType, alphaPad,
                    currentFormerAlphaPadHeight, currentFormerBgPadheight, playBackModel, isDrawAlphaByThread, texts,
                    llCommentVideo, llCommentText, bgPad, alphaOrgSignatureView1, alphaOrgSignatureView2,
                    alphaOrgSignatureView3, alphaOrgSignatureView4, alphaOrgSignatureView5, alphaOrgSignatureView6,
                    formerBgPadWidth, formerBgPadLeftMargin, formerBgPadHeight, formerAlphaPadHeight,
                    rootfocusScrollview)).start();
        }

        playBackVideoUtils.setPlayPosition(0);
        // The speech listener is registered before text2Video starts below, so the first utterance
        // already reports to this replay.
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModel3FragmentClosure39(this, alphaOrgSignatureView1,
                alphaOrgSignatureView5, alphaOrgSignatureView2, alphaOrgSignatureView3, alphaOrgSignatureView4,
                alphaOrgSignatureView6, playFinished, isDrawAlphaByThread, texts, llCommentVideo, llCommentText,
                bgPad, alphaPad, playBackModel, currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin,
                formerBgPadWidth, formerBgPadLeftMargin, currentFormerAlphaPadHeight, currentFormerBgPadheight,
                formerBgPadHeight, formerAlphaPadHeight, rootfocusScrollview));
        // With comments present and at most one text, speech is skipped and the video plays at
        // once. Position -1 replaces the 0 set above for that path.
        if (!playBackModel.getComments().isEmpty() && texts.size() <= 1) {
            //直接回放视频
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(texts, llCommentVideo, llCommentText, bgPad, alphaPad, alphaOrgSignatureView1,
                    alphaOrgSignatureView2, alphaOrgSignatureView3, alphaOrgSignatureView4,
                    alphaOrgSignatureView5, alphaOrgSignatureView6, playBackModel,
                    currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin,
                    formerBgPadWidth, formerBgPadLeftMargin, currentFormerAlphaPadHeight, currentFormerBgPadheight,
                    formerBgPadHeight, formerAlphaPadHeight, rootfocusScrollview);
        } else {
            // An empty text list plays nothing here.
            if (texts.size() > 0) {
                PlayBackText2VoiceBO playBackText2VoiceBO = texts.get(0);
                KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBO.getText());
            }
        }
    }

    /**
     * Runs on a background thread. All view changes go through tvCommentType.post so they happen
     * on the UI thread. The loop stops early once the comment dialog is gone or isDrawBgByThread
     * is cleared.
     */
    public void drawDotsStep(AtomicBoolean isDrawBgByThread, TextView tvCommentType,
                             final SignatureView bgPad, final List<AreaPointModel.WordPointDataItem> standardDots,
                             final AtomicBoolean isDrawAlphaByThread, final Double formerBgPadWidth,
                             final Double formerBgPadLeftMargin, final int formerBgPadHeight,
                             final int formerAlphaPadHeight, final PlayBackModel playBackModel,
                             final int delay, final AtomicBoolean playFinished, final List<PlayBackText2VoiceBO> texts,
                             LinearLayout llCommentVideo, LinearLayout llCommentText, final SignatureView alphaPad,
                             final OrgSignatureView alphaOrgSignatureView1, final OrgSignatureView alphaOrgSignatureView2,
                             final OrgSignatureView alphaOrgSignatureView3, final OrgSignatureView alphaOrgSignatureView4,
                             final OrgSignatureView alphaOrgSignatureView5, final OrgSignatureView alphaOrgSignatureView6,
                             final Double currentFormerAlphaPadWidth, final Double currentFormerAlphaPadLeftMargin,
                             final int currentFormerAlphaPadHeight, final int currentFormerBgPadheight, final ScrollView rootfocusScrollview) {
        // The round has already ended, so only the final pad update is posted.
        if (!isDrawBgByThread.get()) {
            //轮次结束了
            tvCommentType.post(new WritingModel3FragmentClosure36(this, bgPad));
            return;
        }

        while (isDrawBgByThread.get() && standarDrawPositon < standardDots.size()) {
            // Closing the dialog, for example on pen disconnect, ends drawing at the next dot.
            if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                break;
            }
            // Kept true while dots are being drawn and reset after the loop, so other code can
            // tell a draw is in progress.
            isDrawAlphaByThread.set(true);
            final AreaPointModel.WordPointDataItem item = standardDots.get(standarDrawPositon);
            final AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(formerBgPadWidth, formerBgPadLeftMargin, item);
            standarDrawPositon++;
            tvCommentType.post(() -> bgPad.addDot(afDot, formerBgPadHeight, formerAlphaPadHeight, playBackModel.getStand_pen_version()));
            try {
                // A dot of type 2 holds for 200 ms instead of the per-dot delay, giving a visible
                // pause at that point in the stroke.
                if (afDot.type == 2) {
                    Thread.sleep(200);
                } else {
                    // One millisecond is added, so even a compressed delay of 0 still sleeps.
                    Thread.sleep(delay + 1);
                }
            } catch (Exception b) {

            }
        }
        isDrawAlphaByThread.set(false);

        // The replay restarts only when playback has not finished, the dialog is still open and
        // isRuning is set.
        if (!playFinished.get()) {
            if (markCommentDialog != null && markCommentDialog.isShowing()) {
                if(isRuning){
                    tvCommentType.post(() -> replayVideo(tvCommentType, texts, llCommentVideo, llCommentText, bgPad,
                            alphaPad, alphaOrgSignatureView1, alphaOrgSignatureView2,
                            alphaOrgSignatureView3, alphaOrgSignatureView4, alphaOrgSignatureView5,
                            alphaOrgSignatureView6, playBackModel, currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin,
                            formerBgPadWidth, formerBgPadLeftMargin, currentFormerAlphaPadHeight,
                            currentFormerBgPadheight, formerBgPadHeight, formerAlphaPadHeight, rootfocusScrollview));
                }

            }
        }
    }

    /**
     * The label switches to replay even when the method returns early below.
     */
    public void replayVideo(TextView tvCommentType, List<PlayBackText2VoiceBO> texts,
                            LinearLayout llCommentVideo, LinearLayout llCommentText, SignatureView bgPad,
                            final SignatureView alphaPad, final OrgSignatureView alphaOrgSignatureView1,
                            final OrgSignatureView alphaOrgSignatureView2, final OrgSignatureView alphaOrgSignatureView3,
                            final OrgSignatureView alphaOrgSignatureView4, final OrgSignatureView alphaOrgSignatureView5,
                            final OrgSignatureView alphaOrgSignatureView6, PlayBackModel playBackModel,
                            final Double currentFormerAlphaPadWidth, final Double currentFormerAlphaPadLeftMargin,
                            final Double currentFormerBgPadWidth, final Double currentFormerBgPadLeftMargin,
                            final int currentFormerAlphaPadHeight, final int currentFormerBgPadheight,
                            final int formerBgPadHeight, final int formerAlphaPadHeight, final ScrollView rootfocusScrollview) {
        tvCommentType.setText("重新回放");

        // This does not restart while speech is still playing or while the extra comments are
        // shown.
        if (KDXFUtils.getKdxfUtils().isPlay() || showMoreComment) {
            return;
        }

        playVideo(texts, llCommentVideo, llCommentText, bgPad, alphaPad, alphaOrgSignatureView1,
                alphaOrgSignatureView2, alphaOrgSignatureView3, alphaOrgSignatureView4,
                alphaOrgSignatureView5, alphaOrgSignatureView6, playBackModel,
                currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin,
                currentFormerBgPadWidth, currentFormerBgPadLeftMargin, currentFormerAlphaPadHeight,
                currentFormerBgPadheight, formerBgPadHeight, formerAlphaPadHeight, rootfocusScrollview);

    }

    final void startCommentAnimitionOut(final FrameLayout flCommentVideo, final LinearLayout llCommentText) {
        flCommentVideo.setVisibility(View.INVISIBLE);
        llCommentText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void eventPaintDisConnect() {
        // The speech is stopped only when the dialog was open, so a disconnect with no dialog
        // leaves playback alone.
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            markCommentDialog.dismiss();
            KDXFUtils.getKdxfUtils().stopPlay();
        }
    }

    /**
     * position must have entries in scoreImageArray, ivTian and signatureViewSparseArray. When
     * both the score lines and the grid are already visible, the tip is already up and nothing is
     * done.
     */
    public void showRubberDialog(final int position) {
        if (scoreImageArray.get(position).getVisibility() == View.VISIBLE && ivTian.get(position).getVisibility() == View.VISIBLE) {

        } else {
            KDXFUtils.getKdxfUtils().text2Video("这个格子已经写过了可以先擦除再重写哦");

            final TextView textViewRubber = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_rubber_tip, null);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    DPUtils.dip2px(getContext(), 130), DPUtils.dip2px(getContext(), 40));
            int[] location = new int[2];
            signatureViewSparseArray.get(position).getLocationInWindow(location);
            int i = location[0];
            int i1 = location[1];
            layoutParams.leftMargin = i;
            // Places the 130x40 dp tip 40 dp plus the cell height above the cell's window
            // position, in rootBgRl's coordinates.
            layoutParams.topMargin = i1 - DPUtils.dip2px(getContext(), 40) - signatureViewSparseArray.get(position).getHeight();
            textViewRubber.setLayoutParams(layoutParams);
            databing.rootBgRl.addView(textViewRubber);
            textViewRubber.setVisibility(View.VISIBLE);

            scoreImageArray.get(position).setVisibility(View.VISIBLE);
            ivTian.get(position).setVisibility(View.VISIBLE);
            flicker(ivTian.get(position));
            // After 7 seconds the flicker stops, the tip is removed from the root and the cell
            // overlays are hidden again.
            databing.rootBgRl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearAnimation(ivTian.get(position));
                    scoreImageArray.get(position).setVisibility(View.GONE);
                    textViewRubber.setVisibility(View.GONE);
                    databing.rootBgRl.removeView(textViewRubber);
                    ivTian.get(position).setVisibility(View.GONE);
                }
            }, 7000);
        }
    }

    private void startCommentAnimitionForm(FrameLayout flCommentVideo, LinearLayout llCommentText) {
        flCommentVideo.setVisibility(View.VISIBLE);
        llCommentText.setVisibility(View.INVISIBLE);
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment. Runnables
     * posted here touch views, so that must be the main thread.
     */
    Handler drawHanler = new Handler();

    @Override
    public void addDto(List<AFDot> afDots) {
        super.addDto(afDots);
    }

    /**
     * These fields are shared by the handler runnables and the background draw threads, and
     * startPlayBack resets both to 0.
     */
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    /**
     * startPlayBack does nothing until this is set.
     */
    boolean isLoadBackPlay;
}
