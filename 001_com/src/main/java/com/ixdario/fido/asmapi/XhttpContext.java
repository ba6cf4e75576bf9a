/*
 * Mutable holder: each field stays at its Java default (null or 0) until its setter runs, and the
 * setters may be called in any order.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Settings of one http client that its interceptors and cipher processor share.
 */
public class XhttpContext {

    /**
     * Stored as given, so passing an Activity keeps that Activity referenced for as long as this
     * object lives.
     */
    private Context context;
    private long tokenCheckDuration;
    private String uuid;
    private HttpLoggingInterceptor.Level logLevel;
    private String baseUrl;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTokenCheckDuration(long tokenCheckDuration) {
        this.tokenCheckDuration = tokenCheckDuration;
    }

    /**
     * Null until setUuid is called.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setLogLevel(HttpLoggingInterceptor.Level logLevel) {
        this.logLevel = logLevel;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
