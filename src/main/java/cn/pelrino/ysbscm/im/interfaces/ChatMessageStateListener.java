/*
 * Declares the callbacks that report a chat message's lifecycle. These cover incoming, offline and
 * blocked messages, send success or failure, read broadcasts, recall replies, local message
 * updates, file upload and download progress, and contact changes. Implementers receive
 * ChatMessage objects, read models or TransportInfoModel values, and no call order is defined
 * here.
 */
package cn.pelrino.ysbscm.im.interfaces;

import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.im.model.ChatMessage;
import cn.pelrino.ysbscm.im.model.MessageReadBroadcastModel;
import cn.pelrino.ysbscm.im.model.ReadBroadcast;

import com.brivovik.im.model.TransportInfoModel;

import java.util.List;

public interface ChatMessageStateListener {
    void onMessageReceived(ChatMessage msg);

    void onSendSuccess(ChatMessage msg);

    void onSendFail(ChatMessage msg);

    void onReceiveReadBroadcast(ReadBroadcast msgReadBroadcastModel);

    /**
     * Receives a whole batch of read records at once, unlike the single ReadBroadcast overload
     * above.
     */
    void onReceiveReadBroadcastMessage(List<MessageReadBroadcastModel> broadcastStateChatMsgModels);

    void onReceiveOfflineMessage(List<ChatMessage> msgs);

    /**
     * Batched, like offline messages, rather than one message per call.
     */
    void onBlockMessageReceived(List<ChatMessage> msgs);

    void onReceiveRecallResponse(ChatMessage chatMessageModel);

    public void onSendChatMessage(ChatMessage msg);

    void onChatMessageUpdated(ChatMessage msg);

    void onFileDownloading(TransportInfoModel transportInfoModel);

    void onFileDownloaded(TransportInfoModel transportInfoModel);

    void onFileDownloadError(TransportInfoModel transportInfoModel);

    void onFileUploading(TransportInfoModel transportInfoModel);

    void onFileUploaded(TransportInfoModel transportInfoModel);

    void onFileUploadError(TransportInfoModel transportInfoModel);

    void onContactUpdated(Contact contact);



}
