/*
 * Lifecycle contract declaring start, stop and destroy callbacks for implementing components.
 */
package com.ixdario.fido.asmapi;

public interface ComponentLifecycle {

    void onStart();

    void onStop();

    void onDestroy();
}
