/*
 * Shows a list of recent visitors, each row with name, store, a seven-day browse and purchase
 * summary, last visit info, an avatar and a contact state. The constructor keeps the caller's list
 * itself, and addAllData appends to that same list, so the caller and the adapter share it.
 * getView reuses recycled rows through a ViewHolder stored in the view's tag and rebinds every
 * field on each call.
 */
package cn.pelrino.ysbscm.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.home.model.VisitorModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.eltetor.common.ImageLoadInitHelper;

import java.util.List;

public class RecentVisitorAdapter extends BaseAdapter {

    Context mContext;
    /**
     * The list passed to the constructor, held directly; getCount reports 0 while it is null.
     */
    List<VisitorModel> data;

    private DisplayImageOptions displayImageOptions = null;

    public RecentVisitorAdapter(Context context,List<VisitorModel> data1){
        mContext = context;
        data = data1;
        // Built once per adapter and reused for every avatar load, with the default session header
        // image as the fallback picture.
        displayImageOptions = ImageLoadInitHelper.getDisplayImageOptions(R.mipmap.session_header_default, true);
    }

    /**
     * Appends to the shared list without notifying the list view, so the caller has to call
     * notifyDataSetChanged for new rows to appear.
     */
    public void addAllData(List<VisitorModel> data1){
        data.addAll(data1);
    }

    @Override
    public int getCount() {
        return data != null ? data.size():0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever rows are inserted earlier in the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VisitorModel m = data.get(position);
        ViewHolder vh;
        // A recycled row already carries its holder in the tag; a new row is inflated, and its
        // holder is created once and attached so later reuse skips the findViewById lookups.
        if(null != convertView){
            vh = (ViewHolder)convertView.getTag();
        } else{
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_fragment_recentvisitor_cell, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        vh.tv_name.setText(m.userName);
        vh.tv_store.setText(m.storeName);
        // Mixes plain text with font tags so only the two counts are blue; with recentPv 12 and
        // recentBuy 3 the row reads 近7日浏览12次，采购3次 with 12 and 3 colored.
        String recent = "近7日浏览<font color='#00aaff'>"+m.recentPv+"</font>次，采购<font color='#00aaff'>"+m.recentBuy+"</font>次";
        Spanned recentSpanned = Html.fromHtml(recent);
        vh.tv_recent.setText(recentSpanned);
        vh.tv_visit.setText(m.lastVisit);
        vh.tv_date.setText(m.lastVisitTime);

        // 加载头像
        ImageLoader.getInstance()
                .displayImage(m.imgUrl, vh.iv_head, displayImageOptions);

        // Only status 0 counts as not yet contacted; any other value shows the gray contacted
        // state. Both branches set the text, color and icon so a recycled row never keeps the
        // previous row's state.
        if (m.status == 0) {
            vh.tv_chatState.setText("联系Ta");
            vh.tv_chatState.setTextColor(Color.parseColor("#00aaff"));
            vh.iv_chatStateIcon.setImageResource(R.mipmap.ic_chat_blue);
        } else {
            vh.tv_chatState.setText("已联系");
            vh.tv_chatState.setTextColor(Color.parseColor("#8a9399"));
            vh.iv_chatStateIcon.setImageResource(R.mipmap.ic_chat_gray);
        }
        return convertView;
    }

    class ViewHolder{
        ImageView iv_head;
        TextView tv_name,tv_store,tv_recent,tv_visit,tv_date,tv_chatState;
        ImageView iv_chatStateIcon;
        LinearLayout ll_contact;
        public ViewHolder(View view) {
            iv_head = (ImageView)view.findViewById(R.id.recent_visitor_cell_iv_head);
            tv_name = (TextView)view.findViewById(R.id.recent_visitor_cell_tv_name);
            tv_store = (TextView)view.findViewById(R.id.recent_visitor_cell_tv_store);
            tv_recent = (TextView)view.findViewById(R.id.recent_visitor_cell_tv_recent);
            tv_visit = (TextView)view.findViewById(R.id.recent_visitor_cell_tv_visit);
            tv_date = (TextView)view.findViewById(R.id.recent_visitor_cell_tv_date);
            tv_chatState = (TextView) view.findViewById(R.id.recent_visitor_cell_tv_chat_state);
            iv_chatStateIcon = (ImageView)view.findViewById(R.id.recent_visitor_cell_iv_chat_state_icon);
            ll_contact = (LinearLayout) view.findViewById(R.id.recent_visitor_cell_ll_contact);
        }
    }
}
