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

public class WritingActivity extends ConnectBaseActivity<ActivityWritingBinding> implements IAFPenDotListener {
    AtomicBoolean writBoolean = new AtomicBoolean(false);
    Bitmap bitmap;
    private String text = "";
    private boolean loadingNews;
    private BluetoothMonitorReceiver bluetoothMonitorReceiver;

    private int letter_id;
    private String letterText;
    private WritingBaseFragment writingBaseFragment;
    private int category;
    private int orgStrengCategory;
    private boolean isOffline;
    private boolean isStreng;
    public boolean formTeacher;
    private boolean rubber;
    private boolean isAnimShow = false;
    public String taskUserID;
    public String taskUserContentID;
    private boolean isChangeTutor;
    public boolean isShowImTeacher = true;
    private boolean isWord = true;
    private boolean isFeedback = false;



    @Override
    protected void initView() {
        Paint1EventUtil.getPaintEventUtil().addListers(this);
        // getExtras() is read with no null check, so this screen must be started with an extras
        // bundle; every key read below has a default except category, which falls back to 0 when
        // absent.
        category = getIntent().getExtras().getInt("category");
        Log.e("aaa","category = "+ category);
        // Keeps the category as it arrived, so later code can still see the starting value after
        // category itself is changed.
        orgStrengCategory = category;
        // -1 marks that no log_id was passed, so later code can tell a missing id apart from a
        // real one.
        log_id = getIntent().getExtras().getInt("log_id", -1); //没有log_id 默认传-1
        fromBook = getIntent().getExtras().getBoolean("is_book", false);
        isOffline = getIntent().getExtras().getBoolean("isOffline", false);
        isStreng = getIntent().getExtras().getBoolean("isStreng", false);
        formTeacher = getIntent().getExtras().getBoolean("formTeacher", false);
        taskUserID = getIntent().getExtras().getString("task_user_id", "");
        taskUserContentID = getIntent().getExtras().getString("task_user_content_id", "");
        // 初始化界面
        if (isStreng && category != 12) {
            binding.rlRoot.setBackgroundColor(Color.parseColor(ActivityResourcesCheck.checkActivityBgColor(3)));
            binding.ivBack.setImageResource(ActivityResourcesCheck.checkBackIcon(3));
        } else {
            binding.rlRoot.setBackgroundColor(Color.parseColor(ActivityResourcesCheck.checkActivityBgColor(category)));
            binding.ivBack.setImageResource(ActivityResourcesCheck.checkBackIcon(category));
        }


        // Offline mode hides the eraser and writing settings controls.
        if (isOffline) {
            binding.tvRubber.setVisibility(View.GONE);
            binding.writingSettingIm.setVisibility(View.GONE);
        }
        if (formTeacher) {
            // Only categories 1, 2, 3, 4 and 9 get a teacher tip label; any other category leaves
            // teacherTipTv1 with its layout text. Only category 9 also shows teacherTipIm.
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
        // Runs last, once the flags and views above are set.
        onAddKeyboardMonitor();
    }

    // 蓝牙打开后刷新笔的连接状态
    public class BluetoothMonitorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The state extra defaults to 0, which is not STATE_ON, so a broadcast without it is
            // ignored; only the switch to on refreshes the pen state.
            if (null != action && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                    0) == BluetoothAdapter.STATE_ON) {
                // Offline writing needs no live pen, and the fragment may not be attached yet, so
                // both cases are skipped.
                if (!isOffline && writingBaseFragment != null) {
                    writingBaseFragment.paintStateChange();
                }
            }
        }
    }

    AreaPointModel areaPointModel;
    List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    PlayBackModel playBackModel;
    int position;
    CentralMessageDialog showTopDialog;
    CentralMessageDialog paintStateDialog;
    private boolean fromBook = false;
    private boolean showPaintStateDialog;
    private boolean isSelectScoreTag1 = false;
    private boolean isSelectScoreTag2 = false;
    private boolean isSelectScoreTag3 = false;
    private boolean isSelectScoreTag4 = false;

    private boolean isSelectScoreTag1Enter = false;
    private boolean isSelectScoreTag2Enter = false;
    private boolean isSelectScoreTag3Enter = false;
    private boolean isSelectScoreTag4Enter = false;
    private boolean isClickScoreEnter = false;
    ViewStub viewStub;
    JSONArray jsonArray = new JSONArray();
    List<FeedbackTagsModel> feedbackScore = new ArrayList<>();
    public FeedbackCommentAdapter feedbackCommentAdapter;
    List<FeedbackCheckModel> feedbackCheckModelScore = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelComment = new ArrayList<>();
    List<FeedbackCheckModel> feedbackCheckModelNew = new ArrayList<>();

    /**
     * Holds RxJava subscriptions so they can be disposed of together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private int upPaintNumber = 0;


    /**
     * Resets the upload counter to 0 whenever the play listener fires.
     */
    private KdxfPlayListener kdxfPlayListener = () -> upPaintNumber = 0;

    private List<LocalConnectRecordBO> searchDefPaint = new ArrayList<>();
    /**
     * Starts as the normal grip, so the first reported grip can be compared against a known value.
     */
    PenGripStyle lastAngleState = PenGripStyle.PenGripStyleNormal;
    private int log_id;
}
