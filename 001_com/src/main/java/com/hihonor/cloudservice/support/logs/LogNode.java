// Stand-in for the log library's output node (outside code that no registry serves; kept here beside the first
// commit's nodes LogCatNode, FeedbackNode and LogExecutor, which extend it).
package com.hihonor.cloudservice.support.logs;

import android.content.Context;

public abstract class LogNode {
    public abstract void init(Context context, String config);

    public abstract void println(String msg, int priority, String tag, String exceptionStack);
}
