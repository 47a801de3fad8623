/*
 * Caches five child views of the inflated ysbvideomaker_select_area_activity layout under a
 * ConstraintLayout root: an EditText, an ImageView, a YSBSCMNavigationBar, a RecyclerView and a
 * plain View. inflate builds the tree and hands it to bind. bind looks the ids up in declaration
 * order and stops at the first one missing, reporting it in a NullPointerException. On success
 * every field is non-null, set once in the private constructor.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

/**
 * ViewBinding for {@code R.layout.ysbvideomaker_select_area_activity}.
 */
public final class YsbvideomakerSelectAreaActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSelectAreaSearch;

  @NonNull
  public final ImageView ivSelectAreaClose;

  /**
   * Typed as YSBSCMNavigationBar, so bind casts the lookup result to that class.
   */
  @NonNull
  public final YSBSCMNavigationBar navSelectArea;

  @NonNull
  public final RecyclerView rvSelectArea;

  /**
   * Declared as plain View, so its lookup is used without a cast.
   */
  @NonNull
  public final View viewDivider;

  private YsbvideomakerSelectAreaActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSelectAreaSearch, @NonNull ImageView ivSelectAreaClose,
      @NonNull YSBSCMNavigationBar navSelectArea, @NonNull RecyclerView rvSelectArea,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.etSelectAreaSearch = etSelectAreaSearch;
    this.ivSelectAreaClose = ivSelectAreaClose;
    this.navSelectArea = navSelectArea;
    this.rvSelectArea = rvSelectArea;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsbvideomakerSelectAreaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsbvideomakerSelectAreaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; when attachToParent is true, parent must be non-null because
    // the root is added to it by hand.
    View root = inflater.inflate(R.layout.ysbvideomaker_select_area_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsbvideomakerSelectAreaActivityBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingName;
    missingId: {
      // Names are set before each lookup. If, say, rv_select_area is missing, the first three
      // lookups succeed, missingName is "rvSelectArea", and view_divider is never searched.
      missingName = "etSelectAreaSearch";
      EditText etSelectAreaSearch = (EditText) rootView.findViewById(R.id.et_select_area_search);
      if (etSelectAreaSearch == null) {
        break missingId;
      }

      missingName = "ivSelectAreaClose";
      ImageView ivSelectAreaClose = (ImageView) rootView.findViewById(R.id.iv_select_area_close);
      if (ivSelectAreaClose == null) {
        break missingId;
      }

      missingName = "navSelectArea";
      // If the view under nav_select_area is of another class, this cast throws ClassCastException
      // rather than the NullPointerException used for absent ids.
      YSBSCMNavigationBar navSelectArea =
          (YSBSCMNavigationBar) rootView.findViewById(R.id.nav_select_area);
      if (navSelectArea == null) {
        break missingId;
      }

      missingName = "rvSelectArea";
      RecyclerView rvSelectArea = (RecyclerView) rootView.findViewById(R.id.rv_select_area);
      if (rvSelectArea == null) {
        break missingId;
      }

      missingName = "viewDivider";
      View viewDivider = rootView.findViewById(R.id.view_divider);
      if (viewDivider == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; anything else fails the cast.
      return new YsbvideomakerSelectAreaActivityBinding((ConstraintLayout) rootView,
          etSelectAreaSearch, ivSelectAreaClose, navSelectArea, rvSelectArea, viewDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
