/*
 * Plays one video in a loop with TXVodPlayer, driving a seek bar, time labels and coupon pop-ups
 * from the player's progress events. onCreate reads the model and finishes at once if it is
 * missing, before any player exists. mPaused records the user's pause choice so a lifecycle resume
 * does not override it. mSeeking stops progress events from moving the bar while the user drags
 * it.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.component.ysbvideomaker.com.VideoConst;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.CouponItemModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.ProviderVideoModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.util.VideoUtil;
import cn.pelrino.ysbscm.databinding.ActivityPrerviewPlayerBinding;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

/**
 * 宣传视频的预览播放（IN_MODEL 传入 ProviderVideoModel）：循环播放视频，下方是商品和标题；
 * 播到一张优惠券的显示时间（秒）起的 VideoConst.VIDEO_DURATION 秒内弹出这张券，用户关掉的券不再弹出。
 */
public class VodPlayerActivity extends BaseActivity implements ITXVodPlayListener {
    public static final String IN_MODEL = "IN_MODEL";

    private ActivityPrerviewPlayerBinding binding;
    private TXVodPlayer mVodPlayer;
    private ProviderVideoModel mModel;
    private boolean mPaused = false;
    private boolean mSeeking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrerviewPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mModel = (ProviderVideoModel) getIntent().getSerializableExtra(IN_MODEL);
        // Finishing here leaves mVodPlayer null, which is why onResume, onPause and onDestroy
        // check it.
        if (mModel == null) {
            finish();
            return;
        }
        binding.videoproductView.setView(mModel);
        binding.videocouponView.setVisibility(View.GONE);
        binding.imgBack.setOnClickListener(v -> finish());
        binding.videoPlayToggle.setOnClickListener(v -> togglePlay());
        binding.btnPlay.setOnClickListener(v -> togglePlay());
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mSeeking = false;
                // Seeks to the bar's value. That value is in the player's own progress unit,
                // because setMax and setProgress take the reported duration and progress directly.
                mVodPlayer.seek(seekBar.getProgress());
            }
        });

        mVodPlayer = new TXVodPlayer(this);
        mVodPlayer.setPlayerView(binding.videoView);
        mVodPlayer.setVodListener(this);
        // With looping on, progress restarts from zero on each pass, so coupons that were not
        // closed show again on every loop.
        mVodPlayer.setLoop(true);
        mVodPlayer.startPlay(mModel.vurl);
    }

    private void togglePlay() {
        if (mPaused) {
            mVodPlayer.resume();
        } else {
            mVodPlayer.pause();
        }
        mPaused = !mPaused;
        // The play overlay is visible exactly while paused.
        binding.videoPlay.setVisibility(mPaused ? View.VISIBLE : View.GONE);
    }

    /**
     * 播到第 playedSecond 秒时该弹出的券：显示时间已到、还没满 VIDEO_DURATION 秒、没被关掉的第一张
     */
    private CouponItemModel couponAt(int playedSecond) {
        if (mModel.videoCouponDTOList == null) {
            return null;
        }
        for (CouponItemModel coupon : mModel.videoCouponDTOList) {
            // The window is half-open. With second 10 and a VIDEO_DURATION of 5, seconds 10 to 14
            // qualify and 15 does not. When windows overlap, the earliest coupon in the list wins.
            if (!coupon.isClosed && playedSecond >= coupon.second && playedSecond < coupon.second + VideoConst.VIDEO_DURATION) {
                return coupon;
            }
        }
        return null;
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            binding.loadingImageView.setVisibility(View.GONE);
            binding.videoCover.setVisibility(View.GONE);
            binding.videoPlay.setVisibility(View.GONE);
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
            // While the user drags, the bar is left alone, but the time labels and the coupon
            // still follow the playback position.
            if (!mSeeking) {
                binding.seekbar.setMax(duration);
                binding.seekbar.setProgress(progress);
            }
            binding.playStart.setText(VideoUtil.secToTime(progress));
            binding.duration.setText(VideoUtil.secToTime(duration));
            CouponItemModel coupon = couponAt(progress);
            if (coupon != null) {
                // show is called again on each progress event for as long as a coupon's window
                // lasts, with the current second passed along.
                binding.videocouponView.show(coupon, progress);
                binding.videocouponView.setVisibility(View.VISIBLE);
            } else {
                binding.videocouponView.setVisibility(View.GONE);
            }
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            binding.loadingImageView.setVisibility(View.GONE);
            showToast("视频播放失败，请检查网络");
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle param) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only if the user had not paused, so coming back to the page keeps a manual
        // pause.
        if (mVodPlayer != null && !mPaused) {
            mVodPlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVodPlayer != null) {
            // The listener is cleared before stopping, so no further play events reach this
            // activity while it is torn down.
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true);
        }
    }
}
