/*
 * Renders filter options as rows, each with a title and a count, and highlights the row whose key
 * equals the current selection key. getView reuses recycled rows through a ViewHolder kept in each
 * row's tag, and setSelectKey replaces the key and redraws the whole list so the highlight moves.
 */
package cn.pelrino.ysbscm.component.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.FilterOptionModel;

public class FilterListAdapter extends ArrayAdapter<FilterOptionModel>{
    public FilterListAdapter(Context context) {
        super(context, R.layout.aftersale_filter_list_item);
    }

    private String _selectKey = "";
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated row needs its child views looked up; a recycled row already
        // carries its holder in the tag, so each row view does the lookup once.
        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.aftersale_filter_list_item, null);
            ViewHolder holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_filter_list_item_title);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_filter_list_item_num);

            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        FilterOptionModel info = getItem(position);

        holder.tv_title.setText(info.title);
        // Concatenating with an empty string makes the value a String, so setText shows it as
        // text.
        holder.tv_num.setText(info.num+"");
        // A matching row gets the selected state on its count view and the T6 title colour, and
        // every other row gets T2, so exactly the rows whose key equals the selection are
        // highlighted.
        holder.tv_num.setSelected(_selectKey.equals(info.key));
        if(_selectKey.equals(info.key)){
            holder.tv_title.setTextColor(getContext().getResources().getColor(R.color.T6));
        }else{
            holder.tv_title.setTextColor(getContext().getResources().getColor(R.color.T2));
        }

        return convertView;
    }

    public void setSelectKey(String key){
        // A null key is stored as an empty string, so the equals calls in getView never run on
        // null.
        _selectKey = key==null?"":key;
        FilterListAdapter.this.notifyDataSetChanged();
    }

    class ViewHolder{
        TextView tv_title;
        TextView tv_num;
    }
}
