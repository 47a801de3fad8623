/*
 * Binds the universal_search_fail layout, whose only required child is the LinearLayout with ID
 * ll_search_fail. Both inflate overloads route through bind, which checks that child before
 * building the binding. If the child is missing, bind throws instead of returning.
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

public final class UniversalSearchFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSearchFail;

  private UniversalSearchFailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearchFail) {
    this.rootView = rootView;
    this.llSearchFail = llSearchFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalSearchFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.universal_search_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchFailBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first; a missing view breaks out to the error below.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_search_fail;
      missingId = "llSearchFail";
      // findViewById also matches the root itself, so a root carrying ll_search_fail would make
      // llSearchFail the same object as the root.
      LinearLayout llSearchFail = rootView.findViewById(id);
      if (llSearchFail == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new UniversalSearchFailBinding((LinearLayout) rootView, llSearchFail);
    }
    // The exception names the field, "llSearchFail", rather than the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
