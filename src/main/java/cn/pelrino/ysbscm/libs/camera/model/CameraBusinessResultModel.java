package cn.pelrino.ysbscm.libs.camera.model;

/**
 * 拍摄结果
 */
public class CameraBusinessResultModel {

    /**
     * 照片或视频文件路径
     */
    public String mediaPath;

    /**
     * 视频首帧截图路径，未截图为null
     */
    public String videoScreenshotPath;
}
