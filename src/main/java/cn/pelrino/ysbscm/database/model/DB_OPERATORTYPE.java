/*
 * Lists five database operation kinds: insert, update, delete, truncate, select.
 */
package cn.pelrino.ysbscm.database.model;

public enum DB_OPERATORTYPE {
    OP_INSERT,OP_UPDATE,OP_DELETE,OP_TRUNCATE,OP_SELECT
}
