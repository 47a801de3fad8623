/*
 * Declares the contract for a SQLite database wrapper. It covers the table list, version and path,
 * raw Cursor queries, and single statements and batched transactions, in blocking and callback
 * forms. It also exposes the underlying SQLiteDatabase.
 */
package com.eltetor.database.interfaces;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public interface IDatabase {


    ITable[] getTables();

    int getVersion();

    String getPath();

    Cursor query(String sql, String[] selectionArgs);

    Cursor query(String sql);

    void executeTransaction(String sql, List<Object[]> bindArgs);

    void executeTransaction(List<String> sqls);

    /**
     * The async forms take String[] bind rows, while the blocking executeTransaction takes
     * Object[] rows.
     */
    void executeTransactionAsync(String sql, List<String[]> bindArgs, OnExecuteResultListener listener);

    boolean execute(String sql, Object[] bindArgs);

    boolean execute(String sql);

    void executeTransactionAsync(List<String> sqls, OnExecuteResultListener listener);

    SQLiteDatabase getDatabase();

    /**
     * The callback for both executeTransactionAsync overloads receives an index, the SQL text and
     * an untyped result.
     */
    interface OnExecuteResultListener {
        void onExecuted(int index, String sql, Object result);
    }


}
