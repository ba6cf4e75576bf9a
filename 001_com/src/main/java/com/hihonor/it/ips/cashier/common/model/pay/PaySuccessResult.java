/*
 * Wraps the NativePayResponse of a successful payment. The nested Builder takes that response
 * through a chained setter, and build hands the builder to the constructor, which copies the
 * reference, so an unset builder gives a null response.
 */
package com.hihonor.it.ips.cashier.common.model.pay;

import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;

/**
 * PaySuccessResult
 *
 */
public class PaySuccessResult {
    public NativePayResponse nativePayResponse;

    public PaySuccessResult(Builder builder) {
        this.nativePayResponse = builder.nativePayResponse;
    }

    public NativePayResponse getNativePayResponse() {
        return nativePayResponse;
    }

    public static class Builder {

        public NativePayResponse nativePayResponse;

        public Builder nativePayResponse(NativePayResponse nativePayResponse) {
            this.nativePayResponse = nativePayResponse;
            return this;
        }

        public PaySuccessResult build() {
            return new PaySuccessResult(this);
        }
    }
}
