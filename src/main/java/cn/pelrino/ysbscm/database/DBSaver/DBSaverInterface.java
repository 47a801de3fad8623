/*
 * Declares the write operations of the saver classes: deleting all rows of a model's class,
 * deleting, inserting or updating one model, inserting an array of models, and running a raw
 * modifying SQL statement, each reporting through CoreFuncReturn.
 */
package cn.pelrino.ysbscm.database.DBSaver;

import cn.pelrino.ysbscm.database.model.DBModelBase;

import com.eltetor.core.CoreFuncReturn;

interface DBSaverInterface {

    /**
     * 删除该模型类的所有记录
     */
    CoreFuncReturn deleteAllModel(DBModelBase model);


    /**
     * 根据主键删除模型
     */
    CoreFuncReturn deleteModel(DBModelBase model);

    /**
     * 执行修改SQL语句
     */
    CoreFuncReturn execSQL(String sql);

    /**
     * 直接插入一个模型对象
     */
    CoreFuncReturn insertModel(DBModelBase model);

    /**
     * 带事物插入一组对象
     */
    CoreFuncReturn insertModesWithTransaction(DBModelBase[] DBModelBases);

    /**
     * 根据主键更新模型
     */
    CoreFuncReturn updateModel(DBModelBase model);
}
