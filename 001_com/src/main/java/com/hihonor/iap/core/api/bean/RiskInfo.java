/*
 * Plain holder for a ConnectionInformation object and an orderType string, both null until set.
 * Unlike its sibling beans it carries no @Keep and has no toString.
 */
package com.hihonor.iap.core.api.bean;

/**
 * 风控参数类
 *
 */
public class RiskInfo {
    /**
     * 存放网络信息
     *
     */
    private ConnectionInformation connectionInformation;

    /**
     * 订单类型
     */
    private String orderType;

    public ConnectionInformation getConnectionInformation() {
        return connectionInformation;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setConnectionInformation(ConnectionInformation connectionInformation) {
        this.connectionInformation = connectionInformation;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
