package com.tellazo.alpha.fragment;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.databinding.FragmentWritingModel5Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WritingModel5Fragment extends WritingBaseFragment<FragmentWritingModel5Binding> {
    boolean isLoadBackPlay = false;

    public CentralMessageDialog markCommentDialog;
    Handler drawHanler = new Handler();
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    boolean showMoreComment = false;

    public void _lambda$showMarkCommentDialog$30$WritingModel5Fragment(TextView tv_detail, List<AreaPointModel.WordPointDataItem> areaMachineList, List<AreaPointModel.WordPointDataItem> areaUserList,
                              AtomicBoolean userRunning, SignatureView signature_detail, AtomicBoolean sRunning, Double toX, Double toY,
                              int offx, int offy, PlayBackModel value, AtomicBoolean stopped, List<PlayBackText2VoiceBO> text2Voices,
                              LinearLayout ll_comment, SignatureView sv_user_detail, OrgSignatureView v1, OrgSignatureView v2,
                              OrgSignatureView v3, OrgSignatureView v4, OrgSignatureView v5, OrgSignatureView v6,
                              Double toXUser, Double toYUser,
                              int offUserX, int offUserY, ScrollView scrollerView, TextView tv_status) {
        // Replay does nothing until the playback data has been loaded.
        if (!isLoadBackPlay) return;
        // Drop any drawing steps still queued from an earlier replay so two replays never
        // interleave on the same views, then restart both point indexes at zero.
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;

        tv_detail.setText("正在回放");
        // 点数较多时缩短绘制间隔，使回放在约 5 秒内完成
        int drawInterval = 15;

        // Cap the machine replay at about 5 seconds. More than 333 points at 15 ms would run over,
        // so the interval becomes 5000 / count, rounded down. For example, 1000 points gives 5 ms
        // and 400 points gives 12 ms. Past 5000 points it reaches 0.
        if (areaMachineList.size() * drawInterval > 5000) {
            BigDecimal bigDecimal = new BigDecimal(5000);
            int count = areaMachineList.size();
            drawInterval = bigDecimal.divide(new BigDecimal(count), RoundingMode.DOWN).intValue();
        }
        int drawUserInterval = 15;
        // Integer division means this only scales once size * 15 reaches 6000, that is from 400
        // points on. A list of 350 points keeps 15 ms and replays in about 5.25 seconds.
        if (areaUserList.size() * drawUserInterval / 1000 > 5) {
            BigDecimal bigDecimal = new BigDecimal(5000);
            int count = areaUserList.size();
            drawUserInterval = bigDecimal.divide(new BigDecimal(count), RoundingMode.DOWN).intValue();
        }
        int finalDrawUserInterval = drawUserInterval;

        // An interval still at 15 means no scaling took place, because scaled values are always
        // below 15. Unscaled drawing is posted to the main handler, while scaled drawing runs its
        // own loop on a new thread.
        if (drawUserInterval == 15) {
            drawHanler.postDelayed(new WritingModel5FragmentClosure14(this, userRunning, signature_detail, areaUserList, sRunning,
                    toX, toY, offx, offy, value, drawUserInterval, stopped, tv_detail, text2Voices,
                    ll_comment, sv_user_detail, v1, v2, v3, v4, v5, v6, toXUser, toYUser, offUserX, offUserY, scrollerView), 0L);
        } else {
            Runnable userRunnable = () -> _lambda$showMarkCommentDialog$29$WritingModel5Fragment(userRunning, areaUserList, sRunning,
                    toX, toY, tv_detail, signature_detail, offx, offy, value,
                    finalDrawUserInterval, stopped, text2Voices,
                    ll_comment, sv_user_detail, v1, v2, v3, v4, v5, v6, toXUser, toYUser, offUserX, offUserY, scrollerView);
            new Thread(userRunnable).start();
        }
        if (drawInterval == 15) {
            drawHanler.postDelayed(new WritingModel5FragmentClosure16(this, userRunning, sv_user_detail, areaMachineList, stopped,
                    toXUser, toYUser, offUserX, offUserY, value, drawInterval, sRunning, tv_detail, text2Voices,
                    ll_comment, signature_detail, v1, v2, v3, v4, v5, v6, toX, toY, offx, offy, scrollerView), 0L);
        } else {
            WritingModel5FragmentClosure17 machineRunnable = new WritingModel5FragmentClosure17(this, userRunning, areaMachineList, stopped,
                    toXUser, toYUser, drawInterval, tv_detail, sv_user_detail, offUserX, offUserY, value, sRunning, text2Voices,
                    ll_comment, signature_detail, v1, v2, v3, v4, v5, v6, toX, toY, offx, offy, scrollerView);
            new Thread(machineRunnable).start();
        }
        //初始化

        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModel5FragmentClosure18(this, text2Voices, tv_status,
                v1, v5, v2, v3, v4, v6, stopped, sRunning, ll_comment, signature_detail, sv_user_detail, value,
                toXUser, toYUser, toX, toY, offUserX, offUserY, offx, offy, scrollerView));
        // With comments present and at most one voice entry, the play position is set to -1 and
        // comment playback starts at once. Otherwise only the first voice text is spoken, and only
        // when one exists.
        if (!value.getComments().isEmpty() && text2Voices.size() <= 1) {
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(text2Voices, ll_comment, signature_detail, sv_user_detail, v1, v2, v3, v4, v5, v6, value, toXUser, toYUser,
                    toX, toY, offUserX, offUserY, offx, offy, scrollerView);
        } else {
            if (text2Voices.size() > 0)
                KDXFUtils.getKdxfUtils().text2Video(text2Voices.get(0).getText());
        }
    }

    /**
     * This is the worker loop started at line 66 with the user point list. It advances the shared
     * standarDrawPositon field, which line 41 resets for each replay.
     */
    public void _lambda$showMarkCommentDialog$29$WritingModel5Fragment(AtomicBoolean userRunning, List<AreaPointModel.WordPointDataItem> areaMachineList,
                                 AtomicBoolean sRunning, Double toX, Double toY, TextView tv_detail, SignatureView signature_detail,
                                 int offx, int offy, PlayBackModel value, int drawInterval, AtomicBoolean stopped,
                                 List<PlayBackText2VoiceBO> text2Voices,
                                 LinearLayout ll_comment, SignatureView sv_user_detail, OrgSignatureView v1, OrgSignatureView v2,
                                 OrgSignatureView v3, OrgSignatureView v4, OrgSignatureView v5, OrgSignatureView v6, Double toXUser, Double toYUser,
                                 int offUserX, int offUserY, ScrollView scrollerView) {
        // The loop ends when userRunning is cleared, when every point is drawn, or when the
        // comment dialog is closed or null.
        while (userRunning.get() && standarDrawPositon < areaMachineList.size() && markCommentDialog != null && markCommentDialog.isShowing()) {
            sRunning.set(true);
            AreaPointModel.WordPointDataItem item = areaMachineList.get(standarDrawPositon);
            standarDrawPositon++;
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(toX, toY, item);
            // This loop runs off the main thread, so adding the dot to the view is posted back to
            // the UI thread.
            tv_detail.post(() -> {
                signature_detail.addDot(afDot, offx, offy, value.getStand_pen_version());
            });
            try {
                // Dots of type 2 get a fixed 200 ms pause. Other dots wait the interval plus 1 ms,
                // so even a 0 ms interval still yields between dots.
                if (afDot.type == 2) {
                    Thread.sleep(200);
                } else {
                    Thread.sleep(drawInterval + 1);
                }
            } catch (Exception e) {
            }
        }
        // On cancel, the view is handed to Closure15 and the method returns early, so sRunning is
        // not reset to false on this path.
        if (!userRunning.get()) {
            tv_detail.post(new WritingModel5FragmentClosure15(this, signature_detail));
            return;
        }
        sRunning.set(false);
        // After a stop request, the follow-up step that plays the comments is skipped.
        if (stopped.get()) return;
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            // The follow-up touches views, so it is posted to the UI thread.
            tv_detail.post(() -> {
                _lambda$showMarkCommentDialog$28$WritingModel5Fragment(tv_detail, text2Voices, ll_comment, signature_detail,
                        sv_user_detail, v1, v2, v3, v4, v5, v6, value, toXUser, toYUser, toX, toY, offUserX, offUserY, offx
                        , offy, scrollerView);
            });
        }
    }

    public void _lambda$showMarkCommentDialog$28$WritingModel5Fragment(TextView tv_detail, List<PlayBackText2VoiceBO> text2Voices, LinearLayout ll_comment,
                                SignatureView signature_detail, SignatureView sv_user_detail, OrgSignatureView v1, OrgSignatureView v2,
                                OrgSignatureView v3, OrgSignatureView v4, OrgSignatureView v5, OrgSignatureView v6, PlayBackModel value,
                                Double toX, Double toY, Double toXUser, Double toYUser,
                                int offx, int offy, int offUserX, int offUserY, ScrollView scrollerView) {
        tv_detail.setText("重新回放");
        // Comments are not started again while speech is still playing or while the extended
        // comment list is shown. Only the button text changes in that case.
        if (KDXFUtils.getKdxfUtils().isPlay()) return;
        if (showMoreComment) return;
        playVideo(text2Voices, ll_comment, signature_detail, sv_user_detail, v1, v2, v3, v4, v5, v6, value, toX, toY,
                toXUser, toYUser, offx, offy, offUserX, offUserY, scrollerView);
    }
}
