package com.tellazo.alpha.fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.adapter.MarkCommentAdapter;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentWritingModel5Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.imp.WritingInterface;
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
 * Fragment for one writing mode; this part builds the playback dialog that compares the standard
 * strokes with the user's strokes for the area item at a given position.
 */
public class WritingModel5Fragment extends WritingBaseFragment<FragmentWritingModel5Binding> {

    AreaPointModel areaPointModel;//区域详细信息
    boolean isClickDrawable;
    boolean isLoadBackPlay;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    private WritingInterface writingInterface;


    public CentralMessageDialog markCommentDialog;//标注回复
    private boolean isOffline;
    Handler drawHanler = new Handler();
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    boolean isCanShowScore = false;
    boolean showMoreComment = false;

    //标注回放
    private void showNewMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> mData) {
        // Any loading dialog and any pending drawable click are cleared first, even on the paths
        // below that return early.
        dismmisLoadingDialog();
        isClickDrawable = false;

        // Only one playback dialog may be open at a time. A second call while it is showing is
        // ignored.
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            return;
        }
        // Returns if playback data has not been loaded yet; isLoadBackPlay is set elsewhere.
        if (!isLoadBackPlay) {
            return;
        }
        showMoreComment = false;
        if (playBackVideoUtils == null) {
            playBackVideoUtils = new PlayBackVideoUtils();
        }
        // The list is sorted in place by position, ascending, so the caller's list is reordered
        // too. Later code relies on this order: mData.get(1) is taken as the improvement title,
        // and the chips are added in this order.
        Collections.sort(mData, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO o1, PlayBackText2VoiceBO o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });



        DialogBuilder dialogBuilder = DialogBuilder.builder()
                    .layoutId(R.layout.dialog_new_error_show_writing)
                    .bgResId(R.drawable.shape_transparent)
                    .build();
        // The dialog is shown before the empty check, so an empty mData still gives an open but
        // unfilled dialog.
        markCommentDialog = new CentralMessageDialog(getContext(), dialogBuilder);
        markCommentDialog.show();
        if (mData.isEmpty()) {
            return;
        }
        TextView tvCheckBack = markCommentDialog.findViewById(R.id.tv_check_back);
        LinearLayout tvCommentInfo = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView ivMoreComment = markCommentDialog.findViewById(R.id.iv_more_comment);
        TextView tvPointsTitle = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout flViewInfo = markCommentDialog.findViewById(R.id.fl_view_info);
        ImageView feedbackIm = markCommentDialog.findViewById(R.id.feedback_im);
        RelativeLayout lvCommentVideo = markCommentDialog.findViewById(R.id.lv_comment_video);
        // The video entry stays at the visibility set by the layout unless a non-empty URL is
        // present.
        if ((playBackModel.getVideo_url() != null) && !playBackModel.getVideo_url().isEmpty() && !playBackModel.getVideo_url().equals("")) {
            lvCommentVideo.setVisibility(View.VISIBLE);
        }
        lvCommentVideo.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // A static flag is set before launch so that VideoPlayActivity can tell it was
                // opened from writing playback.
                VideoPlayActivity.WRIT_FROM=true;
                Bundle bundle = new Bundle();
                bundle.putString("url", playBackModel.getVideo_url());
                toActivity(VideoPlayActivity.class,bundle,-1);
            }
        });
        feedbackIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Any speech still playing is stopped before switching to the feedback view.
                KDXFUtils.getKdxfUtils().stopPlay();
                // Offline records are keyed by the item's offline id. Online records are keyed by
                // log id plus question and child question ids.
                if (isOffline) {
                    //离线
                    writingController.checkOfflineFeedback(String.valueOf(mAreaDataItemModels.get(position).getOffline_id()))
                            .doOnNext(feedbackModel -> {
                                if (feedbackModel.getSuccess()) {
                                    // The dialog is hidden, not dismissed, so the dismiss listener
                                    // does not run here. The draw handler and the speech listener
                                    // stay as they are.
                                    markCommentDialog.hide();
                                    ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, feedbackModel.getData());
                                } else {
                                    ToastUtils.toastMessage(feedbackModel.getMsg());
                                }

                            })
                            .subscribe(new EmRxJava());
                } else {
                    writingController.checkFeedback(
                            areaPointModel.getLog_id(),
                            mAreaDataItemModels.get(position).getQuestion_id(),
                            mAreaDataItemModels.get(position).getChild_question_id()
                            )
                            .doOnNext(feedbackModel -> {
                                if (feedbackModel.getSuccess()) {
                                    markCommentDialog.hide();
                                    ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, feedbackModel.getData());
                                } else {
                                    ToastUtils.toastMessage(feedbackModel.getMsg());
                                }
                            })
                            .subscribe(new EmRxJava());
                }
            }
        });
        // The deduction list and its count title appear only when there is at least one ordinary
        // comment.
        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {
            RecyclerView rvPointsItem = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter pointsItemAdapter = new MarkCommentAdapter();
            LinearLayoutManager llManager = new LinearLayoutManager(getContext());
            llManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPointsItem.setLayoutManager(llManager);
            rvPointsItem.setAdapter(pointsItemAdapter);
            pointsItemAdapter.update(playBackModel.getOrdinaryComments());
            tvCommentInfo.setVisibility(View.VISIBLE);
            tvPointsTitle.setText("本次书写总共有" + (playBackModel.getOrdinaryComments().size()) + "处扣分");
        }
        SignatureView stand_signature_view = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signature_view = markCommentDialog.findViewById(R.id.signature_view);

        OrgSignatureView stand_signature_error_view = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signature_error_view = markCommentDialog.findViewById(R.id.signature_error_view);

        OrgSignatureView stand_signature_error_view_buttom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signature_error_view_buttom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);

        OrgSignatureView stand_signature_error_view_top = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signature_error_view_top = markCommentDialog.findViewById(R.id.signature_error_view_top);

        // Both boxes are given as top-left and bottom-right corners. Width and height are the
        // differences. For example, top_x 100 and bottom_x 340 give a width of 240. The user box
        // is in doubles and is truncated to int.
        Double standTopX = (double) playBackModel.getTop_x();
        Double standTopY = (double) playBackModel.getTop_y();
        int standWidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int standHeight = playBackModel.getBottom_y() - playBackModel.getTop_y();

        Double userTopX = mAreaDataItemModels.get(position).getTop_x();
        Double userTopY = mAreaDataItemModels.get(position).getTop_y();
        int mySignWidth = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
        int mySignHeight = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());


        TextView tvMark = markCommentDialog.findViewById(R.id.tv_mark);
        tvMark.setText(playBackModel.getScore() + "");
        LinearLayout ivMarkState = markCommentDialog.findViewById(R.id.iv_mark_state);

        // Score bands: 85 and up, 75 to 84, 60 to 74, then 1 to 59 with the lowest icon. A score
        // of exactly 0 hides the badge. Negative scores fall into the lowest band.
        if (playBackModel.getScore() >= 85) {
            ivMarkState.setBackgroundResource(R.mipmap.ic_score_4);
        } else if (playBackModel.getScore() > 74) {
            ivMarkState.setBackgroundResource(R.mipmap.ic_score_3);
        } else if (playBackModel.getScore() > 59) {
            ivMarkState.setBackgroundResource(R.mipmap.ic_score_2);
        } else if (playBackModel.getScore() == 0) {
            ivMarkState.setVisibility(View.GONE);
        } else {
            ivMarkState.setBackgroundResource(R.mipmap.ic_score_1);
        }
        TextView tvCommentPositive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tvCommentPositive.setText(playBackModel.getSummary());
        LinearLayout lvContent = markCommentDialog.findViewById(R.id.lv_other_comment);
        LinearLayout lvContent1 = markCommentDialog.findViewById(R.id.lv_other_comment1);
        TextView tvImproveTitle = markCommentDialog.findViewById(R.id.tv_improve_title);

        TextView tipTV = markCommentDialog.findViewById(R.id.tip_tv);

        // With no comments, the divider and the improvement title are hidden. With only one voice
        // item there is nothing at index 1, so the summary is hidden too.
        if (playBackModel.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvImproveTitle.setVisibility(View.GONE);
        } else if (mData.size() <= 1) {
            tvCommentPositive.setVisibility(View.GONE);
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvImproveTitle.setVisibility(View.GONE);
        } else {
            tvImproveTitle.setText(mData.get(1).getText());
        }

        // Per-dialog flags are shared with the click listeners and the restart closure. They are
        // atomics so the lambdas can change them while the references stay effectively final.
        AtomicBoolean isStandardDrawing = new AtomicBoolean(false);
        AtomicBoolean isDrawError = new AtomicBoolean(false);
        AtomicBoolean isInitFrist = new AtomicBoolean(true);
        AtomicBoolean isDrawPlayback = new AtomicBoolean(false);

        List<AreaPointModel.WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
        // The pen version from local settings applies only to the bulk redraw in the chip click.
        // The timed playback uses the versions stored on playBackModel.
        int pen_version = MMKVManager.getIsNewPen() ? 2 : 1;
        List<AreaPointModel.WordPointDataItem> userWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
        // Marks the final user dot so the drawing view can tell where the stroke set ends. An
        // empty or null list is left alone.
        if (userWorkPointList != null && !userWorkPointList.isEmpty()) {
            userWorkPointList.get(userWorkPointList.size() - 1).islast = 1;
        }
        // The tip shows the first non-empty text that differs from the summary. If none is found,
        // the tip keeps its layout default.
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).getText().isEmpty() && !mData.get(i).getText().equals("")) {
                if (!mData.get(i).getText().equals(playBackModel.getSummary())) {
                    tipTV.setText(mData.get(i).getText());
                    break;
                }
            }
        }
        ScrollView scrollView = markCommentDialog.findViewById(R.id.sv_view);
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            PlayBackText2VoiceBO mDatum = mData.get(i);
            // Only items with a base text become chips. Each chip stores its spoken text as the
            // plain tag and the whole item under tag_base; the click handler matches chips by
            // these tags.
            if (!TextUtils.isEmpty(mDatum.getBaseText())) {
                TextView inflate = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.view_play_back_title, null);
                inflate.setText(mDatum.getBaseText());
                inflate.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                inflate.setPadding(20, 10, 20, 10);
                inflate.setTag(mData.get(i).getText());
                inflate.setTag(R.id.tag_base, mData.get(i));
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DPUtils.dip2px(getContext(), 5);
                layoutParams.gravity = Gravity.CENTER;
                inflate.setLayoutParams(layoutParams);
                lvContent.addView(inflate);
                strings.add(mDatum.getBaseText());
                inflate.setOnClickListener(new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View v) {
                        TextView tv = (TextView) v;
                        // A white text colour marks the chip that is already selected, so a second
                        // tap on it does nothing.
                        if (tv.getCurrentTextColor() == Color.parseColor("#FFFFFF")) {
                            return;
                        }
                        PlayBackText2VoiceBO playBackText2VoiceBO = (PlayBackText2VoiceBO) v.getTag(R.id.tag_base);
                        int count = lvContent.getChildCount();
                        // Restyles every chip: the ones whose text matches are highlighted and the
                        // rest are reset. The detail area is rebuilt on each pass, so it ends up
                        // holding one view with the clicked text.
                        for (int i = 0; i < count; i++) {
                            View childAt = lvContent.getChildAt(i);
                            if (childAt.getTag() != null) {
                                if (childAt.getTag().toString().equals(playBackText2VoiceBO.getText()) && childAt.getTag(R.id.tag_base) != null) {
                                    TextView tvChildAt = (TextView) childAt;
                                    tvChildAt.setTextColor(Color.parseColor("#FFFFFF"));
                                    tvChildAt.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                                    lvContent1.removeAllViews();
                                    TextView inflate1 = (TextView) LayoutInflater.from(getContext())
                                            .inflate(R.layout.view_play_back_content, null);
                                    inflate1.setText(playBackText2VoiceBO.getText());
                                    inflate1.setTextColor(Color.parseColor("#c8690a"));
                                    lvContent1.addView(inflate1);
                                } else {
                                    TextView tvChildAt = (TextView) childAt;
                                    tvChildAt.setTextColor(Color.parseColor("#c8690a"));
                                    tvChildAt.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                                    lvContent1.removeAllViews();
                                    TextView inflate1 = (TextView) LayoutInflater.from(getContext())
                                            .inflate(R.layout.view_play_back_content, null);
                                    inflate1.setText(playBackText2VoiceBO.getText());
                                    inflate1.setTextColor(Color.parseColor("#c8690a"));
                                    lvContent1.addView(inflate1);
                                }
                            }
                        }

                        tv.setTextColor(Color.parseColor("#FFFFFF"));
                        tv.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBO.getText());
                        tvCheckBack.setText("重新回放");
                        // A chip selection counts as the first interaction, so a later tap on
                        // tv_age_watch does not add the 200 ms first-click delay.
                        isInitFrist.set(false);
                        isDrawPlayback.set(false);

                        // The redraw is delayed by 210 ms after the chip tap.
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickDrawable=true;
                                // Both timed-playback indices are pushed to the end of their
                                // lists, and pending handler posts are removed, so the animated
                                // playback stops and cannot resume over the static redraw.
                                standarDrawPositon = standarWorkPointList.size();
                                userStandDrawPositon = userWorkPointList.size();
                                drawHanler.removeCallbacksAndMessages(null);//移除所有消息
                                stand_signature_view.clear();
                                signature_view.setBackground(null);
                                signature_view.clear();
                                stand_signature_view.setBackground(null);
                                final float[] minx = {0};

                                // The standard points are converted on an io thread and handed to
                                // the view as one batch on the main thread. Only after that are
                                // the error overlays for the chosen comment drawn.
                                Observable.fromIterable(standarWorkPointList)
                                        .subscribeOn(Schedulers.io())
                                        .map(mdata -> {
                                            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY,  mdata);
                                            // Tracks the smallest X seen. Because 0 is also the
                                            // start value, a dot whose X is exactly 0 resets the
                                            // search instead of being kept as the minimum.
                                            if (minx[0] == 0) {
                                                minx[0] = afDot.X;
                                            } else {
                                                if (afDot.X < minx[0]) {
                                                    minx[0] = afDot.X;
                                                }
                                            }
                                            return afDot;
                                        })
                                        .toList()
                                        .toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable {
                                                stand_signature_view.addDots(afDots, standWidth, standHeight, pen_version);
                                            }
                                        })
                                        .doOnComplete(new Action() {
                                            @Override
                                            public void run() throws Throwable {
                                                List comments1 = playBackModel.getComments();
                                                // The error-overlay drawing runs on the thread that
                                                // subscribes, which is the main thread in
                                                // doOnComplete, so no thread switch happens here.
                                                Observable.create(emitter -> {
                                                    playBackVideoUtils.textClickPlayVideo(comments1, playBackText2VoiceBO, stand_signature_view, signature_view,
                                                            stand_signature_error_view, signature_error_view,
                                                            stand_signature_error_view_buttom, signature_error_view_buttom,
                                                            stand_signature_error_view_top, signature_error_view_top,
                                                            userTopX, userTopY, standTopX, standTopY,mySignWidth, mySignHeight,
                                                            standWidth, standHeight,
                                                            scrollView, playBackModel);
                                                    emitter.onNext("");
                                                }).subscribe(new EmRxJava());
                                            }
                                        })
                                        .subscribe(new EmRxJava());


                                Observable.fromIterable(userWorkPointList)
                                        .subscribeOn(Schedulers.io())
                                        .map(mdata -> DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY,  mdata))
                                        .toList()
                                        .toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable {
                                                signature_view.addDots(afDots, mySignWidth, mySignHeight, pen_version);
                                            }
                                        })
                                        .subscribe(new EmRxJava());
                            }
                        }, 210l);
                    }
                });
            }
        }


        lvContent.invalidate();
        lvContent1.invalidate();
        // Plays both traces once, automatically, 500 ms after the dialog opens. The standard and
        // user runnables share drawHanler and advance independently.
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(() -> {
            //自动播放一遍
            tvCheckBack.setText("正在回放");
            drawHanler.removeCallbacksAndMessages(null);//移除所有消息
            stand_signature_view.clear();
            drawHanler.postDelayed(new Runnable() {
                @Override
                public void run() {//标准笔画
                    // Each tick draws one dot and schedules the next one. A dot of type 2 waits
                    // 200 ms before the next, giving a pause between strokes; other dots wait 15
                    // ms.
                    if (standarDrawPositon < standarWorkPointList.size()) {
                        AreaPointModel.WordPointDataItem standerPoint = standarWorkPointList.get(standarDrawPositon);
                        standarDrawPositon++;
                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(
                                standTopX, standTopY,  standerPoint);
                        stand_signature_view.addDot(afDot, standWidth, standHeight, playBackModel.getStand_pen_version());
                        if (afDot.type == 2) {
                            drawHanler.postDelayed(this, 200);
                        } else {
                            drawHanler.postDelayed(this, 15);
                        }
                    } else {
                        // The replay label is restored only when the other trace has also
                        // finished.
                        if (userStandDrawPositon >= userWorkPointList.size()) {
                            tvCheckBack.setText("重新回放");
                        }
                    }
                }
            }, 0);

            drawHanler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //用户笔画
                    if (userStandDrawPositon < userWorkPointList.size()) {
                        isDrawError.set(true);
                        AreaPointModel.WordPointDataItem userPoint = userWorkPointList.get(userStandDrawPositon);
                        userStandDrawPositon++;
                        AFDot afDot1 = DrawBusinessUtils.WordPointDataItem2AFDot(
                                userTopX, userTopY,  userPoint);
                        signature_view.addDot(afDot1, mySignWidth, mySignHeight, playBackModel.getPen_version());
                        if (afDot1.type == 2) {
                            drawHanler.postDelayed(this, 200);
                        } else {
                            drawHanler.postDelayed(this, 15);
                        }
                    } else {
                        // This check repeats the outer condition, so it is always true here. The
                        // label is restored as soon as the user trace ends, even if the standard
                        // trace is still drawing.
                        if (userStandDrawPositon >= userWorkPointList.size()) {
                            tvCheckBack.setText("重新回放");
                        }
                    }
                }
            }, 0);
        }, 500l);

        // Replays from the start. Only the first tap is delayed by 200 ms; after that the replay
        // starts at once.
        markCommentDialog.findViewById(R.id.tv_age_watch).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                int time = 0;
                if (isInitFrist.get()) {
                    //第一次点击
                    isInitFrist.set(false);
                    time = 200;
                }
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Every overlay and trace view is cleared, pending posts are removed, and
                        // both indices are reset to 0. This lets the two loops below start fresh
                        // without leftover callbacks racing them.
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
                        drawHanler.removeCallbacksAndMessages(null);
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                        tvCheckBack.setText("正在回放");
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {//标准笔画
                                if (standarDrawPositon < standarWorkPointList.size()) {
                                    AreaPointModel.WordPointDataItem standerPoint = standarWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon++;


                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(
                                            standTopX, standTopY, standerPoint);
                                    stand_signature_view.addDot(afDot, standWidth, standHeight, playBackModel.getStand_pen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else {
                                    if (userStandDrawPositon >= userWorkPointList.size()) {
                                        tvCheckBack.setText("重新回放");
                                    }
                                }
                            }
                        }, 0);

                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (userStandDrawPositon < userWorkPointList.size()) {
                                    isDrawError.set(true);
                                    AreaPointModel.WordPointDataItem userPoint = userWorkPointList.get(userStandDrawPositon);
                                    userStandDrawPositon++;
                                    AFDot afDot1 = DrawBusinessUtils.WordPointDataItem2AFDot(
                                            userTopX, userTopY,  userPoint);
                                    signature_view.addDot(afDot1, mySignWidth, mySignHeight, playBackModel.getPen_version());
                                    if (afDot1.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else {
                                    // In this copy, the user loop waits for the standard trace to
                                    // finish before restoring the label, so the label changes only
                                    // when both traces are done.
                                    if (standarDrawPositon >= standarWorkPointList.size()) {
                                        tvCheckBack.setText("重新回放");
                                    }
                                }
                            }
                        }, 0);
                    }
                }, time);
            }
        });
        //重新回放
        markCommentDialog.findViewById(R.id.lv_comment_restart).setOnClickListener(new WritingModel5FragmentClosure32(this,
                isInitFrist, isDrawPlayback, isDrawError, isStandardDrawing,
                stand_signature_error_view, stand_signature_error_view_top, stand_signature_error_view_buttom,
                signature_error_view, signature_error_view_top, signature_error_view_buttom,
                stand_signature_view, signature_view, ivMoreComment, flViewInfo, lvContent, lvContent1,
                mData, playBackModel, tipTV, tvCheckBack, userWorkPointList, standarWorkPointList,
                standTopX, standTopY, standWidth, standHeight, userTopX, userTopY, mySignWidth, mySignHeight,
                scrollView));
        ((TextView) markCommentDialog.findViewById(R.id.tv_ds)).setCompoundDrawables(null, null, null, null);
        tvCommentInfo.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Toggles the comment panel. Speech is stopped only when the panel expands.
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    ivMoreComment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(flViewInfo, lvContent);//动画展开
                } else {
                    ivMoreComment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(flViewInfo, lvContent);
                }
                showMoreComment = !showMoreComment;
            }
        });
        // Closing the dialog stops all timed drawing and all audio, and detaches the playback
        // listeners so they no longer point at the closed dialog's views.
        markCommentDialog.setOnDismissListener(dialog -> {
            drawHanler.removeCallbacksAndMessages(null);
            MediaPlayUtils.getMediaPlayUtils().stop();
            MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
            KDXFUtils.getKdxfUtils().stopPlay();
            KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
            isCanShowScore = false;
            isDrawPlayback.set(false);
            isInitFrist.set(false);
            writingInterface.clearTopDialog();
        });
    }
}
