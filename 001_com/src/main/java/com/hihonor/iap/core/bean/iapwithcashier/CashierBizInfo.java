/*
 * Collects the business parameters of a cashier flow in one mutable object. These cover
 * environment flags and entry URL, coupon and points state, product and order identifiers, and the
 * password-free limit. It also holds QR-code payment data, the channel check result with its
 * notice text, and nested cashier data and subscription objects. It implements Serializable, so
 * Java serialization writes every non-transient field, including both nested objects, with no
 * hand-written order to maintain. No serialVersionUID is declared, so Java derives one from the
 * class shape, and adding or removing fields changes it. Fields are filled through setters and
 * read through getters, and no method validates them or links them to one another.
 */
package com.hihonor.iap.core.bean.iapwithcashier;

import androidx.annotation.Keep;

import com.hihonor.iap.sdk.bean.SubscriptionOrderInfo;
import com.hihonor.iap.sdk.bean.UnionNativeCashierData;

import java.io.Serializable;

/**
 * 收银台的业务参数的实体对象
 */
@Keep
public class CashierBizInfo implements Serializable {
    /*** true：测试环境，false：正式环境 */
    private boolean sandbox;
    /*** iap环境标识 */
    private String iapEnv;
    /*** ips环境标识 */
    private String ipsEnv;
    /*** 收银台入口URL */
    private String cashierUrl;

    /*** 优惠券是否过期 */
    private boolean couponTimeout;

    /*** 优惠券剩余时间 */
    private int couponValidTime;

    /*** 积分id */
    private String pointsBusinessCode;

    /*** 是否使用积分 */
    private boolean usePoints;

    /*** 分期数 */
    private Integer promotionPeriodNum;

    /*** 商品名称（账单摘要展示用）*/
    private String productName;

    /*** 商品价格（账单摘要展示用）*/
    private String productPrice;

    /*** 商品类型 */
    private int productType;

    /*** 商品id */
    private String productId;

    /*** 商户订单号 */
    private String tradeNo;

    /*** 收银台构建数据 */
    private UnionNativeCashierData cashierData;

    /*** 收银台类型 */
    private String cashierType;

    /*** 免密额度 */
    private String freePwdLimitAmount;

    /*** 业务类型 */
    private String bizType;

    /*** CP应用名称 */
    private String appName;

    /*** CP应用图标url */
    private String appIconUrl;

    /**
     * 上报青少年积分开关
     */
    private boolean reportTeenagerScoreSwitch;

    /**
     * 收银台的渠道默认支付方式
     */
    private int defaultPaymentScenario = 0;
    /**
     * 是否支持扫码支付
     */
    private boolean supportQRCodePayment = false;

    /**
     * 收款二维码
     */
    private String paymentQRCode;

    /**
     * 收款二维码的URL
     */
    private String qrCodePaymentUrl;

    /**
     * 是否开启优惠券和积分解锁会员功能
     */
    private boolean couponAndPointUnlockSwitch = false;

    /**
     * 收银台渠道检验结果，true:代表通过，false:代表不通过
     */
    private boolean isCashierPaymentEnabled;

    /**
     * 拒绝原因
     */
    private String cashierNoticeDesc;

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getBizType() {
        return bizType;
    }

    /**
     * Java serialization also writes this nested object, so UnionNativeCashierData must itself be
     * serializable. Otherwise, a non-null value makes writing throw NotSerializableException.
     */
    public UnionNativeCashierData getCashierData() {
        return cashierData;
    }

    public String getCashierNoticeDesc() {
        return cashierNoticeDesc;
    }

    public String getCashierType() {
        return cashierType;
    }

    public String getCashierUrl() {
        return cashierUrl;
    }

    /**
     * getCouponTimeout and isCouponTimeout both read the same couponTimeout field.
     */
    public boolean getCouponTimeout() {
        return couponTimeout;
    }

    /**
     * couponValidTime is a primitive int, so an unset value reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    public int getCouponValidTime() {
        return couponValidTime;
    }

    /**
     * Starts at 0 through its field initializer unless a setter or deserialization assigns another
     * value.
     */
    public int getDefaultPaymentScenario() {
        return defaultPaymentScenario;
    }

    public String getFreePwdLimitAmount() {
        return freePwdLimitAmount;
    }

    public String getIapEnv() {
        return iapEnv;
    }

    public String getIpsEnv() {
        return ipsEnv;
    }

    public String getPaymentQRCode() {
        return paymentQRCode;
    }

    public String getPointsBusinessCode() {
        return pointsBusinessCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public int getProductType() {
        return productType;
    }

    /**
     * Unlike the other numeric fields, this is a boxed Integer, so it returns null when nothing
     * was set. Callers that unbox it must check for null first.
     */
    public Integer getPromotionPeriodNum() {
        return promotionPeriodNum;
    }

    public String getQrCodePaymentUrl() {
        return qrCodePaymentUrl;
    }

    public boolean getReportTeenagerScoreSwitch() {
        return reportTeenagerScoreSwitch;
    }

    /**
     * subscription is declared further down, beside setCashierNoticeDesc. It is serialized with
     * the other fields but is not printed by toString.
     */
    public SubscriptionOrderInfo getSubscription() {
        return subscription;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    /**
     * Paired with cashierNoticeDesc, which holds the rejection reason. The two are set
     * independently, so a false result can come with a null reason, and toString prints neither.
     */
    public boolean isCashierPaymentEnabled() {
        return isCashierPaymentEnabled;
    }

    public boolean isCouponAndPointUnlockSwitch() {
        return couponAndPointUnlockSwitch;
    }

    public boolean isCouponTimeout() {
        return couponTimeout;
    }

    /**
     * iapEnv and ipsEnv are separate strings, and nothing in this class keeps them consistent with
     * sandbox.
     */
    public boolean isSandbox() {
        return sandbox;
    }

    /**
     * False by default. paymentQRCode and qrCodePaymentUrl have their own setters, so nothing ties
     * them to this flag.
     */
    public boolean isSupportQRCodePayment() {
        return supportQRCodePayment;
    }

    public boolean isUsePoints() {
        return usePoints;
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

    public void setCashierData(UnionNativeCashierData cashierData) {
        this.cashierData = cashierData;
    }

    public void setCashierNoticeDesc(String cashierNoticeDesc) {
        this.cashierNoticeDesc = cashierNoticeDesc;
    }

    /**
     * 订阅信息
     */
    private SubscriptionOrderInfo subscription;

    public void setCashierPaymentEnabled(boolean isCashierPaymentEnabled) {
        this.isCashierPaymentEnabled = isCashierPaymentEnabled;
    }

    public void setCashierType(String cashierType) {
        this.cashierType = cashierType;
    }

    public void setCashierUrl(String cashierUrl) {
        this.cashierUrl = cashierUrl;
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

    public void setFreePwdLimitAmount(String freePwdLimitAmount) {
        this.freePwdLimitAmount = freePwdLimitAmount;
    }

    public void setIapEnv(String iapEnv) {
        this.iapEnv = iapEnv;
    }

    public void setIpsEnv(String ipsEnv) {
        this.ipsEnv = ipsEnv;
    }

    public void setPaymentQRCode(String paymentQRCode) {
        this.paymentQRCode = paymentQRCode;
    }

    public void setPointsBusinessCode(String pointsBusinessCode) {
        this.pointsBusinessCode = pointsBusinessCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setPromotionPeriodNum(Integer promotionPeriodNum) {
        this.promotionPeriodNum = promotionPeriodNum;
    }

    public void setQrCodePaymentUrl(String qrCodePaymentUrl) {
        this.qrCodePaymentUrl = qrCodePaymentUrl;
    }

    public void setReportTeenagerScoreSwitch(boolean reportTeenagerScoreSwitch) {
        this.reportTeenagerScoreSwitch = reportTeenagerScoreSwitch;
    }

    public void setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
    }

    /**
     * Like cashierData, a non-null SubscriptionOrderInfo is written during serialization and must
     * itself be serializable.
     */
    public void setSubscription(SubscriptionOrderInfo subscription) {
        this.subscription = subscription;
    }

    public void setSupportQRCodePayment(boolean supportQRCodePayment) {
        this.supportQRCodePayment = supportQRCodePayment;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUsePoints(boolean usePoints) {
        this.usePoints = usePoints;
    }

    /**
     * Builds a log string of most fields in declaration order. subscription,
     * isCashierPaymentEnabled and cashierNoticeDesc are left out of the result.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CashierBizInfo{");
        sb.append("sandbox=").append(sandbox);
        sb.append(", iapEnv='").append(iapEnv).append('\'');
        sb.append(", ipsEnv='").append(ipsEnv).append('\'');
        sb.append(", cashierUrl='").append(cashierUrl).append('\'');
        sb.append(", couponTimeout=").append(couponTimeout);
        sb.append(", couponValidTime=").append(couponValidTime);
        sb.append(", pointsBusinessCode='").append(pointsBusinessCode).append('\'');
        sb.append(", usePoints=").append(usePoints);
        sb.append(", promotionPeriodNum=").append(promotionPeriodNum);
        sb.append(", productName='").append(productName).append('\'');
        sb.append(", productPrice='").append(productPrice).append('\'');
        sb.append(", productType=").append(productType);
        sb.append(", productId='").append(productId).append('\'');
        sb.append(", tradeNo='").append(tradeNo).append('\'');
        // cashierData is appended through its own toString, so UnionNativeCashierData decides how
        // this part looks.
        sb.append(", cashierData=").append(cashierData);
        sb.append(", cashierType='").append(cashierType).append('\'');
        sb.append(", freePwdLimitAmount='").append(freePwdLimitAmount).append('\'');
        sb.append(", bizType='").append(bizType).append('\'');
        sb.append(", appName='").append(appName).append('\'');
        sb.append(", appIconUrl='").append(appIconUrl).append('\'');
        // From here on, booleans and ints are wrapped in single quotes, unlike sandbox earlier.
        // For example, false prints as reportTeenagerScoreSwitch='false'.
        sb.append(", reportTeenagerScoreSwitch='").append(reportTeenagerScoreSwitch).append('\'');
        sb.append(", defaultPaymentScenario='").append(defaultPaymentScenario).append('\'');
        sb.append(", supportQRCodePayment='").append(supportQRCodePayment).append('\'');
        sb.append(", paymentQRCode='").append(paymentQRCode).append('\'');
        sb.append(", qrCodePaymentUrl='").append(qrCodePaymentUrl).append('\'');
        sb.append(", couponAndPointUnlockSwitch='").append(couponAndPointUnlockSwitch).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
