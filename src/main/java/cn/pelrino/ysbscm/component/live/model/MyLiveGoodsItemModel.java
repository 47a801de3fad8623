/*
 * One page of goods registered for live sessions, with paging counters and a list of DataBean
 * items. Unlike ProviderWholesaleDrugModel.ChildData, DataBean keeps unitPrice as a String. It
 * reuses VipPricesBean for its price tiers and adds liveBeginDate, a display string such as
 * "02-21" in the sample.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

import java.util.List;

/**
 * 报名直播商品管理（包含报名直播，报名中，和予出席）
 */

public class MyLiveGoodsItemModel extends BaseModel {

    /**
     * totalPage : 6
     * currPage : 3
     * data : [{"wholesaleId":"35718","drugCnName":"大宝","logo":"","factoryName":"","vipPrices":[{"priceType":99,"priceTypeName":"建议零售价：","priceTypeValue":"￥160.00","priceValue":"160.00"}],"unitPrice":"100.00","specification":"","liveBeginDate":"02-21"}]
     */

    public int totalPage;
    public int currPage;
    public List<DataBean> data;

    public static class DataBean extends BaseModel {
        /**
         * wholesaleId : 35718
         * drugCnName : 大宝
         * logo :
         * factoryName :
         * vipPrices : [{"priceType":99,"priceTypeName":"建议零售价：","priceTypeValue":"￥160.00","priceValue":"160.00"}]
         * unitPrice : 100.00
         * specification :
         * liveBeginDate : 02-21
         */

        public int wholesaleId;
        public String drugCnName;
        public String logo;
        public String factoryName;
        public String unitPrice;
        public String specification;
        public String liveBeginDate;
        public List<VipPricesBean> vipPrices;

    }
}
