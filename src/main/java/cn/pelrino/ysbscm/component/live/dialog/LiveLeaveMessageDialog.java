/*
 * Shows a full-width, fixed-height dialog titled 留言查看 that lists the chat messages of one live
 * session. updateData stores the session id and calls getNetData. getNetData requests the chat
 * history for mLvbId and passes its chatMessages to the adapter. It also moves the loading holder
 * to its loading, empty, success or failed view.
 */
package cn.pelrino.ysbscm.component.live.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.live.adapter.LiveLeaveMessageAdapter;
import cn.pelrino.ysbscm.component.live.model.LiveChatHistoryModel;
import cn.pelrino.ysbscm.component.live.net.LiveWebHelper;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.eltetor.common.ScreenUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

public class LiveLeaveMessageDialog extends BaseLivePusherDialog {

    private LiveLeaveMessageAdapter mAdapter;

    public LiveLeaveMessageDialog(@NonNull Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ScreenUtil.dp2px(context, 418f));
    }

    @Override
    protected void getNetData(boolean showLoading) {
        // With false, the current view stays until one of the callbacks below replaces it.
        if (showLoading) {
            mGlobalLoadingHolder.showLoading();
        }
        LiveWebHelper.getLiveChatHistory(mLvbId, new IModelResultListener<LiveChatHistoryModel>() {
            @Override
            public void onSuccess(String tag, LiveChatHistoryModel liveChatHistoryModel, List<LiveChatHistoryModel> list, String responseCode, String message) {
                // A null history model only shows the empty view and leaves earlier rows in the
                // adapter.
                if (liveChatHistoryModel != null) {
                    // A null or empty message list clears the adapter's own list in place and
                    // notifies it, so messages from an earlier load disappear before the empty
                    // view shows.
                    if (liveChatHistoryModel.chatMessages == null || liveChatHistoryModel.chatMessages.isEmpty()) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                        mGlobalLoadingHolder.showEmpty();
                    } else {
                        // A non-empty list replaces the adapter data as a whole, so nothing from
                        // the previous load remains.
                        mAdapter.setNewData(liveChatHistoryModel.chatMessages);
                        mGlobalLoadingHolder.showLoadSuccess();
                    }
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
        // The superclass call runs first because the title, root and list views are used right
        // after it.
        super.initContentView(context);
        mTitleView.setText("留言查看");
        mRootView.setBackgroundResource(R.drawable.bg_solid_f5f8fa_corner_top_5dp);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Computed once when the decoration is built: every row gets the same bottom gap, the
            // value ScreenUtil.dp2px returns for 10.
            private int distance = ScreenUtil.dp2px(context, 10f);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = distance;
            }
        });
        // mAdapter is created here, so initContentView must run before updateData, whose load
        // writes to it.
        mAdapter = new LiveLeaveMessageAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    public void updateData(int lvbId) {
        // Stored before getNetData, which sends mLvbId in the history request.
        mLvbId = lvbId;
        getNetData(true);
    }

}
