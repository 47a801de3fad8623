/*
 * Shows a full-width, fixed-height dialog that lists the products of one live session. When it is
 * opened with type 2001, tapping a product starts, stops or restarts explaining it. A caller runs
 * updateData with a session id and a type; that stores both, sets the title and adapter mode, then
 * calls getNetData. getNetData fetches the product list and moves the loading holder to its
 * loading, empty, success or failed view. The tap handler reads mLvbId on every tap, and when a
 * request succeeds it changes only the tapped item's status locally and redraws that row.
 */
package cn.pelrino.ysbscm.component.live.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.live.adapter.LiveExplainProductAdapter;
import cn.pelrino.ysbscm.component.live.model.LiveExplainProductModel;
import cn.pelrino.ysbscm.component.live.net.LiveWebHelper;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltetor.common.ScreenUtil;
import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

public class LiveExplainProductDialog extends BaseLivePusherDialog {

    /**
     * Mode given to updateData and forwarded to the adapter: 2001 sets the fixed title and turns
     * on the tap actions, and 2002 makes a successful load write the item count into the title.
     */
    private int mType;
    private LiveExplainProductAdapter mAdapter;

    public LiveExplainProductDialog(@NonNull Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ScreenUtil.dp2px(context, 418f));
    }

    @Override
    protected void getNetData(boolean showLoading) {
        // Passing false reloads without switching the holder to its loading view; the callbacks
        // below still set the empty, success or failed view.
        if (showLoading) {
            mGlobalLoadingHolder.showLoading();
        }
        LiveWebHelper.getLiveWholesaleDrugList(mLvbId, new IModelResultListener<LiveExplainProductModel>() {
            @Override
            public void onSuccess(String tag, LiveExplainProductModel responseModel, List<LiveExplainProductModel> models, String message, String responseCode) {
                // A null list shows the empty view and leaves the adapter's earlier rows in place.
                // An empty list also shows the empty view, but it still reaches setNewData below,
                // which clears those rows.
                if (models != null) {
                    if (models.isEmpty()) {
                        mGlobalLoadingHolder.showEmpty();
                    } else {
                        mGlobalLoadingHolder.showLoadSuccess();
                    }
                    // Example: five products give the title 共5个商品.
                    if (mType == 2002) {
                        mTitleView.setText("共" + models.size() + "个商品");
                    }
                    mAdapter.setNewData(models);
                } else {
                    mGlobalLoadingHolder.showEmpty();
                }
            }

            @Override
            public void onFail(String code, String message, String result) {
                ToastUtils.showShort(message);
                mGlobalLoadingHolder.showLoadFailed();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
                mGlobalLoadingHolder.showLoadFailed();
            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }
        });
    }

    @Override
    protected void initContentView(Context context) {
        // The superclass call runs first because the lines below use mRootView and mRecyclerView.
        super.initContentView(context);
        mRootView.setBackgroundResource(R.drawable.bg_solid_ffffff_corner_top_5dp);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Computed once when the decoration is built, so every row gets the same bottom gap,
            // the value ScreenUtil.dp2px returns for 19.
            private int distance = ScreenUtil.dp2px(context, 19f);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = distance;
            }
        });
        // mAdapter is first created here, so initContentView must have run before updateData or
        // getNetData use it.
        mAdapter = new LiveExplainProductAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    public void updateData(int lvbId, int type) {
        mType = type;
        // Both fields are set before getNetData at the end, which sends mLvbId in the request and
        // checks mType when the list arrives.
        mLvbId = lvbId;
        if (mType == 2001) {
            mTitleView.setText("选择讲解商品");
        }
        mAdapter.setType(mType);
        // The null check attaches the listener only on the first call with type 2001, and later
        // calls keep it. It still uses a new session id, because it reads the mLvbId field at tap
        // time.
        if (mType == 2001 && mAdapter.getOnItemClickListener() == null) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LiveExplainProductModel item = (LiveExplainProductModel) adapter.getItem(position);
                    switch (item.status) {
                        case LiveExplainProductModel.STATUS_NOT_EXPLAINING://等待讲解：进入讲解
                            List<LiveExplainProductModel> data = adapter.getData();
                            // Counts the rows already explaining and stops at the second one. With
                            // statuses EXPLAINING, NOT_EXPLAINING, EXPLAINING, a tap on the middle
                            // row brings the count to 2 and only shows the toast. A start request
                            // is therefore sent only while fewer than two rows are explaining.
                            int tempCount = 0;
                            for (LiveExplainProductModel datum : data) {
                                if (datum.status == LiveExplainProductModel.STATUS_EXPLAINING) {
                                    tempCount++;
                                    if (tempCount >= 2) {
                                        ToastUtils.showShort("同一时间只能讲解两个商品，请先结束其中一个讲解中的商品");
                                        return;
                                    }
                                }
                            }
                            LiveWebHelper.startExplainWholesaleDrug(mLvbId, item.wholesaleId, new IModelResultListener() {
                                @Override
                                public void onSuccess(String tag, Object model, List list, String message, String responseCode) {
                                    ToastUtils.showShort(message);
                                    // The status changes only after the server call succeeds; on
                                    // fail or error the row keeps its old state and only the
                                    // message is shown.
                                    item.status = LiveExplainProductModel.STATUS_EXPLAINING;
                                    // position was captured when the row was tapped and identifies
                                    // the row whose item was just changed.
                                    mAdapter.notifyItemChanged(position);
                                }

                                @Override
                                public void onFail(String code, String message, String result) {
                                    ToastUtils.showShort(message);
                                }

                                @Override
                                public void onError(String error) {
                                    ToastUtils.showShort(error);
                                }

                                @Override
                                public boolean onGetResultModel(NetResultModel netResultModel) {
                                    return true;
                                }
                            });
                            break;
                        case LiveExplainProductModel.STATUS_EXPLAINING://进行中：结束讲解
                            LiveWebHelper.stopExplainWholesaleDrug(mLvbId, item.wholesaleId, new IModelResultListener() {
                                @Override
                                public void onSuccess(String tag, Object model, List list, String message, String responseCode) {
                                    ToastUtils.showShort(message);
                                    // Stopping moves the row to EXPLAIN_END, so a later tap on it
                                    // takes the restart branch.
                                    item.status = LiveExplainProductModel.STATUS_EXPLAIN_END;
                                    mAdapter.notifyItemChanged(position);
                                }

                                @Override
                                public void onFail(String code, String message, String result) {
                                    ToastUtils.showShort(message);
                                }

                                @Override
                                public void onError(String error) {
                                    ToastUtils.showShort(error);
                                }

                                @Override
                                public boolean onGetResultModel(NetResultModel netResultModel) {
                                    return true;
                                }
                            });
                            break;
                        case LiveExplainProductModel.STATUS_EXPLAIN_END://已讲解：重新讲解，不计时
                            LiveWebHelper.restartExplainWholesaleDrug(mLvbId, item.wholesaleId, new IModelResultListener<BaseModel>() {
                                @Override
                                public void onSuccess(String tag, BaseModel model, List<BaseModel> list, String message, String responseCode) {
                                    ToastUtils.showShort(message);
                                    // Restarting puts the row back to EXPLAINING, so the next tap
                                    // on it takes the stop branch.
                                    item.status = LiveExplainProductModel.STATUS_EXPLAINING;
                                    mAdapter.notifyItemChanged(position);
                                }

                                @Override
                                public void onFail(String code, String message, String result) {
                                    ToastUtils.showShort(message);
                                }

                                @Override
                                public void onError(String error) {
                                    ToastUtils.showShort(error);
                                }

                                @Override
                                public boolean onGetResultModel(NetResultModel netResultModel) {
                                    return true;
                                }
                            });
                            break;
                    }
                }
            });
        }
        // Every call reloads with the loading view shown, even when only the type changed.
        getNetData(true);
    }

}
