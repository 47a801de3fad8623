/*
 * Binds the permission_center_layout_tips layout, a ConstraintLayout root with title and content
 * text views, to public fields. inflate creates the tree and passes its root to bind; bind alone
 * can wrap an existing tree. The content view is looked up before the title, so when both are
 * missing the error names the content field.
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

public final class PermissionCenterLayoutTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView permissionCenterLayoutTipsTvContent;

  @NonNull
  public final TextView permissionCenterLayoutTipsTvTitle;

  private PermissionCenterLayoutTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView permissionCenterLayoutTipsTvContent,
      @NonNull TextView permissionCenterLayoutTipsTvTitle) {
    this.rootView = rootView;
    this.permissionCenterLayoutTipsTvContent = permissionCenterLayoutTipsTvContent;
    this.permissionCenterLayoutTipsTvTitle = permissionCenterLayoutTipsTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionCenterLayoutTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionCenterLayoutTipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind gets the layout root itself; attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.permission_center_layout_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionCenterLayoutTipsBinding bind(@NonNull View rootView) {
    String name;
    // A missing view breaks out of this block with name holding its field, turning the throw below
    // into a message like "Missing required view with ID: permissionCenterLayoutTipsTvTitle".
    missingId: {
      name = "permissionCenterLayoutTipsTvContent";
      TextView permissionCenterLayoutTipsTvContent = rootView.findViewById(R.id.permission_center_layout_tips_tv_content);
      if (permissionCenterLayoutTipsTvContent == null) {
        break missingId;
      }

      name = "permissionCenterLayoutTipsTvTitle";
      TextView permissionCenterLayoutTipsTvTitle = rootView.findViewById(R.id.permission_center_layout_tips_tv_title);
      if (permissionCenterLayoutTipsTvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new PermissionCenterLayoutTipsBinding((ConstraintLayout) rootView,
          permissionCenterLayoutTipsTvContent, permissionCenterLayoutTipsTvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
