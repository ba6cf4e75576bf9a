package com.ixdario.fido.asmapi;

/**
 * The base of VirtualKeysMonitor, the watcher of the home and recent-apps keys (the
 * close-system-dialogs broadcast) of the web screens. Its callers use no member of it.
 */
public abstract class BaseVirtualKeysMonitor {
}
