/*
 * A CutoutAdapter built on the platform DisplayCutout API. applyCutoutMode lets the window lay out
 * into the cutout, hasCutout checks the current insets, and getCutoutRects delivers the bounding
 * rects later through RectsCallback. Both reads go through cutoutOf, which yields null while the
 * decor view has no root insets.
 */
package com.ixdario.fido.asmapi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * The platform's cutout API (Android P and later).
 */
public class SystemCutout {

    /**
     * TargetApi only silences the lint check, so callers must choose this adapter only on API 28
     * or later, where DisplayCutout and getDisplayCutout exist.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static class Adapter implements CutoutAdapter {

        @Override
        public void applyCutoutMode(Activity activity) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The window takes the change only when the modified params are written back with
            // setAttributes.
            activity.getWindow().setAttributes(params);
        }

        @Override
        public boolean hasCutout(Activity activity) {
            DisplayCutout cutout = cutoutOf(activity);
            // Before the decor view is attached there are no insets, so an early call reports
            // false even on a device with a cutout.
            return cutout != null && !cutout.getBoundingRects().isEmpty();
        }

        @Override
        public void getCutoutRects(final Activity activity, final RectsCallback callback) {
            // The insets are known once the decor view is attached, so the rects are read after layout.
            final View decorView = activity.getWindow().getDecorView();
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    DisplayCutout cutout = cutoutOf(activity);
                    // The callback gets null when there are no insets or no cutout. Otherwise it
                    // gets the cutout's list of rects.
                    callback.onRects(cutout == null ? null : cutout.getBoundingRects());
                }
            });
        }

        private static DisplayCutout cutoutOf(Activity activity) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            return insets == null ? null : insets.getDisplayCutout();
        }
    }
}
