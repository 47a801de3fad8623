/*
 * Same four callbacks as IModelResultListener, each also receiving the tag that was attached when
 * the request was sent.
 */
package com.eltetor.web;

import com.eltetor.web.model.NetResultModel;

import java.util.List;

/**
 * 带请求标记的 IModelResultListener，每个回调都带回发请求时的 tag
 */
public interface IModelResultListenerWithTag<T> {

    void onError(Object tag, String error);

    void onFail(Object tag, String code, String message, String result);

    boolean onGetResultModel(Object tag, NetResultModel model);

    void onSuccess(Object tag, String code, T model, List<T> models, String message, String result);
}
