/*
 * Contract for downloading chat media by key, reporting to a registered listener, and giving a
 * screen rectangle for opening animations.
 */
package cn.pelrino.ysbscm.component.customerservice.interfaces;

import android.graphics.Rect;

/**
 * 多媒体消息图片视频
 */
public interface MediaOperator {

    void setOnMediaDownloadListener(OnMediaDownloadListener l);

    void downloadMedia(String mediaKey);

    Rect getRectForAnimation(String mediaKey, boolean isVideo);
}
