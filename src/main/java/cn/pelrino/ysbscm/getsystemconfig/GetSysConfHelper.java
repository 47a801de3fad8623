/*
 * Fetches server-side system configuration values and dictionaries by building GET request URLs
 * and handing them to YSBSCMWebHelper. Keys arrive as one string, a GetSysConfParams list, an
 * array or a List, and each is appended as a repeated query parameter after an endpoint taken from
 * HTTPConfig. The getSysConf, GetSysConfParams-based getSysConfV2 and getSysConfs variants add the
 * current login token from LoginHelper and pass a caller-chosen model type and listener on to the
 * web helper. getSysDict, getSysDicts and the array-based getSysConfV2 send no token. The
 * getSystemConfig overloads instead read the raw reply data as a map and report string values
 * through OnGetSystemConfigListener.
 */
package cn.pelrino.ysbscm.getsystemconfig;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMConst;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.config.HTTPConfig;

import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members. The string constants are key names sent to the server as the key
 * argument of the methods below.
 */
public class GetSysConfHelper {
    public static final String YSBM_SALE_URL = "YSBM_SALE_URL";
    public static final String YSBM_ORDER_URL = "YSBM_ORDER_URL";
    /**
     * Some constants have a value that differs from their name, for example
     * YSBM_IM_OVERTIME_SWITCH sends IM_OVERTIME_SWITCH, so pass the constant itself rather than a
     * string built from its name.
     */
    public static final String YSBM_IM_OVERTIME_SWITCH = "IM_OVERTIME_SWITCH";
    public static final String YSBM_IM_OVERTIME_WARNING = "IM_OVERTIME_WARNING";
    public static final String YSBM_IM_OVERTIME_LIMIT = "IM_OVERTIME_LIMIT";
    public static final String YSBM_APP_USER_AGREEMENT_URL = "YSBM_APP_USER_AGREEMENT_URL";
    public static final String YSBM_APP_PERSONAL_INFORMATION_GUIDE = "YSBM_APP_PERSONAL_INFORMATION_GUIDE";
    public static final String YSBM_APP_PERSONAL_INFORMATION_GUIDE_TITLE = "YSBM_APP_PERSONAL_INFORMATION_GUIDE_TITLE";
    public static final String YSBM_APP_AFTER_REASON = "AFTER_REASON";
    public static final String YSBM_APP_STOCK_PICK_HINT = "STOCK_PICK_HINT";
    public static final String OPEN_SCREEN_AD_PIC = "OPEN_SCREEN_AD_PIC";
    public static final String YSBM_WEB_HTTP_CONFIG_OTHER_ORDER = "YSBM_WEB_HTTP_CONFIG_OTHER_ORDER";
    public static final String YSBM_WEB_HTTP_CONFIG_OTHER_REFUND = "YSBM_WEB_HTTP_CONFIG_OTHER_REFUND";
    public static final String YSBM_WEB_HTTP_CONFIG_DESKTOP_PRODUCT_HOT = "YSBM_WEB_HTTP_CONFIG_DESKTOP_PRODUCT_HOT";
    public static final String YSBM_WEB_HTTP_CONFIG_DESKTOP_PRODUCT = "YSBM_WEB_HTTP_CONFIG_DESKTOP_PRODUCT";
    public static final String YSBM_WEB_HTTP_CONFIG_DESKTOP_REPORT = "YSBM_WEB_HTTP_CONFIG_DESKTOP_REPORT";
    public static final String YSBM_HOURS_OF_LOGIN_ASK_FOR_PASSWORD = "YSBM_HOURS_OF_LOGIN_ASK_FOR_PASSWORD";
    public static final String MESSAGE_READ_TAG_SWITCH = "MESSAGE_READ_TAG_SWITCH_FOR_SCM";
    public static final String SCM_BOTTOM_DISPLAY_PIC = "SCM_BOTTOM_DISPLAY_PIC";
    public static final String YSBM_WORKDESK_REFUND_RATE_REPORT = "YSBM_WORKDESK_REFUND_RATE_REPORT";//退款率
    public static final String YSBM_WORKDESK_BILL_PICK_REPORT = "YSBM_WORKDESK_BILL_PICK_REPORT";//拣货率
    public static final String YSBM_WORKDESK_ACCOUNT_OPEN_REPORT = "YSBM_WORKDESK_ACCOUNT_OPEN_REPORT";//账户月开户数
    public static final String YSBM_WORKDESK_QUALIFICATION_REPORT = "YSBM_WORKDESK_QUALIFICATION_REPORT";//资质质量
    public static final String YSBM_WORKDESK_INVOICE_REPORT = "YSBM_WORKDESK_INVOICE_REPORT";//发货开票率
    public static final String YSBM_WEB_OPERATION_DAILY = "YSBM_WEB_OPERATION_DAILY";
    public static final String YSB_VIDEO_SERVICE_AGREEMENT_URL = "YSB_VIDEO_SERVICE_AGREEMENT_URL";
    public static final String LIVE_VIDEO_BROADCAST_PROTOCOL_TITLE = "LIVE_VIDEO_BROADCAST_PROTOCOL_TITLE";
    public static final String LIVE_VIDEO_BROADCAST_PROTOCOL_CONTENT = "LIVE_VIDEO_BROADCAST_PROTOCOL_CONTENT";
    public static final String WS_VIDEO_STATUS = "WS_VIDEO_STATUS";//ws云视频状态
    public static final String WS_VIDEO_ONLINE_TYPE_TAG = "WS_VIDEO_ONLINE_TYPE_TAG";//ws云视频直播标签

    public static final String YSBM_WEB_HTTP_CONFIG_DESKTOP_DRUGSTORE_BRANCH = "YSBM_WEB_HTTP_CONFIG_DESKTOP_DRUGSTORE_BRANCH"; //首页贵司门店分支
    public static final String SCM_IM_TO_ORDER_DETAIL = "SCM_IM_TO_ORDER_DETAIL";  //聊天页订单详情跳转H5
    public static final String SCM_IM_TO_PRODUCT_INFO_DETAIL = "SCM_IM_TO_PRODUCT_INFO_DETAIL";  //聊天页商品详情跳转H5
    public static final String YSBM_WEB_HTTP_CONFIG_KEFU_HISTORDER = "YSBM_WEB_HTTP_CONFIG_KEFU_HISTORDER"; //客服直通车跳转H5

    // 获取系统配置信息
    public static <T extends BaseModel> void getSysConf(String key,
                                                        Class<T> type, IModelResultListener<T> listener) {
        // The parameter map stays empty; everything the server receives here travels in the URL's
        // query string.
        BaseReqParamNetMap reqParams = new BaseReqParamNetMap();
        //  获取token
        String token = LoginHelper.getUserToken();
        // The key and token are inserted as given, so key A and token T produce
        // url_getSystemConfig?keys=A&token=T.
        String url = HTTPConfig.url_getSystemConfig + "?keys=" + key + "&token=" + token;
        // setMethod is called with GET before the send call; the model type and listener are
        // handed over unchanged.
        new YSBSCMWebHelper().setMethod("GET").sendPostWithTranslate(type, url, reqParams,
                listener);
    }

    // 获取系统配置信息（V2接口）
    public static <T extends BaseModel> void getSysConfV2(GetSysConfParams sysConfParams,
                                                          Class<T> modelType, IModelResultListener<T> listener) {
        BaseReqParamNetMap reqParams = new BaseReqParamNetMap();
        StringBuilder paramBuilder = new StringBuilder();

        // For params [A, B] the loop yields ?keys=A&keys=B: the first key opens the query string
        // with a question mark and each later key is joined with an ampersand.
        for (int idx = 0; idx < sysConfParams.getParams().size(); idx++) {
            if (idx == 0) paramBuilder.append("?keys=");
            else paramBuilder.append("&keys=");
            paramBuilder.append(sysConfParams.getParams().get(idx));
        }
        //  获取token
        String token = LoginHelper.getUserToken();
        // The token is joined with an ampersand because the loop has already opened the query
        // string, giving URL_getSysConfV2?keys=A&keys=B&token=T.
        String url = HTTPConfig.URL_getSysConfV2 + paramBuilder.toString() + "&token=" + token;
        new YSBSCMWebHelper().setMethod("GET").sendPostWithTranslate(modelType, url, reqParams,
                listener);
    }

    // 获取系统配置信息
    public static <T extends BaseSysConfigModel> void getSysConfs(GetSysConfParams sysConfParams,
                                                                  Class<T> modelType, IModelResultListener<T> listener) {

        // Builds the same repeated keys query string as getSysConfV2.
        StringBuilder paramBuilder = new StringBuilder();
        for (int idx = 0; idx < sysConfParams.getParams().size(); idx++) {
            if (idx == 0) paramBuilder.append("?keys=");
            else paramBuilder.append("&keys=");
            paramBuilder.append(sysConfParams.getParams().get(idx));
        }

        BaseReqParamNetMap reqParams = new BaseReqParamNetMap();
        //  获取token
        String token = LoginHelper.getUserToken();
        // Same URL shape as getSysConfV2, but sent to url_getSystemConfig, and the model type must
        // extend BaseSysConfigModel.
        String url = HTTPConfig.url_getSystemConfig + paramBuilder.toString() + "&token=" + token;
        new YSBSCMWebHelper().setMethod("GET").sendPostWithTranslate(modelType, url, reqParams,
                listener);
    }

    /**
     * Receives the outcome of the getSystemConfig overloads. On success, the one-key overload
     * passes the value as result plus a one-entry map, and the multi-key overloads pass a null
     * result plus a map of the keys that were found. Every failure path passes false with null
     * result and null map.
     */
    public interface OnGetSystemConfigListener {
        void onGetConfig(boolean success, String result, Map<String, String> dict);

    }

    public static void getSystemConfig(String key, final OnGetSystemConfigListener l) {
        // A null key or a null listener returns without sending a request or calling back.
        if (key == null || l == null) return;
        //  获取token
        String token = LoginHelper.getUserToken();
        String url = HTTPConfig.url_getSystemConfig + "?keys=" + key + "&token=" + token;
        // No model type and no parameter map are passed, so the reply is inspected raw in
        // onGetResultModel below.
        new YSBSCMWebHelper().setMethod("GET").sendPostWithTranslate(null, url, null,
                new IModelResultListener<BaseModel>() {
                    @Override
                    public boolean onGetResultModel(NetResultModel netResultModel) {
                        // Any code other than "40001" reports failure. Non-null data that is
                        // not a Map produces no callback.
                        if (YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS.equals(netResultModel.code)) {
                            if (netResultModel.data != null) {
                                if (netResultModel.data instanceof Map) {
                                    Map dict = (Map) netResultModel.data;
                                    Map<String, String> result = new HashMap<>();
                                    // Only the requested key is read and other entries in the
                                    // reply are ignored; a reply map without that key counts as
                                    // failure.
                                    if (dict.containsKey(key)) {
                                        // String.valueOf turns any value into text, so a number 24
                                        // arrives as "24" and a null entry as the string "null".
                                        String value = String.valueOf(dict.get(key));
                                        result.put(key, value);
                                        l.onGetConfig(true, value, result);
                                    } else {
                                        l.onGetConfig(false, null, null);
                                    }
                                }
                            } else {
                                l.onGetConfig(false, null, null);
                            }
                        } else {
                            l.onGetConfig(false, null, null);
                        }
                        // false is returned on every path, whether or not the listener was called.
                        return false;
                    }

                    // Left empty because results are delivered from onGetResultModel above.
                    @Override
                    public void onSuccess(String code, BaseModel model, List<BaseModel> modelList, String message, String detail) {

                    }

                    @Override
                    public void onFail(String code, String message, String detail) {
                        // Failures reported here reach the caller as success false with a null
                        // result and a null map.
                        l.onGetConfig(false, null, null);
                    }

                    @Override
                    public void onError(String error) {
                        // Errors are reported to the caller the same way as failures.
                        l.onGetConfig(false, null, null);
                    }
                });
    }


    // 获取系统字典
    public static <T extends BaseSysDictModel> void getSysDict(GetSysConfParams sysConfParams,
                                                               Class<T> modelType, IModelResultListener<T> listener) {

        // Same repeated-parameter pattern, but named clsCode, so [X, Y] gives
        // ?clsCode=X&clsCode=Y.
        StringBuilder paramBuilder = new StringBuilder();
        for (int idx = 0; idx < sysConfParams.getParams().size(); idx++) {
            if (idx == 0) paramBuilder.append("?clsCode=");
            else paramBuilder.append("&clsCode=");
            paramBuilder.append(sysConfParams.getParams().get(idx));
        }

        BaseReqParamNetMap reqParams = new BaseReqParamNetMap();
        // No token is appended to dictionary requests, so the URL ends after the last class code.
        String url = HTTPConfig.url_getSysDict + paramBuilder.toString();
        new YSBSCMWebHelper().setMethod("GET").sendPostWithTranslate(modelType, url, reqParams,
                listener);
    }

    public static <T extends BaseModel> void getSysDicts(GetSysConfParams sysConfParams,
                                                         Class<T> modelType, IModelResultListener<T> listener) {
        StringBuilder paramBuilder = new StringBuilder();
        for (int idx = 0; idx < sysConfParams.getParams().size(); idx++) {
            // Uses the plural clsCodes parameter name against url_getSysDicts; here the model type
            // only needs to extend BaseModel.
            if (idx == 0) paramBuilder.append("?clsCodes=");
            else paramBuilder.append("&clsCodes=");
            paramBuilder.append(sysConfParams.getParams().get(idx));
        }

        BaseReqParamNetMap reqParams = new BaseReqParamNetMap();
        String url = HTTPConfig.url_getSysDicts + paramBuilder.toString();
        new YSBSCMWebHelper().setMethod("GET").sendPostWithTranslate(modelType, url, reqParams,
                listener);
    }

    public static void getSystemConfig(String[] keys, final OnGetSystemConfigListener l) {
        // A null or empty array or a null listener returns silently. Otherwise the array is
        // wrapped by Arrays.asList, a fixed-size view backed by the array, and handed to the List
        // overload.
        if (keys == null || keys.length == 0 || l == null) return;
        getSystemConfig(Arrays.asList(keys), l);
    }

    /**
     * 获取多个参数
     */
    public static void getSystemConfig(final List<String> keys, final OnGetSystemConfigListener l) {
        // Repeats the guard, so List callers also get a silent return on a null or empty list or a
        // missing listener.
        if (keys == null || keys.size() == 0 || l == null) return;
        StringBuilder paramBuilder = new StringBuilder();
        for (int idx = 0; idx < keys.size(); idx++) {
            if (idx == 0) paramBuilder.append("?keys=");
            else paramBuilder.append("&keys=");
            paramBuilder.append(keys.get(idx));
        }
        //  获取token
        String token = LoginHelper.getUserToken();
        String url = HTTPConfig.url_getSystemConfig + paramBuilder.toString() + "&token=" + token;
        new YSBSCMWebHelper().setMethod("GET").sendPostWithTranslate(null, url, null,
                new IModelResultListener<BaseModel>() {
                    @Override
                    public boolean onGetResultModel(NetResultModel netResultModel) {
                        if (YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS.equals(netResultModel.code)) {
                            if (netResultModel.data != null) {
                                if (netResultModel.data instanceof Map) {
                                    Map dict = (Map) netResultModel.data;
                                    Map<String, String> result = new HashMap<>();
                                    // Keys missing from the reply are skipped instead of failing
                                    // the call, so a reply lacking every key still reports success
                                    // with an empty map. A key listed twice is requested twice but
                                    // stored once.
                                    for (String key : keys) {
                                        if (dict.containsKey(key)) {
                                            String value = String.valueOf(dict.get(key));
                                            result.put(key, value);
                                        }
                                    }
                                    // The result string is null here; callers read values from the
                                    // map by key.
                                    l.onGetConfig(true, null, result);
                                }
                            } else {
                                l.onGetConfig(false, null, null);
                            }
                        } else {
                            l.onGetConfig(false, null, null);
                        }
                        return false;
                    }

                    @Override
                    public void onSuccess(String code, BaseModel model, List<BaseModel> modelList, String message, String detail) {

                    }

                    @Override
                    public void onFail(String code, String message, String detail) {
                        // Failures reported here reach the caller as success false with a null
                        // result and a null map.
                        l.onGetConfig(false, null, null);
                    }

                    @Override
                    public void onError(String error) {
                        // Errors are reported to the caller the same way as failures.
                        l.onGetConfig(false, null, null);
                    }
                });
    }

    /**
     * 获取多个参数
     *
     */
    public static <T extends BaseSysConfigModel> void getSysConfV2(String[] keys, IModelResultListener<BaseSysConfigModel> listener) {
        // A null or empty array or a null listener returns without sending anything.
        if (keys == null || keys.length == 0 || listener == null) return;
        StringBuilder paramBuilder = new StringBuilder();
        for (int idx = 0; idx < keys.length; idx++) {
            if (idx == 0)
                paramBuilder.append("?keys=");
            else
                paramBuilder.append("&keys=");
            paramBuilder.append(keys[idx]);
        }

        // Unlike the GetSysConfParams overload, no token is added, so keys [A, B] give
        // URL_getSysConfV2?keys=A&keys=B.
        String url = HTTPConfig.URL_getSysConfV2 + paramBuilder.toString();
        BaseReqParamNetMap reqParams = new BaseReqParamNetMap();
        // The model type is fixed to BaseSysConfigModel, matching the listener's declared type.
        new YSBSCMWebHelper().setMethod("GET").sendPostWithTranslate(BaseSysConfigModel.class, url, reqParams,
                listener);
    }

}
