/*
 * Plain holder for a response that carries the list of password-free channel configurations and
 * the password-free limit, which is kept as a String rather than a number.
 */
package com.hihonor.iap.core.bean.freepay;

import java.util.List;

/**
 * 免密渠道信息列表的响应参数
 */
public class FreePayInfoListResponse {

    /**
     * 免密渠道信息列表
     */
    private List<FreePayConfig> freePayConfigList;

    /**
     * 免密额度
     */
    private String freePwdLimitAmount;

    public List<FreePayConfig> getFreePayConfigList() {
        return freePayConfigList;
    }

    public void setFreePayConfigList(List<FreePayConfig> freePayConfigList) {
        this.freePayConfigList = freePayConfigList;
    }

    public String getFreePwdLimitAmount() {
        return freePwdLimitAmount;
    }

    public void setFreePwdLimitAmount(String freePwdLimitAmount) {
        this.freePwdLimitAmount = freePwdLimitAmount;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, which calls FreePayConfig.toString for each
        // element. A null list or limit prints as null.
        final StringBuilder sb = new StringBuilder("SubscriptionInfoListResponse{");
        sb.append("freePayConfigList=").append(freePayConfigList);
        sb.append(" freePwdLimitAmount=").append(freePwdLimitAmount).append('}');
        return sb.toString();
    }

}
