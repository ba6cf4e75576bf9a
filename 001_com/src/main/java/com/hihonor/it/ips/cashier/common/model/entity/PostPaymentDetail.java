package com.hihonor.it.ips.cashier.common.model.entity;

/**
 * What a payment channel needs for its steps after a payment: the kind of goods (0 a one-time
 * purchase, 1 a subscription).
 */
public class PostPaymentDetail {
    private int merchandiseType;

    public static PostPaymentDetailBuilder builder() {
        return new PostPaymentDetailBuilder();
    }

    public int getMerchandiseType() {
        return merchandiseType;
    }

    /**
     * Builds the detail from the parts that are set.
     */
    public static class PostPaymentDetailBuilder {
        private final PostPaymentDetail detail = new PostPaymentDetail();

        public PostPaymentDetailBuilder merchandiseType(int merchandiseType) {
            detail.merchandiseType = merchandiseType;
            return this;
        }

        public PostPaymentDetail build() {
            return detail;
        }
    }
}
