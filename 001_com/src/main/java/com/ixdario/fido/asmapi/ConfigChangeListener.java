package com.ixdario.fido.asmapi;

import android.app.Activity;

/**
 * Listener for configuration changes.
 */
public interface ConfigChangeListener {

    /**
     * Called when the configuration of the given activity has changed.
     *
     * @param activity the activity whose configuration has changed
     */
    void doConfigurationChange(Activity activity);
}
