/*
 * Checks the customer-service tab of the home screen against sessions the server already holds.
 * Most tests log in through ChatScene, whose home opens straight on that tab, then poll with
 * scene.await until the store list has synced its rows before asserting order, counts, search
 * results and marks. Actions that change server state, such as the to-do mark and the visitor
 * contact chance, are verified both in the server's tables via scene.api and in the list. One test
 * starts from the launcher instead, and another counts SessionHelper's private listener list to
 * check that a destroyed home unregisters its listeners.
 */
package cn.pelrino.ysbscm.component.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltetor.baseview.widget.listview.TitPageListLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.StartFlow;
import cn.pelrino.ysbscm.component.customerservice.activity.ChatActivity;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.component.customerservice.util.SessionHelper;
import cn.pelrino.ysbscm.home.activity.HomeActivity;
import cn.pelrino.ysbscm.home.adapter.CustomerServiceAdapter;
import cn.pelrino.ysbscm.home.model.VisitorModel;
import cn.pelrino.ysbscm.home.widget.ChatFilterLayout;
import cn.pelrino.ysbscm.im.ChatScene;

/**
 * The customer-service tab of the home screen: the sessions synced from the server's history
 * in the store and salesman lists (also when the tab is first shown after the sync, as the seed
 * account from the launcher finds it), search, the to-do filter and marks, and the recent visitors.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactListTest {
    /**
     * Created fresh for each test; home is set only once a test logs in.
     */
    private ChatScene scene;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        scene = new ChatScene();
    }

    /** ChatScene's account, whose home opens straight on the customer-service tab. */
    private void login() throws Exception {
        // Waiting for the store list view matters because the tab's pages are built after login
        // returns.
        home = scene.login();
        scene.await("the customer-service tab", () -> home.findViewById(R.id.customer_service_lv_stores) != null);
    }

    @After
    public void tearDown() {
        scene.close();
    }

    /**
     * Read again on each call, since the adapter may be replaced when the tab is rebuilt.
     */
    private CustomerServiceAdapter storeList() {
        return (CustomerServiceAdapter) ((RecyclerView) home.findViewById(R.id.customer_service_lv_stores)).getAdapter();
    }

    /**
     * Linear search by store name; returns null when no row matches, which makes a following field
     * access fail the test.
     */
    private Contact row(String store) {
        for (int i = 0; i < storeList().getCount(); i++) {
            if (store.equals(storeList().getItem(i).store)) return storeList().getItem(i);
        }
        return null;
    }

    @Test
    public void storeListShowsTheSyncedSessionsAndSearches() throws Exception {
        login();
        // Four rows means the recent-visitor row plus three synced sessions.
        scene.await("the synced sessions", () -> storeList().getCount() == 4);
        // The recent-visitor row first, then the sessions, latest message first.
        assertEquals("最近访客", storeList().getItem(0).store);
        assertEquals("最近有3个用户浏览过您的店铺哦", storeList().getItem(0).recentMsg);
        assertEquals("康宁诊所", storeList().getItem(1).store);
        assertEquals("百姓药店", storeList().getItem(2).store);
        assertEquals("仁心大药房", storeList().getItem(3).store);
        // Unread counts come from the synced history, here one unread message for the first
        // session.
        assertEquals(1, row("康宁诊所").unreadMsgCount);
        assertEquals("在吗？", row("百姓药店").recentMsg);
        // 仁心大药房 was answered.
        assertEquals(0, row("仁心大药房").unreadMsgCount);
        assertTrue(row("仁心大药房").isReply);

        ((EditText) home.findViewById(R.id.customer_service_edt_search)).setText("百姓");
        // Typing filters at once, so the count is checked without waiting: only the matching store
        // remains.
        assertEquals(1, storeList().getCount());
        assertEquals("百姓药店", storeList().getItem(0).store);
        ((EditText) home.findViewById(R.id.customer_service_edt_search)).setText("");
        // Clearing the search brings back all four rows, the visitor row included.
        assertEquals(4, storeList().getCount());
    }

    @Test
    public void seedAccountFromTheLauncherFindsItsShopSessionsAndOpensAChat() throws Exception {
        // Starts from the launcher flow with the seed account rather than ChatScene's login.
        home = StartFlow.loginToHome();
        // Home opens on 工作台: the sessions are synced before the tab's pages are made.
        scene.await("the synced sessions", () -> SessionHelper.getInstance().getContactList().size() == 3);
        // Only now is the customer-service tab shown, after the sync has already finished.
        home.findViewById(R.id.ll_service).performClick();
        scene.await("the store list", () -> home.findViewById(R.id.customer_service_lv_stores) != null
                && storeList().getCount() == 4);
        assertEquals("最近有3个用户浏览过您的店铺哦", storeList().getItem(0).recentMsg);
        // Opening the second store's chat must target its buyer, user id 5002.
        assertEquals(5002, scene.openChat(home, "百姓药店").getUserid());
    }

    @Test
    public void toDoFilterAndMarkGoThroughTheServer() throws Exception {
        login();
        scene.await("the synced sessions", () -> storeList().getCount() == 4);
        // Filter: 待办状态 -> 待办, as the drawer's panel sets it.
        home.findViewById(R.id.customer_service_tv_filter).performClick();
        ChatFilterLayout filter = home.findViewById(R.id.customer_service_cl_filter);
        ViewGroup waiting = filter.findViewById(R.id.cb_chat_filter_waiting_state);
        // The option grid is the second child of the waiting-state group's first child; a layout
        // change there breaks this lookup.
        GridView options = (GridView) ((ViewGroup) waiting.getChildAt(0)).getChildAt(1);
        // Position 1 picks the to-do state; position 0, used below, means the whole list.
        options.performItemClick(null, 1, 1);
        filter.findViewById(R.id.tv_chat_filter_ok).performClick();
        // The server's to-do list marks 康宁诊所.
        scene.await("the to-do list", () -> storeList().getCount() == 1);
        assertEquals("康宁诊所", storeList().getItem(0).store);
        assertTrue(storeList().getItem(0).isToDo);

        // Back to the whole list; long press 百姓药店 and set it to do.
        options.performItemClick(null, 0, 0);
        filter.findViewById(R.id.tv_chat_filter_ok).performClick();
        scene.await("the whole list", () -> storeList().getCount() == 4);
        // Row 2 is the second store, after the visitor row and the first session.
        rowView(2).performLongClick();
        ChatScene.chooseOption("设置待办");
        scene.await("the mark on the server", () -> scene.api.table("toDo").stream()
                .anyMatch(t -> ((Number) t.get("fromId")).intValue() == 5002));
        scene.await("the mark in the list", () -> row("百姓药店").isToDo);
    }

    @Test
    public void salesmanTabListsTheSalesmanSessions() throws Exception {
        login();
        ((ViewPager) home.findViewById(R.id.customer_service_view_pager)).setCurrentItem(1);
        RecyclerView salesman = home.findViewById(R.id.customer_service_child_salesman_recyler_view);
        // Exactly one salesman session exists, and its fields are checked below.
        scene.await("the salesman session", () -> ((BaseQuickAdapter) salesman.getAdapter()).getData().size() == 1);
        Contact contact = (Contact) ((BaseQuickAdapter) salesman.getAdapter()).getData().get(0);
        assertEquals(7001, contact.userid);
        assertEquals("王业务", contact.username);
        assertEquals(1, contact.unreadMsgCount);
    }

    @Test
    public void recentVisitorNeverContactedCostsTheDaysChance() throws Exception {
        login();
        // The first row's message states three visitors, so that count is loaded before the row is
        // clicked.
        scene.await("the visitor count", () -> storeList().getCount() > 0
                && "最近有3个用户浏览过您的店铺哦".equals(storeList().getItem(0).recentMsg));
        // Clicking the visitor row opens the recent-visitor page inside home.
        rowView(0).performClick();
        scene.await("the visitors", () -> home.findViewById(R.id.recent_visitor_lv_visitor) != null
                && visitors().getAdapter() != null && visitors().getAdapter().getCount() >= 3);
        // The day's contact chance is read from the server and shown as one remaining.
        scene.await("the chance", () -> "今日主动联系新用户机会还剩1次".equals(
                ((TextView) home.findViewById(R.id.recent_visitor_tv_chance)).getText().toString()));

        // 赵老板 (惠民大药房) never chatted: confirming spends the chance and opens the chat.
        int position = -1;
        for (int i = 0; i < visitors().getAdapter().getCount(); i++) {
            Object item = visitors().getAdapter().getItem(i);
            if (item instanceof VisitorModel && ((VisitorModel) item).userId == 5004) position = i;
        }
        assertTrue(position >= 0);
        // Clicking a visitor never chatted with asks for confirmation before using the chance.
        visitors().performItemClick(null, position, position);
        ChatScene.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认联系").performClick();
        // The chat is started as a new activity; scene.open is called only after the start request
        // exists.
        scene.await("the chat", () -> shadowOf(home).peekNextStartedActivity() != null);
        ChatActivity chat = scene.open(home, ChatActivity.class);
        assertEquals(5004, chat.getUserid());
        Map<String, Object> chance = scene.api.table("chatChance").get(0);
        // Contacting a new visitor spent the chance on the server: it went from 1 to 0.
        assertEquals(0, ((Number) chance.get("chance")).intValue());
    }

    @Test
    public void closedHomeLeavesNoSessionListenerBehind() throws Exception {
        login();
        scene.await("the salesman list", () -> home.findViewById(R.id.customer_service_child_salesman_recyler_view) != null);
        // Baseline count of the listeners registered by the first home.
        int listeners = sessionListeners().size();
        // Home opens once more, as after a re-login, with its customer-service pages, and closes.
        ActivityController<HomeActivity> again = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup();
        scene.await("its salesman list", () -> again.get().findViewById(R.id.customer_service_child_salesman_recyler_view) != null);
        assertTrue(sessionListeners().size() > listeners);
        again.pause().stop().destroy();
        // Idling the main looper runs any teardown work the destroy posted before the count is
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        // The count must return exactly to the baseline: everything the second home added is
        // removed.
        assertEquals(listeners, sessionListeners().size());
    }

    private List<?> sessionListeners() {
        // Reads SessionHelper's private field by name; renaming that field breaks this helper.
        return ReflectionHelpers.getField(SessionHelper.getInstance(), "listeners");
    }

    /** The row shown at position, once the list has laid it out. */
    private View rowView(int position) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.customer_service_lv_stores);
        // Scrolling makes the RecyclerView lay out the row, since findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        list.scrollToPosition(position);
        scene.await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private ListView visitors() {
        // The visitor list lives inside a TitPageListLayout, which wraps the actual ListView.
        return ((TitPageListLayout) home.findViewById(R.id.recent_visitor_lv_visitor)).getListView();
    }
}
