/*
 * Supplies request headers as a map. EMPTY always returns an immutable empty map, and DEFAULT is
 * whatever HeaderMap.Builder builds with no settings applied.
 */
package com.ixdario.fido.asmapi;

import java.util.Collections;
import java.util.Map;

public interface HeadersProvider {
    Map<String, String> getHeaders();

    @Deprecated
    HeadersProvider EMPTY = new HeadersProvider() {
        @Override
        public Map<String, String> getHeaders() {
            return Collections.emptyMap();
        }
    };

    HeadersProvider DEFAULT = new HeaderMap.Builder().build();
}
