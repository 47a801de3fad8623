/*
 * Binds each live comment as one HTML line: the store title in a colour picked from the store id,
 * then the comment text in the default colour. Html.fromHtml parses the whole string, so markup
 * inside storetitle or content is interpreted too.
 */
package cn.pelrino.ysbscm.component.live.adapter;

import android.text.Html;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.pageload.recyclerview.BaseListAdapter;
import cn.pelrino.ysbscm.component.live.misc.LiveMsgColorUtils;
import cn.pelrino.ysbscm.component.live.model.LiveCommentMsgModel;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播间数据列表适配器
 */
public class LivePusherCommentMsgAdapter extends BaseListAdapter<LiveCommentMsgModel, com.chad.library.adapter.base.BaseViewHolder> {

    public LivePusherCommentMsgAdapter(@Nullable List<LiveCommentMsgModel> data) {
        super(R.layout.layout_live_item_pusher_comment_msg, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, LiveCommentMsgModel item) {
        // storeid is concatenated with "" to form the string key that getColorStr takes. The font
        // tag wraps only the title and the spacing entity, so only those are coloured.
        helper.setText(R.id.live_item_pusher_comment_msg_tv_msg, Html.fromHtml("<font color='" + LiveMsgColorUtils.getColorStr(item.storeid + "") + "'>" + item.storetitle + "&emsp" + "</font>" + item.content));
    }
}
