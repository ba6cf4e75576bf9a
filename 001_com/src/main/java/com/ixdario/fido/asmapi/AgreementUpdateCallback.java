package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * The result of an agreement update that UpdateUserAgrsEngine sends: the use case's result bundle
 * on success, its error bundle on failure.
 */
public interface AgreementUpdateCallback {
    void onSuccess(Bundle bundle);

    void onFail(Bundle bundle);
}
