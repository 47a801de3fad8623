package cn.pelrino.ysbscm.component.customerservice.util;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.component.customerservice.CustomerServiceManager;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.database.SCMDBManager;
import cn.pelrino.ysbscm.home.net.HomeWebHelper;
import cn.pelrino.ysbscm.im.model.ChatMessage;
import cn.pelrino.ysbscm.im.model.MessageReadBroadcastModel;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.eltetor.TITApplication;
import com.eltetor.core.BaseModel;
import com.eltetor.core.BaseObject;
import com.eltetor.database.base.Condition;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会话列表：保存当前账号（providerId）的会话联系人，供客服列表、聊天页和未读数读取与更新。
 * 药店会话（usertype 非 4）按页从本地 Contact 表读取，业务员会话（usertype 4）一次读取全部；
 * 置顶在前，其余按最近消息时间倒序。列表只在主线程修改，监听也在主线程回调。
 */
public class SessionHelper extends BaseObject {

    public interface OnSessionUpdateListener {
        void onSessionUpdate();

        void onNoSession();

        default void onSalesmanSessionUpdate() {
        }

        default void onSalesmanNoSession() {
        }
    }

    /**
     * 业务员会话读取完成
     */
    public interface SessionLoadStatusListener {
        void onLoadFinished();
    }

    /**
     * count：全部会话的未读消息数；exceedingLimitCount：已超时（timeoutState 2）的会话数
     */
    public interface OnGetUnreadCountsListener {
        void onGetUnreadCounts(int count, int exceedingLimitCount);
    }

    /** 待办操作类型 */
    public static final int TODO_OP_ADD = 1;
    public static final int TODO_OP_CANCEL = 2;

    private static final int PAGE_SIZE = 20;
    private static final int SALESMAN = Contact.Type.SALESMAN;

    private static SessionHelper mInstance;

    private final String belongUserID;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Contact> contactList = new CopyOnWriteArrayList<>();
    private final List<Contact> salesmanContactList = new CopyOnWriteArrayList<>();
    private final List<Contact> toDoList = new CopyOnWriteArrayList<>();
    private final List<Contact> salesmanToDoList = new CopyOnWriteArrayList<>();
    private final List<MessageReadBroadcastModel> readBroadcastModelList = new CopyOnWriteArrayList<>();
    private final List<OnSessionUpdateListener> listeners = new CopyOnWriteArrayList<>();
    /** 已读取的药店会话行数 */
    private int loadedCount = 0;
    /** 每个会话已知的最近一条消息，用来分辨新到的消息 */
    private final Map<String, String> knownRecentMsgIds = new ConcurrentHashMap<>();

    private SessionHelper() {
        belongUserID = String.valueOf(LoginHelper.getProviderId());
        if (SCMDBManager.getInstance() == null) {
            return;
        }
        // 待办标记与已读广播以本地保存的为准，直到服务器的待办列表返回
        for (Contact contact : queryContacts("SELECT * FROM Contact WHERE belongUserID = ? AND isToDo = 1")) {
            (contact.usertype == SALESMAN ? salesmanToDoList : toDoList).add(contact);
        }
        List<MessageReadBroadcastModel> readBroadcasts = SCMDBManager.getInstance().query(MessageReadBroadcastModel.class,
                Condition.COL("providerId").EQ(LoginHelper.getProviderId()));
        if (readBroadcasts != null) {
            readBroadcastModelList.addAll(readBroadcasts);
        }
    }

    public static synchronized SessionHelper getInstance() {
        if (mInstance == null) {
            mInstance = new SessionHelper();
        }
        return mInstance;
    }

    /**
     * 登录账号的会话重新读取；已添加的监听保留
     */
    public static synchronized void init() {
        SessionHelper old = mInstance;
        mInstance = new SessionHelper();
        if (old != null) {
            mInstance.listeners.addAll(old.listeners);
        }
    }

    public static synchronized void destroy() {
        mInstance = null;
    }

    //--------------------------- 列表 ---------------------------//

    public List<Contact> getContactList() {
        return contactList;
    }

    public List<Contact> getContactListForSalesman() {
        return salesmanContactList;
    }

    public void addOnSessionUpdateListener(OnSessionUpdateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnSessionUpdateListener(OnSessionUpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * 重新读取药店会话，条数不少于已读取的条数
     */
    public void refresh() {
        loadStore(0, Math.max(PAGE_SIZE, loadedCount), true);
    }

    /**
     * 读取下一页药店会话；没有更多时回调 onNoSession
     */
    public void loadMore() {
        loadStore(loadedCount, PAGE_SIZE, false);
    }

    public void refreshForSalesman(SessionLoadStatusListener listener) {
        loadSalesman(listener);
    }

    public void loadMoreForSalesman(SessionLoadStatusListener listener) {
        loadSalesman(listener);
    }

    private void loadStore(int offset, int limit, boolean reset) {
        List<Contact> rows = queryContacts("SELECT * FROM Contact WHERE belongUserID = ? AND usertype <> ?"
                + " ORDER BY isTop DESC, recentMsgTime DESC LIMIT ? OFFSET ?", SALESMAN, limit, offset);
        runOnMain(() -> {
            if (reset) {
                contactList.clear();
                loadedCount = 0;
            }
            for (Contact contact : rows) {
                remember(contact);
                int index = contactList.indexOf(contact);
                if (index >= 0) {
                    contactList.set(index, contact);
                } else {
                    contactList.add(contact);
                }
            }
            loadedCount += rows.size();
            sort(contactList);
            for (OnSessionUpdateListener listener : listeners) {
                if (rows.isEmpty()) {
                    listener.onNoSession();
                } else {
                    listener.onSessionUpdate();
                }
            }
        });
    }

    private void loadSalesman(SessionLoadStatusListener loadStatusListener) {
        List<Contact> rows = queryContacts("SELECT * FROM Contact WHERE belongUserID = ? AND usertype = ?"
                + " ORDER BY isTop DESC, recentMsgTime DESC", SALESMAN);
        runOnMain(() -> {
            salesmanContactList.clear();
            salesmanContactList.addAll(rows);
            for (Contact contact : rows) {
                remember(contact);
            }
            for (OnSessionUpdateListener listener : listeners) {
                if (rows.isEmpty()) {
                    listener.onSalesmanNoSession();
                } else {
                    listener.onSalesmanSessionUpdate();
                }
            }
            if (loadStatusListener != null) {
                loadStatusListener.onLoadFinished();
            }
        });
    }

    /**
     * 本账号的会话行；sql 的第一个参数是 belongUserID，其后依次是 args
     */
    private List<Contact> queryContacts(String sql, Object... args) {
        List<Contact> list = new ArrayList<>();
        if (SCMDBManager.getInstance() == null) {
            return list;
        }
        String[] selectionArgs = new String[args.length + 1];
        selectionArgs[0] = belongUserID;
        for (int i = 0; i < args.length; i++) {
            selectionArgs[i + 1] = String.valueOf(args[i]);
        }
        Cursor cursor = SCMDBManager.getInstance().query(sql, selectionArgs);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Contact contact = new Contact();
                contact.setModelByCursor(cursor);
                list.add(contact);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 置顶在前，其余按最近消息时间倒序，没有时间的在后
     */
    private static void sort(List<Contact> list) {
        List<Contact> sorted = new ArrayList<>(list);
        Collections.sort(sorted, new Comparator<Contact>() {
            @Override
            public int compare(Contact o1, Contact o2) {
                if (o1.isTop != o2.isTop) {
                    return o1.isTop ? -1 : 1;
                }
                long t1 = o1.recentMsgTime == null ? Long.MIN_VALUE : o1.recentMsgTime.getTime();
                long t2 = o2.recentMsgTime == null ? Long.MIN_VALUE : o2.recentMsgTime.getTime();
                return Long.compare(t2, t1);
            }
        });
        list.clear();
        list.addAll(sorted);
    }

    private List<Contact> listOf(Contact contact) {
        return contact.usertype == SALESMAN ? salesmanContactList : contactList;
    }

    private void notifyUpdate(boolean salesman) {
        runOnMain(() -> {
            for (OnSessionUpdateListener listener : listeners) {
                if (salesman) {
                    listener.onSalesmanSessionUpdate();
                } else {
                    listener.onSessionUpdate();
                }
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private Contact find(long userid, int usertype) {
        for (Contact contact : usertype == SALESMAN ? salesmanContactList : contactList) {
            if (contact.userid == userid && contact.usertype == usertype) {
                return contact;
            }
        }
        return null;
    }

    /**
     * 列表中的会话；还没读到列表里的（下一页的）从本地 Contact 表读取，没有时为 null
     */
    public Contact getSessionByUserId(long userid, int usertype) {
        Contact contact = find(userid, usertype);
        if (contact != null) {
            return contact;
        }
        List<Contact> rows = queryContacts("SELECT * FROM Contact WHERE belongUserID = ? AND userid = ? AND usertype = ?", userid, usertype);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * 放入（或替换）会话并重新排序；收到的未读消息弹出新消息通知
     */
    public void updateContactList(Contact contact) {
        if (contact == null) {
            return;
        }
        List<Contact> list = new ArrayList<>();
        list.add(contact);
        updateContactList(list);
    }

    public void updateContactList(List<Contact> contacts) {
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        runOnMain(() -> {
            boolean store = false, salesman = false;
            for (Contact contact : contacts) {
                if (contact.belongUserID == null) {
                    contact.belongUserID = belongUserID;
                }
                List<Contact> list = listOf(contact);
                int index = list.indexOf(contact);
                if (index >= 0) {
                    list.set(index, contact);
                } else {
                    list.add(contact);
                    if (list == contactList) {
                        loadedCount++;
                    }
                }
                if (contact.usertype == SALESMAN) {
                    salesman = true;
                } else {
                    store = true;
                }
            }
            if (store) sort(contactList);
            if (salesman) sort(salesmanContactList);
            if (store) notifyUpdate(false);
            if (salesman) notifyUpdate(true);
            for (Contact contact : contacts) {
                boolean isNewMsg = contact.recentMsgId != null && !contact.recentMsgId.equals(knownRecentMsgIds.get(keyOf(contact)));
                remember(contact);
                if (isNewMsg && !contact.isRecentMsgSend && contact.unreadMsgCount > 0 && contact.recentMsgTime != null) {
                    CustomerServiceManager.showChatNotification(TITApplication.getInstance(), contact);
                }
            }
        });
    }

    private static String keyOf(Contact contact) {
        return contact.usertype + ":" + contact.userid;
    }

    private void remember(Contact contact) {
        if (contact.recentMsgId != null) {
            knownRecentMsgIds.put(keyOf(contact), contact.recentMsgId);
        }
    }

    /**
     * 群聊信息（群名、成员）变化后替换列表中的会话
     */
    public void updateContactGroup(Contact contact) {
        if (contact == null) {
            return;
        }
        runOnMain(() -> {
            int index = contactList.indexOf(contact);
            if (index >= 0) {
                contactList.set(index, contact);
                notifyUpdate(false);
            }
        });
    }

    /**
     * 本账号刚给该会话发了消息：放入列表并排到（置顶之后的）最前
     */
    public void topContactWithSend(Contact contact) {
        if (contact == null) {
            return;
        }
        updateContactList(contact);
    }

    public void clearContactUnreadCount(Contact contact) {
        if (contact == null) {
            return;
        }
        contact.unreadMsgCount = 0;
        SCMDBManager.getInstance().execute("UPDATE Contact SET unreadMsgCount = 0 WHERE belongUserID = ? AND userid = ? AND usertype = ?",
                new Object[]{belongUserID, contact.userid, contact.usertype});
        runOnMain(() -> {
            Contact session = find(contact.userid, contact.usertype);
            if (session != null) {
                session.unreadMsgCount = 0;
            }
            notifyUpdate(contact.usertype == SALESMAN);
        });
    }

    //--------------------------- 未读数 ---------------------------//

    public void getUnreadCounts(OnGetUnreadCountsListener listener) {
        int count = 0, exceeding = 0;
        if (SCMDBManager.getInstance() != null) {
            Cursor cursor = SCMDBManager.getInstance().query("SELECT SUM(unreadMsgCount), SUM(CASE WHEN timeoutState = 2 THEN 1 ELSE 0 END) FROM Contact WHERE belongUserID = ?",
                    new String[]{belongUserID});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                    exceeding = cursor.getInt(1);
                }
                cursor.close();
            }
        }
        final int unread = count, exceedingLimit = exceeding;
        if (listener != null) {
            runOnMain(() -> listener.onGetUnreadCounts(unread, exceedingLimit));
        }
    }

    //--------------------------- 置顶 ---------------------------//

    public boolean isTop(Contact contact) {
        Contact session = find(contact.userid, contact.usertype);
        if (session != null) {
            return session.isTop;
        }
        if (SCMDBManager.getInstance() == null) {
            return false;
        }
        Cursor cursor = SCMDBManager.getInstance().query("SELECT isTop FROM Contact WHERE belongUserID = ? AND userid = ?",
                new String[]{belongUserID, String.valueOf(contact.userid)});
        boolean top = false;
        if (cursor != null) {
            top = cursor.moveToFirst() && cursor.getInt(0) > 0;
            cursor.close();
        }
        return top;
    }

    public void topContact(Contact contact) {
        setTop(contact, true);
    }

    public void cancelTopContact(Contact contact) {
        setTop(contact, false);
    }

    private void setTop(Contact contact, boolean top) {
        contact.isTop = top;
        SCMDBManager.getInstance().execute("UPDATE Contact SET isTop = ? WHERE belongUserID = ? AND userid = ?",
                new Object[]{top ? 1 : 0, belongUserID, contact.userid});
        runOnMain(() -> {
            Contact session = find(contact.userid, contact.usertype);
            if (session != null) {
                session.isTop = top;
            }
            sort(listOf(contact));
            notifyUpdate(contact.usertype == SALESMAN);
        });
    }

    //--------------------------- 待办 ---------------------------//

    public boolean isToDo(Contact contact) {
        for (Contact todo : contact.usertype == SALESMAN ? salesmanToDoList : toDoList) {
            if (todo.userid == contact.userid && todo.usertype == contact.usertype) {
                return true;
            }
        }
        return false;
    }

    /**
     * 服务器的待办列表（已与会话对照过）
     */
    public void setToDoList(List<Contact> list) {
        toDoList.clear();
        if (list != null) {
            toDoList.addAll(list);
        }
    }

    public void setSalesmanToDoList(List<Contact> list) {
        salesmanToDoList.clear();
        if (list != null) {
            salesmanToDoList.addAll(list);
        }
    }

    public void addTodoContact(Contact contact) {
        operateToDo(contact, true);
    }

    public void cancelToDoContact(Contact contact) {
        operateToDo(contact, false);
    }

    /**
     * 服务器接受后才改本地的待办标记
     */
    private void operateToDo(Contact contact, boolean toDo) {
        HomeWebHelper.operateToDo(contact.userid, contact.usertype, toDo ? TODO_OP_ADD : TODO_OP_CANCEL, new IModelResultListener<BaseModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }

            @Override
            public void onSuccess(String code, BaseModel model, List<BaseModel> list, String message, String hint) {
                contact.isToDo = toDo;
                SCMDBManager.getInstance().execute("UPDATE Contact SET isToDo = ? WHERE belongUserID = ? AND userid = ?",
                        new Object[]{toDo ? 1 : 0, belongUserID, contact.userid});
                List<Contact> todoList = contact.usertype == SALESMAN ? salesmanToDoList : toDoList;
                for (Contact todo : todoList) {
                    if (todo.userid == contact.userid && todo.usertype == contact.usertype) {
                        todoList.remove(todo);
                    }
                }
                if (toDo) {
                    todoList.add(contact);
                }
                runOnMain(() -> {
                    Contact session = find(contact.userid, contact.usertype);
                    if (session != null) {
                        session.isToDo = toDo;
                    }
                    notifyUpdate(contact.usertype == SALESMAN);
                });
            }

            @Override
            public void onFail(String code, String message, String hint) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    //--------------------------- 已读 ---------------------------//

    public List<MessageReadBroadcastModel> getReadBroadcastModelList() {
        return readBroadcastModelList;
    }

    /**
     * 保留每个发送方最新的已读广播
     */
    public void updateSessionReadState(List<MessageReadBroadcastModel> models) {
        if (models == null) {
            return;
        }
        for (MessageReadBroadcastModel model : models) {
            int index = readBroadcastModelList.indexOf(model);
            if (index < 0) {
                readBroadcastModelList.add(model);
            } else if (readBroadcastModelList.get(index).readctime < model.readctime) {
                readBroadcastModelList.set(index, model);
            }
        }
    }

    /**
     * 收到的消息若已被本账号（在其他设备上）读过，标为已读：同一发送方（群聊为该群）的已读广播时间不早于消息时间
     */
    public void setReadState(ChatMessage message) {
        if (message == null || message.ctime == null) {
            return;
        }
        MessageReadBroadcastModel key = new MessageReadBroadcastModel();
        key.fromid = message.isGroupChat() ? message.toid : message.fromid;
        key.fromtype = message.isGroupChat() ? message.totype : message.fromtype;
        int index = readBroadcastModelList.indexOf(key);
        if (index >= 0 && message.ctime.getTime() / 1000 <= readBroadcastModelList.get(index).readctime) {
            message.isread = true;
        }
    }
}
