/*
 * Caches one ImageView and two TextViews of the inflated wechat_save_dialog layout under a
 * LinearLayout root. Callers get a binding from inflate, which builds the tree and forwards it to
 * bind. They can also call bind directly on a tree they already have. bind checks the three ids in
 * order and throws a NullPointerException naming the first absent one.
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

/**
 * ViewBinding for {@code R.layout.wechat_save_dialog}.
 */
public final class WechatSaveDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWechatSaveImg;

  @NonNull
  public final TextView tvWechatSaveCancel;

  @NonNull
  public final TextView tvWechatSaveOk;

  /**
   * Private so that every instance comes from bind, with all three views already known to be
   * non-null.
   */
  private WechatSaveDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWechatSaveImg, @NonNull TextView tvWechatSaveCancel,
      @NonNull TextView tvWechatSaveOk) {
    this.rootView = rootView;
    this.ivWechatSaveImg = ivWechatSaveImg;
    this.tvWechatSaveCancel = tvWechatSaveCancel;
    this.tvWechatSaveOk = tvWechatSaveOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatSaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatSaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; if attachToParent is true, the root is added to parent by hand,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.wechat_save_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatSaveDialogBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingName;
    missingId: {
      // If only tv_wechat_save_ok is missing, the first two lookups succeed, missingName ends as
      // "tvWechatSaveOk", and the break jumps to the throw below.
      missingName = "ivWechatSaveImg";
      ImageView ivWechatSaveImg = (ImageView) rootView.findViewById(R.id.iv_wechat_save_img);
      if (ivWechatSaveImg == null) {
        break missingId;
      }

      missingName = "tvWechatSaveCancel";
      TextView tvWechatSaveCancel = (TextView) rootView.findViewById(R.id.tv_wechat_save_cancel);
      if (tvWechatSaveCancel == null) {
        break missingId;
      }

      missingName = "tvWechatSaveOk";
      TextView tvWechatSaveOk = (TextView) rootView.findViewById(R.id.tv_wechat_save_ok);
      if (tvWechatSaveOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new WechatSaveDialogBinding((LinearLayout) rootView, ivWechatSaveImg,
          tvWechatSaveCancel, tvWechatSaveOk);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
