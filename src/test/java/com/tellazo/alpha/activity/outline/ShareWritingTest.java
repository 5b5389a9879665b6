/*
 * Writes 人 in cell 0, opens the share page from the writing page and checks that it shows the
 * cell's score, a count of one and the description. It then saves the picture and shares it to a
 * WeChat chat through the WeChat open SDK. Each tap moves the shadow system clock on by a second
 * before clicking and then lets half a second of main-thread time pass.
 */
package com.tellazo.alpha.activity.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;

import com.tellazo.alpha.AppRun;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.share.ShareWritingActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.State;
import server.WritingHandler;

/** Home job 10: the share page of a written practice, its picture saved and shared to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ShareWritingTest {

    private static void tap(android.view.View v) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        Learner.pass(500);
    }

    @Test
    public void sharePageShowsThePracticeSavesAndSharesItsPicture() {
        State.User u = Learner.login();
        Activity writing = WritingTest.practise("人", 1031, 2);
        WritingHandler.Practice practice = WritingHandler.practicesOf(AppRun.server().state(), u.uid).get(0);
        Learner.stroke(practice.pageId, 300, 300, 200, 560);
        Learner.stroke(practice.pageId, 300, 300, 440, 560);
        Learner.pass(11_000);

        // the writing page's own 分享
        tap(writing.findViewById(R.id.lv_share));
        ShareWritingActivity share = (ShareWritingActivity) AppRun.follow(writing);
        Learner.pass(500);
        assertEquals(String.valueOf(practice.scores.get(0)), share.binding.tvScoreNumber.getText().toString());
        assertEquals("1", share.binding.tvWritingNumber.getText().toString());
        assertEquals("完成了「人」的书写练习", share.binding.tvDes.getText().toString());

        // Storage permissions are granted first, so the save goes through and the 成功保存至相册 toast
        // follows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(share.binding.tvSaveShare);
        tap(share.binding.tvSave);
        assertEquals("成功保存至相册", ShadowToast.getTextOfLatestToast());

        // Installing a package named com.tencent.mm lets the app find WeChat; the sent-request log
        // is cleared, so index 0 is this share's request.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        WXAPIFactory.clearSentRequests();
        tap(share.binding.tvSaveShare);
        tap(share.binding.tvShareWx);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests().get(0);
        // WXSceneSession is the SDK's chat scene, as opposed to the timeline or favourites.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.message.mediaObject != null);
    }
}
