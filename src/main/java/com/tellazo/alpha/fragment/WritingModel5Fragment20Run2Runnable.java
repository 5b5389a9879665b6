/*
 * Defers one call to replayStep.drawUserReplayOnThread with twenty-six arguments stored at
 * construction. Three AtomicBoolean holders and two Lists are passed by reference, so they form
 * the channel through which the target and the creator see each other's changes. All other
 * arguments are snapshots fixed when the task is built. The constructor parameters, the fields and
 * the call arguments all follow one order, which keeps them easy to check against each other.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable that captures twenty-six values and forwards them to replayStep's second run lambda. Unlike
 * the first one, it carries three AtomicBoolean holders and two Lists. These are shared by
 * reference, so flags the target sets stay visible to the code that created them.
 */
public final class WritingModel5Fragment20Run2Runnable implements Runnable {
    public final WritingModel5FragmentMarkCommentClickReplay replayStep;
    /**
     * The field is final, so the reference can never be swapped, but the holder is mutable. A
     * set() made by the target is therefore seen through every other reference to this same
     * AtomicBoolean.
     */
    public final AtomicBoolean isDrawPlayback;
    /**
     * Stored without copying. If the creator keeps adding to this list, the target reads it as it
     * stands when run() executes, not as it was at construction.
     */
    public final List userWorkPointList;
    public final AtomicBoolean isDrawError;
    public final Double userTopX;
    public final Double userTopY;
    /**
     * An int snapshot. Unlike the three flags, nothing can change it after construction.
     */
    public final int userPaintTime;
    public final TextView tvCheckBack;
    public final SignatureView signatureView;
    public final int userDataWidht;
    public final int userDataHeight;
    public final PlayBackModel playBackModel;
    /**
     * Third shared flag. Because three AtomicBoolean parameters appear in the signature, passing
     * them in the wrong order at a call site still compiles.
     */
    public final AtomicBoolean isDrawStand;
    /**
     * Second List in the call, also held by reference. Like the other List, it is raw, so element
     * types are not checked here.
     */
    public final List playBackText2VoiceBOList;
    public final LinearLayout lvContent;
    public final SignatureView standardSignatureView;
    public final OrgSignatureView standardSignaErrortureView;
    public final OrgSignatureView signatureErrorView;
    public final OrgSignatureView standardSignaErrortureViewButtom;
    public final OrgSignatureView signatureErrorViewButtom;
    public final OrgSignatureView standardSignaErrortureViewTop;
    public final OrgSignatureView signatureErrorViewTop;
    public final Double standTopX;
    public final Double standTopY;
    public final int standWidth;
    public final int standHeight;
    public final ScrollView scrollView;

    /**
     * Assigns each parameter to the field with the same name. When neighbouring parameters share a
     * type, a call site that mixes them up still compiles. Examples are userTopX and userTopY, or
     * standWidth and standHeight.
     */
    public WritingModel5Fragment20Run2Runnable(WritingModel5FragmentMarkCommentClickReplay replayStep, AtomicBoolean isDrawPlayback, List userWorkPointList, AtomicBoolean isDrawError, Double userTopX, Double userTopY, int userPaintTime, TextView tvCheckBack, SignatureView signatureView, int userDataWidht, int userDataHeight, PlayBackModel playBackModel, AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent, SignatureView standardSignatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
        this.replayStep = replayStep;
        this.isDrawPlayback = isDrawPlayback;
        this.userWorkPointList = userWorkPointList;
        this.isDrawError = isDrawError;
        this.userTopX = userTopX;
        this.userTopY = userTopY;
        this.userPaintTime = userPaintTime;
        this.tvCheckBack = tvCheckBack;
        this.signatureView = signatureView;
        this.userDataWidht = userDataWidht;
        this.userDataHeight = userDataHeight;
        this.playBackModel = playBackModel;
        this.isDrawStand = isDrawStand;
        this.playBackText2VoiceBOList = playBackText2VoiceBOList;
        this.lvContent = lvContent;
        this.standardSignatureView = standardSignatureView;
        this.standardSignaErrortureView = standardSignaErrortureView;
        this.signatureErrorView = signatureErrorView;
        this.standardSignaErrortureViewButtom = standardSignaErrortureViewButtom;
        this.signatureErrorViewButtom = signatureErrorViewButtom;
        this.standardSignaErrortureViewTop = standardSignaErrortureViewTop;
        this.signatureErrorViewTop = signatureErrorViewTop;
        this.standTopX = standTopX;
        this.standTopY = standTopY;
        this.standWidth = standWidth;
        this.standHeight = standHeight;
        this.scrollView = scrollView;
    }

    /**
     * Runs the target on whichever thread calls run(), because this class starts no thread itself.
     * Each call repeats the whole call with the same captured values.
     */
    @Override
    public final void run() {
        replayStep.drawUserReplayOnThread(isDrawPlayback, userWorkPointList, isDrawError, userTopX, userTopY, userPaintTime, tvCheckBack, signatureView, userDataWidht, userDataHeight, playBackModel, isDrawStand, playBackText2VoiceBOList, lvContent, standardSignatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, standTopX, standTopY, standWidth, standHeight, scrollView);
    }
}
