/*
 * Binds one live-broadcast history record to each list row. It copies the title, counts, start
 * time, intro and cover image into the cell, then sets the divider, intro and coupon hint visible
 * or hidden, and finally styles the play-state button. convert is called for each row and ends by
 * calling initBtnState, which picks one of three button looks from the record's ban flag and vurl.
 */
package cn.pelrino.ysbscm.component.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.pageload.recyclerview.BaseListAdapter;
import cn.pelrino.ysbscm.component.live.model.GetLvbHistoryModel;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eltetor.common.CommonUtil;
import com.eltetor.common.DensityUtil;

public class MyLiveAdapter extends BaseListAdapter<GetLvbHistoryModel, BaseViewHolder> {

    public MyLiveAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Every branch sets background, text color, label and width together, because holders are
     * recycled and any attribute left unset would keep the previous row's look. The ban flag wins
     * over everything: a banned record gets that label even when a replay URL exists, because the
     * method returns before the vurl check.
     */
    private void initBtnState(BaseViewHolder holder, GetLvbHistoryModel item){
        //不管是否有回放都需要开发禁播的状态。
        if(item.ban){
            holder.setBackgroundRes(R.id.btn_my_live_cell_play_state,R.drawable.bg_solid_cdcf1d_corner_25);
            holder.setTextColor(R.id.btn_my_live_cell_play_state,mContext.getResources().getColor(R.color._ffffff));
            holder.setText(R.id.btn_my_live_cell_play_state,"禁播");
            TextView v = holder.getView(R.id.btn_my_live_cell_play_state);
            v.setWidth(DensityUtil.dip2px(mContext,62f));
            return;
        }
        // A non-empty vurl selects the outlined replay style at 62dp. An empty or null vurl falls
        // to the filled style with the longer label, which is why that branch widens the button to
        // 79dp.
        if(CommonUtil.isStringNotEmpty(item.vurl)){
            holder.setBackgroundRes(R.id.btn_my_live_cell_play_state,R.drawable.bg_stroke_cdcfd1_corner_25);
            holder.setTextColor(R.id.btn_my_live_cell_play_state,mContext.getResources().getColor(R.color._5c6266));
            holder.setText(R.id.btn_my_live_cell_play_state,"回放");
            TextView v = holder.getView(R.id.btn_my_live_cell_play_state);
            v.setWidth(DensityUtil.dip2px(mContext,62f));
        }else {
            holder.setBackgroundRes(R.id.btn_my_live_cell_play_state,R.drawable.bg_solid_cdcf1d_corner_25);
            holder.setTextColor(R.id.btn_my_live_cell_play_state,mContext.getResources().getColor(R.color._ffffff));
            holder.setText(R.id.btn_my_live_cell_play_state,"生成回放中");
            TextView v = holder.getView(R.id.btn_my_live_cell_play_state);
            v.setWidth(DensityUtil.dip2px(mContext,79f));
        }



    }
    @Override
    protected void convert(BaseViewHolder helper, GetLvbHistoryModel item) {
        helper.setText(R.id.tv_my_live_cell_name,item.title);
        helper.setText(R.id.tv_my_live_cell_sum,String.valueOf(item.wholesaleNum));
        helper.setText(R.id.tv_my_live_cell_time,item.beginDateStr);
        helper.setText(R.id.tv_my_live_cell_total_play_sum,String.valueOf(item.viewCount));
        helper.setText(R.id.tv_my_live_cell_total_like_sum,String.valueOf(item.likeCnt));
        helper.setText(R.id.tv_my_live_cell_detail,item.intro);

        //设置直播封面
        ImageLoaderHelper.displayImage(item.coverUrl,(ImageView) helper.getView(R.id.iv_my_live_cell_logo));
        // Both branches run on every bind so a recycled holder never keeps the divider state of
        // the row it showed before; only adapter position 0 gets the true setting.
        if(helper.getAdapterPosition() == 0){
            helper.setGone(R.id.view_my_live_cell_divider,true);
        }else {
            helper.setGone(R.id.view_my_live_cell_divider,false);
        }

        //设置直播间简介
        if(CommonUtil.isStringNotEmpty(item.intro)){
            helper.setText(R.id.tv_my_live_cell_detail,item.intro);
            helper.setGone(R.id.tv_my_live_cell_detail,true);
        }else {
            helper.setGone(R.id.tv_my_live_cell_detail,false);
        }

        //设置优惠券提示
        if(CommonUtil.isStringNotEmpty(item.couponName)){
            helper.setText(R.id.tv_my_live_cell_coupon_hint,item.couponName);
            helper.setGone(R.id.tv_my_live_cell_coupon_hint,true);
        }else {
            helper.setGone(R.id.tv_my_live_cell_coupon_hint,false);
        }
        //设置红包数量
        helper.setText(R.id.tv_my_live_cell_red_packet_sum,String.valueOf(item.luckyMoneyNum));
        initBtnState(helper,item);
    }
}
