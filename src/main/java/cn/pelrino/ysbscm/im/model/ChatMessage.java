/*
 * Holds one chat message as a row of the "Chat" table, keyed by msgid, with sender, receiver,
 * media, location and delivery-state fields. Equality depends only on msgid. A flag set through
 * needSetMediaFilepathWhileInsertOrUpdate decides whether getColumns reports the mediaFilePath
 * column or leaves it out.
 */
package cn.pelrino.ysbscm.im.model;

import cn.pelrino.ysbscm.database.model.DBModelBase;

import com.eltetor.database.base.Column;
import com.eltetor.database.interfaces.DBField;
import com.eltetor.database.interfaces.PrimaryKey;
import com.brivovik.im.constants.ClientTypeConstants;

import java.util.Date;

public class ChatMessage extends DBModelBase {
    /**
     * Recall state kept in status: 0 means not recalled and 1 means recalled, which isMsgRecall
     * tests for.
     */
    public final static int STATUS_RECALL_NOT = 0;
    public final static int STATUS_RECALL_DONE = 1;
    @PrimaryKey
    @DBField
    public String msgid;

    @DBField
    public Date rtime;

    @DBField
    public Date ctime;

    @DBField
    public String content;

    @DBField
    public String store;

    @DBField
    public int tosi;

    @DBField
    public int fromtype;

    @DBField
    public int fromid;

    @DBField
    public int totype;

    @DBField
    public int toid;

    @DBField
    public String todi;

    @DBField
    public int msgtype;

    @DBField
    public int oritotype;

    @DBField
    public int oritoid;

    @DBField
    public String oritonickname;

    @DBField
    public Integer chatgroupid;

    @DBField
    public String oritoheadurl;

    @DBField
    public String oritostore;

    @DBField
    public String headurl;

    @DBField
    public String mediaurl;

    @DBField
    public String mediakey;

    @DBField
    public String mediaFilePath;

    @DBField
    public int mediatype;

    @DBField
    public int mediaLength;

    @DBField
    public String nickname = "";

    /**
     * Both coordinates start at -1 until a value is assigned.
     */
    @DBField
    public double latitude = -1;

    @DBField
    public double longitude = -1;

    @DBField
    public boolean issend = false;

    @DBField
    public boolean isreceive = false;

    @DBField
    public boolean isread = false;

    @DBField
    public boolean issending = false;

    @DBField
    public boolean isPlayMedia = false;

    @DBField
    public boolean isUploadFinished = false;

    @DBField
    public boolean isShowIMTime = true;

    /**
     * revokeCode and revokeMsg carry no DBField annotation, unlike the fields around them.
     */
    public int revokeCode ; //消息撤回返回的code
    public String revokeMsg; //消息撤回返回的msg

    @DBField
    public int status = STATUS_RECALL_NOT;

    @DBField
    public Date msgRecallTime;

    /**
     * Defaults to true, in which case getColumns returns the parent's columns unchanged.
     */
    private boolean needSetMediaFilepath = true;

    public boolean isMsgRecall() {
        return status == STATUS_RECALL_DONE;
    }

    public boolean isGroupChat(){
        // True only when the receiver type is the group client type, so toid then names a group.
        return totype == ClientTypeConstants.CLIENT_TYPE_GROUP;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof ChatMessage) {
            ChatMessage model = (ChatMessage) obj;
            // A null msgid on either side gives false, so a message without msgid is not even
            // equal to itself.
            if (model.msgid != null && msgid != null) {
                return model.msgid.equals(msgid);
            }
        }
        return false;
    }

    @Override
    public Column[] getColumns() {
        Column[] columns = super.getColumns();
        if (needSetMediaFilepath) {
            return columns;
        }

        //去掉mediaFilePath列
        Column[] actualColumns = new Column[columns.length - 1];
        int count = 0;
        for (Column column : columns) {
            if (!column.getColumnName().equals("mediaFilePath")) {
                actualColumns[count++] = column;
            }
        }
        return actualColumns;
    }

    /**
     * Pass false to make later getColumns calls omit mediaFilePath, and true to include it again.
     */
    public void needSetMediaFilepathWhileInsertOrUpdate(boolean need) {
        needSetMediaFilepath = need;
    }

    @Override
    public String getTableName() {
        return "Chat";
    }
}
