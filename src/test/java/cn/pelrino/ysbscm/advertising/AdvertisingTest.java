/*
 * Checks the advertising views against the API stub. The dashboard banner is the polling view in
 * the first dashboard fragment, and a page is found by walking down to an image view tagged with
 * its TodayAdvertisingModel. The pop-up dialog is hosted on a bare activity. waitUntil runs until
 * the server's data has reached the views before each tap or assertion.
 */
package cn.pelrino.ysbscm.advertising;

import static cn.pelrino.ysbscm.component.userdetail.SellerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.advertising.model.TodayAdvertisingModel;
import cn.pelrino.ysbscm.advertising.widget.AdvertisePopUpDialog;
import cn.pelrino.ysbscm.base.views.webview.activity.WebViewActivity;
import cn.pelrino.ysbscm.component.userdetail.SellerSession;
import cn.pelrino.ysbscm.home.activity.HomeActivity;
import stubs.api.RestEndpoints;

/**
 * Advertising: the dashboard's polling banner shows the server's broadcast banners and opens the
 * tapped one; the pop-up loads its picture from the server and closes on its close button.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertisingTest {

    @Test
    public void dashboardBannerOpensTheTappedAdvertisement() {
        SellerSession.login(SellerSession.SELLER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The banner counts as ready when it exists, its parent is visible and at least one page
        // carries its model.
        waitUntil(() -> banner(home) != null && ((View) banner(home).getParent()).getVisibility() == View.VISIBLE
                && page(banner(home)) != null);

        ImageView page = page(banner(home));
        // The page's tag is the advertisement it shows, so its title tells which banner came from
        // the server.
        assertEquals("新品上架", ((TodayAdvertisingModel) page.getTag()).title);
        page.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        // The tap opens WebViewActivity with the advertisement's link in EXTRA_URL.
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1/activity/new.html", opened.getStringExtra(WebViewActivity.EXTRA_URL));
    }

    @Test
    public void popUpShowsThePictureAndCloses() {
        // A plain activity is enough to host the dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdvertisePopUpDialog dialog = new AdvertisePopUpDialog(activity);
        dialog.setAdImage(RestEndpoints.fileUrl("ads/popup.png"));
        dialog.show();
        ImageView picture = dialog.findViewById(R.id.iv_ad_view);
        // The picture is fetched from the stub's file URL, so the drawable stays null until it
        // arrives.
        waitUntil(() -> picture.getDrawable() != null);

        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    private static View banner(HomeActivity home) {
        // This returns null until home has built its factory and the dashboard holds fragments.
        // Only the first fragment's view is searched.
        if (home.homeFactory == null || home.homeFactory.getDashboardFragment().fragmentsList.isEmpty()) return null;
        View today = home.homeFactory.getDashboardFragment().fragmentsList.get(0).getView();
        return today == null ? null : today.findViewById(R.id.fragment_today_ad_polling_view);
    }

    /** A banner page: an image view carrying the advertisement it shows. */
    private static ImageView page(View root) {
        // The search is depth-first over the whole subtree and returns the first tagged image view
        // it finds.
        if (root instanceof ImageView && root.getTag() instanceof TodayAdvertisingModel) return (ImageView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ImageView found = page(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
