/*
 * Binds the home screen layout to six typed final fields: a FrameLayout, a HomeTabBarView, three
 * TextViews and a LinearLayout, all under a RelativeLayout root. inflate builds the tree detached,
 * optionally adds it to the parent, then hands it to bind. bind resolves every ID in field order
 * and either returns a complete binding or throws, so a caller never receives one with a null
 * field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.home.widget.HomeTabBarView;

public final class HomeActivityBinding implements ViewBinding {
    /**
     * Kept private; callers read it through getRoot, which returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView devBuildVersion;

    @NonNull
    public final TextView devImStatus;

    @NonNull
    public final LinearLayout devLlTask;

    @NonNull
    public final TextView devServer;

    @NonNull
    public final FrameLayout homeFrameLayout;

    @NonNull
    public final HomeTabBarView homeTabBarView;

    private HomeActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView devBuildVersion, @NonNull TextView devImStatus,
            @NonNull LinearLayout devLlTask, @NonNull TextView devServer,
            @NonNull FrameLayout homeFrameLayout, @NonNull HomeTabBarView homeTabBarView) {
        this.rootView = rootView;
        this.devBuildVersion = devBuildVersion;
        this.devImStatus = devImStatus;
        this.devLlTask = devLlTask;
        this.devServer = devServer;
        this.homeFrameLayout = homeFrameLayout;
        this.homeTabBarView = homeTabBarView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no layout params are generated for the root from its XML attributes,
        // and the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps root pointing at this layout's own RelativeLayout. When
        // attachment is requested, addView below performs it and needs a non-null parent.
        View root = inflater.inflate(R.layout.home_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeActivityBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing
        String missingName;
        // Six lookups run in field order, and the first null jumps past the return to the throw
        // with missingName set. E.g. a layout without R.id.dev_server yields "Missing required
        // view with ID: devServer", after the three earlier views were found.
        missingId: {
            missingName = "devBuildVersion";
            TextView devBuildVersion = rootView.findViewById(R.id.dev_build_version);
            if (devBuildVersion == null) {
                break missingId;
            }

            missingName = "devImStatus";
            TextView devImStatus = rootView.findViewById(R.id.dev_im_status);
            if (devImStatus == null) {
                break missingId;
            }

            missingName = "devLlTask";
            LinearLayout devLlTask = rootView.findViewById(R.id.dev_ll_task);
            if (devLlTask == null) {
                break missingId;
            }

            missingName = "devServer";
            TextView devServer = rootView.findViewById(R.id.dev_server);
            if (devServer == null) {
                break missingId;
            }

            missingName = "homeFrameLayout";
            FrameLayout homeFrameLayout = rootView.findViewById(R.id.home_frameLayout);
            if (homeFrameLayout == null) {
                break missingId;
            }

            missingName = "homeTabBarView";
            HomeTabBarView homeTabBarView = rootView.findViewById(R.id.homeTabBarView);
            if (homeTabBarView == null) {
                break missingId;
            }

            // All six references are non-null here, and the cast requires the root to be a
            // RelativeLayout.
            return new HomeActivityBinding((RelativeLayout) rootView, devBuildVersion, devImStatus,
                    devLlTask, devServer, homeFrameLayout, homeTabBarView);
        }
        // Reached only through a break, since the block otherwise returns. The message carries the
        // field name, not the resource ID name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
