/*
 * Callback taking an int navigation code and two AgreementSpan values.
 */
package com.ixdario.fido.asmapi;

public interface DualCallback {

    void dispatch(int navigationCode, AgreementSpan credentialId, AgreementSpan userName);
}
