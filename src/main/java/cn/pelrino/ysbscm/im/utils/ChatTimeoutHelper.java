/*
 * Marks each chat contact with a reply-timeout level and stores it, and can rebuild the contacts'
 * latest-message and reply fields from stored chat history. One shared instance from getHelper
 * holds public fields that the methods read: the isOpen switch, the warning and limit thresholds
 * in minutes, and isNeedWashData. The salesman and shop update methods take a contact list from
 * SessionHelper, grade each contact against server time and write the list back through
 * SCMDBManager. fillContactBelowVersion18 works on its own thread: it loads all Contact and Chat
 * rows, keeps the newest message per conversation, copies each contact's newest matching message
 * into it, saves the contacts and calls the listener.
 */
package cn.pelrino.ysbscm.im.utils;

import android.database.Cursor;
import android.text.TextUtils;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.component.customerservice.util.SessionHelper;
import cn.pelrino.ysbscm.database.SCMDBManager;
import cn.pelrino.ysbscm.im.model.ChatMessage;
import cn.pelrino.ysbscm.im.net.IMServerTime;

import com.brivovik.im.constants.ClientTypeConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理联系人消息的回复状况及超时状态
 */
public class ChatTimeoutHelper {

    /**
     * When false, every contact is graded 0 regardless of age; the constructor starts it false.
     */
    public boolean isOpen;

    /**
     * 超时告警阈值，单位分钟，默认为900分钟
     */
    public int timeoutWarning;

    /**
     * 超时阈值，单位分钟，默认为960分钟
     */
    public int timeoutLimit;

    /**
     * Defaults are a limit of 16 * 60 = 960 and a warning of 15 * 60 = 900 minutes. The warning
     * must stay below the limit, because the limit branch is checked first and state 1 would
     * otherwise never be reached.
     */
    private ChatTimeoutHelper() {
        isOpen = false;
        timeoutLimit = 16 * 60;
        timeoutWarning = 15 * 60;
        isNeedWashData = false;
    }

    /**
     * volatile lets the double-checked locking in getHelper hand out a fully built instance, and
     * the lock is taken only while helper is still null.
     */
    private static volatile ChatTimeoutHelper helper;
    public static ChatTimeoutHelper getHelper() {
        if (helper == null) {
            synchronized (ChatTimeoutHelper.class) {
                if (helper == null) {
                    helper = new ChatTimeoutHelper();
                }
            }
        }
        return helper;
    }

    /**
     * The salesman and shop variants differ only in which SessionHelper list they grade.
     */
    public void updateTimeoutStateForSalesman() {
        List<Contact> contactList = SessionHelper.getInstance().getContactListForSalesman();
        updateTimeoutState(contactList);
    }

    public void updateTimeoutStateForShop() {
        List<Contact> contactList = SessionHelper.getInstance().getContactList();
        updateTimeoutState(contactList);
    }

    private void updateTimeoutState(List<Contact> contactList) {
        try {
            // Age is measured against IMServerTime rather than the device clock.
            long current = IMServerTime.getServerTime().getTime();
            for (Contact contact : contactList) {
                // 0: 未超时，1: 超时告警，2: 已超时
                if (contact.isReply || !isOpen) {
                    contact.timeoutState = 0;
                } else {
                    long diff = current - contact.recentMsgTime.getTime();
                    // Integer division truncates to whole minutes. A message 959 min 50 s old
                    // gives 959, which is below the 960 limit, so with the defaults it gets 1.
                    // From 900 to 959 minutes a contact gets 1, from 960 it gets 2, and a future
                    // recentMsgTime gives a negative difference and 0.
                    long minuteDiff = diff / 1000 / 60;

                    if (minuteDiff >= timeoutLimit) {
                        contact.timeoutState = 2;
                    } else if (minuteDiff >= timeoutWarning) {
                        contact.timeoutState = 1;
                    } else {
                        contact.timeoutState = 0;
                    }
                }
            }
            // The whole list is written back in one call after the loop. An exception anywhere,
            // such as a null recentMsgTime on an unreplied contact, skips this write, although
            // contacts graded before it keep their new state in memory.
            SCMDBManager.getInstance().insertOrUpdate(contactList.toArray(new Contact[]{}));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //----------------------用于遗留方法处理的部分----------------------//
    public boolean isNeedWashData;

    /**
     * 遍历历史所有消息计算联系人是否需要被回复，
     * 为了不阻塞其他操作，放在新线程中进行，清洗完毕后回调。
     */
    public void fillContactBelowVersion18(final WashResultListener listener) {
        // The flag is read through the singleton; when it is false the listener is called at once
        // on the caller's thread and nothing is scanned.
        if (!helper.isNeedWashData) {
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        //遍历Chat表，填充Contact表的recentMsgId、isRecentMsgSend、isReply字段

        final long updateBeginTime = System.currentTimeMillis();
        // All database work runs on a new thread, so onFinish is delivered on that thread and not
        // on the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Contact> contactList = new ArrayList<>();
                    // Every Contact row is loaded into memory. An empty table, or a cursor that
                    // cannot move to its first row, calls onFinish and returns, and the finally
                    // block still closes the cursor.
                    Cursor cursor = SCMDBManager.getInstance().query("select * from Contact");
                    try {
                        if (cursor != null && cursor.getCount() > 0) {
                            if(cursor.moveToFirst()) {
                                do {
                                    Contact contact = new Contact();
                                    contact.setModelByCursor(cursor);
                                    contactList.add(contact);
                                } while (cursor.moveToNext());
                            } else {
                                //没有第一条
                                if (listener != null) {
                                    listener.onFinish();
                                }
                                return;
                            }
                        } else {
                            //不存在
                            if (listener != null) {
                                listener.onFinish();
                            }
                            return;
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // Chat rows are folded through checkNeedAddChatMessage as they are read, so
                    // the list holds one message per conversation instead of the whole history. An
                    // empty table ends the wash the same way, before any contact is saved.
                    List<ChatMessage> chatItemList = new ArrayList<>();
                    Cursor chatCursor = SCMDBManager.getInstance().query("SELECT * FROM Chat");
                    try {
                        if (chatCursor != null && chatCursor.getCount() > 0) {
                            if(chatCursor.moveToFirst()) {
                                do {
                                    ChatMessage chat = new ChatMessage();
                                    chat.setModelByCursor(chatCursor);
                                    chatItemList = checkNeedAddChatMessage(chatItemList, chat);
                                } while (chatCursor.moveToNext());
                            } else {
                                //没有第一条
                                if (listener != null) {
                                    listener.onFinish();
                                }
                                return;
                            }
                        } else {
                            //不存在
                            if (listener != null) {
                                listener.onFinish();
                            }
                            return;
                        }
                    } finally {
                        if (chatCursor != null) {
                            chatCursor.close();
                        }
                    }

                    // Each contact is compared with each kept message, which costs contacts times
                    // conversations checks.
                    for (Contact contact : contactList) {
                        for (ChatMessage chat : chatItemList) {
                            int providerId = LoginHelper.getProviderId();
                            // A message belongs to a type 4 contact when it went from the provider
                            // (type 3) to that contact by toid or oritoid, or from the contact to
                            // the provider. It belongs to a group contact when it was sent to the
                            // group. The last two clauses do not test contact.usertype and match
                            // the same patterns with a type 1 peer of that id.
                            if ((contact.usertype == 4
                                    && ((chat.fromid == providerId && chat.fromtype == 3
                                    && ((chat.toid == contact.userid && chat.totype == 4) || (chat.oritoid == contact.userid && chat.oritotype == 4)))
                                    || (chat.fromid == contact.userid && chat.fromtype == 4 && chat.toid == providerId && chat.totype == 3)))
                                    || (contact.isGroup() && chat.toid == contact.userid && chat.totype == ClientTypeConstants.CLIENT_TYPE_GROUP)
                                    || (chat.fromid == providerId && chat.fromtype == 3
                                    && ((chat.toid == contact.userid && chat.totype == 1) || (chat.oritoid == contact.userid && chat.oritotype == 1)))
                                    || (chat.fromid == contact.userid && chat.fromtype == 1 && chat.toid == providerId && chat.totype == 3)) {
                                // recentMsgTime is advanced here. Every matching message not
                                // older than the stored time overwrites the fields, so the newest
                                // one wins.
                                if (chat.ctime.getTime() - contact.recentMsgTime.getTime() >= 0) {
                                    // The stored Date is changed in place, so later messages for
                                    // this contact are compared against this message's time.
                                    contact.recentMsgTime.setTime(chat.ctime.getTime());
                                    contact.recentMsgId = chat.msgid;
                                    contact.recentMsgMediaKey = chat.mediakey;
                                    // A message counts as sent when it is not marked received or
                                    // when its sender is the provider.
                                    contact.isRecentMsgSend = (!chat.isreceive) || chat.fromid == LoginHelper.getProviderId();
                                    // isReply is true only when the latest message was sent and
                                    // its media key is not the literal SOCKET_QA_1; an empty or
                                    // null key counts as not matching.
                                    contact.isReply = contact.isRecentMsgSend
                                            && !(!TextUtils.isEmpty(contact.recentMsgMediaKey) && contact.recentMsgMediaKey.equals("SOCKET_QA_1"));
                                }
                            }
                        }
                    }
                    // Contacts are saved together after matching. Any exception up to here is
                    // printed and skips the save, yet onFinish below still runs afterwards.
                    SCMDBManager.getInstance().insertOrUpdate(contactList.toArray(new Contact[]{}));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }).start();
    }

    /**
     * Called at the end of fillContactBelowVersion18, whether it washed data, found nothing or
     * failed; it may run on the worker thread.
     */
    public interface WashResultListener {
        void onFinish();
    }

    /**
     * 每个会话只保留最新的一条消息：同一会话中更新的消息替换旧消息，较旧的消息被忽略，新会话的消息追加到列表
     */
    private List<ChatMessage> checkNeedAddChatMessage(List<ChatMessage> chatItemList, ChatMessage item) {
        // result turns false when a same-conversation message is not newer, and index records the
        // slot where a newer one replaces the old one.
        boolean result = true;
        int index = -1;
        for (int i = 0; i < chatItemList.size(); i++) {
            ChatMessage existItem = chatItemList.get(i);
            // First conversation rule: the same type 3 sender writing to the same type 4 recipient
            // by toid or by oritoid, the same type 4 sender writing to the same type 3 recipient,
            // or the same group recipient. The first matching entry ends the search.
            if ((existItem.fromid == item.fromid
                    && existItem.fromtype == item.fromtype
                    && existItem.fromtype == 3
                    && ((existItem.toid == item.toid && existItem.totype == item.totype && existItem.totype == 4)
                    || (existItem.oritoid == item.oritoid && existItem.oritotype == item.oritotype && existItem.oritotype == 4)))
                    || (existItem.fromid == item.fromid
                    && existItem.fromtype == item.fromtype
                    && existItem.fromtype == 4
                    && (existItem.toid == item.toid && existItem.totype == item.totype && existItem.totype == 3))
                    || (existItem.toid == item.toid && existItem.totype == item.totype && existItem.totype == ClientTypeConstants.CLIENT_TYPE_GROUP)) {
                // Only a strictly newer message replaces the kept one, and an equal or older one
                // is dropped, so of two messages with the same time the one read first stays. For
                // example, if the list holds t=100, an item at t=200 takes its slot and an item at
                // t=100 or t=50 is discarded.
                if (item.ctime.getTime() > existItem.ctime.getTime()) {
                    index = i;
                } else {
                    result = false;
                }
                break;
            } else if ((existItem.fromid == item.fromid
                    && existItem.fromtype == item.fromtype
                    && existItem.fromtype == 3
                    && ((existItem.toid == item.toid && existItem.totype == item.totype && existItem.totype == 1)
                    || (existItem.oritoid == item.oritoid && existItem.oritotype == item.oritotype && existItem.oritotype == 1)))
                    || (existItem.fromid == item.fromid
                    && existItem.fromtype == item.fromtype
                    && existItem.fromtype == 1
                    && (existItem.toid == item.toid && existItem.totype == item.totype && existItem.totype == 3))) {
                if (item.ctime.getTime() > existItem.ctime.getTime()) {
                    index = i;
                } else {
                    result = false;
                }
                break;
            }
        }
        // No match leaves index at -1 and result true, so a new conversation is appended.
        if (index < 0) {
            if (result) {
                chatItemList.add(item);
            }
        } else {
            // Removing and then inserting at the same index keeps the list order while swapping in
            // the newer message.
            chatItemList.remove(index);
            chatItemList.add(index, item);
        }
        return chatItemList;
    }

}
