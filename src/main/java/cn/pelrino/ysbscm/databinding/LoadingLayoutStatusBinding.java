/*
 * Binds the loading_layout_status layout, which groups an empty-state section, an error section, a
 * loading frame and its image under one root. Unlike the other holders here, inflate merges the
 * layout straight into the given parent and binds that parent, so the parent becomes the root.
 * bind builds two nested holders for the empty and error sections by passing each found section
 * view to that holder's own bind.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class LoadingLayoutStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadingEmptyLayoutBinding loadingStatusLayoutEmpty;

  @NonNull
  public final LoadingFailedLayoutBinding loadingStatusLayoutError;

  @NonNull
  public final FrameLayout loadingStatusLayoutLoading;

  @NonNull
  public final ImageView loadingStatusLayoutLoadingIv;

  private LoadingLayoutStatusBinding(@NonNull View rootView,
      @NonNull LoadingEmptyLayoutBinding loadingStatusLayoutEmpty,
      @NonNull LoadingFailedLayoutBinding loadingStatusLayoutError,
      @NonNull FrameLayout loadingStatusLayoutLoading,
      @NonNull ImageView loadingStatusLayoutLoadingIv) {
    this.rootView = rootView;
    this.loadingStatusLayoutEmpty = loadingStatusLayoutEmpty;
    this.loadingStatusLayoutError = loadingStatusLayoutError;
    this.loadingStatusLayoutLoading = loadingStatusLayoutLoading;
    this.loadingStatusLayoutLoadingIv = loadingStatusLayoutLoadingIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached to it and then searched; null fails
    // here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind receives
    // parent rather than the return value.
    inflater.inflate(R.layout.loading_layout_status, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadingLayoutStatusBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      View loadingStatusLayoutEmpty = rootView.findViewById(R.id.loading_status_layout_empty);
      if (loadingStatusLayoutEmpty == null) {
        missingId = "loadingStatusLayoutEmpty";
        break missingId;
      }
      LoadingEmptyLayoutBinding binding_loadingStatusLayoutEmpty = LoadingEmptyLayoutBinding.bind(loadingStatusLayoutEmpty);

      View loadingStatusLayoutError = rootView.findViewById(R.id.loading_status_layout_error);
      if (loadingStatusLayoutError == null) {
        missingId = "loadingStatusLayoutError";
        break missingId;
      }
      // The error section's view must be a LinearLayout containing iv_failed_logo, ll_fail_content
      // and tv_failed_text, or LoadingFailedLayoutBinding.bind throws its own exception before the
      // loading frame is looked up.
      LoadingFailedLayoutBinding binding_loadingStatusLayoutError = LoadingFailedLayoutBinding.bind(loadingStatusLayoutError);

      FrameLayout loadingStatusLayoutLoading = rootView.findViewById(R.id.loading_status_layout_loading);
      if (loadingStatusLayoutLoading == null) {
        missingId = "loadingStatusLayoutLoading";
        break missingId;
      }

      ImageView loadingStatusLayoutLoadingIv = rootView.findViewById(R.id.loading_status_layout_loading_iv);
      if (loadingStatusLayoutLoadingIv == null) {
        missingId = "loadingStatusLayoutLoadingIv";
        break missingId;
      }

      // The root is stored uncast, so any View type works here, unlike the holders that cast their
      // root to a layout class.
      return new LoadingLayoutStatusBinding(rootView, binding_loadingStatusLayoutEmpty,
          binding_loadingStatusLayoutError, loadingStatusLayoutLoading,
          loadingStatusLayoutLoadingIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
