// Stand-in for the network kit's REST headers: an ordered list of name/value pairs (kept in okhttp3.Headers).
package com.hihonor.cloudservice.framework.network.restclient;

import java.util.List;
import java.util.Set;

/**
 * Each method hands off to the wrapped okhttp3.Headers, so name lookups ignore case, get returns
 * the last value for a name, and Builder.add keeps duplicates.
 */
public final class Headers {
    private final okhttp3.Headers headers;

    Headers(okhttp3.Headers headers) {
        this.headers = headers;
    }

    public String get(String name) {
        return headers.get(name);
    }

    public List<String> values(String name) {
        return headers.values(name);
    }

    public Set<String> names() {
        return headers.names();
    }

    public int size() {
        return headers.size();
    }

    public String name(int index) {
        return headers.name(index);
    }

    public String value(int index) {
        return headers.value(index);
    }

    public static final class Builder {
        private final okhttp3.Headers.Builder builder = new okhttp3.Headers.Builder();

        public Builder add(String name, String value) {
            builder.add(name, value);
            return this;
        }

        public Headers build() {
            return new Headers(builder.build());
        }
    }
}
