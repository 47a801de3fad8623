/*
 * Gives typed access to three TextViews in R.layout.assess_other_suggest_layout, whose root is a
 * RelativeLayout. Either inflate overload leads to bind. bind resolves tvAnswerOrNot,
 * tvOtherSuggest and tvReplyTime in that order and passes them, with the cast root, to the private
 * constructor. A binding is therefore only ever built with all three present.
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

public final class AssessOtherSuggestLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvAnswerOrNot;

    @NonNull
    public final TextView tvOtherSuggest;

    @NonNull
    public final TextView tvReplyTime;

    /**
     * Stores the references as given, so text set through these fields changes the views in the
     * live tree.
     */
    private AssessOtherSuggestLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvAnswerOrNot, @NonNull TextView tvOtherSuggest,
            @NonNull TextView tvReplyTime) {
        this.rootView = rootView;
        this.tvAnswerOrNot = tvAnswerOrNot;
        this.tvOtherSuggest = tvOtherSuggest;
        this.tvReplyTime = tvReplyTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssessOtherSuggestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssessOtherSuggestLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only shapes the root's LayoutParams here; attaching is left to the
        // addView below, so the value passed to bind is this layout's own root.
        View root = inflater.inflate(R.layout.assess_other_suggest_layout, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssessOtherSuggestLayoutBinding bind(@NonNull View rootView) {
        // Name of the field whose view was not found, used in the exception message
        String missingId;
        // Lookups follow field order. If tv_other_suggest is absent, tvAnswerOrNot is found,
        // missingId is set to tvOtherSuggest, and the break skips tv_reply_time and the
        // constructor, so the throw reports tvOtherSuggest.
        missingId: {
            missingId = "tvAnswerOrNot";
            TextView tvAnswerOrNot = rootView.findViewById(R.id.tv_answer_or_not);
            if (tvAnswerOrNot == null) {
                break missingId;
            }

            missingId = "tvOtherSuggest";
            TextView tvOtherSuggest = rootView.findViewById(R.id.tv_other_suggest);
            if (tvOtherSuggest == null) {
                break missingId;
            }

            missingId = "tvReplyTime";
            TextView tvReplyTime = rootView.findViewById(R.id.tv_reply_time);
            if (tvReplyTime == null) {
                break missingId;
            }

            return new AssessOtherSuggestLayoutBinding((RelativeLayout) rootView, tvAnswerOrNot,
                    tvOtherSuggest, tvReplyTime);
        }
        // An unchecked NullPointerException, so a layout lacking a required ID fails at bind time
        // without any declared exception for callers to handle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
