/*
 * Replays the user trace on a worker thread instead of a handler chain. It sleeps between points
 * and posts each addDot to tvCheckBack's UI queue. The loop runs only while isInitFrist is true,
 * points remain, and markCommentDialog exists and is showing. It shares
 * fragment.userStandDrawPositon, isDrawError and isDrawStand with the handler-based steps. If the
 * stop switch ended the loop, it posts a clear of signatureView. Otherwise it clears isDrawError
 * and, if the standard trace is done and the dialog is still up, posts the text update and the
 * playVideo hand-off.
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

class WritingModel3FragmentNewMarkCommentUserDrawThread
    implements Runnable
{

    final WritingModel3Fragment fragment;
    AtomicBoolean isInitFrist;
    List userWorkPointList;
    AtomicBoolean isDrawError;
    Double userTopX;
    Double userTopY;
    int newDrawUserPaintTime;
    TextView tvCheckBack;
    SignatureView signatureView;
    int userDataWidht;
    int userDataHeight;
    PlayBackModel playBackModel;
    AtomicBoolean isDrawStand;
    List playBackText2VoiceBOList;
    LinearLayout lvContent;
    LinearLayout lvContent1;
    SignatureView standardSignatureView;
    OrgSignatureView standardSignaErrortureView;
    OrgSignatureView signatureErrorView;
    OrgSignatureView standardSignaErrortureViewButtom;
    OrgSignatureView signatureErrorViewButtom;
    OrgSignatureView standardSignaErrortureViewTop;
    OrgSignatureView signatureErrorViewTop;
    Double standTopX;
    Double standTopY;
    int standWidth;
    int standHeight;
    ScrollView scrollView;

    public void run()
    {

        // Checked before each point. The cursor is read and advanced here on the worker thread,
        // not on the UI thread.
        while (isInitFrist.get() && fragment.userStandDrawPositon < userWorkPointList.size()&&fragment.markCommentDialog!=null&&fragment.markCommentDialog.isShowing()) 
        {
            isDrawError.set(true);
            com.tellazo.alpha.model.AreaPointModel.WordPointDataItem wpdi = (com.tellazo.alpha.model.AreaPointModel.WordPointDataItem)userWorkPointList.get(fragment.userStandDrawPositon);
            fragment.userStandDrawPositon++;
            final com.galvero.structure.AFDot pc = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wpdi);
          
            // The sleep comes before the post, so each dot appears one delay after the one before.
            // Example: 20 ms for ordinary dots, 200 ms after a type-2 dot. Any exception from the
            // sleep is swallowed and the loop goes on.
            try
            {if (pc.type == 2)
                Thread.sleep(200L);
            else
                Thread.sleep(newDrawUserPaintTime);}catch (Exception e) { 
            	
            }
            // Views are touched only through tvCheckBack.post so the drawing runs on the UI
            // thread; pc is final, so each posted runnable keeps its own dot.
            tvCheckBack.post(new Runnable() {

                public void run()
                {
                	signatureView.addDot(pc, userDataWidht, userDataHeight, playBackModel.getPen_version()); 
                }
            });
        }

        // Reached when the stop switch ended the loop; the clear is posted for the same UI-thread
        // reason, and isDrawError is left unchanged.
        if (!isInitFrist.get())
        {
            tvCheckBack.post(new Runnable() {

                public void run()
                {
                    signatureView.clear();
                }
            });
            return;
        }
        // Also reached when the dialog closed mid-replay, so isDrawError is cleared even if points
        // remain.
        isDrawError.set(false);
        // isRuning and the dialog are checked here on the worker thread; the KDXF and
        // showMoreComment checks run later, on the UI thread, inside the posted runnable.
        if (!isDrawStand.get()&&fragment.markCommentDialog!=null&&fragment.markCommentDialog.isShowing()&&fragment.isRuning)
        {
            final TextView _v = tvCheckBack;
            _v.post(new Runnable() {

                public void run()
                {
                    _v.setText("\u91CD\u65B0\u56DE\u653E");
                    if (!KDXFUtils.getKdxfUtils().isPlay()&&!fragment.showMoreComment)
                        fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView);
                }

            }
);
        }
    }

    /**
     * The standard-geometry arguments inStandTopYx and inStandTopYy fill standTopX and standTopY.
     */
    WritingModel3FragmentNewMarkCommentUserDrawThread(WritingModel3Fragment writingmodel3fragment, AtomicBoolean inIsInitFrist, List inuworkPointList, AtomicBoolean inIsDrawError, Double inUserTopX, 
    		Double inUserTopY, int inNewDrawUserPaintTime1, TextView inTvCheckBack, SignatureView inSignatureView, int inUserDataWidht, 
    		int inUserDataHeight, PlayBackModel inPlayBackModel, AtomicBoolean inIsDrawStand, List pt, LinearLayout lvcontent, 
    		LinearLayout lvcontent1, SignatureView inStandardSignatureView, OrgSignatureView inStandardSignaErrortureView, OrgSignatureView inSignatureErrortureView, 
    		OrgSignatureView inStandardSignaErrortureViewButtom, OrgSignatureView inSignatureErrorViewButtom, OrgSignatureView inStandardSignaErrortureViewTop, OrgSignatureView inSignatureErrorViewTop, 
    		Double inStandTopYx, Double inStandTopYy, int inStandWidth, int inStandHeight, ScrollView inScrollView)
    {
        fragment = writingmodel3fragment;
        isInitFrist = inIsInitFrist;
        userWorkPointList = inuworkPointList;
        isDrawError = inIsDrawError;
        userTopX = inUserTopX;
        userTopY = inUserTopY;
        newDrawUserPaintTime = inNewDrawUserPaintTime1;
        tvCheckBack = inTvCheckBack;
        signatureView = inSignatureView;
        userDataWidht = inUserDataWidht;
        userDataHeight = inUserDataHeight;
        playBackModel = inPlayBackModel;
        isDrawStand = inIsDrawStand;
        playBackText2VoiceBOList = pt;
        lvContent = lvcontent;
        lvContent1 = lvcontent1;
        standardSignatureView = inStandardSignatureView;
        standardSignaErrortureView = inStandardSignaErrortureView;
        signatureErrorView = inSignatureErrortureView;
        standardSignaErrortureViewButtom = inStandardSignaErrortureViewButtom;
        signatureErrorViewButtom = inSignatureErrorViewButtom;
        standardSignaErrortureViewTop = inStandardSignaErrortureViewTop;
        signatureErrorViewTop = inSignatureErrorViewTop;
        standTopX = inStandTopYx;
        standTopY = inStandTopYy;
        standWidth = inStandWidth;
        standHeight = inStandHeight;
        scrollView = inScrollView;
    }
}
