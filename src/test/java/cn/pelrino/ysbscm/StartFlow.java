package cn.pelrino.ysbscm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.pelrino.ysbscm.auth.activity.LoginActivity;
import cn.pelrino.ysbscm.home.activity.HomeActivity;

/**
 * The user's way from the launcher to home, as the tests and the start runner take it: each step
 * opens the screen the previous one started and lets the main looper run while the HTTP
 * replacement answers.
 */
public final class StartFlow {
    /** The seed account of stubs/data/start.json. */
    public static final String ACCOUNT = "13800138000";
    public static final String PASSWORD = "ysb123456";

    private StartFlow() {
    }

    /** Runs the main looper until done holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /** The app started from its launcher entry, as the manifest's MAIN/LAUNCHER activity. */
    public static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Waits for the app to start an activity of the given class, then opens it. */
    public static <T extends Activity> T follow(Class<T> cls) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null && (next.getComponent() == null || !cls.getName().equals(next.getComponent().getClassName()))) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            started[0] = next;
            return next != null;
        });
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    /** First run: accepts the privacy dialog, pages through the guide and taps its button. */
    public static void acceptPrivacyAndGuide(MainActivity main) {
        acceptPrivacy();
        passGuide(main);
    }

    public static void acceptPrivacy() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_private_policy_got_it_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void passGuide(MainActivity main) {
        ViewPager guide = main.findViewById(R.id.welcome_vp_guide);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        main.findViewById(R.id.welcome_btn_guide_confirm).performClick();
    }

    /** Types the account and password and taps the login button. */
    public static void typeAndLogin(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.edit_account)).setText(account);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** From the launcher to home with the seed account, waiting until home has its tabs. */
    public static HomeActivity loginToHome() {
        acceptPrivacyAndGuide(launch());
        typeAndLogin(follow(LoginActivity.class), ACCOUNT, PASSWORD);
        HomeActivity home = follow(HomeActivity.class);
        waitFor(() -> !home.allFragments.isEmpty());
        return home;
    }

    /** Taps the shown view under root whose text is the given one (a dialog's button, a tab). */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows " + text);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the shown TextViews (buttons and edit texts included) under root. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
