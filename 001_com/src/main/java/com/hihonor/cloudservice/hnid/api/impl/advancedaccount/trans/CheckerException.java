/*
 * Checked exception raised by Executor steps, carrying a numeric code, an info text and a body
 * string; the class also provides two code constants for callers.
 */
package com.hihonor.cloudservice.hnid.api.impl.advancedaccount.trans;

public class CheckerException extends Exception {
    public static final int COMMON_ERROR = 2008;

    public static final int UNKNOWN_COMMON_ERROR = 2005;
    private static final long serialVersionUID = -681461689076644771L;

    private int code;

    private String info;

    private String body;

    /**
     * info is also handed to super, so getMessage keeps the value given here even if setInfo later
     * changes the field.
     */
    public CheckerException(int code, String info, String body) {
        super(info);
        this.code = code;
        this.info = info;
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

}
