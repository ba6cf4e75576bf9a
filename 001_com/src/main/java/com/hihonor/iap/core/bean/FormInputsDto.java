/*
 * A Serializable holder for one string, bindCardResource, which is stored and returned unchanged.
 */
package com.hihonor.iap.core.bean;

import java.io.Serializable;

public class FormInputsDto implements Serializable {
    private String bindCardResource;

    public String getBindCardResource() {
        return bindCardResource;
    }

    public void setBindCardResource(String bindCardResource) {
        this.bindCardResource = bindCardResource;
    }

}
