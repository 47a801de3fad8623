package cn.pelrino.ysbscm.im;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.YSBSCMConst;
import cn.pelrino.ysbscm.base.pipeline.AsyncEventPipeline;
import cn.pelrino.ysbscm.component.customerservice.event.ChatMessageUpdateEvent;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.component.customerservice.model.FileMsgContentModel;
import cn.pelrino.ysbscm.component.customerservice.model.VideoMsgContentModel;
import cn.pelrino.ysbscm.component.customerservice.model.VideoMsgLocalFilePathModel;
import cn.pelrino.ysbscm.component.customerservice.util.MimeTypeHelper;
import cn.pelrino.ysbscm.component.customerservice.util.SessionHelper;
import cn.pelrino.ysbscm.config.AppConfig;
import cn.pelrino.ysbscm.database.SCMDBManager;
import cn.pelrino.ysbscm.database.fix.DBFixHelper;
import cn.pelrino.ysbscm.im.interfaces.ChatMessageStateListener;
import cn.pelrino.ysbscm.im.model.AlertMsgContentModel;
import cn.pelrino.ysbscm.im.model.BatchChatRoomResultModel;
import cn.pelrino.ysbscm.im.model.ChatMessage;
import cn.pelrino.ysbscm.im.model.ChatRoomInfo;
import cn.pelrino.ysbscm.im.model.DrugConsultMsgModel;
import cn.pelrino.ysbscm.im.model.HttpChatHistoryBlockModel;
import cn.pelrino.ysbscm.im.model.HttpReadStateChatMsgBlockModel;
import cn.pelrino.ysbscm.im.model.MessageReadBroadcastModel;
import cn.pelrino.ysbscm.im.model.MsgRecallResponse;
import cn.pelrino.ysbscm.im.model.OrderInfoMsgModel;
import cn.pelrino.ysbscm.im.model.OverseaDrugMsgModel;
import cn.pelrino.ysbscm.im.model.ReadBroadcast;
import cn.pelrino.ysbscm.im.net.IMServerTime;
import cn.pelrino.ysbscm.im.net.IMWebHelper;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.log.YSBLogHelper;

import com.eltetor.cache.SharedPreferencesHelper;
import com.eltetor.common.CommonUtil;
import com.eltetor.common.FileUtil;
import com.eltetor.common.ImageUtil;
import com.eltetor.common.JsonHelper;
import com.eltetor.common.MD5Util;
import com.eltetor.core.BaseModel;
import com.eltetor.database.DatabaseManager;
import com.eltetor.database.base.Condition;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;
import com.brivovik.im.IMManager;
import com.brivovik.im.IMMessageHandler;
import com.brivovik.im.constants.ClientTypeConstants;
import com.brivovik.im.constants.MediaTypeConstants;
import com.brivovik.im.constants.MessageTypeConstants;
import com.brivovik.im.model.SocketMessageModel;
import com.brivovik.im.model.TransportInfoModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton subclass of IMMessageHandler, so the IM library reaches this code through the
 * overridden callbacks near the end of the class; all shared state lives on the single instance
 * returned by getInstance.
 */
public class IMMessageHelper extends IMMessageHandler {
    /**
     * Callback for getSessionChatMessage; it receives the fetched list, or null when history
     * paging has already finished, when no session was given, or when the request failed.
     */
    public interface OnGetSessionChatMessageListener{
        void onGetSessionChatMessage(List<ChatMessage> listMsg);
    }
    /**
     * Set to false when offline paging starts and then to the server's "over" flag for each page;
     * true means the HTTP history has caught up, which makes getSessionChatMessage answer null at
     * once and lets onReceiveMessage move the offline cursor forward for each live chat message.
     */
    private boolean isOver = false;


    /**
     * Single queue for recall notices and recall responses, so the database lookups for those
     * events run off the thread that delivered the socket message, one after another.
     */
    private AsyncEventPipeline asyncEventPipeline;
    /**
     * Private so the instance is created only through getInstance. The no-argument Handler binds
     * to the Looper of the thread that first calls getInstance, so every _handler.post in this
     * class runs on that thread.
     */
    private IMMessageHelper() {
        //先初始化
        IMServerTime.init();
        // Copy-on-write lets the many notify loops iterate a snapshot, so a listener that adds or
        // removes itself during a callback does not break the loop.
        _chatMessageStateListenerList = new CopyOnWriteArrayList<>();
        _handler = new Handler();
        asyncEventPipeline = new AsyncEventPipeline("IMMessageHelper-AsyncEventPipeline");
    }
    public static void destroy() {
    }


    /**
     * Created on the first getInstance call and never cleared here.
     */
    private static IMMessageHelper mInstance = null;

    private final List<ChatMessageStateListener> _chatMessageStateListenerList;

    private final Handler _handler;

    /**
     * Lazy creation: the first call builds the helper, and every later call returns that same
     * object.
     */
    public static IMMessageHelper getInstance(){
        if(mInstance == null){
            mInstance = new IMMessageHelper();
        }
        return mInstance;
    }

    /**
     * Null listeners are ignored, and contains() (equals-based) keeps one listener from being
     * registered twice, so it is notified once per event.
     */
    public static void addMessageStateListener(ChatMessageStateListener listener){
        if(listener != null && !getInstance()._chatMessageStateListenerList.contains(listener)){
            getInstance()._chatMessageStateListenerList.add(listener);
        }
    }
    /**
     * Removal also matches by equals; removing a listener that is not registered leaves the list
     * unchanged.
     */
    public static void removeMessageStateListener(ChatMessageStateListener listener){
        if(listener != null){
            getInstance()._chatMessageStateListenerList.remove(listener);
        }
    }

    /**
     * Any exception from IMManager.sendMessage is printed and dropped, so callers get no direct
     * error; success or failure is reported later through onMessageSent or onMessageSendFail. The
     * registration at the end runs only while no instance exists yet, so a helper that was already
     * created through getInstance skips it.
     */
    private static void sendMessage(SocketMessageModel message){
        if(message == null){
            return;
        }
        YSBIMManager.checkIMServer();
        try {
            IMManager.sendMessage(message);
        }catch (Exception e) {
            e.printStackTrace();
        }
        if(mInstance == null){
            IMManager.addIMMessageListener(IMMessageHelper.getInstance());
        }
    }

    /**
     * Builds the preview text shown in the contact list for the latest message of a session.
     * Text-like media types show their content, media types get a bracketed label, and unknown
     * types get an upgrade hint. For ALERT messages it also has a side effect: it may write the
     * message id into contact.alertMsgId, so callers must pass the contact they are about to save.
     */
    private String getChatMessageRecentMsg(ChatMessage message, Contact contact){
        String recentMessage = "";
        switch (message.mediatype) {
            case MediaTypeConstants.TEXT:
            case MediaTypeConstants.ORDER:
            case MediaTypeConstants.HINT:
            case MediaTypeConstants.OVERSEA_DRUG:
            case MediaTypeConstants.ROBOT:
            case MediaTypeConstants.ORDER_AFTER_SALE:
            case MediaTypeConstants.PRODUCT_CONSULT:
                recentMessage = message.content;
                // The recall handlers in onReceiveMessage set status to 1. When the content is
                // also empty, a recalled text shows the recall placeholder instead of a blank
                // preview. The null test comes first so equals is never called on null.
                if((message.content==null||message.content.equals(""))&&message.status==1){
                    recentMessage = "[撤回了一条消息]";
                }
                break;
            case MediaTypeConstants.PICTURE:
                recentMessage = "[图片]";
                break;
            case MediaTypeConstants.AUDIO:
                recentMessage = "[语音]";
                break;
            case MediaTypeConstants.VIDEO:
                recentMessage = "[视频]";
                break;
            case MediaTypeConstants.STICKER:
                recentMessage = "[表情]";
                break;
            case MediaTypeConstants.PRODUCT_RECOMMENDATION_FROM_SCM:
                recentMessage = "[商品链接]";
                break;
            case MediaTypeConstants.FILE:
                recentMessage = "[文件]";
                break;
            case MediaTypeConstants.YOU_WANT_TO_ASK_QUESTION:
                recentMessage = "[相关问题智能推荐中]";
                break;
            case MediaTypeConstants.REFUND_ALERT:
                recentMessage = "您有一条退款申请待确认，请处理";
                break;
            case MediaTypeConstants.ALERT:
                // The ALERT content is the JSON written by sendAlertMessageInGroup (userId,
                // userType, body). The preview is "@" plus a label for user types 1, 3 and 4; any
                // other type leaves just "@".
                AlertMsgContentModel model = new AlertMsgContentModel();
                model.setModelByJson(message.content);
                recentMessage = "@";
                switch (model.userType){
                    case 1:
                        recentMessage +="客户";
                        break;
                    case 3:
                        recentMessage +="商家";
                        break;
                    case 4:
                        recentMessage +="业务员";
                        break;
                }
                // Remembers the alert only when it points at this provider with user type 3, the
                // sender type this client stamps on its own messages, so the session can jump to
                // the message that mentioned it.
                if(model.userId == LoginHelper.getProviderId()&& model.userType==3){
                    contact.alertMsgId = message.msgid;
                }
                break;
            default:
                recentMessage = "[不支持的消息类型，请升级]";
                break;
        }
        return recentMessage;
    }

    /**
     * Sorts one socket block into chat messages and read notifications; entries with another
     * comtype or message type are dropped. The chat messages are stored before the read
     * notifications are applied, so a read notice in the same block can mark rows that were
     * inserted moments earlier. The method returns true in every case.
     */
    private boolean handleMsgBlockInThread(List<SocketMessageModel> messageModelList){
        long startTime = System.currentTimeMillis();
        logMsg(String.format("开始处理块消息%d条",messageModelList.size()));
        List<ChatMessage> chatMessageList = new ArrayList<>();
        List<MessageReadBroadcastModel> readMessageList = new ArrayList<>();
        // Index loop over the block; each entry is converted with setModelByMap according to its
        // message type.
        for (int i = 0; i < messageModelList.size(); i++){
            SocketMessageModel messageModel = messageModelList.get(i);
            if(messageModel.comtype == MessageType.COMTYPE_MESSAGE){
                BaseModel model = null;
                if(messageModel.getMsgType()== MessageTypeConstants.MSG_TYPE_CHAT){
                    model = new ChatMessage();
                    model.setModelByMap(messageModel.data);
                    chatMessageList.add((ChatMessage)model);
                }else if(messageModel.getMsgType() == MessageTypeConstants.MSG_TYPE_SCM_ONLY_NOTIFY_MSG_READED){
                    model = new MessageReadBroadcastModel();
                    model.setModelByMap(messageModel.data);
                    readMessageList.add((MessageReadBroadcastModel)model);
                }
            }
        }
        // Logs the block size and the milliseconds spent converting it, measured from startTime.
        logMsg(String.format("结束转换块消息%d条，耗时%d",messageModelList.size(),System.currentTimeMillis() - startTime));


        handleOfflineChatMessage(chatMessageList);
        handleReadStateChatMessage(readMessageList);
        return true;
    }

    /**
     * Stores a batch of chat messages (socket block or HTTP page) and folds them into contacts
     * with one query for existing ids and one for existing contacts, rather than a lookup per
     * message. Messages whose msgid is already in Chat are skipped; new ones are inserted, and
     * each contact gets the preview of its last message in list order plus an unread count added
     * to the stored one. Empty or null input returns before any query.
     */
    private void handleOfflineChatMessage(List<ChatMessage> messageList){
        if (messageList == null || messageList.size() == 0){
            return ;
        }
        // Builds the IN list as ,'id1','id2'; substring(1) drops the leading comma, and doubling
        // single quotes keeps an id containing a quote inside its SQL literal.
        StringBuilder stringBuilder = new StringBuilder();
        for(ChatMessage msg : messageList){
            stringBuilder.append(",");
            stringBuilder.append("'");
            stringBuilder.append(String.valueOf(msg.msgid).replace("'", "''"));
            stringBuilder.append("'");
        }
        List<String> existMsgIdList = new ArrayList<>();
        String sql = String.format("SELECT msgid FROM Chat WHERE msgid in(%s)", stringBuilder.substring(1));
        Cursor cursor = SCMDBManager.getInstance().query(sql);
        if (cursor != null) {
            // The getCount check is needed because the do-while reads the first row before it
            // tests moveToNext; an empty cursor would otherwise be read at a missing row.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    existMsgIdList.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
            cursor = null;
        }
        //排除重复的消息
        List<ChatMessage> chatMessageList = new ArrayList<>();
        for(ChatMessage message : messageList){
            // Only ids already in the Chat table are dropped. Two copies of one id inside the same
            // input list both pass this filter.
            if(!existMsgIdList.contains(message.msgid)){
                chatMessageList.add(message);
            }
        }
        //判断集合有效性
        if(chatMessageList.size() == 0){
            return;
        }
        //更新消息列表
        List<Contact> contactList = new ArrayList<>();
        //保存未读消息数量
        Map<Integer, Integer> unreadCountMap = new HashMap<>();
        // The builder is reused to collect the contact user ids for the second query.
        stringBuilder.delete(0, stringBuilder.length());
        String myProviderId = String.valueOf(LoginHelper.getProviderId());
        Iterator<ChatMessage> iterator = chatMessageList.iterator();
        while (iterator.hasNext()){
            ChatMessage msg = iterator.next();
            // Every message in a block is marked received, including ones this account sent
            // elsewhere. The fromid check before isRecentMsgSend below separates those.
            msg.isreceive = true;
            SessionHelper.getInstance().setReadState(msg);
            //处理消息列表
            Contact contact = SessionHelper.getInstance().getSessionByUserId(msg.isGroupChat()? msg.toid : (msg.fromtype == 3 ? msg.oritoid : msg.fromid), msg.isGroupChat() ? msg.totype : (msg.fromtype == 3 ? msg.oritotype : msg.fromtype));
            if(contact == null){
                contact = new Contact();
                //如果当前的消息发送用户是当前用户，则取他的发送目标userid,这样就可以避免重复会话
                if(msg.fromtype != 1 && msg.fromtype != 4){
                    // This branch runs for every fromtype other than 1 and 4, not only 3, and
                    // copies the original target's id, name, type, avatar and store.
                    contact.userid = msg.oritoid;
                    contact.username = msg.oritonickname;
                    contact.usertype = msg.oritotype;
                    contact.headurl = msg.oritoheadurl;
                    contact.belongUserID = myProviderId;
                    contact.store = msg.oritostore;
                }else {
                    contact.userid = msg.fromid;
                    contact.username = msg.nickname;
                    contact.usertype = msg.fromtype;
                    contact.headurl = msg.headurl;
                    contact.belongUserID = myProviderId;
                    contact.store = msg.store;
                }
                // For groups the id and type are replaced by the group's, and the stored contact
                // (matched by userid only) supplies the remembered alert id, member list and store
                // name, which the message itself does not carry.
                if(msg.isGroupChat()){
                    contact.userid = msg.toid;
                    contact.usertype = msg.totype;
                    //查询当前session
                    Contact oldMessageScreenSession = SCMDBManager.getInstance().query1(Contact.class, Condition.COL("userid").EQ(msg.toid));
                    if(oldMessageScreenSession != null){
                        contact.alertMsgId = oldMessageScreenSession.alertMsgId;
                        //保存群聊用户信息
                        contact.chatRoomUsers = oldMessageScreenSession.chatRoomUsers;
                        contact.store = oldMessageScreenSession.store;
                    }
                }
            }
            // The preview fields are overwritten for every message, so the last message of a
            // contact in list order decides the final preview, time and id.
            contact.recentMsgTime = msg.ctime;
            contact.recentMsg = getChatMessageRecentMsg(msg,contact);//赋显示文本
            contact.recentMsgId = msg.msgid;
            contact.recentMsgMediaKey = msg.mediakey;
            contact.isRecentMsgSend = true;
            // A message counts as received from the peer only when it is marked received and its
            // fromid differs from this provider; that is what sets isRecentMsgSend to false.
            if (msg.isreceive && msg.fromid!=LoginHelper.getProviderId())
                contact.isRecentMsgSend = false;
            // isReply means the newest message came from this side and is not tagged with media
            // key SOCKET_QA_1; such a message resets the contact's unread count below.
            contact.isReply = (contact.isRecentMsgSend && (TextUtils.isEmpty(contact.recentMsgMediaKey) || !contact.recentMsgMediaKey.equals("SOCKET_QA_1")));

            SessionHelper.getInstance().setReadState(msg);
            contact.isTop = SessionHelper.getInstance().isTop(contact);
            contact.isToDo = SessionHelper.getInstance().isToDo(contact);

            // Contacts are matched with Contact.equals. A repeat replaces the earlier entry at the
            // same index, so each contact appears once, in the order it was first seen, carrying
            // its newest state.
            int index = contactList.indexOf(contact);
            if(index >= 0){
                contactList.remove(index);
                contactList.add(index, contact);
            }else {
                contactList.add(contact);
            }

            // Unread counts are keyed by a hash of (userid, usertype), the same key used again
            // when the contacts are merged below.
            int unreadMsgCountMapKey = Arrays.hashCode(new long[]{contact.userid, contact.usertype});
            Integer unreadCount = unreadCountMap.get(unreadMsgCountMapKey);
            // A reply from this side zeroes the running count, so only messages after the last own
            // reply count. For incoming A, incoming B, own reply, incoming C the count goes 1, 2,
            // 0, 1 and ends at 1.
            if(contact.isReply){
                unreadCount = 0;
            }else {
                if(unreadCount == null){
                    unreadCount = 0;
                }
                // Messages tagged SOCKET_QA_1 change the preview but never add to the unread
                // count.
                if(TextUtils.isEmpty(contact.recentMsgMediaKey)||!contact.recentMsgMediaKey.equals("SOCKET_QA_1")){
                    unreadCount ++;
                }
            }
            unreadCountMap.put(unreadMsgCountMapKey, unreadCount);
            // The id list may repeat a contact id; the IN clause below returns that contact once
            // anyway.
            stringBuilder.append(",");
            stringBuilder.append(contact.userid);
        }
        //查询老会话信息
        List<Contact> oldContactList = new ArrayList<>();
        // Loads only the columns needed to merge: pin state, last message time and stored unread
        // count for this provider's contacts among the ids just collected.
        sql = String.format("SELECT belongUserID, userid, usertype, isTop, recentMsgTime, unreadMsgCount  FROM Contact WHERE belongUserID=%s AND userid in(%s)", myProviderId, stringBuilder.substring(1));
        cursor = SCMDBManager.getInstance().query(sql);
        if(cursor != null){
            if(cursor.getCount() > 0){
                // Column indexes are looked up once, before the loop, rather than for every row.
                int[] indexs = new int[]{cursor.getColumnIndex("belongUserID"), cursor.getColumnIndex("userid")
                        , cursor.getColumnIndex("usertype"), cursor.getColumnIndex("isTop")
                        , cursor.getColumnIndex("recentMsgTime"), cursor.getColumnIndex("unreadMsgCount")};
                cursor.moveToFirst();
                do {
                    Contact contact = new Contact();
                    contact.belongUserID = cursor.getString(indexs[0]);
                    contact.userid = cursor.getLong(indexs[1]);
                    contact.usertype = cursor.getInt(indexs[2]);
                    contact.isTop = cursor.getInt(indexs[3]) > 0;
                    // recentMsgTime is stored in seconds and multiplied by 1000 to build a
                    // millisecond Date for the comparison below.
                    contact.recentMsgTime = new Date(cursor.getLong(indexs[4])*1000L);
                    contact.unreadMsgCount = cursor.getInt(indexs[5]);
                    oldContactList.add(contact);
                }while(cursor.moveToNext());
            }
            cursor.close();
            cursor = null;
        }
        List<Contact> updateContactList = new ArrayList<>();
        for(Contact msgcontact : contactList){
            // Stored contacts are matched through Contact.equals, like the in-batch list above.
            int oldContactIndex = oldContactList.indexOf(msgcontact);
            int unreadMsgCountMapKey = Arrays.hashCode(new long[]{msgcontact.userid,msgcontact.usertype});
            Integer unreadMsgCount = unreadCountMap.get(unreadMsgCountMapKey);
            if(unreadMsgCount == null){
                unreadMsgCount = 0;
            }
            if(oldContactIndex >= 0){
                Contact oldContact = oldContactList.get(oldContactIndex);
                //如果数据库消息时间小则更新会话
                if(oldContact.recentMsgTime.getTime() < msgcontact.recentMsgTime.getTime()){
                    msgcontact.isTop = oldContact.isTop;
                    msgcontact.unreadMsgCount = oldContact.unreadMsgCount + unreadMsgCount;
                    updateContactList.add(msgcontact);
                }
            }else {
                // A contact with no stored row starts with just this batch's unread count.
                msgcontact.unreadMsgCount = unreadMsgCount;
                updateContactList.add(msgcontact);
            }
        }
        //保存消息和会话
        SCMDBManager.getInstance().insert(chatMessageList.toArray(new ChatMessage[0]));
        SCMDBManager.getInstance().insertOrUpdate(updateContactList.toArray(new Contact[0]));
        SessionHelper.getInstance().updateContactList(updateContactList);
    }

    /**
     * Applies read notifications: a notice whose readctime is newer than the one SessionHelper
     * already holds for that peer marks the older unread Chat rows as read, lowers the matching
     * contacts' unread counts, and is then stored. Notices that are not newer are dropped. Empty
     * or null input, or no newer notice, returns without touching the database.
     */
    private void handleReadStateChatMessage(List<MessageReadBroadcastModel> messageList){
        if (messageList == null || messageList.size() == 0){
            return ;
        }
        List<MessageReadBroadcastModel> userReadMessageList = SessionHelper.getInstance().getReadBroadcastModelList();
        List<MessageReadBroadcastModel> updateList = new ArrayList<>();
        Map<Integer,Long> readMsgCtimeMap = new HashMap<>();
        Iterator<MessageReadBroadcastModel>iterator = messageList.iterator();
        while (iterator.hasNext()){
            MessageReadBroadcastModel model = iterator.next();
            // Existing notices are found through MessageReadBroadcastModel.equals, and only a
            // strictly larger readctime counts as newer.
            int index = userReadMessageList.indexOf(model);
            // readMsgCtimeMap is keyed by a hash of (fromid, fromtype); if two notices for the
            // same peer pass, the one processed later sets the time.
            int fromId = Arrays.hashCode(new int[]{model.fromid, model.fromtype});
            if(index >= 0){
                if(userReadMessageList.get(index).readctime < model.readctime){
                    updateList.add(model);
                    readMsgCtimeMap.put(fromId, model.readctime);
                }
            }else {
                updateList.add(model);
                readMsgCtimeMap.put(fromId, model.readctime);
            }
        }
        if(updateList.size() == 0){
            return;
        }
        // Group notices and user notices are split because they select Chat rows differently in
        // the query below.
        StringBuilder userIds = new StringBuilder();
        StringBuilder groupIds = new StringBuilder();
        Iterator<MessageReadBroadcastModel> updateIterator = updateList.iterator();
        while (updateIterator.hasNext()){
            MessageReadBroadcastModel model = updateIterator.next();
            if(model.fromtype == ClientTypeConstants.CLIENT_TYPE_GROUP){
                groupIds.append(",");
                groupIds.append(model.fromid);
            }else {
                userIds.append(",");
                userIds.append(model.fromid);
            }
        }
        List<String> msgIds = new ArrayList<>();
        List<Integer> contactIds = new ArrayList<>();
        List<Integer> contactTypes = new ArrayList<>();
        List<Integer> recentMsgCounts = new ArrayList<>();
        // Selects unread rows that are either sent by a listed user of type 1 or 4 to this
        // provider, or posted into a listed group (totype 7) by someone other than this provider.
        // A side with no ids gets an empty string inside its IN().
        String sql = String.format("SELECT msgid,ctime,fromid,fromtype,toid,totype FROM Chat " +
                "WHERE isread=0 AND " +
                "((fromid IN(%s) AND fromtype IN(%s) AND toid=%d) OR " +
                "(toid in(%s) and totype = %d and fromid <> %d))", userIds.length() > 0 ? userIds.substring(1) : "", "1,4", LoginHelper.getProviderId() ,groupIds.length() > 0 ? groupIds.substring(1) : "", 7, LoginHelper.getProviderId());
        Cursor cursor = SCMDBManager.getInstance().query(sql);
        if(cursor != null){
            if(cursor.getCount() > 0){
                cursor.moveToFirst();
                int[] indexs = new int[]{cursor.getColumnIndex("msgid"), cursor.getColumnIndex("ctime"), cursor.getColumnIndex("fromid"), cursor.getColumnIndex("fromtype"), cursor.getColumnIndex("toid"), cursor.getColumnIndex("totype")};
                do {
                    String msgid = cursor.getString(indexs[0]);
                    long ctime = cursor.getLong(indexs[1]);
                    int fromid = cursor.getInt(indexs[2]);
                    int fromtype = cursor.getInt(indexs[3]);
                    int toid = cursor.getInt(indexs[4]);
                    int totype = cursor.getInt(indexs[5]);
                    int readFromId;
                    int readFromType;
                    Long readCtime;
                    // Group rows are matched by the group id and type, because the read notice for
                    // a group names the group in fromid; one-to-one rows are matched by their
                    // sender.
                    if(totype == ClientTypeConstants.CLIENT_TYPE_GROUP){
                        readFromId = toid;
                        readFromType = totype;
                        readCtime = readMsgCtimeMap.get(Arrays.hashCode(new int[]{readFromId, readFromType}));
                    }else{
                        readFromId = fromid;
                        readFromType = fromtype;
                        readCtime = readMsgCtimeMap.get(Arrays.hashCode(new int[]{readFromId, readFromType}));
                    }
                    // A row with no matching notice gets readCtime 0, so it stays unread unless
                    // its ctime is 0 or less.
                    if (readCtime == null) {
                        readCtime = 0L;
                    }
                    // A row is marked read when it was created no later than the read time: with
                    // readctime 1000 a row at ctime 990 is marked read, while one at 1010 stays
                    // unread.
                    if(ctime <= readCtime){
                        msgIds.add(msgid);
                        // contactIds, contactTypes and recentMsgCounts are parallel lists counting
                        // marked rows per peer. indexOf finds only the first entry with that id,
                        // so if that entry has a different type, a new entry is appended for this
                        // type.
                        int contactIndex = contactIds.indexOf(readFromId);
                        if(contactIndex >= 0 && contactTypes.get(contactIndex) == readFromType) {
                            // Count update by remove then add at the same index, which keeps the
                            // three lists aligned.
                            int count = recentMsgCounts.get(contactIndex) + 1;
                            recentMsgCounts.remove(contactIndex);
                            recentMsgCounts.add(contactIndex, count);
                        } else {
                            contactIds.add(readFromId);
                            contactTypes.add(readFromType);
                            recentMsgCounts.add(1);
                        }
                    }
                }while (cursor.moveToNext());
            }
            cursor.close();
        }
        if(msgIds.size() > 0){
            // The userIds builder is reused to build the quoted msgid list, escaped like the Chat
            // query in handleOfflineChatMessage.
            userIds.delete(0, userIds.length());
            Iterator<String> msgIdsIterator = msgIds.iterator();
            while (msgIdsIterator.hasNext()){
                String msgId = msgIdsIterator.next();
                userIds.append(",");
                userIds.append("'");
                userIds.append(String.valueOf(msgId).replace("'", "''"));
                userIds.append("'");
            }
            //更新已读
            sql = String.format("UPDATE Chat SET isread=1 WHERE msgid IN(%s)", userIds.substring(1));
            SCMDBManager.getInstance().execute(sql);
        }
        // Each contact's unread count drops by the number of rows just marked read and is clamped
        // at 0, both in SQL (max) and in memory; the SQL statements run together in one
        // transaction.
        if(contactIds.size() > 0){
            //更新会话未读数
            List<String> sqlList = new ArrayList<>();
            List<Contact> updateContactList = new ArrayList<>();
            for (int i = 0; i < contactIds.size(); i ++){
                int contactId = contactIds.get(i);
                int type = contactTypes.get(i);
                int recentMsgCount = recentMsgCounts.get(i);
                sql = String.format("update Contact set unreadMsgCount = max(0, unreadMsgCount - %d) where belongUserID = %d and userid = %d and usertype = %d", recentMsgCount, LoginHelper.getProviderId(), contactId, type);
                sqlList.add(sql);
                Contact upContact = SessionHelper.getInstance().getSessionByUserId(contactId, type);
                if(upContact != null){
                    upContact.unreadMsgCount = Math.max(0, upContact.unreadMsgCount - recentMsgCount);
                    updateContactList.add(upContact);
                }
            }
            SessionHelper.getInstance().updateContactList(updateContactList);
            SCMDBManager.getInstance().executeTransaction(sqlList);
        }
        //更新已读广播
        SessionHelper.getInstance().updateSessionReadState(updateList);
        SCMDBManager.getInstance().insertOrUpdate(updateList.toArray(new MessageReadBroadcastModel[0]));
    }

    /**
     * Stores one live chat message and updates its contact. It uses the same session lookup and
     * contact creation as handleOfflineChatMessage, but decides unread counting from the message's
     * own flags and whether it is already stored. Recall handlers call it again for existing
     * messages to refresh the preview. The contact is written first, then the message, then the
     * in-memory session list.
     */
    private void saveChatMessage(ChatMessage message){

        SessionHelper sessionHelper = SessionHelper.getInstance();
        // Same key rule as the batch path: group id for groups, original target for messages with
        // fromtype 3, otherwise the sender.
        long userId = message.isGroupChat()? message.toid : (message.fromtype == 3 ? message.oritoid : message.fromid);
        int usertype = message.isGroupChat() ? message.totype : (message.fromtype == 3 ? message.oritotype : message.fromtype);
        Contact contact = sessionHelper.getSessionByUserId(userId, usertype);
        if(contact == null){
            contact = new Contact();
            if(message.fromtype != 1 && message.fromtype != 4){
                contact.userid = message.oritoid;
                contact.username = message.oritonickname;
                contact.usertype = message.oritotype;
                contact.headurl = message.oritoheadurl;
                contact.belongUserID = ""+LoginHelper.getProviderId();
                contact.store = message.oritostore;
            }else {
                contact.userid = message.fromid;
                contact.username = message.nickname;
                contact.usertype = message.fromtype;
                contact.headurl = message.headurl;
                contact.belongUserID = ""+LoginHelper.getProviderId();
                contact.store = message.store;
            }
            if(message.isGroupChat()){
                contact.userid = message.toid;
                contact.usertype = message.totype;
                //查询数据库中的session
                Contact dbMessageScreenSession = SCMDBManager.getInstance().query1(Contact.class, Condition.COL("userid").EQ(message.toid).AND(Condition.COL("usertype").EQ(message.totype)));
                if(dbMessageScreenSession != null){
                    //保存id和群聊成员信息
                    contact.alertMsgId = dbMessageScreenSession.alertMsgId;
                    contact.chatRoomUsers = dbMessageScreenSession.chatRoomUsers;
                    contact.store = dbMessageScreenSession.store;
                }
            }
        }
        contact.recentMsg = getChatMessageRecentMsg(message,contact);//赋显示文本
        contact.recentMsgTime = message.ctime;
        contact.recentMsgId = message.msgid;
        contact.recentMsgMediaKey = message.mediakey;
        contact.isRecentMsgSend = true;
        // The message counts as received from the peer only when it is marked received and was not
        // sent by this provider.
        if (message.isreceive && message.fromid!=LoginHelper.getProviderId())
            contact.isRecentMsgSend = false;
        contact.isReply = (contact.isRecentMsgSend && (TextUtils.isEmpty(contact.recentMsgMediaKey) || !contact.recentMsgMediaKey.equals("SOCKET_QA_1")));

        SessionHelper.getInstance().setReadState(message);
        contact.isTop = sessionHelper.isTop(contact);
        contact.isToDo = sessionHelper.isToDo(contact);
        //撤回的消息更新会话显示文本
        if(message.isMsgRecall() && message.ctime != null){
            if(contact.recentMsg != null && (contact.recentMsgTime == null||contact.recentMsgTime.getTime() <=message.ctime.getTime())){
                contact.recentMsg = "[撤回了一条消息]";
            }else if(contact.recentMsg == null) {
                contact.recentMsg = "[撤回了一条消息]";
            }
        }
        if(!contact.isReply){
            if(TextUtils.isEmpty(contact.recentMsgMediaKey)||!contact.recentMsgMediaKey.equals("SOCKET_QA_1")){
                // Counts one unread message when the row is new, or when it is stored and is
                // either unread and not recalled or read and recalled. So a recall notice for a
                // message the user had already read adds one, while recalling a still-unread
                // stored message does not add again.
                if(SCMDBManager.getInstance().isExist(message) <= 0 ||
                        (SCMDBManager.getInstance().isExist(message) > 0
                                &&
                                ((!message.isread && !message.isMsgRecall())||(message.isread && message.isMsgRecall()))
                        )
                ){
                    contact.unreadMsgCount++;
                }
            }
        }else {
            // A reply from this side clears the contact's unread count.
            contact.unreadMsgCount = 0;
        }
        SCMDBManager.getInstance().insertOrUpdate(contact);
        //清理错误的会话数据
        DBFixHelper.deleteErrorContact(contact.userid, LoginHelper.getUserId());
        SCMDBManager.getInstance().insertOrUpdate(message);
        SessionHelper.getInstance().updateContactList(contact);

    }

    /**
     * Stores one read notice as is; null is ignored.
     */
    private void saveReadBroadcastMessage(MessageReadBroadcastModel model){
        if(model != null){
            SCMDBManager.getInstance().insertOrUpdate(model);
        }
    }

    /**
     * Settles a send with no dirty-word hint.
     */
    private void sendResult(SocketMessageModel message, boolean issend){
        sendResult(message, issend, null);
    }
    /**
     * Rebuilds the ChatMessage from the socket payload, marks it no longer sending and sets issend
     * to the given result. When a stored copy exists, that copy is updated and passed to
     * listeners, so fields set only on the stored row are kept; otherwise the payload copy is
     * inserted. A dirty-word hint is packed as JSON into mediaFilePath together with the original
     * file path, if there was one.
     */
    private void sendResult(SocketMessageModel message, boolean issend, String dirtyWordHint){
        ChatMessage chatMessageModel = new ChatMessage();
        chatMessageModel.setModelByMap(message.data);
        chatMessageModel.issend = issend;
        chatMessageModel.issending = false;

        //敏感词
        if(dirtyWordHint!=null)
        {
            // JSON holds the isDirtyWord flag, the hint text and, when set, the original local
            // media path, because mediaFilePath is overwritten with this JSON.
            Map<String,Object> dirtyWordInfo = new HashMap<>();
            dirtyWordInfo.put("isDirtyWord", true);
            dirtyWordInfo.put("dirtyWordHint", dirtyWordHint);
            if(CommonUtil.isStringNotEmpty(chatMessageModel.mediaFilePath))
                dirtyWordInfo.put("mediaFilePath", chatMessageModel.mediaFilePath);
            chatMessageModel.mediaFilePath = JsonHelper.map2Json(dirtyWordInfo);
        }

        List<ChatMessage> sendMessages = new ArrayList<>();
        ChatMessage sendChatMessage = null;
        // isExist fills sendMessages with the stored matches; the first one is treated as the
        // message being settled.
        if(SCMDBManager.getInstance().isExist(chatMessageModel, sendMessages) > 0){
            sendChatMessage = sendMessages.get(0);
            sendChatMessage.issend = issend;
            sendChatMessage.issending = false;
            //敏感词
            if(dirtyWordHint!=null)
            {
                sendChatMessage.mediaFilePath = chatMessageModel.mediaFilePath;
            }
            SCMDBManager.getInstance().update(sendChatMessage);
        }else{
            SCMDBManager.getInstance().insert(chatMessageModel);
        }
        Iterator<ChatMessageStateListener> iterator = _chatMessageStateListenerList.iterator();
        while (iterator.hasNext()){
            ChatMessageStateListener listener = iterator.next();
            if(issend){
                listener.onSendSuccess(sendChatMessage != null ? sendChatMessage : chatMessageModel);
            }else {
                listener.onSendFail(sendChatMessage != null ? sendChatMessage : chatMessageModel);
            }
        }
    }

    /**
     * Fetches drug details for a consult message keyed by its mediakey, stores the model's JSON in
     * mediaFilePath and tells listeners the message changed. A null model, an error or a failure
     * leaves the message as it was, and exceptions thrown while starting the request are logged.
     */
    public void getDrugConsultMsg(ChatMessage chatMessage){
        try {
            IMWebHelper.getDrugDescription(chatMessage.mediakey, new IModelResultListener<DrugConsultMsgModel>() {
                @Override
                public void onSuccess(String code, DrugConsultMsgModel drugConsultMsgModel, List<DrugConsultMsgModel> list, String message, String result) {
                    if(drugConsultMsgModel != null){
                        String json = drugConsultMsgModel.toJsonString();
                        chatMessage.isreceive = true;
                        chatMessage.mediaFilePath = json;
                        SCMDBManager.getInstance().insertOrUpdate(chatMessage);
                        for (ChatMessageStateListener listener : _chatMessageStateListenerList) {
                            listener.onChatMessageUpdated(chatMessage);
                        }
                    }
                }

                @Override
                public void onError(String error) {

                }

                @Override
                public void onFail(String code, String message, String result) {

                }

                @Override
                public boolean onGetResultModel(NetResultModel model) {
                    return true;
                }
            });

        }catch (Exception e){
            logErr(e);
        }
    }

    /**
     * Fetches order details: a normal order message sends its mediakey as the order key, an
     * after-sale message as the after-sale key, and any other type sends both as null. On success
     * the JSON goes into mediaFilePath and listeners are told; exceptions while storing are
     * printed.
     */
    public void getOrderMsg(ChatMessage chatMessage){
        String orderMediaKey = null, afterSalesMediaKey = null;
        if(chatMessage.mediatype == MediaTypeConstants.ORDER){
            orderMediaKey = chatMessage.mediakey;
        }else if(chatMessage.mediatype == MediaTypeConstants.ORDER_AFTER_SALE){
            afterSalesMediaKey = chatMessage.mediakey;
        }
        IMWebHelper.getOrderInfo(orderMediaKey, afterSalesMediaKey, new IModelResultListener<OrderInfoMsgModel>() {
            @Override
            public void onSuccess(String code, OrderInfoMsgModel orderInfoMsgModel, List<OrderInfoMsgModel> list, String message, String result) {
                if(orderInfoMsgModel == null){
                    return;
                }
                try {
                    chatMessage.mediaFilePath = orderInfoMsgModel.toJsonString();
                    SCMDBManager.getInstance().insertOrUpdate(chatMessage);
                    for (ChatMessageStateListener listener : _chatMessageStateListenerList) {
                        listener.onChatMessageUpdated(chatMessage);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFail(String code, String message, String result) {

            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }
        });
    }

    /**
     * Integer.valueOf fails on a null or non-numeric mediakey; the exception is caught and logged
     * and no request is made.
     */
    public void getOverseaDrugMsg(final ChatMessage chatMessage) {
        try {
            IMWebHelper.getOverseaDrugMsg(Integer.valueOf(chatMessage.mediakey), new IModelResultListener<OverseaDrugMsgModel>() {
                // The work happens here rather than in onSuccess: when the result code equals the
                // success constant, the raw data map becomes an OverseaDrugMsgModel whose JSON is
                // stored in mediaFilePath before listeners are told.
                @Override
                public boolean onGetResultModel(NetResultModel resultModel) {
                    if (resultModel.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                        BaseModel base = new OverseaDrugMsgModel();
                        base.setModelByMap((Map) resultModel.data);
                        chatMessage.isreceive = true;
                        chatMessage.mediaFilePath = base.toJsonString();
                        SCMDBManager.getInstance().insertOrUpdate(chatMessage);
                        for (ChatMessageStateListener listener : _chatMessageStateListenerList) {
                            listener.onChatMessageUpdated(chatMessage);
                        }
                    }

                    return false;
                }

                @Override
                public void onSuccess(String tag, OverseaDrugMsgModel model, List<OverseaDrugMsgModel> models, String backCode, String backMessage) {

                }
                @Override
                public void onError(String tag) {

                }

                @Override
                public void onFail(String tag, String backCode, String backMessage) {

                }
            });

        } catch (Exception e) {
            logErr(e);
        }

    }
    /**
     * Asks IMManager to fetch the media for an audio or picture message. Null messages, other
     * media types and a missing mediakey return without a request.
     */
    public void getMediaFile(ChatMessage chatMessage){
        if(chatMessage == null){
            return;
        }
        if(chatMessage.mediatype != MediaTypeConstants.AUDIO
                && chatMessage.mediatype != MediaTypeConstants.PICTURE){
            return;
        }
        if(chatMessage.mediakey == null){
            return;
        }
        SocketMessageModel message = new SocketMessageModel();
        message.comtype = MessageType.COMTYPE_MESSAGE;
        message.data = chatMessage.toMap();
        IMManager.getMediaFileBySocketMessage(message);
    }
    /**
     * Pulls offline history page by page. The cursor is the last msgid plus its ctime in seconds,
     * stored per provider id, and each page is stored through handleOfflineChatMessage before
     * listeners see it. isOver is reset to false first, so getSessionChatMessage keeps making
     * requests until a page reports over.
     */
    public void getOfflineChatMessage(){
        if(!LoginHelper.isLogin()){
            return;
        }
        isOver = false;
        String KEY_MSG_ID_FROM_HTTP = "key_offline_chat_message_msgid_"+ LoginHelper.getProviderId();
        String KEY_CTIME_CHAT_MESSAGE_FROM_HTTP = "key_offline_chat_message_ctime_"+ LoginHelper.getProviderId();
        String msgid = SharedPreferencesHelper.getUserDefault(KEY_MSG_ID_FROM_HTTP, String.class);
        long ctime = SharedPreferencesHelper.getUserDefault(KEY_CTIME_CHAT_MESSAGE_FROM_HTTP, long.class, 0L);
        IMWebHelper.getChatMessage(msgid, ctime, new IModelResultListener<HttpChatHistoryBlockModel>() {
            @Override
            public void onSuccess(String code, HttpChatHistoryBlockModel model, List<HttpChatHistoryBlockModel> list, String message, String result) {
                handleOfflineChatMessage(model.chatMessageDTOS);
                //通知监听者收到离线消息
                Iterator<ChatMessageStateListener> iterator = _chatMessageStateListenerList.iterator();
                while (iterator.hasNext()){
                    ChatMessageStateListener listener = iterator.next();
                    listener.onReceiveOfflineMessage(model.chatMessageDTOS);
                }
                isOver = model.over;
                // On the last page the cursor moves to the newest stored Chat row; SQLite returns
                // msgid from the row holding MAX(ctime). The ctime goes back to seconds, and 0 is
                // stored when the row has no time.
                if(model.over){
                    ChatMessage lastMessageModel = new ChatMessage();
                    String sql = "SELECT MAX(ctime) AS ctime, msgid FROM Chat";
                    Cursor cursor = SCMDBManager.getInstance().query(sql);
                    if(cursor != null){
                        if(cursor.getCount() > 0){
                            cursor.moveToFirst();
                            lastMessageModel.setModelByCursor(cursor);
                        }else {
                            cursor.close();
                            return;
                        }
                        cursor.close();
                    }else {
                        return;
                    }
                    SharedPreferencesHelper.setUserDefault(KEY_MSG_ID_FROM_HTTP, lastMessageModel.msgid);
                    SharedPreferencesHelper.setUserDefault(KEY_CTIME_CHAT_MESSAGE_FROM_HTTP, lastMessageModel.ctime != null ? (lastMessageModel.ctime.getTime() / 1000L) : 0L);
                }else{
                    // On other pages the last message of the page becomes the cursor, and the next
                    // page is requested 300 ms later on _handler.
                    ChatMessage lastMessageModel = model.chatMessageDTOS.get(model.chatMessageDTOS.size()-1);
                    SharedPreferencesHelper.setUserDefault(KEY_MSG_ID_FROM_HTTP, lastMessageModel.msgid);
                    SharedPreferencesHelper.setUserDefault(KEY_CTIME_CHAT_MESSAGE_FROM_HTTP, lastMessageModel.ctime.getTime() / 1000L);
                    _handler.postDelayed(() -> getOfflineChatMessage(),300);
                }
            }

            @Override
            public void onError(String error) {
                // Waits 10 seconds on the thread running this callback, then starts again from the
                // stored cursor; this repeats until a request succeeds or fails.
                try {
                    Thread.sleep(10 * 1000L);
                    getOfflineChatMessage();
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String message, String result) {
                // A failure response only logs the code, so paging stops with isOver still false.
                logMsg(code);
            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }
        });
    }

    /**
     * Pulls read notices page by page, using the readctime of the last stored notice as the cursor
     * per provider. Each page is applied through handleReadStateChatMessage, and listeners are
     * notified on _handler. The next page is requested at once, with no delay; errors retry after
     * 10 seconds as in getOfflineChatMessage, and failures only log.
     */
    public void getReadStateMessage(){
        if(!LoginHelper.isLogin()){
            return;
        }
        String KEY_CTIME_READ_STATE_MSG_FROM_HTTP = "key_read_state_chat_message_ctime_"+ LoginHelper.getProviderId();
        long ctime = SharedPreferencesHelper.getUserDefault(KEY_CTIME_READ_STATE_MSG_FROM_HTTP, long.class, 0L);
        IMWebHelper.getReadStateChatMessage(ctime, new IModelResultListener<HttpReadStateChatMsgBlockModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onSuccess(String code, HttpReadStateChatMsgBlockModel httpReadStateChatMsgBlockModel, List<HttpReadStateChatMsgBlockModel> list, String message, String result) {
                handleReadStateChatMessage(httpReadStateChatMsgBlockModel.readMessageDTOS);
                _handler.post(() -> {
                    for (ChatMessageStateListener listener : _chatMessageStateListenerList) {
                        listener.onReceiveReadBroadcastMessage(httpReadStateChatMsgBlockModel.readMessageDTOS);
                    }
                });
                if(httpReadStateChatMsgBlockModel.over){
                    MessageReadBroadcastModel lastMessageModel = new MessageReadBroadcastModel();
                    // On the last page the cursor becomes the largest readctime stored in
                    // MsgReadBroadcast, so it also covers notices that arrived over the socket.
                    String sql = "SELECT MAX(readctime) AS readctime FROM MsgReadBroadcast";
                    Cursor cursor = SCMDBManager.getInstance().query(sql);
                    if(cursor != null){
                        if(cursor.getCount() > 0){
                            cursor.moveToFirst();
                            lastMessageModel.setModelByCursor(cursor);
                        }else {
                            cursor.close();
                            return;
                        }
                        cursor.close();
                    }else {
                        return;
                    }
                    SharedPreferencesHelper.setUserDefault(KEY_CTIME_READ_STATE_MSG_FROM_HTTP, lastMessageModel.readctime);
                }else{
                    MessageReadBroadcastModel lastMessageModel = httpReadStateChatMsgBlockModel.readMessageDTOS.get(httpReadStateChatMsgBlockModel.readMessageDTOS.size()-1);
                    SharedPreferencesHelper.setUserDefault(KEY_CTIME_READ_STATE_MSG_FROM_HTTP, lastMessageModel.readctime);
                    getReadStateMessage();
                }
            }

            @Override
            public void onError(String error) {
                try {
                    Thread.sleep(10 * 1000L);
                    getReadStateMessage();
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String message, String result) {
                logMsg(code);
            }
        });
    }

    /**
     * Fetches history for one session, starting from the global offline ctime cursor rather than
     * one kept for that session. Pages are stored through handleOfflineChatMessage before the
     * listener is called on _handler. Without a login nothing is called at all; once isOver is
     * true the listener is called with null right away, without a request.
     */
    public void getSessionChatMessage(Contact currentSession,OnGetSessionChatMessageListener listener){

        if(!LoginHelper.isLogin()){
            return;
        }
        if( isOver ){
            listener.onGetSessionChatMessage(null);return;
        }
        String KEY_CTIME_CHAT_MESSAGE_FROM_HTTP = "key_offline_chat_message_ctime_"+ LoginHelper.getProviderId();
        if(currentSession == null){
            // 如果会话都为空
            if(listener != null){
                listener.onGetSessionChatMessage(null);
            }
            return;
        }
        long ctime = SharedPreferencesHelper.getUserDefault(KEY_CTIME_CHAT_MESSAGE_FROM_HTTP, long.class, 0L);

        // userid is narrowed to int for the request, so only ids within int range arrive intact.
        IMWebHelper.getOneChatMessage(ctime, (int)currentSession.userid,currentSession.usertype, new IModelResultListener<HttpChatHistoryBlockModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onSuccess(String code, HttpChatHistoryBlockModel model, List<HttpChatHistoryBlockModel> list, String message, String result) {
                //保存拉取到的消息
                handleOfflineChatMessage(model.chatMessageDTOS);
                _handler.post(() -> {
                    if(listener != null){
                        listener.onGetSessionChatMessage(model.chatMessageDTOS);
                    }
                });
            }

            @Override
            public void onError(String error) {
                _handler.post(() -> {
                    if(listener != null){
                        listener.onGetSessionChatMessage(null);
                    }
                });
            }

            @Override
            public void onFail(String code, String message, String result) {
                _handler.post(() -> {
                    if(listener != null){
                        listener.onGetSessionChatMessage(null);
                    }
                });
            }
        });
    }
    /**
     * Sends a chat message built by one of the factories: it is stored first as sending, unsent
     * and read, so it appears right away, then pushed, and listeners get onSendChatMessage. The
     * final state comes back through sendResult, which finds this stored row through the payload.
     */
    public static void sendChatMessage(ChatMessage chatMessage) {
        if(chatMessage == null){
            return;
        }
        chatMessage.issending = true;
        chatMessage.issend = false;
        chatMessage.isread = true;
        SCMDBManager.getInstance().insertOrUpdate(chatMessage);
        // For video messages the upload map is built from the stored local paths: the cover key
        // from the content JSON maps to the local cover image, and the mediakey maps to the local
        // video, both taken from the JSON that sendFile put in mediaFilePath. Other types, and
        // video without local paths, use the base behaviour.
        SocketMessageModel message = new SocketMessageModel() {
            @Override
            public Map<String, String> usingKeyPathUploadMapReplaced() {
                //判断是否为录像
                if(chatMessage.mediatype == MediaTypeConstants.VIDEO){
                    String mediaFilePath = chatMessage.mediaFilePath;
                    if(!TextUtils.isEmpty(mediaFilePath)){
                        VideoMsgLocalFilePathModel filePathModel = new VideoMsgLocalFilePathModel();
                        filePathModel.setModelByJson(mediaFilePath);
                        //获取内容
                        VideoMsgContentModel videoMsgContentModel = new VideoMsgContentModel();
                        videoMsgContentModel.setModelByJson(chatMessage.content);
                        String coverPath = filePathModel.coverPath;
                        Map<String, String> cut = new HashMap<>();
                        cut.put(videoMsgContentModel.cover, coverPath);
                        cut.put(chatMessage.mediakey, filePathModel.videoPath);
                        return cut;
                    }
                }
                return super.usingKeyPathUploadMapReplaced();
            }
        };
        message.comtype = MessageType.COMTYPE_MESSAGE;
        // Header: i is the provider id, t is 3 (the sender type used for this client's messages),
        // si is the logged-in user id and di is the device id.
        message.i = LoginHelper.getProviderId();
        message.t = 3;
        message.data = chatMessage.toMap();
        message.si = LoginHelper.getUserId();
        message.di = AppConfig.getDeviceID();
        sendMessage(message);
        for (ChatMessageStateListener listener : getInstance()._chatMessageStateListenerList) {
            if(listener!=null)
                listener.onSendChatMessage(chatMessage);
        }
    }

    /**
     * Template for outgoing messages: a fresh UUID msgid, server-side time, and this provider as
     * sender with fromtype 3, so handleOfflineChatMessage and saveChatMessage later file such
     * messages under their target.
     */
    private static ChatMessage getClientChatMessageModel(){
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.msgtype = MessageTypeConstants.MSG_TYPE_CHAT;
        chatMessage.msgid = UUID.randomUUID().toString();
        chatMessage.mediaurl = null;
        chatMessage.ctime = IMServerTime.getServerTime();
        chatMessage.fromid = LoginHelper.getProviderId();
        chatMessage.isreceive = false;
        chatMessage.fromtype = 3;
        chatMessage.headurl = LoginHelper.getLogoURL();
        chatMessage.nickname = LoginHelper.getName();
        return chatMessage;
    }

    //本地提示消息，只保存不发送
    public static ChatMessage createSimulateHintChatMessage(int userId, int userType, String content) {
        ChatMessage chatMessage = getClientChatMessageModel();
        chatMessage.toid = userId;
        chatMessage.totype = userType;
        chatMessage.content = content;
        chatMessage.mediatype = MediaTypeConstants.LOCAL_HINT_CENTER;
        chatMessage.ctime = new Date();
        chatMessage.isread = true;
        SCMDBManager.getInstance().insert(chatMessage);
        return chatMessage;
    }

    /**
     * Empty or null text returns null without storing anything. Only this factory also sets
     * oritoid to the target.
     */
    public static ChatMessage sendTxtMessageToUser(int userType, int userId, String store, String ts) {
        if(ts == null || ts.equals("")){
            return null;
        }
        ChatMessage chatMessage = getClientChatMessageModel();
        chatMessage.toid = userId;
        chatMessage.totype = userType;
        chatMessage.content = ts;
        chatMessage.mediatype = MediaTypeConstants.TEXT;
        chatMessage.mediaurl = null;
        chatMessage.store = store;
        chatMessage.oritoid = userId;
        sendChatMessage(chatMessage);
        return chatMessage;
    }


    /**
     * The text argument only decides whether anything is sent; the stored content is the fixed
     * sticker label, and the sticker itself is identified by mediakey.
     */
    public static ChatMessage sendStickerMessageToUser(int userType, int userId, String store, String ts, String mediakey) {
        if(ts == null || ts.equals("")){
            return null;
        }
        ChatMessage chatMessage = getClientChatMessageModel();
        chatMessage.toid = userId;
        chatMessage.totype = userType;
        chatMessage.content = "[表情]";
        chatMessage.mediatype = MediaTypeConstants.STICKER;
        chatMessage.mediakey = mediakey;
        chatMessage.store = store;
        sendChatMessage(chatMessage);
        return chatMessage;
    }

    /**
     * The alert target and text are stored as JSON content, which getChatMessageRecentMsg reads
     * back for the preview; there is no empty check, so a message is always built and sent.
     */
    public static ChatMessage sendAlertMessageInGroup(int chatGroupId, int userId, int userType, String alertContent){
        ChatMessage chatMessage = getClientChatMessageModel();
        chatMessage.toid = chatGroupId;
        chatMessage.totype = ClientTypeConstants.CLIENT_TYPE_GROUP;
        AlertMsgContentModel alertMsgContentModel = new AlertMsgContentModel();
        alertMsgContentModel.userId = userId;
        alertMsgContentModel.userType = userType;
        alertMsgContentModel.body = alertContent;
        chatMessage.content = alertMsgContentModel.toJsonString();
        chatMessage.mediatype = MediaTypeConstants.ALERT;
        sendChatMessage(chatMessage);
        return  chatMessage;
    }

    /**
     * The reason id becomes the mediakey, which getOrderMsg sends as the after-sale key when such
     * a message is received.
     */
    public static ChatMessage sendOrderAfterSale(int userType, int userId, String store, String reasonid) {
        if(reasonid == null||reasonid.equals("")){
            return null;
        }
        ChatMessage chatMessage = getClientChatMessageModel();
        chatMessage.toid = userId;
        chatMessage.totype = userType;
        chatMessage.content = "[售后订单]";
        chatMessage.mediatype = MediaTypeConstants.ORDER_AFTER_SALE;
        chatMessage.mediakey = reasonid;
        chatMessage.store = store;
        sendChatMessage(chatMessage);
        return chatMessage;
    }


    /**
     * Forwards a contact change to every registered listener on the calling thread.
     */
    public static void onContactUpdate(Contact contact){
        for (ChatMessageStateListener listener : getInstance()._chatMessageStateListenerList) {
            listener.onContactUpdated(contact);
        }
    }

    //群聊没有成员信息时从服务器获取
    public static void getChatRoomInfo(Contact contact){
        if(!contact.isGroup()){
            return;
        }
        if(CollectionUtil.isCollectionEmpty(contact.chatRoomUsers)){
            IMWebHelper.batchGetChatRoomUser((int)contact.userid, new IModelResultListener<BatchChatRoomResultModel>() {
                @Override
                public void onSuccess(String code, BatchChatRoomResultModel model, List<BatchChatRoomResultModel> list, String message, String result) {
                    if(model != null && CollectionUtil.isCollectionNotEmpty(model.chatRoomList)){
                        ChatRoomInfo chatRoomInfo = model.chatRoomList.get(0);
                        Contact dbContact = SCMDBManager.getInstance().query1(Contact.class, DatabaseManager.getPrimaryKeyCondition(contact));
                        dbContact.chatRoomUsers = chatRoomInfo.chatRoomUserList;
                        dbContact.store = chatRoomInfo.roomName;
                        dbContact.storeId = chatRoomInfo.storeId;
                        SCMDBManager.getInstance().update(dbContact);
                        for (ChatMessageStateListener listener : getInstance()._chatMessageStateListenerList) {
                            listener.onContactUpdated(dbContact);
                        }
                    }
                }

                @Override
                public void onError(String error) {

                }

                @Override
                public void onFail(String code, String message, String result) {

                }

                @Override
                public boolean onGetResultModel(NetResultModel netResultModel) {
                    return true;
                }
            });
        }
    }

    /**
     * 发送图片、语音或视频文件
     * @param path           文件路径
     * @param mediaLength    语音时长（多媒体）
     * @param userId         目标ID
     * @param userType       目标类型
     * @param store          商家名字
     * @param mediatype      媒体类型
     */
    public static ChatMessage sendFile(String path, int mediaLength, int userId, int userType, String store, int mediatype){
        ChatMessage chatMessage = null;
        if (path==null||path.equals("")) {
            return chatMessage;
        }
        File file = new File(path);
        if(!file.exists()){
            return chatMessage;
        }
        chatMessage = getClientChatMessageModel();
        chatMessage.toid = userId;
        chatMessage.totype = userType;
        chatMessage.mediaLength = mediaLength;
        chatMessage.issending = true;
        chatMessage.mediatype = mediatype;
        chatMessage.mediakey = MD5Util.PwdMd5(UUID.randomUUID().toString());
        chatMessage.store = store;

        //视频消息
        if(mediatype == MediaTypeConstants.VIDEO){
            String fName = file.getName();
            // The name loses only its last extension: "a.b.mp4" gives "a.b", while ".mp4" is kept
            // whole because the dot is at index 0.
            int i = fName.lastIndexOf(".");
            if(i > 0){
                fName = fName.substring(0,i);
            }
            //获取一张封面
            MediaMetadataRetriever dataRetriever = new MediaMetadataRetriever();
            dataRetriever.setDataSource(path);
            VideoMsgContentModel msgContentModel = new VideoMsgContentModel();
            msgContentModel.cover = MD5Util.PwdMd5(UUID.randomUUID().toString());
            msgContentModel.name = fName;
            msgContentModel.size = file.length();
            msgContentModel.type = MimeTypeHelper.getExtensionFromUrl(path);
            VideoMsgLocalFilePathModel filePathModel = new VideoMsgLocalFilePathModel();
            filePathModel.videoPath = path;
            try{
                // The duration in milliseconds goes to mediaLength, and the content gets whole
                // seconds rounded up: 61500 ms gives 62.
                int intLen = Integer.parseInt(dataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                chatMessage.mediaLength = intLen;
                msgContentModel.time = (long)Math.ceil(intLen / 1000.0);
                // The cover PNG is named after the video file in the image download folder and
                // reused when it already exists, so sending the same file twice grabs a frame only
                // once.
                String pngPath = YSBIMOption.getInstance().getFileDownloadDir("image") + file.getName() + ".png";
                File pngFile = new File(pngPath);
                if(!pngFile.exists()){
                    Bitmap bitmap = dataRetriever.getFrameAtTime();
                    //保存到文件
                    ImageUtil.saveImageToPath(bitmap, pngPath);
                    //回收
                    bitmap.recycle();
                }
                filePathModel.coverPath = pngPath;
            }catch (Exception e){
                e.printStackTrace();
                // When reading the duration or writing the cover throws, the cover path falls back
                // to the video path so the upload map still has a local file for the cover key.
                filePathModel.coverPath = path;
            }
            try{
                dataRetriever.release();
            }catch (Exception e){
                e.printStackTrace();
            }
            // content holds the cover key, name, size, type and seconds for the receiver;
            // mediaFilePath holds the local paths read by the upload override in sendChatMessage.
            chatMessage.content = msgContentModel.toJsonString();
            chatMessage.mediaFilePath = filePathModel.toJsonString();
        } else{
            //语音和图片的显示文本
            String txt = "";
            if(mediatype == MediaTypeConstants.AUDIO){
                txt = "[语音]";
            }else if(mediatype == MediaTypeConstants.PICTURE){
                txt = "[图片]";
            }
            chatMessage.content = txt;
            chatMessage.mediaFilePath = path;
        }
        sendChatMessage(chatMessage);
        return chatMessage;
    }

    /**
     * Sends only the msgid, message type 18 and this provider as sender; the message is not stored
     * or changed locally here, and unlike sendReadResult no si/di are set.
     */
    public void recallMsg(ChatMessage chatMessage){
        if(chatMessage == null){
            return;
        }
        SocketMessageModel message = new SocketMessageModel();
        message.comtype = MessageType.COMTYPE_MESSAGE;
        message.i = LoginHelper.getProviderId();
        message.t = 3;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("msgid", chatMessage.msgid);
        dataMap.put("msgtype", 18);
        dataMap.put("fromid",LoginHelper.getProviderId());
        dataMap.put("fromtype", 3);
        message.data = dataMap;
        IMMessageHelper.sendMessage(message);
    }

    //发送已读回执
    public static void sendReadResult(ChatMessage chatMessage){
        if(chatMessage == null){
            return;
        }
        SocketMessageModel message = new SocketMessageModel();
        message.comtype = MessageType.COMTYPE_MESSAGE;
        message.i = LoginHelper.getProviderId();
        message.t = 3;
        message.si = LoginHelper.getUserId();
        message.di = AppConfig.getDeviceID();

        MessageReadBroadcastModel messageReadBroadcastModel = new MessageReadBroadcastModel();
        messageReadBroadcastModel.setFromChatMessage(chatMessage);
        message.data = messageReadBroadcastModel.toMap();
        IMMessageHelper.sendMessage(message);
    }

    /**
     * A plain send failure marks the stored message as unsent.
     */
    @Override
    public void onMessageSendFail(SocketMessageModel message) {
        //失败操作
        sendResult(message, false);
    }

    /**
     * A message rejected for its wording is settled with issend true; the hint stored in
     * mediaFilePath marks it, using a default text when the server gives none.
     */
    @Override
    public void onMessageSendFailIncludeDirtyWord(SocketMessageModel message, String contentHint) {
        //失败操作
        sendResult(message, true, contentHint!=null ? contentHint : "[消息无法发送，请使用文明用语]");
    }

    @Override
    public void onMessageSent(SocketMessageModel messageModel) {
        //成功操作
        sendResult(messageModel, true);
    }

    /**
     * Runs on the IM library's worker thread: the block is stored first, then its chat messages
     * are parsed again into fresh objects and posted to listeners on _handler. Read notices in the
     * block are applied but not posted here.
     */
    @Override
    public boolean onReceivedMessageBlockInThread(List<SocketMessageModel> messages) {
        boolean result =  handleMsgBlockInThread(messages);

        if(_handler != null){
            List<ChatMessage> chatMessageList = new ArrayList<>();
            for (int i = 0; i < messages.size(); i++){
                SocketMessageModel messageModel = messages.get(i);
                if(messageModel.comtype == MessageType.COMTYPE_MESSAGE){
                    if(messageModel.getMsgType() == MessageTypeConstants.MSG_TYPE_CHAT){
                        ChatMessage model = new ChatMessage();
                        model.setModelByMap(messageModel.data);
                        model.isreceive = true;
                        chatMessageList.add(model);
                    }
                }
            }
            if(chatMessageList.size() > 0){
                _handler.post(()->{
                    for (ChatMessageStateListener listener : _chatMessageStateListenerList) {
                        listener.onBlockMessageReceived(chatMessageList);
                    }
                });
            }
        }
        return result;
    }

    /**
     * Handles a finished download for a chat message (media type not -1). Video downloads merge
     * into the existing JSON of local paths, file downloads are renamed to their real name, and
     * other types store the path directly; the row is updated, not inserted, and listeners are
     * told.
     */
    @Override
    public void onDownloadedMediaMessage(TransportInfoModel transportInfoModel) {
        super.onDownloadedMediaMessage(transportInfoModel);
        SocketMessageModel messageModel = transportInfoModel.socketMessageModel;
        String mediaPath = transportInfoModel.filePath;
        if(messageModel.getChatMsgMediaType() != -1){
            ChatMessage fileMessage = new ChatMessage();
            fileMessage.setModelByMap(messageModel.data);
            fileMessage.isreceive = true;
            if(fileMessage.mediatype == MediaTypeConstants.VIDEO){
                // The stored row supplies the paths already known, so downloading the video and
                // the cover in two steps keeps both paths.
                ChatMessage oldChatMessage = SCMDBManager.getInstance().query1(ChatMessage.class, Condition.COL("msgid").EQ(fileMessage.msgid));
                VideoMsgLocalFilePathModel filePathModel = new VideoMsgLocalFilePathModel();
                if(oldChatMessage != null){
                    filePathModel.setModelByJson(oldChatMessage.mediaFilePath);
                }
                //判断下载的是视频还是封面
                if(transportInfoModel.key.contains(fileMessage.mediakey)){
                    filePathModel.videoPath = transportInfoModel.filePath;
                }else {
                    //设置视频封面
                    filePathModel.coverPath = transportInfoModel.filePath;
                }
                fileMessage.mediaFilePath = filePathModel.toJsonString();
            }else if(fileMessage.mediatype == MediaTypeConstants.FILE){
                //获取新文件名
                File messageFile = new File(transportInfoModel.filePath);
                if(messageFile.exists()){
                    String fileDirPath = messageFile.getParent();
                    FileMsgContentModel fileMsgContentModel = new FileMsgContentModel();
                    fileMsgContentModel.setModelByJson(fileMessage.content);
                    String newFilePath = String.format(Locale.CHINA, "%s/%s.%s", fileDirPath, fileMsgContentModel.name, fileMsgContentModel.type);
                    // Picks a free name by counting up: if report.pdf exists, report(1).pdf is
                    // tried, then report(2).pdf, and so on.
                    int i = 1;
                    while (new File(newFilePath).exists()){
                        newFilePath = String.format(Locale.CHINA, "%s/%s(%d).%s", fileDirPath, fileMsgContentModel.name, i, fileMsgContentModel.type);
                        i++;
                    }
                    // The rename happens only when the new path still resolves directly inside the
                    // download folder; a name with path separators in it resolves elsewhere, and
                    // then the downloaded path is kept unchanged.
                    if(isFileDirectlyInDir(fileDirPath, newFilePath)){
                        logMsg("rename file from " + transportInfoModel.filePath + " -> " + newFilePath);
                        FileUtil.renameFile(transportInfoModel.filePath, newFilePath);
                    }else {
                        newFilePath = transportInfoModel.filePath;
                    }
                    fileMessage.mediaFilePath = newFilePath;
                    //更新UI
                    ChatMessageUpdateEvent.postFileMsgDownloadedEvent(fileMessage);
                }
            }else {
                fileMessage.mediaFilePath = mediaPath;
            }
            SCMDBManager.getInstance().update(fileMessage);
            for (ChatMessageStateListener listener : _chatMessageStateListenerList) {
                listener.onChatMessageUpdated(fileMessage);
            }
        }
    }

    /**
     * Dispatches one live socket message by message type: chat messages are stored and enriched,
     * read notices are applied, recall notices and recall responses are queued on the pipeline,
     * and log-upload requests are forwarded. Other comtypes and message types are ignored.
     */
    @Override
    public void onReceiveMessage(SocketMessageModel socketMessageModel) {
        //接收到消息操作
        if(socketMessageModel.comtype == MessageType.COMTYPE_MESSAGE){
            if(socketMessageModel.getMsgType() == MessageTypeConstants.MSG_TYPE_CHAT){
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setModelByMap(socketMessageModel.data);
                chatMessage.isreceive = true;
                saveChatMessage(chatMessage);

                //离线消息已同步完成时，记录最新消息位置
                if(isOver){
                    String KEY_MSG_ID_FROM_HTTP = "key_offline_chat_message_msgid_"+ LoginHelper.getProviderId();
                    String KEY_CTIME_CHAT_MESSAGE_FROM_HTTP = "key_offline_chat_message_ctime_"+ LoginHelper.getProviderId();
                    SharedPreferencesHelper.setUserDefault(KEY_MSG_ID_FROM_HTTP, chatMessage.msgid);
                    SharedPreferencesHelper.setUserDefault(KEY_CTIME_CHAT_MESSAGE_FROM_HTTP, chatMessage.ctime != null ? (chatMessage.ctime.getTime() / 1000L) : 0L);
                }

                //根据媒体类型获取附加数据
                int chatMsgMediaType = socketMessageModel.getChatMsgMediaType();
                switch (chatMsgMediaType){
                    case MediaTypeConstants.VIDEO:{
                        //下载封面
                        VideoMsgContentModel videoMsgContentModel = new VideoMsgContentModel();
                        videoMsgContentModel.setModelByJson(chatMessage.content);
                        IMManager.getMediaFileBySocketMessage(socketMessageModel, videoMsgContentModel.cover);
                    }
                    break;
                    case MediaTypeConstants.ORDER:
                        getOrderMsg(chatMessage);
                        break;
                    case MediaTypeConstants.OVERSEA_DRUG:
                        getOverseaDrugMsg(chatMessage);
                        break;

                }
                for (ChatMessageStateListener listener : _chatMessageStateListenerList) {
                    listener.onMessageReceived(chatMessage);
                }
            }else if(socketMessageModel.getMsgType() == MessageTypeConstants.MSG_TYPE_SCM_ONLY_NOTIFY_MSG_READED){
                MessageReadBroadcastModel readBroadcast = new MessageReadBroadcastModel();
                readBroadcast.setModelByMap(socketMessageModel.data);
                // The notice is stamped with this provider id before it is stored and compared.
                readBroadcast.providerId = LoginHelper.getProviderId();
                // Notices whose origfromtype is not 3 are also stored as ReadBroadcast rows and
                // passed to onReceiveReadBroadcast; notices with origfromtype 3 skip this step.
                if (readBroadcast.origfromtype != 3){
                    //调用外部通知
                    ReadBroadcast rb = new ReadBroadcast();
                    rb.setModelByMap(socketMessageModel.data);
                    SCMDBManager.getInstance().insertOrUpdate(rb);
                    for (ChatMessageStateListener listener : _chatMessageStateListenerList) {
                        listener.onReceiveReadBroadcast(rb);
                    }
                }

                //处理已读广播
                saveReadBroadcastMessage(readBroadcast);

                // The single notice is wrapped in a list so the shared read-state path and the
                // list-based listener callback can be reused.
                List<MessageReadBroadcastModel> readBroadcastModelList = new ArrayList<MessageReadBroadcastModel>(){
                    {
                        add(readBroadcast);
                    }
                };

                handleReadStateChatMessage(readBroadcastModelList);

                for (ChatMessageStateListener listener : _chatMessageStateListenerList) {
                    listener.onReceiveReadBroadcastMessage(readBroadcastModelList);
                }
            }

            //撤回消息响应
            else if(socketMessageModel.getMsgType() == MessageTypeConstants.MSG_TYPE_MSG_TO_RECALL){//收到撤回消息的响应
                // Recall notice: the stored message with that id is marked recalled (status 1)
                // with server time, treated as received, and saved again so the contact preview
                // changes; an empty or unknown id does nothing.
                if(asyncEventPipeline!=null){
                    asyncEventPipeline.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            String recallMsgmsgid = socketMessageModel.getMsgID();
                            if(!TextUtils.isEmpty(recallMsgmsgid)){
                                ChatMessage chatMessage = SCMDBManager.getInstance().query1(ChatMessage.class, Condition.COL("msgid").EQ(recallMsgmsgid));
                                if(chatMessage!=null){
                                    chatMessage.status = 1;
                                    chatMessage.msgRecallTime = IMServerTime.getServerTime();
                                    chatMessage.isreceive = true;

                                    saveChatMessage(chatMessage);
                                    for (ChatMessageStateListener listener : _chatMessageStateListenerList) {
                                        listener.onReceiveRecallResponse(chatMessage);
                                    }
                                }
                            }
                        }
                    });
                }
            }else if(socketMessageModel.getMsgType() == MessageTypeConstants.MSG_TYPE_MSG_RESPONSE_RECALL){//撤回消息的结果
                // Recall response: status becomes 1 only when revokecode is 0, while the code,
                // message and time are recorded either way, so the UI can show why a recall was
                // refused. The message is treated as sent by this side.
                if(asyncEventPipeline!=null){
                    asyncEventPipeline.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            MsgRecallResponse msgRecallResponse = new MsgRecallResponse();
                            msgRecallResponse.setModelByMap(socketMessageModel.data);
                            if(!TextUtils.isEmpty(msgRecallResponse.msgid)){
                                ChatMessage chatMessage = SCMDBManager.getInstance().query1(ChatMessage.class, Condition.COL("msgid").EQ(msgRecallResponse.msgid));
                                if(chatMessage!=null){
                                    if(msgRecallResponse.revokecode == 0){
                                        chatMessage.status = 1;
                                    }
                                    chatMessage.msgRecallTime = IMServerTime.getServerTime();
                                    chatMessage.revokeMsg = msgRecallResponse.revokemsg;
                                    chatMessage.revokeCode = msgRecallResponse.revokecode;
                                    chatMessage.isreceive = false;
                                    saveChatMessage(chatMessage);
                                    for (ChatMessageStateListener listener : _chatMessageStateListenerList) {
                                        listener.onReceiveRecallResponse(chatMessage);
                                    }
                                }
                            }
                        }
                    });
                }
            }else if(socketMessageModel.getMsgType() == MessageTypeConstants.MSG_TYPE_UPLOAD_LOG){
                YSBLogHelper.instance.onReceiveUploadMsg();
            }
        }
    }

    /**
     * 展示撤回消息
     * @param receivedMessage 消息实体
     * @return Boolean
     */
    public boolean isNeedShowRecallMsg(ChatMessage receivedMessage) {
        if(receivedMessage == null){
            return false;
        }
        if((!receivedMessage.isreceive||(receivedMessage.fromid==LoginHelper.getProviderId()&&receivedMessage.fromtype==3))
                &&receivedMessage.mediatype == MediaTypeConstants.TEXT) {
            Date time = IMServerTime.getServerTime();
            Date ctime = receivedMessage.ctime;
            if (time == null || ctime == null) {
                return false;
            }
            long length = (time.getTime() - ctime.getTime()) / 1000;
            if (length < 0 || length >= 2 * 60) {//小于0 表示本机时间没同步
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the milliseconds left to re-edit a recalled message, or -1. Recalled 120 seconds ago
     * with the 300-second window: 300000 - 120000 = 180000.
     */
    public long getCanRecallEditRestTime(ChatMessage receiveMessage) {
        if(receiveMessage == null || !receiveMessage.isMsgRecall()){
            return -1;
        }
        Date time = IMServerTime.getServerTime();
        Date msgRecallTime = receiveMessage.msgRecallTime;
        if(time == null || msgRecallTime == null){
            return -1;
        }
        long length = time.getTime() - msgRecallTime.getTime();
        if(length < 0 || length >= MSG_RECALL_EDIT_TIME * 1000){
            return -1;
        }
        return MSG_RECALL_EDIT_TIME * 1000 - length;
    }

    /**
     * Same 300-second window as getCanRecallEditRestTime, limited to messages from this side, but
     * in whole seconds: 299.9 seconds after the recall the integer division gives 299, so it is
     * still true.
     */
    public boolean isNeedShowRecallMsgReEdit(ChatMessage receiveMessage) {
        if(receiveMessage == null){
            return false;
        }
        if(receiveMessage.isMsgRecall()
                &&
                (!receiveMessage.isreceive
                ||
                (receiveMessage.fromid==LoginHelper.getProviderId()
                        &&
                        receiveMessage.fromtype==3)
                )
        ) {
            Date time = IMServerTime.getServerTime();
            Date msgRecallTime = receiveMessage.msgRecallTime;
            if (time == null || msgRecallTime == null) {
                return false;
            }
            long length = (time.getTime() - msgRecallTime.getTime()) / 1000;
            if (length < 0 || length >= MSG_RECALL_EDIT_TIME) {//小于0 表示本机时间没同步
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Same request as getMediaFile, but for any media type, provided the message and its mediakey
     * are present.
     */
    public static void getRefreshAPMsg(ChatMessage chatMessage) {
        if(chatMessage == null){
            return;
        }
        if(chatMessage.mediakey == null){
            return;
        }
        SocketMessageModel message = new SocketMessageModel();
        message.comtype = MessageType.COMTYPE_MESSAGE;
        message.data = chatMessage.toMap();
        IMManager.getMediaFileBySocketMessage(message);
    }


    /**
     * Compares canonical paths, so "." and ".." parts are resolved before checking that the file's
     * parent is exactly the folder; a null argument or an IOException gives false.
     */
    private static boolean isFileDirectlyInDir(String dirPath, String filePath) {
        if (dirPath == null || filePath == null) {
            return false;
        }
        try {
            File dir = new File(dirPath).getCanonicalFile();
            File parent = new File(filePath).getCanonicalFile().getParentFile();
            return dir.equals(parent);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Re-edit window in seconds; getCanRecallEditRestTime multiplies it by 1000 to work in
     * milliseconds.
     */
    private static final int MSG_RECALL_EDIT_TIME = 300;
}
