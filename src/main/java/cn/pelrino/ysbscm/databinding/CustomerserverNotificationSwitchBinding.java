/*
 * Binds the customer-service notification switch layout, a LinearLayout root holding three
 * NotificationSwitchItemLayout children and a trailing View, to typed fields. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and then either builds
 * the binding through the private constructor or throws, naming the first absent field. An
 * instance only holds references to views inside the tree it was given and keeps no other state.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.customerservice.widget.NotificationSwitchItemLayout;

public final class CustomerserverNotificationSwitchBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NotificationSwitchItemLayout llNotificationSwitchMsgdetail;

    @NonNull
    public final NotificationSwitchItemLayout llNotificationSwitchMsgremind;

    @NonNull
    public final NotificationSwitchItemLayout llNotificationSwitchMsgsound;

    @NonNull
    public final View vNotificationLast;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so each public
     * field is non-null for the life of the binding.
     */
    private CustomerserverNotificationSwitchBinding(@NonNull LinearLayout rootView,
            @NonNull NotificationSwitchItemLayout llNotificationSwitchMsgdetail,
            @NonNull NotificationSwitchItemLayout llNotificationSwitchMsgremind,
            @NonNull NotificationSwitchItemLayout llNotificationSwitchMsgsound,
            @NonNull View vNotificationLast) {
        this.rootView = rootView;
        this.llNotificationSwitchMsgdetail = llNotificationSwitchMsgdetail;
        this.llNotificationSwitchMsgremind = llNotificationSwitchMsgremind;
        this.llNotificationSwitchMsgsound = llNotificationSwitchMsgsound;
        this.vNotificationLast = vNotificationLast;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomerserverNotificationSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no parent layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerserverNotificationSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root; with true it
        // would return parent. A non-null parent here only supplies layout parameters, and
        // attaching happens on the next line.
        View root = inflater.inflate(R.layout.customerserver_notification_switch, parent, false);
        // With attachToParent true and a null parent, the addView call below throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerserverNotificationSwitchBinding bind(@NonNull View rootView) {
        // Leaves the block with the field name of the first view that is not found.
        int id;
        String missingName;
        missingId: {
            id = R.id.ll_notification_switch_msgdetail;
            missingName = "llNotificationSwitchMsgdetail";
            // findViewById searches rootView itself and all its descendants, so a matching id
            // anywhere in the tree satisfies this lookup.
            NotificationSwitchItemLayout llNotificationSwitchMsgdetail = rootView.findViewById(id);
            if (llNotificationSwitchMsgdetail == null) {
                break missingId;
            }

            id = R.id.ll_notification_switch_msgremind;
            missingName = "llNotificationSwitchMsgremind";
            NotificationSwitchItemLayout llNotificationSwitchMsgremind = rootView.findViewById(id);
            if (llNotificationSwitchMsgremind == null) {
                break missingId;
            }

            id = R.id.ll_notification_switch_msgsound;
            missingName = "llNotificationSwitchMsgsound";
            NotificationSwitchItemLayout llNotificationSwitchMsgsound = rootView.findViewById(id);
            if (llNotificationSwitchMsgsound == null) {
                break missingId;
            }

            id = R.id.v_notification_last;
            missingName = "vNotificationLast";
            View vNotificationLast = rootView.findViewById(id);
            if (vNotificationLast == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout; any other view type fails here with
            // ClassCastException, even when all four children were found.
            return new CustomerserverNotificationSwitchBinding((LinearLayout) rootView,
                    llNotificationSwitchMsgdetail, llNotificationSwitchMsgremind,
                    llNotificationSwitchMsgsound, vNotificationLast);
        }
        // Example: if the first two rows are found but ll_notification_switch_msgsound is not, the
        // last lookup never runs and the message is "Missing required view with ID:
        // llNotificationSwitchMsgsound".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
