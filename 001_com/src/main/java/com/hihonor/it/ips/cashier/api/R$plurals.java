/*
 * Holds two named int constants in a final class that cannot be instantiated.
 */
package com.hihonor.it.ips.cashier.api;

public final class R$plurals {
    public static final int ips_global_month = 2131689540;

    public static final int ips_point_gift = 2131689541;

    private R$plurals() {
    }
}
