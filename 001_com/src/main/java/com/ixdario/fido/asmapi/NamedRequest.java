/*
 * BaseParamsRequest that also carries an API name, passing the host and parameter map to the
 * parent constructor.
 */
package com.ixdario.fido.asmapi;

import java.util.Map;

public class NamedRequest extends BaseParamsRequest {
    public final String apiName;

    public NamedRequest(String apiName, String host, Map<String, ?> objects) {
        super(host, objects);
        this.apiName = apiName;
    }
}
