package com.hihonor.id.core.data.entity;

/**
 * An error of a family or core-repository call: its code, its message and, for a device-binding error, the
 * binding flag that the screens read back.
 *
 */
public class BizException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int code;

    private final String msg;

    private int bindDeviceFlag;

    public BizException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getBindDeviceFlag() {
        return bindDeviceFlag;
    }

    public void setBindDeviceFlag(int bindDeviceFlag) {
        this.bindDeviceFlag = bindDeviceFlag;
    }
}
