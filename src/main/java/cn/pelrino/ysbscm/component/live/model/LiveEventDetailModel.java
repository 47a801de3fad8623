/*
 * Detail of a live event: cover and text, a long start date, an int status, area names, and three
 * lists that reuse CreateLiveCouponsModel.CouponInfo, ProviderWholesaleDrugModel.ChildData and the
 * nested RedPacket. RedPacket is Parcelable through a matching writeToParcel and Parcel
 * constructor, so its entries can be passed on one by one. The outer model does not implement
 * Parcelable.
 */
package cn.pelrino.ysbscm.component.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltetor.core.BaseModel;

import java.util.List;

/**
 * 直播活动详情
 */
public class LiveEventDetailModel extends BaseModel{

    public int lvbId;
    public String coverUrl;
    public String title;
    public String intro;
    public long beginDate;

    public int status;//1-已结束 2-已结束，但可以保留后续活动内容

    public List<String> areaNameList;  //客户地区

    public List<CreateLiveCouponsModel.CouponInfo> couponInfos; // 需要序列化
    public List<ProviderWholesaleDrugModel.ChildData> providerWholesaleDrugs; //商品列表model
    public List<RedPacket> luckyMoneyList; //红包列表类

    public String storeSubtypesStr; //客户

    /**
     * Red packet entry; unlike the outer long beginDate, its beginDate and endDate are ints.
     */
    public static class RedPacket extends BaseModel implements Parcelable{
        public int beginDate;
        public String codeWord;
        public int endDate;
        public int luckyMnyId;
        public int pckType;
        public float totalAmt;
        public int totalCnt;
        public RedPacket(){

        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is beginDate, codeWord, endDate, luckyMnyId, pckType, totalAmt,
            // totalCnt; the Parcel constructor must read the same order and types, for example
            // totalAmt with readFloat, or later fields are misread.
            dest.writeInt(this.beginDate);
            dest.writeString(this.codeWord);
            dest.writeInt(this.endDate);
            dest.writeInt(this.luckyMnyId);
            dest.writeInt(this.pckType);
            dest.writeFloat(this.totalAmt);
            dest.writeInt(this.totalCnt);
        }

        protected RedPacket(Parcel in) {
            this.beginDate = in.readInt();
            this.codeWord = in.readString();
            this.endDate = in.readInt();
            this.luckyMnyId = in.readInt();
            this.pckType = in.readInt();
            this.totalAmt = in.readFloat();
            this.totalCnt = in.readInt();
        }

        /**
         * Lets Android rebuild a RedPacket from a Parcel and allocate arrays of RedPacket.
         */
        public static final Creator<RedPacket> CREATOR = new Creator<RedPacket>() {
            @Override
            public RedPacket createFromParcel(Parcel source) {
                return new RedPacket(source);
            }

            @Override
            public RedPacket[] newArray(int size) {
                return new RedPacket[size];
            }
        };
    }

}
