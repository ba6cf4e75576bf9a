/*
 * Request bean holding a list of SaveAgrInfo entries; the list is null until it is set.
 */
package com.hihonor.iap.core.api.bean;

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

    /**
     * The list is printed through its own toString, so nested entries appear only as their classes
     * format them.
     */
    @Override
    public String toString() {
        return "AgreeReq{" +
                "signInfo=" + signInfo +
                '}';
    }
}
