/*
 * Table from environment ordinal to switch label, filled once when the class loads: STAGING maps
 * to 1 and every other entry stays 0.
 */
package com.ixdario.fido.asmapi;

import com.solretix.cardinalmobilesdk.enums.CardinalEnvironment;

public final class EnvironmentSwitchMap {

    public static int flowState = 1;
    /**
     * Sized to the enum's length, so every ordinal indexes it.
     */
    public static final int[] $SwitchMap$com$solretix$cardinalmobilesdk$enums$CardinalEnvironment =
            new int[CardinalEnvironment.values().length];
    public static int flowResult;

    static {
        try {
            $SwitchMap$com$solretix$cardinalmobilesdk$enums$CardinalEnvironment[CardinalEnvironment.STAGING.ordinal()] = 1;
            flowResult = ((flowState ^ 85) + ((flowState & 85) << 1)) % 128;
        } catch (NoSuchFieldError e) {
            // the constant is missing at runtime; it stays unmapped
        }
    }
}
