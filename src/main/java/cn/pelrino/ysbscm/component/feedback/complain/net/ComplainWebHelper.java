/*
 * Wraps each complaint and urge-shipment request in a static method. Each method builds a
 * BaseReqParamNetMap, puts the request's parameters under fixed keys, and posts it with
 * sendPostWithTranslate. That call names the model class the response maps to, a URL constant from
 * HTTPConfig, and the caller's listener. The methods return nothing, so results reach the caller
 * only through that listener. The calls share no state and each creates a fresh helper instance to
 * send, so they need no particular order.
 */
package cn.pelrino.ysbscm.component.feedback.complain.net;

import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.component.feedback.complain.model.ClientExpediteShipmentListModel;
import cn.pelrino.ysbscm.component.feedback.complain.model.ClientExpediteShipmentStatusListModel;
import cn.pelrino.ysbscm.component.feedback.complain.model.ComplainDetailModel;
import cn.pelrino.ysbscm.component.feedback.complain.model.ComplainListModel;
import cn.pelrino.ysbscm.component.feedback.complain.model.CountGroupByStatusNetModel;
import cn.pelrino.ysbscm.component.feedback.complain.model.CountGroupByTypeNetModel;
import cn.pelrino.ysbscm.component.feedback.complain.model.ExpeditingShipmentDetailModel;
import cn.pelrino.ysbscm.component.feedback.complain.model.ExpeditingShipmentProcessingRecordModel;
import cn.pelrino.ysbscm.component.feedback.complain.model.RemindShippingCountNetModel;
import cn.pelrino.ysbscm.config.HTTPConfig;

import com.eltetor.web.IModelResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplainWebHelper extends YSBSCMWebHelper {


    /**
     * Paging here uses the keys page and pageSize, while the client urge list uses pageNo; the
     * values are passed as given, with no range check.
     */
    public static void getRemindShippingList(final int pageNo,
                                             final int pageSize,
                                             final IModelResultListener<ComplainListModel> listener) {

        Map<String, Object> map = new BaseReqParamNetMap();
        map.put("page", pageNo);
        map.put("pageSize", pageSize);
        new YSBSCMWebHelper().sendPostWithTranslate(ComplainListModel.class,
                HTTPConfig.URL_getRemindShippingList, map, listener);

    }

    /**
     * Like getClientExpediteShipmentStatusList, getCountGroupByStatus and getCountGroupByType,
     * this sends the base map with no added parameters.
     */
    public static void getRemindShippingCount(final IModelResultListener<RemindShippingCountNetModel> listener) {
        BaseReqParamNetMap map = new BaseReqParamNetMap();
        new YSBSCMWebHelper().sendPostWithTranslate(RemindShippingCountNetModel.class, HTTPConfig.URL_getRemindShippingCount, map, listener);
    }


    /**
     * Page size is fixed at 10 whatever the caller wants; urgeStatus goes in as the list object
     * itself, e.g. a list of two status codes, and inputBox is sent as given.
     */
    public static void getClientExpediteShipmentList(final String inputBox,
                                                     final int pageNo,
                                                     final List<Integer> urgeStatus,
                                                     final IModelResultListener<ClientExpediteShipmentListModel> listener) {

        Map<String, Object> map = new BaseReqParamNetMap();
        map.put("inputBox", inputBox);
        map.put("urgeStatus", urgeStatus);
        map.put("pageNo", pageNo);
        map.put("pageSize", 10);
        new YSBSCMWebHelper().sendPostWithTranslate(ClientExpediteShipmentListModel.class, HTTPConfig.URL_getClientExpediteShipmentList, map, listener);

    }


    public static void getClientExpediteShipmentStatusList(final IModelResultListener<ClientExpediteShipmentStatusListModel> listener) {

        BaseReqParamNetMap map = new BaseReqParamNetMap();
        new YSBSCMWebHelper().sendPostWithTranslate(ClientExpediteShipmentStatusListModel.class, HTTPConfig.URL_getClientExpediteShipmentStatusList, map, listener);

    }

    /**
     * Sends urgeId as the only parameter; ClientExpediteShipmentListModel rows carry an int field
     * of that name.
     */
    public static void getClientExpediteShipmentDetail(final int urgeId,
                                                       final IModelResultListener<ExpeditingShipmentDetailModel> listener) {

        Map<String, Object> map = new BaseReqParamNetMap();
        map.put("urgeId", urgeId);
        new YSBSCMWebHelper().sendPostWithTranslate(ExpeditingShipmentDetailModel.class, HTTPConfig.URL_getClientExpediteShipmentDetail, map, listener);

    }

    /**
     * Answers with ExpeditingShipmentProcessingRecordModel entries for the same kind of urgeId the
     * detail call takes.
     */
    public static void getClientExpediteShipmentProcessingRecord(final int urgeId,
                                                                 final IModelResultListener<ExpeditingShipmentProcessingRecordModel> listener) {
        Map<String, Object> map = new BaseReqParamNetMap();
        map.put("urgeId", urgeId);
        new YSBSCMWebHelper().sendPostWithTranslate(ExpeditingShipmentProcessingRecordModel.class, HTTPConfig.URL_getClientExpediteShipmentProcessingRecord, map, listener);
    }

    public static void getCountGroupByStatus(IModelResultListener<CountGroupByStatusNetModel> listener){
        BaseReqParamNetMap map=new BaseReqParamNetMap();
        new YSBSCMWebHelper().sendPostWithTranslate(CountGroupByStatusNetModel.class,HTTPConfig.URL_complain_getCountGroupByStatus,map,listener);
    }

    public static void getCountGroupByType(IModelResultListener<CountGroupByTypeNetModel> listener){
        BaseReqParamNetMap map=new BaseReqParamNetMap();
        new YSBSCMWebHelper().sendPostWithTranslate(CountGroupByTypeNetModel.class,HTTPConfig.URL_getCountGroupByType,map,listener);
    }


    /**
     * complaintType and status are always sent as ints, with no way to leave either out; the page
     * keys match getRemindShippingList, and both answer with ComplainListModel rows.
     */
    public static void getComplainList(
            final int page,
            final int pageSize,
            final int complaintType,
            final int status,
            final IModelResultListener<ComplainListModel> listener) {

        // The map is typed as HashMap here, so BaseReqParamNetMap must be a HashMap subtype for
        // this to compile.
        HashMap<String, Object> map = new BaseReqParamNetMap();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("complaintType", complaintType);
        map.put("status", status);
        new ComplainWebHelper().sendPostWithTranslate(ComplainListModel.class,
                HTTPConfig.url_getComplainList, map, listener);

    }

    /**
     * orderId is a long here, matching ComplainListModel.orderId, and the answer maps to
     * ComplainDetailModel with its message list.
     */
    public static void getComplainDetails(final long orderId,
                                          final IModelResultListener<ComplainDetailModel> listener) {

        HashMap<String, Object> map = new BaseReqParamNetMap();
        map.put("orderId", orderId);
        new ComplainWebHelper().sendPostWithTranslate(ComplainDetailModel.class,
                HTTPConfig.url_getComplaintDetail, map, listener);

    }

    /**
     * Sends replyId, opStatus and msgContent, and reads the answer into ComplainListModel;
     * opStatus is passed as given, with no check against the ComplainStatus codes.
     */
    public static void replyComplaint(
            final long replyId,
            final int opStatus,
            final String msgContent,
            final IModelResultListener<ComplainListModel> listener) {
        HashMap<String, Object> map = new BaseReqParamNetMap();
        map.put("replyId", replyId);
        map.put("opStatus", opStatus);
        map.put("msgContent", msgContent);
        new ComplainWebHelper().sendPostWithTranslate(ComplainListModel.class,
                HTTPConfig.url_getReplyComplaint, map, listener);
    }
}
