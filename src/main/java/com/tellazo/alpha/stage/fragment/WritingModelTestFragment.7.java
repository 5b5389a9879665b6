package com.tellazo.alpha.stage.fragment;

import android.content.DialogInterface;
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
import com.tellazo.alpha.adapter.MarkCommentAdapter;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.LayoutWriteTextFragmentBinding;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fragment that shows the scored result of one written answer in a dialog, replaying the standard
 * strokes and the user's strokes side by side. The dialog, the replay handler and the two replay
 * cursors are fields, so only one replay runs at a time for the whole fragment.
 */
public class WritingModelTestFragment extends WritingBaseFragment<LayoutWriteTextFragmentBinding> {
    private WritingController writingController = null;

    private AreaPointModel areaPointModel = null;

    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null;


    private String type;

    /**
     * Builds and shows the mark and comment dialog for the answer at position. Position must be a
     * valid index into mAreaDataItemModels, because it is read without a bounds check. The method
     * returns early if a dialog is already showing or if isLoadBackPlay is false.
     */
    private void showMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> urls) {

        dismmisLoadingDialog();

        isClickDrawable = false;

        // This guard comes after the loading dialog is dismissed and isClickDrawable is reset, so
        // a second call that returns here still clears both of them.
        if (markCommentDialog != null && markCommentDialog.isShowing()) return;


        if (!isLoadBackPlay) {
            return;
        }

        showMoreComment = false;

        if (playBackVideoUtils == null) {
            playBackVideoUtils = new PlayBackVideoUtils();
        }

        // The comments are sorted by position before any view is built. That keeps the list order,
        // and urls.get(1) below, tied to position rather than to arrival order. The list is sorted
        // in place, so the caller's list is reordered too. The subtraction works as long as
        // positions are small enough that their difference cannot overflow.
        Collections.sort(urls, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO p1, PlayBackText2VoiceBO p2) {
                return p1.getPosition() - p2.getPosition();
            }
        });
        // A new dialog is created and shown every time this runs, and the markCommentDialog field
        // is pointed at it. Every listener below reaches the dialog through that field, not
        // through a local reference.
        markCommentDialog = new CentralMessageDialog(getContext(), DialogBuilder.builder().layoutId(R.layout.dialog_error_show_writing).bgResId(R.drawable.shape_transparent).build());
        markCommentDialog.show();


        // With no comments the dialog stays on screen, but only its empty layout is shown. None of
        // the listeners, the score or the replay below are set up.
        if (urls.isEmpty()) return;

        TextView tgWritingComments = markCommentDialog.findViewById(R.id.tv_comment_mark);
        TextView tgCheckBack = markCommentDialog.findViewById(R.id.tv_check_back);

        LinearLayout tvCommentInfo = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView ivMoreComment = markCommentDialog.findViewById(R.id.iv_more_comment);
        TextView tvPointsTtile = markCommentDialog.findViewById(R.id.tv_points_title);

        FrameLayout flViewInfo = markCommentDialog.findViewById(R.id.fl_view_info);

        markCommentDialog.findViewById(R.id.feedback_im).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                KDXFUtils.getKdxfUtils().stopPlay();
                // Position and the models are captured when the dialog is built, so the feedback
                // request always refers to the answer that opened this dialog. On success the
                // dialog is hidden rather than dismissed, so its dismiss listener does not run
                // here.
                writingController.checkFeedback(areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id()).doOnNext(response -> {
                    if (response.getSuccess()) {
                        markCommentDialog.hide();
                        showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, response.getData());
                    } else {
                        ToastUtils.toastMessage(response.getMsg());
                    }
                }).subscribe(new EmRxJava());
            }

        });
        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {
            RecyclerView rvPointsList = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter markCommentAdapter = new MarkCommentAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvPointsList.setLayoutManager(linearLayoutManager);
            rvPointsList.setAdapter(markCommentAdapter);
            markCommentAdapter.update(playBackModel.getOrdinaryComments());
            tvCommentInfo.setVisibility(View.VISIBLE);

            // The header text reads "this writing has N deducted points", where N is the number of
            // ordinary comments. With 3 comments the header shows 3.
            tvPointsTtile.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() + "处扣分");
        }


        SignatureView standSignatureView = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signatureView = markCommentDialog.findViewById(R.id.signature_view);
        OrgSignatureView standSignatureErrorView = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signatureErrorViewError = markCommentDialog.findViewById(R.id.signature_error_view);
        OrgSignatureView standSignatureErrorViewButtom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signatureViewButtom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);
        OrgSignatureView standSignatureErrorViewTop = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signatureViewTop = markCommentDialog.findViewById(R.id.signature_error_view_top);

        // The top corner of the standard word's box is the origin used when converting its stroke
        // points to dots. Width and height are bottom minus top; for example, top_x 100 and
        // bottom_x 400 gives a width of 300.
        Double standBx = (double) playBackModel.getTop_x();
        Double standBy = (double) playBackModel.getTop_y();

        int standDataWidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int standDataHeight = playBackModel.getBottom_y() - playBackModel.getTop_y();

        Double userBx = mAreaDataItemModels.get(position).getTop_x();

        Double userBy = mAreaDataItemModels.get(position).getTop_y();

        // The user's box comes from doubles, and the cast truncates it. A width of 299.7 becomes
        // 299.
        int userDataWidth = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());

        int userDataHeight = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());


        TextView tvMmark = markCommentDialog.findViewById(R.id.tv_mark);
        tvMmark.setText("" + playBackModel.getScore());

        LinearLayout ivState = markCommentDialog.findViewById(R.id.iv_mark_state);


        // The score picks a badge. 85 and above gets ic_score_4, 75 to 84 gets ic_score_3, 60 to
        // 74 gets ic_score_2, and 1 to 59 gets ic_score_1. A score of exactly 0 hides the badge.
        // Negative scores fall through to ic_score_1.
        if (playBackModel.getScore() >= 85) {
            ivState.setBackgroundResource(R.mipmap.ic_score_4);
        } else if (playBackModel.getScore() > 74) {
            ivState.setBackgroundResource(R.mipmap.ic_score_3);
        } else if (playBackModel.getScore() > 59) {
            ivState.setBackgroundResource(R.mipmap.ic_score_2);
        } else if (playBackModel.getScore() == 0) {
            ivState.setVisibility(View.GONE);
        } else {
            ivState.setBackgroundResource(R.mipmap.ic_score_1);
        }

        TextView tvCommentPostive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tvCommentPostive.setText(playBackModel.getSummary());
        LinearLayout lvComment = markCommentDialog.findViewById(R.id.lv_other_comment);

        TextView tvImproveTitle = markCommentDialog.findViewById(R.id.tv_improve_title);
        // When there are no comments, the improve title and its divider are hidden. When there are
        // comments but only one url, the positive summary is hidden as well. Otherwise the title
        // takes the text of the second sorted entry.
        if (playBackModel.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvImproveTitle.setVisibility(View.GONE);
        } else if (urls.size() <= 1) {
            tvCommentPostive.setVisibility(View.GONE);
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvImproveTitle.setVisibility(View.GONE);
        } else {
            tvImproveTitle.setText(urls.get(1).getText());
        }


        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        AtomicBoolean atomicBooleanUser = new AtomicBoolean(false);
        // initFrist starts true so that the first auto-replay tick, scheduled 500 ms below, is
        // swallowed instead of drawing. The replay button and the dismiss listener also set it to
        // false.
        AtomicBoolean initFrist = new AtomicBoolean(true);
        AtomicBoolean isPlayBack = new AtomicBoolean(false);


        List<AreaPointModel.WordPointDataItem> standWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());

        List<AreaPointModel.WordPointDataItem> userWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());


        // Marking the last user point with islast = 1 lets the drawing code tell where the user's
        // stroke sequence ends. This is skipped when the parsed list is null or empty.
        if (userWorkPointList != null && !userWorkPointList.isEmpty()) {
            userWorkPointList.get(userWorkPointList.size() - 1).islast = 1;
        }

        ScrollView scrollView = markCommentDialog.findViewById(R.id.sv_view);

        // Comments are grouped under their base text. Each distinct base text gets one title view,
        // added before its first comment, and comments with an empty base text are skipped
        // completely. A title's tag is its base text, and tag_base tells titles apart from content
        // rows.
        List<String> showBases = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            PlayBackText2VoiceBO bo = urls.get(i);

            if (TextUtils.isEmpty(bo.getBaseText())) {
                continue;
            }

            if (!showBases.contains(bo.getBaseText())) {
                TextView baseText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_title, null);
                baseText.setText(bo.getBaseText());
                baseText.setTag(bo.getBaseText());
                baseText.setTag(R.id.tag_base, true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = DPUtils.dip2px(getContext(), 1);
                params.topMargin = DPUtils.dip2px(getContext(), 4);
                baseText.setLayoutParams(params);
                lvComment.addView(baseText);
                showBases.add(bo.getBaseText());
            }

            TextView contentText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
            contentText.setText(bo.getText());
            contentText.setTag(bo.getBaseText());
            contentText.setTag(R.id.tag_url, urls.get(i));
            contentText.setOnClickListener(new CustomOnClickListener() {

                @Override
                public void onClickNext(View view) {


                    TextView tvContent = (TextView) view;

                    // The currently selected row is drawn in #F55566. Clicking it again does
                    // nothing, so the same comment is not restarted.
                    if (tvContent.getCurrentTextColor() == Color.parseColor("#F55566")) {
                        return;
                    }

                    tgWritingComments.setText("正在点评");
                    tgCheckBack.setText("重新回放");
                    // Any running replay is cancelled. Both cursors are moved to the end of their
                    // lists, so pending replay runnables stop drawing and the full words are drawn
                    // at once below.
                    drawHanler.removeCallbacksAndMessages(null);
                    isClickDrawable = true;

                    standarDrawPositon = standWorkPointList.size();
                    userStandDrawPositon = userWorkPointList.size();

                    standSignatureView.clear();
                    // The standard view's background is never cleared here, because both
                    // background calls target signatureView.
                    signatureView.setBackground(null);

                    signatureView.clear();
                    signatureView.setBackground(null);


                    float lastX = 0;


                    for (int i = 0; i < standWorkPointList.size(); i++) {
                        AreaPointModel.WordPointDataItem dataItem = standWorkPointList.get(i);
                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standBx, standBy, dataItem);
                        // lastX ends up as the smallest X among the standard dots, treating 0 as
                        // unset. It is not used after the loop.
                        if (lastX == 0 || afDot.X < lastX) {
                            lastX = afDot.X;
                        }
                        standSignatureView.addDot(afDot, standDataWidth, standDataHeight, playBackModel.getStand_pen_version());
                    }


                    for (int i = 0; i < userWorkPointList.size(); i++) {
                        AreaPointModel.WordPointDataItem dataItem = userWorkPointList.get(i);
                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userBx, userBy, dataItem);
                        signatureView.addDot(afDot, userDataWidth, userDataHeight, playBackModel.getPen_version());
                    }
                    KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> tgWritingComments.setText("重听点评"));
                    KDXFUtils.getKdxfUtils().stopPlay();


                    PlayBackText2VoiceBO bo = (PlayBackText2VoiceBO) view.getTag(R.id.tag_url);
                    KDXFUtils.getKdxfUtils().text2Video(bo.getText());
                    int tvCount = lvComment.getChildCount();
                    // Rows are recolored by base text. The title of the clicked row's group turns
                    // #F55566 and every other tagged row turns #C8690A. Then the clicked row
                    // itself is set to #F55566, which marks it as the selection.
                    for (int i = 0; i < tvCount; i++) {
                        View views = lvComment.getChildAt(i);
                        if (views.getTag() != null) {
                            if (views.getTag().toString().equals(bo.getBaseText())) {

                                if (views.getTag(R.id.tag_base) != null) {
                                    ((TextView) views).setTextColor(Color.parseColor("#F55566"));
                                } else {
                                    ((TextView) views).setTextColor(Color.parseColor("#C8690A"));
                                }
                            } else {
                                ((TextView) views).setTextColor(Color.parseColor("#C8690A"));
                            }
                        }
                    }
                    tvContent.setTextColor(Color.parseColor("#F55566"));
                    List<PlayBackModel.PlayBackComment> playBackComments = playBackModel.getComments();

                    playBackVideoUtils.textClickPlayVideo(playBackComments, bo, standSignatureView, signatureView, standSignatureErrorView, signatureErrorViewError, standSignatureErrorViewButtom, signatureViewButtom, standSignatureErrorViewTop, signatureViewTop, userBx, userBy, standBx, standBy, userDataWidth, userDataHeight, standDataWidth, standDataHeight, scrollView, playBackModel);
                }
            });
            lvComment.addView(contentText);

        }


        if (playBackModel.getScore() >= 85) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.topMargin = DPUtils.dip2px(getContext(), 25);
            params.bottomMargin = DPUtils.dip2px(getContext(), 25);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.mipmap.ic_star_max);
            lvComment.addView(imageView);
        }

        lvComment.invalidate();

        View layoutGifView = markCommentDialog.findViewById(R.id.lv_gif_view);
        // Runs 500 ms after the dialog is built. Because initFrist is still true at that point,
        // the first run only clears that flag and draws nothing, unless the replay button has
        // already cleared it.
        layoutGifView.postDelayed(() -> {
            if (tgCheckBack != null) {
                drawHanler.removeCallbacksAndMessages(null);

                if (initFrist.get()) {
                    initFrist.set(false);
                    return;
                }

                drawHanler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // This is the stepwise standard replay. It draws one dot per tick, waits
                        // 200 ms after a dot of type 2 and 15 ms after any other dot, and stops
                        // when the cursor reaches the end. The label reads "replay again" only
                        // once both cursors are done, and each runner checks the other's cursor.
                        if (standarDrawPositon < standWorkPointList.size()) {
                            AreaPointModel.WordPointDataItem dataItem = standWorkPointList.get(standarDrawPositon);
                            standarDrawPositon += 1;
                            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standBx, standBy, dataItem);
                            standSignatureView.addDot(afDot, standDataWidth, standDataHeight, playBackModel.getStand_pen_version());
                            if (afDot.type == 2) {
                                drawHanler.postDelayed(this, 200);
                            } else {
                                drawHanler.postDelayed(this, 15);
                            }
                        } else {
                            if (userStandDrawPositon >= userWorkPointList.size()) {
                                tgCheckBack.setText("重新回放");
                            }
                        }

                    }
                }, 0);

                drawHanler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The user replay runs on the same handler, interleaved with the standard
                        // one. removeCallbacksAndMessages(null) stops both of them together.
                        if (userStandDrawPositon < userWorkPointList.size()) {

                            atomicBooleanUser.set(true);
                            AreaPointModel.WordPointDataItem dataItem = userWorkPointList.get(userStandDrawPositon);
                            userStandDrawPositon += 1;
                            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userBx, userBy, dataItem);
                            signatureView.addDot(afDot, userDataWidth, userDataHeight, playBackModel.getPen_version());

                            if (afDot.type == 2) {
                                drawHanler.postDelayed(this, 200);
                            } else {
                                drawHanler.postDelayed(this, 15);
                            }
                        } else {
                            if (standarDrawPositon >= standWorkPointList.size()) {
                                tgCheckBack.setText("重新回放");
                            }
                        }

                    }
                }, 0);
            }

        }, 500);



        markCommentDialog.findViewById(R.id.lv_comp_back).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // The first time the button is pressed, while initFrist is still true, playback
                // waits 200 ms. Later presses start right away.
                boolean isFrist = false;
                if (initFrist.get()) {
                    initFrist.set(false);
                    isFrist = true;
                }
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        isPlayBack.set(false);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        standSignatureErrorView.clear();
                        standSignatureErrorViewTop.clear();
                        standSignatureErrorViewButtom.clear();
                        signatureErrorViewError.clear();
                        signatureViewTop.clear();
                        signatureViewButtom.clear();

                        standSignatureView.clear();
                        signatureView.clear();

                        // Callbacks are removed before the cursors are reset to 0. Otherwise a
                        // pending runner could keep drawing from its old index while the new
                        // replay starts.
                        drawHanler.removeCallbacksAndMessages(null);
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                        tgCheckBack.setText("正在回放");
                        tgWritingComments.setText("重新点评");
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (standarDrawPositon < standWorkPointList.size()) {
                                    AreaPointModel.WordPointDataItem dataItem = standWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon += 1;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standBx, standBy, dataItem);
                                    standSignatureView.addDot(afDot, standDataWidth, standDataHeight, playBackModel.getStand_pen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else {
                                    if (userStandDrawPositon >= userWorkPointList.size()) {

                                        tgCheckBack.setText("重新回放");
                                    }
                                }

                            }
                        }, 0);

                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if (userStandDrawPositon < userWorkPointList.size()) {

                                    atomicBooleanUser.set(true);
                                    AreaPointModel.WordPointDataItem dataItem = userWorkPointList.get(userStandDrawPositon);
                                    userStandDrawPositon += 1;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userBx, userBy, dataItem);
                                    signatureView.addDot(afDot, userDataWidth, userDataHeight, playBackModel.getPen_version());

                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else {
                                    if (standarDrawPositon >= standWorkPointList.size()) {
                                        tgCheckBack.setText("重新回放");
                                    }
                                }

                            }
                        }, 0);


                    }
                }, isFrist ? 200 : 0);

            }
        });


        markCommentDialog.findViewById(R.id.lv_comment_mark).setOnClickListener(new WritingModelTestFragmentClosure45(this, initFrist, isPlayBack, atomicBooleanUser,
                atomicBoolean, standSignatureErrorView, standSignatureErrorViewTop, standSignatureErrorViewButtom,
                signatureErrorViewError, signatureViewTop, signatureViewButtom, standSignatureView,
                signatureView, ivMoreComment, flViewInfo, lvComment, tgWritingComments, tgCheckBack, userWorkPointList,
                standWorkPointList, standBx, standBy, standDataWidth, standDataHeight, playBackModel, urls, userBx,
                userBy, userDataWidth, userDataHeight, scrollView));


        TextView tvDs = markCommentDialog.findViewById(R.id.tv_ds);
        tvDs.setCompoundDrawables(null, null, null, null);


        tvCommentInfo.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {

                // Toggles the expanded comment list. Expanding stops the voice playback and
                // relabels the button as "listen again". Collapsing leaves the playback running.
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    ivMoreComment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(flViewInfo, lvComment);
                    tgWritingComments.setText("重听点评");
                } else {
                    ivMoreComment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(flViewInfo, lvComment);
                }

                showMoreComment = !showMoreComment;
            }
        });


        markCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // On dismiss, pending drawing is cancelled, both audio players are stopped and
                // their listeners detached, and the replay flags are reset. Without this, handler
                // callbacks would keep drawing into views from a dialog that is no longer shown.
                drawHanler.removeCallbacksAndMessages(null);

                MediaPlayUtils.getMediaPlayUtils().stop();
                MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);

                KDXFUtils.getKdxfUtils().stopPlay();
                KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);

                isCanShowScore = false;

                isPlayBack.set(false);
                initFrist.set(false);
            }
        });

    }


    /**
     * The handler is bound to the thread that creates the fragment, which is normally the main
     * thread, so every replay step runs on the UI thread.
     */
    Handler drawHanler = new Handler();

    boolean isLoadBackPlay;
    CentralMessageDialog markCommentDialog;
    boolean isClickDrawable;


    /**
     * These are the replay cursors into the standard and user point lists. They are shared by
     * every dialog instance and every replay runner, so only one replay can be correct at a time.
     */
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;

    boolean isCanShowScore = false;

    boolean showMoreComment = false;

}
