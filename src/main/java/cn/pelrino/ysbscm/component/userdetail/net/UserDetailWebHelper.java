/*
 * Requests the current provider's profile by posting to the v2 provider info endpoint and passing
 * the reply to the listener, parsed as ProviderInfoModel.
 */
package cn.pelrino.ysbscm.component.userdetail.net;

import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.component.userdetail.model.ProviderInfoModel;
import cn.pelrino.ysbscm.config.HTTPConfig;

import com.eltetor.web.IModelResultListener;

public class UserDetailWebHelper extends YSBSCMWebHelper {

    public static void getProviderInfo(final IModelResultListener<ProviderInfoModel> listener) {
        // No parameters are added, so the request carries only what BaseReqParamNetMap supplies
        // itself.
        BaseReqParamNetMap netMap = new BaseReqParamNetMap();
        new UserDetailWebHelper().sendPostWithTranslate(ProviderInfoModel.class, HTTPConfig.URL_getPorviderInfo_v2, netMap, listener);
    }

}
