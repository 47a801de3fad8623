/*
 * Each test creates a ChatScene before it runs and closes it afterwards, logs the seller in
 * through it and plays a buyer of the stub ImServer. The app's reaction is read from several
 * places: the session adapter on the home screen, Robolectric's record of notifications, the chat
 * page's record list and the local Chat table. The first test follows one message from the buyer
 * through a notification to the chat and back as a receipt. The others check that no notification
 * is raised for the chat in view and that long offline history is fully stored.
 */
package cn.pelrino.ysbscm.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.cache.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.customerservice.activity.ChatActivity;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.database.SCMDBManager;
import cn.pelrino.ysbscm.home.activity.HomeActivity;
import cn.pelrino.ysbscm.home.adapter.CustomerServiceAdapter;
import cn.pelrino.ysbscm.im.model.ChatMessage;
import stubs.im.ImServer;

/**
 * A buyer never chatted with writes while the seller is on the home screen: the message shows as
 * a notification and as an unread session; the notification opens the chat, which shows the
 * message and tells the buyer it was read.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatReceiveTest {
    /**
     * Buyer 5004 has no session with the seller at the start; the new session and its read state
     * are found by this id.
     */
    private static final int BUYER = 5004;
    private ChatScene scene;

    @Before
    public void setUp() throws Exception {
        // A new scene for each test keeps one test's login and server state out of the next.
        scene = new ChatScene();
    }

    @After
    public void tearDown() {
        scene.close();
    }

    @Test
    public void buyersMessageNotifiesAndOpensInTheChat() throws Exception {
        HomeActivity home = scene.login();
        CustomerServiceAdapter sessions = (CustomerServiceAdapter) ((RecyclerView) home.findViewById(R.id.customer_service_lv_stores)).getAdapter();
        // The message comes after the first sync, as a new one, and in a later second than the IM's
        // start (message times are whole seconds; older ones raise no notification).
        scene.await("the synced sessions", () -> sessions.getCount() == 4);
        long imStart = SharedPreferencesHelper.getUserDefault("IM_start_time", long.class);
        // Compares the current time cut down to whole seconds. For example, with imStart at 1 000
        // 500 ms and now at 1 000 900 ms the truncated value 1 000 000 is not greater, so the wait
        // lasts until 1 001 000.
        scene.await("a second after the IM's start", () -> System.currentTimeMillis() / 1000 * 1000 > imStart);
        ImServer.Buyer buyer = scene.buyer(BUYER);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msgtype", 4);
        data.put("mediatype", 4);
        data.put("content", "你好，请问布洛芬缓释胶囊有货吗？");
        data.put("toid", ChatScene.PROVIDER_ID);
        data.put("totype", 3);
        data.put("nickname", "赵老板");
        data.put("store", "惠民大药房");
        // send returns the message id, which is used to match the chat's record and the buyer's
        // receipt.
        String msgid = buyer.send(data);

        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array lets the lambda store the matching notification for use after the
        // wait.
        Notification[] shown = new Notification[1];
        scene.await("the notification", () -> {
            for (Notification n : shadowOf(notifications).getAllNotifications()) {
                if ("你好，请问布洛芬缓释胶囊有货吗？".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) shown[0] = n;
            }
            return shown[0] != null;
        });
        scene.await("the new session", () -> sessions.getCount() > 1 && "惠民大药房".equals(sessions.getItem(1).store));
        assertEquals(1, sessions.getItem(1).unreadMsgCount);

        // The notification's PendingIntent keeps the Intent it would start, so building
        // ChatActivity from it acts like tapping the notification.
        Intent open = shadowOf(shown[0].contentIntent).getSavedIntent();
        ChatActivity chat = scene.build(ChatActivity.class, open);
        ListView records = chat.findViewById(R.id.chat_lv_record);
        // The last record is the newest one, so it must be the buyer's message.
        scene.await("the message in the chat", () -> records.getAdapter().getCount() > 0
                && msgid.equals(((ChatMessage) records.getAdapter().getItem(records.getAdapter().getCount() - 1)).msgid));

        // The receipt is the message of type 16 that reaches the buyer. Long.valueOf is needed
        // because the buyer's map holds longs, and an Integer 16 would never be equal.
        Map<String, Object> receipt = scene.atBuyer(buyer, m -> Long.valueOf(16).equals(m.get("msgtype")));
        assertEquals(msgid, receipt.get("msgid"));
        // Cast to long for the same reason, since fromid arrives as a Long.
        assertEquals((long) ChatScene.PROVIDER_ID, receipt.get("fromid"));
        scene.await("the session read", () -> {
            for (int i = 0; i < sessions.getCount(); i++) {
                Contact c = sessions.getItem(i);
                if (c.userid == BUYER) return c.unreadMsgCount == 0;
            }
            return false;
        });
    }

    @Test
    public void noNotificationWhileChattingWithTheSender() throws Exception {
        HomeActivity home = scene.login();
        ImServer.Buyer buyer = scene.buyer(5001);
        // The chat with buyer 5001's store is open before the message arrives, so the app sees the
        // sender's chat in view.
        ChatActivity chat = scene.openChat(home, "仁心大药房");
        buyer.sendText(ChatScene.PROVIDER_ID, "好的，谢谢");
        ListView records = chat.findViewById(R.id.chat_lv_record);
        scene.await("the message in the chat", () -> records.getAdapter().getCount() > 0
                && "好的，谢谢".equals(((ChatMessage) records.getAdapter().getItem(records.getAdapter().getCount() - 1)).content));
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Checked only after the message shows in the chat, so any notification it would raise has
        // had the same time to appear.
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            assertNotEquals("好的，谢谢", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
    }

    @Test
    public void offlineHistoryLongerThanAPageAllArrivesAfterLogin() throws Exception {
        // 150 messages a buyer wrote while the seller was away: with the 6 seeded ones, four pages
        // of the chat history (ChatEndpoints gives 50 at a time). Login itself asks for the history
        // twice (IM start and IM connect), which can bring two pages at most; the rest must come
        // by the app asking for each next page.
        List<Map<String, Object>> away = new ArrayList<>();
        for (int i = 1; i <= 150; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            // Ids are zero-padded to three digits, from offline-5005-001 to offline-5005-150, and
            // each ctime is one minute after the previous.
            m.put("msgid", String.format("offline-5005-%03d", i));
            m.put("msgtype", 4);
            m.put("mediatype", 4);
            m.put("ctime", 1716876000L + 60L * i);
            m.put("content", "第" + i + "条留言");
            m.put("fromid", 5005);
            m.put("fromtype", 1);
            m.put("toid", ChatScene.PROVIDER_ID);
            m.put("totype", 3);
            m.put("nickname", "钱店长");
            m.put("store", "安康药房");
            m.put("headurl", "");
            away.add(m);
        }
        List<Map<String, Object>> history = scene.api.table("chatMessage");
        // The messages go into the stub's history before login and are removed in finally, so
        // later tests get the seeded table back.
        history.addAll(away);
        try {
            scene.login();
            scene.await("all 150 messages in the local chat store", () -> {
                // Try-with-resources closes the cursor on every poll.
                try (Cursor c = SCMDBManager.getInstance().query("SELECT COUNT(*) FROM Chat WHERE fromid = ?", new String[]{"5005"})) {
                    c.moveToFirst();
                    // Exactly 150 rows: a page missing or a page stored twice would both fail.
                    return c.getInt(0) == 150;
                }
            });
        } finally {
            history.removeAll(away);
        }
    }
}
