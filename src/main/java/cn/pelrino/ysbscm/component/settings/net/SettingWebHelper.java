/*
 * Sends the account-cancellation requests for the settings screen. Each static call builds a fresh
 * BaseReqParamNetMap, adds its own fields, and posts through a new helper instance with
 * sendPostWithTranslate. The result arrives at the caller's listener as a NetResultModel.
 */
package cn.pelrino.ysbscm.component.settings.net;

import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.config.HTTPConfig;

import com.eltetor.common.MD5Util;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.HashMap;

public class SettingWebHelper extends YSBSCMWebHelper {

    public static void cancelAccount(String account, String pw, IModelResultListener<NetResultModel> listener) {
        HashMap<String, Object> paramNetMap = new BaseReqParamNetMap();
        paramNetMap.put("account", account);
        // The password is run through MD5Util.PwdMd5 before it goes into the request map.
        paramNetMap.put("pw", MD5Util.PwdMd5(pw));
        paramNetMap.put("source", "1");
        new SettingWebHelper().sendPostWithTranslate(NetResultModel.class, HTTPConfig.URL_cancelAccount, paramNetMap, listener);
    }

    /**
     * This request sends only the fields that BaseReqParamNetMap already carries.
     */
    public static void getCancelAccountPageInfo(IModelResultListener<NetResultModel> listener) {
        BaseReqParamNetMap paramNetMap = new BaseReqParamNetMap();
        new SettingWebHelper().sendPostWithTranslate(NetResultModel.class, HTTPConfig.URL_getCancelAccountPageInfo, paramNetMap, listener);
    }
}
