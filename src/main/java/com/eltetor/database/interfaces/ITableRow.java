/*
 * A table row that lists values in column order and loads from a cursor.
 */
package com.eltetor.database.interfaces;

import android.database.Cursor;

/**
 * 表中的一行：按列顺序取值，从游标当前行读取
 */
public interface ITableRow extends ITable {
    Object[] getColumnValues();

    void setFromCursor(Cursor cursor);
}
