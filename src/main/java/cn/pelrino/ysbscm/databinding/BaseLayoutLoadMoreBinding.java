/*
 * Binds the base_layout_load_more layout, whose FrameLayout root contains a LinearLayout, a
 * ProgressBar and a second FrameLayout. inflate turns the layout resource into views and passes
 * the root to bind. bind fetches the three views by ID into final public fields and throws if any
 * is absent, so a returned binding is always complete.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class BaseLayoutLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout baseLayoutLoadEndView;

  @NonNull
  public final ProgressBar baseLayoutLoadMoreLoading;

  @NonNull
  public final FrameLayout loadingView;

  private BaseLayoutLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout baseLayoutLoadEndView,
      @NonNull ProgressBar baseLayoutLoadMoreLoading, @NonNull FrameLayout loadingView) {
    this.rootView = rootView;
    this.baseLayoutLoadEndView = baseLayoutLoadEndView;
    this.baseLayoutLoadMoreLoading = baseLayoutLoadMoreLoading;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the caller adds
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root rather than the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.base_layout_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutLoadMoreBinding bind(@NonNull View rootView) {
    // Each lookup records the field name that is reported if the view is missing.
    int id;
    String missingName;
    missingId: {
      // Found views stay in locals until all three checks pass. If base_layout_load_more_loading
      // is absent, the exception names baseLayoutLoadMoreLoading and loading_view is never
      // searched.
      id = R.id.base_layout_load_end_view;
      missingName = "baseLayoutLoadEndView";
      LinearLayout baseLayoutLoadEndView = rootView.findViewById(id);
      if (baseLayoutLoadEndView == null) {
        break missingId;
      }

      id = R.id.base_layout_load_more_loading;
      missingName = "baseLayoutLoadMoreLoading";
      ProgressBar baseLayoutLoadMoreLoading = rootView.findViewById(id);
      if (baseLayoutLoadMoreLoading == null) {
        break missingId;
      }

      id = R.id.loading_view;
      missingName = "loadingView";
      FrameLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast, and it becomes the binding's root.
      return new BaseLayoutLoadMoreBinding((FrameLayout) rootView, baseLayoutLoadEndView,
          baseLayoutLoadMoreLoading, loadingView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
