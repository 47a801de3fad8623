/*
 * Collects raw JSON strings pushed from the socket, groups the ones that arrive less than 100 ms
 * apart into a batch, and turns each batch into SocketMessageModel objects. A batch of fewer than
 * 20 strings is parsed and handed one model at a time to the per-message listener on the Handler's
 * thread. A larger batch is written to a per-provider SQLite table on a two-thread pool. It is
 * then drained, up to BLOCK_MAX_COUNT rows per read, to the block listener. Rows are deleted only
 * after the block listener returns true. init must run first on a thread with a Looper, because
 * setOnMessageReceivedListener and handleMsg do nothing until the singleton exists, while the
 * static block listener can be set earlier.
 */
package com.brivovik.im.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;

import com.eltetor.common.JsonHelper;
import com.eltetor.core.BaseObject;
import com.brivovik.im.IMManager;
import com.brivovik.im.constants.ClientTypeConstants;
import com.brivovik.im.model.SocketMessageModel;
import com.brivovik.im.socket.SocketClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class SocketMessageUtil extends BaseObject {
    private Context mContext;
    private SQLiteDatabase _cacheDatabase;
    private List<String> _currentBlockList;
    private static SocketMessageUtil mInstance;
    private Runnable _handleMessageRunnable;
    private Handler _handler;
    private long _lastAddTime;
    private OnMessageReceivedListener _listener;
    private static OnMessageBlockReceivedListener _blockListener;
    /**
     * Caps the batch size and limits the rows per cache read. init overwrites the default after
     * construction, and a value of zero or less turns batching off so each message is delivered at
     * once.
     */
    private int BLOCK_MAX_COUNT = 10000;
    private ExecutorService executorService;
    /**
     * Insert bound to the current database connection; initDatabase compiles it again whenever it
     * reopens the database.
     */
    private SQLiteStatement _ss;
    private ReadCacheMessageBlockThread readCacheMessageBlockThread;
    private String _cacheDatabaseName;

    /**
     * The database is opened first because the drain below reads it. The no-argument Handler binds
     * to the calling thread's Looper, which is where the flush runnable later runs. If a block
     * listener was registered before init, rows already in the cache are drained straight away.
     */
    private SocketMessageUtil(Context context) {
        mContext = context;
        initDatabase();
        _lastAddTime = 0;
        _handler = new Handler();
        initRunnable();
        executorService = Executors.newFixedThreadPool(2);
        readCacheMessageBlockThread = new ReadCacheMessageBlockThread();
        if (_blockListener != null) {
            executorService.execute(readCacheMessageBlockThread);
        }
    }

    private void initRunnable() {
        _handleMessageRunnable = new Runnable() {
            @Override
            public void run() {
                //处理消息
                handleMsg(_currentBlockList);
                // Cleared so the next addMsg starts a new batch instead of appending to one
                // already delivered.
                _currentBlockList = null;
            }
        };
    }

    /**
     * Ignored before init, since this listener lives on the instance; the block listener is static
     * and survives a new init.
     */
    public static void setOnMessageReceivedListener(OnMessageReceivedListener listener) {
        if (mInstance != null) {
            mInstance._listener = listener;
        }
    }

    public static void setOnMessageBlockReceivedListener(OnMessageBlockReceivedListener listener) {
        _blockListener = listener;
    }

    public static void init(Context context, int blockMaxCount) {
        mInstance = new SocketMessageUtil(context);
        mInstance.BLOCK_MAX_COUNT = blockMaxCount;
    }

    public static boolean isReceiveListenerSet() {
        return mInstance != null && mInstance._listener != null;
    }

    public static boolean isBlockReceiveListenerSet() {
        return _blockListener != null;
    }

    public static void handleMsg(String message) {
        if (mInstance != null) {
            mInstance.addMsg(message);
        }
    }

    /**
     * With batching on, timing decides the batch. For messages at 0, 50 and 300 ms: at 0 the list
     * is null, so [m1] starts a batch; at 50 the gap is under 100 ms, so m2 joins and the pending
     * flush is pushed back. The flush posted at 50 fires at 150 and clears the list, so m3 starts
     * a fresh batch. If a gap of 100 ms or more is seen before the flush fires, the else branch
     * flushes the old batch itself.
     */
    private void addMsg(String msg) {
        // Batching off: parse and deliver on the calling thread, with nothing cached.
        if (BLOCK_MAX_COUNT <= 0) {
            Object obj = JsonHelper.json2Object(msg, Object.class);
            if (obj instanceof Map) {
                SocketMessageModel model = new SocketMessageModel();
                model.setModelByMap((Map<String, Object>) obj);
                if (_listener != null) {
                    _listener.onMessageReceived(model);
                }
            } else if (obj instanceof List) {
                for (Object listObj : (List<?>) obj) {
                    if (!(listObj instanceof Map)) {
                        continue;
                    }
                    SocketMessageModel model = new SocketMessageModel();
                    model.setModelByMap((Map<String, Object>) listObj);
                    if (_listener != null) {
                        _listener.onMessageReceived(model);
                    }
                }
            }
            return;
        }
        long now = System.currentTimeMillis();
        if (_currentBlockList == null) {
            _currentBlockList = new ArrayList<String>();
            _currentBlockList.add(msg);
        } else if ((now - _lastAddTime) < 100L) {
            _currentBlockList.add(msg);
            _handler.removeCallbacks(_handleMessageRunnable);
            // Past the cap the batch is flushed at once; the runnable posted below then finds a
            // null list and returns.
            if (_currentBlockList.size() > BLOCK_MAX_COUNT) {
                handleMsg(_currentBlockList);
                _currentBlockList = null;
            }
        } else {
            _handler.removeCallbacks(_handleMessageRunnable);
            handleMsg(_currentBlockList);
            _currentBlockList = new ArrayList<String>();
            _currentBlockList.add(msg);
        }
        _handler.postDelayed(_handleMessageRunnable, 100);
        // Updated for every message, so the gap is measured from the latest arrival, not from the
        // start of the batch.
        _lastAddTime = now;
    }

    /**
     * A null list comes from the runnable after an over-cap flush. Fewer than 20 strings are
     * parsed and delivered synchronously. 20 or more never reach the per-message listener and go
     * through the cache and the block listener on the pool instead.
     */
    private void handleMsg(List<String> msgList) {
        if (msgList == null) {
            return;
        }
        if (msgList.size() < 20) {
            List<SocketMessageModel> models = convertFromMsgList(msgList);
            for (int i = 0; i < models.size(); i++) {
                SocketMessageModel model = models.get(i);
                //处理消息
                if (_listener != null) {
                    _listener.onMessageReceived(model);
                }
            }
        } else {
            LargeMessageBlockHandleThread thread = new LargeMessageBlockHandleThread(msgList);
            executorService.execute(thread);
        }
    }

    /**
     * A top-level JSON array yields one model per map element. Other values are skipped. A message
     * that throws while parsing is skipped and the rest are still converted.
     */
    private List<SocketMessageModel> convertFromMsgList(List<String> msgList) {
        // Holds the list's monitor for the whole iteration, so other code synchronizing on the
        // same list waits until conversion ends.
        synchronized (msgList) {
            List<SocketMessageModel> result = new ArrayList<SocketMessageModel>();
            for (int i = 0; i < msgList.size(); i++) {
                try {
                    Object obj = JsonHelper.json2Object(msgList.get(i), Object.class);
                    if (obj instanceof Map) {
                        SocketMessageModel model = new SocketMessageModel();
                        model.setModelByMap((Map<String, Object>) obj);
                        result.add(model);
                    } else if (obj instanceof List) {
                        for (Object listObj : (List<?>) obj) {
                            if (!(listObj instanceof Map)) {
                                continue;
                            }
                            SocketMessageModel model = new SocketMessageModel();
                            model.setModelByMap((Map<String, Object>) listObj);
                            result.add(model);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return result;
        }
    }

    /**
     * Builds an acknowledgement only for a comtype of 1, echoing msgid quoted and msgtype unquoted
     * from the model's data. The sender fields and the t value depend on the client type. For a
     * client type outside the three branches, the empty string is sent.
     */
    private void clientAck(SocketMessageModel model) {
        //如果消息需要回复，回复之
        if (model.comtype != 1) return;
        int myClientType = IMManager.getOption().getClientType();
        String ackMsg = "";
        if (myClientType == ClientTypeConstants.CLIENT_TYPE_PRO) {
            ackMsg = "{" + "\"comtype\":2" + "," + "\"i\":" + IMManager.getOption().getUserID() + "," + "\"t\":1" + "," + "\"data\":" + "{" + "\"msgid\":" + "\"" + JsonHelper.getValueByName(model.data, "msgid") + "\"" + "," + "\"msgtype\":" + JsonHelper.getValueByName(model.data, "msgtype") + "" + "}" + "}";
        } else if (myClientType == ClientTypeConstants.CLIENT_TYPE_SCM) {
            ackMsg = "{" + "\"comtype\":2" + "," + "\"i\":" + IMManager.getOption().getProviderID() + "," + "\"t\":3" + "," + "\"si\":" + IMManager.getOption().getUserID() + "," + "\"di\":" + "\"" + IMManager.getOption().getDeviceID() + "\"" + "," + "\"data\":" + "{" + "\"msgid\":" + "\"" + JsonHelper.getValueByName(model.data, "msgid") + "\"" + "," + "\"msgtype\":" + JsonHelper.getValueByName(model.data, "msgtype") + "" + "}" + "}";
        } else if (myClientType == ClientTypeConstants.CLIENT_TYPE_SALESMAN) {
            ackMsg = "{" + "\"comtype\":2" + "," + "\"i\":" + IMManager.getOption().getUserID() + "," + "\"t\":4" + "," + "\"di\":" + "\"" + IMManager.getOption().getDeviceID() + "\"" + "," + "\"data\":" + "{" + "\"msgid\":" + "\"" + JsonHelper.getValueByName(model.data, "msgid") + "\"" + "," + "\"msgtype\":" + JsonHelper.getValueByName(model.data, "msgtype") + "" + "}" + "}";
        }
        //发送消息
        SocketClient.sendMessage(ackMsg);
    }

    /**
     * Handed to the pool as a Runnable; the pool calls run, and the thread itself is not started.
     */
    private class LargeMessageBlockHandleThread extends Thread {
        List<String> msgList;

        LargeMessageBlockHandleThread(List<String> msgList) {
            this.msgList = msgList;
        }

        @Override
        public void run() {
            logMsg(String.format("开始存储消息块 %d 条", msgList.size()));
            // If the insert failed, the block goes straight to the block listener and its return
            // value is ignored; otherwise the rows wait for the drain scheduled below.
            if (saveBlock(msgList) == null && _blockListener != null) {
                _blockListener.onMessageBlockReceivedInThread(convertFromMsgList(msgList));
            }
            logMsg(String.format("已存储消息块 %d 条", msgList.size()));
            // Submits the one shared drain instance. If a drain is already running, this run
            // returns at once, and the running loop keeps reading until the cache is empty or the
            // listener declines.
            executorService.execute(readCacheMessageBlockThread);
        }
    }

    private class ReadCacheMessageBlockThread extends Thread {
        /**
         * Guards the single shared instance so that at most one drain loop runs at a time on the
         * two-thread pool.
         */
        private volatile AtomicBoolean isRunning = new AtomicBoolean(false);

        @Override
        public void run() {
            if (isRunning.getAndSet(true)) return;
            if (_blockListener == null) {
                isRunning.set(false);
                return;
            }
            // Each pass reads the oldest rows, at most BLOCK_MAX_COUNT, and delivers them as one
            // list; an empty or failed read ends the loop.
            while (true) {
                logMsg("开始处理缓存消息块");
                Cursor c = getCacheMsg();
                if (c == null || c.getCount() == 0) {
                    if (c != null) c.close();
                    logMsg("结束处理缓存消息块");
                    break;
                }
                logMsg("读取到缓存消息，共" + c.getCount() + "条");
                c.moveToFirst();
                List<String> msgList = new ArrayList<>();
                long startTime = 0, endTime = 0, endRowId = 0;
                int cacheCount = c.getCount();
                int timeIndex = c.getColumnIndex("rtime");
                // Only the first and last rows' times are kept; with a single row both bounds are
                // the same time.
                for (int i = 0; i < cacheCount; i++) {
                    if (i == 0) {
                        if (timeIndex >= 0) {
                            startTime = c.getLong(timeIndex);
                        }
                        if (cacheCount == 1) {
                            endTime = startTime;
                        }
                    } else if (i == cacheCount - 1) {
                        if (timeIndex >= 0) {
                            endTime = c.getLong(timeIndex);
                        }
                    }
                    // Column 1 is msg, following the selected order (rtime, msg, rowid).
                    endRowId = c.getLong(2);
                    msgList.add(c.getString(1));
                    c.moveToNext();
                }
                c.close();
                List<SocketMessageModel> models = convertFromMsgList(msgList);
                if (_blockListener == null) {
                    logMsg(String.format("未回调，结束处理缓存消息块 %d 条", msgList.size()));
                    break;
                }
                if (_blockListener.onMessageBlockReceivedInThread(models)) {
                    // Times left at zero, as when the rtime column is not found, skip the delete.
                    if (startTime != 0 && endTime != 0) {
                        deleteCache(startTime, endTime, endRowId);
                    }
                    logMsg(String.format("已回调，已处理，结束处理缓存消息块 %d 条", msgList.size()));
                } else {
                    logMsg(String.format("已回调，未处理，结束处理缓存消息块 %d 条", msgList.size()));
                    // A declining listener leaves the rows cached; they are read again by the next
                    // drain, started by the next saved block or the next init.
                    break;
                }
            }
            isRunning.set(false);
        }
    }

    /**
     * One database file per provider ID under the app's database directory. The table declares no
     * key, so its implicit rowid orders rows saved in the same millisecond.
     */
    private void initDatabase() {
        if (_cacheDatabase == null || !_cacheDatabase.isOpen()) {
            _cacheDatabaseName = String.format("SOCKET_MSG_CACHE_UID_%d", IMManager.getOption().getProviderID());
            File file = mContext.getDatabasePath(_cacheDatabaseName);
            _cacheDatabase = SQLiteDatabase.openOrCreateDatabase(file, null);
            _cacheDatabase.execSQL("CREATE TABLE IF NOT EXISTS MESSAGE_CACHE(" + "rtime date," + "msg text" + ")");
            _ss = _cacheDatabase.compileStatement("INSERT INTO MESSAGE_CACHE VALUES(?,?)");
        }
    }

    /**
     * Inserts every string in one transaction, each stamped with the time of its own insert, so
     * many rows can share an rtime. Returns the first and last timestamps, or null after any
     * failure; the transaction is then ended without being marked successful, which rolls it back.
     * Synchronized so two pool threads cannot bind the shared statement at once.
     */
    private synchronized long[] saveBlock(List<String> msgList) {
        try {
            long[] result = new long[]{0, 0};
            _cacheDatabase.beginTransaction();
            result[0] = System.currentTimeMillis();
            for (int i = 0; i < msgList.size(); i++) {
                _ss.bindLong(1, System.currentTimeMillis());
                _ss.bindString(2, msgList.get(i));
                _ss.executeInsert();
            }
            result[1] = System.currentTimeMillis();
            _cacheDatabase.setTransactionSuccessful();
            _cacheDatabase.endTransaction();
            return result;
        } catch (Exception ex) {
            if (_cacheDatabase.inTransaction()) _cacheDatabase.endTransaction();
            return null;
        }
    }

    private Cursor getCacheMsg() {
        try {
            // Ordering by rtime, then rowid, gives insertion order and matches the bounds that
            // deleteCache uses. The caller closes the returned cursor; null means the query threw.
            String sql = "SELECT rtime, msg, rowid FROM MESSAGE_CACHE ORDER BY rtime, rowid LIMIT ?";
            if (_cacheDatabase == null || !_cacheDatabase.isOpen()) {
                initDatabase();
            }
            return _cacheDatabase.rawQuery(sql, new String[]{String.valueOf(BLOCK_MAX_COUNT)});
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Deletes all rows with rtime in the inclusive range, whatever their rowid; errors are
     * ignored.
     */
    private void deleteCache(long startTime, long endTime) {
        try {
            String sql = "DELETE FROM MESSAGE_CACHE WHERE rtime >= ? and rtime <= ?";
            if (_cacheDatabase == null || !_cacheDatabase.isOpen()) {
                initDatabase();
            }
            _cacheDatabase.execSQL(sql, new Object[]{startTime, endTime});
        } catch (Exception ex) {
        }

    }

    /**
     * Example: rows (rtime 5, rowid 1), (5, 2), (7, 3) and (7, 4), read with a limit of 3, give
     * start 5, end 7 and endRowId 3. Rows 1 to 3 are deleted, and row 4 stays even though it
     * shares row 3's time. Errors are ignored, so a failed delete leaves the rows to be delivered
     * again.
     */
    private void deleteCache(long startTime, long endTime, long endRowId) {
        try {
            // Rows stamped with the end time are removed only up to the last row that was read.
            String sql = "DELETE FROM MESSAGE_CACHE WHERE rtime >= ? and (rtime < ? or (rtime = ? and rowid <= ?))";
            if (_cacheDatabase == null || !_cacheDatabase.isOpen()) {
                initDatabase();
            }
            _cacheDatabase.execSQL(sql, new Object[]{startTime, endTime, endTime, endRowId});
        } catch (Exception ex) {
        }
    }

    public interface OnMessageReceivedListener {
        public void onMessageReceived(SocketMessageModel msg);
    }

    public interface OnMessageBlockReceivedListener {
        /**
         * Called on a pool thread. From the drain, true lets the delivered rows be deleted, and
         * false keeps them cached and stops the drain.
         */
        public boolean onMessageBlockReceivedInThread(List<SocketMessageModel> msgList);
    }
}
