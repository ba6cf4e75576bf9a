/*
 * Carries the risk-check outcome for an order: a rejection flag and reason, whether face
 * verification is needed, and a face-check count. The flags are strings, and the only number, the
 * count, is read through a getter that turns a missing value into 0.
 */
package com.hihonor.iap.core.bean.couponandpoint;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * 风控相关结果
 */
@Keep
public class RiskResult {

    /**
     * 是否风控拦截，“1” → 风控拦截  “0” → 未被风控拦截
     */
    private String isRiskRejected;

    /**
     * 风控拦截原因
     */
    private String riskReason;



    private String isNeedFaceVerify;

    private Integer faceTimes;
    /**
     * A null faceTimes gives 0 instead of throwing on unboxing, so a stored 3 returns 3 and an
     * unset count returns 0.
     */
    public int getFaceTimes() {
        int times = 0;
        if (faceTimes != null) {
            times = faceTimes;
        }
        return times;
    }

    public String getIsNeedFaceVerify() {
        return isNeedFaceVerify;
    }

    /**
     * Compare with the strings "1" and "0"; null, meaning never set, matches neither.
     */
    public String getIsRiskRejected() {
        return isRiskRejected;
    }

    public String getRiskReason() {
        return riskReason;
    }

    public void setFaceTimes(Integer faceTimes) {
        this.faceTimes = faceTimes;
    }

    public void setIsNeedFaceVerify(String isNeedFaceVerify) {
        this.isNeedFaceVerify = isNeedFaceVerify;
    }

    public void setIsRiskRejected(String isRiskRejected) {
        this.isRiskRejected = isRiskRejected;
    }

    public void setRiskReason(String riskReason) {
        this.riskReason = riskReason;
    }

    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RiskResult{");
        sb.append("isRiskRejected='").append(isRiskRejected).append('\'');
        sb.append(", isNeedFaceVerify='").append(isNeedFaceVerify).append('\'');
        // Prints the raw field, so an unset count shows as 'null' here while getFaceTimes reports
        // 0.
        sb.append(", faceTimes='").append(faceTimes).append('\'');
        sb.append(", riskReason='").append(riskReason).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
