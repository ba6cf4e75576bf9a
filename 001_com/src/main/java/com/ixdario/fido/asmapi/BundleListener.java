/*
 * Callback pair that receives a Bundle for a successful outcome or for a failed one.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

public interface BundleListener {
    void onSuccess(Bundle bundle);
    void onFailure(Bundle bundle);
}
