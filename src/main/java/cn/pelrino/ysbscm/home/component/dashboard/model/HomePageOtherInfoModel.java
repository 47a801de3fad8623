/*
 * Field holder that getHomePageOtherInfo's response is translated into; percentages arrive as
 * whole ints, while todaySaleVolume and compareRate are doubles.
 */
package cn.pelrino.ysbscm.home.component.dashboard.model;

import com.eltetor.core.BaseModel;

public class HomePageOtherInfoModel extends BaseModel {

    // 合作天数
    public int cooperationDays;

    // 最近8天退款率
    public int refundPercent8;

    // 8周内退货单占比
    public int refundPercentOrder8;

    //累计服务品牌
    public int salesAmount;

    //累计服务药店
    public int storeNum;

    //今日实时销量
    public double todaySaleVolume;

    //同比上周（百分比，负数为下降）
    public double compareRate;
}
