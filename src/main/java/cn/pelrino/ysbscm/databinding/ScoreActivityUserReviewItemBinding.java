/*
 * Wraps the score_activity_user_review_item layout, a LinearLayout root with four TextViews, in a
 * typed binding. inflate hands the inflated root to bind, and bind can also be called on a view
 * inflated elsewhere. bind resolves the four TextViews by ID in a fixed order and builds the
 * binding only when all of them are found; otherwise it throws, naming the first missing one.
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
 * The private constructor makes bind the only source of instances, so each of the four TextView
 * fields is non-null.
 */
public final class ScoreActivityUserReviewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvUserReviewCommentNum;

    @NonNull
    public final TextView tvUserReviewCommentNumUnit;

    @NonNull
    public final TextView tvUserReviewCommentPercent;

    @NonNull
    public final TextView tvUserReviewOvalText;

    private ScoreActivityUserReviewItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvUserReviewCommentNum,
            @NonNull TextView tvUserReviewCommentNumUnit,
            @NonNull TextView tvUserReviewCommentPercent,
            @NonNull TextView tvUserReviewOvalText) {
        this.rootView = rootView;
        this.tvUserReviewCommentNum = tvUserReviewCommentNum;
        this.tvUserReviewCommentNumUnit = tvUserReviewCommentNumUnit;
        this.tvUserReviewCommentPercent = tvUserReviewCommentPercent;
        this.tvUserReviewOvalText = tvUserReviewOvalText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreActivityUserReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and the caller must add it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreActivityUserReviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.score_activity_user_review_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreActivityUserReviewItemBinding bind(@NonNull View rootView) {
        // Name of the first required view that could not be found
        String missingId;
        // missingId is overwritten before each lookup, so when a lookup fails and breaks out it
        // holds that view's field name. For example, a missing tv_user_review_comment_percent
        // leaves it as "tvUserReviewCommentPercent", and tvUserReviewOvalText is never looked up.
        missingId: {
            missingId = "tvUserReviewCommentNum";
            TextView tvUserReviewCommentNum = (TextView) rootView.findViewById(R.id.tv_user_review_comment_num);
            if (tvUserReviewCommentNum == null) {
                break missingId;
            }

            missingId = "tvUserReviewCommentNumUnit";
            TextView tvUserReviewCommentNumUnit = (TextView) rootView.findViewById(R.id.tv_user_review_comment_num_unit);
            if (tvUserReviewCommentNumUnit == null) {
                break missingId;
            }

            missingId = "tvUserReviewCommentPercent";
            TextView tvUserReviewCommentPercent = (TextView) rootView.findViewById(R.id.tv_user_review_comment_percent);
            if (tvUserReviewCommentPercent == null) {
                break missingId;
            }

            missingId = "tvUserReviewOvalText";
            TextView tvUserReviewOvalText = (TextView) rootView.findViewById(R.id.tv_user_review_oval_text);
            if (tvUserReviewOvalText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast needs the root to be a
            // LinearLayout.
            return new ScoreActivityUserReviewItemBinding((LinearLayout) rootView,
                    tvUserReviewCommentNum, tvUserReviewCommentNumUnit,
                    tvUserReviewCommentPercent, tvUserReviewOvalText);
        }
        // Only reachable through a break, since the block otherwise returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
