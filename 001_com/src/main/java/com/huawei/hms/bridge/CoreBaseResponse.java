/*
 * Carries one response as a JSON header and body kept as plain strings, plus an optional
 * PendingIntent and Intent. It can be built empty and filled through setters, or filled in one
 * step through the four-argument constructor. No method parses or checks the strings, and any
 * field that was never set stays null.
 */
package com.huawei.hms.bridge;

import android.app.PendingIntent;
import android.content.Intent;

import com.huawei.hms.core.aidl.annotation.Pack;
import com.huawei.hms.support.api.transports.IMessageEntity;

public class CoreBaseResponse implements IMessageEntity {
    /**
     * json header
     */
    @Pack
    private String jsonHeader;

    /**
     * json body
     */
    @Pack
    private String jsonBody;

    /**
     * pending intent carried with the response
     */
    @Pack
    private PendingIntent pendingIntent;

    /**
     * intent carried with the response
     */
    @Pack
    private Intent intent;

    public CoreBaseResponse() {

    }

    /**
     * Stores all four arguments as given, null included, so a response with no intents can pass
     * null for both.
     */
    public CoreBaseResponse(final String jsonHeader, final String jsonBody, PendingIntent pendingIntent, Intent intent) {
        this.jsonHeader = jsonHeader;
        this.jsonBody = jsonBody;
        this.pendingIntent=pendingIntent;
        this.intent=intent;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public void setPendingIntent(final PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(final Intent intent) {
        this.intent = intent;
    }

    public String getJsonHeader() {
        return jsonHeader;
    }

    public void setJsonHeader(final String jsonHeader) {
        this.jsonHeader = jsonHeader;
    }

    public String getJsonBody() {
        return jsonBody;
    }

    public void setJsonBody(final String jsonBody) {
        this.jsonBody = jsonBody;
    }

    private static <T> T get(T o) {
        return o;
    }
}
