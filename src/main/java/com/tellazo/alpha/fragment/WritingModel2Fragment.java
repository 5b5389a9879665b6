package com.tellazo.alpha.fragment;
import android.graphics.Rect;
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
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentWritingModel2Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.SubmitWorkModel;
import com.tellazo.alpha.paint.write.old.SignatureForIntroduction;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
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
import com.google.gson.reflect.TypeToken;
import com.tellazo.alpha.activity.outline.OutlineActivity;
import com.tellazo.alpha.adapter.MarkCommentAdapter;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.bo.SlidingPositionWorkBO;
import com.tellazo.alpha.event.CloaseSelectFontEvent;
import com.tellazo.alpha.event.PracticeCompEvent;
import com.tellazo.alpha.event.RecordItemUpdateEvent;
import com.tellazo.alpha.exception.CheckGsonException;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.EraseMattesModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.ScoreModel;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.paint.write.old.OrgSignatureIntroduction;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.BizierEvaluator2;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DateUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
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
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fragment for the second writing mode; it shows the scoring dialog for one written cell and
 * replays the standard and user strokes side by side.
 */
/**
 * Fragment that takes live pen dots for one exercise page, checks where each dot lands, and keeps
 * per-grid strokes, drawing views and raw dots for scoring.
 */
/**
 * Writing page fragment. Each cell of the grid is keyed by its position in drawItemContList. The
 * same position keys the point lists, the raw pen dots and the per-cell views held in the
 * SparseArrays below.
 */
/**
 * Writing-practice screen that submits the written grid for scoring and then plays the reward,
 * score and rubber-tip feedback.
 */
public class WritingModel2Fragment extends WritingBaseFragment<FragmentWritingModel2Binding> {


    private int totalTime;

    private int log_id;//开始作业返回

    private boolean iswrite;

    private int errorPageIdNumber;

    private int maxNotScoreNumber;
    private int sucessScoreNumber;
    private boolean loadNewDataIng;//是否刷新数据

    private boolean isLoadAnimition;

    // 每个条目书写时间
    private long drawItemTime;
    CentralMessageDialog exitCentralMessageDialog;
    //查看更多笔记

    boolean isClickDrawable;
    private boolean isOffline;
    /**
     * 批改窗口
     */
    public CentralMessageDialog markCommentDialog;
    private CentralMessageDialog networdAlert;
    String offLinePracticeIndex;
    int offlineCategory;
    String offlineLetter_id;
    String offlinePageId;
    String offlinePageType;
    String offlineWork;
    private boolean oldSubmit;
    CentralMessageDialog postCentralMessageDialog;
    private boolean rubberEnable;
    CentralMessageDialog runbberDialog;
    CentralMessageDialog stretheningDialog;
    private WritingInterface writingInterface;

    private LetterInfoModel mLetterInfoModels;

    private List<Integer> pageRangeModel;

    //老师的评价内容
    private AreaPointModel areaPointModel;


    private AreaPointModel.AreaPointDataModel workItemModel;

    //田字格 以外的 按钮内容区域
    private List<AreaPointModel.AreaDataItemModel> buttonItemModelList = new ArrayList<>();

    /**
     * Slot data is indexed by position. The sparse arrays below use the same positions as keys.
     */
    private List<AreaPointModel.AreaDataItemModel> drawItemContList = new ArrayList<>();

    private List<AreaPointModel.AreaDataItemModel> showItemContList = new ArrayList<>();

    /**
     * Keyed by grid index in drawItemContList: the converted dots of each grid, coordinates in the
     * same units as the grid bounds (pen value divided by 4).
     */
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();/**
     * Only filled for "lsh" pages: dots grouped into three buckets by grid index, key 1 for 0..7,
     * key 2 for 8..15, key 3 for 16 and above.
     */
    private SparseArray<List<DealOfflineDataBO>> listSparseArrayDraw = new SparseArray<>();//点替换
    private SparseArray<List<DealOfflineDataBO>> listSparseArray1 = new SparseArray<>();//删除并替换
    private SparseArray<List<DealOfflineDataBO>> listSparseArray2 = new SparseArray<>();//新增点

    List<DealOfflineDataBO> dealOfflineDataBOList = new ArrayList<>();


    //key=排列位置
    private SparseArray<SignatureForIntroduction> signatureViewSparseArray = new SparseArray<>();

    private SparseArray<SignatureForIntroduction> signatureViewSparseArrayShow = new SparseArray<>();
    public SparseArray<TextView> scoreTextArray = new SparseArray<TextView>();
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<LinearLayout>();
    public SparseArray<ProgressBar> progressArray = new SparseArray<ProgressBar>();
    public SparseArray<ImageView> notRecordIv = new SparseArray<ImageView>();
    //是否没有录制标签

    //以下按 position 存放
    public SparseArray<RelativeLayout> relativeLayoutSparseArray = new SparseArray<>();
    public SparseArray<ImageView> imageViewSparseArray = new SparseArray<ImageView>();
    public SparseArray<ImageView> imageViewSparseArray1 = new SparseArray<ImageView>();
    public SparseArray<ImageView> imageViewSparseArray2 = new SparseArray<ImageView>();
    public SparseArray<ImageView> imageViewWarning = new SparseArray<>();

    public SparseArray<RelativeLayout> relativeLayoutSparseArray1 = new SparseArray<RelativeLayout>();

    public SparseArray<SignatureForIntroduction> signatureViewSparseArray1 = new SparseArray<SignatureForIntroduction>();
    /**
     * Raw dots per grid index, copied before their coordinates are made grid-relative; a grid with
     * no type 2 dot here has never had the pen lifted.
     */
    public SparseArray<List<AFDot>> orgDtoData = new SparseArray<>();
    /**
     * 教师单独打分录音播放 存对应的position
     */
    public SparseArray<ImageView> ivTeacherRecordArray = new SparseArray<>();
    //教师评分录音
    public SparseArray<TextView> tvTeacherDesArray = new SparseArray<>();
    public SparseArray<TextView> rubberTip = new SparseArray<>();
    private boolean isTip14 = false;//错 14 的提示
    private boolean isErrorPlay = false;//是否播放错14的音频
    private int firstLine = 0;// 红格点第一行点的个数
    private boolean firstTip = false;//第一行点的提示
    private int secondLine = 0;//第二行红格点的个数
    private boolean secondTip = false;//第二行的提示
    private int thirdLine = 0;//第三行红格点的个数
    private boolean thirdTip = false;//第三行的提示
    int positionShow = 0;
    /**
     * 获取当前批改字的边缘顺序
     */
    private List<String> matts = Arrays.asList("上边线", "下边线", "左边线", "右边线");

    /**
     * //////////////以下点评表数据///////////////////////
     */

    Handler drawHanler = new Handler();
    Handler teacherHandler = new Handler();

    /**
     * These cursors are fields, not locals, so the replay runnables and reset handlers in a dialog
     * all share them.
     */
    int standarDrawPositon = 0;
    /**
     * 统计当前用户绘制的游标
     */
    int userStandDrawPositon = 0;
    /**
     * 显示更多批改
     */
    boolean showMoreComment = false;

    private boolean isCanPlay = true;
    private int writingPosition = -1;
    private AFDot mLastDot = new AFDot();
    private boolean mIsFirstDot = true;
    private boolean mHasLastDot = false;
    private boolean isExitPostScore = false;
    private Handler handler = new Handler();

    Handler networkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showNetworkFailureDialog();
            progressArray.get(msg.what).setVisibility(View.GONE);
        }
    };

    /**
     * Cleared while the "don't remind" box is ticked; closing the alert sets it back to true, so
     * the close listener has the last word.
     */
    private boolean mShowNetworkFailureDialog = true;
    /**
     * True only between show() and dismiss of the network alert; the dismiss listener puts it back
     * to false.
     */
    private boolean netWorkAlertIsShowing = false;

    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != 100) {
                if (!isErrorPlay) {
                    imageViewSparseArray2.get(msg.arg1).setVisibility(View.VISIBLE);
                }
            } else {
                imageViewSparseArray.get(msg.arg1).setVisibility(View.GONE);
                relativeLayoutSparseArray.get(msg.arg1).setVisibility(View.GONE);
            }
        }
    };

    private boolean isSubWrok = false;
    private boolean isCanPlays = true;
    /**
     * Set in onStop so onResume knows the trace must be rebuilt.
     */
    protected boolean stop = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only what onSaveInstanceState wrote. The Bundle holds just the MMKV keys, and
        // the JSON for both models is read back from MMKV under those keys. If a key was never
        // saved, the matching model is left unchanged.
        if (savedInstanceState != null) {
            Gson json = new Gson();
            mLetterId = savedInstanceState.getString("mLetterId");
            areaPointId = savedInstanceState.getString("areaPointId");
            mLetterInfoModels = json.fromJson(MMKVManager.getTemporaryPointData(mLetterId), LetterInfoModel.class);
            areaPointModel = json.fromJson(MMKVManager.getTemporaryPointData(areaPointId), AreaPointModel.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each model is written to MMKV as JSON, and only its key goes into the Bundle. The key is
        // the id plus a fixed suffix. For example, letter id 12 gives "12mLetter", and log_id 7
        // gives "7areaPoint". A null model saves no key, so onCreate skips it.
        Gson json = new Gson();
        if (mLetterInfoModels != null) {
            String mLetter = json.toJson(mLetterInfoModels);
            MMKVManager.saveTemporaryPointData(mLetterInfoModels.getId() + "mLetter", mLetter);
            outState.putString("mLetterId", mLetterInfoModels.getId() + "mLetter");
        }
        if (areaPointModel != null) {
            String areaPoint = json.toJson(areaPointModel);
            MMKVManager.saveTemporaryPointData(areaPointModel.getLog_id() + "areaPoint", areaPoint);
            outState.putString("areaPointId", areaPointModel.getLog_id() + "areaPoint");
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            Gson json = new Gson();
            // These keys are read separately from the ones onSaveInstanceState writes. When they
            // are absent, the models restored in onCreate stay in place.
            String mLetterInfoModelsString = savedInstanceState.getString("mLetterInfoModelsString");
            String areaPointModelString = savedInstanceState.getString("areaPointModelString");
            // 没有保存的数据时保留 onCreate 中恢复的数据
            if (mLetterInfoModelsString != null) {
                mLetterInfoModels = json.fromJson(mLetterInfoModelsString, LetterInfoModel.class);
            }
            if (areaPointModelString != null) {
                areaPointModel = json.fromJson(areaPointModelString, AreaPointModel.class);
            }
        }
    }


    @Override
    protected void onClick() {
        super.onClick();

        databing.lvVideoExp.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                saveVideoPlay(writingController, mLetterInfoModels.getId() + "");
                Bundle bundlea = new Bundle();
                bundlea.putString("url", mLetterInfoModels.getVideo_url());
                bundlea.putString("video_poster", mLetterInfoModels.getVideo_poster());
                VideoPlayActivity.WRIT_FROM = true;
                toActivity(VideoPlayActivity.class, bundlea, -1);

            }
        });

        databing.lvPost.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (mActivity != null) {
                    ((WritingActivity) mActivity).changeRunbberText();
                }
                rubber(false);
                // This has three branches. First, work already submitted shows the result. Second,
                // work in progress is checked for completeness. Third, nothing written yet submits
                // using the loaded scores.
                if (isSubWrok) {
                    //提交作业成功
                    if (((WritingActivity) getBaseActivity()).formTeacher) {//老师查看具体作业的时候，直接返回列表
                        ToastUtils.toastMessage1(View.inflate(getContext(), R.layout.teacher_commit_success_toast_layout, null));
                        postWorkEvent();
                    } else {
                        SubmitWorkModel submitWorkModel = SubmitWorkModel.
                                builder().log_id(log_id + "")
                                .avg_score(new BigDecimal(areaPointModel.getAvg_score().doubleValue()).intValue())
                                .summary(areaPointModel.getSummary())
                                .trophy_num(areaPointModel.getTrophy_num())
                                .star_num(areaPointModel.getStar_num())
                                .build();
                        //不点击，默认关闭
                        showPostJobDialogWithoutBtn(submitWorkModel);
                    }
                } else if (iswrite) {
                    String postTip = "";
                    boolean isAllWrite = getWriteStatus();

                    if (!isAllWrite || !checkWriteComplete()) {
                        postTip = "全部完成才可以提交哦";
                    }
                    if (TextUtils.isEmpty(postTip)) {
                        //做作业成功
                        postDialog();
                    } else if (!isAllWrite) {
                        KDXFUtils.getKdxfUtils().text2Video(postTip);
                        DialogBuilder dialogBuilder = DialogBuilder.builder().layoutId(R.layout.dialog_message_writting_submit_with_close_btn).confirmText("好的").message(postTip).build();
                        postCentralMessageDialog = new CentralMessageDialog(getContext(), dialogBuilder);
                        postCentralMessageDialog.show();
                        postCentralMessageDialog.findViewById(com.toycloud.write.R.id.iv_close).setOnClickListener(rtn -> postCentralMessageDialog.dismiss());
                        postCentralMessageDialog.setOnDismissListener(dialogInterface -> {
                            KDXFUtils.getKdxfUtils().stopPlay();
                        });
                    } else {
                        //滚动到未书写的格子，红色闪烁
                        int notWritPosition = getNotWritPosition();
                        // The scroll target is the cell's offset within the work area, scaled by
                        // the content view's width. For example, width 1000, work top_y 100,
                        // bottom_y 600 and cell top_y 150 give 1000 × 50 / 500 = 100 px. The
                        // division keeps 2 decimals, rounding down, before truncating to int. An
                        // itemSpan of 0 would make the division throw.
                        int itemSpan = workItemModel.bottom_y - workItemModel.top_y;
                        int height = databing.ivContent.getWidth();
                        int top = new BigDecimal(height * (drawItemContList.get(notWritPosition).top_y.doubleValue() - workItemModel.top_y)).divide(new BigDecimal(itemSpan), 2, BigDecimal.ROUND_DOWN).intValue();
                        Rect scrollBounds = new Rect();
                        // scrollBounds is filled here but is not read afterwards.
                        databing.ivContent.getLocalVisibleRect(scrollBounds);
                        databing.svView.smoothScrollTo(0, top);
                        startAllRedAnimition();

                        ToastUtils.toastMessageTop("所有格子都需要完成书写，才可以提交哦");
                        KDXFUtils.getKdxfUtils().text2Video("所有格子都需要完成书写，才可以提交哦");

                    }

                } else {
                    // Without loaded point data there are no scores to submit, so the click is
                    // ignored with a toast.
                    if (areaPointModel == null) {
                        ToastUtils.toastMessage("网络繁忙，请稍后");
                        return;
                    }
                    if (((WritingActivity) getBaseActivity()).formTeacher) {//老师查看具体作业的时候，直接返回列表
                        ToastUtils.toastMessage1(View.inflate(getContext(), R.layout.teacher_commit_success_toast_layout, null));
                        postWorkEvent();
                    } else {
                        SubmitWorkModel submitWorkModel = SubmitWorkModel.
                                builder().log_id(log_id + "")
                                .avg_score(new BigDecimal(areaPointModel.getAvg_score().doubleValue()).intValue())
                                .summary(areaPointModel.getSummary())
                                .trophy_num(areaPointModel.getTrophy_num())
                                .star_num(areaPointModel.getStar_num())
                                .build();
                        //不点击，默认关闭
                        showPostJobDialogWithoutBtn(submitWorkModel);
                    }
                }
            }
        });

        databing.ivStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WritingActivity) getBaseActivity()).showImTeacherSound(MMKVManager.isSoundOpen());
            }
        });

        databing.teacherSoundIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // 切换老师发音开关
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
    protected void initView() {
        super.initView();
        Log.d("WRT", "WritingModel2Fragment");
        // This keeps the parent scroll view from taking touches meant for the submit button.
        databing.lvPost.requestDisallowInterceptTouchEvent(true);
        if (mLetterInfoModels != null) {
            ImageLoad.loadLocalImageRadio(mLetterInfoModels.getBackground(), databing.ivContent, 0);
        }
        // In teacher review the star area is hidden but still takes up space. The sound switch
        // shows its saved state.
        if (((WritingActivity) getBaseActivity()).formTeacher) {//老师查看具体作业的时候，隐藏星星，显示发音开关
            databing.lvStarView.setVisibility(View.INVISIBLE);
            databing.teacherSoundIm.setVisibility(View.VISIBLE);
            if (MMKVManager.isOpenTeacherSound()) {
                databing.teacherSoundIm.setImageResource(R.mipmap.teacher_sound_open);
            } else {
                databing.teacherSoundIm.setImageResource(R.mipmap.teacher_sound_close);
            }
        }
    }

    @Override
    protected void initData() {
        writingController = new WritingController();
        // Offline practice cannot play the video or submit, so both buttons are hidden before
        // loading.
        if (isOffline) {
            databing.lvVideoExp.setVisibility(View.GONE);
            databing.lvPost.setVisibility(View.GONE);
        }
        load();
    }


    private void load() {
        // Offline mode loads details from the stored page fields and does not require
        // mLetterInfoModels. Online mode stops with a toast when the letter info is missing.
        if (isOffline) {
            loadOffline();
        } else {
            if (mLetterInfoModels == null) {
                ToastUtils.toastMessage("网络异常，请稍后再试");
                return;
            }
            showLoadingDialog();
            searchText(mLetterInfoModels.getName(), mLetterInfoModels.getCategory());
            //作业评改界面加载数据
            if (((WritingActivity) getBaseActivity()).formTeacher) {
                writingController.areaPointData(log_id, mLetterInfoModels.getName(), mLetterInfoModels.getCategory(), ((WritingActivity) getBaseActivity()).taskUserID, ((WritingActivity) getBaseActivity()).taskUserContentID)
                        .doOnNext(areaPointModelOutput -> {
                            areaPointModel = areaPointModelOutput.getData();
                        })
                        .doOnNext(areaPointModelOutput -> {
                            checkViewDrawHeight();
                        })
                        .doOnNext(areaPointModelOutput -> {
                            ((WritingActivity) getBaseActivity()).setTeacherTip(areaPointModelOutput.getData().getTeacher(), areaPointModelOutput.getData().getTask_tips(), areaPointModelOutput.getData().getTask_date());
                        })
                        .compose(closeLoadingDialog()).subscribe(new EmRxJava());
            } else {
                // Book mode needs page_type, page_id and x all present plus the is_book flag. If
                // any is missing, the data is fetched by letter name and category instead. y is
                // passed along but is not checked.
                boolean isBook = getBaseActivity().getIntent().getExtras().getBoolean("is_book", false);
                String page_type = getBaseActivity().getIntent().getExtras().getString("page_type");
                String page_id = getBaseActivity().getIntent().getExtras().getString("page_id");
                String x = getBaseActivity().getIntent().getExtras().getString("x");
                String y = getBaseActivity().getIntent().getExtras().getString("y");
                if (!TextUtils.isEmpty(page_type) && !TextUtils.isEmpty(page_id) && !TextUtils.isEmpty(x) && isBook) {
                    loadData(log_id + "", page_id, page_type, x, y);
                } else {
                    writingController.areaPointData(log_id, mLetterInfoModels.getName(), mLetterInfoModels.getCategory())
                            .doOnNext(areaPointModelOutput -> {
                                areaPointModel = areaPointModelOutput.getData();
                            })
                            .doOnNext(areaPointModelOutput -> {
                                checkViewDrawHeight();
                            })
                            .doOnError(throwable -> dismmisLoadingDialog())
                            .subscribe(new EmRxJava());
                }
            }
            // The page range request is independent of the point data and is sent without waiting
            // for it. It runs only on the online path.
            loadRange();
        }
    }


    private void loadOffline() {
        // The text lookup is skipped when the letter info is absent, but the offline detail
        // request still runs.
        if (mLetterInfoModels != null) {
            searchText(mLetterInfoModels.getName(), mLetterInfoModels.getCategory());
        }
        writingController.offLineDetail(offlineWork, offlinePageId, offlinePageType, offLinePracticeIndex, offlineCategory, offlineLetter_id)
                .doOnNext(areaPointModelOutput -> areaPointModel = areaPointModelOutput.getData()).doOnNext(areaPointModelOutput -> checkViewDrawHeight()
        ).subscribe(new EmRxJava());
    }

    private void loadRange() {
        writingController.pageRange(mLetterInfoModels.getCategory())
                .doOnNext(pageRangeModel -> this.pageRangeModel = pageRangeModel)
                .subscribe(new EmRxJava());
    }

    private void checkViewDrawHeight() {
        if (databing.ivContent.getHeight() > 0) {
            checkPointData(areaPointModel);
            return;
        }
        // 等待内容图完成布局后再处理点数据
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (databing.ivContent.getHeight() > 0) {
                    // The callback is removed before processing, so the data is handled only once
                    // per poll chain.
                    handler.removeCallbacks(this);
                    checkPointData(areaPointModel);
                } else {
                    handler.postDelayed(this, 500);
                }
            }
        }, 500);

    }



    /**
     * The signature view takes the content image's current height. Before layout this is 0.
     */
    private void setSignatureViewHeight() {
        int height = databing.ivContent.getHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) databing.signatureView.getLayoutParams();
        layoutParams.height = height;
        databing.signatureView.setLayoutParams(layoutParams);
    }

    /**
     * Applies a loaded page: sets flags and views on the UI thread, sorts area items by
     * question_id, creates their views, then replays the stored pen points on a background thread.
     */
    private void checkPointData(final AreaPointModel areaPointModel) {
        setSignatureViewHeight();
        // The teacher entry is hidden when status is 1 or the page was opened offline.
        if(areaPointModel.getStatus() == 1){
            ((WritingActivity) getBaseActivity()).isShowImTeacher = false;
        }else if(isOffline){
            ((WritingActivity) getBaseActivity()).isShowImTeacher = false;
        }else {
            ((WritingActivity) getBaseActivity()).isShowImTeacher = true;
        }

        // The star view is set only when not opened from the teacher. Category 2 hides it but
        // keeps its space.
        if(!((WritingActivity) getBaseActivity()).formTeacher){
            if(areaPointModel.category == 2){
                databing.lvStarView.setVisibility(View.INVISIBLE);
            }else{
                databing.lvStarView.setVisibility(View.VISIBLE);
            }
        }


        // Posting waits until the layout has run, so getTop and getLeft return measured positions
        // instead of 0.
        databing.writingAreaBg.post(new Runnable() {
            @Override
            public void run() {
                ((WritingActivity)getBaseActivity()).showImTeacher(databing.writingAreaBg.getTop()+databing.writingAreaBg.getPaddingTop());
                ((WritingActivity)getBaseActivity()).showImTeacherSound(databing.writingAreaBg.getTop()+databing.writingAreaBg.getPaddingTop(),
                        databing.lvRight.getLeft()+databing.ivStar.getLeft());
            }
        });
        workItemModel = areaPointModel.getData();
        // log_id is taken from the model only while it still holds -1, so a value already set is
        // kept across reloads.
        if (log_id == -1) {
            log_id = areaPointModel.getLog_id();
        }
        if (!TextUtils.isEmpty(areaPointModel.getData().getOld_submit_msg())) {
            ToastUtils.toastMessage(areaPointModel.getData().getOld_submit_msg());
        }
        // When old_not_score is 1, submitting is hidden, oldSubmit is set and a record update is
        // posted for this log_id.
        if (areaPointModel.getData().getOld_not_score() == 1) {
            databing.lvPost.setVisibility(View.GONE);
            oldSubmit = true;
            EventBusCenter.getInstance().post(RecordItemUpdateEvent.builder().log_id(log_id).build());
        }
        databing.tvPage.setText(areaPointModel.getData().getPage_number() + "");
        // Any status other than 0 makes the page read-only and holds the activity's eraser and
        // teacher controls. Only status 0 allows writing and, when online, checks the pen
        // connection.
        if (areaPointModel.getStatus() != 0) {
            iswrite = false;
            if (mActivity != null)
            {
                ((WritingActivity) mActivity).hoidRunbber(true);
                ((WritingActivity) mActivity).holdTeacher(true);
            }

        } else {
            iswrite = true;
            if (!isOffline) {
                checkConnect();
            }
        }

        // On read-only pages, category 2 hides the post button. Otherwise it turns into a
        // view-score button.
        if(!iswrite){
            if((areaPointModel.getCategory() == 2)){
                databing.lvPost.setVisibility(View.GONE);
            }else{
                databing.tvPost.setText("查看评分");
                databing.ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
            }

        }
        loadUserWritingTime();
        dismmisLoadingDialog();
        // Question 2 items become buttons. Questions 1, 6, 7 and 8 are drawing areas, and 9 is
        // display-only. Other ids are ignored.
        for (AreaPointModel.AreaDataItemModel itemModel : areaPointModel.getData().getArea_data()) {
            if (itemModel.getQuestion_id() == 2) {
                buttonItemModelList.add(itemModel);
            } else if (itemModel.getQuestion_id() == 1 || itemModel.getQuestion_id() == 6 || itemModel.getQuestion_id() == 7 || itemModel.getQuestion_id() == 8) {
                drawItemContList.add(itemModel);
            } else if (itemModel.getQuestion_id() == 9) {
                showItemContList.add(itemModel);
            }
        }
        // Each list is indexed from 0 on its own. The show and draw sparse arrays are keyed by the
        // position within their own list.
        for (int i = 0; i < showItemContList.size(); i++) {
            drawItem(showItemContList.get(i), i, true);
        }
        for (int i = 0; i < drawItemContList.size(); i++) {
            drawItem(drawItemContList.get(i), i, false);
        }
        databing.tvLikeNumber.setText(areaPointModel.getStar_num() + "");
        // Point replay runs off the UI thread after a 500 ms pause. Any view change made from here
        // goes through post.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 延时获取数据
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Display-only items (question 9) are replayed only when yq_id is "lsh". The call
                // throws if yq_id is null.
                if (areaPointModel.getData().getYq_id().equals("lsh")) {
                    for (int i = 0; i < showItemContList.size(); i++) {
                        List<AreaPointModel.WordPointDataItem> areaDataStrings = DrawBusinessUtils.areaDataString2Point(showItemContList.get(i).getWord_point_data());
                        if (areaDataStrings == null) {
                            continue;
                        }
                        Gson gson = new Gson();
                        List<DealOfflineDataBO> dealOfflineDataBOList = gson.fromJson(gson.toJson(DrawBusinessUtils.areaDataString2Point(showItemContList.get(i).getWord_point_data())), new TypeToken<List<DealOfflineDataBO>>() {
                        }.getType());
                        // Display items are stored under i + 1, while scoring data in
                        // listSparseArray uses i. Readers of either array must use the matching
                        // key.
                        listSparseArrayDraw.put(i + 1, dealOfflineDataBOList);
                        for (int j = 0; j < areaDataStrings.size(); j++) {
                            AreaPointModel.WordPointDataItem wordPointDataItem = areaDataStrings.get(j);
                            AFDot afDot = new AFDot();
                            Double doubleX = wordPointDataItem.getX();
                            // Missing coordinates are treated as 0.0 before the top-left offset is
                            // subtracted.
                            if (doubleX == null) {
                                doubleX = 0.0d;
                            }
                            Double doubleY = wordPointDataItem.getY();
                            if (doubleY == null) {
                                doubleY = 0.0d;
                            }
                            // Points are stored in page coordinates and made relative to the
                            // item's top-left corner. For example, x 120.5 with top_x 100 gives X
                            // 20.5.
                            afDot.X = new BigDecimal(doubleX - showItemContList.get(i).getTop_x()).floatValue();
                            afDot.Y = new BigDecimal(doubleY - showItemContList.get(i).getTop_y()).floatValue();
                            afDot.book_height = wordPointDataItem.getBook_height();
                            afDot.book_width = wordPointDataItem.getBook_width();
                            afDot.page = wordPointDataItem.getPage_id();
                            // Dot type 2 marks the end of a stroke, and 0 marks any other point.
                            afDot.type = wordPointDataItem.getIslast() == 1 ? 2 : 0;
                            afDot.mOffset = wordPointDataItem.getPr();
                            afDot.reserved1 = wordPointDataItem.getPress();
                            afDot.book_no = wordPointDataItem.getPaper_type();
                            // The area size is passed with every dot. For example, bottom_x 300
                            // and top_x 100 give a width of 200. intValue drops any fraction.
                            Double width = showItemContList.get(i).bottom_x - showItemContList.get(i).top_x;
                            Double height = showItemContList.get(i).bottom_y - showItemContList.get(i).top_y;
                            // This return ends the whole background run, not just this item. Later
                            // items, the loadNewDataIng reset and the onEevent callback are then
                            // skipped.
                            if (signatureViewSparseArrayShow == null || signatureViewSparseArrayShow.get(i) == null) {
                                return;
                            }
                            signatureViewSparseArrayShow.get(i).addDot(afDot, new BigDecimal(width).intValue(), new BigDecimal(height).intValue());
                        }
                    }
                }

                for (int i = 0; i < drawItemContList.size(); i++) {
                    List<AreaPointModel.WordPointDataItem> areaDataStrings = DrawBusinessUtils.areaDataString2Point(drawItemContList.get(i).getWord_point_data());
                    if (areaDataStrings == null) {
                        continue;
                    }
                    if (areaDataStrings.size() <= 0) {
                        XLog.d("position:" + i + "----- addDto");
                        continue;
                    }
                    // The last stored point is forced to islast = 1, so the final dot gets type 2
                    // and the item's last stroke is always closed, even if the saved data did not
                    // mark it.
                    if (areaDataStrings.get(areaDataStrings.size() - 1).islast != 1) {
                        areaDataStrings.get(areaDataStrings.size() - 1).islast = 1;
                    }
                    for (int j = 0; j < areaDataStrings.size(); j++) {
                        AreaPointModel.WordPointDataItem wordPointDataItem = areaDataStrings.get(j);
                        AFDot afDot = new AFDot();
                        Double doubleX = wordPointDataItem.getX();
                        if (doubleX == null) {
                            doubleX = 0.0d;
                        }
                        Double doubleY = wordPointDataItem.getY();
                        if (doubleY == null) {
                            doubleY = 0.0d;
                        }
                        afDot.X = new BigDecimal(doubleX - drawItemContList.get(i).getTop_x()).floatValue();
                        afDot.Y = new BigDecimal(doubleY - drawItemContList.get(i).getTop_y()).floatValue();
                        afDot.book_height = wordPointDataItem.getBook_height();
                        afDot.book_width = wordPointDataItem.getBook_width();
                        afDot.page = wordPointDataItem.getPage_id();
                        afDot.type = wordPointDataItem.getIslast() == 1 ? 2 : 0;
                        afDot.mOffset = wordPointDataItem.getPr();
                        afDot.reserved1 = wordPointDataItem.getPress();
                        afDot.book_no = wordPointDataItem.getPaper_type();
                        Double width = drawItemContList.get(i).bottom_x - drawItemContList.get(i).top_x;
                        Double height = drawItemContList.get(i).bottom_y - drawItemContList.get(i).top_y;

                        // A point outside the item area ends the stroke at the previous point
                        if (doubleX >= drawItemContList.get(i).bottom_x || doubleX <= drawItemContList.get(i).top_x || doubleY >= drawItemContList.get(i).bottom_y || doubleY <= drawItemContList.get(i).top_y) {
                            if (j != 0) {
                                AreaPointModel.WordPointDataItem lastPiont = areaDataStrings.get(j - 1);
                                AFDot afDot2 = new AFDot();
                                Double doubleX2 = lastPiont.getX();
                                if (doubleX2 == null) {
                                    doubleX2 = 0.0d;
                                }
                                Double doubleY2 = lastPiont.getY();
                                if (doubleY2 == null) {
                                    doubleY2 = 0.0d;
                                }

                                afDot2.X = new BigDecimal(doubleX2 - drawItemContList.get(i).getTop_x()).floatValue();
                                afDot2.Y = new BigDecimal(doubleY2 - drawItemContList.get(i).getTop_y()).floatValue();
                                afDot2.book_height = lastPiont.getBook_height();
                                afDot2.book_width = lastPiont.getBook_width();
                                afDot2.page = lastPiont.getPage_id();
                                afDot2.type = 2;
                                afDot2.mOffset = lastPiont.getPr();
                                afDot2.reserved1 = lastPiont.getPress();
                                afDot2.book_no = lastPiont.getPaper_type();
                                Double width2 = drawItemContList.get(i).bottom_x - drawItemContList.get(i).top_x;
                                Double height2 = drawItemContList.get(i).bottom_y - drawItemContList.get(i).top_y;
                                signatureViewSparseArray.get(i).addDot(afDot2, new BigDecimal(width2).intValue(), new BigDecimal(height2).intValue());
                            }
                            continue;
                        }

                        // This return likewise ends the run when no view exists for index i.
                        if (signatureViewSparseArray == null || signatureViewSparseArray.get(i) == null) {
                            return;
                        }
                        signatureViewSparseArray.get(i).addDot(afDot, new BigDecimal(width).intValue(), new BigDecimal(height).intValue());
                    }
                    // 题型7、8不评分；未评分的题目保存轨迹数据以待评分，已评分的显示评分结果
                    if (drawItemContList.get(i).getQuestion_id() != 7 && drawItemContList.get(i).getQuestion_id() != 8) {
                        // Trace data is kept for later scoring only when the item is unscored, its
                        // message is empty or equals "未评分", and it has at least one point. Any
                        // other item shows its score result.
                        if (drawItemContList.get(i).getScore_status() == 0
                            && (TextUtils.isEmpty(drawItemContList.get(i).getErr_msg()) || TextUtils.equals(drawItemContList.get(i).getErr_msg(), "未评分"))
                            && drawItemContList.get(i).getWord_point_data() != null
                            && DrawBusinessUtils.areaDataString2Point(drawItemContList.get(i).getWord_point_data()).size() > 0
                        ) {
                            Gson gson = new Gson();
                            List<DealOfflineDataBO> dealOfflineDataBOList = gson.fromJson(gson.toJson(DrawBusinessUtils.areaDataString2Point(drawItemContList.get(i).getWord_point_data())), new TypeToken<List<DealOfflineDataBO>>() {
                            }.getType());
                            listSparseArray.put(i, dealOfflineDataBOList);
                        } else {
                            // The index is copied into a final local so the lambda can capture it.
                            // Score views are touched only through post, which runs on the UI
                            // thread.
                            int finalI = i;
                            databing.flContentView.post(() -> {
                                checkScore(drawItemContList.get(finalI),scoreTextArray.get(finalI),finalI);

                            });

                        }
                    } else {
                        if (drawItemContList.get(i).getWord_point_data() != null && !drawItemContList.get(i).getWord_point_data().isEmpty()) {
                            int finalI1 = i;
                            databing.flContentView.post(() -> {
                                notScoreMattsIcon(finalI1, false);
                            });
                        }
                    }
                }
                // This timestamp is recorded only after every drawing item has been replayed.
                drawItemTime = System.currentTimeMillis();
                //重置
                if (areaPointModel.getData().getOld_not_score() != 1) {
                    oldSubmit = false;
                }
                // Cleared here so a new load can start once the replay has finished.
                loadNewDataIng = false;
                if (writingInterface != null) {
                    databing.flContentView.post(() -> writingInterface.onEevent());
                }

            }
        }).start();
        // Spaces are removed first, so a URL made only of spaces also hides the video entry.
        if(TextUtils.isEmpty(mLetterInfoModels.getVideo_url().replace(" ",""))){
            databing.lvVideoExp.setVisibility(View.GONE);
        }else {
            databing.lvVideoExp.setVisibility(View.VISIBLE);
        }
        checkVideoPlayState(mLetterInfoModels.getId());
    }

    private void drawItem(AreaPointModel.AreaDataItemModel itemModel, int position, boolean isLsh) {
        double subW = itemModel.bottom_x - itemModel.top_x;
        double subH = itemModel.bottom_y - itemModel.top_y;

        int workItemW = workItemModel.bottom_x - workItemModel.top_x;
        int workItemH = workItemModel.bottom_y - workItemModel.top_y;

        int fatherW = databing.ivContent.getWidth();
        int fatherH = databing.ivContent.getHeight();

        // The sizes are scaled from pen coordinates to pixels: fatherW * subW / workItemW, cut to
        // two decimals and then truncated to int. For example, 600 px * 50 / 1000 = 30.00, which
        // gives 30. ivContent has to be laid out already, or getWidth and getHeight return 0 and
        // every box collapses to size 0. A workItem width or height of 0 makes BigDecimal.divide
        // throw ArithmeticException.
        int signatureW = new BigDecimal(fatherW * (subW)).divide(new BigDecimal((workItemW)), 2, BigDecimal.ROUND_DOWN).intValue();
        int signatureH = new BigDecimal(fatherH * (subH)).divide(new BigDecimal((workItemH)), 2, BigDecimal.ROUND_DOWN).intValue();

        // When checkMatts() holds, the left edge is pushed 3 pen units right before scaling.
        int dpValue = 0;
        if (checkMatts()) {
            dpValue = 3;
        }

        // The offset of the item inside the work area is scaled the same way as the size. For
        // example, top_x 150 in an area starting at 100, 1000 wide, in a 600 px view gives 600 *
        // 50 / 1000 = 30 px.
        int rj = new BigDecimal(fatherW * (itemModel.top_x + dpValue - workItemModel.top_x)).divide(new BigDecimal((workItemW)), 2, BigDecimal.ROUND_DOWN).intValue();
        int rj1 = new BigDecimal(fatherH * (itemModel.top_y - workItemModel.top_y)).divide(new BigDecimal((workItemH)), 2, BigDecimal.ROUND_DOWN).intValue();


        // The rubber tip sits 40dp above the item and 2dp left of it, so it lines up with the
        // box's top-left corner. It is added to the container but shown by other code through
        // rubberTip.
        TextView rubber = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_rubber_tip, null);
        FrameLayout.LayoutParams layoutParams0 = new FrameLayout.LayoutParams(DPUtils.dip2px(getContext(), 130f), DPUtils.dip2px(getContext(), 40f));
        layoutParams0.leftMargin = rj - DPUtils.dip2px(getContext(), 2f);
        layoutParams0.topMargin = rj1 - DPUtils.dip2px(getContext(), 40f) - DPUtils.dip2px(getContext(), 2f);
        rubber.setLayoutParams(layoutParams0);
        rubberTip.put(position, rubber);


        // The item is added before the rubber tip, so the tip is drawn on top of the item.
        View viewItemF = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_square_item_stre_w2, null, false);
        databing.flContentView.addView(viewItemF);
        databing.flContentView.addView(rubber);
        SignatureForIntroduction signatureView = viewItemF.findViewById(R.id.signature_view);

        FrameLayout.LayoutParams signatureViewParams = (FrameLayout.LayoutParams) signatureView.getLayoutParams();
        FrameLayout.LayoutParams viewItemFParams = new FrameLayout.LayoutParams(signatureW, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewItemFParams.leftMargin = rj;
        // The top margin is reduced by checkHeightView's height. That view must be measured too,
        // or no shift is applied.
        viewItemFParams.topMargin = rj1 - databing.checkHeightView.getHeight();
        viewItemFParams.width = signatureW;
        viewItemF.setLayoutParams(viewItemFParams);

        signatureViewParams.width = signatureW;
        signatureViewParams.height = signatureH;
        signatureView.setLayoutParams(signatureViewParams);

        // For lsh items, isLsh decides whether the pad is a read-only display, kept in
        // signatureViewSparseArrayShow, or the focused, writable pad, kept in
        // signatureViewSparseArray. Every other yq_id always registers the pad as writable.
        if (areaPointModel.getData().getYq_id().equals("lsh")) {
            if (isLsh) {
                signatureView.setFocusable(false);
                signatureViewSparseArrayShow.put(position, signatureView);
            } else {
                signatureView.setFocusable(true);
                signatureView.requestFocus();
                signatureViewSparseArray.put(position, signatureView);
            }

        } else {
            signatureViewSparseArray.put(position, signatureView);
        }

        // The position is stored as a tag because the listeners below read the index back from the
        // clicked view.
        viewItemF.setTag(position);
        final LinearLayout imageView = viewItemF.findViewById(R.id.lv_clear_item);
        //删除按钮
        imageView.setTag(position);
        scoreImageArray.put(position, imageView);
        // The clear button opens the rubber dialog for the index taken from its tag.
        imageView.setOnClickListener(v -> {
            int clearIndex = (int) v.getTag();
            rubberDialog(clearIndex);

        });

        final ProgressBar pb_progress = viewItemF.findViewById(R.id.pb_progress);
        progressArray.put(position, pb_progress);

        TextView textView = viewItemF.findViewById(R.id.tv_tag_des);
        textView.setVisibility(View.GONE);
        scoreTextArray.put(position, textView);

        //评测错误背景
        RelativeLayout relativeLayout = viewItemF.findViewById(R.id.rl_error_bg);
        FrameLayout.LayoutParams relativeLayoutParams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
        // The error overlays are 5 px larger than the pad so they frame it.
        relativeLayoutParams.width = signatureW + 5;
        relativeLayoutParams.height = signatureH + 5;
        relativeLayout.setLayoutParams(relativeLayoutParams);
        relativeLayoutSparseArray.put(position, relativeLayout);

        //评测错误关闭
        RelativeLayout finalRelativeLayout = relativeLayout;
        ImageView imageViews = viewItemF.findViewById(R.id.im_error_close);
        imageViewSparseArray.put(position, imageViews);


        ImageView itemViewBg = viewItemF.findViewById(R.id.im_error_bg);
        FrameLayout.LayoutParams rlParams = (FrameLayout.LayoutParams) itemViewBg.getLayoutParams();
        rlParams.width = signatureW + 5;
        rlParams.height = signatureH + 5;
        itemViewBg.setLayoutParams(rlParams);
        imageViewSparseArray1.put(position, itemViewBg);

        //播放
        ImageView item2 = viewItemF.findViewById(R.id.im_error_close_play);
        imageViewSparseArray2.put(position, item2);

        ImageView warnings = viewItemF.findViewById(R.id.im_error_warning);
        FrameLayout.LayoutParams warningParams = (FrameLayout.LayoutParams) warnings.getLayoutParams();
        warningParams.width = signatureW + 5;
        warningParams.height = signatureH + 5;
        warnings.setLayoutParams(warningParams);
        imageViewWarning.put(position, warnings);

        RelativeLayout ss = viewItemF.findViewById(R.id.rl_error_bg_bishun);
        FrameLayout.LayoutParams ssParams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
        ssParams.width = signatureW + 5;
        ssParams.height = signatureH + 5;
        ss.setLayoutParams(ssParams);
        relativeLayoutSparseArray1.put(position, ss);


        SignatureForIntroduction signatureView1 = viewItemF.findViewById(R.id.error_show);

        signatureViewSparseArray1.put(position, signatureView1);


        ImageView noscore = viewItemF.findViewById(R.id.iv_not_record);
        notRecordIv.put(position, noscore);


        ImageView teacherImageView = viewItemF.findViewById(R.id.iv_teacher_record);
        ivTeacherRecordArray.put(position, teacherImageView);

        TextView textViewTeacher = viewItemF.findViewById(R.id.tv_teacher_tag_des);
        tvTeacherDesArray.put(position, textViewTeacher);


        // Closing the error view stops any speech playback first. If the error background was
        // still showing, the replay button is revealed, but only when the video has not already
        // been opened from the background.
        imageViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageViews.setVisibility(View.GONE);
                if (KDXFUtils.getKdxfUtils().isPlay()) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                }
                if (finalRelativeLayout.getVisibility() == View.VISIBLE) {
                    finalRelativeLayout.setVisibility(View.GONE);
                    if (!isErrorPlay) {
                        item2.setVisibility(View.VISIBLE);
                    }
                }
                ss.setVisibility(View.GONE);
            }
        });

        // The replay button only reacts while it is visible. It stops speech and opens the
        // stroke-order video.
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (item2.getVisibility() == View.VISIBLE) {
                    if (KDXFUtils.getKdxfUtils().isPlay()) {
                        KDXFUtils.getKdxfUtils().stopPlay();
                    }
                    // WRIT_FROM is set before launching, so the video screen knows it was opened
                    // from writing.
                    VideoPlayActivity.WRIT_FROM = true;
                    Bundle bundle = new Bundle();
                    bundle.putString("url", areaPointModel.getStrokeOrderVideoUrl());
                    bundle.putString("video_poster", mLetterInfoModels.getVideo_poster());
                    toActivity(VideoPlayActivity.class, bundle, -1);
                }
            }
        });

        // Tapping the error background opens the same video once. isErrorPlay is set so that a
        // later close does not show the replay button again. The background is then hidden and the
        // replay button is shown.
        finalRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalRelativeLayout.getVisibility() == View.VISIBLE) {
                    if (KDXFUtils.getKdxfUtils().isPlay()) {
                        KDXFUtils.getKdxfUtils().stopPlay();
                    }
                    isErrorPlay = true;
                    VideoPlayActivity.WRIT_FROM = true;
                    Bundle bundle = new Bundle();
                    bundle.putString("url", areaPointModel.getStrokeOrderVideoUrl());
                    bundle.putString("video_poster", mLetterInfoModels.getVideo_poster());
                    toActivity(VideoPlayActivity.class, bundle, -1);
                    finalRelativeLayout.setVisibility(View.GONE);
                    item2.setVisibility(View.VISIBLE);

                }
            }
        });

        // A tap on an item is resolved in this order. An open error view swallows the tap. A
        // running progress bar means scoring is under way: teacher mode ignores the tap and other
        // modes show a wait message. Otherwise the item needs ink before anything happens.
        // Questions 7 and 8 are never scored here. Offline mode replays the stored data. An
        // unscored item is sent for scoring and then the writing time is recorded. Anything
        // already scored is played back, except in teacher mode.
        viewItemF.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {

                int itemPosition = (int) v.getTag();
                if (finalRelativeLayout.getVisibility() == View.VISIBLE) {
                    return;
                }

                // The progress bar is visible while a score request for this item is running.
                if (progressArray.get(itemPosition).getVisibility() == View.VISIBLE) {
                    if (((WritingActivity) getBaseActivity()).formTeacher){
                        return;
                    }
                    ToastUtils.toastMessage("正在评测中，请稍后");
                    return;
                }

                // For lsh, ink is taken from the offline point list when one exists for this
                // index. Otherwise it comes from the pad's own dots.
                if (areaPointModel.getData().getYq_id().equals("lsh")) {
                    if (listSparseArray.get(itemPosition) != null) {
                        if (!listSparseArray.get(itemPosition).isEmpty()) {
                            // Questions 7 and 8 announce by toast and speech that scoring is not
                            // supported. The not-scored icon is then shown unless yq_id names the
                            // line-joining or curve exercises.
                            if (drawItemContList.get(itemPosition).getQuestion_id() == 7
                                    || drawItemContList.get(itemPosition).getQuestion_id() == 8) {
                                if (checkBh(itemPosition)) {
                                    ToastUtils.toastMessage("暂不支持评测打分");
                                    KDXFUtils.getKdxfUtils().text2Video("暂不支持评测打分");
                                } else {
                                    ToastUtils.toastMessage("暂不支持评测打分");
                                    KDXFUtils.getKdxfUtils().text2Video("暂不支持评测打分");
                                }
                                if (!areaPointModel.getData().yq_id.contains("连点成线")
                                        && !areaPointModel.getData().yq_id.contains("曲线练习")
                                ) {
                                     notScoreMattsIcon(position, false);
                                }

                                return;
                            }

                            // In offline mode the points are replayed locally instead of being
                            // sent for scoring.
                            if (isOffline) {
                                playBackOffline(itemPosition);
                                return;
                            }

                            // An item counts as unscored only when score_status is 0 and err_msg
                            // is empty or reads "未评分". Any other state is played back.
                            if (drawItemContList.get(itemPosition).getScore_status() == 0 &&
                                    (TextUtils.isEmpty(drawItemContList.get(itemPosition).getErr_msg())
                                            || TextUtils.equals(drawItemContList.get(itemPosition).getErr_msg(), "未评分"))
                            ) {

                                postSocre(itemPosition)
                                        .flatMap(scoreModel -> writingTimeLenght())
                                        .subscribe(new EmRxJava<>());
                            } else {
                                // In teacher mode, an already-scored item shows a not-yet-marked
                                // message instead of playing back.
                                if (((WritingActivity) getBaseActivity()).formTeacher) {
                                    ToastUtils.toastMessage("老师尚未批改");
                                    return;
                                }

                                playback(position,true);
                            }

                        }
                    } else {
                        if (!signatureViewSparseArray.get(itemPosition).getAfDot().isEmpty()) {
                            if (drawItemContList.get(itemPosition).getQuestion_id() == 7
                                    || drawItemContList.get(itemPosition).getQuestion_id() == 8) {
                                if (checkBh(itemPosition)) {
                                    ToastUtils.toastMessage("暂不支持评测打分");
                                    KDXFUtils.getKdxfUtils().text2Video("暂不支持评测打分");
                                } else {
                                    ToastUtils.toastMessage("暂不支持评测打分");
                                    KDXFUtils.getKdxfUtils().text2Video("暂不支持评测打分");
                                }

                                if (!areaPointModel.getData().yq_id.contains("连点成线")
                                        && !areaPointModel.getData().yq_id.contains("曲线练习")
                                ) {
                                     notScoreMattsIcon(position, false);
                                }
                                return;
                            }

                            if (isOffline) {
                                playBackOffline(itemPosition);
                                return;
                            }

                            if (drawItemContList.get(itemPosition).getScore_status() == 0 &&
                                    (TextUtils.isEmpty(drawItemContList.get(itemPosition).getErr_msg())
                                            || TextUtils.equals(drawItemContList.get(itemPosition).getErr_msg(), "未评分"))
                            ) {
                                postSocre(itemPosition)
                                        .flatMap(scoreModel -> writingTimeLenght())
                                        .subscribe(new EmRxJava<>());

                            } else {
                                if (((WritingActivity) getBaseActivity()).formTeacher) {
                                    ToastUtils.toastMessage("老师尚未批改");
                                    return;
                                }
                                playback(position,true);
                            }

                        }
                    }
                } else {
                    // For other yq_id values, questions 7 and 8 still go to scoring after the
                    // notice, unless yq_id names the line-joining or curve exercises. The lsh
                    // branches show the not-scored icon instead.
                    if (!signatureViewSparseArray.get(itemPosition).getAfDot().isEmpty()) {
                        if (drawItemContList.get(itemPosition).getQuestion_id() == 7
                                || drawItemContList.get(itemPosition).getQuestion_id() == 8) {
                            if (checkBh(itemPosition)) {
                                ToastUtils.toastMessage("暂不支持评测打分");
                                KDXFUtils.getKdxfUtils().text2Video("暂不支持评测打分");
                            } else {
                                ToastUtils.toastMessage("暂不支持评测打分");
                                KDXFUtils.getKdxfUtils().text2Video("暂不支持评测打分");
                            }

                            if (!areaPointModel.getData().yq_id.contains("连点成线")
                                    && !areaPointModel.getData().yq_id.contains("曲线练习")
                            ) {
                                postSocre(itemPosition)
                                        .flatMap(scoreModel -> writingTimeLenght())
                                        .subscribe(new EmRxJava<>());
                            }

                            return;
                        }
                        if (isOffline) {
                            playBackOffline(itemPosition);
                            return;
                        }

                        if (drawItemContList.get(itemPosition).getScore_status() == 0 &&
                                (TextUtils.isEmpty(drawItemContList.get(itemPosition).getErr_msg())
                                        || TextUtils.equals(drawItemContList.get(itemPosition).getErr_msg(), "未评分"))
                        ) {
                            postSocre(itemPosition)
                                    .flatMap(scoreModel -> writingTimeLenght())
                                    .subscribe(new EmRxJava<>());
                        } else {

                            if (((WritingActivity) getBaseActivity()).formTeacher) {
                                ToastUtils.toastMessage("老师尚未批改");
                                return;
                            }
                            playback(position,true);
                        }
                    }


                }

            }
        });
    }

    /**
     * 显示未评分题型的标记，笔画数不够时给出提示
     */
    private void notScoreMattsIcon(int index, boolean isAutoCofirm) {
        ImageView imageView = notRecordIv.get(index);
        if (iswrite) {
            // While writing, dot-to-line items 18 and 19 and curve-practice items 10 to 12 return
            // before any mark or prompt is shown.
            if (areaPointModel.getData().yq_id.contains("连点成线") && (index == 18 || index == 19)) {
                return;
            } else if (areaPointModel.getData().yq_id.contains("曲线练习") && (index == 10 || index == 11 || index == 12)) {
                return;
            }
        }
        // Category 2 always shows the mark and returns, so it never reaches the stroke check or
        // the spoken prompt.
        if (areaPointModel.category == 2) {
            imageView.setImageResource(R.mipmap.gx_l);
            imageView.setVisibility(View.VISIBLE);
            return;
        } else if (checkBh(index)) {
            imageView.setImageResource(R.mipmap.gx_l);
        } else {
            imageView.setImageResource(R.mipmap.gx_l);
            if (isAutoCofirm) {
                String content = "";
                // For Arabic-numeral practice the prompt asks for exactly the required stroke
                // count; other items ask for at least that many.
                if (checkALB()) {
                    content = "笔画数量必须写够" + drawItemContList.get(index).getStroke() + "笔，才算书写完成";
                } else {
                    content = "笔画数量必须写够" + drawItemContList.get(index).getStroke() + "笔以上，才算书写完成";
                }
                KDXFUtils.getKdxfUtils().text2Video(content);
                ToastUtils.toastMessage(content, 3000);
                imageViewSparseArray1.get(index).setVisibility(View.VISIBLE);
                flicker(imageViewSparseArray1.get(index));

                // The flashing hint is cleared and hidden 5000 ms later, so the toast (3000 ms)
                // ends before the hint does.
                imageViewSparseArray1.get(index).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearAnimation(imageViewSparseArray1.get(index));
                        imageViewSparseArray1.get(index).setVisibility(View.GONE);
                    }
                }, 5000);
            }
        }
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * 笔画数是否达标
     */
    private boolean checkBh(int position) {
        // Strokes recorded on the item itself take priority; the per-item offline pen data is only
        // counted when the item has none.
        List<AreaPointModel.WordPointDataItem> areaPointModelList = DrawBusinessUtils.areaDataString2Point(drawItemContList.get(position).getWord_point_data());
        int bihuaCount = 0;
        if (areaPointModelList != null && !areaPointModelList.isEmpty()) {
            for (AreaPointModel.WordPointDataItem pointModel : areaPointModelList) {
                // Only points of type 2 are counted, so one type-2 point stands for one finished
                // stroke.
                if (pointModel.type == 2) {
                    bihuaCount++;
                }
            }
        } else {
            // With no point data and no offline data for this position, the item counts as not
            // meeting the stroke requirement.
            if (listSparseArray.get(position) == null) {
                return false;
            }
            for (DealOfflineDataBO offlineDataBO : listSparseArray.get(position)) {
                if (offlineDataBO.getType() == 2) {
                    bihuaCount++;
                }
            }
        }
        // Meeting or exceeding the required count passes; for example 3 counted strokes pass an
        // item that needs 3.
        if (bihuaCount >= drawItemContList.get(position).getStroke()) {
            return true;
        }

        return false;
    }

    /**
     * 是否是阿拉伯数字
     */
    private boolean checkALB() {
        if (areaPointModel != null && areaPointModel.getData() != null) {
            return areaPointModel.getData().getYq_id().contains("阿拉伯数字");
        }
        return false;
    }

    /**
     * 是否是阿拉伯数字，并且不包含10
     */
    private boolean checkALBNot10() {
        if (areaPointModel != null && areaPointModel.getData() != null) {
            // Matches numeral practice whose yq_id does not also contain "10".
            return areaPointModel.getData().getYq_id().contains("阿拉伯数字") && !areaPointModel.getData().getYq_id().contains("10");

        }
        return false;
    }

    /**
     * 判断是否是需要上传评分接口的题型
     */
    private boolean itemTypeisScore(int index) {
        // A negative index means no item, so nothing is sent for scoring.
        if (index < 0) return false;
        int quesionId = drawItemContList.get(index).getQuestion_id();
        // Question ids 7 and 8 are not scored; every other id is.
        if (quesionId == 7
                || quesionId == 8
        ) {
            return false;
        }
        return true;
    }

    /**
     * 对需要评分的题型进行评分
     *
     * @param index 索引
     */
    private void checkScore(int index, ScoreModel scoreModel) {
        // A successful result and a failed one both mark the item as scored (status 1) so the
        // display step treats it as finished.
        if (scoreModel.isSuccess()) {
            drawItemContList.get(index).setScore_status(1);
            drawItemContList.get(index).setScore("" + scoreModel.getData().getEvaluateScore());
            drawItemContList.get(index).setErr_msg(scoreModel.getErr_msg());
            // Ids 7 and 8 show the unscored mark instead of a number, even when scoring succeeded.
            if (drawItemContList.get(index).getQuestion_id() == 7 || drawItemContList.get(index).getQuestion_id() == 8) {
                notScoreMattsIcon(index, false);
            } else {
                checkScore(drawItemContList.get(index), scoreTextArray.get(index), index);
                // A score of 85 or more adds one star, updates the star count and plays the star
                // animation for this item.
                if (scoreModel.getData().getEvaluateScore() >= 85) {
                    areaPointModel.setStar_num(areaPointModel.getStar_num() + 1);
                    ((FragmentWritingModel2Binding) databing).tvLikeNumber.setText(areaPointModel.getStar_num() + "");
                    playStarAnimation(index);
                }
            }
        } else {
            drawItemContList.get(index).setScore_status(1);
            drawItemContList.get(index).setErr_msg(scoreModel.getErr_msg());
            checkScore(drawItemContList.get(index), scoreTextArray.get(index), index);
        }
    }

    /**
     * 对评分进行展示
     */
    private void checkScore(AreaPointModel.AreaDataItemModel areaDataItemModel, TextView textView, int index) {
        // When opened from the teacher side, only the first matching error tag is shown in
        // priority order; with no known tag the record icon is shown instead, and the score text
        // is never touched.
        if (((WritingActivity) getBaseActivity()).formTeacher) {
            if (areaDataItemModel.getScore_status() == 1) {
                if (areaDataItemModel.err_msg.contains("不规范")) {
                    tvTeacherDesArray.get(index).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(index).setText("不规范");
                } else if (areaDataItemModel.err_msg.contains("笔顺错误")) {
                    tvTeacherDesArray.get(index).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(index).setText("笔顺错误");
                } else if (areaDataItemModel.err_msg.contains("连笔")) {
                    tvTeacherDesArray.get(index).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(index).setText("连笔");
                } else if (areaDataItemModel.err_msg.contains("补笔")) {
                    tvTeacherDesArray.get(index).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(index).setText("补笔画");
                } else if (areaDataItemModel.err_msg.contains("多笔")) {
                    tvTeacherDesArray.get(index).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(index).setText("多笔画");
                } else if (areaDataItemModel.err_msg.contains("少笔")) {
                    tvTeacherDesArray.get(index).setVisibility(View.VISIBLE);
                    tvTeacherDesArray.get(index).setText("少笔画");
                } else {
                    ivTeacherRecordArray.get(index).setVisibility(View.VISIBLE);
                }
            }
            return;
        }

        textView.setVisibility(View.VISIBLE);
        if (areaDataItemModel.getScore_status() == 1) {
            if (!TextUtils.isEmpty(areaDataItemModel.getScore())) {

                Double score = Double.valueOf(areaDataItemModel.getScore());
                textView.setText(areaDataItemModel.getScore());
                // A zero score shows the error message in place of the number, or the not-recorded
                // icon when there is no message or it is "标准字未录入".
                if (score == 0) {
                    if (!TextUtils.isEmpty(areaDataItemModel.getErr_msg())
                            && !TextUtils.equals(areaDataItemModel.getErr_msg(), "标准字未录入")
                    ) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                        textView.setText(areaDataItemModel.getErr_msg());
                    } else {
                        notRecordIv.get(index).setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                    }
                }
                // Colour bands: 85 and up, 75 to 84 (above 74), 60 to 74, and everything lower. A
                // zero score with no message is hidden.
                if (score >= 85) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_lv_bg);
                } else if (score > 74) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_lv_75);
                } else if (score >= 60) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_lv_60);
                } else if (score == 0 && TextUtils.isEmpty(areaDataItemModel.getErr_msg())) {
                    textView.setVisibility(View.INVISIBLE);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                }
            } else {
                // Scored but with no score value: same message or not-recorded handling as a zero
                // score.
                if (!TextUtils.isEmpty(areaDataItemModel.getErr_msg())
                        && !TextUtils.equals(areaDataItemModel.getErr_msg(), "标准字未录入")
                ) {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                    textView.setText(areaDataItemModel.getErr_msg());
                } else {
                    notRecordIv.get(index).setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                }
            }
        } else {
            // Not yet scored: the text stays hidden unless there is an error message to show.
            textView.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(areaDataItemModel.getErr_msg())) {
                if (TextUtils.equals(areaDataItemModel.getErr_msg(), "标准字未录入")) {
                    notRecordIv.get(index).setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                    textView.setText(areaDataItemModel.getErr_msg());
                    textView.setVisibility(View.VISIBLE);
                }
            } else {
                textView.setText("");
                textView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 是否是认识田字格模式
     */
    private boolean checkMatts() {
        if (areaPointModel == null) return false;
        // Only an exact match of yq_id selects this mode, not a substring.
        if (TextUtils.equals(areaPointModel.data.getYq_id(), "认识田字格")) {
            return true;
        }

        return false;
    }

    /**
     * 是否是区域涂色模式
     */
    private boolean isModelColoring() {
        if (TextUtils.equals(areaPointModel.data.getYq_id(), "区域填色")) {
            return true;
        }
        return false;
    }

    /**
     * 阿拉伯数字自动评分
     */
    private boolean isAutoScoreForNumber(int position) {
        if (position < 0) return false;
        if (areaPointModel == null) return false;
        // Auto-scoring needs both numeral practice and question id 6 on the item at this position.
        return areaPointModel.data.getArea_data().get(position).getYq_id().contains("阿拉伯数字") &&
                areaPointModel.data.getArea_data().get(position).getQuestion_id() == 6;
    }


    @Override
    public void rubber(boolean isChecked) {
        // The eraser cannot be toggled for offline data.
        if (isOffline) return;
        rubberEnable = isChecked;
        for (int i = 0; i < scoreImageArray.size(); i++) {
            // Erase controls are only shown on boards that already hold drawn points.
            if (!signatureViewSparseArray.get(i).getAfDot().isEmpty()) {
                scoreImageArray.get(i).setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void rubberDialog(int position) {
        // Only one erase confirmation can be open at a time.
        if (runbberDialog != null && runbberDialog.isShowing()) {
            return;
        }
        // A visible progress bar means scoring is under way, so erasing is refused until the
        // result comes back.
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

    /**
     * Clears one writing cell at position. An unscored cell with no saved points is cleared
     * locally only. Any other cell is erased on the server first, and the local state is reset
     * only once that call returns.
     */
    private void clearItem(int position) {
        KDXFUtils.getKdxfUtils().stopPlay();
        // Local-only path: score_status is not 1, there is no error message, and word_point_data
        // is empty or parses to zero points. If any of these fails, the server erase path below
        // runs instead.
        if (drawItemContList.get(position).getScore_status() != 1 && TextUtils.isEmpty(drawItemContList.get(position).getErr_msg()) && (TextUtils.isEmpty(drawItemContList.get(position).getWord_point_data()) || DrawBusinessUtils.areaDataString2Point(drawItemContList.get(position).getWord_point_data()).size() == 0)) {
            //未打分 只清除本地笔画
            if (areaPointModel.getData().getYq_id().equals("lsh")) {//删除布局
                int finalPositionDraw;
                // Positions 0 to 7 map to row 1, 8 to 15 to row 2, and 16 and up to row 3. For
                // example, position 9 gives row 2 and position 20 gives row 3. Row keys start at
                // 1, not 0.
                if (position < 8) {
                    finalPositionDraw = 1;
                } else if (position > 15) {
                    finalPositionDraw = 3;
                } else {
                    finalPositionDraw = 2;
                }
                //按笔画结束点把笔点分组 删除落在该格区域内的笔画
                List<DealOfflineDataBO> listDraw = new ArrayList<>();
                // Strokes are keyed 0, 1, 2 and so on in drawing order. Points after the last
                // islast == 1 point never close a stroke, so they are dropped from the rebuilt
                // row.
                HashMap<Integer,List<DealOfflineDataBO>> hashMap = new HashMap<>();
                //key
                int key = 0;
                //依次取出点位的
                for (int i = 0; i < listSparseArrayDraw.get(finalPositionDraw).size(); i++) {
                    listDraw.add(listSparseArrayDraw.get(finalPositionDraw).get(i));
                    // A point with islast == 1 ends the current stroke. Every point collected
                    // since the previous end point becomes one stroke.
                    if (listSparseArrayDraw.get(finalPositionDraw).get(i).getIslast()==1){
                        //获取到了一个完整的笔画
                        List<DealOfflineDataBO> listInHashMap = new ArrayList<>();
                        for (int j = 0; j < listDraw.size(); j++) {
                            //根据key保存 完整的一笔
                            listInHashMap.add(listDraw.get(j));
                        }
                        //存入集合
                        hashMap.put(key,listInHashMap);
                        key ++;
                        listDraw.clear();
                        // A fresh list is needed because the cleared one is not reused as a
                        // stroke. After the loop it collects the strokes that are kept.
                        listDraw = new ArrayList<>();
                    }
                }
                int strokeCount = hashMap.size();
                // strokeCount is read before any removal. The keys are exactly 0 to strokeCount-1,
                // so removing key i never hides a later key.
                for (int i = 0; i < strokeCount; i++) {
                    for (int j = 0; j < hashMap.get(i).size(); j++) {
                        //如果笔点符合这格位置区域
                        if (hashMap.get(i).get(j).getIslast() == 1 &&hashMap.get(i).get(j).getX()>drawItemContList.get(position).getTop_x()&&hashMap.get(i).get(j).getX()<drawItemContList.get(position).getBottom_x()
                        &&hashMap.get(i).get(j).getY()> drawItemContList.get(position).getTop_y()&&hashMap.get(i).get(j).getY() < drawItemContList.get(position).getBottom_y()){
                            // Removing the stroke while its points are being scanned is safe only
                            // because break leaves the inner loop right away.
                            hashMap.remove(i);
                            break;
                        }
                    }
                }
                //取出剩下的数据
                for (Map.Entry<Integer, List<DealOfflineDataBO>> entry : hashMap.entrySet()) {
                    for (int i = 0; i < entry.getValue().size(); i++) {
                        listDraw.add(entry.getValue().get(i));
                    }
                }
                // The old list is emptied before the new one replaces it under the same row key.
                // Any other holder of the old list sees it empty.
                listSparseArrayDraw.get(finalPositionDraw).clear();
                listSparseArrayDraw.put(finalPositionDraw,listDraw);
                //三个的item
                int showColumn = finalPositionDraw == 1 ? 0 : (finalPositionDraw == 2 ? 1 : (finalPositionDraw == 3 ? 2 : 0));
                //缩略图
                signatureViewSparseArrayShow.get(showColumn).clear();
                for (int i = 0; i < listSparseArrayDraw.get(finalPositionDraw).size(); i++) {
                    AFDot dot = new AFDot();
                    // A missing X or Y is drawn as 0.0 before the offset is applied.
                    Double X = listSparseArrayDraw.get(finalPositionDraw).get(i).getX()==null?0.0:listSparseArrayDraw.get(finalPositionDraw).get(i).getX();
                    Double Y = listSparseArrayDraw.get(finalPositionDraw).get(i).getY()==null?0.0:listSparseArrayDraw.get(finalPositionDraw).get(i).getY();
                    // Points are shifted so they are relative to the thumbnail's top-left corner.
                    // For example, X 120.5 with top_x 100.0 gives 20.5.
                    dot.X = new BigDecimal(X- showItemContList.get(showColumn).getTop_x()).floatValue();
                    dot.Y = new BigDecimal(Y- showItemContList.get(showColumn).getTop_y()).floatValue();
                    dot.book_height = listSparseArrayDraw.get(finalPositionDraw).get(i).getBook_height();
                    dot.book_width = listSparseArrayDraw.get(finalPositionDraw).get(i).getBook_width();
                    dot.page = listSparseArrayDraw.get(finalPositionDraw).get(i).getPage_id();
                    // type 2 marks a stroke end and type 0 marks any other point. This follows the
                    // islast flag.
                    dot.type = listSparseArrayDraw.get(finalPositionDraw).get(i).getIslast() == 1 ? 2 : 0;
                    dot.mOffset = listSparseArrayDraw.get(finalPositionDraw).get(i).getPr();
                    dot.reserved1 = listSparseArrayDraw.get(finalPositionDraw).get(i).getPress();
                    dot.book_no = listSparseArrayDraw.get(finalPositionDraw).get(i).getPaper_type();
                    // The thumbnail size is the column's box. For example, top_x 100 and bottom_x
                    // 350 give a width of 250, which intValue truncates before it is passed to
                    // addDot.
                    Double width = showItemContList.get(showColumn).bottom_x - showItemContList.get(showColumn).top_x;
                    Double height = showItemContList.get(showColumn).bottom_y - showItemContList.get(showColumn).top_y;
                    // If the thumbnail view is missing, the whole method returns here. The
                    // per-position views below are then left as they were.
                    if (signatureViewSparseArrayShow == null || signatureViewSparseArrayShow.get(showColumn) == null)
                        return;
                    signatureViewSparseArrayShow.get(showColumn).addDot(dot, new BigDecimal(width).intValue(), new BigDecimal(height).intValue());
                }
            }
            // The cell's own stroke view may be absent. Every other per-position view below is
            // read without a null check, so it must already exist for this position.
            if (signatureViewSparseArray.get(position) != null) {
                signatureViewSparseArray.get(position).clear();
            }  //置空笔画
            // This hides the score container but leaves the score text and the stored score fields
            // unchanged.
            this.scoreImageArray.get(position).setVisibility(View.GONE);
            //做个标记
            if(listSparseArray.get(position)!=null){
                listSparseArray.get(position).clear();
            }
            //错误反馈图标
            if (this.imageViewSparseArray2.get(position).getVisibility() == View.VISIBLE) {
                this.imageViewSparseArray2.get(position).setVisibility(View.GONE);
            }
            //转转图标
            if (this.relativeLayoutSparseArray.get(position).getVisibility() == View.VISIBLE) {
                this.relativeLayoutSparseArray.get(position).setVisibility(View.GONE);
            }
            //隐藏喇叭
            if (this.imageViewSparseArray.get(position).getVisibility() == View.VISIBLE) {
                this.imageViewSparseArray.get(position).setVisibility(View.GONE);
            }
            //隐藏声音播放
            if (this.imageViewSparseArray1.get(position).getVisibility() == View.VISIBLE) {
                this.imageViewSparseArray1.get(position).setVisibility(View.GONE);
            }
            //是否录有声音
            if (this.notRecordIv.get(position).getVisibility() == View.VISIBLE) {
                this.notRecordIv.get(position).setVisibility(View.GONE);
            }
            //隐藏告警图片
            if (this.imageViewWarning.get(position).getVisibility() == View.VISIBLE) {
                this.imageViewWarning.get(position).setVisibility(View.GONE);
            }
            //教师单独打分录音
            if (this.relativeLayoutSparseArray1.get(position).getVisibility() == View.VISIBLE) {
                this.relativeLayoutSparseArray1.get(position).setVisibility(View.GONE);
            }
            //教师单独打分录音播放 存对应的position
            if (this.ivTeacherRecordArray.get(position).getVisibility() == View.VISIBLE) {
                this.ivTeacherRecordArray.get(position).setVisibility(View.GONE);
            }
            //老师的评价内容
            if (this.tvTeacherDesArray.get(position).getVisibility() == View.VISIBLE) {
                this.tvTeacherDesArray.get(position).setVisibility(View.GONE);
            }
            //清空讯飞打分数据
            myHandler.removeMessages(position);
            orgDtoData.remove(position);
            //置空打分返回信息
            ToyCloudTools.getToyCloudTools().errorClear();
            return;
        }
        // The loading dialog is closed by closeLoadingDialog() in the chain below.
        showLoadingDialog();
        // A log_id of -1 means it has not been set yet, so the id from areaPointModel is used. An
        // id already set is kept.
        if (log_id == -1) {
            log_id = areaPointModel.getLog_id();
        }
        // For "lsh", the row's points are filtered the same way as above. The remaining points are
        // sent with the erase call so the server stores the reduced row.
        if (areaPointModel.getData().getYq_id().equals("lsh")) {//删除布局
            int finalPositionDraw;
            if (position < 8) {
                finalPositionDraw = 1;
            } else if (position <= 15) {
                finalPositionDraw = 2;
            } else {
                finalPositionDraw = 3;
            }
            //按笔画结束点把笔点分组 删除落在该格区域内的笔画
            List<DealOfflineDataBO> listDraw = new ArrayList<>();
            HashMap<Integer,List<DealOfflineDataBO>> hashMap = new HashMap<>();
            //key
            int key = 0;
            //依次取出点位的
            for (int i = 0; i < listSparseArrayDraw.get(finalPositionDraw).size(); i++) {
                listDraw.add(listSparseArrayDraw.get(finalPositionDraw).get(i));
                if (listSparseArrayDraw.get(finalPositionDraw).get(i).getIslast()==1){
                    //获取到了一个完整的笔画
                    List<DealOfflineDataBO> listInHashMap = new ArrayList<>();
                    for (int j = 0; j < listDraw.size(); j++) {
                        //根据key保存 完整的一笔
                        listInHashMap.add(listDraw.get(j));
                    }
                    //存入集合
                    hashMap.put(key,listInHashMap);
                    key ++;
                    listDraw.clear();
                    listDraw = new ArrayList<>();
                }
            }
            int strokeCount = hashMap.size();
            for (int i = 0; i < strokeCount; i++) {
                for (int j = 0; j < hashMap.get(i).size(); j++) {
                    //如果笔点符合这格位置区域
                    if (hashMap.get(i).get(j).getIslast() == 1 &&hashMap.get(i).get(j).getX()>drawItemContList.get(position).getTop_x()&&hashMap.get(i).get(j).getX()<drawItemContList.get(position).getBottom_x()
                    &&hashMap.get(i).get(j).getY()> drawItemContList.get(position).getTop_y()&&hashMap.get(i).get(j).getY() < drawItemContList.get(position).getBottom_y()){
                        hashMap.remove(i);
                        break;
                    }
                }
            }
            //取出剩下的数据
            for (Map.Entry<Integer, List<DealOfflineDataBO>> entry : hashMap.entrySet()) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    listDraw.add(entry.getValue().get(i));
                }
            }
            // The local row is replaced before the request completes. If the call fails, the local
            // row already lacks the erased strokes and the thumbnail is not redrawn.
            listSparseArrayDraw.get(finalPositionDraw).clear();
            listSparseArrayDraw.put(finalPositionDraw,listDraw);
            // The whole remaining row, not only this cell, is sent together with its row number.
            writingController.eraseMatts(log_id + "", drawItemContList.get(position).getQuestion_id(), drawItemContList.get(position).getChild_question_id(), finalPositionDraw, this.listSparseArrayDraw.get(finalPositionDraw))
                    .compose(closeLoadingDialog())
                    .doOnNext(new Consumer<BaseModel<EraseMattesModel>>() {
                        // This runs only on a successful emission. All cell UI and model resets
                        // happen here, after the server confirms.
                        @Override
                        public void accept(BaseModel<EraseMattesModel> eraseMattesModel) throws Throwable {
                            //获取到对应的行集合 查询位置要减掉上面的偏移量 放入缩略图
                            //三个的item
                            int showColumn = finalPositionDraw == 1 ? 0 : (finalPositionDraw == 2 ? 1 : (finalPositionDraw == 3 ? 2 : 0));
                            //缩略图
                            signatureViewSparseArrayShow.get(showColumn).clear();
                            for (int i = 0; i < listSparseArrayDraw.get(finalPositionDraw).size(); i++) {
                                AFDot dot = new AFDot();
                                Double X = listSparseArrayDraw.get(finalPositionDraw).get(i).getX()==null?0.0:listSparseArrayDraw.get(finalPositionDraw).get(i).getX();
                                Double Y = listSparseArrayDraw.get(finalPositionDraw).get(i).getY()==null?0.0:listSparseArrayDraw.get(finalPositionDraw).get(i).getY();
                                dot.X = new BigDecimal(X- showItemContList.get(showColumn).getTop_x()).floatValue();
                                dot.Y = new BigDecimal(Y- showItemContList.get(showColumn).getTop_y()).floatValue();
                                dot.book_height = listSparseArrayDraw.get(finalPositionDraw).get(i).getBook_height();
                                dot.book_width = listSparseArrayDraw.get(finalPositionDraw).get(i).getBook_width();
                                dot.page = listSparseArrayDraw.get(finalPositionDraw).get(i).getPage_id();
                                dot.type = listSparseArrayDraw.get(finalPositionDraw).get(i).getIslast() == 1 ? 2 : 0;
                                dot.mOffset = listSparseArrayDraw.get(finalPositionDraw).get(i).getPr();
                                dot.reserved1 = listSparseArrayDraw.get(finalPositionDraw).get(i).getPress();
                                dot.book_no = listSparseArrayDraw.get(finalPositionDraw).get(i).getPaper_type();
                                Double width = showItemContList.get(showColumn).bottom_x - showItemContList.get(showColumn).top_x;
                                Double height = showItemContList.get(showColumn).bottom_y - showItemContList.get(showColumn).top_y;
                                // Returning here skips the star count, score and model resets
                                // below for this response.
                                if (signatureViewSparseArrayShow == null || signatureViewSparseArrayShow.get(showColumn) == null)
                                    return;
                                signatureViewSparseArrayShow.get(showColumn).addDot(dot, new BigDecimal(width).intValue(), new BigDecimal(height).intValue());
                            }
                            //点赞
                            databing.tvLikeNumber.setText(eraseMattesModel.getData().getStar_num() + "");
                            areaPointModel.setStar_num(eraseMattesModel.getData().getStar_num());
                            // Unlike the local path, this path calls clear() without a null check,
                            // so the stroke view must exist for this position.
                            signatureViewSparseArray.get(position).clear();  //置空笔画
                            //得分
                            scoreTextArray.get(position).setText("");
                            scoreTextArray.get(position).setVisibility(View.GONE);
                            scoreImageArray.get(position).setVisibility(View.GONE);
                            //是否录有声音
                            notRecordIv.get(position).setVisibility(View.GONE);
                            //置空失败处理
                            drawItemContList.get(position).setScore_status(0);//打分初始状态
                            drawItemContList.get(position).setScore("");
                            drawItemContList.get(position).setWord_point_data(null);
                            drawItemContList.get(position).setErr_msg("");
                            //清空讯飞打分数据 position
                            orgDtoData.remove(position);
                            myHandler.removeMessages(position);
                            //错误反馈图标
                            if (imageViewSparseArray2.get(position).getVisibility() == View.VISIBLE) {
                                imageViewSparseArray2.get(position).setVisibility(View.GONE);
                            }
                            //转转图标
                            if (relativeLayoutSparseArray.get(position).getVisibility() == View.VISIBLE) {
                                relativeLayoutSparseArray.get(position).setVisibility(View.GONE);
                            }
                            //隐藏喇叭
                            if (imageViewSparseArray.get(position).getVisibility() == View.VISIBLE) {
                                imageViewSparseArray.get(position).setVisibility(View.GONE);
                            }
                            //隐藏声音播放
                            if (imageViewSparseArray1.get(position).getVisibility() == View.VISIBLE) {
                                imageViewSparseArray1.get(position).setVisibility(View.GONE);
                            }
                            //教师单独打分录音
                            if (relativeLayoutSparseArray1.get(position).getVisibility() == View.VISIBLE) {
                                relativeLayoutSparseArray1.get(position).setVisibility(View.GONE);
                            }
                            //教师单独打分录音播放 存对应的position
                            if (ivTeacherRecordArray.get(position).getVisibility() == View.VISIBLE) {
                                ivTeacherRecordArray.get(position).setVisibility(View.GONE);
                            }
                            //老师的评价内容
                            if (tvTeacherDesArray.get(position).getVisibility() == View.VISIBLE) {
                                tvTeacherDesArray.get(position).setVisibility(View.GONE);
                            }
                            // On this path the position entry is removed outright. The local path
                            // only empties the list and keeps the key.
                            listSparseArray.remove(position);
                        }
                    }).subscribe(new EmRxJava());
        } else {
            // Other layouts erase by question and child question only. No row points are sent and
            // no thumbnail is redrawn.
            writingController.eraseMatts(log_id + "", drawItemContList.get(position).getQuestion_id(), drawItemContList.get(position).getChild_question_id())
                    .compose(closeLoadingDialog())
                    .doOnNext(new Consumer<BaseModel<EraseMattesModel>>() {
                        @Override
                        public void accept(BaseModel<EraseMattesModel> eraseMattesModel) throws Throwable {
                            //点赞
                            databing.tvLikeNumber.setText(eraseMattesModel.getData().getStar_num() + "");
                            areaPointModel.setStar_num(eraseMattesModel.getData().getStar_num());
                            // The same reset as the "lsh" branch, applied once the erase succeeds.
                            signatureViewSparseArray.get(position).clear();  //置空笔画
                            //得分
                            scoreTextArray.get(position).setText("");
                            scoreTextArray.get(position).setVisibility(View.GONE);
                            scoreImageArray.get(position).setVisibility(View.GONE);
                            //是否录有声音
                            notRecordIv.get(position).setVisibility(View.GONE);
                            //置空失败处理
                            drawItemContList.get(position).setScore_status(0);//打分初始状态
                            drawItemContList.get(position).setScore("");
                            drawItemContList.get(position).setWord_point_data(null);
                            drawItemContList.get(position).setErr_msg("");
                            //清空讯飞打分数据 position
                            orgDtoData.remove(position);
                            myHandler.removeMessages(position);
                            //错误反馈图标
                            if (imageViewSparseArray2.get(position).getVisibility() == View.VISIBLE) {
                                imageViewSparseArray2.get(position).setVisibility(View.GONE);
                            }
                            //转转图标
                            if (relativeLayoutSparseArray.get(position).getVisibility() == View.VISIBLE) {
                                relativeLayoutSparseArray.get(position).setVisibility(View.GONE);
                            }
                            //隐藏喇叭
                            if (imageViewSparseArray.get(position).getVisibility() == View.VISIBLE) {
                                imageViewSparseArray.get(position).setVisibility(View.GONE);
                            }
                            //隐藏声音播放
                            if (imageViewSparseArray1.get(position).getVisibility() == View.VISIBLE) {
                                imageViewSparseArray1.get(position).setVisibility(View.GONE);
                            }
                            //教师单独打分录音
                            if (relativeLayoutSparseArray1.get(position).getVisibility() == View.VISIBLE) {
                                relativeLayoutSparseArray1.get(position).setVisibility(View.GONE);
                            }
                            //教师单独打分录音播放 存对应的position
                            if (ivTeacherRecordArray.get(position).getVisibility() == View.VISIBLE) {
                                ivTeacherRecordArray.get(position).setVisibility(View.GONE);
                            }
                            //老师的评价内容
                            if (tvTeacherDesArray.get(position).getVisibility() == View.VISIBLE) {
                                tvTeacherDesArray.get(position).setVisibility(View.GONE);
                            }
                            listSparseArray.remove(position);
                        }
                    }).subscribe(new EmRxJava());
        }
    }

    /**
     * Shows flicker markers only for slots whose signature view is missing or has no dots; the
     * flag blocks a second run until a delayed callback clears it.
     */
    private void startAllRedAnimition() {

        if (isLoadAnimition) {
            return;
        } else {
            isLoadAnimition = true;
        }
        // signatureViewSparseArray and imageViewSparseArray1 are read by key i here, so keys must
        // run 0..size-1 and both arrays must hold the same keys.
        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            SignatureForIntroduction signatureView = signatureViewSparseArray.get(i);
            if (signatureView == null || signatureView.getAfDot() == null || signatureView.getAfDot().isEmpty()) {
                imageViewSparseArray1.get(i).setVisibility(View.VISIBLE);
                flicker(imageViewSparseArray1.get(i));
                int index = i;
                // Each marker stops itself after 5 seconds (5 * 1000 ms), and each of these
                // callbacks resets the flag.
                imageViewSparseArray1.get(i).postDelayed(() -> {
                    clearAnimation(imageViewSparseArray1.get(index));
                    imageViewSparseArray1.get(index).setVisibility(View.GONE);
                    isLoadAnimition = false;
                }, 5 * 1000);
            }
        }
    }

    private void clearAllAnimition() {
        for (int i = 0; i < imageViewSparseArray1.size(); i++) {
            if (imageViewSparseArray1.get(i) == null) {
                continue;
            }
            clearAnimation(imageViewSparseArray1.get(i));
            imageViewSparseArray1.get(i).setVisibility(View.GONE);

        }
    }

    @Override
    public boolean getWriteStatus() {

        // True as soon as any slot has server point data or offline data stored under the same
        // index in listSparseArray. An empty list gives false.
        for (int i = 0; i < drawItemContList.size(); i++) {
            if (drawItemContList.get(i).getWord_point_data() != null
                    && !drawItemContList.get(i).getWord_point_data().isEmpty()) {
                return true;
            } else if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A slot counts as done if it was scored (score_status 1), has an error message, has point
     * data, or has offline data at its index. Any slot that is not done gives false; an empty list
     * gives true.
     */
    private boolean checkWriteComplete() {

        // In category 2, items with question_id 8 are left out of the completeness check.
        if (areaPointModel.getCategory() == 2) {
            for (int i = 0; i < drawItemContList.size(); i++) {
                AreaPointModel.AreaDataItemModel areaDataItemModel = drawItemContList.get(i);
                if (areaDataItemModel.getQuestion_id() == 8) {
                    continue;
                }
                // The ternary is the inverse of "done", so true here means the slot still needs
                // writing.
                boolean isWriteByTablet = areaDataItemModel.score_status == 1
                        || !TextUtils.isEmpty(areaDataItemModel.err_msg)
                        || (areaDataItemModel.getWord_point_data() != null
                        && !areaDataItemModel.getWord_point_data().isEmpty())
                        || (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) ? false : true;
                if (isWriteByTablet) {
                    return false;
                }
            }
        } else {
            for (int i = 0; i < drawItemContList.size(); i++) {
                AreaPointModel.AreaDataItemModel areaDataItemModel = drawItemContList.get(i);
                boolean isWriteByTablet = areaDataItemModel.score_status == 1
                        || !TextUtils.isEmpty(areaDataItemModel.err_msg)
                        || (areaDataItemModel.getWord_point_data() != null
                        && !areaDataItemModel.getWord_point_data().isEmpty())
                        || (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) ? false : true;
                if (isWriteByTablet) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the first slot with no dots. It also returns 0 when every slot has dots, so 0 alone
     * does not mean slot 0 is empty.
     */
    private int getNotWritPosition() {

        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            SignatureView signatureView = signatureViewSparseArray.get(i);
            if (signatureView == null || signatureView.getAfDot() == null || signatureView.getAfDot().isEmpty()) {

                return i;
            }
        }
        return 0;
    }

    /**
     * The offline playback request sends offLinePracticeIndex where the online request sends the
     * exercise log id.
     */
    private void playBackOffline(int position) {

        String stroke_standard = drawItemContList.get(position).getChild_word();
        int page_id = drawItemContList.get(position).getPage_id();
        int textbook_type = drawItemContList.get(position).getPage_type();
        int question_id = drawItemContList.get(position).getQuestion_id();
        int child_question_id = drawItemContList.get(position).getChild_question_id();
        int student_exercise_log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();
        showLoadingDialog();

        // The loading dialog is only closed here on error. On success, checkPlayBack takes over
        // and shows the comment dialog.
        writingController.playbackOffline(stroke_standard, page_id, textbook_type, question_id, child_question_id,
                category + "", offLinePracticeIndex + "")
                .compose(bindToLife())
                .doOnNext(playBackModel -> {
                    checkPlayBack(position, playBackModel);
                })
                .doOnError(throwable -> {
                    dismmisLoadingDialog();
                }).subscribe(new EmRxJava<>());
    }

    /**
     * 调用后台接口播放老师回放
     */
    private void playback(int position, boolean isBack) {
        String yq_id = drawItemContList.get(position).getYq_id();
        int page_id = drawItemContList.get(position).getPage_id();
        int textbook_type = drawItemContList.get(position).getPage_type();
        int question_id = drawItemContList.get(position).getQuestion_id();
        int child_question_id = drawItemContList.get(position).getChild_question_id();
        int student_exercise_log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();
        // With isBack true the result goes to the comment dialog. With isBack false the teacher's
        // standard word is drawn instead.
        if (isBack) {
            showLoadingDialog();
        }
        writingController.specialPlayback(yq_id, page_id, textbook_type, question_id, child_question_id,
                category + "", student_exercise_log_id + "")
                .compose(bindToLife())
                .compose(closeLoadingDialog())
                .doOnNext(playBackModel -> {
                    if (isBack) {
                        checkPlayBack(position, playBackModel);
                    } else {
                        Double start_x = (double) playBackModel.getTop_x();
                        Double start_y = (double) playBackModel.getTop_y();
                        // The box size comes from the two corners. For example, top_x 100 and
                        // bottom_x 250 give a width of 150.
                        int width = playBackModel.getBottom_x() - playBackModel.getTop_x();
                        int height = playBackModel.getBottom_y() - playBackModel.getTop_y();
                        // Each replay restarts from the first point.
                        positionShow = 0;
                        List<AreaPointModel.WordPointDataItem> dotItemsInform =
                                DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
                        // Pending teacher strokes are cancelled first, so two replays never draw
                        // at the same time.
                        teacherHandler.removeCallbacksAndMessages(null);
                        teacherHandler.postDelayed(new WritingModel2FragmentTeacherStandardWordReplay(this, dotItemsInform, start_x,
                                start_y, position, width, height), 0);
                    }


                })
                .doOnError(throwable -> {
                    dismmisLoadingDialog();
                })
                .doOnError(throwable -> ToastUtils.toastMessage("未找到回放数据"))
                .subscribe(new EmRxJava<>());
    }

    private void checkPlayBack(int position, PlayBackModel playBackModel) {

        text2Voice(position, playBackModel);
    }

    // Builds the list of texts to be read aloud for the playback comment dialog
    private void text2Voice(int position, PlayBackModel playBackModel) {
        List<PlayBackText2VoiceBO> list = new ArrayList<>();
        // Dialog order is the summary at 0, the score title at 1, and then the comments from 2 on.
        // A single comment whose text equals the summary is shown once, at 0, with its type name.
        if (!playBackModel.getComments().isEmpty()) {
            if (playBackModel.getComments().size() == 1
                    && TextUtils.equals(playBackModel.getComments().get(0).getSummary(), playBackModel.getSummary())) {
                list.add(PlayBackText2VoiceBO.builder()
                        .text(playBackModel.getComments().get(0).getSummary())
                        .baseText(playBackModel.getComments().get(0).getType_name())
                        .position(0)
                        .build());
            } else {
                list.add(PlayBackText2VoiceBO.builder().position(0).text(playBackModel.getSummary()).build());
                String title = checkCommentTitle(playBackModel.getScore());
                list.add(PlayBackText2VoiceBO.builder().position(1).text(title).build());
                int commentPosition = 2;
                for (PlayBackModel.PlayBackComment comment : playBackModel.getComments()) {
                    list.add(PlayBackText2VoiceBO.builder()
                            .text(comment.getSummary())
                            .baseText(comment.getType_name())
                            .position(commentPosition)
                            .build());
                    commentPosition++;
                }
            }
        } else if (isOffline && playBackModel.getSummary()
                .contains("\u5c0f\u670b\u53cb\uff0c\u4e66\u5199\u6709\u4e9b\u4e0d\u89c4\u8303\u54e6\uff0c\u5bf9\u7167\u4e0b\u4e66\u5199\u793a\u8303\u5427")) {
            list.add(PlayBackText2VoiceBO.builder()
                    .text(playBackModel.getSummary())
                    .baseText("\u9519\u522b\u5b57")
                    .position(0)
                    .build());
        } else {
            list.add(PlayBackText2VoiceBO.builder().text(playBackModel.getSummary()).baseText("").position(0).build());
        }
        showNewMarkCommentDialog(position, playBackModel, list);
    }

    private void postDialog() {
        postWorkEvent();
    }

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

        markCommentDialog.findViewById(R.id.lv_comment_mark).setOnClickListener(new WritingModel2FragmentMarkCommentClick(this, isinit, isDrawError, isDrawSin,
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

    /**
     * 启动回放
     *
     * @param playStateTextView 回放状态
     * @param drawingStandard   正在绘制标准
     * @param drawingUser       正在绘制用户
     * @param stopPlayback      停止播放
     * @param text2VoiceBOList  引导语列表
     * @param playBackModel     回放对象
     * @param scrollView        对应的滚动视图
     * @param playBtn           点击回放的按钮
     */
    public void replayMarkComment(TextView playStateTextView,
                            List standardItems,
                            List userItems,
                            AtomicBoolean drawingStandard,
                            SignatureForIntroduction standardIntro,
                            AtomicBoolean drawingUser,
                            Double scaleFactorX,
                            Double scaleFactorY,
                            int centerX,
                            int centerY,
                            AtomicBoolean stopPlayback,
                            List text2VoiceBOList,
                            LinearLayout gestureTextView,
                            SignatureForIntroduction userIntro,
                            OrgSignatureIntroduction typeTop,
                            OrgSignatureIntroduction typeBottom,
                            OrgSignatureIntroduction typeLeft,
                            OrgSignatureIntroduction typeRight,
                            OrgSignatureIntroduction typeWord,
                            OrgSignatureIntroduction typeInterval,
                            PlayBackModel playBackModel,
                            Double offsetXLeft,
                            Double offsetXRight,
                            int orgStartX,
                            int orgEndX,
                            ScrollView scrollView,
                            TextView playBtn
    ) {

        // 清空队列
        drawHanler.removeCallbacksAndMessages(null);

        //重置游标
        standarDrawPositon = 0;
        userStandDrawPositon = 0;

        playStateTextView.setText("正在回放");

        //如果点的播放总时长超过5秒,把点的播放间隔变小,在5秒内完成回放
        int standardTime = 5000;

        // Keeps the whole standard replay near 5000 ms: at 15 ms per point, more than 333 points
        // would run past it, so the delay becomes 5000 / size rounded down. For example, 1000
        // points gives a 5 ms delay. An empty list gives 0 * 15 = 0, which is not above 5000, so
        // the division by size is never reached with size zero.
        int drawInterval = standardItems.size() * 15 > standardTime ? new BigDecimal(standardTime).divide(new BigDecimal(standardItems.size()), RoundingMode.DOWN).intValue() : 15;

        // This test is not the same as the standard one. It divides by 1000 in integer math, so
        // the faster delay applies only once size * 15 is at least 6000 ms, which means 400 or
        // more points. Between 334 and 399 points the user replay keeps the 15 ms delay and can
        // run past five seconds.
        int userDrawInterval = (userItems.size() * 15) / 1000 > 5 ? new BigDecimal(standardTime).divide(new BigDecimal(userItems.size()), RoundingMode.DOWN).intValue() : 15;

        //如果使用速度为正常速度
        if (userDrawInterval == 15) {
            // At the normal 15 ms speed the user strokes are posted to the main-thread handler.
            // Any other value sends the drawing to a worker thread that sleeps between points. The
            // branch is chosen by comparing with exactly 15, so a computed delay that happens to
            // equal 15 also takes the handler path.
            drawHanler.postDelayed(new WritingModel2FragmentMarkCommentStandardReplay(this,
                    drawingStandard,
                    standardIntro,
                    userItems,
                    drawingUser,
                    scaleFactorX,
                    scaleFactorY,
                    centerX,
                    centerY,
                    userDrawInterval,
                    stopPlayback,
                    playStateTextView,
                    text2VoiceBOList,
                    gestureTextView,
                    userIntro,
                    typeTop,
                    typeBottom,
                    typeLeft,
                    typeRight,
                    typeWord,
                    typeInterval,
                    playBackModel,
                    offsetXLeft,
                    offsetXRight,
                    orgStartX,
                    orgEndX,
                    scrollView
            ), 0);
        } else {
            // The worker is started with userItems in the standardItems slot and text2VoiceBOList
            // in the userItems slot. Inside the method those names refer to these arguments, not
            // to what the parameter names suggest.
            new Thread(() -> drawMarkCommentTraceOnThread(drawingStandard,
                    playStateTextView,
                    standardIntro,
                    userItems,
                    drawingUser,
                    scaleFactorX,
                    scaleFactorY,
                    centerX,
                    centerY,
                    userDrawInterval,
                    stopPlayback,
                    text2VoiceBOList,
                    gestureTextView,
                    userIntro,
                    typeTop,
                    typeBottom,
                    typeLeft,
                    typeRight,
                    typeWord,
                    typeInterval,
                    playBackModel,
                    offsetXLeft,
                    offsetXRight,
                    orgStartX,
                    orgEndX,
                    scrollView
            )
            ).start();
        }

        //如果使用速度为正常速度
        if (drawInterval == 15) {
            drawHanler.postDelayed(new WritingModel2FragmentMarkCommentUserReplay(this,
                    drawingStandard,
                    userIntro,
                    standardItems,
                    stopPlayback,
                    offsetXLeft,
                    offsetXRight,
                    orgStartX,
                    orgEndX,
                    drawInterval,
                    drawingUser,
                    playStateTextView,
                    text2VoiceBOList,
                    gestureTextView,
                    standardIntro,
                    typeTop,
                    typeBottom,
                    typeLeft,
                    typeRight,
                    typeWord,
                    typeInterval,
                    playBackModel,
                    scaleFactorX,
                    scaleFactorY,
                    centerX,
                    centerY,
                    scrollView
            ), 0);
        } else {
            new Thread(new WritingModel2FragmentMarkCommentUserReplayThread(this,
                    drawingStandard,
                    standardItems,
                    stopPlayback,
                    offsetXLeft,
                    offsetXRight,
                    drawInterval,
                    playStateTextView,
                    userIntro,
                    orgStartX,
                    orgEndX,
                    drawingUser,
                    text2VoiceBOList,
                    gestureTextView,
                    standardIntro,
                    typeTop,
                    typeBottom,
                    typeLeft,
                    typeRight,
                    typeWord,
                    typeInterval,
                    playBackModel,
                    scaleFactorX,
                    scaleFactorY,
                    centerX,
                    centerY,
                    scrollView
            )).start();
        }

        // The position is reset to 0 before the voice listener is installed. It may then be set to
        // -1 below when the comments are played directly instead of being spoken one by one.
        playBackVideoUtils.setPlayPosition(0);
        //设置语音播放监听
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(
                new WritingModel2FragmentMarkCommentVoiceEndListener(this,
                        text2VoiceBOList,
                        playBtn,
                        typeTop,
                        typeWord,
                        typeBottom,
                        typeLeft,
                        typeRight,
                        typeInterval,
                        stopPlayback,
                        drawingUser,
                        gestureTextView,
                        standardIntro,
                        userIntro,
                        playBackModel,
                        offsetXLeft,
                        offsetXRight,
                        scaleFactorX,
                        scaleFactorY,
                        orgStartX,
                        orgEndX,
                        centerX,
                        centerY,
                        scrollView
                )
        );

        //如果给出了批改内容文字
        if (!playBackModel.getComments().isEmpty() && text2VoiceBOList.size() <= 1) {
            // With comments present and at most one guide text, the per-item voice sequence is
            // skipped and playback starts at once.
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(text2VoiceBOList,
                    gestureTextView,
                    standardIntro,
                    userIntro,
                    typeTop,
                    typeBottom,
                    typeLeft,
                    typeRight,
                    typeWord,
                    typeInterval,
                    playBackModel,
                    offsetXLeft,
                    offsetXRight,
                    scaleFactorX,
                    scaleFactorY,
                    orgStartX,
                    orgEndX,
                    centerX,
                    centerY,
                    scrollView);

        } else if (text2VoiceBOList.size() > 0) {
            // Only the first guide text is spoken here. Any later items are expected to come
            // through the listener installed above.
            KDXFUtils.getKdxfUtils().text2Video(((PlayBackText2VoiceBO) text2VoiceBOList.get(0)).getText());
        }

    }

    /**
     * 逐点绘制笔迹
     * @param drawingStandard       是否还在绘制内容
     * @param playStateTextView     回放状态
     * @param standardItems         点列表
     * @param drawingUser           绘制标识
     * @param drawInterval          绘制间隔
     * @param stopPlayback          停止播放
     * @param playBackModel         回放对象
     * @param scrollView            对应视图
     */
    public void drawMarkCommentTraceOnThread(AtomicBoolean drawingStandard,
                            TextView playStateTextView,
                            SignatureForIntroduction standardIntro,
                            List standardItems,
                            AtomicBoolean drawingUser,
                            Double scaleFactorX,
                            Double scaleFactorY,
                            int centerX,
                            int centerY,
                            int drawInterval,
                            AtomicBoolean stopPlayback,
                            List userItems,
                            LinearLayout gestureTextView,
                            SignatureForIntroduction userIntro,
                            OrgSignatureIntroduction typeTop,
                            OrgSignatureIntroduction typeBottom,
                            OrgSignatureIntroduction typeLeft,
                            OrgSignatureIntroduction typeRight,
                            OrgSignatureIntroduction typeWord,
                            OrgSignatureIntroduction typeInterval,
                            PlayBackModel playBackModel,
                            Double offsetXLeft,
                            Double offsetXRight,
                            int orgStartX,
                            int orgEndX,
                            ScrollView scrollView) {

        // If the drawing flag is already cleared, the only work is a main-thread post of a closure
        // holding standardIntro, and no points are drawn.
        if (!drawingStandard.get()) {
            playStateTextView.post(new WritingModel2FragmentMarkCommentStandardClear(this, standardIntro));
            return;
        }

        // This loop runs on a worker thread. Every addDot is posted to the UI thread through
        // playStateTextView, because views must not be touched from this thread. The cursor is a
        // shared field that the starting method resets to 0. Two workers running at once would
        // both move standarDrawPositon forward.
        while (drawingStandard.get()) {

            if (standarDrawPositon >= standardItems.size()) {
                break;
            }

            // Closing or dismissing the comment dialog ends the loop early, so no more points are
            // drawn into a view that is no longer shown.
            if (markCommentDialog == null || !markCommentDialog.isShowing()) break;

            // While points are still being drawn, drawingUser stays true. It is cleared after the
            // loop, whichever way the loop exits.
            drawingUser.set(true);

            AreaPointModel.WordPointDataItem item = (AreaPointModel.WordPointDataItem) standardItems.get(standarDrawPositon);

            // The cursor moves forward before the dot is posted, so the next pass reads the
            // following point even while this one is still queued on the UI thread.
            standarDrawPositon++;

            AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(scaleFactorX, scaleFactorY, item);

            playStateTextView.post(() -> standardIntro.addDot(dot, centerX, centerY));

            try {
                // A type 2 dot pauses for 200 ms. Every other dot waits the computed delay plus 1
                // ms, so even a delay of 0 still gives the UI thread a gap between posts.
                if (dot.type == 2) {
                    Thread.sleep(200);
                } else {
                    // An interrupted sleep is swallowed, and the loop carries on with the next
                    // point.
                    Thread.sleep(drawInterval + 1);
                }
            } catch (Exception error) {
            }

        }

        drawingUser.set(false);

        // The follow-up step runs only when playback was not stopped and the dialog is still
        // showing. It is posted so that it runs on the UI thread.
        if (!stopPlayback.get()) {
            if (markCommentDialog != null && markCommentDialog.isShowing())
                playStateTextView.post(
                        () -> {
                            // The list passed on as standardItems is the userItems argument here.
                            // The follow-up hands it to playVideo as its first list.
                            finishMarkCommentReplay(playStateTextView,
                                    userItems,
                                    gestureTextView,
                                    standardIntro,
                                    userIntro,
                                    typeTop,
                                    typeBottom,
                                    typeLeft,
                                    typeRight,
                                    typeWord,
                                    typeInterval,
                                    playBackModel,
                                    offsetXLeft,
                                    offsetXRight,
                                    scaleFactorX,
                                    scaleFactorY,
                                    orgStartX,
                                    orgEndX,
                                    centerX,
                                    centerY,
                                    scrollView
                            );
                        }
                );
        }
    }

    /**
     * 获取当前批改属于哪一个属性
     *
     * @param positon 批改项的下标
     */
    private int checkMatts(int positon) {
        // Throws if positon is outside drawItemContList.
        String commentType = drawItemContList.get(positon).getChild_word();
        // Returns the index in matts order: top 0, bottom 1, left 2, right 3. It returns -1 when
        // the child word is not one of the four edge names, including when it is null.
        return matts.lastIndexOf(commentType);
    }

    /**
     * 回放结束后的处理
     * @param restartBtn            回放状态
     * @param gestureTextView       批改内容的界面
     * @param playBackModel         回放的数据模型
     * @param scrollView            对应的视图
     */
    public void finishMarkCommentReplay(TextView restartBtn,
                                List standardItems,
                                LinearLayout gestureTextView,
                                SignatureForIntroduction standardIntro,
                                SignatureForIntroduction userIntro,
                                OrgSignatureIntroduction typeTop,
                                OrgSignatureIntroduction typeBottom,
                                OrgSignatureIntroduction typeLeft,
                                OrgSignatureIntroduction typeRight,
                                OrgSignatureIntroduction typeWord,
                                OrgSignatureIntroduction typeInterval,
                                PlayBackModel playBackModel,
                                Double scaleFactorX,
                                Double scaleFactorY,
                                Double offsetXLeft,
                                Double offsetXRight,
                                 int orgStartX,
                                 int orgEndX,
                                 int centerX,
                                int centerY, ScrollView scrollView
    ) {
        // The status text changes to the replay-again label before the voice check, so it updates
        // even when playVideo is skipped.
        restartBtn.setText("重新回放");

        //语音未在播放时才继续播放
        if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment) {
            playVideo(standardItems,
                    gestureTextView,
                    standardIntro,
                    userIntro,
                    typeTop,
                    typeBottom,
                    typeLeft,
                    typeRight,
                    typeWord,
                    typeInterval,
                    playBackModel,
                    scaleFactorX,
                    scaleFactorY,
                    offsetXLeft,
                    offsetXRight,
                    orgStartX,
                    orgEndX,
                    centerX,
                    centerY,
                    scrollView);
        }

    }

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
        markCommentDialog.findViewById(R.id.lv_comment_restart).setOnClickListener(new WritingModel2FragmentNewMarkCommentRestartClick(this,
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


    /**
     * 开始回放动画
     */
    public void startReplayPlayback(TextView replay, final List<AreaPointModel.WordPointDataItem> standarLetterModelList, final List<AreaPointModel.WordPointDataItem> userLetterModel,
                                    final AtomicBoolean areaDrawing, SignatureForIntroduction orgSignature, AtomicBoolean isUserDrawing, Double userScaleX, Double userScaleY,
                                    int userTransX, int userTransY, AtomicBoolean isStop, List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout commentLayout,
                                    LinearLayout isPraticeLayout, SignatureForIntroduction userSignature, OrgSignatureIntroduction orgSignatureIntroduction1,
                                    OrgSignatureIntroduction orgSignatureIntroduction2, OrgSignatureIntroduction orgSignatureIntroduction3, OrgSignatureIntroduction orgSignatureIntroduction4,
                                    OrgSignatureIntroduction orgSignatureIntroduction5, OrgSignatureIntroduction orgSignatureIntroduction6, PlayBackModel playBackModel, Double orgScaleX, Double orgScaleY,
                                    int interval, int orgInterval, ScrollView scrollView) {
        // Cancels every pending step of an earlier replay on this handler before the position
        // counters are reset, so an old run cannot keep drawing with counters a new run has just
        // zeroed.
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;
        replay.setText("正在回放");

        // Each standard dot waits 15 ms unless that would take longer than 5000 ms in all. Then
        // the interval is 5000 divided by the dot count, rounded down. For 500 dots, 500 * 15 =
        // 7500 > 5000, so the interval is 5000 / 500 = 10 ms.
        int standInterval = 15;
        if (standarLetterModelList.size() * 15 > 5000) {
            standInterval = new BigDecimal(5000).divide(new BigDecimal(standarLetterModelList.size()), RoundingMode.DOWN).intValue();
        }

        int userStandardInterval;
        int userSize = userLetterModel.size();
        // Integer division means the budget is only exceeded once userSize * 15 reaches 6000. For
        // 400 dots, 6000 / 1000 = 6 > 5, so the interval is 5000 / 400 = 12 ms. At 350 dots, 5250
        // / 1000 = 5, so the interval stays at 15 ms even though the total is over 5000 ms.
        if (userSize * 15 / 1000 > 5) {
            userStandardInterval = new BigDecimal(5000).divide(new BigDecimal(userLetterModel.size()), RoundingMode.DOWN).intValue();
        } else {
            userStandardInterval = 15;
        }

        // The interval value picks the execution path. A 15 ms interval is posted to the handler.
        // A shortened interval runs drawWordDots on a new background thread that sleeps between
        // dots.
        if (userStandardInterval == 15) {
            drawHanler.postDelayed(new WritingModel2FragmentNewMarkCommentStandardReplay(this, areaDrawing, orgSignature, userLetterModel, isUserDrawing, userScaleX, userScaleY, userTransX, userTransY,
                    userStandardInterval, isStop, replay, playBackText2VoiceBOList, commentLayout, isPraticeLayout, userSignature, orgSignatureIntroduction1, orgSignatureIntroduction2,
                    orgSignatureIntroduction3, orgSignatureIntroduction4, orgSignatureIntroduction5, orgSignatureIntroduction6, playBackModel, orgScaleX, orgScaleY, interval, orgInterval, scrollView), 0);
        } else {
            // The user's dot list is passed as drawWordDots' standarLetterModelList parameter.
            // Both replays therefore advance the shared field standarDrawPositon, while
            // userStandDrawPositon is only reset here.
            Runnable orgTask = () -> drawWordDots(areaDrawing, replay, orgSignature, userLetterModel, isUserDrawing, userScaleX, userScaleY, userTransX, userTransY, userStandardInterval, isStop, playBackText2VoiceBOList, commentLayout, isPraticeLayout, userSignature, orgSignatureIntroduction1, orgSignatureIntroduction2,
                    orgSignatureIntroduction3, orgSignatureIntroduction4, orgSignatureIntroduction5, orgSignatureIntroduction6, playBackModel, orgScaleX, orgScaleY, interval, orgInterval, scrollView);
            new Thread(orgTask).start();
        }

        // Same path choice as above for the standard letter. The two replays run at the same time
        // and both read the areaDrawing, isUserDrawing and isStop flags.
        if (standInterval == 15) {
            drawHanler.postDelayed(new WritingModel2FragmentNewMarkCommentUserReplay(this, areaDrawing, userSignature, standarLetterModelList, isStop, orgScaleX, orgScaleY, interval, orgInterval,
                    standInterval, isUserDrawing, replay, playBackText2VoiceBOList, commentLayout, isPraticeLayout, orgSignature, orgSignatureIntroduction1, orgSignatureIntroduction2,
                    orgSignatureIntroduction3, orgSignatureIntroduction4, orgSignatureIntroduction5, orgSignatureIntroduction6, playBackModel, userScaleX, userScaleY, userTransX, userTransY, scrollView), 0);
        } else {
            WritingModel2FragmentNewMarkCommentUserReplayThread userTask = new WritingModel2FragmentNewMarkCommentUserReplayThread(this, areaDrawing, standarLetterModelList, isStop, orgScaleX, orgScaleY, standInterval, replay,
                    userSignature, interval, orgInterval, isUserDrawing, playBackText2VoiceBOList, commentLayout, isPraticeLayout, orgSignature, orgSignatureIntroduction1, orgSignatureIntroduction2,
                    orgSignatureIntroduction3, orgSignatureIntroduction4, orgSignatureIntroduction5, orgSignatureIntroduction6, playBackModel, userScaleX, userScaleY, userTransX, userTransY, scrollView);
            new Thread(userTask).start();
        }
        playBackVideoUtils.setPlayPosition(0);
        // The speech listener is registered before text2Video below, so that the callbacks of this
        // playback reach it.
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModel2FragmentNewMarkCommentVoiceEndListener(this, orgSignatureIntroduction1, orgSignatureIntroduction5, orgSignatureIntroduction2,
                orgSignatureIntroduction3, orgSignatureIntroduction4, orgSignatureIntroduction6, isStop, isUserDrawing, playBackText2VoiceBOList, commentLayout, isPraticeLayout,
                orgSignature, userSignature, playBackModel, orgScaleX, orgScaleY, userScaleX, userScaleY, interval, orgInterval, userTransX, userTransY, scrollView));
        // Speech starts with the first text when there are no comments or when there is more than
        // one speech entry. Otherwise the play position is set to -1 and playVideo drives
        // playback.
        if (playBackModel.getComments().isEmpty() || playBackText2VoiceBOList.size() > 1) {
            // An empty speech list starts no speech here.
            if (playBackText2VoiceBOList.size() > 0) {
                KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBOList.get(0).getText());
            }
        } else {
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(playBackText2VoiceBOList, commentLayout, isPraticeLayout, orgSignature, userSignature, orgSignatureIntroduction1, orgSignatureIntroduction2, orgSignatureIntroduction3, orgSignatureIntroduction4,
                    orgSignatureIntroduction5, orgSignatureIntroduction6, playBackModel, orgScaleX, orgScaleY, userScaleX, userScaleY, interval, orgInterval, userTransX, userTransY, scrollView);
        }


    }

    /**
     * Runs on a background thread, so every view update is posted through replay. The loop
     * advances the shared standarDrawPositon field without synchronization.
     */
    public void drawWordDots(AtomicBoolean areaDrawing, TextView replay, SignatureForIntroduction orgSignatureView, final List<AreaPointModel.WordPointDataItem> standarLetterModelList,
                             AtomicBoolean isUserDrawing, Double orgScaleX, Double orgScaleY, int orgTransX, int orgTransY, int interval, AtomicBoolean isStop,
                             List<PlayBackText2VoiceBO> speechContList, LinearLayout commentLayout, LinearLayout isPraticeLayout, SignatureForIntroduction orgSignature, OrgSignatureIntroduction orgSignatureIntroduction1,
                             OrgSignatureIntroduction orgSignatureIntroduction2, OrgSignatureIntroduction orgSignatureIntroduction3, OrgSignatureIntroduction orgSignatureIntroduction4, OrgSignatureIntroduction orgSignatureIntroduction5,
                             OrgSignatureIntroduction orgSignatureIntroduction6, PlayBackModel playBackModel, Double scaleX, Double scaleY, int translationX, int translationY, ScrollView scrollView) {
        // If area drawing is already off, no dots are drawn. The handling for orgSignatureView is
        // posted to the UI thread and the method returns at once.
        if (!areaDrawing.get()) {
            replay.post(new WritingModel2FragmentNewMarkCommentStandardClear(this, orgSignatureView));
            return;
        }
        while (true) {
            // Drawing stops as soon as the list is used up, areaDrawing is cleared, or the comment
            // dialog is missing or closed. Closing the dialog ends the replay on its next step.
            if (standarDrawPositon < standarLetterModelList.size() && areaDrawing.get() && markCommentDialog != null && markCommentDialog.isShowing()) {
                isUserDrawing.set(true);
                AreaPointModel.WordPointDataItem standarItem = standarLetterModelList.get(standarDrawPositon);
                // The position is advanced before the dot is posted, so a concurrent run reading
                // the same field does not repeat this dot.
                standarDrawPositon = standarDrawPositon + 1;

                AFDot letterModel = DrawBusinessUtils.WordPointDataItem2AFDot(orgScaleX, orgScaleY, standarItem);
                // letterModel is created for each step, so each posted Runnable adds its own dot.
                replay.post(new Runnable() {
                    @Override
                    public void run() {
                        orgSignatureView.addDot(letterModel, orgTransX, orgTransY);
                    }
                });

                // Dots of type 2 get a fixed 200 ms pause instead of the interval. A thrown
                // interrupt is ignored and the loop goes on.
                if (letterModel.type == 2) {
                    try {
                        Thread.sleep(200);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        // One is added to the interval, so every non-type-2 dot waits at least 1
                        // ms.
                        Thread.sleep(interval + 1);
                    } catch (Exception e) {
                    }
                }
            } else {

                break;
            }
        }
        // Cleared once the loop ends, whatever the reason it ended.
        isUserDrawing.set(false);
        // The restart is offered only when the replay was not stopped and the dialog is still
        // showing.
        if (!isStop.get() && markCommentDialog != null && markCommentDialog.isShowing()) {
            replay.post(new Runnable() {
                @Override
                public void run() {
                    // orgScaleX/orgScaleY and orgTransX/orgTransY fill the slots that
                    // restartReplayPlayback names interval and orgInterval. The slots line up by
                    // position, not by name.
                    restartReplayPlayback(replay, speechContList, commentLayout, isPraticeLayout, orgSignatureView, orgSignature, orgSignatureIntroduction1, orgSignatureIntroduction2, orgSignatureIntroduction3, orgSignatureIntroduction4,
                            orgSignatureIntroduction5, orgSignatureIntroduction6, playBackModel, scaleX, scaleY, orgScaleX, orgScaleY, translationX, translationY, orgTransX, orgTransY, scrollView);
                }
            });

        }
    }

    /**
     * 重新回放
     */
    public void restartReplayPlayback(TextView replay, List<PlayBackText2VoiceBO> playBackText2VoiceBOList, LinearLayout commentLayout,
                                      LinearLayout isPraticeLayout, SignatureForIntroduction orgSignature, SignatureForIntroduction userSignature, OrgSignatureIntroduction orgSignatureIntroduction1,
                                      OrgSignatureIntroduction orgSignatureIntroduction2, OrgSignatureIntroduction orgSignatureIntroduction3, OrgSignatureIntroduction orgSignatureIntroduction4,
                                      OrgSignatureIntroduction orgSignatureIntroduction5, OrgSignatureIntroduction orgSignatureIntroduction6, PlayBackModel playBackModel, Double scaleX,
                                      Double scaleY, Double orgScaleX, Double orgScaleY, int translationX, int translationY, int interval, int orgInterval, ScrollView scrollView) {
        replay.setText("重新回放");

        // Playback continues only when no speech is playing and the extra comments are not shown.
        // Otherwise only the button text changes.
        if (!KDXFUtils.getKdxfUtils().isPlay() && !showMoreComment) {
            playVideo(playBackText2VoiceBOList, commentLayout, isPraticeLayout, orgSignature, userSignature, orgSignatureIntroduction1, orgSignatureIntroduction2, orgSignatureIntroduction3, orgSignatureIntroduction4,
                    orgSignatureIntroduction5, orgSignatureIntroduction6, playBackModel, scaleX, scaleY, orgScaleX, orgScaleY, translationX, translationY, interval, orgInterval, scrollView);
        }
    }

    @Override
    protected void eventPaintDisConnect() {
        // When the pen disconnects, the open replay dialog is closed and any speech is stopped.
        // Nothing happens if the dialog is not showing.
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            markCommentDialog.dismiss();
            KDXFUtils.getKdxfUtils().stopPlay();
        }
    }


    final void startCommentAnimitionOut(FrameLayout gridCommentVoice, LinearLayout animitionLayout) {
        gridCommentVoice.setVisibility(View.INVISIBLE);
        animitionLayout.setVisibility(View.VISIBLE);
    }

    private void startCommentAnimitionForm(FrameLayout gridCommentVoice, LinearLayout animitionLayout) {
        gridCommentVoice.setVisibility(View.VISIBLE);
        animitionLayout.setVisibility(View.INVISIBLE);
    }


    /**
     * 设置内容集合
     *
     * @param mLetter
     */
    @Override
    public void setContentList(LetterInfoModel mLetter) {
        this.mLetterInfoModels = mLetter;
    }

    @Override
    public void setLog_ID(int log_ID) {
        this.log_id = log_ID;
    }

    /**
     * 是否为离线模式
     *
     * @param offline TRUE：离线模式
     */
    @Override
    public void isOffline(boolean offline) {
        isOffline = offline;
    }

    @Override
    public void setOfflineWork(String work, String pageId, String pageType, String practiceIndex, int category, String letter_id) {
        this.offlineWork = work;
        this.offlinePageId = pageId;
        this.offlinePageType = pageType;
        this.offLinePracticeIndex = practiceIndex;
        this.offlineCategory = category;
        this.offlineLetter_id = letter_id;
    }

    @Override
    public void setWritingInterface(WritingInterface writingInterface) {
        this.writingInterface = writingInterface;
    }


    /**
     * 加载数据
     */
    private void loadData(String yq_id, String page_id, String page_type, String format_id, String letter_id) {
        showLoadingDialog();
        writingController.areaPointDataBook(yq_id, page_id, page_type, format_id, letter_id)
                .doOnNext(areaPointModelYsbResultEntity -> {
                    areaPointModel = areaPointModelYsbResultEntity.getData();
                })
                .doOnNext(areaPointModelYsbResultEntity -> checkViewDrawHeight())
                .compose(closeLoadingDialog())
                .doOnError(throwable -> ToastUtils.toastMessage("当前网络状况不佳，请检查网络"))
                .subscribe(new EmRxJava<>());
    }

    /**
     * 加载数据 模板
     */
    private void loadFormBook(String page_id, String page_type, String format_id, String letter_id) {
        // Guards against a second concurrent load. The flag is reset only through the error path
        // shown here.
        if (loadNewDataIng) return;
        loadNewDataIng = true;
        showLoadingDialog();
        clearView();
        // An empty yq_id is passed for this template request. The yq_id used for the word lookup
        // comes from the returned area data.
        writingController.areaPointDataBook("", page_id, page_type, format_id, letter_id)
                .doOnNext(areaPointModelYsbResultEntity -> {
                    areaPointModel = areaPointModelYsbResultEntity.getData();
                })
                .flatMap(areaPointModelYsbResultEntity -> {
                    return writingController.searchWordInfoByName(areaPointModel.getData().getYq_id(), areaPointModel.getCategory(), areaPointModel.getLetter_id()).map(ysbResultEntity -> {
                        return ysbResultEntity.getData();
                    });
                })
                .doOnNext(letterInfoModels -> {
                    // With an empty result, mLetterInfoModels keeps its previous value. The
                    // background load below then uses that value, and fails if it is null.
                    if (letterInfoModels.size() > 0) {
                        mLetterInfoModels = letterInfoModels.get(0);
                        searchText(mLetterInfoModels.getName(), mLetterInfoModels.getCategory());
                    }

                })
                .doOnNext(letterInfoModels -> {
                    ImageLoad.loadLocalImage(mLetterInfoModels.getBackground(), databing.ivContent);
                })
                .doOnNext(letterInfoModels -> checkViewDrawHeight())
                .doOnError(throwable -> loadNewDataIng = false)
                .compose(closeLoadingDialog())
                .doOnError(throwable -> ToastUtils.toastMessage("当前网络状况不佳，请检查网络"))
                .subscribe(new EmRxJava<>());
    }

    /**
     * Needs mLetterInfoModels to be set already, because its name and category are read before any
     * request is made.
     */
    private void loadNew() {
        if (loadNewDataIng) return;
        loadNewDataIng = true;
        clearView();
        // The text search starts at the same time as the point data request and does not wait for
        // it.
        searchText(mLetterInfoModels.getName(), mLetterInfoModels.getCategory());
        writingController.areaPointData(0, mLetterInfoModels.getName(), mLetterInfoModels.getCategory())
                .doOnNext(areaPointModelYsbResultEntity -> {
                    areaPointModel = areaPointModelYsbResultEntity.getData();
                })
                .doOnNext(areaPointModelYsbResultEntity -> checkPointData(areaPointModelYsbResultEntity.getData()))
                .doOnError(throwable -> loadNewDataIng = false)
                .subscribe(new EmRxJava<>());

    }

    /**
     * Resets all state for the current word: strokes, grouped offline data, log id (set to -1),
     * the submit button, every per-area view map and the content container.
     */
    private void clearView() {
        databing.signatureView.clear();
        listSparseArray.clear();
        dealOfflineDataBOList.clear();
        log_id = -1;
        databing.lvPost.setVisibility(View.VISIBLE);
        databing.tvPost.setText("提交练习");
        // Loops over indices 0 to size()-1 and looks each one up as a key. Views stored under keys
        // at or above the size are not cleared here; they are only dropped from the map below.
        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            if (signatureViewSparseArray.get(i) != null) {
                signatureViewSparseArray.get(i).clear();
            }
        }

        drawItemContList.clear();
        signatureViewSparseArray.clear();
        scoreTextArray.clear();
        scoreImageArray.clear();
        progressArray.clear();
        notRecordIv.clear();
        relativeLayoutSparseArray.clear();
        imageViewSparseArray.clear();
        imageViewSparseArray1.clear();
        imageViewSparseArray2.clear();
        relativeLayoutSparseArray1.clear();
        signatureViewSparseArray1.clear();


        // Runs after the maps are cleared, so no entry is left pointing at a view that has already
        // been removed.
        databing.flContentView.removeAllViews();
    }


    // Handles one incoming pen dot: finds the grid it belongs to, shows feedback and stores it for drawing and scoring
    @Override
    public void addDto(AFDot dot) {


        // New-pen smoothing. A dot with pressure (FieldRv1) of 45 or less is snapped to the last
        // kept position so weak readings do not draw stray jumps.
        if(MMKVManager.getIsNewPen()) {
            // The first dot of a stroke always gets at least pressure 75, so the first point is
            // kept even if pressed lightly.
            if (mIsFirstDot) {
                mLastDot.X = dot.X;
                mLastDot.Y = dot.Y;
                //如果第一个点小于阈值则写作第一个点
                if (dot.getFieldRv1() <= 75) {
                    dot.setFieldRv1(75);
                }
                mIsFirstDot = false;
            } else {
                if (dot.getFieldRv1() <= 45) {
                    // A weak dot after an earlier weak one is dropped after snapping; if it is a
                    // pen-up (type 2) it also resets state so the next dot starts a fresh stroke.
                    if (mHasLastDot) {
                        if (dot.type != 2) {
                            dot.X = mLastDot.X;
                            dot.Y = mLastDot.Y;
                        } else {
                            Log.d("Timothy", dot.Y+" -> "+mLastDot.Y);
                            dot.X = mLastDot.X;
                            dot.Y = mLastDot.Y;
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        }
                        return;
                    }

                    mLastDot.X = dot.X;
                    mLastDot.Y = dot.Y;
                    if (dot.type == 2) {
                        mIsFirstDot = true;
                        mHasLastDot = false;
                    } else {
                        // The first weak dot is turned into a pen-up, ending the stroke here;
                        // mHasLastDot makes the weak dots after it get dropped.
                        dot.type = 2;
                        mHasLastDot = true;
                    }
                } else {
                    mLastDot.X = dot.X;
                    mLastDot.Y = dot.Y;

                    // A pen-up with normal pressure ends the stroke, so the next dot is again
                    // treated as first.
                    if (dot.type == 2) {
                        mIsFirstDot = true;
                        mHasLastDot = false;
                    }
                }
            }
        }

        ((WritingActivity) getBaseActivity()).closeWriteSetting();


        // Writing is refused while offline records are shown; the smoothing state above is still
        // updated first.
        if (isOffline) {
            ToastUtils.toastMessage("正处在离线记录查看中，请退出离线功能，再书写");
            return;
        }


        // Only a live, not yet submitted session is handled here; otherwise the dot goes to the
        // activity to load the page it belongs to.
        if (iswrite && !isSubWrok) {

            if (runbberDialog != null && runbberDialog.isShowing())
                runbberDialog.dismiss();


            // The exercise was submitted before: the dot still goes to the paint manager, and the
            // page is reloaded, either this one or the book page the dot is on. loadNewDataIng
            // stops a second load while one is running.
            if (oldSubmit) {
                ToastUtils.toastMessage(areaPointModel.getData().getOld_submit_msg());
                PaintManager.getPaintManager().addAfDot(dot);
                writingInterface.loadBookOtherPage();
                if (loadNewDataIng)
                    return;
                if (dot.page == areaPointModel.getData().getPage_id()) {
                    loadNew();
                } else {
                    loadFormBook(dot.page + "", dot.type + "", dot.X + "", dot.Y + "");
                }
                return;
            }

            if (rubberEnable) {
                rubber(false);
                ((WritingActivity) getBaseActivity()).changeRunbberText();
            }
            if (markCommentDialog != null) {
                if (markCommentDialog.isShowing())
                    markCommentDialog.dismiss();
            }

            if (postCentralMessageDialog != null) {
                if (postCentralMessageDialog.isShowing())
                    postCentralMessageDialog.dismiss();
            }


            if (exitCentralMessageDialog != null) {
                if (exitCentralMessageDialog.isShowing())
                    exitCentralMessageDialog.dismiss();
            }


            // With no grid data for the page nothing can be placed; the message shows only once
            // per stroke, on pen-up.
            if (drawItemContList.isEmpty()) {
                if (dot.type == 2)
                    ToastUtils.toastMessage("标引数据未录入");
                return;
            }

            if(null == areaPointModel){
                XLog.d("penMsg------: areaPointModel is Null,exit writ");
                ToastUtils.toastMessage("网络异常，请刷新数据");
                return;
            }

            // First checks the buttons outside the grids. A hit on the button with
            // child_question_id 2 opens the video and, if the current grid is unscored, sends its
            // score.
            int anInt = DrawBusinessUtils.checkDrawPosition(areaPointModel, buttonItemModelList, dot);
            if (anInt >= 0) {
                closePageErrorDialog();
                if (buttonItemModelList.get(anInt).getChild_question_id() == 2) {

                    if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                        return;
                    } else {


                        // isCanPlay with a 300 ms delay lets a burst of dots on the button open
                        // the video only once.
                        databing.lvPost.post(() -> {
                            if (isCanPlay) {
                                isCanPlay = false;
                                databing.lvVideoExp.performClick();
                                databing.lvPost.postDelayed(() -> {
                                    isCanPlay = true;
                                }, 300);
                            }
                        });
                    }
                    int position = writingPosition;
                    if (position != -1) {
                        if (drawItemContList.get(position).score_status != 1) {
                            if (areaPointModel.getData().yq_id.contains("连点成线") || areaPointModel.getData().yq_id.contains("曲线练习")) {
                                // On "连点成线" and "曲线练习" pages, grids with question_id 7 or 8 are
                                // never sent for scoring.
                                if (!(drawItemContList.get(position).getQuestion_id() == 7 || drawItemContList.get(position).getQuestion_id() == 8))
                                    postSocre(writingPosition).flatMap(response -> writingTimeLenght()).subscribe(new EmRxJava());
                                else {
                                    Log.d("Test", "no score");
                                }
                            } else {

                                postSocre(writingPosition).flatMap(response -> writingTimeLenght()).subscribe(new EmRxJava());
                            }
                        }
                    }
                    return;
                }
            } else {
                // -3 means the dot is on another page: within pageRangeModel it is a wrong place
                // in the same book, else the page error dialog is shown.
                if (anInt == -3) {
                    if (pageRangeModel != null && pageRangeModel.contains(dot.page)) {
                        playError("写错位置了，请在第" + areaPointModel.getData().getPage_number() + "页对应区域书写。");
                        closePageErrorDialog();
                    } else {
                        showPageErrorDialog();
                    }
                    return;
                }
            }

            if (workItemModel != null) {

                // Pen coordinates are 4 times the grid units, so Y is divided by 4 before the
                // check against the work area's top_y and bottom_y.
                if ((dot.Y / 4) < workItemModel.top_y || dot.Y / 4 > workItemModel.bottom_y) {
                    playError("写出格了，字要写在格子里");
                    closePageErrorDialog();
                    return;
                }

            }


            // After more than 10 dots in a row on a wrong page (counted further down), the next
            // pen-up shows the wrong place error and resets the count.
            if (dot.type == 2 && errorPageIdNumber > 10) {
                if (pageRangeModel != null && pageRangeModel.contains(dot.page)) {
                    playError("写错位置了，请在练习册找到正确的页面格子区域内练习。");
                    closePageErrorDialog();
                } else {
                    showPageErrorDialog();
                }

                errorPageIdNumber = 0;
                return;
            }
            closePageErrorDialog();

            // i is the grid that holds the dot with no margin; the checks below use wider margins
            // to tell "just outside a grid" from "outside the writing area".
            int i = DrawBusinessUtils.checkDrawPosition(areaPointModel, drawItemContList, dot, 0);

            if (isModelColoring()) {
                // Coloring pages allow a margin of 10, 12, 8, 12 round the grids; a dot inside the
                // margin but outside every grid is dropped without drawing.
                int position = DrawBusinessUtils.checkDrawPositionAround(areaPointModel, drawItemContList, dot, 10, 12, 8, 12);

                if (position == -2 || position == -1) {

                    playError("写出格了，字要写在格子里");
                    addUpDOT();
                    return;
                } else {
                    if (i < 0) {
                        if (position > 0) {
                            AreaPointModel.AreaDataItemModel areaDataItemModel = drawItemContList.get(position);
                            // A grid that already has an error, a score, or score_status 1 is
                            // done; writing near it asks for the eraser on pen-up.
                            if (!TextUtils.isEmpty(areaDataItemModel.getErr_msg()) || !TextUtils.isEmpty(areaDataItemModel.getScore()) || areaDataItemModel.getScore_status() == 1) {
                                if (dot.type == 2) {
                                    showRubberDialog(i);
                                }
                            }
                        }
                        addUpDOT();
                        return;
                    }
                }

            } else {
                if (checkALBNot10() && itemTypeisScore(i)) {

                    // In this mode a dot within 15 units of a grid but in no grid is dropped, and
                    // a pen-up there goes through addUpDOT to close the stroke.
                    int position = DrawBusinessUtils.checkDrawPosition(areaPointModel, drawItemContList, dot, 15);

                    if (position >= 0) {

                        if (i < 0) {
                            if (dot.type == 2)
                                addUpDOT();
                            return;
                        }
                    }

                    if (i >= 0) {
                        AreaPointModel.AreaDataItemModel areaDataItemModel = drawItemContList.get(i);
                        // Dots more than 15 units left of the hit grid's top_x are dropped the
                        // same way; the i > 0 and i == 0 branches do the same thing.
                        float Xm = (float) (dot.X / 4);
                        if (i > 0) {
                            if (Xm < areaDataItemModel.getTop_x() - 15) {
                                if (dot.type == 2)
                                    addUpDOT();
                                return;
                            }
                        } else if (i == 0) {
                            if (Xm < areaDataItemModel.getTop_x() - 15) {
                                if (dot.type == 2)
                                    addUpDOT();
                                return;
                            }
                        }
                    }
                    if (i == -2 || i == -1) {
                        playError("写出格了，字要写在格子里");

                        if (writingPosition != -1) {
                            if (dot.type == 2)
                                addUpDOT();
                        }


                        return;
                    }

                } else {

                    int position;
                    if (checkMatts()) {
                        position = DrawBusinessUtils.checkDrawPositionAround(areaPointModel, drawItemContList, dot, 10, 10, 10, 10);
                    } else {
                        position = DrawBusinessUtils.checkDrawPositionAround(areaPointModel, drawItemContList, dot, 10, 10, 10, 10);
                    }


                    if (position == -2 || position == -1) {
                        playError("写出格了，字要写在格子里");

                        addUpDOT();
                        return;
                    }

                    // "lsh" pages: a grid whose score text is visible is already written. A dot in
                    // no grid is ignored, and a dot in a new grid is still drawn to the current
                    // writingPosition.
                    if (areaPointModel.getData().getYq_id().equals("lsh")) {
                        if (i >= 0) {
                            if (scoreTextArray.get(i).getVisibility() == View.VISIBLE) {
                                playError("请不要在已经写过的田字格进行书写");
                                return;
                            }
                        } else
                            return;
                        i = writingPosition;
                    } else if (i < 0) {
                        if (position > 0) {
                            AreaPointModel.AreaDataItemModel areaDataItemModel = drawItemContList.get(position);
                            if (!TextUtils.isEmpty(areaDataItemModel.getErr_msg()) || !TextUtils.isEmpty(areaDataItemModel.getScore()) || areaDataItemModel.getScore_status() == 1) {
                                if (dot.type == 2) {
                                    showRubberDialog(i);
                                }
                            }
                        }
                        // Off-page dots (-3) raise errorPageIdNumber for the check above; any
                        // other miss resets it.
                        if (i == -3) {
                            errorPageIdNumber++;
                            if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity)
                                ActivityManager.getActivityManager().getMcurrentActivity().finish();
                            return;
                        } else {
                            errorPageIdNumber = 0;
                            addUpDOT();
                            return;
                        }
                    }
                }
            }


            if (i < 0) {//不在田字格区域中
                showRubberDialog(i);
                return;
            } else {
                if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity)
                    ActivityManager.getActivityManager().getMcurrentActivity().finish();
            }

            // A finished grid takes no more ink: on pen-up the eraser dialog is shown. Exceptions
            // are question_id 7 on the two curve pages and every grid on "lsh" pages.
            if (!TextUtils.isEmpty(drawItemContList.get(i).getErr_msg()) || !TextUtils.isEmpty(drawItemContList.get(i).getScore()) || drawItemContList.get(i).getScore_status() == 1) {
                if (areaPointModel.getData().yq_id.contains("连点成线") || areaPointModel.getData().yq_id.contains("曲线练习")) {
                    if (drawItemContList.get(i).getQuestion_id() != 7) {
                        if (dot.type == 2) {
                            showRubberDialog(i);
                            addUpDOT();
                        }
                        return;
                    }
                } else {
                    if (areaPointModel.getData().getYq_id().equals("lsh")) {
                        i = writingPosition;
                    } else {
                        if (dot.type == 2) {
                            showRubberDialog(i);
                            addUpDOT();
                        }
                        return;
                    }

                }
            }


            // For auto-scored grids, a pen-up starts the score timer and any other dot stops it,
            // so scoring waits until the pen stays up.
            if (isAutoScoreForNumber(i)) {
                if (dot.type == 2) {
                    startScoreTiming();
                } else {
                    stopScoreTiming();
                }
            }

            if (areaPointModel.getData().getYq_id().equals("lsh")) {

                // Copy of the dot in pen units, kept before dot.X and dot.Y are turned into
                // grid-relative units.
                AFDot afDot = new AFDot();
                afDot.X = dot.X;
                afDot.Y = dot.Y;
                afDot.type = dot.type;

                Double x_fat = Double.valueOf(dot.X) / 4;
                Double y_fat = Double.valueOf(dot.Y) / 4;

                int height = areaPointModel.getData().getBottom_y() - areaPointModel.getData().getTop_y();
                int width = areaPointModel.getData().getBottom_x() - areaPointModel.getData().getTop_x();

                if (i < 0) {
                    playError("请不要在已经写过的田字格进行书写");
                    return;
                }


                // Finds the display cell holding grid i and draws the dot there, relative to that
                // cell's top-left, e.g. X 800, cell top_x 180 gives 800/4 - 180 = 20.
                for (int n = 0; n < showItemContList.size(); n++) {
                    if (drawItemContList.get(i).getTop_x() >= showItemContList.get(n).getTop_x()
                            && drawItemContList.get(i).getBottom_x() <= showItemContList.get(n).getBottom_x()
                            && drawItemContList.get(i).getTop_y() >= showItemContList.get(n).getTop_y()
                            && drawItemContList.get(i).getBottom_y() <= showItemContList.get(n).getBottom_y()) {
                        dot.X = (float) (x_fat - showItemContList.get(n).getTop_x());
                        dot.Y = (float) (y_fat - showItemContList.get(n).getTop_y());

                        BigDecimal width_baojia = new BigDecimal(showItemContList.get(n).getBottom_x() - showItemContList.get(n).getTop_x());
                        BigDecimal height_baojia = new BigDecimal(showItemContList.get(n).getBottom_y() - showItemContList.get(n).getTop_y());

                        signatureViewSparseArrayShow.get(n).addDot(dot, width_baojia.intValue(), height_baojia.intValue());
                        break;
                    }
                }
                // Here the grid's own view gets the cell-relative dot with size 0, 0, unlike the
                // display view above.
                signatureViewSparseArray.get(i).addDot(dot, 0, 0);
                DealOfflineDataBO dealOfflineDataBO = DrawBusinessUtils.AFDot2DealOfflineDataBO(dot, false);
                dealOfflineDataBO.setX(x_fat);
                dealOfflineDataBO.setY(y_fat);
                if (listSparseArray.get(i) != null) {
                    listSparseArray.get(i).add(dealOfflineDataBO);
                } else {
                    List<DealOfflineDataBO> list = new ArrayList<>();
                    list.add(dealOfflineDataBO);
                    listSparseArray.put(i, list);
                }

                if (i < 8) {

                    if (listSparseArrayDraw.get(1) != null) {
                        listSparseArrayDraw.get(1).add(dealOfflineDataBO);
                    } else {
                        List<DealOfflineDataBO> list = new ArrayList<>();
                        list.add(dealOfflineDataBO);
                        listSparseArrayDraw.put(1, list);
                    }
                } else if (i > 15) {


                    if (listSparseArrayDraw.get(3) != null) {
                        listSparseArrayDraw.get(3).add(dealOfflineDataBO);
                    } else {
                        List<DealOfflineDataBO> list = new ArrayList<>();
                        list.add(dealOfflineDataBO);
                        listSparseArrayDraw.put(3, list);
                    }
                } else {


                    if (listSparseArrayDraw.get(2) != null) {
                        listSparseArrayDraw.get(2).add(dealOfflineDataBO);
                    } else {
                        List<DealOfflineDataBO> list = new ArrayList<>();
                        list.add(dealOfflineDataBO);
                        listSparseArrayDraw.put(2, list);
                    }
                }


                // The pen moved to another grid. The old grid is scored only if it had a pen-up; a
                // grid with no pen-up has its dots cleared, and this dot is not stored.
                if (writingPosition != -1 && i != writingPosition) {

                    if (writingPosition >= drawItemContList.size()) {
                    } else {
                        if (drawItemContList.get(writingPosition).getScore_status() != 1) {

                            // No raw dots for the old grid: the position moves and this dot is not
                            // stored or drawn further.
                            if (orgDtoData.get(writingPosition) == null) {
                                writingPosition = i;
                                return;
                            } else {
                                boolean isUPdown = false;
                                for (int n = 0; n < orgDtoData.get(writingPosition).size(); n++) {
                                    if (orgDtoData.get(writingPosition).get(n).type == 2) {
                                        isUPdown = true;
                                        break;
                                    }
                                }
                                if (!isUPdown) {
                                    listSparseArray.get(writingPosition).clear();
                                    orgDtoData.get(writingPosition).clear();
                                    writingPosition = i;
                                    return;
                                } else {
                                    postSocre(writingPosition).flatMap(response -> writingTimeLenght()).subscribe(new EmRxJava());
                                }
                            }


                        }
                    }


                }
                writingPosition = i;

                List<AFDot> offLineBookData = orgDtoData.get(writingPosition);
                if (offLineBookData == null) {
                    offLineBookData = new ArrayList<>();
                }
                offLineBookData.add(afDot);
                orgDtoData.put(writingPosition, offLineBookData);
                // height and width come from the whole page area, not the grid.
                compY(dot, height, width);


            } else {

                AFDot afDot = new AFDot();
                afDot.X = dot.X;
                afDot.Y = dot.Y;
                afDot.type = dot.type;


                Double x_fat = Double.valueOf(dot.X) / 4;
                Double y_fat = Double.valueOf(dot.Y) / 4;
                // Grid-relative position in grid units, e.g. pen X 1000 with grid top_x 200 gives
                // 1000/4 - 200 = 50.
                dot.X = (float) (x_fat - drawItemContList.get(i).top_x);
                dot.Y = (float) (y_fat - drawItemContList.get(i).getTop_y());

                int anInt2 = areaPointModel.getData().getBottom_y() - areaPointModel.getData().getTop_y();
                int anInt1 = areaPointModel.getData().getBottom_x() - areaPointModel.getData().getTop_x();

                BigDecimal width_baojia = new BigDecimal(drawItemContList.get(i).getBottom_x() - drawItemContList.get(i).getTop_x());
                BigDecimal height_baojia = new BigDecimal(drawItemContList.get(i).getBottom_y() - drawItemContList.get(i).getTop_y());

                // The grid size is passed so the view can scale the relative dot.
                signatureViewSparseArray.get(i).addDot(dot, width_baojia.intValue(), height_baojia.intValue());


                DealOfflineDataBO dealOfflineDataBO = DrawBusinessUtils.AFDot2DealOfflineDataBO(dot, false);
                // The stored record keeps page-level coordinates, not the grid-relative ones just
                // drawn.
                dealOfflineDataBO.setX(x_fat);
                dealOfflineDataBO.setY(y_fat);

                if (listSparseArray.get(i) != null) {
                    listSparseArray.get(i).add(dealOfflineDataBO);
                } else {
                    List<DealOfflineDataBO> list = new ArrayList<>();
                    list.add(dealOfflineDataBO);
                    listSparseArray.put(i, list);
                }


                // Moving to another grid sends the unscored old grid for scoring. Whether to score
                // is checked with isAutoScoreForNumber of the new grid i, not the old one.
                if (writingPosition != -1 && i != writingPosition) {
                    if (writingPosition >= drawItemContList.size()) {
                    } else {
                        if (drawItemContList.get(writingPosition).getScore_status() != 1) {
                            if (areaPointModel.getData().yq_id.contains("连点成线") || areaPointModel.getData().yq_id.contains("曲线练习")) {
                                if (!(drawItemContList.get(writingPosition).getQuestion_id() == 7 || drawItemContList.get(writingPosition).getQuestion_id() == 8)) {
                                    if (isAutoScoreForNumber(i)) {
                                        postSocre(writingPosition).flatMap(response -> writingTimeLenght()).subscribe(new EmRxJava());
                                    }
                                } else {
                                    Log.d("Test", "no score");
                                }
                            } else {
                                if (isAutoScoreForNumber(i)) {
                                    postSocre(writingPosition).flatMap(response -> writingTimeLenght()).subscribe(new EmRxJava());

                                }
                            }


                        }
                    }
                }
                writingPosition = i;


                List<AFDot> offLineBookData = orgDtoData.get(writingPosition);
                if (offLineBookData == null) {
                    offLineBookData = new ArrayList<>();
                }
                offLineBookData.add(afDot);
                orgDtoData.put(writingPosition, offLineBookData);

                compY(dot, anInt2, anInt1);
            }


        } else {


            // mActivity may not be set yet, so it is taken from the base activity before the dot
            // is passed on.
            if (mActivity == null)
                mActivity = getBaseActivity();

            if (mActivity != null) {
                ((WritingActivity) mActivity).loadNewData(dot);
            }
        }
    }

    /**
     * Closes the current stroke with a pen-up dot (type 2) when the last recorded dot is not one.
     * Finishing the stroke in three places keeps them consistent: the signature view, the offline
     * list and the raw dot list. Nothing is done when yq_id equals "lsh".
     */
    private void addUpDOT() {

        if (!areaPointModel.getData().getYq_id().equals("lsh")) {
            // Returns early when no view exists yet for the current area, so the pen-up dot is
            // never added to the data lists without also being drawn.
            if (signatureViewSparseArray.get(writingPosition) == null) return;
            List<AFDot> afDot = signatureViewSparseArray.get(writingPosition).getAfDot();

            if (afDot == null || afDot.isEmpty()) {
                return;
            }

            AFDot upDot = afDot.get(afDot.size() - 1);

            AFDot addLastDot = new AFDot();

            // Only one pen-up dot is appended per stroke. If the last dot is already type 2, a
            // second call adds nothing here.
            if (upDot.type != 2) {
                addLastDot.X = upDot.X;
                addLastDot.Y = upDot.Y;
                addLastDot.page = upDot.page;
                addLastDot.book_width = upDot.book_width;
                addLastDot.book_height = upDot.book_height;
                addLastDot.mOffset = upDot.mOffset;
                addLastDot.reserved1 = upDot.reserved1;
                addLastDot.type = 2;

                // The area size is bottom minus top, truncated toward zero by intValue. For
                // example, top_x 10.5 and bottom_x 60.9 give 50.4, which becomes 50.
                int book_width = new BigDecimal(drawItemContList.get(writingPosition).getBottom_x().doubleValue()
                        - drawItemContList.get(writingPosition).getTop_x().doubleValue()).intValue();
                int book_height = new BigDecimal(drawItemContList.get(writingPosition).getBottom_y().doubleValue()
                        - drawItemContList.get(writingPosition).getTop_y().doubleValue()).intValue();

                signatureViewSparseArray.get(writingPosition).addDot(addLastDot, book_width, book_height);

                List<DealOfflineDataBO> dealOfflineDataBOS =
                        listSparseArray.get(writingPosition);
                if (dealOfflineDataBOS != null && !dealOfflineDataBOS.isEmpty()) {
                    DealOfflineDataBO upDealOfflineBO =
                            dealOfflineDataBOS.get(dealOfflineDataBOS.size() - 1);

                    // The clone copies the last offline entry and marks it as the final pen-up
                    // point (type 2, islast 1). If cloning fails, only the view gets the closing
                    // dot.
                    try {
                        DealOfflineDataBO dealOfflineBO2 =
                                (DealOfflineDataBO) upDealOfflineBO.clone();
                        dealOfflineBO2.setType(2);
                        dealOfflineBO2.setIslast(1);
                        dealOfflineDataBOS.add(dealOfflineBO2);

                        listSparseArray.put(writingPosition, dealOfflineDataBOS);


                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The raw dot list is checked separately from the view. It may already end in a pen-up
            // dot even when the view did not.
            List<AFDot> orgData = orgDtoData.get(writingPosition);
            if (orgData == null || orgData.isEmpty()) {
                return;
            }
            AFDot orUpDot = orgData.get(orgData.size() - 1);

            if (orUpDot.type != 2) {
                AFDot addLastOrgDot = new AFDot();
                addLastOrgDot.X = orUpDot.X;
                addLastOrgDot.Y = orUpDot.Y;
                addLastOrgDot.page = orUpDot.page;
                addLastOrgDot.book_width = orUpDot.book_width;
                addLastOrgDot.book_height = orUpDot.book_height;
                addLastOrgDot.mOffset = orUpDot.mOffset;
                addLastOrgDot.reserved1 = orUpDot.reserved1;
                addLastOrgDot.type = 2;
                orgData.add(addLastOrgDot);
                orgDtoData.put(writingPosition, orgData);
            }
        }
    }

    /**
     * Scores the current area only when it has a position, is not already scored (status 1), and
     * has offline data. It also skips the area while its progress bar is visible, which keeps an
     * in-flight request from being sent twice.
     */
    @Override
    protected void autoScore() {
        if(writingPosition < 0) return;

        if (
                drawItemContList != null
                        && writingPosition < drawItemContList.size()) {
            if (drawItemContList.get(writingPosition).getScore_status() == 1) {
            } else if (listSparseArray.get(writingPosition) != null && !listSparseArray.get(writingPosition).isEmpty()) {
                // progressArray must hold an entry for every area that has data, because get()
                // returning null here would throw.
                if (progressArray.get(writingPosition).getVisibility() == View.VISIBLE)
                    return;
                if (writingPosition < drawItemContList.size()) {
                    if (drawItemContList.get(writingPosition).getScore_status() != 1) {

                        // In the two connect-the-dots and curve exercise types, question ids 7 and
                        // 8 are never scored automatically.
                        if (areaPointModel.getData().yq_id.contains("连点成线") || areaPointModel.getData().yq_id.contains("曲线练习")) {
                            if (drawItemContList.get(writingPosition).getQuestion_id() == 7 || drawItemContList.get(writingPosition).getQuestion_id() == 8) {
                                Log.d("Test", "no score");
                            } else {
                                postSocre(writingPosition).subscribe(new EmRxJava<>());
                            }
                        } else {
                            postSocre(writingPosition).subscribe(new EmRxJava<>());
                        }

                    }
                }
            }
        }
    }

    /**
     * Loads the accumulated writing time for this log into totalTime. Only the success path
     * updates it.
     */
    private void loadUserWritingTime() {
        writingController.queryUserWriteTimelen("" + log_id, null, null)
                .doOnNext(model -> {
                    totalTime = model.getData().getWrite_time_len();
                })
                .subscribe(new EmRxJava<>());
    }

    /**
     * When a writing session is in progress and something has been written, the exit path runs so
     * that scores and time are sent first. Otherwise the activity just closes.
     */
    @Override
    protected void cancleConnect() {
        if(iswrite){
            if(!getWriteStatus()){
                getBaseActivity().finish();
            }else{
                exitEvent();
            }
        }else{
            getBaseActivity().finish();
        }
    }

    /**
     *  笔画结束时把滚动视图滚到当前书写区域
     */

    private void compY(AFDot currentDot, int size, int type) {
        // Scrolls only when a stroke ends (type 2), not on every dot.
        if (currentDot.type != 2) {
            return;
        }

        // The area's top offset within the page is scaled to the image view width, which gives a
        // scroll position in pixels. For example, width 1000, area top 150, page top 100 and page
        // bottom 600 give 1000 * 50 / 500 = 100. The value is rounded down to two decimals and
        // then truncated to an int.
        int sizeModelCont = workItemModel.bottom_y - workItemModel.top_y;
        // A page with equal top and bottom makes the divisor zero, and BigDecimal.divide throws.
        int width = databing.ivContent.getWidth();
        BigDecimal bigDecimal = new BigDecimal(width * (drawItemContList.get(writingPosition).top_y.doubleValue() - workItemModel.top_y));
        int totalHeight = bigDecimal.divide(new BigDecimal(sizeModelCont), 2, BigDecimal.ROUND_DOWN).intValue();

        Rect scrollBounds = new Rect();
        databing.ivContent.getLocalVisibleRect(scrollBounds);


        databing.svView.smoothScrollTo(0, totalHeight);
    }


    /**
     * mActivity is filled lazily, because this can run after the field was never set.
     */
    private void finishActivity() {
        if (mActivity == null) {
            mActivity = getBaseActivity();
        }
        mActivity.finish();
    }

    @Override
    public void exit() {
        // Offline sessions and sessions that were already submitted close without any prompt.
        if (isOffline || isSubWrok) {
            finishActivity();
        } else {
            if (iswrite) {
                String content = "";
                // Nothing written yet: the user is asked to continue or leave. Some writing that
                // is not complete: the user is asked to keep going. Complete: the user is offered
                // submission.
                if(!getWriteStatus()){
                    content = "还未进行练习，是否再坚持一下？";
                    KDXFUtils.getKdxfUtils().text2Video(content);
                }else{
                    // The else-if re-checks completion, so checkWriteComplete runs twice on this
                    // path.
                    if (!checkWriteComplete()) {
                        content = "还未完成练习，是否再坚持一下？";
                        KDXFUtils.getKdxfUtils().text2Video(content);
                    }else if(checkWriteComplete()){
                        KDXFUtils.getKdxfUtils().text2Video("本次练习已完成，是否提交？");
                        DialogBuilder builder = DialogBuilder.builder()
                                .layoutId(R.layout.dialog_login_alert_small)
                                .bgResId(R.drawable.shape_white_radio_22)
                                .title("")
                                .message("本次练习已完成，是否提交？")
                                .confirmText("提交练习")
                                .cancleText("暂时退出")
                                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                                    @Override
                                    public void cancle() {
                                        exitEvent();
                                    }

                                    @Override
                                    public void confirm() {
                                        postWorkEvent();
                                    }
                                }).build();

                        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), builder);
                        centralMessageDialog.show();
                        // Stops the spoken prompt whenever the dialog closes, whichever button was
                        // used.
                        centralMessageDialog.setOnDismissListener(dialog -> {
                            KDXFUtils.getKdxfUtils().stopPlay();
                                }
                        );
                        return;
                    }
                }

                // content is empty only when writing is in progress and complete. That path has
                // already returned above, so in practice the dialog branch runs.
                if(TextUtils.isEmpty(content)){
                    exitEvent();
                }else{
                    KDXFUtils.getKdxfUtils().text2Video(content);
                    DialogBuilder builder = DialogBuilder.builder()
                            .layoutId(R.layout.dialog_login_alert_small)
                            .bgResId(R.drawable.shape_white_radio_22)
                            .title("")
                            .message(content)
                            .confirmText("继续练习")
                            .cancleText(!getWriteStatus()?"退出练习":"暂时退出")
                            .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                                @Override
                                public void cancle() {
                                    exitEvent();
                                }
                            }).build();
                    exitCentralMessageDialog = new CentralMessageDialog(getContext(), builder);
                    exitCentralMessageDialog.show();
                    exitCentralMessageDialog.setOnDismissListener(dialog -> {
                                KDXFUtils.getKdxfUtils().stopPlay();

                            }
                    );
                }
            }else{
                exitEvent();
            }
        }
    }

    /**
     * Submits the work once every written but unscored area has a scoring result. exitCheck starts
     * those scoring requests and reports whether any are pending.
     */
    private void postWorkEvent() {
        if (exitCheck()) {

            // Work opened from a teacher task also sends the task user and content ids.
            if(((WritingActivity) getBaseActivity()).formTeacher){
                subWork(mLetterInfoModels.getName()
                        , areaPointModel.getData().getPage_id()
                        , areaPointModel.getData().getPage_type()
                        , areaPointModel.getData().getQuestion_id()
                        , areaPointModel.getData().getChild_question_id()
                        , areaPointModel.getCategory() + ""
                        , log_id + ""
                        ,((WritingActivity) getBaseActivity()).taskUserID
                        , ((WritingActivity) getBaseActivity()).taskUserContentID

                );
            }else{
                subWork(mLetterInfoModels.getName()
                        , areaPointModel.getData().getPage_id()
                        , areaPointModel.getData().getPage_type()
                        , areaPointModel.getData().getQuestion_id()
                        , areaPointModel.getData().getChild_question_id()
                        , areaPointModel.getCategory() + ""
                        , log_id + ""
                );
            }

        } else {

            // Polls first after 800 ms and then every second until all started scoring requests
            // have finished. Both success and error count as finished, so a failed score does not
            // block submission, but a request that never completes keeps the poll running.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (maxNotScoreNumber == sucessScoreNumber) {
                        isExitPostScore = false;
                        handler.removeCallbacks(this);
                        if(((WritingActivity) getBaseActivity()).formTeacher){
                            subWork( mLetterInfoModels.getName()
                                    , areaPointModel.getData().getPage_id()
                                    , areaPointModel.getData().getPage_type()
                                    , areaPointModel.getData().getQuestion_id()
                                    , areaPointModel.getData().getChild_question_id()
                                    , areaPointModel.getCategory() + ""
                                    , log_id + ""
                                    ,((WritingActivity) getBaseActivity()).taskUserID
                                    , ((WritingActivity) getBaseActivity()).taskUserContentID

                            );
                        }else{
                            subWork( mLetterInfoModels.getName()
                                    , areaPointModel.getData().getPage_id()
                                    , areaPointModel.getData().getPage_type()
                                    , areaPointModel.getData().getQuestion_id()
                                    , areaPointModel.getData().getChild_question_id()
                                    , areaPointModel.getCategory() + ""
                                    , log_id + ""
                            );
                        }



                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 800);
        }
    }

    /**
     * Reports the writing time and then closes the activity on success or error alike. Pending
     * scores are awaited first, using the same polling as submission.
     */
    private void exitEvent() {
        if (exitCheck()) {
            // Without a context no loading dialog can be shown, so the activity closes immediately
            // and the time is not reported.
            if (getContext() == null){
                getBaseActivity().finish();
                return;
            }
            showLoadingDialog();
            writingTimeLenght()
                    .compose(closeLoadingDialog())
                    .doOnNext(model -> {
                        finishActivity();
                    })
                    .doOnError(error -> {
                        finishActivity();
                    })
                    .subscribe(new EmRxJava<>());

        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (maxNotScoreNumber == sucessScoreNumber) {
                        handler.removeCallbacks(this);
                        writingTimeLenght()
                                .compose(closeLoadingDialog())
                                .doOnNext(model -> {
                                    finishActivity();
                                })
                                .doOnError(error -> {
                                    finishActivity();
                                })
                                .subscribe(new EmRxJava<>());

                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 800);
        }
    }


    /**
     * 为所有已书写但未打分的区域提交打分
     * @return true : 没有需要等待打分的区域
     *
     */

    private boolean exitCheck() {
        // Returns true when there is nothing to wait for. Otherwise it starts a scoring request
        // for each qualifying area and returns false. Both counters are reset on every call, so
        // polling compares only against the requests started by this call.
        if (drawItemContList == null){
            return true;
        }
        maxNotScoreNumber = 0;
        sucessScoreNumber = 0;

        // First pass: count the areas that will be scored. An area qualifies when it has offline
        // data, is not already scored, and has no error message.
        for (int i = 0; i < drawItemContList.size(); i++) {
            if (areaPointModel.getData().yq_id.contains("连点成线") || areaPointModel.getData().yq_id.contains("曲线练习")) {

                // In the connect-the-dots and curve types, question 7 is counted whenever it has
                // data, whatever its score status or error message.
                if (drawItemContList.get(i).getQuestion_id() == 7) {

                    if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) {
                        maxNotScoreNumber++;
                    }

                } else {
                    if (drawItemContList.get(i).getScore_status() == 1) {

                    } else if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) {
                        if(!TextUtils.isEmpty(drawItemContList.get(i).getErr_msg())){
                        }else{
                            maxNotScoreNumber++;
                        }
                    }
                }
            } else {

                if (drawItemContList.get(i).getScore_status() == 1) {
                } else if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) {
                    if(!TextUtils.isEmpty(drawItemContList.get(i).getErr_msg())){

                    }else{
                        maxNotScoreNumber++;
                    }
                }
            }
        }
        // Second pass: start the requests. Its conditions must match the counting pass exactly.
        // Otherwise maxNotScoreNumber and sucessScoreNumber can never become equal, and the
        // callers poll forever.
        if (maxNotScoreNumber == 0) return true;

        for (int i = 0; i < drawItemContList.size(); i++) {
            if (areaPointModel.getData().yq_id.contains("连点成线") || areaPointModel.getData().yq_id.contains("曲线练习")) {
                if (drawItemContList.get(i).getQuestion_id() == 7) {
                    if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) {
                        showLoadingDialog();
                        isExitPostScore = true;
                        // Both onNext and onError increase the success counter, so the counter
                        // means "finished", not "succeeded".
                        postSocre(i).doOnNext(score -> {
                            sucessScoreNumber++;
                        }).doOnError(error -> {
                            sucessScoreNumber++;
                        }).subscribe(new EmRxJava<>());
                    }
                } else {
                    if (drawItemContList.get(i).getScore_status() == 1) {

                    } else if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) {
                        if(!TextUtils.isEmpty(drawItemContList.get(i).getErr_msg())){

                        }else{
                            showLoadingDialog();
                            isExitPostScore = true;
                            postSocre(i)
                                    .doOnNext(score -> {
                                        sucessScoreNumber++;
                                    }).doOnError(error -> {
                                sucessScoreNumber++;
                            }).subscribe(new EmRxJava<>());
                        }
                    }
                }
            } else {
                if (drawItemContList.get(i).getScore_status() == 1) {

                } else if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) {
                    if(!TextUtils.isEmpty(drawItemContList.get(i).getErr_msg())){
                    }else{
                        showLoadingDialog();
                        isExitPostScore = true;
                        postSocre(i)
                                .doOnNext(score -> {
                                    sucessScoreNumber++;
                                }).doOnError(error -> {
                            sucessScoreNumber++;
                        }).subscribe(new EmRxJava<>());
                    }
                }
            }
        }

        return false;
    }



    /**
     * 上报本次书写时长，时长为0时不上报
     *
     */

    private Observable<BaseModel> writingTimeLenght() {
        // A zero duration is not sent. A single empty BaseModel is emitted instead, so callers
        // still receive onNext and close the activity.
        long time = totalTimeJs();
        if (time == 0) return Observable.just(new BaseModel());

        return writingController.writeTimeLen("" + log_id, time)

                .compose(bindToLife());
    }


    /**
     * Builds the request that scores or submits the strokes for one cell. A negative position, or
     * a cell with no recorded points, yields an empty ScoreModel and no request is made. Every
     * path that sends a request hides the cell's progress bar again, on success and on error.
     */
    private Observable<ScoreModel> postSocre(int position) {
        if (position < 0) return Observable.just(new ScoreModel());
        String childWord = drawItemContList.get(position).getChild_word();//要写的字
        int pageId = drawItemContList.get(position).getPage_id();
        int pageType = drawItemContList.get(position).getPage_type();
        int questionId = drawItemContList.get(position).getQuestion_id();
        int childQuestionId = drawItemContList.get(position).getChild_question_id();
        int category = areaPointModel.getCategory();
        int logId = areaPointModel.getLog_id();
        String wordPointData;

        if (listSparseArray.get(position) == null || listSparseArray.get(position).isEmpty()) {
            return Observable.just(new ScoreModel());
        } else {
            // From here on, the progress bar must be hidden by each returned chain. Nothing else
            // in this method hides it.
            progressArray.get(position).setVisibility(View.VISIBLE);


            // Raw pen dots go to ToyCloudTools only for questionId 6 when checkALB() holds. Every
            // other case clears its earlier error state instead.
            if (questionId == 6 && checkALB()) {
                List<AFDot> afDotList = orgDtoData.get(position);
                if (afDotList != null) {
                    for (AFDot dot : afDotList) {
                        ToyCloudTools.getToyCloudTools().getOrgDotList().add(dot);

                        // The write area is the cell's box times 4, so top_x 10 gives left 40. The
                        // same four values are set again on every dot, so only the last pass
                        // matters.
                        ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setLeft(drawItemContList.get(position).getTop_x().intValue() * 4);
                        ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setTop(drawItemContList.get(position).getTop_y().intValue() * 4);
                        ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setRight(drawItemContList.get(position).getBottom_x().intValue() * 4);
                        ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setBottom(drawItemContList.get(position).getBottom_y().intValue() * 4);
                    }
                    Log.d("afDotList", "afDotList:" + afDotList.size());
                    // Runs once after all dots are queued, and only when this cell has raw dots.
                    ToyCloudTools.getToyCloudTools().start();
                }

            } else {
                ToyCloudTools.getToyCloudTools().errorClear();
            }

            if (areaPointModel.getData().getYq_id().equals("lsh")) {
                List<DealOfflineDataBO> listfirst = new ArrayList<>();
                List<DealOfflineDataBO> listlast = new ArrayList<DealOfflineDataBO>();
                boolean flag = true;
                // Keep only the points before the last stroke that stayed inside this cell
                if (listSparseArray.get(position).get(listSparseArray.get(position).size() - 1).getType() != 2) {
                    // Walks backwards from the last point. Points stay in listfirst while they are
                    // not type 2 and lie inside the half-open box [top, bottom). The first point
                    // that fails either test sets flag, and every earlier point then goes to
                    // listlast. For example, [a in, b type 2, c in, d in] gives listfirst [d, c]
                    // and listlast [b, a].
                    for (int j = listSparseArray.get(position).size() - 1; j >= 0; j--) {
                        if (listSparseArray.get(position).get(j).getType() != 2 && flag && listSparseArray.get(position).get(j).getX() >= drawItemContList.get(position).getTop_x() && listSparseArray.get(position).get(j).getX() < drawItemContList.get(position).getBottom_x() && listSparseArray.get(position).get(j).getY() >= drawItemContList.get(position).getTop_y() && listSparseArray.get(position).get(j).getY() < drawItemContList.get(position).getBottom_y()) {
                            listfirst.add(listSparseArray.get(position).get(j));
                        } else {
                            flag = false;
                            listlast.add(listSparseArray.get(position).get(j));
                        }
                    }
                    // Rebuilds the list from listlast in reverse, which restores the original
                    // order. In the example the list becomes [a, b]. The points in listfirst are
                    // dropped.
                    listSparseArray.get(position).clear();
                    for (int j = listlast.size() - 1; j >= 0; j--) {
                        listSparseArray.get(position).add(listlast.get(j));
                    }
                }
                // The last point is marked type 2 and then added a second time as the same object.
                // The list therefore ends with two entries that both have type 2. This is skipped
                // when the trimming left the list empty.
                if (listSparseArray.get(position).size() > 0) {
                    DealOfflineDataBO dealOfflineDataBO = listSparseArray.get(position).get(listSparseArray.get(position).size() - 1);
                    dealOfflineDataBO.setType(2);
                    listSparseArray.get(position).add(dealOfflineDataBO);
                }
            }
            // In teacher mode the task user and content IDs are passed with every request.
            // Questions 7 and 8 are submitted without scoring.
            if (((WritingActivity) getBaseActivity()).formTeacher) {
                if (questionId != 7 && questionId != 8) {
                    return writingController.score(childWord, pageId, pageType, questionId,
                            childQuestionId, category + "", logId + "", listSparseArray.get(position), ToyCloudTools.getToyCloudTools().getToyResult(), ((WritingActivity) getBaseActivity()).taskUserID, ((WritingActivity) getBaseActivity()).taskUserContentID)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(scoreModel -> {
                                // Raw dots for this cell are dropped only after a result arrives,
                                // so an error keeps them for a retry.
                                orgDtoData.remove(position);
                            })
                            .doOnNext(scoreModel -> {
                                long l = System.currentTimeMillis();
                                Log.d("testTime", " score out  -- " + l);
                                Log.d("testTime", " score out - in  -- " + (l - MMKVManager.getTest()));
                                checkScore(position, scoreModel);
                            })
                            //统计每一行正确的数量
                            .doOnNext(scoreModel -> {
                                // Rows hold 7 cells. Indexes 0 to 6 are the first row, 7 to 13 the
                                // second, and 14 and up the third. The counters are never reset
                                // here, so they grow on each result, and a tip fires only when a
                                // counter is exactly 7.
                                for (int i = 0; i < drawItemContList.size(); i++) {
                                    int score = drawItemContList.get(i).getScore_status();
                                    if (score == 1) {
                                        if (i < 7) {
                                            firstLine++;
                                        } else if (i > 6 && i < 14) {
                                            secondLine++;
                                        } else {
                                            thirdLine++;
                                        }
                                    }

                                }
                                // Because of else-if, at most one row tip plays per result. A tip
                                // flag is set only when teacher sound is on, so a muted tip can
                                // still play later.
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
                            //书写不规范、评语、笔顺错误
                            .doOnNext(scoreModel -> {
                                if (drawItemContList.get(position).err_msg.contains("不规范")) {
                                    Log.d("tutor", "here");
                                    isErrorPlay = false;
                                    imageViewSparseArray.get(position).setVisibility(View.VISIBLE);
                                    relativeLayoutSparseArray.get(position).setVisibility(View.VISIBLE);
                                    // Voice prompts play only while the comment dialog is not
                                    // showing. Any speech already playing is stopped first.
                                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                                            KDXFUtils.getKdxfUtils().stopPlay();
                                        }
                                        if (MMKVManager.isOpenTeacherSound()) {
                                            KDXFUtils.getKdxfUtils().text2Video("上一个字书写有些不规范哦，点开视频讲解再学习一遍吧。");
                                        }
                                    }
                                    // Two delayed messages are queued for 8000 ms. One has what
                                    // 100 and the other has what equal to the position, and both
                                    // carry the position in arg1.
                                    if (imageViewSparseArray.get(position).getVisibility() == View.VISIBLE
                                            && relativeLayoutSparseArray.get(position).getVisibility() == View.VISIBLE) {
                                        Message message = new Message();
                                        message.what = 100;
                                        message.arg1 = position;
                                        myHandler.sendMessageDelayed(message, 8000);
                                        Message message1 = new Message();
                                        message1.what = 0 + position;
                                        message1.arg1 = position;
                                        myHandler.sendMessageDelayed(message1, 8000);
                                    }


                                }
                                //评语
                                if ((Integer.valueOf(drawItemContList.get(position).score) < 75) && (Integer.valueOf(drawItemContList.get(position).score) > 0)) {
                                    imageViewSparseArray1.get(position).setVisibility(View.VISIBLE);
                                    flicker(imageViewSparseArray1.get(position));
                                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                                            KDXFUtils.getKdxfUtils().stopPlay();

                                        }
                                        if (MMKVManager.isOpenTeacherSound()) {
                                            KDXFUtils.getKdxfUtils().text2Video("上一个字有需要改进的地方，点点田字格看看评语吧。");
                                        }
                                    }
                                    // The hint icon is handed to the closure after 5000 ms.
                                    imageViewSparseArray1.get(position).postDelayed(new WritingModel2FragmentTeacherScoreHintHide(this, position), 5000);

                                }
                                //笔顺错误
                                if (drawItemContList.get(position).err_msg.contains("笔顺错误")) {
                                    // Only the current cell shows its stroke-order views and
                                    // playback. The views of all other cells are hidden.
                                    for (int i = 0; i < drawItemContList.size(); i++) {
                                        if (i == position) {
                                            imageViewSparseArray.get(i).setVisibility(View.VISIBLE);
                                            relativeLayoutSparseArray1.get(i).setVisibility(View.VISIBLE);
                                            playback(i, false);
                                            if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                if (KDXFUtils.getKdxfUtils().isPlay()) {
                                                    KDXFUtils.getKdxfUtils().stopPlay();

                                                }
                                                if (MMKVManager.isOpenTeacherSound()) {
                                                    KDXFUtils.getKdxfUtils().text2Video("上一个字笔顺不够准确，看下书写示范吧。");
                                                }
                                            }
                                        } else {
                                            imageViewSparseArray.get(i).setVisibility(View.GONE);
                                            relativeLayoutSparseArray1.get(i).setVisibility(View.GONE);
                                        }

                                    }
                                }
                            })

                            .doOnNext(scoreModel -> {
                                // The OCR word is read back from the ToyCloud result JSON with the
                                // type supplied by the closure.
                                drawItemContList.get(position).setOcr_word(new Gson().fromJson(ToyCloudTools.getToyCloudTools().getToyResult(), new WritingModel2FragmentTeacherOcrWordListType(this).getType()));
                            })
                            .doOnNext(scoreModel -> progressArray.get(position).setVisibility(View.GONE))
                            .doOnError(throwable -> {
                                progressArray.get(position).setVisibility(View.GONE);
                                dismmisLoadingDialog();
                            });

                }
                else {
                    ToyCloudTools.getToyCloudTools().errorClear();
                    // Cells whose yq_id contains neither marker are submitted as they are and
                    // always count as correct (status 1).
                    if ((!areaPointModel.getData().yq_id.contains("连点成线") && (!areaPointModel.getData().yq_id.contains("曲线练习")))) {
                        return writingController.notScoreMattsPoint(this.log_id + "", questionId, childQuestionId, listSparseArray.get(position),
                                ((WritingActivity) getBaseActivity()).taskUserID, ((WritingActivity) getBaseActivity()).taskUserContentID)
                                .doOnNext(scoreModel -> {

                                    drawItemContList.get(position).setScore_status(1);
                                    notScoreMattsIcon(position, false);
                                })

                                .doOnNext(scoreModel -> progressArray.get(position).setVisibility(View.GONE))
                                .doOnError(throwable -> {
                                    progressArray.get(position).setVisibility(View.GONE);
                                    dismmisLoadingDialog();
                                })
                                .doOnError(throwable -> {
                                    // Only CheckGsonException errors show their message. Other
                                    // errors just hide the progress bar and the loading dialog.
                                    if (throwable instanceof CheckGsonException)
                                        ToastUtils.toastMessage(((CheckGsonException) throwable).getError());
                                })
                                .map(m -> new ScoreModel());

                    } else {
                        // Prepend the template points of this cell to the written points
                        for (int i = 0; i < drawItemContList.size(); i++) {
                            if (position == i) {
                                Gson gson = new Gson();
                                // A Gson round trip turns the cell's template points into a fresh
                                // DealOfflineDataBO list. The written points are then appended,
                                // and put() replaces the cell's entry.
                                wordPointData = gson.toJson(DrawBusinessUtils.areaDataString2Point(drawItemContList.get(i).getWord_point_data()));
                                List<DealOfflineDataBO> l = gson.fromJson(wordPointData, new TypeToken<List<DealOfflineDataBO>>() {
                                }.getType());
                                for (int j = 0; j < listSparseArray.get(position).size(); j++) {
                                    l.add(listSparseArray.get(position).get(j));

                                }
                                listSparseArray.put(position, l);

                            }
                        }
                        return writingController.notScoreMattsPoint(this.log_id + "", questionId, childQuestionId, listSparseArray.get(position),
                                ((WritingActivity) getBaseActivity()).taskUserID, ((WritingActivity) getBaseActivity()).taskUserContentID)
                                .doOnNext(scoreModel -> {
                                    if (questionId == 8) {
                                        drawItemContList.get(position).setScore_status(1);
                                        notScoreMattsIcon(position, false);
                                    }
                                    if (questionId == 7) {
                                        // In teacher mode, question 7 marks the cell with status 0
                                        // and question 8 with status 1.
                                        drawItemContList.get(position).setScore_status(0);
                                        notScoreMattsIcon(position, false);
                                    }

                                })
                                .doOnNext(scoreModel -> progressArray.get(position).setVisibility(View.GONE))
                                .doOnError(throwable -> {
                                    progressArray.get(position).setVisibility(View.GONE);
                                    dismmisLoadingDialog();
                                })
                                .map(m -> new ScoreModel());

                    }
                }
            } else {
                if (questionId != 7 && questionId != 8) {
                    if (areaPointModel.getData().getYq_id().equals("lsh")) {
                        int type = 0;
                        // Groups cells for this yq_id: positions 0 to 7 give type 1, 8 to 15 give
                        // type 2, and 16 and up give type 3. For example, position 9 gives 2. The
                        // type also picks the listSparseArrayDraw entry sent with the request.
                        if (position < 8) type = 1;
                        else if (position > 15) type = 3;
                        else type = 2;
                        return writingController.score(childWord, pageId, pageType, questionId,
                                childQuestionId, category + "", logId + "", listSparseArray.get(position), ToyCloudTools.getToyCloudTools().getToyResult(), type, listSparseArrayDraw.get(type))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                //删除raw
                                .doOnNext(scoreModel -> orgDtoData.remove(position))

                                .doOnNext(scoreModel -> checkScore(position, scoreModel))
                                .doOnNext(scoreModel -> {
                                    // Index i is used as the key, so this expects keys 0 to size()
                                    // - 1 with no gaps. Points are cleared for cells whose status
                                    // is 0.
                                    for (int i = 0; i < listSparseArray.size(); i++) {
                                        if (listSparseArray.get(i).size() != 0) {
                                            if (drawItemContList.get(i).getScore_status() == 0)
                                                listSparseArray.get(i).clear();
                                        }


                                    }
                                })
                                //十四题提示
                                .doOnNext(scoreModel -> {
                                    if (MMKVManager.isOpenCOUNSELLING()) {
                                        if (!isTip14) {
                                            int num = 0;
                                            for (int i = 0; i < drawItemContList.size(); i++) {
                                                // An empty score means the cell has not been scored
                                                // yet.
                                                if (!drawItemContList.get(i).score.equals("")) {
                                                    num++;
                                                }
                                            }
                                            // The like counter text must parse as an integer.
                                            // isTip14 is set only when the tip condition holds, so
                                            // the tip plays at most once per fragment.
                                            if (num <= 14 && Integer.valueOf(databing.tvLikeNumber.getText().toString()) >= 10) {
                                                if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                    KDXFUtils.getKdxfUtils().text2Video("前面的练习很棒哦，继续加油吧。");
                                                }
                                                isTip14 = true;
                                            }
                                        }
                                    }
                                })
                                //书写不规范、评语、笔顺错误
                                .doOnNext(scoreModel -> {
                                    if (drawItemContList.get(position).err_msg.contains("不规范")) {
                                        Log.d("tutor", "here");
                                        isErrorPlay = false;
                                        // Outside teacher mode the hint views and speech depend on
                                        // the counselling setting. When it is off, the views stay
                                        // hidden and the delayed messages below are not sent.
                                        if (MMKVManager.isOpenCOUNSELLING()) {
                                            imageViewSparseArray.get(position).setVisibility(View.VISIBLE);
                                            relativeLayoutSparseArray.get(position).setVisibility(View.VISIBLE);
                                            if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                if (KDXFUtils.getKdxfUtils().isPlay()) {
                                                    KDXFUtils.getKdxfUtils().stopPlay();
                                                }
                                                KDXFUtils.getKdxfUtils().text2Video("上一个字书写有些不规范哦，点开视频讲解再学习一遍吧。");
                                                ((WritingActivity) getBaseActivity()).startSpeakAnim();
                                            }
                                        }
                                        if (imageViewSparseArray.get(position).getVisibility() == View.VISIBLE
                                                && relativeLayoutSparseArray.get(position).getVisibility() == View.VISIBLE) {
                                            Message message = new Message();
                                            message.what = 100;
                                            message.arg1 = position;
                                            myHandler.sendMessageDelayed(message, 8000);
                                            Message message1 = new Message();
                                            message1.what = 0 + position;
                                            message1.arg1 = position;
                                            myHandler.sendMessageDelayed(message1, 8000);
                                        }
                                    }
                                    //评语
                                    if ((Integer.valueOf(drawItemContList.get(position).score) < 75) && (Integer.valueOf(drawItemContList.get(position).score) > 0)) {
                                        if (MMKVManager.isOpenCOUNSELLING()) {
                                            imageViewSparseArray1.get(position).setVisibility(View.VISIBLE);
                                            flicker(imageViewSparseArray1.get(position));
                                            if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                if (KDXFUtils.getKdxfUtils().isPlay()) {
                                                    KDXFUtils.getKdxfUtils().stopPlay();

                                                }
                                                KDXFUtils.getKdxfUtils().text2Video("上一个字有需要改进的地方，点点田字格看看评语吧。");
                                                ((WritingActivity) getBaseActivity()).startSpeakAnim();
                                            }
                                            imageViewSparseArray1.get(position).postDelayed(new WritingModel2FragmentGroupedScoreHintHide(this, position), 5000);

                                        }
                                    }
                                    //笔顺错误
                                    if (drawItemContList.get(position).err_msg.contains("笔顺错误")) {
                                        if (MMKVManager.isOpenCOUNSELLING()) {
                                            for (int i = 0; i < drawItemContList.size(); i++) {
                                                if (i == position) {
                                                    imageViewSparseArray.get(i).setVisibility(View.VISIBLE);
                                                    relativeLayoutSparseArray1.get(i).setVisibility(View.VISIBLE);
                                                    playback(i, false);
                                                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                                                            KDXFUtils.getKdxfUtils().stopPlay();

                                                        }
                                                        KDXFUtils.getKdxfUtils().text2Video("上一个字笔顺不够准确，看下书写示范吧。");
                                                        ((WritingActivity) getBaseActivity()).startSpeakAnim();
                                                    }
                                                } else {
                                                    imageViewSparseArray.get(i).setVisibility(View.GONE);
                                                    relativeLayoutSparseArray1.get(i).setVisibility(View.GONE);
                                                }

                                            }
                                        }
                                    }
                                })
                                .doOnNext(scoreModel -> {
                                    drawItemContList.get(position).setOcr_word(new Gson().fromJson(ToyCloudTools.getToyCloudTools().getToyResult(), new WritingModel2FragmentGroupedOcrWordListType(this).getType()));
                                })
                                .doOnNext(scoreModel -> progressArray.get(position).setVisibility(View.GONE))
                                .doOnError(throwable -> {
                                    progressArray.get(position).setVisibility(View.GONE);
                                    dismmisLoadingDialog();
                                });
                    }
                    else {
                        // Same steps as above, but the request carries no cell group and no
                        // drawing list, and points are not cleared afterwards.
                        return writingController.score(childWord, pageId, pageType, questionId,
                                childQuestionId, category + "", logId + "", listSparseArray.get(position), ToyCloudTools.getToyCloudTools().getToyResult())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                //删除raw
                                .doOnNext(scoreModel -> orgDtoData.remove(position))
                                //保存结果
                                .doOnNext(scoreModel -> checkScore(position, scoreModel))

                                //十四题提示
                                .doOnNext(scoreModel -> {
                                    if (MMKVManager.isOpenCOUNSELLING()) {
                                        if (!isTip14) {
                                            int num = 0;
                                            for (int i = 0; i < drawItemContList.size(); i++) {
                                                if (!drawItemContList.get(i).score.equals("")) {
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
                                    }
                                })
                                //书写不规范、评语、笔顺错误
                                .doOnNext(scoreModel -> {
                                    if (drawItemContList.get(position).err_msg.contains("不规范")) {
                                        Log.d("tutor", "here");
                                        isErrorPlay = false;
                                        if (MMKVManager.isOpenCOUNSELLING()) {
                                            imageViewSparseArray.get(position).setVisibility(View.VISIBLE);
                                            relativeLayoutSparseArray.get(position).setVisibility(View.VISIBLE);
                                            if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                if (KDXFUtils.getKdxfUtils().isPlay()) {
                                                    KDXFUtils.getKdxfUtils().stopPlay();
                                                }
                                                KDXFUtils.getKdxfUtils().text2Video("上一个字书写有些不规范哦，点开视频讲解再学习一遍吧。");
                                                ((WritingActivity) getBaseActivity()).startSpeakAnim();
                                            }
                                        }
                                        if (imageViewSparseArray.get(position).getVisibility() == View.VISIBLE
                                                && relativeLayoutSparseArray.get(position).getVisibility() == View.VISIBLE) {
                                            Message message = new Message();
                                            message.what = 100;
                                            message.arg1 = position;
                                            myHandler.sendMessageDelayed(message, 8000);
                                            Message message1 = new Message();
                                            message1.what = 0 + position;
                                            message1.arg1 = position;
                                            myHandler.sendMessageDelayed(message1, 8000);
                                        }
                                    }
                                    //评语
                                    if ((Integer.valueOf(drawItemContList.get(position).score) < 75) && (Integer.valueOf(drawItemContList.get(position).score) > 0)) {
                                        if (MMKVManager.isOpenCOUNSELLING()) {
                                            imageViewSparseArray1.get(position).setVisibility(View.VISIBLE);
                                            flicker(imageViewSparseArray1.get(position));
                                            if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                if (KDXFUtils.getKdxfUtils().isPlay()) {
                                                    KDXFUtils.getKdxfUtils().stopPlay();

                                                }
                                                KDXFUtils.getKdxfUtils().text2Video("上一个字有需要改进的地方，点点田字格看看评语吧。");
                                                ((WritingActivity) getBaseActivity()).startSpeakAnim();
                                            }
                                            imageViewSparseArray1.get(position).postDelayed(new WritingModel2FragmentScoreHintHide(this, position), 5000);

                                        }
                                    }
                                    //笔顺错误
                                    if (drawItemContList.get(position).err_msg.contains("笔顺错误")) {
                                        if (MMKVManager.isOpenCOUNSELLING()) {
                                            for (int i = 0; i < drawItemContList.size(); i++) {
                                                if (i == position) {
                                                    imageViewSparseArray.get(i).setVisibility(View.VISIBLE);
                                                    relativeLayoutSparseArray1.get(i).setVisibility(View.VISIBLE);
                                                    playback(i, false);
                                                    if (markCommentDialog == null || !markCommentDialog.isShowing()) {
                                                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                                                            KDXFUtils.getKdxfUtils().stopPlay();

                                                        }
                                                        KDXFUtils.getKdxfUtils().text2Video("上一个字笔顺不够准确，看下书写示范吧。");
                                                        ((WritingActivity) getBaseActivity()).startSpeakAnim();
                                                    }
                                                } else {
                                                    imageViewSparseArray.get(i).setVisibility(View.GONE);
                                                    relativeLayoutSparseArray1.get(i).setVisibility(View.GONE);
                                                }

                                            }
                                        }
                                    }
                                })
                                .doOnNext(scoreModel -> {
                                    drawItemContList.get(position).setOcr_word(new Gson().fromJson(ToyCloudTools.getToyCloudTools().getToyResult(), new WritingModel2FragmentOcrWordListType(this).getType()));
                                })
                                .doOnNext(scoreModel -> progressArray.get(position).setVisibility(View.GONE))
                                .doOnError(throwable -> {
                                    progressArray.get(position).setVisibility(View.GONE);
                                    dismmisLoadingDialog();
                                });
                    }

                } else {
                    ToyCloudTools.getToyCloudTools().errorClear();
                    // Same check as in teacher mode, written in the negated form.
                    if (!(areaPointModel.getData().yq_id.contains("连点成线") || areaPointModel.getData().yq_id.contains("曲线练习"))
                    ) {
                        // The request carries no task IDs here.
                        return writingController.notScoreMattsPoint(this.log_id + "", questionId, childQuestionId, listSparseArray.get(position)

                        )
                                .doOnNext(scoreModel -> { long l = System.currentTimeMillis();
                                    Log.d("testTime", " score out  -- " + l);
                                    Log.d("testTime", " score out - in  -- " + (l - MMKVManager.getTest()));
                                    drawItemContList.get(position).setScore_status(1);
                                    notScoreMattsIcon(position, false);

                                })
                                .doOnNext(scoreModel -> progressArray.get(position).setVisibility(View.GONE))
                                .doOnError(throwable -> {
                                    progressArray.get(position).setVisibility(View.GONE);
                                    dismmisLoadingDialog();
                                })
                                .map(m -> new ScoreModel());
                    } else {
                        // Prepend the template points of this cell to the written points
                        for (int i = 0; i < drawItemContList.size(); i++) {
                            if (position == i) {
                                Gson gson = new Gson();
                                wordPointData = gson.toJson(DrawBusinessUtils.areaDataString2Point(drawItemContList.get(i).getWord_point_data()));
                                List<DealOfflineDataBO> l = gson.fromJson(wordPointData, new TypeToken<List<DealOfflineDataBO>>() {
                                }.getType());
                                for (int j = 0; j < listSparseArray.get(position).size(); j++) {
                                    l.add(listSparseArray.get(position).get(j));

                                }
                                listSparseArray.put(position, l);

                            }
                        }
                        return writingController.notScoreMattsPoint(this.log_id + "", questionId, childQuestionId, listSparseArray.get(position)

                        )
                                .doOnNext(scoreModel -> {
                                    long l = System.currentTimeMillis();
                                    Log.d("testTime", " score out  -- " + l);
                                    Log.d("testTime", " score out - in  -- " + (l - MMKVManager.getTest()));
                                    if (questionId == 8) {
                                        drawItemContList.get(position).setScore_status(1);
                                        notScoreMattsIcon(position, false);
                                    }
                                    if (questionId == 7) {
                                        // Outside teacher mode, questions 7 and 8 both mark the
                                        // cell with status 1.
                                        drawItemContList.get(position).setScore_status(1);
                                        notScoreMattsIcon(position, false);
                                    }

                                })
                                .doOnNext(scoreModel -> progressArray.get(position).setVisibility(View.GONE))
                                .doOnError(throwable -> {
                                    progressArray.get(position).setVisibility(View.GONE);
                                    dismmisLoadingDialog();
                                })
                                .map(m -> new ScoreModel());

                    }
                }
            }
        }
    }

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
                        databing.lvPost.postDelayed(new WritingModel2FragmentTeacherSubmitFinish(this), 3000);
                        return;
                    }

                    areaPointModel.setAvg_score((double) submitWorkModel.getAvg_score());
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

                    areaPointModel.setAvg_score((double) submitWorkModel.getAvg_score());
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
            valueAnim.addUpdateListener(new WritingModel2FragmentStarFlyUpdate(this, imageView));
            valueAnim.addListener(new WritingModel2FragmentStarFlyEnd(this, popupWindow));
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

    /**
     * Shows the result dialog with time, average score, comment, stars and trophies; the confirm
     * button is hidden.
     */
    private void showPostJobDialogWithoutBtn(SubmitWorkModel bean) {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_job_view_w2)
                .bgResId(R.drawable.shape_transparent)
                .title("恭喜你")
                .cancleText("")
                .confirmText("")
                .build();
        CentralMessageDialog postJobDialog = new CentralMessageDialog(getContext(), builder);

        postJobDialog.show();
        postJobDialog.findViewById(com.toycloud.write.R.id.tvConfirm).setVisibility(View.GONE);
        TextView tv_writing_time_lenght = postJobDialog.findViewById(R.id.tv_writing_time_lenght);
        tv_writing_time_lenght.setText("本次书写时长为: " + DateUtils.second2Time(totalTimeJs()));
        TextView tv_fs = postJobDialog.findViewById(R.id.tv_fs);
        tv_fs.setText(bean.getAvg_score() + "");
        TextView tv_comment = postJobDialog.findViewById(R.id.tv_comment);
        tv_comment.setText("评语：" + bean.getSummary());

        TextView tv_xingxing_number = postJobDialog.findViewById(R.id.tv_xingxing_number);
        tv_xingxing_number.setText(bean.getStar_num() + "");

        TextView tv_cup_number = postJobDialog.findViewById(R.id.tv_cup_number);
        LinearLayout ll_cup = postJobDialog.findViewById(R.id.ll_cup);
        // The trophy row is shown only when there is at least one trophy.
        ll_cup.setVisibility(bean.getTrophy_num() > 0 ? View.VISIBLE : View.GONE);
        tv_cup_number.setText(bean.getTrophy_num() + "");

        // Closing the dialog stops any speech still playing.
        postJobDialog.setOnDismissListener(dialog -> KDXFUtils.getKdxfUtils().stopPlay());
    }

    private void playError(String message) {
        // Errors within 700 ms of drawItemTime are dropped so a message does not fire right as an
        // item is being written.
        if (System.currentTimeMillis() - drawItemTime < 700) {
            return;
        }
        // isCanPlays lets only one message through each 500 ms, so repeated errors do not stack
        // toasts and speech.
        if (isCanPlays) {
            isCanPlays = false;
            ((FragmentWritingModel2Binding) databing).ivContent.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.toastMessage(message);
                    KDXFUtils.getKdxfUtils().text2Video(message);
                }
            });


            ((FragmentWritingModel2Binding) databing).ivContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCanPlays = true;
                }
            }, 500);

        }
    }

    private void showPageErrorDialog() {
        // If the dialog is already showing, nothing is done, so the prompt is not spoken or
        // stacked again.
        if (null != stretheningDialog && (stretheningDialog.isShowing())) {
            return;
        }
        String name = "";
        // Category 1 means the 入门篇 book; any other value is treated as 基础篇.
        if (areaPointModel.getCategory() == 1) {
            name = "入门篇";
            KDXFUtils.getKdxfUtils().text2Video("请使用入门篇练习本书写");
        } else {
            name = "基础篇";
            KDXFUtils.getKdxfUtils().text2Video("请使用基础篇练习本书写");
        }
        DialogBuilder builder = DialogBuilder.builder()
                .bgResId(R.drawable.shape_transparent)
                .layoutId(R.layout.view_new_strengthening_dialog)
                .title(name)
                .confirmText("开始练习")
                .build();
        stretheningDialog = new CentralMessageDialog(getContext(), builder);
        stretheningDialog.show();
        TextView tv_content = stretheningDialog.findViewById(R.id.tv_content);

        // The course name is mapped to its book title; names not listed are shown unchanged.
        String text = searchTextModel.getCourse().getData().get(0).getName();
        String finalText = text;
        // Category 1 always shows the one 双姿 控笔练习 title.
        if (areaPointModel.getCategory() == 1) {
            finalText =  "双姿 控笔练习";
        }else {
            if(text.equals("偏旁部首练习③")){
                finalText =  "笔画、偏旁部首与字形③";
            }else if(text.equals("偏旁部首练习④")){
                finalText =  "笔画、偏旁部首与字形④";
            }else if(text.equals("字形结构练习⑤")){
                finalText =  "笔画、偏旁部首与字形⑤";
            }else if(text.equals("字形结构练习⑥")){
                finalText =  "笔画、偏旁部首与字形⑥";
            }else if(text.equals("基本笔画练习①")){
                finalText =  "笔画、偏旁部首与字形①";
            }else if(text.equals("基本笔画练习②")){
                finalText =  "笔画、偏旁部首与字形②";
            }

        }
        tv_content.setText("快找到“" + finalText + "”来练习吧。");
        ImageView iv_left_image = stretheningDialog.findViewById(R.id.iv_left_image);
        iv_left_image.setImageResource(checkBgImage(finalText));
        CheckBox cb_strengthening = stretheningDialog.findViewById(R.id.cb_strengthening);
        cb_strengthening.setVisibility(View.GONE);
    }

    /**
     * Closes the page error dialog only when it is on screen.
     */
    private void closePageErrorDialog() {
        if (null != stretheningDialog && (stretheningDialog.isShowing())) {
            stretheningDialog.dismiss();
        }
    }

    /**
     * Picks the cover image for the title; category 1 always uses one image, and an unlisted
     * title, including ①, falls back to pic_l2_l2.
     */
    private int checkBgImage(String name) {
        int category = areaPointModel.getCategory();
        if (category == 1) {
            return R.mipmap.pic_l1_l1;
        }
        int mipmapId;
        switch (name) {
            case "笔画、偏旁部首与字形①":
                mipmapId = R.mipmap.pic_l2_l1;
                break;
            case "笔画、偏旁部首与字形③":
                mipmapId = R.mipmap.pic_l2_l3;
                break;
            case "笔画、偏旁部首与字形④":
                mipmapId = R.mipmap.pic_l2_l4;
                break;
            case "笔画、偏旁部首与字形⑤":
                mipmapId = R.mipmap.pic_l2_l5;
                break;
            case "笔画、偏旁部首与字形⑥":
                mipmapId = R.mipmap.pic_l2_l6;
                break;
            default:
                mipmapId = R.mipmap.pic_l2_l2;
                break;
        }
        return mipmapId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_writing_model_2;
    }

    @Override
    public void onStop() {
        super.onStop();
        stop = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only after a stop is the trace rebuilt; a first resume does nothing here.
        if (stop) {
            ((FragmentWritingModel2Binding) databing).flContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each item's stored points are replayed into the signature view with the same
                    // index i.
                    for (int i = 0; i < drawItemContList.size(); i++) {
                        List<AreaPointModel.WordPointDataItem> wordPointDataItems = DrawBusinessUtils.areaDataString2Point(drawItemContList.get(i).getWord_point_data());
                        if (null == wordPointDataItems || wordPointDataItems.size() <= 0) {
                            continue;
                        }
                        // The last stored dot is always marked as a stroke end so the redrawn
                        // trace never leaves an open stroke.
                        if (wordPointDataItems.get(wordPointDataItems.size() - 1).islast != 1) {
                            wordPointDataItems.get(wordPointDataItems.size() - 1).islast = 1;
                        }
                        for (int i1 = 0; i1 < wordPointDataItems.size(); i1++) {
                            AreaPointModel.WordPointDataItem dotItem = wordPointDataItems.get(i1);
                            AFDot dot = new AFDot();
                            Double xx = dotItem.getX();
                            // A missing x or y is read as 0.0, which lands outside any item whose
                            // top corner is above zero.
                            if (xx == null) {
                                xx = 0.0;
                            }
                            Double yy = dotItem.getY();
                            if (yy == null) {
                                yy = 0.0;
                            }
                            // Coordinates are made relative to the item's top corner, e.g. x 152.5
                            // with top_x 150 gives X 2.5.
                            BigDecimal bigDecimalx = new BigDecimal(xx - drawItemContList.get(i).getTop_x());
                            float xxx = bigDecimalx.floatValue();
                            dot.X = xxx;
                            BigDecimal bigDecimaly = new BigDecimal(yy - drawItemContList.get(i).getTop_y());
                            float yyy = bigDecimaly.floatValue();
                            dot.Y = yyy;
                            dot.book_height = dotItem.getBook_height();
                            dot.book_width = dotItem.getBook_width();
                            dot.page = dotItem.getPage_id();
                            // islast 1 maps to dot type 2, any other value maps to type 0.
                            dot.type = dotItem.getIslast() == 1 ? 2 : 0;
                            dot.mOffset = dotItem.getPr();
                            dot.reserved1 = dotItem.getPress();
                            dot.book_no = dotItem.getPaper_type();
                            // Item width and height are passed to addDot with every dot; e.g.
                            // top_x 150, bottom_x 230 gives a width of 80.
                            Double xxxx = (double) (drawItemContList.get(i).bottom_x - drawItemContList.get(i).top_x);
                            Double yyyy = (double) (drawItemContList.get(i).bottom_y - drawItemContList.get(i).top_y);
                            // 点落在条目区域内
                            if (!(xx >= drawItemContList.get(i).bottom_x) && !(xx <= drawItemContList.get(i).top_x) && !(yy >= drawItemContList.get(i).bottom_y) && !(yy <= drawItemContList.get(i).top_y)) {
                                // One missing signature view stops the whole redraw, so later
                                // items are not drawn either.
                                if (null == signatureViewSparseArray || (null == signatureViewSparseArray.get(i))) {
                                    return;
                                }
                                signatureViewSparseArray.get(i).addDot(dot, new BigDecimal(xxxx).intValue(), new BigDecimal(yyyy).intValue());
                            } else {
                                //超出之前将之前接着书写的点添加进去
                                if (i1 == 0) {
                                    continue;
                                }
                                AreaPointModel.WordPointDataItem dotItemPast = wordPointDataItems.get(i1 - 1);
                                AFDot dotPast = new AFDot();
                                Double xxPast = dotItemPast.getX();
                                if (xxPast == null) {
                                    xxPast = 0.0;
                                }
                                Double yyPast = dotItemPast.getY();
                                if (yyPast == null) {
                                    yyPast = 0.0;
                                }
                                BigDecimal bigDecimalxPast = new BigDecimal(xxPast - drawItemContList.get(i).getTop_x());
                                float xxxPast = bigDecimalxPast.floatValue();
                                dotPast.X = xxxPast;
                                BigDecimal bigDecimalyPast = new BigDecimal(yyPast - drawItemContList.get(i).getTop_y());
                                float yyyPast = bigDecimalyPast.floatValue();
                                dotPast.Y = yyyPast;
                                dotPast.book_height = dotItemPast.getBook_height();
                                dotPast.book_width = dotItemPast.getBook_width();
                                dotPast.page = dotItemPast.getPage_id();
                                // The earlier dot is forced to type 2 so the stroke ends at the
                                // last point before the pen left the item area.
                                dotPast.type = 2;
                                dotPast.mOffset = dotItemPast.getPr();
                                dotPast.reserved1 = dotItemPast.getPress();
                                dotPast.book_no = dotItemPast.getPaper_type();
                                Double xxxxPast = (double) (drawItemContList.get(i).bottom_x - drawItemContList.get(i).top_x);
                                Double yyyyPast = (double) (drawItemContList.get(i).bottom_y - drawItemContList.get(i).top_y);

                                signatureViewSparseArray.get(i).addDot(dotPast, new BigDecimal(xxxxPast).intValue(), new BigDecimal(yyyyPast).intValue());
                            }
                        }
                        // Question ids 7 and 8 get no score, only the not-scored icon, and only
                        // when they hold point data.
                        if (drawItemContList.get(i).getQuestion_id() == 7 || drawItemContList.get(i).getQuestion_id() == 8) {
                            if (null != drawItemContList.get(i).getWord_point_data() && !drawItemContList.get(i).getWord_point_data().isEmpty()) {
                                // The index is copied into a final local so the posted lambda can
                                // use it.
                                int i1 = i;
                                ((FragmentWritingModel2Binding) databing).flContentView.post(() -> {
                                    notScoreMattsIcon(i1, false);
                                });
                            }
                        } else {
                            // An item with score status 0 and no error text, or the text "未评分",
                            // and with points, is queued in listSparseArray by index for scoring;
                            // otherwise the stored score is shown.
                            if (drawItemContList.get(i).getScore_status() == 0 && (TextUtils.isEmpty(drawItemContList.get(i).getErr_msg()) || TextUtils.equals(drawItemContList.get(i).getErr_msg(), "未评分"))
                                    && drawItemContList.get(i).getWord_point_data() != null && DrawBusinessUtils.areaDataString2Point(drawItemContList.get(i).getWord_point_data()).size() > 0) {
                                Gson gson = new Gson();
                                // The points are passed through JSON to copy them into
                                // DealOfflineDataBO objects with the same field names.
                                String jsonx = gson.toJson(DrawBusinessUtils.areaDataString2Point(drawItemContList.get(i).getWord_point_data()));
                                List<DealOfflineDataBO> listObject = gson.fromJson(jsonx, new TypeToken<List<DealOfflineDataBO>>() {
                                }.getType());
                                listSparseArray.put(i, listObject);
                            } else {
                                int i1 = i;
                                ((FragmentWritingModel2Binding) databing).flContentView.post(() -> {
                                    checkScore(drawItemContList.get(i1), scoreTextArray.get(i1), i1);
                                });
                            }
                        }
                    }
                }
            }, 500);

        }

    }

    private void checkVideoPlayState(int videoPlayState) {
    }

    @Override
    public void isFroomBook() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All handler queues are cleared so no posted task runs after the fragment is gone.
        clearAllAnimition();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        if (teacherHandler != null) {
            teacherHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Restarts the replay of the new comment dialog.
     */
    public void restartNewMarkCommentReplay(TextView replay, List playBackText2VoiceBOList, LinearLayout commentLayout,
            LinearLayout isPraticeLayout, SignatureForIntroduction orgSignature, SignatureForIntroduction userSignature, OrgSignatureIntroduction orgSignatureIntroduction1,
            OrgSignatureIntroduction orgSignatureIntroduction2, OrgSignatureIntroduction orgSignatureIntroduction3, OrgSignatureIntroduction orgSignatureIntroduction4,
            OrgSignatureIntroduction orgSignatureIntroduction5, OrgSignatureIntroduction orgSignatureIntroduction6, PlayBackModel playBackModel, Double scaleX,
            Double scaleY, Double orgScaleX, Double orgScaleY, int translationX, int translationY, int interval, int orgInterval, ScrollView scrollView) {
        restartReplayPlayback(replay, playBackText2VoiceBOList, commentLayout, isPraticeLayout, orgSignature, userSignature, orgSignatureIntroduction1,
                orgSignatureIntroduction2, orgSignatureIntroduction3, orgSignatureIntroduction4, orgSignatureIntroduction5, orgSignatureIntroduction6,
                playBackModel, scaleX, scaleY, orgScaleX, orgScaleY, translationX, translationY, interval, orgInterval, scrollView);
    }

    /**
     * The threaded dot-by-dot replay of the new comment dialog.
     */
    public void drawNewMarkCommentDotsOnThread(AtomicBoolean areaDrawing, TextView replay, SignatureForIntroduction orgSignatureView, List standarLetterModelList,
            AtomicBoolean isUserDrawing, Double orgScaleX, Double orgScaleY, int orgTransX, int orgTransY, int interval, AtomicBoolean isStop,
            List speechContList, LinearLayout commentLayout, LinearLayout isPraticeLayout, SignatureForIntroduction orgSignature, OrgSignatureIntroduction orgSignatureIntroduction1,
            OrgSignatureIntroduction orgSignatureIntroduction2, OrgSignatureIntroduction orgSignatureIntroduction3, OrgSignatureIntroduction orgSignatureIntroduction4, OrgSignatureIntroduction orgSignatureIntroduction5,
            OrgSignatureIntroduction orgSignatureIntroduction6, PlayBackModel playBackModel, Double scaleX, Double scaleY, int translationX, int translationY, ScrollView scrollView) {
        drawWordDots(areaDrawing, replay, orgSignatureView, standarLetterModelList, isUserDrawing, orgScaleX, orgScaleY, orgTransX, orgTransY, interval, isStop,
                speechContList, commentLayout, isPraticeLayout, orgSignature, orgSignatureIntroduction1, orgSignatureIntroduction2, orgSignatureIntroduction3,
                orgSignatureIntroduction4, orgSignatureIntroduction5, orgSignatureIntroduction6, playBackModel, scaleX, scaleY, translationX, translationY, scrollView);
    }

    /**
     * The automatic playback posted when the new comment dialog opens.
     */
    public void autoPlayNewMarkComment(TextView replay, List standarLetterModelList, List userLetterModel,
            AtomicBoolean areaDrawing, SignatureForIntroduction orgSignature, AtomicBoolean isUserDrawing, Double userScaleX, Double userScaleY,
            int userTransX, int userTransY, AtomicBoolean isStop, List playBackText2VoiceBOList, LinearLayout commentLayout,
            LinearLayout isPraticeLayout, SignatureForIntroduction userSignature, OrgSignatureIntroduction orgSignatureIntroduction1,
            OrgSignatureIntroduction orgSignatureIntroduction2, OrgSignatureIntroduction orgSignatureIntroduction3, OrgSignatureIntroduction orgSignatureIntroduction4,
            OrgSignatureIntroduction orgSignatureIntroduction5, OrgSignatureIntroduction orgSignatureIntroduction6, PlayBackModel playBackModel, Double orgScaleX, Double orgScaleY,
            int interval, int orgInterval, ScrollView scrollView) {
        startReplayPlayback(replay, standarLetterModelList, userLetterModel, areaDrawing, orgSignature, isUserDrawing, userScaleX, userScaleY,
                userTransX, userTransY, isStop, playBackText2VoiceBOList, commentLayout, isPraticeLayout, userSignature, orgSignatureIntroduction1,
                orgSignatureIntroduction2, orgSignatureIntroduction3, orgSignatureIntroduction4, orgSignatureIntroduction5, orgSignatureIntroduction6,
                playBackModel, orgScaleX, orgScaleY, interval, orgInterval, scrollView);
    }
}
