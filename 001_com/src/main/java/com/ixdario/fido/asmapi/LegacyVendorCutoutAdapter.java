package com.ixdario.fido.asmapi;

import android.app.Activity;

/**
 * The notch of an Android 8 device of the vendor that declares it as the system feature
 * "com.oppo.feature.screen.heteromorphism"; the notch is the status bar band, as in
 * VendorCutoutAdapter.
 */
public class LegacyVendorCutoutAdapter extends VendorCutoutAdapter {
    @Override
    public boolean hasCutout(Activity activity) {
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
