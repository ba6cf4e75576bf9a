/*
 * Response bean that pairs a JSON header and a JSON body with an optional PendingIntent and
 * Intent. All four public fields carry @Pack and can be filled through the setters or in one step
 * through the four-argument constructor.
 */
package com.hihonor.hms.bridge;

import android.app.PendingIntent;
import android.content.Intent;

import com.huawei.hms.core.aidl.annotation.Pack;

import lib.core.auth.kit.bean.BridgeBean;

public class CoreBaseResponse implements BridgeBean {
    @Pack
    public String jsonHeader;
    @Pack
    public String jsonBody;
    @Pack
    public PendingIntent pendingIntent;
    @Pack
    public Intent intent;

    public Intent getIntent() {
        return this.intent;
    }

    public String getJsonBody() {
        return this.jsonBody;
    }

    public String getJsonHeader() {
        return this.jsonHeader;
    }

    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setJsonBody(String str) {
        this.jsonBody = str;
    }

    public void setJsonHeader(String str) {
        this.jsonHeader = str;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /**
     * Leaves all four fields null, for callers that fill them through the setters.
     */
    public CoreBaseResponse() {
    }

    public CoreBaseResponse(String jsonHeader, String jsonBody, PendingIntent pendingIntent, Intent intent) {
        this.jsonHeader = jsonHeader;
        this.jsonBody = jsonBody;
        this.pendingIntent = pendingIntent;
        this.intent = intent;
    }

    /**
     * Identity helper that hands back the argument as-is, typed as T.
     */
    public static <T> T get(T t) {
        return t;
    }
}
