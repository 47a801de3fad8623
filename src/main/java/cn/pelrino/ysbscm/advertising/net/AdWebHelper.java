/*
 * Sends an empty BaseReqParamNetMap as a POST to HTTPConfig.URL_getBroacastBannerList. The
 * inherited sendPostWithTranslate turns the response into TodayAdvertisingModel and passes it to
 * the caller's listener.
 */
package cn.pelrino.ysbscm.advertising.net;

import cn.pelrino.ysbscm.advertising.model.TodayAdvertisingModel;
import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.config.HTTPConfig;

import com.eltetor.web.IModelResultListener;

public class AdWebHelper extends YSBSCMWebHelper {


    public static void getBroadcastBannerList(IModelResultListener<TodayAdvertisingModel> modelResultListener){
        BaseReqParamNetMap map = new BaseReqParamNetMap();
        new AdWebHelper().sendPostWithTranslate(TodayAdvertisingModel.class, HTTPConfig.URL_getBroacastBannerList,
                map, modelResultListener);

    }
}
