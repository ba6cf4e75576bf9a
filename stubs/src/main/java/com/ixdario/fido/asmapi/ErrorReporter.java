// Stand-in for a helper of the Forter fraud-prevention SDK (vendored into com.ixdario.fido.asmapi; no registry serves
// it): the SDK reports its own failures to its server. Fraud tracking is not rebuilt: nothing is sent.
package com.ixdario.fido.asmapi;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report() {
    }
}
