/*
 * Lists the coupons that can be pushed in a room. Its CouponInfo is a separate class from
 * CreateLiveCouponsModel.CouponInfo, with similar fields plus a pushed flag, but it has no
 * checkStatus and no Parcel support.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class LivePushCouponsModel extends BaseModel {
    public List<CouponInfo> couponInfoList;

    public static class CouponInfo extends BaseModel{
        public int coupontypeId;
        public String priceStr;
        public String discountStr; //折扣
        public int type;          // 1-代金券 2-折扣券
        public String minPayStr;
        public String name;

        public String endTimeStr;
        public String beginTimeStr;

        public String endTime;
        public long beginTime;

        public int coupontypeGroupId;

        //暂时默认是false
        public boolean pushed;
        public String validTimeNote;
    }
}
