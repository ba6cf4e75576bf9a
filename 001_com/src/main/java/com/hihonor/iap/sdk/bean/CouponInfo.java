/*
 * Serializable, @Keep-annotated coupon model whose display values are mostly read from
 * faceAmountPattern, a pipe-separated string of symbol, position and amount such as
 * "$|head|63.14". The pattern getters split that string again on each call and return "" when the
 * requested segment is missing. getFaceAmount prefers the explicit faceAmount field and falls back
 * to the pattern. getCurrencySymbol takes its symbol from discountAmountFormat instead when
 * couponType is 3. isValid looks only at validEndTime against the current clock.
 */
package com.hihonor.iap.sdk.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.math.BigDecimal;

@Keep
public class CouponInfo implements Serializable {
    private String couponPackageId;//优惠券包ID
    private String couponNo;//优惠券编号
    private int couponType;//优惠券类型
    private String couponTypeName;//优惠券类型名称
    private String couponName;//优惠券名称
    private String couponDesc;//优惠券描述
    private String validCondition;//满减条件
    /**
     * Segment 0 is the symbol, segment 1 is head or tail, and segment 2 is the amount;
     * "$|head|63.14" splits into "$", "head" and "63.14".
     */
    private String faceAmountPattern;//面值/折扣模板
    private String faceAmount;//面值/折扣
    private String currency;//币种
    private String discountAmountFormat; // 折扣模板
    /**
     * Held as a BigDecimal alongside the string amounts, and stays null until setDiscountAmount
     * runs.
     */
    private BigDecimal discountAmount;
    private boolean overlayUsageFlag;//是否支持叠加，true:支持叠加，false:不支持叠加
    private String validTimeDesc;//有效期描述
    private Long validStartTime;//有效期开始时间ms
    private Long validEndTime;//有效期结束时间ms,有效期为空表示无限期
    private boolean recommendUse;//是否推荐使用
    private boolean couponSelected;//优惠券是否被选中 true:选中，false:未选中
    private boolean available;//是否可用：true：可用，false:不可用
    private boolean expireSoon;//是否快过期
    private String unAvailableDesc;//不可用原因描述
    private RetainCoupon retainCoupon;//被占用的优惠券
    private boolean preCoupon;
    private int unAvailableDescID; // 不可用原因标识
    private String remainAmountPattern; // 优惠权益剩余金额
    private boolean couponRisk; // 风控拒绝了此优惠券

    public boolean isAvailable() {
        return available;
    }

    /**
     * A null end time means no expiry and counts as valid; otherwise the end must be strictly
     * later than now, so an end of 1000 ms is valid at 999 ms but not at 1000 ms. Neither
     * validStartTime nor available is checked.
     */
    public boolean isValid() {
        return validEndTime == null || validEndTime > System.currentTimeMillis();
    }

    public boolean isCouponSelected() {
        return couponSelected;
    }

    public boolean isExpireSoon() {
        return expireSoon;
    }

    public boolean isOverlayUsageFlag() {
        return overlayUsageFlag;
    }

    public boolean isPreCoupon() {
        return preCoupon;
    }

    public boolean isRecommendUse() {
        return recommendUse;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getCouponPackageId() {
        return couponPackageId;
    }

    /**
     * @return 获取货币符号，如$
     */
    public String getCouponSymbol() {
        // $|head|63.14
        if (!TextUtils.isEmpty(faceAmountPattern)) {
            // The pipe is escaped because split takes a regex, and a bare "|" would split between
            // every character. For "|head|1" the first segment is "", and that empty string is
            // what gets returned.
            String[] split = faceAmountPattern.split("\\|");
            if (split.length > 0) {
                return split[0];
            }
        }
        return "";
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * @return 获取货币符号位置，前/后，head/tail
     */
    public String getCurrencyLocation() {
        // $|head|63.14
        if (!TextUtils.isEmpty(faceAmountPattern)) {
            // Trailing empty segments are dropped by split, so "$||" yields only "$", fails the
            // length check and returns "".
            String[] split = faceAmountPattern.split("\\|");
            if (split.length > 1) {
                return split[1];
            }
        }
        return "";
    }

    /**
     * @return 获取货币符号，如$
     */
    public String getCurrencySymbol() {

        // For type 3 the symbol is the first character of discountAmountFormat, for example "$9"
        // gives "$"; if that format is empty this returns "" without falling back to the pattern.
        if (couponType == 3) {
            if (!TextUtils.isEmpty(discountAmountFormat)) {
                return discountAmountFormat.substring(0, 1);
            }
        } else {
            // $|head|63.14
            if (!TextUtils.isEmpty(faceAmountPattern)) {
                // Every type other than 3 uses the same first-segment lookup as getCouponSymbol.
                String[] split = faceAmountPattern.split("\\|");
                if (split.length > 0) {
                    return split[0];
                }
            }
        }
        return "";
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountAmountFormat() {
        return discountAmountFormat;
    }

    /**
     * @return 面值/折扣/直降值
     */
    public String getFaceAmount() {
        // A non-empty faceAmount wins; otherwise the amount comes from the pattern, so a null
        // faceAmount with "$|head|63.14" returns "63.14", and an empty faceAmount with an empty
        // pattern returns "".
        if (!TextUtils.isEmpty(faceAmount)) {
            return faceAmount;
        }
        return getFaceAmountByPattern();
    }

    /**
     * @return 获取面值
     */
    public String getFaceAmountByPattern() {
        if (!TextUtils.isEmpty(faceAmountPattern)) {
            // $|head|63.14
            String[] split = faceAmountPattern.split("\\|");
            // At least three segments are needed, so "$|head" returns "".
            if (split.length > 2) {
                return split[2];
            }
        }
        return "";
    }

    public String getFaceAmountPattern() {
        return faceAmountPattern;
    }

    public String getRemainAmountPattern() {
        return remainAmountPattern;
    }

    public RetainCoupon getRetainCoupon() {
        return retainCoupon;
    }

    public String getUnAvailableDesc() {
        return unAvailableDesc;
    }

    public int getUnAvailableDescID() {
        return unAvailableDescID;
    }

    public String getValidCondition() {
        return validCondition;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public long getValidStartTime() {
        return validStartTime;
    }

    public String getValidTimeDesc() {
        return validTimeDesc;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponPackageId(String couponPackageId) {
        this.couponPackageId = couponPackageId;
    }

    public void setCouponRisk(boolean couponRisk) {
        this.couponRisk = couponRisk;
    }

    public void setCouponSelected(boolean couponSelected) {
        this.couponSelected = couponSelected;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountAmountFormat(String discountAmountFormat) {
        this.discountAmountFormat = discountAmountFormat;
    }

    public void setExpireSoon(boolean expireSoon) {
        this.expireSoon = expireSoon;
    }

    public void setFaceAmount(String faceAmount) {
        this.faceAmount = faceAmount;
    }

    public void setFaceAmountPattern(String faceAmountPattern) {
        this.faceAmountPattern = faceAmountPattern;
    }

    public void setOverlayUsageFlag(boolean overlayUsageFlag) {
        this.overlayUsageFlag = overlayUsageFlag;
    }

    public void setPreCoupon(boolean preCoupon) {
        this.preCoupon = preCoupon;
    }

    public void setRecommendUse(boolean recommendUse) {
        this.recommendUse = recommendUse;
    }

    public void setRemainAmountPattern(String remainAmountPattern) {
        this.remainAmountPattern = remainAmountPattern;
    }

    public void setRetainCoupon(RetainCoupon retainCoupon) {
        this.retainCoupon = retainCoupon;
    }

    public void setUnAvailableDesc(String unAvailableDesc) {
        this.unAvailableDesc = unAvailableDesc;
    }

    public void setUnAvailableDescID(int unAvailableDescID) {
        this.unAvailableDescID = unAvailableDescID;
    }

    public void setValidCondition(String validCondition) {
        this.validCondition = validCondition;
    }

    /**
     * The long is autoboxed into the Long field, so once this is called the end time is non-null
     * and isValid stops treating the coupon as unlimited.
     */
    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    public void setValidStartTime(long validStartTime) {
        this.validStartTime = validStartTime;
    }

    public void setValidTimeDesc(String validTimeDesc) {
        this.validTimeDesc = validTimeDesc;
    }

    @Override
    public String toString() {
        // validStartTime and validEndTime print as null when never set; retainCoupon and
        // couponRisk are left out of the output.
        return "CouponInfo{"
                + "available=" + available
                + ", overlayUsageFlag=" + overlayUsageFlag
                + ", recommendUse=" + recommendUse
                + ", preCoupon=" + preCoupon
                + ", couponPackageId='" + couponPackageId + '\''
                + ", couponSelected=" + couponSelected
                + ", couponDesc='" + couponDesc + '\''
                + ", couponName='" + couponName + '\''
                + ", couponNo='" + couponNo + '\''
                + ", couponType=" + couponType
                + ", currency='" + currency + '\''
                + ", discountAmount=" + discountAmount
                + ", discountAmountFormat='" + discountAmountFormat + '\''
                + ", expireSoon=" + expireSoon
                + ", faceAmountPattern='" + faceAmountPattern + '\''
                + ", faceAmount='" + faceAmount + '\''
                + ", unAvailableDesc='" + unAvailableDesc + '\''
                + ", unAvailableDescID=" + unAvailableDescID
                + ", validCondition='" + validCondition + '\''
                + ", validTimeDesc='" + validTimeDesc + '\''
                + ", remainAmountPattern='" + remainAmountPattern + '\''
                + ", validStartTime=" + validStartTime
                + ", validEndTime=" + validEndTime
                + ", couponTypeName='" + couponTypeName + '\''
                + '}';
    }
}
