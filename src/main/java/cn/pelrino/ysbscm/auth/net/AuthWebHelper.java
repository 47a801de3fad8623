/*
 * Builds the auth requests and posts them through the inherited sendPostWithTranslate, which turns
 * the reply into the given model class for the callback. Each call uses a fresh helper instance.
 */
package cn.pelrino.ysbscm.auth.net;

import cn.pelrino.ysbscm.auth.model.LoginDataNetModel;
import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.config.HTTPConfig;

import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;

public class AuthWebHelper extends YSBSCMWebHelper {

    //登出
    public static void appLogout(IModelResultListener<BaseModel> resultCallback){
        // Logout adds no parameters of its own to the map.
        AuthWebHelper obj = new AuthWebHelper();
        BaseReqParamNetMap baseReqParamNetMap = new BaseReqParamNetMap();
        obj.sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_logout, baseReqParamNetMap, resultCallback);
    }

    //登录请求
    public static void login(String account, String password,IModelResultListener<LoginDataNetModel> callback){
        // The password is sent exactly as passed in, and LoginActivity passes the MD5 digest;
        // "source" is always 1.
        BaseReqParamNetMap map = new BaseReqParamNetMap();
        map.put("account", account);
        map.put("pw", password);
        map.put("source", 1);
        new AuthWebHelper().sendPostWithTranslate(LoginDataNetModel.class, HTTPConfig.url_login, map, callback);
    }
}
