/*
 * Pairs one period's user assessment with a pagerType that takes one of the DAY_ constants and
 * defaults to DAY_7.
 */
package cn.pelrino.ysbscm.component.storecenter.model;

import com.eltetor.core.BaseModel;

public class PagerModel extends BaseModel {

    public static final int DAY_7 = 0;
    public static final int DAY_30 = 1;
    public static final int DAY_90 = 2;
    public static final int DAY_180 = 3;

    public ProviderUserReviewModel.ProviderPeriodUserAssess model;

    public int pagerType = DAY_7;   // 表示某个类型（具体见上的）

}
