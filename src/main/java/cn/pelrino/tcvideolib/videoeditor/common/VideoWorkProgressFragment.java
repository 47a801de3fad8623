/*
 * Dialog, built entirely in code, for a long-running video job. It shows either an indeterminate
 * spinner or a 0–100 bar with a percent label, plus an optional cancel button. Its setters only
 * store state and call updateViews, which does nothing until the views exist. onViewCreated then
 * applies whatever was set, so the fragment can be configured before it is shown. The owner pushes
 * progress with setProgress, calls onProgressComplete at the end, and calls dismiss to close it.
 * dismiss resets the progress and the spinner flag but keeps the cancel setting.
 */
package cn.pelrino.tcvideolib.videoeditor.common;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.pelrino.tcvideolib.base.BaseActivity;

/**
 * 视频处理（预处理、合成、上传）的进度框。两种样式：转圈的 loading 和带百分比的进度条。
 * 取消按钮默认通知所在页面的 onCancelFragment，也可由 setOnClickStopListener 换成别的处理。
 */
public class VideoWorkProgressFragment extends DialogFragment {

    /**
     * 进度完成（onProgressComplete）时回调
     */
    public interface ProgressFragmentListener {
        void onProgressComplete();
    }

    private static final String KEY_TITLE = "title";

    private TextView mTvTitle;
    private TextView mTvProgress;
    private ProgressBar mProgressBar;
    private ProgressBar mLoadingBar;
    private TextView mBtnStop;

    private int mProgress;
    private boolean mShowLoading;
    private boolean mCanCancel = true;
    private View.OnClickListener mOnClickStopListener;
    private ProgressFragmentListener mProgressFragmentListener;

    public static VideoWorkProgressFragment newInstance(String title) {
        VideoWorkProgressFragment fragment = new VideoWorkProgressFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        // The title travels in the arguments Bundle so it survives the fragment being recreated.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 只能通过取消按钮关闭
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(40, 40, 40, 40);
        // Alpha 204 of 255 gives a black backdrop at 80% opacity.
        root.setBackgroundColor(Color.argb(204, 0, 0, 0));

        mTvTitle = new TextView(getContext());
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setText(getArguments() != null ? getArguments().getString(KEY_TITLE) : "");
        root.addView(mTvTitle);

        mLoadingBar = new ProgressBar(getContext());
        mLoadingBar.setIndeterminate(true);
        root.addView(mLoadingBar);

        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvProgress = new TextView(getContext());
        mTvProgress.setTextColor(Color.WHITE);
        root.addView(mTvProgress);

        mBtnStop = new TextView(getContext());
        mBtnStop.setTextColor(Color.WHITE);
        mBtnStop.setText("取消");
        mBtnStop.setPadding(20, 20, 20, 20);
        // A listener set with setOnClickStopListener replaces the default entirely, so it has to
        // dismiss the dialog itself. The default dismisses and then notifies a BaseActivity host.
        mBtnStop.setOnClickListener(v -> {
            if (mOnClickStopListener != null) {
                mOnClickStopListener.onClick(v);
            } else {
                dismiss();
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).onCancelFragment();
                }
            }
        });
        root.addView(mBtnStop);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateViews();
    }

    private void updateViews() {
        // Setters can run before onCreateView. All views are created together, so one null check
        // covers them.
        if (mTvProgress == null) {
            return;
        }
        mLoadingBar.setVisibility(mShowLoading ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(mShowLoading ? View.GONE : View.VISIBLE);
        mTvProgress.setVisibility(mShowLoading ? View.GONE : View.VISIBLE);
        mProgressBar.setProgress(mProgress);
        // E.g. a progress of 37 shows "37%". The text prints the raw value, while the bar itself
        // stays within its max of 100.
        mTvProgress.setText(mProgress + "%");
        mBtnStop.setVisibility(mCanCancel ? View.VISIBLE : View.GONE);
    }

    /**
     * 0 - 100
     */
    public void setProgress(int progress) {
        mProgress = progress;
        updateViews();
    }

    public int getProgress() {
        return mProgress;
    }

    public void showLoadingLayout() {
        // Hides the bar and percent text and shows the spinner. The cancel button follows only
        // setCanCancel.
        mShowLoading = true;
        updateViews();
    }

    public void showProgressLayout() {
        mShowLoading = false;
        updateViews();
    }

    public void setCanCancel(boolean canCancel) {
        mCanCancel = canCancel;
        updateViews();
    }

    public void setOnClickStopListener(View.OnClickListener listener) {
        mOnClickStopListener = listener;
    }

    public void setProgressFragmentListener(ProgressFragmentListener listener) {
        mProgressFragmentListener = listener;
    }

    /**
     * 处理完成：进度到 100 并通知监听者
     */
    public void onProgressComplete() {
        // Does not close the dialog; closing is left to the caller or the listener.
        setProgress(100);
        if (mProgressFragmentListener != null) {
            mProgressFragmentListener.onProgressComplete();
        }
    }

    @Override
    public void dismiss() {
        // 未显示或已关闭时不再关闭
        if (isAdded()) {
            // The state-loss variant avoids an exception when dismissing after the host has saved
            // its state, e.g. when a job finishes while in the background.
            dismissAllowingStateLoss();
        }
        // Reset so the next show starts at 0% in progress-bar mode.
        mProgress = 0;
        mShowLoading = false;
    }
}
