/*
 * Output sink for LogAdaptor: gets the formatted line plus the raw priority, tag and message.
 */
package com.huawei.hms.support.logs;

import android.content.Context;

public abstract class LogNode {

    public abstract void println(String logMsg, int priority, String tag, String msg);

    public abstract LogNode init(Context context, String module);
}
