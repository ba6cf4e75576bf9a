package com.ixdario.fido.asmapi;

/**
 * A push message that UnifiedMessageService hands to onPushMessage: its id, content and the channel it came by.
 */
public class PushMessage {
    private String messageId;
    private String content;
    private String channel;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
