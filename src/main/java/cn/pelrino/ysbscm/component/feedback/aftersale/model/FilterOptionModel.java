package cn.pelrino.ysbscm.component.feedback.aftersale.model;

import com.eltetor.core.BaseModel;

/**
 * 售后筛选选项model
 */
public class FilterOptionModel extends BaseModel {

    /**
     * 标题
     */
    public String title = "";
    /**
     * 唯一标识
     */
    public String key = "";
    /**
     * 数量
     */
    public int num = 0;
}
