// Stand-in for internals of the Geetest captcha SDK (com.geetest.sdk) that the served sensebot AAR holds only under
// obfuscated names; the vendored com.geetest.sdk.dialog.views files use them.
package com.geetest.sdk;

import android.os.Handler;
import android.os.Looper;

public final class GT3Callbacks {
    private GT3Callbacks() {
    }

    /** What the captcha dialog reports to its owner. */
    public interface DialogCallback {
    }

    /** Runs the dialog's delayed steps on the main thread. */
    public static class ViewHandler extends Handler {
        public ViewHandler() {
            super(Looper.getMainLooper());
        }
    }

    /** A delayed step of the dialog. */
    public abstract static class ViewRunnable implements Runnable {
    }
}
