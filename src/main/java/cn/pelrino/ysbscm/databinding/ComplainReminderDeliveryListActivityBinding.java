/*
 * Collects the reminder-delivery list screen's views: a root LinearLayout holding a
 * RocketPullToRefreshFrameLayout, a TitPageListLayout and a YSBSCMNavigationBar. inflate produces
 * the root, and bind resolves these three in that order. The resulting fields give callers typed
 * access without further lookups. The first missing view aborts binding with a
 * NullPointerException that names it.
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
import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

import com.eltetor.baseview.widget.listview.TitPageListLayout;

/**
 * 投诉消息反馈发货提醒列表
 */
public final class ComplainReminderDeliveryListActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view under R.id.ll_reminder_delivery_fresh must be a RocketPullToRefreshFrameLayout or a
     * subclass, otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RocketPullToRefreshFrameLayout llReminderDeliveryFresh;

    @NonNull
    public final TitPageListLayout lvReminderDelivery;

    @NonNull
    public final YSBSCMNavigationBar navReminderDelivery;

    private ComplainReminderDeliveryListActivityBinding(@NonNull LinearLayout rootView,
                                                        @NonNull RocketPullToRefreshFrameLayout llReminderDeliveryFresh,
                                                        @NonNull TitPageListLayout lvReminderDelivery,
                                                        @NonNull YSBSCMNavigationBar navReminderDelivery) {
        this.rootView = rootView;
        this.llReminderDeliveryFresh = llReminderDeliveryFresh;
        this.lvReminderDelivery = lvReminderDelivery;
        this.navReminderDelivery = navReminderDelivery;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplainReminderDeliveryListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComplainReminderDeliveryListActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params here. The returned View is the layout's root,
        // which is what bind and getRoot rely on.
        View root = inflater.inflate(R.layout.complain_reminder_delivery_list_activity, parent, false);
        if (attachToParent) {
            // addView is called on parent, so attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComplainReminderDeliveryListActivityBinding bind(@NonNull View rootView) {
        String missingId;
        // A failed lookup breaks out of this labelled block to the throw below, keeping whatever
        // name missingId was last given.
        missingId:
        {
            missingId = "llReminderDeliveryFresh";
            RocketPullToRefreshFrameLayout llReminderDeliveryFresh = rootView.findViewById(R.id.ll_reminder_delivery_fresh);
            if (llReminderDeliveryFresh == null) {
                break missingId;
            }

            missingId = "lvReminderDelivery";
            TitPageListLayout lvReminderDelivery = rootView.findViewById(R.id.lv_reminder_delivery);
            if (lvReminderDelivery == null) {
                break missingId;
            }

            missingId = "navReminderDelivery";
            YSBSCMNavigationBar navReminderDelivery = rootView.findViewById(R.id.nav_reminder_delivery);
            if (navReminderDelivery == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The cast requires the root to be a
            // LinearLayout.
            return new ComplainReminderDeliveryListActivityBinding((LinearLayout) rootView, llReminderDeliveryFresh,
                    lvReminderDelivery, navReminderDelivery);
        }
        // Example: if the refresh layout and list exist but R.id.nav_reminder_delivery does not,
        // the exception message ends "navReminderDelivery".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
