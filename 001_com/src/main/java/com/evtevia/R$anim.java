/*
 * Holds int identifiers for five animation resources as static final constants; the private
 * constructor keeps the class from being instantiated.
 */
package com.evtevia;

public final class R$anim {
    public static final int htjc_in_from_left = 2130772023;
    public static final int htjc_in_from_right = 2130772024;
    public static final int htjc_out_from_left = 2130772025;
    public static final int htjc_out_from_right = 2130772026;
    public static final int htjc_waiting_anim = 2130772027;

    private R$anim() {
    }
}
