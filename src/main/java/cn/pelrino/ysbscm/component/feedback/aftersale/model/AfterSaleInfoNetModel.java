package cn.pelrino.ysbscm.component.feedback.aftersale.model;

import com.eltetor.core.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据售后ID获取售后详细信息
 */
public class AfterSaleInfoNetModel extends BaseModel {
    /**
     * 未受理
     */
    public static final int NOT_DEAL = 0;
    /**
     * 已送达
     */
    public static final int DELIVERY_FINISH = 1;
    /**
     * 未提交发票
     */
    public static final int NO_CERTIFICATE = 2;
    /**
     * 已受理
     */
    public static final int ACCEPT_ORDER = 3;
    /**
     * 待发货
     */
    public static final int TO_BE_DELIVERED = 6;
    /**
     * 配货中
     */
    public static final int SORTING = 14;
    /**
     * 配送中
     */
    public static final int DELIVERING = 10;
    /**
     * Every field here starts as zero, false or an empty string, and the lists start empty, not
     * null.
     */
    public int orderId = 0;
    //药品ID
    public int wholesaleId = 0;
    //订单状态 0待配货 1待审核 2待委托 3已委托 4待配送 5配送中 6已送达 7已结算 8取消 9待发运 10发运中 11已签收 12不予验证 13部分验证 14申请退货
    public int orderStatus = 0;
    public String orderStatusStr = "";
    public double totalCost = 0;
    //售后状态 0:已关闭 非0:进行中
    public int isClose = 0;
    //售后状态 0:待确认 1:待退货 2:申请退款 3:已退款（在线） 4:已退货/线下退款 5:申请换货 6:拒绝 7:取消 8:已退货 10:待配送 17:售后处理中
    public int afterStatus = 0;
    public String afterStatusStr = "";
    public boolean isButton = false;
    public String stroreName = "";
    public String userPhone = "";
    public String userName = "";
    public String drugName = "";
    public String applyTime = "";
    public String applyReason = "";
    public String applyDec = "";
    public String countdownNotice = "";
    public String afterServiceStr = "";
    /**
     * 0:售后退货 1:售后换货
     */
    public int afterServiceType;
    public int countdown;
    /**
     * Starts as an empty list, so iterating it needs no null check unless a response sets it to
     * null.
     */
    public List<AfterSaleDrugListModel> drugList = new ArrayList<AfterSaleDrugListModel>();
    public List<EvidenceMediaModel> evidenceUrls = new ArrayList<EvidenceMediaModel>();

    public String unit = "";
    /**
     * drugAmount and applyAmount are ints here, while the fields of the same names in
     * AfterSaleDrugListModel are strings.
     */
    public int drugAmount = 0;
    public int applyAmount = 0;
    public String img1 = "";
    public String img2 = "";
    public String img3 = "";
    public List<String> imgUrls = new ArrayList<String>();
}
