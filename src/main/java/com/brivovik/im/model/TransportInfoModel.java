package com.brivovik.im.model;

import com.eltetor.core.BaseModel;

/** 
 * @ClassName: TransportInfoModel
 * @Description: 文件上传下载信息model
 */
public class TransportInfoModel extends BaseModel {

	/** 传输对应的key */
	public String key;

	/** 文件路径 */
	public String filePath;

	/** 错误代码编号 */
	public int errorCode;

	/** 错误代码具体信息 */
	public String message;

	/** 传输对应的消息对象 */
	public SocketMessageModel socketMessageModel;
	
	/** 传输进度 */
	public int progress;
}
