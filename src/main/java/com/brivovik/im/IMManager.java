package com.brivovik.im;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.eltetor.common.JsonHelper;
import com.brivovik.im.constants.BroadcastConstants;
import com.brivovik.im.model.SocketMessageModel;
import com.brivovik.im.model.TransportInfoModel;
import com.brivovik.im.service.IMService;
import com.brivovik.im.third_party.ThirdPartyPushManager;
import com.brivovik.im.util.SocketMessageUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IM 入口：保存配置，启动、停止 IMService 与三方推送，向 IMService 下发发送、下载、重连指令，
 * 并把 IMService 的状态广播（BroadcastConstants）在主线程分发给 IMMessageListener 和 IMStatusListener。
 * Listeners are kept across stop and start; each caller removes its own.
 */
public final class IMManager {
    private static IMOption mOption;
    private static IMOption mDefaultOption;
    private static ThirdPartyPushManager mPushManager;
    private static BroadcastReceiver mReceiver;
    private static volatile boolean isStarted = false;
    private static volatile int mStatus = BroadcastConstants.STATUS_TYPE_DISCONNECTED;

    /**
     * Copy-on-write, so a listener may add or remove listeners while being called.
     */
    private static final List<IMMessageListener> mMessageListeners = new CopyOnWriteArrayList<>();
    private static final List<IMStatusListener> mStatusListeners = new CopyOnWriteArrayList<>();

    /**
     * Large blocks cached by SocketMessageUtil go to every listener; the cached rows are deleted
     * when at least one listener reports the block handled.
     */
    private static final SocketMessageUtil.OnMessageBlockReceivedListener mBlockListener = new SocketMessageUtil.OnMessageBlockReceivedListener() {
        @Override
        public boolean onMessageBlockReceivedInThread(List<SocketMessageModel> msgList) {
            boolean handled = false;
            for (IMMessageListener listener : mMessageListeners) {
                handled |= listener.onReceivedMessageBlockInThread(msgList);
            }
            return handled;
        }
    };

    private IMManager() {
    }

    /**
     * Before init, a default option (IMOption.defaultOption) stands in, so callers never get null.
     */
    public static IMOption getOption() {
        if (mOption != null) {
            return mOption;
        }
        if (mDefaultOption == null) {
            mDefaultOption = IMOption.defaultOption();
        }
        return mDefaultOption;
    }

    public static void init(IMOption option) {
        mOption = option;
    }

    /**
     * Registers the status receiver, starts IMService (its first start command connects) and, when
     * the option enables it, the third-party push manager.
     */
    public static synchronized void startIM() {
        Application application = getOption().getApplication();
        registerReceiver(application);
        // Set before IMService.onCreate runs SocketMessageUtil.init, so cached blocks left from an
        // earlier run are drained at start.
        SocketMessageUtil.setOnMessageBlockReceivedListener(mBlockListener);
        isStarted = true;
        application.startService(new Intent(application, IMService.class));

        if (getOption().enableThirdPartyPush()) {
            mPushManager = getOption().getThirdPartyPushManager();
            if (mPushManager != null) {
                mPushManager.start();
            }
        }
    }

    /**
     * Stops IMService and the push manager started by startIM.
     */
    public static synchronized void stopIM() {
        stopIMWithoutThirdParty();
        if (mPushManager != null) {
            mPushManager.stop();
            mPushManager = null;
        }
    }

    /**
     * Stops IMService but keeps third-party push running, so pushes still arrive while the socket
     * is down.
     */
    public static synchronized void stopIMWithoutThirdParty() {
        isStarted = false;
        mStatus = BroadcastConstants.STATUS_TYPE_DISCONNECTED;
        Application application = getOption().getApplication();
        application.stopService(new Intent(application, IMService.class));
        // The service's own disconnect broadcasts arrive after this and are not delivered.
        unregisterReceiver(application);
    }

    public static boolean isConnected() {
        return isStarted && mStatus == BroadcastConstants.STATUS_TYPE_CONNECTED;
    }

    /**
     * IMService connects at once when its socket is not connected; nothing happens while IM is
     * stopped.
     */
    public static void reconnectImmediately() {
        if (!isStarted) {
            return;
        }
        Intent intent = getServiceIntent();
        intent.putExtra(IMService.EXTRA_RECONNECT_IMMEDIATELY, true);
        startService(intent);
    }

    /**
     * Hands the message to IMService. The result comes back as onMessageSent, onMessageSendFail
     * or onMessageSendFailIncludeDirtyWord. While IM is stopped it fails at once.
     */
    public static void sendMessage(SocketMessageModel message) {
        if (message == null) {
            return;
        }
        if (!isStarted) {
            for (IMMessageListener listener : mMessageListeners) {
                listener.onMessageSendFail(message);
            }
            return;
        }
        Intent intent = getServiceIntent();
        intent.putExtra(IMService.EXTRA_SEND_MSG, message);
        startService(intent);
    }

    /**
     * 下载消息中的媒体文件（mediakey）
     */
    public static void getMediaFileBySocketMessage(SocketMessageModel message) {
        getMediaFileBySocketMessage(message, null);
    }

    /**
     * 按 key 下载消息附带的文件，例如视频封面。A null or empty key downloads the message's
     * mediakey.
     */
    public static void getMediaFileBySocketMessage(SocketMessageModel message, String key) {
        if (message == null || !isStarted) {
            return;
        }
        Intent intent = getServiceIntent();
        intent.putExtra(IMService.EXTRA_DOWNLOAD_MEDIA_MSG, message);
        if (key != null) {
            intent.putExtra(IMService.EXTRA_DOWNLOAD_MEDIA_KEY, key);
        }
        startService(intent);
    }

    public static void addIMMessageListener(IMMessageListener listener) {
        if (listener != null) {
            mMessageListeners.add(listener);
        }
    }

    /**
     * Index 0 makes the listener the first to be called.
     */
    public static void addIMMessageListener(int index, IMMessageListener listener) {
        if (listener != null) {
            mMessageListeners.add(Math.max(0, Math.min(index, mMessageListeners.size())), listener);
        }
    }

    public static void removeIMMessageListener(IMMessageListener listener) {
        mMessageListeners.remove(listener);
    }

    public static void addIMStatusListener(IMStatusListener listener) {
        if (listener != null) {
            mStatusListeners.add(listener);
        }
    }

    public static void removeIMStatusListener(IMStatusListener listener) {
        mStatusListeners.remove(listener);
    }

    private static Intent getServiceIntent() {
        return new Intent(getOption().getApplication(), IMService.class);
    }

    private static void startService(Intent intent) {
        getOption().getApplication().startService(intent);
    }

    private static void registerReceiver(Context context) {
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dispatch(intent);
            }
        };
        IntentFilter filter = new IntentFilter(BroadcastConstants.ACTION);
        // IMService limits its broadcasts to this package, so the receiver need not be exported:
        // below API 33 it requires a signature permission that only this app holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, filter,
                    context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    private static void unregisterReceiver(Context context) {
        if (mReceiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(mReceiver);
        } catch (Exception ignored) {
        }
        mReceiver = null;
    }

    /**
     * Turns one IMService broadcast into listener calls. Media events go to both overloads of
     * each IMMessageListener callback.
     */
    private static void dispatch(Intent intent) {
        int statusType = intent.getIntExtra(BroadcastConstants.EXTRA_STATUS_TYPE, -1);
        Serializable content = intent.getSerializableExtra(BroadcastConstants.EXTRA_MSG_CONTENT);
        Serializable transport = intent.getSerializableExtra(BroadcastConstants.EXTRA_TRANSPORT_INFO);
        SocketMessageModel message = content instanceof SocketMessageModel ? (SocketMessageModel) content : null;
        TransportInfoModel info = transport instanceof TransportInfoModel ? (TransportInfoModel) transport : null;

        switch (statusType) {
            case BroadcastConstants.STATUS_TYPE_CONNECTING:
                mStatus = statusType;
                for (IMStatusListener listener : mStatusListeners) listener.onConnecting();
                break;
            case BroadcastConstants.STATUS_TYPE_CONNECTED:
                mStatus = statusType;
                for (IMStatusListener listener : mStatusListeners) listener.onConnected();
                break;
            case BroadcastConstants.STATUS_TYPE_DISCONNECTING:
                mStatus = statusType;
                for (IMStatusListener listener : mStatusListeners) listener.onDisconnecting();
                break;
            case BroadcastConstants.STATUS_TYPE_DISCONNECTED:
                mStatus = statusType;
                for (IMStatusListener listener : mStatusListeners) listener.onDisconnected();
                break;
            case BroadcastConstants.STATUS_TYPE_EXCEPTION:
                mStatus = statusType;
                for (IMStatusListener listener : mStatusListeners) listener.onException();
                break;
            case BroadcastConstants.STATUS_TYPE_MSG:
                if (message == null) break;
                for (IMMessageListener listener : mMessageListeners) listener.onReceiveMessage(message);
                break;
            case BroadcastConstants.STATUS_TYPE_SENT:
                if (message == null) break;
                for (IMMessageListener listener : mMessageListeners) listener.onMessageSent(message);
                break;
            case BroadcastConstants.STATUS_TYPE_SEND_FAIL:
                if (message == null) break;
                for (IMMessageListener listener : mMessageListeners) listener.onMessageSendFail(message);
                break;
            case BroadcastConstants.STATUS_TYPE_SEND_FAIL_DIRTY_WORD:
                if (message == null) break;
                String dirtyWord = takeDirtyWordHint(message);
                for (IMMessageListener listener : mMessageListeners) listener.onMessageSendFailIncludeDirtyWord(message, dirtyWord);
                break;
            case BroadcastConstants.STATUS_TYPE_DOWNLOADING:
                if (info == null) break;
                for (IMMessageListener listener : mMessageListeners) {
                    listener.onDownloadingMediaMessage(info.socketMessageModel, info.progress);
                    listener.onDownloadingMediaMessage(info);
                }
                break;
            case BroadcastConstants.STATUS_TYPE_DOWNLOADED:
                if (info == null) break;
                for (IMMessageListener listener : mMessageListeners) {
                    listener.onDownloadedMediaMessage(info.socketMessageModel, info.filePath);
                    listener.onDownloadedMediaMessage(info);
                }
                break;
            case BroadcastConstants.STATUS_TYPE_DOWNLOAD_ERROR:
                if (info == null) break;
                for (IMMessageListener listener : mMessageListeners) {
                    listener.onDownloadMediaMessageError(info.socketMessageModel, info.message);
                    listener.onDownloadMediaMessageError(info);
                }
                break;
            case BroadcastConstants.STATUS_TYPE_UPLOADING:
                if (info == null) break;
                for (IMMessageListener listener : mMessageListeners) {
                    listener.onUploading(info.socketMessageModel, info.progress);
                    listener.onUploading(info);
                }
                break;
            case BroadcastConstants.STATUS_TYPE_UPLOADED:
                if (info == null) break;
                // The uploader reports the object key as the remote address of the file.
                for (IMMessageListener listener : mMessageListeners) {
                    listener.onUploaded(info.socketMessageModel, info.key);
                    listener.onUploaded(info);
                }
                break;
            case BroadcastConstants.STATUS_TYPE_UPLOAD_ERROR:
                if (info == null) break;
                for (IMMessageListener listener : mMessageListeners) {
                    listener.onUploadFail(info.socketMessageModel, info.message);
                    listener.onUploadFail(info);
                }
                break;
            default:
                break;
        }
    }

    /**
     * IMService packs {"isDirtyWord", "dirtyWordHint", "mediaFilePath"} as JSON into the message's
     * mediaFilePath. The hint is returned and the message's own file path is put back.
     */
    @SuppressWarnings("unchecked")
    private static String takeDirtyWordHint(SocketMessageModel message) {
        if (message.data == null || !(message.data.get("mediaFilePath") instanceof String)) {
            return null;
        }
        Map<String, Object> map = JsonHelper.json2Map((String) message.data.get("mediaFilePath"));
        if (map == null || !map.containsKey("dirtyWordHint")) {
            return null;
        }
        if (map.get("mediaFilePath") != null) {
            message.data.put("mediaFilePath", map.get("mediaFilePath"));
        } else {
            message.data.remove("mediaFilePath");
        }
        Object hint = map.get("dirtyWordHint");
        return hint != null ? hint.toString() : null;
    }
}
