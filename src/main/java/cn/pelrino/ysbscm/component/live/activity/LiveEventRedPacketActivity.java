/*
 * Lists the red-packet entries of a live event, passed in as a parcelable ArrayList extra.
 * initView binds the toolbar and the RecyclerView, then initData attaches a LiveRedPacketAdapter
 * that starts empty. initData then either calls showEmpty or replaces the adapter's data with the
 * received list. Each row gets 10dp of space below it.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.live.adapter.LiveRedPacketAdapter;
import cn.pelrino.ysbscm.component.live.model.LiveEventDetailModel;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

import com.eltetor.common.ScreenUtil;

import java.util.ArrayList;

public class LiveEventRedPacketActivity extends BaseActivity {

    private static final String KEY_LIST = "key_list";
    private YSBSCMNavigationBar mNavigationBar;
    private RecyclerView mRecyclerView;
    private LiveRedPacketAdapter mAdapter;

    private void initData() {
        // The adapter starts with an empty list, so the RecyclerView can be drawn before the
        // intent data is read.
        mAdapter = new LiveRedPacketAdapter(new ArrayList<LiveEventDetailModel.RedPacket>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Converted from dp to pixels once, when the decoration is created, and reused for
            // every item.
            private int distance = ScreenUtil.dp2px(mRecyclerView.getContext(), 10);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the bottom edge gets the offset, so spacing appears between rows and after
                // the last one, but not above the first.
                outRect.bottom = distance;
            }
        });

        if (getIntent() != null) {
            ArrayList<LiveEventDetailModel.RedPacket> list = getIntent().getParcelableArrayListExtra(KEY_LIST);
            // LiveEventLookActivity passes null when the event has no red packets, so null and
            // empty both lead to showEmpty.
            if (list == null || list.isEmpty()) {
                showEmpty();
            } else {
                // The adapter's backing list is filled in place and then notified, instead of
                // being replaced with a new adapter.
                mAdapter.getData().clear();
                mAdapter.getData().addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        setContentView(R.layout.activity_live_events_red_packet);
        mNavigationBar = findViewById(R.id.live_event_red_packet_navigation_bar);
        mRecyclerView = findViewById(R.id.live_event_red_packet_recycler_view);
        mNavigationBar.setTitleText("红包活动");
    }

    public static void newInstance(@NonNull Context context, ArrayList<LiveEventDetailModel.RedPacket> list) {
        Intent intent = new Intent(context, LiveEventRedPacketActivity.class);
        // Null is accepted here; the receiving side treats it the same as an empty list.
        intent.putParcelableArrayListExtra(KEY_LIST, list);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.changeStatusBarStyle(LiveEventRedPacketActivity.this, R.color._ffffff, false);
        initView();
        initData();


    }
}
