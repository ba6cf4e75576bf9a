package com.ixdario.fido.asmapi;

/**
 * The answer of the re-register check of a phone number and its code (RegisterCheckEngine): whether the
 * number has accounts already (reRegisterFlag "1": it has one to show), the risk flag of the account, the
 * number and the code that was checked.
 */
public class ReRegisterCheckResult {
    private final String riskFlag;

    private final String authCode;

    private final String phone;

    private final String reRegisterFlag;

    public ReRegisterCheckResult(String riskFlag, String authCode, String phone, String reRegisterFlag) {
        this.riskFlag = riskFlag;
        this.authCode = authCode;
        this.phone = phone;
        this.reRegisterFlag = reRegisterFlag;
    }

    public String getRiskFlag() {
        return riskFlag;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getReRegisterFlag() {
        return reRegisterFlag;
    }
}
