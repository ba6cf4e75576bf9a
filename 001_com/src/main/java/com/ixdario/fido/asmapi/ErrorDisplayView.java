/*
 * Declares a view contract that extends AccountStepsView with a disabled-state dialog.
 */
package com.ixdario.fido.asmapi;

public interface ErrorDisplayView extends AccountStepsView {
    void showDisabledDialog();

    @Override
    void showErrorMessage(String message);

    @Override
    void showInputError();
}
