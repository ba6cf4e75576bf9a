// Stand-in for the other push SDK's message: its id and its data.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String messageId;

    private final String data;

    public RemoteMessage(String messageId, String data) {
        this.messageId = messageId;
        this.data = data;
    }

    /** The message id. */
    public String i() {
        return messageId;
    }

    /** The data. */
    public String h() {
        return data;
    }

    public String getData() {
        return data;
    }
}
