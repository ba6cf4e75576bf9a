package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * The outcome of CheckAgreementEngine.checkAgreement: the use case's result, or its error bundle.
 */
public interface CheckAgreementListener {
    void onSuccess(Bundle result);

    void onFail(Bundle result);
}
