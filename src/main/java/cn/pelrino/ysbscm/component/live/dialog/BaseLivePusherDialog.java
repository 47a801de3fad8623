/*
 * Shared base for the bottom sheets shown over the live pusher screen. initContentView inflates a
 * common layout with a close button, a title and a vertical list, wraps the list in a Gloading
 * holder, and wires the close button to dismiss. Subclasses supply getNetData, which the holder's
 * retry calls with loading shown, and they set mLvbId before loading.
 */
package cn.pelrino.ysbscm.component.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BasePopupWindow;

import com.billy.android.loading.Gloading;

public abstract class BaseLivePusherDialog extends BasePopupWindow {

    protected ViewGroup mRootView;
    protected View mCloseView;
    protected TextView mTitleView;
    protected RecyclerView mRecyclerView;
    protected Gloading.Holder mGlobalLoadingHolder;
    /**
     * Broadcast id used by getNetData; it stays 0 until a subclass assigns it.
     */
    protected int mLvbId;

    /**
     * showLoading decides whether the holder switches to its loading state before the request
     * starts.
     */
    protected abstract void getNetData(boolean showLoading);

    public BaseLivePusherDialog(@NonNull Context context) {
        super(context);
        setAnimationStyle(R.style.popupwindow_animation_style);
    }

    @Override
    protected void initContentView(Context context) {
        mRootView = (ViewGroup) View.inflate(context, R.layout.dialog_live_dialog, null);
        mCloseView = mRootView.findViewById(R.id.live_dialog_iv_close);
        mTitleView = mRootView.findViewById(R.id.live_dialog_iv_title);
        mRecyclerView = mRootView.findViewById(R.id.live_dialog_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The wrap puts status views in the list's place; retry reloads through the subclass with
        // the loading view shown.
        mGlobalLoadingHolder = Gloading.getDefault().wrap(mRecyclerView).withRetry(new Runnable() {
            @Override
            public void run() {
                getNetData(true);
            }
        });
        setContentView(mRootView);
        initListener();
    }

    protected void initListener() {
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Anchored to the parent's window at the bottom, with no offset.
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

}
