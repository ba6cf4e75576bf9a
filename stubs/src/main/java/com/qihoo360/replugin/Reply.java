// Stand-in for com.qihoo360.replugin.Reply of the RePlugin plug-in host library (not served by any registry): the
// answer channel handed with a plug-in's command to the host.
package com.qihoo360.replugin;

public interface Reply {
}
