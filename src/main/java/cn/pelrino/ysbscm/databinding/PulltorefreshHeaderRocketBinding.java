/*
 * Binds the pulltorefresh_header_rocket layout, whose root is a RelativeLayout, to two TextViews
 * and one ImageView. inflate builds the tree and bind checks the three IDs in order, constructing
 * the holder only when all are found.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class PulltorefreshHeaderRocketBinding implements ViewBinding {
  /**
   * Unlike the other fields this one is not looked up; it is the view passed to bind, cast to
   * RelativeLayout, so another root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pulltorefreshLastTime;

  @NonNull
  public final TextView pulltorefreshRefresh;

  @NonNull
  public final ImageView pulltorefreshRocket;

  private PulltorefreshHeaderRocketBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pulltorefreshLastTime, @NonNull TextView pulltorefreshRefresh,
      @NonNull ImageView pulltorefreshRocket) {
    this.rootView = rootView;
    this.pulltorefreshLastTime = pulltorefreshLastTime;
    this.pulltorefreshRefresh = pulltorefreshRefresh;
    this.pulltorefreshRocket = pulltorefreshRocket;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PulltorefreshHeaderRocketBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; the caller adds getRoot to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulltorefreshHeaderRocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attaching, if asked,
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.pulltorefresh_header_rocket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulltorefreshHeaderRocketBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "pulltorefreshLastTime";
      // findViewById matches rootView too, so an ID placed on the root itself would still be found
      // here.
      TextView pulltorefreshLastTime = rootView.findViewById(R.id.pulltorefresh_last_time);
      if (pulltorefreshLastTime == null) {
        break missingId;
      }

      missingId = "pulltorefreshRefresh";
      TextView pulltorefreshRefresh = rootView.findViewById(R.id.pulltorefresh_refresh);
      if (pulltorefreshRefresh == null) {
        break missingId;
      }

      missingId = "pulltorefreshRocket";
      ImageView pulltorefreshRocket = rootView.findViewById(R.id.pulltorefresh_rocket);
      if (pulltorefreshRocket == null) {
        break missingId;
      }

      return new PulltorefreshHeaderRocketBinding((RelativeLayout) rootView,
          pulltorefreshLastTime, pulltorefreshRefresh, pulltorefreshRocket);
    }
    // For example, a layout missing R.id.pulltorefresh_rocket passes two checks and reports
    // pulltorefreshRocket.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
