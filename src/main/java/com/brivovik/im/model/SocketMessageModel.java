/*
 * Wraps one socket message as a comtype plus a loosely typed data map, and reads message fields
 * out of that map on demand. Identity in equals and hashCode comes from comtype and the msgid
 * entry of data. Numeric readers fall back to -1 and string readers to null when a value has an
 * unexpected type. The chat readers first require msgtype to equal the chat message type.
 */
package com.brivovik.im.model;

import com.brivovik.im.constants.MediaTypeConstants;
import com.brivovik.im.constants.MessageTypeConstants;
import com.eltetor.common.JsonHelper;
import com.eltetor.core.BaseModel;

import java.util.Map;

/** 
 * @ClassName: SocketMessageModel
 * @Description: socket回调使用
 */
public class SocketMessageModel extends BaseModel implements
		ISocketMessageHelper {

	/** 类型 1：服务器向端请求数据、2：客户端回调、3：客户端向服务器请求数据、4客户端向服务器发送数据 */
	public int comtype;

	/** 类型的对象 */
	public Map data;

	/** 动态口令 */
	public String hint;

	/** 设备ID */
	public String di;

	/**
	 * 只是用于在排序的时候生效 其他地方别碰 index从 0 开始
	 */
	public int i;

	/** 用于排序使用 */
	public int t;

	/** 用于辅助确定会话使用 */
	public int si;

	/**
	 * Two messages are equal when comtype matches and both msgid values are equal or both null;
	 * hint, di, i, t and si play no part.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj != null) {
			if (obj instanceof SocketMessageModel) {
				SocketMessageModel sessionRecord = (SocketMessageModel) obj;
				String msgID = getMsgID();
				if (sessionRecord.comtype != comtype
						|| !(msgID == null ? sessionRecord.getMsgID() == null
								: msgID.equals(sessionRecord.getMsgID())))
					return false;
				return true;
			}
		}
		return false;
	}

	/**
	 * Built from the same two fields as equals so that equal messages hash alike; for example,
	 * comtype 2 with no msgid gives 31 * 2 + 0 = 62.
	 */
	@Override
	public int hashCode() {
		String msgID = getMsgID();
		return 31 * comtype + (msgID == null ? 0 : msgID.hashCode());
	}

	@Override
	public int getMsgEventType() {
		int eventType = -1;
		Object object = JsonHelper.getValueByName(data, "eventtype");
		if (object != null) {
			// A boxed Integer is used directly; any other value, such as the string "3", makes the
			// cast throw and is parsed from its text instead, and text that is not a number leaves
			// -1.
			try {
				eventType = (Integer) object;
			} catch (Exception e) {
				try {
					eventType = Integer.valueOf(object.toString());
				} catch (Exception e1) {
				}
			}
		}
		return eventType;
	}

	@Override
	public int getMsgEventID() {
		int eventID = -1;
		Object object = JsonHelper.getValueByName(data, "eventid");
		if (object != null) {
			try {
				eventID = (Integer) object;
			} catch (Exception e) {
				try {
					eventID = Integer.valueOf(object.toString());
				} catch (Exception e1) {
				}
			}
		}
		return eventID;
	}

	@Override
	public int getMsgType() {
		int msgType = -1;
		Object object = JsonHelper.getValueByName(data, "msgtype");
		if (object != null) {
			try {
				msgType = (Integer) object;
			} catch (Exception e) {
				try {
					msgType = Integer.valueOf(object.toString());
				} catch (Exception e1) {
				}
			}
		}
		return msgType;
	}

	@Override
	public String getMsgID() {
		String msgType = null;
		Object object = JsonHelper.getValueByName(data, "msgid");
		// Only a String value is returned; a value of another type fails the cast, is printed and
		// yields null.
		if (object != null) {
			try {
				msgType = (String) object;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return msgType;
	}

	@Override
	public int getChatMsgMediaType() {
		if (getMsgType() != MessageTypeConstants.MSG_TYPE_CHAT)
			return -1;
		int mediatype = -1;
		// Unlike getMsgEventType there is no text fallback here, so a value that is not an Integer
		// leaves -1.
		try {
			mediatype = (Integer) JsonHelper.getValueByName(data, "mediatype");
		} catch (Exception e) {
		}
		return mediatype;
	}

	@SuppressWarnings("unchecked")
	public String getChatMsgContentCover() {
		if (getMsgType() != MessageTypeConstants.MSG_TYPE_CHAT
				|| getChatMsgMediaType() != MediaTypeConstants.VIDEO)
			return null;
		String cover = null;
		// The content entry holds a JSON string; it is parsed into a map and its cover entry is
		// read, and any failure along the way returns null.
		try {
			String content = (String) JsonHelper
					.getValueByName(data, "content");
			Map<String, Object> map = JsonHelper.json2Map(content);
			cover = (String) map.get("cover");
		} catch (Exception e) {
		}
		return cover;
	}

	@Override
	public String getChatMsgMediaKey() {
		if (getMsgType() != MessageTypeConstants.MSG_TYPE_CHAT)
			return null;
		String mediakey = null;
		try {
			mediakey = (String) JsonHelper.getValueByName(data, "mediakey");
		} catch (Exception e) {
		}
		return mediakey;
	}

	@Override
	public String getChatMsgMediaPath() {
		if (getMsgType() != MessageTypeConstants.MSG_TYPE_CHAT)
			return null;
		String mediaFilePath = null;
		try {
			mediaFilePath = (String) JsonHelper.getValueByName(data,
					"mediaFilePath");
		} catch (Exception e) {
		}
		return mediaFilePath;
	}

	/**
	 * Supplies no key-to-path replacement map for this message type.
	 */
	@Override
	public Map<String, String> usingKeyPathUploadMapReplaced() {
		return null;
	}
}
