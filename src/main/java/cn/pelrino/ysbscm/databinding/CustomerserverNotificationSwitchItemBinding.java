/*
 * Gives typed access to one notification switch row: a LinearLayout root with a Switch and two
 * TextViews. inflate builds the view tree from the row layout and hands it to bind. bind resolves
 * the three children by id and fails fast with the field name of the first one it cannot find.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class CustomerserverNotificationSwitchItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Switch switchNotification;

    @NonNull
    public final TextView tvNotificationSwitchDesc;

    @NonNull
    public final TextView tvNotificationSwitchTitle;

    /**
     * Reached only from bind once all three lookups succeed. The fields are final, so a binding
     * always points at the same views.
     */
    private CustomerserverNotificationSwitchItemBinding(@NonNull LinearLayout rootView,
            @NonNull Switch switchNotification, @NonNull TextView tvNotificationSwitchDesc,
            @NonNull TextView tvNotificationSwitchTitle) {
        this.rootView = rootView;
        this.switchNotification = switchNotification;
        this.tvNotificationSwitchDesc = tvNotificationSwitchDesc;
        this.tvNotificationSwitchTitle = tvNotificationSwitchTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received.
        return rootView;
    }

    @NonNull
    public static CustomerserverNotificationSwitchItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerserverNotificationSwitchItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value as the row root instead of parent; the row is
        // attached on the next lines only when asked.
        View root = inflater.inflate(R.layout.customerserver_notification_switch_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerserverNotificationSwitchItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the field name of the first view that is not found.
        int id;
        String missingName;
        missingId: {
            id = R.id.switch_notification;
            missingName = "switchNotification";
            // The Switch is checked first, so when several children are missing the message names
            // switchNotification before either TextView.
            Switch switchNotification = rootView.findViewById(id);
            if (switchNotification == null) {
                break missingId;
            }

            id = R.id.tv_notification_switch_desc;
            missingName = "tvNotificationSwitchDesc";
            TextView tvNotificationSwitchDesc = rootView.findViewById(id);
            if (tvNotificationSwitchDesc == null) {
                break missingId;
            }

            id = R.id.tv_notification_switch_title;
            missingName = "tvNotificationSwitchTitle";
            TextView tvNotificationSwitchTitle = rootView.findViewById(id);
            if (tvNotificationSwitchTitle == null) {
                break missingId;
            }

            // Casts the given root to LinearLayout; calling bind on a view of another type throws
            // ClassCastException after the child lookups pass.
            return new CustomerserverNotificationSwitchItemBinding((LinearLayout) rootView,
                    switchNotification, tvNotificationSwitchDesc, tvNotificationSwitchTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
