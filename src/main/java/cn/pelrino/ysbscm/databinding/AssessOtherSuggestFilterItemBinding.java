/*
 * Binds the two TextViews of R.layout.assess_other_suggest_filter_item, under a RelativeLayout
 * root, to final fields. Callers go through inflate, which inflates the layout, optionally
 * attaches it to a parent and then calls bind. bind finds both views by ID and either builds the
 * instance or throws, naming the first one not found.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class AssessOtherSuggestFilterItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvFilterName;

    @NonNull
    public final TextView tvFilterNumber;

    private AssessOtherSuggestFilterItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvFilterName, @NonNull TextView tvFilterNumber) {
        this.rootView = rootView;
        this.tvFilterName = tvFilterName;
        this.tvFilterNumber = tvFilterNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssessOtherSuggestFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssessOtherSuggestFilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's root rather than the parent;
        // a non-null parent still supplies the root's LayoutParams before addView attaches it.
        View root = inflater.inflate(R.layout.assess_other_suggest_filter_item, parent, false);
        // A true flag needs a non-null parent, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssessOtherSuggestFilterItemBinding bind(@NonNull View rootView) {
        // Name of the field whose view was not found, used in the exception message
        String missingId;
        // tvFilterName is checked first, so if both IDs are absent the message names only
        // tvFilterName.
        missingId: {
            missingId = "tvFilterName";
            TextView tvFilterName = rootView.findViewById(R.id.tv_filter_name);
            if (tvFilterName == null) {
                break missingId;
            }

            missingId = "tvFilterNumber";
            TextView tvFilterNumber = rootView.findViewById(R.id.tv_filter_number);
            if (tvFilterNumber == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after both views are found, so a root of the
            // wrong type fails here with ClassCastException.
            return new AssessOtherSuggestFilterItemBinding((RelativeLayout) rootView, tvFilterName,
                    tvFilterNumber);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
