/*
 * Base for read queries: it binds to the shared SCMDBManager instance on construction and wraps
 * raw SQL queries in CoreFuncReturn results, from whose tag callers read the Cursor.
 */
package cn.pelrino.ysbscm.database.DBPicker;

import android.database.Cursor;

import cn.pelrino.ysbscm.database.SCMDBManager;

import com.eltetor.core.BaseObject;
import com.eltetor.core.CoreFuncReturn;
import com.eltetor.database.DatabaseManager;

@Deprecated
@SuppressWarnings({"WeakerAccess", "unused", "SameParameterValue"})
public abstract class DBPickerBase extends BaseObject implements DBPickerInterface {

    public DatabaseManager managerment;

    public DBPickerBase() {
        managerment = SCMDBManager.getInstance();
    }

    /**
     * 查询SQL语句
     */
    public CoreFuncReturn execSQL(String sql) {
        return execSQL(sql, null);
    }

    /**
     * 查询SQL语句
     */
    public CoreFuncReturn execSQL(String sql, String[] selectionArgs) {
        try {
            Cursor cursor = managerment.query(sql, selectionArgs);
            boolean isOK = (cursor != null);
            // Success means only that a cursor came back; the caller owns the cursor and must
            // close it, as DBPicker does in finally blocks.
            return new CoreFuncReturn(isOK, (Object) null, cursor);
        } catch (Exception e) {
            logErr(e);
            return new CoreFuncReturn();
        }
    }


}
