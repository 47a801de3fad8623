/*
 * Binds the six child views of a coupon-selection item layout, whose root is a RelativeLayout, to
 * final fields of one object. Both inflate overloads end in bind. bind looks up each child in a
 * fixed order and builds the instance only when none is missing; otherwise it throws a
 * NullPointerException naming the first absent field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.live.widgets.ProductCheckBox;

public final class LayoutLiveItemCreateLiveSelectCouponsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind only requires that the view found under this ID can be assigned to ProductCheckBox; the
   * type comes from the live widgets package.
   */
  @NonNull
  public final ProductCheckBox createLiveCouponsItemCheckbox;

  @NonNull
  public final ImageView createLiveCouponsItemIvMoneyBg;

  @NonNull
  public final TextView createLiveCouponsItemTvMoney;

  @NonNull
  public final TextView createLiveCouponsItemTvMoneyUseLimit;

  @NonNull
  public final TextView createLiveCouponsItemTvName;

  @NonNull
  public final TextView createLiveCouponsItemTvTime;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private LayoutLiveItemCreateLiveSelectCouponsBinding(@NonNull RelativeLayout rootView,
      @NonNull ProductCheckBox createLiveCouponsItemCheckbox,
      @NonNull ImageView createLiveCouponsItemIvMoneyBg,
      @NonNull TextView createLiveCouponsItemTvMoney,
      @NonNull TextView createLiveCouponsItemTvMoneyUseLimit,
      @NonNull TextView createLiveCouponsItemTvName, @NonNull TextView createLiveCouponsItemTvTime) {
    this.rootView = rootView;
    this.createLiveCouponsItemCheckbox = createLiveCouponsItemCheckbox;
    this.createLiveCouponsItemIvMoneyBg = createLiveCouponsItemIvMoneyBg;
    this.createLiveCouponsItemTvMoney = createLiveCouponsItemTvMoney;
    this.createLiveCouponsItemTvMoneyUseLimit = createLiveCouponsItemTvMoneyUseLimit;
    this.createLiveCouponsItemTvName = createLiveCouponsItemTvName;
    this.createLiveCouponsItemTvTime = createLiveCouponsItemTvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container-derived layout params and stays
   * detached until the caller adds getRoot().
   */
  @NonNull
  public static LayoutLiveItemCreateLiveSelectCouponsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes the inflater return the item's own root while still
   * taking layout params from parent. addView then attaches it only on request, which needs a
   * non-null parent.
   */
  @NonNull
  public static LayoutLiveItemCreateLiveSelectCouponsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_item_create_live_select_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveItemCreateLiveSelectCouponsBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is updated before each search, so a break reports the view being sought at that
    // moment. For example, if create_live_coupons_item_tv_money is absent, the checkbox and
    // background lookups succeed and the exception names createLiveCouponsItemTvMoney.
    missingId: {
      missingId = "createLiveCouponsItemCheckbox";
      // The assignment casts the generic findViewById result, so a same-ID view of another type
      // throws ClassCastException rather than breaking out.
      ProductCheckBox createLiveCouponsItemCheckbox = rootView.findViewById(R.id.create_live_coupons_item_checkbox);
      if (createLiveCouponsItemCheckbox == null) {
        break missingId;
      }

      missingId = "createLiveCouponsItemIvMoneyBg";
      ImageView createLiveCouponsItemIvMoneyBg = rootView.findViewById(R.id.create_live_coupons_item_iv_money_bg);
      if (createLiveCouponsItemIvMoneyBg == null) {
        break missingId;
      }

      missingId = "createLiveCouponsItemTvMoney";
      TextView createLiveCouponsItemTvMoney = rootView.findViewById(R.id.create_live_coupons_item_tv_money);
      if (createLiveCouponsItemTvMoney == null) {
        break missingId;
      }

      missingId = "createLiveCouponsItemTvMoneyUseLimit";
      TextView createLiveCouponsItemTvMoneyUseLimit = rootView.findViewById(R.id.create_live_coupons_item_tv_money_use_limit);
      if (createLiveCouponsItemTvMoneyUseLimit == null) {
        break missingId;
      }

      missingId = "createLiveCouponsItemTvName";
      TextView createLiveCouponsItemTvName = rootView.findViewById(R.id.create_live_coupons_item_tv_name);
      if (createLiveCouponsItemTvName == null) {
        break missingId;
      }

      missingId = "createLiveCouponsItemTvTime";
      TextView createLiveCouponsItemTvTime = rootView.findViewById(R.id.create_live_coupons_item_tv_time);
      if (createLiveCouponsItemTvTime == null) {
        break missingId;
      }

      // Needs the root given to bind to be a RelativeLayout, otherwise the cast throws
      // ClassCastException.
      return new LayoutLiveItemCreateLiveSelectCouponsBinding((RelativeLayout) rootView,
          createLiveCouponsItemCheckbox, createLiveCouponsItemIvMoneyBg,
          createLiveCouponsItemTvMoney, createLiveCouponsItemTvMoneyUseLimit,
          createLiveCouponsItemTvName, createLiveCouponsItemTvTime);
    }
    // The message gives the Java field name rather than the resource ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
