/*
 * Holds the detail of one urge-shipment record, fetched by urgeId through
 * getClientExpediteShipmentDetail; orderAmount is a BigDecimal here, unlike the double in the list
 * row model.
 */
package cn.pelrino.ysbscm.component.feedback.complain.model;

import com.eltetor.core.BaseModel;

import java.math.BigDecimal;

public class ExpeditingShipmentDetailModel extends BaseModel {
	public int orderId;
	public String storeName;
	public String userName;
	public String userPhone;
	public String orderCreatTime;
	public BigDecimal orderAmount;  //订单金额
	public String urgeCreateTime;
	public String complaintType;
	public String complaintReason;
	//催发货状态描述
	public String urgeStatusDescribe;
	public String urgeStatusColorDescribe;
	public String urgeStatusJumpDescribe;
	public String reminderContent;
	public String leftTimeTextContent;
	public long leftTime;
}
