package cn.pelrino.ysblog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import cn.pelrino.ysbfileuploader.api.NetworkConfig;
import cn.pelrino.ysblog.net.api.LogApiService;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.log.YSBLogHelper;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

import stubs.logserver.LogServer;
import stubs.upload.UploadServer;

/**
 * The log jobs as the app runs them: YSBLogHelper.initLog, then YSBLog lines land in the log files,
 * and an upload task handed out by the log server makes the app zip its logs, upload the zip and
 * report it to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class YSBLogTest {
    private static LogServer logServer;
    private static UploadServer uploadServer;
    /** The log directory YSBLog is set up with: this test's files dir. */
    private static File logDir;

    @BeforeClass
    public static void startServers() throws Exception {
        logServer = new LogServer(0);
        uploadServer = new UploadServer(0);
        // Settings read by the library and the JNI key stand-in: keys made for this run.
        System.setProperty("ysblog.baseUrl", logServer.url());
        System.setProperty("ysblog.secretKey", UUID.randomUUID().toString());
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        System.setProperty("ysblog.feedbackRsaPublicKey",
                Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP));
        System.setProperty("cos.endpoint", uploadServer.cosEndpoint());
    }

    @AfterClass
    public static void stopServers() {
        logServer.stop();
        uploadServer.stop();
    }

    @Before
    public void initLog() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        LoginHelper.setUserToken("token-" + UUID.randomUUID());
        LoginHelper.setProviderId(1001);
        NetworkConfig.INSTANCE.init(uploadServer.url(), false);
        newProcess();
        logDir = new File(YSBLogHelper.instance.getLogFilesDir(), "xlog");
        YSBLogHelper.instance.initLog(application);
    }

    /**
     * The log library starts once a process: YSBLogHelper's guard, YSBLog's first config (files dir,
     * secret key) and the log API's Retrofit (base URL read once). Earlier test classes of this
     * sandbox start the app, and so the library, without this log server; this puts that state back
     * as a new app process has it.
     */
    private static void newProcess() throws Exception {
        YSBLogHelper.instance = new YSBLogHelper();
        field(YSBLog.class, "isInitialized").setBoolean(null, false);
        Object service = field(cn.pelrino.ysblog.net.NetworkConfig.class, "logApiService$delegate").get(null);
        field(service.getClass(), "_value").set(service, cn.pelrino.ysblog.net.NetworkConfig.INSTANCE
                .getRetrofit$ysbscm().newBuilder().baseUrl(logServer.url()).build().create(LogApiService.class));
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void logLinesAreWrittenToTheLogFiles() throws Exception {
        String line = "order list loaded " + UUID.randomUUID();
        // initLog sets YSBLog up in the background: log until the line reaches a log file.
        await(() -> {
            YSBLog.i("OrderFragment", line);
            return logFilesContain(line);
        });
    }

    @Test
    public void serverTaskUploadsTheLogs() throws Exception {
        String line = "after-sale list loaded " + UUID.randomUUID();
        await(() -> {
            YSBLog.i("AfterSaleListActivity", line);
            return logFilesContain(line);
        });
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        int taskId = logServer.addTask(format.format(new Date(now - 3600_000L)), format.format(new Date(now + 3600_000L)));

        YSBLogHelper.instance.onReceiveUploadMsg();

        JsonObject report = await(() -> logServer.reports().stream()
                .filter(r -> r.get("taskId").getAsInt() == taskId).findFirst().orElse(null));
        byte[] zip = uploadServer.objectAt(report.get("logUrl").getAsString());
        assertNotNull("the zip is on the upload server", zip);
        assertTrue(zipContains(zip, line));
    }

    @Test
    public void serverTaskStartingWithinAnHourUploadsThatHoursLogs() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long start = System.currentTimeMillis();
        String line = "order list loaded " + UUID.randomUUID();
        await(() -> {
            YSBLog.i("OrderFragment", line);
            return logFilesContain(line);
        });
        int taskId = logServer.addTask(format.format(new Date(start)), format.format(new Date(start + 3600_000L)));

        YSBLogHelper.instance.onReceiveUploadMsg();

        JsonObject report = await(() -> logServer.reports().stream()
                .filter(r -> r.get("taskId").getAsInt() == taskId).findFirst().orElse(null));
        assertTrue(report.get("logFileValid").getAsBoolean());
        assertTrue(zipContains(uploadServer.objectAt(report.get("logUrl").getAsString()), line));
    }

    @Test
    public void serverTaskForHoursWithoutLogsIsReportedWithoutAValidLogFile() throws Exception {
        String line = "order list loaded " + UUID.randomUUID();
        await(() -> {
            YSBLog.i("OrderFragment", line);
            return logFilesContain(line);
        });
        // An hour of yesterday: the device holds no log file of it.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        int taskId = logServer.addTask(format.format(new Date(now - 26 * 3600_000L)), format.format(new Date(now - 25 * 3600_000L)));

        YSBLogHelper.instance.onReceiveUploadMsg();

        JsonObject report = await(() -> logServer.reports().stream()
                .filter(r -> r.get("taskId").getAsInt() == taskId).findFirst().orElse(null));
        assertFalse(report.get("logFileValid").getAsBoolean());
    }

    private static boolean logFilesContain(String text) throws Exception {
        File[] files = logDir.listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            if (new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean zipContains(byte[] zip, String text) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            while (in.getNextEntry() != null) {
                if (new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper (where upload callbacks land) until check gives a value other than null/false. */
    private static <T> T await(Callable<T> check) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
