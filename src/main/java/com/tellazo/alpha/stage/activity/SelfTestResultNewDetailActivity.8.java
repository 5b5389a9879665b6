package com.tellazo.alpha.stage.activity;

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
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.cache.MMKVManager;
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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SelfTestResultNewDetailActivity extends BaseActivity<ActivitySelfTestDetailBinding> {
    private LinearLayout emptyView;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;
    private WritingController writingController = null;
    private AreaPointModel areaPointModel = null;
    private BrokenLineView lineView;
    private String item = "total";
    CentralMessageDialog markCommentDialog;
    PlayBackVideoUtils playBackVideoUtils;
    Handler drawHanler = new Handler();
    boolean isLoadBackPlay;

    boolean isClickDrawable;
    /**
     * Builds the per-character comment dialog: score badge, deduction list, comment chips that
     * replay with speech, an automatic first replay of the standard then the user character, and
     * replay/feedback/close controls. position indexes mAreaDataItemModels and must be in range.
     */
    private void showNewMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> KdxfToVolist) {
        dismmisLoadingDialog();
        isClickDrawable  = false;
        // A second tap while the dialog is showing is ignored, so only one dialog and one set of
        // playback runnables exist at a time.
        if (markCommentDialog != null) {
            if (markCommentDialog.isShowing()) {
                return;
            }
        }

        // Nothing is built until playback data has loaded; the loading dialog is still dismissed
        // above so it never lingers on this early return.
        if (!isLoadBackPlay) {
            return;
        }
        showMoreComment = false;
        if (playBackVideoUtils == null) {
            playBackVideoUtils = new PlayBackVideoUtils();
        }
        // Ordered by position ascending so that index 1 below and the tip-text scan see the
        // entries in sequence; this sorts the caller's list in place.
        Collections.sort(KdxfToVolist, (bo1, bo2) -> bo1.getPosition() - bo2.getPosition());
        DialogBuilder build = DialogBuilder.builder()
                .layoutId(R.layout.dialog_new_error_show_writing3)
                .bgResId(R.drawable.shape_transparent)
                .build();
        markCommentDialog = new CentralMessageDialog(this, build);
        markCommentDialog.show();
        TextView tv_check_back = markCommentDialog.findViewById(R.id.tv_check_back);
        LinearLayout tv_comment_info = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView iv_more_comment = markCommentDialog.findViewById(R.id.iv_more_comment);
        TextView tv_points_title = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout fl_view_info = markCommentDialog.findViewById(R.id.fl_view_info);
        ImageView feedback_im = markCommentDialog.findViewById(R.id.feedback_im);
        RelativeLayout lv_comment_video = markCommentDialog.findViewById(R.id.lv_comment_video);

        // The video entry stays hidden unless the URL is non-null and non-empty.
        if(!(playBackModel.getVideo_url() == null)) {
            if(!playBackModel.getVideo_url().isEmpty()) {
                if(!playBackModel.getVideo_url().equals("")) {
                    lv_comment_video.setVisibility(View.VISIBLE);
                }
            }
        }
        lv_comment_video.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                VideoPlayActivity.WRIT_FROM = true;
                Bundle bundle = new Bundle();
                bundle.putString("url", playBackModel.getVideo_url());
                toActivity(VideoPlayActivity.class, bundle, -1);
            }
        });
        feedback_im.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                //让它发马上反馈的请求
                KDXFUtils.getKdxfUtils().stopPlay();
                // Clears any speech first; on success the dialog is hidden, not dismissed, so its
                // dismiss listener does not reset playback state while the feedback screen opens.
                writingController.checkFeedback(areaPointModel.getLog_id(),
                        mAreaDataItemModels.get(position).getQuestion_id(),
                        mAreaDataItemModels.get(position).getChild_question_id())
                        .doOnNext(feedbackCheckResult -> {
                            if (feedbackCheckResult.getSuccess()) {
                                markCommentDialog.hide();
                                showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, feedbackCheckResult.getData());
                            } else {
                                ToastUtils.toastMessage(feedbackCheckResult.getMsg());
                            }
                        }).subscribe(new EmRxJava<>());
            }
        });

        if(!(playBackModel.getOrdinaryComments() == null)) {
            if(playBackModel.getOrdinaryComments().size() > 0) {
                RecyclerView rv_points_item = markCommentDialog.findViewById(R.id.rv_points_item);
                MarkCommentAdapter mLeftListAdapter = new MarkCommentAdapter();
                LinearLayoutManager mManager = new LinearLayoutManager(this);
                mManager.setOrientation(RecyclerView.VERTICAL);
                rv_points_item.setLayoutManager(mManager);
                rv_points_item.setAdapter(mLeftListAdapter);
                mLeftListAdapter.update(playBackModel.getOrdinaryComments());
                tv_comment_info.setVisibility(View.VISIBLE);
                tv_points_title.setText("本次书写总共有"+playBackModel.getOrdinaryComments().size()+"处扣分");
            }
        }



        // 标准字 和 用户字信息
        SignatureView stand_signature_view = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signature_view = markCommentDialog.findViewById(R.id.signature_view);

        OrgSignatureView stand_signature_error_view = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signature_error_view = markCommentDialog.findViewById(R.id.signature_error_view);
        OrgSignatureView stand_signature_error_view_buttom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signature_error_view_buttom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);

        OrgSignatureView stand_signature_error_view_top = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signature_error_view_top = markCommentDialog.findViewById(R.id.signature_error_view_top);

        // Standard box: top-left as Double, size from bottom minus top. E.g. top (10,20), bottom
        // (110,140) gives 100 x 120.
        Double stand_topx = playBackModel.getTop_x() + 0.0;
        Double stand_topy = playBackModel.getTop_y() + 0.0;
        int stand_bgwidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int stand_bgheight = playBackModel.getBottom_y()- playBackModel.getTop_y();

        Double user_topx = mAreaDataItemModels.get(position).getTop_x();
        Double user_topy = mAreaDataItemModels.get(position).getTop_y();
        // Fractional parts of the user box size are dropped by the int cast, e.g. 99.8 wide
        // becomes 99.
        int user_bgwidth = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
        int user_bgheight =  (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());

        TextView tv_mark = markCommentDialog.findViewById(R.id.tv_mark);
        tv_mark.setText(playBackModel.getScore()+"");

        LinearLayout iv_mark_state = markCommentDialog.findViewById(R.id.iv_mark_state);
        // Badge bands: 85 and up, 75-84, 60-74, below 60. A score of exactly 0 hides the badge
        // instead of taking the lowest band.
        if (playBackModel.getScore() >= 85){
            iv_mark_state.setBackgroundResource(R.mipmap.ic_score_4);
        }else if(playBackModel.getScore() > 74) {
            iv_mark_state.setBackgroundResource(R.mipmap.ic_score_3);
        }else if(playBackModel.getScore() > 59) {
            iv_mark_state.setBackgroundResource(R.mipmap.ic_score_2);
        }else if(playBackModel.getScore() == 0) {
            iv_mark_state.setVisibility(View.GONE);
        }else {
            iv_mark_state.setBackgroundResource(R.mipmap.ic_score_1);
        }

        TextView tv_comment_positive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tv_comment_positive.setText(playBackModel.getSummary());
        LinearLayout root_layout = markCommentDialog.findViewById(R.id.lv_other_comment);

        TextView tv_improve_title = markCommentDialog.findViewById(R.id.tv_improve_title);
        TextView tv_tip_text = markCommentDialog.findViewById(R.id.tip_tv);
        // With no comments the improvement section goes; with comments but at most one speech
        // entry there is no index 1 to title it, so the summary goes as well.
        if (playBackModel.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            markCommentDialog.findViewById(R.id.tv_improve_title).setVisibility(View.GONE);
        } else {
            if(KdxfToVolist.size() > 1) {
                tv_improve_title.setText(KdxfToVolist.get(1).getText());
            }else{
                tv_comment_positive.setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.tv_improve_title).setVisibility(View.GONE);
            }
        }

        // Closure-captured flags shared by the auto replay, the replay button and the restart
        // handler; isInitFirst stays true only until the first replay finishes or any of them
        // interrupts it.
        AtomicBoolean isStandardDrawing = new AtomicBoolean(false);
        AtomicBoolean isDrawError = new AtomicBoolean(false);
        AtomicBoolean isInitFirst = new AtomicBoolean(true);
        AtomicBoolean isDrawPlayback = new AtomicBoolean(false);

        int userDataWidht = user_bgwidth;
        int userDataHeight = user_bgheight;
        List<AreaPointModel.WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
        List<AreaPointModel.WordPointDataItem> userWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
        // Marks the last user point so the drawing views can tell where the stroke list ends.
        if (userWorkPointList != null && !userWorkPointList.isEmpty()) {
            userWorkPointList.get(userWorkPointList.size() - 1).islast = 1;
        }

        // 看这个是否有
        for (int i = 0; i < KdxfToVolist.size(); i ++) {
            if (!KdxfToVolist.get(i).getText().isEmpty() && !KdxfToVolist.get(i).getText().equals("") && !KdxfToVolist.get(i).getText().equals(playBackModel.getSummary())) {
                tv_tip_text.setText(KdxfToVolist.get(i).getText());
                break;
            }
        }

        // Pen version for the bulk draws after a chip click; the timed replays use the versions
        // stored on playBackModel instead.
        int penVersion =  MMKVManager.getIsNewPen()? 2 : 1;
        ScrollView scrollViews = markCommentDialog.findViewById(R.id.sv_view);


        LinearLayout lv_other_comment1 = markCommentDialog.findViewById(R.id.lv_other_comment1);

        List<String> stringListData = new ArrayList<>();
        for (int i = 0; i < KdxfToVolist.size(); i ++) {
            PlayBackText2VoiceBO item = KdxfToVolist.get(i);
            // Only entries with base text get a chip. The plain tag holds the spoken text and
            // tag_base the whole entry; the click handler matches on both.
            if (!TextUtils.isEmpty(item.getBaseText())) {
                TextView mfendingTxtView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_play_back_title, null);
                mfendingTxtView.setText(item.getBaseText());
                mfendingTxtView.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                mfendingTxtView.setPadding(20, 10, 20, 10);
                mfendingTxtView.setTag(KdxfToVolist.get(i).getText());
                mfendingTxtView.setTag(R.id.tag_base, KdxfToVolist.get(i));
                LinearLayout.LayoutParams mfendingParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mfendingParams.leftMargin = DPUtils.dip2px(this, 5);
                mfendingParams.gravity = Gravity.CENTER;
                mfendingTxtView.setLayoutParams(mfendingParams);
                root_layout.addView(mfendingTxtView);
                stringListData.add(item.getBaseText());

                CustomOnClickListener customOnClickListener;
                mfendingTxtView.setOnClickListener(customOnClickListener =new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View v) {
                        TextView textView = (TextView) v;
                        // White text marks the selected chip, so tapping it again does nothing.
                        if (textView.getCurrentTextColor() == Color.parseColor("#FFFFFF")) {
                            return;
                        }
                        PlayBackText2VoiceBO value = (PlayBackText2VoiceBO) v.getTag(R.id.tag_base);
                        int childCount = root_layout.getChildCount();
                        // Every tagged child is recoloured; each pass also rebuilds the single
                        // detail line in lv_other_comment1, so one line for the tapped entry
                        // remains.
                        for (int po = 0; po < childCount; po++) {
                            View childAt = root_layout.getChildAt(po);
                            if (childAt.getTag() != null) {
                                if (!(childAt.getTag().toString().equals(value.getText()) && childAt.getTag(R.id.tag_base) != null)) {
                                    ((TextView) childAt).setTextColor(Color.parseColor("#c8690a"));
                                    childAt.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                                    lv_other_comment1.removeAllViews();
                                    TextView mfendingTxtView1 = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_play_back_content, null);
                                    mfendingTxtView1.setText(value.getText());
                                    mfendingTxtView1.setTextColor(Color.parseColor("#c8690a"));
                                    lv_other_comment1.addView(mfendingTxtView1);
                                } else {
                                    ((TextView) childAt).setTextColor(Color.parseColor("#FFFFFF"));
                                    childAt.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                                    lv_other_comment1.removeAllViews();
                                    TextView mfendingTxtView1 = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_play_back_content, null);
                                    mfendingTxtView1.setText(value.getText());
                                    mfendingTxtView1.setTextColor(Color.parseColor("#c8690a"));
                                    lv_other_comment1.addView(mfendingTxtView1);
                                }
                            }
                        }
                        ((TextView) v).setTextColor(Color.parseColor("#FFFFFF"));
                        v.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                        //添加播放事件 获取播放的 tag
                        KDXFUtils.getKdxfUtils().stopPlay();
                        KDXFUtils.getKdxfUtils().text2Video(value.getText());
                        tv_check_back.setText("重新回放");
                        // Clearing isInitFirst makes a pending or running automatic replay stop at
                        // its next tick.
                        isInitFirst.set(false);
                        isDrawPlayback.set(false);
                        // The 210 ms delay lets the pending auto replay tick (15 or 200 ms) see
                        // the cleared flag before the views are wiped.
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickDrawable = true;
                                // Positions are set to the list ends so any timed replay still
                                // queued draws nothing more.
                                standarDrawPositon = standarWorkPointList.size();
                                userStandDrawPositon = userWorkPointList.size();
                                drawHanler.removeCallbacksAndMessages(null);
                                stand_signature_view.clear();
                                signature_view.setBackground(null);
                                signature_view.clear();
                                stand_signature_view.setBackground(null);
                                // 绘制标准字
                                float[] minX = {0};
                                Observable.fromIterable(standarWorkPointList)
                                        .subscribeOn(Schedulers.io())
                                        .map(item ->{
                                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(stand_topx, stand_topy, item);
                                            if(minX[0] == 0 || dot.X < minX[0]) {
                                                minX[0] = dot.X;
                                            }
                                            return dot;
                                        })
                                        .toList().toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable {
                                                stand_signature_view.addDots(afDots, stand_bgwidth, stand_bgheight, penVersion);
                                            }
                                        })
                                        .doOnComplete(new Action() {
                                            @Override
                                            public void run() throws Throwable {
                                                Log.d("doOnComplete", "doOnComplete");
                                                // The error-highlight playback starts only after the
                                                // whole standard character is drawn, so highlights
                                                // land on finished strokes.
                                                Observable.create(v -> {
                                                    playBackVideoUtils.textClickPlayVideo(playBackModel.getComments(), value, stand_signature_view, signature_view,
                                                            stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom,
                                                            signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top,
                                                            user_topx, user_topy, stand_topx, stand_topy, userDataWidht, userDataHeight,
                                                            stand_bgwidth, stand_bgheight, scrollViews, playBackModel);
                                                    v.onNext("");
                                                }).subscribe(new EmRxJava<>());
                                            }
                                        }).subscribe(new EmRxJava<>());
                                // The user character is drawn in one batch, in parallel with the
                                // standard one; the two chains do not wait on each other.
                                Observable.fromIterable(userWorkPointList)
                                        .subscribeOn(Schedulers.io())
                                        .map(item ->{
                                            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(user_topx, user_topy, item);
                                            return dot;
                                        })
                                        .toList()
                                        .toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable {
                                                signature_view.addDots(afDots, userDataWidht, userDataHeight, penVersion);
                                            }
                                        })
                                        .subscribe(new EmRxJava<>());
                            }
                        }, 210);

                    }
                });
            }
        }

        root_layout.invalidate();
        lv_other_comment1.invalidate();
        View lv_gif_view = markCommentDialog.findViewById(R.id.lv_gif_view);

        // 弹窗布局完成后自动回放标准字和用户字, 首次回放被打断后停止
        lv_gif_view.postDelayed(() -> {
            if (!isInitFirst.get()) {
                return;
            }
            isStandardDrawing.set(true);
            standarDrawPositon = 0;
            userStandDrawPositon = 0;
            tv_check_back.setText("正在回放");
            // Plays the standard character dot by dot, then the user one. A type 2 dot waits 200
            // ms before the next, others 15 ms, e.g. a 40-dot stroke takes about 0.8 s.
            drawHanler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked on every tick so a click elsewhere stops this chain without removing
                    // its callbacks.
                    if (!isInitFirst.get()) {
                        isStandardDrawing.set(false);
                        return;
                    }
                    if (standarDrawPositon < standarWorkPointList.size()) {
                        AreaPointModel.WordPointDataItem item = standarWorkPointList.get(standarDrawPositon);
                        standarDrawPositon++;
                        AFDot standardDot = DrawBusinessUtils.WordPointDataItem2AFDot(stand_topx, stand_topy, item);
                        stand_signature_view.addDot(standardDot, stand_bgwidth, stand_bgheight, playBackModel.getStand_pen_version());
                        if (standardDot.type == 2) {
                            drawHanler.postDelayed(this, 200);
                        } else
                            drawHanler.postDelayed(this, 15);
                    } else if (userStandDrawPositon < userWorkPointList.size()) {
                        isStandardDrawing.set(false);
                        isDrawError.set(true);
                        AreaPointModel.WordPointDataItem item = userWorkPointList.get(userStandDrawPositon);
                        userStandDrawPositon++;
                        AFDot userDot = DrawBusinessUtils.WordPointDataItem2AFDot(user_topx, user_topy, item);
                        signature_view.addDot(userDot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                        if (userDot.type == 2) {
                            drawHanler.postDelayed(this, 200);
                        } else
                            drawHanler.postDelayed(this, 15);
                    } else {
                        isStandardDrawing.set(false);
                        isInitFirst.set(false);
                        tv_check_back.setText("重新回放");
                    }
                }
            }, 0);
        }, 500);

        markCommentDialog.findViewById(R.id.tv_age_watch).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // If the first replay may still be running, waiting 200 ms and clearing the flag
                // lets it stop before the views are cleared.
                int delayTime = 0;
                if (isInitFirst.get()) {
                    isInitFirst.set(false);
                    delayTime = 200;
                }
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isDrawPlayback.set(false);
                        //关闭播放
                        MediaPlayUtils.getMediaPlayUtils().stop();
                        KDXFUtils.getKdxfUtils().stopPlay();
                        stand_signature_error_view.clear();
                        stand_signature_error_view_top.clear();
                        stand_signature_error_view_buttom.clear();
                        signature_error_view.clear();
                        signature_error_view_top.clear();
                        signature_error_view_buttom.clear();
                        stand_signature_view.clear();
                        signature_view.clear();
                        // Drops every pending draw, including chip-click redraws, before positions
                        // reset to 0.
                        drawHanler.removeCallbacksAndMessages(null);
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                        tv_check_back.setText("正在回放");
                        // Standard and user characters replay at once on two chains; whichever
                        // finishes last, after checking the other's position, sets the label back
                        // to replay.
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (standarDrawPositon < standarWorkPointList.size()) {
                                    AreaPointModel.WordPointDataItem item = standarWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon++;
                                    AFDot standardDot = DrawBusinessUtils.WordPointDataItem2AFDot(stand_topx, stand_topy, item);
                                    stand_signature_view.addDot(standardDot, stand_bgwidth, stand_bgheight, playBackModel.getStand_pen_version());
                                    if (standardDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else
                                        drawHanler.postDelayed(this, 15);
                                } else if (userStandDrawPositon >= userWorkPointList.size()) {
                                    tv_check_back.setText("重新回放");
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
                                    AFDot standardDot = DrawBusinessUtils.WordPointDataItem2AFDot(user_topx, user_topy, item);
                                    signature_view.addDot(standardDot, userDataWidht, userDataHeight, playBackModel.getPen_version());
                                    if (standardDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else
                                        drawHanler.postDelayed(this, 15);
                                } else if(standarDrawPositon >= standarWorkPointList.size()) {
                                    tv_check_back.setText("重新回放");
                                }
                            }
                        }, 0);
                    }
                }, delayTime);
            }
        });

        markCommentDialog.findViewById(R.id.lv_comment_restart).setOnClickListener(new SelfTestResultNewDetailActivityClosure50(this,
                isInitFirst, isDrawPlayback, isDrawError, isStandardDrawing, stand_signature_error_view,
                stand_signature_error_view_top, stand_signature_error_view_buttom, signature_error_view,
                signature_error_view_top, signature_error_view_buttom, stand_signature_view, signature_view,
                iv_more_comment, fl_view_info, root_layout, lv_other_comment1, KdxfToVolist, playBackModel,
                tv_tip_text, tv_check_back, userWorkPointList, standarWorkPointList, stand_topx, stand_topy,
                stand_bgwidth, stand_bgheight, user_topx, user_topy, userDataWidht, userDataHeight, scrollViews));

        tv_comment_info.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // The speech stops when the comment panel expands but not when it collapses; the
                // arrow icon reflects the new state.
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    iv_more_comment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(fl_view_info, root_layout);
                } else {
                    iv_more_comment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(fl_view_info, root_layout);
                }
                showMoreComment = !showMoreComment;
            }
        });
        ((TextView) markCommentDialog.findViewById(R.id.tv_ds)).setCompoundDrawables(null, null, null, null);

        // Any dismissal stops queued drawing and audio, clears the shared player listeners and
        // blocks any auto replay still waiting on its delay.
        markCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //重置状态
                drawHanler.removeCallbacksAndMessages(null);
                MediaPlayUtils.getMediaPlayUtils().stop();
                MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
                KDXFUtils.getKdxfUtils().stopPlay();
                KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
                isDrawPlayback.set(false);
                isInitFirst.set(false);
            }
        });
        lineView = markCommentDialog.findViewById(R.id.lineView);
        emptyView = markCommentDialog.findViewById(com.toycloud.write.R.id.emptyView);
        // Trend chart Y axis runs 0 to 100 in 5 steps.
        lineView.setTextY(0, 100, 5, "");
        //顶部标题
        LinearLayout topView = markCommentDialog.findViewById(R.id.titleView);
        for (int i = 0; i < topView.getChildCount(); i++) {
            final int pos = i;
            TextView textView = (TextView) topView.getChildAt(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshTopView(topView,pos);
                    refreshBottomView(pos);
                }
            });
        }
        //详情页关闭
        View detailView = markCommentDialog.findViewById(R.id.detailView);
        //趋势图
        View lineTotalView = markCommentDialog.findViewById(R.id.lineTotalView);
        lineTotalView.setVisibility(View.VISIBLE);
        //左箭头
        View leftView =  markCommentDialog.findViewById(R.id.leftView);
        markCommentDialog.findViewById(R.id.detailClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置状态

                drawHanler.removeCallbacksAndMessages(null);
                MediaPlayUtils.getMediaPlayUtils().stop();
                MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
                KDXFUtils.getKdxfUtils().stopPlay();
                KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);

                // Closing the detail pane dismisses the dialog only when the trend pane is already
                // gone; trend close below does the reverse.
                detailView.setVisibility(View.GONE);
                leftView.setVisibility(View.GONE);

                if(lineTotalView.getVisibility() == View.GONE){
                    markCommentDialog.dismiss();
                }
            }
        });
        markCommentDialog.findViewById(R.id.trendViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lineTotalView.setVisibility(View.GONE);
                leftView.setVisibility(View.GONE);

                if(detailView.getVisibility() == View.GONE){
                    markCommentDialog.dismiss();
                }
            }
        });
        // Opens on the first top tab's content.
        refreshBottomView(0);

    }

    boolean showMoreComment = false;
    /**
     * Replay cursors are fields shared by every handler of the current dialog; each replay resets
     * them, and chip clicks move them to the list ends.
     */
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
}
