// Stand-in for the ROM's ViewEx (com.hihonor.android.view, ROM extension API that no registry
// serves). A device without the extension has no view blur, so these change nothing.
package com.hihonor.android.view;

import android.view.View;

public class ViewEx {

    public static void setBlurEnabled(View view, boolean enabled) {
    }

    public static void setBlurCornerRadius(View view, int radiusX, int radiusY) {
    }
}
