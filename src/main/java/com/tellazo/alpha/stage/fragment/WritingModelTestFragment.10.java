package com.tellazo.alpha.stage.fragment;
import android.graphics.Rect;
import android.os.Bundle;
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

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.ChangeScoreAdapter;
import com.tellazo.alpha.adapter.SquareTwoAdapter;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.LayoutWriteTextFragmentBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.stage.activity.SelfTestResultNewDetailActivity;
import com.tellazo.alpha.stage.dialog.WritingTestPassDialog;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WritingModelTestFragment extends WritingBaseFragment<LayoutWriteTextFragmentBinding> {
    
    boolean isLoadBackPlay;
    CentralMessageDialog markCommentDialog;
    private WritingController writingController = null;
    private AreaPointModel areaPointModel = null;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;
    boolean showMoreComment = false;
    
    
    public void startPlayBack(TextView statusText, //动画状态progressText展示
                              List syncPenArt,//书写笔迹
                              List penArt,//模板笔迹
                              AtomicBoolean syncPosition,//书写位置
                              SignatureView bookSign, //书写本面板
                              AtomicBoolean bookSignPosition,//模板位置
                              Double bookSignScaleX, //模板内容的比例系数X
                              Double bookSignScaleY, //模板内容的比例系数Y
                              int bookSignPenSize,//画笔大小
                              int bookSignColor,//画笔颜色
                              PlayBackModel playBackModel,
                              AtomicBoolean isStop,
                              List ttsItems,
                              LinearLayout chatLayout,
                              LinearLayout commentLayout,
                              SignatureView syncLayoutPen,
                              OrgSignatureView orgSignatureViewLiner1,
                              OrgSignatureView orgSignatureViewLiner2,
                              OrgSignatureView orgSignatureViewLiner3,
                              OrgSignatureView orgSignatureViewLiner4,
                              OrgSignatureView orgSignatureViewLiner5,
                              OrgSignatureView orgSignatureViewLiner6,
                              Double syncScaleX,
                              Double syncScaleY,
                              int syncPenSize,
                              int syncColor,
                              ScrollView rootScroView
    ) {
        // Nothing is reset or drawn until the replay data has been loaded.
        if (!isLoadBackPlay) {
            return;
        }
        // Drops any queued drawing steps from an earlier replay and rewinds both stroke cursors. A
        // restart then begins at the first dot instead of mixing frames from two runs.
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        statusText.setText("正在回放");
        int syncCancvasInterval;
        // Caps the sync replay at about 5000 ms in total: with more than 333 dots the per-dot
        // delay becomes 5000 / size, rounded down, so 1000 dots give 5 ms each. At 333 dots or
        // fewer the default 15 ms is kept.
        if (syncPenArt.size() * 15 > 5000) {
            BigDecimal syncCancvasIntervalBigDecimal = new BigDecimal(5000);
            syncCancvasIntervalBigDecimal = syncCancvasIntervalBigDecimal.divide(new BigDecimal(syncPenArt.size()), RoundingMode.DOWN);
            syncCancvasInterval = syncCancvasIntervalBigDecimal.intValue();
            
        } else {
            syncCancvasInterval = 15;
        }
        int bookSignCanvasInterval;
        // The same 5000 ms cap, but the integer division by 1000 truncates first, so the template
        // only switches to 5000 / size once size * 15 is at least 6000, that is from 400 dots.
        // Between 334 and 399 dots it keeps 15 ms.
        if (penArt.size() * 15 / 1000 > 5) {
            BigDecimal bookCancvasIntervalBigDecimal = new BigDecimal(5000);
            bookCancvasIntervalBigDecimal = bookCancvasIntervalBigDecimal.divide(new BigDecimal(penArt.size()), RoundingMode.DOWN);
            bookSignCanvasInterval = bookCancvasIntervalBigDecimal.intValue();
            
        } else {
            bookSignCanvasInterval = 15;
        }
        // The interval value picks the drawing path. Exactly 15 means the default was kept and
        // drawing is posted on drawHanler. Any other value draws on a background thread with
        // sleeps. A computed 5000 / size can also land on exactly 15, for 313 to 333 dots, and
        // that takes the handler path too.
        if (bookSignCanvasInterval == 15) {
            //绘制模板
            drawHanler.postDelayed(new WritingModelTestFragmentClosure51(this,
                    syncPosition,
                    bookSign,
                    penArt,
                    bookSignPosition,
                    bookSignScaleX,
                    bookSignScaleY,
                    bookSignPenSize,
                    bookSignColor,
                    playBackModel,
                    bookSignCanvasInterval,
                    isStop,
                    statusText,
                    ttsItems,
                    chatLayout,
                    commentLayout,
                    syncLayoutPen,
                    orgSignatureViewLiner1,
                    orgSignatureViewLiner2,
                    orgSignatureViewLiner3,
                    orgSignatureViewLiner4,
                    orgSignatureViewLiner5,
                    orgSignatureViewLiner6,
                    syncScaleX,
                    syncScaleY,
                    syncPenSize,
                    syncColor, rootScroView), 0);
        } else {
            Runnable bookSignTask = () -> drawStrokes(
                    syncPosition,
                    penArt,
                    bookSignPosition,
                    bookSignScaleX,
                    bookSignScaleY,
                    statusText,
                    bookSign,
                    bookSignPenSize,
                    bookSignColor,
                    playBackModel,
                    bookSignCanvasInterval,
                    isStop,
                    ttsItems,
                    chatLayout,
                    commentLayout,
                    syncLayoutPen,
                    orgSignatureViewLiner1,
                    orgSignatureViewLiner2,
                    orgSignatureViewLiner3,
                    orgSignatureViewLiner4,
                    orgSignatureViewLiner5,
                    orgSignatureViewLiner6,
                    syncScaleX,
                    syncScaleY,
                    syncPenSize,
                    syncColor, rootScroView);
            // This thread writes standarDrawPositon and reads markCommentDialog without
            // synchronization. It stops once the dialog is no longer showing or syncPosition is
            // cleared.
            new Thread(bookSignTask).start();
        }
        
        //  同步笔迹展示
        if (syncCancvasInterval == 15) {
            //绘制同步画板
            drawHanler.postDelayed(new WritingModelTestFragmentClosure53(this,
                    syncPosition,
                    syncLayoutPen,
                    syncPenArt,
                    isStop,
                    syncScaleX,
                    syncScaleY,
                    syncPenSize,
                    syncColor,
                    playBackModel,
                    syncCancvasInterval,
                    bookSignPosition,
                    statusText,
                    ttsItems,
                    chatLayout,
                    commentLayout,
                    bookSign,
                    orgSignatureViewLiner1,
                    orgSignatureViewLiner2,
                    orgSignatureViewLiner3,
                    orgSignatureViewLiner4,
                    orgSignatureViewLiner5,
                    orgSignatureViewLiner6,
                    bookSignScaleX,
                    bookSignScaleY,
                    bookSignPenSize,
                    bookSignColor,
                    rootScroView
            ), 0);
        } else {
            //绘制同步画板
            Runnable syncCanvasTask = new WritingModelTestFragmentClosure54(this,
                    syncPosition,
                    syncPenArt,
                    isStop,
                    syncScaleX,
                    syncScaleY,
                    syncCancvasInterval,
                    statusText,
                    syncLayoutPen,
                    syncPenSize,
                    syncColor,
                    playBackModel,
                    bookSignPosition,
                    ttsItems,
                    chatLayout,
                    commentLayout,
                    bookSign,
                    orgSignatureViewLiner1,
                    orgSignatureViewLiner2,
                    orgSignatureViewLiner3,
                    orgSignatureViewLiner4,
                    orgSignatureViewLiner5,
                    orgSignatureViewLiner6,
                    bookSignScaleX,
                    bookSignScaleY,
                    bookSignPenSize,
                    bookSignColor,
                    rootScroView
            );
            new Thread(syncCanvasTask).start();
        }
        
        // Resets the speech position before the listener is installed, so playback of the spoken
        // items starts again from the first one.
        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModelTestFragmentClosure55(this,
                orgSignatureViewLiner1,
                orgSignatureViewLiner5,
                orgSignatureViewLiner2,
                orgSignatureViewLiner3,
                orgSignatureViewLiner4,
                orgSignatureViewLiner6,
                isStop,
                bookSignPosition,
                ttsItems,
                chatLayout,
                commentLayout,
                bookSign,
                syncLayoutPen,
                playBackModel,
                syncScaleX,
                syncScaleY,
                bookSignScaleX,
                bookSignScaleY,
                syncPenSize,
                syncColor,
                bookSignPenSize,
                bookSignColor,
                rootScroView
        ));
        
        // With comments present and at most one speech item, the comment playback runs straight
        // away and the position is set to -1. Otherwise only the first item is spoken, and the
        // listener installed above carries on from there. With no items nothing is spoken.
        if (!playBackModel.getComments().isEmpty() && ttsItems.size() <= 1) {
            playBackVideoUtils.setPlayPosition(-1);
            //播放语音
            playVideo(
                    ttsItems,//所有的文本
                    chatLayout,
                    commentLayout,
                    bookSign,
                    syncLayoutPen,
                    orgSignatureViewLiner1,
                    orgSignatureViewLiner2,
                    orgSignatureViewLiner3,
                    orgSignatureViewLiner4,
                    orgSignatureViewLiner5,
                    orgSignatureViewLiner6,
                    playBackModel,
                    syncScaleX,
                    syncScaleY,
                    bookSignScaleX,
                    bookSignScaleY,
                    syncPenSize,
                    syncColor,
                    bookSignPenSize,
                    bookSignColor, rootScroView
            );
        } else if (ttsItems.size() > 0) {
            KDXFUtils.getKdxfUtils().text2Video(
                    ((PlayBackText2VoiceBO) ttsItems.get(0)).getText()
            );
        }
    }
    
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    Handler drawHanler = new Handler();
    
    /**
     * Runs on a worker thread and draws template dots one at a time, advancing the shared
     * standarDrawPositon. Each dot is added to bookSign through statusTextView.post, because views
     * may only be touched on the UI thread.
     */
    public void drawStrokes(AtomicBoolean syncPosition, List penArt, AtomicBoolean bookSignPosition,
                            Double bookSignScaleX, Double bookSignScaleY, TextView statusTextView,
                            SignatureView bookSign, int bookSignPenSize,
                            int bookSignColor, PlayBackModel playBackModel, int syncCanvasInterval, AtomicBoolean isStop, List ttsItems, LinearLayout chatLayout
            , LinearLayout commentLayout, SignatureView syncLayoutPen, OrgSignatureView orgSignatureViewLiner1, OrgSignatureView orgSignatureViewLiner2, OrgSignatureView orgSignatureViewLiner3, OrgSignatureView orgSignatureViewLiner4, OrgSignatureView orgSignatureViewLiner5, OrgSignatureView orgSignatureViewLiner6, Double syncScaleX, Double syncScaleY, int syncPenSize, int syncColor, ScrollView rootScroView) {
        // The loop ends when syncPosition is cleared, when every dot has been drawn, or when the
        // mark comment dialog is closed. Closing the dialog aborts the replay mid-stroke.
        while (syncPosition.get()) {
            if (standarDrawPositon >= penArt.size()) {
                break;
            }
            if (!(markCommentDialog != null && markCommentDialog.isShowing())) {
                break;
            }
            
            //标准笔迹
            bookSignPosition.set(true);
            AreaPointModel.WordPointDataItem point3 = (AreaPointModel.WordPointDataItem) penArt.get(standarDrawPositon);
            standarDrawPositon++;
            final AFDot dot2AD = DrawBusinessUtils.WordPointDataItem2AFDot(bookSignScaleX, bookSignScaleY, point3);
            statusTextView.post(() -> {
                bookSign.addDot(dot2AD, bookSignPenSize, bookSignColor, playBackModel.getStand_pen_version());
            });
            
            try {
                // A dot of type 2 gets a 200 ms pause, while every other dot waits the interval
                // plus 1 ms. An interrupted sleep is swallowed and the loop just goes on.
                if (dot2AD.type == 2) {
                    Thread.sleep(200);
                } else {
                    Thread.sleep(syncCanvasInterval + 1);
                }
            } catch (Exception E) {
            
            }
        }
        
        // If syncPosition was cleared, the board is handed to a follow-up task on the UI thread.
        // Otherwise the template is marked finished, and the comment replay starts only if the
        // replay was not stopped and the dialog is still open.
        if (!syncPosition.get()) {
            statusTextView.post(new WritingModelTestFragmentClosure52(this, bookSign));
        } else {
            bookSignPosition.set(false);
            if (!isStop.get() && markCommentDialog != null && markCommentDialog.isShowing()) {
                statusTextView.post(() -> {
                    //回放点评
                    replayVideo(
                            statusTextView,
                            ttsItems,
                            chatLayout,
                            commentLayout,
                            bookSign,
                            syncLayoutPen,
                            orgSignatureViewLiner1,
                            orgSignatureViewLiner2,
                            orgSignatureViewLiner3,
                            orgSignatureViewLiner4,
                            orgSignatureViewLiner5,
                            orgSignatureViewLiner6,
                            playBackModel,
                            syncScaleX,
                            syncScaleY,
                            bookSignScaleX,
                            bookSignScaleY,
                            syncPenSize,
                            syncColor,
                            bookSignPenSize,
                            bookSignColor, rootScroView
                    
                    );
                    
                    
                });
            }
        }
        
    }
    
    
    private SquareTwoAdapter squareAdapter = null;
    
    public void replayVideo(TextView statusText,
                            List ttsItems,//所有的文本
                            LinearLayout chatLayout,
                            LinearLayout commentLayout,
                            SignatureView bookSign,
                            SignatureView syncLayoutPen,
                            OrgSignatureView orgSignatureViewLiner1,
                            OrgSignatureView orgSignatureViewLiner2,
                            OrgSignatureView orgSignatureViewLiner3,
                            OrgSignatureView orgSignatureViewLiner4,
                            OrgSignatureView orgSignatureViewLiner5,
                            OrgSignatureView orgSignatureViewLiner6,
                            PlayBackModel playBackModel,
                            Double bookSignScaleX,
                            Double bookSignScaleY,
                            Double syncScaleX,
                            Double syncScaleY,
                            int bookSignPenSize,
                            int bookSignColor,
                            int syncPenSize,
                            int color, ScrollView rootScroView) {
        // Relabels the status text as a replay prompt. Comment playback restarts only when no
        // speech is playing and the extended comment view is not open, so an active narration is
        // never interrupted.
        statusText.setText("重新回放");
        if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment) {
            playVideo(
                    ttsItems,//所有的文本
                    chatLayout,
                    commentLayout,
                    bookSign,
                    syncLayoutPen,
                    orgSignatureViewLiner1,
                    orgSignatureViewLiner2,
                    orgSignatureViewLiner3,
                    orgSignatureViewLiner4,
                    orgSignatureViewLiner5,
                    orgSignatureViewLiner6,
                    playBackModel,
                    bookSignScaleX,
                    bookSignScaleY,
                    syncScaleX,
                    syncScaleY,
                    bookSignPenSize,
                    bookSignColor,
                    syncPenSize,
                    color, rootScroView
            );
        }
    }
    
    
    private int writPosition = -1;
    
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private List<Integer> numbetList = new ArrayList<>();
    
    //判断view是否可见
    public boolean getLocalVisibleRect(View view, View rect, int marginBottom) {
        int[] rectLocation = new int[2];
        view.getLocationInWindow(rectLocation);
        int roote = rectLocation[0] + view.getWidth();
        int changeScore = rectLocation[0] + rect.getHeight();
        Rect visibleRect = new Rect(0, 0, roote, changeScore);
        int[] transLocation = new int[2];
        transLocation[1] += DPUtils.dip2px(getContext(), marginBottom);
        rect.getLocationInWindow(transLocation);
        if (rect.getLocalVisibleRect(visibleRect)) {
            return true;
        } else {
            return false;
        }
        
    }
    
    
    private int lastWristBookPosition = -1;
    
    
    private boolean isCanPlay = true;
    
    /**
     * Acts as a debounce: a second error within 300 ms is dropped, both the toast and the speech.
     * An empty message skips the toast but is still passed to text2Video.
     */
    private void playError(String europeanPostError) {
        if (isCanPlay) {
            isCanPlay = false;
            if (!europeanPostError.isEmpty()) {
                ToastUtils.toastMessage(europeanPostError);
            }
            KDXFUtils.getKdxfUtils().
                    text2Video(europeanPostError);
            // The flag is re-armed after 300 ms through the submitWork view's handler, so the
            // reset runs on the UI thread.
            databing.submitWork.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCanPlay = true;
                }
            }, 300);
        }
        
        
    }
    
    
    final void startCommentAnimitionOut(FrameLayout semanticErrorLayout, LinearLayout chatLayout) {
        semanticErrorLayout.setVisibility(View.INVISIBLE);
        chatLayout.setVisibility(View.VISIBLE);
        
    }
    
    private void startCommentAnimitionForm(FrameLayout semanticErrorLayout, LinearLayout chatLayout) {
        semanticErrorLayout.setVisibility(View.VISIBLE);
        chatLayout.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Speaks the same prompt that the dialog displays. Submit posts the score and then the test,
     * while cancel deletes the log and restarts. Dismissing the dialog in any way stops the
     * speech.
     */
    private void showExitDialog() {
        KDXFUtils.getKdxfUtils().text2Video("如果确认完成，请点击提交按钮，获取测试结果 如果对书写不满意，可点击重新测试按钮");
        
        DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_wtite_end_view)
                .bgResId(R.drawable.shape_white_radio_22)
                .title("确认提交吗？")
                .message("如果确认完成，请点击「提交」按钮，获取测试结果 如果对书写不满意，可点击「重新测试」按钮")
                .confirmText("提交")
                .cancleText("重新测试")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        
                        // The score is posted first, and the test is submitted only when that
                        // request emits. If posting the score fails, the test is never submitted.
                        postSocre(writPosition, true).doOnNext(model -> postTest()).subscribe(new EmRxJava());
                        
                    }
                    
                    @Override
                    public void cancle() {
                        reset();
                    }
                }).build();
        
        CentralMessageDialog dialog = new CentralMessageDialog(getContext(), builder);
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialogInterface) {
                KDXFUtils.getKdxfUtils().stopPlay();
                
            }
        });
        dialog.show();
    }
    
    private int log_id;
    int testRank = 1;
    private boolean isPass = false;
    private boolean iswrite;
    private String name;
    private String img;
    
    /**
     * The pass dialog shows only on the first pass, when isPass is false. Any other outcome opens
     * the result screen and finishes this activity. The title is the date part of submit_time, the
     * text before the first space.
     */
    private void postTest() {
        writingController.phaseTestSubmit(log_id)
                .doOnNext(model -> {
                    if (model.data.is_pass == 1 && !isPass) {
                        WritingTestPassDialog dialog = new WritingTestPassDialog(getContext());
                        dialog.setContent(img, name);
                        dialog.show();
                        dialog.setCallBack(new WritingModelTestFragmentClosure61(this, model));
                        dialog.setCloseBack(new WritingModelTestFragmentClosure62(this));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("logId", model.data.log_id);
                        bundle.putString("title", model.data.submit_time.split(" ")[0]);
                        bundle.putString("testRank", String.valueOf(testRank));
                        bundle.putBoolean("isFromTest", true);
                        toActivity(SelfTestResultNewDetailActivity.class, bundle, -1);
                        getActivity().finish();
                    }
                    
                }).doOnNext(model -> {
            closeLoadingDialog();
        }).subscribe(new EmRxJava());
        
    }
    
    /**
     * Every piece of per-attempt state is cleared only after the server confirms deleting the log,
     * and then the page reloads. The subscription is bound to the fragment lifecycle, so a late
     * reply after destruction is not applied.
     */
    private void reset() {
        
        writingController.delLog(areaPointModel.log_id)
                .doOnNext(model -> {
                    
                    
                    writPosition = -1;
                    lastWristBookPosition = -1;
                    lastChangePisitionPAGE_ID = 0;
                    numbetList.clear();
                    listSparseArray.clear();
                    mAreaDataItemModels = null;
                    squareAdapter.clear();
                    ocrResult.clear();
                    log_id = 0;
                    load();
                    MediaPlayUtils.getMediaPlayUtils().stop();
                    
                    
                }).compose(WritingModelTestFragment.this.bindToLife()).subscribe(new EmRxJava());
    }
    
    
    int lastChangePisitionPAGE_ID = 0;
    private SparseArray<String> ocrResult = new SparseArray<>();
    
    @Override
    protected int getLayoutId() {
        return R.layout.layout_write_text_fragment;
    }
    
    
    @Override
    public void setOfflineWork(String workId, String bookId, String studentBookImgId, String text, int logid, String time) {
    
    }
    
    @Override
    public void exit() {
        // Leaving without having written anything exits straight away. Once writing has begun, the
        // exit goes through the submit or retest dialog.
        if (!iswrite) {
            getActivity().finish();
        } else {
            showExitDialog();
        }
    }
    
    /**
     * Lists the OCR candidates horizontally, with the current recognition preselected. Choosing
     * the preselected one simply replays. Choosing another sends feedback with that word. The
     * confirm button sends feedback with an empty word, meaning none of the candidates is right.
     */
    private void showChangeScoreDialog(int position, AreaPointModel.AreaDataItemModel areaDataItemModel) {
        DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_change_score_dialog)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("都不对，我要反馈")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        if (markCommentDialog != null && markCommentDialog.isShowing()) {
                            markCommentDialog.dismiss();
                        }
                        ocrFeedback(position, "", areaDataItemModel);
                    }
                })
                .build();
        
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), builder);
        centralMessageDialog.show();
        
        // The views are looked up after show(), because the dialog's layout is inflated only once
        // it is shown.
        RecyclerView view = (RecyclerView) centralMessageDialog.findViewById(R.id.rv_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.setLayoutManager(layoutManager);
        
        ChangeScoreAdapter adapter = new ChangeScoreAdapter();
        view.setAdapter(adapter);
        adapter.setDefSelectPosition(areaDataItemModel.getCurrent_orc_index());
        adapter.setChangeScoreItemClick(new ChangeScoreAdapter.ChangeScoreItemClick() {
            @Override
            public void onItemClick(int index, String data) {
                if (markCommentDialog != null && markCommentDialog.isShowing()) {
                    markCommentDialog.dismiss();
                }
                //请求反馈
                if (index != areaDataItemModel.getCurrent_orc_index()) {
                    ocrFeedback(position, data, areaDataItemModel);
                    
                } else {
                    playback(position, areaDataItemModel);
                }
                centralMessageDialog.dismiss();
            }
        });
        adapter.update(areaDataItemModel.getOcr_word());
        
        
    }
    
    private void ocrFeedback(int writPosition, String ocrWordName, AreaPointModel.AreaDataItemModel areaDataItemModel) {
        // An empty word is sent as is_ocr_correct 2, none correct, and anything else as 1, a
        // corrected word. After the feedback, the score is posted again. Then a 2 only thanks the
        // user, while a 1 replays the stroke.
        int is_ocr_correct = TextUtils.isEmpty(ocrWordName) ? 2 : 1;
        showLoadingDialog();
        
        writingController.ocrFeedback(log_id + "", areaDataItemModel.getQuestion_id(), areaDataItemModel.getChild_question_id(), ocrWordName, is_ocr_correct
                        
                )
                .compose(closeLoadingDialog())
                .flatMap(model -> postSocre(writPosition, true))
                .doOnNext(model -> {
                    if (is_ocr_correct == 2) {
                        ToastUtils.toastMessage("感谢您的反馈");
                    } else {
                        playback(writPosition, areaDataItemModel);
                    }
                    
                })
                .subscribe(new EmRxJava());
    }
    
    
    @Override
    protected void cancleConnect() {
        super.cancleConnect();
        
        
    }
    
    /**
     * Cancels pending draw steps and stops audio and speech. The speech listener is cleared
     * because the speech helper is a shared singleton that would otherwise keep this fragment and
     * its views alive.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        squareAdapter.clearAllAnimition();
        drawHanler.removeCallbacksAndMessages(null);
        MediaPlayUtils.getMediaPlayUtils().stop();
        KDXFUtils.getKdxfUtils().stopPlay();
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
        
    }
}
