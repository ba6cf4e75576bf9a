// Stand-in for the ROM's WindowManagerEx (com.hihonor.android.view, ROM extension API that no
// registry serves). A device without the extension has no window blur: the feature check says
// false and the blur settings change nothing.
package com.hihonor.android.view;

import android.view.View;
import android.view.WindowManager;

public class WindowManagerEx {

    public static boolean getBlurFeatureEnabled() {
        return false;
    }

    public static void setBlurProgress(View view, float progress) {
    }

    public static void setMaskColorEnabled(View view, boolean enabled) {
    }

    public static void setBlurMode(View view, int mode) {
    }

    public static void setBlurStyleParams(View view, int radius, float saturation, int maskColor) {
    }

    public static class LayoutParamsEx {

        public LayoutParamsEx(WindowManager.LayoutParams params) {
        }

        public void addHwFlags(int flags) {
        }

        public void setBlurStyle(int style) {
        }
    }
}
