/*
 * Runs the login screen. It switches between password login and SMS-code login, and re-checks the
 * phone and code fields on every edit to enable the send-code and login actions. It also runs a
 * 60-second resend countdown and starts WeChat login. Requests go through LoginController
 * observables, results are stored via MMKVManager, and the user is then routed to the home,
 * complete-information, bind-phone or set-password screens. The fields loginModelPhone, clickable,
 * loginCanClick, requestCodeTime and mCodeRequested carry state between the text watchers, click
 * handlers, countdown and onActivityResult. A consent dialog appears at start until the user
 * agrees.
 */
package com.tellazo.alpha.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellazo.alpha.MyApp;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.agreement.UserAgreementActivity;
import com.tellazo.alpha.activity.home.HomeActivity;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.login.LoginController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityLoginBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.event.LoginedEvent;
import com.tellazo.alpha.event.WechatLoginEvent;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.model.WechatLoginUserModel;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.ApkCheckUtils;
import com.tellazo.alpha.utils.MyNumberLengthFilter;
import com.tellazo.alpha.utils.OnCLickUtils;
import com.tellazo.alpha.utils.StringUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.tellazo.alpha.utils.WxApiUtils;
import com.google.common.eventbus.Subscribe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    /**
     * First-stage consent text. showDialog links its character ranges 23–31 and 32–38, which are
     * fixed indexes, so editing this text shifts what those links cover.
     */
    private static final String ALERT_MSG_1 = "欢迎使用阿尔法蛋练字笔\n我们依据相关法律制定了《用户服务协议》、《隐私政策》，请您在点击同意之前仔细阅读并充分理解相关条款，我们特向您说明如下：\n" +
            "\n" +
            "1.为了向您提供基本功能，我们会收集、使用必要的信息包括位置信息和通知权限。\n" +
            "2.我们会采取业界先进的安全措施保护您的信息安全。\n" +
            "3.未经您同意，我们不会从第三方处获取、共享或向其提供您的信息。\n" +
            "4.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道";
    /**
     * Second-stage consent text. showDialog and showDialog2 both link the fixed ranges 76–84,
     * 85–91, 130–138 and 139–145, so those ranges must be recomputed whenever this text changes.
     */
    private static final String ALERT_MSG_2 = "我们深知个人信息对您的重要性，我们将按法律法规要求，采取相对安全保护措施，尽力保护您的个人信息安全可控。\n" +
            "\n" +
            "在使用阿尔法蛋各项产品或服务前，请您务必同意《用户服务协议》、《隐私政策》。\n" +
            "\n" +
            "若您仍不同意本政策，很遗憾我们将无法向您提供服务。\n" +
            "\n" +
            "您可通过阅读完整版《用户服务协议》和《隐私政策》了解全部的条款内容";
    /**
     * Read by the text watchers, checkLoginBtnStatus, toLogin, the set-password dialog,
     * onActivityResult and onResume. Changing it without calling changeLoginModel leaves the input
     * fields configured for the other mode.
     */
    private boolean loginModelPhone = false;//true 短信登录
    /**
     * Gate for sending a code. checkRequestCodeStatus sets it from phone validity, sendMsg clears
     * it while a request is pending, and each countdown tick rewrites it.
     */
    private boolean clickable = false;
    /**
     * Cached result of checkLoginBtnStatus; toLogin refuses to submit while it is false, whatever
     * the button looks like.
     */
    private boolean loginCanClick = false;
    private LoginController loginController;
    /**
     * Epoch milliseconds of the last successful send, or 0 before any. It is saved across
     * recreation so startTming can resume from the elapsed time.
     */
    private long requestCodeTime = 0l;//获取验证码时间
    /**
     * For a fresh send, startTming emits TIME + 2 ticks: TIME + 1 countdown labels, then one
     * reset.
     */
    public static final int TIME = 60;//时间差为60秒
    /**
     * Whole seconds already elapsed since requestCodeTime when the countdown (re)starts, capped at
     * TIME + 1 by startTming.
     */
    private int timeGap = 0;
    /**
     * Set only by startTming. checkLoginBtnStatus requires it before SMS login can be enabled.
     */
    private boolean mCodeRequested = false;  //是否已经点击发送验证码
    /**
     * Set when a password login needs the set-password dialog. onActivityResult then opens the
     * complete-information page instead of home.
     */
    private boolean mShouldToSetInformationPage = false; //是否跳转到设置信息页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getActivityManager().delectAllActivity(this);
    }

    @Override
    protected int getLayoutId() {
        // On API 26 and above the whole window and its descendants are excluded from autofill, so
        // the system does not offer to fill the phone or password fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        return R.layout.activity_login;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the countdown state survives recreation; these keys must match the ones read in
        // onRestoreInstanceState.
        super.onSaveInstanceState(outState);
        outState.putBoolean("codeRequested", mCodeRequested);
        outState.putLong("requestCodeTime", requestCodeTime);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mCodeRequested = savedInstanceState.getBoolean("codeRequested", false);
            requestCodeTime = savedInstanceState.getLong("requestCodeTime", 0l);
            // The countdown is resumed only if a code was sent. The two status checks run on the
            // restored field text first, and startTming then takes over clickable with its own
            // ticks.
            if (mCodeRequested) {
                checkRequestCodeStatus();
                checkLoginBtnStatus();
                startTming();
            }
        }
    }

    @Override
    protected void onClick() {
        super.onClick();
        //是否同意服务协议
        binding.rbAgreement.setChecked(false);
        // Tapping anywhere on the agreement row flips the box, not just tapping the box itself.
        binding.lvAgreementView.setOnClickListener(v -> {
            binding.rbAgreement.setChecked(!binding.rbAgreement.isChecked());
        });

        //输入手机号
        binding.edPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                checkRequestCodeStatus();
            }
        });

        binding.edPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        binding.tvSendCode.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                String phone = binding.edPhone.getText().toString();
                // Only an 11-character number reaches sendMsg, which adds its own countdown and
                // pending-request checks.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    sendMsg(phone);
                }
            }
        });
        binding.tvLogin.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // The button is disabled before toLogin runs. Every early return in toLogin, and
                // both response callbacks, make it clickable again.
                binding.tvLogin.setClickable(false);
                toLogin();
            }
        });
        binding.tvAccountLogin.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                loginModelPhone = false;
                changeLoginModel();
            }
        });
        binding.tvSmsLogin.setOnClickListener(v -> {
            // The eye icon is deselected so that when password mode returns, the icon matches the
            // masked input type that changeLoginModel sets.
            loginModelPhone = true;
            binding.ivEye.setSelected(false);
            changeLoginModel();
        });
        binding.tvForgetPassword.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Request code 10031 tells onActivityResult to switch to SMS login when the reset
                // page returns RESULT_OK.
                toActivity(ForgetPasswordActivity.class, 10031);
            }
        });
        /**
         * wx登录
         */
        binding.ivWxLogin.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Same agreement requirement as toLogin. The login itself continues in loginObs
                // when a WechatLoginEvent arrives.
                if (!binding.rbAgreement.isChecked()) {
                    ToastUtils.toastMessage("请先勾选同意再登录");
                    return;
                }
                if (ApkCheckUtils.isWxAppInstalledAndSupported(LoginActivity.this)) {
                    WxApiUtils.getInstance().requestLogin();
                } else {
                    ToastUtils.toastMessage("当前设备没有安装微信客户端");
                }
            }
        });

        binding.tvUserAgreenment.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                // Type 0 and type 1 select which document UserAgreementActivity shows; the consent
                // dialog links use the same two values.
                bundle.putInt("type", 0);
                toActivity(UserAgreementActivity.class, bundle, -1);
            }
        });

        binding.tvPrivateRule.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            toActivity(UserAgreementActivity.class, bundle, -1);
        });

        /**
         * 查看密码
         */
        binding.ivEye.setOnClickListener(v -> {
            // Toggles between visible and masked password input. Changing the input type can move
            // the cursor, so the selection is put back at the end of the text.
            binding.ivEye.setSelected(!binding.ivEye.isSelected());
            binding.edCode.setInputType(binding.ivEye.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.edCode.setSelection(binding.edCode.getText().length());
        });

        // Limits phone input to 11 characters, matching the length == 11 checks in the send-code,
        // status and dialog code.
        binding.edPhone.setFilters(new InputFilter[]{new MyNumberLengthFilter(11)});

        binding.beianTv.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Opens the registration page URL in whatever app handles ACTION_VIEW.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("http://beian.miit.gov.cn");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        binding.edCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In SMS mode, text that fails StringUtils.isLetterDigit wipes the whole field.
                // The resulting setText("") re-enters this watcher with empty text, which skips
                // the check, so it does not loop.
                if (!TextUtils.isEmpty(binding.edCode.getText().toString()) && loginModelPhone) {
                    if (!StringUtils.isLetterDigit(binding.edCode.getText().toString())) {
                        binding.edCode.setText("");
                    }
                }
                // Both statuses are recomputed after every code edit, because login availability
                // depends on code length as well as on the phone.
                checkRequestCodeStatus();
                checkLoginBtnStatus();
            }
        });
        binding.edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Phone edits affect both the send-code colour and gate and the login button, so
                // both checks run here.
                checkRequestCodeStatus();
                checkLoginBtnStatus();
            }
        });
        binding.beianTv.setText(Html.fromHtml("<font color='#7F7F7F'>备案号：</font><font color='#FE8E22'>皖ICP备18026745号-4A</font>"));
        checkRequestCodeStatus();
        // The screen always opens in password mode. changeLoginModel applies that mode's hint,
        // filter, input type and visibility, and clears the code field.
        loginModelPhone = false;
        changeLoginModel();
    }

    @Override
    protected void initData() {
        // Every handler that calls loginController relies on this having run first.
        loginController = new LoginController();
        // The consent dialog keeps appearing on each launch until its confirm stores the shown
        // flag.
        if (!MMKVManager.isPolicyDialogShown()) {
            showDialog();
        }

    }

    /**
     * 微信登录
     */
    @Subscribe
    public void loginObs(WechatLoginEvent event) {
        // Exchanges the event's code for an access token and openid, and keeps both in token and
        // openId for the fallback in checkWechatLogin. It then logs in by openid. Success passes
        // the response to checkWechatLogin, and any error in the chain passes null, which starts
        // the phone-binding path.
        loginController.getWechatInfo(event.getCode())
                .doOnNext(wechatLoginModel -> {
                    token = wechatLoginModel.getAccess_token();
                    openId = wechatLoginModel.getOpenid();
                })
                .flatMap(wechatLoginModel -> {
                    return loginController.wxLogin(wechatLoginModel.getOpenid());

                })
                .doOnNext(userModelBaseModel -> checkWechatLogin(userModelBaseModel))
                .doOnError(throwable -> checkWechatLogin(null))
                .subscribe(new EmRxJava<>());
    }

    @Subscribe
    public void onLoginedEvent(LoginedEvent event) {
        // Another part of the app posts LoginedEvent once login completes; this screen then just
        // closes.
        finish();
    }

    /**
     * Written by loginObs's first step and read by checkWechatLogin's fallback to fetch the WeChat
     * profile.
     */
    String token;
    String openId;

    /**
     * With user data, it stores the password flag, login flag, token and user, and opens home.
     * Otherwise it clears the password flag, fetches the WeChat profile with the saved openId and
     * token, and hands it to bindPhone.
     */
    private void checkWechatLogin(BaseModel<UserModel> model) {
        if (model != null && model.getData() != null) {
            MMKVManager.setSettingsPwd(model.getData().getIs_set_password() == 1);
            MMKVManager.changeLogin(true);
            MMKVManager.changeToken(model.getData().getToken());
            // is_complete_info is forced to 1 before the user is saved, so the stored user counts
            // as complete even if the server said otherwise.
            model.getData().getUser().setIs_complete_info(1);
            MMKVManager.saveUser(model.getData().getUser());
            toActivityAndClose(HomeActivity.class);
        } else {
            MMKVManager.setSettingsPwd(false);
            loginController.getWechatUserInfo(openId, token)
                    .doOnNext(wechatLoginUserModelBaseModel -> bindPhone(wechatLoginUserModelBaseModel))
                    .subscribe(new EmRxJava<>());
        }
    }

    private void bindPhone(WechatLoginUserModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("wx_user", model);
        // Request code 1. A RESULT_OK from binding falls through onActivityResult's general
        // branch, not the 10031 one.
        toActivity(BindPhoneActivity.class, bundle, 1);
    }

    private void sendMsg(String mobile) {
        // There are two gates. checkRequestCodeStatus sets clickable whenever the phone is valid,
        // even mid-countdown, so the label check is what blocks taps while it shows "(n)".
        if (clickable && binding.tvSendCode.getText().toString().equals("获取验证码")) {
            // Cleared before the request so a second tap cannot send twice while the first is
            // pending. Only the error path re-enables it; on success the countdown controls it.
            clickable = false;
            loginController
                    .sendMsg(mobile, true)
                    .doOnNext(userRsp -> {
                        // The time is recorded only after a successful send, so a failed request
                        // never starts or persists a countdown.
                        requestCodeTime = System.currentTimeMillis();
                        startTming();
                    })
                    .doOnError(throwable -> IpiServiceHelper.convertOtherError(throwable.getMessage()))
                    .doOnError(throwable -> clickable = true)
                    .subscribe(new EmRxJava<>());
        }

    }


    /**
     * Resumes the countdown from elapsed time. For example, restored 20 s after a send, timeGap is
     * 20, giving 42 ticks that show (40) down to (0) and then reset. At 61 s or more, timeGap is
     * 61, giving one tick where 60 − 61 − 0 = −1, so the label resets at once. With
     * requestCodeTime 0 the full 60-second countdown runs.
     */
    private void startTming() {
        if (requestCodeTime > 0) {
            long curt = System.currentTimeMillis();
            // The cap at TIME + 1 keeps the tick count at least 1, since (60 − 61) + 2 = 1, so
            // intervalRange never gets a negative count however long ago the send was.
            timeGap = (int) Math.min((curt - requestCodeTime) / 1000, TIME + 1);
        } else {
            timeGap = 0;
        }

        // Marks the code as requested so checkLoginBtnStatus can enable SMS login, and so
        // onSaveInstanceState preserves the countdown.
        mCodeRequested = true;
        Observable.intervalRange(0, (TIME - timeGap) + 2, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLife())
                .doOnNext(i -> {
                    // For i from 0 to TIME - timeGap the label counts down; with timeGap 0 it shows (60)
                    // down to (0), and tick 61 falls to the else branch, restoring the send label
                    // and re-enabling sending.
                    if (((TIME - timeGap) - i) >= 0) {
                        binding.tvSendCode.setText("(" + ((TIME - timeGap) - i) + ")");
                        clickable = false;
                    } else {
                        binding.tvSendCode.setText("获取验证码");
                        clickable = true;
                    }
                })
                .subscribe(new EmRxJava<>());

    }

    /**
     * Reconfigures the shared edCode field for the current mode. Both branches clear its text,
     * which also fires the code watcher and recomputes both statuses for the new mode.
     */
    private void changeLoginModel() {
        if (loginModelPhone) {//短信登录
            binding.edCode.setHint("请输入验证码");
            // setFilters replaces the whole filter array, so the MyNumberLengthFilter(6) set
            // further down is the one that applies.
            binding.edCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            binding.tvForgetPassword.setVisibility(View.GONE);
            binding.tvSendCode.setVisibility(View.VISIBLE);
            binding.tvAccountLogin.setVisibility(View.VISIBLE);
            binding.tvForgetPassword.setVisibility(View.GONE);
            binding.tvSmsLogin.setVisibility(View.GONE);
            binding.ivEye.setVisibility(View.GONE);
            binding.edCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // This call overrides the input type set just above, leaving a numeric keyboard for
            // codes.
            binding.edCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.edPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.edCode.setJustNumber(true);
            binding.edCode.setFilters(new InputFilter[]{new MyNumberLengthFilter(6)});
            binding.edCode.setText("");
            binding.tvTextTip.setVisibility(View.VISIBLE);
        } else {
            binding.edCode.setHint("请输入密码");
            // Passwords can be up to 18 characters here; checkLoginBtnStatus requires at least 6.
            binding.edCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            binding.tvForgetPassword.setVisibility(View.VISIBLE);
            binding.tvAccountLogin.setVisibility(View.GONE);
            binding.tvForgetPassword.setVisibility(View.VISIBLE);
            binding.tvSmsLogin.setVisibility(View.VISIBLE);
            binding.ivEye.setVisibility(View.VISIBLE);
            binding.edCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.tvSendCode.setVisibility(View.GONE);
            binding.edCode.setText("");
            binding.edCode.setJustNumber(false);
            binding.tvTextTip.setVisibility(View.INVISIBLE);
        }
    }

    private void checkRequestCodeStatus() {
        // The phone counts as valid only at exactly 11 characters. The result drives both the
        // colour and clickable, even while a countdown is running.
        boolean canSendCode = !TextUtils.isEmpty(binding.edPhone.getText().toString())
                && binding.edPhone.getText().toString().length() == 11;
        binding.tvSendCode.setTextColor(Color.parseColor(canSendCode ? "#ff8e4925" : "#999999"));
        clickable = canSendCode;
    }

    /**
     * Decides login availability for the current mode and mirrors it in the button background and
     * in loginCanClick, which toLogin checks.
     */
    private void checkLoginBtnStatus() {
        boolean canClick;
        if (loginModelPhone) {//短信登录
            // SMS login needs an 11-character phone, a code requested this session (or restored),
            // and a code of 4, 5 or 6 characters. For example, "1234" passes and "123" fails.
            if (TextUtils.isEmpty(binding.edCode.getText().toString())
                    || TextUtils.isEmpty(binding.edPhone.getText().toString())
                    || binding.edPhone.getText().toString().length() != 11
                    || !mCodeRequested
                    || !(binding.edCode.getText().toString().length() > 3 && binding.edCode.getText().toString().length() < 7)) {
                canClick = false;
            } else {
                canClick = true;
            }

            binding.tvLogin.setBackgroundResource(canClick ? R.drawable.shape_login_bt_bg : R.drawable.shape_login_bt_bg_gray);
            loginCanClick = canClick;
        } else {//账号登陆
            // Password login needs a password of at least 6 characters and an 11-character phone;
            // no code request is involved.
            if (TextUtils.isEmpty(binding.edCode.getText().toString())
                    || !(binding.edCode.getText().toString().length() > 5)
                    || TextUtils.isEmpty(binding.edPhone.getText().toString())
                    || binding.edPhone.getText().toString().length() != 11) {
                canClick = false;
            } else {
                canClick = true;
            }

            binding.tvLogin.setBackgroundResource(canClick ? R.drawable.shape_login_bt_bg : R.drawable.shape_login_bt_bg_gray);
            loginCanClick = canClick;
        }
    }

    private void toLogin() {
        // Each guard re-enables the button before returning, since the click handler disabled it.
        if (!loginCanClick) {
            binding.tvLogin.setClickable(true);
            return;
        }

        if (!binding.rbAgreement.isChecked()) {
            binding.tvLogin.setClickable(true);
            ToastUtils.toastMessage("请先勾选同意再登录");
            return;
        }

        String phone = binding.edPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            binding.tvLogin.setClickable(true);
            ToastUtils.toastMessage("请输入手机号");
            return;
        }

        String code = binding.edCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            binding.tvLogin.setClickable(true);
            ToastUtils.toastMessage(loginModelPhone ? "请输入验证码" : "请输入密码");
            return;
        }

        // The loading dialog is shown before the request, and closeLoadingDialog is composed into
        // the chain that follows.
        showLoadingDialog();
        loginController
                .login(phone, code, loginModelPhone)
                .compose(bindToLife())
                .compose(closeLoadingDialog())
                .doOnNext(userModel ->
                        MMKVManager.setSettingsPwd(userModel.getIs_set_password() == 1)
                )
                .doOnNext(userModel -> {
                    binding.tvLogin.setClickable(true);
                    if (loginModelPhone) {
                        // In SMS mode an incomplete profile always goes to the
                        // complete-information page first, whether or not a password is set.
                        if (userModel.getIs_complete_info() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("fromSp", true);
                            bundle.putString("title", "完善信息");
                            toActivityAndClose(ConsummateInformationActivity.class, bundle);
                        } else {
                            /**
                             * 验证码登录逻辑：设置过密码就不提醒
                             */
                            if (userModel.getIs_set_password() == 0
                                    && !MMKVManager.checkSettingPasswordDialog(phone)) {
                                if (MMKVManager.checkSettingPassWordDialogNotHint(phone)) {
                                    showToSetPwdDialog();
                                    return;
                                }
                            }
                            toActivityAndClose(HomeActivity.class);
                        }
                    } else {
                        // Password mode with no password always shows the prompt. It remembers
                        // whether the profile is incomplete so onActivityResult can open the
                        // complete-information page after the set-password page.
                        if (userModel.getIs_set_password() == 0) {
                            showToSetPwdDialog();
                            mShouldToSetInformationPage = userModel.getIs_complete_info() == 0;
                        } else {
                            if (userModel.getIs_complete_info() == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("fromSp", true);
                                bundle.putString("title", "完善信息");
                                toActivityAndClose(ConsummateInformationActivity.class, bundle);
                            } else {
                                toActivityAndClose(HomeActivity.class);
                            }
                        }
                    }
                })
                .doOnError(throwable -> {
                    binding.tvLogin.setClickable(true);
                    // Branches on the exact server message text. An unknown user gets the
                    // registration dialog. A missing password in password mode gets the
                    // set-password prompt, subject to the per-phone hint check. Anything else goes
                    // to IpiServiceHelper.convertOtherError.
                    switch (throwable.getMessage()) {
                        case "用户不存在":
                            showNotRegDialog();
                            break;
                        case "未设置密码":
                            if (!loginModelPhone) {
                                if (MMKVManager.checkSettingPassWordDialogNotHint(phone)) {
                                    showToSetPwdDialog();
                                }
                            }
                            break;
                        default:
                            IpiServiceHelper.convertOtherError(throwable.getMessage());
                            break;
                    }
                })
                .subscribe(new EmRxJava<>(false));
    }

    private void showNotRegDialog() {
        DialogBuilder dialogBuilder = DialogBuilder
                .builder()
                .layoutId(R.layout.dialog_login_alert_small)
                .title("温馨提示")
                .message("该账号尚未注册，是否立即注册？")
                .cancleText("取消")
                .confirmText("立即注册")
                .bgResId(R.drawable.shape_white_radio_20)
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        // Confirming switches to SMS login by simulating a tap on the SMS tab, so
                        // the mode change, eye reset and field reset match a real tap.
                        binding.tvSmsLogin.performClick();
                    }
                })
                .build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, dialogBuilder);
        centralMessageDialog.show();
    }

    /**
     * 设置密码弹窗
     */
    private void showToSetPwdDialog() {
        // Offers the set-password page after a login. The confirm, cancel and close actions, and
        // the per-phone checkbox, are wired here.
        DialogBuilder dialogBuilder = DialogBuilder
                .builder()
                .layoutId(R.layout.dialog_login_show_setting_password)
                .title("设置密码")
                .message("您还没有设置密码哦！设置密码后可直接使用密码登录")
                .cancleText("取消")
                .confirmText("前往设置")
                .bgResId(R.drawable.shape_white_radio_20)
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        String phone = binding.edPhone.getText().toString().trim();
                        Bundle bundle = new Bundle();
                        if (loginModelPhone) {
                            // Type 2 marks the request as coming from SMS login and type 1 from
                            // password login. The phone is passed only if it is 11 characters.
                            bundle.putInt("type", 2);
                        } else {
                            bundle.putInt("type", 1);
                        }
                        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                            bundle.putString("mobile", phone);
                        }

                        // Request code 10021; onActivityResult handles its RESULT_OK in the
                        // general branch.
                        toActivity(ForgetPasswordActivity.class, bundle, 10021);
                    }

                    @Override
                    public void cancle() {
                        // In SMS mode the login has already succeeded, so declining goes home. In
                        // password mode the user stays on this screen.
                        if (loginModelPhone)
                            toActivityAndClose(HomeActivity.class);
                    }
                })
                .build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, dialogBuilder);
        centralMessageDialog.show();
        // The dialog's views are looked up after show(). The "don't remind" row is hidden in
        // password mode, where the prompt ignores it.
        if (!loginModelPhone) {
            centralMessageDialog.findViewById(R.id.lv_select_hint).setVisibility(View.GONE);
        }

        ((CheckBox) centralMessageDialog.findViewById(R.id.cb_select)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Stores the checkbox state keyed by the trimmed phone through
            // MMKVManager.changeSetPWDDialogNotHint.
            MMKVManager.changeSetPWDDialogNotHint(binding.edPhone.getText().toString().trim(), isChecked);
        });
        centralMessageDialog.findViewById(com.toycloud.write.R.id.iv_close).setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                centralMessageDialog.dismiss();
                if (loginModelPhone)
                    toActivityAndClose(HomeActivity.class);
            }
        });
    }

    /**
     * First-launch consent dialog. It starts with ALERT_MSG_1 and turns into the second-stage
     * notice on the first refusal.
     */
    private void showDialog() {
        DialogBuilder message = DialogBuilder.builder()
                .layoutId(R.layout.dialog_login_alert1)
                .title("欢迎使用阿尔法蛋练字笔")
                .cancleText("不同意")
                .confirmText("同意")
                .bgResId(R.drawable.shape_white_radio_20)
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        // Consent is recorded before MyApp.initComponent runs, so the dialog is
                        // not shown on later launches.
                        MMKVManager.setPolicyDialogShown(true);
                        MyApp.getInstance().initComponent();
                    }
                })
                .build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(LoginActivity.this, message);
        centralMessageDialog.show();

        centralMessageDialog.findViewById(R.id.tvCancle1).setOnClickListener(v -> {
            // The cancel button's own label serves as the stage marker. The first tap rewrites the
            // title, the label and the message into the second stage; a tap on the rewritten label
            // closes the activity.
            if (((TextView) v).getText().toString().equals("不同意并退出")) {
                finish();
            } else {
                // The agreement box is unchecked again after a refusal, so login still requires an
                // explicit tick.
                binding.rbAgreement.setChecked(false);
                ((TextView) centralMessageDialog.findViewById(R.id.tvCancle1)).setText("不同意并退出");
                ((TextView) centralMessageDialog.findViewById(R.id.tv_label)).setText("服务协议及隐私政策提示");
                SpannableString spannableString2 =
                        new SpannableString(ALERT_MSG_2);
                // These links are applied at fixed offsets into ALERT_MSG_2, the same ranges
                // showDialog2 uses. LoginActivityFullUserAgreementLink and
                // LoginActivityFullPrivacyPolicyLink cover the ranges near the end of the text.
                spannableString2.setSpan(new LoginActivityUserAgreementLink(this), 76, 84, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(new LoginActivityPrivacyPolicyLink(this), 85, 91, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(new LoginActivityFullUserAgreementLink(this), 130, 138, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(new LoginActivityFullPrivacyPolicyLink(this), 139, 145, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView messageView = centralMessageDialog.getMessageView();
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(spannableString2);
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });


        SpannableString spannableString =
                new SpannableString(ALERT_MSG_1);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Taps return early when OnCLickUtils.isClick() is false. Otherwise the type 0
                // document opens.
                if (!OnCLickUtils.isClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                toActivity(UserAgreementActivity.class, bundle, -1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                // Draws the link underlined in the accent colour used for the enabled send-code
                // label.
                ds.setColor(Color.parseColor("#ff8e4925"));
            }
        }, 23, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Same guard as the first link, then the type 1 document opens.
                if (!OnCLickUtils.isClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                toActivity(UserAgreementActivity.class, bundle, -1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#ff8e4925"));
            }
        }, 32, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView messageView = centralMessageDialog.getMessageView();
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps; without it the
        // links render but do nothing.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the second-stage notice directly. Cancel finishes the activity and confirm does
     * nothing. It adds four links over the same ALERT_MSG_2 ranges as showDialog: types 0, 1, 0, 1
     * in order.
     */
    private void showDialog2() {
        DialogBuilder dialogBuilder = DialogBuilder
                .builder()
                .layoutId(R.layout.dialog_login_alert1)
                .cancleText("不同意并退出")
                .confirmText("同意")
                .title("服务协议及隐私政策提示")
                .bgResId(R.drawable.shape_white_radio_20)
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void cancle() {
                        finish();
                    }

                    @Override
                    public void confirm() {
                    }
                })
                .build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(LoginActivity.this, dialogBuilder, false);
        centralMessageDialog.show();
        SpannableString spannableString =
                new SpannableString(ALERT_MSG_2);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Each link returns early when OnCLickUtils.isClick() is false.
                if (!OnCLickUtils.isClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                toActivity(UserAgreementActivity.class, bundle, -1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#ff8e4925"));
            }
        }, 76, 84, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!OnCLickUtils.isClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                toActivity(UserAgreementActivity.class, bundle, -1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#ff8e4925"));
            }
        }, 85, 91, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!OnCLickUtils.isClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                toActivity(UserAgreementActivity.class, bundle, -1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#ff8e4925"));
            }
        }, 130, 138, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!OnCLickUtils.isClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                toActivity(UserAgreementActivity.class, bundle, -1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#ff8e4925"));
            }
        }, 139, 145, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView messageView = centralMessageDialog.getMessageView();
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(spannableString);
        // Needed, as in showDialog, for the ClickableSpans to receive taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Request 10031, from the forgot-password page, switches to SMS
        // login. Every other request code, such as 10021 from set-password and 1 from bind-phone,
        // shares the branch below.
        if (resultCode == RESULT_OK) {
            if (10031 == requestCode) {
                binding.tvSmsLogin.performClick();
                return;
            }

            // Set by a password login, or the re-login below, that found no password and an
            // incomplete profile.
            if (mShouldToSetInformationPage) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromSp", true);
                bundle.putString("title", "完善信息");
                toActivityAndClose(ConsummateInformationActivity.class, bundle);
            } else {
                // In SMS mode a stored login means the session already exists, so the user goes
                // straight home.
                if (loginModelPhone && MMKVManager.isLogin()) {
                    toActivityAndClose(HomeActivity.class);
                } else {
                    // If the returned data carries a mobile, it logs in again in password mode
                    // with the returned mobile and pwd. It then routes like toLogin's password
                    // branch, but prompts only when the per-phone hint check allows; without a
                    // mobile it goes home.
                    if (data != null && !TextUtils.isEmpty(data.getStringExtra("mobile"))) {
                        String mobile = data.getStringExtra("mobile");
                        String pwd = data.getStringExtra("pwd");
                        loginController.login(mobile, pwd, false)
                                .compose(bindToLife())
                                .doOnNext(user -> {
                                    if (user.getIs_set_password() == 0
                                            && MMKVManager.checkSettingPassWordDialogNotHint(mobile)) {
                                        showToSetPwdDialog();
                                        mShouldToSetInformationPage = user.getIs_complete_info() == 0;
                                    } else {
                                        if (user.getIs_complete_info() == 0) {
                                            Bundle bundle = new Bundle();
                                            bundle.putBoolean("fromSp", true);
                                            bundle.putString("title", "完善信息");
                                            toActivityAndClose(ConsummateInformationActivity.class, bundle);
                                        } else {
                                            toActivityAndClose(HomeActivity.class);
                                        }
                                    }
                                }).doOnError(throwable -> {
                            // Errors from this re-login are shown as the raw message, with none of
                            // toLogin's server-message branches.
                            ToastUtils.toastMessage(throwable.getMessage());
                        }).subscribe(new EmRxJava<>(false));
                    } else {
                        toActivityAndClose(HomeActivity.class);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only in SMS mode, resuming while MMKVManager reports a login replaces this screen with
        // home; password mode stays here.
        if (loginModelPhone) {
            if (MMKVManager.isLogin()) {
                toActivityAndClose(HomeActivity.class);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isEventBus() {
        return true;
    }


}
