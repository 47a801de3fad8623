/*
 * Wraps each video-promotion server call in a static method that builds a request map, adds that
 * call's own keys and posts it through the inherited sendPostWithTranslate. Every method follows
 * the same path: a fresh BaseReqParamNetMap, then the method's fields, then a new VideoWebHelper
 * instance that sends the map to one HTTPConfig URL and parses the reply into the model class
 * passed alongside. No method returns anything, so results reach the caller only through the
 * listener. Each call builds its own map and helper instance, so calls share no state.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.net;

import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.CouponItemModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.CreatePromotionReq;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.GetAreaGroupListModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.GetStoretypeGroupListModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.OnlineVideoModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.PromotionDetailModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.VideoRefListModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.WholeSaleModelDTO;
import cn.pelrino.ysbscm.config.HTTPConfig;

import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.HashMap;

public class VideoWebHelper extends YSBSCMWebHelper {

    public static void createPromotion(CreatePromotionReq req, IModelResultListener<BaseModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        // putAll copies every entry of req.toMap() over the base map, so a key present in both
        // ends up with the request's value rather than the base one.
        params.putAll(req.toMap());
        // The reply is parsed as plain BaseModel, as in updateVideo and updateVideoStatus.
        new VideoWebHelper().sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_createPromo, params, listener);
    }

    public static void getAreaGroupList(IModelResultListener<GetAreaGroupListModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        // No parameters go beyond the base map; the same holds for the store-type,
        // upload-signature and reference-list calls.
        new VideoWebHelper().sendPostWithTranslate(GetAreaGroupListModel.class, HTTPConfig.URL_getAreaGroupList, params, listener);
    }

    public static void getCouponList(int wsId, IModelResultListener<CouponItemModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();

        // The int is autoboxed to Integer when stored, as are all int arguments in this class.
        params.put("wsId", wsId);

        new VideoWebHelper().sendPostWithTranslate(CouponItemModel.class, HTTPConfig.URL_getCouponList, params, listener);
    }

    public static void getGoodsList(String searchKey, IModelResultListener<WholeSaleModelDTO> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();

        // A null searchKey is stored as is, since HashMap accepts null values.
        params.put("searchKey", searchKey);

        new VideoWebHelper().sendPostWithTranslate(WholeSaleModelDTO.class, HTTPConfig.URL_searchGoods, params, listener);
    }

    public static void getStoretypeGroupList(IModelResultListener<GetStoretypeGroupListModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        new VideoWebHelper().sendPostWithTranslate(GetStoretypeGroupListModel.class, HTTPConfig.URL_getStoretypeGroupList, params, listener);
    }

    public static void getUploadSignature(IModelResultListener<NetResultModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        // The reply is parsed into the generic NetResultModel rather than a dedicated model, as in
        // saveVideo.
        new VideoWebHelper().sendPostWithTranslate(NetResultModel.class, HTTPConfig.URL_getUploadSignature, params, listener);
    }

    public static void getVideoDetail(int videoOnlineId, IModelResultListener<PromotionDetailModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("videoOnlineId", videoOnlineId);
        new VideoWebHelper().sendPostWithTranslate(PromotionDetailModel.class, HTTPConfig.URL_getVideoDetail, params, listener);
    }

    public static void getVideoList(int pageNo, int pageSize, IModelResultListener<OnlineVideoModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        // pageNo and pageSize pass through unchecked, so zero or negative paging values go out
        // unchanged.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new VideoWebHelper().sendPostWithTranslate(OnlineVideoModel.class, HTTPConfig.URL_getVideoList, params, listener);
    }

    public static void getVideoRefList(IModelResultListener<VideoRefListModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        new VideoWebHelper().sendPostWithTranslate(VideoRefListModel.class, HTTPConfig.URL_getVideoRefList, params, listener);
    }

    public static void saveVideo(String vurl, String coverUrl, int timeLong, IModelResultListener<NetResultModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        // The order of these puts does not matter, because a HashMap keeps no insertion order.
        params.put("coverUrl", coverUrl);
        params.put("timeLong", timeLong);
        params.put("vurl", vurl);
        new VideoWebHelper().sendPostWithTranslate(NetResultModel.class, HTTPConfig.URL_saveVideo, params, listener);
    }

    public static void updateVideo(PromotionDetailModel model, IModelResultListener<BaseModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        // This is the same merge as in createPromotion: fields from model.toMap() override any
        // base entry with the same key.
        params.putAll(model.toMap());
        new VideoWebHelper().sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_updateVideo, params, listener);
    }

    public static void updateVideoStatus(int status, int videoOnlineId, IModelResultListener<BaseModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        // Both values are sent as given, with no range check on status here.
        params.put("status", status);
        params.put("videoOnlineId", videoOnlineId);
        new VideoWebHelper().sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_updateVideoStatus, params, listener);
    }

}
