/*
 * Fetches the sticker list from the server with one POST that adds userType 3 to the base
 * parameters. Each result is translated into StickerModel before it reaches the listener.
 */
package cn.pelrino.ysbscm.component.sticker.net;

import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.component.sticker.model.StickerModel;
import cn.pelrino.ysbscm.config.HTTPConfig;

import com.eltetor.web.IModelResultListener;

import java.util.HashMap;

public class StickerWebHelper extends YSBSCMWebHelper {
    public static void getStickers(IModelResultListener<StickerModel> listener) {
        HashMap<String, Object> paramNetMap = new BaseReqParamNetMap();
        paramNetMap.put("userType", 3);
        new StickerWebHelper().sendPostWithTranslate(StickerModel.class, HTTPConfig.URL_GetStickers, paramNetMap, listener);
    }
}
