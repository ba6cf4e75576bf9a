// Stand-in for the network kit's HTTP request as its callers read it back from a call.
package com.hihonor.cloudservice.framework.network.restclient.hnhttp;

public class Request {
    private final RequestExtraInfo requestExtraInfo;

    public Request(RequestExtraInfo requestExtraInfo) {
        this.requestExtraInfo = requestExtraInfo;
    }

    public RequestExtraInfo getRequestExtraInfo() {
        return requestExtraInfo;
    }
}
