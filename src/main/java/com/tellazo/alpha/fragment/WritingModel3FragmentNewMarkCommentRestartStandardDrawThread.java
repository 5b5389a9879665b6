/*
 * Replays the standard reference strokes on a background thread, taking one point at a time from
 * grandparent.standarWorkPointList at the index fragment.standarDrawPositon. Each point is
 * converted with the standTopX/standTopY offsets and posted to tvCheckBack's queue, which adds it
 * to standardSignatureView. The thread then sleeps between points. The index lives on the
 * fragment, so a new thread continues from the stored position. The thread shares the
 * isDrawPlayback, isDrawStand and isDrawError flags with the user draw step, and whichever of the
 * two finishes last resets the label and may start playVideo.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;

/**
 * Each instance carries its two delays in milliseconds and reaches all shared state through
 * owner.parent.grandparent.
 */
class WritingModel3FragmentNewMarkCommentRestartStandardDrawThread implements Runnable {
    final /* synthetic */ WritingModel3FragmentNewMarkCommentRestartStartStep owner;
    final /* synthetic */ int drawStandUp;
    final /* synthetic */ int newSrawStandarPaintTime;

    WritingModel3FragmentNewMarkCommentRestartStandardDrawThread(WritingModel3FragmentNewMarkCommentRestartStartStep owner, int i, int i2) {
        this.owner = owner;
        this.drawStandUp = i;
        this.newSrawStandarPaintTime = i2;
    }

    public void run() {
        // Every condition is re-checked before each point, so stopping playback, reaching the end
        // of the list or closing the dialog ends the loop at the next step. With a list of 3 and a
        // position of 0, points 0, 1 and 2 are drawn and the loop then exits.
        while (this.owner.parent.grandparent.isDrawPlayback.get() && this.owner.parent.grandparent.fragment.standarDrawPositon < this.owner.parent.grandparent.standarWorkPointList.size() && this.owner.parent.grandparent.fragment.markCommentDialog != null && this.owner.parent.grandparent.fragment.markCommentDialog.isShowing()) {
            // Set on every pass so that the user draw step, on finishing, sees standard drawing
            // still running and leaves the follow-up to this thread.
            this.owner.parent.grandparent.isDrawStand.set(true);
            AreaPointModel.WordPointDataItem standarData = (AreaPointModel.WordPointDataItem) this.owner.parent.grandparent.standarWorkPointList.get(this.owner.parent.grandparent.fragment.standarDrawPositon);
            // The index advances here on the background thread; the posted runnable only receives
            // the already converted dot.
            this.owner.parent.grandparent.fragment.standarDrawPositon++;
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(this.owner.parent.grandparent.standTopX, this.owner.parent.grandparent.standTopY, standarData);
            // The dot is copied into a final local so the anonymous runnable below can capture it.
            final AFDot afDot2 = afDot;
            // View changes are posted to the UI thread through tvCheckBack instead of being made
            // directly from this background thread.
            this.owner.parent.grandparent.tvCheckBack.post(new Runnable() {
                public void run() {
                    // Standard points use the standard width, height and getStand_pen_version,
                    // while the user step uses the user dimensions and getPen_version.
                    WritingModel3FragmentNewMarkCommentRestartStandardDrawThread.this.owner.parent.grandparent.standardSignatureView.addDot(afDot2, WritingModel3FragmentNewMarkCommentRestartStandardDrawThread.this.owner.parent.grandparent.standWidth, WritingModel3FragmentNewMarkCommentRestartStandardDrawThread.this.owner.parent.grandparent.standHeight, WritingModel3FragmentNewMarkCommentRestartStandardDrawThread.this.owner.parent.grandparent.playBackModel.getStand_pen_version());
                }
            });
            // Any exception from sleep, including interruption, is swallowed and the while
            // condition decides whether to continue, so interrupting the thread alone does not
            // stop the replay.
            try {
                // For example, with drawStandUp=50 and newSrawStandarPaintTime=10, a dot of type 2
                // waits 50 ms and every other dot waits 10 ms.
                if (afDot.type == 2) {
                    Thread.sleep(this.drawStandUp);
                } else {
                    Thread.sleep(this.newSrawStandarPaintTime);
                }
            } catch (Exception e) {
            }
        }
        // Cleared before the branches below, so that a user step finishing after this point takes
        // the follow-up path itself.
        this.owner.parent.grandparent.isDrawStand.set(false);
        // If playback was switched off, the partially drawn standard view is cleared on the UI
        // thread and nothing is replayed.
        if (!this.owner.parent.grandparent.isDrawPlayback.get()) {
            this.owner.parent.grandparent.tvCheckBack.post(new WritingModel3FragmentNewMarkCommentRestartStandardClear(this.owner.parent.grandparent.standardSignatureView));
            Thread.currentThread().interrupt();
        } else if (!this.owner.parent.grandparent.isDrawError.get() && this.owner.parent.grandparent.fragment.markCommentDialog != null && this.owner.parent.grandparent.fragment.markCommentDialog.isShowing()) {
            // This branch runs only when the user replay has already finished (isDrawError false)
            // and the dialog is still showing. The grandparent fields are read into finals here,
            // on this thread, so the posted runnable uses these references.
            TextView textView = this.owner.parent.grandparent.tvCheckBack;
            final List list = this.owner.parent.grandparent.playBackText2VoiceBOList;
            final LinearLayout linearLayout = this.owner.parent.grandparent.lvContent;
            final LinearLayout linearLayout2 = this.owner.parent.grandparent.lvContent1;
            final SignatureView signatureView = this.owner.parent.grandparent.standardSignatureView;
            final SignatureView signatureView2 = this.owner.parent.grandparent.signatureView;
            final OrgSignatureView orgSignatureView = this.owner.parent.grandparent.standardSignaErrortureView;
            final OrgSignatureView orgSignatureView2 = this.owner.parent.grandparent.signatureErrorView;
            final OrgSignatureView orgSignatureView3 = this.owner.parent.grandparent.standardSignaErrortureViewButtom;
            final OrgSignatureView orgSignatureView4 = this.owner.parent.grandparent.signatureErrorViewButtom;
            final OrgSignatureView orgSignatureView5 = this.owner.parent.grandparent.standardSignaErrortureViewTop;
            final OrgSignatureView orgSignatureView6 = this.owner.parent.grandparent.signatureErrorViewTop;
            final PlayBackModel playBackModel = this.owner.parent.grandparent.playBackModel;
            final Double valueOf = this.owner.parent.grandparent.userTopX;
            final Double valueOf2 = this.owner.parent.grandparent.userTopY;
            final Double valueOf3 = this.owner.parent.grandparent.standTopX;
            final Double valueOf4 = this.owner.parent.grandparent.standTopY;
            final int i = this.owner.parent.grandparent.userDataWidht;
            final int i2 = this.owner.parent.grandparent.userDataHeight;
            final int i3 = this.owner.parent.grandparent.standWidth;
            final int i4 = this.owner.parent.grandparent.standHeight;
            final ScrollView scrollView = this.owner.parent.grandparent.n;
            textView.post(new Runnable() {
                public void run() {
                    // The label is reset even when the checks below prevent playVideo from
                    // running.
                    WritingModel3FragmentNewMarkCommentRestartStandardDrawThread.this.owner.parent.grandparent.tvCheckBack.setText("重新回放");
                    // playVideo starts only if KDXFUtils reports no current play, showMoreComment
                    // is false and isRuning is true.
                    if (!KDXFUtils.getKdxfUtils().isPlay()) {
                        if (!WritingModel3FragmentNewMarkCommentRestartStandardDrawThread.this.owner.parent.grandparent.fragment.showMoreComment && WritingModel3FragmentNewMarkCommentRestartStandardDrawThread.this.owner.parent.grandparent.fragment.isRuning) {
                            WritingModel3FragmentNewMarkCommentRestartStandardDrawThread.this.owner.parent.grandparent.fragment.playVideo(list, linearLayout, linearLayout2, signatureView, signatureView2, orgSignatureView, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel, valueOf, valueOf2, valueOf3, valueOf4, i, i2, i3, i4, scrollView);
                        }
                    }
                }
            });
            // If neither branch matched, playback is on but the user replay is still running or
            // the dialog is gone; the user step then handles completion.
            Thread.currentThread().interrupt();
        }
    }
}
