/*
 * Holds the UI state of the coupon and points section of a payment page: which parts can be shown
 * and are valid, the coupons offered and selected, points info and the chosen point count, amounts
 * before and after discounts as strings, and querying and timeout flags. Previous coupon and point
 * selections sit beside the current ones. Apart from one comparison of the coupon discount sum
 * with the maximum, every method is a plain getter or setter, and a status string sums up most
 * flags and amounts.
 */
package com.hihonor.iap.core.bean.couponandpoint;

import android.text.TextUtils;

import com.hihonor.iap.sdk.bean.CouponInfo;
import com.hihonor.iap.sdk.bean.PointsInfo;

import java.util.List;

public class CouponPointsUIDataBean {
    /**
     * Both display flags start false in the constructor and change only through their setters.
     */
    private boolean canShowCoupon;
    private boolean canShowPoints;
    /**
     * Separate from usePoints below; nothing in this class keeps the two in step.
     */
    private boolean choosePoint;
    /**
     * Compared as text with maxCouponDiscountAmount in isSelectMaxCouponDiscountAmount.
     */
    private String couponDiscountAmountSum;
    private String couponDiscountedTradeAmount;
    private String couponDiscountedTradePrice;
    /**
     * Offered coupons, distinct from selectCouponsList; both lists are stored by reference as
     * passed.
     */
    private List<CouponInfo> couponInfoList;
    /**
     * Validity flags sit apart from the canShow flags, so a section can be marked shown yet
     * invalid, since nothing here ties them together.
     */
    private boolean couponValid;
    /**
     * Plain int with no unit attached here; the timeout flag below is set independently of it.
     */
    private int couponValidTime;
    private String currencySymbol;
    /**
     * Kept beside the coupon-prefixed amount and price above; each is set on its own, with no link
     * between them in this class.
     */
    private String discountedTradeAmount;
    private String discountedTradePrice;
    private String excludeMonthlyCardAmount;
    /**
     * The reacquire and querying flags start false and change only through their setters.
     */
    private boolean isCouponPointInReacquired;
    private boolean isCouponPointQuerying;
    // 券是否已超时
    private boolean isCouponTimeout;
    // 人工手动切换过券
    private boolean isManualCouponSwitched;
    // 最大的优惠金额值
    private String maxCouponDiscountAmount;
    /**
     * Amount and currency text held as one string; currencySymbol is also kept on its own.
     */
    private String pageAmountAndCurrencyShow;
    private String pointsBusinessCode;
    /**
     * PointsInfo from the SDK bean package, stored as given and printed by the status string.
     */
    private PointsInfo pointsInfo;
    private boolean pointsValid;
    // 记录上一次选择的优惠券数据
    private CouponInfo previousSelectCouponInfo;
    // 记录上一次选择的积分值
    private int previousSelectPoint;
    /**
     * The current selection may hold several coupons, while previousSelectCouponInfo holds a
     * single coupon.
     */
    private List<CouponInfo> selectCouponsList;
    private String selectDiscountTotalAmount;
    /**
     * Current point choice; previousSelectPoint keeps the earlier value, and nothing here copies
     * one into the other.
     */
    private int selectPoint;
    private String totalDiscountAmount;
    /**
     * The amount before discounts is also kept as a string, with no parsing here.
     */
    private String tradeAmount;
    private boolean usePoints;

    /**
     * Sets the two display flags and the two query flags to false, matching the field defaults, so
     * every boolean field starts false.
     */
    public CouponPointsUIDataBean() {
        this.canShowPoints = false;
        this.canShowCoupon = false;
        this.isCouponPointInReacquired = false;
        this.isCouponPointQuerying = false;
    }

    public String getCouponDiscountAmountSum() {
        return couponDiscountAmountSum;
    }

    public String getCouponDiscountedTradeAmount() {
        return couponDiscountedTradeAmount;
    }

    public String getCouponDiscountedTradePrice() {
        return couponDiscountedTradePrice;
    }

    public List<CouponInfo> getCouponInfoList() {
        return couponInfoList;
    }

    public int getCouponValidTime() {
        return couponValidTime;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getDiscountedTradeAmount() {
        return discountedTradeAmount;
    }

    public String getDiscountedTradePrice() {
        return discountedTradePrice;
    }

    public String getExcludeMonthlyCardAmount() {
        return excludeMonthlyCardAmount;
    }

    public String getMaxCouponDiscountAmount() {
        return maxCouponDiscountAmount;
    }

    public String getPageAmountAndCurrencyShow() {
        return pageAmountAndCurrencyShow;
    }

    public String getPointsBusinessCode() {
        return pointsBusinessCode;
    }

    public PointsInfo getPointsInfo() {
        return pointsInfo;
    }

    public CouponInfo getPreviousSelectCouponInfo() {
        return previousSelectCouponInfo;
    }

    public int getPreviousSelectPoint() {
        return previousSelectPoint;
    }

    public List<CouponInfo> getSelectCouponsList() {
        return selectCouponsList;
    }

    public String getSelectDiscountTotalAmount() {
        return selectDiscountTotalAmount;
    }

    public int getSelectPoint() {
        return selectPoint;
    }

    public String getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public boolean isCanShowCoupon() {
        return canShowCoupon;
    }

    public boolean isCanShowPoints() {
        return canShowPoints;
    }

    public boolean isChoosePoint() {
        return choosePoint;
    }

    public boolean isCouponPointInReacquired() {
        return isCouponPointInReacquired;
    }

    public boolean isCouponPointQuerying() {
        return isCouponPointQuerying;
    }

    public boolean isCouponTimeout() {
        return isCouponTimeout;
    }

    public boolean isCouponValid() {
        return couponValid;
    }

    public boolean isManualCouponSwitched() {
        return isManualCouponSwitched;
    }

    public boolean isPointsValid() {
        return pointsValid;
    }

    /**
     * Returns true only when the coupon discount sum is non-empty and textually equal to the
     * maximum. For example, sum "5.00" with max "5.00" gives true, while "5.00" with "5" gives
     * false although the values are equal. A null or empty sum gives false before equals runs, and
     * a null max also gives false.
     */
    public boolean isSelectMaxCouponDiscountAmount() {
        if (TextUtils.isEmpty(this.couponDiscountAmountSum)) {
            return false;
        }
        return this.couponDiscountAmountSum.equals(this.maxCouponDiscountAmount);
    }

    public boolean isUsePoints() {
        return usePoints;
    }

    public void setCanShowCoupon(boolean canShowCoupon) {
        this.canShowCoupon = canShowCoupon;
    }

    public void setCanShowPoints(boolean canShowPoints) {
        this.canShowPoints = canShowPoints;
    }

    public void setChoosePoint(boolean choosePoint) {
        this.choosePoint = choosePoint;
    }

    public void setCouponDiscountAmountSum(String couponDiscountAmountSum) {
        this.couponDiscountAmountSum = couponDiscountAmountSum;
    }

    public void setCouponDiscountedTradeAmount(String couponDiscountedTradeAmount) {
        this.couponDiscountedTradeAmount = couponDiscountedTradeAmount;
    }

    public void setCouponDiscountedTradePrice(String couponDiscountedTradePrice) {
        this.couponDiscountedTradePrice = couponDiscountedTradePrice;
    }

    public void setCouponInfoList(List<CouponInfo> list) {
        this.couponInfoList = list;
    }

    public void setCouponPointInReacquired(boolean isCouponPointInReacquired) {
        this.isCouponPointInReacquired = isCouponPointInReacquired;
    }

    public void setCouponPointQuerying(boolean isCouponPointQuerying) {
        this.isCouponPointQuerying = isCouponPointQuerying;
    }

    public void setCouponTimeout(boolean isCouponTimeout) {
        this.isCouponTimeout = isCouponTimeout;
    }

    public void setCouponValid(boolean couponValid) {
        this.couponValid = couponValid;
    }

    public void setCouponValidTime(int couponValidTime) {
        this.couponValidTime = couponValidTime;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setDiscountedTradeAmount(String discountedTradeAmount) {
        this.discountedTradeAmount = discountedTradeAmount;
    }

    public void setDiscountedTradePrice(String discountedTradePrice) {
        this.discountedTradePrice = discountedTradePrice;
    }

    public void setExcludeMonthlyCardAmount(String excludeMonthlyCardAmount) {
        this.excludeMonthlyCardAmount = excludeMonthlyCardAmount;
    }

    public void setManualCouponSwitched(boolean isManualCouponSwitched) {
        this.isManualCouponSwitched = isManualCouponSwitched;
    }

    public void setMaxCouponDiscountAmount(String maxCouponDiscountAmount) {
        this.maxCouponDiscountAmount = maxCouponDiscountAmount;
    }

    public void setPageAmountAndCurrencyShow(String pageAmountAndCurrencyShow) {
        this.pageAmountAndCurrencyShow = pageAmountAndCurrencyShow;
    }

    public void setPointsBusinessCode(String pointsBusinessCode) {
        this.pointsBusinessCode = pointsBusinessCode;
    }

    public void setPointsInfo(PointsInfo pointsInfo) {
        this.pointsInfo = pointsInfo;
    }

    public void setPointsValid(boolean pointsValid) {
        this.pointsValid = pointsValid;
    }

    /**
     * Stores the given coupon as the previous selection; it neither reads nor changes the current
     * selection list.
     */
    public void setPreviousSelectCouponInfo(CouponInfo couponInfo) {
        this.previousSelectCouponInfo = couponInfo;
    }

    public void setPreviousSelectPoint(int previousSelectPoint) {
        this.previousSelectPoint = previousSelectPoint;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show up in getSelectCouponsList.
     */
    public void setSelectCouponsList(List<CouponInfo> list) {
        this.selectCouponsList = list;
    }

    public void setSelectDiscountTotalAmount(String selectDiscountTotalAmount) {
        this.selectDiscountTotalAmount = selectDiscountTotalAmount;
    }

    public void setSelectPoint(int selectPoint) {
        this.selectPoint = selectPoint;
    }

    public void setTotalDiscountAmount(String totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setUsePoints(boolean usePoints) {
        this.usePoints = usePoints;
    }

    /**
     * Prints most flags and amounts, with pointsInfo and previousSelectCouponInfo shown through
     * their own toString. choosePoint, selectPoint, previousSelectPoint, both coupon lists,
     * couponDiscountAmountSum, maxCouponDiscountAmount, currencySymbol, excludeMonthlyCardAmount,
     * pointsBusinessCode and selectDiscountTotalAmount are left out, and only totalDiscountAmount
     * is quoted.
     */
    public String toCouponPointsUseStatusString() {
        return "CouponPointsUIDataBean{canShowPoints=" + this.canShowPoints + ", canShowCoupon=" 
                + this.canShowCoupon + ", pointsValid=" + this.pointsValid + ", couponValid=" 
                + this.couponValid + ", usePoints=" + this.usePoints + ", pointsInfo=" + this.pointsInfo 
                + ", previousSelectCouponInfo=" + this.previousSelectCouponInfo 
                + ", isCouponPointInReacquired=" + this.isCouponPointInReacquired 
                + ", isCouponPointQuerying=" + this.isCouponPointQuerying + ", isCouponTimeout=" 
                + this.isCouponTimeout + ", couponValidTime=" + this.couponValidTime 
                + ", totalDiscountAmount='" + this.totalDiscountAmount + '\'' + ", tradeAmount=" 
                + this.tradeAmount + ", discountedTradeAmount=" + this.discountedTradeAmount 
                + ", couponDiscountedTradeAmount=" + this.couponDiscountedTradeAmount 
                + ", pageAmountAndCurrencyShow=" + this.pageAmountAndCurrencyShow 
                + ", discountedTradePrice=" + this.discountedTradePrice + ", couponDiscountedTradePrice=" 
                + this.couponDiscountedTradePrice + ", isManualCouponSwitched=" + this.isManualCouponSwitched 
                + '}';
    }
}
