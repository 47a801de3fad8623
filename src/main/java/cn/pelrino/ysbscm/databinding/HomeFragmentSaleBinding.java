/*
 * Binds the views of the sale screen layout: a progress bar and a YSBWebView under a LinearLayout
 * root. Both inflate overloads inflate that layout and pass its root to bind. bind finds the two
 * views by ID and builds the instance, or throws naming the first view it could not find.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.webview.widget.YSBWebView;

public final class HomeFragmentSaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final YSBWebView wvSale;

  private HomeFragmentSaleBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull YSBWebView wvSale) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.wvSale = wvSale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with layout params from parent. A null parent with
    // attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.home_fragment_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentSaleBinding bind(@NonNull View rootView) {
    // missingField holds the name of the field being looked up; it is reported if the view is absent.
    int id;
    String missingField;
    // progressBar is searched first, so a layout missing both views reports progressBar.
    missingId: {
      id = R.id.progressBar;
      missingField = "progressBar";
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wv_sale;
      missingField = "wvSale";
      YSBWebView wvSale = rootView.findViewById(id);
      if (wvSale == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a LinearLayout.
      return new HomeFragmentSaleBinding((LinearLayout) rootView, progressBar, wvSale);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
