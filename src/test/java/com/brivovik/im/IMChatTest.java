/*
 * Runs the seller's IM end to end under Robolectric against two in-process servers: the HTTP
 * replacement from TestApplication, seeded with a session for each token, and an ImServer started
 * from it. setUp stores the seller's ids and token in LoginHelper before YSBIMManager starts. The
 * test registers a listener on IMMessageHelper, waits for the seller's connection, joins a buyer
 * and checks one text in each direction. Because Robolectric only records started services, every
 * wait goes through await, which starts each recorded IMService intent by hand and idles the main
 * looper. tearDown stops the manager, then destroys the service and closes the buyer and the
 * server.
 */
package com.brivovik.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brivovik.im.service.IMService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import cn.pelrino.ysbscm.TestApplication;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.im.ChatMessageHandler;
import cn.pelrino.ysbscm.im.IMMessageHelper;
import cn.pelrino.ysbscm.im.YSBIMManager;
import cn.pelrino.ysbscm.im.model.ChatMessage;
import stubs.api.ApiServer;
import stubs.im.ImServer;

/**
 * The seller's IM, started as the app starts it (YSBIMManager), gets the socket address from the
 * HTTP replacement's host sync, logs in to the IM replacement with its token over TLS, sends a text
 * that the server acknowledges and delivers to a buyer, and gets the buyer's reply through
 * IMMessageHelper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class IMChatTest {
    private static final int PROVIDER_ID = 3101;
    private static final int USER_ID = 17;
    private static final int BUYER_ID = 5202;
    private static final String SELLER_TOKEN = "seller-token-3101";
    private static final String BUYER_TOKEN = "buyer-token-5202";

    private ImServer imServer;
    /**
     * Null until the seller is online; tearDown closes it only if it was made.
     */
    private ImServer.Buyer buyer;
    /**
     * Built from the first IMService intent that await sees and reused for later starts; startId
     * numbers those starts from 1 upward, as the system does.
     */
    private ServiceController<IMService> imService;
    private int startId;

    @Before
    public void setUp() throws Exception {
        ApiServer api = TestApplication.api();
        imServer = ImServer.startWith(api);
        // The tokens as the HTTP replacement's login issues them.
        api.sessions.put(SELLER_TOKEN, account(PROVIDER_ID, USER_ID));
        // The buyer's account has provider id 0, so only the seller is tied to a provider.
        api.sessions.put(BUYER_TOKEN, account(0, BUYER_ID));
        LoginHelper.setProviderId(PROVIDER_ID);
        LoginHelper.setUserId(USER_ID);
        LoginHelper.setUserToken(SELLER_TOKEN);
    }

    @After
    public void tearDown() {
        YSBIMManager.stopIMServer();
        if (imService != null) imService.destroy();
        if (buyer != null) buyer.close();
        if (imServer != null) imServer.close();
    }

    @Test
    public void sellerAndBuyerExchangeTexts() throws Exception {
        // Copy-on-write lists, because the listener may add from another thread while await reads
        // them on the test thread.
        List<ChatMessage> sent = new CopyOnWriteArrayList<>();
        List<ChatMessage> received = new CopyOnWriteArrayList<>();
        IMMessageHelper.addMessageStateListener(new ChatMessageHandler() {
            @Override
            public void onSendSuccess(ChatMessage msg) {
                sent.add(msg);
            }

            @Override
            public void onMessageReceived(ChatMessage msg) {
                received.add(msg);
            }
        });

        YSBIMManager.startIMServer();
        // Both the client's connected flag and the server's record of the login must hold before
        // the buyer joins.
        await("the seller's IM login", () -> IMManager.isConnected() && imServer.isOnline(3, PROVIDER_ID));
        buyer = imServer.connectBuyer(BUYER_ID, BUYER_TOKEN);

        // Receiver type 1 matches the fromtype that the buyer's reply carries later.
        ChatMessage hello = IMMessageHelper.sendTxtMessageToUser(1, BUYER_ID, "和平大药房", "您好，这款药有货");
        AtomicReference<Map<String, Object>> atBuyer = new AtomicReference<>();
        // updateAndGet keeps the first non-null message, so later passes of await don't replace it
        // with a fresh poll.
        await("the text at the buyer", () -> atBuyer.updateAndGet(m -> m != null ? m : poll(buyer)) != null);
        assertEquals(hello.msgid, atBuyer.get().get("msgid"));
        assertEquals("您好，这款药有货", atBuyer.get().get("content"));
        // fromid comes out of the decoded map as some Number, so it is widened to long before
        // comparing.
        assertEquals((long) PROVIDER_ID, ((Number) atBuyer.get().get("fromid")).longValue());
        await("the server's acknowledgement", () -> sent.stream().anyMatch(m -> hello.msgid.equals(m.msgid)));

        buyer.sendText(PROVIDER_ID, "好的，下单了");
        await("the buyer's reply", () -> received.stream().anyMatch(m -> "好的，下单了".equals(m.content)));
        ChatMessage reply = received.stream().filter(m -> "好的，下单了".equals(m.content)).findFirst().orElse(null);
        assertNotNull(reply);
        assertEquals(BUYER_ID, reply.fromid);
        assertEquals(1, reply.fromtype);
        assertTrue(reply.isreceive);
    }

    private static Map<String, Object> account(int providerId, int userId) {
        Map<String, Object> account = new HashMap<>();
        account.put("providerId", providerId);
        account.put("userId", userId);
        return account;
    }

    private static Map<String, Object> poll(ImServer.Buyer buyer) {
        try {
            // The checked exception is rethrown unchecked so that poll fits inside the lambda
            // given to updateAndGet.
            return buyer.nextMessage(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric records started services without running them: each start of IMService is run
     * here as the system would, and the main looper is let run, until the condition holds.
     */
    private void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Forty seconds overall; on timeout the failure message names what was awaited.
        long end = System.currentTimeMillis() + 40000;
        while (true) {
            Intent intent;
            // Drains every recorded start, not just the first, so repeated starts of IMService
            // each reach onStartCommand in order.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (intent.getComponent() != null && IMService.class.getName().equals(intent.getComponent().getClassName())) {
                    // The service is created once, on its first intent, as the system would create
                    // it; later intents only deliver another start.
                    if (imService == null) imService = Robolectric.buildService(IMService.class, intent).create();
                    imService.withIntent(intent).startCommand(0, ++startId);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
