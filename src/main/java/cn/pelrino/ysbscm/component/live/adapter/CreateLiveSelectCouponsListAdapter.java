/*
 * Binds coupon entries for the coupon picker used when creating a live event, drawing a checkbox,
 * a price or discount label, a spending threshold, a name and a validity period. Whether an
 * unchecked coupon looks selectable depends on the list type given at construction and on the
 * count in CreateLiveSelectCouponsChildFragment.sSelectList, a static list that every instance
 * reads. The edit flag only changes checkbox visibility and is read on the next bind.
 */
package cn.pelrino.ysbscm.component.live.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.pageload.recyclerview.BaseListAdapter;
import cn.pelrino.ysbscm.component.live.fragment.CreateLiveSelectCouponsChildFragment;
import cn.pelrino.ysbscm.component.live.model.CreateLiveCouponsModel;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CreateLiveSelectCouponsListAdapter extends BaseListAdapter<CreateLiveCouponsModel.CouponInfo, BaseViewHolder> {

    private boolean mIsEditStatus = false;
    /**
     * The list type, compared with the fragment's TYPE_ constants; there is no setter, so it is
     * fixed for the adapter's life.
     */
    private int mType;

    public CreateLiveSelectCouponsListAdapter(@Nullable List<CreateLiveCouponsModel.CouponInfo> data, int type) {
        super(R.layout.layout_live_item_create_live_select_coupons, data);
        this.mType = type;
    }

    /**
     * 判断是否可选
     *
     * @return boolean
     */
    private boolean isValid() {
        // Only the all and search lists enforce the cap. For example, with a cap of 3 and 3
        // coupons already in sSelectList, size >= cap gives false. Every other type returns true.
        if (mType == CreateLiveSelectCouponsChildFragment.TYPE_ALL
                || mType == CreateLiveSelectCouponsChildFragment.TYPE_SEARCH
        ) {
            int size = CreateLiveSelectCouponsChildFragment.sSelectList.size();
            if (size >= CreateLiveSelectCouponsChildFragment.MAX_SELECT_NUM) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Stores the flag only; rows pick it up when they are bound again.
     */
    public void setIsEditStatus(boolean isEditStatus) {
        mIsEditStatus = isEditStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateLiveCouponsModel.CouponInfo item) {

        // 设置是否可选状态
        switch (item.checkStatus) {
            // A checked coupon always shows the checked icon. An unchecked one shows the grey
            // variant once the cap is reached. Any other checkStatus sets no image here.
            case CreateLiveCouponsModel.CouponInfo.CHECK_STATUS_CHECK: {
                helper.setImageResource(R.id.create_live_coupons_item_checkbox, R.drawable.ic_live_create_live_product_valid_check);
            }
            break;
            case CreateLiveCouponsModel.CouponInfo.CHECK_STATUS_NOT_CHECK: {
                if (isValid()) {
                    helper.setImageResource(R.id.create_live_coupons_item_checkbox, R.drawable.ic_live_create_live_product_valid_not_check);
                } else {
                    helper.setImageResource(R.id.create_live_coupons_item_checkbox, R.drawable.ic_live_create_live_product_invalid_not_check);
                }
            }
            break;
        }

        // 状态展示
        if (mIsEditStatus || mType != CreateLiveSelectCouponsChildFragment.TYPE_HAS_SELECT) {
            // The checkbox is hidden only on the TYPE_HAS_SELECT list outside edit mode; there,
            // entries show no toggle until edit mode is turned on.
            helper.setGone(R.id.create_live_coupons_item_checkbox, true);
        } else {
            helper.setGone(R.id.create_live_coupons_item_checkbox, false);
        }

        // 根据优惠券类型判断
        switch (item.type) {
            // Type 2 shows discountStr followed by 折 (discount), type 3 shows 免邮 (free shipping),
            // and every other type shows priceStr after ¥.
            case 2: {
                helper.setText(R.id.create_live_coupons_item_tv_money, item.discountStr + "折");
            }
            break;
            case 3: {
                helper.setText(R.id.create_live_coupons_item_tv_money, "免邮");
            }
            break;
            default:
                helper.setText(R.id.create_live_coupons_item_tv_money, "¥" + item.priceStr);
                break;
        }

        // 设置满多少可用文字
        helper.setText(R.id.create_live_coupons_item_tv_money_use_limit, "满" + item.minPayStr + "可用");

        // 设置名字
        helper.setText(R.id.create_live_coupons_item_tv_name, item.name);

        // 设置时间
        if (!TextUtils.isEmpty(item.validTimeNote)) {
            // A non-empty validTimeNote is shown as is; otherwise the period is built as "begin -
            // end" from the two time strings.
            helper.setText(R.id.create_live_coupons_item_tv_time, item.validTimeNote);
        } else {
            helper.setText(R.id.create_live_coupons_item_tv_time, item.beginTimeStr + " - " + item.endTimeStr);
        }
    }
}
