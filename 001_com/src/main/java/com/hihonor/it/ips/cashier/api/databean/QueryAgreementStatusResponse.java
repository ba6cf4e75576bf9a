/*
 * Holds an agreement status and a next deduct time as Strings. Unlike the request beans it is not
 * Serializable, so Java serialization of it fails.
 */
package com.hihonor.it.ips.cashier.api.databean;

public class QueryAgreementStatusResponse {
    private String agreementStatus;

    private String nextDeductTime;

    public String getAgreementStatus() {
        return agreementStatus;
    }

    public String getNextDeductTime() {
        return nextDeductTime;
    }

    public void setAgreementStatus(String agreementStatus) {
        this.agreementStatus = agreementStatus;
    }

    public void setNextDeductTime(String nextDeductTime) {
        this.nextDeductTime = nextDeductTime;
    }
}
