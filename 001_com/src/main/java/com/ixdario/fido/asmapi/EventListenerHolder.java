/*
 * Extends OkHttp's event listener and nests a factory interface with a boolean result callback.
 */
package com.ixdario.fido.asmapi;

import okhttp3.EventListener;

public class EventListenerHolder extends EventListener {

    public interface ResultListener2 extends EventListener.Factory {
        void onResult(boolean result);
    }
}
