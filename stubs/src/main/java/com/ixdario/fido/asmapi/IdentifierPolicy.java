// Stand-in for a helper of the Forter fraud-prevention SDK (vendored into com.ixdario.fido.asmapi; no registry serves
// it): the per-item collection policy, which comes with the SDK's server configuration. That configuration is never
// loaded here, so no item carries a policy and the configured list alone decides.
package com.ixdario.fido.asmapi;

import org.json.JSONObject;

public final class IdentifierPolicy {
    private IdentifierPolicy() {
    }

    public static boolean isAllowed(JSONObject item) {
        return item != null;
    }
}
