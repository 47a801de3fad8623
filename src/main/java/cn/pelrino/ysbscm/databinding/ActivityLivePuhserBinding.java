/*
 * Wraps the activity_live_puhser layout, whose ConstraintLayout root must contain a FrameLayout at
 * live_pusher_fl_content. Both inflate methods defer to bind, which returns the binding when the
 * frame is found and otherwise throws NullPointerException naming livePusherFlContent.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class ActivityLivePuhserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout livePusherFlContent;

  private ActivityLivePuhserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout livePusherFlContent) {
    this.rootView = rootView;
    this.livePusherFlContent = livePusherFlContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePuhserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePuhserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never attaches the root. Attaching happens through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_puhser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePuhserBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "livePusherFlContent";
      FrameLayout livePusherFlContent = rootView.findViewById(R.id.live_pusher_fl_content);
      if (livePusherFlContent == null) {
        break missingId;
      }

      // Reached only when the FrameLayout was found. A root that is not a ConstraintLayout fails
      // the cast with ClassCastException.
      return new ActivityLivePuhserBinding((ConstraintLayout) rootView, livePusherFlContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
