package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * Callbacks a registration screen receives. Every result arrives as a Bundle.
 */
public interface RegisterAccountView extends BaseView {

    void registerCallBackSuccess(Bundle bundle);

    void registerCallBackError(Bundle bundle);

    /**
     * after create child success
     * @param bundle bundle
     */
    void onCreateChildSuccess(Bundle bundle);
}
