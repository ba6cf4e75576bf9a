/*
 * Holds int identifiers for thirteen raw resources as compile-time constants, with a private
 * constructor so the class cannot be instantiated.
 */
package com.evtevia;

public final class R$raw {
    public static final int htjc_blink = 2131755013;
    public static final int htjc_facein = 2131755014;
    public static final int htjc_fail = 2131755015;
    public static final int htjc_gaze = 2131755016;
    public static final int htjc_left = 2131755017;
    public static final int htjc_nextone = 2131755018;
    public static final int htjc_nod = 2131755019;
    public static final int htjc_openmouth = 2131755020;
    public static final int htjc_pass = 2131755021;
    public static final int htjc_ready = 2131755022;
    public static final int htjc_right = 2131755023;
    public static final int htjc_shake = 2131755024;
    public static final int htjc_timeout = 2131755025;

    private R$raw() {
    }
}
