package com.tellazo.alpha.fragment;

import android.animation.ValueAnimator;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.databinding.FragmentWritingModel3Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.event.PracticeCompEvent;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.ScoreModel;
import com.tellazo.alpha.model.SubmitWorkModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.BizierEvaluator2;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.FasterAnimationsContainer;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.SoundPoolUtils;
import com.tellazo.alpha.utils.SystemUiUtils;
import com.tellazo.alpha.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WritingModel3Fragment extends WritingBaseFragment<FragmentWritingModel3Binding> {

    LetterInfoModel mLetterInfoModels;

    private boolean isOffline;
    private boolean isPost;

    boolean isLoadBackPlay;

    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();
    public SparseArray<ImageView> ivTeacherRecordArray = new SparseArray<>();
    public SparseArray<TextView> tvTeacherDesArray = new SparseArray<>();


    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    private SubmitWorkModel submitWorkModel;

    AreaPointModel areaPointModel;
    private int log_id;
    private CentralMessageDialog networdAlert;
    private boolean mShowNetworkFailureDialog = true;
    private boolean netWorkAlertIsShowing = false;

    CentralMessageDialog showPostJobDialog;


    /**
     * Ticking the checkbox stops this dialog from being shown again; closing it with the close
     * control turns showing back on.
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
            networdAlert.setCancelable(false);
            networdAlert.setCanceledOnTouchOutside(false);
            networdAlert.show();
            netWorkAlertIsShowing = true;
            networdAlert.setCloseListener(v -> mShowNetworkFailureDialog = true);
            networdAlert.setOnDismissListener(dialog->netWorkAlertIsShowing=false);

            CheckBox rb_agreement = networdAlert.findViewById(R.id.rb_agreement);
            rb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    mShowNetworkFailureDialog = !b;
                }
            });
        }
    }

    @Override
    public void setContentList(LetterInfoModel letterInfoModels) {
        this.mLetterInfoModels = letterInfoModels;
    }

    private void subWork(String yq_id, int book_id, int area, int point, int language, String composeJson, String rawJson) {
        showLoadingDialog();

        // The writing time is fetched first and the submit call is chained after it; the loading
        // dialog is closed before the result handlers run.
        writingTimeLenght()
                .flatMap(model -> writingController.submit(yq_id, book_id, area, point, language, "" + composeJson, rawJson, new ArrayList<>()))
                .compose(closeLoadingDialog())
                .doOnNext(model -> EventBusCenter.getInstance().post(PracticeCompEvent.builder().work(yq_id).build()))
                .doOnNext(model -> isPost = true)
                .doOnNext(model -> {
                    long test = System.currentTimeMillis();
                    Log.d("testTime", " submit out  -- " + test);
                    Log.d("testTime", " submit out - in  -- " + (test - MMKVManager.getTest()));

                    submitWorkModel = model;
                    databing.lvShare.setVisibility(View.VISIBLE);
                    // Offline submissions record the result and show the share button but skip the
                    // trophy and result dialogs.
                    if (isOffline) {
                        return;
                    }
                    try {
                        ((WritingActivity) mActivity).hoidRunbber(true);
                        ((WritingActivity) mActivity).holdTeacher(true);
                    } catch (Exception e) {
                    }

                    if (model.getTrophy_num() > 0) {
                        jbPlay(model);
                    } else {
                        showPostJobDialog(model);
                    }
                }).subscribe(new EmRxJava());

    }


    private void subWork(String yq_id, int book_id, int area, int point, int language, String composeJson, String rawJson,String practiceIndex, String submit_type) {

        // Teacher view submits without a loading dialog.
        if (!((WritingActivity) getBaseActivity()).formTeacher) {
            showLoadingDialog();
        }
        
        writingTimeLenght()
                .flatMap(model -> writingController.submit(yq_id, book_id, area, point, language, "" + composeJson, rawJson, new ArrayList<>(),practiceIndex,submit_type))
                .compose(closeLoadingDialog())
                .doOnNext(model -> {
                    long test = System.currentTimeMillis();
                    Log.d("testTime", " submit out  -- " + test);
                    Log.d("testTime", " submit out - in  -- " + (test - MMKVManager.getTest()));

                    if (isOffline) {
                        return;
                    }
                    try {
                        ((WritingActivity) mActivity).hoidRunbber(true);
                        ((WritingActivity) mActivity).holdTeacher(true);
                    } catch (Exception e) {
                    }
                    // After a scored submit, the follow-up step runs 2 s later on the content
                    // view.
                    databing.lvContent.postDelayed(new WritingModel3FragmentClosure58(this), 2000);
                })
                .subscribe(new EmRxJava());

    }

    private void checkScore(int position) {
        AreaPointModel.AreaDataItemModel item = mAreaDataItemModels.get(position);

        // 学生本人查看时显示分数标签，否则显示教师端评语标签
        if (!((WritingActivity) getBaseActivity()).formTeacher
                && TextUtils.isEmpty(((WritingActivity)getBaseActivity()).taskUserID)) {
            TextView textView = scoreTextArray.get(position);
            textView.setVisibility(View.VISIBLE);
            if (item.getScore_status() == 1) {

                if (!TextUtils.isEmpty(item.getScore())) {
                    // Double.valueOf throws NumberFormatException for a non-numeric score string;
                    // only emptiness is checked first.
                    Double score = Double.valueOf(item.getScore());
                    textView.setText("" + item.getScore());
                    // A zero score is still a scored cell: show the server's error text as a plain
                    // tag, or the "not recorded" icon when there is no text or it is the "标准字未录入"
                    // message. The band checks below then run as well and may restyle the same
                    // tag.
                    if (score == 0) {
                        if (!TextUtils.isEmpty(item.getErr_msg()) && !TextUtils.equals(item.getErr_msg(), "标准字未录入")) {
                            textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                            textView.setText(item.getErr_msg());
                        } else {
                            notRecordIv.get(position).setVisibility(View.VISIBLE);
                            textView.setVisibility(View.GONE);
                        }
                    }
                    // Score bands for the tag background: 85 and above, above 74 (so 75 to 84 for
                    // whole numbers), 60 and above, then everything lower. A score of 74.5 falls
                    // into the lowest band because the middle test is strict.
                    if (score >= 85) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
                    } else if (score > 74) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
                    } else if (score >= 60) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
                    } else {
                        // A zero with no error text is hidden instead of shown as a red "0". Note
                        // this can re-show nothing after the branch above already hid the view
                        // with GONE; INVISIBLE keeps the cell's space.
                        if (score == 0 && (TextUtils.isEmpty(item.getErr_msg()))) {
                            textView.setVisibility(View.INVISIBLE);
                        } else {
                            textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                        }
                    }
                } else {

                    if (!TextUtils.isEmpty(item.getErr_msg()) && !TextUtils.equals(item.getErr_msg(), "标准字未录入")) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                        textView.setText(item.getErr_msg());
                    } else {
                        notRecordIv.get(position).setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                    }
                }
            } else {
                textView.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(item.getErr_msg())) {
                    if (TextUtils.equals(item.getErr_msg(), "标准字未录入")) {
                        notRecordIv.get(position).setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                        textView.setText(item.getErr_msg());
                        textView.setVisibility(View.VISIBLE);
                    }
                } else {
                    textView.setText("");
                    textView.setVisibility(View.INVISIBLE);
                }
            }

            return;
        }

        // Teacher or task view: the first matching keyword in err_msg decides the label, so the
        // order of these checks sets priority when a message holds several. err_msg is read
        // directly and is not null-checked here, while the scoring path can set it to null.
        if (item.getScore_status() == 1) {
            if (mAreaDataItemModels.get(position).err_msg.contains("不规范")) {
                tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(position).setText("不规范");

            } else if (mAreaDataItemModels.get(position).err_msg.contains("笔顺错误")) {
                tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(position).setText("笔顺错误");

            } else if (mAreaDataItemModels.get(position).err_msg.contains("连笔")) {
                tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(position).setText("连笔");

            } else if (mAreaDataItemModels.get(position).err_msg.contains("补笔")) {
                tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(position).setText("补笔画");

            } else if (mAreaDataItemModels.get(position).err_msg.contains("多笔")) {
                tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(position).setText("多笔画");

            } else if (mAreaDataItemModels.get(position).err_msg.contains("少笔")) {
                tvTeacherDesArray.get(position).setVisibility(View.VISIBLE);
                tvTeacherDesArray.get(position).setText("少笔画");

            } else {
                ivTeacherRecordArray.get(position).setVisibility(View.VISIBLE);
            }
        }
    }

    public static void flicker(View myView) {
        myView.setVisibility(View.VISIBLE);
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the time of the blink with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        myView.startAnimation(anim);
    }

    public static void clearAnimation(View myView) {
        myView.clearAnimation();
    }


    private boolean isExitPostScore = false;

    private void checkScore(int position, ScoreModel scoreModel) {
        // A cell is scored once; later results for an already scored position are ignored so the
        // star count and animation are not applied twice.
        if (mAreaDataItemModels.get(position).getScore_status() == 1) {
            return;
        }
        if (scoreModel != null) {
            mAreaDataItemModels.get(position).setScore_status(1);
            mAreaDataItemModels.get(position).setErr_msg(scoreModel.getErr_msg());
            if (scoreModel.getData() != null) {
                mAreaDataItemModels.get(position).setScore("" + scoreModel.getData().getEvaluateScore());
                // Each new score of 85 or more adds one star to the page total and plays the star
                // animation, matching the top band in checkScore(int).
                if (scoreModel.getData().getEvaluateScore() >= 85) {
                    areaPointModel.setStar_num(areaPointModel.getStar_num() + 1);
                    databing.tvLikeNumber.setText("" + areaPointModel.getStar_num());
                    playStarAnimation(position);
                }
            }

            checkScore(position);
        } else {
            mAreaDataItemModels.get(position).setScore_status(1);
            mAreaDataItemModels.get(position).setErr_msg(null);
        }
    }


    public CentralMessageDialog markCommentDialog;


    private void playStarAnimation(int position) {

        // The star animation is suppressed while leaving scoring, while the comment dialog is
        // open, and in teacher view; the star count has already been updated by the caller either
        // way.
        if (isExitPostScore) {
            return;
        }
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            return;
        }
        if (((WritingActivity) getBaseActivity()).formTeacher) {
            return;
        }

        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setClippingEnabled(false);
        // -1 is MATCH_PARENT, so the popup covers the whole window; clipping is off so it can
        // extend under system bars.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);

        View inflate2 = LayoutInflater.from(getContext()).inflate(R.layout.toast_star_view, null);

        popupWindow.setContentView(inflate2);
        popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, -1, -1);

        ImageView img = (ImageView) inflate2.findViewById(R.id.gifView);
        FasterAnimationsContainer container = new FasterAnimationsContainer(img);
        // Frames run at 40 ms each and end on a fixed still frame; the 1200 ms delay below is
        // meant to let this sequence play before the star flies.
        container.addAllFrames(IMAGE_STAR_RESOURCES, 40);
        container.addFrame(R.drawable.starjy01, 40);
        container.start();

        img.postDelayed(() -> {

            container.stop();
            img.setBackground(null);
            img.setImageResource(R.mipmap.ic_star_01);


            FrameLayout.LayoutParams ja = (FrameLayout.LayoutParams) img.getLayoutParams();
            // The star is resized to 36 units of an 812-unit design height, scaled to the real
            // screen.
            int realPx = SystemUiUtils.getRealPx(mActivity, 812, 36);
            ja.width = realPx;
            ja.height = realPx;
            img.setLayoutParams(ja);

            int[] start_location = new int[2];
            // The flight starts from the horizontal centre of the popup and half a star below the
            // image's top edge.
            start_location[0] = inflate2.getWidth() / 2 - realPx / 2;
            start_location[1] = img.getTop() + realPx / 2;


            int[] end_location = new int[2];
            databing.ivStar.getLocationInWindow(end_location);//获取星星图标在窗口中的坐标

            Point startP = new Point(start_location[0], start_location[1]);
            // The end point is shifted up and left by half the target icon's size.
            Point endP = new Point(end_location[0] - databing.ivStar.getWidth() / 2, end_location[1] - databing.ivStar.getHeight() / 2);
            // The Bezier control point sits 100 px left of the midpoint and 200 px above the
            // start, so the star arcs upward before landing.
            Point controllP = new Point((startP.x + endP.x) / 2 - 100, startP.y - 200);

            ValueAnimator valueAnimator = ValueAnimator.ofObject(new BizierEvaluator2(controllP), startP, endP);
            valueAnimator.setDuration(800);
            valueAnimator.start();


            // The update listener moves the image along the curve; the end listener dismisses the
            // popup.
            valueAnimator.addUpdateListener(new WritingModel3FragmentClosure59(this, img));

            valueAnimator.addListener(new WritingModel3FragmentClosure60(this, popupWindow));

        }, 1200);


        //播放音效
        SoundPoolUtils.getSoundPoolUtils().playStar();
        ((WritingActivity) getBaseActivity()).showImTeacherSound(MMKVManager.isSoundOpen());
    }

    CentralMessageDialog jbCentralMessageDialog;

    /**
     * 获得奖杯动画
     *
     * @param submitWorkModel
     */
    private void jbPlay(SubmitWorkModel submitWorkModel) {

        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.toast_gif_view)
                .width(-1)
                .height(-1)
                .bgResId(R.drawable.shape_transparent)
                .build();

        jbCentralMessageDialog = new CentralMessageDialog(getContext(), builder);
        jbCentralMessageDialog.show();

        ImageView img = (ImageView) jbCentralMessageDialog.findViewById(R.id.gifView);
        FasterAnimationsContainer container = new FasterAnimationsContainer(img);
        // Trophy frames run at 90 ms each, and the last frame is held for 810 ms.
        container.addAllFrames(IMAGE_RESOURCES, 90);
        container.addFrame(R.drawable.apngframe42, 810);
        container.start();

        // After 4.5 s the trophy dialog closes and the result dialog follows, but only if the
        // activity is still alive; otherwise neither happens.
        img.postDelayed(() -> {
            if (getBaseActivity() != null && !getBaseActivity().isFinishing()) {
                container.stop();
                jbCentralMessageDialog.dismiss();
                showPostJobDialog(submitWorkModel);
            }
        }, 4500);

        // The trophy sound plays only while isRuning is set; otherwise any current media playback
        // is stopped.
        if (isRuning) {
            //播放音效
            try {
                AssetFileDescriptor fileDescriptor = getContext().getAssets().openFd("jb.ogg");
                MediaPlayUtils.getMediaPlayUtils().setResPaly(fileDescriptor);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            MediaPlayUtils.getMediaPlayUtils().stop();
        }


    }


    String offlineWork;
    String offLinePracticeIndex;

    @Override
    public void setLog_ID(int log_ID) {
        this.log_id = log_ID;
    }

    private void playBackOffline(int position) {
        AreaPointModel.AreaDataItemModel item = mAreaDataItemModels.get(position);
        String yq_id = item.getYq_id();
        int book_id = item.getPage_id();
        int area = item.getPage_type();
        int point = item.getQuestion_id();
        int language = item.getChild_question_id();
        int log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();

        showLoadingDialog();
        // Offline playback is looked up by the stored offline work and practice index instead of
        // the item's own id and log id.
        writingController.playbackOffline(this.offlineWork, book_id, area, point, language, "" + category,
                "" + this.offLinePracticeIndex)
                .compose(bindToLife())
                .doOnNext(model -> checkPlayBack(position, model))
                .doOnError(e -> dismmisLoadingDialog())
                .subscribe(new EmRxJava());
    }

    private void playback(int position) {
        AreaPointModel.AreaDataItemModel item = mAreaDataItemModels.get(position);
        String yq_id = item.getYq_id();
        int book_id = item.getPage_id();
        int area = item.getPage_type();
        int point = item.getQuestion_id();
        int language = item.getChild_question_id();
        int log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();

        showLoadingDialog();
        writingController.playback(yq_id, book_id, area, point, language, "" + category, "" + log_id)
                .compose(bindToLife())
                .doOnNext(model -> checkPlayBack(position, model))
                .doOnError(e -> dismmisLoadingDialog())
                .doOnError(e -> ToastUtils.toastMessage("未找到回放数据"))
                .subscribe(new EmRxJava());
    }

    /**
     * 文字转语音
     *
     * @param playBackModel
     */
    private void text2Voice(int position, PlayBackModel playBackModel) {

        List<PlayBackText2VoiceBO> textList = new ArrayList<>();
        if (!playBackModel.getComments().isEmpty()) {

            // When the only comment repeats the summary, only that comment is read. Otherwise the
            // summary is read first at position 0, a score-based title at 1, and each comment from
            // position 2 up.
            if (playBackModel.getComments().size() == 1
                    && TextUtils.equals(playBackModel.getComments().get(0).getSummary(), playBackModel.getSummary())) {
                PlayBackText2VoiceBO build = PlayBackText2VoiceBO.builder().text(playBackModel.getComments().get(0).getSummary()).baseText(playBackModel.getComments().get(0).getType_name()).position(0).build();
                textList.add(build);
            } else {
                PlayBackText2VoiceBO build = PlayBackText2VoiceBO.builder().position(0).text(playBackModel.getSummary()).build();
                textList.add(build);


                String text = checkCommentTitle(playBackModel.getScore());
                build = PlayBackText2VoiceBO.builder().position(1).text(text).build();
                textList.add(build);

                int position1 = 2;
                for (PlayBackModel.PlayBackComment comment : playBackModel.getComments()) {
                    // A comment with an empty score counts as 0; a non-numeric one throws.
                    double score = TextUtils.isEmpty(comment.getScore()) ? 0 : Double.valueOf(comment.getScore());
                    PlayBackText2VoiceBO voice = PlayBackText2VoiceBO
                            .builder()
                            .text(comment.getSummary())
                            .baseText(comment.getType_name())
                            .position(position1)
                            .score(score)
                            .build();
                    textList.add(voice);
                    position1++;
                }
            }
        } else {
            PlayBackText2VoiceBO buildSeconed = PlayBackText2VoiceBO.builder().text(playBackModel.getSummary()).baseText("").position(0).build();
            textList.add(buildSeconed);
        }


        showNewMarkCommentDialog(position, playBackModel, textList);


    }


    private void checkPlayBack(int position, PlayBackModel playBackModel) {
        // Marks that a playback has loaded before the comment dialog is built from it.
        isLoadBackPlay = true;
        text2Voice(position, playBackModel);
    }

    @Override
    public void isOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

}
