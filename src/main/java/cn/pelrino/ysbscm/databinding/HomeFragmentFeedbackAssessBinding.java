/*
 * Binds the home_fragment_feedback_assess layout, rooted in a LinearLayout, to eight children,
 * among them a FlexibleFrameLayout, a TitPageListLayout, an OtherSuggestFilterBar, a ProgressBar
 * and a plain View. inflate creates the tree and forwards its root to bind. bind looks the
 * children up in field order and stops at the first absent one with a NullPointerException naming
 * its field. Otherwise it returns an instance whose fields all refer to views inside that root.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.assess.widget.OtherSuggestFilterBar;

import com.eltetor.baseview.widget.FlexibleFrameLayout;
import com.eltetor.baseview.widget.listview.TitPageListLayout;

public final class HomeFragmentFeedbackAssessBinding implements ViewBinding {
    /**
     * Returned by getRoot with its LinearLayout type; never reassigned.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlexibleFrameLayout fflAssess;

    @NonNull
    public final LinearLayout llAssessEmptydata;

    @NonNull
    public final LinearLayout llAssessReport;

    @NonNull
    public final LinearLayout llOtherSuggest;

    @NonNull
    public final TitPageListLayout lvAssessOtherSuggest;

    @NonNull
    public final OtherSuggestFilterBar otherSuggestFilterBar;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final View viewLine;

    /**
     * Three LinearLayout parameters are adjacent, so a reordered call in bind would still compile;
     * the call must follow this order.
     */
    private HomeFragmentFeedbackAssessBinding(@NonNull LinearLayout rootView,
            @NonNull FlexibleFrameLayout fflAssess, @NonNull LinearLayout llAssessEmptydata,
            @NonNull LinearLayout llAssessReport, @NonNull LinearLayout llOtherSuggest,
            @NonNull TitPageListLayout lvAssessOtherSuggest,
            @NonNull OtherSuggestFilterBar otherSuggestFilterBar, @NonNull ProgressBar pbLoading,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.fflAssess = fflAssess;
        this.llAssessEmptydata = llAssessEmptydata;
        this.llAssessReport = llAssessReport;
        this.llOtherSuggest = llOtherSuggest;
        this.lvAssessOtherSuggest = lvAssessOtherSuggest;
        this.otherSuggestFilterBar = otherSuggestFilterBar;
        this.pbLoading = pbLoading;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentFeedbackAssessBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentFeedbackAssessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params; attaching happens separately below.
        View root = inflater.inflate(R.layout.home_fragment_feedback_assess, parent, false);
        // A true flag needs a non-null parent; addView runs before bind, so a failed bind leaves
        // the root in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentFeedbackAssessBinding bind(@NonNull View rootView) {
        // Views are looked up in order; the first missing one is reported by its field name.
        String missingId;
        // Any failed lookup breaks to the throw with missingId already set to that view's field
        // name.
        missingId: {
            missingId = "fflAssess";
            // Casting null succeeds, so an absent id still reaches the null check; a view of
            // another type under this id throws ClassCastException at this line.
            FlexibleFrameLayout fflAssess = (FlexibleFrameLayout) rootView.findViewById(R.id.ffl_assess);
            if (fflAssess == null) {
                break missingId;
            }

            missingId = "llAssessEmptydata";
            LinearLayout llAssessEmptydata = (LinearLayout) rootView.findViewById(R.id.ll_assess_emptydata);
            if (llAssessEmptydata == null) {
                break missingId;
            }

            missingId = "llAssessReport";
            LinearLayout llAssessReport = (LinearLayout) rootView.findViewById(R.id.ll_assess_report);
            if (llAssessReport == null) {
                break missingId;
            }

            missingId = "llOtherSuggest";
            LinearLayout llOtherSuggest = (LinearLayout) rootView.findViewById(R.id.ll_other_suggest);
            if (llOtherSuggest == null) {
                break missingId;
            }

            missingId = "lvAssessOtherSuggest";
            TitPageListLayout lvAssessOtherSuggest = (TitPageListLayout) rootView.findViewById(R.id.lv_assess_other_suggest);
            if (lvAssessOtherSuggest == null) {
                break missingId;
            }

            missingId = "otherSuggestFilterBar";
            OtherSuggestFilterBar otherSuggestFilterBar = (OtherSuggestFilterBar) rootView.findViewById(R.id.other_suggest_filter_bar);
            if (otherSuggestFilterBar == null) {
                break missingId;
            }

            missingId = "pbLoading";
            ProgressBar pbLoading = (ProgressBar) rootView.findViewById(R.id.pb_loading);
            if (pbLoading == null) {
                break missingId;
            }

            missingId = "viewLine";
            // No cast here, since the field is a plain View.
            View viewLine = rootView.findViewById(R.id.view_line);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only with all eight views found; the root must be a LinearLayout or the cast
            // throws.
            return new HomeFragmentFeedbackAssessBinding((LinearLayout) rootView, fflAssess,
                    llAssessEmptydata, llAssessReport, llOtherSuggest, lvAssessOtherSuggest,
                    otherSuggestFilterBar, pbLoading, viewLine);
        }
        // Example: if only pb_loading is absent, the message ends with "pbLoading" and the
        // viewLine lookup never runs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
