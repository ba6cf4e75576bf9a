// Stand-in for the analytics SDK's global facade. Analytics record nothing visible, so the user id is dropped.
package com.hihonor.hianalytics.v2;

public final class HiAnalytics {
    private HiAnalytics() {
    }

    public static void setUPID(String upid) {
    }
}
