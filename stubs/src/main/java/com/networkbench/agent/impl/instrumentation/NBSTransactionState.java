// Stand-in for the APM agent's record of one HTTP exchange (com.networkbench, outside code that no registry serves). The agent's OkHttp interceptor
// would fill it and tag the request with it; that interceptor is not part of this build, so no
// request carries one.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.JsonObject;

import java.util.UUID;

public class NBSTransactionState {

    private String url = "";

    private String ipAddress = "";

    private int statusCode;

    private int dnsElapse = -1;

    private int tcpHandShakeTime = -1;

    private int sslHandShakeTime = -1;

    private int firstPacketPeriod = -1;

    private UUID attachedUnit;

    public String getUrl() {
        return url;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getDnsElapse() {
        return dnsElapse;
    }

    public int getTcpHandShakeTime() {
        return tcpHandShakeTime;
    }

    public int getSslHandShakeTime() {
        return sslHandShakeTime;
    }

    public int getFirstPacketPeriod() {
        return firstPacketPeriod;
    }

    public UUID getAttachedUnit() {
        return attachedUnit;
    }

    /** The exchange as an action-trace entry, timed from the root's entry. */
    public JsonObject networkForActionTrace(long rootEntryTimestamp) {
        JsonObject json = new JsonObject();
        json.addProperty("url", url);
        json.addProperty("ip", ipAddress);
        json.addProperty("statusCode", statusCode);
        json.addProperty("dns", dnsElapse);
        json.addProperty("connect", tcpHandShakeTime);
        json.addProperty("ssl", sslHandShakeTime);
        json.addProperty("firstPackage", firstPacketPeriod);
        json.addProperty("rootEntry", rootEntryTimestamp);
        return json;
    }

    @Override
    public String toString() {
        return "NBSTransactionState{url=" + url + ", statusCode=" + statusCode + '}';
    }
}
