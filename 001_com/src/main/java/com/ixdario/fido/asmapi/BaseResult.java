/*
 * Abstract result holding a message, set at construction, and an integer code, set through
 * setCode.
 */
package com.ixdario.fido.asmapi;

public abstract class BaseResult implements Resultable {
    public String message;

    public int code;

    public BaseResult(String msg) {
        this.message = msg;
    }

    /**
     * Returns true in this base class, so a subclass that can fail has to override it.
     */
    public boolean isSuccess() {
        return true;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
