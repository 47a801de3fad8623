/*
 * Exposes the single ImageView welcomeIvLogo of the inflated welcome_activity layout along with
 * its LinearLayout root. inflate creates the tree and passes it to bind, which looks up the one id
 * and throws if it is absent.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * ViewBinding for {@code R.layout.welcome_activity}.
 */
public final class WelcomeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView welcomeIvLogo;

  private WelcomeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView welcomeIvLogo) {
    this.rootView = rootView;
    this.welcomeIvLogo = welcomeIvLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; when attachToParent is true, parent must be non-null so the
    // root can be added by hand.
    View root = inflater.inflate(R.layout.welcome_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeActivityBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed, and the name goes straight into the
    // message.
    ImageView welcomeIvLogo = (ImageView) rootView.findViewById(R.id.welcome_iv_logo);
    if (welcomeIvLogo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("welcomeIvLogo"));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new WelcomeActivityBinding((LinearLayout) rootView, welcomeIvLogo);
  }
}
