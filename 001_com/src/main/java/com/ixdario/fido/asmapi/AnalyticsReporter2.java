/*
 * Static event-reporting entry points that take a view plus event, category and action strings;
 * reportEvent also takes a label and a value.
 */
package com.ixdario.fido.asmapi;

public final class AnalyticsReporter2 {
    public static void reportEvent(BaseView baseView, String event, String category, String action, String label, String value) {
    }

    public static void reportBrief(BaseView baseView, String event, String category, String action) {
    }
}
