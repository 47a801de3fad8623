package cn.pelrino.ysbscm.component.feedback;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.StartFlow;
import cn.pelrino.ysbscm.TestApplication;
import cn.pelrino.ysbscm.home.activity.HomeActivity;
import cn.pelrino.ysbscm.home.fragment.FeedbackFragment;
import stubs.api.ApiServer;

/**
 * The way the tests walk the screens: the seed seller (provider 1001 of stubs/data/start.json, whose
 * records stubs/data/feedback.json holds) logs in and opens home's feedback tab; from there the
 * tests follow the activities the app starts (StartFlow.follow).
 */
final class FeedbackTestSupport {
    private FeedbackTestSupport() {
    }

    static ApiServer api() {
        return TestApplication.api();
    }

    /** Puts the records the tests change back as seeded, since the server outlives each test. */
    private static void reseed() throws IOException {
        File seed = new File(System.getProperty("stubs.data", "stubs/data"), "feedback.json");
        Map<String, List<Map<String, Object>>> data = new Gson().fromJson(
                new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
        for (String table : new String[]{"afterSales", "complaints", "assessments"}) {
            api().tables.put(table, Collections.synchronizedList(new ArrayList<>(data.get(table))));
        }
    }

    /** The seller's way in: launcher, login with the seed account, home, its feedback tab. */
    static FeedbackFragment openFeedbackTab() throws IOException {
        reseed();
        HomeActivity home = StartFlow.loginToHome();
        home.findViewById(R.id.ll_feedback).performClick();
        waitFor("the feedback page", () -> feedbackFragment(home) != null && feedbackFragment(home).getView() != null
                && feedbackFragment(home).isVisible());
        return feedbackFragment(home);
    }

    private static FeedbackFragment feedbackFragment(FragmentActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedbackFragment) return (FeedbackFragment) f;
        }
        return null;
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

    /** Lays a view tree out, so that lists and recycler views bind their rows. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The items a list shows, without its paging footer. */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(ListView list) {
        Adapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<T> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add((T) adapter.getItem(i));
        }
        return out;
    }

    static PopupWindow latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        return popup;
    }

    /** The option list of the filter popup (FilterPopupWindow) shown last. */
    static ListView latestPopupList() {
        return latestPopup().getContentView().findViewById(R.id.lv_aftersale_filter);
    }

    /** Taps the row at position of the list shown in the popup window opened last. */
    static void pickInLatestPopup(int listId, int position) {
        ListView list = latestPopup().getContentView().findViewById(listId);
        list.performItemClick(null, position, position);
        idle();
    }

    /** The seeded record of a table whose key has the value. */
    static Map<String, Object> record(String table, String key, long value) {
        for (Map<String, Object> r : api().table(table)) {
            if (((Number) r.get(key)).longValue() == value) return r;
        }
        throw new AssertionError("no " + table + " record " + key + "=" + value);
    }

    static int num(Object o) {
        return ((Number) o).intValue();
    }
}
