/*
 * Carries a failed payment's error code and error text. The nested Builder collects both through
 * chained setters, and build passes the builder to the constructor, which copies the two values.
 * Either value stays null if it was never set.
 */
package com.hihonor.it.ips.cashier.common.model.pay;

/**
 * PayFailResult
 *
 */
public class PayFailResult {

    // Error code
    public String code;

    // Description of the reason for the error
    public String err;

    public PayFailResult(Builder builder) {
        this.code = builder.code;
        this.err = builder.err;
    }

    public String getCode() {
        return code;
    }

    public String getErr() {
        return err;
    }

    public static class Builder {

        public String code;

        public String err;

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder err(String err) {
            this.err = err;
            return this;
        }

        public PayFailResult build() {
            return new PayFailResult(this);
        }
    }
}
