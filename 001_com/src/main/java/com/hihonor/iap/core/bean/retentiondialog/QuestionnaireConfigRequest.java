package com.hihonor.iap.core.bean.retentiondialog;

/**
 * Body of the questionnaire config request: the service country and the language.
 */
public class QuestionnaireConfigRequest {
    private String country;

    private String lang;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
