/*
 * Callback contract that takes a result listener and is told when an action completes.
 */
package com.ixdario.fido.asmapi;

public interface ActionCallback {
    void notifyCompleted();

    void setResultListener(ActionResultListener listener);
}
