/*
 * View contract that adds message, primary-action and retry callbacks to BaseView.
 */
package com.ixdario.fido.asmapi;

public interface ResultCallbackView extends BaseView {
    void onMessage(String message);

    void onPrimaryAction();

    void onRetry();
}
