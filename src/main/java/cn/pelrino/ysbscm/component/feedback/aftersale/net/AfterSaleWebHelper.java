/*
 * Sends each after-sale request to the server. Every method follows the same path: it fills a
 * BaseReqParamNetMap with its arguments under fixed keys, creates a new YSBSCMWebHelper, and posts
 * to one HTTPConfig URL. sendPostWithTranslate then turns the reply into the class passed in and
 * hands it to the listener. The methods are static, so they share no state, and each call uses its
 * own helper instance even though this class itself extends YSBSCMWebHelper. Values are sent
 * exactly as given, with no range or null checks here.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.net;

import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.AfterSaleInfoNetModel;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.AfterSaleNetModel;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.PreDealAfterSaleNetModel;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.getCountGroupNetModel;
import cn.pelrino.ysbscm.config.HTTPConfig;

import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;

import java.util.Map;

/**
 * 售后相关网络请求集合类
 */
public class AfterSaleWebHelper extends YSBSCMWebHelper {

    /**
     * The reply is translated only to plain BaseModel, so the listener gets no typed detail
     * fields; the lookup uses orderId together with wholesaleId.
     */
    public static void getAfterSaleDetail(int orderId,int wholesaleId, IModelResultListener<BaseModel> listener) {
        Map<String, Object> map = new BaseReqParamNetMap();
        map.put("orderId", orderId);
        map.put("wholesaleId", wholesaleId);
        YSBSCMWebHelper web = new YSBSCMWebHelper();
        web.sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_getAfterSaleDetail, map, listener);
    }

    /**
     * A paged list query; for example, (1, 20, 0, 0, 7) sends page=1, pageSize=20, status=0,
     * reason=0 and drugId=7 as separate keys.
     */
    public static void getOrderAfterList(int page, int pageSize, int status, int reason, int drugId, IModelResultListener<AfterSaleNetModel> listener) {
        Map<String, Object> map = new BaseReqParamNetMap();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("status", status);
        map.put("reason", reason);
        map.put("drugId", drugId);
        YSBSCMWebHelper web = new YSBSCMWebHelper();
        web.sendPostWithTranslate(AfterSaleNetModel.class, HTTPConfig.URL_getOrderAfterList, map, listener);
    }

    /**
     * Looks a case up by afterSaleId alone and translates the reply to AfterSaleInfoNetModel.
     */
    public static void getAfterSaleInfo(int afterSaleId, IModelResultListener<AfterSaleInfoNetModel> listener) {
        Map<String, Object> map = new BaseReqParamNetMap();
        map.put("afterSaleId", afterSaleId);
        YSBSCMWebHelper web = new YSBSCMWebHelper();
        web.sendPostWithTranslate(AfterSaleInfoNetModel.class, HTTPConfig.URL_getAfterSaleInfo, map, listener);
    }

    /**
     * Sends only drugId; this method and getCountGroupByStatus differ solely in the URL they post
     * to.
     */
    public static void getCountGroupByReason(int drugId, IModelResultListener<getCountGroupNetModel> listener) {
        Map<String, Object> map = new BaseReqParamNetMap();
        map.put("drugId", drugId);
        YSBSCMWebHelper web = new YSBSCMWebHelper();
        web.sendPostWithTranslate(getCountGroupNetModel.class, HTTPConfig.URL_getCountGroupByReason, map, listener);
    }

    public static void getCountGroupByStatus(int drugId, IModelResultListener<getCountGroupNetModel> listener) {
        Map<String, Object> map = new BaseReqParamNetMap();
        map.put("drugId", drugId);
        YSBSCMWebHelper web = new YSBSCMWebHelper();
        web.sendPostWithTranslate(getCountGroupNetModel.class, HTTPConfig.URL_getCountGroupByStatus, map, listener);
    }

    /**
     * Like getAfterSaleDetail, the reply stays a plain BaseModel, but the lookup is by afterSaleId
     * instead of order and drug.
     */
    public static void getDetailByAfterSaleId(int afterSaleId, IModelResultListener<BaseModel> listener) {
        Map<String, Object> map = new BaseReqParamNetMap();
        map.put("afterSaleId", afterSaleId);
        YSBSCMWebHelper web = new YSBSCMWebHelper();
        web.sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_getDetailByAfterSaleId, map, listener);
    }

    /**
     * The reply's opList entries carry opId, the same key that dealAfterSale sends.
     */
    public static void preDealAfterSale(int afterSaleId, IModelResultListener<PreDealAfterSaleNetModel> listener) {
        Map<String, Object> map = new BaseReqParamNetMap();
        map.put("afterSaleId", afterSaleId);
        YSBSCMWebHelper web = new YSBSCMWebHelper();
        web.sendPostWithTranslate(PreDealAfterSaleNetModel.class, HTTPConfig.URL_preDealAfterSale, map, listener);
    }

    /**
     * Sends the chosen opId, the note and confirmReason for one case; opNote goes into the map as
     * given, and the reply is the same AfterSaleInfoNetModel type that getAfterSaleInfo returns.
     */
    public static void dealAfterSale(int afterSaleId, int opId, String opNote, int confirmReason, IModelResultListener<AfterSaleInfoNetModel> listener) {
        Map<String, Object> map = new BaseReqParamNetMap();
        map.put("afterSaleId", afterSaleId);
        map.put("opId", opId);
        map.put("opNote", opNote);
        map.put("confirmReason", confirmReason);
        YSBSCMWebHelper web = new YSBSCMWebHelper();
        web.sendPostWithTranslate(AfterSaleInfoNetModel.class, HTTPConfig.URL_dealAfterSale, map, listener);
    }
}
