// Stand-in for the camera view library's FileCallback (com.pelrino.ysbcamera): receives the file a
// PictureResult was written to, or null when writing failed.
package com.pelrino.ysbcamera;

import androidx.annotation.Nullable;

import java.io.File;

public interface FileCallback {
    void onFileReady(@Nullable File file);
}
