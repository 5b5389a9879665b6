/*
 * Drives the settings screen: it wires each row to navigation, logout, cache clearing or an update
 * action, and owns the in-app update flow. On start, initData does one of two things. If the
 * launching intent carries the download flag and a URL, it begins a download at once; otherwise it
 * runs a silent version check that only shows the update badge. Tapping the update row runs the
 * same check but shows a confirm dialog. The download runs through OkHttp off the main thread,
 * writes the file under the app's external files directory, checks its package name and signatures
 * against the installed app, then opens the system installer. The download dialog, progress bar
 * and percent fields are set by downloadApk and read by the download callback, which posts every
 * UI change through a view to the main thread.
 */
package com.tellazo.alpha.activity.personal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.login.LoginActivity;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.contor.center.AppVersionCheckController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivitySettingBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.em.PaintStateEm;
import com.tellazo.alpha.event.WriteOutEvent;
import com.tellazo.alpha.model.AppVersionCheckModel;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.AppUtils;
import com.tellazo.alpha.utils.FileUtils;
import com.tellazo.alpha.utils.GlideCacheUtil;
import com.tellazo.alpha.utils.ToastUtils;
import com.elvishew.xlog.LogUtils;
import com.google.common.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> {
    /**
     * Created in initData; defVersion and the update-row handler both call it.
     */
    private AppVersionCheckController appVersionCheckController;
    /**
     * Read from the launching intent; downloadApk resets it to false once a download starts.
     */
    private boolean downloadApk;

    /**
     * Created and shown by downloadApk before the request is enqueued, then dismissed from the
     * download callback on success or failure.
     */
    private CentralMessageDialog downloadDialog;
    /**
     * Looked up from the download dialog's layout; the callback null-checks it and percent before
     * posting progress to them.
     */
    private ProgressBar progressBar;
    private TextView percent;
    /**
     * Taken from the intent and used only when the downloadApk extra is also true.
     */
    private String apkUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean isEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.tvVersionBeian.setText("V" + AppUtils.getVersionName(this));
        binding.ivSwitch.setSelected(true);
    }

    @Override
    protected void initData() {
        appVersionCheckController = new AppVersionCheckController();
        // The clear-cache handler later compares this displayed text against "0M" to pick its
        // toast.
        binding.tvCacheSize.setText(GlideCacheUtil.getInstance().getCacheSize(this));

        downloadApk = getIntent().getBooleanExtra("downloadApk", false);
        apkUrl = getIntent().getStringExtra("apkUrl");
        // This stored flag drives viewUpdateNew, which is separate from viewUpdate, the badge that
        // the version checks toggle.
        if (MMKVManager.getIsNeedUpdate())
            binding.viewUpdateNew.setVisibility(View.VISIBLE);
        // Both the flag and a non-empty URL are needed to skip the silent check; for example, a
        // true flag with a null URL falls back to defVersion.
        if (downloadApk && !TextUtils.isEmpty(apkUrl))
            downloadApk(apkUrl);
        else
            defVersion();
    }

    @Override
    protected void onClick() {
        binding.ivBack.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                finish();
            }
        });

        // Long press on the title is consumed without further action
        binding.tvTitle.setOnLongClickListener(v -> true);

        // 账号与安全
        binding.slAccountSafety.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                toActivity(AccountAndSafetyActivity.class, -1);
            }
        });

        // 网络检测
        binding.slNetworkCheck.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                toActivity(NetworkCheckActivity.class, -1);
            }
        });

        // 退出登录
        binding.slLogout.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                showExitDialog();
            }
        });

        // 清除缓存
        binding.slClearCache.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                showLoadingDialog();
                // The clear runs one second later on the main thread, so the loading dialog stays
                // visible at least that long.
                binding.tvCacheSize.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 是否有缓存
                        boolean hasCache = !binding.tvCacheSize.getText().toString().equals("0M");
                        GlideCacheUtil.getInstance().clearImageAllCache(SettingActivity.this);
                        binding.tvCacheSize.setText("0M");
                        dismmisLoadingDialog();
                        ToastUtils.toastMessage(hasCache ? "清理完成" : "缓存已清空");
                    }
                }, 1000);
            }
        });

        binding.ivSwitch.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                binding.ivSwitch.setSelected(!binding.ivSwitch.isSelected());

            }
        });

        // 检查版本更新
        binding.slCheckUpdate.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Manual check: a result goes to showVersionDialog with defCheck false, so the
                // user sees either the upgrade dialog or a no-update toast. An error clears the
                // stored remind flag and hides the badge.
                appVersionCheckController.checkAppVersion("10002", String.valueOf(AppUtils.getVersionCode(SettingActivity.this)))
                        .doOnNext(model -> showVersionDialog(model, false))
                        .doOnError(o -> {
                            MMKVManager.changeApkUpdateRemind(false);
                            binding.viewUpdate.setVisibility(View.GONE);
                            ToastUtils.toastMessage("暂无更新");
                        }).subscribe(new EmRxJava<>());
            }
        });

        // 日志上传
        binding.slLogUpload.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
            }
        });

        // 备案
        binding.slCheckBeian.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                toActivity(AboutActivity.class, -1);
            }
        });
    }

    /**
     * Silent check: defCheck is true, so a newer version only sets the remind flag and shows the
     * badge, with no dialog.
     */
    private void defVersion() {
        appVersionCheckController.checkAppVersion("10002", String.valueOf(AppUtils.getVersionCode(SettingActivity.this)))
                .doOnNext(model -> showVersionDialog(model, true)).subscribe(new EmRxJava<>());
    }

    /**
     * Accepts an update only when the model names this app's package, has a higher version code
     * than the installed one and carries a non-empty URL. For example, installed code 12 with
     * model code 13 passes, while model code 12 does not. defCheck then picks the path: false
     * shows the upgrade dialog, whose confirm starts downloadApk; true only records the remind
     * flag and badge. A rejected model shows a toast only on a manual check.
     */
    private void showVersionDialog(AppVersionCheckModel checkModel, boolean defCheck) {
        if (checkModel != null && !TextUtils.isEmpty(checkModel.getPackageName()) &&
                checkModel.getPackageName().equals(getPackageName()) &&
                checkModel.getVersionCode() > AppUtils.getVersionCode(SettingActivity.this) &&
                !TextUtils.isEmpty(checkModel.getSoftUrl())) {
            if (!defCheck) {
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
                                downloadApk(checkModel.getSoftUrl());
                            }
                        }).build();
                CentralMessageDialog dialog = new CentralMessageDialog(SettingActivity.this, builder);
                dialog.show();
            } else {
                MMKVManager.changeApkUpdateRemind(true);
                binding.viewUpdate.setVisibility(View.VISIBLE);
            }
        } else {
            if (!defCheck)
                ToastUtils.toastMessage("暂无更新");
        }
    }

    /**
     * 下载app
     *
     * @param url
     */
    private void downloadApk(String url) {
        // Marks the intent-driven request as handled.
        downloadApk = false;
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_apk_download_alert)
                .bgResId(R.drawable.shape_white_radio_20)
                .build();
        downloadDialog = new CentralMessageDialog(SettingActivity.this, builder);
        downloadDialog.show();
        // Looked up after show(); the download callback null-checks both views before updating
        // them.
        progressBar = (ProgressBar) downloadDialog.findViewById(R.id.pb_progress);
        percent = (TextView) downloadDialog.findViewById(R.id.tv_percent);
        downloadFile(url);
        // The badge is hidden as soon as the download starts, before its outcome is known.
        binding.viewUpdate.setVisibility(View.GONE);
    }

    /**
     * Enqueues an asynchronous GET on a new OkHttpClient, so both callbacks run off the main
     * thread and every UI change is posted through binding.ivSwitch.
     */
    private void downloadFile(String url) {
        long time = System.currentTimeMillis();
        OkHttpClient okHttpClient = new OkHttpClient();
        // Asks the server to close the connection after this single transfer.
        Request request = new Request.Builder().url(url).addHeader("Connection", "close").build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Posted because OkHttp invokes this callback on its worker thread, not the main
                // thread.
                binding.ivSwitch.post(() -> {
                    downloadDialog.dismiss();
                    ToastUtils.toastMessage("下载失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // Files go under the app's external files directory in apk/download, which is
                // created if missing.
                String Path = getExternalFilesDir("").getAbsolutePath() + "/apk/download";
                File downloadDir = new File(Path);
                if (!downloadDir.exists() && !downloadDir.isFile()) {
                    downloadDir.mkdirs();
                }
                try {

                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    // Named after the text following the last slash; for example, a URL ending in
                    // /app-1.2.apk saves as app-1.2.apk.
                    File file = new File(Path, url.substring(url.lastIndexOf("/") + 1));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Bytes so far over the total, as a percentage; for example, 3,000,000 of
                        // 12,000,000 bytes gives 25. Float division keeps the fraction until the
                        // int cast truncates it.
                        int progress = (int) (sum * 1.0f / total * 100);
                        Log.e("TAG", "-------------------download progress : " + progress);
                        // 下载中
                        if (progressBar != null)
                            binding.ivSwitch.post(() -> progressBar.setProgress(progress));
                        if (percent != null) {
                            binding.ivSwitch.post(() -> percent.setText(progress + "%"));
                        }
                    }
                    fos.flush();
                    // Verification runs only after the whole body is written and flushed. A
                    // package with another name or different signatures is deleted and turned into
                    // an IOException, which the catch below reports as a failed download.
                    if (!isSignedAsThisApp(file)) {
                        file.delete();
                        throw new IOException("downloaded package does not match this app");
                    }
                    Log.e("TAG", "download success");
                    binding.ivSwitch.post(() -> downloadDialog.dismiss());
                    //下载完成
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uriForFile;
                    //判断是否是AndroidN以及更高的版本
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        uriForFile = FileProvider.getUriForFile(SettingActivity.this, getPackageName() + ".fileprovider", file);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        uriForFile = Uri.fromFile(file);
                    }
                    intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                    startActivity(intent);
                    // Cleared only after the installer intent is sent; any earlier exception
                    // leaves the remind flag as it was.
                    MMKVManager.changeApkUpdateRemind(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.ivSwitch.post(() -> {
                        downloadDialog.dismiss();
                        ToastUtils.toastMessage("下载失败");
                    });
                } finally {
                    // Both streams are closed however the try block exits; errors while closing
                    // are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Reads the archive's package info with signatures and compares it with the installed app. The
     * package names must match and the two signature arrays must be equal as sets, so order does
     * not matter but an extra or missing certificate fails. A null archive, an empty signature
     * array or a failed lookup returns false.
     */
    private boolean isSignedAsThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null
                || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * On confirm, clears the login flag, the stored user and the WeChat-binding reminder values,
     * and resets the first-connect flag. It then disconnects the paint from getPaint(2) if its
     * state is CONNECT, and opens LoginActivity while closing this screen.
     */
    private void showExitDialog() {
        DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_login_alert_simple)
                .title("确定要退出当前账号吗？")
                .cancleText("取消")
                .confirmText("确定退出")
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {
                    @Override
                    public void confirm() {
                        //清除用户信息
                        MMKVManager.changeLogin(false);
                        MMKVManager.saveUser(null);
                        MMKVManager.setBindWechatDate(0);
                        MMKVManager.isTipBindWechat(false);
                        MMKVManager.setFirstEnableConnect(true);
                        if (PaintManager.getPaintManager().getPaint(2).getPaintState() == PaintStateEm.CONNECT) {
                            PaintManager.getPaintManager().getPaint(2).discon();
                        }
                        toActivityAndClose(LoginActivity.class);
                    }
                })
                .bgResId(R.drawable.shape_white_radio_22).build();
        CentralMessageDialog dialog = new CentralMessageDialog(SettingActivity.this, builder);
        dialog.show();
    }

    /**
     * Compresses the log directory into newXlog, deleting any earlier archive first, then uploads
     * it. The data returned by the server is copied to the clipboard for the user to paste.
     */
    private void uploadXLog() {
        String path = FileUtils.getSDKPath() + "/aiPaint/ai_xlog";
        String newFile = FileUtils.getSDKPath() + "/aiPaint/newXlog";
        File logFile = new File(path);
        if (!logFile.exists()) {
            ToastUtils.toastMessage("没有找到日志文件");
            return;
        }
        try {
            File oldLogFile = new File(newFile);
            if (oldLogFile.exists()) {
                oldLogFile.delete();
            }
            LogUtils.compress(path, newFile);
            showLoadingDialog();
            new PublicControll()
                    .uploadLog(newFile)
                    .compose(closeLoadingDialog())
                    .doOnNext(model -> {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", model.getData());
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.toastMessage("日志上传成功,快去黏贴发送吧");
                    }).subscribe(new EmRxJava<>());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onWriteOut(WriteOutEvent event) {
        finish();
    }
}
