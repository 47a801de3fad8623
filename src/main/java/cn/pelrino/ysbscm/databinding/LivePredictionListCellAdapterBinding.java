/*
 * Binds one live-prediction list cell layout to typed fields: a rounded logo image, two
 * LinearLayout groups and seven text views. inflate creates the view tree from the cell layout and
 * hands its root to bind. bind resolves all ten children in a fixed order and returns an immutable
 * holder. If any child is absent, bind instead throws a NullPointerException carrying that child's
 * field name. Because bind accepts any existing view, an already inflated cell can be bound again
 * without inflating.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.RoundedImageView;

/**
 * Holds one cell's views. Each inflate or bind call yields a new instance tied to the root it was
 * given.
 */
public final class LivePredictionListCellAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundedImageView, so callers get that class's API directly and need no cast.
   */
  @NonNull
  public final RoundedImageView ivLivePredictionListCellLogo;

  /**
   * The two LinearLayout fields are child groups found by id inside the root, distinct from the
   * root LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout llLivePredictionListCellPlayState;

  @NonNull
  public final LinearLayout llLivePredictionListRedPacketSum;

  /**
   * The seven TextView fields are each matched to their own id; bind checks all of them before
   * constructing.
   */
  @NonNull
  public final TextView tvLivePredictionListCellCouponHint;

  @NonNull
  public final TextView tvLivePredictionListCellDetail;

  @NonNull
  public final TextView tvLivePredictionListCellName;

  @NonNull
  public final TextView tvLivePredictionListCellState;

  @NonNull
  public final TextView tvLivePredictionListCellSum;

  @NonNull
  public final TextView tvLivePredictionListCellTime;

  @NonNull
  public final TextView tvLivePredictionListRedPacketSum;

  /**
   * Takes the views in the same order bind finds them; the constructor does no checking of its
   * own.
   */
  private LivePredictionListCellAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivLivePredictionListCellLogo,
      @NonNull LinearLayout llLivePredictionListCellPlayState,
      @NonNull LinearLayout llLivePredictionListRedPacketSum,
      @NonNull TextView tvLivePredictionListCellCouponHint,
      @NonNull TextView tvLivePredictionListCellDetail, @NonNull TextView tvLivePredictionListCellName,
      @NonNull TextView tvLivePredictionListCellState, @NonNull TextView tvLivePredictionListCellSum,
      @NonNull TextView tvLivePredictionListCellTime,
      @NonNull TextView tvLivePredictionListRedPacketSum) {
    this.rootView = rootView;
    this.ivLivePredictionListCellLogo = ivLivePredictionListCellLogo;
    this.llLivePredictionListCellPlayState = llLivePredictionListCellPlayState;
    this.llLivePredictionListRedPacketSum = llLivePredictionListRedPacketSum;
    this.tvLivePredictionListCellCouponHint = tvLivePredictionListCellCouponHint;
    this.tvLivePredictionListCellDetail = tvLivePredictionListCellDetail;
    this.tvLivePredictionListCellName = tvLivePredictionListCellName;
    this.tvLivePredictionListCellState = tvLivePredictionListCellState;
    this.tvLivePredictionListCellSum = tvLivePredictionListCellSum;
    this.tvLivePredictionListCellTime = tvLivePredictionListCellTime;
    this.tvLivePredictionListRedPacketSum = tvLivePredictionListRedPacketSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePredictionListCellAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to derive layout params from, so the cell's
    // own root layout attributes are not applied as params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePredictionListCellAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToRoot false, the inflater builds layout params from the
    // parent but leaves the view detached. Attaching only happens below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.live_prediction_list_cell_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePredictionListCellAdapterBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    // Checks run in field order: image, the two LinearLayouts, then the text views. The first null
    // stops the sequence, so views after it are never looked up.
    missingId: {
      missingId = "ivLivePredictionListCellLogo";
      RoundedImageView ivLivePredictionListCellLogo = rootView.findViewById(R.id.iv_live_prediction_list_cell_logo);
      if (ivLivePredictionListCellLogo == null) {
        break missingId;
      }

      missingId = "llLivePredictionListCellPlayState";
      LinearLayout llLivePredictionListCellPlayState = rootView.findViewById(R.id.ll_live_prediction_list_cell_play_state);
      if (llLivePredictionListCellPlayState == null) {
        break missingId;
      }

      missingId = "llLivePredictionListRedPacketSum";
      LinearLayout llLivePredictionListRedPacketSum = rootView.findViewById(R.id.ll_live_prediction_list_red_packet_sum);
      if (llLivePredictionListRedPacketSum == null) {
        break missingId;
      }

      // Example: if the coupon hint and the time text views are both missing, the lookups stop
      // here at step four of ten, and only "tvLivePredictionListCellCouponHint" is reported.
      missingId = "tvLivePredictionListCellCouponHint";
      TextView tvLivePredictionListCellCouponHint = rootView.findViewById(R.id.tv_live_prediction_list_cell_coupon_hint);
      if (tvLivePredictionListCellCouponHint == null) {
        break missingId;
      }

      missingId = "tvLivePredictionListCellDetail";
      TextView tvLivePredictionListCellDetail = rootView.findViewById(R.id.tv_live_prediction_list_cell_detail);
      if (tvLivePredictionListCellDetail == null) {
        break missingId;
      }

      missingId = "tvLivePredictionListCellName";
      TextView tvLivePredictionListCellName = rootView.findViewById(R.id.tv_live_prediction_list_cell_name);
      if (tvLivePredictionListCellName == null) {
        break missingId;
      }

      missingId = "tvLivePredictionListCellState";
      TextView tvLivePredictionListCellState = rootView.findViewById(R.id.tv_live_prediction_list_cell_state);
      if (tvLivePredictionListCellState == null) {
        break missingId;
      }

      missingId = "tvLivePredictionListCellSum";
      TextView tvLivePredictionListCellSum = rootView.findViewById(R.id.tv_live_prediction_list_cell_sum);
      if (tvLivePredictionListCellSum == null) {
        break missingId;
      }

      missingId = "tvLivePredictionListCellTime";
      TextView tvLivePredictionListCellTime = rootView.findViewById(R.id.tv_live_prediction_list_cell_time);
      if (tvLivePredictionListCellTime == null) {
        break missingId;
      }

      // Last of the ten checks; passing it means every field is non-null.
      missingId = "tvLivePredictionListRedPacketSum";
      TextView tvLivePredictionListRedPacketSum = rootView.findViewById(R.id.tv_live_prediction_list_red_packet_sum);
      if (tvLivePredictionListRedPacketSum == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout, otherwise ClassCastException is
      // thrown after all ten lookups succeeded.
      return new LivePredictionListCellAdapterBinding((LinearLayout) rootView,
          ivLivePredictionListCellLogo, llLivePredictionListCellPlayState,
          llLivePredictionListRedPacketSum, tvLivePredictionListCellCouponHint,
          tvLivePredictionListCellDetail, tvLivePredictionListCellName, tvLivePredictionListCellState,
          tvLivePredictionListCellSum, tvLivePredictionListCellTime, tvLivePredictionListRedPacketSum);
    }
    // missingId here is always the field name set just before the failing lookup, never a resource
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
