/*
 * Receives an operation's outcome as a Bundle, on success or on failure.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

public interface ResultCallback9 {

    void onSuccess(Bundle result);

    void onFail(Bundle bundle);
}
