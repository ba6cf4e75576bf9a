package com.hihonor.iap.core.bean.pointrule;

/**
 * Body of the points rule request: the service country and the language.
 */
public class PointsRuleRequest {
    private String country;

    private String lang;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
