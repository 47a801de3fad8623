/*
 * Carries order details for a chat message: sn, id, total cost, wholesaleNum, pay time, URL and
 * status.
 */
package cn.pelrino.ysbscm.im.model;

import com.eltetor.core.BaseModel;

public class OrderInfoMsgModel extends BaseModel {
    public String orderSn;
    public double totalCost;
    public long orderId;
    public int wholesaleNum;
    public String payTime;
    public String wsUrl;
    public String orderProcessStatus;
}
