/*
 * Logs in with the seed account through StartFlow, or fails to, and checks which screen the user
 * ends up on, whether LoginHelper reports a login, and what the login fields hold. The server side
 * is TestApplication's API replacement, whose sessions a test can clear to end the login. The log
 * test checks the queries the log server replacement receives instead.
 */
package cn.pelrino.ysbscm.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.StartFlow;
import cn.pelrino.ysbscm.TestApplication;
import cn.pelrino.ysbscm.auth.activity.LoginActivity;
import cn.pelrino.ysbscm.component.settings.SettingsManager;
import cn.pelrino.ysbscm.component.settings.activity.SettingsActivity;
import cn.pelrino.ysbscm.component.storecenter.activity.StoreCenterActivity;
import cn.pelrino.ysbscm.home.activity.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void seedAccountLandsOnHomeWithTheTabsOfItsPrivileges() {
        HomeActivity home = StartFlow.loginToHome();
        assertTrue(LoginHelper.isLogin());
        // sale, order, customerService, complaint, liveVideo: one tab each
        assertEquals(5, home.allFragments.size());
        for (int id : new int[]{R.id.ll_sale, R.id.ll_order, R.id.ll_service, R.id.ll_feedback, R.id.ll_short_video}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        // The first tab's fragment is the one shown after login.
        assertTrue(home.allFragments.get(0).isVisible());
    }

    @Test
    public void loginTellsTheLogLibraryWhoLoggedIn() {
        // Polls until a task query from the log library carries the id "1001".
        StartFlow.loginToHome();
        // the log library polls the server's upload tasks as the logged-in provider
        StartFlow.waitFor(() -> TestApplication.logServer.taskQueries().stream()
                .anyMatch(q -> "1001".equals(q.get("userId").getAsString())));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        StartFlow.acceptPrivacyAndGuide(StartFlow.launch());
        LoginActivity login = StartFlow.follow(LoginActivity.class);
        StartFlow.typeAndLogin(login, StartFlow.ACCOUNT, "wrong-password");
        // The server's answer comes back asynchronously, so the test polls for the toast instead
        // of reading it once.
        StartFlow.waitFor(() -> "账号或密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginHelper.isLogin());
        // No activity is started, so the user is not taken to home.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void logoutReturnsToLogin() {
        HomeActivity home = StartFlow.loginToHome();
        SettingsManager.enterSettingActivity(home);
        SettingsActivity settings = StartFlow.follow(SettingsActivity.class);
        settings.findViewById(R.id.tv_login_out).performClick();
        // Logout asks for confirmation; the session ends only after this button in the dialog is
        // tapped.
        StartFlow.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即退出");
        LoginActivity login = StartFlow.follow(LoginActivity.class);
        assertTrue(home.isFinishing());
        assertFalse(LoginHelper.isLogin());
        // the account stays, the password is forgotten
        assertEquals(StartFlow.ACCOUNT, ((TextView) login.findViewById(R.id.edit_account)).getText().toString());
        assertEquals("", ((TextView) login.findViewById(R.id.edit_password)).getText().toString());
    }

    @Test
    public void anEndedSessionSendsTheUserBackToLogin() {
        HomeActivity home = StartFlow.loginToHome();
        // the server ends the session; the user then opens the store centre from the dashboard's head
        TestApplication.api().sessions.clear();
        home.findViewById(R.id.iv_user_head).performClick();
        // The store centre opens first; its request to the server then finds the session gone and
        // sends the user to login.
        StartFlow.follow(StoreCenterActivity.class);
        LoginActivity login = StartFlow.follow(LoginActivity.class);
        assertTrue(home.isFinishing());
        // relogin keeps the password for the user
        assertEquals(StartFlow.PASSWORD, ((TextView) login.findViewById(R.id.edit_password)).getText().toString());
    }
}
