/*
 * Parameter map that starts with the platform, the version name and the current user token, each
 * read once when the map is constructed.
 */
package cn.pelrino.ysbscm.base;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.config.AppConfig;

import java.util.HashMap;

public class BaseReqParamNetMap extends HashMap<String, Object> {

    public BaseReqParamNetMap() {
        put("plateform", "android");
        put("version", AppConfig.getVersionName());
        put("token", LoginHelper.getUserToken());
    }
}
