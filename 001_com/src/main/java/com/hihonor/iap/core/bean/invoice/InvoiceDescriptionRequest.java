package com.hihonor.iap.core.bean.invoice;

/**
 * Body of the invoice description request: the service country and the language.
 */
public class InvoiceDescriptionRequest {
    private String country;

    private String lang;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
