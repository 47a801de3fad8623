/*
 * Checks the parameters on the caller's thread and fails at once through the listener on a missing
 * signature or video, then copies the video and the optional cover on a new thread, counting bytes
 * against their combined size. Each progress and completion callback is posted to the main looper
 * and is dropped once cancelPublish has set the flag, so listeners only ever run on the main
 * thread.
 */
package cn.pelrino.tcvideolib.videoeditor.complete.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Tencent Cloud VOD's short-video upload client (TXUGCPublish of the UGC upload
 * module), which applies for an upload with the business server's signature and sends the video
 * and cover to the VOD cloud. That cloud can't be reached here, so nothing goes to a network: the
 * request is checked as the client checks it (a signature and an existing video file), the video
 * and cover are copied into the app's "vod" folder in parts, reporting the bytes sent, and the
 * result carries the stored copies' URLs (file://) and a new file id. Failures come back through
 * onPublishComplete; a cancelled upload reports nothing more.
 */
public class TXUGCPublish {
    private static final int BUFFER_SIZE = 64 * 1024;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;
    private volatile boolean mCanceled;

    public TXUGCPublish(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    /**
     * 开始上传，结果在主线程回调
     *
     * @return 0 已开始；否则为参数错误码（同时回调失败）
     */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        TVCUploadListener uploadListener = new TVCUploadListener() {
            @Override
            public void onProgress(long uploadedSize, long totalSize) {
                mMainHandler.post(() -> {
                    if (!mCanceled && mListener != null) {
                        mListener.onPublishProgress(uploadedSize, totalSize);
                    }
                });
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                result.retCode = errorCode;
                result.descMsg = errorMessage;
                complete(result);
            }

            @Override
            public void onSucess(String fileId, String videoUrl, String coverUrl) {
                TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
                result.descMsg = "publish success";
                result.videoId = fileId;
                result.videoURL = videoUrl;
                result.coverURL = coverUrl;
                complete(result);
            }
        };
        mCanceled = false;
        if (param == null || TextUtils.isEmpty(param.signature)) {
            uploadListener.onFailed(TXUGCPublishTypeDef.PUBLISH_RESULT_PUBLISH_PREPARE_ERROR, "invalid signature");
            return TXUGCPublishTypeDef.PUBLISH_RESULT_PUBLISH_PREPARE_ERROR;
        }
        if (TextUtils.isEmpty(param.videoPath) || !new File(param.videoPath).isFile()) {
            uploadListener.onFailed(TXUGCPublishTypeDef.PUBLISH_RESULT_PUBLISH_PREPARE_ERROR, "video file not found: " + param.videoPath);
            return TXUGCPublishTypeDef.PUBLISH_RESULT_PUBLISH_PREPARE_ERROR;
        }
        new Thread(() -> upload(param, uploadListener), "TXUGCPublish").start();
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    public void cancelPublish() {
        mCanceled = true;
    }

    private void complete(TXUGCPublishTypeDef.TXPublishResult result) {
        mMainHandler.post(() -> {
            if (!mCanceled && mListener != null) {
                mListener.onPublishComplete(result);
            }
        });
    }

    private void upload(TXUGCPublishTypeDef.TXPublishParam param, TVCUploadListener listener) {
        File video = new File(param.videoPath);
        File cover = TextUtils.isEmpty(param.coverPath) ? null : new File(param.coverPath);
        if (cover != null && !cover.isFile()) {
            cover = null;
        }
        long total = video.length() + (cover == null ? 0 : cover.length());
        String fileId = String.valueOf(System.currentTimeMillis());
        File dir = new File(mContext.getFilesDir(), "vod");
        dir.mkdirs();
        try {
            long[] sent = {0};
            File storedVideo = new File(dir, fileId + extension(video));
            copy(video, storedVideo, sent, total, listener);
            String coverUrl = "";
            if (cover != null) {
                File storedCover = new File(dir, fileId + extension(cover));
                copy(cover, storedCover, sent, total, listener);
                coverUrl = Uri.fromFile(storedCover).toString();
            }
            if (!mCanceled) {
                listener.onSucess(fileId, Uri.fromFile(storedVideo).toString(), coverUrl);
            }
        } catch (IOException e) {
            listener.onFailed(TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_VIDEO_FAILED, e.toString());
        }
    }

    private void copy(File from, File to, long[] sent, long total, TVCUploadListener listener) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while (!mCanceled && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                sent[0] += read;
                listener.onProgress(sent[0], total);
            }
        }
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
