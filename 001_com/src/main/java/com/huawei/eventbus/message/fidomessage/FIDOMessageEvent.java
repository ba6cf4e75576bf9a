/*
 * A mutable FIDO event holding an integer flag, for example DELETE_DEVICE, and an ID token string,
 * to be sent through the event bus.
 */
package com.huawei.eventbus.message.fidomessage;

/**
 * Fido相关消息事件
 */
public class FIDOMessageEvent {
    private int flag;
    private String idToken;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }
}
