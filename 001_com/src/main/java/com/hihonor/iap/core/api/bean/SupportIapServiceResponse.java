/*
 * Response holder carrying a serviceStatus code, a showEntrance flag and a list of paymentMethods
 * strings, all printed by toString; @Keep protects it from shrinking.
 */
package com.hihonor.iap.core.api.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 检查支付服务返回结果
 *
 */
@Keep
public class SupportIapServiceResponse {
    /**
     * 服务状态
     */
    private int serviceStatus;
    /**
     * 是否展示支付服务入口文本，true表示展示，false表示不展示，默认展示
     */
    private boolean showEntrance = true;

    /**
     * Returns the stored list itself, not a copy; null until set.
     */
    public List<String> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<String> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    /**
     * 支付方式
     */
    private List<String> paymentMethods;

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    /**
     * True unless setShowEntrance(false) was called, because the field starts as true while
     * serviceStatus starts at 0.
     */
    public boolean isShowEntrance() {
        return showEntrance;
    }

    public void setShowEntrance(boolean showEntrance) {
        this.showEntrance = showEntrance;
    }

    @Override
    public String toString() {
        return "SupportIapServiceResponse{"
                + "serviceStatus=" + serviceStatus
                + ", showEntrance=" + showEntrance
                + ", paymentMethods=" + paymentMethods
                + '}';
    }
}
