/*
 * Wraps the views of the exclusive_sales_view layout in one object, so callers reach them through
 * typed fields instead of repeated lookups. Either inflate method builds the layout and passes its
 * root to bind. bind looks up the four child views by id in a fixed order and, only when every one
 * is found, hands them with the root to the private constructor. A missing view stops the lookups
 * and ends in a NullPointerException naming the field, so a returned binding never holds a null
 * view.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.home.component.dashboard.widget.ExclusiveSalesItemView;

public final class ExclusiveSalesViewBinding implements ViewBinding {
    /**
     * Outermost view of the layout; bind casts the given root to ConstraintLayout, so the layout's
     * top element has to be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView exclusiveSalesViewTvJumpUrl;

    @NonNull
    public final TextView exclusiveSalesViewTvTitle;

    @NonNull
    public final ExclusiveSalesItemView exclusiveSalesViewVLastExclusive;

    @NonNull
    public final ExclusiveSalesItemView exclusiveSalesViewVNowExclusive;

    /**
     * Private, so bind is the only way to build an instance, and every argument it passes has
     * already passed a null check.
     */
    private ExclusiveSalesViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView exclusiveSalesViewTvJumpUrl, @NonNull TextView exclusiveSalesViewTvTitle,
            @NonNull ExclusiveSalesItemView exclusiveSalesViewVLastExclusive,
            @NonNull ExclusiveSalesItemView exclusiveSalesViewVNowExclusive) {
        this.rootView = rootView;
        this.exclusiveSalesViewTvJumpUrl = exclusiveSalesViewTvJumpUrl;
        this.exclusiveSalesViewTvTitle = exclusiveSalesViewTvTitle;
        this.exclusiveSalesViewVLastExclusive = exclusiveSalesViewVLastExclusive;
        this.exclusiveSalesViewVNowExclusive = exclusiveSalesViewVNowExclusive;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExclusiveSalesViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExclusiveSalesViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here because LayoutInflater would otherwise return the parent
        // instead of the inflated root that bind needs; parent still supplies layout params, and
        // attaching is done by hand on the next line, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.exclusive_sales_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExclusiveSalesViewBinding bind(@NonNull View rootView) {
        // Name of the field whose view was looked up last, reported if it is missing
        String missingId;
        // Each failed lookup breaks out of this labeled block, skipping the return and reaching
        // the throw below with missingId still naming the failed field; if the jump-url view is
        // found but the title is not, the message ends with exclusiveSalesViewTvTitle.
        missingId: {
            missingId = "exclusiveSalesViewTvJumpUrl";
            TextView exclusiveSalesViewTvJumpUrl = rootView.findViewById(R.id.exclusive_sales_view_tv_jump_url);
            if (exclusiveSalesViewTvJumpUrl == null) {
                break missingId;
            }

            missingId = "exclusiveSalesViewTvTitle";
            TextView exclusiveSalesViewTvTitle = rootView.findViewById(R.id.exclusive_sales_view_tv_title);
            if (exclusiveSalesViewTvTitle == null) {
                break missingId;
            }

            missingId = "exclusiveSalesViewVLastExclusive";
            ExclusiveSalesItemView exclusiveSalesViewVLastExclusive = rootView.findViewById(R.id.exclusive_sales_view_v_last_exclusive);
            if (exclusiveSalesViewVLastExclusive == null) {
                break missingId;
            }

            missingId = "exclusiveSalesViewVNowExclusive";
            ExclusiveSalesItemView exclusiveSalesViewVNowExclusive = rootView.findViewById(R.id.exclusive_sales_view_v_now_exclusive);
            if (exclusiveSalesViewVNowExclusive == null) {
                break missingId;
            }

            return new ExclusiveSalesViewBinding((ConstraintLayout) rootView,
                    exclusiveSalesViewTvJumpUrl, exclusiveSalesViewTvTitle,
                    exclusiveSalesViewVLastExclusive, exclusiveSalesViewVNowExclusive);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
