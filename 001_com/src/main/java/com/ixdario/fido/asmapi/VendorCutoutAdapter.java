package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.graphics.Rect;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The notch of an Android 8 device whose ROM extension API answers hasNotchInScreen
 * (HwNotchSizeUtil, in either ROM package; RomUtil). Android 8 has no cutout API: the window is let
 * into the status bar area, and the notch is reported as that top band.
 */
public class VendorCutoutAdapter implements CutoutAdapter {
    @Override
    public void applyCutoutMode(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public boolean hasCutout(Activity activity) {
        for (String name : new String[] {RomUtil.PRIMARY_NOTCH_UTIL, RomUtil.SECONDARY_NOTCH_UTIL}) {
            try {
                Method method = Class.forName(name).getMethod("hasNotchInScreen");
                return Boolean.TRUE.equals(method.invoke(null));
            } catch (ReflectiveOperationException | LinkageError e) {
                // not this ROM's package: try the other one
            }
        }
        return false;
    }

    @Override
    public void getCutoutRects(Activity activity, RectsCallback callback) {
        if (!hasCutout(activity)) {
            callback.onRects(Collections.emptyList());
            return;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
        List<Rect> rects = new ArrayList<>();
        rects.add(new Rect(0, 0, activity.getResources().getDisplayMetrics().widthPixels, height));
        callback.onRects(rects);
    }
}
