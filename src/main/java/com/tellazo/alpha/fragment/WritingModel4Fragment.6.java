package com.tellazo.alpha.fragment;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fragment for writing mode 4. It shows a per-character mark dialog that replays the standard and
 * user strokes side by side and reads the comments aloud.
 */
public class WritingModel4Fragment extends WritingBaseFragment<FragmentWritingModel4Binding> {

    private WritingController writingController;
    private boolean isLoadScore = true;
    public CentralMessageDialog markCommentDialog;
    boolean isClickDrawable;
    Handler drawHanler = new Handler();
    protected boolean stop;
    WritingInterface writingInterface;

    boolean isLoadBackPlay;

    private AreaPointModel areaPointModel;
    List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    boolean isOffline;
    boolean isCanShowScore = false;


    boolean showMoreComment = false;


    /**
     * Builds and shows the mark dialog for mAreaDataItemModels.get(position). It returns without
     * showing anything if a mark dialog is already visible or playback data has not loaded.
     * textList is sorted in place, so the caller's list order changes.
     */
    private void showMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> textList) {
        dismmisLoadingDialog();
        isClickDrawable = false;
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            return;
        }

        // isLoadBackPlay gates the dialog and startMarkedReplay alike. While it is false, nothing
        // is shown and no replay starts.
        if (!isLoadBackPlay) {
            return;
        }
        showMoreComment = false;
        if (playBackVideoUtils == null) {
            playBackVideoUtils = new PlayBackVideoUtils();
        }
        // Sorts ascending by getPosition(). Index 0 is then the opening line read aloud, and index
        // 1 supplies the improvement title. Subtraction can overflow only if positions differ by
        // more than the int range.
        Collections.sort(textList, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO o1, PlayBackText2VoiceBO o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });

        DialogBuilder dialogBuilder = DialogBuilder.builder().layoutId(R.layout.dialog_error_show_writing).bgResId(R.drawable.shape_transparent
        ).build();
        markCommentDialog = new CentralMessageDialog(getContext(), dialogBuilder);
        markCommentDialog.show();
        // With no text entries the dialog stays as an empty layout. No listeners, views or replay
        // are set up, so the dismiss listener is not installed either.
        if (textList.isEmpty()) {
            return;
        }
        TextView tv_comment_mark = markCommentDialog.findViewById(R.id.tv_comment_mark);
        TextView tv_check_back = markCommentDialog.findViewById(R.id.tv_check_back);
        LinearLayout tv_comment_info = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView iv_more_comment = markCommentDialog.findViewById(R.id.iv_more_comment);
        TextView tv_points_title = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout fl_view_info = markCommentDialog.findViewById(R.id.fl_view_info);
        //反馈
        ImageView feedback_im = markCommentDialog.findViewById(R.id.feedback_im);
        feedback_im.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                if (isOffline) {
                    // Offline records are looked up by offline_id. Online records are looked up by
                    // log id plus question and child question ids. On success the dialog is
                    // hidden, not dismissed, so the dismiss listener cleanup does not run here.
                    writingController.checkOfflineFeedback(String.valueOf(mAreaDataItemModels.get(position).getOffline_id())).doOnNext(result -> {
                        if (result.getSuccess()) {
                            markCommentDialog.hide();
                            ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, result.getData());

                        } else {
                            ToastUtils.toastMessage(result.getMsg());
                        }
                    }).subscribe(new EmRxJava());
                } else {
                    writingController.checkFeedback(areaPointModel.getLog_id(),
                            mAreaDataItemModels.get(position).getQuestion_id(),
                            mAreaDataItemModels.get(position).getChild_question_id()).doOnNext(result -> {
                        if (result.getSuccess()) {
                            markCommentDialog.hide();
                            ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, result.getData());

                        } else {
                            ToastUtils.toastMessage(result.getMsg());
                        }
                    }).subscribe(new EmRxJava());

                }

            }
        });

        // The deduction list and its count title are filled only when ordinary comments exist.
        // Otherwise tv_comment_info keeps its layout default visibility.
        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {
            RecyclerView recycler_view = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter adapter = new MarkCommentAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recycler_view.setLayoutManager(layoutManager);
            recycler_view.setAdapter(adapter);
            adapter.update(playBackModel.getOrdinaryComments());
            tv_comment_info.setVisibility(View.VISIBLE);
            tv_points_title.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() + "处扣分");
        }

        SignatureView writeView = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signatureView = markCommentDialog.findViewById(R.id.signature_view);

        OrgSignatureView errorWriteView = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView errorView = markCommentDialog.findViewById(R.id.signature_error_view);

        OrgSignatureView errorWriteViewButtom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView errorViewButtom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);

        OrgSignatureView errorWriteViewTop = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView errorViewTop = markCommentDialog.findViewById(R.id.signature_error_view_top);

        Double standTopX = Double.valueOf(playBackModel.getTop_x());
        Double standTopY = Double.valueOf(playBackModel.getTop_y());
        // Box sizes are bottom minus top. For example, top_x 100 and bottom_x 340 give a width of
        // 240. The addDots and addDot calls use these sizes to scale strokes into each view.
        int standWidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int standHeight = playBackModel.getBottom_y() - playBackModel.getTop_y();

        Double userTopX = mAreaDataItemModels.get(position).getTop_x();
        Double userTopY = mAreaDataItemModels.get(position).getTop_y();
        // The user box coordinates are doubles truncated to int. A width of 240.9 becomes 240.
        int userWidth = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());

        int userHeight = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());

        // 正楷 书写数据
        List<AreaPointModel.WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
        // 书本 书写数据
        List<AreaPointModel.WordPointDataItem> userWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
        // Marks the final user dot with islast = 1 so the drawing view can tell where the user's
        // writing ends. This mutates the parsed list that all later replays share.
        if (userWorkPointList != null && !userWorkPointList.isEmpty()) {
            userWorkPointList.get(userWorkPointList.size() - 1).islast = 1;
        }

        // This pen version is taken from the current device setting and is used only by the
        // instant redraw in the comment click handler. The timed replays use the versions stored
        // in playBackModel instead.
        int pen_version = MMKVManager.getIsNewPen() ? 2 : 1;
        TextView tv_mark = markCommentDialog.findViewById(R.id.tv_mark);
        tv_mark.setText(playBackModel.getScore() + "");
        LinearLayout iv_mark = markCommentDialog.findViewById(R.id.iv_mark_state);

        // Score bands: 85 and above is ic_score_4, 75–84 is ic_score_3, 60–74 is ic_score_2, and
        // 1–59 is ic_score_1. A score of exactly 0 hides the badge.
        if (playBackModel.getScore() >= 85) {
            iv_mark.setBackgroundResource(R.mipmap.ic_score_4);
        } else if (playBackModel.getScore() > 74) {
            iv_mark.setBackgroundResource(R.mipmap.ic_score_3);

        } else if (playBackModel.getScore() > 59) {
            iv_mark.setBackgroundResource(R.mipmap.ic_score_2);
        } else {
            if (playBackModel.getScore() == 0) {
                iv_mark.setVisibility(View.GONE);
            } else {
                iv_mark.setBackgroundResource(R.mipmap.ic_score_1);
            }
        }

        ScrollView sv_view = markCommentDialog.findViewById(R.id.sv_view);
        TextView fs_fj = markCommentDialog.findViewById(R.id.tv_comment_positive);
        fs_fj.setText(playBackModel.getSummary());
        LinearLayout lv_content = markCommentDialog.findViewById(R.id.lv_other_comment);
        TextView tvImproveTitle = markCommentDialog.findViewById(R.id.tv_improve_title);

        // With no comments, the divider and improvement title are hidden. With comments but at
        // most one text entry, the summary is hidden too. Otherwise the title is the second sorted
        // entry.
        if (playBackModel.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvImproveTitle.setVisibility(View.GONE);
        } else {
            if (textList.size() <= 1) {
                fs_fj.setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                tvImproveTitle.setVisibility(View.GONE);
            } else {
                tvImproveTitle.setText(textList.get(1).getText());
            }
        }

        // These flags are AtomicBoolean so anonymous classes and the closure listeners can share
        // and change them. Everything reads and writes them on the main thread.
        AtomicBoolean isPlaying = new AtomicBoolean(false);

        AtomicBoolean isDrawError = new AtomicBoolean(false);
        AtomicBoolean isInitFrist = new AtomicBoolean(true);
        AtomicBoolean isDrawPlayback = new AtomicBoolean(false);

        List<String> playBacks = new ArrayList<>();
        // Entries with an empty base text are skipped entirely. Each distinct base text gets one
        // title view, placed before the first entry that has it. Each entry then gets a content
        // view.
        for (int i = 0; i < textList.size(); i++) {
            PlayBackText2VoiceBO text2VoiceBO = textList.get(i);
            if (!TextUtils.isEmpty(text2VoiceBO.getBaseText())) {
                if (!playBacks.contains(text2VoiceBO.getBaseText())) {
                    TextView titleTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_title, null);
                    titleTv.setText(text2VoiceBO.getBaseText());
                    // The plain tag holds the base text, and it is set on both titles and
                    // contents. Only title views also carry tag_base. The click handler uses that
                    // difference to colour just the matching title.
                    titleTv.setTag(text2VoiceBO.getBaseText());
                    titleTv.setTag(R.id.tag_base, true);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = DPUtils.dip2px(getContext(), 1);
                    params.topMargin = DPUtils.dip2px(getContext(), 4);
                    titleTv.setLayoutParams(params);

                    lv_content.addView(titleTv);
                    playBacks.add(text2VoiceBO.getBaseText());
                }
                TextView contentTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                contentTv.setText(text2VoiceBO.getText());
                contentTv.setTag(text2VoiceBO.getBaseText());
                // tag_url holds the whole text entry, not a URL. The click handler reads it back
                // to know what to speak and replay.
                contentTv.setTag(R.id.tag_url, textList.get(i));
                contentTv.setOnClickListener(new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View v) {
                        TextView textView = (TextView) v;
                        // A line already shown in the highlight colour is the one currently
                        // selected, so a repeat click does nothing.
                        if (textView.getCurrentTextColor() == Color.parseColor("#F55566")) {
                            return;
                        }
                        PlayBackText2VoiceBO playBackText2VoiceBO = (PlayBackText2VoiceBO) v.getTag(R.id.tag_url);
                        // Resets every tagged child to the normal colour and highlights only the
                        // title whose base text matches. The clicked content line is highlighted
                        // afterwards. The star image has no tag and is skipped.
                        for (int j = 0; j < lv_content.getChildCount(); j++) {
                            View view = lv_content.getChildAt(j);
                            if (view.getTag() != null) {
                                if (view.getTag().toString().equals(playBackText2VoiceBO.getBaseText()) && view.getTag(R.id.tag_base) != null) {
                                    ((TextView) view).setTextColor(Color.parseColor("#F55566"));
                                } else {
                                    ((TextView) view).setTextColor(Color.parseColor("#C8690A"));
                                }
                            }
                        }
                        textView.setTextColor(Color.parseColor("#F55566"));
                        // The listener is set before stopPlay. If stopPlay fires the completion
                        // callback, the label may briefly show the replay text before being
                        // overwritten two lines below.
                        KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> tv_comment_mark.setText("重听点评"));
                        KDXFUtils.getKdxfUtils().stopPlay();
                        KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBO.getText());
                        tv_comment_mark.setText("正在点评");
                        tv_check_back.setText("重新回放");
                        isInitFrist.set(false);
                        isDrawPlayback.set(false);

                        // The 210 ms delay lets the speech stop and the highlight settle before
                        // the views are cleared and redrawn.
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickDrawable = true;
                                // Setting both positions to the list sizes makes any pending timed
                                // replay runnables treat themselves as finished.
                                // removeCallbacksAndMessages then drops them as well.
                                standarDrawPositon = standarWorkPointList.size();
                                userStandDrawPositon = userWorkPointList.size();

                                // 1.清空
                                drawHanler.removeCallbacksAndMessages(null);
                                writeView.clear();
                                signatureView.setBackground(null);
                                signatureView.clear();
                                writeView.setBackground(null);


                                // A one-element array lets the mapping lambda keep a running
                                // value. It tracks the smallest X of the standard dots and treats
                                // 0 as unset, so a dot at X equal to 0 is never recorded. Nothing
                                // in this method reads the result.
                                float[] fs = {0};

                                // The dots are converted on an io thread and drawn in one batch on
                                // the main thread. The comment-specific animation starts only
                                // after the standard strokes have been added.
                                Observable.fromIterable(standarWorkPointList).subscribeOn(Schedulers.io()).map(new Function<AreaPointModel.WordPointDataItem, AFDot>() {
                                    @Override
                                    public AFDot apply(AreaPointModel.WordPointDataItem item) throws Throwable {
                                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, item);
                                        if (fs[0] == 0) {
                                            fs[0] = afDot.X;
                                        } else if (afDot.X < fs[0]) {
                                            fs[0] = afDot.X;
                                        }
                                        return afDot;
                                    }
                                }).toList().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<List<AFDot>>() {
                                    @Override
                                    public void accept(List<AFDot> afDots) throws Throwable {
                                        // 增加笔迹数据
                                        writeView.addDots(afDots, standWidth, standHeight, pen_version);
                                    }
                                }).doOnComplete(new Action() {
                                    @Override
                                    public void run() throws Throwable {
                                        Log.d("doOnComplete", "doOnComplete");
                                        // Wraps textClickPlayVideo in an Observable with no
                                        // scheduler, so it runs on the main thread inside
                                        // doOnComplete.
                                        Observable observable = Observable.create(emitter -> {
                                            playBackVideoUtils.textClickPlayVideo(playBackModel.getComments(),
                                                    playBackText2VoiceBO, writeView, signatureView, errorWriteView, errorView, errorWriteViewButtom,
                                                    errorViewButtom, errorWriteViewTop, errorViewTop, userTopX,
                                                    userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sv_view, playBackModel);
                                            emitter.onNext("");
                                        });
                                        observable.subscribe(new EmRxJava());
                                    }
                                }).subscribe(new EmRxJava());
                                Observable.fromIterable(userWorkPointList).subscribeOn(Schedulers.io()).map(new Function<AreaPointModel.WordPointDataItem, AFDot>() {
                                    @Override
                                    public AFDot apply(AreaPointModel.WordPointDataItem item) throws Throwable {
                                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, item);
                                        return afDot;
                                    }
                                }).toList().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<List<AFDot>>() {
                                    @Override
                                    public void accept(List<AFDot> afDots) throws Throwable {
                                        // 增加笔迹数据
                                        signatureView.addDots(afDots, userWidth, userHeight, pen_version);
                                    }
                                }).subscribe(new EmRxJava());

                            }
                        }, 210);

                    }
                });

                lv_content.addView(contentTv);
            }
        }

        if (playBackModel.getScore() >= 85) {
            ImageView starImgv = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.topMargin = DPUtils.dip2px(getContext(), 25);
            params.bottomMargin = DPUtils.dip2px(getContext(), 25);
            starImgv.setLayoutParams(params);
            starImgv.setImageResource(R.mipmap.ic_star_max);
            lv_content.addView(starImgv);
        }

        lv_content.invalidate();

        //开始回放
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(() -> startMarkedReplay(tv_check_back, userWorkPointList, standarWorkPointList, isInitFrist, textList, lv_content,
                writeView, signatureView, errorWriteView, errorView,
                errorWriteViewButtom, errorViewButtom, errorWriteViewTop, errorViewTop, playBackModel,
                userTopX, userTopY, standTopX, standTopY, userWidth, userHeight,
                standWidth, standHeight, sv_view, isPlaying, isDrawError, tv_comment_mark), 500);

        //重新回放
        markCommentDialog.findViewById(R.id.lv_comp_back).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                int delayed = 0;
                // Only the first replay press gets a 200 ms delay. Later presses act immediately.
                if (isInitFrist.get()) {
                    isInitFrist.set(false);
                    delayed = 200;
                }
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {// 1.清空
                        isDrawPlayback.set(false);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        errorWriteView.clear();
                        errorWriteViewTop.clear();
                        errorWriteViewButtom.clear();
                        errorView.clear();
                        errorViewTop.clear();
                        errorViewButtom.clear();
                        writeView.clear();
                        signatureView.clear();
                        // 1.清空
                        drawHanler.removeCallbacksAndMessages(null);
                        // Both cursors restart at 0. The two runnables below share drawHanler, so
                        // any later removeCallbacksAndMessages on it cancels both.
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                        tv_check_back.setText("正在回放");
                        tv_comment_mark.setText("重新点评");
                        // 正楷
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Plays one standard dot per tick, 15 ms apart, with a 200 ms
                                // pause after a type-2 dot. The label resets only once both the
                                // standard and user cursors reach their ends, whichever runnable
                                // finishes last.
                                if (standarDrawPositon < standarWorkPointList.size()) {
                                    AreaPointModel.WordPointDataItem wordPointData = standarWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon++;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointData);
                                    writeView.addDot(afDot, standWidth, standHeight, playBackModel.getStand_pen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else if (userStandDrawPositon >= userWorkPointList.size()) {
                                    tv_check_back.setText("重新回放");
                                }

                            }
                        }, 0);
                        // 个人
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (userStandDrawPositon < userWorkPointList.size()) {
                                    // isDrawError is set once any user dot has been replayed. The
                                    // comment closures read it elsewhere.
                                    isDrawError.set(true);
                                    AreaPointModel.WordPointDataItem wordPointData = userWorkPointList.get(userStandDrawPositon);
                                    userStandDrawPositon++;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointData);
                                    signatureView.addDot(afDot, userWidth, userHeight, playBackModel.getPen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else if (standarDrawPositon >= standarWorkPointList.size()) {
                                    tv_check_back.setText("重新回放");
                                }
                            }
                        }, 0);
                    }
                }, delayed);
            }
        });

        //点评
        markCommentDialog.findViewById(R.id.lv_comment_mark).setOnClickListener(new WritingModel4FragmentClosure32(this, isInitFrist, isDrawPlayback, isDrawError,
                isPlaying, errorWriteView, errorWriteViewTop, errorWriteViewButtom,
                errorView, errorViewTop, errorViewButtom, writeView,
                signatureView, iv_more_comment, fl_view_info, lv_content, tv_comment_mark, tv_check_back, userWorkPointList,
                standarWorkPointList, standTopX, standTopY, standWidth, standHeight, playBackModel, textList, userTopX,
                userTopY, userWidth, userHeight, sv_view));


        TextView tv_ds = markCommentDialog.findViewById(R.id.tv_ds);
        // Offline records cannot switch the demonstration, so the compound icon is removed and
        // clicks are ignored.
        if (isOffline) {
            tv_ds.setCompoundDrawables(null, null, null, null);
        }
        tv_ds.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (isOffline) {
                    return;
                }
                // Switching needs a non-empty OCR word. Without one, the message is both spoken
                // and shown as a toast.
                if (mAreaDataItemModels.get(position).getOcr_word() != null && !mAreaDataItemModels.get(position).getOcr_word().isEmpty()) {
                    showChangeScoreDialog(position, mAreaDataItemModels.get(position), false);
                } else {
                    KDXFUtils.getKdxfUtils().text2Video("小朋友，该记录暂不支持书写示范切换哦。");
                    ToastUtils.toastMessage("小朋友，该记录暂不支持书写示范切换哦。");
                }
            }
        });
        // After 500 ms the review prompt opens automatically, unless that prompt is turned off or
        // the record is offline. isCanShowScore is cleared on dismiss, so a closed dialog does not
        // trigger it.
        if (!MMKVManager.isShowReview() && !isOffline) {
            isCanShowScore = true;
            tv_ds.postDelayed(() -> {
                // Dialog已消失
                if (isCanShowScore) {
                    writingInterface.onClickChangeScore(tv_ds, getString(R.string.text_change_review), -1, null);
                }
            }, 500);
        }

        tv_comment_info.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Toggles the expanded comment panel. Expanding also stops speech and resets the
                // label to replay.
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    iv_more_comment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(fl_view_info, lv_content);
                    tv_comment_mark.setText("重听点评");
                } else {
                    iv_more_comment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(fl_view_info, lv_content);
                }
                showMoreComment = !showMoreComment;
            }
        });


        // Cancels queued stroke drawing, audio and speech listeners, and resets the flags. The
        // next dialog then starts clean, and the delayed review prompt is suppressed.
        markCommentDialog.setOnDismissListener(dialog -> {
            drawHanler.removeCallbacksAndMessages(null);
            MediaPlayUtils.getMediaPlayUtils().stop();
            MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
            KDXFUtils.getKdxfUtils().stopPlay();
            KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
            isLoadScore = true;
            isDrawPlayback.set(false);
            isInitFrist.set(false);
            isCanShowScore = false;
            writingInterface.clearTopDialog();
            stopAnimationComment();
        });

    }

    // Restarts the writing playback from the beginning and reads the comments aloud.
    public void startMarkedReplay(TextView tv_check_back, List<AreaPointModel.WordPointDataItem> userWorkPointList, List<AreaPointModel.WordPointDataItem> standarWorkPointList, AtomicBoolean isInitFrist, List<PlayBackText2VoiceBO> textList, LinearLayout lv_content, SignatureView writeView, SignatureView signatureView, OrgSignatureView errorWriteView, OrgSignatureView errorView, OrgSignatureView errorWriteViewButtom, OrgSignatureView errorViewButtom, OrgSignatureView errorWriteViewTop, OrgSignatureView errorViewTop, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userWidth, int userHeight, int standWidth, int standHeight, ScrollView sv_view, AtomicBoolean isPlaying, AtomicBoolean isDrawError, TextView tv_comment_mark) {
        if (!isLoadBackPlay) {
            return;
        }
        // 1.清空
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;

        tv_check_back.setText("正在回放");
        speedinessPlay(userWorkPointList, standarWorkPointList, isInitFrist, textList, lv_content,
                writeView, signatureView, errorWriteView, errorView,
                errorWriteViewButtom, errorViewButtom, errorWriteViewTop, errorViewTop, playBackModel,
                userTopX, userTopY, standTopX, standTopY, userWidth, userHeight,
                standWidth, standHeight, sv_view, isPlaying, isDrawError, tv_check_back, drawHanler, markCommentDialog,showMoreComment);
        // Resets the playback position to 0 before picking what to speak. Closure30 is installed
        // as the speech listener, so later entries continue after each utterance.
        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModel4FragmentClosure30(this, textList, tv_comment_mark, errorWriteView, errorWriteViewTop, errorView,
                errorWriteViewButtom, errorViewButtom, errorViewTop, isDrawError, isPlaying, lv_content, writeView, signatureView, playBackModel,
                userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sv_view));
        // With comments but at most one text entry, playback position -1 is set and playVideo runs
        // directly. Otherwise the first sorted entry is spoken and the listener takes over from
        // there. With no entries at all, nothing is spoken.
        if (!playBackModel.getComments().isEmpty() && textList.size() <= 1) {
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(textList, lv_content, writeView, signatureView, errorWriteView, errorView, errorWriteViewButtom,
                    errorViewButtom, errorWriteViewTop, errorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sv_view);

        } else if (textList.size() > 0) {
            KDXFUtils.getKdxfUtils().text2Video(textList.get(0).getText());
        }

    }
}
