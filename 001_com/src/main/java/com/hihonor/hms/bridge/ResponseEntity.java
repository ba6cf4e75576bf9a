/*
 * Result holder that combines a body string and a Status with an optional Intent or PendingIntent.
 * Each constructor sets body and status and at most one of the two intents, while the setters can
 * change any field afterwards.
 */
package com.hihonor.hms.bridge;

import android.app.PendingIntent;
import android.content.Intent;

import lib.core.auth.kit.bean.BridgeBean;
import lib.core.auth.status.Status;

public class ResponseEntity implements BridgeBean {
    public String body;
    public Status status;
    public PendingIntent pendingIntent;
    public Intent intent;

    public String getBody() {
        return this.body;
    }

    public Intent getIntent() {
        return this.intent;
    }

    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    public Status getStatus() {
        return this.status;
    }

    public void setBody(String str) {
        this.body = str;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Leaves both intent and pendingIntent null.
     */
    public ResponseEntity(String body, Status status) {
        this.body = body;
        this.status = status;
    }

    public ResponseEntity(String body, Status status, Intent intent) {
        this.body = body;
        this.status = status;
        this.intent = intent;
    }

    public ResponseEntity(String body, Status status, PendingIntent pendingIntent) {
        this.body = body;
        this.status = status;
        this.pendingIntent = pendingIntent;
    }

    /**
     * Shortcut for a result with no body: new ResponseEntity(a, b) gives body "" and Status(a, b,
     * "", ""), with both intents left null.
     */
    public ResponseEntity(int i, int i2) {
        this("", new Status(i, i2, "", ""));
    }
}
