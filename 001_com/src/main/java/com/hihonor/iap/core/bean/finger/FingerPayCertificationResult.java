/*
 * Holds a certification result for fingerprint pay: a status code, a description, an auth token
 * and a secrettext string, each with a plain getter and setter.
 */
package com.hihonor.iap.core.bean.finger;

import androidx.annotation.Keep;

@Keep
public class FingerPayCertificationResult {
    private String secrettext;
    /**
     * Reads 0 when never set; no status values are defined in this class.
     */
    private int statusCode;
    private String description;
    private String authToken;

    public String getAuthToken() {
        return authToken;
    }

    public String getDescription() {
        return description;
    }

    public String getSecrettext() {
        return secrettext;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSecrettext(String secrettext) {
        this.secrettext = secrettext;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        // Null strings appear as 'null' in quotes, the same as in the other beans here.
        return "FingerPayCertificationResult{" +
                "secrettext='" + secrettext + '\'' +
                ", statusCode=" + statusCode +
                ", description='" + description + '\'' +
                ", authToken='" + authToken + '\'' +
                '}';
    }
}
