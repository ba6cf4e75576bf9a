/*
 * Collects the results of several separate requests (points balance, bill, password-free payment
 * configs and subscription contracts) into one object and offers null-tolerant readers over them.
 * Each response is stored as given, but two values are derived at the moment a setter runs: the
 * free-pay setter recomputes isOpenFreePay and the subscription setter recomputes
 * subscriptionTotal. Those two therefore reflect the last response passed in and are not
 * recomputed on read. Readers return null, false, -1 or an empty list when a response or its data
 * is missing, so callers can show partial results.
 */
package com.hihonor.iap.core.bean;

import com.hihonor.iap.core.bean.freepay.FreePayConfig;
import com.hihonor.iap.core.bean.freepay.FreePayInfoListResponse;
import com.hihonor.iap.core.bean.subscription.SubscriptionInfoBean;
import com.hihonor.iap.core.bean.subscription.SubscriptionInfoListResponse;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.ArrayList;
import java.util.List;

public class PointAndBillRep {
    private static final String TAG = "PointAndBillRep";
    private BaseResponse<Integer> pointBalanceResponse;
    private BaseResponse<BillRep> billRepResponse;
    private BaseResponse<FreePayInfoListResponse> freePayListResponse;
    // 是否开启小额免密
    private boolean isOpenFreePay = false;
    private BaseResponse<SubscriptionInfoListResponse> subscriptionListResponse;

    /**
     * Count taken from the subscription data's getTotalContracts, not from the list size; it stays
     * -1 until a response with non-null data is set.
     */
    private int subscriptionTotal = -1;

    public BaseResponse<Integer> getPointBalanceResponse() {
        return pointBalanceResponse;
    }

    public void setPointBalanceResponse(
            BaseResponse<Integer> pointBalanceResponse) {
        this.pointBalanceResponse = pointBalanceResponse;
    }

    /**
     * Null both when no balance response was set and when the response carries no data, so callers
     * must check before unboxing to int.
     */
    public Integer getPointsBalance() {
        return null != pointBalanceResponse ? pointBalanceResponse.getData() : null;
    }

    public void setBillRepResponse(BaseResponse<BillRep> billRepResponse) {
        this.billRepResponse = billRepResponse;
    }

    public BaseResponse<BillRep> getBillRepResponse() {
        return billRepResponse;
    }

    public BillRep getBillRep() {
        return billRepResponse != null ? billRepResponse.getData() : null;
    }

    /**
     * Returns a fresh empty list if the response, its data or the check list is null; otherwise
     * returns whatever getCheckList gives.
     */
    public List<CheckData> getBillList() {
        if (null != billRepResponse && null != billRepResponse.getData()
                && null != billRepResponse.getData().getCheckList()) {
            return billRepResponse.getData().getCheckList();
        }
        return new ArrayList<>(0);
    }

    /**
     * False when no bill response was set; otherwise the response's own success flag decides.
     */
    public boolean isBillSucceed() {
        return null != billRepResponse && billRepResponse.isSuccessful();
    }

    /**
     * Stores the response and recomputes isOpenFreePay. The loop stops at the first non-null
     * config whose freePayStatus equals 1 and sets the flag true. A null response, null data, an
     * empty list or no such config ends with the flag false. Example: statuses [0, null, 1] set it
     * true on the third entry and return early.
     */
    public void setFreePayListResponse(BaseResponse<FreePayInfoListResponse> freePayListResponse) {
        this.freePayListResponse = freePayListResponse;
        if (freePayListResponse != null && freePayListResponse.getData() != null) {
            List<FreePayConfig> freePayConfigList =
                    freePayListResponse.getData().getFreePayConfigList();
            if (null != freePayConfigList && freePayConfigList.size() > 0) {
                for (FreePayConfig freePayConfig : freePayConfigList) {
                    // The null check on getFreePayStatus must come before the comparison, because
                    // == 1 on a null Integer would throw while unboxing.
                    if (null != freePayConfig && null != freePayConfig.getFreePayStatus()
                            && freePayConfig.getFreePayStatus() == 1) {
                        this.isOpenFreePay = true;
                        IapLogUtils.printlnInfo(TAG, "isOpenFreePay = " + isOpenFreePay);
                        return;
                    }
                }
            }
        }
        IapLogUtils.printlnInfo(TAG, "isOpenFreePay = " + isOpenFreePay);
        this.isOpenFreePay = false;
    }

    /**
     * Only the response and its data are checked, so unlike getBillList, a null config list from
     * the data is returned as null.
     */
    public List<FreePayConfig> getFreePayList() {
        if (null != freePayListResponse && null != freePayListResponse.getData()) {
            IapLogUtils.printlnDebug(TAG, "freePayListResponse = " + freePayListResponse.toString());
            return freePayListResponse.getData().getFreePayConfigList();
        }
        return new ArrayList<>(0);
    }

    /**
     * Null when no free-pay response or data is present; otherwise whatever the data holds, which
     * may itself be null.
     */
    public String getFreePwdLimitAmount() {
        String freePwdLimitAmount = null;
        if (null != freePayListResponse && null != freePayListResponse.getData()) {
            IapLogUtils.printlnDebug(TAG, "freePayListResponse1 = " + freePayListResponse.toString());
            freePwdLimitAmount = freePayListResponse.getData().getFreePwdLimitAmount();
        }
        return freePwdLimitAmount;
    }

    public boolean isOpenFreePay() {
        return isOpenFreePay;
    }

    public BaseResponse<SubscriptionInfoListResponse> getSubscriptionListResponse() {
        return subscriptionListResponse;
    }

    public void setSubscriptionListResponse(
            BaseResponse<SubscriptionInfoListResponse> subscriptionListResponse) {
        this.subscriptionListResponse = subscriptionListResponse;
        if (null != subscriptionListResponse && null != subscriptionListResponse.getData()) {
            // Overwrites the count only when data exists.
            subscriptionTotal = subscriptionListResponse.getData().getTotalContracts();
        }
    }

    /**
     * Empty list when there is no response or data; otherwise whatever getSubscriptionContracts
     * returns, which may be null.
     */
    public List<SubscriptionInfoBean> getSubscriptionList() {
        if (null != subscriptionListResponse && null != subscriptionListResponse.getData()) {
            return subscriptionListResponse.getData().getSubscriptionContracts();
        }
        return new ArrayList<>(0);
    }

    /**
     * Returns the stored total, which can differ from getSubscriptionList().size(). For example,
     * getTotalContracts of 25 with 10 entries in the list returns 25, and -1 means no data was
     * ever set.
     */
    public int getSubscriptionListSize() {
        return subscriptionTotal;
    }
}
