package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * Callbacks a registration screen receives. Every result arrives as a Bundle.
 */
public interface RegisterAccountView extends BaseView {

    void registerCallBackSuccess(Bundle arg0);

    void registerCallBackError(Bundle arg0);

    /**
     * after create child success
     * @param arg0 arg0
     */
    void onCreateChildSuccess(Bundle arg0);
}
