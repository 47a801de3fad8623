/*
 * Adds a row to the API replacement's appVersion table, opens home as the logged-in seller, then
 * answers the update dialog. The finally block removes the row again so later tests see the table
 * as before. The second test skips home: it sets the installed version name and calls
 * UpdateHelper.autoCheckUpdate directly, reading the callback's flag and message.
 */
package cn.pelrino.ysbscm.autoupdate;

import static cn.pelrino.ysbscm.component.userdetail.SellerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.pelrino.ysbscm.TestApplication;
import cn.pelrino.ysbscm.autoupdate.util.UpdateHelper;
import cn.pelrino.ysbscm.autoupdate.widget.UpdateDialog;
import cn.pelrino.ysbscm.component.userdetail.SellerSession;
import cn.pelrino.ysbscm.home.activity.HomeActivity;

/**
 * The update check home makes on opening: a newer version on the server is offered in the update
 * dialog, accepting hands its package address to the phone's download, and declining closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoUpdateTest {
    /**
     * The address is only compared with the download intent's data and is never fetched.
     */
    private static final String APK = "http://127.0.0.1/download/ysbscm-99.0.apk";

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        List<Map<String, Object>> versions = TestApplication.api().table("appVersion");
        Map<String, Object> newer = new LinkedHashMap<>();
        newer.put("platform", "android");
        newer.put("appVersion", "99.0");
        newer.put("updateDec", "1. 工作台支持截单时间设置");
        newer.put("url", APK);
        // Version 99.0 is higher than the app's own, so the check on opening offers it.
        versions.add(newer);
        try {
            SellerSession.login(SellerSession.SELLER);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // The dialog appears only once the version request has returned, so the test polls for
            // it.
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(SellerSession.findText(dialog.getWindow().getDecorView(), "1. 工作台支持截单时间设置"));

            SellerSession.tap(dialog.getWindow().getDecorView(), "愉快升级");
            Intent download = shadowOf(home).getNextStartedActivity();
            // The download is handed to another app as an ACTION_VIEW intent for the package
            // address.
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(APK, download.getDataString());

            // Declining dismisses the same dialog, which stays open after the upgrade tap.
            SellerSession.tap(dialog.getWindow().getDecorView(), "残忍拒绝");
            assertFalse(dialog.isShowing());
        } finally {
            versions.remove(newer);
        }
    }

    @Test
    public void latestVersionIsNotOffered() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        // With version name 1.0 installed, the server's versions offer nothing newer.
        info.versionName = "1.0";
        shadowOf(activity.getPackageManager()).installPackage(info);
        // The flag starts as true, so assertFalse proves the callback set it false.
        boolean[] offered = {true};
        String[] message = new String[1];
        UpdateHelper.autoCheckUpdate(activity, (checked, msg) -> {
            offered[0] = checked;
            message[0] = msg;
        });
        // The callback comes once the server has answered; a non-null message means it has run.
        waitUntil(() -> message[0] != null);
        assertFalse(offered[0]);
        assertEquals("已是最新版本", message[0]);
    }
}
