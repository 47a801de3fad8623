package cn.pelrino.ysbscm.component.feedback.aftersale.model;

/**
 * 售后页面公用常量
 */
public class AfterSaleConst {
    /**
     * 待确认
     */
    public static final int AFTER_SALE_STATE_WAIT_FOR_CONFIRM = 0;
}
