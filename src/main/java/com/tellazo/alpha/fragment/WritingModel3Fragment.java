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

public class WritingModel3Fragment extends WritingBaseFragment<FragmentWritingModel3Binding> {
    AreaPointModel areaPointModel;
    private List<AreaPointModel.AreaDataItemModel> buttonItemModelList = new ArrayList<>();
    private WritingInterface writingInterface;
    CentralMessageDialog jbCentralMessageDialog;
    CentralMessageDialog runbberDialog;
    CentralMessageDialog lvPostCheckDialog;
    CentralMessageDialog exitCentralMessageDialog;
    CentralMessageDialog stretheningDialog;
    CentralMessageDialog showPostJobDialog;
    public CentralMessageDialog markCommentDialog;
    private CentralMessageDialog networdAlert;
    private boolean iswrite;
    private List<Integer> pageRangeModel;

    String gifUrl;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    private boolean rubberEnable;
    LetterInfoModel mLetterInfoModels;
    /**
     * 离线数据模块，实况数据
     */
    private boolean isOffline;
    int offlineCategory;
    String offlineLetter_id;

    String offlinePageId;
    String offlinePageType;
    String offlineWork;
    private boolean isPost;
    private boolean isPostSucess;
    String offLinePracticeIndex;
    /**
     * 是否加载了gif图
     */
    private boolean isLoadAnimition;
    boolean isClickDrawable;
    boolean isLoadBackPlay;
    protected boolean stop;
    private int totalTime;
    private long drawItemTime;
    private boolean isTip14 = false;
    private boolean isErrorTip = false;
    private int firstLine = 0;
    private boolean firstTip = false;
    private int secondLine = 0;
    private boolean secondTip = false;
    private int thirdLine = 0;
    private boolean thirdTip = false;
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();
    private boolean isLoadScore = true;
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    public SparseArray<ProgressBar> progressArray = new SparseArray<>();
    public SparseArray<ImageView> errorCloseImagerArray = new SparseArray<>();
    public SparseArray<RelativeLayout> errorCloseRelativeArray = new SparseArray<>();
    public SparseArray<ImageView> ivTian = new SparseArray<>();
    public SparseArray<ImageView> errorClosePlayImagerArray = new SparseArray<>();
    public SparseArray<ImageView> ivTeacherRecordArray = new SparseArray<>();
    public SparseArray<TextView> tvTeacherDesArray = new SparseArray<>();
    public SparseArray<TextView> rubberTip = new SparseArray<>();
    boolean isFinished = false;
    Handler drawHanler = new Handler();
    int standarDrawPositon = 0;
    int userStandDrawPositon = 0;
    /**
     * 可以显示评分，动画结束
     */
    boolean isCanShowScore = false;
    boolean showMoreComment = false;
    private int log_id = 0;
    private int sucessScoreNumber;
    private int maxNotScoreNumber;
    private int writPosition = -1;
    private int errorPageIdNumber = 0;//页面判断错误数据个数
    private int errorPositioErrorNumber = 0;//所处位置错误个数
    private int errorBeyondNumber = 0;//越界个数
    private SubmitWorkModel submitWorkModel;

    //缓存离线数据
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();
    private SparseArray<String> ocrResult = new SparseArray<>();
    private AFDot mLastDot = new AFDot();
    private boolean mIsFirstDot = true;
    private boolean mHasLastDot = false;
    private boolean isCanPlay = true;//是否可以播放字的动画
    private int mPostScoreTimes = 0;//错字获取评分重试次数
    private int mPostSubmitTimes = 0;//提交work重试次数

    // msg.what 为对应位置，网络失败时隐藏该位置的进度条
    Handler networkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showNetworkFailureDialog();
            // msg.what is the position key; get returns null if no progress bar was stored for it,
            // and setVisibility would then throw.
            progressArray.get(msg.what).setVisibility(View.GONE);
        }
    };

    // msg.arg1 为对应位置；what == 100 时隐藏错误提示，否则显示播放按钮
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 100 hides the error marker and its layout at position arg1; any other value
            // shows that position's play button, unless an error tip is open.
            if (msg.what != 100) {
                if (!isErrorTip) {
                    errorClosePlayImagerArray.get(msg.arg1).setVisibility(View.VISIBLE);
                }
            } else {
                errorCloseImagerArray.get(msg.arg1).setVisibility(View.GONE);
                errorCloseRelativeArray.get(msg.arg1).setVisibility(View.GONE);
            }
        }
    };
    private boolean mShowNetworkFailureDialog = true;
    private boolean netWorkAlertIsShowing = false;
    private boolean isExitPostScore = false;
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Gson gson = new Gson();
            // The saved keys are the store keys written in onSaveInstanceState, so the models come
            // back from MMKVManager and not from the Bundle, which holds only the keys.
            mLetterId = savedInstanceState.getString("mLetterId");
            areaPointId = savedInstanceState.getString("areaPointId");
            mLetterInfoModels = gson.fromJson(MMKVManager.getTemporaryPointData(mLetterId), LetterInfoModel.class);
            areaPointModel = gson.fromJson(MMKVManager.getTemporaryPointData(areaPointId), AreaPointModel.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the keys go into the Bundle; the serialized models go into MMKVManager.
        super.onSaveInstanceState(outState);
        Gson gson = new Gson();
        if (mLetterInfoModels != null) {
            String model = gson.toJson(mLetterInfoModels);
            // The key is the letter id plus a fixed suffix, e.g. id 42 gives "42mLetter", which
            // keeps letter entries apart from area-point entries for the same number.
            MMKVManager.saveTemporaryPointData(mLetterInfoModels.getId() + "mLetter", model);
            outState.putString("mLetterId", mLetterInfoModels.getId() + "mLetter");
        }
        if (areaPointModel != null) {
            String model = gson.toJson(areaPointModel);
            // Area-point data is keyed by its log id plus "areaPoint", e.g. log id 7 gives
            // "7areaPoint"; a null model writes neither the store entry nor the Bundle key.
            MMKVManager.saveTemporaryPointData(areaPointModel.getLog_id() + "areaPoint", model);
            outState.putString("areaPointId", areaPointModel.getLog_id() + "areaPoint");
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Runs after onCreate; when a saved state is present, the two models are re-read here from
        // the Bundle itself rather than from the MMKV store used in onCreate.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            Gson gson = new Gson();
            String mLetterInfoModelsString = savedInstanceState.getString("mLetterInfoModelsString");
            String areaPointModelString = savedInstanceState.getString("areaPointModelString");
            mLetterInfoModels = gson.fromJson(mLetterInfoModelsString, LetterInfoModel.class);
            areaPointModel = gson.fromJson(areaPointModelString, AreaPointModel.class);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Log.d("LSH", "WritingModel3Fragment");
        // Marquee scrolling needs single-line text, MARQUEE ellipsize and a selected view;
        // Integer.MAX_VALUE makes it repeat with no fixed limit.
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

        // The cast needs the host to be a WritingActivity; in teacher mode the right panel is
        // hidden and the sound icon follows the stored setting.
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

    public void showPenZiShi() {
        // Returns while the tip is showing, so repeated calls do not stack extra GIF loads or hide
        // timers.
        if (databing.ivTip.getVisibility() == View.VISIBLE) {
            return;
        }
        databing.ivTip.setVisibility(View.VISIBLE);
        databing.imZiBg.setVisibility(View.VISIBLE);
        Glide.with(this).asGif().load(R.drawable.pen_zishi).into(databing.ivTip);
        flicker(databing.imZiBg);
        // Hides the tip and stops the flicker 5000 ms later; the runnable touches the views even
        // if the fragment has been left by then.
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
        databing.lvVideoExpLeft.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Records the video play before opening the player; WRIT_FROM is a static flag, so
                // it stays set for later opens of VideoPlayActivity.
                saveVideoPlay(writingController, mLetterInfoModels.getId() + "");
                VideoPlayActivity.WRIT_FROM = true;
                Bundle bundle = new Bundle();
                bundle.putString("url", mLetterInfoModels.getVideo_url());
                bundle.putString("video_poster", mLetterInfoModels.getVideo_poster());
                toActivity(VideoPlayActivity.class, bundle, -1);
            }
        });
        // The shared entry is picked by log_id, which stays 0 here unless some other code sets it.
        databing.lvShare.setOnClickListener(new CustomOnClickListener(true) {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("log_id", log_id);
                bundle.putInt("category", mLetterInfoModels.category);
                toActivity(ShareWritingActivity.class, bundle, -1);
            }
        });

        databing.lvPost.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // mActivity can be null once the fragment is detached, so the rubber text is
                // updated only while it is attached.
                if (mActivity != null) {
                    ((WritingActivity) mActivity).changeRunbberText();
                }
                // Switches the rubber off before submitting or showing results.
                rubber(false);
                if (iswrite) {
                    if (((WritingActivity) getBaseActivity()).formTeacher) {
                        int writtingStatus = getWrittingStatus();
                        // Status 1 submits at once; any other status is passed to
                        // loadPostCheckVocie to play its prompt instead of submitting.
                        if (writtingStatus == 1) {
                            ToastUtils.toastMessage1(View.inflate(getContext(), R.layout.teacher_commit_success_toast_layout, null));
                            postWorkEvent();
                        } else {
                            loadPostCheckVocie(writtingStatus);
                        }
                    } else {
                        // Once the button text has changed to the given label and a submit result
                        // exists, a click shows that stored result instead of submitting again.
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
                    // Before any handwriting, the result depends on the server area-point data;
                    // while it is still null the click stops after a toast.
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
                        // The average score is cut to an int through BigDecimal.intValue, which
                        // drops the fraction, e.g. 87.9 becomes 87 and -2.5 becomes -2.
                        int avg_score = new BigDecimal(areaPointModel.getAvg_score().doubleValue()).intValue();
                        // Rebuilds the submit summary from the loaded area-point data so the
                        // result dialog can be shown without posting again.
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

        databing.ivZi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The GIF replays on tap only when a URL has been set.
                if(!TextUtils.isEmpty(gifUrl)){
                    ImageLoad.loadGif(gifUrl,  databing.ivZi, 1);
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
                // Flips the stored teacher-sound setting and changes the icon at the same time, so
                // the two stay paired.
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
    protected void initData() {
        writingController = new WritingController();
        // Offline data is shown read-only, so the submit button is hidden.
        if (isOffline) {
            loadOffline();
            databing.lvPost.setVisibility(View.GONE);
        } else {
            load();
        }
    }

    private void load() {
        showLoadingDialog();
        // The loading dialog is already showing when this returns early, and nothing in this
        // method closes it on that path.
        if (mLetterInfoModels == null) {
            return;
        }
        searchText(mLetterInfoModels.getName(), mLetterInfoModels.getCategory());
        if (((WritingActivity) getBaseActivity()).formTeacher) {
            // In teacher mode the request uses -1 for the log id and adds the task user ids; the
            // doOnNext steps run in order, so areaPointModel is set before loadRange and
            // checkPointData read it.
            writingController.areaPointData(-1, mLetterInfoModels.getName(), mLetterInfoModels.getCategory(), ((WritingActivity) getBaseActivity()).taskUserID, ((WritingActivity) getBaseActivity()).taskUserContentID)
                    .doOnNext(areaPointModelResponseData -> this.areaPointModel = areaPointModelResponseData.getData())
                    .doOnNext(areaPointModelResponseData -> loadRange())
                    .doOnNext(areaPointModelResponseData -> checkPointData(areaPointModelResponseData.getData()))
                    .doOnNext(areaPointModelResponseData -> ((WritingActivity) getBaseActivity()).setTeacherTip(areaPointModelResponseData.getData().getTeacher(), areaPointModelResponseData.getData().getTask_tips(), areaPointModelResponseData.getData().getTask_date()))
                    .compose(closeLoadingDialog())
                    .subscribe(new EmRxJava());
        } else {
            // getExtras() is used without a null check, so this path needs the launching Intent to
            // carry extras.
            boolean is_book = getBaseActivity().getIntent().getExtras().getBoolean("is_book", false);
            String page_type = getBaseActivity().getIntent().getExtras().getString("page_type");
            String pageId = getBaseActivity().getIntent().getExtras().getString("page_id");
            String x = getBaseActivity().getIntent().getExtras().getString("x");
            String y = getBaseActivity().getIntent().getExtras().getString("y");
            //判断是否为点读进入
            if (!TextUtils.isEmpty(page_type) && !TextUtils.isEmpty(pageId) && !TextUtils.isEmpty(x) && is_book) {
                loadFormBook(log_id + "", pageId, page_type, x, y);
            } else {
                // The doOnNext order matters: the model is stored first, then the range is loaded,
                // then the point data is checked.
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
        // Only the structure text from the letter detail is shown here; letter_id and category
        // choose which letter's standard data is fetched.
        writingController.letterDetail(letter_id, category)
                .doOnNext(letterInfoModelResponseData -> {
                    String structure = letterInfoModelResponseData.getStructure();
                    databing.tvStructure.setText(structure);
                })
                .subscribe(new EmRxJava());
    }

}
