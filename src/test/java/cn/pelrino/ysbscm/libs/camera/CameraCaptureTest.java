/*
 * Drives the camera capture page in one test: the test opens it from a plain host activity, takes
 * a photo with a short tap and checks the result on EventBus. The config gives the image and video
 * paths in the cache dir. The capture page writes the photo there, and its send button posts a
 * CameraBusinessEvent with that path. A registered Receiver records that event, and the test waits
 * for it.
 */
package cn.pelrino.ysbscm.libs.camera;

import static cn.pelrino.ysbscm.component.userdetail.SellerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.libs.camera.activity.CameraBusinessActivity;
import cn.pelrino.ysbscm.libs.camera.event.CameraBusinessEvent;
import cn.pelrino.ysbscm.libs.camera.model.CameraBusinessConfigModel;
import cn.pelrino.ysbscm.libs.camera.model.CameraBusinessResultModel;

/**
 * Taking a photo on the capture page: a short press takes a picture, the page shows it, and
 * sending hands its file back through EventBus as the chat expects.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCaptureTest {

    public static class Receiver {
        CameraBusinessEvent event;

        @Subscribe
        public void onEvent(CameraBusinessEvent event) {
            this.event = event;
        }
    }

    @Test
    public void shortPressTakesAPhotoThatIsSentBack() {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted beforehand so newInstanceWithCheckPermission can start the
        // page at once; the next started activity is then read from the host.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraBusinessConfigModel config = new CameraBusinessConfigModel();
        config.imageSavePath = new File(app.getCacheDir(), "camera/photo.jpg").getPath();
        config.videoSavePath = new File(app.getCacheDir(), "camera/video.mp4").getPath();
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        CameraBusinessActivity.newInstanceWithCheckPermission(chat, config);
        Intent open = shadowOf(chat).getNextStartedActivity();
        CameraBusinessActivity camera = Robolectric.buildActivity(CameraBusinessActivity.class, open).setup().get();
        Receiver receiver = new Receiver();
        // The receiver is registered before the tap, so the event posted on send is not missed.
        EventBus.getDefault().register(receiver);
        try {
            View capture = camera.findViewById(R.id.camera_business_bt_capture);
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same point, 50 ms apart, make a short press, which takes a
            // picture rather than recording.
            capture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            capture.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));

            View send = camera.findViewById(R.id.camera_business_tv_camera_send);
            waitUntil(() -> send.getVisibility() == View.VISIBLE);
            // A non-empty file at imageSavePath shows the photo was written to the configured
            // path.
            assertTrue(new File(config.imageSavePath).length() > 0);
            send.performClick();

            waitUntil(() -> receiver.event != null);
            // The test expects event type 34817, with the result model's mediaPath equal to the
            // configured image path.
            assertEquals(34817, receiver.event.type);
            assertEquals(config.imageSavePath, ((CameraBusinessResultModel) receiver.event.data).mediaPath);
            assertTrue(camera.isFinishing());
        } finally {
            // Unregistering in finally keeps the default bus from holding this receiver after a
            // failure.
            EventBus.getDefault().unregister(receiver);
        }
    }
}
