/*
 * Shows one of three child layouts (loading, empty, error) inflated from a single layout, chosen
 * by the Gloading status passed to setStatus. setData stores a Bundle that the extra* helpers read
 * right after each status switch to apply an optional top margin and, for loading, a background
 * colour. For its values to apply, setData has to be called before setStatus. Tapping the error
 * content runs the retry Runnable given to the constructor.
 */
package cn.pelrino.ysbscm.base.globalloading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.billy.android.loading.Gloading;

import cn.pelrino.ysbscm.R;

public class GlobalLoadingStatusView extends FrameLayout implements View.OnClickListener {
    private View mEmptyLayout;
    private View mErrorLayout;
    private ImageView mLoadingImageView;

    private View mLoadingLayout;

    /**
     * May be null, in which case onClick does nothing.
     */
    private final Runnable mRetryTask;

    /**
     * Null until setData is called; while null, none of the extra* helpers change anything.
     */
    private Bundle mBundle;

    public GlobalLoadingStatusView(Context context, Runnable retryTask) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.loading_layout_status, this, true);
        mLoadingImageView = findViewById(R.id.loading_status_layout_loading_iv);
        mEmptyLayout = findViewById(R.id.loading_status_layout_empty);
        mErrorLayout = findViewById(R.id.loading_status_layout_error);
        mLoadingLayout = findViewById(R.id.loading_status_layout_loading);

        // Only the inner fail-content view gets the listener, so taps elsewhere in the error
        // layout do not retry.
        mErrorLayout.findViewById(R.id.ll_fail_content).setOnClickListener(this);
        mRetryTask = retryTask;
    }

    private void extraEmpty() {
        if (mBundle == null) {
            return;
        }
        // The presence check comes first because Bundle.getInt returns 0 for a missing key, which
        // would otherwise overwrite the layout's own margin with zero.
        Object margins = mBundle.get(GlobalLoadingConst.KEY_TOP_MARGIN);
        if (margins == null) {
            return;
        }

        ViewGroup view = mEmptyLayout.findViewById(R.id.ll_content);
        // The margin can only be changed when the parent supplied MarginLayoutParams; otherwise
        // this is skipped. setLayoutParams is called again so the edited params are applied.
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = mBundle.getInt(GlobalLoadingConst.KEY_TOP_MARGIN);
            view.setLayoutParams(layoutParams);
        }
    }

    private void extraError() {
        if (mBundle == null) {
            return;
        }
        Object margins = mBundle.get(GlobalLoadingConst.KEY_TOP_MARGIN);
        if (margins == null) {
            return;
        }
        ViewGroup view = mErrorLayout.findViewById(R.id.ll_fail_content);
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = mBundle.getInt(GlobalLoadingConst.KEY_TOP_MARGIN);
            view.setLayoutParams(layoutParams);
        }
    }

    private void extraLoading() {
        if (mBundle == null) {
            return;
        }
        Object margins = mBundle.get(GlobalLoadingConst.KEY_TOP_MARGIN);
        if (margins != null) {
            // Unlike the empty and error cases, the margin goes on the loading layout itself
            // rather than on an inner content view.
            if (mLoadingLayout != null && mLoadingLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLoadingLayout.getLayoutParams();
                layoutParams.topMargin = mBundle.getInt(GlobalLoadingConst.KEY_TOP_MARGIN);
                mLoadingLayout.setLayoutParams(layoutParams);
            }
        }
        // The colour is stored as an int, and the same presence check keeps a missing key from
        // painting the background with 0.
        Object groundColor = mBundle.get(GlobalLoadingConst.KEY_STYLE_LOADING_BG_COLOR);
        if (groundColor != null) {
            mLoadingLayout.setBackgroundColor(mBundle.getInt(GlobalLoadingConst.KEY_STYLE_LOADING_BG_COLOR));
        }
    }

    @Override
    public void onClick(View v) {
        if (mRetryTask != null) {
            mRetryTask.run();
        }
    }

    /**
     * Only the reference is stored; its values take effect at the next setStatus call.
     */
    public void setData(Bundle bundle) {
        mBundle = bundle;
    }

    /**
     * 1: loading, 2: load success, 3: load failed, 4: empty data
     */
    public void setStatus(int status) {
        // Unknown status values fall to default and change nothing.
        switch (status) {
            case Gloading.STATUS_LOADING:
                setVisibility(VISIBLE);
                mEmptyLayout.setVisibility(GONE);
                mErrorLayout.setVisibility(GONE);
                mLoadingLayout.setVisibility(VISIBLE);
                ((AnimationDrawable) mLoadingImageView.getDrawable()).start();
                extraLoading();
                break;
            case Gloading.STATUS_LOAD_FAILED:
                setVisibility(VISIBLE);
                mErrorLayout.setVisibility(VISIBLE);
                mEmptyLayout.setVisibility(GONE);
                mLoadingLayout.setVisibility(GONE);
                ((AnimationDrawable) mLoadingImageView.getDrawable()).stop();
                extraError();
                break;
            case Gloading.STATUS_LOAD_SUCCESS:
                // Success hides the whole view and leaves the child layouts' visibility as it was.
                setVisibility(GONE);
                ((AnimationDrawable) mLoadingImageView.getDrawable()).stop();
                break;
            case Gloading.STATUS_EMPTY_DATA:
                setVisibility(VISIBLE);
                mEmptyLayout.setVisibility(VISIBLE);
                mErrorLayout.setVisibility(GONE);
                mLoadingLayout.setVisibility(GONE);
                ((AnimationDrawable) mLoadingImageView.getDrawable()).stop();
                extraEmpty();
                break;
            default:
                break;
        }
    }
}
