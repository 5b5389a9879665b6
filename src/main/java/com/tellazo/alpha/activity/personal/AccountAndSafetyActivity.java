/*
 * Runs the account-and-safety screen, which shows the stored user's phone number and links to
 * change the phone, set or change the password, and delete the account. The phone text is read
 * from MMKVManager in initData and again in onResume, so it shows changes made on the screens it
 * opens. A WriteOutEvent received from the event bus finishes this screen.
 */
package com.tellazo.alpha.activity.personal;

import android.os.Bundle;
import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.login.ForgetPasswordActivity;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityAccountAndSafetyBinding;
import com.tellazo.alpha.event.WriteOutEvent;
import com.tellazo.alpha.model.UserModel;
import com.google.common.eventbus.Subscribe;

public class AccountAndSafetyActivity extends BaseActivity<ActivityAccountAndSafetyBinding> {
    @Override
    protected void initData() {
        // With no stored user the phone field keeps its layout text.
        UserModel.User user = MMKVManager.getUser();
        if(user != null) {
            binding.tvMobile.setText(user.getPhone());
        }
    }

    @Override
    protected void initView() {
        boolean isSet = MMKVManager.isSettingsPwd();
        // If no password has been stored as set, the entry reads as set password instead of change
        // password.
        if (!isSet){
            binding.tvUppwd.setText("设置密码");
        }
    }

    @Override
    protected void onClick() {
        // 返回
        binding.ivBack.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                finish();
            }
        });
        // 跳转更换手机号页面
        binding.slPhone.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                toActivity(ModifyPhoneActivity.class, 10021);
            }
        });
        // 更改/设置密码
        binding.slSetPwd.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // The number shown on screen is passed as mobile, along with type 1.
                bundle.putString("mobile", binding.tvMobile.getText().toString());
                toActivity(ForgetPasswordActivity.class, bundle, 10021);
            }
        });
        // 注销
        binding.slWriteOut.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                toActivity(WriteOutActivity.class, -1);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新用户信息
        UserModel.User user = MMKVManager.getUser();
        if(user != null) {
            binding.tvMobile.setText(user.getPhone());
        }
    }

    /**
     * Guava event-bus handler that closes this screen when a WriteOutEvent arrives.
     */
    @Subscribe
    public void onWriteOut(WriteOutEvent event) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_and_safety;
    }

    @Override
    protected boolean isEventBus() {
        return true;
    }
}
