package com.ixdario.fido.asmapi;

/**
 * SDK Initializer.
 */
public interface SdkInitializer {

    /**
     * initialize sdk.
     */
    void init(SdkConfig config);

}
