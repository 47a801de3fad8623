/*
 * Binds the notificateion_download_newversion layout, a RelativeLayout holding an icon, a progress
 * bar and two text views, to typed fields. Callers create it either through inflate, which builds
 * a detached or parent-attached view tree, or through bind on an existing tree. bind checks the
 * four children in field order and stops at the first absent ID, so a constructed binding never
 * has a null field. Nothing here updates the views; callers set progress and text on the exposed
 * fields.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class NotificateionDownloadNewversionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notificationDownloadNewversionIvIcon;

  @NonNull
  public final ProgressBar notificationDownloadNewversionPbProcess;

  @NonNull
  public final TextView notificationDownloadNewversionTvOndownloading;

  @NonNull
  public final TextView notificationDownloadNewversionTvPercent;

  private NotificateionDownloadNewversionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notificationDownloadNewversionIvIcon,
      @NonNull ProgressBar notificationDownloadNewversionPbProcess,
      @NonNull TextView notificationDownloadNewversionTvOndownloading,
      @NonNull TextView notificationDownloadNewversionTvPercent) {
    this.rootView = rootView;
    this.notificationDownloadNewversionIvIcon = notificationDownloadNewversionIvIcon;
    this.notificationDownloadNewversionPbProcess = notificationDownloadNewversionPbProcess;
    this.notificationDownloadNewversionTvOndownloading = notificationDownloadNewversionTvOndownloading;
    this.notificationDownloadNewversionTvPercent = notificationDownloadNewversionTvPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificateionDownloadNewversionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching, giving a root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificateionDownloadNewversionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root itself rather than parent, which
    // bind needs; attaching happens only afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.notificateion_download_newversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificateionDownloadNewversionBinding bind(@NonNull View rootView) {
    String name;
    // The label lets any lookup jump straight to the throw; name always holds the field being
    // checked, so with the progress bar missing the message names
    // notificationDownloadNewversionPbProcess.
    missingId: {
      name = "notificationDownloadNewversionIvIcon";
      ImageView notificationDownloadNewversionIvIcon = rootView.findViewById(R.id.notification_download_newversion_iv_icon);
      if (notificationDownloadNewversionIvIcon == null) {
        break missingId;
      }

      name = "notificationDownloadNewversionPbProcess";
      ProgressBar notificationDownloadNewversionPbProcess = rootView.findViewById(R.id.notification_download_newversion_pb_process);
      if (notificationDownloadNewversionPbProcess == null) {
        break missingId;
      }

      name = "notificationDownloadNewversionTvOndownloading";
      TextView notificationDownloadNewversionTvOndownloading = rootView.findViewById(R.id.notification_download_newversion_tv_ondownloading);
      if (notificationDownloadNewversionTvOndownloading == null) {
        break missingId;
      }

      name = "notificationDownloadNewversionTvPercent";
      TextView notificationDownloadNewversionTvPercent = rootView.findViewById(R.id.notification_download_newversion_tv_percent);
      if (notificationDownloadNewversionTvPercent == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new NotificateionDownloadNewversionBinding((RelativeLayout) rootView,
          notificationDownloadNewversionIvIcon, notificationDownloadNewversionPbProcess,
          notificationDownloadNewversionTvOndownloading, notificationDownloadNewversionTvPercent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
