/*
 * Callbacks the host app implements. The library asks for an upload signature, answered later
 * through the listener, and reports publish, save and cancel results.
 */
package cn.pelrino.tcvideolib.base;

import cn.pelrino.tcvideolib.videoeditor.complete.SignatureListener;

/**
 * 视频库交给业务方的步骤：取上传签名，视频上传完成、保存、取消发布。
 * 由 VideoMakerManager.setBusinessProcess 登记。
 */
public interface IBusinessProcess {

    /**
     * 上传前取签名，拿到后回调 listener
     */
    void onGetSignature(String videoPath, String coverPath, SignatureListener listener);

    /**
     * @param duration 视频时长（秒）
     */
    void onVideoPublished(int duration, String videoUrl, String coverUrl);

    void onVideoSaved(String path);

    void onVideoPublishedCancel();
}
