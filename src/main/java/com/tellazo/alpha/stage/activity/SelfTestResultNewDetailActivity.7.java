package com.tellazo.alpha.stage.activity;

import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.databinding.ActivitySelfTestDetailBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.PlayBackVideoUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SelfTestResultNewDetailActivity extends BaseActivity<ActivitySelfTestDetailBinding> {

    boolean isLoadBackPlay;

    CentralMessageDialog markCommentDialog;

    PlayBackVideoUtils playBackVideoUtils;

    private String item = "total";

    Handler drawHanler = new Handler();
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;

    boolean showMoreComment = false;


    public void startPlayBack(TextView textView, List<AreaPointModel.WordPointDataItem> standardDots, List<AreaPointModel.WordPointDataItem> userDots, AtomicBoolean atomicBoolean, SignatureView standSignatureView, AtomicBoolean atomicBoolean1, Double scaleX, Double scaleY, int DRAW_TYPE_USER, int device_id, PlayBackModel playBackModel, AtomicBoolean atomicBoolean2, List<PlayBackText2VoiceBO> playBackText2VoiceBOS, LinearLayout commentLinearLayout, SignatureView drawUserSignatureView,
                               OrgSignatureView orgSignatureViewA, OrgSignatureView orgSignatureViewB, OrgSignatureView orgSignatureViewC, OrgSignatureView orgSignatureViewD, OrgSignatureView orgSignatureViewE, OrgSignatureView orgSignatureViewF, Double offsetX, Double offsetY, int frameDelay, int ORG_FRAME_DELAY, ScrollView scrollView,TextView groundTView) {
        // Nothing happens until the playback data has been loaded.
        if(!isLoadBackPlay){
            return;
        }
        // Pending posts from an earlier replay are dropped and both positions restart at zero, so
        // a new replay never continues where an old one stopped.
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        textView.setText("正在回放");
        // Long strokes are sped up so that a replay takes at most about five seconds
        int timeSpace = 15;
        if ((standardDots.size() * 15) > 5000){
            // RoundingMode.DOWN truncates the per-dot delay, so the total stays at or under 5000
            // ms. For example, 500 dots give 10 ms, and 334 dots give 14 ms.
            timeSpace = new BigDecimal(5000).divide(new BigDecimal(standardDots.size()), RoundingMode.DOWN).intValue();
        }
        int timeSpace2 = 15;
        // Integer division makes this threshold differ from the one above. It is only true once
        // size * 15 reaches 6000, so at 400 dots or more. For example, 400 dots give 5000 / 400 =
        // 12 ms per dot.
        if ((((userDots.size() * 15))/1000) > 5){
            timeSpace2 = new BigDecimal(5000).divide(new BigDecimal(userDots.size()), RoundingMode.DOWN).intValue();
        }
        // Fifteen means the delay was not shortened. That replay is posted to the handler, while
        // shortened replays run on their own thread, which sleeps between dots.
        if(timeSpace2 == 15){
            drawHanler.postDelayed(new SelfTestResultNewDetailActivityClosure29(this, atomicBoolean, standSignatureView, userDots, atomicBoolean1, scaleX, scaleY, DRAW_TYPE_USER, device_id, playBackModel, timeSpace2, atomicBoolean2, textView, playBackText2VoiceBOS, commentLinearLayout, drawUserSignatureView, orgSignatureViewA, orgSignatureViewB, orgSignatureViewC, orgSignatureViewD, orgSignatureViewE, orgSignatureViewF, offsetX, offsetY, frameDelay, ORG_FRAME_DELAY, scrollView),0);
        }else {
            int finalTimeSpace2 = timeSpace2;
            new Thread(
                    () -> drawStandardDots( atomicBoolean, userDots, atomicBoolean1, scaleX, scaleY, textView, standSignatureView,DRAW_TYPE_USER,device_id,playBackModel,finalTimeSpace2,atomicBoolean2, playBackText2VoiceBOS, commentLinearLayout, drawUserSignatureView, orgSignatureViewA, orgSignatureViewB, orgSignatureViewC, orgSignatureViewD, orgSignatureViewE, orgSignatureViewF, offsetX, offsetY, frameDelay, ORG_FRAME_DELAY, scrollView)
            ).start();
        }
        if(timeSpace == 15){
            drawHanler.postDelayed(new SelfTestResultNewDetailActivityClosure31(this, atomicBoolean, drawUserSignatureView, standardDots, atomicBoolean2, offsetX, offsetY, frameDelay, ORG_FRAME_DELAY, playBackModel, timeSpace, atomicBoolean1, textView, playBackText2VoiceBOS, commentLinearLayout, standSignatureView, orgSignatureViewA, orgSignatureViewB, orgSignatureViewC, orgSignatureViewD, orgSignatureViewE, orgSignatureViewF, scaleX, scaleY, DRAW_TYPE_USER, device_id, scrollView),0);
        }else {
            new Thread(
                    new SelfTestResultNewDetailActivityClosure32(this, atomicBoolean, standardDots, atomicBoolean2, offsetX, offsetY, timeSpace, textView, drawUserSignatureView, frameDelay, ORG_FRAME_DELAY, playBackModel, atomicBoolean1, playBackText2VoiceBOS, commentLinearLayout, standSignatureView, orgSignatureViewA, orgSignatureViewB, orgSignatureViewC, orgSignatureViewD, orgSignatureViewE, orgSignatureViewF, scaleX, scaleY, DRAW_TYPE_USER, device_id, scrollView)
            ).start();
        }
        // Position is reset before the speech listener is installed, so callbacks start from the
        // first item.
        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().
                setKdxfPlayListener(new SelfTestResultNewDetailActivityClosure33(this, playBackText2VoiceBOS, groundTView, orgSignatureViewA, orgSignatureViewE, orgSignatureViewB, orgSignatureViewC, orgSignatureViewD, orgSignatureViewF, atomicBoolean2, atomicBoolean1, commentLinearLayout, standSignatureView, drawUserSignatureView, playBackModel, offsetX, offsetY, scaleX, scaleY, frameDelay, ORG_FRAME_DELAY, DRAW_TYPE_USER, device_id, scrollView));
        // With comments and at most one voice item, the video starts from position -1. Otherwise
        // the first item's text is spoken, and the listener set above continues from there.
        if(!playBackModel.getComments().isEmpty()&&playBackText2VoiceBOS.size() <= 1){
            playBackVideoUtils.setPlayPosition(-1);
            playBackVideoUtils.playVideo(playBackText2VoiceBOS,commentLinearLayout,standSignatureView,drawUserSignatureView, orgSignatureViewA, orgSignatureViewB, orgSignatureViewC, orgSignatureViewD, orgSignatureViewE, orgSignatureViewF,playBackModel,offsetX, offsetY, scaleX, scaleY, frameDelay, ORG_FRAME_DELAY, DRAW_TYPE_USER, device_id,scrollView);
        }else if(playBackText2VoiceBOS.size() > 0){
            KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBOS.get(0).getText());
        }
    }

    /**
     * The scaleX and scaleY of the caller arrive here as dotOffsetX and dotOffsetY and are used to
     * convert each point to an AFDot.
     */
    public void drawStandardDots(AtomicBoolean drawState, List<AreaPointModel.WordPointDataItem> userDots, AtomicBoolean userDrawSate,  Double dotOffsetX , Double dotOffsetY ,TextView textView, SignatureView standSignatureView,int DRAW_TYPE_USER,int device_id,PlayBackModel playBackModel,int timeSpace,AtomicBoolean atomicBoolean2, List<PlayBackText2VoiceBO> playBackText2VoiceBOS, LinearLayout commentLinearLayout, SignatureView drawSignatureView,
                                 OrgSignatureView orgSignatureViewA, OrgSignatureView orgSignatureViewB, OrgSignatureView orgSignatureViewC, OrgSignatureView orgSignatureViewD, OrgSignatureView orgSignatureViewE, OrgSignatureView orgSignatureViewF, Double offsetX, Double offsetY, int frameDelay,int ORG_FRAME_DELAY, ScrollView scrollView){
        // Drawing stops when drawState is cleared or when the comment dialog is missing or
        // dismissed. The position is a field, so it survives only until the next startPlayBack
        // resets it.
        while (drawState.get() && standarDrawPositon < userDots.size()){
            // The field is read once into a local so that the null check and isShowing() see the
            // same dialog.
            CentralMessageDialog markCommentDialog = this.markCommentDialog;
            if(markCommentDialog == null|| !markCommentDialog.isShowing()){
                break;
            }
            userDrawSate.set(true);
            AreaPointModel.WordPointDataItem wordPointDataItem = userDots.get(standarDrawPositon);
            standarDrawPositon++;
            AFDot afDot =DrawBusinessUtils.WordPointDataItem2AFDot(dotOffsetX, dotOffsetY,wordPointDataItem);
            AFDot finalAfDot = afDot;
            // This method runs on a worker thread, so the dot is handed to the view through post()
            // rather than added directly.
            textView.post(()->standSignatureView.addDot(finalAfDot,DRAW_TYPE_USER,device_id,playBackModel.getStand_pen_version()));
            try {
                // Dots of type 2 hold for 200 ms, which leaves a visible pause there. Every other
                // dot waits the computed delay plus 1 ms, so the wait is never zero.
                if(afDot.type == 2){
                    Thread.sleep(200);
                }else {
                    Thread.sleep(timeSpace+1);
                }
            }catch (Exception e){

            }
        }
        // When playback was stopped from outside, the view is handed to closure 30 on the UI
        // thread and no replay is offered.
        if(!drawState.get()){
            textView.post(new SelfTestResultNewDetailActivityClosure30(this, standSignatureView));
            return;
        }
        userDrawSate.set(false);
        // While atomicBoolean2 is set, this method leaves the follow-up to whoever holds that flag
        // and starts no replay itself.
        if(atomicBoolean2.get()){
           return;
        }
        // The dialog is checked again because it may have closed while the thread slept.
        CentralMessageDialog markCommentDialog = this.markCommentDialog;
        if(markCommentDialog!=null &&markCommentDialog.isShowing()){
            textView.post(()-> replayPlayBack(textView,playBackText2VoiceBOS,commentLinearLayout,standSignatureView,drawSignatureView, orgSignatureViewA, orgSignatureViewB, orgSignatureViewC, orgSignatureViewD, orgSignatureViewE, orgSignatureViewF,playBackModel,offsetX, offsetY,dotOffsetX , dotOffsetY,frameDelay,ORG_FRAME_DELAY,DRAW_TYPE_USER, device_id,scrollView));
        }
    }

    public void replayPlayBack(TextView textView, List<PlayBackText2VoiceBO> playBackText2VoiceBOS, LinearLayout commentLinearLayout, SignatureView standSignatureView, SignatureView drawSignatureView, OrgSignatureView orgSignatureViewA, OrgSignatureView orgSignatureViewB, OrgSignatureView orgSignatureViewC, OrgSignatureView orgSignatureViewD, OrgSignatureView orgSignatureViewE, OrgSignatureView orgSignatureViewF, PlayBackModel playBackModel, Double scaleX, Double scaleY, Double offsetX, Double offsetY, int DRAW_TYPE_USER, int device_id, int frameDelay, int ORG_FRAME_DELAY, ScrollView scrollView){
        textView.setText("重新回放");
        // The label changes even when the replay is skipped: while speech is still playing or more
        // comments are shown, playVideo is not called.
        if(KDXFUtils.getKdxfUtils().isPlay()||showMoreComment) return;
        playBackVideoUtils.playVideo(playBackText2VoiceBOS,commentLinearLayout,standSignatureView,drawSignatureView, orgSignatureViewA, orgSignatureViewB, orgSignatureViewC, orgSignatureViewD, orgSignatureViewE, orgSignatureViewF,playBackModel,scaleX,scaleY,offsetX,offsetY,DRAW_TYPE_USER, device_id,frameDelay,ORG_FRAME_DELAY,scrollView);
    }
}
