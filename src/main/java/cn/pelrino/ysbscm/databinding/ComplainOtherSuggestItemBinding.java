/*
 * Binds one suggestion item: a root LinearLayout, an ImageView for the response, and four
 * TextViews for content, date, title and the provider's response. inflate builds the item from
 * R.layout.complain_other_suggest_item and delegates to bind. bind is the only caller of the
 * private constructor and checks all five children before any holder exists, so a holder never
 * carries a null field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class ComplainOtherSuggestItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child that is not a TextView. If R.id.iv_response resolves to a View that is not an
     * ImageView, the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ImageView ivResponse;

    @NonNull
    public final TextView tvOtherSuggestContent;

    @NonNull
    public final TextView tvOtherSuggestDate;

    @NonNull
    public final TextView tvOtherSuggestTitle;

    @NonNull
    public final TextView tvResponseFromProvider;

    private ComplainOtherSuggestItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivResponse,
                                            @NonNull TextView tvOtherSuggestContent,
                                            @NonNull TextView tvOtherSuggestDate,
                                            @NonNull TextView tvOtherSuggestTitle,
                                            @NonNull TextView tvResponseFromProvider) {
        this.rootView = rootView;
        this.ivResponse = ivResponse;
        this.tvOtherSuggestContent = tvOtherSuggestContent;
        this.tvOtherSuggestDate = tvOtherSuggestDate;
        this.tvOtherSuggestTitle = tvOtherSuggestTitle;
        this.tvResponseFromProvider = tvResponseFromProvider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplainOtherSuggestItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent supplies layout params and nothing is attached; the caller places getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComplainOtherSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned View the item's own root instead of the parent, so bind
        // searches the right tree.
        View root = inflater.inflate(R.layout.complain_other_suggest_item, parent, false);
        if (attachToParent) {
            // Runs after inflation, so the root is added to parent exactly once. This path
            // requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComplainOtherSuggestItemBinding bind(@NonNull View rootView) {
        String missingId;
        // Each step sets missingId before its lookup, so whichever break fires, the throw below
        // reports the matching name.
        missingId:
        {
            missingId = "ivResponse";
            ImageView ivResponse = rootView.findViewById(R.id.iv_response);
            if (ivResponse == null) {
                break missingId;
            }

            missingId = "tvOtherSuggestContent";
            TextView tvOtherSuggestContent = rootView.findViewById(R.id.tv_other_suggest_content);
            if (tvOtherSuggestContent == null) {
                break missingId;
            }

            missingId = "tvOtherSuggestDate";
            TextView tvOtherSuggestDate = rootView.findViewById(R.id.tv_other_suggest_date);
            if (tvOtherSuggestDate == null) {
                break missingId;
            }

            missingId = "tvOtherSuggestTitle";
            TextView tvOtherSuggestTitle = rootView.findViewById(R.id.tv_other_suggest_title);
            if (tvOtherSuggestTitle == null) {
                break missingId;
            }

            missingId = "tvResponseFromProvider";
            TextView tvResponseFromProvider = rootView.findViewById(R.id.tv_response_from_provider);
            if (tvResponseFromProvider == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, and the cast requires the
            // item's root to be a LinearLayout.
            return new ComplainOtherSuggestItemBinding((LinearLayout) rootView, ivResponse, tvOtherSuggestContent,
                    tvOtherSuggestDate, tvOtherSuggestTitle, tvResponseFromProvider);
        }
        // Example: with every view present except R.id.tv_other_suggest_title, three lookups pass
        // and the fourth breaks. The message ends "tvOtherSuggestTitle", and
        // tvResponseFromProvider is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
