/*
 * Runs the seller's live-streaming jobs end to end under Robolectric, each starting from the home
 * live tab. LiveTestSupport opens that tab for a given provider: OPEN has a live room, NO_ROOM has
 * none. Activities are reached by tapping views and taking the started one with openStarted;
 * nextStarted returns only the intent, where the test needs to build or reuse the activity itself.
 * Waits go through waitFor on adapters that load asynchronously. Results are checked on screen and
 * in the data tables read with record and api().table. A few steps advance the main looper by a
 * set time, for delayed search, timed buttons and playback progress.
 */
package cn.pelrino.ysbscm.component.live;

import static cn.pelrino.ysbscm.component.live.LiveTestSupport.NO_ROOM;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.OPEN;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.api;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.ids;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.nextStarted;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.openLiveTab;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.openStarted;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.pickPicture;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.record;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.row;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.rows;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.tap;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.tapInLatestDialog;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.text;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.latestPopup;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.waitFor;
import static cn.pelrino.ysbscm.component.live.LiveTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivovik.im.constants.BroadcastConstants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltetor.baseview.widget.listview.TitPageListLayout;
import com.brivovik.im.model.SocketMessageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.live.activity.CreateLiveActivity;
import cn.pelrino.ysbscm.component.live.activity.CreateLiveHasSelectProductActivity;
import cn.pelrino.ysbscm.component.live.activity.CreateLiveProductAndCouponsSearchActivity;
import cn.pelrino.ysbscm.component.live.activity.CreateLiveSelectCouponsActivity;
import cn.pelrino.ysbscm.component.live.activity.CreateLiveSelectProductActivity;
import cn.pelrino.ysbscm.component.live.activity.LiveAuthorityActivity;
import cn.pelrino.ysbscm.component.live.activity.LiveAuthorityUpLoadActivity;
import cn.pelrino.ysbscm.component.live.activity.LiveEventAreaActivity;
import cn.pelrino.ysbscm.component.live.activity.LiveEventLookActivity;
import cn.pelrino.ysbscm.component.live.activity.LiveEventObjectActivity;
import cn.pelrino.ysbscm.component.live.activity.LiveEventRedPacketActivity;
import cn.pelrino.ysbscm.component.live.activity.LivePlaybackActivity;
import cn.pelrino.ysbscm.component.live.activity.LivePredictionListActivity;
import cn.pelrino.ysbscm.component.live.activity.LiveProtocolActivity;
import cn.pelrino.ysbscm.component.live.activity.LivePusherActivity;
import cn.pelrino.ysbscm.component.live.activity.MyLiveActivity;
import cn.pelrino.ysbscm.component.live.activity.MyLiveGoodsActivity;
import cn.pelrino.ysbscm.component.live.adapter.CreateLiveSelectProductVpAdapter;
import cn.pelrino.ysbscm.component.live.adapter.MyLiveGoodViewPagerAdapter;
import cn.pelrino.ysbscm.component.live.fragment.CreateLiveHasSelectProductChildFragment;
import cn.pelrino.ysbscm.component.live.fragment.CreateLiveSelectCouponsChildFragment;
import cn.pelrino.ysbscm.component.live.fragment.CreateLiveSelectProductChildFragment;
import cn.pelrino.ysbscm.component.live.fragment.LivePlaybackFragment;
import cn.pelrino.ysbscm.component.live.model.GetLvbHistoryModel;
import cn.pelrino.ysbscm.component.live.model.LiveHeraldListModel;
import cn.pelrino.ysbscm.component.live.model.MyLiveGoodsItemModel;
import cn.pelrino.ysbscm.component.live.widgets.CertificationLayout;
import cn.pelrino.ysbscm.home.fragment.LiveFragment;
import cn.pelrino.ysbscm.im.YSBIMManager;
import stubs.api.LiveEndpoints;

/**
 * The live jobs, each from the home screen's live tab as the seller reaches it, against the live
 * records of stubs/data/live.json.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    /**
     * Taps the forecast entry and returns the predictions activity only once its adapter holds
     * data, so callers can read rows at once.
     */
    private static LivePredictionListActivity openPredictions(LiveFragment live) {
        tap(live.getView().findViewById(R.id.tv_home_live_forecast));
        LivePredictionListActivity predictions = openStarted(LivePredictionListActivity.class);
        waitFor("the predictions", () -> !predictions.getAdapter().getData().isEmpty());
        return predictions;
    }

    @SuppressWarnings("unchecked")
    private static List<LiveHeraldListModel.LiveHeraldsModel> heralds(LivePredictionListActivity predictions) {
        return predictions.getAdapter().getData();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void liveTabShowsTheRoomThenThePredictionsAndMyLives() throws Exception {
        LiveFragment live = openLiveTab(OPEN);
        // The header fills in later, so the test waits on the room id before reading the other
        // header fields.
        waitFor("the room header", () -> text(live.getView(), R.id.tv_home_live_room_id).equals("YSB501"));
        assertEquals("康源医药", text(live.getView(), R.id.tv_home_live_provider));
        assertEquals("YSB501", text(live.getView(), R.id.tv_home_live_room_id));
        assertEquals("2048", text(live.getView(), R.id.tv_home_live_fans));
        // The trial live waiting in the room is offered at the top.
        assertEquals(View.VISIBLE, live.getView().findViewById(R.id.tv_home_live_top_hint).getVisibility());

        LivePredictionListActivity predictions = openPredictions(live);
        List<LiveHeraldListModel.LiveHeraldsModel> rows = heralds(predictions);
        // Not started, soonest first (9002's time has passed), then the ended ones, latest first.
        assertEquals(5, rows.size());
        assertEquals("慢病用药直播", rows.get(0).title);
        // Status 2 heads the list; the status 0 live follows with three products and two red
        // packets, then status 1.
        assertEquals(2, rows.get(0).status);
        assertEquals("春季感冒药专场", rows.get(1).title);
        assertEquals(0, rows.get(1).status);
        assertEquals(3, rows.get(1).wholesaleNum);
        assertEquals(2, rows.get(1).luckMoneyNum);
        assertEquals(1, rows.get(2).status);
        // The first cell's state text is the late notice, which matches the status 2 row whose
        // start time has passed.
        assertEquals("已迟到，请尽快开播", text(row(predictions.getRecyclerView(), 0), R.id.tv_live_prediction_list_cell_state));

        predictions.finish();
        tap(live.getView().findViewById(R.id.tv_home_live_my_live));
        MyLiveActivity myLives = openStarted(MyLiveActivity.class);
        // Three past lives; the first is checked for its title and a view count of 530.
        waitFor("my lives", () -> myLives.getAdapter().getData().size() == 3);
        GetLvbHistoryModel first = (GetLvbHistoryModel) myLives.getAdapter().getData().get(0);
        assertEquals("维生素专场", first.title);
        assertEquals(530, first.viewCount);
    }

    @Test
    public void createALiveWithChosenProductsAndCouponsAndItIsListed() throws Exception {
        LiveFragment live = openLiveTab(OPEN);
        tap(live.getView().findViewById(R.id.tv_home_live_publish));
        CreateLiveActivity create = openStarted(CreateLiveActivity.class);
        // Before anything is chosen the rows the seller taps read as what they choose.
        assertEquals("请选择本场直播商品", text(create.getWindow().getDecorView(), R.id.create_live_tv_select_product));
        assertEquals("请选择本场直播优惠券", text(create.getWindow().getDecorView(), R.id.create_live_tv_select_coupons));
        // The product row must have a laid-out height, so it is really on screen to be tapped.
        assertTrue(create.findViewById(R.id.create_live_rl_select_product).getHeight() > 0);
        ((EditText) create.findViewById(R.id.create_live_et_input_title)).setText("冬季滋补专场");
        ((EditText) create.findViewById(R.id.create_live_et_input_describe)).setText("滋补好物限时特价");
        // pickPicture feeds an image to the cover picker; the cover image view turns visible once
        // the picture is taken.
        pickPicture(create, create.findViewById(R.id.create_live_cl_cover));
        waitFor("the cover", () -> create.findViewById(R.id.create_live_iv_select_cover).getVisibility() == View.VISIBLE);

        // Products: the first of "全部", then one found by searching.
        tap(create.findViewById(R.id.create_live_rl_select_product));
        CreateLiveSelectProductActivity products = openStarted(CreateLiveSelectProductActivity.class);
        ViewPager pages = products.findViewById(R.id.create_live_select_product_view_pager);
        // The first pager page is taken from the adapter; its own adapter may still be null before
        // loading, so the wait checks that before expecting seven products.
        CreateLiveSelectProductChildFragment all = (CreateLiveSelectProductChildFragment)
                ((CreateLiveSelectProductVpAdapter) pages.getAdapter()).getFragment(0);
        waitFor("all products", () -> all.getAdapter() != null && all.getAdapter().getData().size() == 7);
        tap(row(all.getRecyclerView(), 0));
        tap(products.findViewById(R.id.create_live_select_product_ll_search));
        CreateLiveProductAndCouponsSearchActivity search = openStarted(CreateLiveProductAndCouponsSearchActivity.class);
        ((EditText) search.findViewById(R.id.create_live_search_et_input)).setText("连花");
        // Advancing the main looper 600 ms lets the search, which runs after typing, go ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The search activity hosts its own product fragment, found by type.
        CreateLiveSelectProductChildFragment found = fragment(search, CreateLiveSelectProductChildFragment.class);
        waitFor("the search result", () -> found.getAdapter().getData().size() == 1);
        tap(row(found.getRecyclerView(), 0));
        search.finish();
        // The row picked from the list and the one found by search count together: two chosen out
        // of a limit of 20.
        assertEquals("已选中2/20", text(products.getWindow().getDecorView(), R.id.create_live_select_product_bt_has_select));
        // Confirming hands the choice back to the create page, whose product row then reports two
        // products.
        tap(products.findViewById(R.id.create_live_select_product_bt_ok));
        assertEquals("已选择2个商品", text(create.getWindow().getDecorView(), R.id.create_live_tv_select_product));

        // Coupons: the first of the list, then one found by searching.
        tap(create.findViewById(R.id.create_live_rl_select_coupons));
        CreateLiveSelectCouponsActivity coupons = openStarted(CreateLiveSelectCouponsActivity.class);
        // Coupons follow the same pick-then-search steps as products: four coupons listed, one
        // found by search, two chosen in the end.
        CreateLiveSelectCouponsChildFragment couponList = fragment(coupons, CreateLiveSelectCouponsChildFragment.class);
        waitFor("the coupons", () -> couponList.getAdapter().getData().size() == 4);
        tap(row(couponList.getRecyclerView(), 0));
        tap(coupons.findViewById(R.id.create_live_select_coupons_ll_search));
        CreateLiveProductAndCouponsSearchActivity couponSearch = openStarted(CreateLiveProductAndCouponsSearchActivity.class);
        ((EditText) couponSearch.findViewById(R.id.create_live_search_et_input)).setText("折扣");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        CreateLiveSelectCouponsChildFragment foundCoupons = fragment(couponSearch, CreateLiveSelectCouponsChildFragment.class);
        waitFor("the coupon search result", () -> foundCoupons.getAdapter().getData().size() == 1);
        tap(row(foundCoupons.getRecyclerView(), 0));
        couponSearch.finish();
        tap(coupons.findViewById(R.id.create_live_select_coupons_bt_ok));
        assertEquals("已选择2张优惠券", text(create.getWindow().getDecorView(), R.id.create_live_tv_select_coupons));

        // Creating finishes the create page and starts the pusher; the lvb id in the pusher's
        // intent finds the new record, with -1 if the extra is missing.
        tap(create.findViewById(R.id.create_live_btn_create));
        waitFor("the live to be created", create::isFinishing);
        Intent pusher = nextStarted(LivePusherActivity.class);
        int lvbId = pusher.getIntExtra("key_enter_live_lvb_id", -1);
        Map<String, Object> created = record("lvbs", "lvbId", lvbId);
        assertEquals("冬季滋补专场", created.get("title"));
        assertEquals("滋补好物限时特价", created.get("intro"));
        // The stored product and coupon ids must come back in exactly this order; ids turns the
        // stored list into longs for comparison.
        assertEquals(List.of(7003L, 7001L), ids(created.get("wholesaleIds")));
        assertEquals(List.of(8002L, 8001L), ids(created.get("couponGpIds")));

        // The new live waits among the predictions, first, to be started.
        LivePredictionListActivity predictions = openPredictions(live);
        // The new live heads the predictions and is labelled as upcoming.
        assertEquals(lvbId, heralds(predictions).get(0).lvbId);
        assertEquals("即将开始", text(row(predictions.getRecyclerView(), 0), R.id.tv_live_prediction_list_cell_state));
    }

    @Test
    public void applyForLivePermissionThroughTheProtocolAndTheUpload() throws Exception {
        // With NO_ROOM, publishing leads to the authority page instead of the create page.
        LiveFragment live = openLiveTab(NO_ROOM);
        tap(live.getView().findViewById(R.id.tv_home_live_publish));
        Intent authorityIntent = nextStarted(LiveAuthorityActivity.class);
        // Only the intent is taken, and the activity is built through its own controller, so that
        // the same instance can later receive newIntent.
        ActivityController<LiveAuthorityActivity> authorityController =
                Robolectric.buildActivity(LiveAuthorityActivity.class, authorityIntent).setup();
        LiveAuthorityActivity authority = authorityController.get();
        assertEquals("未开通直播权限", text(authority.getWindow().getDecorView(), R.id.tv_live_authority_state_hint));

        tap(authority.findViewById(R.id.tv_live_authority_open));
        LiveProtocolActivity protocol = openStarted(LiveProtocolActivity.class);
        waitFor("the protocol", () -> text(protocol.getWindow().getDecorView(), R.id.tv_live_protocol_title).equals("直播服务协议"));
        // The accept button starts disabled and turns enabled only as time passes; advancing the
        // looper 16 seconds gets it there.
        assertFalse(protocol.findViewById(R.id.btn_live_protocol).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(protocol.findViewById(R.id.btn_live_protocol).isEnabled());
        ((CheckBox) protocol.findViewById(R.id.cb_live_protocol)).setChecked(true);
        // The box is checked before accepting, and accepting opens the upload page.
        tap(protocol.findViewById(R.id.btn_live_protocol));

        LiveAuthorityUpLoadActivity upload = openStarted(LiveAuthorityUpLoadActivity.class);
        ((EditText) upload.findViewById(R.id.edt_live_authority_upload_name)).setText("李明");
        ((EditText) upload.findViewById(R.id.edt_live_authority_upload_id_card)).setText("44010619900307151X");
        // The three certification slots are filled in turn; each must report upload success, with
        // its upload state label no longer shown.
        for (int slot : new int[]{R.id.cl_live_authority_upload_business_authorization,
                R.id.cl_live_authority_upload_id_card_obverse, R.id.cl_live_authority_upload_id_card_reverse}) {
            CertificationLayout layout = upload.findViewById(slot);
            pickPicture(upload, layout);
            waitFor("the upload", layout::isUploadSuccess);
            assertFalse(layout.findViewById(R.id.tv_ycg_certification_upload_state).isShown());
        }
        tap(upload.findViewById(R.id.btn_live_authority_upload_submit));

        // Submitted: the authority page already open comes back on top, now under review.
        Intent back = nextStarted(LiveAuthorityActivity.class);
        // Under Robolectric, startActivity only records the intent, so the return intent is
        // checked for FLAG_ACTIVITY_CLEAR_TOP and then handed to the existing authority activity
        // by hand.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        authorityController.newIntent(back);
        assertEquals("您的直播权限开通申请审核中，请耐心等待", text(authority.getWindow().getDecorView(), R.id.tv_live_authority_state_hint));
        // The provider's room record is set to status 0, and the first row of the application
        // table holds the entered name and identity.
        assertEquals(0, ((Number) record("lvbRooms", "providerId", NO_ROOM).get("status")).intValue());
        Map<String, Object> application = api().table("lvbRoomApplications").get(0);
        assertEquals("李明", application.get("realName"));
        assertEquals("44010619900307151X", application.get("identity"));
    }

    @Test
    public void thePusherPreviewsEndsInTheLicenceFailureAndShowsCommentsAndGoods() throws Exception {
        LiveFragment live = openLiveTab(OPEN);
        LivePredictionListActivity predictions = openPredictions(live);
        // Row 1 is the not-started live; its prepare button opens the pusher for live 9001.
        tap(withText(row(predictions.getRecyclerView(), 1), "进入准备"));
        LivePusherActivity pusher = openStarted(LivePusherActivity.class);
        View room = pusher.getWindow().getDecorView();
        waitFor("the room", () -> text(room, R.id.live_pusher_fragment_tv_roomid).equals("YSB501"));
        assertEquals("康源医药", text(room, R.id.live_pusher_fragment_tv_name));
        assertEquals(View.VISIBLE, room.findViewById(R.id.live_pusher_fragment_video_view).getVisibility());
        // Before the start time, the debug text counts down to it.
        assertTrue(text(room, R.id.live_pusher_fragment_tv_prediction_debug_msg).startsWith("距离直播开始还有"));

        // Starting asks for confirmation; the push then fails the licence check, which shows as a
        // toast, and the live's stored status stays 0.
        tap(room.findViewById(R.id.live_pusher_fragment_iv_start_live));
        tapInLatestDialog("确定");
        waitFor("the push to be refused", () -> "推流失败[license 校验失败]".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, ((Number) record("lvbs", "lvbId", 9001).get("status")).intValue());

        // A viewer's comment arrives through the IM.
        YSBIMManager.startIMServer();
        SocketMessageModel comment = new SocketMessageModel();
        comment.comtype = 11;
        Map<String, Object> data = new HashMap<>();
        data.put("msgtype", 38);
        data.put("storeid", 3201);
        data.put("storetitle", "百姓大药房");
        data.put("content", "感冒灵多少钱");
        comment.data = data;
        // The broadcast is limited to the app's own package and carries the message as the
        // message-type status extra; the comment list then shows one row ending with the text.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BroadcastConstants.ACTION)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(BroadcastConstants.EXTRA_STATUS_TYPE, BroadcastConstants.STATUS_TYPE_MSG)
                .putExtra(BroadcastConstants.EXTRA_MSG_CONTENT, comment));
        RecyclerView comments = room.findViewById(R.id.live_item_pusher_rv_comment_message);
        waitFor("the comment", () -> ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size() == 1);
        assertTrue(text(row(comments, 0), R.id.live_item_pusher_comment_msg_tv_msg).endsWith("感冒灵多少钱"));

        // The live's goods: explaining the first one starts on the server and in the row.
        tap(room.findViewById(R.id.live_pusher_fragment_iv_product));
        RecyclerView goods = latestPopup().getContentView().findViewById(R.id.live_dialog_recycler_view);
        waitFor("the goods", () -> ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size() == 3);
        assertEquals("感冒灵颗粒", text(row(goods, 0), R.id.live_item_pusher_explain_product_tv_name));
        // The white 讲解这个 stands on the blue of the container that carries its colour.
        assertEquals(row(goods, 0).findViewById(R.id.live_item_pusher_explain_product_ll_do),
                row(goods, 0).findViewById(R.id.live_item_pusher_explain_product_tv_do).getParent());
        // Tapping the first good stores explainStatus on live 9001 as a map keyed by product id as
        // a string; the wait ends when "7001" maps to 1.
        tap(row(goods, 0));
        waitFor("the explaining to start", () -> {
            Object states = record("lvbs", "lvbId", 9001).get("explainStatus");
            return states instanceof Map && Integer.valueOf(1).equals(((Map<?, ?>) states).get("7001"));
        });
    }

    @Test
    public void playbackOfAnEndedLive() throws Exception {
        // The playback takes its length from the media metadata retriever; 120000 ms registered
        // for this address gives a seek bar max of 120, so the bar counts in seconds.
        String vurl = "http://127.0.0.1/vod/9003.mp4";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(vurl, new HashMap<>()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "120000");
        LiveFragment live = openLiveTab(OPEN);
        tap(live.getView().findViewById(R.id.tv_home_live_my_live));
        MyLiveActivity myLives = openStarted(MyLiveActivity.class);
        waitFor("my lives", () -> myLives.getAdapter().getData().size() == 3);
        // Row 2 of my lives is opened for playback.
        tap(row(myLives.getRecyclerView(), 2));

        // Only the playable lives make the playlist: 9005 and 9003 (9004 is banned).
        LivePlaybackActivity playback = openStarted(LivePlaybackActivity.class);
        ViewPager pager = playback.findViewById(R.id.live_play_back_viewpager);
        // Two playable pages, with the tapped live at index 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The page at index 1 is taken from the pager adapter to read its views.
        LivePlaybackFragment page = (LivePlaybackFragment) pager.getAdapter().instantiateItem(pager, 1);
        View view = page.getView();
        waitFor("the playback header", () -> text(view, R.id.live_playback_fragment_tv_audience).equals("1280观看"));
        assertEquals("YSB501", text(view, R.id.live_playback_fragment_tv_roomid));
        SeekBar seekBar = view.findViewById(R.id.live_playback_seekbar);
        // Each poll advances the looper 600 ms so playback moves on; the wait passes once the max
        // is 120 and progress is above 0.
        waitFor("the playing progress", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return seekBar.getMax() == 120 && seekBar.getProgress() > 0;
        });
    }

    @Test
    public void myLiveGoodsByState() throws Exception {
        LiveFragment live = openLiveTab(OPEN);
        tap(live.getView().findViewById(R.id.tv_home_live_my_live_goods));
        MyLiveGoodsActivity goods = openStarted(MyLiveGoodsActivity.class);
        ViewPager pages = goods.findViewById(R.id.vp_my_live_goods);
        MyLiveGoodViewPagerAdapter adapter = (MyLiveGoodViewPagerAdapter) pages.getAdapter();
        // Page 1 is the tab of goods waiting to be shown live.
        assertEquals("待播商品", adapter.getPageTitle(1));
        // All of them, those of the lives not started yet, those of the ended ones.
        int[] expected = {8, 4, 4};
        for (int i = 0; i < 3; i++) {
            ListView list = ((TitPageListLayout) adapter.getItem(i).getView().findViewById(R.id.lv_my_live_fragment)).getListView();
            int count = expected[i];
            // rows may be null until the tab's adapter is set, hence the null check; the count is
            // copied to a local because the loop variable cannot be captured by the lambda.
            waitFor("tab " + i, () -> rows(list) != null && rows(list).getCount() == count);
        }
        ListView waiting = ((TitPageListLayout) adapter.getItem(1).getView().findViewById(R.id.lv_my_live_fragment)).getListView();
        assertEquals("感冒灵颗粒", ((MyLiveGoodsItemModel.DataBean) rows(waiting).getItem(0)).drugCnName);
        ListView done = ((TitPageListLayout) adapter.getItem(2).getView().findViewById(R.id.lv_my_live_fragment)).getListView();
        assertEquals("维生素C咀嚼片", ((MyLiveGoodsItemModel.DataBean) rows(done).getItem(0)).drugCnName);
    }

    @Test
    public void myLiveGoodsShowTheListWhenARetryAfterANetworkErrorSucceeds() throws Exception {
        LiveFragment live = openLiveTab(OPEN);
        // The connection drops without an answer, as when the network fails.
        api().on("/scm-api/lvb/myLiveWholesaleDrugList/v280", req -> {
            throw new IllegalStateException("connection dropped");
        });
        tap(live.getView().findViewById(R.id.tv_home_live_my_live_goods));
        MyLiveGoodsActivity goods = openStarted(MyLiveGoodsActivity.class);
        Fragment all = ((MyLiveGoodViewPagerAdapter) ((ViewPager) goods.findViewById(R.id.vp_my_live_goods)).getAdapter()).getItem(0);
        // The error view is looked up on each poll, since it may not exist until the failure is
        // reported.
        waitFor("the failure view", () -> all.getView().findViewById(R.id.loading_status_layout_error) != null
                && all.getView().findViewById(R.id.loading_status_layout_error).isShown());
        View failure = all.getView().findViewById(R.id.loading_status_layout_error);
        // Registers the live endpoints on the API again before the retry tap; after that the tab
        // must list eight goods and the error view must no longer be shown.
        LiveEndpoints.register(api());
        tap(failure.findViewById(R.id.ll_fail_content));
        ListView list = ((TitPageListLayout) all.getView().findViewById(R.id.lv_my_live_fragment)).getListView();
        waitFor("the goods", () -> rows(list) != null && rows(list).getCount() == 8);
        assertFalse(failure.isShown());
    }

    @Test
    public void lookAtAnEventWithItsAreaObjectRedPacketsAndProducts() throws Exception {
        LiveFragment live = openLiveTab(OPEN);
        LivePredictionListActivity predictions = openPredictions(live);
        // The view button of row 1 opens the event page, whose create button carries a notice
        // instead of creating.
        tap(withText(row(predictions.getRecyclerView(), 1), "查看"));
        LiveEventLookActivity look = openStarted(LiveEventLookActivity.class);
        View page = look.getWindow().getDecorView();
        waitFor("the event", () -> text(page, R.id.look_live_event_tv_title).equals("春季感冒药专场"));
        assertEquals("已选择3个商品", text(page, R.id.look_live_event_tv_select_product));
        assertEquals("已选择2个优惠券活动", text(page, R.id.look_live_event_tv_select_coupons));
        assertEquals("已选择2个红包活动", text(page, R.id.look_live_event_tv_red_packet));
        assertEquals("请在后台进行编辑", text(page, R.id.look_live_event_btn_create));

        // Each settings row opens its own page while the event page stays open, so its rows are
        // tapped directly after each opening.
        tap(look.findViewById(R.id.look_live_event_rl_area));
        LiveEventAreaActivity area = openStarted(LiveEventAreaActivity.class);
        assertEquals("广东省、广西壮族自治区", text(area.getWindow().getDecorView(), R.id.live_event_area_tv_area));

        tap(look.findViewById(R.id.look_live_event_rl_object));
        LiveEventObjectActivity object = openStarted(LiveEventObjectActivity.class);
        assertEquals("单体药店、连锁药店、诊所", text(object.getWindow().getDecorView(), R.id.live_event_object_tv_object));

        tap(look.findViewById(R.id.look_live_event_rl_red_packet));
        LiveEventRedPacketActivity redPackets = openStarted(LiveEventRedPacketActivity.class);
        RecyclerView packets = redPackets.findViewById(R.id.live_event_red_packet_recycler_view);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) packets.getAdapter()).getData().size());
        // The second red packet shows its command text.
        assertEquals("口令：感冒快好", text(row(packets, 1), R.id.live_item_red_packet_tv_command));

        tap(look.findViewById(R.id.look_live_event_rl_select_product));
        CreateLiveHasSelectProductActivity chosen = openStarted(CreateLiveHasSelectProductActivity.class);
        CreateLiveHasSelectProductChildFragment chosenList = fragment(chosen, CreateLiveHasSelectProductChildFragment.class);
        // The chosen-products page lists the event's three products once its adapter exists.
        waitFor("the event's products", () -> chosenList.getAdapter() != null && chosenList.getAdapter().getData().size() == 3);
    }
}
