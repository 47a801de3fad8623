package cn.pelrino.ysbscm.libs.camera.model;

import java.io.Serializable;

/**
 * 启动拍摄页的参数，随Intent传入
 */
public class CameraBusinessConfigModel implements Serializable {

    /**
     * 照片保存路径（必填）
     */
    public String imageSavePath;

    /**
     * 视频保存路径（必填）
     */
    public String videoSavePath;

    /**
     * 视频首帧截图保存路径，为空则不截图
     */
    public String videoScreenshotPath;
}
