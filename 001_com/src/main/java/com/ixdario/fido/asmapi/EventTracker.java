/*
 * Reads a stored value for a flow key from a Context and reports error, click, finish, start and
 * expose events. Each report carries a flow key, a message type key, a value and a hasParent flag,
 * and the type also acts as a LogSink.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.qihoo360.replugin.helper.LogSink;

public interface EventTracker extends LogSink {
    String readStoredValue(Context ctx, String flowKey);

    void reportError(String flowKey, String messageTypeKey, String value, boolean hasParent);

    void reportClick(String flowKey, String messageTypeKey, String value, boolean hasParent);

    void reportFinish(String flowKey, String messageTypeKey, String value, boolean hasParent);

    void reportStart(String flowKey, String messageTypeKey, String value, boolean hasParent);

    void reportExpose(String flowKey, String messageTypeKey, String value, boolean hasParent);
}
