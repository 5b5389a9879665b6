/*
 * Entry screen with three choices. Guest mode opens home and closes this screen. Login opens the
 * login screen only when the agreement checkbox is checked. The agreement link opens
 * UserAgreementActivity with type 0, and tvTy toggles the checkbox.
 */
package com.tellazo.alpha.activity.login;

import android.os.Bundle;
import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.agreement.UserAgreementActivity;
import com.tellazo.alpha.activity.home.HomeActivity;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityCheckUserBinding;
import com.tellazo.alpha.utils.ToastUtils;

public class CheckUserActivity extends BaseActivity<ActivityCheckUserBinding> {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_user;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClick() {
        //游客模式
        binding.tvTouristsModel.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // No agreement check is made for guest mode, unlike the login path.
                toActivityAndClose(HomeActivity.class);
            }
        });
        //登录注册
        binding.tvLogin.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                if (toLogin()){
                    toActivityAndClose(LoginActivity.class);
                }
            }
        });
        //用户协议
        binding.tvUserAgreenment.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                Bundle bundle=new Bundle();
                bundle.putInt("type",0);
                toActivity(UserAgreementActivity.class, bundle, -1);
            }
        });
        binding.tvTy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the checkbox so that tapping the nearby text works like tapping the box.
                binding.rbAgreement.setChecked(!binding.rbAgreement.isChecked());
            }
        });
    }
    /**
     * Shows a toast and returns false when the agreement is unchecked; the caller navigates only
     * on true.
     */
    private boolean toLogin(){
        if (!binding.rbAgreement.isChecked()){
            ToastUtils.toastMessage("请同意协议");
            return false;
        }
        return true;
    }
}
