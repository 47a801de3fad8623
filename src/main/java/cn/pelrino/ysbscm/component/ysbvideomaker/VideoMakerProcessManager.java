/*
 * Implements the video library's business callbacks for recording and publishing. When the library
 * asks for an upload signature, it fetches one from the server through VideoWebHelper and hands it
 * to the caller's listener. When a video is published, it saves the URLs and duration on the
 * server, opens the promotion-creation screen with the new video, and closes the recording screen.
 * Cancelling a publish only closes the recording screen. One lazily created instance is shared
 * through getInstance.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker;

import android.text.TextUtils;
import android.util.Log;

import cn.pelrino.tcvideolib.base.IBusinessProcess;
import cn.pelrino.tcvideolib.videoeditor.complete.SignatureListener;
import cn.pelrino.tcvideolib.videorecorder.VideoRecordActivity;
import cn.pelrino.ysbscm.base.YSBSCMConst;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.OnlineVideoModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.net.VideoWebHelper;

import com.eltetor.TITApplication;
import com.eltetor.common.logger.LogUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

class VideoMakerProcessManager implements IBusinessProcess {


    @Override
    public void onGetSignature(String videoPath, String coverPath, final SignatureListener listener) {
        VideoWebHelper.getUploadSignature(new IModelResultListener<NetResultModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel model) {
                if (model.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                    String signature = (String) model.data;
                    // The listener is called only for a successful response with a non-empty
                    // signature. With a null listener or an empty signature, nothing is notified.
                    if (listener != null && !TextUtils.isEmpty(signature)) {
                        listener.onGetSignature(signature); // 回调签名信息
                    }
                } else {
                    // A non-success code is only logged, and the listener gets no failure
                    // callback.
                    LogUtil.LogMsg(VideoMakerProcessManager.class, model.message);
                }
                return false;
            }

            @Override
            public void onError(String err) {
                // Transport errors are logged and nothing else is notified.
                Log.e("onGetSignature", "onError: " + err);
            }

            @Override
            public void onSuccess(String tag, NetResultModel result, List<NetResultModel> list, String comment, String debugMsg) {

            }

            @Override
            public void onFail(String tag, String code, String message) {

            }
        });
    }

    @Override
    public void onVideoPublished(final int duration, final String videoUrl, final String coverUrl) {
        VideoWebHelper.saveVideo(videoUrl, coverUrl, duration, new IModelResultListener<NetResultModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel model) {
                if (model.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                    // On success, the server's data holds the new video's numeric id, which the
                    // DTO below needs.
                    int videoId = (Integer) model.data;

                    OnlineVideoModel.VideoDTO dto = new OnlineVideoModel.VideoDTO();
                    dto.coverUrl = coverUrl;
                    dto.vurl = videoUrl;
                    dto.timeLong = duration;
                    dto.videoId = videoId;

                    // The promotion screen is started from whichever activity is on top, before
                    // the recording screen is finished.
                    VideoManager.enterCreatePromotionActivity(TITApplication.getInstance().getTheTopActivity(), dto, -1);
                    TITApplication.getInstance().finishContainActivity(VideoRecordActivity.class);
                }
                return false;
            }

            @Override
            public void onError(String err) {
                Log.e("onVideoPublished", "onError: " + err);
            }

            @Override
            public void onSuccess(String tag, NetResultModel result, List<NetResultModel> list, String comment, String debugMsg) {

            }

            @Override
            public void onFail(String tag, String code, String message) {

            }
        });
    }

    @Override
    public void onVideoSaved(String path) {

    }

    @Override
    public void onVideoPublishedCancel() {
        TITApplication.getInstance().finishContainActivity(VideoRecordActivity.class);
    }

    private VideoMakerProcessManager() {

    }

    private static VideoMakerProcessManager ourInstance;

    /**
     * Created on the first call and reused afterwards, while the private constructor stops other
     * code from making more.
     */
    static VideoMakerProcessManager getInstance() {
        if (ourInstance == null)
            ourInstance = new VideoMakerProcessManager();
        return ourInstance;
    }
}
