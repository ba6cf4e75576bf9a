/*
 * Mode that leaves insets alone: dispatch returns them unchanged and pads no view.
 * refreshBackground is empty, so the refresh after configuration change and restore adds nothing
 * to the base class work.
 */
package com.hihonor.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

public class PlainUikitMode extends UikitModeCompat.BaseModeImpl {

    public PlainUikitMode(Activity act) {
        super(act);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(View rootView, View actionBarRoot, WindowInsets insets) {
        return insets;
    }

    @Override
    public void refreshBackground() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        refreshBackground();
    }

    @Override
    public void onRestore(Bundle savedInstanceState) {
        super.onRestore(savedInstanceState);

        refreshBackground();
    }
}
