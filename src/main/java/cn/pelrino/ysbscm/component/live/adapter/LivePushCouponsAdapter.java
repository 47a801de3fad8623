/*
 * Binds coupon rows on the pusher side. Each row shows the amount text chosen by coupon type, the
 * minimum-spend rule, the name and the validity period. It also shows a status badge whose text,
 * colour and background depend on both mType and the coupon's pushed flag. mType starts at 0 and
 * changes only through setType. Only 2001 and 2002 touch the badge; under any other value the
 * badge is not rewritten on bind.
 */
package cn.pelrino.ysbscm.component.live.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.pageload.recyclerview.BaseListAdapter;
import cn.pelrino.ysbscm.component.live.model.LivePushCouponsModel;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LivePushCouponsAdapter extends BaseListAdapter<LivePushCouponsModel.CouponInfo, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * Read on every bind, so changing it affects only rows bound afterwards.
     */
    private int mType = 0;

    public LivePushCouponsAdapter(@Nullable List<LivePushCouponsModel.CouponInfo> data) {
        super(R.layout.layout_live_item_pusher_push_coupons, data);
    }

    public void setType(int type) {
        this.mType = type;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, LivePushCouponsModel.CouponInfo item) {
        // Type 1 and any unknown type fall into the default branch. For example, a priceStr of
        // "10" shows "¥10", while type 2 with a discountStr of "8.5" shows "8.5折".
        switch (item.type) {
            case 2:// 满减折扣(打折)
                helper.setText(R.id.live_item_pusher_push_coupons_tv_money, item.discountStr + "折");
                break;
            case 3:// 免邮
                helper.setText(R.id.live_item_pusher_push_coupons_tv_money, "免邮");
                break;
            case 1:// 满减
            default:
                helper.setText(R.id.live_item_pusher_push_coupons_tv_money, "¥" + item.priceStr);
                break;
        }
        // This line is set the same way for every type, including free-shipping coupons.
        helper.setText(R.id.live_item_pusher_push_coupons_tv_money_use_limit, "满" + item.minPayStr + "可用");
        helper.setText(R.id.live_item_pusher_push_coupons_tv_name, item.name);
        // A non-empty validTimeNote takes the place of the range. Otherwise the begin and end
        // strings are joined with " - ".
        if (!TextUtils.isEmpty(item.validTimeNote)) {
            helper.setText(R.id.live_item_pusher_push_coupons_tv_time, item.validTimeNote);
        } else {
            helper.setText(R.id.live_item_pusher_push_coupons_tv_time, item.beginTimeStr + " - " + item.endTimeStr);
        }
        // Under 2001, an unpushed coupon shows "推送" in white on the blue rounded background. Under
        // 2002, an unpushed coupon shows "未推送" in blue on a pale background. Under both values, a
        // pushed coupon shows the same grey "已推送".
        if (mType == 2001) {
            if (item.pushed) {
                helper.setText(R.id.live_item_pusher_push_coupons_tv_status, "已推送");
                helper.setTextColor(R.id.live_item_pusher_push_coupons_tv_status, ContextCompat.getColor(mContext, R.color.white));
                helper.setBackgroundRes(R.id.live_item_pusher_push_coupons_tv_status, R.drawable.bg_solid_cdcfd1_corners_3);
            } else {
                helper.setText(R.id.live_item_pusher_push_coupons_tv_status, "推送");
                helper.setTextColor(R.id.live_item_pusher_push_coupons_tv_status, ContextCompat.getColor(mContext, R.color.white));
                helper.setBackgroundRes(R.id.live_item_pusher_push_coupons_tv_status, R.drawable.bg_solid_00aaff_corners_22dp);
            }
        } else if (mType == 2002) {
            if (item.pushed) {
                helper.setText(R.id.live_item_pusher_push_coupons_tv_status, "已推送");
                helper.setTextColor(R.id.live_item_pusher_push_coupons_tv_status, ContextCompat.getColor(mContext, R.color.white));
                helper.setBackgroundRes(R.id.live_item_pusher_push_coupons_tv_status, R.drawable.bg_solid_cdcfd1_corners_3);
            } else {
                helper.setText(R.id.live_item_pusher_push_coupons_tv_status, "未推送");
                helper.setTextColor(R.id.live_item_pusher_push_coupons_tv_status, ContextCompat.getColor(mContext, R.color._00aaff));
                helper.setBackgroundRes(R.id.live_item_pusher_push_coupons_tv_status, R.drawable.bg_solid_1a24a8ff_corners_30dp);
            }

        }
    }
}
