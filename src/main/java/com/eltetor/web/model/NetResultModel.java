package com.eltetor.web.model;

import com.eltetor.core.BaseModel;

/**
 * 接口返回的统一结构：{"code": ..., "message": ..., "hint": ..., "data": ...}
 */
public class NetResultModel<T> extends BaseModel {
    /**
     * 状态码（数字也按文本保存）
     */
    public String code;
    /**
     * 提示信息
     */
    public String message;
    public String hint;
    /**
     * 数据：对象为 Map，数组为 List，其它为原值
     */
    public T data;
}
