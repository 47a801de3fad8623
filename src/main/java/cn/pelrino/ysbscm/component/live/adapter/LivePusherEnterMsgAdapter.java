/*
 * Shows room-entry notices, one line per item, taken straight from the model's msg field with no
 * formatting.
 */
package cn.pelrino.ysbscm.component.live.adapter;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.pageload.recyclerview.BaseListAdapter;
import cn.pelrino.ysbscm.component.live.model.LiveEnterMsgModel;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播间数据列表适配器
 */
public class LivePusherEnterMsgAdapter extends BaseListAdapter<LiveEnterMsgModel, com.chad.library.adapter.base.BaseViewHolder> {

    public LivePusherEnterMsgAdapter(@Nullable List<LiveEnterMsgModel> data) {
        super(R.layout.layout_live_item_who_enter, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, LiveEnterMsgModel item) {
        // The message is set as-is; a null msg leaves the TextView showing empty text.
        helper.setText(R.id.live_who_enter_tv_name, item.msg);
    }

}
