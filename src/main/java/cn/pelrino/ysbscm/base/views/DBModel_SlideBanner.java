/*
 * Plain data record for one banner entry: the image URL the carousel loads, plus the redirect
 * target and type and related wholesale, provider and video identifiers, all handed to the click
 * listener.
 */
package cn.pelrino.ysbscm.base.views;

import com.eltetor.core.BaseModel;

/**
 * Banner
 * */
public class DBModel_SlideBanner extends BaseModel {
    public String imgUrl;// 图片url
    public String redirectUrl;// 重定向url

    public String wholesaleName;
    public int wholesaleId;
    public int providerId;
    public String providerName;
    public int providerType;
    public int videoId; // 视频id
    /**
     * 重定向类型
     */
    public int redirectType;
}
