// Stand-in for the camera view library's CameraException (com.pelrino.ysbcamera): there is no camera
// device here, so the stand-in camera never raises one; the class exists for CameraListener.
package com.pelrino.ysbcamera;

public class CameraException extends RuntimeException {
    public CameraException(String message) {
        super(message);
    }
}
