package com.ixdario.fido.asmapi;

/**
 * The plug-in platform's automatic update switch, which the MMS settings screen shows and sets and which the
 * tracker reports once a day. It is kept in the host's multi-process preferences, so every process reads the
 * same value; it stays on until the user turns it off.
 */
public class AutoUpdateConfig {
    private static final String KEY_AUTO_UPDATE_SWITCH = "key_auto_update_switch";

    public static boolean isAutoUpdateSwitchOn() {
        return MultiProcessPreferences.getInstance().getBoolean(KEY_AUTO_UPDATE_SWITCH, true);
    }

    public static void setAutoUpdateSwitchOn(boolean on) {
        MultiProcessPreferences.getInstance().putBoolean(KEY_AUTO_UPDATE_SWITCH, on);
    }
}
