// Stand-in for the Honor push SDK HonorPushDataMsg (com.hihonor.push.sdk): a pushed data message.
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    private String data;
    private long msgId;
    private int type;
    private int version;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
