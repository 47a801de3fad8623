/*
 * Binds the nine child views of a product-selection item layout, with a RelativeLayout root, to
 * final fields. The no-argument inflate delegates to the three-argument one, which inflates the
 * layout and hands its root to bind. bind finds each child by resource ID in a fixed order and
 * builds the instance only if every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first view not found, so a returned binding never holds a null field.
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
import cn.pelrino.ysbscm.component.live.widgets.ProductCheckBox;

public final class LayoutLiveItemCreateLiveSelectProductBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the view it receives to RelativeLayout, which fixes the
   * type of the layout's top element.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be a ProductCheckBox from the live widgets package, since bind assigns the lookup result
   * straight to this type.
   */
  @NonNull
  public final ProductCheckBox createLiveProductItemCheckbox;

  @NonNull
  public final ImageView createLiveProductItemIvCover;

  @NonNull
  public final LinearLayout createLiveProductItemLlNumValue;

  @NonNull
  public final ImageView createLiveProductItemMore;

  @NonNull
  public final TextView createLiveProductItemTvActivityId;

  @NonNull
  public final TextView createLiveProductItemTvPrice;

  @NonNull
  public final TextView createLiveProductItemTvProductCompany;

  @NonNull
  public final TextView createLiveProductItemTvProductName;

  @NonNull
  public final TextView createLiveProductItemTvSpec;

  /**
   * Private, so the only way in is bind, after all nine views have been found.
   */
  private LayoutLiveItemCreateLiveSelectProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ProductCheckBox createLiveProductItemCheckbox,
      @NonNull ImageView createLiveProductItemIvCover,
      @NonNull LinearLayout createLiveProductItemLlNumValue,
      @NonNull ImageView createLiveProductItemMore,
      @NonNull TextView createLiveProductItemTvActivityId,
      @NonNull TextView createLiveProductItemTvPrice,
      @NonNull TextView createLiveProductItemTvProductCompany,
      @NonNull TextView createLiveProductItemTvProductName,
      @NonNull TextView createLiveProductItemTvSpec) {
    this.rootView = rootView;
    this.createLiveProductItemCheckbox = createLiveProductItemCheckbox;
    this.createLiveProductItemIvCover = createLiveProductItemIvCover;
    this.createLiveProductItemLlNumValue = createLiveProductItemLlNumValue;
    this.createLiveProductItemMore = createLiveProductItemMore;
    this.createLiveProductItemTvActivityId = createLiveProductItemTvActivityId;
    this.createLiveProductItemTvPrice = createLiveProductItemTvPrice;
    this.createLiveProductItemTvProductCompany = createLiveProductItemTvProductCompany;
    this.createLiveProductItemTvProductName = createLiveProductItemTvProductName;
    this.createLiveProductItemTvSpec = createLiveProductItemTvSpec;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same view bind was given, not a copy or a wrapper.
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and is not added
   * anywhere; the caller attaches getRoot() itself.
   */
  @NonNull
  public static LayoutLiveItemCreateLiveSelectProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params during inflation; attachToRoot stays false so the
   * item's root, not parent, comes back. addView attaches it afterwards when attachToParent is
   * true, which requires parent to be non-null.
   */
  @NonNull
  public static LayoutLiveItemCreateLiveSelectProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_item_create_live_select_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveItemCreateLiveSelectProductBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in the order below, each recording its field name in missingId first. The first
    // null breaks out to the throw and skips the rest. For example, if
    // create_live_product_item_more is the only missing ID, three lookups succeed and the
    // exception names createLiveProductItemMore, even though the later views exist.
    missingId: {
      missingId = "createLiveProductItemCheckbox";
      // findViewById searches rootView and its descendants. The implicit cast at the assignment
      // throws ClassCastException if this ID belongs to a view of another type.
      ProductCheckBox createLiveProductItemCheckbox = rootView.findViewById(R.id.create_live_product_item_checkbox);
      if (createLiveProductItemCheckbox == null) {
        break missingId;
      }

      missingId = "createLiveProductItemIvCover";
      ImageView createLiveProductItemIvCover = rootView.findViewById(R.id.create_live_product_item_iv_cover);
      if (createLiveProductItemIvCover == null) {
        break missingId;
      }

      missingId = "createLiveProductItemLlNumValue";
      LinearLayout createLiveProductItemLlNumValue = rootView.findViewById(R.id.create_live_product_item_ll_num_value);
      if (createLiveProductItemLlNumValue == null) {
        break missingId;
      }

      missingId = "createLiveProductItemMore";
      ImageView createLiveProductItemMore = rootView.findViewById(R.id.create_live_product_item_more);
      if (createLiveProductItemMore == null) {
        break missingId;
      }

      missingId = "createLiveProductItemTvActivityId";
      TextView createLiveProductItemTvActivityId = rootView.findViewById(R.id.create_live_product_item_tv_activity_id);
      if (createLiveProductItemTvActivityId == null) {
        break missingId;
      }

      missingId = "createLiveProductItemTvPrice";
      TextView createLiveProductItemTvPrice = rootView.findViewById(R.id.create_live_product_item_tv_price);
      if (createLiveProductItemTvPrice == null) {
        break missingId;
      }

      missingId = "createLiveProductItemTvProductCompany";
      TextView createLiveProductItemTvProductCompany = rootView.findViewById(R.id.create_live_product_item_tv_product_company);
      if (createLiveProductItemTvProductCompany == null) {
        break missingId;
      }

      missingId = "createLiveProductItemTvProductName";
      TextView createLiveProductItemTvProductName = rootView.findViewById(R.id.create_live_product_item_tv_product_name);
      if (createLiveProductItemTvProductName == null) {
        break missingId;
      }

      missingId = "createLiveProductItemTvSpec";
      TextView createLiveProductItemTvSpec = rootView.findViewById(R.id.create_live_product_item_tv_spec);
      if (createLiveProductItemTvSpec == null) {
        break missingId;
      }

      // Reached only after all nine views are non-null. A root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new LayoutLiveItemCreateLiveSelectProductBinding((RelativeLayout) rootView,
          createLiveProductItemCheckbox, createLiveProductItemIvCover,
          createLiveProductItemLlNumValue, createLiveProductItemMore,
          createLiveProductItemTvActivityId, createLiveProductItemTvPrice,
          createLiveProductItemTvProductCompany, createLiveProductItemTvProductName,
          createLiveProductItemTvSpec);
    }
    // Reports the Java field name, not the layout ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
