package com.eltetor.web;

import com.eltetor.web.model.NetResultModel;

import java.util.List;

/**
 * 把接口结果转换成模型后的回调
 */
public interface IModelResultListener<T> {

    /**
     * 请求失败（网络、解析等错误）
     */
    void onError(String error);

    /**
     * 接口返回了非成功的状态码
     */
    void onFail(String code, String message, String result);

    /**
     * 拿到接口的原始结果模型；返回 false 则不再继续处理（不回调 onSuccess/onFail）
     */
    boolean onGetResultModel(NetResultModel model);

    /**
     * 成功：data 为对象时给 model，为数组时给 models
     */
    void onSuccess(String code, T model, List<T> models, String message, String result);
}
