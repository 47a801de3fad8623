/*
 * Binds the one-line who-entered item, a LinearLayout root holding one name TextView, and builds
 * it through inflate or bind.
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

public final class LayoutLiveItemWhoEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveWhoEnterTvName;

  private LayoutLiveItemWhoEnterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView liveWhoEnterTvName) {
    this.rootView = rootView;
    this.liveWhoEnterTvName = liveWhoEnterTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveItemWhoEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveItemWhoEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_live_item_who_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveItemWhoEnterBinding bind(@NonNull View rootView) {
    // With a single child there is no chain of lookups, so the missing-view check throws directly
    // without a label or a missingId variable.
    TextView liveWhoEnterTvName = (TextView) rootView.findViewById(R.id.live_who_enter_tv_name);
    if (liveWhoEnterTvName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("liveWhoEnterTvName"));
    }

    // The root must be a LinearLayout, or the cast raises ClassCastException.
    return new LayoutLiveItemWhoEnterBinding((LinearLayout) rootView, liveWhoEnterTvName);
  }
}
