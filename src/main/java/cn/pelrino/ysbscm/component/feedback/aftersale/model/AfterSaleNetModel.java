/*
 * One row of the after-sale list, the type that getOrderAfterList translates the server reply
 * into. Each numeric code comes paired with a display string: status with statusStr, reason with
 * reasonStr, and afterServiceType with afterServiceStr. The page can therefore show text without
 * mapping the codes itself. The STATE_ constants name the status codes, and codes 9 and 11 to 16
 * have no constant here.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.model;

import com.eltetor.core.BaseModel;

import java.util.List;

/**
 * 售后列表model
 */
public class AfterSaleNetModel extends BaseModel {
    /**
     * 0:待确认
     */
    public static final int STATE_TO_BE_CONFIRMED = 0;
    /**
     * 1:待退货(平台退货)
     */
    public static final int STATE_WAIT_TO_BE_RETURNED = 1;
    /**
     * 2:申请退款(线上)
     */
    public static final int STATE_REFUND = 2;
    /**
     * 3:已退款
     */
    public static final int STATE_FINISH_REFUND = 3;
    /**
     * 4:已退货(线下退款)
     */
    public static final int STATE_REFUND_OFFLINE = 4;
    /**
     * 5:申请换货
     */
    public static final int STATE_EXCHANGE = 5;
    /**
     * 6:拒绝
     */
    public static final int STATE_REJECT = 6;
    /**
     * 7:取消
     */
    public static final int STATE_CANCEL = 7;
    /**
     * 8:已退货(其他)
     */
    public static final int STATE_FINISH_RETURNED = 8;
    /**
     * 10:待顶发票(平台退货)
     */
    public static final int STATE_INVOICE_TO_BE_RETURNED = 10;
    /**
     * 17: 售后处理中（线下售后）
     */
    public static final int STATE_AFTER_SALE_PROCESSING = 17;
    public int id = 0;
    public int orderId = 0;
    public String drugName = "";
    /**
     * A reason code, the same kind of value getOrderAfterList sends as its reason filter;
     * reasonStr is its label.
     */
    public int reason = 0;
    public String reasonStr = "";
    /**
     * Compare against the STATE_ constants above; for example, 5 means an exchange request, and
     * statusStr carries the matching label.
     */
    public int status = 0;
    public String statusStr = "";
    public String ctime = "";
    public String tagName = "";
    public String tagProviderName = "";
    /**
     * 0:售后退货 1:售后换货
     */
    public int afterServiceType;
    public String afterServiceStr = "";

    /**
     * 商品列表
     */
    public List<DrugInfo> drugList;

    /**
     * 页面使用参数，判断是否有展开item
     */
    public boolean isExpand = false;

    /**
     * One entry of drugList, giving the drug id, name, amount and unit for a drug in this case.
     */
    public static class DrugInfo extends BaseModel {

        public int drugId;

        public String drugName;

        public int amount;

        public String unit;
    }
}
