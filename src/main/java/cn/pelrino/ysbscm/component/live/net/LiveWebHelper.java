/*
 * Wraps the live-broadcast server calls as static fire-and-forget methods. Each one builds a fresh
 * BaseReqParamNetMap and copies its arguments into it under fixed string keys. It then passes that
 * map, a model class and an HTTPConfig URL to sendPostWithTranslate on a new LiveWebHelper. Parsed
 * results and failures reach the caller only through the supplied IModelResultListener, since
 * every method returns void. There are no fields, and each call builds its own helper and map, so
 * calls share no state here and need no fixed order among themselves.
 */
package cn.pelrino.ysbscm.component.live.net;

import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.component.live.model.CreateLiveCouponsModel;
import cn.pelrino.ysbscm.component.live.model.CreateLiveOrPredictionParams;
import cn.pelrino.ysbscm.component.live.model.CreateLiveResultModel;
import cn.pelrino.ysbscm.component.live.model.CreateOpenLvbParam;
import cn.pelrino.ysbscm.component.live.model.GetLvbHistoryModel;
import cn.pelrino.ysbscm.component.live.model.GetLvbHomepageModel;
import cn.pelrino.ysbscm.component.live.model.GetLvbListModel;
import cn.pelrino.ysbscm.component.live.model.GetLvbStatusModel;
import cn.pelrino.ysbscm.component.live.model.LiveChatHistoryModel;
import cn.pelrino.ysbscm.component.live.model.LiveEventDetailModel;
import cn.pelrino.ysbscm.component.live.model.LiveExplainProductModel;
import cn.pelrino.ysbscm.component.live.model.LiveHeraldListModel;
import cn.pelrino.ysbscm.component.live.model.LivePlaybackDetailModel;
import cn.pelrino.ysbscm.component.live.model.LivePredictionDetailModel;
import cn.pelrino.ysbscm.component.live.model.LivePushCouponsModel;
import cn.pelrino.ysbscm.component.live.model.LiveRoomInfoModel;
import cn.pelrino.ysbscm.component.live.model.MyLiveGoodsItemModel;
import cn.pelrino.ysbscm.component.live.model.ProviderWholesaleDrugModel;
import cn.pelrino.ysbscm.config.HTTPConfig;

import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;

import java.util.HashMap;

/**
 * Declares no fields or instance methods of its own; every static method below makes a throwaway
 * instance just to reach the inherited sendPostWithTranslate.
 */
public class LiveWebHelper extends YSBSCMWebHelper {

    /**
     * Sends only the room id, and the reply is parsed into a plain BaseModel rather than a
     * live-specific model.
     */
    public static void anchorBackRoom(int lvbId, IModelResultListener<BaseModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("lvbId", lvbId);
        new LiveWebHelper().sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_anchorBackRoom, params, listener);
    }

    public static void anchorLeaveRoom(int lvbId, IModelResultListener<BaseModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("lvbId", lvbId);
        new LiveWebHelper().sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_anchorLeaveRoom, params, listener);
    }

    /**
     * Same request shape as the two anchor calls above; only the URL constant differs, so the
     * server side decides what the BaseModel reply reports.
     */
    public static void checkStreamStatus(int lvbId, IModelResultListener<BaseModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("lvbId", lvbId);
        new LiveWebHelper().sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_checkStreamStatus, params,
                listener);
    }

    /**
     * The whole request body comes from param.toMap(), so param must not be null or a
     * NullPointerException is thrown before any request is sent.
     */
    public static void createLiveOrPrediction(CreateLiveOrPredictionParams param,
            IModelResultListener<CreateLiveResultModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        // HashMap.putAll replaces existing entries, so any key that toMap shares with what the
        // base map already holds ends up with the toMap value.
        params.putAll(param.toMap());
        new LiveWebHelper().sendPostWithTranslate(CreateLiveResultModel.class,
                HTTPConfig.URL_createLiveOrPrediction, params, listener);
    }

    /**
     * The listener is a raw type, so the compiler does not check it against LiveRoomInfoModel,
     * which is the class the reply is parsed into here.
     */
    public static void deleteLvbPreview(int lvbId, IModelResultListener listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("lvbId", lvbId);
        new LiveWebHelper().sendPostWithTranslate(LiveRoomInfoModel.class,
                HTTPConfig.URL_deleteLvbPreview, params, listener);
    }

    /**
     * Posts to URL_getLvbChatHistory; the reply is delivered as a LiveChatHistoryModel for the
     * given room id.
     */
    public static void getLiveChatHistory(int lvbId, IModelResultListener<LiveChatHistoryModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("lvbId", lvbId);
        new LiveWebHelper().sendPostWithTranslate(LiveChatHistoryModel.class,
                HTTPConfig.URL_getLvbChatHistory, params, listener);
    }

    /**
     * Uses the same single lvbId body as the other per-room lookups; only the URL and the model
     * class for parsing differ.
     */
    public static void getLiveWholesaleDrugList(int lvbId, IModelResultListener<LiveExplainProductModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("lvbId", lvbId);
        new LiveWebHelper().sendPostWithTranslate(LiveExplainProductModel.class,
                HTTPConfig.URL_getLiveWholesaleDrugList, params, listener);
    }

    public static void getLvbCouponInfoList(int lvbId, IModelResultListener<LivePushCouponsModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("lvbId", lvbId);
        new LiveWebHelper().sendPostWithTranslate(LivePushCouponsModel.class,
                HTTPConfig.URL_getLvbCouponInfoList, params, listener);
    }

    public static void getLvbDetail(int lvbId, IModelResultListener<LiveEventDetailModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("lvbId", lvbId);
        new LiveWebHelper().sendPostWithTranslate(LiveEventDetailModel.class,
                HTTPConfig.URL_getLvbDetail, params, listener);
    }

    /**
     * pageNum is sent under the key pageNo, so getLvbHistory(2, 20, l) posts pageNo=2 and
     * pageSize=20. No range check is made here, so zero or negative values go out unchanged.
     */
    public static void getLvbHistory(int pageNum, int pageSize, IModelResultListener<GetLvbHistoryModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("pageNo", pageNum);
        params.put("pageSize", pageSize);
        new LiveWebHelper().sendPostWithTranslate(GetLvbHistoryModel.class,
                HTTPConfig.URL_getLvbHository, params, listener);
    }

    /**
     * Adds no fields of its own, so the request carries only whatever BaseReqParamNetMap supplies.
     */
    public static void getLvbHomepage(IModelResultListener<GetLvbHomepageModel> listener) {
        BaseReqParamNetMap params = new BaseReqParamNetMap();
        new LiveWebHelper().sendPostWithTranslate(GetLvbHomepageModel.class,
                HTTPConfig.URL_getLvbHomepage, params, listener);
    }

    /**
     * Same paging keys as getLvbHistory, but posted to URL_getLvbList and parsed as
     * GetLvbListModel.
     */
    public static void getLvbList(int pageNum, int pageSize, IModelResultListener<GetLvbListModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("pageNo", pageNum);
        params.put("pageSize", pageSize);
        new LiveWebHelper().sendPostWithTranslate(GetLvbListModel.class,
                HTTPConfig.URL_getLvbList, params, listener);
    }

    /**
     * The reply is parsed into LiveRoomInfoModel, the same class deleteLvbPreview uses for its
     * reply.
     */
    public static void getLvbRoomInfo(int lvbId, IModelResultListener<LiveRoomInfoModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("lvbId", lvbId);
        new LiveWebHelper().sendPostWithTranslate(LiveRoomInfoModel.class,
                HTTPConfig.URL_getLvbRoomInfo, params, listener);
    }

    /**
     * HashMap accepts null values, so a null searchKey is stored as a null entry rather than being
     * rejected here.
     */
    public static void getLvbSearchCouponInfoList(String searchKey, int pageNo, int pageSize, IModelResultListener<CreateLiveCouponsModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("searchKey", searchKey);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new LiveWebHelper().sendPostWithTranslate(CreateLiveCouponsModel.class,
                HTTPConfig.URL_getLvbSearchCouponInfoList, params, listener);
    }

    /**
     * Like getLvbHomepage, it sends no arguments, so the result can only depend on what the base
     * map carries.
     */
    public static void getLvbStatus(IModelResultListener<GetLvbStatusModel> listener) {
        BaseReqParamNetMap params = new BaseReqParamNetMap();
        new LiveWebHelper().sendPostWithTranslate(GetLvbStatusModel.class,
                HTTPConfig.URL_getLvbStatus, params, listener);
    }

    /**
     * Uses the same one-id body as getPredictionDetail; the two differ only in URL and result
     * model.
     */
    public static void getPlayBackDetail(int lvbId, IModelResultListener<LivePlaybackDetailModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("lvbId", lvbId);
        new LiveWebHelper().sendPostWithTranslate(LivePlaybackDetailModel.class,
                HTTPConfig.URL_getPlayBackDetail, params, listener);
    }

    /**
     * Posts to URL_getLvbPreviewDetail even though the method and the model are named for a
     * prediction.
     */
    public static void getPredictionDetail(int lvbId, IModelResultListener<LivePredictionDetailModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("lvbId", lvbId);
        new LiveWebHelper().sendPostWithTranslate(LivePredictionDetailModel.class,
                HTTPConfig.URL_getLvbPreviewDetail, params, listener);
    }

    /**
     * Four values go under four keys, and key order is irrelevant in a HashMap. A null searchKey
     * or tag is stored as a null value.
     */
    public static void getProviderWholesaleDrugList(String searchKey, String tag, int pageNo, int pageSize,
                                                    IModelResultListener<ProviderWholesaleDrugModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("searchKey", searchKey);
        params.put("tag", tag);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new LiveWebHelper().sendPostWithTranslate(ProviderWholesaleDrugModel.class, HTTPConfig.URL_getProviderWholesaleDrugList, params, listener);
    }

    public static void liveHeraldList(int pageNo, int pageSize, IModelResultListener<LiveHeraldListModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new LiveWebHelper().sendPostWithTranslate(LiveHeraldListModel.class, HTTPConfig.URL_liveHeraldList, params, listener);
    }

    /**
     * This call and the two below share MyLiveGoodsItemModel and the same paging keys. Only the
     * URL constant tells them apart, so pick the method by the list wanted, not by the result
     * type.
     */
    public static void myLiveWholesaleDrugList(int pageNo, int pageSize, IModelResultListener<MyLiveGoodsItemModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new LiveWebHelper().sendPostWithTranslate(MyLiveGoodsItemModel.class, HTTPConfig.URL_myLiveWholesaleDrugList,
                params, listener);
    }

    public static void myPlayedLiveWholesaleDrugList(int pageNo, int pageSize,
                                                     IModelResultListener<MyLiveGoodsItemModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new LiveWebHelper().sendPostWithTranslate(MyLiveGoodsItemModel.class,
                HTTPConfig.URL_myPlayedLiveWholesaleDrugList, params, listener);
    }

    public static void myToPlayLiveWholesaleDrugList(int pageNo, int pageSize,
                                                     IModelResultListener<MyLiveGoodsItemModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new LiveWebHelper().sendPostWithTranslate(MyLiveGoodsItemModel.class,
                HTTPConfig.URL_myToPlayLiveWholesaleDrugList, params, listener);
    }

    /**
     * The body is built from param.toMap() as in createLiveOrPrediction. The raw listener type is
     * not checked against BaseModel, the class the reply is parsed into.
     */
    public static void openLvb(CreateOpenLvbParam param, IModelResultListener listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.putAll(param.toMap());
        new LiveWebHelper().sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_openLvb, params, listener);
    }

    /**
     * Both ids are ints, so swapping the arguments still compiles and sends the values under the
     * wrong keys.
     */
    public static void pushCoupon(int lvbId, int couponTypeGroupId, IModelResultListener<BaseModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("lvbId", lvbId);
        // The key string, spelled with a lowercase "t", is what goes into the request, not the
        // Java parameter name.
        params.put("coupontypeGroupId", couponTypeGroupId);
        new LiveWebHelper().sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_pushCoupon, params, listener);
    }

    /**
     * Shares its (lvbId, wholesaleId) body with the start and stop explain calls; only the URL
     * differs among the three. The listener is raw and the reply is parsed as BaseModel.
     */
    public static void restartExplainWholesaleDrug(int lvbId, int wholesaleId, IModelResultListener listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("lvbId", lvbId);
        params.put("wholesaleId", wholesaleId);
        new LiveWebHelper().sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_restartExplainWholesaleDrug,
                params, listener);
    }

    /**
     * The email string is sent unchecked, and the reply is parsed into GetLvbHomepageModel.
     */
    public static void sendAuthPicToEmail(String email, IModelResultListener listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("email", email);
        new LiveWebHelper().sendPostWithTranslate(GetLvbHomepageModel.class, HTTPConfig.URL_sendAuthPicToEmail, params, listener);
    }

    /**
     * Swapping lvbId and wholesaleId still compiles, because both are int and nothing here checks
     * them.
     */
    public static void startExplainWholesaleDrug(int lvbId, int wholesaleId, IModelResultListener listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("lvbId", lvbId);
        params.put("wholesaleId", wholesaleId);
        new LiveWebHelper().sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_startExplainWholesaleDrug,
                params, listener);
    }

    /**
     * Sends only the room id; the shape matches anchorBackRoom, with a different URL.
     */
    public static void startLivePush(int lvbId, IModelResultListener<BaseModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("lvbId", lvbId);
        new LiveWebHelper().sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_startLivePush, params, listener);
    }

    /**
     * Posts the same two keys as startExplainWholesaleDrug, so the server tells start from stop by
     * URL alone.
     */
    public static void stopExplainWholesaleDrug(int lvbId, int wholesaleId, IModelResultListener listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("lvbId", lvbId);
        params.put("wholesaleId", wholesaleId);
        new LiveWebHelper().sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_stopExplainWholesaleDrug,
                params, listener);
    }

    /**
     * status comes before lvbId, the reverse of the other two-int calls. For example,
     * stopLivePush(1, 42, l) posts status=1 and lvbId=42 to URL_terminateLiveVideo.
     */
    public static void stopLivePush(int status, int lvbId, IModelResultListener<BaseModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.put("status", status);
        params.put("lvbId", lvbId);
        new LiveWebHelper().sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_terminateLiveVideo, params, listener);
    }

    /**
     * Reuses CreateLiveOrPredictionParams and the same putAll merge as createLiveOrPrediction.
     * Here the reply is a plain BaseModel, not a CreateLiveResultModel.
     */
    public static void updateLivePrediction(CreateLiveOrPredictionParams param,
                                            IModelResultListener<BaseModel> listener) {
        HashMap<String, Object> params = new BaseReqParamNetMap();
        params.putAll(param.toMap());
        new LiveWebHelper().sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_updateLivePrediction, params,
                listener);
    }
}
