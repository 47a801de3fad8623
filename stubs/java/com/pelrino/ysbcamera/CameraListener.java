// Stand-in for the camera view library's CameraListener (com.pelrino.ysbcamera): the callbacks the
// stand-in CameraView calls on the main thread with what it "captured".
package com.pelrino.ysbcamera;

import androidx.annotation.NonNull;

public abstract class CameraListener {
    public void onCameraError(@NonNull CameraException exception) {
    }

    public void onPictureTaken(@NonNull PictureResult result) {
    }

    public void onVideoTaken(@NonNull VideoResult result) {
    }
}
