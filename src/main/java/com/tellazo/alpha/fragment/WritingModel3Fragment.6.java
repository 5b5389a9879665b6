package com.tellazo.alpha.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

public class WritingModel3Fragment extends WritingBaseFragment<FragmentWritingModel3Binding> {

    AreaPointModel areaPointModel;
    public CentralMessageDialog markCommentDialog;

    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;

    Handler drawHanler = new Handler();
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    boolean isCanShowScore = false;
    protected boolean stop;

    boolean isClickDrawable = false;

    boolean showMoreComment = false;

    boolean isLoadBackPlay = false;

    private boolean isOffline = false;




    /**
     * Builds and shows the score/comment dialog for the area item at position. position indexes
     * mAreaDataItemModels and must be in range, and playBackText2VoiceBOS must be non-null because
     * it is sorted in place before any emptiness check.
     */
    private void showNewMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> playBackText2VoiceBOS) {
        dismmisLoadingDialog();
        isClickDrawable = false;
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            return;
        }

        // The dialog opens only after the playback data has loaded, and at most one instance is
        // shown at a time. A second call while the dialog is visible only dismisses the loading
        // dialog and clears isClickDrawable.
        if (!isLoadBackPlay) {
            return;
        }

        showMoreComment = false;

        if (playBackVideoUtils == null) {
            playBackVideoUtils = new PlayBackVideoUtils();
        }



        // Sorts ascending by position, using subtraction. Index 1 is read later as the improvement
        // title, so this order decides which text appears there.
        Collections.sort(playBackText2VoiceBOS, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO o1, PlayBackText2VoiceBO o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });

        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_new_error_show_writing)
                .bgResId(R.drawable.shape_transparent)
                .build();

        markCommentDialog = new CentralMessageDialog(getContext(), builder);

        markCommentDialog.show();

        // With no voice segments, the dialog is shown with only its layout defaults: no score, no
        // comments, no listeners.
        if (playBackText2VoiceBOS.isEmpty()) {
            return;
        }

        TextView tvCheckBack = markCommentDialog.findViewById(R.id.tv_check_back);
        LinearLayout movementInfo = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView imageViewIconMove = markCommentDialog.findViewById(R.id.iv_more_comment);
        TextView tvMovements = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout viewinfo = markCommentDialog.findViewById(R.id.fl_view_info);
        ImageView feedbackIcon = markCommentDialog.findViewById(R.id.feedback_im);//问题反馈按钮
        RelativeLayout lvCommentVideo = markCommentDialog.findViewById(R.id.lv_comment_video);

        // The video entry stays hidden unless the model has a non-empty video URL. The click
        // listener is attached in either case.
        if (playBackModel.getVideo_url() != null && !playBackModel.getVideo_url().isEmpty() && !playBackModel.getVideo_url().equals("")){
            lvCommentVideo.setVisibility(View.VISIBLE);
        }

        lvCommentVideo.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                VideoPlayActivity.WRIT_FROM = true;
                Bundle bundle = new Bundle();
                bundle.putString("url",playBackModel.getVideo_url());
                toActivity(VideoPlayActivity.class, bundle,-1);
            }
        });

        //意见反馈
        feedbackIcon.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();

                if (isOffline) {
                    // Offline items are checked by offline_id, and online items by log id plus
                    // question and child question ids. Both hide the dialog instead of dismissing
                    // it, so the dismiss cleanup does not run when switching to feedback.
                    writingController.checkOfflineFeedback(String.valueOf(mAreaDataItemModels.get(position).getOffline_id()))
                            .doOnNext(model -> {
                                if (model.getSuccess()) {
                                    markCommentDialog.hide();

                                    // This cast holds only while the fragment is attached to a
                                    // WritingActivity.
                                    WritingActivity activity = (WritingActivity) getBaseActivity();
                                    activity.showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, model.getData());
                                } else {
                                    ToastUtils.toastMessage(model.getMsg());
                                }
                            }).subscribe(new EmRxJava<>());
                } else {
                    writingController.checkFeedback(areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id())
                            .doOnNext(model -> {
                                if (model.getSuccess()) {
                                    markCommentDialog.hide();

                                    WritingActivity activity = (WritingActivity) getBaseActivity();
                                    activity.showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, model.getData());
                                } else {
                                    ToastUtils.toastMessage(model.getMsg());
                                }
                            }).subscribe(new EmRxJava<>());
                }
            }
        });

        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {

            RecyclerView recyclerView = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter adapter = new MarkCommentAdapter();
            LinearLayoutManager layout = new LinearLayoutManager(getContext());
            layout.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layout);
            recyclerView.setAdapter(adapter);
            adapter.update(playBackModel.getOrdinaryComments());
            movementInfo.setVisibility(View.VISIBLE);
            tvMovements.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() +
                    "处扣分");
        }

        SignatureView standardSignatureView = markCommentDialog.findViewById(R.id.stand_signature_view);

        SignatureView signatureView1 = markCommentDialog.findViewById(R.id.signature_view);


        OrgSignatureView standardErrorView = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signatureErrorView = markCommentDialog.findViewById(R.id.signature_error_view);
        OrgSignatureView standardErrorBottomView = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signatureErrorBottomVew = markCommentDialog.findViewById(R.id.signature_error_view_buttom);
        OrgSignatureView standardErrorTopView = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signatureErrorTopVew = markCommentDialog.findViewById(R.id.signature_error_view_top);
        // The standard box size is bottom minus top in whole units. The user box is computed in
        // doubles and then truncated, so a top of 10.2 and a bottom of 50.9 give a width of 40.
        Double standTop_x = Double.valueOf(playBackModel.getTop_x());
        Double standTop_y = Double.valueOf(playBackModel.getTop_y());
        int standDatawidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int standDataheight = playBackModel.getBottom_y() - playBackModel.getTop_y();

        Double top_x = mAreaDataItemModels.get(position).getTop_x();
        Double top_y = mAreaDataItemModels.get(position).getTop_y();
        int userDataWidht = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
        int userdataheight = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());
        // Pen version 2 is used when MMKVManager reports the new pen, and 1 otherwise. It applies
        // only to the bulk redraw; the dot-by-dot replay uses the per-model pen versions.
        int penVersion = MMKVManager.getIsNewPen() ? 2 : 1;
        TextView tvScore = markCommentDialog.findViewById(R.id.tv_mark);
        tvScore.setText("" + playBackModel.getScore());
        LinearLayout markState = markCommentDialog.findViewById(R.id.iv_mark_state);
        // Score bands: 85 and above, 75 to 84, 60 to 74, and otherwise the lowest icon. Exactly 0
        // hides the badge instead of showing the lowest band, so a score of 0 and a score of 30
        // are shown differently.
        if (playBackModel.getScore() >= 85) {
            markState.setBackgroundResource(R.mipmap.ic_score_4);
        } else if (playBackModel.getScore() > 74) {
            markState.setBackgroundResource(R.mipmap.ic_score_3);
        } else if (playBackModel.getScore() > 59) {
            markState.setBackgroundResource(R.mipmap.ic_score_2);
        } else if (playBackModel.getScore() == 0) {
            markState.setVisibility(View.GONE);
        } else {
            markState.setBackgroundResource(R.mipmap.ic_score_1);
        }

        TextView tvSynmmary = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tvSynmmary.setText(playBackModel.getSummary());

        LinearLayout lvContent = markCommentDialog.findViewById(R.id.lv_other_comment);
        LinearLayout lvContent1 = markCommentDialog.findViewById(R.id.lv_other_comment1);

        TextView tvComment = markCommentDialog.findViewById(R.id.tv_improve_title);
        TextView tvTip = markCommentDialog.findViewById(R.id.tip_tv);

        // Empty comments hide the improvement title. With at most one voice segment, the summary
        // is hidden as well. Otherwise the second segment in position order supplies the title.
        if (playBackModel.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
        } else if (playBackText2VoiceBOS.size() <= 1) {
            tvSynmmary.setVisibility(View.GONE);
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
        } else {
            tvComment.setText(playBackText2VoiceBOS.get(1).getText());
        }

        AtomicBoolean isStandardDrawing = new AtomicBoolean(false);
        AtomicBoolean isDrawErroring = new AtomicBoolean(false);
        AtomicBoolean isInitFist = new AtomicBoolean(true);
        AtomicBoolean isDrawPlayBacking = new AtomicBoolean(false);

        List<AreaPointModel.WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
        List<AreaPointModel.WordPointDataItem> userWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());

        //结束点动画要设置一下
        if (userWorkPointList != null && !userWorkPointList.isEmpty()) {
            // Flags the last user dot so the drawing view can animate the end point. Skipped when
            // the parsed list is null or empty.
            userWorkPointList.get(userWorkPointList.size() - 1).islast = 1;
        }


        // The tip shows the first segment text that is non-empty and differs from the summary. If
        // no segment qualifies, the layout's default text stays.
        for (int i = 0; i < playBackText2VoiceBOS.size(); i++) {
            if (!playBackText2VoiceBOS.get(i).getText().isEmpty() && !playBackText2VoiceBOS.get(i).getText().equals("") && !playBackText2VoiceBOS.get(i).getText().equals(playBackModel.getSummary())) {
                tvTip.setText(playBackText2VoiceBOS.get(i).getText());
                break;
            }
        }


        ScrollView scrollView = markCommentDialog.findViewById(R.id.sv_view);


        List<String> mData = new ArrayList<>();
        for (int i = 0; i < playBackText2VoiceBOS.size(); i++) {
            PlayBackText2VoiceBO data = playBackText2VoiceBOS.get(i);
            if (!TextUtils.isEmpty(data.getBaseText())) {

                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_title, null);
                textView.setText(data.getBaseText());
                textView.setBackgroundResource(R.drawable.shape_fff5d9_8dp);

                textView.setPadding(20, 10, 20, 10);
                // 绑定数据
                textView.setTag(playBackText2VoiceBOS.get(i).getText());
                textView.setTag(R.id.tag_base, playBackText2VoiceBOS.get(i));
                LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 设置左边距
                textParam.leftMargin = DPUtils.dip2px(getContext(), 5);
                textParam.gravity = Gravity.CENTER;
                textView.setLayoutParams(textParam);
                lvContent.addView(textView);

                mData.add(data.getBaseText());

                // 添加点击事件
                CustomOnClickListener titleClickListener;
                textView.setOnClickListener(titleClickListener = new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View v) {
                        TextView tipView = (TextView) v;
                        // 判断是否被选中
                        if (tipView.getCurrentTextColor() == Color.parseColor("#FFFFFF")) {
                            return;
                        }
                        // 获得当前的数据
                        PlayBackText2VoiceBO onClickData = (PlayBackText2VoiceBO) v.getTag(R.id.tag_base);

                        // 遍历视图
                        int childCount = lvContent.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childView = lvContent.getChildAt(i);
                            // 将所有的 textView 还原
                            if (childView.getTag() != null) {
                                // Tags are matched by their spoken text, not by identity, so every
                                // tag whose text equals the clicked one is highlighted. Each match
                                // and each non-match also rebuilds lvContent1, so it ends up
                                // holding one view with onClickData's text.
                                if (childView.getTag().toString().equals(onClickData.getText())
                                        && childView.getTag(R.id.tag_base) != null) {
                                    //将选中的文字改变颜色变为白色
                                    TextView childTipView = (TextView) childView;
                                    childTipView.setTextColor(Color.parseColor("#FFFFFF"));
                                    childTipView.setBackgroundResource(R.drawable.shape_ffa040_8dp);


                                    // 设置TextView
                                    lvContent1.removeAllViews();
                                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                                    textView.setText(onClickData.getText());
                                    textView.setTextColor(Color.parseColor("#c8690a"));
                                    lvContent1.addView(textView);

                                } else {
                                    //将本段音频的文字改变颜色变为橘色

                                    TextView childTipView = (TextView) childView;
                                    childTipView.setTextColor(Color.parseColor("#c8690a"));
                                    childTipView.setBackgroundResource(R.drawable.shape_fff5d9_8dp);

                                    // 设置TextView
                                    lvContent1.removeAllViews();
                                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                                    textView.setText(onClickData.getText());
                                    textView.setTextColor(Color.parseColor("#c8690a"));
                                    lvContent1.addView(textView);
                                }

                            }

                        }

                        tipView.setTextColor(Color.parseColor("#FFFFFF"));
                        tipView.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        KDXFUtils.getKdxfUtils().text2Video(onClickData.getText());

                        tvCheckBack.setText("重新回放");
                        isInitFist.set(false);
                        isDrawPlayBacking.set(false);

                        // Fires 210 ms after the click. The static redraw clears both signature
                        // views and the replay handler, and then draws the whole word at once
                        // instead of dot by dot.
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickDrawable = true;

                                // Pushing both replay indices to the end of their lists makes any
                                // still-queued replay tick fall through to its finished branch
                                // instead of drawing more dots over the static redraw.
                                standarDrawPositon = standarWorkPointList.size();
                                userStandDrawPositon = userWorkPointList.size();

                                drawHanler.removeCallbacksAndMessages(null);
                                signatureView1.setBackground(null);
                                signatureView1.clear();
                                signatureView1.invalidate();
                                standardSignatureView.setBackground(null);
                                standardSignatureView.clear();
                                standardSignatureView.invalidate();
                                float[] standard_min_x = new float[1];
                                standard_min_x[0] = 0;
                                Observable<AreaPointModel.WordPointDataItem> standardObservable = Observable.fromIterable(standarWorkPointList).subscribeOn(Schedulers.io());
                                standardObservable
                                        .map(item -> {
                                            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTop_x, standTop_y, item);
                                            // A zero in standard_min_x[0] means "not set yet", so
                                            // a dot whose X really is 0 is also treated as unset
                                            // and the minimum is taken again from the next dot.
                                            // The map runs on the io scheduler, so this
                                            // one-element array is written off the main thread.
                                            if (standard_min_x[0] == 0 || afDot.X < standard_min_x[0]) {
                                                standard_min_x[0] = afDot.X;
                                            }
                                            return afDot;
                                        })
                                        .toList()
                                        .toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable {
                                                standardSignatureView.addDots(afDots, standDatawidth, standDataheight, penVersion);
                                            }
                                        })
                                        .doOnComplete(new Action() {
                                            @Override
                                            public void run() throws Throwable {
                                                List errorInfoVOs = playBackModel.getComments();

                                                Observable.create(emitter -> {
                                                    playBackVideoUtils.textClickPlayVideo(
                                                            errorInfoVOs,
                                                            onClickData,
                                                            standardSignatureView,
                                                            signatureView1,
                                                            standardErrorView,
                                                            signatureErrorView,
                                                            standardErrorBottomView,
                                                            signatureErrorBottomVew,
                                                            standardErrorTopView,
                                                            signatureErrorTopVew,
                                                            top_x,
                                                            top_y,
                                                            standTop_x,
                                                            standTop_y,
                                                            userDataWidht,
                                                            userdataheight,
                                                            standDatawidth,
                                                            standDataheight,
                                                            scrollView,
                                                            playBackModel
                                                    );
                                                    emitter.onNext("");
                                                }).subscribe(new EmRxJava<>());
                                            }
                                        })
                                        .subscribe(new EmRxJava<>());

                                Observable<AreaPointModel.WordPointDataItem> observable = Observable.fromIterable(userWorkPointList).subscribeOn(Schedulers.io());
                                observable
                                        .map(item -> DrawBusinessUtils.WordPointDataItem2AFDot(top_x, top_y, item))
                                        .toList()
                                        .toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable {
                                                signatureView1.addDots(afDots, userDataWidht, userdataheight, penVersion);
                                            }
                                        })
                                        .subscribe(new EmRxJava());

                            }
                        }, 200 + 10);

                    }
                });
            }
        }
        lvContent.invalidate();
        lvContent1.invalidate();

        // 开始播放
        _$$Lambda$WritingModel3Fragment$Sx_J0_YEr_r3eaMc1Yjk9a_4aOA commentRunnable;
        // Automatic playback starts 500 ms after the dialog is shown, posted on the gif view.
        // Dismissing the dialog does not remove this callback, since it is not on drawHanler.
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(commentRunnable = new _$$Lambda$WritingModel3Fragment$Sx_J0_YEr_r3eaMc1Yjk9a_4aOA(this, tvCheckBack, userWorkPointList, standarWorkPointList, isInitFist, standardSignatureView, isStandardDrawing,
                        standTop_x, standTop_y, standDatawidth, standDataheight, playBackModel, isDrawErroring, playBackText2VoiceBOS, lvContent, lvContent1, signatureView1, standardErrorView
                        , signatureErrorView, standardErrorBottomView, signatureErrorBottomVew, standardErrorTopView, signatureErrorTopVew, top_x, top_y, userDataWidht,
                        userdataheight, scrollView),
                500);
        // 重新回放
        View age_watch = markCommentDialog.findViewById(R.id.tv_age_watch);
        CustomOnClickListener watchClickListener;
        age_watch.setOnClickListener(watchClickListener = new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // On the first replay after the dialog opens, the start is delayed 200 ms. Later
                // replays start at once because isInitFist has already been cleared.
                int time = 0;
                if (isInitFist.get()) {
                    isInitFist.set(false);
                    time = 200;
                }
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isDrawPlayBacking.set(false);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        standardErrorView.clear();
                        standardErrorTopView.clear();
                        standardErrorBottomView.clear();
                        signatureErrorView.clear();
                        signatureErrorTopVew.clear();
                        signatureErrorBottomVew.clear();
                        standardSignatureView.clear();
                        signatureView1.clear();

                        // Pending ticks from an earlier replay are removed and both indices are
                        // reset to 0 before new ticks are posted. Otherwise old and new loops
                        // would share the indices and skip dots.
                        drawHanler.removeCallbacksAndMessages(null);
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                        tvCheckBack.setText("正在回放");


                        // Standard-word replay loop: draws one dot per tick, waiting 200 ms before
                        // a dot of type 2 and 15 ms otherwise. Both loops run on drawHanler, so
                        // removeCallbacksAndMessages(null) stops both at once.
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (standarDrawPositon < standarWorkPointList.size()) {
                                    AreaPointModel.WordPointDataItem wordData = standarWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon++;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTop_x, standTop_y, wordData);
                                    standardSignatureView.addDot(afDot, standDatawidth, standDataheight, playBackModel.getStand_pen_version());

                                    // 新笔画开始前停顿更久
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 30 / 2);
                                    }
                                } else {
                                    // When the standard word finishes first, this loop stays
                                    // silent and leaves resetting the label to the user loop, so
                                    // "重新回放" is set only by whichever loop finishes last.
                                    if (userStandDrawPositon < userWorkPointList.size()) {
                                        return;
                                    }

                                    tvCheckBack.setText("重新回放");
                                }
                            }
                        }, 0);

                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (userStandDrawPositon < userWorkPointList.size()) {
                                    isDrawErroring.set(true);
                                    AreaPointModel.WordPointDataItem userWordData = userWorkPointList.get(userStandDrawPositon);
                                    userStandDrawPositon++;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(top_x, top_y, userWordData);
                                    signatureView1.addDot(afDot, userDataWidht, userdataheight, playBackModel.getPen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 30 / 2);
                                    }
                                } else {
                                    // Mirror of the check in the standard loop: the label is reset
                                    // only once both indices have reached the end of their lists.
                                    if (standarDrawPositon < standarWorkPointList.size()) {
                                        return;
                                    }

                                    tvCheckBack.setText("重新回放");
                                }
                            }
                        }, 0);

                    }
                }, time);

            }
        });


        View replay = markCommentDialog.findViewById(R.id.lv_comment_restart);
        WritingModel3FragmentClosure41 replayClickListener;
        replay.setOnClickListener(replayClickListener = new WritingModel3FragmentClosure41(this, isInitFist, isDrawPlayBacking, isDrawErroring,
                isStandardDrawing, standardErrorView, standardErrorTopView, standardErrorBottomView,
                signatureErrorView, signatureErrorTopVew, signatureErrorBottomVew, standardSignatureView,
                signatureView1, imageViewIconMove, viewinfo, lvContent, lvContent1, playBackText2VoiceBOS, playBackModel, tvTip,
                tvCheckBack, userWorkPointList, standarWorkPointList, standTop_x, standTop_y, standDatawidth, standDataheight,
                top_x, top_y, userDataWidht, userdataheight, scrollView));

        TextView tvDs = markCommentDialog.findViewById(R.id.tv_ds);
        tvDs.setCompoundDrawables(null, null, null, null);

        // 展开或收起扣分详情
        movementInfo.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Opening the details stops speech before the expand animation. showMoreComment is
                // reset to false on every new dialog, so each dialog starts collapsed.
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    imageViewIconMove.setImageResource(R.mipmap.ic_buttom);

                    startCommentAnimitionForm(viewinfo, lvContent);

                } else {
                    imageViewIconMove.setImageResource(R.mipmap.ic_top);

                    startCommentAnimitionOut(viewinfo, lvContent);
                }
                showMoreComment = !showMoreComment;
            }
        });

        // Dismiss stops every pending replay tick and both audio players and detaches their
        // listeners. It clears isInitFist, so a replay click still pending on the now-closed
        // dialog would get no first-start delay.
        markCommentDialog.setOnDismissListener(dialog -> {
            drawHanler.removeCallbacksAndMessages(null);

            MediaPlayUtils.getMediaPlayUtils().stop();
            MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);

            KDXFUtils.getKdxfUtils().stopPlay();
            KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
            isCanShowScore = false;
            isDrawPlayBacking.set(false);
            isInitFist.set(false);
        });

    }

}
