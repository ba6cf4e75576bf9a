package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * Takes the liveness check's settings from the caller's "comprehensive_set" bundle into AppConfig:
 * the action codes ("actions"), whether they are shuffled ("isRandomable"), how many of them are
 * asked for, the seconds a single action may take ("singleActionDectTime") and whether the saved
 * picture is marked ("isWaterable"). A key that is missing keeps the current value.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private final AppConfig config = new AppConfig();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void load(Bundle bundle, int selectActionsNum) {
        String actions = bundle.getString("actions");
        if (actions != null) {
            config.setChannelCode(actions);
        }
        if (bundle.containsKey("isRandomable")) {
            config.setFeatureToggleD(bundle.getBoolean("isRandomable"));
        }
        AppConfig.setFailureCode(String.valueOf(selectActionsNum));
        String actionSeconds = bundle.getString("singleActionDectTime");
        if (actionSeconds != null && ParseUtils.isNotEmpty(actionSeconds)) {
            AppConfig.setSampleSize(Integer.parseInt(actionSeconds.trim()));
        }
        if (bundle.containsKey("isWaterable")) {
            config.setInternalMode(bundle.getBoolean("isWaterable"));
        }
    }
}
