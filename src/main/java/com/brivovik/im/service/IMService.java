/*
 * Keeps a socket connection to the IM server alive inside an Android service, sends outgoing
 * messages that arrive in start intents, and broadcasts connection, message, transfer and delivery
 * status to the app's own package. Outgoing chat messages are tracked in resendTTLMap and resent
 * on a timer until a server reply with the same msgid clears them or their count runs out. Media
 * chat messages go through the uploader first, and the socket send happens only after every upload
 * key of that message has succeeded. Incoming messages are acknowledged, broadcast, matched
 * against pending sends and, for chat audio or pictures, downloaded. A heartbeat thread and a
 * network receiver both trigger reconnects.
 */
package com.brivovik.im.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import com.eltetor.common.BaseService;
import com.eltetor.common.JsonHelper;
import com.eltetor.common.logger.LogUtil;
import com.brivovik.im.IMManager;
import com.brivovik.im.constants.BroadcastConstants;
import com.brivovik.im.constants.ClientTypeConstants;
import com.brivovik.im.constants.MediaTypeConstants;
import com.brivovik.im.constants.MessageTypeConstants;
import com.brivovik.im.model.SocketMessageModel;
import com.brivovik.im.model.TransportInfoModel;
import com.brivovik.im.socket.SocketClient;
import com.brivovik.im.socket.SocketClientStateListener;
import com.brivovik.im.util.BusinessIMLogUtil;
import com.brivovik.im.util.FileDownloader;
import com.brivovik.im.util.FileUploader;
import com.brivovik.im.util.SocketMessageUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Socket服务，保持与服务端通信
 */
public final class IMService extends BaseService {

    /**
     * Intent extra keys read by onStartCommand. Each intent is handled as a send, a download or a
     * reconnect, checked in that order, so only the first matching extra takes effect.
     */
    public static final String EXTRA_RECONNECT_IMMEDIATELY = "IM_RECONNECT_IMMEDIATELY";
    public static final String EXTRA_SEND_MSG = "IM_SEND_MESSAGE";
    public static final String EXTRA_DOWNLOAD_MEDIA_MSG = "IM_DOWNLOAD_MEDIA_MESSAGE";
    public static final String EXTRA_DOWNLOAD_MEDIA_KEY = "IM_DOWNLOAD_MEDIA_KEY";

    /**
     * Created in connectIM and replaced only once it reports terminated. onReceiveMsg and
     * onDestroy use it without a null check.
     */
    private HeartbeatCheckerThread heartbeatCheckerThread;
    private SocketClient socketClient;
    private BroadcastReceiver networkChangeReceiver;
    private FileDownloader mDownloader;
    private FileUploader mUploader;

    /**
     * The first onStartCommand flips this from false to true, so only that call runs the initial
     * connect. onDestroy clears it again.
     */
    private AtomicBoolean mLocker;

    /**
     * Created in init on the thread running onCreate, so resend runnables run on that thread and
     * are the only timed users of resendTTLMap.
     */
    private Handler mMessageResendHandler;

    //保存下载的key和下载的消息体
    private HashMap<String, SocketMessageModel> downloadKeyModelMap;
    //保存上传的key和上传的消息体
    private HashMap<String, SocketMessageModel> uploadKeyModelMap;
    //保存需要重新发送的消息体和重新发送的次数
    private HashMap<SocketMessageModel, Integer> resendTTLMap;

    /**
     * Lets socket callbacks post status broadcasts and stopSelf back onto the thread that created
     * the service.
     */
    private Handler IMHandler;


    @Override
    public void onCreate() {
        super.onCreate();
        // init must come before set, because set registers listeners on socketClient, mDownloader
        // and mUploader, which init creates.
        init();
        set();
        // Configures the shared message parser with the configured maximum block size. The socket
        // connects only in onStartCommand, which runs after this.
        SocketMessageUtil.init(this, IMManager.getOption().getMaxMessageBlockSize());
    }

    /**
     * 客户端回执给服务器
     *
     * @param model 收到的消息模型
     */
    private void clientAck(SocketMessageModel model) {
        // Only comtype 1 messages are acknowledged. The receipt is hand-built JSON that echoes the
        // incoming msgid and msgtype, and its identity fields depend on the client type. If the
        // type matches none of the three branches, the empty string is passed to sendMsg.
        String ackMsg = "";
        if (model.comtype != 1) {
            return;
        }
        int clientType = IMManager.getOption().getClientType();
        // PRO clients put the user ID in i and use t 1.
        if (clientType == ClientTypeConstants.CLIENT_TYPE_PRO) {
            //构造指令，发送消息回执
            ackMsg = "{" + "\"comtype\":2," + "\"i\":"
                    + IMManager.getOption().getUserID() + "," + "\"t\":1,"
                    + "\"data\":{" + "\"msgid\":" + "\""
                    + JsonHelper.getValueByName(model.data, "msgid") + "\""
                    + "," + "\"msgtype\":"
                    + JsonHelper.getValueByName(model.data, "msgtype") + "}"
                    + "}";
        }
        // SCM clients send the provider ID in i, the user ID in si and the device ID in di, with t
        // 3.
        if (clientType == ClientTypeConstants.CLIENT_TYPE_SCM) {
            //构造指令，发送消息回执

            ackMsg = "{" + "\"comtype\":2," + "\"i\":"
                    + IMManager.getOption().getProviderID() + "," + "\"t\":3,"
                    + "\"si\":" + IMManager.getOption().getUserID() + ","
                    + "\"di\":\"" + IMManager.getOption().getDeviceID() + "\","
                    + "\"data\":{" + "\"msgid\":" + "\""
                    + JsonHelper.getValueByName(model.data, "msgid") + "\""
                    + "," + "\"msgtype\":"
                    + JsonHelper.getValueByName(model.data, "msgtype") + "}"
                    + "}";

        }

        // Example: user ID 42, device ID d1, msgid m1 and msgtype 3 give
        // {"comtype":2,"i":42,"t":4,"di":"d1","data":{"msgid":"m1","msgtype":3}}.
        if (clientType == ClientTypeConstants.CLIENT_TYPE_SALESMAN) {
            ackMsg = "{" + "\"comtype\":2," + "\"i\":"
                    + IMManager.getOption().getUserID() + "," + "\"t\":4,"
                    + "\"di\":\"" + IMManager.getOption().getDeviceID() + "\","
                    + "\"data\":{" + "\"msgid\":" + "\""
                    + JsonHelper.getValueByName(model.data, "msgid") + "\""
                    + "," + "\"msgtype\":"
                    + JsonHelper.getValueByName(model.data, "msgtype") + "}"
                    + "}";
        }
        socketClient.sendMsg(ackMsg);
    }

    private void connectIM() {
        // If the connect attempt throws, it is logged and no heartbeat thread is started on this
        // call.
        try {
            socketClient.executeConnect();
            // A terminated checker is replaced by a new one rather than restarted, because a Java
            // Thread can be started only once.
            if (heartbeatCheckerThread == null
                    || heartbeatCheckerThread.isTerminate()) {
                heartbeatCheckerThread = new HeartbeatCheckerThread();
                heartbeatCheckerThread.start();
            }
        } catch (Exception e1) {
            logErr(e1);
        }
    }

    private void failResend(final SocketMessageModel socketMessageModel) {
        // Each call schedules one check after the send timeout. If the message is still pending,
        // the check either gives up at zero or decrements, resends and schedules the next check.
        // Example with resendTTL 3 and timeout T: retries go out at T, 2T and 3T (counts 2, 1, 0),
        // and the SEND_FAIL broadcast goes out at 4T, so there are four sends in total.
        mMessageResendHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The chain ends here if a server reply or an upload failure has removed the
                // message. It also ends here for messages that never entered the map, such as
                // non-chat sends.
                if (!resendTTLMap.containsKey(socketMessageModel)) {
                    return;
                }
                int time = resendTTLMap.get(socketMessageModel);
                if (time == 0) {
                    logMsg("消息 id->" + socketMessageModel.getMsgID() + " 发送失败");
                    resendTTLMap.remove(socketMessageModel);
                    sendMessageBroadcast(socketMessageModel, BroadcastConstants.STATUS_TYPE_SEND_FAIL, null);
                    return;
                }
                resendTTLMap.put(socketMessageModel, time - 1);
                // The attempt number is configured TTL minus the remaining count plus one. With
                // TTL 3 and count 3 this is attempt 1.
                logMsg("消息 id->" + socketMessageModel.getMsgID() + " 正在尝试第 " + ((IMManager.getOption().getResendTTL() - time) + 1) + " 次重发");
                socketClient.sendMsg(socketMessageModel.toJsonString());
                // Each check schedules the next one, so retries keep going until one of the exits
                // above.
                failResend(socketMessageModel);
            }
        }, IMManager.getOption().getSendTimeoutMillions());
    }

    private void handleMediaMessage(SocketMessageModel model) {
        // Only inbound comtype 1 chat messages whose media type is AUDIO or PICTURE start a
        // download automatically. Other media types are downloaded only through an
        // EXTRA_DOWNLOAD_MEDIA_MSG intent.
        if (model.comtype != 1) {
            return;
        }
        int chatMsgType = model.getMsgType();
        int chatMediaType = model.getChatMsgMediaType();
        switch (chatMsgType) {
            case MessageTypeConstants.MSG_TYPE_CHAT: {
                switch (chatMediaType) {
                    case MediaTypeConstants.AUDIO:
                    case MediaTypeConstants.PICTURE: {
                        startDownload(model);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                return;
        }
    }


    private void handleServerAct(SocketMessageModel model) {
        // Turns a server reply into a delivery status and applies it to the pending outgoing
        // message with the same msgid. A comtype 5 chat reply means SENT. A comtype 1 dirty-word
        // message means SEND_FAIL_DIRTY_WORD. Anything else leaves broadcastMsgType at -1 and
        // returns below.
        if (model == null) {
            return;
        }

        int broadcastMsgType = -1;
        String dirtyWordReason = null;

        if (model.comtype == 5) {
            int msgType = model.getMsgType();
            switch (msgType) {
                case MessageTypeConstants.MSG_TYPE_CHAT:
                    broadcastMsgType = BroadcastConstants.STATUS_TYPE_SENT;
                    break;
            }
        } else if (model.comtype == 1) {
            int msgType = model.getMsgType();
            switch (msgType) {
                case MessageTypeConstants.MSG_TYPE_MSG_INCLUDE_DIRTY_WORD: {
                    //屏蔽，并提示
                    broadcastMsgType = BroadcastConstants.STATUS_TYPE_SEND_FAIL_DIRTY_WORD;
                    // The rejection reason is read from the content field of the whole reply
                    // serialized as JSON.
                    dirtyWordReason = (String) JsonHelper.getValueByName(model.toJsonString(), "content");
                    break;
                }
            }
        }

        if (broadcastMsgType == -1) {
            return;
        }

        String opMsgID = model.getMsgID();
        if (opMsgID == null) {
            return;
        }
        //找出此id响应的消息实体
        Set<SocketMessageModel> keySet = resendTTLMap.keySet();
        // resendTTLMap is keyed by the model object, so the match needs a linear scan by msgid.
        // The break right after the remove keeps the loop from advancing an iterator over a
        // modified HashMap, which would throw ConcurrentModificationException.
        for (SocketMessageModel beResponseMsgModel : keySet) {
            if (beResponseMsgModel.getMsgID().equals(opMsgID)) {
                //如果是屏蔽消息
                if (dirtyWordReason != null) {
                    if (beResponseMsgModel.data != null) {
                        // Replaces the pending message's mediaFilePath with a JSON object that
                        // wraps the old path. Example: path /a.jpg and reason x become
                        // {"isDirtyWord":true,"dirtyWordHint":"x","mediaFilePath":"/a.jpg"}, with
                        // key order set by HashMap.
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("isDirtyWord", true);
                        map.put("dirtyWordHint", dirtyWordReason);
                        if (beResponseMsgModel.data.containsKey("mediaFilePath")) {
                            Object object = beResponseMsgModel.data.get("mediaFilePath");
                            if (object != null) {
                                map.put("mediaFilePath", object);
                            }
                        }
                        String dirtyJson = JsonHelper.map2Json(map);
                        beResponseMsgModel.data.put("mediaFilePath", dirtyJson);
                    }
                }
                // Removing the entry stops further resends, because the next scheduled check finds
                // no key and returns.
                resendTTLMap.remove(beResponseMsgModel);
                sendMessageBroadcast(beResponseMsgModel, broadcastMsgType, null);
                break;
            }
        }
    }

    private void init() {
        // Both Handlers bind to the calling thread's Looper, which for onCreate is the service's
        // main thread.
        IMHandler = new Handler();
        socketClient = new SocketClient(IMManager.getOption());
        mLocker = new AtomicBoolean(false);
        mMessageResendHandler = new Handler();
        mDownloader = new FileDownloader(IMManager.getOption().getDownloadDir());
        mUploader = new FileUploader();
        downloadKeyModelMap = new HashMap<String, SocketMessageModel>();
        uploadKeyModelMap = new HashMap<String, SocketMessageModel>();
        resendTTLMap = new HashMap<SocketMessageModel, Integer>();
        initReceiver();
    }

    private void initReceiver() {
        // Listens to both Wi-Fi state and general connectivity broadcasts. Either one calls
        // connectIM only when a network is connected and the socket is not.
        networkChangeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                    Parcelable parcelableExtra = intent
                            .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    // The Wi-Fi path trusts the NetworkInfo carried in the intent and reconnects
                    // only on the CONNECTED state.
                    if (null != parcelableExtra) {
                        NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                        NetworkInfo.State state = networkInfo.getState();
                        boolean isConnected = state == NetworkInfo.State.CONNECTED;
                        if (isConnected && !socketClient.isConnected()) {
                            connectIM();
                        }
                    }
                } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    //如果连接状态发生改变
                    //获取网络管理者
                    ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    // The connectivity path queries the current active network instead of the
                    // intent. A missing service or no active network is treated as offline, and
                    // nothing is done.
                    if (connManager == null) {
                        return;
                    }
                    //获取活动的网路信息
                    NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
                    if (activeNetwork == null) {
                        return;
                    }
                    //判断网络是否连接
                    boolean connected = activeNetwork.isConnected();
                    if (connected && !socketClient.isConnected()) {
                        //重新连接
                        connectIM();
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // Registered once in init and unregistered first thing in onDestroy.
        registerReceiver(networkChangeReceiver, intentFilter);
    }


    /**
     * 打印输出调试信息
     *
     * @param reportToServer true发送，false 不发送
     */
    private void logMsg(String msg, boolean reportToServer) {
        // Always writes to the local log. When reportToServer is true, the message is also passed
        // to BusinessIMLogUtil.
        LogUtil.LogMsg(IMService.class, msg, reportToServer);
        if (reportToServer) {
            BusinessIMLogUtil.onLog(msg);
        }
    }

    /**
     * 发送消息
     */
    private void send(SocketMessageModel model) {
        // A null model is ignored. A chat message is put into resendTTLMap before anything else,
        // so server replies and upload callbacks can find it.
        if (model == null) {
            return;
        }
        if (model.comtype == 1) {
            int chatMsgType = model.getMsgType();
            int detailMsgType = model.getChatMsgMediaType();
            switch (chatMsgType) {
                //上行媒体消息
                case MessageTypeConstants.MSG_TYPE_CHAT:
                    //记录待重发的消息
                    resendTTLMap.put(model, IMManager.getOption()
                            .getResendTTL());
                    // binarySearch needs a sorted array, and the constants' relative order is not
                    // known here, so the array is sorted first.
                    int[] numbers = new int[]{MediaTypeConstants.PICTURE, MediaTypeConstants.VIDEO, MediaTypeConstants.AUDIO, MediaTypeConstants.FILE};
                    Arrays.sort(numbers);
                    if (Arrays.binarySearch(numbers, detailMsgType) >= 0) {
                        //在发送之前上传文件
                        //如果有替换属性
                        Map<String, String> replacerMap = model.usingKeyPathUploadMapReplaced();
                        // When the model supplies key-to-path replacements, each non-empty key is
                        // registered against the same model and uploaded. The message is therefore
                        // held back until all of them succeed.
                        if (replacerMap != null && replacerMap.size() > 0) {
                            Set<String> keySet = replacerMap.keySet();
                            for (String key : keySet) {
                                if (key == null || key.length() == 0) {
                                    continue;
                                }
                                uploadKeyModelMap.put(key, model);
                                String path = replacerMap.get(key);
                                mUploader.uploadFile(this, path, key);
                            }
                        } else {
                            String key = model.getChatMsgMediaKey();
                            String filePath = model.getChatMsgMediaPath();
                            // Without replacements, the single media key and path are used. An
                            // empty or null path uploads nothing.
                            if (filePath != null && !filePath.equals("")) {
                                uploadKeyModelMap.put(key, model);
                                mUploader.uploadFile(this, filePath, key);
                            }
                        }
                        // Media messages are never sent here. The upload success callback sends
                        // them once their last key completes.
                        return;
                    }
                    break;
            }
        }
        // Every other message goes out at once and gets a timeout check. That check only resends
        // messages that are in resendTTLMap.
        socketClient.sendMsg(model.toJsonString());
        failResend(model);
    }

    private void sendBroadcast(int statusType) {
        sendBroadcast(statusType, null);
    }

    private void sendLogoutMsg() {
        // Builds a comtype 1 message with msgtype 10 and a fresh random UUID as msgid. onDestroy
        // sends it before disconnecting, so the socket is still open.
        String logoutMsg = "{" + "\"comtype\":1," + "\"i\":"
                + IMManager.getOption().getUserID() + "," + "\"t\":1,"
                + "\"data\":{" + "\"msgid\":\""
                + UUID.randomUUID().toString() + "\"," + "\"msgtype\":"
                + 10 + "}" + "}";
        socketClient.sendMsg(logoutMsg);
    }

    /**
     * 发送普通状态广播
     *
     * @param statusType 状态类型
     */
    private void sendBroadcast(final int statusType, final Serializable obj) {
        // Posted to IMHandler so that socket callbacks on other threads broadcast from the service
        // thread. setPackage keeps the intent inside this app.
        IMHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(BroadcastConstants.ACTION);
                intent.setPackage(getPackageName());
                intent.putExtra("IM_STATUS_TYPE", statusType);
                if (obj != null) {
                    intent.putExtra("IM_MESSAGE_CONTENT", obj);
                }
                sendBroadcast(intent);
            }
        });
    }

    /**
     * 发送消息状态广播
     *
     * @param msgModel     消息实体，没有置空
     * @param statusType   消息类型
     * @param transportObj 附加信息，没有置空
     */
    private void sendMessageBroadcast(SocketMessageModel msgModel,
                                      int statusType, Object transportObj) {
        // Unlike sendBroadcast, this runs on the caller's thread. The transport extra is always
        // put, even when null. The cast means transportObj must be Serializable or null, otherwise
        // a ClassCastException is thrown. Transfer callbacks pass a null msgModel and carry the
        // model inside TransportInfoModel.
        Intent intent = new Intent();
        intent.setAction(BroadcastConstants.ACTION);
        intent.setPackage(getPackageName());
        intent.putExtra("IM_STATUS_TYPE", statusType);
        intent.putExtra("IM_MESSAGE_TRANSPORT_INFO", (Serializable) transportObj);
        if (msgModel != null) {
            intent.putExtra("IM_MESSAGE_CONTENT", msgModel);
        }
        sendBroadcast(intent);
    }

    private void set() {
        // Only one state listener is attached to socketClient, so every connection event maps to
        // one status broadcast.
        socketClient.addSocketClientStateListener(new SocketClientStateListener() {

            @Override
            public void onAuthFail() {
                // On authentication failure the exception status is broadcast, then stopSelf is
                // posted, which leads to onDestroy tearing everything down.
                sendBroadcast(BroadcastConstants.STATUS_TYPE_EXCEPTION, "验证失败");
                IMHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopSelf();
                    }
                });
            }

            @Override
            public void onConnected() {
                sendBroadcast(BroadcastConstants.STATUS_TYPE_CONNECTED);
            }

            @Override
            public void onConnecting() {
                sendBroadcast(BroadcastConstants.STATUS_TYPE_CONNECTING);
            }

            @Override
            public void onDisconnected() {
                sendBroadcast(BroadcastConstants.STATUS_TYPE_DISCONNECTED);
            }

            @Override
            public void onDisconnecting() {
                sendBroadcast(BroadcastConstants.STATUS_TYPE_DISCONNECTING);
            }

            @Override
            public void onException(final String errDescription) {
                sendBroadcast(BroadcastConstants.STATUS_TYPE_EXCEPTION, errDescription);
            }

            @Override
            public void onReceiveMsg(String msg) {
                // Any received data counts as a heartbeat, not just dedicated heartbeat messages.
                heartbeatCheckerThread.recordHeartBeat();
                // The parsed-message listener is installed through the static utility the first
                // time data arrives. It acknowledges first, then broadcasts, then handles media
                // and server replies.
                if (!SocketMessageUtil.isReceiveListenerSet()) {
                    SocketMessageUtil.setOnMessageReceivedListener(new SocketMessageUtil.OnMessageReceivedListener() {

                        @Override
                        public void onMessageReceived(SocketMessageModel model) {
                            clientAck(model);
                            // 广播，通知收到的消息
                            sendBroadcast(BroadcastConstants.STATUS_TYPE_MSG, model);
                            handleMediaMessage(model);
                            handleServerAct(model);
                        }
                    });
                }
                // The raw text goes to SocketMessageUtil, which delivers parsed models to the
                // listener above.
                SocketMessageUtil.handleMsg(msg);
            }
        });

        mDownloader.setOnDownloadStateListener(new FileDownloader.OnDownloadStateListener() {
            @Override
            public void onDownloadFinished(String key, String filePath) {
                // Removing the entry ends the key's tracking. The model is null if the key was
                // never registered through startDownload.
                SocketMessageModel msgModel = downloadKeyModelMap.remove(key);
                TransportInfoModel transportInfoModel = new TransportInfoModel();
                transportInfoModel.socketMessageModel = msgModel;
                transportInfoModel.key = key;
                transportInfoModel.progress = 100;
                transportInfoModel.filePath = filePath;
                sendMessageBroadcast(null, BroadcastConstants.STATUS_TYPE_DOWNLOADED, transportInfoModel);
            }

            @Override
            public void onDownloadStopped(String key, String message, int code) {
                // A stopped download also drops its key, so a later retry must register it again
                // through startDownload.
                SocketMessageModel msgModel = downloadKeyModelMap.remove(key);
                TransportInfoModel transportInfoModel = new TransportInfoModel();
                transportInfoModel.socketMessageModel = msgModel;
                transportInfoModel.key = key;
                transportInfoModel.message = message;
                transportInfoModel.errorCode = code;
                sendMessageBroadcast(null, BroadcastConstants.STATUS_TYPE_DOWNLOAD_ERROR, transportInfoModel);
            }

            @Override
            public void onDownloading(String key, long downloadedBytes, long bytesTotal) {
                logMsg("当前下载：key->" + key + "\t\t进度：" + downloadedBytes + "/" + bytesTotal);
                TransportInfoModel transportInfoModel = new TransportInfoModel();
                transportInfoModel.socketMessageModel = downloadKeyModelMap.get(key);
                transportInfoModel.key = key;
                // Example: 512 of 2048 bytes gives (512*100)/2048 = 25. A bytesTotal of 0 makes
                // this long division throw ArithmeticException.
                transportInfoModel.progress = (int) ((downloadedBytes * 100) / bytesTotal);
                sendMessageBroadcast(null, BroadcastConstants.STATUS_TYPE_DOWNLOADING, transportInfoModel);
            }
        });

        mUploader.setOnUploadStateListener(new FileUploader.OnUploadStateListener() {
            @Override
            public void onFail(String filePath, String key) {
                // The exact key is removed first. Then the first registered key contained in the
                // reported key, if any, is taken and removed, and it overrides the model found by
                // exact match.
                SocketMessageModel model = uploadKeyModelMap.remove(key);
                //查找key所属的消息实体
                if (!uploadKeyModelMap.isEmpty()) {
                    Set<String> keySet = uploadKeyModelMap.keySet();
                    loop:
                    for (String beResponseKey : keySet) {
                        if (key.contains(beResponseKey)) {
                            model = uploadKeyModelMap.get(beResponseKey);
                            uploadKeyModelMap.remove(beResponseKey);
                            // The loop stops right after the removal so the keySet iterator is
                            // never advanced over a modified map.
                            break loop;
                        }
                    }
                }
                final TransportInfoModel transportInfoModel = new TransportInfoModel();
                transportInfoModel.key = key;
                transportInfoModel.filePath = filePath;
                transportInfoModel.socketMessageModel = model;
                sendMessageBroadcast(null, BroadcastConstants.STATUS_TYPE_UPLOAD_ERROR,
                        transportInfoModel);
                // An upload failure abandons the whole message. It leaves the resend map and is
                // reported as SEND_FAIL. Other upload keys of the same message stay in
                // uploadKeyModelMap.
                resendTTLMap.remove(model);
                sendMessageBroadcast(model, BroadcastConstants.STATUS_TYPE_SEND_FAIL, null);
            }

            @Override
            public void onProgress(String filePath, String key, double progress) {
                logMsg("当前上传->" + "key->" + key + "\t\t进度->"
                        + progress);
                // Progress only reads from the map, so the model stays registered for later
                // progress, success or failure callbacks.
                SocketMessageModel model = uploadKeyModelMap.get(key);
                //查找key所属的消息实体
                if (!uploadKeyModelMap.isEmpty()) {
                    Set<String> keySet = uploadKeyModelMap.keySet();
                    loop:
                    for (String beResponseKey : keySet) {
                        if (key.contains(beResponseKey)) {
                            model = uploadKeyModelMap.get(beResponseKey);
                            break loop;
                        }
                    }
                }
                final TransportInfoModel transportInfoModel = new TransportInfoModel();
                transportInfoModel.key = key;
                transportInfoModel.filePath = filePath;
                // Progress is treated as a fraction, so 0.42 becomes 42 percent.
                transportInfoModel.progress = (int) (progress * 100);
                transportInfoModel.socketMessageModel = model;
                sendMessageBroadcast(null, BroadcastConstants.STATUS_TYPE_UPLOADING,
                        transportInfoModel);

            }

            @Override
            public void onSuccess(String filePath, String key) {
                // The exact key also contains itself, so the loop below finds and removes either
                // that key or another registered key contained in it.
                SocketMessageModel model = uploadKeyModelMap.get(key);
                //查找key所属的消息实体
                if (!uploadKeyModelMap.isEmpty()) {
                    Set<String> keySet = uploadKeyModelMap.keySet();
                    loop:
                    for (String beResponseKey : keySet) {
                        if (key.contains(beResponseKey)) {
                            model = uploadKeyModelMap.get(beResponseKey);
                            uploadKeyModelMap.remove(beResponseKey);
                            break loop;
                        }
                    }
                }
                if (model != null) {
                    if (model.data != null) {
                        // If the uploaded key contains the message's cover value, the key is
                        // stored as cover inside the content JSON. Otherwise it becomes mediakey.
                        // Example: content {"w":10}, cover abc and key abc_1 give content
                        // {"w":10,"cover":"abc_1"}.
                        if (!TextUtils.isEmpty(model.getChatMsgContentCover())
                                && key.contains(model.getChatMsgContentCover())) {
                            try {
                                Object v = JsonHelper.getValueByName(model.data, "content");
                                if (v instanceof String) {
                                    Map<String, Object> map = JsonHelper.json2Map((String) v);
                                    if (map != null) {
                                        // The parsed map is copied before cover is added, and the
                                        // re-serialized JSON replaces the content string.
                                        Map<String, Object> copyMap = new HashMap<String, Object>(map);
                                        copyMap.put("cover", key);
                                        String content = JsonHelper.map2Json(copyMap);
                                        model.data.put("content", content);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            model.data.put("mediakey", key);
                        }
                    }
                }

                TransportInfoModel transportInfoModel = new TransportInfoModel();
                transportInfoModel.key = key;
                transportInfoModel.filePath = filePath;
                transportInfoModel.progress = 100;
                transportInfoModel.socketMessageModel = model;
                sendMessageBroadcast(null, BroadcastConstants.STATUS_TYPE_UPLOADED, transportInfoModel);
                //该消息的全部文件上传完毕后再发送
                if (!uploadKeyModelMap.containsValue(model)) {
                    try {
                        socketClient.sendMsg(model.toJsonString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    failResend(model);
                }

            }
        });
    }


    private void startDownload(SocketMessageModel model, String key) {
        // A null or empty key is ignored, so no download starts and nothing is broadcast.
        // Otherwise the key is registered against the model before the download begins, so
        // callbacks can resolve it.
        if (key != null && !key.equals("")) {
            downloadKeyModelMap.put(key, model);
            mDownloader.download(key, model.getChatMsgMediaType());
        }
    }

    private void startDownload(SocketMessageModel messageModel) {
        // Falls back to the media key stored in the message itself.
        String key = messageModel.getChatMsgMediaKey();

        startDownload(messageModel, key);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // getAndSet returns the old value, so only the first start after creation, or after
        // onDestroy cleared it, calls connectIM.
        boolean flowLocker = mLocker.getAndSet(true);
        if (!flowLocker) {
            connectIM();
        }
        if (intent != null) {
            if (intent.hasExtra(EXTRA_SEND_MSG)) {
                SocketMessageModel sendMsgModel = null;
                try {
                    sendMsgModel = (SocketMessageModel) intent
                            .getSerializableExtra(EXTRA_SEND_MSG);
                    send(sendMsgModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (intent.hasExtra(EXTRA_DOWNLOAD_MEDIA_MSG)) {
                //下载媒体文件
                SocketMessageModel model = null;
                String key = null;
                try {
                    model = (SocketMessageModel) intent
                            .getSerializableExtra(EXTRA_DOWNLOAD_MEDIA_MSG);
                    if (intent.hasExtra(EXTRA_DOWNLOAD_MEDIA_KEY)) {
                        key = intent.getStringExtra(EXTRA_DOWNLOAD_MEDIA_KEY);
                    }
                    if (model != null) {
                        // An empty or absent explicit key falls back to the message's own media
                        // key.
                        if (key == null || key.equals("")) {
                            startDownload(model);
                        } else {
                            startDownload(model, key);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (intent.hasExtra(EXTRA_RECONNECT_IMMEDIATELY)) {
                // A reconnect request is ignored while the socket reports itself connected.
                if (!socketClient.isConnected()) {
                    connectIM();
                }
            }
        }
        // START_NOT_STICKY means Android does not recreate the service after killing it. A new
        // startService call is needed to bring it back.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered first so connectivity changes cannot reconnect during
        // shutdown. Any exception skips the remaining steps without notice.
        try {
            unregisterReceiver(networkChangeReceiver);
            sendLogoutMsg();
            socketClient.disconnect();
            heartbeatCheckerThread.terminate();
            mLocker.set(false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Checks every 30 seconds and forces a reconnect when more than 30 seconds have passed since
     * the last received data. Because the check interval equals the threshold, silence is detected
     * between about 30 and 60 seconds after the last message. Example: data at 1 second after
     * start passes the check at 30 seconds and triggers a reconnect at 60.
     */
    class HeartbeatCheckerThread extends Thread {
        private long previousBeatTime;
        private final AtomicBoolean isEnd = new AtomicBoolean(false);

        public boolean isTerminate() {
            return isEnd.get();
        }

        public void recordHeartBeat() {
            this.previousBeatTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            super.run();
            while (!isEnd.get()) {
                if (System.currentTimeMillis() - previousBeatTime > 30 * 1000) {
                    logMsg("超过30s未收到心跳，自动重连。", true);
                    // previousBeatTime is not reset here, so unless data arrives the next check 30
                    // seconds later reconnects again.
                    socketClient.reconnectImmediately();
                }
                try {
                    Thread.sleep(30 * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public synchronized void start() {
            // Seeding the beat time before starting keeps the first check from measuring against
            // zero and reconnecting at once.
            this.previousBeatTime = System.currentTimeMillis();
            super.start();
        }

        public void terminate() {
            // Only sets the flag. isTerminate is true immediately, but the loop exits only after
            // its current sleep ends, up to 30 seconds later.
            this.isEnd.set(true);
        }
    }
}
