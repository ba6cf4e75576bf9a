package com.hihonor.iap.core.bean;

/**
 * An error that a request of the purchase code ends with: its code and a text to show, the kind of step that failed
 * (the screens check 3, the fingerprint check) and what the failure carries for the screen (a package to install, a
 * payment answer, a text).
 */
public class ErrorDataBean {
    public int type;

    public int code;

    public String desc;

    public Object object;

    public ErrorDataBean() {
    }

    public ErrorDataBean(int type, int code, String desc) {
        this(code, desc);
        this.type = type;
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
