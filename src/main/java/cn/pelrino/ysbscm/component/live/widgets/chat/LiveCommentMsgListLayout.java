/*
 * Hosts the comment RecyclerView and a new-message tip. The flag mAutoScrollToEnd decides whether
 * addMsg scrolls to the newest comment or shows the tip. A user drag clears the flag. Coming to
 * rest at the bottom, or tapping the tip, sets it again and hides the tip.
 */
package cn.pelrino.ysbscm.component.live.widgets.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.live.adapter.LivePusherCommentMsgAdapter;
import cn.pelrino.ysbscm.component.live.model.LiveCommentMsgModel;

import java.util.ArrayList;

/**
 * 直播间评论列表：跟随最新一条评论滚动；主播向上拖动查看历史时不再跟随，
 * 此时来的新评论只追加并显示“有新消息”提示，点击提示回到底部并恢复跟随
 */
public class LiveCommentMsgListLayout extends ConstraintLayout {

    private RecyclerView mRecyclerView;
    private TextView mNewMsgTipView;
    private LivePusherCommentMsgAdapter mAdapter;
    private boolean mAutoScrollToEnd = true;

    public LiveCommentMsgListLayout(Context context) {
        this(context, null);
    }

    public LiveCommentMsgListLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_comment_msg_list, this, true);
        mRecyclerView = findViewById(R.id.live_item_pusher_rv_comment_message);
        mNewMsgTipView = findViewById(R.id.live_item_pusher_tv_new_msg_tip);
        mAdapter = new LivePusherCommentMsgAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(getContext());
        // Stacking from the end makes a few comments sit at the bottom edge of the list rather
        // than the top.
        linearLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new ChatDefaultItemAnimator());
        mRecyclerView.addItemDecoration(new EffectChatItemDecoration());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a touch drag clears following. The SETTLING state that
                // smoothScrollToPosition produces does not, so automatic scrolling never turns
                // following off.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mAutoScrollToEnd = false;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !mAutoScrollToEnd
                        && !mRecyclerView.canScrollVertically(1)) {
                    // 手动滑回了底部：恢复跟随
                    mAutoScrollToEnd = true;
                    mNewMsgTipView.setVisibility(View.GONE);
                }
            }
        });
        mNewMsgTipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoScrollToEnd = true;
                mNewMsgTipView.setVisibility(View.GONE);
                scrollToBottom();
            }
        });
    }

    public void addMsg(LiveCommentMsgModel msg) {
        mAdapter.addData(msg);
        if (mAutoScrollToEnd) {
            // The scroll is posted, so it runs after addMsg returns and reads the item count at
            // that point. Several quick messages each scroll to whichever item is last by then.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    scrollToBottom();
                }
            });
        } else {
            // While not following, a new comment only shows the tip, and the list stays where the
            // user left it.
            mNewMsgTipView.setVisibility(View.VISIBLE);
        }
    }

    private void scrollToBottom() {
        // Guards the empty list, where the last index would be -1.
        if (mAdapter.getItemCount() > 0) {
            mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
        }
    }
}
