package cn.pelrino.ysbscm.im;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.im.IMManager;
import com.brivovik.im.service.IMService;
import com.eltetor.database.interfaces.ITable;
import com.eltetor.utils.FastClickDetectUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.TestApplication;
import cn.pelrino.ysbscm.auth.AuthManager;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.auth.model.LoginDataNetModel;
import cn.pelrino.ysbscm.component.customerservice.activity.ChatActivity;
import cn.pelrino.ysbscm.database.base.SCMDatabase;
import cn.pelrino.ysbscm.home.activity.HomeActivity;
import cn.pelrino.ysbscm.home.adapter.CustomerServiceAdapter;
import cn.pelrino.ysbscm.libs.util.ImageDownLoadService;
import stubs.api.ApiServer;
import stubs.api.ChatEndpoints;
import stubs.im.ImServer;

/**
 * The customer-service account of stubs/data/chat.json (13800138001, provider 1001) logged in as
 * a successful login leaves it, with the IM replacement joined to the HTTP replacement and chat
 * files going to its store; buyers are played over the IM. Robolectric only records started
 * services, so await() runs each start of the app's services through a ServiceController while
 * it lets the main looper run. The build's test runs trust the IM replacement's certificate
 * (surefire's argLine).
 */
public final class ChatScene implements AutoCloseable {
    public static final int PROVIDER_ID = 1001;
    public static final String ACCOUNT = "13800138001";

    public final ApiServer api = TestApplication.api();
    public final ImServer im;
    private final List<ImServer.Buyer> buyers = new ArrayList<>();
    /** The app's services run as the system runs them, by class name. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    /** Activities opened, destroyed at close() so their IM listeners go with them. */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    public ChatScene() throws Exception {
        im = ImServer.startWith(api);
        System.setProperty("cos.endpoint", ChatEndpoints.files(api).cosEndpoint());
        // The app's fast-click guard remembers the last tap across tests (a static of the app).
        ReflectionHelpers.setStaticField(FastClickDetectUtil.class, "lastClickTime", 0L);
        // The app's database (SCMDatabase, at AppConfig.dbPath) is opened once per JVM and outlives
        // the app of a test: start on the empty tables of a fresh install, not on earlier tests' chats.
        for (ITable table : SCMDatabase.getInstance().getTables()) {
            String name = table.getTableName();
            if (!name.startsWith("sqlite_") && !name.equals("android_metadata")) {
                SCMDatabase.getInstance().getDatabase().delete(name, null, null);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        // Bound services hand out the binder their onBind returns.
        ServiceController<ImageDownLoadService> images = Robolectric.buildService(ImageDownLoadService.class).create();
        services.put(ImageDownLoadService.class.getName(), images);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ImageDownLoadService.class),
                images.get().onBind(new Intent(app, ImageDownLoadService.class)));
    }

    /** Saves the login as LoginHelper does after a successful login and opens the home screen it opens. */
    public HomeActivity login() throws InterruptedException {
        Map<String, Object> account = null;
        for (Map<String, Object> row : api.table("account")) {
            if (ACCOUNT.equals(row.get("account"))) account = row;
        }
        assertNotNull(account);
        String token = "token-" + ACCOUNT;
        api.sessions.put(token, account);
        LoginDataNetModel model = new LoginDataNetModel();
        model.token = token;
        model.userId = ((Number) account.get("userId")).intValue();
        model.providerId = ((Number) account.get("providerId")).intValue();
        model.privileges = (List) account.get("privileges");
        LoginHelper.setUserToken(model.token);
        LoginHelper.setProviderId(model.providerId);
        LoginHelper.setUserId(model.userId);
        AuthManager.getInstance().setLoginDataNetModel(model);
        LoginHelper.setName(String.valueOf(account.get("name")));

        Application app = RuntimeEnvironment.getApplication();
        Activity loginScreen = build(Activity.class, new Intent(app, Activity.class));
        LoginHelper.successLogin(loginScreen, model);
        HomeActivity home = open(loginScreen, HomeActivity.class);
        await("the seller's IM login", () -> IMManager.isConnected() && im.isOnline(3, PROVIDER_ID));
        return home;
    }

    /** Builds the activity that {@code from} started last, as the system would. */
    public <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, intent);
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        return build(type, intent);
    }

    /** Creates, starts and resumes the activity for intent; close() destroys it. */
    public <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        activities.add(controller);
        return controller.setup().get();
    }

    /** Taps the session of store in the store list of the home screen and returns the chat it opens. */
    public ChatActivity openChat(HomeActivity home, String store) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.customer_service_lv_stores);
        int[] position = {-1};
        await("the session of " + store, () -> {
            CustomerServiceAdapter adapter = (CustomerServiceAdapter) list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (store.equals(adapter.getItem(i).store)) position[0] = i;
            }
            return position[0] >= 0;
        });
        list.scrollToPosition(position[0]);
        await("its row", () -> list.findViewHolderForAdapterPosition(position[0]) != null);
        list.findViewHolderForAdapterPosition(position[0]).itemView.performClick();
        return open(home, ChatActivity.class);
    }

    /** A buyer (client type 1) logged in to the IM with a token the HTTP replacement issued. */
    public ImServer.Buyer buyer(int buyerId) throws Exception {
        String token = "buyer-token-" + buyerId;
        Map<String, Object> account = new HashMap<>();
        account.put("userId", buyerId);
        api.sessions.put(token, account);
        ImServer.Buyer buyer = im.connectBuyer(buyerId, token);
        buyers.add(buyer);
        return buyer;
    }

    /**
     * Stores a file as the buyer's client does before sending it: COS upload info from the HTTP
     * replacement with the buyer's token, then the object put into the chat file store. Returns
     * its key.
     */
    public String buyerFile(ImServer.Buyer buyer, byte[] bytes) throws Exception {
        HttpURLConnection info = (HttpURLConnection) new URL("http://127.0.0.1:" + api.port() + "/file-service/api/getCloudUploadInfo").openConnection();
        info.setRequestMethod("POST");
        info.setDoOutput(true);
        info.getOutputStream().write(("{\"usertoken\":\"buyer-token-" + buyer.id + "\",\"category\":\"CHAT_FILE\"}").getBytes(StandardCharsets.UTF_8));
        Map<String, Object> answer = api.gson.fromJson(new String(info.getInputStream().readAllBytes(), StandardCharsets.UTF_8), Map.class);
        Map<String, Object> data = (Map<String, Object>) answer.get("data");
        String key = UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection put = (HttpURLConnection) new URL(ChatEndpoints.files(api).cosEndpoint() + "/" + data.get("bucket") + "/" + key).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("x-cos-security-token", String.valueOf(((Map<String, Object>) data.get("tencentCredential")).get("sessionToken")));
        put.getOutputStream().write(bytes);
        assertTrue(put.getResponseCode() == 200);
        return key;
    }

    /** The next message at the buyer that matches, while the app runs. */
    public Map<String, Object> atBuyer(ImServer.Buyer buyer, Predicate<Map<String, Object>> match) throws InterruptedException {
        Map<String, Object>[] found = new Map[1];
        await("a message at buyer " + buyer.id, () -> {
            try {
                Map<String, Object> m;
                while (found[0] == null && (m = buyer.nextMessage(10)) != null) {
                    if (match.test(m)) found[0] = m;
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Runs the started services' commands and the main looper (its clock going on) until the
     * condition holds.
     */
    public void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
                if (IMService.class.getName().equals(name) && !services.containsKey(name)) {
                    services.put(name, Robolectric.buildService(IMService.class, intent).create());
                }
                ServiceController<? extends Service> service = services.get(name);
                if (service != null) service.withIntent(intent).startCommand(0, ++startId);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The first view under root that is a TextView showing text (a ViewGroup's children in order). */
    public static TextView textView(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText() != null && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first image under root that reacts to a tap. */
    public static ImageView clickableImage(View root) {
        if (root instanceof ImageView && root.hasOnClickListeners()) return (ImageView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ImageView found = clickableImage(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks an option of the finger-place menu (FingerPlaceOptionPopupWindow) shown last. */
    public static void chooseOption(String option) {
        ListView list = optionList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (option.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    /** Picks the option at position of the finger-place menu shown last. */
    public static void chooseOption(int position) {
        optionList().performItemClick(null, position, position);
    }

    private static ListView optionList() {
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu shown", menu);
        return (ListView) ((ViewGroup) menu.getContentView()).getChildAt(0);
    }

    @Override
    public void close() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            try {
                activities.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by itself
            }
        }
        YSBIMManager.stopIMServer();
        for (ServiceController<? extends Service> service : services.values()) service.destroy();
        for (ImServer.Buyer buyer : buyers) buyer.close();
        im.close();
    }
}
