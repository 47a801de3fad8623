/*
 * Plain fields for a shared page; NormalShareDialog reads title, content and url from it.
 */
package cn.pelrino.ysbscm.share.model;

import com.eltetor.core.BaseModel;

/**
 * 分享的网页：标题、描述、图标地址和网页地址
 */
public class ShareUrlModel extends BaseModel {
    public String logo;
    public String title;
    public String content;
    public String url;
}
