/*
 * Wraps one complain list row: a root LinearLayout holding eight TextViews for consult type,
 * contact, date, latest message, order id, store name, delivery remark and process state. inflate
 * creates the row from R.layout.complain_listitem and hands it to bind. bind can also take a row
 * View that already exists. It resolves every TextView once, so the fields can be read again and
 * again without searching the tree. A missing ID stops construction with a NullPointerException
 * that names that field.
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

public final class ComplainListitemBinding implements ViewBinding {
    /**
     * This is the same View that bind received, so getRoot returns exactly the row that was
     * inflated or passed in.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView consultType;

    @NonNull
    public final TextView contact;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView latestMsg;

    @NonNull
    public final TextView orderid;

    @NonNull
    public final TextView storename;

    @NonNull
    public final TextView tvComplainDeliveryRemark;

    @NonNull
    public final TextView tvProcessState;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null before calling it.
     */
    private ComplainListitemBinding(@NonNull LinearLayout rootView, @NonNull TextView consultType,
                                    @NonNull TextView contact, @NonNull TextView date, @NonNull TextView latestMsg,
                                    @NonNull TextView orderid, @NonNull TextView storename,
                                    @NonNull TextView tvComplainDeliveryRemark, @NonNull TextView tvProcessState) {
        this.rootView = rootView;
        this.consultType = consultType;
        this.contact = contact;
        this.date = date;
        this.latestMsg = latestMsg;
        this.orderid = orderid;
        this.storename = storename;
        this.tvComplainDeliveryRemark = tvComplainDeliveryRemark;
        this.tvProcessState = tvProcessState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplainListitemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a row with no container: no parent supplies layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComplainListitemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // false is fixed here so that inflate returns the row's root instead of the parent.
        // Attaching, if asked for, is done by the addView call below, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.complain_listitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComplainListitemBinding bind(@NonNull View rootView) {
        String missingId;
        // Eight lookups run in field order. missingId is reassigned before each one, so a break
        // carries the name of the lookup that failed.
        missingId:
        {
            missingId = "consultType";
            // findViewById searches rootView and all its descendants, so each ID may sit at any
            // depth in the row.
            TextView consultType = rootView.findViewById(R.id.consult_type);
            if (consultType == null) {
                break missingId;
            }

            missingId = "contact";
            TextView contact = rootView.findViewById(R.id.contact);
            if (contact == null) {
                break missingId;
            }

            missingId = "date";
            TextView date = rootView.findViewById(R.id.date);
            if (date == null) {
                break missingId;
            }

            missingId = "latestMsg";
            TextView latestMsg = rootView.findViewById(R.id.latestMsg);
            if (latestMsg == null) {
                break missingId;
            }

            missingId = "orderid";
            TextView orderid = rootView.findViewById(R.id.orderid);
            if (orderid == null) {
                break missingId;
            }

            missingId = "storename";
            TextView storename = rootView.findViewById(R.id.storename);
            if (storename == null) {
                break missingId;
            }

            missingId = "tvComplainDeliveryRemark";
            TextView tvComplainDeliveryRemark = rootView.findViewById(R.id.tv_complain_delivery_remark);
            if (tvComplainDeliveryRemark == null) {
                break missingId;
            }

            missingId = "tvProcessState";
            TextView tvProcessState = rootView.findViewById(R.id.tv_process_state);
            if (tvProcessState == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null. The cast requires the row's
            // root to be a LinearLayout.
            return new ComplainListitemBinding((LinearLayout) rootView, consultType, contact, date, latestMsg,
                    orderid, storename, tvComplainDeliveryRemark, tvProcessState);
        }
        // For a row lacking only R.id.tv_process_state, seven lookups succeed and the message ends
        // with "tvProcessState".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
