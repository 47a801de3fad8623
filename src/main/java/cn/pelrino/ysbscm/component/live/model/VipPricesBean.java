/*
 * One price tier: a numeric type code, its label, and a display value with a currency sign, as in
 * the sample.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

public class VipPricesBean extends BaseModel {

    /**
     * priceType : 1
     * priceTypeName : 成本价:
     * priceTypeValue : ￥27.00
     * priceValue : 27.00
     */

    public int priceType;
    public String priceTypeName;
    public String priceTypeValue;
}
