/*
 * EventBus event that reports a change to one chat message, with a type so subscribers can tell a
 * finished file download from a sent message. The static helpers build the event and post it on
 * the default bus.
 */
package cn.pelrino.ysbscm.component.customerservice.event;

import cn.pelrino.ysbscm.im.model.ChatMessage;

import org.greenrobot.eventbus.EventBus;

public class ChatMessageUpdateEvent {

    public int type;

    public ChatMessage chatMessage;

    public static final int TYPE_FILE_DOWNLOADED = 1;

    public static final int TYPE_SEND_CHAT_MESSAGE = 2;

    public static void postFileMsgDownloadedEvent(ChatMessage chatMessage) {
        // A null message posts nothing, so events from these helpers always carry a non-null
        // chatMessage.
        if (chatMessage == null) {
            return;
        }
        ChatMessageUpdateEvent chatMessageUpdateEvent = new ChatMessageUpdateEvent();
        chatMessageUpdateEvent.type = TYPE_FILE_DOWNLOADED;
        chatMessageUpdateEvent.chatMessage = chatMessage;
        EventBus.getDefault().post(chatMessageUpdateEvent);
    }

    public static void postSendChatMessageEvent(ChatMessage chatMessage) {
        if (chatMessage == null) {
            return;
        }
        ChatMessageUpdateEvent chatMessageUpdateEvent = new ChatMessageUpdateEvent();
        chatMessageUpdateEvent.type = TYPE_SEND_CHAT_MESSAGE;
        chatMessageUpdateEvent.chatMessage = chatMessage;
        EventBus.getDefault().post(chatMessageUpdateEvent);
    }
}
