package com.tellazo.alpha.fragment;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.OutlineActivity;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.bo.SlidingPositionWorkBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.databinding.FragmentWritingModel2Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.event.CloaseSelectFontEvent;
import com.tellazo.alpha.event.PracticeCompEvent;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.SubmitWorkModel;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.BizierEvaluator2;
import com.tellazo.alpha.utils.DateUtils;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.FasterAnimationsContainer;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.SoundPoolUtils;
import com.tellazo.alpha.utils.SystemUiUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

/**
 * Writing-practice screen that submits the written grid for scoring and then plays the reward,
 * score and rubber-tip feedback.
 */
public class WritingModel2Fragment extends WritingBaseFragment<FragmentWritingModel2Binding> {
    private CentralMessageDialog networdAlert;
    private SparseArray<SignatureForIntroduction> signatureViewSparseArray = new SparseArray<>();
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    public SparseArray<ImageView> imageViewSparseArray1 = new SparseArray<>();
    public SparseArray<TextView> rubberTip = new SparseArray<>();
    /**
     * True only between show() and dismiss of the network alert; the dismiss listener puts it back
     * to false.
     */
    private boolean netWorkAlertIsShowing = false;
    private boolean isExitPostScore = false;
    /**
     * Cleared while the "don't remind" box is ticked; closing the alert sets it back to true, so
     * the close listener has the last word.
     */
    private boolean mShowNetworkFailureDialog = true;

    /**
     * Shows the scoring-delay alert. Nothing happens when the fragment has no activity, and the
     * showing flag is not set in that case.
     */
    private void showNetworkFailureDialog() {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_score_failure_alert_view)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("知道了")
                .message("当前网络不稳定，评分会有延迟\n可以点击田字格手动再次请求评分")
                .build();

        if (getActivity() != null) {
            networdAlert = new CentralMessageDialog(getActivity(), builder);
            // Neither back nor an outside touch can close it, so the dismiss listener only runs
            // through the dialog's own controls.
            networdAlert.setCancelable(false);
            networdAlert.setCanceledOnTouchOutside(false);
            networdAlert.show();
            netWorkAlertIsShowing = true;
            networdAlert.setCloseListener(view -> mShowNetworkFailureDialog = true);
            CheckBox checkBox1 = networdAlert.findViewById(R.id.rb_agreement);
            checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ticking the box turns the reminder off and unticking turns it back on. The
                    // value only lasts until the close listener resets it.
                    mShowNetworkFailureDialog = !isChecked;
                }
            });
            networdAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    netWorkAlertIsShowing = false;
                }
            });
        }
    }

    /**
     * Submits the work with contour and text-score data. The result path depends on three things:
     * the teacher view, category 2, and whether any trophies came back.
     */
    private void subWork(String word, int word_id, int course_week, int course_chapter, int area_id, String images, String textdata, String contours_index, String textscore) {
        // In the teacher view no loading dialog is shown. The success branch returns before the
        // area model is updated.
        if (!((WritingActivity) getBaseActivity()).formTeacher) {
            showLoadingDialog();
        }
        // The writing time step finishes before the submit request is built. closeLoadingDialog is
        // composed ahead of both doOnNext steps, so the dialog is closed before any result
        // handling.
        writingTimeLenght()
                .flatMap(obj -> writingController.submit(word, word_id, course_week, course_chapter, area_id, images + "", textdata, new ArrayList<>(), contours_index, textscore))
                .compose(closeLoadingDialog())
                .doOnNext(v-> EventBusCenter.getInstance().post(PracticeCompEvent.builder().work(word).build()))
                .doOnNext(submitWorkModel -> {
                    long l = System.currentTimeMillis();
                    Log.d("testTime", " submit out  -- " + l);
                    Log.d("testTime", " submit out - in  -- " + (l - MMKVManager.getTest()));

                    if (((WritingActivity) getBaseActivity()).formTeacher) {
                        // In the teacher view the follow-up runs 3000 ms later, and this branch
                        // never touches the score fields or the trophy and dialog flow.
                        databing.lvPost.postDelayed(new WritingModel2FragmentClosure56(this), 3000);
                        return;
                    }

                    areaPointModel.setAvg_score(submitWorkModel.getAvg_score());
                    areaPointModel.setSummary(submitWorkModel.getSummary());
                    areaPointModel.setStar_num(submitWorkModel.getStar_num());
                    areaPointModel.setTrophy_num(submitWorkModel.getTrophy_num());
                    // Status 1 together with the label text marks this grid as scored. Later taps
                    // then show the score instead of submitting again.
                    areaPointModel.setStatus(1);
                    databing.tvPost.setText("查看评分");
                    databing.ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
                    if (mActivity != null) {
                        ((WritingActivity) mActivity).hoidRunbber(true);
                        ((WritingActivity) mActivity).holdTeacher(true);
                    }
                    isSubWrok = true;

                    // Category 2 skips the score dialogs entirely. It either ends a system task or
                    // jumps to the outline screen.
                    if (areaPointModel.getCategory() == 2) {
                        // The system-task flag is consumed here (set to false) so the next submit
                        // takes the normal route.
                        if (MMKVManager.isSystemTask()) {
                            EventBusCenter.getInstance().post(new CloaseSelectFontEvent());
                            MMKVManager.setSystemTask(false);
                            mActivity.finish();
                            return;
                        }
                        SlidingPositionWorkBO.SlidingPositionWorkBOBuilder slidingPositionWorkBOBuilder = SlidingPositionWorkBO.builder();
                        ToastUtils.toastMessage("提交成功");
                        Intent intent1 = new Intent(getBaseActivity(), OutlineActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("category_type", areaPointModel.getCategory());
                        MMKVManager.isWriteFinish(true);
                        // columnId is added only when the course list has at least one entry, and
                        // the first entry's id is used. letterId is always added.
                        if (searchTextModel != null && searchTextModel.getCourse() != null &&
                                searchTextModel.getCourse().getData() != null &&
                                searchTextModel.getCourse().getData().size() > 0) {
                            bundle.putInt("columnId", searchTextModel.getCourse().getData().get(0).getId());
                            slidingPositionWorkBOBuilder.columnId(searchTextModel.getCourse().getData().get(0).getId());
                        }
                        bundle.putInt("letterId", mLetterInfoModels.getId());
                        intent1.putExtras(bundle);
                        startActivity(intent1);
                        // The sliding-position event carries the same letterId and, when present,
                        // the same columnId that went into the intent.
                        EventBusCenter.getInstance().post(slidingPositionWorkBOBuilder.letterId(mLetterInfoModels.getId()).build());
                        getBaseActivity().finish();
                        return;
                    }
                    // With one or more trophies the trophy animation runs first and opens the
                    // score dialog 4500 ms later. Only the no-trophy branch sets iswrite to false.
                    if (submitWorkModel.getTrophy_num() > 0) {
                        jbPlay(submitWorkModel);
                    } else {
                        showPostJobDialog(submitWorkModel);
                        // showPostJobDialog checks iswrite before this assignment, so the confirm
                        // button's visibility depends on the value held before this call.
                        iswrite = false;
                    }
                })
                .doOnError(throwable -> {
                    // Only socket timeouts get a toast. EmRxJava receives every other error.
                    if (throwable instanceof SocketTimeoutException) {
                        ToastUtils.toastMessage("网络异常，请稍后再试");
                    }
                }).subscribe(new EmRxJava());
    }

    // 格子已写过时，闪烁提示先用橡皮擦除
    public void showRubberDialog(int index) {
        if (scoreImageArray.get(index) == null) {
            return;
        }
        //如果显示就返回
        if (imageViewSparseArray1.get(index).getVisibility() == View.VISIBLE && scoreImageArray.get(index).getVisibility() == View.VISIBLE) {
            return;
        }

        // The spoken prompt starts together with the blinking icon.
        KDXFUtils.getKdxfUtils().text2Video("这个格子已经写过了可以先擦除再重写哦");
        rubberTip.get(index).setVisibility(View.VISIBLE);
        scoreImageArray.get(index).setVisibility(View.VISIBLE);
        imageViewSparseArray1.get(index).setVisibility(View.VISIBLE);
        flicker(imageViewSparseArray1.get(index));
        // After 7000 ms the blink is stopped and the tip, score and icon views are hidden again.
        // The blink has to be cleared explicitly because it repeats forever.
        rubberTip.get(index).postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAnimation(imageViewSparseArray1.get(index));
                imageViewSparseArray1.get(index).setVisibility(View.GONE);
                rubberTip.get(index).setVisibility(View.GONE);
                scoreImageArray.get(index).setVisibility(View.GONE);
            }
        }, 7000);
    }

    /**
     * Variant without contour and text-score data. It always shows the loading dialog and has no
     * teacher-view branch. Otherwise it takes the same result path as the longer overload.
     */
    private void subWork(String word, int word_id, int course_week, int course_chapter, int area_id, String images, String textdata) {
        showLoadingDialog();
        writingTimeLenght()
                .flatMap(obj -> {
                    return writingController.submit(word, word_id, course_week, course_chapter, area_id, images + "", textdata, new ArrayList<>());
                })
                .compose(closeLoadingDialog())
                .doOnNext(v-> EventBusCenter.getInstance().post(PracticeCompEvent.builder().work(word).build()))
                .doOnNext(submitWorkModel -> {
                    long l = System.currentTimeMillis();
                    Log.d("testTime", " submit out  -- " + l);
                    Log.d("testTime", " submit out - in  -- " + (l - MMKVManager.getTest()));

                    areaPointModel.setAvg_score(submitWorkModel.getAvg_score());
                    areaPointModel.setSummary(submitWorkModel.getSummary());
                    areaPointModel.setStar_num(submitWorkModel.getStar_num());
                    areaPointModel.setTrophy_num(submitWorkModel.getTrophy_num());
                    areaPointModel.setStatus(1);
                    databing.tvPost.setText("查看评分");
                    databing.ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
                    if (mActivity != null) {
                        ((WritingActivity) mActivity).hoidRunbber(true);
                        ((WritingActivity) mActivity).holdTeacher(true);
                    }
                    isSubWrok = true;
                    if (areaPointModel.getCategory() == 2) {
                        if (MMKVManager.isSystemTask()) {
                            EventBusCenter.getInstance().post(new CloaseSelectFontEvent());
                            MMKVManager.setSystemTask(false);
                            mActivity.finish();
                            return;
                        }
                        SlidingPositionWorkBO.SlidingPositionWorkBOBuilder slidingPositionWorkBOBuilder = SlidingPositionWorkBO.builder();
                        ToastUtils.toastMessage("提交成功");
                        Intent intent1 = new Intent(getBaseActivity(), OutlineActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("category_type", areaPointModel.getCategory());
                        MMKVManager.isWriteFinish(true);
                        if (searchTextModel != null && searchTextModel.getCourse() != null &&
                                searchTextModel.getCourse().getData() != null &&
                                searchTextModel.getCourse().getData().size() > 0) {
                            bundle.putInt("columnId", searchTextModel.getCourse().getData().get(0).getId());
                            slidingPositionWorkBOBuilder.columnId(searchTextModel.getCourse().getData().get(0).getId());
                        }
                        bundle.putInt("letterId", mLetterInfoModels.getId());
                        intent1.putExtras(bundle);
                        startActivity(intent1);
                        EventBusCenter.getInstance().post(slidingPositionWorkBOBuilder.letterId(mLetterInfoModels.getId()).build());
                        getBaseActivity().finish();
                        return;
                    }
                    if (submitWorkModel.getTrophy_num() > 0) {
                        jbPlay(submitWorkModel);
                    } else {
                        showPostJobDialog(submitWorkModel);
                        iswrite = false;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        if (throwable instanceof SocketTimeoutException) {
                            ToastUtils.toastMessage("网络异常，请稍后再试");
                        }
                    }
                }).subscribe(new EmRxJava());
    }

    // 按笔迹点数估算书写时长（每点约15毫秒），返回秒数
    private int totalTimeJs() {
        int dotCount = 0;
        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            if (signatureViewSparseArray.get(i) != null && signatureViewSparseArray.get(i).getAfDot() != null) {
                dotCount += signatureViewSparseArray.get(i).getAfDot().size();
            }
        }
        // Integer maths truncates toward zero. For example, 2000 dots give 2000*15/1000 = 30
        // seconds, and anything under 67 dots gives 0.
        return dotCount * 15 / 1000;
    }

    public CentralMessageDialog markCommentDialog;
    private AreaPointModel areaPointModel;
    private LetterInfoModel mLetterInfoModels;

    private boolean iswrite;

    /**
     * Trophy celebration: a full-screen frame animation plus a sound, then the score dialog.
     */
    private void jbPlay(SubmitWorkModel model) {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.toast_gif_view)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.MATCH_PARENT)
                .bgResId(R.drawable.shape_transparent)
                .build();
        CentralMessageDialog dialog = new CentralMessageDialog(getContext(), builder);
        dialog.show();

        ImageView imageView = dialog.findViewById(R.id.gifView);
        FasterAnimationsContainer container = new FasterAnimationsContainer(imageView);
        // Each frame shows for 90 ms and the last frame holds for 810 ms. The 4500 ms timer below
        // stops the animation and then shows the score dialog.
        container.addAllFrames(IMAGE_RESOURCES, 90);
        container.addFrame(R.drawable.apngframe42, 810);
        container.start();
        imageView.postDelayed(() -> {
            container.stop();
            dialog.dismiss();

            showPostJobDialog(model);
        }, 4500);


        // The sound plays only while the screen is running. Otherwise any playing media is
        // stopped.
        if (isRuning) {
            try {
                AssetFileDescriptor assetFileDescriptor = getContext().getAssets().openFd("jb.ogg");
                MediaPlayUtils.getMediaPlayUtils().setResPaly(assetFileDescriptor);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            MediaPlayUtils.getMediaPlayUtils().stop();
        }

    }


    /**
     * Flies a star from the screen centre to the star counter. It is skipped after exiting the
     * score view, while the comment dialog is open, and in the teacher view.
     */
    private void playStarAnimation(int starNum) {
        if (isExitPostScore) {
            return;
        }
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            return;
        }

        // 如果是老师查看学生已经提交的，不播放动画
        if (((WritingActivity) getBaseActivity()).formTeacher) {
            return;
        }

        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setClippingEnabled(false);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.toast_star_view, null);
        popupWindow.setContentView(contentView);
        // Shown at the bottom of the decor view with clipping disabled, so the full-size popup can
        // cover the system bars.
        popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, -1, -1);
        ImageView imageView = contentView.findViewById(R.id.gifView);
        FasterAnimationsContainer container = new FasterAnimationsContainer(imageView);
        container.addAllFrames(IMAGE_STAR_RESOURCES, 40);
        container.addFrame(R.drawable.starjy01, 40);
        container.start();
        // After 1200 ms the frame animation gives way to a static star sized from the 812/36
        // design values. That star then follows the curve.
        imageView.postDelayed(() -> {
            container.stop();
            imageView.setBackground(null);
            imageView.setImageResource(R.mipmap.ic_star_01);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            int pxWidth = SystemUiUtils.getRealPx(mActivity, 812, 36);
            layoutParams.width = pxWidth;
            layoutParams.height = pxWidth;
            imageView.setLayoutParams(layoutParams);

            int[] startLocation = new int[2];
            startLocation[0] = contentView.getWidth() / 2 - pxWidth / 2;
            // The start point is the horizontal centre of the popup, offset by half the star size
            // so the star's centre sits there.
            startLocation[1] = imageView.getTop() + pxWidth / 2;

            int[] endLocation = new int[2];
            databing.ivStar.getLocationInWindow(endLocation);  //星星的位置
            Point mStartPosition = new Point(startLocation[0], startLocation[1]);
            // The end point is taken from the counter's window location minus half its size.
            Point mEndPosition = new Point(endLocation[0] - databing.ivStar.getWidth() / 2, endLocation[1] - databing.ivStar.getHeight() / 2);

            // The control point sits 100 px left of the midpoint and 200 px above the start, which
            // bends the path up and to the left. For example, start (500,800) and end (100,50)
            // give a control point of (200,600).
            Point mControllPosition = new Point((mStartPosition.x + mEndPosition.x) / 2 - 100, mStartPosition.y - 200);

            ValueAnimator valueAnim = ValueAnimator.ofObject(new BizierEvaluator2(mControllPosition), mStartPosition, mEndPosition);
            // The listeners are added after start() but still in the same frame, so they get the
            // first update.
            valueAnim.setDuration(800);
            valueAnim.start();
            valueAnim.addUpdateListener(new WritingModel2FragmentClosure59(this, imageView));
            valueAnim.addListener(new WritingModel2FragmentClosure60(this, popupWindow));
        }, 1200);

        SoundPoolUtils.getSoundPoolUtils().playStar();
        ((WritingActivity) getBaseActivity()).showImTeacherSound(MMKVManager.isSoundOpen());
    }

    /**
     * Score dialog. The summary is read aloud only while running. Confirm ends any system task, or
     * else opens the outline screen and finishes this activity.
     */
    private void showPostJobDialog(SubmitWorkModel model) {
        if (isRuning) {
            KDXFUtils.getKdxfUtils().text2Video(model.getSummary());
        }
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_job_view_w2)
                .bgResId(R.drawable.shape_transparent)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .title("恭喜你")
                .confirmText("完成练习")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                    @Override
                    public void confirm() {
                        if (MMKVManager.isSystemTask()) {
                            MMKVManager.setSystemTask(false);
                            mActivity.finish();
                            return;
                        }
                        SlidingPositionWorkBO.SlidingPositionWorkBOBuilder slidingPositionWorkBOBuilder = SlidingPositionWorkBO.builder();
                        Intent intent1 = new Intent(getBaseActivity(), OutlineActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("category_type", areaPointModel.getCategory());
                        if (searchTextModel != null && searchTextModel.getCourse() != null &&
                                searchTextModel.getCourse().getData() != null &&
                                searchTextModel.getCourse().getData().size() > 0) {
                            bundle.putInt("columnId", searchTextModel.getCourse().getData().get(0).getId());
                            slidingPositionWorkBOBuilder.columnId(searchTextModel.getCourse().getData().get(0).getId());
                        }
                        bundle.putInt("letterId", mLetterInfoModels.getId());
                        MMKVManager.isWriteFinish(true);
                        intent1.putExtras(bundle);
                        startActivity(intent1);
                        EventBusCenter.getInstance().post(slidingPositionWorkBOBuilder.letterId(mLetterInfoModels.getId()).build());
                        getBaseActivity().finish();
                    }
                })
                .build();
        CentralMessageDialog dialog = new CentralMessageDialog(getContext(), builder);
        dialog.show();
        ImageView imageView = dialog.findViewById(R.id.gifView);
        AssetStreamLoader loader = new AssetStreamLoader(getContext(), "ispt.png");
        APNGDrawable drawable = new APNGDrawable(loader);
        imageView.setImageDrawable(drawable);
        // A loop limit of 0 lets the APNG repeat with no end. Dismissing the dialog stops it.
        drawable.setLoopLimit(0);  //循环
        TextView textView = dialog.findViewById(R.id.tv_writing_time_lenght);
        textView.setText("本次书写时长为: " + DateUtils.second2Time(totalTimeJs()));

        ((TextView) dialog.findViewById(R.id.tv_fs)).setText(model.getAvg_score() + "");
        ((TextView) dialog.findViewById(R.id.tv_comment)).setText("评语：" + model.getSummary());
        ((TextView) dialog.findViewById(R.id.tv_xingxing_number)).setText(model.getStar_num() + "");
        LinearLayout llCup = dialog.findViewById(R.id.ll_cup);
        TextView tvCup = dialog.findViewById(R.id.tv_cup_number);
        // The trophy row is shown only for a positive trophy count. Its text is set either way.
        llCup.setVisibility(model.getTrophy_num() > 0 ? View.VISIBLE : View.GONE);
        tvCup.setText(model.getTrophy_num() + "");
        // Dismissing the dialog stops music, speech and the APNG, so nothing keeps playing after
        // the dialog closes.
        dialog.setOnDismissListener(dialogInterface -> {
            MediaPlayUtils.getMediaPlayUtils().stop();
            KDXFUtils.getKdxfUtils().stopPlay();
            drawable.stop();
        });

        // While iswrite is false the confirm button is hidden, which leaves no way to finish the
        // practice from this dialog.
        if (!iswrite) {
            dialog.findViewById(com.toycloud.write.R.id.tvConfirm).setVisibility(View.GONE);
        }
    }

    /**
     * Fades 0 to 1 over 500 ms and back again, repeating until clearAnimation is called, so one
     * blink lasts 1000 ms.
     */
    public static void flicker(View img) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);  //动画时间
        alphaAnimation.setInterpolator(new LinearInterpolator());  //线性运动
        alphaAnimation.setRepeatCount(Animation.INFINITE);       //无限重复
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        img.startAnimation(alphaAnimation);
    }

    public static void clearAnimation(View img) {
        img.clearAnimation();
    }

    private boolean isSubWrok = false;
    protected boolean stop = false;
}
