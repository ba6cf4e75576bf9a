// Stand-in for the attribution SDK's failure.
package com.hihonor.gamecenter.attributionsdk.attribution;

public class AttributionException extends Exception {
    public AttributionException(String message) {
        super(message);
    }
}
