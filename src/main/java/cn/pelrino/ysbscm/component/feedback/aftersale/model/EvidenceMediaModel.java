/*
 * One piece of after-sale evidence: its url, a thumbnail url, and mediaType, which is
 * MEDIA_TYPE_IMAGE or MEDIA_TYPE_VIDEO.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.model;

import com.eltetor.core.BaseModel;

/**
 * 售后凭证信息模型
 */
public class EvidenceMediaModel extends BaseModel {
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    public String url;
    public String thumUrl;
    public int mediaType;
}
