// Stand-in for the older ROM's WindowManagerEx (com.huawei.android.view, ROM extension API that no
// registry serves). A device without the extension has no curved display sides: the side mode
// changes nothing and there is no side region.
package com.huawei.android.view;

import android.view.WindowInsets;
import android.view.WindowManager;

public class WindowManagerEx {

    public static class LayoutParamsEx {

        public LayoutParamsEx(WindowManager.LayoutParams params) {
        }

        public void setDisplaySideMode(int mode) {
        }

        public static DisplaySideRegionEx getDisplaySideRegion(WindowInsets insets) {
            return null;
        }
    }
}
