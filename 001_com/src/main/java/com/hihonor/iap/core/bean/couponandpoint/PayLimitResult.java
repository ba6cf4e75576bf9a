/*
 * Holds face-verification limits: whether verification is needed, plus per-order and per-day
 * counts. @SerializedName binds the JSON keys isNeedFaceVerify, singleOrderFaceTimes and
 * singleDayFaceTimes to fields with other Java names, so renaming a field does not change the keys
 * Gson reads or writes.
 */
package com.hihonor.iap.core.bean.couponandpoint;

import com.google.gson.annotations.SerializedName;

public class PayLimitResult {
    @SerializedName("isNeedFaceVerify")
    private String needFaceVerify;
    @SerializedName("singleOrderFaceTimes")
    private Integer singleOrderFaceTimesLimit;
    @SerializedName("singleDayFaceTimes")
    private Integer singleDayFaceTimesLimit;

    public String getNeedFaceVerify() {
        return needFaceVerify;
    }

    /**
     * The counts are Integer, so they are null when the key is absent; unlike
     * RiskResult.getFaceTimes these getters return that null instead of 0, and unboxing it into an
     * int throws NullPointerException.
     */
    public Integer getSingleDayFaceTimes() {
        return singleDayFaceTimesLimit;
    }

    public Integer getSingleOrderFaceTimes() {
        return singleOrderFaceTimesLimit;
    }

    public void setIsNeedFaceVerify(String needFaceVerify) {
        this.needFaceVerify = needFaceVerify;
    }

    public void setSingleDayFaceTimes(Integer singleDayFaceTimesLimit) {
        this.singleDayFaceTimesLimit = singleDayFaceTimesLimit;
    }

    public void setSingleOrderFaceTimes(Integer singleOrderFaceTimesLimit) {
        this.singleOrderFaceTimesLimit = singleOrderFaceTimesLimit;
    }

    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder("PayLimitResultInfo{");
        sb.append("isNeedFaceVerify='").append(needFaceVerify).append('\'');
        sb.append(", singleOrderFaceTimes=").append(singleOrderFaceTimesLimit);
        sb.append(", singleDayFaceTimes=").append(singleDayFaceTimesLimit);
        sb.append('}');
        return sb.toString();
    }
}
