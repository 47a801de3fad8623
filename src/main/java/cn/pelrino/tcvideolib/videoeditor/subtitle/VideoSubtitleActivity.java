/*
 * Lets the user place styled subtitle bubbles over a preview of the trimmed video and pushes them
 * to the shared editor as it goes. onCreate takes the editor from the TCVideoEditerWrapper
 * singleton, then builds the views, sets the cut range, binds the preview and builds the progress
 * strip, in that order. Each bubble lives in three places at the same index: a child view in
 * mTCBubbleViewGroup, a params entry in mAddBubbleInfoList, and a type-2 range slider in
 * mVideoProgressController. Adding and deleting change all three together so the indexes stay
 * aligned. Any change rebuilds the whole subtitle list in addSubtitlesIntoVideo, and playback is
 * driven by the mCurrentState codes, with the bubble layer hidden while the video plays.
 */
package cn.pelrino.tcvideolib.videoeditor.subtitle;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.tcvideolib.R;
import cn.pelrino.tcvideolib.VideoLocalManager;
import cn.pelrino.tcvideolib.base.BaseActivity;
import cn.pelrino.tcvideolib.videoeditor.TCVideoEditerWrapper;
import cn.pelrino.tcvideolib.videoeditor.common.layer.TCLayerOperationView;
import cn.pelrino.tcvideolib.videoeditor.common.layer.TCLayerViewGroup;
import cn.pelrino.tcvideolib.videoeditor.common.videotimeline.RangeSliderViewContainer;
import cn.pelrino.tcvideolib.videoeditor.common.videotimeline.VideoProgressController;
import cn.pelrino.tcvideolib.videoeditor.common.videotimeline.VideoProgressView;
import cn.pelrino.tcvideolib.videoeditor.subtitle.ui.bubble.TCBubbleViewParams;
import cn.pelrino.tcvideolib.videoeditor.subtitle.ui.bubble.TCWordBubbleView;
import cn.pelrino.tcvideolib.videoeditor.subtitle.ui.bubble.TCWordBubbleViewFactory;
import cn.pelrino.tcvideolib.videoeditor.subtitle.ui.others.TCWordInputDialog;
import cn.pelrino.tcvideolib.videoeditor.subtitle.ui.popwin.TCBubbleSettingView;
import cn.pelrino.tcvideolib.videoeditor.subtitle.utils.TCBubbleManager;
import cn.pelrino.tcvideolib.videoeditor.subtitle.utils.TCUtils;

import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.eltetor.baseview.widget.UniversalDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Gets button clicks through onClick, and preview progress callbacks only while registered between
 * onResume and onPause. Double-clicks on a bubble arrive in onLayerOperationViewItemClick, which
 * opens the text input dialog.
 */
public class VideoSubtitleActivity extends BaseActivity implements View.OnClickListener, TCVideoEditerWrapper.TXVideoPreviewListenerWrapper, TCLayerViewGroup.OnItemClickListener {
    private static final String TAG = "VideoSubtitleActivity";

    protected RecyclerView mRvBubble;
    private ImageView mIvPlay;
    private TextView mTvCurrent;
    private TXVideoEditer mTXVideoEditer;
    // 播放状态：0 初始，1 播放，2 恢复播放，3 暂停，4 停止，6 定点预览
    private int mCurrentState = 0;


    /**
     * Container that the editor renders its preview into; initPlayerLayout needs it, so initView
     * must run first.
     */
    private FrameLayout mVideoPlayerLayout;

    //---------------------- 气泡 --------------------
    private AddBubbleAdapter mAddBubbleAdapter;
    /**
     * Holds one TCWordBubbleView per subtitle; child i matches entry i of mAddBubbleInfoList and
     * type-2 slider i.
     */
    private TCLayerViewGroup mTCBubbleViewGroup;
    /**
     * Backs the bubble list adapter; the adapter's footer sits at position size(), after the last
     * entry.
     */
    private List<TCBubbleViewParams> mAddBubbleInfoList;
    private TCBubbleSettingView mBubblePopWin;
    /**
     * Index of the bubble whose range slider is shown for editing; -1 means none, and it is reset
     * to -1 after a delete.
     */
    private int mCurrentSelectedPos = -1;
    /**
     * Tells the style popup callback whether to create a new bubble (false) or restyle the
     * selected one (true).
     */
    private boolean mIsEditWordAgain = false;
    /**
     * Created on first double-click and set back to null when input is confirmed, so the next
     * double-click builds a fresh dialog.
     */
    private TCWordInputDialog mWordInputDialog;
    //---------------------- 气泡 --------------------

    public VideoProgressController mVideoProgressController;
    /**
     * Length of the cut range in ms, set by getDuration; slider bounds, default times and
     * full-range playback use it.
     */
    private long mVideoDuration;
    /**
     * Last seek position; in state 6, playVideo starts playback from here.
     */
    private long mPreviewAtTime;

    private TXPhoneStateListener mPhoneListener;
    private RangeSliderViewContainer.OnDurationChangeListener mOnDurationChangeListener;

    /**
     * Time window for the next new bubble, recomputed by updateDefaultTime after every add and
     * delete.
     */
    private long mDefaultWordStartTime;
    private long mDefaultWordEndTime;


    /**
     * Acts as the play/pause toggle by state: 0 or 4 plays the wrapper's cut range, 1 or 2 pauses,
     * 3 resumes, and 6 plays from the seek point. Any other state does nothing.
     */
    public void playVideo() {
        String msg = "editer_ib_play clicked, mCurrentState = " + mCurrentState;
        switch (mCurrentState) {
            case 0:
            case 4:
                startPlay(TCVideoEditerWrapper.getInstance().getCutterStartTime(), TCVideoEditerWrapper.getInstance().getCutterEndTime());
                break;
            case 1:
            case 2:
                pausePlay();
                break;
            case 3:
                resumePlay();
                break;
            case 6:
                // Ends at mVideoDuration, the cut length, not at the cutter end time.
                startPlay(mPreviewAtTime, mVideoDuration);
                break;
        }
    }

    //初始化数据
    private void getDuration(TCVideoEditerWrapper wrapper) {        // init
        // Duration is end minus start, e.g. 2000 to 12000 gives 10000 ms; zero means no cut was
        // set.
        long startTime = wrapper.getCutterStartTime();
        long endTime = wrapper.getCutterEndTime();
        mVideoDuration = endTime - startTime;
        if (mVideoDuration != 0) {
            wrapper.setCutterStartTime(startTime, endTime);
        } else {
            // With no cut, falls back to the whole video, so the range becomes 0 to the full
            // duration.
            mVideoDuration = wrapper.getTXVideoInfo().duration;
            wrapper.setCutterStartTime(0, mVideoDuration);
        }
        // Stores the duration in the wrapper before the default times are derived, because
        // updateDefaultTime reads mVideoDuration.
        wrapper.setCutterDuration(mVideoDuration);

        updateDefaultTime();
    }

    /**
     * Registers the call-state listener only once; onDestroy unregisters it with LISTEN_NONE.
     */
    private void initPhoneListener() {
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(this);
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }


    /**
     * Binds the editor's preview to the player container in fill-edge render mode.
     */
    private void initPlayerLayout() {
        //初始化预览界面
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = mVideoPlayerLayout;
        param.renderMode = TXVideoEditConstants.PREVIEW_RENDER_MODE_FILL_EDGE;
        mTXVideoEditer.initWithPreview(param);
    }

    /**
     * Makes the progress strip as wide as the screen in pixels and fills it with the wrapper's
     * thumbnails. The controller is built from mVideoDuration, so getDuration must run first.
     */
    private void initVideoProgressLayout() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int progressOffset = point.x;
        VideoProgressView videoProgressView = (VideoProgressView) findViewById(R.id.editer_video_progress_view);
        videoProgressView.setViewWidth(progressOffset);
        videoProgressView.setThumbnailData(TCVideoEditerWrapper.getInstance().getAllThumbnails());

        mVideoProgressController = new VideoProgressController(mVideoDuration);
        mVideoProgressController.setVideoProgressView(videoProgressView);
        mVideoProgressController.setVideoProgressSeekListener(mVideoProgressSeekListener);
        mVideoProgressController.setVideoProgressDisplayWidth(progressOffset);
    }

    /**
     * Both dragging and releasing the strip go through previewAtTime, so the shown frame follows
     * the finger.
     */
    private VideoProgressController.VideoProgressSeekListener mVideoProgressSeekListener = new VideoProgressController.VideoProgressSeekListener() {
        @Override
        public void onVideoProgressSeek(long currentTimeMs) {
            String msg = "onVideoProgressSeek, currentTimeMs = " + currentTimeMs;
            previewAtTime(currentTimeMs);
        }

        @Override
        public void onVideoProgressSeekFinish(long currentTimeMs) {
            String msg = "onVideoProgressSeekFinish, currentTimeMs = " + currentTimeMs;
            previewAtTime(currentTimeMs);
        }
    };

    /**
     * Pauses first, which only acts while playing, then shows the frame at time. State 6 makes the
     * next play press start from this point.
     */
    public void previewAtTime(long time) {
        pausePlay();
        mTXVideoEditer.previewAtTime(time);
        mPreviewAtTime = time;
        mCurrentState = 6;
    }


    private void initView() {
        LinearLayout back = (LinearLayout) findViewById(R.id.editer_back_ll);
        TextView complete = (TextView) findViewById(R.id.btn_complete);
        mVideoPlayerLayout = (FrameLayout) findViewById(R.id.editer_fl_video);
        mRvBubble = (RecyclerView) findViewById(R.id.bubble_rv_list);
        mBubblePopWin = (TCBubbleSettingView) findViewById(R.id.word_bubble_setting_view);
        ImageView ivBubbleDel = (ImageView) findViewById(R.id.iv_bubble_del);
        mIvPlay = (ImageView) findViewById(R.id.iv_play);
        mTvCurrent = (TextView) findViewById(R.id.tv_current);
        mTCBubbleViewGroup = (TCLayerViewGroup) findViewById(R.id.bubble_container);
        mRvBubble.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAddBubbleInfoList = new ArrayList<>();
        mAddBubbleAdapter = new AddBubbleAdapter(mAddBubbleInfoList, this);
        // Position equal to the list size is the footer "add" item. It opens the style popup with
        // null for a new bubble, clears mIsEditWordAgain, shows the bubble layer and pauses.
        mAddBubbleAdapter.setOnItemClickListener((itemView, position) -> {
            if (position == mAddBubbleInfoList.size()) {
                mBubblePopWin.show(null);
                mIsEditWordAgain = false;
                mTCBubbleViewGroup.setVisibility(View.VISIBLE);
                ivBubbleDel.setVisibility(View.VISIBLE);
                pausePlay();
            } else {
                // Tapping an existing item while the layer is hidden, that is while playing, shows
                // it again, pauses and refreshes one frame so the still image matches.
                if (!mTCBubbleViewGroup.isShown()) {
                    mTCBubbleViewGroup.setVisibility(View.VISIBLE);
                    ivBubbleDel.setVisibility(View.VISIBLE);
                    pausePlay();
                    mTXVideoEditer.refreshOneFrame();
                }
                mAddBubbleAdapter.setCurrentSelectedPos(position);
                mTCBubbleViewGroup.selectOperationView(position);

                //取消上个的焦点状态
                RangeSliderViewContainer lastContainer = mVideoProgressController.getRangeSliderView(2, mCurrentSelectedPos);
                if (lastContainer != null) {
                    lastContainer.setEditComplete();
                }

                //显示当前选中的更新
                RangeSliderViewContainer container = mVideoProgressController.getRangeSliderView(2, position);
                if (container != null) {
                    container.showEdit();
                }
                mCurrentSelectedPos = position;
            }
        });
        mRvBubble.setAdapter(mAddBubbleAdapter);
        // Inflated without a parent and set as the adapter footer, which becomes the add item at
        // position size().
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_add, null);
        mAddBubbleAdapter.setFooterView(inflate);

        mBubblePopWin.setBubbles(TCBubbleManager.getInstance(this).loadBubbles());
        // Called when a style is picked in the popup; mIsEditWordAgain chooses between adding a
        // new bubble and restyling the selected one.
        mBubblePopWin.setOnWordInfoCallback(wordParamsInfo -> {
            if (!mIsEditWordAgain) {
                //默认显示在视频的中间
                String defaultWord = getResources().getString(R.string.tc_bubble_fragment_double_click_to_edit_text);
                // A new bubble starts with the placeholder text, centred in the layer, over the
                // current default time window.
                TCBubbleViewParams params = TCBubbleViewParams.createDefaultParams(defaultWord);
                TCWordBubbleView operationView = createDefaultBubbleView(params);
                mTCBubbleViewGroup.addOperationView(operationView);

                params.wordParamsInfo = wordParamsInfo;
                // Loads the bubble's background bitmap from the asset path of the chosen style.
                params.bubbleBitmap = TCBubbleManager.getInstance(this).getBitmapFromAssets(params.wordParamsInfo.getBubbleInfo().getBubblePath());
                operationView.setBubbleParams(params);
                params.text = defaultWord;
                mAddBubbleInfoList.add(params);
                mAddBubbleAdapter.notifyDataSetChanged();
                // Selects the new entry, which is now the last item before the footer.
                mAddBubbleAdapter.setCurrentSelectedPos(mAddBubbleInfoList.size() - 1);

                RangeSliderViewContainer container = new RangeSliderViewContainer(this);
                // The slider starts at the default start, with length end minus start, inside
                // mVideoDuration. With one bubble already present and 10000 ms of video, it covers
                // 3000 to 5000.
                container.init(mVideoProgressController, mDefaultWordStartTime, mDefaultWordEndTime - mDefaultWordStartTime, mVideoDuration);

                container.setDurationChangeListener((start, end) -> {
                    // Applies the new range to whichever bubble is selected in the layer group,
                    // then rebuilds the subtitle list.
                    TCWordBubbleView curWordBubbleView = (TCWordBubbleView) mTCBubbleViewGroup.getSelectedLayerOperationView();
                    if (curWordBubbleView != null) {
                        curWordBubbleView.setStartTime(start, end);
                    }
                    //字幕发生变化
                    addSubtitlesIntoVideo();
                });

                mVideoProgressController.addRangeSliderView(2, container);
                // Moves the progress strip to the start of the new subtitle.
                mVideoProgressController.setCurrentTimeMs(mDefaultWordStartTime);

                // Runs after the view is added, so the count includes it and the next default
                // window starts 3000 ms later.
                updateDefaultTime();
                mCurrentSelectedPos = mAddBubbleInfoList.size() - 1;
                mBubblePopWin.dismiss();
            } else {
                // Restyle path: updates the selected view and the list entry at the index reported
                // by the layer group.
                TCWordBubbleView wordBubbleView = (TCWordBubbleView) mTCBubbleViewGroup.getSelectedLayerOperationView();
                int currentSelectedPos = mTCBubbleViewGroup.getSelectedViewIndex();
                if (wordBubbleView != null) {
                    TCBubbleViewParams bubbleParams = wordBubbleView.getBubbleParams();
                    bubbleParams.wordParamsInfo = wordParamsInfo;
                    bubbleParams.bubbleBitmap = TCBubbleManager.getInstance(this).getBitmapFromAssets(bubbleParams.wordParamsInfo.getBubbleInfo().getBubblePath());
                    wordBubbleView.setBubbleParams(bubbleParams);
                }

                TCBubbleViewParams bubbleViewParams = mAddBubbleInfoList.get(currentSelectedPos);
                bubbleViewParams.wordParamsInfo = wordParamsInfo;
                mAddBubbleAdapter.notifyDataSetChanged();
            }
            //字幕发生变化
            addSubtitlesIntoVideo();
        });
        mTCBubbleViewGroup.setOnItemClickListener(this);
        // Single clicks on bubbles are off and double clicks on, so a double click reaches
        // onLayerOperationViewItemClick.
        mTCBubbleViewGroup.enableChildSingleClick(false);
        mTCBubbleViewGroup.enableDoubleChildClick(true);
        back.setOnClickListener(this);
        complete.setOnClickListener(this);
        ivBubbleDel.setOnClickListener(this);
        mIvPlay.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.editer_back_ll) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_complete) {
            startCompleteActivity();
        } else if (v.getId() == R.id.iv_play) {
            String msg = "editer_ib_play clicked, mCurrentState = " + mCurrentState;
            playVideo();
        } else if (v.getId() == R.id.iv_bubble_del) {
            deleteBubble();
        }
    }

    /**
     * Does nothing when no bubble is selected. Otherwise it removes the view, the slider and the
     * params at the same index, keeping the three collections aligned.
     */
    private void deleteBubble() {
        //删除选中的气泡
        int selectedViewIndex = mTCBubbleViewGroup.getSelectedViewIndex();
        if (selectedViewIndex < 0) {
            return;
        }
        TCWordBubbleView selectedLayerOperationView = (TCWordBubbleView) mTCBubbleViewGroup.getSelectedLayerOperationView();
        if (selectedLayerOperationView != null) {
            mTCBubbleViewGroup.removeOperationView(selectedLayerOperationView);
        }

        mVideoProgressController.removeRangeSliderView(2, selectedViewIndex);
        mAddBubbleInfoList.remove(selectedViewIndex);
        mAddBubbleAdapter.notifyDataSetChanged();

        // Clears the selection in both the activity and the adapter.
        mCurrentSelectedPos = -1;
        mAddBubbleAdapter.setCurrentSelectedPos(mCurrentSelectedPos);
        //通知字幕发生变化
        addSubtitlesIntoVideo();
        // Runs after removal, so the next default window moves back by 3000 ms.
        updateDefaultTime();
    }

    /**
     * Starts each new bubble 3000 ms after the previous slot and lasts 2000 ms, clamped to the
     * video. With 10000 ms and 2 bubbles it gives 6000 to 8000; with 3 it gives 9000 to 10000;
     * with 4 the start 12000 is past the end, so it becomes 8000 to 10000.
     */
    private void updateDefaultTime() {
        int count = mTCBubbleViewGroup != null ? mTCBubbleViewGroup.getChildCount() : 0;
        mDefaultWordStartTime = 3000 * count;
        mDefaultWordEndTime = mDefaultWordStartTime + 2000;
        if (mDefaultWordStartTime > mVideoDuration) {
            mDefaultWordStartTime = mVideoDuration - 2000;
            mDefaultWordEndTime = mVideoDuration;
        } else if (mDefaultWordEndTime > mVideoDuration) {
            mDefaultWordEndTime = mVideoDuration;
        }
    }

    /**
     * Stops playback before moving on to the completion screen and closing this one.
     */
    private void startCompleteActivity() {
        stopPlay();
        VideoLocalManager.startCompleteActivity(VideoSubtitleActivity.this);
        finish();
    }

    /**
     * Holds the activity through a WeakReference, so the listener registered with the system does
     * not keep a destroyed activity reachable.
     */
    static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<VideoSubtitleActivity> mEditer;

        TXPhoneStateListener(VideoSubtitleActivity editer) {
            mEditer = new WeakReference<VideoSubtitleActivity>(editer);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            VideoSubtitleActivity activity = mEditer.get();
            if (activity == null) return;

            // Ringing or an active call stops playback; returning to idle restarts it from 0.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.e("lyj", "onCallStateChanged stopPlay");
                    activity.stopPlay();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.e("lyj", "onCallStateChanged restartPlay");
                    activity.restartPlay();
                    break;
            }
        }
    }

    /**
     * Stops, then plays the full cut range from 0.
     */
    public void restartPlay() {
        stopPlay();
        startPlay(0, mVideoDuration);
    }

    /**
     * Only states 1 and 2 are paused, moving to 3, but the bubble layer is shown either way so it
     * can be edited.
     */
    public void pausePlay() {
        if (mCurrentState == 2 || mCurrentState == 1) {
            mTXVideoEditer.pausePlay();
            mCurrentState = 3;
            mIvPlay.setImageResource(R.drawable.ic_play_normal);
        }
        mTCBubbleViewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Only state 3 resumes, moving to 2; the layer is hidden either way.
     */
    public void resumePlay() {
        if (mCurrentState == 3) {
            mTXVideoEditer.resumePlay();
            mCurrentState = 2;
            mIvPlay.setImageResource(R.drawable.ic_pause_normal);
        }
        mTCBubbleViewGroup.setVisibility(View.GONE);
    }

    /**
     * Starts playback whatever the current state, sets state 1, shows the pause icon and hides the
     * bubble layer.
     */
    public void startPlay(long startTimeMs, long endTimeMs) {
        mTXVideoEditer.startPlayFromTime(startTimeMs, endTimeMs);
        mCurrentState = 1;
        runOnUiThread(() -> mIvPlay.setImageResource(R.drawable.ic_pause_normal));
        mTCBubbleViewGroup.setVisibility(View.GONE);
    }

    /**
     * Stops only from states 1, 2, 3 or 6, moving to 4 so the next play press restarts the cut
     * range.
     */
    public void stopPlay() {
        if (mCurrentState == 2 || mCurrentState == 1 || mCurrentState == 6 || mCurrentState == 3) {
            mTXVideoEditer.stopPlay();
            mCurrentState = 4;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_subtitle);

        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        mTXVideoEditer = wrapper.getEditer();
        // If the shared editor or its video info is missing, shows a toast and returns to the
        // cutter screen before any view is set up.
        if (mTXVideoEditer == null || wrapper.getTXVideoInfo() == null) {
            Toast.makeText(this, getResources().getString(R.string.tc_video_editer_activity_oncreate_status_is_abnormal_finish_editing), Toast.LENGTH_SHORT).show();
            backToCutter();
            return;
        }

        // Order matters: views first, then the duration and default times, then the preview and
        // progress strip that read them.
        initView();
        getDuration(wrapper);
        initPlayerLayout();
        initVideoProgressLayout();
        initPhoneListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Registers for preview callbacks and always restarts playback from 0, including after every
     * return to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TCVideoEditerWrapper.getInstance().addTXVideoPreviewListenerWrapper(this);
        startPlay(0, mVideoDuration);
    }

    /**
     * Pauses and unregisters, so no progress callbacks arrive while the screen is in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pausePlay();
        TCVideoEditerWrapper.getInstance().removeTXVideoPreviewListenerWrapper(this);
    }


    @Override
    public void onPreviewProgressWrapper(int time) {
        String msg = "---------------onPreviewProgressWrapper----------------- " + time;
        if (mCurrentState == 2 || mCurrentState == 1) {
            runOnUiThread(() -> {
                mVideoProgressController.setCurrentTimeMs(time);
                mTvCurrent.setText(TCUtils.duration(time));
            });
        }
    }

    @Override
    public void onPreviewFinishedWrapper() {
        stopPlay();
        startPlay(0, mVideoDuration);
    }


    //添加字幕，修改参数，通知VideoEditor
    private void addSubtitlesIntoVideo() {
        // Rebuilds the full list from every child in child order and hands it to the editor. Each
        // subtitle takes the bubble's rotated bitmap, position, width and time range.
        List<TXVideoEditConstants.TXSubtitle> textSubtitleList = new ArrayList<>();
        for (int i = 0; i < mTCBubbleViewGroup.getChildCount(); i++) {
            TCWordBubbleView wordBubbleView = (TCWordBubbleView) mTCBubbleViewGroup.getOperationView(i);
            TXVideoEditConstants.TXSubtitle subtitle = new TXVideoEditConstants.TXSubtitle();
            //获取字幕图片
            subtitle.titleImage = wordBubbleView.getRotateBitmap();

            //获取字幕图片位置信息
            TXVideoEditConstants.TXRect txRect = new TXVideoEditConstants.TXRect();
            txRect.x = wordBubbleView.getImageX();
            txRect.y = wordBubbleView.getImageY();

            String msg = "addSubtitlesIntoVideo, subTitle x y = " + txRect.x + "," + txRect.y;
            txRect.width = wordBubbleView.getImageWidth();
            subtitle.frame = txRect;

            subtitle.startTime = wordBubbleView.getStartTime();
            subtitle.endTime = wordBubbleView.getEndTime();
            textSubtitleList.add(subtitle);
        }
        //设置字幕列表属性
        mTXVideoEditer.setSubtitleList(textSubtitleList);
        //保存字幕列表及容器尺寸
        TCVideoEditerWrapper.getInstance().setSubtitleList(textSubtitleList);
        // Also saves the list and the layer's pixel size in the wrapper.
        TCVideoEditerWrapper.getInstance().setBoundingWidth_Height(mTCBubbleViewGroup.getWidth(), mTCBubbleViewGroup.getHeight());
    }

    @Override
    public void onBackPressed() {
        int childCount = mTCBubbleViewGroup.getChildCount();
        if (childCount > 0) {
            UniversalDialog dialog = new UniversalDialog(this);
            dialog.setTitleBarVisibility(false);
            dialog.setContent(getResources().getString(R.string.confirm_cancel_subtitle_content));
            dialog.addButton(
                    getResources().getString(R.string.confirm_cancel_subtitle_cancel), 2,
                    (dia, which) -> dia.dismiss());
            dialog.addButton(
                    getResources().getString(R.string.confirm_cancel_subtitle_confirm), 1,
                    (dia, which) -> {
                        //清空这次添加的字幕，返回裁剪界面
                        List<TXVideoEditConstants.TXSubtitle> textSubtitleList = new ArrayList<>();
                        mTXVideoEditer.setSubtitleList(textSubtitleList);
                        dia.dismiss();
                        backToCutter();
                    });
            dialog.show();
        } else {
            backToCutter();
        }
    }

    /**
     * The null check covers the call from onCreate when no editor exists. Otherwise it stops and
     * releases the editor before opening the cutter with the wrapper's video path and name.
     */
    private void backToCutter() {
        if (mTXVideoEditer != null) {
            stopPlay();
            mTXVideoEditer.release();
        }
        VideoLocalManager.startCutterActivity(VideoSubtitleActivity.this,
                TCVideoEditerWrapper.getInstance().getVideoPath(), TCVideoEditerWrapper.getInstance().getDrugName()
        );
        finish();
    }

    @Override
    public void onLayerOperationViewItemClick(TCLayerOperationView operationView, int hitPosition, int pos) {
        if (mWordInputDialog == null) {
            mWordInputDialog = new TCWordInputDialog();
            mWordInputDialog.setOnWordInputCallback(new TCWordInputDialog.OnWordInputCallback() {
                @Override
                public void onInputSure(String inputWord) {
                    if (mWordInputDialog != null) {
                        mWordInputDialog = null;
                    }
                    TCWordBubbleView wordBubbleView = (TCWordBubbleView) mTCBubbleViewGroup.getSelectedLayerOperationView();
                    int currentSelectedPos = mTCBubbleViewGroup.getSelectedViewIndex();
                    if (wordBubbleView == null) {
                        return;
                    }
                    TCBubbleViewParams bubbleParams = wordBubbleView.getBubbleParams();
                    bubbleParams.text = inputWord;
                    bubbleParams.bubbleBitmap = TCBubbleManager.getInstance(VideoSubtitleActivity.this).getBitmapFromAssets(bubbleParams.wordParamsInfo.getBubbleInfo().getBubblePath());
                    wordBubbleView.setBubbleParams(bubbleParams);

                    TCBubbleViewParams bubbleViewParams = mAddBubbleInfoList.get(currentSelectedPos);
                    bubbleViewParams.text = inputWord;
                    mAddBubbleAdapter.notifyDataSetChanged();

                    mIsEditWordAgain = false;
                    //更新字幕
                    addSubtitlesIntoVideo();
                }

                @Override
                public void onInputCancel() {
                }
            });
            mWordInputDialog.setCancelable(false);
        }
        // Prefills the dialog with the clicked bubble's current text and selects the matching
        // adapter item.
        TCBubbleViewParams bubbleViewParams = ((TCWordBubbleView) operationView).getBubbleParams();
        mWordInputDialog.setDefaultText(bubbleViewParams.text);
        mWordInputDialog.show(getSupportFragmentManager(), "word_input_dialog");
        mAddBubbleAdapter.setCurrentSelectedPos(pos);
    }

    /**
     * 默认显示文字的气泡
     */
    public TCWordBubbleView createDefaultBubbleView(TCBubbleViewParams params) {
        TCWordBubbleView operationView = TCWordBubbleViewFactory.newOperationView(this);
        operationView.setBubbleParams(params);
        //默认添加的气泡，不显示删除按钮
        operationView.showDelete(false);
        operationView.setCenterX(mTCBubbleViewGroup.getWidth() / 2);
        //默认显示在容器中部
        operationView.setCenterY(mTCBubbleViewGroup.getHeight() / 2);
        operationView.setStartTime(mDefaultWordStartTime, mDefaultWordEndTime);
        operationView.setIOperationViewClickListener(new TCLayerOperationView.IOperationViewClickListener() {
            @Override
            public void onEditClick() {
                TCWordBubbleView wordBubbleView = (TCWordBubbleView) mTCBubbleViewGroup.getSelectedLayerOperationView();
                if (wordBubbleView != null) {
                    mBubblePopWin.show(wordBubbleView.getBubbleParams().wordParamsInfo);
                }
                mIsEditWordAgain = true;
            }

            @Override
            public void onRotateClick() {
                //旋转字幕
                addSubtitlesIntoVideo();
            }

            @Override
            public void onDeleteClick() {
            }
        });
        return operationView;
    }
}
