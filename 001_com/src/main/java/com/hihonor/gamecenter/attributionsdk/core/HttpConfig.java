/*
 * Holds network settings as one mutable object: context, logging level, timeout in milliseconds,
 * server URL and channel. The getters and setters do no validation; only setChannel compares
 * before it writes.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import android.content.Context;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpConfig {
    private Context context;
    private HttpLoggingInterceptor.Level logLevel;
    private long timeoutMillis;
    private String serverUrl;
    /**
     * Starts as ""; setChannel stores a null argument as given, so it checks the field for null
     * before equalsIgnoreCase.
     */
    private String channel = "";

    public String getChannel() {
        return channel;
    }

    public Context getContext() {
        return context;
    }

    public HttpLoggingInterceptor.Level getLogLevel() {
        return logLevel;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setChannel(String channel) {
        // The match ignores case, so with channel "abc" a call with "ABC" keeps "abc". A null
        // argument always replaces a non-null value, since equalsIgnoreCase(null) is false.
        if (this.channel == null || !this.channel.equalsIgnoreCase(channel)) {
            this.channel = channel;
        }
    }

    public void setLogLevel(HttpLoggingInterceptor.Level logLevel) {
        this.logLevel = logLevel;
    }
}
