package cn.pelrino.ysbscm.component.ysbvideomaker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import cn.pelrino.ysbscm.TestApplication;
import cn.pelrino.ysbscm.auth.LoginHelper;
import stubs.api.ApiServer;

/**
 * What the short-video tests share: the seller logged in as LoginHelper leaves it, waiting on the
 * main looper while the HTTP replacement answers, opening the screen an activity started, tapping a
 * dialog's button, and a video file the platform's media retriever can read.
 */
public final class VideoTestSupport {
    /** The seller of stubs/data/start.json, whose promotions stubs/data/video.json holds. */
    public static final int PROVIDER_ID = 1001;

    private VideoTestSupport() {
    }

    public static ApiServer api() {
        return TestApplication.api();
    }

    /** Logs the seller in the way LoginHelper does after a successful login. */
    public static void login() {
        Map<String, Object> account = null;
        for (Map<String, Object> row : api().table("account")) {
            if (((Number) row.get("providerId")).intValue() == PROVIDER_ID) account = row;
        }
        assertNotNull("seller " + PROVIDER_ID + " in stubs/data/start.json", account);
        String token = UUID.randomUUID().toString();
        api().sessions.put(token, account);
        LoginHelper.setUserToken(token);
        LoginHelper.setProviderId(PROVIDER_ID);
        LoginHelper.setUserId(((Number) account.get("userId")).intValue());
        LoginHelper.setName("康源医药");
    }

    /** Runs the main looper (and its clock) until the condition holds, for up to 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Opens (created, started, resumed, visible) the activity that `from` started last. */
    public static <T extends Activity> T openStarted(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Hands what `child` returned to `parent`, as the system does when the child finishes. */
    public static void returnResult(Activity parent, Activity child) {
        Intent started = new Intent(child.getIntent());
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Taps the button with this text in the dialog shown last. */
    public static void clickDialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        View button = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull("button " + text, button);
        button.performClick();
        idle();
    }

    /** The first view under root showing exactly this text. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Texts shown in the dialog shown last. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        collectText(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * A small video file: its bytes are only a placeholder, and the platform's media retriever is
     * told its length and size, as it would read them from a real file.
     */
    public static File makeVideo(File dir, String name, long durationMs) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[200 * 1024]);
        }
        describeVideo(file.getAbsolutePath(), durationMs);
        return file;
    }

    /** A small video (see makeVideo) saved into the phone's media store, as a camera saves one. */
    public static File saveToMediaStore(String name, long durationMs) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/Camera/");
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            path = cursor.getString(0);
        }
        File file = new File(path);
        return makeVideo(file.getParentFile(), file.getName(), durationMs);
    }

    /** What the media retriever reads for a video file or URL: its length and a 720x1280 picture. */
    public static void describeVideo(String pathOrUrl, long durationMs) {
        DataSource source = DataSource.toDataSource(pathOrUrl);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
    }

    /** The seller's rows of a table of the HTTP replacement. */
    public static long count(String table, String key, Object value) {
        List<Map<String, Object>> rows = api().table(table);
        synchronized (rows) {
            return rows.stream().filter(r -> String.valueOf(r.get(key)).equals(String.valueOf(value))).count();
        }
    }
}
