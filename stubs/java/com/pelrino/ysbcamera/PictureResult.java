// Stand-in for the camera view library's PictureResult (com.pelrino.ysbcamera): the JPEG bytes the
// stand-in CameraView made for a snapshot; toFile writes them and reports the file.
package com.pelrino.ysbcamera;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;

public class PictureResult {
    private final byte[] data;

    PictureResult(byte[] data) {
        this.data = data;
    }

    public void toFile(@NonNull File file, @NonNull FileCallback callback) {
        File written = null;
        try {
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            written = file;
        } catch (Exception ignored) {
        }
        File result = written;
        new Handler(Looper.getMainLooper()).post(() -> callback.onFileReady(result));
    }
}
