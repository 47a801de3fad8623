// Stand-in for the Tencent LiteAV SDK TXLivePusher (com.tencent.rtmp; the real one captures and encodes through native
// libraries): records its settings. The live licence is never verified here, so startPusher refuses with -5 and sends
// that code to the push listener; no camera preview is rendered and nothing is pushed.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Context context;
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private TXLivePushConfig config;
    private ITXLivePushListener pushListener;
    private TXCloudVideoView previewView;
    private String pushUrl;
    private boolean pushing;
    private boolean paused;
    private Bitmap filter;
    private float specialRatio;
    private int videoQuality;

    public TXLivePusher(Context context) {
        this.context = context;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        pushListener = listener;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        beautyManager.setBeautyStyle(style);
        beautyManager.setBeautyLevel(beautyLevel);
        beautyManager.setWhitenessLevel(whiteningLevel);
        beautyManager.setRuddyLevel(ruddyLevel);
        return true;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        previewView = null;
    }

    public void switchCamera() {
        if (config != null) config.frontCamera = !config.frontCamera;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        videoQuality = quality;
    }

    /** Refuses with -5: the licence check fails. */
    public int startPusher(String url) {
        pushUrl = url;
        if (!TXLiveBase.getInstance().isLicenceValid()) {
            if (pushListener != null) {
                Bundle param = new Bundle();
                param.putString(TXLiveConstants.EVT_DESCRIPTION, "licence verification failed");
                pushListener.onPushEvent(TXLiveConstants.PUSH_ERR_LICENCE_VERIFICATION_FAILED, param);
            }
            return TXLiveConstants.PUSH_ERR_LICENCE_VERIFICATION_FAILED;
        }
        pushing = true;
        return 0;
    }

    public void stopPusher() {
        pushing = false;
        paused = false;
    }

    public void pausePusher() {
        if (pushing) paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void setFilter(Bitmap bitmap) {
        filter = bitmap;
    }

    public void setSpecialRatio(float ratio) {
        specialRatio = ratio;
    }

    /** Green screen needs the professional edition's native segmentation; it is not supported here. */
    public boolean setGreenScreenFile(String file) {
        return false;
    }
}
