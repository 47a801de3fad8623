/*
 * Runs the broadcaster's side of a live room: a camera preview through TXLivePusher, a push to the
 * server's stream address after a confirm dialog and a server check, and live updates of audience,
 * likes, comments and bans from IM messages. onViewCreated binds the views, wires the buttons and
 * calls initData, which reads the entry source and room id from the arguments, starts the preview,
 * fetches room info and registers the IM listener. The room info model, the pusher and the flags
 * mIsLiveEnd and mIsAnchorBan are shared by the button handlers, the network callbacks, the IM
 * handler and the lifecycle methods. onPause and onResume pause and resume the pusher and tell the
 * server the anchor left or came back, and onDestroy releases everything.
 */
package cn.pelrino.ysbscm.component.live.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.component.live.dialog.LiveBeautyDialog;
import cn.pelrino.ysbscm.component.live.dialog.LiveExplainProductDialog;
import cn.pelrino.ysbscm.component.live.dialog.LiveLeaveMessageDialog;
import cn.pelrino.ysbscm.component.live.dialog.LivePushCouponsDialog;
import cn.pelrino.ysbscm.component.live.misc.beauty.IBeautyHost;
import cn.pelrino.ysbscm.component.live.misc.beauty.LiveRoomBeautyKit;
import cn.pelrino.ysbscm.component.live.model.LiveCommentMsgModel;
import cn.pelrino.ysbscm.component.live.model.LiveEnterMsgModel;
import cn.pelrino.ysbscm.component.live.model.LiveRoomInfoModel;
import cn.pelrino.ysbscm.component.live.net.LiveWebHelper;
import cn.pelrino.ysbscm.component.live.widgets.LiveEnterLayout;
import cn.pelrino.ysbscm.component.live.widgets.chat.LiveCommentMsgListLayout;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.eltetor.baseview.widget.UniversalDialogV2;
import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;
import com.brivovik.im.IMManager;
import com.brivovik.im.IMMessageHandler;
import com.brivovik.im.constants.MessageTypeConstants;
import com.brivovik.im.model.SocketMessageModel;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Implements IBeautyHost so the beauty dialog's kit can reach the pusher's beauty manager and
 * filters through the overrides near the end; each of them does nothing, or returns null or false,
 * while no pusher exists.
 */
public class LivePusherFragment extends BaseFragment implements IBeautyHost {
    public static final String TAG = "LivePusherFragment";

    //ui
    private View mRootContentView;
    private ImageView mHeadCoverView;  // 头像
    private TextView mNameView;  // 名字
    private TextView mAudienceNumView; // 观众数
    private TextView mRoomIdTextView; // 房间号
    private View mExitLiveView;  // 退出直播按钮
    private View mProductView; // 商品图标
    private View mCouponsView; // 优惠券图标
    private View mSwitchCameraView; // 切换摄像头图标
    private View mBeautyView; // 美颜图标 入口
    private View mLookMessageView; // 点击查看TA的留言 入口
    private LiveCommentMsgListLayout mCommentMsgListLayout;
    private LiveEnterLayout mEnterLayout;
    private ImageView mStartLiveView;

    // 离开直播页面显示的一些ui
    private View mExitLayoutInExit;
    private TextView mLikeTextViewInExit; // 点赞数
    private TextView mAudienceNumViewInExit; // 观众数
    private View mExitLiveViewInExit;  //结束直播
    private TextView mAnchorBanTextViewInExit; // 原因
    private View mOKViewInExit; // 确定
    private View mContinueLiveView; // 继续播放

    // debug ui
    private TextView mPredictionTimeView;  // 预告时间
    private ViewGroup mDebugLayout; // 调试信息
    private TextView mDebugTextView; // 调试信息

    // 切到后台推流暂停时显示的图片
    private Bitmap mPauseBitmap;

    private LiveBeautyDialog mLiveBeautyDialog;
    private LiveExplainProductDialog mExplainProductDialog;
    private LivePushCouponsDialog mPushCouponsDialog;
    private LiveLeaveMessageDialog mMessageDialog;

    /**
     * Replaced on each successful room-info fetch and read by the start dialog, startLive and the
     * IM handler, which raises its viewCount and likeCnt in place. It stays null until the first
     * fetch succeeds, so startLive does nothing before then.
     */
    private LiveRoomInfoModel mLiveRoomInfoModel;
    private TXCloudVideoView mTXCloudVideoView;
    /**
     * Created together with the pusher and cleared in destroyLivePusher; startPushStream refuses
     * to push while it is null, so it also marks whether the pusher is set up.
     */
    private TXLivePushListenerImpl mTXLivePushListener;
    /**
     * Created lazily in initLivePusher and nulled in destroyLivePusher; every use elsewhere in
     * this class is behind a null check.
     */
    private TXLivePusher mTXLivePusher;
    private boolean mIsFrontCamera = true; // 是否是前置摄像头
    /**
     * Set in onPause and cleared in onResume, so the resume steps run only after a real pause.
     */
    private boolean mIsGoToBackground = false; // 是否切换到后台
    /**
     * Becomes true only after the server accepts the end-live request, just before the activity is
     * finished.
     */
    private boolean mIsLiveEnd = false; // 直播是否结束。如果不结束，在切换到后台和回到前台的时候给服务端发送消息
    /**
     * Set by the ban IM message; once true the exit overlay shows only the reason and OK, the
     * leave and return notices stop, and a back press on the visible overlay is no longer consumed
     * here.
     */
    private boolean mIsAnchorBan = false; // true 表示主播被封禁
    private String mAnchorBanReasonStr = ""; // 封禁原因

    /**
     * Read from the arguments in initData; with no arguments it stays 0, and then no preview,
     * debug panel or room-info fetch is started.
     */
    private int mSource; // 主播进入此fragment 的方式：1 直接开播，2 预告，3 试播
    private int mLvbId; // 直播间id
    /**
     * Created at most once, on the first room-info fetch for source 2, and cancelled in onDestroy.
     */
    private LivePredictionCountDownTimer mLivePredictionCountDownTimer;

    /**
     * Holds the fragment only weakly, so a running countdown does not keep a destroyed fragment
     * reachable; each tick hands whole seconds left to setPredictionTime.
     */
    private static class LivePredictionCountDownTimer extends CountDownTimer {
        private WeakReference<LivePusherFragment> weakReference;

        public LivePredictionCountDownTimer(LivePusherFragment livePusherFragment,
                long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            weakReference = new WeakReference<>(livePusherFragment);
        }

        private LivePusherFragment getFragment() {
            if (weakReference != null) {
                return weakReference.get();

            }
            return null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LivePusherFragment fragment = getFragment();
            if (fragment != null) {
                // Integer division drops the fraction: 61500 ms left is shown as 61 seconds.
                fragment.setPredictionTime(millisUntilFinished / 1000);
            }
        }

        @Override
        public void onFinish() {
            LivePusherFragment fragment = getFragment();
            if (fragment != null) {
                // Shows all zeros when the countdown ends.
                fragment.setPredictionTime(0);
            }
        }
    }

    /**
     * 接收im 消息
     */
    private IMMessageHandler mMessageReceiveListenerImpl = new IMMessageHandler() {
        @Override
        public void onReceiveMessage(SocketMessageModel message) {
            if (message == null) {
                return;
            }
            // Only messages with comtype 11 are handled; the message type then picks one of four
            // cases, and other types are ignored. Each case catches its own exceptions, so a
            // missing key or a value of an unexpected type in the String or int casts only prints
            // a stack trace.
            if (message.comtype == 11) {
                int msgType = message.getMsgType();
                switch (msgType) {
                    case MessageTypeConstants.MSG_TYPE_LIVE_AUDIENCE_ENTER://进入直播间的提示语及观看人数
                        try {
                            // The welcome tip goes into the enter banner even before room info has
                            // loaded; only the count update below needs mLiveRoomInfoModel.
                            String tip = (String) message.data.get("lvbwelcometip");
                            if (mEnterLayout != null) {
                                LiveEnterMsgModel liveEnterMsgModel = new LiveEnterMsgModel();
                                liveEnterMsgModel.msg = tip;
                                mEnterLayout.addMsg(liveEnterMsgModel);
                            }
                            if (mLiveRoomInfoModel != null) {
                                // The server's real count replaces the stored one, and both the
                                // top bar and the exit overlay, if it has been inflated, are
                                // refreshed from it.
                                mLiveRoomInfoModel.viewCount = (int) message.data.get("lvbrealnum");
                                if (mAudienceNumView != null) {
                                    mAudienceNumView.setText(mLiveRoomInfoModel.viewCount + "观看");
                                }
                                if (mAudienceNumViewInExit != null) {
                                    mAudienceNumViewInExit.setText("" + mLiveRoomInfoModel.viewCount);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MessageTypeConstants.MSG_TYPE_LIVE_AUDIENCE_CLICK_LIKE://点赞量变化
                        try {
                            if (mLiveRoomInfoModel == null) {
                                // This return leaves onReceiveMessage entirely, so like counts
                                // that arrive before room info has loaded are dropped.
                                return;
                            }
                            int likeCount = (int) message.data.get("lvblikenum");
                            // Only a larger count is kept, so the shown likes never go down: with
                            // 40 stored, a message with 38 is ignored and one with 42 sets 42.
                            if (likeCount > mLiveRoomInfoModel.likeCnt) {
                                mLiveRoomInfoModel.likeCnt = likeCount;
                                if (mLikeTextViewInExit != null) {
                                    mLikeTextViewInExit.setText("" + mLiveRoomInfoModel.likeCnt);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MessageTypeConstants.MSG_TYPE_LIVE_AUDIENCE_SEND_CHAT://评论内容
                        try {
                            LiveCommentMsgModel liveCommentMsgModel = new LiveCommentMsgModel();
                            // The comment model fills itself from the raw message map before it is
                            // appended to the list.
                            liveCommentMsgModel.setModelByMap(message.data);
                            if (mCommentMsgListLayout != null) {
                                mCommentMsgListLayout.addMsg(liveCommentMsgModel);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MessageTypeConstants.MSG_TYPE_LIVE_ANCHOR_BAN: {
                        //直播被封号
                        mIsAnchorBan = true;
                        try {
                            // A missing reason stores null; a value that is not a String throws,
                            // and the previous text (empty at first) stays. Either way the ban
                            // still goes on to exitLive.
                            mAnchorBanReasonStr = (String) message.data.get("reason");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // exitLive sees mIsAnchorBan already true, so it destroys the pusher and
                        // shows the ban layout with only the reason and OK.
                        exitLive();
                        break;
                    }
                }
            }
        }
    };

    /**
     * Removes the same listener instance that initIm added; called from onDestroy.
     */
    private void destroyIm() {
        IMManager.removeIMMessageListener(mMessageReceiveListenerImpl);
    }

    /**
     * 销毁推流器
     */
    private void destroyLivePusher() {
        // The listener is detached first so no push events reach this fragment during teardown,
        // then preview and push are stopped. Nulling the field turns later pusher calls into
        // no-ops and makes startPushStream report that it is not initialised.
        if (mTXLivePusher != null) {
            mTXLivePushListener = null;
            mTXLivePusher.setPushListener(null);
            mTXLivePusher.stopCameraPreview(true);
            mTXLivePusher.stopPusher();
            mTXLivePusher = null;
        }
    }

    /**
     * Shows the exit overlay, inflating it from its ViewStub and wiring its buttons only on the
     * first call; later calls just refresh the data and show it again. The ban flag decides which
     * controls are visible.
     */
    private void exitLive() {
        if (mExitLayoutInExit == null) {
            // A ViewStub can be inflated only once because it removes itself from the layout; the
            // null check on mExitLayoutInExit makes sure this runs a single time.
            View view = ((ViewStub) mRootContentView.findViewById(R.id.live_pusher_fragment_vs_exit)).inflate();
            mExitLayoutInExit = view;
            mLikeTextViewInExit = view.findViewById(R.id.live_pusher_exit_info_tv_like);
            mAudienceNumViewInExit = view.findViewById(R.id.live_pusher_exit_tv_audience);
            mExitLiveViewInExit = view.findViewById(R.id.live_pusher_exit_info_tv_finish_live);
            mContinueLiveView = view.findViewById(R.id.live_pusher_exit_info_tv_continue_live);

            mAnchorBanTextViewInExit = view.findViewById(R.id.live_pusher_exit_info_tv_ban_reason);
            mOKViewInExit = view.findViewById(R.id.live_pusher_exit_info_tv_ok);

            // End-live button: asks the server to close the stream with type 1. Only on success is
            // the live marked ended, the camera and pusher released and the activity finished; a
            // failure or error only shows a toast and leaves the overlay open.
            mExitLiveViewInExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * type 1结束直播 2退出直播
                     * 调用关闭直播的推流地址
                     */
                    LiveWebHelper.stopLivePush(1, mLvbId, new IModelResultListener<BaseModel>() {
                        @Override
                        public void onSuccess(String code, BaseModel baseModel, List<BaseModel> list, String message, String result) {
                            // Set before finishing so the onPause that follows skips the leave
                            // notice for a live that has ended.
                            mIsLiveEnd = true;
                            stopLocalPreview();
                            destroyLivePusher();
                            finish();
                        }

                        @Override
                        public void onFail(String code, String message, String result) {
                            ToastUtils.showShort(message);
                        }

                        @Override
                        public boolean onGetResultModel(NetResultModel netResultModel) {
                            return true;
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtils.showShort(error);
                        }
                    });
                }
            });
            mContinueLiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the overlay only; preview and push keep running.
                    mExitLayoutInExit.setVisibility(View.GONE);
                }
            });
            // OK is visible only in the ban layout; it reports type 2 to the server and finishes
            // the activity on success. By then the pusher has already been destroyed.
            mOKViewInExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * type 1结束直播 2退出直播
                     */
                    LiveWebHelper.stopLivePush(2, mLvbId, new IModelResultListener<BaseModel>() {
                        @Override
                        public void onSuccess(String code, BaseModel baseModel, List<BaseModel> list, String message, String result) {
                            finish();
                        }

                        @Override
                        public void onFail(String code, String message, String result) {
                            ToastUtils.showShort(message);
                        }

                        @Override
                        public boolean onGetResultModel(NetResultModel netResultModel) {
                            return true;
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtils.showShort(error);
                        }
                    });
                }
            });
        }
        //刷新退出界面的数据
        getRoomInfo();
        // getRoomInfo is asynchronous, so the overlay first shows the counts it already had and is
        // updated when the callback writes to the exit views, which exist by this point.
        mExitLayoutInExit.setVisibility(View.VISIBLE);
        // A ban stops streaming at once and leaves only the reason and OK; otherwise the anchor
        // may end the live or continue, and the pusher keeps running.
        if (mIsAnchorBan) {
            destroyLivePusher();
            mAnchorBanTextViewInExit.setText(mAnchorBanReasonStr);
            mAnchorBanTextViewInExit.setVisibility(View.VISIBLE);
            mOKViewInExit.setVisibility(View.VISIBLE);
            mExitLiveViewInExit.setVisibility(View.GONE);
            mContinueLiveView.setVisibility(View.GONE);
        } else {
            mAnchorBanTextViewInExit.setVisibility(View.GONE);
            mOKViewInExit.setVisibility(View.GONE);
            mExitLiveViewInExit.setVisibility(View.VISIBLE);
            mContinueLiveView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Finishes the host activity, casting the context to Activity; does nothing while the fragment
     * has no context.
     */
    private void finish() {
        if (getContext() != null) {
            ((Activity)getContext()).finish();
        }
    }

    /**
     * 直播间基本信息
     */
    private void getRoomInfo() {
        // Called at startup and on every exitLive; the result fills the header, the exit overlay
        // when inflated, the countdown for source 2, and the start button image and debug tip.
        LiveWebHelper.getLvbRoomInfo(mLvbId, new IModelResultListener<LiveRoomInfoModel>() {
            @Override
            public void onSuccess(String code, LiveRoomInfoModel liveRoomInfoModel, List<LiveRoomInfoModel> list, String message,
                    String result) {
                if (liveRoomInfoModel != null) {
                    // The new model replaces the old one, so counts the IM handler raised are
                    // overwritten with the server's values.
                    mLiveRoomInfoModel = liveRoomInfoModel;
                    mNameView.setText(mLiveRoomInfoModel.providerName);
                    mAudienceNumView.setText(mLiveRoomInfoModel.viewCount + "观看");
                    mRoomIdTextView.setText(mLiveRoomInfoModel.roomCode);
                    ImageLoaderHelper.displayImage(mLiveRoomInfoModel.providerLogo, mHeadCoverView, R.color._f5f5f5);
                    if (mAudienceNumViewInExit != null) {
                        mAudienceNumViewInExit.setText("" + liveRoomInfoModel.viewCount);
                    }
                    if (mLikeTextViewInExit != null) {
                        mLikeTextViewInExit.setText("" + liveRoomInfoModel.likeCnt);
                    }

                    // The null check on the timer makes the countdown start only once, even though
                    // every exitLive fetches room info again.
                    if (mSource == 2 && mLivePredictionCountDownTimer == null) {
                        // 预告开始倒计时
                        long currentTime = System.currentTimeMillis() / 1000;
                        // nBeginDate is compared with the current time in seconds, so it is
                        // treated as epoch seconds: a begin 1000 s from now gives diffTime 1000
                        // and a 1,000,000 ms timer ticking every 1000 ms. A past begin gives a
                        // negative diffTime, which setPredictionTime shows as zeros.
                        long diffTime = liveRoomInfoModel.nBeginDate - currentTime;
                        // 秒
                        setPredictionTime(diffTime);
                        mLivePredictionCountDownTimer = new LivePredictionCountDownTimer(LivePusherFragment.this, diffTime * 1000, 1000);
                        mLivePredictionCountDownTimer.start();
                    }
                    // lvbType 0 and 1 each pick a debug tip and a start button image; any other
                    // value leaves both as they were.
                    switch (liveRoomInfoModel.lvbType) {
                        case 0: {
                            if (mDebugTextView != null) {
                                mDebugTextView.setText(R.string.live_start_pusher_debug_tips);
                            }
                            if (mStartLiveView != null) {
                                mStartLiveView.setImageResource(R.drawable.ic_live_pusher_start);
                            }
                            break;
                        }
                        case 1: {
                            if (mDebugTextView != null) {
                                mDebugTextView.setText(R.string.live_try_pusher_debug_tips);
                            }
                            if (mStartLiveView != null) {
                                mStartLiveView.setImageResource(R.drawable.ic_live_trial);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFail(String code, String message, String result) {
                ToastUtils.showShort(message);
            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Sources 1, 2 and 3 all open the debug panel, show the start button, start the camera preview
     * and fetch room info; any other value, including 0 when the arguments are missing, skips all
     * of that. The IM listener is registered in every case.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSource = bundle.getInt("key_enter_source");
            mLvbId = bundle.getInt("key_enter_live_lvb_id");
        }
        if (mSource == 1 || mSource == 2
                || mSource == 3) {
            // 都是可以开始直播的状态
            initDebugLayout();
            mStartLiveView.setVisibility(View.VISIBLE);
            startLocalPreview();
            getRoomInfo();
        }
        initIm();
    }

    /**
     * Inflates the debug panel from its stub only while mDebugLayout is still null. Tapping the
     * panel hides it, and once hidden, setPredictionTime stops updating it.
     */
    private void initDebugLayout() {
        if (mDebugLayout == null) {
            View view = ((ViewStub) mRootContentView.findViewById(R.id.live_pusher_fragment_vs_debug_info)).inflate();
            mDebugLayout = (ViewGroup) view;
            mDebugLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDebugLayout.setVisibility(View.GONE);
                }
            });
            mPredictionTimeView = view.findViewById(R.id.live_pusher_fragment_tv_prediction_debug_msg);
            mDebugTextView = view.findViewById(R.id.live_pusher_fragment_tv_debug_msg);
            mDebugLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Paired with destroyIm, which removes the same instance in onDestroy.
     */
    private void initIm() {
        IMManager.addIMMessageListener(mMessageReceiveListenerImpl);
    }

    /**
     * Wires the start, exit and toolbar buttons; it must run after onViewCreated has found these
     * views, or the setOnClickListener calls would hit null.
     */
    private void initListener() {
        mStartLiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击此按钮，开始推流
                String msg = "";
                // With no room info, or an lvbType other than 0 or 1, the dialog opens with empty
                // text but can still be confirmed; startLive then does nothing if room info is
                // missing.
                if (mLiveRoomInfoModel != null) {
                    if (mLiveRoomInfoModel.lvbType == 0) {
                        msg = "推送后，观众端将即时观看到直播内容，确认开始直播吗？";
                    }else if(mLiveRoomInfoModel.lvbType == 1){
                        msg = "开始试播后，可在供应商后台输入药师帮APP用户手机号，邀请用户观看。";
                    }
                }
                 UniversalDialogV2 universalDialogV2 = new UniversalDialogV2(getContext());
                universalDialogV2.setTitleVisible(false);
                universalDialogV2.setContentText(msg);
                universalDialogV2.addButton(getContext().getString(R.string.text_cancel),
                        UniversalDialogV2.BUTTON_GRAY_TEXT, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                universalDialogV2.dismiss();
                            }
                        });

                universalDialogV2.addButton(getContext().getResources().getString(R.string.text_confirm), UniversalDialogV2.BUTTON_ORANGE_TEXT,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed first, then the server check and the
                                // push begin.
                                universalDialogV2.dismiss();
                                startLive();
                            }
                        }).setTextColor(getResources().getColor(R.color._00aaff));
                universalDialogV2.show();
            }
        });
        // The exit button opens the overlay instead of leaving at once, so the anchor can choose
        // to end or continue.
        mExitLiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLive();
            }
        });
        mProductView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExplainProductDialog();
            }
        });
        mCouponsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPushCouponsDialog();
            }
        });

        mSwitchCameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });
        mBeautyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBeautyDialog();
            }
        });
        mLookMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeaveMessageDialog();
            }
        });
    }

    /**
     * Creates the pusher once with the application context, then applies a fresh config, pause
     * image, beauty values and a new listener on each call. Returns without doing anything while
     * the fragment has no context.
     */
    private void initLivePusher(boolean isFrontCamera) {
        if (getContext() == null) {
            return;
        }
        if (mTXLivePusher == null) {
            mTXLivePusher = new TXLivePusher(getContext().getApplicationContext());
        }
        // TXLivePushConfig，该类是TXLivePusher 推流过程中相关配置类
        TXLivePushConfig txLivePushConfig = new TXLivePushConfig();
        txLivePushConfig.setFrontCamera(isFrontCamera);
        txLivePushConfig.enableScreenCaptureAutoRotate(true); // 开启屏幕旋转
        // setPauseFlag，设置手机切换后台推流的行为：画面和声音都暂停
        txLivePushConfig.setPauseFlag(3);
        // The pause bitmap is decoded once and reused; onDestroy recycles it after the pusher is
        // released.
        if (mPauseBitmap == null) {
            mPauseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_live_push_pause);
        }
        txLivePushConfig.setPauseImg(mPauseBitmap);
        // 5 * 60 * 120 evaluates to 36000 and is passed with 1 to the integer overload of
        // setPauseImg, separate from the bitmap set on the line above.
        txLivePushConfig.setPauseImg(5 * 60 * 120, 1);
        mTXLivePusher.setConfig(txLivePushConfig);
        mTXLivePusher.setBeautyFilter(0, 5, 3, 2);
        // 推流监听器
        mTXLivePushListener = new TXLivePushListenerImpl();
        mTXLivePusher.setPushListener(mTXLivePushListener);
    }

    /**
     * Passes no arguments, so callers must set key_enter_source and key_enter_live_lvb_id
     * themselves, or initData sees source 0 and room id 0.
     */
    public static LivePusherFragment newInstance() {
        return new LivePusherFragment();
    }

    /**
     * 主播回到直播间
     */
    private void sendAnchorComeBackMsg() {
        // One-way notice: every callback ignores its result, so a failed return notice is silent.
        LiveWebHelper.anchorBackRoom(mLvbId, new IModelResultListener<BaseModel>() {
            @Override
            public void onSuccess(String code, BaseModel baseModel, List<BaseModel> list, String message, String result) {

            }

            @Override
            public void onFail(String code, String message, String result) {

            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 主播离开直播间
     */
    private void sendAnchorLeaveMsg() {
        // Same one-way pattern as sendAnchorComeBackMsg; called from onPause while the live is
        // neither ended nor banned.
        LiveWebHelper.anchorLeaveRoom(mLvbId, new IModelResultListener<BaseModel>() {
            @Override
            public void onSuccess(String code, BaseModel baseModel, List<BaseModel> list, String message, String result) {

            }

            @Override
            public void onFail(String code, String message, String result) {

            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Formats seconds until the scheduled start as days, hours, minutes and seconds, with the
     * numbers coloured. Nothing is updated while the text view or the debug panel is missing or
     * the panel is hidden.
     */
    private void setPredictionTime(long diffTime) {
        if (mPredictionTimeView == null) {
            return;
        }
        if (mDebugLayout == null || mDebugLayout.getVisibility() == View.GONE) {
            return;
        }
        // Source 1 hides the line, source 2 fills it, and any other source leaves it unchanged.
        if (mSource == 1) {
            // 直接开始直播，没有预告时间
            mPredictionTimeView.setVisibility(View.GONE);
        } else if (mSource == 2) {
            // 设置倒计时
            mPredictionTimeView.setVisibility(View.VISIBLE);
            // The arguments are only checked for presence here; none of their values are read.
            Bundle extras = getArguments();
            if (extras == null) {
                return;
            }
            int day = 0;
            int hour = 0;
            int minute = 0;
            int second = 0;
            // A zero or negative value keeps every part at zero. Example: 90061 s gives 1 day
            // (86400 s), 3661 s left gives 1 hour, 90061 % 3600 = 61 gives 1 minute, and 90061 %
            // 60 gives 1 second.
            if (diffTime > 0) {
                day = (int) (diffTime / (24 * 60 * 60));
                hour = (int) ((diffTime % (24 * 60 * 60)) / (60 * 60));
                minute = (int) ((diffTime % (60 * 60)) / 60);
                second = (int) (diffTime % 60);
            }
            String msg = "距离直播开始还有" + "<font color='#f9f10a'>" + day + "</font>" + "天"
                    + "<font color='#f9f10a'>" + hour + "</font>" + "小时"
                    + "<font color='#f9f10a'>" + minute + "</font>" + "分" + "<font color='#f9f10a'>"
                    + second + "</font>" + "秒";
            Spanned spanned = Html.fromHtml(msg);
            mPredictionTimeView.setText(spanned);
        }
    }

    /**
     * 美颜
     */
    private void showBeautyDialog() {
        if (getContext() == null) {
            return;
        }
        // Built only once; its LiveRoomBeautyKit gets this fragment as IBeautyHost, so changes in
        // the dialog reach the pusher through the overrides at the end of the class.
        if (mLiveBeautyDialog == null) {
            mLiveBeautyDialog = new LiveBeautyDialog(getContext());
            LiveRoomBeautyKit proxy = new LiveRoomBeautyKit(this);
            mLiveBeautyDialog.setProxy(proxy);
        }
        // A tap while the dialog is already showing does nothing.
        if (mLiveBeautyDialog.isShowing()) {
            return;
        }
        mLiveBeautyDialog.show(mRootContentView);
    }

    /**
     * 商品
     */
    private void showExplainProductDialog() {
        if (getContext() == null) {
            return;
        }
        if (mExplainProductDialog == null) {
            mExplainProductDialog = new LiveExplainProductDialog(getContext());
        }
        if (mExplainProductDialog.isShowing()) {
            return;
        }
        // updateData runs with the room id and the fixed value 2001 on every opening, not only
        // when the dialog is first created.
        mExplainProductDialog.updateData(mLvbId, 2001);
        mExplainProductDialog.show(mRootContentView);
    }

    /**
     * 点击查看TA的留言
     */
    private void showLeaveMessageDialog() {
        if (getContext() == null) {
            return;
        }
        if (mMessageDialog == null) {
            mMessageDialog = new LiveLeaveMessageDialog(getContext());
        }
        if (mMessageDialog.isShowing()) {
            return;
        }
        // Same reuse pattern as the product dialog, refreshed with the room id each time it opens.
        mMessageDialog.updateData(mLvbId);
        mMessageDialog.show(mRootContentView);
    }

    /**
     * 优惠券
     */
    private void showPushCouponsDialog() {
        if (getContext() == null) {
            return;
        }
        if (mPushCouponsDialog == null) {
            mPushCouponsDialog = new LivePushCouponsDialog(getContext());
        }
        if (mPushCouponsDialog.isShowing()) {
            return;
        }
        // Same reuse pattern as the product dialog, with the same 2001 value passed on every
        // opening.
        mPushCouponsDialog.updateData(mLvbId, 2001);
        mPushCouponsDialog.show(mRootContentView);
    }

    /**
     * Pushes only after the server's stream check succeeds, using the push URL from the current
     * room info; with no room info yet it does nothing and gives no feedback.
     */
    private void startLive() {
        if (mLiveRoomInfoModel != null) {
            LiveWebHelper.checkStreamStatus(mLvbId, new IModelResultListener<BaseModel>() {
                @Override
                public void onSuccess(String code, BaseModel baseModel, List<BaseModel> list, String message, String result) {
                    // checkStreamStatus 接口返回成功之后就可以进行推流了
                    startPushStream(mLiveRoomInfoModel.pushUrl);
                }

                @Override
                public void onFail(String code, String message, String result) {
                    ToastUtils.showShort(message);
                }

                @Override
                public boolean onGetResultModel(NetResultModel netResultModel) {
                    return true;
                }

                @Override
                public void onError(String error) {
                    ToastUtils.showShort(error);
                }
            });
        }
    }

    /**
     * 开始本地预览
     */
    private void startLocalPreview() {
        // initLivePusher can return early without a context, so the pusher is null-checked before
        // the preview starts in the video view.
        initLivePusher(mIsFrontCamera);
        if (mTXLivePusher != null) {
            if (mTXCloudVideoView != null) {
                mTXCloudVideoView.setVisibility(View.VISIBLE);
            }
            mTXLivePusher.startCameraPreview(mTXCloudVideoView);
        }
    }

    /** 开始推流
     * @param url 推流地址
     */
    private void startPushStream(String url) {
        // Any current push is stopped first, so each call starts from a stopped pusher. The
        // listener check means a pusher that destroyLivePusher released cannot be started here.
        if (mTXLivePusher != null && mTXLivePushListener != null) {
            mTXLivePusher.stopPusher();
            mTXLivePusher.setVideoQuality(3, false, false);
            int result = mTXLivePusher.startPusher(url);

            // Only the result -5 is reported here; other non-zero results are not checked.
            if (result == -5) {
                Log.e(TAG, "推流失败[license 校验失败]");
                ToastUtils.showShort("推流失败[license 校验失败]");
            }
        } else {
            Log.e(TAG, "推流失败未初始化");
            ToastUtils.showShort("推流失败未初始化");
        }
    }

    /**
     * 关闭本地预览
     */
    private void stopLocalPreview() {
        // Unlike destroyLivePusher this passes false and keeps the pusher; when the live ends it
        // runs just before the pusher is destroyed.
        if (mTXLivePusher != null) {
            mTXLivePusher.stopCameraPreview(false);
        }
    }

    private void switchCamera() {
        if (mTXLivePusher != null) {
            mTXLivePusher.switchCamera();
            // Flipped only when a pusher exists, so it follows the camera in use and
            // initLivePusher reuses it if the config is built again.
            mIsFrontCamera = !mIsFrontCamera;
        }
    }

    /**
     * 拦截
     *
     * @return 是否拦截，防止直播封号弹窗消失。
     */
    public boolean onBackPressed() {
        // The first press, before any overlay exists, calls exitLive to build and show it. After
        // that, a visible overlay is hidden and a hidden (GONE) one is shown, both consumed; a
        // visible overlay during a ban, or an INVISIBLE overlay, returns false.
        if (mExitLayoutInExit != null) {
            if (mExitLayoutInExit.getVisibility() == View.VISIBLE) {
                if (mIsAnchorBan) {
                    return false;
                } else {
                    mExitLayoutInExit.setVisibility(View.GONE);
                    return true;
                }
            } else if (mExitLayoutInExit.getVisibility() == View.GONE) {
                mExitLayoutInExit.setVisibility(View.VISIBLE);
                return true;
            }
            return false;
        } else {
            exitLive();
            return true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; the views are looked up in onViewCreated.
        mRootContentView = inflater.inflate(R.layout.fragment_live_pusher, container, false);
        return mRootContentView;
    }

    @Override
    public void onDestroy() {
        // The pusher is released before the pause bitmap it was given is recycled, then the
        // countdown is cancelled so no tick reaches this fragment, and the IM listener is removed
        // last.
        super.onDestroy();
        destroyLivePusher();
        if (mPauseBitmap != null && !mPauseBitmap.isRecycled()) {
            mPauseBitmap.recycle();
            mPauseBitmap = null;
        }
        if (mLivePredictionCountDownTimer != null) {
            mLivePredictionCountDownTimer.cancel();
            mLivePredictionCountDownTimer = null;
        }
        destroyIm();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the pause so the next onResume resumes the pusher and may send the return notice.
        mIsGoToBackground = true;
        if (mTXLivePusher != null) {
            // 进入后台
            mTXLivePusher.pausePusher();
        }
        // 直播没有结束，通知服务端主播离开了直播间
        if (!mIsLiveEnd && !mIsAnchorBan) {
            sendAnchorLeaveMsg();
        }
        // Every open dialog is dismissed on each pause.
        if (mExplainProductDialog != null && mExplainProductDialog.isShowing()) {
            mExplainProductDialog.dismiss();
        }
        if (mPushCouponsDialog != null && mPushCouponsDialog.isShowing()) {
            mPushCouponsDialog.dismiss();
        }
        if (mLiveBeautyDialog != null && mLiveBeautyDialog.isShowing()) {
            mLiveBeautyDialog.dismiss();
        }
        if (mMessageDialog != null && mMessageDialog.isShowing()) {
            mMessageDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation has no pause before it, so nothing is resumed or sent
        // then.
        if (mIsGoToBackground) {
            mIsGoToBackground = false;
            // 回到前台
            if (mTXLivePusher != null) {
                mTXLivePusher.resumePusher();
            }
            // Sent on every return from the background while the live is neither ended nor banned.
            if (!mIsLiveEnd && !mIsAnchorBan) {
                sendAnchorComeBackMsg();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mCommentMsgListLayout = view.findViewById(R.id.live_pusher_fragment_layout_comment_message);
        mEnterLayout = view.findViewById(R.id.live_pusher_fragment_layout_who_enter);
        mRoomIdTextView = view.findViewById(R.id.live_pusher_fragment_tv_roomid);
        mExitLiveView = view.findViewById(R.id.live_pusher_fragment_iv_exit_live);
        mHeadCoverView = view.findViewById(R.id.live_pusher_fragment_iv_head_cover);
        mNameView = view.findViewById(R.id.live_pusher_fragment_tv_name);
        mAudienceNumView = view.findViewById(R.id.live_pusher_fragment_tv_audience);
        mProductView = view.findViewById(R.id.live_pusher_fragment_iv_product);
        mCouponsView = view.findViewById(R.id.live_pusher_fragment_iv_coupons);
        mSwitchCameraView = view.findViewById(R.id.live_pusher_fragment_iv_switch_camera);
        mBeautyView = view.findViewById(R.id.live_pusher_fragment_iv_beauty);
        mLookMessageView = view.findViewById(R.id.live_pusher_fragment_tv_look_message);
        mDebugLayout = view.findViewById(R.id.live_pusher_fragment_cl_debug);
        mPredictionTimeView = view.findViewById(R.id.live_pusher_fragment_tv_prediction_debug_msg);
        mStartLiveView = view.findViewById(R.id.live_pusher_fragment_iv_start_live);
        mTXCloudVideoView = view.findViewById(R.id.live_pusher_fragment_video_view);
        // Listeners are wired before initData, which starts the preview and network calls whose
        // callbacks write to these views.
        initListener();
        initData();
    }

    @Override
    public TXBeautyManager getBeautyManager() {
        // Returns null until the pusher exists and after it has been destroyed.
        if (mTXLivePusher != null) {
            return mTXLivePusher.getBeautyManager();
        }
        return null;
    }

    @Override
    public void setFilter(Bitmap bitmap) {
        if (mTXLivePusher != null) {
            mTXLivePusher.setFilter(bitmap);
        }
    }

    @Override
    public void setFilterConcentration(float concentration) {
        if (mTXLivePusher != null) {
            // The concentration is passed to the pusher's setSpecialRatio.
            mTXLivePusher.setSpecialRatio(concentration);
        }
    }

    @Override
    public boolean setGreenScreenFile(String fileString) {
        if (mTXLivePusher != null) {
            // Returns false while no pusher exists.
            return mTXLivePusher.setGreenScreenFile(fileString);
        }
        return false;
    }

    /**
     * Inner class, so it reads and writes the fragment's fields directly; destroyLivePusher
     * detaches it from the pusher.
     */
    private class TXLivePushListenerImpl implements ITXLivePushListener {

        /**
         * 推流相关事件通知
         *
         * @param event  来自 TXLiveConstants。参照 EVT_XXX。
         * @param bundle 参数信息，一般从中获取相关状态值及文本描述
         */
        @Override
        public void onPushEvent(int event, Bundle bundle) {
            // 连接推流服务器成功
            if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {

                // Once the stream reaches the push server, the app server is told the live has
                // started; only when it agrees is the start button hidden and the countdown
                // cancelled. A failure or error stops the push, so a start the server rejected
                // does not keep streaming.
                LiveWebHelper.startLivePush(mLvbId, new IModelResultListener<BaseModel>() {
                    @Override
                    public void onSuccess(String code, BaseModel baseModel, List<BaseModel> list, String message, String result) {
                        ToastUtils.showShort(message);
                        mStartLiveView.setVisibility(View.GONE);
                        if (mSource == 2 && mLivePredictionCountDownTimer != null) {
                            // 取消倒计时
                            mLivePredictionCountDownTimer.cancel();
                        }
                    }

                    @Override
                    public void onFail(String code, String message, String result) {
                        ToastUtils.showShort(message);
                        if (mTXLivePusher != null) {
                            mTXLivePusher.stopPusher();
                        }
                    }

                    @Override
                    public boolean onGetResultModel(NetResultModel netResultModel) {
                        return true;
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showShort(error);
                        if (mTXLivePusher != null) {
                            mTXLivePusher.stopPusher();
                        }
                    }
                });
            } else if (event == TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL) {//打开摄像头失败
                Log.e(TAG, "打开摄像头失败");
                ToastUtils.showShort("打开摄像头失败");
                if (mStartLiveView != null) {
                    // Each of these four errors shows the start button again so the anchor can
                    // retry the start.
                    mStartLiveView.setVisibility(View.VISIBLE);
                }
            } else if (event == TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL) {//打开麦克风失败
                Log.e(TAG, "打开麦克风失败");
                ToastUtils.showShort("打开麦克风失败");
                if (mStartLiveView != null) {
                    mStartLiveView.setVisibility(View.VISIBLE);
                }
            } else if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT) {//网络连接异常
                Log.e(TAG, "网络断开");
                ToastUtils.showShort("网络断开");
                if (mStartLiveView != null) {
                    mStartLiveView.setVisibility(View.VISIBLE);
                }
            } else if (event == TXLiveConstants.PUSH_ERR_INVALID_ADDRESS) { //推流地址解析异常
                Log.e(TAG, "推流地址解析异常");
                ToastUtils.showShort("推流地址解析异常");
                if (mStartLiveView != null) {
                    mStartLiveView.setVisibility(View.VISIBLE);
                }
            } else if (event == TXLiveConstants.PUSH_WARNING_NET_BUSY) {
                // 网络状况不佳：上行带宽太小，上传数据受阻
                Log.e(TAG, "当前您的网络情况不佳，客户观看会卡顿，请尽快处理");
                // This warning only shows a toast; the push goes on and the start button stays as
                // it is.
                ToastUtils.showShort("当前您的网络情况不佳，客户观看会卡顿，请尽快处理");
            }
        }

        /**
         * Network status updates are received but ignored.
         */
        @Override
        public void onNetStatus(Bundle bundle) {

        }
    }
}
