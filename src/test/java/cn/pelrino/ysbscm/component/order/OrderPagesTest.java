/*
 * Checks under Robolectric that the order tab's two pages and the work desk's links load web
 * addresses carrying the logged-in seller's token. Each test logs in through SellerSession, builds
 * HomeActivity and polls with waitUntil, because the pages load after setup returns. The loaded
 * address is read from each shadow web view's last loaded URL. The private helpers find the
 * OrderFragment among the home's fragments, the WebViewFragment behind a pager page, and the
 * address it loaded.
 */
package cn.pelrino.ysbscm.component.order;

import static cn.pelrino.ysbscm.component.userdetail.SellerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.webview.activity.WebViewActivity;
import cn.pelrino.ysbscm.component.userdetail.SellerSession;
import cn.pelrino.ysbscm.home.activity.HomeActivity;
import cn.pelrino.ysbscm.home.fragment.OrderFragment;

/**
 * The order tab: its order and refund pages load the configured addresses with the seller's token,
 * and the work desk's links open in the web view activity.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPagesTest {
    /**
     * The token expected for SellerSession.SELLER; each address assertion below looks for this
     * exact text.
     */
    private static final String TOKEN = "rest-token-" + SellerSession.SELLER;

    @Test
    public void orderTabShowsOrderAndRefundPages() {
        SellerSession.login(SellerSession.SELLER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The order fragment and its view must exist before the tab is clicked and its pager is
        // read.
        waitUntil(() -> orderFragment(home) != null && orderFragment(home).getView() != null);
        home.findViewById(R.id.ll_order).performClick();

        ViewPager pager = orderFragment(home).getView().findViewById(R.id.vp_order);
        waitUntil(() -> loaded(page(pager, 0)) != null);
        String order = loaded(page(pager, 0));
        // startsWith allows more query parameters after the token.
        assertTrue(order, order.startsWith("http://127.0.0.1/h5/order/list.html?token=" + TOKEN));

        orderFragment(home).getView().findViewById(R.id.tv_order_nav_refund).performClick();
        // Clicking the refund heading must move the pager to page 1 and load that page's address.
        waitUntil(() -> pager.getCurrentItem() == 1 && loaded(page(pager, 1)) != null);
        assertTrue(loaded(page(pager, 1)).startsWith("http://127.0.0.1/h5/order/refund.html?token=" + TOKEN));
    }

    @Test
    public void workDeskLinkOpensInWebViewActivity() {
        String loaded = loadedInWebViewActivity("http://127.0.0.1/report/orders.html");
        assertTrue(loaded.startsWith("http://127.0.0.1/report/orders.html"));
        // For a plain link only the token's presence is checked, not where it sits in the address.
        assertTrue(loaded.contains(TOKEN));
    }

    @Test
    public void hashRoutedLinkGetsTheTokenBeforeItsRoute() {
        // For a hash-routed link, the token must come before the #, since text after # is a
        // fragment and is not part of the request sent to the server.
        assertEquals("http://127.0.0.1/report/?token=" + TOKEN + "#/orders",
                loadedInWebViewActivity("http://127.0.0.1/report/#/orders"));
    }

    /** Logs in, opens the link from home as the work desk does, and returns the address the web view loads. */
    private static String loadedInWebViewActivity(String link) {
        SellerSession.login(SellerSession.SELLER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        OrderManager.enterWebViewActivity(home, link);

        Intent started = shadowOf(home).getNextStartedActivity();
        // Checks that the intent targets WebViewActivity, then builds that activity from the same
        // intent so it receives the link in its extras.
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView webView = page.findViewById(R.id.web_activity_webview);
        waitUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static OrderFragment orderFragment(HomeActivity home) {
        // Searches the home's allFragments; null until the order fragment exists, which the
        // waitUntil above relies on.
        for (Fragment f : home.allFragments) {
            if (f instanceof OrderFragment) return (OrderFragment) f;
        }
        return null;
    }

    private static WebViewFragment page(ViewPager pager, int index) {
        return (WebViewFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static String loaded(WebViewFragment page) {
        // Gives null while the page's web view is not yet made, so waitUntil keeps polling instead
        // of throwing.
        return page.getWebView() == null ? null : shadowOf((WebView) page.getWebView()).getLastLoadedUrl();
    }
}
