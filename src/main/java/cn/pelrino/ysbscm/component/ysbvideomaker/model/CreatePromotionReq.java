/*
 * Request body for creating a video promotion. It carries the video and title, the target
 * reference and jump type, the begin and end times, the tag, area and store-type group ids, and a
 * list of coupons that each have a show time.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class CreatePromotionReq extends BaseModel {
    /**
     * videoId : 0
     * title : 视频标题视频标题视频标题
     * refId : 168793
     * jumpType : 2
     * wsId : 0
     * listorder : 1
     * refNote : 商品简介商品简介商品简介商品简介商品简介商品简介商品简…
     * refNoteOnList : 视频在列表页中显示的商品简介
     * endTime : 1666062263
     * beginTime : 1666062260
     * typeTagId : 0
     * areaGroupId : 0
     * storetypeGpId : 0
     * videoCouponList : [{"showTime":0,"coupontypeId":0}]
     */

    public int videoId;
    public String title;
    public String refId;
    public int jumpType;
    public int wsId;
    public int listorder;
    public String refNote;
    public String refNoteOnList;
    /**
     * The times are long here, while PromotionDetailModel holds beginTime and endTime as int.
     */
    public long endTime;
    public long beginTime;
    public int typeTagId;
    public int areaGroupId;
    public int storetypeGpId;
    public List<VideoCouponDTO> videoCouponList;

    /**
     * Pairs a coupon type id with the showTime at which that coupon appears.
     */
    public static class VideoCouponDTO extends BaseModel {
        /**
         * showTime : 0
         * coupontypeId : 0
         */

        public int showTime;
        public int coupontypeId;
    }
}
