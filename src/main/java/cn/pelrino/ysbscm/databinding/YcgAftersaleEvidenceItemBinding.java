/*
 * Binds the two ImageViews of the inflated ycg_aftersale_evidence_item layout under a
 * ConstraintLayout root. inflate builds the tree and forwards it to bind. bind checks both ids in
 * a fixed order and returns a binding only when both are found. Otherwise it throws a
 * NullPointerException naming the first missing view.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * ViewBinding for {@code R.layout.ycg_aftersale_evidence_item}.
 */
public final class YcgAftersaleEvidenceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAfterSaleEvidenceItemPic;

  @NonNull
  public final ImageView ivAftersaleEvidenceItemVideoPlay;

  private YcgAftersaleEvidenceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAfterSaleEvidenceItemPic,
      @NonNull ImageView ivAftersaleEvidenceItemVideoPlay) {
    this.rootView = rootView;
    this.ivAfterSaleEvidenceItemPic = ivAfterSaleEvidenceItemPic;
    this.ivAftersaleEvidenceItemVideoPlay = ivAftersaleEvidenceItemVideoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YcgAftersaleEvidenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YcgAftersaleEvidenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root comes back; if attachToParent is true,
    // parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.ycg_aftersale_evidence_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YcgAftersaleEvidenceItemBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingName;
    missingId: {
      // The two ids are spelled differently, after_sale here and aftersale below, and each must
      // match the layout exactly. If iv_after_sale_evidence_item_pic is absent, the message names
      // ivAfterSaleEvidenceItemPic and the second lookup never runs.
      missingName = "ivAfterSaleEvidenceItemPic";
      ImageView ivAfterSaleEvidenceItemPic =
          (ImageView) rootView.findViewById(R.id.iv_after_sale_evidence_item_pic);
      if (ivAfterSaleEvidenceItemPic == null) {
        break missingId;
      }

      missingName = "ivAftersaleEvidenceItemVideoPlay";
      ImageView ivAftersaleEvidenceItemVideoPlay =
          (ImageView) rootView.findViewById(R.id.iv_aftersale_evidence_item_video_play);
      if (ivAftersaleEvidenceItemVideoPlay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // both views were found.
      return new YcgAftersaleEvidenceItemBinding((ConstraintLayout) rootView,
          ivAfterSaleEvidenceItemPic, ivAftersaleEvidenceItemVideoPlay);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
