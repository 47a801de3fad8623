/*
 * Fills rows of the after-sale record list from AfterSaleNetModel items, reusing inflated rows
 * through a ViewHolder stored in each view's tag. getView sets the order number, a status label
 * whose rounded background color depends on the status code, the optional customer request, a
 * drug-name list and the apply type, date and delivery remark. The drug-name list shows at most
 * three names until the row's expand button is tapped. That tap flips isExpand on the data item
 * and redraws the list, so expansion survives row recycling.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.AfterSaleNetModel;

import com.eltetor.common.CollectionUtil;
import com.eltetor.common.ScreenUtil;

/**
 * desc:售后记录Adapter
 */
public class AftersaleListAdapter extends ArrayAdapter<AfterSaleNetModel> {

    /**
     * Caches the row's child views once per inflated row, so recycled rows skip repeated
     * findViewById calls.
     */
    class ViewHolder {
        TextView tv_ordersn;
        TextView tv_order_state;
        LinearLayout llDrugNameList;
        TextView tvExpandBtn;
        TextView tv_client_require;//客户要求
        TextView tv_applytype;
        TextView tv_date;
        TextView tv_delivery_remark;//配送备注
        GradientDrawable gd;


        ViewHolder(View view) {
            tv_ordersn = (TextView) view.findViewById(R.id.tv_aftersale_item_ordersn);
            tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
            tv_client_require = (TextView) view.findViewById(R.id.tv_aftersale_item_client_require);
            llDrugNameList = (LinearLayout) view.findViewById(R.id.ll_aftersale_item_drugname);
            tvExpandBtn = (TextView) view.findViewById(R.id.tv_aftersale_item_expand);
            tv_applytype = (TextView) view.findViewById(R.id.tv_aftersale_item_applytype);
            tv_date = (TextView) view.findViewById(R.id.tv_aftersale_date);
            tv_delivery_remark = (TextView) view.findViewById(R.id.tv_aftersale_delivery_remark);
            // Each holder owns its own drawable, so recoloring one row's status label never
            // changes another row's label.
            gd = new GradientDrawable();
            // The radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the left corners are rounded by 50px.
            gd.setCornerRadii(new float[]{50, 50, 0, 0, 0, 0, 50, 50});
        }
    }

    public AftersaleListAdapter(Context context) {
        super(context, R.layout.aftersale_list_item);
    }

    /**
     * Builds one single-line drug-name label that ellipsizes at the end and leaves 5dp below it.
     */
    private TextView createNameView(String drugName) {
        TextView nameView = new TextView(getContext());
        nameView.setText(drugName);
        nameView.setTextColor(Color.BLACK);
        nameView.setTextSize(14);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setMaxLines(1);
        nameView.setPadding(0, 0, 0, ScreenUtil.dp2px(5));
        return nameView;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated and given its holder only when the list has no recycled view to
        // hand in.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.aftersale_list_item, null);
            view.setTag(new ViewHolder(view));
        }
        final ViewHolder holder = (ViewHolder) view.getTag();

        final AfterSaleNetModel item = getItem(position);
        holder.tv_ordersn.setText("订单" + item.orderId);
        holder.tv_order_state.setText(item.statusStr);
        // Status codes 0, 1, 10 and 17 share one color, 6 and the pair 7/8 use color resources,
        // and any other code falls to the default color.
        switch (item.status) {
            case 0:
            case 1:
                holder.gd.setColor(Color.parseColor("#ff941a"));
                break;
            case 6:
                holder.gd.setColor(getContext().getResources().getColor(R.color._f9544f));
                break;
            case 7:
            case 8:
                holder.gd.setColor(getContext().getResources().getColor(R.color._00aaff));
                break;
            case 10:
            case 17:
                holder.gd.setColor(Color.parseColor("#ff941a"));
                break;
            default:
                holder.gd.setColor(Color.parseColor("#00cca8"));
                break;
        }
        holder.tv_order_state.setBackgroundDrawable(holder.gd);
        // The customer-request line is removed from layout when afterServiceStr is null or empty.
        if (!TextUtils.isEmpty(item.afterServiceStr)) {
            holder.tv_client_require.setVisibility(View.VISIBLE);
            holder.tv_client_require.setText("客户要求：" + item.afterServiceStr);
        } else {
            holder.tv_client_require.setVisibility(View.GONE);
        }

        // Recycled rows still hold the previous item's name views, so these must be cleared before
        // adding new ones.
        holder.llDrugNameList.removeAllViews();
        if (CollectionUtil.isCollectionNotEmpty(item.drugList)) {
            /* 上间隙 */
            View vPaddingTop = new View(getContext());
            // The 10dp spacer is added only when there is at least one drug name to show.
            vPaddingTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dp2px(10)));
            holder.llDrugNameList.addView(vPaddingTop);

            /* 添加name列表 */
            int MAX_NUM = 3;
            // With 5 drugs collapsed the bound is min(5, 3) = 3 names, and expanded it is min(5,
            // 5) = 5. With 2 drugs it is min(2, 3) = 2 either way.
            for (int i = 0; i < Math.min(item.drugList.size(), item.isExpand ? item.drugList.size() : MAX_NUM); i++) {
                holder.llDrugNameList.addView(createNameView(item.drugList.get(i).drugName));
            }
        }

        /* 控制展开按钮可见性 */
        holder.tvExpandBtn.setVisibility(CollectionUtil.isCollectionNotEmpty(item.drugList) && item.drugList.size() > 3 ? View.VISIBLE : View.GONE);
        /* 控制展开按钮文案 */
        holder.tvExpandBtn.setText(item.isExpand ? "收起" : "展开");
        /* 点击展开 */
        holder.tvExpandBtn.setOnClickListener(v -> {
            // The flag lives on the model, not the view, so the state follows the item when this
            // row view is reused for another position.
            item.isExpand = !item.isExpand;
            // The whole list is redrawn, and getView rebuilds this row with the new name count and
            // button text.
            AftersaleListAdapter.this.notifyDataSetChanged();
        });

        holder.tv_applytype.setText("申请类型：" + item.reasonStr);
        holder.tv_date.setText("申请时间：" + item.ctime);


        /* 配送备注 */
        if (TextUtils.isEmpty(item.tagName)) {
            holder.tv_delivery_remark.setVisibility(View.GONE);
        } else {
            holder.tv_delivery_remark.setVisibility(View.VISIBLE);
            holder.tv_delivery_remark.setText(item.tagName + "：" + item.tagProviderName);
        }

        return view;
    }
}
