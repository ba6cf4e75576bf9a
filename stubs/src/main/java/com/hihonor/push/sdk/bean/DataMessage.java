// Stand-in for the push SDK's pass-through message: its id and its content.
package com.hihonor.push.sdk.bean;

public class DataMessage {
    private long msgId;

    private String content;

    public DataMessage(long msgId, String content) {
        this.msgId = msgId;
        this.content = content;
    }

    /** The content. */
    public String a() {
        return content;
    }

    /** The message id. */
    public long b() {
        return msgId;
    }

    public String getTag() {
        return content;
    }

    public long getTimestamp() {
        return msgId;
    }
}
