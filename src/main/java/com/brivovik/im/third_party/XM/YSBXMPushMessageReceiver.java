/*
 * Receives Xiaomi push callbacks and passes them on to the shared third-party handling. A
 * successful register result sends the reg ID as the token. A clicked notification opens
 * ThirdPartyNotifyActivity and broadcasts a clicked-message model. Arrived notifications and
 * pass-through messages are only broadcast, each with its own model type. Command results and
 * message callbacks also record the latest reg ID, alias, topic, user account, accept-time window
 * and content in this receiver's fields.
 */
package com.brivovik.im.third_party.XM;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.eltetor.common.logger.LogUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.brivovik.im.third_party.ThirdPartyMessageReceiveHandler;
import com.brivovik.im.third_party.ThirdPartyNotifyActivity;
import com.brivovik.im.third_party.model.ThirdPartyPushModel;
import com.brivovik.im.third_party.util.ThirdPartyMessageTransferHelper;

import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming this receiver.
 */
@Keep
public class YSBXMPushMessageReceiver extends PushMessageReceiver {
    private String mRegId;

    private String mMessage;
    private String mAlias;
    private String mTopic;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;
    private String mCommand;
    private String mReason;
    private long mResultCode = -1;


    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The arguments are read with guards. A null or empty list gives null for both values, and
        // a one-element list such as ["abc"] gives cmdArg1 "abc" and cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Only a zero result code counts as success. On failure nothing is stored or sent, so
            // no token reaches the helper.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                LogUtil.LogMsg(YSBXMPushMessageReceiver.class, "收到token->" + mRegId);
                ThirdPartyMessageTransferHelper.sendToken(context, mRegId);
            }
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        // Only one identity is recorded, checked in the order topic, alias, user account. For
        // example, a message with both topic and alias set updates only mTopic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        LogUtil.LogMsg(YSBXMPushMessageReceiver.class, "点击通知栏消息->" + mMessage);
        Intent intent = new Intent(context, ThirdPartyNotifyActivity.class);
        ThirdPartyPushModel model=ThirdPartyMessageReceiveHandler.getNotificationClickedMessageModel(message,null);
        // Uses the same Parcelable extra and NEW_TASK launch as the vivo receiver. The model is
        // built once, passed to the activity and then broadcast.
        intent.putExtra("from_self_message",(Parcelable) model);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
        LogUtil.LogMsg(YSBXMPushMessageReceiver.class, "拉起页面->" + ThirdPartyNotifyActivity.class.getName());
        ThirdPartyMessageTransferHelper.sendThirdPartyModelBroadcast(context,model);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // On success the log shows the first argument; on failure it shows a fixed failure text
        // instead.
        String log = "收到命令返回->" + command + " 结果是->" + (message.getResultCode() == 0L ? cmdArg1 : "失败");
        LogUtil.LogMsg(YSBXMPushMessageReceiver.class, log);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                // Unlike onReceiveRegisterResult, this branch only stores the reg ID and sends no
                // token.
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // Accept-time carries two arguments, stored as the start and end of the window. For
            // example, ["08:00","22:00"] sets mStartTime to the first and mEndTime to the second.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        LogUtil.LogMsg(YSBXMPushMessageReceiver.class, "收到通知栏消息->" + mMessage);
        // An arrival only broadcasts a notification model. No activity is opened here; that
        // happens only on a click.
        ThirdPartyMessageTransferHelper.sendThirdPartyModelBroadcast(context,ThirdPartyMessageReceiveHandler.getNotificationMessageModel(message,null));

    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        LogUtil.LogMsg(YSBXMPushMessageReceiver.class, "收到透传消息->" + mMessage);
        // Pass-through content is broadcast as a pass-through model, built by the same helper the
        // OPPO services use.
        ThirdPartyMessageTransferHelper.sendThirdPartyModelBroadcast(context,ThirdPartyMessageReceiveHandler.getPassThroughMessageModel(message,null));

    }


}
