/*
 * Binds the base_slidebanner_dialog layout, which has a LinearLayout root and one AdSlideBanner
 * found by ID. inflate creates the views, and bind checks and stores that single view.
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
import cn.pelrino.ysbscm.base.views.AdSlideBanner;

public final class BaseSlidebannerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdSlideBanner baseSlideBanner;

  private BaseSlidebannerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AdSlideBanner baseSlideBanner) {
    this.rootView = rootView;
    this.baseSlideBanner = baseSlideBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSlidebannerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSlidebannerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_slidebanner_dialog, parent, false);
    // attachToParent true needs a non-null parent. The root is added by hand so that bind gets the
    // inflated view rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSlidebannerDialogBinding bind(@NonNull View rootView) {
    // With only one view to find there is no labelled block. A single null check throws with
    // baseSlideBanner in the message.
    AdSlideBanner baseSlideBanner = rootView.findViewById(R.id.base_slide_banner);
    if (baseSlideBanner == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          "baseSlideBanner"));
    }

    // Throws ClassCastException unless rootView is a LinearLayout.
    return new BaseSlidebannerDialogBinding((LinearLayout) rootView, baseSlideBanner);
  }
}
