/*
 * Shows a looping preview of the clip held by the shared editor wrapper, renders it to a file
 * saved in the album, and can render a second, watermarked copy for upload. One integer state,
 * shared by the preview and render methods, decides which calls are allowed: preview moves between
 * 1, 2, 3 and 4, and a render sets 8 for the save pass or 9 for the upload pass. The editor
 * reports each render through onGenerateComplete. A finished save pass completes the progress
 * fragment, whose listener saves the file to the album and, when publishing is wanted, starts the
 * upload pass. The upload pass leads to cover capture on a background task, a signature request to
 * the business layer and then the publisher, whose callbacks drive the same progress fragment.
 */
package cn.pelrino.tcvideolib.videoeditor.complete;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelrino.tcvideolib.R;
import cn.pelrino.tcvideolib.VideoMakerManager;
import cn.pelrino.tcvideolib.base.BaseActivity;
import cn.pelrino.tcvideolib.base.utils.FileUtils;
import cn.pelrino.tcvideolib.videoeditor.TCVideoEditerWrapper;
import cn.pelrino.tcvideolib.videoeditor.common.EditerUtil;
import cn.pelrino.tcvideolib.videoeditor.common.VideoWorkProgressFragment;
import cn.pelrino.tcvideolib.videoeditor.complete.upload.TXUGCPublish;
import cn.pelrino.tcvideolib.videoeditor.complete.upload.TXUGCPublishTypeDef;
import cn.pelrino.tcvideolib.videoeditor.subtitle.utils.TCUtils;

import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.eltetor.baseview.widget.UniversalDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Acts as its own listener for clicks, wrapper preview events, editor render results and publish
 * progress, so every callback reads and writes the shared fields below.
 */
public class VideoCompleteActivity extends BaseActivity implements View.OnClickListener,
        TCVideoEditerWrapper.TXVideoPreviewListenerWrapper,
        TXVideoEditer.TXVideoGenerateListener, TXUGCPublishTypeDef.ITXVideoPublishListener {
    private static final String TAG = "VideoCompleteActivity";

    //控件
    private FrameLayout mVideoPlayerLayout;
    protected ImageView mIvPlay;
    private VideoWorkProgressFragment mProgressBarFragment;
    protected ImageView mIvBack;

    //TXVideoEditer SDK相关
    private TXVideoEditer mTXVideoEditer;
    /**
     * Cut length from the wrapper. It is the end of both the preview range and the render range,
     * and it is integer-divided by 1000 when reported after a successful upload.
     */
    protected long duration;
    /**
     * Created only when the first signature arrives and then reused, so it can still be null when
     * the user cancels the upload.
     */
    private TXUGCPublish mVideoPublish = null;
    /**
     * Created lazily in the signature callback and unregistered in clearAllConfig only when it
     * exists.
     */
    private NetchangeReceiver mNetchangeReceiver = null;

    // 保存播放状态，准备合成上传使用
    // 0 初始，1 播放，2 恢复播放，3 暂停/取消合成，4 停止，8 合成保存，9 合成并上传
    private int mCurrentState = 0;
    private boolean mPublishing = false;   // 标识是否正在上传
    private boolean mNeedPublish = false;  // 标识保存后是否需要发布
    /**
     * While true, startGenerate adds the watermark and sets state 9 instead of 8. Cancelling a
     * save pass sets it back to false.
     */
    private boolean mSaved = false;    // 标识是否已经保存，如果已保存，跳过合成步骤

    //输出路径
    private String mVideoOutputPath;
    /**
     * Returned by WaterMarkUtil and kept so that a cancelled or failed upload pass, or a cancelled
     * upload, can hand it back to removeWaterMark.
     */
    private Bitmap waterMark;

    @Override
    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
        String message = "onGenerateComplete: " + result.descMsg + " , " + result.retCode;
        // The pass that finished decides what follows; the save pass's listener may start the
        // upload pass (state 9) before this returns.
        int finishedState = mCurrentState;

        if (result.retCode != TXVideoEditConstants.GENERATE_RESULT_OK) {
            // A failed save or upload pass (e.g. the editing licence refused) leaves no file to save
            // or upload: the failure is shown, and a failed upload pass drops its path and
            // watermark as a cancel does.
            if (finishedState == 8 || finishedState == 9) {
                mProgressBarFragment.dismiss();
                showToast(result.descMsg);
            }
            if (finishedState == 9) {
                mVideoOutputPath = null;
                WaterMarkUtil.removeWaterMark(waterMark);
                mNeedPublish = false;
            }
        } else if (finishedState == 8) {
            // A successful save pass completes the progress fragment. This fires the listener set
            // in startGenerate: album save, then possibly the upload pass.
            mSaved = true;
            mProgressBarFragment.onProgressComplete();
        } else if (finishedState == 9) {
            // A successful upload pass skips onProgressComplete, so the watermarked file is never
            // saved to the album. It only goes on to cover extraction and upload.
            publishVideo();
        }

        // Every finished pass ends in state 3, so a later cancelGenerate returns early and
        // resumePlay can continue the preview; a pass or preview started meanwhile keeps its state.
        if (mCurrentState == finishedState) {
            mCurrentState = 3;
        }
    }

    @Override
    public void onGenerateProgress(float progress) {
        //   合成进度回调，此处不处理
    }

    @Override
    public void onPreviewProgressWrapper(int time) {
        //   播放预览时位置信息回调
    }

    @Override
    public void onPreviewFinishedWrapper() {
        //   预览到结尾时回调，重新开始播放
        stopPlay();
        startPlay();
    }

    /**
     * Only warns with a toast when connectivity is lost. The upload itself is neither stopped nor
     * restarted here.
     */
    public class NetchangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other broadcast action is ignored.
            if (!"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                return;
            }
            if (!TCUtils.isNetworkAvailable(VideoCompleteActivity.this)) {
                showToast(getResources().getString(R.string.tc_complete_activity_network_connection_is_disconnected_video_upload_failed));
            }
        }
    }

    static class CreateThumbTask extends AsyncTask<String, String, String> {
        /**
         * A weak reference lets a finished activity be collected while the frame is still being
         * encoded. In that case onPostExecute starts no upload.
         */
        private WeakReference<VideoCompleteActivity> mWefActivity;

        CreateThumbTask(VideoCompleteActivity activity) {
            mWefActivity = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(String... video) {
            TXVideoInfoReader mVideoEditInfo = TXVideoInfoReader.getInstance();
            // Takes the frame at time 0 of the rendered upload file as the cover.
            Bitmap bitmap = mVideoEditInfo.getSampleImage(0, video[0]);
            // With no frame, onPostExecute passes null to startUpload as the cover path.
            if (bitmap == null) {
                return null;
            }
            // String.replace swaps every occurrence of "mp4" in the path, so ".../v.mp4" becomes
            // ".../v.jpg" beside the video.
            String fileName = video[0].replace("mp4", "jpg");
            File f = new File(fileName);
            try {
                FileOutputStream fos = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return f.getAbsolutePath();
        }

        @Override
        protected void onPostExecute(String result) {
            VideoCompleteActivity activity = mWefActivity.get();
            if(activity != null) {
                activity.startUpload(result);
            }
        }
    }

    private void startUpload(String coverPath) {
        // Guards against a second cover task or signature request starting an upload while one is
        // already running.
        if (mPublishing) {
            return;
        }
        mPublishing = true;
        String message = "startUpload: " + coverPath;
        mProgressBarFragment.showProgressLayout();
        // Makes the progress layout's stop control usable, and the listener below asks for
        // confirmation before cancelling.
        mProgressBarFragment.setCanCancel(true);
        mProgressBarFragment.setOnClickStopListener(v -> {
            UniversalDialog universalDialog = new UniversalDialog(this);
            universalDialog.setTitleBarVisibility(false);
            universalDialog.setContent(getResources().getString(R.string.tc_complete_activity_video_upload_cancel));
            // Button id 2 only closes the dialog, and the upload goes on.
            universalDialog.addButton(getResources().getString(R.string.tc_complete_activity_dialog_upload_cancel), 2, (v1, id) -> v1.dismiss());
            // Button id 1 cancels the publisher when it exists, releases the watermark, closes the
            // progress view and tells the business layer.
            universalDialog.addButton(getResources().getString(R.string.tc_complete_activity_dialog_upload_cancel_confirm), 1, (v1, id) -> {
                // Checked again because the upload may have finished while the dialog was open. The
                // publisher is made only when a signature arrives, so it may not exist yet.
                if (mPublishing) {
                    mPublishing = false;
                    if (mVideoPublish != null) {
                        mVideoPublish.cancelPublish();
                    }
                    WaterMarkUtil.removeWaterMark(waterMark);
                    mProgressBarFragment.dismiss();
                    v1.dismiss();
                    VideoMakerManager.getInstance().getBusinessProcess().onVideoPublishedCancel();
                }
            });
            universalDialog.show();
        });
        // Publishing waits for the business layer to return a signature. mVideoOutputPath is read
        // when that callback runs; an upload cancelled meanwhile is not started.
        VideoMakerManager.getInstance().getBusinessProcess().onGetSignature(mVideoOutputPath, coverPath, signature -> {
            if (!mPublishing) {
                return;
            }
            if (mVideoPublish == null) {
                mVideoPublish = new TXUGCPublish(this);
            }
            mVideoPublish.setListener(this);
            TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
            param.signature = signature;
            param.videoPath = mVideoOutputPath;
            param.coverPath = coverPath;
            mVideoPublish.publishVideo(param);

            /** 监听网络状态，网络断开时提示上传失败 */
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            if (mNetchangeReceiver == null) {
                mNetchangeReceiver = new NetchangeReceiver();
            }
            // Registered each time a signature arrives, so connectivity loss during the upload
            // shows the warning toast.
            registerReceiver(mNetchangeReceiver, filter);
        });
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // The byte ratio is computed in long and then capped at 99, so 100 appears only on
        // success. For example, 995 of 1000 gives 99, and 1000 of 1000 gives 100, which is capped
        // to 99.
        int progress = (int) (uploadBytes * 100 / totalBytes);
        progress = (progress > 99 ? 99 : progress);
        mProgressBarFragment.setProgress(progress);
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        // A return code of 0 is success. The business layer then gets the length in whole units of
        // duration/1000 and both URLs.
        if (result.retCode == 0) {
            mProgressBarFragment.setProgress(100);

            Log.e(TAG, "onPublishComplete: " + result.videoURL + " , " + result.coverURL);
            VideoMakerManager.getInstance().getBusinessProcess().onVideoPublished((int) (duration / 1000), result.videoURL, result.coverURL);
        } else {
            // The two connection exception names in the message map to the localized network-lost
            // text. Any other failure shows the raw message.
            if (result.descMsg.contains("java.net.UnknownHostException") || result.descMsg.contains("java.net.ConnectException")) {
                showToast(getResources().getString(R.string.tc_complete_activity_network_connection_is_disconnected_video_upload_failed));
            } else {
                showToast(result.descMsg);
            }

            Log.e(TAG, result.descMsg);
        }
        // Cleared for both outcomes so that a later upload pass can call startUpload again.
        mPublishing = false;

        if (mProgressBarFragment != null) {
            mProgressBarFragment.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_complete);

        //从TCVideoEditerWrapper获取当前编辑的TXVideoEditer对象
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        mTXVideoEditer = wrapper.getEditer();
        // Without an editor or video info there is nothing to preview. The return skips all setup,
        // and onDestroy's null checks cover the empty fields.
        if (mTXVideoEditer == null || wrapper.getTXVideoInfo() == null) {
            Toast.makeText(this, getResources().getString(R.string.tc_video_editer_activity_oncreate_status_is_abnormal_finish_editing), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        duration = wrapper.getCutterDuration();
        // initView must run first, because initPlayerLayout hands the player layout to the editor
        // as its preview view.
        initView();
        initPlayerLayout();
        // Registered before any render can start, so every pass reports to onGenerateComplete.
        mTXVideoEditer.setVideoGenerateListener(this);
        startPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the preview before clearAllConfig releases the editor.
        stopPlay();
        clearAllConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only acts in state 3. On first launch startPlay has already set state 1, so this does
        // nothing.
        resumePlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaves state 3, which the next onResume turns back into playback.
        pausePlay();
    }

    /**
     * 清理编辑相关配置资源
     */
    private void clearAllConfig() {
        if (mTXVideoEditer != null) {
            // The listener is detached before release so that no render result reaches this
            // activity afterward.
            mTXVideoEditer.setVideoGenerateListener(null);
            mTXVideoEditer.release();
        }
        // The wrapper is cleared too, so the edited clip is not kept for a later screen.
        TCVideoEditerWrapper.getInstance().removeTXVideoPreviewListenerWrapper(this);
        TCVideoEditerWrapper.getInstance().clear();
        if (mNetchangeReceiver != null) {
            unregisterReceiver(mNetchangeReceiver);
        }

        // Deletes the "txrtmp" folder on external storage as part of teardown.
        FileUtils.deleteFile(Environment.getExternalStorageDirectory() + File.separator + "txrtmp");
    }

    /**
     * 初始化播放器容器
     */
    private void initPlayerLayout() {
        //设置预览回调
        TCVideoEditerWrapper.getInstance().addTXVideoPreviewListenerWrapper(this);
        //预览参数配置
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        //设置预览界面
        param.videoView = mVideoPlayerLayout;
        //设置预览模式
        param.renderMode = TXVideoEditConstants.PREVIEW_RENDER_MODE_FILL_EDGE;
        mTXVideoEditer.initWithPreview(param);
    }

    /**
     * 初始化播放预览控件
     */
    private void initView() {
        mVideoPlayerLayout = findViewById(R.id.layout_palyer);
        TextView btnConfirm = findViewById(R.id.btn_save);
        TextView btnNew = findViewById(R.id.btn_new_event);
        mIvBack = findViewById(R.id.iv_complete_activity_back);
        mIvPlay = findViewById(R.id.iv_complete_activity_play);
        btnConfirm.setOnClickListener(this);
        btnNew.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mVideoPlayerLayout.setOnClickListener(this);
    }

    /**
     * 开始视频播放
     */
    private void startPlay() {
        // Starts from time 0 only in the initial, stopped or render states. A running or paused
        // preview must go through stopPlay or resumePlay instead.
        if (mTXVideoEditer != null && (mCurrentState == 0
                || mCurrentState == 4
                || mCurrentState == 8
                || mCurrentState == 9)) {
            mTXVideoEditer.startPlayFromTime(0, duration);
            mCurrentState = 1;
            mIvPlay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 结束视频播放
     */
    private void stopPlay() {
        // Any running or paused preview ends in state 4, with the play icon shown.
        if (mTXVideoEditer != null
                && (mCurrentState == 1
                || mCurrentState == 2
                || mCurrentState == 3)) {
            mTXVideoEditer.stopPlay();
            mCurrentState = 4;
            mIvPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 取消视频合成
     */
    private void cancelGenerate() {
        // State 3 means no render is marked as running, so there is nothing to cancel.
        if (mCurrentState == 3) {
            return;
        }
        //重设保存状态标识
        if (mCurrentState == 8) {
            mSaved = false;
        }

        //删除保存水印
        if (mCurrentState == 9) {
            mVideoOutputPath = null;
            WaterMarkUtil.removeWaterMark(waterMark);
            mNeedPublish = false;
        }

        mProgressBarFragment.dismiss();
        showToast(getResources().getString(R.string.tc_video_editer_activity_cancel_video_generation));
        // The state is set before cancelling the editor, so any result that follows finds state 3.
        mCurrentState = 3;
        if (mTXVideoEditer != null)
            mTXVideoEditer.cancel();

        // An invisible icon means the preview had been running, so playback is attempted again.
        if (mIvPlay.getVisibility() == View.INVISIBLE) {
            startPlay();
        }
    }

    /**
     * 暂停播放
     */
    private void pausePlay() {
        // Acts only while playing or resumed. Render states 8 and 9 and the stopped state are left
        // unchanged.
        if (mTXVideoEditer != null && (mCurrentState == 1
                || mCurrentState == 2)) {
            mTXVideoEditer.pausePlay();
            mCurrentState = 3;
            mIvPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 恢复播放
     */
    private void resumePlay() {
        // Only a paused preview, or a finished render left in state 3, is resumed.
        if (mTXVideoEditer != null && mCurrentState == 3) {
            mTXVideoEditer.resumePlay();
            mCurrentState = 2;
            mIvPlay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 生成封面并上传视频
     */
    private void publishVideo() {
        // 6、获取视频缩略图
        new CreateThumbTask(this).execute(mVideoOutputPath);
    }

    /**
     * 系统相关回调
     */
    @Override
    public void onBackPressed() {
        // The preview is paused while the dialog is open. Choosing to stay does not resume it.
        pausePlay();
        UniversalDialog universalDialog = new UniversalDialog(this);
        universalDialog.setTitleBarVisibility(false);
        universalDialog.setContent(getString(R.string.tc_complete_activity_video_back));
        universalDialog.addButton(getString(R.string.tc_complete_activity_dialog_upload_cancel), 2, (v, id) -> v.dismiss());
        // Button id 1 leaves the screen, and onDestroy then releases the editor.
        universalDialog.addButton(getString(R.string.tc_complete_activity_dialog_upload_rerecord), 1, (v, id) -> {
            v.dismiss();
            finish();
        });
        universalDialog.show();
    }

    @Override
    public void onCancelFragment() {
        // The progress fragment's cancel request routes to cancelGenerate.
        cancelGenerate();
    }

    /**
     * 点击事件
     */

    @Override
    public void onClick(View v) {
        // Saving is a no-op once a save pass has succeeded.
        if (v.getId() == R.id.btn_save) {
            if (!mSaved) {
                mNeedPublish = false;
                startGenerate(EditerUtil.generateVideoPath(this));
            }
        } else if (v.getId() == R.id.btn_new_event) {
            // Without a saved file, the save pass runs first and its listener then starts the
            // upload pass, because mNeedPublish is true. With a saved file, the upload pass starts
            // at once.
            mNeedPublish = true;
            if (!mSaved) {
                startGenerate(EditerUtil.generateVideoPath(this));
            } else {
                // Stored because publishVideo and the signature callback read the upload file from
                // mVideoOutputPath.
                mVideoOutputPath = EditerUtil.generateVideoPath(this);
                startGenerate(mVideoOutputPath);
            }
        } else if (v.getId() == R.id.iv_complete_activity_back) {
            onBackPressed();
        } else if (v.getId() == R.id.layout_palyer) {
            // The icon's visibility stands in for the preview state, so a tap toggles between
            // resume and pause.
            if (mIvPlay.getVisibility() == View.VISIBLE) {
                resumePlay();
            } else {
                pausePlay();
            }
        }
    }

    /**
     * 合成视频到指定路径
     */
    private void startGenerate(final String outputPath) {
        // Pauses the preview so that playback does not run during the render.
        pausePlay();
        // One fragment is created and reused across passes and uploads.
        if (mProgressBarFragment == null) {
            mProgressBarFragment = VideoWorkProgressFragment.newInstance(getString(R.string.layout_joiner_progress_video_is_generating));
        }
        // Replaced on every call and bound to this call's outputPath. It runs only when
        // onGenerateComplete completes a save pass.
        mProgressBarFragment.setProgressFragmentListener(() -> {
            // 1、首先保存到相册
            FileUtils.saveVideoToAlbum(this, outputPath);

            // 2、如果需要发布，则生成一个新的路径再次合成
            if (mNeedPublish) {
                // Example: the first upload press renders the save pass in state 8. On success
                // mSaved becomes true, this line picks a new path, and the recursive call renders
                // the watermarked pass in state 9, which leads to publishVideo.
                mVideoOutputPath = EditerUtil.generateVideoPath(this);
                startGenerate(mVideoOutputPath);
            } else {
                // 3、否则关闭进度框
                mProgressBarFragment.dismiss();
                // The icon is hidden only if playback was running, which is the only case where
                // the preview restarts.
                if (mIvPlay.getVisibility()==View.INVISIBLE){
                    startPlay();
                }
            }
        });
        // mSaved, not the caller, chooses the pass. Once saved, every render is the watermarked
        // upload pass.
        if (mSaved) {
            // 4、已保存过，先添加水印，再生成到目标路径
            setWaterMark();
            mProgressBarFragment.showLoadingLayout();
            mCurrentState = 9;
        } else {
            // 5、只生成到保存的路径
            mCurrentState = 8;
        }
        // The recursive call from the listener reuses the fragment, which is already showing.
        if (!mProgressBarFragment.isVisible()) {
            mProgressBarFragment.show(getSupportFragmentManager(), getString(R.string.layout_joiner_progress_video_is_generating));
        }
        // Renders the full cut range. The result arrives in onGenerateComplete together with the
        // state set above.
        mTXVideoEditer.setCutFromTime(0, duration);
        mTXVideoEditer.generateVideo(3, outputPath);
    }

    private void setWaterMark() {
        // Kept in a field so that the same bitmap can later be passed to removeWaterMark.
        waterMark = WaterMarkUtil.addRealWaterMark(this);
    }
}
