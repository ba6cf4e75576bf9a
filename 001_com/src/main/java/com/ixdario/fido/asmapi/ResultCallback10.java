/*
 * Callback that signals success with no data, or a result carried in a Bundle.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

public interface ResultCallback10 {
    void success();

    void onResult(Bundle params);
}
