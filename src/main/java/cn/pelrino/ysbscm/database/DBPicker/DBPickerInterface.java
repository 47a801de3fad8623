/*
 * Declares the read operations the picker classes provide: an existence check for one model,
 * fetching a single model, counting rows, and fetching lists of models of a given class filtered
 * by a SQL condition.
 */
package cn.pelrino.ysbscm.database.DBPicker;

import cn.pelrino.ysbscm.database.model.DBModelBase;

import java.util.List;

interface DBPickerInterface {

    /**
     * 判断一个模型是否存在
     */
    boolean isModelExists(DBModelBase model);

    /**
     * 选择模型
     */
    <T extends DBModelBase> T pickModel(Class<T> classOfT, String primaryKey);

    /**
     * 选择模型数量
     */
    <T extends DBModelBase> int pickModelCount(Class<T> classOfT, String condition);

    /**
     * 选择模型列表
     */
    <T extends DBModelBase> List<T> pickModelsWithModelCode(Class<T> classOfT, String condition);

    /**
     * 选择模型列表
     */
    <T extends DBModelBase> List<T> pickModelsWithModelCode(Class<T> classOfT, String condition, boolean ignoreDistinct);
}
