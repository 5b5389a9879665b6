package com.tellazo.alpha.stage.fragment;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.MarkCommentAdapter;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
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

    CentralMessageDialog markCommentDialog;

    Handler drawHanler = new Handler();

    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    boolean isCanShowScore = false;

    boolean isLoadBackPlay = false;

    boolean isClickDrawable = false;


    boolean showMoreComment = false;

    private void showMarkCommentDialog(int position, PlayBackModel model, List<PlayBackText2VoiceBO> backText2VoiceBOS) {
        dismmisLoadingDialog();

        isClickDrawable = false;

        // Only one comment dialog is shown at a time. A call made while one is visible is ignored
        // after the loading dialog is closed.
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            return;
        }
        // Nothing is shown until playback data has loaded.
        if(!isLoadBackPlay){
            return;
        }
        showMoreComment = false;
        if (playBackVideoUtils == null) {
            playBackVideoUtils = new PlayBackVideoUtils();
        }
        // Sorts the caller's list in place, ascending by position. Everything below relies on this
        // order: index 0 is the first clip spoken on replay, and index 1 supplies the improvement
        // title.
        Collections.sort(backText2VoiceBOS, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO o1, PlayBackText2VoiceBO o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });

        DialogBuilder message = DialogBuilder.builder()
                .layoutId(R.layout.dialog_error_show_writing)
                .bgResId(R.drawable.shape_transparent)
                .build();
        markCommentDialog = new CentralMessageDialog(getContext(), message);
        markCommentDialog.show();

        // The dialog is shown even with no clips, but nothing below gets wired up: no click
        // handlers, no drawing, and no dismiss cleanup.
        if (backText2VoiceBOS.isEmpty()) {
            return;
        }
        TextView tvCommentMark = markCommentDialog.findViewById(R.id.tv_comment_mark);
        TextView tvCheckBack = markCommentDialog.findViewById(R.id.tv_check_back);
        LinearLayout commentInfoLayout = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView ivMoreComment = markCommentDialog.findViewById(R.id.iv_more_comment);
        TextView psTilte = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout flViewInfo = markCommentDialog.findViewById(R.id.fl_view_info);

        if (model.getOrdinaryComments() != null && model.getOrdinaryComments().size() > 0) {
            RecyclerView rvPointsItem = markCommentDialog.findViewById(R.id.rv_points_item);
            final MarkCommentAdapter markCommentAdapter = new MarkCommentAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            rvPointsItem.setLayoutManager(manager);
            rvPointsItem.setAdapter(markCommentAdapter);
            markCommentAdapter.update(model.getOrdinaryComments());
            commentInfoLayout.setVisibility(View.VISIBLE);
            psTilte.setText("本次书写总共有" + model.getOrdinaryComments().size() + "处扣分");
        }


        markCommentDialog.findViewById(R.id.feedback_im).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                // Depends on mAreaDataItemModels and areaPointModel being set and on position
                // being a valid index. The comment dialog is hidden before the feedback view is
                // shown.
                writingController.checkFeedback(areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id()).doOnNext(feedback -> {
                    if (feedback.getSuccess()) {
                        //错误提示框
                        markCommentDialog.hide();
                        showFeedBack(mAreaDataItemModels, areaPointModel, model, position, feedback.getData());
                    } else {
                        ToastUtils.toastMessage(feedback.getMsg());
                    }
                }).subscribe(new EmRxJava<>());
            }
        });
        SignatureView standardSignatureView = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signatureView = markCommentDialog.findViewById(R.id.signature_view);
        OrgSignatureView standardSignaErrortureView = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signatureErrorView = markCommentDialog.findViewById(R.id.signature_error_view);
        OrgSignatureView standardSignaErrortureViewButtom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signatureErrorViewButtom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);
        OrgSignatureView standardSignaErrortureViewTop = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signatureErrorViewTop = markCommentDialog.findViewById(R.id.signature_error_view_top);

        //获取标准书法数据与用户书写数据
        Double standTopX = (double) model.getTop_x();
        Double standTopY = (double) model.getTop_y();
        // The box sizes are bottom minus top. The user values are doubles cut down to int, so
        // fractions are dropped.
        int standWidth = model.getBottom_x() - model.getTop_x();
        int standHeight = model.getBottom_y() - model.getTop_y();

        Double userTopX = mAreaDataItemModels.get(position).getTop_x();
        Double userTopY = mAreaDataItemModels.get(position).getTop_y();
        // The user box comes from the area item at this position. The standard box comes from the
        // playback model.
        int userWidth = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
        int userHeight = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());

        final TextView tvScore = markCommentDialog.findViewById(R.id.tv_mark);
        tvScore.setText(model.getScore() + "");
        final LinearLayout scoreStateLayout = markCommentDialog.findViewById(R.id.iv_mark_state);
        // Badges: 85 and up gives 4; above 74 gives 3; above 59 gives 2; a score of exactly 0
        // hides the badge; anything else gives 1.
        if (model.getScore() >= 85) {
            scoreStateLayout.setBackgroundResource(R.mipmap.ic_score_4);
        } else if (model.getScore() > 74) {
            scoreStateLayout.setBackgroundResource(R.mipmap.ic_score_3);
        } else if (model.getScore() > 59) {
            scoreStateLayout.setBackgroundResource(R.mipmap.ic_score_2);
        } else {
            if (model.getScore() == 0) {
                scoreStateLayout.setVisibility(View.GONE);
            } else {
                scoreStateLayout.setBackgroundResource(R.mipmap.ic_score_1);
            }
        }

        TextView tvPostitive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tvPostitive.setText(model.getSummary());
        LinearLayout lvContent = markCommentDialog.findViewById(R.id.lv_other_comment);

        //当整改建议没有内容时不显示
        TextView tvImproveTitle = markCommentDialog.findViewById(R.id.tv_improve_title);
        if(model.getComments().isEmpty()){
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvImproveTitle.setVisibility(View.GONE);
        }else {
            // With comments present but at most one clip, the summary, divider and title are
            // hidden. Otherwise the title is the second clip's text, taken in sorted order.
            if(backText2VoiceBOS.size() <= 1){
                tvPostitive.setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                tvImproveTitle.setVisibility(View.GONE);
            }else {
                tvImproveTitle.setText(backText2VoiceBOS.get(1).getText());
            }
        }


        final AtomicBoolean isDrawStand = new AtomicBoolean(false);
        final AtomicBoolean isDrawError = new AtomicBoolean(false);

        //首次进入弹窗时为 true，首次点击重播时延迟 200ms 再开始
        final AtomicBoolean isInitFrist = new AtomicBoolean(true);
        final AtomicBoolean isDrawPlayback = new AtomicBoolean(false);
        List<AreaPointModel.WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(model.getStandard_word_point());
        List<AreaPointModel.WordPointDataItem> userWordPoints = DrawBusinessUtils.areaDataString2Point(model.getUser_word_point());

        // Marks the final user point so the drawing code can tell where the stroke ends. The null
        // check here does not cover the isEmpty call below.
        if (userWordPoints != null && !userWordPoints.isEmpty()) {
            userWordPoints.get(userWordPoints.size() - 1).islast = 1;
        }

        if (!userWordPoints.isEmpty()) {
            userWordPoints.get(0).getTime();
        }

        ScrollView sview = markCommentDialog.findViewById(R.id.sv_view);
        final List<String> textNumbers = new ArrayList<>();

        for (int i = 0; i < backText2VoiceBOS.size(); i++) {
            PlayBackText2VoiceBO playbackText = backText2VoiceBOS.get(i);
            if (!TextUtils.isEmpty(playbackText.getBaseText())) {
                // Each distinct base text gets one title, the first time it appears. Content lines
                // are tagged with the same base text so the highlight loop can match them to their
                // title.
                if (!textNumbers.contains(playbackText.getBaseText())) {
                    TextView tvTitle = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_title, null);
                    tvTitle.setText(playbackText.getBaseText());
                    tvTitle.setTag(playbackText.getBaseText());
                    // tag_base tells titles apart from content lines, which share the same plain
                    // tag.
                    tvTitle.setTag(R.id.tag_base, true);
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp1.bottomMargin = DPUtils.dip2px(getContext(), 1);
                    lp1.topMargin = DPUtils.dip2px(getContext(), 4);
                    tvTitle.setLayoutParams(lp1);
                    lvContent.addView(tvTitle);
                    textNumbers.add(playbackText.getBaseText());
                }

                TextView tvContent = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                tvContent.setText(playbackText.getText());
                tvContent.setTag(playbackText.getBaseText());
                // The clip is stored on the view, and the click handler reads it back from there.
                tvContent.setTag(R.id.tag_url, backText2VoiceBOS.get(i));
                tvContent.setOnClickListener(new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View view) {
                        TextView tr = (TextView) view;
                        // The item already shown in the highlight colour is being replayed, so a
                        // repeat tap is ignored.
                        if (tr.getCurrentTextColor() == Color.parseColor("#F55566")) {
                            return;
                        }
                        tvCommentMark.setText("正在点评");
                        // Stops any running step-by-step animation. Setting both positions to the
                        // list sizes makes any step runnable that still fires finish at once.
                        drawHanler.removeCallbacksAndMessages(null);
                        isClickDrawable = true;
                        standarDrawPositon = standarWorkPointList.size();
                        userStandDrawPositon = userWordPoints.size();

                        // Both strokes are redrawn completely, with no animation, before this
                        // comment's clip plays.
                        standardSignatureView.clear();
                        signatureView.setBackground(null);
                        signatureView.clear();
                        signatureView.setBackground(null);

                        float startX = 0;
                        for (AreaPointModel.WordPointDataItem wordPointDataItem : standarWorkPointList) {
                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                            if (startX == 0 || dot.X < startX) {
                                startX = dot.X;
                            }
                            standardSignatureView.addDot(dot, standWidth, standHeight, model.getStand_pen_version());
                        }
                        for (AreaPointModel.WordPointDataItem wordPointDataItem : userWordPoints) {
                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                            signatureView.addDot(dot, userWidth, userHeight, model.getPen_version());
                        }

                        // When this single clip finishes, the label switches to the listen-again
                        // state. This listener replaces any sequence listener set by a full
                        // replay.
                        KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> tvCommentMark.setText("重听点评"));
                        KDXFUtils.getKdxfUtils().stopPlay();
                        PlayBackText2VoiceBO clickTag = (PlayBackText2VoiceBO) view.getTag(R.id.tag_url);
                        KDXFUtils.getKdxfUtils().text2Video(clickTag.getText());

                        //文字高亮
                        for (int k = 0; k < lvContent.getChildCount(); k++) {
                            View v = lvContent.getChildAt(k);
                            if (v.getTag() != null) {
                                if (v.getTag().toString().equals(clickTag.getBaseText()) && v.getTag(R.id.tag_base) != null) {
                                    ((TextView) v).setTextColor(Color.parseColor("#F55566"));
                                } else {
                                    ((TextView) v).setTextColor(Color.parseColor("#C8690A"));
                                }

                            }
                        }
                        tr.setTextColor(Color.parseColor("#F55566"));

                        List<PlayBackModel.PlayBackComment> list = model.getComments();
                        playBackVideoUtils.textClickPlayVideo(list, clickTag, standardSignatureView,
                                signatureView,
                                standardSignaErrortureView,
                                signatureErrorView,
                                standardSignaErrortureViewButtom,
                                signatureErrorViewButtom,
                                standardSignaErrortureViewTop,
                                signatureErrorViewTop,
                                userTopX, userTopY,
                                standTopX,
                                standTopY,
                                userWidth, userHeight,
                                standWidth,
                                standHeight, sview, model);
                    }
                });
                lvContent.addView(tvContent);
            }
        }
        //85分及以上显示星星
        if (model.getScore() >= 85) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp1.gravity = Gravity.CENTER;
            lp1.topMargin = DPUtils.dip2px(getContext(), 25);
            lp1.bottomMargin = DPUtils.dip2px(getContext(), 25);
            imageView.setLayoutParams(lp1);
            imageView.setImageResource(R.mipmap.ic_star_max);
            lvContent.addView(imageView);

        }
        lvContent.invalidate();


        // Auto-playback starts 500 ms after the dialog opens. Only the first tagged child (the
        // first section title) gets the normal colour before drawing begins.
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < lvContent.getChildCount(); i++) {
                    View v = lvContent.getChildAt(i);
                    if (v.getTag() != null) {
                        ((TextView) v).setTextColor(Color.parseColor("#C8690A"));
                        break;
                    }
                }
                KDXFUtils.getKdxfUtils().stopPlay();
                Runnable standarRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Standard stroke: 15 ms per point and 200 ms at pen-up points (type 2).
                        // The user stroke below uses 30 ms, so it draws at half the speed.
                        if (standarDrawPositon < standarWorkPointList.size()) {
                            isDrawStand.set(true);
                            AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(standarDrawPositon);
                            standarDrawPositon++;
                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                            standardSignatureView.addDot(dot, standWidth, standHeight, model.getStand_pen_version());
                            if (dot.type == 2) {
                                drawHanler.postDelayed(this, 200);
                            } else {
                                drawHanler.postDelayed(this, 15);
                            }
                        } else {
                            isDrawStand.set(false);
                            // Both drawers share this ending. Whichever finishes last sees the
                            // other flag false and triggers playVideo. Playback stays skipped
                            // while speech is playing, while the comment panel is expanded, or
                            // when isRuning is false.
                            if(!isDrawError.get()){
                                if (markCommentDialog != null && markCommentDialog.isShowing()) {
                                    tvCheckBack.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvCheckBack.setText("重新回放");
                                            // The check runs inside the posted task, so it reads
                                            // the state at the moment it executes on the UI
                                            // thread.
                                            if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment && isRuning) {
                                                playVideo(backText2VoiceBOS, lvContent, standardSignatureView, signatureView, standardSignaErrortureView,
                                                        signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom,
                                                        standardSignaErrortureViewTop,
                                                        signatureErrorViewTop, model, userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sview);
                                            }
                                        }
                                    });

                                }
                            }
                        }
                    }
                };
                // Both drawers share one handler, so removeCallbacksAndMessages(null) on it
                // cancels both together.
                drawHanler.postDelayed(standarRunnable, 0);

                Runnable userRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (userStandDrawPositon < userWordPoints.size()) {
                            isDrawError.set(true);
                            AreaPointModel.WordPointDataItem wordPointDataItem = userWordPoints.get(userStandDrawPositon);
                            userStandDrawPositon++;
                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                            signatureView.addDot(dot, userWidth, userHeight, model.getPen_version());
                            if (dot.type == 2) {
                                drawHanler.postDelayed(this, 200);
                            } else {
                                drawHanler.postDelayed(this, 30);
                            }
                        } else {
                            isDrawError.set(false);
                            if(!isDrawStand.get()){
                                if (markCommentDialog != null && markCommentDialog.isShowing()) {
                                    tvCheckBack.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvCheckBack.setText("重新回放");
                                            if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment && isRuning) {
                                                playVideo(backText2VoiceBOS, lvContent, standardSignatureView, signatureView, standardSignaErrortureView,
                                                        signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop,
                                                        signatureErrorViewTop, model, userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sview);
                                            }
                                        }
                                    });

                                }
                            }
                        }
                    }
                };
                drawHanler.postDelayed(userRunnable, 0);
            }
        }, 500);


        /**
         * 书写重播
         */
        markCommentDialog.findViewById(R.id.lv_comp_back).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                int delayTime = 0;
                // Only the first replay tap made in this dialog, either replay or comment replay,
                // is delayed 200 ms. Later taps start immediately.
                if (isInitFrist.get()) {
                    isInitFrist.set(false);
                    delayTime = 200;
                }
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing isDrawPlayback stops any background drawer started by a comment
                        // replay before the views are wiped.
                        isDrawPlayback.set(false);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        standardSignaErrortureView.clear();
                        standardSignaErrortureViewTop.clear();
                        standardSignaErrortureViewButtom.clear();
                        signatureErrorView.clear();
                        signatureErrorViewTop.clear();
                        signatureErrorViewButtom.clear();
                        standardSignatureView.clear();
                        signatureView.clear();
                        // Cancels pending draws before the positions go back to 0. Otherwise old
                        // runnables would keep drawing alongside the new ones.
                        drawHanler.removeCallbacksAndMessages(null);
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                        tvCheckBack.setText("正在回放");
                        tvCommentMark.setText("重新点评");
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (standarDrawPositon < standarWorkPointList.size()) {
                                    AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon++;
                                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                                    standardSignatureView.addDot(dot, standWidth, standHeight, model.getStand_pen_version());
                                    if (dot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else {
                                    // This writing replay only changes the label when both strokes
                                    // are done. It never starts the spoken playback.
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
                                    AreaPointModel.WordPointDataItem wordPointDataItem = userWordPoints.get(userStandDrawPositon);
                                    userStandDrawPositon++;
                                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                                    signatureView.addDot(dot, userWidth, userHeight, model.getPen_version());
                                    if (dot.type == 2) {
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
                }, delayTime);

            }
        });
        /**
         * 点评重播
         */
        markCommentDialog.findViewById(R.id.lv_comment_mark).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                int delayTime = 0;
                if (isInitFrist.get()) {
                    isInitFrist.set(false);
                    delayTime = 200;
                }
                // The button is disabled until the inner 200 ms task runs, so rapid taps cannot
                // start overlapping drawers or threads.
                view.setEnabled(false);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Clearing isDrawPlayback makes any running background drawer thread exit
                        // its loop and clear its own view.
                        isDrawPlayback.set(false);
                        isDrawError.set(false);
                        isDrawStand.set(false);
                        standardSignaErrortureView.clear();
                        standardSignaErrortureViewTop.clear();
                        standardSignaErrortureViewButtom.clear();
                        signatureErrorView.clear();
                        signatureErrorViewTop.clear();
                        signatureErrorViewButtom.clear();
                        standardSignatureView.clear();
                        signatureView.clear();
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                         isClickDrawable = false;
                        // Collapses an expanded comment panel first, because auto-playback is
                        // skipped while showMoreComment is true.
                        if (showMoreComment) {
                            ivMoreComment.setImageResource(R.mipmap.ic_top);
                            startCommentAnimitionOut(flViewInfo, lvContent);
                            showMoreComment = false;
                        }
                        //清除字体颜色
                        for (int i = 0; i < lvContent.getChildCount(); i++) {
                            View v = lvContent.getChildAt(i);
                            if (v.getTag() != null) {
                                ((TextView) v).setTextColor(Color.parseColor("#C8690A"));
                            }
                        }
                        tvCommentMark.setText("正在点评");
                        tvCheckBack.setText("正在回放");
                        // Pending handler draws from an earlier run are dropped after the
                        // positions are reset. Background threads stop instead through
                        // isDrawPlayback, cleared above.
                        drawHanler.removeCallbacksAndMessages(null);

                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.setEnabled(true);
                                int userPaintTime = 15;
                                int userPositionTime = 200;
                                //每画的像素文字将按照5S完成画图
                                if ((userWordPoints.size() * 15) > 5000) {
                                    BigDecimal value = new BigDecimal(5000).divide(new BigDecimal(userWordPoints.size()), RoundingMode.DOWN);
                                    userPaintTime = value.intValue();
                                }
                                // Scales the 200 ms pen-up pause by the same ratio as the point
                                // delay. A 10 ms point delay gives 10 * 200 / 15 = 133 ms. An
                                // unchanged 15 ms gives exactly 200.
                                BigDecimal value = new BigDecimal(userPaintTime * userPositionTime).divide(new BigDecimal(15), RoundingMode.DOWN);
                                final int userUpTime = value.intValue();
                                final int newDrawUserPaintTime = userPaintTime;
                                int standerPaintTime = 15;
                                int standerPositionTime = 200;
                                //每画的像素文字将按照5S完成画图
                                if (((standarWorkPointList.size() * 15) / 1000) > 5) {
                                    // Spreads the whole stroke over about 5 seconds, rounded down.
                                    // For example, 400 points gives 5000 / 400 = 12 ms per point.
                                    BigDecimal standerValue = new BigDecimal(5000).divide(new BigDecimal(standarWorkPointList.size()), RoundingMode.DOWN);
                                    standerPaintTime = standerValue.intValue();
                                }
                                BigDecimal standerSrawStandarPaintTimeValue = new BigDecimal(standerPaintTime * standerPositionTime).divide(new BigDecimal(15), RoundingMode.DOWN);
                                final int standUpTime = standerSrawStandarPaintTimeValue.intValue();
                                final int srawStandarPaintTime = standerPaintTime;
                                 // The delay is still 15 only when no cap applied, because a
                                 // capped value is always below 15. Short strokes animate on the
                                 // main handler. Capped ones run on a background thread that
                                 // sleeps between points.
                                 if(srawStandarPaintTime == 15){
                                   final int newSrawStandarPaintTime = srawStandarPaintTime;
                                     drawHanler.postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             if (standarDrawPositon < standarWorkPointList.size()) {
                                                 isDrawStand.set(true);
                                                 AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(standarDrawPositon);
                                                 standarDrawPositon++;
                                                 AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                                                 standardSignatureView.addDot(dot, standWidth, standHeight, model.getStand_pen_version());
                                                 if (dot.type == 2) {
                                                     drawHanler.postDelayed(this, 200);
                                                 } else {
                                                     drawHanler.postDelayed(this, newSrawStandarPaintTime);
                                                 }
                                             } else {
                                                 isDrawStand.set(false);
                                                 if(!isDrawError.get()){
                                                     tvCheckBack.setText("重新回放");
                                                     if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment && isRuning) {
                                                         playVideo(backText2VoiceBOS, lvContent, standardSignatureView, signatureView, standardSignaErrortureView,
                                                                 signatureErrorView, standardSignaErrortureViewButtom,
                                                                 signatureErrorViewButtom, standardSignaErrortureViewTop,
                                                                 signatureErrorViewTop, model, userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sview);
                                                     }
                                                 }
                                             }
                                         }
                                     }, 0);
                                 }else {

                                     isDrawPlayback.set(true);
                                     final int newSrawStandarPaintTime = srawStandarPaintTime;
                                     final Runnable standPlaybackRunnable = new Runnable() {
                                         @Override
                                         public void run() {
                                             // The loop stops when isDrawPlayback is cleared (by a
                                             // new replay click or by dismissing), when the points
                                             // run out, or when the dialog is no longer showing.
                                             while (isDrawPlayback.get() && standarDrawPositon < standarWorkPointList.size() && markCommentDialog != null && markCommentDialog.isShowing()) {
                                                 isDrawStand.set(true);
                                                 AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(standarDrawPositon);
                                                 standarDrawPositon++;
                                                 AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                                                 // This runs off the main thread, so the view is only
                                                 // touched through a post to the UI thread. The dot
                                                 // is captured before the sleep, so each post draws
                                                 // exactly one point.
                                                 tvCheckBack.post(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         standardSignatureView.addDot(dot, standWidth, standHeight, model.getStand_pen_version());
                                                     }
                                                 });
                                                 try {
                                                     if (dot.type == 2) {
                                                         Thread.sleep(standUpTime);
                                                     } else {
                                                         Thread.sleep(newSrawStandarPaintTime);
                                                     }
                                                 } catch (Exception e) {

                                                 }
                                             }
                                             isDrawStand.set(false);
                                             // The loop was cancelled rather than finished. The
                                             // half-drawn standard stroke is wiped and the
                                             // completion step below is skipped.
                                             if (!isDrawPlayback.get()) {
                                                 tvCheckBack.post(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         standardSignatureView.clear();
                                                     }
                                                 });
                                                 Thread.currentThread().interrupt();
                                                 return;
                                             }
                                             // Only the drawer that finishes second starts the
                                             // spoken playback. The other side's flag shows
                                             // whether it is still drawing.
                                             if(!isDrawError.get()){
                                                 if (markCommentDialog != null && markCommentDialog.isShowing()) {
                                                     tvCheckBack.post(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             tvCheckBack.setText("重新回放");
                                                             if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment && isRuning) {
                                                                 playVideo(backText2VoiceBOS, lvContent, standardSignatureView, signatureView,
                                                                         standardSignaErrortureView,
                                                                         signatureErrorView,
                                                                         standardSignaErrortureViewButtom,
                                                                         signatureErrorViewButtom,
                                                                         standardSignaErrortureViewTop,
                                                                         signatureErrorViewTop,
                                                                         model, userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sview);
                                                             }
                                                         }
                                                     });
                                                     Thread.currentThread().interrupt();
                                                 }
                                             }
                                         }
                                     };
                                     // A daemon thread does not keep the process alive on its own
                                     // account.
                                     Thread standThread = new Thread(standPlaybackRunnable);
                                     standThread.setDaemon(true);
                                     standThread.start();
                                 }


                                if (userPaintTime == 15) {
                                    drawHanler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (userStandDrawPositon < userWordPoints.size()) {
                                                isDrawError.set(true);
                                                AreaPointModel.WordPointDataItem wordPointDataItem = userWordPoints.get(userStandDrawPositon);
                                                userStandDrawPositon++;
                                                AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                                                signatureView.addDot(dot, userWidth, userHeight, model.getPen_version());
                                                if (dot.type == 2) {
                                                    drawHanler.postDelayed(this, userUpTime);
                                                } else {
                                                    drawHanler.postDelayed(this, newDrawUserPaintTime);
                                                }
                                            } else {
                                                isDrawError.set(false);
                                                if(!isDrawStand.get()){
                                                    tvCheckBack.setText("重新回放");
                                                    if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment && isRuning) {
                                                        playVideo(backText2VoiceBOS, lvContent, standardSignatureView, signatureView, standardSignaErrortureView,
                                                                signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop,
                                                                signatureErrorViewTop, model, userTopX, userTopY,
                                                                standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sview);
                                                    }
                                                }
                                            }
                                        }
                                    }, 0);
                                } else {
                                    isDrawPlayback.set(true);
                                    //学生书写回放
                                    new Thread(() -> {
                                        while (isDrawPlayback.get() && userStandDrawPositon < userWordPoints.size() && markCommentDialog != null && markCommentDialog.isShowing()) {
                                            isDrawError.set(true);
                                            AreaPointModel.WordPointDataItem wordPointDataItem = userWordPoints.get(userStandDrawPositon);
                                            userStandDrawPositon++;
                                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                                            try {
                                                if (dot.type == 2) {
                                                    // The user thread pauses a fixed 100 ms at pen-up
                                                    // points. It does not use userUpTime, which the
                                                    // handler path uses.
                                                    Thread.sleep(100);
                                                } else {
                                                    Thread.sleep(newDrawUserPaintTime);
                                                }
                                            } catch (Exception e) {

                                            }
                                            // Unlike the standard thread, this one sleeps first
                                            // and posts the dot afterwards, so each point appears
                                            // after its delay.
                                            tvCheckBack.post(() -> signatureView.addDot(dot, userWidth, userHeight, model.getPen_version()));
                                        }

                                        // Cancelled by a new replay or by dismissing: the partial
                                        // user stroke is cleared, and neither the completion label
                                        // nor playback runs.
                                        if (!isDrawPlayback.get()) {
                                            tvCheckBack.post(() -> signatureView.clear());
                                            Thread.currentThread().interrupt();
                                            return;
                                        }
                                        isDrawError.set(false);
                                        if(!isDrawStand.get()){
                                            if(markCommentDialog != null && markCommentDialog.isShowing()){
                                                tvCheckBack.post(() -> {
                                                    tvCheckBack.setText("重新回放");
                                                    if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment && isRuning) {
                                                        playVideo(backText2VoiceBOS, lvContent, standardSignatureView, signatureView, standardSignaErrortureView,
                                                                signatureErrorView, standardSignaErrortureViewButtom, signatureErrorViewButtom, standardSignaErrortureViewTop,
                                                                signatureErrorViewTop, model, userTopX, userTopY,
                                                                standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sview);
                                                    }
                                                });
                                            }
                                        }
                                        Thread.currentThread().interrupt();
                                    }).start();
                                }

                                // Restarts the clip sequence from the beginning. The listener set
                                // next advances it each time a spoken clip ends.
                                playBackVideoUtils.setPlayPosition(0);
                                KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> {

                                    // Position is compared against the last index. Reaching size -
                                    // 1 means the final clip has been spoken, so the label offers
                                    // to listen again.
                                    if (playBackVideoUtils.getPlayPosition() >= backText2VoiceBOS.size() - 1) {
                                        tvCommentMark.setText("重听点评");
                                    } else {
                                        tvCommentMark.setText("正在点评");
                                    }

                                    standardSignaErrortureView.clear();
                                    signatureErrorView.clear();
                                    standardSignaErrortureViewButtom.clear();
                                    signatureErrorViewButtom.clear();
                                    standardSignaErrortureViewTop.clear();
                                    signatureErrorViewTop.clear();

                                    //画图结束后，或仍在播放第一条点评时，继续播放下一条
                                    if ((!isDrawError.get() && !isDrawStand.get()) || playBackVideoUtils.getPlayPosition() < 1) {
                                        playVideo(backText2VoiceBOS, lvContent, standardSignatureView, signatureView,
                                                standardSignaErrortureView,
                                                signatureErrorView,
                                                standardSignaErrortureViewButtom,
                                                signatureErrorViewButtom,
                                                standardSignaErrortureViewTop,
                                                signatureErrorViewTop,
                                                model, userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth,
                                                standHeight, sview);
                                    }
                                });

                                // The first clip is spoken directly. Later clips follow from the
                                // playback listener above.
                                if (backText2VoiceBOS.size() > 0) {
                                    KDXFUtils.getKdxfUtils().text2Video(backText2VoiceBOS.get(0).getText());
                                }
                            }
                        }, 200);
                    }
                }, delayTime);
            }
        });

        TextView tvDs = markCommentDialog.findViewById(R.id.tv_ds);
        tvDs.setCompoundDrawables(null, null, null, null);
        // Expanding the panel stops the speech, and the label switches to listen again. Collapsing
        // it does not restart anything.
        commentInfoLayout.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    ivMoreComment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(flViewInfo, lvContent);
                    tvCommentMark.setText("重听点评");
                } else {
                    ivMoreComment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(flViewInfo, lvContent);
                }
                showMoreComment = !showMoreComment;
            }
        });
        // Dismissing cancels handler draws, stops both audio players and drops their listeners. It
        // also clears isDrawPlayback so background drawer threads exit.
        markCommentDialog.setOnDismissListener(dialog -> {
            drawHanler.removeCallbacksAndMessages(null);
            MediaPlayUtils.getMediaPlayUtils().stop();
            MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
            KDXFUtils.getKdxfUtils().stopPlay();
            KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
            isCanShowScore = false;
            isDrawPlayback.set(false);
            // Clearing this flag means a later replay tap in this dialog instance will not add the
            // first-time 200 ms delay.
            isInitFrist.set(false);
        });
    }
}
