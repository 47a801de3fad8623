// Stand-in for the type definitions of Tencent Cloud VOD's short-video upload module (the module's TVCUploadListener is in src/main).
package cn.pelrino.tcvideolib.videoeditor.complete.upload;

/**
 * 短视频发布的参数、结果和回调
 */
public class TXUGCPublishTypeDef {

    public static final int PUBLISH_RESULT_OK = 0;
    // 参数不全：没有签名或视频文件
    public static final int PUBLISH_RESULT_PUBLISH_PREPARE_ERROR = 1000;
    public static final int PUBLISH_RESULT_UPLOAD_VIDEO_FAILED = 1001;
    public static final int PUBLISH_RESULT_UPLOAD_CANCELED = 1002;

    public static class TXPublishParam {
        // 业务服务器给的上传签名
        public String signature;
        public String videoPath;
        // 封面，可为空
        public String coverPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
