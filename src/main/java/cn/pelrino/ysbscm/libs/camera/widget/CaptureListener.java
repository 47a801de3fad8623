package cn.pelrino.ysbscm.libs.camera.widget;

/**
 * CaptureButton的拍摄回调，时间单位均为毫秒
 */
public interface CaptureListener {

    /**
     * 轻点：拍照
     */
    void takePictures();

    /**
     * 长按松开时录制时长不足最短时长
     */
    void recordShort(long time);

    /**
     * 长按开始录制
     */
    void recordStart();

    /**
     * 录制结束（松开或到达最长时长）
     */
    void recordEnd(long time);

    /**
     * 录制中按住上滑：zoom为上滑距离占屏高的比例（0~1）
     */
    void recordZoom(float zoom);

    /**
     * 录制出错
     */
    void recordError();

    /**
     * 录制中的计时
     */
    void recordTick(long time);
}
