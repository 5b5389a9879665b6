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

public class WritingModel2Fragment extends WritingBaseFragment<FragmentWritingModel2Binding> {


    private int totalTime;

    private int log_id;//开始作业返回

    private boolean iswrite;

    private int errorPageIdNumber;

    private int maxNotScoreNumber;
    private int sucessScoreNumber;
    private boolean loadNewDataIng;//是否刷新数据

    private boolean isLoadAnimition;

    private long drawItemTime;
    CentralMessageDialog exitCentralMessageDialog;
    boolean isClickDrawable;
    private boolean isOffline;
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

    private AreaPointModel areaPointModel;


    private AreaPointModel.AreaPointDataModel workItemModel;

    private List<AreaPointModel.AreaDataItemModel> buttonItemModelList = new ArrayList<>();

    private List<AreaPointModel.AreaDataItemModel> drawItemContList = new ArrayList<>();

    private List<AreaPointModel.AreaDataItemModel> showItemContList = new ArrayList<>();

    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();//点替换
    private SparseArray<List<DealOfflineDataBO>> listSparseArrayDraw = new SparseArray<>();//点替换
    private SparseArray<List<DealOfflineDataBO>> listSparseArray1 = new SparseArray<>();//删除并替换
    private SparseArray<List<DealOfflineDataBO>> listSparseArray2 = new SparseArray<>();//新增点

    List<DealOfflineDataBO> dealOfflineDataBOList = new ArrayList<>();


    private SparseArray<SignatureForIntroduction> signatureViewSparseArray = new SparseArray<>();

    private SparseArray<SignatureForIntroduction> signatureViewSparseArrayShow = new SparseArray<>();
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    public SparseArray<ProgressBar> progressArray = new SparseArray<>();
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();
    public SparseArray<RelativeLayout> relativeLayoutSparseArray = new SparseArray<>();
    public SparseArray<ImageView> imageViewSparseArray = new SparseArray<>();
    public SparseArray<ImageView> imageViewSparseArray1 = new SparseArray<>();
    public SparseArray<ImageView> imageViewSparseArray2 = new SparseArray<>();
    public SparseArray<ImageView> imageViewWarning = new SparseArray<>();

    public SparseArray<RelativeLayout> relativeLayoutSparseArray1 = new SparseArray<>();

    public SparseArray<SignatureForIntroduction> signatureViewSparseArray1 = new SparseArray<>();
    public SparseArray<List<AFDot>> orgDtoData = new SparseArray<>();
    public SparseArray<ImageView> ivTeacherRecordArray = new SparseArray<>();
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
    private List<String> matts = Arrays.asList("上边线", "下边线", "左边线", "右边线");

    Handler drawHanler = new Handler();
    Handler teacherHandler = new Handler();

    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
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

    private boolean mShowNetworkFailureDialog = true;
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
                    databing.teacherSoundIm.setImageResource(R.mipmap.teacher_sound_open);
                } else {
                    MMKVManager.changeOpenTeacherSound(true);
                    databing.teacherSoundIm.setImageResource(R.mipmap.teacher_sound_close);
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

}
