/*
 * Shared logger whose info, warn and error calls each branch on a flag set once in the
 * constructor.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

import com.huawei.appgallery.log.LogAdaptor;

public class LogHelper2 {

    // Logs through LogAdaptor when that class is present, otherwise through android.util.Log.
    public LogHelper2() {
        try {
            // ClassNotFoundException here selects the android.util.Log path.
            Class.forName("com.huawei.appgallery.log.LogAdaptor");
            useAdaptor = true;
        } catch (ClassNotFoundException ex) {
            useAdaptor = false;
        }
    }

    /**
     * Built during class initialization, so the lookup runs once for the shared instance.
     */
    public static final LogHelper2 instance = new LogHelper2();

    /**
     * Has no initializer, so the value written by the constructor is never reset.
     */
    public boolean useAdaptor;

    public void info(String tag, String msg) {
        if (useAdaptor) {
            ((LogAdaptor) LogAdaptorHolder.adaptor).i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public void error(String tag, String msg) {
        if (useAdaptor) {
            ((LogAdaptor) LogAdaptorHolder.adaptor).e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public void errorWithThrowable(String tag, String msg, Throwable throwable) {
        if (useAdaptor) {
            ((LogAdaptor) LogAdaptorHolder.adaptor).e(tag, msg, throwable);
        } else {
            Log.e(tag, msg, throwable);
        }
    }

    public void warn(String tag, String msg) {
        if (useAdaptor) {
            ((LogAdaptor) LogAdaptorHolder.adaptor).w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

}
