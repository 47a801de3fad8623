/*
 * Binds one product row of an after-sale detail list, filling the product name plus the purchased
 * and requested quantities into the row layout given to the constructor.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.adapter;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.AfterSaleDrugListModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AfterSaleDetailProductAdapter extends BaseQuickAdapter<AfterSaleDrugListModel, BaseViewHolder> {
    public AfterSaleDetailProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AfterSaleDrugListModel item) {
        holder.setText(R.id.tv_after_sale_detail_product_adapter_drug_name, item.drugName);
        // A null unit becomes an empty suffix, so the quantity lines read "购买数量：5" rather than
        // ending in "null".
        String unit = item.unit == null ? "" : item.unit;
        holder.setText(R.id.tv_after_sale_detail_product_adapter_buy_count, "购买数量：" + item.drugAmount + unit);
        holder.setText(R.id.tv_after_sale_detail_product_adapter_apply_count, "申请数量：" + item.applyAmount + unit);
    }
}
