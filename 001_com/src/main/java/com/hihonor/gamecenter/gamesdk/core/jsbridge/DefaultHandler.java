/*
 * Fallback bridge handler that ignores the incoming data and answers any non-null callback with a
 * fixed string.
 */
package com.hihonor.gamecenter.gamesdk.core.jsbridge;

/**
 * DefaultHandler.
 *
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
