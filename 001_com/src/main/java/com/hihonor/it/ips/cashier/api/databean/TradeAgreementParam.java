/*
 * Serializable bean that carries the parameters of a trade agreement through plain getters and
 * setters, with no JSON name annotations and no logic.
 */
package com.hihonor.it.ips.cashier.api.databean;

import java.io.Serializable;

public class TradeAgreementParam implements Serializable {
    /**
     * Has a getter but no setter, so it stays 0 unless filled by reflection-based deserialization.
     */
    private int agreementOrderType;
    private String agreementPlanId;
    private String agreementScene;
    private int immediatePayFlag;
    /**
     * Held as a String, not as a PeriodRuleParams object.
     */
    private String periodRuleParams;
    private String terminationRemark;

    public int getAgreementOrderType() {
        return this.agreementOrderType;
    }

    public String getAgreementPlanId() {
        return this.agreementPlanId;
    }

    public String getAgreementScene() {
        return this.agreementScene;
    }

    public String getPeriodRuleParams() {
        return this.periodRuleParams;
    }

    public String getTerminationRemark() {
        return this.terminationRemark;
    }

    /**
     * Returns the raw int despite the is prefix, so callers must compare it against a value
     * themselves.
     */
    public int isImmediatePayFlag() {
        return this.immediatePayFlag;
    }

    public void setAgreementPlanId(String agreementPlanId) {
        this.agreementPlanId = agreementPlanId;
    }

    public void setAgreementScene(String agreementScene) {
        this.agreementScene = agreementScene;
    }

    public void setImmediatePayFlag(int immediatePayFlag) {
        this.immediatePayFlag = immediatePayFlag;
    }

    public void setPeriodRuleParams(String periodRuleParams) {
        this.periodRuleParams = periodRuleParams;
    }

    public void setTerminationRemark(String terminationRemark) {
        this.terminationRemark = terminationRemark;
    }
}
