/*
 * Holds one page of a supplier's wholesale goods, with paging counters and a list of ChildData
 * items. ChildData adds a local checkStatus selection flag to the server fields and implements
 * Parcelable, so selected goods can be passed on together with their price tiers. The same
 * ChildData type appears in LiveEventDetailModel and LivePredictionDetailModel.
 */
package cn.pelrino.ysbscm.component.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltetor.core.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商商品列表
 */
public class ProviderWholesaleDrugModel extends BaseModel{

    /**
     * providerWholesaleDrugs : [{"chainPrice":27,"drugCnName":"蓝吉利","factoryName":"","logo":"","specification":"","unitPrice":0,"vipPrices":[{"priceType":1,"priceTypeName":"成本价:","priceTypeValue":"￥27.00","priceValue":"27.00"},{"priceType":30,"priceTypeName":"零售价:","priceTypeValue":"￥27.00","priceValue":"27.00"}],"wholesaleId":116121}]
     * totalPage : 1
     * currPage : 1
     * queryNum : 1
     */

    public int totalPage;
    public int currPage;
    public int queryNum;
    /**
     * chainPrice : 27
     * drugCnName : 蓝吉利
     * factoryName :
     * logo :
     * specification :
     * unitPrice : 0
     * vipPrices : [{"priceType":1,"priceTypeName":"成本价:","priceTypeValue":"￥27.00","priceValue":"27.00"},{"priceType":30,"priceTypeName":"零售价:","priceTypeValue":"￥27.00","priceValue":"27.00"}]
     * wholesaleId : 116121
     */

    public List<ChildData> providerWholesaleDrugs;

    public static class ChildData extends BaseModel implements Parcelable{

        /**
         * These are the same two selection values as in CreateLiveCouponsModel.CouponInfo; objects
         * built with the no-arg constructor start as CHECK_STATUS_NOT_CHECK.
         */
        public static final int CHECK_STATUS_CHECK = 0x2001;
        public static final int CHECK_STATUS_NOT_CHECK = 0x2002;

        public float chainPrice;
        public String drugCnName;
        public String factoryName;
        public String logo;
        public String specification;
        public float unitPrice;

        public int wholesaleId;

        public List<VipPricesBean> vipPrices;

        //自己定义的
        public int checkStatus = CHECK_STATUS_NOT_CHECK;

        public ChildData() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The two floats come first, then the strings, wholesaleId, the price list and
            // checkStatus; this order differs from the field declarations, and the Parcel
            // constructor must mirror it exactly or values land in the wrong fields.
            dest.writeFloat(this.chainPrice);
            dest.writeFloat(this.unitPrice);
            dest.writeString(this.drugCnName);
            dest.writeString(this.factoryName);
            dest.writeString(this.logo);
            dest.writeString(this.specification);
            dest.writeInt(this.wholesaleId);
            // A null list is written as a -1 length marker. Because the constructor creates the
            // list before reading, it comes back as an empty list, not null.
            dest.writeList(this.vipPrices);
            dest.writeInt(this.checkStatus);
        }

        protected ChildData(Parcel in) {
            this.chainPrice = in.readFloat();
            this.unitPrice = in.readFloat();
            this.drugCnName = in.readString();
            this.factoryName = in.readString();
            this.logo = in.readString();
            this.specification = in.readString();
            this.wholesaleId = in.readInt();
            // readList appends into an existing list, so a fresh ArrayList is created first; the
            // VipPricesBean class loader resolves the element class.
            this.vipPrices = new ArrayList<VipPricesBean>();
            in.readList(this.vipPrices, VipPricesBean.class.getClassLoader());
            this.checkStatus = in.readInt();
        }

        /**
         * Lets Android rebuild a ChildData from a Parcel and allocate arrays of ChildData.
         */
        public static final Creator<ChildData> CREATOR = new Creator<ChildData>() {
            @Override
            public ChildData createFromParcel(Parcel source) {
                return new ChildData(source);
            }

            @Override
            public ChildData[] newArray(int size) {
                return new ChildData[size];
            }
        };
    }
}
