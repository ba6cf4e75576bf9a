/*
 * Serializable carrier for a form submission: method, target URL, charset, MIME type and a
 * FormInputsDto of inputs, each stored as given with no checks or defaults.
 */
package com.hihonor.iap.core.bean;

import java.io.Serializable;

/**
 * 表单提交请求信息对象，包含内部子对象。
 */
public class BankRequestInfoDto implements Serializable {

    private String submitMethod;

    private String submitUrl;

    private String charset;

    private String mimeType;

    /**
     * Serializing this object also serializes formInputs. When the field is non-null,
     * FormInputsDto must itself be Serializable, or writing fails with NotSerializableException.
     */
    private FormInputsDto formInputs;

    public String getCharset() {
        return charset;
    }

    public FormInputsDto getFormInputs() {
        return formInputs;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getSubmitMethod() {
        return submitMethod;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setFormInputs(FormInputsDto formInputs) {
        this.formInputs = formInputs;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSubmitMethod(String submitMethod) {
        this.submitMethod = submitMethod;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

}
