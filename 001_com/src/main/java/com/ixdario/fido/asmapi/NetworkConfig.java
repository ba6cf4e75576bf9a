/*
 * A mutable holder for a network setup's tag, Android context, name, OkHttp logging level and
 * timeout; setTag is the only accessor with any logic.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkConfig {
    public String tag = "";
    public Context context;
    public String name;
    public HttpLoggingInterceptor.Level logLevel;
    public long timeout;

    public String getTag() {
        return tag;
    }

    public Context getContext() {
        return context;
    }

    public HttpLoggingInterceptor.Level getLogLevel() {
        return logLevel;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getName() {
        return name;
    }

    public void setTag(String tag) {
        // tag starts as an empty string. A new value equal to the current one ignoring case is
        // dropped, so setting "Api" and then "API" keeps "Api".
        if (!this.tag.equalsIgnoreCase(tag)){
            this.tag = tag;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLogLevel(HttpLoggingInterceptor.Level logLevel) {
        this.logLevel = logLevel;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setName(String name) {
        this.name = name;
    }
}
