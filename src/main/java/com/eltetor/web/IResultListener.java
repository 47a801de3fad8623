package com.eltetor.web;

import com.eltetor.core.CoreFuncReturn;

/**
 * 网络请求的原始结果回调：cfr.isOK 为是否请求成功，cfr.tag 为返回的文本，cfr.msg 为错误信息
 */
public interface IResultListener {
    void onResult(CoreFuncReturn cfr);
}
