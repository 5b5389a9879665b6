package com.tellazo.alpha.stage.activity;

import android.content.DialogInterface;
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
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivitySelfTestDetailBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.stage.view.BrokenLineView;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.PlayBackVideoUtils;
import com.tellazo.alpha.utils.ToastUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SelfTestResultNewDetailActivity extends BaseActivity<ActivitySelfTestDetailBinding> {

    private LinearLayout emptyView;
    boolean isClickDrawable;
    boolean isLoadBackPlay;
    private BrokenLineView lineView;
    CentralMessageDialog markCommentDialog;
    PlayBackVideoUtils playBackVideoUtils;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;
    private WritingController writingController = null;
    private AreaPointModel areaPointModel = null;
    private String item = "total";
    Handler drawHanler = new Handler();
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    boolean showMoreComment = false;

    //错误书写评论
    private void showMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> voiceBaseUrl) {
        dismmisLoadingDialog();
        isClickDrawable = false;
        // A dialog that is already showing is kept as it is. The loading dialog is still dismissed
        // and isClickDrawable reset before this check.
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            return;
        }
        // No dialog is built until isLoadBackPlay is set.
        if (!isLoadBackPlay) {
            return;
        }
        showMoreComment = false;
        if (playBackVideoUtils == null) {
            playBackVideoUtils = new PlayBackVideoUtils();
        }
        // Sorts the caller's list in place by position. Index 1 is read below as the improvement
        // title, and content lines are added in this order.
        Collections.sort(voiceBaseUrl, (o1, o2) -> o1.getPosition() - o2.getPosition());
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_error_show_writing_two)
                .bgResId(R.drawable.shape_transparent)
                .build();
        markCommentDialog = new CentralMessageDialog(this, builder);
        markCommentDialog.show();
        TextView tvCommentMark = markCommentDialog.findViewById(R.id.tv_comment_mark);
        TextView tvCheckBack = markCommentDialog.findViewById(R.id.tv_check_back);
        LinearLayout commentInfoLayout = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView ivMoreComment = markCommentDialog.findViewById(R.id.iv_more_comment);
        TextView tvPointsTitle = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout flViewInfo = markCommentDialog.findViewById(R.id.fl_view_info);

        ImageView feedbackIm = markCommentDialog.findViewById(R.id.feedback_im);
        feedbackIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                KDXFUtils.getKdxfUtils().stopPlay();
                // The position argument indexes mAreaDataItemModels for the question ids. Both the
                // feedback check and the area bounds below need that list to be filled.
                writingController.checkFeedback(areaPointModel.getLog_id(), mAreaDataItemModels.get(position)
                        .getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id())
                        .doOnNext(feedbackCheckResultModel -> {
                            if (feedbackCheckResultModel.getSuccess()) {
                                // The dialog is hidden, not dismissed, so its dismiss listener
                                // does not run here while the feedback view is shown.
                                markCommentDialog.hide();
                                showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, feedbackCheckResultModel.getData());
                            } else {
                                ToastUtils.toastMessage(feedbackCheckResultModel.getMsg());
                            }
                        })
                        .subscribe(new EmRxJava());
            }
        });

        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {
            RecyclerView points_item = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter adapter = new MarkCommentAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            points_item.setLayoutManager(layoutManager);
            points_item.setAdapter(adapter);
            adapter.update(playBackModel.getOrdinaryComments());
            commentInfoLayout.setVisibility(View.VISIBLE);
            tvPointsTitle.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() + "处扣分");
        }

        SignatureView standSignatureView = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signatureView = markCommentDialog.findViewById(R.id.signature_view);

        OrgSignatureView standSignatureErrorView = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signatureErrorView = markCommentDialog.findViewById(R.id.signature_error_view);


        OrgSignatureView standSignatureErrorViewButtom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signatureErrorViewButtom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);

        OrgSignatureView standSignatureErrorViewTop = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signatureErrorViewTop = markCommentDialog.findViewById(R.id.signature_error_view_top);

        // The standard area is given in ints and converted to Double for the dot conversion. The
        // width and height are bottom minus top; for example, 120 − 20 gives 100.
        Double standTopX = Double.valueOf(playBackModel.getTop_x());
        Double standTopY = Double.valueOf(playBackModel.getTop_y());
        int standWidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int standHeight = playBackModel.getBottom_y() - playBackModel.getTop_y();

        Double userTopX = mAreaDataItemModels.get(position).getTop_x();
        Double userTopY = mAreaDataItemModels.get(position).getTop_y();
        // The user area comes as doubles, and its width and height are truncated to int. For
        // example, 310.7 − 10.2 = 300.5 becomes 300.
        int userDataWidht = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
        int userDataHeight = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());

        TextView textView = markCommentDialog.findViewById(R.id.tv_mark);
        textView.setText(playBackModel.getScore() + "");
        LinearLayout imageView = markCommentDialog.findViewById(R.id.iv_mark_state);
        // Score bands: 85 and above, 75 to 84, 60 to 74, exactly 0 hides the badge, and everything
        // else, including negative values, gets the lowest badge.
        if (playBackModel.getScore() >= 85) {
            imageView.setBackgroundResource(R.mipmap.ic_score_4);
        } else if (playBackModel.getScore() > 74) {
            imageView.setBackgroundResource(R.mipmap.ic_score_3);
        } else if (playBackModel.getScore() > 59) {
            imageView.setBackgroundResource(R.mipmap.ic_score_2);
        } else if (playBackModel.getScore() == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setBackgroundResource(R.mipmap.ic_score_1);
        }


        TextView tvCommentPositive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tvCommentPositive.setText(playBackModel.getSummary());
        LinearLayout lv_other_comment = markCommentDialog.findViewById(R.id.lv_other_comment);
        TextView textView2 = markCommentDialog.findViewById(R.id.tv_improve_title);
        if (playBackModel.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            markCommentDialog.findViewById(R.id.tv_improve_title).setVisibility(View.GONE);
        } else {
            // With comments present but at most one voice entry, index 1 would not exist, so the
            // summary and the improvement heading are hidden.
            if (voiceBaseUrl.size() <= 1) {
                tvCommentPositive.setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.tv_improve_title).setVisibility(View.GONE);
            } else {
                textView2.setText(voiceBaseUrl.get(1).getText());
            }
        }
        AtomicBoolean isDrawStandard = new AtomicBoolean(false);
        AtomicBoolean isDrawError = new AtomicBoolean(false);
        AtomicBoolean isInitFrist = new AtomicBoolean(true);
        AtomicBoolean isDrawPlayback = new AtomicBoolean(false);
        List<AreaPointModel.WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
        List<AreaPointModel.WordPointDataItem> userWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
        // Flags the last user dot with islast = 1. An empty or null list gets no flag.
        if (!(userWorkPointList == null || userWorkPointList.isEmpty())) {
            userWorkPointList.get(userWorkPointList.size() - 1).islast = 1;
        }
        ScrollView scrollView = markCommentDialog.findViewById(R.id.sv_view);
        // Base texts already given a heading, so each distinct base text gets one heading above
        // its first content line, even if entries with that text are not adjacent after the sort.
        List<String> haveAdd = new ArrayList<>();

        for (int i = 0; i < voiceBaseUrl.size(); i++) {
            PlayBackText2VoiceBO playBackText2VoiceBO = voiceBaseUrl.get(i);
            // Entries with an empty base text get no heading and no content line.
            if (TextUtils.isEmpty(playBackText2VoiceBO.getBaseText())) {
                continue;
            }
            if (!haveAdd.contains(playBackText2VoiceBO.getBaseText())) {
                TextView titleItem = (TextView) LayoutInflater.from(this).inflate(R.layout.view_play_back_title, null);
                titleItem.setText(playBackText2VoiceBO.getBaseText());
                titleItem.setTag(playBackText2VoiceBO.getBaseText());
                titleItem.setTag(R.id.tag_base, true);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = DPUtils.dip2px(this, 1);
                layoutParams.topMargin = DPUtils.dip2px(this, 4);
                titleItem.setLayoutParams(layoutParams);
                lv_other_comment.addView(titleItem);
                haveAdd.add(playBackText2VoiceBO.getBaseText());
            }
            TextView contentItem = (TextView) LayoutInflater.from(this).inflate(R.layout.view_play_back_content, null);
            contentItem.setText(playBackText2VoiceBO.getText());
            contentItem.setTag(playBackText2VoiceBO.getBaseText());
            contentItem.setTag(R.id.tag_url, voiceBaseUrl.get(i));
            contentItem.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    TextView textViewTemp = (TextView) v;
                    // A comment already shown in the highlight colour is the one currently
                    // selected, so tapping it again does nothing.
                    if (textViewTemp.getCurrentTextColor() == Color.parseColor("#F55566")) {
                        return;
                    }
                    tvCommentMark.setText("正在点评");
                    tvCheckBack.setText("重新回放");

                    // Queued playback steps are cancelled first so they cannot add dots after the
                    // views are cleared.
                    drawHanler.removeCallbacksAndMessages(null);
                    isClickDrawable = true;
                    // Moving both playback cursors to the list ends makes any playback runnable
                    // still queued stop on its next run instead of drawing over the full redraw
                    // below.
                    standarDrawPositon = standarWorkPointList.size();
                    userStandDrawPositon = userWorkPointList.size();
                    standSignatureView.clear();
                    signatureView.clear();
                    for (AreaPointModel.WordPointDataItem item : standarWorkPointList) {
                        AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, item);
                        standSignatureView.addDot(dot, standWidth, standHeight, playBackModel.getStand_pen_version());
                    }

                    for (AreaPointModel.WordPointDataItem item : userWorkPointList) {
                        AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, item);
                        signatureView.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                    }
                    // The listener is set before stopPlay and the new speech, so the label reverts
                    // when this comment's playback ends. It is cleared again when the dialog is
                    // dismissed or the detail view is closed.
                    KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> tvCommentMark.setText("重听点评"));
                    KDXFUtils.getKdxfUtils().stopPlay();
                    PlayBackText2VoiceBO callBack = (PlayBackText2VoiceBO) v.getTag(R.id.tag_url);
                    KDXFUtils.getKdxfUtils().text2Video(callBack.getText());
                    int childCount = lv_other_comment.getChildCount();
                    // Recolours every tagged child. The heading whose tag matches the selected
                    // comment's base text gets the highlight colour; every other heading and
                    // content line gets the normal colour. Untagged children, such as the star
                    // image, are skipped.
                    for (int j = 0; j < childCount; j++) {
                        View itemTextView = lv_other_comment.getChildAt(j);
                        if (itemTextView.getTag() == null) {
                            continue;
                        }
                        if (itemTextView.getTag().toString().equals(callBack.getBaseText())) {
                            // Only headings carry tag_base. A content line that shares the
                            // heading's tag falls through to the normal colour and is then
                            // recoloured on its own below.
                            if (itemTextView.getTag(R.id.tag_base) != null) {
                                ((TextView) itemTextView).setTextColor(Color.parseColor("#F55566"));
                                continue;
                            }
                        }
                        ((TextView) itemTextView).setTextColor(Color.parseColor("#C8690A"));
                    }
                    textViewTemp.setTextColor(Color.parseColor("#F55566"));
                    List<PlayBackModel.PlayBackComment> playBackModels = playBackModel.getComments();
                    playBackVideoUtils.textClickPlayVideo(playBackModels, callBack
                            , standSignatureView, signatureView,
                            standSignatureErrorView, signatureErrorView,
                            standSignatureErrorViewButtom, signatureErrorViewButtom, standSignatureErrorViewTop,
                            signatureErrorViewTop
                            , userTopX, userTopY, standTopX, standTopY, userDataWidht, userDataHeight, standWidth, standHeight, scrollView
                            , playBackModel);
                }

            });
            lv_other_comment.addView(contentItem);
        }
        // Only scores of 85 or more add the star image after the comment lines.
        if (playBackModel.getScore() >= 85) {
            ImageView starIv = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.topMargin = DPUtils.dip2px(this, 25);
            layoutParams.bottomMargin = DPUtils.dip2px(this, 25);
            starIv.setLayoutParams(layoutParams);
            starIv.setImageResource(R.mipmap.ic_star_max);
            lv_other_comment.addView(starIv);
        }
        lv_other_comment.invalidate();


        // once the dialog is laid out, show both the standard and the user's strokes
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(() -> {
            // Runs 500 ms after showing, so the signature views have their size by the time the
            // strokes are added; every stroke appears at once, with no playback delay.
            standSignatureView.clear();
            signatureView.clear();
            for (AreaPointModel.WordPointDataItem item : standarWorkPointList) {
                AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, item);
                standSignatureView.addDot(dot, standWidth, standHeight, playBackModel.getStand_pen_version());
            }
            for (AreaPointModel.WordPointDataItem item : userWorkPointList) {
                AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, item);
                signatureView.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
            }
        }, 500L);

        markCommentDialog.findViewById(R.id.lv_comp_back).setOnClickListener(new CustomOnClickListener() {

            @Override
            public void onClickNext(View view) {

                int time = 0;
                // Only the first replay after the dialog opens waits 200 ms. Later replays start
                // at once. The opening comment toggle also clears this flag.
                if (isInitFrist.get()) {
                    isInitFrist.set(false);
                    time = 200;
                }
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Replay resets all state: audio and speech stop, all eight drawing layers
                        // are cleared, pending steps are removed and both cursors restart at 0.
                        isDrawPlayback.set(false);
                        MediaPlayUtils.getMediaPlayUtils().stop();
                        KDXFUtils.getKdxfUtils().stopPlay();
                        standSignatureErrorView.clear();
                        standSignatureErrorViewTop.clear();
                        standSignatureErrorViewButtom.clear();
                        signatureErrorView.clear();
                        signatureErrorViewTop.clear();
                        signatureErrorViewButtom.clear();
                        standSignatureView.clear();
                        signatureView.clear();
                        drawHanler.removeCallbacksAndMessages(null);
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;

                        tvCheckBack.setText("正在回放");
                        tvCommentMark.setText("重新点评");

                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The standard and user playback runnables share drawHanler and
                                // run side by side. Each reposts itself per dot, and whichever
                                // finishes second resets the replay label, so the label only
                                // changes once both cursors have reached their list ends.
                                if (standarDrawPositon < standarWorkPointList.size()) {
                                    AreaPointModel.WordPointDataItem item = standarWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon++;
                                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, item);
                                    standSignatureView.addDot(dot, standWidth, standHeight, playBackModel.getStand_pen_version());
                                    // A dot of type 2 waits 200 ms before the next dot, others 15
                                    // ms. A stroke of 40 dots ending in a type 2 dot therefore
                                    // takes about 39 × 15 + 200 = 785 ms.
                                    if (dot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else if (userStandDrawPositon >= userWorkPointList.size()) {
                                    tvCheckBack.setText("重新回放");
                                }
                            }
                        }, 0);
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (userStandDrawPositon < userWorkPointList.size()) {
                                    isDrawError.set(true);
                                    AreaPointModel.WordPointDataItem item = userWorkPointList.get(userStandDrawPositon);
                                    userStandDrawPositon++;
                                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, item);
                                    signatureView.addDot(dot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                                    if (dot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else if (standarDrawPositon >= standarWorkPointList.size()) {
                                    tvCheckBack.setText("重新回放");
                                }
                            }
                        }, 0);
                    }
                }, time);
            }
        });

        markCommentDialog.findViewById(R.id.lv_comment_mark).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {

                // On the first tap, any audio still playing is stopped and all layers and pending
                // steps are cleared before the comment panel is toggled.
                if (isInitFrist.get()) {
                    isInitFrist.set(false);
                    if (MediaPlayUtils.getMediaPlayUtils().isPlaying()) {
                        isDrawPlayback.set(false);
                        isDrawStandard.set(false);
                        isDrawError.set(false);
                        MediaPlayUtils.getMediaPlayUtils().stop();
                        standSignatureErrorView.clear();
                        standSignatureErrorViewTop.clear();
                        standSignatureErrorViewButtom.clear();
                        signatureErrorView.clear();
                        signatureErrorViewTop.clear();
                        signatureErrorViewButtom.clear();
                        standSignatureView.clear();
                        signatureView.clear();
                        drawHanler.removeCallbacksAndMessages(null);
                    }
                }
                // This toggles the expanded state. The comment-info row below repeats the same
                // toggle, so both controls stay in sync through showMoreComment.
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    ivMoreComment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(flViewInfo, lv_other_comment);
                    tvCommentMark.setText("重听点评");
                } else {
                    ivMoreComment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(flViewInfo, lv_other_comment);
                }
                showMoreComment = !showMoreComment;
            }
        });
        commentInfoLayout.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    ivMoreComment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(flViewInfo, lv_other_comment);
                    tvCommentMark.setText("重听点评");
                } else {
                    ivMoreComment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(flViewInfo, lv_other_comment);
                }
                showMoreComment = !showMoreComment;
            }
        });
        TextView tvDs = markCommentDialog.findViewById(R.id.tv_ds);
        tvDs.setCompoundDrawables(null,null,null,null);

        // Any way the dialog closes stops drawing and audio and drops the completion and speech
        // listeners. This keeps callbacks from touching the closed dialog's views.
        markCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                drawHanler.removeCallbacksAndMessages(null);
                MediaPlayUtils.getMediaPlayUtils().stop();
                MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
                KDXFUtils.getKdxfUtils().stopPlay();
                KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
                isDrawPlayback.set(false);
                isInitFrist.set(false);
            }
        });

        lineView = markCommentDialog.findViewById(R.id.lineView);
        emptyView = markCommentDialog.findViewById(com.toycloud.write.R.id.emptyView);
        // The line chart's y axis is set up from 0 to 100 in 5 steps with an empty label.
        lineView.setTextY(0,100,5,"");

        LinearLayout topView = markCommentDialog.findViewById(R.id.titleView);
        for (int i = 0; i < topView.getChildCount(); i ++){
            // The index is copied into pos so each tab listener keeps its own index.
            int pos = i;
            ((TextView) topView.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshTopView(topView, pos);
                    refreshBottomView(pos);
                }
            });
        }
        View detailView = markCommentDialog.findViewById(R.id.detailView);
        View lineTotalView = markCommentDialog.findViewById(R.id.lineTotalView);
        lineTotalView.setVisibility(View.VISIBLE);
        View leftView = markCommentDialog.findViewById(R.id.leftView);
        markCommentDialog.findViewById(R.id.detailClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawHanler.removeCallbacksAndMessages(null);
                MediaPlayUtils.getMediaPlayUtils().stop();
                MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
                KDXFUtils.getKdxfUtils().stopPlay();
                KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
                detailView.setVisibility(View.GONE);
                leftView.setVisibility(View.GONE);
                // The dialog closes only when both the detail panel and the trend panel are
                // hidden. Closing just one of them leaves the dialog open.
                if (lineTotalView.getVisibility() == View.GONE){
                    markCommentDialog.dismiss();
                }
            }
        });
        markCommentDialog.findViewById(R.id.trendViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineTotalView.setVisibility(View.GONE);
                leftView.setVisibility(View.GONE);
                if (detailView.getVisibility() == View.GONE){
                    markCommentDialog.dismiss();
                }
            }
        });
        // The bottom view first shows tab 0.
        refreshBottomView(0);
    }


}
