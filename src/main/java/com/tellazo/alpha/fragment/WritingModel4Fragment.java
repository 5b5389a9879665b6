/*
 * Shows a writing page as a 7 by 7 grid of cells, routes live pen dots into the cell they fall in,
 * has each finished cell scored by the server, and submits the whole page. initData picks a data
 * source (load, loadOffline, or loadFormBook after a submission), initAdapter applies the page
 * state, and drawItem builds the cells and fills the per-position SparseArrays that the other
 * methods read by cell index 0 to 48. addDto draws dots and records them in listSparseArray;
 * postSocre or autoScore score a cell once the pen moves to another cell or pauses, and
 * postWorkEvent first waits in exitCheck for pending scores before subWork submits. playback and
 * checkPlayBack open a comment dialog that replays the standard and user strokes while the
 * comments are spoken.
 */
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
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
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
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.activity.outline.FreeWritingHomeActivity;
import com.tellazo.alpha.activity.share.ShareWritingActivity;
import com.tellazo.alpha.adapter.ChangeScoreAdapter;
import com.tellazo.alpha.adapter.MarkCommentAdapter;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.event.CloaseSelectFontEvent;
import com.tellazo.alpha.event.PracticeCompEvent;
import com.tellazo.alpha.event.RecordUpdateEvent;
import com.tellazo.alpha.model.AreaPointModel.AreaDataItemModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.EraseMattesModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.ScoreModel;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.paint.write.OrgSignatureView;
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
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writing-screen fragment. Handles erasing a scored writing item, checking whether every
 * item has been cleared, sharing, loading the writing time, and restoring drawn strokes
 * when the screen resumes.
 */
public class WritingModel4Fragment extends WritingBaseFragment<FragmentWritingModel4Binding> {



    /**
     * Letter being practised, set through setContentList. A non-empty name selects the name-based
     * areaPointData call in load and is sent as yq_id by postWorkEvent; without it the page's own
     * yq_id is used. onSaveInstanceState parks it in MMKV as JSON so onCreate can read it back
     * after recreation.
     */
    private LetterInfoModel mLetterInfoModels;
    /**
     * Page data for the practice. A getStatus() of 1 is treated as already submitted: the page is
     * shown read-only with a "查看评分" button and addDto stops drawing. A getData().page_id of 0
     * means no page is bound yet, so the next in-cell dot binds it.
     */
    private AreaPointModel areaPointModel;

    /**
     * Per-cell data taken from areaPointModel.getData().getArea_data(). The list index is the cell
     * position used as the key in every SparseArray below, so drawItem needs at least 49 entries.
     * Each item holds the cell bounds in page units, saved strokes, score, score_status, err_msg
     * and recognition candidates.
     */
    List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;

    /**
     * exitCheck sets maxNotScoreNumber to the number of written, unscored cells it sends for
     * scoring, and each score response or error adds one to sucessScoreNumber; exitEvent and
     * postWorkEvent poll until the two counts are equal before they leave or submit.
     */
    private int sucessScoreNumber;
    /**
     * Counts dots that land outside every cell (position -1). In-cell dots do not reset it; addDto
     * warns only when it has already reached 10 and then resets it to 0, so a few stray dots over
     * a border stay silent.
     */
    private int errorPositioErrorNumber;
    /**
     * Counts dots on pages outside pageRangeModel. Once it is above 10, the next dot opens the
     * free-practice dialog and resets it; a dot on an allowed page also resets it to 0.
     */
    private int pageIdErrorNumber;
    private int maxNotScoreNumber;
    /**
     * Writing time in seconds loaded by loadUserWritingTime for a page that was opened as
     * submitted; showPostJobDialogWithoutBtn shows it when the SubmitWorkModel carries no
     * write_time_len.
     */
    private int totalTime;
    /**
     * 提示划错
     */
    private long drawItemTime;

    /**
     * Result of the last submission, or one rebuilt from areaPointModel when the page was loaded
     * as submitted; the "查看评分" button shows it again without the action buttons.
     */
    private SubmitWorkModel submitWorkModel;
    /**
     * Created in initData, so every network call in this class needs initData to have run first.
     */
    private WritingController writingController;
    WritingInterface writingInterface;
    /**
     * True while the page accepts new strokes. It turns false after subWork succeeds or when a
     * submitted page is loaded, and addDto then forwards dots to WritingActivity.loadNewData
     * instead of drawing them; ageDraw and loadFormBook set it back to true.
     */
    private boolean iswrite = true;
    /**
     * Set when the result dialog opens and cleared by ageDraw and loadFormBook. While it is set,
     * the next pen dot hides sharing and loads the next book page through loadFormBook instead of
     * being drawn here.
     */
    private boolean isPostSucess;

    /**
     * Dialogs are kept in fields so other paths can check isShowing and dismiss them: addDto
     * closes the erase, score and exit dialogs on the next dot, and several show methods return
     * early when their dialog is already open, so repeated triggers do not stack dialogs.
     */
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

    /**
     * Cleared whenever a comment dialog opens and set once a tapped comment has redrawn both words
     * in full.
     */
    boolean isClickDrawable;
    /**
     * Set by checkPlayBack just before a comment dialog is built and cleared by the next pen dot
     * on a writable page in addDto. Both comment dialog builders and both replay restarts return
     * at once when it is false, so a replay scheduled before the child started writing again does
     * nothing.
     */
    boolean isLoadBackPlay;
    /**
     * Set in onStop; onResume then redraws cells from saved stroke data. Nothing in this class
     * clears it, so every later resume repeats the redraw.
     */
    protected boolean stop;

    /**
     * Dots per cell in the form sent for scoring. drawItem seeds it from saved strokes and addDto
     * appends live dots; scoreCreate sends nothing for a missing or empty list, exitCheck uses it
     * to find cells still waiting for a score, clearItem empties a cell's entry, and
     * checkItemClearAll treats all-empty as a blank page.
     */
    private SparseArray<List<DealOfflineDataBO>> listSparseArray = new SparseArray<>();
    /**
     * Handwriting recognition result per cell, taken from ToyCloudTools at the first score request
     * for that cell and reused by later requests; clearItem and ageDraw drop it so the next write
     * of that cell is recognised again.
     */
    private SparseArray<String> ocrResult = new SparseArray<>();

    /**
     * Makes the "前面的练习很棒哦" encouragement in postSocre play at most once.
     */
    private boolean isTip14=false;
    /**
     * When true, postSocre skips the low-score and stroke-order hints for one child-mode result
     * and then sets it back to false.
     */
    boolean isImTeacher=false;
    /**
     * Returned by the scroll view's touch listener. Returning true consumes the touch, so the grid
     * can be dragged by finger only while this is false; otherwise it moves only through compY.
     */
    boolean canSlide=false;

    /**
     * 第一行分
     */
    private int firstLine = 0;
    /**
     * firstTip, secondTip and thirdTip let each spoken praise in teacher mode play once. Nothing
     * in this class clears them, so a reset page does not praise the same group again.
     */
    private boolean firstTip=false;
    /**
     * 第二行分
     */
    private int secondLine = 0;
    private boolean secondTip=false;
    /**
     * 第三行
     */
    private int thirdLine = 0;
    private boolean thirdTip=false;

    //每个格子的点数据

    SparseArray<SignatureView> signatureViewSparseArray = new SparseArray<>();

    /**
     * Score tag per cell, registered by drawItem and filled by checkScore(position).
     */
    public SparseArray<TextView> scoreTextArray = new SparseArray<>();
    /**
     * Per-cell icon that checkScore shows when a cell has no usable score or message, or when its
     * message is "标准字未录入".
     */
    public SparseArray<ImageView> notRecordIv = new SparseArray<>();
    private boolean isLoadScore = true;
    /**
     * Row index compY last scrolled to. It starts at 0, so the first pen-up in row 0 or 1 does not
     * scroll.
     */
    private int lastPosition;
    /**
     * Whether eraser buttons are showing; addDto turns eraser mode off on the next dot while it is
     * set.
     */
    private boolean rubberEnable;
    /***
     * score  格子sao描点的分数
     */
    public SparseArray<LinearLayout> scoreImageArray = new SparseArray<>();
    /***
     * score  进度条
     */
    public SparseArray<ProgressBar> progressArray = new SparseArray<>();
    /**
     * 错误 x
     */
    public SparseArray<ImageView> errorCloseImagerArray = new SparseArray<>();
    public SparseArray<RelativeLayout> errorCloseRelativeArray = new SparseArray<>();
    /**
     * tian 闪烁动画
     */
    public SparseArray<ImageView> ivTian = new SparseArray<>();
    public SparseArray<SignatureView> errorShow = new SparseArray<>();
    public SparseArray<View> viewArray = new SparseArray<>();

    /**
     * Teacher-mode markers per cell: checkScore shows the description for a recognised error type
     * or the record icon otherwise, and clearItem hides both.
     */
    public SparseArray<ImageView>ivTeacherRecordArray=new SparseArray<>();
    public SparseArray<TextView>tvTeacherDesArray=new SparseArray<>();

    /**
     * Retry counter shared by postSocre and agaPostSocre for TimeoutException and
     * UnknownHostException. The first and second failures each schedule a retry after 1500 ms; the
     * third resets it to 0 and shows the network dialog. A successful score does not reset it, so
     * failures on different cells add up.
     */
    private int mPostScoreTimes = 0;
    private int mPostSubmitTimes = 0;

    // Shows the network failure dialog and hides the progress bar of the item given by message.what
    Handler networkHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            showNetworkFailureDialog();
            // message.what must be a cell position that drawItem has registered, because
            // progressArray.get returns null for any other key.
            progressArray.get(message.what).setVisibility(View.GONE);
        }
    };

    /**
     * Step index for the stroke-order replay that playback(position, false) starts; it is reset to
     * 0 before each such replay.
     */
    int positionShow = 0;
    /**
     * Cleared when the checkbox in the network dialog is ticked and set back when that dialog's
     * close button is pressed; the score retries only open the dialog while it is true.
     */
    private boolean mShowNetworkFailureDialog = true;
    /**
     * Prevents a second network dialog while one is open; set when it is shown and cleared by its
     * dismiss listener.
     */
    private boolean netWorkAlertIsShowing = false;
    private boolean isFinished = false;
    /**
     * 当前写字的是第几个格子
     */
    private int writPosition = -1;
    /**
     * State of the new-pen dot filter in addDto: the last kept coordinates, whether the next dot
     * starts a stroke, and whether a weak dot has already been turned into a pen-up for the
     * current stroke.
     */
    private AFDot mLastDot = new AFDot();
    private boolean mIsFirstDot = true;
    private boolean mHasLastDot = false;
    /**
     * Throttle for playError: false for 300 ms after an error is spoken, so a burst of bad dots
     * yields a single toast and voice message.
     */
    private boolean isCanPlay = true;
    /**
     * Runs the step-by-step replays of both comment dialogs. Each restart and each dialog
     * dismissal calls removeCallbacksAndMessages(null) on it first, so an old replay stops before
     * a new one starts drawing.
     */
    Handler drawHanler = new Handler();
    /**
     * Runs the stroke-order replay started by playback(position, false); pending steps are removed
     * before a new replay is posted.
     */
    Handler teacherHandler = new Handler();
    /**
     * True from the moment a comment dialog schedules its review hint until that dialog is
     * dismissed, so the hint does not open after the dialog has closed.
     */
    boolean isCanShowScore = false;
    /**
     * Whether the deduction list of the open comment dialog is expanded; it is reset when a dialog
     * opens and flipped by tapping the list header.
     */
    boolean showMoreComment = false;
    /**
     * Set while exitCheck scores pending cells so playStarAnimation shows no stars during
     * submission or exit; only the delayed path of postWorkEvent clears it.
     */
    private boolean isExitPostScore = false;
    /**
     * Runs the one-second polling in exitEvent and postWorkEvent; exit and exitEvent remove its
     * callbacks before finishing.
     */
    private Handler handler = new Handler();

    /**
     * Restores both models after recreation: the Bundle carries only the MMKV keys written by
     * onSaveInstanceState, and the JSON stored under them is parsed back with Gson.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null!=savedInstanceState) {
            Gson gson = new Gson();
            mLetterId=savedInstanceState.getString("mLetterId");
            areaPointId=savedInstanceState.getString("areaPointId");
            mLetterInfoModels = gson.fromJson(MMKVManager.getTemporaryPointData(mLetterId), LetterInfoModel.class);
            areaPointModel= gson.fromJson(MMKVManager.getTemporaryPointData(areaPointId), AreaPointModel.class);
        }
    }

    @Override
    public void onSaveInstanceState( Bundle outState) {
        // Each model is stored in MMKV as JSON under its id plus a fixed suffix, and only that key
        // goes into the Bundle; onCreate uses the key to read the model back.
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
            // onSaveInstanceState never writes those keys, so the fields are assigned here only
            // when those keys are present.
            if (savedInstanceState.containsKey("mLetterInfoModelsString")) {
                mLetterInfoModels = gson.fromJson(savedInstanceState.getString("mLetterInfoModelsString"), LetterInfoModel.class);
            }
            if (savedInstanceState.containsKey("areaPointModelString")) {
                areaPointModel =  gson.fromJson(savedInstanceState.getString("areaPointModelString"), AreaPointModel.class);
            }
        }
    }

    @Override
    protected void initView() {
        Log.d("LSH","WritingModel4Fragment");
        super.initView();
        // An offline record cannot be submitted, so the submit button is hidden.
        if (isOffline) {
            ((FragmentWritingModel4Binding) databing).lvPost.setVisibility(View.GONE);
        }
        // In teacher mode the right-hand panel is replaced by a speech on/off toggle whose icon
        // reflects the stored MMKV flag.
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

    /**
     * Wires the screen's buttons. The submit button's branches depend on whether the page is
     * submitted (areaPointModel status 1), on teacher mode and on getWrittingStatus; the other
     * buttons share, toggle speech or replay the star sound state.
     */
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
                // The eraser is switched off before any submit logic, so no eraser buttons stay
                // visible over the grid.
                if (mActivity != null) {
                    ((WritingActivity) mActivity).changeRunbberText();
                }
                rubber(false);
                // A status other than 1 means the page is not submitted yet. Teacher mode submits
                // at once, but only when getWrittingStatus() is 1, meaning every cell holds dots;
                // a child is first asked to confirm.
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
                        // The "查看评分" label means this session has already submitted, so the stored
                        // result is shown instead of submitting again.
                        if (((FragmentWritingModel4Binding) databing).tvPost.getText().toString().equals("查看评分")
                                && submitWorkModel != null) {
                            showPostJobDialogWithoutBtn(submitWorkModel);
                        } else {
                            // getWrittingStatus 0 means no cell holds dots; 1 and 2 (all or some
                            // cells written) both lead to the confirm dialog, whose confirm button
                            // submits through postWorkEvent.
                            if (getWrittingStatus() == 0) {
                                KDXFUtils.getKdxfUtils().text2Video("有练习记录才可以提交哦");
                                DialogBuilder dialogBuilder = DialogBuilder.builder()
                                        .layoutId(R.layout.dialog_message_writting_submit_with_close_btn)
                                        .confirmText("好的")
                                        .message("有练习记录才可以提交哦").build();
                                CentralMessageDialog build = new CentralMessageDialog(getContext(), dialogBuilder);
                                build.show();
                                build.findViewById(com.toycloud.write.R.id.iv_close).setOnClickListener(v1 -> build.dismiss());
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
                    // The page was loaded as already submitted. Teacher mode may submit again when
                    // every cell is written; a child sees the stored result, rebuilt once from
                    // areaPointModel.
                    if (((WritingActivity)getBaseActivity()).formTeacher){
                        if (getWrittingStatus() == 1) {
                            View inflate = View.inflate(getContext(), R.layout.teacher_commit_success_toast_layout, null);
                            ToastUtils.toastMessage1(inflate);
                            postWorkEvent(true);
                        } else {
                            KDXFUtils.getKdxfUtils().text2Video("有练习记录才可以提交哦");
                        }
                    }else {
                        if (submitWorkModel == null) {
                            // avg_score goes through BigDecimal.intValue, which drops the
                            // fraction: 87.6 becomes 87.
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
                // matching the new state: turning it off shows teacher_sound_close.
                if(MMKVManager.isOpenTeacherSound()){
                    MMKVManager.changeOpenTeacherSound(false);
                    ((FragmentWritingModel4Binding) databing).teacherSoundIm.setImageResource(R.mipmap.teacher_sound_close);
                }else {
                    MMKVManager.changeOpenTeacherSound(true);
                    ((FragmentWritingModel4Binding) databing).teacherSoundIm.setImageResource(R.mipmap.teacher_sound_open);
                }
            }
        });
        ((FragmentWritingModel4Binding)databing).svView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return canSlide;
            }
        });
    }

    /**
     * When this is called before initData on a child page, initData skips the network load and
     * goes straight to initAdapter with this model.
     */
    public void setAreaPointModel(AreaPointModel areaPointModel) {
        this.areaPointModel = areaPointModel;
    }

    String offlineWork;
    String offlinePageId;
    String offlinePageType;
    String offLinePracticeIndex;
    int offlineCategory;
    String offlineLetter_id;


    /**
     * These values feed loadOffline and playBackOffline; offlinePageId and offlinePageType also go
     * into the page-based areaPointData calls in load.
     */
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

    /**
     * Offline mode hides submission, skips checkConnect and the page range request, makes rubber
     * do nothing, and makes addDto reject new dots with a toast.
     */
    boolean isOffline;

    @Override
    public void isOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    @Override
    protected void initData() {
        // Source order: offline detail first; otherwise teacher mode always reloads, and a child
        // page reloads only when no areaPointModel was passed in through setAreaPointModel.
        writingController = new WritingController();
        if (isOffline) {
            loadOffline();
        } else {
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
        if(!isOffline) {
            // pageRange(3) fetches the pages that may be written on; once this list has arrived,
            // addDto ignores dots on other pages.
            writingController.pageRange(3)

                    .doOnNext(pageRangeModel -> {
                        this.pageRangeModel = pageRangeModel;
                    })
                    .subscribe(new EmRxJava<>());
        }
    }

    private void load() {
        // A child page without letter info returns before the loading dialog is shown. Teacher
        // requests always carry taskUserID; child requests use the page id and type when the
        // letter name is empty, and the letter name otherwise.
        if (mLetterInfoModels == null && !((WritingActivity)getBaseActivity()).formTeacher) {
            return;
        }
        showLoadingDialog();
        if (mLetterInfoModels == null) {
            if (((WritingActivity)getBaseActivity()).formTeacher) {
                // With no letter info this is the teacher path; its response also feeds
                // WritingActivity.setTeacherTip with the teacher, the task tips and the task date,
                // which the other branches do not do.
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
     * Loads the next page when the pen writes again after a submission: it resets the page state,
     * clears the per-cell arrays and rebuilds the grid with drawItem. addDto passes the dot's
     * page, type, X and Y as the four string arguments, in that order.
     */
    private void loadFormBook(String logid, String page_id, String practice_index, String letterID) {
        showLoadingDialog();
        writingController.areaPointDataBook("", logid,
                page_id, practice_index, letterID)
                .doOnNext(model -> {
                    isPostSucess = false;
                    areaPointModel = model.getData();
                    // Without a page number the label stays blank and page_id is 0, so addDto
                    // binds the page from the first in-cell dot.
                    if (!TextUtils.isEmpty(areaPointModel.getData().getPage_number())) {
                        ((FragmentWritingModel4Binding) databing).tvPage.setText("" + areaPointModel.getData().getPage_number());
                    } else {
                        ((FragmentWritingModel4Binding) databing).tvPage.setText("");
                        areaPointModel.getData().page_id = 0;
                    }
                    // The new page's log id replaces the old one, so later score, time and submit
                    // requests go to the new record.
                    log_id = model.getData().getLog_id();
                    areaPointModel = model.getData();

                    writPosition = -1;
                    iswrite = true;
                    ((FragmentWritingModel4Binding) databing).tvLikeNumber.setText("0");
                    ((FragmentWritingModel4Binding) databing).lvContent.removeAllViews();
                    mAreaDataItemModels = areaPointModel.getData().getArea_data();
                    //未提交状态
                    ((FragmentWritingModel4Binding) databing).tvPost.setText("提交练习");
                    ((FragmentWritingModel4Binding) databing).ivStateIcon.setImageResource(R.mipmap.ic_practice);
                    // The arrays are cleared before drawItem because drawItem adds fresh entries
                    // under the same positions. The star label is reset to 0 here, while
                    // areaPointModel's star count comes from the new model.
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

                    // A result dialog still open from the previous page is closed once the new
                    // page has been drawn.
                    if (null != showPostJobDialog && showPostJobDialog.isShowing()) {
                        showPostJobDialog.dismiss();
                    }
                })
                .compose(closeLoadingDialog())
                .doOnError(throwable -> ToastUtils.toastMessage("当前网络状况不佳，请检查网络"))
                .subscribe(new EmRxJava<>());
    }

    /**
     * The offline detail replaces areaPointModel; the loading dialog closes before initAdapter
     * builds the grid from it.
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

    /**
     * Pages that may be written on, from pageRange(3). While it is still null, addDto skips both
     * the range check and the cell lookup, and the dot is treated as cell 0.
     */
    private List<Integer> pageRangeModel;

    /**
     * Log id sent with score, time and submit requests. initAdapter overwrites any value from
     * setLog_ID with the model's id, and getLog_id falls back to the model when it is -1.
     */
    private int log_id;


    //写字
    private void initAdapter() {

        // Applies a freshly loaded areaPointModel to the screen in order: write mode, page
        // binding, helper visibility, the submitted-state UI, then the grid.
        log_id = areaPointModel.getLog_id();

        // Only status 0 is writable; the connection check runs only for online pages.
        if ((areaPointModel.getStatus() == 0)) {
            iswrite = true;
            if (!isOffline) {
                checkConnect();
            }
        } else {
            iswrite = false;
        }

        mAreaDataItemModels = areaPointModel.getData().getArea_data();

        // With no page number, page_id and the label come from the first cell that has saved
        // points; if no cell has any, page_id stays 0 for addDto to bind later.
        if (TextUtils.isEmpty(areaPointModel.getData().getPage_number())) {
            //没页码
            ((FragmentWritingModel4Binding) databing).tvPage.setText("");
            areaPointModel.getData().page_id = 0;
            for (AreaDataItemModel astep : areaPointModel.getData().getArea_data()) {
                if (astep.getWord_point_data() != null && !astep.getWord_point_data().isEmpty()) {
                    areaPointModel.getData().page_id = astep.page_id;
                    ((FragmentWritingModel4Binding) databing).tvPage.setText(astep.getPage_number());
                    break;
                }
            }
        } else {
            //有页码
            if (isHaveSaveDate()) {
                ((FragmentWritingModel4Binding) databing).tvPage.setText(areaPointModel.getData().getPage_number());
            } else {
                ((FragmentWritingModel4Binding) databing).tvPage.setText("");
                areaPointModel.getData().setPage_number("");
                areaPointModel.getData().page_id = 0;
            }
        }

        // The helper figure is shown only for a writable online page.
        if (areaPointModel.getStatus() == 1) {
            ((WritingActivity) getBaseActivity()).isShowImTeacher = false;
        } else {
            if (isOffline) {
                ((WritingActivity) getBaseActivity()).isShowImTeacher = false;
            } else {
                ((WritingActivity) getBaseActivity()).isShowImTeacher = true;
            }
        }

        ((FragmentWritingModel4Binding) databing).svView.post(new Runnable() {
            // post defers this until svView has been laid out, so getTop, getLeft and the paddings
            // return measured values instead of 0.
            @Override
            public void run() {
                ((WritingActivity) getBaseActivity()).showImTeacher(((FragmentWritingModel4Binding) databing).svView.getTop() + ((FragmentWritingModel4Binding) databing).svView.getPaddingTop());
                ((WritingActivity) getBaseActivity()).showImTeacherSound(((FragmentWritingModel4Binding) databing).rightView.getTop() + ((FragmentWritingModel4Binding) databing).rightView.getPaddingTop(), ((FragmentWritingModel4Binding) databing).rightView.getLeft() + 10);
            }
        });
        // A submitted page is read-only: the eraser and helper are held, sharing is shown, and the
        // writing time is fetched for the result dialog.
        if (areaPointModel.getStatus() == 1) {
            ((FragmentWritingModel4Binding) databing).tvPost.setText("查看评分");
            ((FragmentWritingModel4Binding) databing).ivStateIcon.setImageResource(R.mipmap.ic_pen_01);

            iswrite = false;
            ((FragmentWritingModel4Binding) databing).lvShare.setVisibility(View.VISIBLE);
            if (mActivity != null) {

                ((WritingActivity) mActivity).hoidRunbber(true);
                ((WritingActivity) mActivity).holdTeacher(true);
            }

            loadUserWritingTime();
        } else {

            iswrite = true;

        }

        ((FragmentWritingModel4Binding) databing).tvLikeNumber.setText(areaPointModel.getStar_num() + "");
        // drawItem runs last because it reads mAreaDataItemModels, assigned above.
        drawItem();
    }

    /**
     * Builds 7 horizontal rows of 7 cells with position = i * 7 + j, so row 2, column 3 is
     * position 17. Each cell's views are registered in the SparseArrays under that position, and
     * 150 ms later its saved strokes are decoded on an io thread, drawn on the main thread and
     * followed by checkScore for its tag.
     */
    private void drawItem() {

        for (int i = 0; i < 7; i++) {

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            ((FragmentWritingModel4Binding) databing).lvContent.addView(linearLayout);
            for (int j = 0; j < 7; j++) {

                int position = i * 7 + j;

                // Each cell is sized from the sw_112dp dimension, with sw_20dp left and sw_10dp
                // bottom margins.
                View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_square_item_w4, null, false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.sw_112dp), ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.sw_20dp);
                layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.sw_10dp);
                v.setLayoutParams(layoutParams);

                linearLayout.addView(v);//item view 添加进去

                v.setTag(position);
                viewArray.put(position, v);

                final LinearLayout lv_clear_item = v.findViewById(R.id.lv_clear_item);
                lv_clear_item.setTag(position);
                // The eraser button carries its position as a tag, so one lambda serves every
                // cell.
                lv_clear_item.setOnClickListener(v1 -> rubberDialog((Integer) v1.getTag()));
                final ProgressBar pb_progress = v.findViewById(R.id.pb_progress);
                progressArray.put(position, pb_progress);
                scoreImageArray.put(position, lv_clear_item);
                final SignatureView signatureView = v.findViewById(R.id.signature_view);
                final TextView tv_score = v.findViewById(R.id.tv_tag_des);
                tv_score.setVisibility(View.GONE);
                signatureViewSparseArray.put(position, signatureView);
                scoreTextArray.put(position, tv_score);
                notRecordIv.put(position, v.findViewById(R.id.iv_not_record));
                final ImageView errorCloseImage = v.findViewById(R.id.im_error_close);
                errorCloseImagerArray.put(position, errorCloseImage);
                final RelativeLayout relativeLayout = v.findViewById(R.id.rl_error_bg);
                errorCloseRelativeArray.put(position, relativeLayout);
                final ImageView ivtian = v.findViewById(R.id.im_error_bg);
                ivTian.put(position, ivtian);
                final SignatureView errorShowView = v.findViewById(R.id.error_show);
                errorShow.put(position, errorShowView);


                final ImageView ivTeacherRecord = v.findViewById(R.id.iv_teacher_record);
                ivTeacherRecordArray.put(position, ivTeacherRecord);
                final TextView tv_teacher_des = v.findViewById(R.id.tv_teacher_tag_des);
                tvTeacherDesArray.put(position, tv_teacher_des);
                // Closing the stroke-order overlay also stops any speech that was still explaining
                // it.
                errorCloseImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errorCloseImage.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.GONE);
                        if (KDXFUtils.getKdxfUtils().isPlay()) {
                            KDXFUtils.getKdxfUtils().stopPlay();
                        }
                    }
                });

                v.setOnClickListener(new WritingModel4FragmentCellClick(this, position));

                ((FragmentWritingModel4Binding) databing).rightView.setVisibility(View.VISIBLE);
                ((FragmentWritingModel4Binding) databing).svView.setVisibility(View.VISIBLE);
                // The timer moves the decoding onto Schedulers.io; drawing and checkScore then run
                // on the main thread because they touch views.
                Observable
                        .timer(150, TimeUnit.MILLISECONDS)
                        .flatMap(new Function<Long, ObservableSource<List<AFDot>>>() {
                            @Override
                            public ObservableSource<List<AFDot>> apply(Long aLong) throws Throwable {
                                return Observable.create(new ObservableOnSubscribe<List<AFDot>>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<List<AFDot>> emitter) throws Throwable {
                                        // Saved strokes become cell-relative dots for drawing, and
                                        // the same points are copied into DealOfflineDataBO
                                        // through a Gson round trip, which maps fields by name.
                                        // The copy goes into listSparseArray, so a cell restored
                                        // from saved data counts as holding strokes.
                                        List<AFDot> pointModelList = DrawBusinessUtils.WordPointDataItem2AFDotList(mAreaDataItemModels.get(position).getTop_x(), mAreaDataItemModels.get(position).getTop_y(), DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(position).getWord_point_data()));
                                        Gson gson = new Gson();
                                        List<DealOfflineDataBO> dealOfflineDataBOS = gson.fromJson(gson.toJson(DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(position).getWord_point_data())), new TypeToken<List<DealOfflineDataBO>>() {
                                        }.getType());
                                        listSparseArray.put(position, dealOfflineDataBOS);
                                        // the last dot of the stroke data must close the stroke
                                        if (!pointModelList.isEmpty()) {
                                            if (pointModelList.get(pointModelList.size() - 1).type != 2) {
                                                pointModelList.get(pointModelList.size() - 1).type = 2;
                                            }
                                        }
                                        emitter.onNext(pointModelList);
                                    }
                                });
                            }
                        })
                        .compose(bindToLife())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<List<AFDot>>() {
                            @Override
                            public void accept(List<AFDot> afDots) throws Throwable {
                                // Cell width and height come from its bounds, for example top_x
                                // 100 and bottom_x 212 give 112; the cell's own pen_version is
                                // passed along with the dots.
                                signatureViewSparseArray.get(position).addDots(afDots, (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x()), (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y()), mAreaDataItemModels.get(position).getPen_version());
                                checkScore(position);
                            }
                        })
                        .subscribe(new EmRxJava<List<AFDot>>());

            }
        }//画方格结束

        // drawItemTime is stamped now and again 300 ms later. playError stays silent for 700 ms
        // after that, so dots arriving while the grid is rebuilt trigger no "out of cell" message;
        // onEevent is then sent to writingInterface.
        drawItemTime = System.currentTimeMillis();

        ((FragmentWritingModel4Binding) databing).lvContent.postDelayed(() -> {

            drawItemTime = System.currentTimeMillis();
            if (writingInterface != null) writingInterface.onEevent();
        }, 300);

    }

    /**
     * Shows a cell's result from its model without changing the model. Teacher mode shows a
     * description for the first matching error type, checked in a fixed order, or the record icon;
     * child mode shows the score tag coloured by band, or the error message, or the not-recorded
     * icon.
     */
    private void checkScore(int position) {

        AreaDataItemModel mAreaDataItemModel = mAreaDataItemModels.get(position);

        if (((WritingActivity) getBaseActivity()).formTeacher) {

            if (mAreaDataItemModel.getScore_status() == 1) {
                // The order decides which label wins when err_msg contains several phrases: "不规范"
                // beats "笔顺错误", and so on down to "少笔"; no match shows the record icon.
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
        } else {

            TextView textView = scoreTextArray.get(position);
            textView.setVisibility(View.VISIBLE);
            if (mAreaDataItemModel.getScore_status() == 1) {
                notRecordIv.get(position).setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mAreaDataItemModel.getScore())) {

                    // Bands for a numeric score: 90 gets the 85-and-up background, 80 the above-74
                    // one, 74 and 60 the 60-and-up one, and 59 the plain tag.
                    Double score = Double.parseDouble(mAreaDataItemModel.getScore());
                    textView.setText(mAreaDataItemModel.getScore());
                    // For 0, a real message replaces the number; with no message the not-recorded
                    // icon shows and the tag is hidden. The band chain below still runs: 0 with an
                    // empty message ends INVISIBLE, while 0 with "标准字未录入" stays GONE with the
                    // plain background.
                    if (score == 0) {

                        if (!TextUtils.isEmpty(mAreaDataItemModel.getErr_msg()) && !TextUtils.equals(mAreaDataItemModel.getErr_msg(), "标准字未录入")) {
                            textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                            textView.setText(mAreaDataItemModel.getErr_msg());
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
                    } else if (score == 0 && TextUtils.isEmpty(mAreaDataItemModel.getErr_msg())) {
                        textView.setVisibility(View.INVISIBLE);
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                    }
                } else {

                    // An empty score with a message other than "标准字未录入" shows that message on the
                    // plain background; otherwise the not-recorded icon replaces the tag.
                    if (!TextUtils.isEmpty(mAreaDataItemModel.getErr_msg()) && !TextUtils.equals(mAreaDataItemModel.getErr_msg(), "标准字未录入")) {
                        textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                        textView.setText(mAreaDataItemModel.getErr_msg());
                    } else {
                        notRecordIv.get(position).setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                    }
                }
            } else {

                // An unscored cell normally shows no tag; only a stored message makes it visible,
                // and "标准字未录入" shows the icon instead.
                textView.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(mAreaDataItemModel.getErr_msg())) {
                    if (TextUtils.equals(mAreaDataItemModel.getErr_msg(), "标准字未录入")) {
                        notRecordIv.get(position).setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                    } else {

                        textView.setText(mAreaDataItemModel.getErr_msg());
                        textView.setBackgroundResource(R.drawable.shape_square_tag_bg);
                        textView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
    /**
     * 提交回调
     */
    final Observable<ScoreModel> postSocre(int position, boolean isAgain) {

        // scoreCreate runs at once and shows the progress bar; the steps below run on its result
        // when the caller subscribes: failure check, storing the score, recognition candidates,
        // page number, praise and hint speech, and retry on network errors.
        return scoreCreate(position,null)
                .doOnNext(data -> {
                    long testTime = System.currentTimeMillis();
                    Log.d("testTime"," score out  -- "+ testTime);
                    Log.d("testTime"," score out - in  -- "+ (testTime-MMKVManager.getTest()));
                    // A response that is not successful and has code 0 is turned into an error, so
                    // only doOnError runs: the progress bar hides, and no retry follows because
                    // the error is neither a timeout nor an unknown host.
                    if (!data.isSuccess()){
                        if (data.getCode() == 0){
                            throw new Throwable("not Data");
                        }
                    }
                })
                .doOnNext(data -> checkScore(position,data))
                .doOnNext(data -> {
                    // The recognition candidates from ToyCloudTools become the cell's ocr_word
                    // list, which showChangeScoreDialog later offers for re-scoring.
                    List<String> listList  = new Gson().fromJson(ToyCloudTools.getToyCloudTools().getToyResult(), new WritingModel4FragmentToyResultType(this).getType());
                    mAreaDataItemModels.get(position).setOcr_word(listList);
                }).doOnNext(c -> {
                    progressArray.get(position).setVisibility(View.GONE);
                })
                .doOnNext(data -> {
                    // The first scored response supplies the page number when the page had none.
                    if (TextUtils.isEmpty(areaPointModel.getData().getPage_number())) {
                        areaPointModel.getData().setPage_number(data.getPage_number());
                        databing.tvPage.setText("" + areaPointModel.getData().getPage_number());
                    }
                })
                .doOnNext(data -> {
                    // Teacher mode counts scored cells per group: positions 0 to 6, 7 to 13, and
                    // 14 onward. A praise is spoken when a group count is exactly 7, at most once
                    // per group and one per response because of the else-if chain; with speech off
                    // the flag stays unset, so that praise can still play later.
                    if (((WritingActivity)getBaseActivity()).formTeacher) {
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
                            if (MMKVManager.isOpenTeacherSound()){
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
                        // With counselling on, a child who has ten or more stars on the label
                        // while at most 14 cells hold a score hears one encouragement; the flag is
                        // set even when an open comment dialog suppresses the speech.
                        if (MMKVManager.isOpenCOUNSELLING()){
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
                                    isTip14 = true;
                                }
                            }
                        }
                    }
                }).doOnNext(data -> {
                    // Integer.valueOf needs a whole-number score string, as written by
                    // checkScore(position, data). A score from 1 to 74 makes the cell marker blink
                    // with a spoken hint, and an err_msg containing "笔顺错误" shows the stroke-order
                    // overlay on this cell only, hides it on every other cell and replays the
                    // standard strokes.
                    if (((WritingActivity) getBaseActivity()).formTeacher) {
                        if (Integer.valueOf(mAreaDataItemModels.get(position).score) < 75 && Integer.valueOf(mAreaDataItemModels.get(position).score) > 0) {
                            ivTian.get(position).setVisibility(View.VISIBLE);
                            flicker(ivTian.get(position));
                            if (KDXFUtils.getKdxfUtils().isPlay()) {
                                KDXFUtils.getKdxfUtils().stopPlay();
                            }
                        if (MMKVManager.isOpenTeacherSound()) {
                            KDXFUtils.getKdxfUtils().text2Video("上一个字有需要改进的地方，点点田字格看看评语吧。");
                        }
                            // The dot is handled again after 5000 ms through
                            // WritingModel4FragmentTeacherLowScoreHintHide.
                            ivTian.get(position).postDelayed(new WritingModel4FragmentTeacherLowScoreHintHide(this, position), 5000);
                        }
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
                        // Child mode gives the same hints, but only with counselling on and no
                        // comment dialog open, and it also calls startSpeakAnim on
                        // WritingActivity.
                        if (!isImTeacher) {
                            //如果得分低于 75分。启动点点动画
                            //有笔顺错误，启动笔顺错误语音并且动画
                            if (Integer.valueOf(mAreaDataItemModels.get(position).score) < 75 && Integer.valueOf(mAreaDataItemModels.get(position).score) > 0 && MMKVManager.isOpenCOUNSELLING()) {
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
                                    ivTian.get(position).postDelayed(new WritingModel4FragmentLowScoreHintHide(this, position), 5000);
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
                    // Any error hides the progress bar. Only TimeoutException and
                    // UnknownHostException retry: the first and second such failures retry after
                    // 1500 ms on the main thread, and the third shows the network dialog unless it
                    // is muted or already open.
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
                                    // The retry builds and subscribes a new postSocre chain, so
                                    // its result passes through every step above.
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
        // Alpha runs from 0 to 1 in 500 ms and back, repeating forever, so one blink lasts one
        // second; it stops only when clearAnimation is called on the view.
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
        // Re-scores a cell with a word chosen from its recognition candidates. Status, message and
        // score are cleared first because scoreCreate sends nothing for a cell with score_status
        // 1; the old values are kept so doOnError can restore them.
        mAreaDataItemModels.get(position).setScore_status(0);

        String err_msg = mAreaDataItemModels.get(position).getErr_msg();
        mAreaDataItemModels.get(position).setErr_msg("");

        String score = mAreaDataItemModels.get(position).getScore();
        mAreaDataItemModels.get(position).setScore("");

        return scoreCreate(position,againOcrResult)
                .doOnNext(data -> checkScore(position,data))
                .doOnNext(data -> {
                    progressArray.get(position).setVisibility(View.GONE);
                    // The chosen word is stored as the cell's text only after a successful
                    // re-score.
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
                            // Network failures use the shared counter; the retry after 1500 ms is
                            // handed to WritingModel4FragmentScoreRepostTick with the same
                            // position and word.
                            Observable.timer(1500, TimeUnit.MILLISECONDS)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new WritingModel4FragmentScoreRepostTick(this, position, againOcrResult));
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
     * Builds the score request for one cell, or returns an empty ScoreModel when the cell is
     * already scored or has no dots in listSparseArray. A first request runs recognition once and
     * caches the result in ocrResult. The progress bar is shown before the request; postSocre and
     * agaPostSocre hide it on success and on error.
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
                if (TextUtils.isEmpty(agaIafterval) && (ocrResult.get(position) == null || ocrResult.get(position).isEmpty() || ocrResult.get(position).equals(""))) {
                    ToyCloudTools.getToyCloudTools().start();
                    ocrResult.put(position,ToyCloudTools.getToyCloudTools().getToyResult());
                }
                progressArray.get(position).setVisibility(View.VISIBLE);
                // Teacher requests send the current ToyCloudTools result instead of the cached
                // one, plus taskUserID.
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

                    // A normal child request sends the cached recognition; a re-score sends the
                    // candidate list as JSON together with the chosen word.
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
        // Callers still run their steps on this empty model.
        return Observable.just(new ScoreModel());
    }

    /**
     * Writes a score response into the cell model and redraws the tag. A cell already scored is
     * left as it is and only redrawn if its tag is GONE. A score of 85 or more adds a star: with
     * star_num 4 and a score of 88, the label shows 5 and the star animation plays.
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
            mAreaDataItemModels.get(position).setScore_status(1);
            mAreaDataItemModels.get(position).setErr_msg(data.getErr_msg());
            checkScore(position);
        }
    }

    /**
     * Skipped while exitCheck scores pending cells, while a comment dialog is open and in teacher
     * mode. Otherwise a full-screen popup plays the star frames at 40 ms each, and after 1200 ms
     * the static star flies along a curve to the star counter over 800 ms.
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
            // The star starts horizontally centred in the popup and ends at the star icon's window
            // position minus half its size.
            startLocation[0] = view.getWidth() / 2 - realPx / 2;
            startLocation[1] = gifImage.getTop() + realPx / 2;
            int[] endLocation = new int[2];
            databing.ivStar.getLocationInWindow(endLocation);
            Point startP = new Point(startLocation[0], startLocation[1]);
            Point endP = new Point(endLocation[0] - databing.ivStar.getWidth() / 2, endLocation[1] - databing.ivStar.getHeight() / 2);
            // The control point lies 100 px left of the midpoint and 200 px above the start, which
            // bends the path upward: for start (500, 300) and end (900, 100) it is (600, 100).
            Point controlP = new Point((startP.x + endP.x) / 2 - 100, startP.y - 200);
            // 用这个点做一个贝塞尔曲线路径  用过估值器返回计算好的坐标值
            ValueAnimator valueAnimator = ValueAnimator.ofObject(new BizierEvaluator2(controlP), startP, endP);
            valueAnimator.setDuration(800);
            valueAnimator.start();
            valueAnimator.addUpdateListener(new WritingModel4FragmentStarPathUpdate(this, gifImage));

            valueAnimator.addListener(new WritingModel4FragmentStarPopupDismiss(this, popupWindow));
        },1200);
        // The star sound plays at once, while the frames are still running.
        SoundPoolUtils.getSoundPoolUtils().playStar();
        ((WritingActivity) getBaseActivity()).showImTeacherSound(MMKVManager.isSoundOpen());
    }


    /**
     * Plays the trophy animation in a full-screen transparent dialog: frames at 90 ms each, a
     * final frame held 810 ms, and after 4500 ms the dialog closes and showPostJobDialog opens
     * with the same result. jb.ogg plays only while isRuning is true; otherwise the media player
     * is stopped.
     */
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

    /**
     * Offline counterpart of playback(position, true): requests playback data with the offline
     * record fields and opens the comment dialog through checkPlayBack; the loading dialog closes
     * on error.
     */
    final void playBackOffline(int position) {
        String gif_yq_id = mAreaDataItemModels.get(position).getYq_id();
        int id = mAreaDataItemModels.get(position).getPage_id();
        int pageType = mAreaDataItemModels.get(position).getPage_type();
        int questionId = mAreaDataItemModels.get(position).getQuestion_id();
        int question_id = mAreaDataItemModels.get(position).getChild_question_id();
        int yq_id = areaPointModel.getLog_id();
        int categoryId = areaPointModel.getCategory();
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

    /**
     * Fetches a cell's playback data. With isPlayBack true it opens the comment dialog; with false
     * it replays the standard strokes into the stroke-order overlay, first removing any replay
     * still pending on teacherHandler. The loading dialog closes on error.
     */
    final void playback(int position, boolean isPlayBack) {
        String yq_id = mAreaDataItemModels.get(position).getYq_id();
        int page_id = mAreaDataItemModels.get(position).getPage_id();
        int page_type = mAreaDataItemModels.get(position).getPage_type();
        int question_id = mAreaDataItemModels.get(position).getQuestion_id();
        int child_question_id = mAreaDataItemModels.get(position).getChild_question_id();
        int log_id = areaPointModel.getLog_id();
        int category = areaPointModel.getCategory();
        showLoadingDialog();
        writingController.playback(yq_id, page_id, page_type, question_id, child_question_id, category + "", log_id + "")
                .doOnError(throwable -> {
                    dismmisLoadingDialog();
                })
                .compose(bindToLife())
                .doOnNext(playBackModel -> {
                    if (isPlayBack) {
                        checkPlayBack(position, playBackModel);
                    } else {
                        Double start_x = (double) playBackModel.getTop_x();
                        Double start_y = (double) playBackModel.getTop_y();
                        // Width and height are the standard word's box, for example top_x 20 and
                        // bottom_x 132 give 112.
                        int width = playBackModel.getBottom_x() - playBackModel.getTop_x();
                        int height = playBackModel.getBottom_y() - playBackModel.getTop_y();
                        positionShow = 0;
                        List<AreaPointModel.WordPointDataItem> list = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
                        teacherHandler.removeCallbacksAndMessages(null);
                        // Replays the standard strokes step by step
                        teacherHandler.postDelayed(new WritingModel4FragmentErrorShowReplayStep(this, list, start_x, start_y, position, width, height, playBackModel), 0L);
                    }
                })
                .doOnError(throwable -> {
                    dismmisLoadingDialog();
                })
                .subscribe(new EmRxJava<>());
    }

    /**
     * Marks playback as loaded so the comment dialog and its delayed replays are allowed to run,
     * then builds the speech list.
     */
    private void checkPlayBack(int position, PlayBackModel playBackModel) {
        isLoadBackPlay = true;
        text2Voice(position, playBackModel);
    }

    /**
     * Builds the entries read in the comment dialog; position fixes their order after sorting. One
     * comment whose summary equals the overall summary gives a single entry. Otherwise the entries
     * are the summary at 0, a score phrase at 1, and each comment from 2 with its type name and
     * score, an empty score counting as 0; with no comments only the summary is used.
     */
    private void text2Voice(int position, PlayBackModel playBackModel) {
        List<PlayBackText2VoiceBO> list = new ArrayList<>();
        if (!playBackModel.getComments().isEmpty()) {
            if (playBackModel.getComments().size() == 1 && TextUtils.equals(playBackModel.getComments().get(0).getSummary(), playBackModel.getSummary())) {
                list.add(PlayBackText2VoiceBO.builder().text(playBackModel.getComments().get(0).getSummary()).baseText(playBackModel.getComments().get(0).getType_name()).position(0).build());
            } else {
                list.add(PlayBackText2VoiceBO.builder().position(0).text(playBackModel.getSummary()).build());
                String scoreText = checkCommentTitle(playBackModel.getScore());
                list.add(PlayBackText2VoiceBO.builder().position(1).text(scoreText).build());
                int i = 2;
                for (PlayBackModel.PlayBackComment playBackComment : playBackModel.getComments()) {
                    list.add(PlayBackText2VoiceBO.builder().text(playBackComment.getSummary()).baseText(playBackComment.getType_name()).position(i).score(TextUtils.isEmpty(playBackComment.getScore()) ? 0 : Double.valueOf(playBackComment.getScore())).build());
                    i++;
                }
            }
        } else {
            list.add(PlayBackText2VoiceBO.builder().text(playBackModel.getSummary()).baseText("").position(0).build());
        }
        showNewMarkCommentDialog(position, playBackModel, list);
    }

    /**
     * Needs an attached activity; without one nothing is shown. Back and outside taps cannot
     * cancel it. Ticking its checkbox sets mShowNetworkFailureDialog to false, the close button
     * sets it back to true, and dismissal clears netWorkAlertIsShowing.
     */
    private void showNetworkFailureDialog() {
        DialogBuilder dialogBuilder = DialogBuilder
                .builder()
                .layoutId(R.layout.dialog_post_score_failure_alert_view)
                .bgResId(R.drawable.shape_white_radio_22)
                .confirmText("知道了")
                .message("当前网络不稳定，评分会有延迟\n可以点击田字格手动再次请求评分")
                .build();
        if (getActivity() != null) {
            networdAlert = new CentralMessageDialog(getActivity(), dialogBuilder);
            networdAlert.setCancelable(false);
            networdAlert.setCanceledOnTouchOutside(false);
            networdAlert.show();
            netWorkAlertIsShowing = true;
            networdAlert.setCloseListener((v) -> {
                mShowNetworkFailureDialog = true;
            });
            CheckBox cb_checkBox = networdAlert.findViewById(R.id.rb_agreement);

            cb_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    mShowNetworkFailureDialog = !b;
                }
            });

            networdAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    netWorkAlertIsShowing = false;
                }
            });
        }
    }

    /**
     * Shows the submission result with finish and retry buttons; a null result shows nothing.
     * Opening it sets isPostSucess, so the next pen dot loads the next page. The title depends on
     * avg_score: 59 gives "还需加强练习", 60 gives "恭喜你".
     */
    private void showPostJobDialog(SubmitWorkModel obj) {
        if (obj == null) {
            return;
        }
        isPostSucess = true;
        isFinished = false;
        if (isRuning) {
            KDXFUtils.getKdxfUtils().text2Video(obj.getSummary());
        }
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_job_view)
                .bgResId(R.drawable.shape_transparent)
                .title(obj.getAvg_score() < 60 ? "还需加强练习" : "恭喜你")
                .cancleText("重新练习")
                .confirmText("完成练习")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                    @Override
                    public void confirm() {
                        // For a system task the font selector is closed by event and the activity
                        // finishes; otherwise the write-finished flag is stored, the activity
                        // finishes and FreeWritingHomeActivity opens.
                        if (MMKVManager.isSystemTask()) {
                            //关闭字库
                            EventBusCenter.getInstance().post(new CloaseSelectFontEvent());
                            MMKVManager.setSystemTask(false);
                            isFinished = true;
                            mActivity.finish();
                            return;
                        }
                        isFinished = true;
                        MMKVManager.isWriteFinish(true);
                        mActivity.finish();
                        toActivity(FreeWritingHomeActivity.class, -1);
                    }

                    @Override
                    public void cancle() {
                        // "重新练习" wipes the page through ageDraw so the child can write it again.
                        ageDraw();
                    }
                }).build();
        showPostJobDialog = new CentralMessageDialog(getContext(), dialogBuilder);
        showPostJobDialog.show();
        ImageView gifView = showPostJobDialog.findViewById(R.id.gifView);
        AssetStreamLoader streamLoader = new AssetStreamLoader(getContext(), "ispt.png");
        final APNGDrawable apngDrawable = new APNGDrawable(streamLoader);
        gifView.setImageDrawable(apngDrawable);
        apngDrawable.setLoopLimit(0);
        // Closing with the close button keeps the submitted look of the page.
        showPostJobDialog.setCloseListener((v) -> {
            ((FragmentWritingModel4Binding) databing).tvPost.setText("查看评分");
            ((FragmentWritingModel4Binding) databing).ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
            KDXFUtils.getKdxfUtils().stopPlay();
        });
        TextView tv_writing_time_lenght = showPostJobDialog.findViewById(R.id.tv_writing_time_lenght);
        tv_writing_time_lenght.setText("本次书写时长为: " + obj.getTime_duration());
        TextView tv_fs = showPostJobDialog.findViewById(R.id.tv_fs);
        tv_fs.setText(obj.getAvg_score() + "");
        TextView tv_comment = showPostJobDialog.findViewById(R.id.tv_comment);
        tv_comment.setText("评语：" + obj.getSummary());

        TextView tv_xingxing_number = showPostJobDialog.findViewById(R.id.tv_xingxing_number);
        tv_xingxing_number.setText(obj.getStar_num() + "");

        TextView tv_cup_number = showPostJobDialog.findViewById(R.id.tv_cup_number);

        LinearLayout ll_cup = showPostJobDialog.findViewById(R.id.ll_cup);
        ll_cup.setVisibility(obj.getTrophy_num() > 0 ? View.VISIBLE : View.GONE);
        tv_cup_number.setText(obj.getTrophy_num() + "");

        showPostJobDialog.findViewById(R.id.lv_share).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                toShare();
            }
        });
        // Any dismissal stops music, speech and the APNG animation.
        showPostJobDialog.setOnDismissListener(dialog -> {
            isFinished = true;
            MediaPlayUtils.getMediaPlayUtils().stop();
            KDXFUtils.getKdxfUtils().stopPlay();
            apngDrawable.stop();
        });
    }

    /**
     * Resets the page for a new round: status back to 0, every cell's result and saved strokes
     * cleared in memory, the per-cell arrays emptied and the grid rebuilt. Clearing must come
     * before drawItem, which refills the arrays; since word_point_data is now empty, drawItem
     * draws blank cells.
     */
    private void ageDraw() {
        isPostSucess = false;
        isFinished = false;
        iswrite = true;
        ((FragmentWritingModel4Binding) databing).tvLikeNumber.setText("0");
        ((FragmentWritingModel4Binding) databing).tvPage.setText("");
        areaPointModel.setStatus(0);
        ((FragmentWritingModel4Binding) databing).lvShare.setVisibility(View.GONE);
        ((FragmentWritingModel4Binding) databing).lvContent.removeAllViews();
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            mAreaDataItemModels.get(i).setWord_point_data("");
            mAreaDataItemModels.get(i).setScore("");
            mAreaDataItemModels.get(i).setErr_msg("");
            mAreaDataItemModels.get(i).setScore_status(0);
        }
        ((FragmentWritingModel4Binding) databing).tvPost.setText("提交练习");
        ((FragmentWritingModel4Binding) databing).ivStateIcon.setImageResource(R.mipmap.ic_practice);
        signatureViewSparseArray.clear();
        scoreImageArray.clear();
        scoreTextArray.clear();
        listSparseArray.clear();
        notRecordIv.clear();
        progressArray.clear();
        ocrResult.clear();
        ocrResult = new SparseArray<>();
        drawItem();
        if (showPostJobDialog != null && showPostJobDialog.isShowing()) {
            showPostJobDialog.dismiss();
        }
        if (mActivity != null) {
            ((WritingActivity) mActivity).changeRunbberText();
            ((WritingActivity) mActivity).hoidRunbber(false);
            ((WritingActivity) mActivity).holdTeacher(false);
        }
    }

    /**
     * Read-only result view: the button row is hidden, and a call while it is open does nothing.
     * The time shows the model's time_duration when write_time_len is non-zero, otherwise
     * totalTime from loadUserWritingTime.
     */
    private void showPostJobDialogWithoutBtn(SubmitWorkModel obj) {
        isFinished = false;
        if (queryScoreCentralDialog != null && queryScoreCentralDialog.isShowing()) {
            return;
        }
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_post_job_view)
                .bgResId(R.drawable.shape_transparent)
                .title(obj.getAvg_score() < 60 ? "还需加强练习" : "恭喜你")
                .cancleText("重新练习")
                .confirmText("完成练习")
                .build();
        queryScoreCentralDialog = new CentralMessageDialog(getContext(), dialogBuilder);
        queryScoreCentralDialog.show();
        queryScoreCentralDialog.findViewById(R.id.lv_bt).setVisibility(View.GONE);
        queryScoreCentralDialog.setCloseListener((v) -> {
            ((FragmentWritingModel4Binding) databing).tvPost.setText("查看评分");
            ((FragmentWritingModel4Binding) databing).ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
        });
        queryScoreCentralDialog.findViewById(R.id.lv_share).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                toShare();
            }
        });
        TextView tv_writing_time_lenght = queryScoreCentralDialog.findViewById(R.id.tv_writing_time_lenght);
        if (obj.getWrite_time_len() != 0) {
            tv_writing_time_lenght.setText("本次书写时长为: " + obj.getTime_duration());
        } else {
            tv_writing_time_lenght.setText("本次书写时长为: " + DateUtils.second2Time(totalTime));
        }
        TextView tv_fs = queryScoreCentralDialog.findViewById(R.id.tv_fs);
        tv_fs.setText(obj.getAvg_score() + "");
        TextView tv_comment = queryScoreCentralDialog.findViewById(R.id.tv_comment);
        tv_comment.setText("评语：" + obj.getSummary());

        TextView tv_xingxing_number = queryScoreCentralDialog.findViewById(R.id.tv_xingxing_number);
        tv_xingxing_number.setText(obj.getStar_num() + "");

        TextView tv_cup_number = queryScoreCentralDialog.findViewById(R.id.tv_cup_number);

        LinearLayout ll_cup = queryScoreCentralDialog.findViewById(R.id.ll_cup);
        ll_cup.setVisibility(obj.getTrophy_num() > 0 ? View.VISIBLE : View.GONE);
        tv_cup_number.setText(obj.getTrophy_num() + "");
        queryScoreCentralDialog.setOnDismissListener(dialog -> {
            isFinished = true;
            MediaPlayUtils.getMediaPlayUtils().stop();
        });
    }

    /**
     * Submits the page. The writing time is saved first and the submit request runs after it
     * through flatMap. On success the page becomes read-only and PracticeCompEvent is posted;
     * online with isTestFragment set, teacher mode finishes the activity, and a child sees the
     * trophy animation when trophy_num is above 0, the result dialog otherwise.
     */
    private void subWork(String file, int page_id, int page_type, int question_id, int child_question_id, String category, String yq_id, List<DealOfflineDataBO> list, boolean isTestFragment) {
        if (!((WritingActivity) getBaseActivity()).formTeacher) {
            showLoadingDialog();
        }
        writingTimeLenght()
                .flatMap(value -> {
                    return writingController.submit(file, page_id, page_type, question_id, child_question_id, category + "", yq_id, list);
                })
                .compose(closeLoadingDialog())
                .compose(bindToLife())
                .doOnNext(workModel -> {
                    EventBusCenter.getInstance().post(PracticeCompEvent.builder().work(file).build());
                })
                .doOnNext(model -> {
                    long key = System.currentTimeMillis();
                    Log.d("testTime", " submit out  -- " + key);
                    Log.d("testTime", " submit out - in  -- " + (key - MMKVManager.getTest()));
                    areaPointModel.setStatus(1);
                    ((FragmentWritingModel4Binding) databing).tvPost.setText("查看评分");
                    // Any exception from these WritingActivity calls, for example with mActivity
                    // null, is swallowed so the remaining UI updates still run.
                    try {
                        ((WritingActivity) mActivity).hoidRunbber(true);
                        ((WritingActivity) mActivity).holdTeacher(true);
                    } catch (Exception e) {

                    }
                    ((FragmentWritingModel4Binding) databing).ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
                    ((FragmentWritingModel4Binding) databing).lvShare.setVisibility(View.VISIBLE);
                    iswrite = false;
                })
                .doOnNext(workModel -> {
                    submitWorkModel = workModel;
                    if (isOffline) {//离线等待
                        return;
                    }
                    if (isTestFragment) {
                        EventBusCenter.getInstance().post(new RecordUpdateEvent());
                        submitWorkModel = workModel;
                        if (((WritingActivity) getBaseActivity()).formTeacher) {
                            mActivity.finish();
                        } else {
                            if (workModel.getTrophy_num() > 0) {
                                jbPlay(workModel);
                            } else {
                                showPostJobDialog(workModel);
                            }
                        }
                    }
                })
                .doOnError(throwable -> {
                    // Errors are shown as a toast only when isTestFragment is set.
                    if (isTestFragment) {
                        ToastUtils.toastMessage(throwable.getMessage());
                    }
                })
                .subscribe(new EmRxJava<>());
    }

    /**
     * Same flow as the other overload, but teacher_folder_id is passed to the submit request;
     * postWorkEvent uses this overload in teacher mode with taskUserID.
     */
    private void subWork(String file, int page_id, int page_type, int question_id, int child_question_id, String category, String yq_id, List<DealOfflineDataBO> list, boolean isTestFragment, String teacher_folder_id) {
        if (!((WritingActivity) getBaseActivity()).formTeacher) {
            showLoadingDialog();
        }

        writingTimeLenght()
                .flatMap(value -> {
                    return writingController.submit(file, page_id, page_type, question_id, child_question_id, category + "", yq_id, list, teacher_folder_id);
                })
                .compose(closeLoadingDialog())
                .compose(bindToLife())
                .doOnNext(workModel -> {
                    EventBusCenter.getInstance().post(PracticeCompEvent.builder().work(file).build());
                })
                .doOnNext(model -> {
                    long key = System.currentTimeMillis();
                    Log.d("testTime", " submit out  -- " + key);
                    Log.d("testTime", " submit out - in  -- " + (key - MMKVManager.getTest()));
                    areaPointModel.setStatus(1);
                    ((FragmentWritingModel4Binding) databing).tvPost.setText("查看评分");
                    try {
                        ((WritingActivity) mActivity).hoidRunbber(true);
                        ((WritingActivity) mActivity).holdTeacher(true);
                    } catch (Exception e) {

                    }
                    ((FragmentWritingModel4Binding) databing).ivStateIcon.setImageResource(R.mipmap.ic_pen_01);
                    ((FragmentWritingModel4Binding) databing).lvShare.setVisibility(View.VISIBLE);
                    iswrite = false;
                })
                .doOnNext(workModel -> {
                    submitWorkModel = workModel;
                    if (isOffline) {//离线等待
                        return;
                    }
                    if (isTestFragment) {
                        EventBusCenter.getInstance().post(new RecordUpdateEvent());
                        submitWorkModel = workModel;
                        if (((WritingActivity) getBaseActivity()).formTeacher) {
                            mActivity.finish();
                        } else {
                            if (workModel.getTrophy_num() > 0) {
                                jbPlay(workModel);
                            } else {
                                showPostJobDialog(workModel);
                            }
                        }
                    }

                })
                .doOnError(throwable -> {
                    if (isTestFragment) {

                        ToastUtils.toastMessage(throwable.getMessage());
                    }
                })
                .subscribe(new EmRxJava<>());
    }

    @Override
    public void setContentList(LetterInfoModel mLetterInfoModels) {
        this.mLetterInfoModels = mLetterInfoModels;
    }

    @Override
    public void setLog_ID(int log_id) {
        // initAdapter later replaces this value with the model's log id.
        this.log_id = log_id;
    }

    @Override
    public void setWritingInterface(WritingInterface instance) {
        this.writingInterface = instance;
    }

    /**
     * 自动评分
     */
    @Override
    protected void autoScore() {
        // Scores the cell in writPosition. It returns when no cell has been written yet, the index
        // is outside the list, the cell is already scored, it holds no dots, or a request for it
        // is still running (progress bar visible).
        if (writPosition < 0) return;
        if (mAreaDataItemModels != null && writPosition < mAreaDataItemModels.size() && mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
            if (listSparseArray.get(writPosition) == null || listSparseArray.get(writPosition).isEmpty()) {
                return;
            }
            if (progressArray.get(writPosition).getVisibility() == View.VISIBLE) return;
            postSocre(writPosition, false).subscribe(new EmRxJava());

        }

    }
    /**
     * Tells the child to use the free practice book. addDto opens it after repeated dots on pages
     * outside pageRangeModel; it is not stacked while open, and closePageErrorDialog closes it
     * once a dot lands on an allowed page.
     */
    private void showStrengtheningDialog() {
        if (stretheningDialog != null && stretheningDialog.isShowing()) {
            return;
        }
        KDXFUtils.getKdxfUtils().text2Video("请使用自由练习本书写");
        DialogBuilder builder = DialogBuilder.builder()
                .bgResId(R.drawable.shape_transparent)
                .layoutId(R.layout.view_new_strengthening_dialog)
                .confirmText("开始练习")
                .build();

        stretheningDialog = new CentralMessageDialog(getBaseActivity(), builder);
        stretheningDialog.show();

        TextView tv_item_strong = (TextView) stretheningDialog.findViewById(R.id.tv_title_1);
        TextView tv_content = stretheningDialog.findViewById(R.id.tv_content);
        CheckBox cbStrengthening = stretheningDialog.findViewById(R.id.cb_strengthening);
        tv_item_strong.setText("请使用自由");
        tv_content.setText("快找到“自由练习本”来练习吧！");
        cbStrengthening.setVisibility(View.GONE);
    }

    private void closePageErrorDialog() {
        if (stretheningDialog != null && stretheningDialog.isShowing()) {
            stretheningDialog.dismiss();
            stretheningDialog = null;
        }
    }


    /**
     * 已书写格子的擦除重写提示
     */
    public void showRubberDialog(int item) {
        // Tells the child that a written cell must be erased first. If its eraser button and
        // marker are already visible the call returns, so repeated dots do not stack tips. The tip
        // sits at the cell's window x and 40 dp plus one cell height above its window y: for y
        // 600, height 200 px and 40 dp = 80 px, topMargin is 320. After 7 s everything is hidden
        // again.
        if (scoreImageArray.get(item).getVisibility() == View.VISIBLE && ivTian.get(item).getVisibility() == View.VISIBLE)
            return;
        KDXFUtils.getKdxfUtils().text2Video("这个格子已经写过了可以先擦除再重写哦");
        TextView textViewRubber = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_rubber_tip, null);
        RelativeLayout.LayoutParams rellayoutParams = new RelativeLayout.LayoutParams(DPUtils.dip2px(getContext(), 130), DPUtils.dip2px(getContext(), 40));
        int[] xy1 = new int[2];
        signatureViewSparseArray.get(item).getLocationInWindow(xy1);
        int moveLeft = xy1[0];
        int moveTop = xy1[1];
        rellayoutParams.leftMargin = moveLeft;
        rellayoutParams.topMargin = moveTop - DPUtils.dip2px(getContext(), 40) - signatureViewSparseArray.get(item).getHeight();
        textViewRubber.setLayoutParams(rellayoutParams);
        databing.rootBgRl.addView(textViewRubber);
        textViewRubber.setVisibility(View.VISIBLE);
        scoreImageArray.get(item).setVisibility(View.VISIBLE);
        ivTian.get(item).setVisibility(View.VISIBLE);
        flicker(ivTian.get(item));
        databing.rootBgRl.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAnimation(ivTian.get(item));
                scoreImageArray.get(item).setVisibility(View.GONE);
                textViewRubber.setVisibility(View.GONE);
                databing.rootBgRl.removeView(textViewRubber);
                ivTian.get(item).setVisibility(View.GONE);
            }
        }, 7000);
    }


    /**
     * Handles each pen dot. In order it filters weak new-pen dots, closes pop-ups, sends the dot
     * to the next page after a submission or to WritingActivity on a read-only page, starts or
     * stops the score timer, checks the page range, finds the cell, and then either draws and
     * records the dot in an empty cell or warns. Every early return drops the dot.
     */
    @Override
    public void addDto(AFDot afDot) {
        // For the new pen, the first dot of a stroke has fieldRv1 raised to at least 75. A later
        // dot with fieldRv1 of 45 or less ends the stroke: the first such dot becomes a pen-up at
        // its own position, and further weak dots are moved onto that point and dropped by the
        // return; a weak pen-up also resets the state for the next stroke.
        if (MMKVManager.getIsNewPen()) {
            if (mIsFirstDot) {
                mLastDot.X = afDot.X;
                mLastDot.Y = afDot.Y;
                if (afDot.getFieldRv1() <= 75) {
                    afDot.setFieldRv1(75);
                }
                mIsFirstDot = false;
            } else {
                if (afDot.getFieldRv1() <= 45) {
                    if (mHasLastDot) {    //  如果已把down点映射到上一个点了
                        if (afDot.type != 2) {
                            afDot.X = mLastDot.X;
                            afDot.Y = mLastDot.Y;
                        } else {
                            Log.d("Timothy", afDot.Y + " -> " + mLastDot.Y );
                            afDot.X = mLastDot.X;
                            afDot.Y = mLastDot.Y;
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        }
                        return;
                    } else {
                        mLastDot.X = afDot.X;
                        mLastDot.Y = afDot.Y;
                        if (afDot.type == 2) {  // 第一个视为down点直接放行，并记下是否有踢点
                            mIsFirstDot = true;
                            mHasLastDot = false;
                        } else {
                            afDot.type = 2;
                            mHasLastDot = true;
                        }
                    }
                } else {
                    // A strong dot only updates the last position; a strong pen-up makes the next
                    // dot start a new stroke.
                    mLastDot.X = afDot.X;
                    mLastDot.Y = afDot.Y;
                    if (afDot.type == 2) {
                        mIsFirstDot = true;
                        mHasLastDot = false;
                    }
                }
            }
        }
        // 关闭底部设置框
        ((WritingActivity) getBaseActivity()).closeWriteSetting();
        if (isOffline) {
            ToastUtils.toastMessage("正处在离线记录查看中，请退出离线功能，再书写");
            return;
        }
        // Writing again closes any erase confirmation and turns eraser mode off.
        if (runbberDialog != null && runbberDialog.isShowing()) {
            runbberDialog.dismiss();
        }
        if (rubberEnable) {
            rubber(false);
            ((WritingActivity) getBaseActivity()).changeRunbberText();
        }

        if (queryScoreCentralDialog != null && queryScoreCentralDialog.isShowing()) {
            queryScoreCentralDialog.dismiss();
        }
        // After a submission the first new dot goes to PaintManager and starts loading the next
        // page; nothing is drawn on this page.
        if (isPostSucess) {
            databing.lvShare.setVisibility(View.GONE);
            PaintManager.getPaintManager().addAfDot(afDot);
            writingInterface.loadBookOtherPage();
            loadFormBook(afDot.page + "", afDot.type + "", afDot.X + "", afDot.Y + "");
            return;
        } else {
            if (exitCentralMessageDialog != null && exitCentralMessageDialog.isShowing()) {
                exitCentralMessageDialog.dismiss();
            }
        }

        // On a read-only page the dot goes to WritingActivity.loadNewData instead.
        if (!iswrite) {
            if (mActivity == null) {
                mActivity = getBaseActivity();
            }
            if (mActivity != null) {
                ((WritingActivity) mActivity).loadNewData(afDot);
            }

            return;
        } else {
            // A pen-up starts the score timer and any other dot stops it, so the timer only runs
            // while the pen is lifted.
            if (afDot.type == 2) {
                startScoreTiming();
            } else {
                stopScoreTiming();
            }
        }
        if (isLoadBackPlay) {
            isLoadBackPlay = false;
        }
        // The raw coordinates are kept before afDot is rewritten into cell coordinates. afDot1
        // copies the raw values for getmOrgDotList, which receives every dot that reaches this
        // point, whether it lands in a cell or not.
        Double aFnewX = (double) afDot.X;
        Double aFnewY = (double) afDot.Y;
        AFDot afDot1 = new AFDot();
        afDot1.X = afDot.X;
        afDot1.Y = afDot.Y;
        afDot1.type = afDot.type;
        ToyCloudTools.getToyCloudTools().getmOrgDotList().add(afDot1);
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            markCommentDialog.dismiss();
        }
        int position = 0;
        // This check comes before the range test: after 11 off-range dots, the next dot on any
        // page opens the dialog and is dropped.
        if (pageIdErrorNumber > 10) {
            showStrengtheningDialog();
            pageIdErrorNumber = 0;
            return;
        }
        // Only a dot on an allowed page is located in the grid; off-range dots are counted and
        // dropped.
        if (pageRangeModel != null && pageRangeModel.contains(afDot.page)) {
            // 在范围内获取指定位置
            position = DrawBusinessUtils.checkDrawPosition2(areaPointModel, mAreaDataItemModels, afDot);
            pageIdErrorNumber = 0;
            closePageErrorDialog();
        } else {
            if (pageRangeModel != null) {
                pageIdErrorNumber += 1;
                return;
            }
        }
        XLog.d("addDto:", "位置 position：" + position);
        // -1 means outside every cell: the first ten such dots are dropped silently, and the
        // eleventh warns, closes any open stroke in the current cell with addUpDto on a pen-up,
        // scores that cell, and restarts the count.
        if (position == -1) {
            if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                ActivityManager.getActivityManager().getMcurrentActivity().finish();
            }
            if (errorPositioErrorNumber < 10) {
                errorPositioErrorNumber += 1;
            } else {
                playError("写出格了，字要写在格子里");
                if (afDot.type == 2) {
                    addUpDto(writPosition);
                }
                if (writPosition != -1 && writPosition < mAreaDataItemModels.size() && mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
                    postSocre(writPosition, true)
                            .flatMap(baseModel -> writingTimeLenght())
                            .subscribe(new EmRxJava());
                }
                errorPositioErrorNumber = 0;
            }
            return;
        } else if (position == -2) {    // 边缘坐标 10此误差中
            if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                ActivityManager.getActivityManager().getMcurrentActivity().finish();
            }
            int top_x_max = 10, top_y_max = 10, bottom_x_max = 10, bottom_y_max = 10;
            int writPosition1 = DrawBusinessUtils.checkDrawPositionAround(areaPointModel, mAreaDataItemModels, afDot, top_x_max, top_y_max, bottom_x_max, bottom_y_max);
            if (writPosition1 == -2 || writPosition1 == -1) {
                playError("写出格了，字要写在格子里");
                if (afDot.type == 2) {
                    addUpDto(writPosition);
                }
            }
            return;
        } else if (position == -3) {
            playError("写出格了，字要写在格子里");
            if (afDot.type == 2) {
                addUpDto(writPosition);
            }
            return;
        } else {
            // The first in-cell dot binds the page when none is bound. Another page is accepted
            // only while no cell holds dots; with all cells written every such dot shows the
            // toast, with some written only pen-ups do, so one stroke does not repeat it.
            if (areaPointModel.getData().getPage_id() == 0) {
                areaPointModel.getData().page_id = afDot.page;
            } else if (afDot.page != areaPointModel.getData().getPage_id()) {
                int writtingStatus = getWrittingStatus();
                switch (writtingStatus) {
                    case 0:
                        areaPointModel.getData().page_id = afDot.page;
                        break;
                    case 1:
                        ToastUtils.toastMessage("请先提交练习，才能换页书写哦");
                        return;
                    default:
                        if (afDot.type == 2) {
                            ToastUtils.toastMessage("请先提交练习，才能换页书写哦");
                        }
                        return;
                }
            }
        }
        //在格子类写
        if (TextUtils.isEmpty(mAreaDataItemModels.get(position).getScore()) && TextUtils.isEmpty(mAreaDataItemModels.get(position).getErr_msg())) {
            // Reached only for a cell with no score and no message; an open video player is closed
            // before drawing.
            if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                ActivityManager.getActivityManager().getMcurrentActivity().finish();
            }
            // Raw pen units are divided by 4 to get page units and then made relative to the cell:
            // raw X 1000 gives 250, and with top_x 200 the drawn X is 50.
            Double aFnewX1 = aFnewX / 4;
            Double aFnewY1 = aFnewY / 4;
            afDot.X = new BigDecimal(aFnewX1 - mAreaDataItemModels.get(position).getTop_x()).floatValue();
            afDot.Y = new BigDecimal(aFnewY1 - mAreaDataItemModels.get(position).getTop_y()).floatValue();
            // compY acts only on a pen-up.
            compY(afDot, position);

            // The last argument is 2 for the new pen and 1 otherwise, matching pen_version
            // elsewhere.
            if (MMKVManager.getIsNewPen()) {
                signatureViewSparseArray.get(position).addDot(afDot, (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x()), (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y()),2);
            } else {
                signatureViewSparseArray.get(position).addDot(afDot, (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x()), (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y()),1);
            }

//离线存储
            DealOfflineDataBO dealOfflineDataBO = DrawBusinessUtils.AFDot2DealOfflineDataBO(afDot, false);
            // The stored copy keeps page units (raw / 4), not cell-relative values; this is what
            // scoreCreate sends.
            dealOfflineDataBO.setX(aFnewX1);
            dealOfflineDataBO.setY(aFnewY1);
            if (listSparseArray.get(position) != null) {
                listSparseArray.get(position).add(dealOfflineDataBO);
            } else {
                List<DealOfflineDataBO> dealOfflineDataBOList = new ArrayList<>();
                dealOfflineDataBOList.add(dealOfflineDataBO);
                if (dealOfflineDataBO.getType() == 2) {
                    Log.i("TAG", "listSparseArray = taibi222222222");
                }
                listSparseArray.put(position, dealOfflineDataBOList);
            }

            // Moving to a different unscored cell scores the previous cell and then saves the
            // writing time.
            if (writPosition != -1 && position != writPosition && writPosition < mAreaDataItemModels.size() && mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
                postSocre(writPosition, true)
                        .flatMap(baseModel -> writingTimeLenght())
                        .subscribe(new EmRxJava());
            }
            writPosition = position;
            // The ToyCloud write area is the current cell in raw units: top_x 200 becomes 800.
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setLeft(mAreaDataItemModels.get(position).getTop_x().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setTop(mAreaDataItemModels.get(position).getTop_y().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setRight(mAreaDataItemModels.get(position).getBottom_x().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getmTCData().getWriteArea().setBottom(mAreaDataItemModels.get(position).getBottom_y().intValue() * 4);
            ToyCloudTools.getToyCloudTools().getOrgDotList().add(afDot1);
        } else {//写内存说已经写过了
            // A cell that already has a result shows an error when the dot is on another page, and
            // the erase hint otherwise.
            if (afDot.page != areaPointModel.getData().getPage_id()) {
                playError("该格子内已经书写,请提交练习再书写");
            } else {
                showRubberDialog(position);
            }
            if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                ActivityManager.getActivityManager().getMcurrentActivity().finish();
            }
        }
    }

    /**
     * Closes an unfinished stroke in the given cell when the pen leaves the grid. If the last
     * drawn dot is not a pen-up, a pen-up copy is drawn, a clone of the last stored
     * DealOfflineDataBO is appended with type 2 and islast 1, and a pen-up copy of the last dot in
     * getOrgDotList is added. An already closed stroke, an unregistered cell or an empty cell
     * changes nothing.
     */
    private void addUpDto(int writPosition) {
        if (writPosition < 0) return;
        if (signatureViewSparseArray.get(writPosition) == null) return;
        List<AFDot> afDotList = signatureViewSparseArray.get(writPosition).getAfDot();
        if (afDotList == null || afDotList.isEmpty()) {
            return;
        }
        AFDot afDot = afDotList.get(afDotList.size() - 1);
        AFDot afDot1 = new AFDot();
        if (afDot.type != 2) {
            afDot1.book_no = afDot.book_no;
            afDot1.X = afDot.X;
            afDot1.Y = afDot.Y;
            afDot1.page = afDot.page;
            afDot1.book_width = afDot.book_width;
            afDot1.book_height = afDot.book_height;
            afDot1.mOffset = afDot.mOffset;
            afDot1.reserved1 = afDot.reserved1;
            afDot1.type = 2;
            if (MMKVManager.getIsNewPen()) {
                signatureViewSparseArray.get(writPosition).addDot(afDot1, (int) (mAreaDataItemModels.get(writPosition).getBottom_x() - mAreaDataItemModels.get(writPosition).getTop_x()), (int) (mAreaDataItemModels.get(writPosition).getBottom_y() - mAreaDataItemModels.get(writPosition).getTop_y()),2);
            } else {
                signatureViewSparseArray.get(writPosition).addDot(afDot1, (int) (mAreaDataItemModels.get(writPosition).getBottom_x() - mAreaDataItemModels.get(writPosition).getTop_x()), (int) (mAreaDataItemModels.get(writPosition).getBottom_y() - mAreaDataItemModels.get(writPosition).getTop_y()),1);
            }
            DealOfflineDataBO lastDealOfflineDataBO = listSparseArray.get(writPosition).get(listSparseArray.get(writPosition).size() - 1);
            try {
                DealOfflineDataBO dealOfflineDataBO1 = (DealOfflineDataBO) lastDealOfflineDataBO.clone();
                dealOfflineDataBO1.setType(2);
                dealOfflineDataBO1.setIslast(1);
                listSparseArray.get(writPosition).add(dealOfflineDataBO1);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            List<AFDot> afDotList1 = ToyCloudTools.getToyCloudTools().getOrgDotList();
            if (afDotList1 == null || afDotList1.isEmpty()) {
                return;
            }
            AFDot afDot2 = afDotList1.get(afDotList1.size() - 1);
            AFDot afDot3 = new AFDot();
            afDot3.book_no = afDot2.book_no;
            afDot3.X = afDot2.X;
            afDot3.Y = afDot2.Y;
            afDot3.page = afDot2.page;
            afDot3.book_width = afDot2.book_width;
            afDot3.book_height = afDot2.book_height;
            afDot3.mOffset = afDot2.mOffset;
            afDot3.reserved1 = afDot2.reserved1;
            afDot3.type = 2;
            ToyCloudTools.getToyCloudTools().getOrgDotList().add(afDot3);
        }
    }

    /**
     * 抬笔时按格子所在行滚动列表
     */
    private void compY(AFDot afDot, int position) {
        // Scrolls the grid on a pen-up when the row changes. The row is position / 7; rows 0 and 1
        // scroll to the top, rows 5 and 6 to the last row, and other rows to the row above them:
        // position 24 is row 3, so row 2 comes to the top.
        if (afDot.type != 2) return;
        int index = position / 7;
        if (position < 7) {
            index = 0;
        }
        if (lastPosition == index) return;
        lastPosition = index;
        if (index >= 5) {
            databing.svView.smoothScrollTo(0, (int) (databing.lvContent.getChildAt(6).getY()));
        } else if (index <= 1) {
            databing.svView.smoothScrollTo(0, (int) (databing.lvContent.getChildAt(0).getY()));
        } else {
            int y = index-1;
            databing.svView.smoothScrollTo(0, (int) (databing.lvContent.getChildAt(y).getY()));
        }
    }

    /**
     * Silent for 700 ms after the grid is drawn; otherwise it toasts and speaks the message at
     * most once per 300 ms.
     */
    private void playError(String s) {
        if (System.currentTimeMillis() - drawItemTime < 700) {
            return;
        }
        if (isCanPlay) {
            isCanPlay = false;
            ToastUtils.toastMessage(s);
            KDXFUtils.getKdxfUtils().text2Video(s);

            databing.ivStar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCanPlay = true;
                }
            }, 300);
        }

    }


    /**
     * Builds a comment dialog from dialog_error_show_writing: score badge, deduction list,
     * standard and user words, tappable comments grouped under their type names, replay and
     * comment buttons. It returns early when a comment dialog is open or no playback is loaded,
     * and stops after showing the empty dialog when there is nothing to read.
     */
    private void showMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> textList) {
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
        // Sorting by position puts entries in reading order: positions 2, 0, 1 become 0, 1, 2.
        Collections.sort(textList, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO o1, PlayBackText2VoiceBO o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });

        DialogBuilder dialogBuilder = DialogBuilder.builder().layoutId(R.layout.dialog_error_show_writing).bgResId(R.drawable.shape_transparent
        ).build();
        markCommentDialog = new CentralMessageDialog(getContext(), dialogBuilder);
        markCommentDialog.show();
        if (textList.isEmpty()) {
            return;
        }
        TextView tv_comment_mark = markCommentDialog.findViewById(R.id.tv_comment_mark);
        TextView tv_check_back = markCommentDialog.findViewById(R.id.tv_check_back);
        LinearLayout tv_comment_info = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView iv_more_comment = markCommentDialog.findViewById(R.id.iv_more_comment);
        TextView tv_points_title = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout fl_view_info = markCommentDialog.findViewById(R.id.fl_view_info);
        //反馈
        ImageView feedback_im = markCommentDialog.findViewById(R.id.feedback_im);
        feedback_im.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                if (isOffline) {
                    writingController.checkOfflineFeedback(String.valueOf(mAreaDataItemModels.get(position).getOffline_id())).doOnNext(result -> {
                        if (result.getSuccess()) {
                            markCommentDialog.hide();
                            ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, result.getData());

                        } else {
                            ToastUtils.toastMessage(result.getMsg());
                        }
                    }).subscribe(new EmRxJava());
                } else {
                    writingController.checkFeedback(areaPointModel.getLog_id(),
                            mAreaDataItemModels.get(position).getQuestion_id(),
                            mAreaDataItemModels.get(position).getChild_question_id()).doOnNext(result -> {
                        if (result.getSuccess()) {
                            markCommentDialog.hide();
                            ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, result.getData());

                        } else {
                            ToastUtils.toastMessage(result.getMsg());
                        }
                    }).subscribe(new EmRxJava());

                }

            }
        });

        // The deduction list appears only when ordinary comments exist, with their count in the
        // title.
        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {
            RecyclerView recycler_view = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter adapter = new MarkCommentAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recycler_view.setLayoutManager(layoutManager);
            recycler_view.setAdapter(adapter);
            adapter.update(playBackModel.getOrdinaryComments());
            tv_comment_info.setVisibility(View.VISIBLE);
            tv_points_title.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() + "处扣分");
        }

        SignatureView writeView = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signatureView = markCommentDialog.findViewById(R.id.signature_view);

        OrgSignatureView errorWriteView = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView errorView = markCommentDialog.findViewById(R.id.signature_error_view);

        OrgSignatureView errorWriteViewButtom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView errorViewButtom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);

        OrgSignatureView errorWriteViewTop = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView errorViewTop = markCommentDialog.findViewById(R.id.signature_error_view_top);

        // The standard and user words have separate origins and boxes, for example a standard box
        // from 20 to 132 is 112 wide.
        Double standTopX = Double.valueOf(playBackModel.getTop_x());
        Double standTopY = Double.valueOf(playBackModel.getTop_y());
        int standWidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int standHeight = playBackModel.getBottom_y() - playBackModel.getTop_y();

        Double userTopX = mAreaDataItemModels.get(position).getTop_x();
        Double userTopY = mAreaDataItemModels.get(position).getTop_y();
        int userWidth = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());

        int userHeight = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());

        // 正楷 书写数据
        List<AreaPointModel.WordPointDataItem> standarWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
        // 书本 书写数据
        List<AreaPointModel.WordPointDataItem> userWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
        // The last user point is flagged islast so the replay treats it as the end of the writing.
        if (userWorkPointList != null && !userWorkPointList.isEmpty()) {
            userWorkPointList.get(userWorkPointList.size() - 1).islast = 1;
        }

        int pen_version = MMKVManager.getIsNewPen() ? 2 : 1;
        TextView tv_mark = markCommentDialog.findViewById(R.id.tv_mark);
        tv_mark.setText(playBackModel.getScore() + "");
        LinearLayout iv_mark = markCommentDialog.findViewById(R.id.iv_mark_state);

        // Score badge: 85 or more is level 4, above 74 level 3, above 59 level 2, 0 hides it,
        // anything else level 1; so 60 gives level 2 and 59 level 1.
        if (playBackModel.getScore() >= 85) {
            iv_mark.setBackgroundResource(R.mipmap.ic_score_4);
        } else if (playBackModel.getScore() > 74) {
            iv_mark.setBackgroundResource(R.mipmap.ic_score_3);

        } else if (playBackModel.getScore() > 59) {
            iv_mark.setBackgroundResource(R.mipmap.ic_score_2);
        } else {
            if (playBackModel.getScore() == 0) {
                iv_mark.setVisibility(View.GONE);
            } else {
                iv_mark.setBackgroundResource(R.mipmap.ic_score_1);
            }
        }

        ScrollView sv_view = markCommentDialog.findViewById(R.id.sv_view);
        TextView fs_fj = markCommentDialog.findViewById(R.id.tv_comment_positive);
        fs_fj.setText(playBackModel.getSummary());
        LinearLayout lv_content = markCommentDialog.findViewById(R.id.lv_other_comment);
        TextView tvImproveTitle = markCommentDialog.findViewById(R.id.tv_improve_title);

        // With no comments the divider and improvement title are hidden; with a single entry the
        // summary is hidden too; otherwise the title shows entry 1, the score phrase.
        if (playBackModel.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tvImproveTitle.setVisibility(View.GONE);
        } else {
            if (textList.size() <= 1) {
                fs_fj.setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                tvImproveTitle.setVisibility(View.GONE);
            } else {
                tvImproveTitle.setText(textList.get(1).getText());
            }
        }

        // These flags are AtomicBoolean because lambdas and the helper listener classes share and
        // change them, while captured locals must stay effectively final.
        AtomicBoolean isPlaying = new AtomicBoolean(false);

        AtomicBoolean isDrawError = new AtomicBoolean(false);
        AtomicBoolean isInitFrist = new AtomicBoolean(true);
        AtomicBoolean isDrawPlayback = new AtomicBoolean(false);

        List<String> playBacks = new ArrayList<>();
        // Each distinct type name adds one title row, tagged with that name and tag_base; each
        // entry with a type name adds a tappable row tagged with the name and its entry.
        for (int i = 0; i < textList.size(); i++) {
            PlayBackText2VoiceBO text2VoiceBO = textList.get(i);
            if (!TextUtils.isEmpty(text2VoiceBO.getBaseText())) {
                if (!playBacks.contains(text2VoiceBO.getBaseText())) {
                    TextView titleTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_title, null);
                    titleTv.setText(text2VoiceBO.getBaseText());
                    titleTv.setTag(text2VoiceBO.getBaseText());
                    titleTv.setTag(R.id.tag_base, true);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = DPUtils.dip2px(getContext(), 1);
                    params.topMargin = DPUtils.dip2px(getContext(), 4);
                    titleTv.setLayoutParams(params);

                    lv_content.addView(titleTv);
                    playBacks.add(text2VoiceBO.getBaseText());
                }
                TextView contentTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                contentTv.setText(text2VoiceBO.getText());
                contentTv.setTag(text2VoiceBO.getBaseText());
                contentTv.setTag(R.id.tag_url, textList.get(i));
                contentTv.setOnClickListener(new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View v) {
                        TextView textView = (TextView) v;
                        // A row already in the highlight colour is ignored. Otherwise the title of
                        // its type is highlighted and the other rows reset, the text is spoken,
                        // and after 210 ms both words are redrawn in full at once: moving the step
                        // positions to the list ends stops any step replay.
                        if (textView.getCurrentTextColor() == Color.parseColor("#F55566")) {
                            return;
                        }
                        PlayBackText2VoiceBO playBackText2VoiceBO = (PlayBackText2VoiceBO) v.getTag(R.id.tag_url);
                        for (int j = 0; j < lv_content.getChildCount(); j++) {
                            View view = lv_content.getChildAt(j);
                            if (view.getTag() != null) {
                                if (view.getTag().toString().equals(playBackText2VoiceBO.getBaseText()) && view.getTag(R.id.tag_base) != null) {
                                    ((TextView) view).setTextColor(Color.parseColor("#F55566"));
                                } else {
                                    ((TextView) view).setTextColor(Color.parseColor("#C8690A"));
                                }
                            }
                        }
                        textView.setTextColor(Color.parseColor("#F55566"));
                        KDXFUtils.getKdxfUtils().setKdxfPlayListener(() -> tv_comment_mark.setText("重听点评"));
                        KDXFUtils.getKdxfUtils().stopPlay();
                        KDXFUtils.getKdxfUtils().text2Video(playBackText2VoiceBO.getText());
                        tv_comment_mark.setText("正在点评");
                        tv_check_back.setText("重新回放");
                        isInitFrist.set(false);
                        isDrawPlayback.set(false);

                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickDrawable = true;
                                standarDrawPositon = standarWorkPointList.size();
                                userStandDrawPositon = userWorkPointList.size();

                                // 1.清空
                                drawHanler.removeCallbacksAndMessages(null);
                                writeView.clear();
                                signatureView.setBackground(null);
                                signatureView.clear();
                                writeView.setBackground(null);


                                float[] fs = {0};

                                Observable.fromIterable(standarWorkPointList).subscribeOn(Schedulers.io()).map(new Function<AreaPointModel.WordPointDataItem, AFDot>() {
                                    @Override
                                    public AFDot apply(AreaPointModel.WordPointDataItem item) throws Throwable {
                                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, item);
                                        if (fs[0] == 0) {
                                            fs[0] = afDot.X;
                                        } else if (afDot.X < fs[0]) {
                                            fs[0] = afDot.X;
                                        }
                                        return afDot;
                                    }
                                }).toList().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<List<AFDot>>() {
                                    @Override
                                    public void accept(List<AFDot> afDots) throws Throwable {
                                        // 增加笔迹数据
                                        writeView.addDots(afDots, standWidth, standHeight, pen_version);
                                    }
                                }).doOnComplete(new Action() {
                                    @Override
                                    public void run() throws Throwable {
                                        Log.d("doOnComplete", "doOnComplete");
                                        Observable observable = Observable.create(emitter -> {
                                            playBackVideoUtils.textClickPlayVideo(playBackModel.getComments(),
                                                    playBackText2VoiceBO, writeView, signatureView, errorWriteView, errorView, errorWriteViewButtom,
                                                    errorViewButtom, errorWriteViewTop, errorViewTop, userTopX,
                                                    userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sv_view, playBackModel);
                                            emitter.onNext("");
                                        });
                                        observable.subscribe(new EmRxJava());
                                    }
                                }).subscribe(new EmRxJava());
                                Observable.fromIterable(userWorkPointList).subscribeOn(Schedulers.io()).map(new Function<AreaPointModel.WordPointDataItem, AFDot>() {
                                    @Override
                                    public AFDot apply(AreaPointModel.WordPointDataItem item) throws Throwable {
                                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, item);
                                        return afDot;
                                    }
                                }).toList().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<List<AFDot>>() {
                                    @Override
                                    public void accept(List<AFDot> afDots) throws Throwable {
                                        // 增加笔迹数据
                                        signatureView.addDots(afDots, userWidth, userHeight, pen_version);
                                    }
                                }).subscribe(new EmRxJava());

                            }
                        }, 210);

                    }
                });

                lv_content.addView(contentTv);
            }
        }

        // A score of 85 or more adds a large star under the comments.
        if (playBackModel.getScore() >= 85) {
            ImageView starImgv = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.topMargin = DPUtils.dip2px(getContext(), 25);
            params.bottomMargin = DPUtils.dip2px(getContext(), 25);
            starImgv.setLayoutParams(params);
            starImgv.setImageResource(R.mipmap.ic_star_max);
            lv_content.addView(starImgv);
        }

        lv_content.invalidate();

        //开始回放
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(() -> startMarkedReplay(tv_check_back, userWorkPointList, standarWorkPointList, isInitFrist, textList, lv_content,
                writeView, signatureView, errorWriteView, errorView,
                errorWriteViewButtom, errorViewButtom, errorWriteViewTop, errorViewTop, playBackModel,
                userTopX, userTopY, standTopX, standTopY, userWidth, userHeight,
                standWidth, standHeight, sv_view, isPlaying, isDrawError, tv_comment_mark), 500);

        //重新回放
        markCommentDialog.findViewById(R.id.lv_comp_back).setOnClickListener(new CustomOnClickListener() {
            // If the automatic replay has not started yet, the first press cancels it and waits
            // 200 ms. Both words then replay in parallel on drawHanler, one dot every 15 ms and
            // 200 ms after each pen-up; whichever finishes last sets the label back to "重新回放".
            @Override
            public void onClickNext(View v) {
                int delayed = 0;
                if (isInitFrist.get()) {
                    isInitFrist.set(false);
                    delayed = 200;
                }
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {// 1.清空
                        isDrawPlayback.set(false);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        errorWriteView.clear();
                        errorWriteViewTop.clear();
                        errorWriteViewButtom.clear();
                        errorView.clear();
                        errorViewTop.clear();
                        errorViewButtom.clear();
                        writeView.clear();
                        signatureView.clear();
                        // 1.清空
                        drawHanler.removeCallbacksAndMessages(null);
                        standarDrawPositon = 0;
                        userStandDrawPositon = 0;
                        tv_check_back.setText("正在回放");
                        tv_comment_mark.setText("重新点评");
                        // 正楷
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (standarDrawPositon < standarWorkPointList.size()) {
                                    AreaPointModel.WordPointDataItem wordPointData = standarWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon++;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTopX, standTopY, wordPointData);
                                    writeView.addDot(afDot, standWidth, standHeight, playBackModel.getStand_pen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else if (userStandDrawPositon >= userWorkPointList.size()) {
                                    tv_check_back.setText("重新回放");
                                }

                            }
                        }, 0);
                        // 个人
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (userStandDrawPositon < userWorkPointList.size()) {
                                    isDrawError.set(true);
                                    AreaPointModel.WordPointDataItem wordPointData = userWorkPointList.get(userStandDrawPositon);
                                    userStandDrawPositon++;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(userTopX, userTopY, wordPointData);
                                    signatureView.addDot(afDot, userWidth, userHeight, playBackModel.getPen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else if (standarDrawPositon >= standarWorkPointList.size()) {
                                    tv_check_back.setText("重新回放");
                                }
                            }
                        }, 0);
                    }
                }, delayed);
            }
        });

        //点评
        markCommentDialog.findViewById(R.id.lv_comment_mark).setOnClickListener(new WritingModel4FragmentMarkCommentClick(this, isInitFrist, isDrawPlayback, isDrawError,
                isPlaying, errorWriteView, errorWriteViewTop, errorWriteViewButtom,
                errorView, errorViewTop, errorViewButtom, writeView,
                signatureView, iv_more_comment, fl_view_info, lv_content, tv_comment_mark, tv_check_back, userWorkPointList,
                standarWorkPointList, standTopX, standTopY, standWidth, standHeight, playBackModel, textList, userTopX,
                userTopY, userWidth, userHeight, sv_view));


        // The switch button works online only and needs recognition candidates for the cell.
        TextView tv_ds = markCommentDialog.findViewById(R.id.tv_ds);
        if (isOffline) {
            tv_ds.setCompoundDrawables(null, null, null, null);
        }
        tv_ds.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (isOffline) {
                    return;
                }
                if (mAreaDataItemModels.get(position).getOcr_word() != null && !mAreaDataItemModels.get(position).getOcr_word().isEmpty()) {
                    showChangeScoreDialog(position, mAreaDataItemModels.get(position), false);
                } else {
                    KDXFUtils.getKdxfUtils().text2Video("小朋友，该记录暂不支持书写示范切换哦。");
                    ToastUtils.toastMessage("小朋友，该记录暂不支持书写示范切换哦。");
                }
            }
        });
        // Until the review hint has been seen, it appears on this button after 500 ms, unless the
        // dialog was closed by then.
        if (!MMKVManager.isShowReview() && !isOffline) {
            isCanShowScore = true;
            tv_ds.postDelayed(() -> {
                // Dialog已消失
                if (isCanShowScore) {
                    writingInterface.onClickChangeScore(tv_ds, getString(R.string.text_change_review), -1, null);
                }
            }, 500);
        }

        // Expanding shows the deduction frame and hides the comments; collapsing does the reverse.
        tv_comment_info.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    iv_more_comment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(fl_view_info, lv_content);
                    tv_comment_mark.setText("重听点评");
                } else {
                    iv_more_comment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(fl_view_info, lv_content);
                }
                showMoreComment = !showMoreComment;
            }
        });


        // Closing stops replay, music and speech, removes their listeners, and cancels any pending
        // automatic replay or hint.
        markCommentDialog.setOnDismissListener(dialog -> {
            drawHanler.removeCallbacksAndMessages(null);
            MediaPlayUtils.getMediaPlayUtils().stop();
            MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
            KDXFUtils.getKdxfUtils().stopPlay();
            KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
            isLoadScore = true;
            isDrawPlayback.set(false);
            isInitFrist.set(false);
            isCanShowScore = false;
            writingInterface.clearTopDialog();
            stopAnimationComment();
        });

    }

    // Restarts the writing playback from the beginning and reads the comments aloud.
    public void startMarkedReplay(TextView tv_check_back, List<AreaPointModel.WordPointDataItem> userWorkPointList, List<AreaPointModel.WordPointDataItem> standarWorkPointList, AtomicBoolean isInitFrist, List<PlayBackText2VoiceBO> textList, LinearLayout lv_content, SignatureView writeView, SignatureView signatureView, OrgSignatureView errorWriteView, OrgSignatureView errorView, OrgSignatureView errorWriteViewButtom, OrgSignatureView errorViewButtom, OrgSignatureView errorWriteViewTop, OrgSignatureView errorViewTop, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userWidth, int userHeight, int standWidth, int standHeight, ScrollView sv_view, AtomicBoolean isPlaying, AtomicBoolean isDrawError, TextView tv_comment_mark) {
        // Restarts both words from the first dot and the speech from entry 0; it does nothing once
        // isLoadBackPlay has been cleared by a new pen dot. speedinessPlay starts the drawing;
        // then, with comments and at most one entry, playVideo runs the comment animation
        // directly, otherwise entry 0 is spoken.
        if (!isLoadBackPlay) {
            return;
        }
        // 1.清空
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon = 0;

        tv_check_back.setText("正在回放");
        speedinessPlay(userWorkPointList, standarWorkPointList, isInitFrist, textList, lv_content,
                writeView, signatureView, errorWriteView, errorView,
                errorWriteViewButtom, errorViewButtom, errorWriteViewTop, errorViewTop, playBackModel,
                userTopX, userTopY, standTopX, standTopY, userWidth, userHeight,
                standWidth, standHeight, sv_view, isPlaying, isDrawError, tv_check_back, drawHanler, markCommentDialog,showMoreComment);
        // Resets the playback position to 0 before picking what to speak.
        // WritingModel4FragmentMarkCommentVoiceListener is installed as the speech listener, so
        // later entries continue after each utterance.
        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModel4FragmentMarkCommentVoiceListener(this, textList, tv_comment_mark, errorWriteView, errorWriteViewTop, errorView,
                errorWriteViewButtom, errorViewButtom, errorViewTop, isDrawError, isPlaying, lv_content, writeView, signatureView, playBackModel,
                userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sv_view));
        if (!playBackModel.getComments().isEmpty() && textList.size() <= 1) {
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(textList, lv_content, writeView, signatureView, errorWriteView, errorView, errorWriteViewButtom,
                    errorViewButtom, errorWriteViewTop, errorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sv_view);

        } else if (textList.size() > 0) {
            KDXFUtils.getKdxfUtils().text2Video(textList.get(0).getText());
        }

    }


    /**
     * Builds the comment dialog from dialog_new_error_show_writing, used by text2Voice: score
     * badge, video button, feedback, deduction list, one chip per commented entry, and an
     * automatic replay after 500 ms. It returns early under the same conditions as
     * showMarkCommentDialog.
     */
    private void showNewMarkCommentDialog(int position, PlayBackModel playBackModel, List<PlayBackText2VoiceBO> text2VoiceBOList) {
        this.dismmisLoadingDialog();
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
        Collections.sort(text2VoiceBOList, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO o1, PlayBackText2VoiceBO o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });

        DialogBuilder mDialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_new_error_show_writing) // 自定义View
                .bgResId(R.drawable.shape_transparent) // 整个布局的background
                .build();
        markCommentDialog = new CentralMessageDialog(getContext(), mDialogBuilder);
        markCommentDialog.show();
        if (text2VoiceBOList.isEmpty()) {
            return;
        }
        TextView tv_check_back = markCommentDialog.findViewById(R.id.tv_check_back);

        LinearLayout tv_comment_info = markCommentDialog.findViewById(R.id.tv_comment_info);
        ImageView iv_more_comment = markCommentDialog.findViewById(R.id.iv_more_comment);

        TextView tvPointsTitle = markCommentDialog.findViewById(R.id.tv_points_title);
        FrameLayout fl_view_info = markCommentDialog.findViewById(R.id.fl_view_info);
        ImageView feedback_im = markCommentDialog.findViewById(R.id.feedback_im);
        RelativeLayout lv_comment_video = markCommentDialog.findViewById(R.id.lv_comment_video);
        // The video button shows only with a non-empty URL; it opens VideoPlayActivity with
        // WRIT_FROM set, and addDto closes that player when the child writes in a cell again.
        if (playBackModel.getVideo_url() != null && !playBackModel.getVideo_url().isEmpty() && !playBackModel.getVideo_url().equals("")) {
            lv_comment_video.setVisibility(View.VISIBLE);
        }
        lv_comment_video.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                VideoPlayActivity.WRIT_FROM = true;
                Bundle bundle = new Bundle();
                bundle.putString("url", playBackModel.getVideo_url());
                toActivity(VideoPlayActivity.class, bundle, -1);
            }
        });
        // Feedback asks the server first; on success the dialog is hidden, not dismissed, and
        // WritingActivity shows the feedback screen with the cell's data.
        feedback_im.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                if (isOffline) {
                    writingController.checkOfflineFeedback(String.valueOf(mAreaDataItemModels.get(position).getOffline_id())).doOnNext(recommend -> {
                        if (recommend.getSuccess()) {
                            markCommentDialog.hide();
                            ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, recommend.getData());
                        } else {
                            ToastUtils.toastMessage(recommend.getMsg());
                        }
                    }).subscribe(new EmRxJava<>());

                } else {
                    writingController.checkFeedback(areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id()
                            , mAreaDataItemModels.get(position).getChild_question_id())
                            .doOnNext(recommend -> {
                                if (recommend.getSuccess()) {
                                    markCommentDialog.hide();
                                    ((WritingActivity) getBaseActivity()).showFeedBack(mAreaDataItemModels, areaPointModel, playBackModel, position, recommend.getData());
                                } else {
                                    ToastUtils.toastMessage(recommend.getMsg());
                                }
                            }).subscribe(new EmRxJava<>());
                }
            }
        });
        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {
            RecyclerView rv_points_item = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter pointsItemAdapter = new MarkCommentAdapter();
            LinearLayoutManager pointslayoutManager = new LinearLayoutManager(getContext());
            pointslayoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_points_item.setLayoutManager(pointslayoutManager);
            rv_points_item.setAdapter(pointsItemAdapter);
            pointsItemAdapter.update(playBackModel.getOrdinaryComments());
            tv_comment_info.setVisibility(View.VISIBLE);
            tvPointsTitle.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() + "处扣分");
        }

        SignatureView stand_signature_view = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signature_view = markCommentDialog.findViewById(R.id.signature_view);
        OrgSignatureView stand_signature_error_view = markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signature_error_view = markCommentDialog.findViewById(R.id.signature_error_view);
        OrgSignatureView stand_signature_error_view_buttom = markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signature_error_view_buttom = markCommentDialog.findViewById(R.id.signature_error_view_buttom);
        OrgSignatureView stand_signature_error_view_top = markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signature_error_view_top = markCommentDialog.findViewById(R.id.signature_error_view_top);
        Double standTop_x = (double) playBackModel.getTop_x();
        Double standTop_y = (double) playBackModel.getTop_y();
        int standDataWidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int standDataHigh = playBackModel.getBottom_y() - playBackModel.getTop_y();

        Double top_x = mAreaDataItemModels.get(position).getTop_x();
        Double top_y = mAreaDataItemModels.get(position).getTop_y();
        int dataWith = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
        int dataHigh = (int) (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());
        int penVersion = MMKVManager.getIsNewPen() ? 2 : 1;
        TextView tv_mark = markCommentDialog.findViewById(R.id.tv_mark);
        tv_mark.setText("" + playBackModel.getScore());
        LinearLayout iv_mark_state = markCommentDialog.findViewById(R.id.iv_mark_state);

        // Same bands as the other dialog: 85 or more level 4, above 74 level 3, above 59 level 2,
        // 0 hidden, anything else level 1.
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
        TextView tv_comment_positive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tv_comment_positive.setText(playBackModel.getSummary());
        LinearLayout lv_other_comment = markCommentDialog.findViewById(R.id.lv_other_comment);
        LinearLayout lv_other_comment1 = markCommentDialog.findViewById(R.id.lv_other_comment1);
        TextView tv_improve_title = markCommentDialog.findViewById(R.id.tv_improve_title);
        TextView tip_tv = markCommentDialog.findViewById(R.id.tip_tv);
        if (playBackModel.getComments().isEmpty()) {
            markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
            tv_improve_title.setVisibility(View.GONE);
        } else {
            if (text2VoiceBOList.size() <= 1) {
                tv_comment_positive.setVisibility(View.GONE);
                markCommentDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                tv_improve_title.setVisibility(View.GONE);
            } else {
                tv_improve_title.setText(text2VoiceBOList.get(1).getText());
            }

        }
        AtomicBoolean drawStandard = new AtomicBoolean(false);
        AtomicBoolean drawError = new AtomicBoolean(false);
        AtomicBoolean isLoadData = new AtomicBoolean(true);
        AtomicBoolean isPlayBack = new AtomicBoolean(false);

        List<AreaPointModel.WordPointDataItem> standPoint = DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point());
        List<AreaPointModel.WordPointDataItem> pointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
        if (pointList != null && !pointList.isEmpty()) {
            pointList.get(pointList.size() - 1).islast = 1;
        }
        // The tip shows the first non-empty entry that differs from the summary: with entries
        // summary, score phrase and a comment, it shows the score phrase.
        for (int i = 0; i < text2VoiceBOList.size(); i++) {
            if (!text2VoiceBOList.get(i).getText().isEmpty() && !text2VoiceBOList.get(i).getText().equals("")) {
                if (!text2VoiceBOList.get(i).getText().equals(playBackModel.getSummary())) {
                    tip_tv.setText(text2VoiceBOList.get(i).getText());
                    break;
                }
            }
        }
        ScrollView scrollView = markCommentDialog.findViewById(R.id.sv_view);
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < text2VoiceBOList.size(); i++) {
            PlayBackText2VoiceBO text2VoiceBO = text2VoiceBOList.get(i);
            // A chip is added for each entry with a type name, tagged with the entry's text and
            // with the entry itself.
            if (!TextUtils.isEmpty(text2VoiceBO.getBaseText())) {
                TextView textView = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.view_play_back_title, null);
                textView.setText(text2VoiceBO.getBaseText());
                textView.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                textView.setPadding(20, 10, 20, 10);
                textView.setTag(text2VoiceBOList.get(i).getText());
                textView.setTag(R.id.tag_base, text2VoiceBOList.get(i));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DPUtils.dip2px(getContext(), 5f);
                params.gravity = Gravity.CENTER;
                textView.setLayoutParams(params);
                lv_other_comment.addView(textView);
                titleList.add(text2VoiceBO.getBaseText());

                textView.setOnClickListener(new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View vw) {
                        TextView clickView = (TextView) vw;
                        // White text marks the selected chip, so tapping it again does nothing.
                        // The loop recolours every chip and refills the detail row each time,
                        // leaving one row with the tapped entry's text. Then the text is spoken
                        // and, after 210 ms, both words are redrawn in full and the comment
                        // animation plays.
                        if (clickView.getCurrentTextColor() == Color.parseColor("#FFFFFF")) {
                            return;
                        }
                        PlayBackText2VoiceBO text2VoiceBO = (PlayBackText2VoiceBO) vw.getTag(R.id.tag_base);
                        int cnt = lv_other_comment.getChildCount();
                        for (int i = 0; i < cnt; i++) {
                            View v = lv_other_comment.getChildAt(i);
                            if (v.getTag() != null) {
                                if (v.getTag().toString().equals(text2VoiceBO.getText()) && v.getTag(R.id.tag_base) != null) {
                                    TextView viewV = (TextView) v;
                                    viewV.setTextColor(Color.parseColor("#FFFFFF"));
                                    viewV.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                                    lv_other_comment1.removeAllViews();
                                    TextView textViewOne = (TextView) LayoutInflater.from(getContext())
                                            .inflate(R.layout.view_play_back_content, null);
                                    textViewOne.setText(text2VoiceBO.getText());
                                    textViewOne.setTextColor(Color.parseColor("#c8690a"));
                                    lv_other_comment1.addView(textViewOne);
                                } else {
                                    TextView viewV = (TextView) v;
                                    viewV.setTextColor(Color.parseColor("#c8690a"));
                                    viewV.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                                    lv_other_comment1.removeAllViews();
                                    TextView textViewOne = (TextView) LayoutInflater.from(getContext())
                                            .inflate(R.layout.view_play_back_content, null);
                                    textViewOne.setText(text2VoiceBO.getText());
                                    textViewOne.setTextColor(Color.parseColor("#c8690a"));
                                    lv_other_comment1.addView(textViewOne);
                                }

                            }
                        }
                        clickView.setTextColor(Color.parseColor("#FFFFFF"));
                        clickView.setBackgroundResource(R.drawable.shape_ffa040_8dp);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        KDXFUtils.getKdxfUtils().text2Video(text2VoiceBO.getText());
                        tv_check_back.setText("重新回放");
                        isLoadData.set(false);
                        isPlayBack.set(false);
                        vw.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickDrawable = true;
                                standarDrawPositon = standPoint.size();
                                userStandDrawPositon = pointList.size();
                                drawHanler.removeCallbacksAndMessages(null);
                                stand_signature_view.clear();
                                signature_view.setBackground(null);
                                signature_view.clear();
                                stand_signature_view.setBackground(null);
                                float[] minX = new float[1];
                                minX[0] = 0;
                                Observable.fromIterable(standPoint)
                                        .subscribeOn(Schedulers.io())
                                        .map(item -> {
                                            AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTop_x, standTop_y, item);
                                            if (minX[0] == 0 || afDot.X < minX[0]) {
                                                minX[0] = afDot.X;
                                            }
                                            return afDot;
                                        }).toList().toObservable()
                                        .observeOn(AndroidSchedulers.mainThread()) //主线程
                                        .doOnNext(stand -> {
                                            stand_signature_view.addDots(stand, standDataWidth, standDataHigh, penVersion);
                                        }).doOnComplete(new Action() {
                                    @Override
                                    public void run() throws Throwable {
                                        Log.d("doOnComplete", "doOnComplete");
                                        List<PlayBackModel.PlayBackComment> comment = playBackModel.getComments();
                                        Observable.create(emitter -> {
                                            playBackVideoUtils.textClickPlayVideo(comment, text2VoiceBO, stand_signature_view
                                                    , signature_view, stand_signature_error_view, signature_error_view
                                                    , stand_signature_error_view_buttom, signature_error_view_buttom
                                                    , stand_signature_error_view_top, signature_error_view_top, top_x, top_y
                                                    , standTop_x, standTop_y, dataWith, dataHigh, standDataWidth, standDataHigh, scrollView, playBackModel);
                                            emitter.onNext("");
                                        }).subscribe(new EmRxJava<>());
                                    }
                                })
                                        .subscribe(new EmRxJava<>());

                                Observable.fromIterable(pointList)
                                        .subscribeOn(Schedulers.io())
                                        .map(item -> {
                                            return DrawBusinessUtils.WordPointDataItem2AFDot(top_x, top_y, item);
                                        }).toList().toObservable()
                                        .observeOn(AndroidSchedulers.mainThread()) //主线程
                                        .doOnNext(stand -> {
                                            signature_view.addDots(stand, dataWith, dataHigh, penVersion);
                                        })
                                        .subscribe(new EmRxJava<>());
                            }
                        }, 210);

                    }
                });

            }

        }

        lv_other_comment.invalidate();
        lv_other_comment1.invalidate();
        // Auto-playback starts 500 ms after the dialog opens. Clicking a comment chip or "watch
        // again" first clears isLoadData, which cancels this run. It reads
        // text2VoiceBOList.get(1) when there are at least two entries, and entry 0 otherwise.
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(() -> {
            if (!isLoadData.get()) {
                return;
            }
            // standPoint is drawn in its stored order. The same list is later replayed by the chip
            // and "watch again" handlers in that same order.
            isLoadData.set(false);
            tv_check_back.setText("正在回放");
            float[] minX = new float[1];
            minX[0] = 0;
            Observable.fromIterable(standPoint)
                    .subscribeOn(Schedulers.io())
                    .map(item -> {
                        AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTop_x, standTop_y, item);
                        if (minX[0] == 0 || afDot.X < minX[0]) {
                            minX[0] = afDot.X;
                        }
                        return afDot;
                    }).toList().toObservable()
                    .observeOn(AndroidSchedulers.mainThread()) //主线程
                    .doOnNext(stand -> {
                        stand_signature_view.addDots(stand, standDataWidth, standDataHigh, playBackModel.getStand_pen_version());
                    }).doOnComplete(new Action() {
                @Override
                public void run() throws Throwable {
                    Log.d("doOnComplete", "doOnComplete");
                    List<PlayBackModel.PlayBackComment> comment = playBackModel.getComments();
                    Observable.create(emitter -> {
                        playBackVideoUtils.initPlayBackVideo(comment, text2VoiceBOList, text2VoiceBOList.get(text2VoiceBOList.size() > 1 ? 1 : 0), stand_signature_view
                                , signature_view, stand_signature_error_view, signature_error_view
                                , stand_signature_error_view_buttom, signature_error_view_buttom
                                , stand_signature_error_view_top, signature_error_view_top, top_x, top_y
                                , standTop_x, standTop_y, dataWith, dataHigh, standDataWidth, standDataHigh, scrollView, playBackModel);
                        emitter.onNext("");
                    }).subscribe(new EmRxJava<>());
                }
            })
                    .subscribe(new EmRxJava<>());

        }, 500);
        markCommentDialog.findViewById(R.id.tv_age_watch).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Same as the replay button of the other dialog: a pending automatic replay is
                // cancelled with a 200 ms wait, then both words are stepped in parallel and the
                // label resets when both are done.
                int pt = 0;
                if (isLoadData.get()) {
                    isLoadData.set(false);
                    pt = 200;
                }
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPlayBack.set(false);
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
                        tv_check_back.setText("正在回放");
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (standarDrawPositon < standPoint.size()) {
                                    AreaPointModel.WordPointDataItem item = standPoint.get(standarDrawPositon);
                                    standarDrawPositon += 1;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(standTop_x, standTop_y, item);


                                    stand_signature_view.addDot(afDot, standDataWidth, standDataHigh, playBackModel.getStand_pen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else if (userStandDrawPositon >= pointList.size()) {
                                    tv_check_back.setText("重新回放");
                                }
                            }
                        }, 0);
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (userStandDrawPositon < pointList.size()) {
                                    drawError.set(true);
                                    AreaPointModel.WordPointDataItem item = pointList.get(userStandDrawPositon);
                                    userStandDrawPositon += 1;
                                    AFDot afDot = DrawBusinessUtils.WordPointDataItem2AFDot(top_x, top_y, item);
                                    signature_view.addDot(afDot, dataWith, dataHigh, playBackModel.getPen_version());
                                    if (afDot.type == 2) {
                                        drawHanler.postDelayed(this, 200);
                                    } else {
                                        drawHanler.postDelayed(this, 15);
                                    }
                                } else if (standarDrawPositon >= standPoint.size()) {
                                    tv_check_back.setText("重新回放");
                                }

                            }
                        }, 0);
                    }
                }, pt);
            }
        });
        // Restart is handed to WritingModel4FragmentNewMarkCommentRestartClick with the dialog's
        // views, flags and point lists.
        markCommentDialog.findViewById(R.id.lv_comment_restart).setOnClickListener(new WritingModel4FragmentNewMarkCommentRestartClick(this,
                isLoadData, isPlayBack, drawError, drawStandard, stand_signature_error_view, stand_signature_error_view_top,
                stand_signature_error_view_buttom, signature_error_view, signature_error_view_top, signature_error_view_buttom,
                stand_signature_view, signature_view, iv_more_comment, fl_view_info, lv_other_comment, lv_other_comment1,
                text2VoiceBOList, playBackModel, tip_tv, tv_check_back, pointList, standPoint, standTop_x, standTop_y,
                standDataWidth, standDataHigh, top_x, top_y, dataWith, dataHigh, scrollView));
        TextView tv_ds = markCommentDialog.findViewById(R.id.tv_ds);
        if (isOffline) {
            tv_ds.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_switch_01);
            drawable.setBounds(0, 0, 25, 25);//第一0是距左边距离，第二0是距上边距离，25分别是长宽
            tv_ds.setCompoundDrawables(null, null, drawable, null);
        }
        tv_ds.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (isOffline) {
                    return;
                }
                if (mAreaDataItemModels.get(position).getOcr_word() != null && !mAreaDataItemModels.get(position).getOcr_word().isEmpty()) {
                    showChangeScoreDialog(position, mAreaDataItemModels.get(position), false);
                } else {
                    KDXFUtils.getKdxfUtils().text2Video("小朋友，该记录暂不支持书写示范切换哦。");
                    ToastUtils.toastMessage("小朋友，该记录暂不支持书写示范切换哦。");
                }


            }
        });
        if (!MMKVManager.isShowReview() && !isOffline) {
            isCanShowScore = true;
            tv_ds.postDelayed(() -> {

                if (isCanShowScore) {
                    writingInterface.onClickChangeScore(tv_ds, getString(R.string.text_change_review), -1, null);
                }
            }, 500);

        }
        tv_comment_info.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (!showMoreComment) {
                    KDXFUtils.getKdxfUtils().stopPlay();
                    iv_more_comment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(fl_view_info, lv_other_comment);
                } else {
                    iv_more_comment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(fl_view_info, lv_other_comment);
                }
                showMoreComment = !showMoreComment;
            }
        });

        //dialog关闭时停止回放与语音播放，并清除监听
        markCommentDialog.setOnDismissListener(dialog -> {
            drawHanler.removeCallbacksAndMessages(null);
            MediaPlayUtils.getMediaPlayUtils().stop();
            MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
            KDXFUtils.getKdxfUtils().stopPlay();
            KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
            // Clearing isLoadData also cancels the automatic replay if the dialog closes within
            // its first 500 ms.
            isLoadScore = true;
            isPlayBack.set(false);
            isLoadData.set(false);
            isCanShowScore = false;
            writingInterface.clearTopDialog();
            stopAnimationComment();
        });
    }

    /**
     * Restart path for replay with the argument layout of speedinessPlay and playVideo: clears
     * pending steps, rewinds both positions, starts speedinessPlay, installs
     * WritingModel4FragmentNewMarkCommentVoiceListener, and then either plays the comment
     * animation directly (comments with at most one entry) or speaks entry 0. It returns when no
     * playback is loaded.
     */
    public void restartNewMarkCommentReplay(TextView tvPlayStatus,
                              List<AreaPointModel.WordPointDataItem> areaItemDataBeans,
                              List<AreaPointModel.WordPointDataItem> orgDataItemModels,
                              AtomicBoolean isReDraw,
                              List<PlayBackText2VoiceBO> textToVoice,
                              LinearLayout commitScoreLayout,
                              LinearLayout commitScore8Layout,
                              SignatureView userSignatureView,
                              SignatureView userSignatureView8,
                              OrgSignatureView org1SignatureView,
                              OrgSignatureView org2SignatureView,
                              OrgSignatureView org3SignatureView,
                              OrgSignatureView org1SignatureView8,
                              OrgSignatureView org2SignatureView8,
                              OrgSignatureView org3SignatureView8,
                              PlayBackModel orgPlayBackModels,
                              Double w1, Double h1,
                              Double w2, Double h2,
                              int posNumber,
                              int isCurrentTxet,
                              int isCurrentVioce,
                              int size1,
                              ScrollView mScrollView,
                              AtomicBoolean isPause,
                              AtomicBoolean stopBack) {
        if(!isLoadBackPlay){
            return;
        }
        AtomicBoolean stopBackPlay = stopBack;
        drawHanler.removeCallbacksAndMessages(null);
        standarDrawPositon = 0;
        userStandDrawPositon =0;
        tvPlayStatus.setText("正在回放");
        //************是否快速回放************
        speedinessPlay(areaItemDataBeans,orgDataItemModels,isReDraw,textToVoice,
                commitScoreLayout, commitScore8Layout,
                userSignatureView,userSignatureView8,
                org1SignatureView,org2SignatureView,org3SignatureView,org1SignatureView8,org2SignatureView8,org3SignatureView8,
                orgPlayBackModels,
                w1,h1,
                w2,h2,
                posNumber,isCurrentTxet,isCurrentVioce,size1,mScrollView,isPause,stopBackPlay,tvPlayStatus,drawHanler,markCommentDialog,showMoreComment);


        playBackVideoUtils.setPlayPosition(0);
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(new WritingModel4FragmentNewMarkCommentVoiceListener(this,
                org1SignatureView, org2SignatureView8, org2SignatureView, org3SignatureView, org1SignatureView8,
                org3SignatureView8, stopBackPlay, isPause, textToVoice, commitScoreLayout, commitScore8Layout,
                userSignatureView, userSignatureView8, orgPlayBackModels, w1, h1, w2, h2, posNumber, isCurrentTxet,
                isCurrentVioce, size1, mScrollView));
        if (!orgPlayBackModels.getComments().isEmpty() && textToVoice.size() <= 1) {
            //加样式语音，样式播放
            playBackVideoUtils.setPlayPosition(-1);
            playVideo(textToVoice,commitScoreLayout,commitScore8Layout,userSignatureView,userSignatureView8,org1SignatureView,org2SignatureView,org3SignatureView,
                    org1SignatureView8,org2SignatureView8,org3SignatureView8,orgPlayBackModels,w1,h1,w2,h2,posNumber,isCurrentTxet,isCurrentVioce,size1,mScrollView);
        } else if (textToVoice.size() > 0) {
            //只播放语音
            KDXFUtils.getKdxfUtils().text2Video(textToVoice.get(0).getText());
        }
    }


    /**
     * A disconnected pen closes the comment dialog and stops speech.
     */
    @Override
    protected void eventPaintDisConnect() {
        if (markCommentDialog != null && markCommentDialog.isShowing()) {
            markCommentDialog.dismiss();
            KDXFUtils.getKdxfUtils().stopPlay();
        }
    }






    /**
     * Only visibility changes and no animation runs: Out shows the comment list and hides the
     * deduction frame, Form does the reverse.
     */
    final void startCommentAnimitionOut(  FrameLayout commitScoreLayout, LinearLayout commitScore8Layout ) {
        commitScoreLayout.setVisibility(View.INVISIBLE);
        commitScore8Layout.setVisibility(View.VISIBLE);
    }






    private void startCommentAnimitionForm( FrameLayout commitScoreLayout, LinearLayout commitScore8Layout ) {
        commitScoreLayout.setVisibility(View.VISIBLE);
        commitScore8Layout.setVisibility(View.INVISIBLE);
    }


    /**
     * Cancels and drops both animators; called when a comment dialog closes.
     */
    private void stopAnimationComment() {
        if (objectAnimato1 != null) {
            if (objectAnimato1.isRunning()) {
                objectAnimato1.cancel();
            }
        }
        objectAnimato1 = null;
        if (objectAnimato2 != null) {
            if (objectAnimato2.isRunning()) {
                objectAnimato2.cancel();
            }
        }
        objectAnimato2 = null;
    }


    /**
     * Asks the child to submit before more strokes can be recorded; confirming submits with
     * postWorkEvent(true). It is not stacked while open.
     */
    private void showWritDialog() {
        if (writDailog != null && writDailog.isShowing()) {
            return;
        }
        KDXFUtils.getKdxfUtils().text2Video("提交本次练习后,才能记录你接下来的笔迹");
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_login_alert_simple)
                .bgResId(R.drawable.shape_white_radio_22)
                .cancleText("稍后提交")
                .confirmText("提交练习")
                .title("请先提交练习哦")
                .message("提交本次练习后,才能记录你接下来的笔迹")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                    @Override
                    public void confirm() {
                        WritingModel4Fragment.this.postWorkEvent(true);
                    }
                })
                .build();

        writDailog = new CentralMessageDialog(getContext(), builder);
        writDailog.show();
    }


    //笔迹状态
    @Override
    public boolean getWriteStatus() {
        // True when some or all cells hold dots.
        int writtingStatus = getWrittingStatus();
        return writtingStatus == 1 || writtingStatus == 2;
    }

    //是否有保存的数据
    public boolean isHaveSaveDate() {
        // True when any cell's saved point string parses to at least one point;
        // mAreaDataItemModels must already be set.
        for (AreaPointModel.AreaDataItemModel areaDataItemModel : mAreaDataItemModels) {
            if (areaDataItemModel.getWord_point_data() != null) {
                List<AreaPointModel.WordPointDataItem> list = DrawBusinessUtils
                        .areaDataString2Point(areaDataItemModel.getWord_point_data());
                if (list.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    //0 未开始 1 完成 2半完成
    private int getWrittingStatus() {
        // Counts cells whose view holds dots; keys 0 to size - 1 match the positions drawItem
        // registers. No written cell gives 0, all 49 give 1, and for example 10 of 49 give 2.
        int writtingNumber = 0;
        for (int i = 0; i < signatureViewSparseArray.size(); i++) {
            SignatureView writeView = signatureViewSparseArray.get(i);
            if (writeView != null && writeView.getAfDot()!=null && !writeView.getAfDot().isEmpty()) {
               writtingNumber++;
            }
        }

        if (writtingNumber == 0) {
            return 0;
        } else if (writtingNumber == signatureViewSparseArray.size()) {
            return 1;
        } else {
            return 2;
        }
    }


    @Override
    public void exit() {
        // A submitted page, or one without a model, finishes directly, and so does an offline
        // page. Otherwise a dialog matches the writing state: nothing written asks to keep going
        // and leaves without saving time; all written offers submission or exitEvent; partly
        // written offers exitEvent.
        if (areaPointModel != null && areaPointModel.getStatus() != 1) {
            if (isOffline) {
                handler.removeCallbacksAndMessages(null);
                mActivity.finish();
                return;
            }
            if (getWrittingStatus() == 0) {
                KDXFUtils.getKdxfUtils().text2Video("还未进行练习，是否再坚持一下？");
                DialogBuilder builder = DialogBuilder.builder()
                        .layoutId(R.layout.dialog_login_alert_small)
                        .bgResId(R.drawable.shape_white_radio_22)
                        .title("温馨提示")
                        .message("还未进行练习，是否再坚持一下？")
                        .confirmText("继续练习")
                        .cancleText("退出练习")
                        .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                            @Override
                            public void cancle() {
                                mActivity.finish();
                            }

                            @Override
                            public void confirm() {
                            }
                        })
                        .build();
                exitCentralMessageDialog = new CentralMessageDialog(getBaseActivity(), builder);
                exitCentralMessageDialog.show();
                exitCentralMessageDialog.setOnDismissListener(dialog -> KDXFUtils.getKdxfUtils().stopPlay());
            } else if (getWrittingStatus() == 1) {
                KDXFUtils.getKdxfUtils().text2Video("你已完成本页全部练习，是否提交");
                DialogBuilder builder = DialogBuilder.builder()
                        .layoutId(R.layout.dialog_login_alert_small)
                        .bgResId(R.drawable.shape_white_radio_22)
                        .title("温馨提示")
                        .message("你已完成本页全部练习，是否提交？")
                        .confirmText("确定提交")
                        .cancleText("暂时退出")
                        .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                            @Override
                            public void confirm() {
                                postWorkEvent(true);
                            }

                            @Override
                            public void cancle() {
                                exitEvent();
                            }
                        })
                        .build();

                exitCentralMessageDialog = new CentralMessageDialog(getContext(), builder);
                exitCentralMessageDialog.show();
                exitCentralMessageDialog.setOnDismissListener(dialog -> KDXFUtils.getKdxfUtils().stopPlay());
            } else {
                KDXFUtils.getKdxfUtils().text2Video("是否再坚持一下");
                DialogBuilder builder = DialogBuilder.builder()
                        .layoutId(R.layout.dialog_login_alert_small)
                        .bgResId(R.drawable.shape_white_radio_22)
                        .title("温馨提示")
                        .message("是否再坚持一下？")
                        .confirmText("继续练习")
                        .cancleText("暂时退出")
                        .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                            @Override
                            public void cancle() {
                                exitEvent();
                            }

                            @Override
                            public void confirm() {
                            }
                        })
                        .build();

                exitCentralMessageDialog = new CentralMessageDialog(getContext(), builder);
                exitCentralMessageDialog.show();
                exitCentralMessageDialog.setOnDismissListener(dialog -> KDXFUtils.getKdxfUtils().stopPlay());
            }
        } else {
            handler.removeCallbacksAndMessages(null);
            mActivity.finish();
        }
    }


    private void exitEvent() {
        // Leaves only after pending cells are scored. If exitCheck finds none, the writing time is
        // saved, RecordUpdateEvent posted and the activity finished, also on error. Otherwise
        // exitCheck has started the scoring, and the handler checks 800 ms later and then every
        // second until every response has arrived.
        if (exitCheck()) {
            handler.removeCallbacksAndMessages(null);
            writingTimeLenght().doOnNext(baseModel -> {
                EventBusCenter.getInstance().post(new RecordUpdateEvent());
            }).doOnNext(baseModel -> {
                getBaseActivity().finish();
            }).doOnError(throwable -> {
                getBaseActivity().finish();
            }).subscribe(new EmRxJava<>());
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (maxNotScoreNumber == sucessScoreNumber) {
                        handler.removeCallbacks(this);
                        writingTimeLenght().doOnNext(baseModel -> {
                            EventBusCenter.getInstance().post(new RecordUpdateEvent());
                        }).doOnNext(baseModel -> {
                            getBaseActivity().finish();
                        }).doOnError(throwable -> {
                            getBaseActivity().finish();
                        }).subscribe(new EmRxJava<>());
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 800);
        }
    }

    private boolean exitCheck() {
        // Returns true when no cell is written but unscored; otherwise it starts a score request
        // for each such cell and returns false. A cell counts when it has dots, score_status is
        // not 1 and err_msg is empty. Each response or error adds one to sucessScoreNumber: with 3
        // pending cells the caller proceeds once it reaches 3.
        if (mAreaDataItemModels == null) {
            return true;
        }
        maxNotScoreNumber = 0;
        sucessScoreNumber = 0;
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            if (mAreaDataItemModels.get(i).getScore_status() != 1) {
                if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()&& TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())) {
                    maxNotScoreNumber++;
                }
            }
        }
        if (maxNotScoreNumber == 0) {
            return true;
        }
        for (int i = 0; i < mAreaDataItemModels.size(); i++) {
            if (mAreaDataItemModels.get(i).getScore_status() != 1) {
                if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()&& TextUtils.isEmpty(mAreaDataItemModels.get(i).getErr_msg())) {
                    // isExitPostScore keeps the star animation from appearing during this batch of
                    // scores.
                    isExitPostScore = true;
                    postSocre(i, true).doOnNext(new Consumer<ScoreModel>() {
                        @Override
                        public void accept(ScoreModel scoreModel) throws Throwable {
                            sucessScoreNumber++;
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            sucessScoreNumber++;
                        }
                    }).subscribe(new EmRxJava<>());
                }
            }
        }
        return false;
    }


    /**
     * Submits the page once pending scores have finished; the score timer is stopped first. yq_id
     * is the letter name, or the page's yq_id without letter info, an empty list is sent as
     * strokes, and teacher mode adds taskUserID.
     */
    private void postWorkEvent(boolean test) {
        stopScoreTiming();
        if (exitCheck()) {
            String yq_id = "";
            if (mLetterInfoModels == null) {
                yq_id = areaPointModel.getData().getYq_id();
            } else {
                yq_id = mLetterInfoModels.getName();
            }
            if (((WritingActivity) getBaseActivity()).formTeacher) {
                subWork(yq_id, areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(),
                        areaPointModel.getData().getQuestion_id(),
                        areaPointModel.getData().getChild_question_id(),
                        areaPointModel.getCategory() + "", getLog_id() + "", new ArrayList<>(), test, ((WritingActivity) getBaseActivity()).taskUserID);
            } else {
                subWork(yq_id, areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(),
                        areaPointModel.getData().getQuestion_id(),
                        areaPointModel.getData().getChild_question_id(),
                        areaPointModel.getCategory() + "", getLog_id() + "", new ArrayList<>(), test);
            }
        } else {
            // Polls like exitEvent and clears isExitPostScore before submitting.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (maxNotScoreNumber == sucessScoreNumber) {
                        isExitPostScore = false;
                        handler.removeCallbacks(this);
                        String yq_id = "";
                        if (mLetterInfoModels == null) {
                            yq_id = areaPointModel.getData().getYq_id();
                        } else {
                            yq_id = mLetterInfoModels.getName();
                        }
                        if (((WritingActivity) getBaseActivity()).formTeacher) {
                            subWork(yq_id, areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(),
                                    areaPointModel.getData().getQuestion_id(),
                                    areaPointModel.getData().getChild_question_id(),
                                    areaPointModel.getCategory() + "", getLog_id() + "", new ArrayList<>(), test, ((WritingActivity) getBaseActivity()).taskUserID);
                        } else {
                            subWork(yq_id, areaPointModel.getData().getPage_id(), areaPointModel.getData().getPage_type(),
                                    areaPointModel.getData().getQuestion_id(),
                                    areaPointModel.getData().getChild_question_id(),
                                    areaPointModel.getCategory() + "", getLog_id() + "", new ArrayList<>(), test);
                        }
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 800);
        }

    }

    /**
     * Saves the estimated writing time for log_id. With an estimate of 0 no request is made and an
     * empty BaseModel is emitted, so chains built with flatMap still continue.
     */
    final Observable<BaseModel> writingTimeLenght() {
        long timeLenght = totalTimeJs();
        if (timeLenght == 0) {
            return Observable.just(new BaseModel());
        }
        return writingController.writeTimeLen(
                log_id + "", timeLenght).compose(bindToLife());
    }

    //按每个点15毫秒估算书写时长，单位秒，有点时至少1秒
    private int totalTimeJs() {
        // Saved points of every cell and the dots in listSparseArray are summed: 130 points give
        // 1950 ms, which integer division turns into 1 s; 20 points give 300 ms, 0 s, raised to 1.
        int totalTime = 0;
        for (AreaPointModel.AreaDataItemModel areaDataItemModel : areaPointModel.getData().getArea_data()) {
            if (areaDataItemModel.getWord_point_data() != null) {
                List<AreaPointModel.WordPointDataItem> areaItemDataBeans
                        = DrawBusinessUtils.areaDataString2Point(areaDataItemModel.getWord_point_data());
                totalTime = totalTime + areaItemDataBeans.size();
            }
        }
        for (int i = 0; i < listSparseArray.size(); i++) {
            if (listSparseArray.get(i) != null) {
                totalTime = totalTime + listSparseArray.get(i).size();
            }
        }
        int mesT = totalTime * 15;
        int S = mesT / 1000;
        if (S <= 0 && totalTime > 0) {
            S = 1;
        }
        return S;
    }


    /**
     * Lists the cell's recognition candidates horizontally with the current one preselected.
     * Picking a different candidate re-scores the cell through ocrFeedback, and "都不对，我要反馈" sends
     * feedback with an empty word. The list scrolls to the candidate after the current one when it
     * exists: current 2 of 5 scrolls to 3, current 4 stays at 4.
     */
    final void showChangeScoreDialog(int position, AreaPointModel.AreaDataItemModel areaDataItemModel, boolean isOvrWritting) {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_change_score_dialog)
                .bgResId(R.drawable.shape_white_radio_22)
                .title(isOvrWritting ? "手写识别结果切换" : "切换书写示范")
                .message(isOvrWritting ? "选择你认为正确的结果重新评分" : "")
                .confirmText("都不对，我要反馈")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                    @Override
                    public void confirm() {
                        if (markCommentDialog != null && markCommentDialog.isShowing()) {
                            markCommentDialog.dismiss();
                        }
                        ocrFeedback(0, position, "", areaDataItemModel);

                    }
                })
                .build();

        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(getContext(), builder);
        centralMessageDialog.show();
        RecyclerView rvView = centralMessageDialog.findViewById(R.id.rv_view);
        LinearLayoutManager layoutM = new LinearLayoutManager(getContext());
        layoutM.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvView.setLayoutManager(layoutM);
        ChangeScoreAdapter adapter = new ChangeScoreAdapter();
        rvView.setAdapter(adapter);
        adapter.setChangeScoreItemClick(new ChangeScoreAdapter.ChangeScoreItemClick() {
            @Override
            public void onItemClick(int index, String word) {
                if (markCommentDialog != null && markCommentDialog.isShowing()) {
                    markCommentDialog.dismiss();
                }
                if (index != areaDataItemModel.getCurrent_orc_index()) {
                    ocrFeedback(index, position, word, areaDataItemModel);
                }
                centralMessageDialog.dismiss();
            }
        });

        adapter.update(areaDataItemModel.getOcr_word());
        adapter.setDefSelectPosition(areaDataItemModel.getCurrent_orc_index());
        if (areaDataItemModel.getCurrent_orc_index()+1 < adapter.getItemCount()) {
            rvView.smoothScrollToPosition(areaDataItemModel.getCurrent_orc_index()+1);
        } else {
            rvView.smoothScrollToPosition(areaDataItemModel.getCurrent_orc_index());
        }
    }


    /**
     * Sends the chosen word (type 1) or an empty word meaning no candidate fits (type 2). Type 1
     * then stores the chosen index and re-scores through agaPostSocre; type 2 emits an empty
     * ScoreModel and thanks the user. Any message other than "请求成功" is toasted, and a positive new
     * score reopens the comment dialog through playback(position, true).
     */
    private void ocrFeedback(int index, int position, String word, AreaPointModel.AreaDataItemModel model) {
        int modelType = 1;
        if (TextUtils.isEmpty(word)) {
            modelType = 2;
        }
        int finalModelType = modelType;
        showLoadingDialog();
        writingController.ocrFeedback("" + getLog_id(),
                model.getQuestion_id(),
                model.getChild_question_id(),
                word
                , modelType).compose(closeLoadingDialog()).flatMap(new Function<BaseModel, ObservableSource<ScoreModel>>() {
            @Override
            public ObservableSource<ScoreModel> apply(BaseModel baseModel) throws Throwable {
                if (finalModelType == 2) {
                    return Observable.just(new ScoreModel());
                }
                model.setCurrent_orc_index(index);
                return agaPostSocre(position, word);
            }
        })
                .doOnNext(new Consumer<ScoreModel>() {
                    @Override
                    public void accept(ScoreModel baseModel) throws Throwable {
                        if (!TextUtils.equals("请求成功", baseModel.getMessage())) {
                            ToastUtils.toastMessage(baseModel.getMessage());
                        }
                    }
                })
                .doOnNext(new Consumer<ScoreModel>() {
                    @Override
                    public void accept(ScoreModel baseModel) throws Throwable {
                        if (finalModelType == 2) {
                            ToastUtils.toastMessage("感谢您的反馈");
                        } else if (baseModel.isSuccess() && baseModel.getData() != null && baseModel.getData().getEvaluateScore() > 0) {
                            playback(position, true);
                        }

                    }
                })
                .subscribe(new EmRxJava<>());
    }

    @Override
    public void rubber(boolean rubberEnable) {
        if (isOffline) {
            return;
        }
        this.rubberEnable=rubberEnable;
        for (int i = 0; i < scoreImageArray.size(); i++) {
            if (signatureViewSparseArray.get(i).getAfDot().isEmpty()) {

            } else {
                scoreImageArray.get(i).setVisibility(rubberEnable?View.VISIBLE:View.GONE);
            }
        }
    }

    /**
     * Confirms erasing a cell; refused with a toast while its score request is running.
     */
    private void rubberDialog(final int position) {
        if (runbberDialog != null && runbberDialog.isShowing()) {
            return;
        }

        if (progressArray.get(position).getVisibility() == View.VISIBLE) {
            ToastUtils.toastMessage("评测中，不允许擦除");
            return;
        }
        DialogBuilder dialogBuilder = DialogBuilder.builder().layoutId(R.layout.dialog_message_hint)
                .title("确定擦除吗？")
                .confirmText("擦除")
                .cancleText("取消")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                    @Override
                    public void confirm() {
                    clearItem(position);

                    }
                })
                .build();
        runbberDialog = new CentralMessageDialog(getContext(), dialogBuilder);
        runbberDialog.show();
    }

    /**
     * A cell with a result is erased on the server too: after eraseMatts succeeds, the star count
     * is taken from the response and the cell is reset locally. An unscored cell is only cleared
     * locally, along with the ToyCloud error state. Both paths end with checkItemClearAll.
     */
    private void clearItem(final int position) {
        KDXFUtils.getKdxfUtils().stopPlay();
        if (mAreaDataItemModels.get(position).getScore_status() == 1 || !TextUtils.isEmpty(mAreaDataItemModels.get(position).getErr_msg())) {
            showLoadingDialog();
            writingController.eraseMatts(getLog_id() + "",mAreaDataItemModels.get(position).getQuestion_id(),mAreaDataItemModels.get(position).getChild_question_id())
                    .compose(this.<BaseModel<EraseMattesModel>>closeLoadingDialog())
                    .doOnNext(new Consumer<BaseModel<EraseMattesModel>>() {
                        @Override
                        public void accept(BaseModel<EraseMattesModel> model) throws Throwable {
                            databing.tvLikeNumber.setText(model.getData().getStar_num()+"");
                            areaPointModel.setStar_num(model.getData().getStar_num());

                            signatureViewSparseArray.get(position).clear();
                            scoreTextArray.get(position).setText("");
                            scoreTextArray.get(position).setVisibility(View.GONE);
                            scoreImageArray.get(position).setVisibility(View.GONE);
                            notRecordIv.get(position).setVisibility(View.GONE);
                            if (errorCloseImagerArray.get(position).getVisibility()==View.VISIBLE) {
                                errorCloseImagerArray.get(position).setVisibility(View.GONE);
                            }
                            if (errorCloseRelativeArray.get(position).getVisibility()==View.VISIBLE) {
                                errorCloseRelativeArray.get(position).setVisibility(View.GONE);
                            }
                            ivTeacherRecordArray.get(position).setVisibility(View.GONE);
                            tvTeacherDesArray.get(position).setVisibility(View.GONE);
                            mAreaDataItemModels.get(position).setScore_status(0);
                            mAreaDataItemModels.get(position).setScore("");
                            mAreaDataItemModels.get(position).setErr_msg("");
                            listSparseArray.remove(position);
                            ocrResult.remove(position);
                            checkItemClearAll();
                        }
                    }).subscribe(new EmRxJava()) ;

        } else {
            signatureViewSparseArray.get(position).clear();
            scoreImageArray.get(position).setVisibility(View.GONE);
            listSparseArray.get(position).clear();
            if (errorCloseImagerArray.get(position).getVisibility()==View.VISIBLE) {
                errorCloseImagerArray.get(position).setVisibility(View.GONE);
            }
            if (errorCloseRelativeArray.get(position).getVisibility()==View.VISIBLE) {
                errorCloseRelativeArray.get(position).setVisibility(View.GONE);
            }
            ivTeacherRecordArray.get(position).setVisibility(View.GONE);
            tvTeacherDesArray.get(position).setVisibility(View.GONE);
            ToyCloudTools.getToyCloudTools().errorClear();
            ocrResult.remove(position);
            checkItemClearAll();
        }
    }

    /**
     * When no cell has a result and no dot list is left, the whole page is reset with ageDraw,
     * which also puts the status back to 0.
     */
    private void checkItemClearAll() {
        boolean clearAll = true;
        for (AreaPointModel.AreaDataItemModel model : mAreaDataItemModels) {
            if (model.getScore_status() == 1 || !TextUtils.isEmpty(model.getErr_msg())) {
                clearAll = false;
                break;
            }
        }
        if (clearAll) {
            for (int i = 0; i < listSparseArray.size(); i++) {
                if (listSparseArray.get(i) != null && !listSparseArray.get(i).isEmpty()) {
                    clearAll = false;
                    break;
                }
            }
        }
        if (clearAll) {
            ageDraw();
        }
    }

    private void toShare() {
        XLog.d("--------------------------------------toShare");
        Bundle bundle = new Bundle();
        bundle.putInt("log_id", getLog_id());
        // Category 9 matches the one used when loading this page.
        bundle.putInt("category", 9);
        toActivity(ShareWritingActivity.class, bundle, -1);
        XLog.d("--------------------------------------toShareComp");
    }

    private void loadUserWritingTime() {
        // The stored writing time fills totalTime, which the read-only result view shows.
        writingController.queryUserWriteTimelen(getLog_id() + "", null, null)
                .doOnNext(model -> totalTime = model.getData().getWrite_time_len())
                .subscribe(new EmRxJava());
    }
    @Override
    public boolean isComp() {
        // Complete when the page is read-only, or when a submission was shown and sharing is
        // visible.
        return !iswrite || (isPostSucess&&databing.lvShare.getVisibility() == View.VISIBLE);
    }

    @Override
    protected void cancleConnect() {
        // If the current cell still waits for a score, the exit flow scores it and then leaves;
        // otherwise the base class handles the disconnect.
        if (writPosition != -1 && mAreaDataItemModels.get(writPosition).getScore_status() != 1) {
            exitEvent();
        } else {
            super.cancleConnect();
        }

    }

    private int getLog_id() {
        // -1 means no id yet; the model's log id is used and kept from then on.
        if (log_id == -1 && areaPointModel != null) {
            log_id = areaPointModel.getLog_id();
        }
        return log_id;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_writing_model_4;
    }
    @Override
    public void onStop() {
        super.onStop();
        stop = true;
    }
    @Override
    public void onResume() {
        super.onResume();
        // After the fragment comes back from onStop, cells without live dots are cleared and
        // redrawn from saved strokes 500 ms later, with the last dot forced to a pen-up and the
        // tags refreshed; cells with live dots keep what they show.
        if (stop) {
            databing.lvShare.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < signatureViewSparseArray.size(); i++) {
                        if (listSparseArray.get(i) == null || listSparseArray.get(i).isEmpty()) {
                            signatureViewSparseArray.get(i).clear();
                            List<AFDot> afDots = DrawBusinessUtils.WordPointDataItem2AFDotList(mAreaDataItemModels.get(i).getTop_x(), mAreaDataItemModels.get(i).getTop_y(), DrawBusinessUtils.areaDataString2Point(mAreaDataItemModels.get(i).getWord_point_data()));
                            // make sure the last dot closes the stroke (pen up)
                            if (!afDots.isEmpty()) {
                                if (afDots.get(afDots.size() - 1).type != 2) {
                                    afDots.get(afDots.size() - 1).type = 2;
                                }
                            }
                            signatureViewSparseArray.get(i).addDots(afDots, (int) (mAreaDataItemModels.get(i).getBottom_x() - mAreaDataItemModels.get(i).getTop_x()), (int) (mAreaDataItemModels.get(i).getBottom_y() - mAreaDataItemModels.get(i).getTop_y()), mAreaDataItemModels.get(i).getPen_version());
                            checkScore(i);
                        }
                    }
                }
            }, 500);

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        XLog.d("--------------------------------W------onDestroy");
        // Pending replays and all audio are stopped and the speech listener is removed.
        drawHanler.removeCallbacksAndMessages(null);
        MediaPlayUtils.getMediaPlayUtils().stop();
        KDXFUtils.getKdxfUtils().stopPlay();
        KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);

    }

    /**
     * Restarts the replay of the comment dialog.
     */
    public void restartMarkCommentReplay(TextView tv_check_back, List userWorkPointList, List standarWorkPointList, AtomicBoolean isInitFrist, List textList, LinearLayout lv_content, SignatureView writeView, SignatureView signatureView, OrgSignatureView errorWriteView, OrgSignatureView errorView, OrgSignatureView errorWriteViewButtom, OrgSignatureView errorViewButtom, OrgSignatureView errorWriteViewTop, OrgSignatureView errorViewTop, PlayBackModel playBackModel, Double userTopX, Double userTopY, Double standTopX, Double standTopY, int userWidth, int userHeight, int standWidth, int standHeight, ScrollView sv_view, AtomicBoolean isPlaying, AtomicBoolean isDrawError, TextView tv_comment_mark) {
        // All arguments go unchanged to startMarkedReplay, including its isLoadBackPlay check.
        startMarkedReplay(tv_check_back, userWorkPointList, standarWorkPointList, isInitFrist, textList, lv_content, writeView, signatureView, errorWriteView, errorView, errorWriteViewButtom, errorViewButtom, errorWriteViewTop, errorViewTop, playBackModel, userTopX, userTopY, standTopX, standTopY, userWidth, userHeight, standWidth, standHeight, sv_view, isPlaying, isDrawError, tv_comment_mark);
    }
}
