// Stand-in for the analytics SDK's global settings. Nothing is cached or sent in this stand-in.
package com.hihonor.hianalytics.process;

public final class HiAnalyticsManager {
    private HiAnalyticsManager() {
    }

    public static void setCacheSize(int size) {
    }
}
