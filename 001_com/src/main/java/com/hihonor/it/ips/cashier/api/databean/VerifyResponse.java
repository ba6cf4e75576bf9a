package com.hihonor.it.ips.cashier.api.databean;

import java.io.Serializable;

/**
 * action is typed Object, so callers must check its runtime type before using it.
 */
public class VerifyResponse implements Serializable {

    private Object action;
    private String resultCode;

    public Object getAction() {
        return action;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setAction(Object obj) {
        this.action = obj;
    }

    public void setResultCode(String str) {
        this.resultCode = str;
    }
}
