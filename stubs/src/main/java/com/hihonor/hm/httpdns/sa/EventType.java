// Stand-in for the HTTP DNS SDK's event kinds that its listeners receive: a lookup answered locally or by request,
// its failure, and an analysis record.
package com.hihonor.hm.httpdns.sa;

public enum EventType {
    LOCAL,
    LOCAL_FAILURE,
    REQUEST,
    REQUEST_FAILURE,
    ANALYSIS
}
