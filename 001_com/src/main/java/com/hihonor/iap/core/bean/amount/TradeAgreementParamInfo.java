/*
 * Holds the parameters of a trade agreement: plan id, scene, order type, an immediate pay flag, a
 * period rule string and a termination remark. It is serializable and kept from shrinking by
 * @Keep; unlike PeriodRuleParamsInfo it has no @SerializedName annotations, and its accessors copy
 * values with no checks.
 */
package com.hihonor.iap.core.bean.amount;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class TradeAgreementParamInfo implements Serializable {

    /**
     * A fixed UID decides which serialized forms Java serialization accepts; keep it unless forms
     * written earlier should be rejected.
     */
    private static final long serialVersionUID = 7198981283009357553L;
    /**
     * agreementPlanId
     */
    private String agreementPlanId;

    /**
     * agreementScene  agreement scene
     */
    private String agreementScene;

    /**
     * agreementOrderType
     */
    private int agreementOrderType;

    /**
     * immediatePayFlag
     */
    private int immediatePayFlag;

    /**
     * periodRuleParams
     */
    private String periodRuleParams;

    /**
     * terminationRemark  Cancellation agreement remarks
     */
    private String terminationRemark;

    public int getAgreementOrderType() {
        return agreementOrderType;
    }

    public String getAgreementPlanId() {
        return agreementPlanId;
    }

    public String getAgreementScene() {
        return agreementScene;
    }

    public int getImmediatePayFlag() {
        return immediatePayFlag;
    }

    /**
     * The period rule is kept as a String, not a PeriodRuleParamsInfo; turning it into that bean
     * happens outside this class.
     */
    public String getPeriodRuleParams() {
        return periodRuleParams;
    }

    public String getTerminationRemark() {
        return terminationRemark;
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
        // The remark is stored as given, and null is accepted.
        this.terminationRemark = terminationRemark;
    }
}
