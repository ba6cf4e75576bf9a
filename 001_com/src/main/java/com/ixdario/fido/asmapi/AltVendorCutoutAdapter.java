package com.ixdario.fido.asmapi;

import android.app.Activity;

import java.lang.reflect.Method;

/**
 * The notch of an Android 8 device of the vendor that declares it in the system property
 * "ro.miui.notch" (1: a notch); the notch is the status bar band, as in VendorCutoutAdapter.
 */
public class AltVendorCutoutAdapter extends VendorCutoutAdapter {
    @Override
    public boolean hasCutout(Activity activity) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("getInt", String.class, int.class);
            return Integer.valueOf(1).equals(get.invoke(null, "ro.miui.notch", 0));
        } catch (ReflectiveOperationException | LinkageError e) {
            return false;
        }
    }
}
