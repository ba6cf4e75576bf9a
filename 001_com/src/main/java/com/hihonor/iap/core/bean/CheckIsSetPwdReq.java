/*
 * Holds one int flag, is_set, which getPwdIsSet reads and setPwdSet writes; it defaults to 0.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

@Keep
public class CheckIsSetPwdReq {

    private int is_set;

    public int getPwdIsSet() {
        return this.is_set;
    }

    public void setPwdSet(int is_set) {
        this.is_set = is_set;
    }
}
