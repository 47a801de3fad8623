/*
 * Wraps the home banner window layout, a RelativeLayout root holding a ViewPager and a
 * LinearLayout, in a binding with typed final references. Inflation follows the same sequence as
 * the other bindings: inflate detached, optionally add to the parent, then call bind. bind looks
 * up both IDs and throws if either is missing.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;

/**
 * 首页轮播窗口
 */
public final class HomeBannerWindowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout homeSlideBannerLlDotTask;

    @NonNull
    public final ViewPager viewPager;

    private HomeBannerWindowBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout homeSlideBannerLlDotTask, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.homeSlideBannerLlDotTask = homeSlideBannerLlDotTask;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBannerWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBannerWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When given, parent only supplies layout params here. attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.home_banner_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBannerWindowBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing
        String missingName;
        // homeSlideBannerLlDotTask is checked first, so if both views are absent the message names
        // it and viewPager is never looked up.
        missingId: {
            missingName = "homeSlideBannerLlDotTask";
            LinearLayout homeSlideBannerLlDotTask = rootView.findViewById(R.id.homeSlideBanner_ll_dotTask);
            if (homeSlideBannerLlDotTask == null) {
                break missingId;
            }

            missingName = "viewPager";
            ViewPager viewPager = rootView.findViewById(R.id.viewPager);
            if (viewPager == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a RelativeLayout.
            return new HomeBannerWindowBinding((RelativeLayout) rootView, homeSlideBannerLlDotTask,
                    viewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
