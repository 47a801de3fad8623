/*
 * Same four callbacks as IModelResultListener, each first receiving the authCode that TITWebHelper
 * holds. A false return from onGetResultModel still stops further handling.
 */
package com.eltetor.web;

import com.eltetor.web.model.NetResultModel;

import java.util.List;

/**
 * 带 authCode 的 IModelResultListener，每个回调都带回 TITWebHelper 当前的 authCode
 */
public interface IModelWithAuthResultListener<T> {

    void onError(String authCode, String error);

    void onFail(String authCode, String code, String message, String result);

    boolean onGetResultModel(String authCode, NetResultModel model);

    void onSuccess(String authCode, String code, T model, List<T> models, String message, String result);
}
