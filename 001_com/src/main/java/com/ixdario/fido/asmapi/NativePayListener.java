package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.ipstemp.NativeBindCardsResponse;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;

/**
 * Settlement result callback
 */
public interface NativePayListener {
    /**
     * Pay success
     */
    void  onPaySuccess(NativePayResponse response);

    /**
     * Binding bank card success
     */
    void  onBindCardsSuccess(NativeBindCardsResponse response);

    /**
     * Jump third payment
     */
    void  onAuthResult(Object payActionResult, String deepLink, String merchantAccount);

    /**
     * Pay failed
     */
    void  onError(String errCode, String errMsg);
}
