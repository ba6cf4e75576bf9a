// Stand-in for the settings of PayPal's risk data collector (Magnes; no registry serves it, and the cashier names
// it only under this made-up package). The stand-in collector needs none of them.
package com.ixdario.fido.asmapi;

import android.content.Context;

public class RiskDataSettings {
    public static class Builder {
        public Builder(Context context) {
        }

        public RiskDataSettings build() {
            return new RiskDataSettings();
        }
    }
}
