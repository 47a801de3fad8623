package cn.pelrino.ysbscm.component.feedback.complain.model;

import com.eltetor.core.BaseModel;

import java.util.List;

/**
 * Result type of getComplainDetails. msgList has no default value, so it is null until it is set.
 */
public class ComplainDetailModel extends BaseModel {
	public String complaintType ; 
	public long    orderId      ; 
	public String  phone        ; 
	public String  storeName    ; 
	public float   totalCost    ; 
	public String  employee     ; 
	public int     status       ; 
	public String  complaintStatus;
	public String  statusColor;		// 状态颜色
	public String  statusMsg;		// 状态对应的要显示的消息
	
	public List<ChatModel> msgList;
	
	public static class ChatModel extends BaseModel {
		public long   id;    		// : long, 主键
		public long   orderId; 		// long, 订单ID
		public String msgTitle; 	//string 消息标题
		/**
		 * Text fields in ChatModel start as empty strings and color starts as "#000000", so they
		 * are never null until something overwrites them.
		 */
		public String msgContent=""; 	//string 消息内容
		public int    msgType;  	// int, 消息类型
		public long   ctime;    	//long 提交时间
		public int    opStatus; 	//int 处理状态
		public long   opTime;   	//long 处理时间
		public int    opFrom;   	//int 处理来源
		public String opNote="";   	//String 处理内容
		public int    opUid;    	//int 处理人ID
		public String opName="";	//String 操作人名称
		public String color="#000000";			// 颜色
		public int flag = 0;
		public String statusMsg;
		public float cost=0.00f;
	}
}
