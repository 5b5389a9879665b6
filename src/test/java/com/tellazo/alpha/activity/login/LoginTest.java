/*
 * Runs each sign-in path from the app's launch against the test server and checks where the app
 * goes next and what the server and the stored session then hold. Every test begins with
 * Accounts.reset, which drops the app's event-bus and page-list singletons and points the WeChat
 * and update hosts at the server. Every test ends with Accounts.stopTimers, so code countdowns
 * cannot post into the next test. Typing and clicks go through the Accounts helpers, which settle
 * the looper after each action. nextScreen reads the next started intent without starting it,
 * while AppRun.follow or start is used when the next screen itself must be driven.
 */
package com.tellazo.alpha.activity.login;

import static com.tellazo.alpha.activity.login.Accounts.click;
import static com.tellazo.alpha.activity.login.Accounts.clickDialog;
import static com.tellazo.alpha.activity.login.Accounts.nextScreen;
import static com.tellazo.alpha.activity.login.Accounts.state;
import static com.tellazo.alpha.activity.login.Accounts.toast;
import static com.tellazo.alpha.activity.login.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.agreement.UserAgreementActivity;
import com.tellazo.alpha.activity.home.HomeActivity;
import com.tellazo.alpha.activity.personal.PictureSelectActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.State;
import server.WechatHandler;

/** Sign-in jobs, each from the app's start (SpActivity) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Shuts down RxJava's schedulers; setUp's reset starts them again for the next test.
     */
    @After
    public void tearDown() {
        Accounts.stopTimers();
    }

    @Before
    public void setUp() throws Exception {
        // Must run before any screen starts, so a test never sees screens or bus subscribers left
        // by earlier tests.
        Accounts.reset();
    }

    /** The login screen as a returning user reaches it (consent given earlier). */
    private static Activity loginScreen() {
        // With consent already given, the launch skips the policy dialog and routes to login.
        MMKVManager.setPolicyDialogShown(true);
        Activity login = AppRun.follow(AppRun.launch());
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /**
     * With agree false the agreement view is not clicked, so whatever state an earlier click left
     * stays in place.
     */
    private static void fill(Activity login, String phone, String secret, boolean agree) {
        type(login, R.id.ed_phone, phone);
        type(login, R.id.ed_code, secret);
        if (agree) {
            click(login, R.id.lv_agreement_view);
        }
        click(login, R.id.tv_login);
    }

    @Test
    public void startRoutesByTheStoredSession() {
        Accounts.loggedIn(Accounts.registered("secret1", true));
        AppRun.launch();
        assertEquals(HomeActivity.class.getName(), nextScreen());

        Accounts.loggedIn(Accounts.registered(null, false));
        AppRun.launch();
        assertEquals(ConsummateInformationActivity.class.getName(), nextScreen());

        Accounts.loggedIn(Accounts.registered("secret1", true));
        MMKVManager.setAdvertisementVersion(3);
        MMKVManager.setAdvertisementUrl("/none/ad.png");
        Activity sp = AppRun.launch();
        // Nothing is started while the ad is shown; the close button decides when home opens.
        assertNull(nextScreen());
        assertEquals(View.VISIBLE, sp.findViewById(R.id.advertisement_close_im).getVisibility());
        click(sp, R.id.advertisement_close_im);
        assertEquals(HomeActivity.class.getName(), nextScreen());
    }

    @Test
    public void disagreeingTwiceClosesTheApp() {
        Activity login = AppRun.follow(AppRun.launch());
        clickDialog(R.id.tvCancle1);
        // The first refusal only shows a second prompt, checked by its title; the second refusal
        // finishes login and leaves consent unset.
        assertFalse(login.isFinishing());
        assertTrue(AppRun.visibleTexts(login).contains("服务协议及隐私政策提示"));
        clickDialog(R.id.tvCancle1);
        assertTrue(login.isFinishing());
        assertFalse(MMKVManager.isPolicyDialogShown());
    }

    @Test
    public void passwordLoginReachesHome() {
        State.User u = Accounts.registered("secret1", true);
        fill(loginScreen(), u.phone, "secret1", true);
        assertEquals(HomeActivity.class.getName(), nextScreen());
        // The token the app stored resolves on the server to the same user who logged in.
        assertEquals(u, state().userByToken(MMKVManager.getToken()));
    }

    @Test
    public void passwordLoginErrors() {
        Activity login = loginScreen();
        State.User u = Accounts.registered("secret1", true);
        // Login is refused until the agreement is checked.
        fill(login, u.phone, "secret1", false);
        assertEquals("请先勾选同意再登录", toast());
        // The one click here checks the agreement, so the later fills pass false and the wrong
        // password reaches the server.
        click(login, R.id.lv_agreement_view);
        type(login, R.id.ed_phone, "1390000");
        click(login, R.id.tv_login);
        assertEquals("请先勾选同意再登录", toast());
        fill(login, u.phone, "wrong1", false);
        assertEquals("密码错误", toast());
        // A rejected password leaves the app logged out.
        assertFalse(MMKVManager.isLogin());

        // An unregistered number brings up the register prompt, and confirming it switches the
        // screen to SMS mode with the send-code button showing.
        fill(login, Accounts.newPhone(), "secret1", false);
        assertTrue(AppRun.visibleTexts(login).contains("该账号尚未注册，是否立即注册？"));
        clickDialog(R.id.tvConfirm);
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_send_code).getVisibility());

        click(login, R.id.tv_account_login);
        // The account has a profile but no password, so the app offers to set one and confirming
        // opens the reset screen.
        fill(login, Accounts.registered(null, true).phone, "secret1", false);
        assertTrue(AppRun.visibleTexts(login).contains("您还没有设置密码哦！设置密码后可直接使用密码登录"));
        clickDialog(R.id.tvConfirm);
        assertEquals(ForgetPasswordActivity.class.getName(), nextScreen());
    }

    @Test
    public void smsCodeRegistersANewUser() {
        Activity login = loginScreen();
        click(login, R.id.tv_sms_login);
        String phone = Accounts.newPhone();
        type(login, R.id.ed_phone, phone);
        // Sending a code starts the countdown, which replaces the label with a number in brackets.
        click(login, R.id.tv_send_code);
        assertTrue(login.<android.widget.TextView>findViewById(R.id.tv_send_code).getText().toString().matches("\\(\\d+\\)"));
        String code = state().lastSmsCode(phone);
        // Picks a wrong code that can never equal the real one: if the server issued 000000,
        // 111111 is used instead.
        String wrong = code.equals("000000") ? "111111" : "000000";

        fill(login, phone, wrong, true);
        assertEquals("验证码错误", toast());
        // A wrong code creates no account on the server.
        assertNull(state().user(phone));

        // The agreement was checked by the previous fill, so agree is false here to leave it
        // checked; the right code creates the account and routes to the profile form.
        fill(login, phone, code, false);
        assertEquals(ConsummateInformationActivity.class.getName(), nextScreen());
        assertNotNull(state().user(phone));
    }

    @Test
    public void theScreenRestoredAMinuteAfterTheCodeWasSentOffersANewCode() {
        LoginActivity login = (LoginActivity) loginScreen();
        click(login, R.id.tv_sms_login);
        type(login, R.id.ed_phone, Accounts.newPhone());
        click(login, R.id.tv_send_code);
        Bundle saved = new Bundle();
        // Captures the state the screen saves, which holds the time the code was sent.
        login.onSaveInstanceState(saved);
        // the system restores the screen 70 s later, e.g. after the app was in the background
        saved.putLong("requestCodeTime", saved.getLong("requestCodeTime") - 70_000);
        Activity again = Robolectric.buildActivity(LoginActivity.class, login.getIntent()).setup(saved).get();
        AppRun.settle();
        // The restored button shows its idle label instead of a number.
        assertEquals("获取验证码", again.<android.widget.TextView>findViewById(R.id.tv_send_code).getText().toString());
    }

    @Test
    public void wechatLoginBindsAPhoneThenSignsIn() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Activity login = loginScreen();
        WXAPIFactory.clearSentRequests();
        click(login, R.id.lv_agreement_view);
        click(login, R.id.iv_wx_login);
        // The WeChat login button sends the SDK's sign-in request.
        assertTrue(WXAPIFactory.sentRequests().get(0) instanceof SendAuth.Req);

        // A unique openid guarantees the server has no account for it yet.
        String openid = "wx-" + Accounts.newPhone();
        // The server's sign-in returns a code; an openid with no linked phone sends the app to the
        // bind-phone screen.
        answerWechat(WechatHandler.signIn(state(), openid, "微信小红", 2));
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());

        Activity bindScreen = AppRun.start(bind);
        String phone = Accounts.newPhone();
        type(bindScreen, R.id.ed_phone, phone);
        click(bindScreen, R.id.tv_send_code);
        type(bindScreen, R.id.ed_code, state().lastSmsCode(phone));
        click(bindScreen, R.id.tv_done);
        assertEquals(ConsummateInformationActivity.class.getName(), nextScreen());
        // Binding copies the openid and the WeChat nickname onto the phone's account.
        assertEquals(openid, state().user(phone).wechat_id);
        assertEquals("微信小红", state().user(phone).nickname);

        // Logs out and resets the singletons as a new start would, then signs in with the same
        // openid, which now goes straight to home as the bound account.
        MMKVManager.changeLogin(false);
        Accounts.reset();
        loginScreen();
        answerWechat(WechatHandler.signIn(state(), openid, "微信小红", 2));
        assertEquals(HomeActivity.class.getName(), nextScreen());
        assertEquals(state().user(phone), state().userByToken(MMKVManager.getToken()));
    }

    /** WeChat hands its answer to the app's callback activity. */
    private static void answerWechat(String code) {
        // Packs the response into extras the way the SDK does, so the callback activity can read
        // the code back out.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        AppRun.start(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras));
    }

    @Test
    public void forgottenPasswordIsSetBySmsCode() {
        State.User u = Accounts.registered("oldpass1", true);
        Activity login = loginScreen();
        click(login, R.id.tv_forget_password);
        // The reset screen is started from the intent the login screen queued.
        Activity forget = AppRun.start(shadowOf(login).getNextStartedActivity());
        type(forget, R.id.ed_phone, Accounts.newPhone());
        click(forget, R.id.tv_send_code);
        // The reset screen also refuses an unregistered number, showing the register prompt.
        assertTrue(AppRun.visibleTexts(forget).contains("该账号尚未注册，是否立即注册？"));

        type(forget, R.id.ed_phone, u.phone);
        click(forget, R.id.tv_send_code);
        type(forget, R.id.ed_code, state().lastSmsCode(u.phone));
        type(forget, R.id.ed_password, "newpass1");
        type(forget, R.id.ed_confirm_password, "newpass1");
        click(forget, R.id.tv_done);
        assertEquals("设置密码成功", toast());
        // The server now holds the new password for the account.
        assertEquals("newpass1", u.password);
    }

    @Test
    public void profileIsCompletedWithAChosenAvatar() {
        State.User u = Accounts.registered(null, false);
        Accounts.loggedIn(u);
        Activity form = AppRun.follow(AppRun.launch());
        assertEquals(ConsummateInformationActivity.class, form.getClass());
        // Tapping the avatar opens the picture list; choosing the first picture returns to the
        // form.
        click(form, R.id.iv_icon);
        Activity pictures = AppRun.follow(form);
        assertEquals(PictureSelectActivity.class, pictures.getClass());
        click(pictures, R.id.pictureOneIm);
        form = AppRun.follow(pictures);

        type(form, R.id.ed_name, "小刚");
        click(form, R.id.rb_man);
        click(form, R.id.lv_age);
        // Confirming the age dialog without changes stores age 5, as asserted below.
        clickDialog(R.id.tvConfirm);
        click(form, R.id.lv_state);
        ((androidx.recyclerview.widget.RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_studio_level))
                .findViewHolderForAdapterPosition(2).itemView.performClick();
        AppRun.settle();
        click(form, R.id.tv_post);

        assertEquals("小刚", u.nickname);
        assertEquals(1, u.sex);
        assertEquals(5, u.age);
        assertEquals("二年级", u.grade_name);
        assertEquals(1, u.is_complete_info);
        assertTrue(u.avatar.contains("picture_one.png"));
        // The saved profile is also written to the stored user.
        assertEquals("小刚", MMKVManager.getUser().getNickname());
    }

    @Test
    public void agreementPagesAndTheCheckUserScreen() {
        Activity login = loginScreen();
        click(login, R.id.tv_user_agreenment);
        Activity page = AppRun.follow(login);
        assertEquals(UserAgreementActivity.class, page.getClass());
        assertTrue(AppRun.visibleTexts(page).contains("用户协议"));

        // The check-user screen refuses login until its agreement button is tapped, then opens
        // login.
        Activity check = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), CheckUserActivity.class));
        click(check, R.id.tv_login);
        assertEquals("请同意协议", toast());
        click(check, R.id.tv_ty);
        click(check, R.id.tv_login);
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void anExpiredSessionReturnsToLogin() {
        State.User u = Accounts.registered("secret1", false);
        Accounts.loggedIn(u);
        Activity form = AppRun.follow(AppRun.launch());
        // Dropping the token on the server makes the next request fail as unauthenticated.
        state().dropToken(MMKVManager.getToken());
        type(form, R.id.ed_name, "小刚");
        click(form, R.id.rb_man);
        click(form, R.id.lv_age);
        clickDialog(R.id.tvConfirm);
        click(form, R.id.tv_post);
        // The failed request sends the app back to login and clears the stored session, leaving
        // the token empty.
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertFalse(MMKVManager.isLogin());
        assertEquals("", MMKVManager.getToken());
    }
}
