/*
 * Holds one row of the client urge-shipment list that getClientExpediteShipmentList asks for; its
 * int urgeId matches the parameter the detail calls take.
 */
package cn.pelrino.ysbscm.component.feedback.complain.model;

import com.eltetor.core.BaseModel;

public class ClientExpediteShipmentListModel extends BaseModel{
	public int orderId;
	public String storeName;
	public String userName;
	public String userPhone;
	public String lastStatusTime;
    public double orderAmount; // 订单金额
    public String status;
    public String orderTime;
    public int urgeId;
    public String urgeCreatTime;
    public String statusColor;
}
