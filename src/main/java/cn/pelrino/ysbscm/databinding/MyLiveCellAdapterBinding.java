/*
 * Wraps the my_live_cell_adapter layout so callers reach its eleven child views through typed
 * final fields instead of searching the tree each time. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each child by id and hands them to the private constructor
 * only when every lookup succeeded, so a built instance never holds a null view. The root passed
 * to bind must be a LinearLayout, because bind casts it, and getRoot returns that same root.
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
import cn.pelrino.ysbscm.base.views.RoundedImageView;

public final class MyLiveCellAdapterBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; typed as LinearLayout because bind casts the
     * inflated root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is assigned once in the constructor, and since bind checks every
     * lookup first, none of them is null on a built binding.
     */
    @NonNull
    public final TextView btnMyLiveCellPlayState;

    @NonNull
    public final RoundedImageView ivMyLiveCellLogo;

    @NonNull
    public final TextView tvMyLiveCellCouponHint;

    @NonNull
    public final TextView tvMyLiveCellDetail;

    @NonNull
    public final TextView tvMyLiveCellName;

    @NonNull
    public final TextView tvMyLiveCellRedPacketSum;

    @NonNull
    public final TextView tvMyLiveCellSum;

    @NonNull
    public final TextView tvMyLiveCellTime;

    @NonNull
    public final TextView tvMyLiveCellTotalLikeSum;

    @NonNull
    public final TextView tvMyLiveCellTotalPlaySum;

    @NonNull
    public final View viewMyLiveCellDivider;

    /**
     * Private so that instances come only from bind, which has already confirmed that every
     * argument is non-null.
     */
    private MyLiveCellAdapterBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnMyLiveCellPlayState, @NonNull RoundedImageView ivMyLiveCellLogo,
            @NonNull TextView tvMyLiveCellCouponHint, @NonNull TextView tvMyLiveCellDetail,
            @NonNull TextView tvMyLiveCellName, @NonNull TextView tvMyLiveCellRedPacketSum,
            @NonNull TextView tvMyLiveCellSum, @NonNull TextView tvMyLiveCellTime,
            @NonNull TextView tvMyLiveCellTotalLikeSum, @NonNull TextView tvMyLiveCellTotalPlaySum,
            @NonNull View viewMyLiveCellDivider) {
        this.rootView = rootView;
        this.btnMyLiveCellPlayState = btnMyLiveCellPlayState;
        this.ivMyLiveCellLogo = ivMyLiveCellLogo;
        this.tvMyLiveCellCouponHint = tvMyLiveCellCouponHint;
        this.tvMyLiveCellDetail = tvMyLiveCellDetail;
        this.tvMyLiveCellName = tvMyLiveCellName;
        this.tvMyLiveCellRedPacketSum = tvMyLiveCellRedPacketSum;
        this.tvMyLiveCellSum = tvMyLiveCellSum;
        this.tvMyLiveCellTime = tvMyLiveCellTime;
        this.tvMyLiveCellTotalLikeSum = tvMyLiveCellTotalLikeSum;
        this.tvMyLiveCellTotalPlaySum = tvMyLiveCellTotalPlaySum;
        this.viewMyLiveCellDivider = viewMyLiveCellDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attachment, so no parent's layout params are applied and the
     * caller must add the root view somewhere itself.
     */
    @NonNull
    public static MyLiveCellAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyLiveCellAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build layout params
        // suited to the parent without adding the view; the explicit addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.my_live_cell_adapter, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLiveCellAdapterBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        int id;
        String missingId;
        // The labelled block lets each failed lookup break straight to the throw after it; the
        // block cannot end normally because its last statement is a return.
        missingId: {
            // Lookups run in field order, so when several ids are absent only the first is named:
            // with both ivMyLiveCellLogo and tvMyLiveCellTime missing, the message reads "Missing
            // required view with ID: ivMyLiveCellLogo".
            id = R.id.btn_my_live_cell_play_state;
            TextView btnMyLiveCellPlayState = rootView.findViewById(id);
            if (btnMyLiveCellPlayState == null) {
                missingId = "btnMyLiveCellPlayState";
                break missingId;
            }

            id = R.id.iv_my_live_cell_logo;
            RoundedImageView ivMyLiveCellLogo = rootView.findViewById(id);
            if (ivMyLiveCellLogo == null) {
                missingId = "ivMyLiveCellLogo";
                break missingId;
            }

            id = R.id.tv_my_live_cell_coupon_hint;
            TextView tvMyLiveCellCouponHint = rootView.findViewById(id);
            if (tvMyLiveCellCouponHint == null) {
                missingId = "tvMyLiveCellCouponHint";
                break missingId;
            }

            id = R.id.tv_my_live_cell_detail;
            TextView tvMyLiveCellDetail = rootView.findViewById(id);
            if (tvMyLiveCellDetail == null) {
                missingId = "tvMyLiveCellDetail";
                break missingId;
            }

            id = R.id.tv_my_live_cell_name;
            TextView tvMyLiveCellName = rootView.findViewById(id);
            if (tvMyLiveCellName == null) {
                missingId = "tvMyLiveCellName";
                break missingId;
            }

            id = R.id.tv_my_live_cell_red_packet_sum;
            TextView tvMyLiveCellRedPacketSum = rootView.findViewById(id);
            if (tvMyLiveCellRedPacketSum == null) {
                missingId = "tvMyLiveCellRedPacketSum";
                break missingId;
            }

            id = R.id.tv_my_live_cell_sum;
            TextView tvMyLiveCellSum = rootView.findViewById(id);
            if (tvMyLiveCellSum == null) {
                missingId = "tvMyLiveCellSum";
                break missingId;
            }

            id = R.id.tv_my_live_cell_time;
            TextView tvMyLiveCellTime = rootView.findViewById(id);
            if (tvMyLiveCellTime == null) {
                missingId = "tvMyLiveCellTime";
                break missingId;
            }

            id = R.id.tv_my_live_cell_total_like_sum;
            TextView tvMyLiveCellTotalLikeSum = rootView.findViewById(id);
            if (tvMyLiveCellTotalLikeSum == null) {
                missingId = "tvMyLiveCellTotalLikeSum";
                break missingId;
            }

            id = R.id.tv_my_live_cell_total_play_sum;
            TextView tvMyLiveCellTotalPlaySum = rootView.findViewById(id);
            if (tvMyLiveCellTotalPlaySum == null) {
                missingId = "tvMyLiveCellTotalPlaySum";
                break missingId;
            }

            id = R.id.view_my_live_cell_divider;
            View viewMyLiveCellDivider = rootView.findViewById(id);
            if (viewMyLiveCellDivider == null) {
                missingId = "viewMyLiveCellDivider";
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a LinearLayout,
            // even when every child was found.
            return new MyLiveCellAdapterBinding((LinearLayout) rootView, btnMyLiveCellPlayState,
                    ivMyLiveCellLogo, tvMyLiveCellCouponHint, tvMyLiveCellDetail, tvMyLiveCellName,
                    tvMyLiveCellRedPacketSum, tvMyLiveCellSum, tvMyLiveCellTime,
                    tvMyLiveCellTotalLikeSum, tvMyLiveCellTotalPlaySum, viewMyLiveCellDivider);
        }
        // Reached only through a break, so missingId is always set here; the message carries the
        // Java field name, not the resource id name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
