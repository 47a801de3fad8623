/*
 * Supplies the rows of a filter drop-down that is shared by two menus, reply-or-not and reply
 * time; setType chooses which one is drawn. One selected key is kept per menu, so switching menus
 * does not lose the other menu's selection. getView highlights the row whose filterType equals the
 * key of the current menu. Reply-or-not rows also show a count badge. Both setters call
 * notifyDataSetChanged so visible rows redraw at once.
 */
package cn.pelrino.ysbscm.component.feedback.assess.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.assess.model.OtherSuggestFilterModel;
import cn.pelrino.ysbscm.component.feedback.assess.widget.OtherSuggestFilterBar;

public class OtherSuggestFilterAdapter extends ArrayAdapter<OtherSuggestFilterModel> {

    /**
     * Both keys start at 0, so a row whose filterType is 0 is drawn as selected until setSelectKey
     * is called for that menu.
     */
    private int replyOrNotKey;
    private int replyTimeKey;
    /**
     * Any value other than TYPE_REPLY_OR_NOT, including this default 0 unless it matches that
     * constant, is drawn as the reply-time menu.
     */
    private int type = 0;

    public OtherSuggestFilterAdapter(@NonNull Context context) {
        super(context, R.layout.assess_other_suggest_filter_item);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows keep their ViewHolder in the view tag, so the child lookups run only once
        // per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.assess_other_suggest_filter_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OtherSuggestFilterModel item = getItem(position);
        if (type == OtherSuggestFilterBar.TYPE_REPLY_OR_NOT) {
            // 是否回复上拉菜单
            holder.tvFilterName.setText(item.filterName);
            // The count is turned into a String because setText with an int would be read as a
            // string resource id.
            holder.tvFilterNumber.setText(item.count + "");
            holder.tvFilterNumber.setVisibility(View.VISIBLE);

            holder.tvFilterName.setTextColor(replyOrNotKey == item.filterType ? getContext().getResources().getColor(R.color._00aaff) : getContext().getResources().getColor(R.color._5b5f60));
            holder.tvFilterNumber.setBackgroundResource(replyOrNotKey == item.filterType ? R.drawable.bg_solid_ooaaff_corner_3dp : R.drawable.bg_solid_d6d6d6_corner_3dp);

        } else {
            // 回复时间上拉菜单
            holder.tvFilterName.setText(item.filterName);
            // The badge must be hidden explicitly, since a recycled row may come from the
            // reply-or-not menu with the badge still visible.
            holder.tvFilterNumber.setVisibility(View.GONE);

            holder.tvFilterName.setTextColor(replyTimeKey == item.filterType ? getContext().getResources().getColor(R.color._00aaff) : getContext().getResources().getColor(R.color._5b5f60));
        }
        return convertView;
    }

    /**
     * The type parameter shadows the field; it picks which menu's key to store and does not change
     * which menu is shown.
     */
    public void setSelectKey(int type, int key) {
        if (type == OtherSuggestFilterBar.TYPE_REPLY_OR_NOT) {
            this.replyOrNotKey = key;
        } else {
            this.replyTimeKey = key;
        }
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tvFilterName;
        TextView tvFilterNumber;

        ViewHolder(View view) {
            tvFilterName = view.findViewById(R.id.tv_filter_name);
            tvFilterNumber = view.findViewById(R.id.tv_filter_number);
        }
    }
}
