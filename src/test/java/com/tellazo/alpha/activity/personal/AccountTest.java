/*
 * Drives the settings screen of a registered, logged-in user through its account jobs: seeing the
 * phone, opening the password page, changing the phone with an SMS code, deleting the account, the
 * network and about pages, logging out and checking for an update. setUp resets the Accounts
 * helpers and logs in a newly registered user before each test, and tearDown stops their timers
 * afterwards. open clicks a row and follows the activity it started.
 */
package com.tellazo.alpha.activity.personal;

import static com.tellazo.alpha.activity.login.Accounts.click;
import static com.tellazo.alpha.activity.login.Accounts.clickDialog;
import static com.tellazo.alpha.activity.login.Accounts.nextScreen;
import static com.tellazo.alpha.activity.login.Accounts.state;
import static com.tellazo.alpha.activity.login.Accounts.toast;
import static com.tellazo.alpha.activity.login.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.login.Accounts;
import com.tellazo.alpha.activity.login.ForgetPasswordActivity;
import com.tellazo.alpha.activity.login.LoginActivity;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import server.AppUpdateHandler;
import server.State;

/** Account, settings and about jobs of a logged-in user, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The server's user from setUp; tests read its phone and see the changes the server makes to
     * it.
     */
    private State.User user;

    @After
    public void tearDown() {
        // Stops the timers the Accounts helpers track, so none go on running into the next test.
        Accounts.stopTimers();
    }

    @Before
    public void setUp() throws Exception {
        Accounts.reset();
        user = Accounts.registered("secret1", true);
        Accounts.loggedIn(user);
    }

    private static Activity settings() {
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    /** Opens the screen a row of the current one starts. */
    private static Activity open(Activity from, int row) {
        click(from, row);
        return AppRun.follow(from);
    }

    @Test
    public void phoneIsChangedAndPasswordPageOpensFromAccountAndSafety() {
        Activity account = open(settings(), R.id.sl_account_safety);
        assertTrue(AppRun.visibleTexts(account).contains(user.phone));

        Activity pwd = open(account, R.id.sl_set_pwd);
        assertEquals(ForgetPasswordActivity.class, pwd.getClass());
        assertEquals(user.phone, ((TextView) pwd.findViewById(R.id.ed_phone)).getText().toString());

        Activity modify = open(account, R.id.sl_phone);
        String newPhone = Accounts.newPhone();
        type(modify, R.id.ed_phone, newPhone);
        click(modify, R.id.tv_send_code);
        // The code typed is the last one the server state recorded for the new number, so the
        // change passes the server's SMS check.
        type(modify, R.id.ed_code, state().lastSmsCode(newPhone));
        click(modify, R.id.tv_done);
        assertEquals("修改成功", toast());
        // user is the server's own object, so a successful change is seen here without fetching it
        // again.
        assertEquals(newPhone, user.phone);
    }

    @Test
    public void accountIsDeletedAfterTwoConfirmations() {
        Activity writeOut = open(open(settings(), R.id.sl_account_safety), R.id.sl_write_out);
        click(writeOut, R.id.tv_next);
        // Without ll_check ticked, tv_next only shows this toast; ticking it lets tv_next go on to
        // the code dialog.
        assertEquals("请清楚风险并勾选上方按钮再进行下一步", toast());
        click(writeOut, R.id.ll_check);
        click(writeOut, R.id.tv_next);
        clickDialog(R.id.tv_send_code);
        String phone = user.phone;
        ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ed_code))
                .setText(state().lastSmsCode(phone));
        // Two more dialog buttons confirm the deletion, after which there is no server user under
        // the old phone, the app is logged out and LoginActivity comes next.
        clickDialog(R.id.tvCancel);
        clickDialog(R.id.tvCancle);

        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertNull(state().user(phone));
        assertFalse(MMKVManager.isLogin());
    }

    @Test
    public void settingsRowsDoWhatTheySay() {
        Activity settings = settings();
        assertTrue(AppRun.visibleTexts(open(settings, R.id.sl_network_check)).stream()
                .anyMatch(t -> t.startsWith("安卓版本：Android")));
        assertEquals(AboutActivity.class, open(settings, R.id.sl_check_beian).getClass());

        click(settings, R.id.sl_logout);
        clickDialog(R.id.tvConfirm);
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertFalse(MMKVManager.isLogin());
    }

    @Test
    public void updateCheckAsksTheUpdateServer() {
        Activity settings = settings();
        click(settings, R.id.sl_check_update);
        assertEquals("暂无更新", toast());

        // The published version code is one above the installed one, so the check finds an update;
        // its bytes are not a signed package, and the test expects the download to end in 下载失败.
        int installed = AppUtils.getVersionCode(settings);
        AppUpdateHandler.publish(AppRun.server(), "10002", settings.getPackageName(), installed + 1, "9.9.9",
                "修复了已知问题", "not a signed package".getBytes(StandardCharsets.UTF_8));
        try {
            click(settings, R.id.sl_check_update);
            assertTrue(AppRun.visibleTexts(settings).contains("修复了已知问题"));
            clickDialog(R.id.tvConfirm);
            AppRun.settle();
        } finally {
            state().area("update").clear(); // other tests' screens check for updates too
        }
        assertEquals("下载失败", toast());
    }
}
