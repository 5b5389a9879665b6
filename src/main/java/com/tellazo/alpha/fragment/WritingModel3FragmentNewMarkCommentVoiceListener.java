/*
 * Handles completion of KDXF speech through onComp, deciding whether to go on to the next
 * playVideo step. Nothing happens unless fragment.isLoadBackPlay is set, and isClickDrawable
 * leaves the current marks in place. Otherwise it clears all six error overlay views and calls
 * fragment.playVideo with the views and geometry it was built with. While a trace is still
 * drawing, that call is made only at play position 0. Later positions are left to the draw steps'
 * own hand-off.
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

class WritingModel3FragmentNewMarkCommentVoiceListener
    implements KdxfPlayListener
{

    final WritingModel3Fragment fragment;
    OrgSignatureView standardSignaErrortureViewTop;
    OrgSignatureView signatureErrorViewTop;
    OrgSignatureView standardSignaErrortureViewButtom;
    OrgSignatureView signatureErrorViewButtom;
    OrgSignatureView standardSignaErrortureView;
    OrgSignatureView signatureErrorView;
    AtomicBoolean isDrawError;
    SignatureView standardSignatureView;
    SignatureView signatureView;
    List playBackText2VoiceBOList;
    LinearLayout lvContent;
    LinearLayout lvContent1;
    PlayBackModel playBackModel;
    Double userTopX;
    Double userTopY;
    Double standTopX;
    Double standTopY;
    int userDataWidht;
    int userDataHeight;
    int standWidth;
    int standHeight;
    AtomicBoolean isDrawStand;
    ScrollView scrollView;

    public void onComp()
    {
    	// With back-play loading off, any KDXF playback is stopped and nothing is cleared or
    	// restarted.
    	if(!fragment.isLoadBackPlay){
    		KDXFUtils.getKdxfUtils().stopPlay();
    		return;
    	}
    	// Returns before clearing, so the error overlays stay as drawn while isClickDrawable is
    	// set.
    	if(fragment.isClickDrawable) return;
        // All six overlays are cleared before the next playVideo so earlier error marks do not
        // carry into the next step.
        standardSignaErrortureView.clear();
        standardSignaErrortureViewTop.clear();
        signatureErrorView.clear();
        standardSignaErrortureViewButtom.clear();
        signatureErrorViewButtom.clear();
        signatureErrorViewTop.clear();
        // Both branches make the same call; only the guard differs. Example: user trace drawing
        // (isDrawError true) at play position 0 runs playVideo; at position 1 or more it returns,
        // and the draw step that finishes last may start playVideo itself.
        if (isDrawError.get() || isDrawStand.get())
        {
            if (fragment.playBackVideoUtils.getPlayPosition() >= 1)
                return;
            fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
        } else
        {
            fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
        }
    }

    /**
     * Argument order differs from field order: the top standard error view comes second, the user
     * error view third, and the dist values become the standard geometry, so callers must keep
     * this order.
     */
    WritingModel3FragmentNewMarkCommentVoiceListener(WritingModel3Fragment writingmodel3fragment, OrgSignatureView inStandardSignaErrortureView, OrgSignatureView inStandardSignaErrortureViewTop, OrgSignatureView inSignatureErrorView, OrgSignatureView inStandardSignaErrortureViewButtom, OrgSignatureView inSignatureErrorViewButtom, OrgSignatureView inSignatureErrorViewTop, AtomicBoolean inIsDrawErrorx, 
    		AtomicBoolean inisDrawStand, List pt, LinearLayout lvcontent, LinearLayout lvcontent1, SignatureView inStandardSignatureView, SignatureView inSignatureView, PlayBackModel inPlayBackModel, Double inUserTopX, 
    		Double inUserTopY, Double distTopx, Double distTopy, int inUserDataWidht, int inUserDataHeight, int distWidth, int distHeight, ScrollView inScrollView)
    {
        fragment = writingmodel3fragment;
        standardSignaErrortureView = inStandardSignaErrortureView;
        standardSignaErrortureViewTop = inStandardSignaErrortureViewTop;
        signatureErrorView = inSignatureErrorView;
        standardSignaErrortureViewButtom = inStandardSignaErrortureViewButtom;
        signatureErrorViewButtom = inSignatureErrorViewButtom;
        signatureErrorViewTop = inSignatureErrorViewTop;
        isDrawError = inIsDrawErrorx;
        isDrawStand = inisDrawStand;
        playBackText2VoiceBOList = pt;
        lvContent = lvcontent;
        lvContent1 = lvcontent1;
        standardSignatureView = inStandardSignatureView;
        signatureView = inSignatureView;
        playBackModel = inPlayBackModel;
        userTopX = inUserTopX;
        userTopY = inUserTopY;
        standTopX = distTopx;
        standTopY = distTopy;
        userDataWidht = inUserDataWidht;
        userDataHeight = inUserDataHeight;
        standWidth = distWidth;
        standHeight = distHeight;
        scrollView = inScrollView;
    }
}
