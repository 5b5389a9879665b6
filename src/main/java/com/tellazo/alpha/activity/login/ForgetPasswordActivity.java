/*
 * Runs the screen where a user enters a phone number, an SMS code, a new password and its
 * confirmation, asks for the code, then submits all four through LoginController.updatePassword.
 * Text watchers on all four fields call checkSubmitBtnStatus, and the phone watcher also calls
 * checkSendCodeStatus. The done button stays disabled until a code has been requested. A
 * successful code request starts a countdown on the send-code label, and the request time and
 * requested flag are saved in instance state so the countdown resumes after recreation. A
 * successful update records that a password is set and returns the mobile and password as the
 * activity result.
 */
package com.tellazo.alpha.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.login.LoginController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityForgetPasswordBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.dialog.DialogInterface;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.MyNumberLengthFilter;
import com.tellazo.alpha.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity<ActivityForgetPasswordBinding> {

    private LoginController loginController;

    /**
     * Read from the "type" intent extra; -1 when absent, which falls to the default branch in
     * initView.
     */
    private int type;
    private String mMobile;

    /**
     * A phone change can affect both buttons: the send-code button needs exactly 11 characters,
     * and the done button also checks the phone.
     */
    private TextWatcher mTextWatcherPhone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkSubmitBtnStatus();
            checkSendCodeStatus();
        }
    };

    /**
     * The code field only affects the done button, so this watcher skips checkSendCodeStatus.
     */
    private TextWatcher mTextWatcherCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkSubmitBtnStatus();
        }
    };

    /**
     * Marks the send-code button active and sets clickable only when the phone has exactly 11
     * characters. This can set clickable back to true during a countdown, which is why sendMsg
     * also checks the button label.
     */
    private void checkSendCodeStatus() {
        final String phone = binding.edPhone.getText().toString();
        binding.tvSendCode.setSelected(!TextUtils.isEmpty(phone.toString()) && phone.toString().length() == 11);
        clickable = (!TextUtils.isEmpty(phone.toString()) && phone.toString().length() == 11);
    }

    /**
     * Becomes true once a code was successfully requested or restored, and stays true;
     * checkSubmitBtnStatus refuses to enable submit without it.
     */
    private boolean mCodeRequested = false;
    private static final String EXTRA_CODE_REQUESTED = "codeRequested";
    private static final String EXTRA_REQUEST_CODE_TIME = "requestCodeTime";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved so onRestoreInstanceState can rebuild the countdown from the
        // original request time instead of starting it again.
        outState.putBoolean(EXTRA_CODE_REQUESTED, mCodeRequested);
        outState.putLong(EXTRA_REQUEST_CODE_TIME, requestCodeTime);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mCodeRequested = savedInstanceState.getBoolean(EXTRA_CODE_REQUESTED, false);
            requestCodeTime = savedInstanceState.getLong(EXTRA_REQUEST_CODE_TIME, 0);
            // Buttons and the countdown are only restored if a code had been requested; otherwise
            // the normal watchers and initData checks apply.
            if (mCodeRequested) {
                checkSendCodeStatus();
                checkSubmitBtnStatus();
                startTming();
            }
        }
    }


    @Override
    protected void onClick() {
        binding.tvDone.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                toPost();
            }
        });
        binding.tvSendCode.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                String mobile = binding.edPhone.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.toastMessage("请输入手机号码");
                    return;
                }
                sendMsg(mobile);
            }
        });
        binding.ivBack.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                finish();
            }
        });
        // The selected state of the eye icon means the password is shown in plain text; the cursor
        // is moved to the end after the transformation changes.
        binding.ivEye.setOnClickListener(v -> {
            binding.ivEye.setSelected(!binding.ivEye.isSelected());
            binding.edPassword.setTransformationMethod(binding.ivEye.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            binding.edPassword.setSelection(binding.edPassword.getText().toString().length());
        });
        binding.ivEye1.setOnClickListener(v -> {
            binding.ivEye1.setSelected(!binding.ivEye1.isSelected());
            binding.edConfirmPassword.setTransformationMethod(binding.ivEye1.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            binding.edConfirmPassword.setSelection(binding.edConfirmPassword.getText().toString().length());
        });
        // The limits of 11 for the phone and 6 for the code line up with the exact-11 phone check
        // and the code-length cap of 6 in checkSubmitBtnStatus; setFilters replaces any filters
        // already on the field.
        binding.edCode.setFilters(new InputFilter[]{new MyNumberLengthFilter(6)});
        binding.edPhone.setFilters(new InputFilter[]{new MyNumberLengthFilter(11)});
        binding.edPassword.setImeOptions(268435456);
        binding.edPassword.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        binding.edConfirmPassword.setImeOptions(268435456);
        binding.edConfirmPassword.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void initData() {
        loginController = new LoginController();
        binding.edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitBtnStatus();
            }
        });
        binding.edConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitBtnStatus();
            }
        });
        checkSubmitBtnStatus();
        checkSendCodeStatus();
    }


    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getIntExtra("type", -1);

        // A prefilled mobile is set before the watchers are attached at the end of this method, so
        // this setText fires no check from them.
        mMobile = getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(mMobile)) {
            binding.edPhone.setText(mMobile);
        }
        switch (type) {
            case 1:
                // Which label set type 1 uses depends on the stored settings-password flag, and
                // toPost sets that flag to true after a successful update.
                if (!MMKVManager.isSettingsPwd()) {
                    binding.tvDone.setText("完成");
                    binding.tvBack.setText("设置密码");
                    binding.tvSubTitle.setVisibility(View.GONE);
                } else {
                    binding.tvDone.setText("修改并登录");
                    binding.tvBack.setText("修改密码");
                    binding.tvSubTitle.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                binding.tvDone.setText("完成");
                binding.tvBack.setText("设置密码");
                binding.tvSubTitle.setVisibility(View.GONE);
                break;
            // The default case does not touch tvBack, so that label keeps whatever the layout
            // gives it.
            default:
                binding.tvDone.setText("完成");
                binding.tvSubTitle.setVisibility(View.GONE);
        }

        binding.edPhone.addTextChangedListener(mTextWatcherPhone);
        binding.edCode.addTextChangedListener(mTextWatcherCode);
    }

    /**
     * Shared by checkSendCodeStatus, sendMsg and the countdown; it is false while a request is in
     * flight or the countdown is running.
     */
    private boolean clickable = false;
    /**
     * Wall-clock millis of the last successful code request; 0 means none, which makes startTming
     * run a full countdown.
     */
    private long requestCodeTime = 0;
    private int timeGap = 0;

    private void sendMsg(String mobile) {
        // Requires both the flag and the idle label, so typing into the phone field mid-countdown
        // cannot trigger a second request.
        if (clickable && binding.tvSendCode.getText().toString().equals("获取验证码")) {
            // Cleared before the network call so repeated taps cannot fire duplicate requests
            // while it is pending.
            clickable = false;
            loginController.sendMsgUppwd(mobile)
                    .doOnNext(responseModel -> {
                        // On 200 clickable stays false and the countdown takes over; every other
                        // outcome, including errors, sets it back to true so the user can retry.
                        if (responseModel.getCode() == 200) {
                            requestCodeTime = System.currentTimeMillis();
                            startTming();
                        } else if (responseModel.getCode() == 77777) {
                            showNotRegDialog();
                            clickable = true;
                        } else {
                            ToastUtils.toastMessage(responseModel.getMsg());
                            clickable = true;
                        }
                    })
                    .doOnError(t -> {
                        IpiServiceHelper.convertOtherError(t.getMessage());
                        clickable = true;
                    })
                    .subscribe(new EmRxJava());
        }
    }

    private void showNotRegDialog() {
        DialogBuilder dialogBuilder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_login_alert_small)
                .title("温馨提示")
                .message("该账号尚未注册，是否立即注册？")
                .cancleText("取消")
                .confirmText("立即注册")
                .bgResId(R.drawable.shape_white_radio_20)
                .dialogInterface(new DialogInterface() {
                    @Override
                    public void confirm() {
                        // Unlike the success path in toPost, this result carries no intent data.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }).build();
        CentralMessageDialog centralMessageDialog = new CentralMessageDialog(this, dialogBuilder);
        centralMessageDialog.show();
    }

    private void startTming() {
        // Elapsed seconds are capped at 61 so the countdown always emits at least once and resets
        // the label. Example: restored 10 s after the request, timeGap is 10, so 52 ticks run and
        // the label counts 50 down to 0, then shows the idle text.
        if (requestCodeTime > 0) {
            timeGap = (int) Math.min(61, (System.currentTimeMillis() - requestCodeTime)/1000);
        } else {
            timeGap = 0;
        }
        mCodeRequested = true;
        checkSubmitBtnStatus();
        // With timeGap 0, intervalRange emits aLong from 0 to 61 (62 ticks, one per second,
        // starting at once), so a goes from 60 down to -1. The final tick, at -1, restores the
        // label and clickable.
        int time = 62 - timeGap;
        Observable.intervalRange(0L, time, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLife())
                .doOnNext(aLong -> {
                    long a = 60 - aLong - timeGap;
                    if (a >= 0) {
                        binding.tvSendCode.setText("(" + a + ")");
                        clickable = false;
                    } else {
                        binding.tvSendCode.setText("获取验证码");
                        clickable = true;
                    }
                }).subscribe(new EmRxJava());
    }

    private void toPost() {
        String phone = binding.edPhone.getText().toString();
        String code = binding.edCode.getText().toString();
        String pwd = binding.edPassword.getText().toString();
        String pwd01 = binding.edConfirmPassword.getText().toString();
        // The password and confirmation are both passed on unchanged; no matching check runs on
        // this screen.
        loginController.updatePassword(phone,
                code,
                pwd,
                pwd01)
                .compose(bindToLife())
                .doOnNext(baseModel -> {
                    // Nothing is shown here when getSuccess is false.
                    if (baseModel.getSuccess()) {
                        ToastUtils.toastMessage("设置密码成功");
                        MMKVManager.setSettingsPwd(true);
                        Intent intent = new Intent();
                        // Mobile and password are returned so the caller can use them; the flag
                        // above changes the labels initView shows the next time type is 1.
                        intent.putExtra("mobile", phone);
                        intent.putExtra("pwd", pwd);
                        setResult(Activity.RESULT_OK, intent);
                        // The finish is posted 1000 ms later on the done button rather than called
                        // at once.
                        binding.tvDone.postDelayed(() -> {
                            finish();
                        }, 1000);
                    }
                })
                .subscribe(new EmRxJava());
    }

    private void checkSubmitBtnStatus() {
        // Enables submit only when a code was requested, the phone has exactly 11 characters, the
        // code has 4 to 6 characters and neither password is blank after trimming. Example: a code
        // of "123" fails and "1234" passes; "    " passes the length test but fails the
        // trimmed-empty test.
        if (mCodeRequested &&
                !TextUtils.isEmpty(binding.edPhone.getText().toString().trim()) &&
                binding.edPhone.getText().toString().length() == 11 &&
                !TextUtils.isEmpty(binding.edCode.getText().toString().trim()) &&
                binding.edCode.getText().toString().length() > 3 &&
                binding.edCode.getText().toString().length() < 7 &&
                !TextUtils.isEmpty(binding.edPassword.getText().toString().trim()) &&
                !TextUtils.isEmpty(binding.edConfirmPassword.getText().toString().trim())
        ) {
            binding.tvDone.setSelected(true);
            binding.tvDone.setEnabled(true);
        } else {
            binding.tvDone.setSelected(false);
            binding.tvDone.setEnabled(false);
        }
    }


    /**
     * 大小写字母和数字组成
     */
    private boolean isLetterDigit(String simple) {
        // The + needs at least one character, so an empty string gives false; any non-ASCII letter
        // or symbol also fails.
        return simple.matches("^[a-z0-9A-Z]+$");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

}
