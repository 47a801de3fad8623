/*
 * Static helpers that open the chat screens and alert the user about incoming chat messages.
 * enterChat closes any open ChatActivity, then starts a new one with the Contact as an extra. The
 * group entry point opens a group directly when its members are already loaded. Otherwise it looks
 * the group up in the local database and, if it is still missing or has no members, fetches it
 * from the network, saves it and then opens it. showChatNotification reads three per-user switches
 * to choose between a notification, a sound only, or nothing, and then refreshes the launcher
 * badge.
 */
package cn.pelrino.ysbscm.component.customerservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.component.customerservice.activity.ChatActivity;
import cn.pelrino.ysbscm.component.customerservice.activity.ChatFilePreviewActivity;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.component.customerservice.util.SessionHelper;
import cn.pelrino.ysbscm.database.SCMDBManager;
import cn.pelrino.ysbscm.im.model.ChatMessage;
import cn.pelrino.ysbscm.im.model.ChatRoomInfo;
import cn.pelrino.ysbscm.im.net.IMWebHelper;
import cn.pelrino.ysbscm.libs.util.BadgeUtil;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.ToastUtils;
import cn.pelrino.ysbscm.notification.NotificationHelper;

import com.eltetor.TITApplication;
import com.eltetor.cache.SharedPreferencesHelper;
import com.eltetor.core.BaseObject;
import com.eltetor.database.base.Condition;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;
import com.brivovik.im.constants.ClientTypeConstants;

import java.util.List;

@SuppressWarnings("All")
public class CustomerServiceManager extends BaseObject {

    /**
     * Finishing the existing chat first means only one ChatActivity is open at a time, so
     * switching contacts never stacks chat screens.
     */
    public static void enterChat(Context context, Contact contact) {
        if (TITApplication.getInstance().getActivity(ChatActivity.class) != null) {
            TITApplication.getInstance().finishContainActivity(ChatActivity.class);
        }

        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("contact", contact);
        context.startActivity(intent);
    }

    public static void enterFilePreviewPage(Context context, ChatMessage chatMessage) {
        Intent intent = new Intent(context, ChatFilePreviewActivity.class);
        intent.putExtra("chatMessage", chatMessage);
        context.startActivity(intent);
    }

    /**
     * Does nothing for a null or non-group contact. A group with no loaded members is resolved by
     * its id, with userid cast to int.
     */
    public static void enterGroupChat(Context context, Contact contact) {
        if (contact != null && contact.isGroup()) {
            if (CollectionUtil.isCollectionEmpty(contact.chatRoomUsers)) {
                enterGroupChat(context, (int) contact.userid);

            } else {
                enterChat(context, contact);
            }
        }
    }


    /**
     * True only when a ChatActivity is open and its user id matches, so the contact being viewed
     * gets no notification.
     */
    private static boolean isChattingWithUser(long userid) {
        Activity activity = TITApplication.getInstance().getActivity(ChatActivity.class);
        return (activity != null && userid == ((ChatActivity) activity).getUserid());
    }


    /**
     * 根据用户设置显示新消息通知或只播放提示音，并更新角标未读数
     *
     * @param ctx
     * @param contact 收到消息的联系人
     */
    public static void showChatNotification(Context ctx, Contact contact) {
        // Each key ends with the logged-in user's id, so every account keeps its own switches, and
        // each switch defaults to true when unset.
        String key1 = "CUSTOMER_SETVICE_RECEIVE_" + LoginHelper.getUserId();
        String key2 = "CUSTOMER_SETVICE_NOTIFICATION_" + LoginHelper.getUserId();
        String key3 = "CUSTOMER_SERVICE_VOLUME_" + LoginHelper.getUserId();
        boolean isReceiveMsgState = (boolean) SharedPreferencesHelper.getUserDefault(key1, boolean.class, true);
        boolean isNotification = (boolean) SharedPreferencesHelper.getUserDefault(key2, boolean.class, true);
        boolean isClose = (boolean) SharedPreferencesHelper.getUserDefault(key3, boolean.class, true);

        // When receiving is switched off the method returns here, so neither an alert nor a badge
        // update happens.
        if (!isReceiveMsgState) { //不接受消息
            return;
        }

        if (isNotification) {
            if (!isChattingWithUser(contact.userid)) {
                // A notification is shown only for a message newer than the stored start time, or
                // while IM_Count is positive. Each shown notification lowers a positive count by
                // one, so a count of 2 lets two older messages through.
                final long startTime = ((long) SharedPreferencesHelper.getUserDefault("IM_start_time", long.class));
                int count = (int) SharedPreferencesHelper.getUserDefault("IM_Count", int.class);
                if (contact.recentMsgTime.getTime() > startTime || count > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("contact", contact);
                    NotificationHelper notificationHelper = new NotificationHelper();
                    // The notification id is the contact's userid cast to int, so each contact has
                    // its own id; tapping the notification opens ChatActivity with the contact in
                    // the bundle.
                    notificationHelper.showNotification(ctx, "药师帮消息", contact.recentMsg, null,
                            ChatActivity.class, bundle, isClose, (int) contact.userid);
                    if (count > 0) {
                        SharedPreferencesHelper.setUserDefault("IM_Count", --count);
                    }
                }
            }
        } else {
            // When notifications are off, the volume switch alone decides whether a sound plays.
            if (isClose) {//需要响声
                bind(ctx);
            }
        }

        // The badge is refreshed with the total unread count on every path that reaches this line.
        SessionHelper.getInstance().getUnreadCounts((count, isExceedingLimit) -> {
            BadgeUtil.setBadgeCount(ctx, count);
        });

    }

    /**
     * 只播放提示音：显示一条空通知，1秒后移除
     *
     * @param ctx
     */
    private static void bind(Context ctx) {
        // The sound-only path shows an empty notification with the fixed id 9999 and removes it
        // after 1000 ms. The Handler posts to the calling thread's Looper.
        NotificationHelper helper = new NotificationHelper();
        helper.showNotification(ctx, "", "", null, null, null, true, 9999);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
                                public void run() {
                                    helper.removeNofitication(ctx, 9999);
                                }
                            }
                , 1000);
    }

    private static void enterGroupChat(Context context, int groupId) {
        // Matches the group id, the group user type and the current provider, so another account's
        // copy of the same group is not picked up.
        Condition condition = Condition.COL("userid").EQ(groupId)
                .AND(Condition.COL("usertype").EQ(ClientTypeConstants.CLIENT_TYPE_GROUP)
                        .AND(Condition.COL("belongUserID").EQ(LoginHelper.getProviderId())));

        Contact groupContact = SCMDBManager.getInstance().query1(Contact.class, condition);
        // The network is called when there is no local group row or it has no members, and any
        // stored member list is passed along.
        if (groupContact == null || CollectionUtil.isCollectionEmpty(groupContact.chatRoomUsers)) {
            //没有群或没有群成员需要请求网络

            IMWebHelper.enterChatRoom(groupId, groupContact != null ? groupContact.chatRoomBDUserList : null,
                    new IModelResultListener<ChatRoomInfo>() {

                        @Override
                        public void onError(String error) {
                            // A transport error, a failed result and a null room all end in the
                            // same failure toast, and no chat is opened.
                            ToastUtils.showShort("获取群聊信息失败");
                        }

                        @Override
                        public boolean onGetResultModel(NetResultModel netResultModel) {
                            return true;
                        }


                        @Override
                        public void onFail(String code, String desc, String alertMsg) {
                            ToastUtils.showShort("获取群聊信息失败");
                        }


                        @Override
                        public void onSuccess(String action, ChatRoomInfo chatRoomInfo, List<ChatRoomInfo> list,
                                              String message, String targetUrl) {
                            // The local row is copied first so that its other fields survive, and
                            // then the id, type, name and members are overwritten from the room
                            // info.
                            if (chatRoomInfo != null) {
                                Contact currentContact = new Contact();
                                if (groupContact != null) {
                                    currentContact.copyFrom(groupContact);
                                }
                                currentContact.userid = chatRoomInfo.roomId;   //群id为roomid
                                currentContact.usertype = ClientTypeConstants.CLIENT_TYPE_GROUP;   //群写死
                                currentContact.store = chatRoomInfo.roomName;

                                currentContact.chatRoomUsers = chatRoomInfo.chatRoomUserList;
                                //更新群员列表
                                currentContact.chatRoomBDUserList = currentContact.saveAndUpdateChatRoomBDUser(
                                        currentContact.chatRoomBDUserList, chatRoomInfo.chatRoomUserHisList,
                                        currentContact.chatRoomUsers);

                                // Saving before opening means the next entry finds the members
                                // locally and skips the network call.
                                SCMDBManager.getInstance().insertOrUpdate(currentContact);
                                enterChat(context, currentContact);
                            } else {
                                ToastUtils.showShort("获取群聊信息失败");
                            }
                        }
                    });
        } else {
            // The local group already has members, so it opens without a network request.
            enterChat(context, groupContact);
        }
    }
}
