// Stand-in for the Tencent LiteAV SDK TXLivePushConfig (com.tencent.rtmp): records the push settings.
package com.tencent.rtmp;

import android.graphics.Bitmap;

/**
 * The setters only store values in public fields; frontCamera starts true.
 */
public class TXLivePushConfig {
    public boolean frontCamera = true;
    public boolean screenCaptureAutoRotate;
    public int pauseFlag;
    public Bitmap pauseImg;
    public int pauseTime;
    public int pauseFps;

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void enableScreenCaptureAutoRotate(boolean enable) {
        screenCaptureAutoRotate = enable;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }

    public void setPauseImg(Bitmap bitmap) {
        pauseImg = bitmap;
    }

    public void setPauseImg(int time, int fps) {
        pauseTime = time;
        pauseFps = fps;
    }
}
