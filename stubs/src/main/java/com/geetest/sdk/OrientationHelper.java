// Stand-in for internals of the Geetest captcha SDK (com.geetest.sdk) that the served sensebot AAR holds only under
// obfuscated names; the vendored com.geetest.sdk.dialog.views files use them.
package com.geetest.sdk;

import android.content.Context;

public final class OrientationHelper {
    private OrientationHelper() {
    }

    /** The Configuration.ORIENTATION_* value the context shows in. */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
