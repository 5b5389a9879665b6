/*
 * Runs the about screen, which shows the version, opens agreement pages, the dialer and the filing
 * site, and drives an in-app update. A tap on the update row asks AppVersionCheckController for
 * the latest version and passes the result to showVersionDialog, which accepts only a strictly
 * newer build of this same package. On Android 8 and later it checks the install permission before
 * calling downloadApk. downloadApk shows a progress dialog and keeps its views in fields that
 * downloadFile's OkHttp callback updates from a background thread. Launching with the downloadApk
 * extra and an apkUrl starts the download right away in initData.
 */
package com.tellazo.alpha.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.agreement.UserAgreementActivity;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.center.AppVersionCheckController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityAboutBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.model.AppVersionCheckModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.AppUtils;
import com.tellazo.alpha.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    /**
     * Created in initData and used only by the update-check click handler.
     */
    private AppVersionCheckController appVersionCheckController;

    /**
     * Read from the launching intent together with apkUrl; an immediate download needs the flag
     * true and a non-empty URL.
     */
    private boolean downloadApk;
    private String apkUrl;
    /**
     * Filled by downloadApk from the download dialog; the download loop posts updates only while
     * these are non-null.
     */
    private ProgressBar progressBar;
    private TextView percent;
    /**
     * Dismissed on request failure, on a read or write error, and after the file is fully written.
     */
    private CentralMessageDialog downloadDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        appVersionCheckController = new AppVersionCheckController();

        // A missing flag defaults to false, so a normal launch never starts a download.
        downloadApk = getIntent().getBooleanExtra("downloadApk", false);
        apkUrl = getIntent().getStringExtra("apkUrl");
        if (downloadApk && !TextUtils.isEmpty(apkUrl)){
            Log.d("tag111", "one111");
            downloadApk(apkUrl);
        }
        // 是否需要显示红点
        if (MMKVManager.getIsNeedUpdate()) {
            binding.viewUpdateNew.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        //获取版本号
        binding.tvBanben.setText("V" + AppUtils.getVersionName(this));
    }

    @Override
    protected void onClick() {
        super.onClick();
        // 联系我们
        binding.slNetworkCheck.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Large and extra-large screen layouts are treated as unable to dial and get the
                // toast instead.
                if (AboutActivity.isTablet(getApplicationContext())) {
                    ToastUtils.toastMessage("您的设备不支持拨打电话");
                } else {
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in, so it needs
                        // no call permission; the catch handles devices where starting the intent
                        // throws.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+binding.tvNumber.getText().toString()));
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.toastMessage("您的设备不支持拨打电话");
                    }
                }
            }
        });

        // 协议页面（type 0）
        binding.slClearCache.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                // The type values 0 to 3 across these four handlers pick which document
                // UserAgreementActivity shows.
                bundle.putInt("type", 0);
                toActivity(UserAgreementActivity.class, bundle, -1);
            }
        });

        //隐私协议
        binding.slYinsi.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                toActivity(UserAgreementActivity.class, bundle, -1);
            }
        });

        //查看备案
        binding.slCheckBeian.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                //跳转工信部网站， 写死的网址
                Intent intent = new Intent();
                // Hands the fixed site address to whatever app handles ACTION_VIEW, usually a
                // browser.
                intent.setAction("android.intent.action.VIEW");
                Uri url = Uri.parse("http://beian.miit.gov.cn");
                intent.setData(url);
                startActivity(intent);
            }
        });


        //个人信息收集清单
        binding.slGrqd.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                toActivity(UserAgreementActivity.class, bundle, -1);
            }
        });

        //第三方共享清单
        binding.slSdk.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                toActivity(UserAgreementActivity.class, bundle, -1);
            }
        });


        //检查更新
        binding.slAccountSafety.setOnClickListener(new CustomOnClickListener() {

            @Override
            public void onClickNext(View v) {
                // The installed versionCode is sent as a string along with the fixed argument
                // 10002.
                final int versionCode = AppUtils.getVersionCode(AboutActivity.this);
                appVersionCheckController.checkAppVersion("10002", String.valueOf(versionCode))
                        .doOnNext(model -> {
                            // Passing false means a valid update opens the confirm dialog and an
                            // invalid one shows the no-update toast.
                            showVersionDialog(model,  false);
                        })
                        .doOnError(e -> {
                            // Any error counts as no update: the stored reminder is cleared and
                            // the update badge is hidden.
                            MMKVManager.changeApkUpdateRemind(false);
                            binding.viewUpdate.setVisibility(View.GONE);
                            ToastUtils.toastMessage("暂无更新");
                        })
                        .subscribe(new EmRxJava<>());
            }
        });
    }

    /**
     * 设备是否是平板电脑
     */
    public static boolean isTablet(Context context) {
        // Keeps only the size bits of screenLayout, so a typical phone with
        // SCREENLAYOUT_SIZE_NORMAL (2) is below LARGE (3) and returns false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Checks whether model is a real update, then either asks the user (remind false) or only
     * stores the reminder and shows the badge (remind true).
     */
    private void showVersionDialog(AppVersionCheckModel model, boolean remind) {


        // Rejects the model unless it names this exact package, has a download URL and has a
        // strictly higher versionCode; a server 15 against an installed 15 counts as no update.
        if(model == null ||
                TextUtils.isEmpty(model.getPackageName()) ||
                !model.getPackageName().equals(getPackageName()) ||
            model.getVersionCode() <= AppUtils.getVersionCode(this) ||
                TextUtils.isEmpty(model.getSoftUrl())){
            // In remind mode a rejected model is dropped silently.
            if (!remind) {
                ToastUtils.toastMessage("暂无更新");
            }
            return;
        }
        if (!remind) {
            DialogBuilder builder = DialogBuilder.builder()
                    .layoutId(R.layout.dialog_upgrade_alert)
                    .title("发现APP新版本")
                    .message(model.getDescription())
                    .cancleText("稍后再说")
                    .confirmText("立即更新")
                    .bgResId(R.drawable.shape_white_radio_20)
                    .dialogInterface(new DialogInterface() {
                        @Override
                        public void confirm() {
                            // From Android 8 (API 26) installing an APK needs the per-app
                            // unknown-sources permission, so it is checked first; earlier versions
                            // download at once.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                boolean b = getPackageManager().canRequestPackageInstalls();
                                if (!b) {
                                    showPermessTipDialog();
                                } else{
                                    downloadApk(model.getSoftUrl());
                                }
                            }else {
                                downloadApk(model.getSoftUrl());
                            }
                        }
                    })
                    .build();
            CentralMessageDialog dialog = new CentralMessageDialog(this, builder);
            dialog.show();

        } else {
            // Remind mode stores the reminder and shows the badge without any dialog.
            MMKVManager.changeApkUpdateRemind(true);
            binding.viewUpdate.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Explains the missing install permission and, on confirm, opens the system screen where the
     * user can allow installs from this app.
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
                        // The package: URI opens the settings page for this app alone rather than
                        // the general list.
                        Uri packageUri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                        startActivityForResult(intent, 111);
                    }
                })
                .build();
        CentralMessageDialog dialog = new CentralMessageDialog(this, builder);
        dialog.show();
    }



    /**
     * Shows the progress dialog, stores its bar and percent views in fields before the request
     * starts, then hides the update badge.
     */
    private void downloadApk(String url) {
        Log.d("tag111", "one");
        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_apk_download_alert)
                .bgResId(R.drawable.shape_white_radio_20)
                .build();
        downloadDialog = new CentralMessageDialog(this, builder);
        downloadDialog.show();
        progressBar = downloadDialog.findViewById(R.id.pb_progress);
        percent = downloadDialog.findViewById(R.id.tv_percent);
        downloadFile(url);
        binding.viewUpdate.setVisibility(View.GONE);
    }


    private void downloadFile(String url) {
        //记录开始的时间
        long startTime = System.currentTimeMillis();
        // The call is enqueued, so both callbacks run on an OkHttp background thread, not the main
        // thread.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Connection", "close") // 设置 Connection 头部为 close
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // UI work is posted through a view of this activity because the callback is off
                // the main thread.
                binding.ivSwitch.post(() -> {
                    downloadDialog.dismiss();
                    ToastUtils.toastMessage("下载失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                String savePath = getExternalFilesDir("").getAbsolutePath() + "/apk/download";
                File file = new File(savePath);
                if (!file.exists() && !file.isFile()) {
                    file.mkdirs();
                }
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    // The file name is the URL's last path segment, so a URL ending in
                    // /app-release.apk saves app-release.apk, overwriting any file already there.
                    File apkFile = new File(savePath, url.substring(url.lastIndexOf("/") + 1));
                    fos = new FileOutputStream(apkFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        //下载
                        int progress = (int) (sum * 1.0f / total * 100);
                        Log.e("TAG", "-------------------download progress : " + progress);
                        // progress is a new local on each pass, so each posted lambda keeps its
                        // own value.
                        if (progressBar != null){
                            binding.ivSwitch.post(() -> progressBar.setProgress(progress));
                        }
                        if(percent != null){
                            binding.ivSwitch.post(() -> percent.setText(progress + "%"));
                        }
                    }
                    fos.flush();
                    // 下载完成
                    Log.e("TAG", "download success");
                    // Dismissal is posted, while the installer intent below starts straight from
                    // this background thread.
                    binding.ivSwitch.post(() -> {
                        downloadDialog.dismiss();
                    });

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri data;

                    // From Android 7 (API 24) a file URI cannot be shared with other apps, so a
                    // FileProvider content URI is used with read permission granted; the authority
                    // is the package name plus .fileprovider.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        data = FileProvider.getUriForFile(AboutActivity.this,
                                getPackageName() + ".fileprovider",
                                apkFile);
                    } else {
                        // Older versions pass the raw file URI and set NEW_TASK instead of the
                        // read grant.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        data = Uri.fromFile(apkFile);
                    }
                    // The APK MIME type sends the intent to the system package installer.
                    intent.setDataAndType(data, "application/vnd.android.package-archive");
                    startActivity(intent);
                    // 清除更新提醒
                    MMKVManager.changeApkUpdateRemind(false);
                } catch (Exception e) {
                    // A failure while reading, writing or starting the installer dismisses the
                    // dialog and shows a download-failed toast.
                    e.printStackTrace();
                    binding.ivSwitch.post(() -> {
                        downloadDialog.dismiss();
                        ToastUtils.toastMessage("下载失败");
                    });
                } finally {
                    // Each stream is closed in its own try so an error closing one still lets the
                    // other close; close errors are ignored.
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
}
