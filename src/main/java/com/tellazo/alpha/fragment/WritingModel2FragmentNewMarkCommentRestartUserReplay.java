/*
 * Runs on the handler's thread and posts itself again after each dot, so the user replay moves one
 * dot per callback instead of looping. It shares the listener's isDrawError and isDrawStand flags
 * with the standard replay. isDrawError stays true while user dots remain. When this replay runs
 * out of dots, it reads isDrawStand to decide whether it is the one that resumes the spoken
 * comments.
 */
package com.tellazo.alpha.fragment;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

/**
 * Replays the user's strokes of a restarted playback one dot per post on drawHanler, with the
 * fragment's userStandDrawPositon as the cursor. When the list is used up and the standard replay
 * has finished too, it shows "重新回放" and goes on with the spoken comments.
 */
class WritingModel2FragmentNewMarkCommentRestartUserReplay implements Runnable {
    final WritingModel2FragmentNewMarkCommentRestartDrawStep parent;
    /**
     * Delay in milliseconds before the next dot after a pen-up dot (type 2); newUserPaintTime is
     * the delay after any other dot.
     */
    final int userDrawUpTime;
    final int newUserPaintTime;

    WritingModel2FragmentNewMarkCommentRestartUserReplay(WritingModel2FragmentNewMarkCommentRestartDrawStep parent, int userDrawUpTime, int newUserPaintTime) {
        this.parent = parent;
        this.userDrawUpTime = userDrawUpTime;
        this.newUserPaintTime = newUserPaintTime;
    }

    @Override
    public void run() {
        WritingModel2FragmentNewMarkCommentRestartClick listener = parent.parent.parent;
        if (listener.fragment.userStandDrawPositon < listener.userWorkPointList.size()) {
            listener.isDrawError.set(true);
            AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem) listener.userWorkPointList.get(listener.fragment.userStandDrawPositon);
            // The cursor is advanced before drawing, so each callback reads the next item; with 5
            // items and the cursor at 4, this call draws item 4 and leaves the cursor at 5, so the
            // next call takes the else branch.
            listener.fragment.userStandDrawPositon++;
            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(listener.userTopX, listener.userTopY, item);
            listener.signatureView.addDot(dot, listener.userDataWidht, listener.userDataHeight);
            if (dot.type == 2) {
                listener.fragment.drawHanler.postDelayed(this, userDrawUpTime);
            } else {
                listener.fragment.drawHanler.postDelayed(this, newUserPaintTime);
            }
        } else {
            listener.isDrawError.set(false);
            // If the standard replay is still drawing, this callback does nothing more and no
            // further post is made.
            if (!listener.isDrawStand.get()) {
                listener.tvCheckBack.setText("重新回放");
                if (!KDXFUtils.getKdxfUtils().isPlay() && !listener.fragment.showMoreComment && listener.fragment.isRuning) {
                    listener.fragment.playVideo(listener.playBackText2VoiceBOList, listener.lvContent, listener.lvContent1, listener.standardSignatureView, listener.signatureView,
                            listener.standardSignaErrortureView, listener.signatureErrorView, listener.standardSignaErrortureViewButtom, listener.signatureErrorViewButtom, listener.standardSignaErrortureViewTop, listener.signatureErrorViewTop,
                            listener.playBackModel, listener.userTopX, listener.userTopY, listener.standTopX, listener.standTopY, listener.userDataWidht,
                            listener.userDataHeight, listener.standWidth, listener.standHeight, listener.scrollView);
                }
            }
        }
    }
}
