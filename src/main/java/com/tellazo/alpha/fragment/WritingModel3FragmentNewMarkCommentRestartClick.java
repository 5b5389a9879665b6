/*
 * Handles taps that restart the stroke playback. It holds every flag, view, point list and
 * geometry value a restart needs, then passes itself to PlaybackResetRunnable. That runnable
 * reaches all of them through this object and in turn creates PlaybackStartRunnable. A tap
 * disables the clicked view, and the reset runs after a delay: 200 ms on the first tap and 0
 * afterwards.
 */
package com.tellazo.alpha.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class WritingModel3FragmentNewMarkCommentRestartClick extends CustomOnClickListener {

    /**
     * Cleared on the first tap, so only the first restart waits 200 ms.
     */
    final AtomicBoolean isInitFirst;
    /**
     * Shared with the drawing threads: a reset clears it, and the long-list drawing paths in
     * PlaybackStartRunnable set it before starting a thread.
     */
    final AtomicBoolean isDrawPlayback;
    /**
     * Set by the user-drawing thread for each point and cleared when its loop ends without a
     * reset; each reset also clears it.
     */
    final AtomicBoolean isDrawError;
    /**
     * Cleared on reset; the user thread queues a replay only while it is false.
     */
    final AtomicBoolean isDrawStand;
    final WritingModel3Fragment fragment;
    final OrgSignatureView standardErrorView;
    final OrgSignatureView standardErrorViewTop;
    final OrgSignatureView standardErrorViewBottom;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView signatureErrorViewTop;
    final OrgSignatureView signatureErrorViewBottom;
    final SignatureView standardSignatureView;
    final SignatureView signatureView;
    final ImageView ivMoreComment;
    final FrameLayout flViewInfo;
    /**
     * Tagged TextView children of lvContent are recoloured on each reset.
     */
    final LinearLayout lvContent;
    /**
     * Emptied on each reset, after which it holds only tvTip.
     */
    final LinearLayout lvContent1;
    final List<PlayBackText2VoiceBO> playBackText2VoiceBOList;
    final PlayBackModel playBackModel;
    final TextView tvTip;
    final TextView tvCheckBack;
    /**
     * User points are consumed in order from the fragment's userStandDrawPositon, and the list
     * size sets the user drawing pace.
     */
    final List<AreaPointModel.WordPointDataItem> userWorkPointList;
    /**
     * The size of this list decides whether standard strokes are drawn by a handler step or by a
     * background thread.
     */
    final List<AreaPointModel.WordPointDataItem> standardWorkPointList;
    final Double standTopX;
    final Double standTopY;
    final int standWidth;
    final int standHeight;
    final Double userTopX;
    final Double userTopY;
    final int userDataWidth;
    final int userDataHeight;
    final ScrollView scrollView;

    WritingModel3FragmentNewMarkCommentRestartClick(WritingModel3Fragment fragment, AtomicBoolean isInitFirst, AtomicBoolean isDrawPlayback, AtomicBoolean isDrawError, AtomicBoolean isDrawStand, OrgSignatureView standardErrorView, OrgSignatureView standardErrorViewTop, OrgSignatureView standardErrorViewBottom, OrgSignatureView signatureErrorView, OrgSignatureView signatureErrorViewTop, OrgSignatureView signatureErrorViewBottom, SignatureView standardSignatureView, SignatureView signatureView, ImageView ivMoreComment, FrameLayout flViewInfo, LinearLayout lvContent, LinearLayout lvContent1, List<PlayBackText2VoiceBO> playBackText2VoiceBOList, PlayBackModel playBackModel, TextView tvTip, TextView tvCheckBack, List<AreaPointModel.WordPointDataItem> userWorkPointList, List<AreaPointModel.WordPointDataItem> standardWorkPointList, Double standTopX, Double standTopY, int standWidth, int standHeight, Double userTopX, Double userTopY, int userDataWidth, int userDataHeight, ScrollView scrollView) {
        super();
        this.fragment = fragment;
        this.isInitFirst = isInitFirst;
        this.isDrawPlayback = isDrawPlayback;
        this.isDrawError = isDrawError;
        this.isDrawStand = isDrawStand;
        this.standardErrorView = standardErrorView;
        this.standardErrorViewTop = standardErrorViewTop;
        this.standardErrorViewBottom = standardErrorViewBottom;
        this.signatureErrorView = signatureErrorView;
        this.signatureErrorViewTop = signatureErrorViewTop;
        this.signatureErrorViewBottom = signatureErrorViewBottom;
        this.standardSignatureView = standardSignatureView;
        this.signatureView = signatureView;
        this.ivMoreComment = ivMoreComment;
        this.flViewInfo = flViewInfo;
        this.lvContent = lvContent;
        this.lvContent1 = lvContent1;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.playBackModel = playBackModel;
        this.tvTip = tvTip;
        this.tvCheckBack = tvCheckBack;
        this.userWorkPointList = userWorkPointList;
        this.standardWorkPointList = standardWorkPointList;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userDataWidth = userDataWidth;
        this.userDataHeight = userDataHeight;
        this.scrollView = scrollView;
    }

    @Override
    public void onClickNext(View view) {
        int delay = 0;
        if (isInitFirst.get()) {
            isInitFirst.set(false);
            delay = 200;
        }

        // Stays disabled until PlaybackStartRunnable re-enables it, about 200 ms after the reset
        // runs.
        view.setEnabled(false);

        view.postDelayed(new PlaybackResetRunnable(this, view), delay);
    }
}
