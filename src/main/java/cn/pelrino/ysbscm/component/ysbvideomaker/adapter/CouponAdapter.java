/*
 * Shows a searchable coupon list: the full list is kept in data, while filterData holds the rows
 * the list view counts and draws. The Filter from getFilter keeps coupons whose name or
 * description contains the query and publishes them into filterData; an empty query publishes the
 * whole list. notifyDataSetChanged is overridden so that a caller's change to the full list is run
 * through the current query again, with isNeedToReset telling a caller's call apart from the one
 * made after publishing. A tap on a row's bind label hands that row's coupon to the registered
 * listener.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.CouponItemModel;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter implements Filterable, View.OnClickListener{
    /**
     * The full coupon list, held by reference from the constructor; filtering reads it but does
     * not change it.
     */
    private List<CouponItemModel> data;
    /**
     * The rows actually shown; it starts empty, so nothing appears until a filter publishes or
     * notifyDataSetChanged copies data in.
     */
    private List<CouponItemModel> filterData;
    private Context mContext;
    private View.OnClickListener onBindListener;
    /**
     * Last query seen by the filter, applied again whenever the data changes; empty means no
     * filtering.
     */
    private String currentFilterString;
    /**
     * True when the next notifyDataSetChanged comes from outside and must rebuild filterData;
     * publishResults sets it false so its own notify goes straight to the list view.
     */
    private boolean isNeedToReset;
    private InnerItemOnclickListener mListener;
    /**
     * Built once on first request and reused afterwards.
     */
    private Filter filter;

    public void setOnBindListener(View.OnClickListener onBindListener){
        this.onBindListener=onBindListener;
    }

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener){
        this.mListener=listener;
    }

    public CouponAdapter(Context context, List<CouponItemModel> dataResource){
        data=dataResource;
        mContext=context;
        filterData=new ArrayList<>();
        isNeedToReset=true;
        currentFilterString="";
    }

    @Override
    public int getCount() {
        return filterData!=null?filterData.size():0;
    }

    public List<CouponItemModel> getData(){
        return data;
    }

    @Override
    public Filter getFilter() {
        if(filter==null){
            filter=new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results=new FilterResults();
                    // Defaults to the whole list, which is what an empty query returns.
                    results.count=data!=null?data.size():0;
                    results.values=data;

                    // constraint must not be null, since toString is called on it.
                    String query=constraint.toString();
                    // Stored before matching so that a later data change reapplies the same query.
                    currentFilterString =query;
                    if(query.equals("")){
                        return results;
                    }
                    List<CouponItemModel> resultData=new ArrayList<>();
                    // Matching is a case-sensitive substring test and a missing name or
                    // description counts as empty; for example query "50" keeps a coupon named
                    // "Save 50" and one whose description mentions 50.
                    for (CouponItemModel item : data) {
                        final String name=item.couponName!=null?item.couponName:"";
                        final String desc=item.description!=null?item.description:"";
                        if(name.contains(query)||desc.contains(query)){
                            resultData.add(item);
                        }
                    }
                    results.count=resultData.size();
                    results.values=resultData;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // filterData is cleared and refilled in place, so the list the adapter counts
                    // stays the same object.
                    filterData.clear();
                    if(results.values!=null){
                        filterData.addAll((List<CouponItemModel>) results.values);
                    }
                    // Marks the coming notify as the filter's own, so the override below only
                    // refreshes the view instead of filtering again.
                    isNeedToReset=false;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        // Positions refer to the filtered rows, not to data.
        return filterData!=null?filterData.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView!=null){
            ViewHolder holder=(ViewHolder)convertView.getTag();
        }else{
            convertView= LayoutInflater.from(mContext).inflate(R.layout.adapter_coupon, parent, false);
            ViewHolder holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final ViewHolder holder=(ViewHolder)convertView.getTag();
        final CouponItemModel itemModel=(CouponItemModel)getItem(position);
        // Both visibilities are set in each branch because a recycled view may keep the other
        // symbol from its previous row.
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
        // tv_couponmsg shows the description here, the same field the search matches on.
        holder.tv_couponmsg.setText(itemModel.description);
        // A new listener per bind, capturing itemModel, so recycled views report the coupon they
        // currently show.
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

    @Override
    public void notifyDataSetChanged() {
        if(isNeedToReset){
            if(!currentFilterString.equals("")){
                getFilter().filter(currentFilterString);
            }else{
                filterData.clear();
                // data must be non-null here, since addAll does not accept null.
                filterData.addAll(data);
                super.notifyDataSetChanged();
            }
        }else{
            super.notifyDataSetChanged();
            // Rearmed so the next outside call filters again.
            isNeedToReset=true;
        }
    }

    /**
     * Caches the row's seven text views once per inflated view; tv_disc_symbol maps to the
     * tv_disc_text id.
     */
    class ViewHolder{
        TextView tv_couponlevel,tv_couponhint,tv_couponname,tv_couponmsg,tv_rmb_symbol,tv_disc_symbol,
                tv_bind;
        ViewHolder(View parentView){
            tv_couponlevel=(TextView)parentView.findViewById(R.id.tv_couponlevel);
            tv_rmb_symbol=(TextView)parentView.findViewById(R.id.tv_rmb_symbol);
            tv_disc_symbol=(TextView)parentView.findViewById(R.id.tv_disc_text);
            tv_couponhint=(TextView)parentView.findViewById(R.id.tv_couponhint);
            tv_couponname=(TextView)parentView.findViewById(R.id.tv_couponname);
            tv_couponmsg=(TextView)parentView.findViewById(R.id.tv_couponmsg);
            tv_bind=(TextView)parentView.findViewById(R.id.tv_bind);
        }
    }

    /**
     * Callback for the bind label, given the coupon of the tapped row.
     */
    public interface  InnerItemOnclickListener{
        void onbind(CouponItemModel couponItemModel);
    }

}
