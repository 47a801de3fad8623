/*
 * Holds after-sale statistics for an analysis screen. Its nested entry type adapts each after-sale
 * reason to AfterSaleAnalyseView.AnalyseData, so the aftersaleTypes list can feed that view
 * directly.
 */
package cn.pelrino.ysbscm.component.storecenter.model;

import cn.pelrino.ysbscm.component.storecenter.widgets.AfterSaleAnalyseView;

import com.eltetor.core.BaseModel;

import java.util.List;

public class AfterSaleAnalysisModel extends BaseModel {
    public double providerReasonPercent;
    public int orderNum;
    public int aftersaleNum;
    public List<AfterSalePercentageModel> aftersaleTypes;
    public double refundTimeLong;
    public float percent;
    public String refundTimeLongPercent;



    /**
     * getTitle, getNumber and getPercentage return reasonStr, num and aftersalePercent unchanged;
     * reason is not exposed through the interface.
     */
    public static class AfterSalePercentageModel extends BaseModel implements AfterSaleAnalyseView.AnalyseData {

        public int reason;
        public String reasonStr;
        public int num;
        public float aftersalePercent;

        @Override
        public String getTitle() {
            return reasonStr;
        }

        @Override
        public int getNumber() {
            return num;
        }

        @Override
        public float getPercentage() {
            return aftersalePercent;
        }
    }
}
