// Stand-in for the camera view library's VideoResult (com.pelrino.ysbcamera): the file the stand-in
// CameraView wrote for a recording.
package com.pelrino.ysbcamera;

import androidx.annotation.NonNull;

import java.io.File;

public class VideoResult {
    private final File file;

    VideoResult(File file) {
        this.file = file;
    }

    @NonNull
    public File getFile() {
        return file;
    }
}
