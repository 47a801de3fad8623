/*
 * Fills one ListView-style row for each goods item of a live broadcast: labelled live time,
 * activity ID, name, manufacturer, spec and formatted unit price, plus the logo image. getView
 * reuses convertView and its tagged ViewHolder, so each row's child views are looked up only once.
 * When an item carries VIP prices, a tap on the more-price icon opens a MorePricePopupWindow with
 * that list.
 */
package cn.pelrino.ysbscm.component.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.live.model.MyLiveGoodsItemModel;
import cn.pelrino.ysbscm.component.live.widgets.MorePricePopupWindow;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.DecimalUtil;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

public class MyLiveGoodsItemAdapter extends ArrayAdapter<MyLiveGoodsItemModel.DataBean> {
    /**
     * The resource id passed here goes to ArrayAdapter, but getView below always inflates
     * my_live_goods_item_adapter itself.
     */
    public MyLiveGoodsItemAdapter(@NonNull Context context, int resource) {
        super(context, resource);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated with no parent and gets a ViewHolder stored as its tag. A
        // recycled row already carries one, so the cast back holds only for views created by this
        // method.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.my_live_goods_item_adapter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyLiveGoodsItemModel.DataBean model = getItem(position);
        viewHolder.tvLiveTime.setText("直播时间：" + model.liveBeginDate);
        ImageLoaderHelper.displayImage(model.logo, viewHolder.ivLogo, R.color._f5f5f5);
        viewHolder.tvId.setText("活动ID：" + model.wholesaleId);
        viewHolder.tvName.setText("商品名称：" + model.drugCnName);
        viewHolder.tvManufacture.setText("厂家：" + model.factoryName);
        viewHolder.tvRule.setText("规格/包装：" + model.specification);
        // unitPrice goes through DecimalUtil.formatMoney and then into the text_price_rmb format
        // string.
        viewHolder.tvPrice.setText(getContext().getString(R.string.text_price_rmb, DecimalUtil.formatMoney(model.unitPrice)));
        // Both branches set visibility and the click listener because the icon is recycled;
        // without clearing the listener, a row with no VIP prices could still open the previous
        // item's popup. The lambda captures this bind's model, so a tap shows that item's price
        // list.
        if (CollectionUtil.isCollectionNotEmpty(model.vipPrices)) {
            viewHolder.ivMorePrice.setVisibility(View.VISIBLE);
            viewHolder.ivMorePrice.setOnClickListener(v -> {
                MorePricePopupWindow popupWindow = new MorePricePopupWindow(v.getContext(), model.vipPrices);
                popupWindow.show();
            });
        } else {
            viewHolder.ivMorePrice.setVisibility(View.GONE);
            viewHolder.ivMorePrice.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Holds the row's child views, found once when the row is inflated and kept in the row's tag
     * for reuse.
     */
    class ViewHolder {
        LinearLayout pll;
        TextView tvLiveTime;
        ImageView ivLogo;
        TextView tvId;
        TextView tvName;
        TextView tvManufacture;
        TextView tvRule;
        TextView tvPrice;
        ImageView ivMorePrice;
        View view_popupWindow_tag;

        ViewHolder(View convertView) {
            pll = convertView.findViewById(R.id.pll_my_live_goods_item);
            tvLiveTime = convertView.findViewById(R.id.tv_my_live_goods_item_live_time);
            ivLogo = convertView.findViewById(R.id.iv_my_live_goods_item_logo);
            tvId = convertView.findViewById(R.id.tv_my_live_goods_item_id);
            tvName = convertView.findViewById(R.id.tv_my_live_goods_item_name);
            tvManufacture = convertView.findViewById(R.id.tv_my_live_goods_item_manufacture);
            tvRule = convertView.findViewById(R.id.tv_my_live_goods_item_rule);
            tvPrice = convertView.findViewById(R.id.tv_my_live_goods_item_price);
            ivMorePrice = convertView.findViewById(R.id.iv_my_live_goods_item_more_price);
            view_popupWindow_tag = convertView.findViewById(R.id.view_my_live_goods_item_popupWindow_tag);
        }
    }

}
