/*
 * Static helpers that build request maps and post them to the suggestion endpoints in HTTPConfig.
 * Each call creates a fresh helper and hands the parsed result to the caller's listener.
 */
package cn.pelrino.ysbscm.component.feedback.assess.net;

import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.component.feedback.complain.model.EvaluationNetModel;
import cn.pelrino.ysbscm.component.feedback.model.OtherSuggestionsModel;
import cn.pelrino.ysbscm.config.HTTPConfig;

import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.HashMap;
import java.util.Map;

public class AssessWebHelper extends YSBSCMWebHelper {

    /**
     * Posts page and pageSize; the response is parsed as EvaluationNetModel.
     */
    public static void evaluation(int page, int pageSize, IModelResultListener<EvaluationNetModel> listener) {
        Map<String, Object> map = new BaseReqParamNetMap();
        map.put("page", page);
        map.put("pageSize", pageSize);

        AssessWebHelper net = new AssessWebHelper();
        net.sendPostWithTranslate(EvaluationNetModel.class, HTTPConfig.URL_evaluation, map, listener);
    }

    /**
     * The intervalTime argument is sent under the key "intervalPeriod", not "intervalTime".
     * Results are parsed as OtherSuggestionsModel.
     */
    public static void getOtherSuggestions(int replyState, int intervalTime, int page, int pageSize, IModelResultListener<OtherSuggestionsModel> listener) {
        Map<String, Object> map = new BaseReqParamNetMap();
        map.put("replyState", replyState);
        map.put("intervalPeriod", intervalTime);
        map.put("page", page);
        map.put("pageSize", pageSize);

        AssessWebHelper net = new AssessWebHelper();
        net.sendPostWithTranslate(OtherSuggestionsModel.class, HTTPConfig.URL_getOtherSuggestions, map, listener);
    }

    /**
     * Sends the reply text for the given order id; only a plain NetResultModel comes back.
     */
    public static void replyOtherSuggestions(int orderId, String replyContent, IModelResultListener<NetResultModel> listener) {
        HashMap<String, Object> map = new BaseReqParamNetMap();
        map.put("orderId", orderId);
        map.put("replyContent", replyContent);

        AssessWebHelper net = new AssessWebHelper();
        net.sendPostWithTranslate(NetResultModel.class, HTTPConfig.URL_replyOtherSuggestions, map, listener);
    }
}
