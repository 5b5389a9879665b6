/*
 * Runs the account-deletion flow: a consent checkbox, then an SMS-code dialog, then a final
 * confirmation, then the server call. next opens the code dialog. sendCode requests a code for the
 * stored phone number and starts a 60-second countdown, and the dialog's tvCancel button leads on
 * to doWritOutAlert and doWritOut. The clickable flag and countDownTimer are shared between the
 * send button, the timer and the dialog's dismiss listener. On success it clears session data in
 * MMKV, posts KickOutEvent and WriteOutEvent, and opens the login screen.
 */
package com.tellazo.alpha.activity.personal;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.login.LoginActivity;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.login.LoginController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityWriteOutBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.em.PaintStateEm;
import com.tellazo.alpha.event.KickOutEvent;
import com.tellazo.alpha.event.WriteOutEvent;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.ToastUtils;

public class WriteOutActivity extends BaseActivity<ActivityWriteOutBinding> {

    private LoginController loginController;
    private boolean mCodeRequested = true;
    /**
     * Gate for the send-code button: false while a request or countdown is running. It is reset by
     * the timer finishing, a request error or the code dialog being dismissed.
     */
    private boolean clickable = true;
    private CountDownTimer countDownTimer;
    private TextView mTvCode;
    private EditText mEdCode;
    /**
     * Masked number for display; for example, 12345678901 becomes 123*****901.
     */
    private String phone;
    /**
     * Unmasked number, sent with the code request.
     */
    private String realMobile;
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_out;
    }


    @Override
    protected void initData() {
        loginController = new LoginController();
        UserModel.User user = MMKVManager.getUser();
        if (user != null && !TextUtils.isEmpty(user.getPhone())) {
            realMobile = user.getPhone();
            // Keeps the first three and last three characters, with five asterisks between them.
            phone = user.getPhone().substring(0, 3) + "*****" + user.getPhone().substring(user.getPhone().length() - 3);
            binding.tvTip.setText("将注销账号" + phone + "，请谨慎操作");
        }
    }

    @Override
    protected void onClick() {
        binding.ivBack.setOnClickListener(v -> finish());

        // The checkbox state gates next and is also sent to the server in doWritOut.
        binding.llCheck.setOnClickListener(v -> binding.llCheck.setSelected(!binding.llCheck.isSelected()));

        binding.tvNext.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                next();
            }
        });
    }

    private void next() {
        if (!binding.llCheck.isSelected()) {
            ToastUtils.toastMessage("请清楚风险并勾选上方按钮再进行下一步");
            return;
        }

        DialogBuilder builder = DialogBuilder.builder()
                .layoutId(R.layout.dialog_write_out_sms)
                .title("您注销的账号：" + phone)
                .cancleText("注销")
                .confirmText("取消")
                .bgResId(android.R.color.transparent)
                .build();
        CentralMessageDialog dialog = new CentralMessageDialog(WriteOutActivity.this, builder);
        // Any dismissal, including the one just before doWritOutAlert, re-enables sending and
        // cancels the countdown, so the next dialog starts without a running timer.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clickable = true;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });
        dialog.show();
        // Proceeds only with a trimmed code of at least four characters; shorter input leaves the
        // dialog open without a message.
        dialog.findViewById(com.toycloud.write.R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mEdCode.getText().toString().trim()) || mEdCode.getText().toString().trim().length() < 4) {
                    return;
                }
                dialog.dismiss();
                doWritOutAlert();
            }
        });
        // These fields are replaced each time next opens a new dialog, and sendCode and
        // doWritOutAlert read them from there.
        mTvCode = (TextView) dialog.findViewById(R.id.tv_send_code);
        mEdCode = (EditText) dialog.findViewById(R.id.ed_code);

        mTvCode.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                sendCode();
            }
        });

        mEdCode.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        mEdCode.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private void sendCode() {
        // Sends only when unlocked and the button shows the idle label. During the countdown the
        // label holds the remaining seconds, so the text check also blocks resends.
        if (clickable && mTvCode.getText().toString().equals("获取验证码")) {
            clickable = false;
            mCodeRequested = true;
            // The countdown starts only after the server accepts the request; an error unlocks the
            // button instead.
            loginController.sendMsgCheckOut(realMobile).doOnNext(model -> startTming())
                    .doOnNext(model -> {

                    }).doOnError(o -> {
                IpiServiceHelper.convertOtherError(o.getMessage());
                clickable = true;
            }).subscribe(new EmRxJava<>());
        }
    }

    private void startTming() {
        // Runs 60 seconds with 1-second ticks; for example, 42,300 ms remaining shows "(42)".
        // onFinish restores the idle label that sendCode compares against.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvCode.setText("(" + (int) (millisUntilFinished / 1000) + ")");
                clickable = false;
            }

            @Override
            public void onFinish() {
                mTvCode.setText("获取验证码");
                clickable = true;
            }
        }.start();
    }

    /**
     * 再次确认注销账户
     */
    private void doWritOutAlert() {
        DialogBuilder builder = DialogBuilder.builder().layoutId(R.layout.dialog_login_alert_small_portrait)
                .title("账号一旦注销将无法恢复确定要注销吗？")
                .cancleText("确定注销")
                .confirmText("取消")
                .bgResId(android.R.color.transparent)
                .dialogInterface(new com.tellazo.alpha.dialog.DialogInterface() {

                    @Override
                    public void cancle() {
                        if (TextUtils.isEmpty(mEdCode.getText().toString().trim())) {
                            return;
                        }
                        // Reads the code from the SMS dialog's field, which still holds its text
                        // after that dialog was dismissed.
                        doWritOut(mEdCode.getText().toString().trim());
                    }
                }).build();
        CentralMessageDialog dialog = new CentralMessageDialog(WriteOutActivity.this, builder);
        dialog.show();

    }

    /**
     * 确定注销账户
     *
     * @param code
     */
    private void doWritOut(String code) {
        // The consent checkbox state is sent along with the code.
        loginController.writeOut(code, binding.llCheck.isSelected())
                .doOnNext(model -> {
                    // On success, KickOutEvent is posted first, then the token, login flag and
                    // user are cleared, and the paint from getPaint(2) is disconnected if
                    // connected. WriteOutEvent then closes SettingActivity before login opens.
                    ToastUtils.toastMessage(model.getMsg());
                    EventBusCenter.getInstance().post(new KickOutEvent());
                    MMKVManager.changeToken("");
                    MMKVManager.changeLogin(false);
                    MMKVManager.saveUser(null);
                    MMKVManager.setFirstEnableConnect(true);
                    if (PaintManager.getPaintManager().getPaint(2).getPaintState() == PaintStateEm.CONNECT) {
                        PaintManager.getPaintManager().getPaint(2).discon();
                    }
                    EventBusCenter.getInstance().post(new WriteOutEvent());
                    toActivityAndClose(LoginActivity.class);
                })
                .doOnError(o -> {

                })
                .subscribe(new EmRxJava<>());
    }
}
