/*
 * Binds the today_service_quality_layout, a LinearLayout root holding three LinearLayout fields
 * and nine TextViews. The TextView names group them by three prefixes (open account, order
 * picking, refund rate), each with a plain, a Per and a Status view. The inflate overloads build
 * the tree without attaching it, optionally add it to a parent, and pass it to bind. bind checks
 * the twelve child IDs one at a time in field order and builds the binding only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing field.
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

/**
 * ViewBinding for layout today_service_quality_layout.
 */
public final class TodayServiceQualityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three LinearLayout fields come before the TextViews in both the constructor and bind, and
   * the lookup order follows the same sequence.
   */
  @NonNull
  public final LinearLayout llTodayServiceQualityOpenAccount;

  @NonNull
  public final LinearLayout llTodayServiceQualityOrderPicking;

  @NonNull
  public final LinearLayout llTodayServiceQualityRefundRate;

  /**
   * All nine TextViews are required; a layout that omits any of them makes bind throw rather than
   * return a partial binding.
   */
  @NonNull
  public final TextView tvTodayServiceQualityOpenAccount;

  @NonNull
  public final TextView tvTodayServiceQualityOpenAccountPer;

  @NonNull
  public final TextView tvTodayServiceQualityOpenAccountStatus;

  @NonNull
  public final TextView tvTodayServiceQualityOrderPicking;

  @NonNull
  public final TextView tvTodayServiceQualityOrderPickingPer;

  @NonNull
  public final TextView tvTodayServiceQualityOrderPickingStatus;

  @NonNull
  public final TextView tvTodayServiceQualityRefundRate;

  @NonNull
  public final TextView tvTodayServiceQualityRefundRatePer;

  @NonNull
  public final TextView tvTodayServiceQualityRefundRateStatus;

  /**
   * Private; only bind calls it, after every one of the twelve lookups has succeeded, so no field
   * can hold null.
   */
  private TodayServiceQualityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTodayServiceQualityOpenAccount,
      @NonNull LinearLayout llTodayServiceQualityOrderPicking,
      @NonNull LinearLayout llTodayServiceQualityRefundRate,
      @NonNull TextView tvTodayServiceQualityOpenAccount,
      @NonNull TextView tvTodayServiceQualityOpenAccountPer,
      @NonNull TextView tvTodayServiceQualityOpenAccountStatus,
      @NonNull TextView tvTodayServiceQualityOrderPicking,
      @NonNull TextView tvTodayServiceQualityOrderPickingPer,
      @NonNull TextView tvTodayServiceQualityOrderPickingStatus,
      @NonNull TextView tvTodayServiceQualityRefundRate,
      @NonNull TextView tvTodayServiceQualityRefundRatePer,
      @NonNull TextView tvTodayServiceQualityRefundRateStatus) {
    this.rootView = rootView;
    this.llTodayServiceQualityOpenAccount = llTodayServiceQualityOpenAccount;
    this.llTodayServiceQualityOrderPicking = llTodayServiceQualityOrderPicking;
    this.llTodayServiceQualityRefundRate = llTodayServiceQualityRefundRate;
    this.tvTodayServiceQualityOpenAccount = tvTodayServiceQualityOpenAccount;
    this.tvTodayServiceQualityOpenAccountPer = tvTodayServiceQualityOpenAccountPer;
    this.tvTodayServiceQualityOpenAccountStatus = tvTodayServiceQualityOpenAccountStatus;
    this.tvTodayServiceQualityOrderPicking = tvTodayServiceQualityOrderPicking;
    this.tvTodayServiceQualityOrderPickingPer = tvTodayServiceQualityOrderPickingPer;
    this.tvTodayServiceQualityOrderPickingStatus = tvTodayServiceQualityOrderPickingStatus;
    this.tvTodayServiceQualityRefundRate = tvTodayServiceQualityRefundRate;
    this.tvTodayServiceQualityRefundRatePer = tvTodayServiceQualityRefundRatePer;
    this.tvTodayServiceQualityRefundRateStatus = tvTodayServiceQualityRefundRateStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayServiceQualityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: null parent, no attachment, and no parent-derived layout parameters
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayServiceQualityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind and its LinearLayout cast
    // depend on.
    View root = inflater.inflate(R.layout.today_service_quality_layout, parent, false);
    // A true attachToParent with a null parent cannot work, since addView is called on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayServiceQualityLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first; a missing view breaks out to the throw below.
    String missingId;
    // Labeled block: any break skips the return and lands on the throw below, with missingId
    // holding the field whose lookup failed.
    missingId: {
      missingId = "llTodayServiceQualityOpenAccount";
      // Each lookup searches the tree under rootView, including rootView itself, and returns the
      // first view found with that ID.
      LinearLayout llTodayServiceQualityOpenAccount =
          rootView.findViewById(R.id.ll_today_service_quality_open_account);
      if (llTodayServiceQualityOpenAccount == null) {
        break missingId;
      }

      missingId = "llTodayServiceQualityOrderPicking";
      LinearLayout llTodayServiceQualityOrderPicking =
          rootView.findViewById(R.id.ll_today_service_quality_order_picking);
      if (llTodayServiceQualityOrderPicking == null) {
        break missingId;
      }

      missingId = "llTodayServiceQualityRefundRate";
      LinearLayout llTodayServiceQualityRefundRate =
          rootView.findViewById(R.id.ll_today_service_quality_refund_rate);
      if (llTodayServiceQualityRefundRate == null) {
        break missingId;
      }

      // From here the TextView lookups run in the order plain, Per, Status, for open account, then
      // order picking, then refund rate.
      missingId = "tvTodayServiceQualityOpenAccount";
      TextView tvTodayServiceQualityOpenAccount =
          rootView.findViewById(R.id.tv_today_service_quality_open_account);
      if (tvTodayServiceQualityOpenAccount == null) {
        break missingId;
      }

      missingId = "tvTodayServiceQualityOpenAccountPer";
      TextView tvTodayServiceQualityOpenAccountPer =
          rootView.findViewById(R.id.tv_today_service_quality_open_account_per);
      if (tvTodayServiceQualityOpenAccountPer == null) {
        break missingId;
      }

      missingId = "tvTodayServiceQualityOpenAccountStatus";
      TextView tvTodayServiceQualityOpenAccountStatus =
          rootView.findViewById(R.id.tv_today_service_quality_open_account_status);
      if (tvTodayServiceQualityOpenAccountStatus == null) {
        break missingId;
      }

      missingId = "tvTodayServiceQualityOrderPicking";
      TextView tvTodayServiceQualityOrderPicking =
          rootView.findViewById(R.id.tv_today_service_quality_order_picking);
      if (tvTodayServiceQualityOrderPicking == null) {
        break missingId;
      }

      missingId = "tvTodayServiceQualityOrderPickingPer";
      TextView tvTodayServiceQualityOrderPickingPer =
          rootView.findViewById(R.id.tv_today_service_quality_order_picking_per);
      if (tvTodayServiceQualityOrderPickingPer == null) {
        break missingId;
      }

      missingId = "tvTodayServiceQualityOrderPickingStatus";
      TextView tvTodayServiceQualityOrderPickingStatus =
          rootView.findViewById(R.id.tv_today_service_quality_order_picking_status);
      if (tvTodayServiceQualityOrderPickingStatus == null) {
        break missingId;
      }

      // Example: if only tv_today_service_quality_refund_rate is absent, the nine lookups before
      // it pass and the message ends with tvTodayServiceQualityRefundRate.
      missingId = "tvTodayServiceQualityRefundRate";
      TextView tvTodayServiceQualityRefundRate =
          rootView.findViewById(R.id.tv_today_service_quality_refund_rate);
      if (tvTodayServiceQualityRefundRate == null) {
        break missingId;
      }

      missingId = "tvTodayServiceQualityRefundRatePer";
      TextView tvTodayServiceQualityRefundRatePer =
          rootView.findViewById(R.id.tv_today_service_quality_refund_rate_per);
      if (tvTodayServiceQualityRefundRatePer == null) {
        break missingId;
      }

      missingId = "tvTodayServiceQualityRefundRateStatus";
      TextView tvTodayServiceQualityRefundRateStatus =
          rootView.findViewById(R.id.tv_today_service_quality_refund_rate_status);
      if (tvTodayServiceQualityRefundRateStatus == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; the twelve children are passed in the same
      // order as the constructor parameters.
      return new TodayServiceQualityLayoutBinding((LinearLayout) rootView,
          llTodayServiceQualityOpenAccount, llTodayServiceQualityOrderPicking,
          llTodayServiceQualityRefundRate, tvTodayServiceQualityOpenAccount,
          tvTodayServiceQualityOpenAccountPer, tvTodayServiceQualityOpenAccountStatus,
          tvTodayServiceQualityOrderPicking, tvTodayServiceQualityOrderPickingPer,
          tvTodayServiceQualityOrderPickingStatus, tvTodayServiceQualityRefundRate,
          tvTodayServiceQualityRefundRatePer, tvTodayServiceQualityRefundRateStatus);
    }
    // concat appends the recorded field name, not the resource ID, so the message shows camelCase
    // such as tvTodayServiceQualityRefundRateStatus.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
