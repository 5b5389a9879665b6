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
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.FragmentWritingModel4Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.ScoreModel;
import com.tellazo.alpha.model.SubmitWorkModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.BizierEvaluator2;
import com.tellazo.alpha.utils.FasterAnimationsContainer;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.SoundPoolUtils;
import com.tellazo.alpha.utils.SystemUiUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class WritingModel4Fragment extends WritingBaseFragment<FragmentWritingModel4Binding> {

    private WritingController writingController;
    private AreaPointModel areaPointModel;
    List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    String offlineWork;

    String offLinePracticeIndex;
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private SparseArray<String> ocrResult = new SparseArray<>();

    private boolean isTip14 = false;
    boolean isImTeacher = false;
    /**
     * 第一行分
     */
    private int firstLine = 0;
    private boolean firstTip = false;
    /**
     * 第二行分
     */
    private int secondLine = 0;
    private boolean secondTip = false;
    /**
     * 第三行
     */
    private int thirdLine = 0;
    private boolean thirdTip = false;
    CentralMessageDialog showPostJobDialog;
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public CentralMessageDialog markCommentDialog;
    private boolean isLoadScore = true;

    /**
     * 转圈
     */
    public SparseArray<ProgressBar> progressArray = new SparseArray<>();

    /**
     * 错误 x
     */
    public SparseArray<ImageView> errorCloseImagerArray = new SparseArray<>();
    public SparseArray<RelativeLayout> errorCloseRelativeArray = new SparseArray<>();


    /**
     * 点点
     */
    public SparseArray<ImageView> ivTian = new SparseArray<>();


    private int mPostScoreTimes = 0;
    private boolean mShowNetworkFailureDialog = true;
    private boolean netWorkAlertIsShowing = false;
    private boolean isExitPostScore = false;
    /**
     * 提交回调
     */
    final Observable<ScoreModel> postSocre(int position, boolean isAgain) {

        // Scores the cell at position and runs the per-cell follow-up: OCR words, page number,
        // voice prompts, dot and stroke-order hints. isAgain is not read; retries re-enter this
        // method with true.
        return scoreCreate(position,null)
                .doOnNext(data -> {
                    long testTime = System.currentTimeMillis();
                    Log.d("testTime"," score out  -- "+ testTime);
                    Log.d("testTime"," score out - in  -- "+ (testTime-MMKVManager.getTest()));
                    // A failed response with code 0 is turned into an error so the chain stops and
                    // doOnError runs; a failed response with any other code still flows on as a
                    // normal result.
                    if (!data.isSuccess()){
                        if (data.getCode() == 0){
                            throw new Throwable("not Data");
                        }
                    }
                })
                .doOnNext(data -> checkScore(position,data))
                .doOnNext(data -> {
                    // Stores the parsed OCR word lists on this cell; agaPostSocre later sends them
                    // back as JSON for a resubmission.
                    List<List<String>> listList  = new Gson().fromJson(ToyCloudTools.getToyCloudTools().getToyResult(), new WritingModel4FragmentClosure12(this).getType());
                    mAreaDataItemModels.get(position).setOcr_word(listList);
                }).doOnNext(c -> {
                    progressArray.get(position).setVisibility(View.GONE);
                })
                .doOnNext(data -> {
                    // The page number is filled from the first scored response only when the model
                    // has none yet; later responses never overwrite it.
                    if (TextUtils.isEmpty(areaPointModel.getData().getPage_number())) {
                        areaPointModel.getData().setPage_number(data.getPage_number());
                        databing.tvPage.setText("" + areaPointModel.getData().getPage_number());
                    }
                })
                .doOnNext(data -> {
                    // Cells are counted by row: indexes 0-6 make the first row, 7-13 the second,
                    // and 14 and above the third. The counts are rebuilt from scratch on every
                    // score.
                    if (((WritingActivity)getBaseActivity()).formTeacher) {
                        firstLine = 0;
                        secondLine = 0;
                        thirdLine = 0;
                        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                            if (mAreaDataItemModels.get(i).getScore_status() == 1) {
                                // A row is only "full" when the count is exactly 7, so a row with
                                // more than 7 cells never triggers its prompt.
                                if (i < 7) {
                                    firstLine++;
                                } else if (i > 6 && i < 14) {
                                    secondLine++;
                                } else {
                                    thirdLine++;
                                }
                            }
                        }

                        // Each row's prompt plays only once per fragment, because the tip flag is
                        // set when it plays. The else-if chain means at most one row prompt plays
                        // per score. A row whose count reaches 7 while an earlier row is also full
                        // but not yet announced waits for a later score.
                        if (firstLine == 7 && !firstTip) {
                            if (MMKVManager.isOpenTeacherSound()){
                                // The tip flag is set only when teacher sound is on, so a row
                                // stays eligible and can still be announced after the sound
                                // setting is turned on.
                                firstTip = true;
                                KDXFUtils.getKdxfUtils().text2Video("很棒，继续加油吧");
                            }
                        } else if (secondLine == 7 && !secondTip) {
                            if (MMKVManager.isOpenTeacherSound()){
                                secondTip = true;
                                KDXFUtils.getKdxfUtils().text2Video("不错哟，继续加油吧");
                            }
                        } else if (thirdLine == 7 && !thirdTip) {
                            if (MMKVManager.isOpenTeacherSound()){
                                thirdTip = true;
                                KDXFUtils.getKdxfUtils().text2Video("很棒，继续加油吧");
                            }
                        }
                    } else {
                        if (MMKVManager.isOpenCOUNSELLING()){
                            // Counts cells that already have a score. The encouragement plays at
                            // most once, when 14 or fewer cells are scored and the like counter
                            // already shows 10 or more. Integer.valueOf throws if tvLikeNumber
                            // does not hold plain digits.
                            if (!isTip14){
                                int i1 = 0;
                                for (int z = 0;z<mAreaDataItemModels.size();z++){
                                    if (!mAreaDataItemModels.get(z).score.equals("")){
                                        i1++;
                                    }
                                }
                                if (i1<=14&&Integer.valueOf(databing.tvLikeNumber.getText().toString())>=10){
                                    if (markCommentDialog != null && markCommentDialog.isShowing()) {
                                    }else {
                                        KDXFUtils.getKdxfUtils().text2Video("前面的练习很棒哦，继续加油吧。");
                                    }
                                    // isTip14 is set even when the open comment dialog blocks the
                                    // speech, so this prompt is skipped, not delayed.
                                    isTip14 = true;
                                }
                            }
                        }
                    }
                }).doOnNext(data -> {
                    if (((WritingActivity) getBaseActivity()).formTeacher) {
                        // Scores from 1 to 74 start the flashing dot and ask the child to tap the
                        // grid for comments. A score of 0 is excluded. An empty score string makes
                        // Integer.valueOf throw, which ends the chain with an error.
                        if (Integer.valueOf(mAreaDataItemModels.get(position).score) < 75 && Integer.valueOf(mAreaDataItemModels.get(position).score) > 0) {
                            ivTian.get(position).setVisibility(View.VISIBLE);
                            flicker(ivTian.get(position));
                            // Speech already playing is stopped first, so the new prompt is not
                            // queued behind it.
                            if (KDXFUtils.getKdxfUtils().isPlay()) {
                                KDXFUtils.getKdxfUtils().stopPlay();
                            }
                        if (MMKVManager.isOpenTeacherSound()) {
                            KDXFUtils.getKdxfUtils().text2Video("上一个字有需要改进的地方，点点田字格看看评语吧。");
                        }
                            // The dot is handled again after 5000 ms through
                            // WritingModel4FragmentClosure13.
                            ivTian.get(position).postDelayed(new WritingModel4FragmentClosure13(this, position), 5000);
                        }
                        // A stroke-order error shows the error mark and replays the stroke demo
                        // for this cell only. The error marks on every other cell are hidden, so
                        // at most one is visible at a time.
                        if (mAreaDataItemModels.get(position).err_msg.contains("笔顺错误")) {
                            for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                                if (i == position) {
                                    errorCloseImagerArray.get(i).setVisibility(View.VISIBLE);
                                    errorCloseRelativeArray.get(i).setVisibility(View.VISIBLE);
                                    playback(i, false);
                                    if (KDXFUtils.getKdxfUtils().isPlay()) {
                                        KDXFUtils.getKdxfUtils().stopPlay();
                                    }
                                    if (MMKVManager.isOpenTeacherSound()) {
                                        KDXFUtils.getKdxfUtils().text2Video("上一个字笔顺不够准确，看下书写示范吧。");
                                    }
                                } else {
                                    errorCloseImagerArray.get(i).setVisibility(View.GONE);
                                    errorCloseRelativeArray.get(i).setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        // isImTeacher suppresses this round's prompts and is cleared right after,
                        // so it only affects a single score.
                        if (!isImTeacher) {
                            //如果得分低于 75分。启动点点动画
                            //有笔顺错误，启动笔顺错误语音并且动画
                            if (Integer.valueOf(mAreaDataItemModels.get(position).score) < 75 && Integer.valueOf(mAreaDataItemModels.get(position).score) > 0 && MMKVManager.isOpenCOUNSELLING()) {
                                // These hints are skipped entirely while the comment dialog is
                                // open; they are not replayed later.
                                if (markCommentDialog != null && markCommentDialog.isShowing()) {
                                }else {
                                    Log.d("tutor", "here2222");
                                    ivTian.get(position).setVisibility(View.VISIBLE);
                                    flicker(ivTian.get(position));
                                    if (KDXFUtils.getKdxfUtils().isPlay()) {
                                        KDXFUtils.getKdxfUtils().stopPlay();
                                    }
                                    KDXFUtils.getKdxfUtils().text2Video("上一个字有需要改进的地方，点点田字格看看评语吧。");
                                    ((WritingActivity) getBaseActivity()).startSpeakAnim();
                                    ivTian.get(position).postDelayed(new WritingModel4FragmentClosure14(this, position), 5000);
                                }
                            }
                            if (mAreaDataItemModels.get(position).err_msg.contains("笔顺错误") && MMKVManager.isOpenCOUNSELLING()) {
                                if (markCommentDialog != null && markCommentDialog.isShowing()) {
                                }else {
                                    for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                                        if (i == position) {
                                            errorCloseImagerArray.get(i).setVisibility(View.VISIBLE);
                                            errorCloseRelativeArray.get(i).setVisibility(View.VISIBLE);
                                            playback(i, false);
                                            if (KDXFUtils.getKdxfUtils().isPlay()) {
                                                KDXFUtils.getKdxfUtils().stopPlay();
                                            }
                                            KDXFUtils.getKdxfUtils().text2Video("上一个字笔顺不够准确，看下书写示范吧。");
                                            ((WritingActivity) getBaseActivity()).startSpeakAnim();
                                        } else {
                                            errorCloseImagerArray.get(i).setVisibility(View.GONE);
                                            errorCloseRelativeArray.get(i).setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                        isImTeacher = false;
                    }
                })
                .doOnError(throwable -> {
                    progressArray.get(position).setVisibility(View.GONE);
                    isLoadScore = true;
                    if (throwable instanceof TimeoutException || throwable instanceof UnknownHostException) {
                        mPostScoreTimes ++;
                        if (mPostScoreTimes < 3) {
                            Observable.timer(1500, TimeUnit.MILLISECONDS)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Throwable {
                                    postSocre(position, true).subscribe(new EmRxJava());
                                }
                            });
                        } else {
                            mPostScoreTimes = 0;
                            if (mShowNetworkFailureDialog) {
                                if (!netWorkAlertIsShowing) showNetworkFailureDialog();
                            }
                        }
                    }
                }).compose(closeLoadingDialog());

    }


    /**
     * 闪烁
     * @param view
     */
    public static void flicker(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f,
                1.0f);
        //闪烁时间间隔
        alphaAnimation.setDuration(500);
        LinearInterpolator lin = new LinearInterpolator();
        alphaAnimation.setInterpolator(lin);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alphaAnimation);
    }

    public static void clearAnimation(View view) {
        view.clearAnimation();
    }

    /**
     * 再次提交
     *
     * @return
     */
    final Observable<ScoreModel> agaPostSocre(int position, String againOcrResult) {
        // The cell's previous status, score and error are cleared so scoreCreate will submit
        // again. Score and error are kept locally so doOnError can restore them. On an error the
        // status goes back to 1, whatever it was before.
        mAreaDataItemModels.get(position).setScore_status(0);

        String err_msg = mAreaDataItemModels.get(position).getErr_msg();
        mAreaDataItemModels.get(position).setErr_msg("");

        String score = mAreaDataItemModels.get(position).getScore();
        mAreaDataItemModels.get(position).setScore("");

        return scoreCreate(position,againOcrResult)
                .doOnNext(data -> checkScore(position,data))
                .doOnNext(data -> {
                    progressArray.get(position).setVisibility(View.GONE);
                    // The resubmitted text becomes the cell's text only after a successful score.
                    mAreaDataItemModels.get(position).setText(againOcrResult);
                })
                .doOnError(throwable -> {
                    mAreaDataItemModels.get(position).setScore_status(1);
                    mAreaDataItemModels.get(position).setScore(score);
                    mAreaDataItemModels.get(position).setErr_msg(err_msg);
                    progressArray.get(position).setVisibility(View.GONE);
                    isLoadScore = true;
                    if (throwable instanceof TimeoutException || throwable instanceof UnknownHostException) {
                        mPostScoreTimes ++;
                        if (mPostScoreTimes < 3) {
                            // The retry logic is the same as in postSocre and uses the same
                            // counter, so failures in normal submits and resubmits add up
                            // together.
                            Observable.timer(1500, TimeUnit.MILLISECONDS)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new WritingModel4FragmentClosure16(this, position, againOcrResult));
                        } else {
                            mPostScoreTimes = 0;
                            if (mShowNetworkFailureDialog) {
                                if (!netWorkAlertIsShowing) showNetworkFailureDialog();
                            }
                        }
                    }
                }).compose(closeLoadingDialog());
    }

    /**
     * agaIafterval chooses the call: empty means a normal score, non-empty means a resubmission
     * carrying that text. A cell that is already scored (status 1) or has no stroke data skips the
     * network and emits an empty ScoreModel instead.
     */
    private Observable<ScoreModel> scoreCreate(int position,String agaIafterval) {
        int id = areaPointModel.getData().getPage_id();
        int pageType = mAreaDataItemModels.get(position).getPage_type();
        int questionId = mAreaDataItemModels.get(position).getQuestion_id();
        int question_id = mAreaDataItemModels.get(position).getChild_question_id();
        int yq_id = areaPointModel.getLog_id();
        int categoryId = areaPointModel.getCategory();
        if (mAreaDataItemModels.get(position).getScore_status() != 1) {
            //listSparseArray 中这个 List<DealOfflineDataBO> 是空则不发生提交
            if (listSparseArray.get(position) != null && !listSparseArray.get(position).isEmpty()) {
                // OCR runs only on the first normal submit for a cell. After that the cached
                // result in ocrResult is reused, including by the retries.
                if (TextUtils.isEmpty(agaIafterval) && (ocrResult.get(position) == null || ocrResult.get(position).isEmpty() || ocrResult.get(position).equals(""))) {
                    ToyCloudTools.getToyCloudTools().start();
                    ocrResult.put(position,ToyCloudTools.getToyCloudTools().getToyResult());
                }
                progressArray.get(position).setVisibility(View.VISIBLE);
                // The teacher path sends the tool's latest OCR result, not the per-cell cached
                // ocrResult, and adds the task user id.
                if (((WritingActivity) getBaseActivity()).formTeacher) {
                    return writingController
                            .score("",
                                    id,
                                    pageType,
                                    questionId,
                                    question_id,
                                    categoryId + "",
                                    yq_id + "",
                                    listSparseArray.get(position),
                                    ToyCloudTools.getToyCloudTools().getToyResult(),
                                    ((WritingActivity) getBaseActivity()).taskUserID);
                } else {

                    if (TextUtils.isEmpty(agaIafterval)){
                        return writingController
                                .score("",
                                        id,
                                        pageType,
                                        questionId,
                                        question_id,
                                        categoryId + "",
                                        yq_id + "",
                                        listSparseArray.get(position),
                                        ocrResult.get(position));
                    }else {
                        //再次提交
                        return writingController.ageaScore("",
                                id,
                                pageType,
                                questionId,
                                question_id,
                                categoryId + "",
                                yq_id + "",
                                listSparseArray.get(position),
                                new Gson().toJson(mAreaDataItemModels.get(position).getOcr_word()),
                                agaIafterval);
                    }
                }
            }
        }
        // The empty ScoreModel still passes through the caller's doOnNext steps, and checkScore
        // then returns early for cells that are already scored.
        return Observable.just(new ScoreModel());
    }

    /**
     * An already scored cell is only redrawn, and only if its score text is hidden, so it is never
     * counted twice. Otherwise the cell is marked scored and a score of 85 or more adds a star and
     * updates the counter.
     */
    private void checkScore(int position, ScoreModel data) {
        if (mAreaDataItemModels.get(position).getScore_status() == 1) {
            if (scoreTextArray.get(position).getVisibility() == View.GONE){
                checkScore(position);
            }
            return;
        }
        if (data != null) {
            mAreaDataItemModels.get(position).setCurrent_orc_index(data.getCurrent_orc_index());
            mAreaDataItemModels.get(position).setScore_status(1);
            mAreaDataItemModels.get(position).setErr_msg(data.getErr_msg());
            if (data.getData() != null){
                mAreaDataItemModels.get(position).setScore(""+data.getData().getEvaluateScore());
                if (data.getData().getEvaluateScore() >= 85) {
                    areaPointModel.setStar_num(areaPointModel.getStar_num() + 1);
                    playStarAnimation(position);
                    databing.tvLikeNumber.setText("" + areaPointModel.getStar_num());
                }
            }
            checkScore(position);
        } else {
            // This branch is reached only when data is null, so data.getErr_msg() throws here.
            mAreaDataItemModels.get(position).setScore_status(1);
            mAreaDataItemModels.get(position).setErr_msg(data.getErr_msg());
            checkScore(position);
        }
    }

    /**
     * No star popup is shown after exiting, while the comment dialog is open, or in teacher mode,
     * so stars earned then add to the count silently.
     */
    private void playStarAnimation(int position) {
        if (isExitPostScore){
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
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.toast_star_view, null);
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView gifImage = view.findViewById(R.id.gifView);
        FasterAnimationsContainer fasterAnimationsContainer = new FasterAnimationsContainer(gifImage);
        // Every frame is shown for 40 ms. After 1200 ms the star shrinks to 36 units scaled
        // against 812 and flies along a curve to ivStar in 800 ms. The control point is 100 px
        // left of the midpoint and 200 px above the start.
        fasterAnimationsContainer.addAllFrames(IMAGE_STAR_RESOURCES, 40);
        fasterAnimationsContainer.addFrame(R.drawable.starjy01, 40);
        fasterAnimationsContainer.start();
        gifImage.postDelayed(() -> {
            fasterAnimationsContainer.stop();
            gifImage.setBackground(null);
            gifImage.setImageResource(R.mipmap.ic_star_01);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) gifImage.getLayoutParams();
            int realPx = SystemUiUtils.getRealPx(mActivity, 812, 36);
            layoutParams.width = realPx;
            layoutParams.height = realPx;
            gifImage.setLayoutParams(layoutParams);
            int[] startLocation = new int[2];
            startLocation[0] = view.getWidth() / 2 - realPx / 2;
            startLocation[1] = gifImage.getTop() + realPx / 2;
            int[] endLocation = new int[2];
            databing.ivStar.getLocationInWindow(endLocation);
            Point startP = new Point(startLocation[0], startLocation[1]);
            Point endP = new Point(endLocation[0] - databing.ivStar.getWidth() / 2, endLocation[1] - databing.ivStar.getHeight() / 2);
            Point controlP = new Point((startP.x + endP.x) / 2 - 100, startP.y - 200);
            // 用这个点做一个贝塞尔曲线路径  用过估值器返回计算好的坐标值
            ValueAnimator valueAnimator = ValueAnimator.ofObject(new BizierEvaluator2(controlP), startP, endP);
            valueAnimator.setDuration(800);
            valueAnimator.start();
            valueAnimator.addUpdateListener(new WritingModel4FragmentClosure17(this, gifImage));

            valueAnimator.addListener(new WritingModel4FragmentClosure18(this, popupWindow));
        },1200);
        SoundPoolUtils.getSoundPoolUtils().playStar();
        ((WritingActivity) getBaseActivity()).showImTeacherSound(MMKVManager.isSoundOpen());
    }


    private void jbPlay(SubmitWorkModel submitWorkModel) {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.toast_gif_view)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.MATCH_PARENT)
                .windosBackGroundTransparent(true)
                .bgResId(R.drawable.shape_transparent)
                .build();
        CentralMessageDialog dialog = new CentralMessageDialog(getContext(), builder);
        dialog.show();
        ImageView gifImage = dialog.findViewById(R.id.gifView);
        FasterAnimationsContainer fasterAnimationsContainer = new FasterAnimationsContainer(gifImage);
        // Frames are shown for 90 ms each, and the last frame is held for 810 ms. After 4500 ms
        // the dialog closes and the submit dialog opens.
        fasterAnimationsContainer.addAllFrames(IMAGE_RESOURCES, 90);
        fasterAnimationsContainer.addFrame(R.drawable.apngframe42, 810);
        fasterAnimationsContainer.start();
        gifImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                fasterAnimationsContainer.stop();
                dialog.dismiss();
                showPostJobDialog(submitWorkModel);
            }
        },4500);

        // The sound plays only while isRuning is true; otherwise any playback is stopped. A
        // failure to open the asset is logged and the animation goes on without sound.
        if (isRuning) {
            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor = getContext().getAssets().openFd("jb.ogg");
                MediaPlayUtils.getMediaPlayUtils().setResPaly(fileDescriptor);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            MediaPlayUtils.getMediaPlayUtils().stop();
        }
    }

    final void playBackOffline(int position) {
        int gif_yq_id = mAreaDataItemModels.get(position).getYq_id();
        int id = mAreaDataItemModels.get(position).getPage_id();
        int pageType = mAreaDataItemModels.get(position).getPage_type();
        int questionId = mAreaDataItemModels.get(position).getQuestion_id();
        int question_id = mAreaDataItemModels.get(position).getChild_question_id();
        int yq_id = areaPointModel.getLog_id();
        int categoryId = areaPointModel.getCategory();
        // The loading dialog is dismissed here only on error; on success it is up to
        // checkPlayBack. bindToLife ties the request to the fragment's lifecycle.
        showLoadingDialog();
        writingController
                .playbackOffline(offlineWork,
                        id,
                        pageType,
                        questionId,
                        question_id,
                        categoryId + "",
                        "" + offLinePracticeIndex)
                .compose(bindToLife())
                .doOnNext(data -> checkPlayBack(position, data))
                .doOnError(throwable -> {
                    dismmisLoadingDialog();
                }).subscribe(new EmRxJava());
    }
}
