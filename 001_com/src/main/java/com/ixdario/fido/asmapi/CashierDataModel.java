/*
 * Holds the state behind a cashier page and derives from it the coupon and points view data, the
 * agreement rule parameters and the pay-result query. Most reads start at pageData.
 * getCashierBizInfo and getCashierData2 pull straight from it. getCouponPointsData builds a
 * CouponPointsUIDataBean from those two on first use, runs it through updateCouponState and then
 * applyPointsState, and caches it in couponPointsData. When an input is missing, the result of
 * ErrorUtils.processParamsError is returned in place of the value.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.amount.PeriodRuleParamsInfo;
import com.hihonor.iap.core.bean.amount.TradeAgreementParamInfo;
import com.hihonor.iap.core.bean.cashier.CashierPageData;
import com.hihonor.iap.core.bean.couponandpoint.CouponPointsUIDataBean;
import com.hihonor.iap.core.bean.iapwithcashier.CashierBizInfo;
import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.core.utils.LanguageCodeUtils;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.CouponInfo;
import com.hihonor.iap.sdk.bean.ObtainPayResultResp;
import com.hihonor.iap.sdk.bean.UnionNativeCashierData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CashierDataModel {
    /**
     * Source of nearly every getter, so set it before calling them. couponPointsData is built from
     * it on first use and is not rebuilt when this field changes later.
     */
    public CashierPageData pageData;

    /**
     * Cache filled by getCouponPointsData. Setting it back to null makes the next call rebuild it
     * from pageData.
     */
    public CouponPointsUIDataBean couponPointsData;

    /**
     * Set from LanguageCodeUtils when the model is constructed.
     */
    public String languageCode;

    public boolean loaded;

    /**
     * Whether the coupon row shows a chosen coupon; the coupon rows (CouponPointsFragment, full and half) set it
     * as they draw the row and read it back.
     */
    public boolean couponSelected;

    public CashierDataModel() {
        setLanguageCode(LanguageCodeUtils.getLanguageCode());
    }

    /**
     * obtainPayResult
     *
     * @param currentCount currentCount
     * @param currentErrorRetryCount currentErrorRetryCount
     * @param useQrCode useQrCode
     * @return pay result request
     */
    public Observable<BaseResponse<ObtainPayResultResp>> obtainPayResult3(final int currentCount,
            final int currentErrorRetryCount, final boolean useQrCode) {
        // Headers stay an empty map when there is no page data or no header bundle. Otherwise
        // HeaderUtils copies them from the bundle.
        Map<String, String> headers = new HashMap<>();
        Bundle headerBundle = this.pageData != null ? this.pageData.getHeaderBundle() : null;
        if (null != headerBundle) {
            headers = HeaderUtils.bundleToMap(headerBundle);
        }
        HashMap<String, Object> reqParams = new HashMap<>();
        // The trade number comes from the cashier data inside pageData's biz info.
        UnionNativeCashierData cashierData = getCashierData2();
        reqParams.put("tradeNo", cashierData.getBizOrderNo());
        reqParams.put("useQRCode", useQrCode);

        // The last polls mark themselves. With currentErrorRetryCount 5, counts 3 and above (3 >=
        // 5 - 2) add isLastObtain and the stored ips_trade_no. Counts 0 to 2 send only tradeNo and
        // useQRCode.
        if (currentCount >= (currentErrorRetryCount - 2)) {
            reqParams.put("isLastObtain", Boolean.TRUE);
            reqParams.put("ipsTradeNo", MmkvStore.getString("ips_trade_no"));
        }

        // The request goes to the IAP service from the default ServiceLocator, and its Observable
        // is returned unchanged.
        return ServiceLocator.getDefault().get(IAP.class).obtainPayResult(reqParams, headers);
    }

    /**
     * applyPointsState
     *
     * @param pointsData pointsData
     */
    public void applyPointsState(final CouponPointsUIDataBean pointsData) {
        // Coupon state must be set first, because the points check below reads isCanShowCoupon.
        updateCouponState(pointsData);

        pointsData.setChoosePoint(true);
        // Points can show only when the biz info exists, allows points and the points info is
        // present. usePoints first follows the biz info flag alone and is narrowed below.
        pointsData.setCanShowPoints(getCashierBizInfo() != null && getCashierBizInfo().isUsePoints()
                && (pointsData.getPointsInfo() != null));
        pointsData.setUsePoints(getCashierBizInfo() != null && getCashierBizInfo().isUsePoints());

        if (pointsData.isCanShowPoints()) {
            pointsData.setPointsValid(pointsData.getPointsInfo().isDeductPointsNumValid());
            if (!pointsData.isPointsValid()) {
                // 积点不可用，也设置为积点不可用
                pointsData.setUsePoints(false);
            }
            // Example: points info is present but its deductible count is invalid. With no
            // coupons, canShowPoints flips from true to false and the points row is hidden. With a
            // coupon list it stays shown, but is marked invalid and unused.
            if (!pointsData.isCanShowCoupon() && !pointsData.getPointsInfo().isDeductPointsNumValid()) {
                // 转换之后可用积点不可用，且无优惠券，积点也不要显示在收银台
                pointsData.setCanShowPoints(false);
                pointsData.setPointsValid(false);
                pointsData.setUsePoints(false);
            }
        } else {
            // When points cannot be shown they are also marked invalid and unused.
            pointsData.setPointsValid(false);
            pointsData.setUsePoints(false);
        }
        // selectPoint takes the deductible points count whenever points info exists and the biz
        // info allows points, even if the points were marked invalid above. Otherwise it is 0.
        if (pointsData.getPointsInfo() != null && getCashierBizInfo() != null
                && getCashierBizInfo().isUsePoints()) {
            pointsData.setSelectPoint(pointsData.getPointsInfo().getDeductPointsNum());
        } else {
            pointsData.setSelectPoint(0);
        }
    }

    public void setLanguageCode(String value) {
        languageCode = value;
    }

    /**
     * Criteria for determining whether the coupon expires:
     * the coupon can be used and the expiration time is within 48 hours.
     *
     * @return true or false
     */
    public boolean checkCouponExpiring() {
        // Goes through getCouponPointsData, so calling this also builds and caches the coupon bean
        // if it is not cached yet.
        CouponPointsUIDataBean couponBean = getCouponPointsData();
        if (couponBean == null) {
            IapLogUtils.printlnError("CashierDataModel", "checkCouponIsToExpire UIDataBean null");
            return false;
        }
        // -1 marks that no available coupon was examined, and the log line then shows -1 for both
        // values.
        double hours = -1;
        long couponRemainingTime = -1;
        boolean isCouponExpiring = false;
        if (couponBean.getCouponInfoList() != null) {
            for (CouponInfo couponInfo : couponBean.getCouponInfoList()) {
                // Unavailable coupons are skipped. The first available coupon whose end time is
                // still ahead and whose hour figure is at most 48 ends the loop with true; for
                // example, 30 hours left. An end time already passed gives a negative remaining
                // time and is ignored.
                if (couponInfo.isAvailable()) {
                    couponRemainingTime = couponInfo.getValidEndTime() - System.currentTimeMillis();
                    hours = DateUtils.formatTimestampToHour(couponRemainingTime);
                    if (hours <= 48.0 && couponRemainingTime > 0) {
                        isCouponExpiring = true;
                        break;
                    }
                }
            }
        }
        // Logs the values of the last coupon examined, which is the expiring one when one was
        // found.
        IapLogUtils.printlnInfo("CashierDataModel",
                "checkCouponIsToExpire couponRemainingTime: "
                        + couponRemainingTime + ", hours is: " + hours);
        return isCouponExpiring;
    }

    @Nullable
    public CashierBizInfo getCashierBizInfo() {
        // Without page data, the result of ErrorUtils.processParamsError is returned instead, cast
        // to CashierBizInfo.
        if (pageData == null) {
            return (CashierBizInfo) ErrorUtils.processParamsError("CashierDataModel",
                    "CashierPageData is Null.");
        }
        return pageData.getCashierBizInfo();
    }

    public void updateCouponState(final CouponPointsUIDataBean pointsData) {
        // Coupons can show only for a non-null, non-empty list.
        pointsData.setCanShowCoupon(pointsData.getCouponInfoList() != null
                && !pointsData.getCouponInfoList().isEmpty());
        // Validity is reset first, so a missing or empty list leaves it false. Otherwise it
        // becomes true if at least one coupon is available.
        pointsData.setCouponValid(false);
        if (!pointsData.isCanShowCoupon()) {
            return;
        }
        boolean isCouponVaild = false;
        for (CouponInfo c : pointsData.getCouponInfoList()) {
            if (c.isAvailable()) {
                isCouponVaild = true;
                break;
            }
        }
        pointsData.setCouponValid(isCouponVaild);
    }

    public UnionNativeCashierData getCashierData2() {
        // Both page data and its biz info must exist; otherwise the error helper's result is
        // returned.
        if (pageData == null || pageData.getCashierBizInfo() == null) {
            return (UnionNativeCashierData) ErrorUtils.processParamsError("CashierDataModel",
                    "CashierPageData is Null.");
        }
        return pageData.getCashierBizInfo().getCashierData();
    }

    @Nullable
    public CouponPointsUIDataBean getCouponPointsData() {
        // The biz info check runs before the cache check, so without page data even a cached bean
        // is not returned.
        CashierBizInfo cashierBizInfo = getCashierBizInfo();
        if (cashierBizInfo == null) {
            return (CouponPointsUIDataBean) ErrorUtils.processParamsError("CashierDataModel",
                    "getCouponPointsBean is Null.");
        }
        if (couponPointsData != null) {
            return couponPointsData;
        }

        // Built once, copying the coupon list, points info, currency and amounts from the cashier
        // data and the flags from the biz info as they stand.
        UnionNativeCashierData cashierData = cashierBizInfo.getCashierData();
        CouponPointsUIDataBean bean = new CouponPointsUIDataBean();
        bean.setCouponInfoList(cashierData.getCouponList());
        bean.setPointsInfo(cashierData.getPointsInfo());
        bean.setCurrencySymbol(cashierData.getCurrencySymbol());
        bean.setPointsBusinessCode(cashierBizInfo.getPointsBusinessCode());
        bean.setUsePoints(cashierBizInfo.isUsePoints());
        bean.setTradeAmount(cashierData.getTradeAmount());
        bean.setCouponDiscountedTradeAmount(cashierData.getCouponDiscountedTradeAmount());
        bean.setCouponDiscountedTradePrice(cashierData.getCouponDiscountedTradePrice());
        bean.setDiscountedTradeAmount(cashierData.getDiscountedTradeAmount());
        bean.setPageAmountAndCurrencyShow(cashierData.getPageAmountAndCurrencyShow());
        bean.setTotalDiscountAmount(cashierData.getTotalDiscountAmount());
        bean.setCouponDiscountAmountSum(cashierData.getCouponDiscountAmountSum());
        bean.setSelectDiscountTotalAmount(cashierData.getSelectDiscountTotalAmount());
        bean.setExcludeMonthlyCardAmount(cashierData.getExcludeMonthlyCardAmount());
        bean.setMaxCouponDiscountAmount(cashierData.getMaxCouponDiscountAmount());
        bean.setCouponTimeout(cashierBizInfo.isCouponTimeout());
        bean.setCouponValidTime(cashierBizInfo.getCouponValidTime());
        // Starts with no previously selected points.
        bean.setPreviousSelectPoint(0);

        // Coupon and points flags are derived before the bean is cached and handed out.
        applyPointsState(bean);
        couponPointsData = bean;
        return bean;
    }

    public PeriodRuleParamsInfo getPeriodRuleParamsInfo() {
        // Two chained JSON parses. The cashier data's tradeAgreementParam string gives
        // TradeAgreementParamInfo, and its periodRuleParams string gives PeriodRuleParamsInfo. A
        // failure at either step returns the error helper's result with its own message.
        TradeAgreementParamInfo tradeAgreementParamInfo = getTradeAgreementParamInfo();
        if (tradeAgreementParamInfo == null) {
            return (PeriodRuleParamsInfo) ErrorUtils.processParamsError("CashierDataModel",
                    "getTradeAgreementParamInfo is Null.");
        }
        PeriodRuleParamsInfo periodRuleParamsInfo = (PeriodRuleParamsInfo) JsonUtil.parse(
                tradeAgreementParamInfo.getPeriodRuleParams(), PeriodRuleParamsInfo.class);
        if (periodRuleParamsInfo == null) {
            return (PeriodRuleParamsInfo) ErrorUtils.processParamsError("CashierDataModel",
                    "periodRuleParams is Null.");
        }
        return periodRuleParamsInfo;
    }

    public TradeAgreementParamInfo getTradeAgreementParamInfo() {
        // Missing cashier data and an agreement string that parses to null both go to the error
        // helper.
        UnionNativeCashierData cashierData = getCashierData2();
        if (cashierData == null) {
            return (TradeAgreementParamInfo) ErrorUtils.processParamsError("CashierDataModel",
                    "getCashierData is Null.");
        }
        TradeAgreementParamInfo tradeAgreementParamInfo = JsonUtil.parse(
                cashierData.getTradeAgreementParam(), TradeAgreementParamInfo.class);
        if (tradeAgreementParamInfo == null) {
            return (TradeAgreementParamInfo) ErrorUtils.processParamsError("CashierDataModel",
                    "tradeAgreementParam is Null.");
        }
        return tradeAgreementParamInfo;
    }
}
