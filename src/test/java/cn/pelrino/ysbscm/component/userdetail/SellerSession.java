package cn.pelrino.ysbscm.component.userdetail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.pelrino.ysbscm.TestApplication;
import cn.pelrino.ysbscm.auth.AuthManager;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.auth.model.LoginDataNetModel;

/**
 * A seller of stubs/data/rest.json logged in the way LoginHelper.login leaves the app after a
 * successful login (token, ids, login model), with a token the HTTP replacement knows; and the
 * waiting and tapping the tests share.
 */
public final class SellerSession {
    /** Provider 1101 with sales, work desk and store records; privileges sale and order. */
    public static final String SELLER = "13900139001";
    /** Provider 1101; the account the cancellation test cancels. */
    public static final String LEAVING_SELLER = "13900139002";
    /** Provider 1101, may also manage 1102. */
    public static final String MULTI_STORE_SELLER = "13900139003";

    private SellerSession() {
    }

    /** The account's row in the replacement, now logged in. */
    public static Map<String, Object> login(String account) {
        Map<String, Object> row = null;
        for (Map<String, Object> r : TestApplication.api().table("account")) {
            if (account.equals(String.valueOf(r.get("account")))) row = r;
        }
        String token = "rest-token-" + account;
        TestApplication.api().sessions.put(token, row);
        LoginDataNetModel model = new LoginDataNetModel();
        model.token = token;
        model.userId = ((Number) row.get("userId")).intValue();
        model.providerId = ((Number) row.get("providerId")).intValue();
        model.privileges = new ArrayList<>((List<?>) row.get("privileges"));
        LoginHelper.setUserToken(token);
        LoginHelper.setProviderId(model.providerId);
        LoginHelper.setUserId(model.userId);
        AuthManager.getInstance().setLoginDataNetModel(model);
        return row;
    }

    /**
     * Runs the main looper, a frame at a time, until done holds, while the replacement answers on
     * its own threads.
     */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first shown view under root whose text is text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown view with that text under root. */
    public static void tap(View root, String text) {
        TextView view = findText(root, text);
        if (view == null) throw new AssertionError("no view shows " + text);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
