/*
 * Binds the eleven child views of the today_three_card_layout layout to typed final fields.
 * Inflation goes through one inflate overload that delegates to bind. bind looks up three
 * FrameLayouts, one ImageView, one inner LinearLayout and six TextViews in a fixed order. The
 * private constructor runs only when every lookup returns a view, so a constructed binding never
 * holds a null reference. The root view is held alongside the children and is returned by getRoot
 * typed as LinearLayout.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class TodayThreeCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flComplain;

  @NonNull
  public final FrameLayout flSaleafter;

  @NonNull
  public final FrameLayout flService;

  @NonNull
  public final ImageView ivServiceAsk;

  /**
   * Found by ID like the others. findViewById checks the root itself before its descendants, so if
   * the root carried the ll_parent ID, this field would be the same object as the root.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvAftersaleNumbers;

  @NonNull
  public final TextView tvAftersaleStatus;

  @NonNull
  public final TextView tvComplainNumbers;

  @NonNull
  public final TextView tvComplainStatus;

  @NonNull
  public final TextView tvMessageNumbers;

  @NonNull
  public final TextView tvMessageStatus;

  private TodayThreeCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flComplain, @NonNull FrameLayout flSaleafter,
      @NonNull FrameLayout flService, @NonNull ImageView ivServiceAsk,
      @NonNull LinearLayout llParent, @NonNull TextView tvAftersaleNumbers,
      @NonNull TextView tvAftersaleStatus, @NonNull TextView tvComplainNumbers,
      @NonNull TextView tvComplainStatus, @NonNull TextView tvMessageNumbers,
      @NonNull TextView tvMessageStatus) {
    this.rootView = rootView;
    this.flComplain = flComplain;
    this.flSaleafter = flSaleafter;
    this.flService = flService;
    this.ivServiceAsk = ivServiceAsk;
    this.llParent = llParent;
    this.tvAftersaleNumbers = tvAftersaleNumbers;
    this.tvAftersaleStatus = tvAftersaleStatus;
    this.tvComplainNumbers = tvComplainNumbers;
    this.tvComplainStatus = tvComplainStatus;
    this.tvMessageNumbers = tvMessageNumbers;
    this.tvMessageStatus = tvMessageStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayThreeCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a standalone view: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayThreeCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater. The parent only supplies
    // layout params, and the explicit addView below attaches the view, so bind always receives the
    // inflated layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.today_three_card_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayThreeCardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first; a missing view breaks out to the error below.
    int id;
    String missingId;
    missingId: {
      // Eleven lookups follow, checked in the order the fields are declared. The first null wins:
      // if fl_service and tv_message_status were both absent, only flService would be reported.
      id = R.id.fl_complain;
      missingId = "flComplain";
      FrameLayout flComplain = rootView.findViewById(id);
      if (flComplain == null) {
        break missingId;
      }

      id = R.id.fl_saleafter;
      missingId = "flSaleafter";
      FrameLayout flSaleafter = rootView.findViewById(id);
      if (flSaleafter == null) {
        break missingId;
      }

      id = R.id.fl_service;
      missingId = "flService";
      FrameLayout flService = rootView.findViewById(id);
      if (flService == null) {
        break missingId;
      }

      id = R.id.iv_service_ask;
      missingId = "ivServiceAsk";
      ImageView ivServiceAsk = rootView.findViewById(id);
      if (ivServiceAsk == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      missingId = "llParent";
      LinearLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.tv_aftersale_numbers;
      missingId = "tvAftersaleNumbers";
      TextView tvAftersaleNumbers = rootView.findViewById(id);
      if (tvAftersaleNumbers == null) {
        break missingId;
      }

      id = R.id.tv_aftersale_status;
      missingId = "tvAftersaleStatus";
      TextView tvAftersaleStatus = rootView.findViewById(id);
      if (tvAftersaleStatus == null) {
        break missingId;
      }

      id = R.id.tv_complain_numbers;
      missingId = "tvComplainNumbers";
      TextView tvComplainNumbers = rootView.findViewById(id);
      if (tvComplainNumbers == null) {
        break missingId;
      }

      id = R.id.tv_complain_status;
      missingId = "tvComplainStatus";
      TextView tvComplainStatus = rootView.findViewById(id);
      if (tvComplainStatus == null) {
        break missingId;
      }

      id = R.id.tv_message_numbers;
      missingId = "tvMessageNumbers";
      TextView tvMessageNumbers = rootView.findViewById(id);
      if (tvMessageNumbers == null) {
        break missingId;
      }

      id = R.id.tv_message_status;
      missingId = "tvMessageStatus";
      TextView tvMessageStatus = rootView.findViewById(id);
      if (tvMessageStatus == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast then requires the root passed to
      // bind to be a LinearLayout, or a ClassCastException is thrown.
      return new TodayThreeCardLayoutBinding((LinearLayout) rootView, flComplain, flSaleafter,
          flService, ivServiceAsk, llParent, tvAftersaleNumbers, tvAftersaleStatus,
          tvComplainNumbers, tvComplainStatus, tvMessageNumbers, tvMessageStatus);
    }
    // Reached only by a break. missingId then holds the field name of the first view not found,
    // for example "tvComplainStatus", not a resource number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
