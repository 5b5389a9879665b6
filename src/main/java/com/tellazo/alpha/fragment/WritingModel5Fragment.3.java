package com.tellazo.alpha.fragment;
import android.annotation.SuppressLint;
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
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentWritingModel5Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.AreaPointModel.WordPointDataItem;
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
import java.util.stream.Collectors;

public class WritingModel5Fragment extends WritingBaseFragment<FragmentWritingModel5Binding> {
    Handler drawHanler = new Handler();
    int standarDrawPositon = 0;//范写
    int userStandDrawPositon = 0;//实时书写的笔画位置绘制

    boolean isCanShowScore = false;
    boolean showMoreComment = false;
    AreaPointModel areaPointModel;
    boolean isClickDrawable;
    boolean isLoadBackPlay;
    private boolean isOffline;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;

    public CentralMessageDialog markCommentDialog;
    private WritingInterface writingInterface;


    /**
     * 展示点评dialog
     */
    @SuppressLint("SetTextI18n")
    private void showMarkCommentDialog(int position, PlayBackModel pbm, List<PlayBackText2VoiceBO> pointContent) {
        dismmisLoadingDialog();
        isClickDrawable = false;
        // A second call while the dialog is open is ignored, so dialogs never stack.
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            return;
        }
        // Nothing is shown until the playback data has been loaded.
        if (!isLoadBackPlay) return;
        showMoreComment = false;
        if (playBackVideoUtils == null) {
            playBackVideoUtils = new PlayBackVideoUtils();
        }
        // Sorted by position so that index 1 below is the second comment in playback order. The
        // caller's list is reordered in place.
        Collections.sort(pointContent, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO o1, PlayBackText2VoiceBO o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });
        DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_error_show_writing).bgResId(R.drawable.shape_transparent).build();
        markCommentDialog = new CentralMessageDialog(getContext(), builder);
        markCommentDialog.show();
        // The dialog is still shown when there is no comment text, but none of the views below are
        // wired up in that case.
        if (pointContent.isEmpty()) return;
        TextView tvCommentMark = markCommentDialog.findViewById(R.id.tv_comment_mark);//重新点评/正在点评
        TextView tvCheckBack = markCommentDialog.findViewById(R.id.tv_check_back);//书写回放/重新回放
        LinearLayout lvCommentInfo = markCommentDialog.findViewById(R.id.tv_comment_info);
        @SuppressLint("WrongViewCast") ImageView ivMoreComment = markCommentDialog.findViewById(R.id.iv_more_comment);
        TextView tvPointsTitle = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout flViewInfo = markCommentDialog.findViewById(R.id.fl_view_info);
        markCommentDialog.findViewById(R.id.feedback_im).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {

                KDXFUtils.getKdxfUtils().stopPlay();
                if (isOffline) {
                    // Offline records look up feedback by offline id. Online records use the log
                    // id together with the question and child question ids of the same item.
                    writingController.checkOfflineFeedback(String.valueOf(mAreaDataItemModels.get(position).getOffline_id())).doOnNext(result -> {
                        if (result.getSuccess()) {
                            // The dialog is hidden rather than dismissed, so the dismiss cleanup
                            // below does not run here.
                            markCommentDialog.hide();
                            ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, pbm, position, result.getData());
                        } else {
                            ToastUtils.toastMessage(result.getMsg());
                        }
                    }).subscribe(new EmRxJava<>());

                } else {
                    writingController.checkFeedback(areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id()).doOnNext(result -> {
                        if (result.getSuccess()) {
                            markCommentDialog.hide();
                            ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, pbm, position, result.getData());
                        } else {
                            ToastUtils.toastMessage(result.getMsg());
                        }
                    }).subscribe(new EmRxJava<>());
                }
            }
        });
        if (pbm.getOrdinaryComments() != null && pbm.getOrdinaryComments().size() > 0) {
            RecyclerView rvPointsItem = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter markCommentAdapter = new MarkCommentAdapter();
            LinearLayoutManager llm = new LinearLayoutManager(getContext());
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            rvPointsItem.setLayoutManager(llm);
            rvPointsItem.setAdapter(markCommentAdapter);
            markCommentAdapter.update(pbm.getOrdinaryComments());
            lvCommentInfo.setVisibility(View.VISIBLE);
            tvPointsTitle.setText("本次书写总共有" + pbm.getOrdinaryComments().size() + "处扣分");
        }
        SignatureView standardSignatureView = markCommentDialog.findViewById(R.id.stand_signature_view);//范写 
        SignatureView signatureView = markCommentDialog.findViewById(R.id.signature_view);//实时书写
        OrgSignatureView standardSignaErrortureView = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signatureErrorView = markCommentDialog.findViewById(R.id.signature_error_view);
        OrgSignatureView standardSignaErrortureView_buttom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signatureErrorView_buttom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);
        OrgSignatureView standardSignaErrortureView_top = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signatureErrorView_top = markCommentDialog.findViewById(R.id.signature_error_view_top);

        // The standard box comes from the model's corner points. For example, top_x 100 and
        // bottom_x 340 give standWidth 240. The user box below is built the same way from doubles
        // and truncated to int.
        Double standTopX = (double) pbm.getTop_x();
        Double standTopY = (double) pbm.getTop_y();
        int standWidth = pbm.getBottom_x() - pbm.getTop_x();
        int standHeight = pbm.getBottom_y() - pbm.getTop_y();

        Double userTopX = mAreaDataItemModels.get(position).getTop_x();
        Double userTopY = mAreaDataItemModels.get(position).getTop_y();
        int userWidth = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
        int userHeight = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());

        ((TextView) markCommentDialog.findViewById(R.id.tv_mark)).setText(pbm.getScore() + "");
        LinearLayout ivMarkState = markCommentDialog.findViewById(R.id.iv_mark_state);
        // Score bands: 85 and up shows icon 4, 75–84 icon 3, 60–74 icon 2, exactly 0 hides the
        // badge, and anything else, negatives included, shows icon 1.
        if (pbm.getScore() >= 85) {
            ivMarkState.setBackgroundResource(R.mipmap.ic_score_4);
        } else if (pbm.getScore() > 74) {
            ivMarkState.setBackgroundResource(R.mipmap.ic_score_3);
        } else if (pbm.getScore() > 59) {
            ivMarkState.setBackgroundResource(R.mipmap.ic_score_2);
        } else if (pbm.getScore() == 0) {
            ivMarkState.setVisibility(View.GONE);
        } else {
            ivMarkState.setBackgroundResource(R.mipmap.ic_score_1);
        }
        TextView tvCommentPositive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tvCommentPositive.setText(pbm.getSummary());

        LinearLayout lvContent = markCommentDialog.findViewById(R.id.lv_other_comment);
        TextView tvImproveTitle = markCommentDialog.findViewById(R.id.tv_improve_title);
        if (pbm.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvImproveTitle.setVisibility(View.GONE);
        } else {
            // With one comment or fewer, the summary, the divider and the improve title are
            // hidden. Otherwise the title is the second sorted comment.
            if (pointContent.size() <= 1) {
                tvCommentPositive.setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                tvImproveTitle.setVisibility(View.GONE);
            } else {
                tvImproveTitle.setText(pointContent.get(1).getText());

            }
        }


        AtomicBoolean isStandDone = new AtomicBoolean(false);
        AtomicBoolean isDrawErrorAtomic = new AtomicBoolean(false);
        AtomicBoolean isInitFrist = new AtomicBoolean(true);
        AtomicBoolean isDrawPlayback = new AtomicBoolean(false);

        List<WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(pbm.getStandard_word_point());
        // 2 for the new pen, otherwise 1. Only the redraw after a text click uses this value; the
        // other draws use the versions stored on pbm.
        int pen_version = (MMKVManager.getIsNewPen()) ? 2 : 1;
        List<WordPointDataItem> userWordPointList = DrawBusinessUtils.areaDataString2Point(pbm.getUser_word_point());
        // Flags the final user point so the drawing code can tell where the stroke list ends.
        if (userWordPointList != null && !userWordPointList.isEmpty()) {
            userWordPointList.get(userWordPointList.size() - 1).islast = 1;
        }
        ScrollView scrollView = markCommentDialog.findViewById(R.id.sv_view);
        // Each distinct base text gets one header view, placed before the first comment that
        // carries it. Comments with an empty base text are skipped entirely.
        List<String> hasBaseText = new ArrayList<>();
        for (int i = 0; i < pointContent.size(); i++) {
            PlayBackText2VoiceBO playBackText2Voice = pointContent.get(i);
            if (TextUtils.isEmpty(playBackText2Voice.getBaseText())) continue;
            if (!hasBaseText.contains(playBackText2Voice.getBaseText())) {
                TextView textContent = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_title, null);
                textContent.setText(playBackText2Voice.getBaseText());
                // The header is tagged with its base text and also with tag_base. The click
                // handler uses tag_base to tell a header apart from a content row that shares the
                // same base text tag.
                textContent.setTag(playBackText2Voice.getBaseText());
                textContent.setTag(R.id.tag_base, true);
                LinearLayout.LayoutParams llpBase = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llpBase.bottomMargin = DPUtils.dip2px(getContext(), 1);
                llpBase.topMargin = DPUtils.dip2px(getContext(), 4);

                textContent.setLayoutParams(llpBase);
                lvContent.addView(textContent);
                hasBaseText.add(playBackText2Voice.getBaseText());
            }
            TextView textContent = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
            textContent.setText(playBackText2Voice.getText());
            // Content rows carry the same base text tag as their header, plus their own comment
            // object under tag_url for the click handler.
            textContent.setTag(playBackText2Voice.getBaseText());
            textContent.setTag(R.id.tag_url, pointContent.get(i));
            textContent.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    TextView view = (TextView) v;
                    int currentTextColor = view.getCurrentTextColor();
                    // The highlight colour marks the row that is already selected, so clicking it
                    // again does nothing.
                    if (currentTextColor == Color.parseColor("#F55566")) {
                        return;
                    }
                    PlayBackText2VoiceBO pb2v = (PlayBackText2VoiceBO) v.getTag(R.id.tag_url);
                    int childCount = lvContent.getChildCount();
                    // Recolours every row. The header of the clicked row's group turns red and all
                    // other tagged views turn orange. The star image added for high scores has no
                    // tag and is skipped.
                    for (int z = 0; z < childCount; z++) {
                        View childAt = lvContent.getChildAt(z);
                        if (childAt.getTag() == null) continue;
                        if (childAt.getTag().toString().equals(pb2v.getBaseText()) && childAt.getTag(R.id.tag_base) != null)
                            ((TextView) childAt).setTextColor(Color.parseColor("#F55566"));
                        else
                            ((TextView) childAt).setTextColor(Color.parseColor("#C8690A"));
                    }
                    view.setTextColor(Color.parseColor("#F55566"));
                    // The listener is set before playback starts, so the label switches to "重听点评"
                    // when speech finishes.
                    KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> {
                        tvCommentMark.setText("重听点评");
                    });
                    KDXFUtils.getKdxfUtils().stopPlay();
                    KDXFUtils.getKdxfUtils().text2Video(pb2v.getText());
                    tvCommentMark.setText("正在点评");
                    tvCheckBack.setText("重新回放");
                    // After a text click, the replay button no longer takes its first-click delay,
                    // and any running playback state is cleared.
                    isInitFrist.set(false);
                    isDrawPlayback.set(false);
                    // The redraw waits 210 ms after the click.
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClickDrawable = true;
                            // Setting both positions to the list sizes makes any stepwise replay
                            // runnable that is still queued fall into its finished branch. The
                            // queue is then cleared as well.
                            standarDrawPositon = standarWorkPointList.size();
                            userStandDrawPositon = userWordPointList.size();
                            drawHanler.removeCallbacksAndMessages(null);
                            standardSignatureView.clear();
                            signatureView.setBackground(null);
                            signatureView.clear();
                            standardSignatureView.setBackground(null);

                            // A one-element array lets the mapping lambda update the running
                            // value. It keeps the smallest non-zero X seen among the standard
                            // dots.
                            float[] fs = {0};
                            // Points are converted on the io thread and added to the view on the
                            // main thread. The comment animation starts only after all standard
                            // dots have been added.
                            Observable.fromIterable(standarWorkPointList).subscribeOn(Schedulers.io()).map(new Function<WordPointDataItem, AFDot>() {
                                @Override
                                public AFDot apply(WordPointDataItem wordPointDataItem) throws Throwable {
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                                    if (fs[0] == 0 || afDot.X < fs[0]) {
                                        fs[0] = afDot.X;
                                    }
                                    return afDot;
                                }
                            }).toList().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<List<AFDot>>() {
                                @Override
                                public void accept(List<AFDot> afDots) throws Throwable {
                                    standardSignatureView.addDots(afDots, standWidth, standHeight, pen_version);
                                }
                            }).doOnComplete(new Action() {
                                @Override
                                public void run() throws Throwable {
                                    List<PlayBackModel.CommentsDTO> comments = pbm.getComments();
                                    Observable.create(emitter -> {
                                        playBackVideoUtils.textClickPlayVideo(comments, pb2v, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureView_buttom, signatureErrorView_buttom, standardSignaErrortureView_top, signatureErrorView_top, userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, scrollView, pbm);
                                        emitter.onNext("");
                                    }).subscribe(new EmRxJava<>());

                                }
                            }).subscribe(new EmRxJava<>());
                            // The user strokes are converted the same way, independently of the
                            // standard strokes. The two redraws are not ordered relative to each
                            // other.
                            Observable.fromIterable(userWordPointList).subscribeOn(Schedulers.io()).map(new Function<WordPointDataItem, AFDot>() {
                                @Override
                                public AFDot apply(WordPointDataItem wordPointDataItem) {
                                    return DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem);
                                }
                            }).toList().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<List<AFDot>>() {
                                @Override
                                public void accept(List<AFDot> afDots) throws Throwable {
                                    signatureView.addDots(afDots, userWidth, userHeight, pen_version);
                                }
                            }).subscribe(new EmRxJava<>());
                        }
                    }, 210);
                }
            });

            lvContent.addView(textContent);
        }


        int total_score = pbm.getScore();


        // A score of 85 or more appends a centred star image at the end of the comment list.
        if (total_score >= 85) {
            ImageView imageView = new ImageView(getContext());

            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llp.gravity = Gravity.CENTER;
            llp.topMargin = DPUtils.dip2px(getContext(), 25);
            llp.bottomMargin = DPUtils.dip2px(getContext(), 25);
            imageView.setLayoutParams(llp);
            imageView.setImageResource(R.mipmap.ic_star_max);
            lvContent.addView(imageView);
        }
        lvContent.invalidate();
        // After 500 ms both full writings are drawn at once as a static preview, using the pen
        // versions stored on the model.
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(() -> {

            List<AFDot> standDots = standarWorkPointList.stream().map(
                    w -> DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, w)
            ).collect(Collectors.toList());
            standardSignatureView.addDots(standDots, standWidth, standHeight, pbm.getStand_pen_version());

            List<AFDot> afDots = userWordPointList.stream().map(
                    w -> {
                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, w);
                        return afDot;
                    }
            ).collect(Collectors.toList());
            signatureView.addDots(afDots, userWidth, userHeight, pbm.getPen_version());
        }, 500);

        markCommentDialog.findViewById(R.id.lv_comp_back).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {

                // Only the first replay click, before any text click, is delayed by 200 ms.
                int delayed = 0;
                if (isInitFrist.get()) {
                    isInitFrist.set(false);
                    delayed = 200;
                }
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //重新回放
                        isDrawPlayback.set(false);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        // Every error overlay and both main views are cleared, and the step
                        // counters are reset to 0 before stepping starts again.
                        standardSignaErrortureView.clear();
                        standardSignaErrortureView_top.clear();
                        standardSignaErrortureView_buttom.clear();
                        signatureErrorView.clear();
                        signatureErrorView_top.clear();
                        signatureErrorView_buttom.clear();
                        standardSignatureView.clear();
                        signatureView.clear();
                        drawHanler.removeCallbacksAndMessages(null);
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                        tvCheckBack.setText("正在回放");
                        tvCommentMark.setText("重新点评");
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Adds one standard point per tick. A point whose type is 2 pauses
                                // for 200 ms before the next point; other points wait 15 ms. When
                                // this list runs out, the label is reset only if the user list has
                                // also finished.
                                if (standarDrawPositon < standarWorkPointList.size()) {
                                    WordPointDataItem w = standarWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon++;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, w);
                                    standardSignatureView.addDot(afDot, standWidth, standHeight, pbm.getStand_pen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else {
                                    if (userStandDrawPositon >= userWordPointList.size()) {
                                        tvCheckBack.setText("重新回放");
                                    }
                                }
                            }
                        }, 0);
                        // Runs alongside the standard stepper on the same handler. Whichever of
                        // the two finishes last resets the button label.
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (userStandDrawPositon < userWordPointList.size()) {
                                    // Set as soon as the first user point is replayed. The same
                                    // flag is passed to the comment-mark click handler.
                                    isDrawErrorAtomic.set(true);
                                    WordPointDataItem w = userWordPointList.get(userStandDrawPositon);
                                    userStandDrawPositon++;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, w);
                                    signatureView.addDot(afDot, userWidth, userHeight, pbm.getPen_version());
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
                }, delayed);


            }
        });
        // The comment-mark button receives all of the dialog's views, flags and geometry through a
        // separate listener class.
        markCommentDialog.findViewById(R.id.lv_comment_mark).setOnClickListener(new WritingModel5FragmentClosure20(this, isInitFrist, isDrawPlayback, isDrawErrorAtomic,
                isStandDone, standardSignaErrortureView, standardSignaErrortureView_top, standardSignaErrortureView_buttom,
                signatureErrorView, signatureErrorView_top, signatureErrorView_buttom, standardSignatureView,
                signatureView, ivMoreComment, flViewInfo, lvContent, tvCommentMark, tvCheckBack, userWordPointList,
                standarWorkPointList, standTopX, standTopY, standWidth, standHeight, pbm, pointContent, userTopX,
                userTopY, userWidth, userHeight, scrollView));
        TextView tvDs = markCommentDialog.findViewById(R.id.tv_ds);

        // Removes every compound drawable from this label.
        tvDs.setCompoundDrawables(null, null, null, null);
        lvCommentInfo.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Toggles the expanded comment panel. Expanding also stops speech and sets the
                // replay-comment label. The flag flips after the animation has been chosen.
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

        // Dismissal stops both steppers, audio and speech and detaches their listeners, so nothing
        // keeps drawing into the closed dialog. It also tells the host to clear its top dialog.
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
