/*
 * Static entry points for home screen requests. Each method builds a fresh parameter map, creates
 * a new helper instance and posts to a fixed endpoint through sendPostWithTranslate, which reports
 * the outcome to the caller's listener. Where a model class is passed, the reply is translated
 * into that type. The two count queries pass null instead and take an untyped listener.
 */
package cn.pelrino.ysbscm.home.net;

import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.config.HTTPConfig;
import cn.pelrino.ysbscm.home.model.GetSReminderNoticeBannerUsing;
import cn.pelrino.ysbscm.home.model.GetSystemConfigModel;
import cn.pelrino.ysbscm.home.model.ToDoListOutModel;

import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;

import java.util.HashMap;

public class HomeWebHelper extends YSBSCMWebHelper {

    /**
     * 查询处理数
     * @param listener
     */
    public static void getAfterSaleCountByStatus(IModelResultListener listener) {
        // No fields are added, so the request carries only what the map itself holds.
        BaseReqParamNetMap paramMap = new BaseReqParamNetMap();
        // With no model class and a raw listener, this call does not fix the result type.
        new HomeWebHelper().sendPostWithTranslate(null,
                HTTPConfig.URL_getAfterSaleCountByStatus, paramMap, listener);
    }

    /**
     * 触及资源，介入谈谈
     * @param listener
     */
    public static void getGlanceOverUserNumForProvider(IModelResultListener listener) {
        BaseReqParamNetMap paramMap = new BaseReqParamNetMap();
        new HomeWebHelper().sendPostWithTranslate(null,
                HTTPConfig.url_getGlanceOverUserNumForProvider, paramMap, listener);
    }

    /**
     * 获取通知公告信息
     * @param listener
     */
    public static void getSReminderNoticeBannerUsing(IModelResultListener<GetSReminderNoticeBannerUsing> listener) {
        BaseReqParamNetMap paramMap = new BaseReqParamNetMap();
        new HomeWebHelper().sendPostWithTranslate(GetSReminderNoticeBannerUsing.class,
                HTTPConfig.URL_getSReminderNoticeBanner, paramMap, listener);
    }

    /**
     * 系统配置表 | 获取信息配置项内容
     * @param listener
     */
    public static void getSystemConfig(IModelResultListener<GetSystemConfigModel> listener) {
        BaseReqParamNetMap paramMap = new BaseReqParamNetMap();
        new HomeWebHelper().sendPostWithTranslate(GetSystemConfigModel.class,
                HTTPConfig.url_getSystemConfig, paramMap, listener);
    }

    /**
     * 获取待办列表
     * @param listener
     */
    public static void getToDoList(IModelResultListener<ToDoListOutModel> listener) {
        BaseReqParamNetMap paramMap = new BaseReqParamNetMap();
        new HomeWebHelper().sendPostWithTranslate(ToDoListOutModel.class,
                HTTPConfig.URL_getToDoList, paramMap, listener);
    }

    /**
     * 操作待办
     * @param fromId
     * @param fromType
     * @param opType
     * @param listener
     */
    public static void operateToDo(long fromId, int fromType, int opType, IModelResultListener<BaseModel> listener){
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        paramMap.put("fromId",fromId);
        paramMap.put("fromType",fromType);
        paramMap.put("opType",opType);
        // The reply is translated to plain BaseModel, with no fields specific to this endpoint.
        new HomeWebHelper().sendPostWithTranslate(BaseModel.class,
                HTTPConfig.URL_operateToDo, paramMap, listener);
    }
}
