/*
 * Runs one character-writing practice page: it loads the character's area layout (online, in
 * review mode, or offline), routes each live pen dot from addDto to one cell of a 7-column grid,
 * and keeps the dots of each cell so that cell can be posted for scoring. When the pen moves to
 * another cell, the previous cell is scored. Submitting waits in exitCheck until all pending
 * scores have returned. writPosition, lastWristBookPosition, listSparseArray, ocrResult and
 * mAreaDataItemModels are shared by the dot path, scoring, erasing and submission. The playback
 * dialogs replay the standard and user strokes side by side through drawHanler or worker threads,
 * which share the cursors standarDrawPositon and userStandDrawPositon.
 */
package com.tellazo.alpha.fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.activity.share.ShareWritingActivity;
import com.tellazo.alpha.adapter.WritingModelAdapter;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentWritingModel5Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.SubmitWorkModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.activity.outline.OutlineActivity;
import com.tellazo.alpha.adapter.MarkCommentAdapter;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.bo.SlidingPositionWorkBO;
import com.tellazo.alpha.event.CloaseSelectFontEvent;
import com.tellazo.alpha.event.PracticeCompEvent;
import com.tellazo.alpha.model.AreaPointModel.WordPointDataItem;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.ScoreModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.BizierEvaluator2;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DateUtils;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.FasterAnimationsContainer;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.PlayBackVideoUtils;
import com.tellazo.alpha.utils.SoundPoolUtils;
import com.tellazo.alpha.utils.SystemUiUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.IOException;
import java.math.RoundingMode;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

/**
 * Grid-writing fragment bound to FragmentWritingModel5Binding. Most state lives in fields because
 * pen callbacks, Rx callbacks, handler runnables and dialog listeners all read and change the same
 * cell indexes and dot lists.
 */
public class WritingModel5Fragment extends WritingBaseFragment<FragmentWritingModel5Binding> {
    /**
     * 是否已加载回放数据
     */
    boolean isLoadBackPlay;

    /**
     * Receives onEevent after drawItem's delayed pass and clearTopDialog when a comment dialog is
     * dismissed. The dismiss listeners call it directly, so it has to be set before any comment
     * dialog can close.
     */
    private WritingInterface writingInterface;
    /**
     * Review mode. initData then uses loadisReview, postSocre and subWork send orgReviewCategory
     * instead of the record's category, and the review flag sent to score2 and submit2 becomes 1.
     */
    private boolean isReviewSt;
    //标注回复
    private boolean isOffline;

    /**
     * Writing cells in adapter order, rebuilt by drawItem with cells that already have server
     * points placed first. Its indexes are the same as writPosition, the adapter positions and the
     * keys of listSparseArray and ocrResult.
     */
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    LetterInfoModel mLetterInfoModels;
    /**
     * Record for this practice from areaPointData, areaPointDataReview or offLineDetail. It
     * supplies log_id, category, star count and page data, and scoring and submission read it
     * without null checks once loading has finished.
     */
    AreaPointModel areaPointModel;
    /**
     * Result of the last successful student submit. When it is set and the post button reads 查看评分,
     * the post button shows the score dialog again instead of submitting.
     */
    private SubmitWorkModel submitWorkModel;
    /**
     * Stroke-order GIF address from the letter info. When it is empty, the character name is shown
     * as text instead, and tapping ivZi does nothing.
     */
    String gifUrl;
    /**
     * Page numbers from pageRange(3). addDto uses checkDrawPosition2 for dots on these pages and
     * checkDrawPosition otherwise. It stays null until the request returns, so early dots always
     * use checkDrawPosition.
     */
    private List<Integer> pageRangeModel;
    /**
     * Offline practice parameters. setOfflineWork stores them, and loadOffline and playBackOffline
     * pass them on unchanged.
     */
    int offlineCategory;
    String offLinePracticeIndex;
    String offlineWork;
    String offlineLetter_id;
    String offlinePageId;
    String offlinePageType;
    /**
     * Created once in drawItem and reused afterwards. Many methods dereference it, so they may
     * only run after the first drawItem.
     */
    WritingModelAdapter writingModelAdapter;
    /**
     * 参考
     */
    private List<AreaPointModel.AreaDataItemModel> orgAreaDataItemListModels = new ArrayList<>();
    /**
     * Areas whose question_id is neither 3 nor 4, collected while checkPointData filters the
     * writing cells. addDto treats a dot in one of them as a button press: child question 1
     * replays the stroke GIF, child question 2 opens the video.
     */
    private List<AreaPointModel.AreaDataItemModel> buttonItemModelList = new ArrayList<>();
    /**
     * Erase mode as last set through rubber. addDto turns it off on the next writing dot.
     */
    private boolean rubberEnable;

    /**
     * Erase confirmation. While it is showing, rubberDialogView does nothing, and addDto dismisses
     * it on the next dot.
     */
    CentralMessageDialog runbberDialog;
    CentralMessageDialog showPostJobDialog;
    /**
     * Prompt shown when all 49 cells are used. While it is showing, addDto drops every incoming
     * dot.
     */
    CentralMessageDialog writDailog;
    CentralMessageDialog lvPostCentralMessageDialog;

    /**
     * iswrite is true when the loaded record has status 0 (not submitted). isPost becomes true
     * after submit2 succeeds. addDto records dots only while iswrite is true and isPost is false,
     * and isComp reports completion when either gate is closed.
     */
    private boolean iswrite, isPost;
    /**
     * 是否显示过错字。
     */
    private boolean isTip14 = false;

    /**
     * Tip flag kept with isTip14; it is not read or written in the shown methods.
     */
    private boolean isErrorTip = false;
    /**
     * Category used in review mode. It is restored in onCreate and set by changeToReviewModel, and
     * it replaces the record category in scoring, submission and the review data lookups.
     */
    private int orgReviewCategory;
    /**
     * Row counters and one-time flags for teacher-mode encouragement. After each score, the cells
     * with score_status 1 are counted in rows of seven (indexes 0–6, 7–13, then all the rest), and
     * each row's phrase is spoken once when its count reaches 7.
     */
    private int firstLine = 0;
    private boolean firstTip = false;
    private int secondLine = 0;
    private boolean secondTip = false;
    private int thirdLine = 0;
    private boolean thirdTip = false;
    /**
     * Time of the last drawItem redraw. playError ignores messages for 700 ms after it, so a
     * reload does not announce errors straight away.
     */
    private long drawItemTime;
    /**
     * 用户书写时长
     */
    private int totalTime;
    public CentralMessageDialog markCommentDialog;
    CentralMessageDialog stretheningDialog;
    /**
     * Number of cells exitCheck found unscored. postWorkEvent and exitEvent poll until
     * sucessScoreNumber equals it.
     */
    private int maxNotScoreNumber;

    CentralMessageDialog exitCentralMessageDialog;
    /**
     * Counts consecutive dots outside every area. The first ten are ignored silently; the next one
     * gives the out-of-box prompt, closes the current stroke, scores the current cell and resets
     * the count.
     */
    private int errorPositioErrorNumber;
    boolean isFinished = false;

    /**
     * Main-thread handler that runs the step-by-step stroke replay. Every replay path first calls
     * removeCallbacksAndMessages(null) on it, so only one replay runs at a time.
     */
    Handler drawHanler = new Handler();
    /**
     * Shared replay cursors into the standard and user point lists. They are read and advanced
     * both by handler runnables and by worker threads. Setting a cursor to its list size makes the
     * running step runnable stop at its next call.
     */
    int standarDrawPositon = 0;
    //范写
    int userStandDrawPositon = 0;

    //实时书写的笔画位置绘制

    boolean isCanShowScore = false;
    /**
     * True while the extra comment panel is expanded. The finish*Replay methods then do not start
     * the comment voice, and every new comment dialog resets it to false.
     */
    boolean showMoreComment = false;

    /**
     * Index into mAreaDataItemModels of the cell now receiving dots, or -1 before any. addDto
     * moves it forward only when the pen enters another area and the current cell already holds
     * data. Values above 48 mean all 49 cells are used.
     */
    private int writPosition = -1;
    /**
     * Index of the last area written to, as returned by checkDrawPosition, or -1. addDto compares
     * it with each new position to tell a new cell from the same one.
     */
    private int lastWristBookPosition = -1;
    /**
     * Consecutive dots whose page did not match (position -3). On a pen-up with more than ten, the
     * free-practice dialog is shown and the count is reset.
     */
    private int errorPageIdNumber = 0;
    private int errorBeyondNumber = 0;
    /**
     * Dots of each cell in cloud format, keyed by writPosition, with coordinates in cell units on
     * the page. postSocre sends these lists, addUpDto appends pen-ups to them, and exitCheck,
     * totalTimeJs and clearItem read or change them.
     */
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    /**
     * Recognized text for each cell, captured from ToyCloudTools the first time that cell is
     * scored. Erasing a cell removes its entry so the next scoring captures it again.
     */
    private SparseArray<String> ocrResult = new SparseArray<String>();
    /**
     * Page of the last dot, or 0 before any dot. addDto uses it to notice when the pen moves to
     * another page.
     */
    int lastChangePisitionPAGE_ID = 0;
    /**
     * Pressure filter state for the new pen. mLastDot holds the last accepted point, mIsFirstDot
     * marks the start of a stroke, and mHasLastDot means a low-pressure pen-up has already been
     * put in.
     */
    private AFDot mLastDot = new AFDot();
    private boolean mIsFirstDot = true;
    private boolean mHasLastDot = false;
    /**
     * Throttle for spoken prompts and button areas. It is cleared when one fires and set again 300
     * ms later.
     */
    private boolean isCanPlay = true;

    /**
     * 当前的次数，
     */
    private int mPostScoreTimes = 0;
    /**
     * When it handles any message, it shows the network dialog and hides the score progress of the
     * cell whose index is msg.what.
     */
    Handler networkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showNetworkFailureDialog();
            writingModelAdapter.showLoadScoreProgress(msg.what, false, 0, true);
        }
    };
    /**
     * 是否需要弹出“当前网络不稳定”弹框
     */
    private boolean mShowNetworkFailureDialog = true;
    /**
     * “当前网络不稳定”弹框是否已经显示
     */
    private boolean netWorkAlertIsShowing = false;
    /**
     * 网络不稳定提示弹框（可勾选不再提示）
     */
    private CentralMessageDialog networdAlert;

    /**
     * 退出当前评价进度。是否退出评分
     */
    private boolean isExitPostScore = false;
    /**
     * Polls pending scores for postWorkEvent and exitEvent. exit and exitEvent clear it before
     * leaving.
     */
    private Handler handler = new Handler();
    /**
     * Practice record id. -1 or 0 means not known yet; getLog_id, drawItem and the post button
     * then fill it from areaPointModel. Retrying a practice resets it to 0 before reloading.
     */
    private int log_id;
    //区域详细信息
    boolean isClickDrawable;

    /**
     * Restores state after recreation. The two models are read back as JSON from MMKV under the
     * keys saved in onSaveInstanceState; the Bundle holds only those keys and the review flags.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing to restore on a fresh start; the host sets the models through setContentList and
        // the other setters.
        if (savedInstanceState != null) {
            Gson gson = new Gson();
            mLetterId = savedInstanceState.getString("mLetterId");
            areaPointId = savedInstanceState.getString("areaPointId");
            mLetterInfoModels = gson.fromJson(MMKVManager.getTemporaryPointData(mLetterId), LetterInfoModel.class);
            areaPointModel = gson.fromJson(MMKVManager.getTemporaryPointData(areaPointId), AreaPointModel.class);
            isReviewSt = savedInstanceState.getBoolean("isReviewSt");
            orgReviewCategory = savedInstanceState.getInt("orgReviewCategory", orgReviewCategory);
        }
    }

    /**
     * Writes the two models to MMKV as JSON, keyed by id plus a suffix, and puts only the keys in
     * outState. For example, letter id 12 is stored under 12mLetter and log id 345 under
     * 345areaPoint.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Gson gson = new Gson();

        if (mLetterInfoModels != null) {
            String toJson = gson.toJson(mLetterInfoModels);
            MMKVManager.saveTemporaryPointData(mLetterInfoModels.getId() + "mLetter", toJson);
            //存储一个值在本地
            outState.putString("mLetterId", mLetterInfoModels.getId() + "mLetter");
        }
        if (areaPointModel != null) {
            String toJson1 = gson.toJson(areaPointModel);
            MMKVManager.saveTemporaryPointData(areaPointModel.getLog_id() + "areaPoint", toJson1);
            //存储一个值在本地
            outState.putString("areaPointId", areaPointModel.getLog_id() + "areaPoint");
        }

        outState.putBoolean("isReviewSt", isReviewSt);
        outState.putInt("orgReviewCategory", orgReviewCategory);
    }

    /**
     * Makes the pinyin view a looping marquee and gives the grid seven columns. In teacher mode it
     * hides the right panel and shows the teacher sound switch with its saved state.
     */
    @Override
    protected void initView() {
        super.initView();
        Log.d("LSH", "WritingModel5Fragment");
        ((FragmentWritingModel5Binding) databing).tvPingyin.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        ((FragmentWritingModel5Binding) databing).tvPingyin.setFocusable(true);
        ((FragmentWritingModel5Binding) databing).tvPingyin.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        ((FragmentWritingModel5Binding) databing).tvPingyin.setSingleLine();
        ((FragmentWritingModel5Binding) databing).tvPingyin.setSelected(true);   // 设置跑马灯，选中就跑
        ((FragmentWritingModel5Binding) databing).tvPingyin.setHorizontallyScrolling(true);
        ((FragmentWritingModel5Binding) databing).tvPingyin.setFocusableInTouchMode(true);
        ((FragmentWritingModel5Binding) databing).tvPingyin.setHorizontallyScrolling(true);
        // Seven columns make each row hold indexes 0–6, 7–13 and so on, the same grouping the
        // teacher-mode row encouragement counts.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 7);
        ((FragmentWritingModel5Binding) databing).rvView.setLayoutManager(manager);
        if (isReviewSt) {
            ((FragmentWritingModel5Binding) databing).lvVideoExpLeft.setVisibility(View.VISIBLE);
        }
        if (((WritingActivity) getBaseActivity()).formTeacher) {
            ((FragmentWritingModel5Binding) databing).lvRightView.setVisibility(View.GONE);
            ((FragmentWritingModel5Binding) databing).teacherSoundIm.setVisibility(View.VISIBLE);//老师音频开关
            if (MMKVManager.isOpenTeacherSound()) {
                ((FragmentWritingModel5Binding) databing).teacherSoundIm.setImageResource(R.mipmap.teacher_sound_open);
            } else {
                ((FragmentWritingModel5Binding) databing).teacherSoundIm.setImageResource(R.mipmap.teacher_sound_close);
            }
        }

    }

    /**
     * Wires the click handlers: video, share, submit, stroke GIF replay, the star icon and the
     * teacher sound toggle.
     */
    @Override
    protected void onClick() {
        super.onClick();
        ((FragmentWritingModel5Binding) databing).lvVideoExpLeft.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Opens the video only when the letter info has a non-empty video URL.
                if (mLetterInfoModels.getVideo_url() != null && !mLetterInfoModels.getVideo_url().isEmpty() && !mLetterInfoModels.equals("")) {
                    toPlayVideo();
                }
            }
        });

        ((FragmentWritingModel5Binding) databing).lvShare.setOnClickListener(new CustomOnClickListener(true) {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("log_id", log_id);
                bundle.putInt("category", mLetterInfoModels.category);
                toActivity(ShareWritingActivity.class, bundle, -1);
            }
        });

        ((FragmentWritingModel5Binding) databing).lvPost.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (mActivity != null) {
                    ((WritingActivity) mActivity).changeRunbberText();
                }
                rubber(false);
                // Takes the record id from the loaded model when none was passed in.
                if (log_id == -1) {
                    if (areaPointModel != null) {
                        log_id = areaPointModel.getLog_id();
                    }
                }
                // Record still open for writing in this session.
                if (iswrite) {
                    // The label 查看评分 is set once a submission happened here, so with a stored
                    // result the button only shows the score; teacher mode instead shows a toast
                    // and submits again.
                    if (((FragmentWritingModel5Binding) databing).tvPost.getText().toString().equals("查看评分") && submitWorkModel != null) {
                        if (((WritingActivity) getBaseActivity()).formTeacher) {
                            ToastUtils.toastMessage1(View.inflate(getContext(), R.layout.teacher_commit_success_toast_layout, null));
                            postWorkEvent(false);
                        } else {
                            showPostJobDialogWithoutBtn(submitWorkModel);
                        }
                    } else {
                        // No cell has any dots, so submitting is refused with a spoken and a
                        // written notice.
                        if (getWrittingStatus() == 0) {
                            KDXFUtils.getKdxfUtils().text2Video("有练习记录才可已提交哦");
                            DialogBuilder builder = DialogBuilder.builder()
                                    .layoutId(R.layout.dialog_message_writting_submit)
                                    .confirmText("好的")
                                    .message("有练习记录才可以提交哦")
                                    .build();

                            lvPostCentralMessageDialog = new CentralMessageDialog(getContext(), builder);
                            lvPostCentralMessageDialog.show();
                            lvPostCentralMessageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Stops the spoken notice when the dialog closes.
                                    KDXFUtils.getKdxfUtils().stopPlay();
                                }
                            });
                        } else {
                            // Some or all cells are written, so the user is asked to confirm.
                            // Confirming goes through postWorkEvent, which first waits for pending
                            // scores.
                            KDXFUtils.getKdxfUtils().text2Video("是否提交练习");
                            DialogBuilder builder = DialogBuilder.builder()
                                    .layoutId(R.layout.dialog_login_alert_simple)
                                    .bgResId(R.drawable.shape_white_radio_22)
                                    .confirmText("提交练习")
                                    .cancleText("继续练习")
                                    .title("是否提交练习")
                                    .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                                        @Override
                                        public void confirm() {
                                            postWorkEvent(false);
                                        }

                                        @Override
                                        public void cancle() {

                                        }
                                    }).build();

                            lvPostCentralMessageDialog = new CentralMessageDialog(getContext(), builder);
                            lvPostCentralMessageDialog.show();
                            lvPostCentralMessageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    KDXFUtils.getKdxfUtils().stopPlay();
                                }
                            });
                        }
                    }
                } else {
                    // The record was already submitted when loaded, so the result is built from
                    // the loaded record instead of a new submission.
                    if (areaPointModel == null) {
                        ToastUtils.toastMessage("网络繁忙，请稍后");
                        return;
                    }
                    if (((WritingActivity) getBaseActivity()).formTeacher) {
                        ToastUtils.toastMessage1(View.inflate(getContext(), R.layout.teacher_commit_success_toast_layout, null));
                        postWorkEvent(false);
                    } else {
                        // The average score is truncated to an int by BigDecimal.intValue, for
                        // example 87.6 shows as 87.
                        SubmitWorkModel submitWorkModel = SubmitWorkModel.builder()
                                .log_id(log_id + "")
                                .avg_score(new BigDecimal(areaPointModel.getAvg_score().doubleValue()).intValue())
                                .summary(areaPointModel.getSummary())
                                .trophy_num(areaPointModel.getTrophy_num())
                                .star_num(areaPointModel.getStar_num()).build();
                        showPostJobDialogWithoutBtn(submitWorkModel);
                    }
                }
            }
        });
        ((FragmentWritingModel5Binding) databing).ivZi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(gifUrl)) {
                    ImageLoad.loadGif(gifUrl, ((FragmentWritingModel5Binding) databing).ivZi, 1);
                }
            }
        });

        ((FragmentWritingModel5Binding) databing).ivStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WritingActivity) getBaseActivity()).showImTeacherSound(MMKVManager.isSoundOpen());
            }
        });
        ((FragmentWritingModel5Binding) databing).teacherSoundIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (MMKVManager.isOpenTeacherSound()) {
                    MMKVManager.changeOpenTeacherSound(false);
                    ((FragmentWritingModel5Binding) databing).teacherSoundIm.setImageResource(R.mipmap.teacher_sound_close);
                } else {
                    MMKVManager.changeOpenTeacherSound(true);
                    ((FragmentWritingModel5Binding) databing).teacherSoundIm.setImageResource(R.mipmap.teacher_sound_open);
                }
            }
        });
    }


    /**
     * Picks the load path (offline, review or normal) and asks for the page range at the same
     * time. Dots that arrive before the range returns use checkDrawPosition.
     */
    @Override
    protected void initData() {
        writingController = new WritingController();
        if (isOffline) {
            loadOffline();
            //如果是离线  隐藏提交按钮
            ((FragmentWritingModel5Binding) databing).lvPost.setVisibility(View.GONE);
        } else if (isReviewSt) {
            loadisReview();
        } else {
            load();
        }
        writingController.pageRange(3).doOnNext(integerList -> pageRangeModel = integerList).subscribe(new EmRxJava<List<Integer>>());

    }

    /**
     * Counts partly and fully written pages (status 1 or 2) as written.
     */
    @Override
    public boolean getWriteStatus() {
        int status = getWrittingStatus();
        if (status == 1 || status == 2) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isComp() {
        return !iswrite || isPost;
    }

    /**
     * Counts written cells. A cell counts when its SignatureView has dots or, failing that, when
     * its model has server point data. The server data is trusted only if the model list and the
     * adapter have the same size. Returns 0 for none, 1 for all and 2 for some; for example 10 of
     * 49 cells gives 2.
     */
    private int getWrittingStatus() {
        int writtenItem = 0;
        for (int i = 0; i < writingModelAdapter.getItemCount(); i++) {
            SignatureView itemSignatureView = writingModelAdapter.getItemSignatureView(i);
            // No live dots in this cell view, so fall back to the point data loaded from the
            // server.
            if (itemSignatureView == null || itemSignatureView.getAfDot() == null || itemSignatureView.getAfDot().isEmpty()) {
                if (mAreaDataItemModels != null && mAreaDataItemModels.size() == writingModelAdapter.getItemCount() && mAreaDataItemModels.get(i).getWord_point_data() != null && !mAreaDataItemModels.get(i).getWord_point_data().isEmpty()) {
                    writtenItem++;
                }
            } else {
                writtenItem++;
            }
        }
        if (writtenItem == 0) {
            return 0;
        } else if (writtenItem == writingModelAdapter.getItemCount()) {
            return 1;
        } else {
            return 2;
        }
    }


    /**
     * Rebuilds mAreaDataItemModels with cells that have server points first and empty cells after,
     * each group keeping its order. For example [A empty, B with points, C empty] becomes [B, A,
     * C], so new writing fills the cells after the written ones.
     */
    private void drawItem(List<AreaPointModel.AreaDataItemModel> list) {
        mAreaDataItemModels = new ArrayList<>();
        for (AreaPointModel.AreaDataItemModel itemModel : list) {
            if (itemModel.getWord_point_data() != null && !itemModel.getWord_point_data().isEmpty()) {
                mAreaDataItemModels.add(itemModel);
            }
        }
        for (AreaPointModel.AreaDataItemModel itemModel : list) {
            if (itemModel.getWord_point_data() == null || itemModel.getWord_point_data().isEmpty()) {
                mAreaDataItemModels.add(itemModel);
            }
        }

        // Takes the record id from the loaded model when none has been set yet or it was reset
        // after a retry.
        if (log_id == -1 || log_id == 0) {
            if (areaPointModel != null) {
                log_id = areaPointModel.log_id;
            }
        }

        // The adapter and its callbacks are created only once; later calls after a retry clear and
        // refill the same adapter.
        if (writingModelAdapter == null) {
            writingModelAdapter = new WritingModelAdapter();
            ((FragmentWritingModel5Binding) databing).rvView.setAdapter(writingModelAdapter);
            ((FragmentWritingModel5Binding) databing).rvView.setItemViewCacheSize(49);
            ((SimpleItemAnimator) ((FragmentWritingModel5Binding) databing).rvView.getItemAnimator()).setSupportsChangeAnimations(false);//去掉刷新动画
            // Adapter callbacks: erase request, tap on a cell, video error and the teacher
            // speaking animation.
            writingModelAdapter.setWritingModelInterface(new WritingModelAdapter.WritingModelInterface() {
                @Override
                public void rubberDialog(int position) {
                    rubberDialogView(position);
                }

                // Tapping a cell that is unscored and has no error (or only 未评分) scores it quietly
                // and then reports writing time. Otherwise it opens the playback; in teacher mode
                // it only shows a toast.
                @Override
                public void playBack(int position) {
                    if (isOffline) {
                        //离线文件播放
                        playBackOffline(position);
                    } else {
                        if (mAreaDataItemModels.get(position).getScore_status() == 0 && (TextUtils.isEmpty(mAreaDataItemModels.get(position).getErr_msg()) || TextUtils.equals(mAreaDataItemModels.get(position).getErr_msg(), "未评分"))) {
                            postSocre(position, true)
                                    .flatMap(scoreModel -> writingTimeLenght()).subscribe(new EmRxJava<>());
                        } else {
                            if (((WritingActivity) getBaseActivity()).formTeacher) {
                                ToastUtils.toastMessage("老师尚未批改");
                                return;
                            }
                            playback(position);
                        }
                    }
                }

                @Override
                public void playVideoError() {
                    toPlayVideo();
                }

                @Override
                public void playImteacherAnim() {
                    ((WritingActivity) getBaseActivity()).startSpeakAnim();
                }
            });
        } else {
            writingModelAdapter.clear();
        }

        // Fills the grid with the ordered cells, then after 300 ms counts the cells that have
        // server points.
        writingModelAdapter.update(mAreaDataItemModels);
        ((FragmentWritingModel5Binding) databing).lvContent.postDelayed(() -> {
            for (int i = 0; i < writingModelAdapter.getItemCount(); i++) {
                List<AFDot> afDotList = DrawBusinessUtils.WordPointDataItem2AFDotList(mAreaDataItemModels.get(i).getTop_x(), mAreaDataItemModels.get(i).getTop_y(), DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i)
                        .getWord_point_data()));
                if (afDotList != null && !afDotList.isEmpty()) {
                    if (afDotList.get(afDotList.size() - 1).type != 2) {
                        afDotList.get(afDotList.size() - 1).type = 2;
                    }
                    writPosition = writPosition + 1;
                    lastWristBookPosition = lastWristBookPosition + 1;
                }
            }
            // Marks the redraw time used by playError's 700 ms quiet period.
            drawItemTime = System.currentTimeMillis();
            if (writingInterface != null) {
                writingInterface.onEevent();
            }
        }, 300);
    }

    /**
     * Normal load: looks up the character text, then fetches the area data. The model is stored
     * before checkPointData runs, because the dot path and scoring read it from the field. Teacher
     * mode asks with log id -1 plus the task ids and shows the task tip from the response.
     */
    private void load() {
        // Without letter info none of the requests can be built, so only a toast is shown.
        if (mLetterInfoModels == null) {
            ToastUtils.toastMessage("服务异常，请稍后再试");
            return;
        }
        searchText(mLetterInfoModels.getName(), mLetterInfoModels.getCategory());
        if (((WritingActivity) getBaseActivity()).formTeacher) {
            writingController.areaPointData(-1, mLetterInfoModels.getName(), mLetterInfoModels.getCategory(), ((WritingActivity) getBaseActivity()).taskUserID, ((WritingActivity) getBaseActivity()).taskUserContentID)
                    .doOnNext(res -> areaPointModel = res.getData())
                    .doOnNext(res -> checkPointData(res.getData()))
                    .doOnNext(res -> ((WritingActivity) getBaseActivity()).setTeacherTip(res.getData().getTeacher(), res.getData().getTask_tips(), res.getData().getTask_date()))
                    .compose(closeLoadingDialog())
                    .subscribe(new EmRxJava<>());

        } else {
            writingController.areaPointData(log_id, mLetterInfoModels.getName(), mLetterInfoModels.getCategory())
                    .doOnNext(res -> areaPointModel = res.getData())
                    .doOnNext(res -> checkPointData(res.getData()))
                    .subscribe(new EmRxJava<>());
        }

    }


    /**
     * Review load: fetches the review area data, then looks up the letter by name in
     * orgReviewCategory. The first entry with that category replaces mLetterInfoModels, after
     * which the area data continues down the chain to set areaPointModel, log_id and the view.
     */
    private void loadisReview() {
        writingController.areaPointDataReview(log_id, mLetterInfoModels.getName(), orgReviewCategory)
                .flatMap(item -> writingController.searchWordInfoByName(mLetterInfoModels.getName(), orgReviewCategory, 0)
                        .doOnNext(model -> {
                            for (LetterInfoModel letterInfoModel : model.getData()) {
                                if (letterInfoModel.category == orgReviewCategory) {
                                    mLetterInfoModels = letterInfoModel;
                                    searchText(letterInfoModel.getName(), mLetterInfoModels.getCategory());
                                    break;
                                }
                            }
                        }).map(model -> item.getData()))
                .doOnNext(areaPointModel -> this.areaPointModel = areaPointModel)
                .doOnNext(model -> log_id = model.getLog_id())
                .doOnNext(this::checkPointData)
                .subscribe(new EmRxJava<>());
    }

    /**
     * Offline load: fetches the letter's area data to fill the stroke image, GIF and character
     * details, then replaces it with the offline detail, which becomes areaPointModel and is
     * shown. The loading dialog closes before checkPointData runs.
     */
    private void loadOffline() {
        showLoadingDialog();
        if (mLetterInfoModels != null) {
            searchText(mLetterInfoModels.getName(), mLetterInfoModels.getCategory());
        }
        writingController.areaPointData(log_id, offlineWork, offlineCategory).
                doOnNext(model -> {
                    ImageLoad.loadLocalImage(mLetterInfoModels.getStrokes_order_img(), databing.ivPaintSrot);
                    gifUrl = mLetterInfoModels.getStrokes_order_gif();
                    if (gifUrl != null && !gifUrl.isEmpty() && !gifUrl.equals("")) {
                        ImageLoad.loadGif(mLetterInfoModels.getStrokes_order_gif(), databing.ivZi, 1);
                    } else {
                        databing.imZiTv.setVisibility(View.VISIBLE);
                        databing.imZiTv.setText(mLetterInfoModels.getName());
                    }
                    databing.tvBh.setText("" + mLetterInfoModels.getNum());
                    databing.tvBs.setText(mLetterInfoModels.getRadicals());
                    databing.tvStructure.setText(mLetterInfoModels.getStructure());
                    databing.tvPingyin.setText(mLetterInfoModels.getSpell());
                }).flatMap(model ->
                writingController.offLineDetail(offlineWork, offlinePageId, offlinePageType, offLinePracticeIndex, offlineCategory, offlineLetter_id)
        ).doOnNext(item -> {
            areaPointModel = item.getData();
        }).compose(closeLoadingDialog()).doOnNext(item -> {
            checkPointData(item.getData());
        }).subscribe(new EmRxJava<>());
    }


    /**
     * Fetches the offline playback for one cell by page, question and child question ids, plus the
     * offline work, category and practice index, and opens the comment dialog through
     * checkPlayBack. Errors only close the loading dialog.
     */
    private void playBackOffline(final int position) {
        String yq_id = mAreaDataItemModels.get(position).getYq_id();
        int page_id = mAreaDataItemModels.get(position).getPage_id();
        int page_type = mAreaDataItemModels.get(position).getPage_type();
        final int q_id = mAreaDataItemModels.get(position).getQuestion_id();
        final int child_q_id = mAreaDataItemModels.get(position).getChild_question_id();
        int log_id = areaPointModel.getLog_id();
        final int category = areaPointModel.getCategory();

        showLoadingDialog();
        writingController.playbackOffline(offlineWork, page_id, page_type, q_id, child_q_id,
                "" + category, "" + offLinePracticeIndex
        ).compose(bindToLife())
                .doOnNext(model -> checkPlayBack(position, model))
                .doOnError(e -> dismmisLoadingDialog())
                .subscribe(new EmRxJava<>());

    }

    /**
     * Fetches the letter detail only to fill in the structure text.
     */
    private void loadWork(int letter_id, int category) {
        writingController.letterDetail(letter_id, category).doOnNext(model -> {
            databing.tvStructure.setText(model.getStructure());
        }).subscribe(new EmRxJava<>());
    }

    /**
     * Fills the page view from a loaded record. It sets the page number and star count, shows or
     * hides the teacher overlay and the video button, shows the letter details, sets iswrite from
     * the record status, and splits the areas into writing cells and buttons before drawItem runs.
     */
    private void checkPointData(AreaPointModel model) {

        databing.tvPage.setText("" + model.getData().getPage_number());
        databing.tvLikeNumber.setText("" + model.getStar_num());
        // Submitted records and offline mode never show the teacher overlay.
        if (model.getStatus() == 1) {
            ((WritingActivity) (getBaseActivity())).isShowImTeacher = false;
        } else {
            if (isOffline) {
                ((WritingActivity) (getBaseActivity())).isShowImTeacher = false;
            } else {
                ((WritingActivity) (getBaseActivity())).isShowImTeacher = true;
            }

        }


        // Category 12 always shows the video button; without a video URL it gets the plain
        // background.
        if (model.getCategory() == 12) {
            if (mLetterInfoModels.getVideo_url() == null || mLetterInfoModels.getVideo_url().isEmpty() || mLetterInfoModels.equals("")) {
                databing.lvVideoExpLeft.setBackgroundResource(R.drawable.shape_bs_bg);
            }
            databing.lvVideoExpLeft.setVisibility(View.VISIBLE);
        }


        // Posted so the layout has been measured; the teacher overlays are placed relative to the
        // top and padding of the writing area and the left edge of the star icon.
        databing.writingAreaBg.post(new Runnable() {
            @Override
            public void run() {
                ((WritingActivity) (getBaseActivity())).showImTeacher(databing.writingAreaBg.getTop() + databing.writingAreaBg.getPaddingTop());

                ((WritingActivity) (getBaseActivity())).showImTeacherSound(databing.writingAreaBg.getTop() + databing.writingAreaBg.getPaddingTop(),
                        (databing.lvRight.getLeft() + databing.ivStar.getLeft()));
            }
        });


        if (mLetterInfoModels != null) {
            ImageLoad.loadLocalImage(mLetterInfoModels.getStrokes_order_img(), databing.ivPaintSrot);

            gifUrl = mLetterInfoModels.getStrokes_order_gif();
            if (gifUrl != null && !gifUrl.isEmpty() && !gifUrl.equals("")) {
                ImageLoad.loadGif(mLetterInfoModels.getStrokes_order_gif(), databing.ivZi, 1);
            } else {
                databing.imZiTv.setVisibility(View.VISIBLE);
                databing.imZiTv.setText(mLetterInfoModels.getName());
            }
            databing.tvBh.setText("" + mLetterInfoModels.getNum());
            databing.tvBs.setText(mLetterInfoModels.getRadicals());

            // Status 0 opens the record for writing, and online it also checks the pen connection.
            // Any other status locks erasing and the teacher.
            if (model.getStatus() != 0) { //0-未提交，1-已提交
                iswrite = false;
                if (mActivity != null) {
                    ((WritingActivity) (mActivity)).hoidRunbber(true);
                    ((WritingActivity) (mActivity)).holdTeacher(true);
                }
            } else {
                iswrite = true;
                if (!isOffline) {
                    checkConnect();
                }
            }
            loadWork(model.letter_id, model.category);
            databing.tvPingyin.setText(mLetterInfoModels.getSpell());
        }
        // Both lists are cleared first because a retry reloads and calls this method again.
        buttonItemModelList.clear();
        orgAreaDataItemListModels.clear();
        orgAreaDataItemListModels.addAll(model.getData().getArea_data());
        // Question ids 3 and 4 are writing cells and go to drawItem; every other area is put into
        // buttonItemModelList as a side effect of the filter. The chain has no scheduler, so it
        // runs to the end before the next statement.
        Observable.fromIterable(model.getData().getArea_data())
                .filter(model1 -> {
                    if (model1.getQuestion_id() == 3 || model1.getQuestion_id() == 4) {

                        return true;
                    } else {
                        buttonItemModelList.add(model1);
                        return false;
                    }
                }).toList().toObservable()
                .doOnNext(m -> drawItem(m)).subscribe(new EmRxJava<>());
        // Already-submitted records start in the view-score state and load the stored writing
        // time.
        if (!iswrite) {
            databing.tvPost.setText("查看评分");
            databing.ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
            databing.lvShare.setVisibility(View.VISIBLE);
            loadUserWritingTime();

        }
    }


    /**
     * Result dialog after a submit, with buttons. Confirm leaves the page: system tasks just
     * finish, otherwise the outline screen opens for this category and letter. Cancel resets the
     * page to an open practice and loads it again.
     */
    private void showPostJobDialog(SubmitWorkModel model) {
        databing.tvPost.setText("查看评分");
        isFinished = false;
        //写完之后的评分
        if (isRuning) {
            // The spoken summary plays only while isRuning is true.
            KDXFUtils.getKdxfUtils().text2Video(model.getSummary());
        }

        // Averages below 60 get the keep-practicing title.
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_job_view)
                .bgResId(R.drawable.shape_transparent)
                .title(model.getAvg_score() < 60 ? "还需加强练习" : "恭喜你")
                .cancleText("重新练习").confirmText("完成练习")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                    @Override
                    public void confirm() {
                        //此时跳大纲练习
                        if (MMKVManager.isSystemTask()) { //系统任务跳转
                            EventBusCenter.getInstance().post(new CloaseSelectFontEvent());
                            MMKVManager.setSystemTask(false);
                            isFinished = true;
                            mActivity.finish();
                        } else {
                            isFinished = true;

                            // The builder also carries the letter id, and the result is posted on
                            // the event bus after the outline screen starts.
                            SlidingPositionWorkBO.SlidingPositionWorkBOBuilder builder = SlidingPositionWorkBO.builder();
                            Log.d("caoniam","rrrrrrrrr");
                            Intent intent = new Intent(mActivity, OutlineActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("category_type", areaPointModel.getCategory());
                            // The column id is sent only when the course list exists and has at
                            // least one element.
                            if (searchTextModel != null && searchTextModel.getCourse() != null && searchTextModel.getCourse().getData() != null && !searchTextModel.getCourse().getData().isEmpty()) {
                                bundle.putInt("columnId", searchTextModel.getCourse().getData().get(0).getId());
                                builder.columnId(searchTextModel.getCourse().getData().get(0).getId());
                            }
                            bundle.putInt("letterId", mLetterInfoModels.getId());
                            MMKVManager.isWriteFinish(true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            EventBusCenter.getInstance().post(builder.letterId(mLetterInfoModels.getId()).build());
                            mActivity.finish();

                        }
                    }

                    // Retry: clears the drawn cells, stored dots, areas and recognition results,
                    // resets both position cursors, hides share and sets the post label back. Then
                    // it reloads the same way initData did for online modes and clears isPost and
                    // isExitPostScore so scoring and submitting work again.
                    @Override
                    public void cancle() {
                        //此时重新加载当前页面
                        KDXFUtils.getKdxfUtils().stopPlay();
                        writingModelAdapter.clear();
                        listSparseArray.clear();
                        orgAreaDataItemListModels.clear();

                        writPosition = -1;
                        lastWristBookPosition = -1;
                        // Reset to 0: load passes it to areaPointData, and drawItem then replaces
                        // it with the returned record's id.
                        log_id=0;
                        databing.lvShare.setVisibility(View.GONE);
                        databing.tvPost.setText("提交练习");
                        ocrResult.clear();
                        ocrResult = new SparseArray<>();
                        //恢复至未提交
                        if (isReviewSt) {
                            loadisReview();
                        } else {
                            load();
                        }

                        isPost = false;
                        isExitPostScore = false;
                        if (showPostJobDialog != null && showPostJobDialog.isShowing()) {
                            showPostJobDialog.dismiss();
                        }
                        if (mActivity != null) {
                            ((WritingActivity) (mActivity)).changeRunbberText();
                            ((WritingActivity) (mActivity)).hoidRunbber(false);
                            ((WritingActivity) (mActivity)).holdTeacher(false);
                        }
                    }
                }).build();
        showPostJobDialog = new CentralMessageDialog(getContext(), builder);
        showPostJobDialog.show();
        ImageView gifView = showPostJobDialog.findViewById(R.id.gifView);
        // The animated badge comes from the bundled asset ispt.png and is stopped in the dismiss
        // listener.
        AssetStreamLoader assetStreamLoader = new AssetStreamLoader(getContext(), "ispt.png");
        APNGDrawable apngDrawable = new APNGDrawable(assetStreamLoader);
        gifView.setImageDrawable(apngDrawable);
        apngDrawable.setLoopLimit(0);
        TextView time = showPostJobDialog.findViewById(R.id.tv_writing_time_lenght);
        // The duration line is filled only when the result carries a writing time.
        if (model.getWrite_time_len() != 0) {
            time.setText("本次书写时长为: " + model.getTime_duration());
        }


        // Closing with the close control leaves the page in the submitted state: view-score label,
        // pen icon and share visible.
        showPostJobDialog.setCloseListener(v -> {
            databing.tvPost.setText("查看评分");
            databing.ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
            databing.lvShare.setVisibility(View.VISIBLE);
        });


        TextView fs = showPostJobDialog.findViewById(R.id.tv_fs);
        fs.setText("" + model.getAvg_score());
        TextView comment = showPostJobDialog.findViewById(R.id.tv_comment);
        comment.setText("评语：" + model.getSummary());
        TextView xingTv = showPostJobDialog.findViewById(R.id.tv_xingxing_number);
        xingTv.setText("" + model.getStar_num());
        TextView cupTv = showPostJobDialog.findViewById(R.id.tv_cup_number);
        LinearLayout cupLayout = showPostJobDialog.findViewById(R.id.ll_cup);
        // The trophy row is hidden when the count is zero or less.
        cupLayout.setVisibility(model.getTrophy_num() <= 0 ? View.GONE : View.VISIBLE);//没有杯数不展示
        cupTv.setText("" + model.getTrophy_num());
        showPostJobDialog.findViewById(R.id.lv_share).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                Bundle bundle = new Bundle();
                bundle.putInt("log_id", log_id);
                bundle.putInt("category", mLetterInfoModels.category);
                toActivity(ShareWritingActivity.class, bundle, -1);
            }
        });
        // Any dismissal marks the flow as finished and stops the sound and the badge animation.
        showPostJobDialog.setOnDismissListener(dialog -> {
            isFinished = true;
            MediaPlayUtils.getMediaPlayUtils().stop();
            apngDrawable.stop();
        });
        // Records that were already submitted at load time show no action buttons.
        if (!iswrite) {
            showPostJobDialog.findViewById(R.id.lv_bt).setVisibility(View.GONE);
        }

    }

    /**
     * View-only score dialog with the action buttons always hidden. It is held in a local
     * variable, so the showPostJobDialog field is left unchanged. The duration comes from the
     * result or, when that is zero, from totalTime.
     */
    private void showPostJobDialogWithoutBtn(SubmitWorkModel model) {

        isFinished = false;
        //写完之后的评分

        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_job_view)
                .bgResId(R.drawable.shape_transparent)
                .title(model.getAvg_score() < 60 ? "还需加强练习" : "恭喜你")
                .cancleText("重新练习").confirmText("完成练习").build();
        CentralMessageDialog showPostJobDialog = new CentralMessageDialog(getContext(), builder);
        showPostJobDialog.show();
        showPostJobDialog.findViewById(R.id.lv_bt).setVisibility(View.GONE);
        showPostJobDialog.findViewById(R.id.lv_share).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                Bundle bundle = new Bundle();
                bundle.putInt("log_id", log_id);
                bundle.putInt("category", mLetterInfoModels.category);
                toActivity(ShareWritingActivity.class, bundle, -1);
            }
        });

        showPostJobDialog.setCloseListener(v -> {
            databing.tvPost.setText("查看评分");
            databing.ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
            databing.lvShare.setVisibility(View.VISIBLE);
            KDXFUtils.getKdxfUtils().stopPlay();
        });

        TextView time = showPostJobDialog.findViewById(R.id.tv_writing_time_lenght);

        // Drops a leading zero-hour part, for example 0小时5分12秒 is shown as 5分12秒.
        if (model.getWrite_time_len() != 0) {
            String timeStr = model.getTime_duration();
            if (timeStr.contains("0小时")) {
                timeStr = timeStr.replace("0小时", "");
            }
            time.setText("本次书写时长为: " + timeStr);
        } else {
            // Result without a writing time: formats the seconds loaded by loadUserWritingTime.
            time.setText("本次书写时长为: " + DateUtils.second2Time(totalTime));
        }


        TextView fs = showPostJobDialog.findViewById(R.id.tv_fs);
        fs.setText("" + model.getAvg_score());
        TextView comment = showPostJobDialog.findViewById(R.id.tv_comment);
        comment.setText("评语：" + model.getSummary());
        TextView xingTv = showPostJobDialog.findViewById(R.id.tv_xingxing_number);
        xingTv.setText("" + model.getStar_num());
        TextView cupTv = showPostJobDialog.findViewById(R.id.tv_cup_number);
        LinearLayout cupLayout = showPostJobDialog.findViewById(R.id.ll_cup);
        cupLayout.setVisibility(model.getTrophy_num() <= 0 ? View.GONE : View.VISIBLE);//没有杯数不展示
        cupTv.setText("" + model.getTrophy_num());

        showPostJobDialog.setOnDismissListener(dialog -> {
            isFinished = true;
            MediaPlayUtils.getMediaPlayUtils().stop();
        });
        if (!iswrite) {
            showPostJobDialog.findViewById(R.id.lv_bt).setVisibility(View.GONE);
        }
    }


    /**
     * 展示点评dialog
     */
    @SuppressLint("SetTextI18n")
    private void showMarkCommentDialog(int position, PlayBackModel pbm, List<PlayBackText2VoiceBO> pointContent) {
        dismmisLoadingDialog();
        isClickDrawable = false;
        // Only one comment dialog at a time; a second request while it shows is ignored.
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            return;
        }
        // Writing that started after the playback request has cleared this flag, so no dialog is
        // opened.
        if (!isLoadBackPlay) return;
        showMoreComment = false;
        if (playBackVideoUtils == null) {
            playBackVideoUtils = new PlayBackVideoUtils();
        }
        // Ascending position order, so the summary (0) comes first and the title (1) second, as
        // text2Voice numbers them.
        Collections.sort(pointContent, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO o1, PlayBackText2VoiceBO o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });
        DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_error_show_writing).bgResId(R.drawable.shape_transparent).build();
        markCommentDialog = new CentralMessageDialog(getContext(), builder);
        markCommentDialog.show();
        // With no entries the dialog stays empty, without controls.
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
                    writingController.checkOfflineFeedback(String.valueOf(mAreaDataItemModels.get(position).getOffline_id())).doOnNext(result -> {
                        if (result.getSuccess()) {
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
        // Deduction items fill a vertical list, and the title gives their count, for example 3
        // items gives 本次书写总共有3处扣分.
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

        // Standard box from the playback model: origin at the top corner and size as bottom minus
        // top. The user box is taken from the cell's own area below.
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
        // Badge by score: 85 and above gets level 4, 75–84 level 3, 60–74 level 2, 1–59 level 1,
        // and exactly 0 hides the badge.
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
        // No detailed comments: the divider and the improvement title are hidden.
        if (pbm.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvImproveTitle.setVisibility(View.GONE);
        } else {
            // Only the summary entry: the positive text, divider and title are hidden.
            if (pointContent.size() <= 1) {
                tvCommentPositive.setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                tvImproveTitle.setVisibility(View.GONE);
            } else {
                // Entry 1 is the title text chosen by checkCommentTitle in text2Voice.
                tvImproveTitle.setText(pointContent.get(1).getText());

            }
        }


        // Flags shared with the replay click handler and the dismiss listener; isInitFrist adds a
        // 200 ms delay to the first replay request.
        AtomicBoolean isStandDone = new AtomicBoolean(false);
        AtomicBoolean isDrawErrorAtomic = new AtomicBoolean(false);
        AtomicBoolean isInitFrist = new AtomicBoolean(true);
        AtomicBoolean isDrawPlayback = new AtomicBoolean(false);

        List<WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(pbm.getStandard_word_point());
        // Pen version used for the instant redraw after a comment tap: 2 for the new pen, 1
        // otherwise.
        int pen_version = (MMKVManager.getIsNewPen()) ? 2 : 1;
        List<WordPointDataItem> userWordPointList = DrawBusinessUtils.areaDataString2Point(pbm.getUser_word_point());
        // Marks the final user point as the last one.
        if (userWordPointList != null && !userWordPointList.isEmpty()) {
            userWordPointList.get(userWordPointList.size() - 1).islast = 1;
        }
        ScrollView scrollView = markCommentDialog.findViewById(R.id.sv_view);
        List<String> hasBaseText = new ArrayList<>();
        // For each entry, a heading is added the first time its type text appears, then the entry
        // line itself. Entries without a type text are skipped, so the summary and title get no
        // line.
        for (int i = 0; i < pointContent.size(); i++) {
            PlayBackText2VoiceBO playBackText2Voice = pointContent.get(i);
            if (TextUtils.isEmpty(playBackText2Voice.getBaseText())) continue;
            if (!hasBaseText.contains(playBackText2Voice.getBaseText())) {
                TextView textContent = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_title, null);
                textContent.setText(playBackText2Voice.getBaseText());
                textContent.setTag(playBackText2Voice.getBaseText());
                // The view tag holds the type text for grouping, and tag_base marks the view as a
                // heading.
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
            textContent.setTag(playBackText2Voice.getBaseText());
            textContent.setTag(R.id.tag_url, pointContent.get(i));
            // Tapping a comment line marks it and its heading in red, turns every other tagged
            // line orange, speaks the text and redraws both characters with that comment
            // highlighted.
            textContent.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    TextView view = (TextView) v;
                    int currentTextColor = view.getCurrentTextColor();
                    // The line is already selected, so a second tap does nothing.
                    if (currentTextColor == Color.parseColor("#F55566")) {
                        return;
                    }
                    PlayBackText2VoiceBO pb2v = (PlayBackText2VoiceBO) v.getTag(R.id.tag_url);
                    int childCount = lvContent.getChildCount();
                    for (int z = 0; z < childCount; z++) {
                        View childAt = lvContent.getChildAt(z);
                        if (childAt.getTag() == null) continue;
                        if (childAt.getTag().toString().equals(pb2v.getBaseText()) && childAt.getTag(R.id.tag_base) != null)
                            ((TextView) childAt).setTextColor(Color.parseColor("#F55566"));
                        else
                            ((TextView) childAt).setTextColor(Color.parseColor("#C8690A"));
                    }
                    view.setTextColor(Color.parseColor("#F55566"));
                    // When the speech listener fires, the label changes back to 重听点评.
                    KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> {
                        tvCommentMark.setText("重听点评");
                    });
                    KDXFUtils.getKdxfUtils().stopPlay();
                    KDXFUtils.getKdxfUtils().text2Video(pb2v.getText());
                    tvCommentMark.setText("正在点评");
                    tvCheckBack.setText("重新回放");
                    isInitFrist.set(false);
                    isDrawPlayback.set(false);
                    // After 210 ms the cursors are set to the list sizes so any step replay stops
                    // at its next call. Pending steps are removed, and both views are cleared
                    // before the full strokes are drawn at once.
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClickDrawable = true;
                            standarDrawPositon = standarWorkPointList.size();
                            userStandDrawPositon = userWordPointList.size();
                            drawHanler.removeCallbacksAndMessages(null);
                            standardSignatureView.clear();
                            signatureView.setBackground(null);
                            signatureView.clear();
                            standardSignatureView.setBackground(null);

                            float[] fs = {0};
                            // Points are converted to dots on an IO thread and drawn on the main
                            // thread. Only when the standard list completes does
                            // textClickPlayVideo run for the chosen comment.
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
                                    List<PlayBackModel.PlayBackComment> comments = pbm.getComments();
                                    Observable.create(emitter -> {
                                        playBackVideoUtils.textClickPlayVideo(comments, pb2v, standardSignatureView, signatureView, standardSignaErrortureView, signatureErrorView, standardSignaErrortureView_buttom, signatureErrorView_buttom, standardSignaErrortureView_top, signatureErrorView_top, userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, scrollView, pbm);
                                        emitter.onNext("");
                                    }).subscribe(new EmRxJava<>());

                                }
                            }).subscribe(new EmRxJava<>());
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


        // Scores of 85 and above add a large star below the comment lines.
        int total_score = pbm.getScore();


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
        // 500 ms after the dialog opens, both characters are drawn in full, each with its own pen
        // version from the playback model.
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

        // Replay button. It stops speech, clears all eight views, sets both cursors to 0 and draws
        // the standard and user points one at a time. The first press is delayed 200 ms.
        markCommentDialog.findViewById(R.id.lv_comp_back).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {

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
                        // Standard step: one point per call, with 15 ms between points and 200 ms
                        // after a pen-up. For example, 100 points with 5 pen-ups take about 95×15
                        // + 5×200 = 2425 ms.
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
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
                                    // Whichever side finishes second sets the label back to 重新回放.
                                    if (userStandDrawPositon >= userWordPointList.size()) {
                                        tvCheckBack.setText("重新回放");
                                    }
                                }
                            }
                        }, 0);
                        // User step: same timing as the standard step; isDrawErrorAtomic is set
                        // once user points are being drawn.
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (userStandDrawPositon < userWordPointList.size()) {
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
        // Comment-replay button; its logic is in WritingModel5FragmentMarkCommentClick, which gets
        // the shared flags, the views and both point sets.
        markCommentDialog.findViewById(R.id.lv_comment_mark).setOnClickListener(new WritingModel5FragmentMarkCommentClick(this, isInitFrist, isDrawPlayback, isDrawErrorAtomic,
                isStandDone, standardSignaErrortureView, standardSignaErrortureView_top, standardSignaErrortureView_buttom,
                signatureErrorView, signatureErrorView_top, signatureErrorView_buttom, standardSignatureView,
                signatureView, ivMoreComment, flViewInfo, lvContent, tvCommentMark, tvCheckBack, userWordPointList,
                standarWorkPointList, standTopX, standTopY, standWidth, standHeight, pbm, pointContent, userTopX,
                userTopY, userWidth, userHeight, scrollView));
        TextView tvDs = markCommentDialog.findViewById(R.id.tv_ds);

        tvDs.setCompoundDrawables(null, null, null, null);
        // Toggles the extra comment panel. Opening it stops speech and relabels the comment
        // control.
        lvCommentInfo.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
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

        // Closing the dialog stops queued replay steps, media and speech, removes both completion
        // listeners, resets the flags and tells the host to clear its top dialog.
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

    /**
     * Replays both characters together and then the comments. Each side keeps a 15 ms step unless
     * its point count makes the replay take more than about 5 s; then the step becomes floor(5000
     * / count) and drawing moves to a worker thread. After it starts, the voice listener is
     * installed and either the comment sequence or the first spoken entry starts.
     */
    public void replayMarkComment(TextView tv_detail, List<AreaPointModel.WordPointDataItem> areaMachineList, List<AreaPointModel.WordPointDataItem> areaUserList,
                              AtomicBoolean userRunning, SignatureView signature_detail, AtomicBoolean sRunning, Double toX, Double toY,
                              int offx, int offy, PlayBackModel value, AtomicBoolean stopped, List<PlayBackText2VoiceBO> text2Voices,
                              LinearLayout ll_comment, SignatureView sv_user_detail, OrgSignatureView v1, OrgSignatureView v2,
                              OrgSignatureView v3, OrgSignatureView v4, OrgSignatureView v5, OrgSignatureView v6,
                              Double toXUser, Double toYUser,
                              int offUserX, int offUserY, ScrollView scrollerView, TextView tv_status) {
        // Fresh writing has cleared the playback flag, so nothing is replayed.
        if (!isLoadBackPlay) return;
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;

        tv_detail.setText("正在回放");
        // 点数较多时缩短绘制间隔，使回放在约 5 秒内完成
        int drawInterval = 15;

        // Machine side: for example, 400 points × 15 = 6000 > 5000, so the step becomes 5000 / 400
        // = 12 ms.
        if (areaMachineList.size() * drawInterval > 5000) {
            BigDecimal bigDecimal = new BigDecimal(5000);
            int count = areaMachineList.size();
            drawInterval = bigDecimal.divide(new BigDecimal(count), RoundingMode.DOWN).intValue();
        }
        int drawUserInterval = 15;
        // User side test with integer division: it needs count × 15 / 1000 above 5, so at least
        // 400 points. For example, 350 points gives 5250 / 1000 = 5 and keeps 15 ms.
        if (areaUserList.size() * drawUserInterval / 1000 > 5) {
            BigDecimal bigDecimal = new BigDecimal(5000);
            int count = areaUserList.size();
            drawUserInterval = bigDecimal.divide(new BigDecimal(count), RoundingMode.DOWN).intValue();
        }
        int finalDrawUserInterval = drawUserInterval;

        // With the default step, drawing runs as handler runnables on the main thread; a shortened
        // step runs on a background thread that sleeps between points.
        if (drawUserInterval == 15) {
            drawHanler.postDelayed(new WritingModel5FragmentMarkCommentStandardStep(this, userRunning, signature_detail, areaUserList, sRunning,
                    toX, toY, offx, offy, value, drawUserInterval, stopped, tv_detail, text2Voices,
                    ll_comment, sv_user_detail, v1, v2, v3, v4, v5, v6, toXUser, toYUser, offUserX, offUserY, scrollerView), 0L);
        } else {
            Runnable userRunnable = () -> drawMarkCommentUserTraceOnThread(userRunning, areaUserList, sRunning,
                    toX, toY, tv_detail, signature_detail, offx, offy, value,
                    finalDrawUserInterval, stopped, text2Voices,
                    ll_comment, sv_user_detail, v1, v2, v3, v4, v5, v6, toXUser, toYUser, offUserX, offUserY, scrollerView);
            new Thread(userRunnable).start();
        }
        if (drawInterval == 15) {
            drawHanler.postDelayed(new WritingModel5FragmentMarkCommentUserStep(this, userRunning, sv_user_detail, areaMachineList, stopped,
                    toXUser, toYUser, offUserX, offUserY, value, drawInterval, sRunning, tv_detail, text2Voices,
                    ll_comment, signature_detail, v1, v2, v3, v4, v5, v6, toX, toY, offx, offy, scrollerView), 0L);
        } else {
            WritingModel5FragmentMarkCommentUserThreadDraw machineRunnable = new WritingModel5FragmentMarkCommentUserThreadDraw(this, userRunning, areaMachineList, stopped,
                    toXUser, toYUser, drawInterval, tv_detail, sv_user_detail, offUserX, offUserY, value, sRunning, text2Voices,
                    ll_comment, signature_detail, v1, v2, v3, v4, v5, v6, toX, toY, offx, offy, scrollerView);
            new Thread(machineRunnable).start();
        }
        //初始化

        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModel5FragmentMarkCommentVoiceListener(this, text2Voices, tv_status,
                v1, v5, v2, v3, v4, v6, stopped, sRunning, ll_comment, signature_detail, sv_user_detail, value,
                toXUser, toYUser, toX, toY, offUserX, offUserY, offx, offy, scrollerView));
        // Detailed comments but at most one spoken entry: the comment sequence starts at once from
        // position -1. Otherwise the first entry, the summary, is spoken.
        if (!value.getComments().isEmpty() && text2Voices.size() <= 1) {
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(text2Voices, ll_comment, signature_detail, sv_user_detail, v1, v2, v3, v4, v5, v6, value, toXUser, toYUser,
                    toX, toY, offUserX, offUserY, offx, offy, scrollerView);
        } else {
            if (text2Voices.size() > 0)
                KDXFUtils.getKdxfUtils().text2Video(text2Voices.get(0).getText());
        }
    }

    /**
     * Runs on a worker thread. It advances the shared standarDrawPositon through the given list
     * and posts each dot to the UI thread. It sleeps 200 ms after a pen-up and the step plus 1 ms
     * otherwise, and stops when userRunning is cleared, the list is done or the dialog is no
     * longer showing.
     */
    public void drawMarkCommentUserTraceOnThread(AtomicBoolean userRunning, List<AreaPointModel.WordPointDataItem> areaMachineList,
                                 AtomicBoolean sRunning, Double toX, Double toY, TextView tv_detail, SignatureView signature_detail,
                                 int offx, int offy, PlayBackModel value, int drawInterval, AtomicBoolean stopped,
                                 List<PlayBackText2VoiceBO> text2Voices,
                                 LinearLayout ll_comment, SignatureView sv_user_detail, OrgSignatureView v1, OrgSignatureView v2,
                                 OrgSignatureView v3, OrgSignatureView v4, OrgSignatureView v5, OrgSignatureView v6, Double toXUser, Double toYUser,
                                 int offUserX, int offUserY, ScrollView scrollerView) {
        // The dialog field is read again on every pass, so closing the dialog ends the loop within
        // one sleep.
        while (userRunning.get() && standarDrawPositon < areaMachineList.size() && markCommentDialog != null && markCommentDialog.isShowing()) {
            sRunning.set(true);
            AreaPointModel.WordPointDataItem item = areaMachineList.get(standarDrawPositon);
            standarDrawPositon++;
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(toX, toY, item);
            tv_detail.post(() -> {
                signature_detail.addDot(afDot, offx, offy, value.getStand_pen_version());
            });
            try {
                if (afDot.type == 2) {
                    Thread.sleep(200);
                } else {
                    Thread.sleep(drawInterval + 1);
                }
            } catch (Exception e) {
            }
        }
        // Stopped from outside: the posted runnable clears the drawn view, and no comment playback
        // starts.
        if (!userRunning.get()) {
            tv_detail.post(new WritingModel5FragmentMarkCommentStandardClear(this, signature_detail));
            return;
        }
        sRunning.set(false);
        // Finished normally; comment playback starts only if not stopped and the dialog is still
        // open.
        if (stopped.get()) return;
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            tv_detail.post(() -> {
                finishMarkCommentReplay(tv_detail, text2Voices, ll_comment, signature_detail,
                        sv_user_detail, v1, v2, v3, v4, v5, v6, value, toXUser, toYUser, toX, toY, offUserX, offUserY, offx
                        , offy, scrollerView);
            });
        }
    }

    /**
     * Called on the UI thread when a trace finishes. It restores the replay label and starts the
     * comment sequence unless speech is already playing or the extra panel is open.
     */
    public void finishMarkCommentReplay(TextView tv_detail, List<PlayBackText2VoiceBO> text2Voices, LinearLayout ll_comment,
                                SignatureView signature_detail, SignatureView sv_user_detail, OrgSignatureView v1, OrgSignatureView v2,
                                OrgSignatureView v3, OrgSignatureView v4, OrgSignatureView v5, OrgSignatureView v6, PlayBackModel value,
                                Double toX, Double toY, Double toXUser, Double toYUser,
                                int offx, int offy, int offUserX, int offUserY, ScrollView scrollerView) {
        tv_detail.setText("重新回放");
        if (KDXFUtils.getKdxfUtils().isPlay()) return;
        if (showMoreComment) return;
        playVideo(text2Voices, ll_comment, signature_detail, sv_user_detail, v1, v2, v3, v4, v5, v6, value, toX, toY,
                toXUser, toYUser, offx, offy, offUserX, offUserY, scrollerView);
    }

    //标注回放
    private void showNewMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> mData) {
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
        Collections.sort(mData, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO o1, PlayBackText2VoiceBO o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });



        DialogBuilder dialogBuilder = DialogBuilder.builder()
                    .layoutId(R.layout.dialog_new_error_show_writing)
                    .bgResId(R.drawable.shape_transparent)
                    .build();
        markCommentDialog = new CentralMessageDialog(getContext(), dialogBuilder);
        markCommentDialog.show();
        if (mData.isEmpty()) {
            return;
        }
        TextView tvCheckBack = markCommentDialog.findViewById(R.id.tv_check_back);
        LinearLayout tvCommentInfo = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView ivMoreComment = markCommentDialog.findViewById(R.id.iv_more_comment);
        TextView tvPointsTitle = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout flViewInfo = markCommentDialog.findViewById(R.id.fl_view_info);
        ImageView feedbackIm = markCommentDialog.findViewById(R.id.feedback_im);
        RelativeLayout lvCommentVideo = markCommentDialog.findViewById(R.id.lv_comment_video);
        // The video control appears only when the playback model has a non-empty video URL.
        if ((playBackModel.getVideo_url() != null) && !playBackModel.getVideo_url().isEmpty() && !playBackModel.getVideo_url().equals("")) {
            lvCommentVideo.setVisibility(View.VISIBLE);
        }
        lvCommentVideo.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Static flag read by VideoPlayActivity, set before each launch from this page.
                VideoPlayActivity.WRIT_FROM=true;
                Bundle bundle = new Bundle();
                bundle.putString("url", playBackModel.getVideo_url());
                toActivity(VideoPlayActivity.class,bundle,-1);
            }
        });
        // Feedback: stops speech and checks whether feedback is allowed, by offline id offline or
        // by record, question and child question ids online. On success the dialog is hidden and
        // the host shows the feedback view; otherwise the server message is shown.
        feedbackIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                if (isOffline) {
                    //离线
                    writingController.checkOfflineFeedback(String.valueOf(mAreaDataItemModels.get(position).getOffline_id()))
                            .doOnNext(feedbackModel -> {
                                if (feedbackModel.getSuccess()) {
                                    markCommentDialog.hide();
                                    ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, feedbackModel.getData());
                                } else {
                                    ToastUtils.toastMessage(feedbackModel.getMsg());
                                }

                            })
                            .subscribe(new EmRxJava());
                } else {
                    writingController.checkFeedback(
                            areaPointModel.getLog_id(),
                            mAreaDataItemModels.get(position).getQuestion_id(),
                            mAreaDataItemModels.get(position).getChild_question_id()
                            )
                            .doOnNext(feedbackModel -> {
                                if (feedbackModel.getSuccess()) {
                                    markCommentDialog.hide();
                                    ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, feedbackModel.getData());
                                } else {
                                    ToastUtils.toastMessage(feedbackModel.getMsg());
                                }
                            })
                            .subscribe(new EmRxJava());
                }
            }
        });
        // Deduction list and count title, the same as in the older dialog.
        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {
            RecyclerView rvPointsItem = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter pointsItemAdapter = new MarkCommentAdapter();
            LinearLayoutManager llManager = new LinearLayoutManager(getContext());
            llManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPointsItem.setLayoutManager(llManager);
            rvPointsItem.setAdapter(pointsItemAdapter);
            pointsItemAdapter.update(playBackModel.getOrdinaryComments());
            tvCommentInfo.setVisibility(View.VISIBLE);
            tvPointsTitle.setText("本次书写总共有" + (playBackModel.getOrdinaryComments().size()) + "处扣分");
        }
        SignatureView stand_signature_view = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signature_view = markCommentDialog.findViewById(R.id.signature_view);

        OrgSignatureView stand_signature_error_view = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signature_error_view = markCommentDialog.findViewById(R.id.signature_error_view);

        OrgSignatureView stand_signature_error_view_buttom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signature_error_view_buttom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);

        OrgSignatureView stand_signature_error_view_top = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signature_error_view_top = markCommentDialog.findViewById(R.id.signature_error_view_top);

        // Standard box from the playback model; the user box comes from the cell's area. Both are
        // used for scaling in every draw call below.
        Double standTopX = (double) playBackModel.getTop_x();
        Double standTopY = (double) playBackModel.getTop_y();
        int standWidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int standHeight = playBackModel.getBottom_y() - playBackModel.getTop_y();

        Double userTopX = mAreaDataItemModels.get(position).getTop_x();
        Double userTopY = mAreaDataItemModels.get(position).getTop_y();
        int mySignWidth = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
        int mySignHeight = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());


        TextView tvMark = markCommentDialog.findViewById(R.id.tv_mark);
        tvMark.setText(playBackModel.getScore() + "");
        LinearLayout ivMarkState = markCommentDialog.findViewById(R.id.iv_mark_state);

        // Same badge bands as the older dialog: 85+, 75–84, 60–74, 1–59, and 0 hidden.
        if (playBackModel.getScore() >= 85) {
            ivMarkState.setBackgroundResource(R.mipmap.ic_score_4);
        } else if (playBackModel.getScore() > 74) {
            ivMarkState.setBackgroundResource(R.mipmap.ic_score_3);
        } else if (playBackModel.getScore() > 59) {
            ivMarkState.setBackgroundResource(R.mipmap.ic_score_2);
        } else if (playBackModel.getScore() == 0) {
            ivMarkState.setVisibility(View.GONE);
        } else {
            ivMarkState.setBackgroundResource(R.mipmap.ic_score_1);
        }
        TextView tvCommentPositive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tvCommentPositive.setText(playBackModel.getSummary());
        LinearLayout lvContent = markCommentDialog.findViewById(R.id.lv_other_comment);
        LinearLayout lvContent1 = markCommentDialog.findViewById(R.id.lv_other_comment1);
        TextView tvImproveTitle = markCommentDialog.findViewById(R.id.tv_improve_title);

        TextView tipTV = markCommentDialog.findViewById(R.id.tip_tv);

        // Improvement title: hidden with no comments, hidden together with the summary when there
        // is at most one entry, and otherwise taken from entry 1.
        if (playBackModel.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvImproveTitle.setVisibility(View.GONE);
        } else if (mData.size() <= 1) {
            tvCommentPositive.setVisibility(View.GONE);
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvImproveTitle.setVisibility(View.GONE);
        } else {
            tvImproveTitle.setText(mData.get(1).getText());
        }

        AtomicBoolean isStandardDrawing = new AtomicBoolean(false);
        AtomicBoolean isDrawError = new AtomicBoolean(false);
        AtomicBoolean isInitFrist = new AtomicBoolean(true);
        AtomicBoolean isDrawPlayback = new AtomicBoolean(false);

        List<AreaPointModel.WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
        int pen_version = MMKVManager.getIsNewPen() ? 2 : 1;
        List<AreaPointModel.WordPointDataItem> userWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
        if (userWorkPointList != null && !userWorkPointList.isEmpty()) {
            userWorkPointList.get(userWorkPointList.size() - 1).islast = 1;
        }
        // The tip shows the first non-empty entry that differs from the summary, which is usually
        // the title at position 1.
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).getText().isEmpty() && !mData.get(i).getText().equals("")) {
                if (!mData.get(i).getText().equals(playBackModel.getSummary())) {
                    tipTV.setText(mData.get(i).getText());
                    break;
                }
            }
        }
        ScrollView scrollView = markCommentDialog.findViewById(R.id.sv_view);
        List<String> strings = new ArrayList<>();
        // Only entries with a type text become chips. Here the view tag is the entry text and
        // tag_base holds the entry itself.
        for (int i = 0; i < mData.size(); i++) {
            PlayBackText2VoiceBO mDatum = mData.get(i);
            if (!TextUtils.isEmpty(mDatum.getBaseText())) {
                TextView inflate = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.view_play_back_title, null);
                inflate.setText(mDatum.getBaseText());
                inflate.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                inflate.setPadding(20, 10, 20, 10);
                inflate.setTag(mData.get(i).getText());
                inflate.setTag(R.id.tag_base, mData.get(i));
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DPUtils.dip2px(getContext(), 5);
                layoutParams.gravity = Gravity.CENTER;
                inflate.setLayoutParams(layoutParams);
                lvContent.addView(inflate);
                strings.add(mDatum.getBaseText());
                inflate.setOnClickListener(new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View v) {
                        TextView tv = (TextView) v;
                        // White text marks the selected chip, so tapping it again does nothing.
                        if (tv.getCurrentTextColor() == Color.parseColor("#FFFFFF")) {
                            return;
                        }
                        PlayBackText2VoiceBO playBackText2VoiceBO = (PlayBackText2VoiceBO) v.getTag(R.id.tag_base);
                        int count = lvContent.getChildCount();
                        // Every tagged chip is recolored: the matching one as selected, the others
                        // as normal. The detail area is emptied and refilled on each pass, so it
                        // ends with one line showing the tapped text.
                        for (int i = 0; i < count; i++) {
                            View childAt = lvContent.getChildAt(i);
                            if (childAt.getTag() != null) {
                                if (childAt.getTag().toString().equals(playBackText2VoiceBO.getText()) && childAt.getTag(R.id.tag_base) != null) {
                                    TextView tvChildAt = (TextView) childAt;
                                    tvChildAt.setTextColor(Color.parseColor("#FFFFFF"));
                                    tvChildAt.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                                    lvContent1.removeAllViews();
                                    TextView inflate1 = (TextView) LayoutInflater.from(getContext())
                                            .inflate(R.layout.view_play_back_content, null);
                                    inflate1.setText(playBackText2VoiceBO.getText());
                                    inflate1.setTextColor(Color.parseColor("#c8690a"));
                                    lvContent1.addView(inflate1);
                                } else {
                                    TextView tvChildAt = (TextView) childAt;
                                    tvChildAt.setTextColor(Color.parseColor("#c8690a"));
                                    tvChildAt.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                                    lvContent1.removeAllViews();
                                    TextView inflate1 = (TextView) LayoutInflater.from(getContext())
                                            .inflate(R.layout.view_play_back_content, null);
                                    inflate1.setText(playBackText2VoiceBO.getText());
                                    inflate1.setTextColor(Color.parseColor("#c8690a"));
                                    lvContent1.addView(inflate1);
                                }
                            }
                        }

                        tv.setTextColor(Color.parseColor("#FFFFFF"));
                        tv.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBO.getText());
                        tvCheckBack.setText("重新回放");
                        isInitFrist.set(false);
                        isDrawPlayback.set(false);

                        // After 210 ms any step replay is stopped by moving the cursors to the
                        // ends, both views are cleared and redrawn in full, and then
                        // textClickPlayVideo highlights the chosen comment.
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickDrawable=true;
                                standarDrawPositon = standarWorkPointList.size();
                                userStandDrawPositon = userWorkPointList.size();
                                drawHanler.removeCallbacksAndMessages(null);//移除所有消息
                                stand_signature_view.clear();
                                signature_view.setBackground(null);
                                signature_view.clear();
                                stand_signature_view.setBackground(null);
                                // Smallest standard X seen while converting, with 0 meaning none
                                // yet.
                                final float[] minx = {0};

                                Observable.fromIterable(standarWorkPointList)
                                        .subscribeOn(Schedulers.io())
                                        .map(mdata -> {
                                            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY,  mdata);
                                            if (minx[0] == 0) {
                                                minx[0] = afDot.X;
                                            } else {
                                                if (afDot.X < minx[0]) {
                                                    minx[0] = afDot.X;
                                                }
                                            }
                                            return afDot;
                                        })
                                        .toList()
                                        .toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable {
                                                stand_signature_view.addDots(afDots, standWidth, standHeight, pen_version);
                                            }
                                        })
                                        .doOnComplete(new Action() {
                                            @Override
                                            public void run() throws Throwable {
                                                List comments1 = playBackModel.getComments();
                                                Observable.create(emitter -> {
                                                    playBackVideoUtils.textClickPlayVideo(comments1, playBackText2VoiceBO, stand_signature_view, signature_view,
                                                            stand_signature_error_view, signature_error_view,
                                                            stand_signature_error_view_buttom, signature_error_view_buttom,
                                                            stand_signature_error_view_top, signature_error_view_top,
                                                            userTopX, userTopY, standTopX, standTopY,mySignWidth, mySignHeight,
                                                            standWidth, standHeight,
                                                            scrollView, playBackModel);
                                                    emitter.onNext("");
                                                }).subscribe(new EmRxJava());
                                            }
                                        })
                                        .subscribe(new EmRxJava());


                                Observable.fromIterable(userWorkPointList)
                                        .subscribeOn(Schedulers.io())
                                        .map(mdata -> DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY,  mdata))
                                        .toList()
                                        .toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> afDots) throws Throwable {
                                                signature_view.addDots(afDots, mySignWidth, mySignHeight, pen_version);
                                            }
                                        })
                                        .subscribe(new EmRxJava());
                            }
                        }, 210l);
                    }
                });
            }
        }


        lvContent.invalidate();
        lvContent1.invalidate();
        // Automatic first replay 500 ms after opening. Both step runnables advance from the shared
        // cursors, with 15 ms between points and 200 ms after a pen-up.
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(() -> {
            //自动播放一遍
            tvCheckBack.setText("正在回放");
            drawHanler.removeCallbacksAndMessages(null);//移除所有消息
            stand_signature_view.clear();
            drawHanler.postDelayed(new Runnable() {
                @Override
                public void run() {//标准笔画
                    if (standarDrawPositon < standarWorkPointList.size()) {
                        AreaPointModel.WordPointDataItem standerPoint = standarWorkPointList.get(standarDrawPositon);
                        standarDrawPositon++;
                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(
                                standTopX, standTopY,  standerPoint);
                        stand_signature_view.addDot(afDot, standWidth, standHeight, playBackModel.getStand_pen_version());
                        if (afDot.type == 2) {
                            drawHanler.postDelayed(this, 200);
                        } else {
                            drawHanler.postDelayed(this, 15);
                        }
                    } else {
                        if (userStandDrawPositon >= userWorkPointList.size()) {
                            tvCheckBack.setText("重新回放");
                        }
                    }
                }
            }, 0);

            drawHanler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //用户笔画
                    if (userStandDrawPositon < userWorkPointList.size()) {
                        isDrawError.set(true);
                        AreaPointModel.WordPointDataItem userPoint = userWorkPointList.get(userStandDrawPositon);
                        userStandDrawPositon++;
                        AFDot afDot1 = DrawBusinessUtils.WordPointDataItem2AFDot(
                                userTopX, userTopY,  userPoint);
                        signature_view.addDot(afDot1, mySignWidth, mySignHeight, playBackModel.getPen_version());
                        if (afDot1.type == 2) {
                            drawHanler.postDelayed(this, 200);
                        } else {
                            drawHanler.postDelayed(this, 15);
                        }
                    } else {
                        if (userStandDrawPositon >= userWorkPointList.size()) {
                            tvCheckBack.setText("重新回放");
                        }
                    }
                }
            }, 0);
        }, 500l);

        // Replay control. The first press waits 200 ms, then it stops speech, clears all eight
        // views, sets both cursors to 0 and replays both characters step by step.
        markCommentDialog.findViewById(R.id.tv_age_watch).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                int time = 0;
                if (isInitFrist.get()) {
                    //第一次点击
                    isInitFrist.set(false);
                    time = 200;
                }
                v.postDelayed(new Runnable() {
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
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {//标准笔画
                                if (standarDrawPositon < standarWorkPointList.size()) {
                                    AreaPointModel.WordPointDataItem standerPoint = standarWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon++;


                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(
                                            standTopX, standTopY, standerPoint);
                                    stand_signature_view.addDot(afDot, standWidth, standHeight, playBackModel.getStand_pen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else {
                                    if (userStandDrawPositon >= userWorkPointList.size()) {
                                        tvCheckBack.setText("重新回放");
                                    }
                                }
                            }
                        }, 0);

                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (userStandDrawPositon < userWorkPointList.size()) {
                                    isDrawError.set(true);
                                    AreaPointModel.WordPointDataItem userPoint = userWorkPointList.get(userStandDrawPositon);
                                    userStandDrawPositon++;
                                    AFDot afDot1 = DrawBusinessUtils.WordPointDataItem2AFDot(
                                            userTopX, userTopY,  userPoint);
                                    signature_view.addDot(afDot1, mySignWidth, mySignHeight, playBackModel.getPen_version());
                                    if (afDot1.type == 2) {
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
                }, time);
            }
        });
        //重新回放
        markCommentDialog.findViewById(R.id.lv_comment_restart).setOnClickListener(new WritingModel5FragmentNewMarkCommentRestartClick(this,
                isInitFrist, isDrawPlayback, isDrawError, isStandardDrawing,
                stand_signature_error_view, stand_signature_error_view_top, stand_signature_error_view_buttom,
                signature_error_view, signature_error_view_top, signature_error_view_buttom,
                stand_signature_view, signature_view, ivMoreComment, flViewInfo, lvContent, lvContent1,
                mData, playBackModel, tipTV, tvCheckBack, userWorkPointList, standarWorkPointList,
                standTopX, standTopY, standWidth, standHeight, userTopX, userTopY, mySignWidth, mySignHeight,
                scrollView));
        ((TextView) markCommentDialog.findViewById(R.id.tv_ds)).setCompoundDrawables(null, null, null, null);
        // Toggles the extra comment panel. Opening it stops speech; the flag then stops the
        // automatic comment sequence after a replay.
        tvCommentInfo.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    ivMoreComment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(flViewInfo, lvContent);//动画展开
                } else {
                    ivMoreComment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(flViewInfo, lvContent);
                }
                showMoreComment = !showMoreComment;
            }
        });
        // Closing the dialog stops queued steps, media and speech, removes the completion
        // listeners and tells the host to clear its top dialog.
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

    /**
     * 描述：同时回放标准笔迹和用户笔迹，并准备批注语音
     */
    public void replayNewMarkComment(TextView tvMideTips, List<AreaPointModel.WordPointDataItem> userPoints, List<AreaPointModel.WordPointDataItem> standardPoints
            , AtomicBoolean isPlaying, SignatureView standardSignatureView, AtomicBoolean standardDrawing, Double standardXOffset, Double standardYOffset, int standardCanvasWidth, int standardCanvasHeight
            , PlayBackModel playBackModel, AtomicBoolean userDrawing, List<PlayBackText2VoiceBO> text2videoDtos, LinearLayout middleTips, LinearLayout middleBack
            , SignatureView userSignatureView, OrgSignatureView orgSignatureView1, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3
            , OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double userXOffset, Double userYOffset, int userCanvasWidth, int userCanvasHeight
            , ScrollView scrollView) {
        if (!isLoadBackPlay) return;
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        tvMideTips.setText("正在回放");
        // 点数过多时缩短每点间隔，使回放总时长约为5秒
        int userDelayTime;
        if (userPoints.size() * 15 > 5 * 1000) {
            userDelayTime = new BigDecimal(5 * 1000).divide(new BigDecimal(userPoints.size()), RoundingMode.DOWN).intValue();
        } else {
            userDelayTime = 15;
        }
        int standardDelayTime;
        if ((standardPoints.size() * 15) / 1000 > 5) {
            standardDelayTime = new BigDecimal(5 * 1000).divide(new BigDecimal(standardPoints.size()), RoundingMode.DOWN).intValue();
        } else {
            standardDelayTime = 15;
        }
        // Default step runs on drawHanler; a shortened step runs on a thread that sleeps between
        // points.
        if (standardDelayTime == 15) {
            drawHanler.postDelayed(new WritingModel5FragmentNewMarkCommentStandardStep(this, isPlaying, standardSignatureView, standardPoints, standardDrawing, standardXOffset, standardYOffset, standardCanvasWidth, standardCanvasHeight, playBackModel, standardDelayTime
                    , userDrawing, tvMideTips, text2videoDtos, middleTips, middleBack, userSignatureView, orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, userXOffset, userYOffset
                    , userCanvasWidth, userCanvasHeight, scrollView), 0);
        } else {
            Runnable drawRun = () -> drawNewMarkCommentStandardOnThread(isPlaying, standardPoints, standardDrawing, standardXOffset, standardYOffset, tvMideTips, standardSignatureView, standardCanvasWidth, standardCanvasHeight, playBackModel, standardDelayTime
                    , userDrawing, text2videoDtos, middleTips, middleBack, userSignatureView, orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, userXOffset, userYOffset
                    , userCanvasWidth, userCanvasHeight, scrollView);
            new Thread(drawRun).start();

        }
        if (userDelayTime == 15) {
            drawHanler.postDelayed(new WritingModel5FragmentNewMarkCommentUserStep(this, isPlaying, userSignatureView, userPoints, userDrawing, userXOffset, userYOffset, userCanvasWidth, userCanvasHeight, playBackModel, userDelayTime
                    , standardDrawing, tvMideTips, text2videoDtos, middleTips, middleBack, standardSignatureView, orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, standardXOffset, standardYOffset
                    , standardCanvasWidth, standardCanvasHeight, scrollView), 0);
        } else {
            WritingModel5FragmentNewMarkCommentUserThreadDraw userDrawRun = new WritingModel5FragmentNewMarkCommentUserThreadDraw(this, isPlaying, userPoints, userDrawing, userXOffset, userYOffset, userDelayTime, tvMideTips
                    , userSignatureView, userCanvasWidth, userCanvasHeight, playBackModel, standardDrawing, text2videoDtos, middleTips, middleBack, standardSignatureView, orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6
                    , standardXOffset, standardYOffset, standardCanvasWidth, standardCanvasHeight, scrollView);
            new Thread(userDrawRun).start();
        }
        // The comment sequence starts from entry 0 unless the branch below sets -1.
        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModel5FragmentNewMarkCommentVoiceListener(this, orgSignatureView1, orgSignatureView5, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView6
                , userDrawing, standardDrawing, text2videoDtos, middleTips, middleBack, standardSignatureView, userSignatureView, playBackModel, userXOffset, userYOffset, standardXOffset, standardYOffset
                , userCanvasWidth, userCanvasHeight, standardCanvasWidth, standardCanvasHeight, scrollView));
        // No detailed comments, or more than one spoken entry: speak the first entry. Otherwise
        // start the comment sequence at once.
        if (playBackModel.getComments().isEmpty() || text2videoDtos.size() > 1) {
            if (text2videoDtos.size() > 0)
                KDXFUtils.getKdxfUtils().text2Video(text2videoDtos.get(0).getText());
        } else {
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(text2videoDtos, middleTips, middleBack, standardSignatureView, userSignatureView, orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel, userXOffset, userYOffset, standardXOffset, standardYOffset, userCanvasWidth, userCanvasHeight, standardCanvasWidth, standardCanvasHeight, scrollView);
        }

    }

    /**
     * 描述：在子线程中逐点绘制标准笔迹，两边都画完后开始播放批注
     */
    public void drawNewMarkCommentStandardOnThread(AtomicBoolean isPlaying, List<AreaPointModel.WordPointDataItem> standardPoints, AtomicBoolean standardDrawing, Double standardXOffset, Double standardYOffset, TextView tvMidTips
            , SignatureView standardSignatureView, int standardCanvasWidth, int standardCanvasHeight, PlayBackModel playBackModel, int delayTime, AtomicBoolean userDrawing, List<PlayBackText2VoiceBO> text2videoDtos
            , LinearLayout middleTips, LinearLayout middleBack
            , SignatureView userSignatureView, OrgSignatureView orgSignatureView1, OrgSignatureView orgSignatureView2, OrgSignatureView orgSignatureView3
            , OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6, Double userXOffset, Double userYOffset
            , int userCanvasWidth, int userCanvasHeight, ScrollView scrollView) {
        while (isPlaying.get() && standarDrawPositon < standardPoints.size()) {
            // Reads the field into a local once per pass, so a null check and the call after it
            // see the same dialog.
            CentralMessageDialog dialog = markCommentDialog;
            if (dialog == null || !dialog.isShowing()) {
                break;
            }
            standardDrawing.set(true);
            AreaPointModel.WordPointDataItem dataItem = standardPoints.get(standarDrawPositon);
            standarDrawPositon++;
            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standardXOffset, standardYOffset, dataItem);
            tvMidTips.post(() -> {
                standardSignatureView.addDot(afDot, standardCanvasWidth, standardCanvasHeight, playBackModel.getStand_pen_version());
            });
            try {
                if (afDot.type == 2) {
                    Thread.sleep(200);
                } else {
                    Thread.sleep(delayTime + 1);
                }
            } catch (Exception e) {
            }
        }
        // Stopped from outside: the standard view is cleared and nothing else starts.
        if (!isPlaying.get()) {
            tvMidTips.post(new WritingModel5FragmentNewMarkCommentStandardClear(this, standardSignatureView));
            return;
        }
        standardDrawing.set(false);
        // The user trace is still drawing, so comment playback is not started from here.
        if (userDrawing.get()) {
            return;
        }
        CentralMessageDialog dialog = markCommentDialog;
        if (dialog != null && dialog.isShowing()) {
            tvMidTips.post(() -> {
                finishNewMarkCommentReplay(tvMidTips, text2videoDtos, middleTips, middleBack, standardSignatureView, userSignatureView, orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel, userXOffset, userYOffset, standardXOffset, standardYOffset, userCanvasWidth, userCanvasHeight, standardCanvasWidth, standardCanvasHeight, scrollView);
            });
        }

    }

    /**
     * 描述：笔迹回放结束，未在播放时开始播放批注
     */
    public void finishNewMarkCommentReplay(TextView tvMidTips, List<PlayBackText2VoiceBO> text2videoDtos, LinearLayout middleTips, LinearLayout middleBack
            , SignatureView standardSignatureView, SignatureView userSignatureView, OrgSignatureView orgSignatureView1, OrgSignatureView orgSignatureView2
            , OrgSignatureView orgSignatureView3, OrgSignatureView orgSignatureView4, OrgSignatureView orgSignatureView5, OrgSignatureView orgSignatureView6
            , PlayBackModel playBackModel, Double userXOffset, Double userYOffset, Double standardXOffset, Double standardYOffset, int userCanvasWidth, int userCanvasHeight, int standardCanvasWidth, int standardCanvasHeight
            , ScrollView scrollView) {
        tvMidTips.setText("重新回放");
        if (KDXFUtils.getKdxfUtils().isPlay()) return;
        if (showMoreComment) return;
        playVideo(text2videoDtos, middleTips, middleBack, standardSignatureView, userSignatureView, orgSignatureView1, orgSignatureView2, orgSignatureView3, orgSignatureView4, orgSignatureView5, orgSignatureView6, playBackModel, userXOffset, userYOffset, standardXOffset, standardYOffset, userCanvasWidth, userCanvasHeight, standardCanvasWidth, standardCanvasHeight, scrollView);
    }


    /**
     * 描述：笔断开连接时关闭批注弹窗并停止播放
     */
    @Override
    protected void eventPaintDisConnect() {
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            markCommentDialog.dismiss();
            KDXFUtils.getKdxfUtils().stopPlay();
        }
    }

    final void startCommentAnimitionOut(FrameLayout middleTips, LinearLayout middleBack) {
        middleTips.setVisibility(View.INVISIBLE);
        middleBack.setVisibility(View.VISIBLE);
    }

    private void startCommentAnimitionForm(FrameLayout middleTips, LinearLayout middleBack) {
        middleTips.setVisibility(View.VISIBLE);
        middleBack.setVisibility(View.INVISIBLE);
    }

    /**
     * 描述：显示点笔示意
     */
    public void showPenZiShi() {
        if (databing.ivTip.getVisibility()==View.VISIBLE) {
            return;
        }
        databing.ivTip.setVisibility(View.VISIBLE);
        Glide.with(this).asGif().load(R.drawable.pen_zishi).into(databing.ivTip);
        databing.imZiBg.setVisibility(View.VISIBLE);
        flicker(databing.imZiBg);
        databing.imZiBg.postDelayed(new Runnable() {
            @Override
            public void run() {
                databing.ivTip.setVisibility(View.GONE);
                databing.imZiBg.setVisibility(View.GONE);
                clearAnimation(databing.imZiBg);
            }
        }, 5 * 1000);
    }

    /**
     * Main dot entry point. The new pen's dots are first filtered by pressure. While the page is
     * open for writing, each dot is placed in a cell and stored for scoring; otherwise it is
     * handed to the activity. A dot outside the cells is used for errors, page checks or button
     * areas.
     */
    @Override
    public void addDto(final AFDot afDot) {
        // 避免画点定位过快丢失
        if (MMKVManager.getIsNewPen()) {
            // First dot of a stroke: it becomes the anchor, and its pressure is raised to at least
            // 75 so it is never treated as a light touch.
            if (mIsFirstDot){
                mLastDot.X = afDot.X;
                mLastDot.Y = afDot.Y;
                if (afDot.getFieldRv1() <= 75){
                    afDot.setFieldRv1(75);
                }
                mIsFirstDot = false;
            }else {
                // 压力小于45的时候，固定到上一个点，默认第一个点是有用点
                if (afDot.getFieldRv1() <= 45) {
                    // A pen-up was already put in for this stroke, so later light dots are moved
                    // onto the anchor and dropped before any other processing. A real pen-up also
                    // resets the filter for the next stroke.
                    if (mHasLastDot) {
                        if (afDot.type != 2) {
                            afDot.X = mLastDot.X;
                            afDot.Y = mLastDot.Y;
                        } else {
                            Log.d("Timothy", afDot.Y + " -> " + mLastDot.Y);
                            afDot.X = mLastDot.X;
                            afDot.Y = mLastDot.Y;
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        }
                        return;
                    } else {
                        // 获取第一个点和 FIELD_RV1 结束点
                        mLastDot.X = afDot.X;
                        mLastDot.Y = afDot.Y;
                        if (afDot.type == 2){
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        }else {
                            afDot.type = 2;
                            mHasLastDot = true;
                        }
                    }
                } else {
                    // Normal pressure: the dot becomes the new anchor, and a pen-up starts a new
                    // stroke.
                    mLastDot.X = afDot.X;
                    mLastDot.Y = afDot.Y;
                    if (afDot.type == 2) {
                        mIsFirstDot = true;
                        mHasLastDot = false;
                    }
                }
            }
        }
        //点数据
        ((WritingActivity) getBaseActivity()).closeWriteSetting();
        // Dots are recorded only while the record is open and not yet submitted; otherwise they go
        // to the activity through loadNewData.
        if (iswrite && !isPost) {
            if (runbberDialog != null && runbberDialog.isShowing()) {
                runbberDialog.dismiss();
            }
            if (rubberEnable) {
                rubber(false);
                ((WritingActivity) getBaseActivity()).changeRunbberText();
            }
            // Writing cancels any pending playback, so the replay methods return early.
            if (isLoadBackPlay) {
                isLoadBackPlay = false;
            }
            // Once the page is full and the submit prompt is showing, dots are dropped until it is
            // handled.
            if (writDailog != null && writDailog.isShowing()) {
                return;
            }
            Double pisition_x = Double.valueOf(afDot.X);//横
            Double pisition_y = Double.valueOf(afDot.Y);//竖


            // Writing closes the comment, exit and submit dialogs.
            if (markCommentDialog != null && markCommentDialog.isShowing()) {
                markCommentDialog.dismiss();
            }

            if (exitCentralMessageDialog != null && exitCentralMessageDialog.isShowing()) {
                exitCentralMessageDialog.dismiss();
            }

            if (lvPostCentralMessageDialog != null && lvPostCentralMessageDialog.isShowing()) {
                lvPostCentralMessageDialog.dismiss();
            }
            //书写判断
            if (afDot.type == 2) {

                startScoreTiming();
            } else {
                    stopScoreTiming();
            }
            //错误次数统计，
            if (afDot.type == 2 && errorPageIdNumber > 10) {
                //页码错误三联播
                showStrengtheningDialog();
                XLog.d("pageID 校对错误，丢弃数据点" + new Gson().toJson(afDot));
                errorPageIdNumber = 0;
            }
            // Copy of the raw dot in page units, made before its coordinates are changed below.
            AFDot afDot1 = new AFDot();
            afDot1.X = afDot.X;
            afDot1.Y = afDot.Y;
            afDot1.type = afDot.type;
            ToyCloudTools.getToyCloudTools().getmOrgDotList().add(afDot1);//后台数据
            // Area lookup: -3 means the page does not match, -1 outside every area, -2 not in a
            // writing cell, and 0 or more is an index into orgAreaDataItemListModels.
            // checkDrawPosition2 is used only for pages in the fetched range.
            int position = -1;
            if (pageRangeModel == null) {
                position = DrawBusinessUtils.checkDrawPosition(areaPointModel, orgAreaDataItemListModels, afDot);
            } else {
                if (pageRangeModel.contains(afDot.page)) {
                    position = DrawBusinessUtils.checkDrawPosition2(areaPointModel, orgAreaDataItemListModels, afDot);
                } else {
                    position = DrawBusinessUtils.checkDrawPosition(areaPointModel, orgAreaDataItemListModels, afDot);
                }
            }

            if (lastChangePisitionPAGE_ID == 0) {
                lastChangePisitionPAGE_ID = afDot.page;
            }
            // When the page changes and the dot maps to the same area index as before, the stored
            // index is moved by one (up below 48, otherwise down). The move makes the branch below
            // treat the dot as entering another cell. For example, a stored 5 becomes 6.
            if (lastChangePisitionPAGE_ID != afDot.page) {
                lastChangePisitionPAGE_ID = afDot.page;
                if (position == lastWristBookPosition) {
                    if (lastWristBookPosition < 48) {
                        lastWristBookPosition = lastWristBookPosition + 1;
                    } else {
                        lastWristBookPosition = lastWristBookPosition - 1;
                    }
                }

            }

            XLog.d("addDto:", "位置 position：" + position);
            // Page mismatch: the dot is dropped, the count grows, and an open video screen is
            // closed.
            if (position == -3) {
                //本页不存在这个位置。
                errorPageIdNumber++;
                if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                    ActivityManager.getActivityManager().getMcurrentActivity().finish();
                }
                XLog.d("pageID 校对错误，丢弃数据点" + new Gson().toJson(afDot));
                return;
            } else {
                errorPageIdNumber = 0;
            }
            // Outside every area: the first ten dots are silent. The next one gives the prompt,
            // closes the stroke at a pen-up, scores the current cell if it is unscored, and resets
            // the count.
            if (position == -1) {
                //不在指定内容页面
                closePageErrorDialog();
                if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                    ActivityManager.getActivityManager().getMcurrentActivity().finish();
                }
                if (errorPositioErrorNumber < 10) {
                    errorPositioErrorNumber++;
                } else {
                    playError("写出格了，字要写在格子里");
                    if (afDot.type == 2) {
                        addUpDto(writPosition);
                    }
                    if (writPosition != -1) {
                        if (writPosition < mAreaDataItemModels.size() && mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
                            postSocre(writPosition, true).flatMap(responseModel -> writingTimeLenght()).subscribe(new EmRxJava());
                        }
                    }
                    errorPositioErrorNumber = 0;

                }
                return;
            } else if (position == -2) {
                //整页没东西
                closePageErrorDialog();
                int leftOrRight = DrawBusinessUtils.checkDrawPosition(areaPointModel, buttonItemModelList, afDot);
                if (leftOrRight >= 0) {
                    if (buttonItemModelList.get(leftOrRight).getChild_question_id() == 1) {
                        ((FragmentWritingModel5Binding) databing).lvVideoExpLeft.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isCanPlay) {
                                    isCanPlay = false;
                                    ((FragmentWritingModel5Binding) databing).ivZi.performClick();
                                    ((FragmentWritingModel5Binding) databing).ivZi.postDelayed(() -> isCanPlay = true,300);
                                }
                            }
                        });
                    } else if (buttonItemModelList.get(leftOrRight).getChild_question_id() == 2) {
                        // The video is already the current screen, so it is not opened again.
                        if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                            return;
                        }
                        ((FragmentWritingModel5Binding) databing).ivZi.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isCanPlay) {
                                    isCanPlay = false;
                                    ((FragmentWritingModel5Binding) databing).lvVideoExpLeft.performClick();
                                    ((FragmentWritingModel5Binding) databing).ivZi.postDelayed(() -> isCanPlay = true,300);
                                }
                            }
                        });
                    }
                    return;
                } else if (leftOrRight == -3){
                    // 三联播
                    showStrengtheningDialog();
                }
                if (afDot.type == 2) {
                    addUpDto(writPosition);
                }
                if (DrawBusinessUtils.checkDrawPositionAround(areaPointModel, mAreaDataItemModels, afDot, 10,10,10,10) < 0){
                    playError("写出格了，字要写在格子里");
                    if (afDot.type == 2) {
                        addUpDto(writPosition);
                    }
                }
                if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                    ActivityManager.getActivityManager().getMcurrentActivity().finish();
                }
                return;
            }
            closePageErrorDialog();
            //在格子里，设置相对坐标点
            Double position_x = pisition_x / 4;//横
            Double position_y = pisition_y / 4;//竖
            //判断书写状态
            if (!iswrite) {
                XLog.d("addDto:", "书写状态 iswrite is False：");
                return;
            }
            // First dot of the session: it goes to cell 0.
            if (lastWristBookPosition == -1) {
                writPosition = 0;
                lastWristBookPosition = position;
            } else if (lastWristBookPosition != position) {
                //检测是否需要交卷
                if (writPosition < 0) {
                    writPosition = 0;
                }else if (writPosition < 49 && !writingModelAdapter.isScore(writPosition)) {
                    //做判空，因为是坐标判断哪个格子，再点写的时候可能会多算一个空格子
                    postSocre(writPosition, true)
                            .flatMap(responseModel -> writingTimeLenght())
                            .subscribe(new EmRxJava());
                }
                if (writPosition <= 48 && writingModelAdapter.isHaveData(writPosition)) {
                    writPosition++;
                }
                if (writPosition > 48) {
                    //提示提交卷子
                    showWritDialog();
                    lastWristBookPosition = position;
                    return;
                }
                lastWristBookPosition = position;
            }
            else {
                //与上次位置相同
                if (writPosition > 48) {
                    //提示提交卷子
                    showWritDialog();
                    return;
                }
                if (writPosition < 0) {
                    writPosition = 0;
                }
                if (mAreaDataItemModels.get(writPosition).getScore_status() == 1) {
                    //显示橡皮擦
                    writingModelAdapter.showRubberDialog(writPosition, getContext(), ((FragmentWritingModel5Binding) databing).rootBgRl);
                    return;
                }
                lastWristBookPosition = position;
            }
            //转换为格子内的相对坐标
            afDot.X = new BigDecimal(position_x - orgAreaDataItemListModels.get(position).getTop_x()).floatValue();
            afDot.Y = new BigDecimal(position_y - orgAreaDataItemListModels.get(position).getTop_y()).floatValue();
            ((FragmentWritingModel5Binding) databing).rvView.smoothScrollToPosition(writPosition);
            int width = (int) (orgAreaDataItemListModels.get(position).getBottom_x() - orgAreaDataItemListModels.get(position).getTop_x());
            int height = (int) (orgAreaDataItemListModels.get(position).getBottom_y() - orgAreaDataItemListModels.get(position).getTop_y());
            // The dot is drawn in cell writPosition, scaled by the size of the area the lookup
            // matched.
            writingModelAdapter.addDot(afDot, writPosition, width, height);
            //转换成云平台数据
            DealOfflineDataBO toyCloudBO = DrawBusinessUtils.AFDot2DealOfflineDataBO(afDot, false);
            toyCloudBO.setX(afDot.X + mAreaDataItemModels.get(writPosition).getTop_x());
            toyCloudBO.setY(afDot.Y + mAreaDataItemModels.get(writPosition).getTop_y());
            if (listSparseArray.get(writPosition) != null) {
                listSparseArray.get(writPosition).add(toyCloudBO);
            } else {
                List<DealOfflineDataBO> data = new ArrayList<>();
                data.add(toyCloudBO);
                listSparseArray.put(writPosition, data);
            }
            // The write area given to ToyCloudTools is the current cell's box in dot units (area
            // units × 4).
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setLeft(mAreaDataItemModels.get(writPosition).getTop_x().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setTop(mAreaDataItemModels.get(writPosition).getTop_y().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setRight(mAreaDataItemModels.get(writPosition).getBottom_x().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setBottom(mAreaDataItemModels.get(writPosition).getBottom_y().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getOrgDotList().add(afDot1);
        } else {
            if (mActivity == null) {
                mActivity = getBaseActivity();
            }
            //记录添加的数据点
            if (mActivity != null) {
                ((WritingActivity) mActivity).loadNewData(afDot);
            }
        }

    }

    /**
     * 抬笔动作结束添加dot
     *
     * @param position
     */
    private void addUpDto(int position) {
        if (position < 0) {
            return;
        }
        if (writingModelAdapter.getItemSignatureView(position) == null) {
            return;
        }
        List<AFDot> afDots = writingModelAdapter.getItemSignatureView(position).getAfDot();
        if (afDots == null || afDots.isEmpty()) {
            return;
        }
        AFDot lastDot = afDots.get(afDots.size() - 1);
        AFDot afDot = new AFDot();
        if (lastDot.type != 2) {
            afDot.book_no = lastDot.book_no;
            afDot.X = lastDot.X;
            afDot.Y = lastDot.Y;
            afDot.page = lastDot.page;
            afDot.book_width = lastDot.book_width;
            afDot.book_height = lastDot.book_height;
            afDot.mOffset = lastDot.mOffset;
            afDot.reserved1 = lastDot.reserved1;
            afDot.type = 2;
            if (MMKVManager.getIsNewPen()) {
                int width = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
                int height = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());
                writingModelAdapter.getItemSignatureView(position).addDot(afDot, width, height, 2);
            }
            else {
                int width = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
                int height = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());
                writingModelAdapter.getItemSignatureView(position).addDot(afDot, width, height, 1);
            }
            DealOfflineDataBO toyCloudBO = listSparseArray.get(position).get(listSparseArray.get(position).size() - 1);
            try {
                DealOfflineDataBO toyCloudBO1 = (DealOfflineDataBO) toyCloudBO.clone();
                toyCloudBO1.setType(2);
                toyCloudBO1.setIslast(1);
                listSparseArray.get(position).add(toyCloudBO1);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            List<AFDot> afDot1s = ToyCloudTools.getToyCloudTools().getOrgDotList();
            if (afDot1s != null && !afDot1s.isEmpty()) {
                AFDot lastToyCloudDot = afDot1s.get(afDot1s.size() - 1);
                AFDot toyCloudDot = new AFDot();
                toyCloudDot.book_no = lastToyCloudDot.book_no;
                toyCloudDot.X = lastToyCloudDot.X;
                toyCloudDot.Y = lastToyCloudDot.Y;
                toyCloudDot.page = lastToyCloudDot.page;
                toyCloudDot.book_width = lastToyCloudDot.book_width;
                toyCloudDot.book_height = lastToyCloudDot.book_height;
                toyCloudDot.mOffset = lastToyCloudDot.mOffset;
                toyCloudDot.reserved1 = lastToyCloudDot.reserved1;
                toyCloudDot.type = 2;
                ToyCloudTools.getToyCloudTools().getOrgDotList().add(toyCloudDot);
            }
        }

    }

    /**
     * Speaks and toasts an error only while writing, not within 700 ms of a redraw, and at most
     * once per 300 ms.
     */
    private void playError(String message) {
        if (!iswrite) {
            return;
        }
        if (System.currentTimeMillis() - drawItemTime < 700) {
            return;
        }
        if (!isCanPlay) {
            return;
        }
        isCanPlay = false;
        ToastUtils.toastMessage(message);
        KDXFUtils.getKdxfUtils().text2Video(message);
        ((FragmentWritingModel5Binding) databing).ivZi.postDelayed(new Runnable() {
            @Override
            public void run() {
                isCanPlay = true;
            }
        }, 300);
    }

    /**
     * 自动评分功能
     */

    @Override
    protected void autoScore() {
        if (writPosition < 0) {
            return;
        }
        if (mAreaDataItemModels != null && writPosition < mAreaDataItemModels.size() && mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
            if (listSparseArray.get(writPosition) != null && !listSparseArray.get(writPosition).isEmpty()) {
                //判断是否需要交卷,判断是否已经批改过，已批改后的不再次去批改
                if (writingModelAdapter.progressArray.get(writPosition).getVisibility() == View.VISIBLE) {
                    return;
                }
                postSocre(writPosition, false).subscribe(new EmRxJava());
            }
        }


    }

    /**
     * Prompt shown when the grid is full; confirming submits through postWorkEvent.
     */
    private void showWritDialog() {
        if (writDailog != null && writDailog.isShowing()) {
            return;
        }
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_login_alert_simple)
                .bgResId(R.drawable.shape_white_radio_22)
                .cancleText("稍后提交")
                .confirmText("提交练习")
                .title("请先提交练习哦")
                .message("提交本次练习后,才能记录你接下来的笔迹")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                    @Override
                    public void confirm() {
                        postWorkEvent(false);
                    }
                }).build();
        writDailog = new CentralMessageDialog(getContext(), dialogBuilder);
        writDailog.show();
    }


    /**
     * Scores one cell. It returns an empty ScoreModel when the index is out of range, the cell is
     * already scored or it has no dots. Otherwise the cell's dots and recognized text go to
     * score2, the cell model is updated, the progress and prompts are shown, and network failures
     * are retried. In quiet mode no loading dialog or retry is used.
     */
    final Observable<ScoreModel> postSocre(final int index, boolean quiet) {
        if (index >= mAreaDataItemModels.size()) {
            return Observable.just(new ScoreModel());
        }

        String wordData = mLetterInfoModels.getName();

        int pageId = mAreaDataItemModels.get(index).getPage_id();

        int pageTh = mAreaDataItemModels.get(index).getPage_type();

        int areaId = mAreaDataItemModels.get(index).getQuestion_id();

        int childQuestionId = mAreaDataItemModels.get(index).getChild_question_id();

        int logId = areaPointModel.getLog_id();

        int impactedByReviewCategory;

        if (isReviewSt) {
            impactedByReviewCategory = orgReviewCategory;
        } else {
            impactedByReviewCategory = areaPointModel.getCategory();
        }


        // The recognized text is captured once per cell, even when the checks below then return
        // early.
        if (ocrResult.get(index) == null || ocrResult.get(index).isEmpty() || ocrResult.get(index).equals("")) {
            ToyCloudTools.getToyCloudTools().start();
            ocrResult.put(index, ToyCloudTools.getToyCloudTools().getToyResult());
            Log.d("ocrText", "text ---" + ToyCloudTools.getToyCloudTools().getToyResult());
        }


        // Non-quiet calls show the loading dialog unless a comment dialog is open.
        if (!quiet) {
            if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                showLoadingDialog();
            }
        }


        if (mAreaDataItemModels.get(index).getScore_status() == 1) {
            return Observable.just(new ScoreModel());
        }

        if (listSparseArray.get(index) == null || listSparseArray.get(index).isEmpty()) {
            return Observable.just(new ScoreModel());
        }

        else {
            writingModelAdapter.showLoadScoreProgress(index, true, 0, true);
            // Teacher mode sends the recognizer's current result and the task ids instead of the
            // stored text for the cell.
            if (((WritingActivity) getBaseActivity()).formTeacher) {
                return writingController.score2(
                                wordData, pageId, pageTh, areaId, childQuestionId, impactedByReviewCategory + "",
                                logId + "",
                                listSparseArray.get(index),
                                ToyCloudTools.getToyCloudTools().getToyResult(),
                                isReviewSt ? 1 : 0,
                                ((WritingActivity) getBaseActivity()).taskUserID,
                                ((WritingActivity) getBaseActivity()).taskUserContentID
                        )
                        .doOnNext(scoreModel -> checkScore(index, scoreModel))
                        .doOnNext(scoreModel -> {
                            // Stores the recognized words on the cell model, parsed from the
                            // recognizer result.
                            mAreaDataItemModels.get(index).setOcr_word(new Gson().fromJson(ToyCloudTools.getToyCloudTools().getToyResult(), new WritingModel5FragmentTeacherOcrWordsType(this).getType()));
                        })

                        .compose(closeLoadingDialog())
                        .doOnNext(scoreModel -> {
                            long times = System.currentTimeMillis();
                            Log.d("testTime", " score out  -- " + times);
                            Log.d("testTime", " score out - in  -- " + (times - MMKVManager.getTest()));
                            // The progress change takes effect as consumed only when no comment
                            // dialog covers the grid.
                            boolean isConsume = markCommentDialog == null || !markCommentDialog.isShowing();
                            writingModelAdapter.showLoadScoreProgress(index, false, 0, isConsume);
                        })
                        // 每行7个字都评分完成后语音鼓励
                        .doOnNext(scoreModel -> {
                            firstLine = 0;
                            secondLine = 0;
                            thirdLine = 0;
                            for (int i = 0; i < mAreaDataItemModels.size(); i++) {
                                AreaPointModel.AreaDataItemModel m = mAreaDataItemModels.get(i);
                                if (m.getScore_status() == 1) {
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
                        })
                        .doOnNext(scoreModel -> {
                            // 提示笔顺不规范
                            if (markCommentDialog != null) {
                                markCommentDialog.isShowing();
                            }

                            // A non-standard stroke order adds marker 3 on the cell, and a score
                            // from 1 to 74 adds marker 4. Both depend on err_msg and score already
                            // set by checkScore.
                            if (mAreaDataItemModels.get(index).err_msg.contains("不规范")) {
                                if (markCommentDialog != null && markCommentDialog.isShowing()) {
                                    writingModelAdapter.showLoadScoreProgress(index, false, 3, false);
                                } else {
                                    writingModelAdapter.showLoadScoreProgress(index, false, 3, true);
                                }
                            }
                            if (!TextUtils.isEmpty(mAreaDataItemModels.get(index).score) && Integer.valueOf(mAreaDataItemModels.get(index).score) < 75 && Integer.valueOf(mAreaDataItemModels.get(index).score) > 0) {
                                if (markCommentDialog != null && markCommentDialog.isShowing()) {
                                    writingModelAdapter.showLoadScoreProgress(index, false, 4, false);
                                } else {
                                    writingModelAdapter.showLoadScoreProgress(index, false, 4, true);
                                }
                            }

                            // Stroke order error: unless a comment dialog is open, the character
                            // background flashes, the GIF reloads after 1 s, a spoken hint plays
                            // if teacher sound is on, and the background is hidden after 5 s.
                            if (mAreaDataItemModels.get(index).err_msg.contains("笔顺错误")) {
                                if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                    ((FragmentWritingModel5Binding) databing).imZiBg.setVisibility(View.VISIBLE);
                                    flicker(((FragmentWritingModel5Binding) databing).imZiBg);

                                    ((FragmentWritingModel5Binding) databing).imZiBg.postDelayed(new WritingModel5FragmentTeacherGifLoad(this), 1000);

                                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                                            KDXFUtils.getKdxfUtils().stopPlay();
                                        }
                                        if (MMKVManager.isOpenTeacherSound()) {
                                            KDXFUtils.getKdxfUtils().text2Video("上一个字笔顺不够准确，看下书写示范吧");
                                        }
                                    }

                                    ((FragmentWritingModel5Binding) databing).imZiBg.postDelayed(new WritingModel5FragmentTeacherZiBgHide(this), 5000);
                                }
                            }
                        })
                        .doOnError(throwable -> {
                            writingModelAdapter.showLoadScoreProgress(index, false, 0, true);
                            if (!quiet) {
                                if (throwable instanceof TimeoutException || throwable instanceof UnknownHostException) {
                                    mPostScoreTimes++;
                                    if (mPostScoreTimes < 3) { // 如果连续3张评测不成功，则弹出网络异常提示用户去联网
                                        Observable.timer(1500, TimeUnit.MILLISECONDS)
                                                .subscribeOn(AndroidSchedulers.mainThread())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new WritingModel5FragmentTeacherScorePost(this, index));
                                    } else {
                                        mPostScoreTimes = 0;
                                        if (mShowNetworkFailureDialog && !netWorkAlertIsShowing) {
                                            showNetworkFailureDialog();
                                        }
                                    }
                                }
                            }
                        });
            } else {

                return writingController.score2(
                                wordData, pageId, pageTh, areaId, childQuestionId, impactedByReviewCategory + "",
                                logId + "",
                                listSparseArray.get(index),
                                ocrResult.get(index),
                                isReviewSt ? 1 : 0
                        )
                        .doOnNext(scoreModel -> checkScore(index, scoreModel))
                        .doOnNext(scoreModel -> {
                            mAreaDataItemModels.get(index).setOcr_word(new Gson().fromJson(ToyCloudTools.getToyCloudTools().getToyResult(), new WritingModel5FragmentStudentOcrWordsType(this).getType()));
                        })

                        .compose(closeLoadingDialog())
                        .doOnNext(scoreModel -> {
                            boolean isConsume = markCommentDialog == null || !markCommentDialog.isShowing();
                            writingModelAdapter.showLoadScoreProgress(index, false, 0, isConsume);
                        })
                        .doOnNext(scoreModel -> {
                            // Student mode, with counselling on: once, when at most 14 cells have
                            // a non-empty score and the star count shown is at least 10, a spoken
                            // compliment plays. The star text has to be numeric.
                            if (MMKVManager.isOpenCOUNSELLING()) {
                                if (!isTip14) {
                                    int scoredCount = 0;
                                    for (int j = 0; j < mAreaDataItemModels.size(); j++) {
                                        if (!mAreaDataItemModels.get(j).score.equals("")) {
                                            scoredCount++;
                                        }
                                    }
                                    if (scoredCount <= 14 && Integer.valueOf(((FragmentWritingModel5Binding) databing).tvLikeNumber.getText().toString()) >= 10) {
                                        if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                            KDXFUtils.getKdxfUtils().text2Video("前面的练习很棒哦，继续加油吧。");
                                        }
                                        isTip14 = true;
                                    }
                                }
                            }
                        })
                        .doOnNext(scoreModel -> {
                            // 提示笔顺不规范
                            if (markCommentDialog != null) {
                                markCommentDialog.isShowing();
                            }


                            // With counselling on, a non-standard order or an empty score adds
                            // marker 1, and a score from 1 to 74 adds marker 2.
                            if (MMKVManager.isOpenCOUNSELLING()) {
                                if (mAreaDataItemModels.get(index).err_msg.contains("不规范") || TextUtils.isEmpty(mAreaDataItemModels.get(index).score)) {
                                    if (markCommentDialog != null && markCommentDialog.isShowing()) {
                                        writingModelAdapter.showLoadScoreProgress(index, false, 1, false);
                                    } else {
                                        writingModelAdapter.showLoadScoreProgress(index, false, 1, true);
                                    }
                                }
                                if (!TextUtils.isEmpty(mAreaDataItemModels.get(index).score) && Integer.valueOf(mAreaDataItemModels.get(index).score) < 75 && Integer.valueOf(mAreaDataItemModels.get(index).score) > 0) {
                                    if (markCommentDialog != null && markCommentDialog.isShowing()) {
                                        writingModelAdapter.showLoadScoreProgress(index, false, 2, false);
                                    } else {
                                        writingModelAdapter.showLoadScoreProgress(index, false, 2, true);
                                    }
                                }
                            }

                            // Stroke order error with counselling on: the same flash, GIF reload
                            // and 5 s hide as teacher mode. The hint is always spoken and the
                            // teacher speaking animation runs.
                            if (mAreaDataItemModels.get(index).err_msg.contains("笔顺错误") && MMKVManager.isOpenCOUNSELLING()) {
                                if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                    ((FragmentWritingModel5Binding) databing).imZiBg.setVisibility(View.VISIBLE);
                                    flicker(((FragmentWritingModel5Binding) databing).imZiBg);

                                    ((FragmentWritingModel5Binding) databing).imZiBg.postDelayed(new WritingModel5FragmentStudentGifLoad(this), 1000);

                                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                                            KDXFUtils.getKdxfUtils().stopPlay();
                                        }
                                        KDXFUtils.getKdxfUtils().text2Video("上一个字笔顺不够准确，看下书写示范吧");
                                        ((WritingActivity) getBaseActivity()).startSpeakAnim();
                                    }

                                    ((FragmentWritingModel5Binding) databing).imZiBg.postDelayed(new WritingModel5FragmentStudentZiBgHide(this), 5000);
                                }
                            }
                        })

                        .doOnError(throwable -> {
                            writingModelAdapter.showLoadScoreProgress(index, false, 0, true);
                            if (!quiet) {
                                if (throwable instanceof TimeoutException || throwable instanceof UnknownHostException) {
                                    mPostScoreTimes++;
                                    if (mPostScoreTimes < 3) { // 如果连续3张评测不成功，则弹出网络异常提示用户去联网
                                        Observable.timer(1500, TimeUnit.MILLISECONDS)
                                                .subscribeOn(AndroidSchedulers.mainThread())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new WritingModel5FragmentStudentScorePost(this, index));
                                    } else {
                                        mPostScoreTimes = 0;
                                        if (mShowNetworkFailureDialog && !netWorkAlertIsShowing) {
                                            showNetworkFailureDialog();
                                        }
                                    }
                                }
                            }
                        })
                        .compose(closeLoadingDialog());
            }
        }
    }

    /**
     * Fades the view from transparent to opaque over 500 ms and back, repeating until
     * clearAnimation is called.
     */
    public static void flicker(View v) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        v.startAnimation(anim);
    }

    public static void clearAnimation(View v) {
        v.clearAnimation();
    }


    /**
     * Student submit: sends the writing time first, then submit2 with the course version id. On
     * success it sets isPost, stores the result and locks erasing and the teacher. It then
     * finishes when isFinish is set; otherwise, online, it shows share plus the trophy animation
     * or the result dialog. On error it finishes only when isFinish is set.
     */
    private void subWork(String wordData, int pageTh, int pageId, int questionId, int childQuestionId,
                         String testData, String rid, boolean isFinish, int mergeTimes) {

        // Review mode submits under the review category instead of the record's.
        String category = isReviewSt ? orgReviewCategory + "" : testData;

        showLoadingDialog();
        writingTimeLenght()
                .flatMap(baseModel -> writingController.submit2(wordData, pageTh, pageId, questionId, childQuestionId, category, rid,
                        isReviewSt ? 1 : 0, mergeTimes))
                .compose(closeLoadingDialog())
                .doOnNext(baseModel -> EventBusCenter.getInstance().post(PracticeCompEvent.builder().work(wordData).build()))
                .doOnNext(baseModel -> isPost = true)
                .doOnNext(baseModel -> {
                    long times = System.currentTimeMillis();
                    Log.d("testTime", " submit out  -- " + times);
                    Log.d("testTime", " submit out - in  -- " + (times - MMKVManager.getTest()));

                })
                .doOnNext(baseModel -> this.submitWorkModel = baseModel)
                .doOnNext(baseModel -> {
                    if (isFinish) {
                        mActivity.finish();
                    } else {
                        ((WritingActivity) mActivity).hoidRunbber(true);
                        ((WritingActivity) mActivity).holdTeacher(true);

                        if (isOffline) {
                            return;
                        }

                        ((FragmentWritingModel5Binding) databing).lvShare.setVisibility(View.VISIBLE);



                        if (baseModel.getTrophy_num() > 0) {
                            jbPlay(baseModel);
                        } else {
                            showPostJobDialog(baseModel);
                        }

                    }
                })
                .doOnError(throwable -> {
                    if (isFinish) {
                        mActivity.finish();
                    }
                })
                .subscribe(new EmRxJava());
    }


    /**
     * Teacher-task submit: the same time report, then submit2 with the task ids. Teacher mode
     * finishes through WritingModel5FragmentTeacherSubmitFinish after 3 s. Otherwise the result is
     * stored, share is shown, and online the page leaves through
     * WritingModel5FragmentSubmitDoneExit after 2 s.
     */
    private void subWork(String wordData, int pageTh, int pageId, int questionId, int childQuestionId,
                         String testData, String rid, String userId, String userContentId) {

        String category = isReviewSt ? orgReviewCategory + "" : testData;

        if (!((WritingActivity) getBaseActivity()).formTeacher) {
            showLoadingDialog();
        }

        writingTimeLenght()
                .flatMap(baseModel -> writingController.submit2(wordData, pageTh, pageId, questionId, childQuestionId, category,
                        rid, isReviewSt ? 1 : 0, userId, userContentId))
                .compose(closeLoadingDialog())
                .doOnNext(baseModel -> EventBusCenter.getInstance().post(PracticeCompEvent.builder().work(wordData).build()))
                .doOnNext(baseModel -> isPost = true)
                .doOnNext(baseModel -> {

                    long times = System.currentTimeMillis();
                    Log.d("testTime", " submit out  -- " + times);
                    Log.d("testTime", " submit out - in  -- " + (times - MMKVManager.getTest()));
                    if (((WritingActivity) getBaseActivity()).formTeacher) {
                        ((FragmentWritingModel5Binding) databing).lvPost.postDelayed(new WritingModel5FragmentTeacherSubmitFinish(this), 3000);
                        return;
                    }

                    this.submitWorkModel = baseModel;
                    ((FragmentWritingModel5Binding) databing).lvShare.setVisibility(View.VISIBLE);

                    if (isOffline) {
                        return;
                    }

                    try {
                        ((WritingActivity) mActivity).hoidRunbber(true);
                        ((WritingActivity) mActivity).holdTeacher(true);
                    } catch (Exception e) {
                    }

                    ((FragmentWritingModel5Binding) databing).lvContent.postDelayed(new WritingModel5FragmentSubmitDoneExit(this), 2000);
                })
                .subscribe(new EmRxJava());
    }

    /**
     * Applies a score result once per cell: an already scored cell is left as it is. It sets the
     * error message and status before branching, so teacher mode only shows the teacher marker. In
     * student mode it stores the score and, from 85 up, adds a star, plays the star animation and
     * updates the count.
     */
    private void checkScore(int index, ScoreModel scoreModel) {
        if (mAreaDataItemModels.get(index).getScore_status() == 1) {
            return;
        }

        AreaPointModel.AreaDataItemModel itemModel = mAreaDataItemModels.get(index);
        itemModel.setErr_msg(scoreModel.getErr_msg());
        itemModel.setScore_status(1);

        if (((WritingActivity) getBaseActivity()).formTeacher) {
            if (itemModel.getScore_status() == 1) {
                writingModelAdapter.teacherShow(index, itemModel.getErr_msg());
            }
            return;
        }


        if (scoreModel != null) {
            mAreaDataItemModels.get(index).setScore_status(1);
            mAreaDataItemModels.get(index).setErr_msg(scoreModel.getErr_msg());
            if (scoreModel.getData() != null) {
                mAreaDataItemModels.get(index).setScore(scoreModel.getData().getEvaluateScore() + "");
                itemModel.setScore(scoreModel.getData().getEvaluateScore() + "");
                if (scoreModel.getData().getEvaluateScore() >= 85) {
                    areaPointModel.setStar_num(areaPointModel.getStar_num() + 1);
                    playStarAnimation(index);
                    ((FragmentWritingModel5Binding) databing).tvLikeNumber.setText(areaPointModel.getStar_num() + "");
                }
            }
            writingModelAdapter.checkScore(index);
        }


    }

    /**
     * Star animation: the star frames play in a full-screen popup, and after 1.2 s the star
     * shrinks and flies along a quadratic curve to the star icon. The control point is 100 px left
     * of the midpoint and 200 px above the start; for example, start (500, 900) and end (1800,
     * 100) give (1050, 700). It is skipped while pending scores are flushed, a comment dialog is
     * open or in teacher mode.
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
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.toast_star_view, null);
        popupWindow.setContentView(inflate);
        popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView gifView = (ImageView) inflate.findViewById(R.id.gifView);
        FasterAnimationsContainer animationsContainer = new FasterAnimationsContainer(gifView);
        animationsContainer.addAllFrames(IMAGE_STAR_RESOURCES, 40);
        animationsContainer.addFrame(R.drawable.starjy01, 40);
        animationsContainer.start();
        gifView.postDelayed(() -> {
            animationsContainer.stop();
            gifView.setBackground(null);
            gifView.setImageResource(R.mipmap.ic_star_01);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) gifView.getLayoutParams();
            int standDeverSize = SystemUiUtils.getRealPx(mActivity, 812, 36);
            layoutParams.width = standDeverSize;
            layoutParams.height = standDeverSize;
            gifView.setLayoutParams(layoutParams);

            final int[] fiv_location = new int[2];
            fiv_location[0] = inflate.getWidth() / 2 - standDeverSize / 2;
            fiv_location[1] = gifView.getTop() + layoutParams.height / 2;


            int[] linTargetposition = new int[2];
            ((FragmentWritingModel5Binding) databing).ivStar.getLocationInWindow(linTargetposition);
            final Point P0 = new Point(fiv_location[0], fiv_location[1]);
            final Point P2 = new Point(linTargetposition[0] - ((FragmentWritingModel5Binding) (databing)).ivStar.getWidth() / 2, (linTargetposition[1] - ((FragmentWritingModel5Binding) (databing)).ivStar.getHeight() / 2));
            // 贝塞尔曲线控制点
            int cx = (P0.x + P2.x) / 2 - 100;
            int cy = P0.y - 200;
            final Point P1 = new Point(cx, cy);
            final ValueAnimator valueAnimator1 = ValueAnimator.ofObject(new BizierEvaluator2(P1), P0, P2);
            valueAnimator1.setDuration(800);
            valueAnimator1.start();

            valueAnimator1.addUpdateListener(new WritingModel5FragmentStarGifMove(this, gifView));

            //进行动画监听的设置
            valueAnimator1.addListener(new WritingModel5FragmentStarPopupDismiss(this, popupWindow));

        }, 1200);

        SoundPoolUtils.getSoundPoolUtils().playStar();

        ((WritingActivity) getBaseActivity()).showImTeacherSound(MMKVManager.isSoundOpen());
    }


    /**
     * Trophy celebration: the frame animation plays in a full-screen dialog for 4.5 s, then it
     * closes and the result dialog opens. The sound plays only while isRuning is true.
     */
    private void jbPlay(SubmitWorkModel model) {

        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.toast_gif_view)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.MATCH_PARENT)
                .bgResId(R.drawable.shape_transparent)
                .build();
        CentralMessageDialog dialog = new CentralMessageDialog(getContext(), dialogBuilder);
        dialog.show();
        ImageView gifView = (ImageView) dialog.findViewById(R.id.gifView);
        FasterAnimationsContainer animationsContainer = new FasterAnimationsContainer(gifView);
        animationsContainer.addAllFrames(IMAGE_RESOURCES, 90);
        animationsContainer.addFrame(R.drawable.apngframe42, 810);
        animationsContainer.start();
        gifView.postDelayed(() -> {
            animationsContainer.stop();
            dialog.dismiss();
            showPostJobDialog(model);
        }, 4500);
        if (isRuning) {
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

    /**
     * Fetches the online playback for a cell by its ids plus the record's category and log id,
     * then opens the comment dialog. Errors close the loading dialog and show a not-found toast.
     */
    private void playback(int position) {

        String yq_id = mAreaDataItemModels.get(position).getYq_id();
        int page_id = mAreaDataItemModels.get(position).getPage_id();
        int page_type = mAreaDataItemModels.get(position).getPage_type();
        int question_id = mAreaDataItemModels.get(position).getQuestion_id();
        int child_question_id = mAreaDataItemModels.get(position).getChild_question_id();
        int log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();
        showLoadingDialog();
        writingController.playback(yq_id, page_id, page_type, question_id, child_question_id, category + "", log_id + "")
                .compose(bindToLife())
                .doOnNext(model -> checkPlayBack(position, model))
                .doOnError(throwable -> dismmisLoadingDialog())
                .doOnError(throwable -> ToastUtils.toastMessage("未找到回放数据"))
                .subscribe(new EmRxJava());

    }

    /**
     * Builds the spoken comment list. No comments gives just the summary. One comment whose
     * summary equals the overall summary gives that comment under its type. Otherwise the summary
     * is at 0, the title at 1 and each comment from 2 on, so three comments give five entries,
     * numbered 0 to 4.
     */
    private void text2Voice(int position, PlayBackModel playBackModel) {

        List<PlayBackText2VoiceBO> text2VoiceBOList = new ArrayList<>();

        if (playBackModel.getComments().isEmpty()) {
            text2VoiceBOList.add(PlayBackText2VoiceBO.builder().text(playBackModel.getSummary()).baseText("").position(0).build());
        } else {
            if (playBackModel.getComments().size() == 1 && TextUtils.equals(playBackModel.getComments().get(0).getSummary(), playBackModel.getSummary())) {
                text2VoiceBOList.add(PlayBackText2VoiceBO.builder().text(playBackModel.getComments().get(0).getSummary()).baseText(playBackModel.getComments().get(0).getType_name()).position(0).build());
            } else {
                text2VoiceBOList.add(PlayBackText2VoiceBO.builder().position(0).text(playBackModel.getSummary()).build());
                String commintTitle = checkCommentTitle(playBackModel.getScore());
                text2VoiceBOList.add(PlayBackText2VoiceBO.builder().position(1).text(commintTitle).build());
                int index = 2;
                for (PlayBackModel.PlayBackComment comment : playBackModel.getComments()) {
                    // An empty comment score is stored as 0.
                    text2VoiceBOList.add(PlayBackText2VoiceBO.builder().text(comment.getSummary()).baseText(comment.getType_name()).position(index).score(TextUtils.isEmpty(comment.getScore()) ? 0 : Double.valueOf(comment.getScore())).build());
                    index++;
                }
            }
        }
        showNewMarkCommentDialog(position, playBackModel, text2VoiceBOList);
    }

    /**
     * Marks playback as loaded before the dialog is built; the dialog builders return early when
     * the flag is off.
     */
    private void checkPlayBack(int position, PlayBackModel playBackModel) {
        isLoadBackPlay = true;
        text2Voice(position, playBackModel);
    }

    /**
     * The host passes the letter info; it must be set before initData for the online loads.
     */
    @Override
    public void setContentList(LetterInfoModel mLetterInfoModels) {
        this.mLetterInfoModels = mLetterInfoModels;
    }

    @Override
    public void setLog_ID(int id) {
        this.log_id = id;
    }


    @Override
    public void setWritingInterface(WritingInterface writingInterface) {
        this.writingInterface = writingInterface;
    }

    @Override
    public void setOfflineWork(String offlineWork, String offlinePageId, String offlinePageType, String offLinePracticeIndex, int offlineCategory, String offlineLetter_id) {
        this.offlineWork = offlineWork;
        this.offlinePageId = offlinePageId;
        this.offlinePageType = offlinePageType;
        this.offLinePracticeIndex = offLinePracticeIndex;
        this.offlineCategory = offlineCategory;
        this.offlineLetter_id = offlineLetter_id;
    }

    /**
     * 弹出网络不稳定提示（网络差，评分会有延迟）
     * 勾选“不再提示”后不再需要弹出
     */
    private void showNetworkFailureDialog() {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_score_failure_alert_view)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("知道了")
                .message("当前网络不稳定，评分会有延迟\n可以点击田字格手动再次请求评分")
                .build();
        if (getActivity() == null) {
            return;
        }

        networdAlert = new CentralMessageDialog(getActivity(), builder);
        networdAlert.setCancelable(false);
        networdAlert.setCanceledOnTouchOutside(false);
        networdAlert.show();
        netWorkAlertIsShowing = true;
        networdAlert.setCloseListener(v -> {
            mShowNetworkFailureDialog = true;
        });
        ((CheckBox) networdAlert.findViewById(R.id.rb_agreement)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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


    @Override
    public void isOffline(boolean offline) {
        isOffline = offline;
    }

    /**
     * Exit handling. With an open, unsubmitted online record it asks according to progress:
     * nothing written asks to keep going, all written offers to submit, part written offers to
     * keep going or leave after pending scores. In every other case it stops polling and finishes.
     */
    @Override
    public void exit() {
        if (iswrite && !isOffline && !isPost) {
            if (iswrite) {
                if (getWrittingStatus() == 0) {
                    KDXFUtils.getKdxfUtils().text2Video("还未进行练习，是否再坚持一下？");
                    DialogBuilder dialogBuilder = DialogBuilder.builder()
                            .layoutId(R.layout.dialog_writing_message)
                            .bgResId(R.drawable.shape_white_radio_22)
                            .confirmText("继续练习")
                            .cancleText("退出练习")
                            .title("温馨提示")
                            .message("还未进行练习，是否再坚持一下？")
                            .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                                @Override
                                public void cancle() {
                                    mActivity.finish();
                                }
                            }).build();
                    exitCentralMessageDialog = new CentralMessageDialog(getContext(), dialogBuilder);
                    exitCentralMessageDialog.show();
                    exitCentralMessageDialog.setOnDismissListener(dialogInterface -> KDXFUtils.getKdxfUtils().stopPlay());
                } else if (getWrittingStatus() == 1) {
                    showExitDialog4Finish();
                } else {
                    KDXFUtils.getKdxfUtils().text2Video("是否再坚持一下？");
                    DialogBuilder dialogBuilder = DialogBuilder.builder()
                            .layoutId(R.layout.dialog_login_alert_small)
                            .bgResId(R.drawable.shape_white_radio_22)
                            .title("温馨提示")
                            .message("是否再坚持一下？")
                            .confirmText("继续练习")
                            .cancleText("暂时退出")
                            .confirmBg(R.drawable.shape_dalog_cancle)
                            .cancleBg(R.drawable.shape_comp_bg)
                            .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                                @Override
                                public void cancle() {
                                    //获取分数
                                    exitEvent();
                                }
                            }).build();
                    exitCentralMessageDialog = new CentralMessageDialog(getContext(), dialogBuilder);
                    exitCentralMessageDialog.show();
                    exitCentralMessageDialog.setOnDismissListener(dialogInterface -> KDXFUtils.getKdxfUtils().stopPlay());
                }
            } else {
                showExitDialog4Finish();
            }
        } else {
            handler.removeCallbacksAndMessages(null);
            getBaseActivity().finish();
        }
    }

    /**
     * Submits after pending scores. When exitCheck finds nothing pending, it submits at once;
     * otherwise it checks after 800 ms and then every second until the counters match. Teacher
     * mode uses the task submit and student mode the regular one.
     */
    private void postWorkEvent(boolean exit) {
        if (exitCheck()) {
            if ((((WritingActivity) getBaseActivity()).formTeacher)) {
                subWork(mLetterInfoModels.getName(), areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(), areaPointModel.getData().getQuestion_id(), areaPointModel.getData().getChild_question_id(), areaPointModel.getCategory() + "", getLog_id() + "", ((WritingActivity) getBaseActivity()).taskUserID, ((WritingActivity) getBaseActivity()).taskUserContentID);
            } else {
                subWork(mLetterInfoModels.getName(), areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(), areaPointModel.getData().getQuestion_id(), areaPointModel.getData().getChild_question_id(), areaPointModel.getCategory() + "", log_id + "", exit, areaPointModel.getCourse_version_id());
            }
            return;
        }
        //等待所有待评分的题目评分结束后再提交
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (maxNotScoreNumber == sucessScoreNumber) {
                    isExitPostScore = false;
                    handler.removeCallbacks(this);
                    if ((((WritingActivity) getBaseActivity()).formTeacher)) {
                        subWork(mLetterInfoModels.getName(), areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(), areaPointModel.getData().getQuestion_id(), areaPointModel.getData().getChild_question_id(), areaPointModel.getCategory() + "", getLog_id() + "", ((WritingActivity) getBaseActivity()).taskUserID, ((WritingActivity) getBaseActivity()).taskUserContentID);
                    } else {
                        subWork(mLetterInfoModels.getName(), areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(), areaPointModel.getData().getQuestion_id(), areaPointModel.getData().getChild_question_id(), areaPointModel.getCategory() + "", log_id + "", exit, areaPointModel.getCourse_version_id());
                    }
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        }, 800);
    }

    /**
     * Leaves after pending scores. When nothing is pending, it reports writing time and finishes;
     * otherwise it polls like postWorkEvent first. Finishing happens whether or not the time
     * report succeeds.
     */
    private void exitEvent() {
        if (exitCheck()) {
            handler.removeCallbacksAndMessages(null);
            writingTimeLenght().compose(closeLoadingDialog())
                    .doOnNext(model -> getBaseActivity().finish())
                    .doOnError(throwable -> getBaseActivity().finish())
                    .subscribe(new EmRxJava());
            return;
        }
        //等待所有待评分的题目评分结束后再退出
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (maxNotScoreNumber == sucessScoreNumber) {
                    handler.removeCallbacks(this);
                    showLoadingDialog();
                    writingTimeLenght().compose(closeLoadingDialog())
                            .doOnNext(model -> getBaseActivity().finish())
                            .doOnError(throwable -> getBaseActivity().finish())
                            .subscribe(new EmRxJava());
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        }, 800);
    }
    /**
     * Pending scores that have returned, counted on success and failure alike, so the poll also
     * ends when a score fails.
     */
    private int sucessScoreNumber;

    /**
     * Returns true when nothing needs scoring. Otherwise it counts the cells that are not scored,
     * have dots and have no error, starts a quiet score for each one, shows loading and returns
     * false. For example, three such cells set maxNotScoreNumber to 3, and the poll waits until
     * three responses have come back.
     */
    private boolean exitCheck() {
        if (mAreaDataItemModels == null) {
            return true;
        }
        maxNotScoreNumber = 0;
        sucessScoreNumber = 0;
        /**
         * if(mAreaDataItemModels.get(i).getScore_status()==1){ 进去了  已经评分成功
         * if(listSparseArray.get(i) == null || listSparseArray.get(i).isEmpty()){ 进去了 这道题已经没有线了
         * if(!TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())){} 进去了 有过错误，且未解决
         *
         * 走else代表，这道题有过写的痕迹，且接口没成功，接口也没错误
         */
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            if (mAreaDataItemModels.get(i).getScore_status() != 1
                    && listSparseArray.get(i) != null
                    && !listSparseArray.get(i).isEmpty()
                    && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())
            ) {
                maxNotScoreNumber++;
            }
        }
        if (maxNotScoreNumber == 0) {
            return true;
        }
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            if (mAreaDataItemModels.get(i).getScore_status() != 1
                    && listSparseArray.get(i) != null
                    && !listSparseArray.get(i).isEmpty()
                    && TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())
            ) {
                showLoadingDialog();
                isExitPostScore = true;
                postSocre(i, true)
                        .doOnNext(model -> sucessScoreNumber++)
                        .doOnError(throwable -> sucessScoreNumber++)
                        .subscribe(new EmRxJava());


            }
        }

        return false;
    }

    /**
     * Offers to submit a fully written page; leaving goes through exitEvent and submitting through
     * postWorkEvent.
     */
    private void showExitDialog4Finish() {
        KDXFUtils.getKdxfUtils().text2Video("本次练习已完成，是否提交？");
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_writing_message)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("提交练习")
                .cancleText("暂时退出")
                .title("温馨提示")
                .message("本次练习已完成，是否提交？")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {

                    @Override
                    public void cancle() {
                        exitEvent();
                    }

                    @Override
                    public void confirm() {
                        postWorkEvent(false);
                    }
                }).build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), dialogBuilder);
        centralMessageDialog.show();
        centralMessageDialog.setOnDismissListener(dialogInterface -> KDXFUtils.getKdxfUtils().stopPlay());
    }

    /**
     * Reports the estimated writing time for the record; with no points it returns an empty model
     * without a request.
     */
    private Observable<BaseModel> writingTimeLenght() {
        long time = totalTimeJs();
        if (time == 0) {
            return Observable.just(new BaseModel());
        }
        return writingController.writeTimeLen(log_id + "", time).compose(bindToLife());

    }

    /**
     * 按每个点15毫秒估算书写时长（秒），有点时至少为1
     */
    private int totalTimeJs() {
        int originPoints = 0;
        for (AreaPointModel.AreaDataItemModel item : areaPointModel.getData().getArea_data()) {
            if (item.getWord_point_data() != null) {
                originPoints += DrawBusinessUtils.areaDataString2Point(item.getWord_point_data()).size();
            }
        }
        for (int i = 0; i < listSparseArray.size(); i++) {
            if (listSparseArray.get(i) != null) {
                originPoints += listSparseArray.get(i).size();
            }
        }
        int total = originPoints * 15 / 1000;
        if (total <= 0 && originPoints > 0) {
            total = 1;
        }
        return total;
    }

    /**
     * Loads the stored writing time in seconds for the record into totalTime.
     */
    private void loadUserWritingTime() {
        writingController.queryUserWriteTimelen(getLog_id() + "", null, null)
                .doOnNext(model -> totalTime = model.getData().getWrite_time_len())
                .subscribe(new EmRxJava());
    }

    /**
     * Sends recognition feedback, with type 2 when the text is empty and 1 otherwise, then scores
     * the cell quietly. Type 2 thanks the user; type 1 opens the playback.
     */
    private void ocrFeedback(final int position, String ocrText, AreaPointModel.AreaDataItemModel areaDataItemModel) {
        int type = TextUtils.isEmpty(ocrText) ? 2 : 1;
        showLoadingDialog();


        final int finalType = type;
        writingController.ocrFeedback(log_id + "", areaDataItemModel.getQuestion_id(), areaDataItemModel.getChild_question_id(), ocrText, type)
                .compose(closeLoadingDialog())
                .flatMap(baseModel -> postSocre(position, true))
                .doOnNext(scoreModelBaseModel -> {
                    if (finalType == 2) {
                        ToastUtils.toastMessage("感谢您的反馈");
                    } else {
                        playback(position);
                    }
                })
                .subscribe(new EmRxJava<>());
    }

    /**
     * Shows or hides the erase controls on every cell; offline it does nothing.
     */
    @Override
    public void rubber(boolean rubberEnable) {

        if (isOffline) {
            return;
        }
        this.rubberEnable = rubberEnable;
        writingModelAdapter.showAllClearItem(rubberEnable);
    }

    /**
     * Confirms erasing a cell unless a confirmation is already open or the cell is still being
     * scored.
     */
    private void rubberDialogView(int position) {
        if (runbberDialog != null && runbberDialog.isShowing()) {
            return;
        }

        if (writingModelAdapter.isProgress(position)) {
            ToastUtils.toastMessage("评测中，不允许擦除");
            return;
        }

        com.tellazo.alpha.dialog.DialogInterface dialogInterface = new com.tellazo.alpha.dialog.DialogInterface() {
            @Override
            public void confirm() {
                clearItem(position);
            }
        };

        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_message_hint)
                .title("确定擦除吗？")
                .confirmText("擦除")
                .cancleText("取消")
                .dialogInterface(dialogInterface)
                .build();

        runbberDialog = new CentralMessageDialog(getContext(), dialogBuilder);

        runbberDialog.show();
    }

    /**
     * Erases a cell. Scored or failed cells are erased on the server; otherwise only local data is
     * cleared. The view cache is set to 0 first and set back to 49 afterwards.
     */
    private void clearItem(final int position) {
        databing.rvView.setItemViewCacheSize(0);
        KDXFUtils.getKdxfUtils().stopPlay();
        // Server erase: it first quietly scores writPosition (the current cell, not necessarily
        // the erased one), reports time and calls eraseMatts. Then it clears the cell's dots,
        // takes the star count from the response, clears the recognition text and resets the cell
        // view.
        if (mAreaDataItemModels.get(position).getScore_status() == 1 || !TextUtils.isEmpty(mAreaDataItemModels.get(position).getErr_msg())) {
            showLoadingDialog();
            if (log_id == -1) {
                log_id = areaPointModel.getLog_id();
            }
            postSocre(writPosition, true)
                    .flatMap(baseModel -> writingTimeLenght())//结束写字时间
                    .flatMap(baseModel -> writingController.eraseMatts(log_id + "", mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id()))
                    .compose(closeLoadingDialog())
                    .doOnNext(eraseMattesModelBaseModel -> {

                        if (listSparseArray.get(position) != null) {
                            listSparseArray.get(position).clear();
                        }

                        databing.tvLikeNumber.setText(eraseMattesModelBaseModel.getData().getStar_num() + "");
                        areaPointModel.setStar_num(eraseMattesModelBaseModel.getData().getStar_num());
                        ocrResult.remove(position);
                        writingModelAdapter.runberItem(position);
                        databing.rvView.postDelayed(new WritingModel5FragmentItemViewCacheSet(this), 400);

                        // After erasing, writPosition goes back one, and the stored dot lists from
                        // the erased index on move down one key. For example, erasing 2 makes key
                        // 2 take key 3's list, 3 take 4's, and so on.
                        writPosition = writPosition - 1;

                        int itemCount = orgAreaDataItemListModels.size();
                        for (int i = 0; i < itemCount; i++) {
                            if (i >= position) {
                                listSparseArray.put(i, listSparseArray.get(i + 1));
                            }
                        }

                    })
                    .subscribe(new EmRxJava<>());
            return;
        }

        if (listSparseArray.get(position) != null) {
            listSparseArray.get(position).clear();
        }

        writingModelAdapter.runberItem(position);
        databing.rvView.postDelayed(new Runnable() {
            @Override
            public void run() {
                databing.rvView.setItemViewCacheSize(49);
            }
        }, 300);

        // Local erase: both cursors go back one, the recognition text is removed, and the
        // recognizer's error state is cleared.
        lastWristBookPosition = lastWristBookPosition - 1;
        writPosition = writPosition - 1;

        ocrResult.remove(position);

        ToyCloudTools.getToyCloudTools().errorClear();
    }


    /**
     * Returns the record id, first filling it from the loaded model when it is still -1.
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
     * Switches to review mode. It must be called before initData, which reads the flag to choose
     * the load path.
     */
    public void changeToReviewModel(int origCat) {
        this.isReviewSt = true;
        this.orgReviewCategory = origCat;
    }

    /**
     * Records that the video was viewed for this letter and opens the player with the letter's
     * video and poster. Both modes do the same.
     */
    private void toPlayVideo() {
        if (isReviewSt) {

            saveVideoPlay(writingController, mLetterInfoModels.getId() + "");

            Bundle bundle = new Bundle();
            bundle.putString("url", mLetterInfoModels.getVideo_url());
            bundle.putString("video_poster", mLetterInfoModels.getVideo_poster());
            VideoPlayActivity.WRIT_FROM = true;
            toActivity(VideoPlayActivity.class, bundle, -1);
            return;
        }

        saveVideoPlay(writingController, mLetterInfoModels.getId() + "");

        Bundle bundle = new Bundle();
        bundle.putString("url", mLetterInfoModels.getVideo_url());
        bundle.putString("video_poster", mLetterInfoModels.getVideo_poster());
        VideoPlayActivity.WRIT_FROM = true;
        toActivity(VideoPlayActivity.class, bundle, -1);
    }

    /**
     * On cancel, an unscored current cell is scored quietly, the time reported, and then the page
     * finishes, whether the requests succeed or fail. With no current cell or an already scored
     * one, the base behavior runs.
     */
    @Override
    protected void cancleConnect() {
        if (writPosition == -1 || writPosition >= mAreaDataItemModels.size() || mAreaDataItemModels.get(writPosition).getScore_status() == 1) {
            super.cancleConnect();
            return;
        }
        postSocre(writPosition, true)
                .compose(closeLoadingDialog())
                .flatMap(baseModel -> writingTimeLenght())
                .doOnNext(baseModel -> mActivity.finish())
                .doOnError(throwable -> mActivity.finish())
                .subscribe(new EmRxJava<>());
    }

    /**
     * Free-practice prompt for dots on the wrong page, spoken once per showing. The checkbox is
     * hidden, and closePageErrorDialog dismisses the dialog as soon as a dot lands on the right
     * page.
     */
    private void showStrengtheningDialog() {
        if (stretheningDialog != null && stretheningDialog.isShowing()) {
            return;
        }

        KDXFUtils.getKdxfUtils().text2Video("请使用自由练习本书写");

        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .bgResId(R.drawable.shape_transparent)
                .layoutId(R.layout.view_new_strengthening_dialog)
                .confirmText("开始练习")
                .build();

        stretheningDialog = new CentralMessageDialog(getContext(), dialogBuilder);

        stretheningDialog.show();

        TextView title_1 = stretheningDialog.findViewById(R.id.tv_title_1);
        title_1.setText("请使用自由");

        TextView title_2 = stretheningDialog.findViewById(R.id.tv_content);
        title_2.setText("快找到“自由练习本”来练习吧！");

        CheckBox checkBox = stretheningDialog.findViewById(R.id.cb_strengthening);
        checkBox.setVisibility(View.GONE);


    }

    private void closePageErrorDialog() {
        if (stretheningDialog != null && stretheningDialog.isShowing()) {
            stretheningDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_writing_model_5;
    }

    /**
     * Stops replay steps, media and speech when the fragment is destroyed, and removes the speech
     * listener that refers to this fragment's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        drawHanler.removeCallbacksAndMessages(null);
        MediaPlayUtils.getMediaPlayUtils().stop();
        KDXFUtils.getKdxfUtils().stopPlay();
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
    }
}
