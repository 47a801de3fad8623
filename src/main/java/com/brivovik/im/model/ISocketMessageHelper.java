package com.brivovik.im.model;

import java.util.Map;

/**
 * SocketMessageModel answers these getters with -1 or null when a field is absent or of the wrong
 * type, and never throws.
 */
public interface ISocketMessageHelper {

	/**
	 * 获取消息事件类型
	 */
	int getMsgEventType();

	/**
	 * 获取 eventID
	 */
	int getMsgEventID();

	/**
	 * 获取消息中的 msgid
	 */
	String getMsgID();

	/**
	 * 获取消息类型
	 */
	int getMsgType();

	/**
	 * 消息类型为4的可以使用这个获取消息类型
	 */
	int getChatMsgMediaType();

	/**
	 * 消息类型为4的可以使用这个获取消息 mediakey
	 */
	String getChatMsgMediaKey();

	/**
	 * 消息类型为4的可以使用这个获取消息 mediaPath
	 */
	String getChatMsgMediaPath();

	/**
	 * 替换成文件夹的上传返回的文件映射
	 * 
	 * @return <文件地址，有效期> 返回多个文件，key = 本地地址，value = 有效期
	 */
	Map<String, String> usingKeyPathUploadMapReplaced();
}
