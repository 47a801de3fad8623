/*
 * Binds the pushed-coupon item layout, whose root is a ShadowLayout, to an image for the money
 * background and five TextViews for money, use limit, name, status and time. Control runs from
 * either inflate overload into bind, which searches the root's subtree once per child and passes
 * every reference to the private constructor. The returned object only holds these final
 * references and gives back the root through getRoot, so callers fill the item through the fields.
 * The first child missing from the tree aborts bind with a NullPointerException that carries that
 * field's name.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

import com.lihang.ShadowLayout;

public final class LayoutLiveItemPusherPushCouponsBinding implements ViewBinding {
  /**
   * Typed as ShadowLayout rather than a plain ViewGroup, so getRoot hands callers the library
   * layout with its own API.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView liveItemPusherPushCouponsIvMoneyBg;

  @NonNull
  public final TextView liveItemPusherPushCouponsTvMoney;

  @NonNull
  public final TextView liveItemPusherPushCouponsTvMoneyUseLimit;

  @NonNull
  public final TextView liveItemPusherPushCouponsTvName;

  @NonNull
  public final TextView liveItemPusherPushCouponsTvStatus;

  @NonNull
  public final TextView liveItemPusherPushCouponsTvTime;

  /**
   * Takes references that bind has already checked for null, which keeps the NonNull markers on
   * the public fields accurate.
   */
  private LayoutLiveItemPusherPushCouponsBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView liveItemPusherPushCouponsIvMoneyBg,
      @NonNull TextView liveItemPusherPushCouponsTvMoney,
      @NonNull TextView liveItemPusherPushCouponsTvMoneyUseLimit,
      @NonNull TextView liveItemPusherPushCouponsTvName,
      @NonNull TextView liveItemPusherPushCouponsTvStatus,
      @NonNull TextView liveItemPusherPushCouponsTvTime) {
    this.rootView = rootView;
    this.liveItemPusherPushCouponsIvMoneyBg = liveItemPusherPushCouponsIvMoneyBg;
    this.liveItemPusherPushCouponsTvMoney = liveItemPusherPushCouponsTvMoney;
    this.liveItemPusherPushCouponsTvMoneyUseLimit = liveItemPusherPushCouponsTvMoneyUseLimit;
    this.liveItemPusherPushCouponsTvName = liveItemPusherPushCouponsTvName;
    this.liveItemPusherPushCouponsTvStatus = liveItemPusherPushCouponsTvStatus;
    this.liveItemPusherPushCouponsTvTime = liveItemPusherPushCouponsTvTime;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveItemPusherPushCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveItemPusherPushCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment stays false. The explicit addView lets
    // bind run on the same root either way, but parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_live_item_pusher_push_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveItemPusherPushCouponsBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in a fixed order: money background, money, use limit, name, status, time.
    // missingId is reassigned before each one, so whichever comes back null first is the one
    // reported, even if later views are also absent.
    missingId: {
      missingId = "liveItemPusherPushCouponsIvMoneyBg";
      // Each cast assumes the id sits on a view of the declared type; a mismatch raises
      // ClassCastException rather than the missing-view error.
      ImageView liveItemPusherPushCouponsIvMoneyBg = (ImageView) rootView.findViewById(R.id.live_item_pusher_push_coupons_iv_money_bg);
      if (liveItemPusherPushCouponsIvMoneyBg == null) {
        break missingId;
      }

      missingId = "liveItemPusherPushCouponsTvMoney";
      TextView liveItemPusherPushCouponsTvMoney = (TextView) rootView.findViewById(R.id.live_item_pusher_push_coupons_tv_money);
      if (liveItemPusherPushCouponsTvMoney == null) {
        break missingId;
      }

      missingId = "liveItemPusherPushCouponsTvMoneyUseLimit";
      TextView liveItemPusherPushCouponsTvMoneyUseLimit = (TextView) rootView.findViewById(R.id.live_item_pusher_push_coupons_tv_money_use_limit);
      if (liveItemPusherPushCouponsTvMoneyUseLimit == null) {
        break missingId;
      }

      missingId = "liveItemPusherPushCouponsTvName";
      TextView liveItemPusherPushCouponsTvName = (TextView) rootView.findViewById(R.id.live_item_pusher_push_coupons_tv_name);
      if (liveItemPusherPushCouponsTvName == null) {
        break missingId;
      }

      missingId = "liveItemPusherPushCouponsTvStatus";
      TextView liveItemPusherPushCouponsTvStatus = (TextView) rootView.findViewById(R.id.live_item_pusher_push_coupons_tv_status);
      if (liveItemPusherPushCouponsTvStatus == null) {
        break missingId;
      }

      missingId = "liveItemPusherPushCouponsTvTime";
      TextView liveItemPusherPushCouponsTvTime = (TextView) rootView.findViewById(R.id.live_item_pusher_push_coupons_tv_time);
      if (liveItemPusherPushCouponsTvTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is cast to ShadowLayout, so a layout
      // whose root is another type fails here.
      return new LayoutLiveItemPusherPushCouponsBinding((ShadowLayout) rootView,
          liveItemPusherPushCouponsIvMoneyBg, liveItemPusherPushCouponsTvMoney,
          liveItemPusherPushCouponsTvMoneyUseLimit, liveItemPusherPushCouponsTvName,
          liveItemPusherPushCouponsTvStatus, liveItemPusherPushCouponsTvTime);
    }
    // Runs only through a break, and concat appends the field name, for example giving "Missing
    // required view with ID: liveItemPusherPushCouponsTvStatus" when only the status view is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
