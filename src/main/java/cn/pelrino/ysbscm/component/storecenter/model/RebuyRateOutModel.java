/*
 * Holds overall repurchase totals plus two chart series of date-labelled rates, one per period
 * list.
 */
package cn.pelrino.ysbscm.component.storecenter.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class RebuyRateOutModel extends BaseModel {
    public double totalRebuyRate;
    public int rebuyCustomNum;
    public int totalCustomerNum;

    public List<RebuyRateInfo> rebuyChart3Month;
    public List<RebuyRateInfo> rebuyChartMonth;

    public static class RebuyRateInfo extends BaseModel {
        /**
         * Kept as the raw string label.
         */
        public String date;
        public float rebuyRate;
    }

}
