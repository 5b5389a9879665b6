/*
 * Abstract base for the app's data-bound screens. onCreate forces an orientation for three
 * share/write screens and registers the activity with ActivityManager, NetworkMonitorManager and,
 * if asked, EventBusCenter. It then picks a status-bar treatment from the current orientation,
 * inflates the layout into binding, and calls initView, checkNetwork, initData and onClick in that
 * order. onResume marks the activity current and re-hides the status bar, and onDestroy undoes the
 * registrations. The remaining helpers cover navigation with the REQUEST_NO sentinel, Rx lifecycle
 * and loading-dialog transformers, system bar flags, and prebuilt CentralMessageDialog popups.
 */
package com.tellazo.alpha.base;

import android.app.Service;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.personal.ReportShareActivity;
import com.tellazo.alpha.activity.personal.WriteOutActivity;
import com.tellazo.alpha.activity.share.ShareWritingActivity;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.NetUtils;
import com.tellazo.alpha.utils.SystemUiUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.kongqw.network.monitor.NetworkMonitorManager;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

public abstract class BaseActivity<VDB extends ViewDataBinding> extends ShowStateActivity {
    /**
     * Set by DataBindingUtil in onCreate just before initView, so it is null in anything that runs
     * earlier. VDB must match the binding class generated for getLayoutId().
     */
    public VDB binding;
    /**
     * Orientation read from the configuration in onCreate; it chooses between the portrait
     * ImmersionBar path and the landscape fullscreen path.
     */
    private int ori = Configuration.ORIENTATION_UNDEFINED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only these three activities get a forced orientation: landscape when
        // SystemUiUtils.isKdXfSystem() is true, portrait otherwise. Every other subclass keeps its
        // default.
        if (this instanceof ReportShareActivity || this instanceof WriteOutActivity||this instanceof ShareWritingActivity) {
            if (SystemUiUtils.isKdXfSystem()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        ActivityManager.getActivityManager().registered(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ori = getResources().getConfiguration().orientation;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 禁止系统强制深色模式
            getWindow().getDecorView().setForceDarkAllowed(false);
        }
        // Pins the app to day mode through the UI mode service, alongside the force-dark opt-out
        // above, so a system dark theme does not recolour the layouts.
        UiModeManager mUiModeManager = (UiModeManager) getSystemService(Service.UI_MODE_SERVICE);
        mUiModeManager.setNightMode(UiModeManager.MODE_NIGHT_NO);
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait: transparent status bar with dark icons, which is then hidden.
            ImmersionBar.with(this)
                    .transparentStatusBar()  //透明状态栏，不写默认透明色
                    .statusBarDarkFont(true)// 设置状态栏黑色
                    .navigationBarDarkIcon(true)//底部导航栏图标变黑
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .init();
        } else {
            //横屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Requesting no title must happen before setContentView, which is why the binding is
            // created only after this block; requesting it after content is set throws.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ImmersionBar.hideStatusBar(getWindow());
            hideWindows();
        }
        // Paired with the unregister call in onDestroy.
        NetworkMonitorManager.getInstance().register(this);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // isEventBus() is checked again in onDestroy, so an override must return the same value
        // for the whole lifetime or registration and unregistration fall out of step.
        if (isEventBus()) {
            EventBusCenter.getInstance().register(this);
        }
        // Hook order: views first, then a network warning, then data loading, then click wiring.
        // All of them run after binding is set.
        initView();
        checkNetwork();
        initData();
        onClick();
    }

    /**
     * 检查网络是否可用
     */
    protected void checkNetwork() {
        // Only warns with a toast; initData still runs when offline.
        if (!NetUtils.isNetAvailable(this)) {
            ToastUtils.toastMessage("网络已断开,请检查网络");
        }
    }

    /**
     * Default wiring: if the layout has a view with id iv_back, clicking it finishes the activity,
     * and layouts without it are left alone. Subclasses that override this must call super to keep
     * that behaviour.
     */
    protected void onClick() {
        View view = findViewById(R.id.iv_back);
        if (view != null)
            view.setOnClickListener(new CustomOnClickListener() {
                @Override
                public void onClickNext(View v) {
                    finish();
                }
            });
    }


    protected abstract int getLayoutId();

    /**
     * Rx transformer that ends the stream when the activity reaches DESTROY; compose it into
     * requests whose results touch the views.
     */
    public <T> LifecycleTransformer<T> bindToLife() {
        return this.<T>bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Return true to have onCreate register, and onDestroy unregister, this activity with
     * EventBusCenter.
     */
    protected boolean isEventBus() {
        return false;
    }

    protected void initView() {

    }

    /**
     * Calls dismmisLoadingDialog on each emitted item and on error, so a request chain can close
     * the loading dialog without its own callbacks.
     */
    public <T> ObservableTransformer<T, T> closeLoadingDialog() {
        return upstream -> upstream
                .doOnNext(t -> dismmisLoadingDialog())
                .doOnError(e -> dismmisLoadingDialog());
    }

    protected abstract void initData();

    /**
     * Starts cls with no extras. REQUEST_NO (-1) means a plain startActivity; any other code uses
     * startActivityForResult, so the result comes back tagged with that code.
     */
    protected void toActivity(Class cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (requestCode != REQUEST_NO) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Starts cls and then finishes this activity, so back navigation does not return here.
     */
    protected void toActivityAndClose(Class cls) {
        toActivity(cls, REQUEST_NO);
        finish();
    }

    public void toActivityAndClose(Class cls, Bundle bundle) {
        toActivity(cls, bundle, REQUEST_NO);
        finish();
    }

    /**
     * Same as the two-argument toActivity, but first copies bundle into the intent's extras.
     */
    public void toActivity(Class cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        if (requestCode != REQUEST_NO) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Sentinel request code meaning no result is wanted; the navigation helpers compare against it
     * to choose startActivity.
     */
    protected static final int REQUEST_NO = -1;

    @Override
    protected void onResume() {
        super.onResume();
        // Records this activity as the current one in ActivityManager each time it comes to the
        // foreground.
        com.tellazo.alpha.utils.ActivityManager.getActivityManager().setCurrentActivty(this);
        // Reapplied on every resume rather than once in onCreate. Subclasses return false from
        // hidderBar to keep the status bar.
        if (hidderBar()) {
            hidderBarView();
        }
    }

    protected int isAddTopHeight() {
        return 0;
    }

    /**
     * setSystemUiVisibility replaces the whole flag set, so this leaves only LAYOUT_STABLE and
     * FULLSCREEN and drops any bits set earlier by hideWindows or setLightStatusBarIcon.
     */
    protected void hidderBarView() {
        //隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }


    /**
     * Defaults to true, so every subclass hides the status bar in onResume unless it overrides
     * this.
     */
    protected boolean hidderBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkMonitorManager.getInstance().unregister(this);
        com.tellazo.alpha.utils.ActivityManager.getActivityManager().delectActivity(this);
        if (isEventBus()) {
            EventBusCenter.getInstance().unregister(this);
        }

    }

    private void hideBottomNavigationBar() {
        if (Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android 9.0设置允许绘制到刘海屏区域
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            getWindow().setAttributes(lp);
        }
    }


    /**
     * Landscape path from onCreate. Below KitKat it only marks the status bar translucent; from
     * KitKat on it lays content out behind a transparent status bar, and from Android 9 also into
     * the display cutout. It ends by setting the icon bit through setLightStatusBarIcon(true).
     */
    protected void hideWindows() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Window _window = getWindow();
            WindowManager.LayoutParams params = _window.getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            _window.setAttributes(params);
        } else {
            //将状态栏设置成透明
            Window _window = getWindow();
            /* 处于全屏和非全屏状态下主体内容上不会被状态栏遮挡到 */
            _window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 透明状态栏
            _window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            _window.setStatusBarColor(0x00000000);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Android 9.0设置允许绘制到刘海屏区域
                WindowManager.LayoutParams lp = _window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
                _window.setAttributes(lp);
            }
        }
        setLightStatusBarIcon(true);
    }

    /**
     * Read-modify-write of the decor view's flags, so other bits survive. On API 23 and above,
     * dark sets or clears bit 0x00002000; below that the flags are written back unchanged.
     */
    public void setLightStatusBarIcon(boolean dark) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int uiVisibility = window.getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                uiVisibility |= 0x00002000;
            } else {
                uiVisibility &= ~0x00002000;
            }
        }
        window.getDecorView().setSystemUiVisibility(uiVisibility);
    }

    /**
     * Shows a one-button dialog built from dialog_title_message_one_button and returns it already
     * shown, so the caller can dismiss it later. Button clicks go to dialogInterface.
     */
    protected CentralMessageDialog showOnButtonDialog(String title, String message, String confirm, DialogInterface dialogInterface) {
        DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_title_message_one_button).bgResId(R.drawable.shape_white_radio_22)
                .title(title).message(message).confirmText(confirm).dialogInterface(dialogInterface).build();
        CentralMessageDialog progress = new CentralMessageDialog(this, builder);
        progress.show();
        return progress;
    }

    /**
     * Two-button variant that uses the caller's layout id and fixed labels: 取消 for cancel and 确定
     * for confirm.
     */
    protected CentralMessageDialog hintDialogMessage(String title, String message, DialogInterface dialogInterface, int id) {
        DialogBuilder builder = DialogBuilder.builder().layoutId(id).bgResId(R.drawable.shape_white_radio_20).dialogInterface(dialogInterface)
                .title(title).message(message).cancleText("取消").confirmText("确定").build();
        CentralMessageDialog progress = new CentralMessageDialog(this, builder);
        progress.show();
        return progress;
    }

    /**
     * Same two-button dialog, but the confirm button is labelled W10 and the cancel button W20.
     */
    protected CentralMessageDialog hintOrtherDialogMessage(String title, String message, DialogInterface dialogInterface, int id) {
        DialogBuilder builder = DialogBuilder.builder().layoutId(id).bgResId(R.drawable.shape_white_radio_20).dialogInterface(dialogInterface)
                .title(title).confirmText("W10").cancleText("W20").message(message).build();
        CentralMessageDialog progress = new CentralMessageDialog(this, builder);
        progress.show();
        return progress;
    }

}
