/*
 * Binds a row of eight TextViews under a RelativeLayout root. Both inflate overloads end in bind,
 * which resolves the eight views in a fixed order against the root and its descendants. Success
 * yields a holder whose final fields keep those references for its lifetime. The first absent view
 * instead produces a NullPointerException naming its field, and later views are never searched.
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

public final class ComplainCellBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView complainCellTvComplainOrder;

    @NonNull
    public final TextView complainCellTvComplainPerson;

    @NonNull
    public final TextView complainCellTvComplainType;

    @NonNull
    public final TextView complainCellTvOrderCost;

    @NonNull
    public final TextView complainCellTvOrderState;

    @NonNull
    public final TextView complainCellTvState;

    @NonNull
    public final TextView complainCellTvStore;

    @NonNull
    public final TextView tvCopy;

    private ComplainCellBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView complainCellTvComplainOrder,
            @NonNull TextView complainCellTvComplainPerson,
            @NonNull TextView complainCellTvComplainType, @NonNull TextView complainCellTvOrderCost,
            @NonNull TextView complainCellTvOrderState, @NonNull TextView complainCellTvState,
            @NonNull TextView complainCellTvStore, @NonNull TextView tvCopy) {
        this.rootView = rootView;
        this.complainCellTvComplainOrder = complainCellTvComplainOrder;
        this.complainCellTvComplainPerson = complainCellTvComplainPerson;
        this.complainCellTvComplainType = complainCellTvComplainType;
        this.complainCellTvOrderCost = complainCellTvOrderCost;
        this.complainCellTvOrderState = complainCellTvOrderState;
        this.complainCellTvState = complainCellTvState;
        this.complainCellTvStore = complainCellTvStore;
        this.tvCopy = tvCopy;
    }

    /**
     * Narrows ViewBinding's View-returning getRoot to RelativeLayout through a covariant override,
     * so callers can use layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout attributes give no layout params until
     * some container adds it.
     */
    @NonNull
    public static ComplainCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComplainCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflation so the method can return this binding; inflating with
        // attachToRoot true would return parent instead. parent is still passed so the root's
        // layout attributes become params for it. attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.complain_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each assignment casts the found view to TextView. A view of another class under one of these
     * ids therefore ends the call with ClassCastException instead of taking the missing-view path
     * to the throw below.
     */
    @NonNull
    public static ComplainCellBinding bind(@NonNull View rootView) {
        // Each lookup records the field name reported if its view is missing.
        int id;
        String missingName;
        missingId: {
            id = R.id.complain_cell_tv_complain_order;
            missingName = "complainCellTvComplainOrder";
            TextView complainCellTvComplainOrder = rootView.findViewById(id);
            if (complainCellTvComplainOrder == null) {
                break missingId;
            }

            id = R.id.complain_cell_tv_complain_person;
            missingName = "complainCellTvComplainPerson";
            TextView complainCellTvComplainPerson = rootView.findViewById(id);
            if (complainCellTvComplainPerson == null) {
                break missingId;
            }

            id = R.id.complain_cell_tv_complain_type;
            missingName = "complainCellTvComplainType";
            TextView complainCellTvComplainType = rootView.findViewById(id);
            if (complainCellTvComplainType == null) {
                break missingId;
            }

            id = R.id.complain_cell_tv_order_cost;
            missingName = "complainCellTvOrderCost";
            TextView complainCellTvOrderCost = rootView.findViewById(id);
            if (complainCellTvOrderCost == null) {
                break missingId;
            }

            id = R.id.complain_cell_tv_order_state;
            missingName = "complainCellTvOrderState";
            TextView complainCellTvOrderState = rootView.findViewById(id);
            if (complainCellTvOrderState == null) {
                break missingId;
            }

            id = R.id.complain_cell_tv_state;
            missingName = "complainCellTvState";
            TextView complainCellTvState = rootView.findViewById(id);
            if (complainCellTvState == null) {
                break missingId;
            }

            id = R.id.complain_cell_tv_store;
            missingName = "complainCellTvStore";
            TextView complainCellTvStore = rootView.findViewById(id);
            if (complainCellTvStore == null) {
                break missingId;
            }

            // tvCopy is the last of eight lookups. If it alone is absent, all seven earlier views
            // have been found and discarded before the throw names tvCopy.
            id = R.id.tv_copy;
            missingName = "tvCopy";
            TextView tvCopy = rootView.findViewById(id);
            if (tvCopy == null) {
                break missingId;
            }

            // Runs only when all eight views were found. The root is cast to RelativeLayout to
            // match the field and getRoot, so a root of another layout class throws
            // ClassCastException here.
            return new ComplainCellBinding((RelativeLayout) rootView, complainCellTvComplainOrder,
                    complainCellTvComplainPerson, complainCellTvComplainType, complainCellTvOrderCost,
                    complainCellTvOrderState, complainCellTvState, complainCellTvStore, tvCopy);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
