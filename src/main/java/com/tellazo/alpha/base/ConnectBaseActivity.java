/*
 * Connects a pen device, then pulls its offline writing into local storage. The connect path runs
 * from a permission check, through a Bluetooth and location check, into a search dialog, and on a
 * tap into autoConnect. autoConnect is an Rx chain that goes location, then server check, then
 * connect record, then Bluetooth connect. After a battery event the pen's offline record count
 * decides whether to offer a sync. A sync fills dealOfflineDataBOList from bus events and shows
 * receive progress on uploadOfflineDataNumber. A worker thread in syncShadowDataNew then matches
 * strokes to page regions and reports on uploadOfflineShadowNumber, and postOfflineData finishes.
 * initData must run first, because nearly every path uses paintImp.
 */
package com.tellazo.alpha.base;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvero.structure.DotType;
import com.tellazo.alpha.MyApp;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.activity.home.HomeActivity;
import com.tellazo.alpha.activity.practice.OfflinePracticeActivity;
import com.tellazo.alpha.adapter.SearchPaintListAdapter;
import com.tellazo.alpha.bo.CellStateBO;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.bo.LocalConnectRecordBO;
import com.tellazo.alpha.bo.OfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.data.OfflineDataDBUtil;
import com.tellazo.alpha.data.ShadowLocalizationDBUtil;
import com.tellazo.alpha.data.ShadowLocalizationSelectDBUtil;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.em.PaintStateEm;
import com.tellazo.alpha.imp.PaintImp;
import com.tellazo.alpha.lister.DownFileLisstener;
import com.tellazo.alpha.model.ShadowLocalizationModel;
import com.tellazo.alpha.net.RetrofitCallback;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.toycloud.ToyCloudTools;
import com.tellazo.alpha.utils.FileUtils;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.LocationManage;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.PermissionsUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.elvishew.xlog.XLog;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Subclasses fill in the hooks startConnect, exitSearch and autoConnectError, which are empty
 * here. Most dialogs and all sync state are fields, so one activity instance drives at most one
 * search dialog and one offline sync at a time.
 */
public abstract class ConnectBaseActivity<VDB extends ViewDataBinding> extends BaseActivity<VDB> {
    /**
     * Search dialog built by showConnectDialog; a showing instance makes further calls to
     * showConnectDialog return at once.
     */
    protected CentralMessageDialog connectDialog;
    /**
     * Pen driver fetched from PaintManager in initData and replaced with a fresh one by the
     * 25-second retry in showConnectDialog.
     */
    protected PaintImp paintImp;
    /**
     * Not assigned in this class, so it must be set before autoConnect, the video links, or the
     * sync confirm run, since each calls it.
     */
    protected PublicControll publicControll;
    /**
     * These views belong to connectDialog and stay null until showConnectDialog binds them; the
     * 75-second timer and the retry button write to them.
     */
    protected TextView tvMsg;
    protected TextView reconnectBtn;
    protected RecyclerView recyclerView;
    protected TextView dialogHitSearch, dialogHitSearch1;

    /**
     * Created anew on each showConnectDialog; the 25-second timer reads its item count to decide
     * whether to restart the search.
     */
    protected SearchPaintListAdapter searchPaintListAdapter;
    protected TextView hintMessage, hintMessage1;
    /**
     * Inverse of the "don't show again" checkbox in the hint dialog; written to MMKV both on each
     * checkbox change and on confirm.
     */
    boolean hint = true;

    /**
     * Not set in this class; when true, showLowReming and cellEvent skip checkOfflineData so no
     * sync dialog opens over a paused screen.
     */
    protected boolean isPause;

    /**
     * Carries the 25 s and 75 s search timers and the callback posts; dismissing connectDialog
     * removes every pending message on it, not only the timers.
     */
    protected Handler mHandler = new Handler();

    @Override
    protected void initData() {
        // The driver must be initialised with this activity before any search or connect call;
        // later code also asks PaintManager for key 2 directly.
        paintImp = PaintManager.getPaintManager().getPaint(2);
        paintImp.initPaint(this);
    }

    /**
     * Returns at once while a connect is in progress, so repeated taps do not start parallel
     * chains; isCheckOffline only decides whether a loading dialog is shown first.
     */
    protected void checkConnect(LocalConnectRecordBO connectRecordBO, Boolean isCheckOffline) {
        if (PaintManager.getPaintManager().isConnectIng()) {
            return;
        }
        if (isCheckOffline) {
            showLoadingDialog();
        }
        autoConnect(connectRecordBO);
    }

    /**
     * Hook run after a successful Bluetooth connect inside autoConnect.
     */
    protected void startConnect() {

    }

    /**
     * Hook run when a dialog is closed while the pen is not connected.
     */
    protected void exitSearch() {

    }

    /**
     * Registers the device with the server and then connects over Bluetooth; a second call while
     * the connecting flag is set does nothing.
     */
    protected void autoConnect(LocalConnectRecordBO connectRecordBO) {
        if (PaintManager.getPaintManager().isConnectIng()) {
            return;
        }
        //超时后重置连接中状态
        new Handler().postDelayed(() -> PaintManager.getPaintManager().setConnectIngState(false), 8000);
        // The flag is raised before the chain starts so checkConnect and autoConnect reject
        // re-entry; the 8-second task posted just above clears it even if the chain never reports
        // back.
        PaintManager.getPaintManager().setConnectIngState(true);
        // Step order matters: the location feeds checkPaint, the connect record is written only
        // after the check succeeds, and the local MAC, time and record are saved before the
        // Bluetooth connect is tried. An error skips every later doOnNext and runs each doOnError
        // below the point of failure.
        LocationManage.getLocationManage().queryLocalPosition()
                .flatMap(locationAddressInfo -> publicControll.checkPaint(connectRecordBO.getOnlyId(), connectRecordBO.getPaintName(), locationAddressInfo.getLat(), locationAddressInfo.getLon()))
                .compose(bindToLife())
                .doOnError(throwable -> {
                    // Sees failures of the location query and of checkPaint; the handlers further
                    // down see these failures too, along with later ones.
                    dismmisLoadingDialog();
                })
                .flatMap(booleanBaseModel -> publicControll.writeConnectRecord(connectRecordBO.getOnlyId()))
                .doOnNext(booleanBaseModel -> {
                    // onlyId is used for the server calls and the stored current MAC, while the
                    // Bluetooth connect below uses getOrgOnlyId.
                    MMKVManager.changeCurrentMac(connectRecordBO.getOnlyId());
                })
                .doOnNext(booleanBaseModel -> connectRecordBO.setConnectTime(System.currentTimeMillis()))
                .doOnNext(booleanBaseModel -> PaintManager.getPaintManager().savePaintRecord(connectRecordBO))
                .doOnNext(model -> {
                    // Cloud initialisation runs only when not yet authorised, so reconnects do not
                    // repeat it.
                    if (!ToyCloudTools.getToyCloudTools().isAuthState()) {
                        ToyCloudTools.getToyCloudTools().initToyCloud(getApplicationContext());
                    }
                })
                .doOnError(throwable -> {
                    dismmisLoadingDialog();
                })
                .doOnError(throwable -> {
                    XLog.d("autoConnect:" + throwable.getMessage());
                    // A host lookup failure is treated as lost network and gets its own toast;
                    // every error still goes on to autoConnectError.
                    if (throwable instanceof UnknownHostException){
                        ToastUtils.toastMessage("网络已断开,请检查网络");
                    }
                    autoConnectError();
                }).doOnNext(booleanBaseModel -> {
            // connect returns a boolean result at once, so a false here is handled in place rather
            // than through the error path.
            if (paintImp.connect(connectRecordBO.getOrgOnlyId())) {
                // A name containing "TY2" selects the new pen model and paint type "2"; battery
                // power is read now and read again 5 seconds later. Any other name stores type "1"
                // and reads no power here.
                if (connectRecordBO.getPaintName().contains("TY2") == true) {
                    MMKVManager.setIsNewPen(true);
                    MMKVManager.savePaintSelect("2");
                    new Handler().postDelayed(
                        ()->{
                            paintImp.getPaintPower();
                        },5000);
                    paintImp.getPaintPower();

                } else {
                    MMKVManager.setIsNewPen(false);
                    MMKVManager.savePaintSelect("1");
                }
                startConnect();

            } else {
                // A refused connect clears the loading dialog and the connecting flag itself,
                // because this path emits no Rx error for the handler below.
                dismmisLoadingDialog();
                ToastUtils.toastMessage("连接失败");
                PaintManager.getPaintManager().setConnectIngState(false);
                autoConnectError();
            }
        }).doOnError(throwable -> {
            // Last in the chain, so the connecting flag is cleared for any error that reaches this
            // point.
            PaintManager.getPaintManager().setConnectIngState(false);
        }).subscribe(new EmRxJava());

    }

    /**
     * Hook for subclasses, called on chain errors and on a refused Bluetooth connect.
     */
    protected void autoConnectError() {
    }

    /**
     * Compared with 3 in the 25-second retry check of showConnectDialog; the shown code only ever
     * sets it to 1.
     */
    private int searchPaintCount = 1;

    /**
     * When isAuto is false and the user has turned the hint off, the dialog is skipped and the
     * permission check starts directly. When isAuto is true the hint dialog shows regardless.
     * Confirm always continues with checkPermissionsLocal(false), which leads to the search
     * dialog.
     */
    public void showConnectMessageDialog(boolean isAuto) {
        // Any running scan is stopped first, so no results arrive while the hint is on screen.
        paintImp.stopSearch();
        if (!MMKVManager.isDialogConnectHint() && !isAuto) {
            checkPermissionsLocal(false);
            return;
        }
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_connect_hint_view)
                .width(-2)
                .height(-2)
                .confirmText("开始连接")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        MMKVManager.dialogConnectHintChange(hint);
                        checkPermissionsLocal(false);
                    }
                }).bgResId(R.drawable.shape_connect_dialog_bg)
                .build();
        // Kept in a field so the close listener below can dismiss it.
        startSearchDialog = new CentralMessageDialog(this, dialogBuilder);
        startSearchDialog.show();
        startSearchDialog.findViewById(com.toycloud.write.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearchDialog.dismiss();
                // Closing does not disturb a live connection; the scan is stopped and exitSearch
                // runs only when the state is not CONNECT.
                if (paintImp.getPaintState() != PaintStateEm.CONNECT) {
                    paintImp.stopSearch();
                    exitSearch();
                }
            }
        });
        startSearchDialog.findViewById(R.id.tv_query_video).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Video type 1 and type 2 are fetched from the server on each tap, and the
                // returned URL is passed to the player screen.
                publicControll.connectVideo(1).doOnNext(model -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", model.getVideo_url());
                    toActivity(VideoPlayActivity.class, bundle, -1);
                }).subscribe(new EmRxJava());
            }
        });

        startSearchDialog.findViewById(R.id.tv_query_video_w20).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                publicControll.connectVideo(2).doOnNext(model -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", model.getVideo_url());
                    toActivity(VideoPlayActivity.class, bundle, -1);
                }).subscribe(new EmRxJava());
            }
        });

        CheckBox checkBox = startSearchDialog.findViewById(R.id.cb_select);
        // Checked means the hint is off, so the box starts as the negation of the stored flag.
        checkBox.setChecked(!MMKVManager.isDialogConnectHint());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once, so closing without confirming still keeps the
                // choice.
                hint = !isChecked;
                MMKVManager.dialogConnectHintChange(hint);
            }
        });
        ImageView ivTag = startSearchDialog.findViewById(R.id.iv_tag);
        ImageLoad.loadLocalDrawable(R.drawable.connect_pen, ivTag);
    }

    private TextView tvMesge;

    /**
     * Shows the search dialog, wires its views, and starts the scan. It also schedules a driver
     * restart at 25 s and a switch to the retry state at 75 s.
     */
    protected void showConnectDialog() {
        if (connectDialog != null && connectDialog.isShowing()) {
            return;
        }
        // Stops any earlier scan before the new dialog starts its own at the end of this method.
        paintImp.stopSearch();
        Drawable drawable = getResources().getDrawable(com.tellazo.alpha.R.drawable.today_task_tip);
        // The hint icon gets fixed bounds of 40 by 50 px with a 10 px left inset, because
        // setCompoundDrawables uses the bounds as set.
        drawable.setBounds(10, 0, 50, 50);
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_connect_view)
                .width(-2)
                .height(-2)
                .build();
        connectDialog = new CentralMessageDialog(this, dialogBuilder);
        connectDialog.show();

        // This runnable and the next read the adapter and views that are assigned further down;
        // that works only because they run 25 s and 75 s later, after this method has bound them.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If nothing has been found after 25 s, the driver is fetched and initialised
                // again and the scan restarts. Otherwise the counter goes back to 1.
                if (searchPaintListAdapter.getPaintList() == 0 && searchPaintCount < 3) {
                    paintImp.stopSearch();
                    paintImp = PaintManager.getPaintManager().getPaint(2);
                    paintImp.initPaint(ConnectBaseActivity.this);
                    paintImp.startSearch();
                } else {
                    searchPaintCount = 1;
                }
            }
        }, 25 * 1000);

        // After 75 s the scan stops and the dialog switches to the retry state; tag 0 on
        // hintMessage tells the retry button to restart the scan in place.
        mHandler.postDelayed(() -> {//延时消息
            paintImp.stopSearch();
            hintMessage.setTag(0);
            tvMsg.setText("");
            dialogHitSearch.setText("           ");
            hintMessage.setText("");
            dialogHitSearch.setCompoundDrawables(null, null, null, null);
            reconnectBtn.setText("重试");
            reconnectBtn.setVisibility(View.VISIBLE);
            hintMessage1.setVisibility(View.VISIBLE);
            dialogHitSearch1.setVisibility(View.VISIBLE);
        }, 75 * 1000);


        ImageView ivBg = connectDialog.findViewById(R.id.iv_bg);
        ImageLoad.loadLocalDrawable(R.drawable.blue, ivBg);
        // Any way of dismissing the dialog drops both pending timers, so they never touch views of
        // a closed dialog.
        connectDialog.setOnDismissListener(dialog -> mHandler.removeCallbacksAndMessages(null));
        connectDialog.findViewById(com.toycloud.write.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing also stops any connect under way and clears the stored current MAC to an
                // empty string; exitSearch runs only if the state is not CONNECT after
                // stopConnect.
                connectDialog.dismiss();
                paintImp.stopSearch();
                paintImp.stopConnect();
                if (paintImp.getPaintState() != PaintStateEm.CONNECT) {
                    exitSearch();
                }
                MMKVManager.changeCurrentMac("");
            }
        });
        recyclerView = connectDialog.findViewById(R.id.rv_view);
        searchPaintListAdapter = new SearchPaintListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(searchPaintListAdapter);
        // A tap on a found pen is checked against the current switches first. Example: Bluetooth
        // on and location off gives neither the "both" nor the "Bluetooth" text, so the location
        // prompt is shown.
        searchPaintListAdapter.setToConnectPaintInterface(connectRecordBO -> {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter gives null on a device without Bluetooth, which counts here as
            // Bluetooth off.
            boolean bluetoothEnabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
            boolean locServiceEnable = isLocServiceEnable();
            if (locServiceEnable && bluetoothEnabled) {
                checkConnect(connectRecordBO, true);
            } else {
                showMessageDialog(!bluetoothEnabled && !locServiceEnable ? "请打开蓝牙和定位功能" : locServiceEnable && !bluetoothEnabled ? "请打开蓝牙功能" : "请打开定位功能");
            }
        });
        dialogHitSearch = connectDialog.findViewById(R.id.tv_connect_hint);
        dialogHitSearch1 = connectDialog.findViewById(R.id.tv_connect_no_hint);
        dialogHitSearch.setCompoundDrawables(null, null, drawable, null);
        dialogHitSearch1.setCompoundDrawables(null, null, drawable, null);
        tvMsg = connectDialog.findViewById(R.id.tv_message);
        hintMessage = connectDialog.findViewById(R.id.tv_hint_message);
        hintMessage1 = connectDialog.findViewById(R.id.tv_hint_no_message);
        reconnectBtn = connectDialog.findViewById(R.id.tv_reconnect);
        // Tag 1 marks the searching state, which the retry button reads; the 75-second timer
        // changes it to 0.
        hintMessage.setTag(1);
        dialogHitSearch.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://cdn.vendor.example/software/bangzhushipin_20220108_m3u8/排障步骤/排障步骤.m3u8");
                toActivity(VideoPlayActivity.class, bundle, -1);
            }
        });
        dialogHitSearch1.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://cdn.vendor.example/software/bangzhushipin_20220108_m3u8/排障步骤/排障步骤.m3u8");
                toActivity(VideoPlayActivity.class, bundle, -1);
            }
        });
        reconnectBtn.setOnClickListener(v -> {
            // In the searching state the button closes this dialog and, after 300 ms, forces the
            // hint dialog to open again. In the retry state it restores the searching texts and
            // restarts the scan without posting new timers.
            if (Integer.valueOf(hintMessage.getTag().toString()) == 1) {
                connectDialog.dismiss();
                // The view must exist in the activity's own layout; it is used only as a target
                // for the 300 ms delay.
                View view = findViewById(R.id.lv_start_search);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showConnectMessageDialog(true);
                    }
                }, 300);
                // Removes any messages still pending on mHandler.
                mHandler.removeCallbacksAndMessages(null);
            } else {
                tvMsg.setText("正在搜索" + "练字笔" + "…");
                dialogHitSearch.setText("点这里");
                dialogHitSearch.setCompoundDrawables(null, null, drawable, null);
                hintMessage.setText("连接练字笔遇到问题？");
                reconnectBtn.setVisibility(View.GONE);
                hintMessage1.setVisibility(View.GONE);
                dialogHitSearch1.setVisibility(View.GONE);
                paintImp.startSearch();
            }
        });
        // The scan starts only after the adapter and every view are bound.
        paintImp.startSearch();
    }

    /**
     * Does nothing while the pen is CONNECTING or PREPARING_DISCONNECT. Otherwise the first
     * missing permission opens the explanation dialog, and with all granted it goes on to
     * checkSwitch.
     */
    protected void checkPermissionsLocal(boolean isAuto) {
        PaintStateEm state = paintImp.getPaintState();
        if (state == PaintStateEm.CONNECTING) {
            return;
        }
        if (state == PaintStateEm.PREPARING_DISCONNECT) {
            return;
        }
        String[] permission;
        // From API 31 the Bluetooth scan, advertise and connect permissions are needed as well as
        // location; below that only the two location permissions are checked.
        if (Build.VERSION.SDK_INT >= 31) {
            permission = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
            };
        } else {
            permission = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        }
        for (int i = 0; i < permission.length; i++) {
            if (!PermissionsUtils.checkPermissions(this, permission[i])) {
                showPermessTipDialog(isAuto);
                return;
            }
        }
        checkSwitch(isAuto);
    }

    /**
     * The confirm action asks for the same permission set as checkPermissionsLocal, so the two
     * lists must be kept alike. Granted continues to checkSwitch with the same isAuto; refused
     * opens the settings prompt.
     */
    private void showPermessTipDialog(boolean isAuto) {
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .width(-2)
                .height(-2)
                .layoutId(R.layout.dialog_message_one_button)
                .confirmText("确定")
                .title("权限说明")
                .message("“阿尔法蛋AI练字”想使用您的手机定位功能，为您搜索可以连接的练字笔。如果拒绝，将无法连接练字笔。")
                .bgResId(R.drawable.shape_connect_dialog_bg)
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        String[] permission;
                        if (Build.VERSION.SDK_INT >= 31) {
                            permission = new String[]{
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.BLUETOOTH_SCAN,
                                    Manifest.permission.BLUETOOTH_ADVERTISE,
                                    Manifest.permission.BLUETOOTH_CONNECT
                            };
                        } else {
                            permission = new String[]{
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                            };
                        }
                        PermissionsUtils.requestPermissions(ConnectBaseActivity.this, permission).doOnNext(aBoolean -> {
                            if (aBoolean) {
                                checkSwitch(isAuto);
                            } else {
                                showPermessDialog();
                            }
                        }).subscribe(new EmRxJava());
                    }
                })
                .build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, dialogBuilder);
        centralMessageDialog.show();
    }

    /**
     * Shown after a refused request; its button leads to this app's system settings page.
     */
    private void showPermessDialog() {
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_message_hint)
                .confirmText("去授权")
                .title("权限提醒")
                .message("您未授予该应用相关权限，请进入手机应用设置界面，赋予相关权限")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        goToSetting();
                    }
                })
                .build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, dialogBuilder);
        centralMessageDialog.show();
    }

    private void goToSetting() {
        // Opens this package's details page with request code 111.
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(localIntent, 111);
    }

    /**
     * With Bluetooth and location both on, an automatic call restarts the scan without UI, and a
     * manual call opens the search dialog. Otherwise the user is prompted to turn the missing
     * switch on.
     */
    private void checkSwitch(boolean isAuto) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean bluetoothEnabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        boolean locServiceEnable = isLocServiceEnable();
        if (locServiceEnable && bluetoothEnabled) {
            if (isAuto) {
                // The scan is stopped before it is started, so a scan already running begins
                // again.
                paintImp.stopSearch();
                paintImp.startSearch();
            } else {
                showConnectDialog();
                hidderBarView();
            }
            return;
        }
        showMessageDialog(!bluetoothEnabled && !locServiceEnable ? "请打开蓝牙和定位功能" : locServiceEnable && !bluetoothEnabled ? "请打开蓝牙功能" : "请打开定位功能");
    }

    /**
     * 显示提示dialog
     * message 显示的信息
     */
    public void showMessageDialog(String message) {
        // The message text also chooses the action: any text naming Bluetooth, including the one
        // for both switches, requests Bluetooth first. Location is prompted only when Bluetooth is
        // already on.
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_message_swich)
                .message(message)
                .confirmText(message.contains("蓝牙") ? "开启蓝牙" : "开启定位")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        // Any media playback is stopped before leaving for the system screen.
                        MediaPlayUtils.getMediaPlayUtils().stop();
                        if (message.contains("蓝牙")) {
                            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            // From API 31 the enable request needs BLUETOOTH_CONNECT; without it
                            // only a toast is shown and nothing is started.
                            if (Build.VERSION.SDK_INT >= 31) {
                                if (ActivityCompat.checkSelfPermission(ConnectBaseActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                    ToastUtils.toastMessage("请开启蓝牙权限授权！");
                                    return;
                                }
                            }
                            // Request code 1 marks the Bluetooth enable result.
                            startActivityForResult(enableIntent, 1);
                        } else {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // NEW_TASK opens the location settings as a separate task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                })
                .build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, builder);
        centralMessageDialog.show();
    }

    /**
     * From KitKat it reads LOCATION_MODE, and a missing setting counts as disabled. Before KitKat
     * any non-empty list of allowed providers counts as enabled.
     */
    public boolean isLocServiceEnable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * cellEvent treats a remaining charge of 1 or less as low.
     */
    public static final int LOW_CELL_STATE = 1;
    /**
     * Expected number of offline records on the pen, used as the progress denominator;
     * offlineDataEvent replaces it with the max that the pen reports.
     */
    private int maxOfflineDataNumber;

    /**
     * More than 4 records offers a sync; 4 or fewer are deleted from the pen without asking.
     * Example: a count of 4 deletes, a count of 5 opens the dialog.
     */
    protected void checkOfflineData() {
        maxOfflineDataNumber = paintImp.getOfflineAvailableCnt();
        Log.d("offlineDataDid","maxOfflineDataNumber:"+maxOfflineDataNumber) ;
        if (maxOfflineDataNumber > 4) {
            PaintManager.getPaintManager().setDelectOffline(false);
            showCancleSynDataDialog(maxOfflineDataNumber);
        } else {
            PaintManager.getPaintManager().setDelectOffline(true);
            paintImp.requestDeleteOfflineData();
        }
    }

    protected void getPaintElectricity() {
        paintImp.requestBatInfo();
    }


    protected CentralMessageDialog findOfflineDataDialog;

    /**
     * The size shown is number × 0.0322 rounded down to two decimals; building the BigDecimal from
     * the double's text keeps the printed digits. Example: 10 records give 0.322, shown as 0.32
     * kb.
     */
    protected void showCancleSynDataDialog(int number) {
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(number * 0.0322));
        Double d = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_find_offline_data)
                .bgResId(R.drawable.shape_white_radio_20)
                .confirmText("同步离线数据")
                .cancleText("暂不同步")
                .message("检测到" + d + "kb离线数据，")
                .title("检测到离线练习数据")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        // A sync starts only when the server's region table version equals the
                        // stored one. Otherwise a download is started, unless one is already
                        // flagged as running, and the user is asked to sync later.
                        publicControll.allAreaPointData().doOnNext(model -> {
                            if (model.getData().getVersion() == MMKVManager.getShadowVersion()) {
                                // The delete and load flags are set before the progress dialog
                                // opens and before the pen is asked for all its data.
                                PaintManager.getPaintManager().setDelectOffline(true);
                                PaintManager.getPaintManager().setLoadOffline(true);
                                showLoadOfflineDialog(0);
                                paintImp.requestAllOfflineData();
                            } else {
                                ToastUtils.toastMessage("正在更新离线数据库，请稍后再同步。");
                                if (!MMKVManager.isShadowLocalization()) {
                                    MMKVManager.changeShadowLocalization(true);
                                    downLoadShadow(model.getData().getUrl(), model.getData().getMd5(), model.getData().getVersion());
                                }
                            }
                        }).doOnError(throwable -> {
                            // checkNetwork handles any failure of the version request.
                            checkNetwork();
                        }).subscribe(new EmRxJava());

                    }

                    @Override
                    public void cancle() {
                        // Cancelling clears both flags, so the pen's data is neither loaded nor
                        // deleted.
                        PaintManager.getPaintManager().setLoadOffline(false);
                        PaintManager.getPaintManager().setDelectOffline(false);
                        ToastUtils.toastMessage("您已取消离线练习数据同步");

                    }
                })
                .build();
        findOfflineDataDialog = new CentralMessageDialog(this, dialogBuilder);
        findOfflineDataDialog.show();

    }

    /**
     * Downloads the region table, checks its MD5 without regard to case, and then on a worker
     * thread replaces the local table. The flag is cleared on each ending.
     */
    private void downLoadShadow(String url, String md5, int version) {
        publicControll.downloadFile(this, url, new DownFileLisstener() {
            @Override
            public void onFinish(String path) {
                Log.d("shadowLocalizationBase", "--" + path);
                try {
                    // The MD5 check and the file read can throw; each of those exits clears the
                    // download flag so a later sync can try again.
                    String md51 = FileUtils.getMD5(path);
                    boolean isSucess = TextUtils.equals(md51.toLowerCase(), md5.toLowerCase());
                    if (isSucess) {
                        // The database swap runs off the main thread. The version is stored only
                        // after the insert, so an interrupted swap leaves the old version in place
                        // and the next sync downloads again.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The helper is bound to a context before deleting, and every row
                                // is removed before the new list is inserted.
                                ShadowLocalizationDBUtil.getInstance().getDbHelper(getApplication());
                                ShadowLocalizationDBUtil.getInstance().deleteAllCount();
                                Gson gson = new Gson();
                                String strJson = FileUtils.readXMLinString(path, getApplicationContext());
                                Type type = new TypeToken<List<ShadowLocalizationModel>>() {
                                }.getType();
                                List<ShadowLocalizationModel> objects = gson.fromJson(strJson, type);
                                ShadowLocalizationDBUtil.getInstance().insertDateBase(objects);
                                MMKVManager.changeShadowLocalization(false);
                                MMKVManager.changeShadowLocalizationVersion(version);
                            }
                        }).start();
                    } else {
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
            public void onFail(String message) {
                Log.d("shadowLocalizationBase", "--onFail--" + message);
                MMKVManager.changeShadowLocalization(false);
            }
        });
    }

    /**
     * Hint dialog built in showConnectMessageDialog; kept as a field so its close listener can
     * dismiss it.
     */
    protected CentralMessageDialog startSearchDialog;

    /**
     * Shows a single-button dialog with the cancel view hidden; confirming runs checkOfflineData
     * unless the activity is paused.
     */
    protected void showLowReming() {
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_unlock_view)
                .title("温馨提示")
                .message("电量过低，请及时充电")
                .confirmText("确定")
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        if (!isPause) {
                            checkOfflineData();
                        }
                    }
                })
                .build();
        CentralMessageDialog centralMessageDialog1 = new CentralMessageDialog(this, builder);
        centralMessageDialog1.show();
        View cancle = centralMessageDialog1.findViewById(com.toycloud.write.R.id.tvCancle);
        cancle.setVisibility(View.GONE);
    }

    /**
     * Receive-phase observer; it removes itself once the received count reaches the expected
     * total.
     */
    protected Observer<Integer> integerObserver;
    /**
     * Processing-phase observer, registered by the receive observer when receiving ends; it
     * removes itself when processing ends.
     */
    protected Observer<Integer> integerOfflineObserver;

    /**
     * Must run on the main thread, since it calls setValue. The counters and the buffer are reset
     * before the observer is registered, so observeForever first delivers 0 and the bar starts at
     * 0%.
     */
    protected void showLoadOfflineDialog(int itemCount) {
        // Reads the count from the pen only when no count has been stored yet.
        if (maxOfflineDataNumber == 0) {
            maxOfflineDataNumber = paintImp.getOfflineAvailableCnt();
        }
        startTime = System.currentTimeMillis();
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_load_offline_data)
                .width(-2)
                .height(-2)
                .message("")
                .bgResId(R.drawable.shape_white_radio_20)
                .onTouchOutside(false)
                .build();

        offlineLoadDialog = new CentralMessageDialog(this, dialogBuilder);
        offlineLoadDialog.show();
        receivedOfflineDataNumber = 0;
        uploadOfflineDataNumber.setValue(0);
        uploadOfflineShadowNumber.setValue(0);
        dealOfflineDataBOList.clear();
        progressBar = offlineLoadDialog.findViewById(R.id.pb_progress);
        proGress = offlineLoadDialog.findViewById(R.id.tv_progress);
        tvMesge = offlineLoadDialog.getMessageView();
        tvMesge.setVisibility(View.VISIBLE);
        // 前50%为接收离线数据进度，后50%为处理离线数据进度
        integerObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer size) {
                Double doubleSize = Double.valueOf(size);
                Double doubleMax = Double.valueOf(maxOfflineDataNumber);

                double integer = doubleSize / doubleMax;
                integer *= 50;
                // intValue drops the fraction, so 12.5 becomes 12.
                BigDecimal bigDecimal = new BigDecimal("" + integer);
                int preInt = bigDecimal.intValue();
                progressBar.setProgress(preInt);
                proGress.setText(preInt + "%");
                // When receiving ends the bar is pinned at 50%, the processing observer is
                // registered, and the pen's data is deleted before region matching starts.
                if (size.intValue() >= maxOfflineDataNumber) {
                    uploadOfflineDataNumber.removeObserver(this);
                    progressBar.setProgress(50);
                    proGress.setText("50%");
                    integerOfflineObserver = new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer size) {
                            Double doubleSize = Double.valueOf(size);
                            Double doubleMax = Double.valueOf(maxOfflineDataNumber);
                            double integer = doubleSize / doubleMax;
                            integer *= 50;
                            integer += 50;
                            BigDecimal bigDecimal = new BigDecimal("" + integer);
                            int preInt = bigDecimal.intValue();
                            progressBar.setProgress(preInt);
                            proGress.setText(preInt + "%");
                            // With an empty buffer, the 0 already stored is delivered at
                            // registration and meets this test, so the dialog closes before the
                            // worker thread starts.
                            if (size.intValue() >= dealOfflineDataBOList.size()) {
                                uploadOfflineShadowNumber.removeObserver(this);
                                progressBar.setProgress(100);
                                proGress.setText("100%");
                                offlineLoadDialog.dismiss();
                                postOfflineData();
                            }
                        }
                    };
                    // observeForever is not tied to the activity lifecycle, so this observer stays
                    // until it removes itself.
                    uploadOfflineShadowNumber.observeForever(integerOfflineObserver);
                    // Region matching and the database writes run on this thread;
                    // syncShadowDataNew reports with postValue because setValue needs the main
                    // thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            PaintManager.getPaintManager().setLoadOffline(false);
                            PaintManager.getPaintManager().getPaint(2).requestDeleteOfflineData();
                            syncShadowDataNew();
                        }
                    }).start();
                }
            }
        };
        uploadOfflineDataNumber.observeForever(integerObserver);
    }

    /**
     * Set when the load dialog opens.
     */
    private long startTime;
    /**
     * Running total of received records, reset to 0 for each load dialog.
     */
    private int receivedOfflineDataNumber;
    /**
     * Every record received in this sync, in arrival order; filled by offlineDataEvent and read by
     * the worker thread in syncShadowDataNew.
     */
    private List<DealOfflineDataBO> dealOfflineDataBOList = new ArrayList<>();

    /**
     * Battery event after a connect. Nothing happens while the MMKV key "is_show_stage" is true. A
     * low charge only announces and toasts; a higher charge also starts the offline check on
     * HomeActivity when not paused.
     */
    @Subscribe
    public void cellEvent(CellStateBO cellStateBO) {
        MMKV myMMKV = MMKV.defaultMMKV();
        if (myMMKV.decodeBool("is_show_stage", false)) {
            return;
        }
        dismmisLoadingDialog();
        if (cellStateBO.getRemaining() <= LOW_CELL_STATE) {
            // The notice is both passed to KDXFUtils.text2Video and shown as a toast.
            KDXFUtils.getKdxfUtils().text2Video("练字笔连接成功，电量低，请充电");
            ToastUtils.toastMessage("练字笔连接成功，电量低，请充电");
        } else {
            KDXFUtils.getKdxfUtils().text2Video("练字笔连接成功");
            // The custom toast view is inflated with the application context because it is shown
            // through ToastUtils.
            View view = LayoutInflater.from(MyApp.getInstance().getApplicationContext()).inflate(R.layout.view_toast_success, null, false);
            ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.mipmap.ic_toast_success);
            ((TextView) view.findViewById(R.id.msg)).setText("练字笔连接成功");
            ToastUtils.toastMessage(view);
            if (!isPause && this instanceof HomeActivity) {
                checkOfflineData();
            }

        }
    }

    /**
     * Set when any point is stored during matching; postOfflineData reads it and clears it.
     */
    private boolean isHaveDate = false;

    @Override
    protected boolean isEventBus() {
        return true;
    }

    /**
     * Current and max values from the last offline batch event.
     */
    int currentPositon;
    int maxPosition;

    @Subscribe
    public void offlineDataEvent(OfflineDataBO offlineDataBO) {
        PaintManager.getPaintManager().setLoadOffline(true);
        currentPositon = offlineDataBO.getCurrent();
        maxPosition = offlineDataBO.getMax();
        if (tvMesge != null && TextUtils.isEmpty(tvMesge.getText().toString())) {
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            // The estimate is 1% of max, truncated, with a minimum of 1. Example: 250 gives 2.5,
            // shown as 2; 50 gives 0.5, truncated to 0, shown as 1.
            double v = maxPosition * 0.01;
            BigDecimal bigDecimal = new BigDecimal(v);
            int residueCount = bigDecimal.intValue();
            residueCount = residueCount < 1 ? 1 : residueCount;
            String message = getString(R.string.text_load_offline_time, residueCount + "");
            tvMesge.setText(message);
        }
        dealOfflineDataBOList.addAll(offlineDataBO.getList());
        // A differing max from the pen replaces the expected total, so both progress halves use
        // the pen's figure.
        if (offlineDataBO.getMax() != maxOfflineDataNumber) {
            maxOfflineDataNumber = offlineDataBO.getMax();
        }
        // The running count starts at 0 from showLoadOfflineDialog and is kept here, so batches
        // arriving before the main thread applies a posted value are still counted.
        receivedOfflineDataNumber += offlineDataBO.getCurrent();
        // postValue hands the total to the main thread, where the receive observer reads it.
        uploadOfflineDataNumber.postValue(receivedOfflineDataNumber);
    }

    protected CentralMessageDialog offlineLoadDialog;
    protected CentralMessageDialog offlineLoadShadowDialog;
    protected TextView proGress;
    protected ProgressBar progressBar;
    /**
     * Region rows loaded from the local region table, used by both matching methods.
     */
    public List<ShadowLocalizationModel> shadowLocalizationModelList = new ArrayList<>();
    /**
     * Group of regions being built for one page while syncShadowDataNew fills the page map.
     */
    public List<ShadowLocalizationModel> shadowLocalizationModelSelectList = new ArrayList<>();
    /**
     * Points of the current stroke: down points are buffered until a point of another type closes
     * the stroke.
     */
    public List<DealOfflineDataBO> dealOfflineDataBOLists = new ArrayList<>();
    /**
     * Regions grouped by page_id; filled by syncShadowDataNew and not cleared between runs, so
     * each page's entry is replaced when seen again.
     */
    HashMap<Integer, List<ShadowLocalizationModel>> shadowLocalizationModelHashMap = new HashMap<>();

    /**
     * Matches buffered records to regions using a full scan of the region list. The cached region
     * bounds live outside the record loop, so they carry over from stroke to stroke.
     */
    public void syncShadowData() {
        ShadowLocalizationDBUtil.getInstance().getDbHelper(getApplicationContext());
        ShadowLocalizationSelectDBUtil.getInstance().getDbHelper(getApplicationContext());
        shadowLocalizationModelList = ShadowLocalizationDBUtil.getInstance().queryDataBase(shadowLocalizationModelList);
        OfflineDataDBUtil.getInstance().getDbHelper(getApplicationContext());
        float topx = 0;
        float topy = 0;
        float bottomx = 0;
        float bottomy = 0;
        int page = 0;
        int questionid = 0;
        String template = "";
        for (int j = 0; j < dealOfflineDataBOList.size(); j++) {
            // Progress is posted before the page check, so skipped records count as processed.
            uploadOfflineShadowNumber.postValue(j + 1);
            // Records with page_id 288 are not matched.
            if (dealOfflineDataBOList.get(j).getPage_id() == 288) {
                continue;
            }
            if (dealOfflineDataBOList.get(j).getType() == DotType.PEN_ACTION_DOWN.getValue()) {
                dealOfflineDataBOLists.add(dealOfflineDataBOList.get(j));
                continue;
            } else {
                dealOfflineDataBOLists.add(dealOfflineDataBOList.get(j));
                for (int k = 0; k < dealOfflineDataBOLists.size(); k++) {
                    // Any zero bound or a zero page counts as no cached region and forces a full
                    // scan. A scan that finds no match leaves the bounds of the last region it
                    // tried.
                    if (topx == 0 || topy == 0 || bottomx == 0 || bottomy == 0 || page == 0) {
                        for (int m = 0; m < shadowLocalizationModelList.size(); m++) {
                            topx = Float.valueOf(shadowLocalizationModelList.get(m).getTop_x());
                            topy = Float.valueOf(shadowLocalizationModelList.get(m).getTop_y());
                            bottomx = Float.valueOf(shadowLocalizationModelList.get(m).getBottom_x());
                            bottomy = Float.valueOf(shadowLocalizationModelList.get(m).getBottom_y());
                            page = shadowLocalizationModelList.get(m).getPage_id();
                            questionid = shadowLocalizationModelList.get(m).getId();
                            template = shadowLocalizationModelList.get(m).getTemplate();
                            if (dealOfflineDataBOLists.get(k).getX() > topx
                                    && dealOfflineDataBOLists.get(k).getX() < bottomx
                                    && dealOfflineDataBOLists.get(k).getY() > topy
                                    && dealOfflineDataBOLists.get(k).getY() < bottomy
                                    && dealOfflineDataBOLists.get(k).getPage_id() == page) {
                                int quesCode = shadowLocalizationModelList.get(m).getQuestion_id();
                                // Only question_id 3, 4, 6, 7 or 8 stores the point and the
                                // region; the first such containing region ends the scan.
                                if (quesCode == 3) {
                                    OfflineDataDBUtil.getInstance().insertDateBase(dealOfflineDataBOLists.get(k).getId(), dealOfflineDataBOLists.get(k).getIslast(), dealOfflineDataBOLists.get(k).getPage_id(), dealOfflineDataBOLists.get(k).getPaper_type(), dealOfflineDataBOLists.get(k).getPress(), dealOfflineDataBOLists.get(k).getTime(), dealOfflineDataBOLists.get(k).getWidth(), dealOfflineDataBOLists.get(k).getX(), dealOfflineDataBOLists.get(k).getY(), dealOfflineDataBOLists.get(k).getType(), dealOfflineDataBOLists.get(k).getPr(), dealOfflineDataBOLists.get(k).getBook_width(), dealOfflineDataBOLists.get(k).getBook_height(), questionid, template);
                                    isHaveDate = true;
                                    ShadowLocalizationSelectDBUtil.getInstance().insertDateBase(shadowLocalizationModelList.get(m));
                                    break;
                                }
                                if (quesCode == 4) {
                                    OfflineDataDBUtil.getInstance().insertDateBase(dealOfflineDataBOLists.get(k).getId(), dealOfflineDataBOLists.get(k).getIslast(), dealOfflineDataBOLists.get(k).getPage_id(), dealOfflineDataBOLists.get(k).getPaper_type(), dealOfflineDataBOLists.get(k).getPress(), dealOfflineDataBOLists.get(k).getTime(), dealOfflineDataBOLists.get(k).getWidth(), dealOfflineDataBOLists.get(k).getX(), dealOfflineDataBOLists.get(k).getY(), dealOfflineDataBOLists.get(k).getType(), dealOfflineDataBOLists.get(k).getPr(), dealOfflineDataBOLists.get(k).getBook_width(), dealOfflineDataBOLists.get(k).getBook_height(), questionid, template);
                                    isHaveDate = true;
                                    ShadowLocalizationSelectDBUtil.getInstance().insertDateBase(shadowLocalizationModelList.get(m));
                                    break;
                                }
                                if (quesCode == 6) {
                                    OfflineDataDBUtil.getInstance().insertDateBase(dealOfflineDataBOLists.get(k).getId(), dealOfflineDataBOLists.get(k).getIslast(), dealOfflineDataBOLists.get(k).getPage_id(), dealOfflineDataBOLists.get(k).getPaper_type(), dealOfflineDataBOLists.get(k).getPress(), dealOfflineDataBOLists.get(k).getTime(), dealOfflineDataBOLists.get(k).getWidth(), dealOfflineDataBOLists.get(k).getX(), dealOfflineDataBOLists.get(k).getY(), dealOfflineDataBOLists.get(k).getType(), dealOfflineDataBOLists.get(k).getPr(), dealOfflineDataBOLists.get(k).getBook_width(), dealOfflineDataBOLists.get(k).getBook_height(), questionid, template);
                                    isHaveDate = true;
                                    ShadowLocalizationSelectDBUtil.getInstance().insertDateBase(shadowLocalizationModelList.get(m));
                                    break;
                                }
                                if (quesCode == 7) {
                                    OfflineDataDBUtil.getInstance().insertDateBase(dealOfflineDataBOLists.get(k).getId(), dealOfflineDataBOLists.get(k).getIslast(), dealOfflineDataBOLists.get(k).getPage_id(), dealOfflineDataBOLists.get(k).getPaper_type(), dealOfflineDataBOLists.get(k).getPress(), dealOfflineDataBOLists.get(k).getTime(), dealOfflineDataBOLists.get(k).getWidth(), dealOfflineDataBOLists.get(k).getX(), dealOfflineDataBOLists.get(k).getY(), dealOfflineDataBOLists.get(k).getType(), dealOfflineDataBOLists.get(k).getPr(), dealOfflineDataBOLists.get(k).getBook_width(), dealOfflineDataBOLists.get(k).getBook_height(), questionid, template);
                                    isHaveDate = true;
                                    ShadowLocalizationSelectDBUtil.getInstance().insertDateBase(shadowLocalizationModelList.get(m));
                                    break;
                                }
                                if (quesCode == 8) {
                                    OfflineDataDBUtil.getInstance().insertDateBase(dealOfflineDataBOLists.get(k).getId(), dealOfflineDataBOLists.get(k).getIslast(), dealOfflineDataBOLists.get(k).getPage_id(), dealOfflineDataBOLists.get(k).getPaper_type(), dealOfflineDataBOLists.get(k).getPress(), dealOfflineDataBOLists.get(k).getTime(), dealOfflineDataBOLists.get(k).getWidth(), dealOfflineDataBOLists.get(k).getX(), dealOfflineDataBOLists.get(k).getY(), dealOfflineDataBOLists.get(k).getType(), dealOfflineDataBOLists.get(k).getPr(), dealOfflineDataBOLists.get(k).getBook_width(), dealOfflineDataBOLists.get(k).getBook_height(), questionid, template);
                                    isHaveDate = true;
                                    ShadowLocalizationSelectDBUtil.getInstance().insertDateBase(shadowLocalizationModelList.get(m));
                                    break;
                                }
                            }
                        }
                    } else {
                        // Points inside the cached region are stored without a new scan; a point
                        // outside it rescans every region.
                        if (dealOfflineDataBOLists.get(k).getX() > topx
                                && dealOfflineDataBOLists.get(k).getX() < bottomx
                                && dealOfflineDataBOLists.get(k).getY() > topy
                                && dealOfflineDataBOLists.get(k).getY() < bottomy
                                && dealOfflineDataBOLists.get(k).getPage_id() == page) {
                            OfflineDataDBUtil.getInstance().insertDateBase(dealOfflineDataBOLists.get(k).getId(), dealOfflineDataBOLists.get(k).getIslast(), dealOfflineDataBOLists.get(k).getPage_id(), dealOfflineDataBOLists.get(k).getPaper_type(), dealOfflineDataBOLists.get(k).getPress(), dealOfflineDataBOLists.get(k).getTime(), dealOfflineDataBOLists.get(k).getWidth(), dealOfflineDataBOLists.get(k).getX(), dealOfflineDataBOLists.get(k).getY(), dealOfflineDataBOLists.get(k).getType(), dealOfflineDataBOLists.get(k).getPr(), dealOfflineDataBOLists.get(k).getBook_width(), dealOfflineDataBOLists.get(k).getBook_height(), questionid, template);
                        } else {
                            for (int m = 0; m < shadowLocalizationModelList.size(); m++) {
                                topx = Float.valueOf(shadowLocalizationModelList.get(m).getTop_x());
                                topy = Float.valueOf(shadowLocalizationModelList.get(m).getTop_y());
                                bottomx = Float.valueOf(shadowLocalizationModelList.get(m).getBottom_x());
                                bottomy = Float.valueOf(shadowLocalizationModelList.get(m).getBottom_y());
                                page = shadowLocalizationModelList.get(m).getPage_id();
                                questionid = shadowLocalizationModelList.get(m).getId();
                                template = shadowLocalizationModelList.get(m).getTemplate();
                                if (dealOfflineDataBOLists.get(k).getX() > topx
                                        && dealOfflineDataBOLists.get(k).getX() < bottomx
                                        && dealOfflineDataBOLists.get(k).getY() > topy
                                        && dealOfflineDataBOLists.get(k).getY() < bottomy
                                        && dealOfflineDataBOLists.get(k).getPage_id() == page) {
                                    int quesCode = shadowLocalizationModelList.get(m).getQuestion_id();
                                    if (quesCode == 3) {
                                        OfflineDataDBUtil.getInstance().insertDateBase(dealOfflineDataBOLists.get(k).getId(), dealOfflineDataBOLists.get(k).getIslast(), dealOfflineDataBOLists.get(k).getPage_id(), dealOfflineDataBOLists.get(k).getPaper_type(), dealOfflineDataBOLists.get(k).getPress(), dealOfflineDataBOLists.get(k).getTime(), dealOfflineDataBOLists.get(k).getWidth(), dealOfflineDataBOLists.get(k).getX(), dealOfflineDataBOLists.get(k).getY(), dealOfflineDataBOLists.get(k).getType(), dealOfflineDataBOLists.get(k).getPr(), dealOfflineDataBOLists.get(k).getBook_width(), dealOfflineDataBOLists.get(k).getBook_height(), questionid, template);
                                        isHaveDate = true;
                                        ShadowLocalizationSelectDBUtil.getInstance().insertDateBase(shadowLocalizationModelList.get(m));
                                        break;
                                    }
                                    if (quesCode == 4) {
                                        OfflineDataDBUtil.getInstance().insertDateBase(dealOfflineDataBOLists.get(k).getId(), dealOfflineDataBOLists.get(k).getIslast(), dealOfflineDataBOLists.get(k).getPage_id(), dealOfflineDataBOLists.get(k).getPaper_type(), dealOfflineDataBOLists.get(k).getPress(), dealOfflineDataBOLists.get(k).getTime(), dealOfflineDataBOLists.get(k).getWidth(), dealOfflineDataBOLists.get(k).getX(), dealOfflineDataBOLists.get(k).getY(), dealOfflineDataBOLists.get(k).getType(), dealOfflineDataBOLists.get(k).getPr(), dealOfflineDataBOLists.get(k).getBook_width(), dealOfflineDataBOLists.get(k).getBook_height(), questionid, template);
                                        isHaveDate = true;
                                        ShadowLocalizationSelectDBUtil.getInstance().insertDateBase(shadowLocalizationModelList.get(m));
                                        break;
                                    }
                                    if (quesCode == 6) {
                                        OfflineDataDBUtil.getInstance().insertDateBase(dealOfflineDataBOLists.get(k).getId(), dealOfflineDataBOLists.get(k).getIslast(), dealOfflineDataBOLists.get(k).getPage_id(), dealOfflineDataBOLists.get(k).getPaper_type(), dealOfflineDataBOLists.get(k).getPress(), dealOfflineDataBOLists.get(k).getTime(), dealOfflineDataBOLists.get(k).getWidth(), dealOfflineDataBOLists.get(k).getX(), dealOfflineDataBOLists.get(k).getY(), dealOfflineDataBOLists.get(k).getType(), dealOfflineDataBOLists.get(k).getPr(), dealOfflineDataBOLists.get(k).getBook_width(), dealOfflineDataBOLists.get(k).getBook_height(), questionid, template);
                                        isHaveDate = true;
                                        ShadowLocalizationSelectDBUtil.getInstance().insertDateBase(shadowLocalizationModelList.get(m));
                                        break;
                                    }
                                    if (quesCode == 7) {
                                        OfflineDataDBUtil.getInstance().insertDateBase(dealOfflineDataBOLists.get(k).getId(), dealOfflineDataBOLists.get(k).getIslast(), dealOfflineDataBOLists.get(k).getPage_id(), dealOfflineDataBOLists.get(k).getPaper_type(), dealOfflineDataBOLists.get(k).getPress(), dealOfflineDataBOLists.get(k).getTime(), dealOfflineDataBOLists.get(k).getWidth(), dealOfflineDataBOLists.get(k).getX(), dealOfflineDataBOLists.get(k).getY(), dealOfflineDataBOLists.get(k).getType(), dealOfflineDataBOLists.get(k).getPr(), dealOfflineDataBOLists.get(k).getBook_width(), dealOfflineDataBOLists.get(k).getBook_height(), questionid, template);
                                        isHaveDate = true;
                                        ShadowLocalizationSelectDBUtil.getInstance().insertDateBase(shadowLocalizationModelList.get(m));
                                        break;
                                    }
                                    if (quesCode == 8) {
                                        OfflineDataDBUtil.getInstance().insertDateBase(dealOfflineDataBOLists.get(k).getId(), dealOfflineDataBOLists.get(k).getIslast(), dealOfflineDataBOLists.get(k).getPage_id(), dealOfflineDataBOLists.get(k).getPaper_type(), dealOfflineDataBOLists.get(k).getPress(), dealOfflineDataBOLists.get(k).getTime(), dealOfflineDataBOLists.get(k).getWidth(), dealOfflineDataBOLists.get(k).getX(), dealOfflineDataBOLists.get(k).getY(), dealOfflineDataBOLists.get(k).getType(), dealOfflineDataBOLists.get(k).getPr(), dealOfflineDataBOLists.get(k).getBook_width(), dealOfflineDataBOLists.get(k).getBook_height(), questionid, template);
                                        isHaveDate = true;
                                        ShadowLocalizationSelectDBUtil.getInstance().insertDateBase(shadowLocalizationModelList.get(m));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // The stroke buffer is emptied once each point of the stroke has been tried.
                dealOfflineDataBOLists.clear();
                dealOfflineDataBOLists = new ArrayList<>();
            }
        }
        Log.d("shadowLocalization ", "ShadowLocalizationSelectDBUtil -- " + ShadowLocalizationSelectDBUtil.getInstance().getDbCount());
        Log.d("shadowLocalization ", "OfflineDataDBUtil -- " + OfflineDataDBUtil.getInstance().getDbCount());
    }

    /**
     * Runs on the load dialog's worker thread. It groups regions by page, walks the buffered
     * records stroke by stroke, stores points that fall in a region, and posts processed counts so
     * the processing observer can finish the dialog.
     */
    public void syncShadowDataNew() {
        ShadowLocalizationDBUtil.getInstance().getDbHelper(getApplicationContext());
        ShadowLocalizationSelectDBUtil.getInstance().getDbHelper(getApplicationContext());
        shadowLocalizationModelList = ShadowLocalizationDBUtil.getInstance().queryDataBase(shadowLocalizationModelList);
        // Grouping below merges only consecutive entries with the same page_id, so the sort order
        // decides whether a page's regions form one group.
        Collections.sort(shadowLocalizationModelList);
        // 按页码分组
        int page2 = 0;
        for (int i = 0; i < shadowLocalizationModelList.size(); i++) {
            // page2 == 0 is the "no group yet" marker. Example: pages [5,5,7] give 5 → two regions
            // when 7 appears, and the 7 group is stored after the loop. Pages [5,5] close on the
            // last element, which leaves nothing for the check after the loop.
            if (page2 == 0) {
                page2 = shadowLocalizationModelList.get(i).getPage_id();
                shadowLocalizationModelSelectList.add(shadowLocalizationModelList.get(i));
            } else if (page2 == shadowLocalizationModelList.get(i).getPage_id()) {
                // The last element closes its group here. A last element that starts a new page
                // goes to the else branch, and its group is put in the map after the loop.
                if (i == shadowLocalizationModelList.size() - 1) {
                    shadowLocalizationModelSelectList.add(shadowLocalizationModelList.get(i));
                    shadowLocalizationModelHashMap.put(page2, shadowLocalizationModelSelectList);
                    shadowLocalizationModelSelectList = new ArrayList<>();
                } else {
                    shadowLocalizationModelSelectList.add(shadowLocalizationModelList.get(i));
                }
            } else {
                shadowLocalizationModelHashMap.put(page2, shadowLocalizationModelSelectList);
                page2 = shadowLocalizationModelList.get(i).getPage_id();
                shadowLocalizationModelSelectList = new ArrayList<>();
                shadowLocalizationModelSelectList.add(shadowLocalizationModelList.get(i));
            }
        }
        // Stores a group still open when the loop ends, such as a last element that started a new
        // page.
        if (!shadowLocalizationModelSelectList.isEmpty()) {
            shadowLocalizationModelHashMap.put(page2, shadowLocalizationModelSelectList);
            shadowLocalizationModelSelectList = new ArrayList<>();
        }
        OfflineDataDBUtil.getInstance().getDbHelper(getApplicationContext());
        for (int j = 0; j < dealOfflineDataBOList.size(); j++) {
            // Records with page_id 288 are counted as processed and not matched.
            if (dealOfflineDataBOList.get(j).getPage_id() == 288) {
                uploadOfflineShadowNumber.postValue(j + 1);
                continue;
            }
            // A down point only extends the buffer; any other type adds the point and then
            // processes the whole stroke.
            if (dealOfflineDataBOList.get(j).getType() == DotType.PEN_ACTION_DOWN.getValue()) {
                dealOfflineDataBOLists.add(dealOfflineDataBOList.get(j));
            } else {
                dealOfflineDataBOLists.add(dealOfflineDataBOList.get(j));
                // Region state is local to each stroke, so every stroke begins with a scan.
                String template = "";
                float topx = 0;
                float topy = 0;
                float bottomx = 0;
                float bottomy = 0;
                int page = 0;
                int quesCode = 0;
                int questionid = 0;
                for (int k = 0; k < dealOfflineDataBOLists.size(); k++) {
                    // quesCode 0 forms part of the "no region yet" test, which is why a failed
                    // scan sets it back to 0 and the next point scans again.
                    if (topx == 0 || topy == 0 || bottomx == 0 || bottomy == 0 || page == 0 || quesCode == 0) {
                        // A page missing from the map gives null, and a stroke on an unmapped page
                        // matches no region.
                        boolean matched = false;
                        for (int m = 0; shadowLocalizationModelHashMap.get(dealOfflineDataBOLists.get(k).getPage_id()) != null && m < shadowLocalizationModelHashMap.get(dealOfflineDataBOLists.get(k).getPage_id()).size(); m++) {
                            page = shadowLocalizationModelHashMap.get(dealOfflineDataBOLists.get(k).getPage_id()).get(m).getPage_id();
                            topx = Float.valueOf(shadowLocalizationModelHashMap.get(Integer.valueOf(dealOfflineDataBOLists.get(k).getPage_id())).get(m).getTop_x());
                            topy = Float.valueOf(shadowLocalizationModelHashMap.get(Integer.valueOf(dealOfflineDataBOLists.get(k).getPage_id())).get(m).getTop_y());
                            bottomx = Float.valueOf(shadowLocalizationModelHashMap.get(Integer.valueOf(dealOfflineDataBOLists.get(k).getPage_id())).get(m).getBottom_x());
                            bottomy = Float.valueOf(shadowLocalizationModelHashMap.get(Integer.valueOf(dealOfflineDataBOLists.get(k).getPage_id())).get(m).getBottom_y());
                            questionid = shadowLocalizationModelHashMap.get(dealOfflineDataBOLists.get(k).getPage_id()).get(m).getId();
                            template = shadowLocalizationModelHashMap.get(dealOfflineDataBOLists.get(k).getPage_id()).get(m).getTemplate();
                            quesCode = shadowLocalizationModelHashMap.get(dealOfflineDataBOLists.get(k).getPage_id()).get(m).getQuestion_id();
                            // Regions with other question_id values are skipped; quesCode keeps
                            // their code only until the next region is loaded or the unmatched
                            // reset below.
                            if (quesCode == 3 || quesCode == 4 || quesCode == 6 || quesCode == 7 || quesCode == 8) {
                                // Regions whose yq_id contains neither of the two labels need the
                                // point strictly inside the rectangle.
                                if (!shadowLocalizationModelHashMap.get(dealOfflineDataBOLists.get(k).getPage_id()).get(m).getYq_id().contains("区域填色") && !shadowLocalizationModelHashMap.get(dealOfflineDataBOLists.get(k).getPage_id()).get(m).getYq_id().contains("认识田字格")) {
                                    if (!(dealOfflineDataBOLists.get(k).getX() > topx
                                            && dealOfflineDataBOLists.get(k).getX() < bottomx
                                            && dealOfflineDataBOLists.get(k).getY() > topy
                                            && dealOfflineDataBOLists.get(k).getY() < bottomy)) {
                                        continue;
                                    }
                                    OfflineDataDBUtil.getInstance().insertDateBase(dealOfflineDataBOLists.get(k).getId(), dealOfflineDataBOLists.get(k).getIslast(), dealOfflineDataBOLists.get(k).getPage_id(), dealOfflineDataBOLists.get(k).getPaper_type(), dealOfflineDataBOLists.get(k).getPress(), dealOfflineDataBOLists.get(k).getTime(), dealOfflineDataBOLists.get(k).getWidth(), dealOfflineDataBOLists.get(k).getX(), dealOfflineDataBOLists.get(k).getY(), dealOfflineDataBOLists.get(k).getType(), dealOfflineDataBOLists.get(k).getPr(), dealOfflineDataBOLists.get(k).getBook_width(), dealOfflineDataBOLists.get(k).getBook_height(), questionid, template);
                                    isHaveDate = true;
                                    // A region is added to the selection table only if no row with
                                    // the same page and bounds is already there, so later strokes
                                    // in that region add no duplicates.
                                    if (!ShadowLocalizationSelectDBUtil.getInstance().queryDataBaseIsHave(page, topx, topy, bottomx, bottomy)) {
                                        ShadowLocalizationSelectDBUtil.getInstance().insertDateBase(shadowLocalizationModelHashMap.get(dealOfflineDataBOLists.get(k).getPage_id()).get(m));
                                    }
                                } else {
                                    // 填色和田字格区域放宽10的边距
                                    if (!(dealOfflineDataBOLists.get(k).getX() > topx - 10
                                            && dealOfflineDataBOLists.get(k).getX() < bottomx + 10
                                            && dealOfflineDataBOLists.get(k).getY() > topy - 10
                                            && dealOfflineDataBOLists.get(k).getY() < bottomy + 10)) {
                                        continue;
                                    }
                                    OfflineDataDBUtil.getInstance().insertDateBase(dealOfflineDataBOLists.get(k).getId(), dealOfflineDataBOLists.get(k).getIslast(), dealOfflineDataBOLists.get(k).getPage_id(), dealOfflineDataBOLists.get(k).getPaper_type(), dealOfflineDataBOLists.get(k).getPress(), dealOfflineDataBOLists.get(k).getTime(), dealOfflineDataBOLists.get(k).getWidth(), dealOfflineDataBOLists.get(k).getX(), dealOfflineDataBOLists.get(k).getY(), dealOfflineDataBOLists.get(k).getType(), dealOfflineDataBOLists.get(k).getPr(), dealOfflineDataBOLists.get(k).getBook_width(), dealOfflineDataBOLists.get(k).getBook_height(), questionid, template);
                                    isHaveDate = true;
                                    if (!ShadowLocalizationSelectDBUtil.getInstance().queryDataBaseIsHave(page, topx, topy, bottomx, bottomy)) {
                                        ShadowLocalizationSelectDBUtil.getInstance().insertDateBase(shadowLocalizationModelHashMap.get(dealOfflineDataBOLists.get(k).getPage_id()).get(m));
                                    }
                                }
                                // The first matching region ends the scan and stays cached for the
                                // rest of the stroke.
                                matched = true;
                                break;
                            }
                        }
                        if (!matched) {
                            quesCode = 0;
                        }
                    } else if (dealOfflineDataBOLists.get(k).getPage_id() == page) {
                        OfflineDataDBUtil.getInstance().insertDateBase(dealOfflineDataBOLists.get(k).getId(), dealOfflineDataBOLists.get(k).getIslast(), dealOfflineDataBOLists.get(k).getPage_id(), dealOfflineDataBOLists.get(k).getPaper_type(), dealOfflineDataBOLists.get(k).getPress(), dealOfflineDataBOLists.get(k).getTime(), dealOfflineDataBOLists.get(k).getWidth(), dealOfflineDataBOLists.get(k).getX(), dealOfflineDataBOLists.get(k).getY(), dealOfflineDataBOLists.get(k).getType(), dealOfflineDataBOLists.get(k).getPr(), dealOfflineDataBOLists.get(k).getBook_width(), dealOfflineDataBOLists.get(k).getBook_height(), questionid, template);
                    }
                }
                // A new buffer for the next stroke.
                dealOfflineDataBOLists = new ArrayList<>();

            }
            // Posted after every record; postValue may merge updates, but the last value equals
            // the buffer size and meets the processing observer's end test.
            uploadOfflineShadowNumber.postValue(j + 1);
        }
        Log.d("shadowLocalization ", "ShadowLocalizationSelectDBUtil -- " + ShadowLocalizationSelectDBUtil.getInstance().getDbCount());
        Log.d("shadowLocalization ", "OfflineDataDBUtil -- " + OfflineDataDBUtil.getInstance().getDbCount());
    }

    /**
     * With nothing received, the pen's data is deleted again. If records arrived but no point was
     * stored, only a toast is shown and the flag stays false. Otherwise the flag is cleared and
     * the offline practice screen opens behind a loading dialog.
     */
    private void postOfflineData() {
        if (dealOfflineDataBOList.isEmpty()) {
            PaintManager.getPaintManager().getPaint(2).requestDeleteOfflineData();
        } else {
            if (!isHaveDate) {
                ToastUtils.toastMessage("无有效离线数据");
                return;
            } else {
                isHaveDate = false;
            }
            showLoadingDialog();
            toActivity(OfflinePracticeActivity.class, -1);
        }
    }

    /**
     * Count of records received, posted by offlineDataEvent and reset to 0 when the load dialog
     * opens.
     */
    public MutableLiveData<Integer> uploadOfflineDataNumber = new MutableLiveData<>();
    /**
     * Count of records processed, posted by the worker thread and reset to 0 when the load dialog
     * opens.
     */
    public MutableLiveData<Integer> uploadOfflineShadowNumber = new MutableLiveData<>();

    /**
     * Both outcomes are posted to mHandler, so the screen change or toast runs on the thread that
     * built that handler. A dismiss of connectDialog removes these posts along with the timers.
     */
    RetrofitCallback retrofitCallback = new RetrofitCallback() {
        @Override
        public void onSuccess(Call call, Response response) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    toActivity(OfflinePracticeActivity.class, -1);
                }
            });
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.toastMessage("同步数据失败");
                }
            });

        }

        @Override
        public void onLoading(long total, long progress) {
            Log.d("offPost", "total:" + total + "progress:" + progress);
        }
    };
    int actualNumber = 0;
}
