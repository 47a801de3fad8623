/*
 * Tests WorkDeskSettingActivity against the stub API's workDeskOptions and providerStats tables
 * for provider 1101. row finds an on-screen list row by its text. option and stats return the live
 * stub records, so the assertions read what the screen has written. The due-time test changes a
 * shared record and puts it back in finally.
 */
package cn.pelrino.ysbscm.home.component.dashboard;

import static cn.pelrino.ysbscm.component.userdetail.SellerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.TestApplication;
import cn.pelrino.ysbscm.component.userdetail.SellerSession;
import cn.pelrino.ysbscm.home.component.dashboard.activity.WorkDeskSettingActivity;
import cn.pelrino.ysbscm.home.component.dashboard.widget.TodayStatTimeSelectDialog;

/**
 * The work desk settings: adding an option to the frequent ones changes the seller's record, and
 * the order due time is refused before 16:00.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkDeskSettingTest {

    @Test
    public void addingAnOptionMakesItFrequent() {
        SellerSession.login(SellerSession.SELLER);
        WorkDeskSettingActivity activity = Robolectric.buildActivity(WorkDeskSettingActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.work_desk_setting_listview);
        // Three group titles and the six options of provider 1101.
        waitUntil(() -> list.getAdapter().getCount() == 9 && row(list, "销售报表") != null);

        TextView button = row(list, "销售报表").findViewById(R.id.work_desk_setting_item_button);
        // Before the click the option is not frequent, so its button offers 添加.
        assertEquals("添加", button.getText().toString());
        button.performClick();
        // Clicking 销售报表 must set status 1 on option 102 of provider 1101 in the stub table.
        waitUntil(() -> ((Number) option("102").get("status")).intValue() == 1);
        // The row is looked up again, because the list may rebind and replace the view held above.
        waitUntil(() -> "移除".contentEquals(((TextView) row(list, "销售报表").findViewById(R.id.work_desk_setting_item_button)).getText()));
    }

    @Test
    public void dueTimeBefore1600IsRefusedAndALaterOneSaved() {
        SellerSession.login(SellerSession.SELLER);
        WorkDeskSettingActivity activity = Robolectric.buildActivity(WorkDeskSettingActivity.class).setup().get();
        // This is the stub's own map, so reads after each dialog see any change the app made.
        Map<String, Object> stats = stats(1101);
        // A one-element array lets the callback lambda record the picked time.
        String[] picked = new String[1];
        try {
            TodayStatTimeSelectDialog early = new TodayStatTimeSelectDialog(activity, "15:00", t -> picked[0] = t);
            early.show();
            early.findViewById(R.id.dash_time_select_tv_ok).performClick();
            // When refused, the dialog shows the toast, stays open, never calls back, and leaves
            // the stored time at 17:00.
            waitUntil(() -> "所选时间不得早于16:00".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(early.isShowing());
            assertNull(picked[0]);
            assertEquals("17:00", stats.get("orderDueTime"));

            TodayStatTimeSelectDialog later = new TodayStatTimeSelectDialog(activity, "18:30", t -> picked[0] = t);
            later.show();
            later.findViewById(R.id.dash_time_select_tv_ok).performClick();
            waitUntil(() -> picked[0] != null);
            assertEquals("18:30", picked[0]);
            // A time accepted from 16:00 onward reaches both the callback and the stored record.
            assertEquals("18:30", stats.get("orderDueTime"));
        } finally {
            // Restores 17:00 even when an assertion fails, so later tests that use this record
            // start from the same value.
            stats.put("orderDueTime", "17:00");
        }
    }

    /** The shown list row with that option name. */
    private static View row(ListView list, String name) {
        // Only rows currently laid out are searched, so an option scrolled off screen gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (SellerSession.findText(list.getChildAt(i), name) != null) return list.getChildAt(i);
        }
        return null;
    }

    private static Map<String, Object> option(String code) {
        for (Map<String, Object> o : TestApplication.api().table("workDeskOptions")) {
            if (((Number) o.get("providerId")).intValue() == 1101 && code.equals(o.get("optionCode"))) return o;
        }
        return null;
    }

    private static Map<String, Object> stats(int providerId) {
        for (Map<String, Object> s : TestApplication.api().table("providerStats")) {
            if (((Number) s.get("providerId")).intValue() == providerId) return s;
        }
        // Throws instead of returning null, so a missing provider fails here rather than as a
        // later NullPointerException.
        throw new AssertionError("no stats for " + providerId);
    }
}
