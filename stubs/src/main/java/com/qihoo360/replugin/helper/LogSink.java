// Stand-in for the log sink interface of the RePlugin plug-in host library (not served by any registry): where the
// framework's Logger writes once the host sets one. Arguments: log sub path, tag, message, whether to write it.
package com.qihoo360.replugin.helper;

public interface LogSink {
    void reportStart(String subPath, String tag, String message, boolean write);

    void reportExpose(String subPath, String tag, String message, boolean write);

    void reportClick(String subPath, String tag, String message, boolean write);

    void reportFinish(String subPath, String tag, String message, boolean write);

    void reportError(String subPath, String tag, String message, boolean write);
}
