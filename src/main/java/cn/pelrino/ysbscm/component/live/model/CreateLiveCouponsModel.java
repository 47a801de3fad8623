/*
 * Holds one page of a supplier's coupons, with paging counters and a list of CouponInfo entries
 * whose fields follow the keys in the sample below. CouponInfo can be written to and rebuilt from
 * an Android Parcel, and its checkStatus selection flag travels in the parcel along with the
 * server fields. The same CouponInfo type is the coupon element of LiveEventDetailModel and
 * LivePredictionDetailModel.
 */
package cn.pelrino.ysbscm.component.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltetor.core.BaseModel;

import java.util.List;

/**
 * 供应商可用优惠券（当前直播未添加的）
 */
public class CreateLiveCouponsModel extends BaseModel{

    /**
     * data : [{"beginTime":1397617200000,"beginTimeStr":"04-16","coupontypeGroupId":2585,"coupontypeId":2586,"discountStr":"5折","endTime":"04-22 12:00","endTimeStr":"04-22 12:00","minPayStr":"满200元可用","name":"供应商A自用测试券","priceStr":"立减100元","type":1}]
     * totalPage : 1
     * currPage : 1
     * queryNum : 1
     */

    public int totalPage;
    public int currPage;
    public int queryNum;
    /**
     * beginTime : 1397617200000
     * beginTimeStr : 04-16
     * coupontypeGroupId : 2585
     * coupontypeId : 2586
     * discountStr : 5折
     * endTime : 04-22 12:00
     * endTimeStr : 04-22 12:00
     * minPayStr : 满200元可用
     * name : 供应商A自用测试券
     * priceStr : 立减100元
     * type : 1
     */

    public List<CreateLiveCouponsModel.CouponInfo> data;

    public static class CouponInfo extends BaseModel implements Parcelable {

        /**
         * These two selection values, 0x2001 and 0x2002, are the same pair that
         * ProviderWholesaleDrugModel.ChildData declares.
         */
        public static final int CHECK_STATUS_CHECK = 0x2001;
        public static final int CHECK_STATUS_NOT_CHECK = 0x2002;

        public long beginTime;
        public String beginTimeStr;
        public int coupontypeGroupId;
        public int coupontypeId;
        public String discountStr;
        /**
         * endTime is a display string ("04-22 12:00" in the sample), while beginTime is a long
         * such as 1397617200000, so only beginTime can be compared numerically.
         */
        public String endTime;
        public String endTimeStr;
        public String minPayStr;
        public String name;
        public String priceStr;
        public int type;
        public String validTimeNote;

        /**
         * Objects made by the no-arg constructor start as CHECK_STATUS_NOT_CHECK; the Parcel
         * constructor overwrites this with whatever value was written.
         */
        public int checkStatus = CHECK_STATUS_NOT_CHECK;

        public CouponInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes every field in a fixed order that the Parcel constructor must read back
            // exactly, with checkStatus before validTimeNote; a new field must go at the same
            // position in both methods, or every later value shifts.
            dest.writeLong(this.beginTime);
            dest.writeString(this.beginTimeStr);
            dest.writeInt(this.coupontypeGroupId);
            dest.writeInt(this.coupontypeId);
            dest.writeString(this.discountStr);
            dest.writeString(this.endTime);
            dest.writeString(this.endTimeStr);
            dest.writeString(this.minPayStr);
            dest.writeString(this.name);
            dest.writeString(this.priceStr);
            dest.writeInt(this.type);
            dest.writeInt(this.checkStatus);
            dest.writeString(this.validTimeNote);
        }

        /**
         * Reads the values back in the same sequence and types that writeToParcel used: one long,
         * then strings and ints, ending with checkStatus and validTimeNote.
         */
        protected CouponInfo(Parcel in) {
            this.beginTime = in.readLong();
            this.beginTimeStr = in.readString();
            this.coupontypeGroupId = in.readInt();
            this.coupontypeId = in.readInt();
            this.discountStr = in.readString();
            this.endTime = in.readString();
            this.endTimeStr = in.readString();
            this.minPayStr = in.readString();
            this.name = in.readString();
            this.priceStr = in.readString();
            this.type = in.readInt();
            this.checkStatus = in.readInt();
            this.validTimeNote = in.readString();
        }

        /**
         * Android uses this static CREATOR to rebuild CouponInfo objects from a Parcel; newArray
         * only allocates an array of nulls of the requested size.
         */
        public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
            @Override
            public CouponInfo createFromParcel(Parcel source) {
                return new CouponInfo(source);
            }

            @Override
            public CouponInfo[] newArray(int size) {
                return new CouponInfo[size];
            }
        };
    }
}
