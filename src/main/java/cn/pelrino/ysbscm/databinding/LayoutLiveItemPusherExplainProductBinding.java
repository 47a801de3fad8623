/*
 * Binds the six child views of a product-explanation item layout, whose root is a RelativeLayout,
 * to final fields. One of them is an animated GifImageView from the pl.droidsonroids.gif package.
 * Both inflate overloads feed bind. bind checks each view in a fixed order and builds the instance
 * only when all are present; otherwise it throws a NullPointerException naming the first missing
 * field.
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

import pl.droidsonroids.gif.GifImageView;

public final class LayoutLiveItemPusherExplainProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView liveItemPusherExplainProductIvCover;

  /**
   * Its declared type is GifImageView, so the layout element with this ID must be that class or a
   * subclass, not a plain ImageView.
   */
  @NonNull
  public final GifImageView liveItemPusherExplainProductIvNowExplaining;

  @NonNull
  public final LinearLayout liveItemPusherExplainProductLlDo;

  @NonNull
  public final TextView liveItemPusherExplainProductTvDo;

  @NonNull
  public final TextView liveItemPusherExplainProductTvName;

  @NonNull
  public final TextView liveItemPusherExplainProductTvPrice;

  /**
   * Private; instances are created only by bind once every view is non-null.
   */
  private LayoutLiveItemPusherExplainProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView liveItemPusherExplainProductIvCover,
      @NonNull GifImageView liveItemPusherExplainProductIvNowExplaining,
      @NonNull LinearLayout liveItemPusherExplainProductLlDo,
      @NonNull TextView liveItemPusherExplainProductTvDo,
      @NonNull TextView liveItemPusherExplainProductTvName,
      @NonNull TextView liveItemPusherExplainProductTvPrice) {
    this.rootView = rootView;
    this.liveItemPusherExplainProductIvCover = liveItemPusherExplainProductIvCover;
    this.liveItemPusherExplainProductIvNowExplaining = liveItemPusherExplainProductIvNowExplaining;
    this.liveItemPusherExplainProductLlDo = liveItemPusherExplainProductLlDo;
    this.liveItemPusherExplainProductTvDo = liveItemPusherExplainProductTvDo;
    this.liveItemPusherExplainProductTvName = liveItemPusherExplainProductTvName;
    this.liveItemPusherExplainProductTvPrice = liveItemPusherExplainProductTvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no container-derived layout params
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static LayoutLiveItemPusherExplainProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only. attachToRoot is false so the inflater returns the item's
   * root rather than parent, and addView attaches it afterwards when asked, which needs parent to
   * be non-null.
   */
  @NonNull
  public static LayoutLiveItemPusherExplainProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_item_pusher_explain_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveItemPusherExplainProductBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is set before each search and a null result breaks straight to the throw. For
    // example, if live_item_pusher_explain_product_ll_do is absent, the cover and GIF lookups
    // succeed and the exception names liveItemPusherExplainProductLlDo.
    missingId: {
      missingId = "liveItemPusherExplainProductIvCover";
      ImageView liveItemPusherExplainProductIvCover = rootView.findViewById(R.id.live_item_pusher_explain_product_iv_cover);
      if (liveItemPusherExplainProductIvCover == null) {
        break missingId;
      }

      missingId = "liveItemPusherExplainProductIvNowExplaining";
      // The assignment casts the generic result, so a plain ImageView under this ID throws
      // ClassCastException rather than reaching the null check.
      GifImageView liveItemPusherExplainProductIvNowExplaining = rootView.findViewById(R.id.live_item_pusher_explain_product_iv_now_explaining);
      if (liveItemPusherExplainProductIvNowExplaining == null) {
        break missingId;
      }

      missingId = "liveItemPusherExplainProductLlDo";
      LinearLayout liveItemPusherExplainProductLlDo = rootView.findViewById(R.id.live_item_pusher_explain_product_ll_do);
      if (liveItemPusherExplainProductLlDo == null) {
        break missingId;
      }

      missingId = "liveItemPusherExplainProductTvDo";
      TextView liveItemPusherExplainProductTvDo = rootView.findViewById(R.id.live_item_pusher_explain_product_tv_do);
      if (liveItemPusherExplainProductTvDo == null) {
        break missingId;
      }

      missingId = "liveItemPusherExplainProductTvName";
      TextView liveItemPusherExplainProductTvName = rootView.findViewById(R.id.live_item_pusher_explain_product_tv_name);
      if (liveItemPusherExplainProductTvName == null) {
        break missingId;
      }

      missingId = "liveItemPusherExplainProductTvPrice";
      TextView liveItemPusherExplainProductTvPrice = rootView.findViewById(R.id.live_item_pusher_explain_product_tv_price);
      if (liveItemPusherExplainProductTvPrice == null) {
        break missingId;
      }

      // Needs the root passed to bind to be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new LayoutLiveItemPusherExplainProductBinding((RelativeLayout) rootView,
          liveItemPusherExplainProductIvCover, liveItemPusherExplainProductIvNowExplaining,
          liveItemPusherExplainProductLlDo, liveItemPusherExplainProductTvDo,
          liveItemPusherExplainProductTvName, liveItemPusherExplainProductTvPrice);
    }
    // The reported name is the Java field name, not the XML ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
