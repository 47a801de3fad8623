/*
 * Shows goods rows in a list view, each with the drug name, a price built from the RMB symbol
 * string and the unit price formatted by DecimalUtil, and a picture loaded by ImageLoaderHelper.
 * Row views are inflated from adapter_goods once and reused through a ViewHolder kept as the tag.
 * A tap on a row's bind label passes that row's GoodsModel to the listener set through
 * setOnInnerItemOnClickListener.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.WholeSaleModelDTO;
import cn.pelrino.ysbscm.libs.util.DecimalUtil;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

import java.util.List;

public class ProductAdapter extends BaseAdapter implements View.OnClickListener{
    Context mContext;
    /**
     * Held by reference from the constructor, so a change by the caller shows after
     * notifyDataSetChanged.
     */
    List<WholeSaleModelDTO.GoodsModel> data;
    private InnerItemOnclickListener mListener;

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener){
        this.mListener=listener;
    }

    public ProductAdapter(Context context, List<WholeSaleModelDTO.GoodsModel> dataResource){
        data=dataResource;
        mContext=context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return data!=null?data.size():0;
    }

    public List<WholeSaleModelDTO.GoodsModel> getData(){
        return data;
    }

    @Override
    public Object getItem(int position) {
        // The position must lie inside the list; null only when the list itself is null.
        return data!=null?data.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView!=null){
            ViewHolder holder=(ViewHolder)convertView.getTag();
        }else{
            // Inflated against the parent for its layout parameters but not attached, since the
            // list view attaches it.
            convertView= LayoutInflater.from(mContext).inflate(R.layout.adapter_goods, parent, false);
            ViewHolder holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The holder is read back from the tag in both cases, so reused and new views are handled
        // alike.
        final ViewHolder holder=(ViewHolder)convertView.getTag();
        final WholeSaleModelDTO.GoodsModel itemModel=(WholeSaleModelDTO.GoodsModel)getItem(position);
        holder.tv_name.setText(itemModel.drugName);
        // The symbol comes from the symbol_of_RMB string resource, so the price text follows the
        // app's locale resources.
        holder.tv_price.setText(mContext.getResources().getString(R.string.symbol_of_RMB)+ DecimalUtil.formatMoney(itemModel.unitPrice));
        // Passes drugdefault along with the URL and target image view.
        ImageLoaderHelper.displayImage(itemModel.wsImageUrl,holder.img_goods_pic,R.mipmap.drugdefault);
        // A new listener per bind, capturing itemModel, so a recycled view reports the goods it
        // currently shows.
        holder.tv_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onbind(itemModel);
                }
            }
        });
        return convertView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Caches the image view and three text views once per inflated row.
     */
    class ViewHolder{
        TextView tv_name,tv_price,tv_bind;
        ImageView img_goods_pic;
        ViewHolder(View parentView){
            img_goods_pic=(ImageView) parentView.findViewById(R.id.img_goods_pic);
            tv_name=(TextView)parentView.findViewById(R.id.tv_name);
            tv_price=(TextView)parentView.findViewById(R.id.tv_price);
            tv_bind=(TextView)parentView.findViewById(R.id.tv_bind);
        }
    }

    /**
     * Callback for the bind label, given the goods of the tapped row.
     */
    public interface  InnerItemOnclickListener{
        void onbind(WholeSaleModelDTO.GoodsModel goodsItemModel);
    }

}
