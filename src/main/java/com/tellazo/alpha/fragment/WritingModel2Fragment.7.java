package com.tellazo.alpha.fragment;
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
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.adapter.MarkCommentAdapter;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentWritingModel2Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.PlayBackVideoUtils;
import com.tellazo.alpha.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WritingModel2Fragment extends WritingBaseFragment<FragmentWritingModel2Binding> {

    private AreaPointModel areaPointModel;

    private boolean isOffline;

    private List<AreaPointModel.AreaDataItemModel> drawItemContList = new ArrayList<>();


    public CentralMessageDialog markCommentDialog;

    /**
     * //////////////以下点评表数据///////////////////////
     */

    Handler drawHanler = new Handler();

    /**
     * These cursors are fields, not locals, so the replay runnables and reset handlers in a dialog
     * all share them.
     */
    int standarDrawPositon = 0;//标准笔记播放进度
    int userStandDrawPositon = 0;//用户笔记播放进度
    boolean showMoreComment = false;//查看更多笔记

    boolean isClickDrawable;//当前播放是否是评点文本

    protected boolean stop = false;

    private void showMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> playBackText2VoiceBOS) {
        dismmisLoadingDialog();
        isClickDrawable = false;
        showMoreComment = false;
        // Returns early so a second tap cannot open a second dialog over the one already showing.
        // The two flags above are reset even when it returns.
        if (markCommentDialog != null && markCommentDialog.isShowing())
            return;
        if (playBackVideoUtils == null)
            playBackVideoUtils = new PlayBackVideoUtils();
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_error_show_writing_model2)
                .bgResId(R.drawable.shape_transparent)
                .build();
        markCommentDialog = new CentralMessageDialog(getContext(), dialogBuilder);
        markCommentDialog.show();


        // checkMatts returns the quadrant of the large grid for this item, from 0 to 3. A negative
        // value leaves the default arrow images unchanged.
        int pointerNumber = checkMatts(position);//在大田字格中是那个位置
        if (pointerNumber >= 0) {
            ImageView iv1 = markCommentDialog.findViewById(R.id.iv_1);
            ImageView iv2 = markCommentDialog.findViewById(R.id.iv_2);
            iv1.setBackground(null);
            iv2.setBackground(null);
            switch (pointerNumber) {
                case 3:
                    iv1.setImageResource(R.mipmap.tian_right);
                    iv2.setImageResource(R.mipmap.tian_right);
                    break;
                case 2:
                    iv1.setImageResource(R.mipmap.tian_left);
                    iv2.setImageResource(R.mipmap.tian_left);
                    break;
                case 1:
                    iv1.setImageResource(R.mipmap.tian_buttom);
                    iv2.setImageResource(R.mipmap.tian_buttom);
                    break;
                case 0:
                    iv1.setImageResource(R.mipmap.tian_top);
                    iv2.setImageResource(R.mipmap.tian_top);
                    break;
            }
        }

        /**
         * //////////////以下点评表初始化///////////////////////
         */
        TextView tv_more_comment = markCommentDialog.findViewById(R.id.tv_comment_mark);
        TextView tv_recheck_back = markCommentDialog.findViewById(R.id.tv_check_back);
        TextView tv_points_title = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout fl_viewinfo = markCommentDialog.findViewById(R.id.fl_view_info);
        LinearLayout tv_comment_info = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView iv_more_comment = markCommentDialog.findViewById(R.id.iv_more_comment);
        markCommentDialog.findViewById(R.id.feedback_im).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                if (isOffline) {
                    // Offline records look up feedback by offline id. Online records need log id,
                    // question id and child question id. In both cases the dialog is hidden, not
                    // dismissed, before the activity shows the feedback, so the dismiss cleanup
                    // does not run.
                    writingController.checkOfflineFeedback(String.valueOf(drawItemContList.get(position).getOffline_id())).doOnNext(model -> {
                        if (model.getSuccess()) {
                            markCommentDialog.hide();
                            ((WritingActivity) getBaseActivity()).showFeedBack(drawItemContList, areaPointModel, playBackModel, position, model.getData());
                        } else {
                            ToastUtils.toastMessage(model.getMsg());
                        }
                    }).subscribe(new EmRxJava());
                } else {
                    writingController.checkFeedback(areaPointModel.getLog_id(), drawItemContList.get(position).getQuestion_id(), drawItemContList.get(position).getChild_question_id()).doOnNext(model -> {
                        if (model.getSuccess()) {
                            markCommentDialog.hide();
                            ((WritingActivity) getBaseActivity()).showFeedBack(drawItemContList, areaPointModel, playBackModel, position, model.getData());
                        } else {
                            ToastUtils.toastMessage(model.getMsg());
                        }
                    }).subscribe(new EmRxJava());
                }

            }
        });
        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {
            RecyclerView rv_points_item = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter markCommentAdapter = new MarkCommentAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_points_item.setLayoutManager(linearLayoutManager);
            rv_points_item.setAdapter(markCommentAdapter);
            markCommentAdapter.update(playBackModel.getOrdinaryComments());
            tv_comment_info.setVisibility(View.VISIBLE);
            tv_points_title.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() + "处扣分");
        }


        //标准书写
        SignatureForIntroduction examSignatureView = markCommentDialog.findViewById(R.id.stand_signature_view);
        //原书写
        SignatureForIntroduction signatureView = markCommentDialog.findViewById(R.id.signature_view);


        OrgSignatureIntroduction standeraderrsignatureview = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureIntroduction siganterrsignatureview = markCommentDialog.findViewById(R.id.signature_error_view);

        OrgSignatureIntroduction standeraderrsignatureview_buttom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureIntroduction siganterrsignatureview_buttom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);

        OrgSignatureIntroduction standeraderrsignatureview_top = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureIntroduction siganterrsignatureview_top = markCommentDialog.findViewById(R.id.signature_error_view_top);

        // This specific yq_id makes all six error views draw their text on the left side.
        if (TextUtils.equals(areaPointModel.getData().getYq_id(), "阿拉伯数字10")) {
            siganterrsignatureview.setTextLeft(true);
            siganterrsignatureview_buttom.setTextLeft(true);
            siganterrsignatureview_top.setTextLeft(true);

            standeraderrsignatureview.setTextLeft(true);
            standeraderrsignatureview_buttom.setTextLeft(true);
            standeraderrsignatureview_top.setTextLeft(true);
        }

        //记录标准笔记左上角的x
        Double standeraderwidthtop_x = (double) playBackModel.getTop_x();
        // Box sizes are bottom minus top. For example, a top x of 100 and a bottom x of 160 give a
        // width of 60. The user box values are doubles and are cut to int.
        int standerWidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int standerHeight = playBackModel.getBottom_y() - playBackModel.getTop_y();
        Double userwidthtop_x = drawItemContList.get(position).getTop_x();
        Double userTopY = drawItemContList.get(position).getTop_y();
        int userWidth = (int) (drawItemContList.get(position).getBottom_x() - drawItemContList.get(position).getTop_x());
        int userHeight = (int) (drawItemContList.get(position).getBottom_y() - drawItemContList.get(position).getTop_y());
        Double standeraderwidthtop_y;

        // When checkMatts() is true, both the standard and user top y values are moved down by 3
        // units before any drawing, so every drawing pass uses the shifted origin.
        if (checkMatts()) {
            userTopY += 3;
            standeraderwidthtop_y = playBackModel.getTop_y() + 3.0;//记录标准笔记左上角的y
        } else {
            standeraderwidthtop_y = (double) playBackModel.getTop_y();//记录标准笔记左上角的y
        }
        Double userwidthtop_y = userTopY;

        TextView tv_mark = markCommentDialog.findViewById(R.id.tv_mark);
        tv_mark.setText(playBackModel.getScore() + "");
        LinearLayout iv_mark_state = markCommentDialog.findViewById(R.id.iv_mark_state);
        // Score bands: 85 and above, 75 to 84, 60 to 74, then 1 to 59. A score of exactly 0 hides
        // the badge instead. A negative score falls through to the lowest band.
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

        TextView tv_aspect = markCommentDialog.findViewById(R.id.tv_comment_positive);
        if (TextUtils.isEmpty(playBackModel.getSummary()))
            tv_aspect.setVisibility(View.GONE);
        else
            tv_aspect.setText(playBackModel.getSummary());


        // A score of 0 or below shows the summary in the same red used for the comment that is
        // playing.
        if (playBackModel.getScore() <= 0) {
            tv_aspect.setTextColor(Color.parseColor("#F55566"));
        }


        LinearLayout lv_other_comment = markCommentDialog.findViewById(R.id.lv_other_comment);
        TextView tv_improve_title = markCommentDialog.findViewById(R.id.tv_improve_title);
        if (playBackModel.getComments().isEmpty()) {

            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            markCommentDialog.findViewById(R.id.tv_improve_title).setVisibility(View.GONE);
        } else {
            // Index 1 of the voice list supplies the improvement title, so fewer than two entries
            // hide the title and its divider even when comments exist.
            if (playBackText2VoiceBOS.size() <= 1) {
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.tv_improve_title).setVisibility(View.GONE);
            } else {
                tv_improve_title.setText(playBackText2VoiceBOS.get(1).getText());
            }
        }

        AtomicBoolean isinit = new AtomicBoolean(true);
        AtomicBoolean isDrawPlayback = new AtomicBoolean(false);
        AtomicBoolean isDrawError = new AtomicBoolean(false);
        AtomicBoolean isDrawSin = new AtomicBoolean(false);

        List<AreaPointModel.WordPointDataItem> examModelList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
        List<AreaPointModel.WordPointDataItem> signModelList = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
        // Marks the last user point with islast = 1 so the drawing code can tell where the stroke
        // list ends. An empty or null list is left as it is.
        if (signModelList != null && !signModelList.isEmpty())
            signModelList.get(signModelList.size() - 1).islast = 1;

        ScrollView sv_view = markCommentDialog.findViewById(R.id.sv_view);
        // A single entry whose text equals the summary would only repeat the summary line, so no
        // comment rows are built in that case.
        if (playBackText2VoiceBOS.size() == 1 && TextUtils.equals(playBackText2VoiceBOS.get(0).getText(), playBackModel.getSummary())) {


        } else
            for (int i = 0; i < playBackText2VoiceBOS.size(); i++) {
                PlayBackText2VoiceBO playBackText2VoiceBO = playBackText2VoiceBOS.get(i);
                // Entries with no base text get no row, because the base text is the row's tag and
                // is used to match rows when they are recoloured.
                if (TextUtils.isEmpty(playBackText2VoiceBO.getBaseText()))
                    continue;
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                textView.setText(playBackText2VoiceBO.getText());
                // The plain tag holds the base text used for matching, and tag_url holds the whole
                // entry that is read back when the row is tapped.
                textView.setTag(playBackText2VoiceBO.getBaseText());
                textView.setTag(R.id.tag_url, playBackText2VoiceBOS.get(i));
                textView.setOnClickListener(new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View v) {
                        // Red text marks the comment that is playing, so a second tap on the same
                        // row is ignored until another row is chosen.
                        if (((TextView) v).getCurrentTextColor() == Color.parseColor("#F55566"))
                            return;
                        tv_recheck_back.setText("重新回放");
                        tv_more_comment.setText("正在点评");
                        isinit.set(false);
                        // Clears every pending stroke step on the shared handler first, so an
                        // automatic or manual replay cannot keep drawing into the views this tap
                        // is about to redraw.
                        drawHanler.removeCallbacksAndMessages(null);
                        // The 80 ms delay lets the handler callbacks that were just removed stop
                        // before both signature views are cleared and redrawn.
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickDrawable = true;
                                examSignatureView.clear();
                                signatureView.clear();
                                // Converts the standard points to dots off the main thread, then
                                // adds the whole list to the view on the main thread in one call.
                                Observable.fromIterable(examModelList)
                                        .subscribeOn(Schedulers.io())
                                        .map(it -> DrawBusinessUtils.WordPointDataItem2AFDot(standeraderwidthtop_x, standeraderwidthtop_y, it))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .toList().toObservable().observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> items) throws Throwable {
                                                examSignatureView.addDots(items, standerWidth, standerHeight, 1);
                                            }
                                        })
                                        .subscribe(new EmRxJava());
                                Observable.fromIterable(signModelList)
                                        .subscribeOn(Schedulers.io())
                                        .map(it -> DrawBusinessUtils.WordPointDataItem2AFDot(userwidthtop_x, userwidthtop_y, it))
                                        .toList().toObservable().observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> items) throws Throwable {
                                                signatureView.addDots(items, userWidth, userHeight);
                                            }
                                        }).subscribe(new EmRxJava());
                                // When speech playback ends, the label changes to "重听点评" (listen
                                // to the comment again). stopPlay runs before the new text is
                                // spoken, so only one comment plays at a time.
                                KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> tv_more_comment.setText("重听点评"));
                                KDXFUtils.getKdxfUtils().stopPlay();
                                PlayBackText2VoiceBO playBackText2VoiceBO1 = (PlayBackText2VoiceBO) v.getTag(R.id.tag_url);
                                KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBO1.getText());
                                int count = lv_other_comment.getChildCount();
                                for (int i = 0; i < count; i++) {
                                    View tv = lv_other_comment.getChildAt(i);
                                    // Only views that got a tag (the comment text rows) are
                                    // recoloured here; the star image added for high scores has no
                                    // tag and is skipped.
                                    if (tv.getTag() == null)
                                        continue;
                                    // A row goes red only if it matches the tapped base text and
                                    // also carries a tag_base tag. The rows built in this method
                                    // never set tag_base, so they always go back to the orange
                                    // colour here, and the tapped row is set red on its own below.
                                    if (tv.getTag().toString().equals(playBackText2VoiceBO1.getBaseText()) && tv.getTag(R.id.tag_base) != null) {
                                        ((TextView) tv).setTextColor(Color.parseColor("#F55566"));
                                    } else {

                                        ((TextView) tv).setTextColor(Color.parseColor("#C8690A"));
                                    }
                                }
                                ((TextView) v).setTextColor(Color.parseColor("#F55566"));


                                List<PlayBackModel.PlayBackComment> animModelList = playBackModel.getComments();
                                playBackVideoUtils.textClickPlayVideo(animModelList, playBackText2VoiceBO1, examSignatureView, signatureView, standeraderrsignatureview, siganterrsignatureview, standeraderrsignatureview_buttom, siganterrsignatureview_buttom, standeraderrsignatureview_top, siganterrsignatureview_top, userwidthtop_x, userwidthtop_y, standeraderwidthtop_x, standeraderwidthtop_y, userWidth, userHeight, standerWidth, standerHeight, sv_view, playBackModel);
                            }
                        }, 80);
                    }
                });
                lv_other_comment.addView(textView);
            }

        // Scores of 85 and above add a star image after the comment rows, with a 25 dp margin
        // above and below.
        if (playBackModel.getScore() >= 85) {
            ImageView iv = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.topMargin = DPUtils.dip2px(getContext(), 25f);
            layoutParams.bottomMargin = DPUtils.dip2px(getContext(), 25f);
            iv.setLayoutParams(layoutParams);
            iv.setImageResource(R.mipmap.ic_star_max);
            lv_other_comment.addView(iv);
        }

        lv_other_comment.invalidate();

        // Automatic opening sequence: 500 ms after the dialog shows, the full user writing is
        // drawn and the user stroke replay starts. 1000 ms after that the standard writing is
        // drawn, and 2000 ms later the error videos play automatically.
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(() -> {
            tv_recheck_back.setText("正在回放");
            Observable.fromIterable(signModelList)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<AreaPointModel.WordPointDataItem, AFDot>() {
                        @Override
                        public AFDot apply(AreaPointModel.WordPointDataItem it) throws Throwable {
                            return DrawBusinessUtils.WordPointDataItem2AFDot(userwidthtop_x, userwidthtop_y, it);
                        }
                    })
                    .toList().toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<List<AFDot>>() {
                        @Override
                        public void accept(List<AFDot> dotItems) throws Throwable {
                            signatureView.addDots(dotItems, userWidth, userHeight);
                        }
                    })
                    .subscribe(new EmRxJava());


            drawHanler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Replays the user's strokes one dot at a time: 200 ms after a dot of type 2,
                    // 15 ms after any other dot. userStandDrawPositon is a field, so it keeps its
                    // value across dialogs until the replay button resets it.
                    if (userStandDrawPositon < signModelList.size()) {
                        AreaPointModel.WordPointDataItem wordPointDataItem = signModelList.get(userStandDrawPositon);
                        userStandDrawPositon++;
                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userwidthtop_x, userwidthtop_y, wordPointDataItem);
                        signatureView.addDot(afDot, userWidth, userHeight);
                        if (afDot.type == 2) {
                            drawHanler.postDelayed(this, 200);
                        } else {
                            drawHanler.postDelayed(this, 15);
                        }
                    } else {
                        // Only the user replay runs in this pass, so reaching the end of the user
                        // list changes the label only when standarDrawPositon has already passed
                        // the end of the standard list.
                        if (standarDrawPositon < examModelList.size()) {

                        } else {
                            tv_recheck_back.setText("重新回放");
                        }
                    }

                }
            }, 0);

            examSignatureView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Observable.fromIterable(examModelList)
                            .subscribeOn(Schedulers.io())
                            .map(it -> DrawBusinessUtils.WordPointDataItem2AFDot(standeraderwidthtop_x, standeraderwidthtop_y, it))
                            .observeOn(AndroidSchedulers.mainThread())
                            .toList().toObservable().observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<List<AFDot>>() {
                                @Override
                                public void accept(List<AFDot> items) throws Throwable {
                                    examSignatureView.addDots(items, standerWidth, standerHeight, 1);
                                }
                            })
                            .subscribe(new EmRxJava());

                    KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> tv_more_comment.setText("重听点评"));
                    KDXFUtils.getKdxfUtils().stopPlay();
                    isinit.set(false);
                    // Sets isDrawError before autoPlayVideo starts and clears it only in
                    // allFinished, so other handlers can tell that the error animation is still
                    // running.
                    examSignatureView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isDrawError.set(true);
                            playBackVideoUtils.autoPlayVideo(playBackModel.getPlayBackVideos(), userwidthtop_x, userwidthtop_y, standeraderwidthtop_x, standeraderwidthtop_y, userWidth, userHeight, standerWidth, standerHeight, siganterrsignatureview, standeraderrsignatureview, siganterrsignatureview_buttom, standeraderrsignatureview_buttom, siganterrsignatureview_top, standeraderrsignatureview_top, signatureView, examSignatureView, sv_view, new PlayBackVideoUtils.PlayListener() {
                                @Override
                                public void playFinish(PlayBackModel.PlayBackVideo playBackVideo) {
                                }

                                @Override
                                public void startDrawVideo(PlayBackModel.PlayBackVideo playBackVideo) {
                                    tv_more_comment.setText("正在点评");
                                    isDrawSin.set(true);
                                }

                                @Override
                                public void allFinished() {
                                    isDrawError.set(false);
                                }
                            });
                        }
                    }, 2000);
                }
            }, 1000);

        }, 500);
        markCommentDialog.findViewById(R.id.lv_comp_back).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // On the first tap, while the automatic opening sequence may still be queued, the
                // reset waits 200 ms. Later taps reset at once.
                int delayMillis = 0;
                if (isinit.get()) {
                    isinit.set(false);
                    delayMillis = 200;
                }

                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isDrawPlayback.set(false);
                        MediaPlayUtils.getMediaPlayUtils().stop();
                        KDXFUtils.getKdxfUtils().stopPlay();
                        standeraderrsignatureview.clear();
                        standeraderrsignatureview_top.clear();
                        standeraderrsignatureview_buttom.clear();
                        siganterrsignatureview.clear();
                        siganterrsignatureview_top.clear();
                        siganterrsignatureview_buttom.clear();
                        examSignatureView.clear();
                        signatureView.clear();
                        drawHanler.removeCallbacksAndMessages(null);
                        // Both replay cursors go back to zero, so the two stroke loops below start
                        // from the first point.
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                        tv_recheck_back.setText("正在回放");
                        tv_more_comment.setText("重新点评");

                        // The standard and user replays both run on drawHanler at the same time.
                        // Each one changes the label to "重新回放" only when it finishes and sees that
                        // the other cursor has also reached its end, so the label changes exactly
                        // once, whichever finishes last.
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (standarDrawPositon < examModelList.size()) {
                                    AreaPointModel.WordPointDataItem wordPointDataItem = examModelList.get(standarDrawPositon);
                                    standarDrawPositon++;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standeraderwidthtop_x, standeraderwidthtop_y, wordPointDataItem);
                                    examSignatureView.addDot(afDot, standerWidth, standerHeight);
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else {
                                    if (userStandDrawPositon >= signModelList.size()) {
                                        tv_recheck_back.setText("重新回放");
                                    }
                                }

                            }
                        }, 0);

                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (userStandDrawPositon < signModelList.size()) {
                                    // isDrawError stays true while the user strokes are being
                                    // replayed; the comment-mark click handler is given this flag.
                                    isDrawError.set(true);
                                    AreaPointModel.WordPointDataItem wordPointDataItem = signModelList.get(userStandDrawPositon);
                                    userStandDrawPositon++;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userwidthtop_x, userwidthtop_y, wordPointDataItem);
                                    signatureView.addDot(afDot, userWidth, userHeight);
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else {
                                    if (standarDrawPositon >= examModelList.size()) {
                                        tv_recheck_back.setText("重新回放");
                                    }
                                }
                            }
                        }, 0);
                    }
                }, delayMillis);
            }
        });

        markCommentDialog.findViewById(R.id.lv_comment_mark).setOnClickListener(new WritingModel2FragmentClosure25(this, isinit, isDrawError, isDrawSin,
                isDrawPlayback, standeraderrsignatureview, standeraderrsignatureview_top,
                standeraderrsignatureview_buttom, siganterrsignatureview, siganterrsignatureview_top, siganterrsignatureview_buttom,
                examSignatureView, signatureView, iv_more_comment, fl_viewinfo, lv_other_comment, tv_more_comment, tv_recheck_back,
                signModelList, examModelList, standeraderwidthtop_x, standeraderwidthtop_y, standerWidth, standerHeight, playBackText2VoiceBOS, playBackModel,
                userwidthtop_x, userwidthtop_y, userWidth, userHeight, sv_view));

        tv_comment_info.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    iv_more_comment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(fl_viewinfo, lv_other_comment);
                    tv_more_comment.setText("重听点评");
                } else {
                    iv_more_comment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(fl_viewinfo, lv_other_comment);
                }
                // The flag is flipped after the animation call, so it always records the panel
                // state the tap just requested.
                showMoreComment = !showMoreComment;
            }
        });

        ((TextView) markCommentDialog.findViewById(R.id.tv_ds)).setCompoundDrawables(null, null, null, null);

        // The dialog owns the handler callbacks, the media player and the speech listeners. All of
        // them are stopped and cleared on dismiss, so nothing keeps drawing or calling back into
        // views that are no longer shown.
        markCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isinit.set(false);
                isDrawPlayback.set(false);
                drawHanler.removeCallbacksAndMessages(null);
                MediaPlayUtils.getMediaPlayUtils().stop();
                MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
                KDXFUtils.getKdxfUtils().stopPlay();
                KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
            }
        });
    }

}
