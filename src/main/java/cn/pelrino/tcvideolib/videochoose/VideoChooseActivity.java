/*
 * Shows the device's local videos in a grid and returns the tapped one to the caller as an
 * activity result. onCreate starts a background HandlerThread, builds the grid, then calls
 * loadVideoList, which either posts a scan to that thread or asks for storage read permission. The
 * scan result goes back as a Message to MyHandler on the main thread, which passes it to the
 * adapter. A tapped video is checked before RESULT_OK is set with it under "data"; a failed check,
 * or the back control, sets RESULT_CANCELED with a "msg" text.
 */
package cn.pelrino.tcvideolib.videochoose;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.tcvideolib.R;
import cn.pelrino.tcvideolib.base.BaseActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 展示本地所有视频并返回选中的视频信息
 */
public class VideoChooseActivity extends BaseActivity {
    /**
     * Number of columns in the video grid.
     */
    private static final int VIDEO_SPAN_COUNT = 4;
    private RecyclerView mRecyclerView;
    private TCVideoEditerListAdapter mAdapter;
    private TCVideoEditerMgr mTCVideoEditerMgr;

    /**
     * Bound to mHandlerThread's looper in onCreate, so anything posted to it runs off the UI
     * thread.
     */
    private Handler mHandler;
    /**
     * Built during construction on the main thread, so its messages are handled there. It holds
     * the activity only weakly, so a pending message does not keep a finished activity alive.
     */
    private Handler mMainHandler = new MyHandler(this);

    //判断文件是否有效
    private boolean checkVideoFile(TCVideoFileInfo fileInfo) {
        if (fileInfo == null)
            return false;

        String sourcePath = fileInfo.getFilePath();
        File file = new File(sourcePath);
        if (!file.exists())
            return false;

        // A video counts as valid only if the file exists and it is not judged damaged.
        boolean isDamage = isVideoDamaged(fileInfo);
        return !isDamage;
    }

    private void init() {
        LinearLayout backLl = findViewById(R.id.back_ll);
        backLl.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("msg", "用户取消选择");
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
        );
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(VideoChooseActivity.this, VIDEO_SPAN_COUNT));
        mAdapter = new TCVideoEditerListAdapter(VideoChooseActivity.this);
        mAdapter.setOnVideoChooseListener(fileInfo -> {
                    Intent intent = new Intent();
                    if (checkVideoFile(fileInfo)) {
                        intent.putExtra("data", fileInfo);
                        setResult(RESULT_OK, intent);
                    } else {
                        intent.putExtra("msg", "视频不存在或已损坏");
                        setResult(RESULT_CANCELED, intent);
                    }
                    finish();
                }
        );
        mRecyclerView.setAdapter(mAdapter);
    }

    private boolean isVideoDamaged(TCVideoFileInfo fileInfo) {
        // A nonzero stored duration is accepted without opening the file. Only a zero duration
        // makes the code probe the file itself.
        if (fileInfo.getDuration() == 0) {
            MediaMetadataRetriever mMMR = new MediaMetadataRetriever();
            try {
            try {
                mMMR.setDataSource(fileInfo.getFilePath());
            } catch (Exception e) {
                // A source the retriever cannot open counts as damaged.
                return true;
            }
            String duration = mMMR.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (TextUtils.isEmpty(duration)) {
                return true;
            }
            // The metadata duration is a decimal text; "0" becomes 0 and marks the video damaged.
            long durationTime = Integer.valueOf(duration);
            if (durationTime == 0) {
                return true;
            }
            } finally {
                // Runs on every return path, including the early ones, so the retriever is always
                // released.
                releaseRetriever(mMMR);
            }
        }
        return false;
    }

    /**
     * Swallows errors from release so cleanup cannot replace the result already chosen.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    private void loadVideoList() {
        // With permission, the scan runs on the loader thread. Without it, API 23 and above
        // request it with request code 1, and older versions do nothing.
        if (ContextCompat.checkSelfPermission(VideoChooseActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ArrayList<TCVideoFileInfo> list = mTCVideoEditerMgr.getAllVideo();
                    Message message = new Message();
                    message.obj = list;
                    // Hands the list to the main thread, where the adapter is touched.
                    mMainHandler.sendMessage(message);
                }
            });
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The answer arrives in onRequestPermissionsResult, which calls loadVideoList again.
            ActivityCompat.requestPermissions(VideoChooseActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_choose_activity);
        mTCVideoEditerMgr = TCVideoEditerMgr.getInstance(this);
        //在后台线程中加载视频列表
        mHandlerThread = new HandlerThread("LoadList");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        init();
        loadVideoList();
    }

    private HandlerThread mHandlerThread;

    @Override
    protected void onDestroy() {
        // Stops the loader thread's looper so the thread can end with the activity.
        mHandlerThread.getLooper().quit();
        mHandlerThread.quit();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses Glide image loading while the activity is not in front. onResume resumes it.
        Glide.with(this).pauseRequests();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked and the request code is ignored. On denial, the grid
        // stays empty.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadVideoList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();//继续请求
    }

    static class MyHandler extends Handler {

        private WeakReference<VideoChooseActivity> mWefActivity;

        MyHandler(VideoChooseActivity activity) {
            mWefActivity = new WeakReference<VideoChooseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has already been collected, the list is dropped.
            VideoChooseActivity activity = mWefActivity.get();
            if (activity == null)
                return;

            Object listObj = msg.obj;
            if (listObj != null) {
                ArrayList<TCVideoFileInfo> videoList = (ArrayList<TCVideoFileInfo>) listObj;
                activity.mAdapter.addAll(videoList);
            }

        }
    }
}
