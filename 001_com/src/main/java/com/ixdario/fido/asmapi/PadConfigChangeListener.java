package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.view.View;

/**
 * Lays a screen's main content out in the columns of a pad or unfolded screen again after a
 * configuration change (and once when the screen is created).
 */
public class PadConfigChangeListener extends DefaultConfigChangeListener {
    private final View contentView;

    public PadConfigChangeListener(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        super.doConfigurationChange(activity);
        ColumnLayoutUtil.layoutColumnsDefault(activity, contentView);
    }
}
