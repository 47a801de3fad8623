/*
 * Visitor-related requests: visitor counts, starting a chat with a given visitor, and a sorted,
 * paged visitor list. Each method builds a parameter map, posts it through a new helper instance
 * and passes the reply to the listener. Only visitors names a model class; the other two pass null
 * with a raw listener.
 */
package cn.pelrino.ysbscm.home.net;

import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.config.HTTPConfig;
import cn.pelrino.ysbscm.home.model.VisitorModel;

import com.eltetor.web.IModelResultListener;

import java.util.HashMap;

public class VisitorsWebHelper extends YSBSCMWebHelper {

    /**
     * 访客相关数量
     * @param listener
     */
    public static void chatChance(IModelResultListener listener) {
        BaseReqParamNetMap paramMap = new BaseReqParamNetMap();
        new VisitorsWebHelper().sendPostWithTranslate(null,
                HTTPConfig.URL_chatChance, paramMap, listener);
    }

    /**
     * 提交访客聊天
     * @param ysbUserId
     * @param listener
     */
    public static void submitForVisitorChat(int ysbUserId, IModelResultListener listener) {
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        // The int user id is boxed into the map as an Integer under the ysbUserId key.
        paramMap.put("ysbUserId",ysbUserId);
        new VisitorsWebHelper().sendPostWithTranslate(null,
                HTTPConfig.URL_submitForVisitorChat, paramMap, listener);
    }

    /**
     *
     * @param sort 排序方式
     * @param page 页码
     * @param pageSize 页码大小
     * @param listener
     */
    public static void visitors(int sort, int page, int pageSize, IModelResultListener<VisitorModel> listener){

        // The paging key here is page, not pageNo as in the video listing request.
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        paramMap.put("sort",sort);
        paramMap.put("page",page);
        paramMap.put("pageSize",pageSize);
        new VisitorsWebHelper().sendPostWithTranslate(VisitorModel.class,
                HTTPConfig.URL_visitors, paramMap, listener);
    }

}
