package com.hihonor.cloudservice.bridge;

import android.app.PendingIntent;
import android.content.Intent;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * Core base response, include json header/body and intent/pendingIntent
 *
 */
public class CoreBaseResponse implements IMessageEntity {
    /**
     * Response json header.
     */
    @Pack
    private String jsonHeader;

    /**
     * Response json body
     */
    @Pack
    private String jsonBody;

    /**
     * Response intent.
     */
    @Pack
    private Intent intent;

    /**
     * Response pending intent.
     */
    @Pack
    private PendingIntent pendingIntent;

    /**
     * Get response json header
     *
     * @return response
     */
    public String getJsonHeader() {
        // Null when built with the no-argument constructor and not set afterwards.
        return jsonHeader;
    }

    /**
     * Get response json body
     *
     * @return response
     */
    public String getJsonBody() {
        return jsonBody;
    }

    /**
     * Get intent
     *
     * @return intent
     */
    public Intent getIntent() {
        // Intent and pendingIntent may both be set at once. Nothing in this class makes them
        // exclusive.
        return intent;
    }

    /**
     * Get pendingIntent
     *
     * @return pendingIntent
     */
    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    /**
     * Set json header
     *
     * @param jsonHeader json header
     */
    public void setJsonHeader(String jsonHeader) {
        this.jsonHeader = jsonHeader;
    }

    /**
     * Set response
     *
     * @param jsonBody response
     */
    public void setJsonBody(String jsonBody) {
        this.jsonBody = jsonBody;
    }

    /**
     * Set intent
     *
     * @param intent response
     */
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * Set pendingIntent
     *
     * @param pendingIntent pendingIntent
     */
    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /**
     * Constructor
     *
     * @param jsonHeader     response json header
     * @param jsonBody       response json body
     * @param pendingIntent  pendingIntent
     * @param intent         intent
     */
    public CoreBaseResponse(String jsonHeader, String jsonBody,
                            PendingIntent pendingIntent, Intent intent) {
        // The arguments take pendingIntent before intent, unlike the field order. The two are
        // distinct types, so swapped arguments fail to compile rather than mix silently.
        this.jsonHeader = jsonHeader;
        this.jsonBody = jsonBody;
        this.pendingIntent = pendingIntent;
        this.intent = intent;
    }

    /**
     * Leaves all four fields null. Callers fill them through the setters.
     */
    public CoreBaseResponse() {
    }
}
