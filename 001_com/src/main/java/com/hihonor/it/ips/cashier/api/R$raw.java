/*
 * Holds one named int constant, keep, in a final class that cannot be instantiated.
 */
package com.hihonor.it.ips.cashier.api;

public final class R$raw {
    public static final int keep = 2131755029;

    private R$raw() {
    }
}
