/*
 * Callback reporting a text message, an integer code and flag changes.
 */
package com.ixdario.fido.asmapi;

public interface StatusCallback {

    void onText(String text);

    void onCode(int i);

    void onFlagChanged(boolean flag);
}
