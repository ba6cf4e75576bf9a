package com.hihonor.cloudservice.bridge;

import android.app.PendingIntent;
import android.content.Intent;

import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * ResponseEntity
 *
 */
public class ResponseEntity implements IMessageEntity{
    /**
     * response body
     */
    private String body;

    /**
     * response status info
     */
    private StatusInfo status;

    /**
     * resolution intent
     */
    private Intent intent;

    /**
     * resolution pending intent
     */
    private PendingIntent pendingIntent;

    /**
     * constructor with body and status
     */
    public ResponseEntity(String body, StatusInfo status) {
        // Intent and pendingIntent stay null with this constructor.
        this.body = body;
        this.status = status;
    }

    /**
     * get response body
     *
     * @return response body
     */
    public String getBody() {
        return body;
    }

    /**
     * get resolution intent
     *
     * @return intent
     */
    public Intent getIntent() {
        return intent;
    }

    /**
     * get resolution pending intent
     *
     * @return pending intent
     */
    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    /**
     * get status info
     *
     * @return status info
     */
    public StatusInfo getStatus() {
        // Never null when built from two ints. The other constructors and setStatus store whatever
        // is passed, null included.
        return status;
    }

    /**
     * set response body
     *
     * @param body response body
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * set intent
     *
     * @param intent resolution intent
     */
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * set pending intent
     *
     * @param pendingIntent resolution pending intent
     */
    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /**
     * set status info
     *
     * @param status status info
     */
    public void setStatus(StatusInfo status) {
        this.status = status;
    }

    /**
     * Constructor
     *
     * @param body   body string
     * @param status status info
     * @param intent intent
     */
    public ResponseEntity(String body, StatusInfo status, Intent intent) {
        // Only the intent is set and pendingIntent stays null. A response needing both must also
        // call setPendingIntent.
        this.body = body;
        this.status = status;
        this.intent = intent;
    }

    /**
     * Constructor
     *
     * @param body          body string
     * @param status        status info
     * @param pendingIntent pending intent
     */
    public ResponseEntity(String body, StatusInfo status, PendingIntent pendingIntent) {
        // Only the pendingIntent is set and intent stays null.
        this.body = body;
        this.status = status;
        this.pendingIntent = pendingIntent;
    }

    public ResponseEntity(int statuscode, int errorcode) {
        // Gives an empty body and a status whose reason and resolution are empty strings, not
        // null. For example, (1, 2) yields body "" and StatusInfo(1, 2, "", "").
        this("", new StatusInfo(statuscode, errorcode, "", ""));
    }
}
