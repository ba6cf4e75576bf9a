/*
 * Keeps one process-wide AppStateListener reachable through a shared static instance; setting a
 * listener replaces any earlier one, and hasListener reports whether one is set.
 */
package com.ixdario.fido.asmapi;

public class GlobalRefHolder {

    public AppStateListener listener = null;

    public static GlobalRefHolder INSTANCE = new GlobalRefHolder();

    public static GlobalRefHolder getInstance() {
        return INSTANCE;
    }

    public void setListener(AppStateListener listener) {
        this.listener = listener;
    }

    public boolean hasListener() {
        return listener != null;
    }

    public AppStateListener getListener() {
        return listener;
    }
}
