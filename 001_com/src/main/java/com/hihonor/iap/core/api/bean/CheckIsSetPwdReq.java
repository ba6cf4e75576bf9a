/*
 * Request bean with one int field, is_set, which defaults to 0.
 */
package com.hihonor.iap.core.api.bean;

import androidx.annotation.Keep;

@Keep
public class CheckIsSetPwdReq {

    private int is_set;

    public int getIs_set() {
        return is_set;
    }

    public void setIs_set(int is_set) {
        this.is_set = is_set;
    }
}
