/*
 * A full-width, content-high popup that shows a list of BaseSysDictModel entries through a
 * VideoFilterAdapter, above an empty area. setData swaps the list contents and sends row taps to
 * OnFitlerListener by position; a tap on the empty area just dismisses the window. The caller
 * decides where the window is shown.
 */
package cn.pelrino.ysbscm.home.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.NoScrollListView;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysDictModel;
import cn.pelrino.ysbscm.home.adapter.VideoFilterAdapter;

import java.util.List;

public class VideoFilterPopupwindow extends PopupWindow {
    private View emptyView;
    private NoScrollListView mListView;
    private Context context;
    private VideoFilterAdapter mVideoFilterAdapter;
    private VideoFilterPopupwindow.OnFitlerListener mOnFitlerListener;

    public VideoFilterPopupwindow(Context context) {
        super(context);
        this.context = context;
        init();
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside touchability and focus let the window close when the user touches elsewhere or
        // presses back.
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

        // A non-null background lets outside touches dismiss the window on older platform
        // versions, and a transparent one does this without a visible frame.
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
    }

    private void init() {

        View mView = LayoutInflater.from(context).inflate(R.layout.short_video_filter_popupwindow, null);
        setContentView(mView);
        mListView = (NoScrollListView) mView.findViewById(R.id.filter_listview);
        emptyView = mView.findViewById(R.id.filter_empty);
        mVideoFilterAdapter = new VideoFilterAdapter(context);
        mListView.setAdapter(mVideoFilterAdapter);
    }

    /**
     * 设置窗口透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();

        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Clears the adapter before adding, so each call replaces the previous tab's rows. The filter
     * listener must already be set, because item taps call it without a check.
     */
    public void setData(List<BaseSysDictModel> data) {
        mVideoFilterAdapter.clear();
        mVideoFilterAdapter.addAll(data);
        mListView.setOnItemClickListener((parent, view, position, id) -> mOnFitlerListener.onFitler(position));
        emptyView.setOnClickListener(v -> {
            VideoFilterPopupwindow.this.dismiss();
        });

    }

    public interface OnFitlerListener {
        void onFitler(int position);
    }

    public void setOnFitlerListener(OnFitlerListener l) {
        this.mOnFitlerListener = l;
    }

}
