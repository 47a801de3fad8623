/*
 * Holds the two child views of the inflated volume_checker layout, an ImageView and a TextView
 * under a RelativeLayout root. inflate builds the tree, adds it to a parent if asked, then hands
 * it to bind. bind looks up both ids in order and throws a NullPointerException naming the first
 * one that is absent.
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

/**
 * ViewBinding for {@code R.layout.volume_checker}.
 */
public final class VolumeCheckerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView volumeCheckerIvState;

  @NonNull
  public final TextView volumeCheckerTvHint;

  private VolumeCheckerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView volumeCheckerIvState, @NonNull TextView volumeCheckerTvHint) {
    this.rootView = rootView;
    this.volumeCheckerIvState = volumeCheckerIvState;
    this.volumeCheckerTvHint = volumeCheckerTvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeCheckerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeCheckerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so the returned view is the layout root. A requested
    // attach needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.volume_checker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeCheckerBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingName;
    missingId: {
      // The name is set before the lookup, so a break reports this view. If
      // volume_checker_iv_state is missing, the hint lookup never runs.
      missingName = "volumeCheckerIvState";
      ImageView volumeCheckerIvState = (ImageView) rootView.findViewById(R.id.volume_checker_iv_state);
      if (volumeCheckerIvState == null) {
        break missingId;
      }

      missingName = "volumeCheckerTvHint";
      TextView volumeCheckerTvHint = (TextView) rootView.findViewById(R.id.volume_checker_tv_hint);
      if (volumeCheckerTvHint == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException rather than
      // the NullPointerException used for missing ids.
      return new VolumeCheckerBinding((RelativeLayout) rootView, volumeCheckerIvState,
          volumeCheckerTvHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
