package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.view.View;

/**
 * Lays a screen's content view out again after a configuration change (as PadConfigChangeListener) and then
 * tells the screen, which refreshes what depends on the configuration (its texts, for one).
 */
public class ViewConfigChangeCallback extends PadConfigChangeListener {
    private final CompletionCallback callback;

    public ViewConfigChangeCallback(View contentView, CompletionCallback callback) {
        super(contentView);
        this.callback = callback;
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        super.doConfigurationChange(activity);
        if (callback != null) {
            callback.onFinished();
        }
    }
}
