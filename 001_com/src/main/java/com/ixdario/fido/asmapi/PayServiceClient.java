/*
 * Declares a payment client that returns payment tools, takes product, token, type, currency and
 * A/B test settings through setters, and can be closed.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.sdk.bean.ABTestInfo;
import com.hihonor.iap.sdk.bean.PayTool;

import java.util.List;

public interface PayServiceClient {

    /**
     * Get pay tools.
     */
    List<PayTool> getPayTools();

    void setProductId(String productId);

    /**
     * set Payment token
     */
    void setPayToken(String paymentToken);

    void close();


    void setPayType(String payType);

    void setAbTestInfo(ABTestInfo abTestInfo);


    void setCurrency(String currency);

}
