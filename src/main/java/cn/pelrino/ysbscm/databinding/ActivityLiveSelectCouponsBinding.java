/*
 * Turns the activity_live_select_coupons layout into an object whose public fields point straight
 * at its child views, with a ConstraintLayout as the root. Both inflate overloads build the tree
 * from the layout resource and pass it to bind. bind resolves every child by ID and either returns
 * a fully filled instance or throws. The constructor is private, so bind is the only way to get an
 * instance, and every field is already non-null when a caller receives one.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class ActivityLiveSelectCouponsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot with its concrete
   * ConstraintLayout type rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor. bind reaches the constructor only after
   * every lookup returned non-null, and that check is what backs the NonNull annotations.
   */
  @NonNull
  public final Button createLiveSelectCouponsBtHasSelect;

  @NonNull
  public final Button createLiveSelectCouponsBtOk;

  @NonNull
  public final ConstraintLayout createLiveSelectCouponsClBottom;

  @NonNull
  public final FrameLayout createLiveSelectCouponsFlListContent;

  @NonNull
  public final LinearLayout createLiveSelectCouponsLlSearch;

  @NonNull
  public final YSBSCMNavigationBar createLiveSelectCouponsNavigationBar;

  private ActivityLiveSelectCouponsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button createLiveSelectCouponsBtHasSelect,
      @NonNull Button createLiveSelectCouponsBtOk,
      @NonNull ConstraintLayout createLiveSelectCouponsClBottom,
      @NonNull FrameLayout createLiveSelectCouponsFlListContent,
      @NonNull LinearLayout createLiveSelectCouponsLlSearch,
      @NonNull YSBSCMNavigationBar createLiveSelectCouponsNavigationBar) {
    this.rootView = rootView;
    this.createLiveSelectCouponsBtHasSelect = createLiveSelectCouponsBtHasSelect;
    this.createLiveSelectCouponsBtOk = createLiveSelectCouponsBtOk;
    this.createLiveSelectCouponsClBottom = createLiveSelectCouponsClBottom;
    this.createLiveSelectCouponsFlListContent = createLiveSelectCouponsFlListContent;
    this.createLiveSelectCouponsLlSearch = createLiveSelectCouponsLlSearch;
    this.createLiveSelectCouponsNavigationBar = createLiveSelectCouponsNavigationBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveSelectCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no container: the root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveSelectCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is forced off here and done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_live_select_coupons, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing ID throws with the root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLiveSelectCouponsBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and reports the first one that is missing.
    int id;
    String missingId;
    // Labeled block: each break skips the constructor call and falls through to the throw after
    // the block, with missingId holding the name of the field that failed.
    missingId: {
      // The lookup order only decides which name gets reported when several IDs are absent. For
      // example, if both buttons are missing, the message names
      // createLiveSelectCouponsBtHasSelect, because that lookup comes first.
      id = R.id.create_live_select_coupons_bt_has_select;
      Button createLiveSelectCouponsBtHasSelect = rootView.findViewById(id);
      if (createLiveSelectCouponsBtHasSelect == null) {
        missingId = "createLiveSelectCouponsBtHasSelect";
        break missingId;
      }

      id = R.id.create_live_select_coupons_bt_ok;
      Button createLiveSelectCouponsBtOk = rootView.findViewById(id);
      if (createLiveSelectCouponsBtOk == null) {
        missingId = "createLiveSelectCouponsBtOk";
        break missingId;
      }

      id = R.id.create_live_select_coupons_cl_bottom;
      ConstraintLayout createLiveSelectCouponsClBottom = rootView.findViewById(id);
      if (createLiveSelectCouponsClBottom == null) {
        missingId = "createLiveSelectCouponsClBottom";
        break missingId;
      }

      id = R.id.create_live_select_coupons_fl_list_content;
      FrameLayout createLiveSelectCouponsFlListContent = rootView.findViewById(id);
      if (createLiveSelectCouponsFlListContent == null) {
        missingId = "createLiveSelectCouponsFlListContent";
        break missingId;
      }

      id = R.id.create_live_select_coupons_ll_search;
      LinearLayout createLiveSelectCouponsLlSearch = rootView.findViewById(id);
      if (createLiveSelectCouponsLlSearch == null) {
        missingId = "createLiveSelectCouponsLlSearch";
        break missingId;
      }

      id = R.id.create_live_select_coupons_navigation_bar;
      YSBSCMNavigationBar createLiveSelectCouponsNavigationBar = rootView.findViewById(id);
      if (createLiveSelectCouponsNavigationBar == null) {
        missingId = "createLiveSelectCouponsNavigationBar";
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type fails
      // here with ClassCastException instead of the NullPointerException below.
      return new ActivityLiveSelectCouponsBinding((ConstraintLayout) rootView,
          createLiveSelectCouponsBtHasSelect, createLiveSelectCouponsBtOk,
          createLiveSelectCouponsClBottom, createLiveSelectCouponsFlListContent,
          createLiveSelectCouponsLlSearch, createLiveSelectCouponsNavigationBar);
    }
    // The message carries the Java field name, not the resource name. For example, a missing
    // create_live_select_coupons_bt_ok yields "Missing required view with ID:
    // createLiveSelectCouponsBtOk".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
