/*
 * Wraps the chart marker layout so callers get its root LinearLayout and its one content TextView
 * as fields instead of looking them up. Either inflate overload builds the view tree and hands it
 * to bind. bind can also be called on a tree that already exists; it finds the child by ID and
 * either returns the binding or throws.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * 图表气泡
 */
public final class LayoutChartMarkviewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView chartMarkviewContent;

    private LayoutChartMarkviewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView chartMarkviewContent) {
        this.rootView = rootView;
        this.chartMarkviewContent = chartMarkviewContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChartMarkviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChartMarkviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent without
        // attaching, so attaching happens only in the addView call below; attachToParent true with
        // a null parent fails there.
        View root = inflater.inflate(R.layout.layout_chart_markview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChartMarkviewBinding bind(@NonNull View rootView) {

        // Leaves the block with the field name of the first missing view.
        String missingId;
        missingId: {
            missingId = "chartMarkviewContent";
            // If the layout lacks chart_markview_content the lookup returns null and the code
            // below throws naming "chartMarkviewContent".
            TextView chartMarkviewContent = rootView.findViewById(R.id.chart_markview_content);
            if (chartMarkviewContent == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here rather than a missing-view error.
            return new LayoutChartMarkviewBinding((LinearLayout) rootView, chartMarkviewContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
