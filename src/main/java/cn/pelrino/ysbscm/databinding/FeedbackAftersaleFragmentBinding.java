/*
 * Wraps the after-sale feedback fragment layout, a LinearLayout root holding three project or
 * library widgets that callers reach as final fields. inflate loads the layout and passes its root
 * to bind. bind looks up each widget by id in order and constructs the holder only if all three
 * exist; otherwise it throws, naming the first missing field.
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
import cn.pelrino.ysbscm.component.feedback.aftersale.widget.AfterSaleFilterLayout;

import com.eltetor.baseview.widget.listview.TitPageListLayout;

/**
 * Each field's declared class is also the cast applied to its lookup in bind, so changing a
 * widget's class in the layout needs the matching change here, or bind fails with
 * ClassCastException.
 */
public final class FeedbackAftersaleFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AfterSaleFilterLayout llAftersaleFilter;

  @NonNull
  public final RocketPullToRefreshFrameLayout llAftersaleRefresh;

  @NonNull
  public final TitPageListLayout lvAftersale;

  private FeedbackAftersaleFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AfterSaleFilterLayout llAftersaleFilter,
      @NonNull RocketPullToRefreshFrameLayout llAftersaleRefresh,
      @NonNull TitPageListLayout lvAftersale) {
    this.rootView = rootView;
    this.llAftersaleFilter = llAftersaleFilter;
    this.llAftersaleRefresh = llAftersaleRefresh;
    this.lvAftersale = lvAftersale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackAftersaleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackAftersaleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens below, and the
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.feedback_aftersale_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackAftersaleFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // Checked first, so if the filter widget is absent the message names llAftersaleFilter even
      // when the other two are missing as well.
      id = R.id.ll_aftersale_filter;
      missingId = "llAftersaleFilter";
      AfterSaleFilterLayout llAftersaleFilter = rootView.findViewById(id);
      if (llAftersaleFilter == null) {
        break missingId;
      }

      id = R.id.ll_aftersale_refresh;
      missingId = "llAftersaleRefresh";
      RocketPullToRefreshFrameLayout llAftersaleRefresh = rootView.findViewById(id);
      if (llAftersaleRefresh == null) {
        break missingId;
      }

      id = R.id.lv_aftersale;
      missingId = "lvAftersale";
      TitPageListLayout lvAftersale = rootView.findViewById(id);
      if (lvAftersale == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error if the root passed in is not a
      // LinearLayout.
      return new FeedbackAftersaleFragmentBinding((LinearLayout) rootView, llAftersaleFilter,
          llAftersaleRefresh, lvAftersale);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
