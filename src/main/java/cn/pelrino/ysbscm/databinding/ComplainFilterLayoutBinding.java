/*
 * Binds the filter layout's root LinearLayout and three children into one holder with typed
 * fields: a process-state filter item, a type filter item and a reminder-count TextView. Both
 * inflate overloads end in bind. bind looks up each child by resource ID in a fixed order, then
 * either builds the holder or throws, naming the first child it could not find.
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
import cn.pelrino.ysbscm.component.feedback.complain.widget.ComplainProcessStateFilterItem;
import cn.pelrino.ysbscm.component.feedback.complain.widget.ComplainTypeFilterItem;

/**
 * 投诉消息反馈筛选
 */
public final class ComplainFilterLayoutBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, so callers handle the whole layout through the
     * ViewBinding interface.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComplainProcessStateFilterItem llComplainProcessStateFilter;

    @NonNull
    public final ComplainTypeFilterItem llComplainTypeFilter;

    @NonNull
    public final TextView tvRemindDeliveryCount;

    private ComplainFilterLayoutBinding(@NonNull LinearLayout rootView,
                                        @NonNull ComplainProcessStateFilterItem llComplainProcessStateFilter,
                                        @NonNull ComplainTypeFilterItem llComplainTypeFilter, @NonNull TextView tvRemindDeliveryCount) {
        this.rootView = rootView;
        this.llComplainProcessStateFilter = llComplainProcessStateFilter;
        this.llComplainTypeFilter = llComplainTypeFilter;
        this.tvRemindDeliveryCount = tvRemindDeliveryCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplainFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root gets no layout params from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComplainFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // is the View bind needs. A given parent only supplies layout params. When attachToParent
        // is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.complain_filter_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComplainFilterLayoutBinding bind(@NonNull View rootView) {
        String missingId;
        // The label lets each failed lookup jump straight to the throw below, with missingId still
        // holding the name of the child being searched for at that moment.
        missingId:
        {
            missingId = "llComplainProcessStateFilter";
            ComplainProcessStateFilterItem llComplainProcessStateFilter = rootView.findViewById(R.id.ll_complain_Process_state_filter);
            if (llComplainProcessStateFilter == null) {
                break missingId;
            }

            missingId = "llComplainTypeFilter";
            ComplainTypeFilterItem llComplainTypeFilter = rootView.findViewById(R.id.ll_complain_type_filter);
            if (llComplainTypeFilter == null) {
                break missingId;
            }

            missingId = "tvRemindDeliveryCount";
            TextView tvRemindDeliveryCount = rootView.findViewById(R.id.tv_remind_delivery_count);
            if (tvRemindDeliveryCount == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; a root of another type
            // fails here with ClassCastException rather than with the missing-view error.
            return new ComplainFilterLayoutBinding((LinearLayout) rootView, llComplainProcessStateFilter,
                    llComplainTypeFilter, tvRemindDeliveryCount);
        }
        // Example: if the process-state item is found but R.id.ll_complain_type_filter is not, the
        // message reads "Missing required view with ID: llComplainTypeFilter" and the TextView is
        // never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
