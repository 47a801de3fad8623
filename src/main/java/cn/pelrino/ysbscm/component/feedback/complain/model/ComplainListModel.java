/*
 * Holds one complaint row returned by getComplainList and replyComplaint, with most text fields
 * defaulting to empty strings. The nested classes hold plain int codes: ComplainStatus for a
 * complaint's processing state, numbered 0 to 3, and OperaFrom for the party a handling step came
 * from, numbered 0 to 3.
 */
package cn.pelrino.ysbscm.component.feedback.complain.model;

import com.eltetor.core.BaseModel;

public class ComplainListModel extends BaseModel {
	public String complaintType="";
	public long   orderId;
	public String storeName="";
	public String phone="";
	public String employee="";
	public String status;
	public String lastMsg="";
	public String time;
	public String statusColor;
	public String tagName="";
	public String tagProviderName="";
	
	public static class ComplainStatus {
		public static final int To_BE_HANDED        = 0; // 待处理
		public static final int DONE                = 1; // 已完成
		public static final int HANDLING            = 2; // 处理中
		public static final int CLOSED              = 3; // 已关闭
	}
	
	/**
	 * 处理来源
	 */
	public static class OperaFrom {
		public static final int USER = 0;
		public static final int PRO  = 1;
		public static final int SCM  = 2;
		public static final int MNG  = 3;
	}
}
