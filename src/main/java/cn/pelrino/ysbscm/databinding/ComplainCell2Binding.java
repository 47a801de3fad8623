/*
 * Gives typed access to a row of three TextViews under a LinearLayout root. Inflation creates the
 * tree and hands it to bind. bind looks the three up in a fixed order, then either builds a holder
 * with final references or throws a NullPointerException naming the first one it did not find.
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

public final class ComplainCell2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView complainCell2TvContent;

    @NonNull
    public final TextView complainCell2TvTitle;

    @NonNull
    public final TextView tvComplainHead;

    private ComplainCell2Binding(@NonNull LinearLayout rootView,
            @NonNull TextView complainCell2TvContent, @NonNull TextView complainCell2TvTitle,
            @NonNull TextView tvComplainHead) {
        this.rootView = rootView;
        this.complainCell2TvContent = complainCell2TvContent;
        this.complainCell2TvTitle = complainCell2TvTitle;
        this.tvComplainHead = tvComplainHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout attributes produce no layout params until
     * a container adds it.
     */
    @NonNull
    public static ComplainCell2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComplainCell2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, so the method returns this binding
        // rather than parent. parent is still passed so layout params can be built for it.
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.complain_cell2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComplainCell2Binding bind(@NonNull View rootView) {
        // Each lookup records the field name reported if its view is missing.
        int id;
        String missingName;
        missingId: {
            id = R.id.complain_cell2_tv_content;
            missingName = "complainCell2TvContent";
            TextView complainCell2TvContent = rootView.findViewById(id);
            if (complainCell2TvContent == null) {
                break missingId;
            }

            id = R.id.complain_cell2_tv_title;
            missingName = "complainCell2TvTitle";
            TextView complainCell2TvTitle = rootView.findViewById(id);
            if (complainCell2TvTitle == null) {
                break missingId;
            }

            // tvComplainHead is checked last, so it is reported only when the content and title
            // views are both present. If the content view is missing, the message names
            // complainCell2TvContent whatever else is absent.
            id = R.id.tv_complain_head;
            missingName = "tvComplainHead";
            TextView tvComplainHead = rootView.findViewById(id);
            if (tvComplainHead == null) {
                break missingId;
            }

            return new ComplainCell2Binding((LinearLayout) rootView, complainCell2TvContent,
                    complainCell2TvTitle, tvComplainHead);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
