/*
 * Holds a single int identifier for an integer resource, with a private constructor.
 */
package com.evtevia;

public final class R$integer {
    public static final int htjc_round_width = 2131361809;

    private R$integer() {
    }
}
