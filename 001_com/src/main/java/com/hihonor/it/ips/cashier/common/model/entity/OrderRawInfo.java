package com.hihonor.it.ips.cashier.common.model.entity;

/**
 * The order as the server created it (its trade number), handed on with the order events.
 */
public class OrderRawInfo {
    private String tradeNo;

    public static OrderRawInfoBuilder builder() {
        return new OrderRawInfoBuilder();
    }

    public String getTradeNo() {
        return tradeNo;
    }

    @Override
    public String toString() {
        return "OrderRawInfo(tradeNo=" + tradeNo + ")";
    }

    /**
     * Builds the order info from the parts that are set.
     */
    public static class OrderRawInfoBuilder {
        private final OrderRawInfo info = new OrderRawInfo();

        public OrderRawInfoBuilder tradeNo(String tradeNo) {
            info.tradeNo = tradeNo;
            return this;
        }

        public OrderRawInfo build() {
            return info;
        }
    }
}
