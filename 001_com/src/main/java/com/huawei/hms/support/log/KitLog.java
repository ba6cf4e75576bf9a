/*
 * Each instance owns one LogAdaptor and forwards each level method to it with the matching Android
 * priority constant. Call init first: it adds the LogCat node and sets the threshold and module.
 * Until then the adaptor filters at INFO and writes only to its file node.
 */
package com.huawei.hms.support.log;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.support.logs.LogAdaptor;
import com.huawei.hms.support.logs.nodeimpl.LogCatNode;

public class KitLog {
    public LogAdaptor logAdaptor;

    public KitLog() {
        // The default depth 8 goes to LogAdaptor, which uses it as the stack-trace index for the
        // file and line shown in each record header.
        this(8);
    }

    public void d(String tag, String msg) {
        logAdaptor.println(Log.DEBUG, tag, msg);
    }

    public void e(String tag, String msg) {
        logAdaptor.println(Log.ERROR, tag, msg);
    }

    public void i(String tag, String msg) {
        logAdaptor.println(Log.INFO, tag, msg);
    }

    public void init(Context context, int priority, String module) {
        // The node is queued before init so that the adaptor's init loop also initialises it;
        // setNext ignores null or an already queued node, so repeated init calls do not add LogCat
        // twice.
        logAdaptor.setNext(LogCatNode.getLogNode());
        logAdaptor.init(context, priority, module);
    }

    public void w(String tag, String msg) {
        logAdaptor.println(Log.WARN, tag, msg);
    }

    public KitLog(int callDepth) {
        logAdaptor = new LogAdaptor(callDepth);
    }


    public void d(String tag, String msg, Throwable throwable) {
        logAdaptor.println(Log.DEBUG, tag, msg, throwable);
    }

    public void e(String tag, String msg, Throwable throwable) {
        logAdaptor.println(Log.ERROR, tag, msg, throwable);
    }

}
