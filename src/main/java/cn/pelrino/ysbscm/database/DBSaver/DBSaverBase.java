/*
 * Base for writers that run data-changing SQL through the shared SCMDBManager instance obtained at
 * construction and report the outcome as a CoreFuncReturn.
 */
package cn.pelrino.ysbscm.database.DBSaver;

import cn.pelrino.ysbscm.database.SCMDBManager;

import com.eltetor.core.BaseObject;
import com.eltetor.core.CoreFuncReturn;
import com.eltetor.database.DatabaseManager;

public abstract class DBSaverBase extends BaseObject implements DBSaverInterface {

    public DatabaseManager manager;

    public DBSaverBase() {
        manager = SCMDBManager.getInstance();
    }

    /**
     * 执行修改SQL语句
     */
    @Override
    public CoreFuncReturn execSQL(String sql) {
        return execSQL(sql, null);
    }

    /**
     * 执行修改SQL语句
     */
    public CoreFuncReturn execSQL(String sql, String[] selectionArgs) {
        // Exceptions from execute are logged and reported as a default-constructed
        // CoreFuncReturn.
        try {
            // Success is exactly the boolean the manager's execute returns; no cursor or other
            // payload is attached, unlike the picker's query wrapper.
            boolean isOK = manager.execute(sql, selectionArgs);
            return new CoreFuncReturn(isOK);
        } catch (Exception e) {
            logErr(e);
            return new CoreFuncReturn();
        }
    }

}
