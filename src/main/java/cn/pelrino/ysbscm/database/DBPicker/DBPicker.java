/*
 * Reads model objects, counts and existence from the tables behind model classes. Counts and list
 * reads build SQL text from the table name DatabaseManager gives for the class plus a
 * caller-supplied condition, run it through the inherited execSQL, read the Cursor and close it.
 * pickModel and the shorter list overloads all end in the three-argument list read, which makes
 * one new model per row and lets it fill itself from the cursor. Those paths log exceptions and
 * return 0, null or an empty list.
 */
package cn.pelrino.ysbscm.database.DBPicker;

import android.database.Cursor;

import cn.pelrino.ysbscm.database.model.DBModelBase;

import com.eltetor.core.CoreFuncReturn;
import com.eltetor.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class DBPicker extends DBPickerBase {
    @Override
    public boolean isModelExists(DBModelBase model) {
        // The row is chosen by the model's own primary-key condition, and a null result and an
        // empty result both mean the row is absent.
        List list = managerment.query(model.getClass(), model.primaryKeyCondition());
        if (list == null || list.size() <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public <T extends DBModelBase> T pickModel(Class<T> classOfT, String primaryKey) {

        // The key is used as the SQL condition itself, so it must be a condition such as
        // "code='A1'", not a bare value; the first row read is returned.
        List<T> list = pickModelsWithModelCode(classOfT, primaryKey);
        if (list.size() > 0) {
            return list.get(0);
        }

        return null;
    }

    @Override
    public <T extends DBModelBase> int pickModelCount(Class<T> classOfT, String condition) {

        try {
            String tableName = DatabaseManager.getTableName(classOfT);

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT COUNT(*) AS numOfCount FROM ").append(tableName);
            // A null or empty condition counts the whole table; "a=1" on table t gives SELECT
            // COUNT(*) AS numOfCount FROM t WHERE a=1.
            if (condition != null && !condition.isEmpty()) {
                sb.append(" WHERE ").append(condition);
            }

            CoreFuncReturn cfr = execSQL(sb.toString());
            if (cfr.isOK) {
                Cursor cursor = (Cursor) cfr.tag;
                if (cursor != null) {
                    try {
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            return cursor.getInt(cursor.getColumnIndex("numOfCount"));
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            logErr(e);
        }
        return 0;
    }

    /**
     * 选择模型列表
     */
    public <T extends DBModelBase> List<T> pickModelsWithModelCode(Class<T> classOfT) {
        return pickModelsWithModelCode(classOfT, null);
    }

    /**
     * 选择模型列表
     */
    @Override
    public <T extends DBModelBase> List<T> pickModelsWithModelCode(Class<T> classOfT, String condition) {
        return pickModelsWithModelCode(classOfT, condition, false);
    }

    @Override
    public <T extends DBModelBase> List<T> pickModelsWithModelCode(Class<T> classOfT, String condition, boolean ignoreDistinct) {
        List<T> result = new ArrayList<>();
        try {
            String tableName = DatabaseManager.getTableName(classOfT);
            // when the flag is set, the condition is appended as is
            String whereString = condition;

            // DISTINCT applies either way; the flag only decides whether WHERE is prefixed, e.g.
            // "id>3" gives WHERE id>3 and null gives no clause.
            if (!ignoreDistinct) {
                if (condition == null) {
                    whereString = "";
                } else {
                    whereString = "WHERE " + condition;
                }
            }

            String sql = "SELECT DISTINCT " + tableName + ".* FROM " + tableName + " " + whereString;

            CoreFuncReturn cfr = execSQL(sql);
            if (cfr.isOK) {
                Cursor cursor = (Cursor) cfr.tag;
                try {
                    while (cursor.moveToNext()) {
                        // The model class needs a no-argument constructor; if a later row fails,
                        // the models already added are still returned.
                        T model = classOfT.newInstance();
                        model.setModelByCursor(cursor);
                        result.add(model);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            logErr(e);
        }
        return result;
    }


}
