/*
 * Two-method callback contract; implementers receive either no data, or one message plus a list of
 * messages.
 */
package cn.pelrino.ysbscm.im;

import com.brivovik.im.model.SocketMessageModel;

import java.util.List;

public interface MessageReceiveListener {
    void onReceiveOfflineMessage();

    void onReceiveMessage(SocketMessageModel chat, List<SocketMessageModel> needSyncSystemMsg);
}
