package com.tellazo.alpha.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.adapter.MarkCommentAdapter;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentWritingModel4Binding;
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
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WritingModel4Fragment extends WritingBaseFragment<FragmentWritingModel4Binding> {

    private WritingController writingController;
    WritingInterface writingInterface;

    public CentralMessageDialog markCommentDialog;


    private boolean isLoadScore = true;
    List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    private AreaPointModel areaPointModel;
    Handler drawHanler = new Handler();
    boolean isCanShowScore = false;
    boolean showMoreComment = false;
    boolean isClickDrawable;
    boolean isLoadBackPlay;
    boolean isOffline;
    protected boolean stop;


    private void showNewMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> text2VoiceBOList) {
        this.dismmisLoadingDialog();
        isClickDrawable = false;
        // Only one comment dialog is shown at a time. isClickDrawable is reset and loading is
        // dismissed even when returning early.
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
        // Sorts the list in place by position, ascending, so callers see the reordered list too.
        // Entry 1 is later read as the "improve" title and as the first playback comment, so this
        // order matters. Subtracting positions can overflow if they are far apart in sign and
        // size.
        Collections.sort(text2VoiceBOList, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO o1, PlayBackText2VoiceBO o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });

        DialogBuilder mDialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_new_error_show_writing) // 自定义View
                .bgResId(R.drawable.shape_transparent) // 整个布局的background
                .build();
        markCommentDialog = new CentralMessageDialog(getContext(), mDialogBuilder);
        markCommentDialog.show();
        // The dialog is already showing at this point, so an empty voice list leaves a bare dialog
        // with no listeners, no score and no dismiss cleanup attached.
        if (text2VoiceBOList.isEmpty()) {
            return;
        }
        TextView tv_check_back = markCommentDialog.findViewById(R.id.tv_check_back);

        LinearLayout tv_comment_info = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView iv_more_comment = markCommentDialog.findViewById(R.id.iv_more_comment);

        TextView tvPointsTitle = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout fl_view_info = markCommentDialog.findViewById(R.id.fl_view_info);
        ImageView feedback_im = markCommentDialog.findViewById(R.id.feedback_im);
        RelativeLayout lv_comment_video = markCommentDialog.findViewById(R.id.lv_comment_video);
        if (playBackModel.getVideo_url() != null && !playBackModel.getVideo_url().isEmpty() && !playBackModel.getVideo_url().equals("")) {
            lv_comment_video.setVisibility(View.VISIBLE);
        }
        lv_comment_video.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                VideoPlayActivity.WRIT_FROM = true;
                Bundle bundle = new Bundle();
                bundle.putString("url", playBackModel.getVideo_url());
                toActivity(VideoPlayActivity.class, bundle, -1);
            }
        });
        feedback_im.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                if (isOffline) {
                    // Offline records are looked up by offline_id, and online ones by log_id plus
                    // question ids. A successful check hides this dialog instead of dismissing it,
                    // so the dismiss cleanup does not run.
                    writingController.checkOfflineFeedback(String.valueOf(mAreaDataItemModels.get(position).getOffline_id())).doOnNext(recommend -> {
                        if (recommend.getSuccess()) {
                            markCommentDialog.hide();
                            ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, recommend.getData());
                        } else {
                            ToastUtils.toastMessage(recommend.getMsg());
                        }
                    }).subscribe(new EmRxJava<>());

                } else {
                    writingController.checkFeedback(areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id()
                            , mAreaDataItemModels.get(position).getChild_question_id())
                            .doOnNext(recommend -> {
                                if (recommend.getSuccess()) {
                                    markCommentDialog.hide();
                                    ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, recommend.getData());
                                } else {
                                    ToastUtils.toastMessage(recommend.getMsg());
                                }
                            }).subscribe(new EmRxJava<>());
                }
            }
        });
        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {
            RecyclerView rv_points_item = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter pointsItemAdapter = new MarkCommentAdapter();
            LinearLayoutManager pointslayoutManager = new LinearLayoutManager(getContext());
            pointslayoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_points_item.setLayoutManager(pointslayoutManager);
            rv_points_item.setAdapter(pointsItemAdapter);
            pointsItemAdapter.update(playBackModel.getOrdinaryComments());
            tv_comment_info.setVisibility(View.VISIBLE);
            tvPointsTitle.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() + "处扣分");
        }

        SignatureView stand_signature_view = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signature_view = markCommentDialog.findViewById(R.id.signature_view);
        OrgSignatureView stand_signature_error_view = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signature_error_view = markCommentDialog.findViewById(R.id.signature_error_view);
        OrgSignatureView stand_signature_error_view_buttom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signature_error_view_buttom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);
        OrgSignatureView stand_signature_error_view_top = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signature_error_view_top = markCommentDialog.findViewById(R.id.signature_error_view_top);
        Double standTop_x = (double) playBackModel.getTop_x();
        Double standTop_y = (double) playBackModel.getTop_y();
        // Size of the standard glyph's box in its own units, taken from its corners. For example,
        // top 10 and bottom 110 give a width of 100.
        int standDataWidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int standDataHigh = playBackModel.getBottom_y() - playBackModel.getTop_y();

        Double top_x = mAreaDataItemModels.get(position).getTop_x();
        Double top_y = mAreaDataItemModels.get(position).getTop_y();
        // The user box's double size is truncated to an int, so a width of 99.7 becomes 99.
        int dataWith = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
        int dataHigh = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());
        // Pen version 2 is used when MMKV reports a new pen, otherwise 1. This applies only to
        // chip-triggered redraws. The other paths use the versions stored on playBackModel.
        int penVersion = MMKVManager.getIsNewPen() ? 2 : 1;
        TextView tv_mark = markCommentDialog.findViewById(R.id.tv_mark);
        tv_mark.setText("" + playBackModel.getScore());
        LinearLayout iv_mark_state = markCommentDialog.findViewById(R.id.iv_mark_state);

        // Score bands: 85 and above, 75 to 84, 60 to 74, and below 60. A score of exactly 0 hides
        // the badge instead of showing the lowest band.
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
        TextView tv_comment_positive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tv_comment_positive.setText(playBackModel.getSummary());
        LinearLayout lv_other_comment = markCommentDialog.findViewById(R.id.lv_other_comment);
        LinearLayout lv_other_comment1 = markCommentDialog.findViewById(R.id.lv_other_comment1);
        TextView tv_improve_title = markCommentDialog.findViewById(R.id.tv_improve_title);
        TextView tip_tv = markCommentDialog.findViewById(R.id.tip_tv);
        if (playBackModel.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tv_improve_title.setVisibility(View.GONE);
        } else {
            // With comments present but at most one voice entry, there is no second entry to use
            // as the improve title, so that section is hidden.
            if (text2VoiceBOList.size() <= 1) {
                tv_comment_positive.setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                tv_improve_title.setVisibility(View.GONE);
            } else {
                tv_improve_title.setText(text2VoiceBOList.get(1).getText());
            }

        }
        AtomicBoolean drawStandard = new AtomicBoolean(false);
        AtomicBoolean drawError = new AtomicBoolean(false);
        AtomicBoolean isLoadData = new AtomicBoolean(true);
        AtomicBoolean isPlayBack = new AtomicBoolean(false);

        List<AreaPointModel.WordPointDataItem> standPoint = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
        List<AreaPointModel.WordPointDataItem> pointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
        // Marks the final user point so the drawing code can tell where the stroke sequence ends.
        // An empty or null list is left unmarked.
        if (pointList != null && !pointList.isEmpty()) {
            pointList.get(pointList.size() - 1).islast = 1;
        }
        // Takes the first non-empty voice text that differs from the summary as the tip. If none
        // qualifies, the tip keeps its layout text.
        for (int i = 0; i < text2VoiceBOList.size(); i++) {
            if (!text2VoiceBOList.get(i).getText().isEmpty() && !text2VoiceBOList.get(i).getText().equals("")) {
                if (!text2VoiceBOList.get(i).getText().equals(playBackModel.getSummary())) {
                    tip_tv.setText(text2VoiceBOList.get(i).getText());
                    break;
                }
            }
        }
        ScrollView scrollView = markCommentDialog.findViewById(R.id.sv_view);
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < text2VoiceBOList.size(); i++) {
            PlayBackText2VoiceBO text2VoiceBO = text2VoiceBOList.get(i);
            // One chip is added per entry with base text. Its plain tag holds the full text, which
            // the click handler uses to pick out the selected chip. Its tag_base holds the entry
            // itself.
            if (!TextUtils.isEmpty(text2VoiceBO.getBaseText())) {
                TextView textView = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.view_play_back_title, null);
                textView.setText(text2VoiceBO.getBaseText());
                textView.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                textView.setPadding(20, 10, 20, 10);
                textView.setTag(text2VoiceBOList.get(i).getText());
                textView.setTag(R.id.tag_base, text2VoiceBOList.get(i));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DPUtils.dip2px(getContext(), 5f);
                params.gravity = Gravity.CENTER;
                textView.setLayoutParams(params);
                lv_other_comment.addView(textView);
                titleList.add(text2VoiceBO.getBaseText());

                textView.setOnClickListener(new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View vw) {
                        TextView clickView = (TextView) vw;
                        // A white text colour marks the chip that is already selected, so a second
                        // click on it does nothing.
                        if (clickView.getCurrentTextColor() == Color.parseColor("#FFFFFF")) {
                            return;
                        }
                        PlayBackText2VoiceBO text2VoiceBO = (PlayBackText2VoiceBO) vw.getTag(R.id.tag_base);
                        int cnt = lv_other_comment.getChildCount();
                        for (int i = 0; i < cnt; i++) {
                            View v = lv_other_comment.getChildAt(i);
                            if (v.getTag() != null) {
                                // Every chip whose text tag matches is highlighted, and the rest
                                // are reset. Each branch rebuilds the single detail line, so the
                                // outcome is the same whichever child comes last.
                                if (v.getTag().toString().equals(text2VoiceBO.getText()) && v.getTag(R.id.tag_base) != null) {
                                    TextView viewV = (TextView) v;
                                    viewV.setTextColor(Color.parseColor("#FFFFFF"));
                                    viewV.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                                    lv_other_comment1.removeAllViews();
                                    TextView textViewOne = (TextView) LayoutInflater.from(getContext())
                                            .inflate(R.layout.view_play_back_content, null);
                                    textViewOne.setText(text2VoiceBO.getText());
                                    textViewOne.setTextColor(Color.parseColor("#c8690a"));
                                    lv_other_comment1.addView(textViewOne);
                                } else {
                                    TextView viewV = (TextView) v;
                                    viewV.setTextColor(Color.parseColor("#c8690a"));
                                    viewV.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                                    lv_other_comment1.removeAllViews();
                                    TextView textViewOne = (TextView) LayoutInflater.from(getContext())
                                            .inflate(R.layout.view_play_back_content, null);
                                    textViewOne.setText(text2VoiceBO.getText());
                                    textViewOne.setTextColor(Color.parseColor("#c8690a"));
                                    lv_other_comment1.addView(textViewOne);
                                }

                            }
                        }
                        clickView.setTextColor(Color.parseColor("#FFFFFF"));
                        clickView.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        KDXFUtils.getKdxfUtils().text2Video(text2VoiceBO.getText());
                        tv_check_back.setText("重新回放");
                        isLoadData.set(false);
                        isPlayBack.set(false);
                        // The 210 ms delay lets stopPlay and the flag resets take effect before
                        // the views are cleared and redrawn.
                        vw.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickDrawable = true;
                                // Setting both cursors to the end makes any step-by-step replay
                                // loop still queued on drawHanler treat itself as finished, so it
                                // stops adding dots.
                                standarDrawPositon = standPoint.size();
                                userStandDrawPositon = pointList.size();
                                drawHanler.removeCallbacksAndMessages(null);
                                stand_signature_view.clear();
                                signature_view.setBackground(null);
                                signature_view.clear();
                                stand_signature_view.setBackground(null);
                                float[] minX = new float[1];
                                minX[0] = 0;
                                Observable.fromIterable(standPoint)
                                        .subscribeOn(Schedulers.io())
                                        .map(item -> {
                                            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTop_x, standTop_y, item);
                                            // minX is a one-element array so the lambda can update
                                            // it. Zero also means "unset", so a dot whose X is
                                            // exactly 0 never holds the minimum.
                                            if (minX[0] == 0 || afDot.X < minX[0]) {
                                                minX[0] = afDot.X;
                                            }
                                            return afDot;
                                        }).toList().toObservable()
                                        .observeOn(AndroidSchedulers.mainThread()) //主线程
                                        .doOnNext(stand -> {
                                            stand_signature_view.addDots(stand, standDataWidth, standDataHigh, penVersion);
                                        }).doOnComplete(new Action() {
                                    @Override
                                    public void run() throws Throwable {
                                        Log.d("doOnComplete", "doOnComplete");
                                        List<PlayBackModel.Comment> comment = playBackModel.getComments();
                                        // The whole playback is driven from inside
                                        // Observable.create on the calling thread. onComplete is
                                        // never emitted; the emission only ends the chain.
                                        Observable.create(emitter -> {
                                            playBackVideoUtils.textClickPlayVideo(comment, text2VoiceBO, stand_signature_view
                                                    , signature_view, stand_signature_error_view, signature_error_view
                                                    , stand_signature_error_view_buttom, signature_error_view_buttom
                                                    , stand_signature_error_view_top, signature_error_view_top, top_x, top_y
                                                    , standTop_x, standTop_y, dataWith, dataHigh, standDataWidth, standDataHigh, scrollView, playBackModel);
                                            emitter.onNext("");
                                        }).subscribe(new EmRxJava<>());
                                    }
                                })
                                        .subscribe(new EmRxJava<>());

                                Observable.fromIterable(pointList)
                                        .subscribeOn(Schedulers.io())
                                        .map(item -> {
                                            return DrawBusinessUtils.WordPointDataItem2AFDot(top_x, top_y, item);
                                        }).toList().toObservable()
                                        .observeOn(AndroidSchedulers.mainThread()) //主线程
                                        .doOnNext(stand -> {
                                            signature_view.addDots(stand, dataWith, dataHigh, penVersion);
                                        })
                                        .subscribe(new EmRxJava<>());
                            }
                        }, 210);

                    }
                });

            }

        }

        lv_other_comment.invalidate();
        lv_other_comment1.invalidate();
        // Auto-playback starts 500 ms after the dialog opens. Clicking a comment chip or "watch
        // again" first clears isLoadData, which cancels this run. It reads
        // text2VoiceBOList.get(1), so at least two entries are needed by the time this runs.
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(() -> {
            if (!isLoadData.get()) {
                return;
            }
            // Reverses standPoint in place. The same list is later replayed by the chip and "watch
            // again" handlers, so after this run they see the reversed order.
            Collections.reverse(standPoint);
            isLoadData.set(false);
            tv_check_back.setText("正在回放");
            float[] minX = new float[1];
            minX[0] = 0;
            Observable.fromIterable(standPoint)
                    .subscribeOn(Schedulers.io())
                    .map(item -> {
                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTop_x, standTop_y, item);
                        if (minX[0] == 0 || afDot.X < minX[0]) {
                            minX[0] = afDot.X;
                        }
                        return afDot;
                    }).toList().toObservable()
                    .observeOn(AndroidSchedulers.mainThread()) //主线程
                    .doOnNext(stand -> {
                        stand_signature_view.addDots(stand, standDataWidth, standDataHigh, playBackModel.getStand_pen_version());
                    }).doOnComplete(new Action() {
                @Override
                public void run() throws Throwable {
                    Log.d("doOnComplete", "doOnComplete");
                    List<PlayBackModel.Comment> comment = playBackModel.getComments();
                    Observable.create(emitter -> {
                        playBackVideoUtils.initPlayBackVideo(comment, text2VoiceBOList, text2VoiceBOList.get(1), stand_signature_view
                                , signature_view, stand_signature_error_view, signature_error_view
                                , stand_signature_error_view_buttom, signature_error_view_buttom
                                , stand_signature_error_view_top, signature_error_view_top, top_x, top_y
                                , standTop_x, standTop_y, dataWith, dataHigh, standDataWidth, standDataHigh, scrollView, playBackModel);
                        emitter.onNext("");
                    }).subscribe(new EmRxJava<>());
                }
            })
                    .subscribe(new EmRxJava<>());

        }, 500);
        markCommentDialog.findViewById(R.id.tv_age_watch).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // If the automatic first playback has not started yet, cancel it and wait 200 ms
                // so it does not race with this replay. Otherwise replay starts at once.
                int pt = 0;
                if (isLoadData.get()) {
                    isLoadData.set(false);
                    pt = 200;
                }
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPlayBack.set(false);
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
                        // Resetting both cursors to 0 restarts both loops from the first point.
                        // The shared fields standarDrawPositon and userStandDrawPositon belong to
                        // this fragment, so only one replay can run at a time.
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                        tv_check_back.setText("正在回放");
                        // Two loops run on the same handler: one for the standard glyph and one
                        // for the user's strokes. Each waits 200 ms after a dot of type 2 and 15
                        // ms otherwise. Whichever loop finishes last sets the label to "重新回放",
                        // because each checks that the other's cursor has also reached its end.
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (standarDrawPositon < standPoint.size()) {
                                    AreaPointModel.WordPointDataItem item = standPoint.get(standarDrawPositon);
                                    standarDrawPositon += 1;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTop_x, standTop_y, item);


                                    stand_signature_view.addDot(afDot, standDataWidth, standDataHigh, playBackModel.getStand_pen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else if (userStandDrawPositon >= pointList.size()) {
                                    tv_check_back.setText("重新回放");
                                }
                            }
                        }, 0);
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (userStandDrawPositon < pointList.size()) {
                                    drawError.set(true);
                                    AreaPointModel.WordPointDataItem item = pointList.get(userStandDrawPositon);
                                    userStandDrawPositon += 1;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(top_x, top_y, item);
                                    signature_view.addDot(afDot, dataWith, dataHigh, playBackModel.getPen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else if (standarDrawPositon >= standPoint.size()) {
                                    tv_check_back.setText("重新回放");
                                }

                            }
                        }, 0);
                    }
                }, pt);
            }
        });
        markCommentDialog.findViewById(R.id.lv_comment_restart).setOnClickListener(new WritingModel4FragmentClosure41(this,
                isLoadData, isPlayBack, drawError, drawStandard, stand_signature_error_view, stand_signature_error_view_top,
                stand_signature_error_view_buttom, signature_error_view, signature_error_view_top, signature_error_view_buttom,
                stand_signature_view, signature_view, iv_more_comment, fl_view_info, lv_other_comment, lv_other_comment1,
                text2VoiceBOList, playBackModel, tip_tv, tv_check_back, pointList, standPoint, standTop_x, standTop_y,
                standDataWidth, standDataHigh, top_x, top_y, dataWith, dataHigh, scrollView));
        TextView tv_ds = markCommentDialog.findViewById(R.id.tv_ds);
        // The switch icon is shown only online. Offline, the click handler also returns at once.
        if (isOffline) {
            tv_ds.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_switch_01);
            drawable.setBounds(0, 0, 25, 25);//第一0是距左边距离，第二0是距上边距离，25分别是长宽
            tv_ds.setCompoundDrawables(null, null, drawable, null);
        }
        tv_ds.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (isOffline) {
                    return;
                }
                if (mAreaDataItemModels.get(position).getOcr_word() != null && !mAreaDataItemModels.get(position).getOcr_word().isEmpty()) {
                    showChangeScoreDialog(position, mAreaDataItemModels.get(position), false);
                } else {
                    KDXFUtils.getKdxfUtils().text2Video("小朋友，该记录暂不支持书写示范切换哦。");
                    ToastUtils.toastMessage("小朋友，该记录暂不支持书写示范切换哦。");
                }


            }
        });
        // The change-score prompt appears 500 ms later only when review is not marked as shown.
        // Dismissing the dialog clears isCanShowScore, which cancels a prompt that has not
        // appeared yet.
        if (!MMKVManager.isShowReview() && !isOffline) {
            isCanShowScore = true;
            tv_ds.postDelayed(() -> {

                if (isCanShowScore) {
                    writingInterface.onClickChangeScore(tv_ds, getString(R.string.text_change_review), -1, null);
                }
            }, 500);

        }
        tv_comment_info.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Toggles the comment panel. Opening it stops any voice that is playing.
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

        //dialog关闭时停止回放与语音播放，并清除监听
        markCommentDialog.setOnDismissListener(dialog -> {
            // Removes every pending draw step and stops audio and speech, clearing their listeners
            // so callbacks do not reach the closed dialog. The flags are reset so queued delayed
            // runnables do nothing.
            drawHanler.removeCallbacksAndMessages(null);
            MediaPlayUtils.getMediaPlayUtils().stop();
            MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
            KDXFUtils.getKdxfUtils().stopPlay();
            KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
            isLoadScore = true;
            isPlayBack.set(false);
            isLoadData.set(false);
            isCanShowScore = false;
            writingInterface.clearTopDialog();
            stopAnimationComment();
        });
    }

}
