package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

/**
 * The handling of one login error code (see LoginErrorCallbackFactory).
 */
public interface ErrorCallback {
    void handleError(ErrorStatus errorStatus, Bundle bundle);
}
