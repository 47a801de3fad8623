/*
 * Shows the loading-failed layout and treats a tap anywhere on it as a reload request. The layout
 * is inflated into this view, and its text and top padding can be changed. The listener set
 * through setonReloadListener receives this view when tapped.
 */
package cn.pelrino.ysbscm.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;

import com.eltetor.common.DensityUtil;

//加载失败布局
public class LoadingFailedView extends LinearLayout {
    public View root;
    private TextView tv_text;
    private ImageView iv_logo;

    public LoadingFailedView(Context context) {
        super(context);
        initLayout();
    }

    public LoadingFailedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        // Inflating with this view as the parent attaches the layout and returns this view itself,
        // so root is the whole failed view.
        root = LayoutInflater.from(getContext()).inflate(R.layout.loading_failed_layout, this);
        tv_text = root.findViewById(R.id.tv_failed_text);
        iv_logo = root.findViewById(R.id.iv_failed_logo);
        // With no listener set, taps do nothing.
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReload(LoadingFailedView.this);
                }
            }
        });
    }

    public void setFailedText(String text) {
        tv_text.setText(text);
    }

    public void setPaddingTop(int topDp) {
        // Replaces all padding: left, right and bottom become 0, and top is converted from dp to
        // pixels.
        root.setPadding(0, DensityUtil.dip2px(getContext(), topDp), 0, 0);
    }

    public interface onReloadListener {
        public void onReload(LoadingFailedView v);
    }

    private onReloadListener listener;

    public void setonReloadListener(onReloadListener listener) {
        this.listener = listener;
    }
}
