/*
 * Shows a dark overlay panel with a horizontally scrolling row of text items, one per bubble style
 * given to setBubbles. show marks the bubble of the passed TCWordParamsInfo and remembers its text
 * color; tapping an item reports a new TCWordParamsInfo pairing that bubble with the remembered
 * color.
 */
package cn.pelrino.tcvideolib.videoeditor.subtitle.ui.popwin;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.tcvideolib.videoeditor.subtitle.ui.bubble.TCBubbleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 字幕样式面板：横排列出各种气泡，点一种即回调选中的样式并由调用方关闭面板。
 */
public class TCBubbleSettingView extends LinearLayout {

    public interface OnWordInfoCallback {
        void onWordInfoCallback(TCWordParamsInfo info);
    }

    private final LinearLayout mBubbleList;
    private final List<TCBubbleInfo> mBubbles = new ArrayList<>();
    private OnWordInfoCallback mOnWordInfoCallback;
    /**
     * Text color carried into each reported TCWordParamsInfo; show resets it to white when given
     * null.
     */
    private int mTextColor = Color.WHITE;

    public TCBubbleSettingView(Context context) {
        this(context, null);
    }

    public TCBubbleSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Alpha 230 of 255 makes the black background about 90% opaque.
        setBackgroundColor(Color.argb(230, 0, 0, 0));
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        mBubbleList = new LinearLayout(context);
        mBubbleList.setOrientation(HORIZONTAL);
        scrollView.addView(mBubbleList);
        addView(scrollView);
    }

    public void setOnWordInfoCallback(OnWordInfoCallback callback) {
        mOnWordInfoCallback = callback;
    }

    public void setBubbles(List<TCBubbleInfo> bubbles) {
        mBubbles.clear();
        // Child i of mBubbleList always matches mBubbles.get(i); show relies on this index
        // pairing.
        mBubbleList.removeAllViews();
        if (bubbles == null) {
            return;
        }
        mBubbles.addAll(bubbles);
        // 12 dp in pixels, for example 24 px at density 2.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (TCBubbleInfo bubble : mBubbles) {
            TextView item = new TextView(getContext());
            item.setText(bubble.getName());
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                if (mOnWordInfoCallback != null) {
                    // mTextColor is read at tap time, so the color from the latest show call is
                    // used.
                    mOnWordInfoCallback.onWordInfoCallback(new TCWordParamsInfo(bubble, mTextColor));
                }
            });
            mBubbleList.addView(item);
        }
    }

    /**
     * 显示面板，标出 info 当前的气泡（新建字幕时 info 为 null）
     */
    public void show(TCWordParamsInfo info) {
        mTextColor = info != null ? info.getTextColor() : Color.WHITE;
        for (int i = 0; i < mBubbleList.getChildCount(); i++) {
            // Compared by identity, so the highlight appears only when info holds the very
            // instance passed to setBubbles.
            boolean current = info != null && mBubbles.get(i) == info.getBubbleInfo();
            mBubbleList.getChildAt(i).setBackgroundColor(current ? Color.rgb(0, 170, 255) : Color.TRANSPARENT);
        }
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
