/*
 * Wraps the chat server's HTTP endpoints in static calls, one per operation. The operations cover
 * message history and read receipts, chat rooms and their members, chat user info, the push token
 * and push settings, quick replies, and drug and order lookups. A method either puts its arguments
 * into a new BaseReqParamNetMap, or it converts them and delegates to a sibling overload. The map
 * is posted through a fresh IMWebHelper to a URL from HTTPConfig, together with the model class
 * expected for the reply and the caller's listener. No state is kept between calls, since each
 * request uses its own helper object.
 */
package cn.pelrino.ysbscm.im.net;

import android.util.Log;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.BaseReqParamNetMap;
import cn.pelrino.ysbscm.base.YSBSCMWebHelper;
import cn.pelrino.ysbscm.component.customerservice.model.ChatRoomReadBroadcast;
import cn.pelrino.ysbscm.config.AppConfig;
import cn.pelrino.ysbscm.config.HTTPConfig;
import cn.pelrino.ysbscm.im.model.BatchChatRoomResultModel;
import cn.pelrino.ysbscm.im.model.ChatHistoryRequestModel;
import cn.pelrino.ysbscm.im.model.ChatMessage;
import cn.pelrino.ysbscm.im.model.ChatRoomInfo;
import cn.pelrino.ysbscm.im.model.ChatRoomUserModel;
import cn.pelrino.ysbscm.im.model.ChatUserInfoModel;
import cn.pelrino.ysbscm.im.model.DrugConsultMsgModel;
import cn.pelrino.ysbscm.im.model.HttpChatHistoryBlockModel;
import cn.pelrino.ysbscm.im.model.HttpReadStateChatMsgBlockModel;
import cn.pelrino.ysbscm.im.model.OrderInfoMsgModel;
import cn.pelrino.ysbscm.im.model.OverseaDrugMsgModel;
import cn.pelrino.ysbscm.im.model.PushConfModel;
import cn.pelrino.ysbscm.im.model.QuickReplyListOutModel;
import cn.pelrino.ysbscm.im.model.QuickRevertContentModel;
import cn.pelrino.ysbscm.im.model.ReadBroadcast;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;

import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IMWebHelper extends YSBSCMWebHelper {

    //====================IM Start================================//

    //会话相关
    public static void getChatMessage(String beginIMMessageId, long beginIMMessageTime, IModelResultListener<HttpChatHistoryBlockModel> listener) {
        // History is requested from a starting message id and time, and both keys are always put,
        // whatever their values.
        BaseReqParamNetMap paramMap = new BaseReqParamNetMap();

        paramMap.put("beginMsgId", beginIMMessageId);
        paramMap.put("beginTime", beginIMMessageTime);

        IMWebHelper helper = new IMWebHelper();
        // Only this history call sets the print-log flag to false, and because the helper is built
        // for this one request the setting does not reach other calls.
        helper.setPrintLogMsg(false);
        // The three message-history calls in this class pass false as an extra first argument to
        // sendPostWithTranslate, which the room, quick-reply and lookup calls do not.
        helper.sendPostWithTranslate(false, HttpChatHistoryBlockModel.class, HTTPConfig.URL_getChatMessage, paramMap, listener);
    }

    public static void getReadStateChatMessage(long beginTime, IModelResultListener<HttpReadStateChatMsgBlockModel> listener) {
        // Read-state history needs only a start time, with no message id or peer.
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        paramMap.put("beginTime", beginTime);

        IMWebHelper helper = new IMWebHelper();
        helper.sendPostWithTranslate(false, HttpReadStateChatMsgBlockModel.class, HTTPConfig.URL_getReadStateChatMessage, paramMap, listener);
    }

    public static void getOneChatMessage(long beginTime, int peerUserId, int peerUserType, IModelResultListener<HttpChatHistoryBlockModel> listener) {
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        paramMap.put("beginTime", beginTime);
        paramMap.put("peerUserId", peerUserId);
        paramMap.put("peerUserType", peerUserType);
        // The full parameter map is written to the Android log at error level on every call.
        Log.e("getOneChatMessage", "getOneChatMessage: " + paramMap.toString());
        IMWebHelper helper = new IMWebHelper();
        helper.sendPostWithTranslate(false, HttpChatHistoryBlockModel.class, HTTPConfig.URL_getOneChatMessage, paramMap, listener);
    }

    public static void batchGetChatRoomUser(List<Integer> roomIds, IModelResultListener<BatchChatRoomResultModel> listener) {
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        // The id list object itself is put into the map, so an empty list is still sent under
        // roomIds.
        paramMap.put("roomIds", roomIds);

        IMWebHelper helper = new IMWebHelper();
        helper.sendPostWithTranslate(BatchChatRoomResultModel.class, HTTPConfig.URL_batchGetChatRoomUser, paramMap, listener);
    }

    public static void batchGetChatRoomUser(int roomId, IModelResultListener<BatchChatRoomResultModel> listener) {
		// Wraps the single id in a one-element list, built by an anonymous ArrayList subclass with
		// an instance initializer, and reuses the list overload; for example, roomId 42 becomes
		// roomIds [42].
		batchGetChatRoomUser(new ArrayList<Integer>(){{add(roomId);}}, listener);
    }

    public static void getChatRoomReadBroadcast(int roomId, IModelResultListener<ChatRoomReadBroadcast> listener) {
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        paramMap.put("roomId", roomId);

        IMWebHelper helper = new IMWebHelper();
        helper.sendPostWithTranslate(ChatRoomReadBroadcast.class, HTTPConfig.URL_getChatRoomReadMessage, paramMap, listener);
    }

    public static void getPeerReadBroadcast(int peerUserId, int peerUserType, IModelResultListener<ReadBroadcast> listener) {
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        paramMap.put("peerUserId", peerUserId);
        paramMap.put("peerUserType", peerUserType);

        IMWebHelper helper = new IMWebHelper();
        helper.sendPostWithTranslate(ReadBroadcast.class, HTTPConfig.URL_getPeerReadMessage, paramMap, listener);
    }

    public static void enterChatRoom(int roomId, List<ChatRoomUserModel> userList, IModelResultListener<ChatRoomInfo> listener) {
        // Only userId and userType of each room member are copied into request items, and the
        // member's other fields are not sent.
        List<ChatHistoryRequestModel> hisUserList = new ArrayList<>();

        // A throw from the loop, such as one from a null userList, is swallowed and keeps whatever
        // items were built before it; with a null list that is none, so hisUserList is left out
        // below.
        try {
            for (int i = 0; i < userList.size(); i++) {
                ChatHistoryRequestModel item = new ChatHistoryRequestModel();
                item.userId = userList.get(i).userId;
                item.userType = userList.get(i).userType;
                hisUserList.add(item);
            }
        } catch (Exception e) {
        }

        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        paramMap.put("roomId", roomId);

        // hisUserList is sent only when at least one member was copied, so an empty or null member
        // list yields a request carrying just roomId.
        if(CollectionUtil.isCollectionNotEmpty(hisUserList)) {
            paramMap.put("hisUserList", hisUserList);
        }

        IMWebHelper helper = new IMWebHelper();
        helper.sendPostWithTranslate(ChatRoomInfo.class, HTTPConfig.URL_enterChatRoom, paramMap, listener);
    }

    public static void enterChatRoom(int roomId, ChatMessage talkerInfo, IModelResultListener<ChatRoomInfo> listener) {
        // The sender of the given message (fromid, fromtype) becomes the single entry passed to
        // the list overload above.
        List<ChatRoomUserModel> userList = new ArrayList<>();
        ChatRoomUserModel user = new ChatRoomUserModel();
        user.userId = talkerInfo.fromid;
        user.userType = talkerInfo.fromtype;
        userList.add(user);
        enterChatRoom(roomId, userList, listener);
    }

    public static void getChatUserInfo(long userId, int userType, IModelResultListener<ChatUserInfoModel> listener) {
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();

        // The user is nested as a map under the chatUser key rather than sent as top-level userId
        // and userType.
        HashMap<String, Object> chatUser = new HashMap<>();
        chatUser.put("userId", userId);
        chatUser.put("userType", userType);
        paramMap.put("chatUser", chatUser);

        IMWebHelper helper = new IMWebHelper();
        helper.sendPostWithTranslate(ChatUserInfoModel.class, HTTPConfig.URL_getChatUserInfo, paramMap, listener);
    }

    public static void uploadThirdPartyToken(String token, int type, IModelResultListener listener) {
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        // userId carries the provider id and userIdExt the login user id, with userType fixed at
        // 3; the device id, the token and its system type complete the record.
        paramMap.put("userId", LoginHelper.getProviderId());
        paramMap.put("userType", 3);
        paramMap.put("userIdExt", LoginHelper.getUserId());
        paramMap.put("deviceId", AppConfig.getDeviceID());
        paramMap.put("deviceToken", token);
        paramMap.put("systemType", type);

        IMWebHelper helper = new IMWebHelper();
        helper.sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_updateEndPoint, paramMap, listener);
    }

    //快捷回复相关
    public static void getQuickReplyList(IModelResultListener<QuickReplyListOutModel> listener) {
        // No keys are added here, so the request carries only what BaseReqParamNetMap itself
        // holds.
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        IMWebHelper helper = new IMWebHelper();
        helper.sendPostWithTranslate(QuickReplyListOutModel.class, HTTPConfig.URL_getQuickReplyList, paramMap, listener);
    }

    public static void saveQuickReply(String keyWord, String replyContent, int replyId, IModelResultListener<QuickRevertContentModel> listener) {
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        paramMap.put("replyId", replyId);
        paramMap.put("keyWord", keyWord);
        paramMap.put("replyContent", replyContent);

        IMWebHelper helper = new IMWebHelper();
        helper.sendPostWithTranslate(QuickRevertContentModel.class, HTTPConfig.URL_saveQuickReply, paramMap, listener);
    }

    public static void deleteQuickReply(int replyId, IModelResultListener<BaseModel> listener) {
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        paramMap.put("replyId", replyId);
        IMWebHelper helper = new IMWebHelper();
        helper.sendPostWithTranslate(BaseModel.class, HTTPConfig.URL_deleteQuickReply, paramMap, listener);
    }

    public static void getPushConf(IModelResultListener<PushConfModel> listener) {
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        // Unlike uploadThirdPartyToken, push settings are keyed by the login user id rather than
        // the provider id; userType 3 and peerType -1 are fixed.
        paramMap.put("userId", LoginHelper.getUserId());
        paramMap.put("userType", 3);
        paramMap.put("peerType", -1);
        paramMap.put("deviceId", AppConfig.getDeviceID());
        IMWebHelper helper = new IMWebHelper();
        helper.sendPostWithTranslate(PushConfModel.class, HTTPConfig.URL_getPushConf, paramMap, listener);
    }

    public static void updatePushConf(int pushOn, int afterOrderOn, int newOrderOn, int soundOn, int imOn, IModelResultListener<NetResultModel> listener) {
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        paramMap.put("userId", LoginHelper.getUserId());
        // The device id goes under deviceCustomId here, while getPushConf sends it as deviceId;
        // each switch is an int passed through unchanged, and no userType is sent.
        paramMap.put("deviceCustomId", AppConfig.getDeviceID());
        paramMap.put("pushOn", pushOn);
        paramMap.put("afterOrderOn", afterOrderOn);
        paramMap.put("newOrderOn", newOrderOn);
        paramMap.put("soundOn", soundOn);
        paramMap.put("imOn", imOn);
        paramMap.put("peerType", -1);
        IMWebHelper helper = new IMWebHelper();
        helper.sendPostWithTranslate(NetResultModel.class, HTTPConfig.URL_updateProPushConf, paramMap, listener);
    }

    //海外药品
    public static void getOverseaDrugMsg(int drugId, IModelResultListener<OverseaDrugMsgModel> listener) {
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        paramMap.put("drugId", drugId);
        IMWebHelper helper = new IMWebHelper();
        helper.sendPostWithTranslate(OverseaDrugMsgModel.class, HTTPConfig.URL_getOverseaDrugMsg, paramMap, listener);
    }

    //订单追踪
    public static void getOrderInfo(String orderSn, String orderId, IModelResultListener<OrderInfoMsgModel> listener) {
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        // Each id is added only when non-null, so a caller may send either, both or neither; with
        // neither, the request carries no order key.
        if (orderId != null) {
            paramMap.put("orderId", orderId);
        }
        if (orderSn != null) {
            paramMap.put("orderSn", orderSn);
        }
        IMWebHelper helper = new IMWebHelper();
        helper.sendPostWithTranslate(OrderInfoMsgModel.class, HTTPConfig.URL_GetOrderInfo, paramMap, listener);
    }

    public static void getDrugDescription(String wholesaleId, IModelResultListener<DrugConsultMsgModel> listener) {
        HashMap<String, Object> paramMap = new BaseReqParamNetMap();
        paramMap.put("wholesaleId", wholesaleId);
        IMWebHelper helper = new IMWebHelper();
        helper.sendPostWithTranslate(DrugConsultMsgModel.class, HTTPConfig.URL_getDrugDescription, paramMap, listener);
    }

    //====================IM End===================================//
}
