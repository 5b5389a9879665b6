/*
 * Provides a shared base for handwriting practice fragments: default hooks for subclasses, a pen
 * connection check with its prompt dialog, a delayed auto-score timer, and a replay that redraws a
 * standard point list and a user point list dot by dot before handing over to voice playback.
 * Subclasses call speedinessPlay with both lists, the target views and three AtomicBoolean flags.
 * Each side draws either through a runnable that reposts itself on drawHanler or on its own
 * background thread, depending on point count. When a side finishes and finds the other side's
 * flag cleared, it relabels the replay button and calls playVideo, which only acts while isRuning
 * is set; onResume sets it, and onPause, onStop and onDestroy clear it. The replay chain exists
 * twice, once with a second content layout lvContent1 and once without, and each version calls
 * only the matching overloads further down.
 */
package com.tellazo.alpha.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseFragment;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.em.PaintStateEm;
import com.tellazo.alpha.event.WritingConnectEvent;
import com.tellazo.alpha.imp.WritingAddDataImp;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.SearchTextModel;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.PlayBackVideoUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WritingBaseFragment<VDB extends ViewDataBinding> extends BaseFragment<VDB> implements WritingAddDataImp {
    /**
     * Drawable resource ids kept in a fixed order; being public static, any class can read them by
     * index without an instance.
     */
    public static final int[] IMAGE_RESOURCES = {R.drawable.apngframe01, R.drawable.apngframe01, R.drawable.apngframe02,
            R.drawable.apngframe03, R.drawable.apngframe04, R.drawable.apngframe05, R.drawable.apngframe06, R.drawable.apngframe07
            , R.drawable.apngframe08, R.drawable.apngframe09, R.drawable.apngframe10, R.drawable.apngframe11
            , R.drawable.apngframe12, R.drawable.apngframe13, R.drawable.apngframe14, R.drawable.apngframe15
            , R.drawable.apngframe16, R.drawable.apngframe17, R.drawable.apngframe18, R.drawable.apngframe19
            , R.drawable.apngframe20, R.drawable.apngframe21, R.drawable.apngframe22, R.drawable.apngframe23
            , R.drawable.apngframe24, R.drawable.apngframe25, R.drawable.apngframe26, R.drawable.apngframe27
            , R.drawable.apngframe28, R.drawable.apngframe29, R.drawable.apngframe30, R.drawable.apngframe31
            , R.drawable.apngframe32, R.drawable.apngframe33, R.drawable.apngframe34, R.drawable.apngframe35
            , R.drawable.apngframe36, R.drawable.apngframe37, R.drawable.apngframe38, R.drawable.apngframe38
            , R.drawable.apngframe40, R.drawable.apngframe41,};


    /**
     * Another ordered table of drawable ids, named after the teacher images.
     */
    public static final int[] IMAGE_SPEAK_RESOURCES = {R.drawable.teacher01, R.drawable.teacher02, R.drawable.teacher03
            , R.drawable.teacher04, R.drawable.teacher05, R.drawable.teacher06, R.drawable.teacher07, R.drawable.teacher08, R.drawable.teacher09};


    /**
     * Ordered table of the starjy drawable ids, readable by index like the tables above.
     */
    public static final int[] IMAGE_STAR_RESOURCES = {R.drawable.starjy01,
            R.drawable.starjy02, R.drawable.starjy03, R.drawable.starjy04, R.drawable.starjy05, R.drawable.starjy06
            , R.drawable.starjy07, R.drawable.starjy08, R.drawable.starjy09, R.drawable.starjy10, R.drawable.starjy11
            , R.drawable.starjy12, R.drawable.starjy13, R.drawable.starjy14, R.drawable.starjy15, R.drawable.starjy16
            , R.drawable.starjy17, R.drawable.starjy18, R.drawable.starjy19, R.drawable.starjy20, R.drawable.starjy21
            , R.drawable.starjy22, R.drawable.starjy23, R.drawable.starjy24};
    /**
     * Read cursor into the user point list, advanced once per drawn point by every replay path.
     * Nothing in this class resets it, so a second speedinessPlay call draws no user points unless
     * a subclass first sets it back to 0.
     */
    int userStandDrawPositon = 0;
    /**
     * Read cursor into the standard point list, with the same rules: advanced per drawn point and
     * never reset in this class.
     */
    int standarDrawPositon = 0;
    /**
     * Key for the temporary point data; clearTemporaryPoint does nothing while it is null or
     * empty.
     */
    protected String mLetterId;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. It only ever carries mRun.
     */
    private Handler mHandler = new Handler();
    /**
     * A single runnable instance, so that removeCallbacks(mRun) cancels exactly what
     * startScoreTiming posted.
     */
    private Runnable mRun = () -> autoScore();
    /**
     * Used by searchText; a subclass must assign it before searchText runs, since nothing here
     * creates it.
     */
    protected WritingController writingController;
    /**
     * The connect prompt that is showing or was shown last. It is kept so that a second prompt is
     * not stacked on top and closeToasDialog can dismiss it.
     */
    CentralMessageDialog connectToastDailog;
    /**
     * Created lazily by the first playVideo call that passes the isRuning check, then reused by
     * later calls.
     */
    public PlayBackVideoUtils playBackVideoUtils;

    public abstract void setContentList(LetterInfoModel letterInfoModel);

    /**
     * This and the hooks below do nothing or return false by default; a subclass overrides only
     * the ones it uses.
     */
    public void setWritingInterface(WritingInterface writingInterface) {
    }

    public abstract void setLog_ID(int log_ID);

    public boolean isComp() {
        return false;
    }

    public void isFroomBook() {
    }

    public void exit() {
    }

    public void isOffline(boolean isOffline) {
    }

    public void rubber(boolean isOpen) {
    }

    public boolean getWriteStatus() {
        return false;
    }

    public void setOfflineWork(String wordID, String words, String wordDrawData, String id, int szAreaID, String areaName) {
    }

    /**
     * Cached result of searchText; once it is non-null, searchText sends no further request.
     */
    protected SearchTextModel searchTextModel;
    /**
     * Second key cleared by clearTemporaryPoint together with mLetterId.
     */
    protected String areaPointId;


    /**
     * The default returns an empty title for any type; subclasses supply real ones.
     */
    protected String checkCommentTitle(int standPaintType) {
        return "";
    }

    /**
     * Run through mRun 10000 ms after startScoreTiming; the default does nothing.
     */
    protected void autoScore() {
    }


    /**
     * Any state other than CONNECT for paint 2 counts as disconnected. In that case the prompt is
     * shown, or skipped if one is already showing, and eventPaintDisConnect then runs in both
     * cases.
     */
    protected void checkConnect() {
        if (PaintManager.getPaintManager().getPaint(2).getPaintState() != PaintStateEm.CONNECT) {
            showConnectMessageDialog();
            eventPaintDisConnect();
        }
    }

    /**
     * Subclass hook called on every failed connection check, after the prompt has been shown or
     * found already showing.
     */
    protected void eventPaintDisConnect() {
    }

    // 画笔状态改变（连接和断开）
    public void paintStateChange() {
        // Every state change re-runs the check, including a connect; on CONNECT nothing happens,
        // and an open prompt is left open.
        checkConnect();
    }

    /**
     * Default reaction to declining the connection: finish the host activity. getActivity()
     * returns null while the fragment is detached, so this has to run while the fragment is
     * attached.
     */
    protected void cancleConnect() {
        getActivity().finish();
    }

    private void showConnectMessageDialog() {
        // This guard keeps repeated disconnect events from stacking several prompts.
        if (connectToastDailog != null && connectToastDailog.isShowing()) {
            return;
        }
        // Confirm only posts a WritingConnectEvent on the event bus for another component to
        // handle. Cancel leaves the screen through cancleConnect.
        DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_unlock_view).title("温馨提示").message("您尚未连接练字笔，是否立即连接").confirmText("立即连接").cancleText("取消").dialogInterface(new DialogInterface() {
            @Override
            public void confirm() {
                EventBusCenter.getInstance().post(new WritingConnectEvent());
            }

            @Override
            public void cancle() {
                cancleConnect();
            }
        }).build();
        // A new dialog is built whenever the previous one is not showing, and it replaces the
        // stored reference.
        connectToastDailog = new CentralMessageDialog(getContext(), builder);
        connectToastDailog.show();
        // The close listener is set after show(). The close button dismisses the dialog and then
        // also leaves through cancleConnect, just as cancel does.
        connectToastDailog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectToastDailog.dismiss();
                cancleConnect();
            }
        });
    }

    /**
     * Does nothing when no prompt exists or the prompt is already hidden.
     */
    public void closeToasDialog() {
        if (connectToastDailog != null && connectToastDailog.isShowing()) {
            connectToastDailog.dismiss();
        }
    }

    /**
     * Voice playback entry for the two-row layout. It returns at once while the fragment is not
     * resumed, so no playback starts once the fragment is paused or stopped. Otherwise it passes
     * every argument unchanged to the shared PlayBackVideoUtils.
     */
    public void playVideo(List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1, com.tellazo.alpha.paint.write.SignatureView standardSignatureView, com.tellazo.alpha.paint.write.SignatureView signatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, PlayBackModel playBackModel,
                          Double userTopX,
                          Double userTopY,
                          Double standTopX,
                          Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView sv) {
        if (!isRuning) {
            return;
        }
        if (playBackVideoUtils == null)
            playBackVideoUtils = new PlayBackVideoUtils();
        playBackVideoUtils.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv);
    }

    /**
     * Same as the overload above but without lvContent1; the one-row replay chain calls this
     * version.
     */
    public void playVideo(List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout lvContent, com.tellazo.alpha.paint.write.SignatureView standardSignatureView, com.tellazo.alpha.paint.write.SignatureView signatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView sv) {
        if (!isRuning) {
            return;
        }
        if (playBackVideoUtils == null)
            playBackVideoUtils = new PlayBackVideoUtils();
        playBackVideoUtils.playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv);
    }

    /**
     * Checked by playVideo and by every replay completion before voice playback starts. It is true
     * only between onResume and the next onPause, onStop or onDestroy.
     */
    public boolean isRuning = false;

    @Override
    public void onResume() {
        super.onResume();
        isRuning = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isRuning = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isRuning = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Besides stopping playback, this drops the temporary point cache and removes any pending
        // mRun, so autoScore does not run after destruction.
        isRuning = false;
        clearTemporaryPoint();
        mHandler.removeCallbacks(mRun);
    }

    /**
     * 同时回放范例笔迹和用户笔迹，两者都画完后播放语音回放
     *
     * @param tvCheckBack        重新回放点击试图
     */
    protected void speedinessPlay(List<AreaPointModel.WordPointDataItem> userWorkPointList, List<AreaPointModel.WordPointDataItem> standarWorkPointList, AtomicBoolean isInitFrist, List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1, com.tellazo.alpha.paint.write.SignatureView standardSignatureView, com.tellazo.alpha.paint.write.SignatureView signatureView,
                                  OrgSignatureView standardSignaErrortureView,
                                  OrgSignatureView signatureErrorView,
                                  OrgSignatureView standardSignaErrortureViewButtom,
                                  OrgSignatureView signatureErrorViewButtom,
                                  OrgSignatureView standardSignaErrortureViewTop,
                                  OrgSignatureView signatureErrorViewTop, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView sv, AtomicBoolean isDrawStand, AtomicBoolean isDrawError, TextView tvCheckBack, Handler drawHanler, CentralMessageDialog markCommentDialog, boolean showMoreComment) {
        // Per-point delays in ms. 15 is the default pace and is also the value that selects the
        // handler path for each side below.
        int standPaintTime = 15;
        final int newDrawUserPaintTime;
        // 点数较多时缩短每点间隔，限制回放总时长
        if (userWorkPointList.size() * 15 > 5000) {
            // Spreads the user replay over about 5000 ms. For example, 400 points give 400 × 15 =
            // 6000 > 5000, so the delay becomes 5000 / 400 = 12.5, rounded down to 12. Above 5000
            // points the delay rounds down to 0.
            final BigDecimal divide = new BigDecimal(5000).divide(new BigDecimal(userWorkPointList.size()), RoundingMode.DOWN);
            newDrawUserPaintTime = divide.intValue();
        } else {
            newDrawUserPaintTime = 15;
        }
        // The standard side tests with integer division, so it only shortens at 400 points or more
        // (400 × 15 / 1000 = 6 > 5). 350 points give 5250 / 1000 = 5 and keep 15 ms, while the
        // user side already shortens at 334 points. An empty list keeps 15, so the division by its
        // size is never reached.
        if ((standarWorkPointList.size() * 15) / 1000 > 5) {
            final BigDecimal divide = new BigDecimal(5000).divide(new BigDecimal(standarWorkPointList.size()), RoundingMode.DOWN);
            // Here 400 points give 5000 / 400 = 12. Any value reached here is at most 12, so the
            // standard side takes the handler path exactly when it has fewer than 400 points.
            standPaintTime = divide.intValue();
        }
        // Slow pace: a runnable that reposts itself on drawHanler draws one standard point per
        // run, starting immediately.
        if (standPaintTime == 15) {
            // A local that is never reassigned, because standPaintTime is reassigned above and so
            // cannot be captured by the inner class.
            int newSrawStandarPaintTime = standPaintTime;
            drawHanler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Cancellation: once the caller clears isInitFrist, the next run wipes the
                    // standard view and stops reposting.
                    if (!isInitFrist.get()) {
                        standardSignatureView.clear();
                        drawHanler.removeCallbacks(this);
                        return;
                    }
                    if (standarDrawPositon < standarWorkPointList.size()) {
                        //范例数据
                        isDrawStand.set(true);
                        final AreaPointModel.WordPointDataItem pointDataItem = standarWorkPointList.get(standarDrawPositon);
                        standarDrawPositon++;
                        final AFDot user_dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, pointDataItem);
                        standardSignatureView.addDot(user_dot, standWidth, standHeight, playBackModel.getStand_pen_version());
                        // A dot of type 2 is followed by a fixed 200 ms pause instead of the
                        // per-point delay.
                        if (user_dot.type == 2) {
                            drawHanler.postDelayed(this, 200);
                        } else {
                            drawHanler.postDelayed(this, newSrawStandarPaintTime);
                        }
                    } else {
                        // Standard side done. Clearing isDrawStand lets the user side see this
                        // when it finishes. If the user side is still marked as drawing, its own
                        // completion starts the voice playback instead.
                        isDrawStand.set(false);
                        if (isDrawError.get()) {
                            // 用户数据还未画完
                        } else {
                            // Reached only when the user side is not marked as drawing. It
                            // relabels the button, then plays voice unless speech is already
                            // playing, more comments are shown, or the fragment is not resumed.
                            tvCheckBack.setText("重新回放");
                            if (!KDXFUtils.getKdxfUtils().isPlay()) {
                                if (!showMoreComment) {
                                    if (isRuning) {
                                        playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView
                                                , standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                                                signatureErrorViewButtom, standardSignaErrortureViewTop,
                                                signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht,
                                                userDataHeight, standWidth, standHeight, sv);
                                    }
                                }
                            }


                        }
                    }
                }
            }, 0);
        } else {
            // Fast pace, used for 400 points or more: a plain background thread loops over the
            // standard points and sleeps between them.
            int newSrawStandarPaintTime = standPaintTime;
            new Thread(() -> {
                // The loop also stops as soon as markCommentDialog is null or hidden. Closing the
                // dialog therefore halts the standard replay where it is, without clearing the
                // view.
                while (isInitFrist.get() && standarDrawPositon < standarWorkPointList.size() && markCommentDialog != null && markCommentDialog.isShowing()) {
                    //范例数据
                    isDrawStand.set(true);
                    final AreaPointModel.WordPointDataItem pointDataItem = standarWorkPointList.get(standarDrawPositon);
                    standarDrawPositon++;
                    // The dot is built on the background thread, and only addDot is posted through
                    // tvCheckBack, because Android views may only be changed on the UI thread.
                    final AFDot user_dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, pointDataItem);
                    tvCheckBack.post(() -> {
                        standardSignatureView.addDot(user_dot, standWidth, standHeight, playBackModel.getStand_pen_version());
                    });
                    // Sleeps after posting, at the delay plus 1 ms, so even a delay rounded down
                    // to 0 leaves a 1 ms gap. An interruption just ends that sleep early.
                    try {
                        if (user_dot.type == 2) {
                            Thread.sleep(200);
                        } else {
                            Thread.sleep(newSrawStandarPaintTime + 1);
                        }
                    } catch (Exception e) {
                    }
                }

                // Inside this lambda, this is the fragment; it is passed with the standard view to
                // the cancel runnable, which is posted to the UI thread.
                if (!isInitFrist.get()) {
                    tvCheckBack.post(new WritingBaseFragmentTwoRowReplayCancelClear(this, standardSignatureView));
                } else {
                    isDrawStand.set(false);
                    // Stops silently if the dialog was closed or the user side is still drawing.
                    // Otherwise the completion runs on the UI thread through
                    // replayAfterStandardDraw.
                    if (markCommentDialog == null || isDrawError.get() || !markCommentDialog.isShowing()) {
                        return;
                    } else {
                        tvCheckBack.post(() -> {
                            replayAfterStandardDraw(tvCheckBack, showMoreComment, playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView
                                    , standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                                    signatureErrorViewButtom, standardSignaErrortureViewTop,
                                    signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht,
                                    userDataHeight, standWidth, standHeight, sv);
                        });
                    }
                }
            }).start();
        }
        // The user side uses the same split: the handler runnable for 333 points or fewer, and a
        // background thread above that.
        if (newDrawUserPaintTime == 15) {
            drawHanler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Cancellation for the user side: wipe the user view and stop reposting.
                    if (!isInitFrist.get()) {
                        signatureView.clear();
                        drawHanler.removeCallbacks(this);
                        return;
                    }
                    // isDrawError marks the user side as drawing; the standard side reads it when
                    // it finishes.
                    if (userStandDrawPositon < userWorkPointList.size()) {
                        //用户数据
                        isDrawError.set(true);
                        final AreaPointModel.WordPointDataItem pointDataItem = userWorkPointList.get(userStandDrawPositon);
                        userStandDrawPositon++;
                        final AFDot user_dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, pointDataItem);
                        signatureView.addDot(user_dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                        if (user_dot.type == 2) {
                            drawHanler.postDelayed(this, 200);
                        } else {
                            drawHanler.postDelayed(this, newDrawUserPaintTime);
                        }
                    } else {
                        // Mirror of the standard completion: if the standard side is still
                        // drawing, it starts the voice playback when it ends.
                        isDrawError.set(false);
                        if (isDrawStand.get()) {
                            // 范例数据还未画完
                        } else {
                            tvCheckBack.setText("重新回放");

                            if (!KDXFUtils.getKdxfUtils().isPlay()) {
                                if (!showMoreComment) {
                                    if (isRuning) {
                                        playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView
                                                , standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                                                signatureErrorViewButtom, standardSignaErrortureViewTop,
                                                signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht,
                                                userDataHeight, standWidth, standHeight, sv);
                                    }
                                }
                            }

                        }
                    }
                }
            }, 0);
        } else {
            // An anonymous Runnable rather than a lambda, so this inside it is the runnable; the
            // cancel step below therefore clears signatureView directly.
            Runnable userPlayRunnable = new Runnable() {
                @Override
                public void run() {

                    // Same stop conditions as the standard thread, including the dialog being
                    // closed.
                    while (isInitFrist.get() && userStandDrawPositon < userWorkPointList.size() && markCommentDialog != null && markCommentDialog.isShowing()) {
                        //用户数据
                        isDrawError.set(true);
                        final AreaPointModel.WordPointDataItem pointDataItem = userWorkPointList.get(userStandDrawPositon);
                        userStandDrawPositon++;
                        final AFDot user_dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, pointDataItem);
                        // Unlike the standard thread, it sleeps before posting each dot and adds
                        // no extra 1 ms, so above 5000 points the user dots are posted with no
                        // real pause.
                        try {
                            if (user_dot.type == 2) {
                                Thread.sleep(200);
                            } else {
                                Thread.sleep(newDrawUserPaintTime);
                            }
                        } catch (Exception e) {

                        }
                        tvCheckBack.post(() -> {
                            signatureView.addDot(user_dot, userDataWidht, userDataHeight, playBackModel.getPen_version());

                        });
                    }

                    // Cancelled: the user view is cleared on the UI thread.
                    if (!isInitFrist.get()) {
                        tvCheckBack.post(new Runnable() {
                            @Override
                            public void run() {
                                signatureView.clear();
                            }
                        });
                    } else {
                        // Completion continues only if the standard side is done and the dialog is
                        // still open. The relabel and the playback guards then run on the UI
                        // thread when the posted block executes.
                        isDrawError.set(false);
                        if (isDrawStand.get()) {
                            // 范例数据还未画完
                        } else {
                            // 是否打开评语弹窗
                            if (markCommentDialog == null || !markCommentDialog.isShowing())
                                return;
                            else
                                tvCheckBack.post(() -> {
                                    tvCheckBack.setText("重新回放");
                                    if (!KDXFUtils.getKdxfUtils().isPlay()) {
                                        if (!showMoreComment) {
                                            if (isRuning) {
                                                playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView
                                                        , standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                                                        signatureErrorViewButtom, standardSignaErrortureViewTop,
                                                        signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht,
                                                        userDataHeight, standWidth, standHeight, sv);
                                            }
                                        }
                                    }

                                });
                        }
                    }
                }
            };
            // Started at once, so it runs alongside whichever standard path was chosen above.
            new Thread(userPlayRunnable).start();

        }
    }

    /**
     * Completion step after a replay: relabels the button, then starts voice playback only if
     * speech is not already playing, showMoreComment is false and the fragment is resumed. It sets
     * text on tvCheckBack, so it must run on the UI thread; the replay threads post it there.
     */
    public void replayAfterStandardDraw(TextView tvCheckBack, boolean showMoreComment, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1, com.tellazo.alpha.paint.write.SignatureView standardSignatureView, com.tellazo.alpha.paint.write.SignatureView signatureView,
                                        OrgSignatureView standardSignaErrortureView,
                                        OrgSignatureView signatureErrorView,
                                        OrgSignatureView standardSignaErrortureViewButtom,
                                        OrgSignatureView signatureErrorViewButtom,
                                        OrgSignatureView standardSignaErrortureViewTop,
                                        OrgSignatureView signatureErrorViewTop, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView sv) {
        tvCheckBack.setText("重新回放");

        if (!KDXFUtils.getKdxfUtils().isPlay()) {
            if (!showMoreComment) {
                if (isRuning) {
                    playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView
                            , standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                            signatureErrorViewButtom, standardSignaErrortureViewTop,
                            signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht,
                            userDataHeight, standWidth, standHeight, sv);
                }
            }
        }
    }

    /**
     * One-row twin that calls the playVideo overload without lvContent1; the guards are the same.
     */
    public void replayAfterStandardDraw(TextView tvCheckBack, boolean showMoreComment, List playBackText2VoiceBOList, LinearLayout lvContent, com.tellazo.alpha.paint.write.SignatureView standardSignatureView, com.tellazo.alpha.paint.write.SignatureView signatureView,
                                        OrgSignatureView standardSignaErrortureView,
                                        OrgSignatureView signatureErrorView,
                                        OrgSignatureView standardSignaErrortureViewButtom,
                                        OrgSignatureView signatureErrorViewButtom,
                                        OrgSignatureView standardSignaErrortureViewTop,
                                        OrgSignatureView signatureErrorViewTop, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView sv) {
        tvCheckBack.setText("重新回放");

        if (!KDXFUtils.getKdxfUtils().isPlay()) {
            if (!showMoreComment) {
                if (isRuning) {
                    playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView
                            , standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                            signatureErrorViewButtom, standardSignaErrortureViewTop,
                            signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv);
                }
            }
        }
    }

    /**
     * One-row variant of speedinessPlay with the same pacing, shared cursors, flags, cancellation
     * and completion rules. Every completion calls the playVideo and replayAfterStandardDraw
     * overloads without lvContent1, and cancelling the fast standard replay posts
     * WritingBaseFragmentReplayCancelClear.
     */
    protected void speedinessPlay(List<AreaPointModel.WordPointDataItem> userWorkPointList, List<AreaPointModel.WordPointDataItem> standarWorkPointList, AtomicBoolean isInitFrist, List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout lvContent, com.tellazo.alpha.paint.write.SignatureView standardSignatureView, com.tellazo.alpha.paint.write.SignatureView signatureView,
                                  OrgSignatureView standardSignaErrortureView,
                                  OrgSignatureView signatureErrorView,
                                  OrgSignatureView standardSignaErrortureViewButtom,
                                  OrgSignatureView signatureErrorViewButtom,
                                  OrgSignatureView standardSignaErrortureViewTop,
                                  OrgSignatureView signatureErrorViewTop, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView sv, AtomicBoolean isDrawStand, AtomicBoolean isDrawError, TextView tvCheckBack, Handler drawHanler, CentralMessageDialog markCommentDialog, boolean showMoreComment) {
        int standPaintTime = 15;
        final int newDrawUserPaintTime;
        // 点数较多时缩短每点间隔，限制回放总时长
        if (userWorkPointList.size() * 15 > 5000) {
            final BigDecimal divide = new BigDecimal(5000).divide(new BigDecimal(userWorkPointList.size()), RoundingMode.DOWN);
            newDrawUserPaintTime = divide.intValue();
        } else {
            newDrawUserPaintTime = 15;
        }
        // As above, only 400 or more standard points change the pace. An empty list keeps 15 ms,
        // so the handler path runs and reaches completion on its first run.
        if ((standarWorkPointList.size() * 15) / 1000 > 5) {
            final BigDecimal divide = new BigDecimal(5000).divide(new BigDecimal(standarWorkPointList.size()), RoundingMode.DOWN);
            standPaintTime = divide.intValue();
        }
        if (standPaintTime == 15) {
            int newSrawStandarPaintTime = standPaintTime;
            drawHanler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isInitFrist.get()) {
                        standardSignatureView.clear();
                        drawHanler.removeCallbacks(this);
                        return;
                    }
                    if (standarDrawPositon < standarWorkPointList.size()) {
                        //范例数据
                        isDrawStand.set(true);
                        final AreaPointModel.WordPointDataItem pointDataItem = standarWorkPointList.get(standarDrawPositon);
                        standarDrawPositon++;
                        final AFDot user_dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, pointDataItem);
                        standardSignatureView.addDot(user_dot, standWidth, standHeight, playBackModel.getStand_pen_version());
                        if (user_dot.type == 2) {
                            drawHanler.postDelayed(this, 200);
                        } else {
                            drawHanler.postDelayed(this, newSrawStandarPaintTime);
                        }
                    } else {
                        isDrawStand.set(false);
                        if (isDrawError.get()) {
                            // 用户数据还未画完
                        } else {
                            tvCheckBack.setText("重新回放");
                            if (!KDXFUtils.getKdxfUtils().isPlay()) {
                                if (!showMoreComment) {
                                    if (isRuning) {
                                        playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView
                                                , standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                                                signatureErrorViewButtom, standardSignaErrortureViewTop,
                                                signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht,
                                                userDataHeight, standWidth, standHeight, sv);
                                    }
                                }
                            }

                        }
                    }
                }
            }, 0);
        } else {
            // A local copy is needed for the lambda capture, as in the two-row version.
            int newSrawStandarPaintTime = standPaintTime;
            new Thread(() -> {
                while (isInitFrist.get() && standarDrawPositon < standarWorkPointList.size() && markCommentDialog != null && markCommentDialog.isShowing()) {
                    //范例数据
                    isDrawStand.set(true);
                    final AreaPointModel.WordPointDataItem pointDataItem = standarWorkPointList.get(standarDrawPositon);
                    standarDrawPositon++;
                    final AFDot user_dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, pointDataItem);
                    tvCheckBack.post(() -> {
                        standardSignatureView.addDot(user_dot, standWidth, standHeight, playBackModel.getStand_pen_version());
                    });
                    try {
                        if (user_dot.type == 2) {
                            Thread.sleep(200);
                        } else {
                            // A delay of 0 still sleeps 1 ms here; the user thread below has no
                            // such minimum.
                            Thread.sleep(newSrawStandarPaintTime + 1);
                        }
                    } catch (Exception e) {
                    }
                }

                if (!isInitFrist.get()) {
                    // In this lambda, this is still the fragment; the one-row cancel runnable
                    // receives it together with the standard view.
                    tvCheckBack.post(new WritingBaseFragmentReplayCancelClear(this, standardSignatureView));
                } else {
                    isDrawStand.set(false);
                    // Same early stop as the two-row version: a closed dialog or a user side that
                    // is still drawing ends the thread without playback.
                    if (markCommentDialog == null || isDrawError.get() || !markCommentDialog.isShowing()) {
                        return;
                    } else {
                        tvCheckBack.post(() -> {
                            replayAfterStandardDraw(tvCheckBack, showMoreComment, playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView
                                    , standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                                    signatureErrorViewButtom, standardSignaErrortureViewTop,
                                    signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht,
                                    userDataHeight, standWidth, standHeight, sv);
                        });
                    }
                }
            }).start();
        }
        // User side for 333 points or fewer, drawn on drawHanler at 15 ms per point.
        if (newDrawUserPaintTime == 15) {
            drawHanler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isInitFrist.get()) {
                        signatureView.clear();
                        drawHanler.removeCallbacks(this);
                        return;
                    }
                    if (userStandDrawPositon < userWorkPointList.size()) {
                        //用户数据
                        isDrawError.set(true);
                        final AreaPointModel.WordPointDataItem pointDataItem = userWorkPointList.get(userStandDrawPositon);
                        userStandDrawPositon++;
                        final AFDot user_dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, pointDataItem);
                        signatureView.addDot(user_dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                        if (user_dot.type == 2) {
                            drawHanler.postDelayed(this, 200);
                        } else {
                            drawHanler.postDelayed(this, newDrawUserPaintTime);
                        }
                    } else {
                        isDrawError.set(false);
                        if (isDrawStand.get()) {
                            // 范例数据还未画完
                        } else {
                            tvCheckBack.setText("重新回放");

                            if (!KDXFUtils.getKdxfUtils().isPlay()) {
                                if (!showMoreComment) {
                                    if (isRuning) {
                                        playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView
                                                , standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                                                signatureErrorViewButtom, standardSignaErrortureViewTop,
                                                signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht,
                                                userDataHeight, standWidth, standHeight, sv);
                                    }
                                }
                            }
                        }
                    }
                }
            }, 0);
        } else {
            Runnable userPlayRunnable = new Runnable() {
                @Override
                public void run() {

                    // Stops when cancelled, when the user list is exhausted, or when the comment
                    // dialog is closed.
                    while (isInitFrist.get() && userStandDrawPositon < userWorkPointList.size() && markCommentDialog != null && markCommentDialog.isShowing()) {
                        //用户数据
                        isDrawError.set(true);
                        final AreaPointModel.WordPointDataItem pointDataItem = userWorkPointList.get(userStandDrawPositon);
                        userStandDrawPositon++;
                        final AFDot user_dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, pointDataItem);
                        try {
                            if (user_dot.type == 2) {
                                Thread.sleep(200);
                            } else {
                                // Sleeps before the dot is posted, so the first user dot appears
                                // only after one delay.
                                Thread.sleep(newDrawUserPaintTime);
                            }
                        } catch (Exception e) {

                        }
                        tvCheckBack.post(() -> {
                            signatureView.addDot(user_dot, userDataWidht, userDataHeight, playBackModel.getPen_version());

                        });
                    }

                    // Cancelled: the user view is cleared on the UI thread.
                    if (!isInitFrist.get()) {
                        tvCheckBack.post(new Runnable() {
                            @Override
                            public void run() {
                                signatureView.clear();
                            }
                        });
                    } else {
                        // Completion follows the same rules as the two-row user thread, but ends
                        // in the one-row playVideo.
                        isDrawError.set(false);
                        if (isDrawStand.get()) {
                            // 范例数据还未画完
                        } else {
                            // 是否打开评语弹窗
                            if (markCommentDialog == null || !markCommentDialog.isShowing())
                                return;
                            else
                                tvCheckBack.post(() -> {
                                    tvCheckBack.setText("重新回放");
                                    if (!KDXFUtils.getKdxfUtils().isPlay()) {
                                        if (!showMoreComment) {
                                            if (isRuning) {
                                                playVideo(playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView
                                                        , standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom,
                                                        signatureErrorViewButtom, standardSignaErrortureViewTop,
                                                        signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht,
                                                        userDataHeight, standWidth, standHeight, sv);
                                            }
                                        }
                                    }

                                });
                        }
                    }
                }
            };
            new Thread(userPlayRunnable).start();

        }
    }

    // 课程练字用
    protected void saveVideoPlay(PublicControll controller, String letterId) {
        // Reports the play state for letterId under the fixed type "course_letter". The result
        // goes to EmRxJava and is not used here.
        controller.saveVideoPlayState(letterId, "course_letter")
                .subscribe(new EmRxJava());
    }

    /**
     * Only the first result is kept: once searchTextModel is set, later calls return at once.
     * Calls made before the first result arrives each still send a request, because the field is
     * still null then.
     */
    protected void searchText(String word, int letterId) {
        if (searchTextModel != null) return;
        // The lambda parameter shadows the field, hence the explicit this.searchTextModel when
        // storing the emitted model.
        writingController.searchText(word, letterId)
                .doOnNext(searchTextModel -> this.searchTextModel = searchTextModel)
                .subscribe(new EmRxJava());
    }

    protected void startScoreTiming() {
        // Restarts the countdown. Removing any pending run first keeps at most one autoScore
        // queued, and it runs 10000 ms after the latest call.
        mHandler.removeCallbacks(mRun);
        mHandler.postDelayed(mRun, 10000);
    }

    protected void stopScoreTiming() {
        // Cancels a pending autoScore; this has no effect if none is queued.
        mHandler.removeCallbacks(mRun);
    }

    protected void clearTemporaryPoint() {
        // Acts only when mLetterId is non-empty. It then overwrites the temporary point data under
        // both mLetterId and areaPointId with an empty string, without checking areaPointId
        // itself.
        if (!TextUtils.isEmpty(mLetterId)) {
            MMKVManager.saveTemporaryPointData(mLetterId, "");
            MMKVManager.saveTemporaryPointData(areaPointId, "");
        }
    }

    /**
     * The end of the standard replay in speedinessPlay: relabels the button and goes on with the
     * spoken comments.
     */
    public void finishFastStandardReplayTwoRows(TextView tvCheckBack, boolean showMoreComment, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1, com.tellazo.alpha.paint.write.SignatureView standardSignatureView, com.tellazo.alpha.paint.write.SignatureView signatureView,
                                                           OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
                                                           OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
                                                           OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
                                                           PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView sv) {
        // Passes every argument unchanged to the two-row replayAfterStandardDraw, so its relabel
        // and three playback guards apply here as well.
        replayAfterStandardDraw(tvCheckBack, showMoreComment, playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView,
                standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom,
                standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY,
                userDataWidht, userDataHeight, standWidth, standHeight, sv);
    }

    /**
     * The same for the comment dialog without a second comment row.
     */
    public void finishFastStandardReplay(TextView tvCheckBack, boolean showMoreComment, List playBackText2VoiceBOList, LinearLayout lvContent, com.tellazo.alpha.paint.write.SignatureView standardSignatureView, com.tellazo.alpha.paint.write.SignatureView signatureView,
                                                           OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView,
                                                           OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom,
                                                           OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop,
                                                           PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView sv) {
        // Passes every argument unchanged to the one-row replayAfterStandardDraw, which relabels
        // the button and applies the same playback guards.
        replayAfterStandardDraw(tvCheckBack, showMoreComment, playBackText2VoiceBOList, lvContent, standardSignatureView, signatureView,
                standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom,
                standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY,
                userDataWidht, userDataHeight, standWidth, standHeight, sv);
    }
}
