/*
 * Binds the quick_revert_edit_activity layout, whose root is a PLinearLayout, to a second
 * PLinearLayout, a RecyclerView and a YSBSCMNavigationBar. inflate produces the tree, bind looks
 * up the three IDs in a fixed order, and getRoot hands the root back typed as PLinearLayout. A
 * missing ID stops bind with an exception naming the field instead of returning a binding.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.home.widget.PLinearLayout;

public final class QuickRevertEditActivityBinding implements ViewBinding {
  /**
   * Set from the view bind receives, cast to PLinearLayout, not from an ID lookup as
   * quickRevertEditLlContentView is.
   */
  @NonNull
  private final PLinearLayout rootView;

  @NonNull
  public final PLinearLayout quickRevertEditLlContentView;

  @NonNull
  public final RecyclerView quickRevertEditLvContent;

  @NonNull
  public final YSBSCMNavigationBar quickRevertEditNavigationBar;

  private QuickRevertEditActivityBinding(@NonNull PLinearLayout rootView,
      @NonNull PLinearLayout quickRevertEditLlContentView,
      @NonNull RecyclerView quickRevertEditLvContent,
      @NonNull YSBSCMNavigationBar quickRevertEditNavigationBar) {
    this.rootView = rootView;
    this.quickRevertEditLlContentView = quickRevertEditLlContentView;
    this.quickRevertEditLvContent = quickRevertEditLvContent;
    this.quickRevertEditNavigationBar = quickRevertEditNavigationBar;
  }

  @Override
  @NonNull
  public PLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickRevertEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickRevertEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, not parent; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.quick_revert_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickRevertEditActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "quickRevertEditLlContentView";
      // The declared type drives the generic findViewById cast, so a view with this ID of another
      // type fails with ClassCastException on assignment.
      PLinearLayout quickRevertEditLlContentView =
          rootView.findViewById(R.id.quick_revert_edit_ll_content_view);
      if (quickRevertEditLlContentView == null) {
        break missingId;
      }

      missingId = "quickRevertEditLvContent";
      RecyclerView quickRevertEditLvContent =
          rootView.findViewById(R.id.quick_revert_edit_lv_content);
      if (quickRevertEditLvContent == null) {
        break missingId;
      }

      missingId = "quickRevertEditNavigationBar";
      YSBSCMNavigationBar quickRevertEditNavigationBar =
          rootView.findViewById(R.id.quick_revert_edit_navigation_bar);
      if (quickRevertEditNavigationBar == null) {
        break missingId;
      }

      return new QuickRevertEditActivityBinding((PLinearLayout) rootView,
          quickRevertEditLlContentView, quickRevertEditLvContent, quickRevertEditNavigationBar);
    }
    // For example, if the navigation bar ID is absent, the message is Missing required view with
    // ID: quickRevertEditNavigationBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
