// Stand-in for the vivo push SDK UPSNotificationMessage (com.vivo.push.model): a notification message.
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries only the id, title, content, skip content and params of a message; the SDK's class has
 * more fields.
 */
public class UPSNotificationMessage {
    private long msgId;
    private String title;
    private String content;
    private String skipContent;
    private Map<String, String> params = new HashMap<>();

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSkipContent() {
        return skipContent;
    }

    public void setSkipContent(String skipContent) {
        this.skipContent = skipContent;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
