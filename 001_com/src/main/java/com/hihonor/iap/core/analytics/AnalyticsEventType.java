/*
 * Integer constants for analytics event types, declared inside an annotation type.
 */
package com.hihonor.iap.core.analytics;

public @interface AnalyticsEventType {
    public static final int DIFFPRIVACY = 3;
    public static final int MAINT = 1;
    public static final int OPER = 0;
    public static final int PREINS = 2;
}
