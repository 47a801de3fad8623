/*
 * Checks the base framework's behaviour as the app relies on it, against the fake ApiServer from
 * TestApplication.api(). Its handlers map a path to the data of the answer, or throw ApiError for
 * a failure. Requests through YSBSCMWebHelper are awaited by post(), which idles the main looper
 * until the listener records a call; the HttpHelper test blocks on a latch instead. The database
 * tests build FileDatabase through open(), which must set the static path, version and tables
 * before construction because the base constructor reads them. The remaining tests build real
 * activities and check the activity stack, a tall dialog and ArrowView redraws.
 */
package com.eltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eltetor.baseview.widget.ArrowView;
import com.eltetor.baseview.widget.UniversalDialogV2;
import com.eltetor.core.CoreFuncReturn;
import com.eltetor.database.DatabaseManager;
import com.eltetor.database.base.BaseDatabase;
import com.eltetor.database.base.Column;
import com.eltetor.database.interfaces.ITable;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.http.HttpHelper;
import com.eltetor.web.model.NetResultModel;
import com.eltetor.web.serverselector.DevModeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import cn.pelrino.ysbscm.TestApplication;
import cn.pelrino.ysbscm.base.AppStatusManager;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.component.settings.activity.NewMSgSettingActivity;
import cn.pelrino.ysbscm.component.settings.activity.NewOrderHintActivity;
import cn.pelrino.ysbscm.component.storecenter.activity.ShareActivity;
import cn.pelrino.ysbscm.component.storecenter.model.ProviderModel;
import cn.pelrino.ysbscm.config.AppDomain;
import cn.pelrino.ysbscm.config.HTTPConfig;
import stubs.api.ApiServer;

/**
 * The base framework's rules as the app uses them: YSBSCMWebHelper routing an answer of the HTTP
 * replacement, TITApplication's activity stack, the saved domain setting steering requests, the
 * database's queries and migration, and the dialog and arrow widgets.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {

    /** What sendPostWithTranslate handed to its listener. */
    private static final class Result implements IModelResultListener<ProviderModel> {
        /**
         * Records which callback fired: "error", "fail" or "success". It stays null until one
         * does, and post() polls on it.
         */
        String call;
        String code;
        String message;
        String hint;
        ProviderModel model;
        /**
         * Filled only by onSuccess. A single-object answer leaves models null and a list leaves
         * model null, as the test checks.
         */
        List<ProviderModel> models;

        @Override
        public void onError(String error) {
            call = "error";
            message = error;
        }

        @Override
        public void onFail(String code, String message, String hint) {
            call = "fail";
            this.code = code;
            this.message = message;
            this.hint = hint;
        }

        @Override
        public boolean onGetResultModel(NetResultModel model) {
            return true;
        }

        @Override
        public void onSuccess(String code, ProviderModel model, List<ProviderModel> models, String message, String hint) {
            call = "success";
            this.code = code;
            this.model = model;
            this.models = models;
        }
    }

    /**
     * Sends an empty parameter map, then waits at most 250 rounds of idling the main looper plus a
     * 20 ms sleep, about 5 s, so that callbacks posted to the main thread can run. On timeout it
     * returns a Result whose call is still null, and the test's first assert fails.
     */
    private static Result post(String url) throws InterruptedException {
        Result result = new Result();
        new YSBSCMWebHelper().sendPostWithTranslate(ProviderModel.class, url, new HashMap<String, Object>(), result);
        for (int i = 0; i < 250 && result.call == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    private static Map<String, Object> provider(int id, String name) {
        // A LinkedHashMap keeps the keys in order in the JSON. For provider(7, "七号") fullName
        // becomes "七号医药有限公司", which the first check reads back.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("providerId", id);
        m.put("name", name);
        m.put("fullName", name + "医药有限公司");
        return m;
    }

    @Test
    public void sendPostWithTranslateRoutesEachKindOfAnswer() throws Exception {
        ApiServer api = TestApplication.api();
        // A handler's return value becomes the answer's data. The asserts below expect a map to
        // arrive as model and a list as models.
        api.on("/scm-api/test/framework/one", req -> provider(7, "七号"));
        api.on("/scm-api/test/framework/list", req -> Arrays.asList(provider(1, "一号"), provider(2, "二号")));
        api.on("/scm-api/test/framework/fail", req -> {
            // The three ApiError strings reach onFail as code, message and hint, in that order.
            throw new ApiServer.ApiError("40300", "无权限", "请联系管理员");
        });

        Result one = post(HTTPConfig.DOMAIN + "test/framework/one");
        assertEquals("success", one.call);
        assertEquals(7, one.model.providerId);
        assertEquals("七号医药有限公司", one.model.fullName);
        // The raw fields stay reachable through getDataMap alongside the typed fields.
        assertEquals("七号", one.model.getDataMap().get("name"));
        assertNull(one.models);
        // The test sends no parameters, so the platform entry in the last recorded body is added
        // by the helper.
        assertEquals("android", api.calls.get(api.calls.size() - 1).body.get("platform"));

        Result list = post(HTTPConfig.DOMAIN + "test/framework/list");
        assertEquals("success", list.call);
        assertNull(list.model);
        assertEquals(2, list.models.size());
        assertEquals(2, list.models.get(1).providerId);
        assertEquals("一号", list.models.get(0).name);

        Result fail = post(HTTPConfig.DOMAIN + "test/framework/fail");
        assertEquals("fail", fail.call);
        assertEquals("40300", fail.code);
        assertEquals("无权限", fail.message);
        assertEquals("请联系管理员", fail.hint);

        int closedPort;
        // Port 0 lets the system pick a free port. Closing the socket right away leaves nothing
        // listening there, so the request fails to connect and reaches onError instead of onFail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Result error = post("http://127.0.0.1:" + closedPort + "/scm-api/test/framework/one");
        assertEquals("error", error.call);
        assertNotNull(error.message);
    }

    @Test
    public void activityStackFindsAndFinishesDownToAnActivity() {
        AppStatusManager.getInstance().setAppStatus(1);
        Activity bottom = Robolectric.buildActivity(NewOrderHintActivity.class).setup().get();
        Activity middle = Robolectric.buildActivity(ShareActivity.class).setup().get();
        Activity top = Robolectric.buildActivity(NewMSgSettingActivity.class).setup().get();
        // Activities join the app's list as they are created, here in the order bottom, middle,
        // top, which the lookups below depend on.
        TITApplication app = TITApplication.getInstance();

        assertSame(middle, app.getActivity(ShareActivity.class));
        assertSame(top, app.getTheTopActivity());
        // The second-top entry is reported by class name, not by instance.
        assertEquals(ShareActivity.class.getName(), app.getSecondTopActivityName());

        // Finishes and removes every activity above the first NewOrderHintActivity and leaves that
        // one open, as the asserts that follow show.
        app.finishToActivity(NewOrderHintActivity.class);

        assertTrue(top.isFinishing());
        assertTrue(middle.isFinishing());
        assertFalse(bottom.isFinishing());
        assertEquals(Collections.singletonList(bottom), app.getActivityList());
        // A class with no live activity gives null.
        assertNull(app.getActivity(ShareActivity.class));
    }

    @Test
    public void savedDomainSettingSteersRequests() throws Exception {
        ApiServer api = TestApplication.api();
        // A handler returning null gives an answer with no data, which the check below still
        // expects to be OK.
        api.on("/scm-api/test/framework/domain", req -> null);

        // The saved domain setting in the test app points at the fake server, and
        // HTTPConfig.DOMAIN reads the same value.
        assertEquals(api.domain(), DevModeManager.getCurrentDomain());
        assertEquals(api.domain(), HTTPConfig.DOMAIN);

        HttpHelper helper = new HttpHelper(DevModeManager.getCurrentDomain() + "test/framework/domain");
        Map<String, Object> param = new HashMap<>();
        param.put("probe", "domain-setting");
        helper.setRequestParam(param);
        // The test thread blocks on the latch for up to 5 s without idling the main looper, so the
        // listener has to run without the looper being idled.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<CoreFuncReturn> answer = new AtomicReference<>();
        helper.setOnResultListener(cfr -> {
            answer.set(cfr);
            done.countDown();
        });
        helper.exec();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(answer.get().isOK);
        ApiServer.Request last = api.calls.get(api.calls.size() - 1);
        assertEquals("/scm-api/test/framework/domain", last.path);
        // Parameters set with setRequestParam arrive in the request body.
        assertEquals("domain-setting", last.body.get("probe"));

        // Clearing the saved domain makes getCurrentDomain fall back to the release server URL.
        DevModeManager.setCurrentDomain(null);
        assertEquals(AppDomain.ReleaseDomain.serverURL, DevModeManager.getCurrentDomain());
    }

    @Test
    public void dialogTallerThanTheScreenStaysOnIt() {
        Activity activity = Robolectric.buildActivity(NewOrderHintActivity.class).setup().get();
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        UniversalDialogV2 dialog = new UniversalDialogV2(activity);
        dialog.setTitle("提示");
        View tall = new View(activity);
        tall.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight * 2));
        dialog.addViewToContent(tall);

        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        int height = dialog.getWindow().getAttributes().height;
        // A positive height below the screen means the dialog set an explicit, capped size.
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) fail the first half of the check.
        assertTrue("window height " + height, height > 0 && height < screenHeight);
        // The title must stay visible despite the oversized content.
        assertTrue(dialog.getTitleTextView().isShown());
    }

    @Test
    public void arrowOfFixedSizeRedrawsWhenTurnedOrThickened() {
        Activity activity = Robolectric.buildActivity(NewOrderHintActivity.class).setup().get();
        ArrowView arrow = new ArrowView(activity);
        // With a fixed 40 by 40 size, turning or thickening the arrow changes no size, so any
        // redraw has to come from the setters themselves.
        activity.addContentView(arrow, new ViewGroup.LayoutParams(40, 40));
        shadowOf(Looper.getMainLooper()).idle();

        // Clearing the flag before each setter makes each assert check only that setter's
        // invalidation.
        shadowOf(arrow).clearWasInvalidated();
        arrow.setDirect(ArrowView.DIRECT_RIGHT);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(arrow).wasInvalidated());

        shadowOf(arrow).clearWasInvalidated();
        arrow.setThickness(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(arrow).wasInvalidated());
    }

    /**
     * A database in a file of its own that records the cursors it hands out. The base constructor
     * reads path, version and tables, so they are static and set before it runs.
     */
    private static final class FileDatabase extends BaseDatabase {
        static String path;
        static int version;
        static ITable[] tables;
        /**
         * Holds each cursor query() returns, in order, so the test can check afterwards that it
         * was closed.
         */
        final List<Cursor> cursors = new ArrayList<>();

        @Override
        protected String dbPath() {
            return path;
        }

        @Override
        protected int dbVersion() {
            return version;
        }

        @Override
        protected ITable[] dbAllTables() {
            return tables;
        }

        @Override
        public Cursor query(String sql, String[] args) {
            // The same cursor is returned, so whoever closes it closes the recorded one.
            Cursor cursor = super.query(sql, args);
            cursors.add(cursor);
            return cursor;
        }
    }

    private static FileDatabase open(String name, int version, ITable... tables) {
        // Files live in the app's cache directory, so the same name reaches the same file. The
        // key-change test uses this to open a database it built itself.
        FileDatabase.path = new File(RuntimeEnvironment.getApplication().getCacheDir(), name).getPath();
        FileDatabase.version = version;
        FileDatabase.tables = tables;
        return new FileDatabase();
    }

    @Test
    public void queryClosesItsCursorOnceTheRowsAreRead() {
        FileDatabase db = open("query.db", 1, new Contact());
        DatabaseManager manager = new DatabaseManager(db);
        Contact contact = new Contact();
        contact.userid = 880002;
        contact.belongUserID = "2001";
        contact.username = "示例药房";
        assertTrue(manager.insert(contact));

        // With a null second argument, the query here returns the one row inserted.
        List<Contact> rows = manager.query(Contact.class, null);

        assertEquals(1, rows.size());
        assertEquals("示例药房", rows.get(0).username);
        assertEquals(1, db.cursors.size());
        // DatabaseManager.query must close its single cursor once the list of rows is built.
        assertTrue(db.cursors.get(0).isClosed());
    }

    private static Column column(String name, Class<?> type, boolean key) {
        Column column = new Column();
        column.setColumnName(name);
        column.setColumnType(type);
        column.setPrimaryKey(key);
        return column;
    }

    /**
     * Returns the first column of the first row, meant for count(*) queries, which always yield
     * one row. try-with-resources closes the cursor.
     */
    private static int count(SQLiteDatabase db, String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void failedKeyChangeKeepsTheRowsAndTheOldVersion() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "keychange.db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Version 1 is built by hand: id is the key and both codes are text.
        old.execSQL("CREATE TABLE Item(id TEXT, code TEXT, PRIMARY KEY(id))");
        old.execSQL("INSERT INTO Item VALUES('1', 'A1')");
        old.execSQL("INSERT INTO Item VALUES('2', 'B2')");
        old.setVersion(1);
        old.close();

        // The key moves to code, now declared a whole number, which the saved codes are not, so
        // the copy into the rebuilt table fails.
        ITable item = new ITable() {
            @Override
            public String getTableName() {
                return "Item";
            }

            @Override
            public Column[] getColumns() {
                // Only code is a key now, and it is declared int, so 'A1' and 'B2' cannot be
                // copied across.
                return new Column[]{column("id", String.class, false), column("code", int.class, true)};
            }
        };
        // Opening at version 2 runs the upgrade from the file's version 1.
        SQLiteDatabase db = open("keychange.db", 2, item).getDatabase();

        // The version stays 1, both rows keep their text codes, and no table named Item_temp
        // remains, so the failed copy was undone as a whole.
        assertEquals(1, db.getVersion());
        assertEquals(2, count(db, "SELECT count(*) FROM Item WHERE code IN ('A1', 'B2')"));
        assertEquals(0, count(db, "SELECT count(*) FROM sqlite_master WHERE name = 'Item_temp'"));
    }
}
