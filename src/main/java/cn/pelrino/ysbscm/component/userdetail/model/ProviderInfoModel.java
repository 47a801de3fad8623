/*
 * Data holder for the provider profile that UserDetailWebHelper requests. It holds display and
 * contact details, repurchase and rating figures, and a list of tags.
 */
package cn.pelrino.ysbscm.component.userdetail.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class ProviderInfoModel extends BaseModel {
    /**
     * One provider tag: a type and label, plus optional grouped notes.
     */
    public static class ProviderTag extends BaseModel {
        public int type;                    // 标签分类
        public String note;                 // 标签名称
        public String excellentTag;
        public static class Notes extends BaseModel {
            public String note;
            public String groupName;
        }
        public List<Notes> notes;        //所属组名提示文本
    }

    /**
     * String fields that start as "" hold an empty string rather than null when no value has been
     * assigned.
     */
    public String logoURL = "";             // logo
    public String name = "";                // 名字
    public String fullName = "";            // 全称
    public String groupName = "";           // 所属组名
    /**
     * 代理商
     */
    public String agent = "";
    /**
     * 配送
     */
    public String deliveryPolicy = "";
    /**
     * 简介
     */
    public String description = "";
    /**
     * 电话
     */
    public String phone = "";
    /**
     * qq
     */
    public String qq = "";
    /**
     * 联系人
     */
    public String contactPerson = "";
    /**
     * 开户方式
     */
    public String acctOpenType = "";
    public int id;

    public double rebuyRateExceedPercent;
    /**
     * rebuyRate, forbiddenNote, wechat, csLevelColor and the other color fields have no initial
     * value, so they start as null and need a null check before use.
     */
    public String rebuyRate;
    public int consultCnt;
    public String forbiddenNote;
    public String scoringRule = "";
    public String userLevel = "";
    public String userAssess = "";
    public double userAssessExceedPercent;
    public String csLevel = "";
    public String csAssess = "";
    public String csLevelColor;
    public String unitedLevel = "";
    public String unitedAssess = "";
    public double unitedAssessExceedPercent;
    public int status;
    public int showAfterSaleAnalysis;


    public String wechat;
    public String userLevelColor;
    public String rebuyRateLevelColor;
    public String unitedLevelColor;

    /**
     * Starts as null, so callers must check it before iterating.
     */
    public List<ProviderTag> providerTags;

    public boolean openDx;
}
