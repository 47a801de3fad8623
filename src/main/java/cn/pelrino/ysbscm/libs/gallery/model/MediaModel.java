package cn.pelrino.ysbscm.libs.gallery.model;

/**
 * 网络媒体预览项（MediaPreviewDialogFragment2用）
 */
public class MediaModel {

    /**
     * 1：图片；2：视频
     */
    public int mediaType;

    /**
     * 图片或视频的地址
     */
    public String url;

    /**
     * 视频封面图地址
     */
    public String coverUrl;
}
