package cn.pelrino.tcvideolib.videoeditor.complete.upload;

/**
 * Upload callbacks: progress reports sent size against total file size; failure carries a code and
 * message, success the file id and URLs.
 */
public interface TVCUploadListener {
    /**
     * 上传进度回调（进度）
     *
     * @param uploadedSize 已经上传的大小
     * @param totalSize    整个文件的大小
     */
    void onProgress(long uploadedSize, long totalSize);

    /**
     * 上传失败回调（结果）
     *
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    void onFailed(int errorCode, String errorMessage);

    /**
     * 上传成功回调
     *
     * @param fileId  视频id
     * @param videoUrl 视频url
     * @param coverUrl 封面url
     */
    void onSucess(String fileId, String videoUrl, String coverUrl);
}
