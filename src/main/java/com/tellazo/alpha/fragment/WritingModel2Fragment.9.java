package com.tellazo.alpha.fragment;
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
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fragment for the second writing mode; it shows the scoring dialog for one written cell and
 * replays the standard and user strokes side by side.
 */
public class WritingModel2Fragment extends WritingBaseFragment<FragmentWritingModel2Binding>
{
    private List<AreaPointModel.AreaDataItemModel> drawItemContList = new ArrayList<>();

    private boolean isOffline;

    Handler drawHanler = new Handler();
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    boolean isClickDrawable;
    private AreaPointModel areaPointModel;

    protected boolean stop = false;

    public CentralMessageDialog markCommentDialog;
    boolean showMoreComment = false;

    /**
     * Builds and shows the comment dialog for drawItemContList entry at position. position must be
     * a valid index into drawItemContList, and playBackModel must carry the bounding boxes and
     * stroke data for that same entry.
     */
    private void showNewMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> playBackText2VoiceBOList)
    {
        dismmisLoadingDialog();
        isClickDrawable = false;
        showMoreComment = false;
        // Only one dialog at a time: if one is already on screen the call returns here, after the
        // loading dialog has been dismissed and the flags reset.
        if (markCommentDialog != null && markCommentDialog.isShowing())
        {
            return;
        }
        if (playBackVideoUtils == null)
        {
            playBackVideoUtils = new PlayBackVideoUtils();
        }
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_new_error_show_writing2)
                .bgResId(R.drawable.shape_transparent)
                .build();
        markCommentDialog = new CentralMessageDialog(getContext(), builder);
        markCommentDialog.show();
        // A non-negative result picks a half of the grid background (0 top, 1 bottom, 2 left, 3
        // right). The standard and the user images always get the same picture. Any other value
        // leaves the layout's background in place.
        int checkMatts = checkMatts(position);
        if (checkMatts >= 0)
        {
            ImageView ivTian = markCommentDialog.findViewById(R.id.iv_1);
            ImageView ivHui = markCommentDialog.findViewById(R.id.iv_2);
            ivTian.setBackground(null);
            ivHui.setBackground(null);
            switch (checkMatts)
            {
                case 0:
                    ivTian.setImageResource(R.mipmap.tian_top);
                    ivHui.setImageResource(R.mipmap.tian_top);
                    break;
                case 1:
                    ivTian.setImageResource(R.mipmap.tian_buttom);
                    ivHui.setImageResource(R.mipmap.tian_buttom);
                    break;
                case 2:
                    ivTian.setImageResource(R.mipmap.tian_left);
                    ivHui.setImageResource(R.mipmap.tian_left);
                    break;
                case 3:
                    ivTian.setImageResource(R.mipmap.tian_right);
                    ivHui.setImageResource(R.mipmap.tian_right);
                    break;
                default:
                    break;
            }
        }
        TextView tvCheckBack = markCommentDialog.findViewById(R.id.tv_check_back);
        TextView tvPointsTitle = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout mInfoLayout = markCommentDialog.findViewById(R.id.fl_view_info);
        LinearLayout lvCommentInfo = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView ivMoreComment = markCommentDialog.findViewById(R.id.iv_more_comment);
        ImageView feedback_im = markCommentDialog.findViewById(R.id.feedback_im);
        RelativeLayout lvCommentVideo = markCommentDialog.findViewById(R.id.lv_comment_video);
        // The video row stays in whatever visibility the layout gives it unless a non-empty video
        // URL is present.
        if (!(playBackModel.getVideo_url() == null || playBackModel.getVideo_url().isEmpty() || playBackModel.getVideo_url().equals("")))
        {
            lvCommentVideo.setVisibility(View.VISIBLE);
        }
        lvCommentVideo.setOnClickListener(new CustomOnClickListener()
        {
            @Override
            public void onClickNext(View view)
            {
                // This static flag is set before the activity starts so VideoPlayActivity can tell
                // it was opened from this dialog.
                VideoPlayActivity.WRIT_FROM = true;
                Bundle bundle = new Bundle();
                bundle.putString("url", playBackModel.getVideo_url());
                toActivity(VideoPlayActivity.class, bundle, -1);
            }
        });
        feedback_im.setOnClickListener(new CustomOnClickListener()
        {
            @Override
            public void onClickNext(View view)
            {
                KDXFUtils.getKdxfUtils().stopPlay();
                // Offline records are looked up by their offline id. Online ones use the log id
                // plus the question and child question ids.
                if (isOffline)
                {
                    writingController.checkOfflineFeedback(String.valueOf(drawItemContList.get(position).getOffline_id()))
                            .doOnNext(feedbackModel ->
                            {
                                if (feedbackModel.getSuccess())
                                {
                                    // The dialog is hidden rather than dismissed, so the dismiss
                                    // listener does not run here and the handler and players keep
                                    // their state.
                                    markCommentDialog.hide();
                                    ((WritingActivity) getBaseActivity()).showFeedBack(drawItemContList, areaPointModel, playBackModel, position, feedbackModel.getData());
                                } else
                                {
                                    ToastUtils.toastMessage(feedbackModel.getMsg());
                                }
                            }).subscribe(new EmRxJava());
                } else
                {
                    writingController.checkFeedback(areaPointModel.getLog_id(), drawItemContList.get(position).getQuestion_id(), drawItemContList.get(position).getChild_question_id())
                            .doOnNext(feedbackModel ->
                            {
                                if (feedbackModel.getSuccess())
                                {
                                    markCommentDialog.hide();
                                    ((WritingActivity) getBaseActivity()).showFeedBack(drawItemContList, areaPointModel, playBackModel, position, feedbackModel.getData());
                                } else
                                {
                                    ToastUtils.toastMessage(feedbackModel.getMsg());
                                }
                            }).subscribe(new EmRxJava());
                }
            }
        });
        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0)
        { //评点
            RecyclerView rvPointsItem = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter msadapter;
            rvPointsItem.setLayoutManager(new LinearLayoutManager(getContext()) {{
                setOrientation(LinearLayoutManager.VERTICAL);
            }});
            rvPointsItem.setAdapter(msadapter = new MarkCommentAdapter());
            msadapter.update(playBackModel.getOrdinaryComments());
            lvCommentInfo.setVisibility(View.VISIBLE);
            // The title counts the deductions as the number of ordinary comments. For example, 3
            // comments give "本次书写总共有3处扣分".
            tvPointsTitle.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() + "处扣分");
        }
        SignatureForIntroduction stand_signature_view = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureForIntroduction signature_view = markCommentDialog.findViewById(R.id.signature_view);

        OrgSignatureIntroduction stand_signature_error_view = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureIntroduction signature_error_view = markCommentDialog.findViewById(R.id.signature_error_view);
        OrgSignatureIntroduction stand_signature_error_view_buttom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureIntroduction signature_error_view_buttom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);
        OrgSignatureIntroduction stand_signature_error_view_top = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureIntroduction signature_error_view_top = markCommentDialog.findViewById(R.id.signature_error_view_top);
        // For this one character set, every error overlay draws its text on the left side.
        if (TextUtils.equals(areaPointModel.getData().getYq_id(), "阿拉伯数字10"))
        {
            signature_error_view.setTextLeft(true);
            signature_error_view_buttom.setTextLeft(true);
            signature_error_view_top.setTextLeft(true);
            stand_signature_error_view.setTextLeft(true);
            stand_signature_error_view_buttom.setTextLeft(true);
            stand_signature_error_view_top.setTextLeft(true);
        }
        // The standard box is the model's top and bottom corners. For example, top (10, 20) and
        // bottom (110, 140) give width 100 and height 120.
        Double stand_x = (double) playBackModel.getTop_x();
        int stand_datawidth = (playBackModel.getBottom_x() - playBackModel.getTop_x());
        int stand_dataheight = (playBackModel.getBottom_y() - playBackModel.getTop_y());
        Double user_left_x = drawItemContList.get(position).getTop_x();
        // User box sizes are cut to int, so 99.7 becomes 99.
        int user_datawidth = (int) (drawItemContList.get(position).getBottom_x() - drawItemContList.get(position).getTop_x());
        int user_dataheight = (int) (drawItemContList.get(position).getBottom_y() - drawItemContList.get(position).getTop_y());
        Double user_left_y;
        Double stand_y;
        // On the grid paper both origins move down by 3, so both the user strokes and the standard
        // strokes shift by the same amount.
        if (checkMatts())
        {
            user_left_y = drawItemContList.get(position).getTop_y() + 3;
            stand_y = (double) playBackModel.getTop_y() + 3;
        } else
        {
            user_left_y = drawItemContList.get(position).getTop_y();
            stand_y = (double) playBackModel.getTop_y();
        }
        //评栏分
        ((TextView) markCommentDialog.findViewById(R.id.tv_mark)).setText(playBackModel.getScore() + "");
        LinearLayout tvMark = markCommentDialog.findViewById(R.id.iv_mark_state);
        // Score bands are 85 and up, 75–84, 60–74, and below 60. A score of exactly 0 hides the
        // badge. The second ==0 branch can never be reached. Negative scores fall through to the
        // lowest band.
        if (playBackModel.getScore() >= 85)
        {
            //优
            tvMark.setBackgroundResource(R.mipmap.ic_score_4);
        } else if (playBackModel.getScore() > 74)
        {
            //良
            tvMark.setBackgroundResource(R.mipmap.ic_score_3);
        } else if (playBackModel.getScore() > 59)
        {
            //中
            tvMark.setBackgroundResource(R.mipmap.ic_score_2);
        } else if (playBackModel.getScore() == 0)
        {
            tvMark.setVisibility(View.GONE);
        } else if (playBackModel.getScore() == 0)
        {
            tvMark.setVisibility(View.GONE);
        } else
        {
            //待提高
            tvMark.setBackgroundResource(R.mipmap.ic_score_1);
        }
        //整体感观
        TextView tvCommentPositive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        if (TextUtils.isEmpty(playBackModel.getSummary()))
        {
            tvCommentPositive.setVisibility(View.GONE);
        } else
        {
            tvCommentPositive.setText(playBackModel.getSummary());
        }
        // A score of zero or less shows the summary in red.
        if (playBackModel.getScore() <= 0)
        {
            tvCommentPositive.setTextColor(Color.parseColor("#F55566"));
        }
        //添加增加的item
        LinearLayout lvCommentOther = markCommentDialog.findViewById(R.id.lv_other_comment);
        TextView tvImproveTitle = markCommentDialog.findViewById(R.id.tv_improve_title);
        TextView tipTv = markCommentDialog.findViewById(R.id.tip_tv);
        // The improvement title comes from the second voice entry. With no comments, or with fewer
        // than two entries, the title and its divider are hidden. getComments() must not be null.
        if (playBackModel.getComments().isEmpty())
        {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            markCommentDialog.findViewById(R.id.tv_improve_title).setVisibility(View.GONE);
        } else
        {
            if (playBackText2VoiceBOList.size() <= 1)
            {
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.tv_improve_title).setVisibility(View.GONE);
            } else
            {
                tvImproveTitle.setText(playBackText2VoiceBOList.get(1).getText());
            }
        }

        // The AtomicBooleans are used as mutable holders that the anonymous listeners below can
        // capture. Everything here runs on the main thread.
        AtomicBoolean isStandardDrawing = new AtomicBoolean(false);
        AtomicBoolean isDrawError = new AtomicBoolean(false);
        AtomicBoolean isInitFrist = new AtomicBoolean(true);
        AtomicBoolean isDrawPlayback = new AtomicBoolean(false);
        List<AreaPointModel.WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
        List<AreaPointModel.WordPointDataItem> userWordPoints = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
        // Marking the last user dot lets the drawing code know the playback has reached its end.
        if (!(userWordPoints == null || userWordPoints.isEmpty()))
        {
            userWordPoints.get(userWordPoints.size() - 1).islast = 1;
        }
        // The tip shows the first entry whose text is neither empty nor the same as the summary.
        // Offline, an empty or summary-matching entry is still shown if it contains the fixed
        // reminder phrase. The loop keeps going until a usable entry is found.
        for (int i = 0; i < playBackText2VoiceBOList.size(); i++)
        {
            Log.d("caoniam", "playBackText2VoiceBOList.get(i).getText() --" + playBackText2VoiceBOList.get(i).getText());
            if (playBackText2VoiceBOList.get(i).getText().isEmpty() || playBackText2VoiceBOList.get(i).getText().equals("") || playBackText2VoiceBOList.get(i).getText().equals(playBackModel.getSummary()))
            {
                if (isOffline)
                {
                    if (playBackText2VoiceBOList.get(i).getText().contains("小朋友，书写有些不规范哦，对照下书写示范吧"))
                    {
                        tipTv.setText(playBackText2VoiceBOList.get(i).getText());
                    }
                }
                continue;
            } else
            {
                tipTv.setText(playBackText2VoiceBOList.get(i).getText());
                break;
            }
        }
        ScrollView scrollView = markCommentDialog.findViewById(R.id.sv_view);
        LinearLayout lvCommentOther1 = markCommentDialog.findViewById(R.id.lv_other_comment1);
        List<String> baseTexts = new ArrayList<>();
        // One chip is added for each entry that has base text. The untagged tag holds the spoken
        // text, and tag_base holds the whole entry. The click handler matches chips by both of
        // them.
        for (int i = 0; i < playBackText2VoiceBOList.size(); i++)
        {
            PlayBackText2VoiceBO playBackText2VoiceBO = playBackText2VoiceBOList.get(i);
            if (!TextUtils.isEmpty(playBackText2VoiceBO.getBaseText()))
            {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_title, null);
                textView.setText(playBackText2VoiceBO.getBaseText());
                textView.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                textView.setPadding(20, 10, 20, 10);
                textView.setTag(playBackText2VoiceBOList.get(i).getText());
                textView.setTag(R.id.tag_base, playBackText2VoiceBOList.get(i));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DPUtils.dip2px(getContext(), 5);
                layoutParams.gravity = Gravity.CENTER;
                textView.setLayoutParams(layoutParams);
                lvCommentOther.addView(textView);
                baseTexts.add(playBackText2VoiceBO.getBaseText());
                textView.setOnClickListener(new CustomOnClickListener()
                {
                    @Override
                    public void onClickNext(View v)
                    {
                        TextView clickView = (TextView) v;
                        // A white text color marks the chip that is already selected, so a second
                        // click on it does nothing.
                        if (clickView.getCurrentTextColor() == Color.parseColor("#FFFFFF"))
                        {
                            return;
                        }
                        PlayBackText2VoiceBO textView = (PlayBackText2VoiceBO) v.getTag(R.id.tag_base);
                        // All chips are recoloured, and the one whose text matches is highlighted.
                        // Every branch rebuilds the detail area with the clicked entry's text, so
                        // only one detail line is left afterwards.
                        for (int i = 0; i < lvCommentOther.getChildCount(); i++)
                        {
                            View viewChild = lvCommentOther.getChildAt(i);
                            if (viewChild.getTag() != null)
                            {
                                if (viewChild.getTag().toString().equals(textView.getText()) && viewChild.getTag(R.id.tag_base) != null)
                                {
                                    ((TextView) viewChild).setTextColor(Color.parseColor("#FFFFFF"));
                                    ((TextView) viewChild).setBackgroundResource(R.drawable.shape_ffa040_8dp);
                                    lvCommentOther1.removeAllViews();
                                    TextView tvGoldCoinLose = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                                    tvGoldCoinLose.setText(textView.getText());
                                    tvGoldCoinLose.setTextColor(Color.parseColor("#c8690a"));
                                    lvCommentOther1.addView(tvGoldCoinLose);
                                } else
                                {
                                    ((TextView) viewChild).setTextColor(Color.parseColor("#c8690a"));
                                    ((TextView) viewChild).setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                                    lvCommentOther1.removeAllViews();
                                    TextView tvGoldCoinLose = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                                    tvGoldCoinLose.setText(textView.getText());
                                    tvGoldCoinLose.setTextColor(Color.parseColor("#c8690a"));
                                    lvCommentOther1.addView(tvGoldCoinLose);
                                }
                            }
                        }
                        clickView.setTextColor(Color.parseColor("#FFFFFF"));
                        clickView.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        KDXFUtils.getKdxfUtils().text2Video(textView.getText());
                        tvCheckBack.setText("重新回放");
                        // Clearing isInitFrist cancels the first automatic playback if it has not
                        // started yet.
                        isInitFrist.set(false);
                        isDrawPlayback.set(false);
                        // The 210 ms delay lets the selection and speech start before the views
                        // are reset.
                        v.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                isClickDrawable = true;
                                // Setting both positions to the list sizes makes any stepwise
                                // playback runnables still in the queue do nothing. The handler
                                // queue is then cleared as well.
                                standarDrawPositon = standarWorkPointList.size();
                                userStandDrawPositon = userWordPoints.size();
                                drawHanler.removeCallbacksAndMessages(null);
                                signature_view.setBackground(null);
                                signature_view.clear();
                                signature_view.invalidate();
                                stand_signature_view.setBackground(null);
                                stand_signature_view.clear();
                                stand_signature_view.invalidate();
                                // This is a one-element array so the lambda can update it. It ends
                                // up holding the smallest non-zero X, and 0 counts as not set yet.
                                // Nothing reads it afterwards.
                                float[] pointX = {0};
                                // The dots are converted on the io thread and added all at once on
                                // the main thread. The comment-specific error playback starts only
                                // after the standard dots have completed.
                                Observable.fromIterable(standarWorkPointList)
                                        .subscribeOn(Schedulers.io())
                                        .map(new Function<AreaPointModel.WordPointDataItem, AFDot>()
                                        {
                                            @Override
                                            public AFDot apply(AreaPointModel.WordPointDataItem wordPointDataItem) throws Throwable
                                            {
                                                AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(stand_x, stand_y, wordPointDataItem);
                                                if (pointX[0] == 0 || afDot.X < pointX[0])
                                                {
                                                    pointX[0] = afDot.X;
                                                }
                                                return afDot;
                                            }
                                        })
                                        .toList()
                                        .toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>()
                                        {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable
                                            {
                                                stand_signature_view.addDots(afDots, stand_datawidth, stand_dataheight);
                                            }
                                        })
                                        .doOnComplete(new Action()
                                        {
                                            @Override
                                            public void run() throws Throwable
                                            {
                                                List comments = playBackModel.getComments();
                                                Observable.create(subscriber ->
                                                {
                                                    playBackVideoUtils.textClickPlayVideo(comments, textView, stand_signature_view, signature_view, stand_signature_error_view,
                                                            signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top,
                                                            signature_error_view_top, user_left_x, user_left_y, stand_x, stand_y, user_datawidth, user_dataheight, stand_datawidth,
                                                            stand_dataheight, scrollView, playBackModel);
                                                    subscriber.onNext("");
                                                }).subscribe(new EmRxJava());

                                            }
                                        })
                                        .subscribe(new EmRxJava());
                                // The user dots are drawn at once in the same way, independently
                                // of the standard stream.
                                Observable.fromIterable(userWordPoints)
                                        .subscribeOn(Schedulers.io())
                                        .map(new Function<AreaPointModel.WordPointDataItem, AFDot>()
                                        {
                                            @Override
                                            public AFDot apply(AreaPointModel.WordPointDataItem wordPointDataItem) throws Throwable
                                            {
                                                return DrawBusinessUtils.WordPointDataItem2AFDot(user_left_x, user_left_y, wordPointDataItem);
                                            }
                                        })
                                        .toList()
                                        .toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>()
                                        {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable
                                            {
                                                signature_view.addDots(afDots, user_datawidth, user_dataheight);
                                            }
                                        })
                                        .subscribe(new EmRxJava());
                            }
                        }, 210);
                    }
                });
            }
        }
        // The first automatic playback starts 500 ms after the dialog opens, unless a chip click,
        // the replay button or a dismiss has already cleared isInitFrist.
        lvCommentOther.invalidate();
        lvCommentOther1.invalidate();
        // first automatic playback of the standard and the user strokes
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(() -> {
            if (!isInitFrist.get())
            {
                return;
            }
            isStandardDrawing.set(true);
            tvCheckBack.setText("正在回放");
            standarDrawPositon = 0;
            userStandDrawPositon = 0;
            // The standard and user runnables run independently on the same handler. Each adds one
            // dot per tick, waits 200 ms after a dot of type 2 and 15 ms otherwise, and shows
            // "重新回放" only when both lists are used up.
            drawHanler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (standarDrawPositon < standarWorkPointList.size())
                    {
                        AreaPointModel.WordPointDataItem item = standarWorkPointList.get(standarDrawPositon);
                        standarDrawPositon++;
                        AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(stand_x, stand_y, item);
                        stand_signature_view.addDot(dot, stand_datawidth, stand_dataheight);
                        if (dot.type == 2)
                        {
                            drawHanler.postDelayed(this, 200);
                        } else
                        {
                            drawHanler.postDelayed(this, 15);
                        }
                    } else if (userStandDrawPositon >= userWordPoints.size())
                    {
                        tvCheckBack.setText("重新回放");
                    }
                }
            }, 0);
            drawHanler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (userStandDrawPositon < userWordPoints.size())
                    {
                        isDrawError.set(true);
                        AreaPointModel.WordPointDataItem item = userWordPoints.get(userStandDrawPositon);
                        userStandDrawPositon++;
                        AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(user_left_x, user_left_y, item);
                        signature_view.addDot(dot, user_datawidth, user_dataheight);
                        if (dot.type == 2)
                        {
                            drawHanler.postDelayed(this, 200);
                        } else
                        {
                            drawHanler.postDelayed(this, 15);
                        }
                    } else if (standarDrawPositon >= standarWorkPointList.size())
                    {
                        tvCheckBack.setText("重新回放");
                    }
                }
            }, 0);
        }, 500);
        markCommentDialog.findViewById(R.id.tv_age_watch).setOnClickListener(new CustomOnClickListener()
        {
            @Override
            public void onClickNext(View v)
            {
                int delayTime;
                // The first replay press waits 200 ms and stops any automatic playback still due.
                // Later presses run at once.
                if (isInitFrist.get())
                {
                    isInitFrist.set(false);
                    delayTime = 200;
                } else
                {
                    delayTime = 0;
                }
                v.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Everything is cleared before restarting: audio, speech, all eight
                        // drawing views and pending handler steps. Without this, old dots would
                        // mix with the new ones.
                        isDrawPlayback.set(false);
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
                        drawHanler.removeCallbacksAndMessages(null);
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                        tvCheckBack.setText("正在回放");
                        // standard strokes, one dot per step, longer pause at the end of a stroke
                        drawHanler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (standarDrawPositon < standarWorkPointList.size())
                                {
                                    AreaPointModel.WordPointDataItem item = standarWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon++;
                                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(stand_x, stand_y, item);
                                    stand_signature_view.addDot(dot, stand_datawidth, stand_dataheight);
                                    if (dot.type == 2)
                                    {
                                        drawHanler.postDelayed(this, 200);
                                    } else
                                    {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else if (userStandDrawPositon >= userWordPoints.size())
                                {
                                    tvCheckBack.setText("重新回放");
                                }
                            }
                        }, 0);
                        // user strokes, drawn alongside the standard ones
                        drawHanler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (userStandDrawPositon < userWordPoints.size())
                                {
                                    isDrawError.set(true);
                                    AreaPointModel.WordPointDataItem item = userWordPoints.get(userStandDrawPositon);
                                    userStandDrawPositon++;
                                    AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(user_left_x, user_left_y, item);
                                    signature_view.addDot(dot, user_datawidth, user_dataheight);
                                    if (dot.type == 2)
                                    {
                                        drawHanler.postDelayed(this, 200);
                                    } else
                                    {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else if (standarDrawPositon >= standarWorkPointList.size())
                                {
                                    tvCheckBack.setText("重新回放");
                                }
                            }
                        }, 0);
                    }
                }, delayTime);
            }
        });
        // The restart button is handled by a separate closure class that gets all the views, flags
        // and geometry used here.
        markCommentDialog.findViewById(R.id.lv_comment_restart).setOnClickListener(new WritingModel2FragmentClosure37(this,
                isInitFrist, isDrawError, isStandardDrawing, isDrawPlayback, stand_signature_error_view, stand_signature_error_view_top,
                stand_signature_error_view_buttom, signature_error_view, signature_error_view_top, signature_error_view_buttom,
                stand_signature_view, signature_view, ivMoreComment, mInfoLayout, lvCommentOther, lvCommentOther1, playBackText2VoiceBOList,
                playBackModel, tipTv, tvCheckBack, userWordPoints, standarWorkPointList, stand_x, stand_y, stand_datawidth,
                stand_dataheight, user_left_x, user_left_y, user_datawidth, user_dataheight, scrollView));
        lvCommentInfo.setOnClickListener(new CustomOnClickListener()
        {
            @Override
            public void onClickNext(View view)
            {
                // This toggles the expanded comment area and its arrow icon. Speech stops only
                // when the area expands.
                if (showMoreComment)
                {
                    ivMoreComment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(mInfoLayout, lvCommentOther);
                } else
                {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    ivMoreComment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(mInfoLayout, lvCommentOther);
                }
                showMoreComment = !showMoreComment;
            }
        });
        ((TextView) markCommentDialog.findViewById(R.id.tv_ds)).setCompoundDrawables(null, null, null, null);
        // On dismiss the automatic playback is cancelled, pending draw steps are removed, and the
        // players and their listeners are cleared, so no callback touches the closed dialog.
        markCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                isInitFrist.set(false);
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
