/*
 * Field holder that DashboardWebHelper.getChartStatInfoList's response is translated into, pairing
 * date and axis labels with store, sales and coupon figures.
 */
package cn.pelrino.ysbscm.home.component.dashboard.model;

import com.eltetor.core.BaseModel;

public class ChartStatInfoModel extends BaseModel {

    public String date;
    public String abscissaAxis;
    public int providerId;

    public int storeNum;//销售药店

    public int newStoreNum;

    public double totalSaleVolume;

    public double pureSaleVolume;

    public int drugNum;//销售商品

    public double usedCouponMoney;//优惠券优惠金额

    public int usedouponsNum;//使用优惠券


}
