/*
 * Holds the string keys that name each config section and two integer mode values. They sit on a
 * singleton that cannot be created anywhere else.
 */
package com.hihonor.gamecenter.gamesdk.core.config;

import org.jetbrains.annotations.NotNull;

public final class ConfigKeys {

    @NotNull
    public static final ConfigKeys INSTANCE = new ConfigKeys();

    @NotNull
    public static final String KEY_ACTIVITY = "activity";

    @NotNull
    public static final String KEY_ANNOUNCEMENT = "announcement";

    @NotNull
    public static final String KEY_ANTI_ADDICTION_DATA = "antiAddictionData";

    @NotNull
    public static final String KEY_APP_UPDATE = "appUpdate";

    @NotNull
    public static final String KEY_LOGIN_DATA = "loginData";
    /**
     * LOGIN_MODE (1) and REFRESH_MODE (2) must stay different, or the two modes can no longer be
     * told apart.
     */
    public static final int LOGIN_MODE = 1;

    @NotNull
    public static final String KEY_SYS_CONFIG = "sysConfig";

    @NotNull
    public static final String KEY_TOURIST_AMS_CHECK = "touristAmsCheck";

    @NotNull
    public static final String KEY_USER_AMS_CHECK = "userAmsCheck";
    public static final int REFRESH_MODE = 2;

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private ConfigKeys() {
    }
}
