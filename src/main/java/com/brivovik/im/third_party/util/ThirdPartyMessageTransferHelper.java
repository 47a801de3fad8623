/*
 * Relays push models inside the app through a package-scoped broadcast. A lazily created singleton
 * holds the context, the registered receiver and a listener list. init must run before anything
 * can be received, and it first tears down earlier state through destroy. Senders call sendToken
 * or sendThirdPartyModelBroadcast, which put the model in an intent extra. The receiver reads the
 * model back and hands it to each listener, dropping those that return true.
 */
package com.brivovik.im.third_party.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Parcelable;

import com.eltetor.common.logger.LogUtil;
import com.brivovik.im.third_party.ThirdPartyMessageReceiveHandler;
import com.brivovik.im.third_party.model.ThirdPartyPushModel;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyMessageTransferHelper {
    private Context mContext;
    //-----------------------------静态化开始------------------------------//
    private static ThirdPartyMessageTransferHelper mInstance;
    private static final String EXTRA_THIRD_PARTY_MODEL = "third_party_model";
    //-----------------------------静态化结束------------------------------//

    public interface IReceiveListener {
        /**
         * Return true to be removed after this delivery; return false to keep receiving later
         * messages.
         */
        boolean onReceive(ThirdPartyPushModel model);
    }

    private List<IReceiveListener> listeners = new ArrayList<>();
    /**
     * Not final: init prefixes it with the package name, and both the filter and every outgoing
     * intent read whatever value it holds at that moment.
     */
    private static String ACTION_DEFAULT = "dsdflkjlasjdflkj";

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null || !action.equals(ACTION_DEFAULT)) {
                return;
            }
            ThirdPartyPushModel model = intent.getParcelableExtra(EXTRA_THIRD_PARTY_MODEL);
            if (model == null) {
                return;
            }
            String json = model.toJsonFormatString();
            LogUtil.LogMsg(ThirdPartyMessageTransferHelper.class, "已转发消息\n" + json);

            // Iterating over a snapshot lets a listener be removed during delivery without
            // disturbing the loop.
            List<IReceiveListener> temp = new ArrayList<>(listeners);

            for (int i = 0; i < temp.size(); i++) {
                IReceiveListener iReceiveListener = temp.get(i);
                boolean result = iReceiveListener.onReceive(model);
                // Removal hits the live list, not the snapshot, so a one-shot listener is gone
                // before the next broadcast.
                if (result) {
                    listeners.remove(iReceiveListener);
                }
            }
        }
    };

    private ThirdPartyMessageTransferHelper() {
    }


    public static void addListener(IReceiveListener listener) {
        getInstance().listeners.add(listener);
    }

    public static void clearListeners() {
        getInstance().listeners.clear();
    }

    /**
     * Does nothing unless init stored a context. Otherwise it unregisters the receiver, drops the
     * listeners and clears the singleton, so the next getInstance builds a fresh one. Exceptions,
     * such as unregistering a receiver that is not registered, are logged instead of thrown.
     */
    public static void destroy() {
        try {
            if (getInstance().mContext == null) {
                return;
            }
            getInstance().unregisterBroadReceiver();
            getInstance().mContext = null;
            getInstance().listeners.clear();
            getInstance().listeners = null;

            mInstance = null;
        } catch (Exception e) {
            LogUtil.LogErr(ThirdPartyMessageTransferHelper.class, e);
        }
    }

    //-----------------------------静态化开始------------------------------//

    public static ThirdPartyMessageTransferHelper getInstance() {
        if (mInstance == null) {
            mInstance = new ThirdPartyMessageTransferHelper();
        }
        return mInstance;
    }

    public static void init(Context context) {
        // The previous context and receiver are released first, so a repeated init re-registers
        // against the new context. Listeners added earlier are cleared as well whenever a context
        // had been stored.
        destroy();
        if (context == null) {
            return;
        }
        if (getInstance().mContext != null) {
            return;
        }

        // For package com.example.app the action becomes "com.example.app_" followed by the old
        // value. The startsWith check stops repeated init calls from stacking the prefix.
        if (!ACTION_DEFAULT.startsWith(context.getPackageName() + "_")) {
            ACTION_DEFAULT = context.getPackageName() + "_" + ACTION_DEFAULT;
        }
        getInstance().mContext = context;
        getInstance().registerBroadcastReceiver();
    }

    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter(ACTION_DEFAULT);
        // Only this app's broadcasts reach the receiver: on API 33 and above it is registered as
        // not exported, below that it requires a signature permission that only this app holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter,
                    mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    public static void removeListener(IReceiveListener listener) {
        getInstance().listeners.remove(listener);
    }

    public static void sendThirdPartyModelBroadcast(Context context, ThirdPartyPushModel model) {
        String json = model.toJsonFormatString();
        LogUtil.LogMsg(ThirdPartyMessageTransferHelper.class, "正在转发消息\n" + json);
        Intent intent = new Intent();
        intent.setAction(ACTION_DEFAULT);
        intent.putExtra(EXTRA_THIRD_PARTY_MODEL, (Parcelable) model);
        // An explicit context wins; with null the context from init is used, and if neither exists
        // the broadcast is skipped without error.
        Context target = context != null ? context : getInstance().mContext;
        if (target != null) {
            // Limiting the intent to this package keeps it from reaching other apps.
            intent.setPackage(target.getPackageName());
            target.sendBroadcast(intent);
        }
    }

    public static void sendToken(Context context, String token) {
        // ThirdPartyMessageReceiveHandler wraps the token into a push model, which is then sent
        // like any other model.
        sendThirdPartyModelBroadcast(context, ThirdPartyMessageReceiveHandler.getTokenMessageModel(token));
    }

    private void unregisterBroadReceiver() {
        mContext.unregisterReceiver(mReceiver);
    }
    //-----------------------------静态化结束------------------------------//
}
