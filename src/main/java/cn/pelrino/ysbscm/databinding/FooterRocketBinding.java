/*
 * Holds the five child views of the footer_rocket layout under its RelativeLayout root: an
 * ImageView, a LinearLayout and three TextViews. Both inflate methods funnel into bind, which
 * resolves each child by ID in declaration order. It then either returns a holder whose final
 * fields are set once, or throws on the first absent view. Callers read the views straight from
 * the binding instead of repeating lookups.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class FooterRocketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgRocket;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView pulltorefreshLastTime;

  @NonNull
  public final TextView pulltorefreshRefresh;

  @NonNull
  public final TextView tvNomoredata;

  private FooterRocketBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgRocket,
      @NonNull LinearLayout llLoading, @NonNull TextView pulltorefreshLastTime,
      @NonNull TextView pulltorefreshRefresh, @NonNull TextView tvNomoredata) {
    this.rootView = rootView;
    this.imgRocket = imgRocket;
    this.llLoading = llLoading;
    this.pulltorefreshLastTime = pulltorefreshLastTime;
    this.pulltorefreshRefresh = pulltorefreshRefresh;
    this.tvNomoredata = tvNomoredata;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterRocketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterRocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can give the root correct layout params; adding
    // happens in the branch below, so a null parent with attachToParent true fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.footer_rocket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterRocketBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is reported in the exception below.
    String missingId;
    missingId: {
      // findViewById searches rootView and all its descendants; a view with the right ID but a
      // different class ends the method with a ClassCastException rather than the missing-view
      // message.
      ImageView imgRocket = (ImageView) rootView.findViewById(R.id.img_rocket);
      if (imgRocket == null) {
        missingId = "imgRocket";
        break missingId;
      }

      LinearLayout llLoading = (LinearLayout) rootView.findViewById(R.id.ll_loading);
      if (llLoading == null) {
        missingId = "llLoading";
        break missingId;
      }

      TextView pulltorefreshLastTime = (TextView) rootView.findViewById(R.id.pulltorefresh_last_time);
      if (pulltorefreshLastTime == null) {
        missingId = "pulltorefreshLastTime";
        break missingId;
      }

      TextView pulltorefreshRefresh = (TextView) rootView.findViewById(R.id.pulltorefresh_refresh);
      if (pulltorefreshRefresh == null) {
        missingId = "pulltorefreshRefresh";
        break missingId;
      }

      // Last lookup, so reaching the return below means all five fields are non-null.
      TextView tvNomoredata = (TextView) rootView.findViewById(R.id.tv_nomoredata);
      if (tvNomoredata == null) {
        missingId = "tvNomoredata";
        break missingId;
      }

      return new FooterRocketBinding((RelativeLayout) rootView, imgRocket, llLoading,
          pulltorefreshLastTime, pulltorefreshRefresh, tvNomoredata);
    }
    // Reached only through a break, since a complete lookup returns above; if pulltorefreshRefresh
    // is absent, the message reads Missing required view with ID: pulltorefreshRefresh, naming the
    // field rather than the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
