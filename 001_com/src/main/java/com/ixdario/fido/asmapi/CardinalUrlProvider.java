/*
 * Maps an environment holder to the base URL of the remote API: the staging environment gets the
 * staging host and every other environment gets the production host. The switch goes through the
 * EnvironmentSwitchMap table, and the static counters it updates play no part in the result.
 */
package com.ixdario.fido.asmapi;

import com.solretix.cardinalmobilesdk.enums.CardinalEnvironment;

public final class CardinalUrlProvider extends UrlProviderBase {

    public static int flowState = 1;
    public static int flowResult;

    public CardinalUrlProvider() {}

    public static String baseUrlFor(EnvironmentHolder environment) {
        // counter updates below do not affect the returned URL
        flowResult = ((flowState & 0x79) + (flowState | 0x79)) % 128;
        // A null environment from the holder throws NullPointerException at the ordinal() call
        // below.
        CardinalEnvironment cardinalEnvironment = environment.getEnvironment();
        String url;
        // Only STAGING is mapped to 1 in the table; every other ordinal reads 0 and takes the
        // default branch.
        switch (EnvironmentSwitchMap.$SwitchMap$com$solretix$cardinalmobilesdk$enums$CardinalEnvironment[cardinalEnvironment.ordinal()]) {
            case 1:
                flowState = ((flowResult + 24) - 1) % 128;

                url = "https://centinelapistag.solretix.com/V1/";
                break;
            default:
                flowResult = ((flowState + 46) - 1) % 128;

                url = "https://centinelapi.solretix.com/V1/";
                break;
        }
        return url;
    }
}
