/*
 * Mutable holder that pairs a message with an integer code; message defaults to null and code to
 * 0.
 */
package com.ixdario.fido.asmapi;

public class ItemInfo {
    public String message;
    public int code;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
