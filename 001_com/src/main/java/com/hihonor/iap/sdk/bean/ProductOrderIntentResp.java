/*
 * Carries one order intent's identifiers, signature data and a set of flags and values for points,
 * coupons, QR-code payment and the cashier display. The only behaviour beyond plain getters and
 * setters is a few field defaults, one rule that turns a null Boolean into true, and a partial
 * toString. The defaults come from field initializers that run in the implicit no-argument
 * constructor, so an object built that way reads "0", -1 and true for three settings even if
 * nothing ever sets them. Unlike the other two beans, this class does not implement Serializable.
 */
package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class ProductOrderIntentResp {

    private String cashierNoticeDesc;//收银台老系统下发的通知信息

    /**
     * The initializer runs in the implicit constructor, so getCashierType returns "0" rather than
     * null until setCashierType is called; passing null to the setter does bring null back.
     */
    private String cashierType = "0";//该笔订单支持的收银台渲染样式

    private String ipsUrl;

    private String tradeNo;

    private String orderInfo;//大网参数

    private String productOrderInfo;//产品订单信息

    private String signature;

    private String signatureAlgorithm;

    private boolean usePoints;

    private String pointsBusinessCode;

    private boolean couponTimeout;

    private String nativeCashierData;

    /**
     * A primitive int that reads 0 when never set, unlike promotionPeriodNum, which can tell
     * "unset" apart from 0.
     */
    private int couponValidTime;

    /**
     * Boxed Integer, so it stays null when never set; getPromotionPeriodNum passes that null on,
     * and a caller that assigns it to an int gets a NullPointerException from unboxing.
     */
    private Integer promotionPeriodNum; //分期付款期数

    private String bizType;

    /**
     * Starts at -1, so any read before setRecommendValidTime returns -1 rather than the int
     * default of 0.
     */
    private int recommendValidTime = -1;

    private String freePwdLimitAmount; //免密免签限额

    private String appName;

    private UnionNativeCashierData unionNativeCashierData;

    private String appIconUrl;

    private boolean reportTeenagerScoreSwitch;

    /**
     * The explicit 0 is the same value Java would give the int anyway, so an unset field reads as
     * scenario 0.
     */
    private int defaultPaymentScenario = 0; //默认支付场景

    private boolean supportQRCodePayment = false;

    private String paymentQRCode;

    private String qrCodePaymentUrl;

    private boolean enableNewCashierStyle; //是否启用全新收银台样式

    private SubscriptionOrderInfo subscription;

    /**
     * Boxed Boolean with three states (null, TRUE, FALSE); the getter folds null into true, so
     * only an explicit FALSE turns cashier payment off.
     */
    private Boolean isCashierPaymentEnabled; //为空时视为开启

    private boolean couponAndPointUnlockSwitch = false; //优惠券与积分解锁优惠开关

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getBizType() {
        return bizType;
    }

    public String getCashierNoticeDesc() {
        return cashierNoticeDesc;
    }

    public String getCashierType() {
        return cashierType;
    }

    public int getCouponValidTime() {
        return couponValidTime;
    }

    public int getDefaultPaymentScenario() {
        return defaultPaymentScenario;
    }

    public String getFreePwdLimitAmount() {
        return freePwdLimitAmount;
    }

    public String getIpsUrl() {
        return ipsUrl;
    }

    public String getNativeCashierData() {
        return nativeCashierData;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getPaymentQRCode() {
        return paymentQRCode;
    }

    public String getPointsBusinessCode() {
        return pointsBusinessCode;
    }

    public String getProductOrderInfo() {
        return productOrderInfo;
    }

    public Integer getPromotionPeriodNum() {
        return promotionPeriodNum;
    }

    public String getQrCodePaymentUrl() {
        return qrCodePaymentUrl;
    }

    public int getRecommendValidTime() {
        return recommendValidTime;
    }

    /**
     * Two boolean getters, this one and getUsePoints, use the get prefix while the others use is;
     * bean introspection therefore reports them under different property names.
     */
    public boolean getReportTeenagerScoreSwitch() {
        return reportTeenagerScoreSwitch;
    }

    public String getSignature() {
        return signature;
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public SubscriptionOrderInfo getSubscription() {
        return subscription;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public UnionNativeCashierData getUnionNativeCashierData() {
        return unionNativeCashierData;
    }

    public boolean getUsePoints() {
        return usePoints;
    }

    public boolean isCashierPaymentEnabled() {
        // The || short-circuits before unboxing: null returns true without touching the value,
        // Boolean.TRUE unboxes to true, and only Boolean.FALSE yields false.
        return isCashierPaymentEnabled == null || isCashierPaymentEnabled;
    }

    public boolean isCouponAndPointUnlockSwitch() {
        return couponAndPointUnlockSwitch;
    }

    public boolean isCouponTimeout() {
        return couponTimeout;
    }

    public boolean isEnableNewCashierStyle() {
        return enableNewCashierStyle;
    }

    public boolean isSupportQRCodePayment() {
        return supportQRCodePayment;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCashierNoticeDesc(String cashierNoticeDesc) {
        this.cashierNoticeDesc = cashierNoticeDesc;
    }

    /**
     * The setter drops the is prefix that the getter and field carry; passing null here restores
     * the default-true reading from isCashierPaymentEnabled.
     */
    public void setCashierPaymentEnabled(Boolean cashierPaymentEnabled) {
        isCashierPaymentEnabled = cashierPaymentEnabled;
    }

    public void setCashierType(String cashierType) {
        this.cashierType = cashierType;
    }

    public void setCouponAndPointUnlockSwitch(boolean couponAndPointUnlockSwitch) {
        this.couponAndPointUnlockSwitch = couponAndPointUnlockSwitch;
    }

    public void setCouponTimeout(boolean couponTimeout) {
        this.couponTimeout = couponTimeout;
    }

    public void setCouponValidTime(int couponValidTime) {
        this.couponValidTime = couponValidTime;
    }

    public void setDefaultPaymentScenario(int defaultPaymentScenario) {
        this.defaultPaymentScenario = defaultPaymentScenario;
    }

    public void setEnableNewCashierStyle(boolean enableNewCashierStyle) {
        this.enableNewCashierStyle = enableNewCashierStyle;
    }

    public void setFreePwdLimitAmount(String freePwdLimitAmount) {
        this.freePwdLimitAmount = freePwdLimitAmount;
    }

    public void setIpsUrl(String ipsUrl) {
        this.ipsUrl = ipsUrl;
    }

    public void setNativeCashierData(String nativeCashierData) {
        this.nativeCashierData = nativeCashierData;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPaymentQRCode(String paymentQRCode) {
        this.paymentQRCode = paymentQRCode;
    }

    public void setPointsBusinessCode(String pointsBusinessCode) {
        this.pointsBusinessCode = pointsBusinessCode;
    }

    public void setProductOrderInfo(String productOrderInfo) {
        this.productOrderInfo = productOrderInfo;
    }

    public void setPromotionPeriodNum(Integer promotionPeriodNum) {
        this.promotionPeriodNum = promotionPeriodNum;
    }

    public void setQrCodePaymentUrl(String qrCodePaymentUrl) {
        this.qrCodePaymentUrl = qrCodePaymentUrl;
    }

    public void setRecommendValidTime(int recommendValidTime) {
        this.recommendValidTime = recommendValidTime;
    }

    public void setReportTeenagerScoreSwitch(boolean reportTeenagerScoreSwitch) {
        this.reportTeenagerScoreSwitch = reportTeenagerScoreSwitch;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSignatureAlgorithm(String signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }

    public void setSubscription(SubscriptionOrderInfo subscription) {
        this.subscription = subscription;
    }

    public void setSupportQRCodePayment(boolean supportQRCodePayment) {
        this.supportQRCodePayment = supportQRCodePayment;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUnionNativeCashierData(UnionNativeCashierData unionNativeCashierData) {
        this.unionNativeCashierData = unionNativeCashierData;
    }

    public void setUsePoints(boolean usePoints) {
        this.usePoints = usePoints;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints 20 of the 29 fields and leaves out cashierNoticeDesc, cashierType,
        // productOrderInfo, couponTimeout, nativeCashierData, couponValidTime,
        // unionNativeCashierData, subscription and isCashierPaymentEnabled, so a new field appears
        // here only if it is added by hand. Every value, numbers and booleans included, is wrapped
        // in single quotes: an untouched instance prints usePoints='false',
        // recommendValidTime='-1' and promotionPeriodNum='null'.
        return "ProductOrderIntentResp{" +
                "tradeNo='" + tradeNo + '\'' +
                ", ipsUrl='" + ipsUrl + '\'' +
                ", orderInfo='" + orderInfo + '\'' +
                ", signature='" + signature + '\'' +
                ", signatureAlgorithm='" + signatureAlgorithm + '\'' +
                ", usePoints='" + usePoints + '\'' +
                ", pointsBusinessCode='" + pointsBusinessCode + '\'' +
                ", promotionPeriodNum='" + promotionPeriodNum + '\'' +
                ", bizType='" + bizType + '\'' +
                ", recommendValidTime='" + recommendValidTime + '\'' +
                ", freePwdLimitAmount='" + freePwdLimitAmount + '\'' +
                ", enableNewCashierStyle='" + enableNewCashierStyle + '\'' +
                ", appName='" + appName + '\'' +
                ", appIconUrl='" + appIconUrl + '\'' +
                ", reportTeenagerScoreSwitch='" + reportTeenagerScoreSwitch + '\'' +
                ", defaultPaymentScenario='" + defaultPaymentScenario + '\'' +
                ", supportQRCodePayment='" + supportQRCodePayment + '\'' +
                ", paymentQRCode='" + paymentQRCode + '\'' +
                ", qrCodePaymentUrl='" + qrCodePaymentUrl + '\'' +
                ", couponAndPointUnlockSwitch='" + couponAndPointUnlockSwitch + '\'' +
                '}';
    }
}
