/*
 * Gives an empty body to every callback of ChatMessageStateListener. An instance therefore accepts
 * all chat, read-state, recall, file transfer and contact events and ignores them. A subclass can
 * override only the callbacks it needs.
 */
package cn.pelrino.ysbscm.im;

import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.im.interfaces.ChatMessageStateListener;
import cn.pelrino.ysbscm.im.model.ChatMessage;
import cn.pelrino.ysbscm.im.model.MessageReadBroadcastModel;
import cn.pelrino.ysbscm.im.model.ReadBroadcast;

import com.brivovik.im.model.TransportInfoModel;

import java.util.List;

public class ChatMessageHandler implements ChatMessageStateListener {

    @Override
    public void onReceiveOfflineMessage(List<ChatMessage> unreadMessageList) {

    }

    @Override
    public void onReceiveReadBroadcast(ReadBroadcast readBroadcast) {

    }

    @Override
    public void onReceiveReadBroadcastMessage(List<MessageReadBroadcastModel> readedMessages) {

    }

    @Override
    public void onMessageReceived(ChatMessage message) {

    }

    @Override
    public void onBlockMessageReceived(List<ChatMessage> msgList) {

    }

    /**
     * Sending, failure and success arrive as three separate callbacks, so a subclass following a
     * message's delivery has to override all three.
     */
    @Override
    public void onSendChatMessage(ChatMessage message) {

    }

    @Override
    public void onSendFail(ChatMessage message) {

    }

    @Override
    public void onSendSuccess(ChatMessage message) {

    }

    @Override
    public void onChatMessageUpdated(ChatMessage chatMessage) {

    }

    @Override
    public void onReceiveRecallResponse(ChatMessage message) {

    }

    /**
     * The six file callbacks report download and upload progress, completion and errors as
     * TransportInfoModel values; all of them are ignored here.
     */
    @Override
    public void onFileDownloading(TransportInfoModel msg) {

    }

    @Override
    public void onFileDownloaded(TransportInfoModel msg) {

    }

    @Override
    public void onFileDownloadError(TransportInfoModel message) {

    }

    @Override
    public void onFileUploading(TransportInfoModel msg) {

    }

    @Override
    public void onFileUploaded(TransportInfoModel msg) {

    }

    @Override
    public void onFileUploadError(TransportInfoModel ctpMessage) {

    }

    @Override
    public void onContactUpdated(Contact contact) {

    }
}
