/*
 * Config-change listener that first runs the inherited handling and then has the
 * DetailMoreActivity it was built with refresh its birthday dialog through refreshBirthdayDialog.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.Activity;

import com.ixdario.fido.asmapi.DefaultConfigChangeListener;

public class BirthdayRefreshCallback extends DefaultConfigChangeListener {
    private final DetailMoreActivity activity;

    public BirthdayRefreshCallback(DetailMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doConfigurationChange(Activity callback) {
        super.doConfigurationChange(callback);
        DetailMoreActivity.refreshBirthdayDialog(activity);
    }
}
