/*
 * Restarts a handwriting playback. It stops any running replay, clears every drawing surface,
 * resets the two draw cursors and the comment list styling, and 300 ms later replays the standard
 * trace and the user trace side by side. Each trace is paced either by self-reposting steps on the
 * fragment's drawHanler or by its own background thread, which sleeps between dots and posts each
 * dot to the UI through tvCheckBack. The three AtomicBooleans on the owner are shared by these
 * tracks: isDrawPlayback lets a reset stop both threads, and isDrawStand and isDrawError mark
 * which track is still drawing, so the track that finishes last updates the label and calls
 * playVideo. Voice playback restarts from entry 0, and its completion listener decides whether
 * playVideo runs again.
 */
package com.tellazo.alpha.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable that performs the reset; all the state it touches lives on owner and owner.fragment,
 * and it touches views directly, so it runs where those views may be changed.
 */
class WritingModel5FragmentNewMarkCommentRestartReset implements Runnable {
    /**
     * Source of every view, point list, size and flag used below; the flags are the same objects
     * the replay threads poll.
     */
    final WritingModel5FragmentNewMarkCommentRestartClick owner;
    /**
     * View whose postDelayed schedules the replay and which is re-enabled when the replay body
     * runs.
     */
    final View view;

    WritingModel5FragmentNewMarkCommentRestartReset(WritingModel5FragmentNewMarkCommentRestartClick owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        // Clearing isDrawPlayback first makes a background replay thread from an earlier run leave
        // its loop at its next check and take its clear-and-return path; the other two flags are
        // cleared so no old track counts as still drawing.
        owner.isDrawPlayback.set(false);
        owner.isDrawError.set(false);
        owner.isDrawStand.set(false);
        owner.standardSignaErrortureView.clear();
        owner.standardSignaErrortureViewTop.clear();
        owner.standardSignaErrortureViewButtom.clear();
        owner.signatureErrorView.clear();
        owner.signatureErrorViewTop.clear();
        owner.signatureErrorViewButtom.clear();
        owner.standardSignatureView.clear();
        owner.signatureView.clear();
        // Both cursors go back to the first point; the step runnables and threads read and advance
        // these fields on the fragment, so a reset mid-replay also rewinds them.
        owner.fragment.standarDrawPositon = 0;
        owner.fragment.userStandDrawPositon = 0;
        owner.fragment.isClickDrawable = false;
        // An expanded comment panel is collapsed with its animation and the toggle icon swapped,
        // because the completion paths below only call playVideo while showMoreComment is false.
        if (owner.fragment.showMoreComment) {
            owner.ivMoreComment.setImageResource(R.mipmap.ic_top);
            owner.fragment.startCommentAnimitionOut(owner.flViewInfo, owner.lvContent);
            owner.fragment.showMoreComment = false;
        }
        // Children with a tag are cast to TextView and get their text colour and background
        // restored; untagged children are skipped, so every tagged child must be a TextView or the
        // cast fails.
        int size = owner.lvContent.getChildCount();
        for (int i = 0; i < size; i++) {
            View tempTextView = owner.lvContent.getChildAt(i);
            if (tempTextView.getTag() == null) {
                continue;
            }
            ((TextView) tempTextView).setTextColor(Color.parseColor("#C8690A"));
            tempTextView.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
        }
        owner.lvContent1.removeAllViews();
        // The tip becomes the first entry whose text is non-empty and differs from the summary; if
        // none qualifies, tvTip keeps its previous text. Every entry's text must be non-null,
        // since isEmpty is called on it directly.
        for (int i = 0; i < owner.playBackText2VoiceBOList.size(); i++) {
            if (!owner.playBackText2VoiceBOList.get(i).getText().isEmpty() && !owner.playBackText2VoiceBOList.get(i).getText().equals("")) {
                if(owner.playBackText2VoiceBOList.get(i).getText().equals(owner.playBackModel.getSummary())){
                    continue;
                }
                owner.tvTip.setText(owner.playBackText2VoiceBOList.get(i).getText());
                break;
            }
        }
        owner.tvTip.setTextColor(Color.parseColor("#FF000000"));
        owner.lvContent1.addView(owner.tvTip);
        // The label keeps this text until one of the completion paths below switches it to the
        // replay text.
        owner.tvCheckBack.setText("正在回放");
        // Drops every step runnable still queued on drawHanler from a previous replay; otherwise
        // an old step would keep adding dots and advancing the cursors that were just reset to 0.
        owner.fragment.drawHanler.removeCallbacksAndMessages(null);
        // The replay body below runs 300 ms after the reset, on the UI thread through
        // view.postDelayed.
        view.postDelayed(new WritingModel5FragmentNewMarkCommentRestartReplay(new WritingModel5FragmentNewMarkCommentRestartResetOuter(owner)) {
            @Override
            public void run() {
                view.setEnabled(true);
                // long traces are spread over about five seconds
                final int assembUserPaintInterval;
                // Example: 500 user points gives 7500 > 5000, so the interval is 5000 / 500 = 10
                // ms; 300 points gives 4500, so the fixed 15 ms is used. A list long enough for
                // this branch (334 points or more) yields at most 14 ms, so 15 only occurs in the
                // short case.
                if (owner.userWorkPointList.size() * 15 > 5000) {
                    BigDecimal tempBigDecimal = new BigDecimal(5000);
                    assembUserPaintInterval = tempBigDecimal.divide(new BigDecimal(owner.userWorkPointList.size()), BigDecimal.ROUND_DOWN).intValue();
                } else {
                    assembUserPaintInterval = 15;
                }
                // The pen-up delay is interval * 200 / 15, rounded down: 15 ms gives 3000 / 15 =
                // 200 ms, and 10 ms gives 2000 / 15 = 133 ms.
                BigDecimal tempBigDecimal = new BigDecimal((assembUserPaintInterval * 1000) / 5);
                BigDecimal penUpPaintInterval = new BigDecimal(15);
                int userPenUpDelay = tempBigDecimal.divide(penUpPaintInterval, BigDecimal.ROUND_DOWN).intValue();
                final int assembStandPaintInterval;
                // Integer division makes this true only from 400 standard points (400 * 15 / 1000
                // = 6). 380 points gives 5 and keeps 15 ms, while 400 points gives 5000 / 400 = 12
                // ms and a pen-up delay of 2400 / 15 = 160 ms.
                if (((owner.standarWorkPointList.size() * 15) / 1000) > 5) {
                    BigDecimal tempBigDecimal2 = new BigDecimal(5000);
                    assembStandPaintInterval = tempBigDecimal2.divide(new BigDecimal(owner.standarWorkPointList.size()), BigDecimal.ROUND_DOWN).intValue();
                } else {
                    assembStandPaintInterval = 15;
                }
                BigDecimal tempBigDecimal3 = new BigDecimal((assembStandPaintInterval * 1000) / 5);
                BigDecimal penUpPaintInterval2 = new BigDecimal(15);
                int standPenUpDelay = tempBigDecimal3.divide(penUpPaintInterval2, BigDecimal.ROUND_DOWN).intValue();
                // A 15 ms interval means a short trace, which is stepped on drawHanler; a longer
                // trace gets its own thread.
                if (assembStandPaintInterval == 15) {
                    owner.fragment.drawHanler.postDelayed(new WritingModel5FragmentNewMarkCommentRestartStandardStep(this, assembStandPaintInterval), 0);
                } else {//设置标准书写轨迹
                    // Set before the thread starts, because its loop stops as soon as this reads
                    // false.
                    owner.isDrawPlayback.set(true);
                    Thread thread = new Thread(new WritingModel5FragmentNewMarkCommentRestartStandardThread(this) {
                        @Override
                        public void run() {
                            // Runs until a reset clears isDrawPlayback, the last standard point is
                            // taken, or the comment dialog is gone or hidden.
                            while (owner.isDrawPlayback.get() && owner.fragment.standarDrawPositon < owner.standarWorkPointList.size() && owner.fragment.markCommentDialog != null && owner.fragment.markCommentDialog.isShowing()) {
                                // Marks the standard track as busy, so the user track's completion
                                // check leaves the final step to this thread.
                                owner.isDrawStand.set(true);
                                AreaPointModel.WordPointDataItem tempWordDataItem = owner.standarWorkPointList.get(owner.fragment.standarDrawPositon);
                                owner.fragment.standarDrawPositon += 1;
                                AFDot tempDot = DrawBusinessUtils.WordPointDataItem2AFDot(owner.standTopX, owner.standTopY, tempWordDataItem);
                                // The dot is built here but added on the UI thread; the sleep
                                // after posting sets the pace, and type 2 dots wait
                                // standPenUpDelay instead of the interval.
                                owner.tvCheckBack.post(() -> {
                                    owner.standardSignatureView.addDot(tempDot, owner.standWidth, owner.standHeight, owner.playBackModel.getStand_pen_version());
                                });
                                try {
                                    if (tempDot.type == 2) {
                                        Thread.sleep(standPenUpDelay);
                                    } else {
                                        Thread.sleep(assembStandPaintInterval);
                                    }
                                }catch (Exception e){
                                }
                            }
                            owner.isDrawStand.set(false);
                            // A reset ended the loop, so the standard view is cleared on the UI
                            // thread and no completion action runs.
                            if(!owner.isDrawPlayback.get()){
                                owner.tvCheckBack.post(new WritingModel5FragmentNewMarkCommentRestartStandardClear(this));
                                Thread.currentThread().interrupt();
                                return;
                            }
                            // Only when the user track has also finished and the dialog is still
                            // showing does this thread relabel the button. It calls playVideo with
                            // the full set of views only if no speech is playing, the panel is
                            // collapsed and the fragment is running.
                            if (!owner.isDrawError.get() && owner.fragment.markCommentDialog != null && owner.fragment.markCommentDialog.isShowing()) {
                                owner.tvCheckBack.post(() -> {
                                    owner.tvCheckBack.setText("重新回放");
                                    if (!KDXFUtils.getKdxfUtils().isPlay() && !owner.fragment.showMoreComment && owner.fragment.isRuning) {
                                        owner.fragment.playVideo(owner.playBackText2VoiceBOList, owner.lvContent, owner.lvContent1, owner.standardSignatureView, owner.signatureView, owner.standardSignaErrortureView, owner.signatureErrorView, owner.standardSignaErrortureViewButtom, owner.signatureErrorViewButtom, owner.standardSignaErrortureViewTop, owner.signatureErrorViewTop, owner.playBackModel, owner.userTopX, owner.userTopY, owner.standTopX, owner.standTopY, owner.userDataWidht, owner.userDataHeight, owner.standWidth, owner.standHeight, owner.scrollView);
                                    }
                                });
                                Thread.currentThread().interrupt();
                            }
                        }
                    });
                    thread.setDaemon(true);
                    thread.start();
                }
                // Short user trace: a self-reposting Runnable draws one dot per run and
                // reschedules itself after userPenUpDelay for type 2 dots, or after the interval
                // otherwise. An empty list goes straight to the completion branch.
                if (assembUserPaintInterval == 15) {
                    owner.fragment.drawHanler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (owner.fragment.userStandDrawPositon < owner.userWorkPointList.size()) {
                                owner.isDrawError.set(true);
                                AreaPointModel.WordPointDataItem tempWordDataItem = owner.userWorkPointList.get(owner.fragment.userStandDrawPositon);
                                owner.fragment.userStandDrawPositon += 1;
                                AFDot tempDot = DrawBusinessUtils.WordPointDataItem2AFDot(owner.userTopX, owner.userTopY, tempWordDataItem);
                                owner.signatureView.addDot(tempDot, owner.userDataWidht, owner.userDataHeight, owner.playBackModel.getPen_version());
                                if (tempDot.type == 2) {
                                    owner.fragment.drawHanler.postDelayed(this, userPenUpDelay);
                                } else {
                                    owner.fragment.drawHanler.postDelayed(this, assembUserPaintInterval);
                                }
                            } else {
                                // Completion: while the standard track is still drawing, this
                                // returns and leaves the label and playVideo to that track's
                                // thread.
                                owner.isDrawError.set(false);
                                if (owner.isDrawStand.get()) {
                                    return;
                                }
                                owner.tvCheckBack.setText("重新回放");
                                if (!KDXFUtils.getKdxfUtils().isPlay() && !owner.fragment.showMoreComment && owner.fragment.isRuning) {
                                    owner.fragment.playVideo(owner.playBackText2VoiceBOList, owner.lvContent, owner.lvContent1, owner.standardSignatureView, owner.signatureView, owner.standardSignaErrortureView, owner.signatureErrorView, owner.standardSignaErrortureViewButtom, owner.signatureErrorViewButtom, owner.standardSignaErrortureViewTop, owner.signatureErrorViewTop, owner.playBackModel, owner.userTopX, owner.userTopY, owner.standTopX, owner.standTopY, owner.userDataWidht, owner.userDataHeight, owner.standWidth, owner.standHeight, owner.scrollView);
                                }
                            }
                        }
                    }, 0);
                }else {
                    // Long user trace: owner fields are read into locals here, so the lambda
                    // captures those references. Later reassignment of owner fields does not reach
                    // it, but owner.fragment is still read live for the cursor and the dialog.
                    owner.isDrawPlayback.set(true);
                    AtomicBoolean isDrawPlayback=owner.isDrawPlayback;
                    List<AreaPointModel.WordPointDataItem> userWorkPointList=owner.userWorkPointList;
                    AtomicBoolean isDrawError=owner.isDrawError;
                    Double userTopX=owner.userTopX;
                    Double userTopY=owner.userTopY;
                    TextView tvCheckBack=owner.tvCheckBack;
                    SignatureView signatureView=owner.signatureView;
                    int userDataWidht=owner.userDataWidht;
                    int userDataHeight=owner.userDataHeight;
                    PlayBackModel playBackModel=owner.playBackModel;
                    AtomicBoolean isDrawStand=owner.isDrawStand;
                    List<PlayBackText2VoiceBO> playBackText2VoiceBOList=owner.playBackText2VoiceBOList;
                    LinearLayout lvContent=owner.lvContent;
                    LinearLayout lvContent1=owner.lvContent1;
                    SignatureView standardSignatureView=owner.standardSignatureView;
                    OrgSignatureView standardSignaErrortureView=owner.standardSignaErrortureView;
                    OrgSignatureView signatureErrorView=owner.signatureErrorView;
                    OrgSignatureView standardSignaErrortureViewButtom=owner.standardSignaErrortureViewButtom;
                    OrgSignatureView signatureErrorViewButtom=owner.signatureErrorViewButtom;
                    OrgSignatureView standardSignaErrortureViewTop=owner.standardSignaErrortureViewTop;
                    OrgSignatureView signatureErrorViewTop=owner.signatureErrorViewTop;
                    Double standTopX=owner.standTopX;
                    Double standTopY=owner.standTopY;
                    int standWidth=owner.standWidth;
                    int standHeight=owner.standHeight;
                    ScrollView scrollView=owner.scrollView;
                    new Thread(()->{
                        // Same stop conditions as the standard thread, but this thread sleeps
                        // before posting each dot, and type 2 dots wait a fixed 100 ms.
                        while (isDrawPlayback.get() && owner.fragment.userStandDrawPositon < userWorkPointList.size() && owner.fragment.markCommentDialog != null && owner.fragment.markCommentDialog.isShowing()) {
                            isDrawError.set(true);
                            AreaPointModel.WordPointDataItem tempWordDataItem = userWorkPointList.get(owner.fragment.userStandDrawPositon);
                            owner.fragment.userStandDrawPositon += 1;
                            AFDot tempDot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, tempWordDataItem);
                            try {
                                if (tempDot.type == 2) {
                                    Thread.sleep(100);
                                } else {
                                    Thread.sleep(assembUserPaintInterval);
                                }
                            }catch (Exception e){
                            }
                            tvCheckBack.post(() -> {
                                signatureView.addDot(tempDot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                            });
                        }
                        //强制中断当前线程请选择这个方法
                        if(!isDrawPlayback.get()){
                            // On a reset, only the user view is cleared, and the thread returns
                            // without touching the label.
                            tvCheckBack.post(()->{
                                signatureView.clear();
                            });
                            Thread.currentThread().interrupt();
                            return;
                        }
                        // Clearing isDrawError lets a still-running standard thread perform the
                        // completion step; if that thread is busy, or the dialog has closed, this
                        // thread stops here.
                        isDrawError.set(false);
                        if(isDrawStand.get()){
                            return;
                        }
                        if(owner.fragment.markCommentDialog==null||!owner.fragment.markCommentDialog.isShowing()){
                            return;
                        }
                        tvCheckBack.post(() -> {
                            tvCheckBack.setText("重新回放");
                            if (!KDXFUtils.getKdxfUtils().isPlay() && !owner.fragment.showMoreComment && owner.fragment.isRuning) {
                                owner.fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
                            }
                        });
                        //强制中断当前线程请选择这个方法
                        Thread.currentThread().interrupt();
                    }).start();
                }
                // Rewinds the voice sequence to its first entry before the listener is installed
                // and the first text is spoken.
                owner.fragment.playBackVideoUtils.setPlayPosition(0);
                // Replaces the listener on the shared KDXFUtils instance; complete() wipes the six
                // error overlays and then decides whether to call playVideo.
                KDXFUtils.getKdxfUtils().setKdxfPlayListener(new KDXFUtils.KDXFPlayListener() {
                    public void complete() {
                        owner.standardSignaErrortureView.clear();
                        owner.signatureErrorView.clear();
                        owner.standardSignaErrortureViewButtom.clear();
                        owner.signatureErrorViewButtom.clear();
                        owner.standardSignaErrortureViewTop.clear();
                        owner.signatureErrorViewTop.clear();
                        // playVideo runs when no track is drawing, or when a track is still
                        // drawing and the play position is below 1. Example: with the standard
                        // trace still drawing at position 0 it runs, while at position 1 it is
                        // left to a track's completion path.
                        if ((owner.isDrawError.get() || owner.isDrawStand.get()) && owner.fragment.playBackVideoUtils.getPlayPosition() < 1) {
                            owner.fragment.playVideo(owner.playBackText2VoiceBOList, owner.lvContent, owner.lvContent1, owner.standardSignatureView, owner.signatureView, owner.standardSignaErrortureView, owner.signatureErrorView, owner.standardSignaErrortureViewButtom, owner.signatureErrorViewButtom, owner.standardSignaErrortureViewTop, owner.signatureErrorViewTop, owner.playBackModel, owner.userTopX, owner.userTopY, owner.standTopX, owner.standTopY, owner.userDataWidht, owner.userDataHeight, owner.standWidth, owner.standHeight, owner.scrollView);
                        } else if (!owner.isDrawError.get() && !owner.isDrawStand.get()) {
                            owner.fragment.playVideo(owner.playBackText2VoiceBOList, owner.lvContent, owner.lvContent1, owner.standardSignatureView, owner.signatureView, owner.standardSignaErrortureView, owner.signatureErrorView, owner.standardSignaErrortureViewButtom, owner.signatureErrorViewButtom, owner.standardSignaErrortureViewTop, owner.signatureErrorViewTop, owner.playBackModel, owner.userTopX, owner.userTopY, owner.standTopX, owner.standTopY, owner.userDataWidht, owner.userDataHeight, owner.standWidth, owner.standHeight, owner.scrollView);
                        }
                    }
                });
                // Speaks the first entry's text; an empty list starts no speech, so no complete()
                // callback follows.
                if (owner.playBackText2VoiceBOList.size()>0) {
                    KDXFUtils.getKdxfUtils().text2Video(owner.playBackText2VoiceBOList.get(0).getText());
                }
            }
        }, 300);
    }
}
