/*
 * Live-streaming home tab that shows the account's profile card and entry buttons for live
 * features. onViewCreated binds the views in init, then wires click handlers and the avatar in
 * set. onResume fetches the homepage data each time the fragment returns, filling in the provider
 * name, room code, fan count and an optional top hint. The publish, forecast, my-live and
 * my-live-goods entries first pass through checkLivePermission, which shows a loading view,
 * queries the live status, and runs the entry's callback only when the status is 1. The
 * short-video entry is instead gated by the "video" privilege in the login model passed in the
 * arguments.
 */
package cn.pelrino.ysbscm.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.auth.model.LoginDataNetModel;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.base.views.RoundedImageView;
import cn.pelrino.ysbscm.component.live.LiveManager;
import cn.pelrino.ysbscm.component.live.model.GetLvbHomepageModel;
import cn.pelrino.ysbscm.component.live.model.GetLvbStatusModel;
import cn.pelrino.ysbscm.component.live.net.LiveWebHelper;
import cn.pelrino.ysbscm.component.userdetail.UserDetailManager;
import cn.pelrino.ysbscm.component.ysbvideomaker.VideoManager;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

import com.eltetor.utils.FastClickDetectUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

/**
 * 直播
 */
public class LiveFragment extends BaseFragment {

    private RoundedImageView mRvProfile;
    private TextView mTvProvider, mTvRoomId, mTvFans, mTvTopHint, mTvLivePublish, mTvLiveForecast,
            mTvMyShortVideo, mTvMyLive, tvMyLiveGoods;
    private LinearLayout mLlContent;

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root.
        return inflater.inflate(R.layout.home_live_fragment, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init(view);
        set();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so returning from a live screen refreshes the fan
        // count and the hint.
        LiveWebHelper.getLvbHomepage(new IModelResultListener<GetLvbHomepageModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel result) {
                return true;
            }

            @Override
            public void onSuccess(String code, GetLvbHomepageModel itemData, List<GetLvbHomepageModel> itemArray, String msg, String resolvedUrl) {
                // These views exist because onViewCreated ran init before the fragment could
                // resume.
                mTvProvider.setText(itemData.providerName);
                mTvRoomId.setText(itemData.roomCode);
                mTvFans.setText(String.valueOf(itemData.favorNum));
                // An lvbId of 0 hides the hint. Any other value shows it, with a listener bound to
                // that id, and the listener is replaced on each response so it always uses the
                // latest id.
                if (itemData.lvbId == 0) {
                    mTvTopHint.setVisibility(View.GONE);
                } else {
                    mTvTopHint.setVisibility(View.VISIBLE);
                    mTvTopHint.setOnClickListener(v -> {
                        // Drops taps that FastClickDetectUtil reports as too quick, so a double
                        // tap cannot open the pusher screen twice.
                        if (FastClickDetectUtil.isFastClick()) return;
                        LiveManager.enterLivePusherActivity(v.getContext(), 3, itemData.lvbId, new Bundle());
                    });
                }
            }

            @Override
            public void onFail(String code, String msg, String resolvedUrl) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    private void init(View view) {
        mRvProfile = view.findViewById(R.id.rv_home_live_profile);
        mTvProvider = view.findViewById(R.id.tv_home_live_provider);
        mTvRoomId = view.findViewById(R.id.tv_home_live_room_id);
        mTvFans = view.findViewById(R.id.tv_home_live_fans);
        mTvTopHint = view.findViewById(R.id.tv_home_live_top_hint);
        mTvLivePublish = view.findViewById(R.id.tv_home_live_publish);
        mTvLiveForecast = view.findViewById(R.id.tv_home_live_forecast);
        mTvMyShortVideo = view.findViewById(R.id.tv_home_live_my_short_video);
        mTvMyLive = view.findViewById(R.id.tv_home_live_my_live);
        tvMyLiveGoods = view.findViewById(R.id.tv_home_live_my_live_goods);
        mLlContent = view.findViewById(R.id.ll_home_live_content);
    }

    private void set() {
        mTvLivePublish.setOnClickListener(v -> {
            if (FastClickDetectUtil.isFastClick()) return;
            // The target screen opens only from onPass, that is, after the server reports status
            // 1.
            checkLivePermission(new OnCheckPermissionListener() {
                @Override
                public void onPass() {
                    LiveManager.enterCreateLiveActivity(v.getContext());
                }
            });
        });

        mTvLiveForecast.setOnClickListener(v -> {
            if (FastClickDetectUtil.isFastClick()) return;
            checkLivePermission(new OnCheckPermissionListener() {
                @Override
                public void onPass() {
                    LiveManager.enterLivePredictionListActivity(v.getContext());
                }
            });
        });

        // The login model is read from the arguments under the key "LoginDataNetModel". The
        // short-video entry is shown and gets a listener only when that model's privileges list is
        // non-empty and contains "video"; otherwise it is hidden and gets no listener.
        LoginDataNetModel userModel = (LoginDataNetModel) getArguments().getSerializable("LoginDataNetModel");
        if (userModel != null && CollectionUtil.isCollectionNotEmpty(userModel.privileges) && userModel.privileges.contains("video")) { //有短视频的权限
            mTvMyShortVideo.setOnClickListener(v -> {
                if (FastClickDetectUtil.isFastClick()) return;
                VideoManager.enterMyShortVideoActivity(v.getContext());
            });
            mTvMyShortVideo.setVisibility(View.VISIBLE);
        } else {
            mTvMyShortVideo.setVisibility(View.GONE);
        }

        mTvMyLive.setOnClickListener(v -> {
            if (FastClickDetectUtil.isFastClick()) return;
            checkLivePermission(new OnCheckPermissionListener() {
                @Override
                public void onPass() {
                    LiveManager.enterMyLiveActivity(v.getContext());
                }
            });
        });

        tvMyLiveGoods.setOnClickListener(v -> {
            if (FastClickDetectUtil.isFastClick()) return;
            checkLivePermission(new OnCheckPermissionListener() {
                @Override
                public void onPass() {
                    LiveManager.enterMyLiveGoodsActivity(v.getContext());
                }
            });
        });

        mRvProfile.setOnClickListener(v -> UserDetailManager.enterUserDetailActivity(v.getContext()));

        // Loads the account logo into the avatar, with dashboard_head as the placeholder image.
        ImageLoaderHelper.displayImage(LoginHelper.getLogoURL(), mRvProfile, R.mipmap.dashboard_head);
    }

    /**
     * The callback is deferred until the status request returns. The loading view is shown on
     * mActivity, cast to BaseActivity, so the host activity must be a BaseActivity.
     */
    private void checkLivePermission(OnCheckPermissionListener onCheckPermissionListener) {
        ((BaseActivity) mActivity).showLoadingView();
        LiveWebHelper.getLvbStatus(new IModelResultListener<GetLvbStatusModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel result) {
                ((BaseActivity) mActivity).hideLoadingView();
                return true;
            }

            @Override
            public void onSuccess(String code, GetLvbStatusModel itemData, List<GetLvbStatusModel> itemArray, String msg, String resolvedUrl) {
                // Status 1 runs the callback. Statuses -1, 0, 2 and 3 open the authority screen,
                // passing the status and the server note so that screen can present the state. Any
                // other value does nothing.
                switch (itemData.status) {
                    case 1:
                        if (onCheckPermissionListener != null) {
                            onCheckPermissionListener.onPass();
                        }
                        break;
                    case -1:
                    case 0:
                    case 2:
                    case 3:
                        LiveManager.enterLiveAuthorityActivity(mActivity, itemData.status, itemData.note);
                        break;
                }
            }

            @Override
            public void onFail(String code, String msg, String resolvedUrl) {
                // Shows the server's failure message as a short toast.
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Callback that checkLivePermission runs only when the live status check passes.
     */
    interface OnCheckPermissionListener {
        void onPass();
    }

}
