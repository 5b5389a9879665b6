/*
 * Lets the user change the account phone number with an SMS code. Text watchers on both fields
 * recompute two selected states: the send-code label is selected when the phone has 11 characters,
 * and the done button is selected when a code has been requested and both fields have valid
 * lengths. Sending a code starts a 60-second countdown on the send-code label, and a shared
 * clickable flag blocks new requests while it runs. The request time and the requested flag
 * survive activity recreation, and a successful update stores the new phone in the cached user
 * before the screen closes.
 */
package com.tellazo.alpha.activity.personal;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.login.LoginController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityModifyPhoneBinding;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.MyNumberLengthFilter;
import com.tellazo.alpha.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public class ModifyPhoneActivity extends BaseActivity<ActivityModifyPhoneBinding> {

    /**
     * Phone edits can change both whether a code may be requested and whether the form may be
     * submitted, so both checks run after each change.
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
            checkRequestCodeStatus();
            checkSubmitBtnStatus();
        }
    };
    /**
     * Code edits only affect submission, so only the submit check runs.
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
     * Created in initData and used for both the send-code and the update-phone requests.
     */
    private LoginController loginController;
    /**
     * Set to true when a countdown starts and never cleared here; the submit button stays
     * unselected until it is true.
     */
    private boolean mCodeRequested = false;

    /**
     * Selects the send-code label only for exactly 11 characters, and writes the same result into
     * the clickable flag that sendMsg checks first.
     */
    private void checkRequestCodeStatus() {
        boolean clickable = false;
        if ((!TextUtils.isEmpty(binding.edPhone.getText().toString())) && binding.edPhone.getText().toString().length() == 11) {
            clickable = true;
        }
        binding.tvSendCode.setSelected(clickable);
        this.clickable = clickable;
    }

    /**
     * Saves the countdown state so a recreated activity resumes the countdown from the original
     * request time instead of restarting it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("codeRequested", mCodeRequested);
        outState.putLong("requestCodeTime", requestCodeTime);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null != savedInstanceState) {
            mCodeRequested = savedInstanceState.getBoolean("codeRequested", false);
            requestCodeTime = savedInstanceState.getLong("requestCodeTime", 0L);
            // Only a requested code needs its countdown resumed; the status checks run again
            // because mCodeRequested has just changed and the restored text may differ from what
            // initView saw.
            if (mCodeRequested) {
                checkRequestCodeStatus();
                checkSubmitBtnStatus();
                startTming();
            }
        }
    }

    @Override
    protected void initData() {
        loginController = new LoginController();
    }

    @Override
    protected void initView() {
        // Watchers are attached before the first status check so later edits keep both buttons in
        // sync.
        binding.edPhone.addTextChangedListener(mTextWatcherPhone);
        binding.edCode.addTextChangedListener(mTextWatcherCode);
        checkRequestCodeStatus();
        checkSubmitBtnStatus();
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
                String phone = binding.edPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                sendMsg(phone);
            }
        });
        binding.ivBack.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                finish();
            }
        });
        // These lengths match the checks: 11 for the phone in checkRequestCodeStatus and at most 6
        // for the code in checkSubmitBtnStatus.
        binding.edCode.setFilters(new InputFilter[]{new MyNumberLengthFilter(6)});
        binding.edPhone.setFilters(new InputFilter[]{new MyNumberLengthFilter(11)});
    }

    private void toPost() {
        // The done button's selected state, set only by checkSubmitBtnStatus, is the real gate;
        // the empty checks below are a second guard.
        if (!binding.tvDone.isSelected()) {
            return;
        }
        String phone = binding.edPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toastMessage("请输入手机号");
            return;
        }
        String code = binding.edCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.toastMessage("请输入验证码");
            return;
        }
        // On success the result is set at once, but the cached user's phone is updated and the
        // screen closed 1000 ms later; with no cached user only finish runs. A response without
        // success does nothing here.
        loginController.updatePhone(phone, code)
                .doOnNext(model -> {
                    if (model.getSuccess()) {
                        ToastUtils.toastMessage("修改成功");
                        setResult(RESULT_OK);
                        binding.tvDone.postDelayed(() -> {
                            UserModel.User user = MMKVManager.getUser();
                            if (user != null) {
                                user.setPhone(phone);
                                MMKVManager.saveUser(user);
                            }
                            finish();
                        }, 1000);
                    }
                }).subscribe(new EmRxJava(true));
    }

    /**
     * Shared by checkRequestCodeStatus, sendMsg and the countdown; false blocks a new code
     * request.
     */
    private boolean clickable = false;

    /**
     * Two gates apply: clickable must be true and the label must show the idle text rather than a
     * countdown number.
     */
    private void sendMsg(String phone) {
        if (clickable)
            if (binding.tvSendCode.getText().toString().equals("获取验证码")) {
                // Cleared before the request so a second tap cannot send again while it is in
                // flight; the error handler sets it back.
                clickable = false;
                loginController.sendMsg(phone, false)
                        .doOnNext(model -> {
                            // The countdown starts only after the server accepts the send, timed
                            // from that response.
                            requestCodeTime = System.currentTimeMillis();
                            startTming();
                        }).doOnError(throwable -> {
                    IpiServiceHelper.convertOtherError(throwable.getMessage());
                    clickable = true;
                }).subscribe(new EmRxJava<>());
            }
    }

    /**
     * Wall-clock time in ms of the last accepted send; 0 means none, which startTming treats as no
     * elapsed time.
     */
    private long requestCodeTime = 0L;
    /**
     * Whole seconds already elapsed since requestCodeTime when the countdown starts.
     */
    private int timeGap = 0;

    private void startTming() {
        if (requestCodeTime > 0) {
            timeGap = (int) ((System.currentTimeMillis() - requestCodeTime) / 1000);
        } else {
            timeGap = 0;
        }
        mCodeRequested = true;

        // Emits 0, 1, 2 and so on once a second, the first at once, for max(0, 62 - timeGap)
        // values. A fresh request (timeGap 0) gives 62 values: labels (60) down to (0), then value
        // 61 resets the label. Restored 10 s later gives 52 values: (50) down to (0), reset at 51.
        Observable.intervalRange(0, Math.max(0, 62 - timeGap), 0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLife())
                .doOnNext(aLong -> {
                    // Remaining seconds; it reaches -1 only on the final emission, which restores
                    // the idle label and allows a new request.
                    long t1 = (60 - aLong - timeGap);
                    if (t1 >= 0) {
                        binding.tvSendCode.setText("(" + (60 - aLong - timeGap) + ")");
                        clickable = false;
                    } else {
                        binding.tvSendCode.setText("获取验证码");
                        clickable = true;
                    }
                }).subscribe(new EmRxJava<>());
    }

    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    /**
     * 检查提交按钮是否可用状态
     */
    private void checkSubmitBtnStatus() {
        // With the 11-character filter, a phone length over 10 means exactly 11; the code must be
        // 4 to 6 characters, and mCodeRequested must be true.
        if (mCodeRequested &&
                !TextUtils.isEmpty(binding.edPhone.getText().toString().trim())
                && binding.edPhone.getText().toString().length() > 10
                && !TextUtils.isEmpty(binding.edCode.getText().toString().trim())
                && binding.edCode.getText().toString().length() > 3
                && binding.edCode.getText().toString().length() < 7) {
            binding.tvDone.setSelected(true);
        } else {
            binding.tvDone.setSelected(false);
        }
    }
}
