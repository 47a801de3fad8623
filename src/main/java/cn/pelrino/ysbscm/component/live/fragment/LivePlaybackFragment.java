/*
 * Plays a recorded broadcast in a fragment with Tencent's TXVodPlayer, showing host details
 * fetched by the broadcast id and a seek bar with hh:mm:ss labels. onViewCreated binds the views,
 * wires the listeners, reads the parcelable parameter and creates the player only when that
 * parameter is present, then prepares playback without autoplay. Playback actually starts through
 * onLazyLoad, setUserVisibleHint or the prepared event, and only while the page is visible. Player
 * events come back through onPlayEvent, which drives the progress UI, end of playback and network
 * loss. The flags mIsInit, mIsFirstLoad, mIsVisibleToUser, mIsInitPlay and mVideoPause are shared
 * by lifecycle callbacks, the visibility hint and user taps to decide when to play, pause or
 * restart.
 */
package cn.pelrino.ysbscm.component.live.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.component.live.dialog.LiveExplainProductDialog;
import cn.pelrino.ysbscm.component.live.dialog.LivePushCouponsDialog;
import cn.pelrino.ysbscm.component.live.model.LivePlaybackDetailModel;
import cn.pelrino.ysbscm.component.live.model.LivePlaybackInputParam;
import cn.pelrino.ysbscm.component.live.net.LiveWebHelper;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.eltetor.baseview.widget.UniversalDialogV2;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;
import java.util.Locale;

public class LivePlaybackFragment extends BaseFragment implements ITXVodPlayListener {
    private static final boolean sIsDebug = false;
    private static final String TAG = LivePlaybackFragment.class.getSimpleName();
    private TextView mAudienceNumView;
    private TextView mBeginTimeView;
    private View mCloseView;
    private View mCouponsView;
    private View mCoverBgView;
    private TextView mDurationTimeView;
    private LiveExplainProductDialog mExplainProductDialog;
    private ImageView mHeadCoverView;
    /**
     * True only after a startPlay call returned 0; stopPlay clears it, so togglePlay then restarts
     * playback instead of pausing.
     */
    private boolean mIsInitPlay;
    private TextView mNameView;
    private LivePlaybackInputParam mParam;
    private Button mPlayButtonInBar;
    private View mPlayCoverView;
    private View mPlayToggleView;
    private ImageView mPlayView;
    private View mProductView;
    private LivePushCouponsDialog mPushCouponsDialog;
    private TextView mRoomIdTextView;
    private View mRootContentView;
    private SeekBar mSeekBar;
    /**
     * Set while the user drags the seek bar, so progress events do not move the thumb under the
     * finger.
     */
    private boolean mStartSeek;
    private TXVodPlayer mTXVodPlayer;
    /**
     * Time of the last seek or the last applied progress update; progress events within 500 ms of
     * it are dropped.
     */
    private long mTrackingTouchTS;
    /**
     * The pause state the user chose with togglePlay; onResume only resumes the player when this
     * is false.
     */
    private boolean mVideoPause;
    private TXCloudVideoView mVideoView;
    /**
     * Applied to the player on every startPlay call.
     */
    private TXVodPlayConfig mTXConfig = new TXVodPlayConfig();
    /**
     * Mirrors the last setUserVisibleHint value; toasts, the network dialog and every automatic
     * resume are gated on it.
     */
    private boolean mIsVisibleToUser = false;
    /**
     * True until the first lazy resume of this view; onDestroyView sets it back so a recreated
     * view resumes once again.
     */
    protected boolean mIsFirstLoad = true;
    /**
     * True from the end of onViewCreated until onDestroyView.
     */
    protected boolean mIsInit = false;

    /**
     * Requests the detail record for mParam.lvbId; it is only called from initData once mParam is
     * known to be non-null.
     */
    private void getRoomInfo() {
        LiveWebHelper.getPlayBackDetail(this.mParam.lvbId, new IModelResultListener<LivePlaybackDetailModel>() {
            @Override
            public void onError(String errMsg) {
                if (LivePlaybackFragment.this.mIsVisibleToUser) {
                    ToastUtils.showShort(errMsg);
                }
            }

            @Override
            public void onFail(String retcode, String msg, String extra) {
                if (LivePlaybackFragment.this.mIsVisibleToUser) {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }

            @Override
            public void onSuccess(String netMsg, LivePlaybackDetailModel model, List<LivePlaybackDetailModel> modelList, String msgToast, String msgSuccess) {
                // A null model leaves the header views as they are.
                if (model != null) {
                    LivePlaybackFragment.this.mNameView.setText(model.providerName);
                    // The view count is shown with a fixed text suffix.
                    LivePlaybackFragment.this.mAudienceNumView.setText(model.viewCount + "观看");
                    LivePlaybackFragment.this.mRoomIdTextView.setText(model.roomCode);
                    ImageLoaderHelper.displayImage(model.providerLogo, LivePlaybackFragment.this.mHeadCoverView, R.color._f5f5f5);
                }
            }
        });
    }

    /**
     * Arguments are read under the key "key_enter_playback_param"; if they or the parameter are
     * missing, no player is created and every player call in this class returns early.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.mParam = (LivePlaybackInputParam) bundle.getParcelable("key_enter_playback_param");
        }
        if (this.mParam != null) {
            this.mTXVodPlayer = new TXVodPlayer(getContext());
            getRoomInfo();
        }
    }

    /**
     * The close view casts the context to Activity and finishes it.
     */
    private void initListener() {
        this.mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LivePlaybackFragment.this.getContext() != null) {
                    ((Activity) LivePlaybackFragment.this.getContext()).finish();
                }
            }
        });
        this.mProductView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivePlaybackFragment.this.showExplainProductDialog();
            }
        });
        this.mCouponsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivePlaybackFragment.this.showPushCouponsDialog();
            }
        });
        this.mPlayButtonInBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivePlaybackFragment.this.togglePlay();
            }
        });
        this.mPlayToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivePlaybackFragment.this.togglePlay();
            }
        });
        this.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (LivePlaybackFragment.this.mBeginTimeView != null) {
                    // Progress is in seconds and formatted as hh:mm:ss, e.g. 3725 gives 3725/3600
                    // = 1, (3725%3600)/60 = 2 and 3725%60 = 5, so 01:02:05; this also runs when
                    // onPlayEvent sets the progress.
                    LivePlaybackFragment.this.mBeginTimeView.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", Integer.valueOf(progress / 3600), Integer.valueOf((progress % 3600) / 60), Integer.valueOf(progress % 60)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LivePlaybackFragment.this.mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to the bar's value in the same seconds the progress events report, then
                // stamps the time so progress events from the next 500 ms cannot pull the thumb
                // back before the player catches up.
                LivePlaybackFragment.this.mTXVodPlayer.seek(seekBar.getProgress());
                LivePlaybackFragment.this.mTrackingTouchTS = System.currentTimeMillis();
                LivePlaybackFragment.this.mStartSeek = false;
            }
        });
    }

    /**
     * pause and resume are null-safe because the player is absent when no parameter was passed and
     * after onDestroyView.
     */
    private synchronized void pause() {
        if (this.mTXVodPlayer != null) {
            this.mTXVodPlayer.pause();
        }
    }

    private synchronized void resume() {
        if (this.mTXVodPlayer != null) {
            this.mTXVodPlayer.resume();
        }
    }

    /**
     * The dialog is created once and reused; a tap while it is showing does nothing, and otherwise
     * its data is refreshed for the current broadcast before it is anchored to the root view.
     */
    private void showExplainProductDialog() {
        if (getContext() != null && this.mParam != null) {
            if (this.mExplainProductDialog == null) {
                this.mExplainProductDialog = new LiveExplainProductDialog(getContext());
            }
            if (this.mExplainProductDialog.isShowing()) {
                return;
            }
            this.mExplainProductDialog.updateData(this.mParam.lvbId, 2002);
            this.mExplainProductDialog.show(this.mRootContentView);
        }
    }

    /**
     * Shown only while the view exists and the page is visible; Retry runs startPlay(true), which
     * sets the player up again and plays automatically.
     */
    private void showNetErrorDialog() {
        if (this.mIsInit && this.mIsVisibleToUser) {
            final UniversalDialogV2 universalDialogV2 = new UniversalDialogV2(getContext());
            universalDialogV2.setTitleVisible(false);
            universalDialogV2.setContentText("网络异常，请检查网络");
            universalDialogV2.addButton(getContext().getString(R.string.text_cancel), UniversalDialogV2.BUTTON_GRAY_TEXT, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    universalDialogV2.dismiss();
                }
            });
            universalDialogV2.addButton("重试", UniversalDialogV2.BUTTON_ORANGE_TEXT, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    universalDialogV2.dismiss();
                    LivePlaybackFragment.this.startPlay(true);
                }
            }).setTextColor(getResources().getColor(R.color._00aaff));
            universalDialogV2.show();
        }
    }

    /**
     * Built, reused and refreshed the same way as the product dialog.
     */
    private void showPushCouponsDialog() {
        if (getContext() != null && this.mParam != null) {
            if (this.mPushCouponsDialog == null) {
                this.mPushCouponsDialog = new LivePushCouponsDialog(getContext());
            }
            if (this.mPushCouponsDialog.isShowing()) {
                return;
            }
            this.mPushCouponsDialog.updateData(this.mParam.lvbId, 2002);
            this.mPushCouponsDialog.show(this.mRootContentView);
        }
    }

    /**
     * The view, render settings, listener, config, looping and autoplay are applied on every call,
     * because stopPlay detaches the listener and this method is reused for restarts.
     */
    private synchronized void startPlay(boolean autoplay) {
        int ret;
        if (this.mTXVodPlayer == null) {
            return;
        }
        this.mTXVodPlayer.setPlayerView(this.mVideoView);
        this.mTXVodPlayer.setRenderRotation(0);
        this.mTXVodPlayer.setRenderMode(0);
        this.mTXVodPlayer.setVodListener(this);
        this.mTXVodPlayer.setConfig(this.mTXConfig);
        this.mTXVodPlayer.setLoop(true);
        this.mTXVodPlayer.setAutoPlay(autoplay);
        ret = this.mTXVodPlayer.startPlay(this.mParam.vurl);
        if (ret != 0) {
            // A result of -1 and any other non-zero result get different messages; both are
            // logged, toasted only when visible, and end in stopPlay so mIsInitPlay stays false.
            if (-1 == ret) {
                Log.e(TAG, "非腾讯云链接");
                if (this.mIsVisibleToUser) {
                    ToastUtils.showShort("非腾讯云链接");
                }
            } else {
                Log.e(TAG, "视频流播放失败");
                if (this.mIsVisibleToUser) {
                    ToastUtils.showShort("视频流播放失败");
                }
            }
            stopPlay(true);
            return;
        }
        this.mIsInitPlay = true;
    }

    /**
     * The listener is removed before stopping, so events from the stopped session no longer reach
     * onPlayEvent.
     */
    private synchronized void stopPlay(boolean deleteCache) {
        if (this.mTXVodPlayer != null) {
            this.mTXVodPlayer.setVodListener(null);
            this.mTXVodPlayer.stopPlay(deleteCache);
            this.mIsInitPlay = false;
        }
    }

    /**
     * With an active session it flips between pause and resume, switches the bar icon and shows
     * the play overlay while paused; mVideoPause is flipped after acting on its old value. Without
     * a session, after playback ended or failed, it restarts with autoplay.
     */
    private void togglePlay() {
        if (this.mIsInitPlay) {
            if (this.mVideoPause) {
                resume();
                if (this.mPlayButtonInBar != null) {
                    this.mPlayButtonInBar.setBackgroundResource(R.mipmap.play_pause);
                }
                this.mPlayView.setVisibility(View.GONE);
                this.mPlayCoverView.setVisibility(View.GONE);
            } else {
                pause();
                if (this.mPlayButtonInBar != null) {
                    this.mPlayButtonInBar.setBackgroundResource(R.mipmap.play_start);
                }
                this.mPlayView.setVisibility(View.VISIBLE);
                this.mPlayCoverView.setVisibility(View.VISIBLE);
            }
            this.mVideoPause = !this.mVideoPause;
            return;
        }
        stopPlay(true);
        startPlay(true);
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept because both dialogs are shown anchored to it.
        this.mRootContentView = inflater.inflate(R.layout.fragment_live_playback, container, false);
        return this.mRootContentView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // The flags are reset so a recreated view goes through the first-load path again, and the
        // player is stopped with its cache deleted and dropped; initData creates a new one.
        this.mIsInit = false;
        this.mIsFirstLoad = true;
        this.mIsVisibleToUser = false;
        stopPlay(true);
        this.mTXVodPlayer = null;
    }

    /**
     * Called from onViewCreated and from setUserVisibleHint, and it resumes only for whichever
     * call comes last: if the hint arrives first, mIsInit is still false, and onViewCreated then
     * calls this with all three conditions true.
     */
    protected void onLazyLoad() {
        if (this.mIsInit && this.mIsFirstLoad && this.mIsVisibleToUser) {
            this.mIsFirstLoad = false;
            resume();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // Pauses whatever mVideoPause says; onResume restores playback only if the user had not
        // paused it.
        pause();
    }

    @Override // com.tencent.rtmp.ITXVodPlayListener
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            // Progress updates are skipped during a drag and throttled to one per 500 ms, measured
            // against the same timestamp a finished drag sets.
            if (this.mStartSeek) {
                return;
            }
            int progress = param.getInt("EVT_PLAY_PROGRESS");
            int duration = param.getInt("EVT_PLAY_DURATION");
            long curTS = System.currentTimeMillis();
            if (Math.abs(curTS - this.mTrackingTouchTS) < 500) {
                return;
            }
            this.mTrackingTouchTS = curTS;
            if (this.mSeekBar != null) {
                this.mSeekBar.setProgress(progress);
            }
            if (this.mBeginTimeView != null) {
                this.mBeginTimeView.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", Integer.valueOf(progress / 3600), Integer.valueOf((progress % 3600) / 60), Integer.valueOf(progress % 60)));
            }
            if (this.mDurationTimeView != null) {
                // The duration is formatted like the progress, e.g. 5400 seconds gives 01:30:00.
                this.mDurationTimeView.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", Integer.valueOf(duration / 3600), Integer.valueOf((duration % 3600) / 60), Integer.valueOf(duration % 60)));
            }
            if (this.mSeekBar != null) {
                this.mSeekBar.setMax(duration);
            }
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            showNetErrorDialog();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // stopPlay(false) keeps the cache and clears mIsInitPlay, so the next play tap goes
            // through togglePlay's restart branch; the labels and bar go back to zero and the bar
            // shows the start icon with the overlays hidden.
            stopPlay(false);
            this.mVideoPause = false;
            if (this.mBeginTimeView != null) {
                this.mBeginTimeView.setText(String.format(Locale.CHINA, "%s", "00:00:00"));
            }
            if (!(this.mDurationTimeView == null || this.mTXVodPlayer == null)) {
                // The duration is read from the player after it was stopped, cast to long and
                // formatted like the progress label.
                long duration2 = (long) this.mTXVodPlayer.getDuration();
                this.mDurationTimeView.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", Long.valueOf(duration2 / 3600), Long.valueOf((duration2 % 3600) / 60), Long.valueOf(duration2 % 60)));
            }
            if (this.mSeekBar != null) {
                this.mSeekBar.setProgress(0);
            }
            if (this.mPlayButtonInBar != null) {
                this.mPlayButtonInBar.setBackgroundResource(R.mipmap.play_start);
            }
            if (this.mPlayCoverView != null) {
                this.mPlayCoverView.setVisibility(View.GONE);
            }
            if (this.mPlayView != null) {
                this.mPlayView.setVisibility(View.GONE);
            }
        } else if (event == 2003) {
            // Event 2003 hides the cover background, which setUserVisibleHint(false) shows again.
            this.mCoverBgView.setVisibility(View.GONE);
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED && this.mIsInit && this.mIsVisibleToUser) {
            resume();
        }
    }

    @Override // com.tencent.rtmp.ITXVodPlayListener
    public void onNetStatus(TXVodPlayer player, Bundle param) {
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // A pause chosen by the user survives a pause and resume of the fragment.
        if (!this.mVideoPause && this.mIsVisibleToUser) {
            resume();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mVideoView = (TXCloudVideoView) view.findViewById(R.id.live_playback_fragment_video_view);
        this.mRoomIdTextView = (TextView) view.findViewById(R.id.live_playback_fragment_tv_roomid);
        this.mHeadCoverView = (ImageView) view.findViewById(R.id.live_playback_fragment_iv_head_cover);
        this.mNameView = (TextView) view.findViewById(R.id.live_playback_fragment_tv_name);
        this.mAudienceNumView = (TextView) view.findViewById(R.id.live_playback_fragment_tv_audience);
        this.mProductView = view.findViewById(R.id.live_playback_fragment_iv_product);
        this.mCouponsView = view.findViewById(R.id.live_playback_fragment_iv_coupons);
        this.mPlayButtonInBar = (Button) view.findViewById(R.id.live_playback_btnPlay);
        this.mSeekBar = (SeekBar) view.findViewById(R.id.live_playback_seekbar);
        this.mBeginTimeView = (TextView) view.findViewById(R.id.live_playback_iv_time_play_start);
        this.mDurationTimeView = (TextView) view.findViewById(R.id.live_playback_tv_duration);
        this.mCoverBgView = view.findViewById(R.id.live_playback_fragment_iv_cover);
        this.mCloseView = view.findViewById(R.id.live_playback_fragment_iv_exit_live);
        this.mPlayCoverView = view.findViewById(R.id.live_playback_fragment_video_cover);
        this.mPlayToggleView = view.findViewById(R.id.live_playback_fragment_video_play_toggle);
        this.mPlayView = (ImageView) view.findViewById(R.id.live_playback_fragment_video_play);
        // The pause overlays start hidden, so the page first shows the playing state.
        this.mPlayCoverView.setVisibility(View.GONE);
        this.mPlayView.setVisibility(View.GONE);
        initListener();
        // Listeners are wired before initData, and mIsInit is set before startPlay(false) and
        // onLazyLoad so the prepared event and the lazy load see a ready view.
        initData();
        this.mIsInit = true;
        startPlay(false);
        onLazyLoad();
    }

    @Override // androidx.fragment.app.Fragment
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            if (this.mCoverBgView != null) {
                this.mCoverBgView.setVisibility(View.VISIBLE);
            }
            // On hide the pause state and icons are reset and the player is stopped and prepared
            // again without autoplay; the prepared event does not resume it while hidden, so it
            // waits for the page to show again.
            if (this.mIsInit) {
                this.mVideoPause = false;
                if (this.mPlayButtonInBar != null) {
                    this.mPlayButtonInBar.setBackgroundResource(R.mipmap.play_pause);
                }
                if (this.mPlayCoverView != null) {
                    this.mPlayCoverView.setVisibility(View.GONE);
                }
                if (this.mPlayView != null) {
                    this.mPlayView.setVisibility(View.GONE);
                }
                stopPlay(true);
                startPlay(false);
                return;
            }
            return;
        }
        // Showing the page before the first load goes through onLazyLoad; later shows only resume
        // the player.
        if (!this.mIsInit || this.mIsFirstLoad) {
            onLazyLoad();
        } else {
            resume();
        }
    }
}
