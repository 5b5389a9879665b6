/*
 * Drives the app from its launcher through the shared AppRun helpers and checks the privacy
 * consent step. A fresh start lands on the login screen with the consent dialog up and the
 * agreement not yet stored. Agreeing stores it, so the next start shows no dialog. A third test
 * backs out of the splash ad and checks that no later screen is started.
 */
package com.tellazo.alpha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.home.Session;
import com.tellazo.alpha.activity.login.LoginActivity;
import com.tellazo.alpha.cache.MMKVManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start from the manifest's launcher, and the privacy consent that gates it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallReachesLoginWithConsentDialog() {
        Activity screen = AppRun.follow(AppRun.launch());

        assertEquals(LoginActivity.class, screen.getClass());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertTrue(AppRun.visibleTexts(screen).contains("用户服务协议与隐私政策"));
        // Nothing is recorded until the user confirms, so the stored flag is still false while the
        // dialog is only showing.
        assertFalse(MMKVManager.isPolicyDialogShown());
    }

    @Test
    public void agreeingIsStoredAndTheNextStartGoesPastIt() {
        AppRun.follow(AppRun.launch());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        AppRun.settle();
        assertTrue(MMKVManager.isPolicyDialogShown());

        // Clearing the recorded dialogs keeps the check below from seeing the dialog from the
        // first start.
        ShadowDialog.reset();
        Activity screen = AppRun.follow(AppRun.launch());

        assertEquals(LoginActivity.class, screen.getClass());
        // Passes when no dialog opened at all, or when the latest one is closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backDuringTheAdLeavesWithoutOpeningHomeLater() {
        Session.login("小钱");
        AppRun.follow(AppRun.launch()); // home, which caches the ad for the next start
        ActivityController<SpActivity> splash = Robolectric.buildActivity(SpActivity.class).setup();
        AppRun.settle();
        assertTrue(splash.get().findViewById(R.id.advertisement_close_im).isShown());

        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Idling for the stored ad time plus one second lets any delayed step of the ad countdown
        // fire, although the splash screen is already destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(MMKVManager.getAdvertisementTime() + 1));

        // A null here means nothing is left in the application's started-activity queue after the
        // countdown.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
