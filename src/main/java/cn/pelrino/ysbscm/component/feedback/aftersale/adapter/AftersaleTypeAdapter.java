/*
 * Binds after-sale type options in a selectable list, showing each option's text and a check icon.
 * The text color also changes with the option's isSelected flag. Taps on each row's container are
 * forwarded as child clicks to whoever registered an item-child listener.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.adapter;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.pageload.recyclerview.BaseListAdapter;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.AfterSaleTypeModel;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AftersaleTypeAdapter extends BaseListAdapter<AfterSaleTypeModel.AftersaleType, BaseViewHolder> {
    public AftersaleTypeAdapter(@Nullable List data) {
        super(R.layout.layout_aftersale_type_selected_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AfterSaleTypeModel.AftersaleType item) {
        helper.setText(R.id.tv_after_sale_type, item.content);
        // Only selected options show the check icon.
        helper.setVisible(R.id.iv_after_sale_type_selected, item.isSelected);

        if (item.isSelected) {
            helper.setTextColor(R.id.tv_after_sale_type, mContext.getResources().getColor(R.color._00aaff));
        } else {
            helper.setTextColor(R.id.tv_after_sale_type, mContext.getResources().getColor(R.color._2e3133));
        }

        // Without registering this child id, the list's OnItemChildClickListener would never fire
        // for taps on the row.
        helper.addOnClickListener(R.id.rl_after_sale_type);
    }

}
