/*
 * Callbacks for a load starting or failing, plus attaching an AgreementPresenter.
 */
package com.ixdario.fido.asmapi;

public interface CalreToListener {
    void onLoadStart();

    void onLoadError(String message, int code);

    void setListener(AgreementPresenter agreementPresenter);
}
