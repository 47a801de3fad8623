/*
 * Preview detail: an int status, two cover URLs, title, intro, a long begin date, and lists
 * reusing CreateLiveCouponsModel.CouponInfo and ProviderWholesaleDrugModel.ChildData.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

import java.util.List;

/**
 * 直播预告详情界面
 */

public class LivePredictionDetailModel extends BaseModel{
    public int status;

    public String coverDbUrl;
    public String coverUrl;
    public String title;
    public String intro;
    public long beginDate;

    public List<CreateLiveCouponsModel.CouponInfo> couponInfos; //优惠券列表model 需要序列化
    public List<ProviderWholesaleDrugModel.ChildData> providerWholesaleDrugs; //商品列表model
}
