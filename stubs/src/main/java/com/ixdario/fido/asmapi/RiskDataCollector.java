// Stand-in for PayPal's risk data collector (Magnes; no registry serves it, and the cashier names it only under
// this made-up package). A device-risk service is not rebuilt: nothing is collected or sent to PayPal, and the
// result carries no client metadata id (the payment request goes out without one).
package com.ixdario.fido.asmapi;

import android.content.Context;

public class RiskDataCollector {
    private static final RiskDataCollector INSTANCE = new RiskDataCollector();

    public static RiskDataCollector getInstance() {
        return INSTANCE;
    }

    public void setUp(RiskDataSettings settings) {
    }

    public Result collectAndSubmit(Context context) {
        return new Result(null);
    }

    /**
     * What one collection gave: the id that ties the payment to the submitted risk data.
     */
    public static class Result {
        private final String clientMetadataId;

        Result(String clientMetadataId) {
            this.clientMetadataId = clientMetadataId;
        }

        public String getClientMetadataId() {
            return clientMetadataId;
        }
    }
}
