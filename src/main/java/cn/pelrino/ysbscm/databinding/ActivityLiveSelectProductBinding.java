/*
 * Gives typed access to the views of the activity_live_select_product layout, whose root is a
 * ConstraintLayout. Among those views are a ViewPager and a PagerSlidingTabStrip alongside the
 * buttons and the search and bottom containers. The inflate overloads create the tree and delegate
 * to bind, which is the only route to the private constructor. bind checks seven IDs one after
 * another and stops at the first one it cannot find. A caller that gets an instance back therefore
 * holds live references to all seven children.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

import com.eltetor.baseview.widget.PagerSlidingTabStrip;

public final class ActivityLiveSelectProductBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These fields are final and filled once by the constructor. Their non-null guarantee comes from
   * bind refusing to construct until each lookup succeeded.
   */
  @NonNull
  public final Button createLiveSelectProductBtHasSelect;

  @NonNull
  public final Button createLiveSelectProductBtOk;

  @NonNull
  public final ConstraintLayout createLiveSelectProductClBottom;

  @NonNull
  public final LinearLayout createLiveSelectProductLlSearch;

  @NonNull
  public final YSBSCMNavigationBar createLiveSelectProductNavigationBar;

  @NonNull
  public final PagerSlidingTabStrip createLiveSelectProductTabStrip;

  /**
   * The binding only holds the pager and the tab strip side by side. Nothing here connects them or
   * gives the pager an adapter.
   */
  @NonNull
  public final ViewPager createLiveSelectProductViewPager;

  private ActivityLiveSelectProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button createLiveSelectProductBtHasSelect,
      @NonNull Button createLiveSelectProductBtOk,
      @NonNull ConstraintLayout createLiveSelectProductClBottom,
      @NonNull LinearLayout createLiveSelectProductLlSearch,
      @NonNull YSBSCMNavigationBar createLiveSelectProductNavigationBar,
      @NonNull PagerSlidingTabStrip createLiveSelectProductTabStrip,
      @NonNull ViewPager createLiveSelectProductViewPager) {
    this.rootView = rootView;
    this.createLiveSelectProductBtHasSelect = createLiveSelectProductBtHasSelect;
    this.createLiveSelectProductBtOk = createLiveSelectProductBtOk;
    this.createLiveSelectProductClBottom = createLiveSelectProductClBottom;
    this.createLiveSelectProductLlSearch = createLiveSelectProductLlSearch;
    this.createLiveSelectProductNavigationBar = createLiveSelectProductNavigationBar;
    this.createLiveSelectProductTabStrip = createLiveSelectProductTabStrip;
    this.createLiveSelectProductViewPager = createLiveSelectProductViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveSelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is inflated without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveSelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false so that the inflater never attaches the root itself. The parent
    // still supplies layout params, and attachment is left to the check below.
    View root = inflater.inflate(R.layout.activity_live_select_product, parent, false);
    // attachToParent set to true with a null parent fails on this call, so callers that attach
    // must pass a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so if an ID is missing the exception is thrown while the root
    // already sits in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLiveSelectProductBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and reports the first one that is missing.
    int id;
    String missingId;
    // Each failed lookup breaks out of this labeled block. That skips the return and lands on the
    // throw, with missingId set to the field's name.
    missingId: {
      // findViewById searches rootView and its descendants. If an ID appears twice in the tree,
      // only the first match found is bound.
      id = R.id.create_live_select_product_bt_has_select;
      Button createLiveSelectProductBtHasSelect = rootView.findViewById(id);
      if (createLiveSelectProductBtHasSelect == null) {
        missingId = "createLiveSelectProductBtHasSelect";
        break missingId;
      }

      id = R.id.create_live_select_product_bt_ok;
      Button createLiveSelectProductBtOk = rootView.findViewById(id);
      if (createLiveSelectProductBtOk == null) {
        missingId = "createLiveSelectProductBtOk";
        break missingId;
      }

      id = R.id.create_live_select_product_cl_bottom;
      ConstraintLayout createLiveSelectProductClBottom = rootView.findViewById(id);
      if (createLiveSelectProductClBottom == null) {
        missingId = "createLiveSelectProductClBottom";
        break missingId;
      }

      id = R.id.create_live_select_product_ll_search;
      LinearLayout createLiveSelectProductLlSearch = rootView.findViewById(id);
      if (createLiveSelectProductLlSearch == null) {
        missingId = "createLiveSelectProductLlSearch";
        break missingId;
      }

      id = R.id.create_live_select_product_navigation_bar;
      YSBSCMNavigationBar createLiveSelectProductNavigationBar = rootView.findViewById(id);
      if (createLiveSelectProductNavigationBar == null) {
        missingId = "createLiveSelectProductNavigationBar";
        break missingId;
      }

      // The tab strip is looked up before the pager, so if both are missing the error names
      // createLiveSelectProductTabStrip.
      id = R.id.create_live_select_product_tab_strip;
      PagerSlidingTabStrip createLiveSelectProductTabStrip = rootView.findViewById(id);
      if (createLiveSelectProductTabStrip == null) {
        missingId = "createLiveSelectProductTabStrip";
        break missingId;
      }

      id = R.id.create_live_select_product_view_pager;
      ViewPager createLiveSelectProductViewPager = rootView.findViewById(id);
      if (createLiveSelectProductViewPager == null) {
        missingId = "createLiveSelectProductViewPager";
        break missingId;
      }

      // rootView is cast to ConstraintLayout here. A layout whose top element is any other type
      // throws ClassCastException at this point, even when all seven children were found.
      return new ActivityLiveSelectProductBinding((ConstraintLayout) rootView,
          createLiveSelectProductBtHasSelect, createLiveSelectProductBtOk,
          createLiveSelectProductClBottom, createLiveSelectProductLlSearch,
          createLiveSelectProductNavigationBar, createLiveSelectProductTabStrip,
          createLiveSelectProductViewPager);
    }
    // Reached only through a break. For example, a layout without
    // create_live_select_product_view_pager produces "Missing required view with ID:
    // createLiveSelectProductViewPager".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
