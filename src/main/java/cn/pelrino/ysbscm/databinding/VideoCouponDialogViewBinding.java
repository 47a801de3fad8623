/*
 * Binds the seven views of the video_coupon_dialog_view layout to typed final fields: five
 * TextViews, one ImageView and one inner LinearLayout. Both inflate overloads finish in bind. bind
 * looks up each view in a fixed order and builds the binding only when every one is present.
 * getRoot exposes the root as a LinearLayout.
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

public final class VideoCouponDialogViewBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ycgVideoCouponCountDownTv;

  /**
   * Held as an ImageView. Click handling is not set up in this class.
   */
  @NonNull
  public final ImageView ycgVideoCouponDialogCloseBtn;

  /**
   * A LinearLayout found by ID among the root's descendants. If the root itself carried this ID,
   * findViewById would return the root.
   */
  @NonNull
  public final LinearLayout ycgVideoCouponGetCouponLayout;

  @NonNull
  public final TextView ycgVideoCouponNoteTv;

  @NonNull
  public final TextView ycgVideoCouponTitleTv;

  @NonNull
  public final TextView ycgVideoCouponValueTextTv;

  @NonNull
  public final TextView ycgVideoCouponValueTv;

  private VideoCouponDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ycgVideoCouponCountDownTv,
      @NonNull ImageView ycgVideoCouponDialogCloseBtn,
      @NonNull LinearLayout ycgVideoCouponGetCouponLayout,
      @NonNull TextView ycgVideoCouponNoteTv, @NonNull TextView ycgVideoCouponTitleTv,
      @NonNull TextView ycgVideoCouponValueTextTv, @NonNull TextView ycgVideoCouponValueTv) {
    this.rootView = rootView;
    this.ycgVideoCouponCountDownTv = ycgVideoCouponCountDownTv;
    this.ycgVideoCouponDialogCloseBtn = ycgVideoCouponDialogCloseBtn;
    this.ycgVideoCouponGetCouponLayout = ycgVideoCouponGetCouponLayout;
    this.ycgVideoCouponNoteTv = ycgVideoCouponNoteTv;
    this.ycgVideoCouponTitleTv = ycgVideoCouponTitleTv;
    this.ycgVideoCouponValueTextTv = ycgVideoCouponValueTextTv;
    this.ycgVideoCouponValueTv = ycgVideoCouponValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCouponDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent. The caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCouponDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. parent is used only so the inflater can
    // build matching layout params.
    View root = inflater.inflate(R.layout.video_coupon_dialog_view, parent, false);
    // parent must be non-null when attaching, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCouponDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first; a missing view breaks out to the error below.
    int id;
    String missingId;
    missingId: {
      // Seven lookups follow in declaration order, each preceded by setting missingId. If
      // ycg_video_coupon_note_tv and ycg_video_coupon_value_tv were both missing, only
      // ycgVideoCouponNoteTv would be reported.
      id = R.id.ycg_video_coupon_count_down_tv;
      missingId = "ycgVideoCouponCountDownTv";
      TextView ycgVideoCouponCountDownTv = rootView.findViewById(id);
      if (ycgVideoCouponCountDownTv == null) {
        break missingId;
      }

      id = R.id.ycg_video_coupon_dialog_close_btn;
      missingId = "ycgVideoCouponDialogCloseBtn";
      ImageView ycgVideoCouponDialogCloseBtn = rootView.findViewById(id);
      if (ycgVideoCouponDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.ycg_video_coupon_get_coupon_layout;
      missingId = "ycgVideoCouponGetCouponLayout";
      LinearLayout ycgVideoCouponGetCouponLayout = rootView.findViewById(id);
      if (ycgVideoCouponGetCouponLayout == null) {
        break missingId;
      }

      id = R.id.ycg_video_coupon_note_tv;
      missingId = "ycgVideoCouponNoteTv";
      TextView ycgVideoCouponNoteTv = rootView.findViewById(id);
      if (ycgVideoCouponNoteTv == null) {
        break missingId;
      }

      id = R.id.ycg_video_coupon_title_tv;
      missingId = "ycgVideoCouponTitleTv";
      TextView ycgVideoCouponTitleTv = rootView.findViewById(id);
      if (ycgVideoCouponTitleTv == null) {
        break missingId;
      }

      id = R.id.ycg_video_coupon_value_text_tv;
      missingId = "ycgVideoCouponValueTextTv";
      TextView ycgVideoCouponValueTextTv = rootView.findViewById(id);
      if (ycgVideoCouponValueTextTv == null) {
        break missingId;
      }

      id = R.id.ycg_video_coupon_value_tv;
      missingId = "ycgVideoCouponValueTv";
      TextView ycgVideoCouponValueTv = rootView.findViewById(id);
      if (ycgVideoCouponValueTv == null) {
        break missingId;
      }

      // Reached only after all seven checks pass. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new VideoCouponDialogViewBinding((LinearLayout) rootView, ycgVideoCouponCountDownTv,
          ycgVideoCouponDialogCloseBtn, ycgVideoCouponGetCouponLayout, ycgVideoCouponNoteTv,
          ycgVideoCouponTitleTv, ycgVideoCouponValueTextTv, ycgVideoCouponValueTv);
    }
    // Only a break reaches this line. missingId then holds the first absent field's name, for
    // example "ycgVideoCouponTitleTv", not the integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
