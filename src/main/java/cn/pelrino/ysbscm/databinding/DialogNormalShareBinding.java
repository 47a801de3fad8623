/*
 * Maps the dialog_normal_share layout onto seven typed view fields under a RelativeLayout root.
 * inflate expands the XML and then delegates to bind, and bind can also wrap a tree the caller
 * already has. bind checks the seven IDs one after another and builds the object only when all are
 * found. Otherwise it throws, naming the first absent view. The fields are final and set once in
 * the private constructor.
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

public final class DialogNormalShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgShareDialogQuan;

  @NonNull
  public final ImageView imgShareDialogWechat;

  @NonNull
  public final LinearLayout llShareDialogContent;

  @NonNull
  public final RelativeLayout rlShareDialogQuan;

  @NonNull
  public final RelativeLayout rlShareDialogWechat;

  /**
   * This field is found by ID like the others. If the top view of the layout has this ID,
   * findViewById returns the root itself, and the field then refers to the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rlShareRootView;

  @NonNull
  public final TextView tvShareDialogTip;

  /**
   * Private so that instances come only from bind, which guarantees each argument is non-null.
   */
  private DialogNormalShareBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgShareDialogQuan, @NonNull ImageView imgShareDialogWechat,
      @NonNull LinearLayout llShareDialogContent, @NonNull RelativeLayout rlShareDialogQuan,
      @NonNull RelativeLayout rlShareDialogWechat, @NonNull RelativeLayout rlShareRootView,
      @NonNull TextView tvShareDialogTip) {
    this.rootView = rootView;
    this.imgShareDialogQuan = imgShareDialogQuan;
    this.imgShareDialogWechat = imgShareDialogWechat;
    this.llShareDialogContent = llShareDialogContent;
    this.rlShareDialogQuan = rlShareDialogQuan;
    this.rlShareDialogWechat = rlShareDialogWechat;
    this.rlShareRootView = rlShareRootView;
    this.tvShareDialogTip = tvShareDialogTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalShareBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root parentless. Attaching and layout params are left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the view detached. When attachToParent is true,
    // parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_normal_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalShareBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block stands in for nested ifs. Every null check breaks to the single throw
    // after the block, and the return inside is reached only when all seven lookups succeed.
    missingId: {
      id = R.id.img_share_dialog_quan;
      // Uses the inflated root rather than an activity, so this works for any tree built from this
      // layout.
      ImageView imgShareDialogQuan = rootView.findViewById(id);
      if (imgShareDialogQuan == null) {
        missingId = "imgShareDialogQuan";
        break missingId;
      }

      id = R.id.img_share_dialog_wechat;
      ImageView imgShareDialogWechat = rootView.findViewById(id);
      if (imgShareDialogWechat == null) {
        missingId = "imgShareDialogWechat";
        break missingId;
      }

      id = R.id.ll_share_dialog_content;
      LinearLayout llShareDialogContent = rootView.findViewById(id);
      if (llShareDialogContent == null) {
        missingId = "llShareDialogContent";
        break missingId;
      }

      id = R.id.rl_share_dialog_quan;
      RelativeLayout rlShareDialogQuan = rootView.findViewById(id);
      if (rlShareDialogQuan == null) {
        missingId = "rlShareDialogQuan";
        break missingId;
      }

      id = R.id.rl_share_dialog_wechat;
      RelativeLayout rlShareDialogWechat = rootView.findViewById(id);
      if (rlShareDialogWechat == null) {
        missingId = "rlShareDialogWechat";
        break missingId;
      }

      id = R.id.rl_share_root_view;
      RelativeLayout rlShareRootView = rootView.findViewById(id);
      if (rlShareRootView == null) {
        missingId = "rlShareRootView";
        break missingId;
      }

      id = R.id.tv_share_dialog_tip;
      TextView tvShareDialogTip = rootView.findViewById(id);
      if (tvShareDialogTip == null) {
        missingId = "tvShareDialogTip";
        break missingId;
      }

      // The top view must be a RelativeLayout, or this cast fails with a ClassCastException.
      return new DialogNormalShareBinding((RelativeLayout) rootView, imgShareDialogQuan,
          imgShareDialogWechat, llShareDialogContent, rlShareDialogQuan, rlShareDialogWechat,
          rlShareRootView, tvShareDialogTip);
    }
    // Only one name is reported even if several views are missing, because the first failed lookup
    // ends the search.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
