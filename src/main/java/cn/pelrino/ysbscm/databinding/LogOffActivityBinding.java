/*
 * Binds the log_off_activity layout, whose ConstraintLayout root holds a YSBSCMNavigationBar and
 * three text views for content, a tip and the log-off button. Inflating creates the layout and
 * hands its root to bind, which resolves each child by ID in a fixed order and stops at the first
 * one that is absent.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class LogOffActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YSBSCMNavigationBar logOffNav;

  @NonNull
  public final TextView logOffTvContent;

  @NonNull
  public final TextView logOffTvLogoffBtn;

  @NonNull
  public final TextView logOffTvTip;

  private LogOffActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull YSBSCMNavigationBar logOffNav, @NonNull TextView logOffTvContent,
      @NonNull TextView logOffTvLogoffBtn, @NonNull TextView logOffTvTip) {
    this.rootView = rootView;
    this.logOffNav = logOffNav;
    this.logOffTvContent = logOffTvContent;
    this.logOffTvLogoffBtn = logOffTvLogoffBtn;
    this.logOffTvTip = logOffTvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogOffActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogOffActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.log_off_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogOffActivityBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // findViewById searches the whole tree under rootView, so the bar may sit at any depth; a
      // view with this ID but another type throws ClassCastException at this assignment instead of
      // reaching the null check.
      YSBSCMNavigationBar logOffNav = rootView.findViewById(R.id.log_off_nav);
      if (logOffNav == null) {
        missingId = "logOffNav";
        break missingId;
      }
      TextView logOffTvContent = rootView.findViewById(R.id.log_off_tv_content);
      if (logOffTvContent == null) {
        missingId = "logOffTvContent";
        break missingId;
      }
      TextView logOffTvLogoffBtn = rootView.findViewById(R.id.log_off_tv_logoff_btn);
      if (logOffTvLogoffBtn == null) {
        missingId = "logOffTvLogoffBtn";
        break missingId;
      }
      TextView logOffTvTip = rootView.findViewById(R.id.log_off_tv_tip);
      if (logOffTvTip == null) {
        missingId = "logOffTvTip";
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast to succeed.
      return new LogOffActivityBinding((ConstraintLayout) rootView, logOffNav, logOffTvContent,
          logOffTvLogoffBtn, logOffTvTip);
    }
    // concat builds messages such as "Missing required view with ID: logOffTvTip" from the field
    // name recorded before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
