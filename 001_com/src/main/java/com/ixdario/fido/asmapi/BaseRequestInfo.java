/*
 * Abstract base for request objects that carry six common public string fields: package name,
 * session, site, token, transaction and user identifiers. Each field has a plain setter that
 * returns nothing, so setter calls cannot be chained.
 */
package com.ixdario.fido.asmapi;

public abstract class BaseRequestInfo implements JsonProvider {
    public String packageName;
    public String sessionId;
    public String siteId;
    public String token;
    public String transId;
    public String userId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
