/*
 * A listener that does nothing: every IMMessageListener callback here has an empty body, and the
 * block callback returns false. A subclass overrides only the events it needs. Each media event
 * has two forms. One is deprecated and takes the message plus a URL, error text or percent. The
 * other takes a TransportInfoModel.
 */
package com.brivovik.im;

import com.eltetor.core.BaseObject;
import com.brivovik.im.model.SocketMessageModel;
import com.brivovik.im.model.TransportInfoModel;

import java.util.List;

/**
 * 事件监听
 */
public class IMMessageHandler extends BaseObject implements IMMessageListener {
    /**
     * 某种原因，消息没有发送成功
     *
     * @param socketMessageModel 发送消息失败
     */
    @Override
    public void onMessageSendFail(SocketMessageModel socketMessageModel) {

    }

    /**
     * 消息发送失败，主要是包含敏感词
     *
     * @param socketMessageModel 发送失败信息
     * @param str                敏感词
     */
    @Override
    public void onMessageSendFailIncludeDirtyWord(SocketMessageModel socketMessageModel, String str) {

    }

    /**
     * 成功发送
     *
     * @param socketMessageModel 发送成功信息
     */
    @Override
    public void onMessageSent(SocketMessageModel socketMessageModel) {

    }

    /**
     * 接收到消息
     *
     * @param socketMessageModel 接收到的消息
     */
    @Override
    public void onReceiveMessage(SocketMessageModel socketMessageModel) {

    }

    /**
     * 接收到消息块
     *
     * @param socketMessageModelList 接收到的消息列表
     * @return 默认返回 false
     */
    @Override
    public boolean onReceivedMessageBlockInThread(List<SocketMessageModel> socketMessageModelList) {
        // The list is never read, so false comes back for any input, including an empty or null
        // list.
        return false;
    }

    ////////////媒体消息/////////带@Deprecated的方法不推荐使用

    @Override
    @Deprecated
    public void onUploaded(SocketMessageModel socketMessageModel, String remoteUrl) {

    }

    /**
     * The two onUploaded overloads are separate methods, and neither calls the other. Overriding
     * only the deprecated form means calls to this form still do nothing.
     */
    @Override
    public void onUploaded(TransportInfoModel transportInfoModel) {

    }


    @Override
    @Deprecated
    public void onUploadFail(SocketMessageModel socketMessageModel, String error) {

    }

    /**
     * Same rule as onUploaded: this and the deprecated overload above are independent, so each
     * must be overridden on its own.
     */
    @Override
    public void onUploadFail(TransportInfoModel transportInfoModel) {

    }

    @Override
    @Deprecated
    public void onUploading(SocketMessageModel socketMessageModel, int percent) {

    }

    /**
     * Gets progress through the TransportInfoModel instead of the bare percent passed to the
     * deprecated overload.
     */
    @Override
    public void onUploading(TransportInfoModel transportInfoModel) {

    }


    @Override
    @Deprecated
    public void onDownloadedMediaMessage(SocketMessageModel socketMessageModel, String localUrl) {

    }

    /**
     * Overriding only this form leaves the deprecated overload above empty, and the reverse is
     * also true.
     */
    @Override
    public void onDownloadedMediaMessage(TransportInfoModel transportInfoModel) {

    }

    @Override
    @Deprecated
    public void onDownloadMediaMessageError(SocketMessageModel socketMessageModel, String erroInfo) {

    }

    /**
     * This is the TransportInfoModel form of the download-error callback. The deprecated form
     * receives the error as a string instead.
     */
    @Override
    public void onDownloadMediaMessageError(TransportInfoModel transportInfoModel) {

    }


    @Override
    @Deprecated
    public void onDownloadingMediaMessage(SocketMessageModel socketMessageModel, int percent) {

    }

    /**
     * Download progress in its TransportInfoModel form. The deprecated overload above receives an
     * int percent instead.
     */
    @Override
    public void onDownloadingMediaMessage(TransportInfoModel transportInfoModel) {

    }
}
