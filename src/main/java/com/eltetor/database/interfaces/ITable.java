/*
 * Describes a database table by its name and its columns.
 */
package com.eltetor.database.interfaces;

import com.eltetor.database.base.Column;

/**
 * 数据库中的表：表名与列
 */
public interface ITable {
    String getTableName();

    Column[] getColumns();
}
