/*
 * Binds short-video items to list rows, where each row shows a cover image with a default icon,
 * the title, start and end times formatted as dates, and a status line. The status label and its
 * colour are picked from the item's numeric status code. A ViewHolder kept in each row's tag makes
 * recycled rows reuse their child views instead of looking them up again. Items live in
 * ArrayAdapter's own list, which starts empty because the constructor passes none.
 */
package cn.pelrino.ysbscm.home.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.home.model.ShortVideoListModel;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

import com.eltetor.common.DateUtil;

public class ShortVideoOnlineListAdapter extends ArrayAdapter<ShortVideoListModel.ShortVideoItem> {

    public ShortVideoOnlineListAdapter(Context context) {
        // ArrayAdapter keeps this layout id for its default views, but getView below inflates the
        // same layout itself.
        super(context, R.layout.short_video_online_item_layout);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only brand-new rows are inflated and searched for child views, because a recycled
        // convertView already carries its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.short_video_online_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShortVideoListModel.ShortVideoItem item = getItem(position);
        ImageLoaderHelper.displayImage(item.coverUrl, holder.ivIcon, R.mipmap.short_video_default_icon);
        holder.tvTitle.setText(item.title);
        // Times are in seconds and held as long, so multiplying by 1000 does not overflow as int
        // would, e.g. 1,700,000,000 * 1000.
        holder.tvBeginTime.setText("开始时间：" + DateUtil.TimeFormat(item.beginTime * 1000, "yyyy/MM/dd HH:mm"));
        holder.tvEndTime.setText("结束时间：" + DateUtil.TimeFormat(item.endTime * 1000, "yyyy/MM/dd HH:mm"));

        String statusString = "";
        String htmlString = "";
        // Codes 0 to 5 each map to a label and a hex colour. Any other value matches no case and
        // leaves both strings empty, so the row shows just the "状态：" prefix.
        switch (item.status) {
            case 0:{
                statusString = "已下架";
                htmlString = "#f9544f";
                break;
            }

            case 1: {
                statusString = "展示中";
                htmlString = "#00cca8";
                break;
            }

            case 2: {
                statusString = "已结束";
                htmlString = "#5c6266";
                break;
            }

            case 3: {
                statusString = "未开始";
                htmlString = "#ff941a";
                break;
            }

            case 4: {
                statusString = "待审核";
                htmlString = "#ff941a";
                break;
            }

            case 5: {
                // The rejection reason is appended through string concatenation, so a null reason
                // would appear as the text "null".
                statusString = "审核不通过，" + item.forbidenReason;
                htmlString = "#f9544f";
                break;
            }
        }

        // Html.fromHtml turns the font tag into a coloured span, so only the status label after
        // the prefix is coloured.
        String html = "状态：<font color='" + htmlString + "'>" + statusString + "</font>";
        holder.tvStatus.setText(Html.fromHtml(html));

        return convertView;
    }

    /**
     * Holds the five child views of one row so that findViewById runs once per inflated row.
     */
    class ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvBeginTime;
        TextView tvEndTime;
        TextView tvStatus;

        ViewHolder(View view) {
            ivIcon = view.findViewById(R.id.short_video_item_icon);
            tvTitle = view.findViewById(R.id.short_video_item_title);
            tvBeginTime = view.findViewById(R.id.short_video_item_begin_time);
            tvEndTime = view.findViewById(R.id.short_video_item_end_time);
            tvStatus = view.findViewById(R.id.short_video_item_status);
        }
    }
}
