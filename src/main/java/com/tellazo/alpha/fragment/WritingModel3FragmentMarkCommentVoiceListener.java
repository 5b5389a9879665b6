/*
 * Reacts to KDXFUtils voice playback events for the mark-comment view. start shows the in-progress
 * label, and onComp decides after each voice item whether to stop, relabel, wipe the error
 * overlays and call fragment.playVideo again. It reads
 * fragment.playBackVideoUtils.getPlayPosition() to tell the last item from earlier ones. It reads
 * the isDrawError/isDrawStand flags to avoid starting playback while a handwriting replay is still
 * running. The captured views and numbers are passed unchanged to playVideo.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.lister.KdxfPlayListener;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class WritingModel3FragmentMarkCommentVoiceListener implements KdxfPlayListener {
    /**
     * this がキャプチャされます。
     */
    final WritingModel3Fragment fragment;
    final List playBackText2VoiceBOList;
    final TextView tvCommentMark;
    final OrgSignatureView standardSignaErrortureView;
    final OrgSignatureView standardSignaErrortureViewTop;
    final OrgSignatureView signatureErrorView;
    final OrgSignatureView standardSignaErrortureViewButtom;
    final OrgSignatureView signatureErrorViewButtom;
    final OrgSignatureView signatureErrorViewTop;
    final AtomicBoolean isDrawError;
    final AtomicBoolean isDrawStand;
    final LinearLayout lvContent;
    final SignatureView standardSignatureView;
    final SignatureView signatureView;
    final PlayBackModel playBackModel;
    final Double userTopX;
    final Double userTopY;
    final Double standTopX;
    final Double standTopY;
    final int userDataWidht;
    final int userDataHeight;
    final int standWidth;
    final int standHeight;
    final ScrollView scrollView;

    WritingModel3FragmentMarkCommentVoiceListener(final WritingModel3Fragment writingModel3Fragment, final List playBackText2VoiceBOList,
                             final TextView tvCommentMark, final OrgSignatureView standardSignaErrortureView,
                             final OrgSignatureView standardSignaErrortureViewTop, final OrgSignatureView signatureErrorView,
                             final OrgSignatureView standardSignaErrortureViewButtom, final OrgSignatureView signatureErrorViewButtom,
                             final OrgSignatureView signatureErrorViewTop, final AtomicBoolean isDrawError, final AtomicBoolean isDrawStand,
                             final LinearLayout lvContent, final SignatureView standardSignatureView, final SignatureView signatureView,
                             final PlayBackModel playBackModel, final Double userTopX, final Double userTopY, final Double standTopX,
                             final Double standTopY, final int userDataWidht, final int userDataHeight, final int standWidth,
                             final int standHeight, final ScrollView scrollView) {
        super();
        this.fragment = writingModel3Fragment;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.tvCommentMark = tvCommentMark;
        this.standardSignaErrortureView = standardSignaErrortureView;
        this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
        this.signatureErrorView = signatureErrorView;
        this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
        this.signatureErrorViewButtom = signatureErrorViewButtom;
        this.signatureErrorViewTop = signatureErrorViewTop;
        this.isDrawError = isDrawError;
        this.isDrawStand = isDrawStand;
        this.lvContent = lvContent;
        this.standardSignatureView = standardSignatureView;
        this.signatureView = signatureView;
        this.playBackModel = playBackModel;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.scrollView = scrollView;
    }

    @Override
    public void start() {
        // Fired when a voice item begins; the label is reset here even if onComp had set the
        // replay text.
        this.tvCommentMark.setText("正在点评");
    }

    @Override
    public void onComp() {
        // If back-play is not loaded, any voice still playing is stopped and nothing else happens.
        if (!this.fragment.isLoadBackPlay) {
            KDXFUtils.getKdxfUtils().stopPlay();
            return;
        }
        // While isClickDrawable is set, a completion leaves the labels and overlays as they are.
        if (this.fragment.isClickDrawable) {
            return;
        }
        // Compares the position with the last index: with 4 items, position 3 or more shows 重听点评
        // and positions 0 to 2 show 正在点评; an empty list gives -1, so any position of -1 or more
        // shows 重听点评.
        if (this.fragment.playBackVideoUtils.getPlayPosition() >= -1 + this.playBackText2VoiceBOList.size()) {
            this.tvCommentMark.setText("重听点评");
        } else {
            this.tvCommentMark.setText("正在点评");
        }
        // All six error overlays are cleared on every completion that gets this far, before
        // playback is decided, so marks from the finished item are gone before the next playVideo
        // call.
        this.standardSignaErrortureView.clear();
        this.standardSignaErrortureViewTop.clear();
        this.signatureErrorView.clear();
        this.standardSignaErrortureViewButtom.clear();
        this.signatureErrorViewButtom.clear();
        this.signatureErrorViewTop.clear();
        // From position 1 on, a replay that is still drawing makes the next playVideo call through
        // its own finish path, so this listener returns.
        if ((this.isDrawError.get() || this.isDrawStand.get()) && this.fragment.playBackVideoUtils.getPlayPosition() >= 1) {
            return;
        }
        // Neither replay is drawing, so playback continues straight away.
        if (!this.isDrawError.get() && !this.isDrawStand.get()) {
            this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
            return;
        }
        // Reached when a replay is drawing but the position is below 1, for example 0 at the first
        // item; playVideo is still called, with the same arguments as above.
        this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
    }
}
