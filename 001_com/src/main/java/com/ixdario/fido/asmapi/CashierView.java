/*
 * Cashier screen contract: message, switch state, confirm enabled.
 */
package com.ixdario.fido.asmapi;

public interface CashierView extends BaseView {

    void showMessage(String message);

    void setSwitchChecked(boolean b);

    void setConfirmEnabled(boolean b);
}
