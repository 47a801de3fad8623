/*
 * Holds one coupon as shown in the bind list, with discount coupons marked by couponType 1, and
 * orders coupons by their second field.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.model;

import com.eltetor.core.BaseModel;

import java.util.Comparator;

public class CouponItemModel  extends BaseModel implements Comparator<CouponItemModel> {
    public String couponName;
    public String description;
    public String note;
    public int coupontypeId;
    public int couponType; //customActivityType 优惠券类型，0=现金券；1=折扣券
    public String couponMsg;
    /**
     * Edited through the adapter's number field, which stores -1 when the field is emptied.
     */
    public int second = 0;
    public boolean isClosed = false;

    public boolean isDiscount() {
        return couponType == 1;
    }

    /**
     * Orders by second, ascending; equal values give 0.
     */
    @Override
    public int compare(CouponItemModel lastShowTime, CouponItemModel currentShowTime) {
        // Comparing instead of subtracting avoids overflow: for Integer.MIN_VALUE against 1,
        // subtraction would wrap to a positive value and report the wrong order, while this
        // returns -1.
        if (lastShowTime.second > currentShowTime.second) {
            return 1;
        } else if (lastShowTime.second < currentShowTime.second) {
            return -1;
        } else {
            return 0;
        }
    }
}
