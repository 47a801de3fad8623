/*
 * Drives the seller's short-video screens under Robolectric against the stub API: each test logs
 * in, builds MyShortVideoActivity and reads its rows through the list's adapter. A promotion's
 * detail, edit and player pages are reached by clicking a view and then taking the activity it
 * started with openStarted. Each test therefore follows the list, then the detail, then the edit
 * or player page, in that order. Server-side effects are read straight from the "videoPromotions"
 * table of api(), matched on videoOnlineId. UI state is checked through waitFor conditions rather
 * than at once, so lists, fields and labels may fill in after the action that triggers them.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.activity;

import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.api;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.clickDialogButton;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.describeVideo;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.findText;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.login;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.openStarted;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.returnResult;
import static cn.pelrino.ysbscm.component.ysbvideomaker.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.baseview.widget.listview.TitPageListLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.StartFlow;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysDictModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.widgets.VideoCouponView;
import cn.pelrino.ysbscm.home.activity.HomeActivity;
import cn.pelrino.ysbscm.home.model.ShortVideoListModel;

/**
 * The short-video jobs a seller reaches from "my short videos": the list of promotions and its
 * filter, a promotion's detail with taking it off and back on the shelf, editing one, and playing
 * its video with the coupons popping up at their seconds. Data: stubs/data/video.json; the seed
 * account of stubs/data/start.json reaches the list from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoJobsTest {

    @Before
    public void setUp() {
        login();
    }

    static MyShortVideoActivity openMyVideos() {
        // setup() takes the activity through create, start and resume. Waiting for at least five
        // rows means the seeded first page, which holds five promotions, has arrived.
        MyShortVideoActivity activity = Robolectric.buildActivity(MyShortVideoActivity.class).setup().get();
        waitFor("the promotions", () -> rows(activity) >= 5);
        return activity;
    }

    static ListView list(Activity activity) {
        // The ListView sits inside a TitPageListLayout, so it is reached through getListView
        // rather than by its own id.
        return ((TitPageListLayout) activity.findViewById(R.id.short_video_list_layout)).getListView();
    }

    private static ListAdapter adapter(Activity activity) {
        ListAdapter adapter = list(activity).getAdapter();
        // With header or footer views the ListView hands out a HeaderViewListAdapter. Unwrapping
        // it makes position 0 the first promotion and keeps header and footer rows out of
        // getCount.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static int rows(Activity activity) {
        ListAdapter adapter = adapter(activity);
        // A list with no adapter yet counts as zero rows, so waitFor conditions can be polled
        // before the first load without a NullPointerException.
        return adapter == null ? 0 : adapter.getCount();
    }

    static ShortVideoListModel.ShortVideoItem row(Activity activity, int position) {
        // Positions here are data positions in the unwrapped adapter; the cast assumes every item
        // is a ShortVideoItem.
        return (ShortVideoListModel.ShortVideoItem) adapter(activity).getItem(position);
    }

    /** Taps the promotion's row in my short videos and opens its detail. */
    static PromotionDetailActivity openDetail(MyShortVideoActivity home, int videoOnlineId) {
        ListView list = list(home);
        for (int i = 0; i < rows(home); i++) {
            if (row(home, i).videoOnlineId == videoOnlineId) {
                // performItemClick runs the list's item-click listener with the row view, position
                // and id, as a tap would. openStarted then builds the PromotionDetailActivity that
                // the click started.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                PromotionDetailActivity detail = openStarted(home, PromotionDetailActivity.class);
                // The detail counts as loaded once the name field holds text; reading the other
                // fields earlier could see them empty.
                waitFor("the detail", () -> ((EditText) detail.findViewById(R.id.tv_actName)).length() > 0);
                return detail;
            }
        }
        // Naming the missing id tells a promotion absent from the seed apart from a click that
        // opened nothing.
        throw new AssertionError("promotion " + videoOnlineId + " is not listed");
    }

    private static Map<String, Object> promotion(long videoOnlineId) {
        // Holds the table list's monitor while iterating, so the scan cannot interleave with other
        // code that synchronizes on the same list.
        synchronized (api().table("videoPromotions")) {
            for (Map<String, Object> p : api().table("videoPromotions")) {
                // Ids come back as some Number type, so they are compared through longValue.
                if (((Number) p.get("videoOnlineId")).longValue() == videoOnlineId) return p;
            }
        }
        // Returns null when no row matches; the callers dereference the result, so a missing row
        // fails with a NullPointerException.
        return null;
    }

    @Test
    public void theSeedAccountOpensMyShortVideosFromTheLiveTab() {
        // Unlike the other tests, this one starts from the launcher through StartFlow and reaches
        // the list by the home screen's taps.
        HomeActivity home = StartFlow.loginToHome();
        home.findViewById(R.id.ll_short_video).performClick();
        View entry = home.findViewById(R.id.tv_home_live_my_short_video);
        // The entry is looked up before the tab has shown it, so the condition guards null and
        // waits until it is visible.
        waitFor("the short-video entry", () -> entry != null && entry.isShown());
        entry.performClick();
        MyShortVideoActivity videos = StartFlow.follow(MyShortVideoActivity.class);
        // Exactly five: the seed account's full list, with the newest promotion at row 0.
        waitFor("the promotions", () -> rows(videos) == 5);
        assertEquals("新品上市", row(videos, 0).title);
    }

    @Test
    public void myShortVideosListTheSellersPromotionsAndFilterThemByStatus() {
        MyShortVideoActivity home = openMyVideos();
        // Newest first, the seller's own only, each with the status it is shown with.
        for (int i = 1; i < rows(home); i++) {
            // Strictly decreasing ids prove the newest-first order and that no promotion is listed
            // twice.
            assertTrue(row(home, i - 1).videoOnlineId > row(home, i).videoOnlineId);
            assertTrue(row(home, i).videoOnlineId < 950);
        }

        View status = home.findViewById(R.id.activity_status);
        assertEquals("活动状态", ((TextView) status).getText().toString());
        // Clicking before the filter has its listener would do nothing, so the test waits for one.
        waitFor("the status filter", status::hasOnClickListeners);
        status.performClick();
        // The filter's choices appear in a PopupWindow, and Robolectric's shadow application keeps
        // the latest one shown, whose content holds the option list.
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.filter_listview);
        // The option is looked up by its name rather than a fixed position, so a reordered
        // dictionary does not break the test.
        int notStarted = option(options, "未开始");
        // No view is passed; the position and id alone pick the option.
        options.performItemClick(null, notStarted, notStarted);
        waitFor("the not-started promotions", () -> rows(home) == 1);
        assertEquals("品牌日新品预告", row(home, 0).title);
        assertEquals(3, row(home, 0).status);

        // None of them is brand publicity: the empty tip shows, centred across the list near its top.
        home.findViewById(R.id.video_label).performClick();
        int brand = option(options, "品牌宣传");
        options.performItemClick(null, brand, brand);
        waitFor("no such promotions", () -> rows(home) == 0);
        // The tip is searched by its text from the root view, so it is found wherever the layout
        // places it.
        View tip = findText(list(home).getRootView(), "您暂未创建短视频宣传活动，赶紧去创建吧！");
        waitFor("the empty tip", tip::isShown);
        // The tip's parent must combine horizontal centring with top alignment, as the comment
        // above describes.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, ((LinearLayout) tip.getParent()).getGravity());
    }

    private static int option(ListView options, String name) {
        for (int i = 0; i < options.getCount(); i++) {
            if (name.equals(((BaseSysDictModel) options.getItemAtPosition(i)).name)) return i;
        }
        throw new AssertionError("no filter option " + name);
    }

    @Test
    public void promotionDetailShowsItAndTakesItOffAndBackOnTheShelf() {
        // Promotion 901 is seeded with two coupons and a jump target, which the asserts below read
        // back.
        PromotionDetailActivity detail = openDetail(openMyVideos(), 901);
        assertEquals("感冒灵颗粒夏季特惠", ((EditText) detail.findViewById(R.id.tv_actName)).getText().toString());
        assertEquals("华南区域组", ((TextView) detail.findViewById(R.id.tv_business_area)).getText().toString());
        assertEquals("促销活动", ((TextView) detail.findViewById(R.id.tv_video_tag)).getText().toString());
        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_couponList)).getAdapter().getCount());
        assertEquals("感冒灵颗粒详情", ((TextView) detail.findViewById(R.id.tv_jump_target)).getText().toString());

        TextView shelf = detail.findViewById(R.id.btn_upload);
        // Each click on the shelf button opens a confirmation dialog, and the request only goes
        // out after the named dialog button is clicked.
        shelf.performClick();
        clickDialogButton("确认下架");
        // The button label flips only after the change, so the table is read once the label shows
        // the opposite action; status 0 is taken off.
        waitFor("taken off", () -> "上架".contentEquals(shelf.getText()));
        assertEquals(0L, ((Number) promotion(901).get("status")).longValue());

        shelf.performClick();
        clickDialogButton("重新上架");
        waitFor("back on the shelf", () -> "下架".contentEquals(shelf.getText()));
        // Putting it back sets the stored status to 1.
        assertEquals(1L, ((Number) promotion(901).get("status")).longValue());
    }

    @Test
    public void editingAPromotionSavesItForReview() {
        MyShortVideoActivity home = openMyVideos();
        // Promotion 904 is the second row of the list, which the final wait relies on.
        PromotionDetailActivity detail = openDetail(home, 904);
        detail.findViewById(R.id.btn_edit).performClick();
        EditPromotionActivity edit = openStarted(detail, EditPromotionActivity.class);
        assertEquals("满赠活动宣传", ((EditText) edit.findViewById(R.id.tv_actName)).getText().toString());

        ((EditText) edit.findViewById(R.id.tv_actName)).setText("满赠活动加码");
        ((EditText) edit.findViewById(R.id.edt_orderSN)).setText("2");
        // On the edit page the same id is the save button, and it asks for confirmation first.
        edit.findViewById(R.id.btn_edit).performClick();
        clickDialogButton("确认更新");
        // The save counts as done once the edit page is finishing.
        waitFor("saved", edit::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("修改成功，活动将重新审核", ShadowToast.getTextOfLatestToast());
        Map<String, Object> saved = promotion(904);
        assertEquals("满赠活动加码", saved.get("title"));
        // The order typed as the text "2" is stored as the number 2 in listorder.
        assertEquals(2L, ((Number) saved.get("listorder")).longValue());
        // Fields not touched on the edit page keep their seeded values, such as refId "7001".
        assertEquals("7001", saved.get("refId"));
        // After an edit the stored status becomes 4, matching the toast that says the promotion
        // goes back to review.
        assertEquals(4L, ((Number) saved.get("status")).longValue());

        // Back on my short videos, the list shows it as saved.
        returnResult(detail, edit);
        returnResult(home, detail);
        // With 904 still in second place, row 1 must show the new title while the count stays at
        // five.
        waitFor("the list refreshed", () -> rows(home) == 5 && "满赠活动加码".equals(row(home, 1).title));
    }

    @Test
    public void playingAPromotionShowsEachCouponFromItsSecondUntilClosed() {
        // Describes the stream at that URL as 30 000 ms long, so the player has a duration to run
        // its clock against.
        describeVideo("http://127.0.0.1/vod/801.mp4", 30_000);
        PromotionDetailActivity detail = openDetail(openMyVideos(), 901);
        detail.findViewById(R.id.img_preview).performClick();
        VodPlayerActivity player = openStarted(detail, VodPlayerActivity.class);
        VideoCouponView coupon = player.findViewById(R.id.videocouponView);
        TextView played = player.findViewById(R.id.play_start);

        // Coupons of 901: 满100减10 at 5 s and 感冒灵9折 at 15 s, each shown for 5 s.
        playUntil(played, "00:04");
        assertEquals(View.GONE, coupon.getVisibility());
        playUntil(played, "00:05");
        assertEquals(View.VISIBLE, coupon.getVisibility());
        assertNotNull(findText(coupon, "满100减10"));

        // Closing the first coupon at 5 s hides it before its five-second window ends. The check
        // at 6 s shows the close holds while playback goes on.
        coupon.findViewById(R.id.ycg_video_coupon_dialog_close_btn).performClick();
        playUntil(played, "00:06");
        assertEquals(View.GONE, coupon.getVisibility());

        playUntil(played, "00:15");
        assertEquals(View.VISIBLE, coupon.getVisibility());
        assertNotNull(findText(coupon, "感冒灵9折"));
        // The second coupon replaces the first coupon's content rather than adding to it.
        assertNull(findText(coupon, "满100减10"));
        playUntil(played, "00:20");
        // At 20 s the second coupon's window, 15 s plus 5 s, has ended and the view hides.
        assertEquals(View.GONE, coupon.getVisibility());
    }

    /** Lets the player's clock run until it shows this played time. */
    private static void playUntil(TextView played, String time) {
        // At most 400 steps of 250 ms, which is 100 s of looper time, well beyond the 30 s video.
        // A player that never reaches the time therefore ends in the assert below rather than
        // looping forever.
        for (int i = 0; i < 400 && !time.contentEquals(played.getText()); i++) {
            // Advancing the main looper's clock runs any timers the player has posted for that
            // span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                // The short real sleep gives work on other threads a chance to move on between
                // clock steps.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // If the loop ran out, this assert reports the time the player actually shows.
        assertEquals(time, played.getText().toString());
    }
}
