/*
 * Wraps an Android SQLite database opened at a subclass-supplied path, migrating its schema when
 * opened and running SQL either synchronously or through a queue of asynchronous transactions.
 * When the stored user version differs from dbVersion(), onUpdate reads the live schema through
 * getTables and compares it with dbAllTables(). It creates missing tables, adds missing columns
 * and rebuilds tables whose primary key changed. Async requests go into a synchronized list that
 * TransactionRunnable drains in order on a one-thread executor, with an AtomicBoolean keeping a
 * single drain loop active.
 */
package com.eltetor.database.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.eltetor.common.JsonHelper;
import com.eltetor.core.BaseObject;
import com.eltetor.database.interfaces.IDatabase;
import com.eltetor.database.interfaces.ITable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * la base d'une base de donnée
 */

public abstract class BaseDatabase extends BaseObject implements IDatabase {

    /**
     * Set while a TransactionRunnable is draining the mission list; run uses getAndSet so only one
     * runner proceeds, and the async entry points read it to decide whether to schedule a runner.
     */
    private AtomicBoolean isTransactionExecuting = new AtomicBoolean(false);

    /**
     * Stays null when dbPath() returns null; execute, getVersion, getTables and the schema methods
     * check for that and for a closed database before use.
     */
    protected SQLiteDatabase mDatabase;
    /**
     * 要执行的事务列表
     */
    private List<TransactionMission> transactionMissionList;
    /**
     * 执行事务线程池
     */
    private ExecutorService executorService;

    /**
     * 建库
     */
    protected BaseDatabase(){
        // dbPath, dbVersion and, through onUpdate, dbAllTables are called from this superclass
        // constructor, before any subclass field initializers run, so their implementations must
        // not depend on subclass instance fields.
        String path = dbPath();
        if(path!= null)
            mDatabase = SQLiteDatabase.openOrCreateDatabase(path, null);
        // A mismatch runs the migration and then stores the new version, so the next open skips
        // it. onUpdate itself only acts when the stored version is lower. Both commit together:
        // a key change that fails rolls the whole migration back, version included, so the next
        // open runs it again.
        if(mDatabase != null && dbVersion()!= getVersion()){
            logMsg(String.format("version checked different old->%d,new->%d now update!", getVersion(), dbVersion()));
            mDatabase.beginTransaction();
            try {
                onUpdate(getVersion(), dbVersion());
                mDatabase.setVersion(dbVersion());
                mDatabase.setTransactionSuccessful();
            } finally {
                mDatabase.endTransaction();
            }
        }
        // Created after the migration; the list is wrapped as synchronized because missions are
        // added on caller threads and removed on the executor thread.
        transactionMissionList = Collections.synchronizedList(new ArrayList<TransactionMission>());
        // A pool of one thread, so queued runners execute one after another, never concurrently.
        executorService = Executors.newScheduledThreadPool(1);
    }

    protected abstract String dbPath();
    protected abstract int dbVersion();
    protected abstract ITable[] dbAllTables();

    /**
     * 表检查的主要点：主键
     * 将旧表改名为_temp,然后更新主键以新表为准
     * 将旧表中的数据存到新表中
     */
    protected void checkPrimaryKey(ITable oldTable,ITable newTable){
        // Rebuilds the table only when its primary-key column set changed: the old table is
        // renamed to name_temp, recreated from newTable, and its rows are copied back before the
        // temp table is dropped.
        try {
            if (mDatabase == null || !mDatabase.isOpen())
                return;
            Log.e("eltetor_database", String.format("now check primary key... %s", newTable.getTableName()));
            List<Column> oldKey = new ArrayList<Column>();
            List<Column> newKey = new ArrayList<Column>();
            // Comma-separated names of every new column, e.g. "id,name,age"; used as both the
            // insert list and the select list, so each must exist in the renamed table, which
            // updateTable ensures by adding missing columns before calling here.
            StringBuilder columns = new StringBuilder();
            Column[] oldColumns = oldTable.getColumns();
            for (Column column : oldColumns) {
                if (column.isPrimaryKey())
                    oldKey.add(column);
            }
            Column[] newColumns = newTable.getColumns();
            for (Column column : newColumns) {
                if(columns.length() != 0)
                    columns.append(",");
                columns.append(String.format("%s", column.getColumnName()));
                if (column.isPrimaryKey())
                    newKey.add(column);
            }
            Log.e("eltetor_database", String.format("old key ->%s\nnew key->%s", JsonHelper.list2Json(oldKey), JsonHelper.list2Json(newKey)));
            // Starts true so a different key size alone counts as a change; with equal sizes the
            // keys match when every old key column is found in the new list by Column.equals.
            // Example: old {id}, new {id,type} gives sizes 1 and 2, so the table is rebuilt.
            boolean diff = true;
            if (oldKey.size() == newKey.size()) {
                diff = false;
                for (Column c : oldKey) {
                    if (!newKey.contains(c)) {
                        diff = true;
                        break;
                    }
                }
            }
            if(!diff)
                return;
            String table = oldTable.getTableName();
            // The rename, the new table and the copy run in one transaction that is marked
            // successful only once the copy is done; a failure rolls them back, keeping the rows
            // in the old table, and fails the migration that encloses it.
            mDatabase.beginTransaction();
            try {
                // This first drop clears a temp table left behind by an earlier run; when none
                // exists the error is caught and printed, and the rebuild continues.
                String drop = String.format("DROP TABLE %s_temp", table);
                try {
                    Log.e("eltetor_database", String.format("drop temp table %s_temp, exec sql is \n%s", table, drop));
                    mDatabase.execSQL(drop);
                } catch (Exception e){
                    e.printStackTrace();
                }
                String alterSql = String.format("ALTER TABLE %s RENAME TO %s_temp", table, table);
                Log.e("eltetor_database", String.format("alter table %s, exec sql is \n%s", table, alterSql));
                mDatabase.execSQL(alterSql);
                createTable(newTable);
                // REPLACE instead of INSERT lets rows that collide under the new key overwrite one
                // another rather than abort the copy; if the new key is (type) and two old rows
                // share type 'a', only one survives.
                String insert = String.format("REPLACE INTO %s(%s) SELECT %s FROM %s_temp", table, columns.toString(), columns.toString(), table);
                Log.e("eltetor_database", String.format("insert table %s, exec sql is \n%s", table, insert));
                mDatabase.execSQL(insert);
                try {
                    Log.e("eltetor_database", String.format("drop temp table %s_temp, exec sql is \n%s", table, drop));
                    mDatabase.execSQL(drop);
                } catch (Exception e){
                    e.printStackTrace();
                }
                mDatabase.setTransactionSuccessful();
            } finally {
                mDatabase.endTransaction();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 创建表
     */
    protected void createTable(ITable table){
        // Builds one "name type," line per column and a trailing PRIMARY KEY clause with the key
        // columns in definition order. Example: id INTEGER as key and name TEXT give CREATE TABLE
        // IF NOT EXISTS t ( id INTEGER, name TEXT, PRIMARY KEY(id) ).
        try {
            if (mDatabase == null || !mDatabase.isOpen())
                return;
            String tableName = table.getTableName();
            if (tableName == null)
                return;
            Log.e("eltetor_database", String.format("now ready to create table %s", tableName));
            StringBuilder result = new StringBuilder();
            result.append(String.format("CREATE TABLE IF NOT EXISTS %s\n", tableName));
            result.append("(\n");
            StringBuilder keys = new StringBuilder();
            Column[] columns = table.getColumns();
            for (Column column : columns) {
               result.append(String.format("%s %s,\n", column.getColumnName(), column.getDBType()));
               if (column.isPrimaryKey()) {
                   if(keys.length()!=0)
                        keys.append(",");
                   keys.append(column.getColumnName());
               }
            }
            // Without a key column, the last ",\n" is deleted so the column list closes without a
            // trailing comma.
            if (keys.length()>0)
                result.append(String.format("PRIMARY KEY(%s)\n", keys.toString()));
            else
                result.delete(result.length()-2, result.length());
            result.append(")");
            Log.e("eltetor_database", String.format("create table %s, exec sql is \n%s", table.getTableName(), result.toString()));
            mDatabase.execSQL(result.toString());
        } catch (Exception e){
            Log.e("eltetor_database", String.format("insert table error, exception msg is %s", e.getMessage()));
        }
    }

    /**
     * 执行语句
     */
    @Override
    public boolean execute(String sql) {
        return execute(sql, null);
    }

    @Override
    public boolean execute(String sql, Object[] args){
        // Returns false for null sql, a missing or closed database, or any SQL error, which is
        // logged; true only when execSQL returns normally.
        if(sql == null)
            return false;
        if (mDatabase == null || !mDatabase.isOpen())
            return false;
        try{
            // A null args selects the execSQL overload that takes no bind arguments.
            if (args == null)
                mDatabase.execSQL(sql);
            else
                mDatabase.execSQL(sql,args);
        } catch (Exception e){
            logErr(e);
            return false;
        }
        return true;
    }

    @Override
    public Cursor query(String sql) {
        return query(sql, null);
    }

    @Override
    public Cursor query(String sql, String[] args){
        // Returns null for null sql or when rawQuery throws; otherwise the caller receives the
        // cursor and is responsible for closing it.
        if(sql == null)
            return null;
        Cursor cursor = null;
        try {
            cursor = mDatabase.rawQuery(sql, args);
        } catch (Exception e) {
            logErr(e);
        }
        return cursor;
    }

    /**
     * 检查更新版本
     */
    protected void onUpdate(int oldVersion, int newVersion){
        // Only upgrades change the schema; an equal or lower new version returns at once, though
        // the constructor still stores the new version afterwards.
        if (oldVersion >= newVersion)
            return;
        ITable[] tablesInDatabase = getTables();
        ITable[] tablesInDef = dbAllTables();
        // getTables also returns null on any read error, so that case creates every defined table
        // too; CREATE TABLE IF NOT EXISTS leaves existing ones in place.
        if (tablesInDatabase == null || tablesInDatabase.length == 0){
            Log.e("eltetor_database", "no table in database, now create tables");
            for (ITable tableInDef : tablesInDef)
                createTable(tableInDef);
            return;
        }
        List<String> list = new ArrayList<String>();
        for (ITable tableInDatabase : tablesInDatabase) {
            list.add(tableInDatabase.getTableName());
        }
        Log.e("eltetor_database", String.format("tables in database is -> %s", list.toString()));
        // Tables are matched by exact name; an index in list matches one in tablesInDatabase
        // because both come from the same loop. Tables found only in the database are left
        // untouched.
        for (ITable tableInDef : tablesInDef) {
            int index = list.indexOf(tableInDef.getTableName());
            if (index >= 0)
                updateTable(tablesInDatabase[index], tableInDef);
            else
                createTable(tableInDef);
        }
    }

    /**
     * 更新table
     * 检查列的数据
     */
    protected void updateTable(ITable oldTable,ITable newTable){
        try {
            if (mDatabase == null || !mDatabase.isOpen())
                return;
            Log.e("eltetor_database", String.format("now ready to update table %s", newTable.getTableName()));
            //需要添加的列
            List<Column> columns = Arrays.asList(oldTable.getColumns());
            Column[] newColumns = newTable.getColumns();
            List<Column> needUpdate = new ArrayList<Column>();
            for(int i = 0; i<newColumns.length; i++){
                Column column = newColumns[i];
                if (!columns.contains(column))
                    needUpdate.add(column);
            }
            for (int i = 0; i < needUpdate.size(); i++) {
                Column column = needUpdate.get(i);
                String sql = String.format("ALTER TABLE %s ADD COLUMN %s %s", newTable.getTableName(), column.getColumnName(), column.getDBType());
                Log.e("eltetor_database", String.format("update table %s, exec sql is \n%s", newTable.getTableName(), sql));
                mDatabase.execSQL(sql);
            }
            checkPrimaryKey(oldTable, newTable);
        } catch (Exception e) {
            Log.e("eltetor_database", String.format("update table error, exception msg is %s", e.getMessage()));
        }
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }

    @Override
    public String getPath() {
        return dbPath();
    }

    /**
     * 读取数据库中现有的表及其列
     */
    @Override
    public ITable[] getTables() {
        try {
            if (mDatabase == null || !mDatabase.isOpen())
                return null;
            // Reads every entry of type 'table' from sqlite_master, then loads each table's
            // columns in a second pass after the name cursor is closed.
            Cursor cursor = mDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            if (cursor == null)
                return null;
            if (cursor.getCount() == 0) {
                cursor.close();
                return null;
            }
            cursor.moveToFirst();
            List<String> tableNames = new ArrayList<String>();
            do {
                tableNames.add(cursor.getString(0));
            } while (cursor.moveToNext());
            cursor.close();
            ITable[] tables = new ITable[tableNames.size()];
            for (int i = 0; i < tableNames.size(); i++) {
                final String tableName = tableNames.get(i);
                Cursor columnCursor = mDatabase.rawQuery("PRAGMA table_info(" + tableName + ")", null);
                if (columnCursor == null)
                    return null;
                columnCursor.moveToFirst();
                int count = columnCursor.getCount();
                final Column[] columns = new Column[count];
                for (int j = 0; j < count; j++) {
                    Column column = new Column();
                    column.setColumnName(columnCursor.getString(columnCursor.getColumnIndex("name")));
                    column.setPrimaryKey(columnCursor.getInt(columnCursor.getColumnIndex("pk")) > 0);
                    column.setColumnDBType(columnCursor.getString(columnCursor.getColumnIndex("type")));
                    columns[j] = column;
                    columnCursor.moveToNext();
                }
                columnCursor.close();
                // Each result is an anonymous ITable over the captured name and column array, a
                // snapshot that later schema changes do not update.
                tables[i] = new ITable() {
                    @Override
                    public String getTableName() {
                        return tableName;
                    }

                    @Override
                    public Column[] getColumns() {
                        return columns;
                    }
                };
            }
            return tables;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public int getVersion() {
        // Returns -1 when no database is open.
        if (mDatabase == null || !mDatabase.isOpen())
            return -1;
        return mDatabase.getVersion();
    }

    @Override
    public void executeTransaction(List<String> list) {
        // Runs on the caller's thread in one transaction; a failing statement is logged and
        // skipped, and the transaction still commits the rest. yieldIfContendedSafely lets other
        // threads waiting on the database run between statements.
        if (list == null || list.size() == 0)
            return;
        mDatabase.beginTransaction();
        for (String s: list) {
            try {
                mDatabase.execSQL(s);
            } catch (Exception e) {
                logErr(e);
            }
            mDatabase.yieldIfContendedSafely();
        }
        mDatabase.setTransactionSuccessful();
        mDatabase.endTransaction();
    }

    @Override
    public void executeTransactionAsync(List<String> sqlList, OnExecuteResultListener listener){
        if (sqlList == null || sqlList.size() == 0)
            return;
        // The mission is queued before the flag is read, so an active runner either picks it up in
        // its loop or reschedules itself after clearing the flag.
        TransactionMission mission = new TransactionMission(sqlList, listener);
        transactionMissionList.add(mission);
        if (!isTransactionExecuting.get())
            executorService.execute(new TransactionRunnable());
    }

    @Override
    public void executeTransactionAsync(String sqlFormat, List<String[]> valueList, OnExecuteResultListener listener){
        if (sqlFormat == null)
            return;
        if (valueList == null || valueList.size() == 0)
            return;
        // Each String[] in valueList becomes the bound arguments for one execution of sqlFormat
        // inside the mission's transaction.
        TransactionMission mission = new TransactionMission(sqlFormat, valueList, listener);
        transactionMissionList.add(mission);
        if (!isTransactionExecuting.get())
            executorService.execute(new TransactionRunnable());
    }

    @Override
    public void executeTransaction(String sqlFormat, List<Object[]> valueList) {
        if (sqlFormat == null)
            return;
        if (valueList == null || valueList.size() == 0)
            return;
        // One compiled statement is reused for every row, with bindings by position from 1: null
        // binds NULL, byte[] a blob, and anything else its String.valueOf text. Example: row {5,
        // null} binds "5" at 1 and NULL at 2. A failing row is logged and the rest still commit.
        mDatabase.beginTransaction();
        SQLiteStatement statement = null;
        try {
            statement = mDatabase.compileStatement(sqlFormat);
            for (Object[] os : valueList) {
                try {
                    int i = 1;
                    for (Object o : os) {
                        if (o == null)
                            statement.bindNull(i++);
                        else if (o instanceof byte[])
                            statement.bindBlob(i++, (byte[]) o);
                        else
                            statement.bindString(i++, String.valueOf(o));
                    }
                    statement.execute();
                } catch (Exception e) {
                    logErr(e);
                }
                mDatabase.yieldIfContendedSafely();
            }
            mDatabase.setTransactionSuccessful();
        } finally {
            if (statement != null)
                statement.close();
            mDatabase.endTransaction();
        }
    }

    /**
     * Holds either a list of complete statements or a format with rows of string arguments; run
     * chooses the form by whether sqlList is non-null, and passes the mission back to its
     * listener.
     */
    class TransactionMission {
        String sqlFormat = null;
        List<String[]> valueList = null;
        List<String> sqlList = null;
        OnExecuteResultListener listener;

        TransactionMission(String sqlFormat, List<String[]> valueList, OnExecuteResultListener listener) {
            this.sqlFormat = sqlFormat;
            this.valueList = valueList;
            this.listener = listener;
        }

        TransactionMission(List<String> sqlList, OnExecuteResultListener listener) {
            this.sqlList = sqlList;
            this.listener = listener;
        }
    }

    class TransactionRunnable implements Runnable{
        @Override
        public void run() {
            try{
                // A runner that finds the flag already set exits, leaving the queue to the active
                // one.
                if(isTransactionExecuting.getAndSet(true))
                    return;
                while(transactionMissionList.size()>0){
                    logMsg(String.format(
                            "当前线程id:%d\n开始执行事务，共有 %d个 任务需要被执行",
                            Thread.currentThread().getId(),
                            transactionMissionList.size()));
                    // Missions are taken from the head, so they run in the order they were queued.
                    TransactionMission mission = transactionMissionList.remove(0);
                    mDatabase.beginTransaction();
                    if(mission.sqlList!=null){
                        for (String s: mission.sqlList) {
                            try {
                                mDatabase.execSQL(s);
                            } catch (Exception e) {
                                logErr(e);
                            }
                            mDatabase.yieldIfContendedSafely();
                        }
                    }else {
                        SQLiteStatement statement = mDatabase.compileStatement(mission.sqlFormat);
                        for (String[] ss : mission.valueList) {
                            try {
                                statement.bindAllArgsAsStrings(ss);
                                statement.execute();
                            } catch (Exception e) {
                                logErr(e);
                            }
                            mDatabase.yieldIfContendedSafely();
                        }
                        statement.close();
                    }
                    mDatabase.setTransactionSuccessful();
                    mDatabase.endTransaction();
                    logMsg(String.format(
                            "当前线程id:%d\n结束执行事务",
                            Thread.currentThread().getId()));
                    if(mission.listener!=null){
                        // Called on the executor thread after the commit, always with 0 and null;
                        // statement failures inside the mission are only logged, not reported
                        // here.
                        mission.listener.onExecuted(0,null,mission);
                    }
                }
                isTransactionExecuting.set(false);
                // A mission added after the loop's last size check but before the flag was cleared
                // saw the flag still set and scheduled no runner, so this check picks it up.
                if (!transactionMissionList.isEmpty())
                    executorService.execute(new TransactionRunnable());
            } catch (Exception e){
                logErr(e);
                isTransactionExecuting.set(false);
                // Ending the open transaction without marking it successful rolls back the failed
                // mission, which was already removed and is not retried.
                if (mDatabase.inTransaction())
                    mDatabase.endTransaction();
                if (!transactionMissionList.isEmpty())
                    executorService.execute(new TransactionRunnable());
            }
        }
    }
}
