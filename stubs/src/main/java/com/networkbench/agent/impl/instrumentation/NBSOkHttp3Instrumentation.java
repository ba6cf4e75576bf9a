// Stand-in for the APM agent's OkHttp hooks (com.networkbench, outside code that no registry
// serves). builderInit builds the client from the caller's builder, adding nothing to it.
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

public class NBSOkHttp3Instrumentation {

    public static OkHttpClient init() {
        return new OkHttpClient();
    }

    public static OkHttpClient builderInit(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
