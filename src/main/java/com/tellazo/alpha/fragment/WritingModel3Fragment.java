/*
 * Drives a tracing practice page for one character. It loads page and letter data through
 * WritingController, builds a 3×7 grid of SignatureView cells, and routes live smart-pen dots from
 * addDto into the cell each dot falls in. Per-cell state lives in parallel SparseArrays keyed by
 * grid position, beside mAreaDataItemModels (the server records) and listSparseArray (the dots
 * written locally). Leaving a cell, the autoScore hook or a tap sends postSocre, and checkScore
 * renders the reply. Submitting waits for exitCheck's pending scores, then subWork posts the work.
 * Tapping a scored cell fetches playback data, turns it into spoken items in text2Voice and
 * replays both strokes dot by dot.
 */
package com.tellazo.alpha.fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.bumptech.glide.Glide;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.activity.share.ShareWritingActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentWritingModel3Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.SubmitWorkModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.elvishew.xlog.XLog;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.tellazo.alpha.activity.outline.OutlineActivity;
import com.tellazo.alpha.adapter.ChangeScoreAdapter;
import com.tellazo.alpha.adapter.MarkCommentAdapter;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.bo.SlidingPositionWorkBO;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.event.CloaseSelectFontEvent;
import com.tellazo.alpha.event.PracticeCompEvent;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.CouseListModel;
import com.tellazo.alpha.model.EraseMattesModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.ScoreModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.BizierEvaluator2;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DateUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.FasterAnimationsContainer;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.PlayBackVideoUtils;
import com.tellazo.alpha.utils.SoundPoolUtils;
import com.tellazo.alpha.utils.SystemUiUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.IOException;
import java.math.RoundingMode;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The binding reaches this class as databing. Fields below are shared between the UI thread and
 * the replay worker threads started in replayMarkComment and startPlayBack, which read and advance
 * standarDrawPositon and userStandDrawPositon and poll markCommentDialog.
 */
public class WritingModel3Fragment extends WritingBaseFragment<FragmentWritingModel3Binding> {
    // 临摹
    AreaPointModel areaPointModel;
    /**
     * Area items whose question_id is neither 3 nor 4. They are collected as a side effect of the
     * filter in checkPointData. addDto hit-tests these to find the printed paper buttons:
     * child_question_id 1 replays the stroke GIF and 2 opens the explanation video.
     */
    private List<AreaPointModel.AreaDataItemModel> buttonItemModelList = new ArrayList<>();
    /**
     * Host callback. onEevent fires once drawItem has filled the grid, and toStrengthening is
     * called from the result dialog or the strengthening dialog to switch to strengthening
     * practice.
     */
    private WritingInterface writingInterface;
    /**
     * Full-screen trophy animation dialog shown by jbPlay. onDestroy dismisses it if it is still
     * showing, so the animation cannot outlive the fragment.
     */
    CentralMessageDialog jbCentralMessageDialog;
    // 退出提示框
    CentralMessageDialog runbberDialog;
    /**
     * Shown when submitting with no cell written. The next pen dot in addDto dismisses it.
     */
    CentralMessageDialog lvPostCheckDialog;
    /**
     * Created by showExitDialog. addDto dismisses it as soon as the learner writes again.
     */
    CentralMessageDialog exitCentralMessageDialog;
    /**
     * Despite its name, this holds the wrong-book notice from showPageErrorDialog.
     * showPageErrorDialog will not open a second one while it shows, and closePageErrorDialog
     * dismisses it once a dot lands on an accepted page.
     */
    CentralMessageDialog stretheningDialog;
    /**
     * Result dialog built by showPostJobDialog after a successful submit.
     */
    CentralMessageDialog showPostJobDialog;
    //批改弹窗
    public CentralMessageDialog markCommentDialog;
    /**
     * Network-failure notice from showNetworkFailureDialog. Only one is opened at a time, guarded
     * by netWorkAlertIsShowing.
     */
    private CentralMessageDialog networdAlert;
    /**
     * True while the practice is still open for writing (server status 0). When false, dots are
     * handed to the activity's loadNewData, the post button only shows the result, and the result
     * dialogs hide their action buttons.
     */
    private boolean iswrite;
    /**
     * Page numbers accepted for this practice, filled by loadRange. While it is still null, every
     * pen-up in addDto shows the wrong-book dialog and the dot is dropped.
     */
    private List<Integer> pageRangeModel;

    //是否是离线刷新
    String gifUrl;
    /**
     * Writing cells (question_id 3 or 4) in server order. Index i is grid position i, so the grid
     * views, listSparseArray, ocrResult and every per-cell SparseArray share these indices.
     */
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    //离线，不加点
    private boolean rubberEnable;
    /**
     * Letter details handed in through setContentList before initData. They are kept in MMKV
     * across recreation by onSaveInstanceState and onCreate.
     */
    LetterInfoModel mLetterInfoModels;
    /**
     * 离线数据模块，实况数据
     */
    private boolean isOffline;
    /**
     * These six values come from setOfflineWork. They are passed to the offline area and detail
     * requests in loadOffline and to playBackOffline.
     */
    int offlineCategory;
    String offlineLetter_id;

    String offlinePageId;
    String offlinePageType;
    String offlineWork;
    /**
     * Set once the submit request in subWork succeeds. exit and isComp then treat the practice as
     * done.
     */
    private boolean isPost;
    /**
     * Set when the result dialog opens. From then on every pen dot is handed to the activity's
     * loadNewData instead of this grid.
     */
    private boolean isPostSucess = false;
    String offLinePracticeIndex;
    /**
     * 是否加载了gif图
     */
    private boolean isLoadAnimition;
    /**
     * Set when a comment line is clicked so that whole strokes are drawn at once, and cleared
     * whenever a comment dialog opens.
     */
    boolean isClickDrawable = false;
    /**
     * Set by checkPlayBack when playback data arrives. Any live pen dot clears it, which stops a
     * late playback reply from opening its dialog and stops a replay from starting.
     */
    boolean isLoadBackPlay;
    /**
     * Set in onStop. onResume then repaints the server strokes; nothing here clears it again.
     */
    protected boolean stop;
    /**
     * Seconds already written, loaded by loadUserWritingTime. The result dialog without buttons
     * uses it when the submit reply carries no length.
     */
    private int totalTime;
    //擦除 是否可以书写

    private long drawItemTime;
    /**
     * Makes the counselling praise in postSocre play at most once per page.
     */
    private boolean isTip14 = false;
    /**
     * Set once the learner opens a cell's stroke-order video from the error panel. While it is
     * set, neither closing the panel nor the 8-second timer brings back the play button. postSocre
     * clears it again on a new nonstandard result.
     */
    private boolean isErrorTip = false;
    /**
     * Scored-cell counts for grid rows 0, 1 and 2 in teacher mode, recounted from zero on each
     * reply. Each row's tip flag lets its encouragement play only once.
     */
    private int firstLine = 0;
    private boolean firstTip = false;
    private int secondLine = 0;
    private boolean secondTip = false;
    private int thirdLine = 0;
    private boolean thirdTip = false;
    /**
     * View arrays keyed by grid position and filled in drawItem: score tag, not-recorded icon,
     * erase button, progress bar, error icon and panel, flashing grid image, video play button,
     * and the teacher record icon and label.
     */
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();
    private boolean isLoadScore = true;
    //不良项线条图片显示
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    public SparseArray<ProgressBar> progressArray = new SparseArray<>();
    public SparseArray<ImageView> errorCloseImagerArray = new SparseArray<>();
    public SparseArray<RelativeLayout> errorCloseRelativeArray = new SparseArray<>();
    //田字格
    public SparseArray<ImageView> ivTian = new SparseArray<>();
    public SparseArray<ImageView> errorClosePlayImagerArray = new SparseArray<>();
    public SparseArray<ImageView> ivTeacherRecordArray = new SparseArray<>();
    public SparseArray<TextView> tvTeacherDesArray = new SparseArray<>();
    public SparseArray<TextView> rubberTip = new SparseArray<>();
    /**
     * Set when a result dialog is dismissed or the practice is left from it, and cleared when a
     * result dialog opens.
     */
    boolean isFinished = false;
    /**
     * Main-thread Handler shared by every dot-by-dot replay. removeCallbacksAndMessages(null) on
     * it cancels all queued replay steps of both dialogs.
     */
    Handler drawHanler = new Handler();
    /**
     * Next index in the standard stroke list during a replay. It is shared with the worker
     * threads, and setting it to the list size makes every stepping loop and runnable stop
     * drawing.
     */
    int standarDrawPositon = 0;
    /**
     * Next index in the user's stroke list during a replay, with the same rules as
     * standarDrawPositon.
     */
    int userStandDrawPositon = 0;
    /**
     * 可以显示评分，动画结束
     */
    boolean isCanShowScore = false;
    /**
     * True while a comment dialog's deduction panel is expanded. Replay endings then skip the
     * spoken comment playback.
     */
    boolean showMoreComment = false;
    /**
     * Practice log id. It stays 0 until setLog_ID is called; when it is set to -1, getLog_id fills
     * it from areaPointModel.
     */
    private int log_id = 0;
    //需要提交的字
    private int sucessScoreNumber;
    /**
     * maxNotScoreNumber is how many cells exitCheck found written but unscored, and
     * sucessScoreNumber is how many of those requests have finished, successfully or not. The
     * submit and exit polls wait until the two are equal.
     */
    private int maxNotScoreNumber;
    /**
     * Grid position of the cell last written to, -1 before any. Moving to another cell scores this
     * one, and addUpDto closes strokes in it.
     */
    private int writPosition = -1;
    private int errorPageIdNumber = 0;//页面判断错误数据个数
    private int errorPositioErrorNumber = 0;//所处位置错误个数
    private int errorBeyondNumber = 0;//越界个数
    /**
     * Last submit reply, reused when the post button shows the result again.
     */
    private SubmitWorkModel submitWorkModel;

    // 用于记录每个对应item出书写的点，离线数据可以根据位置，组合规则的点
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    // 背描的item中书写的
    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();
    /**
     * Recognition result captured from ToyCloudTools the first time a cell is scored. It is sent
     * with every later score request for that cell and dropped when the cell is erased.
     */
    private SparseArray<String> ocrResult = new SparseArray<>();
    // 上次傲笔点
    private AFDot mLastDot = new AFDot();
    /**
     * New-pen filter state. It is true before a stroke's first dot.
     */
    private boolean mIsFirstDot = true;
    /**
     * New-pen filter state. It is true after a weak dot was turned into a pen-up; later weak dots
     * are then dropped until the stroke ends.
     */
    private boolean mHasLastDot = false;
    /**
     * 300 ms debounce shared by the paper buttons and playError, because one tap on paper delivers
     * several dots.
     */
    private boolean isCanPlay = true;/**
     * Consecutive network failures while scoring. Every successful response resets it to 0.
     */
    private int mPostScoreTimes = 0;//错字获取评分重试次数
    private int mPostSubmitTimes = 0;//提交work重试次数

    // msg.what 为对应位置，网络失败时隐藏该位置的进度条
    Handler networkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showNetworkFailureDialog();
            progressArray.get(msg.what).setVisibility(View.GONE);
        }
    };

    // msg.arg1 为对应位置；what == 100 时隐藏错误提示，否则显示播放按钮
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both messages sent by postSocre carry the position in arg1. The show-play message
            // also uses the position as what, and that is what clearItem's
            // removeMessages(position) matches.
            if (msg.what != 100) {
                // Skipped once the learner has opened the video from the error panel.
                if (!isErrorTip) {
                    errorClosePlayImagerArray.get(msg.arg1).setVisibility(View.VISIBLE);
                }
            } else {
                errorCloseImagerArray.get(msg.arg1).setVisibility(View.GONE);
                errorCloseRelativeArray.get(msg.arg1).setVisibility(View.GONE);
            }
        }
    };
    /**
     * Ticking the box in the network dialog clears this, which stops the dialog from reopening.
     * The dialog's close listener sets it back to true.
     */
    private boolean mShowNetworkFailureDialog = true;
    /**
     * True while the network dialog is showing, so a failing retry loop opens only one dialog.
     */
    private boolean netWorkAlertIsShowing = false;
    /**
     * Set while exitCheck's forced scoring runs, so that playStarAnimation shows no star. The
     * submit poll clears it once all scores are back.
     */
    private boolean isExitPostScore = false;
    //提交成功的字
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only after recreation. The bundle holds MMKV keys, not the JSON itself, and a missing
        // entry leaves the model null. On a first launch the models come through setContentList
        // and the load chain instead.
        if (savedInstanceState != null) {
            Gson gson = new Gson();
            mLetterId = savedInstanceState.getString("mLetterId");
            areaPointId = savedInstanceState.getString("areaPointId");
            mLetterInfoModels = gson.fromJson(MMKVManager.getTemporaryPointData(mLetterId), LetterInfoModel.class);
            areaPointModel = gson.fromJson(MMKVManager.getTemporaryPointData(areaPointId), AreaPointModel.class);
        }
    }

    /**
     * Writes each model to MMKV under its id plus a suffix and puts only that key in the bundle.
     * For example, letter id 12 is stored under "12mLetter". A null model is skipped, so its key
     * is absent on restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Gson gson = new Gson();
        if (mLetterInfoModels != null) {
            String model = gson.toJson(mLetterInfoModels);
            MMKVManager.saveTemporaryPointData(mLetterInfoModels.getId() + "mLetter", model);
            outState.putString("mLetterId", mLetterInfoModels.getId() + "mLetter");
        }
        if (areaPointModel != null) {
            String model = gson.toJson(areaPointModel);
            MMKVManager.saveTemporaryPointData(areaPointModel.getLog_id() + "areaPoint", model);
            outState.putString("areaPointId", areaPointModel.getLog_id() + "areaPoint");
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Runs after onCreate; the two models are re-read here from the Bundle itself only when it
        // holds them, else the models restored from the MMKV store in onCreate stay in place.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            Gson gson = new Gson();
            String mLetterInfoModelsString = savedInstanceState.getString("mLetterInfoModelsString");
            String areaPointModelString = savedInstanceState.getString("areaPointModelString");
            if (mLetterInfoModelsString != null) {
                mLetterInfoModels = gson.fromJson(mLetterInfoModelsString, LetterInfoModel.class);
            }
            if (areaPointModelString != null) {
                areaPointModel = gson.fromJson(areaPointModelString, AreaPointModel.class);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Log.d("LSH", "WritingModel3Fragment");
        // Sets up the pinyin and radical text views as endless marquees. A marquee only scrolls
        // while the view is single-line, selected and focusable, which is why all these flags are
        // set on both views.
        databing.tvPingyin.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        databing.tvPingyin.setFocusable(true);
        databing.tvPingyin.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        databing.tvPingyin.setSingleLine();
        databing.tvPingyin.setSelected(true);
        databing.tvPingyin.setHorizontallyScrolling(true);
        databing.tvPingyin.setFocusableInTouchMode(true); // 获得焦点
        databing.tvPingyin.setHorizontallyScrolling(true);

        databing.tvBs.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        databing.tvBs.setFocusable(true);
        databing.tvBs.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        databing.tvBs.setSingleLine();
        databing.tvBs.setSelected(true);
        databing.tvBs.setHorizontallyScrolling(true);
        databing.tvBs.setFocusableInTouchMode(true); // 获得焦点
        databing.tvBs.setHorizontallyScrolling(true);

        // In teacher review the right panel is hidden and a teacher-sound toggle is shown, with
        // its icon taken from the stored setting.
        if (((WritingActivity) getBaseActivity()).formTeacher) {
            //回看批改
            databing.lvRightView.setVisibility(View.GONE);
            databing.teacherSoundIm.setVisibility(View.VISIBLE);
            if (MMKVManager.isOpenTeacherSound()) {
                databing.teacherSoundIm.setImageResource(R.mipmap.teacher_sound_open);
            } else {
                databing.teacherSoundIm.setImageResource(R.mipmap.teacher_sound_close);
            }
        }
    }

    /**
     * Shows the pen-posture GIF over a flashing background for five seconds. The visibility check
     * at the top keeps a second call from stacking another timer while the first one is running.
     */
    public void showPenZiShi() {
        if (databing.ivTip.getVisibility() == View.VISIBLE) {
            return;
        }
        databing.ivTip.setVisibility(View.VISIBLE);
        databing.imZiBg.setVisibility(View.VISIBLE);
        Glide.with(this).asGif().load(R.drawable.pen_zishi).into(databing.ivTip);
        flicker(databing.imZiBg);
        databing.imZiBg.postDelayed(new Runnable() {
            @Override
            public void run() {
                databing.ivTip.setVisibility(View.GONE);
                databing.imZiBg.setVisibility(View.GONE);
                clearAnimation(databing.imZiBg);
            }
        }, 5000);
    }

    @Override
    protected void onClick() {
        super.onClick();
        // Opens the character's explanation video. saveVideoPlay is sent through the controller
        // first, and the static VideoPlayActivity.WRIT_FROM flag is set before the player starts.
        databing.lvVideoExpLeft.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                saveVideoPlay(writingController, mLetterInfoModels.getId() + "");
                VideoPlayActivity.WRIT_FROM = true;
                Bundle bundle = new Bundle();
                bundle.putString("url", mLetterInfoModels.getVideo_url());
                bundle.putString("video_poster", mLetterInfoModels.getVideo_poster());
                toActivity(VideoPlayActivity.class, bundle, -1);
            }
        });
        // The shared entry is this practice's, by getLog_id() as the result dialog's share picks it.
        databing.lvShare.setOnClickListener(new CustomOnClickListener(true) {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("log_id", getLog_id());
                bundle.putInt("category", mLetterInfoModels.category);
                toActivity(ShareWritingActivity.class, bundle, -1);
            }
        });

        // The post button. While the practice is still open (iswrite) it either submits or
        // explains what is missing. On a finished practice it only shows the result.
        databing.lvPost.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Erase mode is left first, so that cell erase buttons are hidden before any
                // dialog appears.
                if (mActivity != null) {
                    ((WritingActivity) mActivity).changeRunbberText();
                }
                rubber(false);
                if (iswrite) {
                    if (((WritingActivity) getBaseActivity()).formTeacher) {
                        // getWrittingStatus returns 1 when all cells are written, 0 when none are
                        // and 2 otherwise. Only 1 submits; the others go to loadPostCheckVocie.
                        // Teacher review also shows a commit toast first.
                        int writtingStatus = getWrittingStatus();
                        if (writtingStatus == 1) {
                            ToastUtils.toastMessage1(View.inflate(getContext(), R.layout.teacher_commit_success_toast_layout, null));
                            postWorkEvent();
                        } else {
                            loadPostCheckVocie(writtingStatus);
                        }
                    } else {
                        // After a submit the button label is changed to a fixed text. When the
                        // label matches that text and a submit reply is kept, tapping shows that
                        // result again instead of submitting again.
                        if (databing.tvPost.getText().toString().equals("\u67e5\u770b\u8bc4\u5206") && submitWorkModel != null) {
                            showPostJobDialogWithoutBtns(submitWorkModel);
                        } else {
                            int writtingStatus = getWrittingStatus();
                            if (writtingStatus == 1) {
                                postWorkEvent();
                            } else {
                                loadPostCheckVocie(writtingStatus);
                            }
                        }
                    }

                } else {
                    // A finished practice needs the server record to show its result, so without
                    // it the method only shows a toast and returns.
                    if (areaPointModel == null) {
                        ToastUtils.toastMessage("\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e");
                        return;
                    }

                    if (((WritingActivity) getBaseActivity()).formTeacher) {
                        int writtingStatus = getWrittingStatus();
                        if (writtingStatus == 1) {
                            ToastUtils.toastMessage1(View.inflate(getContext(), R.layout.teacher_commit_success_toast_layout, null));
                            postWorkEvent();
                        } else {
                            loadPostCheckVocie(writtingStatus);
                        }
                    } else {
                        // The average is truncated toward zero, so 87.6 becomes 87. The result
                        // dialog is built from the stored record instead of a submit reply.
                        int avg_score = new BigDecimal(areaPointModel.getAvg_score().doubleValue()).intValue();
                        SubmitWorkModel built = SubmitWorkModel.builder()
                                .log_id(log_id + "")
                                .avg_score(avg_score)
                                .summary(areaPointModel.getSummary())
                                .trophy_num(areaPointModel.getTrophy_num())
                                .star_num(areaPointModel.getStar_num())
                                .build();
                        showPostJobDialogWithoutBtns(built);
                    }
                }
            }
        });

        // Reloads the stroke-order GIF from gifUrl so it plays from the start. The pen's paper
        // button with child_question_id 1 reaches this through performClick.
        databing.ivZi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(gifUrl)){
                    ImageLoad.loadGif(gifUrl,  databing.ivZi, 1);
                }
            }
        });

        // Passes the stored sound setting to the activity's showImTeacherSound.
        databing.ivStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WritingActivity) getBaseActivity()).showImTeacherSound(MMKVManager.isSoundOpen());
            }
        });

        // Flips the persisted teacher-sound setting and swaps the icon to match. postSocre reads
        // this setting before speaking any teacher-mode hint.
        databing.teacherSoundIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (MMKVManager.isOpenTeacherSound()) {
                    MMKVManager.changeOpenTeacherSound(false);
                    databing.teacherSoundIm.setImageResource(R.mipmap.teacher_sound_close);
                } else {
                    MMKVManager.changeOpenTeacherSound(true);
                    databing.teacherSoundIm.setImageResource(R.mipmap.teacher_sound_open);
                }
            }
        });
    }

    @Override
    protected void initData() {
        writingController = new WritingController();
        // Offline records are read-only, so the post button is hidden.
        if (isOffline) {
            loadOffline();
            databing.lvPost.setVisibility(View.GONE);
        } else {
            load();
        }
    }

    /**
     * Shows the loading dialog, then sends one of three requests. Each reply is stored in
     * areaPointModel before loadRange runs, because loadRange reads its page id; checkPointData
     * then builds the grid.
     */
    private void load() {
        showLoadingDialog();
        if (mLetterInfoModels == null) {
            return;
        }
        searchText(mLetterInfoModels.getName(), mLetterInfoModels.getCategory());
        // Teacher review asks with log id -1 plus the task user ids, and forwards the teacher's
        // name, tips and date to the activity.
        if (((WritingActivity) getBaseActivity()).formTeacher) {
            writingController.areaPointData(-1, mLetterInfoModels.getName(), mLetterInfoModels.getCategory(), ((WritingActivity) getBaseActivity()).taskUserID, ((WritingActivity) getBaseActivity()).taskUserContentID)
                    .doOnNext(areaPointModelResponseData -> this.areaPointModel = areaPointModelResponseData.getData())
                    .doOnNext(areaPointModelResponseData -> loadRange())
                    .doOnNext(areaPointModelResponseData -> checkPointData(areaPointModelResponseData.getData()))
                    .doOnNext(areaPointModelResponseData -> ((WritingActivity) getBaseActivity()).setTeacherTip(areaPointModelResponseData.getData().getTeacher(), areaPointModelResponseData.getData().getTask_tips(), areaPointModelResponseData.getData().getTask_date()))
                    .compose(closeLoadingDialog())
                    .subscribe(new EmRxJava());
        } else {
            // Entry by tapping a printed book needs page_type, page_id, x and is_book. The x and y
            // extras are passed as loadFormBook's practiceIndex and category.
            boolean is_book = getBaseActivity().getIntent().getExtras().getBoolean("is_book", false);
            String page_type = getBaseActivity().getIntent().getExtras().getString("page_type");
            String pageId = getBaseActivity().getIntent().getExtras().getString("page_id");
            String x = getBaseActivity().getIntent().getExtras().getString("x");
            String y = getBaseActivity().getIntent().getExtras().getString("y");
            //判断是否为点读进入
            if (!TextUtils.isEmpty(page_type) && !TextUtils.isEmpty(pageId) && !TextUtils.isEmpty(x) && is_book) {
                loadFormBook(log_id + "", pageId, page_type, x, y);
            } else {
                writingController.areaPointData(log_id, mLetterInfoModels.getName(), mLetterInfoModels.getCategory())
                        .doOnNext(areaPointModelResponseData -> this.areaPointModel = areaPointModelResponseData.getData())
                        .doOnNext(areaPointModelResponseData -> loadRange())
                        .doOnNext(areaPointModelResponseData -> checkPointData(areaPointModelResponseData.getData()))
                        .compose(closeLoadingDialog())
                        .subscribe(new EmRxJava());
            }
        }
    }

    /**
     * 加载该文字标准数据
     */
    private void loadWork(int letter_id, int category) {
        // Fallback used by checkPointData when the letter record has no structure text. It fetches
        // the letter detail and shows its structure.
        writingController.letterDetail(letter_id, category)
                .doOnNext(letterInfoModelResponseData -> {
                    String structure = letterInfoModelResponseData.getStructure();
                    databing.tvStructure.setText(structure);
                })
                .subscribe(new EmRxJava());
    }
//重播的数据

    private void drawItem() {
        // Builds the grid: 3 horizontal rows of 7 inflated cells, with position = row × 7 +
        // column, so row 1, column 2 is position 9. Each cell's views are stored in the
        // SparseArrays under that position, and the cell view is tagged with it for the click
        // handler.
        for (int i = 0; i < 3; i++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            databing.lvContent.addView(linearLayout);
            for (int j = 0; j < 7; j++) {
                int position = i * 7 + j;
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_square_item_stre, null, false);

                // Fixed cell width from resources, with a 9 dp left margin and a 5 dp bottom
                // margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.sw_104dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DPUtils.dip2px(getContext(), 9);
                layoutParams.bottomMargin = DPUtils.dip2px(getContext(), 5);
                view.setLayoutParams(layoutParams);
                linearLayout.addView(view);
                view.setTag(position);
                LinearLayout rbClear = view.findViewById(R.id.lv_clear_item);
                rbClear.setTag(position);
                // The cell's erase button opens the confirmation. rubber() shows it only on cells
                // that hold dots.
                rbClear.setOnClickListener(view1 -> rubberDialog((Integer) view1.getTag()));
                scoreImageArray.put(position, rbClear);
                ProgressBar pbProgress = view.findViewById(R.id.pb_progress);

                progressArray.put(position, pbProgress);
                SignatureView signatureView = view.findViewById(R.id.signature_view);
                TextView tvTagDes = view.findViewById(R.id.tv_tag_des);
                tvTagDes.setVisibility(View.GONE);
                signatureViewSparseArray.put(position, signatureView);
                scoreTextArray.put(position, tvTagDes);

                ImageView ivNotRecord = view.findViewById(R.id.iv_not_record);
                notRecordIv.put(position, ivNotRecord);

                ImageView imClose = view.findViewById(R.id.im_error_close);
                errorCloseImagerArray.put(position, imClose);
                RelativeLayout rlErrorBg = view.findViewById(R.id.rl_error_bg);
                errorCloseRelativeArray.put(position, rlErrorBg);

                ImageView ivTian2 = view.findViewById(R.id.im_error_bg);
                ivTian.put(position, ivTian2);

                ImageView imErrorClosePlay = view.findViewById(R.id.im_error_close_play);
                errorClosePlayImagerArray.put(position, imErrorClosePlay);

                ImageView ivTeacherRecord = view.findViewById(R.id.iv_teacher_record);
                ivTeacherRecordArray.put(position, ivTeacherRecord);

                TextView tvTeacherTagDes = view.findViewById(R.id.tv_teacher_tag_des);
                tvTeacherDesArray.put(position, tvTeacherTagDes);


                // The play button left after closing the error panel. It stops any speech and
                // opens the stroke-order video.
                imErrorClosePlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (imErrorClosePlay.getVisibility() == View.VISIBLE) {
                            if (KDXFUtils.getKdxfUtils().isPlay()) {
                                KDXFUtils.getKdxfUtils().stopPlay();
                            }
                            VideoPlayActivity.WRIT_FROM = true;
                            Bundle bundle = new Bundle();
                            Log.d("url", "url = " + areaPointModel.getStrokeOrderVideoUrl());
                            bundle.putString("url", areaPointModel.getStrokeOrderVideoUrl());
                            bundle.putString("video_poster", mLetterInfoModels.getVideo_poster());
                            toActivity(VideoPlayActivity.class, bundle, -1);
                        }

                    }
                });
                // Closing the error panel keeps the play button available, unless the video was
                // already opened from the panel.
                imClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imClose.setVisibility(View.GONE);
                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                            KDXFUtils.getKdxfUtils().stopPlay();
                        }
                        if (rlErrorBg.getVisibility() == View.VISIBLE) {
                            rlErrorBg.setVisibility(View.GONE);
                            if (!isErrorTip) {
                                imErrorClosePlay.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
                // Tapping the panel opens the video, sets isErrorTip and swaps the panel for the
                // play button.
                rlErrorBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rlErrorBg.getVisibility() == View.VISIBLE) {
                            if (KDXFUtils.getKdxfUtils().isPlay()) {
                                KDXFUtils.getKdxfUtils().stopPlay();
                            }
                            isErrorTip = true;
                            VideoPlayActivity.WRIT_FROM = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("url", areaPointModel.getStrokeOrderVideoUrl());
                            bundle.putString("video_poster", mLetterInfoModels.getVideo_poster());
                            toActivity(VideoPlayActivity.class, bundle, -1);
                            rlErrorBg.setVisibility(View.GONE);
                            imErrorClosePlay.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Cell tap. It is blocked while that cell is being scored, with a toast only for
                // students. Offline records play back directly. Otherwise a written, unscored cell
                // is scored now and a scored cell opens its playback.
                view.setOnClickListener(new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View view) {
                        int pos = (int) view.getTag();
                        if (progressArray.get(pos).getVisibility() == View.VISIBLE) {
                            if (((WritingActivity) getBaseActivity()).formTeacher) {
                                return;
                            }
                            ToastUtils.toastMessage("正在评测中，请稍后");
                            return;
                        }
                        if (isOffline) {
                            playBackOffline(pos);
                        } else {
                            if (!signatureViewSparseArray.get(pos).getAfDot().isEmpty()) {
                                //如果没得分就重新评测
                                if (mAreaDataItemModels.get(pos).getScore_status() == 0 && (TextUtils.isEmpty(mAreaDataItemModels.get(pos).getErr_msg()) || TextUtils.equals("未评分", mAreaDataItemModels.get(pos).getErr_msg()))) {
                                    postSocre(pos, true).flatMap(model -> writingTimeLenght()).subscribe(new EmRxJava());
                                } else {
                                    // In teacher review a scored cell shows a toast instead of
                                    // playback.
                                    if (((WritingActivity) getBaseActivity()).formTeacher) {
                                        ToastUtils.toastMessage("老师尚未批改");
                                        return;
                                    }
                                    playback(pos);
                                }
                            }
                        }
                    }
                });
            }
        }

        // Runs 300 ms later, once the cell views exist. It draws the server-stored strokes into
        // every cell without local dots, then renders that cell's score tag.
        databing.lvContent.postDelayed(() -> {
            for (int i = 0; i < signatureViewSparseArray.size(); i++) {
                if (listSparseArray.get(i) == null || listSparseArray.get(i).isEmpty()) {
                    List<AFDot> textListTemp = DrawBusinessUtils.WordPointDataItem2AFDotList(
                            mAreaDataItemModels.get(i).getTop_x(),
                            mAreaDataItemModels.get(i).getTop_y(),
                            DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i).getWord_point_data()));
                    // Marks the last stored dot as a pen-up (type 2), so the final stroke is
                    // closed like the others.
                    if (!textListTemp.isEmpty() && textListTemp.get(textListTemp.size() - 1).type != 2) {
                        textListTemp.get(textListTemp.size() - 1).type = 2;
                    }
                    Gson gson = new Gson();
                    String json = gson.toJson(DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i).getWord_point_data()));
                    List<?> listDots = gson.fromJson(json, new WritingModel3FragmentOfflineDataListType(this).getType());
                    if (listDots != null) {
                        listDots.isEmpty();
                    }
                    // The cell's area box, bottom minus top, is the drawing size; the pen version
                    // comes from the stored record.
                    signatureViewSparseArray.get(i).addDots(textListTemp,
                            (int) (mAreaDataItemModels.get(i).getBottom_x() - mAreaDataItemModels.get(i).getTop_x()),
                            (int) (mAreaDataItemModels.get(i).getBottom_y() - mAreaDataItemModels.get(i).getTop_y()),
                            mAreaDataItemModels.get(i).getPen_version());
                    checkScore(i);
                }
            }
            // Marks the grid as ready. playError stays silent for 700 ms after this time.
            drawItemTime = System.currentTimeMillis();
            if (writingInterface != null) {
                writingInterface.onEevent();
            }
        }, 300);
    }

    /**
     * Book-entry variant of the load chain. It keeps the same order (store, loadRange,
     * checkPointData) and adds a network toast on error.
     */
    private void loadFormBook(String workId, String pageId, String pageType, String practiceIndex, String category) {
        showLoadingDialog();
        writingController.areaPointDataBook(workId, pageId, pageType, practiceIndex, category)
                .doOnNext(model -> {
                    areaPointModel = model.getData();
                }).doOnNext(model -> {
            //获取手写边界
            loadRange();
        }).doOnNext(model -> {
            checkPointData(model.getData());
        }).compose(closeLoadingDialog()).doOnError(throwable -> {
            ToastUtils.toastMessage("当前网络状况不佳，请检查网络");
        }).subscribe(new EmRxJava());
    }

    /**
     * Fetches the accepted pages for the practice. It uses page_id from the intent when present,
     * else the page id of the stored area record, which must already be set.
     */
    private void loadRange() {
        if (getBaseActivity().getIntent().getExtras().getString("page_id") == null) {
            writingController.pageRange(mLetterInfoModels.getCategory(), areaPointModel.getData().getPage_id() + "").doOnNext(pageRangeModel -> this.pageRangeModel = pageRangeModel).subscribe(new EmRxJava());
        } else {
            writingController.pageRange(mLetterInfoModels.getCategory(), getBaseActivity().getIntent().getExtras().getString("page_id") + "").doOnNext(pageRangeModel -> this.pageRangeModel = pageRangeModel).subscribe(new EmRxJava());
        }
    }

    /**
     * Offline chain. The first request's reply only triggers filling the letter panel from
     * mLetterInfoModels. The offline detail that follows becomes areaPointModel and builds the
     * grid.
     */
    private void loadOffline() {
        showLoadingDialog();
        if (mLetterInfoModels != null)
            searchText(mLetterInfoModels.getName(), mLetterInfoModels.getCategory());
        writingController.areaPointData(log_id, offlineWork, offlineCategory).doOnNext(model -> {
            ImageLoad.loadLocalImage(mLetterInfoModels.getStrokes_order_img(), databing.ivPaintSrot);
            gifUrl = mLetterInfoModels.getStrokes_order_gif();
            ImageLoad.loadGif(mLetterInfoModels.getStrokes_order_gif(), databing.ivZi, 1);
            databing.tvBh.setText(mLetterInfoModels.getNum() + "");
            databing.tvBs.setText(mLetterInfoModels.getRadicals());
            databing.tvPingyin.setText(mLetterInfoModels.getSpell());
            if (!TextUtils.isEmpty(mLetterInfoModels.getStructure())) {
                databing.tvStructure.setText(mLetterInfoModels.getStructure());
            }
        }).flatMap(model -> writingController.offLineDetail(
                offlineWork,
                offlinePageId,
                offlinePageType,
                offLinePracticeIndex, offlineCategory, offlineLetter_id)).doOnNext(model -> {
            areaPointModel = model.getData();
        }).compose(closeLoadingDialog()).doOnNext(model -> checkPointData(model.getData())).subscribe(new EmRxJava());
    }

    /**
     * State 0 means nothing is written: a spoken notice and a closable dialog. Any other state
     * scrolls to the first empty cell and flashes every empty cell.
     */
    private void loadPostCheckVocie(int state) {
        if (state == 0) {
            KDXFUtils.getKdxfUtils().text2Video("全部完成才可以提交哦");
            DialogBuilder builder = DialogBuilder.builder()
                    .layoutId(R.layout.dialog_message_writting_submit_with_close_btn)
                    .confirmText("好的")
                    .message("全部完成才可以提交哦")
                    .build();
            lvPostCheckDialog = new CentralMessageDialog(getContext(), builder);
            lvPostCheckDialog.show();
            lvPostCheckDialog.findViewById(com.toycloud.write.R.id.iv_close).setOnClickListener((view) -> {
                lvPostCheckDialog.dismiss();
            });
            lvPostCheckDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Speech stops whenever the dialog goes away, whether through the close icon
                    // or otherwise.
                    KDXFUtils.getKdxfUtils().stopPlay();
                }
            });
        } else {
            final int i = getNotWritPosition();
            // Row of the first empty cell; for example, position 15 is row 2. Rows up to 3 scroll
            // to the top, and later rows scroll to that row's view.
            final int row = i / 7;
            if (row <= 3) {
                databing.svView.smoothScrollTo(0, 0);
            } else {
                //自动跳转到没填的开始
                databing.svView.smoothScrollTo((int) databing.lvContent.getChildAt(row).getX(), (int) databing.lvContent.getChildAt(row).getY());
            }
            startAllRedAnimition();
            ToastUtils.toastMessageTop("所有格子都需要完成书写，才可以提交哦");
            KDXFUtils.getKdxfUtils().text2Video("所有格子都需要完成书写，才可以提交哦");
        }
    }

    /**
     * Flashes the grid image on each empty cell for five seconds. isLoadAnimition blocks repeat
     * calls meanwhile and is cleared by the timers.
     */
    private void startAllRedAnimition() {
        if (isLoadAnimition) {
            return;
        }
        isLoadAnimition = true;
        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            SignatureView afPaint = signatureViewSparseArray.get(i);
            if (afPaint == null || afPaint.getAfDot() == null || afPaint.getAfDot().isEmpty()) {
                flicker(ivTian.get(i));
                int finalI = i;
                //停止后的效果
                ivTian.get(i).postDelayed(() -> {
                    clearAnimation(ivTian.get(finalI));
                    ivTian.get(finalI).setVisibility(View.GONE);
                    isLoadAnimition = false;
                }, 5 * 1000);
            }
        }
    }

    /**
     * Stops every cell's flashing and hides the images. onDestroy calls this.
     */
    private void clearAllAnimition() {
        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            if (ivTian.get(i) != null) {
                clearAnimation(ivTian.get(i));
                //停止后的效果
                ivTian.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports true once at least one cell has dots (status 1 or 2).
     */
    @Override
    public boolean getWriteStatus() {
        int writtingStatus = getWrittingStatus();
        if (writtingStatus == 1 || writtingStatus == 2) {
            return true;
        }
        return false;
    }

    /**
     * Counts cells whose view holds dots: 0 when none, 1 when all, 2 otherwise. For example, 5 of
     * 21 written gives 2. Strokes drawn from the server count as written, since they live in the
     * same views.
     */
    private int getWrittingStatus() {
        int i = 0;
        for (int j = 0; j < signatureViewSparseArray.size(); j++) {
            SignatureView afPaint = signatureViewSparseArray.get(j);
            if (afPaint != null && afPaint.getAfDot() != null && !afPaint.getAfDot().isEmpty()) {
                i++;
            }
        }
        if (i == 0) {
            return 0;
        } else if (i == signatureViewSparseArray.size()) {
            return 1;
        }
        return 2;
    }

    /**
     * 获取未填的角标
     */
    private int getNotWritPosition() {
        // First position with no dots; 0 when every cell is written.
        for (int j = 0; j < signatureViewSparseArray.size(); j++) {
            SignatureView afPaint = signatureViewSparseArray.get(j);
            if (afPaint == null || afPaint.getAfDot() == null || afPaint.getAfDot().isEmpty()) {
                return j;
            }
        }
        return 0;
    }


    /**
     * Collects positions that have dots but no score yet: status 0 and no error or the not-scored
     * message. The last position is included only when isFilter is true.
     */
    private ArrayList<Integer> getAllUnEvaluateWords(boolean isFilter) {
        ArrayList<Integer> evaluateIndexs = new ArrayList<>();
        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            if (!signatureViewSparseArray.get(i).getAfDot().isEmpty() && mAreaDataItemModels.get(i).getScore_status() == 0
                    && (TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg()) || TextUtils.equals("未评分", mAreaDataItemModels.get(i).getErr_msg()))) {
                if (signatureViewSparseArray.size() - 1 == i) {
                    if (isFilter) {
                        evaluateIndexs.add(i);
                    }
                } else {
                    evaluateIndexs.add(i);
                }
            }
        }
        return evaluateIndexs;
    }

    /**
     * Applies a loaded area record in this order: header numbers, teacher icon, letter panel,
     * read-only state, then splitting the area items and building the grid.
     */
    private void checkPointData(AreaPointModel model) {
        databing.tvPage.setText(model.getData().getPage_number() + "");
        databing.tvLikeNumber.setText(model.getStar_num() + "");
        // The teacher icon is hidden for status 1 and for offline records, and shown otherwise.
        if (model.getStatus() == 1) {
            ((WritingActivity) getBaseActivity()).isShowImTeacher = false;
        } else if (isOffline) {
            ((WritingActivity) getBaseActivity()).isShowImTeacher = false;
        } else {
            ((WritingActivity) getBaseActivity()).isShowImTeacher = true;
        }

        // Posted so the layout has real positions. The activity places its icons relative to the
        // writing area's top and the star icon's left edge.
        databing.writingAreaBg.post(new Runnable() {
            @Override
            public void run() {
                ((WritingActivity) getBaseActivity()).showImTeacher(databing.writingAreaBg.getTop() + databing.writingAreaBg.getPaddingTop());
                ((WritingActivity) getBaseActivity()).showImTeacherSound(databing.writingAreaBg.getTop() + databing.writingAreaBg.getPaddingTop(), databing.lvRight.getLeft() + databing.ivStar.getLeft());

            }
        });


        if (mLetterInfoModels != null) {
            ImageLoad.loadLocalImage(mLetterInfoModels.getStrokes_order_img(), databing.ivPaintSrot);
            gifUrl = mLetterInfoModels.getStrokes_order_gif();
            ImageLoad.loadGif(mLetterInfoModels.getStrokes_order_gif(),
                    databing.ivZi, 1);
            databing.tvBh.setText(mLetterInfoModels.getNum() + "");
            databing.tvBs.setText(mLetterInfoModels.getRadicals());
            // Structure text comes from the letter record, or from a letter detail request when it
            // is empty.
            if (!TextUtils.isEmpty(mLetterInfoModels.getStructure())) {
                databing.tvStructure.setText(mLetterInfoModels.getStructure());
            } else {
                loadWork(model.letter_id,model.category);
            }
            databing.tvPingyin.setText(mLetterInfoModels.getSpell());
        }
        // Any status other than 0 is treated as finished: writing is closed and the activity's
        // eraser and teacher buttons are held.
        if (model.getStatus() != 0) {
            iswrite = false;
            if (mActivity != null) {
                ((WritingActivity) mActivity).hoidRunbber(true);
                ((WritingActivity) mActivity).holdTeacher(true);
            }
        } else {
            iswrite = true;

            //发出请求
            if (!isOffline) {
                // Only a live, writable practice calls checkConnect.
                checkConnect();
            }
        }
        // Cleared first because the filter below adds to it as a side effect, so loading again
        // would otherwise duplicate the buttons.
        buttonItemModelList.clear();
        Observable.fromIterable(model.getData().getArea_data()).filter(new Predicate<AreaPointModel.AreaDataItemModel>() {
            @Override
            public boolean test(@io.reactivex.rxjava3.annotations.NonNull
                                        AreaPointModel.AreaDataItemModel areaDataItemModel) throws Throwable {
                // question_id 3 and 4 are the writing cells kept for the grid. Every other item is
                // treated as a paper button.
                if (areaDataItemModel.getQuestion_id() == 3 || areaDataItemModel.getQuestion_id() == 4) {
                    return true;
                }
                buttonItemModelList.add(areaDataItemModel);
                return false;
            }
        })
                .toList().toObservable().doOnNext(new Consumer<List<AreaPointModel.AreaDataItemModel>>() {
                    @Override
                    public void accept(List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels) throws Throwable {
                        WritingModel3Fragment.this.mAreaDataItemModels = mAreaDataItemModels;
                    }
                }).doOnNext(list -> drawItem()).subscribe(new EmRxJava());
        // Finished practice: the label and icon switch to result mode, sharing is shown, and the
        // stored writing time is loaded for the result dialog.
        if (!iswrite) {
            databing.tvPost.setText("查看评分");
            databing.ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
            databing.lvShare.setVisibility(View.VISIBLE);
            loadUserWritingTime();

        }
    }

    /**
     * Result dialog after submit. isPostSucess is set so that later dots go to the activity. The
     * summary is spoken while the fragment runs, and the buttons lead out of the practice or into
     * strengthening.
     */
    private void showPostJobDialog(SubmitWorkModel model) {
        isPostSucess = true;
        isFinished = false;
        if (isRuning) {
            //播放评语
            KDXFUtils.getKdxfUtils().text2Video(model.getSummary());
        }

        //修改成查看评分
        databing.tvPost.setText("查看评分");
        // Scores below 60 get the practise-more title, so 59 gets it and 60 gets the
        // congratulation.
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_job_view)
                .bgResId(R.drawable.shape_transparent)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .title(model.getAvg_score() < 60 ? "还需加强练习" : "恭喜你")
                .cancleText("复习强化")
                .confirmText("完成练习")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                    @Override
                    public void confirm() {
                        //完成练习
                        if (MMKVManager.isSystemTask()) {
                            // A system task is closed with an event, and the flag is cleared.
                            EventBusCenter.getInstance().post(new CloaseSelectFontEvent());
                            MMKVManager.setSystemTask(false);
                            isFinished = true;
                            mActivity.finish();
                        } else {
                            // Otherwise the write-finish flag is set, the outline screen is opened
                            // for this category and letter (with the first course's column id when
                            // there is one), and a SlidingPositionWorkBO event names the letter.
                            MMKVManager.isWriteFinish(true);
                            Log.d("caoniama----", "MMKVManager.getIsWriteFinish() --" + MMKVManager.getIsWriteFinish());
                            Intent intent = new Intent(mActivity, OutlineActivity.class);
                            Bundle bundle = new Bundle();
                            SlidingPositionWorkBO.SlidingPositionWorkBOBuilder builder = SlidingPositionWorkBO.builder();
                            bundle.putInt("category_type", areaPointModel.getCategory());
                            // The column id comes from the first course entry and is only added
                            // when that chain is present and the list is non-empty.
                            if (searchTextModel != null && searchTextModel.getCourse() != null && searchTextModel.getCourse().getData() != null && !searchTextModel.getCourse().getData().isEmpty()) {
                                bundle.putInt("columnId", searchTextModel.getCourse().getData().get(0).getId());
                                builder.columnId(searchTextModel.getCourse().getData().get(0).getId());
                            }
                            bundle.putInt("letterId", mLetterInfoModels.getId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            EventBusCenter.getInstance().post(builder
                                    .letterId(mLetterInfoModels.getId())
                                    .build());
                            isFinished = true;
                            mActivity.finish();
                        }
                    }

                    @Override
                    public void cancle() {

                        //获取本地缓存数据查看是否强化练习
                        if (MMKVManager.isStrengTheningView()) {
                            // With the strengthening preference stored, the per-cell view arrays
                            // are emptied and the host switches straight to strengthening. Without
                            // it, the strengthening dialog asks first.
                            signatureViewSparseArray.clear();
                            scoreImageArray.clear();
                            progressArray.clear();
                            scoreTextArray.clear();
                            writingInterface.toStrengthening(areaPointModel.getLetter_id(),mLetterInfoModels.getName(),mLetterInfoModels.category);
                        } else {
                            showStrengtheningDialog();
                        }
                    }
                })
                .build();
        showPostJobDialog = new CentralMessageDialog(getContext(), builder);
        showPostJobDialog.show();
        // Closing the dialog stops the spoken summary and leaves the post button in result mode.
        showPostJobDialog.setCloseListener(view -> {
            databing.tvPost.setText("查看评分");
            databing.ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
            KDXFUtils.getKdxfUtils().stopPlay();

        });


        // The write time is shown only when the reply carries a non-zero length.
        if (model.getWrite_time_len() != 0) {
            ((TextView) showPostJobDialog.findViewById(R.id.tv_writing_time_lenght)).setText(
                    "本次书写时长为: " + model.getTime_duration()
            );
        }

        //替代gif
        ImageView view = showPostJobDialog.findViewById(R.id.gifView);

        // An animated PNG from assets is shown in place of a GIF. Its drawable is stopped on
        // dismiss.
        AssetStreamLoader loader = new AssetStreamLoader(getContext(), "ispt.png");
        APNGDrawable drawable = new APNGDrawable(loader);
        view.setImageDrawable(drawable);
        drawable.setLoopLimit(0);

        ((TextView) showPostJobDialog.findViewById(R.id.tv_fs)).setText(model.getAvg_score() + "");
        ((TextView) showPostJobDialog.findViewById(R.id.tv_comment)).setText("评语：" + model.getSummary());
        ((TextView) showPostJobDialog.findViewById(R.id.tv_xingxing_number)).setText(model.getStar_num() + "");
        LinearLayout layout = showPostJobDialog.findViewById(R.id.ll_cup);
        TextView view1 = showPostJobDialog.findViewById(R.id.tv_cup_number);
        // The trophy row shows only for a positive count.
        layout.setVisibility(model.getTrophy_num() > 0 ? View.VISIBLE : View.GONE);
        view1.setText(model.getTrophy_num() + "");

        showPostJobDialog.findViewById(R.id.lv_share).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                Bundle bundle = new Bundle();
                bundle.putInt("log_id", getLog_id());
                bundle.putInt("category", mLetterInfoModels.category);
                toActivity(ShareWritingActivity.class, bundle, -1);
            }
        });
        // Dismissing by any route ends speech, media and the animation.
        showPostJobDialog.setOnDismissListener(di -> {
            //立即结束
            isFinished = true;
            MediaPlayUtils.getMediaPlayUtils().stop();
            KDXFUtils.getKdxfUtils().stopPlay();
            drawable.stop();
        });
        // On a finished practice the action buttons are hidden.
        if (!iswrite) {
            showPostJobDialog.findViewById(R.id.lv_bt).setVisibility(View.GONE);
        }


    }


    /**
     * Result view with the action buttons always hidden, used to look at a result again. Closing
     * it keeps the post button in result mode and shows sharing.
     */
    private void showPostJobDialogWithoutBtns(SubmitWorkModel model) {
        isFinished = false;
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_job_view)
                .bgResId(R.drawable.shape_transparent)

                .title(model.getAvg_score() < 60 ? "还需加强练习" : "恭喜你")
                .cancleText("重新练习")
                .confirmText("完成练习")
                .build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), builder);
        centralMessageDialog.show();
        centralMessageDialog.findViewById(R.id.lv_bt).setVisibility(View.GONE);
        centralMessageDialog.findViewById(R.id.lv_share).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("log_id", getLog_id());
                bundle.putInt("category", mLetterInfoModels.category);
                toActivity(ShareWritingActivity.class, bundle, -1);
            }
        });
        centralMessageDialog.setCloseListener(view -> {
            databing.tvPost.setText("查看评分");
            databing.ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
            databing.lvShare.setVisibility(View.VISIBLE);
        });
        TextView tv_writing_time_lenght = centralMessageDialog.findViewById(R.id.tv_writing_time_lenght);
        // Without a length in the model, this falls back to totalTime, the seconds loaded by
        // loadUserWritingTime. totalTime stays 0 if that request has not returned.
        if (model.getWrite_time_len() != 0) {
            tv_writing_time_lenght.setText(
                    "本次书写时长为: " + model.getTime_duration()
            );
        } else {
            tv_writing_time_lenght.setText( "本次书写时长为: " + DateUtils.second2Time(totalTime)
            );
        }
        ((TextView) centralMessageDialog.findViewById(R.id.tv_fs)).setText(model.getAvg_score() + "");
        ((TextView) centralMessageDialog.findViewById(R.id.tv_comment)).setText("评语：" + model.getSummary());
        ((TextView) centralMessageDialog.findViewById(R.id.tv_xingxing_number)).setText(model.getStar_num() + "");
        LinearLayout layout = centralMessageDialog.findViewById(R.id.ll_cup);
        TextView view1 = centralMessageDialog.findViewById(R.id.tv_cup_number);
        layout.setVisibility(model.getTrophy_num() > 0 ? View.VISIBLE : View.GONE);
        view1.setText(model.getTrophy_num() + "");

        centralMessageDialog.setOnDismissListener(di -> {
            isFinished = true;
            MediaPlayUtils.getMediaPlayUtils().stop();
        });
        if (!iswrite) {
            centralMessageDialog.findViewById(R.id.lv_bt).setVisibility(View.GONE);
        }
    }

    /**
     * Offers strengthening practice. The checkbox stores the choice, so the next cancel on the
     * result dialog switches without asking.
     */
    private void showStrengtheningDialog() {
        DialogBuilder builder = DialogBuilder.builder()
                .bgResId(R.drawable.shape_transparent)
                .layoutId(R.layout.view_new_strengthening_dialog)
                .confirmText("开始练习")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                    @Override
                    public void confirm() {
                        signatureViewSparseArray.clear();
                        scoreImageArray.clear();
                        progressArray.clear();
                        scoreTextArray.clear();
                        writingInterface.toStrengthening(areaPointModel.getLetter_id(), mLetterInfoModels.getName(),mLetterInfoModels.getCategory());
                    }
                })
                .build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), builder);
        centralMessageDialog.show();
        CheckBox checkBox = centralMessageDialog.findViewById(R.id.cb_strengthening);
        // Each change of the checkbox is written to MMKV straight away, not only on confirm.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MMKVManager.changeStrengTheningView(isChecked);
            }
        });
    }


    /**
     * Older comment dialog. It shows a cell's score, summary and comment lines, starts a
     * dot-by-dot replay of the standard and user strokes 500 ms after opening, and lets each
     * comment line redraw the strokes with its error highlighted.
     */
    private void showMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> playBackText2VoiceBOS) {
        dismmisLoadingDialog();
        isClickDrawable = false;
        // Only one comment dialog opens at a time, and only while isLoadBackPlay is still set; a
        // pen dot since the request clears it.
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
        // Items are ordered by position, which is the order text2Voice numbers them: summary 0,
        // title 1, comments from 2.
        Collections.sort(playBackText2VoiceBOS, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO text2VoiceBO, PlayBackText2VoiceBO text2VoiceBO1) {
                return text2VoiceBO.getPosition() - text2VoiceBO1.getPosition();
            }
        });
        DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_error_show_writing)
                .bgResId(R.drawable.shape_transparent).build();
        markCommentDialog = new CentralMessageDialog(getContext(), builder);
        markCommentDialog.show();
        // With no spoken items the dialog stays as a bare layout with nothing bound.
        if (playBackText2VoiceBOS.isEmpty()) {
            return;
        }

        TextView tvCommentMark = markCommentDialog.findViewById(R.id.tv_comment_mark);
        TextView tvCheckBack = markCommentDialog.findViewById(R.id.tv_check_back);
        LinearLayout commentLayout = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView moreComment = markCommentDialog.findViewById(R.id.iv_more_comment);
        TextView commentContent = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout infoLayout = markCommentDialog.findViewById(R.id.fl_view_info);

        ImageView feedback_im = markCommentDialog.findViewById(R.id.feedback_im);
        feedback_im.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                if (isOffline) {
                    writingController.checkOfflineFeedback(String.valueOf(mAreaDataItemModels.get(position).getOffline_id())).doOnNext(v1 -> {
                        if (v1.getSuccess()) {
                            markCommentDialog.hide();
                            ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, v1.getData());
                        } else {
                            ToastUtils.toastMessage(v1.getMsg());
                        }
                    }).subscribe(new EmRxJava<>());
                } else {
                    writingController.checkFeedback(areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id()).doOnNext(v1 -> {
                        if (v1.getSuccess()) {
                            markCommentDialog.hide();
                            ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, v1.getData());
                        } else {
                            ToastUtils.toastMessage(v1.getMsg());
                        }
                    }).subscribe(new EmRxJava<>());
                }

            }
        });


        // The deduction list and its count title are filled only when the record has ordinary
        // comments.
        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {
            RecyclerView rvPointsItem = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter markCommentAdapter = new MarkCommentAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvPointsItem.setLayoutManager(layoutManager);
            rvPointsItem.setAdapter(markCommentAdapter);
            markCommentAdapter.update(playBackModel.getOrdinaryComments());

            commentLayout.setVisibility(View.VISIBLE);
            commentContent.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() + "处扣分");
        }


        SignatureView stand_signature_view = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signature_view = markCommentDialog.findViewById(R.id.signature_view);
        OrgSignatureView stand_signature_error_view = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signature_error_view = markCommentDialog.findViewById(R.id.signature_error_view);

        OrgSignatureView stand_signature_error_view_buttom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signature_error_view_buttom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);
        OrgSignatureView stand_signature_error_view_top = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signature_error_view_top = markCommentDialog.findViewById(R.id.signature_error_view_top);
        // The standard box comes from the playback record and the user box from the cell's record.
        // Each width and height is bottom minus top; for example, top 120 and bottom 220 give 100.
        Double standTopX = (double) playBackModel.getTop_x();
        Double standTopY = (double) playBackModel.getTop_y();
        int standWidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int standHeight = playBackModel.getBottom_y() - playBackModel.getTop_y();
        Double userTopX = mAreaDataItemModels.get(position).getTop_x();
        Double userTopY = mAreaDataItemModels.get(position).getTop_y();
        int userWidth = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
        int userHeight = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());
        // Whole-list drawing uses the current pen setting, while the step replays use the pen
        // versions stored in the record.
        int finalPen_version = MMKVManager.getIsNewPen() ? 2 : 1;

        //评分分级显示
        TextView tvMark = markCommentDialog.findViewById(R.id.tv_mark);
        tvMark.setText(playBackModel.getScore() + "");

        LinearLayout iv_mark_state = markCommentDialog.findViewById(R.id.iv_mark_state);
        // Score bands: 85 and up gets band 4, 75 to 84 band 3, 60 to 74 band 2, exactly 0 hides
        // the badge, and anything else gets band 1. For example, 74 falls in band 2.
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

        TextView tvCommentPositive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tvCommentPositive.setText(playBackModel.getSummary());
        LinearLayout otherLayout = markCommentDialog.findViewById(R.id.lv_other_comment);
        TextView tvImproveTitle = markCommentDialog.findViewById(R.id.tv_improve_title);

        // Without comments the improvement title and divider are hidden. With a single spoken item
        // the summary is hidden too. Otherwise item 1's text becomes the improvement title.
        if (playBackModel.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvImproveTitle.setVisibility(View.GONE);
        } else {
            if (playBackText2VoiceBOS.size() <= 1) {
                tvCommentPositive.setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                tvImproveTitle.setVisibility(View.GONE);
            } else {
                tvImproveTitle.setText(playBackText2VoiceBOS.get(1).getText());
            }
        }

        // Per-dialog flags shared by the listeners below and the listener objects built later.
        // Each dialog gets its own set instead of using fields.
        AtomicBoolean isStandardDone = new AtomicBoolean(false);
        AtomicBoolean isDrawError = new AtomicBoolean(false);
        AtomicBoolean isInitFrist = new AtomicBoolean(true);
        AtomicBoolean isDrawPlayback = new AtomicBoolean(false);
        List<AreaPointModel.WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
        List<AreaPointModel.WordPointDataItem> userWordPoints = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
        // Flags the user's last point with islast 1 before any replay reads the list.
        if (userWordPoints != null && !userWordPoints.isEmpty()) {
            userWordPoints.get(userWordPoints.size() - 1).islast = 1;
        }

        ScrollView svView = markCommentDialog.findViewById(R.id.sv_view);
        List<String> baseTextList = new ArrayList();

        // Builds the comment list: one title view per distinct base text, each followed by one
        // clickable line per comment. Titles are tagged with their base text and tag_base; lines
        // are tagged with their base text and, under tag_url, their item.
        for (int i = 0; i < playBackText2VoiceBOS.size(); i++) {
            PlayBackText2VoiceBO text2VoiceBO = playBackText2VoiceBOS.get(i);
            if (!TextUtils.isEmpty(text2VoiceBO.getBaseText())) {
                if (!baseTextList.contains(text2VoiceBO.getBaseText())) {
                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_title, null);

                    textView.setText(text2VoiceBO.getBaseText());
                    textView.setTag(text2VoiceBO.getBaseText());
                    textView.setTag(R.id.tag_base, true);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
                    lp.bottomMargin = DPUtils.dip2px(getContext(), 1);
                    lp.topMargin = DPUtils.dip2px(getContext(), 4);
                    textView.setLayoutParams(lp);
                    otherLayout.addView(textView);
                    baseTextList.add(text2VoiceBO.getBaseText());
                }
                TextView tempUrlTextView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                tempUrlTextView.setText(text2VoiceBO.getText());
                tempUrlTextView.setTag(text2VoiceBO.getBaseText());
                tempUrlTextView.setTag(R.id.tag_url, playBackText2VoiceBOS.get(i));

                int finalPen_version1 = finalPen_version;
                int finalUserWidth = userWidth;
                int finalUserHeight = userHeight;
                CustomOnClickListener listener;
                // Clicking a line that is already red does nothing. Otherwise the line and its
                // group title turn red and all others orange, the comment is spoken, and 210 ms
                // later the full strokes are redrawn with its error highlighted.
                tempUrlTextView.setOnClickListener(listener = new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View view) {
                        TextView myTextView = (TextView) view;
                        //是否已经选中了
                        if (myTextView.getCurrentTextColor() == Color.parseColor("#F55566")) {
                            return;
                        }
                        PlayBackText2VoiceBO playBackText2VoiceBO = (PlayBackText2VoiceBO) view.getTag(R.id.tag_url);
                        int childCount = otherLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childView = otherLayout.getChildAt(i);
                            if (childView.getTag() != null) {
                                if (!childView.getTag().toString().equals(playBackText2VoiceBO.getBaseText()) || childView.getTag(R.id.tag_base) == null) {
                                    ((TextView) childView).setTextColor(Color.parseColor("#C8690A"));
                                } else {
                                    ((TextView) childView).setTextColor(Color.parseColor("#F55566"));
                                }
                            }
                        }
                        myTextView.setTextColor(Color.parseColor("#F55566"));
                        //播放选中的点评语音
                        KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> tvCommentMark.setText("重听点评"));
                        KDXFUtils.getKdxfUtils().stopPlay();
                        KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBO.getText());
                        // The labels tell the learner that a comment is playing and that the
                        // replay can be started again.
                        tvCommentMark.setText("正在点评");
                        tvCheckBack.setText("重新回放");
                        isInitFrist.set(false);
                        isDrawPlayback.set(false);
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickDrawable = true;
                                // Moving both indices to the list ends makes any step runnable
                                // still queued stop instead of drawing more.
                                standarDrawPositon = standarWorkPointList.size();
                                userStandDrawPositon = userWordPoints.size();
                                drawHanler.removeCallbacksAndMessages(null);
                                signature_view.setBackground(null);
                                signature_view.clear();
                                signature_view.invalidate();
                                stand_signature_view.setBackground(null);
                                stand_signature_view.clear();
                                stand_signature_view.invalidate();

                                // Holds the smallest X seen, with 0 meaning none yet. It is an
                                // array so the lambda can write to it.
                                float[] fs = {0};
                                // Converts the whole standard list off the main thread and draws
                                // it at once on the main thread. Only after that does
                                // PlayBackVideoUtils show the clicked comment, so the highlight
                                // sits on complete strokes.
                                Observable.fromIterable(standarWorkPointList)
                                        .subscribeOn(Schedulers.io())
                                        .map(wordPointDataItem -> {
                                            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointDataItem);
                                            if (fs[0] == 0 || afDot.X < fs[0]) {
                                                fs[0] = afDot.X;
                                            }
                                            return afDot;
                                        })
                                        .toList()
                                        .toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable {
                                                stand_signature_view.addDots(afDots, standWidth, standHeight, finalPen_version1);
                                            }
                                        })
                                        .doOnComplete(new Action() {
                                            @Override
                                            public void run() throws Throwable {
                                                List comments = playBackModel.getComments();
                                                Observable.create(emitter -> {
                                                    playBackVideoUtils.textClickPlayVideo(comments, playBackText2VoiceBO, stand_signature_view, signature_view, stand_signature_error_view, signature_error_view, stand_signature_error_view_buttom, signature_error_view_buttom, stand_signature_error_view_top, signature_error_view_top, userTopX, userTopY, standTopX, standTopY, finalUserWidth, finalUserHeight, standWidth, standHeight, svView, playBackModel);
                                                    emitter.onNext("");
                                                }).subscribe(new EmRxJava<>());
                                            }
                                        }).subscribe(new EmRxJava<>());
                                // The user's strokes are converted and drawn the same way,
                                // alongside the standard ones.
                                Observable.fromIterable(userWordPoints)
                                        .subscribeOn(Schedulers.io())
                                        .map(wordPointDataItem -> DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointDataItem))
                                        .toList()
                                        .toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable {
                                                signature_view.addDots(afDots, finalUserWidth, finalUserHeight, finalPen_version1);
                                            }
                                        })
                                        .subscribe(new EmRxJava<>());
                            }
                        }, 210);
                    }
                });
                otherLayout.addView(tempUrlTextView);
            }
        }


        // Scores of 85 or more add a star image at the end of the list.
        if (playBackModel.getScore() >= 85) {
            ImageView view = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
            lp.gravity = Gravity.CENTER;
            lp.topMargin = DPUtils.dip2px(getContext(), 25);
            lp.bottomMargin = DPUtils.dip2px(getContext(), 25);
            view.setLayoutParams(lp);
            view.setImageResource(R.mipmap.ic_star_max);
            otherLayout.addView(view);
        }

        otherLayout.invalidate();

        //开始自动播放
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(() -> {
            // A comment clicked before this runs has already set the replay label, so the
            // automatic replay is skipped.
            if (tvCheckBack.getText().toString().equals("重新回放")) {
                return;
            }
            tvCheckBack.setText("正在回放");

            // Two runnables on drawHanler step the standard and user lists side by side, 15 ms per
            // point and 200 ms after a pen-up. For example, 100 points with 5 pen-ups take 95 × 15
            // + 5 × 200 = 2425 ms. Whichever list ends last resets the label.
            drawHanler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (standarDrawPositon < standarWorkPointList.size()) {
                        AreaPointModel.WordPointDataItem dot = standarWorkPointList.get(standarDrawPositon);
                        standarDrawPositon++;
                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, dot);
                        stand_signature_view.addDot(afDot, standWidth, standHeight, playBackModel.getStand_pen_version());
                        if (afDot.type == 2) {
                            drawHanler.postDelayed(this, 200);
                        } else {
                            drawHanler.postDelayed(this, 15);
                        }
                    } else {
                        if (userStandDrawPositon >= userWordPoints.size()) {
                            tvCheckBack.setText("重新回放");
                        }

                    }
                }
            }, 0);
            drawHanler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (userStandDrawPositon < userWordPoints.size()) {
                        isDrawError.set(true);
                        AreaPointModel.WordPointDataItem dot = userWordPoints.get(userStandDrawPositon);
                        userStandDrawPositon++;
                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, dot);

                        signature_view.addDot(afDot, userWidth, userHeight, playBackModel.getPen_version());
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
        }, 500);

        //重新回放：清空画布后逐点重绘标准字和用户笔迹
        CustomOnClickListener imageBackListener;
        // Replay button. The first use waits 200 ms; then every pad is cleared, pending steps are
        // cancelled, both indices are reset and the same two stepping runnables are started again.
        markCommentDialog.findViewById(R.id.lv_comp_back).setOnClickListener(imageBackListener = new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                int delay = 0;
                if (isInitFrist.get()) {
                    isInitFrist.set(false);
                    delay = 200;
                }
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isDrawPlayback.set(false);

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
                        tvCommentMark.setText("重新点评");
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (standarDrawPositon < standarWorkPointList.size()) {
                                    AreaPointModel.WordPointDataItem dot = standarWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon++;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, dot);
                                    stand_signature_view.addDot(afDot, standWidth, standHeight, playBackModel.getStand_pen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else {
                                    if (userStandDrawPositon >= userWordPoints.size()) {
                                        tvCheckBack.setText("重新回放");
                                    }
                                }
                            }
                        }, 0);
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (userStandDrawPositon < userWordPoints.size()) {
                                    isDrawError.set(true);
                                    AreaPointModel.WordPointDataItem dot = userWordPoints.get(userStandDrawPositon);
                                    userStandDrawPositon++;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, dot);
                                    signature_view.addDot(afDot, userWidth, userHeight, playBackModel.getPen_version());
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
                }, delay);

            }
        });

        // lv_comment_mark gets a listener object built from this dialog's flags, pads, offsets,
        // boxes and spoken items.
        WritingModel3FragmentMarkCommentClick commentMarkListener;
        markCommentDialog.findViewById(R.id.lv_comment_mark).setOnClickListener(commentMarkListener = new WritingModel3FragmentMarkCommentClick(this, isInitFrist, isDrawPlayback, isDrawError,
                isStandardDone, stand_signature_error_view, stand_signature_error_view_top, stand_signature_error_view_buttom,
                signature_error_view, signature_error_view_top, signature_error_view_buttom, stand_signature_view,
                signature_view, moreComment, infoLayout, otherLayout, tvCommentMark, tvCheckBack, userWordPoints,
                standarWorkPointList, standTopX, standTopY, standWidth, standHeight, playBackModel, playBackText2VoiceBOS, userTopX,
                userTopY, userWidth, userHeight, svView));
        ((TextView) (markCommentDialog.findViewById(R.id.tv_ds))).setCompoundDrawables(null, null, null, null);

        // Toggles the deduction panel. Expanding it stops speech, shows the deduction details in
        // place of the comment list and relabels the comment button.
        commentLayout.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    moreComment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(infoLayout, otherLayout);
                    tvCommentMark.setText("重听点评");
                } else {
                    moreComment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(infoLayout, otherLayout);
                }
                showMoreComment = !showMoreComment;
            }
        });
        // Dismissing cancels every queued replay step, stops media and speech, detaches their
        // listeners and clears the dialog flags. Threaded replays end by themselves once they see
        // that the dialog is gone.
        markCommentDialog.setOnDismissListener(dialog -> {
            drawHanler.removeCallbacksAndMessages(null);
            MediaPlayUtils.getMediaPlayUtils().stop();
            MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
            KDXFUtils.getKdxfUtils().stopPlay();
            KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
            isCanShowScore = false;
            isDrawPlayback.set(false);
            isInitFrist.set(false);
        });
    }

  /**
   * Restarts a replay for the older dialog. Both indices are reset, and each list gets a step
   * delay capped so it fits about five seconds. Short lists step on drawHanler and long ones on a
   * worker thread. Then the first spoken comment starts, or the video when there is only one item.
   */
  public void replayMarkComment(TextView textView, List<AreaPointModel.WordPointDataItem> wordPointDataItems, List<AreaPointModel.WordPointDataItem> userWordPointDataItems, AtomicBoolean isPlayBack, SignatureView signtView, AtomicBoolean isUserPlay, Double defaultOffset_X, Double defaultOffset_Y, int strokeWidthFR, int strokeHeightFR, PlayBackModel userPlayBackModel, AtomicBoolean isPlayTwo, List<PlayBackText2VoiceBO> playBackText2VoiceBOS, LinearLayout comment_content, SignatureView userSignatureView, OrgSignatureView mOrgSignatureViewA, OrgSignatureView mOrgSignatureViewB, OrgSignatureView mOrgSignatureViewC, OrgSignatureView mOrgSignatureViewD, OrgSignatureView mOrgSignatureViewE, OrgSignatureView mOrgSignatureViewF, Double userDefaultOffset_X, Double userDefaultOffset_Y, int userStrokeWidthFR, int userStrokeHeightFR, ScrollView scrollView, TextView tv_speaking) {

        if (!isLoadBackPlay) {
            return;
        }
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;

        textView.setText("正在回放");
        int userStrokeTime = 5000;
        int strokeTime = 5000;
        final int strokeRate;
        // strokeRate is 15 ms unless n × 15 exceeds 5000, in which case it is 5000 / n rounded
        // down. For example, 500 points give 7500 > 5000, so the rate is 10 ms.
        if (wordPointDataItems.size() * 15 > strokeTime) {
            strokeRate = new BigDecimal(strokeTime).divide(new BigDecimal(wordPointDataItems.size()), RoundingMode.DOWN).intValue();
        } else {
            strokeRate = 15;
        }
        Runnable runnable2;
        final int userStrokeRate;

        // The user list is tested in whole seconds. 380 points give 5700 / 1000 = 5, which is not
        // over 5, so 15 ms; 400 points give 6, so 5000 / 400 = 12 ms.
        if (userWordPointDataItems.size() * 15 / 1000 > 5) {
            userStrokeRate = new BigDecimal(userStrokeTime).divide(new BigDecimal(userWordPointDataItems.size()), RoundingMode.DOWN).intValue();
        } else {
            userStrokeRate = 15;
        }

        // A delay of 15 means the list is short enough to step on drawHanler. Shorter delays run
        // on a thread that sleeps between points.
        if (userStrokeRate == 15) {
            runnable2 = new WritingModel3FragmentMarkCommentStandardDrawStep(this, isPlayBack, signtView, userWordPointDataItems, isUserPlay, defaultOffset_X, defaultOffset_Y, strokeWidthFR, strokeHeightFR, userPlayBackModel, userStrokeRate, isPlayTwo, textView,
                    playBackText2VoiceBOS,
                    comment_content,
                    userSignatureView,
                    mOrgSignatureViewA,
                    mOrgSignatureViewB,
                    mOrgSignatureViewC,
                    mOrgSignatureViewD,
                    mOrgSignatureViewE,
                    mOrgSignatureViewF,
                    userDefaultOffset_X, userDefaultOffset_Y, userStrokeWidthFR, userStrokeHeightFR, scrollView
            );

            drawHanler.postDelayed(runnable2, 0L);
        } else {
            runnable2 = () -> drawMarkCommentTraceOnThread(isPlayBack, textView, signtView, userWordPointDataItems, isUserPlay, defaultOffset_X, defaultOffset_Y, strokeWidthFR, strokeHeightFR, userPlayBackModel, userStrokeRate, isPlayTwo, playBackText2VoiceBOS,
                    comment_content,
                    userSignatureView,
                    mOrgSignatureViewA,
                    mOrgSignatureViewB,
                    mOrgSignatureViewC,
                    mOrgSignatureViewD,
                    mOrgSignatureViewE,
                    mOrgSignatureViewF, userDefaultOffset_X, userDefaultOffset_Y, userStrokeWidthFR, userStrokeHeightFR, scrollView
            );
            new Thread(runnable2).start();
        }

        if (strokeRate == 15) {
            drawHanler.postDelayed(new WritingModel3FragmentMarkCommentUserDrawStep(this, isPlayBack, userSignatureView, wordPointDataItems, isPlayTwo, userDefaultOffset_X, userDefaultOffset_Y, userStrokeWidthFR, userStrokeHeightFR, userPlayBackModel, strokeRate, isUserPlay, textView, playBackText2VoiceBOS, comment_content, signtView,
                    mOrgSignatureViewA,
                    mOrgSignatureViewB,
                    mOrgSignatureViewC,
                    mOrgSignatureViewD,
                    mOrgSignatureViewE,
                    mOrgSignatureViewF, defaultOffset_X, defaultOffset_Y, strokeWidthFR, strokeHeightFR, scrollView), 0L);
        } else {
            runnable2 = new WritingModel3FragmentMarkCommentUserDrawThread(this, isPlayBack, wordPointDataItems, isPlayTwo, userDefaultOffset_X, userDefaultOffset_Y, strokeRate, textView, userSignatureView, userStrokeWidthFR, userStrokeHeightFR, userPlayBackModel, isUserPlay, playBackText2VoiceBOS, comment_content, signtView,
                    mOrgSignatureViewA,
                    mOrgSignatureViewB,
                    mOrgSignatureViewC,
                    mOrgSignatureViewD,
                    mOrgSignatureViewE,
                    mOrgSignatureViewF, defaultOffset_X, defaultOffset_Y, strokeWidthFR, strokeHeightFR, scrollView
            );
            new Thread(runnable2).start();

        }

        // Play position 0 starts the spoken comments from the first one. The listener set here
        // carries on after each one ends.
        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModel3FragmentMarkCommentVoiceListener(this, playBackText2VoiceBOS, tv_speaking, mOrgSignatureViewA, mOrgSignatureViewE, mOrgSignatureViewB, mOrgSignatureViewC, mOrgSignatureViewD, mOrgSignatureViewF, isPlayTwo, isUserPlay, comment_content, signtView, userSignatureView, userPlayBackModel, userDefaultOffset_X, userDefaultOffset_Y, defaultOffset_X, defaultOffset_Y, userStrokeWidthFR, userStrokeHeightFR, strokeWidthFR, strokeHeightFR, scrollView));

        // A record with comments but only one spoken item goes straight to the comment video at
        // play position -1.
        if (!userPlayBackModel.getComments().isEmpty() && playBackText2VoiceBOS.size() <= 1) {
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(playBackText2VoiceBOS, comment_content, signtView, userSignatureView, mOrgSignatureViewA, mOrgSignatureViewB, mOrgSignatureViewC, mOrgSignatureViewD, mOrgSignatureViewE, mOrgSignatureViewF, userPlayBackModel, userDefaultOffset_X, userDefaultOffset_Y, defaultOffset_X, defaultOffset_Y, userStrokeWidthFR, userStrokeHeightFR, strokeWidthFR,
                    strokeHeightFR,
                    scrollView);
        } else {
            if (playBackText2VoiceBOS.size() > 0) {
                KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBOS.get(0).getText());
            }
        }
    }

    /**
     * Worker-thread replay. Each point is posted to the UI thread for drawing, then the thread
     * sleeps 200 ms after a pen-up or strokeRate + 1 ms otherwise. It stops at the list end, when
     * the flag drops, or when the dialog is gone.
     */
    public void drawMarkCommentTraceOnThread(AtomicBoolean isPlayBack, TextView recoverPlay, SignatureView mSignatureView, List<AreaPointModel.WordPointDataItem> standarList, AtomicBoolean isPlaying, Double offsetX, Double offsetY, int strokeWidth, int strokeHeight, PlayBackModel historyObj, int strokeRate, AtomicBoolean isPlayTwo, List<PlayBackText2VoiceBO> playBackText2VoiceBOS, LinearLayout comment_content, SignatureView userSignatureView, OrgSignatureView mOrgSignatureViewA, OrgSignatureView mOrgSignatureViewB, OrgSignatureView mOrgSignatureViewC, OrgSignatureView mOrgSignatureViewD, OrgSignatureView mOrgSignatureViewE, OrgSignatureView mOrgSignatureViewF, Double userDefaultOffset_X, Double userDefaultOffset_Y, int userStrokeWidthFR, int userStrokeHeightFR, ScrollView scrollView) {

        // When the flag is already down, the pad is cleared on the UI thread and nothing is drawn.
        if (!isPlayBack.get()) {
            recoverPlay.post(new WritingModel3FragmentMarkCommentStandardClear(this, mSignatureView));
            return;
        }
        while (isPlayBack.get()) {
            if (standarDrawPositon >= standarList.size()) {
                break;
            }
            // markCommentDialog is read from this thread, so closing the dialog ends the loop at
            // the next point.
            if (markCommentDialog == null || !markCommentDialog.isShowing()) {// 取消回放标准
                break;
            }
            // isPlaying marks this list as still drawing, for the other replay to check.
            isPlaying.set(true);

            AreaPointModel.WordPointDataItem point = standarList.get(standarDrawPositon);
            standarDrawPositon++;

            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(offsetX, offsetY, point);
            recoverPlay.post(() -> mSignatureView.addDot(dot, strokeWidth, strokeHeight, historyObj.getStand_pen_version()));

            try {
                if (dot.type == 2) {
                    Thread.sleep(200);
                } else {
                    Thread.sleep(strokeRate + 1);
                }

            } catch (Exception e) {
            }
        }
        isPlaying.set(false);

        // Unless isPlayTwo is set, the finish step is posted to the UI thread while the dialog
        // still shows and the fragment runs.
        if (!isPlayTwo.get()) {
            if (markCommentDialog != null && markCommentDialog.isShowing() && isRuning) {
                recoverPlay.post(() -> finishMarkCommentReplay(recoverPlay, playBackText2VoiceBOS, comment_content, mSignatureView, userSignatureView,
                        mOrgSignatureViewA,
                        mOrgSignatureViewB,
                        mOrgSignatureViewC,
                        mOrgSignatureViewD,
                        mOrgSignatureViewE,
                        mOrgSignatureViewF, historyObj, userDefaultOffset_X, userDefaultOffset_Y, offsetX, offsetY, userStrokeWidthFR, userStrokeHeightFR, strokeWidth, strokeHeight, scrollView));
            }
        }
    }

    /**
     * Resets the replay label. The spoken comment video only starts when no speech is playing and
     * the deduction panel is closed.
     */
    public void finishMarkCommentReplay(TextView recoverPlay, List<PlayBackText2VoiceBO> list, LinearLayout comment_content, SignatureView signatureView, SignatureView userSignatureView,
                                OrgSignatureView mOrgSignatureViewA,
                                OrgSignatureView mOrgSignatureViewB,
                                OrgSignatureView mOrgSignatureViewC,
                                OrgSignatureView mOrgSignatureViewD,
                                OrgSignatureView mOrgSignatureViewE,
                                OrgSignatureView mOrgSignatureViewF, PlayBackModel historyObj, Double defaultOffset_X, Double defaultOffset_Y, Double userDefaultOffset_X, Double userDefaultOffset_Y, int strokeWidthFR, int strokeHeightFR, int userStrokeWidthFR, int userStrokeHeightFR, ScrollView scrollView) {
        recoverPlay.setText("重新回放");

        if (!KDXFUtils.getKdxfUtils().isPlay()) {
            if (!showMoreComment) {
                playVideo(list, comment_content, signatureView, userSignatureView, mOrgSignatureViewA, mOrgSignatureViewB, mOrgSignatureViewC, mOrgSignatureViewD, mOrgSignatureViewE, mOrgSignatureViewF, historyObj, defaultOffset_X, defaultOffset_Y, userDefaultOffset_X, userDefaultOffset_Y, strokeWidthFR,
                        strokeHeightFR,
                        userStrokeWidthFR,
                        userStrokeHeightFR, scrollView);
            }
        }
    }




    /**
     * Comment dialog opened by text2Voice. It shows the score band, summary, first tip, a row of
     * comment chips, an optional explanation video and feedback, and a dot-by-dot replay of the
     * standard and user strokes starting 500 ms after opening.
     */
    private void showNewMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> playBackText2VoiceBOS) {
        dismmisLoadingDialog();
        isClickDrawable = false;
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



        Collections.sort(playBackText2VoiceBOS, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO o1, PlayBackText2VoiceBO o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });

        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_new_error_show_writing)
                .bgResId(R.drawable.shape_transparent)
                .build();

        markCommentDialog = new CentralMessageDialog(getContext(), builder);

        markCommentDialog.show();

        if (playBackText2VoiceBOS.isEmpty()) {
            return;
        }

        TextView tvCheckBack = markCommentDialog.findViewById(R.id.tv_check_back);
        LinearLayout movementInfo = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView imageViewIconMove = markCommentDialog.findViewById(R.id.iv_more_comment);
        TextView tvMovements = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout viewinfo = markCommentDialog.findViewById(R.id.fl_view_info);
        ImageView feedbackIcon = markCommentDialog.findViewById(R.id.feedback_im);//问题反馈按钮
        RelativeLayout lvCommentVideo = markCommentDialog.findViewById(R.id.lv_comment_video);

        // The video entry appears only when the record has a non-empty video address.
        if (playBackModel.getVideo_url() != null && !playBackModel.getVideo_url().isEmpty() && !playBackModel.getVideo_url().equals("")){
            lvCommentVideo.setVisibility(View.VISIBLE);
        }

        lvCommentVideo.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                VideoPlayActivity.WRIT_FROM = true;
                Bundle bundle = new Bundle();
                bundle.putString("url",playBackModel.getVideo_url());
                toActivity(VideoPlayActivity.class, bundle,-1);
            }
        });

        //意见反馈
        feedbackIcon.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();

                // Feedback check. Offline records use the item's offline id; live ones use the
                // log, question and child question ids. On success the dialog hides and the
                // activity shows the feedback view; otherwise the server message is toasted.
                if (isOffline) {
                    writingController.checkOfflineFeedback(String.valueOf(mAreaDataItemModels.get(position).getOffline_id()))
                            .doOnNext(model -> {
                                if (model.getSuccess()) {
                                    markCommentDialog.hide();

                                    WritingActivity activity = (WritingActivity) getBaseActivity();
                                    activity.showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, model.getData());
                                } else {
                                    ToastUtils.toastMessage(model.getMsg());
                                }
                            }).subscribe(new EmRxJava<>());
                } else {
                    writingController.checkFeedback(areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id())
                            .doOnNext(model -> {
                                if (model.getSuccess()) {
                                    markCommentDialog.hide();

                                    WritingActivity activity = (WritingActivity) getBaseActivity();
                                    activity.showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, model.getData());
                                } else {
                                    ToastUtils.toastMessage(model.getMsg());
                                }
                            }).subscribe(new EmRxJava<>());
                }
            }
        });

        // The deduction list and its count title are filled only when the record has ordinary
        // comments; for example, 3 give a three-deduction title.
        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {

            RecyclerView recyclerView = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter adapter = new MarkCommentAdapter();
            LinearLayoutManager layout = new LinearLayoutManager(getContext());
            layout.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layout);
            recyclerView.setAdapter(adapter);
            adapter.update(playBackModel.getOrdinaryComments());
            movementInfo.setVisibility(View.VISIBLE);
            tvMovements.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() +
                    "处扣分");
        }

        SignatureView standardSignatureView = markCommentDialog.findViewById(R.id.stand_signature_view);

        SignatureView signatureView1 = markCommentDialog.findViewById(R.id.signature_view);


        OrgSignatureView standardErrorView = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signatureErrorView = markCommentDialog.findViewById(R.id.signature_error_view);
        OrgSignatureView standardErrorBottomView = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signatureErrorBottomVew = markCommentDialog.findViewById(R.id.signature_error_view_buttom);
        OrgSignatureView standardErrorTopView = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signatureErrorTopVew = markCommentDialog.findViewById(R.id.signature_error_view_top);
        Double standTop_x = Double.valueOf(playBackModel.getTop_x());
        Double standTop_y = Double.valueOf(playBackModel.getTop_y());
        int standDatawidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int standDataheight = playBackModel.getBottom_y() - playBackModel.getTop_y();

        Double top_x = mAreaDataItemModels.get(position).getTop_x();
        Double top_y = mAreaDataItemModels.get(position).getTop_y();
        int userDataWidht = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
        int userdataheight = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());
        int penVersion = MMKVManager.getIsNewPen() ? 2 : 1;
        TextView tvScore = markCommentDialog.findViewById(R.id.tv_mark);
        tvScore.setText("" + playBackModel.getScore());
        LinearLayout markState = markCommentDialog.findViewById(R.id.iv_mark_state);
        // Same score bands as the older dialog: 85 and up, 75 to 84, 60 to 74, exactly 0 hidden,
        // the rest lowest.
        if (playBackModel.getScore() >= 85) {
            markState.setBackgroundResource(R.mipmap.ic_score_4);
        } else if (playBackModel.getScore() > 74) {
            markState.setBackgroundResource(R.mipmap.ic_score_3);
        } else if (playBackModel.getScore() > 59) {
            markState.setBackgroundResource(R.mipmap.ic_score_2);
        } else if (playBackModel.getScore() == 0) {
            markState.setVisibility(View.GONE);
        } else {
            markState.setBackgroundResource(R.mipmap.ic_score_1);
        }

        TextView tvSynmmary = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tvSynmmary.setText(playBackModel.getSummary());

        LinearLayout lvContent = markCommentDialog.findViewById(R.id.lv_other_comment);
        LinearLayout lvContent1 = markCommentDialog.findViewById(R.id.lv_other_comment1);

        TextView tvComment = markCommentDialog.findViewById(R.id.tv_improve_title);
        TextView tvTip = markCommentDialog.findViewById(R.id.tip_tv);

        // No comments: the improvement title and divider are hidden. A single spoken item also
        // hides the summary. Otherwise item 1's text is the title.
        if (playBackModel.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
        } else if (playBackText2VoiceBOS.size() <= 1) {
            tvSynmmary.setVisibility(View.GONE);
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
        } else {
            tvComment.setText(playBackText2VoiceBOS.get(1).getText());
        }

        AtomicBoolean isStandardDrawing = new AtomicBoolean(false);
        AtomicBoolean isDrawErroring = new AtomicBoolean(false);
        AtomicBoolean isInitFist = new AtomicBoolean(true);
        AtomicBoolean isDrawPlayBacking = new AtomicBoolean(false);

        List<AreaPointModel.WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
        List<AreaPointModel.WordPointDataItem> userWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());

        //结束点动画要设置一下
        if (userWorkPointList != null && !userWorkPointList.isEmpty()) {
            userWorkPointList.get(userWorkPointList.size() - 1).islast = 1;
        }


        // The tip shows the first spoken text that is non-empty and differs from the summary. For
        // [summary, title, comment], that is the title unless the title is empty.
        for (int i = 0; i < playBackText2VoiceBOS.size(); i++) {
            if (!playBackText2VoiceBOS.get(i).getText().isEmpty() && !playBackText2VoiceBOS.get(i).getText().equals("") && !playBackText2VoiceBOS.get(i).getText().equals(playBackModel.getSummary())) {
                tvTip.setText(playBackText2VoiceBOS.get(i).getText());
                break;
            }
        }


        ScrollView scrollView = markCommentDialog.findViewById(R.id.sv_view);


        List<String> mData = new ArrayList<>();
        // One chip per spoken item that has a base text, repeats included. Each chip is tagged
        // with its own spoken text and, under tag_base, its item.
        for (int i = 0; i < playBackText2VoiceBOS.size(); i++) {
            PlayBackText2VoiceBO data = playBackText2VoiceBOS.get(i);
            if (!TextUtils.isEmpty(data.getBaseText())) {

                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_title, null);
                textView.setText(data.getBaseText());
                textView.setBackgroundResource(R.drawable.shape_fff5d9_8dp);

                textView.setPadding(20, 10, 20, 10);
                // 绑定数据
                textView.setTag(playBackText2VoiceBOS.get(i).getText());
                textView.setTag(R.id.tag_base, playBackText2VoiceBOS.get(i));
                LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 设置左边距
                textParam.leftMargin = DPUtils.dip2px(getContext(), 5);
                textParam.gravity = Gravity.CENTER;
                textView.setLayoutParams(textParam);
                lvContent.addView(textView);

                mData.add(data.getBaseText());

                // 添加点击事件
                CustomOnClickListener titleClickListener;
                // Chip click: ignored if the chip is already white. Chips whose text tag equals
                // the clicked item's text turn white on orange, the rest orange on pale. The
                // clicked text is shown in the second row, and the comment is spoken before the
                // whole strokes are redrawn 210 ms later.
                textView.setOnClickListener(titleClickListener = new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View v) {
                        TextView tipView = (TextView) v;
                        // 判断是否被选中
                        if (tipView.getCurrentTextColor() == Color.parseColor("#FFFFFF")) {
                            return;
                        }
                        // 获得当前的数据
                        PlayBackText2VoiceBO onClickData = (PlayBackText2VoiceBO) v.getTag(R.id.tag_base);

                        // 遍历视图
                        int childCount = lvContent.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childView = lvContent.getChildAt(i);
                            // 将所有的 textView 还原
                            if (childView.getTag() != null) {
                                if (childView.getTag().toString().equals(onClickData.getText())
                                        && childView.getTag(R.id.tag_base) != null) {
                                    //将选中的文字改变颜色变为白色
                                    TextView childTipView = (TextView) childView;
                                    childTipView.setTextColor(Color.parseColor("#FFFFFF"));
                                    childTipView.setBackgroundResource(R.drawable.shape_ffa040_8dp);


                                    // 设置TextView
                                    lvContent1.removeAllViews();
                                    // The second row was just emptied and gets the clicked text.
                                    // This repeats for every child, so only one copy remains at
                                    // the end.
                                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                                    textView.setText(onClickData.getText());
                                    textView.setTextColor(Color.parseColor("#c8690a"));
                                    lvContent1.addView(textView);

                                } else {
                                    //将本段音频的文字改变颜色变为橘色

                                    TextView childTipView = (TextView) childView;
                                    childTipView.setTextColor(Color.parseColor("#c8690a"));
                                    childTipView.setBackgroundResource(R.drawable.shape_fff5d9_8dp);

                                    // 设置TextView
                                    lvContent1.removeAllViews();
                                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                                    textView.setText(onClickData.getText());
                                    textView.setTextColor(Color.parseColor("#c8690a"));
                                    lvContent1.addView(textView);
                                }

                            }

                        }

                        tipView.setTextColor(Color.parseColor("#FFFFFF"));
                        tipView.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        KDXFUtils.getKdxfUtils().text2Video(onClickData.getText());

                        tvCheckBack.setText("重新回放");
                        isInitFist.set(false);
                        isDrawPlayBacking.set(false);

                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickDrawable = true;

                                standarDrawPositon = standarWorkPointList.size();
                                userStandDrawPositon = userWorkPointList.size();

                                drawHanler.removeCallbacksAndMessages(null);
                                signatureView1.setBackground(null);
                                signatureView1.clear();
                                signatureView1.invalidate();
                                standardSignatureView.setBackground(null);
                                standardSignatureView.clear();
                                standardSignatureView.invalidate();
                                // Minimum X tracker, as in the older dialog.
                                float[] standard_min_x = new float[1];
                                standard_min_x[0] = 0;
                                Observable<AreaPointModel.WordPointDataItem> standardObservable = Observable.fromIterable(standarWorkPointList).subscribeOn(Schedulers.io());
                                standardObservable
                                        .map(item -> {
                                            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTop_x, standTop_y, item);
                                            if (standard_min_x[0] == 0 || afDot.X < standard_min_x[0]) {
                                                standard_min_x[0] = afDot.X;
                                            }
                                            return afDot;
                                        })
                                        .toList()
                                        .toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable {
                                                standardSignatureView.addDots(afDots, standDatawidth, standDataheight, penVersion);
                                            }
                                        })
                                        .doOnComplete(new Action() {
                                            @Override
                                            public void run() throws Throwable {
                                                List errorInfoVOs = playBackModel.getComments();

                                                Observable.create(emitter -> {
                                                    playBackVideoUtils.textClickPlayVideo(
                                                            errorInfoVOs,
                                                            onClickData,
                                                            standardSignatureView,
                                                            signatureView1,
                                                            standardErrorView,
                                                            signatureErrorView,
                                                            standardErrorBottomView,
                                                            signatureErrorBottomVew,
                                                            standardErrorTopView,
                                                            signatureErrorTopVew,
                                                            top_x,
                                                            top_y,
                                                            standTop_x,
                                                            standTop_y,
                                                            userDataWidht,
                                                            userdataheight,
                                                            standDatawidth,
                                                            standDataheight,
                                                            scrollView,
                                                            playBackModel
                                                    );
                                                    emitter.onNext("");
                                                }).subscribe(new EmRxJava<>());
                                            }
                                        })
                                        .subscribe(new EmRxJava<>());

                                Observable<AreaPointModel.WordPointDataItem> observable = Observable.fromIterable(userWorkPointList).subscribeOn(Schedulers.io());
                                observable
                                        .map(item -> DrawBusinessUtils.WordPointDataItem2AFDot(top_x, top_y, item))
                                        .toList()
                                        .toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable {
                                                signatureView1.addDots(afDots, userDataWidht, userdataheight, penVersion);
                                            }
                                        })
                                        .subscribe(new EmRxJava());

                            }
                        }, 200 + 10);

                    }
                });
            }
        }
        lvContent.invalidate();
        lvContent1.invalidate();

        // 开始播放
        WritingModel3FragmentNewMarkCommentAutoPlay commentRunnable;
        // Posts the automatic replay 500 ms after opening, through a runnable object holding this
        // dialog's views, flags, offsets and boxes.
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(commentRunnable = new WritingModel3FragmentNewMarkCommentAutoPlay(this, tvCheckBack, userWorkPointList, standarWorkPointList, isInitFist, standardSignatureView, isStandardDrawing,
                        standTop_x, standTop_y, standDatawidth, standDataheight, playBackModel, isDrawErroring, playBackText2VoiceBOS, lvContent, lvContent1, signatureView1, standardErrorView
                        , signatureErrorView, standardErrorBottomView, signatureErrorBottomVew, standardErrorTopView, signatureErrorTopVew, top_x, top_y, userDataWidht,
                        userdataheight, scrollView),
                500);
        // 重新回放
        View age_watch = markCommentDialog.findViewById(R.id.tv_age_watch);
        CustomOnClickListener watchClickListener;
        // Replay: the first use waits 200 ms. Then the pads are cleared, steps cancelled, indices
        // reset and both lists stepped again at 15 ms per point, with 200 ms after a pen-up.
        age_watch.setOnClickListener(watchClickListener = new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                int time = 0;
                if (isInitFist.get()) {
                    isInitFist.set(false);
                    time = 200;
                }
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isDrawPlayBacking.set(false);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        standardErrorView.clear();
                        standardErrorTopView.clear();
                        standardErrorBottomView.clear();
                        signatureErrorView.clear();
                        signatureErrorTopVew.clear();
                        signatureErrorBottomVew.clear();
                        standardSignatureView.clear();
                        signatureView1.clear();

                        drawHanler.removeCallbacksAndMessages(null);
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                        tvCheckBack.setText("正在回放");


                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (standarDrawPositon < standarWorkPointList.size()) {
                                    AreaPointModel.WordPointDataItem wordData = standarWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon++;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTop_x, standTop_y, wordData);
                                    standardSignatureView.addDot(afDot, standDatawidth, standDataheight, playBackModel.getStand_pen_version());

                                    // 新笔画开始前停顿更久
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 30 / 2);
                                    }
                                } else {
                                    // The standard list resets the label only once the user list
                                    // has also finished, and the user runnable below does the same
                                    // the other way round.
                                    if (userStandDrawPositon < userWorkPointList.size()) {
                                        return;
                                    }

                                    tvCheckBack.setText("重新回放");
                                }
                            }
                        }, 0);

                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (userStandDrawPositon < userWorkPointList.size()) {
                                    isDrawErroring.set(true);
                                    AreaPointModel.WordPointDataItem userWordData = userWorkPointList.get(userStandDrawPositon);
                                    userStandDrawPositon++;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(top_x, top_y, userWordData);
                                    signatureView1.addDot(afDot, userDataWidht, userdataheight, playBackModel.getPen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 30 / 2);
                                    }
                                } else {
                                    if (standarDrawPositon < standarWorkPointList.size()) {
                                        return;
                                    }

                                    tvCheckBack.setText("重新回放");
                                }
                            }
                        }, 0);

                    }
                }, time);

            }
        });


        View replay = markCommentDialog.findViewById(R.id.lv_comment_restart);
        WritingModel3FragmentNewMarkCommentRestartClick replayClickListener;
        // The restart entry gets a listener object built from this dialog's state.
        replay.setOnClickListener(replayClickListener = new WritingModel3FragmentNewMarkCommentRestartClick(this, isInitFist, isDrawPlayBacking, isDrawErroring,
                isStandardDrawing, standardErrorView, standardErrorTopView, standardErrorBottomView,
                signatureErrorView, signatureErrorTopVew, signatureErrorBottomVew, standardSignatureView,
                signatureView1, imageViewIconMove, viewinfo, lvContent, lvContent1, playBackText2VoiceBOS, playBackModel, tvTip,
                tvCheckBack, userWorkPointList, standarWorkPointList, standTop_x, standTop_y, standDatawidth, standDataheight,
                top_x, top_y, userDataWidht, userdataheight, scrollView));

        TextView tvDs = markCommentDialog.findViewById(R.id.tv_ds);
        tvDs.setCompoundDrawables(null, null, null, null);

        // 展开或收起扣分详情
        movementInfo.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Expanding the panel stops speech. The flag is shared with replay endings, which
                // skip the spoken playback while it is set.
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    imageViewIconMove.setImageResource(R.mipmap.ic_buttom);

                    startCommentAnimitionForm(viewinfo, lvContent);

                } else {
                    imageViewIconMove.setImageResource(R.mipmap.ic_top);

                    startCommentAnimitionOut(viewinfo, lvContent);
                }
                showMoreComment = !showMoreComment;
            }
        });

        // Same cleanup on dismiss as the older dialog: queued steps, media, speech and both
        // listeners, plus the dialog's flags.
        markCommentDialog.setOnDismissListener(dialog -> {
            drawHanler.removeCallbacksAndMessages(null);

            MediaPlayUtils.getMediaPlayUtils().stop();
            MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);

            KDXFUtils.getKdxfUtils().stopPlay();
            KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
            isCanShowScore = false;
            isDrawPlayBacking.set(false);
            isInitFist.set(false);
        });

    }

    /**
     * 开始回放
     */
    public void startPlayBack(final TextView tvCommentType, final List<AreaPointModel.WordPointDataItem> standardDots,
                              final List<AreaPointModel.WordPointDataItem> userDots,
                              final AtomicBoolean isDrawBgByThread, final SignatureView bgPad,
                              final AtomicBoolean isDrawAlphaByThread, final Double formerBgPadWidth,
                              final Double formerBgPadLeftMargin, final int formerBgPadHeight,
                              final int formerAlphaPadHeight, final PlayBackModel playBackModel,
                              final AtomicBoolean playFinished, final List<PlayBackText2VoiceBO> texts,
                              LinearLayout llCommentVideo, LinearLayout llCommentText, final SignatureView alphaPad,
                              final OrgSignatureView alphaOrgSignatureView1, final OrgSignatureView alphaOrgSignatureView2,
                              final OrgSignatureView alphaOrgSignatureView3, final OrgSignatureView alphaOrgSignatureView4,
                              final OrgSignatureView alphaOrgSignatureView5, final OrgSignatureView alphaOrgSignatureView6,
                              final Double currentFormerAlphaPadWidth, final Double currentFormerAlphaPadLeftMargin,
                              final int currentFormerAlphaPadHeight, final int currentFormerBgPadheight,
                              final ScrollView rootfocusScrollview) {
        // Playback data must be loaded; a pen dot since the request has cleared isLoadBackPlay.
        if(!isLoadBackPlay) {
            return;
        }
        // Cancels any queued steps and restarts both lists from point 0.
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        tvCommentType.setText("正在回放");
        // bgPadDelay applies to standardDots. It is 15 ms, or 5000 / n rounded down once n × 15
        // passes 5000; for example, 400 points give 6000 ms, so 12 ms.
        int bgPadDelay = 15;
        int totalStandardMillis = standardDots.size() * 15;
        if (totalStandardMillis > 5000) {
            BigDecimal standardDecimal = new BigDecimal(5000);
            bgPadDelay = standardDecimal.divide(new BigDecimal(standardDots.size()), RoundingMode.DOWN).intValue();
        }

        final int userDelay;
        // userDelay tests whole seconds instead. 340 points give 5100 / 1000 = 5, so the delay
        // stays 15 ms.
        int totalUserSeconds = userDots.size() * 15 / 1000;
        if (totalUserSeconds > 5) {
            BigDecimal userDecimal = new BigDecimal(5000);
            userDelay = userDecimal.divide(new BigDecimal(userDots.size()), RoundingMode.DOWN).intValue();
        } else {
            userDelay = 15;
        }

        // The user list steps on drawHanler at 15 ms, or on a thread running drawDotsStep when a
        // shorter delay was computed. The standard list below is handled the same way with
        // bgPadDelay.
        if (userDelay == 15) {
            drawHanler.postDelayed(new WritingModel3FragmentNewMarkCommentStandardDrawStep(this, isDrawBgByThread, bgPad, userDots,
                    isDrawAlphaByThread, formerBgPadWidth, formerBgPadLeftMargin, formerBgPadHeight,
                    formerAlphaPadHeight, playBackModel, userDelay, playFinished, tvCommentType, texts,
                    llCommentVideo, llCommentText, alphaPad, alphaOrgSignatureView1, alphaOrgSignatureView2,
                    alphaOrgSignatureView3, alphaOrgSignatureView4, alphaOrgSignatureView5, alphaOrgSignatureView6,
                    currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin, currentFormerAlphaPadHeight,
                    currentFormerBgPadheight, rootfocusScrollview), 0);
        } else {
            new Thread(() -> drawDotsStep(isDrawBgByThread, tvCommentType, bgPad, userDots, isDrawAlphaByThread,
                    formerBgPadWidth, formerBgPadLeftMargin, formerBgPadHeight, formerAlphaPadHeight,
                    playBackModel, userDelay, playFinished, texts, llCommentVideo, llCommentText, alphaPad,
                    alphaOrgSignatureView1, alphaOrgSignatureView2, alphaOrgSignatureView3,
                    alphaOrgSignatureView4, alphaOrgSignatureView5, alphaOrgSignatureView6,
                    currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin, currentFormerAlphaPadHeight,
                    currentFormerBgPadheight, rootfocusScrollview)).start();
        }

        if (bgPadDelay == 15) {
            drawHanler.postDelayed(new WritingModel3FragmentNewMarkCommentUserDrawStep(this, isDrawBgByThread, alphaPad, standardDots,
                    playFinished, currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin,
                    currentFormerAlphaPadHeight, currentFormerBgPadheight, playBackModel, bgPadDelay,
                    isDrawAlphaByThread, tvCommentType, texts, llCommentVideo, llCommentText, bgPad,
                    alphaOrgSignatureView1, alphaOrgSignatureView2, alphaOrgSignatureView3, alphaOrgSignatureView4,
                    alphaOrgSignatureView5, alphaOrgSignatureView6, formerBgPadWidth, formerBgPadLeftMargin,
                    formerBgPadHeight, formerAlphaPadHeight, rootfocusScrollview), 0);
        } else {
            new Thread(new WritingModel3FragmentNewMarkCommentUserDrawThread(this, isDrawBgByThread, standardDots, playFinished,
                    currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin, bgPadDelay, tvCommentType, alphaPad,
                    currentFormerAlphaPadHeight, currentFormerBgPadheight, playBackModel, isDrawAlphaByThread, texts,
                    llCommentVideo, llCommentText, bgPad, alphaOrgSignatureView1, alphaOrgSignatureView2,
                    alphaOrgSignatureView3, alphaOrgSignatureView4, alphaOrgSignatureView5, alphaOrgSignatureView6,
                    formerBgPadWidth, formerBgPadLeftMargin, formerBgPadHeight, formerAlphaPadHeight,
                    rootfocusScrollview)).start();
        }

        // Spoken comments start from position 0, and the listener continues after each one. A
        // record with comments and at most one spoken item plays the video straight away.
        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModel3FragmentNewMarkCommentVoiceListener(this, alphaOrgSignatureView1,
                alphaOrgSignatureView5, alphaOrgSignatureView2, alphaOrgSignatureView3, alphaOrgSignatureView4,
                alphaOrgSignatureView6, playFinished, isDrawAlphaByThread, texts, llCommentVideo, llCommentText,
                bgPad, alphaPad, playBackModel, currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin,
                formerBgPadWidth, formerBgPadLeftMargin, currentFormerAlphaPadHeight, currentFormerBgPadheight,
                formerBgPadHeight, formerAlphaPadHeight, rootfocusScrollview));
        if (!playBackModel.getComments().isEmpty() && texts.size() <= 1) {
            //直接回放视频
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(texts, llCommentVideo, llCommentText, bgPad, alphaPad, alphaOrgSignatureView1,
                    alphaOrgSignatureView2, alphaOrgSignatureView3, alphaOrgSignatureView4,
                    alphaOrgSignatureView5, alphaOrgSignatureView6, playBackModel,
                    currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin,
                    formerBgPadWidth, formerBgPadLeftMargin, currentFormerAlphaPadHeight, currentFormerBgPadheight,
                    formerBgPadHeight, formerAlphaPadHeight, rootfocusScrollview);
        } else {
            if (texts.size() > 0) {
                PlayBackText2VoiceBO playBackText2VoiceBO = texts.get(0);
                KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBO.getText());
            }
        }
    }

    /**
     * Worker-thread stepping for the new dialog. Despite their names, formerBgPadWidth and
     * formerBgPadLeftMargin are the x and y offsets given to WordPointDataItem2AFDot.
     * formerBgPadHeight and formerAlphaPadHeight are the width and height given to addDot.
     */
    public void drawDotsStep(AtomicBoolean isDrawBgByThread, TextView tvCommentType,
                             final SignatureView bgPad, final List<AreaPointModel.WordPointDataItem> standardDots,
                             final AtomicBoolean isDrawAlphaByThread, final Double formerBgPadWidth,
                             final Double formerBgPadLeftMargin, final int formerBgPadHeight,
                             final int formerAlphaPadHeight, final PlayBackModel playBackModel,
                             final int delay, final AtomicBoolean playFinished, final List<PlayBackText2VoiceBO> texts,
                             LinearLayout llCommentVideo, LinearLayout llCommentText, final SignatureView alphaPad,
                             final OrgSignatureView alphaOrgSignatureView1, final OrgSignatureView alphaOrgSignatureView2,
                             final OrgSignatureView alphaOrgSignatureView3, final OrgSignatureView alphaOrgSignatureView4,
                             final OrgSignatureView alphaOrgSignatureView5, final OrgSignatureView alphaOrgSignatureView6,
                             final Double currentFormerAlphaPadWidth, final Double currentFormerAlphaPadLeftMargin,
                             final int currentFormerAlphaPadHeight, final int currentFormerBgPadheight, final ScrollView rootfocusScrollview) {
        // A dropped flag means the round has ended, so the pad is cleared on the UI thread.
        if (!isDrawBgByThread.get()) {
            //轮次结束了
            tvCommentType.post(new WritingModel3FragmentNewMarkCommentStandardClear(this, bgPad));
            return;
        }

        // Each point is posted to the UI thread, then the thread sleeps 200 ms after a pen-up or
        // delay + 1 ms otherwise; a delay of 12 gives 13 ms. The loop also stops when the dialog
        // is gone.
        while (isDrawBgByThread.get() && standarDrawPositon < standardDots.size()) {
            if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                break;
            }
            // Marks this list as drawing, for the other replay to check.
            isDrawAlphaByThread.set(true);
            final AreaPointModel.WordPointDataItem item = standardDots.get(standarDrawPositon);
            final AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(formerBgPadWidth, formerBgPadLeftMargin, item);
            standarDrawPositon++;
            tvCommentType.post(() -> bgPad.addDot(afDot, formerBgPadHeight, formerAlphaPadHeight, playBackModel.getStand_pen_version()));
            try {
                if (afDot.type == 2) {
                    Thread.sleep(200);
                } else {
                    Thread.sleep(delay + 1);
                }
            } catch (Exception b) {

            }
        }
        isDrawAlphaByThread.set(false);

        // Unless the other list has flagged itself, the UI thread is asked to end the round, but
        // only while the dialog shows and the fragment runs.
        if (!playFinished.get()) {
            if (markCommentDialog != null && markCommentDialog.isShowing()) {
                if(isRuning){
                    tvCommentType.post(() -> replayVideo(tvCommentType, texts, llCommentVideo, llCommentText, bgPad,
                            alphaPad, alphaOrgSignatureView1, alphaOrgSignatureView2,
                            alphaOrgSignatureView3, alphaOrgSignatureView4, alphaOrgSignatureView5,
                            alphaOrgSignatureView6, playBackModel, currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin,
                            formerBgPadWidth, formerBgPadLeftMargin, currentFormerAlphaPadHeight,
                            currentFormerBgPadheight, formerBgPadHeight, formerAlphaPadHeight, rootfocusScrollview));
                }

            }
        }
    }

    /**
     * Ends a replay round. It resets the label and, unless speech is playing or the deduction
     * panel is open, plays the comment video through playVideo.
     */
    public void replayVideo(TextView tvCommentType, List<PlayBackText2VoiceBO> texts,
                            LinearLayout llCommentVideo, LinearLayout llCommentText, SignatureView bgPad,
                            final SignatureView alphaPad, final OrgSignatureView alphaOrgSignatureView1,
                            final OrgSignatureView alphaOrgSignatureView2, final OrgSignatureView alphaOrgSignatureView3,
                            final OrgSignatureView alphaOrgSignatureView4, final OrgSignatureView alphaOrgSignatureView5,
                            final OrgSignatureView alphaOrgSignatureView6, PlayBackModel playBackModel,
                            final Double currentFormerAlphaPadWidth, final Double currentFormerAlphaPadLeftMargin,
                            final Double currentFormerBgPadWidth, final Double currentFormerBgPadLeftMargin,
                            final int currentFormerAlphaPadHeight, final int currentFormerBgPadheight,
                            final int formerBgPadHeight, final int formerAlphaPadHeight, final ScrollView rootfocusScrollview) {
        tvCommentType.setText("重新回放");

        if (KDXFUtils.getKdxfUtils().isPlay() || showMoreComment) {
            return;
        }

        playVideo(texts, llCommentVideo, llCommentText, bgPad, alphaPad, alphaOrgSignatureView1,
                alphaOrgSignatureView2, alphaOrgSignatureView3, alphaOrgSignatureView4,
                alphaOrgSignatureView5, alphaOrgSignatureView6, playBackModel,
                currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin,
                currentFormerBgPadWidth, currentFormerBgPadLeftMargin, currentFormerAlphaPadHeight,
                currentFormerBgPadheight, formerBgPadHeight, formerAlphaPadHeight, rootfocusScrollview);

    }

    /**
     * Collapses the deduction panel by visibility alone: the panel becomes INVISIBLE, keeping its
     * space, and the comment list becomes visible.
     */
    final void startCommentAnimitionOut(final FrameLayout flCommentVideo, final LinearLayout llCommentText) {
        flCommentVideo.setVisibility(View.INVISIBLE);
        llCommentText.setVisibility(View.VISIBLE);
    }

    /**
     * When the pen disconnects, an open comment dialog is closed and speech stopped.
     */
    @Override
    protected void eventPaintDisConnect() {
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            markCommentDialog.dismiss();
            KDXFUtils.getKdxfUtils().stopPlay();
        }
    }

    /**
     * Hint for writing on a cell that already has a score. It speaks, shows a tip bubble above the
     * cell, and flashes the cell's erase button and grid image for seven seconds. When both are
     * already visible a hint is running, so nothing is added.
     */
    public void showRubberDialog(final int position) {
        if (scoreImageArray.get(position).getVisibility() == View.VISIBLE && ivTian.get(position).getVisibility() == View.VISIBLE) {

        } else {
            KDXFUtils.getKdxfUtils().text2Video("这个格子已经写过了可以先擦除再重写哦");

            final TextView textViewRubber = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_rubber_tip, null);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    DPUtils.dip2px(getContext(), 130), DPUtils.dip2px(getContext(), 40));
            // Window coordinates of the cell. The tip goes 40 dp plus one cell height above it; a
            // cell at y 600 that is 200 px tall, with 40 dp = 80 px, puts the tip at 320.
            int[] location = new int[2];
            signatureViewSparseArray.get(position).getLocationInWindow(location);
            int i = location[0];
            int i1 = location[1];
            layoutParams.leftMargin = i;
            layoutParams.topMargin = i1 - DPUtils.dip2px(getContext(), 40) - signatureViewSparseArray.get(position).getHeight();
            textViewRubber.setLayoutParams(layoutParams);
            databing.rootBgRl.addView(textViewRubber);
            textViewRubber.setVisibility(View.VISIBLE);

            scoreImageArray.get(position).setVisibility(View.VISIBLE);
            ivTian.get(position).setVisibility(View.VISIBLE);
            flicker(ivTian.get(position));
            databing.rootBgRl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearAnimation(ivTian.get(position));
                    scoreImageArray.get(position).setVisibility(View.GONE);
                    textViewRubber.setVisibility(View.GONE);
                    databing.rootBgRl.removeView(textViewRubber);
                    ivTian.get(position).setVisibility(View.GONE);
                }
            }, 7000);
        }
    }

    /**
     * Expands the panel: the deduction view becomes visible and the comment list INVISIBLE.
     */
    private void startCommentAnimitionForm(FrameLayout flCommentVideo, LinearLayout llCommentText) {
        flCommentVideo.setVisibility(View.VISIBLE);
        llCommentText.setVisibility(View.INVISIBLE);
    }

    /**
     * The list overload only delegates to the base class; single dots arrive through the overload
     * below.
     */
    @Override
    public void addDto(List<AFDot> afDots) {
        super.addDto(afDots);
    }

    /**
     * 笔尖数据处理
     *
     * @param dot 每个点坐标
     */
    @Override
    public void addDto(AFDot dot) {
        // 处理新笔的点：压力过小的点沿用上一个点的坐标
        if (MMKVManager.getIsNewPen()) {
            // New-pen filter. A stroke's first dot records its position and has its fieldRv1
            // raised to at least 75.
            if (mIsFirstDot) {
                mLastDot.X = dot.X;
                mLastDot.Y = dot.Y;
                if ((dot.getFieldRv1()) <= 75) dot.setFieldRv1(75);
                mIsFirstDot = false;
            } else {
                // A later dot with fieldRv1 at most 45 is weak. The first weak dot is turned into
                // a pen-up that ends the stroke; weak dots after it take the last position and are
                // dropped by the return. For example, values 80, 60, 40, 30 draw three dots, the
                // 40 as a pen-up, and drop the 30.
                if (dot.getFieldRv1() <= 45) {
                    if (mHasLastDot) {
                        if (dot.type != 2) {
                            dot.X = mLastDot.X;
                            dot.Y = mLastDot.Y;
                        } else {
                            Log.d("DotFilter", dot.Y + " -> " + mLastDot.Y);
                            dot.X = mLastDot.X;
                            dot.Y = mLastDot.Y;
                            // A weak pen-up resets the filter, so the next dot starts a new
                            // stroke.
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        }
                        return;
                    } else {
                        mLastDot.X = dot.X;
                        mLastDot.Y = dot.Y;
                        if (dot.type == 2) {
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        } else {
                            dot.type = 2;
                            mHasLastDot = true;
                        }
                    }
                } else {
                    // A normal dot becomes the last position, and a normal pen-up resets the
                    // filter.
                    mLastDot.X = dot.X;
                    mLastDot.Y = dot.Y;
                    if (dot.type == 2) {
                        mIsFirstDot = true;
                        mHasLastDot = false;
                    }

                }
            }
        }

        ((WritingActivity) getBaseActivity()).closeWriteSetting();
        // Offline viewing refuses writing with a toast.
        if (isOffline) {
            ToastUtils.toastMessage("正处在离线记录查看中，请退出离线功能，再书写");
            return;
        }
        if (runbberDialog != null && runbberDialog.isShowing())
            runbberDialog.dismiss();
        // Writing leaves erase mode and updates the activity's eraser label.
        if (rubberEnable) {
            rubber(false);
            ((WritingActivity) getBaseActivity()).changeRunbberText();
        }
        // After a successful submit, dots go to the activity's loadNewData instead of this grid.
        // mActivity is fetched again if it was not set.
        if (isPostSucess) {
            if (mActivity == null) {
                mActivity = getBaseActivity();
            }
            if (mActivity != null) {
                ((WritingActivity) mActivity).loadNewData(dot);
                return;
            }
        }
        if (lvPostCheckDialog != null && lvPostCheckDialog.isShowing())
            lvPostCheckDialog.dismiss();
        if (markCommentDialog != null && markCommentDialog.isShowing())
            markCommentDialog.dismiss();
        if (exitCentralMessageDialog != null && exitCentralMessageDialog.isShowing())
            exitCentralMessageDialog.dismiss();


        // A finished practice passes its dots on the same way.
        if (!iswrite) {
            if (mActivity == null)
                mActivity = getBaseActivity();
            if (mActivity != null) {
                ((WritingActivity) mActivity).loadNewData(dot);
            }
            return;
        }

        // Any new dot invalidates a pending playback, so a late playback reply will not open its
        // dialog.
        if (isLoadBackPlay) {//书写时清除回放状态
            isLoadBackPlay = false;
        }

        // 计分
        if (dot.type == 2) {
            // startScoreTiming is called on each pen-up and stopScoreTiming on every other dot.
            startScoreTiming();
        } else {
            stopScoreTiming();
        }

        // Page check on pen-up. A page outside pageRangeModel, or no range yet, shows the
        // wrong-book dialog and drops the dot. On an accepted page, more than 10 counted off-area
        // dots (position -3 below) first trigger a spoken hint: wrong cell on this page, or wrong
        // page.
        if (dot.type == 2) {
            if (pageRangeModel == null || !pageRangeModel.contains(dot.page)) {
                showPageErrorDialog();
                errorPageIdNumber = 0;
                return;
            } else {
                if (errorPageIdNumber > 10) {
                    if (dot.page == Integer.valueOf(areaPointModel.getData().getPage_id())) {
                        playError("写错位置了，请在【" + mLetterInfoModels.getName() + "】字区域内书写。");

                    } else {
                        playError("写错位置了，请在第" + areaPointModel.getData().getPage_number() + "页对应区域书写。");
                    }
                    errorPageIdNumber = 0;
                }
                closePageErrorDialog();
            }
        }

        // Raw pen coordinates, kept before the dot is rewritten to cell-relative values below.
        Double x = (double) dot.X;
        Double y = (double) dot.Y;

        // Copy of the raw dot for ToyCloudTools, added for every dot that gets this far.
        AFDot mOrgDot = new AFDot();
        mOrgDot.X = dot.X;
        mOrgDot.Y = dot.Y;
        mOrgDot.type = dot.type;
        ToyCloudTools.getToyCloudTools().getmOrgDotList().add(mOrgDot);

        if (mAreaDataItemModels != null && areaPointModel != null && !mAreaDataItemModels.isEmpty()) {
            // 判断落点所在的区域
            int position = DrawBusinessUtils.checkDrawPosition(areaPointModel, mAreaDataItemModels, dot);
            Log.d("position:", "position" + position);
            // A result of -3 counts toward errorPageIdNumber and drops the dot. Every other result
            // resets that count, so only an unbroken run of more than 10 reaches the page-check
            // hint. Any video screen in front is closed first.
            if (position == -3) {
                errorPageIdNumber++;
                if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                    ActivityManager.getActivityManager().getMcurrentActivity().finish();
                }

                return;

            } else {
                errorPageIdNumber = 0;

            }
            if (position == -1) {//在田字格书写，但是没在区域内
                // Only every eleventh such dot reacts, because the count runs 0 to 10 and nothing
                // else resets it. Then the current stroke is closed on pen-up, a hint is spoken,
                // the last cell is scored if unscored, and a video screen is closed.
                if (errorPositioErrorNumber < 10) {
                    errorPositioErrorNumber++;
                } else {
                    if (dot.type == 2) {
                        addUpDto();
                    }
                    playError("写出格了，字要写在格子里");
                    if (writPosition != -1 && writPosition < mAreaDataItemModels.size()) {
                        if (mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
                            postSocre(writPosition, true)
                                    .flatMap(model -> writingTimeLenght())
                                    .subscribe(new EmRxJava());
                        }
                    }
                    if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                        ActivityManager.getActivityManager().getMcurrentActivity().finish();
                    }
                    errorPositioErrorNumber = 0;

                }

                return;
            } else if (position == -2) {//在纸面任意书写

                // Hit-tests the paper buttons with the same routine.
                int buttonPosition = DrawBusinessUtils.checkDrawPosition(areaPointModel, buttonItemModelList, dot);

                if (buttonPosition >= 0) {//点击到播放按钮

                    // 1 -- 字音，2 -- 单音
                    if (buttonItemModelList.get(buttonPosition).getChild_question_id() == 1) {

                        ((FragmentWritingModel3Binding) databing).lvVideoExpLeft.post(new Runnable() {
                            @Override
                            public void run() {
                                // isCanPlay ignores hits within 300 ms, since one tap on paper
                                // sends several dots.
                                if (isCanPlay) {
                                    isCanPlay = false;
                                    ((FragmentWritingModel3Binding) databing).ivZi.performClick();
                                    ((FragmentWritingModel3Binding) databing).ivZi.postDelayed(() -> isCanPlay = true, 300);
                                }


                            }
                        });

                    } else if (buttonItemModelList.get(buttonPosition).getChild_question_id() == 2) {
                        // The video button is ignored while the video screen is already in front.
                        if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                            return;
                        }
                        ((FragmentWritingModel3Binding) databing).ivZi.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isCanPlay) {
                                    isCanPlay = false;
                                    ((FragmentWritingModel3Binding) databing).lvVideoExpLeft.performClick();
                                    ((FragmentWritingModel3Binding) databing).ivZi.postDelayed(() -> isCanPlay = true, 300);
                                }
                            }
                        });
                    }
                    return;
                } else if (buttonPosition == -3) {//按钮外的地方书写
                    if (pageRangeModel == null || !pageRangeModel.contains(dot.page)) {
                        showPageErrorDialog();
                    } else {

                        if (dot.page == Integer.valueOf(areaPointModel.getData().getPage_id())) {
                            playError("写错位置了，请在【" + mLetterInfoModels.getName() + "】字区域内书写。");


                        } else {
                            playError("写错位置了，请在第" + areaPointModel.getData().getPage_number() + "页对应区域书写。");
                        }
                        closePageErrorDialog();
                    }

                } else {
                    // Otherwise every sixth dot speaks the out-of-cell hint and closes the current
                    // stroke: the count goes 0 to 5, then resets.
                    if (errorBeyondNumber == 5) {
                        playError("写出格了，字要写在格子里");
                        errorBeyondNumber = 0;
                        addUpDto();
                    } else {
                        errorBeyondNumber++;
                    }
                }
                if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                    ActivityManager.getActivityManager().getMcurrentActivity().finish();
                }
                // A pen-up here also closes the stroke in the cell last written.
                if (dot.type == 2) {
                    addUpDto();
                }
                XLog.d("addDto:", "写错字了，position 为 -2");
                return;
            }


            errorBeyondNumber = 0;

            // A cell that has a score cannot be written again. The previous cell's stroke is
            // closed and the erase hint shown.
            if (!TextUtils.isEmpty(mAreaDataItemModels.get(position).getScore())) {//已经书写过了
                if (dot.type == 2) {
                    addUpDto();
                }
                showRubberDialog(position);

                if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                    ActivityManager.getActivityManager().getMcurrentActivity().finish();
                }
                XLog.d("addDto:", "请不要在已经写过的田字格进行书写哦");
                return;

            }


            // Pen coordinates are four times the area units. Dividing by 4 and subtracting the
            // cell's top-left gives cell-relative points; for example, raw X 2000 with top_x 480
            // gives 2000 / 4 − 480 = 20.
            x = x / 4;
            y = y / 4;

            if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                ActivityManager.getActivityManager().getMcurrentActivity().finish();
            }

            // 换算为相对于格子左上角的坐标
            dot.X = new BigDecimal(x - mAreaDataItemModels.get(position).getTop_x()).floatValue();
            dot.Y = new BigDecimal(y - mAreaDataItemModels.get(position).getTop_y()).floatValue();
            //定位到ScrollView的位置
            int p = position / 7;
            // Rows 0 to 3 keep the scroll at the top; later rows scroll to their row view.
            if (p <= 3) {
                ((FragmentWritingModel3Binding) databing).svView.smoothScrollTo(0, 0);
            } else {
                double scroll_x1 = ((FragmentWritingModel3Binding) databing).lvContent.getChildAt(p).getX();
                double scroll_y1 = ((FragmentWritingModel3Binding) databing).lvContent.getChildAt(p).getY();
                ((FragmentWritingModel3Binding) databing).svView.smoothScrollTo((int) scroll_x1, (int) scroll_y1);
            }
            // Pen version 2 for the new pen, 1 otherwise, with the cell box as the drawing size.
            if (MMKVManager.getIsNewPen()) {
                signatureViewSparseArray.get(position).addDot(dot,
                        (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x()),
                        (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y()),
                        2);
            } else {
                signatureViewSparseArray.get(position).addDot(dot,
                        (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x()),
                        (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y()),
                        1);
            }
            // The stored BO keeps the quarter-scale page coordinates, not the cell-relative ones
            // now held in dot.
            DealOfflineDataBO bo = DrawBusinessUtils.AFDot2DealOfflineDataBO(dot, false);
            bo.setX(x);
            bo.setY(y);

            if (listSparseArray.get(position) != null) {
                listSparseArray.get(position).add(bo);
            } else {
                List<DealOfflineDataBO> list = new ArrayList<>();
                list.add(bo);
                listSparseArray.put(position, list);
            }

            // Moving to a different cell scores the one just left, unless it is already scored,
            // and then reports the write time.
            if (writPosition != -1 && position != writPosition) {
                if (mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
                    postSocre(writPosition, true)
                            .flatMap(model -> writingTimeLenght())
                            .subscribe(new EmRxJava());
                }
            }
            writPosition = position;

            // 上传计分时传递田字格的起始位置
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setLeft(mAreaDataItemModels.get(position).getTop_x().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setTop(mAreaDataItemModels.get(position).getTop_y().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setRight(mAreaDataItemModels.get(position).getBottom_x().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setBottom(mAreaDataItemModels.get(position).getBottom_y().intValue() * 4);

            // getOrgDotList receives the raw copy only for dots accepted into a cell, while
            // getmOrgDotList above received it for every dot.
            ToyCloudTools.getToyCloudTools().getOrgDotList().add(mOrgDot);
        } else {
            XLog.d("addDto:", "mAreaDataItemModels---is Null,areaPointModel is Null");
        }


    }
    /**
     * Shows and speaks a hint. It stays silent for 700 ms after the grid fills and is throttled by
     * the 300 ms isCanPlay gate.
     */
    private void playError(String text) {
        if (System.currentTimeMillis() - drawItemTime < 700) return;
        if (isCanPlay) {
            isCanPlay = false;
            ToastUtils.toastMessage(text);
            KDXFUtils.getKdxfUtils().text2Video(text);
            ((FragmentWritingModel3Binding) databing).ivZi.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCanPlay = true;
                }
            }, 300);
        }
    }

    // Appends a pen-up dot (type 2) to the current cell's stroke and to the recognition dot list
    private void addUpDto() {
        // Needs a cell written in this session whose view holds at least one dot.
        if (writPosition < 0) {
            return;
        }


        if (signatureViewSparseArray.get(writPosition) == null) {
            return;
        }


        List<AFDot> adaFruitDots = signatureViewSparseArray.get(writPosition).getAfDot();
        if (adaFruitDots == null || adaFruitDots.isEmpty()) {
            return;
        }

        AFDot dot = adaFruitDots.get(adaFruitDots.size() - 1);

        // Acts only when the last dot is not already a pen-up. A type 2 copy of it is drawn, a
        // clone of the last stored BO is marked type 2 and last, and a pen-up copy of the last raw
        // dot is added to ToyCloudTools' list. Copying position and page keeps the closing point
        // on the last one.
        if (dot.type != 2) {
            AFDot up = new AFDot();
            up.book_no = dot.book_no;
            up.X = dot.X;
            up.Y = dot.Y;
            up.page = dot.page;
            up.book_width = dot.book_width;
            up.book_height = dot.book_height;
            up.mOffset = dot.mOffset;
            up.reserved1 = dot.reserved1;
            up.type = 2;
            if (MMKVManager.getIsNewPen()) {
                signatureViewSparseArray.get(writPosition).addDot(up, (int) (mAreaDataItemModels.get(writPosition).getBottom_x() - mAreaDataItemModels.get(writPosition).getTop_x()), (int) (mAreaDataItemModels.get(writPosition).getBottom_y() - mAreaDataItemModels.get(writPosition).getTop_y()), 2);
            } else {
                signatureViewSparseArray.get(writPosition).addDot(up, (int) (mAreaDataItemModels.get(writPosition).getBottom_x() - mAreaDataItemModels.get(writPosition).getTop_x()), (int) (mAreaDataItemModels.get(writPosition).getBottom_y() - mAreaDataItemModels.get(writPosition).getTop_y()), 1);
            }

            DealOfflineDataBO dealOfflineDataBO = listSparseArray.get(writPosition).get(listSparseArray.get(writPosition).size() - 1);

            try {
                DealOfflineDataBO mCopyDealOfflineDataBO = (DealOfflineDataBO) dealOfflineDataBO.clone();
                mCopyDealOfflineDataBO.setType(2);
                mCopyDealOfflineDataBO.setIslast(1);
                listSparseArray.get(writPosition).add(mCopyDealOfflineDataBO);
            } catch (CloneNotSupportedException e) {
                // A failed clone only skips the stored pen-up; the drawn one stays.
                e.printStackTrace();
            }

            List<AFDot> adaFruitDots1 = ToyCloudTools.getToyCloudTools().getOrgDotList();
            if (adaFruitDots1 == null || adaFruitDots1.isEmpty()) {
                return;
            }
            AFDot dot1 = adaFruitDots1.get(adaFruitDots1.size() - 1);


            AFDot up1 = new AFDot();
            up1.book_no = dot1.book_no;
            up1.X = dot1.X;
            up1.Y = dot1.Y;
            up1.page = dot1.page;
            up1.book_width = dot1.book_width;
            up1.book_height = dot1.book_height;
            up1.mOffset = dot1.mOffset;
            up1.reserved1 = dot1.reserved1;
            up1.type = 2;
            ToyCloudTools.getToyCloudTools().getOrgDotList().add(up1);
        }
    }

    /**
     * Scores the cell last written when it is unscored, has local dots and is not already being
     * scored. It is not silent, so the loading dialog shows.
     */
    @Override
    protected void autoScore() {
        if (writPosition < 0) {
            return;
        }
        if (mAreaDataItemModels != null && writPosition < mAreaDataItemModels.size() && mAreaDataItemModels.get(writPosition).getScore_status() != 1 && listSparseArray.get(writPosition) != null && !listSparseArray.get(writPosition).isEmpty()) {
            if (progressArray.get(writPosition).getVisibility() == View.VISIBLE) {
                return;
            }
            postSocre(writPosition, false).subscribe(new EmRxJava<ScoreModel>());
        }
    }

    /**
     * Builds the score request for one cell and returns it unsubscribed; callers add their own
     * steps. Teacher review always asks. Otherwise a cell that is already scored or has no local
     * dots gets an empty ScoreModel at once.
     */
    final Observable<ScoreModel> postSocre(int position, boolean silent) {
        int index = position;
        // -1 stands for the last entry of listSparseArray; for example, 4 written cells give index
        // 3.
        if (position == -1) {
            index = listSparseArray.size() - 1;
        }

        String mWordScheme = mLetterInfoModels.getName();
        int mIndexID = mAreaDataItemModels.get(index).getPage_id();
        int mIndexType = mAreaDataItemModels.get(index).getPage_type();
        int mIndexNum = mAreaDataItemModels.get(index).getQuestion_id();
        int indexItem = mAreaDataItemModels.get(index).getChild_question_id();
        int logid = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();

        // Recognition runs once per cell. The result stays cached in ocrResult until the cell is
        // erased.
        if (ocrResult.get(index) == null || ocrResult.get(index).isEmpty() || ocrResult.get(index).equals("")) {
            ToyCloudTools.getToyCloudTools().start();
            ocrResult.put(index, ToyCloudTools.getToyCloudTools().getToyResult());
        }


        if (((WritingActivity) getBaseActivity()).formTeacher) {
            final int finalPosition = index;
            // The teacher request also carries the task user ids and the current recognition
            // result. checkScore records the reply before the other steps run.
            return writingController.score(mWordScheme, mIndexID, mIndexType, mIndexNum, indexItem, "" + category, "" + logid, listSparseArray.get(index), ToyCloudTools.getToyCloudTools().getToyResult(), ((WritingActivity) getBaseActivity()).taskUserID, ((WritingActivity) getBaseActivity()).taskUserContentID).doOnNext(scoreModel -> checkScore(finalPosition, scoreModel)).doOnNext(scoreModel -> {
                long time = System.currentTimeMillis();
                Log.d("testTime", " score out  -- " + time);
                Log.d("testTime", " score out - in  -- " + (time - MMKVManager.getTest()));

                progressArray.get(position).setVisibility(View.GONE);
                mPostScoreTimes = 0;


                if (!silent) {
                    dismmisLoadingDialog();
                }

            }).doOnNext(scoreModel -> {
                mPostScoreTimes = 0;
            }).doOnNext(scoreModel -> {
                // Rows are positions 0 to 6, 7 to 13, and 14 up; position 9 counts toward the
                // second row. When a row first has all 7 scored, one encouragement is spoken if
                // teacher sound is on. The else-if chain speaks at most one per reply.
                firstLine = 0;
                secondLine = 0;
                thirdLine = 0;

                for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                    if (mAreaDataItemModels.get(i).getScore_status() == 1) {
                        if (i < 7) {
                            firstLine++;
                        } else if (i > 6 && i < 14) {
                            secondLine++;
                        } else {
                            thirdLine++;
                        }
                    }
                }

                if (firstLine == 7 && !firstTip) {
                    if (MMKVManager.isOpenTeacherSound()) {
                        firstTip = true;
                        KDXFUtils.getKdxfUtils().text2Video("很棒，继续加油吧");
                    }
                } else if (secondLine == 7 && !secondTip) {
                    if (MMKVManager.isOpenTeacherSound()) {
                        secondTip = true;
                        KDXFUtils.getKdxfUtils().text2Video("不错哟，继续加油吧");
                    }
                } else if (thirdLine == 7 && !thirdTip) {
                    if (MMKVManager.isOpenTeacherSound()) {
                        thirdTip = true;
                        KDXFUtils.getKdxfUtils().text2Video("很棒，继续加油吧");
                    }
                }

            }).doOnNext(scoreModel -> {
                // A nonstandard result opens the error panel. The spoken hint is skipped while a
                // comment dialog is up. After 8 s, two messages hide the panel and bring back the
                // play button.
                if (mAreaDataItemModels.get(position).err_msg.contains("不规范")) {
                    Log.d("tutor", "here");
                    isErrorTip = false;
                    errorCloseImagerArray.get(finalPosition).setVisibility(View.VISIBLE);
                    errorCloseRelativeArray.get(finalPosition).setVisibility(View.VISIBLE);

                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                            KDXFUtils.getKdxfUtils().stopPlay();
                        }

                        if (MMKVManager.isOpenTeacherSound()) {
                            KDXFUtils.getKdxfUtils().text2Video("上一个字书写有些不规范哦，点开视频讲解再学习一遍吧。");
                        }
                    }

                    if (errorCloseImagerArray.get(finalPosition).getVisibility() == View.VISIBLE && errorCloseRelativeArray.get(finalPosition).getVisibility() == View.VISIBLE) {
                        Message message = new Message();
                        message.what = 100;
                        message.arg1 = position;
                        myHandler.sendMessageDelayed(message, 8000L);

                        Message message2 = new Message();
                        message2.what = position;
                        message2.arg1 = position;
                        myHandler.sendMessageDelayed(message2, 8000L);
                    }
                }


                // Scores from 1 to 74 flash the cell's grid image for five seconds with a spoken
                // hint; 74 does and 75 does not.
                if (!TextUtils.isEmpty(mAreaDataItemModels.get(finalPosition).score) && Integer.valueOf(mAreaDataItemModels.get(finalPosition).score) < 75 && (Integer.valueOf(mAreaDataItemModels.get(position).score) > 0)) {
                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                        ivTian.get(finalPosition).setVisibility(View.VISIBLE);
                        flicker(ivTian.get(finalPosition));

                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                            KDXFUtils.getKdxfUtils().stopPlay();
                        }

                        if (MMKVManager.isOpenTeacherSound()) {
                            KDXFUtils.getKdxfUtils().text2Video("上一个字有需要改进的地方，点点田字格看看评语吧。");
                        }

                        ivTian.get(finalPosition).postDelayed(new WritingModel3FragmentTianHintHide(this, finalPosition), 5000L);
                    }
                }

                // A stroke-order error flashes the stroke image, loads its GIF after 1 s, speaks a
                // hint and hides again after 5 s.
                if (mAreaDataItemModels.get(position).err_msg.contains("笔顺错误")) {
                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                        databing.imZiBg.setVisibility(View.VISIBLE);
                        flicker(databing.imZiBg);

                        databing.imZiBg.postDelayed(new WritingModel3FragmentStrokeOrderGifLoad(this), 1000L);

                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                            KDXFUtils.getKdxfUtils().stopPlay();
                        }
                        if (MMKVManager.isOpenTeacherSound()) {
                            KDXFUtils.getKdxfUtils().text2Video("上一个字笔顺不够准确，看下书写示范吧");
                        }

                        ivTian.get(position).postDelayed(new WritingModel3FragmentStrokeOrderHintHide(this), 5000L);
                    }
                }
            }).doOnError(throwable -> {
                dismmisLoadingDialog();
                progressArray.get(position).setVisibility(View.GONE);
            });
        }

        // Student request, only for an unscored cell with local dots. The loading dialog shows
        // unless silent or a comment dialog is up. The cell's progress bar marks it as being
        // scored, which blocks taps and erasing.
        if (mAreaDataItemModels.get(index).getScore_status() != 1 && listSparseArray.get(index) != null && !listSparseArray.get(index).isEmpty()) {
            if (!silent) {
                if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                    showLoadingDialog();
                }
            }

            progressArray.get(position).setVisibility(View.VISIBLE);
            final int finalPosition = index;
            return writingController.score(mWordScheme, mIndexID, mIndexType, mIndexNum, indexItem, "" + category, "" + logid, listSparseArray.get(index), ocrResult.get(index)).doOnNext(scoreModel -> checkScore(finalPosition, scoreModel)).doOnNext(scoreModel -> {

                progressArray.get(position).setVisibility(View.GONE);

                mPostScoreTimes = 0;

                if (!silent) {
                    dismmisLoadingDialog();
                }

            }).doOnNext(scoreModel -> {
                mPostScoreTimes = 0;
            }).doOnNext(scoreModel -> {
                // Counselling mode, once per page: when at most 14 cells have a score string and
                // the star count shown is at least 10, a praise is spoken.
                if (MMKVManager.isOpenCOUNSELLING() && !isTip14) {
                    int num = 0;
                    for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                        if (!mAreaDataItemModels.get(i).score.equals("")) {
                            num++;
                        }
                    }

                    if (num <= 14 && Integer.valueOf(databing.tvLikeNumber.getText().toString()) >= 10) {
                        if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                            KDXFUtils.getKdxfUtils().text2Video("前面的练习很棒哦，继续加油吧。");
                        }

                        isTip14 = true;
                    }
                }
            }).doOnNext(scoreModel -> {
                // Counselling variants of the teacher hints, each also starting the activity's
                // speaking animation. The error panel hides after 8 s as above.
                if (mAreaDataItemModels.get(position).err_msg.contains("不规范")) {
                    Log.d("tutor", "here");
                    isErrorTip = false;
                    if (MMKVManager.isOpenCOUNSELLING()) {
                        errorCloseImagerArray.get(finalPosition).setVisibility(View.VISIBLE);
                        errorCloseRelativeArray.get(finalPosition).setVisibility(View.VISIBLE);

                        if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                            if (KDXFUtils.getKdxfUtils().isPlay()) {
                                KDXFUtils.getKdxfUtils().stopPlay();
                            }
                            KDXFUtils.getKdxfUtils().text2Video("上一个字书写有些不规范哦，点开视频讲解再学习一遍吧。");
                            ((WritingActivity) getBaseActivity()).startSpeakAnim();
                        }

                    }

                    if (errorCloseImagerArray.get(finalPosition).getVisibility() == View.VISIBLE && errorCloseRelativeArray.get(finalPosition).getVisibility() == View.VISIBLE) {
                        Message message = new Message();
                        message.what = 100;
                        message.arg1 = position;
                        myHandler.sendMessageDelayed(message, 8000L);

                        Message message2 = new Message();
                        message2.what = position;
                        message2.arg1 = position;
                        myHandler.sendMessageDelayed(message2, 8000L);
                    }
                }

                // Same 1 to 74 band as the teacher path.
                if (Integer.valueOf(mAreaDataItemModels.get(finalPosition).score) < 75 && (Integer.valueOf(mAreaDataItemModels.get(position).score) > 0)) {
                    if (MMKVManager.isOpenCOUNSELLING()) {
                        if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                            ivTian.get(finalPosition).setVisibility(View.VISIBLE);
                            flicker(ivTian.get(finalPosition));
                            if (KDXFUtils.getKdxfUtils().isPlay()) {
                                KDXFUtils.getKdxfUtils().stopPlay();
                            }
                            KDXFUtils.getKdxfUtils().text2Video("上一个字有需要改进的地方，点点田字格看看评语吧。");
                            ((WritingActivity) getBaseActivity()).startSpeakAnim();
                            ivTian.get(finalPosition).postDelayed(new WritingModel3FragmentCounsellingTianHintHide(this, finalPosition), 5000L);
                        }
                    }
                }

                if (mAreaDataItemModels.get(position).err_msg.contains("笔顺错误")) {
                    if (MMKVManager.isOpenCOUNSELLING()) {
                        if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                            databing.imZiBg.setVisibility(View.VISIBLE);
                            flicker(databing.imZiBg);

                            databing.imZiBg.postDelayed(new WritingModel3FragmentCounsellingStrokeOrderGifLoad(this), 1000L);
                            if (KDXFUtils.getKdxfUtils().isPlay()) {
                                KDXFUtils.getKdxfUtils().stopPlay();
                            }
                            KDXFUtils.getKdxfUtils().text2Video("上一个字笔顺不够准确，看下书写示范吧");
                            ((WritingActivity) getBaseActivity()).startSpeakAnim();
                            ivTian.get(position).postDelayed(new WritingModel3FragmentCounsellingStrokeOrderHintHide(this), 5000L);
                        }
                    }
                }
            }).doOnError(throwable -> {

                dismmisLoadingDialog();
                progressArray.get(position).setVisibility(View.GONE);

                // Network failures are retried up to three times before the failure dialog is shown
                if (throwable instanceof TimeoutException || throwable instanceof UnknownHostException) {
                    // Trace: the first and second failures schedule a retry after 1.5 s. The third
                    // resets the count and shows the network dialog unless it was switched off or
                    // is already up. Other errors only hide the progress bar.
                    mPostScoreTimes++;
                    if (mPostScoreTimes < 3) {
                        Observable.timer(1500L, TimeUnit.MILLISECONDS)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new WritingModel3FragmentScorePostRetry(this, finalPosition));
                    } else {
                        mPostScoreTimes = 0;

                        if (mShowNetworkFailureDialog && !netWorkAlertIsShowing) {
                            showNetworkFailureDialog();
                        }
                    }

                }

            });

        }

        // Returned when there is nothing to score.
        return Observable.just(new ScoreModel());
    }


    /**
     * Non-cancelable notice with an opt-out box. Ticking the box clears mShowNetworkFailureDialog,
     * and the close listener sets it again.
     */
    private void showNetworkFailureDialog() {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_score_failure_alert_view)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("知道了")
                .message("当前网络不稳定，评分会有延迟\n可以点击田字格手动再次请求评分")
                .build();
        // Skipped when the fragment is not attached to an activity.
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

    /**
     * load and the other readers need this set before initData runs; load stops early without it.
     */
    @Override
    public void setContentList(LetterInfoModel letterInfoModels) {
        this.mLetterInfoModels = letterInfoModels;
    }

    /**
     * Student submit. It reports the write time, submits, posts a completion event for this
     * letter, marks isPost, keeps the reply for the post button and shows sharing. postWorkEvent
     * passes, in order, the letter name, page id, page type, question and child question ids,
     * category text and log id.
     */
    private void subWork(String yq_id, int book_id, int area, int point, int language, String composeJson, String rawJson) {
        showLoadingDialog();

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
                    // Offline records stop after the reply is saved.
                    if (isOffline) {
                        return;
                    }
                    // The activity's eraser and teacher buttons are held; exceptions here are
                    // ignored.
                    try {
                        ((WritingActivity) mActivity).hoidRunbber(true);
                        ((WritingActivity) mActivity).holdTeacher(true);
                    } catch (Exception e) {
                    }

                    // A trophy plays the 4.5 s animation before the result; otherwise the result
                    // shows at once.
                    if (model.getTrophy_num() > 0) {
                        jbPlay(model);
                    } else {
                        showPostJobDialog(model);
                    }
                }).subscribe(new EmRxJava());

    }


    /**
     * Teacher submit with the task ids. It shows no loading dialog in teacher mode, and two
     * seconds after success it posts a submitted-exit runnable.
     */
    private void subWork(String yq_id, int book_id, int area, int point, int language, String composeJson, String rawJson,String practiceIndex, String submit_type) {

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
                    databing.lvContent.postDelayed(new WritingModel3FragmentSubmittedExit(this), 2000);
                })
                .subscribe(new EmRxJava());

    }

    /**
     * Renders a cell's stored result. Students see a tag with the score or error text. Teacher
     * review, or a set task user id, sees a teacher label chosen from the error text.
     */
    private void checkScore(int position) {
        AreaPointModel.AreaDataItemModel item = mAreaDataItemModels.get(position);

        // 学生本人查看时显示分数标签，否则显示教师端评语标签
        if (!((WritingActivity) getBaseActivity()).formTeacher
                && TextUtils.isEmpty(((WritingActivity)getBaseActivity()).taskUserID)) {
            TextView textView = scoreTextArray.get(position);
            textView.setVisibility(View.VISIBLE);
            // Scored: the tag shows the score, coloured by band (85 and up, 75 to 84, 60 to 74,
            // below 60). A score of 0 shows the error text, or the not-recorded icon when there is
            // no error text or it says the standard was not entered.
            if (item.getScore_status() == 1) {

                if (!TextUtils.isEmpty(item.getScore())) {
                    Double score = Double.valueOf(item.getScore());
                    textView.setText("" + item.getScore());
                    if (score == 0) {
                        if (!TextUtils.isEmpty(item.getErr_msg()) && !TextUtils.equals(item.getErr_msg(), "标准字未录入")) {
                            textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                            textView.setText(item.getErr_msg());
                        } else {
                            notRecordIv.get(position).setVisibility(View.VISIBLE);
                            textView.setVisibility(View.GONE);
                        }
                    }
                    if (score >= 85) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
                    } else if (score > 74) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
                    } else if (score >= 60) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
                    } else {
                        // Score 0 without error text hides the tag but keeps its space.
                        if (score == 0 && (TextUtils.isEmpty(item.getErr_msg()))) {
                            textView.setVisibility(View.INVISIBLE);
                        } else {
                            textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                        }
                    }
                } else {

                    // Scored but with no score value: the error text tag, or the not-recorded
                    // icon.
                    if (!TextUtils.isEmpty(item.getErr_msg()) && !TextUtils.equals(item.getErr_msg(), "标准字未录入")) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                        textView.setText(item.getErr_msg());
                    } else {
                        notRecordIv.get(position).setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                    }
                }
            } else {
                // Unscored: the tag is hidden unless there is error text, and the not-entered
                // message shows the icon instead.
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

        // Teacher view: the first keyword found in err_msg, in this order, picks the label. Scored
        // items with none of them show the record icon.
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

    /**
     * Blinks a view: alpha 0 to 1 over 500 ms, reversing forever, so one full blink takes 1 s.
     * clearAnimation stops it.
     */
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

    /**
     * Records a score reply once per cell; an already scored cell is left alone. The reply sets
     * status, error and score; 85 or more adds a star and animates it; then the tag is rendered. A
     * null reply marks the cell scored with no error.
     */
    private void checkScore(int position, ScoreModel scoreModel) {
        if (mAreaDataItemModels.get(position).getScore_status() == 1) {
            return;
        }
        if (scoreModel != null) {
            mAreaDataItemModels.get(position).setScore_status(1);
            mAreaDataItemModels.get(position).setErr_msg(scoreModel.getErr_msg());
            if (scoreModel.getData() != null) {
                mAreaDataItemModels.get(position).setScore("" + scoreModel.getData().getEvaluateScore());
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


    /**
     * Star reward, skipped during exit scoring, while a comment dialog is up, and in teacher
     * review. A full-screen popup plays the star frames; after 1.2 s a static star flies along a
     * curve to the star icon over 800 ms.
     */
    private void playStarAnimation(int position) {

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
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);

        View inflate2 = LayoutInflater.from(getContext()).inflate(R.layout.toast_star_view, null);

        popupWindow.setContentView(inflate2);
        popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, -1, -1);

        ImageView img = (ImageView) inflate2.findViewById(R.id.gifView);
        FasterAnimationsContainer container = new FasterAnimationsContainer(img);
        // Star frames at 40 ms each, ending on a last frame added separately.
        container.addAllFrames(IMAGE_STAR_RESOURCES, 40);
        container.addFrame(R.drawable.starjy01, 40);
        container.start();

        img.postDelayed(() -> {

            container.stop();
            img.setBackground(null);
            img.setImageResource(R.mipmap.ic_star_01);


            FrameLayout.LayoutParams ja = (FrameLayout.LayoutParams) img.getLayoutParams();
            int realPx = SystemUiUtils.getRealPx(mActivity, 812, 36);
            ja.width = realPx;
            ja.height = realPx;
            img.setLayoutParams(ja);

            int[] start_location = new int[2];
            // Start point: the popup's horizontal centre and half a star below the image top.
            start_location[0] = inflate2.getWidth() / 2 - realPx / 2;
            start_location[1] = img.getTop() + realPx / 2;


            int[] end_location = new int[2];
            databing.ivStar.getLocationInWindow(end_location);//获取星星图标在窗口中的坐标

            Point startP = new Point(start_location[0], start_location[1]);
            // The target is the star icon's window position minus half its size.
            Point endP = new Point(end_location[0] - databing.ivStar.getWidth() / 2, end_location[1] - databing.ivStar.getHeight() / 2);
            // The control point sits 100 px left of the midpoint's x and 200 px above the start.
            // Start (500, 900) and end (100, 60) give (200, 700), bending the path upward.
            Point controllP = new Point((startP.x + endP.x) / 2 - 100, startP.y - 200);

            ValueAnimator valueAnimator = ValueAnimator.ofObject(new BizierEvaluator2(controllP), startP, endP);
            valueAnimator.setDuration(800);
            valueAnimator.start();


            valueAnimator.addUpdateListener(new WritingModel3FragmentStarMoveUpdate(this, img));

            valueAnimator.addListener(new WritingModel3FragmentStarPopupDismiss(this, popupWindow));

        }, 1200);


        //播放音效
        SoundPoolUtils.getSoundPoolUtils().playStar();
        ((WritingActivity) getBaseActivity()).showImTeacherSound(MMKVManager.isSoundOpen());
    }

    /**
     * 获得奖杯动画
     *
     * @param submitWorkModel
     */
    private void jbPlay(SubmitWorkModel submitWorkModel) {

        // Trophy animation: frames at 90 ms with a last frame of 810 ms. After 4.5 s, if the
        // activity is still alive, the animation closes and the result dialog opens. The sound
        // plays only while the fragment runs.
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
        container.addAllFrames(IMAGE_RESOURCES, 90);
        container.addFrame(R.drawable.apngframe42, 810);
        container.start();

        img.postDelayed(() -> {
            if (getBaseActivity() != null && !getBaseActivity().isFinishing()) {
                container.stop();
                jbCentralMessageDialog.dismiss();
                showPostJobDialog(submitWorkModel);
            }
        }, 4500);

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

    @Override
    public void setLog_ID(int log_ID) {
        this.log_id = log_ID;
    }

    /**
     * Offline playback request using the offline work and practice index; the reply is handled as
     * in playback.
     */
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
        writingController.playbackOffline(this.offlineWork, book_id, area, point, language, "" + category,
                "" + this.offLinePracticeIndex)
                .compose(bindToLife())
                .doOnNext(model -> checkPlayBack(position, model))
                .doOnError(e -> dismmisLoadingDialog())
                .subscribe(new EmRxJava());
    }

    /**
     * Fetches playback data for a cell from its yq_id, page and question ids, category and log id.
     * The reply goes to checkPlayBack; errors close the loading dialog and show a toast.
     */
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
        // Builds the spoken items in play order. No comments: the summary alone. One comment equal
        // to the summary: that comment, with its type as base text. Otherwise the summary at 0, a
        // score title at 1 and each comment from 2 with its type and score, where an empty score
        // counts as 0; 3 comments give 5 items.
        if (!playBackModel.getComments().isEmpty()) {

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


    /**
     * isLoadBackPlay must be set before the dialog opens, since the dialog refuses to open without
     * it.
     */
    private void checkPlayBack(int position, PlayBackModel playBackModel) {
        isLoadBackPlay = true;
        text2Voice(position, playBackModel);
    }

    @Override
    public void isOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    @Override
    public void setWritingInterface(WritingInterface writingInterface) {
        this.writingInterface = writingInterface;
    }

    /**
     * Stores the offline keys used by loadOffline and playBackOffline.
     */
    @Override
    public void setOfflineWork(String offlineWork, String offlinePageId, String offlinePageType, String offLinePracticeIndex, int offlineCategory, String offlineLetter_id) {
        this.offlineWork = offlineWork;
        this.offlinePageId = offlinePageId;
        this.offlinePageType = offlinePageType;
        this.offLinePracticeIndex = offLinePracticeIndex;
        this.offlineCategory = offlineCategory;
        this.offlineLetter_id = offlineLetter_id;
    }

    // 退出提示框
    private void showExitDialog() {
        String message;
        // The wording depends on whether anything is written. Continuing only closes the dialog;
        // leaving runs exitEvent.
        int writtingStatus = getWrittingStatus();
        if (writtingStatus == 0) { // 尚未作答
            message = "还未进行练习，是否再坚持一下？";
        } else {
            message = "还未完成练习，是否再坚持一下？";
        }
        KDXFUtils.getKdxfUtils().text2Video(message);
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_writing_message)
                .bgResId(R.drawable.shape_white_radio_22)
                .title("温馨提示")
                .message(message)
                .confirmText("继续练习")
                .cancleText(writtingStatus == 0 ? "退出练习" : "暂时退出")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void cancle() {
                        exitEvent();
                    }
                }).build();
        exitCentralMessageDialog = new CentralMessageDialog(getContext(), builder);
        exitCentralMessageDialog.show();
        exitCentralMessageDialog.setOnDismissListener(dialog -> KDXFUtils.getKdxfUtils().stopPlay());
    }


    // 点击退出
    @Override
    public void exit() {
        // Only an open, live, unsubmitted practice asks first: with all cells written it offers
        // submitting, otherwise the stay-or-leave dialog. In every other case pending polls are
        // cancelled and the activity closes.
        if (iswrite && !isOffline && !isPost) {
            if (getWrittingStatus() == 1) {
                // 完成所有作答
                showFinsihExitDialog();
            } else {
                // 未完成所有作答
                showExitDialog();
            }
        } else {
            handler.removeCallbacksAndMessages(null);
            if(mActivity == null){
                mActivity = getBaseActivity();
            }
            mActivity.finish();
        }
    }

    // 离开界面提交的逻辑
    private void postWorkEvent() {
        // exitCheck returning true means every written cell is scored, so the work is submitted
        // now. Otherwise exitCheck has started the missing scores, and a poll checks every second,
        // first after 800 ms, until all have returned.
        boolean isPostSuccess = exitCheck();
        if (isPostSuccess) {
            // 全部提交成功
            if (((WritingActivity)getBaseActivity()).formTeacher)
                subWork(mLetterInfoModels.getName(), areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(), areaPointModel.getData().getQuestion_id(),areaPointModel.getData().getChild_question_id(), areaPointModel.getCategory() + "",getLog_id()+"",((WritingActivity)getBaseActivity()).taskUserID,((WritingActivity)getBaseActivity()).taskUserContentID);
            else
                subWork(mLetterInfoModels.getName(), areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(), areaPointModel.getData().getQuestion_id(),areaPointModel.getData().getChild_question_id(), areaPointModel.getCategory() + "",getLog_id()+"");
        } else {
            // 轮询直到全部评测完成，再提交作业
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // All started scores are back, successful or not, so exit scoring ends and the
                    // submit goes out.
                    if (maxNotScoreNumber == sucessScoreNumber) {
                        isExitPostScore = false;
                        handler.removeCallbacks(this);
                        if (((WritingActivity)getBaseActivity()).formTeacher)
                            subWork(mLetterInfoModels.getName(), areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(), areaPointModel.getData().getQuestion_id(),areaPointModel.getData().getChild_question_id(), areaPointModel.getCategory() + "",getLog_id()+"",((WritingActivity)getBaseActivity()).taskUserID,((WritingActivity)getBaseActivity()).taskUserContentID);
                        else
                            subWork(mLetterInfoModels.getName(), areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(), areaPointModel.getData().getQuestion_id(),areaPointModel.getData().getChild_question_id(), areaPointModel.getCategory() + "",getLog_id()+"");
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 800);
        }

    }

    // 点击退出提示框继续退出
    private void exitEvent() {
        // Same wait as postWorkEvent, but it ends by reporting the write time and closing the
        // activity whether that report succeeds or fails.
        boolean isPostSuccess = exitCheck();
        if (isPostSuccess) {
            showLoadingDialog();
            handler.removeCallbacksAndMessages(null);
            writingTimeLenght()
                    .compose(closeLoadingDialog())
                    .doOnNext(baseModel -> getBaseActivity().finish())
                    .doOnError(throwable -> getBaseActivity().finish())
                    .subscribe(new EmRxJava());
        } else {
            // 轮询直到全部评测完成，关闭加载框，界面关闭
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (maxNotScoreNumber == sucessScoreNumber) {
                        handler.removeCallbacks(this);
                        writingTimeLenght()
                                .doOnNext(baseModel -> getBaseActivity().finish())
                                .doOnError(throwable -> getBaseActivity().finish())
                                .compose(closeLoadingDialog())
                                .subscribe(new EmRxJava());
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 800);
        }
    }

    /**
     * 校验所有汉字是否都评测提交
     */
    private boolean exitCheck() {
        // Without grid data there is nothing to wait for.
        if (mAreaDataItemModels == null) {
            return true;
        }
        maxNotScoreNumber = 0;
        sucessScoreNumber = 0;
        // Pending cells are written locally, unscored and without an error message. For example, 2
        // such cells make maxNotScoreNumber 2; both are scored silently, and each reply or error
        // raises sucessScoreNumber.
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            // 已作答且未评分
            if (mAreaDataItemModels.get(i).getScore_status() != 1 && null != listSparseArray.get(i) && !listSparseArray.get(i).isEmpty() && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())) {
                maxNotScoreNumber++;
            }
        }
        if (maxNotScoreNumber == 0) {
            return true;
        }
        // 不是全部提交成功 去评测前面的字
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            // 已作答且未评分
            if (mAreaDataItemModels.get(i).getScore_status() != 1 && null != listSparseArray.get(i) && !listSparseArray.get(i).isEmpty() && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())) {
                showLoadingDialog();
                isExitPostScore = true;
                postSocre(i, true)
                        .doOnNext(scoreModel -> {
                            sucessScoreNumber++;
                        })
                        .doOnError(throwable -> {
                            sucessScoreNumber++;
                        })
                        .subscribe(new EmRxJava());
            }
        }
        return false;
    }

    /**
     * 完成作答提交框
     */
    private void showFinsihExitDialog() {
        // Submitting goes through postWorkEvent; leaving runs exitEvent.
        KDXFUtils.getKdxfUtils().text2Video("本次练习已完成，是否提交");
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_writing_message)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("提交练习")
                .cancleText("暂时退出")
                .title("温馨提示")
                .confirmBg(R.drawable.shape_dalog_cancle)
                .cancleBg(R.drawable.shape_comp_bg)
                .message("本次练习已完成，是否提交？")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                    @Override
                    public void confirm() {
                        postWorkEvent();
                    }

                    @Override
                    public void cancle() {
                        exitEvent();
                    }
                }).build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), builder);
        centralMessageDialog.show();
        centralMessageDialog.setOnDismissListener(dialog -> KDXFUtils.getKdxfUtils().stopPlay());
    }

    /**
     * 退出时计算记录时长
     */
    private Observable<BaseModel> writingTimeLenght() {
        // Zero seconds skips the request and emits a blank model, so chains still continue.
        long totalTime = totalTimeJs();
        if (totalTime == 0) {
            return Observable.just(new BaseModel());
        }
        return writingController.writeTimeLen(log_id + "", totalTime)
                .compose(bindToLife());
    }

    private int totalTimeJs() {
        // Estimates seconds as points × 15 ms: server-stored points of writing cells plus locally
        // written ones. For example, 400 + 600 points give 15000 ms, which is 15 s; fewer than 67
        // points give 0.
        int totalTime = 0;
        //最小单位是15毫秒
        for (AreaPointModel.AreaDataItemModel areaDataItemModel : areaPointModel.getData().getArea_data()) {
            if (null != areaDataItemModel.getWord_point_data() && (areaDataItemModel.getQuestion_id() == 3 || areaDataItemModel.getQuestion_id() == 4)) {
                List<AreaPointModel.WordPointDataItem> markPoints = DrawBusinessUtils.areaDataString2Point(areaDataItemModel.getWord_point_data());
                totalTime += markPoints.size();
            }
        }
        for (int index = 0; index < listSparseArray.size(); index++) {
            if (null != listSparseArray.get(index)) {
                totalTime += listSparseArray.get(index).size();
            }
        }
        return (totalTime * 15) / 1000;
    }


    /**
     * Lists the recognition candidates with the current one selected. Picking another sends it as
     * feedback, and the confirm button sends a none-fit feedback with an empty word.
     */
    private void showChangeScoreDialog(int position, AreaPointModel.AreaDataItemModel areaDataItemModel) {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_change_score_dialog)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("都不对，我要反馈")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                    @Override
                    public void confirm() {
                        ocrFeedback(position, "", areaDataItemModel);
                    }
                }).build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), builder);
        centralMessageDialog.show();
        RecyclerView view = centralMessageDialog.findViewById(R.id.rv_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.setLayoutManager(linearLayoutManager);
        ChangeScoreAdapter changeScoreAdapter = new ChangeScoreAdapter();
        view.setAdapter(changeScoreAdapter);
        changeScoreAdapter.setDefSelectPosition(areaDataItemModel.getCurrent_orc_index());
        changeScoreAdapter.setChangeScoreItemClick(new ChangeScoreAdapter.ChangeScoreItemClick() {
            @Override
            public void onItemClick(int innerPosition, String word) {
                // 不等于当前 则提交反馈 等于当前则无需求提交
                if (innerPosition != areaDataItemModel.getCurrent_orc_index()) {
                    ocrFeedback(position, word, areaDataItemModel);
                }
                centralMessageDialog.dismiss();
            }
        });
        changeScoreAdapter.update(areaDataItemModel.getOcr_word());
    }


    /**
     * Type 1 carries a chosen word and type 2 an empty one. After the feedback the cell is scored
     * again silently; then type 1 reopens playback and type 2 thanks the user.
     */
    private void ocrFeedback(int position, String word, AreaPointModel.AreaDataItemModel areaDataItemModel) {
        int feedbackType;
        if (TextUtils.isEmpty(word)) {
            // 不对，反馈
            feedbackType = 2;
        } else {
            feedbackType = 1;
        }
        showLoadingDialog();
        writingController.ocrFeedback(getLog_id() + "", areaDataItemModel.getQuestion_id(), areaDataItemModel.getChild_question_id(), word, feedbackType)
                .compose(closeLoadingDialog())
                .flatMap(scoreModel ->
                        postSocre(position, true)
                )
                .doOnNext(scoreModel -> {
                    if (feedbackType == 2) {
                        ToastUtils.toastMessage("感谢您的反馈");
                    } else {
                        playback(position);
                    }
                })
                .subscribe(new EmRxJava());
    }

    // 是否进入橡皮状态
    @Override
    public void rubber(boolean enable) {
        // Ignored offline. Erase buttons appear only on cells that have dots.
        if (isOffline)
            return;
        rubberEnable = enable;
        for (int i = 0; i < scoreImageArray.size(); i++) {
            if (!signatureViewSparseArray.get(i).getAfDot().isEmpty()) {
                scoreImageArray.get(i).setVisibility(enable ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 擦除确认框
     */
    private void rubberDialog(int position) {
        if (null != runbberDialog && runbberDialog.isShowing())
            return;
        // A cell that is being scored cannot be erased.
        if (progressArray.get(position).getVisibility() == View.VISIBLE) {
            ToastUtils.toastMessage("评测中，不允许擦除");
            return;
        }
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_message_hint)
                .title("确定擦除吗？")
                .confirmText("擦除")
                .cancleText("取消")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                    @Override
                    public void confirm() {
                        clearItem(position);
                    }
                }).build();
        runbberDialog = new CentralMessageDialog(getContext(), builder);
        runbberDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_writing_model_3;
    }

    /**
     * Unscored cells without an error are cleared locally. Others go through the server erase,
     * whose reply resets the star count and the cell's record.
     */
    private void clearItem(int position) {
        KDXFUtils.getKdxfUtils().stopPlay();
        // position must be a key already present in every per-item view SparseArray, because each
        // get() result is dereferenced with no null check; listSparseArray has no entry for a cell
        // whose dots were only loaded from the server.
        if (mAreaDataItemModels.get(position).getScore_status() != 1 && TextUtils.isEmpty(mAreaDataItemModels.get(position).getErr_msg())) {
            signatureViewSparseArray.get(position).clear();
            scoreImageArray.get(position).setVisibility(View.GONE);
            if (listSparseArray.get(position) != null) {
                listSparseArray.get(position).clear();
            }
            errorCloseImagerArray.get(position).setVisibility(View.GONE);
            errorCloseRelativeArray.get(position).setVisibility(View.GONE);
            ivTian.get(position).setVisibility(View.GONE);
            errorClosePlayImagerArray.get(position).setVisibility(View.GONE);
            myHandler.removeMessages(position);
            networkHandler.removeMessages(position);
            ivTeacherRecordArray.get(position).setVisibility(View.GONE);
            tvTeacherDesArray.get(position).setVisibility(View.GONE);
            // Dropping the cached recognition makes the next score run it again, and
            // ToyCloudTools' error state is cleared as well.
            ocrResult.remove(position);
            ToyCloudTools.getToyCloudTools().errorClear();
        } else {
            showLoadingDialog();
            writingController.eraseMatts("" + getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id())
                    .compose(closeLoadingDialog())
                    .doOnNext(new Consumer<BaseModel<EraseMattesModel>>() {
                        @Override
                        public void accept(BaseModel<EraseMattesModel> model) {
                            databing.tvLikeNumber.setText("" + model.getData().getStar_num());
                            areaPointModel.setStar_num(model.getData().getStar_num());
                            signatureViewSparseArray.get(position).clear();
                            scoreTextArray.get(position).setText("");
                            scoreTextArray.get(position).setVisibility(View.GONE);
                            scoreImageArray.get(position).setVisibility(View.GONE);
                            notRecordIv.get(position).setVisibility(View.GONE);
                            errorCloseImagerArray.get(position).setVisibility(View.GONE);
                            errorCloseRelativeArray.get(position).setVisibility(View.GONE);
                            ivTian.get(position).setVisibility(View.GONE);
                            errorClosePlayImagerArray.get(position).setVisibility(View.GONE);
                            ivTeacherRecordArray.get(position).setVisibility(View.GONE);
                            tvTeacherDesArray.get(position).setVisibility(View.GONE);
                            myHandler.removeMessages(position);
                            networkHandler.removeMessages(position);
                            mAreaDataItemModels.get(position).setScore_status(0);
                            mAreaDataItemModels.get(position).setScore("");
                            mAreaDataItemModels.get(position).setErr_msg("");
                            listSparseArray.remove(position);
                            ocrResult.remove(position);
                        }
                    })
                    .subscribe(new EmRxJava());
        }
    }

    /**
     * Loads the seconds already written for this log into totalTime.
     */
    private void loadUserWritingTime() {
        writingController.queryUserWriteTimelen(getLog_id() + "", null, null)
                .doOnNext(model -> {
                    totalTime = model.getData().getWrite_time_len();
                })
                .subscribe(new EmRxJava());
    }

    /**
     * Fills a -1 id from areaPointModel when it is loaded; the default 0 is returned unchanged.
     */
    private int getLog_id() {
        if (log_id == -1) {
            if (areaPointModel != null) {
                log_id = areaPointModel.getLog_id();
            }
        }
        return log_id;
    }

    /**
     * Done when finished on the server or submitted here.
     */
    @Override
    public boolean isComp() {
        return !iswrite || isPost;
    }


    /**
     * If the last cell written is unscored, the exit path scores it and closes; otherwise the base
     * handling runs.
     */
    @Override
    protected void cancleConnect() {
        if (writPosition != -1 && mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
            exitEvent();
        } else {
            super.cancleConnect();
        }
    }

    /**
     * Wrong-book notice: category 2 is the basic book, any other the advanced one. For basic books
     * the first course name is mapped to its label, and the name picks the picture.
     */
    private void showPageErrorDialog() {
        if (stretheningDialog != null && stretheningDialog.isShowing()) {
            return;
        }
        String strTitle;
        if (areaPointModel.getCategory() == 2) {
            KDXFUtils.getKdxfUtils().text2Video("请使用基础篇练习本书写");
            strTitle = "基础篇";
        } else {
            KDXFUtils.getKdxfUtils().text2Video("请使用进阶篇练习本书写");
            strTitle = "进阶篇";
        }
        DialogBuilder builder = DialogBuilder.builder()
                .bgResId(R.drawable.shape_transparent)
                .layoutId(R.layout.view_new_strengthening_dialog)
                .title(strTitle)
                .confirmText("开始练习")
                .build();
        stretheningDialog = new CentralMessageDialog(getContext(), builder);
        stretheningDialog.show();
        TextView tvContent = stretheningDialog.findViewById(R.id.tv_content);
        // Reads the first course entry of the search result, so that result must already hold one.
        String strName = ((CouseListModel.CouseItem) searchTextModel.getCourse().getData().get(0)).getName();
        if (areaPointModel.getCategory() == 2) {
            switch (strName) {
                case "偏旁部首练习③":
                    strName = "笔画、偏旁部首与字形③";
                    break;
                case "偏旁部首练习④":
                    strName = "笔画、偏旁部首与字形④";
                    break;
                case "字形结构练习⑤":
                    strName = "笔画、偏旁部首与字形⑤";
                    break;
                case "字形结构练习⑥":
                    strName = "笔画、偏旁部首与字形⑥";
                    break;
                case "基本笔画练习①":
                    strName = "笔画、偏旁部首与字形①";
                    break;
                case "基本笔画练习②":
                    strName = "笔画、偏旁部首与字形②";
                    break;
            }
        }

        tvContent.setText("快找到“" + strName + "”来练习吧。");
        ImageView iv_left_image = stretheningDialog.findViewById(R.id.iv_left_image);
        iv_left_image.setImageResource(checkBgImage(strName));
        CheckBox cb_strengthening = stretheningDialog.findViewById(R.id.cb_strengthening);
        cb_strengthening.setVisibility(View.GONE);

    }

    private void closePageErrorDialog() {
        if (stretheningDialog != null && stretheningDialog.isShowing()) {
            stretheningDialog.dismiss();
        }
    }

    /**
     * Picture for the named book section. Names not listed get the category's default picture.
     */
    private int checkBgImage(String strName) {
        int iResBg;
        if (areaPointModel.getCategory() == 2) {
            //基础篇首页
            iResBg = R.mipmap.pic_l2_l2;
            switch (strName) {
                case "笔画、偏旁部首与字形①":
                    iResBg = R.mipmap.pic_l2_l1;
                    break;
                case "笔画、偏旁部首与字形③":
                    iResBg = R.mipmap.pic_l2_l3;
                    break;
                case "笔画、偏旁部首与字形④":
                    iResBg = R.mipmap.pic_l2_l4;
                    break;
                case "笔画、偏旁部首与字形⑤":
                    iResBg = R.mipmap.pic_l2_l5;
                    break;
                case "笔画、偏旁部首与字形⑥":
                    iResBg = R.mipmap.pic_l2_l6;
                    break;
            }
        } else {
            //进阶篇首页
            iResBg = R.mipmap.pic_l3_l9;
            switch (strName) {
                case "间架结构练习①":
                    iResBg = R.mipmap.pic_l3_l1;
                    break;
                case "间架结构练习②":
                    iResBg = R.mipmap.pic_l3_l2;
                    break;
                case "间架结构练习③":
                    iResBg = R.mipmap.pic_l3_l3;
                    break;
                case "间架结构练习④":
                    iResBg = R.mipmap.pic_l3_l4;
                    break;
                case "间架结构练习⑤":
                    iResBg = R.mipmap.pic_l3_l5;
                    break;
                case "间架结构练习⑥":
                    iResBg = R.mipmap.pic_l3_l6;
                    break;
                case "间架结构练习⑦":
                    iResBg = R.mipmap.pic_l3_l7;
                    break;
                case "间架结构练习⑧":
                    iResBg = R.mipmap.pic_l3_l8;
                    break;
            }
        }
        return iResBg;

    }

    @Override
    public void onStop() {
        super.onStop();
        stop = true;
    }

    /**
     * After any stop, 500 ms later, cells without local dots are cleared, redrawn from the server
     * record and their tags rendered again. Because stop is not reset, this repeats on each later
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (stop) {

            databing.lvShare.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < signatureViewSparseArray.size(); i++) {
                        if (listSparseArray.get(i) == null || listSparseArray.get(i).isEmpty()) {
                            signatureViewSparseArray.get(i).clear();
                            List<AFDot> list = DrawBusinessUtils.WordPointDataItem2AFDotList(mAreaDataItemModels.get(i).getTop_x(),
                                    mAreaDataItemModels.get(i).getTop_y(), DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i).getWord_point_data()));
                            if (!list.isEmpty() && list.get(list.size() - 1).type != 2) {
                                list.get(list.size() - 1).type = 2;
                            }
                            signatureViewSparseArray.get(i).addDots(
                                    list,
                                    (int) (mAreaDataItemModels.get(i).getBottom_x() - mAreaDataItemModels.get(i).getTop_x()),
                                    (int) (mAreaDataItemModels.get(i).getBottom_y() - mAreaDataItemModels.get(i).getTop_y()),
                                    mAreaDataItemModels.get(i).getPen_version());
                            checkScore(i);
                        }
                    }
                }
            }, 500);

        }
    }

    /**
     * Stops flashing, handler messages, media and speech, and closes a trophy dialog, so nothing
     * keeps playing after the fragment goes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearAllAnimition();
        networkHandler.removeCallbacksAndMessages(null);
        MediaPlayUtils.getMediaPlayUtils().stop();
        MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
        KDXFUtils.getKdxfUtils().stopPlay();
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
        if (jbCentralMessageDialog != null && jbCentralMessageDialog.isShowing()) {
            jbCentralMessageDialog.dismiss();
        }
    }

    /**
     * The automatic playback posted when the new comment dialog opens.
     */
    public void autoPlayNewMarkComment(TextView tvCommentType, List standardDots, List userDots,
            AtomicBoolean isDrawBgByThread, SignatureView bgPad, AtomicBoolean isDrawAlphaByThread, Double formerBgPadWidth,
            Double formerBgPadLeftMargin, int formerBgPadHeight, int formerAlphaPadHeight, PlayBackModel playBackModel,
            AtomicBoolean playFinished, List texts, LinearLayout llCommentVideo, LinearLayout llCommentText, SignatureView alphaPad,
            OrgSignatureView alphaOrgSignatureView1, OrgSignatureView alphaOrgSignatureView2, OrgSignatureView alphaOrgSignatureView3,
            OrgSignatureView alphaOrgSignatureView4, OrgSignatureView alphaOrgSignatureView5, OrgSignatureView alphaOrgSignatureView6,
            Double currentFormerAlphaPadWidth, Double currentFormerAlphaPadLeftMargin, int currentFormerAlphaPadHeight,
            int currentFormerBgPadheight, ScrollView rootfocusScrollview) {
        // Entry for the posted auto-play runnable; the raw lists are passed through unchanged.
        startPlayBack(tvCommentType, standardDots, userDots, isDrawBgByThread, bgPad, isDrawAlphaByThread, formerBgPadWidth,
                formerBgPadLeftMargin, formerBgPadHeight, formerAlphaPadHeight, playBackModel, playFinished, texts, llCommentVideo,
                llCommentText, alphaPad, alphaOrgSignatureView1, alphaOrgSignatureView2, alphaOrgSignatureView3, alphaOrgSignatureView4,
                alphaOrgSignatureView5, alphaOrgSignatureView6, currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin,
                currentFormerAlphaPadHeight, currentFormerBgPadheight, rootfocusScrollview);
    }

    /**
     * The threaded dot-by-dot replay of the new comment dialog.
     */
    public void drawNewMarkCommentDotsOnThread(AtomicBoolean isDrawBgByThread, TextView tvCommentType,
            SignatureView bgPad, List standardDots, AtomicBoolean isDrawAlphaByThread, Double formerBgPadWidth,
            Double formerBgPadLeftMargin, int formerBgPadHeight, int formerAlphaPadHeight, PlayBackModel playBackModel,
            int delay, AtomicBoolean playFinished, List texts, LinearLayout llCommentVideo, LinearLayout llCommentText, SignatureView alphaPad,
            OrgSignatureView alphaOrgSignatureView1, OrgSignatureView alphaOrgSignatureView2, OrgSignatureView alphaOrgSignatureView3,
            OrgSignatureView alphaOrgSignatureView4, OrgSignatureView alphaOrgSignatureView5, OrgSignatureView alphaOrgSignatureView6,
            Double currentFormerAlphaPadWidth, Double currentFormerAlphaPadLeftMargin, int currentFormerAlphaPadHeight,
            int currentFormerBgPadheight, ScrollView rootfocusScrollview) {
        // Entry for the threaded replay runnables.
        drawDotsStep(isDrawBgByThread, tvCommentType, bgPad, standardDots, isDrawAlphaByThread, formerBgPadWidth,
                formerBgPadLeftMargin, formerBgPadHeight, formerAlphaPadHeight, playBackModel, delay, playFinished, texts,
                llCommentVideo, llCommentText, alphaPad, alphaOrgSignatureView1, alphaOrgSignatureView2, alphaOrgSignatureView3,
                alphaOrgSignatureView4, alphaOrgSignatureView5, alphaOrgSignatureView6, currentFormerAlphaPadWidth,
                currentFormerAlphaPadLeftMargin, currentFormerAlphaPadHeight, currentFormerBgPadheight, rootfocusScrollview);
    }

    /**
     * The end of a replay in the new comment dialog: relabels the button and goes on with the
     * spoken comments.
     */
    public void finishNewMarkCommentReplay(TextView tvCommentType, List texts,
            LinearLayout llCommentVideo, LinearLayout llCommentText, SignatureView bgPad, SignatureView alphaPad,
            OrgSignatureView alphaOrgSignatureView1, OrgSignatureView alphaOrgSignatureView2, OrgSignatureView alphaOrgSignatureView3,
            OrgSignatureView alphaOrgSignatureView4, OrgSignatureView alphaOrgSignatureView5, OrgSignatureView alphaOrgSignatureView6,
            PlayBackModel playBackModel, Double currentFormerAlphaPadWidth, Double currentFormerAlphaPadLeftMargin,
            Double currentFormerBgPadWidth, Double currentFormerBgPadLeftMargin, int currentFormerAlphaPadHeight,
            int currentFormerBgPadheight, int formerBgPadHeight, int formerAlphaPadHeight, ScrollView rootfocusScrollview) {
        // Entry for the replay-end runnables.
        replayVideo(tvCommentType, texts, llCommentVideo, llCommentText, bgPad, alphaPad, alphaOrgSignatureView1,
                alphaOrgSignatureView2, alphaOrgSignatureView3, alphaOrgSignatureView4, alphaOrgSignatureView5,
                alphaOrgSignatureView6, playBackModel, currentFormerAlphaPadWidth, currentFormerAlphaPadLeftMargin,
                currentFormerBgPadWidth, currentFormerBgPadLeftMargin, currentFormerAlphaPadHeight, currentFormerBgPadheight,
                formerBgPadHeight, formerAlphaPadHeight, rootfocusScrollview);
    }
}
