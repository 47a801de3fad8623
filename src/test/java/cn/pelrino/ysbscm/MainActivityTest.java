/*
 * Follows the start screen with the StartFlow helpers, which launch activities, tap through
 * dialogs and follow each activity that gets started. On a first start the privacy dialog shows
 * before the login screen, and that login screen opens with an empty account field. A return after
 * more than two hours away goes through the start screen to login again, with the account kept.
 */
package cn.pelrino.ysbscm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import cn.pelrino.ysbscm.auth.activity.LoginActivity;
import cn.pelrino.ysbscm.home.activity.HomeActivity;
import cn.pelrino.ysbscm.privacy.PrivacyPolicyDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartShowsPrivacyDialogThenLogin() {
        MainActivity main = StartFlow.launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyPolicyDialog);
        assertTrue(privacy.isShowing());
        TextView title = privacy.findViewById(R.id.dialog_private_policy_title_tv);
        // the dialog's title comes from the server's system config
        StartFlow.waitFor(() -> "个人信息保护指引".equals(title.getText().toString()));

        StartFlow.acceptPrivacyAndGuide(main);
        assertFalse(privacy.isShowing());
        LoginActivity login = StartFlow.follow(LoginActivity.class);
        // The start screen finishes once it has handed over to login.
        assertTrue(main.isFinishing());
        assertEquals("", ((TextView) login.findViewById(R.id.edit_account)).getText().toString());
    }

    @Test
    public void longTimeAwayAsksForTheLoginAgainThoughHomeIsOpen() {
        MainActivity main = StartFlow.launch();
        StartFlow.acceptPrivacyAndGuide(main);
        LoginActivity login = StartFlow.follow(LoginActivity.class);
        StartFlow.typeAndLogin(login, StartFlow.ACCOUNT, StartFlow.PASSWORD);
        HomeActivity home = StartFlow.follow(HomeActivity.class);
        // The user leaves the app (the finished splash and login paused long before) and comes
        // back three hours later, past the server's two-hour limit.
        for (Activity activity : new Activity[]{main, login, home}) {
            // Pausing every open activity makes the app count as being in the background.
            ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        }
        // Three hours is 10 800 000 ms, past the two-hour limit, so the resume below must ask for
        // the login again.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(MainActivity.class, "activitiesCallbacks"),
                "userOfflineTime", System.currentTimeMillis() - 3 * 60 * 60 * 1000L);
        // The resume of home is what checks the time spent away.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);

        StartFlow.follow(MainActivity.class);
        LoginActivity again = StartFlow.follow(LoginActivity.class);
        // Home is closed, so Back cannot lead into the ended session.
        assertTrue(home.isFinishing());
        assertEquals(StartFlow.ACCOUNT, ((TextView) again.findViewById(R.id.edit_account)).getText().toString());
    }
}
