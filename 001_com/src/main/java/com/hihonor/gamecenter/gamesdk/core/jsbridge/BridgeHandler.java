/*
 * Handles data sent over the JS bridge and replies through the given callback.
 */
package com.hihonor.gamecenter.gamesdk.core.jsbridge;

public interface BridgeHandler {

	void handler(String data, CallBackFunction function);
}
