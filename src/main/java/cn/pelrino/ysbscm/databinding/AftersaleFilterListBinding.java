/*
 * Wraps a LinearLayout root from R.layout.aftersale_filter_list with a ListView and a plain View
 * found beneath it. inflate creates the tree without attaching it, optionally calls addView, then
 * bind looks up both IDs and throws on the first one absent.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class AftersaleFilterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvAftersaleFilter;

  @NonNull
  public final View vFilterBottom;

  private AftersaleFilterListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvAftersaleFilter, @NonNull View vFilterBottom) {
    this.rootView = rootView;
    this.lvAftersaleFilter = lvAftersaleFilter;
    this.vFilterBottom = vFilterBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AftersaleFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes addView throw NullPointerException; a non-null
   * parent still supplies the root's layout parameters when the view is not attached.
   */
  @NonNull
  public static AftersaleFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aftersale_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AftersaleFilterListBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "lvAftersaleFilter";
      ListView lvAftersaleFilter = rootView.findViewById(R.id.lv_aftersale_filter);
      if (lvAftersaleFilter == null) {
        break missingId;
      }

      // Only View methods are available on this field without a cast, since it is looked up as a
      // View.
      missingId = "vFilterBottom";
      View vFilterBottom = rootView.findViewById(R.id.v_filter_bottom);
      if (vFilterBottom == null) {
        break missingId;
      }

      // Reached only with both views found; the cast fails with ClassCastException if the inflated
      // root is not a LinearLayout.
      return new AftersaleFilterListBinding((LinearLayout) rootView, lvAftersaleFilter,
          vFilterBottom);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
