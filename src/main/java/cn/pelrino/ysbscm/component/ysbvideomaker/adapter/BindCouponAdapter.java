/*
 * Shows a list of coupons in an AdapterView, with one inflated adapter_coupon row per
 * CouponItemModel, and reports taps on a row's bind view through InnerItemOnclickListener. getView
 * inflates a row once, caches its TextViews in a ViewHolder stored as the view tag, and on every
 * bind refills them from the item at that position. Bind taps only have an effect once a listener
 * has been given to setOnInnerItemOnClickListener.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.CouponItemModel;

import java.util.List;

public class BindCouponAdapter extends BaseAdapter implements View.OnClickListener{
    Context mContext;
    List<CouponItemModel> dataSource;
    private View.OnClickListener onBindListener;
    private InnerItemOnclickListener mListener;

    public void setOnBindListener(View.OnClickListener onBindListener){
        this.onBindListener=onBindListener;
    }

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener){
        this.mListener=listener;
    }

    /**
     * The context and the passed list are kept here. Rows come from dataSource, and while that is null the list
     * shows no rows.
     */
    public BindCouponAdapter(Context context, List<CouponItemModel> dataResource){
        mContext=context;
        dataSource=dataResource;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row and getItem's null
        // result is never dereferenced there.
        return dataSource!=null?dataSource.size():0;
    }

    public List<CouponItemModel> getData(){
        return dataSource;
    }

    @Override
    public Object getItem(int position) {
        return dataSource!=null?dataSource.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView!=null){
            ViewHolder holder=(ViewHolder)convertView.getTag();
        }else{
            convertView= LayoutInflater.from(mContext).inflate(R.layout.adapter_coupon, parent, false);
            ViewHolder holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Reads back the holder attached at first inflation, since recycled views already carry
        // one in their tag.
        final ViewHolder holder=(ViewHolder)convertView.getTag();
        final CouponItemModel itemModel=(CouponItemModel)getItem(position);
        // Both symbols are set on every bind because a recycled row keeps whatever visibility its
        // previous item left.
        if(itemModel.isDiscount()){
            holder.tv_rmb_symbol.setVisibility(View.GONE);
            holder.tv_disc_symbol.setVisibility(View.VISIBLE);
        }else {
            holder.tv_rmb_symbol.setVisibility(View.VISIBLE);
            holder.tv_disc_symbol.setVisibility(View.GONE);
        }
        holder.tv_couponlevel.setText(itemModel.couponMsg);
        holder.tv_couponhint.setText(itemModel.note);
        holder.tv_couponname.setText(itemModel.couponName);
        holder.tv_couponmsg.setText(itemModel.note);
        // A fresh listener per bind captures this row's itemModel, so a recycled view never
        // reports the item it showed before. Taps do nothing until mListener is set.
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

    class ViewHolder{
        TextView tv_couponlevel,tv_couponhint,tv_couponname,tv_couponmsg,tv_bind,tv_rmb_symbol,tv_disc_symbol;
        ViewHolder(View parentView){
            tv_couponlevel=(TextView)parentView.findViewById(R.id.tv_couponlevel);
            tv_rmb_symbol=(TextView)parentView.findViewById(R.id.tv_rmb_symbol);
            // The discount symbol field is bound to the view whose id is tv_disc_text.
            tv_disc_symbol=(TextView)parentView.findViewById(R.id.tv_disc_text);
            tv_couponhint=(TextView)parentView.findViewById(R.id.tv_couponhint);
            tv_couponname=(TextView)parentView.findViewById(R.id.tv_couponname);
            tv_couponmsg=(TextView)parentView.findViewById(R.id.tv_couponmsg);
            tv_bind=(TextView)parentView.findViewById(R.id.tv_bind);
        }
    }

    /**
     * Callback that receives the coupon whose bind view was tapped.
     */
    public interface  InnerItemOnclickListener{
        void onbind(CouponItemModel couponItemModel);
    }

}
