/*
 * Runs the pen-writing practice page. It reads the launch extras and chooses a load path from
 * isOffline, category, isStreng and fromBook; each path ends in checkWrokDetail or checkFroomBook,
 * which attach the practice fragment that receives pen dots. Dots arrive through onReceiveDot but
 * are forwarded only after loadAFT has drained the queued dots and opened writBoolean; pen
 * connection events arrive through the @Subscribe handlers and a six-second poll that keeps the
 * connect button current. A feedback overlay opened by showFeedBack lets the user pick one score
 * tag and some comment tags, shows them in result slots, commits them through WritingController
 * and then hands over to the fragment's mark dialog. The tutor settings panel, the teacher
 * animation and the callouts that highlight a fragment view share the same binding and fields.
 */
package com.tellazo.alpha.activity.outline;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;

import com.galvero.pen.penmsg.IAFPenDotListener;
import com.galvero.pen.penmsg.PenGripStyle;
import com.tellazo.alpha.adapter.FeedbackCommentAdapter;
import com.tellazo.alpha.base.ConnectBaseActivity;
import com.tellazo.alpha.bo.LocalConnectRecordBO;
import com.tellazo.alpha.databinding.ActivityWritingBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.lister.KdxfPlayListener;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.FeedbackTagsModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.paint1.Paint1EventUtil;
import com.tellazo.alpha.utils.ActivityResourcesCheck;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.elvishew.xlog.XLog;
import com.galvero.structure.AFDot;
import com.google.common.eventbus.Subscribe;
import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.CellStateBO;
import com.tellazo.alpha.bo.FeedbackCommitDetailBo;
import com.tellazo.alpha.bo.PaintBluetoothBO;
import com.tellazo.alpha.bo.SlidingPositionWorkBO;
import com.tellazo.alpha.bo.SstartQueryCellBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.em.PaintStateEm;
import com.tellazo.alpha.event.WritingConnectEvent;
import com.tellazo.alpha.fragment.WritingModel1Fragment;
import com.tellazo.alpha.fragment.WritingModel2Fragment;
import com.tellazo.alpha.fragment.WritingModel3Fragment;
import com.tellazo.alpha.fragment.WritingModel4Fragment;
import com.tellazo.alpha.fragment.WritingModel5Fragment;
import com.tellazo.alpha.imp.WritingInterface;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.SystemUiUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.tellazo.alpha.view.FocusFragLayout;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 练习页
 */
public class WritingActivity extends ConnectBaseActivity<ActivityWritingBinding> implements IAFPenDotListener {
    /**
     * Gate for live pen input. It is false until loadAFT has moved the queued dots into the
     * fragment, and loadBookOtherPage and toStrengthening set it false again. While it is false,
     * onReceiveDot still closes the lead view and the top dialog but forwards no dot.
     * AtomicBoolean makes each get and set visible across threads.
     */
    AtomicBoolean writBoolean = new AtomicBoolean(false);
    /**
     * Snapshot of the highlighted view, taken from its drawing cache in showTopView. The callout's
     * done button recycles it, nulls this field and turns the view's cache off again.
     */
    Bitmap bitmap;
    private String text = "";
    /**
     * Set when loadNewData starts a lookup and reset only when that lookup fails, so a second dot
     * cannot start a second request. On success the page finishes instead of clearing it.
     */
    private boolean loadingNews = false;
    /**
     * Created on the first call to registerBluetoothReceiver and reused after that; onDestroy
     * unregisters it only when it exists.
     */
    private BluetoothMonitorReceiver bluetoothMonitorReceiver;

    private int letter_id;
    private String letterText;
    private WritingBaseFragment writingBaseFragment;
    /**
     * Current category. It drives the background, the fragment class chosen in checkWrokDetail,
     * and the fragment subclass that the feedback and grip handlers cast to. loadFormBook
     * overwrites it from the server reply, and toStrengthening sets it to 3.
     */
    private int category;
    /**
     * Copy of the starting category made in initView and replaced by toStrengthening's argument.
     * It is only passed to changeToReviewModel when isStreng makes checkWrokDetail build a
     * WritingModel5Fragment.
     */
    private int orgStrengCategory;
    private boolean isOffline;
    private boolean isStreng;
    /**
     * Read from the formTeacher extra. It labels the teacher tip line in initView, and it makes
     * showImTeacher return without moving the teacher image.
     */
    public boolean formTeacher;
    //true 橡皮擦
    private boolean rubber;
    /**
     * 是否显示老师动画
     */
    private boolean isAnimShow = false;
    public String taskUserID;
    public String taskUserContentID;
    /**
     * Snapshot of the stored counselling switch, taken once by getTutorStatus in initData. The
     * settings toggle changes the stored value and the panel, but not this field.
     */
    private boolean isChangeTutor;
    /**
     * Cleared by holdTeacher. While it is false, showImTeacher leaves the teacher image where it
     * is, and the delayed end of startSpeakAnim returns early.
     */
    public boolean isShowImTeacher = true;
    /**
     * Cleared only when checkWrokDetail picks WritingModel2Fragment. For categories 2 and 4
     * without isStreng, playGripStyleToast then skips the WritingModel3Fragment call.
     */
    private boolean isWord = true;
    //反馈 新逻辑 练习结束是否反馈过
    private boolean isFeedback = false;
    /**
     * True when showFeedBack put a summary-only comment at index 0 of the play-back comments. Each
     * close path checks it so that it removes that head entry only when it was added.
     */
    private boolean isSummaryInserted = false;



    /**
     * Reads the launch extras into fields and styles the page; every read goes through
     * getIntent().getExtras(), so the launcher must supply a bundle. The activity registers itself
     * as a dot listener here, before any fragment exists, which is why onReceiveDot checks
     * writBoolean before it forwards anything.
     */
    @Override
    protected void initView() {
        Paint1EventUtil.getPaintEventUtil().addListers(this);
        category = getIntent().getExtras().getInt("category");
        Log.e("aaa","category = "+ category);
        orgStrengCategory = category;
        log_id = getIntent().getExtras().getInt("log_id", -1); //没有log_id 默认传-1
        fromBook = getIntent().getExtras().getBoolean("is_book", false);
        isOffline = getIntent().getExtras().getBoolean("isOffline", false);
        isStreng = getIntent().getExtras().getBoolean("isStreng", false);
        formTeacher = getIntent().getExtras().getBoolean("formTeacher", false);
        taskUserID = getIntent().getExtras().getString("task_user_id", "");
        taskUserContentID = getIntent().getExtras().getString("task_user_content_id", "");
        // 初始化界面
        if (isStreng && category != 12) {
            // Pages with isStreng use the category-3 background and back icon, except category 12,
            // which keeps its own. Example: isStreng with category 2 paints with 3, and with
            // category 12 paints with 12.
            binding.rlRoot.setBackgroundColor(Color.parseColor(ActivityResourcesCheck.checkActivityBgColor(3)));
            binding.ivBack.setImageResource(ActivityResourcesCheck.checkBackIcon(3));
        } else {
            binding.rlRoot.setBackgroundColor(Color.parseColor(ActivityResourcesCheck.checkActivityBgColor(category)));
            binding.ivBack.setImageResource(ActivityResourcesCheck.checkBackIcon(category));
        }


        // Offline practice hides the eraser and the settings entry; the eraser click also returns
        // at once when isOffline is set.
        if (isOffline) {
            binding.tvRubber.setVisibility(View.GONE);
            binding.writingSettingIm.setVisibility(View.GONE);
        }
        // Teacher-assigned work labels the tip line by category. Only category 9 shows the tip
        // icon that opens teacherTipRl, and other categories leave the label as laid out.
        if (formTeacher) {
            switch (category) {
                case 1:
                    binding.teacherTipTv1.setText("入门篇");
                    break;
                case 2:
                    binding.teacherTipTv1.setText("基础篇");
                    break;
                case 3:
                    binding.teacherTipTv1.setText("强化篇");
                    break;
                case 4:
                    binding.teacherTipTv1.setText("进阶篇");
                    break;
                case 9:
                    binding.teacherTipTv1.setText("自由练习");
                    binding.teacherTipIm.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Installs the touch block on the feedback scroll view and, on tablets, the keyboard
        // watcher.
        onAddKeyboardMonitor();
    }

    // 蓝牙打开后刷新笔的连接状态
    public class BluetoothMonitorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when the adapter state extra equals STATE_ON. An intent without that extra
            // reads as 0 and does nothing. The fragment then rechecks the pen state, which is
            // skipped for offline practice or while no fragment is attached.
            String action = intent.getAction();
            if (null != action && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                    0) == BluetoothAdapter.STATE_ON) {
                if (!isOffline && writingBaseFragment != null) {
                    writingBaseFragment.paintStateChange();
                }
            }
        }
    }

    /**
     * Feedback context stored by showFeedBack. The commit calls read the log id from
     * areaPointModel, and the question ids or the offline id from
     * mAreaDataItemModels.get(position). The comment page hands playBackModel's comments to the
     * adapter.
     */
    AreaPointModel areaPointModel;
    List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    PlayBackModel playBackModel;
    int position;
    /**
     * showTopDialog is the full-screen review callout; clearTopDialog and every forwarded or
     * dropped dot dismiss it. paintStateDialog shows firmware, MAC and battery; a disconnect event
     * or the next live dot closes it.
     */
    CentralMessageDialog showTopDialog;
    CentralMessageDialog paintStateDialog;
    /**
     * 是否从范本进入
     */
    private boolean fromBook = false;
    /**
     * Set when the connect button is clicked while the pen is connected, just before battery info
     * is requested. cellEvent consumes it once and shows the pen-state dialog instead of the
     * normal battery handling.
     */
    private boolean showPaintStateDialog;
    //反馈 新逻辑 评分是否选择
    private boolean isSelectScoreTag1 = false;
    /**
     * Working selection of the four score tags. The tag click handlers keep at most one of them
     * true, and the confirm handler maps tag n to feedbackScore.get(n - 1).
     */
    private boolean isSelectScoreTag2 = false;
    private boolean isSelectScoreTag3 = false;
    private boolean isSelectScoreTag4 = false;

    //反馈 新逻辑 确定后的评分选择
    private boolean isSelectScoreTag1Enter = false;
    /**
     * Confirmed choice, written only by the score confirm handler. Reopening the live score page
     * copies it back into the working flags, so an unconfirmed change is dropped.
     */
    private boolean isSelectScoreTag2Enter = false;
    private boolean isSelectScoreTag3Enter = false;
    private boolean isSelectScoreTag4Enter = false;
    //反馈 新逻辑 是否点击确定
    private boolean isClickScoreEnter = false;
    /**
     * Stub for the callout layer. showTopView inflates it on first use and afterwards only shows
     * it and empties its content. onReceiveDot hides it and stores the score lead as seen whenever
     * a dot arrives while it is shown.
     */
    ViewStub viewStub;
    //反馈 新逻辑 评分提交数据
    JSONArray jsonArray = new JSONArray();
    /* 评分界面 */

    /**
     * 评分标签
     */
    List<FeedbackTagsModel> feedbackScore = new ArrayList<>();
    //反馈 新逻辑 评论Adapter
    public FeedbackCommentAdapter feedbackCommentAdapter;
    //反馈 新逻辑 练习结束评分
    List<FeedbackCheckModel> feedbackCheckModelScore = new ArrayList<>();
    /**
     * 点评选中
     */
    List<FeedbackCheckModel> feedbackCheckModelComment = new ArrayList<>();
    //反馈 新逻辑 练习结束评论
    List<FeedbackCheckModel> feedbackCheckModelNew = new ArrayList<>();

    /**
     * Holds the connection-poll subscription from checkPaintStateText; clearing it in onPause
     * disposes the poll.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Count of type-2 dots since the last reset. A grip report other than reverse resets it to 0,
     * and so does the prompt listener. playGripStyleToast speaks once the count reaches 2.
     * Example: reverse grip and two type-2 dots give a count of 2 and a prompt; a normal-grip
     * report between the two dots resets the count and no prompt is spoken.
     */
    private int upPaintNumber = 0;


    /**
     * Set on the speech helper before each grip prompt. Its callback zeroes the count; until the
     * callback runs, each further type-2 dot finds the count at 2 or more and asks for the prompt
     * again.
     */
    private KdxfPlayListener kdxfPlayListener=()->{
        upPaintNumber = 0;
    };

    /**
     * Pens reported during the current search (event type 3). Adding the first one starts the
     * delayed checkPaintLiST, which keeps the stored records that match an entry here. Event type
     * 1 clears the list, so the next search starts a new timer.
     */
    private List<LocalConnectRecordBO> searchDefPaint = new ArrayList<>();
    /**
     * Last grip style that was logged; onReceiveGripStyle logs only a change, so a repeated style
     * is not logged again.
     */
    PenGripStyle lastAngleState = PenGripStyle.PenGripStyleNormal;
    /**
     * Read from the log_id extra, with -1 when absent. loadFormBook sends -1 as an empty string
     * and replaces the value from the reply, toStrengthening sets it to 0, and checkWrokDetail
     * passes it to the fragment.
     */
    private int log_id;


    /**
     * Binds every click handler once. The feedback handlers read playBackModel,
     * feedbackCommentAdapter, jsonArray and the fragment, so they rely on showFeedBack having
     * opened the panel first.
     */
    @Override
    protected void onClick() {
        binding.ivBack.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Without a fragment, because loading is still pending or checkWrokDetail got an
                // empty list, back simply finishes; otherwise the fragment's exit decides how to
                // leave. onKeyDown routes the hardware back key here as well.
                if (null == writingBaseFragment) {
                    finish();
                    return;
                }
                writingBaseFragment.exit();
            }
        });

        binding.tutorCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tutorRl.setVisibility(View.GONE);
            }
        });


        /**
         * 是否链接笔
         */

        binding.lvStartSearch.setOnClickListener(new CustomOnClickListener(true) {
            @Override
            public void onClickNext(View v) {
                // While a connection is in progress, the label shows the connecting text set by
                // startConnect or by event type 0, and clicks are ignored.
                if (TextUtils.equals(binding.tvConnectText.getText().toString(), "连接中...")) {
                    return;
                }
                // When connected, the click requests battery info and lets the flagged cellEvent
                // show the pen-state dialog; otherwise it opens the base class's connect dialog.
                if (paintImp.getPaintState() == PaintStateEm.CONNECT) {
                    showPaintStateDialog = true;
                    paintImp.requestBatInfo();
                } else {
                    showConnectMessageDialog(false);
                }
            }
        });

        /**
         * 橡皮擦
         */
        binding.tvRubber.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Toggles erase mode. Turning it on is refused once practice is complete or when
                // nothing has been written; turning it off has no checks. The label follows the
                // flag: 完成擦除 while on and 橡皮擦 while off.
                if (isOffline) return;
                if (null == writingBaseFragment) {
                    return;
                }
                if (rubber) {
                    writingBaseFragment.rubber(!rubber);
                } else {
                    if (writingBaseFragment.isComp()) {
                        ToastUtils.toastMessage("练习已完成不支持擦除");
                        return;
                    }
                    if (!writingBaseFragment.getWriteStatus()) {
                        ToastUtils.toastMessage("暂无可擦除汉字哦");
                        return;
                    }
                }
                writingBaseFragment.rubber(!rubber);
                rubber = !rubber;
                if (rubber) {
                    binding.tvRubber.setText("完成擦除");
                } else {
                    binding.tvRubber.setText("橡皮擦");
                }
            }
        });
        binding.imTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.tutorEnterBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        binding.tutorOpenRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.tutorCloseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.imTeacherSoundClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored sound switch and swaps the close icon's image in the same step.
                if (MMKVManager.isSoundOpen()) {
                    binding.imTeacherSoundClose.setImageResource(R.mipmap.start_sound_open);
                    MMKVManager.changeSoundOpen(false);
                } else {
                    binding.imTeacherSoundClose.setImageResource(R.mipmap.start_sound_close);
                    MMKVManager.changeSoundOpen(true);
                }
            }
        });

        /**
         *   反馈 新逻辑 练习结束后 打开评论选择界面
         */
        binding.feedBackContinuedPracticeIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //练习结束点击评论
                if (isFeedback) {
                    // Review mode (isFeedback, set when showFeedBack received earlier feedback)
                    // commits nothing. It shows the fragment's mark dialog and closes the panel.
                    // isStreng forces case 3 because checkWrokDetail always builds
                    // WritingModel5Fragment for it; each other case casts to the subclass it
                    // names.
                    int category = WritingActivity.this.category;
                    if (isStreng) {
                        category = 3;
                    }
                    switch (category) {
                        case 1:
                            ((WritingModel2Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                        case 2:
                            ((WritingModel3Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                        case 4:
                            ((WritingModel3Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                        case 9:
                            ((WritingModel4Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                        case 3:
                        case 12:
                            ((WritingModel5Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                    }
                    // Closing the panel also clears the stored feedback flag, which showFeedBack
                    // set on opening.
                    binding.svView.setVisibility(View.GONE);
                    binding.feedbackBackgroundRl.setVisibility(View.GONE);
                    MMKVManager.setFeedback(false);
                    // Removes the summary that showFeedBack put at the head of the comment list, and
                    // nothing when it put none there or the list is empty.
                    if (isSummaryInserted && playBackModel.getComments().size() != 0) {
                        playBackModel.getComments().remove(0);
                    }
                } else {
                    //和练习同时点击提交评论按钮，只完成评分
                    if (binding.feedbackCommentResult1Tv.getVisibility() == View.GONE &&
                            binding.feedbackCommentResult2Tv.getVisibility() == View.GONE &&
                            binding.feedbackCommentResult3Tv.getVisibility() == View.GONE &&
                            binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                        //加弹窗，是否提交评分
                        if (binding.feedbackScoreNoCommentTipRl.getVisibility() == View.GONE) {
                            // A score with no comment first shows the tip panel and keeps the
                            // feedback panel open. The tip's buttons commit the score alone, go
                            // back to the comment page, or close the tip.
                            binding.feedbackScoreNoCommentTipRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Live mode commits whatever is shown. Score plus first comment slot uses
                        // commitFeedbackAll with kinds 1 and 2. Score only uses commitFeedback
                        // kind 1 with jsonArray, and comment only uses kind 2 with the adapter's
                        // comment JSON. Offline calls pass the item's offline id; online calls
                        // pass the log id and both question ids. With nothing chosen, nothing is
                        // sent and the panel just closes.
                        if (binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE || binding.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE ||
                                binding.feedbackCommentResult2Tv.getVisibility() == View.VISIBLE || binding.feedbackCommentResult3Tv.getVisibility() == View.VISIBLE) {
                            //和练习同时点击提交评论按钮，完成评分和评论
                            int type = isOffline ? 1 : 2;
                            // type is 1 offline and 2 online and goes first in every commit call
                            // below. Both kinds go in one call when the score and the first
                            // comment slot are visible.
                            if (binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE && binding.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE) {
                                if (isOffline) {
                                    try {
                                        ((WritingController) publicControll).commitOfflineFeedbackAll(type, 1, 2, mAreaDataItemModels.get(position).getOffline_id(), jsonArray.toString(),
                                                feedbackCommentAdapter.getComment().toString())
                                                .doOnNext(model -> {
                                                }).subscribe(new EmRxJava());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    try {
                                        ((WritingController) publicControll).commitFeedbackAll(type, 1, 2, areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id(),
                                                jsonArray.toString(),
                                                feedbackCommentAdapter.getComment().toString())
                                                .doOnNext(model -> {
                                                }).subscribe(new EmRxJava());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                            //和练习同时点击提交评论按钮，完成评分
                            if (binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE && binding.feedbackCommentResult1Tv.getVisibility() == View.GONE) {
                                if (isOffline) {
                                    ((WritingController) publicControll).commitOfflineFeedback(type, 1, mAreaDataItemModels.get(position).getOffline_id(), jsonArray.toString())
                                            .doOnNext(model -> {
                                            }).subscribe(new EmRxJava());

                                } else {
                                    ((WritingController) publicControll).commitFeedback(type, 1, areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id(), jsonArray.toString())
                                            .doOnNext(model -> {
                                            }).subscribe(new EmRxJava());
                                }
                            }
                            //和练习同时点击提交评论按钮，完成评论
                            if (binding.feedbackScoreResultTv.getVisibility() == View.GONE && binding.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE) {
                                if (isOffline) {
                                    try {
                                        ((WritingController) publicControll).commitOfflineFeedback(type, 2, mAreaDataItemModels.get(position).getOffline_id(),
                                                feedbackCommentAdapter.getComment().toString())
                                                .doOnNext(model -> {
                                                }).subscribe(new EmRxJava());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    try {
                                        ((WritingController) publicControll).commitFeedback(type, 2, areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id(),
                                                feedbackCommentAdapter.getComment().toString())
                                                .doOnNext(model -> {
                                                }).subscribe(new EmRxJava());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                            // The success toast is shown right after the commit calls are
                            // subscribed; their doOnNext handlers do nothing with the reply.
                            ToastUtils.toastMessage1(View.inflate(getApplicationContext(), R.layout.feedback_success_toast_layout, null));
                        }

                        // Same hand-over as in review mode: show the category's mark dialog, hide
                        // the panel, clear the stored flag and drop the inserted summary.
                        int category = WritingActivity.this.category;
                        if (isStreng) {
                            category = 3;
                        }
                        switch (category) {
                            case 1:
                                ((WritingModel2Fragment) writingBaseFragment).markCommentDialog.show();
                                break;
                            case 2:
                                ((WritingModel3Fragment) writingBaseFragment).markCommentDialog.show();
                                break;
                            case 4:
                                ((WritingModel3Fragment) writingBaseFragment).markCommentDialog.show();
                                break;
                            case 9:
                                ((WritingModel4Fragment) writingBaseFragment).markCommentDialog.show();
                                break;
                            case 3:
                                ((WritingModel5Fragment) writingBaseFragment).markCommentDialog.show();
                                break;
                        }
                        binding.svView.setVisibility(View.GONE);
                        binding.feedbackBackgroundRl.setVisibility(View.GONE);
                        MMKVManager.setFeedback(false);
                        if (isSummaryInserted && playBackModel.getComments().size() != 0) {
                            playBackModel.getComments().remove(0);
                        }
                    }
                }
            }
        });

        /**
         * 反馈 新逻辑 点击评分打开评分框
         */

        binding.feedbackScoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //练习结束后点击评分
                if (isFeedback) {
                    ((WritingController) publicControll).getFeedbackTags(1)
                            .doOnNext(model -> {

                                // Review mode fetches the kind-1 tags and swaps the main panel for
                                // the score panel, showing only the review back button. Each of
                                // the first four tags labels a tag view, and the one whose name
                                // equals the first saved score's tag name is highlighted. Tag
                                // clicks return at once in this mode, so the highlight cannot
                                // change. Tags beyond four are ignored, and views without a tag
                                // keep their earlier text.
                                if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                                    binding.feedbackMainRl.setVisibility(View.GONE);
                                }
                                if (binding.feedbackScoreRl.getVisibility() == View.GONE) {
                                    binding.feedbackScoreRl.setVisibility(View.VISIBLE);
                                }
                                if (binding.feedBackCheckScoreBackIm.getVisibility() == View.GONE) {
                                    binding.feedBackCheckScoreBackIm.setVisibility(View.VISIBLE);
                                }

                                // feedbackScore now holds these tags; the confirm handler maps tag
                                // view n to feedbackScore.get(n - 1) for its id and name.
                                feedbackScore = model.getData();
                                for (int i = 0; i < model.getData().size(); i++) {
                                    switch (i) {
                                        case 0:
                                            binding.feedbackScoreTag1Tv.setText(model.getData().get(i).getName());
                                            if (feedbackCheckModelScore.size() > 0 && feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                            }
                                            break;
                                        case 1:
                                            binding.feedbackScoreTag2Tv.setText(model.getData().get(i).getName());
                                            if (feedbackCheckModelScore.size() > 0 && feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                            }
                                            break;
                                        case 2:
                                            binding.feedbackScoreTag3Tv.setText(model.getData().get(i).getName());
                                            if (feedbackCheckModelScore.size() > 0 && feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                            }
                                            break;
                                        case 3:
                                            binding.feedbackScoreTag4Tv.setText(model.getData().get(i).getName());
                                            if (feedbackCheckModelScore.size() > 0 && feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                            }
                                            break;

                                    }
                                }
                            }).subscribe(new EmRxJava());

                    //和练习同时点击评分
                } else {
                    ((WritingController) publicControll).getFeedbackTags(1)
                            .doOnNext(model -> {
                                // Live mode shows both the back and the confirm button on the
                                // score page.
                                if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                                    binding.feedbackMainRl.setVisibility(View.GONE);
                                }
                                if (binding.feedbackScoreRl.getVisibility() == View.GONE) {
                                    binding.feedbackScoreRl.setVisibility(View.VISIBLE);
                                }
                                if (binding.feedBackScoreBackIm.getVisibility() == View.GONE) {
                                    binding.feedBackScoreBackIm.setVisibility(View.VISIBLE);
                                }
                                if (binding.feedBackScoreEnterIm.getVisibility() == View.GONE) {
                                    binding.feedBackScoreEnterIm.setVisibility(View.VISIBLE);
                                }
                                feedbackScore = model.getData();

                                // Reopening restores the working flags from the last confirmed
                                // choice. All four views are reset first, and then only the
                                // confirmed tag is painted selected. Example: tag 2 confirmed, tag
                                // 4 tapped, then back; reopening paints tag 2 again and the
                                // working flag for tag 4 is false.
                                isSelectScoreTag1 = isSelectScoreTag1Enter;
                                isSelectScoreTag2 = isSelectScoreTag2Enter;
                                isSelectScoreTag3 = isSelectScoreTag3Enter;
                                isSelectScoreTag4 = isSelectScoreTag4Enter;
                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

                                for (int i = 0; i < model.getData().size(); i++) {
                                    switch (i) {
                                        case 0:
                                            binding.feedbackScoreTag1Tv.setText(model.getData().get(i).getName());
                                            if (isSelectScoreTag1Enter) {
                                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                            }
                                            break;
                                        case 1:
                                            binding.feedbackScoreTag2Tv.setText(model.getData().get(i).getName());
                                            if (isSelectScoreTag2Enter) {
                                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                            }
                                            break;
                                        case 2:
                                            binding.feedbackScoreTag3Tv.setText(model.getData().get(i).getName());
                                            if (isSelectScoreTag3Enter) {
                                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                            }
                                            break;
                                        case 3:
                                            binding.feedbackScoreTag4Tv.setText(model.getData().get(i).getName());
                                            if (isSelectScoreTag4Enter) {
                                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                            }
                                            break;

                                    }
                                }
                            }).subscribe(new EmRxJava());
                }
            }
        });

        /**
         * 反馈 新逻辑 点击评分页返回打开反馈界面
         */

        binding.feedBackScoreBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back from the live score page shows the main panel and recomputes the
                // continue/commit image. The working selection stays as it was until the page is
                // reopened.
                if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                    binding.feedbackMainRl.setVisibility(View.VISIBLE);
                    changeFeedBackContinuedPracticeIm();
                }
                if (binding.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackScoreRl.setVisibility(View.GONE);
                }
            }
        });


        /**
         * 反馈 新逻辑 练习结束后评分页返回反馈界面
         */

        binding.feedBackCheckScoreBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back from the review score page needs no image update, because nothing can
                // change in review mode.
                if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                    binding.feedbackMainRl.setVisibility(View.VISIBLE);
                }
                if (binding.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackScoreRl.setVisibility(View.GONE);
                }
            }
        });


        /**
         * 反馈 新逻辑 点击评分页确定
         */

        binding.feedBackScoreEnterIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //没有选择分数
                if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    ToastUtils.toastMessage1(View.inflate(getApplicationContext(), R.layout.feedback_score_unselect_enter_toast_layout, null));
                    return;
                }
                // At least one tag is chosen here, since the toast branch has returned otherwise,
                // so the selected branch runs. It rebuilds jsonArray with one tag_id/content
                // object for the chosen tag, shows the tag's name, and records the choice in the
                // Enter flags. Example: tag 3 with feedbackScore[2] = {id 15, name N} gives
                // [{"tag_id":"15","content":"N"}], with the id as a string.
                isClickScoreEnter = true;
                if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                    binding.feedbackMainRl.setVisibility(View.VISIBLE);
                    if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        binding.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
                        binding.feedbackScoreTv.setTextColor(getResources().getColor(R.color.feedback_black));
                        binding.feedbackScoreResultTv.setVisibility(View.GONE);
                    } else {
                        binding.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                        binding.feedbackScoreTv.setTextColor(getResources().getColor(R.color.white));
                        binding.feedbackScoreResultTv.setVisibility(View.VISIBLE);
                        // A fresh array on each confirm means only the latest choice is committed.
                        jsonArray = new JSONArray();
                        if (isSelectScoreTag1) {
                            binding.feedbackScoreResultTv.setText(feedbackScore.get(0).getName());
                            isSelectScoreTag1Enter = true;
                            isSelectScoreTag2Enter = false;
                            isSelectScoreTag3Enter = false;
                            isSelectScoreTag4Enter = false;
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("tag_id", String.valueOf(feedbackScore.get(0).getId()));
                                jsonObject.put("content", feedbackScore.get(0).getName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(jsonObject);

                        }
                        if (isSelectScoreTag2) {
                            binding.feedbackScoreResultTv.setText(feedbackScore.get(1).getName());
                            isSelectScoreTag1Enter = false;
                            isSelectScoreTag2Enter = true;
                            isSelectScoreTag3Enter = false;
                            isSelectScoreTag4Enter = false;
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("tag_id", String.valueOf(feedbackScore.get(1).getId()));
                                jsonObject.put("content", feedbackScore.get(1).getName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(jsonObject);
                        }
                        if (isSelectScoreTag3) {
                            binding.feedbackScoreResultTv.setText(feedbackScore.get(2).getName());
                            isSelectScoreTag1Enter = false;
                            isSelectScoreTag2Enter = false;
                            isSelectScoreTag3Enter = true;
                            isSelectScoreTag4Enter = false;
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("tag_id", String.valueOf(feedbackScore.get(2).getId()));
                                jsonObject.put("content", feedbackScore.get(2).getName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(jsonObject);
                        }
                        if (isSelectScoreTag4) {
                            binding.feedbackScoreResultTv.setText(feedbackScore.get(3).getName());
                            isSelectScoreTag1Enter = false;
                            isSelectScoreTag2Enter = false;
                            isSelectScoreTag3Enter = false;
                            isSelectScoreTag4Enter = true;
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("tag_id", String.valueOf(feedbackScore.get(3).getId()));
                                jsonObject.put("content", feedbackScore.get(3).getName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(jsonObject);
                        }
                    }
                    // The main panel now shows a score, so the bottom image switches to the commit
                    // form.
                    changeFeedBackContinuedPracticeIm();
                }
                if (binding.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackScoreRl.setVisibility(View.GONE);
                }
            }
        });


        /**
         * 反馈 新逻辑 点击评论打开评论选择框
         */

        binding.feedbackCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //练习结束后点击评论
                if (isFeedback) {
                    ((WritingController) publicControll).getFeedbackTags(2)
                            .doOnNext(model -> {

                                // Review mode hands the adapter the kind-2 tags, the play-back
                                // comments and the expanded saved comments from
                                // changeCommentStatus so it can mark what was submitted. Only the
                                // review back button is shown.
                                if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                                    binding.feedbackMainRl.setVisibility(View.GONE);
                                }
                                if (binding.feedbackCommentRl.getVisibility() == View.GONE) {
                                    binding.feedbackCommentRl.setVisibility(View.VISIBLE);
                                }
                                if (binding.feedBackCheckCommentBackIm.getVisibility() == View.GONE) {
                                    binding.feedBackCheckCommentBackIm.setVisibility(View.VISIBLE);
                                }
                                feedbackScore = model.getData();
                                // 评论
                                feedbackCommentAdapter.updateTags(model.getData());
                                // 检查评论列表
                                feedbackCommentAdapter.updateCheckComments(playBackModel.getComments(), feedbackCheckModelNew, isFeedback);

                                feedbackCommentAdapter.notifyDataSetChanged();
                            }).subscribe(new EmRxJava());
                    //和练习同时点击评论
                } else {
                    ((WritingController) publicControll).getFeedbackTags(2)
                            .doOnNext(model -> {
                                // Live mode hands the adapter the play-back comments and then the
                                // tag list, and shows the confirm and back buttons. The user's
                                // picks are read back through getCommentDetail and getComment.
                                if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                                    binding.feedbackMainRl.setVisibility(View.GONE);
                                }
                                if (binding.feedbackCommentRl.getVisibility() == View.GONE) {
                                    binding.feedbackCommentRl.setVisibility(View.VISIBLE);
                                }

                                if (binding.feedBackCommentEnterIm.getVisibility() == View.GONE) {

                                    binding.feedBackCommentEnterIm.setVisibility(View.VISIBLE);
                                }
                                if (binding.feedBackCommentBackIm.getVisibility() == View.GONE) {

                                    binding.feedBackCommentBackIm.setVisibility(View.VISIBLE);
                                }

                                feedbackScore = model.getData();
                                // 评论
                                feedbackCommentAdapter.updateComments(playBackModel.getComments());
                                // 评论列表
                                feedbackCommentAdapter.updateTags(model.getData());

                                feedbackCommentAdapter.notifyDataSetChanged();


                            }).subscribe(new EmRxJava());
                }
            }
        });

        /**
         * 反馈 新逻辑 练习结束后点击评论界面返回反馈界面
         */

        binding.feedBackCheckCommentBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                    binding.feedbackMainRl.setVisibility(View.VISIBLE);
                }
                if (binding.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackCommentRl.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 反馈 新逻辑 点击评论界面返回反馈界面
         */

        binding.feedBackCommentBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back from the live comment page recomputes the image. Picks made on the page
                // reach the result slots only through the confirm button.
                if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                    binding.feedbackMainRl.setVisibility(View.VISIBLE);
                    changeFeedBackContinuedPracticeIm();
                }
                if (binding.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackCommentRl.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 反馈 新逻辑 点击评论页确定
         */

        binding.feedBackCommentEnterIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //没有选择评论
                if (feedbackCommentAdapter.getCommentDetail().size() == 0 || feedbackCommentAdapter.isSelectQuestion()) {
                    ToastUtils.toastMessage1(View.inflate(getApplicationContext(), R.layout.feedback_comment_unselect_enter_toast_layout, null));
                    return;
                }
                // Confirm needs a non-empty pick list and isSelectQuestion false. Up to three
                // result slots are then filled. Entry 0 goes to slot 1 when its tag id is in
                // feedbackScore. Entry 1 goes to slot 2 unless tag 7 is involved, in which case
                // measured widths choose the slot inside a post, after layout. Entry 2 fills slot
                // 3 only if that slot is still hidden. Entries past index 2 are not placed.
                if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                    binding.feedbackMainRl.setVisibility(View.VISIBLE);
                    if (feedbackCommentAdapter.getCommentDetail().size() == 0) {
                        binding.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
                        binding.feedbackCommentTv.setTextColor(getResources().getColor(R.color.feedback_black));
                        binding.feedbackCommentResult1Tv.setVisibility(View.GONE);
                        binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                        binding.feedbackCommentResult3Tv.setVisibility(View.GONE);
                        binding.feedbackCommentResult4Tv.setVisibility(View.GONE);

                    } else {

                        //保持选择状态
                        feedbackCommentAdapter.keepEnterStatus();
                        // All three slots are hidden before refilling, so text from an earlier
                        // confirm does not stay on screen.
                        binding.feedbackCommentResult1Tv.setVisibility(View.GONE);
                        binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                        binding.feedbackCommentResult3Tv.setVisibility(View.GONE);
                        binding.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                        binding.feedbackCommentTv.setTextColor(getResources().getColor(R.color.white));


                        for (int i = 0; i < feedbackCommentAdapter.getCommentDetail().size(); i++) {
                            if (i > 2) {
                                break;
                            }
                            if (i == 0) {

                                for (int j = 0; j < feedbackScore.size(); j++) {
                                    if (feedbackScore.get(j).getId() == ((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i)).getTag_id()) {
                                        binding.feedbackCommentResult1Tv.setVisibility(View.VISIBLE);
                                        binding.feedbackCommentResult1Tv.setText(((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i)).getContent());
                                    }
                                }

                            }
                            if (i == 1) {
                                for (int j = 0; j < feedbackScore.size(); j++) {
                                    if (feedbackScore.get(j).getId() == ((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i)).getTag_id()) {
                                        // When entry 0 has tag 7, slot 1's width decides where
                                        // entry 1 goes: wider than half the comment button sends
                                        // it to slot 3, otherwise it goes to slot 2. Example: a
                                        // 400 px button and a 230 px slot 1 give 230 > 200, so
                                        // slot 3.
                                        if (((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i - 1)).getTag_id() == 7) {
                                            //第一条为 tag 7 时，按宽度放到第二或第三个位置
                                            int finalI = i;
                                            binding.feedbackCommentResult1Tv.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (binding.feedbackCommentResult1Tv.getWidth() > binding.feedbackCommentTv.getWidth() / 2) {
                                                        binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                        binding.feedbackCommentResult3Tv.setText(((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(finalI)).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                        binding.feedbackCommentResult2Tv.setText(((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(finalI)).getContent());
                                                    }
                                                }
                                            });
                                        } else if (((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i)).getTag_id() == 7) {
                                            //第二条为 tag 7 时，过宽则移到第三个位置
                                            binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                            binding.feedbackCommentResult2Tv.setText(((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i)).getContent());
                                            // Slot 2 is filled before the post so the posted check
                                            // can measure its real width and move it to slot 3
                                            // when needed.
                                            int finalI = i;
                                            binding.feedbackCommentResult1Tv.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (binding.feedbackCommentResult2Tv.getWidth() > binding.feedbackCommentTv.getWidth() / 2) {
                                                        binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                                                        binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                        binding.feedbackCommentResult3Tv.setText(((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(finalI)).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                        binding.feedbackCommentResult2Tv.setText(((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(finalI)).getContent());
                                                    }
                                                }
                                            });
                                        } else {
                                            binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                            binding.feedbackCommentResult2Tv.setText(((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i)).getContent());
                                        }
                                    }
                                }
                            }
                            if (i == 2) {
                                for (int j = 0; j < feedbackScore.size(); j++) {
                                    if (feedbackScore.get(j).getId() == ((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i)).getTag_id()) {
                                        // Entry 2 takes slot 3 only if the slot is still hidden at
                                        // this point.
                                        if (binding.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                            binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                            binding.feedbackCommentResult3Tv.setText(((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i)).getContent());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Queued after the slot posts above on the same main thread, so it sees their
                    // result. With more than three picks the more marker always shows; with
                    // exactly three it shows only when isShowPointPointPoint finds slot 2 hidden
                    // and slot 3 shown. Example: three picks with entry 1 moved to slot 3 show the
                    // marker.
                    binding.feedbackCommentResult2Tv.post(new Runnable() {
                        @Override
                        public void run() {

                            if (feedbackCommentAdapter.getCommentDetail().size() > 3) {
                                binding.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                            } else if (feedbackCommentAdapter.getCommentDetail().size() == 3 && isShowPointPointPoint()) {
                                binding.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                            } else {
                                binding.feedbackCommentResult4Tv.setVisibility(View.GONE);

                            }
                        }
                    });
                    changeFeedBackContinuedPracticeIm();
                }
                if (binding.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackCommentRl.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 反馈 新逻辑 评分页评分选择
         */

        binding.feedbackScoreTag1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //练习结束不需要改变显示
                if (isFeedback) return;
                // Tag 1 follows the single-choice table that all four tag handlers use: nothing
                // chosen selects it, tapping the chosen tag clears it, and another chosen tag is
                // swapped for it. Review mode returns before the table.
                if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = true;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);

                } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = false;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

                } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = true;
                    isSelectScoreTag2 = false;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = true;
                    isSelectScoreTag3 = false;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                    isSelectScoreTag1 = true;
                    isSelectScoreTag4 = false;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

                }
            }
        });

        binding.feedbackScoreTag2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //练习结束不需要改变显示
                if (isFeedback) return;
                // Same table for tag 2. Example: with tag 4 chosen, a tap clears 4 and selects 2,
                // so at most one flag stays true.
                if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag2 = true;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);

                } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag2 = false;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

                } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = false;
                    isSelectScoreTag2 = true;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);

                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag2 = true;
                    isSelectScoreTag3 = false;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                    isSelectScoreTag2 = true;
                    isSelectScoreTag4 = false;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

                }
            }
        });

        binding.feedbackScoreTag3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //练习结束不需要改变显示
                if (isFeedback) return;
                if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag3 = true;
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);


                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag3 = false;
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);


                } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = false;
                    isSelectScoreTag3 = true;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);


                } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag2 = false;
                    isSelectScoreTag3 = true;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);


                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                    isSelectScoreTag3 = true;
                    isSelectScoreTag4 = false;
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);


                }
            }
        });

        binding.feedbackScoreTag4Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //练习结束不需要改变显示
                if (isFeedback) return;
                if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag4 = true;
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);


                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                    isSelectScoreTag4 = false;
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);


                } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = false;
                    isSelectScoreTag4 = true;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);


                } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag2 = false;
                    isSelectScoreTag4 = true;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);


                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag3 = false;
                    isSelectScoreTag4 = true;
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);


                }
            }
        });


        /**
         * 反馈 新逻辑 评分/评论页关闭
         */

        binding.feedBackCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //反馈主界面显示时关闭反馈
                if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                    // Closing from the main panel ends feedback like the review-mode continue
                    // button. It shows the mark dialog by category, hides the panel, clears the
                    // stored flag and removes the inserted summary. Nothing is committed, even in
                    // live mode.
                    int category = WritingActivity.this.category;
                    if (isStreng) {
                        category = 3;
                    }
                    switch (category) {
                        case 1:
                            ((WritingModel2Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                        case 2:
                            ((WritingModel3Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                        case 4:
                            ((WritingModel3Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                        case 9:
                            ((WritingModel4Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                        case 3:
                            ((WritingModel5Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                    }
                    binding.svView.setVisibility(View.GONE);
                    binding.feedbackBackgroundRl.setVisibility(View.GONE);
                    MMKVManager.setFeedback(false);
                    if (isSummaryInserted && playBackModel.getComments().size() != 0) {
                        playBackModel.getComments().remove(0);
                    }
                }
                // Closing from the score or comment page only returns to the main panel, and live
                // mode also recomputes the commit image. Both pages are checked, so whichever one
                // is open gets closed.
                if (binding.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    if (isFeedback) {
                        if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                            binding.feedbackMainRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                            binding.feedbackMainRl.setVisibility(View.VISIBLE);
                            changeFeedBackContinuedPracticeIm();
                        }
                    }
                    if (binding.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                        binding.feedbackScoreRl.setVisibility(View.GONE);
                    }
                }
                if (binding.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    if (isFeedback) {
                        if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                            binding.feedbackMainRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                            binding.feedbackMainRl.setVisibility(View.VISIBLE);
                            changeFeedBackContinuedPracticeIm();
                        }
                    }
                    if (binding.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                        binding.feedbackCommentRl.setVisibility(View.GONE);
                    }
                }
            }
        });

        /**
         * 反馈 新逻辑 评分后没有选择评论点击完成的弹窗 关闭弹窗
         */

        binding.feedbackScoreNoCommentTipCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 反馈 新逻辑 评分后没有选择评论点击完成的弹窗 提交分数
         */

        binding.feedbackScoreNoCommentTipCommitIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commits the score alone (kind 1 with jsonArray) when a score is shown, then ends
                // feedback like the close path. With no score shown it only ends feedback.
                if (binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                    int type = isOffline ? 1 : 2;
                    if (binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                        if (isOffline) {
                            ((WritingController) publicControll).commitOfflineFeedback(type, 1, mAreaDataItemModels.get(position).getOffline_id(), jsonArray.toString())
                                    .doOnNext(model -> {
                                    }).subscribe(new EmRxJava());

                        } else {
                            ((WritingController) publicControll).commitFeedback(type, 1, areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id(), jsonArray.toString())
                                    .doOnNext(model -> {
                                    }).subscribe(new EmRxJava());
                        }
                    }

                    ToastUtils.toastMessage1(View.inflate(getApplicationContext(), R.layout.feedback_success_toast_layout, null));
                }
                int category = WritingActivity.this.category;
                if (isStreng) {
                    category = 3;
                }
                switch (category) {
                    case 1:
                        ((WritingModel2Fragment) writingBaseFragment).markCommentDialog.show();
                        break;
                    case 2:
                        ((WritingModel3Fragment) writingBaseFragment).markCommentDialog.show();
                        break;
                    case 4:
                        ((WritingModel3Fragment) writingBaseFragment).markCommentDialog.show();
                        break;
                    case 9:
                        ((WritingModel4Fragment) writingBaseFragment).markCommentDialog.show();
                        break;
                    case 3:
                        ((WritingModel5Fragment) writingBaseFragment).markCommentDialog.show();
                        break;
                }
                binding.svView.setVisibility(View.GONE);
                binding.feedbackBackgroundRl.setVisibility(View.GONE);
                MMKVManager.setFeedback(false);
                if (isSummaryInserted && playBackModel.getComments().size() != 0) {
                    playBackModel.getComments().remove(0);
                }
                if (binding.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                }
            }
        });


        /**
         * 反馈 新逻辑 评分后没有选择评论点击完成的弹窗 返回进入评论页面
         */

        binding.feedbackScoreNoCommentTipBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((WritingController) publicControll).getFeedbackTags(2)
                        .doOnNext(model -> {
                            // Going back to comments from the tip fetches the kind-2 tags, hides
                            // the tip, and fills the adapter the same way as the live comment
                            // click.
                            if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                                binding.feedbackMainRl.setVisibility(View.GONE);
                            }

                            if (binding.feedbackCommentRl.getVisibility() == View.GONE) {
                                binding.feedbackCommentRl.setVisibility(View.VISIBLE);
                            }

                            if (binding.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                                binding.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                            }

                            if (binding.feedBackCommentEnterIm.getVisibility() == View.GONE) {

                                binding.feedBackCommentEnterIm.setVisibility(View.VISIBLE);
                            }
                            if (binding.feedBackCommentBackIm.getVisibility() == View.GONE) {

                                binding.feedBackCommentBackIm.setVisibility(View.VISIBLE);
                            }

                            feedbackScore = model.getData();
                            // 评论
                            feedbackCommentAdapter.updateComments(playBackModel.getComments());
                            // 评论列表
                            feedbackCommentAdapter.updateTags(model.getData());

                            feedbackCommentAdapter.notifyDataSetChanged();
                        }).subscribe(new EmRxJava());
            }
        });

        /**
         * Tutor 点击打开提示框
         */
        binding.teacherTipIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.teacherTipRl.getVisibility() == View.GONE) {
                    binding.teacherTipRl.setVisibility(View.VISIBLE);
                }
            }
        });


        /**
         * Tutor 关闭提示框
         */
        binding.teacherTipRlTv5.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.teacherTipRl.getVisibility() == View.VISIBLE) {
                    binding.teacherTipRl.setVisibility(View.GONE);
                }
            }
        });

        /**
         * Tutor 点击设置打开设置页面
         */

        binding.writingSettingIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Opening settings paints each of the three switches from its stored value. The
                // toggles below first write the stored value and then repaint the same views, so
                // the panel and storage agree.
                if (binding.writingSettingBg.getVisibility() == View.GONE) {
                    binding.writingSettingBg.setVisibility(View.VISIBLE);
                    if (MMKVManager.isOpenCOUNSELLING()) {
                        binding.writingSettingTip1Rl.setBackgroundResource(R.drawable.tutor_button_open_bg);
                        binding.writingSettingTip1OpenIm.setVisibility(View.VISIBLE);
                        binding.writingSettingTip1CloseIm.setVisibility(View.GONE);
                        binding.writingSettingTip1Tv.setText("适合汉字书写初学者，会实时干预并辅导错别字、笔顺错误、严重问题等。");
                    } else {
                        binding.writingSettingTip1Rl.setBackgroundResource(R.drawable.tutor_button_close_bg);
                        binding.writingSettingTip1OpenIm.setVisibility(View.GONE);
                        binding.writingSettingTip1CloseIm.setVisibility(View.VISIBLE);
                        binding.writingSettingTip1Tv.setText("适合有一定书写基础，掌握基本书写规律的用户，不会对错别字、笔顺错误、严重问题等进行实时干预和辅导，只保留自动评分。");
                    }
                    if (MMKVManager.isOpenHandTip()) {
                        binding.writingSettingTip2Rl.setBackgroundResource(R.drawable.tutor_button_open_bg);
                        binding.writingSettingTip2OpenIm.setVisibility(View.VISIBLE);
                        binding.writingSettingTip2CloseIm.setVisibility(View.GONE);
                        binding.writingSettingTip2Tv.setText("系统检测到勾手腕时，语音提醒。");
                    } else {
                        binding.writingSettingTip2Rl.setBackgroundResource(R.drawable.tutor_button_close_bg);
                        binding.writingSettingTip2OpenIm.setVisibility(View.GONE);
                        binding.writingSettingTip2CloseIm.setVisibility(View.VISIBLE);
                        binding.writingSettingTip2Tv.setText("系统检测到勾手腕时，不语音提醒。");
                    }
                    if (MMKVManager.isOpenTeacherSound()) {
                        binding.writingSettingTip3Rl.setBackgroundResource(R.drawable.tutor_button_open_bg);
                        binding.writingSettingTip3OpenIm.setVisibility(View.VISIBLE);
                        binding.writingSettingTip3CloseIm.setVisibility(View.GONE);
                        binding.writingSettingTip3Tv.setText("获得星星时，播放奖励音效。");
                    } else {
                        binding.writingSettingTip3Rl.setBackgroundResource(R.drawable.tutor_button_close_bg);
                        binding.writingSettingTip3OpenIm.setVisibility(View.GONE);
                        binding.writingSettingTip3CloseIm.setVisibility(View.VISIBLE);
                        binding.writingSettingTip3Tv.setText("获得星星时，不播放奖励音效。");
                    }
                }
            }
        });

        /**
         * Tutor 设置切换实时干预
         */
        binding.writingSettingTip1Rl.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Changes only the stored value and the panel; isChangeTutor was read in initData
                // and is not updated here.
                if (MMKVManager.isOpenCOUNSELLING()) {
                    MMKVManager.changeOpenCOUNSELLING(false);
                    binding.writingSettingTip1Rl.setBackgroundResource(R.drawable.tutor_button_close_bg);
                    binding.writingSettingTip1OpenIm.setVisibility(View.GONE);
                    binding.writingSettingTip1CloseIm.setVisibility(View.VISIBLE);
                    binding.writingSettingTip1Tv.setText("适合有一定书写基础，掌握基本书写规律的用户，不会对错别字、笔顺错误、严重问题等进行实时干预和辅导，只保留自动评分。");

                } else {
                    MMKVManager.changeOpenCOUNSELLING(true);
                    binding.writingSettingTip1Rl.setBackgroundResource(R.drawable.tutor_button_open_bg);
                    binding.writingSettingTip1OpenIm.setVisibility(View.VISIBLE);
                    binding.writingSettingTip1CloseIm.setVisibility(View.GONE);
                    binding.writingSettingTip1Tv.setText("适合汉字书写初学者，会实时干预并辅导错别字、笔顺错误、严重问题等。");

                }
            }
        });

        /**
         * Tutor 设置切换语音提醒
         */
        binding.writingSettingTip2Rl.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // playGripStyleToast reads this stored switch before each grip prompt, so a change
                // applies from the next prompt.
                if (MMKVManager.isOpenHandTip()) {
                    MMKVManager.changeOpenHandTip(false);
                    binding.writingSettingTip2Rl.setBackgroundResource(R.drawable.tutor_button_close_bg);
                    binding.writingSettingTip2OpenIm.setVisibility(View.GONE);
                    binding.writingSettingTip2CloseIm.setVisibility(View.VISIBLE);
                    binding.writingSettingTip2Tv.setText("系统检测到勾手腕时，不语音提醒。");

                } else {
                    MMKVManager.changeOpenHandTip(true);
                    binding.writingSettingTip2Rl.setBackgroundResource(R.drawable.tutor_button_open_bg);
                    binding.writingSettingTip2OpenIm.setVisibility(View.VISIBLE);
                    binding.writingSettingTip2CloseIm.setVisibility(View.GONE);
                    binding.writingSettingTip2Tv.setText("系统检测到勾手腕时，语音提醒。");

                }
            }
        });

        /**
         * Tutor 设置切换奖励音效
         */
        binding.writingSettingTip3Rl.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (MMKVManager.isOpenTeacherSound()) {
                    MMKVManager.changeOpenTeacherSound(false);
                    binding.writingSettingTip3Rl.setBackgroundResource(R.drawable.tutor_button_close_bg);
                    binding.writingSettingTip3OpenIm.setVisibility(View.GONE);
                    binding.writingSettingTip3CloseIm.setVisibility(View.VISIBLE);
                    binding.writingSettingTip3Tv.setText("获得星星时，不播放奖励音效。");

                } else {
                    MMKVManager.changeOpenTeacherSound(true);
                    binding.writingSettingTip3Rl.setBackgroundResource(R.drawable.tutor_button_open_bg);
                    binding.writingSettingTip3OpenIm.setVisibility(View.VISIBLE);
                    binding.writingSettingTip3CloseIm.setVisibility(View.GONE);
                    binding.writingSettingTip3Tv.setText("获得星星时，播放奖励音效。");

                }
            }
        });

        /**
         * Tutor 设置关闭页面
         */
        binding.writingSettingCloseIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.writingSettingBg.getVisibility() == View.VISIBLE) {
                    binding.writingSettingBg.setVisibility(View.GONE);
                }
            }
        });

    }



    /**
     * 关闭写字设置
     */
    public void closeWriteSetting() {
        // Hides the settings panel when it is shown and does nothing otherwise.
        if (binding.writingSettingBg.getVisibility() == View.VISIBLE) {
            binding.writingSettingBg.setVisibility(View.GONE);
        }

    }

    /**
     * 改变反馈界面继续练习后面的图片
     *
     */
    public void changeFeedBackContinuedPracticeIm() {
        // The continue image becomes the commit image as soon as the score or one of the first two
        // comment slots is visible; slot 3 alone does not count.
        if (binding.feedbackScoreResultTv.getVisibility() == View.GONE && binding.feedbackCommentResult1Tv.getVisibility() == View.GONE &&
                binding.feedbackCommentResult2Tv.getVisibility() == View.GONE) {
            binding.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_continued_practice);
        } else {
            binding.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_commit_bg);
        }
    }

    /**
     * 翻页点点点是否显示
     * @return
     */
    public boolean isShowPointPointPoint(){
        // True when slot 2 is hidden and slot 3 is shown, the layout the width checks leave when
        // the second entry moves to slot 3. With exactly three picks, both callers then show the
        // more marker.
        return binding.feedbackCommentResult2Tv.getVisibility()==View.GONE&&binding.feedbackCommentResult3Tv.getVisibility()==View.VISIBLE;
    }

    /**
     * Resets only the label and the activity's flag; the fragment's own erase state is not changed
     * here.
     */
    public void changeRunbberText() {
        binding.tvRubber.setText("橡皮擦");
        rubber = false;
    }

    /**
     * true hides the eraser and makes settings invisible while keeping its space; false shows
     * both. toStrengthening calls it with false.
     */
    public void hoidRunbber(boolean isShow) {
        binding.tvRubber.setVisibility(isShow ? View.GONE : View.VISIBLE);
        binding.writingSettingIm.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 影藏老师
     *
     */
    public void holdTeacher(boolean isShow) {
        // Stops the teacher animation and sets isShowImTeacher false whatever isShow is.
        // showImTeacher then stops placing the image, and a pending end of startSpeakAnim is
        // skipped.
        binding.imTeacher.clearAnimation();
        binding.imTeacher.invalidate();
        isShowImTeacher=false;
        binding.imTeacher.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
        binding.writingSettingIm.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);

    }

    /**
     * -1 means no target. scrollToPositionWithOffset(mIndex, 0) then aligns the row with the
     * list's top edge, which scrollToPosition alone only brings into view.
     */
    private void moveToPosition(int mIndex) {
        if (mIndex != -1) {
            binding.feedbackCommentRy.scrollToPosition(mIndex);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.feedbackCommentRy.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(mIndex, 0);
        }
    }

    /**
     * 清空反馈
     */
    public void clearFeedback() {
        // Resets every flag, view and list of the feedback panel to the nothing-chosen state.
        // showFeedBack calls it twice, and the second call runs just before saved feedback is
        // restored. The lists are replaced rather than emptied, with feedbackScore emptied as
        // well, so a list already handed to the adapter keeps its entries.
        isFeedback = false;
        isSelectScoreTag1 = false;
        isSelectScoreTag2 = false;
        isSelectScoreTag3 = false;
        isSelectScoreTag4 = false;
        isSelectScoreTag1Enter = false;
        isSelectScoreTag2Enter = false;
        isSelectScoreTag3Enter = false;
        isSelectScoreTag4Enter = false;
        isClickScoreEnter = false;
        binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
        binding.feedBackContinuedPracticeIm.setImageResource(R.mipmap.feedback_continued_practice);
        binding.feedbackScoreTv.setTextColor(getResources().getColor(R.color.feedback_black));
        binding.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
        binding.feedbackCommentTv.setTextColor(getResources().getColor(R.color.feedback_black));
        binding.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
        binding.feedbackScoreResultTv.setVisibility(View.GONE);
        binding.feedbackCommentResult1Tv.setVisibility(View.GONE);
        binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
        binding.feedbackCommentResult3Tv.setVisibility(View.GONE);
        binding.feedbackCommentResult4Tv.setVisibility(View.GONE);
        binding.feedBackAgainTipTv.setVisibility(View.GONE);
        binding.feedBackScoreEnterIm.setVisibility(View.GONE);
        binding.feedBackScoreBackIm.setVisibility(View.GONE);
        binding.feedBackCheckScoreBackIm.setVisibility(View.GONE);
        binding.feedBackCommentEnterIm.setVisibility(View.GONE);
        binding.feedBackCommentBackIm.setVisibility(View.GONE);
        binding.feedBackCheckCommentBackIm.setVisibility(View.GONE);
        feedbackScore.clear();
        feedbackScore = new ArrayList<>();
        jsonArray = new JSONArray();
        feedbackCheckModelScore = new ArrayList<>();
        feedbackCheckModelComment = new ArrayList<>();
        feedbackCheckModelNew = new ArrayList<>();


    }


    /**
     * 开始执行老师说话
     */
    public void startSpeakAnim() {
        // Only one speaking animation runs at a time; the guard stays set until the 8000 ms
        // callback runs. Each start adds 1 to the stored tip counter. If holdTeacher has cleared
        // isShowImTeacher in the meantime, the callback returns before resetting the guard, and
        // later calls return at once.
        if (isAnimShow) {
            return;
        }
        isAnimShow = true;
        //先执行放大动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.im_teacher_big_anim);
        binding.imTeacher.startAnimation(animation);
        //动画学数+1
        MMKVManager.changeTipClose(MMKVManager.isTipClose() + 1);
        //帧动画

        AnimationDrawable frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.imteacher_list);
        binding.imTeacher.setImageDrawable(frameAnim);
        frameAnim.start();
        binding.imTeacher.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isShowImTeacher){
                    return;
                }
                frameAnim.stop();
                Animation animation = AnimationUtils.loadAnimation(WritingActivity.this, R.anim.im_teacher_small_anim);
                binding.imTeacher.startAnimation(animation);
                binding.imTeacherTalk.setVisibility(View.INVISIBLE);
                isAnimShow = false;
            }
        }, 8000);

    }

    /**
     * Load order: the receiver first, then the controller and the letter extras, then one of five
     * load paths. The paths are offline, category 9 outside a book, isStreng, a book page outside
     * categories 3 and 12, and load for everything else. The pen state is checked and polled
     * whichever path ran.
     */
    @Override
    protected void initData() {
        super.initData();
        EventBusCenter.getInstance().post(SlidingPositionWorkBO.builder().build());
        //创建广播，监听后台
        registerBluetoothReceiver();
        KDXFUtils.getKdxfUtils();
        // Every load path casts publicControll to WritingController, so it must be set before any
        // of them.
        publicControll = new WritingController();
        letterText = getIntent().getExtras().getString("letterText");
        letter_id = getIntent().getExtras().getInt("letter_id");
        if (isOffline) {
            loadOffline();
        } else {
            if (category == 9 && !fromBook) {
                loadFreeWrit();
            } else if (isStreng) { //练习强化汉字
                loadStreng();
            } else if (fromBook && category != 3 && category != 12) { //从范本进入写字
                String page_type = getIntent().getExtras().getString("page_type");
                loadFormBook(
                        getIntent().getExtras().getString("page_id"),
                        page_type,
                        getIntent().getExtras().getString("x"),
                        getIntent().getExtras().getString("y")
                );
            } else { //正常走流程
                load();
            }
        }
        checkPaintState();
        checkPaintStateText();
        getTutorStatus();
    }

    /**
     * Keeps the counselling switch as it stood when the page loaded.
     */
    private void getTutorStatus() {
        boolean openCOUNSELLING = MMKVManager.isOpenCOUNSELLING();
        isChangeTutor = openCOUNSELLING;
    }

    /**
     * 进入后校验是否已连接书写笔 显示为已连接 避免误触操作
     */
    private void checkPaintState() {
        // Repaints only when connected and the label does not already show 已连接, so the six-second
        // poll does nothing in the steady state. A disconnect is shown by event type -1, not here.
        if (paintImp.getPaintState() == PaintStateEm.CONNECT && !TextUtils.equals(binding.tvConnectText.getText().toString(), "已连接")) {
            binding.ivConnectState.setImageResource(R.mipmap.ic_connection_01);
            binding.tvConnectText.setText("已连接");
            binding.tvConnectText.setTextColor(Color.parseColor("#ffffff"));
            binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_sucess_bg);
            checkStateWidth();
        }
    }

    /**
     * 校验当前宽度符合UI要求
     */
    private void checkStateWidth() {
        // Runs after layout so that tvRubber has a width. Connected uses the eraser's width and a
        // 1 dp text margin; otherwise the width comes from getRealPx(812, 130) and the margin is
        // 10 dp.
        binding.tvConnectText.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams connectLp = (RelativeLayout.LayoutParams) binding.lvStartSearch.getLayoutParams();
                LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) binding.tvConnectText.getLayoutParams();
                if (TextUtils.equals(binding.tvConnectText.getText().toString(), "已连接")) {
                    connectLp.width = binding.tvRubber.getWidth();
                    textLp.leftMargin = DPUtils.dip2px(getApplicationContext(), 1);
                } else {
                    connectLp.width = SystemUiUtils.getRealPx(getApplicationContext(), 812, 130);
                    textLp.leftMargin = DPUtils.dip2px(getApplicationContext(), 10);
                }
                binding.lvStartSearch.setLayoutParams(connectLp);
                binding.tvConnectText.setLayoutParams(textLp);
            }
        });
    }

    /**
     * 每隔六秒轮询，获取一次 蓝牙连接状态
     */
    private void checkPaintStateText() {
        // Ticks at 0 s and then every 6 s on the main thread. The subscription is added to
        // disposables in doOnSubscribe so onPause can stop it.
        Observable.interval(0, 6, TimeUnit.SECONDS)
                .doOnSubscribe(disposable -> disposables.add(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(value -> checkPaintState()).subscribe(new EmRxJava());
    }

    /**
     * A flagged event shows the pen-state dialog once. Otherwise the event is ignored while
     * PaintManager queries the battery on its own; when it does not, a SstartQueryCellBO is posted
     * and the base handling runs.
     */
    @Subscribe
    @Override
    public void cellEvent(CellStateBO cellStateBO) {
        if (showPaintStateDialog) {
            showPaintStateDialog(cellStateBO);
        } else {
            if (PaintManager.getPaintManager().isAutoQueryBat()) {
                return;
            }
            EventBusCenter.getInstance().post(new SstartQueryCellBO());
            super.cellEvent(cellStateBO);
        }

    }


    /**
     * 判断摘要内容是否在老师评点中，如果不存在则添加进去
     *
     * @param playBackModel
     * @return
     */
    public boolean checkSummary(PlayBackModel playBackModel) {
        // Returns true when no existing comment's summary equals the model's summary, including
        // when the list is empty; showFeedBack then inserts a summary-only comment at the head.
        boolean addSummary = true;
        for (int j = 0; j < playBackModel.getComments().size(); j++) {
            if (playBackModel.getComments().get(j).getSummary().equals(playBackModel.getSummary())) {
                addSummary = false;
                break;
            }
        }
        return addSummary;
    }

    /**
     * Runs only while the panel is hidden, so a second call while it is open keeps the first
     * context. Saved feedback that is non-null and non-empty switches to review mode. Kind-1
     * entries fill the score result, and kind-2 entries go through changeCommentStatus for the
     * comment slots.
     */
    public void showFeedBack(List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels, AreaPointModel areaPointModel, PlayBackModel playBackModel, int position, List<FeedbackCheckModel> feedbackChecksModel) {
        if (binding.feedbackBackgroundRl.getVisibility() == View.GONE) {
            binding.svView.setVisibility(View.VISIBLE);
            binding.feedbackBackgroundRl.setVisibility(View.VISIBLE);
            binding.feedbackMainRl.setVisibility(View.VISIBLE);
            // Stored flag that marks feedback as open; every close path sets it back to false.
            MMKVManager.setFeedback(true);
            clearFeedback();
            this.mAreaDataItemModels = mAreaDataItemModels;
            this.playBackModel = playBackModel;
            this.position = position;
            this.areaPointModel = areaPointModel;

            // The summary entry is added through getComments(), and each close path removes index
            // 0 through it again when isSummaryInserted is set. The comment page therefore shows
            // the summary as its first row.
            isSummaryInserted = checkSummary(playBackModel);
            if (isSummaryInserted) {
                PlayBackModel.PlayBackComment summaryTeacherComment = new PlayBackModel.PlayBackComment();
                summaryTeacherComment.setSummary(playBackModel.getSummary());
                this.playBackModel.getComments().add(0, summaryTeacherComment);
            }
            //设置评点
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            binding.feedbackCommentRy.setLayoutManager(linearLayoutManager);
            // A new adapter is built for each showFeedBack. Stable ids are set before setAdapter,
            // as RecyclerView requires. Row clicks scroll the chosen row to the top.
            feedbackCommentAdapter = new FeedbackCommentAdapter(this, null);
            feedbackCommentAdapter.setHasStableIds(true);
            binding.feedbackCommentRy.setAdapter(feedbackCommentAdapter);
            feedbackCommentAdapter.setOnItemClickListener(new FeedbackCommentAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int mIndex) {
                    moveToPosition(mIndex);
                }
            });
            //评分选择
            clearFeedback();
            // Review mode is entered only with saved entries. isFeedback makes the tag handlers
            // read-only and stops the continue button from committing, and the again tip is shown.
            if (feedbackChecksModel != null && feedbackChecksModel.size() != 0) {
                isFeedback = true;
                binding.feedBackAgainTipTv.setVisibility(View.VISIBLE);
                for (int i = 0; i < feedbackChecksModel.size(); i++) {
                    if (feedbackChecksModel.get(i).getOpinion_type() == 1) {
                        feedbackCheckModelScore.add(feedbackChecksModel.get(i));
                    }
                }
                changeScoreStatus(feedbackCheckModelScore);
                for (int i = 0; i < feedbackChecksModel.size(); i++) {
                    if (feedbackChecksModel.get(i).getOpinion_type() == 2) {
                        feedbackCheckModelComment.add(feedbackChecksModel.get(i));
                    }
                }
                changeCommentStatus(feedbackCheckModelComment);
            }
        }
    }

    /**
     * 改变选中评分的样式
     *
     * @param feedbackCheckModelScore
     */
    public void changeScoreStatus(List<FeedbackCheckModel> feedbackCheckModelScore) {
        // Each kind-1 entry repaints the score button and the result text, so with several entries
        // the last one's tag name shows. An empty list leaves the unselected look from
        // clearFeedback.
        for (int i = 0; i < feedbackCheckModelScore.size(); i++) {
            if (feedbackCheckModelScore.get(i).getOpinion_type() == 1) {
                binding.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                binding.feedbackScoreTv.setTextColor(getResources().getColor(R.color.white));
                binding.feedbackScoreResultTv.setVisibility(View.VISIBLE);
                binding.feedbackScoreResultTv.setText(feedbackCheckModelScore.get(i).getTag_name());
            }
        }
    }

    /**
     * Builds feedbackCheckModelNew from every saved comment. After each comment with non-empty
     * content and an item id other than 7, it inserts a copy with item id 7, tag name 写意见 and the
     * same content, so the free text gets its own line. Example: [A(item 3, content c), B(item 7)]
     * becomes [A, A', B].
     */
    public void changeCommentStatus(List<FeedbackCheckModel> feedbackCheckModel) {
        for (int i = 0; i < feedbackCheckModel.size(); i++) {
            feedbackCheckModelNew.add(feedbackCheckModel.get(i));
        }
        int insertedCount = 0;
        for (int i = 0; i < feedbackCheckModel.size(); i++) {
            if (!feedbackCheckModel.get(i).getContent().equals("") && !feedbackCheckModel.get(i).getContent().isEmpty()) {
                if (feedbackCheckModel.get(i).getScore_feedback_item_id() != 7) {
                    FeedbackCheckModel model = new FeedbackCheckModel();
                    model.setId(feedbackCheckModel.get(i).getId());
                    model.setScore_feedback_id(feedbackCheckModel.get(i).getScore_feedback_id());
                    model.setOpinion_type(feedbackCheckModel.get(i).getOpinion_type());
                    model.setScore_feedback_item_id(7);
                    model.setExtra_tag_id(feedbackCheckModel.get(i).getExtra_tag_id());
                    model.setContent(feedbackCheckModel.get(i).getContent());
                    model.setScore_comment(feedbackCheckModel.get(i).getScore_comment());
                    model.setCreate_time(feedbackCheckModel.get(i).getCreate_time());
                    model.setUpdate_time(feedbackCheckModel.get(i).getUpdate_time());
                    model.setOpinion_type_text(feedbackCheckModel.get(i).getOpinion_type_text());
                    model.setTag_name("写意见");
                    model.setTag_extra_name(feedbackCheckModel.get(i).getTag_extra_name());

                    // The index counts the copies already inserted, so for input [A,B] the
                    // list becomes [A,A',B,B'].
                    feedbackCheckModelNew.add(i + 1 + insertedCount, model);
                    insertedCount++;
                }
            }
        }

        // Fills up to three result slots from the expanded list. An entry is shown only when its
        // score_comment matches a play-back comment's summary. Item-7 entries show their content,
        // others their tag name, with a number in front. The number counts comments rather than
        // positions: [A, A'] share one score_comment and both show 1.
        for (int i = 0; i < feedbackCheckModelNew.size(); i++) {
            if (feedbackCheckModelNew.get(i).getOpinion_type() == 2) {

                binding.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                binding.feedbackCommentTv.setTextColor(getResources().getColor(R.color.white));
                // Only indexes 0 to 2 are laid out, and the count below decides the more marker
                // for the rest. The break comes after the repaint, so a kind-2 entry at a later
                // index still marks the comment button selected.
                if (i > 2) {
                    break;
                }
                if (i == 0) {
                    for (int j = 0; j < playBackModel.getComments().size(); j++) {
                        if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
                            binding.feedbackCommentResult1Tv.setVisibility(View.VISIBLE);
                            if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                binding.feedbackCommentResult1Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getContent());
                            } else {
                                binding.feedbackCommentResult1Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
                            }
                        }

                    }
                }
                if (i == 1) {
                    for (int j = 0; j < playBackModel.getComments().size(); j++) {
                        if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {

                            // Index 1 with the same score_comment as index 0 belongs to the same
                            // comment. A tag-7 neighbour triggers the same width rule as the
                            // confirm handler: wider than half the comment button sends the entry
                            // to slot 3.
                            if (feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment())) {
                                if (feedbackCheckModelNew.get(i - 1).getScore_feedback_item_id() == 7) {
                                    int finalI1 = i;
                                    binding.feedbackCommentResult1Tv.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (binding.feedbackCommentResult1Tv.getWidth() > binding.feedbackCommentTv.getWidth() / 2) {
                                                binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                if (feedbackCheckModelNew.get(finalI1).getScore_feedback_item_id() == 7) {
                                                    binding.feedbackCommentResult3Tv.setText((finalI1) + "." + feedbackCheckModelNew.get(finalI1).getContent());
                                                } else {
                                                    binding.feedbackCommentResult3Tv.setText((finalI1) + "." + feedbackCheckModelNew.get(finalI1).getTag_name());
                                                }
                                            } else {
                                                binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                if (feedbackCheckModelNew.get(finalI1).getScore_feedback_item_id() == 7) {
                                                    binding.feedbackCommentResult2Tv.setText((finalI1) + "." + feedbackCheckModelNew.get(finalI1).getContent());
                                                } else {
                                                    binding.feedbackCommentResult2Tv.setText((finalI1) + "." + feedbackCheckModelNew.get(finalI1).getTag_name());
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                        binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                        if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                            binding.feedbackCommentResult2Tv.setText((i) + "." + feedbackCheckModelNew.get(i).getContent());
                                        } else {
                                            binding.feedbackCommentResult2Tv.setText((i) + "." + feedbackCheckModelNew.get(i).getTag_name());
                                        }
                                        int finalI = i;
                                        binding.feedbackCommentResult1Tv.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (binding.feedbackCommentResult2Tv.getWidth() > binding.feedbackCommentTv.getWidth() / 2) {
                                                    binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                                                    binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult3Tv.setText((finalI) + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult3Tv.setText((finalI) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                } else {
                                                    binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult2Tv.setText((finalI) + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult2Tv.setText((finalI) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                        if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                            binding.feedbackCommentResult2Tv.setText((i) + "." + feedbackCheckModelNew.get(i).getContent());
                                        } else {
                                            binding.feedbackCommentResult2Tv.setText((i) + "." + feedbackCheckModelNew.get(i).getTag_name());
                                        }
                                    }
                                }
                            } else {
                                if (feedbackCheckModelNew.get(i - 1).getScore_feedback_item_id() == 7) {
                                    int finalI1 = i;
                                    binding.feedbackCommentResult1Tv.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (binding.feedbackCommentResult1Tv.getWidth() > binding.feedbackCommentTv.getWidth() / 2) {
                                                binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                if (feedbackCheckModelNew.get(finalI1).getScore_feedback_item_id() == 7) {
                                                    binding.feedbackCommentResult3Tv.setText((finalI1 + 1) + "." + feedbackCheckModelNew.get(finalI1).getContent());
                                                } else {
                                                    binding.feedbackCommentResult3Tv.setText((finalI1 + 1) + "." + feedbackCheckModelNew.get(finalI1).getTag_name());
                                                }
                                            } else {
                                                binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                if (feedbackCheckModelNew.get(finalI1).getScore_feedback_item_id() == 7) {
                                                    binding.feedbackCommentResult2Tv.setText((finalI1 + 1) + "." + feedbackCheckModelNew.get(finalI1).getContent());
                                                } else {
                                                    binding.feedbackCommentResult2Tv.setText((finalI1 + 1) + "." + feedbackCheckModelNew.get(finalI1).getTag_name());
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                        binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                        binding.feedbackCommentResult2Tv.setText((feedbackCheckModelNew.get(i).getContent()));
                                        int finalI = i;
                                        binding.feedbackCommentResult1Tv.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (binding.feedbackCommentResult2Tv.getWidth() > binding.feedbackCommentTv.getWidth() / 2) {
                                                    binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                                                    binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult3Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult3Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                } else {
                                                    binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult2Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult2Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                        if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                            binding.feedbackCommentResult2Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getContent());
                                        } else {
                                            binding.feedbackCommentResult2Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
                if (i == 2) {
                    for (int j = 0; j < playBackModel.getComments().size(); j++) {
                        if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
                            // Numbering at index 2: all three sharing a score_comment gives 1.,
                            // the first two sharing gives 2., and otherwise 3. Slot 3 is filled
                            // only while it is still hidden.
                            if (feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment()) && feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModel.get(i - 2).getScore_comment())) {
                                //如果同时3种同时存在
                                if (binding.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                    binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                    if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                        binding.feedbackCommentResult3Tv.setText((i - 1) + "." + feedbackCheckModelNew.get(i).getContent());
                                    } else {
                                        binding.feedbackCommentResult3Tv.setText((i - 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
                                    }
                                }
                            } else if (feedbackCheckModelNew.get(i - 2).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment())) {
                                //如果前2个相同
                                if (binding.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                    binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                    if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                        binding.feedbackCommentResult3Tv.setText((i) + "." + feedbackCheckModelNew.get(i).getContent());
                                    } else {
                                        binding.feedbackCommentResult3Tv.setText((i) + "." + feedbackCheckModelNew.get(i).getTag_name());
                                    }
                                }
                            } else {
                                //如果都不相同
                                if (binding.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                    binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                    if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                        binding.feedbackCommentResult3Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getContent());
                                    } else {
                                        binding.feedbackCommentResult3Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Counts every kind-2 entry in the expanded list, copies included, then sets the more
        // marker after layout: always above 3, and at exactly 3 only when isShowPointPointPoint
        // holds. Example: one saved comment with free text expands to two entries, so the marker
        // is hidden.
        int temp = 0;
        for (int i = 0; i < feedbackCheckModelNew.size(); i++) {
            if (feedbackCheckModelNew.get(i).getOpinion_type() == 2) {
                temp++;
            }
        }
        int finalNum = temp;
        binding.feedbackCommentResult3Tv.post(new Runnable() {
            @Override
            public void run() {
                if (finalNum > 3) {
                    //超过3种批注
                    binding.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                } else if (finalNum == 3) {
                    if (isShowPointPointPoint()) {
                        binding.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                    } else {
                        binding.feedbackCommentResult4Tv.setVisibility(View.GONE);
                    }
                } else {
                    //没超过三种批注
                    binding.feedbackCommentResult4Tv.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Loads the page at a book position. The parameters receive the page_id, page_type, x and y
     * extras in that order, and log_id is sent as text, or empty when -1. The reply replaces
     * letter_id, log_id and category, and replaces letterText when its yq_id is non-empty. The
     * page is repainted for the new category before checkFroomBook picks the fragment.
     */
    private void loadFormBook(String graph, String stroke_category, String graph_type, String graph_date) {
        showLoadingDialog();
        ((WritingController) publicControll).areaPointDataBook(log_id != -1 ? log_id + "" : "", graph, stroke_category, graph_type, graph_date)
                .doOnNext(areaPointModelGBResponse -> {
                    letter_id = areaPointModelGBResponse.getData().getLetter_id();
                    if (!TextUtils.isEmpty(areaPointModelGBResponse.getData().getData().getYq_id())) {
                        letterText = areaPointModelGBResponse.getData().getData().getYq_id();
                    }
                    log_id = areaPointModelGBResponse.getData().getLog_id();
                    category = areaPointModelGBResponse.getData().getCategory();

                    Log.e("aaa" ,"loadFormBook category = "+category + "| letterText = "+letterText +"| letter_id = "+letter_id);
                    binding.rlRoot.setBackgroundColor(Color.parseColor(ActivityResourcesCheck.checkActivityBgColor(category)));
                    binding.ivBack.setImageResource(ActivityResourcesCheck.checkBackIcon(category));

                    checkFroomBook(areaPointModelGBResponse.getData());
                })
                .compose(closeLoadingDialog())
                .subscribe(new EmRxJava());
    }
    /**
     * Shows the connecting look and disables the button; event type 1 or -1 enables it again. The
     * click guard also checks this label.
     */
    @Override
    protected void startConnect() {
        binding.ivConnectState.setImageResource(R.mipmap.ic_connect_add);
        binding.tvConnectText.setText("连接中...");
        binding.tvConnectText.setTextColor(Color.parseColor("#8e4925"));
        binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_bg);
        binding.lvStartSearch.setEnabled(false);
    }

    /**
     * Without a letter name, builds one LetterInfoModel locally from letter_id and category with
     * only_show 0. With a name, it asks the server for matching entries and lets checkWrokDetail
     * pick the one for this category.
     */
    private void load() {
        if (TextUtils.isEmpty(letterText)) {
            LetterInfoModel item = new LetterInfoModel();
            item.setId(letter_id);
            item.setCategory(category);
            item.setOnly_show(0);
            List<LetterInfoModel> list = new ArrayList<>();
            list.add(item);
            checkWrokDetail(list);
        } else {
            ((WritingController) publicControll).searchWordInfoByName(letterText, category, letter_id)
                    .doOnNext(allSearchModel -> checkWrokDetail(allSearchModel.getData()))
                    .subscribe(new EmRxJava<>());
        }
    }

    /**
     * Always builds the entry locally from letter_id, letterText and category; checkWrokDetail
     * then makes WritingModel5Fragment because isStreng is set.
     */
    private void loadStreng() {
        LetterInfoModel item = new LetterInfoModel();
        item.setId(letter_id);
        item.setName(letterText);
        item.setCategory(category);
        item.setOnly_show(0);
        List<LetterInfoModel> list = new ArrayList<>();
        list.add(item);
        checkWrokDetail(list);
    }

    /**
     * Offline without a letter name: the entry carries only is_word, from offlineisWork (default
     * true, giving 1), and category. The offline page extras reach the fragment later, in
     * checkWrokDetail.
     */
    private void loadOffline() {
        if (TextUtils.isEmpty(letterText)) {
            LetterInfoModel item = new LetterInfoModel();
            item.setIs_word(getIntent().getBooleanExtra("offlineisWork", true) ? 1 : 0);
            item.category = category;
            List<LetterInfoModel> list = new ArrayList<>();
            list.add(item);
            checkWrokDetail(list);
        } else {
            load();
        }
    }

    /**
     * Fetches the free area data and hands it to checkFroomBook, which for category 9 builds
     * WritingModel4Fragment directly from it.
     */
    private void loadFreeWrit() {
        showLoadingDialog();
        ((WritingController) publicControll).areaPointLoadFree().
                doOnNext(allSearchModel -> checkFroomBook(allSearchModel.getData()))
                .compose(closeLoadingDialog())
                .subscribe(new EmRxJava<>());
    }

    /**
     * A non-empty old_submit_msg is toasted first. For categories other than 9, the area data only
     * leads to a name search and checkWrokDetail. For 9, the area model goes into a
     * WritingModel4Fragment with the four callbacks below, and a failing add is caught and only
     * logged.
     */
    private void checkFroomBook(AreaPointModel areaPointModel) {
        if ((!TextUtils.isEmpty(areaPointModel.getData().getOld_submit_msg())))
            ToastUtils.toastMessage(areaPointModel.getData().getOld_submit_msg());
        if (this.category != 9) {
            ((WritingController) publicControll).searchWordInfoByName(letterText, category, letter_id)
                    .doOnNext(allSearchModel -> checkWrokDetail(allSearchModel.data))
                    .subscribe(new EmRxJava<>());
        } else {
            writingBaseFragment = new WritingModel4Fragment();
            ((WritingModel4Fragment) writingBaseFragment).setAreaPointModel(areaPointModel);
            writingBaseFragment.setWritingInterface(new WritingInterface() {
                @Override
                public void onEevent() {
                    // The fragment asks for the queued dots here; loadAFT moves them over and
                    // opens the live gate.
                    loadAFT();
                }

                @Override
                public void loadBookOtherPage() {
                    PaintManager.getPaintManager().changeSaveWirtSate(true);
                    writBoolean.set(false);
                }

                @Override
                public void onClickChangeScore(View view, String uid, int taskId, Emitter<Boolean> emitter) {
                    showTopView(view, uid, taskId, emitter);

                }

                @Override
                public void clearTopDialog() {
                    if (showTopDialog != null && showTopDialog.isShowing()) {
                        showTopDialog.dismiss();
                    }
                }
            });
            try {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_view, writingBaseFragment)
                        .show(writingBaseFragment)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * An empty list leaves writingBaseFragment null, so back just finishes. The base entry is the
     * last one whose category equals the current one, or the first entry when none matches; its
     * is_word and only_show pick the fragment. Example: is_word 1 with category 4 gives
     * WritingModel3Fragment; is_word 0, category 1 and only_show 1 give WritingModel1Fragment with
     * the eraser hidden.
     */
    private void checkWrokDetail(List<LetterInfoModel> list) {
        if (list.isEmpty()) {
            return;
        }
        LetterInfoModel letterInfoModel = list.get(0);
        for (LetterInfoModel model : list) {
            if (model.category == category) {
                letterInfoModel = model;
            }
        }
        // isStreng always uses WritingModel5Fragment, switched to review with orgStrengCategory,
        // and skips the offline and book setters below.
        if (isStreng) {
            writingBaseFragment = new WritingModel5Fragment();
            ((WritingModel5Fragment) writingBaseFragment).changeToReviewModel(orgStrengCategory);
        } else {
            if (letterInfoModel.getIs_word() == 1) {
                if (category == 3 || category == 12) {
                    writingBaseFragment = new WritingModel5Fragment();
                } else if (category == 9) {
                    writingBaseFragment = new WritingModel4Fragment();
                } else {
                    writingBaseFragment = new WritingModel3Fragment();
                }
            } else {
                if (category == 3) {
                    writingBaseFragment = new WritingModel5Fragment();
                } else if (category == 9) {
                    writingBaseFragment = new WritingModel4Fragment();
                } else {
                    if (letterInfoModel.getOnly_show() == 1) {
                        writingBaseFragment = new WritingModel1Fragment();
                        binding.tvRubber.setVisibility(View.GONE);
                    } else {
                        isWord = false;
                        writingBaseFragment = new WritingModel2Fragment();
                    }
                }
            }

            writingBaseFragment.isOffline(isOffline);
            if (fromBook) {
                writingBaseFragment.isFroomBook();
            }
        }

        // Every callback works on this activity. onEevent drains the dots, loadBookOtherPage
        // closes the live gate, onClickChangeScore opens a callout, clearTopDialog dismisses the
        // review dialog, and toStrengthening replaces the fragment.
        writingBaseFragment.setWritingInterface(new WritingInterface() {
            @Override
            public void onEevent() {
                loadAFT();
            }

            @Override
            public void loadBookOtherPage() {
                PaintManager.getPaintManager().changeSaveWirtSate(true);
                writBoolean.set(false);
            }

            @Override
            public void onClickChangeScore(View view, String uid, int taskId, Emitter<Boolean> emitter) {
                showTopView(view, uid, taskId, emitter);

            }

            @Override
            public void clearTopDialog() {
                if (showTopDialog != null && showTopDialog.isShowing()) {
                    showTopDialog.dismiss();
                }

            }

            @Override
            public void toStrengthening(int letterId, String letterText, int category) {
                // Removes the current fragment and rebuilds. The interface is cleared first so the
                // old fragment cannot call back, and the gate is closed. The fields are then set
                // for category 3 with isStreng and log_id 0 before load() runs, so checkWrokDetail
                // builds WritingModel5Fragment. Example: (id 8, text, 2) gives category 3 and
                // orgStrengCategory 2.
                writingBaseFragment.setWritingInterface(null);
                getSupportFragmentManager().beginTransaction().remove(writingBaseFragment).commit();
                PaintManager.getPaintManager().changeSaveWirtSate(true);
                writBoolean.set(false);
                writingBaseFragment = null;
                WritingActivity.this.letterText = letterText;
                letter_id = letterId;
                WritingActivity.this.category = 3;
                orgStrengCategory = category;
                isStreng = true;
                log_id = 0;
                hoidRunbber(false);
                load();
               binding.rlRoot.setBackgroundColor(Color.parseColor(ActivityResourcesCheck.checkActivityBgColor(WritingActivity.this.category)));
               binding.ivBack.setImageResource(ActivityResourcesCheck.checkBackIcon(WritingActivity.this.category));

            }
        });

        // Offline practice hands the page extras to the fragment before it is added.
        if (isOffline) {
            Bundle bundle = getIntent().getExtras();
            writingBaseFragment.setOfflineWork(letterText,
                    bundle.getString("offlinePageId"), bundle.getString("offlinePageType"),
                    bundle.getString("offLinePracticeIndex"), bundle.getInt("offlineCategory"),
                    bundle.getString("offlineLetter_id"));

        }
        // A single entry is forced to this category and added. With several entries, only the
        // first with a matching category is added; when none matches, the fragment is built but
        // never added, so no practice view appears.
        if (list.size() == 1) {
            list.get(0).category = this.category;
            writingBaseFragment.setContentList(list.get(0));
            writingBaseFragment.setLog_ID(log_id);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_view, writingBaseFragment).show(writingBaseFragment).commit();
        } else {
            for (LetterInfoModel model : list) {
                if (this.category == model.getCategory()) {
                    writingBaseFragment.setContentList(model);
                    writingBaseFragment.setLog_ID(log_id);
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_view, writingBaseFragment).show(writingBaseFragment).commit();
                    break;
                }

            }
        }
    }

    /**
     * Places the teacher image so that its bottom sits at the fragment container's top plus top,
     * with the speech bubble 45 px higher. Example: container top 100, top 300 and image height 80
     * give an image margin of 320 and a bubble margin of 275. Skipped for teacher work and after
     * holdTeacher.
     */
    public void showImTeacher(int top) {
        if (formTeacher) {
            return;
        }
        if (isShowImTeacher) {
            RelativeLayout.LayoutParams teacherParams = (RelativeLayout.LayoutParams) binding.imTeacher.getLayoutParams();
            teacherParams.setMargins(0, binding.flView.getTop() + top - binding.imTeacher.getHeight(), 0, 0);
            binding.imTeacher.setLayoutParams(teacherParams);
            if (binding.imTeacher.getVisibility() == View.INVISIBLE) {
                binding.imTeacher.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams talkParams = (RelativeLayout.LayoutParams) binding.imTeacherTalk.getLayoutParams();
            talkParams.setMargins(0, binding.flView.getTop() + top - binding.imTeacher.getHeight() - 45, 0, 0);
            binding.imTeacherTalk.setLayoutParams(talkParams);
        }
    }

    public int getCategory() {
        return category;
    }

    /**
     * Clears the request flag first, so later battery events take the normal path. The MAC is the
     * part after '-' in the event's MAC, or the stored current MAC when that is empty. remaining
     * is multiplied by 10 for the percentage, so 7 shows 70%. Confirm disconnects the pen, and
     * dismissing calls hidderBarView.
     */
    private void showPaintStateDialog(CellStateBO cellStateBO) {
        showPaintStateDialog = false;
        String mac = TextUtils.isEmpty(cellStateBO.getMac()) ? MMKVManager.getCurrentMac() : cellStateBO.getMac().split("-")[1];
        // state 1: charging, state 2: fully charged, otherwise battery level only
        String stateText = cellStateBO.state == 1 ? "\n充电中\n剩余电量:" + cellStateBO.getRemaining() * 10 + "%"
                : cellStateBO.state == 2 ? "\n已充满\n剩余电量:100%"
                : "\n剩余电量:" + cellStateBO.getRemaining() * 10 + "%";
        DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_show_paint)
                .title("固件版本:" + PaintManager.getPaintManager().convertFWVer(paintImp.getPaintFWVer()))
                .confirmText("断开连接")
                .message("MAC:" + mac + stateText)
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        paintImp.discon();
                    }
                })
                .build();
        paintStateDialog = new CentralMessageDialog(this, builder);
        paintStateDialog.setOnDismissListener(dialogInterface -> hidderBarView());
        paintStateDialog.show();
    }

    /**
     * Pen events by type. 0 shows the connecting look. 1 (connected) closes the search and connect
     * dialogs, registers the dot listener and closes the fragment's toast. -1 (disconnected)
     * resets the button, tells the fragment, drops the dot listener and closes the pen dialogs. 3
     * reports a pen found during a search.
     */
    @Subscribe
    public void getDevList(PaintBluetoothBO bto) {
        switch (bto.getType()) {
            case 0:
                binding.ivConnectState.setImageResource(R.mipmap.ic_connect_add);
                binding.tvConnectText.setText("连接中...");
                binding.tvConnectText.setTextColor(Color.parseColor("#8e4925"));
                binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_bg);
                break;
            case 1:
                // Clearing the found list makes the next search start a new delayed check.
                searchDefPaint.clear();
                binding.ivConnectState.setImageResource(R.mipmap.ic_connection_01);
                binding.tvConnectText.setText("已连接");
                checkStateWidth();
                binding.tvConnectText.setTextColor(Color.parseColor("#ffffff"));
                binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_sucess_bg);
                binding.lvStartSearch.setEnabled(true);
                if (connectDialog != null && connectDialog.isShowing()) {
                    connectDialog.dismiss();
                }
                if (startSearchDialog != null && startSearchDialog.isShowing()) {
                    startSearchDialog.dismiss();
                }
                binding.lvStartSearch.setEnabled(true);
                PaintManager.getPaintManager().setConnectIngState(false);
                dismmisLoadingDialog();
                Paint1EventUtil.getPaintEventUtil().addListers(this);
                if (this.writingBaseFragment != null) {
                    writingBaseFragment.closeToasDialog();
                }
                break;
            case -1:
                binding.ivConnectState.setImageResource(R.mipmap.ic_connect_add);
                binding.tvConnectText.setText("连接练字笔");
                checkStateWidth();
                binding.tvConnectText.setTextColor(Color.parseColor("#8e4925"));
                binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_bg);
                binding.lvStartSearch.setEnabled(true);
                if (!isOffline && writingBaseFragment != null) {
                    writingBaseFragment.paintStateChange();
                }
                Paint1EventUtil.getPaintEventUtil().removeListers(this);
                if (paintStateDialog != null && paintStateDialog.isShowing()) {
                    paintStateDialog.dismiss();
                }
                if (findOfflineDataDialog != null && findOfflineDataDialog.isShowing()) {
                    findOfflineDataDialog.dismiss();
                    findOfflineDataDialog = null;
                }
                dismmisLoadingDialog();
                break;
            case 3:
                // Each found pen cancels pending mHandler work. The first pen of a search starts
                // checkDefaultPaintList: 300 ms with showText false while the connect dialog is
                // open, otherwise 800 ms with true. Pens found before the timer fires join
                // searchDefPaint. onlyId is the part of the address after '-'.
                mHandler.removeCallbacksAndMessages(null);
                if (connectDialog != null && connectDialog.isShowing()) {
                    LocalConnectRecordBO phoneConnectPaintRecordBO = LocalConnectRecordBO.builder().paintName(bto.getBlueToothName()).onlyId(bto.getBluetoothAddress().split("-")[1]).orgOnlyId(bto.getBluetoothAddress()).build();
                    if (searchDefPaint.isEmpty()) {
                        checkDefaultPaintList(300, false);
                    }
                    searchDefPaint.add(phoneConnectPaintRecordBO);

                } else {
                    LocalConnectRecordBO phoneConnectPaintRecordBO = LocalConnectRecordBO.builder().paintName(bto.getBlueToothName()).onlyId(bto.getBluetoothAddress().split("-")[1]).orgOnlyId(bto.getBluetoothAddress()).build();
                    if (searchDefPaint.isEmpty()) {
                        checkDefaultPaintList(800, true);
                    }
                    searchDefPaint.add(phoneConnectPaintRecordBO);
                }

                // In the open connect dialog the list shows each pen once: a pen is added unless
                // an entry with the same full address is already there.
                if (connectDialog != null && connectDialog.isShowing()) {
                    LocalConnectRecordBO phoneConnectPaintRecordBO = LocalConnectRecordBO.builder().paintName(bto.getBlueToothName()).onlyId(bto.getBluetoothAddress().split("-")[1]).orgOnlyId(bto.getBluetoothAddress()).build();
                    recyclerView.setVisibility(View.VISIBLE);
                    boolean isAdd = false;
                    for (int i = 0; searchPaintListAdapter.data != null && i < searchPaintListAdapter.data.size(); i++) {
                        isAdd |= TextUtils.equals(searchPaintListAdapter.data.get(i).getOrgOnlyId(), phoneConnectPaintRecordBO.getOrgOnlyId());
                    }
                    if (!isAdd)
                        searchPaintListAdapter.addItem(phoneConnectPaintRecordBO);
                }


                break;
        }

    }

    /**
     * A posted WritingConnectEvent goes through the button's own click, so the same connecting
     * guard and connected check apply.
     */
    @Subscribe
    public void connectDialog(WritingConnectEvent writingConnectEvent) {
        binding.lvStartSearch.performClick();
    }

    /**
     * Fills the tip panel. The first three task_tips lines go to three text views; extra lines are
     * ignored, and missing ones leave the views unchanged.
     */
    public void setTeacherTip(AreaPointModel.Teacher teacher, AreaPointModel.Task_tips task_tips, String time) {
        binding.teacherTipTv.setText("正在练习【" + teacher.getNickname() + "】老师布置的作业");
        binding.teacherTipTv.setVisibility(View.VISIBLE);
        binding.teacherTipRlTv.setText(time + "  " + teacher.getNickname() + "老师布置的作业");
        binding.teacherTipRlTv1.setText(task_tips.getTitle());
        for (int i=0;i<task_tips.getContent().size();i++) {
            if (i==0){
                binding.teacherTipRlTv2.setText(task_tips.getContent().get(i));
            }
            if (i==1){
                binding.teacherTipRlTv3.setText(task_tips.getContent().get(i));
            }
            if (i==2){
                binding.teacherTipRlTv4.setText(task_tips.getContent().get(i));
            }
        }

    }

    // Hands the buffered pen dots over to the current fragment
    private void loadAFT() {
        // Polls the broadcast queue in order, skipping null entries, then stops saving writes and
        // opens writBoolean, so new dots go straight through onReceiveDot. It needs
        // writingBaseFragment to be set, which holds when a fragment's onEevent calls it.
        while (!PaintManager.getPaintManager().getmDotQueueForBroadcast().isEmpty()) {
            AFDot dot = (AFDot) PaintManager.getPaintManager().getmDotQueueForBroadcast().poll();
            if (dot != null) {
                writingBaseFragment.addDto(dot);
            }
        }
        PaintManager.getPaintManager().changeSaveWirtSate(false);
        writBoolean.set(true);
    }



    /**
     * Waits the given milliseconds and then matches the found pens against the stored records;
     * doOnComplete runs once the single timer value has been emitted.
     */
    private void checkDefaultPaintList(int milliseconds, boolean addNew) {
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS).doOnComplete(() -> {
            checkPaintLiST(addNew);
        }).subscribe(new EmRxJava<>());
    }

    /**
     * Leaving the search flow closes this page.
     */
    @Override
    protected void exitSearch() {
        finish();
    }

    /**
     * Stops media before finishing. Both the back button and loadNewData leave through here.
     */
    @Override
    public void finish() {
        MediaPlayUtils.getMediaPlayUtils().stop();
        super.finish();

    }

    /**
     * After the base teardown: when writes are not being saved, the leftover broadcast queue is
     * cleared and saving is switched back on. The receiver, the dot listener and speech playback
     * are then released.
     */
    @Override
    protected void onDestroy() {
        ActivityManager.getActivityManager().removeActivity(this);
        super.onDestroy();

        if (!PaintManager.getPaintManager().getisSaveWirtState()) {
            PaintManager.getPaintManager().getmDotQueueForBroadcast().clear();
            PaintManager.getPaintManager().changeSaveWirtSate(true);
        }
        unregisterBluetoothReceiver();
        Paint1EventUtil.getPaintEventUtil().removeListers(this);
        KDXFUtils.getKdxfUtils().stopPlay();
    }

    @Override
    public void onReceiveDot(AFDot afDot) {
        //关闭领读
        if (viewStub != null && viewStub.getVisibility() != View.GONE) {
            // Every dot closes the score lead and stores it as seen, and closes the top dialog,
            // even while the live gate is still closed.
            MMKVManager.changeShowScoreLead(true);
            viewStub.setVisibility(View.GONE);
        }
        if (showTopDialog != null && showTopDialog.isShowing()) {
            showTopDialog.dismiss();
        }

        // Only loadAFT opens the gate, from a fragment's callback, and toStrengthening closes it
        // before clearing the fragment, so addDto below has a fragment.
        if (!writBoolean.get()) {
            return;
        }

        // Type-2 dots count toward the grip prompt.
        if(afDot.type==2){
            upPaintNumber += 1;
            playGripStyleToast();
        }


        if (binding.tutorRl.getVisibility() == View.VISIBLE) {
            binding.tutorRl.setVisibility(View.GONE);
        }
        if (paintStateDialog != null && paintStateDialog.isShowing()) {
            paintStateDialog.dismiss();
        }
        writingBaseFragment.addDto(afDot);
    }


    /**
     * Only changes are logged. Any grip other than PenGripStyleReverse resets the type-2 count, so
     * only dots counted under a reverse grip reach the prompt threshold.
     */
    @Override
    public void onReceiveGripStyle(PenGripStyle penGripStyle) {
        if (lastAngleState != penGripStyle) {
            XLog.d(penGripStyle);
            this.lastAngleState = penGripStyle;
        }
        if (penGripStyle != PenGripStyle.PenGripStyleReverse) {
            upPaintNumber = 0;
        }
    }

    /**
     * Speaks the grip prompt when the count is at least 2 and the hand-tip switch is on; the
     * listener set first resets the count. The fragment's showPenZiShi is called for categories 2
     * and 4 (WritingModel5Fragment with isStreng, WritingModel3Fragment only with isWord) and for
     * categories 3 and 12 (WritingModel5Fragment). Other categories get no call.
     */
    private void playGripStyleToast() {
        if (upPaintNumber >= 2 && MMKVManager.isOpenHandTip()) {
            KDXFUtils.getKdxfUtils().setKdxfPlayListener(kdxfPlayListener);
            KDXFUtils.getKdxfUtils().text2Video("\u5c0f\u670b\u53cb\uff0c\u5199\u5b57\u4e0d\u8981\u52fe\u624b\u8155\u54e6\uff5e",1);
            switch (category) {
                case 2:
                case 4:
                    if (isStreng) {
                        ((WritingModel5Fragment) writingBaseFragment).showPenZiShi();
                    } else {
                        if (isWord) {
                            ((WritingModel3Fragment) writingBaseFragment).showPenZiShi();
                        }
                    }
                    break;
                case 3:
                case 12:
                    ((WritingModel5Fragment) writingBaseFragment).showPenZiShi();
                    break;
            }
        }
    }

    /**
     * Runs one lookup at a time. The dot is saved in PaintManager, and its coordinates are sent
     * divided by 4, for example X 400 as "100.0". On success this page finishes and reopens itself
     * as a book page with category 0. On error the queue is cleared and the guard released.
     */
    public void loadNewData(AFDot afDot) {
        if (loadingNews) return;
        PaintManager.getPaintManager().changeSaveWirtSate(true);
        PaintManager.getPaintManager().addAfDot(afDot);
        float x = afDot.X;
        float y = afDot.Y;
        loadingNews = true;
        ((WritingController) publicControll).areaPointDataBook("", afDot.page + "", afDot.book_no + "", x / 4 + "", y / 4 + "")
                .compose(closeLoadingDialog())
                .doOnNext(zuoye -> {
                    Paint1EventUtil.getPaintEventUtil().removeListers(this);
                    finish();
                    // The new page is built from the head of the broadcast queue; peek leaves that
                    // dot in the queue.
                    AFDot obj = (AFDot) PaintManager.getPaintManager().getmDotQueueForBroadcast().peek();
                    float nX = obj.X;
                    float nY = obj.Y;
                    Bundle bundle = new Bundle();
                    bundle.putString("page_type", obj.book_no + "");
                    bundle.putInt("category", 0);
                    bundle.putString("page_id", obj.page + "");
                    bundle.putBoolean("is_book", true);
                    bundle.putString("x", nX / 4 + "");
                    bundle.putString("y", nY / 4 + "");
                    Intent intent = new Intent(this, WritingActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                })
                .doOnError(throwable -> {
                    PaintManager.getPaintManager().getmDotQueueForBroadcast().clear();
                    loadingNews = false;
                })
                .subscribe(new EmRxJava<>());

    }


    /**
     * Stops audio and speech and disposes the six-second connection poll.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MediaPlayUtils.getMediaPlayUtils().stop();
        KDXFUtils.getKdxfUtils().stopPlay();
        disposables.clear();
    }

    /**
     * Uses one receiver instance, registered for adapter state changes, ACL connect and
     * disconnect, and two literal action strings.
     */
    private void registerBluetoothReceiver() {
        if (bluetoothMonitorReceiver == null) {
            bluetoothMonitorReceiver = new BluetoothMonitorReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        registerReceiver(bluetoothMonitorReceiver, filter);

    }

    /**
     * Unregisters only a receiver that was created.
     */
    private void unregisterBluetoothReceiver() {
        if (bluetoothMonitorReceiver != null) {
            unregisterReceiver(bluetoothMonitorReceiver);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writing;
    }

    /**
     * The touch listener returns true while the comment page is open, which consumes touches on
     * the feedback scroll view so it cannot be dragged. The layout watcher after it is installed
     * only on tablets.
     */
    private void onAddKeyboardMonitor() {

        //监听开平板软键盘
        boolean checkPad = SystemUiUtils.checkTable(this);
        binding.svView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return binding.feedbackCommentRl.getVisibility() == View.VISIBLE;
            }
        });
        if (!checkPad) {
            return;
        }
        View rootView = findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Returns early while the adapter exists and its focused input index is below 1.
                // The keyboard counts as shown when the hidden part exceeds 15% of the screen
                // height. Example: height 2000 and visible bottom 1400 give 600 > 300, so shown.
                // The spacer then appears, the scroll view goes to its end and the focused row
                // scrolls into view; otherwise the scroll view returns to the top.
                if (feedbackCommentAdapter != null && feedbackCommentAdapter.currentInputFocusIndex < 1) {
                    return;
                }
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = rootView.getRootView().getHeight();
                //获取键盘高度
                int keyboardHeight = screenHeight - r.bottom;
                boolean isShow = keyboardHeight > screenHeight * 0.15;
                if (isShow) {
                    //键盘显示
                    binding.tView.setVisibility(View.VISIBLE);
                    binding.svView.fullScroll(ScrollView.FOCUS_DOWN);
                    binding.feedbackCommentRy.scrollToPosition(feedbackCommentAdapter.currentInputFocusIndex);
                } else {
                    binding.tView.setVisibility(View.GONE);
                    binding.svView.scrollTo(0, 0);
                }
            }

        });
    }


    public void showImTeacherSound(int totalDuration, int curOf) {
    }

    public void showImTeacherSound(boolean show) {
    }


    /**
     * The hardware back key acts like the on-screen back button and is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            binding.ivBack.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the stored pen records on an io thread, sorts them by connect time and keeps those
     * found in this search. Then, on the main thread, it either shows the search list (nothing
     * matched and showText false) or closes the connect dialog and auto-connects to the first
     * match. Nothing matched with showText true does nothing.
     */
    private void checkPaintLiST(boolean showText) {
        Observable.create((ObservableOnSubscribe<List<LocalConnectRecordBO>>) emitter -> {
            List<LocalConnectRecordBO> paintRecord = PaintManager.getPaintManager().getPaintRecord();
            // newest connection first
            Collections.sort(paintRecord, (o1, o2) -> Long.compare(o2.getConnectTime(), o1.getConnectTime()));
            emitter.onNext(paintRecord);
            emitter.onComplete();
        })
                .flatMap(bos -> Observable.fromIterable(bos))
                .filter(bo -> {
                    for (LocalConnectRecordBO cBO : searchDefPaint) {
                        if (TextUtils.equals(cBO.getOrgOnlyId(), bo.getOrgOnlyId())) {
                            return true;
                        }
                    }
                    return false;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .toObservable()
                .doOnNext(bos -> {
                    if (bos.isEmpty() && !showText) {
                        recyclerView.setVisibility(View.VISIBLE);
                    } else if (!bos.isEmpty()) {
                        if (connectDialog != null && connectDialog.isShowing()) {
                            connectDialog.dismiss();
                        }
                        autoConnect(bos.get(0));
                    }
                })
                .subscribe(new EmRxJava<>());
    }


    /**
     * Builds a callout for a fragment view. The review title opens the dialog version instead.
     * Views in the lower half of the screen use the bottom layouts. The left variants apply when
     * length is at least 4 and either below 7 or leaves a remainder of at least 4 when divided by
     * 7. Examples: 5 is left, 8 is not, 11 is left, 3 is not.
     */
    private void showTopView(View view, String txtTitle, int length, Emitter<Boolean> emitter) {
        if (TextUtils.equals(txtTitle, getString(R.string.text_change_review))) {
            showTopDialog(view, txtTitle);
            return;
        }
        if (viewStub == null) {
            viewStub = findViewById(R.id.vstub_view);
            viewStub.inflate();
        } else {
            viewStub.setVisibility(View.VISIBLE);
            ((FocusFragLayout) findViewById(R.id.fl_content)).removeAllViews();
        }
        FocusFragLayout frameLayout = findViewById(R.id.fl_content);
        int[] s = new int[2];
        view.getLocationOnScreen(s);
        View viewContent = null;
        int heightMargin = 0;
        DisplayMetrics metrics = SystemUiUtils.getScreenPhysicalSize(this);
        boolean top = false;
        if (s[1] > metrics.heightPixels / 2) { //判断屏幕的上半部分还是下半部分
            top = true;
        }
        boolean changeReal = false;
        if (length >= 4 && ((length / 7 <= 0) || (length - (length / 7) * 7) >= 4)) {
            changeReal = true;
        }
        if (top) {
            if (!changeReal) {
                viewContent = LayoutInflater.from(this).inflate(R.layout.view_writing_activity_content_buttom, null);
            } else {
                viewContent = LayoutInflater.from(this).inflate(R.layout.view_writing_activity_content_buttom_left, null);
            }
        } else if (changeReal) {
            viewContent = LayoutInflater.from(this).inflate(R.layout.view_writing_activity_content_left, null);
        } else {
            viewContent = LayoutInflater.from(this).inflate(R.layout.view_writing_activity_content, null);
        }
        ImageView imageView = viewContent.findViewById(R.id.iv_image1);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        // width and height are how far the real screen exceeds the root layout, and the margins
        // subtract them so that screen coordinates land in the root's frame. A tablet with a
        // positive height difference drops it from the top margin; the other two branches use the
        // raw y, one of them minus 5 dp.
        int width = screenWidth - binding.rlRoot.getWidth();
        int height = screenHeight - binding.rlRoot.getHeight();
        if (SystemUiUtils.checkTable(this) && height > 0) {
            heightMargin = s[1] - height;
        } else if (!SystemUiUtils.isHuaWeiHot_M()) {
            heightMargin = s[1];
        } else {
            heightMargin = s[1] - DPUtils.dip2px(this, 5);
        }
        TextView right = viewContent.findViewById(R.id.tv_right);
        right.setText(txtTitle);
        // The layer stays invisible for 200 ms so the content can be measured. The delayed code
        // then subtracts the image's own top margin and, for the left variants, moves left by the
        // text and arrow widths. Example: view x 500, no width difference, text 120 and arrow 30
        // give a left margin of 350.
        frameLayout.setVisibility(View.INVISIBLE);
        frameLayout.addView(viewContent);
        view.setDrawingCacheEnabled(true);
        View finalViewContent = viewContent;
        int finalHeightMargin = heightMargin;
        boolean finalChangeReal = changeReal;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                int heightx = finalHeightMargin - ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).topMargin;
                layoutParams.topMargin = heightx;
                if (finalChangeReal) {
                    layoutParams.leftMargin = (width > 0 ? (s[0] - width) : s[0]) - right.getWidth() - finalViewContent.findViewById(R.id.iv_right).getWidth();
                } else {
                    layoutParams.leftMargin = width > 0 ? (s[0] - width) : s[0];
                }

                finalViewContent.setLayoutParams(layoutParams);
                frameLayout.setVisibility(View.VISIBLE);
            }
        }, 200);
        // The snapshot comes from the drawing cache enabled above. When the cache returns null,
        // the image view is left empty.
        bitmap = view.getDrawingCache();
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        // Done frees the snapshot and the cache, hides the layer and stores the lead as seen for
        // the not-score title. It then emits true to the fragment's waiting emitter.
        viewContent.findViewById(R.id.tv_right_comp).setOnClickListener(v -> {
            //释放掉
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
                view.setDrawingCacheEnabled(false);
            }
            viewStub.setVisibility(View.GONE);
            if (TextUtils.equals(txtTitle, getString(R.string.text_show_not_score))) {
                MMKVManager.changeShowScoreLead(true);
            }
            if (emitter != null) {
                emitter.onNext(true);
            }
        });
    }

    /**
     * Full-screen dialog version for the review title. On Android P and later its window may draw
     * into the display cutout, and the content is placed at the view's screen position minus the
     * screen and root differences. Done dismisses it and stores the review hint as shown.
     */
    private void showTopDialog(View view, String txtTitle) {
        DialogBuilder builder = DialogBuilder.builder()
                .bgResId(R.drawable.shape_top_bg)
                .width(LinearLayout.LayoutParams.MATCH_PARENT)
                .height(LinearLayout.LayoutParams.MATCH_PARENT)
                .layoutId(R.layout.view_writing_activity)
                .build();
        showTopDialog = new CentralMessageDialog(this, builder);
        showTopDialog.show();
        Window window = showTopDialog.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            window.setAttributes(attributes);
        }
        FocusFragLayout frameLayout = showTopDialog.findViewById(R.id.fl_content);
        View viewContent = LayoutInflater.from(this).inflate(R.layout.view_writing_activity_content_review, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int[] s = new int[2];
        view.getLocationOnScreen(s);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        int width = screenWidth - binding.rlRoot.getWidth();
        int height = screenHeight - binding.rlRoot.getHeight();
        layoutParams.topMargin = height > 0 ? s[1] - height : s[1];
        layoutParams.leftMargin = width > 0 ? (s[0] - width) : s[0];
        viewContent.setLayoutParams(layoutParams);
        frameLayout.addView(viewContent);
        TextView right = viewContent.findViewById(R.id.tv_right);
        right.setText(txtTitle);
        viewContent.findViewById(R.id.tv_right_comp).setOnClickListener(v -> {
            showTopDialog.dismiss();
            MMKVManager.changeShowReview(true);
        });
    }
}
