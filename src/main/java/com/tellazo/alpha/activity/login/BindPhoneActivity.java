/*
 * Binds a phone number to a WeChat-authorised user, who arrives as the "wx_user" intent extra.
 * Tapping send calls sendMsg, which requests a code and then calls startTming to run a per-second
 * countdown on the send button. The text watchers re-run checkBtnStatus and
 * checkRequestCodeStatus, which toggle the selected look of the done and send buttons.
 * codeRequested and requestCodeTime survive recreation, so the countdown resumes with the elapsed
 * seconds removed. toPost validates the input and sends the bind request, then posts LoginedEvent
 * and opens the home screen or the info-completion screen.
 */
package com.tellazo.alpha.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.home.HomeActivity;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.contor.login.BindPhoneController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityBindpHoneBinding;
import com.tellazo.alpha.event.LoginedEvent;
import com.tellazo.alpha.model.WechatLoginUserModel;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.MyNumberLengthFilter;
import com.tellazo.alpha.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public class BindPhoneActivity extends BaseActivity<ActivityBindpHoneBinding> {
    /**
     * Becomes true once a countdown starts and is never reset; both the done button's selected
     * state and toPost depend on it.
     */
    private boolean codeRequested=false;
    /**
     * Whether a send-code request may fire; checkRequestCodeStatus, sendMsg and the countdown
     * ticks all write it.
     */
    private boolean clickable=false;
    private BindPhoneController bindPhoneController;
    private WechatLoginUserModel wechatLoginUserModel;
    /**
     * Wall-clock milliseconds of the last successful code request; 0 means none, so startTming
     * then counts the full 60 seconds.
     */
    private long requestCodeTime=0;
    /**
     * Whole seconds already elapsed since requestCodeTime, capped at 61, and subtracted from every
     * countdown value.
     */
    private int timeGap=0;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these two values are saved; timeGap and clickable are recomputed from them on
        // restore.
        outState.putBoolean("codeRequested",codeRequested);
        outState.putLong("requestCodeTime",requestCodeTime);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState!=null){
            codeRequested=savedInstanceState.getBoolean("codeRequested",false);
            requestCodeTime=savedInstanceState.getLong("requestCodeTime",0);
            // checkRequestCodeStatus first sets clickable from the phone field, and each countdown
            // tick then overrides it. Example: a restore 20 s after the request gives timeGap 20,
            // and the countdown resumes at (40).
            if (codeRequested){
                checkRequestCodeStatus();
                startTming();
            }

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindp_hone;
    }

    @Override
    protected void initView() {
        // The limits 6 and 11 match the upper bounds checkBtnStatus and checkRequestCodeStatus
        // accept for the code and the phone.
        binding.edCode.setFilters(new InputFilter[]{new MyNumberLengthFilter(6)});
        binding.edPhone.setFilters(new InputFilter[]{new MyNumberLengthFilter(11)});
        checkBtnStatus();
        checkRequestCodeStatus();
    }

    @Override
    protected void onClick() {
        //完成
        binding.tvDone.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                toPost();
            }
        });
        //验证码
        binding.tvSendCode.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                // Only emptiness is checked here; sendMsg additionally needs clickable, which
                // requires exactly 11 characters.
                String phone = binding.edPhone.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.toastMessage("请输入手机号码");
                    return;
                }
                sendMsg(phone);
            }
        });
        binding.ivBack.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View view) {
                finish();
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
                // The phone affects both buttons, whereas the code watcher below only re-checks
                // the done button.
                checkBtnStatus();
                checkRequestCodeStatus();
            }
        });
        binding.edCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               checkBtnStatus();
            }
        });
    }

    @Override
    protected void initData() {
        bindPhoneController=new BindPhoneController();
        // If getExtras() is null or the extra has another type, the exception is printed and the
        // model stays null, which toPost reports as expired data.
        try {
            wechatLoginUserModel = (WechatLoginUserModel) getIntent().getExtras().getSerializable("wx_user");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The selected state is visual only. It needs an 11-character phone, a 4 to 6 character code
     * and an earlier request; toPost itself only checks for non-empty fields.
     */
    private void checkBtnStatus(){
        if (!TextUtils.isEmpty(binding.edPhone.getText().toString())&&binding.edPhone.getText().toString().length()==11
                &&!TextUtils.isEmpty(binding.edCode.getText().toString())&&binding.edCode.getText().toString().length()>3
                &&binding.edCode.getText().toString().length()<7&&codeRequested
        ){
            binding.tvDone.setSelected(true);
        }else {
            binding.tvDone.setSelected(false);
        }
    }

    /**
     * This can set clickable during a countdown, but sendMsg also requires the button to show the
     * send text, so no second request goes out.
     */
    private void checkRequestCodeStatus(){
        boolean requestable=false;
        if (!TextUtils.isEmpty(binding.edPhone.getText().toString())
                &&binding.edPhone.getText().toString().length()==11){
            requestable=true;
        }
        binding.tvSendCode.setSelected(requestable);
        clickable=requestable;
    }

    private void sendMsg(String phone){
        // clickable is cleared before the request so that repeated taps during the call are
        // ignored. The error path restores it; on success the countdown takes it over.
        if (clickable&&binding.tvSendCode.getText().toString().equals("获取验证码")){
            clickable=false;
            bindPhoneController.sendMsg(phone,false).doOnNext(model->{
                requestCodeTime=System.currentTimeMillis();
                startTming();
            }).compose(bindToLife()).doOnError(e->{
                IpiServiceHelper.convertOtherError(e.getMessage());
                clickable = true;
            }).subscribe(new EmRxJava<>());
        }
    }
    private void startTming(){
        //间隔
        if (requestCodeTime>0){
            // Example: 30,500 ms elapsed gives 30; anything past 61 s gives 61.
            timeGap= (int)Math.min((System.currentTimeMillis()-requestCodeTime)/1000,61);
        }else {
            timeGap=0;
        }
        // Set before checkBtnStatus so the done button can turn selected immediately.
        codeRequested=true;
        checkBtnStatus();
        // Emits 60-timeGap+2 ticks starting at 0; with timeGap 0 that is ticks 0 to 61, showing 60
        // down to 0 and then restoring the send text at tick 61. timeGap is capped at 61 so the
        // count stays positive and the final tick still restores the send text.
        Observable.intervalRange(0,60-timeGap+2,0,1,TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLife()).doOnNext(aLong->{
            // Example with timeGap 20: there are 42 ticks; ticks 0 to 40 show (40) down to (0),
            // and tick 41 restores the send text.
            if (60-aLong-timeGap>=0){
                binding.tvSendCode.setText("("+(60-aLong-timeGap)+")");
                clickable=false;
            }else {
                binding.tvSendCode.setText("获取验证码");
                clickable=true;
            }
        }).subscribe(new EmRxJava<>());
    }
    private void toPost(){
        // Checks run in order, and only the first failure is shown as a toast.
        if (wechatLoginUserModel==null){
            ToastUtils.toastMessage("数据失效，请重新授权");
            return;
        }
        String phone = binding.edPhone.getText().toString();
        if (TextUtils.isEmpty(phone)){
            ToastUtils.toastMessage("请输入手机号");
            return;
        }
        String code = binding.edCode.getText().toString();
        if (TextUtils.isEmpty(code)){
            ToastUtils.toastMessage("请输入验证码");
            return;
        }
        if (!codeRequested){
            ToastUtils.toastMessage("请先获取验证码");
            return;
        }
        bindPhoneController.bindPhone(wechatLoginUserModel.getHeadimgurl(),wechatLoginUserModel.getOpenid(),wechatLoginUserModel.getNickname(),"" + wechatLoginUserModel.getSex(),phone,code)
                .compose(bindToLife()).doOnNext(model->{
                    // Posted before navigation whatever the completion flag says.
                    EventBusCenter.getInstance().post(new LoginedEvent());
                    // 1 goes to home; any other value opens the info-completion screen with
                    // "fromSp" set to true.
                    if (model.getData().getIs_complete_info()==1){
                        //已经完善信息
                        toActivityAndClose(HomeActivity.class);
                    }else {
                       Bundle bundle=new Bundle();
                       bundle.putBoolean("fromSp",true);
                        toActivityAndClose(ConsummateInformationActivity.class,bundle);
                    }
                }).doOnError(e->{
                    ToastUtils.toastMessage(e.getMessage());
                }).subscribe(new EmRxJava<>());

    }
}
