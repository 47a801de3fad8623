/*
 * Wraps the order_navigation_layout view tree in typed fields for its ask icon and its order and
 * refund text views. inflate builds the tree and passes the root to bind, which resolves the three
 * IDs in order and throws for the first one it cannot find.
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
 * 订单导航栏布局
 */
public final class OrderNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOrderNavAsk;

  @NonNull
  public final TextView tvOrderNavOrder;

  @NonNull
  public final TextView tvOrderNavRefund;

  private OrderNavigationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOrderNavAsk, @NonNull TextView tvOrderNavOrder,
      @NonNull TextView tvOrderNavRefund) {
    this.rootView = rootView;
    this.ivOrderNavAsk = ivOrderNavAsk;
    this.tvOrderNavOrder = tvOrderNavOrder;
    this.tvOrderNavRefund = tvOrderNavRefund;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflated root as the return value; attaching is a separate
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.order_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderNavigationLayoutBinding bind(@NonNull View rootView) {
    String name;
    // A break from this block skips the constructor; name then holds the missing field, e.g.
    // tvOrderNavRefund when only the refund text is absent.
    missingId: {
      name = "ivOrderNavAsk";
      ImageView ivOrderNavAsk = rootView.findViewById(R.id.iv_order_nav_ask);
      if (ivOrderNavAsk == null) {
        break missingId;
      }

      name = "tvOrderNavOrder";
      TextView tvOrderNavOrder = rootView.findViewById(R.id.tv_order_nav_order);
      if (tvOrderNavOrder == null) {
        break missingId;
      }

      name = "tvOrderNavRefund";
      TextView tvOrderNavRefund = rootView.findViewById(R.id.tv_order_nav_refund);
      if (tvOrderNavRefund == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new OrderNavigationLayoutBinding((LinearLayout) rootView, ivOrderNavAsk,
          tvOrderNavOrder, tvOrderNavRefund);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
