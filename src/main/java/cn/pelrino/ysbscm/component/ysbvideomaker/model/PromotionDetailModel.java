/*
 * Full detail of a video promotion. It holds the fields used in CreatePromotionReq plus the video
 * URL and cover, status, view count text, a forbidden reason, and display names for the tag and
 * groups. The linked goods sit in videoDrugDTO and the attached coupons in videoCouponList.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class PromotionDetailModel extends BaseModel {

    /**
     * videoId : 10238
     * title : 金蚂蜂秒杀优惠
     * timeLong : 5
     * wsId : 51146441
     * jumpType : 1
     * viewCountStr : 0
     * listorder : 0
     * refNote : 商品简介
     * refNoteOnList :
     * status : 1
     * refId : 49924
     * beginTime : 1666253254
     * endTime : 1666253802
     * typeTagId : 0
     * areaGroupId : 1
     * storetypeGpId : 2
     * forbidenReason : 0
     * typeTagName :
     * areaGroupName : 区域组1
     * storetypeGroupName : 通用组
     * videoDrugDTO : {"wsName":"商品名称","price":100.19,"isRestrict":0,"wsId":49924}
     * videoCouponList : []
     */

    public int videoId;
    public String title;
    public String vurl;
    public int timeLong;
    public String coverUrl;
    public int wsId;
    public int jumpType;
    public String viewCountStr;
    public int listorder;
    public String refNote;
    public String refNoteOnList;
    public int status;
    public String refId;
    /**
     * beginTime and endTime are int here but long in CreatePromotionReq, so copying from that
     * request needs a narrowing cast.
     */
    public int beginTime;
    public int endTime;
    public int typeTagId;
    public int areaGroupId;
    public int storetypeGpId;
    public String forbidenReason;
    public String typeTagName;
    public String areaGroupName;
    public String storetypeGroupName;
    public VideoDrugDTO videoDrugDTO;
    public List<VideoCouponDTO> videoCouponList;
    /**
     * Not present in the sample field list above.
     */
    public int videoOnlineId;

    /**
     * The linked goods: name, image URL, price as float, the isRestrict flag and the goods id.
     */
    public static class VideoDrugDTO extends BaseModel {
        /**
         * wsName : 商品名称
         * price : 100.19
         * isRestrict : 0
         * wsId : 49924
         */

        public String wsName;
        public String wsImageUrl;
        public float price;
        public int isRestrict;
        public int wsId;
    }

    /**
     * A coupon attached to the video. It has the same display fields as CouponItemModel, with
     * showTime where that class has second.
     */
    public static class VideoCouponDTO extends BaseModel {

        public int couponType; //customActivityType 优惠券类型，0=现金券；1=折扣券
        public int coupontypeId;
        public String note;
        public int showTime;
        public String couponName;
        public String couponMsg;

    }
}
