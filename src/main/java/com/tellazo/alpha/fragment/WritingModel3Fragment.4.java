package com.tellazo.alpha.fragment;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.adapter.MarkCommentAdapter;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentWritingModel3Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fragment that shows a scored writing item in a comment dialog, replaying the standard character
 * and the user's strokes side by side and reading comments aloud.
 */
public class WritingModel3Fragment extends WritingBaseFragment<FragmentWritingModel3Binding> {
    boolean isLoadBackPlay;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    private boolean isOffline;
    AreaPointModel areaPointModel;
    protected boolean stop;
    Handler drawHanler = new Handler();
    /**
     * Shared replay cursors into the standard and user point lists. Both the auto replay and the
     * replay button advance them from drawHanler, so resetting them to 0 restarts drawing and
     * setting them to the list size stops it.
     */
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;


    boolean isCanShowScore = false;
    public CentralMessageDialog markCommentDialog;
    boolean showMoreComment = false;
    boolean isClickDrawable;


    /**
     * Builds and shows the comment dialog for the item at position. It returns early when a dialog
     * is already showing or playback data has not been loaded, so repeated taps never stack
     * dialogs.
     */
    private void showMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> playBackText2VoiceBOS) {
        dismmisLoadingDialog();
        isClickDrawable = false;
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            return;
        }
        if (!isLoadBackPlay) {
            return;
        }
        showMoreComment = false;
        if (playBackVideoUtils == null) {
            playBackVideoUtils = new PlayBackVideoUtils();
        }
        // Sorts the comment clips by position in place, so index 1 below is the second clip in
        // position order. Subtraction is used for the comparison, which assumes positions are
        // small enough not to overflow int.
        Collections.sort(playBackText2VoiceBOS, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO text2VoiceBO, PlayBackText2VoiceBO text2VoiceBO1) {
                return text2VoiceBO.getPosition() - text2VoiceBO1.getPosition();
            }
        });
        DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_error_show_writing)
                .bgResId(R.drawable.shape_transparent).build();
        markCommentDialog = new CentralMessageDialog(getContext(), builder);
        markCommentDialog.show();
        // With no comment clips the dialog stays an empty shell. Everything below, including
        // listeners and replay, is skipped.
        if (playBackText2VoiceBOS.isEmpty()) {
            return;
        }

        TextView tvCommentMark = markCommentDialog.findViewById(R.id.tv_comment_mark);
        TextView tvCheckBack = markCommentDialog.findViewById(R.id.tv_check_back);
        LinearLayout commentLayout = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView moreComment = markCommentDialog.findViewById(R.id.iv_more_comment);
        TextView commentContent = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout infoLayout = markCommentDialog.findViewById(R.id.fl_view_info);

        ImageView feedback_im = markCommentDialog.findViewById(R.id.feedback_im);
        feedback_im.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                if (isOffline) {
                    // Offline items are checked by offline id, online items by log, question and
                    // child question id. Both paths hide the dialog only when the check succeeds.
                    writingController.checkOfflineFeedback(String.valueOf(mAreaDataItemModels.get(position).getOffline_id())).doOnNext(v1 -> {
                        if (v1.getSuccess()) {
                            markCommentDialog.hide();
                            ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, v1.getData());
                        } else {
                            ToastUtils.toastMessage(v1.getMsg());
                        }
                    }).subscribe(new EmRxJava<>());
                } else {
                    writingController.checkFeedback(areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id()).doOnNext(v1 -> {
                        if (v1.getSuccess()) {
                            markCommentDialog.hide();
                            ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, v1.getData());
                        } else {
                            ToastUtils.toastMessage(v1.getMsg());
                        }
                    }).subscribe(new EmRxJava<>());
                }

            }
        });


        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {
            RecyclerView rvPointsItem = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter markCommentAdapter = new MarkCommentAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvPointsItem.setLayoutManager(layoutManager);
            rvPointsItem.setAdapter(markCommentAdapter);
            markCommentAdapter.update(playBackModel.getOrdinaryComments());

            commentLayout.setVisibility(View.VISIBLE);
            commentContent.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() + "处扣分");
        }


        SignatureView stand_signature_view = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signature_view = markCommentDialog.findViewById(R.id.signature_view);
        OrgSignatureView stand_signature_error_view = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signature_error_view = markCommentDialog.findViewById(R.id.signature_error_view);

        OrgSignatureView stand_signature_error_view_buttom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signature_error_view_buttom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);
        OrgSignatureView stand_signature_error_view_top = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signature_error_view_top = markCommentDialog.findViewById(R.id.signature_error_view_top);
        Double standTopX = (double) playBackModel.getTop_x();
        Double standTopY = (double) playBackModel.getTop_y();
        // Sizes come from bottom minus top. For example, top_x 100 and bottom_x 340 gives a width
        // of 240 that is passed to the views as the drawing extent.
        int standWidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int standHeight = playBackModel.getBottom_y() - playBackModel.getTop_y();
        Double userTopX = mAreaDataItemModels.get(position).getTop_x();
        Double userTopY = mAreaDataItemModels.get(position).getTop_y();
        int userWidth = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
        int userHeight = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());
        // 2 means the new pen model and 1 the old one. This is used only for the bulk redraw after
        // a comment is tapped; the step-by-step replay uses the pen versions stored on the model.
        int finalPen_version = MMKVManager.getIsNewPen() ? 2 : 1;

        //评分分级显示
        TextView tvMark = markCommentDialog.findViewById(R.id.tv_mark);
        tvMark.setText(playBackModel.getScore() + "");

        LinearLayout iv_mark_state = markCommentDialog.findViewById(R.id.iv_mark_state);
        // Score bands are 85 and up, 75 to 84, 60 to 74, 1 to 59, and exactly 0, which hides the
        // badge. The check for 0 has to come after the higher bands and before the lowest band.
        if (playBackModel.getScore() >= 85) {
            iv_mark_state.setBackgroundResource(R.mipmap.ic_score_4);
        } else if (playBackModel.getScore() > 74) {
            iv_mark_state.setBackgroundResource(R.mipmap.ic_score_3);
        } else if (playBackModel.getScore() > 59) {
            iv_mark_state.setBackgroundResource(R.mipmap.ic_score_2);
        } else if (playBackModel.getScore() == 0) {
            iv_mark_state.setVisibility(View.GONE);
        } else {
            iv_mark_state.setBackgroundResource(R.mipmap.ic_score_1);
        }

        TextView tvCommentPositive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tvCommentPositive.setText(playBackModel.getSummary());
        LinearLayout otherLayout = markCommentDialog.findViewById(R.id.lv_other_comment);
        TextView tvImproveTitle = markCommentDialog.findViewById(R.id.tv_improve_title);

        if (playBackModel.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvImproveTitle.setVisibility(View.GONE);
        } else {
            // The improvement title comes from the second sorted clip, so with one clip or none
            // the summary and title are hidden instead of indexing past the end.
            if (playBackText2VoiceBOS.size() <= 1) {
                tvCommentPositive.setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                tvImproveTitle.setVisibility(View.GONE);
            } else {
                tvImproveTitle.setText(playBackText2VoiceBOS.get(1).getText());
            }
        }

        // AtomicBoolean is used as a mutable holder that the inner listeners and the closure class
        // can capture, since they cannot assign captured locals.
        AtomicBoolean isStandardDone = new AtomicBoolean(false);
        AtomicBoolean isDrawError = new AtomicBoolean(false);
        AtomicBoolean isInitFrist = new AtomicBoolean(true);
        AtomicBoolean isDrawPlayback = new AtomicBoolean(false);
        List<AreaPointModel.WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
        List<AreaPointModel.WordPointDataItem> userWordPoints = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
        // Flagging the final user point lets the drawing code know where the stroke sequence ends.
        if (userWordPoints != null && !userWordPoints.isEmpty()) {
            userWordPoints.get(userWordPoints.size() - 1).islast = 1;
        }

        ScrollView svView = markCommentDialog.findViewById(R.id.sv_view);
        // Each distinct base text gets one heading view, followed by one clickable row per clip.
        // Heading and rows share that text as their tag, so the click handler can highlight a
        // group.
        List<String> baseTextList = new ArrayList();

        for (int i = 0; i < playBackText2VoiceBOS.size(); i++) {
            PlayBackText2VoiceBO text2VoiceBO = playBackText2VoiceBOS.get(i);
            if (!TextUtils.isEmpty(text2VoiceBO.getBaseText())) {
                if (!baseTextList.contains(text2VoiceBO.getBaseText())) {
                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_title, null);

                    textView.setText(text2VoiceBO.getBaseText());
                    textView.setTag(text2VoiceBO.getBaseText());
                    // The tag_base marker separates headings from clip rows that carry the same
                    // plain tag.
                    textView.setTag(R.id.tag_base, true);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
                    lp.bottomMargin = DPUtils.dip2px(getContext(), 1);
                    lp.topMargin = DPUtils.dip2px(getContext(), 4);
                    textView.setLayoutParams(lp);
                    otherLayout.addView(textView);
                    baseTextList.add(text2VoiceBO.getBaseText());
                }
                TextView tempUrlTextView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                tempUrlTextView.setText(text2VoiceBO.getText());
                tempUrlTextView.setTag(text2VoiceBO.getBaseText());
                tempUrlTextView.setTag(R.id.tag_url, playBackText2VoiceBOS.get(i));

                int finalPen_version1 = finalPen_version;
                int finalUserWidth = userWidth;
                int finalUserHeight = userHeight;
                CustomOnClickListener listener;
                tempUrlTextView.setOnClickListener(listener = new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View view) {
                        TextView myTextView = (TextView) view;
                        //是否已经选中了
                        if (myTextView.getCurrentTextColor() == Color.parseColor("#F55566")) {
                            return;
                        }
                        PlayBackText2VoiceBO playBackText2VoiceBO = (PlayBackText2VoiceBO) view.getTag(R.id.tag_url);
                        int childCount = otherLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childView = otherLayout.getChildAt(i);
                            if (childView.getTag() != null) {
                                // Turns every row and every other group's heading back to the base
                                // colour, and highlights only the heading of the tapped row's
                                // group.
                                if (!childView.getTag().toString().equals(playBackText2VoiceBO.getBaseText()) || childView.getTag(R.id.tag_base) == null) {
                                    ((TextView) childView).setTextColor(Color.parseColor("#C8690A"));
                                } else {
                                    ((TextView) childView).setTextColor(Color.parseColor("#F55566"));
                                }
                            }
                        }
                        myTextView.setTextColor(Color.parseColor("#F55566"));
                        //播放选中的点评语音
                        KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> tvCommentMark.setText("重听点评"));
                        KDXFUtils.getKdxfUtils().stopPlay();
                        KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBO.getText());
                        tvCommentMark.setText("正在点评");
                        tvCheckBack.setText("重新回放");
                        // Tapping a comment counts as a first interaction, so the replay button
                        // skips its 200 ms warm-up delay.
                        isInitFrist.set(false);
                        isDrawPlayback.set(false);
                        // The 210 ms delay runs the redraw after the speech has started. Moving
                        // the cursors to the list ends stops any replay runnables in progress
                        // before the handler is cleared.
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickDrawable = true;
                                standarDrawPositon = standarWorkPointList.size();
                                userStandDrawPositon = userWordPoints.size();
                                drawHanler.removeCallbacksAndMessages(null);
                                signature_view.setBackground(null);
                                signature_view.clear();
                                signature_view.invalidate();
                                stand_signature_view.setBackground(null);
                                stand_signature_view.clear();
                                stand_signature_view.invalidate();

                                // A single-element array is needed because the lambda cannot
                                // reassign a local. It tracks the smallest nonzero X, where 0
                                // means unset. It is written on the io thread and read nowhere
                                // here.
                                float[] fs = {0};
                                Observable.fromIterable(standarWorkPointList)
                                        .subscribeOn(Schedulers.io())
                                        .map(wordPointDataItem -> {
                                            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                                            if (fs[0] == 0 || afDot.X < fs[0]) {
                                                fs[0] = afDot.X;
                                            }
                                            return afDot;
                                        })
                                        .toList()
                                        .toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable {
                                                stand_signature_view.addDots(afDots, standWidth, standHeight, finalPen_version1);
                                            }
                                        })
                                        .doOnComplete(new Action() {
                                            @Override
                                            public void run() throws Throwable {
                                                List comments = playBackModel.getComments();
                                                // This is a synchronous create with no scheduler, so
                                                // the highlight runs on the main thread that
                                                // delivered doOnComplete.
                                                Observable.create(emitter -> {
                                                    playBackVideoUtils.textClickPlayVideo(comments, playBackText2VoiceBO, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, userTopX, userTopY, standTopX, standTopY, finalUserWidth, finalUserHeight, standWidth, standHeight, svView, playBackModel);
                                                    emitter.onNext("");
                                                }).subscribe(new EmRxJava<>());
                                            }
                                        }).subscribe(new EmRxJava<>());
                                Observable.fromIterable(userWordPoints)
                                        .subscribeOn(Schedulers.io())
                                        .map(wordPointDataItem -> DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem))
                                        .toList()
                                        .toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable {
                                                signature_view.addDots(afDots, finalUserWidth, finalUserHeight, finalPen_version1);
                                            }
                                        })
                                        .subscribe(new EmRxJava<>());
                            }
                        }, 210);
                    }
                });
                otherLayout.addView(tempUrlTextView);
            }
        }


        if (playBackModel.getScore() >= 85) {
            ImageView view = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
            lp.gravity = Gravity.CENTER;
            lp.topMargin = DPUtils.dip2px(getContext(), 25);
            lp.bottomMargin = DPUtils.dip2px(getContext(), 25);
            view.setLayoutParams(lp);
            view.setImageResource(R.mipmap.ic_star_max);
            otherLayout.addView(view);
        }

        otherLayout.invalidate();

        //开始自动播放
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(() -> {
            if (tvCheckBack.getText().toString().equals("重新回放")) {
                return;
            }
            tvCheckBack.setText("正在回放");

            // The standard and user strokes are animated by two independent runnables on one
            // handler. Each dot is followed by a 15 ms step, or 200 ms when the dot type is 2,
            // which pauses between strokes. Whichever finishes second resets the label.
            drawHanler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (standarDrawPositon < standarWorkPointList.size()) {
                        AreaPointModel.WordPointDataItem dot = standarWorkPointList.get(standarDrawPositon);
                        standarDrawPositon++;
                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, dot);
                        stand_signature_view.addDot(afDot, standWidth, standHeight, playBackModel.getStand_pen_version());
                        if (afDot.type == 2) {
                            drawHanler.postDelayed(this, 200);
                        } else {
                            drawHanler.postDelayed(this, 15);
                        }
                    } else {
                        // The label is changed only once both cursors have run out, which covers
                        // both orders of finishing.
                        if (userStandDrawPositon >= userWordPoints.size()) {
                            tvCheckBack.setText("重新回放");
                        }

                    }
                }
            }, 0);
            drawHanler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (userStandDrawPositon < userWordPoints.size()) {
                        // This records that at least one user dot was drawn. The flag is read by
                        // the comment closure.
                        isDrawError.set(true);
                        AreaPointModel.WordPointDataItem dot = userWordPoints.get(userStandDrawPositon);
                        userStandDrawPositon++;
                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, dot);

                        signature_view.addDot(afDot, userWidth, userHeight, playBackModel.getPen_version());
                        if (afDot.type == 2) {
                            drawHanler.postDelayed(this, 200);
                        } else {
                            drawHanler.postDelayed(this, 15);
                        }
                    } else {
                        if (standarDrawPositon >= standarWorkPointList.size()) {
                            tvCheckBack.setText("重新回放");
                        }
                    }
                }
            }, 0);
        }, 500);

        //重新回放：清空画布后逐点重绘标准字和用户笔迹
        CustomOnClickListener imageBackListener;
        markCommentDialog.findViewById(R.id.lv_comp_back).setOnClickListener(imageBackListener = new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // The first press of the replay button waits 200 ms before starting; later presses
                // start at once.
                int delay = 0;
                if (isInitFrist.get()) {
                    isInitFrist.set(false);
                    delay = 200;
                }
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isDrawPlayback.set(false);

                        KDXFUtils.getKdxfUtils().stopPlay();

                        // All six error overlays and both canvases are cleared, so a replay never
                        // shows highlights from an earlier comment.
                        stand_signature_error_view.clear();
                        stand_signature_error_view_top.clear();
                        stand_signature_error_view_buttom.clear();
                        signature_error_view.clear();
                        signature_error_view_top.clear();
                        signature_error_view_buttom.clear();

                        stand_signature_view.clear();
                        signature_view.clear();

                        // Pending steps are removed before the cursors are reset. Otherwise an old
                        // runnable would keep advancing the cursors alongside the new ones.
                        drawHanler.removeCallbacksAndMessages(null);
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                        tvCheckBack.setText("正在回放");
                        tvCommentMark.setText("重新点评");
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (standarDrawPositon < standarWorkPointList.size()) {
                                    AreaPointModel.WordPointDataItem dot = standarWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon++;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, dot);
                                    stand_signature_view.addDot(afDot, standWidth, standHeight, playBackModel.getStand_pen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else {
                                    if (userStandDrawPositon >= userWordPoints.size()) {
                                        tvCheckBack.setText("重新回放");
                                    }
                                }
                            }
                        }, 0);
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (userStandDrawPositon < userWordPoints.size()) {
                                    isDrawError.set(true);
                                    AreaPointModel.WordPointDataItem dot = userWordPoints.get(userStandDrawPositon);
                                    userStandDrawPositon++;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, dot);
                                    signature_view.addDot(afDot, userWidth, userHeight, playBackModel.getPen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else {
                                    if (standarDrawPositon >= standarWorkPointList.size()) {
                                        tvCheckBack.setText("重新回放");
                                    }
                                }

                            }
                        }, 0);
                    }
                }, delay);

            }
        });

        WritingModel3FragmentClosure29 commentMarkListener;
        // The comment button's logic is in a separate listener class that receives every view and
        // shared flag it reads or writes.
        markCommentDialog.findViewById(R.id.lv_comment_mark).setOnClickListener(commentMarkListener = new WritingModel3FragmentClosure29(this, isInitFrist, isDrawPlayback, isDrawError,
                isStandardDone, stand_signature_error_view, stand_signature_error_view_top, stand_signature_error_view_buttom,
                signature_error_view, signature_error_view_top, signature_error_view_buttom, stand_signature_view,
                signature_view, moreComment, infoLayout, otherLayout, tvCommentMark, tvCheckBack, userWordPoints,
                standarWorkPointList, standTopX, standTopY, standWidth, standHeight, playBackModel, playBackText2VoiceBOS, userTopX,
                userTopY, userWidth, userHeight, svView));
        ((TextView) (markCommentDialog.findViewById(R.id.tv_ds))).setCompoundDrawables(null, null, null, null);

        commentLayout.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // Expanding the list stops speech. Collapsing only animates back. The flag is
                // flipped after either branch.
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    moreComment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(infoLayout, otherLayout);
                    tvCommentMark.setText("重听点评");
                } else {
                    moreComment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(infoLayout, otherLayout);
                }
                showMoreComment = !showMoreComment;
            }
        });
        // Dismissing clears queued replay steps, stops audio and speech, and drops the listeners
        // so nothing updates views of a closed dialog.
        markCommentDialog.setOnDismissListener(dialog -> {
            drawHanler.removeCallbacksAndMessages(null);
            MediaPlayUtils.getMediaPlayUtils().stop();
            MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
            KDXFUtils.getKdxfUtils().stopPlay();
            KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
            isCanShowScore = false;
            isDrawPlayback.set(false);
            isInitFrist.set(false);
        });
    }

}
