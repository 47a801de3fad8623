/*
 * Writes models through the shared manager, wrapping each manager call's boolean outcome in the
 * isOK field of a new CoreFuncReturn.
 */
package cn.pelrino.ysbscm.database.DBSaver;

import cn.pelrino.ysbscm.database.model.DBModelBase;

import com.eltetor.core.CoreFuncReturn;

public class DBSaver extends DBSaverBase {

    /**
     * 删除该模型类的所有记录
     */
    @Override
    @Deprecated
    public CoreFuncReturn deleteAllModel(DBModelBase model) {
        CoreFuncReturn cfr = new CoreFuncReturn();
        // Only the model's class is used here; null is passed on as the delete condition.
        cfr.isOK = manager.delete(model.getClass(), null);
        return cfr;
    }


    /**
     * 根据主键删除模型
     */
    @Override
    @Deprecated
    public CoreFuncReturn deleteModel(DBModelBase model) {
        CoreFuncReturn cfr = new CoreFuncReturn();
        cfr.isOK = manager.delete(model);
        return cfr;
    }

    /**
     * 直接插入一个模型对象
     */
    @Override
    @Deprecated
    public CoreFuncReturn insertModel(DBModelBase model) {
        CoreFuncReturn cfr = new CoreFuncReturn();
        cfr.isOK = manager.insert(model);
        return cfr;
    }

    /**
     * 带事物插入一组对象
     */
    @Override
    @Deprecated
    public CoreFuncReturn insertModesWithTransaction(DBModelBase[] DBModelBases) {
        CoreFuncReturn cfr = new CoreFuncReturn();
        // The whole array goes to the manager in a single insert call, and only its boolean result
        // is kept.
        cfr.isOK = manager.insert(DBModelBases);
        return cfr;
    }

    /**
     * 根据主键更新模型
     */
    @Override
    @Deprecated
    public CoreFuncReturn updateModel(DBModelBase model) {
        CoreFuncReturn cfr = new CoreFuncReturn();
        // Only the success flag is set on the returned object; nothing else from the update is
        // passed back.
        cfr.isOK = manager.update(model);
        return cfr;
    }
}
