// Stand-in for the Tencent UGC SDK TXUGCRecord (com.tencent.ugc; the real one captures and encodes through the camera
// and native libraries): records its preview settings and holds the parts manager. The recording licence is never
// verified here, so startRecord and resumeRecord refuse with START_RECORD_ERR_LICENCE_VERIFICATION_FAILED (-5), and
// stopRecord (which joins the parts into one video) reports RECORD_RESULT_FAILED to the listener on the main thread.
// No camera preview is rendered and nothing is recorded.
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXUGCRecord {
    private static TXUGCRecord instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener listener;
    private TXRecordCommon.TXUGCSimpleConfig config;
    private TXCloudVideoView previewView;

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) instance = new TXUGCRecord();
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    public void startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        this.config = config;
        previewView = view;
    }

    public void stopCameraPreview() {
        previewView = null;
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }

    public int startRecord() {
        return TXRecordCommon.START_RECORD_ERR_LICENCE_VERIFICATION_FAILED;
    }

    public int resumeRecord() {
        return TXRecordCommon.START_RECORD_ERR_LICENCE_VERIFICATION_FAILED;
    }

    /** Nothing is being recorded, so there is nothing to pause. */
    public int pauseRecord() {
        return -1;
    }

    public int stopRecord() {
        final TXRecordCommon.ITXVideoRecordListener l = listener;
        final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
        result.descMsg = "licence verification failed";
        if (l != null) mainHandler.post(() -> l.onRecordComplete(result));
        return 0;
    }

    public void release() {
        listener = null;
        previewView = null;
        partsManager.deleteAllParts();
    }
}
