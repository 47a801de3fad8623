/*
 * Generic base for vendor push managers. The constructor saves the notification click target's
 * class name for ThirdPartyNotifyActivity. It also builds a helper listener that posts each
 * incoming ThirdPartyPushModel to a Handler, and the Handler callback dispatches the model by flag
 * to the registered ThirdPartyMessageReceiveHandlers. start initialises
 * ThirdPartyMessageTransferHelper and then adds the listener; stop destroys the helper. Subclasses
 * supply getType and usually add vendor token work around start and stop.
 */
package com.brivovik.im.third_party;

import android.os.Handler;
import android.os.Message;

import com.eltetor.common.FileUtil;
import com.eltetor.common.logger.LogUtil;
import com.brivovik.im.third_party.model.ThirdPartyPushModel;
import com.brivovik.im.third_party.util.ThirdPartyMessageTransferHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class ThirdPartyPushManager<T extends ThirdPartyPushOption> {
    private T mOption;
    private Handler mHandler;
    private Handler.Callback mCallback;
    private ThirdPartyMessageTransferHelper.IReceiveListener _iReceiveListener;

    /**
     * Handlers are kept in insertion order; adding the same handler twice makes it run twice per
     * message.
     */
    protected List<ThirdPartyMessageReceiveHandler> _thirdPartyMessageReceiveHandlers;

    public ThirdPartyPushManager(T option) {
        mOption = option;

        _thirdPartyMessageReceiveHandlers = new ArrayList<>();
        mCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                ThirdPartyPushModel info = (ThirdPartyPushModel) message.obj;
                onMessageToUIThread(info);
                // Returning false lets the Handler also call its own handleMessage, which does
                // nothing here.
                return false;
            }
        };
        // new Handler(Callback) binds to the constructing thread's Looper, so the constructor must
        // run on a thread that has one; built on the main thread, dispatch happens there.
        mHandler = new Handler(mCallback);
        _iReceiveListener = new ThirdPartyMessageTransferHelper.IReceiveListener() {
            @Override
            public boolean onReceive(ThirdPartyPushModel model) {
                sendMsgToMainThread(model);
                return false;
            }
        };
        // The name is stored under "thirdPartyPushIntentActivity", the key
        // ThirdPartyNotifyActivity reads.
        FileUtil.saveContextFile(mOption.getApplication(), "thirdPartyPushIntentActivity", mOption.getMessageClickIntentActivityClass().getName());
    }

    public void addReceiverListener(ThirdPartyMessageReceiveHandler handler) {
        _thirdPartyMessageReceiveHandlers.add(handler);
    }

    public void clearReceiverListener() {
        _thirdPartyMessageReceiveHandlers.clear();
    }

    public T getOption() {
        return mOption;
    }

    protected void log(Object tag) {
        LogUtil.LogMsg(getClass(), tag != null ? tag.toString() : "null");
    }

    protected void onMessageToUIThread(ThirdPartyPushModel model) {
        log("收到广播消息->(" + model.toJsonString() + ")");
        // The snapshot lets a handler add or remove handlers during dispatch without a
        // ConcurrentModificationException.
        List<ThirdPartyMessageReceiveHandler> handlers = new ArrayList<ThirdPartyMessageReceiveHandler>(_thirdPartyMessageReceiveHandlers);

        for (ThirdPartyMessageReceiveHandler handler : handlers) {
            // A handler removed by an earlier handler during the same dispatch is skipped.
            if (!_thirdPartyMessageReceiveHandlers.contains(handler)) {
                continue;
            }
            // A model with a flag outside 1 to 4 reaches no handler.
            switch (model.flag) {
                case ThirdPartyMessageReceiveHandler.FLAG_TOKEN:
                    handler.onReceiveToken((String) model.serializableExtra);
                    break;
                case ThirdPartyMessageReceiveHandler.FLAG_PASS_THROUGH_MESSAGE:
                    handler.onReceivePassThroughMessage(model);
                    break;
                case ThirdPartyMessageReceiveHandler.FLAG_NOTIFICATION_MESSAGE:
                    handler.onReceiveNotificationMessage(model);
                    break;
                case ThirdPartyMessageReceiveHandler.FLAG_NOTIFICATION_MESSAGE_CLICKED:
                    handler.onNotificationMessageClick(model);
                    break;
            }
        }
    }

    public void removeReceiverListener(ThirdPartyMessageReceiveHandler handler) {
        _thirdPartyMessageReceiveHandlers.remove(handler);
    }

    protected void sendMsgToMainThread(Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    public void start() {
        ThirdPartyMessageTransferHelper.init(mOption.getApplication());
        // The helper is initialised before the listener is added to it.
        ThirdPartyMessageTransferHelper.addListener(_iReceiveListener);
    }

    public void stop() {
        ThirdPartyMessageTransferHelper.destroy();
    }

    public abstract int getType();
}
