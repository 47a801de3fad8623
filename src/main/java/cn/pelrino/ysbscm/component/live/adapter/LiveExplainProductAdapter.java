/*
 * Binds products for a live stream's explanation list: cover, name and formatted price, plus a
 * status marker and an action label whose look depends on the item's status and on a mode set
 * through setType. Under mode 2001 the label is a styled button that changes with the three
 * explanation statuses. Under mode 2002 the same area loses its background and shows a read-only
 * status. Any other mode, including 0 before setType is called, leaves the marker and action label
 * as the layout or an earlier bind left them.
 */
package cn.pelrino.ysbscm.component.live.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.pageload.recyclerview.BaseListAdapter;
import cn.pelrino.ysbscm.component.live.model.LiveExplainProductModel;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eltetor.common.DecimalUtil;

import java.util.List;

public class LiveExplainProductAdapter extends BaseListAdapter<LiveExplainProductModel, BaseViewHolder> {

    /**
     * Defaults to 0 because the constructor does not set it; only 2001 and 2002 change the status
     * widgets.
     */
    private int mType;

    public LiveExplainProductAdapter(@Nullable List<LiveExplainProductModel> data) {
        super(R.layout.layout_live_item_pusher_explain_product, data);
    }

    /**
     * Stored only; existing rows keep their look until they are rebound.
     */
    public void setType(int type) {
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveExplainProductModel item) {

        ImageLoaderHelper.displayImage(item.logo, (ImageView) helper.getView(R.id.live_item_pusher_explain_product_iv_cover), R.mipmap.drugdefault);

        helper.setText(R.id.live_item_pusher_explain_product_tv_name, item.drugCnName);
        // The price is FormatMoney of unitPrice with no currency sign added here.
        helper.setText(R.id.live_item_pusher_explain_product_tv_price, DecimalUtil.FormatMoney(item.unitPrice));

        // Mode 2001. Not explaining gives white 讲解这个 (explain this) on a solid background.
        // Explaining shows the now-explaining marker with an outlined 结束讲解 (end explanation).
        // Ended gives an outlined 再次讲解 (explain again). Each case sets the marker, so a recycled
        // row cannot keep it by accident.
        if (mType == 2001) {
            switch (item.status) {
                case LiveExplainProductModel.STATUS_NOT_EXPLAINING: {
                    helper.setGone(R.id.live_item_pusher_explain_product_iv_now_explaining, false);
                    helper.setTextColor(R.id.live_item_pusher_explain_product_tv_do, ContextCompat.getColor(mContext, R.color.white));
                    helper.setText(R.id.live_item_pusher_explain_product_tv_do, "讲解这个");
                    helper.setBackgroundRes(R.id.live_item_pusher_explain_product_ll_do, R.drawable.bg_solid_00aaff_corners_22dp);
                }
                break;
                case LiveExplainProductModel.STATUS_EXPLAINING: {
                    helper.setGone(R.id.live_item_pusher_explain_product_iv_now_explaining, true);
                    helper.setTextColor(R.id.live_item_pusher_explain_product_tv_do, ContextCompat.getColor(mContext, R.color._00aaff));
                    helper.setText(R.id.live_item_pusher_explain_product_tv_do, "结束讲解");
                    helper.setBackgroundRes(R.id.live_item_pusher_explain_product_ll_do, R.drawable.bg_stroke_00aaff_corners_22dp);
                }
                break;
                case LiveExplainProductModel.STATUS_EXPLAIN_END: {
                    helper.setGone(R.id.live_item_pusher_explain_product_iv_now_explaining, false);
                    helper.setTextColor(R.id.live_item_pusher_explain_product_tv_do, ContextCompat.getColor(mContext, R.color._00aaff));
                    helper.setText(R.id.live_item_pusher_explain_product_tv_do, "再次讲解");
                    helper.setBackgroundRes(R.id.live_item_pusher_explain_product_ll_do, R.drawable.bg_stroke_00aaff_corners_22dp);
                }
                break;
                // An unknown status changes nothing, so the status widgets keep what the holder
                // showed before.
                default:
                    break;
            }
        } else if (mType == 2002) {
            // Mode 2002. The marker is hidden and the background removed for every status. Not
            // explaining and explaining both read 未讲解 (not explained) in blue, and ended reads 已讲解
            // (explained) in grey.
            switch (item.status) {
                case LiveExplainProductModel.STATUS_NOT_EXPLAINING: {
                    helper.setGone(R.id.live_item_pusher_explain_product_iv_now_explaining, false);
                    helper.setTextColor(R.id.live_item_pusher_explain_product_tv_do, ContextCompat.getColor(mContext, R.color._00aaff));
                    helper.setText(R.id.live_item_pusher_explain_product_tv_do, "未讲解");
                    // The background is cleared on the view directly, which drops any drawable
                    // left on this holder by the layout or an earlier bind.
                    helper.getView(R.id.live_item_pusher_explain_product_ll_do).setBackground(null);
                }
                break;
                case LiveExplainProductModel.STATUS_EXPLAINING: {
                    helper.setGone(R.id.live_item_pusher_explain_product_iv_now_explaining, false);
                    helper.setTextColor(R.id.live_item_pusher_explain_product_tv_do, ContextCompat.getColor(mContext, R.color._00aaff));
                    helper.setText(R.id.live_item_pusher_explain_product_tv_do, "未讲解");
                    helper.getView(R.id.live_item_pusher_explain_product_ll_do).setBackground(null);
                }
                break;
                case LiveExplainProductModel.STATUS_EXPLAIN_END: {
                    helper.setGone(R.id.live_item_pusher_explain_product_iv_now_explaining, false);
                    helper.setTextColor(R.id.live_item_pusher_explain_product_tv_do, ContextCompat.getColor(mContext, R.color._8a9399));
                    helper.setText(R.id.live_item_pusher_explain_product_tv_do, "已讲解");
                    helper.getView(R.id.live_item_pusher_explain_product_ll_do).setBackground(null);
                }
                break;
                default:
                    break;
            }
        }

    }
}
