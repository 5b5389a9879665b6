/*
 * Starts a replay after Reset has cleared everything. It chooses per-dot and pen-up intervals that
 * keep a long stroke replay near 5000 ms. Each of the user and standard replays then runs either
 * as a drawHanler chain or as its own thread. A listener is registered on the shared KDXFUtils
 * instance, and the first text of playBackText2VoiceBOList is spoken at once. drawUserPoints is
 * the body of the user thread, and showReplayAndPlay is its finishing step on the UI thread.
 */
package com.tellazo.alpha.stage.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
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

//启动回放绘制
  class WritingModelTestFragmentNewMarkCommentRestartStart implements Runnable {
      /**
       * The Reset runnable. parent.parent is the shared click state, and parent.view is the view
       * that posted this runnable.
       */
      final WritingModelTestFragmentNewMarkCommentRestartReset parent;

      WritingModelTestFragmentNewMarkCommentRestartStart(WritingModelTestFragmentNewMarkCommentRestartReset parent) {
         this.parent = parent;
      }

      /**
       * Starts both stroke replays and the first spoken comment. It is posted by
       * WritingModelTestFragmentNewMarkCommentRestartReset 200 ms after the reset.
       */
      public void run() {

         this.parent.view.setEnabled(true);
         // 15 ms is the default per-dot pause. Later, a value still equal to 15 selects the
         // drawHanler path instead of a thread.
         int userDotTime = 15;
         int standarDotTime = 15;
         //用户点数过多时压缩每个点的间隔，使总时长约为5秒
         if(this.parent.parent.userWorkPointList.size()*15 > 5000) {
            // Applies only above 333 points. For example, 400 points give 5000/400 = 12 ms and 334
            // points give 14 ms. Above 5000 points the division rounds down to 0, and so does
            // userPaintTime.
            userDotTime = (new BigDecimal(5000)).divide(new BigDecimal(this.parent.parent.userWorkPointList.size()), RoundingMode.DOWN).intValue();
         }
         //抬笔间隔按点间隔换算
         int userPaintTime = (new BigDecimal(userDotTime*200)).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();
         //标准点数过多时压缩每个点的间隔
         if (this.parent.parent.standarWorkPointList.size()*15/1000 > 5) {
            // With integer division this applies only from 400 points (400*15/1000 = 6). Between
            // 334 and 399 points the standard pause stays 15 while the user pause would shrink.
            standarDotTime = (new BigDecimal(5000)).divide(new BigDecimal(this.parent.parent.standarWorkPointList.size()), RoundingMode.DOWN).intValue();
         }
         //抬笔间隔按点间隔换算
         final int standarPaintTime = (new BigDecimal(standarDotTime*200)).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();
         //标准笔迹：间隔未压缩时交给drawHanler，否则开后台线程绘制
         if (standarDotTime == 15) {
            // Handler path for the standard strokes, posted with no delay. Only the thread branch
            // below sets isDrawPlayback here.
            this.parent.parent.fragment.drawHanler.postDelayed(new WritingModelTestFragmentNewMarkCommentRestartStandardStep(this, standarDotTime), 0L);
         } else {
             // Must be true before the thread starts. Otherwise its loop ends at once and it takes
             // the stop path, clearing the view.
             this.parent.parent.isDrawPlayback.set(true);
            // Argument order puts standarPaintTime into drawStandUp (the pen-up pause) and
            // standarDotTime into the per-dot pause.
            Thread thread = new Thread(new WritingModelTestFragmentNewMarkCommentRestartStandardLoop(this, standarPaintTime, standarDotTime));
            // As a daemon, this thread does not keep the JVM alive. The user thread below is not
            // made a daemon.
            thread.setDaemon(true);
            thread.start();
         }
         //用户笔迹：间隔未压缩时通过drawHanler逐点绘制，否则开线程绘制
         if (userDotTime == 15) {
            // UserStep gets userPaintTime as its pen-up delay and the 15 ms dot delay. With 15,
            // userPaintTime is 15*200/15 = 200 ms.
            this.parent.parent.fragment.drawHanler.postDelayed(new WritingModelTestFragmentNewMarkCommentRestartUserStep(this, userPaintTime, userDotTime), 0L);
         } else {
             this.parent.parent.isDrawPlayback.set(true);
            // Only the per-dot pause is passed on. drawUserPoints uses a fixed 100 ms after type-2
            // dots, so userPaintTime is unused on this path.
            final int finalPaintTime = userDotTime;
            // The locals let the lambda capture effectively final values. Lists, flags and views
            // are shared objects, while the Double and int values are taken as they stand now.
            final AtomicBoolean isDrawPlayback = this.parent.parent.isDrawPlayback;
            final List<AreaPointModel.WordPointDataItem> userWorkPointList = this.parent.parent.userWorkPointList;
            final  AtomicBoolean isDrawError = this.parent.parent.isDrawError;
            final Double userTopX = this.parent.parent.userTopX;
            final Double userTopY =this.parent.parent. userTopY;
            final TextView tvCheckBack =this.parent.parent. tvCheckBack;
            final SignatureView signatureView =this.parent.parent. signatureView;
            final int userDataWidht = this.parent.parent.userDataWidht;
            final int userDataHeight =this.parent.parent. userDataHeight;
            final PlayBackModel playBackModel = this.parent.parent.playBackModel;
            final AtomicBoolean isDrawStand =this.parent.parent. isDrawStand;
            final List<PlayBackText2VoiceBO> playBackText2VoiceBOList =this.parent.parent. playBackText2VoiceBOList;
            final LinearLayout lvContent =this.parent.parent. lvContent;
            final LinearLayout lvContent1 =this.parent.parent. lvContent1;
            final SignatureView standardSignatureView =this.parent.parent. standardSignatureView;
            final OrgSignatureView standardSignaErrortureView = this.parent.parent.standardSignaErrortureView;
            final OrgSignatureView signatureErrorView = this.parent.parent.signatureErrorView;
            final OrgSignatureView standardSignaErrortureViewButtom = this.parent.parent.standardSignaErrortureViewButtom;
            final OrgSignatureView signatureErrorViewButtom = this.parent.parent.signatureErrorViewButtom;
            final OrgSignatureView standardSignaErrortureViewTop = this.parent.parent.standardSignaErrortureViewTop;
            final OrgSignatureView signatureErrorViewTop = this.parent.parent.signatureErrorViewTop;
            final Double standTopX = this.parent.parent.standTopX;
            final Double standTopY = this.parent.parent.standTopY;
            final int standWidth = this.parent.parent.standWidth;
            final int standHeight = this.parent.parent.standHeight;
            final ScrollView n = this.parent.parent.n;
            new Thread(() -> drawUserPoints(isDrawPlayback, userWorkPointList, isDrawError, userTopX, userTopY, finalPaintTime, tvCheckBack, signatureView, userDataWidht, userDataHeight, playBackModel, isDrawStand, playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, standTopX, standTopY, standWidth, standHeight, n)).start();
         }

          // Starts the position at 0, which the listener below compares against.
          this.parent.parent.fragment.playBackVideoUtils.setPlayPosition(0);
         // A second set of captured locals, for the speech listener lambda.
         final   OrgSignatureView standardSignaErrortureView = this.parent.parent.standardSignaErrortureView;
         final OrgSignatureView signatureErrorView = this.parent.parent.signatureErrorView;
         final    OrgSignatureView standardSignaErrortureViewButtom = this.parent.parent.standardSignaErrortureViewButtom;
         final  OrgSignatureView signatureErrorViewButtom = this.parent.parent.signatureErrorViewButtom;
         final  OrgSignatureView standardSignaErrortureViewTop = this.parent.parent.standardSignaErrortureViewTop;
         final  OrgSignatureView signatureErrorViewTop = this.parent.parent.signatureErrorViewTop;
         final  AtomicBoolean isDrawError = this.parent.parent.isDrawError;
         final  AtomicBoolean isDrawStand = this.parent.parent.isDrawStand;
         final  List<PlayBackText2VoiceBO> playBackText2VoiceBOList = this.parent.parent.playBackText2VoiceBOList;
         final LinearLayout lvContent = this.parent.parent.lvContent;
         final LinearLayout lvContent1 = this.parent.parent.lvContent1;
         final SignatureView standardSignatureView = this.parent.parent.standardSignatureView;
         final SignatureView signatureView = this.parent.parent.signatureView;
         final PlayBackModel playBackModel = this.parent.parent.playBackModel;
         final Double userTopX = this.parent.parent.userTopX;
         final Double userTopY = this.parent.parent.userTopY;
         final Double standTopX = this.parent.parent.standTopX;
         final Double standTopY = this.parent.parent.standTopY;
         final int userDataWidht = this.parent.parent.userDataWidht;
         final int userDataHeight =this.parent.parent. userDataHeight;
         final int standWidth = this.parent.parent.standWidth;
         final int standHeight =this.parent.parent. standHeight;
         final ScrollView n = this.parent.parent.n;
         // The callback first clears the six error overlay views, then decides whether to call
         // playVideo.
         KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> {
               standardSignaErrortureView.clear();
               signatureErrorView.clear();
               standardSignaErrortureViewButtom.clear();
               signatureErrorViewButtom.clear();
               standardSignaErrortureViewTop.clear();
               signatureErrorViewTop.clear();

               // playVideo runs when both replays have stopped, or when a replay is still drawing
               // and the play position is still 0. Example: isDrawStand true with position 1 means
               // the outer test passes, the inner test fails, and nothing is played.
               if((!isDrawError.get() && !isDrawStand.get()) || this.parent.parent.fragment.playBackVideoUtils.getPlayPosition() >= 1) {
                  if(!isDrawError.get() && !isDrawStand.get()) {
                     this.parent.parent.fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, n);
                  }

               } else {
                  this.parent.parent.fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, n);
               }
         });
         // With an empty list nothing is spoken, so the listener is not triggered from here.
         if(this.parent.parent.playBackText2VoiceBOList.size() > 0) {
            KDXFUtils.getKdxfUtils().text2Video(((PlayBackText2VoiceBO)this.parent.parent.playBackText2VoiceBOList.get(0)).getText());
         }

      }

        /**
         * Body of the user replay thread. isDrawError stays true while it runs. The loop has the
         * same conditions as the standard loop: playback flag, remaining points, and the dialog
         * showing. Each pause comes before its dot is posted, so the first dot appears only after
         * one wait.
         */
        public void drawUserPoints(AtomicBoolean isDrawPlayback, List<AreaPointModel.WordPointDataItem> userWorkPointList, AtomicBoolean isDrawError, Double userTopX, Double userTopY, int finalPaintTime, final TextView tvCheckBack, final SignatureView signatureView, final int userDataWidht, final int userDataHeight, final PlayBackModel playBackModel, AtomicBoolean isDrawStand, List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1, SignatureView standardSignatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, Double standTopX, Double standTopY, int standWidth, int standHeight, ScrollView n) {
      while(isDrawPlayback.get() && parent.parent.fragment.userStandDrawPositon < userWorkPointList.size() && parent.parent.fragment.markCommentDialog != null && parent.parent.fragment.markCommentDialog.isShowing()) {
         isDrawError.set(true);
         // Reads the position shared with the UserStep chain and rewound by Reset.
         final AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem)userWorkPointList.get(parent.parent.fragment.userStandDrawPositon);
         // Shared with the drawHanler path and reset to 0 by WritingModelTestFragmentNewMarkCommentRestartReset
         // before replay.
         parent.parent.fragment.userStandDrawPositon++;
           final AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, item);
         // Exceptions from sleep are swallowed, as in the standard loop.
         try {
            if(dot.type == 2) {
               Thread.sleep(100L);
            } else {
               Thread.sleep((long)finalPaintTime);
            }
         } catch (Exception e) {
            ;
         }
         // Posted to the UI thread and drawn with the user's pen version rather than the standard
         // one.
         tvCheckBack.post(() -> signatureView.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version()));
      }
      if(!isDrawPlayback.get()) {//播放强制停止
         //清空绘制
         tvCheckBack.post(new WritingModelTestFragmentNewMarkCommentRestartUserClear(this, signatureView));
         // Stop path: the clear is already posted, and the thread then returns.
         Thread.currentThread().interrupt();
      } else {//播放不停止
         //绘制评语
         isDrawError.set(false);
         // Finishes here only if the standard replay is no longer drawing. Otherwise the standard
         // side finishes when it ends.
         if (!isDrawStand.get()) {
            if (parent.parent.fragment.markCommentDialog != null && parent.parent.fragment.markCommentDialog.isShowing()) {
               // Posted so the relabel and any playVideo call run on the UI thread.
               tvCheckBack.post(() -> showReplayAndPlay(tvCheckBack, playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, n));
            }
         }
         Thread.currentThread().interrupt();
      }
   }

        /**
         * Relabels the button. It then starts playVideo with the same gate as the other finishing
         * paths: no speech playing, comment panel collapsed, and the fragment's isRuning set.
         */
        public void showReplayAndPlay(TextView tvCheckBack, List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout lvContent, LinearLayout lvContent1, SignatureView standardSignatureView, SignatureView signatureView, OrgSignatureView standardSignaErrortureView, OrgSignatureView signatureErrorView, OrgSignatureView standardSignaErrortureViewButtom, OrgSignatureView signatureErrorViewButtom, OrgSignatureView standardSignaErrortureViewTop, OrgSignatureView signatureErrorViewTop, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userDataWidht, int userDataHeight, int standWidth, int standHeight, ScrollView n) {
      tvCheckBack.setText("重新回放");
      if(!KDXFUtils.getKdxfUtils().isPlay()&&!parent.parent.fragment.showMoreComment&&parent.parent.fragment.isRuning) {
         parent.parent.fragment.playVideo(playBackText2VoiceBOList, lvContent, lvContent1, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop, signatureErrorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, n);
      }
    }

  }
