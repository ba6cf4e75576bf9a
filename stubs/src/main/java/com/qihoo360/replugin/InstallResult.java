// Stand-in for com.qihoo360.replugin.InstallResult of the RePlugin plug-in host library (not served by any
// registry): the outcome of a plug-in install, handed to install callbacks.
package com.qihoo360.replugin;

public class InstallResult {
}
