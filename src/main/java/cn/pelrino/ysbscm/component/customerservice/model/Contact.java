/*
 * Database row for one chat partner or group under one owning user ID, holding recent-message
 * fields, an unread count and a pin flag. userid and belongUserID together form the primary key
 * and also decide equals. getColumns can leave out the isTop column so that a write keeps the
 * stored pin state. saveAndUpdateChatRoomBDUser merges salesman members into a history list,
 * putting the newest first.
 */
package cn.pelrino.ysbscm.component.customerservice.model;

import cn.pelrino.ysbscm.database.model.DBModelBase;
import cn.pelrino.ysbscm.im.model.ChatRoomUserModel;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;

import com.eltetor.database.base.Column;
import com.eltetor.database.interfaces.DBField;
import com.eltetor.database.interfaces.PrimaryKey;
import com.brivovik.im.constants.ClientTypeConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class Contact extends DBModelBase {

    /**
     * This is half of a composite key with belongUserID; equals compares the same pair.
     */
    @DBField
    @PrimaryKey
    public long userid;//userId
    @DBField
    public String username;//userName
    @DBField
    public String usershortname;//用户名称
    @DBField
    public String headurl;//用户头像
    @DBField
    public String recentMsg;//简述类型的msg
    @DBField
    public String recentMsgId;
    @DBField
    public String recentMsgMediaKey;
    @DBField
    public boolean isRecentMsgSend;
    @DBField
    public Date recentMsgTime;
    @DBField
    public String store;
    /**
     * Defaults to 1; isGroup compares it with ClientTypeConstants.CLIENT_TYPE_GROUP.
     */
    @DBField
    public int usertype = 1;
    @DBField
    public String fdcPinyin;//姓名首字母
    @DBField
    public String fdcSignature;//编辑签名
    @DBField
    @PrimaryKey
    public String belongUserID;
    @DBField
    public int storeId;
    @DBField
    public int timeoutState;
    @DBField
    public boolean isReply;
    @DBField
    public boolean isTop;
    @DBField
    public String alertMsgId;
    @DBField
    public boolean isToDo;
    public List<ChatRoomUserModel> chatRoomUserHisList;
    @DBField
    public List<ChatRoomUserModel> chatRoomUsers;
    /**
     * Read by getColumns; while true, isTop stays among the written columns.
     */
    private boolean needSetTop = true;

    @DBField
    public int unreadMsgCount = 0;
    public boolean isFirstChat = false;//是否是第一次沟通
    @DBField
    public List<ChatRoomUserModel> chatRoomBDUserList = new ArrayList<>();

    public static class Type {

        public static final int PROFESSIONAL = 1;
        public static final int PUBLIC = 2;
        public static final int INDUSTRY = 3;
        public static final int SALESMAN = 4;
    }

    @Override
    public String getTableName() {
        return "Contact";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;

        if (obj instanceof Contact) {
            Contact other = (Contact) obj;
            // Two contacts match when both the user ID and the owning ID agree; two null owning
            // IDs count as equal.
            return other.userid == userid && (other.belongUserID == null ? belongUserID == null : other.belongUserID.equals(belongUserID));
        }
        return false;
    }

    public static class User {

        public static final int ANNOUNCEMENT = -1;
        public static final int SYSTEM_MESSAGE = -2;
        public static final int SYSTEM = -3;
    }

    public boolean isGroup() {
        return usertype == ClientTypeConstants.CLIENT_TYPE_GROUP;
    }

    /**
     * Returns the first member of the stored chatRoomUsers whose userType matches. Returns null
     * when the list is empty or nothing matches.
     */
    public ChatRoomUserModel getChatRoomUserInGroup(int userType) {
        if (CollectionUtil.isCollectionNotEmpty(chatRoomUsers)) {
            for (ChatRoomUserModel chatRoomUserModel : chatRoomUsers) {
                if (chatRoomUserModel.userType == userType) {
                    return chatRoomUserModel;
                }
            }
        }
        return null;
    }

    @Override
    public Column[] getColumns() {
        Column[] inheritColumns = super.getColumns();
        if (needSetTop) {
            return inheritColumns;
        }
        // Relies on exactly one inherited column being named isTop. With 20 inherited columns, the
        // copy has 19 slots, filled in order with the rest.
        Column[] finalColumns = new Column[inheritColumns.length - 1];
        int index = 0;
        for (Column column : inheritColumns) {
            if (!column.getColumnName().equals("isTop")) {
                finalColumns[index++] = column;
            }
        }
        return finalColumns;
    }

    /**
     * Pass false before an insert or update that must not overwrite the stored isTop value; the
     * flag stays set until it is changed again.
     */
    public void needSetIsTopWhileInsertOrUpdate(boolean need) {
        needSetTop = need;
    }

    /**
     * Mutates and returns historyChatRoomBDUsers itself, so that list must be non-null and
     * modifiable; the null removal runs outside the try. Example: history [A, B] with new users
     * [A2], where A2 is a salesman sharing A's userId, gives [A2, B]. If this contact's
     * chatRoomUsers then holds salesman C, the result is [C, A2, B].
     */
    public List<ChatRoomUserModel> saveAndUpdateChatRoomBDUser(List<ChatRoomUserModel> historyChatRoomBDUsers, List<ChatRoomUserModel> newChatRoomDBUsers, List<ChatRoomUserModel> chatRoomUsers) {
        historyChatRoomBDUsers.removeAll(Collections.singleton(null));

        ChatRoomUserModel newSale = null;
        try {
            // For each new user, the first history entry with the same userId is dropped. Only
            // salesmen are re-added, at the front, so a matching non-salesman leaves history
            // without a replacement.
            for (ChatRoomUserModel newUser : newChatRoomDBUsers) {
                // remove through the iterator to avoid ConcurrentModificationException
                Iterator<ChatRoomUserModel> oldIterator = historyChatRoomBDUsers.iterator();
                while (oldIterator.hasNext()) {
                    ChatRoomUserModel oldUser = oldIterator.next();
                    if (oldUser == null || oldUser.userId == newUser.userId) {
                        oldIterator.remove();
                        break;
                    }
                }
                if (!historyChatRoomBDUsers.contains(newUser)) {
                    if (newUser.userType == Type.SALESMAN) {
                        historyChatRoomBDUsers.add(0, newUser);
                    }
                }
            }

            // The argument only gates the lookup; getChatRoomUserInGroup reads this object's
            // chatRoomUsers field, not the parameter.
            if (CollectionUtil.isCollectionNotEmpty(chatRoomUsers)) {
                newSale = getChatRoomUserInGroup(Type.SALESMAN);
            }

            if (newSale != null) {
                Iterator<ChatRoomUserModel> historyIterator = historyChatRoomBDUsers.iterator();
                while (historyIterator.hasNext()) {
                    ChatRoomUserModel history = historyIterator.next();
                    if (history == null || history.userId == newSale.userId) {
                        historyIterator.remove();
                        break;
                    }
                }

                if (!historyChatRoomBDUsers.contains(newSale)) {
                    historyChatRoomBDUsers.add(0, newSale);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historyChatRoomBDUsers;
    }
}
