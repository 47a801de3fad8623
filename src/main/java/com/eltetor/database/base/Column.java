/*
 * Describes one table column: its name, its Java field type, the SQL type name derived from that
 * type, a primary-key flag and a captured value.
 */
package com.eltetor.database.base;

import java.util.Date;

public class Column {
    /**
     * Equality and hashCode use only the column name, so columns with the same name but different
     * types or values count as duplicates in sets and maps.
     */
    public boolean equals(Object o) {
        if (!(o instanceof Column)) {
            return false;
        } else {
            Column column = (Column) o;
            return column.columnName.equals(this.columnName);
        }
    }

    public int hashCode() {
        return this.columnName == null ? 0 : this.columnName.hashCode();
    }

    public String getColumnDBType() {
        return this.columnDBType;
    }

    public String getColumnName() {
        return this.columnName;
    }

    public Class getColumnType() {
        return this.columnType;
    }

    /**
     * Maps the Java type to a SQL type name. int and long give INTEGER, String gives TEXT, Date
     * gives DATETIME, boolean gives BOOLEAN, double and float give NUMERIC, and anything else
     * gives BLOB. columnType must already be set.
     */
    public String getDBType() {
        return !this.columnType.equals(Integer.TYPE) && !this.columnType.equals(Integer.class) && !this.columnType.equals(Long.TYPE) && !this.columnType.equals(Long.class) ? (this.columnType.equals(String.class) ? "TEXT" : (this.columnType.equals(Date.class) ? "DATETIME" : (this.columnType.equals(Boolean.TYPE) || this.columnType.equals(Boolean.class) ? "BOOLEAN" : (!this.columnType.equals(Double.TYPE) && !this.columnType.equals(Double.class) && !this.columnType.equals(Float.TYPE) && !this.columnType.equals(Float.class) ? "BLOB" : "NUMERIC")))) : "INTEGER";
    }

    public Object getValue() {
        return this.value;
    }

    public boolean isPrimaryKey() {
        return this.isPrimaryKey;
    }

    public void setColumnDBType(String value) {
        this.columnDBType = value;
    }

    public void setColumnName(String value) {
        this.columnName = value;
    }

    /**
     * Recomputes columnDBType, so a value set earlier through setColumnDBType is overwritten.
     */
    public void setColumnType(Class value) {
        this.columnType = value;
        this.columnDBType = this.getDBType();
    }

    public void setPrimaryKey(boolean isPrimaryKey) {
        this.isPrimaryKey = isPrimaryKey;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    private String columnDBType;
    private String columnName;
    private Class columnType;
    private boolean isPrimaryKey = false;
    private Object value;
}
