/*
 * Shows a list of hot-selling products as RecyclerView rows, each with a logo, an icon, a name, a
 * factory, a price and sales figures. The caller hands over a list through setData, and a null
 * list shows no rows. Each bind stores the row's position as the row view's tag. The adapter is
 * also the click listener of every row, so a tap reads that tag back and passes the position and
 * its model to the registered OnItemClickListener.
 */
package cn.pelrino.ysbscm.home.component.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.home.component.dashboard.model.HotSaleProductsModel;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

import com.eltetor.common.DecimalUtil;

import java.util.List;

public class HotSaleProductsAdapter extends RecyclerView.Adapter<HotSaleProductsAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<HotSaleProductsModel> saleProductsModelList;
    private ViewHolder holder;
    private OnItemClickListener mOnItemClickListener = null;
    
    @Override
    public int getItemCount() {
        // Until setData has supplied a list, the adapter reports zero rows, so onBindViewHolder is
        // never reached with a null list.
        return saleProductsModelList == null ? 0 : saleProductsModelList.size();
    }

    public HotSaleProductsAdapter(Context context) {
        this.context = context;
    }

    /**
     * The position comes from the tag written at bind time, but the model is read from the list
     * held at click time, so both refer to the same list only while the row's bind is current.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int)v.getTag(),saleProductsModelList.get((int)v.getTag()));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view,int position,HotSaleProductsModel hotSaleProductsModel);
    }

    /**
     * The caller's list reference is stored as is, and every row is redrawn; passing null empties
     * the list view.
     */
    public void setData(List<HotSaleProductsModel> saleProductsModelList) {
        this.saleProductsModelList = saleProductsModelList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding is printed and dropped; the text fields are cleared first,
        // so a field that fails to bind stays empty.
        holder.itemView.setTag(position);
        holder.tvDesc.setText("");
        holder.tvFactoryName.setText("");
        holder.tvUnitPrice.setText("");
        holder.tvSalesVolume.setText("");
        holder.tvStoreNum.setText("");
        holder.tvSalesAmount.setText("");
        try {
            HotSaleProductsModel hotSalesModel = saleProductsModelList.get(position);
            ImageLoaderHelper.displayImage(hotSalesModel.logo, holder.ivLogo, R.mipmap.drugdefault);
            ImageLoaderHelper.displayImage(hotSalesModel.hotProductIcon, holder.ivIcon);
            holder.tvDesc.setText(hotSalesModel.drugName);
            holder.tvFactoryName.setText(hotSalesModel.drugFactoryName);
            // The price is the currency symbol string resource followed by the unit price as
            // formatted by DecimalUtil.FormatMoney.
            holder.tvUnitPrice.setText(context.getResources().getString(R.string.symbol_of_RMB) + DecimalUtil.FormatMoney(hotSalesModel.unitPrice));
            holder.tvSalesVolume.setText("金额：" + DecimalUtil.FormatMoney(hotSalesModel.saleVolume));
            // Only unitPrice and saleVolume go through money formatting; storeNum and salesAmount
            // are appended to their labels by plain string concatenation.
            holder.tvStoreNum.setText("采购店数：" + hotSalesModel.storeNum);
            holder.tvSalesAmount.setText("销量：" + hotSalesModel.salesAmount);
            // setTag runs first, before any field binds, and onClick depends on it as the row
            // index.
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_hotsales_product_item, parent, false);
        holder = new ViewHolder(view);
        // One listener, this adapter, serves every row, and rows are told apart only by their
        // position tag.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    /**
     * Looks up each row's child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivLogo,ivIcon;
        TextView tvDesc,tvFactoryName,tvUnitPrice,tvStoreNum,tvSalesVolume,tvSalesAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            ivLogo = (ImageView) itemView.findViewById(R.id.hot_sales_logo);
            ivIcon = (ImageView) itemView.findViewById(R.id.hot_sales_icon);
            tvDesc = (TextView) itemView.findViewById(R.id.hot_sales_desc);
            tvFactoryName = (TextView) itemView.findViewById(R.id.hot_sales_factory_name);
            tvUnitPrice = (TextView) itemView.findViewById(R.id.hot_sales_unit_price);
            tvStoreNum = (TextView) itemView.findViewById(R.id.hot_sales_store_num);
            tvSalesVolume = (TextView) itemView.findViewById(R.id.hot_sales_saleVolume);
            tvSalesAmount = (TextView) itemView.findViewById(R.id.hot_sales_salesAmount);
        }
    }
}
