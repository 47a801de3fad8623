// Stand-in for the camera view library's CameraView (com.pelrino.ysbcamera): there is no camera
// device here, so this view "captures" from a fixed stand-in sensor. A picture snapshot is a plain
// JPEG of the chosen picture size; a video snapshot writes a small placeholder file when stopped.
// Results reach the listeners on the main thread, as the real view delivers them.
package com.pelrino.ysbcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Size;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.pelrino.ysbcamera.controls.Preview;
import com.pelrino.ysbcamera.size.SizeSelector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraView extends FrameLayout {
    /** The sizes the stand-in sensor offers. */
    private static final List<Size> SENSOR_SIZES = Arrays.asList(new Size(120, 160), new Size(90, 160), new Size(60, 80));

    private final List<CameraListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SizeSelector pictureSize;
    private boolean frontFacing;
    private File videoFile;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This setter and every other one here but setPictureSize store nothing in this stub, so
     * sounds, preview kind, focus delay, snapshot limits, stream and video sizes and lifecycle
     * change no result, while the library view applies them.
     */
    public void setPlaySounds(boolean playSounds) {
    }

    public void setPreview(Preview preview) {
    }

    public void setAutoFocusResetDelay(long delayMillis) {
    }

    public void setSnapshotMaxHeight(int maxHeight) {
    }

    public void setSnapshotMaxWidth(int maxWidth) {
    }

    public void setPreviewStreamSize(SizeSelector selector) {
    }

    public void setVideoSize(SizeSelector selector) {
    }

    public void setPictureSize(SizeSelector selector) {
        pictureSize = selector;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public void toggleFacing() {
        frontFacing = !frontFacing;
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void takePictureSnapshot() {
        Size size = SENSOR_SIZES.get(0);
        if (pictureSize != null) {
            List<Size> chosen = pictureSize.select(SENSOR_SIZES);
            if (!chosen.isEmpty()) {
                size = chosen.get(0);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(frontFacing ? Color.DKGRAY : Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        PictureResult result = new PictureResult(out.toByteArray());
        mainHandler.post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onPictureTaken(result);
            }
        });
    }

    /**
     * Only remembers the file here; nothing is written until stopVideo, whereas the library view
     * starts recording at once.
     */
    public void takeVideoSnapshot(File file) {
        videoFile = file;
    }

    /** Ends a recording started by takeVideoSnapshot; does nothing when none is running. */
    public void stopVideo() {
        File file = videoFile;
        if (file == null) {
            return;
        }
        videoFile = null;
        try {
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write("stand-in camera video".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            mainHandler.post(() -> {
                for (CameraListener listener : new ArrayList<>(listeners)) {
                    listener.onCameraError(new CameraException(e.getMessage()));
                }
            });
            return;
        }
        VideoResult result = new VideoResult(file);
        mainHandler.post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onVideoTaken(result);
            }
        });
    }
}
