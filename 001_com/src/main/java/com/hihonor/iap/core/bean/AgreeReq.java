/*
 * Holds a list of SaveAgrInfo entries under signInfo; toString prints that list through
 * SaveAgrInfo's own toString.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AgreeReq {
    private List<SaveAgrInfo> signInfo;

    public List<SaveAgrInfo> getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(List<SaveAgrInfo> signInfo) {
        this.signInfo = signInfo;
    }

    @Override
    public String toString() {
        return "AgreeReq{" + "signInfo=" + signInfo + '}';
    }
}
