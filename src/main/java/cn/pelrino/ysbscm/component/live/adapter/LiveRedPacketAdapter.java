/*
 * Binds red-packet rows. Each row shows the total amount formatted by DecimalUtil.FormatMoney, the
 * count, the pass phrase or "无" when there is none, a validity window built from begin and end
 * times in seconds, and a marker icon chosen by pckType.
 */
package cn.pelrino.ysbscm.component.live.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.pageload.recyclerview.BaseListAdapter;
import cn.pelrino.ysbscm.component.live.model.LiveEventDetailModel;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eltetor.common.DecimalUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveRedPacketAdapter extends BaseListAdapter<LiveEventDetailModel.RedPacket, com.chad.library.adapter.base.BaseViewHolder> {

    public LiveRedPacketAdapter(@Nullable List<LiveEventDetailModel.RedPacket> data) {
        super(R.layout.layout_live_item_red_packet, data);
    }

    /**
     * 获取时间展示
     */
    private String getTimeStr(int startTime, int endTime) {
        // One formatter serves both ends of the range, so both dates share the same pattern and
        // the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
        // The times arrive as int seconds, and multiplying by 1000L makes the product a long. For
        // example, 1,700,000,000 × 1000 would overflow an int but fits in a long.
        Date data = new Date(startTime * 1000L);
        Date end = new Date(endTime * 1000L);
        // The "至" separator is followed by a newline, so the end date starts on a second line.
        return simpleDateFormat.format(data) + " 至\n" + simpleDateFormat.format(end);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, LiveEventDetailModel.RedPacket item) {
        helper.setText(R.id.live_item_red_packet_tv_money, "总额：" + DecimalUtil.FormatMoney(item.totalAmt) + "元");
        helper.setText(R.id.live_item_red_packet_tv_count, "数量：" + item.totalCnt + "个");
        // TextUtils.isEmpty treats null and "" alike, so both show "口令：无".
        if (TextUtils.isEmpty(item.codeWord)) {
            helper.setText(R.id.live_item_red_packet_tv_command, "口令：无");
        } else {
            helper.setText(R.id.live_item_red_packet_tv_command, "口令：" + item.codeWord);
        }
        helper.setText(R.id.live_item_red_packet_tv_time, getTimeStr(item.beginDate, item.endDate));
        // pckType 1 selects the lucky icon. 0 and any other value get the common icon.
        if (item.pckType == 0) {
            helper.setImageResource(R.id.live_item_red_packet_iv_mark, R.drawable.ic_live_red_packet_common);
        } else if (item.pckType == 1) {
            helper.setImageResource(R.id.live_item_red_packet_iv_mark, R.drawable.ic_live_red_packet_lucky);
        } else {
            helper.setImageResource(R.id.live_item_red_packet_iv_mark, R.drawable.ic_live_red_packet_common);
        }
    }
}
