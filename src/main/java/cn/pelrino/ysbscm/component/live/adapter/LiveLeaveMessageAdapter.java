/*
 * Binds chat-history entries into rows that show a formatted send time and a message whose sender
 * name is coloured by store. convert passes each entry's ctime, in seconds, to getTimeStr, which
 * formats the absolute date and appends a relative label chosen by how many seconds have passed.
 * The content line is built as an HTML string and parsed with Html.fromHtml, so the font tag
 * colours only the store name and the message text keeps its default colour.
 */
package cn.pelrino.ysbscm.component.live.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.pageload.recyclerview.BaseListAdapter;
import cn.pelrino.ysbscm.component.live.misc.LiveMsgColorUtils;
import cn.pelrino.ysbscm.component.live.model.LiveChatHistoryModel;

import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 直播间数据列表适配器
 */
public class LiveLeaveMessageAdapter extends BaseListAdapter<LiveChatHistoryModel.Chat, com.chad.library.adapter.base.BaseViewHolder> {

    public LiveLeaveMessageAdapter(@Nullable List<LiveChatHistoryModel.Chat> data) {
        super(R.layout.layout_live_item_pusher_leave_msg, data);
    }

    /**
     * 获取时间展示
     */
    private String getTimeStr(long timeSeconds) {
        // ctime is in seconds, so it is scaled to milliseconds for Date; the product is a long
        // because timeSeconds is a long.
        Date data = new Date(timeSeconds * 1000);
        String dateStr = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(data);
        // Despite the name, this is elapsed seconds, not minutes. For example, a message sent 300
        // seconds ago matches the second branch (under 600) and gets "1分钟前", and one 4000 seconds
        // old matches the fourth branch. A ctime in the future gives a negative value and lands in
        // the first branch.
        long mineutes = System.currentTimeMillis() / 1000 - timeSeconds;

        String extName = "";
        if (mineutes < 60) {// 1分钟
            extName = "现在";
        } else if (mineutes < 600) {// 10分钟
            extName = "1分钟前";
        } else if (mineutes < 3600) {// 1小时
            extName = "10分钟前";
        } else if (mineutes < 3600 * 2) {// 2小时
            extName = "1小时前";
        } else {
            extName = "";

        }
        // Anything two hours old or older keeps the empty label, so only the bare date is
        // returned, with no parentheses.
        if (!TextUtils.isEmpty(extName)) {
            return dateStr + "(" + extName + ")";
        } else {
            return dateStr;
        }
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, LiveChatHistoryModel.Chat item) {
        helper.setText(R.id.live_item_pusher_leave_msg_tv_time, getTimeStr(item.ctime));
        // The store id is concatenated with "" to form the string key for getColorStr. storeName
        // and content go into the HTML unescaped, so Html.fromHtml interprets any tags inside them
        // as well.
        helper.setText(R.id.live_item_pusher_leave_msg_tv_content, Html.fromHtml("<font color='" + LiveMsgColorUtils.getColorStr(item.storeId + "") + "'>" + item.storeName + "</font>:" + item.content));
    }
}
