/*
 * One drug line of an after-sale case, used as an element of the detail model's drugList, with
 * price and quantity held as strings.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.model;

import com.eltetor.core.BaseModel;

public class AfterSaleDrugListModel extends BaseModel{
    //订单药品id
    public int wholesaleId;
    //药品名称
    public String drugName;
    //单价
    public String drugAmount;
    //数量
    public String applyAmount;
    //单位
    public String unit;
    //是否退货
    public boolean allRefund;
}
