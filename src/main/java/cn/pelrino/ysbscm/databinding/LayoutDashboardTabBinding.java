/*
 * Binds the dashboard tab layout, exposing its LinearLayout root, an indicator view and a
 * LinearLayout named tabRoot as final fields. inflate builds the tree and passes it to bind. bind
 * resolves both children in a fixed order and either returns a complete binding or throws for the
 * first one it cannot find.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * 看板tab
 */
public final class LayoutDashboardTabBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View tabIndicator;

    @NonNull
    public final LinearLayout tabRoot;

    private LayoutDashboardTabBinding(@NonNull LinearLayout rootView, @NonNull View tabIndicator,
            @NonNull LinearLayout tabRoot) {
        this.rootView = rootView;
        this.tabIndicator = tabIndicator;
        this.tabRoot = tabRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDashboardTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDashboardTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view joins the parent solely through
        // addView when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_dashboard_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDashboardTabBinding bind(@NonNull View rootView) {

        // Leaves the block with the field name of the first missing view.
        String missingId;
        missingId: {
            missingId = "tabIndicator";
            // tab_indicator is checked first, so if both children are missing the exception names
            // "tabIndicator", not "tabRoot".
            View tabIndicator = rootView.findViewById(R.id.tab_indicator);
            if (tabIndicator == null) {
                break missingId;
            }

            missingId = "tabRoot";
            // findViewById also matches the view it is called on, so if the root itself has the ID
            // tab_root, this field and getRoot() refer to the same LinearLayout.
            LinearLayout tabRoot = rootView.findViewById(R.id.tab_root);
            if (tabRoot == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new LayoutDashboardTabBinding((LinearLayout) rootView, tabIndicator, tabRoot);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
