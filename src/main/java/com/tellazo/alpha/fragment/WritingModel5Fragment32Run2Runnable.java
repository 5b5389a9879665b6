/*
 * Defers one call to replayStep.drawUserReplayOnThread with twenty-seven stored arguments, where
 * the receiver is a WritingModel5FragmentNewMarkCommentRestartReplay. Three AtomicBoolean holders
 * and two Lists are shared by reference, so updates made by the target or the creator are visible
 * to the other. Everything else is a snapshot fixed at construction. The constructor, the fields
 * and the call all use one order, so any edit must touch all three together.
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
 * Runnable that captures twenty-seven values for replayStep's second run lambda. Layout matches the "20"
 * Run2 class plus an extra LinearLayout at index 15, so every later field index is one higher. The
 * three AtomicBooleans are shared mutable state between this task and its creator.
 */
public final class WritingModel5Fragment32Run2Runnable implements Runnable {
    public final WritingModel5FragmentNewMarkCommentRestartReplay replayStep;
    /**
     * The final field pins the reference, not its value. A set() made by the target reaches the
     * creator through this same AtomicBoolean.
     */
    public final AtomicBoolean isDrawPlayback;
    /**
     * Held without copying. The target sees the list's contents as they are when run() executes.
     */
    public final List userWorkPointList;
    public final AtomicBoolean isDrawError;
    public final Double userTopX;
    public final Double userTopY;
    /**
     * Fixed at construction. Unlike the flags, nothing can change it afterwards.
     */
    public final int userPaintTime;
    public final TextView tvCheckBack;
    public final SignatureView signatureView;
    public final int userDataWidht;
    public final int userDataHeight;
    public final PlayBackModel playBackModel;
    /**
     * Third AtomicBoolean. Three parameters of this type mean the compiler accepts them in any
     * order at a call site, so their positions must be checked by hand.
     */
    public final AtomicBoolean isDrawStand;
    public final List playBackText2VoiceBOList;
    public final LinearLayout lvContent;
    /**
     * Passed immediately after lvContent. Both are LinearLayout, so a swap still compiles.
     */
    public final LinearLayout lvContent1;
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
     * Assigns fields in parameter order, with no validation or copying. Adjacent same-type pairs
     * such as userTopX/userTopY and standWidth/standHeight can be mixed up without a compile
     * error.
     */
    public WritingModel5Fragment32Run2Runnable(WritingModel5FragmentNewMarkCommentRestartReplay replayStep, AtomicBoolean isDrawPlayback, List userWorkPointList, AtomicBoolean isDrawError, Double userTopX, Double userTopY, int userPaintTime, TextView tvCheckBack, SignatureView signatureView, int userDataWidht, int userDataHeight, PlayBackModel playBackModel, AtomicBoolean isDrawStand, List playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1, SignatureView standardSignatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView scrollView) {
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
        this.lvContent1 = lvContent1;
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
     * Calls the target on whichever thread invokes run(). Repeated runs pass the same captured
     * arguments each time.
     */
    @Override
    public final void run() {
        replayStep.drawUserReplayOnThread(isDrawPlayback, userWorkPointList, isDrawError, userTopX, userTopY, userPaintTime, tvCheckBack, signatureView, userDataWidht, userDataHeight, playBackModel, isDrawStand, playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, standTopX, standTopY, standWidth, standHeight, scrollView);
    }
}
