/*
 * Splash screen that decides where the app opens. initData sends anyone who has not yet seen the
 * policy dialog to login. Otherwise it clears one cache entry, sends a video-connect request and
 * runs check() whether the request succeeds or fails. check() routes by login state, profile
 * completeness and a stored advertisement. With an ad, it shows the image and a close button and
 * schedules a timed jump home. clickLeave, adTimeout and onDestroy work together so the timer
 * cannot open home after the user has already left.
 */
package com.tellazo.alpha.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.home.HomeActivity;
import com.tellazo.alpha.activity.login.ConsummateInformationActivity;
import com.tellazo.alpha.activity.login.LoginActivity;
import com.tellazo.alpha.activity.me.AdvertisementLockActivity;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.FileCache;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.custom.CustomLinkMovementMethod;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivitySpBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ImageLoad;
import com.tellazo.alpha.utils.OnCLickUtils;
import com.tellazo.alpha.utils.ToastUtils;

import java.io.IOException;

public class SpActivity extends BaseActivity<ActivitySpBinding> {

    /**
     * Set by either ad click handler just before it navigates away. The delayed runnable returns
     * early when this is true, so a timer that fires before onDestroy does not open HomeActivity a
     * second time.
     */
    boolean clickLeave = false;
    /** The timed jump home after the ad; removed when the splash is destroyed. */
    private Runnable adTimeout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断系统是否在黑暗模式下，若是则弹出提示框
        Configuration mConfiguration = getApplicationContext().getResources().getConfiguration(); //获取设置的配置信息
        // The whole uiMode value, type bits and night bits together, is compared with one exact
        // value. The warning toast therefore shows only for that single combination; a different
        // UI-mode type with the same night setting does not match.
        if (mConfiguration.uiMode == 0x21) {
            ToastUtils.toastMessage("手机的暗/深色模式可能引起显示异常，建议关闭后使用。", 3000);
        }
    }

    @Override
    protected void initData() {
        // Checked first: until the policy dialog has been shown, the splash skips the video
        // request, the advertisement and the login checks, and goes straight to LoginActivity,
        // closing itself.
        if (!MMKVManager.isPolicyDialogShown()) {
            toActivityAndClose(LoginActivity.class);
            return;
        }
        // Stores an empty string under the video-connect cache key before the new request. A
        // failing write is only printed, and the flow continues.
        try {
            FileCache.saveCache("cache_connect_video", "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Paint selection 2 asks connectVideo for mode 2; every other value uses mode 1. Both
        // branches call check() from the success path and the error path, so routing goes ahead
        // even when the request fails.
        if (MMKVManager.getPaintSelect().equals(2)) {
            new PublicControll().connectVideo(2).doOnNext(result -> {
                check();
            }).doOnError(throwable -> {
                check();
            }).subscribe(new EmRxJava<>());
        } else {
            new PublicControll().connectVideo(1).doOnNext(result -> {
                check();
            }).doOnError(throwable -> {
                check();
            }).subscribe(new EmRxJava<>());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A back press during the ad leaves the splash: its timed jump must not open home later.
        binding.advertisementIm.removeCallbacks(adTimeout);
    }

    public void goHome() {
        toActivityAndClose(HomeActivity.class);
    }

    /**
     * Routing after the video request. Not logged in, or logged in with no stored user, goes to
     * LoginActivity. A user whose is_complete_info is not 1 goes to ConsummateInformationActivity.
     * A complete user goes home at once when the advertisement version is -1, and otherwise sees
     * the stored ad first.
     */
    private void check() {
        if (MMKVManager.isLogin() && MMKVManager.getUser() != null) {
            if (MMKVManager.getUser().getIs_complete_info() == 1) {
                Log.d("Advertisement", "MMKVManager.getAdvertisementVersion() - " + MMKVManager.getAdvertisementVersion());
                Log.d("Advertisement", "MMKVManager.getAdvertisementUrl() - " + MMKVManager.getAdvertisementUrl());
                Log.d("Advertisement", "MMKVManager.getAdvertisementTime() - " + MMKVManager.getAdvertisementTime());

                // A version of -1 skips the ad entirely: no image is loaded, no listeners are set
                // and no timer is posted.
                if (MMKVManager.getAdvertisementVersion() == -1) {
                    toActivityAndClose(HomeActivity.class);
                } else {
                    ImageLoad.loadLocalImage(MMKVManager.getAdvertisementUrl(), binding.advertisementIm);
                    binding.advertisementCloseIm.setVisibility(View.VISIBLE);
                    binding.advertisementCloseIm.setOnClickListener(new CustomOnClickListener() {
                        @Override
                        public void onClickNext(View v) {
                            clickLeave = true;
                            toActivityAndClose(HomeActivity.class);
                        }
                    });
                    binding.advertisementIm.setOnClickListener(new CustomOnClickListener() {
                        @Override
                        public void onClickNext(View v) {
                            clickLeave = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("url", MMKVManager.getAdvertisementUrl());
                            bundle.putInt("type", -2);
                            toActivityAndClose(AdvertisementLockActivity.class, bundle);
                        }
                    });
                    // Created anew on each check() call and kept in the field so onDestroy can
                    // cancel it.
                    adTimeout = new Runnable() {
                        @Override
                        public void run() {
                            if (clickLeave) {
                                return;
                            }
                            toActivityAndClose(HomeActivity.class);
                        }
                    };
                    // The stored advertisement time is multiplied into milliseconds for
                    // postDelayed, so it is treated as seconds: a value of 3 posts the jump home
                    // 3000 ms later.
                    binding.advertisementIm.postDelayed(adTimeout, MMKVManager.getAdvertisementTime() * 1000);
                }
            } else {
                // Users with incomplete information never see the ad. They are sent on with fromSp
                // set to true.
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromSp", true);
                toActivityAndClose(ConsummateInformationActivity.class, bundle);
            }
        } else {
            toActivityAndClose(LoginActivity.class);
        }
    }

    /**
     * Confirm opens LoginActivity and closes the splash; the cancel handler is empty. After
     * show(), the message view is restyled so the two bracketed titles are coloured and clickable.
     */
    private void showAgreementDialog() {
        DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.layout_dialog_message)
                .confirmText("同意并继续")
                .message("阅读完整的《用户服务协议》和《隐私政策》了解详细内容。")
                .cancleText("不同意").dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        toActivityAndClose(LoginActivity.class);
                    }

                    @Override
                    public void cancle() {

                    }
                })
                .build();
        CentralMessageDialog mCentralMessageDialog = new CentralMessageDialog(this, builder);
        mCentralMessageDialog.show();
        // 设置富文本可点击
        TextView tvMessage = (TextView) mCentralMessageDialog.findViewById(com.toycloud.write.R.id.tvMessage);
        String text = tvMessage.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        // Span offsets are character indices with an exclusive end. For the message set above, 5
        // to 13 covers the first title including its 《》 brackets, and 14 to 20 covers the second,
        // leaving 和 at index 13 uncoloured. Changing the message text means recounting these
        // offsets.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F55566")), 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F55566")), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The click only clears the highlight colour, and only when OnCLickUtils.isClick()
                // returns true. Neither title navigates anywhere.
                if (OnCLickUtils.isClick()) {
                    ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the default link styling of ClickableSpan: it keeps the same colour as
                // the ForegroundColorSpan and drops the underline.
                ds.setColor(Color.parseColor("#F55566"));//设置文字颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (OnCLickUtils.isClick()) {
                    ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#F55566"));//设置文字颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        // The clickable spans reuse the ranges of the colour spans, so only the coloured text
        // reacts to taps.
        spannableString.setSpan(clickableSpan, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvMessage.setText(spannableString);


        // Without a movement method, the TextView does not pass taps on to its ClickableSpans.
        tvMessage.setMovementMethod(CustomLinkMovementMethod.getInstance());        // 重点，使超链接起作用
        tvMessage.setHighlightColor(getResources().getColor(android.R.color.transparent));       // 重点，设置tv开始点击时背景变化取消
    }
}
