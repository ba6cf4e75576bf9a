package com.evtevia;

/**
 * Holds one int identifier for a style resource, with a private constructor.
 */
public final class R$style {
    public static final int progressBarHorizontal = 2131887844;

    private R$style() {
    }
}
