/*
 * Wraps a list of chat messages; each Chat holds the sender store's name and id, a string message
 * id, the text and a long ctime.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class LiveChatHistoryModel extends BaseModel{

    public List<Chat> chatMessages;

    public static class Chat extends BaseModel{
        public String storeName;
        public int storeId;
        public String msgId;
        public String content;
        public long ctime;
    }
}
