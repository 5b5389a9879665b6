/*
 * Handles the end of voice playback (onComp) for the mark-comment replay. It holds every view,
 * flag and geometry value that playVideo needs, captured at construction, and hands them back to
 * the fragment. isDrawError and isDrawStand are shared AtomicBoolean objects, so the callback sees
 * the values the drawing runnables set last. The callback stops speech when back-play is not
 * loaded and does nothing while isClickDrawable is set. Otherwise it clears the six error overlays
 * and decides whether to call playVideo again.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tellazo.alpha.lister.KdxfPlayListener;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class WritingModel4FragmentNewMarkCommentVoiceListener implements KdxfPlayListener {
  final OrgSignatureView standardSignaErrortureView;

  final OrgSignatureView standardSignaErrortureViewTop;

  final OrgSignatureView signatureErrorView;

  final OrgSignatureView standardSignaErrortureViewButtom;

  final OrgSignatureView signatureErrorViewButtom;

  final OrgSignatureView signatureErrorViewTop;

  /**
   * True while user strokes are drawing; the same object the draw runnables set.
   */
  final AtomicBoolean isDrawError;

  /**
   * True while standard strokes are drawing.
   */
  final AtomicBoolean isDrawStand;

  /**
   * Raw list, passed unchanged to playVideo.
   */
  final List playBackText2VoiceBOList;

  final LinearLayout lvContent;

  final LinearLayout lvContent1;

  final SignatureView standardSignatureView;

  final SignatureView signatureView;

  final PlayBackModel playBackModel;

  /**
   * Origins and sizes are fixed at construction, so later changes on the fragment are not seen
   * here.
   */
  final Double userTopX;

  final Double userTopY;

  final Double standTopX;

  final Double standTopY;

  final int userDataWidht;

  final int userDataHeight;

  final int standWidth;

  final int standHeight;

  final ScrollView scrollView;

  final WritingModel4Fragment fragment;

  WritingModel4FragmentNewMarkCommentVoiceListener(WritingModel4Fragment fragment, OrgSignatureView standardSignaErrortureView, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView signatureErrorViewTop, AtomicBoolean isDrawError, AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1, SignatureView standardSignatureView, SignatureView signatureView, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView scrollView) {
    this.fragment = fragment;
    this.standardSignaErrortureView = standardSignaErrortureView;
    this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
    this.signatureErrorView = signatureErrorView;
    this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
    this.signatureErrorViewButtom = signatureErrorViewButtom;
    this.signatureErrorViewTop = signatureErrorViewTop;
    this.isDrawError = isDrawError;
    this.isDrawStand = isDrawStand;
    this.playBackText2VoiceBOList = playBackText2VoiceBOList;
    this.lvContent = lvContent;
    this.lvContent1 = lvContent1;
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
  public void onComp() {
    // When back-play is no longer loaded, speech is stopped and nothing else is touched.
    if (!this.fragment.isLoadBackPlay) {
      KDXFUtils.getKdxfUtils().stopPlay();
      return;
    } 
    // isClickDrawable suppresses any follow-up and leaves the overlays as they are.
    if (this.fragment.isClickDrawable)
      return; 
    // The overlays are cleared before the replay check, so they are emptied even when the method
    // returns early below.
    this.standardSignaErrortureView.clear();
    this.standardSignaErrortureViewTop.clear();
    this.signatureErrorView.clear();
    this.standardSignaErrortureViewButtom.clear();
    this.signatureErrorViewButtom.clear();
    this.signatureErrorViewTop.clear();
    // While strokes are still being drawn, only replay before the first clip has passed
    if ((this.isDrawError.get() || this.isDrawStand.get()) && this.fragment.playBackVideoUtils.getPlayPosition() >= 1)
      return; 
    // After the check above, playVideo is called with the captured arguments whether or not
    // drawing is still in progress.
    if (this.isDrawError.get() || this.isDrawStand.get()) {
      this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.lvContent1, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
    } else {
      this.fragment.playVideo(this.playBackText2VoiceBOList, this.lvContent, this.lvContent1, this.standardSignatureView, this.signatureView, this.standardSignaErrortureView, this.signatureErrorView, this.standardSignaErrortureViewButtom, this.signatureErrorViewButtom, this.standardSignaErrortureViewTop, this.signatureErrorViewTop, this.playBackModel, this.userTopX, this.userTopY, this.standTopX, this.standTopY, this.userDataWidht, this.userDataHeight, this.standWidth, this.standHeight, this.scrollView);
    } 
  }
}
