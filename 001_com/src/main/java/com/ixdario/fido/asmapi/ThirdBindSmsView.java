package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * The code screen of a third-party account's bind (ThirdBindSMsActivity), as ThirdBindSmsPresenter drives it.
 */
public interface ThirdBindSmsView extends BaseView {
    /**
     * The code is on its way: the progress ends and the resend countdown starts.
     */
    void hideProgress();

    /**
     * There is no account to send a code to: the screen closes.
     */
    void closeView();

    /**
     * The code could not be sent (the request's error bundle).
     */
    void setError(Bundle bundle);
}
