/*
 * Binds the views of the order screen layout: a navigation bar and a ViewPager under a
 * LinearLayout root. The inflate overloads inflate the layout, attach it to a parent if asked, and
 * pass the root to bind. bind finds both views by ID and builds the instance, or throws if either
 * view is missing.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.order.widget.OrderNavBar;

public final class HomeFragmentOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrderNavBar orderNav;

  @NonNull
  public final ViewPager vpOrder;

  private HomeFragmentOrderBinding(@NonNull LinearLayout rootView, @NonNull OrderNavBar orderNav,
      @NonNull ViewPager vpOrder) {
    this.rootView = rootView;
    this.orderNav = orderNav;
    this.vpOrder = vpOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and parent only supplies its layout params. A null parent
    // with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.home_fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentOrderBinding bind(@NonNull View rootView) {
    // missingField holds the name of the field being looked up; it is reported if the view is absent.
    int id;
    String missingField;
    // orderNav is looked up before vpOrder, so when both are absent the exception names orderNav.
    missingId: {
      id = R.id.order_nav;
      missingField = "orderNav";
      OrderNavBar orderNav = rootView.findViewById(id);
      if (orderNav == null) {
        break missingId;
      }

      id = R.id.vp_order;
      missingField = "vpOrder";
      ViewPager vpOrder = rootView.findViewById(id);
      if (vpOrder == null) {
        break missingId;
      }

      // This throws ClassCastException if the given root is not a LinearLayout.
      return new HomeFragmentOrderBinding((LinearLayout) rootView, orderNav, vpOrder);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
