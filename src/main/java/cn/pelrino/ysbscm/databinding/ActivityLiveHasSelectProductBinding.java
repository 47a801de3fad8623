/*
 * Gives typed access to the views of the activity_live_has_select_product layout: a
 * ConstraintLayout root holding three buttons, a ProductCheckBox, a TextView, a second
 * ConstraintLayout, a FrameLayout and a YSBSCMNavigationBar. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated tree to bind. Both routes end
 * in bind, which looks up all eight views and builds the object only when every one is found.
 * Instances hold nothing but these references, and none of them changes after construction.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.live.widgets.ProductCheckBox;

public final class ActivityLiveHasSelectProductBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot. bind casts the view it
   * receives to ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button createLiveHasSelectProductBtCancel;

  @NonNull
  public final Button createLiveHasSelectProductBtDelete;

  @NonNull
  public final Button createLiveHasSelectProductBtOk;

  @NonNull
  public final ProductCheckBox createLiveHasSelectProductCheckboxAll;

  @NonNull
  public final ConstraintLayout createLiveHasSelectProductClBottom;

  @NonNull
  public final FrameLayout createLiveHasSelectProductFlContent;

  @NonNull
  public final YSBSCMNavigationBar createLiveHasSelectProductNavigationBar;

  @NonNull
  public final TextView createLiveHasSelectProductTvAll;

  private ActivityLiveHasSelectProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button createLiveHasSelectProductBtCancel,
      @NonNull Button createLiveHasSelectProductBtDelete,
      @NonNull Button createLiveHasSelectProductBtOk,
      @NonNull ProductCheckBox createLiveHasSelectProductCheckboxAll,
      @NonNull ConstraintLayout createLiveHasSelectProductClBottom,
      @NonNull FrameLayout createLiveHasSelectProductFlContent,
      @NonNull YSBSCMNavigationBar createLiveHasSelectProductNavigationBar,
      @NonNull TextView createLiveHasSelectProductTvAll) {
    this.rootView = rootView;
    this.createLiveHasSelectProductBtCancel = createLiveHasSelectProductBtCancel;
    this.createLiveHasSelectProductBtDelete = createLiveHasSelectProductBtDelete;
    this.createLiveHasSelectProductBtOk = createLiveHasSelectProductBtOk;
    this.createLiveHasSelectProductCheckboxAll = createLiveHasSelectProductCheckboxAll;
    this.createLiveHasSelectProductClBottom = createLiveHasSelectProductClBottom;
    this.createLiveHasSelectProductFlContent = createLiveHasSelectProductFlContent;
    this.createLiveHasSelectProductNavigationBar = createLiveHasSelectProductNavigationBar;
    this.createLiveHasSelectProductTvAll = createLiveHasSelectProductTvAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling inflate(inflater, null, false). The root is built detached and gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static ActivityLiveHasSelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater create fitting layout parameters for the root, but the
   * inflate call itself never attaches it. Passing true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityLiveHasSelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_has_select_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup is left to bind, so inflating and binding an existing view share one path and one
    // failure rule.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all eight ids, and findViewById also checks the root
   * itself. Lookups run in field-name order, and the first miss ends the search, so one call
   * reports at most one missing view.
   */
  @NonNull
  public static ActivityLiveHasSelectProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      // The name is set before each lookup so that a break leaves it naming the view just searched
      // for. Example: if the cancel button is found but the delete button is not, the message
      // reads "Missing required view with ID: createLiveHasSelectProductBtDelete".
      missingId = "createLiveHasSelectProductBtCancel";
      Button createLiveHasSelectProductBtCancel = rootView.findViewById(R.id.create_live_has_select_product_bt_cancel);
      if (createLiveHasSelectProductBtCancel == null) {
        break missingId;
      }

      missingId = "createLiveHasSelectProductBtDelete";
      Button createLiveHasSelectProductBtDelete = rootView.findViewById(R.id.create_live_has_select_product_bt_delete);
      if (createLiveHasSelectProductBtDelete == null) {
        break missingId;
      }

      missingId = "createLiveHasSelectProductBtOk";
      Button createLiveHasSelectProductBtOk = rootView.findViewById(R.id.create_live_has_select_product_bt_ok);
      if (createLiveHasSelectProductBtOk == null) {
        break missingId;
      }

      missingId = "createLiveHasSelectProductCheckboxAll";
      ProductCheckBox createLiveHasSelectProductCheckboxAll = rootView.findViewById(R.id.create_live_has_select_product_checkbox_all);
      if (createLiveHasSelectProductCheckboxAll == null) {
        break missingId;
      }

      missingId = "createLiveHasSelectProductClBottom";
      ConstraintLayout createLiveHasSelectProductClBottom = rootView.findViewById(R.id.create_live_has_select_product_cl_bottom);
      if (createLiveHasSelectProductClBottom == null) {
        break missingId;
      }

      missingId = "createLiveHasSelectProductFlContent";
      FrameLayout createLiveHasSelectProductFlContent = rootView.findViewById(R.id.create_live_has_select_product_fl_content);
      if (createLiveHasSelectProductFlContent == null) {
        break missingId;
      }

      missingId = "createLiveHasSelectProductNavigationBar";
      YSBSCMNavigationBar createLiveHasSelectProductNavigationBar = rootView.findViewById(R.id.create_live_has_select_product_navigation_bar);
      if (createLiveHasSelectProductNavigationBar == null) {
        break missingId;
      }

      missingId = "createLiveHasSelectProductTvAll";
      TextView createLiveHasSelectProductTvAll = rootView.findViewById(R.id.create_live_has_select_product_tv_all);
      if (createLiveHasSelectProductTvAll == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ActivityLiveHasSelectProductBinding((ConstraintLayout) rootView,
          createLiveHasSelectProductBtCancel, createLiveHasSelectProductBtDelete,
          createLiveHasSelectProductBtOk, createLiveHasSelectProductCheckboxAll,
          createLiveHasSelectProductClBottom, createLiveHasSelectProductFlContent,
          createLiveHasSelectProductNavigationBar, createLiveHasSelectProductTvAll);
    }
    // The message carries the field name rather than the resource id name, so it has to be matched
    // back to the id by hand.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
