package com.ixdario.fido.asmapi;

/**
 * Listens to a plug-in update: its start (or cancel), progress, pause, stop, and its end with an error.
 */
public interface StateListener2 {
    void onStart();

    void onStatus(int code);

    void onStop();

    void onResume();

    default void onProgress(long sentBytes, long totalBytes) {
    }

    default void onPause() {
    }
}
