/*
 * Lets the user pick a segment of a local video, loops a preview of it, then cuts it with the
 * Tencent UGC TXVideoEditer and opens the subtitle screen through VideoLocalManager. onCreate
 * reads the path, creates the editer and registers it with the shared TCVideoEditerWrapper
 * singleton. loadVideo then reads the file info, requests thumbnails for the TCVideoEditView strip
 * and starts playback. Moving the cut handles stops playback and restarts it on the new range. The
 * next button starts processVideo behind a progress fragment until onProcessComplete. The integer
 * mCurrentState is read and switched by the lifecycle, dialog and callback code: 1 while playing,
 * 3 while paused or processing, and 4 after a stop in onPause or after success.
 */
package cn.pelrino.tcvideolib.videoeditor.cutter;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelrino.tcvideolib.R;
import cn.pelrino.tcvideolib.VideoLocalManager;
import cn.pelrino.tcvideolib.base.BaseActivity;
import cn.pelrino.tcvideolib.base.utils.ScreenUtils;
import cn.pelrino.tcvideolib.videoeditor.TCVideoEditerWrapper;
import cn.pelrino.tcvideolib.videoeditor.common.VideoWorkProgressFragment;
import cn.pelrino.tcvideolib.videoeditor.cutter.utils.Edit;
import cn.pelrino.tcvideolib.videoeditor.cutter.widget.TCVideoEditView;

import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.eltetor.baseview.widget.UniversalDialog;
import com.eltetor.common.DensityUtil;
import com.eltetor.common.logger.LogUtil;
import com.eltetor.utils.FastClickDetectUtil;

import java.lang.ref.WeakReference;

/**
 * 视频编辑页
 */
public class VideoCutterActivity extends BaseActivity
        implements View.OnClickListener, Edit.OnCutChangeListener, TCVideoEditerWrapper.TXVideoPreviewListenerWrapper, TXVideoEditer.TXVideoProcessListener {

    private final static String TAG = "VideoCutterActivity";
    private FrameLayout mPlayer;
    private TCVideoEditView mTCVideoEditView;
    private TextView      mTvChoose;
    private VideoWorkProgressFragment mLoadingFragment;
    private TXVideoEditer             mTXVideoEditer;

    /**
     * Cut range in milliseconds, set to the whole file by loadVideo and replaced by
     * onCutChangeKeyUp. It is replayed when the preview finishes and on resume.
     */
    private long  mCutterStartTime;
    private long  mCutterEndTime;
    /**
     * 0 until loadVideo starts playback; afterwards it holds only 1, 3 or 4.
     */
    private int   mCurrentState        = 0;
    /**
     * Grows by 90 on each tap and never wraps; only its value modulo 360 reaches the editer.
     */
    private int   mRotation;
    private TXPhoneStateListener mPhoneListener;
    /**
     * Set once processing returns retCode 0, so that onCancelFragment no longer cancels the editer
     * or resumes play.
     */
    private boolean mProcessSuccess = false;

    protected TXVideoEditConstants.TXVideoInfo videoInfo;
    protected String                         mVideoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cutter);
        // The path extra is required; an empty or missing value ends the activity before any
        // editer is created.
        mVideoPath = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(mVideoPath)) {
            showToast("文件路径异常");
            finish();
            return;
        }
        Log.e(TAG, "onCreate: mVideoPath = " + mVideoPath);
        initEditor();
        initViews();
        initPhoneListener();
        loadVideo();
    }

    /**
     * 初始化音视频编辑SDK接口
     */
    private void initEditor() {
        try {
            // Passed to the wrapper as the drug name and may be null if the extra is absent.
            String drug_name = getIntent().getStringExtra("store_name");
            // The wrapper is cleared before this activity's editer, path and name are stored in
            // it.
            TCVideoEditerWrapper.getInstance().clear();
            mTXVideoEditer = new TXVideoEditer(this);
            mTXVideoEditer.setVideoPath(mVideoPath);

            TCVideoEditerWrapper instance = TCVideoEditerWrapper.getInstance();
            instance.setEditer(mTXVideoEditer);
            instance.setVideoPath(mVideoPath);
            instance.setDrugName(drug_name);
            //预览的监听
            instance.addTXVideoPreviewListenerWrapper(this);
        } catch (Exception e) {
            LogUtil.LogErr(VideoCutterActivity.class, e);
        }
    }

    /**
     * Registers at most once; onDestroy unregisters the same listener with LISTEN_NONE.
     */
    private void initPhoneListener() {
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(this);
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, android.telephony.PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Static, and holds the activity only weakly, so the system telephony service does not keep a
     * finished activity reachable.
     */
    static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<VideoCutterActivity> mWefActivity;

        TXPhoneStateListener(VideoCutterActivity activity) {
            mWefActivity = new WeakReference<VideoCutterActivity>(activity);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            VideoCutterActivity activity = mWefActivity.get();
            if (activity == null) {
                return;
            }
            // An incoming or active call stops playback; mCurrentState is left as it is.
            if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                activity.mTXVideoEditer.stopPlay();
            }
        }
    }

    private void initViews() {
        ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        Button btnNext = (Button) findViewById(R.id.btn_next);
        ImageView btnRotate = (ImageView) findViewById(R.id.btn_rotate);
        mPlayer = (FrameLayout) findViewById(R.id.layout_palyer);
        mTvChoose = (TextView) findViewById(R.id.tv_choose_duration);

        mTCVideoEditView = (TCVideoEditView) findViewById(R.id.video_edit_view);
        mTCVideoEditView.setCutChangeListener(this);
        // Kept hidden until loadVideo has given it the file info and thumbnail count.
        mTCVideoEditView.setVisibility(View.GONE);

        btnBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnRotate.setOnClickListener(this);
    }


    /**
     * 加载视频
     */
    private void loadVideo() {
        // A null info means the file could not be read, so the screen shows a toast and closes.
        videoInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(mVideoPath);
        if (videoInfo == null) {
            showToast("视频文件异常");
            finish();
            return;
        }
        TCVideoEditerWrapper.getInstance().setTXVideoInfo(videoInfo);
        // Strip width is the screen width minus a 20dp margin on each side.
        int windowWidth = ScreenUtils.getScreenWidth(this) - DensityUtil.dip2px(this, 20) * 2;
        // One thumbnail per three seconds; a 60 s video gives 20.
        int miniature = (int) (videoInfo.duration / 1000L / 3);
        int durationSeconds = (int) (videoInfo.duration / 1000L);
        // Counts the thumbnails that fit across the strip, each as tall as ugc_item_thumb_height
        // and widened by the video's aspect ratio. With a 100 px height and a 1920x1080 video,
        // each is 177 px wide; 1000 px then fits 5.
        int miniatureCount = windowWidth / ((getResources().getDimensionPixelOffset(R.dimen.ugc_item_thumb_height) * videoInfo.width) / videoInfo.height);
        // The larger of the two counts is used, so the strip is filled even for short videos.
        if (miniature < miniatureCount) {
            miniature = miniatureCount;
        }
        // Thumbnail callbacks are posted to the UI thread before the view is touched.
        mTXVideoEditer.getThumbnail(miniature, 100, 100, true,
                (index, timeMs, bitmap) -> runOnUiThread(() -> mTCVideoEditView.addBitmap(index, bitmap)));
        mTCVideoEditView.setMediaFileInfo(videoInfo);
        // Binds the preview to mPlayer; this must happen before startPlayFromTime below.
        previewVideo();
        mCutterStartTime = 0;
        mCutterEndTime = videoInfo.duration;
        mRotation = 0;
        mTXVideoEditer.setRenderRotation(0);
        mTXVideoEditer.startPlayFromTime(0, videoInfo.duration);
        mCurrentState = 1;
        // The label is capped at 180 seconds; a 250 s video shows 180.
        int maxTime = durationSeconds >= 3 * 60 ? 3 * 60 : durationSeconds;
        mTvChoose.setText(getResources().getString(R.string.tc_video_cutter_activity_load_video_success_already_picked, String.valueOf(maxTime)));

        // Pixels per thumbnail, never below 10; for example 1000 px over 20 thumbnails gives 50.
        int ratio = windowWidth / miniature;
        if (ratio < 10) {
            ratio = 10;
        }
        mTCVideoEditView.setCount(miniature, ratio);
        mTCVideoEditView.setVisibility(View.VISIBLE);
    }

    /**
     * 预览视频
     */
    private void previewVideo() {
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.renderMode = TXVideoEditConstants.PREVIEW_RENDER_MODE_FILL_EDGE;
        param.videoView = mPlayer;
        mTXVideoEditer.initWithPreview(param);
    }


    /**
     * 开始生成
     */
    private void startProgress() {
        // The check uses whole seconds, so 4999 ms (4 s) is rejected and 5000 ms passes.
        if ((mCutterEndTime - mCutterStartTime) / 1000 < 5) { // 最后时长>=5
            showToast(getString(R.string.tc_video_cutter_activity_video_duration));
            return;
        }

        //停止预览
        mTXVideoEditer.pausePlay();
        // State 3 lets onProcessComplete's success branch continue and lets cancel or failure
        // resume play.
        mCurrentState = 3;
        mTXVideoEditer.setVideoProcessListener(this);

        // The wrapper's thumbnails are replaced with one per whole second of the cut. The cast
        // applies to the difference before the division, so 12500 ms gives 12.
        TCVideoEditerWrapper.getInstance().cleaThumbnails();
        int thumbnailCount = (int) (mCutterEndTime - mCutterStartTime) / 1000;

        TXVideoEditConstants.TXThumbnail thumbnail = new TXVideoEditConstants.TXThumbnail();
        thumbnail.count = thumbnailCount;
        thumbnail.width = 100;
        thumbnail.height = 100;

        mTXVideoEditer.setThumbnail(thumbnail);
        mTXVideoEditer.setThumbnailListener((index, timeMs, bitmap) -> TCVideoEditerWrapper
                .getInstance().addThumbnailBitmap(timeMs, bitmap));

        // The cut bounds are read from the edit view's segment, not from mCutterStartTime and
        // mCutterEndTime.
        mTXVideoEditer.setCutFromTime(mTCVideoEditView.getSegmentFrom(), mTCVideoEditView.getSegmentTo());

        // Runs asynchronously; the result arrives in onProcessComplete through the listener set
        // above.
        mTXVideoEditer.processVideo();
        mLoadingFragment = VideoWorkProgressFragment.newInstance(getString(R.string.tc_video_preprocess_activity_video_preprocessing));
        mLoadingFragment.show(getSupportFragmentManager(), getString(R.string.tc_video_preprocess_activity_video_preprocessing));

    }

    @Override
    public void onPreviewProgressWrapper(int time) {

    }

    @Override
    public void onPreviewFinishedWrapper() {
        // Loops the preview: when the range ends, playback restarts from its start.
        mTXVideoEditer.startPlayFromTime(mCutterStartTime, mCutterEndTime);
    }

    private void startSubtitleActivity() {
        // Detaches the process listener before leaving, so later callbacks do not reach this
        // finished activity.
        mTXVideoEditer.setVideoProcessListener(null);
        if (mLoadingFragment != null && mLoadingFragment.isAdded()) {
            mLoadingFragment.dismiss();
        }

        VideoLocalManager.startSubtitleActivity(this);
        finish();
    }

    @Override
    public void onBackPressed() {

        // Playback is paused while the dialog is open; the cancel button resumes it only if the
        // state is still 3.
        if (mCurrentState == 1) {
            if (mTXVideoEditer != null) {
                mTXVideoEditer.pausePlay();
                mCurrentState = 3;
            }
        }

        UniversalDialog dialog = new UniversalDialog(this);
        dialog.setTitleBarVisibility(false);
        dialog.setCancelable(false);
        dialog.setContent(getResources().getString(R.string.tc_video_cutter_activity_confirm_content));
        dialog.addButton(getResources().getString(R.string.tc_video_cutter_activity_confirm_cancel), 2,
                (dialog1, view) -> {
                    dialog1.dismiss();
                    if (mCurrentState == 3) {
                        if (mTXVideoEditer != null) {
                            mTXVideoEditer.resumePlay();
                            mCurrentState = 1;
                        }
                    }
                });
        dialog.addButton(getResources().getString(R.string.tc_video_cutter_activity_confirm_rerecord), 1,
                (dialog12, view) -> {
                    dialog12.dismiss();
                    // Re-record clears the shared wrapper, then stops and releases this editer
                    // before closing.
                    TCVideoEditerWrapper.getInstance().clear();
                    if (mTXVideoEditer != null) {
                        mTXVideoEditer.stopPlay();
                        mTXVideoEditer.release();
                    }
                    VideoCutterActivity.this.finish();
                });
        dialog.show();
    }

    @Override
    public void onCancelFragment() {
        super.onCancelFragment();
        // After a successful process, cancelling the fragment does nothing beyond the base
        // handling.
        if (!mProcessSuccess) {
            if (mTXVideoEditer != null) {
                mTXVideoEditer.cancel();
            }
            showToast(getString(R.string.tc_video_preprocess_activity_cancel_preprocessing));
            if (mCurrentState == 3) {
                if (mTXVideoEditer != null) {
                    mTXVideoEditer.resumePlay();
                    mCurrentState = 1;
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_next) {
            // Ignores rapid repeat taps so that processing is not started twice.
            if (FastClickDetectUtil.isFastClick()) {
                return;
            }
            startProgress();
        } else if (v.getId() == R.id.btn_rotate) {
            mRotation = mRotation + 90;
            mTXVideoEditer.setRenderRotation(mRotation % 360);
            // The wrapper gets only 0 or 90: a rotation of 270 gives 90, and 180 gives 0.
            TCVideoEditerWrapper.getInstance().setRenderRotation((mRotation % 360) % 180);
        }
    }

    @Override
    public void onCutClick() {

    }

    //滚动时，停掉视频
    @Override
    public void onCutChangeKeyDown() {
        // Playback is stopped while a cut handle is held down.
        mTXVideoEditer.stopPlay();
    }

    //滚动完毕时，开始循环播放该视频段
    @Override
    public void onCutChangeKeyUp(long startTimeMs, long endTimeMs, int type) {
        mCutterStartTime = startTimeMs;
        mCutterEndTime = endTimeMs;
        mTXVideoEditer.startPlayFromTime(mCutterStartTime, mCutterEndTime);

        // Whole seconds of the chosen range, e.g. 7800 ms shows 7.
        int maxTime = (int) ((endTimeMs - startTimeMs) / 1000);
        mTvChoose.setText(getResources().getString(R.string.tc_video_cutter_activity_load_video_success_already_picked, String.valueOf(maxTime)));
        mCurrentState = 1;
        // The new range is also stored in the shared wrapper.
        TCVideoEditerWrapper.getInstance().setCutterStartTime(mCutterStartTime,mCutterEndTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the call listener added in initPhoneListener.
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, android.telephony.PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only stops while playing; state 4 tells onResume to restart the range.
        if (mCurrentState == 1) {
            if (mTXVideoEditer != null) {
                mTXVideoEditer.stopPlay();
                mCurrentState = 4;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume , mCutterStartTime=" + mCutterStartTime + " , mCutterEndTime=" + mCutterEndTime);
        // Restarts the saved range only if onPause stopped it; a paused or processing state is
        // left alone.
        if (mCurrentState == 4) {
            if (mTXVideoEditer != null) {
                mTXVideoEditer.startPlayFromTime(mCutterStartTime, mCutterEndTime);
                mCurrentState = 1;
            }
        }
    }

    //监听处理进度
    @Override
    public void onProcessProgress(float progress) {
    }

    //监听处理完成或出错
    @Override
    public void onProcessComplete(TXVideoEditConstants.TXGenerateResult result) {
        // The result is handled on the UI thread because it dismisses views and starts an
        // activity.
        runOnUiThread(() -> {
            if (result.retCode == 0) {
                mProcessSuccess = true;
                TCVideoEditerWrapper.getInstance().removeTXVideoPreviewListenerWrapper(VideoCutterActivity.this);
                // Moves to the subtitle screen only if the state is still 3 from startProgress.
                if (mTXVideoEditer != null &&  mCurrentState == 3) {
                    mTXVideoEditer.stopPlay();
                    mCurrentState = 4;
                    startSubtitleActivity();
                }
            } else {
                // On failure the progress is hidden, the editer's message is shown and a paused
                // preview resumes.
                if (mLoadingFragment != null) {
                    mLoadingFragment.dismiss();
                }
                showToast(result.descMsg);
                if (mCurrentState == 3) {
                    if (mTXVideoEditer != null) {
                        mTXVideoEditer.resumePlay();
                        mCurrentState = 1;
                    }
                }
            }
        });
    }
}
