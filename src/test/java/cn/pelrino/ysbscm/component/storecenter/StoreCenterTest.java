/*
 * Drives the store-centre screens end to end under Robolectric against the test API server. Each
 * test logs a seller in, builds an activity, and polls with waitUntil until the asynchronous
 * responses have reached the views before it asserts anything. Navigation is followed by taking
 * the intent the previous screen started and building the next activity from it, so each screen
 * gets the extras the real flow passes. One test swaps a server endpoint for a failing handler and
 * restores the standard endpoints in a finally block, because the server from TestApplication is
 * shared across tests. The suggestion tests read the server's suggestions table to see what was
 * posted.
 */
package cn.pelrino.ysbscm.component.storecenter;

import static cn.pelrino.ysbscm.component.userdetail.SellerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.StartFlow;
import cn.pelrino.ysbscm.TestApplication;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.component.storecenter.activity.ExchangeStoreActivity;
import cn.pelrino.ysbscm.component.storecenter.activity.ScoreActivity;
import cn.pelrino.ysbscm.component.storecenter.activity.StoreCenterActivity;
import cn.pelrino.ysbscm.component.storecenter.activity.SuggestionActivity;
import cn.pelrino.ysbscm.component.userdetail.SellerSession;
import cn.pelrino.ysbscm.home.activity.HomeActivity;
import stubs.api.ApiServer;
import stubs.api.RestEndpoints;

/**
 * The store centre the seller opens from the dashboard's head picture (user detail), its score
 * page, switching the managed store and sending a suggestion.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreCenterTest {

    @Test
    public void headPictureOpensStoreCentreWithProviderAndScores() {
        SellerSession.login(SellerSession.SELLER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The head picture is looked up by polling because it may not be in the view tree straight
        // after setup().
        waitUntil(() -> home.findViewById(R.id.iv_user_head) != null);
        home.findViewById(R.id.iv_user_head).performClick();
        // getNextStartedActivity pops the intent the click recorded; the store centre is then
        // built from that same intent, so it sees whatever extras the head picture put on it.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(StoreCenterActivity.class.getName(), detail.getComponent().getClassName());

        StoreCenterActivity store = Robolectric.buildActivity(StoreCenterActivity.class, detail).setup().get();
        // Waiting on the store name means the provider details have arrived, and the locale and
        // tag checks below rely on that same response.
        waitUntil(() -> "示例医药".contentEquals(((TextView) store.findViewById(R.id.tv_storename)).getText()));
        assertEquals("业务商圈:华南商圈", ((TextView) store.findViewById(R.id.tv_locale)).getText().toString());
        // A united score above 40% of sellers is shown as behind the other 60%.
        assertEquals("落后", ((TextView) store.findViewById(R.id.tv_scoles_tag)).getText().toString());

        store.findViewById(R.id.ll_score).performClick();
        Intent score = shadowOf(store).getNextStartedActivity();
        ScoreActivity scores = Robolectric.buildActivity(ScoreActivity.class, score).setup().get();
        TextView good = scores.findViewById(R.id.activity_score_user_review_good_item).findViewById(R.id.tv_user_review_oval_text);
        // The good-review oval joins the percentage and its label on two lines; waiting on it
        // means the review data is loaded before the comment count is read.
        waitUntil(() -> "85.7%\n好评".contentEquals(good.getText()));
        assertEquals("18", ((TextView) scores.findViewById(R.id.activity_score_user_review_good_item)
                .findViewById(R.id.tv_user_review_comment_num)).getText().toString());
    }

    @Test
    public void seedSellerSeesScoresRepurchaseRateAndAfterSaleReasons() {
        // The app's own login flow is used here instead of SellerSession.login, so this test sees
        // a different account's data from the first test.
        HomeActivity home = StartFlow.loginToHome();
        waitUntil(() -> home.findViewById(R.id.iv_user_head) != null);
        home.findViewById(R.id.iv_user_head).performClick();
        // StartFlow.follow takes the place of the explicit intent-and-build steps used in the
        // first test.
        StoreCenterActivity store = StartFlow.follow(StoreCenterActivity.class);
        waitUntil(() -> "康源医药".contentEquals(((TextView) store.findViewById(R.id.tv_storename)).getText()));
        assertEquals("4.7", ((TextView) store.findViewById(R.id.tv_scoles)).getText().toString());
        assertEquals("4.6", ((TextView) store.findViewById(R.id.tv_user_scores)).getText().toString());
        assertEquals("68%", ((TextView) store.findViewById(R.id.tv_repurchase_rate)).getText().toString());

        // The collapsed after-sale block shows the first five reasons.
        store.findViewById(R.id.ll_score).performClick();
        ScoreActivity scores = StartFlow.follow(ScoreActivity.class);
        ViewGroup reasons = scores.findViewById(R.id.activity_score_asav);
        // Waiting for exactly five children both waits for the load and checks the collapsed
        // limit.
        waitUntil(() -> reasons.getChildCount() == 5);
        assertTrue(SellerSession.findText(reasons, "商品破损") != null);
    }

    @Test
    public void reviewDashboardKeepsItsScoresWhenTheScorePageIsRecreated() {
        SellerSession.login(SellerSession.SELLER);
        LoginHelper.setShowAfterSaleAnalysis(1);
        ActivityController<ScoreActivity> scores = Robolectric.buildActivity(ScoreActivity.class).setup();
        // The weekly score text is searched for anywhere in the view pager, so it does not matter
        // which page holds it.
        waitUntil(() -> SellerSession.findText(scores.get().findViewById(R.id.viewpager), "近1周:4.5") != null);

        // The recreated page asks again, and this time the server has no review data for it.
        TestApplication.api().on("/scm-api/biz/provider/getProviderUserAssess/v2180", req -> {
            // The replacement handler makes the repeated review request fail with a server error
            // code instead of returning data.
            throw new ApiServer.ApiError("40002", "暂无该商家的数据", "");
        });
        try {
            // recreate() tears the activity down and builds a new instance through the same
            // controller, so scores.get() below returns the new one.
            scores.recreate();
            // Idling the main looper delivers the failing response before the assertion, so the
            // check sees the state after the error rather than before it arrives.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(SellerSession.findText(scores.get().findViewById(R.id.viewpager), "近1周:4.5"));
        } finally {
            // Re-registering the standard endpoints removes the failing handler for later tests,
            // even when the assertion throws.
            RestEndpoints.register(TestApplication.api());
        }
    }

    @Test
    public void exchangeStoreSwitchesTheManagedStore() {
        // login returns the account map, which is read at the end to see which provider the switch
        // selected.
        Map<String, Object> account = SellerSession.login(SellerSession.MULTI_STORE_SELLER);
        ExchangeStoreActivity activity = Robolectric.buildActivity(ExchangeStoreActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.storeListView);
        // Both counts are required: performItemClick below needs the second row to exist as a
        // laid-out child view.
        waitUntil(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2);

        // Clicks the second store, at position 1, which brings up the confirmation dialog that is
        // tapped next.
        list.performItemClick(list.getChildAt(1), 1, 0);
        // tap finds the confirm button by its text inside the dialog's decor view.
        SellerSession.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即切换");
        // The old session is cleared before the app logs in again.
        waitUntil(() -> LoginHelper.getProviderId() == -1);
        assertEquals(1102, ((Number) account.get("providerId")).intValue());
    }

    @Test
    public void suggestionIsSent() {
        SellerSession.login(SellerSession.SELLER);
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.tv_inputed_suggestions)).setText("希望增加批量改价功能");
        ((EditText) activity.findViewById(R.id.ed_contact)).setText("13900139001");
        activity.findViewById(R.id.btn_submit).performClick();

        // A finishing activity is taken as the sign that submission completed, and the posted row
        // is then the last one in the suggestions table.
        waitUntil(activity::isFinishing);
        Map<String, Object> sent = suggestions().get(suggestions().size() - 1);
        assertEquals("希望增加批量改价功能", sent.get("content"));
        // The provider id sent with the suggestion must match the one expected for the account
        // logged in above.
        assertEquals(1101, ((Number) sent.get("providerId")).intValue());
    }

    @Test
    public void tooShortSuggestionIsNotSent() {
        SellerSession.login(SellerSession.SELLER);
        // The table size is taken before the page opens, so the last assertion can show that no
        // row was added.
        int before = suggestions().size();
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.tv_inputed_suggestions)).setText("太慢");
        activity.findViewById(R.id.btn_submit).performClick();

        assertEquals("字数请控制在5到100字。", ShadowToast.getTextOfLatestToast());
        // Rejected input leaves the page open.
        assertTrue(!activity.isFinishing());
        assertEquals(before, suggestions().size());
    }

    /**
     * Rows the test API server recorded for suggestion posts; the tests treat the last element as
     * the most recent submission.
     */
    private static List<Map<String, Object>> suggestions() {
        return TestApplication.api().table("suggestions");
    }
}
