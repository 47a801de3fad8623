/*
 * Binds a layout whose only required child is a LinearLayout named llContent. inflate passes the
 * new root to bind, which returns a holder when that child is found and throws a
 * NullPointerException otherwise.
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

public final class LoadingEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  private LoadingEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingEmptyLayoutBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; id just holds the resource id for the
    // one lookup.
    int id;

    id = R.id.ll_content;
    LinearLayout llContent = rootView.findViewById(id);
    if (llContent == null) {
      // The message names the field, giving "Missing required view with ID: llContent".
      throw new NullPointerException("Missing required view with ID: ".concat("llContent"));
    }

    // The root must be a LinearLayout, otherwise the cast throws ClassCastException after
    // llContent was found.
    return new LoadingEmptyLayoutBinding((LinearLayout) rootView, llContent);
  }
}
