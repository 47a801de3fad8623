/*
 * Exercises the settings screens under Robolectric: the message switches are loaded from and saved
 * to the fake server's pushConf table and local preferences, the chat picture cache is measured
 * and cleared, and account cancellation is tried with a right and a wrong password. Most tests log
 * in with SellerSession and build one activity directly; one starts from the launcher through
 * StartFlow and reaches settings through the store center. Waits use waitUntil because the screens
 * change only after their requests return. pushConf finds a user's push record, and cancel fills
 * the verification dialog that follows the confirm dialog.
 */
package cn.pelrino.ysbscm.component.settings;

import static cn.pelrino.ysbscm.component.userdetail.SellerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.StartFlow;
import cn.pelrino.ysbscm.TestApplication;
import cn.pelrino.ysbscm.auth.activity.LoginActivity;
import cn.pelrino.ysbscm.component.settings.activity.ClearLocalCacheActivity;
import cn.pelrino.ysbscm.component.settings.activity.LogOffActivity;
import cn.pelrino.ysbscm.component.settings.activity.SettingsActivity;
import cn.pelrino.ysbscm.component.storecenter.activity.StoreCenterActivity;
import cn.pelrino.ysbscm.component.userdetail.SellerSession;
import cn.pelrino.ysbscm.config.AppConfig;

import com.eltetor.cache.SharedPreferencesHelper;

/**
 * Settings: the message switches follow the seller's push record and a change is saved there and
 * locally; clearing the chat picture cache; cancelling the account.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void switchesFollowTheServerAndNewOrderHintIsSaved() {
        SellerSession.login(SellerSession.SELLER);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CheckBox newMessage = activity.findViewById(R.id.cb_newsmg_switch);
        CheckBox sound = activity.findViewById(R.id.cb_sound);
        CheckBox newOrder = activity.findViewById(R.id.cb_show_new_msg_switch);
        // Seller 2001's record has every switch on but sound.
        waitUntil(() -> newMessage.isChecked() && newOrder.isChecked() && !sound.isChecked());

        // Clicking the checked new-order box turns it off, which must reach both the server record
        // and the local preference.
        newOrder.performClick();
        waitUntil(() -> ((Number) pushConf(2001).get("newOrderOn")).intValue() == 0);
        // The local preference key ends in the user id, 2001 here.
        waitUntil(() -> Boolean.FALSE.equals(SharedPreferencesHelper.getUserDefault("ORDER_NEW_ORDER_HINT_2001", Boolean.class)));
        // Puts the shared record back to on, undoing this test's change to the table.
        pushConf(2001).put("newOrderOn", 1);
    }

    @Test
    public void aSwitchFromTheLauncherReachesTheServerBeforeTheCustomerServiceTabWasShown() {
        // Home opens on 工作台; the 客服 tab's pages are made only when it is first shown.
        StartFlow.loginToHome().findViewById(R.id.iv_user_head).performClick();
        // follow is given the class of the screen each tap is expected to start.
        StartFlow.follow(StoreCenterActivity.class).findViewById(R.id.settings).performClick();
        SettingsActivity activity = StartFlow.follow(SettingsActivity.class);
        CheckBox sound = activity.findViewById(R.id.cb_sound);
        // The seed account (user 101) has no record: every switch on.
        waitUntil(sound::isChecked);

        sound.performClick();
        // The seed account had no record, so this check needs the click to have created a record
        // for user 101 with sound off.
        waitUntil(() -> ((Number) pushConf(101).get("soundOn")).intValue() == 0);
    }

    @Test
    public void clearingTheChatPictureCacheDeletesItsFiles() throws Exception {
        SellerSession.login(SellerSession.SELLER);
        Application app = RuntimeEnvironment.getApplication();
        // Storage permission is granted so the screen measures and clears the cache instead of
        // showing the no-permission text.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A 2048-byte picture is placed under seller 2001's image folder, so the cache has
        // something to measure and delete.
        File picture = new File(AppConfig.AppMainPath + "2001/image/chat-1.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[2048]);
        }

        ClearLocalCacheActivity activity = Robolectric.buildActivity(ClearLocalCacheActivity.class).setup().get();
        TextView clear = activity.findViewById(R.id.clear_local_cache_tv_clear_picture);
        // The clear button reads 清理 only once measuring has finished.
        waitUntil(() -> "清理".contentEquals(clear.getText()));
        clear.performClick();
        // Clearing asks for confirmation first; tapping 确定 in that dialog does the delete.
        SellerSession.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        assertFalse(picture.exists());
        assertEquals("已清理", clear.getText().toString());
        // After clearing, the size reads 0.00M with two decimals.
        assertEquals("0.00M", ((TextView) activity.findViewById(R.id.clear_local_cache_tv_picture_size)).getText().toString());
    }

    @Test
    public void withoutStoragePermissionTheCacheIsNotMeasured() {
        SellerSession.login(SellerSession.SELLER);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ClearLocalCacheActivity activity = Robolectric.buildActivity(ClearLocalCacheActivity.class).setup().get();
        // Read right after setup, with no wait: with write permission denied, the button shows
        // 权限不足 instead of a size.
        assertEquals("权限不足", ((TextView) activity.findViewById(R.id.clear_local_cache_tv_clear_picture)).getText().toString());
    }

    @Test
    public void accountCancellationCancelsTheAccountAndLogsOut() {
        // login returns the account's record; the test watches it for the cancelled flag set by
        // the server.
        Map<String, Object> account = SellerSession.login(SellerSession.LEAVING_SELLER);
        LogOffActivity activity = Robolectric.buildActivity(LogOffActivity.class).setup().get();
        TextView content = activity.findViewById(R.id.log_off_tv_content);
        // The terms are loaded before the button is used.
        waitUntil(() -> content.getText().toString().contains("·注销后账号将无法登录"));

        activity.findViewById(R.id.log_off_tv_logoff_btn).performClick();
        // The first dialog only confirms; the verification dialog that follows asks for the
        // account and password.
        SellerSession.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认注销");
        cancel(SellerSession.LEAVING_SELLER, "rest123456");

        waitUntil(() -> Boolean.TRUE.equals(account.get("cancelled")));
        // The account's session is gone from the fake server.
        assertFalse(TestApplication.api().sessions.containsValue(account));
        waitUntil(() -> {
            // peek leaves the intent queued while the condition is polled again and again.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void cancellationWithAWrongPasswordKeepsTheAccount() {
        Map<String, Object> account = SellerSession.login(SellerSession.SELLER);
        LogOffActivity activity = Robolectric.buildActivity(LogOffActivity.class).setup().get();
        activity.findViewById(R.id.log_off_tv_logoff_btn).performClick();
        SellerSession.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认注销");
        // A wrong password must neither cancel the account nor end its session.
        cancel(SellerSession.SELLER, "wrong-password");

        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestApplication.api().sessions.containsValue(account));
        assertFalse(Boolean.TRUE.equals(account.get("cancelled")));
    }

    /** Fills the verification dialog and confirms. */
    private static void cancel(String account, String password) {
        // The latest dialog is the verification dialog opened by the 确认注销 tap.
        android.app.Dialog verify = ShadowDialog.getLatestDialog();
        ((EditText) verify.findViewById(R.id.cancellation_dialog_edt_account)).setText(account);
        ((EditText) verify.findViewById(R.id.cancellation_dialog_edt_password)).setText(password);
        verify.findViewById(R.id.cancellation_dialog_tv_ok).performClick();
    }

    private static Map<String, Object> pushConf(int userId) {
        // Linear search by userId through the fake server's pushConf rows, comparing as int
        // because the stored number's type may vary.
        for (Map<String, Object> c : TestApplication.api().table("pushConf")) {
            if (((Number) c.get("userId")).intValue() == userId) return c;
        }
        // No record for the user fails the test at once with the user id in the message.
        throw new AssertionError("no push record for " + userId);
    }
}
