package com.ixdario.fido.asmapi;

public interface NavigationBarListener extends ObjectMarker, Runnable {
    /**
     * Receives the navigation bar's visibility whenever it changes.
     */
    void onNavigationBarChange(boolean visible);
}
