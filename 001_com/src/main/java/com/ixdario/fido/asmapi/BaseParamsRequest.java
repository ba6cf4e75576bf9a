package com.ixdario.fido.asmapi;

import java.util.HashMap;
import java.util.Map;

/**
 * A report request of the network kit: the event id, the host it concerns and its parameters, handed to
 * DeviceInfoCollector.registerHandler.
 */
public class BaseParamsRequest implements ExtensionMarker {
    public final String eventId;

    public final String host;

    public final Map<String, Object> params;

    public BaseParamsRequest(String host, Map<String, ?> params) {
        this("", host, params);
    }

    public BaseParamsRequest(String eventId, String host, Map<String, ?> params) {
        this.eventId = eventId;
        this.host = host;
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }
}
