/*
 * Holds typed references to the twenty-one child views of the expediting_shipment_detail_activity
 * layout plus its ConstraintLayout root, so callers work with fields rather than searching the
 * hierarchy each time. The inflate overloads build the layout and pass its root to bind. bind
 * looks up each child by id in field declaration order and gives up at the first one not found,
 * throwing a NullPointerException that names that field. Only when all lookups succeed does bind
 * call the private constructor, so every public field of a returned binding is non-null and fixed
 * for its lifetime.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class ExpeditingShipmentDetailActivityBinding implements ViewBinding {
    /**
     * Outermost view; it reaches this field only through the cast in bind, so the layout's top
     * element has to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout looked up by its own id under the root, held apart from the rootView
     * field.
     */
    @NonNull
    public final ConstraintLayout clExpeditingShipmentDetailCountdown;

    /**
     * A view of any class other than YSBSCMNavigationBar under this id fails the assignment cast
     * in bind.
     */
    @NonNull
    public final YSBSCMNavigationBar expeditingShipmentDetailNavigationBar;

    @NonNull
    public final ImageView ivExpeditingShipmentDetailCountdown;

    /**
     * Typed as plain View, so whatever widget carries this id is accepted without a cast failure,
     * and only View methods are available on it through this field.
     */
    @NonNull
    public final View ivExpeditingShipmentDetailTopLine;

    @NonNull
    public final LinearLayout llExpeditingShipmentDetailOrderItem;

    /**
     * The TextView fields from here down all share one type, so the compiler cannot catch two of
     * them being swapped in the constructor call or in the assignments.
     */
    @NonNull
    public final TextView tvExpeditingShipmentDetailAmount;

    @NonNull
    public final TextView tvExpeditingShipmentDetailApplyContent;

    @NonNull
    public final TextView tvExpeditingShipmentDetailApplyTime;

    @NonNull
    public final TextView tvExpeditingShipmentDetailApplyType;

    @NonNull
    public final TextView tvExpeditingShipmentDetailClose;

    @NonNull
    public final TextView tvExpeditingShipmentDetailCopy;

    @NonNull
    public final TextView tvExpeditingShipmentDetailCountdown;

    @NonNull
    public final TextView tvExpeditingShipmentDetailCountdownTip;

    /**
     * Like ivExpeditingShipmentDetailTopLine, typed as View although it sits among TextView
     * fields, so callers get no TextView methods through it without a cast of their own.
     */
    @NonNull
    public final View tvExpeditingShipmentDetailLine;

    @NonNull
    public final TextView tvExpeditingShipmentDetailNameAndPhone;

    @NonNull
    public final TextView tvExpeditingShipmentDetailOrderTime;

    @NonNull
    public final TextView tvExpeditingShipmentDetailOrdersn;

    @NonNull
    public final TextView tvExpeditingShipmentDetailProgressState;

    @NonNull
    public final TextView tvExpeditingShipmentDetailProgressTip;

    @NonNull
    public final TextView tvExpeditingShipmentDetailState;

    @NonNull
    public final TextView tvExpeditingShipmentDetailStoreName;

    /**
     * Takes the twenty-one children after the root, in the same order as the field declarations;
     * bind's argument list must keep that order because many parameters share a type.
     */
    private ExpeditingShipmentDetailActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clExpeditingShipmentDetailCountdown,
            @NonNull YSBSCMNavigationBar expeditingShipmentDetailNavigationBar,
            @NonNull ImageView ivExpeditingShipmentDetailCountdown,
            @NonNull View ivExpeditingShipmentDetailTopLine,
            @NonNull LinearLayout llExpeditingShipmentDetailOrderItem,
            @NonNull TextView tvExpeditingShipmentDetailAmount,
            @NonNull TextView tvExpeditingShipmentDetailApplyContent,
            @NonNull TextView tvExpeditingShipmentDetailApplyTime,
            @NonNull TextView tvExpeditingShipmentDetailApplyType,
            @NonNull TextView tvExpeditingShipmentDetailClose,
            @NonNull TextView tvExpeditingShipmentDetailCopy,
            @NonNull TextView tvExpeditingShipmentDetailCountdown,
            @NonNull TextView tvExpeditingShipmentDetailCountdownTip,
            @NonNull View tvExpeditingShipmentDetailLine,
            @NonNull TextView tvExpeditingShipmentDetailNameAndPhone,
            @NonNull TextView tvExpeditingShipmentDetailOrderTime,
            @NonNull TextView tvExpeditingShipmentDetailOrdersn,
            @NonNull TextView tvExpeditingShipmentDetailProgressState,
            @NonNull TextView tvExpeditingShipmentDetailProgressTip,
            @NonNull TextView tvExpeditingShipmentDetailState,
            @NonNull TextView tvExpeditingShipmentDetailStoreName) {
        // Plain field stores; no view is read or configured during construction.
        this.rootView = rootView;
        this.clExpeditingShipmentDetailCountdown = clExpeditingShipmentDetailCountdown;
        this.expeditingShipmentDetailNavigationBar = expeditingShipmentDetailNavigationBar;
        this.ivExpeditingShipmentDetailCountdown = ivExpeditingShipmentDetailCountdown;
        this.ivExpeditingShipmentDetailTopLine = ivExpeditingShipmentDetailTopLine;
        this.llExpeditingShipmentDetailOrderItem = llExpeditingShipmentDetailOrderItem;
        this.tvExpeditingShipmentDetailAmount = tvExpeditingShipmentDetailAmount;
        this.tvExpeditingShipmentDetailApplyContent = tvExpeditingShipmentDetailApplyContent;
        this.tvExpeditingShipmentDetailApplyTime = tvExpeditingShipmentDetailApplyTime;
        this.tvExpeditingShipmentDetailApplyType = tvExpeditingShipmentDetailApplyType;
        this.tvExpeditingShipmentDetailClose = tvExpeditingShipmentDetailClose;
        this.tvExpeditingShipmentDetailCopy = tvExpeditingShipmentDetailCopy;
        this.tvExpeditingShipmentDetailCountdown = tvExpeditingShipmentDetailCountdown;
        this.tvExpeditingShipmentDetailCountdownTip = tvExpeditingShipmentDetailCountdownTip;
        this.tvExpeditingShipmentDetailLine = tvExpeditingShipmentDetailLine;
        this.tvExpeditingShipmentDetailNameAndPhone = tvExpeditingShipmentDetailNameAndPhone;
        this.tvExpeditingShipmentDetailOrderTime = tvExpeditingShipmentDetailOrderTime;
        this.tvExpeditingShipmentDetailOrdersn = tvExpeditingShipmentDetailOrdersn;
        this.tvExpeditingShipmentDetailProgressState = tvExpeditingShipmentDetailProgressState;
        this.tvExpeditingShipmentDetailProgressTip = tvExpeditingShipmentDetailProgressTip;
        this.tvExpeditingShipmentDetailState = tvExpeditingShipmentDetailState;
        this.tvExpeditingShipmentDetailStoreName = tvExpeditingShipmentDetailStoreName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpeditingShipmentDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root gets no layout params from a container and
        // stays unattached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpeditingShipmentDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so LayoutInflater returns the inflated root rather than parent,
        // which is what bind must search; parent only lends layout params, and when attachToParent
        // is true the next line attaches the root by hand and needs parent to be non-null.
        View root = inflater.inflate(R.layout.expediting_shipment_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the freshly inflated root, so its lookups search only this layout's
        // subtree.
        return bind(root);
    }

    @NonNull
    public static ExpeditingShipmentDetailActivityBinding bind(@NonNull View rootView) {
        // Name of the field whose view was looked up last, reported if it is missing
        String missingId;
        // Every failed lookup breaks out of this labeled block, skipping the return; if the first
        // twenty lookups succeed and the store-name view is absent, missingId holds
        // tvExpeditingShipmentDetailStoreName when the throw below runs.
        missingId: {
            missingId = "clExpeditingShipmentDetailCountdown";
            // findViewById returns the first match in the root or its descendants; the result is
            // cast to the declared type on assignment, so a view of another type under this id
            // throws ClassCastException here instead of yielding null.
            ConstraintLayout clExpeditingShipmentDetailCountdown = rootView.findViewById(R.id.cl_expediting_shipment_detail_countdown);
            if (clExpeditingShipmentDetailCountdown == null) {
                break missingId;
            }

            missingId = "expeditingShipmentDetailNavigationBar";
            YSBSCMNavigationBar expeditingShipmentDetailNavigationBar = rootView.findViewById(R.id.expediting_shipment_detail_navigation_bar);
            if (expeditingShipmentDetailNavigationBar == null) {
                break missingId;
            }

            missingId = "ivExpeditingShipmentDetailCountdown";
            ImageView ivExpeditingShipmentDetailCountdown = rootView.findViewById(R.id.iv_expediting_shipment_detail_countdown);
            if (ivExpeditingShipmentDetailCountdown == null) {
                break missingId;
            }

            missingId = "ivExpeditingShipmentDetailTopLine";
            // Declared as View, this lookup can fail only on absence, never on type.
            View ivExpeditingShipmentDetailTopLine = rootView.findViewById(R.id.iv_expediting_shipment_detail_top_line);
            if (ivExpeditingShipmentDetailTopLine == null) {
                break missingId;
            }

            missingId = "llExpeditingShipmentDetailOrderItem";
            // Only the container is bound; nothing in this class reaches views placed inside it.
            LinearLayout llExpeditingShipmentDetailOrderItem = rootView.findViewById(R.id.ll_expediting_shipment_detail_order_item);
            if (llExpeditingShipmentDetailOrderItem == null) {
                break missingId;
            }

            missingId = "tvExpeditingShipmentDetailAmount";
            // Lookups continue only while each earlier one succeeded, so a view missing further up
            // leaves this and all later lookups unrun.
            TextView tvExpeditingShipmentDetailAmount = rootView.findViewById(R.id.tv_expediting_shipment_detail_amount);
            if (tvExpeditingShipmentDetailAmount == null) {
                break missingId;
            }

            missingId = "tvExpeditingShipmentDetailApplyContent";
            TextView tvExpeditingShipmentDetailApplyContent = rootView.findViewById(R.id.tv_expediting_shipment_detail_apply_content);
            if (tvExpeditingShipmentDetailApplyContent == null) {
                break missingId;
            }

            missingId = "tvExpeditingShipmentDetailApplyTime";
            TextView tvExpeditingShipmentDetailApplyTime = rootView.findViewById(R.id.tv_expediting_shipment_detail_apply_time);
            if (tvExpeditingShipmentDetailApplyTime == null) {
                break missingId;
            }

            missingId = "tvExpeditingShipmentDetailApplyType";
            TextView tvExpeditingShipmentDetailApplyType = rootView.findViewById(R.id.tv_expediting_shipment_detail_apply_type);
            if (tvExpeditingShipmentDetailApplyType == null) {
                break missingId;
            }

            missingId = "tvExpeditingShipmentDetailClose";
            TextView tvExpeditingShipmentDetailClose = rootView.findViewById(R.id.tv_expediting_shipment_detail_close);
            if (tvExpeditingShipmentDetailClose == null) {
                break missingId;
            }

            missingId = "tvExpeditingShipmentDetailCopy";
            TextView tvExpeditingShipmentDetailCopy = rootView.findViewById(R.id.tv_expediting_shipment_detail_copy);
            if (tvExpeditingShipmentDetailCopy == null) {
                break missingId;
            }

            missingId = "tvExpeditingShipmentDetailCountdown";
            // This TextView and the container clExpeditingShipmentDetailCountdown have separate
            // ids and are looked up independently; finding one says nothing about the other.
            TextView tvExpeditingShipmentDetailCountdown = rootView.findViewById(R.id.tv_expediting_shipment_detail_countdown);
            if (tvExpeditingShipmentDetailCountdown == null) {
                break missingId;
            }

            missingId = "tvExpeditingShipmentDetailCountdownTip";
            TextView tvExpeditingShipmentDetailCountdownTip = rootView.findViewById(R.id.tv_expediting_shipment_detail_countdown_tip);
            if (tvExpeditingShipmentDetailCountdownTip == null) {
                break missingId;
            }

            missingId = "tvExpeditingShipmentDetailLine";
            // As with the top line, a View-typed lookup, so any widget with this id satisfies it.
            View tvExpeditingShipmentDetailLine = rootView.findViewById(R.id.tv_expediting_shipment_detail_line);
            if (tvExpeditingShipmentDetailLine == null) {
                break missingId;
            }

            missingId = "tvExpeditingShipmentDetailNameAndPhone";
            TextView tvExpeditingShipmentDetailNameAndPhone = rootView.findViewById(R.id.tv_expediting_shipment_detail_name_and_phone);
            if (tvExpeditingShipmentDetailNameAndPhone == null) {
                break missingId;
            }

            missingId = "tvExpeditingShipmentDetailOrderTime";
            TextView tvExpeditingShipmentDetailOrderTime = rootView.findViewById(R.id.tv_expediting_shipment_detail_order_time);
            if (tvExpeditingShipmentDetailOrderTime == null) {
                break missingId;
            }

            missingId = "tvExpeditingShipmentDetailOrdersn";
            TextView tvExpeditingShipmentDetailOrdersn = rootView.findViewById(R.id.tv_expediting_shipment_detail_ordersn);
            if (tvExpeditingShipmentDetailOrdersn == null) {
                break missingId;
            }

            missingId = "tvExpeditingShipmentDetailProgressState";
            TextView tvExpeditingShipmentDetailProgressState = rootView.findViewById(R.id.tv_expediting_shipment_detail_progress_state);
            if (tvExpeditingShipmentDetailProgressState == null) {
                break missingId;
            }

            missingId = "tvExpeditingShipmentDetailProgressTip";
            TextView tvExpeditingShipmentDetailProgressTip = rootView.findViewById(R.id.tv_expediting_shipment_detail_progress_tip);
            if (tvExpeditingShipmentDetailProgressTip == null) {
                break missingId;
            }

            missingId = "tvExpeditingShipmentDetailState";
            TextView tvExpeditingShipmentDetailState = rootView.findViewById(R.id.tv_expediting_shipment_detail_state);
            if (tvExpeditingShipmentDetailState == null) {
                break missingId;
            }

            missingId = "tvExpeditingShipmentDetailStoreName";
            TextView tvExpeditingShipmentDetailStoreName = rootView.findViewById(R.id.tv_expediting_shipment_detail_store_name);
            if (tvExpeditingShipmentDetailStoreName == null) {
                break missingId;
            }

            // Argument order must follow the constructor's parameter list; the root cast is the
            // last check, so a root that is not a ConstraintLayout fails with ClassCastException
            // only after all twenty-one children are found.
            return new ExpeditingShipmentDetailActivityBinding((ConstraintLayout) rootView,
                    clExpeditingShipmentDetailCountdown, expeditingShipmentDetailNavigationBar,
                    ivExpeditingShipmentDetailCountdown, ivExpeditingShipmentDetailTopLine,
                    llExpeditingShipmentDetailOrderItem, tvExpeditingShipmentDetailAmount,
                    tvExpeditingShipmentDetailApplyContent, tvExpeditingShipmentDetailApplyTime,
                    tvExpeditingShipmentDetailApplyType, tvExpeditingShipmentDetailClose,
                    tvExpeditingShipmentDetailCopy, tvExpeditingShipmentDetailCountdown,
                    tvExpeditingShipmentDetailCountdownTip, tvExpeditingShipmentDetailLine,
                    tvExpeditingShipmentDetailNameAndPhone, tvExpeditingShipmentDetailOrderTime,
                    tvExpeditingShipmentDetailOrdersn, tvExpeditingShipmentDetailProgressState,
                    tvExpeditingShipmentDetailProgressTip, tvExpeditingShipmentDetailState,
                    tvExpeditingShipmentDetailStoreName);
        }
        // The message uses the Java field name, not the layout id; for a missing order-number view
        // it reads Missing required view with ID: tvExpeditingShipmentDetailOrdersn.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
