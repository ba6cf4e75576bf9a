package com.huawei.hms.hwid.api.impl.advancedaccount.trans;

/**
 * CheckerException class
 *
 */
public class CheckerException extends Exception {
    /**
     * UNKNOWN_COMMON_ERROR
     */
    public static final int UNKNOWN_COMMON_ERROR = 2005;

    /**
     * COMMON_ERROR
     */
    public static final int COMMON_ERROR = 2008;

    /**
     * Fixed serialization id; changing it stops previously serialized instances from being read
     * back.
     */
    public static final long serialVersionUID = -681461689076644771L;

    public String info;

    public String body;

    public int code;

    /**
     * CheckerException
     *
     * @param code code
     * @param info info
     * @param body body
     */
    public CheckerException(int code, String info, String body) {
        // The message passed to Exception is info as given here, so a later setInfo changes
        // getInfo but not getMessage.
        super(info);
        this.code = code;
        this.info = info;
        this.body = body;
    }

    /**
     * getBody
     *
     * @return body
     */
    public String getBody() {
        return body;
    }

    /**
     * getCode
     *
     * @return code
     */
    public int getCode() {
        return code;
    }

    /**
     * getInfo
     *
     * @return info
     */
    public String getInfo() {
        return info;
    }

    /**
     * setBody
     *
     * @param body body
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * setCode
     *
     * @param code code
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * setInfo
     *
     * @param info info
     */
    public void setInfo(String info) {
        this.info = info;
    }
}
