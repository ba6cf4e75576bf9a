/*
 * Serializable holder of a result code string and an untyped action object, which callers must
 * cast to whatever type they expect.
 */
package com.hihonor.it.ips.cashier.api.databean;

import java.io.Serializable;

public class VerifyResponse implements Serializable {

    private Object action;
    private String resultCode;

    public Object getAction() {
        return action;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
