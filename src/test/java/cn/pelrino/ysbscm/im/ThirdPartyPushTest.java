/*
 * Sets ShadowBuild's manufacturer and logs in through a new ChatScene, then calls a push receiver
 * or service method the way that maker's push SDK would. Registrations are checked by waiting for
 * the token to show up in the stub API's "endPoint" table. Notification clicks are followed
 * through the intents each activity starts: ThirdPartyNotifyActivity, then
 * ThirdPartyPushMessageClickActivity, then the linked page. Pass-through messages are caught by a
 * listener added to the push manager of YSBIMOption.
 */
package cn.pelrino.ysbscm.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brivovik.im.third_party.HW.YSBHWPushMessageService;
import com.brivovik.im.third_party.OPPO.YSBOPPOPushMessageService;
import com.brivovik.im.third_party.ThirdPartyMessageReceiveHandler;
import com.brivovik.im.third_party.ThirdPartyNotifyActivity;
import com.brivovik.im.third_party.VIVO.YSBVIVOPushMessageReceiver;
import com.brivovik.im.third_party.XM.YSBXMPushMessageReceiver;
import com.brivovik.im.third_party.honor.YSBHonorMsgService;
import com.brivovik.im.third_party.model.ThirdPartyPushModel;
import com.heytap.msp.push.mode.DataMessage;
import com.vivo.push.model.UPSNotificationMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.pelrino.ysbscm.component.feedback.aftersale.activity.AfterSaleDetailActivity;
import cn.pelrino.ysbscm.im.activity.ThirdPartyPushMessageClickActivity;

/**
 * The push receivers of each phone maker, played as that maker's push service calls them once
 * the seller is logged in: tokens reach the IM's push registration on the server (with the
 * maker's type, Xiaomi push for other makers), notification clicks go through the relay page to
 * the page they link, pass-through messages reach the IM's push manager.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyPushTest {
    private ChatScene scene;
    /**
     * The application serves as the Context handed to the receivers, and its shadow records the
     * activities they start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        scene = new ChatScene();
        // The IM option keeps the push manager of the first start; each test is a new phone.
        ReflectionHelpers.setField(YSBIMOption.getInstance(), "thirdPartyPushManager", null);
    }

    @After
    public void tearDown() {
        scene.close();
    }

    @Test
    public void xiaomiTokenRegistersAndItsNotificationOpensTheLinkedPage() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        scene.login();
        // register builds a successful registration result carrying this token.
        new YSBXMPushMessageReceiver().onReceiveRegisterResult(app, register("xm-reg-1"));
        Map<String, Object> endPoint = awaitEndPoint("xm-reg-1");
        // The maker's type is stored as a string: "1" here, "9" for another maker, "2" and "5" in
        // the tests below.
        assertEquals("1", endPoint.get("systemType"));
        assertEquals(String.valueOf(ChatScene.PROVIDER_ID), endPoint.get("userId"));

        MiPushMessage message = new MiPushMessage();
        message.setContent("您有一条售后申请待处理");
        // A link type of "19" with link id "2001" should end at AfterSaleDetailActivity with
        // after-sale id 2001.
        message.getExtra().put("linktype", "19");
        message.getExtra().put("linkid", "2001");
        new YSBXMPushMessageReceiver().onNotificationMessageClicked(app, message);
        Intent linked = clickThroughRelay();
        assertEquals(AfterSaleDetailActivity.class.getName(), linked.getComponent().getClassName());
        assertEquals(2001, linked.getIntExtra("AfterSaleDetailActivity_afterSaleId", 0));
    }

    @Test
    public void otherMakersRegisterXiaomiTokensAsOther() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        scene.login();
        new YSBXMPushMessageReceiver().onReceiveRegisterResult(app, register("other-reg-1"));
        assertEquals("9", awaitEndPoint("other-reg-1").get("systemType"));
    }

    @Test
    public void failedXiaomiRegistrationUploadsNoToken() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        scene.login();
        MiPushCommandMessage failed = register("xm-reg-2");
        // A non-zero result code marks the registration as failed.
        failed.setResultCode(70000001);
        new YSBXMPushMessageReceiver().onReceiveRegisterResult(app, failed);
        new YSBXMPushMessageReceiver().onReceiveRegisterResult(app, register("xm-reg-3"));
        // The later successful registration is awaited, so once "xm-reg-3" is on the server the
        // absence of "xm-reg-2" shows it was never sent, rather than not yet sent.
        awaitEndPoint("xm-reg-3");
        assertTrue(scene.api.table("endPoint").stream().noneMatch(p -> "xm-reg-2".equals(p.get("deviceToken"))));
    }

    @Test
    public void huaweiTokenRegisters() throws Exception {
        ShadowBuild.setManufacturer("HUAWEI");
        scene.login();
        // create() runs the service's onCreate, so it has its context before onNewToken is called.
        Robolectric.buildService(YSBHWPushMessageService.class).create().get().onNewToken("hw-token-1");
        assertEquals("2", awaitEndPoint("hw-token-1").get("systemType"));
    }

    @Test
    public void honorTokenRegistersAsHonor() throws Exception {
        ShadowBuild.setManufacturer("HONOR");
        scene.login();
        Robolectric.buildService(YSBHonorMsgService.class).create().get().onNewToken("honor-token-1");
        assertEquals("5", awaitEndPoint("honor-token-1").get("systemType"));
    }

    @Test
    public void vivoNotificationClickReachesTheClickPage() throws Exception {
        ShadowBuild.setManufacturer("vivo");
        scene.login();
        UPSNotificationMessage message = new UPSNotificationMessage();
        message.setTitle("新消息");
        message.setContent("您有新的客服消息");
        new YSBVIVOPushMessageReceiver().onNotificationMessageClicked(app, message);
        // The receiver's click starts the relay page from the application; building it from that
        // Intent replays the start.
        ThirdPartyNotifyActivity relay = scene.build(ThirdPartyNotifyActivity.class, shadowOf(app).getNextStartedActivity());
        Intent forward = shadowOf(relay).getNextStartedActivity();
        assertEquals(ThirdPartyPushMessageClickActivity.class.getName(), forward.getComponent().getClassName());
        // The relay passes the pushed message on as a parcelable extra, and finishes itself as
        // shown below.
        assertNotNull(forward.getParcelableExtra(ThirdPartyNotifyActivity.EXTRA_MESSAGE));
        assertTrue(relay.isFinishing());
    }

    @Test
    public void oppoPassThroughReachesThePushManager() throws Exception {
        ShadowBuild.setManufacturer("OPPO");
        scene.login();
        // A CopyOnWriteArrayList lets the listener add from another thread while the test reads
        // the list.
        List<ThirdPartyPushModel> received = new CopyOnWriteArrayList<>();
        // The listener is added before the message is processed, so the call cannot be missed.
        YSBIMOption.getInstance().getThirdPartyPushManager().addReceiverListener(new ThirdPartyMessageReceiveHandler() {
            @Override
            public void onReceivePassThroughMessage(ThirdPartyPushModel model) {
                received.add(model);
            }
        });
        DataMessage message = new DataMessage();
        message.setTitle("订单提醒");
        message.setContent("您有新的订单");
        Robolectric.buildService(YSBOPPOPushMessageService.class).create().get().processMessage(app, message);
        scene.await("the pass-through message", () -> !received.isEmpty());
        assertEquals(ThirdPartyMessageReceiveHandler.FLAG_PASS_THROUGH_MESSAGE, received.get(0).flag);
    }

    /**
     * Mimics the SDK's register command result: the token is its only argument, and result code 0
     * means success.
     */
    private static MiPushCommandMessage register(String regId) {
        MiPushCommandMessage message = new MiPushCommandMessage();
        message.setCommand("register");
        message.setCommandArguments(Collections.singletonList(regId));
        message.setResultCode(0);
        return message;
    }

    private Map<String, Object> awaitEndPoint(String token) throws InterruptedException {
        scene.await("the token " + token + " on the server", () -> scene.api.table("endPoint").stream()
                .anyMatch(p -> token.equals(p.get("deviceToken"))));
        // The wait above has already seen a matching row, so findFirst() here has a value to get.
        return scene.api.table("endPoint").stream().filter(p -> token.equals(p.get("deviceToken"))).findFirst().get();
    }

    /** The relay page a notification click opens, the click page it forwards to, and what that opens. */
    private Intent clickThroughRelay() {
        // Each step builds the activity from the Intent the previous one started. The final Intent
        // is what the click page opened, and it is null if the page opened nothing.
        ThirdPartyNotifyActivity relay = scene.build(ThirdPartyNotifyActivity.class, shadowOf(app).getNextStartedActivity());
        Intent forward = shadowOf(relay).getNextStartedActivity();
        ThirdPartyPushMessageClickActivity click = scene.build(ThirdPartyPushMessageClickActivity.class, forward);
        Intent linked = shadowOf(click).getNextStartedActivity();
        assertNotNull("the click page opened nothing", linked);
        return linked;
    }
}
