/*
 * Shows a bottom dialog listing a live session's coupons, and for type 2001 lets a tap push the
 * tapped coupon. updateData stores the session id and type, sets the title and passes the type to
 * the adapter. It installs the tap listener at most once, then loads with the loading view shown.
 * A successful push reloads without the loading view, so the list refreshes in place. getNetData
 * either fills the adapter or switches the loading holder to its empty or failed state. updateData
 * relies on mAdapter, which initContentView creates.
 */
package cn.pelrino.ysbscm.component.live.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.live.adapter.LivePushCouponsAdapter;
import cn.pelrino.ysbscm.component.live.model.LivePushCouponsModel;
import cn.pelrino.ysbscm.component.live.net.LiveWebHelper;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltetor.common.ScreenUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

public class LivePushCouponsDialog extends BaseLivePusherDialog {
    private LivePushCouponsAdapter mAdapter;
    /**
     * Holds the type from the last updateData call. The tap listener reads this field at tap time
     * rather than capturing a value, so it sees later changes.
     */
    private int mType;
    public LivePushCouponsDialog(@NonNull Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Width matches the parent, and height is a fixed 368dp converted to pixels for the screen
        // density.
        setHeight(ScreenUtil.dp2px(context, 368));
    }

    @Override
    protected void initContentView(Context context) {
        super.initContentView(context);
        mRootView.setBackgroundResource(R.drawable.bg_solid_ffffff_corner_top_5dp);
        // The adapter starts on an empty mutable list, which getNetData later replaces or clears
        // in place.
        mAdapter = new LivePushCouponsAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    public void updateData(int lvbId, int type) {
        mLvbId = lvbId;
        mType = type;
        // Any type other than 2001 or 2002 leaves the title as it was.
        if (mType == 2001) {
            mTitleView.setText("推送券");
        } else if (mType == 2002) {
            mTitleView.setText("直播间送券");
        }
        mAdapter.setType(mType);
        // The null check installs the listener once, even over repeated updateData calls. Opening
        // with 2002 first and 2001 later still installs it.
        if (mType == 2001 && mAdapter.getOnItemClickListener() == null) {
            //点击推送
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Rows already bound keep this listener, so a later type other than 2001
                    // makes a tap do nothing here.
                    if (mType != 2001) {
                        return;
                    }
                    LivePushCouponsModel.CouponInfo couponInfo = (LivePushCouponsModel.CouponInfo) adapter.getItem(position);
                    //推送请求
                    LiveWebHelper.pushCoupon(mLvbId, couponInfo.coupontypeGroupId, new IModelResultListener() {
                        @Override
                        public boolean onGetResultModel(NetResultModel resultModel) {
                            return true;
                        }

                        @Override
                        public void onSuccess(String tipsId, Object model, List arrayList, String message, String resultJsonString) {
                            ToastUtils.showShort(message);
                            //刷新优惠券列表
                            getNetData(false);
                        }

                        @Override
                        public void onFail(String tipsId, String message, String resultJsonString) {
                            ToastUtils.showShort(message);
                        }

                        @Override
                        public void onError(String errorInfo) {
                            ToastUtils.showShort(errorInfo);
                        }
                    });
                }
            });
        }
        // Every updateData call reloads with the loading view shown.
        getNetData(true);
    }

    @Override
    protected void getNetData(boolean showLoading) {
        if (showLoading) {
            mGlobalLoadingHolder.showLoading();
        }
        LiveWebHelper.getLvbCouponInfoList(mLvbId, new IModelResultListener<LivePushCouponsModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }

            @Override
            public void onSuccess(String tipsId, LivePushCouponsModel pushCouponsModel, List<LivePushCouponsModel> pushCouponsModels, String message, String resultJsonString) {
                if (pushCouponsModel != null) {
                    // A null list and an empty list are both treated as empty.
                    if (pushCouponsModel.couponInfoList != null && !pushCouponsModel.couponInfoList.isEmpty()) {
                        mGlobalLoadingHolder.showLoadSuccess();
                        mAdapter.setNewData(pushCouponsModel.couponInfoList);
                    } else {
                        // Clears the old rows before the empty view appears, so coupons from a
                        // previous load are not left in the adapter.
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                        mGlobalLoadingHolder.showEmpty();
                    }
                } else {
                    // A null model also shows empty, but unlike the branch above it keeps the
                    // adapter's previous rows.
                    mGlobalLoadingHolder.showEmpty();
                }
            }

            @Override
            public void onFail(String tipsId, String message, String resultJsonString) {
                ToastUtils.showShort(message);
                // The adapter data is left as it was; only the holder switches to the failed
                // state.
                mGlobalLoadingHolder.showLoadFailed();
            }

            @Override
            public void onError(String errorInfo) {
                ToastUtils.showShort(errorInfo);
                mGlobalLoadingHolder.showLoadFailed();
            }
        });

    }
}
