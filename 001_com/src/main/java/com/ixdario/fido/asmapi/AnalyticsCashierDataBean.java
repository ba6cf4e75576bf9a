/*
 * Holds the analytics values collected during a cashier (checkout) flow: order and product
 * identity, coupon and retention-dialog counts, membership, password-free and fingerprint flags,
 * and a series of millisecond timestamps and durations around order creation and page loading.
 * Every field is public and mutable, and each accessor reads or writes exactly one field with no
 * checks, so callers can fill the bean in any order and can bypass the accessors entirely. Numeric
 * fields start at 0 and objects at null, except mCashierStartTime, which starts at -1. toString
 * builds a log line in which the order number, product id and retention code pass through
 * StringUtils formatting helpers before being joined.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.utils.StringUtils;

/**
 * IAP收银台埋点数据类。
 */
public class AnalyticsCashierDataBean {
    // 交易流水号
    public String mOrderNo;
    // 商品Id
    public String mProductId;
    // 商品类型
    public String mProductType;
    // 【挽单轮次】
    public String mRetentionAbTestCode;
    // 【挽单弹窗类型】
    public int mRetentionDialogType;
    // 【即将过期的优惠券数量】
    public int mCouponNearExpire;
    // 【优惠券数量】
    public int mCouponNumber;
    // 【满额领券轮次】
    public int mCountCoupon4;
    // 是否有协议会员
    public boolean mHaveMembership;
    // 使用协议会员折扣/加赠卡包的类型
    public int mEnjoyCardType;
    // 是否实际使用协议会员
    public boolean mSelectedMembership;
    // 是否支持免密支付
    public boolean mIsSupportFreePay;
    // 是否实际使用免密支付
    public boolean mIsUseFreePay;
    // 是否实际降级
    public boolean mIsDowngrade;

    // 收银台的开始时间
    public long mCashierStartTime = -1;
    // 收银台类型
    public String mCashierType;
    // 本地收银台的类型
    public String mNativeCashierType;
    // 是否为游戏
    public String mIsGame;
    // 交易链路追踪id
    public String mTraceId;
    // IAP服务状态
    public int mIapServiceStatus;
    // （ips）请求CreateOrder的开始时间
    public long mCreateOrderStartMills;
    // （ips）请求CreateOrder的服务端返回的请求耗时
    public String mCreateOrderServerTimeCost;
    // （ips）CreateOrder完成耗时
    public long mCreateOrderFinishedTimeCost;
    // 拉起ips收银台的开始时间
    public long mIpsCashierPayActivityStartMills;
    // 收银台加载成功的时间
    public long mCashierLoadSuccessMills;
    // 点击支付的时间
    public long mCashierPayClickMills;
    // iapSDK支付服务收银台的加载完成时间
    public long mIapPayShellLoadEndMills;
    // ips 收银台页面加载完毕的时间
    public long mCashierPayActivityLoadFinishedMills;
    // 收银台创建订单成功的时间
    public long mCashierPayCreateOrderSuccessMills;

    // 是否为扫码支付
    public boolean isQrCodePay;

    // 优惠券的使用状态
    public String mCouponUseStatus;
    // 是否不使用优惠券
    public boolean mIsNouseCoupon;
    // 营销文案（JSON）
    public String mMarketingCopy;
    // 是否沙箱请求（"1" 是，"2" 否）
    public String mSandbox;

    /**
     * 设置是否是游戏
     */
    public void setIsGame(String isGame) {
        // mIsGame is a String rather than a boolean, so whatever text the caller passes, including
        // null, is kept as is with no conversion.
        mIsGame = isGame;
    }

    /**
     * Flag readers use the is prefix and return the raw field, so a flag that was never set reads
     * false.
     */
    public boolean isHaveMembership() {
        return mHaveMembership;
    }

    public boolean isDowngrade() {
        return mIsDowngrade;
    }

    public boolean isSupportFreePay() {
        return mIsSupportFreePay;
    }

    public boolean isUseFreePay() {
        return mIsUseFreePay;
    }

    public boolean isSelectedMembership() {
        return mSelectedMembership;
    }

    /**
     * Timestamp setters take whatever long the caller supplies; no clock is read here, so the
     * caller decides the time base and no check is made against the other timestamps.
     */
    public void setCashierLoadSuccessMills(long cashierLoadSuccessMills) {
        this.mCashierLoadSuccessMills = cashierLoadSuccessMills;
    }

    public void setCashierPayActivityLoadFinishedMills(long cashierPayActivityLoadFinishedMills) {
        this.mCashierPayActivityLoadFinishedMills = cashierPayActivityLoadFinishedMills;
    }

    public void setCashierPayClickMills(long cashierPayClickMills) {
        this.mCashierPayClickMills = cashierPayClickMills;
    }

    public void setCashierPayCreateOrderSuccessMills(long cashierPayCreateOrderSuccessMills) {
        this.mCashierPayCreateOrderSuccessMills = cashierPayCreateOrderSuccessMills;
    }

    /**
     * Replaces the initial -1; getCashierStartTime returns -1 until this has been called once.
     */
    public void setCashierStartTime(long cashierStartTime) {
        this.mCashierStartTime = cashierStartTime;
    }

    public void setCashierType(String cashierType) {
        this.mCashierType = cashierType;
    }

    /**
     * Stored with no range check, so zero and negative counts are kept as given; the same holds
     * for the other int counters.
     */
    public void setCountCoupon4(int countCoupon4) {
        this.mCountCoupon4 = countCoupon4;
    }

    public void setCouponNearExpire(int couponNearExpire) {
        this.mCouponNearExpire = couponNearExpire;
    }

    public void setCouponNumber(int couponNumber) {
        this.mCouponNumber = couponNumber;
    }

    /**
     * mCashierId is declared further down the class body; Java field order does not matter for
     * this assignment.
     */
    public void setCashierId(String cashierId) {
        this.mCashierId = cashierId;
    }

    /**
     * Takes a finished duration, not a timestamp; nothing in this class computes it from
     * mCreateOrderStartMills, so it stays 0 until this setter runs.
     */
    public void setCreateOrderFinishedTimeCost(long createOrderFinishedTimeCost) {
        this.mCreateOrderFinishedTimeCost = createOrderFinishedTimeCost;
    }

    /**
     * The server-reported cost is kept as a String, unlike mCreateOrderFinishedTimeCost, which is
     * a long.
     */
    public void setCreateOrderServerTimeCost(String createOrderServerTimeCost) {
        this.mCreateOrderServerTimeCost = createOrderServerTimeCost;
    }

    public void setCreateOrderStartMills(long createOrderStartMills) {
        this.mCreateOrderStartMills = createOrderStartMills;
    }

    public void setEnjoyCardType(int enjoyCardType) {
        this.mEnjoyCardType = enjoyCardType;
    }

    public void setHaveMembership(boolean haveMembership) {
        this.mHaveMembership = haveMembership;
    }

    public void setIapPayShellLoadEndMills(long iapPayShellLoadEndMills) {
        this.mIapPayShellLoadEndMills = iapPayShellLoadEndMills;
    }

    public void setIapServiceStatus(int iapServiceStatus) {
        this.mIapServiceStatus = iapServiceStatus;
    }

    public void setIpsCashierPayActivityStartMills(long ipsCashierPayActivityStartMills) {
        this.mIpsCashierPayActivityStartMills = ipsCashierPayActivityStartMills;
    }

    /**
     * Returns 0 if the load time was never recorded.
     */
    public long getCashierLoadSuccessMills() {
        return mCashierLoadSuccessMills;
    }

    public void setDowngrade(boolean downgrade) {
        this.mIsDowngrade = downgrade;
    }

    public long getCashierPayActivityLoadFinishedMills() {
        return mCashierPayActivityLoadFinishedMills;
    }

    /**
     * mIsFingerPayEnabled is not written into toString, so it does not appear in log lines built
     * from this bean.
     */
    public boolean isFingerPayEnabled() {
        return mIsFingerPayEnabled;
    }

    public void setFingerPayEnabled(boolean isFingerPayEnabled) {
        mIsFingerPayEnabled = isFingerPayEnabled;
    }

    // 收银台id
    public String mCashierId;
    // 是否指纹免密设置为开启
    public boolean mIsFingerPayEnabled;


    public long getCashierPayClickMills() {
        return mCashierPayClickMills;
    }

    public void setSupportFreePay(boolean supportFreePay) {
        this.mIsSupportFreePay = supportFreePay;
    }

    public long getCashierPayCreateOrderSuccessMills() {
        return mCashierPayCreateOrderSuccessMills;
    }

    public void setUseFreePay(boolean useFreePay) {
        this.mIsUseFreePay = useFreePay;
    }

    public long getCashierStartTime() {
        return mCashierStartTime;
    }

    /**
     * mCashierMode is declared just below this setter; like mCashierId it is left out of toString.
     */
    public void setCashierMode(String cashierMode) {
        mCashierMode = cashierMode;
    }
    // 收银台形式
    public String mCashierMode;

    public String getCashierType() {
        return mCashierType;
    }

    public void setNativeCashierType(String nativeCashierType) {
        this.mNativeCashierType = nativeCashierType;
    }

    /**
     * Returns the round count as stored; 0 means either never set or set to 0, since the two
     * cannot be told apart here.
     */
    public int getCountCoupon4() {
        return mCountCoupon4;
    }

    public void setOrderNo(String orderNo) {
        mOrderNo = orderNo;
    }

    public int getCouponNearExpire() {
        return mCouponNearExpire;
    }

    public void setProductId(String productId) {
        this.mProductId = productId;
    }

    public int getCouponNumber() {
        return mCouponNumber;
    }

    public void setProductType(String productType) {
        this.mProductType = productType;
    }

    public String getCashierId() {
        return mCashierId;
    }

    /**
     * This field has no m prefix; the setter and isQrCodePay() are its only accessors.
     */
    public void setQrCodePay(boolean qrCodePay){
        isQrCodePay = qrCodePay;
    }

    /**
     * Example: if the caller never calls setCreateOrderFinishedTimeCost, this returns 0 even after
     * setCreateOrderStartMills(1000) has been called, since no subtraction happens here.
     */
    public long getCreateOrderFinishedTimeCost() {
        return mCreateOrderFinishedTimeCost;
    }

    public void setRetentionAbTestCode(String abTestCode){
        mRetentionAbTestCode = abTestCode;
    }

    /**
     * May return null, as nothing sets a default for this String.
     */
    public String getCreateOrderServerTimeCost() {
        return mCreateOrderServerTimeCost;
    }

    public void setRetentionDialogType(int dialogType) {
        mRetentionDialogType = dialogType;
    }

    public long getCreateOrderStartMills() {
        return mCreateOrderStartMills;
    }

    public void setSelectedMembership(boolean selectedMembership) {
        this.mSelectedMembership = selectedMembership;
    }

    public int getEnjoyCardType() {
        return mEnjoyCardType;
    }

    public void setTraceId(String traceId) {
        this.mTraceId = traceId;
    }

    /**
     * Returns null until setTraceId has been called.
     */
    public String getTraceId() {
        return mTraceId;
    }

    public long getIapPayShellLoadEndMills() {
        return mIapPayShellLoadEndMills;
    }

    public int getIapServiceStatus() {
        return mIapServiceStatus;
    }

    public long getIpsCashierPayActivityStartMills() {
        return mIpsCashierPayActivityStartMills;
    }

    /**
     * Returns the same String given to setIsGame, not a parsed boolean.
     */
    public String getIsGame() {
        return mIsGame;
    }

    public String getCashierMode() {
        return mCashierMode;
    }

    public String getNativeCashierType() {
        return mNativeCashierType;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getProductType() {
        return mProductType;
    }

    public boolean isQrCodePay() {
        return isQrCodePay;
    }

    public String getRetentionAbTestCode() {
        return mRetentionAbTestCode;
    }

    public int getRetentionDialogType() {
        return mRetentionDialogType;
    }

    @NonNull
    @Override
    public String toString() {
        // Only fields up to isQrCodePay are included; mCashierId, mCashierMode,
        // mIsFingerPayEnabled and the coupon-status, no-coupon, marketing-copy and sandbox fields
        // are not, so a new field must be added here by hand to appear in logs. Null Strings among
        // the raw fields are appended as the text null.
        return "AnalyticsCashierDataBean{" + "mOrderNo='" + StringUtils.formattingTradeNoToMask(mOrderNo) + '\'' +
                ", mProductId='" + StringUtils.formattingStringToMask(mProductId) + '\''
                + ", mProductType='" + mProductType + '\'' + ", mRetentionAbTestCode='" +
                StringUtils.formattingStringToMask(mRetentionAbTestCode) + '\'' + ", mRetentionDialogType=" +
                mRetentionDialogType + ", mCouponNearExpire=" + mCouponNearExpire + ", mCouponNumber=" + mCouponNumber
                + ", mCountCoupon4=" + mCountCoupon4 + ", mHaveMembership=" + mHaveMembership
                + ", mEnjoyCardType=" + mEnjoyCardType + ", mSelectedMembership=" + mSelectedMembership
                + ", mIsSupportFreePay=" + mIsSupportFreePay + ", mIsUseFreePay=" + mIsUseFreePay +", mIsDowngrade=" + mIsDowngrade +
                ", mCashierStartTime=" + mCashierStartTime + ", mCashierType='" + mCashierType + '\'' +
                ", mNativeCashierType='" + mNativeCashierType + '\'' + ", mIsGame='" + mIsGame + '\'' + ", mTraceId='"
                + mTraceId + '\'' + ", mIapServiceStatus=" + mIapServiceStatus + ", mCreateOrderStartMills=" +
                mCreateOrderStartMills + ", mCreateOrderServerTimeCost='" + mCreateOrderServerTimeCost + '\'' +
                ", mCreateOrderFinishedTimeCost=" + mCreateOrderFinishedTimeCost
                + ", mIpsCashierPayActivityStartMills=" + mIpsCashierPayActivityStartMills +
                ", mCashierLoadSuccessMills=" + mCashierLoadSuccessMills + ", mCashierPayClickMills="
                + mCashierPayClickMills + ", mIapPayShellLoadEndMills=" + mIapPayShellLoadEndMills +
                ", mCashierPayActivityLoadFinishedMills=" + mCashierPayActivityLoadFinishedMills +
                ", mCashierPayCreateOrderSuccessMills=" + mCashierPayCreateOrderSuccessMills + ", isQrCodePay="
                + isQrCodePay + '}';
    }

    /**
     * Stored independently of mIsNouseCoupon; setting one does not update the other.
     */
    public void setCouponUseStatus(String couponUseStatus) {
        mCouponUseStatus = couponUseStatus;
    }

    public String getCouponUseStatus() {
        return mCouponUseStatus;
    }

    /**
     * A plain boolean write; it does not clear or change mCouponUseStatus.
     */
    public void setNouseCoupon(boolean isNouseCoupon) {
        mIsNouseCoupon = isNouseCoupon;
    }

    public boolean isNouseCoupon() {
        return mIsNouseCoupon;
    }

    /**
     * Kept as the raw string; nothing here parses or validates the JSON, so malformed text is
     * stored unchanged.
     */
    public void setMarketingCopy(String marketingCopy) {
        mMarketingCopy = marketingCopy;
    }

    public String getMarketingCopy() {
        return mMarketingCopy;
    }

    /**
     * No check against the documented values is made, so any other string, or null, is stored
     * unchanged.
     */
    public void setSandbox(String sandbox) {
        mSandbox = sandbox;
    }
}
