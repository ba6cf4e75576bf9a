// Stand-in for the network kit's extra facts of a request: its finished-request record.
package com.hihonor.cloudservice.framework.network.restclient.hnhttp;

import com.hihonor.cloudservice.framework.network.restclient.hianalytics.RequestFinishedInfo;

public class RequestExtraInfo {
    private final RequestFinishedInfo requestFinishedInfo;

    public RequestExtraInfo(RequestFinishedInfo requestFinishedInfo) {
        this.requestFinishedInfo = requestFinishedInfo;
    }

    public RequestFinishedInfo getRequestFinishedInfo() {
        return requestFinishedInfo;
    }
}
