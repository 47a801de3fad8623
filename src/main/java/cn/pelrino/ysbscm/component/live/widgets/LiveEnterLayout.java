/*
 * Shows a scrolling list of LiveEnterMsgModel messages that fills from the bottom. addMsg appends
 * each message through the adapter and, while following is on, scrolls to the newest row. A scroll
 * listener turns following off when the user drags and back on when the list comes to rest at the
 * bottom. mAutoScrollToEnd is the flag these paths share, and setAutoScrollToEnd lets callers
 * override it.
 */
package cn.pelrino.ysbscm.component.live.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.live.adapter.LivePusherEnterMsgAdapter;
import cn.pelrino.ysbscm.component.live.model.LiveEnterMsgModel;
import cn.pelrino.ysbscm.component.live.widgets.chat.ChatDefaultItemAnimator;
import cn.pelrino.ysbscm.component.live.widgets.chat.EffectChatItemDecoration;
import cn.pelrino.ysbscm.component.live.widgets.chat.ScrollLinearLayoutManager;

import com.eltetor.common.ScreenUtil;

import java.util.ArrayList;

public class LiveEnterLayout extends ConstraintLayout {

    private RecyclerView mRecyclerView;
    private LivePusherEnterMsgAdapter mAdapter;
    /**
     * True while the list should follow new messages; it starts true so the first messages scroll
     * into view.
     */
    private boolean mAutoScrollToEnd = true;

    public LiveEnterLayout(Context context) {
        this(context, null);
    }

    public LiveEnterLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_enter_msg_list, this, true);
        mRecyclerView = findViewById(R.id.live_item_pusher_rv_enter_message);
        mAdapter = new LivePusherEnterMsgAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(getContext());
        // Stacking from the end keeps a short list pinned to the bottom edge of the view.
        linearLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new ChatDefaultItemAnimator());
        mRecyclerView.addItemDecoration(new EffectChatItemDecoration());
        mRecyclerView.getLayoutManager().setAutoMeasureEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Each row gets 5 dp of space below it, converted to pixels once when the decoration
            // is created.
            private int distance = ScreenUtil.dp2px(getContext(), 5);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = distance;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any finger drag stops following, even one that ends at the bottom; following
                // comes back only when scrolling settles at the bottom.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    setAutoScrollToEnd(false);
                } else if(newState == RecyclerView.SCROLL_STATE_IDLE && !mAutoScrollToEnd){
                    // 如果不是自动滚动到底部 根据滑动状态判断是否需要设置自动滑动
                    if(isRecyclerViewBottom()){
                        setAutoScrollToEnd(true);
                    }
                }
            }
        });
    }

    private boolean isRecyclerViewBottom(){
        if(mRecyclerView != null){
            // canScrollVertically(1) is false when no further downward scroll is possible, meaning
            // the last row is fully in view.
            return !mRecyclerView.canScrollVertically(1);
        }
        return false;
    }

    /**
     * While following, the item goes through the adapter and the scroll is posted so it runs after
     * the new row is laid out. Otherwise it is added through the adapter without scrolling.
     */
    public void addMsg(LiveEnterMsgModel msg) {
        if(mAutoScrollToEnd){
            if(mAdapter != null) {
                mAdapter.addData(msg);
            }
            // Posting defers the scroll until after the pending layout, so the newly added last
            // position exists when the smooth scroll starts.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    scrollToBottomIfSmooth(true);
                }
            });
        } else {
            if(mAdapter != null) {
                mAdapter.addData(msg);
            }
        }
    }

    /**
     * Targets the last index, the item count minus one; with 10 items that is position 9, and an
     * empty list is left unscrolled.
     */
    public void scrollToBottomIfSmooth(boolean isSmooth){
        if(mAdapter.getItemCount() > 0){
            if(isSmooth){
                mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
            } else {
                mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
    }

    public void setAutoScrollToEnd(boolean mAutoScrollToEnd) {
        this.mAutoScrollToEnd = mAutoScrollToEnd;
    }
}
