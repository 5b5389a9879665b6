/*
 * Replays the standard trace one point per run. Each run reads the point at
 * fragment.standarDrawPositon, turns it into an AFDot placed by standTopX/standTopY, adds it to
 * standardSignatureView, and reposts itself on fragment.drawHanler. isDrawStand stays true while
 * points remain and is set false at the end. isDrawError is set by the user-trace steps. Only when
 * that flag is false does this step update tvCheckBack. It then hands over to fragment.playVideo,
 * passing every view and geometry value it was built with.
 */
package com.tellazo.alpha.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

// 播放标准轨迹的
class WritingModel3FragmentNewMarkCommentRestartStandardDrawStep
    implements Runnable
{

    /**
     * Owns the shared cursor standarDrawPositon and the drawHanler queue this step reposts itself
     * on; this object keeps no position of its own, so a restart must reset the cursor on the
     * fragment.
     */
    final WritingModel3Fragment fragment;
    List standarWorkPointList;
    /**
     * Shared with the user-trace step, which reads it to decide whether the standard trace is
     * still drawing.
     */
    AtomicBoolean isDrawStand;
    /**
     * Set by the user-trace step while it draws; while it is true this step ends quietly and
     * leaves the hand-off to the user trace.
     */
    AtomicBoolean isDrawError;
    Double standTopX;
    Double standTopY;
    int standWidth;
    int standHeight;
    SignatureView standardSignatureView;
    PlayBackModel playBackModel;
    TextView tvCheckBack;
    List playBackText2VoiceBOList;
    LinearLayout lvContent;
    LinearLayout lvContent1;
    SignatureView signatureView;
    OrgSignatureView standardSignaErrortureView;
    OrgSignatureView signatureErrorView;
    OrgSignatureView standardSignaErrortureViewButtom;
    OrgSignatureView signatureErrorViewButtom;
    OrgSignatureView standardSignaErrortureViewTop;
    OrgSignatureView signatureErrorViewTop;
    Double userTopX;
    Double userTopY;
    int userDataWidht;
    int userDataHeight;
    ScrollView scrollView;
    /**
     * Delay in milliseconds after each ordinary dot; a dot of type 2 waits 200 ms instead.
     */
    int newSrawStandarPaintTime;

    public void run()
    {
        // An empty list, or a cursor already past the end, goes straight to the finishing branch,
        // so a run after the end only repeats the hand-off check.
        if (fragment.standarDrawPositon < standarWorkPointList.size())
        {
            isDrawStand.set(true);
            com.tellazo.alpha.model.AreaPointModel.WordPointDataItem wpdi = (com.tellazo.alpha.model.AreaPointModel.WordPointDataItem)standarWorkPointList.get(fragment.standarDrawPositon);
            // Advanced before the repost so the next run reads the following point; nothing here
            // resets it.
            fragment.standarDrawPositon++;
            final com.galvero.structure.AFDot pc = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wpdi);
            standardSignatureView.addDot(pc, standWidth, standHeight, playBackModel.getStand_pen_version()); 
          
             
            // The delay follows the type of the dot just drawn. Example: with
            // newSrawStandarPaintTime 30, four ordinary dots are each followed by 30 ms, and a
            // type-2 dot by 200 ms before the next one.
            if (pc.type == 2)
                fragment.drawHanler.postDelayed(this, 200);
            else
                fragment.drawHanler.postDelayed(this, newSrawStandarPaintTime);
        } else
        {
            // Cleared before the isDrawError check, so a user-trace step that finishes later sees
            // the standard trace as done and does the hand-off itself.
            isDrawStand.set(false);
            if (!isDrawError.get())
            {
                tvCheckBack.setText("\u91CD\u65B0\u56DE\u653E");
                // playVideo is skipped while KDXF speech is playing, while more comments are
                // shown, or once the fragment is no longer running; the text is updated in every
                // case.
                if (!KDXFUtils.getKdxfUtils().isPlay() && !fragment.showMoreComment&&fragment.isRuning)
                    fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
            }
        }
    }

    WritingModel3FragmentNewMarkCommentRestartStandardDrawStep(WritingModel3Fragment writingmodel3fragment, List inStandarWorkPointList, AtomicBoolean inIsDrawStand, AtomicBoolean inIsDrawError,
    		Double inStandTopX, Double inStandTopY, int inStandWidth, int inStandHeight, SignatureView inStandardSignatureView, PlayBackModel inPlayBackModel,
    		TextView inTvCheckBack, List pt, LinearLayout lvcontent, LinearLayout lvcontent1, SignatureView inSignatureView,
    		OrgSignatureView inStandardSignaErrortureView, OrgSignatureView inSignatureErrorView, OrgSignatureView inStandardSignaErrortureViewButtom, OrgSignatureView inSignatureErrorViewButtom,
    		OrgSignatureView inStandardSignaErrortureViewTop, OrgSignatureView inSignatureErrorViewTop, Double inUserTopX, Double inUserTopY, int inUserDataWidht, int inUserDataHeight,
    		ScrollView inScrollView, final int inNewSrawStandarPaintTime)
    {
        fragment = writingmodel3fragment;
        standarWorkPointList = inStandarWorkPointList;
        isDrawStand = inIsDrawStand;
        isDrawError = inIsDrawError;
        standTopX = inStandTopX;
        standTopY = inStandTopY;
        standWidth = inStandWidth;
        standHeight = inStandHeight;
        standardSignatureView = inStandardSignatureView;
        playBackModel = inPlayBackModel;
        tvCheckBack = inTvCheckBack;
        playBackText2VoiceBOList = pt;
        lvContent = lvcontent;
        lvContent1 = lvcontent1;
        signatureView = inSignatureView;
        standardSignaErrortureView = inStandardSignaErrortureView;
        signatureErrorView = inSignatureErrorView;
        standardSignaErrortureViewButtom = inStandardSignaErrortureViewButtom;
        signatureErrorViewButtom = inSignatureErrorViewButtom;
        standardSignaErrortureViewTop = inStandardSignaErrortureViewTop;
        signatureErrorViewTop = inSignatureErrorViewTop;
        userTopX = inUserTopX;
        userTopY = inUserTopY;
        userDataWidht = inUserDataWidht;
        userDataHeight = inUserDataHeight;
        scrollView = inScrollView;
        newSrawStandarPaintTime = inNewSrawStandarPaintTime;
    }
}
