// Stand-in for the older ROM's display side region (com.huawei.android.view, ROM extension API
// that no registry serves): the safe insets of a curved display's sides.
package com.huawei.android.view;

import android.graphics.Rect;

public class DisplaySideRegionEx {

    private final Rect safeInsets;

    public DisplaySideRegionEx(Rect safeInsets) {
        this.safeInsets = safeInsets;
    }

    public Rect getSafeInsets() {
        return safeInsets;
    }
}
