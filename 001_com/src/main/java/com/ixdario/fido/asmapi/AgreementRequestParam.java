package com.ixdario.fido.asmapi;

/**
 * What SimpleUpdateAgreementTask asks for one agreement's update notice: the country, the
 * agreement's id ("0" terms, "16" privacy statement), the choose-account flag, the value that goes
 * with the site id (the site domain) and the site id, and which text ("terms" or
 * "privacy-statement").
 */
public class AgreementRequestParam {
    private final String countryCode;

    private final String agreeNo;

    private final boolean fromChooseAccount;

    private final String accountName;

    private final int siteId;

    private final String termsOrPolicy;

    public AgreementRequestParam(String countryCode, String agreeNo, boolean fromChooseAccount, String accountName,
        int siteId, String termsOrPolicy) {
        this.countryCode = countryCode;
        this.agreeNo = agreeNo;
        this.fromChooseAccount = fromChooseAccount;
        this.accountName = accountName;
        this.siteId = siteId;
        this.termsOrPolicy = termsOrPolicy;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getAgreeNo() {
        return agreeNo;
    }

    public boolean isFromChooseAccount() {
        return fromChooseAccount;
    }

    public String getAccountName() {
        return accountName;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getTermsOrPolicy() {
        return termsOrPolicy;
    }
}
