package com.hihonor.iap.core.bean;

/**
 * An error that a request of the purchase code ends with: its code and a text to show.
 */
public class ErrorDataBean {
    public int code;

    public String desc;

    public ErrorDataBean() {
    }

    public ErrorDataBean(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "ErrorDataBean{code=" + code + ", desc='" + desc + "'}";
    }
}
