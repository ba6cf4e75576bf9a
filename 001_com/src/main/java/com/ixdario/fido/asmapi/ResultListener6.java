/*
 * Callback interface receiving one non-null ResultData2 through onResult.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

public interface ResultListener6 {
    void onResult(@NonNull ResultData2 result);
}
