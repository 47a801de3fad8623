/*
 * Binds a work-desk item layout rooted in a LinearLayout to its function name and number TextViews
 * and an inner LinearLayout container. Either inflate overload leads to bind, which checks all
 * three children by id before building the instance. The first absent child ends bind with a
 * NullPointerException naming its field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class LayoutWorkDeskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView funcNameTv;

  @NonNull
  public final TextView funcNumTv;

  /**
   * A LinearLayout nested inside the root, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout llFuncContainer;

  private LayoutWorkDeskItemBinding(@NonNull LinearLayout rootView, @NonNull TextView funcNameTv,
      @NonNull TextView funcNumTv, @NonNull LinearLayout llFuncContainer) {
    this.rootView = rootView;
    this.funcNameTv = funcNameTv;
    this.funcNumTv = funcNumTv;
    this.llFuncContainer = llFuncContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkDeskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkDeskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root suitable layout params. When attachToParent is
    // true, addView attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_work_desk_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkDeskItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups go name, number, then container, and missingId tracks each one, so a layout lacking
    // both number and container reports funcNumTv.
    missingId: {
      missingId = "funcNameTv";
      TextView funcNameTv = (TextView) rootView.findViewById(R.id.func_name_tv);
      if (funcNameTv == null) {
        break missingId;
      }

      missingId = "funcNumTv";
      TextView funcNumTv = (TextView) rootView.findViewById(R.id.func_num_tv);
      if (funcNumTv == null) {
        break missingId;
      }

      missingId = "llFuncContainer";
      // The container id must belong to a LinearLayout; another view type raises
      // ClassCastException before the null check.
      LinearLayout llFuncContainer = (LinearLayout) rootView.findViewById(R.id.ll_func_container);
      if (llFuncContainer == null) {
        break missingId;
      }

      // Runs only when all three lookups succeed, casting the root to LinearLayout.
      return new LayoutWorkDeskItemBinding((LinearLayout) rootView, funcNameTv, funcNumTv,
          llFuncContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
