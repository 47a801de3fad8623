/*
 * Posts one page request for the video listing, filtered by type tag and status, and translates
 * the reply into ShortVideoListModel. The four int arguments go into the map unchanged under their
 * request keys, and the listener gets the translated page.
 */
package cn.pelrino.ysbscm.home.net;

import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.config.HTTPConfig;
import cn.pelrino.ysbscm.home.model.ShortVideoListModel;

import com.eltetor.web.IModelResultListener;

import java.util.HashMap;

public class ShortVideoWebHelper extends YSBSCMWebHelper {

    /**
     * 视频上架申请记录
     *
     * @param pageNo    页码
     * @param pageSize  显示记录条数
     * @param typeTagId 视频类型
     * @param status    视频状态
     * @param listener
     */
    public static void getVideoOnlineList(int pageNo, int pageSize, int typeTagId, int status, IModelResultListener<ShortVideoListModel> listener) {
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        paramMap.put("pageNo", pageNo);
        paramMap.put("pageSize", pageSize);
        paramMap.put("typeTagId", typeTagId);
        paramMap.put("status", status);
        // Unlike the other helpers, this posts through a new base YSBSCMWebHelper rather than an
        // instance of its own class.
        new YSBSCMWebHelper().sendPostWithTranslate(ShortVideoListModel.class,
                HTTPConfig.URL_getVideoOnlineList, paramMap, listener);
    }

}
