/*
 * Drives the live screens under Robolectric and checks the rules they apply: a rejected
 * application's reason and retry, agreeing to the protocol before the upload, e-mail checks for
 * the authorisation template, a blank title, deleting a prediction, a banned replay, the
 * two-product explaining limit, stopping and restarting an explanation, and pushing a coupon only
 * once. Each test reaches its screen as a user would, from the home live tab opened in a given
 * login state through the statically imported support methods. It then taps views and waits on the
 * fake server's records and call counts. explainStatus and explainStatusOf both work on the record
 * of live 9001, so a test seeds that map before opening the product list and reads it back
 * afterwards.
 */
package cn.pelrino.ysbscm.component.live;

import static cn.pelrino.ysbscm.component.live.LiveTestSupport.OPEN;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.REJECTED;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.api;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.calls;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.ids;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.latestPopup;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.login;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.open;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.openLiveTab;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.openStarted;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.record;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.row;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.tap;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.tapInLatestDialog;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.text;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.waitFor;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.live.activity.CreateLiveActivity;
import cn.pelrino.ysbscm.component.live.activity.LiveAuthorityActivity;
import cn.pelrino.ysbscm.component.live.activity.LiveAuthorityUpLoadActivity;
import cn.pelrino.ysbscm.component.live.activity.LivePredictionListActivity;
import cn.pelrino.ysbscm.component.live.activity.LiveProtocolActivity;
import cn.pelrino.ysbscm.component.live.activity.LivePusherActivity;
import cn.pelrino.ysbscm.component.live.activity.MyLiveActivity;
import cn.pelrino.ysbscm.home.fragment.LiveFragment;

/**
 * The live part's rules, branches and refusals, from the screens that apply them.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest {

    /**
     * String.valueOf turns a missing toast into the text "null" rather than null, so equals checks
     * on the result, as in the waitFor conditions, do not throw.
     */
    private static String latestToast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Home, live tab, predictions, the row of the live, its "进入准备": the pusher of that live. */
    private static View openPusher(int row) throws Exception {
        LiveFragment live = openLiveTab(OPEN);
        tap(live.getView().findViewById(R.id.tv_home_live_forecast));
        LivePredictionListActivity predictions = openStarted(LivePredictionListActivity.class);
        // The rows arrive from a request, so the list is waited on before a row is picked by
        // index.
        waitFor("the predictions", () -> !predictions.getAdapter().getData().isEmpty());
        tap(withText(row(predictions.getRecyclerView(), row), "进入准备"));
        View room = openStarted(LivePusherActivity.class).getWindow().getDecorView();
        // Seeing YSB501 in the room id field marks that the pusher has loaded its live; callers
        // pass row 1 and then read and write the record of live 9001.
        waitFor("the room", () -> text(room, R.id.live_pusher_fragment_tv_roomid).equals("YSB501"));
        return room;
    }

    /**
     * Opens a popup by tapping its opener and returns the popup's list once the adapter holds
     * exactly size items, so the caller's row indices refer to loaded data.
     */
    private static RecyclerView popupList(View opener, int size) {
        tap(opener);
        // The list is looked up in the popup that the tap just showed, not in the activity's own
        // views.
        RecyclerView list = latestPopup().getContentView().findViewById(R.id.live_dialog_recycler_view);
        waitFor("the dialog's list", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == size);
        return list;
    }

    /**
     * Replaces live 9001's explainStatus map, keyed by wholesale id as text: the first argument is
     * 7001's status, the next 7002's, and so on. For example, explainStatus(1, 1, 0) gives
     * {"7001": 1, "7002": 1, "7003": 0}. In the tests below, 1 marks a product being explained, 2
     * a stopped one and 0 one never explained.
     */
    private static void explainStatus(int... statusOf7001To7003) {
        Map<String, Object> states = new HashMap<>();
        for (int i = 0; i < statusOf7001To7003.length; i++) states.put(String.valueOf(7001 + i), statusOf7001To7003[i]);
        record("lvbs", "lvbId", 9001).put("explainStatus", states);
    }

    /**
     * Reads one product's status back from the same map by its id as text; an id the last
     * explainStatus call did not cover gives null.
     */
    private static Object explainStatusOf(int wholesaleId) {
        return ((Map<?, ?>) record("lvbs", "lvbId", 9001).get("explainStatus")).get(String.valueOf(wholesaleId));
    }

    @Test
    public void aRejectedApplicationShowsItsReasonAndOffersToApplyAgain() throws Exception {
        LiveFragment live = openLiveTab(REJECTED);
        tap(live.getView().findViewById(R.id.tv_home_live_forecast));
        LiveAuthorityActivity authority = openStarted(LiveAuthorityActivity.class);
        View page = authority.getWindow().getDecorView();
        // The hint carries the rejection reason from the REJECTED state's application, with a line
        // break after the first clause.
        assertEquals("您的直播权限开通申请审核未通过，\n原因:商业授权书不清晰", text(page, R.id.tv_live_authority_state_hint));
        assertEquals("重新申请", text(page, R.id.tv_live_authority_open));
        tap(page.findViewById(R.id.tv_live_authority_open));
        // openStarted checks that the retry button starts the protocol screen.
        openStarted(LiveProtocolActivity.class);
    }

    @Test
    public void theProtocolMustBeAgreedBeforeTheUpload() throws Exception {
        login(REJECTED);
        LiveProtocolActivity protocol = (LiveProtocolActivity) open(
                new Intent(RuntimeEnvironment.getApplication(), LiveProtocolActivity.class));
        waitFor("the protocol", () -> text(protocol.getWindow().getDecorView(), R.id.tv_live_protocol_title).equals("直播服务协议"));
        // Runs 16 seconds of the main looper's virtual time, so delayed tasks posted for that span
        // have run before the tap; the button is still refused because the agreement was not
        // given.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        tap(protocol.findViewById(R.id.btn_live_protocol));
        assertEquals("请先阅读并同意直播服务协议", latestToast());
        // Nothing was started, so the refusal also kept the upload screen from opening.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theAuthorisationTemplateIsMailedOnlyToAValidAddress() throws Exception {
        login(REJECTED);
        LiveAuthorityUpLoadActivity upload = (LiveAuthorityUpLoadActivity) open(
                new Intent(RuntimeEnvironment.getApplication(), LiveAuthorityUpLoadActivity.class));
        tap(upload.findViewById(R.id.tv_live_authority_upload_download));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's input has no id known here, so it is found by walking the dialog's view
        // tree.
        EditText email = findEditText(dialog);
        // An address without a dot after the @ is refused with a toast.
        email.setText("li.ming@example");
        tapInLatestDialog("发送");
        assertEquals("邮箱格式错误，请重新操作", latestToast());
        email.setText("li.ming@example.com");
        tapInLatestDialog("发送");
        // After a valid address, the test waits for the fake server's lvbAuthMails table to
        // receive the mail.
        waitFor("the mail", () -> !api().table("lvbAuthMails").isEmpty());
        assertEquals("li.ming@example.com", api().table("lvbAuthMails").get(0).get("email"));
        // Exactly one send call shows that the refused first attempt made no request.
        assertEquals(1, calls("/lvb/sendAuthPicToEmail/v280"));
    }

    /**
     * Depth-first search that returns the first EditText in child order, counting the root itself,
     * or null if the tree has none.
     */
    private static EditText findEditText(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aLiveWithoutTitleIsRefusedBeforeAnyRequest() throws Exception {
        LiveFragment live = openLiveTab(OPEN);
        tap(live.getView().findViewById(R.id.tv_home_live_publish));
        CreateLiveActivity create = openStarted(CreateLiveActivity.class);
        ((EditText) create.findViewById(R.id.create_live_et_input_title)).setText("   ");
        tap(create.findViewById(R.id.create_live_btn_create));
        assertEquals("请输入直播标题", latestToast());
        // The screen stays open and no create request is made, so the refusal happens before any
        // network call.
        assertFalse(create.isFinishing());
        assertEquals(0, calls("/lvb/createLvb/v280"));
    }

    @Test
    public void deletingAPredictionRemovesItFromTheListAndTheServer() throws Exception {
        LiveFragment live = openLiveTab(OPEN);
        tap(live.getView().findViewById(R.id.tv_home_live_forecast));
        LivePredictionListActivity predictions = openStarted(LivePredictionListActivity.class);
        // Five predictions are seeded; the count must drop to four after the delete.
        waitFor("the predictions", () -> predictions.getAdapter().getData().size() == 5);
        // Row 1 is the prediction of live 9001, whose record is checked for the deleted flag
        // below.
        tap(withText(row(predictions.getRecyclerView(), 1), "删除"));
        tapInLatestDialog("确定");
        waitFor("the row to go", () -> predictions.getAdapter().getData().size() == 4);
        assertEquals(Boolean.TRUE, record("lvbs", "lvbId", 9001).get("deleted"));
    }

    @Test
    public void aBannedLiveIsNotPlayedBack() throws Exception {
        LiveFragment live = openLiveTab(OPEN);
        tap(live.getView().findViewById(R.id.tv_home_live_my_live));
        MyLiveActivity myLives = openStarted(MyLiveActivity.class);
        // Three lives are listed; row 1 is the banned one.
        waitFor("my lives", () -> myLives.getAdapter().getData().size() == 3);
        tap(row(myLives.getRecyclerView(), 1));
        // Tapping the banned row starts no playback activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aThirdProductIsNotExplainedWhileTwoAre() throws Exception {
        View room = openPusher(1);
        // Seeded before the product list is opened, so the list shows 7001 and 7002 as being
        // explained and 7003 as not.
        explainStatus(1, 1, 0);
        RecyclerView goods = popupList(room.findViewById(R.id.live_pusher_fragment_iv_product), 3);
        // Row 2 is product 7003; with two already being explained, the tap is refused on the
        // device.
        tap(row(goods, 2));
        assertEquals("同一时间只能讲解两个商品，请先结束其中一个讲解中的商品", latestToast());
        // No start request is sent, and the server's status for 7003 stays 0.
        assertEquals(0, calls("/lvb/startExplainWholesaleDrug/v280"));
        assertEquals(0, explainStatusOf(7003));
    }

    @Test
    public void anExplainedProductIsStoppedThenExplainedAgain() throws Exception {
        View room = openPusher(1);
        // Only 7001 is being explained, so tapping it again stops it rather than hitting the
        // limit.
        explainStatus(1, 0, 0);
        RecyclerView goods = popupList(room.findViewById(R.id.live_pusher_fragment_iv_product), 3);
        tap(row(goods, 0));
        // The row offers to explain again only once the app has the server's answer.
        waitFor("the explaining to stop", () -> "再次讲解".equals(text(row(goods, 0), R.id.live_item_pusher_explain_product_tv_do)));
        // The server records the stop as status 2.
        assertEquals(2, explainStatusOf(7001));
        tap(row(goods, 0));
        // Integer.valueOf(1).equals also tolerates a null status while the restart request is
        // still pending.
        waitFor("the explaining to restart", () -> Integer.valueOf(1).equals(explainStatusOf(7001)));
    }

    @Test
    public void aCouponIsPushedToTheRoomOnlyOnce() throws Exception {
        View room = openPusher(1);
        // The room offers two coupons; row 1 is coupon group 8002.
        RecyclerView coupons = popupList(room.findViewById(R.id.live_pusher_fragment_iv_coupons), 2);
        tap(row(coupons, 1));
        waitFor("the coupon pushed", () -> text(row(coupons, 1), R.id.live_item_pusher_push_coupons_tv_status).equals("已推送"));
        // ids converts the record's list so it can be compared with a List of Long.
        assertEquals(List.of(8002L), ids(record("lvbs", "lvbId", 9001).get("pushedCouponGpIds")));
        // Tapping the same coupon again is refused with a toast and sends nothing new, so the
        // pushed list still holds 8002 once.
        tap(row(coupons, 1));
        waitFor("the refusal", () -> latestToast().equals("该优惠券已推送"));
        assertEquals(List.of(8002L), ids(record("lvbs", "lvbId", 9001).get("pushedCouponGpIds")));
    }
}
