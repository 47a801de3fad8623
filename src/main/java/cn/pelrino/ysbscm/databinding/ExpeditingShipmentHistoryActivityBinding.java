/*
 * Binds the expediting_shipment_history_activity layout to an object holding its ConstraintLayout
 * root and two children, a YSBSCMNavigationBar and a RecyclerView. Inflation goes through bind,
 * which finds each child by id, first the bar and then the list, and throws a NullPointerException
 * naming the first field not found; only when both exist is the private constructor called.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class ExpeditingShipmentHistoryActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final YSBSCMNavigationBar expeditingShipmentHistoryNavigationBar;

    @NonNull
    public final RecyclerView expeditingShipmentHistoryRvContent;

    private ExpeditingShipmentHistoryActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull YSBSCMNavigationBar expeditingShipmentHistoryNavigationBar,
            @NonNull RecyclerView expeditingShipmentHistoryRvContent) {
        this.rootView = rootView;
        this.expeditingShipmentHistoryNavigationBar = expeditingShipmentHistoryNavigationBar;
        this.expeditingShipmentHistoryRvContent = expeditingShipmentHistoryRvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpeditingShipmentHistoryActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpeditingShipmentHistoryActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root rather than
        // parent; attaching, when asked for, is done by hand on the next line and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.expediting_shipment_history_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpeditingShipmentHistoryActivityBinding bind(@NonNull View rootView) {
        // Name of the field whose view was looked up last, reported if it is missing
        String missingId;
        // If the navigation bar is missing, the RecyclerView is never looked up, so the message
        // names expeditingShipmentHistoryNavigationBar even when both views are absent.
        missingId: {
            missingId = "expeditingShipmentHistoryNavigationBar";
            YSBSCMNavigationBar expeditingShipmentHistoryNavigationBar = rootView.findViewById(R.id.expediting_shipment_history_navigation_bar);
            if (expeditingShipmentHistoryNavigationBar == null) {
                break missingId;
            }

            missingId = "expeditingShipmentHistoryRvContent";
            RecyclerView expeditingShipmentHistoryRvContent = rootView.findViewById(R.id.expediting_shipment_history_rv_content);
            if (expeditingShipmentHistoryRvContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a
            // ConstraintLayout, and this check runs only after both children have been found.
            return new ExpeditingShipmentHistoryActivityBinding((ConstraintLayout) rootView,
                    expeditingShipmentHistoryNavigationBar, expeditingShipmentHistoryRvContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
