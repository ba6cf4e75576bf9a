package com.hihonor.it.ips.cashier.payment.model.entity;

/**
 * The state of a channel agreement: "SIGN_SUCC", "SIGN_FAIL", or still in progress.
 */
public class AgreementStatusResponse {
    private String agreementStatus;

    public String getAgreementStatus() {
        return agreementStatus;
    }
}
