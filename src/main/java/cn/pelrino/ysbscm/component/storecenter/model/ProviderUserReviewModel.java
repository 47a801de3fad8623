/*
 * Groups a provider's user review statistics into four period snapshots of the same shape. Each
 * ProviderPeriodUserAssess carries review counts as ints, rates and industry comparisons as
 * preformatted strings, and three nested blocks for service attitude, delivery and stock. Each
 * block holds counts plus double scores, with the previous score beside the current one.
 */
package cn.pelrino.ysbscm.component.storecenter.model;

import com.eltetor.core.BaseModel;

public class ProviderUserReviewModel extends BaseModel {

    public ProviderPeriodUserAssess assess3Month;
    public ProviderPeriodUserAssess assess6Month;
    public ProviderPeriodUserAssess assessMonth;
    public ProviderPeriodUserAssess assessWeek;

    /**
     * The percent fields are strings, so any arithmetic on them needs parsing first; only the
     * counts are numeric.
     */
    public static class ProviderPeriodUserAssess extends BaseModel {

        public int badAssessCount;//	差评数
        public int complaintCount	;//投诉总数
        public int goodAssessCount;//	好评数
        public int midAssessCount;//	中评数
        public String badAssessExceedPercent;//	差评率超行业百分比
        public String badAssessRatePercent;//	差评率
        public String complaintExceedPercent;//	投诉h超行业百分比
        public String complaintRatePercent;//	投诉率
        public String goodAssessExceedPercent;//	好评率超行业百分比
        public String goodAssessRatePercent;//	好评率
        public String midAssessExceedPercent;//	中评率超行业百分比
        public String midAssessRatePercent;//	中评率
        public AttitudeAssessInfo attitudeAssessInfo;
        public DeliveryAssessInfo deliveryAssessInfo;
        public StockAssessInfo stockAssessInfo;

        /**
         * This block and the two after it share one layout: bad, mid and full-score counts, a
         * full-score rate as a double, and the current and previous score.
         */
        public static class AttitudeAssessInfo extends BaseModel {
            public int attitudeBadAssessCount;//	服务差评数
            public int attitudeGoodAssessCount;//	服务满分数
            public int attitudeMidAssessCount;//	服务中评数
            public double attitudeAssess;//	服务分
            public double attitudeGoodAssessPercent;//	服务满分率
            public double lastAttitudeAssess;//	上次服务评分
        }

        public static class DeliveryAssessInfo extends BaseModel {
            public double deliverAssess;//	配送分
            public int deliveryBadAssessCount;//	配送差评数
            public int deliveryGoodAssessCount;//	配送满分数
            public int deliveryMidAssessCount;//	配送中评数
            public double deliveryGoodAssessPercent;//	满分率
            public double lastDeliverAssess;//	上次配送分
        }

        /**
         * Adds backOrdersCount and batchNumExpiryCount to the shared layout.
         */
        public static class StockAssessInfo extends BaseModel {
            public int backOrdersCount;//	断货订单数
            public int batchNumExpiryCount;//	批号有效期不满足
            public int stockBadAssessCount;//	缺货差评数
            public double stockAssess;//	缺货评分
            public int stockGoodAssessCount;//	缺货满分数
            public int stockMidAssessCount;//	缺货中评数
            public double stockGoodAssessPercent;//	缺货满分率
            public double lastStockAssess;//	上次缺货评分
        }
    }

}
