/*
 * Binds the live-authority screen layout, a LinearLayout root holding a state image, a
 * YSBSCMNavigationBar and two TextViews for the open action and the state hint. Inflation through
 * either overload passes the root to bind, which looks up the four children by id in order and
 * builds the instance through the private constructor. Callers then drive the screen through the
 * public fields and install the root returned by getRoot. An absent child makes bind throw a
 * NullPointerException naming it.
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
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class LiveAuthorityActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLiveAuthorityState;

  /**
   * Typed as the project's YSBSCMNavigationBar class, so the view behind this id must be that
   * class or a subclass.
   */
  @NonNull
  public final YSBSCMNavigationBar navLiveAuthority;

  @NonNull
  public final TextView tvLiveAuthorityOpen;

  @NonNull
  public final TextView tvLiveAuthorityStateHint;

  private LiveAuthorityActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLiveAuthorityState, @NonNull YSBSCMNavigationBar navLiveAuthority,
      @NonNull TextView tvLiveAuthorityOpen, @NonNull TextView tvLiveAuthorityStateHint) {
    this.rootView = rootView;
    this.ivLiveAuthorityState = ivLiveAuthorityState;
    this.navLiveAuthority = navLiveAuthority;
    this.tvLiveAuthorityOpen = tvLiveAuthorityOpen;
    this.tvLiveAuthorityStateHint = tvLiveAuthorityStateHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveAuthorityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, for a caller that installs the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveAuthorityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params; a true attachToParent needs a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.live_authority_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveAuthorityActivityBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before each of the four lookups, so the first null ends the block with
    // that name. For example, if the image and the navigation bar are found but the open TextView
    // is not, the message ends in tvLiveAuthorityOpen.
    missingId: {
      missingId = "ivLiveAuthorityState";
      ImageView ivLiveAuthorityState = (ImageView) rootView.findViewById(R.id.iv_live_authority_state);
      if (ivLiveAuthorityState == null) {
        break missingId;
      }

      missingId = "navLiveAuthority";
      // If the view with this id is not a YSBSCMNavigationBar, the cast throws ClassCastException
      // before the null check.
      YSBSCMNavigationBar navLiveAuthority = (YSBSCMNavigationBar) rootView.findViewById(R.id.nav_live_authority);
      if (navLiveAuthority == null) {
        break missingId;
      }

      missingId = "tvLiveAuthorityOpen";
      TextView tvLiveAuthorityOpen = (TextView) rootView.findViewById(R.id.tv_live_authority_open);
      if (tvLiveAuthorityOpen == null) {
        break missingId;
      }

      missingId = "tvLiveAuthorityStateHint";
      TextView tvLiveAuthorityStateHint = (TextView) rootView.findViewById(R.id.tv_live_authority_state_hint);
      if (tvLiveAuthorityStateHint == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root cast requires a LinearLayout.
      return new LiveAuthorityActivityBinding((LinearLayout) rootView, ivLiveAuthorityState,
          navLiveAuthority, tvLiveAuthorityOpen, tvLiveAuthorityStateHint);
    }
    // Only a break from the labeled block reaches this line, so missingId holds one of the four
    // field names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
