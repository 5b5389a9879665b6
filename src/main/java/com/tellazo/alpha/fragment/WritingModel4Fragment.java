package com.tellazo.alpha.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.FragmentWritingModel4Binding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.SubmitWorkModel;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.util.List;

/**
 * Writing page fragment for one practice item. It loads the area point data from the offline
 * detail, the book lookup or the online call, then builds the page through initAdapter or
 * drawItem.
 */
public class WritingModel4Fragment extends WritingBaseFragment<FragmentWritingModel4Binding> {



    private LetterInfoModel mLetterInfoModels;
    private AreaPointModel areaPointModel;

    List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;

    private int sucessScoreNumber;
    private int errorPositioErrorNumber;
    private int pageIdErrorNumber;
    private int maxNotScoreNumber;
    private int totalTime;
    private long drawItemTime;

    private SubmitWorkModel submitWorkModel;
    private WritingController writingController;
    WritingInterface writingInterface;
    private boolean iswrite = true;
    private boolean isPostSucess;

    CentralMessageDialog exitCentralMessageDialog;
    public CentralMessageDialog markCommentDialog;
    private CentralMessageDialog networdAlert;
    CentralMessageDialog queryScoreCentralDialog;
    CentralMessageDialog runbberDialog;
    CentralMessageDialog showPostJobDialog;
    CentralMessageDialog stretheningDialog;
    CentralMessageDialog writDailog;

    ObjectAnimator objectAnimato1;
    ObjectAnimator objectAnimato2;

    boolean isClickDrawable;
    boolean isLoadBackPlay;
    protected boolean stop;

    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    private SparseArray<String> ocrResult = new SparseArray<>();

    private boolean isTip14=false;
    boolean isImTeacher=false;
    boolean canSlide=false;

    private int firstLine=0;
    private boolean firstTip=false;
    private int secondLine=0;
    private boolean secondTip=false;
    private int thirdLine=0;
    private boolean thirdTip=false;

    SparseArray<SignatureView>signatureViewSparseArray=new SparseArray<>();

    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();
    private boolean isLoadScore = true;
    private int lastPosition;
    private boolean rubberEnable;
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    public SparseArray<ProgressBar> progressArray = new SparseArray<>();
    public SparseArray<ImageView> errorCloseImagerArray = new SparseArray<>();
    public SparseArray<RelativeLayout> errorCloseRelativeArray = new SparseArray<>();
    public SparseArray<ImageView> ivTian = new SparseArray<>();
    public SparseArray<SignatureView> errorShow = new SparseArray<>();
    public SparseArray<View> viewArray = new SparseArray<>();

    public SparseArray<ImageView>ivTeacherRecordArray=new SparseArray<>();
    public SparseArray<TextView>tvTeacherDesArray=new SparseArray<>();

    private int mPostScoreTimes = 0;
    private int mPostSubmitTimes = 0;

    // Shows the network failure dialog and hides the progress bar of the item given by message.what
    Handler networkHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            showNetworkFailureDialog();
            // message.what is used as the key into progressArray. Sending a position that has no
            // progress bar registered makes get() return null and throws here.
            progressArray.get(message.what).setVisibility(View.GONE);
        }
    };

    int positionShow = 0;
    private boolean mShowNetworkFailureDialog = true;
    private boolean netWorkAlertIsShowing = false;
    private boolean isFinished = false;
    private int writPosition = -1;
    private AFDot mLastDot = new AFDot();
    private boolean mIsFirstDot = true;
    private boolean mHasLastDot = false;
    private boolean isCanPlay = true;
    Handler drawHanler = new Handler();
    Handler teacherHandler = new Handler();
    boolean isCanShowScore = false;
    boolean showMoreComment = false;
    private boolean isExitPostScore = false;
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the models from MMKV using the keys saved by onSaveInstanceState. The Bundle
        // holds only the lookup keys, never the JSON itself.
        if (null!=savedInstanceState) {
            Gson gson = new Gson();
            mLetterId=savedInstanceState.getString("mLetterId");
            areaPointId=savedInstanceState.getString("areaPointId");
            // If the key was never written, because the model was null at save time, the stored
            // lookup gives nothing and this field stays unset.
            mLetterInfoModels = gson.fromJson(MMKVManager.getTemporaryPointData(mLetterId), LetterInfoModel.class);
            areaPointModel= gson.fromJson(MMKVManager.getTemporaryPointData(areaPointId), AreaPointModel.class);
        }
    }

    /**
     * Writes each non-null model to MMKV and puts only its key into the Bundle. The key is the id
     * or log id plus a suffix, so a letter and an area point with the same id get different keys,
     * for example 12 becomes "12mLetter" and "12areaPoint".
     */
    @Override
    public void onSaveInstanceState( Bundle outState) {
        Gson gson = new Gson();
        if (mLetterInfoModels!=null) {
            String mLetterInfoModelsString = gson.toJson(mLetterInfoModels);
            MMKVManager.saveTemporaryPointData(mLetterInfoModels.getId() + "mLetter", mLetterInfoModelsString);
            outState.putString("mLetterId", mLetterInfoModels.getId() + "mLetter");
        }
        if (areaPointModel!=null) {
            String areaPointModelString = gson.toJson(areaPointModel);
            MMKVManager.saveTemporaryPointData(areaPointModel.getLog_id() + "areaPoint", areaPointModelString);
            outState.putString("areaPointId", areaPointModel.getLog_id() + "areaPoint");
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (null!=savedInstanceState) {
            Gson gson = new Gson();
            // This reads the keys "mLetterInfoModelsString" and "areaPointModelString".
            // onSaveInstanceState never writes those keys, so the fields are assigned here from
            // whatever those keys hold.
            mLetterInfoModels = gson.fromJson(savedInstanceState.getString("mLetterInfoModelsString"), LetterInfoModel.class);
            areaPointModel =  gson.fromJson(savedInstanceState.getString("areaPointModelString"), AreaPointModel.class);
        }
    }

    @Override
    protected void initView() {
        Log.d("LSH","WritingModel4Fragment");
        super.initView();
        // In offline mode the post button is hidden, because there is no server submission.
        if (isOffline) {
            ((FragmentWritingModel4Binding) databing).lvPost.setVisibility(View.GONE);
        }
        // When the activity was opened from a teacher task, the right panel is swapped for the
        // teacher sound toggle. The icon starts in the state stored in MMKV.
        if(((WritingActivity)getBaseActivity()).formTeacher){
            ((FragmentWritingModel4Binding)databing).lvRightView.setVisibility(View.GONE);
            ((FragmentWritingModel4Binding)databing).teacherSoundIm.setVisibility(View.VISIBLE);
            if(MMKVManager.isOpenTeacherSound()) {
                ((FragmentWritingModel4Binding)databing).teacherSoundIm.setImageResource(R.mipmap.teacher_sound_open);
            }else {
                ((FragmentWritingModel4Binding)databing).teacherSoundIm.setImageResource(R.mipmap.teacher_sound_close);
            }
        }
    }

    @Override
    protected void onClick() {
        super.onClick();
        ((FragmentWritingModel4Binding) databing).lvShare.setOnClickListener(new CustomOnClickListener(true) {
            @Override
            public void onClickNext(View v) {
                toShare();
            }
        });
        ((FragmentWritingModel4Binding) databing).lvPost.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (mActivity != null) {
                    ((WritingActivity) mActivity).changeRunbberText();
                }
                rubber(false);
                // Not status 1: the teacher path submits right away when the writing status is 1.
                // The student path either reopens the score dialog or asks before it submits.
                if (areaPointModel.getStatus() != 1) {
                    if(((WritingActivity)getBaseActivity()).formTeacher){
                        if (getWrittingStatus() == 1) {
                            View inflate = View.inflate(getContext(), R.layout.teacher_commit_success_toast_layout, null);
                            ToastUtils.toastMessage1(inflate);
                            postWorkEvent(true);
                        } else {
                            ToastUtils.toastMessage("有练习记录才可以提交哦");
                            KDXFUtils.getKdxfUtils().text2Video("有练习记录才可以提交哦");
                        }
                    }else {
                        // The label "查看评分" together with a cached submitWorkModel means a
                        // submission already happened in this session. In that case the stored
                        // result is shown again and nothing is posted a second time.
                        if (((FragmentWritingModel4Binding) databing).tvPost.getText().toString().equals("查看评分")
                                && submitWorkModel != null) {
                            showPostJobDialogWithoutBtn(submitWorkModel);
                        } else {
                            // A writing status of 0 means nothing has been written yet. The user
                            // hears and sees a prompt, and nothing is posted.
                            if (getWrittingStatus() == 0) {
                                KDXFUtils.getKdxfUtils().text2Video("有练习记录才可以提交哦");
                                DialogBuilder dialogBuilder = DialogBuilder.builder()
                                        .layoutId(R.layout.dialog_message_writting_submit_with_close_btn)
                                        .confirmText("好的")
                                        .message("有练习记录才可以提交哦").build();
                                CentralMessageDialog build = new CentralMessageDialog(getContext(), dialogBuilder);
                                build.show();
                                build.findViewById(com.toycloud.write.R.id.iv_close).setOnClickListener(v1 -> build.dismiss());
                                // Stopping playback on dismiss keeps the spoken prompt from going
                                // on after the dialog closes.
                                build.setOnDismissListener(dialog -> KDXFUtils.getKdxfUtils().stopPlay());
                            } else {
                                KDXFUtils.getKdxfUtils().text2Video("是否提交练习");
                                DialogBuilder dialogBuilder = DialogBuilder.builder()
                                        .layoutId(R.layout.dialog_login_alert_simple)
                                        .bgResId(R.drawable.shape_white_radio_22)
                                        .confirmText("提交练习")
                                        .cancleText("继续练习")
                                        .title("是否提交练习")
                                        .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                                            @Override
                                            public void confirm() {
                                                postWorkEvent(true);
                                            }

                                            @Override
                                            public void cancle() {

                                            }
                                        }).build();
                                CentralMessageDialog build = new CentralMessageDialog(getContext(), dialogBuilder);
                                build.show();
                                build.setOnDismissListener(dialog -> KDXFUtils.getKdxfUtils().stopPlay());
                            }
                        }
                    }
                } else {
                    // Status 1, teacher task: the post is only sent when the writing status is 1.
                    // Otherwise only a spoken prompt is given.
                    if (((WritingActivity)getBaseActivity()).formTeacher){
                        if (getWrittingStatus() == 1) {
                            View inflate = View.inflate(getContext(), R.layout.teacher_commit_success_toast_layout, null);
                            ToastUtils.toastMessage1(inflate);
                            postWorkEvent(true);
                        } else {
                            KDXFUtils.getKdxfUtils().text2Video("有练习记录才可以提交哦");
                        }
                    }else {
                        // Status 1, student: the result dialog is built from the already-loaded
                        // areaPointModel instead of calling the server. It is built once and
                        // reused on later clicks.
                        if (submitWorkModel == null) {
                            submitWorkModel = SubmitWorkModel.builder()
                                    .log_id("" + getLog_id())
                                    .avg_score(new BigDecimal(areaPointModel.getAvg_score().doubleValue()).intValue())
                                    .summary(areaPointModel.getSummary())
                                    .trophy_num(areaPointModel.getTrophy_num())
                                    .star_num(areaPointModel.getStar_num())
                                    .build();
                        }
                        showPostJobDialogWithoutBtn(submitWorkModel);
                    }
                }
            }
        });
        ((FragmentWritingModel4Binding) databing).ivStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WritingActivity) getBaseActivity()).showImTeacherSound(MMKVManager.isSoundOpen());
            }
        });
        ((FragmentWritingModel4Binding) databing).teacherSoundIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // The toggle flips the flag stored in MMKV. The icon is then set to the image
                // matching the old state: turning it off shows teacher_sound_open.
                if(MMKVManager.isOpenTeacherSound()){
                    MMKVManager.changeOpenTeacherSound(false);
                    ((FragmentWritingModel4Binding) databing).teacherSoundIm.setImageResource(R.mipmap.teacher_sound_open);
                }else {
                    MMKVManager.changeOpenTeacherSound(true);
                    ((FragmentWritingModel4Binding) databing).teacherSoundIm.setImageResource(R.mipmap.teacher_sound_close);
                }
            }
        });
        ((FragmentWritingModel4Binding)databing).svView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning canSlide as "consumed" blocks scrolling. While canSlide is true the
                // scroll view gets no touch events, so pen input is not taken as a scroll.
                return canSlide;
            }
        });
    }

    public void setAreaPointModel(AreaPointModel areaPointModel) {
        this.areaPointModel = areaPointModel;
    }

    String offlineWork;
    String offlinePageId;
    String offlinePageType;
    String offLinePracticeIndex;
    int offlineCategory;
    String offlineLetter_id;


    @Override
    public void setOfflineWork(String offlineWork, String offlinePageId, String offlinePageType, String
            offLinePracticeIndex, int offlineCategory, String offlineLetter_id) {
        this.offlineWork = offlineWork;
        this.offlinePageId = offlinePageId;
        this.offlinePageType = offlinePageType;
        this.offLinePracticeIndex = offLinePracticeIndex;
        this.offlineCategory = offlineCategory;
        this.offlineLetter_id = offlineLetter_id;
    }

    boolean isOffline;

    @Override
    public void isOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    @Override
    protected void initData() {
        // The controller must exist before any load path runs, because every loader here calls it.
        writingController = new WritingController();
        if (isOffline) {
            loadOffline();
        } else {
            // A teacher task always fetches fresh data. A student only fetches when no
            // areaPointModel was injected through setAreaPointModel.
            if(((WritingActivity)getBaseActivity()).formTeacher){
                load();
            }else {
                if (areaPointModel == null) {
                    load();
                } else {
                    initAdapter();
                }
            }
        }
        // The page range is only requested online. The result is kept in pageRangeModel once the
        // request succeeds.
        if(!isOffline) {
            writingController.pageRange(3)

                    .doOnNext(pageRangeModel -> {
                        this.pageRangeModel = pageRangeModel;
                    })
                    .subscribe(new EmRxJava<>());
        }
    }

    private void load() {
        // Without a letter model only the teacher path can build a request. A student with no
        // letter returns here before any loading dialog is shown.
        if (mLetterInfoModels == null && !((WritingActivity)getBaseActivity()).formTeacher) {
            return;
        }
        showLoadingDialog();
        // Teacher requests send taskUserID. In the first branch the server task tips are also
        // handed to the activity.
        if (mLetterInfoModels == null) {
            if (((WritingActivity)getBaseActivity()).formTeacher) {
                writingController.areaPointData(log_id, offlinePageId,
                        offlinePageType, 9,((WritingActivity)getBaseActivity()).taskUserID )
                        .doOnNext(model -> {
                            areaPointModel = model.getData();
                        }).doOnNext(model -> {
                    initAdapter();
                })
                        .doOnNext(model->{
                            ((WritingActivity) getBaseActivity()).
                                    setTeacherTip(model.getData().getTeacher(),model.getData().getTask_tips(),model.getData().getTask_date());
                        })
                        .compose(closeLoadingDialog())
                        .compose(bindToLife())
                        .subscribe(new EmRxJava<>());
            }
        } else if (TextUtils.isEmpty(mLetterInfoModels.getName()) ) {
            if (((WritingActivity)getBaseActivity()).formTeacher) {
                writingController.areaPointData(log_id, offlinePageId,
                        offlinePageType, 9,((WritingActivity)getBaseActivity()).taskUserID )
                        .doOnNext(model -> {
                            areaPointModel = model.getData();
                        }).doOnNext(model -> {
                    initAdapter();
                })
                        .compose(closeLoadingDialog())
                        .compose(bindToLife())
                        .subscribe(new EmRxJava<>());
            } else {
                writingController.areaPointData(log_id, offlinePageId,
                        offlinePageType, 9)
                        .doOnNext(model -> {
                            areaPointModel = model.getData();
                        }).doOnNext(model -> {
                    initAdapter();
                })
                        .compose(closeLoadingDialog())
                        .compose(bindToLife())
                        .subscribe(new EmRxJava<>());
            }
        } else {
            if (((WritingActivity)getBaseActivity()).formTeacher) {
                writingController.areaPointData(log_id, offlinePageId,
                        offlinePageType, 9,((WritingActivity)getBaseActivity()).taskUserID )
                        .doOnNext(model -> {
                            areaPointModel = model.getData();
                        }).doOnNext(model -> {
                    initAdapter();
                })
                        .compose(closeLoadingDialog())
                        .compose(bindToLife())
                        .subscribe(new EmRxJava<>());
            } else {
                // A named letter is requested by its name rather than by page id and page type.
                writingController.areaPointData(log_id, mLetterInfoModels.getName(), 9)
                        .doOnNext(model -> {
                            areaPointModel = model.getData();
                        }).doOnNext(model -> {
                    initAdapter();
                })
                        .compose(closeLoadingDialog())
                        .compose(bindToLife())
                        .subscribe(new EmRxJava<>());
            }
        }
    }

    /**
     * Loads a page from the book lookup and resets all per-page state before drawItem redraws it.
     */
    private void loadFormBook(String logid, String page_id, String practice_index, String letterID) {
        showLoadingDialog();
        writingController.areaPointDataBook("", logid,
                page_id, practice_index, letterID)
                .doOnNext(model -> {
                    isPostSucess = false;
                    areaPointModel = model.getData();
                    // With no page number the label is cleared and page_id is set to 0.
                    if (!TextUtils.isEmpty(areaPointModel.getData().getPage_number())) {
                        ((FragmentWritingModel4Binding) databing).tvPage.setText("" + areaPointModel.getData().getPage_number());
                    } else {
                        ((FragmentWritingModel4Binding) databing).tvPage.setText("");
                        areaPointModel.getData().page_id = 0;
                    }
                    log_id = model.getData().getLog_id();
                    areaPointModel = model.getData();

                    // These writing flags and the per-position SparseArrays are reset before
                    // drawItem, so values from the earlier page do not leak into the new views.
                    writPosition = -1;
                    iswrite = true;
                    ((FragmentWritingModel4Binding) databing).tvLikeNumber.setText("0");
                    ((FragmentWritingModel4Binding) databing).lvContent.removeAllViews();
                    mAreaDataItemModels = areaPointModel.getData().getArea_data();
                    //未提交状态
                    ((FragmentWritingModel4Binding) databing).tvPost.setText("提交练习");
                    ((FragmentWritingModel4Binding) databing).ivStateIcon.setImageResource(R.mipmap.ic_practice);
                    signatureViewSparseArray.clear();
                    scoreTextArray.clear();
                    listSparseArray.clear();
                    notRecordIv.clear();
                    if (getBaseActivity() != null) {
                        ((WritingActivity) getBaseActivity()).changeRunbberText();
                        ((WritingActivity) getBaseActivity()).holdTeacher(false);
                        ((WritingActivity) mActivity).hoidRunbber(false);
                    }
                    drawItem();

                    // A result dialog left open from the previous page is closed once the new page
                    // has loaded.
                    if (null != showPostJobDialog && showPostJobDialog.isShowing()) {
                        showPostJobDialog.dismiss();
                    }
                })
                .compose(closeLoadingDialog())
                .doOnError(throwable -> ToastUtils.toastMessage("当前网络状况不佳，请检查网络"))
                .subscribe(new EmRxJava<>());
    }

    /**
     * Offline data comes from the locally stored work fields set through setOfflineWork. Those
     * fields must be set before initData runs.
     */
    private void loadOffline() {
        showLoadingDialog();

        writingController
                .offLineDetail(offlineWork, offlinePageId, offlinePageType, offLinePracticeIndex, offlineCategory, offlineLetter_id)
                .doOnNext(model -> {
                    areaPointModel = model.getData();
                })
                .compose(closeLoadingDialog())
                .doOnNext(model->initAdapter())
                .subscribe(new EmRxJava<>());
    }

    private List<Integer> pageRangeModel;

    private int log_id;

}
