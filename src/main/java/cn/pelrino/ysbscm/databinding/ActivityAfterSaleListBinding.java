/*
 * Binds the after-sale list activity layout to typed fields: a FragmentContainerView and the
 * custom navigation bar. inflate creates the layout and hands its root to bind. bind looks up both
 * views by ID and returns a binding, or throws NullPointerException with the name of the first one
 * that is missing.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class ActivityAfterSaleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView aftersaleListFragment;

  @NonNull
  public final YSBSCMNavigationBar aftersaleListNav;

  private ActivityAfterSaleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView aftersaleListFragment,
      @NonNull YSBSCMNavigationBar aftersaleListNav) {
    this.rootView = rootView;
    this.aftersaleListFragment = aftersaleListFragment;
    this.aftersaleListNav = aftersaleListNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterSaleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, inflation uses it only for layout parameters; the root is added afterwards when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityAfterSaleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_after_sale_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fragment container is looked up before the navigation bar, so if both are absent the error
   * names aftersaleListFragment.
   */
  @NonNull
  public static ActivityAfterSaleListBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.aftersale_list_fragment;
      missingId = "aftersaleListFragment";
      FragmentContainerView aftersaleListFragment = rootView.findViewById(id);
      if (aftersaleListFragment == null) {
        break missingId;
      }

      id = R.id.aftersale_list_nav;
      missingId = "aftersaleListNav";
      YSBSCMNavigationBar aftersaleListNav = rootView.findViewById(id);
      if (aftersaleListNav == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new ActivityAfterSaleListBinding((ConstraintLayout) rootView, aftersaleListFragment,
          aftersaleListNav);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
