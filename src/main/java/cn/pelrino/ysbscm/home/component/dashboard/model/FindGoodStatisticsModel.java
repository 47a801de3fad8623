/*
 * Holds one statistics response extending BaseModel: a display flag and a link at top level, plus
 * two snapshots of the same nested type, one for each period.
 */
package cn.pelrino.ysbscm.home.component.dashboard.model;

import com.eltetor.core.BaseModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * 微商城（包销）统计数据（getFindGoodStatistics）：showFindGoodsStatistics为0时不展示，
 * findGoodLastInfo为上期、findGoodInfo为本期
 */
public class FindGoodStatisticsModel extends BaseModel {
    public int showFindGoodsStatistics;
    public String jumpUrl;
    public FindGoodStatisticsOutModel findGoodLastInfo;
    public FindGoodStatisticsOutModel findGoodInfo;

    /**
     * 一期的统计：level 1优秀、2欠佳、3未参与
     */
    public static class FindGoodStatisticsOutModel extends BaseModel {
        public int level;
        public String logo;
        //已超过的商家百分比
        public String surpassRate;
        //已落后的商家百分比
        public String behindRate;
        //参与品种数
        public int drugNum;
        //包销端口GMV
        public BigDecimal saleCash;
        //占比店铺GMV百分比
        public String saleRate;
        //热销品可能错失的销售额
        public double mayLossCash;
        //轮播提示
        public List<String> noteList;
    }
}
