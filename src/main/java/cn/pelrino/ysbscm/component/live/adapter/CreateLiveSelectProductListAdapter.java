/*
 * Binds wholesale product entries for the product picker used when creating a live event. Each row
 * gets a checkbox, an optional more button, a cover image, and labelled text for activity ID,
 * name, manufacturer, specification and price. Unchecked rows follow the same selectability rule
 * as the coupon picker, using the static selection list and cap of
 * CreateLiveSelectProductChildFragment for the all, new, hot and search lists. Taps on the more
 * button are reported through the adapter's child-click listener rather than handled here.
 */
package cn.pelrino.ysbscm.component.live.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.pageload.recyclerview.BaseListAdapter;
import cn.pelrino.ysbscm.component.live.fragment.CreateLiveSelectProductChildFragment;
import cn.pelrino.ysbscm.component.live.model.ProviderWholesaleDrugModel;
import cn.pelrino.ysbscm.component.live.model.VipPricesBean;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eltetor.common.DecimalUtil;

import java.util.List;

public class CreateLiveSelectProductListAdapter extends BaseListAdapter<ProviderWholesaleDrugModel.ChildData, BaseViewHolder> {

    private boolean mIsEditStatus = false;
    private int mType;

    public CreateLiveSelectProductListAdapter(@Nullable List<ProviderWholesaleDrugModel.ChildData> data, int type) {
        super(R.layout.layout_live_item_create_live_select_product, data);
        this.mType = type;
    }

    /**
     * 判断是否可选
     *
     * @return boolean
     */
    private boolean isValid() {

        // Four list types enforce the cap; any other type counts as selectable. The count comes
        // from a static list, so every product adapter instance sees the same selections.
        if (mType == CreateLiveSelectProductChildFragment.TYPE_ALL
                || mType == CreateLiveSelectProductChildFragment.TYPE_NEW
                || mType == CreateLiveSelectProductChildFragment.TYPE_HOT
                || mType == CreateLiveSelectProductChildFragment.TYPE_SEARCH
        ) {
            int size = CreateLiveSelectProductChildFragment.sSelectList.size();
            if (size >= CreateLiveSelectProductChildFragment.MAX_SELECT_NUM) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Stored only; it takes effect when rows are rebound.
     */
    public void setIsEditStatus(boolean isEditStatus) {
        mIsEditStatus = isEditStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProviderWholesaleDrugModel.ChildData item) {

        // Registers the more button so that a tap reaches the OnItemChildClickListener set on this
        // adapter, together with the row position.
        helper.addOnClickListener(R.id.create_live_product_item_more);

        List<VipPricesBean> vipPricesBeanList = item.vipPrices;
        // The more button appears only when the product has at least one VIP price; a null list is
        // treated like an empty one.
        if (vipPricesBeanList == null || vipPricesBeanList.isEmpty()) {
            helper.setGone(R.id.create_live_product_item_more, false);
        } else {
            helper.setGone(R.id.create_live_product_item_more, true);
        }

        // 设置是否可选状态
        switch (item.checkStatus) {
            // Checked rows always show the checked icon. Unchecked rows switch to the grey icon
            // once sSelectList.size() reaches MAX_SELECT_NUM.
            case ProviderWholesaleDrugModel.ChildData.CHECK_STATUS_CHECK: {
                helper.setImageResource(R.id.create_live_product_item_checkbox, R.drawable.ic_live_create_live_product_valid_check);
            }
            break;
            case ProviderWholesaleDrugModel.ChildData.CHECK_STATUS_NOT_CHECK: {
                if (isValid()) {
                    helper.setImageResource(R.id.create_live_product_item_checkbox, R.drawable.ic_live_create_live_product_valid_not_check);
                } else {
                    helper.setImageResource(R.id.create_live_product_item_checkbox, R.drawable.ic_live_create_live_product_invalid_not_check);
                }
            }
            break;
        }

        // 状态展示
        if (mIsEditStatus || mType != CreateLiveSelectProductChildFragment.TYPE_HAS_SELECT) {
            // The checkbox is hidden only on the already-selected list while edit mode is off.
            helper.setGone(R.id.create_live_product_item_checkbox, true);
        } else {
            helper.setGone(R.id.create_live_product_item_checkbox, false);
        }

        ImageLoaderHelper.displayImage(item.logo, (ImageView) helper.getView(R.id.create_live_product_item_iv_cover), R.mipmap.drugdefault);
        // Each text field joins a fixed label (activity ID, product name, manufacturer,
        // spec/package) to the raw value. The price goes through DecimalUtil.FormatMoney and gets
        // a ¥ prefix.
        helper.setText(R.id.create_live_product_item_tv_activity_id, "活动ID：" + item.wholesaleId);
        helper.setText(R.id.create_live_product_item_tv_product_name, "商品名称：" + item.drugCnName);
        helper.setText(R.id.create_live_product_item_tv_product_company, "厂家：" + item.factoryName);
        helper.setText(R.id.create_live_product_item_tv_spec, "规格/包装：" + item.specification);
        helper.setText(R.id.create_live_product_item_tv_price, "¥" + DecimalUtil.FormatMoney(item.unitPrice));
    }
}
