package com.hihonor.it.ips.cashier.api.databean;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * How the client goes on with an order at the bank or channel: the page to submit to, and the form
 * inputs (for a channel SDK, its parameters, such as Alipay's "orderInfo").
 */
public class BankRequestInfoDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String charset;

    private LinkedHashMap<String, String> formInputs;

    private String mimeType;

    private String submitMethod;

    private String submitUrl;

    public LinkedHashMap<String, String> getFormInputs() {
        return formInputs;
    }

    public void setFormInputs(LinkedHashMap<String, String> formInputs) {
        this.formInputs = formInputs;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSubmitMethod(String submitMethod) {
        this.submitMethod = submitMethod;
    }
}
