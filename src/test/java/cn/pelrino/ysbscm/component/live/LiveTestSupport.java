package cn.pelrino.ysbscm.component.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.utils.FastClickDetectUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.TestApplication;
import cn.pelrino.ysbscm.auth.AuthManager;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.auth.model.LoginDataNetModel;
import cn.pelrino.ysbscm.base.AppStatusManager;
import cn.pelrino.ysbscm.component.live.fragment.CreateLiveSelectCouponsChildFragment;
import cn.pelrino.ysbscm.component.live.fragment.CreateLiveSelectProductChildFragment;
import cn.pelrino.ysbscm.home.fragment.LiveFragment;
import stubs.api.ApiServer;
import stubs.api.LiveEndpoints;

/**
 * A seller logged in as LoginHelper.login saves it, with the live privilege only, against the live
 * records of stubs/data/live.json, and the way the tests walk the screens: home on its live tab,
 * then whatever activity the app starts next.
 */
final class LiveTestSupport {
    /** Live permission open; the lives of stubs/data/live.json are his. */
    static final int OPEN = 1001;
    /** No live room yet. */
    static final int NO_ROOM = 4102;
    /** Application rejected (商业授权书不清晰). */
    static final int REJECTED = 4103;

    private LiveTestSupport() {
    }

    static ApiServer api() {
        return TestApplication.api();
    }

    static LoginDataNetModel login(int providerId) throws IOException {
        reseed();
        // The process started from the launcher (which marks it so), and nothing is chosen yet on the
        // product and coupon pages.
        AppStatusManager.getInstance().setAppStatus(1);
        CreateLiveSelectProductChildFragment.sSelectList.clear();
        CreateLiveSelectCouponsChildFragment.sSelectList.clear();
        lastTap = System.currentTimeMillis();
        callsAtLogin = api().calls.size();
        String token = "live-token-" + providerId;
        Map<String, Object> account = new HashMap<>();
        account.put("providerId", providerId);
        account.put("userId", 21);
        api().sessions.put(token, account);
        LoginDataNetModel login = new LoginDataNetModel();
        login.token = token;
        login.providerId = providerId;
        login.userId = 21;
        login.privileges = new ArrayList<>(Arrays.asList(LoginDataNetModel.FLAG_LIVE_VIDEO));
        LoginHelper.setUserToken(login.token);
        LoginHelper.setProviderId(login.providerId);
        LoginHelper.setUserId(login.userId);
        AuthManager.getInstance().setLoginDataNetModel(login);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return login;
    }

    /** Requests the server received since the seller logged in, whose path ends so. */
    static long calls(String pathEnd) {
        List<ApiServer.Request> all = api().calls;
        return all.subList(callsAtLogin, all.size()).stream().filter(c -> c.path.endsWith(pathEnd)).count();
    }

    private static int callsAtLogin;

    /** Puts the live records back as seeded, since the server outlives each test. */
    private static void reseed() throws IOException {
        File seed = new File(System.getProperty("stubs.data", "stubs/data"), "live.json");
        Map<String, List<Map<String, Object>>> data = new Gson().fromJson(
                new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
        for (Map.Entry<String, List<Map<String, Object>>> e : data.entrySet()) {
            if (e.getKey().startsWith("lvb")) {
                api().tables.put(e.getKey(), Collections.synchronizedList(new ArrayList<>(e.getValue())));
            }
        }
        api().tables.remove("lvbRoomApplications");
        api().tables.remove("lvbAuthMails");
        LiveEndpoints.register(api());
    }

    /** Home as HomeManager.enterHomeActivity opens it after login, on its live tab. */
    static LiveFragment openLiveTab(int providerId) throws Exception {
        LoginDataNetModel login = login(providerId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName("cn.pelrino.ysbscm.home.activity.HomeActivity"));
        intent.putExtra(LoginDataNetModel.FLAG_LOGIN_NET_MODEL, login);
        long asked = homepageCalls();
        FragmentActivity home = (FragmentActivity) open(intent);
        waitFor("the live tab", () -> home.findViewById(R.id.ll_short_video) != null
                && home.findViewById(R.id.ll_short_video).getVisibility() == View.VISIBLE);
        tap(home.findViewById(R.id.ll_short_video));
        waitFor("the live page", () -> liveFragment(home) != null && liveFragment(home).getView() != null
                && homepageCalls() > asked);
        return liveFragment(home);
    }

    private static long homepageCalls() {
        return api().calls.stream().filter(c -> c.path.endsWith("/lvb/getLvbHomepage/v280")).count();
    }

    private static LiveFragment liveFragment(FragmentActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveFragment) return (LiveFragment) f;
        }
        return null;
    }

    private static long lastTap;

    /** A user's tap, a little over a second after the one before (the app ignores faster taps). */
    static void tap(View view) {
        assertNotNull("nothing to tap", view);
        long wait = lastTap + FastClickDetectUtil.getFastClickGapMillions() + 50 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
        view.performClick();
        lastTap = System.currentTimeMillis();
        callsAtLogin = api().calls.size();
        idle();
    }

    /** Opens the activity the app asked to start last, with the intent it built. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openStarted(Class<T> expected) {
        Intent next = nextStarted(expected);
        return (T) open(next);
    }

    /** The activity the app starts next (after its server answers, where it waits for one). */
    static Intent nextStarted(Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        waitFor(expected.getSimpleName() + " to start",
                () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Activity open(Intent intent) {
        try {
            Class cls = Class.forName(intent.getComponent().getClassName());
            return (Activity) Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while the HTTP thread answers. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lays a view tree out, so that lists bind their rows. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }

    /** The rows a list view's adapter holds, without its paging footer. */
    static Adapter rows(ListView list) {
        Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** The row view a recycler view shows for its adapter position (headers included). */
    static View row(RecyclerView list, int position) {
        layout(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the button with this text in the dialog shown last. */
    static void tapInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        tap(withText(dialog.getWindow().getDecorView(), text));
    }

    static PopupWindow latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        return popup;
    }

    /**
     * The user taps picker (which opens the app's photo popup), chooses the gallery and picks a
     * picture there.
     */
    static void pickPicture(Activity activity, View picker) throws IOException {
        tap(picker);
        tap(latestPopup().getContentView().findViewById(R.id.popupwindow_choose_picture_btn_choose));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery is another app: the pick leaves the list of started activities as it returns.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
    }

    /** The record of a live table whose key has the value. */
    static Map<String, Object> record(String table, String key, long value) {
        for (Map<String, Object> r : api().table(table)) {
            if (r.get(key) != null && ((Number) r.get(key)).longValue() == value) return r;
        }
        throw new AssertionError("no " + table + " record " + key + "=" + value);
    }

    static List<Long> ids(Object list) {
        List<Long> out = new ArrayList<>();
        for (Object o : (List<?>) list) out.add(((Number) o).longValue());
        return out;
    }
}
