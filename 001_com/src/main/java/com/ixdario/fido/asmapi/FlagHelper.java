package com.ixdario.fido.asmapi;

/**
 * The flag helper.
 */
public class FlagHelper {
    /**
     * Whether to have the flag.
     *
     * @return to have or not
     */
    public static boolean isFlagEnabled() {
        // Both methods forward to FlagStore, so this class keeps no state of its own.
        return FlagStore.isEnabled();
    }

    /**
     * Set flag.
     *
     * @param enable enable boolean
     */
    public static void setFlagEnabled(boolean enable) {
        FlagStore.setEnabled(enable);
    }
}
