/*
 * Checks two share entry points under Robolectric, where WeChat is not installed. A web page's
 * shareBanner call through the JavaScript bridge opens NormalShareDialog, and a WeChat tap there
 * only shows the not-installed toast while the dialog stays open. On the store centre's
 * ShareActivity the same tap shows the toast, and the close button finishes the page.
 */
package cn.pelrino.ysbscm.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.webview.util.YSBJavaScriptInterface;
import cn.pelrino.ysbscm.component.storecenter.activity.ShareActivity;

/**
 * Sharing: a web page asks the app to share a banner, the share dialog offers WeChat friends and
 * moments; the store centre's recommend page shares itself. Without WeChat on the phone the seller
 * is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void webPageShareOpensTheShareDialog() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The bridge is given a plain Activity and a fresh WebView with no page loaded. The banner
        // JSON carries an empty logo, a title, a local url and content.
        new YSBJavaScriptInterface(page, new WebView(page)).shareBanner(
                "{\"logo\":\"\",\"title\":\"新品上架\",\"url\":\"http://127.0.0.1/activity/new.html\",\"content\":\"本周新品九折\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NormalShareDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.rl_share_dialog_wechat).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // A missing WeChat leaves the dialog open rather than dismissing it.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void recommendPageWithoutWechatSaysSoAndCloses() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // setup() makes the page visible and laid out, so a zero height would mean the row is
        // hidden or collapsed.
        assertTrue(share.findViewById(R.id.rl_quan).getHeight() > 0);
        share.findViewById(R.id.rl_quan).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.img_close).performClick();
        assertTrue(share.isFinishing());
    }
}
