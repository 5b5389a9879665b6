/*
 * Drives the app's home screen. It loads the column list, the user header, today's practice time,
 * task badges and the unread message count through controllers, and it sends column taps to
 * course, outline or intro screens after a server unlock check. It also runs the pen connection
 * UI: scan results arrive as PaintBluetoothBO events, are matched against stored connection
 * records, and the most recently used match is auto-connected. Battery replies (CellStateBO)
 * either feed a five-minute polling loop or open the pen state dialog, which leads to firmware
 * checks, an MD5-verified download and an OTA transfer reported through MyIAFPenReport. Dots from
 * the pen can open the writing page for the touched book page. The flags isPause,
 * showPaintStateDialog, OTA_STARTED and isCanLoadBook are shared by these event handlers and
 * decide which path each event takes.
 */
package com.tellazo.alpha.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvero.pen.DPenCtrl;
import com.galvero.pen.IAFPenReport;
import com.galvero.pen.penmsg.IAFPenDotListener;
import com.galvero.pen.penmsg.IAFPenMsgListener;
import com.galvero.pen.penmsg.PenGripStyle;
import com.galvero.pen.penmsg.PenMsg;
import com.galvero.structure.AFDot;
import com.tellazo.alpha.MyApp;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.activity.me.CouseIntroduceActivity;
import com.tellazo.alpha.activity.outline.FreeWritingHomeActivity;
import com.tellazo.alpha.activity.outline.OutlineActivity;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.activity.personal.AboutActivity;
import com.tellazo.alpha.activity.personal.MyMessageListActivity;
import com.tellazo.alpha.activity.personal.PersonalCenterActivity;
import com.tellazo.alpha.activity.practice.OfflinePracticeActivity;
import com.tellazo.alpha.activity.practice.PracticeRecordActivity;
import com.tellazo.alpha.activity.task.TodayTaskActivity;
import com.tellazo.alpha.adapter.HomeColumnAdapter;
import com.tellazo.alpha.base.ConnectBaseActivity;
import com.tellazo.alpha.bo.CellStateBO;
import com.tellazo.alpha.bo.LocalConnectRecordBO;
import com.tellazo.alpha.bo.PEN_FW_VERBO;
import com.tellazo.alpha.bo.PaintBluetoothBO;
import com.tellazo.alpha.bo.SstartQueryCellBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.contor.center.AppVersionCheckController;
import com.tellazo.alpha.contor.home.HomeControl;
import com.tellazo.alpha.contor.task.TodayTaskController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.custom.GPS_Interface;
import com.tellazo.alpha.custom.GPS_Presenter;
import com.tellazo.alpha.data.ShadowLocalizationDBUtil;
import com.tellazo.alpha.databinding.ActivityHomeBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.em.PaintStateEm;
import com.tellazo.alpha.event.BluttothStateEvent;
import com.tellazo.alpha.event.KickOutEvent;
import com.tellazo.alpha.event.WriteOutEvent;
import com.tellazo.alpha.lister.DownFileLisstener;
import com.tellazo.alpha.model.AppVersionCheckModel;
import com.tellazo.alpha.model.CateGoryDetailModel;
import com.tellazo.alpha.model.CheckFrawModel;
import com.tellazo.alpha.model.RecentVersionModel;
import com.tellazo.alpha.model.ShadowLocalizationModel;
import com.tellazo.alpha.model.UnlockHomeCouseModel;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.paint.paint1.Paint1EventUtil;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.stage.activity.StageMainActivity;
import com.tellazo.alpha.stage.activity.StageTestDetailsActivity;
import com.tellazo.alpha.stage.activity.UseHelpActivity;
import com.tellazo.alpha.stage.activity.WritingTrackSynchronizationActivity;
import com.tellazo.alpha.toycloud.FileStorageHelper;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.AppUtils;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DateUtils;
import com.tellazo.alpha.utils.FileUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.tellazo.alpha.view.LongClickTextView;
import com.elvishew.xlog.XLog;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.kongqw.network.monitor.enums.NetworkState;
import com.kongqw.network.monitor.interfaces.NetworkMonitor;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements IAFPenDotListener so it can be registered with Paint1EventUtil while a pen is
 * connected; onReceiveDot is then called for each dot that the pen reports.
 */
public class HomeActivity extends ConnectBaseActivity<ActivityHomeBinding> implements IAFPenDotListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean isEventBus() {
        return true;
    }


    private HomeColumnAdapter homeColumnAdapter;
    /**
     * Devices found during the current scan, in arrival order. An empty list marks the first hit
     * of a scan, which schedules the record match, so the list is cleared before each manual scan
     * and again once a pen connects.
     */
    private List<LocalConnectRecordBO> searchDefPaint = new ArrayList<>();
    private AppVersionCheckController appVersionCheckController;
    /**
     * Used by onResume to fetch the task list that drives the badges on the home columns.
     */
    public TodayTaskController todayTaskController;
    /**
     * Result of the last firmware check. While isClickCheckOta is false, it shows the update badge
     * on the home button and inside the state dialog; both flags are reset on disconnect.
     */
    public boolean isHaveOtaUpdate = false;
    /**
     * Becomes true once the user taps the check-version button in the state dialog; after that the
     * update badges stay hidden until the pen disconnects.
     */
    public boolean isClickCheckOta = false;

    /**
     * Guards showNewsUser so the guide stubs are inflated at most once per activity instance;
     * ViewStub.inflate cannot run twice because the stub has already been replaced in the
     * hierarchy.
     */
    private boolean isShowViewStub = false;

    @Override
    protected void initView() {
        // Horizontal column list; each tap passes the column's name and category code to
        // checkItem.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvColumn.setLayoutManager(manager);
        homeColumnAdapter = new HomeColumnAdapter();
        binding.rvColumn.setAdapter(homeColumnAdapter);
        homeColumnAdapter.setItemClick(new HomeColumnAdapter.ItemClick() {
            @Override
            public void onItemClick(String name, int category) {
                checkItem(name, category);
            }
        });
    }

    @Override
    protected void onClick() {
        binding.lvStartSearch.setOnClickListener(new CustomOnClickListener(true) {
            @Override
            public void onClickNext(View view) {

                // While a connection attempt runs, the label holds the connecting text set by
                // startConnect or getDevList case 0. Taps are ignored then so that a second
                // connect cannot start on top of the first.
                if (TextUtils.equals(binding.tvConnectText.getText().toString(), "连接中...")) {
                    return;
                }
                // Debounces repeated taps by disabling the button for 500 ms.
                binding.lvStartSearch.setEnabled(false);
                binding.lvStartSearch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.lvStartSearch.setEnabled(true);
                    }
                }, 500);
                // Any tap on the home button clears the firmware-update badge.
                if (binding.viewUpdate.getVisibility() == View.VISIBLE) {
                    PaintManager.getPaintManager().convertFWVer(paintImp.getPaintFWVer());
                    binding.viewUpdate.setVisibility(View.GONE);
                }
                // With a pen connected, the tap is meant to show the state dialog. Setting
                // showPaintStateDialog makes the next battery reply open it in cellEvent instead
                // of taking the normal battery path.
                if (paintImp.getPaintState() == PaintStateEm.CONNECT) {
                    showPaintStateDialog = true;
                    // If the label does not yet show the connected text, the UI and pen state
                    // disagree, so pen 2 is fetched, disconnected and re-initialised. Otherwise a
                    // battery request is sent, and its CellStateBO reply opens the dialog.
                    if (!TextUtils.equals(binding.tvConnectText.getText().toString(), "已连接")) {
                        paintImp = PaintManager.getPaintManager().getPaint(2);
                        paintImp.discon();
                        paintImp.initPaint(HomeActivity.this);
                    } else {
                        paintImp.requestBatInfo();
                    }
                } else {
                    // Not connected: the previous scan's results are dropped so that the first
                    // device of the new scan schedules a fresh record match in getDevList case 3.
                    searchDefPaint.clear();
                    showConnectMessageDialog(false);
                }
            }
        });
        binding.lvRecord.setOnClickListener(new CustomOnClickListener(true) {
            @Override
            public void onClickNext(View view) {
                toActivity(PracticeRecordActivity.class, -1);
            }
        });
        binding.lvXx.setOnClickListener(new CustomOnClickListener(true) {
            @Override
            public void onClickNext(View view) {
                showStarsDialog();
            }
        });
        binding.ivUserIcon.setOnClickListener(new CustomOnClickListener(true) {
            @Override
            public void onClickNext(View view) {
                toActivity(PersonalCenterActivity.class, -1);
            }
        });
        binding.tvUserName.setOnClickListener(new CustomOnClickListener(true) {
            @Override
            public void onClickNext(View view) {
                toActivity(PersonalCenterActivity.class, -1);
            }
        });
        binding.tvSelfTest.setOnClickListener(new CustomOnClickListener(true) {
            @Override
            public void onClickNext(View view) {
                toActivity(StageMainActivity.class, -1);
            }
        });
        // Unlike the other buttons, this one uses a plain lambda rather than
        // CustomOnClickListener.
        binding.tvOfflineTest.setOnClickListener(view -> toActivity(OfflinePracticeActivity.class, -1));

        // A change of the location switch in either direction cancels a running offline sync and
        // disconnects a connected pen. The observer is removed before the dismiss so no late
        // progress reaches the closed dialog; gps_enabled is not read.
        new GPS_Presenter(this, new GPS_Interface() {
            @Override
            public void gpsSwitchState(boolean gps_enabled) {
                if (offlineLoadDialog != null && offlineLoadDialog.isShowing()) {
                    uploadOfflineDataNumber.removeObserver(integerObserver);
                    offlineLoadDialog.dismiss();
                    ToastUtils.toastMessage("同步失败");
                }
                if (PaintManager.getPaintManager().getPaint(2).getPaintState() == PaintStateEm.CONNECT) {
                    PaintManager.getPaintManager().getPaint(2).discon();
                }
            }
        });

        // Pull-to-refresh reloads the columns; loadItem stops the spinner on both success and
        // error.
        binding.swrView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadItem();
            }
        });

        binding.ivMessage.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                toActivity(MyMessageListActivity.class, -1);
            }
        });

    }

    /**
     * publicControll must be a HomeControl before the loaders below run, because loadItem,
     * checkItem, loadType and loadBookData cast it to HomeControl. Each following call starts its
     * own request and updates its own part of the screen when the reply arrives.
     */
    @Override
    protected void initData() {
        super.initData();
        publicControll = new HomeControl();
        appVersionCheckController = new AppVersionCheckController();
        todayTaskController = new TodayTaskController();
        loadItem();
        loadUserWritingTime();
        autoConnect();
        getRecentVersion();
        checkAdvertisement();
        initToyCloud();
        ((HomeControl) publicControll).getPointColumns().subscribe(new EmRxJava<>());
    }

    /**
     * Treats the SDK as installed when the work-directory path from the string resource exists;
     * only existence is checked, not the contents.
     */
    private boolean isInstallSdk() {
        String workDir = getString(R.string.toycloud_workDir);
        File configInfoFile = new File(workDir);
        if (configInfoFile.exists()) {
            return true;
        }
        return false;
    }

    /**
     * On first run, when the work directory is missing, the assets folder "resource" is copied
     * there; later launches only log.
     */
    public void initToyCloud() {
        if (isInstallSdk()) {
            Log.d("TAG", "toycloud存在");
        } else {
            FileStorageHelper.copyFilesFromAssets(this, "resource", getString(R.string.toycloud_workDir));
        }
    }


    /**
     * Used by onResume after the user returns from the install-permission settings. Unlike
     * checkNewVersion, it goes through showVersionSettingDialog, which has no once-a-day limit. A
     * failed request switches the update reminder off.
     */
    private void checkSettingNewVersion() {
        Log.d("tantantan", " -----------111");
        appVersionCheckController.checkAppVersion("10002", String.valueOf(AppUtils.getVersionCode(this)))
                .doOnNext(model -> {
                    Log.d("tantantan", " -----------111---2222");
                    showVersionSettingDialog(model);
                    MMKVManager.setLastVersionCheckDay();
                }).doOnError(e -> {
                    MMKVManager.changeApkUpdateRemind(false);
                }).subscribe(new EmRxJava<>());
    }


    /**
     * Order matters here: showVersionDialog reads the stored last-check day before
     * setLastVersionCheckDay overwrites it. A failed request switches the update reminder off.
     */
    private void checkNewVersion() {
        appVersionCheckController.checkAppVersion("10002", String.valueOf(AppUtils.getVersionCode(this)))
                .doOnNext(model -> {
                    showVersionDialog(model);
                    MMKVManager.setLastVersionCheckDay();
                }).doOnError(e -> {
                    MMKVManager.changeApkUpdateRemind(false);
                }).subscribe(new EmRxJava<>());
    }

    /**
     * An update counts only when the reply names this package, carries a higher version code and
     * has a non-empty download URL. Any miss, including a null model, sets the need-update flag to
     * false. When an update exists, this variant sets the reminder flag but not the need-update
     * flag.
     */
    private void showVersionSettingDialog(AppVersionCheckModel checkModel) {
        Log.d("tantantan", " -----------111---2222----3333");
        if (checkModel != null
                && !TextUtils.isEmpty(checkModel.getPackageName())
                && checkModel.getPackageName().equals(getPackageName())
                && checkModel.getVersionCode() > AppUtils.getVersionCode(this)
                && !TextUtils.isEmpty(checkModel.getSoftUrl())) {
            MMKVManager.changeApkUpdateRemind(true);
            DialogBuilder builder = DialogBuilder.builder()
                    .layoutId(R.layout.dialog_upgrade_alert)
                    .title("发现APP新版本")
                    .message(checkModel.getDescription())
                    .cancleText("稍后再说")
                    .confirmText("立即更新")
                    .bgResId(R.drawable.shape_white_radio_20)
                    .dialogInterface(new DialogInterface() {
                        @Override
                        public void confirm() {
                            // Android 8.0 (O) added the per-app permission to install unknown
                            // apps. Without it the user sees the permission tip; with it,
                            // AboutActivity is opened with the downloadApk flag and the apkUrl
                            // extra.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (getPackageManager().canRequestPackageInstalls()) {
                                    Intent intent = new Intent(HomeActivity.this, AboutActivity.class);
                                    intent.putExtra("downloadApk", true);
                                    intent.putExtra("apkUrl", checkModel.getSoftUrl());
                                    startActivity(intent);
                                } else {
                                    showPermessTipDialog();
                                }
                            } else {
                                Intent intent = new Intent(HomeActivity.this, AboutActivity.class);
                                intent.putExtra("downloadApk", true);
                                intent.putExtra("apkUrl", checkModel.getSoftUrl());
                                startActivity(intent);
                            }
                        }
                    }).build();
            CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, builder);
            centralMessageDialog.show();
        } else {
            MMKVManager.setNeedUpdate(false);
        }
    }

    /**
     * Same update test as showVersionSettingDialog, plus a once-per-day limit. The need-update
     * flag becomes true for any newer version, even when the dialog is then skipped.
     */
    private void showVersionDialog(AppVersionCheckModel checkModel) {
        if (checkModel != null
                && !TextUtils.isEmpty(checkModel.getPackageName())
                && checkModel.getPackageName().equals(getPackageName())
                && checkModel.getVersionCode() > AppUtils.getVersionCode(this)
                && !TextUtils.isEmpty(checkModel.getSoftUrl())) {
            MMKVManager.setNeedUpdate(true);
            String lastCheckTime = MMKVManager.getLastVersionCheckDay();
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = formatter.format(date);
            // The dialog shows when no day is stored or when the stored day differs from today's
            // yyyy-MM-dd string. If a check earlier today already stored today's string, equals()
            // matches and nothing is shown.
            if (TextUtils.isEmpty(lastCheckTime) || !lastCheckTime.equals(dateString)) {
                MMKVManager.changeApkUpdateRemind(true);
                DialogBuilder builder = DialogBuilder.builder()
                        .layoutId(R.layout.dialog_upgrade_alert)
                        .title("发现APP新版本")
                        .message(checkModel.getDescription())
                        .cancleText("稍后再说")
                        .confirmText("立即更新")
                        .bgResId(R.drawable.shape_white_radio_20)
                        .dialogInterface(new DialogInterface() {
                            @Override
                            public void confirm() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    if (getPackageManager().canRequestPackageInstalls()) {
                                        Intent intent = new Intent(HomeActivity.this, AboutActivity.class);
                                        intent.putExtra("downloadApk", true);
                                        intent.putExtra("apkUrl", checkModel.getSoftUrl());
                                        startActivity(intent);
                                    } else {
                                        showPermessTipDialog();
                                    }
                                } else {
                                    Intent intent = new Intent(HomeActivity.this, AboutActivity.class);
                                    intent.putExtra("downloadApk", true);
                                    intent.putExtra("apkUrl", checkModel.getSoftUrl());
                                    startActivity(intent);
                                }
                            }
                        }).build();
                CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, builder);
                centralMessageDialog.show();
            }
        } else {
            MMKVManager.setNeedUpdate(false);
        }
    }

    /**
     * The confirm button sets the click-update flag before opening this package's unknown-sources
     * settings page. That way the next onResume runs checkSettingNewVersion and offers the update
     * again without the daily limit.
     */
    private void showPermessTipDialog() {
        DialogBuilder builder = DialogBuilder.builder()
                .width(ViewGroup.LayoutParams.WRAP_CONTENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .layoutId(R.layout.dialog_upgrade_alert)
                .confirmText("去设置")
                .cancleText("取消")
                .title("权限说明")
                .message("在设置中开启应用内安装其他应用，以正常使用该功能。")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        MMKVManager.setIsClickUpdateButton(true);
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        startActivityForResult(intent, 111);
                    }
                }).build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, builder);
        centralMessageDialog.show();
    }

    /**
     * Reconnects on start only for a logged-in user who is past the first-connect state and has at
     * least one stored connection record; checkPermissionsLocal(true) continues the work in the
     * base class.
     */
    private void autoConnect() {
        if (!MMKVManager.isLogin()) {
            return;
        }
        if (MMKVManager.isFirstEnableConnect()) {
            return;
        }

        List<LocalConnectRecordBO> localConnectRecordBOS = PaintManager.getPaintManager().getPaintRecord();
        if (localConnectRecordBOS != null && !localConnectRecordBOS.isEmpty()) {
            checkPermissionsLocal(true);
        }
    }

    /**
     * On success it updates the column adapter, refreshes the user header, then stops the swipe
     * spinner. The error path only stops the spinner, so the previously loaded columns stay on
     * screen.
     */
    private void loadItem() {
        ((HomeControl) publicControll).getHomeItem().map(model -> model.getList())
                .doOnNext(list -> {
                    homeColumnAdapter.update(list);
                }).doOnNext(list -> getUserInfo())
                .doOnNext(list -> {
                    if (binding.swrView.isRefreshing()) {
                        binding.swrView.setRefreshing(false);
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        if (binding.swrView.isRefreshing()) {
                            binding.swrView.setRefreshing(false);
                        }
                    }
                }).subscribe(new EmRxJava<>());
    }

    /**
     * Queries practice time with today as both start and end date. Values under 60 are shown in
     * seconds (45 gives 今天已练习45秒钟), 60 or more go through DateUtils.second2Time2, and 0 or less
     * shows the not-yet-practised text.
     */
    private void loadUserWritingTime() {
        XLog.d("-----loadUserWritingTime----");
        long time = System.currentTimeMillis();
        String current_date = DateUtils.time2Str(time, "yyyy-MM-dd");
        publicControll.queryUserWriteTimelen(null, current_date, current_date)
                .doOnNext(model -> {
                    XLog.d(model);
                    if (model.getData().getWrite_time_len() > 0) {
                        if (model.getData().getWrite_time_len() < 60) {
                            binding.tvTimeLenght.setText("今天已练习" + model.getData().getWrite_time_len() + "秒钟");
                        } else {
                            binding.tvTimeLenght.setText("今天已练习" + DateUtils.second2Time2(model.getData().getWrite_time_len()));
                        }
                    } else {
                        binding.tvTimeLenght.setText("今天还没有开始练习");
                    }
                }).subscribe(new EmRxJava<>());

    }

    /**
     * Logged in: the profile is refreshed from the server first, and the header is drawn from the
     * stored user when the reply arrives. Logged out: the placeholder header is drawn at once.
     */
    private void getUserInfo() {
        if (MMKVManager.isLogin()) {
            publicControll.checkUserInfo().doOnNext(model ->
                    setUser()
            ).subscribe(new EmRxJava<>());
        } else {
            setUser();
        }
    }

    private void setUser() {
        if (MMKVManager.isLogin()) {
            UserModel.User user = MMKVManager.getUser();
            String name = user.getNickname();
            // Nicknames longer than 6 characters are cut to their first 6 characters plus "..."; a
            // 9-character name shows 6 characters and the ellipsis, while one of exactly 6 is
            // shown whole.
            if (name.length() > 6) {
                String c = name.substring(0, 6);
                name = c + "...";
            }
            binding.tvUserName.setText(name);
            ImageLoad.loadLocalImage(user.getAvatar(), binding.ivUserIcon, R.mipmap.ic_head);
            binding.tvUserName.setVisibility(View.VISIBLE);
            binding.tvXxNumber.setText(user.getStar_num() + "");

            // The guide opens only for users whose is_complete_new is 0 and who have not yet
            // dismissed it under their uid. showNewsUser adds its own guard against inflating
            // twice on this screen.
            if (user.is_complete_new == 0 && !MMKVManager.isShowNoivceExperienceHOME(user.getUid())) {
                showNewsUser();
            }

        } else {
            // Logged-out state: the name is hidden but still takes its space (INVISIBLE), and the
            // star count and avatar fall back to 0 and the default head image.
            binding.tvUserName.setVisibility(View.INVISIBLE);
            binding.tvXxNumber.setText("0");
            binding.ivUserIcon.setImageResource(R.mipmap.ic_head);
        }

    }

    /**
     * Stores the paint selection as "2" when the server's recent version string equals W20, and as
     * "1" for any other value.
     */
    private void getRecentVersion() {
        publicControll.getRecentVersion()
                .doOnNext(model -> {
                    if (((RecentVersionModel) model.data).version.equals("W20")) {
                        MMKVManager.savePaintSelect("2");
                    } else {
                        MMKVManager.savePaintSelect("1");

                    }
                }).subscribe(new EmRxJava<>());
    }

    /**
     * If the column list is still empty, the scroll waits 600 ms so items can arrive; otherwise it
     * runs at once.
     */
    private void showNewsUser() {
        if (isShowViewStub) {
            return;
        }
        isShowViewStub = true;

        if (homeColumnAdapter.getItemCount() == 0) {
            binding.rvColumn.postDelayed(() -> starSroll(), 600L);
        } else {
            starSroll();
        }
    }

    /**
     * Scrolls to the last column, then 300 ms later inflates the three guide stubs. After
     * inflation, setVisibility on a ViewStub is passed on to the inflated view, which is how the
     * click handler hides the overlay.
     */
    private void starSroll() {

        binding.rvColumn.scrollToPosition(homeColumnAdapter.getItemCount() - 1);
        binding.rvColumn.postDelayed(new Runnable() {
            @Override
            public void run() {

                ViewStub tipView = findViewById(R.id.stub_tipView);
                tipView.inflate();
                ViewStub userHelpView = findViewById(R.id.stub_userHelp);
                userHelpView.inflate();
                ViewStub userUserHelpImageView = findViewById(R.id.stub_userHelp_image);
                userUserHelpImageView.inflate();
                // Tapping the help area hides all three overlay parts, records the dismissal for
                // this uid so setUser will not show the guide again, and opens the help screen.
                findViewById(R.id.stub_userHelp).setOnClickListener(v -> {
                    tipView.setVisibility(View.GONE);
                    userHelpView.setVisibility(View.GONE);
                    userUserHelpImageView.setVisibility(View.GONE);
                    MMKVManager.setShowNoivceExperienceHOME(MMKVManager.getUser().getUid(), true);
                    toActivity(UseHelpActivity.class, -1);
                });
            }
        }, 300);


    }


    /**
     * ismsgDialog false means the user asked from the state dialog: a found update opens the
     * firmware dialog, while none or an error gives a "no update" toast. True means a silent check
     * that only updates the badge. In both cases isHaveOtaUpdate follows the result, and the badge
     * shows only while isClickCheckOta is false.
     */
    private void checkFirmwareVersion(String ver, boolean ismsgDialog) {
        ((HomeControl) publicControll).checkFramWork(ver).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(model -> {
                    PaintManager.getPaintManager().convertFWVer(paintImp.getPaintFWVer());
                    if (model.getResult() != null) {
                        isHaveOtaUpdate = true;
                        if (!isClickCheckOta) {
                            binding.viewUpdate.setVisibility(View.VISIBLE);
                        }
                        if (!ismsgDialog) {
                            showFirmwareVersion(model.getResult());
                        }

                    } else {
                        // No update: a silent check hides the badge, while a user check leaves the
                        // badge alone and shows the toast instead.
                        isHaveOtaUpdate = false;
                        if (!ismsgDialog) {
                            ToastUtils.toastMessage("暂无更新");
                        } else {
                            binding.viewUpdate.setVisibility(View.GONE);
                        }

                    }
                }).doOnError(e -> {
                    if (!ismsgDialog) {
                        ToastUtils.toastMessage("暂无更新");
                    }
                }).subscribe(new EmRxJava<>());
    }

    /**
     * Last firmware check result. showFirmwareVersion stores it and startDownloadBin reads its URL
     * and MD5, so it must be set before a download starts.
     */
    CheckFrawModel.FrawResultModel frawResultModel;


    /**
     * The progress observer is removed first so that showLoadFirmwareDialog's observeForever never
     * registers it twice. The dialog opens only when status equals "success". Its confirm button
     * does not dismiss it; it asks for battery info, and cellEvent then checks the level while
     * this dialog is showing.
     */
    private void showFirmwareVersion(CheckFrawModel.FrawResultModel resultModel) {
        integerMutableLiveData.removeObserver(observer);
        frawResultModel = resultModel;
        if (!TextUtils.isEmpty(resultModel.getStatus())) {
            if (resultModel.getStatus().equals("success")) {
                DialogBuilder builder = DialogBuilder.builder()
                        .title("发现固件新版本")
                        .message("需要练字笔电量大于60%才能下载更新")
                        .layoutId(R.layout.dialog_unlock_view)
                        .cancleText("稍后再说")
                        .confirmText("立即更新")
                        .confirmClickDismiss(false)
                        .dialogInterface(new DialogInterface() {
                            @Override
                            public void confirm() {
                                paintImp.requestBatInfo();
                            }
                        }).build();
                // Kept in a field because cellEvent tests whether it is showing to decide that a
                // battery reply belongs to the firmware flow.
                firmwareVersionDialog = new CentralMessageDialog(this, builder);
                firmwareVersionDialog.show();
            }
        }
    }

    /**
     * Firmware offer dialog; getDevList sets it to null on disconnect so a stale instance is not
     * tested by cellEvent.
     */
    CentralMessageDialog firmwareVersionDialog;


    /**
     * isCharge is true when the battery reply's state was 1. When the pen is not charging and its
     * converted firmware version contains either listed string, the upgrade is refused with a
     * request to connect USB. A charging pen skips this check.
     */
    private void showLoadFirmwareDialog(boolean isCharge) {
        String ver = PaintManager.getPaintManager().convertFWVer(paintImp.getPaintFWVer());
        if (!isCharge) {
            if (ver.contains("W10.1.0.4") || ver.contains("W10.1.0.6")) {
                ToastUtils.toastMessage("请连接USB后再升级");
                return;
            }
        }


        DialogBuilder builder = DialogBuilder.builder()
                .title("正在下载")
                .message("大约需要60秒,请勿关闭应用")
                .layoutId(R.layout.dialog_apk_download_alert)
                .cancleText("稍后再说")
                .confirmText("立即更新")
                .build();
        loadFirmwareDialog = new CentralMessageDialog(this, builder);
        loadFirmwareDialog.show();
        // These views are the targets of the progress observer, so they are assigned before the
        // download starts, and startDownloadBin is called only after all of them are set.
        loadFirmwareTitle = loadFirmwareDialog.findViewById(com.toycloud.write.R.id.tvTitle);
        loadFirmwareMessage = loadFirmwareDialog.findViewById(com.toycloud.write.R.id.tvMessage);
        loadFirmwarepercent = loadFirmwareDialog.findViewById(R.id.tv_percent);
        // observeForever has no lifecycle owner, so the observer keeps receiving values until
        // removeObserver is called; showFirmwareVersion removes it before the next round.
        integerMutableLiveData.observeForever(observer);
        loadFirmwareProgressBar = loadFirmwareDialog.findViewById(R.id.pb_progress);
        loadFirmwarepercent.setText("0%");
        loadFirmwareProgressBar.setProgress(0);
        tvMessage = loadFirmwareDialog.findViewById(com.toycloud.write.R.id.tvMessage);
        startDownloadBin();
    }
    TextView loadFirmwareTitle, loadFirmwareMessage, loadFirmwarepercent;
    ProgressBar loadFirmwareProgressBar;
    /**
     * Progress channel. The downloader and the OTA callbacks post values from 0 to 100 from their
     * own threads with postValue, and the observer applies them on the main thread. postValue can
     * merge rapid updates so that only the latest is delivered.
     */
    MutableLiveData<Integer> integerMutableLiveData = new MutableLiveData<>();

    /**
     * Drives one progress bar through two phases. First comes download progress up to 100; on
     * exactly 100 (posted by onFinish), the title is relabelled and the bar and percent reset to 0
     * for the upgrade progress from onStatus cases 3 and 7.
     */
    Observer<Integer> observer = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            loadFirmwareProgressBar.setProgress(integer);
            loadFirmwarepercent.setText(integer + "%");
            if (integer == 100) {
                loadFirmwareTitle.setText("正在更新");
                loadFirmwareProgressBar.setProgress(0);
                loadFirmwarepercent.setText(0 + "%");
            }
        }
    };


    private TextView tvMessage;

    /**
     * Maps OTA status codes from the pen controller. Codes 2 and 5 start the next OTA step, 3 and
     * 7 post progress, 17 sends the file, and the listed failure codes toast and close the dialog.
     * Codes that are not listed, such as 0 or 6, are ignored. file is the verified download handed
     * over by startDownloadBin.
     */
    private class MyIAFPenReport implements IAFPenReport {
        File file;

        public MyIAFPenReport(File file) {
            this.file = file;
        }

        @Override
        public void onStatus(int status, int i1) {
            setMsg("onStatus:" + status + " i1 = " + i1);
            Log.e("TAG", "onStatus:" + status + " i1 = " + i1);
            switch (status) {
                case 1:
                    toastMsg("固件升级失败 Err:1 请尝试重新升级");
                    break;
                case 2:
                    ((DPenCtrl) paintImp.getPaint()).requestOTAWriteStart();
                    break;
                case 3:
                    // 更新进度
                    integerMutableLiveData.postValue(i1);
                    break;
                case 4:
                    toastMsg("固件升级失败 Err:4 请尝试重新升级");
                    break;
                case 5:
                    ((DPenCtrl) paintImp.getPaint()).requestOTAUpgradeStart();
                    break;
                case 7:
                    //更新进度
                    integerMutableLiveData.postValue(i1);
                    if (i1 == 100) {
                        // Code 7 reaching 100 ends the upgrade: the progress dialog closes, and
                        // showUpdateSuccessDialog resets OTA_STARTED and disconnects the pen.
                        loadFirmwareDialog.dismiss();
                        showUpdateSuccessDialog();
                    }
                    break;
                case 8:
                    toastMsg("固件升级失败 Err:8 请尝试重新升级");
                    break;
                case 9:
                    toastMsg("固件升级失败 Err:9 请尝试重新升级");
                    break;
                case 10:
                    toastMsg("固件升级失败 空间不足 请尝试重新升级");
                    break;
                case 11:
                    toastMsg("固件升级失败 电量过低");
                    break;
                case 12:
                    toastMsg("固件升级失败 Err:12 请尝试重新升级");
                    break;
                case 13:
                    toastMsg("固件升级失败 Err:13 请尝试重新升级");
                    break;
                case 14:
                    toastMsg("固件升级失败 Err:14 请尝试重新升级");
                    break;
                case 15:
                    toastMsg("不是合格的OTA文件，请联系客服");
                    break;
                case 16:
                    toastMsg("固件升级失败 Err:16 请尝试重新升级");
                    break;
                case 17:
                    // OTA_STARTED is shared with the message listener set up in startDownloadBin.
                    // The first trigger from either source sends the file bytes and sets the flag;
                    // the next trigger clears it without resending, so the file goes out once per
                    // pair of triggers.
                    if (!OTA_STARTED) {
                        OTA_STARTED = true;
                        ((DPenCtrl) paintImp.getPaint()).sendOTAFile(FileUtils.File2byte(file));
                    } else {
                        OTA_STARTED = false;
                    }
                    break;
                case 18:
                    toastMsg("固件升级失败 Err:18 请尝试重新升级");
                    break;
            }
        }
    }


    /**
     * True from sending the OTA file until the next trigger. It is also reset by
     * showUpdateSuccessDialog and by a disconnect in onPaintBluetoothChange, so a new upgrade can
     * send its file again.
     */
    private boolean OTA_STARTED = false;

    /**
     * Posting through a view runs the toast and the dismiss on the main thread, whatever thread
     * the pen callback used. Every failure code therefore also closes the progress dialog, so that
     * dialog must have been created first.
     */
    private void toastMsg(String msg) {
        binding.ivConnectState.post(() -> {
            ToastUtils.toastMessage(msg);
            loadFirmwareDialog.dismiss();
        });
    }

    /**
     * OTA_STARTED is cleared and the pen disconnect is issued right away. Only the dialog work is
     * posted to the main thread, so the disconnect does not wait for it.
     */
    private void showUpdateSuccessDialog() {
        OTA_STARTED = false;
        binding.ivConnectState.post(() -> {
            loadFirmwareDialog.dismiss();
            DialogBuilder builder = DialogBuilder.builder()
                    .layoutId(R.layout.dialog_message_writting_submit)
                    .cancleText("好的")
                    .message("更新成功")
                    .dialogInterface(new HomeActivityUpdateSuccessConfirm(this)).build();
            CentralMessageDialog centralMessageDialog = new CentralMessageDialog(HomeActivity.this, builder);
            if (!centralMessageDialog.isShowing()) {
                centralMessageDialog.show();
            }
        });
        PaintManager.getPaintManager().getPaint(2).discon();
    }


    /**
     * Downloads the firmware from frawResultModel's URL and feeds progress into the shared
     * LiveData. On finish, the file's MD5 is compared with the expected one, ignoring case. Only a
     * match installs the OTA listeners and switches the pen into OTA working mode, after which the
     * pen's replies drive MyIAFPenReport.
     */
    private void startDownloadBin() {
        publicControll.downloadFile(this, frawResultModel.getUrl(), new DownFileLisstener() {
            @Override
            public void onProgress(int progress) {
                integerMutableLiveData.postValue(progress);
            }

            @Override
            public void onFinish(String path) {
                // Posting 100 switches the observer into its upgrade phase before verification
                // runs.
                integerMutableLiveData.postValue(100);
                File file = new File(path);
                try {
                    if (TextUtils.equals(FileUtils.getMD5(path).toLowerCase(), frawResultModel.getMd5().toLowerCase())) {
                        setMsg("md5检验通过");
                        binding.viewUpdate.setVisibility(View.GONE);
                        ((DPenCtrl) paintImp.getPaint()).setUpdaterListener(new MyIAFPenReport(file));
                        ((DPenCtrl) paintImp.getPaint()).setListener(new IAFPenMsgListener() {
                            @Override
                            public void onReceiveMessage(PenMsg penMsg) {
                                Log.d("lshtest", "penMsg.penMsgType --" + penMsg.penMsgType);
                                // 0x1102
                                if (penMsg.penMsgType == 4354) {
                                    if (!OTA_STARTED) {
                                        OTA_STARTED = true;
                                        ((DPenCtrl) paintImp.getPaint()).sendOTAFile(FileUtils.File2byte(new File(path)));
                                    } else {
                                        OTA_STARTED = false;
                                    }
                                }
                            }
                        });
                        ((DPenCtrl) paintImp.getPaint()).requestSetWorkingModeOTA();

                    } else {
                        // Hash mismatch: the file is not sent to the pen, the user is told
                        // verification failed, and the progress dialog closes on the main thread.
                        setMsg("md5检验失败");
                        binding.ivConnectState.post(() -> {
                            ToastUtils.toastMessage("文件校验失败");
                            loadFirmwareDialog.dismiss();
                        });

                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    setMsg(e.getMessage());
                    binding.ivConnectState.post(() -> {
                        ToastUtils.toastMessage("文件校验失败");
                        loadFirmwareDialog.dismiss();
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    setMsg(e.getMessage());
                    binding.ivConnectState.post(() -> {
                        ToastUtils.toastMessage("文件校验失败");
                        loadFirmwareDialog.dismiss();
                    });
                }

            }

            @Override
            public void onFail(String errmsg) {
                setMsg(errmsg);
                binding.ivConnectState.post(() -> {
                    ToastUtils.toastMessage(errmsg);
                    loadFirmwareDialog.dismiss();
                });
            }
        });
    }

    private void setMsg(String msg) {
    }

    /**
     * An id of -1 from the server means there is no ad. Version and time are then reset, and any
     * stored file is deleted; if no path is stored yet, the URL from the reply is stored instead.
     * Any other id that differs from the stored version starts a download with the time value 8,
     * and an equal id does nothing.
     */
    private void checkAdvertisement() {
        new PublicControll().getAdvertisementLock(1)
                .doOnNext(model -> {
                    if (model.getData().getId() == -1) {
                        MMKVManager.setAdvertisementVersion(model.getData().getId());
                        MMKVManager.setAdvertisementTime(8);
                        if (!MMKVManager.getAdvertisementUrl().equals("")) {
                            deleteAdvertisementFile(false);
                        } else {
                            MMKVManager.setAdvertisementUrl(model.getData().getUrl());
                        }
                    } else {
                        if (model.getData().getId() != MMKVManager.getAdvertisementVersion()) {
                            downloadAdvertisement(model.getData().getId(), model.getData().getUrl(), 8);
                        }

                    }

                }).subscribe(new EmRxJava<>());
    }


    /**
     * On finish, a path that differs from the stored one deletes the old file but keeps the stored
     * entry, which is then overwritten with the new path, id and time. On failure, version and
     * time go to -1 and the stored file is removed along with its path.
     */
    public void downloadAdvertisement(int id, String url, int time) {
        publicControll.downloadFile(this, url, new DownFileLisstener() {
            @Override
            public void onFinish(String path) {
                Log.d("Advertisement", "save--" + path);
                if (!path.equals(MMKVManager.getAdvertisementUrl())) {
                    deleteAdvertisementFile(true);
                }
                MMKVManager.setAdvertisementUrl(path);
                MMKVManager.setAdvertisementVersion(id);
                MMKVManager.setAdvertisementTime(time);
            }


            @Override
            public void onFail(String errmsg) {
                Log.d("shadowLocalizationBase", "--onFail--" + errmsg);
                MMKVManager.setAdvertisementVersion(-1);
                MMKVManager.setAdvertisementTime(-1);
                if (!MMKVManager.getAdvertisementUrl().equals("")) {
                    deleteAdvertisementFile(false);
                } else {
                    MMKVManager.setAdvertisementUrl("");
                }

            }
        });
    }


    /**
     * Deletes the file at the stored path. The stored path is cleared only when the file existed
     * and saveUrl is false, so a missing file leaves the stored path as it was.
     */
    public void deleteAdvertisementFile(boolean saveUrl) {
        File file = new File(MMKVManager.getAdvertisementUrl());
        if (file.exists()) {
            file.delete();
            if (!saveUrl) {
                MMKVManager.setAdvertisementUrl("");
            }
        }

    }


    /**
     * Type 11 opens today's tasks without a server call. Other types ask the server for unlock
     * levels. A reply that fails to parse (JsonSyntaxException) opens the course intro with the
     * column title as content, and any other error goes to checkNetwork.
     */
    private void checkItem(String title, int type) {
        if (type == 11) {
            toActivity(TodayTaskActivity.class, -1);
        } else {
            ((HomeControl) publicControll).checkUnlock(type)
                    .doOnNext(model -> {
                        checkUnlock(title, type, model);
                    }).doOnError(e -> {
                        if (e instanceof JsonSyntaxException) {
                            Bundle bundle = new Bundle();
                            bundle.putString("content", title);
                            bundle.putInt("type", type);
                            bundle.putInt("from", 1);
                            toActivity(CouseIntroduceActivity.class, bundle, -1);
                        } else {
                            checkNetwork();
                        }
                    }).subscribe(new EmRxJava<>());
        }

    }

    /**
     * Type 9 opens free writing regardless of levels. Types 1, 2, 3, 4 and 12 open the outline
     * only when their own level field equals 1; type 3, for example, checks getStronger_level().
     * Any other level or type falls back to loadType, and the outline receives the type as
     * category_type.
     */
    private void checkUnlock(String title, int type, UnlockHomeCouseModel model) {
        if (type == 9) {
            toActivity(FreeWritingHomeActivity.class, -1);
            return;
        }


        if (type == 1 && model.getEntry_level() == 1) {
            Intent intent = new Intent(this, OutlineActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("category_type", type);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else if (type == 2 && model.getBasic_level() == 1) {
            Intent intent = new Intent(this, OutlineActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("category_type", type);
            intent.putExtras(mBundle);
            startActivity(intent);

        } else if (type == 3 && model.getStronger_level() == 1) {
            Intent intent = new Intent(this, OutlineActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("category_type", type);
            intent.putExtras(mBundle);
            startActivity(intent);

        } else if (type == 4 && model.getAdvance_level() == 1) {
            Intent intent = new Intent(this, OutlineActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("category_type", type);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else if (type == 12 && model.getSynchronous_level() == 1) {
            Intent intent = new Intent(this, OutlineActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("category_type", type);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else {
            loadType(type);
        }


    }


    /**
     * Opens the course intro with the first image of the category detail as content. An empty
     * image list makes get(0) throw inside doOnNext; RxJava routes that to the stream's error
     * path, and nothing opens.
     */
    private void loadType(int type) {
        ((HomeControl) publicControll).categoryDetail(String.valueOf(type))
                .doOnNext(new Consumer<CateGoryDetailModel>() {
                    @Override
                    public void accept(CateGoryDetailModel courseListModel) throws Throwable {
                        Bundle bundle = new Bundle();
                        bundle.putString("content", courseListModel.getImgs().get(0));
                        bundle.putInt("type", type);
                        bundle.putInt("from", 1);
                        toActivity(CouseIntroduceActivity.class, bundle, -1);
                    }
                }).subscribe(new EmRxJava<>());
    }

    /**
     * Base-class hook for the start of a connection: it applies the connecting look and disables
     * the button; getDevList cases 1 and -1 enable it again.
     */
    @Override
    protected void startConnect() {
        binding.ivConnectState.setImageResource(R.mipmap.ic_connect_add);
        binding.tvConnectText.setText("连接中...");
        binding.tvConnectText.setTextColor(Color.parseColor("#8e4925"));
        binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_bg);
        binding.lvStartSearch.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("tantantan", " -----------00000");
        // Dots queued while another screen was in front are dropped so that a stale dot cannot
        // open a book page.
        PaintManager.getPaintManager().getmDotQueueForBroadcast().clear();
        checkMsgNumber();
        // The click-update flag is set when the user has just returned from the install-permission
        // settings. In that case the check without a daily limit runs and the flag is cleared;
        // otherwise the normal once-a-day check runs.
        if (MMKVManager.getIsClickUpdateButton()) {
            Log.d("tantantan", " -----------000001111");
            checkSettingNewVersion();
            MMKVManager.setIsClickUpdateButton(false);
        } else {
            Log.d("tantantan", " -----------000002222");
            checkNewVersion();
        }

        // Clearing isPause lets cellEvent and showPaintStateDialog handle battery replies again.
        isPause = false;
        if (binding.ivUserIcon != null) {
            getUserInfo();
        }
        loadUserWritingTime();
        todayTaskController.getTaskUser("1")
                .doOnNext(model -> {
                    homeColumnAdapter.upDateTask(model.getData().getList());
                }).subscribe(new EmRxJava<>());
        // When a pen is already connected on return, the connected look is applied and this screen
        // is added back as a dot listener, so the home UI matches the pen state.
        if (paintImp != null && paintImp.getPaintState() == PaintStateEm.CONNECT) {
            binding.ivConnectState.setImageResource(R.mipmap.ic_connection_01);
            binding.tvConnectText.setText("已连接");
            binding.tvConnectText.setTextColor(Color.parseColor("#ffffff"));
            binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_sucess_bg);
            Paint1EventUtil.getPaintEventUtil().addListers(this);
            binding.lvStartSearch.setEnabled(true);
        }
    }


    /**
     * The unread badge is hidden at 0. Counts of 100 or more, such as 120, switch to text size 7
     * and a 15 dp square badge before the number is set.
     */
    private void checkMsgNumber() {
        publicControll.checkNewMsg().doOnNext((checkNewMsgModel -> {
            if (checkNewMsgModel.getHave_new_num() > 0) {
                if (checkNewMsgModel.getHave_new_num() >= 100) {
                    binding.tvNotRead.setTextSize(7);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvNotRead.getLayoutParams();
                    layoutParams.height = layoutParams.width = DPUtils.dip2px(this, 15);
                    binding.tvNotRead.setLayoutParams(layoutParams);
                }
                binding.tvNotRead.setText(checkNewMsgModel.getHave_new_num() + "");
                binding.tvNotRead.setVisibility(View.VISIBLE);
            } else {
                binding.tvNotRead.setVisibility(View.GONE);
            }
        })).subscribe(new EmRxJava<>());
    }

    /**
     * 5 × 60 × 1000 = 300000 ms, the battery polling interval.
     */
    private static final int QUERY_CELL_TIME = 5 * 60 * 1000;

    /**
     * Built during construction on the main thread, so cellStateRun runs on the main looper.
     */
    private Handler handler = new Handler();
    /**
     * Sends a battery request to pen 2 only while auto polling is on and the pen is connected. The
     * reply comes back through cellEvent, whose polling branch schedules the next run, so the loop
     * continues as long as replies arrive.
     */
    private Runnable cellStateRun = new Runnable() {
        @Override
        public void run() {
            if (PaintManager.getPaintManager().isAutoQueryBat()) {
                if (PaintManager.getPaintManager().getPaint(2).getPaintState() == PaintStateEm.CONNECT) {
                    PaintManager.getPaintManager().getPaint(2).requestBatInfo();
                    PaintManager.getPaintManager().setAutoQueryBat(true);
                }
            }
        }
    };


    /**
     * Turns polling on if it is off; removeCallbacks first keeps at most one run pending.
     */
    @Subscribe
    public void startQueryCell(SstartQueryCellBO bo) {
        if (!PaintManager.getPaintManager().isAutoQueryBat()) {
            PaintManager.getPaintManager().setAutoQueryBat(true);
            handler.removeCallbacks(cellStateRun);
            handler.postDelayed(cellStateRun, QUERY_CELL_TIME);
        }
    }

    /**
     * One-shot flag set by the home-button tap; the next battery reply outside polling opens the
     * state dialog, and showPaintStateDialog clears the flag.
     */
    private boolean showPaintStateDialog;
    CentralMessageDialog paintStateDialog;

    /**
     * Routes one battery reply. In polling mode it only warns and re-arms. Otherwise, unless the
     * screen is paused, a showing firmware dialog takes the reply as its pre-download check; after
     * that the one-shot flag takes it to open the state dialog; anything else turns polling on and
     * goes to the base handler.
     */
    @Override
    @Subscribe
    public void cellEvent(CellStateBO bo) {
        if (PaintManager.getPaintManager().isAutoQueryBat()) {
            // While auto-polling, only a remaining value of 1 or less (10% or below) triggers the
            // low-battery warning. Every reply re-arms the next poll in five minutes.
            if (bo.getRemaining() <= 1) {
                ToastUtils.toastMessage("电量低，请充电");
                KDXFUtils.getKdxfUtils().text2Video("电量低，请充电");
            }
            // Each reply in polling mode re-arms the loop, after removing any pending run so that
            // only one stays queued.
            handler.removeCallbacks(cellStateRun);
            handler.postDelayed(cellStateRun, QUERY_CELL_TIME);

        } else {
            if (isPause) {
                return;
            }

            if (firmwareVersionDialog != null) {
                if (firmwareVersionDialog.isShowing()) {
                    // remaining is shown elsewhere multiplied by 10 as a percent. Here 5 gives 50,
                    // which is under 60 and blocks the download, while 6 gives 60 and lets it
                    // proceed.
                    if (bo.getRemaining() * 10 < 60) {
                        ToastUtils.toastMessage("请先充电哦");
                    } else {
                        firmwareVersionDialog.dismiss();
                        // state 1 is the one the state dialog labels as charging; passing it lets
                        // showLoadFirmwareDialog skip its USB check.
                        showLoadFirmwareDialog(bo.getState() == 1);
                    }
                    return;
                }
            }
            if (showPaintStateDialog) {
                showPaintStateDialog(bo);
            } else {
                if (!PaintManager.getPaintManager().isAutoQueryBat()) {
                    PaintManager.getPaintManager().setAutoQueryBat(true);
                    handler.removeCallbacks(cellStateRun);
                    handler.postDelayed(cellStateRun, QUERY_CELL_TIME);
                }
                // Normal battery reply: polling is switched on with one pending run, and the base
                // class handles the value.
                super.cellEvent(bo);
            }
        }

    }

    private void showPaintStateDialog(CellStateBO bo) {
        // The one-shot flag is cleared first, so later replies take the normal path even when the
        // screen is paused and no dialog opens.
        showPaintStateDialog = false;

        if (isPause) {
            return;
        }
        String mac;
        // An empty MAC in the reply falls back to the stored current MAC. Otherwise the reply's
        // MAC must contain '-', and the part after the first '-' is shown: "A-B" shows "B".
        if (TextUtils.isEmpty(bo.getMac())) {
            mac = MMKVManager.getCurrentMac();
        } else {
            String[] mac1 = bo.getMac().split("-");
            mac = mac1[1];
        }
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_show_paint_home)
                .title("固件版本:" + PaintManager.getPaintManager().convertFWVer(paintImp.getPaintFWVer()))
                .message("MAC: " + mac)
                .cancleText("检查版本")
                .confirmText("断开连接")
                .cancleClickDismiss(false)
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        // Disconnect; the resulting type -1 event is handled in getDevList.
                        paintImp.discon();
                    }

                    @Override
                    public void cancle() {
                        // Check version: requests the firmware version. The dialog stays open,
                        // because cancel does not dismiss it, so fwVer sees it showing, runs a
                        // user-facing check and closes it. Setting isClickCheckOta hides the
                        // update badges from now on.
                        paintImp.requestFWVer();
                        isClickCheckOta = true;
                        if (paintStateDialog.findViewById(R.id.view_dialog_update).getVisibility() == View.VISIBLE) {
                            paintStateDialog.findViewById(R.id.view_dialog_update).setVisibility(View.GONE);
                        }
                    }
                }).build();
        paintStateDialog = new CentralMessageDialog(HomeActivity.this, builder);
        paintStateDialog.setOnDismissListener(dialog -> hidderBarView());
        paintStateDialog.show();

        TextView contentView = paintStateDialog.findViewById(R.id.tv_conent);
        TextView titleView = paintStateDialog.findViewById(R.id.tv_content_title);
        String content;
        // state 1 puts the percent in the title with a charging label, and state 2 shows 100% and
        // a full label. Any other state shows only the percent in the body; remaining 7 shows
        // "70%".
        if (bo.state == 1) {
            titleView.setText("剩余电量:" + (bo.getRemaining() * 10) + "%");
            content = "充电中";
        } else if (bo.state == 2) {
            titleView.setText("剩余电量:" + "100%");
            content = "已充满";
        } else {
            content = (bo.getRemaining() * 10) + "%";
        }
        TextView cmiit_tv = paintStateDialog.findViewById(R.id.cmiit_tv);

        // One of two fixed ID strings is shown, chosen by the stored new-pen flag.
        if (MMKVManager.getIsNewPen()) {
            cmiit_tv.setText("CMIIT ID:2023DP12989");
        } else {
            cmiit_tv.setText("CMIIT ID:2022DP0208");

        }
        contentView.setText(content);
        // The dialog's own update badge follows the same rule as the home badge.
        if (isHaveOtaUpdate && !isClickCheckOta) {
            paintStateDialog.findViewById(R.id.view_dialog_update).setVisibility(View.VISIBLE);

        } else {
            paintStateDialog.findViewById(R.id.view_dialog_update).setVisibility(View.GONE);

        }
        LongClickTextView tvSyncOffline = paintStateDialog.findViewById(R.id.tv_sync_offline);
        tvSyncOffline.setOnLongClickText(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long press offers to wipe the pen's offline data when there is any; with a count
                // of 0 it only toasts.
                if (paintImp.getOfflineAvailableCnt() > 0) {
                    showDelectOfflineDialog();
                } else {
                    ToastUtils.toastMessage("暂无可删除数据");
                }
                return true;
            }
        });
        tvSyncOffline.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // More than 4 offline records open the sync dialog. A count of 4 or fewer is
                // reported as nothing to sync and a delete request goes to the pen with the delete
                // flag set; this also applies to 0.
                if (paintImp.getOfflineAvailableCnt() > 4) {
                    PaintManager.getPaintManager().setDelectOffline(false);
                    paintStateDialog.dismiss();
                    showHomeSynDataDialog(paintImp.getOfflineAvailableCnt());
                } else {
                    ToastUtils.toastMessage("暂无可同步数据");
                    PaintManager.getPaintManager().setDelectOffline(true);
                    paintImp.requestDeleteOfflineData();
                }

            }
        });
    }

    /**
     * Confirmation before wiping. The success toast is shown as soon as the request is sent, not
     * when a reply arrives.
     */
    private void showDelectOfflineDialog() {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_one_message)
                .overAnimition(true)
                .message("是否确认删除笔中的离线数据？")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        paintImp.requestDeleteOfflineData();
                        ToastUtils.toastMessage("练字笔中离线数据已清除");
                    }
                }).build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(HomeActivity.this, builder);
        centralMessageDialog.show();
    }

    /**
     * The size shown is the record count × 0.0322, rounded down to 2 decimals: 123 gives 3.9606,
     * shown as 3.96. Passing the number through String.valueOf gives BigDecimal the short decimal
     * form rather than the double's exact binary value.
     */
    protected void showHomeSynDataDialog(int maxOfflineDataNumber) {
        Double dataKB = new BigDecimal(String.valueOf(maxOfflineDataNumber * 0.0322)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_find_offline_data)
                .bgResId(R.drawable.shape_white_radio_20)
                .confirmText("同步离线数据")
                .cancleText("暂不同步")
                .message("检测到" + dataKB + "kb离线数据，")
                .title("检测到离线练习数据")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        publicControll.allAreaPointData().doOnNext(model -> {
                                    // Sync goes ahead only when the server's offline database
                                    // version equals the local one. Otherwise the local copy is
                                    // refreshed first and the user is asked to sync later. The
                                    // isShadowLocalization flag keeps to one refresh download at a
                                    // time.
                                    if (model.getData().getVersion() == MMKVManager.getShadowVersion()) {
                                        PaintManager.getPaintManager().setLoadOffline(true);
                                        // Integer arithmetic: 500 records give 4000 / 1000 = 4,
                                        // while 100 records give 800 / 1000 = 0.
                                        int syncTime = maxOfflineDataNumber * 8 / 1000;
                                        showLoadOfflineDialog(syncTime);
                                        paintImp.requestAllOfflineData();
                                    } else {
                                        ToastUtils.toastMessage("正在更新离线数据库，请稍后再同步。");
                                        if (!MMKVManager.isShadowLocalization()) {
                                            MMKVManager.changeShadowLocalization(true);
                                            downLoadShadow(model.getData().getUrl(), model.getData().getMd5(), model.getData().getVersion());
                                        }
                                    }

                                }).doOnError(e -> {
                                    checkNetwork();
                                }).subscribe(new EmRxJava<>());
                    }

                    @Override
                    public void cancle() {
                        // Declining clears the delete flag and leaves the data on the pen.
                        PaintManager.getPaintManager().setDelectOffline(false);
                        ToastUtils.toastMessage("您已取消离线练习数据同步");
                    }
                }).build();
        homeFindOfflineDataDialog = new CentralMessageDialog(this, builder);
        homeFindOfflineDataDialog.show();

    }

    /**
     * Sync offer dialog; onReceiveDot also closes it once the pen starts writing.
     */
    private CentralMessageDialog homeFindOfflineDataDialog;



    /**
     * Downloads the offline database file and checks its MD5, ignoring case. A match rebuilds the
     * local table on a new thread: delete all rows, parse the file as a JSON list, insert it, then
     * clear the busy flag and store the new version, so the next sync passes the version test.
     * Every failure path clears the busy flag so a later sync can start another download.
     */
    private void downLoadShadow(String url, String md5, int version) {
        publicControll.downloadFile(this, url, new DownFileLisstener() {
            @Override
            public void onFinish(String path) {

                Log.d("shadowLocalizationBase", "--" + path);
                try {
                    if (TextUtils.equals(FileUtils.getMD5(path).toLowerCase(), md5.toLowerCase())) {
                        setMsg("md5检验通过");

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The database helper is obtained with the application context
                                // before the delete and the insert, and this work stays off the
                                // main thread because parsing and inserting the whole file can
                                // take a while.
                                ShadowLocalizationDBUtil.getInstance().getDbHelper(getApplication());
                                ShadowLocalizationDBUtil.getInstance().deleteAllCount();
                                String json = FileUtils.readXMLinString(path, getApplicationContext());
                                Gson gson = new Gson();
                                List<ShadowLocalizationModel> models = gson.fromJson(json, new TypeToken<List<ShadowLocalizationModel>>() {
                                }.getType());
                                ShadowLocalizationDBUtil.getInstance().insertDateBase(models);
                                MMKVManager.changeShadowLocalization(false);
                                MMKVManager.changeShadowLocalizationVersion(version);
                            }
                        }).start();


                    } else {
                        setMsg("md5检验失败");
                        MMKVManager.changeShadowLocalization(false);
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    MMKVManager.changeShadowLocalization(false);
                } catch (IOException e) {
                    e.printStackTrace();
                    MMKVManager.changeShadowLocalization(false);
                }

            }

            @Override
            public void onFail(String errmsg) {
                Log.d("shadowLocalizationBase", "--onFail--" + errmsg);
                MMKVManager.changeShadowLocalization(false);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the screen as paused so that battery replies and the state dialog are skipped, and
        // onReceiveDot closes the offline prompts.
        isPause = true;
    }

    /**
     * With the state dialog showing, the firmware check is user-facing and the dialog closes. With
     * no dialog, or one that is hidden, the check is silent and only updates the badge.
     */
    @Subscribe
    public void fwVer(PEN_FW_VERBO bo) {
        if (paintStateDialog != null) {
            if (paintStateDialog.isShowing()) {
                checkFirmwareVersion(bo.ver, false);
                paintStateDialog.dismiss();
            } else {
                checkFirmwareVersion(bo.ver, true);
            }
        } else {
            checkFirmwareVersion(bo.ver, true);
        }
    }

    /**
     * Connection events from the pen layer, by type: -1 disconnected, 0 connecting, 1 connected, 3
     * a device found while scanning; other types are ignored. onPaintBluetoothChange receives the
     * same event class, so both handlers run for each event.
     */
    @Subscribe
    public void getDevList(PaintBluetoothBO bluetoothBO) {
        switch (bluetoothBO.getType()) {
            // Resets all per-connection state so the next connection starts clean: the OTA flags,
            // the current MAC, offline loading, the dot listener, the open dialogs and the pending
            // battery poll.
            case -1://断开连接
                PaintManager.getPaintManager().setConnectIngState(false);
                isHaveOtaUpdate = false;
                isClickCheckOta = false;
                binding.ivConnectState.setImageResource(R.mipmap.ic_connect_add);
                binding.tvConnectText.setText("连接练字笔");
                binding.viewUpdate.setVisibility(View.GONE);
                binding.tvConnectText.setTextColor(Color.parseColor("#8e4925"));
                binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_bg);
                Paint1EventUtil.getPaintEventUtil().removeListers(this);
                MMKVManager.changeCurrentMac("");
                binding.lvStartSearch.setEnabled(true);
                PaintManager.getPaintManager().setLoadOffline(false);
                if (offlineLoadDialog != null) {
                    if (offlineLoadDialog.isShowing()) {
                        offlineLoadDialog.dismiss();
                        uploadOfflineDataNumber.removeObserver(integerObserver);
                    }
                }
                if (paintStateDialog != null && paintStateDialog.isShowing()) {
                    paintStateDialog.dismiss();
                }
                // These two dialogs are also set to null so that later null checks treat them as
                // gone.
                if (findOfflineDataDialog != null && findOfflineDataDialog.isShowing()) {
                    findOfflineDataDialog.dismiss();
                    findOfflineDataDialog = null;
                }
                if (firmwareVersionDialog != null && firmwareVersionDialog.isShowing()) {
                    firmwareVersionDialog.dismiss();
                    firmwareVersionDialog = null;
                }
                if (binding.viewUpdate.getVisibility() == View.VISIBLE) {
                    binding.viewUpdate.setVisibility(View.GONE);
                }
                dismmisLoadingDialog();
                handler.removeCallbacks(cellStateRun);
                break;
            case 0:
                binding.ivConnectState.setImageResource(R.mipmap.ic_connect_add);
                binding.tvConnectText.setText("连接中...");
                binding.tvConnectText.setTextColor(Color.parseColor("#8e4925"));
                binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_bg);
                break;
            case 1:
                // Scan results are cleared for the next scan, the search and connect dialogs
                // close, and getPaintElectricity follows up with a battery request.
                searchDefPaint.clear();
                binding.ivConnectState.setImageResource(R.mipmap.ic_connection_01);
                binding.tvConnectText.setText("已连接");
                binding.tvConnectText.setTextColor(Color.parseColor("#ffffff"));
                binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_sucess_bg);
                Paint1EventUtil.getPaintEventUtil().addListers(this);
                if (connectDialog != null) {
                    if (connectDialog.isShowing()) {
                        connectDialog.dismiss();
                    }
                }
                if (startSearchDialog != null) {
                    if (startSearchDialog.isShowing()) {
                        startSearchDialog.dismiss();
                    }
                }
                getPaintElectricity();
                binding.lvStartSearch.setEnabled(true);
                PaintManager.getPaintManager().setConnectIngState(false);
                dismmisLoadingDialog();
                break;
            case 3:
                // Cancels pending callbacks on the base class's mHandler. The address must contain
                // '-', and onlyId takes the part after the first '-' ("X-AB12" gives "AB12"),
                // while orgOnlyId keeps the whole address.
                mHandler.removeCallbacksAndMessages(null);
                if (connectDialog != null && connectDialog.isShowing()) {
                    LocalConnectRecordBO localConnectRecordBO =
                            LocalConnectRecordBO.builder().paintName(bluetoothBO.getBlueToothName())
                                    .onlyId(bluetoothBO.getBluetoothAddress().split("-")[1])
                                    .orgOnlyId(bluetoothBO.getBluetoothAddress())
                                    .build();
                    // Only the first device of a scan schedules the match, 300 ms later with
                    // isShowDialog false; devices that arrive in the meantime are collected in
                    // searchDefPaint.
                    if (searchDefPaint.isEmpty()) {
                        checkDefaultPaintList(300, false);
                    }
                    searchDefPaint.add(localConnectRecordBO);
                    boolean isAdd = false;
                    // The device is added to the visible search list unless an item with the same
                    // full address is already there.
                    for (int i = 0; searchPaintListAdapter != null && searchPaintListAdapter.data != null && i < searchPaintListAdapter.data.size(); i++) {
                        isAdd |= TextUtils.equals(searchPaintListAdapter.data.get(i).getOrgOnlyId(), localConnectRecordBO.getOrgOnlyId());
                    }
                    if (searchPaintListAdapter != null && !isAdd) {
                        searchPaintListAdapter.addItem(localConnectRecordBO);
                    }
                } else if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof HomeActivity) {
                    LocalConnectRecordBO localConnectRecordBO =
                            LocalConnectRecordBO.builder().paintName(bluetoothBO.getBlueToothName())
                                    .onlyId(bluetoothBO.getBluetoothAddress().split("-")[1])
                                    .orgOnlyId(bluetoothBO.getBluetoothAddress())
                                    .build();
                    if (searchDefPaint.isEmpty()) {
                        checkDefaultPaintList(800, true);
                    }
                    searchDefPaint.add(localConnectRecordBO);

                }
                break;
        }

    }

    /**
     * Waits the given number of milliseconds on an RxJava timer, then runs the record match.
     */
    private void checkDefaultPaintList(int time, boolean isShowDialog) {
        Observable.timer(time, TimeUnit.MILLISECONDS).doOnComplete(() -> checkPaintLiST(isShowDialog)).subscribe(new EmRxJava<>());
    }

    /**
     * Keeps the stored connection records whose full address matches a device found in this scan.
     * If any match, the search stops and the most recently used one is auto-connected. With no
     * match, a dialog-driven search shows the device list and a background scan does nothing. If
     * loading the records fails, the first device found in this scan is connected instead.
     */
    private void checkPaintLiST(boolean isShowDialog) {
        Observable.create((ObservableEmitter<List<LocalConnectRecordBO>> emitter) -> {
                    List<LocalConnectRecordBO> localConnectRecordBOS = PaintManager.getPaintManager().getPaintRecord();
                    // most recently connected first
                    Collections.sort(localConnectRecordBOS, (bo1, bo2) -> Long.compare(bo2.getConnectTime(), bo1.getConnectTime()));
                    emitter.onNext(localConnectRecordBOS);
                    emitter.onComplete();
                }).flatMap(list -> Observable.fromIterable(list))
                .filter(localConnectRecordBO -> {
                    // Compares each stored record against every found device; 3 records and 5
                    // devices take up to 15 comparisons.
                    Iterator<LocalConnectRecordBO> iterator = searchDefPaint.iterator();
                    while (iterator.hasNext()) {
                        LocalConnectRecordBO db = iterator.next();
                        if (TextUtils.equals(db.getOrgOnlyId(), localConnectRecordBO.getOrgOnlyId())) {
                            return true;
                        }
                    }
                    return false;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList().toObservable().doOnNext(localConnectRecordBOS -> {
                    if (localConnectRecordBOS.isEmpty() && !isShowDialog) {
                        XLog.d("home-connect: localConnectRecordBOS is Empty," + isShowDialog);
                        recyclerView.setVisibility(View.VISIBLE);

                    } else {
                        if (!localConnectRecordBOS.isEmpty()) {
                            if (connectDialog != null && connectDialog.isShowing()) {
                                connectDialog.dismiss();
                            }
                            paintImp.stopSearch();
                            binding.ivConnectState.setImageResource(R.mipmap.ic_connect_add);
                            binding.tvConnectText.setText("连接中...");
                            binding.tvConnectText.setTextColor(Color.parseColor("#8e4925"));
                            binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_bg);
                            // Index 0 is the most recently connected of the matching records,
                            // because of the sort above.
                            autoConnect(localConnectRecordBOS.get(0));
                            XLog.d("home-connect: start Connect," + isShowDialog);
                        }

                    }
                }).doOnError(e -> {
                    XLog.d("home-connect: check Paint Record Error," + e.getMessage());
                    paintImp.stopSearch();
                    // Fallback when the records cannot be read: connect to the earliest device
                    // found in this scan, if there is one.
                    if (searchDefPaint.size() > 0) {
                        if (connectDialog != null && connectDialog.isShowing()) {
                            connectDialog.dismiss();
                        }
                        XLog.d("home-connect: start def Connect," + searchDefPaint.get(0).getOrgOnlyId());
                        binding.ivConnectState.setImageResource(R.mipmap.ic_connect_add);
                        binding.tvConnectText.setText("连接中...");
                        binding.tvConnectText.setTextColor(Color.parseColor("#8e4925"));
                        binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_bg);
                        autoConnect(searchDefPaint.get(0));
                    }
                }).subscribe(new EmRxJava<>());
    }

    @Override
    protected void autoConnectError() {
        // Posted so that the UI reset runs on the main thread. It drops the dot listener and the
        // current MAC along with the connecting look.
        binding.ivConnectState.post(new Runnable() {
            @Override
            public void run() {
                XLog.d("home-connect: autoConnectError");
                PaintManager.getPaintManager().setConnectIngState(false);
                paintImp.stopSearch();
                binding.ivConnectState.setImageResource(R.mipmap.ic_connect_add);
                binding.tvConnectText.setText("连接练字笔");
                binding.viewUpdate.setVisibility(View.GONE);
                binding.tvConnectText.setTextColor(Color.parseColor("#8e4925"));
                binding.lvStartSearch.setBackgroundResource(R.drawable.shape_connect_paint_bg);
                Paint1EventUtil.getPaintEventUtil().removeListers(HomeActivity.this);
                MMKVManager.changeCurrentMac("");
            }
        });
    }


    /**
     * Reads star and trophy counts from the stored user. The explanation text is fixed: a star for
     * a single character scored 85 or more, and a trophy when 80% of a whole exercise earns stars.
     */
    private void showStarsDialog() {

        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_home_stars)
                .bgResId(R.drawable.shape_white_radio_20)
                .build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, dialogBuilder);
        centralMessageDialog.show();
        TextView tv_stars_number = (TextView) centralMessageDialog.findViewById(R.id.tv_stars_number);
        TextView tv_jb_number = (TextView) centralMessageDialog.findViewById(R.id.tv_jb_number);
        TextView tv_des = (TextView) centralMessageDialog.findViewById(R.id.tv_des);


        UserModel.User user = MMKVManager.getUser();
        tv_stars_number.setText(getString(R.string.home_stars_number, user.getStar_num() + ""));
        tv_jb_number.setText(getString(R.string.home_jb_number, user.getTrophy_num() + ""));
        tv_des.setText("1 星星" + ":" + "单字" + 85 + "分及以上" + "，" + "获得一颗星" + ";" +
                "\n 2 奖杯:" + "整篇练习" + 80 + "%" + "字得星获得奖杯一座" + ";");
    }


    @Override
    public void onReceiveDot(AFDot dot) {
        // Any dot closes the offline-data prompts, since the pen is in use. The first block does
        // it while paused; the second does it whenever one of them is showing.
        if (isPause) {
            if (homeFindOfflineDataDialog != null) {
                if (homeFindOfflineDataDialog.isShowing()) {
                    homeFindOfflineDataDialog.dismiss();
                }
            }
            if (findOfflineDataDialog != null) {
                if (findOfflineDataDialog.isShowing()) {
                    findOfflineDataDialog.dismiss();
                }
            }
        }
        if (homeFindOfflineDataDialog != null && homeFindOfflineDataDialog.isShowing()
                || findOfflineDataDialog != null && findOfflineDataDialog.isShowing()) {
            if (homeFindOfflineDataDialog != null) {
                homeFindOfflineDataDialog.dismiss();
            }
            if (findOfflineDataDialog != null) {
                findOfflineDataDialog.dismiss();
            }
        }
        // Dots are queued only while the save-writing state is on. The video screen in its writing
        // mode keeps them without opening a page.
        if (PaintManager.getPaintManager().getisSaveWirtState()) {
            PaintManager.getPaintManager().addAfDot(dot);
            if (ActivityManager.getActivityManager().getMcurrentActivity() instanceof VideoPlayActivity) {
                if (VideoPlayActivity.WRIT_FROM) {
                    return;
                }
            }
            // A book page opens only when the front screen is not one of the three writing
            // screens, the dot's type is 2, and no page lookup is already in flight.
            if (!(ActivityManager.getActivityManager().getMcurrentActivity() instanceof WritingActivity)
                    && !(ActivityManager.getActivityManager().getMcurrentActivity() instanceof StageTestDetailsActivity)
                    && !(ActivityManager.getActivityManager().getMcurrentActivity() instanceof WritingTrackSynchronizationActivity)) {
                if (dot.type == 2) {
                    if (isCanLoadBook) {
                        loadBookData();
                    }
                }
            }
        }
    }


    /**
     * Forced logout closes this screen.
     */
    @Subscribe
    public void onCickOutEvent(KickOutEvent event) {
        finish();
    }

    /**
     * Blocks loadBookData while a page lookup is in flight. It is released 500 ms after success,
     * or at once on error.
     */
    private boolean isCanLoadBook = true;


    long lastTime = 0;


    /**
     * Without network, the queue is dropped so the same dots do not retry when the next dot
     * arrives.
     */
    private void loadBookData() {
        if (!com.kongqw.network.monitor.util.NetworkStateUtils.INSTANCE.hasNetworkCapability(MyApp.getInstance().getContext())) {
            ToastUtils.toastMessage("网络异常,请检查网是否连接");
            PaintManager.getPaintManager().getmDotQueueForBroadcast().clear();
            return;
        }

        // Uses the first queued dot without removing it; an empty queue does nothing.
        AFDot firstDot = PaintManager.getPaintManager().getmDotQueueForBroadcast().peek();
        if (firstDot == null) {
            return;
        }
        isCanLoadBook = false;
        showLoadingDialog();
        // Coordinates are divided by 4 for both the request and the extras; X 400 becomes "100.0".
        float x = firstDot.X;
        float y = firstDot.Y;
        ((HomeControl) publicControll).areaPointDataBook("", firstDot.page + "", firstDot.book_no + "", x / 4 + "", y / 4 + "")
                .compose(closeLoadingDialog()).doOnNext(model -> {
                    XLog.d("Home -- to Writing---" + new Gson().toJson(firstDot));
                    // The page opened follows the dot that was sent in the request.
                    AFDot currentDot = firstDot;
                    float currentX = currentDot.X;
                    float currentY = currentDot.Y;
                    Bundle bundle = new Bundle();
                    bundle.putString("page_type", currentDot.book_no + "");
                    bundle.putInt("category", 0);
                    bundle.putString("page_id", currentDot.page + "");
                    bundle.putBoolean("is_book", true);
                    bundle.putString("x", currentX / 4 + "");
                    bundle.putString("y", currentY / 4 + "");
                    Intent intent = new Intent(HomeActivity.this, WritingActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    lastTime = System.currentTimeMillis();
                })
                .doOnNext(model -> {
                    // Loading is re-enabled 500 ms after the page opens, so more dots within that
                    // time cannot open a second page.
                    binding.lvStartSearch.postDelayed(() -> isCanLoadBook = true, 500);
                }).doOnError(e -> {
                    // On error the queue is dropped and loading is re-enabled at once.
                    PaintManager.getPaintManager().getmDotQueueForBroadcast().clear();
                    isCanLoadBook = true;
                })
                .subscribe(new EmRxJava<>());
    }


    @Override
    public void onReceiveGripStyle(PenGripStyle style) {

    }


    /**
     * Turning Bluetooth off cancels a running offline sync; the observer is removed before the
     * dismiss so no late progress reaches the closed dialog.
     */
    @Subscribe
    public void onReceiveBlutooth(BluttothStateEvent event) {
        if (!event.state) {
            if (offlineLoadDialog != null) {
                if (offlineLoadDialog.isShowing()) {
                    uploadOfflineDataNumber.removeObserver(integerObserver);
                    offlineLoadDialog.dismiss();
                    ToastUtils.toastMessage("请打开蓝牙");
                }
            }
        }

    }


    /**
     * On disconnect, closes the firmware progress dialog and clears OTA_STARTED so a later upgrade
     * can send its file again; the field is set to null only when the dialog was showing.
     */
    @Subscribe
    public void onPaintBluetoothChange(PaintBluetoothBO paintBluetoothBO) {
        if (paintBluetoothBO.type == -1) {
            if (loadFirmwareDialog != null) {
                if (loadFirmwareDialog.isShowing()) {
                    loadFirmwareDialog.dismiss();
                    OTA_STARTED = false;
                    loadFirmwareDialog = null;
                }
            }
        }
    }


    /**
     * Losing all network cancels a running offline sync; any other state re-runs the auth state
     * call.
     */
    @NetworkMonitor
    public void onNetWorkStateChange(NetworkState networkState) {
        if (networkState == NetworkState.NONE) {
            ToastUtils.toastMessage("当前网络不佳，请检查网络状态");
            if (offlineLoadDialog != null) {
                if (offlineLoadDialog.isShowing()) {
                    uploadOfflineDataNumber.removeObserver(integerObserver);
                    offlineLoadDialog.dismiss();
                    ToastUtils.toastMessage("请检查网络状态");
                }
            }
        } else {
            ToyCloudTools.getToyCloudTools().isAuthState();
        }
    }

    /**
     * A write-out event closes this screen, as a kick-out does.
     */
    @Subscribe
    public void onWriteOut(WriteOutEvent event) {
        finish();
    }


    /**
     * Firmware progress dialog. showLoadFirmwareDialog creates it, and toastMsg, the download
     * callbacks and MyIAFPenReport dismiss it.
     */
    CentralMessageDialog loadFirmwareDialog;

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * Removes the dot listener and any pending battery poll so that neither calls into this screen
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Paint1EventUtil.getPaintEventUtil().removeListers(this);
        handler.removeCallbacks(cellStateRun);
    }


}
