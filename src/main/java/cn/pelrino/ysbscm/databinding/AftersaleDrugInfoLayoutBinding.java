/*
 * Binds a single RecyclerView from a layout inflated straight into a caller-supplied parent, with
 * that parent serving as the binding's root. bind alone can also wrap any view that already
 * contains the list.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class AftersaleDrugInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvFeedbackAfterSaleDetailProduct;

  private AftersaleDrugInfoLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView rvFeedbackAfterSaleDetailProduct) {
    this.rootView = rootView;
    this.rvFeedbackAfterSaleDetailProduct = rvFeedbackAfterSaleDetailProduct;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AftersaleDrugInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this explicit test makes a null
    // parent fail with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and bind then searches parent
    // itself, so getRoot returns the caller's container rather than a view created here.
    inflater.inflate(R.layout.aftersale_drug_info_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AftersaleDrugInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "rvFeedbackAfterSaleDetailProduct";
      RecyclerView rvFeedbackAfterSaleDetailProduct = rootView.findViewById(R.id.rv_feedback_after_sale_detail_product);
      if (rvFeedbackAfterSaleDetailProduct == null) {
        break missingId;
      }

      return new AftersaleDrugInfoLayoutBinding(rootView, rvFeedbackAfterSaleDetailProduct);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
