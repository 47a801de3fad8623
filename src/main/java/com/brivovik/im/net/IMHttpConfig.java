/*
 * Integer keys for each server endpoint; getURL maps a key to its address, and IMWebHelper looks
 * endpoints up this way.
 */
package com.brivovik.im.net;

public interface IMHttpConfig {

	public static final int URL_GET_SERVER_IP_PORT = 0;

	public static final int URL_SOCKET_MESSAGE_CLIENT_CALL_BACK = 1;
	
	/** 获取媒体文件数据、例如语音、视频、图片 的上传工具 */
	public static final int URL_GET_MEDIA_UPLOAD_TOKEN = 2;
	
	public static final int URL_GET_MEDIA_DOWNLOAD_URL = 3;
	
	public static final int URL_GET_CLOUD_UPLOAD_INFO = 4;

	String getURL(int dataType1);

}
