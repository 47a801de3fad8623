/*
 * Wraps the view tree of one inflated layout and exposes its eleven child views as final fields,
 * each looked up once, so callers avoid repeated findViewById calls. Both inflate overloads build
 * the tree and pass it to bind. bind does the lookups in a fixed order and either returns a
 * binding with every field set or throws. The one-argument inflate forwards with no parent and no
 * attaching. The three-argument form lets a parent supply layout parameters and can add the view
 * to it. Instances hold no other state, and every field is set once in the private constructor.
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

/**
 * ViewBinding for {@code R.layout.video_goodswidget}.
 */
public final class VideoGoodswidgetBinding implements ViewBinding {
  /**
   * Root of the tree, typed LinearLayout because bind casts it, so getRoot can return it without a
   * further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGoodsPic;

  @NonNull
  public final TextView refLink;

  @NonNull
  public final RelativeLayout rlBuy;

  @NonNull
  public final RelativeLayout rlProduct;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCountNumber;

  @NonNull
  public final TextView tvGoodsname;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProviderName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, which has already checked every view argument against null.
   */
  private VideoGoodswidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgGoodsPic,
      @NonNull TextView refLink, @NonNull RelativeLayout rlBuy, @NonNull RelativeLayout rlProduct,
      @NonNull TextView tvApply, @NonNull TextView tvBuy, @NonNull TextView tvCountNumber,
      @NonNull TextView tvGoodsname, @NonNull TextView tvPrice, @NonNull TextView tvProviderName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgGoodsPic = imgGoodsPic;
    this.refLink = refLink;
    this.rlBuy = rlBuy;
    this.rlProduct = rlProduct;
    this.tvApply = tvApply;
    this.tvBuy = tvBuy;
    this.tvCountNumber = tvCountNumber;
    this.tvGoodsname = tvGoodsname;
    this.tvPrice = tvPrice;
    this.tvProviderName = tvProviderName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoGoodswidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container; callers that need
    // them use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoGoodswidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and any attaching is done by hand afterwards. When attachToParent is true, parent
    // must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.video_goodswidget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same on an attached or a detached root, because findViewById searches the
    // root and all its descendants.
    return bind(root);
  }

  @NonNull
  public static VideoGoodswidgetBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingName;
    // Each step records a name before its lookup, so a break leaves missingName naming the view
    // that failed, and no later lookups run. For example, if tv_buy is absent, the five earlier
    // lookups succeed, missingName is "tvBuy", and the exception message ends with tvBuy.
    missingId: {
      missingName = "imgGoodsPic";
      ImageView imgGoodsPic = (ImageView) rootView.findViewById(R.id.img_goods_pic);
      if (imgGoodsPic == null) {
        break missingId;
      }

      missingName = "refLink";
      TextView refLink = (TextView) rootView.findViewById(R.id.ref_link);
      if (refLink == null) {
        break missingId;
      }

      missingName = "rlBuy";
      RelativeLayout rlBuy = (RelativeLayout) rootView.findViewById(R.id.rl_buy);
      if (rlBuy == null) {
        break missingId;
      }

      missingName = "rlProduct";
      RelativeLayout rlProduct = (RelativeLayout) rootView.findViewById(R.id.rl_product);
      if (rlProduct == null) {
        break missingId;
      }

      missingName = "tvApply";
      TextView tvApply = (TextView) rootView.findViewById(R.id.tv_apply);
      if (tvApply == null) {
        break missingId;
      }

      missingName = "tvBuy";
      TextView tvBuy = (TextView) rootView.findViewById(R.id.tv_buy);
      if (tvBuy == null) {
        break missingId;
      }

      missingName = "tvCountNumber";
      TextView tvCountNumber = (TextView) rootView.findViewById(R.id.tv_count_number);
      if (tvCountNumber == null) {
        break missingId;
      }

      missingName = "tvGoodsname";
      TextView tvGoodsname = (TextView) rootView.findViewById(R.id.tv_goodsname);
      if (tvGoodsname == null) {
        break missingId;
      }

      missingName = "tvPrice";
      TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingName = "tvProviderName";
      TextView tvProviderName = (TextView) rootView.findViewById(R.id.tv_providerName);
      if (tvProviderName == null) {
        break missingId;
      }

      missingName = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Even when all ids are found, this cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new VideoGoodswidgetBinding((LinearLayout) rootView, imgGoodsPic, refLink, rlBuy,
          rlProduct, tvApply, tvBuy, tvCountNumber, tvGoodsname, tvPrice, tvProviderName, tvTitle);
    }
    // Reached only through a break out of the labeled block, since the success path returns before
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
