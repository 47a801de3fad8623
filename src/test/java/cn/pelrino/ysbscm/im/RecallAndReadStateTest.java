/*
 * Drives a logged-in seller's chat with one buyer through ChatScene and checks recall and read
 * state in the message list. Each test sends or receives a message over the IM replacement, then
 * polls with scene.await until the chat's adapter or its freshly built row shows the expected
 * state. Rows come from the ListView adapter's getView with no recycled view, so each check sees
 * the message's current state. Menus are read from the latest PopupWindow the app showed.
 */
package cn.pelrino.ysbscm.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.customerservice.activity.ChatActivity;
import cn.pelrino.ysbscm.im.model.ChatMessage;
import stubs.im.ImServer;

/**
 * In a chat: recalling one's own text (its long-press menu), the buyer's read receipt shown on
 * the seller's message, the buyer recalling a message, and no recall for old messages.
 */
@RunWith(RobolectricTestRunner.class)
public class RecallAndReadStateTest {
    private static final int BUYER = 5001;
    private ChatScene scene;
    private ImServer.Buyer buyer;
    private ChatActivity chat;
    private ListView records;

    @Before
    public void setUp() throws Exception {
        // Order matters here: the buyer joins the IM first, then login waits for the seller's IM
        // connection, and openChat waits for the store's session to appear in the home list before
        // tapping it.
        scene = new ChatScene();
        buyer = scene.buyer(BUYER);
        chat = scene.openChat(scene.login(), "仁心大药房");
        records = chat.findViewById(R.id.chat_lv_record);
    }

    @After
    public void tearDown() {
        // Destroys the opened activities, stops the IM, destroys the services and closes the buyer
        // and the server, so the next test starts from a fresh scene.
        scene.close();
    }

    @Test
    public void sellerRecallsAText() throws Exception {
        String msgid = send("这个价格写错了");
        longPress(msgid);
        View recall = ChatScene.textView(latestPopup(), "撤回");
        assertNotNull(recall);
        recall.performClick();

        // The recall reaches the buyer as msgtype 18 with the recalled message's id; the buyer's
        // own recall in buyerRecallsTheirMessage uses the same type.
        Map<String, Object> recalled = scene.atBuyer(buyer, m -> Long.valueOf(18).equals(m.get("msgtype")));
        assertEquals(msgid, recalled.get("msgid"));
        scene.await("the recall in the chat", () -> ChatScene.textView(row(msgid), "你撤回了一条消息") != null);
        assertEquals(1, message(msgid).status);
    }

    @Test
    public void buyersReceiptMarksTheMessageRead() throws Exception {
        String msgid = send("已经给您发货了");
        scene.await("the unread mark", () -> ChatScene.textView(row(msgid), "未读") != null);
        // Timestamps are in whole seconds, one second past the current one.
        long now = System.currentTimeMillis() / 1000 + 1;
        Map<String, Object> receipt = new LinkedHashMap<>();
        receipt.put("msgtype", 16);
        receipt.put("msgid", msgid);
        receipt.put("fromid", ChatScene.PROVIDER_ID);
        receipt.put("fromtype", 3);
        receipt.put("ctime", now);
        receipt.put("readctime", now);
        buyer.send(receipt);
        scene.await("the read mark", () -> ChatScene.textView(row(msgid), "已读") != null);
    }

    @Test
    public void buyerRecallsTheirMessage() throws Exception {
        // The id comes from the buyer's side, so the seller's list is searched for the same msgid.
        String msgid = buyer.sendText(ChatScene.PROVIDER_ID, "我下错单了");
        scene.await("the buyer's text", () -> message(msgid) != null);
        Map<String, Object> recall = new LinkedHashMap<>();
        recall.put("msgtype", 18);
        recall.put("msgid", msgid);
        buyer.send(recall);
        // The single chat shows no sender name, so the notice names nobody.
        scene.await("the recall in the chat", () -> message(msgid).isMsgRecall()
                && ChatScene.textView(row(msgid), "撤回了一条消息") != null);
    }

    @Test
    public void oldOwnMessageOffersNoRecall() throws Exception {
        // The seller's answer of the synced history is days old: copy only.
        scene.await("the history", () -> message("seed-5001-2") != null);
        // The history message is awaited first because the long press needs its row to exist.
        longPress("seed-5001-2");
        assertNotNull(ChatScene.textView(latestPopup(), "复制"));
        assertNull(ChatScene.textView(latestPopup(), "撤回"));
    }

    private String send(String text) throws InterruptedException {
        ((EditText) chat.findViewById(R.id.chat_edt_content)).setText(text);
        chat.findViewById(R.id.chat_btn_send).performClick();
        // The msgid is taken from what the buyer received, not from the app's list, so the tests
        // use the id the server delivered.
        Map<String, Object> atBuyer = scene.atBuyer(buyer, m -> text.equals(m.get("content")));
        return String.valueOf(atBuyer.get("msgid"));
    }

    private ChatMessage message(String msgid) {
        // A linear scan of the adapter; it returns null when the message is not listed yet, which
        // keeps the awaits polling.
        for (int i = 0; i < records.getAdapter().getCount(); i++) {
            ChatMessage m = (ChatMessage) records.getAdapter().getItem(i);
            if (msgid.equals(m.msgid)) return m;
        }
        return null;
    }

    /** The row the chat list shows for the message. */
    private View row(String msgid) {
        for (int i = 0; i < records.getAdapter().getCount(); i++) {
            if (msgid.equals(((ChatMessage) records.getAdapter().getItem(i)).msgid)) {
                return records.getAdapter().getView(i, null, records);
            }
        }
        // An empty View makes textView return null, so an await keeps polling instead of failing
        // while the row is missing.
        return new View(chat);
    }

    private void longPress(String msgid) {
        ViewGroup row = (ViewGroup) row(msgid);
        // The long press goes to the text cell's content view, which is where the chat's
        // long-press menu is wired.
        row.findViewById(R.id.chat_cell_text_tv_content).performLongClick();
    }

    private static View latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu shown", popup);
        return popup.getContentView();
    }
}
