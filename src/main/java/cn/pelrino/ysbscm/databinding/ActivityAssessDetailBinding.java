/*
 * Binds the assess detail activity layout to typed fields: an AssessLayout, the navigation bar, a
 * ScrollView and five TextViews for customer, order, price, store and order copy. inflate builds
 * the layout resource and passes its root to bind, which resolves all eight views by ID before
 * constructing the binding. getRoot returns the top LinearLayout, and the public fields give
 * direct access to each child.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.feedback.assess.widget.AssessLayout;

/**
 * Created only by bind, after every lookup has returned a view, so no field is null and each is
 * assigned once.
 */
public final class ActivityAssessDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; typed LinearLayout because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AssessLayout llAssessLayout;

  @NonNull
  public final YSBSCMNavigationBar navigationBar;

  @NonNull
  public final ScrollView svAll;

  @NonNull
  public final TextView tvAssessDetailCustomer;

  @NonNull
  public final TextView tvAssessDetailOrder;

  @NonNull
  public final TextView tvAssessDetailPrice;

  @NonNull
  public final TextView tvAssessDetailStore;

  @NonNull
  public final TextView tvOrderCopy;

  private ActivityAssessDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AssessLayout llAssessLayout, @NonNull YSBSCMNavigationBar navigationBar,
      @NonNull ScrollView svAll, @NonNull TextView tvAssessDetailCustomer,
      @NonNull TextView tvAssessDetailOrder, @NonNull TextView tvAssessDetailPrice,
      @NonNull TextView tvAssessDetailStore, @NonNull TextView tvOrderCopy) {
    this.rootView = rootView;
    this.llAssessLayout = llAssessLayout;
    this.navigationBar = navigationBar;
    this.svAll = svAll;
    this.tvAssessDetailCustomer = tvAssessDetailCustomer;
    this.tvAssessDetailOrder = tvAssessDetailOrder;
    this.tvAssessDetailPrice = tvAssessDetailPrice;
    this.tvAssessDetailStore = tvAssessDetailStore;
    this.tvOrderCopy = tvOrderCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityAssessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the parent only supplies layout parameters and receives the
   * root through addView when attachToParent is true, so a null parent is allowed only with false.
   */
  @NonNull
  public static ActivityAssessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_assess_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in declared order, from llAssessLayout to tvOrderCopy; one missing view stops
   * the search, and the error names that view rather than any later missing ones.
   */
  @NonNull
  public static ActivityAssessDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_assess_layout;
      missingId = "llAssessLayout";
      AssessLayout llAssessLayout = rootView.findViewById(id);
      if (llAssessLayout == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      missingId = "navigationBar";
      YSBSCMNavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.sv_all;
      missingId = "svAll";
      ScrollView svAll = rootView.findViewById(id);
      if (svAll == null) {
        break missingId;
      }

      id = R.id.tv_assess_detail_customer;
      missingId = "tvAssessDetailCustomer";
      TextView tvAssessDetailCustomer = rootView.findViewById(id);
      if (tvAssessDetailCustomer == null) {
        break missingId;
      }

      id = R.id.tv_assess_detail_order;
      missingId = "tvAssessDetailOrder";
      TextView tvAssessDetailOrder = rootView.findViewById(id);
      if (tvAssessDetailOrder == null) {
        break missingId;
      }

      id = R.id.tv_assess_detail_price;
      missingId = "tvAssessDetailPrice";
      TextView tvAssessDetailPrice = rootView.findViewById(id);
      if (tvAssessDetailPrice == null) {
        break missingId;
      }

      id = R.id.tv_assess_detail_store;
      missingId = "tvAssessDetailStore";
      TextView tvAssessDetailStore = rootView.findViewById(id);
      if (tvAssessDetailStore == null) {
        break missingId;
      }

      id = R.id.tv_order_copy;
      missingId = "tvOrderCopy";
      TextView tvOrderCopy = rootView.findViewById(id);
      if (tvOrderCopy == null) {
        break missingId;
      }

      // Runs only when the labeled block was not broken out of; a rootView that is not a
      // LinearLayout fails here with ClassCastException.
      return new ActivityAssessDetailBinding((LinearLayout) rootView, llAssessLayout, navigationBar,
          svAll, tvAssessDetailCustomer, tvAssessDetailOrder, tvAssessDetailPrice,
          tvAssessDetailStore, tvOrderCopy);
    }
    // Example: a layout lacking only sv_all passes the first two lookups, sets missingId to svAll
    // and throws a message ending in svAll.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
