package cn.pelrino.ysbscm.autoupdate.net;

import cn.pelrino.ysbscm.autoupdate.model.UpdateModel;
import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.config.HTTPConfig;

import com.eltetor.web.IModelResultListener;

public class UpdateWebHelper extends YSBSCMWebHelper {

    //检查版本更新：服务器按请求中的 platform 与 version 判断是否最新
    public static void checkUpdate(IModelResultListener<UpdateModel> listener) {
        BaseReqParamNetMap map = new BaseReqParamNetMap();
        new UpdateWebHelper().sendPostWithTranslate(UpdateModel.class, HTTPConfig.url_getUpdateVersion, map, listener);
    }
}
