package com.ixdario.fido.asmapi;

import android.app.Activity;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * The configuration-change callback of a screen that has nothing of its own to lay out again;
 * screens that do extend it and call it first.
 */
public class DefaultConfigChangeListener implements ConfigChangeListener {
    private static final String TAG = "DefaultConfigChangeListener";

    @Override
    public void doConfigurationChange(Activity activity) {
        LogX.i(TAG, "doConfigurationChange", true);
    }
}
