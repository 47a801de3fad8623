/*
 * Logs a seller in, builds HomeActivity and reads the dashboard's first fragment view through
 * homeFactory to check figures the app computes from the stub API's tables. Every UI check waits
 * with waitUntil, since the dashboard's sections fill in separately. The second test changes one
 * afterSales row and one sales row in place, triggers pull-to-refresh and restores both rows in a
 * finally block, so tests that run later still see the seeded data.
 */
package cn.pelrino.ysbscm.home.component.dashboard;

import static cn.pelrino.ysbscm.component.userdetail.SellerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.StartFlow;
import cn.pelrino.ysbscm.TestApplication;
import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.component.userdetail.SellerSession;
import cn.pelrino.ysbscm.home.activity.HomeActivity;

/**
 * The dashboard tab a seller with the sale privilege lands on: today's figures summed by the
 * replacement from its sales records, the 8-day charts, hot products, exclusive sales and the work
 * desk groups.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void todayShowsStatisticsChartsExclusiveSalesAndWorkDesk() {
        SellerSession.login(SellerSession.SELLER);
        // This test logs in through SellerSession and builds HomeActivity directly, while the
        // second test goes through StartFlow.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // today(home) stays null until the dashboard fragment exists. The store count is used as
        // the signal that today's figures have loaded.
        waitUntil(() -> today(home) != null
                && "采购店数:3".contentEquals(text(today(home), R.id.today_header_card_view_tv_stores_num)));
        View today = today(home);
        // Today: 20 + 10 + 8 + 5 boxes for 579.5 to 3 stores; a week ago the same day sold 338.5.
        assertEquals("销售数量:43", text(today, R.id.today_header_card_view_tv_sales_num));
        // The sales money is shown with two decimals.
        assertEquals("579.50", text(today, R.id.today_header_card_view_tv_sales_money));
        // Change on last week: (579.5 − 338.5) / 338.5 = 241 / 338.5 ≈ 0.7120, shown as 71.20%.
        assertTrue(text(today, R.id.today_header_card_view_tv_last_week).toString().contains("71.20%"));

        RecyclerView hot = today.findViewById(R.id.today_stat_hot_products_rv);
        View charts = today.findViewById(R.id.today_stat_chart_container);
        View exclusive = today.findViewById(R.id.fragment_today_service_exclusive_view);
        LinearLayout workDesk = today.findViewById(R.id.today_stat_lv);
        // Hot products, charts, exclusive sales, work desk and settlement cycle load
        // independently, so one wait covers them all before any is asserted.
        waitUntil(() -> hot.getAdapter().getItemCount() == 3 && charts.getVisibility() == View.VISIBLE
                && exclusive.getVisibility() == View.VISIBLE && workDesk.getChildCount() == 3
                && "T+7".contentEquals(text(today, R.id.today_header_card_view_tv_settlement_cycle)));
        assertEquals("优秀", text(exclusive.findViewById(R.id.exclusive_sales_view_v_last_exclusive), R.id.exclusive_sales_view_tv_exclusive_state));
        assertEquals("欠佳", text(exclusive.findViewById(R.id.exclusive_sales_view_v_now_exclusive), R.id.exclusive_sales_view_tv_exclusive_state));
    }

    @Test
    public void workDeskCountsFollowTheRecords() {
        HomeActivity home = StartFlow.loginToHome();
        // The seed seller's records: two after-sales, two complaints and one expedite order wait;
        // 12.5 of 2308.5 sold in 8 days was refunded.
        waitUntil(() -> today(home) != null && "2".contentEquals(text(today(home), R.id.tv_aftersale_numbers))
                && "1%".contentEquals(text(today(home), R.id.tv_today_service_quality_refund_rate))
                && text(today(home), R.id.tv_refund_rate).toString().contains("退款率1%"));
        assertEquals("2", text(today(home), R.id.tv_complain_numbers).toString());

        // Both rows are the table's own maps, so putting values into them changes what the stub
        // API answers on the next request.
        Map<String, Object> afterSale = row("afterSales", "id", 5001);
        Map<String, Object> sale = row("sales", "amount", 250);
        // Status 1 takes after-sale 5001 out of the waiting count, so it drops from 2 to 1.
        afterSale.put("status", 1);
        // A 240 refund on the 250 sale makes the refunds 12.5 + 240 = 252.5, and 252.5 / 2308.5 ≈
        // 10.94%, shown as 11%.
        sale.put("refund", 240);
        try {
            // The seller pulls the page down.
            ((RocketPullToRefreshFrameLayout) today(home).findViewById(R.id.today_stat_pull_refresh)).beginRefresh();
            waitUntil(() -> "1".contentEquals(text(today(home), R.id.tv_aftersale_numbers))
                    && "11%".contentEquals(text(today(home), R.id.tv_today_service_quality_refund_rate)));
            waitUntil(() -> text(today(home), R.id.today_stat_chart_desc).toString().startsWith("8天内退款额占11%"));
            assertTrue(text(today(home), R.id.tv_refund_rate).toString().contains("退款率11%"));
        } finally {
            // The finally block puts back the seeded values even when a wait fails, so no other
            // test inherits the changed rows.
            afterSale.put("status", 0);
            sale.put("refund", 0);
        }
    }

    private static Map<String, Object> row(String table, String key, int value) {
        for (Map<String, Object> r : TestApplication.api().table(table)) {
            // Only rows of provider 1001 are searched; the key's value is compared as an int.
            if (((Number) r.get("providerId")).intValue() == 1001 && ((Number) r.get(key)).intValue() == value) return r;
        }
        throw new AssertionError("no " + table + " row " + key + "=" + value);
    }

    private static View today(HomeActivity home) {
        // Returns null while homeFactory or the dashboard's fragment list is not ready yet, so the
        // wait conditions can poll it safely.
        if (home.homeFactory == null || home.homeFactory.getDashboardFragment().fragmentsList.isEmpty()) return null;
        // The first fragment of the dashboard holds today's view.
        return home.homeFactory.getDashboardFragment().fragmentsList.get(0).getView();
    }

    private static CharSequence text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText();
    }
}
