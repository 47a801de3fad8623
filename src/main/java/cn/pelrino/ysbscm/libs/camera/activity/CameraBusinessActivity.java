/*
 * Captures a photo with a tap or a video with a long press, previews it, and hands the result to
 * the rest of the app over EventBus. Callers start it through newInstanceWithCheckPermission,
 * which passes a serialized config model carrying the save paths. onCreate rejects a missing model
 * or empty paths, then builds views, configures the camera and wires listeners, in that order.
 * Capture-button callbacks drive the camera, and the camera's picture and video callbacks swap in
 * a photo view or a looping player with retake and send buttons. Send posts event code 34817 for a
 * photo, or writes a video thumbnail on a background thread and posts 34819, then finishes.
 */
package cn.pelrino.ysbscm.libs.camera.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.libs.camera.event.CameraBusinessEvent;
import cn.pelrino.ysbscm.libs.camera.model.CameraBusinessConfigModel;
import cn.pelrino.ysbscm.libs.camera.model.CameraBusinessResultModel;
import cn.pelrino.ysbscm.libs.camera.widget.CaptureButton;
import cn.pelrino.ysbscm.libs.camera.widget.CaptureListener;
import cn.pelrino.ysbscm.libs.util.ToastUtils;
import cn.pelrino.ysbscm.permissioncenter.PermissionChecker;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.eltetor.common.PermissionUtil;
import com.eltetor.common.ScreenUtil;
import com.eltetor.utils.FastClickDetectUtil;
import com.pelrino.ysbcamera.CameraException;
import com.pelrino.ysbcamera.CameraListener;
import com.pelrino.ysbcamera.CameraView;
import com.pelrino.ysbcamera.PictureResult;
import com.pelrino.ysbcamera.VideoResult;
import com.pelrino.ysbcamera.controls.Preview;
import com.pelrino.ysbcamera.size.AspectRatio;
import com.pelrino.ysbcamera.size.SizeSelector;
import com.pelrino.ysbcamera.size.SizeSelectors;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;

public class CameraBusinessActivity extends BaseActivity {
    private static final String TAG = "CameraBusinessActivity";
    private static final Boolean IS_DEBUG = false;
    private static final String KEY_DATA = "key_data";
    private CameraBusinessConfigModel configModel;
    private CameraView cameraView;
    PhotoView photoView;
    File mediaFile;
    private View cameraSendView;
    private View cameraRetakeView;
    PlayerView videoPlayerView;
    private CaptureButton captureButton;
    private TextView cameraTipsView;
    private View cancelView;
    private View cameraSwitchView;
    /**
     * Set when a press ends too early to count as a recording, so onVideoTaken deletes the file
     * the stopped recording still delivers instead of previewing it; recordStart clears it for the
     * next press.
     */
    boolean isShortSkipVideoToken = false;
    /**
     * With both caches off, each display reads the file again. Every photo is written to the same
     * configured path, so a cached entry for that URI could otherwise show the earlier shot after
     * a retake.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .build();

    /**
     * Shared by a normal tap and a too-short long press. It hides the cancel, tips and switch
     * controls, then snapshots the preview; the image arrives later in onPictureTaken.
     */
    private void gotoTakePicture() {
        cancelView.setVisibility(View.GONE);
        cameraTipsView.setVisibility(View.GONE);
        cameraSwitchView.setVisibility(View.GONE);
        cameraView.takePictureSnapshot();
    }

    private void initData() {
        // The 800 passed here is the capture button's minimum duration.
        captureButton.setMinDuration(800);
        cameraView.setPlaySounds(false);//拍摄声音控制
        cameraView.setPreview(Preview.GL_SURFACE);
        cameraView.setAutoFocusResetDelay(500L);
        // Caps snapshots at 1080 wide by 2160 (1920 + 240) high, the same bounds the size
        // selectors below use.
        cameraView.setSnapshotMaxHeight(1920 + 240);
        cameraView.setSnapshotMaxWidth(1080);
        SizeSelector width1 = SizeSelectors.maxWidth(1080);
        SizeSelector height1 = SizeSelectors.maxHeight(1920 + 240);
        SizeSelector dimensions1 = SizeSelectors.and(width1, height1); // Matches sizes up to 1080x2160.
        SizeSelector ratio1 = SizeSelectors.aspectRatio(AspectRatio.of(9, 16), 0F);
        // Tried in order: an exact 9:16 size (tolerance 0) within 1080x2160, then any exact 9:16
        // size, then the biggest available. For example, 1080x1920 passes the first test;
        // 1440x2560 fails the bounds but passes the second.
        SizeSelector result = SizeSelectors.or(
                SizeSelectors.and(ratio1, dimensions1), // Try to match both constraints
                ratio1, // If none is found, at least try to match the aspect ratio
                SizeSelectors.biggest());
        // One selector for preview, video and picture keeps all three streams on the same size
        // rule.
        cameraView.setPreviewStreamSize(result);
        cameraView.setVideoSize(result);
        cameraView.setPictureSize(result);
        // Registers this activity as the camera's lifecycle owner, so the camera follows the
        // activity's lifecycle instead of being opened and closed by hand.
        cameraView.setLifecycleOwner(this);
    }

    /**
     * The context argument is unused; every recording goes to the single configured video path,
     * overwriting the previous take.
     */
    private File initStartRecordingPath(Context context) {
        return new File(configModel.videoSavePath);
    }

    /**
     * Like the video path, every photo overwrites the one configured image path.
     */
    @NonNull
    private File initTakePicPath(Context context) {
        return new File(configModel.imageSavePath);
    }

    private void initView() {
        setContentView(R.layout.activity_camera_business);
        videoPlayerView = (PlayerView) findViewById(R.id.camera_business_video_player_view);
        cameraView = (CameraView) findViewById(R.id.camera_business_camera_preview);
        photoView = (PhotoView) findViewById(R.id.camera_business_photo_view);
        cameraTipsView = findViewById(R.id.camera_business_tv_camera_tips);
        cancelView = findViewById(R.id.camera_business_tv_camera_cancel);
        cameraSwitchView = findViewById(R.id.camera_business_iv_camera_switch);
        captureButton = (CaptureButton) findViewById(R.id.camera_business_bt_capture);
        cameraRetakeView = findViewById(R.id.camera_business_tv_camera_retake);
        cameraSendView = findViewById(R.id.camera_business_tv_camera_send);
    }

    /**
     * Private so that launches go through the permission check below; the model travels as a
     * serializable extra, which onCreate reads back.
     */
    private static void newInstance(@NonNull Context context, CameraBusinessConfigModel configModel) {
        Intent intent = new Intent(context, CameraBusinessActivity.class);
        intent.putExtra(KEY_DATA, configModel);
        context.startActivity(intent);
    }

    /**
     * On Android M and later, all three runtime permissions must be held. If any is missing, all
     * three are requested, and the activity starts only when the request succeeds; a denial starts
     * nothing. Older versions grant permissions at install, so the activity starts directly.
     */
    public static void newInstanceWithCheckPermission(@NonNull Context context, @NonNull CameraBusinessConfigModel configModel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean passCamera = PermissionUtil.hasPermission(context, Manifest.permission.CAMERA);
            boolean passRecord = PermissionUtil.hasPermission(context, Manifest.permission.RECORD_AUDIO);
            boolean passStorage = PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (passCamera && passRecord && passStorage) {
                newInstance(context, configModel);
            } else {
                PermissionChecker.requestPermissions(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, null, new PermissionChecker.OnRequestResultListener() {
                    @Override
                    public void onRequestResult(boolean result) {
                        if (result) {
                            newInstance(context, configModel);
                        }
                    }
                }, null, true);
            }
        } else {
            newInstance(context, configModel);
        }
    }

    /**
     * Returns every control to the live-capture state. resetState on the capture button lets it
     * accept a new press.
     */
    private void resetCaptureLayout() {
        videoPlayerView.setVisibility(View.GONE);
        cameraSwitchView.setVisibility(View.VISIBLE);
        cameraView.setVisibility(View.VISIBLE);
        cameraRetakeView.setVisibility(View.GONE);
        cameraSendView.setVisibility(View.GONE);
        captureButton.resetState();
        captureButton.setVisibility(View.VISIBLE);
        cameraTipsView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.VISIBLE);
    }

    /**
     * Discards the last capture. Deleting mediaFile empties the configured save path. mediaFile is
     * not cleared, but a repeat call finds the file gone and skips the delete.
     */
    void resetState() {
        photoView.setVisibility(View.GONE);
        if (mediaFile != null && mediaFile.exists()) {
            mediaFile.delete();
        }
        resetCaptureLayout();
    }

    /**
     * Runs on VideoThumbThread, not the UI thread. mediaPath is always the video path.
     * videoScreenshotPath is set only after a frame was written, so any failure is logged and the
     * event is still posted without a screenshot.
     */
    private void saveVideoThumb() {
        CameraBusinessResultModel resultModel = new CameraBusinessResultModel();
        resultModel.mediaPath = configModel.videoSavePath;
        if (!TextUtils.isEmpty(configModel.videoScreenshotPath)) {
            FileOutputStream fis = null;
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(configModel.videoSavePath);
                // With no time argument, the retriever picks a frame on its own; it may return
                // null, in which case no screenshot is written.
                Bitmap frameAtTime = retriever.getFrameAtTime();
                if (frameAtTime != null) {
                    File file = new File(configModel.videoScreenshotPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    fis = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG quality setting.
                    frameAtTime.compress(Bitmap.CompressFormat.JPEG, 100, fis);
                    fis.flush();
                    fis.close();
                    resultModel.videoScreenshotPath = configModel.videoScreenshotPath;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Event code 34819 marks the video result; the activity closes whether or not the
        // thumbnail was written.
        EventBus.getDefault().post(new CameraBusinessEvent(34819, resultModel));
        finish();
    }

    private void setListener() {
        cameraSwitchView.setOnClickListener(view -> cameraView.toggleFacing());
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onCameraError(@NonNull CameraException exception) {
                super.onCameraError(exception);
            }

            /**
             *
             * @param result 拍照的结果
             */
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                // toFile writes the snapshot to the image save path and hands back the file in a
                // callback; both a null file and a missing file are treated as failure.
                result.toFile(initTakePicPath(CameraBusinessActivity.this), file -> {
                    if (file != null && file.exists()) {
                        mediaFile = file;
                        // Clears the old bitmap first so the previous shot never shows while the
                        // new one loads.
                        photoView.setImageBitmap(null);
                        // The photo view becomes visible only once loading completes, while the
                        // retake and send buttons appear straight away below.
                        ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), photoView, options,
                                new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                        ToastUtils.showShort("拍摄图片显示失败");
                                    }

                                    @Override
                                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                        //图片加载完成后再显示
                                        photoView.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onLoadingCancelled(String s, View view) {

                                    }
                                });
                        startPreviewBtnAnimation();
                    } else {
                        ToastUtils.showShort("照片文件不存在!");
                        resetState();
                    }
                });
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);
                // A short press stopped this recording, and gotoTakePicture has already taken a
                // photo instead, so the video file is deleted and nothing is shown.
                if (isShortSkipVideoToken) {
                    if (result != null && result.getFile() != null && result.getFile().exists()) {
                        result.getFile().delete();
                    }
                    return;
                }
                // The result can arrive after the activity is gone; returning here avoids touching
                // views and starting a player on a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                mediaFile = result.getFile();
                if (mediaFile.exists()) {
                    startPreviewBtnAnimation();
                    videoPlayerView.setVisibility(View.VISIBLE);
                    // The camera preview stays visible until the player renders its first frame;
                    // the video listener in startVideoPlay hides it then.
                    startVideoPlay(mediaFile);
                } else {
                    ToastUtils.showShort("视频文件不存在!");
                    resetState();
                }
            }
        });
        captureButton.setCaptureListener(new CaptureListener() {
            @Override
            public void recordZoom(float zoom) {

            }

            @Override
            public void recordStart() {
                cancelView.setVisibility(View.GONE);
                cameraTipsView.setVisibility(View.GONE);
                cameraSwitchView.setVisibility(View.GONE);
                isShortSkipVideoToken = false;
                // Posting defers the recording start onto the camera view's UI-thread queue. The
                // file is the configured video path.
                cameraView.post(() -> cameraView.takeVideoSnapshot(initStartRecordingPath(CameraBusinessActivity.this)));
            }

            @Override
            public void recordEnd(long time) {
                // Stopping ends the recording, and the result comes back through onVideoTaken.
                cameraView.stopVideo();
            }

            // The flag is raised before stopping, so the video that stopVideo produces is
            // discarded; the press is then handled as a photo tap.
            @Override
            public void recordShort(long time) {
                if (cameraView != null) {
                    isShortSkipVideoToken = true;
                    cameraView.stopVideo();
                }
                gotoTakePicture();
            }

            @Override
            public void recordError() {

            }

            @Override
            public void recordTick(long time) {

            }

            @Override
            public void takePictures() {
                gotoTakePicture();
            }
        });
        // The player is stopped and released before resetState deletes the file it was playing.
        cameraRetakeView.setOnClickListener(view -> {
            stopVideoPlay();
            resetState();
        });
        cameraSendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so one capture cannot post its event twice.
                if (FastClickDetectUtil.isFastClick()) {
                    return;
                }
                // Player visibility is the only sign of which kind of capture is being previewed.
                // For video, thumbnail extraction runs off the UI thread.
                if (videoPlayerView.getVisibility() == View.VISIBLE) {
                    Thread thread = new VideoThumbThread(new VideoThumbRunnable(CameraBusinessActivity.this));
                    thread.start();
                } else {
                    photoView.setVisibility(View.GONE);
                    CameraBusinessResultModel resultModel = new CameraBusinessResultModel();
                    resultModel.mediaPath = configModel.imageSavePath;
                    // Event code 34817 marks the photo result, whose path is the configured image
                    // path.
                    EventBus.getDefault().post(new CameraBusinessEvent(34817, resultModel));
                    finish();
                }
            }
        });
        // Cancel closes without posting any event.
        cancelView.setOnClickListener(view -> finish());
    }

    void startPreviewBtnAnimation() {
        captureButton.setVisibility(View.GONE);
        cameraRetakeView.setVisibility(View.VISIBLE);
        cameraSendView.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the player attached to the view, creating one with the controller hidden on first
     * use. stopVideoPlay detaches it, so the next preview gets a fresh player. The file's absolute
     * path is parsed as the source URI. Any exception is only logged, leaving the preview blank.
     */
    void startVideoPlay(File file) {
        try {
            if (videoPlayerView != null) {
                SimpleExoPlayer player = (SimpleExoPlayer) videoPlayerView.getPlayer();
                if (player == null) {
                    videoPlayerView.setUseController(false);
                    player = ExoPlayerFactory.newSimpleInstance(
                            this, new DefaultRenderersFactory(this),
                            new DefaultTrackSelector());
                    player.addVideoListener(new VideoListener() {
                        @Override
                        public void onRenderedFirstFrame() {//首帧渲染
                            //首帧渲染后隐藏相机预览
                            cameraView.setVisibility(View.GONE);
                        }
                    });
                    videoPlayerView.setPlayer(player);
                }
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                        this, Util.getUserAgent(this,
                        getPackageName()), new DefaultBandwidthMeter());
                ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(
                        dataSourceFactory).createMediaSource(Uri.parse(file.getAbsolutePath()));
                // Loops the clip until retake, send or back.
                videoPlayerView.getPlayer().setRepeatMode(Player.REPEAT_MODE_ALL);
                player.prepare(mediaSource);
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop, release and detach, in that order. The detach is what makes startVideoPlay build a new
     * player next time.
     */
    private void stopVideoPlay() {
        if (videoPlayerView != null) {
            if (videoPlayerView.getPlayer() != null) {
                videoPlayerView.getPlayer().stop();
                videoPlayerView.getPlayer().release();
                videoPlayerView.setPlayer(null);
            }
            videoPlayerView.setVisibility(View.GONE);
        }
    }

    /**
     * While a photo or video is being previewed, back acts as retake; only from live capture does
     * it leave the activity.
     */
    @Override
    public void onBackPressed() {
        //显示状态下
        if (photoView.getVisibility() == View.VISIBLE || videoPlayerView.getVisibility() == View.VISIBLE) {
            //如果是预览下  则是重拍处理
            stopVideoPlay();
            resetState();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instanceof test covers both a missing extra and one of another type, since null is
        // never an instance.
        if (getIntent() != null && getIntent().getSerializableExtra(KEY_DATA) instanceof CameraBusinessConfigModel) {
            configModel = (CameraBusinessConfigModel) getIntent().getSerializableExtra(KEY_DATA);
        }
        if (configModel == null) {
            ToastUtils.showShort("需要配置参数启动拍摄页");
            finish();
            return;
        }
        // Both paths are required up front, because the user can choose photo or video only after
        // the activity opens.
        if (TextUtils.isEmpty(configModel.imageSavePath) || TextUtils.isEmpty(configModel.videoSavePath)) {
            ToastUtils.showShort("启动拍摄页，需要参数：imageSavePath和videoSavePath不能为空");
            finish();
            return;
        }
        // initView must run first; initData and setListener both use the views it looks up.
        initView();
        initData();
        setListener();
    }

    /**
     * Stops any recording still running and releases the player. If onCreate finished early, the
     * views are null and both steps do nothing; any error is only logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (cameraView != null) {
                cameraView.stopVideo();
            }
            stopVideoPlay();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start, so full screen returns when the activity comes back from the
        // background.
        ScreenUtil.setFullScreen(this);
    }

    /**
     * A thread subclass that accepts only a VideoThumbRunnable.
     */
    private static class VideoThumbThread extends Thread {
        VideoThumbThread(VideoThumbRunnable r) {
            super(r);
        }
    }

    /**
     * Holds the activity weakly, so the background thread does not keep a closed activity alive;
     * if it has been collected, no thumbnail is saved and no event is posted.
     */
    private static class VideoThumbRunnable implements Runnable {
        private final WeakReference<CameraBusinessActivity> weakReference;

        VideoThumbRunnable(CameraBusinessActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (weakReference.get() != null) {
                weakReference.get().saveVideoThumb();
            }
        }
    }
}
