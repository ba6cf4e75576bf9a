/*
 * Callback contract with one hook per lifecycle stage, plus state saving, each receiving a Bundle.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

public interface BundleStateCallback {
    void onCreate(Bundle bundle);

    void onStart(Bundle bundle);

    void onResume(Bundle bundle);

    void onPause(Bundle bundle);

    void onStop(Bundle bundle);

    void onRestart(Bundle bundle);

    void onDestroy(Bundle bundle);

    void onSaveState(Bundle bundle);
}
