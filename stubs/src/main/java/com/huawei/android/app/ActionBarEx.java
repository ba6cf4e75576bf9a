// Stand-in for the older ROM's ActionBarEx (com.huawei.android.app, ROM extension API that no
// registry serves). A device without the extension has no start icon in the action bar, and the
// drag-animation probe fails as the extension is missing.
package com.huawei.android.app;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ActionBarEx {

    public static void setStartIcon(ActionBar actionBar, boolean enabled, Drawable icon, View.OnClickListener listener) {
    }

    public static int getDragAnimationStage(ActionBar actionBar) {
        throw new UnsupportedOperationException("ActionBarEx is not available");
    }
}
