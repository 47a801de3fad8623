/*
 * Records a read notice for a conversation in table MsgReadBroadcast, keyed by the logged-in
 * provider plus the peer's id and type. The constructor stamps providerId from LoginHelper.
 * setFromChatMessage fills the remaining fields from a ChatMessage, converting its creation time
 * to seconds and treating the group as the peer for group messages.
 */
package cn.pelrino.ysbscm.im.model;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.database.model.DBModelBase;

import com.eltetor.database.interfaces.DBField;
import com.eltetor.database.interfaces.PrimaryKey;
import com.brivovik.im.constants.ClientTypeConstants;
import com.brivovik.im.constants.MessageTypeConstants;

public class MessageReadBroadcastModel extends DBModelBase {
    @PrimaryKey
    @DBField
    public int providerId; // 当前登录的 providerId

    @PrimaryKey
    @DBField
    public int fromid;
    @PrimaryKey
    @DBField
    public int fromtype;
    @DBField
    public String msgid;
    @DBField
    public long ctime;
    @DBField
    public long readctime;
    /**
     * Defaults to the read-notify message type, so new instances need no type set.
     */
    @DBField
    public int msgtype = MessageTypeConstants.MSG_TYPE_SCM_ONLY_NOTIFY_MSG_READED;

    @DBField
    public int origfromid;
    @DBField
    public int origfromtype;

    public MessageReadBroadcastModel() {
        providerId = LoginHelper.getProviderId();
    }

    @Override
    public String getTableName() {
        return "MsgReadBroadcast";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof MessageReadBroadcastModel)) {
            return false;
        }

        MessageReadBroadcastModel model = (MessageReadBroadcastModel) obj;
        // Only the three primary-key fields are compared; msgid and times are ignored.
        return providerId == model.providerId && fromid == model.fromid && fromtype == model.fromtype;
    }

    public void setFromChatMessage(ChatMessage chatMessage) {
        if (chatMessage == null) {
            return;
        }

        msgid = chatMessage.msgid;
        // Converts milliseconds to whole seconds, e.g. 1500 ms becomes 1; chatMessage.ctime must
        // be non-null here.
        ctime = chatMessage.ctime.getTime() / 1000;
        // For a group message the peer is the group (toid, totype), e.g. toid 88 gives fromid 88;
        // otherwise it is the sender (fromid, fromtype).
        fromid = chatMessage.totype == ClientTypeConstants.CLIENT_TYPE_GROUP ? chatMessage.toid : chatMessage.fromid;
        fromtype = chatMessage.totype == ClientTypeConstants.CLIENT_TYPE_GROUP ? chatMessage.totype : chatMessage.fromtype;
        // The read time is set equal to the message's creation time in seconds.
        readctime = ctime;
    }
}
