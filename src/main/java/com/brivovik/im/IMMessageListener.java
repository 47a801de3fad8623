/*
 * Declares the callbacks for messaging events. These cover receiving one message or a block of
 * them, send results (success, failure, and failure because of a flagged word), and media upload
 * and download progress, completion and errors. Each media event is declared twice: once with the
 * message and a plain value, once with a TransportInfoModel. An implementer must therefore supply
 * both forms, and IMMessageHandler gives all of them empty bodies.
 */
package com.brivovik.im;

import com.brivovik.im.model.SocketMessageModel;
import com.brivovik.im.model.TransportInfoModel;

import java.util.List;

public interface IMMessageListener {

  void onReceiveMessage(SocketMessageModel sm);

  /**
   * 接收到消息块
   *
   * @param messages 接收到的消息列表
   */
  boolean onReceivedMessageBlockInThread(List<SocketMessageModel> messages);

  void onMessageSendFail(SocketMessageModel messageModel);

  /**
   * dirtyWord holds the word that caused the send to fail, as IMMessageHandler's docs for this
   * callback describe.
   */
  void onMessageSendFailIncludeDirtyWord(SocketMessageModel messageModel, String dirtyWord);

  void onMessageSent(SocketMessageModel messageModel);

  /*************************************媒体消息****************************************************/

  void onUploaded(SocketMessageModel messageModel, String remoteUrl);

  void onUploaded(TransportInfoModel transportInfoModel);

  void onUploadFail(SocketMessageModel messageModel, String error);

  void onUploadFail(TransportInfoModel transportInfoModel);

  /**
   * percent is an int, so progress arrives in whole steps.
   */
  void onUploading(SocketMessageModel messageModel, int percent);

  void onUploading(TransportInfoModel transportInfoModel);


  /*************************************下载媒体****************************************************/
  void onDownloadedMediaMessage(SocketMessageModel messageModel, String localUrl);

  void onDownloadedMediaMessage(TransportInfoModel transportInfoModel);

  void onDownloadMediaMessageError(SocketMessageModel messageModel, String error);

  void onDownloadMediaMessageError(TransportInfoModel transportInfoModel);

  void onDownloadingMediaMessage(SocketMessageModel messageModel, int percent);

  void onDownloadingMediaMessage(TransportInfoModel transportInfoModel);
}
