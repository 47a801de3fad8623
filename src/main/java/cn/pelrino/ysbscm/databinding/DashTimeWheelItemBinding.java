/*
 * Holds typed references into a wheel item layout: a RelativeLayout root, a TextView and a nested
 * RelativeLayout. The inflate overloads build the tree and delegate to bind. bind looks up both
 * children by id and either returns a binding or throws, naming the missing field.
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

public final class DashTimeWheelItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView itemContentName;

    @NonNull
    public final RelativeLayout itemContentView;

    private DashTimeWheelItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView itemContentName, @NonNull RelativeLayout itemContentView) {
        this.rootView = rootView;
        this.itemContentName = itemContentName;
        this.itemContentView = itemContentView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashTimeWheelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashTimeWheelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters. The root is attached afterwards so that bind
        // gets the item root and not parent.
        View root = inflater.inflate(R.layout.dash_time_wheel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashTimeWheelItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the field name of the first view that is not found.
        int id;
        String missingName;
        missingId: {
            id = R.id.item_content_name;
            missingName = "itemContentName";
            TextView itemContentName = rootView.findViewById(id);
            if (itemContentName == null) {
                break missingId;
            }

            id = R.id.item_content_view;
            missingName = "itemContentView";
            // If the root itself carries item_content_view, findViewById returns the root, because
            // the search includes the view it is called on.
            RelativeLayout itemContentView = rootView.findViewById(id);
            if (itemContentView == null) {
                break missingId;
            }

            return new DashTimeWheelItemBinding((RelativeLayout) rootView, itemContentName,
                    itemContentView);
        }
        // Example: a tree with item_content_name present but no item_content_view yields "Missing
        // required view with ID: itemContentView".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
