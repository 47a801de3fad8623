/*
 * Replaces the default smooth scroll with one whose speed per pixel comes from
 * MILLISECONDS_PER_INCH and the screen density.
 */
package cn.pelrino.ysbscm.component.live.widgets.chat;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 直播间消息列表的布局管理器：新消息到来时以较慢的固定速度平滑滚到底部，便于阅读
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * 每英寸像素滚动所用的毫秒数（系统默认为 25）
     */
    private static final float MILLISECONDS_PER_INCH = 100f;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel. At densityDpi 400 that is 100 / 400 = 0.25 ms,
                // so scrolling 800 px takes roughly 200 ms, four times the default.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
