/*
 * Holds typed references to the views of the loading_failed layout: a LinearLayout root with a
 * logo image, a content container and a text view. Both inflate overloads create the layout and
 * pass its root to bind. bind looks up each child by ID and builds the holder, so instances come
 * only from inflate or bind, never from the private constructor.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class LoadingFailedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFailedLogo;

  @NonNull
  public final LinearLayout llFailContent;

  @NonNull
  public final TextView tvFailedText;

  private LoadingFailedLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFailedLogo,
      @NonNull LinearLayout llFailContent, @NonNull TextView tvFailedText) {
    this.rootView = rootView;
    this.ivFailedLogo = ivFailedLogo;
    this.llFailContent = llFailContent;
    this.tvFailedText = tvFailedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingFailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingFailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater call so the returned view is always the inflated
    // LinearLayout; a non-null parent still supplies layout parameters, and attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.loading_failed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingFailedLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup jumps straight to the throw, so only the first missing ID in lookup order
    // is reported; a layout lacking both ll_fail_content and tv_failed_text fails with
    // "llFailContent".
    missingId: {
      ImageView ivFailedLogo = rootView.findViewById(R.id.iv_failed_logo);
      if (ivFailedLogo == null) {
        missingId = "ivFailedLogo";
        break missingId;
      }
      LinearLayout llFailContent = rootView.findViewById(R.id.ll_fail_content);
      if (llFailContent == null) {
        missingId = "llFailContent";
        break missingId;
      }
      TextView tvFailedText = rootView.findViewById(R.id.tv_failed_text);
      if (tvFailedText == null) {
        missingId = "tvFailedText";
        break missingId;
      }
      // The cast needs the bound view itself to be a LinearLayout; any other type throws
      // ClassCastException even when all three children exist.
      return new LoadingFailedLayoutBinding((LinearLayout) rootView, ivFailedLogo, llFailContent,
          tvFailedText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
