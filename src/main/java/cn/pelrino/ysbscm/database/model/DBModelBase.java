/*
 * Database row model base that fills itself from a Cursor through the inherited setFromCursor and
 * is Serializable.
 */
package cn.pelrino.ysbscm.database.model;

import android.database.Cursor;

import com.eltetor.database.base.BaseTableRow;

import java.io.Serializable;

public abstract class DBModelBase extends BaseTableRow implements Serializable {
    public void setModelByCursor(Cursor cursor){
        setFromCursor(cursor);
    }
}
