package com.hihonor.cloudservice.support.api.entity.cores;

/**
 * This Class is about core naming
 *
 *
 */
public interface CoreNaming {
    /**
     * core.checkconnect
     */
    String CHECKCONNECT = "core.checkconnect";

    /**
     * core.connect
     */
    String CONNECT = "core.connect";

    /**
     * core.disconnect
     */
    String DISCONNECT = "core.disconnect";

    /**
     * core.foreconnect
     */
    String FORECONNECT = "core.foreconnect";
}
