// Stand-in for the HTTP DNS SDK's event kinds that its listeners receive: a lookup answered locally or by request,
// its failure, and an analysis record; and the service-level success / failure that the resolver's event task
// hands its listeners (DnsEventReportTask maps them onto the others for the older reporter).
package com.hihonor.hm.httpdns.sa;

public enum EventType {
    LOCAL,
    LOCAL_FAILURE,
    REQUEST,
    REQUEST_FAILURE,
    ANALYSIS,
    DNS_SERVICE_SUCCESS,
    DNS_SERVICE_FAILURE
}
