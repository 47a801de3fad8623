/*
 * Explanation state of one product in a live room: logo, name, float unit price, wholesale id and
 * a status compared with the three STATUS_ constants, 0 to 2.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

/**
 * 直播商品详情中的讲解详情信息
 */

public class LiveExplainProductModel extends BaseModel {

    //未讲解
    public static final int STATUS_NOT_EXPLAINING = 0;

    //正在讲解
    public static final int STATUS_EXPLAINING = 1;

    //讲解结束
    public static final int STATUS_EXPLAIN_END = 2;

    public String logo;
    public String drugCnName;
    public float unitPrice;

    public int status;

    public int wholesaleId;
}
