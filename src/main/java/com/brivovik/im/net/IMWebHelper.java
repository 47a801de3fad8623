/*
 * Builds small request maps for the IM server and posts them through the inherited sendPost,
 * taking each endpoint address from IMManager's option object. Every request carries the user
 * token, sent as an empty string when none is set. getSocketServerIPSync turns the asynchronous
 * post into a blocking call by waiting on a latch that the result callback releases. The other
 * helpers hand the result straight to the caller's listener.
 */
package com.brivovik.im.net;

import com.eltetor.common.logger.LogUtil;
import com.eltetor.core.BaseModel;
import com.eltetor.core.CoreFuncReturn;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.IResultListener;
import com.eltetor.web.TITWebHelper;
import com.brivovik.im.IMManager;
import com.brivovik.im.socket.HostSyncInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * @ClassName: IMWebHelper
 * @Description: 上传下载 token、url 获取
 */
public class IMWebHelper extends TITWebHelper {

	/**
	 * The override has an empty body, so a call through this class sends no request and never
	 * reaches the listener.
	 */
	@Override
	public <T extends BaseModel> void sendPostWithTranslate(
			Class<T> returnClasszz, String url, Map<String, Object> map,
			IModelResultListener<T> resultlistener) {

	}

	/**
	 * Asynchronous: the server host and port arrive only through the listener's result.
	 */
	public static void getSocketServerIP(IResultListener resultlistener) {

		Map<String, Object> map = new HashMap<String, Object>();

		map.put("usertoken", IMManager.getOption().getUserToken() == null ? ""
				: IMManager.getOption().getUserToken());

		new IMWebHelper().sendPost(IMManager.getOption().getURL(
				IMHttpConfig.URL_GET_SERVER_IP_PORT), map, resultlistener);
	}

	/**
	 * Blocks the caller for up to 30 seconds and reports the outcome in errorCode. It stays 1 on
	 * failure or timeout. It becomes 0, with host and port filled in, on code 40001 with a numeric
	 * port, and 2 on code 40020.
	 */
	public static HostSyncInfo getSocketServerIPSync() {
		final HostSyncInfo hostSyncInfo = new HostSyncInfo();
		// 1：默认失败，0：成功，2：缺少业务方参数
		hostSyncInfo.errorCode = 1;

		Map<String, Object> map = new HashMap<String, Object>();

		map.put("usertoken", IMManager.getOption().getUserToken() == null ? ""
				: IMManager.getOption().getUserToken());

		final CountDownLatch countDownLatch = new CountDownLatch(1);

		new IMWebHelper().sendPost(false, IMManager.getOption().getURL(
				IMHttpConfig.URL_GET_SERVER_IP_PORT), map,
				new IResultListener() {

					@Override
					public void onResult(CoreFuncReturn cfr) {
						if (cfr.isOK) {
							// The response body comes back in cfr.tag and is read as an
							// HttpResultModel whose code is a string.
							String json = cfr.tag + "";
							HttpResultModel info = new HttpResultModel();
							info.setModelByJson(json);
							if (info.code.equals("40001")) {
								Map<String, Object> data = info.data;
								String host = String.valueOf(data.get("host"));
								String port = String.valueOf(data.get("port"));

								// errorCode turns to 0 only after the port parses, so a reply with
								// port "abc" leaves errorCode 1 and host unset.
								try {
									hostSyncInfo.port = Integer.parseInt(port);
									hostSyncInfo.host = host;
									hostSyncInfo.errorCode = 0;
								} catch (NumberFormatException e) {
									LogUtil.LogErr(IMWebHelper.class, e);
								}
							} else if (info.code.equals("40020")) {
								hostSyncInfo.errorCode = 2;
							}
						}

						// Released after every outcome, success or not, so the waiting thread
						// resumes as soon as a reply is handled rather than after the full
						// timeout.
						countDownLatch.countDown();
					}
				});

		// A timeout does not throw; the method just returns whatever the callback has set so far,
		// which is errorCode 1 if it has not run.
		try {
			// false请求30s超时，请求不到数据返回错误
			countDownLatch.await(30, TimeUnit.SECONDS);
		} catch (Exception e) {
			LogUtil.LogErr(IMWebHelper.class, e);
		}

		return hostSyncInfo;
	}

	/**
	 * Acknowledges a received message with comtype 2, the client-callback type listed on
	 * SocketMessageModel, nesting the token, message id, this user's id as toid and the caller's
	 * totype in a data map.
	 */
	public static void receiveMessageCallback(String msgId, int totype, IResultListener resultlistener) {
		Map<String, Object> map = new HashMap<String, Object>();

		Map<String, Object> data = new HashMap<String, Object>();
		data.put("usertoken", IMManager.getOption().getUserToken() == null ? ""
				: IMManager.getOption().getUserToken());

		data.put("msgid", msgId);
		data.put("toid", IMManager.getOption().getUserID());
		data.put("totype", totype);

		map.put("comtype", 2);
		map.put("data", data);

		new IMWebHelper().sendPost(IMManager.getOption().getURL(
				IMHttpConfig.URL_SOCKET_MESSAGE_CLIENT_CALL_BACK), map, resultlistener);
	}
	
	public static void getUploadToken(IResultListener resultlistener) {
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("usertoken", IMManager.getOption().getUserToken() == null ? ""
				: IMManager.getOption().getUserToken());

		new IMWebHelper().sendPost(IMManager.getOption().getURL(
				IMHttpConfig.URL_GET_MEDIA_UPLOAD_TOKEN), map, resultlistener);
	}
	
	public static void getDownloadUrl(String key, IResultListener resultlistener) {
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("usertoken", IMManager.getOption().getUserToken() == null ? ""
				: IMManager.getOption().getUserToken());
		map.put("key", key);

		new IMWebHelper().sendPost(IMManager.getOption().getURL(
				IMHttpConfig.URL_GET_MEDIA_DOWNLOAD_URL), map, resultlistener);
	}
	
	/** 获取采用的上传云简信息 */
	public static void getCloudUploadInfo(IResultListener resultlistener) {
		// The same token goes under both token and usertoken, and category is fixed to CHAT_FILE.
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("token", IMManager.getOption().getUserToken() == null ? ""
				: IMManager.getOption().getUserToken());
		map.put("usertoken", IMManager.getOption().getUserToken() == null ? ""
				: IMManager.getOption().getUserToken());
		map.put("category", "CHAT_FILE");

		new IMWebHelper().sendPost(IMManager.getOption().getURL(
				IMHttpConfig.URL_GET_CLOUD_UPLOAD_INFO), map, resultlistener);
	}
}
