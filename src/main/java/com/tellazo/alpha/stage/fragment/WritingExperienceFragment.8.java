package com.tellazo.alpha.stage.fragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.adapter.MarkCommentAdapter;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.LayoutWritingExperienceBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.PlayBackVideoUtils;
import com.tellazo.alpha.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WritingExperienceFragment extends WritingBaseFragment<LayoutWritingExperienceBinding> {

    private WritingController writingController = null;
    private AreaPointModel areaPointModel = null;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;
    boolean isClickDrawable;
    boolean isLoadBackPlay;
    Handler drawHanler = new Handler();
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    boolean isCanShowScore = false;

    boolean showMoreComment = false;
    CentralMessageDialog markCommentDialog;

    private void showNewMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> playBackText2VoiceBOList) {

        dismmisLoadingDialog();
        isClickDrawable = false;
        // Only one dialog at a time. A second request while one is showing is ignored, after the
        // loading dialog and click flag are reset.
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            return;
        }
        // The whole dialog is built only when isLoadBackPlay is set. Otherwise this method does
        // nothing past the guard.
        if (isLoadBackPlay) {
            showMoreComment = false;
            if (playBackVideoUtils == null) {
                playBackVideoUtils = new PlayBackVideoUtils();
            }
            // Order by position so index 1 is the second entry; the improvement title reads get(1)
            // and the tip and chip loops scan in this order. Subtraction is fine for small
            // non-negative positions but can overflow for values far apart in sign.
            Collections.sort(playBackText2VoiceBOList, new Comparator<PlayBackText2VoiceBO>() {
                @Override
                public int compare(PlayBackText2VoiceBO o1, PlayBackText2VoiceBO o2) {
                    return o1.getPosition() - o2.getPosition();
                }
            });
            DialogBuilder dialogBuilder = DialogBuilder.builder().layoutId(R.layout.dialog_new_error_show_writing).bgResId(R.drawable.shape_transparent).build();
            markCommentDialog = new CentralMessageDialog(getContext(), dialogBuilder);
            markCommentDialog.show();
            // The dialog still opens with an empty list, but none of its content or listeners are
            // set up, so it keeps its layout defaults.
            if (playBackText2VoiceBOList.isEmpty()) {
                return;
            }
            TextView tv_check_back = markCommentDialog.findViewById(R.id.tv_check_back);
            LinearLayout tv_comment_info = markCommentDialog.findViewById(R.id.tv_comment_info);
            ImageView iv_more_comment = markCommentDialog.findViewById(R.id.iv_more_comment);
            TextView markCount = markCommentDialog.findViewById(R.id.tv_points_title);
            FrameLayout fl_view_info = markCommentDialog.findViewById(R.id.fl_view_info);

            //展示点出信息
            if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {

                RecyclerView recyclerView = markCommentDialog.findViewById(R.id.rv_points_item);
                MarkCommentAdapter adapter = new MarkCommentAdapter();
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);
                adapter.update(playBackModel.getOrdinaryComments());
                tv_comment_info.setVisibility(View.VISIBLE);
                markCount.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() + "处扣分");
            }

            ImageView feedBackImageVIew = markCommentDialog.findViewById(R.id.feedback_im);

            RelativeLayout lv_comment_video = markCommentDialog.findViewById(R.id.lv_comment_video);
            if (playBackModel.getVideo_url() != null && !playBackModel.getVideo_url().isEmpty() && !playBackModel.getVideo_url().equals("")) {
                lv_comment_video.setVisibility(View.VISIBLE);
            }
            lv_comment_video.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    VideoPlayActivity.WRIT_FROM = true;
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("url", playBackModel.getVideo_url());
                    toActivity(VideoPlayActivity.class, bundle1, -1);
                }
            });
            feedBackImageVIew.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    // Feedback uses the question ids of this position. On success the dialog is
                    // hidden, not dismissed, so its dismiss cleanup does not run yet.
                    writingController.checkFeedback(areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id()).doOnNext(model -> {
                        if (model.getSuccess()) {
                            markCommentDialog.hide();
                            showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, model.getData());
                        } else {
                            ToastUtils.toastMessage(model.getMsg());
                        }

                    }).subscribe(new EmRxJava<>());
                }
            });
            SignatureView stand_signature_view = markCommentDialog.findViewById(R.id.stand_signature_view);
            SignatureView signature_view = markCommentDialog.findViewById(R.id.signature_view);
            OrgSignatureView stand_signature_error_view = markCommentDialog.findViewById(R.id.stand_signature_error_view);
            OrgSignatureView signature_error_view = markCommentDialog.findViewById(R.id.signature_error_view);
            OrgSignatureView stand_signature_error_view_buttom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
            OrgSignatureView signature_error_view_buttom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);
            OrgSignatureView stand_signature_error_view_top = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
            OrgSignatureView signature_error_view_top = markCommentDialog.findViewById(R.id.signature_error_view_top);

            Double standTopX = Double.valueOf(playBackModel.getTop_x());
            Double standTopY = Double.valueOf(playBackModel.getTop_y());
            // The size of the sample box comes from the model corners. Example: top 10 and bottom
            // 110 give a width of 100.
            int standWidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
            int standHeight = playBackModel.getBottom_y() - playBackModel.getTop_y();

            Double userTopX = mAreaDataItemModels.get(position).getTop_x();
            Double userTopY = mAreaDataItemModels.get(position).getTop_y();
            // The user box is stored as doubles and cast down to int pixels, so fractional edges
            // are cut off.
            int userDataWidht = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
            int userDataHeight = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());

            TextView mark = markCommentDialog.findViewById(R.id.tv_mark);
            mark.setText("" + playBackModel.getScore());
            LinearLayout mark_type = markCommentDialog.findViewById(R.id.iv_mark_state);
            // Score bands: 85 and up, 75 to 84, 60 to 74, and 1 to 59. A score of exactly 0 hides
            // the badge.
            if (playBackModel.getScore() >= 85) {
                mark_type.setBackgroundResource(R.mipmap.ic_score_4);
            } else if (playBackModel.getScore() > 74) {
                mark_type.setBackgroundResource(R.mipmap.ic_score_3);
            } else if (playBackModel.getScore() > 59) {
                mark_type.setBackgroundResource(R.mipmap.ic_score_2);
            } else {
                if (playBackModel.getScore() == 0) {
                    mark_type.setVisibility(View.GONE);
                } else {
                    mark_type.setBackgroundResource(R.mipmap.ic_score_1);
                }
            }
            TextView tv_comment_positive = markCommentDialog.findViewById(R.id.tv_comment_positive);
            tv_comment_positive.setText(playBackModel.getSummary());

            LinearLayout lv_other_comment = markCommentDialog.findViewById(R.id.lv_other_comment);
            TextView tv_improve_eng = markCommentDialog.findViewById(R.id.tv_improve_title);
            TextView tip_tv = markCommentDialog.findViewById(R.id.tip_tv);
            if (playBackModel.getComments().isEmpty()) {
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                tv_improve_eng.setVisibility(View.GONE);
            } else {
                // The improvement title uses the second sorted entry. With one entry or none, the
                // summary and that title are hidden as well.
                if (playBackText2VoiceBOList.size() <= 1) {
                    tv_comment_positive.setVisibility(View.GONE);
                    markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                    tv_improve_eng.setVisibility(View.GONE);
                } else {
                    tv_improve_eng.setText(playBackText2VoiceBOList.get(1).getText());
                }

            }
            // Pen version for the batch redraw after a chip click. The tick-based replays use the
            // versions stored on playBackModel instead.
            int pen_version = MMKVManager.getIsNewPen() ? 2 : 1;
            // These flags are shared by the Handler runnables, the background replay threads and
            // the speech callback. isDrawStand and isDrawError mark that the sample or the user
            // strokes are still drawing. Comments start only once both are false. isInitFrist is
            // true only during the automatic first replay. isDrawPlayback keeps the background
            // replay threads running.
            AtomicBoolean isDrawStand = new AtomicBoolean(false);
            AtomicBoolean isDrawError = new AtomicBoolean(false);
            AtomicBoolean isInitFrist = new AtomicBoolean(true);
            AtomicBoolean isDrawPlayback = new AtomicBoolean(false);
            final List<AreaPointModel.WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
            final List<AreaPointModel.WordPointDataItem> userWordPoints = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
            // Mark the final user point with islast = 1. The user list may be null or empty, which
            // the timed replays do not guard against.
            if (userWordPoints != null && !userWordPoints.isEmpty()) {
                userWordPoints.get(userWordPoints.size() - 1).islast = 1;
            }
            LinearLayout lv_other_comment1 = markCommentDialog.findViewById(R.id.lv_other_comment1);
            // The tip shows the first non-empty text that differs from the summary, in position
            // order. The same scan runs again on restart.
            for (int i = 0; i < playBackText2VoiceBOList.size(); i++) {
                if (!playBackText2VoiceBOList.get(i).getText().isEmpty() && !playBackText2VoiceBOList.get(i).getText().equals("") && !playBackText2VoiceBOList.get(i).getText().equals(playBackModel.getSummary())) {
                    tip_tv.setText(playBackText2VoiceBOList.get(i).getText());
                    break;
                }
            }
            ScrollView sv_view = markCommentDialog.findViewById(R.id.sv_view);
            List<String> numList = new ArrayList<>();
            for (int i = 0; i < playBackText2VoiceBOList.size(); i++) {
                PlayBackText2VoiceBO playBackText2VoiceBO = playBackText2VoiceBOList.get(i);
                if (!TextUtils.isEmpty(playBackText2VoiceBO.getBaseText())) {
                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_title, null);
                    textView.setText(playBackText2VoiceBO.getBaseText());
                    textView.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                    textView.setPadding(20, 10, 20, 10);
                    textView.setTag(playBackText2VoiceBOList.get(i).getText());
                    textView.setTag(R.id.tag_base, playBackText2VoiceBOList.get(i));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = DPUtils.dip2px(getContext(), 5);
                    layoutParams.gravity = Gravity.CENTER;
                    textView.setLayoutParams(layoutParams);
                    lv_other_comment.addView(textView);
                    numList.add(playBackText2VoiceBO.getBaseText());
                    textView.setOnClickListener(new CustomOnClickListener() {

                        @Override
                        public void onClickNext(View view) {
                            // White text marks the chip that is already selected, so a second
                            // click on it does nothing.
                            if (textView.getCurrentTextColor() == Color.parseColor("#FFFFFF")) {
                                return;
                            } else {
                                PlayBackText2VoiceBO playBackText2VoiceBO = (PlayBackText2VoiceBO) view.getTag(R.id.tag_base);
                                int childCount = lv_other_comment.getChildCount();
                                for (int i = 0; i < childCount; i++) {
                                    View viewChild = lv_other_comment.getChildAt(i);
                                    // Only the chips carry a plain tag (the comment text). Other
                                    // children are skipped, and the chip whose tag matches the
                                    // clicked text is highlighted while every other chip is reset.
                                    if (viewChild.getTag() != null) {
                                        if (viewChild.getTag().toString().equals(playBackText2VoiceBO.getText()) && viewChild.getTag(R.id.tag_base) != null) {
                                            TextView textViewSelc = (TextView) viewChild;
                                            textViewSelc.setTextColor(Color.parseColor("#FFFFFF"));
                                            textViewSelc.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                                            lv_other_comment1.removeAllViews();
                                            TextView textViewComment = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                                            textViewComment.setText(playBackText2VoiceBO.getText());
                                            textViewComment.setTextColor(Color.parseColor("#c8690a"));
                                            lv_other_comment1.addView(textViewComment);
                                        } else {
                                            TextView textViewNum = (TextView) viewChild;
                                            textViewNum.setTextColor(Color.parseColor("#c8690a"));
                                            textViewNum.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                                            lv_other_comment1.removeAllViews();
                                            TextView textViewComment = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                                            textViewComment.setText(playBackText2VoiceBO.getText());
                                            textViewComment.setTextColor(Color.parseColor("#c8690a"));
                                            lv_other_comment1.addView(textViewComment);
                                        }
                                    }
                                }
                                textView.setTextColor(Color.parseColor("#FFFFFF"));
                                textView.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                                KDXFUtils.getKdxfUtils().stopPlay();
                                KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBO.getText());
                                tv_check_back.setText("重新回放");
                                isInitFrist.set(false);
                                isDrawPlayback.set(false);

                                // The 210 ms delay lets the Handler and thread replays see their
                                // cleared flags before the views are cleared and redrawn.
                                textView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isClickDrawable = true;
                                        // Moving both positions to the end makes any Handler tick
                                        // still queued take its finished branch instead of drawing
                                        // more points.
                                        standarDrawPositon = standarWorkPointList.size();
                                        userStandDrawPositon = userWordPoints.size();
                                        drawHanler.removeCallbacksAndMessages(null);
                                        stand_signature_view.clear();
                                        signature_view.setBackground(null);
                                        signature_view.clear();
                                        stand_signature_view.setBackground(null);
                                        final float[] minX = {0};
                                        // The sample points are converted on the io scheduler and
                                        // drawn in one batch on the main thread. Only after that,
                                        // in doOnComplete, does the chosen comment's highlight
                                        // play over them.
                                        Observable.fromIterable(standarWorkPointList).subscribeOn(Schedulers.io()).map(wordPointDataItem -> {
                                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                                            // A 0 here means "not set yet". A real minimum X of
                                            // exactly 0 would be replaced by the next dot's X.
                                            if (minX[0] == 0) {
                                                minX[0] = dot.X;
                                            } else if (dot.X < minX[0]) {
                                                minX[0] = dot.X;
                                            }
                                            return dot;
                                        }).toList().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> standDots) throws Throwable {

                                                stand_signature_view.addDots(standDots, standWidth, standHeight, pen_version);
                                            }
                                        }).doOnComplete(new Action() {
                                            @Override
                                            public void run() throws Throwable {
                                                Log.d("doOnComplete", "doOnComplete");
                                                List commentsList = playBackModel.getComments();
                                                Observable.create(emitter -> {
                                                    playBackVideoUtils.textClickPlayVideo(commentsList, playBackText2VoiceBO, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view, playBackModel);
                                                    emitter.onNext("");
                                                }).subscribe(new EmRxJava<>());
                                            }
                                        }).subscribe(new EmRxJava<>());
                                        Observable.fromIterable(userWordPoints).subscribeOn(Schedulers.io()).map(wordPointDataItem -> {
                                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                                            return dot;
                                        }).toList().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> userDots) throws Throwable {
                                                signature_view.addDots(userDots, userDataWidht, userDataHeight, pen_version);
                                            }
                                        }).subscribe(new EmRxJava<>());
                                    }
                                }, 210);
                            }

                        }
                    });
                }
            }

            lv_other_comment.invalidate();
            lv_other_comment1.invalidate();
            // first automatic playback; it stops as soon as a click clears isInitFrist
            markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(() -> {
                if (!isInitFrist.get()) {
                    return;
                }
                // The sample and user strokes replay in parallel on the same Handler, one point
                // per tick. Whichever finishes last starts playVideo, so comments begin only after
                // both are drawn.
                standarDrawPositon = 0;
                userStandDrawPositon = 0;
                tv_check_back.setText("正在回放");
                drawHanler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isInitFrist.get()) {
                            return;
                        }
                        if (standarDrawPositon < standarWorkPointList.size()) {
                            isDrawStand.set(true);
                            final AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(standarDrawPositon);
                            standarDrawPositon++;
                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                            stand_signature_view.addDot(dot, standWidth, standHeight, playBackModel.getStand_pen_version());
                            // Type 2 dots get a 200 ms pause before the next point, against 15 ms
                            // for other dots.
                            if (dot.type == 2) {
                                drawHanler.postDelayed(this, 200);
                            } else {
                                drawHanler.postDelayed(this, 15);
                            }
                        } else {
                            isDrawStand.set(false);
                            if (!isDrawError.get()) {
                                tv_check_back.setText("重新回放");
                                // Start the comments automatically only if no speech is playing,
                                // the comment panel is collapsed and isRuning is set.
                                if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment && isRuning) {
                                    playVideo(playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view);
                                }
                            }
                        }
                    }
                }, 0);
                drawHanler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isInitFrist.get()) {
                            return;
                        }
                        if (userStandDrawPositon < userWordPoints.size()) {
                            isDrawError.set(true);
                            final AreaPointModel.WordPointDataItem wordPointDataItem = userWordPoints.get(userStandDrawPositon);
                            userStandDrawPositon++;
                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                            signature_view.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                            if (dot.type == 2) {
                                drawHanler.postDelayed(this, 200);
                            } else {
                                drawHanler.postDelayed(this, 15);
                            }
                        } else {
                            isDrawError.set(false);
                            if (!isDrawStand.get()) {
                                tv_check_back.setText("重新回放");
                                if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment && isRuning) {
                                    playVideo(playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view);
                                }
                            }
                        }
                    }
                }, 0);
            }, 500);
            /**
             * 看范写
             */
            markCommentDialog.findViewById(R.id.tv_age_watch).setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    // If the automatic first replay is still running, clearing isInitFrist stops
                    // it. The 200 ms wait lets its pending tick see the flag before the views are
                    // cleared.
                    int delyTime = 0;
                    if (isInitFrist.get()) {
                        isInitFrist.set(false);
                        delyTime = 200;
                    }

                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isDrawPlayback.set(false);
                            KDXFUtils.getKdxfUtils().stopPlay();
                            stand_signature_error_view.clear();
                            stand_signature_error_view_top.clear();
                            stand_signature_error_view_buttom.clear();
                            signature_error_view.clear();
                            signature_error_view_top.clear();
                            signature_error_view_buttom.clear();
                            stand_signature_view.clear();
                            signature_view.clear();
                            // Drop every queued replay tick first, so the old replay cannot keep
                            // adding points after the positions go back to 0.
                            drawHanler.removeCallbacksAndMessages(null);
                            standarDrawPositon = 0;
                            userStandDrawPositon = 0;
                            tv_check_back.setText("正在回放");

                            drawHanler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (standarDrawPositon < standarWorkPointList.size()) {
                                        final AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(standarDrawPositon);
                                        standarDrawPositon++;
                                        AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                                        stand_signature_view.addDot(dot, standWidth, standHeight, playBackModel.getStand_pen_version());
                                        if (dot.type == 2) {
                                            drawHanler.postDelayed(this, 200);
                                        } else {
                                            drawHanler.postDelayed(this, 15);
                                        }
                                    } else {
                                        // Each side shows the finished label only when the other
                                        // side has also reached its end. This replay never starts
                                        // the comments.
                                        if (userStandDrawPositon >= userWordPoints.size()) {
                                            tv_check_back.setText("重新回放");
                                        }
                                    }
                                }
                            }, 0);
                            drawHanler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (userStandDrawPositon < userWordPoints.size()) {
                                        isDrawError.set(true);
                                        final AreaPointModel.WordPointDataItem wordPointDataItem = userWordPoints.get(userStandDrawPositon);
                                        userStandDrawPositon++;
                                        AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                                        signature_view.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                                        if (dot.type == 2) {
                                            drawHanler.postDelayed(this, 200);
                                        } else {
                                            drawHanler.postDelayed(this, 15);
                                        }
                                    } else {
                                        if (standarDrawPositon >= standarWorkPointList.size()) {
                                            tv_check_back.setText("重新回放");
                                        }
                                    }
                                }
                            }, 0);
                        }
                    }, delyTime);
                }
            });
            /**
             * 重新回放
             */
            markCommentDialog.findViewById(R.id.lv_comment_restart).setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    int delaTime = 0;
                    if (isInitFrist.get()) {
                        isInitFrist.set(false);
                        delaTime = 200;
                    }
                    // Disabled until the 200 ms follow-up runs, so rapid clicks cannot start
                    // several overlapping replays.
                    v.setEnabled(false);
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isDrawPlayback.set(false);
                            isDrawError.set(false);
                            isDrawStand.set(false);
                            stand_signature_error_view.clear();
                            stand_signature_error_view_top.clear();
                            stand_signature_error_view_buttom.clear();
                            signature_error_view.clear();
                            signature_error_view_top.clear();
                            signature_error_view_buttom.clear();
                            stand_signature_view.clear();
                            signature_view.clear();
                            standarDrawPositon = 0;
                            userStandDrawPositon = 0;
                            isClickDrawable = false;
                            if (showMoreComment == true) {
                                iv_more_comment.setImageResource(R.mipmap.ic_top);
                                startCommentAnimitionOut(fl_view_info, lv_other_comment);
                                showMoreComment = false;
                            }
                            int childCount = lv_other_comment.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                View viewChild = lv_other_comment.getChildAt(i);
                                if (viewChild.getTag() != null) {
                                    TextView textViewSelc = (TextView) viewChild;
                                    textViewSelc.setTextColor(Color.parseColor("#C8690A"));
                                    textViewSelc.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                                }
                            }
                            lv_other_comment1.removeAllViews();
                            for (int i = 0; i < playBackText2VoiceBOList.size(); i++) {
                                if (!playBackText2VoiceBOList.get(i).getText().isEmpty() && !playBackText2VoiceBOList.get(i).getText().equals("") && !playBackText2VoiceBOList.get(i).getText().equals(playBackModel.getSummary())) {
                                    tip_tv.setText(playBackText2VoiceBOList.get(i).getText());
                                    break;
                                }
                            }
                            tip_tv.setTextColor(Color.parseColor("#FF000000"));
                            // tip_tv is added again after removeAllViews. This assumes tip_tv has
                            // no parent at this point, which holds only if it was last a child of
                            // lv_other_comment1.
                            lv_other_comment1.addView(tip_tv);
                            tv_check_back.setText("正在回放");
                            drawHanler.removeCallbacksAndMessages(null);
                            v.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    v.setEnabled(true);
                                    int drawTime = 15;
                                    // Cap the user replay near 5 seconds. With more than 333
                                    // points (333 * 15 = 4995), the per-point delay becomes 5000 /
                                    // count, rounded down. Example: 800 points give 6 ms. With
                                    // more than 5000 points it rounds to 0.
                                    if (userWordPoints.size() * 15 > 5000) {
                                        drawTime = new BigDecimal(5000).divide(new BigDecimal(userWordPoints.size()), RoundingMode.DOWN).intValue();
                                    }
                                    // Pen-up pause scales with the per-point delay at the base
                                    // ratio of 200 ms per 15 ms. Example: 1000 points give
                                    // drawTime 5 and drawUsserUp 5 * 200 / 15 = 66 ms; at the
                                    // default 15 ms it is exactly 200.
                                    int drawUsserUp = new BigDecimal(drawTime * 200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();
                                    int srawStandarPaintTime = 15;
                                    // Integer division makes this test differ from the user side.
                                    // It turns true only once size * 15 / 1000 reaches 6, that is
                                    // at 400 points or more, not 334. Example: 399 points give
                                    // 5985 / 1000 = 5, so 15 ms stays; 400 points give 6, so 5000
                                    // / 400 = 12 ms.
                                    if ((standarWorkPointList.size() * 15 / 1000) > 5) {
                                        srawStandarPaintTime = new BigDecimal(5000).divide(new BigDecimal(standarWorkPointList.size()), RoundingMode.DOWN).intValue();
                                    }
                                    int drawStandUp = new BigDecimal(srawStandarPaintTime * 200).divide(new BigDecimal(15), RoundingMode.DOWN).intValue();
                                    // At the default speed the main-thread Handler drives the
                                    // replay, and removeCallbacksAndMessages can stop it. Faster
                                    // speeds switch to a background thread, because Handler delays
                                    // of a few milliseconds are too coarse. That thread can only
                                    // be stopped by clearing isDrawPlayback or by closing the
                                    // dialog.
                                    if (srawStandarPaintTime == 15) {
                                        int finalDraw = srawStandarPaintTime;
                                        drawHanler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (standarDrawPositon < standarWorkPointList.size()) {
                                                    isDrawStand.set(true);
                                                    final AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(standarDrawPositon);
                                                    standarDrawPositon++;
                                                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                                                    stand_signature_view.addDot(dot, standWidth, standHeight, playBackModel.getStand_pen_version());
                                                    if (dot.type == 2) {
                                                        drawHanler.postDelayed(this, 200);
                                                    } else {
                                                        drawHanler.postDelayed(this, finalDraw);
                                                    }
                                                } else {
                                                    isDrawStand.set(false);
                                                    if (!isDrawError.get()) {
                                                        tv_check_back.setText("重新回放");
                                                        if (!KDXFUtils.getKdxfUtils().isPlay()) {
                                                            if (!showMoreComment && isRuning) {
                                                                playVideo(playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }, 0);

                                    } else {
                                        isDrawPlayback.set(true);
                                        int finalDraw1 = srawStandarPaintTime;
                                        Runnable runnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                // This loop runs off the main thread, so each dot is
                                                // drawn through a post to the view. It stops when
                                                // isDrawPlayback is cleared, which the restart, the
                                                // sample-replay and the dismiss paths do, or when
                                                // the dialog stops showing.
                                                while (isDrawPlayback.get() && standarDrawPositon < standarWorkPointList.size()) {
                                                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                        break;
                                                    }
                                                    isDrawStand.set(true);
                                                    final AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(standarDrawPositon);
                                                    standarDrawPositon++;
                                                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                                                    tv_check_back.post(() -> {
                                                        stand_signature_view.addDot(dot, standWidth, standHeight, playBackModel.getStand_pen_version());
                                                    });
                                                    try {
                                                        if (dot.type == 2) {
                                                            Thread.sleep(drawStandUp);
                                                        } else {
                                                            Thread.sleep(finalDraw1);
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                }
                                                isDrawStand.set(false);
                                                // A cleared flag means another action stopped this
                                                // replay, so the half-drawn sample is wiped.
                                                // Otherwise, if the user side has also finished,
                                                // move on to the spoken comments.
                                                if (!isDrawPlayback.get()) {
                                                    tv_check_back.post(() -> {
                                                        stand_signature_view.clear();
                                                    });
                                                    Thread.currentThread().interrupt();
                                                } else {
                                                    if (!isDrawError.get()) {
                                                        if (markCommentDialog != null && markCommentDialog.isShowing()) {

                                                            tv_check_back.post(() -> {
                                                                tv_check_back.setText("重新回放");
                                                                if (!KDXFUtils.getKdxfUtils().isPlay()) {
                                                                    if (!showMoreComment && isRuning) {
                                                                        playVideo(playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view);
                                                                    }
                                                                }
                                                            });
                                                            Thread.currentThread().interrupt();
                                                        }
                                                    }
                                                }
                                            }
                                        };
                                        Thread thread = new Thread(runnable);
                                        thread.setDaemon(true);
                                        thread.start();
                                    }

                                    if (drawTime == 15) {
                                        int finalDrawTime = drawTime;
                                        drawHanler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (userStandDrawPositon < userWordPoints.size()) {
                                                    isDrawError.set(true);
                                                    final AreaPointModel.WordPointDataItem wordPointDataItem = userWordPoints.get(userStandDrawPositon);
                                                    userStandDrawPositon++;
                                                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                                                    signature_view.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                                                    if (dot.type == 2) {
                                                        drawHanler.postDelayed(this, drawUsserUp);
                                                    } else {
                                                        drawHanler.postDelayed(this, finalDrawTime);
                                                    }
                                                } else {
                                                    isDrawError.set(false);
                                                    if (!isDrawStand.get()) {
                                                        tv_check_back.setText("重新回放");
                                                        if (!KDXFUtils.getKdxfUtils().isPlay()) {
                                                            if (!showMoreComment && isRuning) {
                                                                playVideo(playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }, 0);
                                    } else {
                                        isDrawPlayback.set(true);
                                        int newDrawUserPaintTime = drawTime;
                                        Thread thread = new Thread(() -> {
                                            // Unlike the sample loop, this one sleeps before
                                            // posting each dot and uses a fixed 100 ms pause at
                                            // pen-up rather than drawUsserUp.
                                            while (isDrawPlayback.get() && userStandDrawPositon < userWordPoints.size()) {
                                                if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                    break;
                                                }
                                                isDrawError.set(true);
                                                final AreaPointModel.WordPointDataItem wordPointDataItem = userWordPoints.get(userStandDrawPositon);
                                                userStandDrawPositon++;
                                                AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                                                try {
                                                    if (dot.type == 2) {
                                                        Thread.sleep(100);
                                                    } else {
                                                        Thread.sleep(newDrawUserPaintTime);
                                                    }
                                                } catch (Exception e) {
                                                }
                                                tv_check_back.post(() -> {
                                                    signature_view.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                                                });
                                            }
                                            if (!isDrawPlayback.get()) {
                                                tv_check_back.post(() -> {
                                                    signature_view.clear();
                                                });
                                                Thread.currentThread().interrupt();
                                            } else {
                                                isDrawError.set(false);
                                                if (!isDrawStand.get()) {
                                                    if (markCommentDialog != null && markCommentDialog.isShowing()) {
                                                        tv_check_back.post(() -> {
                                                            tv_check_back.setText("重新回放");
                                                            if (!KDXFUtils.getKdxfUtils().isPlay()) {
                                                                if (!showMoreComment && isRuning) {
                                                                    playVideo(playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                                Thread.currentThread().interrupt();
                                            }
                                        });
                                        thread.start();
                                    }
                                    // Reset the playback index, then hook the speech-finished
                                    // callback. Each finished utterance clears the highlight
                                    // overlays and moves on through playVideo. While strokes are
                                    // still drawing, it moves on only for the first item.
                                    playBackVideoUtils.setPlayPosition(0);
                                    KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> {
                                        stand_signature_error_view.clear();
                                        signature_error_view.clear();
                                        stand_signature_error_view_buttom.clear();
                                        signature_error_view_buttom.clear();
                                        stand_signature_error_view_top.clear();
                                        signature_error_view_top.clear();
                                        if ((isDrawError.get() || isDrawStand.get()) && playBackVideoUtils.getPlayPosition() < 1) {
                                            playVideo(playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view);
                                        } else if (!isDrawError.get() && !isDrawStand.get()) {
                                            playVideo(playBackText2VoiceBOList, lv_other_comment, lv_other_comment1, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, playBackModel, userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, sv_view);
                                        }
                                    });
                                    // Speak the first comment. The listener above then continues
                                    // the sequence.
                                    if (playBackText2VoiceBOList.size() > 0) {
                                        KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBOList.get(0).getText());
                                    }
                                }
                            }, 200);
                        }
                    }, delaTime);
                }
            });
            TextView tv_ds = markCommentDialog.findViewById(R.id.tv_ds);
            tv_ds.setCompoundDrawables(null, null, null, null);

            tv_comment_info.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    // Expanding the comment panel stops speech. While the panel is open,
                    // showMoreComment keeps the finished replays from starting the comments.
                    if (!showMoreComment) {
                        KDXFUtils.getKdxfUtils().stopPlay();
                        iv_more_comment.setImageResource(R.mipmap.ic_buttom);
                        startCommentAnimitionForm(fl_view_info, lv_other_comment);
                    } else {
                        iv_more_comment.setImageResource(R.mipmap.ic_top);
                        startCommentAnimitionOut(fl_view_info, lv_other_comment);
                    }
                    showMoreComment = !showMoreComment;

                }
            });

            markCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Dismiss stops the Handler ticks, the media and speech playback, and their
                    // listeners. Clearing isDrawPlayback and isInitFrist makes any background
                    // replay thread or pending first-replay step exit.
                    drawHanler.removeCallbacksAndMessages(null);
                    MediaPlayUtils.getMediaPlayUtils().stop();
                    MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
                    KDXFUtils.getKdxfUtils().stopPlay();
                    KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
                    isCanShowScore = false;
                    isDrawPlayback.set(false);
                    isInitFrist.set(false);
                }
            });
        }
    }


}
